package com.vallalor.loom.rest.api.loomDocValidation;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.vallalor.loom.rest.api.Error;

/** The validation's result, or the error that stopped it (one of the two is null). */
public class LoomDocValidationResponse {
    @JsonProperty("response")
    public final LoomDocValidationResult response;
    @JsonProperty("loomError")
    public final Error loomError;

    public LoomDocValidationResponse(LoomDocValidationResult response, Error loomError) {
        this.response = response;
        this.loomError = loomError;
    }
}
