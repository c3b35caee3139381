package com.vallalor.loom.adp;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Map;

/** The state of the augmented data prep (suggestion) analysis of a flow run, per output step. */
public class AdpStatus {
    @JsonProperty("suggestionsByNodeId")
    public final Map<String, Object> suggestionsByNodeId;

    public AdpStatus(@JsonProperty("suggestionsByNodeId") Map<String, Object> suggestionsByNodeId) {
        this.suggestionsByNodeId = suggestionsByNodeId;
    }
}
