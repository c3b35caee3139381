/*
 * Answers the ingestion availability check in online environments, where this bean is registered
 * only under OnlineEnvironmentCondition, by reading a per-site status from the launch-control site
 * cache.
 */
package com.vallalor.datacat.eventing.availability;

import com.vallalor.datacat.commons.launchcontrol.LaunchControlSiteCache;
import com.vallalor.datacat.commons.launchcontrol.OnlineEnvironmentCondition;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Conditional;
import org.springframework.stereotype.Component;

@Component
@Conditional(OnlineEnvironmentCondition.class)
public class OnlineIngestionAvailabilityChecker implements IIngestionAvailabilityChecker {
    private final LaunchControlSiteCache launchControlSiteCache;

    @Autowired
    public OnlineIngestionAvailabilityChecker(LaunchControlSiteCache launchControlSiteCache) {
        this.launchControlSiteCache = launchControlSiteCache;
    }

    /**
     * For online case, visibility is driven by LaunchControl which controls which site is visible.
     */
    public boolean ingestionEnabledForSite(String siteUri) {
        // The result is the cache's status for this site URI, looked up with true passed as the
        // second argument.
        return launchControlSiteCache.getStatus(siteUri, true);
    }
}
