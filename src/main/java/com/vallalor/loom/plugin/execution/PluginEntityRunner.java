/*
 * Runs a plug-in step as a query. The step's input rows are fetched through the runner that the
 * provider gives for the input entity, and that fetch blocks until it finishes. The rows then go
 * to the step's PluginExecutor, and each result value is checked against its column type. The
 * result is packaged as an in-memory DataEntity whose source is the nearest ancestor that is not a
 * plug-in step. Both select calls then hand that DataEntity to the runner the provider gives for
 * it, so the actual selection and writing happen there.
 */
package com.vallalor.loom.plugin.execution;

import com.google.common.collect.ImmutableMap;
import com.vallalor.loom.base.Provider;
import com.vallalor.loom.common.FlowEditSession;
import com.vallalor.loom.common.fileformat.OutputEndpoint;
import com.vallalor.loom.doc.exceptions.LoomIOException;
import com.vallalor.loom.exceptions.ExternalScriptException;
import com.vallalor.loom.exceptions.InputNodeFailureException;
import com.vallalor.loom.exceptions.UnableToWriteXmlException;
import com.vallalor.loom.exceptions.frontend.NoFieldsInOutput;
import com.vallalor.loom.lang.api.logicalmodel.DataEntity;
import com.vallalor.loom.lang.api.logicalmodel.DataEntityBuilder;
import com.vallalor.loom.lang.api.logicalmodel.Entity;
import com.vallalor.loom.lang.api.logicalmodel.LogicalField;
import com.vallalor.loom.lang.api.logicalmodel.MaterializedEntity;
import com.vallalor.loom.lang.api.runtime.AsyncRunner;
import com.vallalor.loom.nativeapi.NativeQueryApi;
import com.vallalor.loom.nativeapi.OnStartCallback;
import com.vallalor.loom.nativeapi.SelectCallback;
import com.vallalor.loom.nativeapi.SelectIntoCallback;
import com.vallalor.loom.nativeapi.exceptions.RequestNotFoundException;
import com.vallalor.loom.nativeapi.presmodels.WaitForAsyncRequestResultPresModel;
import com.vallalor.loom.plugin.PluginExecutor;
import com.vallalor.loom.plugin.schema.Column;
import com.vallalor.loom.plugin.schema.ColumnType;
import com.vallalor.loom.plugin.schema.Columns;
import com.vallalor.loom.plugin.schema.DataSet;
import com.vallalor.loom.plugin.schema.LoomDataSet;
import com.vallalor.loom.plugin.schema.Schema;
import com.vallalor.loom.plugin.schema.ValidationUtils;
import com.vallalor.loom.runtime.AqlRunner;
import com.elverel.server.status.reporting.ServerStatusInfo;
import com.elverel.server.status.reporting.TableauErrorCode;
import com.elverel.server.status.reporting.TableauErrorSource;
import com.elverel.server.status.reporting.TableauStatusCode;

