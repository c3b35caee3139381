package com.vallalor.messagebus.spring;

import com.vallalor.grpc.interceptors.RandomTraceIdGenerator;
import com.vallalor.grpc.interceptors.logging.IRequestTraceIdGenerator;

import org.springframework.boot.autoconfigure.condition.ConditionalOnMissingBean;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;

/**
 * gRPC server wiring of the message bus service: the request trace interceptor names each request
 * with a random trace id.
 */
@Configuration
public class GrpcSpringConfiguration {

    @Bean
    @ConditionalOnMissingBean(IRequestTraceIdGenerator.class)
    public IRequestTraceIdGenerator requestTraceIdGenerator() {
        return new RandomTraceIdGenerator();
    }
}
