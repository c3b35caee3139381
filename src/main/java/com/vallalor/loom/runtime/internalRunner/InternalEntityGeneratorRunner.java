/*
 * Adapts an AqlRunner so it can run entities that generate other entities. selectIntoAsync asks
 * the EntityGeneratingEntity to produce its concrete entity for the session. It then hands that
 * entity, with every other argument unchanged, to the wrapped default runner. Chunked selects are
 * not supported. Cancellation goes directly to the native query API.
 */
package com.vallalor.loom.runtime.internalRunner;

import com.vallalor.loom.common.FlowEditSession;
import com.vallalor.loom.common.fileformat.OutputEndpoint;
import com.vallalor.loom.doc.exceptions.LoomIOException;
import com.vallalor.loom.exceptions.ExternalScriptException;
import com.vallalor.loom.exceptions.InputNodeFailureException;
import com.vallalor.loom.exceptions.UnableToWriteXmlException;
import com.vallalor.loom.exceptions.frontend.NoFieldsInOutput;
import com.vallalor.loom.lang.api.logicalmodel.Entity;
import com.vallalor.loom.lang.api.logicalmodel.EntityGeneratingEntity;
import com.vallalor.loom.lang.api.logicalmodel.MaterializedEntity;
import com.vallalor.loom.nativeapi.NativeQueryApi;
import com.vallalor.loom.nativeapi.OnStartCallback;
import com.vallalor.loom.nativeapi.SelectCallback;
import com.vallalor.loom.nativeapi.SelectIntoCallback;
import com.vallalor.loom.nativeapi.exceptions.RequestNotFoundException;
import com.vallalor.loom.nativeapi.presmodels.WaitForAsyncRequestResultPresModel;
import com.vallalor.loom.runtime.AqlRunner;

import java.nio.file.Path;

public class InternalEntityGeneratorRunner implements AqlRunner {

    /**
     * Used only to cancel requests by id.
     */
    private final NativeQueryApi nativeLoomApi;
    /**
     * Does the actual select-into once the entity has been generated.
     */
    private final AqlRunner defaultRunner;

    public InternalEntityGeneratorRunner(NativeQueryApi nativeLoomApi, AqlRunner defaultRunner) {
        this.nativeLoomApi = nativeLoomApi;
        this.defaultRunner = defaultRunner;
    }

    @Override
    public WaitForAsyncRequestResultPresModel selectIntoAsync(
            Entity entityToRun, MaterializedEntity outputEntity, String serialColumnName, OutputEndpoint outputEndpoint,
            OnStartCallback onStartCallback, SelectIntoCallback callback, Path tempTdsPath, int rowsPerBatch, FlowEditSession flowEditSession)
            throws UnableToWriteXmlException, InputNodeFailureException, LoomIOException, NoFieldsInOutput, ExternalScriptException {
        // Only generating entities are accepted; any other entity type is rejected before any work
        // starts.
        if (!(entityToRun instanceof EntityGeneratingEntity)) {
            throw new IllegalArgumentException("Can't execute non generating entities");
        }

        EntityGeneratingEntity entityGeneratingEntity = (EntityGeneratingEntity) entityToRun;
        // Generation happens synchronously on the calling thread, before the async request is
        // started.
        Entity generatedEntity = entityGeneratingEntity.generateEntity(flowEditSession);

        // The default runner's result, including its request handle, is returned as is.
        return defaultRunner.selectIntoAsync(generatedEntity, outputEntity, serialColumnName, outputEndpoint, onStartCallback, callback, tempTdsPath, rowsPerBatch, flowEditSession);
    }

    @Override
    public long selectAsync(Entity entityToRun, OnStartCallback onStartCallback, SelectCallback callback, int chunkSize, String queryDescriptionForLog, FlowEditSession flowEditSession) {
        // Every call throws, so this runner cannot serve chunked selects.
        throw new UnsupportedOperationException();
    }

    @Override
    public void cancelAsyncRun(long request, FlowEditSession flowEditSession) {
        // A RequestNotFoundException is swallowed, so cancelling an unknown or finished request
        // does nothing.
        try {
            nativeLoomApi.cancelAsyncFlowRequest(request, flowEditSession);
        } catch (RequestNotFoundException e) {
            // Ignore: the request may no longer exist
        }
    }

}
