/*
 * Builds the registry of connector names the gateway accepts from two properties: DEFAULT
 * connectors always, CLOUD only when the cloud flag is true, and OAUTH plus HYBRID when the OAuth
 * flag is true, which is its default.
 */
package com.vallalor.datacomposition.querygateway.config;

import com.vallalor.datacomposition.querygateway.minerva.SupportedConnectorsRegistry;
import com.vallalor.datacomposition.querygateway.minerva.api.Connectors;

import java.util.HashSet;
import java.util.Set;

import org.springframework.beans.factory.annotation.Value;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;

@Configuration
public class ConnectorsConfig {
    @Bean
    public SupportedConnectorsRegistry supportedConnectorsRegistry(@Value("${query_gateway_service.connectors.cloud:false}") boolean includeCloudConnectors,
                                                                   @Value("${query_gateway_service.connectors.oAuth:true}") boolean includeOAuthConnectors) {
        // Copying into a new HashSet merges names shared by several groups into one entry and
        // leaves the constant sets unmodified.
        Set<String> allConnectors = new HashSet<>(Connectors.DEFAULT);
        if (includeCloudConnectors) {
            allConnectors.addAll(Connectors.CLOUD);
        }
        if (includeOAuthConnectors) {
            allConnectors.addAll(Connectors.OAUTH);
            allConnectors.addAll(Connectors.HYBRID);
        }
        return new SupportedConnectorsRegistry(allConnectors);
    }
}
