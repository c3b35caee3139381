/*
 * Relays the progress of one output endpoint's run to a FlowEvaluationListener, tagging every
 * event with a CallbackIdentifier built from the endpoint and node hash. start reports the entity,
 * a schema generated from it and the high watermark name. Each getHighWaterMark reports the given
 * watermark and records that it was called. getAllRecords reports the entity's row limit in place
 * of a watermark, and stop reports the endpoint as done.
 */
package com.vallalor.loom.runtime;

import com.vallalor.loom.common.fileformat.OutputEndpoint;
import com.vallalor.loom.flowEvaluation.api.CallbackIdentifier;
import com.vallalor.loom.flowEvaluation.api.FlowEvaluationListener;
import com.vallalor.loom.lang.SchemaGenerator;
import com.vallalor.loom.lang.api.logicalmodel.Entity;
import com.vallalor.loom.lang.api.logicalmodel.MaterializedEntity;
import com.vallalor.loom.nativeapi.SelectIntoCallback;

/**
 * Wrapper around FlowEvaluationListener
 * Provides additional context for HighWatermark callbacks
 */
public class HighWatermarkCallbackImpl extends CallbackImpl implements SelectIntoCallback {

    private final FlowEvaluationListener callback;

    private final CallbackIdentifier callbackIdentifier;

    private final Entity entity;

    private final String highWatermarkName;

    /**
     * Set only by getHighWaterMark and read only by the assertion in getAllRecords.
     */
    private boolean wasCalled = false;

    public HighWatermarkCallbackImpl(OutputEndpoint outputEndpoint,
                                     String nodeHash,
                                     FlowEvaluationListener flowEvaluationListener,
                                     Entity entity,
                                     String highWatermarkName) {
        this.callbackIdentifier = new CallbackIdentifier(outputEndpoint, nodeHash);
        this.callback = flowEvaluationListener;
        this.entity = entity;
        this.highWatermarkName = highWatermarkName;
    }

    @Override
    public void start() {
        callback.endpointStarted(callbackIdentifier, entity, SchemaGenerator.generate(entity), highWatermarkName);
    }

    public void getHighWaterMark(long highWaterMark) {
        wasCalled = true;
        callback.endpointUpdated(callbackIdentifier, highWaterMark);
    }

    /**
     * Sends the entity's row limit as the update value. The assertion above runs only when
     * assertions are enabled; it lets this follow a watermark update only when the entity is a
     * MaterializedEntity at output level.
     */
    public void getAllRecords() {
        // At runtime, this callback should never intentionally return all records at the same time that it has
        // returned a hwm.
        assert !wasCalled || entity instanceof MaterializedEntity && MaterializationHelpers.isOutputEntity((MaterializedEntity) entity);
        callback.endpointUpdated(callbackIdentifier, entity.getRowLimit());
    }

    @Override
    public void stop() {
        callback.endpointDone(callbackIdentifier);
    }
}
