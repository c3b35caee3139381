/*
 * Spring component that builds gRPC servers entirely through the inherited GrpcServerFactory
 * behaviour. It declares no methods of its own, so the superclass must supply both ServerFactory
 * build methods. Its only addition is choosing the interceptor list qualified as
 * "filteredInterceptors".
 */
package com.vallalor.datacomp.grpc;

import com.vallalor.grpc.channels.GrpcServerFactory;
import com.vallalor.grpc.channels.monolithforked.PortConfiguration;

import io.grpc.ServerInterceptor;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.core.env.Environment;
import org.springframework.stereotype.Component;

@Component
public class ConfigurableInterceptorGrpcServerFactory extends GrpcServerFactory implements ServerFactory {

    /**
     * The qualifier picks out that specific interceptor bean list rather than every
     * ServerInterceptor in the context.
     */
    @Autowired
    public ConfigurableInterceptorGrpcServerFactory(
            final Environment environment,
            final PortConfiguration portConfiguration,
            @Qualifier("filteredInterceptors")
            final List<ServerInterceptor> interceptors) {
        super(environment, portConfiguration, interceptors);
    }
}
