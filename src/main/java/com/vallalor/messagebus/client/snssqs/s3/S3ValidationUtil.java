/*
 * Static checks that throw InvalidParameterException on the first rule an argument breaks and
 * return silently when all rules pass. Bucket names are checked in order for presence, a length of
 * 3 to 63, then allowed characters; policy keys are checked for presence and a length of at most
 * 1024.
 */
package com.vallalor.messagebus.client.snssqs.s3;

import com.amazonaws.services.s3.AmazonS3;

import java.security.InvalidParameterException;

import org.apache.commons.lang3.StringUtils;

public final class S3ValidationUtil {

    // Final static variables
    private static final int ACCESS_POLICY_MAX_LENGTH_ALLOWED = 1024;
    private static final int S3_BUCKET_NAME_MIN_LENGTH_ALLOWED = 3;
    private static final int S3_BUCKET_NAME_MAX_LENGTH_ALLOWED = 63;
    /**
     * One or more letters of either case, digits, dots or hyphens; for example "my_bucket" fails
     * on the underscore.
     */
    private static final String S3_BUCKET_NAME_CHARS_ALLOWED = "^[a-zA-Z0-9.-]+$";

    public static void validateAmazonS3Client(AmazonS3 amazonS3) {
        if (amazonS3 == null) {
            throw new InvalidParameterException("Parameter 'amazonS3' is null");
        }
    }

    public static void validateBucketName(String bucketName) {
        // isEmpty is true for both null and "", so null needs no separate check.
        if (StringUtils.isEmpty(bucketName)) {
            throw new InvalidParameterException("Parameter 'bucketName' is null or empty");
        }
        else if (bucketName.length() < S3_BUCKET_NAME_MIN_LENGTH_ALLOWED) {
            // Length is tested before the pattern, so "ab" fails as too short even though its
            // characters are allowed.
            throw new InvalidParameterException("Parameter 'bucketName' length is too short: " + bucketName);
        }
        else if (bucketName.length() > S3_BUCKET_NAME_MAX_LENGTH_ALLOWED) {
            throw new InvalidParameterException("Parameter 'bucketName' length exceeded: " + bucketName);
        }
        else if (!bucketName.matches(S3_BUCKET_NAME_CHARS_ALLOWED)) {
            throw new InvalidParameterException("Parameter 'bucketName' has invalid chars: " + bucketName);
        }
    }

    public static void validateAccessPolicyKey(String accessPolicyKey) {
        // Only emptiness and length are checked; a key may contain any characters.
        if (StringUtils.isEmpty(accessPolicyKey)) {
            throw new InvalidParameterException("Parameter 'accessPolicy' is null or empty");
        }
        else if (accessPolicyKey.length() > ACCESS_POLICY_MAX_LENGTH_ALLOWED) {
            throw new InvalidParameterException("Parameter 'accessPolicyKey' length exceeded: " + accessPolicyKey);
        }
    }
}
