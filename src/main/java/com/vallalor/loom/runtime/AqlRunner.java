/*
 * Declares a contract for running queries over a logical-model entity in the background within a
 * flow edit session. One form writes results to an output endpoint and folder, and the other hands
 * them to a select callback. A numeric run id within a session identifies a run to cancel.
 */
package com.vallalor.loom.runtime;

import com.vallalor.loom.common.FlowEditSession;
import com.vallalor.loom.common.fileformat.OutputEndpoint;
import com.vallalor.loom.doc.exceptions.LoomIOException;
import com.vallalor.loom.exceptions.ExternalScriptException;
import com.vallalor.loom.exceptions.InputNodeFailureException;
import com.vallalor.loom.exceptions.UnableToWriteXmlException;
import com.vallalor.loom.exceptions.frontend.NoFieldsInOutput;
import com.vallalor.loom.lang.api.logicalmodel.Entity;
import com.vallalor.loom.lang.api.logicalmodel.MaterializedEntity;
import com.vallalor.loom.nativeapi.OnStartCallback;
import com.vallalor.loom.nativeapi.SelectCallback;
import com.vallalor.loom.nativeapi.SelectIntoCallback;
import com.vallalor.loom.nativeapi.presmodels.WaitForAsyncRequestResultPresModel;

import java.io.IOException;
import java.nio.file.Path;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

public interface AqlRunner {
    /**
     * Takes both the entity and its materialized form, an optional aggregation query and a
     * required output endpoint and folder. The start and select-into callbacks may be null.
     * Failures can be raised from input nodes, external scripts, XML writing or an output with no
     * fields.
     */
    WaitForAsyncRequestResultPresModel selectIntoAsync(
            @Nonnull Entity entity,
            @Nonnull MaterializedEntity materializedEntity,
            @Nullable String aggregationQuery,
            @Nonnull OutputEndpoint outputEndpoint,
            @Nullable OnStartCallback onStartCallback,
            @Nullable SelectIntoCallback selectIntoCallback,
            @Nonnull Path outputFolder,
            int pageSize,
            FlowEditSession session)
            throws InputNodeFailureException, LoomIOException, NoFieldsInOutput, UnableToWriteXmlException,
                   ExternalScriptException;

    /**
     * No output endpoint or folder is given here, only a required select callback, and the result
     * is a long rather than a presentation model.
     */
    long selectAsync(
            @Nonnull Entity entity,
            @Nullable OnStartCallback onStartCallback,
            @Nonnull SelectCallback selectCallback,
            int pageSize,
            String aggQuery,
            FlowEditSession session)
            throws IOException, LoomIOException, UnableToWriteXmlException;

    /**
     * The signature declares no checked exceptions, so callers have no failure to handle when
     * cancelling.
     */
    void cancelAsyncRun(long runId, FlowEditSession session);
}
