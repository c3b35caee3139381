package com.vallalor.einsteinprovider.entities.auth;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * The answer of the OAuth token request: the token, and the identity URL of the user it was
 * issued to.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class AuthResponse {
    @JsonProperty("access_token")
    private String m_accessToken;

    @JsonProperty("id")
    private String m_id;

    @JsonProperty("instance_url")
    private String m_instanceUrl;

    public String getAccessToken() { return m_accessToken; }

    public void setAccessToken(String accessToken) { m_accessToken = accessToken; }

    public String getId() { return m_id; }

    public void setId(String id) { m_id = id; }

    public String getInstanceUrl() { return m_instanceUrl; }

    public void setInstanceUrl(String instanceUrl) { m_instanceUrl = instanceUrl; }
}
