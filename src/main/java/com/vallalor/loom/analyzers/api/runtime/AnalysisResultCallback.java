package com.vallalor.loom.analyzers.api.runtime;

import com.vallalor.loom.common.exceptions.LoomException;

/** Receives the results of an analysis that runs while an endpoint's rows come in. */
public interface AnalysisResultCallback {
    /** Results as of now; isFinalUpdate is true for the last ones, once all rows are in. */
    void onSuccess(AnalysisEvaluationResults results, boolean isFinalUpdate);

    void onError(LoomException e);
}
