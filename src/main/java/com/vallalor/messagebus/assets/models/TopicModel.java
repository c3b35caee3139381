package com.vallalor.messagebus.assets.models;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Collection;

/**
 * Represents information about a message bus topic.
 */
public final class TopicModel {

    // Properties
    @JsonProperty("name")
    private String m_name;

    /**
     * The explicit JSON names tie the config keys to these private m_-prefixed fields.
     */
    @JsonProperty("teamName")
    private String m_teamName;

    @JsonProperty("teamEmail")
    private String m_teamEmail;

    @JsonProperty("description")
    private String m_description;

    @JsonProperty("messageType")
    private String m_messageType;

    /**
     * Boxed, so a missing key leaves it null. isSiteAgnostic can then return null, and unboxing
     * that in a condition throws NullPointerException.
     */
    @JsonProperty("siteAgnostic")
    private Boolean m_siteAgnostic;

    /**
     * Null when the key is absent from the config, so check getScalingGroups for null before
     * iterating.
     */
    @JsonProperty("scalingGroups")
    private Collection<ScalingGroupModel> m_scalingGroups;

    /**
     * Name of the access policy object of the topic; null when the key is absent.
     */
    @JsonProperty("accessPolicy")
    private String m_accessPolicy;


    // default constructor used for deserialization
    public TopicModel() {
    }


    public TopicModel(String name,
                      String teamName,
                      String teamEmail,
                      String description,
                      String messageType,
                      Boolean siteAgnostic,
                      Collection<ScalingGroupModel> scalingGroups) {
        m_name = name;
        m_teamName = teamName;
        m_teamEmail = teamEmail;
        m_description = description;
        m_messageType = messageType;
        m_siteAgnostic = siteAgnostic;
        // The caller's collection is stored without copying, so later changes to it show through
        // getScalingGroups.
        m_scalingGroups = scalingGroups;
    }


    /**
     * Returns message topics name
     */
    public String getName() {
        return m_name;
    }


    /**
     * Returns name of team responsible for the message topic
     */
    public String getTeamName() {
        return m_teamName;
    }


    /**
     * Returns email address of team responsible for the message topic
     */
    public String getTeamEmail() {
        return m_teamEmail;
    }


    /**
     * Returns description of message topic
     */
    public String getDescription() {
        return m_description;
    }


    /**
     * Returns information about message payloads published to topic
     */
    public String getMessageType() {
        return m_messageType;
    }


    /**
     * Returns whether message topic requires tenant id information
     */
    public Boolean isSiteAgnostic() {
        return m_siteAgnostic;
    }


    /**
     * Returns collection of scaling groups which process messages from topic
     */
    public Collection<ScalingGroupModel> getScalingGroups() {
        return m_scalingGroups;
    }


    /**
     * Returns the name of the topic's access policy, or null
     */
    public String getAccessPolicy() {
        return m_accessPolicy;
    }
}
