// STAND-IN: the native engine cannot be had in this build; this class answers in its place.
package com.vallalor.loom.nativeapi;

import com.vallalor.loom.common.FlowEditSession;
import com.vallalor.loom.nativeapi.enums.CustomSplitMode;
import com.vallalor.loom.nativeapi.enums.ConnectionErrorCode;
import com.vallalor.loom.nativeapi.presmodels.CheckHasUserReferenceParamsPresModel;
import com.vallalor.loom.nativeapi.presmodels.CheckHasUserReferenceResultPresModel;
import com.vallalor.loom.nativeapi.presmodels.ColumnMetadataParamsPresModel;
import com.vallalor.loom.nativeapi.presmodels.ColumnMetadataResultsPresModel;
import com.vallalor.loom.nativeapi.presmodels.ConnectToServerParamsPresModel;
import com.vallalor.loom.nativeapi.presmodels.ConnectToServerResultPresModel;
import com.vallalor.loom.nativeapi.presmodels.ConnectionErrorPresModel;
import com.vallalor.loom.nativeapi.presmodels.ConnectionTypeGroupPresModel;
import com.vallalor.loom.nativeapi.presmodels.GetConnectRegistryConnectionsParamsPresModel;
import com.vallalor.loom.nativeapi.presmodels.ListFieldsParamsPresModel;
import com.vallalor.loom.nativeapi.presmodels.ListFieldsResultPresModel;
import com.vallalor.loom.nativeapi.presmodels.ListServerObjectsParamsPresModel;
import com.vallalor.loom.nativeapi.presmodels.ListServerObjectsResultPresModel;
import com.vallalor.loom.nativeapi.presmodels.PatternGenerationPatternsPresModel;
import com.vallalor.loom.nativeapi.presmodels.RefreshDatasourceParamsPresModel;
import com.vallalor.loom.nativeapi.presmodels.RemoveConnectionParamsPresModel;
import com.vallalor.loom.nativeapi.presmodels.RemoveConnectionResultPresModel;
import com.vallalor.loom.nativeapi.presmodels.TextScanParamsPresModel;
import com.vallalor.loom.nativeapi.presmodels.SelectIntoParamsPresModel;
import com.vallalor.loom.nativeapi.presmodels.SelectParamsPresModel;
import com.vallalor.loom.nativeapi.presmodels.WaitForAsyncRequestResultPresModel;

import java.io.IOException;
import java.util.List;

/**
 * STAND-IN for the native engine, which this build cannot reach. It answers as an engine that
 * knows nothing: no federation functions, no date formats, no split calculations. Callers then fall
 * back to their own defaults (a plain DATE/DATETIME cast for date parsing, for example). Queries
 * cannot run without the engine: they fail with an IOException; dropping or cancelling does nothing.
 * Connecting, listing and checking a connection answer with a connection error; a text scan fails
 * with an IllegalStateException; closing a connection and refreshing a data source change nothing.
 */
class NativeEngineStandIn implements NativeConnectionApi, NativePatternGenerationApi, NativeQueryApi, NativeServerApi {

    private static final String NO_ENGINE = "The native query engine is not available";

    static final NativeEngineStandIn INSTANCE = new NativeEngineStandIn();

    private NativeEngineStandIn() {
    }

    @Override
    public String getFederationFunctions() {
        return "[]";
    }

    @Override
    public PatternGenerationPatternsPresModel extractDateFormats(List<String> sampleValues, String language,
                                                                 FlowEditSession flowEditSession) {
        PatternGenerationPatternsPresModel result = new PatternGenerationPatternsPresModel();
        result.patterns = new String[0];
        return result;
    }

    @Override
    public PatternGenerationPatternsPresModel generateSplitCalcs(String splitCalculation,
                                                                 String desiredSplitValue,
                                                                 CustomSplitMode splitMode,
                                                                 int selectedSplitNum,
                                                                 List<String> sampleValues,
                                                                 FlowEditSession flowEditSession) {
        PatternGenerationPatternsPresModel result = new PatternGenerationPatternsPresModel();
        result.calcs = new String[0];
        return result;
    }

    @Override
    public WaitForAsyncRequestResultPresModel selectIntoAsync(SelectIntoParamsPresModel selectIntoParamsPresModel,
                                                              OnStartCallback onStartCallback,
                                                              SelectIntoCallback onFinishCallback,
                                                              int pollingIntervalMillis,
                                                              FlowEditSession flowEditSession) throws IOException {
        throw new IOException(NO_ENGINE);
    }

