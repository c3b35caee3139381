package com.vallalor.messagebus.client.snssqs.shared.messagetopic;

/**
 * Configuration keys for the cross-account SNS region and account id, and for the S3 key of the
 * access policy.
 */
public final class TopicConfigConstants {

    public static final String CROSS_ACCOUNT_AWS_REGION = "messagebus.sns.aws.region";
    public static final String CROSS_ACCOUNT_AWS_ACCOUNT_ID = "messagebus.sns.aws.account.id";
    public static final String ACCESS_POLICY_NAME_S3_KEY = "messagebus.sns.accesspolicy.s3.key";

    private TopicConfigConstants() {
    }
}
