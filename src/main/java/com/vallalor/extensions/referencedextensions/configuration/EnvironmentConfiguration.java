/*
 * Adds two property files whose locations come from the config.properties and
 * connections.properties placeholders; a file that cannot be found is skipped instead of stopping
 * startup.
 */
package com.vallalor.extensions.referencedextensions.configuration;

import org.springframework.context.annotation.Configuration;
import org.springframework.context.annotation.PropertySource;

@Configuration
@PropertySource(
        value = {"${config.properties}","${connections.properties}"},
        ignoreResourceNotFound = true
)
public class EnvironmentConfiguration
{
}
