package com.vallalor.predictivemodelcontroller.utils;

import java.util.UUID;

/**
 * Values the transfer generates for the analytics platform: the name of the dataset the flow
 * writes, and the folder it goes to.
 */
public class FieldValGenUtils {
    private static final String DATASET_NAME_PREFIX = "TableauPrediction_";

    /**
     * A new dataset name for each transfer: letters, digits and underscores only, as dataset
     * names must be.
     */
    public static String datasetNameGen() {
        return DATASET_NAME_PREFIX + UUID.randomUUID().toString().replace("-", "");
    }

    /**
     * The identity URL ends with the organization id and the user id
     * (https://host/id/ORG_ID/USER_ID); the user's own folder has the user's id.
     */
    public static String folderIdExtract(String identityUrl) {
        if (identityUrl == null || identityUrl.isEmpty()) {
            return null;
        }
        String url = identityUrl.endsWith("/") ? identityUrl.substring(0, identityUrl.length() - 1) : identityUrl;
        return url.substring(url.lastIndexOf('/') + 1);
    }
}
