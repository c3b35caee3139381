/*
 * Wraps the "models" array of a response as a list of ImmutableModel; the list stays null, not
 * empty, when the key is missing.
 */
package com.vallalor.einsteinprovider.entities;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.List;

public class ModelsQueryResult implements Serializable {

    @JsonProperty("models")
    private List<ImmutableModel> m_models;

    public List<ImmutableModel> getModels() {
        return m_models;
    }

    public void setModels(List<ImmutableModel> models) {
        this.m_models = models;
    }
}
