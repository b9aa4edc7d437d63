/*
 * Plain class pairing highlight text with a deep link, compared by reference, not contents.
 */
package xyz.be.model

class Highlight(val highlightText: String, val deepLink: String)
