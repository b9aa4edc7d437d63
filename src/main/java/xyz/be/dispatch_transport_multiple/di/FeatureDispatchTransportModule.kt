/*
 * Exposes the public Koin module built from DispatchTransportModuleConfig.
 */
package xyz.be.dispatch_transport_multiple.di

import org.koin.dsl.module

val featureDispatchTransportMultipleModule = module(moduleDeclaration = DispatchTransportModuleConfig)
