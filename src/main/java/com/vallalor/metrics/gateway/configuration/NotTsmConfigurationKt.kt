/*
 * Adds a private logger to the NotTsmConfigurationKt multifile facade class.
 */
@file:JvmName("NotTsmConfigurationKt")
@file:JvmMultifileClass

package com.vallalor.metrics.gateway.configuration

import mu.KotlinLogging

private val logger = KotlinLogging.logger {
}
