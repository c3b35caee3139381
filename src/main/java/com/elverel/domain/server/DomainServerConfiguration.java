/*
 * Provides the beans that expose Spring properties as IAppConfig, feature flags read through that
 * config, service discovery from a registry file and the embedded-service configuration. appConfig
 * feeds featureFlagService, so flag lookups read the same Spring properties as every other
 * IAppConfig reader.
 */
package com.elverel.domain.server;

import com.vallalor.config.source.AppConfigSource;
import com.vallalor.config.source.CompositeSource;
import com.vallalor.core.config.IAppConfig;
import com.vallalor.discovery.config.EmbeddedServiceConfigReader;
import com.vallalor.discovery.config.IEmbeddedServiceConfigProvider;
import com.vallalor.featureflag.FeatureFlagService;
import com.vallalor.featureflag.IFeatureFlagService;
import com.vallalor.service.discovery.IServiceDiscoveryClient;
import com.vallalor.utils.net.INetworkAddressProvider;
import com.vallalor.utils.net.NetworkAddressProvider;
import com.elverel.config.PassthroughServiceRegistry;
import com.elverel.config.ServiceRegistryInfoFile;
import com.elverel.db.datasource.util.AppConfigSpringEnvironmentAdapter;
import com.elverel.service.discovery.ServiceDiscoveryClient;

import java.nio.file.Paths;

import org.springframework.beans.factory.annotation.Value;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.core.env.Environment;

/**
 * The settings-backed beans of the server domain services.
 */
@Configuration
public class DomainServerConfiguration {
    @Bean
    public IAppConfig appConfig(Environment environment) {
        // Wraps the Spring Environment, so IAppConfig readers see the application's properties.
        return new AppConfigSpringEnvironmentAdapter(environment);
    }

    @Bean
    public IFeatureFlagService featureFlagService(IAppConfig appConfig) {
        // The app config above is the one source set on the builder.
        return new FeatureFlagService(CompositeSource.builder()
                .setAppConfigSource(new AppConfigSource(appConfig)).build());
    }

    /**
     * The services of the deployment and their instances, from the registry file that the setting
     * discovery.registry.file names.
     */
    @Bean(destroyMethod = "close")
    public ServiceDiscoveryClient serviceDiscoveryClient(@Value("${discovery.registry.file}") String registryFile) {
        // The registry is fetched and started before the client registers it. The client is
        // refreshed and started before it is returned, so no bean receives an unstarted client.
        // Spring calls close on the client at shutdown through destroyMethod.
        PassthroughServiceRegistry registry = new PassthroughServiceRegistry(new ServiceRegistryInfoFile(Paths.get(registryFile)), null);
        registry.fetch();
        registry.start();
        ServiceDiscoveryClient client = new ServiceDiscoveryClient();
        client.register(registry, null);
        client.refresh(false);
        client.start();
        return client;
    }

    /**
     * The services embedded in other services' processes, from the classpath file that the
     * setting discovery.embedded.services names.
     */
    @Bean
    public IEmbeddedServiceConfigProvider embeddedServiceConfigProvider(@Value("${discovery.embedded.services}") String file) {
        // The setting holds only a file name, and the reader is given that name.
        return new EmbeddedServiceConfigReader(file);
    }

    @Bean
    public INetworkAddressProvider networkAddressProvider() {
        return new NetworkAddressProvider();
    }
}