    @Override
    public int dropTable(String tableName, String dbName, FlowEditSession flowEditSession) {
        return 0;
    }

    @Override
    public int cancelAsyncFlowRequest(long requestId, FlowEditSession flowEditSession) {
        return 0;
    }

    @Override
    public WaitForAsyncRequestResultPresModel waitForAsyncRun(long requestId, FlowEditSession flowEditSession)
            throws IOException {
        throw new IOException(NO_ENGINE);
    }

    @Override
    public WaitForAsyncRequestResultPresModel selectAsync(List<String> orderedColNames,
                                                          List<String> duplicateColumnsMapKey,
                                                          SelectParamsPresModel selectParamsPresModel,
                                                          OnStartCallback onStartCallback,
                                                          SelectCallback onFinishCallback,
                                                          int pollingIntervalMillis,
                                                          FlowEditSession flowEditSession) throws IOException {
        throw new IOException(NO_ENGINE);
    }

    @Override
    public WaitForAsyncRequestResultPresModel selectAsUserAsync(List<String> orderedColNames,
                                                                List<String> duplicateColumnsMapKey,
                                                                SelectParamsPresModel selectParamsPresModel,
                                                                String remoteUser,
                                                                OnStartCallback onStartCallback,
                                                                SelectCallback onFinishCallback,
                                                                int pollingIntervalMillis,
                                                                FlowEditSession flowEditSession) throws IOException {
        throw new IOException(NO_ENGINE);
    }

    private static ConnectionErrorPresModel noEngineError() {
        ConnectionErrorPresModel error = new ConnectionErrorPresModel();
        error.errorCode = ConnectionErrorCode.general;
        error.headline = NO_ENGINE;
        error.details = new String[0];
        return error;
    }

    @Override
    public ListFieldsResultPresModel listFields(ListFieldsParamsPresModel params, FlowEditSession flowEditSession) {
        ListFieldsResultPresModel result = new ListFieldsResultPresModel();
        result.error = noEngineError();
        return result;
    }

    @Override
    public CheckHasUserReferenceResultPresModel checkHasUserReference(CheckHasUserReferenceParamsPresModel params,
                                                                      FlowEditSession flowEditSession) {
        CheckHasUserReferenceResultPresModel result = new CheckHasUserReferenceResultPresModel();
        result.error = noEngineError();
        return result;
    }

    @Override
    public ColumnMetadataResultsPresModel getColumnMetadata(ColumnMetadataParamsPresModel params,
                                                            FlowEditSession flowEditSession) {
        ColumnMetadataResultsPresModel result = new ColumnMetadataResultsPresModel();
        result.error = noEngineError();
        return result;
    }

    @Override
    public TextScanParamsPresModel getTextFileMetadata(TextScanParamsPresModel params,
                                                       FlowEditSession flowEditSession) {
        throw new IllegalStateException(NO_ENGINE);
    }

    @Override
    public RemoveConnectionResultPresModel removeConnection(RemoveConnectionParamsPresModel params,
                                                            FlowEditSession flowEditSession) {
        RemoveConnectionResultPresModel result = new RemoveConnectionResultPresModel();
        result.connectionId = params.connectionId;
        return result;
    }

    @Override
    public ConnectToServerResultPresModel connectToServer(ConnectToServerParamsPresModel params,
                                                          FlowEditSession flowEditSession) {
        ConnectToServerResultPresModel result = new ConnectToServerResultPresModel();
        result.connectionId = params.connectionId;
        result.connectionAttributes = params.connectionAttributes;
        result.error = noEngineError();
        return result;
    }

    @Override
    public ListServerObjectsResultPresModel listServerObjects(ListServerObjectsParamsPresModel params,
                                                              FlowEditSession flowEditSession) {
        return new ListServerObjectsResultPresModel();
    }

    @Override
    public ConnectionTypeGroupPresModel getConnectRegistryConnections(
            GetConnectRegistryConnectionsParamsPresModel params) {
        return new ConnectionTypeGroupPresModel();
    }

    @Override
    public String refreshDatasource(RefreshDatasourceParamsPresModel params, FlowEditSession flowEditSession) {
        return params.datasourceXml;
    }
}
