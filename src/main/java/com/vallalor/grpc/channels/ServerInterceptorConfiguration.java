package com.vallalor.grpc.channels;

import com.vallalor.grpc.interceptors.ServerInterceptorFactory;

import io.grpc.ServerInterceptor;

import java.util.List;

import javax.inject.Inject;

import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;

/**
 * By default, libs with interceptors will be used internally, to provide the developer with ease of integration.
 */
@Configuration
public class ServerInterceptorConfiguration {

    @Inject
    private List<ServerInterceptor> m_allServerInterceptors;

    /**
     * Publishes every injected ServerInterceptor as the "serverInterceptors" bean, in the order
     * given by ServerInterceptorFactory.
     */
    @Bean(name="serverInterceptors")
    List<ServerInterceptor> getServerInterceptors() {
        return ServerInterceptorFactory.orderServerInterceptors(m_allServerInterceptors);
    }

    /**
     * @deprecated use {@link ServerInterceptorFactory#orderServerInterceptors(List)}
     */
    @Deprecated
    static public List<ServerInterceptor> orderServerInterceptors(List<ServerInterceptor> serverInterceptors) {
        // This only delegates, and its result is identical to
        // ServerInterceptorFactory.orderServerInterceptors.
        return ServerInterceptorFactory.orderServerInterceptors(serverInterceptors);
    }
}
