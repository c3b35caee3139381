/*
 * Lazily creates one gRPC proxy client per extractable resource type and caches it. Each client is
 * built through the injected ProxyClientFactory from the service name that the type supplies, and
 * later requests for the same type get the cached client.
 */
package com.vallalor.extract.engine.extractableresource;

import com.vallalor.extract.engine.grpc.client.IExtractableResourceServiceV2;
import com.vallalor.extract.entity.ExtractableResourceType;
import com.vallalor.grpc.clientbuilder.ProxyClient;
import com.vallalor.grpc.clientbuilder.ProxyClientFactory;

import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class ExtractableResourceServiceFactory {
    private static final Logger LOGGER = LoggerFactory.getLogger(ExtractableResourceServiceFactory.class);

    private final ProxyClientFactory clientFactory;

    /**
     * Client cache keyed by resource type. Entries are filled only through computeIfAbsent, so
     * concurrent callers asking for the same type share one stored client.
     */
    private final ConcurrentMap<ExtractableResourceType, IExtractableResourceServiceV2> services;

    @Autowired
    ExtractableResourceServiceFactory(ProxyClientFactory clientFactory) {
        this.clientFactory = clientFactory;
        services = new ConcurrentHashMap<>();
    }

    public IExtractableResourceServiceV2 getErspClient(final ExtractableResourceType type) {
        // A null type is rejected up front, because ConcurrentHashMap does not accept null keys.
        Objects.requireNonNull(type);
        return services.computeIfAbsent(
                type,
                key -> {
                    try {
                        return (IExtractableResourceServiceV2) clientFactory.createClient(
                                new ProxyClient.Parameters(IExtractableResourceServiceV2.class).setServiceName(type.getServiceName()));
                    } catch (Throwable e) {
                        // Any creation failure is logged and turned into null. ConcurrentHashMap
                        // stores no entry when the mapping function returns null, so the next call
                        // for this type tries again, and callers must handle a null client.
                        LOGGER.warn("", e);
                        return null;
                    }
                });
    }
}
