/*
 * Exposes the shared defaultMapper as the ObjectMapper bean. Outside "dev", it also adds an
 * in-memory SimpleMeterRegistry to the global Metrics registry, while "dev" adds CloudWatch
 * instead.
 */
package com.vallalor.metrics.gateway.configuration

import com.fasterxml.jackson.databind.ObjectMapper
import io.micrometer.core.instrument.Metrics
import io.micrometer.core.instrument.simple.SimpleMeterRegistry
import org.springframework.context.annotation.Bean
import org.springframework.context.annotation.Configuration
import org.springframework.context.annotation.Profile

@Configuration
open class ServerConfiguration {
    /**
     * This bean is the same instance as the top-level defaultMapper, so a change made through
     * either one affects both.
     */
    @Bean
    open fun getObjectMapper(): ObjectMapper = defaultMapper

    /**
     * Outside the dev profile, an in-memory registry is added to the global registry.
     */
    @Bean
    @Profile("!dev")
    open fun getSimpleMeterRegistry(): SimpleMeterRegistry =
        SimpleMeterRegistry().also { simpleRegistry ->
            Metrics.addRegistry(simpleRegistry)
        }
}
