/*
 * Holds one result URL under the JSON field publishResultUrl, fixed by the annotated constructor
 * that Jackson also reads with.
 */
package com.vallalor.loom.rest.vizportal;

import com.fasterxml.jackson.annotation.JsonProperty;

public class PublishFlowResponse {
    @JsonProperty
    private final String publishResultUrl;

    public PublishFlowResponse(@JsonProperty("publishResultUrl") String publishResultUrl) {
        this.publishResultUrl = publishResultUrl;
    }

    public String getPublishResultUrl() {
        return publishResultUrl;
    }
}
