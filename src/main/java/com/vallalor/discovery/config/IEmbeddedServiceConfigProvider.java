package com.vallalor.discovery.config;

import java.util.List;

/**
 * Lists the services embedded in other services' processes.
 */
public interface IEmbeddedServiceConfigProvider {
    List<EmbeddedServiceConfig> getEmbeddedServiceConfigs();
}
