/*
 * Read-only view of a named improvement and its ImprovementMessage list; with no setters, Jackson
 * fills both through the annotated private fields.
 */
package com.vallalor.einsteinprovider.entities;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

public class Improvement {
    @JsonProperty("name")
    private String m_name;

    @JsonProperty("messages")
    private List<ImprovementMessage> m_messages;

    public String getName() {
        return m_name;
    }

    public List<ImprovementMessage> getMessages() {
        return m_messages;
    }
}
