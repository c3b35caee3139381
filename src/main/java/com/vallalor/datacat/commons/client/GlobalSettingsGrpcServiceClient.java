/*
 * Reads two boolean flags from the global settings service and serves two pipeline delays taken
 * from configuration. Each flag is fetched lazily through a retrying gRPC call on its first
 * request and then held in an Optional field, so later calls return the stored value without
 * contacting the service. The delays are bound from properties at construction and returned
 * unchanged. The site-scope flag is also checked against the service-authentication setting.
 */
package com.vallalor.datacat.commons.client;

import static com.vallalor.datacat.commons.client.GrpcClientUtils.callWithRetry;

import com.vallalor.core.configuration.GlobalSettingsServiceGrpc;
import com.vallalor.core.configuration.GlobalSettingsServiceOuterClass.GetBooleanRequest;
import com.vallalor.core.configuration.GlobalSettingsServiceOuterClass.GetBooleanResponse;
import com.vallalor.datacat.commons.IPipelineSettings;
import com.vallalor.datacat.commons.auth.ServiceAuthenticationConfig;
import com.vallalor.datacat.commons.scope.IScopeSettings;
import com.vallalor.grpc.channels.GrpcClientFactory;
import com.vallalor.grpc.channels.IClientStubFactory;

import java.time.Duration;
import java.util.Optional;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Component;

@Component
public class GlobalSettingsGrpcServiceClient implements IPipelineSettings, IScopeSettings {

    private final IClientStubFactory<GlobalSettingsServiceGrpc.GlobalSettingsServiceBlockingStub> globalSettingsFactory;
    private final GrpcClientConfig grpcClientConfig;
    private final ServiceAuthenticationConfig serviceAuthenticationConfig;
    private final Duration pipelineRunDelay;
    private final Duration pipelineStartDelay;

    /**
     * Empty until the first successful lookup; when a lookup throws, the assignment is never
     * reached, so the next call asks the service again.
     */
    private Optional<Boolean> isMetadataIngestionEnabled;
    private Optional<Boolean> isSiteScoped;

    @Autowired
    public GlobalSettingsGrpcServiceClient(GrpcClientFactory grpcClientFactory,
                                           GrpcClientConfig grpcClientConfig,
                                           ServiceAuthenticationConfig serviceAuthenticationConfig,
                                           @Value("${metadata.ingestor.pipeline.runDelay}") Duration pipelineRunDelay,
                                           @Value("${metadata.ingestor.pipeline.startDelay}") Duration pipelineStartDelay) {
        // The stub factory targets the service registered as "monolith_grpc"; getStub creates the
        // actual stubs, one per call.
        this.globalSettingsFactory = grpcClientFactory.createStubFactory("monolith_grpc",
                GlobalSettingsServiceGrpc.GlobalSettingsServiceBlockingStub.class);
        this.grpcClientConfig = grpcClientConfig;
        this.isMetadataIngestionEnabled = Optional.empty();
        this.isSiteScoped = Optional.empty();
        this.serviceAuthenticationConfig = serviceAuthenticationConfig;
        this.pipelineRunDelay = pipelineRunDelay;
        this.pipelineStartDelay = pipelineStartDelay;
    }

    @Override
    public boolean isMetadataIngestionEnabled() {
        if (isMetadataIngestionEnabled.isPresent()) {
            return isMetadataIngestionEnabled.get();
        }
        final GetBooleanRequest request = GetBooleanRequest.newBuilder()
                .setName("enable_metadata_ingestion")
                .build();
        // Transient failures are retried as GrpcClientUtils decides; if every attempt fails, the
        // exception reaches the caller and nothing is cached.
        final GetBooleanResponse response = callWithRetry(() -> getStub().getBoolean(request), grpcClientConfig);
        this.isMetadataIngestionEnabled = Optional.of(response.getValue());
        return this.isMetadataIngestionEnabled.get();
    }

    @Override
    public boolean isSiteScoped() {
        if (isSiteScoped.isPresent()) {
            return isSiteScoped.get();
        }
        final GetBooleanRequest request = GetBooleanRequest.newBuilder()
                .setName("use_site_wide_metadata_scope")
                .build();
        final GetBooleanResponse response = callWithRetry(() -> getStub().getBoolean(request), grpcClientConfig);
        this.isSiteScoped = Optional.of(response.getValue());
        // Site scoping requires server authentication: when the service reports true but
        // authentication is disabled, the call ends with IllegalStateException. A false flag is
        // returned whatever the authentication setting.
        if (!serviceAuthenticationConfig.isServerAuthEnabled() && isSiteScoped.get()) {
            throw new IllegalStateException("cannot disable service authentication and enable site scoping");
        }
        return isSiteScoped.get();
    }

    @Override
    public Duration getPipelineRunDelay() {
        return pipelineRunDelay;
    }

    @Override
    public Duration getPipelineStartDelay() {
        return pipelineStartDelay;
    }

    private GlobalSettingsServiceGrpc.GlobalSettingsServiceBlockingStub getStub() {
        // Uses the general service-client timeout, not the graphlet timeout used for provider
        // calls.
        return this.globalSettingsFactory.getClientStub(grpcClientConfig.getServiceClientTimeout());
    }
}
