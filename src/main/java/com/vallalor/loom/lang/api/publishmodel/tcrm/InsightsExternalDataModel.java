package com.vallalor.loom.lang.api.publishmodel.tcrm;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.vallalor.loom.lang.api.publishmodel.PublishToThirdPartyRequestModel;

/**
 * The header of a data upload to CRM analytics (an InsightsExternalData record): the dataset's
 * alias and app, the file format, the operation, the action to take, and the dataset's metadata
 * JSON (base64).
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
public final class InsightsExternalDataModel extends PublishToThirdPartyRequestModel {
    @JsonProperty("Format")
    private String format;

    @JsonProperty("EdgemartAlias")
    private String edgemartAlias;

    @JsonProperty("EdgemartContainer")
    private String edgemartContainer;

    @JsonProperty("Operation")
    private String operation;

    @JsonProperty("Action")
    private String action;

    @JsonProperty("MetadataJson")
    private String metadataJson;

    public void setFormat(String format) {
        this.format = format;
    }

    public void setEdgemartAlias(String edgemartAlias) {
        this.edgemartAlias = edgemartAlias;
    }

    public void setEdgemartContainer(String edgemartContainer) {
        this.edgemartContainer = edgemartContainer;
    }

    public void setOperation(String operation) {
        this.operation = operation;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public void setMetadataJson(String metadataJson) {
        this.metadataJson = metadataJson;
    }
}
