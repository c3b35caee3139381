/*
 * Registers a model with the analytics service in two dependent POST calls. The first creates a
 * prediction definition from the story's outcome and id and the model's prediction type. The
 * second deploys the model under the id the server returned for that definition. Both requests
 * share one set of headers built from the access token given at construction, and each response
 * body is parsed from JSON into an entity. The deploy call can only be built after the first
 * returns, since its endpoint is derived from the created definition's id.
 */
package com.vallalor.einsteinprovider.entities.managers;

import com.vallalor.einsteinprovider.configuration.EinsteinProviderConfig;
import com.vallalor.einsteinprovider.entities.DeployedModel;
import com.vallalor.einsteinprovider.entities.ImmutableModel;
import com.vallalor.einsteinprovider.entities.PredictionDefinition;
import com.vallalor.einsteinprovider.entities.PredictionDefinitionOutcome;
import com.vallalor.einsteinprovider.entities.Story;
import com.vallalor.einsteinprovider.utils.HttpUtil;
import com.vallalor.einsteinprovider.utils.JsonUtils;

import java.util.HashMap;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpMethod;
import org.springframework.http.ResponseEntity;
import org.springframework.web.client.RestTemplate;

public class PredictionDefinitionManager {

    private static final Logger LOGGER = LoggerFactory.getLogger(PredictionDefinitionManager.class);

    /**
     * Token from which the headers of every request are built, so one manager instance works for a
     * single token.
     */
    private String m_accessToken;
    private RestTemplate m_tcrmClient;
    private EinsteinProviderConfig m_einsteinProviderConfig;

    public PredictionDefinitionManager(String accessToken,
                                       RestTemplate tcrmClient,
                                       EinsteinProviderConfig config) {
        m_accessToken = accessToken;
        m_tcrmClient = tcrmClient;
        m_einsteinProviderConfig = config;

    }

    /*
     * This method takes ImmutableModel and prediction story as an input and creates prediction definition followed by
     * deploying model to that prediction definition
     * The response of deployModel method returns DeployModel object
     **/
    public DeployedModel createDeployedModel(ImmutableModel immutableModel, Story story) {

        // Endpoint for creating definitions; it needs no id, unlike the models endpoint fetched
        // after the first call.
        String predictionDefinitionsEndpoint = m_einsteinProviderConfig.getTcrmPredictiondefinitionsEndPoint();

        //Begin the process of creating prediction definition for the input model
        PredictionDefinition predictionDefinition = new PredictionDefinition();
        // The definition is keyed by the story: its outcome becomes the definition outcome, and
        // the story id is used as both name and label, so repeated calls for one story send the
        // same name and label.
        predictionDefinition.setOutcome(new PredictionDefinitionOutcome(story.getOutcome()));
        // The prediction type comes from the model rather than the story.
        predictionDefinition.setPredictionType(immutableModel.getPredictionProperty().getType());
        predictionDefinition.setName(story.getId());
        predictionDefinition.setLabel(story.getId());
        predictionDefinition.setStatus("Enabled");
        String predictionDefinitionRequest = JsonUtils.getJsonStringFromObject(predictionDefinition);

        // Built once and reused for the deploy request further down.
        HttpHeaders headers = HttpUtil.getHeaders(m_accessToken);

        ResponseEntity<String> predictionDefinitionResponse =
                m_tcrmClient.exchange(predictionDefinitionsEndpoint,
                        HttpMethod.POST,
                        new HttpEntity < String >(predictionDefinitionRequest, headers),
                        String.class);

        // The id used below comes from this parsed response, not from the local request object,
        // because the id exists only once the server has created the definition.
        PredictionDefinition createdPredictionDefinition =
                JsonUtils.getObjectFromJson(predictionDefinitionResponse.getBody(),
                        PredictionDefinition.class);

        // The deploy step starts only after the definition POST has returned; if that exchange
        // throws, nothing below runs and no deployment is attempted.
        LOGGER.info("Successfully created prediction definition");

        //Begin the process of deploying the input model
        String predictionDefinitionModelsEndpoint =
                m_einsteinProviderConfig.getTcrmPredictiondefinitionModelsEndPoint(createdPredictionDefinition.getId());

        // The deployment again uses the story id as name and label, has sortOrder fixed at 0, and
        // refers to the model through a nested object of the form {"id": <model id>} built from
        // the map below.
        DeployedModel deployedModel = new DeployedModel();
        deployedModel.setName(story.getId());
        deployedModel.setLabel(story.getId());
        deployedModel.setStatus("Enabled");
        deployedModel.setSortOrder(0);
        HashMap<String, String> map = new HashMap<>();
        map.put("id", immutableModel.getId());
        deployedModel.setModel(map);
        String deployModelRequest = JsonUtils.getJsonStringFromObject(deployedModel);

        ResponseEntity<String> deployModelResponse =
                m_tcrmClient.exchange(predictionDefinitionModelsEndpoint,
                        HttpMethod.POST,
                        new HttpEntity < String >(deployModelRequest, headers),
                        String.class);

        // The returned deployment is what the server reported in the second response, not the
        // request object built above.
        DeployedModel createdDeployedModel = JsonUtils.getObjectFromJson(deployModelResponse.getBody(), DeployedModel.class);
        LOGGER.info("Successfully deployed model");

        return createdDeployedModel;
    }
}
