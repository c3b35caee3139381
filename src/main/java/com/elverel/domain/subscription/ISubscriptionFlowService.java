package com.elverel.domain.subscription;

import com.elverel.domain.content.flows.IFlowRunSpec;
import com.elverel.domain.content.flows.subscriptions.ISubscriptionFlow.AttachedOutputFormat;
import com.elverel.domain.user.IAuthenticatedUser;

import java.util.List;
import java.util.Map;

/**
 * Subscriptions to the runs of flows, which e-mail their outputs.
 */
public interface ISubscriptionFlowService {
    boolean isFlowSubscriptionEnabledForSite(int siteId);

    boolean isFlowSubscriptionAttachmentEnabledForSite(int siteId);

    boolean isFlowSubscriptionDataInEmailBodyEnabled(int siteId);

    /**
     * @return the formats that the subscriptions of the task attach each of the output steps as,
     * by output step id
     */
    Map<Integer, List<AttachedOutputFormat>> getDistinctAttachmentOutputFormatByFlowRunSpecIdTaskId(
            IAuthenticatedUser user, IFlowRunSpec flowRunSpec, int siteId, int taskId, List<Integer> outputStepIds);
}
