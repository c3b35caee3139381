package com.elverel.blobstorage;

/**
 * The outcome of one blob storage operation on a key.
 */
public class BlobStorageResultInfo {

    private final String key;
    private final boolean success;

    public BlobStorageResultInfo(String key, boolean success) {
        this.key = key;
        this.success = success;
    }

    public String getKey() {
        return key;
    }

    public boolean isSuccess() {
        return success;
    }
}
