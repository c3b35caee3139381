/*
 * Immutable JSON request body with a single field, which Jackson fills through the annotated
 * constructor.
 */
package com.vallalor.loom.floweditor.resources.model.connections;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.vallalor.loom.floweditor.services.connections.CredentialsEmbeddingModeSetting;

/** Asks to publish a flow's connections with or without their credentials. */
public class SetConnectionsEmbeddingModeRequest {
    /**
     * Null when the JSON omits embeddingModeChoice; nothing here checks for that.
     */
    private final CredentialsEmbeddingModeSetting embeddingModeChoice;

    /**
     * With no setters, Jackson can fill the final field only through this creator.
     */
    @JsonCreator
    public SetConnectionsEmbeddingModeRequest(
            @JsonProperty("embeddingModeChoice") CredentialsEmbeddingModeSetting embeddingModeChoice) {
        this.embeddingModeChoice = embeddingModeChoice;
    }

    public CredentialsEmbeddingModeSetting getEmbeddingModeChoice() {
        return embeddingModeChoice;
    }
}
