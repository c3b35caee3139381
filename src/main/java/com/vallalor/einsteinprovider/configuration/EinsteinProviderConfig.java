/*
 * Holds endpoint fragments read from tcrm.* properties and joins them into full request URLs for
 * the managers. Most builders concatenate domain, data resource, an API version and a resource, in
 * that order, with no separators added, so slashes must already be in the property values. Some
 * fragments are String.format templates whose %s slots are filled with a run id or dataset name.
 * Private getters feed the builders; public ones expose raw fragments.
 */
package com.vallalor.einsteinprovider.configuration;

import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Component;

@Component
public class EinsteinProviderConfig {

    // Base
    @Value("${tcrm.domain}")
    private String tcrmDomain;

    @Value("${tcrm.story_resource}")
    private String tcrmStoryResource;

    @Value("${tcrm.proxy_resource}")
    private String tcrmProxyResource;

    @Value("${tcrm.data_resource}")
    private String tcrmDataResource;

    @Value("${tcrm.models_resource}")
    private String tcrmModelsResource;

    @Value("${tcrm.prediction_definitions_resource}")
    private String tcrmPredictionDefinitionsResource;

    @Value("${tcrm.analysis_endpoint}")
    private String tcrmAnalysisEndpoint;

    @Value("${tcrm.api_version}")
    private String tcrmApiVersion;

    @Value("${tcrm.proxy_api_version}")
    private String tcrmProxyApiVersion;

    @Value("${tcrm.dataset_api_version}")
    private String tcrmDatasetApiVersion;

    @Value("${tcrm.oauth_url}")
    private String tcrmOauthUrl;

    /**
     * Only this property has a default, used when it is not set; the template has two %s slots,
     * and getTcrmSetUpEndPoint returns it unformatted, so callers must supply both values.
     */
    @Value("${tcrm.setup_endpoint:/v53.0/discovery/datasets/%s/%s/setup/}")
    private String tcrmSetUpEndPoint;

    /**
     * Expected to hold one %s, filled with a run id in getTcrmModelsStoryHistoryIdURL.
     */
    @Value("${tcrm.story_historyId_endpoint}")
    private String tcrmStoryHistoryIdEndPoint;

    /**
     * Expected to hold one %s, filled with a dataset name in getDatasetNameEndPoint.
     */
    @Value("${tcrm.datasetId_endpoint}")
    private String tcrmDatasetIdEndPoint;

    @Value("${tcrm.analyses_resource}")
    private String tcrmAnalysesResource;

    @Value("${tcrm.coefficient_endpoint}")
    private String tcrmCoefficientEndpoint;

    @Value("${tcrm.residual_endpoint}")
    private String tcrmResidualEndpoint;

    // Alerts
    @Value("${tcrm.alerts_api_version}")
    private String tcrmAlertsApiVersion;

    @Value("${tcrm.alerts_resource}")
    private String tcrmAlertsResource;

    // Predict
    @Value("${tcrm.predict_api_version}")
    private String tcrmPredictApiVersion;

    @Value("${tcrm.predict_resource}")
    private String tcrmPredictResource;

    // WaveQuery
    @Value("${tcrm.wave_query_api_version}")
    private String tcrmWaveQueryApiVersion;

    @Value("${tcrm.wave_query_resource}")
    private String tcrmWaveQueryResource;

    /**
     * These private getters are read only by the URL builders in this class.
     */
    private String getTcrmDomain() {
        return tcrmDomain;
    }

    private String getDataResource() {
        return tcrmDataResource;
    }

    private String getApiVersion() {
        return tcrmApiVersion;
    }

    private String getProxyApiVersion() {
        return tcrmProxyApiVersion;
    }

    private String getStoryResource() {
        return tcrmStoryResource;
    }

    public String getTcrmModelsResource() {
        return tcrmModelsResource;
    }

    private String getProxyResource() {
        return tcrmProxyResource;
    }

    public String getTcrmPredictionDefinitionsResource() {
        return tcrmPredictionDefinitionsResource;
    }

    public String getOauthUrl() {
        return tcrmOauthUrl;
    }

    public String getTcrmSetUpEndPoint(){
        return tcrmSetUpEndPoint;
    }

    public String getTcrmStoryHistoryId() {
        return tcrmStoryHistoryIdEndPoint;
    }

    public String getTcrmDatasetApiVersion() {
        return tcrmDatasetApiVersion;
    }

    public String getTcrmDatasetIdEndPoint() {
        return tcrmDatasetIdEndPoint;
    }

    public String getTcrmAnalysisEndpoint() {
        return tcrmAnalysisEndpoint;
    }

    public String getTcrmAnalysesResource() {
        return tcrmAnalysesResource;
    }

    public String getTcrmAlertsApiVersion() {
        return tcrmAlertsApiVersion;
    }

    public String getTcrmAlertsResource() {
        return tcrmAlertsResource;
    }

    public String getTcrmCoefficientEndpoint() {
        return tcrmCoefficientEndpoint;
    }

    public String getTcrmResidualEndpoint() {
        return tcrmResidualEndpoint;
    }

    public String getTcrmPredictApiVersion() {
        return tcrmPredictApiVersion;
    }

