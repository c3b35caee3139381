/*
 * Jackson bean for a deployed model: id, name, label, status, a sort order and a string-to-string
 * map describing the model, each read and written under the key on its annotation. Null fields are
 * omitted on write, so an object filled through only some setters sends only those keys.
 */
package com.vallalor.einsteinprovider.entities;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.Map;

/**
 * A model deployed to a prediction definition, as sent and as answered.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
public class DeployedModel implements Serializable {
    @JsonProperty("id")
    private String m_id;

    @JsonProperty("name")
    private String m_name;

    @JsonProperty("label")
    private String m_label;

    @JsonProperty("status")
    private String m_status;

    /**
     * Boxed so that an unset sort order stays null and is left out of the JSON instead of being
     * written as 0.
     */
    @JsonProperty("sortOrder")
    private Integer m_sortOrder;

    /**
     * The getter and setter pass this map reference itself, so a caller changing the returned map
     * changes this object.
     */
    @JsonProperty("model")
    private Map<String, String> m_model;

    @JsonProperty("id")
    public String getId() { return m_id; }

    @JsonProperty("id")
    public void setId(String id) { m_id = id; }

    @JsonProperty("name")
    public String getName() { return m_name; }

    @JsonProperty("name")
    public void setName(String name) { m_name = name; }

    @JsonProperty("label")
    public String getLabel() { return m_label; }

    @JsonProperty("label")
    public void setLabel(String label) { m_label = label; }

    @JsonProperty("status")
    public String getStatus() { return m_status; }

    @JsonProperty("status")
    public void setStatus(String status) { m_status = status; }

    @JsonProperty("sortOrder")
    public Integer getSortOrder() { return m_sortOrder; }

    @JsonProperty("sortOrder")
    public void setSortOrder(Integer sortOrder) { m_sortOrder = sortOrder; }

    @JsonProperty("model")
    public Map<String, String> getModel() { return m_model; }

    @JsonProperty("model")
    public void setModel(Map<String, String> model) { m_model = model; }
}
