/*
 * Contract for storing, fetching and deleting data profiling jobs, where reads and deletes are
 * scoped to a requesting user and a job id string.
 */
package com.vallalor.dataprofiling.engine.persist.service;

import com.vallalor.dataprofiling.engine.model.DataProfilingJob;
import com.vallalor.dataprofiling.engine.model.User;

public interface ProfilingJobService {
    DataProfilingJob saveOrUpdateDataProfilingJob(DataProfilingJob dataProfilingJob);
    DataProfilingJob getDataProfilingJob(User requestUser, String dataProfilingJobId);
    void removeDataProfilingJob(User requestUser, String dataProfilingJobId);
}
