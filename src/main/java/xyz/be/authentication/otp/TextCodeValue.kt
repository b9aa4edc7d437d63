/*
 * Plain enum with a DEFAULT state and four numbered values, holding no data or behavior.
 */
package xyz.be.authentication.otp

enum class TextCodeValue {
    DEFAULT,
    CODE1,
    CODE2,
    CODE3,
    CODE4
}
