package com.elverel.blobstorage.s3;

import com.vallalor.core.config.IAppConfig;

/**
 * Where the S3 blob storage keeps its blobs: the bucket, the endpoint that serves it, the region
 * and the access keys, from the settings blobstorage.s3.*.
 */
public class S3BlobStorageServiceConfig {
    private final String bucket;
    private final String endpoint;
    private final String region;
    private final String accessKeyId;
    private final String secretAccessKey;

    public S3BlobStorageServiceConfig(IAppConfig app) {
        this.bucket = app.getString("blobstorage.s3.bucket");
        this.region = app.getProperty("blobstorage.s3.region", String.class).orElse("us-east-1");
        this.endpoint = app.getProperty("blobstorage.s3.endpoint", String.class)
            .orElse("https://s3." + region + ".amazonaws.com");
        this.accessKeyId = app.getString("blobstorage.s3.access_key_id");
        this.secretAccessKey = app.getString("blobstorage.s3.secret_access_key");
    }

    public String getBucket() {
        return bucket;
    }

    public String getEndpoint() {
        return endpoint;
    }

    public String getRegion() {
        return region;
    }

    public String getAccessKeyId() {
        return accessKeyId;
    }

    public String getSecretAccessKey() {
        return secretAccessKey;
    }
}
