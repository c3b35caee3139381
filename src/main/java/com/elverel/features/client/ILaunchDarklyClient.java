package com.elverel.features.client;

import com.google.gson.JsonElement;

/**
 * Feature flag lookups through LaunchDarkly, made in the context of one site.
 */
public interface ILaunchDarklyClient {

    ISiteContext getSiteContext(String siteLuid);

    /**
     * The flags of one site. A flag with no value gives the default passed in.
     */
    interface ISiteContext {
        boolean getTreatmentBooleanWithDefault(String flag, boolean defaultValue);

        JsonElement getTreatmentJsonWithDefault(String flag, JsonElement defaultValue);
    }
}
