/*
 * Holds the outcome of one endpoint. Exactly one of two forms is built: the full constructor
 * stores the rows, schema, bins and analyzer results and leaves error null, while the error
 * constructor keeps only the error and nulls the rest. Callers should check getError before
 * reading the other getters. getAnalyzerErrors is separate from that error: it gathers the errors
 * each analyzer reported inside an otherwise successful result.
 */
package com.vallalor.loom.execution.engine;

import com.vallalor.loom.analyzers.api.AnalysisResult;
import com.vallalor.loom.analyzers.api.BinningResult;
import com.vallalor.loom.analyzers.api.RowResult;
import com.vallalor.loom.analyzers.api.runtime.AnalyzerAndResult;
import com.vallalor.loom.common.exceptions.LoomException;
import com.vallalor.loom.common.timingStructure.AnalyzerEvaluationTimings;
import com.vallalor.loom.lang.api.Schema;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** What running an output endpoint (or an analysis of a cached entity) gave, or the error it failed with. */
public class LoomRunEndpointResult {
    /**
     * Binning results keyed by string; null in the error form.
     */
    private final Map<String, BinningResult> binningResults;
    /**
     * Reports whether the rows came from a sampled cache; the error form sets it to false.
     */
    private final boolean isCacheSampled;
    private final List<RowResult> rowResult;
    private final Schema schema;
    private final List<AnalyzerAndResult> analyzerResults;
    private final AnalyzerEvaluationTimings analyzerEvaluationTimings;
    private final LoomException error;

    public LoomRunEndpointResult(Map<String, BinningResult> binningResults, boolean isCacheSampled,
                                 List<RowResult> rowResult, Schema schema, List<AnalyzerAndResult> analyzerResults,
                                 AnalyzerEvaluationTimings analyzerEvaluationTimings) {
        this.binningResults = binningResults;
        this.isCacheSampled = isCacheSampled;
        this.rowResult = rowResult;
        this.schema = schema;
        this.analyzerResults = analyzerResults;
        this.analyzerEvaluationTimings = analyzerEvaluationTimings;
        this.error = null;
    }

    /**
     * In the error form every other field is null or false, so a null getter result here does not
     * mean an empty result.
     */
    public LoomRunEndpointResult(LoomException error) {
        this.binningResults = null;
        this.isCacheSampled = false;
        this.rowResult = null;
        this.schema = null;
        this.analyzerResults = null;
        this.analyzerEvaluationTimings = null;
        this.error = error;
    }

    public Map<String, BinningResult> getBinningResults() {
        return binningResults;
    }

    public boolean getIsCacheSampled() {
        return isCacheSampled;
    }

    public List<RowResult> getRowResult() {
        return rowResult;
    }

    public Schema getSchema() {
        return schema;
    }

    public List<AnalyzerAndResult> getAnalyzerResults() {
        return analyzerResults;
    }

    public AnalyzerEvaluationTimings getAnalyzerEvaluationTimings() {
        return analyzerEvaluationTimings;
    }

    public LoomException getError() {
        return error;
    }

    /** The errors the analyzers reported with their results, in the analyzers' order. */
    public List<LoomException> getAnalyzerErrors() {
        // A new list on each call, so the result is never null and editing it does not change this
        // object; it is empty in the error form.
        List<LoomException> errors = new ArrayList<>();
        if (analyzerResults != null) {
            for (AnalyzerAndResult analyzerAndResult : analyzerResults) {
                AnalysisResult result = analyzerAndResult.result;
                // Skips analyzers whose result or error list is null. For example, analyzers A
                // with errors [e1, e2] and B with a null result give [e1, e2].
                if (result != null && result.getErrors() != null) {
                    errors.addAll(result.getErrors());
                }
            }
        }
        return errors;
    }
}
