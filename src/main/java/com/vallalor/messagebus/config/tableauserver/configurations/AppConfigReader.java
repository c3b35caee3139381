/*
 * Reads message-bus settings from the injected IAppConfig, one getter per key, and turns each raw
 * value into a typed result for the other readers in this package. The numeric getters and most
 * boolean and string getters ask for an Optional and fall back to a default through
 * getDefaultIfAbsent. The getString-based getters return whatever the config yields. Some getters
 * reshape the value: platform checks compare against fixed names, and store paths become file
 * URIs. Nothing is cached, so each call rereads the config and logs the value at debug or trace
 * level.
 */
package com.vallalor.messagebus.config.tableauserver.configurations;

import com.vallalor.core.config.IAppConfig;
import com.vallalor.messagebus.config.tableauserver.configurations.constants.ConfigurationDefaults;

import java.nio.file.Paths;
import java.util.Objects;
import java.util.Optional;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class AppConfigReader {
    private static final Logger LOGGER = LoggerFactory.getLogger(AppConfigReader.class);
    /**
     * All getters read through this one config source, which is never reassigned, so results
     * reflect whatever the config holds at call time.
     */
    private final IAppConfig m_appConfig;

    public AppConfigReader(IAppConfig appConfig) {
        m_appConfig = appConfig;
    }

    /**
     * Returns the Optional's value when present and the given default otherwise, logging which
     * branch was taken at trace level; an empty Optional with default 5 yields 5. Getters that
     * return int unbox the result, so a null default would throw there.
     */
    private static <T> T getDefaultIfAbsent(Optional<T> optional, T defaultValue) {
        T result = defaultValue;
        if (optional.isPresent()) {
            result = optional.get();
            LOGGER.trace("Config optional found: " + result);
        } else {
            LOGGER.trace("Config optional NOT found. Using default: " + result);
        }
        return result;
    }

     /**
      * Unlike the Optional-based getters, this key has no default: a null from getString fails at
      * once with a NullPointerException naming the key, so callers never receive null.
      */
     public String getTopicConfigDir() {
         String topicConfigsDir = m_appConfig.getString("messagebus.topic.configs.dir");
         Objects.requireNonNull(topicConfigsDir, "Config value 'messagebus.topic.configs.dir' is null");
         LOGGER.debug("Config value for TOPIC_CONFIGS_DIR: " + topicConfigsDir);
         return topicConfigsDir;
    }

    /**
     * Falls back to the ConfigurationDefaults value when the key is absent; the number is returned
     * in kilobytes as read, with no unit conversion.
     */
    public int getPublisherMessageSizeLimitInKb() {
        Optional<Integer> publisherMessageSizeLimitInKbValue = m_appConfig.getProperty("messagebus.publisher.messageSizeLimitKb", Integer.class);
         int publisherMessageSizeLimitInKb = getDefaultIfAbsent(publisherMessageSizeLimitInKbValue, ConfigurationDefaults.PUBLISHER_MESSAGE_SIZE_LIMIT_KB);
        LOGGER.debug("Config value for PUBLISHER_MESSAGE_SIZE_LIMIT_KB: " + publisherMessageSizeLimitInKb);
        return publisherMessageSizeLimitInKb;
    }

    /**
     * Retention is returned in minutes, with the ConfigurationDefaults value used when the key is
     * unset.
     */
    public int getPublisherMessageRetentionTimeInMinutes() {
        Optional<Integer> publisherMessageRetentionInMinutesValue = m_appConfig.getProperty("messagebus.publisher.messageRetentionTimeInMinutes", Integer.class);
        int publisherMessageRetentionInMinutes = getDefaultIfAbsent(publisherMessageRetentionInMinutesValue, ConfigurationDefaults.PUBLISHER_MESSAGE_RETENTION_TIME_MINUTES);
        LOGGER.debug("Config value for PUBLISHER_MESSAGE_RETENTION_TIME_IN_MINUTES: " + publisherMessageRetentionInMinutes);
        return publisherMessageRetentionInMinutes;
    }

    /**
     * The local names speak of long polling, but the value comes from the pollIntervalSeconds key
     * and is in seconds.
     */
    public int getSubscriberPollIntervalInSeconds() {
        Optional<Integer> subscriberLongPollSecondsValue = m_appConfig.getProperty("messagebus.subscriber.pollIntervalSeconds", Integer.class);
        int subscriberLongPollSeconds = getDefaultIfAbsent(subscriberLongPollSecondsValue, ConfigurationDefaults.SUBSCRIBER_POLL_INTERVAL_SECONDS);
        LOGGER.debug("Config value for SUBSCRIBER_POLL_INTERVAL_SECONDS: " + subscriberLongPollSeconds);
        return subscriberLongPollSeconds;
    }

    /**
     * An absent key gives the ConfigurationDefaults retry count, so callers always get a number.
     */
    public int getSubscriberMaxRetryCount() {
        Optional<Integer> subscriberMaxRetryCountValue = m_appConfig.getProperty("messagebus.subscriber.maxRetryCount", Integer.class);
        int subscriberMaxRetryCount = getDefaultIfAbsent(subscriberMaxRetryCountValue, ConfigurationDefaults.SUBSCRIBER_MAX_RETRY_COUNT);
        LOGGER.debug("Config value for SUBSCRIBER_MAX_RETRY_COUNT: " + subscriberMaxRetryCount);
        return subscriberMaxRetryCount;
    }

    /**
     * Seconds, defaulting through ConfigurationDefaults; a separate maximum is read by
     * getMaxSessionTimeoutInSeconds.
     */
    public int getSubscriberSessionTimeoutInSeconds() {
        Optional<Integer> subscriberSessionTimeoutSecondsValue = m_appConfig.getProperty("messagebus.subscriber.sessionTimeoutSeconds", Integer.class);
        int subscriberSessionTimeoutSeconds = getDefaultIfAbsent(subscriberSessionTimeoutSecondsValue, ConfigurationDefaults.SUBSCRIBER_SESSION_TIMEOUT_SECONDS);
        LOGGER.debug("Config value for SUBSCRIBER_SESSION_TIMEOUT_SECONDS: " + subscriberSessionTimeoutSeconds);
        return subscriberSessionTimeoutSeconds;
    }

    /**
     * A missing key means development mode is off. The prefix choice in GlobalConfigReader and
     * both PublisherConfigReader methods test this first, letting it take precedence over online
     * mode.
     */
    public boolean isDevelopmentModeEnabled() {
        Optional<Boolean> isDevModeEnabledValue = m_appConfig.getProperty("messagebus.developmentModeEnabled", Boolean.class);
        boolean isDevModeEnabled = getDefaultIfAbsent(isDevModeEnabledValue, false);
        LOGGER.trace("Config value for DEVELOPMENT_MODE_ENABLED: " + isDevModeEnabled);
        return isDevModeEnabled;
    }

    /**
     * Online mode is read from the saas.enabled key and defaults to false, so an unset key sends
     * callers down their non-online branch.
     */
    public boolean isDeploymentModeOnline() {
        Optional<Boolean> isDeploymentModeOnlineValue = m_appConfig.getProperty("saas.enabled", Boolean.class);
        boolean isDeploymentModeOnline = getDefaultIfAbsent(isDeploymentModeOnlineValue, false);
        LOGGER.trace("Config value for DEPLOYMENT_MODE_ONLINE: " + isDeploymentModeOnline);
        return isDeploymentModeOnline;
    }

    /**
     * Defaults to false; GlobalConfigReader treats it like online mode when choosing the resource
     * prefix.
     */
    public boolean isDeploymentModePublic() {
        Optional<Boolean> isDeploymentModePublicValue = m_appConfig.getProperty("public.enabled", Boolean.class);
        boolean isDeploymentModePublic = getDefaultIfAbsent(isDeploymentModePublicValue, false);
        LOGGER.trace("Config value for DEPLOYMENT_MODE_PUBLIC: " + isDeploymentModePublic);
        return isDeploymentModePublic;
    }

    /**
     * No default or null check is applied; GlobalConfigReader switches on this value and
     * OnlineResourceCanonicalPrefix embeds it in the prefix.
     */
    public String getPodUniverse() {
        return m_appConfig.getString("pod.universe");
    }

    public String getPodName() {
        return m_appConfig.getString("pod.id");
    }

    /**
     * This is an exact, case-sensitive match on the platformType key. Objects.equals makes a
     * missing key give false rather than throw. This check and isPlatformTypeSnsSqs can both be
     * false for any other value.
     */
    public boolean isPlatformTypeActiveMq() {
        String platformType = m_appConfig.getString("messagebus.platformType");
        boolean isPlatformTypeActiveMQ = Objects.equals("ACTIVE_MQ", platformType);
        LOGGER.trace("Config value for PLATFORM_TYPE_ACTIVE_MQ: " + isPlatformTypeActiveMQ);
        return isPlatformTypeActiveMQ;
    }

    public boolean isPlatformTypeSnsSqs() {
        String platformType = m_appConfig.getString("messagebus.platformType");
        boolean isPlatformTypeSnsSqs = Objects.equals("SNS_SQS", platformType);
        LOGGER.trace("Config value for PLATFORM_TYPE_SNS_SQS: " + isPlatformTypeSnsSqs);
        return isPlatformTypeSnsSqs;
    }

    /**
     * The hosts string is passed through unchanged as the connection URI.
     */
    public String getActiveMQConnectionUri() {
        String activeMQConnectionUri = m_appConfig.getString("activemqserver.hosts");
        LOGGER.trace("Config value for ACTIVEMQ_SERVER_HOSTS_KEY: " + activeMQConnectionUri);
        return activeMQConnectionUri;
    }

    public String getActiveMQClientSSLKeystoreFilePath() {
        String activeMQSslClientKeystoreFilePath = m_appConfig.getString("activemqserver.ssl.client.keystore.file");
        activeMQSslClientKeystoreFilePath = Paths.get(activeMQSslClientKeystoreFilePath).toUri().toString();
        LOGGER.trace("Config value for ACTIVEMQ_SERVER_SSL_CLIENT_KEYSTORE_FILE_KEY: " + activeMQSslClientKeystoreFilePath);
        return activeMQSslClientKeystoreFilePath;
    }

    /**
     * Returned without logging, unlike the store file paths read next to it.
     */
    public String getActiveMQClientSSLKeystorePassword() {
        return m_appConfig.getString("activemqserver.ssl.client.keystore.password");
    }

    /**
     * Uses the same path-to-file-URI conversion as the keystore path.
     */
    public String getActiveMQClientSSLTruststoreFilePath() {
        String activeMQSslClientTruststoreFilePath = m_appConfig.getString("activemqserver.ssl.client.truststore.file");
        activeMQSslClientTruststoreFilePath = Paths.get(activeMQSslClientTruststoreFilePath).toUri().toString();
        LOGGER.trace("Config value for ACTIVEMQ_SERVER_SSL_CLIENT_TRUSTSTORE_FILE_KEY: " + activeMQSslClientTruststoreFilePath);
        return activeMQSslClientTruststoreFilePath;
    }

    public String getActiveMQClientSSLTruststorePassword() {
        return m_appConfig.getString("activemqserver.ssl.client.truststore.password");
    }

    /**
     * The broker user name and password default to the pair the client has always sent.
     */
    public String getActiveMQClientUsername() {
        return m_appConfig.getProperty("activemqserver.client.username", String.class).orElse("admin");
    }

    public String getActiveMQClientPassword() {
        return m_appConfig.getProperty("activemqserver.client.password", String.class).orElse("admin");
    }

    /**
     * An absent key gives an empty string, not null; GlobalConfigReader calls this only for the
     * SNS_SQS platform.
     */
    public String getSNSAccessPolicy() {
        Optional<String> snsAccessPolicyValue = m_appConfig.getProperty("messagebus.sns.accesspolicy.s3.key", String.class);
        String snsAccessPolicy = getDefaultIfAbsent(snsAccessPolicyValue, "");
        LOGGER.debug("Config value for SNS_ACCESS_POLICY: " + snsAccessPolicy);
        return snsAccessPolicy;
    }

    public String getSQSAccessPolicy() {
        Optional<String> sqsAccessPolicyValue = m_appConfig.getProperty("messagebus.sqs.accesspolicy.s3.key", String.class);
        String sqsAccessPolicy = getDefaultIfAbsent(sqsAccessPolicyValue, "");
        LOGGER.debug("Config value for SQS_ACCESS_POLICY: " + sqsAccessPolicy);
        return sqsAccessPolicy;
    }

    /**
     * Empty string when unset; GlobalConfigReader returns it as the access policy location for
     * SNS_SQS only.
     */
    public String getS3AccessPoliciesBucketName() {
        Optional<String> s3BucketNameValue = m_appConfig.getProperty("messagebus.s3.accesspolicies.bucketname", String.class);
        String s3BucketName = getDefaultIfAbsent(s3BucketNameValue, "");
        LOGGER.debug("Config value for S3_ACCESS_POLICIES_BUCKET_NAME: " + s3BucketName);
        return s3BucketName;
    }

    /**
     * This is the upper bound in seconds, read from its own key and defaulting through
     * ConfigurationDefaults.
     */
    public int getMaxSessionTimeoutInSeconds() {
        Optional<Integer> subscriberMaxSessionTimeoutSecondsValue = m_appConfig.getProperty("messagebus.subscriber.maxSessionTimeoutSeconds", Integer.class);
        int subscriberMaxSessionTimeoutSeconds = getDefaultIfAbsent(subscriberMaxSessionTimeoutSecondsValue, ConfigurationDefaults.SUBSCRIBER_MAX_SESSION_TIMEOUT_SECONDS);
        LOGGER.debug("Config value for SUBSCRIBER_MAX_SESSION_TIMEOUT_SECONDS: " + subscriberMaxSessionTimeoutSeconds);
        return subscriberMaxSessionTimeoutSeconds;
    }

    /**
     * Empty string when unset, so callers must treat an empty string as "not configured".
     */
    public String getSNSCrossAccountAwsAccountId() {
        Optional<String> awsAccountIdValue = m_appConfig.getProperty("messagebus.sns.aws.account.id", String.class);
        String awsAccountId = getDefaultIfAbsent(awsAccountIdValue, "");
        LOGGER.debug("Config value for SNS_CROSS_ACCOUNT_AWS_ACCOUNT_ID: " + awsAccountId);
        return awsAccountId;
    }

    public String getSNSCrossAccountAwsRegion() {
        Optional<String> awsRegionValue = m_appConfig.getProperty("messagebus.sns.aws.region", String.class);
        String awsRegion = getDefaultIfAbsent(awsRegionValue, "");
        LOGGER.debug("Config value for SNS_CROSS_ACCOUNT_AWS_REGION: " + awsRegion);
        return awsRegion;
    }

    /**
     * Reads the publish timeout in milliseconds from activemqserver.publish.timeoutMilliseconds.
     * GlobalConfigReader passes it on as a string under the same key.
     */
    public int getTimeoutOnFailedPublish() {
        Optional<Integer> sendTimeoutValue = m_appConfig.getProperty("activemqserver.publish.timeoutMilliseconds", Integer.class);
        int sendTimeout = getDefaultIfAbsent(sendTimeoutValue, ConfigurationDefaults.ACTIVE_SERVER_PUBLISH_TIMEOUT_MILLISECONDS);
        LOGGER.debug("Config value for ACTIVE_SERVER_PUBLISH_TIMEOUT_MILLISECONDS: " + sendTimeout);
        return sendTimeout;
    }
}
