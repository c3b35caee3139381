/*
 * Thin Spring client over the ISiteService proxy that the ProxyClientFactory builds in the
 * constructor. Each wrapper forwards its arguments unchanged and returns the service's result.
 * getListSitesIterator pages through all sites by handing this client and the configured page size
 * to a ListSitesResponseIterator. The static aroundBody methods repeat the same three calls in a
 * form that takes the client as a parameter, so the around-closures can run them from their
 * captured state.
 */
package com.vallalor.datacat.commons.client;

import com.vallalor.datacat.commons.launchcontrol.LaunchControlProperties;
import com.vallalor.datacatjavaclientinterfaces.ISiteService;
import com.vallalor.domain.content.v1.SiteOuterClass;
import com.vallalor.domain.content.v1.SiteServiceOuterClass;
import com.vallalor.grpc.clientbuilder.ProxyClientFactory;
import com.elverel.instrumentation.Instrumented;

import java.util.Iterator;

import org.aspectj.lang.JoinPoint;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class SiteServiceClient {
    /**
     * Proxy built once per client by the factory; all calls, from the wrappers and from the
     * aroundBody methods, go through it.
     */
    private final ISiteService siteService;
    private LaunchControlProperties launchControlProperties;

    @Autowired
    public SiteServiceClient(ProxyClientFactory clientFactory, LaunchControlProperties launchControlProperties) {
        this.launchControlProperties = launchControlProperties;
        this.siteService = clientFactory.createClient(ISiteService.class);
    }

    /**
     * A new iterator is built on each call. The page size is read from the launch-control
     * properties at that moment, so a changed setting applies to the next iterator.
     */
    public Iterator<SiteOuterClass.Site> getListSitesIterator() {
        return new ListSitesResponseIterator(this, launchControlProperties.getSiteServiceListSitesPageSize());
    }

    /**
     * Client wrapper for ISiteService::GetSites API
     */
    @Instrumented("microservice.datacat.SiteServiceClient.listSites")
    SiteServiceOuterClass.ListSitesResponse listSites(int pageSize, String pageToken) {
        return siteService.getSites(pageSize, pageToken);
    }

    /**
     * Client wrapper for ISiteService::GetSite API
     */
    @Instrumented("microservice.datacat.SiteServiceClient.getSite")
    public SiteOuterClass.Site getSite(String siteUri) {
        return siteService.getSite(siteUri);
    }

    /**
     * Client wrapper for ISiteService::GetSiteByLuid API
     */
    @Instrumented("microservice.datacat.SiteServiceClient.getSiteByLuid")
    public SiteOuterClass.Site getSiteByLuid(String luid) {
        return siteService.getSiteByLuid(luid);
    }

    // Method bodies run by the AspectJ around-closures
    static final SiteServiceOuterClass.ListSitesResponse listSites_aroundBody0(SiteServiceClient client, int pageSize,
            String pageToken, JoinPoint point) {
        // Same call as listSites, reached through the client parameter instead of this; the join
        // point is accepted but not used.
        return client.siteService.getSites(pageSize, pageToken);
    }

    /**
     * Body behind getSite; the join point argument is not read.
     */
    static final SiteOuterClass.Site getSite_aroundBody2(SiteServiceClient client, String siteUri, JoinPoint point) {
        return client.siteService.getSite(siteUri);
    }

    /**
     * Body behind getSiteByLuid; the join point argument is not read.
     */
    static final SiteOuterClass.Site getSiteByLuid_aroundBody4(SiteServiceClient client, String luid, JoinPoint point) {
        return client.siteService.getSiteByLuid(luid);
    }

}
