/*
 * Answers the ingestion availability check in on-prem environments, where this bean is registered
 * only under OnPremEnvironmentCondition.
 */
package com.vallalor.datacat.eventing.availability;

import com.vallalor.datacat.commons.IPipelineSettings;
import com.vallalor.datacat.commons.launchcontrol.OnPremEnvironmentCondition;

import org.springframework.context.annotation.Conditional;
import org.springframework.stereotype.Component;

@Component
@Conditional(OnPremEnvironmentCondition.class)
public class OnPremIngestionAvailabilityChecker implements IIngestionAvailabilityChecker {
    private final IPipelineSettings pipelineSettings;

    public OnPremIngestionAvailabilityChecker(IPipelineSettings pipelineSettings) {
        this.pipelineSettings = pipelineSettings;
    }

    /**
     * For on-prem case, Disable ingestion consumption is the kill switch and it applies to all sites
     */
    public boolean ingestionEnabledForSite(String siteUri) {
        // The site URI is not consulted, so one global setting decides for every site.
        return pipelineSettings.isMetadataIngestionEnabled();
    }
}
