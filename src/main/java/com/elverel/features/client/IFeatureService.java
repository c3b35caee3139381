package com.elverel.features.client;

/**
 * Feature flags per site, answered by LaunchDarkly or Launch Control, whichever was configured.
 */
public interface IFeatureService {

    boolean isLaunchDarklyEnabled();

    FeatureServiceContext getSiteContext(String siteLuid);
}
