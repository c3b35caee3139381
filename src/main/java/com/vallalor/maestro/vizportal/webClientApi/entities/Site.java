/*
 * Carries a site's details decoded from JSON by Jackson, with the nested settings object bound
 * through the Settings class. Unknown properties are ignored, so extra fields in the payload cause
 * no errors. A string or the settings object missing from the input stays null, and a missing flag
 * stays false.
 */
package com.vallalor.maestro.vizportal.webClientApi.entities;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class Site {
    /**
     * Each key equals its field name, so the annotations keep the JSON names fixed even if a field
     * or accessor is renamed.
     */
    @JsonProperty("luid")
    private String luid;
    @JsonProperty("role")
    private String role;
    @JsonProperty("name")
    private String name;
    @JsonProperty("urlName")
    private String urlName;
    @JsonProperty("flowsOnSiteEnabled")
    private boolean flowsOnSiteEnabled;
    @JsonProperty("nlsemanticsServiceCustomDataRoleEnabled")
    private boolean nlsemanticsServiceCustomDataRoleEnabled;
    @JsonProperty("flowAutoSaveEnabled")
    private boolean flowAutoSaveEnabled;
    @JsonProperty("logoutEnabled")
    private boolean logoutEnabled;
    /**
     * Stays null when the settings key is absent, so callers need a null check before reading its
     * flags.
     */
    @JsonProperty("settings")
    private Settings settings;

    public String getLuid() {
        return this.luid;
    }

    public void setLuid(String luid) {
        this.luid = luid;
    }

    public String getRole() {
        return this.role;
    }

    public void setRole(String role) {
        this.role = role;
    }

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUrlName() {
        return this.urlName;
    }

    public void setUrlName(String urlName) {
        this.urlName = urlName;
    }

    public boolean getFlowsOnSiteEnabled() {
        return this.flowsOnSiteEnabled;
    }

    public void setFlowsOnSiteEnabled(boolean flowsOnSiteEnabled) {
        this.flowsOnSiteEnabled = flowsOnSiteEnabled;
    }

    public boolean getNlsemanticsServiceCustomDataRoleEnabled() {
        return this.nlsemanticsServiceCustomDataRoleEnabled;
    }

    public void setNlsemanticsServiceCustomDataRoleEnabled(boolean nlsemanticsServiceCustomDataRoleEnabled) {
        this.nlsemanticsServiceCustomDataRoleEnabled = nlsemanticsServiceCustomDataRoleEnabled;
    }

    public void setFlowAutoSaveEnabled(boolean flowAutoSaveEnabled) {
        this.flowAutoSaveEnabled = flowAutoSaveEnabled;
    }

    public boolean getFlowAutoSaveEnabled() {
        return this.flowAutoSaveEnabled;
    }

    /**
     * Uses the is prefix unlike the other boolean getters, but Jackson still ties it to the
     * annotated logoutEnabled field, so the JSON name is unchanged.
     */
    public boolean isLogoutEnabled() {
        return this.logoutEnabled;
    }

    public void setLogoutEnabled(boolean logoutEnabled) {
        this.logoutEnabled = logoutEnabled;
    }

    public void setSettings(Settings settings) {
        this.settings = settings;
    }

    public Settings getSettings() {
        return this.settings;
    }
}
