package com.vallalor.einsteinprovider.entities.managers;

import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.vallalor.einsteinprovider.configuration.EinsteinProviderConfig;
import com.vallalor.einsteinprovider.entities.AnalysisOutcome;
import com.vallalor.einsteinprovider.entities.DataAlertResult;
import com.vallalor.einsteinprovider.entities.History;
import com.vallalor.einsteinprovider.entities.Story;
import com.vallalor.einsteinprovider.entities.builders.OutcomeBuilder;
import com.vallalor.einsteinprovider.entities.builders.SetupBuilder;
import com.vallalor.einsteinprovider.exceptions.PredictiveModelStatusException;
import com.vallalor.einsteinprovider.utils.HttpUtil;
import com.vallalor.einsteinprovider.utils.JsonUtils;
import com.vallalor.einsteinprovider.validators.tcrm.StoryValidator;

import java.util.HashMap;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpMethod;
import org.springframework.http.ResponseEntity;
import org.springframework.web.client.RestTemplate;

public class StoryManager {

    private static final Logger LOGGER = LoggerFactory.getLogger(StoryManager.class);
    private String m_accessToken;
    private RestTemplate m_tcrmClient;
    /**
     * Used only to turn the setup JsonNode into a plain map before it is placed on the story.
     */
    private ObjectMapper m_objectMapper;
    private EinsteinProviderConfig m_einsteinProviderConfig;

    public StoryManager(String accessToken,
                        RestTemplate tcrmClient,
                        ObjectMapper objectMapper,
                        EinsteinProviderConfig config) {
        m_accessToken = accessToken;
        m_tcrmClient = tcrmClient;
        m_objectMapper = objectMapper;
        m_einsteinProviderConfig = config;
    }

    /*
 	 * This method takes story object and modelAlgType as an input and creates story
 	 * The response of create method returns the story object
 	 **/
    public Story create(Story story, final String modelAlgType) {

        // Begin the process of retrieving the story setup
        String dataSetId = story.getInput().getDataset().getId();
        // Both ids are read straight off the story input, so a story lacking a dataset or dataset
        // version stops here before any request is sent.
        String dataSetVersionId = story.getInput().getDatasetVersion().getId();

        HashMap<String, Object> setupPayload = new HashMap<>();
        // The setup request goes through the proxy: the setup URL, formatted with dataset id first
        // and version id second, travels inside the body as payload.url with an empty
        // payload.body, giving {"payload":{"url":"<setup url>","body":{}}}.
        setupPayload.put("url", String.format(m_einsteinProviderConfig.getTcrmSetUpEndPoint(), dataSetId, dataSetVersionId));
        setupPayload.put("body", new HashMap<>());

        HashMap<String, Object> setupRequest = new HashMap<>();
        setupRequest.put("payload", setupPayload);

        final String setupJsonString = JsonUtils.getJsonStringFromObject(setupRequest);
        // Built once and reused for the story POST at the end of the method.
        HttpHeaders headers = HttpUtil.getHeaders(m_accessToken);

        ResponseEntity<String> setupResponse =
                m_tcrmClient.exchange(m_einsteinProviderConfig.getTcrmProxyURL(),
                        HttpMethod.POST,
                        new HttpEntity < String >(setupJsonString, headers),
                        String.class);

        JsonNode setupResult = JsonUtils.getObjectFromJson(setupResponse.getBody(), JsonNode.class);

        // The setup is taken from the "Body" field of the proxy response, not from its root.
        SetupBuilder setupBuilder = new SetupBuilder(setupResult.get("Body"));
        JsonNode setup = setupBuilder.getSetup();

        //Begin the process of creating story setup and incorporating it in the story creation parameter
        OutcomeBuilder outcomeBuilder = new OutcomeBuilder(story.getOutcome(), setup);
        // The outcome for the setup is derived from both the story's requested outcome and the
        // fetched setup, so it can only be built after the setup has been read.
        AnalysisOutcome outcomeForSetup = outcomeBuilder.getOutComeForSetup();

        setupBuilder.updateSetup(outcomeForSetup, modelAlgType);

        // Conversion runs after updateSetup and reads the node taken from getSetup earlier, so the
        // map put on the story reflects that node as it stands after the update step.
        Map<String, Object> setupJson = m_objectMapper.convertValue(setup, new TypeReference< Map<String, Object>>(){});
        story.setSetup(setupJson);

        // Validation runs after setSetup so that it sees the setup on the story. On failure no
        // story request is sent, although the proxy setup call above has already been made.
        if (!StoryValidator.isValidStoryToCreate(story, modelAlgType)) {
            LOGGER.error("Unable to create story - invalid or missing data");
            throw PredictiveModelStatusException.argumentInvalidException("Unable to create story - invalid or missing data");
        }

        //Begin the story creation process
        final String storyRequest = JsonUtils.getJsonStringFromObject(story);

        ResponseEntity<String> stringResponse =
                m_tcrmClient.exchange(
                        m_einsteinProviderConfig.getTcrmStoryURL(),
                        HttpMethod.POST,
                        new HttpEntity <>(storyRequest, headers),
                        String.class);

        // The returned story is parsed from the response body; the input story has still been
        // changed in place by setSetup.
        Story createdStory = JsonUtils.getObjectFromJson(stringResponse.getBody(), Story.class);
        LOGGER.info("Successfully initiated the story creation process");

        return createdStory;
    }

