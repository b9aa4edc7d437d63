package xyz.be.share.web

/**
 * The legacy web screen's sections are the current web screen's.
 */
typealias HelpSection = xyz.be.driver.ui.web.HelpSection
