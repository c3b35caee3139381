/*
 * On-premises implementation that ignores the site URI and returns one fixed constant, so every
 * site gets the same backfill granularity value.
 */
package com.vallalor.datacat.eventing.backfill;

import com.vallalor.datacat.commons.launchcontrol.OnPremEnvironmentCondition;

import org.springframework.context.annotation.Conditional;
import org.springframework.stereotype.Component;

/**
 * On Prem will always have the backfill granularity one key.
 */
@Conditional(OnPremEnvironmentCondition.class)
@Component
public class OnPremBackfillGranularityExtractor implements IBackfillGranularityExtractor {

    public static final String OnPremBackfillGranularity = "";

    @Override
    public String getBackfillGranularity(String siteUri) {
        return OnPremBackfillGranularity;
    }
}
