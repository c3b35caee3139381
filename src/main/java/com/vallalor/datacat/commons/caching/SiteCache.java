/*
 * Caches sites returned by the site service client in two maps, one for each kind of identifier.
 * Each getter returns null for null or empty input; otherwise it loads the site on its first
 * request and serves later requests from the map.
 */
package com.vallalor.datacat.commons.caching;

import com.google.common.base.Strings;
import com.vallalor.datacat.commons.client.SiteServiceClient;
import com.vallalor.domain.content.v1.SiteOuterClass;

import java.util.concurrent.ConcurrentHashMap;
import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class SiteCache implements ISiteCache {

    private SiteServiceClient siteServiceClient;

    /**
     * Both maps only grow, with no eviction or expiry; both are safe for concurrent use.
     */
    private Map<String, SiteOuterClass.Site> sitesByLuidMap = new ConcurrentHashMap<>();

    private Map<String, SiteOuterClass.Site> sitesByVizportalIdMap = new ConcurrentHashMap<>();

    @Autowired
    public SiteCache(SiteServiceClient siteServiceClient) {
        this.siteServiceClient = siteServiceClient;
    }

    @Override
    public SiteOuterClass.Site getOrFetchSiteByLuid(String luid){
        if (Strings.isNullOrEmpty(luid)){
            return null;
        }
        // ConcurrentHashMap.computeIfAbsent stores nothing when the fetch returns null, so a site
        // the client does not return is requested again on the next call.
        return sitesByLuidMap.computeIfAbsent(luid, this::fetchSiteByLuid);
    }

    @Override
    public SiteOuterClass.Site getOrFetchSiteByVizportalId(String vizportalId){
        if (Strings.isNullOrEmpty(vizportalId)){
            return null;
        }
        // The map key carries the sites/ prefix, and fetchSiteByVizportalId passes that prefixed
        // key on to getSite as the site URI.
        String key = "sites/" + vizportalId;
        return sitesByVizportalIdMap.computeIfAbsent(key, this::fetchSiteByVizportalId);
    }

    private SiteOuterClass.Site fetchSiteByLuid(String luid){
        return siteServiceClient.getSiteByLuid(luid);
    }

    private SiteOuterClass.Site fetchSiteByVizportalId(String siteUri){
        return siteServiceClient.getSite(siteUri);
    }
}
