/*
 * Jackson-bound session info reply that maps only its "result" property and ignores every other
 * property in the JSON.
 */
package com.vallalor.loom.vizportal.webClientApi.entities;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.vallalor.maestro.vizportal.webClientApi.entities.SessionInfoResult;

@JsonIgnoreProperties(ignoreUnknown = true)
public class SessionInfoResponse {
    @JsonProperty("result")
    private SessionInfoResult result;

    public SessionInfoResult getResult() {
        return result;
    }

    public void setResult(SessionInfoResult result) {
        this.result = result;
    }

}
