/*
 * Package-wide logger and the service name passed to the server factory.
 */
package com.vallalor.metrics.gateway.grpc

import mu.KotlinLogging

internal val logger = KotlinLogging.logger{}
const val serviceName = "metricsgateway_service"
