// STAND-IN: the native engine cannot be had in this build; this class answers in its place.
package com.vallalor.loom.nativeapi;

import com.vallalor.loom.common.FlowEditSession;
import com.vallalor.loom.nativeapi.enums.CustomSplitMode;
import com.vallalor.loom.nativeapi.presmodels.PatternGenerationPatternsPresModel;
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
 */
class NativeEngineStandIn implements NativeConnectionApi, NativePatternGenerationApi, NativeQueryApi {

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
}
