package com.vallalor.maestro.vizportal.oAuthApi.entities;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * The tokens the server's OAuth token endpoint issues. Unknown keys are skipped. The XSRF token is
 * not part of that reply; the sign-in sets it next to the session it came with.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class VizportalTokenInfo {
    @JsonProperty("access_token")
    private String accessToken;
    @JsonProperty("refresh_token")
    private String refreshToken;
    /**
     * Kept as the text the server sent; the token manager parses it and falls back to its default
     * when it is missing or not a number.
     */
    @JsonProperty("expires_in")
    private String expiresInSeconds;
    @JsonProperty("xsrf_token")
    private String xsrfToken;

    public String getAccessToken() {
        return this.accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public String getRefreshToken() {
        return this.refreshToken;
    }

    public void setRefreshToken(String refreshToken) {
        this.refreshToken = refreshToken;
    }

    public String getExpiresInSeconds() {
        return this.expiresInSeconds;
    }

    public void setExpiresInSeconds(String expiresInSeconds) {
        this.expiresInSeconds = expiresInSeconds;
    }

    public String getXsrfToken() {
        return this.xsrfToken;
    }

    public void setXsrfToken(String xsrfToken) {
        this.xsrfToken = xsrfToken;
    }
}