    public String getTcrmPredictResource() {
        return tcrmPredictResource;
    }

    public String getTcrmWaveQueryApiVersion() {
        return tcrmWaveQueryApiVersion;
    }

    public String getTcrmWaveQueryResource() {
        return tcrmWaveQueryResource;
    }

    /**
     * Each builder uses a new local StringBuffer, so nothing is shared between calls. Example:
     * domain "a", data resource "/b", API version "/v1" and story resource "/c" give "a/b/v1/c".
     */
    public String getTcrmStoryURL() {
        StringBuffer sb = new StringBuffer();
        return sb.append(getTcrmDomain()).append(getDataResource()).append(getApiVersion()).append(getStoryResource()).toString();
    }

    public String getTcrmModelsURL() {
        StringBuffer sb = new StringBuffer();
        return sb.append(getTcrmDomain()).append(getDataResource()).append(getApiVersion()).append(getTcrmModelsResource()).toString();
    }

    /**
     * Uses the proxy API version instead of the general one, with the proxy resource.
     */
    public String getTcrmProxyURL() {
        StringBuffer sb = new StringBuffer();
        return sb.append(getTcrmDomain()).append(getDataResource()).append(getProxyApiVersion()).append(getProxyResource()).toString();
    }

    /**
     * Joins the same four pieces as getTcrmProxyURL, so both return the same string for the same
     * properties.
     */
    public String getTcrmSetupURL() {
        StringBuffer sb = new StringBuffer();
        return sb.append(getTcrmDomain()).append(getDataResource()).append(getProxyApiVersion()).append(getProxyResource()).toString();
    }

    /**
     * Appends the formatted history template to the models URL; if the template has no %s,
     * String.format ignores runId, and with two %s it throws MissingFormatArgumentException.
     */
    public String getTcrmModelsStoryHistoryIdURL(String runId) {
        StringBuffer sb = new StringBuffer();
        return sb.append(getTcrmModelsURL()).append(String.format(getTcrmStoryHistoryId(), runId)).toString();
    }

    public String getTcrmPredictiondefinitionsEndPoint() {
        StringBuffer sb = new StringBuffer();
        return sb.append(getTcrmDomain()).append(getDataResource()).append(getApiVersion()).append(getTcrmPredictionDefinitionsResource()).toString();
    }

    /**
     * The slashes are added here: definition "p1" gives the definitions endpoint followed by
     * "/p1/models".
     */
    public String getTcrmPredictiondefinitionModelsEndPoint(String predictionDefinition) {
        StringBuffer sb = new StringBuffer();
        return sb.append(getTcrmPredictiondefinitionsEndPoint()).append("/").append(predictionDefinition).append("/models").toString();
    }

    public String getDatasetNameEndPoint(String datasetName) {
        StringBuffer sb = new StringBuffer();
        // Uses the dataset-specific API version, then the dataset id template formatted with the
        // name.
        return sb.append(getTcrmDomain()).append(getDataResource()).append(getTcrmDatasetApiVersion()).append(String.format(getTcrmDatasetIdEndPoint(),datasetName)).toString();
    }

   /**
    * Returns only a path: the proxy API version plus the formatted analysis template, with no
    * domain or data resource in front.
    */
   public String getTcrmAnalysisEndPoint(String runId) {
        StringBuffer sb = new StringBuffer();
        return sb.append(getProxyApiVersion()).append(String.format(getTcrmAnalysisEndpoint(),runId)).toString();
    }

    public String getTcrmAnalysesUrl(String runId) {
        StringBuffer sb = new StringBuffer();
        // Run id "r1" adds "/r1" after the analyses resource; a null run id is formatted as
        // "/null".
        return sb.append(getTcrmDomain()).append(getDataResource()).append(getProxyApiVersion()).append(getTcrmAnalysesResource()).append(String.format("/%s", runId)).toString();
    }

    public String getTcrmInputProfileUrl(String runId) {
        StringBuffer sb = new StringBuffer();
        // Same base as getTcrmAnalysesUrl; run id "r1" adds "/r1/input-profile".
        return sb.append(getTcrmDomain()).append(getDataResource()).append(getProxyApiVersion()).append(getTcrmAnalysesResource()).append(String.format("/%s/input-profile", runId)).toString();
    }
    public String getTcrmStoryAlertsURL() {
        StringBuffer sb = new StringBuffer();
        // Alerts use their own API version, separate from the general one.
        return sb.append(getTcrmDomain()).append(getDataResource()).append(getTcrmAlertsApiVersion()).append(getTcrmAlertsResource()).toString();
    }

    public String getTcrmPredictURL() {
        StringBuffer sb = new StringBuffer();
        // Prediction calls use their own API version and resource.
        return sb.append(getTcrmDomain()).append(getDataResource()).append(getTcrmPredictApiVersion()).append(getTcrmPredictResource()).toString();
    }

    public String getTcrmWaveQueryEndpoint() {
        StringBuffer sb = new StringBuffer();
        // Wave query calls use their own API version and resource.
        return sb.append(getTcrmDomain()).append(getDataResource()).append(getTcrmWaveQueryApiVersion()).append(getTcrmWaveQueryResource()).toString();
    }
}
