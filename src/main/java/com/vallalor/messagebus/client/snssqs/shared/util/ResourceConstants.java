/*
 * Shared string names for the access-policy queue attribute and tag, plus a configuration key, in
 * a class that cannot be instantiated.
 */
package com.vallalor.messagebus.client.snssqs.shared.util;

public final class ResourceConstants {

    public static final String SNS_SQS_POLICY_ATTRIBUTE_NAME = "Policy";
    public static final String SNS_SQS_POLICY_TAG_KEY = "Policy";
    public static final String ACCESS_POLICY_LOCATION_S3_KEY = "messagebus.s3.accesspolicies.bucketname";

    private ResourceConstants() {
    }
}
