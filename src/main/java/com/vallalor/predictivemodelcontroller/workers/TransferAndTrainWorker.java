/*
 * Runs a background job that transfers data through a Prep flow, then trains a model on the
 * resulting dataset. run() first starts the flow and polls until it ends, throwing unless it
 * succeeded. It then deletes the flow, looks up the dataset by the flow specification's name, and
 * fills the training request with that dataset's id and current version. Next it maps the request
 * to a story and creates it, then polls the story's history until training ends or time runs out.
 * Results are left in fields that the getters read after run() returns.
 */
package com.vallalor.predictivemodelcontroller.workers;

import com.vallalor.einsteinprovider.entities.AnalysisSetupStatusEnum;
import com.vallalor.einsteinprovider.entities.Dataset;
import com.vallalor.einsteinprovider.entities.History;
import com.vallalor.einsteinprovider.entities.Story;
import com.vallalor.einsteinprovider.entities.managers.DatasetManager;
import com.vallalor.einsteinprovider.entities.managers.ModelManager;
import com.vallalor.einsteinprovider.entities.managers.StoryManager;
import com.vallalor.predictivemodelcontroller.mappers.StoryMapper;
import com.vallalor.predictivemodelcontroller.v1.StartTrainingModelRequest;
import com.vallalor.prepprovider.entities.PrepFlowRunStatus;
import com.vallalor.prepprovider.entities.TransferFlowSpecification;
import com.vallalor.prepprovider.entities.managers.PrepManager;
import com.vallalor.prepprovider.exceptions.PrepStatusException;

import java.time.Instant;
import java.time.temporal.ChronoUnit;
import java.util.AbstractMap;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.context.ApplicationContext;

/**
 * Extract a data from a database through a Prep Flow and train data.
 * This worker should extract data and after that wait until data is trained.
 */
public class TransferAndTrainWorker implements Runnable {

  /**
   * Inputs fixed at construction; the request builder is completed inside run().
   */
  TransferFlowSpecification m_flowSpec;
  StartTrainingModelRequest.Builder m_trainingModelRequestBuilder;
  String m_modelAlgType;
  String m_accessToken;

  PrepManager m_prepManager;
  DatasetManager m_datasetManager;
  StoryManager m_storyManager;
  ModelManager m_modelManager;

  /**
   * State written by run() and the polling loops, read back through the getters.
   */
  int m_flowRunJobId;
  PrepFlowRunStatus m_flowStatus;
  AnalysisSetupStatusEnum m_trainStatus;
  String m_trainErrorCode;
  String m_storyId;
  String m_runId;
  String m_modelId;

  /**
   * POLLPERIOD is milliseconds for Thread.sleep, so each poll waits 5 seconds; POLLTIMELIMIT is
   * compared with elapsed seconds, giving 4 * 3600 = 14400 seconds, four hours, for each polling
   * loop.
   */
  private static final long POLLPERIOD = 5000;
  private static final long POLLTIMELIMIT = 4 * 3600;

  private final static Logger LOGGER = LoggerFactory.getLogger(TransferAndTrainWorker.class);

  /**
   * Builder Class
   */
  public static class Builder {
    private final TransferFlowSpecification m_flowSpec;
    private final StartTrainingModelRequest.Builder m_trainingModelRequestBuilder;
    private final String m_modelAlgType;
    private final String m_accessToken;
    private final ApplicationContext m_applicationContext;

    public Builder(TransferFlowSpecification flowSpec, StartTrainingModelRequest.Builder trainingModelRequestBuilder,
                   String modelAlgType, String accessToken, ApplicationContext applicationContext) {
      m_flowSpec = flowSpec;
      m_trainingModelRequestBuilder = trainingModelRequestBuilder;
      m_modelAlgType = modelAlgType;
      m_accessToken = accessToken;
      m_applicationContext = applicationContext;
    }

