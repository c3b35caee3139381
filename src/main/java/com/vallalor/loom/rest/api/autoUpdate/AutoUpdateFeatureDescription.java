/*
 * Pairs a feature tag with its content text; both public fields are serialized under their own
 * names.
 */
package com.vallalor.loom.rest.api.autoUpdate;

import com.fasterxml.jackson.annotation.JsonProperty;

public class AutoUpdateFeatureDescription {
    @JsonProperty("featureTag")
    public String featureTag;
    @JsonProperty("featureContent")
    public String featureContent;

    public AutoUpdateFeatureDescription (String featureTag, String featureContent) {
        this.featureTag = featureTag;
        this.featureContent = featureContent;
    }
}
