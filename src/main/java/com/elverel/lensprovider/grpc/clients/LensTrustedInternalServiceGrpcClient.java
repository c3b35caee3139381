/*
 * Wraps a proxy built from ILensTrustedInternalService so that callers use plain methods and never
 * touch the proxy factory; each method forwards its arguments unchanged.
 */
package com.elverel.lensprovider.grpc.clients;

import com.vallalor.grpc.clientbuilder.ProxyClient;
import com.vallalor.grpc.clientbuilder.ProxyClientFactory;
import com.vallalor.nlp.lens.Lens;
import com.elverel.lensprovider.entity.ListLensResponse;

import java.util.Optional;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class LensTrustedInternalServiceGrpcClient {
    private static final Logger LOGGER = LoggerFactory.getLogger(LensTrustedInternalServiceGrpcClient.class);
    private final ILensTrustedInternalService service;

    public LensTrustedInternalServiceGrpcClient(ProxyClientFactory proxyClientFactory) {
        final ProxyClient.Parameters<ILensTrustedInternalService> serviceParams =
                new ProxyClient.Parameters<>(ILensTrustedInternalService.class);

        // The proxy is created once here and shared by every call made on this instance.
        this.service = proxyClientFactory.createClient(serviceParams);
    }

    public Lens getLens(String lensLuid, Integer siteId) {
        return service.getLens(lensLuid, siteId);
    }

    public Integer getLensCount(Optional<Integer> siteId) {
        return service.getLensCount(siteId);
    }

    /**
     * Exposed as getLensLuids but forwards to listLensIdentifiers; startId and pageSize are
     * clamped later by the request converter, not here.
     */
    public ListLensResponse getLensLuids(int startId, int pageSize, Optional<Integer> siteId) {
        return service.listLensIdentifiers(startId, pageSize, siteId);
    }
}
