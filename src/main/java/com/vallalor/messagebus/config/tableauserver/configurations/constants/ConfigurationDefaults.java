/*
 * Holds fallback values for tunable message bus settings, each named like its matching property
 * key in ConfigurationStrings, so a setting and its default line up by constant name.
 */
package com.vallalor.messagebus.config.tableauserver.configurations.constants;

public final class ConfigurationDefaults
{
    public static final boolean DEVELOPMENT_MODE_ENABLED = false;
    /**
     * Evaluates to 5760 minutes: 60 minutes per hour times 24 hours times 4.
     */
    public static final int PUBLISHER_MESSAGE_RETENTION_TIME_MINUTES = 60 * 24 * 4; // 4 days
    public static final int PUBLISHER_MESSAGE_SIZE_LIMIT_KB = 10;
    public static final int SUBSCRIBER_POLL_INTERVAL_SECONDS = 20;
    public static final int SUBSCRIBER_MAX_RETRY_COUNT = 100;
    public static final int SUBSCRIBER_SESSION_TIMEOUT_SECONDS = 60;
    public static final boolean IS_TOPIC_SITE_AGNOSTIC = false;
    /**
     * 3600 seconds is one hour, sixty times the 60-second default session timeout above.
     */
    public static final int SUBSCRIBER_MAX_SESSION_TIMEOUT_SECONDS = 3600;
    public static final boolean DEPLOYMENT_MODE_ONLINE = false;
    public static final boolean DEPLOYMENT_MODE_PUBLIC = false;

    public static final String SNS_ACCESS_POLICY_DEFAULT = "";
    public static final String SQS_ACCESS_POLICY_DEFAULT = "";
    public static final String S3_ACCESS_POLICIES_BUCKET_NAME_DEFAULT = "";

    public static final String SNS_CROSS_ACCOUNT_AWS_ACCOUNT_ID_DEFAULT = "";
    public static final String SNS_CROSS_ACCOUNT_AWS_REGION_DEFAULT = "";

    /**
     * 30000 milliseconds is 30 seconds; its key constant is ACTIVE_SERVER_PUBLISH_TIMEOUT_KEY, so
     * the names do not match here.
     */
    public static final int ACTIVE_SERVER_PUBLISH_TIMEOUT_MILLISECONDS = 30000;
}
