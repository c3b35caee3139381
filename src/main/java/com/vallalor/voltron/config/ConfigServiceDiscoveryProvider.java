/*
 * Adapts the Spring Environment into the service discovery library's property interface and builds
 * the discovery config from it, so discovery settings come from the application's own property
 * sources.
 */
package com.vallalor.voltron.config;

import com.vallalor.content.servicediscovery.config.IEnvironmentProperties;
import com.vallalor.content.servicediscovery.config.ServiceDiscoveryConfig;

import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.core.env.Environment;

@Configuration
public class ConfigServiceDiscoveryProvider
{
    @Bean
    public IEnvironmentProperties buildEnvironmentProperties(Environment env)
    {
        // The method reference sends each lookup to Environment.getProperty when it is asked for,
        // rather than copying values once.
        return env::getProperty;
    }

    @Bean
    public ServiceDiscoveryConfig buildServiceDiscoveryConfig(
            IEnvironmentProperties environmentProperties)
    {
        return new ServiceDiscoveryConfig(environmentProperties);
    }
}
