package com.vallalor.predictivemodelcontroller.service;

import com.vallalor.einsteinprovider.entities.AnalysisSetupStatusEnum;
import com.vallalor.predictivemodelcontroller.v1.StartTrainingModelRequest;
import com.vallalor.predictivemodelcontroller.workers.TransferAndTrainWorker;
import com.vallalor.prepprovider.entities.PrepFlowRunStatus;
import com.vallalor.prepprovider.entities.TransferFlowSpecification;

import java.security.SecureRandom;
import java.util.HashMap;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.ApplicationContext;
import org.springframework.scheduling.concurrent.ThreadPoolTaskExecutor;
import org.springframework.stereotype.Service;

/**
 * Service for interacting with a separate message-bus service.
 * Currently fakes this by using native java threading.
 */
@Service
public class MessageBusService {
    /**
     * Job ids fall in 0 to Integer.MAX_VALUE - 1, so they are never negative. Uniqueness is not
     * checked, and a repeated id replaces the earlier worker in the table.
     */
    private static final SecureRandom JOB_ID_RANDOM = new SecureRandom();

    @Autowired
    ApplicationContext m_applicationContext;

    /**
     * Begins execution of a data transfer -> train job
     *
     * @param flowSpec                    flow specification
     * @param trainingModelRequestBuilder information for training a model
     * @param modelAlgType                algorithm type
     * @param accessToken                 accessToken
     * @return ID of job started
     */
    public int startDataTransferAndTrain(final TransferFlowSpecification flowSpec,
                                         final StartTrainingModelRequest.Builder trainingModelRequestBuilder,
                                         final String modelAlgType,
                                         final String accessToken) {
        // make random int as job ID
        int jobId = JOB_ID_RANDOM.nextInt(Integer.MAX_VALUE);

        // The worker gets the application context so it can fetch its own beans on the executor
        // thread.
        TransferAndTrainWorker transferAndTrainWorker = new TransferAndTrainWorker.Builder(flowSpec, trainingModelRequestBuilder, modelAlgType, accessToken, m_applicationContext).build();

        // store worker in hashmap for later lookup of job
        HashMap<Integer, TransferAndTrainWorker> jobWorkerTable =
                (HashMap<Integer, TransferAndTrainWorker>) m_applicationContext.getBean(HashMap.class);
        // The worker is stored before execute, so a status query made right after this call finds
        // it even if the thread has not started.
        synchronized (jobWorkerTable) {
            jobWorkerTable.put(jobId, transferAndTrainWorker);
        }

        // get thread executor and begin transfer + train
        ThreadPoolTaskExecutor threadPoolTaskExecutor =
                m_applicationContext.getBean(ThreadPoolTaskExecutor.class);
        // Runs asynchronously. The id is returned without waiting for transfer or training.
        threadPoolTaskExecutor.execute(transferAndTrainWorker);

        return jobId;
    }

    /**
     * Gets {@link TransferAndTrainWorker} belonging to a job
     *
     * @param jobId ID of job to fetch
     * @return job
     */
    private TransferAndTrainWorker getTransferAndTrainWorker(final int jobId) {
        // The shared table is looked up by type on each call, and the cast is unchecked.
        HashMap<Integer, TransferAndTrainWorker> jobWorkerTable =
                (HashMap<Integer, TransferAndTrainWorker>) m_applicationContext.getBean(HashMap.class);
        // Returns null for an id that was never stored. Entries are never removed here, so a
        // finished job stays readable.
        synchronized (jobWorkerTable) {
            return jobWorkerTable.get(jobId);
        }
    }

    /**
     * Gets status of a job's transfer
     *
     * @param jobId ID of job to get status of
     * @return status
     */
    public PrepFlowRunStatus getTransferStatus(final int jobId) {
        return getTransferAndTrainWorker(jobId).getTransferStatus();
    }

    /**
     * Gets status of a job's model training
     *
     * @param jobId ID of job to get status of
     * @return status
     */
    public AnalysisSetupStatusEnum getTrainStatus(final int jobId) {
        return getTransferAndTrainWorker(jobId).getTrainStatus();
    }

    /**
     * Get error code of a job's model training
     *
     * @param jobId ID of job to get status of
     * @return error code
     */
    public String getTrainErrorCode(final int jobId) {
        return getTransferAndTrainWorker(jobId).getTrainErrorCode();
    }

    /**
     * Gets Story ID for a job
     *
     * @param jobId ID of job to get Story ID of
     * @return story ID
     */
    public String getJobStoryId(final int jobId) {
        return getTransferAndTrainWorker(jobId).getStoryId();
    }

    /**
     * Gets Run ID for a job
     *
     * @param jobId ID of job to get Run ID of
     * @return run ID
     */
    public String getJobRunId(final int jobId) {
        return getTransferAndTrainWorker(jobId).getRunId();
    }
}
