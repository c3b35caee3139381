package com.vallalor.datacat.commons.launchcontrol;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.springframework.context.annotation.Conditional;
import org.springframework.stereotype.Component;

/**
 * A cache for the sites that are enabled/disabled in launch control.
 *
 */
@Conditional(OnlineEnvironmentCondition.class)
@Component
public class LaunchControlSiteCache {
    /**
     * Keyed by siteUri and shared across threads; ConcurrentHashMap rejects a null siteUri with
     * NullPointerException.
     */
    private Map<String, Boolean> siteEnabledMap;

    public LaunchControlSiteCache() {
        this.siteEnabledMap = new ConcurrentHashMap<>();
    }

    /**
     * Sets the status of a site
     *
     * @param siteUri the siteUri of the site
     * @param isEnabled the status of the site to be set
     * @return True if the enabled status has not been previously set or is different from an earlier status
     */
    public boolean setStatus(String siteUri, boolean isEnabled) {
        // put swaps and returns the old value atomically. When two callers set the same new status
        // at once, exactly one of them sees a change.
        Boolean cachedStatus = this.siteEnabledMap.put(siteUri, isEnabled);
        return cachedStatus == null || cachedStatus != isEnabled;
    }

    /**
     * Gets the status of a site in the cache
     *
     * @param siteUri the site to get the status
     * @return True is the site is enabled, false otherwise
     */
    public boolean getStatus(String siteUri) {
        // Unknown sites read as disabled here, while launch control itself treats a missing value
        // as enabled.
        return this.siteEnabledMap.getOrDefault(siteUri, false);
    }

    /**
     * Gets the status of a site in the cache
     *
     * @param siteUri the site to get the status
     * @param defaultStatus the value to return if the site is not present
     * @return True is the site is enabled, false otherwise. If the site is not found, the defaultStatus is returned
     */
    public boolean getStatus(String siteUri, boolean defaultStatus) {
        return this.siteEnabledMap.getOrDefault(siteUri, defaultStatus);
    }
}
