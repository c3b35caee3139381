/*
 * Creates a deployed model by pairing the single model trained in a run with its story. Each
 * manager is fetched from the Spring context with the caller's access token as the bean argument.
 * The steps run in a fixed order: check the IDs, fetch the model, fetch the story, then create.
 */
package com.vallalor.predictivemodelcontroller.service;

import com.vallalor.einsteinprovider.entities.DeployedModel;
import com.vallalor.einsteinprovider.entities.ImmutableModel;
import com.vallalor.einsteinprovider.entities.Story;
import com.vallalor.einsteinprovider.entities.managers.ModelManager;
import com.vallalor.einsteinprovider.entities.managers.PredictionDefinitionManager;
import com.vallalor.einsteinprovider.entities.managers.StoryManager;
import com.vallalor.einsteinprovider.exceptions.PredictiveModelStatusException;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.ApplicationContext;
import org.springframework.stereotype.Service;

/**
 * Manage deployments.
 */
@Service
public class DeploymentService {

    /**
     * Managers are looked up on each call rather than injected, so that each one can be built with
     * that request's token.
     */
    @Autowired
    ApplicationContext m_applicationContext;

    /**
     * Create a deployed model
     *
     * @param storyId The story id
     * @param runId The run id
     * @param accessToken The access token
     * @return the deployed model
     */
    public DeployedModel createDeployedModel(final String storyId, final String runId, final String accessToken) {

        // Only null IDs are rejected here; empty strings pass through to the managers.
        if ( storyId == null || runId == null ) {
            // The method throws before any manager is looked up.
            throw PredictiveModelStatusException.argumentInvalidException("Invalid request");
        }

        // get one model from the model manager
        ModelManager modelManager = m_applicationContext.getBean(ModelManager.class, accessToken);
        List<ImmutableModel> models = modelManager.getModels(runId);
        // A run with zero models fails, and so does a run with more than one: with two models,
        // none is picked.
        if ( models.size() != 1) {
            throw PredictiveModelStatusException.argumentInvalidException("Cannot find exactly one model");
        }
        ImmutableModel immutableModel = models.get(0);

        // get story
        StoryManager storyManager = m_applicationContext.getBean(StoryManager.class, accessToken);
        // The story is fetched only after the model check passes, so a bad run ID fails without a
        // story lookup.
        Story story = storyManager.getStory(storyId);

        // create deployed model
        PredictionDefinitionManager predictionDefinitionManager = m_applicationContext.getBean(PredictionDefinitionManager.class, accessToken);
        return predictionDefinitionManager.createDeployedModel(immutableModel, story);
    }

}
