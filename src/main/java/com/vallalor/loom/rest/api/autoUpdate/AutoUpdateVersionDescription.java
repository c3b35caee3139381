/*
 * Describes one version as an HTML string plus an array of feature descriptions, serialized to
 * JSON as versionHtml and featureDescriptions.
 */
package com.vallalor.loom.rest.api.autoUpdate;

import com.fasterxml.jackson.annotation.JsonProperty;

public class AutoUpdateVersionDescription {
    @JsonProperty("versionHtml")
    public String versionHtml;
    @JsonProperty("featureDescriptions")
    public AutoUpdateFeatureDescription[] featureDescriptions;

    public AutoUpdateVersionDescription (String versionHtml, AutoUpdateFeatureDescription[] featureDescriptions) {
        this.versionHtml = versionHtml;
        // The array reference is stored as given, so later changes to the caller's array show up
        // here.
        this.featureDescriptions = featureDescriptions;
    }
}
