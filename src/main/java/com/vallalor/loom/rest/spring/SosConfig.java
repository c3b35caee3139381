/*
 * Supplies, when maestro.register_sos_beans is "true", the beans that the components found by the
 * package scan need in order to start. It registers a placeholder blob storage service, eight Type
 * beans that each wrap the injected ProxyClientFactory, a generic service registration holder and
 * a feature flag service. The feature flag service combines a source over the injected IAppConfig
 * with a LaunchDarkly source that exists only when LaunchDarkly is switched on and an SDK key is
 * set.
 */
package com.vallalor.loom.rest.spring;

import com.google.common.util.concurrent.ListenableFuture;
import com.vallalor.config.source.AppConfigSource;
import com.vallalor.config.source.CompositeSource;
import com.vallalor.config.source.launchdarkly.LaunchDarklySource;
import com.vallalor.core.config.IAppConfig;
import com.vallalor.featureflag.FeatureFlagService;
import com.vallalor.grpc.clientbuilder.ProxyClientFactory;
import com.vallalor.flowprovider.spring.configHelpers.ConditionalOnStringApplicationProperty;
import com.elverel.blobstorage.BlobStorageResultInfo;
import com.elverel.blobstorage.IBlobStorageService;
import com.elverel.config.ServiceRegistrationHolder;
import com.elverel.maestro.sos.types.FlowDataType;
import com.elverel.maestro.sos.types.FlowDraftDocumentType;
import com.elverel.maestro.sos.types.FlowDraftPackagedFilesType;
import com.elverel.maestro.sos.types.FlowGraphImageType;
import com.elverel.maestro.sos.types.FlowModelType;
import com.elverel.maestro.sos.types.FlowRunAttachmentType;
import com.elverel.maestro.sos.types.FlowThumbnailType;
import com.elverel.maestro.sos.types.FlowType;
import com.elverel.sos.Type;

import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;

import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.ComponentScan;
import org.springframework.context.annotation.Configuration;

@Configuration
@ConditionalOnStringApplicationProperty(
    property = "maestro.register_sos_beans",
    val = "true")
// CHECKSTYLE:OFF
@ComponentScan(
    { "com.elverel.sos", "com.elverel.model.repository", "com.elverel.blobstorage",
            "com.elverel.tdfs", "com.vallalor.featureflag", "com.vallalor.siteisolation" })
// CHECKSTYLE:ON
public class SosConfig {
    // These are beans needed by the scanned sos components.
    // The blob storage service is a no-op one; every operation is unsupported.
    @Bean
    public IBlobStorageService noOpBlobStorageService() {
        // Built as an anonymous class so the bean can be created and injected with no storage
        // behind it; failures surface only when a scanned component actually calls one of its
        // methods, not at startup.
        return new IBlobStorageService() {
            @Override
            public BlobStorageResultInfo put(String key, InputStream inputStream) {
                throw new UnsupportedOperationException();
            }

            @Override
            public BlobStorageResultInfo put(String key, File inputFile) {
                throw new UnsupportedOperationException();
            }

            @Override
            public ListenableFuture<BlobStorageResultInfo> putAsync(String key, InputStream inputStream) {
                throw new UnsupportedOperationException();
            }

            @Override
            public ListenableFuture<BlobStorageResultInfo> putAsync(String key, File inputFile) {
                throw new UnsupportedOperationException();
            }

            @Override
            public BlobStorageResultInfo get(String key, OutputStream outputStream) {
                throw new UnsupportedOperationException();
            }

            @Override
            public ListenableFuture<BlobStorageResultInfo> getAsync(String key, OutputStream outputStream) {
                throw new UnsupportedOperationException();
            }

            @Override
            public BlobStorageResultInfo delete(String key) {
                throw new UnsupportedOperationException();
            }

            @Override
            public ListenableFuture<BlobStorageResultInfo> deleteAsync(String key) {
                throw new UnsupportedOperationException();
            }

            @Override
            public BlobStorageResultInfo exists(String key) {
                throw new UnsupportedOperationException();
            }

            @Override
            public void shutdown() {
                // Even shutdown throws, so any caller that shuts the service down gets an
                // UnsupportedOperationException as well.
                throw new UnsupportedOperationException();
            }
        };
    }

    // All eight flow Type beans share the Java type Type, so a consumer injecting a single Type by
    // type alone would see several candidates; they are told apart by bean name, which is the
    // method name, or collected together by injecting a list of Type.
    @Bean
    public Type getFlowDraftDocumentType(ProxyClientFactory proxyClientFactory) {
        return new FlowDraftDocumentType(proxyClientFactory);
    }

    @Bean
    public Type getFlowDraftPackagedFilesType(ProxyClientFactory proxyClientFactory) {
        return new FlowDraftPackagedFilesType(proxyClientFactory);
    }

    @Bean
    public Type getFlowType(ProxyClientFactory proxyClientFactory) {
        return new FlowType(proxyClientFactory);
    }

    @Bean
    public Type getFlowDataType(ProxyClientFactory proxyClientFactory) {
        return new FlowDataType(proxyClientFactory);
    }

    @Bean
    public Type getFlowGraphImageType(ProxyClientFactory proxyClientFactory) {
        return new FlowGraphImageType(proxyClientFactory);
    }

    @Bean
    public Type getFlowModelType(ProxyClientFactory proxyClientFactory) {
        return new FlowModelType(proxyClientFactory);
    }

    @Bean
    public Type getFlowThumbnailType(ProxyClientFactory proxyClientFactory) {
        return new FlowThumbnailType(proxyClientFactory);
    }

    @Bean
    public Type getFlowRunAttachmentType(ProxyClientFactory proxyClientFactory) {
        return new FlowRunAttachmentType(proxyClientFactory);
    }

    @Bean
    public ServiceRegistrationHolder getServiceRegistrationHolder() {
        // currently we just use the default service registration helper.
        return ServiceRegistrationHolder.createGenericHolder();
    }

    // The LaunchDarkly source handed to the builder may be null, while the app config source is
    // always constructed, so the Spring environment settings are always one of the inputs.
    @Bean
    public FeatureFlagService getFeatureFlagService(IAppConfig appConfig) {
        // feature flag service backed by LaunchDarkly (if enabled) and the spring settings
        LaunchDarklySource ldSource = getLaunchDarklySource(appConfig);
        AppConfigSource configSource = new AppConfigSource(appConfig);
        return new FeatureFlagService(
            CompositeSource.builder().setLdSource(ldSource).setAppConfigSource(configSource).build());
    }

    // builds the LaunchDarkly source from spring settings, or null when it is disabled or has no sdk key
    private LaunchDarklySource getLaunchDarklySource(IAppConfig appConfig) {
        // only enable launchdarkly if this flag is true
        if (!appConfig.getProperty("saas.launchdarkly.enabled", Boolean.class).orElse(false)) {
            return null;
        }

        // Defaulting to an empty string lets the check below treat a missing key and an empty key
        // the same way.
        String sdkKey = appConfig.getProperty("saas.launchdarkly.sdkkey", String.class).orElse("");

        if (sdkKey.isEmpty()) {
            return null;
        }

        // No default is applied here; when the property is absent, a null pod name is handed to
        // the builder.
        String podName = appConfig.getProperty("launchdarkly.pod.name", String.class).orElse(null);

        // The SDK key read above is only checked for presence; the builder receives the whole
        // IAppConfig along with the pod name instead.
        return LaunchDarklySource.builder().withAppConfig(appConfig).withPodName(podName).build();
    }
}
