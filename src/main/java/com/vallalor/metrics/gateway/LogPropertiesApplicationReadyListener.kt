/*
 * Once the application is ready, collects every property name from the enumerable property sources
 * and resolves each one through the environment. It then passes the resulting map and the set of
 * keys to mask to logProperties.
 */
package com.vallalor.metrics.gateway

import org.springframework.boot.context.event.ApplicationReadyEvent
import org.springframework.context.ApplicationListener
import org.springframework.core.env.EnumerablePropertySource
import org.springframework.stereotype.Component

@Component
class LogPropertiesApplicationReadyListener : ApplicationListener<ApplicationReadyEvent> {

    override fun onApplicationEvent(event: ApplicationReadyEvent) {
        val applicationContext = event.applicationContext

        val properties = applicationContext.environment.propertySources.asSequence()
            .filter { it is EnumerablePropertySource }  // Note: Only enumerable property sources can list their property names.
            .map { it as EnumerablePropertySource<*> }  // Note: EnumerablePropertySource is an abstract subclass of PropertySource.
            .flatMap { propertySource -> propertySource.propertyNames.asSequence() }
            .associateWith { applicationContext.environment.getProperty(it) }

        // The value is split on commas with no trimming, so "a, b" masks "a" and " b". If the
        // property is absent, the set is null and nothing is masked.
        val sensitiveProperties = properties["metrics.gateway.sensitiveProperties"]?.split(',')?.toSet()

        logProperties(properties, sensitiveProperties)
    }
}
