package com.elverel.domain.featureservice;

import com.elverel.features.client.FeatureServiceFactory;

import org.springframework.stereotype.Service;

/**
 * Asks the process-wide feature service (FeatureServiceFactory) in the context of the site; its
 * treatments are per site, so the user is not part of the lookup.
 */
@Service
public class OnlineFeatureService implements IOnlineFeatureService {
    @Override
    public boolean getTreatmentBooleanWithDefault(String key, String userLuid, String siteLuid, boolean defaultValue) {
        return FeatureServiceFactory.getClient().getSiteContext(siteLuid).getTreatmentBooleanWithDefault(key, defaultValue);
    }
}
