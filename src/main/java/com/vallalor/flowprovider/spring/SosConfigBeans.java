/*
 * Wires configuration loading, feature flags and the registry, and scans the listed packages for
 * more components. The path from config.properties feeds a location resolver, and AppConfigFactory
 * builds the IAppConfig from that resolver. That config backs the FeatureFlagService through a
 * CompositeSource, which combines an AppConfigSource with an optional LaunchDarklySource. The
 * class also supplies an IRegistry built on the application context, the flow model Type, a
 * service registration holder and an IBlobStorageService placeholder.
 */
package com.vallalor.flowprovider.spring;

import com.google.common.util.concurrent.ListenableFuture;
import com.vallalor.config.source.AppConfigSource;
import com.vallalor.config.source.CompositeSource;
import com.vallalor.config.source.launchdarkly.LaunchDarklySource;
import com.vallalor.core.config.AppConfigFactory;
import com.vallalor.core.config.IAppConfig;
import com.vallalor.core.config.PropertyLoader;
import com.vallalor.featureflag.FeatureFlagService;
import com.vallalor.grpc.clientbuilder.ProxyClientFactory;
import com.elverel.blobstorage.BlobStorageResultInfo;
import com.elverel.blobstorage.IBlobStorageService;
import com.elverel.config.ServiceRegistrationHolder;
import com.elverel.maestro.sos.types.FlowModelType;
import com.elverel.service.discovery.ServiceDiscoveryClient;
import com.elverel.sos.IRegistry;
import com.elverel.sos.Registry;
import com.elverel.sos.Type;

import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;

import org.springframework.beans.factory.annotation.Value;
import org.springframework.context.ApplicationContext;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.ComponentScan;
import org.springframework.context.annotation.Configuration;

@Configuration
@ComponentScan(value = {
        "com.elverel.sos",
        "com.elverel.model.repository",
        "com.elverel.blobstorage",
        "com.vallalor.featureflag",
        "com.vallalor.siteisolation",
        "com.elverel.tdfs" // tdfs
})
public class SosConfigBeans {
    // The resolver lambda reads this field each time it is called, so it returns whatever path was
    // injected. The placeholder has no default, so the property must be set.
    @Value("${config.properties}")
    private String appConfigLocation;

    @Bean
    public ServiceDiscoveryClient getServiceDiscoveryClient() {
        return new ServiceDiscoveryClient();
    }

    // The LaunchDarklySource is null here when that source is switched off or has no key, and it
    // is passed to setLdSource as it is. The AppConfigSource is always set.
    @Bean
    public FeatureFlagService getFeatureFlagService(IAppConfig appCfg) {
        LaunchDarklySource ldSource = getLaunchDarklySource(appCfg);

        AppConfigSource appConfigSource = new AppConfigSource(appCfg);
        CompositeSource compositeSource = CompositeSource.builder().setLdSource(ldSource).setAppConfigSource(appConfigSource).build();

        return new FeatureFlagService(compositeSource);
    }

    // Returns null in two cases: saas.launchdarkly.enabled is false or missing, or
    // saas.launchdarkly.sdkkey is missing or empty. For example, enabled=true with no sdkkey gives
    // null, while enabled=true with a non-empty key builds a source.
    private LaunchDarklySource getLaunchDarklySource(IAppConfig appCfg) {
        boolean ldEnable = appCfg.getProperty("saas.launchdarkly.enabled", Boolean.class).orElse(false);
        if (!ldEnable) {
            return null;
        }

        String sdkKey = appCfg.getProperty("saas.launchdarkly.sdkkey", String.class).orElse("");
        if (sdkKey.isEmpty()) {
            return null;
        }

        // The pod name may be absent, and then null is handed to withPodName.
        String podName = appCfg.getProperty("launchdarkly.pod.name", String.class).orElse(null);

        LaunchDarklySource ldSource = LaunchDarklySource.builder()
                .withAppConfig(appCfg)
                .withPodName(podName)
                .build();

        return ldSource;
    }


    @Bean
    public PropertyLoader.IPropertyFileLocationResolver getPropertyFileLocationResolver() {
        // Always a one-element array holding the configured location, so configuration is loaded
        // from that single location.
        return () -> new String[]{this.appConfigLocation};
    }

    // Depends on the resolver bean above, so Spring creates the resolver first.
    @Bean
    public IAppConfig getAppConfig(PropertyLoader.IPropertyFileLocationResolver resolver) {
        return AppConfigFactory.createFromPropertyFiles(resolver);
    }

    // Registering this bean satisfies dependencies on IBlobStorageService, but a component that
    // calls any of its methods gets an UnsupportedOperationException at that call.
    @Bean
    public IBlobStorageService noOpBlobStorageService() {
        // Placeholder implementation: every operation is unsupported.
        IBlobStorageService blobStorageService = new IBlobStorageService() {
            @Override
            public BlobStorageResultInfo put(String s, InputStream inputStream) {
                throw new UnsupportedOperationException();
            }

            @Override
            public BlobStorageResultInfo put(String s, File inputFile) {
                throw new UnsupportedOperationException();
            }

            @Override
            public ListenableFuture<BlobStorageResultInfo> putAsync(String s, InputStream inputStream) {
                throw new UnsupportedOperationException();
            }

            @Override
            public ListenableFuture<BlobStorageResultInfo> putAsync(String s, File inputFile) {
                throw new UnsupportedOperationException();
            }

            @Override
            public BlobStorageResultInfo get(String s, OutputStream outputStream) {
                throw new UnsupportedOperationException();
            }

            @Override
            public ListenableFuture<BlobStorageResultInfo> getAsync(String s, OutputStream outputStream) {
                throw new UnsupportedOperationException();

            }

            @Override
            public BlobStorageResultInfo delete(String s) {
                throw new UnsupportedOperationException();
            }

            @Override
            public ListenableFuture<BlobStorageResultInfo> deleteAsync(String s) {
                throw new UnsupportedOperationException();
            }

            @Override
            public BlobStorageResultInfo exists(String s) {
                throw new UnsupportedOperationException();
            }

            @Override
            public void shutdown() {
                throw new UnsupportedOperationException();
            }
        };
        return blobStorageService;
    }

    // Registered as a Type bean backed by FlowModelType, which is built on the injected
    // ProxyClientFactory.
    @Bean
    public Type getFlowModelType(ProxyClientFactory proxyClientFactory) {
        return new FlowModelType(proxyClientFactory);
    }

    // The file store the flow models are read from (SosAdapter).
    @Bean
    public IRegistry getRegistry(ApplicationContext applicationContext) {
        // The Registry is given the whole ApplicationContext rather than specific beans.
        return new Registry(applicationContext);
    }

    @Bean
    public ServiceRegistrationHolder getServiceRegistrationHolder() {
        return ServiceRegistrationHolder.createGenericHolder();
    }

}
