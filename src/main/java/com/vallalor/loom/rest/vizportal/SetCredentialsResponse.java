/*
 * Mutable response that describes the signed-in site and user and carries a set of capability
 * switches; Jackson serializes it to JSON. Every field has @JsonProperty, so each field, including
 * one with no getter, is written under its own name. A new instance starts with all strings null
 * and all booleans false until the setters run.
 */
package com.vallalor.loom.rest.vizportal;

import com.fasterxml.jackson.annotation.JsonProperty;

import javax.annotation.Nonnull;

public class SetCredentialsResponse {

    @Nonnull
    @JsonProperty
    private String siteName;
    @Nonnull
    @JsonProperty
    private String siteUrlName;
    @Nonnull
    @JsonProperty
    private String userId;
    @Nonnull
    @JsonProperty
    private String domainName;
    @Nonnull
    @JsonProperty
    private String userName;
    @JsonProperty
    private String userDisplayName;
    @JsonProperty
    private String userImageUrl;
    /**
     * These two permission switches default to false when unset.
     */
    @JsonProperty
    private boolean canConnectToDatasources;
    @JsonProperty
    private boolean canEmbedCredentials;
    @Nonnull
    @JsonProperty
    private boolean isPrepServerAvailable;
    @Nonnull
    @JsonProperty
    private boolean isDataRoleServerAvailable;
    @Nonnull
    @JsonProperty
    private boolean isOnPrem;
    /**
     * The OAuth accessors capitalize OAuth; the field names, not the accessor names, fix the JSON
     * keys.
     */
    @Nonnull
    @JsonProperty
    private boolean oauthGoogleEnabled;
    @Nonnull
    @JsonProperty
    private boolean oauthSalesforceEnabled;
    @Nonnull
    @JsonProperty
    private boolean savedCredentialsEnabled;
    /**
     * The two flow parameter switches are set independently, and nothing here ties the any-type
     * switch to the base one.
     */
    @Nonnull
    @JsonProperty
    private boolean flowParametersEnabled;
    @Nonnull
    @JsonProperty
    private boolean flowParametersAnyTypeEnabled;

    @Nonnull
    public String getSiteName() {
        return siteName;
    }

    public void setSiteName(@Nonnull String siteName) {
        this.siteName = siteName;
    }

    @Nonnull
    public String getUserId() {
        return this.userId;
    }

    public void setUserId(@Nonnull String userId) {
        this.userId = userId;
    }

    @Nonnull
    public String getDomainName() {
        return this.domainName;
    }

    public void setDomainName(@Nonnull String domainName) {
        this.domainName = domainName;
    }

    @Nonnull
    public String getUserName() {
        return this.userName;
    }

    public void setUserName(@Nonnull String userName) {
        this.userName = userName;
    }

    public String getUserDisplayName() {
        return this.userDisplayName;
    }

    public void setUserDisplayName(String userDisplayName) {
        this.userDisplayName = userDisplayName;
    }

    public String getUserImageUrl() {
        return this.userImageUrl;
    }

    public void setUserImageUrl(String userImageUrl) {
        this.userImageUrl = userImageUrl;
    }

    /**
     * Boolean getters here use the get prefix rather than is, so names such as getIsOnPrem keep
     * the is inside the property name.
     */
    public boolean getCanConnectToDatasources() {
        return this.canConnectToDatasources;
    }

    public void setCanConnectToDatasources(boolean canConnectToDatasources) {
        this.canConnectToDatasources = canConnectToDatasources;
    }

    @Nonnull
    public String getSiteUrlName() {
        return siteUrlName;
    }

    public void setSiteUrlName(@Nonnull String siteUrlName) {
        this.siteUrlName = siteUrlName;
    }

    public boolean getCanEmbedCredentials() {
        return canEmbedCredentials;
    }

    public void setCanEmbedCredentials(boolean canEmbedCredentials) {
        this.canEmbedCredentials = canEmbedCredentials;
    }

    @Nonnull
    public boolean getIsPrepServerAvailable() {
        return isPrepServerAvailable;
    }

    public void setIsPrepServerAvailable(boolean isPrepServerAvailable) {
        this.isPrepServerAvailable = isPrepServerAvailable;
    }

    public void setIsDataRoleServerAvailable(boolean isDataRoleServerAvailable) {
        this.isDataRoleServerAvailable = isDataRoleServerAvailable;
    }

    @Nonnull
    public boolean getIsOnPrem() {
        return isOnPrem;
    }

    public void setIsOnPrem(boolean isOnPrem) {
        this.isOnPrem = isOnPrem;
    }

    public boolean getOAuthGoogleEnabled() {
        return oauthGoogleEnabled;
    }

    public void setOAuthGoogleEnabled(boolean oauthGoogleEnabled) {
        this.oauthGoogleEnabled = oauthGoogleEnabled;
    }

    public boolean getOAuthSalesforceEnabled() {
        return oauthSalesforceEnabled;
    }

    public void setOAuthSalesforceEnabled(boolean oauthSalesforceEnabled) {
        this.oauthSalesforceEnabled = oauthSalesforceEnabled;
    }

    public boolean getSavedCredentialsEnabled() {
        return savedCredentialsEnabled;
    }

    public void setSavedCredentialsEnabled(boolean savedCredentialsEnabled) {
        this.savedCredentialsEnabled = savedCredentialsEnabled;
    }

    public void setFlowParametersEnabled(boolean flowParametersEnabled) {
        this.flowParametersEnabled = flowParametersEnabled;
    }

    public boolean getFlowParametersEnabled() {
        return flowParametersEnabled;
    }

    public void setFlowParametersAnyTypeEnabled(boolean flowParametersAnyTypeEnabled) {
        this.flowParametersAnyTypeEnabled = flowParametersAnyTypeEnabled;
    }

    public boolean getFlowParametersAnyTypeEnabled() {
        return flowParametersAnyTypeEnabled;
    }
}
