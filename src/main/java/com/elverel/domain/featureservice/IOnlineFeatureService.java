package com.elverel.domain.featureservice;

/**
 * The online feature service (Launch Darkly when it is on): the treatment of a feature key for a
 * user of a site.
 */
public interface IOnlineFeatureService {
    /**
     * @return the key's boolean treatment for the user and site, or defaultValue when the service
     * has none
     */
    boolean getTreatmentBooleanWithDefault(String key, String userLuid, String siteLuid, boolean defaultValue);
}
