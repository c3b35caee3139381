/*
 * Maps the signed-in user object of getSessionInfo with Jackson. It holds the identity, display,
 * domain and language strings, a boxed domain id and one permission flag.
 */
package com.vallalor.maestro.vizportal.webClientApi.entities;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * The signed-in user in the getSessionInfo result. Unknown keys are skipped; missing ones stay null
 * (false for canWebEditFlow).
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class User {
    @JsonProperty("userId")
    private String userId;
    @JsonProperty("userName")
    private String userName;
    @JsonProperty("displayName")
    private String displayName;
    /**
     * Kept as the string the server sent; it is not parsed or checked as a URL here.
     */
    @JsonProperty("userImageUrl")
    private String userImageUrl;
    @JsonProperty("domainName")
    private String domainName;
    /**
     * Null when the server sends none; telemetry then reports 0.
     */
    @JsonProperty("domainId")
    private Integer domainId;
    /**
     * The legacy language code, such as "en" or "pt", that the text locale is mapped from.
     */
    @JsonProperty("language")
    private String language;
    /**
     * A separate key from language, and either one may be null on its own.
     */
    @JsonProperty("locale")
    private String locale;
    /**
     * A primitive boolean, so an absent key or a JSON null reads as false, the same as a denied
     * permission.
     */
    @JsonProperty("canWebEditFlow")
    private boolean canWebEditFlow;

    public String getUserId() {
        return this.userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return this.userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getDisplayName() {
        return this.displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public String getUserImageUrl() {
        return this.userImageUrl;
    }

    public void setUserImageUrl(String userImageUrl) {
        this.userImageUrl = userImageUrl;
    }

    public String getDomainName() {
        return this.domainName;
    }

    public void setDomainName(String domainName) {
        this.domainName = domainName;
    }

    /**
     * Returns the boxed value. Unboxing a null here throws NullPointerException, so map null to a
     * number first.
     */
    public Integer getDomainId() {
        return this.domainId;
    }

    public void setDomainId(Integer domainId) {
        this.domainId = domainId;
    }

    public String getLanguage() {
        return this.language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public String getLocale() {
        return this.locale;
    }

    public void setLocale(String locale) {
        this.locale = locale;
    }

    /**
     * Despite the get prefix on a boolean getter, Jackson still binds this to "canWebEditFlow",
     * matching the field's JsonProperty.
     */
    public boolean getCanWebEditFlow() {
        return this.canWebEditFlow;
    }

    public void setCanWebEditFlow(boolean canWebEditFlow) {
        this.canWebEditFlow = canWebEditFlow;
    }
}
