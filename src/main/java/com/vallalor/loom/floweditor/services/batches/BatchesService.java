package com.vallalor.loom.floweditor.services.batches;

import com.vallalor.loom.lang.api.parameters.ParameterParams;
import com.vallalor.loom.lang.api.runto.RunType;

import java.util.List;

/** The runs (batches) of published flows: start one, read its status, list a user's active ones, cancel one. */
public interface BatchesService {

    /** Runs the whole flow; returns the id of the run. */
    String schedule(String flowLuid, RunType runType, List<ParameterParams> parameterParamsList);

    /** Runs the flow for the given output steps (by step id); returns the id of the run. */
    String schedule(String flowLuid, List<String> outputEndpoints, RunType runType,
                    List<ParameterParams> parameterParamsList);

    BatchRun getStatus(String batchLuid);

    List<BatchRun> getActiveBatchesForUser(String userLuid);

    boolean cancel(String batchLuid);
}
