package com.vallalor.loom.nativeapi;

import com.vallalor.loom.common.FlowEditSession;
import com.vallalor.loom.nativeapi.enums.CustomSplitMode;
import com.vallalor.loom.nativeapi.presmodels.PatternGenerationPatternsPresModel;

import java.util.List;

/**
 * STAND-IN for the native engine, which this build cannot reach. It answers as an engine that
 * knows nothing: no federation functions, no date formats, no split calculations. Callers then fall
 * back to their own defaults (a plain DATE/DATETIME cast for date parsing, for example).
 */
class NativeEngineStandIn implements NativeConnectionApi, NativePatternGenerationApi {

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
}
