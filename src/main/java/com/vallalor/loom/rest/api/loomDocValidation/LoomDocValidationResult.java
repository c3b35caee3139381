package com.vallalor.loom.rest.api.loomDocValidation;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.vallalor.loom.nativeapi.presmodels.ConnectToServerResultPresModel;
import com.vallalor.loom.rest.api.ErrorInfo;
import com.vallalor.loom.rest.api.schema.FullFlowMetadata;

import java.util.Map;

/**
 * What validating a flow document found: how each connection connected, the errors of the flow
 * and its steps, the flow's metadata, and the output files a run would overwrite.
 */
public class LoomDocValidationResult {
    @JsonProperty("connectResults")
    public final Map<String, ConnectToServerResultPresModel> connectResults;
    @JsonProperty("errorInfo")
    public final ErrorInfo errorInfo;
    @JsonProperty("fullFlowMetadata")
    public final FullFlowMetadata fullFlowMetadata;
    @JsonProperty("outputOverwriteStatus")
    public final Map<String, String> outputOverwriteStatus;

    public LoomDocValidationResult(Map<String, ConnectToServerResultPresModel> connectResults, ErrorInfo errorInfo,
                                   FullFlowMetadata fullFlowMetadata, Map<String, String> outputOverwriteStatus) {
        this.connectResults = connectResults;
        this.errorInfo = errorInfo;
        this.fullFlowMetadata = fullFlowMetadata;
        this.outputOverwriteStatus = outputOverwriteStatus;
    }
}
