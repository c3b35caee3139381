package com.vallalor.loom.cache;

import com.vallalor.loom.common.FlowEditSession;
import com.vallalor.loom.lang.api.logicalmodel.LogicalModel;

/**
 * The logical models of the results a flow edit session has run, by node hash, so a cached
 * result can be queried again.
 */
public interface EntityCache
{
    /**
     * @return the model, or null if there is none
     */
    LogicalModel get(String hash, FlowEditSession flowEditSession);

    void set(String hash, LogicalModel logicalModel, FlowEditSession flowEditSession);

    void remove(String hash, FlowEditSession flowEditSession);

    /**
     * Removes all the models of the session.
     */
    void remove(FlowEditSession flowEditSession);
}
