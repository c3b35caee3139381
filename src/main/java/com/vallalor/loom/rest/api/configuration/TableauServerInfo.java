/*
 * Carries the server, site and signed-in user details, a set of boolean feature and permission
 * flags, the product version and keyed maps of projects and datasources, as a mutable bean that
 * Jackson reads and writes through its getters and setters. Nothing is computed here: each setter
 * stores its argument as given and each getter returns the stored reference, so a caller that
 * changes a returned map changes this object's state.
 */
package com.vallalor.loom.rest.api.configuration;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.vallalor.loom.doc.versioning.MaestroSoftwareVersion;
import com.vallalor.loom.vizportal.DatasourceInfo;
import com.vallalor.loom.vizportal.ProjectInfo;

import java.util.Map;

public class TableauServerInfo {

    /**
     * The string fields start as null and stay null until their setters run, so code that reads
     * them before the object is populated must allow for that.
     */
    private String serverHost;
    private String siteName;
    private String siteUrlName;
    private String userName;
    private String userId;
    private String userDisplayName;
    private String userImageUrl;
    private String domainName;
    /**
     * Boxed rather than primitive, so an unset domain id stays null instead of reading as zero; it
     * is also public, so it can be written directly without going through setDomainId.
     */
    public Integer domainId;

    /**
     * Primitive flags default to false, so any flag that is never set reads as disabled.
     */
    private boolean canConnectToDatasources;
    private boolean canEmbedCredentials;
    private boolean isOnPrem;
    private boolean isPrepServerAvailable;
    private boolean oauthGoogleEnabled;
    private boolean oauthSalesforceEnabled;
    private boolean savedCredentialsEnabled;
    /**
     * Both maps are keyed by a string, held by reference and null until set.
     */
    private Map<String, ProjectInfo> projects;
    private Map<String, DatasourceInfo> datasources;

    private MaestroSoftwareVersion maestroSoftwareVersion;

    private boolean flowAutoSaveEnabled;
    private boolean flowParametersEnabled;
    private boolean flowParametersAnyTypeEnabled;

    public String getServerHost() {
        return serverHost;
    }

    public void setServerHost(String serverHost) {
        this.serverHost = serverHost;
    }

    public String getSiteName() {
        return siteName;
    }

    public void setSiteName(String siteName) {
        this.siteName = siteName;
    }

    public String getSiteUrlName() {
        return siteUrlName;
    }

    public void setSiteUrlName(String siteUrlName) {
        this.siteUrlName = siteUrlName;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserDisplayName() {
        return userDisplayName;
    }

    public void setUserDisplayName(String userDisplayName) {
        this.userDisplayName = userDisplayName;
    }

    public String getUserImageUrl() {
        return userImageUrl;
    }

    public void setUserImageUrl(String userImageUrl) {
        this.userImageUrl = userImageUrl;
    }

    public String getDomainName() {
        return domainName;
    }

    public void setDomainName(String domainName) {
        this.domainName = domainName;
    }

    public Integer getDomainId() {
        return domainId;
    }

    public void setDomainId(Integer domainId) {
        this.domainId = domainId;
    }

    /**
     * Jackson treats a get-prefixed boolean getter like an is-prefixed one, so this still yields
     * the property name canConnectToDatasources.
     */
    public boolean getCanConnectToDatasources() {
        return canConnectToDatasources;
    }

    public void setCanConnectToDatasources(boolean canConnectToDatasources) {
        this.canConnectToDatasources = canConnectToDatasources;
    }

    /**
     * Jackson drops the is prefix here, giving the property name canEmbedCredentials.
     */
    public boolean isCanEmbedCredentials() {
        return canEmbedCredentials;
    }

    public void setCanEmbedCredentials(boolean canEmbedCredentials) {
        this.canEmbedCredentials = canEmbedCredentials;
    }

    /**
     * Without the explicit name Jackson would strip the is prefix and expose this as onPrem; the
     * annotation keeps the JSON key isOnPrem, and the setter below, whose implicit name is also
     * onPrem, is joined to the same property.
     */
    @JsonProperty("isOnPrem")
    public boolean isOnPrem() {
        return isOnPrem;
    }

    public void setOnPrem(boolean onPrem) {
        isOnPrem = onPrem;
    }

    /**
     * Same naming rule as isOnPrem: the annotation keeps the key isPrepServerAvailable instead of
     * prepServerAvailable.
     */
    @JsonProperty("isPrepServerAvailable")
    public boolean isPrepServerAvailable() {
        return isPrepServerAvailable;
    }

    public void setPrepServerAvailable(boolean prepServerAvailable) {
        isPrepServerAvailable = prepServerAvailable;
    }

    public MaestroSoftwareVersion getMaestroSoftwareVersion() {
        return maestroSoftwareVersion;
    }

    public void setMaestroSoftwareVersion(MaestroSoftwareVersion maestroSoftwareVersion) {
        this.maestroSoftwareVersion = maestroSoftwareVersion;
    }

    public Map<String, ProjectInfo> getProjects() {
        return projects;
    }

    public void setProjects(Map<String, ProjectInfo> projects) {
        this.projects = projects;
    }

    public Map<String, DatasourceInfo> getDatasources() {
        return datasources;
    }

    public void setDatasources(Map<String, DatasourceInfo> datasources) {
        this.datasources = datasources;
    }

    /**
     * Jackson lowercases the leading run of capitals in OAuthGoogleEnabled, so the property comes
     * out as oauthGoogleEnabled, matching the field; the Salesforce pair below follows the same
     * rule.
     */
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

    public void setFlowAutoSaveEnabled(boolean flowAutoSaveEnabled) {
        this.flowAutoSaveEnabled = flowAutoSaveEnabled;
    }

    public boolean getFlowAutoSaveEnabled() {
        return flowAutoSaveEnabled;
    }

    public void setFlowParametersEnabled(boolean flowParametersEnabled) {
        this.flowParametersEnabled = flowParametersEnabled;
    }

    public boolean getFlowParametersEnabled() {
        return flowParametersEnabled;
    }

    public void setFlowParametersAnyTypeEnabled (boolean flowParametersAnyTypeEnabled) {
        this.flowParametersAnyTypeEnabled = flowParametersAnyTypeEnabled;
    }

    public boolean getFlowParametersAnyTypeEnabled() {
        return flowParametersAnyTypeEnabled;
    }

}
