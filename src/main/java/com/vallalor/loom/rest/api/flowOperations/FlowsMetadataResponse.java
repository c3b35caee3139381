package com.vallalor.loom.rest.api.flowOperations;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.google.common.collect.ListMultimap;
import com.vallalor.loom.rest.api.ErrorInfo;

import java.util.Collection;
import java.util.Map;

/**
 * The flows of a document (each output step with the steps that lead to it), and the errors met
 * while working them out.
 */
public class FlowsMetadataResponse {
    @JsonProperty("flowsMetadata")
    private Map<String, Collection<String>> flowsMetadata;
    @JsonProperty("errorInfo")
    private ErrorInfo errorInfo;

    public Map<String, Collection<String>> getFlowsMetadata() {
        return flowsMetadata;
    }

    public void setFlowsMetadata(ListMultimap<String, String> flowsMetadata) {
        this.flowsMetadata = flowsMetadata.asMap();
    }

    public ErrorInfo getErrorInfo() {
        return errorInfo;
    }

    public void setErrorInfo(ErrorInfo errorInfo) {
        this.errorInfo = errorInfo;
    }
}
