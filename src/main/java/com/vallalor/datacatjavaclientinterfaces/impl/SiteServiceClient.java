/*
 * Wraps a remote site service behind two lookups, one by URI and one by LUID. Each turns the
 * service's not-found exception into an empty Optional and lets every other exception through.
 */
package com.vallalor.datacatjavaclientinterfaces.impl;

import com.vallalor.datacatjavaclientinterfaces.ISiteService;
import com.vallalor.domain.content.v1.SiteOuterClass;
import com.vallalor.grpc.clientbuilder.ProxyClientFactory;
import com.vallalor.microservices.status.client.RemoteResourceNotFoundException;

import java.util.Optional;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * Looks up sites; a site the service does not know gives an empty result, as in UserServiceClient.
 */
@Component
public class SiteServiceClient {
    private final ISiteService siteService;

    @Autowired
    public SiteServiceClient(ProxyClientFactory proxyClientFactory) {
        // The proxy is built once here and shared by both lookups.
        this.siteService = proxyClientFactory.createClient(ISiteService.class);
    }

    public Optional<SiteOuterClass.Site> getSite(String siteUri) {
        try {
            // Optional.of throws NullPointerException if the service returns null, so a null reply
            // does not become an empty result.
            return Optional.of(siteService.getSite(siteUri));
        } catch (final RemoteResourceNotFoundException nfe) {
            return Optional.empty();
        }
    }

    public Optional<SiteOuterClass.Site> getSiteByLuid(String siteLuid) {
        try {
            return Optional.of(siteService.getSiteByLuid(siteLuid));
        } catch (final RemoteResourceNotFoundException nfe) {
            return Optional.empty();
        }
    }
}