    /*
     * This method takes story id as an input and returns the story information
     *
     **/

    public Story getStory(String storyId){

        // The story URL is the configured base followed by "/" and the story id.
        String storyEndpoint = m_einsteinProviderConfig.getTcrmStoryURL() + "/" + storyId;

        HttpHeaders headers = HttpUtil.getHeaders(m_accessToken);

        // GET with headers only; the HttpEntity carries no body.
        ResponseEntity<String> storyResponse =
                m_tcrmClient.exchange(storyEndpoint,
                        HttpMethod.GET,
                        new HttpEntity < String >(headers),
                        String.class);

        Story story = JsonUtils.getObjectFromJson(storyResponse.getBody(), Story.class);

        LOGGER.info("Successfully retrieved story");
        return story;
    }

    /*
     * This method takes story id and run id as an input and returns the past history of the story
     *
     **/
    public History getHistory(String storyId, String runId){

        // The path is base/storyId/histories/runId, the same URL that getErrorCode reads.
        String endpoint =
                m_einsteinProviderConfig.getTcrmStoryURL() + "/" + storyId +
                        "/histories/" + runId;

        HttpHeaders headers = HttpUtil.getHeaders(m_accessToken);

        ResponseEntity<String> stringResponse =
                m_tcrmClient.exchange(endpoint,
                        HttpMethod.GET,
                        new HttpEntity < String >(headers),
                        String.class);

        History history = JsonUtils.getObjectFromJson(stringResponse.getBody(), History.class);
        LOGGER.info("Successfully retrieved the story history");

        return history;
    }

    /*
     * This method takes story id and run id as an input and returns the alerts during the past story history
     *
     **/
    public DataAlertResult getHistoryAlerts(String storyId, String runId) {

        // The alerts URL is a format template filled with storyId first and runId second, so the
        // template's placeholders must follow that order.
        String endpoint = String.format(m_einsteinProviderConfig.getTcrmStoryAlertsURL(), storyId, runId);
        HttpHeaders headers = HttpUtil.getHeaders(m_accessToken);

        ResponseEntity<String> stringResponse =
                m_tcrmClient.exchange(endpoint,
                        HttpMethod.GET,
                        new HttpEntity < String >(headers),
                        String.class);

        DataAlertResult alerts = JsonUtils.getObjectFromJson(stringResponse.getBody(), DataAlertResult.class);
        LOGGER.info("Successfully retrieved the story history alerts");

        return alerts;
    }

    /*
     * This method takes story id and run id as an input and returns the error recorded during the course of the past story
     * history
     **/
    public String getErrorCode(String storyId, String runId) {

        // Same history endpoint as getHistory; only the type the body is parsed into differs.
        String endpoint =
                m_einsteinProviderConfig.getTcrmStoryURL() + "/" + storyId +
                        "/histories/" + runId;

        HttpHeaders headers = HttpUtil.getHeaders(m_accessToken);

        ResponseEntity<String> stringResponse =
                m_tcrmClient.exchange(endpoint,
                        HttpMethod.GET,
                        new HttpEntity < String >(headers),
                        String.class);

        // Written fully qualified because the bare name Error would resolve to java.lang.Error in
        // this file.
        com.vallalor.einsteinprovider.entities.Error error =
                JsonUtils.getObjectFromJson(stringResponse.getBody(),
                        com.vallalor.einsteinprovider.entities.Error.class);
        LOGGER.info("Successfully retrieved the error code in story history");

        // Only the error code field of the parsed history body is returned.
        return error.getErrorCode();
    }

}
