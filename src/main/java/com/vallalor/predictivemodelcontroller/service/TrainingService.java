package com.vallalor.predictivemodelcontroller.service;

import com.vallalor.einsteinprovider.entities.Analyses;
import com.vallalor.einsteinprovider.entities.DataAlertResult;
import com.vallalor.einsteinprovider.entities.History;
import com.vallalor.einsteinprovider.entities.ModelCoefficient;
import com.vallalor.einsteinprovider.entities.ModelResiduals;
import com.vallalor.einsteinprovider.entities.SmartDataDiscoveryPredictList;
import com.vallalor.einsteinprovider.entities.Story;
import com.vallalor.einsteinprovider.entities.WaveQueryResult;
import com.vallalor.einsteinprovider.entities.managers.AnalysesManager;
import com.vallalor.einsteinprovider.entities.managers.ModelManager;
import com.vallalor.einsteinprovider.entities.managers.PredictionManager;
import com.vallalor.einsteinprovider.entities.managers.StoryManager;
import com.vallalor.einsteinprovider.entities.managers.WaveQueryManager;

import java.util.Map;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.ApplicationContext;
import org.springframework.stereotype.Service;

/**
 * Delegates to the einstein managers. Each method fetches a manager bean with the caller's access
 * token as argument, and this service stores no token.
 */
@Service
public class TrainingService {
    @Autowired
    ApplicationContext m_applicationContext;

    /**
     * Create a story based on the details
     *
     * @param story        The story
     * @param modelAlgType The model algorithm type
     * @param accessToken  The access token
     * @return A created story
     */
    public Story createStory(final Story story, final String modelAlgType, String accessToken) {
        StoryManager storyManager = m_applicationContext.getBean(StoryManager.class, accessToken);
        // modelAlgType is passed to the manager unchanged.
        return storyManager.create(story, modelAlgType);
    }

    /**
     * Get the story identified by the id in the request parameters.
     *
     * @param storyId     The Story Id
     * @param accessToken The access Token
     * @return The story
     */
    public Story getStory(final String storyId, String accessToken) {
        StoryManager storyManager = m_applicationContext.getBean(StoryManager.class, accessToken);
        return storyManager.getStory(storyId);
    }

    /**
     * Returns the history for the storyID and the history ID using the information in the request parameters.
     *
     * @param storyId     The Story ID
     * @param runId       The Run ID
     * @param accessToken The Access Token
     * @return {@link History}
     */
    public History getHistory(final String storyId, final String runId, String accessToken) {
        StoryManager storyManager = m_applicationContext.getBean(StoryManager.class, accessToken);
        // The history is identified by the story id and run id together.
        return storyManager.getHistory(storyId, runId);
    }


    /**
     * Returns the history alerts for the storyID and the history ID using the information in the request parameters.
     *
     * @param storyId     The Story ID
     * @param runId       The Run ID
     * @param accessToken The Access Token
     * @return {@link DataAlertResult}
     */
    public DataAlertResult getHistoryAlerts(final String storyId, final String runId, String accessToken) {
        StoryManager storyManager = m_applicationContext.getBean(StoryManager.class, accessToken);
        return storyManager.getHistoryAlerts(storyId, runId);
    }


    /**
     * Returns the ErrorCode for a failed run
     *
     * @param storyId     The Story ID
     * @param runId       The Run ID
     * @param accessToken The Access Token
     * @return Error Code as String
     */
    public String getErrorCode(final String storyId, final String runId, String accessToken) {
        StoryManager storyManager = m_applicationContext.getBean(StoryManager.class, accessToken);
        return storyManager.getErrorCode(storyId, runId);
    }

    /**
     * Get analyses identified by the storyId and runId in the request parameters
     *
     * @param story       The story
     * @param runId       The history ID
     * @param accessToken The access token
     * @return analyses
     */
    public Analyses getAnalyses(final Story story, final String runId, String accessToken) {
        AnalysesManager analysesManager = m_applicationContext.getBean(AnalysesManager.class, accessToken);
        // Takes the Story object, not its id, so callers fetch it first, for example with
        // getStory.
        return analysesManager.getAnalyses(story, runId);
    }

    /**
     * Patch the analysis defined in the request parameters map
     *
     * @param analysesId    The analysis id
     * @param requestParams The map of request parameters
     * @param accessToken   The access token
     * @return The story
     */
    public Story patchAnalyses(final String analysesId, final Map<String, Object> requestParams, String accessToken) {
        AnalysesManager analysesManager = m_applicationContext.getBean(AnalysesManager.class, accessToken);
        // requestParams is passed through as is, and the manager interprets its keys.
        return analysesManager.patchAnalyses(analysesId, requestParams);
    }

    /**
     * Get data rows
     *
     * @param story       The story
     * @param accessToken The access token
     * @return The waveWaveQuery result
     */
    public WaveQueryResult getDataRows(final Story story, String accessToken) {
        WaveQueryManager waveQueryManager = m_applicationContext.getBean(WaveQueryManager.class, accessToken);
        // Works from the Story object rather than an id.
        return waveQueryManager.getDataRows(story);
    }

    /**
     * Get data distribution
     *
     * @param story       story
     * @param accessToken The access token
     * @return The predictive waveWaveQuery result
     */
    public WaveQueryResult getDataDistribution(final Story story, String accessToken) {
        WaveQueryManager waveQueryManager = m_applicationContext.getBean(WaveQueryManager.class, accessToken);
        return waveQueryManager.getDataDistribution(story);
    }

    /**
     * Posts a prediction using the provided WaveQueryResult
     *
     * @param story
     * @param rows
     * @param accessToken
     * @return {@link SmartDataDiscoveryPredictList}
     */
    public SmartDataDiscoveryPredictList postPrediction(final Story story, final WaveQueryResult rows, String accessToken) {
        PredictionManager predictionManager = m_applicationContext.getBean(PredictionManager.class, accessToken);
        // Unlike the other calls, the application context itself is handed to the prediction
        // manager.
        return predictionManager.postPrediction(m_applicationContext, story, rows);
    }

    /**
     * Gets the model coefficients for the specified runId
     *
     * @param runId       The runId
     * @param accessToken The access token
     * @return The model coefficients result
     */
    public ModelCoefficient getModelCoefficient(final String runId, String accessToken) {
        ModelManager modelManager = m_applicationContext.getBean(ModelManager.class, accessToken);
        // Model lookups here are keyed by run id alone, with no story id.
        return modelManager.getModelCoefficients(runId);
    }

    /**
     * Gets the model residuals for the specified runId
     *
     * @param runId       The runId
     * @param accessToken The access token
     * @return The model residuals result
     */
    public ModelResiduals getModelResiduals(final String runId, String accessToken) {
        ModelManager modelManager = m_applicationContext.getBean(ModelManager.class, accessToken);
        return modelManager.getModelResiduals(runId);
    }

    /**
     * Gets model Id for the specified runId
     *
     * @param runId       runId
     * @param accessToken The access token
     * @return model Id
     */
    public String getModelId(final String runId, String accessToken) {
        ModelManager modelManager = m_applicationContext.getBean(ModelManager.class, accessToken);
        return modelManager.getModelId(runId);
    }
}
