/*
 * Batches service for local flow files with no server behind it: both schedule overloads throw
 * UnsupportedOperationException, looking up or cancelling any batch luid reports it as not found,
 * and the list of active batches is always empty.
 */
package com.vallalor.loom.floweditor.mock;

import com.vallalor.loom.floweditor.services.batches.BatchRun;
import com.vallalor.loom.floweditor.services.batches.BatchesService;
import com.vallalor.loom.floweditor.services.exceptions.NotFoundException;
import com.vallalor.loom.lang.api.parameters.ParameterParams;
import com.vallalor.loom.lang.api.runto.RunType;

import java.util.Collections;
import java.util.List;

/** Batches of local flow files: they are not run on a server, so no run exists. */
public class MockBatchesService implements BatchesService {

    @Override
    public String schedule(String flowLuid, RunType runType, List<ParameterParams> parameterParamsList) {
        // Refuses instead of returning a made-up luid, because getStatus could never find one.
        throw unsupported();
    }

    @Override
    public String schedule(String flowLuid, List<String> outputEndpoints, RunType runType,
                           List<ParameterParams> parameterParamsList) {
        throw unsupported();
    }

    @Override
    public BatchRun getStatus(String batchLuid) {
        // Every luid is unknown because nothing is ever scheduled; cancel throws the same
        // BatchNotFoundError.
        throw new NotFoundException("BatchNotFoundError");
    }

    @Override
    public List<BatchRun> getActiveBatchesForUser(String userLuid) {
        // Empty for every user, so a caller listing runs gets nothing instead of an error.
        return Collections.emptyList();
    }

    @Override
    public boolean cancel(String batchLuid) {
        // Throws instead of returning false, matching getStatus for a luid that does not exist.
        throw new NotFoundException("BatchNotFoundError");
    }

    /**
     * Returns the exception rather than throwing it, so callers can write throw unsupported() and
     * the compiler knows the method ends there.
     */
    private static UnsupportedOperationException unsupported() {
        return new UnsupportedOperationException("Local flow files are not run on a server");
    }
}
