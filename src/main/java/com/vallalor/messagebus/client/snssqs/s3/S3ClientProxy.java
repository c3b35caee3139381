/*
 * Fetches a JSON access policy document from an S3 bucket and returns it as a string. The
 * constructor rejects a null client, and getJsonAccessPolicy checks the bucket name and key
 * through S3ValidationUtil before getJsonAccessPolicyFromS3 downloads the object and
 * getObjectContent reads its stream to the end. The wrapped client is set once and shared by every
 * call. createS3Client builds a client for the SDK's default region that callers can pass to the
 * constructor.
 */
package com.vallalor.messagebus.client.snssqs.s3;

import com.amazonaws.AmazonServiceException;
import com.amazonaws.SdkClientException;
import com.amazonaws.regions.Regions;
import com.amazonaws.services.s3.AmazonS3;
import com.amazonaws.services.s3.AmazonS3ClientBuilder;
import com.amazonaws.services.s3.model.S3Object;
import com.google.common.annotations.VisibleForTesting;
import com.vallalor.messagebus.client.snssqs.interfaces.IAccessPolicyManager;
import com.elverel.instrumentation.Instrumented;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class S3ClientProxy implements IAccessPolicyManager {

    private static final Logger LOGGER = LoggerFactory.getLogger(S3ClientProxy.class);

    private final AmazonS3 m_s3Client;

    public S3ClientProxy(AmazonS3 s3Client) {
        // A null client fails here with InvalidParameterException, so later calls never meet a
        // null m_s3Client.
        S3ValidationUtil.validateAmazonS3Client(s3Client);
        m_s3Client = s3Client;
    }

    // Create a default S3 Client
    public static AmazonS3 createS3Client() {
        // The region is fixed to the SDK's default region, so callers that need another region
        // must build and pass their own client.
        return AmazonS3ClientBuilder.standard().withRegion(Regions.DEFAULT_REGION).build();
    }

    /*
     # S3 Operation:
     # Get the json access policy.
     #
     # Note: The arguments are validated by the validator.
     */
    @Override
    @Instrumented("messagebus.s3.accessPolicies.{bucketName}.{accessPolicyKey}")
    public String getJsonAccessPolicy(String bucketName, String accessPolicyKey) throws AmazonServiceException,
            SdkClientException, IOException {
        // Validation runs before any network call, so a bad name or key throws
        // InvalidParameterException without touching S3; the bucket name is checked before the
        // key.
        S3ValidationUtil.validateBucketName(bucketName);
        S3ValidationUtil.validateAccessPolicyKey(accessPolicyKey);
        return getJsonAccessPolicyFromS3(bucketName, accessPolicyKey);
    }

    /*
     # Downloads the new access policy from S3 and return the access policy as the string content
     */
    @VisibleForTesting
    String getJsonAccessPolicyFromS3(String bucketName, String accessPolicyKey) throws AmazonServiceException,
            SdkClientException, IOException {

        LOGGER.debug("Downloading the access policy {} from S3 bucket named {}", accessPolicyKey, bucketName);
        // Service and client exceptions thrown by getObject are not caught here and pass straight
        // up to the caller.
        S3Object jsonPolicyObject = m_s3Client.getObject(bucketName, accessPolicyKey);
        LOGGER.info("Access Policy {} has been downloaded successfully from S3", accessPolicyKey);
        // Only the object's content stream is read; its metadata is not used.
        return getObjectContent(jsonPolicyObject.getObjectContent());
    }

    /*
     # Get the entire content of the policy str from the inputstream
     */
    @VisibleForTesting
    String getObjectContent(InputStream in) throws IOException {
        LOGGER.debug("Reading json content to get the access policy from the inputstream");
        StringBuilder policyStr = new StringBuilder();

        // Closing the reader at the end of the block also closes the S3 content stream; no charset
        // is given, so bytes decode with the platform default charset.
        try (Reader reader = new BufferedReader(new InputStreamReader(in))) {
            // The read call in the loop condition both advances and tests for -1 at end of stream;
            // an empty stream leaves the builder empty and returns "".
            for (int ch = 0; (ch = reader.read()) != -1; ) {
                policyStr.append((char) ch);
            }
        }
        LOGGER.debug("Json content has been successfully read from the inputstream");
        return policyStr.toString();
    }

}