import java.io.IOException;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class PluginEntityRunner implements AqlRunner {

    /**
     * Looks up the runner for an entity; it is consulted for the step's input entity and again for
     * the computed DataEntity.
     */
    private final Provider<Entity, AqlRunner> availableRunners;
    private final AsyncRunner asyncRunner;
    private final NativeQueryApi nativeLoomApi;

    public PluginEntityRunner(final Provider<Entity, AqlRunner> availableRunners, final AsyncRunner asyncRunner,  final NativeQueryApi nativeLoomApi) {
        this.availableRunners = availableRunners;
        this.asyncRunner = asyncRunner;
        this.nativeLoomApi = nativeLoomApi;
    }

    @Override
    public WaitForAsyncRequestResultPresModel selectIntoAsync(
            Entity entityToRun,
            MaterializedEntity outputEntity,
            String serialColumnName,
            OutputEndpoint outputEndpoint,
            OnStartCallback onStartCallback,
            SelectIntoCallback callback,
            Path tempTdsPath,
            int rowsPerBatch,
            FlowEditSession flowEditSession) throws InputNodeFailureException, LoomIOException, NoFieldsInOutput, UnableToWriteXmlException, ExternalScriptException {
        // Only plug-in steps can be computed here; other entities are rejected before any input is
        // fetched.
        if (!(entityToRun instanceof PluginEntity)) {
            throw new IllegalArgumentException("Can't execute non script entities");
        }

        PluginEntity externalEntity = (PluginEntity)entityToRun;

        DataEntity inputEntity;

        try {
            inputEntity = run(externalEntity, flowEditSession);
        } catch (Exception e) {
            // Any failure while fetching input or running the plug-in is wrapped with a
            // system-sourced status, with the original exception kept as the cause.
            throw new ExternalScriptException(
                    new ServerStatusInfo(
                            new TableauErrorCode(1877492217),
                            TableauErrorSource.System,
                            TableauStatusCode.UNKNOWN),
                    e
            );
        }
        // The computed rows are now an ordinary DataEntity, so writing them out is delegated
        // unchanged, with every argument passed through.
        return availableRunners.get(inputEntity).selectIntoAsync(
                inputEntity,
                outputEntity,
                serialColumnName,
                outputEndpoint,
                onStartCallback,
                callback,
                tempTdsPath,
                rowsPerBatch,
                flowEditSession
        );
    }

    /**
     * A plug-in step that another one reads (a script step after a script step): the rows it
     * computes, selected through the runner of their DataEntity.
     */
    @Override
    public long selectAsync(Entity entityToRun, OnStartCallback onStartCallback, SelectCallback callback, int chunkSize, String queryDescription, FlowEditSession flowEditSession) throws IOException, LoomIOException, UnableToWriteXmlException {
        DataEntity rows;
        try {
            // The entity is cast without a prior type check, and a failure in the step surfaces as
            // an IllegalStateException carrying the cause.
            rows = run((PluginEntity) entityToRun, flowEditSession);
        } catch (Exception e) {
            throw new IllegalStateException("The script step failed", e);
        }
        // The returned request id comes from the delegate runner, which is what cancelAsyncRun
        // later receives.
        return availableRunners.get(rows).selectAsync(rows, onStartCallback, callback, chunkSize, queryDescription, flowEditSession);
    }

    /** The rows the step computes from its input's rows, as a DataEntity. */
    private DataEntity run(PluginEntity entity, FlowEditSession flowEditSession) throws Exception {
        // Blocks on the future, so the whole input is in memory before the plug-in starts. If the
        // input is itself a plug-in step, its rows come from whatever runner the provider maps it
        // to.
        DataSet inputData = DataExtractor.fetchData(availableRunners.get(entity.getInputEntity()), asyncRunner,
                entity.getInputEntity(), flowEditSession).get();
        DataSet result = ValidationUtils.ensureOutputIsNotEmpty(execute(inputData, entity));
        // The rows' connection entity is the first input that is not a plug-in step.
        Entity source = entity.getInputEntity();
        // Example: for step A reading plug-in step B, which reads table C, the loop moves from B
        // to C and stops, so C becomes the source.
        while (source instanceof PluginEntity) {
            source = ((PluginEntity) source).getInputEntity();
        }
        return createDataEntity(source, entity, result);
    }


    @Override
    public void cancelAsyncRun(long request, FlowEditSession flowEditSession) {
        try {
            // A request the native side no longer knows, for example one that has already
            // finished, makes cancellation a no-op rather than an error.
            nativeLoomApi.cancelAsyncFlowRequest(request, flowEditSession);
        }
        catch (RequestNotFoundException ex) {
            // Do nothing.
        }
    }

    private DataSet execute(DataSet inputData, PluginEntity entity) throws Exception {
        List<Column> outputSchema = new ArrayList<>(Schema.fromEntity(entity));
        // With no input rows, the executor is never called and an empty set with the entity's
        // declared schema is returned.
        if (inputData.rowCount() == 0) {
            return new LoomDataSet(Collections.emptyList(), outputSchema);
        } else {
            final PluginExecutor executor = entity.getPluginExecutor();

            // The executor receives the expected output columns in the iteration order of the
            // entity's schema set.
            return executor.run(inputData, outputSchema);
        }
    }

    private DataEntity createDataEntity(Entity input, Entity output, DataSet scriptResult) {
        // Only the output entity's fields that match the result's columns become fields of the new
        // entity.
        List<LogicalField> fields = Columns.select(scriptResult.getColumns(), output.getFields());
        List<List<Object>> rows = new ArrayList<>(scriptResult.rowCount());
        List<Column> columns = scriptResult.getColumns();

        // Every row is type-checked one at a time before being copied into the list handed to the
        // builder.
        for (int i = 0; i < scriptResult.rowCount(); i++) {
            List<Object> rawData = scriptResult.getRowData(i);
            List<Object> adjustedRows = adjustTypes(rawData, columns);
            rows.add(adjustedRows);
        }

        // The field map is built from the same selected fields and copied into an immutable map,
        // and the node ids of the output entity are carried over.
        final DataEntityBuilder builder = new DataEntityBuilder(output.getName(), fields, rows, input, ImmutableMap.copyOf(DataEntity.convertLogicalFieldListToMap(fields)), output.getAssociatedNodeIds());

        return builder.build();
    }

    /**
     * Checks each value of the row against the type of its column.
     * @param row the row to adjust the types of values in for conformance
     * @param schema The schema of the row
     * @return the row itself after the values are checked for correct types.
     */
    private static List<Object> adjustTypes(List<Object> row, List<Column> schema) {
        // The size check runs only when assertions are enabled, so a row of the wrong width is
        // otherwise not caught here.
        assert row.size() == schema.size();

        for (int i = 0; i < row.size(); i++) {
            ColumnType expectedType = schema.get(i).getType();
            Object value = row.get(i);
            // The return value of ensureCorrectType is ignored, so no value is replaced, and the
            // row comes back as the same list.
            Schema.ensureCorrectType(value, expectedType);
        }
        return row;
    }
}
