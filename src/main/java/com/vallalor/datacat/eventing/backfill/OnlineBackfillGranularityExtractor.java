/*
 * Online implementation that uses the site URI itself as the granularity, giving each distinct
 * site its own value; registered only under the online environment condition.
 */
package com.vallalor.datacat.eventing.backfill;

import com.vallalor.datacat.commons.launchcontrol.OnlineEnvironmentCondition;

import org.springframework.context.annotation.Conditional;
import org.springframework.stereotype.Component;

@Conditional(OnlineEnvironmentCondition.class)
@Component
public class OnlineBackfillGranularityExtractor implements IBackfillGranularityExtractor {

    @Override
    public String getBackfillGranularity(String siteUri) {
        return siteUri;
    }
}
