/*
 * Holds the request code used to launch authentication from the splash screen.
 */
@file:JvmName("SplashActivityKt")

package xyz.be.driver.splash

const val LAUNCH_AUTHENTICATION_ACTIVITY = 0x001
