/*
 * Jackson bean naming a user by id and name; both keys are read and written through the annotated
 * fields and accessors, and a null field is left out when serialized.
 */
package com.vallalor.einsteinprovider.entities;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/**
 * The user a response names as creator or last modifier.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
public class User implements Serializable {
    @JsonProperty("id")
    private String m_id;

    @JsonProperty("name")
    private String m_name;

    @JsonProperty("id")
    public String getId() { return m_id; }

    @JsonProperty("id")
    public void setId(String id) { m_id = id; }

    @JsonProperty("name")
    public String getName() { return m_name; }

    @JsonProperty("name")
    public void setName(String name) { m_name = name; }
}
