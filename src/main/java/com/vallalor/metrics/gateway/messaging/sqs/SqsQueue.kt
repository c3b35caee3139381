package com.vallalor.metrics.gateway.messaging.sqs

import mu.KLogger
import mu.KotlinLogging

/**
 * File-level logger whose name kotlin-logging derives from this file's package.
 */
private val logger: KLogger = KotlinLogging.logger {}
