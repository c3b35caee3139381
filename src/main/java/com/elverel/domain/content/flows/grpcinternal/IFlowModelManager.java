package com.elverel.domain.content.flows.grpcinternal;

import com.elverel.domain.content.flows.IFlowModel;

import java.util.Date;

/**
 * The models of the flows.
 */
public interface IFlowModelManager {
    /**
     * @return the model of the flow, or null when none was ever requested
     */
    IFlowModel getFlowModelForFlow(int flowId);

    /**
     * Stores the model's data id (null while it is being generated), as of the given time.
     *
     * @return the model, or null when there is no such flow on the site
     */
    IFlowModel createOrUpdateFlowModel(int flowId, String dataId, int siteId, Date generatedAt);
}
