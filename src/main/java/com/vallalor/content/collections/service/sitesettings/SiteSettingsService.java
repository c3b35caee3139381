/*
 * Answers and records whether public collections are enabled for each site, using gRPC
 * site-settings lookups and a per-site cache whose entries re-fetch themselves once they are older
 * than a minute. When a feature-flag service is present and the "CollectionsPermissions" flag is
 * on for the site, the answer is forced to true. Reads consult the flag first, then the cache, and
 * fetch only on a miss. Updates always fetch fresh settings, replace the site's cache entry, and
 * report the value that was cached before.
 */
package com.vallalor.content.collections.service.sitesettings;

import com.vallalor.content.collections.ProductionOnlyProfile;
import com.vallalor.content.collections.grpc.GrpcSiteSettingsServiceClient;
import com.vallalor.content.collections.grpc.SiteSettings;
import com.vallalor.featureflag.IFeatureFlagService;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Callable;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Service;

/**
 *  Provides grpc-specific access to site settings within Tableau.
 */
@Service
@ProductionOnlyProfile
public class SiteSettingsService implements ISiteSettingsService {
    /**
     * Keyed by site luid. Entries are created lazily on the first read and replaced on every
     * update, and the concurrent map lets different threads do both.
     */
    private Map<String, PublicCollectionsEnabledRefreshingValue> publicCollectionsEnabledCache;
    private GrpcSiteSettingsServiceClient grpcSiteSettingsServiceClient;
    private IFeatureFlagService featureFlagService;

    public SiteSettingsService(GrpcSiteSettingsServiceClient grpcSiteSettingsServiceClient, IFeatureFlagService featureFlagService){
        this.grpcSiteSettingsServiceClient = grpcSiteSettingsServiceClient;
        publicCollectionsEnabledCache = new ConcurrentHashMap<>();
        this.featureFlagService = featureFlagService;
    }

    @Override
    public Boolean isPublicCollectionsEnabled(String site_luid) {
        if(site_luid==null) {
            return null;
        }
        // A null flag service means the flag is never consulted, so the result comes only from the
        // site settings.
        if (featureFlagService != null) {
            // A forced true returns before the cache is touched, so no entry is created for that
            // site on this path.
            if (featureFlagService.isEnabledForSite("CollectionsPermissions", site_luid)) {
                return true;
            }
        }
        PublicCollectionsEnabledRefreshingValue publicCollectionsEnabledRefreshingValue = publicCollectionsEnabledCache.get(site_luid);
        // On a miss, the first value comes from one direct fetch. The lambda captures site_luid,
        // so later refreshes re-fetch this same site.
        if (publicCollectionsEnabledRefreshingValue == null) {
            SiteSettings siteSettings = grpcSiteSettingsServiceClient.getSiteSettings(site_luid);
            publicCollectionsEnabledRefreshingValue = new PublicCollectionsEnabledRefreshingValue(siteSettings.isPublicCollectionsEnabled(), () -> grpcSiteSettingsServiceClient.getSiteSettings(site_luid).isPublicCollectionsEnabled());
            publicCollectionsEnabledCache.put(site_luid, publicCollectionsEnabledRefreshingValue);
        }
        return publicCollectionsEnabledRefreshingValue.isPublicCollectionsEnabled();
    }

    /**
     * Used to update whether the supplied site_luid is enabled for public collections.
     * @param site_luid The unique identifier of the site in question.
     * @return an UpdatePublicCollectionsEnabledResponse with information about the transaction that updated the site state
     */
    @Override
    public UpdatePublicCollectionsEnabledResponse updatePublicCollectionsEnabled(String site_luid) {
        // Fetched even when the flag forces the result, because the response needs the site id
        // from these settings.
        SiteSettings siteSettings = grpcSiteSettingsServiceClient.getSiteSettings(site_luid);

        boolean result = (featureFlagService != null && featureFlagService.isEnabledForSite("CollectionsPermissions", site_luid))
                            ? true
                            : siteSettings.isPublicCollectionsEnabled();
        Boolean originalPublicCollectionsEnabled = null;
        // Reading the old entry goes through its getter, so an expired entry is refreshed first
        // and the reported original may come from a new fetch. It stays null when the site was
        // never cached.
        PublicCollectionsEnabledRefreshingValue originalCachedValue = publicCollectionsEnabledCache.get(site_luid);
        if(originalCachedValue!=null) {
            originalPublicCollectionsEnabled = originalCachedValue.isPublicCollectionsEnabled();
        }
        // The new entry's clock starts now, so reads over the next 60 seconds return result
        // without a fetch.
        publicCollectionsEnabledCache.put(site_luid, new PublicCollectionsEnabledRefreshingValue(result, () -> grpcSiteSettingsServiceClient.getSiteSettings(site_luid).isPublicCollectionsEnabled()));
        return new UpdatePublicCollectionsEnabledResponse(originalPublicCollectionsEnabled, result, siteSettings.getSiteId());
    }

    /**
     * Holds one site's setting and the time it was last set, and calls its refresh callback once
     * that value is stale.
     */
    private class PublicCollectionsEnabledRefreshingValue
    {
        private Boolean collectionsEnabled;
        private long setTimeMillis;
        private final long expirationSeconds = 60;
        private final Callable<Boolean> refreshFunction;

        private final Logger LOGGER = LoggerFactory.getLogger(PublicCollectionsEnabledRefreshingValue.class);

        PublicCollectionsEnabledRefreshingValue(Boolean initialValue, Callable<Boolean> providedRefreshFunction){
            collectionsEnabled = initialValue;
            setTimeMillis = System.currentTimeMillis();
            refreshFunction = providedRefreshFunction;
        }

        public Boolean isExpired(){
            // Strictly greater than 60000 ms: a value set at t=1000 is still fresh at t=61000 and
            // expired at t=61001.
            return (System.currentTimeMillis()-setTimeMillis) > (expirationSeconds*1000);
        }

        /**
         * Synchronized, so concurrent readers of one expired entry refresh one at a time, and the
         * second sees the new timestamp and skips the fetch.
         */
        public synchronized Boolean isPublicCollectionsEnabled(){
            if(isExpired()){
                try {
                    LOGGER.debug("Refreshing expired cached collections visibility setting");
                    this.collectionsEnabled = refreshFunction.call();
                    // The timestamp moves only when the call succeeds. After a failure the entry
                    // stays expired, and the next read tries again.
                    this.setTimeMillis = System.currentTimeMillis();
                } catch (Exception ex){
                    // unable to refresh the cached value, so use the expired value (same as before)
                    LOGGER.error("Unable to refresh expired cached collections visibility setting", ex);
                }
            }
            return this.collectionsEnabled;
        }
    }
}
