package com.vallalor.einsteinprovider.entities.managers;

import com.vallalor.einsteinprovider.configuration.EinsteinProviderConfig;
import com.vallalor.einsteinprovider.entities.AbstractFieldConfiguration;
import com.vallalor.einsteinprovider.entities.SmartDataDiscoveryPredictList;
import com.vallalor.einsteinprovider.entities.Story;
import com.vallalor.einsteinprovider.entities.WaveQueryResult;
import com.vallalor.einsteinprovider.utils.HttpUtil;
import com.vallalor.einsteinprovider.utils.JsonUtils;
import com.vallalor.einsteinprovider.utils.PredictionSelector;
import com.vallalor.einsteinprovider.utils.StorySelector;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.context.ApplicationContext;
import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpMethod;
import org.springframework.http.ResponseEntity;
import org.springframework.web.client.RestTemplate;

public class PredictionManager {

    private static final Logger LOGGER = LoggerFactory.getLogger(PredictionManager.class);

    private static final String PREDICTION_RAW_DATA_TYPE = "RawData";
    /**
     * Sent to the service as the maxMiddleValues entry of the payload settings.
     */
    private static final Integer NUM_TOP_PREDICTORS = 3;

    private final String m_accessToken;
    private final RestTemplate m_tcrmClient;
    private final EinsteinProviderConfig m_einsteinProviderConfig;

    public PredictionManager(String accessToken,
                             RestTemplate tcrmClient,
                             EinsteinProviderConfig config) {
        m_accessToken = accessToken;
        m_tcrmClient = tcrmClient;
        m_einsteinProviderConfig = config;

    }

    /*
     * This method takes prediction story and data rows from wave query as an input
     * and returns the incremental prediction
     *
     **/
    public SmartDataDiscoveryPredictList postPrediction(final ApplicationContext context,
                                                       Story story,
                                                       WaveQueryResult dataRows) {

        List<AbstractFieldConfiguration> fields = StorySelector.getStorySetupFields(story);
        List<String> columnNames = StorySelector.getFieldsColumnName(fields);
        // The model id is resolved on every call from the story's run id, so it follows whichever
        // run the story currently carries.
        String aiModelId = getModelId(context, story.getRunId());
        // Pivoting by the same columnNames list that goes into the payload keeps each row's values
        // aligned by position with the column names sent.
        List<List<Object>> rows = PredictionSelector.pivotDataRows(dataRows, columnNames);
        Map<String, Object> payload = getPostPredictPayload(columnNames, rows, aiModelId);
        final String predictJsonString = JsonUtils.getJsonStringFromObject(payload);

        //Fetching the prediction result
        String predictEndpoint = m_einsteinProviderConfig.getTcrmPredictURL();
        HttpHeaders headers = HttpUtil.getHeaders(m_accessToken);

        ResponseEntity<String> predictResult =
                m_tcrmClient.exchange(predictEndpoint,
                        HttpMethod.POST,
                        new HttpEntity < String >(predictJsonString, headers),
                        String.class);

        SmartDataDiscoveryPredictList prediction =
                JsonUtils.getObjectFromJson(predictResult.getBody(), SmartDataDiscoveryPredictList.class);
        LOGGER.info("Successfully retrieved prediction result");

        return prediction;
    }

    /**
     * Builds the map that serializes as
     * {"type":"RawData","model":{"id":modelId},"columnNames":[...],"rows":[[...],...],"settings":{"maxMiddleValues":3}}.
     */
    private Map<String, Object> getPostPredictPayload(List<String> columnsNames, List<List<Object>> rows, String modelId) {

        Map<String, Object> payload = new HashMap<>();
        payload.put("type", PREDICTION_RAW_DATA_TYPE);
        // Double-brace initializers create one-entry maps inline; each becomes a nested JSON
        // object when the payload is serialized.
        payload.put("model", new HashMap<String, String>() {{
            put("id", modelId);
        }});
        payload.put("columnNames", columnsNames);
        payload.put("rows", rows);
        payload.put("settings", new HashMap<String, Integer>() {{
            put("maxMiddleValues", NUM_TOP_PREDICTORS);
        }});

        return payload;
    }

    /**
     * Spring's getBean with an argument passes the access token to the bean's creation, so the
     * ModelManager used here is built for the same token as this instance; the lookup is repeated
     * on every call.
     */
    private String getModelId(ApplicationContext context, String runId) {
        final ModelManager modelManager = context.getBean(ModelManager.class,m_accessToken);
        return modelManager.getModelId(runId);
    }
}
