/*
 * Static helpers that prepare an outbound publish call. getRequestJson pretty-prints a request
 * model to JSON. getHttpHeadersForTcrm builds bearer-token headers that declare JSON content.
 * populatePublishToTcrmRequestModel fills an InsightsExternalDataModel from a PublishToTcrmModel
 * and already-encoded data, using the constants below. The class holds no state, so the three
 * methods are independent and can be called in any order.
 */
package com.vallalor.loom.tcrm.utils;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.vallalor.loom.lang.api.publishmodel.PublishToThirdPartyRequestModel;
import com.vallalor.loom.lang.api.publishmodel.tcrm.InsightsExternalDataModel;
import com.vallalor.loom.lang.api.publishmodel.tcrm.PublishToTcrmModel;

import org.apache.commons.lang3.StringUtils;
import org.springframework.http.HttpHeaders;
import org.springframework.http.MediaType;

public class TcrmIntegrationUtils {

    public static final String TCRM_FILE_FORMAT = "Csv";
    public static final String TCRM_DEFAULT_FOLDER = "SharedApp";
    public static final String TCRM_CONTENT_TYPE = "application/json";
    public static final String TCRM_OVERWRITE_OPERATION = "Overwrite";
    public static final String TCRM_ACTION_NONE = "none";

    /**
     * A new ObjectMapper is built on every call, so no mapper settings are shared between calls.
     * The output is indented rather than compact, and serialization errors propagate as
     * JsonProcessingException.
     */
    public static String getRequestJson(PublishToThirdPartyRequestModel publishToThirdPartyRequestModel) throws JsonProcessingException {
        ObjectMapper objectMapper = new ObjectMapper();
        String requestJson = objectMapper.writerWithDefaultPrettyPrinter().writeValueAsString(publishToThirdPartyRequestModel);
        return requestJson;
    }

    public static HttpHeaders getHttpHeadersForTcrm(String authToken) {
        HttpHeaders headers = new HttpHeaders();
        headers.set(HttpHeaders.ACCEPT, MediaType.ALL_VALUE);
        // The token is appended as given; a null token becomes the text "Bearer null" through
        // string concatenation.
        headers.set(HttpHeaders.AUTHORIZATION, "Bearer " + authToken);
        headers.set(HttpHeaders.CONTENT_TYPE, TCRM_CONTENT_TYPE);
        return headers;
    }

    public static InsightsExternalDataModel populatePublishToTcrmRequestModel(PublishToTcrmModel publishToTcrmModel, String encodedData) {

        InsightsExternalDataModel publishToTcrmRequestModel = new InsightsExternalDataModel();
        publishToTcrmRequestModel.setFormat(TCRM_FILE_FORMAT);
        // The dataset name is copied without checks, so null passes through unchanged.
        publishToTcrmRequestModel.setEdgemartAlias(publishToTcrmModel.getDatasetName());
        // A null or "" folder name falls back to "SharedApp", while "Reports" is kept.
        // Whitespace-only "  " counts as not empty, so it is kept too.
        publishToTcrmRequestModel.setEdgemartContainer(StringUtils.isNotEmpty(publishToTcrmModel.getFolderName()) ? publishToTcrmModel.getFolderName() : TCRM_DEFAULT_FOLDER);
        publishToTcrmRequestModel.setOperation(TCRM_OVERWRITE_OPERATION);
        publishToTcrmRequestModel.setAction(TCRM_ACTION_NONE);
        // The encoded data is stored unchanged, so any encoding must already have been done by the
        // caller.
        publishToTcrmRequestModel.setMetadataJson(encodedData);
        return publishToTcrmRequestModel;
    }
}