    /**
     * PrepManager is fetched without arguments, while the other three managers get the access
     * token as a getBean constructor argument, so each worker's managers act with the caller's
     * token.
     */
    public TransferAndTrainWorker build() {
      PrepManager prepManager = m_applicationContext.getBean(PrepManager.class);
      DatasetManager datasetManager = m_applicationContext.getBean(DatasetManager.class, m_accessToken);
      StoryManager storyManager = m_applicationContext.getBean(StoryManager.class, m_accessToken);
      ModelManager modelManager = m_applicationContext.getBean(ModelManager.class, m_accessToken);
      return new TransferAndTrainWorker(m_flowSpec, m_trainingModelRequestBuilder, m_modelAlgType, m_accessToken,
          prepManager, datasetManager, storyManager, modelManager);
    }
  }

  /**
   * Takes ready-made managers, so a worker can also be built without a Spring context.
   */
  public TransferAndTrainWorker(TransferFlowSpecification flowSpec,
                                StartTrainingModelRequest.Builder trainingModelRequestBuilder,  String  modelAlgType,
                                String  accessToken,  PrepManager prepManager, DatasetManager datasetManager,
                                StoryManager storyManager,  ModelManager  modelManager) {
    m_flowSpec = flowSpec;
    m_trainingModelRequestBuilder = trainingModelRequestBuilder;
    m_modelAlgType = modelAlgType;
    m_accessToken = accessToken;
    m_prepManager = prepManager;
    m_datasetManager = datasetManager;
    m_storyManager = storyManager;
    m_modelManager = modelManager;
  }

  public void run() {
    // Start flow run and poll for status
    LOGGER.info("Start Prep Flow Run");
    // The key is the flow run job id used for status polling; the value is the flow id passed to
    // deleteFlow.
    AbstractMap.SimpleImmutableEntry<Integer, Integer> flowIds = m_prepManager.runPrepFlow(m_flowSpec);

    // Once running, we have received flow run id and publish flow ids
    m_flowRunJobId = flowIds.getKey();


    LOGGER.info("Wait for the Flow Run to Complete");
    // Throws on failure, so the flow is then neither deleted nor is training started.
    waitForFlowRunSuccess(m_flowRunJobId, m_flowSpec.getSiteId(), m_flowSpec.getUserId());
    LOGGER.info("Data Transfer Completed");

    m_prepManager.deleteFlow(flowIds.getValue(), m_flowSpec.getSiteId(), m_flowSpec.getUserId());

    // Get dataset and build request
    Dataset dataset = m_datasetManager.getDataset(m_flowSpec.getDatasetName());
    // Dataset id and current version become the training source fields before build().
    m_trainingModelRequestBuilder.setDataSetId(dataset.getId());
    m_trainingModelRequestBuilder.setDataVersionId(dataset.getCurrentVersionId());
    StartTrainingModelRequest startTrainingModelRequest = m_trainingModelRequestBuilder.build();

    // Mapper
    Story story = StoryMapper.mapToStory(startTrainingModelRequest);

    // Train story
    LOGGER.info("Start Training");
    Story createdStory = m_storyManager.create(story, m_modelAlgType);
    // Stored before polling, because waitForTrainSuccess and the getters read these ids from
    // fields.
    m_storyId = createdStory.getId();
    m_runId = createdStory.getRunId();
    // Returns normally even if training failed or timed out; callers read getTrainStatus() and
    // getTrainErrorCode().
    waitForTrainSuccess();
    LOGGER.info("Training finished");
  }

