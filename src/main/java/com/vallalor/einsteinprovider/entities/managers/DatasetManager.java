/*
 * Looks up a dataset by name with an authenticated GET to an endpoint built from that name, and
 * binds the JSON reply to Dataset. The token is fixed when the manager is built.
 */
package com.vallalor.einsteinprovider.entities.managers;

import com.vallalor.einsteinprovider.configuration.EinsteinProviderConfig;
import com.vallalor.einsteinprovider.entities.Dataset;
import com.vallalor.einsteinprovider.utils.HttpUtil;
import com.vallalor.einsteinprovider.utils.JsonUtils;

import java.util.HashMap;

import org.springframework.http.HttpEntity;
import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpMethod;
import org.springframework.http.ResponseEntity;
import org.springframework.web.client.RestTemplate;

public class DatasetManager {
    private String m_accessToken;
    private RestTemplate m_tcrmClient;
    private EinsteinProviderConfig m_einsteinProviderConfig;

    public DatasetManager (String accessToken, RestTemplate tcrmClient, EinsteinProviderConfig config) {
        m_accessToken = accessToken;
        m_tcrmClient = tcrmClient;
        m_einsteinProviderConfig = config;
    }

    public Dataset getDataset (String dataSetName) {
        // An empty map is serialized and sent as the body of the GET. No lookup parameters travel
        // in it.
        HashMap<String, Object> dataSetRequest = new HashMap<>();
        String dataSetJsonString = JsonUtils.getJsonStringFromObject(dataSetRequest);

        HttpHeaders headers = HttpUtil.getHeaders(m_accessToken);

        // The dataset name goes only into the URL the configuration builds. Any HTTP error status
        // propagates from RestTemplate to the caller.
        ResponseEntity<String> dataSetResponse = m_tcrmClient.exchange(m_einsteinProviderConfig.getDatasetNameEndPoint(dataSetName), HttpMethod.GET, new HttpEntity<>(dataSetJsonString, headers), String.class);
        String dataSetResponseBody = dataSetResponse.getBody();
        // The reply body is bound as a whole, with no proxy "Body" unwrapping.
        Dataset dataset = JsonUtils.getObjectFromJson(dataSetResponseBody, Dataset.class);

        return dataset;
    }
}
