/*
 * Immutable set of values for publishing to a remote server: connection id, instance URL, user
 * name, target folder and dataset names, and a local temporary file path. The constructor sets
 * each field once and the getters read them back. Jackson writes each field under the camelCase
 * name in its annotation.
 */
package com.vallalor.loom.lang.api.publishmodel.tcrm;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.vallalor.loom.lang.api.publishmodel.PublishToThirdPartyServerModel;

import javax.annotation.concurrent.Immutable;

/**
 * The annotation only documents immutability; the final fields and the absence of setters are what
 * enforce it.
 */
@Immutable
public class PublishToTcrmModel extends PublishToThirdPartyServerModel {
    @JsonProperty("connectionId") private final String connectionId;
    @JsonProperty("instanceUrl") private final String instanceUrl;
    @JsonProperty("userName") private final String userName;
    @JsonProperty("folderName") private final String folderName;
    @JsonProperty("datasetName") private final String datasetName;
    @JsonProperty("localTempFilePath") private final String localTempFilePath;

    /**
     * Arguments are stored as given, with no null or format checks.
     */
    public PublishToTcrmModel(
            String connectionId,
            String instanceUrl,
            String userName,
            String folderName,
            String datasetName,
            String localTempFilePath) {
        this.connectionId = connectionId;
        this.instanceUrl = instanceUrl;
        this.userName = userName;
        this.folderName = folderName;
        this.datasetName = datasetName;
        this.localTempFilePath = localTempFilePath;
    }

    public String getConnectionId() {
        return connectionId;
    }

    public String getInstanceUrl() {
        return instanceUrl;
    }

    public String getUserName() {
        return userName;
    }

    public String getDatasetName() {
        return datasetName;
    }

    public String getFolderName() {
        return folderName;
    }

    public String getLocalTempFilePath() {
        return localTempFilePath;
    }
}