  /**
   * Waits for Prep service to finish running the flow.
   */
  private void waitForFlowRunSuccess( int flowRunJobId,  int siteId,  int userId) {
    Instant initTime = Instant.now();
    LOGGER.info("Start Polling Flow Run Status");
    while (ChronoUnit.SECONDS.between(initTime, Instant.now()) < POLLTIMELIMIT) {
      try {
        // Sleeping before each check means the first status request comes 5 seconds after the run
        // starts; an interrupt is only logged and polling goes on.
        Thread.sleep(POLLPERIOD);
      } catch (InterruptedException e) {
        String errorMessage = "Get status was interrupted while waiting: " + e.getMessage();
        LOGGER.error(errorMessage);
      }
      m_flowStatus = m_prepManager.getFlowRunStatus(flowRunJobId, siteId, userId);
      // A null status is retried until the time limit; m_flowStatus keeps only the latest poll.
      if (m_flowStatus == null) {
        continue;
      }
      // SUCCESS, CANCELLED and FAILED end polling; any other status is logged with its progress.
      if (m_flowStatus.getStatus() == PrepFlowRunStatus.Status.SUCCESS || m_flowStatus.getStatus() == PrepFlowRunStatus.Status.CANCELLED  || m_flowStatus.getStatus() == PrepFlowRunStatus.Status.FAILED) {
        break;
      } else {
        LOGGER.info("Flow run " + m_flowStatus.toString() + " " + m_flowStatus.getProgress());
      }
    }
    // Any status other than SUCCESS throws, including one still running when the four hours pass.
    if (m_flowStatus == null || m_flowStatus.getStatus() != PrepFlowRunStatus.Status.SUCCESS) {
      String errorMessage = "";
      if (m_flowStatus == null) {
        errorMessage = "Failed to get flow run status";
      } else if (m_flowStatus.getStatus() == PrepFlowRunStatus.Status.CANCELLED) {
        errorMessage = "Flow run was cancelled.";
      } else if (m_flowStatus.getStatus() == PrepFlowRunStatus.Status.FAILED) {
        errorMessage = "Flow run failed: " + m_flowStatus.getErrorMessage();
      }
      throw PrepStatusException.serviceInternalErrorException(errorMessage);
    }
  }
  /**
   * Waits for training to be done.
   */
  private void waitForTrainSuccess() {
    Instant initTime = Instant.now();
    LOGGER.info("Start Polling Training Status");
    while (ChronoUnit.SECONDS.between(initTime, Instant.now()) < POLLTIMELIMIT) {
      try {
        Thread.sleep(POLLPERIOD);
      } catch (InterruptedException e) {
        String errorMessage = "Get status was interrupted while waiting: " + e.getMessage();
        LOGGER.error(errorMessage);
      }
      if (m_storyId == null || m_runId == null) {
        continue;
      }
      History history = m_storyManager.getHistory(m_storyId, m_runId);
      // A history without a status is skipped and polled again.
      if (history.getStatus() == null) {
        continue;
      }
      m_trainStatus = history.getStatus();
      // SUCCESS and TIMEDOUT end polling; FAILED also fetches the error code. Other statuses keep
      // polling until the limit, leaving the last status seen, or null if none came.
      if (m_trainStatus == AnalysisSetupStatusEnum.SUCCESS || m_trainStatus == AnalysisSetupStatusEnum.TIMEDOUT) {
        break;
      } else if (m_trainStatus == AnalysisSetupStatusEnum.FAILED) {
        m_trainErrorCode = m_storyManager.getErrorCode(m_storyId, m_runId);
        break;
      }
    }
  }

  /**
   * Returns null until run() has polled the flow at least once.
   */
  public PrepFlowRunStatus getTransferStatus() {
    return m_flowStatus;
  }
  public AnalysisSetupStatusEnum getTrainStatus() {
    return m_trainStatus;
  }
  public String getTrainErrorCode() {
    return m_trainErrorCode;
  }
  public String getStoryId() {
    return m_storyId;
  }

  public String getRunId() {
    return m_runId;
  }

  /**
   * Fetches the model id lazily once a run id exists and caches it; before training starts this
   * returns null without calling the manager.
   */
  public String getModelId() {
    if (m_modelId == null && m_runId != null) {
      m_modelId = m_modelManager.getModelId(m_runId);
    }
    return m_modelId;
  }
}
