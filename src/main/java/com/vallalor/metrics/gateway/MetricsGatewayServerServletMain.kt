/*
 * Supports deployment into an external servlet container by registering
 * MetricsEdgeServerApplication as the application source in place of main.
 */
package com.vallalor.metrics.gateway

import org.springframework.boot.builder.SpringApplicationBuilder
import org.springframework.boot.web.servlet.support.SpringBootServletInitializer

class MetricsGatewayServerServletMain : SpringBootServletInitializer() {

    override fun configure(application: SpringApplicationBuilder): SpringApplicationBuilder {
        return application.sources(MetricsEdgeServerApplication::class.java)
    }
}
