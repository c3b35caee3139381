package com.vallalor.grpc.channels;

import com.vallalor.grpc.interceptors.ClientInterceptorFactory;
import com.vallalor.grpc.interceptors.RandomTraceIdGenerator;
import com.vallalor.grpc.interceptors.authentication.SecurityHelper;

import io.grpc.ClientInterceptor;

import java.util.List;

/**
 * A specialized instance of {@link ManagedChannelPairFactory} which attaches {@link ClientInterceptor}
 * implementations which are stateless and can be reused across multiple clients.
 */
public class ReusableManagedChannelPairFactory extends ManagedChannelPairFactory {

    /**
     * Creates an instance.
     *
     * @param securityHelper An instance of {@link SecurityHelper} used by the default client interceptors.
     */
    public ReusableManagedChannelPairFactory(SecurityHelper securityHelper) {
        super(getClientInterceptors(securityHelper));
    }

    /**
     * This is a static helper because the interceptors must exist before the super call, which has
     * to be the constructor's first statement. Each instance gets its own RandomTraceIdGenerator.
     */
    private static List<ClientInterceptor> getClientInterceptors(SecurityHelper securityHelper) {
        return ClientInterceptorFactory.createDefaultClientInterceptors(new RandomTraceIdGenerator(), securityHelper);
    }
}
