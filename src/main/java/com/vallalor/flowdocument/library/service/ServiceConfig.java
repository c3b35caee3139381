package com.vallalor.flowdocument.library.service;

import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Component;

/**
 * The flow document service's switches, from the settings: features of unreleased versions, flow
 * thumbnails, and storing the data of packaged flows apart ("reduced" flows). All are off unless
 * set.
 */
@Component
public class ServiceConfig {
    @Value("${flowdocument.futureFeaturesEnabled:false}")
    private boolean futureFeaturesEnabled;

    @Value("${flowdocument.flowThumbnailsEnabled:false}")
    private boolean flowThumbnailsEnabled;

    @Value("${flowdocument.reducedPrepFlowsFeatureEnabled:false}")
    private boolean reducedPrepFlowsFeatureEnabled;

    public boolean futureFeaturesEnabled() {
        return futureFeaturesEnabled;
    }

    public boolean flowThumbnailsEnabled() {
        return flowThumbnailsEnabled;
    }

    public boolean reducedPrepFlowsFeatureEnabled() {
        return reducedPrepFlowsFeatureEnabled;
    }
}
