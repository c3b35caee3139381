/*
 * Holds one AmazonS3 client bound to a single bucket. Each method is one SDK call on the object of
 * that bucket under the given key, and SDK exceptions pass through to the caller.
 */
package com.elverel.blobstorage.s3;

import com.amazonaws.auth.AWSStaticCredentialsProvider;
import com.amazonaws.auth.BasicAWSCredentials;
import com.amazonaws.client.builder.AwsClientBuilder;
import com.amazonaws.services.s3.AmazonS3;
import com.amazonaws.services.s3.AmazonS3ClientBuilder;
import com.amazonaws.services.s3.model.ObjectMetadata;
import com.amazonaws.services.s3.model.S3Object;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * The objects of the configured bucket, through the AWS SDK's S3 client (path-style URLs at the
 * configured endpoint, the configured access keys).
 */
public class S3Client {
    private final AmazonS3 s3;
    private final String bucket;

    public S3Client(S3BlobStorageServiceConfig config) {
        this.bucket = config.getBucket();
        // Path-style access puts the bucket in the URL path rather than in the host name.
        this.s3 = AmazonS3ClientBuilder.standard()
            .withEndpointConfiguration(new AwsClientBuilder.EndpointConfiguration(config.getEndpoint(), config.getRegion()))
            .withPathStyleAccessEnabled(true)
            .withCredentials(new AWSStaticCredentialsProvider(
                new BasicAWSCredentials(config.getAccessKeyId(), config.getSecretAccessKey())))
            .build();
    }

    public void put(String key, InputStream inputStream) {
        // The metadata is empty, so no content length is given with the stream.
        s3.putObject(bucket, key, inputStream, new ObjectMetadata());
    }

    public void put(String key, File inputFile) {
        s3.putObject(bucket, key, inputFile);
    }

    public void get(String key, OutputStream outputStream) throws IOException {
        // Both the object and its content stream are closed when the copy ends or fails; an absent
        // key throws from getObject before anything is written.
        try (S3Object object = s3.getObject(bucket, key); InputStream in = object.getObjectContent()) {
            // transferTo copies to the end of the stream and leaves outputStream open.
            in.transferTo(outputStream);
        }
    }

    public void delete(String key) {
        s3.deleteObject(bucket, key);
    }

    public boolean exists(String key) {
        // A single request that answers only whether the key exists; the object itself is not
        // fetched.
        return s3.doesObjectExist(bucket, key);
    }
}
