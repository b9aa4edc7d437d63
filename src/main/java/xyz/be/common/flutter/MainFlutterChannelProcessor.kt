/*
 * Adds no members, so the factory's main-processor method returns a type distinct from the pay
 * one.
 */
package xyz.be.common.flutter

interface MainFlutterChannelProcessor : FlutterChannelProcessor
