package com.vallalor.grpc.channels;

import com.google.common.base.Preconditions;
import com.vallalor.grpc.discovery.IServiceDiscovery;

import io.grpc.NameResolver;
import io.grpc.NameResolverProvider;

import java.net.URI;

import javax.annotation.Nullable;

public class ServiceDiscoveryBasedNameResolverProvider extends NameResolverProvider {

    private static final String SCHEME = "custom";

    private final ServiceDiscoveryHostType m_hostType;

    private final IServiceDiscovery m_serviceDiscovery;

    public ServiceDiscoveryBasedNameResolverProvider(ServiceDiscoveryHostType hostType, @Nullable IServiceDiscovery serviceDiscovery){
        super();
        m_serviceDiscovery = serviceDiscovery;
        m_hostType = hostType;
    }

    @Nullable
    @Override
    public NameResolver newNameResolver(URI targetUri, NameResolver.Args args) {
        // Only scheme-less targets are handled here; gRPC hands them over with this provider's
        // default scheme, e.g. "custom:///search". Returning null lets gRPC try the other
        // registered providers for this target.
        if(targetUri.getScheme() != null && !SCHEME.equals(targetUri.getScheme())){
            // NameResolvers registered by schemes will be consulted by the managed channel builder natively, so don't
            // consult this one.
            return null;
        }
        Preconditions.checkNotNull(targetUri, "targetUri is NULL");
        Preconditions.checkNotNull(targetUri.getPath(), String.format("Null path in targetUri: %s", targetUri.toString()));

        return new ServiceDiscoveryBasedNameResolver(
            targetUri,
            m_serviceDiscovery,
            args,
            m_hostType
        );
    }

    @Override
    protected int priority() {
        // Five is the middle of gRPC's 0-10 provider priority range.
        return 5;
    }

    @Override
    protected boolean isAvailable() {
        return true;
    }

    @Override
    public String getDefaultScheme() {
        // "custom" is the scheme this provider reports as its default.
        return SCHEME;
    }
}
