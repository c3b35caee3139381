package com.vallalor.loom.rest.api.nodeValidation;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.vallalor.loom.rest.api.Error;

/** The step's validation result, or the error that stopped the validation (one of the two is null). */
public class NodeValidationResponse {
    @JsonProperty("response")
    public final NodeValidationResult response;
    @JsonProperty("loomError")
    public final Error loomError;

    public NodeValidationResponse(NodeValidationResult response, Error loomError) {
        this.response = response;
        this.loomError = loomError;
    }
}
