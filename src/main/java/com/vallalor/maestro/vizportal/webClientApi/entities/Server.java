/*
 * Maps the server settings object of getSessionInfo with Jackson. The credential, OAuth and flow
 * flags are primitive booleans, so an absent key leaves them false. The two flow allow lists and
 * the OAuth settings are lists that stay null when their key is absent. The getters use the get
 * prefix even for booleans, which Jackson accepts, so the property names match the JSON keys.
 */
package com.vallalor.maestro.vizportal.webClientApi.entities;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;
import java.util.Map;

/**
 * The server's settings in the getSessionInfo result. Unknown keys are skipped; a missing boolean
 * reads as false and a missing list as null.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class Server {
    // The "oAuth..." keys are named on the accessors too: Jackson would otherwise also derive
    // "oauth..." names from them.
    @JsonProperty("embeddedCredentialsEnabled")
    private boolean embeddedCredentialsEnabled;
    /**
     * Under Jackson's default settings, a JSON null here also reads as false instead of failing
     * the mapping.
     */
    @JsonProperty("savedCredentialsEnabled")
    private boolean savedCredentialsEnabled;
    @JsonProperty("oAuthGoogleEnabled")
    private boolean oAuthGoogleEnabled;
    /**
     * Like the Google flag, this field is named on its accessors as well, so field, getter and
     * setter all bind to the one "oAuthSalesforceEnabled" key.
     */
    @JsonProperty("oAuthSalesforceEnabled")
    private boolean oAuthSalesforceEnabled;
    /**
     * The paths flow inputs and outputs may read from and write to.
     */
    @JsonProperty("flowInputNodeAllowList")
    private List<String> flowInputNodeAllowList;
    /**
     * Same form as the input list: null when the key is absent, otherwise the path strings in the
     * order the server sent them.
     */
    @JsonProperty("flowOutputNodeAllowList")
    private List<String> flowOutputNodeAllowList;
    /**
     * A primitive, so an absent key reads as false.
     */
    @JsonProperty("flowShowAllowedPathsEnabled")
    private boolean flowShowAllowedPathsEnabled;
    /**
     * Each OAuth setting is kept as the JSON object the server sent.
     */
    @JsonProperty("oAuthSettings")
    private List<Map<String, Object>> oAuthSettings;

    public boolean getEmbeddedCredentialsEnabled() {
        return this.embeddedCredentialsEnabled;
    }

    public void setEmbeddedCredentialsEnabled(boolean embeddedCredentialsEnabled) {
        this.embeddedCredentialsEnabled = embeddedCredentialsEnabled;
    }

    public boolean getSavedCredentialsEnabled() {
        return this.savedCredentialsEnabled;
    }

    public void setSavedCredentialsEnabled(boolean savedCredentialsEnabled) {
        this.savedCredentialsEnabled = savedCredentialsEnabled;
    }

    @JsonProperty("oAuthGoogleEnabled")
    public boolean getOAuthGoogleEnabled() {
        return this.oAuthGoogleEnabled;
    }

    @JsonProperty("oAuthGoogleEnabled")
    public void setOAuthGoogleEnabled(boolean oAuthGoogleEnabled) {
        this.oAuthGoogleEnabled = oAuthGoogleEnabled;
    }

    @JsonProperty("oAuthSalesforceEnabled")
    public boolean getOAuthSalesforceEnabled() {
        return this.oAuthSalesforceEnabled;
    }

    @JsonProperty("oAuthSalesforceEnabled")
    public void setOAuthSalesforceEnabled(boolean oAuthSalesforceEnabled) {
        this.oAuthSalesforceEnabled = oAuthSalesforceEnabled;
    }

    /**
     * Returns the stored list itself. Null means the server sent no list, which is not the same as
     * an empty list.
     */
    public List<String> getFlowInputNodeAllowList() {
        return this.flowInputNodeAllowList;
    }

    public void setFlowInputNodeAllowList(List<String> flowInputNodeAllowList) {
        this.flowInputNodeAllowList = flowInputNodeAllowList;
    }

    public List<String> getFlowOutputNodeAllowList() {
        return this.flowOutputNodeAllowList;
    }

    public void setFlowOutputNodeAllowList(List<String> flowOutputNodeAllowList) {
        this.flowOutputNodeAllowList = flowOutputNodeAllowList;
    }

    public boolean getFlowShowAllowedPathsEnabled() {
        return this.flowShowAllowedPathsEnabled;
    }

    public void setFlowShowAllowedPathsEnabled(boolean flowShowAllowedPathsEnabled) {
        this.flowShowAllowedPathsEnabled = flowShowAllowedPathsEnabled;
    }

    /**
     * Returns the list Jackson built, not a copy, so changes made through it alter this object.
     * Nested values have Jackson's default types: maps for objects, lists for arrays, and String,
     * Integer, Boolean and similar types for scalars.
     */
    @JsonProperty("oAuthSettings")
    public List<Map<String, Object>> getOAuthSettings() {
        return this.oAuthSettings;
    }

    @JsonProperty("oAuthSettings")
    public void setOAuthSettings(List<Map<String, Object>> oAuthSettings) {
        this.oAuthSettings = oAuthSettings;
    }
}
