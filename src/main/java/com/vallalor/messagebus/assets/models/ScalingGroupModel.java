package com.vallalor.messagebus.assets.models;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Information about a group of client instances which cooperatively process
 * data from one or more topics.
 */
public final class ScalingGroupModel {

    // Properties
    @JsonProperty("name")
    private String m_name;

    @JsonProperty("teamName")
    private String m_teamName;

    @JsonProperty("teamEmail")
    private String m_teamEmail;

    /**
     * Kept as the raw config text. Nothing here parses or range-checks it, so callers must convert
     * it to a number and handle bad input.
     */
    @JsonProperty("sessionTimeoutSeconds")
    private String m_sessionTimeoutSeconds;

    /**
     * Name of the access policy object of the scaling group's queue; null when the key is absent.
     */
    @JsonProperty("accessPolicy")
    private String m_accessPolicy;


    // default constructor used for deserialization
    public ScalingGroupModel() {
    }


    /**
     * No argument is checked. Nulls are stored and returned by the getters as given.
     */
    public ScalingGroupModel(String name,
                             String teamName,
                             String teamEmail,
                             String sessionTimeoutSeconds) {
        m_name = name;
        m_teamName = teamName;
        m_teamEmail = teamEmail;
        m_sessionTimeoutSeconds = sessionTimeoutSeconds;
    }


    /**
     * Returns scaling groups name
     */
    public String getName() {
        return m_name;
    }


    /**
     * Returns name of team responsible for scaling group
     */
    public String getTeamName() {
        return m_teamName;
    }


    /**
     * Returns email address of team responsible for scaling group
     */
    public String getTeamEmail() {
        return m_teamEmail;
    }


    /**
     * Returns the client heartbeat timeout
     */
    public String getSessionTimeoutSeconds() {
        return m_sessionTimeoutSeconds;
    }


    /**
     * Returns the name of the scaling group's access policy, or null
     */
    public String getAccessPolicy() {
        return m_accessPolicy;
    }
}
