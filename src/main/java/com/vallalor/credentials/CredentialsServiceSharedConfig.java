package com.vallalor.credentials;

import com.vallalor.credentials.grpc.IUserServiceClient;
import com.vallalor.credentials.service.StubUserService;
import com.vallalor.grpc.clientbuilder.ProxyClientFactory;

import org.springframework.boot.autoconfigure.condition.ConditionalOnProperty;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;

/**
 * Exactly one IUserServiceClient is created: gRPC when credservice.user-service is grpc or unset,
 * stub when it is stub. Any other value creates none.
 */
@Configuration
public class CredentialsServiceSharedConfig {

    // User services. Defaults to grpc UserService, can also be stubbed

    /** Creates an IUserServiceClient bean for the gRPC UserService */
    @Bean
    @ConditionalOnProperty(prefix = "credservice", name = "user-service", havingValue = "grpc", matchIfMissing = true)
    public IUserServiceClient userServiceClient(ProxyClientFactory proxyClientFactory) {
        return proxyClientFactory.createClient(IUserServiceClient.class);
    }

    /** Creates a stub IUserServiceClient bean */
    @Bean
    @ConditionalOnProperty(prefix = "credservice", name = "user-service", havingValue = "stub")
    public IUserServiceClient getStubUserService() {
        return new StubUserService();
    }
}
