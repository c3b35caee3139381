/*
 * Jackson request body for one part of an external data upload. It carries the encoded data file,
 * the id of the external-data record the part belongs to, and the part's number, each under the
 * capitalized JSON name given in its annotation.
 */
package com.vallalor.loom.lang.api.publishmodel.tcrm;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.vallalor.loom.lang.api.publishmodel.PublishToThirdPartyRequestModel;

public final class InsightsExternalDataPartModel extends PublishToThirdPartyRequestModel {
    @JsonProperty("DataFile")
    private String encodedDataFile;

    @JsonProperty("InsightsExternalDataId")
    private String insightsExternalDataId;

    @JsonProperty("PartNumber")
    private Integer PartNumber;

    public String getEncodedDataFile() {
        return encodedDataFile;
    }

    public void setEncodedDataFile(String encodedDataFile) {
        this.encodedDataFile = encodedDataFile;
    }

    public String getInsightsExternalDataId() {
        return insightsExternalDataId;
    }

    public void setInsightsExternalDataId(String insightsExternalDataId) {
        this.insightsExternalDataId = insightsExternalDataId;
    }

    /**
     * The field and this getter share the name "PartNumber", so Jackson treats them as a single
     * property.
     */
    @JsonProperty("PartNumber")
    public Integer getPartNumber() {
        return PartNumber;
    }

    public void setPartNumber(Integer partNumber) {
        PartNumber = partNumber;
    }
}
