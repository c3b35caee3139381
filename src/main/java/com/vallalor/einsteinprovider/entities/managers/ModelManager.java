/*
 * Reads model information for a run: the model list via a direct GET, and coefficients and
 * residuals via POSTs to the proxy URL. Each proxy request wraps the target endpoint in the
 * envelope {"payload":{"url":..., "body":{}}, "analysisId": runId}, and the result is taken from
 * the reply's "Body" node. Every request uses the access token fixed at construction.
 */
package com.vallalor.einsteinprovider.entities.managers;

import com.fasterxml.jackson.databind.JsonNode;
import com.vallalor.einsteinprovider.configuration.EinsteinProviderConfig;
import com.vallalor.einsteinprovider.entities.ImmutableModel;
import com.vallalor.einsteinprovider.entities.ModelCoefficient;
import com.vallalor.einsteinprovider.entities.ModelResiduals;
import com.vallalor.einsteinprovider.entities.ModelsQueryResult;
import com.vallalor.einsteinprovider.utils.HttpUtil;
import com.vallalor.einsteinprovider.utils.JsonUtils;

import java.util.HashMap;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpMethod;
import org.springframework.http.ResponseEntity;
import org.springframework.web.client.RestTemplate;

public class ModelManager {
    private static final Logger LOGGER = LoggerFactory.getLogger(ModelManager.class);
    private String m_accessToken;
    private RestTemplate m_tcrmClient;
    private EinsteinProviderConfig m_einsteinProviderConfig;

    public ModelManager (String accessToken, RestTemplate tcrmClient, EinsteinProviderConfig config) {
        m_accessToken = accessToken;
        m_tcrmClient = tcrmClient;
        m_einsteinProviderConfig = config;
    }

    /**
     * Asks for the models recorded in the run's history and returns the list from the parsed
     * result.
     */
    public List<ImmutableModel> getModels (String runId) {
        String modelsEndpoint = m_einsteinProviderConfig.getTcrmModelsStoryHistoryIdURL(runId);

        HttpHeaders headers = HttpUtil.getHeaders(m_accessToken);

        ResponseEntity<String> modelsResponse = m_tcrmClient.exchange(modelsEndpoint, HttpMethod.GET, new HttpEntity<>(headers), String.class);
        ModelsQueryResult result = JsonUtils.getObjectFromJson(modelsResponse.getBody(), ModelsQueryResult.class);

        LOGGER.info("Successfully retrieved models");

        // The list is returned as parsed, in the server's order. getModelId relies on that order.
        return result.getModels();
    }

    public ModelCoefficient getModelCoefficients (String runId) {
        // The run id fills the configured coefficient endpoint template. The same run id is also
        // sent as analysisId in the envelope.
        String coefficientsPayloadUrl = String.format(m_einsteinProviderConfig.getTcrmCoefficientEndpoint(), runId);
        String jsonString = getProxyRequestPayloadString(coefficientsPayloadUrl, runId);

        HttpHeaders headers = HttpUtil.getHeaders(m_accessToken);
        ResponseEntity<String> response = m_tcrmClient.exchange(m_einsteinProviderConfig.getTcrmProxyURL(), HttpMethod.POST, new HttpEntity<>(jsonString, headers), String.class);
        JsonNode coefficientResult = JsonUtils.getObjectFromJson(response.getBody(), JsonNode.class);

        // Body is converted straight from the tree, with no string round trip. A reply without
        // Body gives a null node, and convertValue returns null for it.
        ModelCoefficient result = JsonUtils.getObjectMapper().convertValue(coefficientResult.get("Body"), ModelCoefficient.class);

        LOGGER.info("Successfully retrieved coefficients");

        return result;
    }

    public ModelResiduals getModelResiduals (String runId) {
        // Built the same way as the coefficient request, differing only in the endpoint template.
        String residualsPayloadUrl = String.format(m_einsteinProviderConfig.getTcrmResidualEndpoint(), runId);
        String jsonString = getProxyRequestPayloadString(residualsPayloadUrl, runId);

        HttpHeaders headers = HttpUtil.getHeaders(m_accessToken);
        ResponseEntity<String> response = m_tcrmClient.exchange(m_einsteinProviderConfig.getTcrmProxyURL(), HttpMethod.POST, new HttpEntity<>(jsonString, headers), String.class);
        JsonNode residualsResult = JsonUtils.getObjectFromJson(response.getBody(), JsonNode.class);

        // The same Body unwrapping as for coefficients, so a missing Body also yields null here.
        ModelResiduals result = JsonUtils.getObjectMapper().convertValue(residualsResult.get("Body"), ModelResiduals.class);

        LOGGER.info("Successfully retrieved residuals");

        return result;
    }

    /**
     * Picks the first model the server lists, for example the id of element 0 when two models come
     * back. An empty list gives null, and each call makes a fresh request.
     */
    public String getModelId (String runId) {
        List<ImmutableModel> aiModelList = getModels(runId);
        if (aiModelList.size() > 0) {
            return aiModelList.get(0).getId();
        } else {
            return null;
        }
    }

    /**
     * Builds the proxy envelope shared by the coefficient and residual requests. Each map is an
     * anonymous HashMap subclass filled in its initializer block, and it serializes as an ordinary
     * map.
     */
    private String getProxyRequestPayloadString(String url, String runId) {
        HashMap<String, Object> payload = new HashMap<>() {
            {
                put("url", url);
                // The inner body is always an empty map, so the endpoint is chosen by the URL
                // alone.
                put("body", new HashMap<>());
            }
        };
        HashMap<String, Object> request = new HashMap<>() {
            {
                put("payload", payload);
                put("analysisId", runId);
            }
        };
        return JsonUtils.getJsonStringFromObject(request);
    }

}
