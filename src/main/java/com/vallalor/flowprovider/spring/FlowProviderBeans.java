/*
 * Registers the permissions gRPC client and two metric emitters. The base emitter forwards meter
 * and sample calls straight to the static Instrumentation methods. The qualified emitter wraps
 * another emitter in MetricPrefixingEmitter, with "FlowProviderService" as its prefix, for
 * injection points that ask for that qualifier.
 */
package com.vallalor.flowprovider.spring;

import com.vallalor.cms.metrics.IMetricEmitter;
import com.vallalor.cms.metrics.emitters.MetricPrefixingEmitter;
import com.vallalor.grpc.clientbuilder.ProxyClientFactory;
import com.vallalor.permissions.PermissionsClient;
import com.vallalor.permissions.PermissionsServiceGrpcClient;
import com.elverel.instrumentation.Instrumentation;

import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;

@Configuration
public class FlowProviderBeans {
    public static final String FLOW_PROVIDER_SERVICE_QUALIFIER = "FlowProviderService";

    @Bean
    public PermissionsClient permissionsClient(ProxyClientFactory proxyClientFactory) {
        return new PermissionsServiceGrpcClient(proxyClientFactory);
    }

    @Bean
    public IMetricEmitter instrumentationProvider() {
        return new IMetricEmitter() {
            @Override
            public void meter(String tag, long value) {
                Instrumentation.meter(tag, value);
            }

            @Override
            public void sample(String tag, long value) {
                Instrumentation.sample(tag, value);
            }
        };
    }

    @Bean
    @Qualifier(FLOW_PROVIDER_SERVICE_QUALIFIER)
    IMetricEmitter externalContentProviderServiceMetricEmitter(IMetricEmitter metricEmitter) {
        return new MetricPrefixingEmitter(FLOW_PROVIDER_SERVICE_QUALIFIER, metricEmitter);
    }
}
