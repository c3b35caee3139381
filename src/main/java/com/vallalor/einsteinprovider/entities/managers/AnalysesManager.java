/*
 * Fetches and updates analysis results for a run through the platform's endpoints, using the
 * access token fixed at construction for every request. Most calls go through a proxy URL: the
 * request body is an envelope holding the real endpoint URL and body under "payload", and the
 * reply wraps the real result under "Body". getAnalyses chains three requests: a setup request for
 * the dataset, an analyses request that reuses the setup's outcome and fields, and a direct GET
 * for the input profile, which is attached to the result.
 */
package com.vallalor.einsteinprovider.entities.managers;

import com.fasterxml.jackson.databind.JsonNode;
import com.vallalor.einsteinprovider.configuration.EinsteinProviderConfig;
import com.vallalor.einsteinprovider.entities.Analyses;
import com.vallalor.einsteinprovider.entities.AnalysesInputProfile;
import com.vallalor.einsteinprovider.entities.Story;
import com.vallalor.einsteinprovider.utils.HttpUtil;
import com.vallalor.einsteinprovider.utils.JsonUtils;

import java.util.HashMap;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpMethod;
import org.springframework.http.ResponseEntity;
import org.springframework.web.client.RestTemplate;

public class AnalysesManager {

    private static final Logger LOGGER = LoggerFactory.getLogger(AnalysesManager.class);
    private String m_accessToken;
    private RestTemplate m_tcrmClient;
    private EinsteinProviderConfig m_einsteinProviderConfig;

    /**
     * The token is stored as given and never refreshed, so an expired token makes every later call
     * fail.
     */
    public AnalysesManager(String accessToken, RestTemplate tcrmClient, EinsteinProviderConfig config) {
        m_accessToken = accessToken;
        m_tcrmClient = tcrmClient;
        m_einsteinProviderConfig = config;
    }

    public Analyses getAnalyses(Story story, String runId) {
        // The story must have an input carrying both a dataset and a dataset version, otherwise
        // this throws a NullPointerException.
        String dataSetId = story.getInput().getDataset().getId();
        String dataSetVersionId = story.getInput().getDatasetVersion().getId();

        HashMap<String, Object> setupPayload = new HashMap<>();
        // The configured template's format specifiers are filled with the dataset id and then the
        // version id, in that order.
        setupPayload.put("url", String.format(m_einsteinProviderConfig.getTcrmSetUpEndPoint(), dataSetId, dataSetVersionId));
        setupPayload.put("body", new HashMap<>());
        HashMap<String, Object> setupRequest = new HashMap<>();
        setupRequest.put("payload", setupPayload);
        String setupJsonString = JsonUtils.getJsonStringFromObject(setupRequest);

        HttpHeaders headers = HttpUtil.getHeaders(m_accessToken);
        // Posts the envelope {"payload":{"url":..., "body":{}}} to the proxy rather than calling
        // the setup endpoint directly.
        ResponseEntity<String> setupResponse = m_tcrmClient.exchange(m_einsteinProviderConfig.getTcrmProxyURL(), HttpMethod.POST, new HttpEntity<>(setupJsonString, headers), String.class);
        JsonNode setupResult = JsonUtils.getObjectFromJson(setupResponse.getBody(), JsonNode.class);

        // The proxy reply must contain a "Body" object, since get returns null for a missing key.
        // outcome or fields may themselves be null and are passed on as-is.
        JsonNode outcome = setupResult.get("Body").get("outcome");
        JsonNode fields = setupResult.get("Body").get("fields");

        HashMap<String, Object> analysisConfiguration = new HashMap<>();
        analysisConfiguration.put("modelConfiguration", new HashMap<>());
        analysisConfiguration.put("overrides", new HashMap<>());
        analysisConfiguration.put("outcome", outcome);
        analysisConfiguration.put("fields", fields);

        HashMap<String, Object> analysesBody = new HashMap<>();
        analysesBody.put("analysisConfiguration", analysisConfiguration);
        // These four options are sent as empty strings rather than left out.
        analysesBody.put("insightsOffset", "");
        analysesBody.put("insightsLimit", "");
        analysesBody.put("foldInsights", "");
        analysesBody.put("includeRegularFields", "");

        HashMap<String, Object> analysesPayload = new HashMap<>();
        analysesPayload.put("url", m_einsteinProviderConfig.getTcrmAnalysisEndPoint(runId));
        analysesPayload.put("body", analysesBody);
        HashMap<String, Object> analysesRequest = new HashMap<>();
        analysesRequest.put("payload", analysesPayload);
        // Unlike the setup request, this envelope also carries the run id as analysisId beside the
        // payload.
        analysesRequest.put("analysisId", runId);

        String analysesJsonString = JsonUtils.getJsonStringFromObject(analysesRequest);

        ResponseEntity<String> analysesResponse = m_tcrmClient.exchange(m_einsteinProviderConfig.getTcrmProxyURL(), HttpMethod.POST, new HttpEntity<>(analysesJsonString, headers), String.class);
        JsonNode analysesResult = JsonUtils.getObjectFromJson(analysesResponse.getBody(), JsonNode.class);

        // Body is serialized back to a string and parsed into Analyses, so unknown-property
        // handling follows JsonUtils' mapper.
        String json = JsonUtils.getJsonStringFromObject(analysesResult.get("Body"));
        Analyses analyses = JsonUtils.getObjectFromJson(json, Analyses.class);
        // A third request, so one getAnalyses call makes three HTTP calls in all.
        AnalysesInputProfile inputProfile = getAnalysesInputProfile(runId);
        analyses.setInputProfile(inputProfile);

        LOGGER.info("Successfully retrieved results");

        return analyses;
    }

    public AnalysesInputProfile getAnalysesInputProfile (String runId) {
        String inputProfileEndpoint = m_einsteinProviderConfig.getTcrmInputProfileUrl(runId);

        HttpHeaders headers = HttpUtil.getHeaders(m_accessToken);

        // A plain GET to the input-profile URL, not through the proxy, so the reply is bound
        // directly with no "Body" unwrapping.
        ResponseEntity<String> inputProfileResponse = m_tcrmClient.exchange(inputProfileEndpoint, HttpMethod.GET, new HttpEntity<>(headers), String.class);
        AnalysesInputProfile inputProfile = JsonUtils.getObjectFromJson(inputProfileResponse.getBody(), AnalysesInputProfile.class);

        LOGGER.info("Successfully retrieved analyses input profile");

        return inputProfile;
    }

    public Story patchAnalyses(String runId, Map<String, Object> requestParams) {
        // PATCH goes straight to the analyses URL for the run, without the proxy envelope.
        // requestParams is serialized as the whole body.
        String analysesUrl = m_einsteinProviderConfig.getTcrmAnalysesUrl(runId);
        String analysesJsonString = JsonUtils.getJsonStringFromObject(requestParams);

        HttpHeaders headers = HttpUtil.getHeaders(m_accessToken);

        ResponseEntity<String> storyResponse = m_tcrmClient.exchange(analysesUrl, HttpMethod.PATCH, new HttpEntity<>(analysesJsonString, headers), String.class);
        // The PATCH reply is read as a Story, not as Analyses.
        Story storyResult = JsonUtils.getObjectFromJson(storyResponse.getBody(), Story.class);

        LOGGER.info("Successfully patch analyses for {}", runId);

        return storyResult;
    }

}
