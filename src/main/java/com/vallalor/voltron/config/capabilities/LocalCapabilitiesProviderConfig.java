/*
 * Supplies a LocalCapabilitiesProvider as the capabilities bean when the remote capabilities
 * provider is switched off.
 */
package com.vallalor.voltron.config.capabilities;

import com.vallalor.voltron.capabilities.IProvideCapabilities;
import com.vallalor.voltron.capabilities.LocalCapabilitiesProvider;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.boot.autoconfigure.condition.ConditionalOnProperty;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;

/**
 * Requires the enabled property to be exactly false, so it never overlaps the gRPC or Vizportal
 * configs, which both require true.
 */
@Configuration
@ConditionalOnProperty(value = "contentexploration.capabilitiesprovider.enabled", havingValue = "false")
public class LocalCapabilitiesProviderConfig {

    private static Logger LOGGER = LoggerFactory.getLogger(LocalCapabilitiesProviderConfig.class);

    @Bean
    public IProvideCapabilities constructCapabilitiesProvider() {
        LOGGER.info("Building local capabilities provider");
        return new LocalCapabilitiesProvider();
    }
}
