/*
 * Adds no members, so the factory's pay-processor method returns a type distinct from the main
 * one.
 */
package xyz.be.common.flutter

interface PayFlutterChannelProcessor : FlutterChannelProcessor
