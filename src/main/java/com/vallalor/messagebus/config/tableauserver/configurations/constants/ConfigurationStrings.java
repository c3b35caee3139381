/*
 * Collects configuration property names as string constants, grouped by area: message bus
 * settings, deployment mode, pod, ActiveMQ client and server, and AWS access policy and
 * cross-account settings. Mixed in are a few literal values rather than keys: the pod universe
 * names and the platform type names. Keys for tunable settings share their constant names with the
 * fallbacks in ConfigurationDefaults, so the two classes are read together.
 */
package com.vallalor.messagebus.config.tableauserver.configurations.constants;

public final class ConfigurationStrings
{
    public static final String DEVELOPMENT_MODE_ENABLED = "messagebus.developmentModeEnabled";
    /**
     * The value this key names is expected to be one of the platform type strings declared below,
     * ACTIVE_MQ or SNS_SQS.
     */
    public static final String PLATFORM_TYPE = "messagebus.platformType";

    /**
     * The unit is minutes, matching the 5760-minute default in ConfigurationDefaults.
     */
    public static final String PUBLISHER_MESSAGE_RETENTION_TIME_IN_MINUTES = "messagebus.publisher.messageRetentionTimeInMinutes";
    public static final String PUBLISHER_MESSAGE_SIZE_LIMIT_KB = "messagebus.publisher.messageSizeLimitKb";

    public static final String SUBSCRIBER_POLL_INTERVAL_SECONDS = "messagebus.subscriber.pollIntervalSeconds";
    public static final String SUBSCRIBER_MAX_RETRY_COUNT = "messagebus.subscriber.maxRetryCount";
    public static final String SUBSCRIBER_SESSION_TIMEOUT_SECONDS = "messagebus.subscriber.sessionTimeoutSeconds";
    /**
     * The key name sets this bound apart from the plain session timeout on the line above; their
     * defaults are 3600 and 60 seconds.
     */
    public static final String SUBSCRIBER_MAX_SESSION_TIMEOUT_SECONDS = "messagebus.subscriber.maxSessionTimeoutSeconds";

    // Topic configuration definitions.
    public static final String TOPIC_CONFIGS_DIR = "messagebus.topic.configs.dir";

    // Deployment Mode options
    public static final String DEPLOYMENT_MODE_ONLINE = "saas.enabled";
    /**
     * Like the line above, this key lacks the messagebus prefix that the settings keys carry.
     */
    public static final String DEPLOYMENT_MODE_PUBLIC = "public.enabled";

    // Pod properties.
    public static final String POD_UNIVERSE = "pod.universe";
    /**
     * The constant is named POD_NAME but its key text is "pod.id".
     */
    public static final String POD_NAME = "pod.id";

    /**
     * These four are plain values, not property keys; their names group them under POD_UNIVERSE.
     */
    public static final String POD_UNIVERSE_VNEXT = "vnext";
    public static final String POD_UNIVERSE_STAGE = "stage";
    public static final String POD_UNIVERSE_PROD = "prod";
    public static final String POD_UNIVERSE_DEV = "dev";

    /**
     * Values, not keys, that the platform type setting can name.
     */
    public static final String ACTIVEMQ_PLATFORM_TYPE = "ACTIVE_MQ";
    public static final String SNS_SQS_PLATFORM_TYPE = "SNS_SQS";

    // ActiveMQ Client Configs
    public static final String ACTIVEMQ_CLIENT_CONNECTION_URI_KEY = "activemq.connectionUri";
    /**
     * Client keys use the "activemq." prefix, while the server group below uses "activemqserver.",
     * so the two sets of SSL keys never collide.
     */
    public static final String ACTIVEMQ_CLIENT_SSL_KEYSTORE_FILE_KEY = "activemq.client.ssl.keystore.file";
    public static final String ACTIVEMQ_CLIENT_SSL_KEYSTORE_PASSWORD_KEY = "activemq.client.ssl.keystore.password";
    public static final String ACTIVEMQ_CLIENT_SSL_TRUSTSTORE_FILE_KEY = "activemq.client.ssl.truststore.file";
    public static final String ACTIVEMQ_CLIENT_SSL_TRUSTSTORE_PASSWORD_KEY = "activemq.client.ssl.truststore.password";

    // ActiveMQ Server Configs
    public static final String ACTIVEMQ_SERVER_HOSTS_KEY = "activemqserver.hosts";
    public static final String ACTIVEMQ_SERVER_SSL_CLIENT_KEYSTORE_FILE_KEY = "activemqserver.ssl.client.keystore.file";
    public static final String ACTIVEMQ_SERVER_SSL_CLIENT_KEYSTORE_PASSWORD_KEY = "activemqserver.ssl.client.keystore.password";
    public static final String ACTIVEMQ_SERVER_SSL_CLIENT_TRUSTSTORE_FILE_KEY = "activemqserver.ssl.client.truststore.file";
    public static final String ACTIVEMQ_SERVER_SSL_CLIENT_TRUSTSTORE_PASSWORD_KEY = "activemqserver.ssl.client.truststore.password";

    // ActiveMQ Timeout Config
    public static final String ACTIVE_SERVER_PUBLISH_TIMEOUT_KEY = "activemqserver.publish.timeoutMilliseconds";

    // AWS SNS/SQS Access Policy Configs
    public static final String SNS_ACCESS_POLICY_KEY = "messagebus.sns.accesspolicy.s3.key";
    /**
     * Both policy keys name an S3 object, and the bucket that holds it is named by the key on the
     * next line.
     */
    public static final String SQS_ACCESS_POLICY_KEY = "messagebus.sqs.accesspolicy.s3.key";
    public static final String S3_ACCESS_POLICIES_BUCKET_NAME = "messagebus.s3.accesspolicies.bucketname";

    // AWS SNS/SQS Cross-Account Configs
    public static final String SNS_CROSS_ACCOUNT_AWS_ACCOUNT_ID = "messagebus.sns.aws.account.id";
    /**
     * Paired with a region default in ConfigurationDefaults, just as the account id is.
     */
    public static final String SNS_CROSS_ACCOUNT_AWS_REGION = "messagebus.sns.aws.region";
}
