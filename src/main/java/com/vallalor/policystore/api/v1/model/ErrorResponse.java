package com.vallalor.policystore.api.v1.model;

import com.fasterxml.jackson.annotation.JsonProperty;

/** The body of an error answer: the HTTP status code and what went wrong. */
public class ErrorResponse {
    @JsonProperty("code")
    private Integer code;

    @JsonProperty("message")
    private String message;

    public ErrorResponse() {
    }

    public ErrorResponse(Integer code, String message) {
        this.code = code;
        this.message = message;
    }
}
