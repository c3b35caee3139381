package com.vallalor.loom.flowEvaluation.api;

import com.vallalor.loom.common.exceptions.LoomException;
import com.vallalor.loom.lang.api.Schema;
import com.vallalor.loom.lang.api.logicalmodel.Entity;

/** Told by a running flow what happens: the plan as a whole, then each output endpoint. */
public interface FlowEvaluationListener {
    void planStarted();

    void planEnded();

    void planCancelled();

    void planFailed(LoomException e);

    void endpointStarted(CallbackIdentifier identifier, Entity entity, Schema schema, String highWaterMarkColumn);

    void endpointRunningQuery(CallbackIdentifier identifier);

    /** New rows are in, up to the high water mark (null when unknown, -1 while publishing). */
    void endpointUpdated(CallbackIdentifier identifier, Long highWaterMark);

    /** The query finished; isCacheSampled tells whether its result was computed from sampled input. */
    void endpointUpdated(CallbackIdentifier identifier, boolean isCacheSampled);

    void endpointUpdatedWithDatasourceId(CallbackIdentifier identifier, Long highWaterMark, String datasourceLuid,
                                         String datasourceDbName);

    void endpointUpdatedWithDataRoleId(CallbackIdentifier identifier, Long highWaterMark, String dataRoleId);

    void endpointDone(CallbackIdentifier identifier);

    void endpointFailed(CallbackIdentifier identifier, LoomException e);
}
