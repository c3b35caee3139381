package com.vallalor.metrics.gateway.garbagecollection.commands

import mu.KotlinLogging

/**
 * The logger name comes from this file, via the lambda's enclosing class.
 */
private val logger = KotlinLogging.logger {}
