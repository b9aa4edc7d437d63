package xyz.be.driver.platform
