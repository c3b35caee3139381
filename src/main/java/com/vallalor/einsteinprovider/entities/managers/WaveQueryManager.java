package com.vallalor.einsteinprovider.entities.managers;

import com.vallalor.einsteinprovider.configuration.EinsteinProviderConfig;
import com.vallalor.einsteinprovider.entities.AbstractFieldConfiguration;
import com.vallalor.einsteinprovider.entities.Story;
import com.vallalor.einsteinprovider.entities.WaveQueryResult;
import com.vallalor.einsteinprovider.utils.HttpUtil;
import com.vallalor.einsteinprovider.utils.JsonUtils;
import com.vallalor.einsteinprovider.utils.PredictionSelector;
import com.vallalor.einsteinprovider.utils.SAQLFormatter;
import com.vallalor.einsteinprovider.utils.StorySelector;

import java.util.HashMap;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpMethod;
import org.springframework.http.ResponseEntity;
import org.springframework.web.client.RestTemplate;

public class WaveQueryManager {

    private static final Logger LOGGER = LoggerFactory.getLogger(WaveQueryManager.class);

    /**
     * Token from which the headers of every query request are built.
     */
    private final String m_accessToken;
    private final RestTemplate m_tcrmClient;
    private final EinsteinProviderConfig m_einsteinProviderConfig;

    public WaveQueryManager( String accessToken,
                             RestTemplate tcrmClient,
                             EinsteinProviderConfig config) {
        m_accessToken = accessToken;
        m_tcrmClient = tcrmClient;
        m_einsteinProviderConfig = config;
    }

    /*
     * This method takes prediction story as an input and returns the wave query result which consists of data rows
     *
     **/
    public WaveQueryResult getDataRows(Story story) {
        List<AbstractFieldConfiguration> fields = StorySelector.getStorySetupFields(story);
        String datasetId = StorySelector.getStoryDatasetId(story);
        String datasetVersionId = StorySelector.getStoryDatasetVersionId(story);
        String outcomeName = StorySelector.getStoryOutcomeName(story);
        // PredictionSelector takes its arguments as fields, dataset id, version id, then outcome
        // name.
        String query = PredictionSelector.getPredictionDataQuery(fields, datasetId,datasetVersionId,  outcomeName);
        return getQueryResult(query);
    }

    /*
     * This method takes prediction story as an input and returns the wave query result of the distribution query
     *
     **/
    public WaveQueryResult getDataDistribution(Story story) {
        List<AbstractFieldConfiguration> fields = StorySelector.getStorySetupFields(story);
        String datasetId = StorySelector.getStoryDatasetId(story);
        String datasetVersionId = StorySelector.getStoryDatasetVersionId(story);
        String outcomeName = StorySelector.getStoryOutcomeName(story);

        // SAQLFormatter takes the outcome name before the dataset ids, the reverse of
        // PredictionSelector above; since all three are Strings, swapping them would still
        // compile.
        String query = SAQLFormatter.buildDistributionQuery(fields, outcomeName, datasetId, datasetVersionId);
        return getQueryResult(query);
    }

    /*
     * This method takes query in saql form as an input and returns the wave query result
     *
     **/
    public WaveQueryResult getQueryResult(String query) {

        String queryEndpoint = m_einsteinProviderConfig.getTcrmWaveQueryEndpoint();
        HashMap<String, Object> queryRequest = new HashMap<>();
        // The query text is the only field of the request body, sent as {"query":"<saql>"}.
        queryRequest.put("query", query);
        String queryJsonString = JsonUtils.getJsonStringFromObject(queryRequest);

        HttpHeaders headers = HttpUtil.getHeaders(m_accessToken);

        ResponseEntity<String> queryResult =
                m_tcrmClient.exchange(queryEndpoint,
                        HttpMethod.POST,
                        new HttpEntity < String >(queryJsonString, headers),
                        String.class);

        // Whichever method supplied the query, the response body is parsed the same way into
        // WaveQueryResult.
        WaveQueryResult result = JsonUtils.getObjectFromJson(queryResult.getBody(), WaveQueryResult.class);
        LOGGER.info("Successfully retrieved wave query result");

        return result;
    }
}
