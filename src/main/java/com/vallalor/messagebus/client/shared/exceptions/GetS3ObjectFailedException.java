/*
 * Unchecked exception for a failed read of one object from an AWS S3 bucket. It keeps the bucket
 * and object names and wraps the error raised by the read.
 */
package com.vallalor.messagebus.client.shared.exceptions;

/**
 * Class is used to handle errors that occur when receiving AWS S3 object.
 *
 */
public class GetS3ObjectFailedException extends RuntimeException {

    private final String m_s3BucketName;
    private final String m_s3ObjectName;

    public GetS3ObjectFailedException(String bucketName, String s3ObjectName, Throwable exception) {
        // The object is named before the bucket, so bucket "b" and object "a.json" give: Error
        // occurred while getting object "a.json" from AWS S3 bucket "b".
        super("Error occurred while getting object \"" + s3ObjectName + "\" from AWS S3 bucket \""
                + bucketName + "\"", exception);
        m_s3BucketName = bucketName;
        m_s3ObjectName = s3ObjectName;
    }

    public String getS3BucketName() {
        return m_s3BucketName;
    }

    public String getS3ObjectName() {
        return m_s3ObjectName;
    }
}
