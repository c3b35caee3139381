package com.vallalor.loom.orchestration.impl;

import com.vallalor.loom.analyzers.api.BinningResult;
import com.vallalor.loom.analyzers.api.RowResult;
import com.vallalor.loom.analyzers.api.runtime.AnalysisEvaluationResults;
import com.vallalor.loom.analyzers.api.runtime.AnalysisResultCallback;
import com.vallalor.loom.analyzers.api.runtime.AnalyzerAndResult;
import com.vallalor.loom.common.exceptions.LoomException;
import com.vallalor.loom.common.fileformat.OutputEndpoint;
import com.vallalor.loom.orchestration.api.FlowResultListener;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Hands the analysis results of an output endpoint, as they come in, to the flow's result
 * listener: the rows read, the bins of each column, and the other analyzers' results.
 */
public class OrchestrationResultUpdater implements AnalysisResultCallback {
    private final OutputEndpoint endpoint;
    private final FlowResultListener updateListener;

    public OrchestrationResultUpdater(OutputEndpoint endpoint, FlowResultListener updateListener) {
        this.endpoint = endpoint;
        this.updateListener = updateListener;
    }

    @Override
    public void onSuccess(AnalysisEvaluationResults results, boolean isFinalUpdate) {
        RowResult rows = results.rowResults == null ? null : (RowResult) results.rowResults.result;
        updateListener.endpointUpdated(endpoint, rows, convertBinningResults(results.results, null),
                convertAnalyzerResults(results.results), results.highWaterMark, false, isFinalUpdate);
    }

    @Override
    public void onError(LoomException e) {
        updateListener.endpointFailed(endpoint, e);
    }

    /** The binning results, keyed by their analyzer's name (the column), less the columns to skip. */
    public static Map<String, BinningResult> convertBinningResults(List<AnalyzerAndResult> results,
                                                                   Set<String> columnsToSkip) {
        Map<String, BinningResult> bins = new LinkedHashMap<>();
        if (results != null) {
            for (AnalyzerAndResult result : results) {
                String column = result.analyzer.getName();
                if (result.analyzer.isBinningAnalyzer() && (columnsToSkip == null || !columnsToSkip.contains(column))) {
                    bins.put(column, (BinningResult) result.result);
                }
            }
        }
        return bins;
    }

    /** The results of the analyzers that are not binners. */
    public static List<AnalyzerAndResult> convertAnalyzerResults(List<AnalyzerAndResult> results) {
        List<AnalyzerAndResult> others = new ArrayList<>();
        if (results != null) {
            for (AnalyzerAndResult result : results) {
                if (!result.analyzer.isBinningAnalyzer()) {
                    others.add(result);
                }
            }
        }
        return others;
    }
}
