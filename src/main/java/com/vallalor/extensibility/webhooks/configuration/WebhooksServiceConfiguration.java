/*
 * Gathers the webhooks settings read from IAppConfig and decides whether webhooks may run on the
 * server and for a given site. The constructor tries the configureLaunchDarkly path first and
 * falls back to configureLaunchControl when it throws. It then builds the feature client and hands
 * the loaded event types to EventType. Public getters read config on every call, and most fall
 * back to fixed defaults through private helpers that swallow lookup exceptions. Site checks layer
 * the server flag, the message-bus flag and, on SaaS, a per-site feature treatment. reportValues
 * logs a summary once the bean is constructed.
 */
package com.vallalor.extensibility.webhooks.configuration;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.dataformat.yaml.YAMLFactory;
import com.vallalor.core.config.IAppConfig;
import com.vallalor.extensibility.webhooks.domain.model.EventType;
import com.vallalor.extensibility.webhooks.domain.model.errors.ValidationCode;
import com.vallalor.extensibility.webhooks.domain.model.errors.WebhooksDisabledException;
import com.elverel.features.client.FeatureServiceContext;
import com.elverel.features.client.FeatureServiceFactory;
import com.elverel.features.client.HttpClientWrapper;
import com.elverel.features.client.IFeatureService;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import javax.annotation.PostConstruct;

import org.apache.http.client.HttpClient;
import org.apache.http.impl.client.HttpClientBuilder;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Configuration;
import org.springframework.context.annotation.PropertySource;

/**
 * ignoreResourceNotFound lets the context start when either property file is absent; its keys are
 * then missing and the helpers' defaults apply.
 */
@Configuration
@PropertySource(value = { "${config.properties}", "${connections.properties}" }, ignoreResourceNotFound = true)
public class WebhooksServiceConfiguration
{
    private static final Logger LOGGER =
        LoggerFactory.getLogger(WebhooksServiceConfiguration.class);

    private static final String ALLOW_HTTP = "webhooks.allow_http";
    private static final String EVENT_TYPES = "webhooks.event_types";

    private static final String LAUNCH_CONTROL_FLAG = "extensibility.webhooks.global.enable";
    private static final String SERVER_CONFIG_FLAG = "vizportal.webhooks.server.enabled";
    private static final String MESSAGEBUS_FEATURE_FLAG = "features.MessageBusEnabled";
    private static final String IPADDRESS_VALIDATION_FEATURE_FLAG = "features.ipAddressValidation";
    private static final String BLOCK_AWS_METADATA_IP_FEATURE_FLAG = "features.blockAWSMetaDataIp";
    private static final String SAAS_ENABLED = "saas.enabled";

    private static final String WEBHOOKS_FAILED_ATTEMPTS_THRESHOLD = "webhooks.failed_attempts.threshold";
    private static final String WEBHOOKS_LAMBDA_GATEWAY_KEY = "webhooks.lambda.gateway_key";
    private static final String WEBHOOKS_LAMBDA_SHARED_SECRET = "webhooks.lambda.shared_secret";
    private static final String WEBHOOKS_LAMBDA_URL = "webhooks.lambda.url";
    private static final String WEBHOOKS_QUEUE_SIZE = "webhooks.queue.size";
    private static final String WEBHOOKS_RETRY_QUEUE_SIZE = "webhooks.retry_queue.size";
    private static final String WEBHOOKS_RETRY_WORKER_COUNT = "webhooks.retry_worker.count";
    private static final String WEBHOOKS_TOPICS = "webhooks.messagebus.topics";
    private static final String WEBHOOKS_WORKER_COUNT = "webhooks.worker.count";

    private static final String POD_UNIVERSE = "pod.universe";
    private static final String POD_NAME = "pod.name";

    // Fallbacks returned by the int getters whenever getInt throws for their key.
    private static final int DEFAULT_FAILED_ATTEMPTS_THRESHOLD = 4;
    private static final int DEFAULT_WORKER_COUNT = 10;
    private static final int DEFAULT_RETRY_WORKER_COUNT = 3;
    private static final int DEFAULT_QUEUE_SIZE = 11;
    private static final int DEFAULT_RETRY_QUEUE_SIZE = 4;

    private final IAppConfig m_config;
    // Feature client taken from FeatureServiceFactory after build; used only for per-site
    // treatments on SaaS.
    private IFeatureService m_features;
    // True only when both saas.features.universe and saas.features.endpoint were found; set once
    // in the constructor.
    private boolean m_isLaunchControlEnabled;
    // Mirrors saas.launchdarkly.enabled (false when missing), not whether configureLaunchDarkly
    // succeeded.
    private boolean m_isLaunchDarklyEnabled;


    @Autowired
    WebhooksServiceConfiguration(IAppConfig config) throws Exception
    {
        m_config = config;
        String universe = getOptionalString("saas.features.universe");
        String url = getOptionalString("saas.features.endpoint");
        m_isLaunchControlEnabled = universe != null && url != null;
        String podName = getOptionalString(POD_NAME);
        String ldSDKKey = getOptionalString("saas.launchdarkly.sdkkey");
        m_isLaunchDarklyEnabled = getOptionalBool("saas.launchdarkly.enabled", false);
        FeatureServiceFactory.Builder builder = FeatureServiceFactory.newBuilder();

        // configureLaunchDarkly reports "not usable" by throwing. Any exception from it, including
        // one from the builder calls, sends control to the fallback.
        try
        {
            configureLaunchDarkly(podName, ldSDKKey, builder);
        }
        catch (Exception e)
        {
            // These exceptions will be thrown when Launch Darkly is not configured correctly, or when in an OnPrem environment
            if (m_isLaunchControlEnabled)
            {
                // The fallback configures the builder only when universe and endpoint were both
                // found; otherwise the builder is built with neither path set up.
                configureLaunchControl(universe, url, builder);
            }
            else {
                LOGGER.info("No Launch Control nor Launch Darkly configured. OK for OnPrem instances.");
            }
        }
        // The builder is built before the factory's client is fetched, so m_features comes from
        // the path configured above.
        builder.build();
        m_features = FeatureServiceFactory.getClient();
        // A missing key or unreadable file gives an empty list, and a file without eventTypes
        // gives null. Either one goes straight to EventType.initialize.
        List<String> loadedEventTypeList = getEventTypes();

        EventType.initialize(loadedEventTypeList);
    }

    // Fallback path: points the builder at the universe and endpoint over a default Apache
    // HttpClient, wrapped for the feature client library.
    void configureLaunchControl(String universe, String url, FeatureServiceFactory.Builder builder)
        {
            LOGGER.info("Switch to Launch Control because something is wrong with Launch Darkly.");
            HttpClient httpClient = HttpClientBuilder.create().build();
            HttpClientWrapper httpClientWrapper = new HttpClientWrapper(httpClient);
            builder.withHttpClient(httpClientWrapper).withHost(url).withUniverse(universe);
        }

    // Throws a bare Exception whenever saas.launchdarkly.enabled is false or the SDK key is
    // missing. The key is only checked, never passed on; the builder receives m_config instead.
    void configureLaunchDarkly(String podName, String ldSDKKey, FeatureServiceFactory.Builder builder)
            throws Exception
        {
            if (m_isLaunchDarklyEnabled && ldSDKKey != null) {
                if (null == podName)
                {
                    LOGGER.error("A valid pod name is required for Launch Darkly");
                    // A missing pod name is logged and replaced with an empty string, so withPod
                    // still gets a non-null value.
                    podName = "";
                }

                builder.withPod(podName).withLDAppConfig(m_config);
                LOGGER.info("Starting Feature Service: Configuring LaunchDarkly Integration with pod " + podName);
            }
            else
            {
                // Only the missing-key case is logged. A disabled flag with a key present throws
                // without a message.
                if (ldSDKKey == null) {
                    LOGGER.error("A valid sdkkey is required for Launch Darkly. Either add one or set saas.launchdarkly.enabled to false.");
                }
                throw new Exception();
            }
        }


    /**
     * Webhooks are enabled for a site IFF
     * - webhooks is enabled for this server (vizportal.webhooks.server.enabled boolean)
     * - the Message Bus is enabled for this server
     * - on Tableau Online, the site has the feature flag:
     * -- extensibility.webhooks.global.enable boolean
     *
     * @param siteLuid the ID of the site
     * @throws WebhooksDisabledException if webhooks are disabled
     */
    public void areWebhooksEnabledOrThrow(UUID siteLuid) throws WebhooksDisabledException
    {
        // Checks run from broadest to narrowest, so the message names the first layer that is off.
        // The two server-level failures carry an empty site id.
        if (!isWebhooksEnabledOnServer())
        {
            throw new WebhooksDisabledException("", ValidationCode.AreWebhookEnabledFor, "Webhooks disabled for this server.");
        }

        if(!isWebhooksAvailableOnServer()) {
            throw new WebhooksDisabledException("", ValidationCode.AreWebhookEnabledFor, "Message Bus disabled for this server.");
        }

        // A null siteLuid passes on non-SaaS servers but throws NullPointerException on SaaS,
        // where its string form selects the site context.
        if (!areWebhooksEnabledForSite(siteLuid))
        {
            throw new WebhooksDisabledException(siteLuid.toString(), ValidationCode.AreWebhookEnabledFor, "Webhooks disabled for this site.");
        }
    }

    /**
     * Webhooks are available on the server IFF
     * - isWebhooksEnabledOnServer
     * - the Message Bus feature is enabled
     *
     * @return whether webhooks are available on this server
     */
    public boolean isWebhooksAvailableOnServer()
    {
        // A missing server flag counts as enabled and a missing message-bus flag as disabled, so
        // with both keys absent this returns false.
        return isWebhooksEnabledOnServer() && getBoolConfigOrDefault(MESSAGEBUS_FEATURE_FLAG, false);
    }

    /**
     * Is IP address restriction enabled for the server
     */
    public boolean isIPAddressValidationOn()
    {
        return getBoolConfigOrDefault(IPADDRESS_VALIDATION_FEATURE_FLAG, false);
    }

    /**
     * Is Blocking AWS metadata IP addresses enabled for the server
     */
    public boolean isBlockAWSMetadataIPAddressOn()
    {
        return getBoolConfigOrDefault(BLOCK_AWS_METADATA_IP_FEATURE_FLAG, false);
    }

    /**
     * Gets whether webhooks is enabled for the site; on Tableau Online this is decided by the feature service
     *
     * @param siteId luid for the site to query
     * @return boolean value for the webhooks enabled
     */
    public boolean areWebhooksEnabledForSite(UUID siteId)
    {
        // Repeats the server-level gate, so callers that use this method directly get the same
        // result as areWebhooksEnabledOrThrow.
        if (!isWebhooksAvailableOnServer())
        {
            LOGGER.debug("Webhooks is not available on this server.");
            return false;
        }

        if (isEnvironmentTableauOnline())
        {
            // On SaaS with neither feature path flagged on, every site is off. Otherwise the
            // per-site treatment decides, defaulting to false when the client has no value.
            if (!m_isLaunchControlEnabled && !m_isLaunchDarklyEnabled)
            {
                LOGGER.debug("Launch Control not enabled for webhooks, so the feature is not enabled ");
                return false;
            }
            FeatureServiceContext featureServiceContext = m_features.getSiteContext(siteId.toString());
            return featureServiceContext.getTreatmentBooleanWithDefault(LAUNCH_CONTROL_FLAG, false);
        }
        else
        {
            // Outside SaaS, every site is enabled once the server checks pass.
            return true;
        }

    }

    /**
     * Get whether the webhooks capability is enabled on the server;
     * defaults to true when the config value is missing.
     *
     * @return boolean for webhooks enabled on the sever
     */
    private boolean isWebhooksEnabledOnServer()
    {
        // Defaults to true, unlike the other flags, so a server without the key has webhooks on.
        Boolean isWebhooksEnabledOnServer = getOptionalBool(SERVER_CONFIG_FLAG, true);
        if (!isWebhooksEnabledOnServer)
        {
            LOGGER.debug("Webhooks is globally disabled on this server");
        }
        return isWebhooksEnabledOnServer;
    }

    public String userAgent()
    {
        // userAgent and the two timeouts have no fallback. Any exception from m_config reaches the
        // caller, including reportValues at startup, which logs the timeouts as milliseconds.
        return m_config.getString("webhooks.user_agent");
    }

    public int connectTimeout()
    {
        return m_config.getInt("webhooks.http.timeout.connect");
    }

    public int readTimeout()
    {
        return m_config.getInt("webhooks.http.timeout.read");
    }

    public boolean allowHttp()
    {
        return getBoolConfigOrDefault(ALLOW_HTTP, false);
    }

    public int getFailedAttemptsThreshold()
    {
        // Example: with webhooks.failed_attempts.threshold absent, a warning is logged and 4 is
        // returned.
        return getIntConfigOrDefault(WEBHOOKS_FAILED_ATTEMPTS_THRESHOLD,
            DEFAULT_FAILED_ATTEMPTS_THRESHOLD);
    }

    public int getWorkerCount()
    {
        return getIntConfigOrDefault(WEBHOOKS_WORKER_COUNT, DEFAULT_WORKER_COUNT);
    }

    public int getRetryWorkerCount()
    {
        return getIntConfigOrDefault(WEBHOOKS_RETRY_WORKER_COUNT, DEFAULT_RETRY_WORKER_COUNT);
    }

    public int getWebhooksQueueSize()
    {
        return getIntConfigOrDefault(WEBHOOKS_QUEUE_SIZE, DEFAULT_QUEUE_SIZE);
    }

    public int getWebhooksRetryQueueSize()
    {
        return getIntConfigOrDefault(WEBHOOKS_RETRY_QUEUE_SIZE, DEFAULT_RETRY_QUEUE_SIZE);
    }

    public URL getLambdaUrl()
    {

        // A missing key gives null, and new URL(null) throws MalformedURLException. So a missing
        // or invalid URL reaches the caller as a RuntimeException after a warning.
        String lambdaUrl = getOptionalString(WEBHOOKS_LAMBDA_URL);
        try
        {
            return new URL(lambdaUrl);
        }
        catch (MalformedURLException e)
        {
            LOGGER.warn(String.format("Failed to parse the lambda url: %s", lambdaUrl), e);
            throw new RuntimeException(e);
        }
    }

    public String getLambdaSharedSecret()
    {
        // Null when the key is missing; no default applies, and getLambdaGatewayKey behaves the
        // same.
        return getOptionalString(WEBHOOKS_LAMBDA_SHARED_SECRET);
    }

    public String getLambdaGatewayKey()
    {
        return getOptionalString(WEBHOOKS_LAMBDA_GATEWAY_KEY);
    }

    public boolean isEnvironmentTableauOnline()
    {
        // saas.enabled selects the SaaS branch in areWebhooksEnabledForSite; a missing key counts
        // as not SaaS.
        return getBoolConfigOrDefault(SAAS_ENABLED, false);
    }

    public List<String> getMessageBusWebhooksTopics()
    {
        try
        {
            // The config value is a path to a YAML file. For example, a file containing
            // topicNames: [a, b] yields the list [a, b].
            String configFilePath = m_config.getString(WEBHOOKS_TOPICS);
            LOGGER.info(String.format("Webhooks topic file location is %s", configFilePath));
            WebhooksTopics webhooksTopics = mapConfigFile(configFilePath, WebhooksTopics.class);

            // A null from mapConfigFile (unreadable or unparsable file) falls through to the empty
            // list. A file without topicNames returns null instead.
            if(webhooksTopics != null) {
                return webhooksTopics.getTopics();
            }
        }
        catch (Exception e)
        {
            LOGGER.warn(String.format("Failed to find '%s', defaulting to empty list", WEBHOOKS_TOPICS));
        }
        return new ArrayList<>();
    }

    public String getPodUniverse()
    {
        return getOptionalString(POD_UNIVERSE);
    }

    public String getPodName()
    {
        return getOptionalString(POD_NAME);
    }

    private List<String> getEventTypes()
    {
        try
        {
            String configFilePath = m_config.getString(EVENT_TYPES);
            LOGGER.info(String.format("Webhooks event types file location is %s", configFilePath));
            WebhooksEvents webhooksEvents = mapConfigFile(configFilePath, WebhooksEvents.class);
            if (webhooksEvents != null)
            {
                return webhooksEvents.getEventTypes();
            }
        } catch (Exception ex)
        {
            LOGGER.warn(String.format("Failed to find '%s', defaulting to empty list", EVENT_TYPES));
        }
        return new ArrayList<>();
    }

    private int getIntConfigOrDefault(String key, int defaultVal)
    {
        try
        {
            // Any exception from getInt, whatever its cause, falls back to defaultVal, with a
            // warning logged on each call.
            return m_config.getInt(key);
        }
        catch(Exception ex)
        {
            LOGGER.warn(String.format("Failed to find '%s', defaulting to %s", key, defaultVal));
            return defaultVal;
        }
    }

    private String getOptionalString(String keyname)
    {
        try
        {
            // Returns null instead of throwing. The constructor and getLambdaUrl treat that null
            // as "absent".
            return m_config.getString(keyname);
        }
        catch (Exception e) {
            LOGGER.debug(keyname + " was not found, returning null");
            return null;
        }
    }

    private Boolean getOptionalBool(String keyname, Boolean defaultVal)
    {
        try
        {
            // Returns a boxed Boolean; both callers here pass a concrete default, so the result is
            // never null from the fallback.
            return m_config.getBool(keyname);
        }
        catch (Exception e){
            LOGGER.debug(keyname + " was not found, defaulting to " + defaultVal);
            return defaultVal;
        }
    }

    private <T> T mapConfigFile(String filePath, Class<T> configType)
    {
        // new File runs outside the try, so a null path throws here. The broader try in the
        // calling method catches it and returns the empty list.
        File configFile = new File(filePath);
        try
        {
            // A YAML-backed ObjectMapper is built on each call. Any read or parse failure is
            // logged at debug and turned into null.
            ObjectMapper mapper = new ObjectMapper(new YAMLFactory());
            return mapper.readValue(configFile, configType);
        }
        catch (Exception e)
        {
            LOGGER.debug(String.format("Unable to read file '%s'", configFile.getAbsolutePath()));
            return null;
        }
    }

    private boolean getBoolConfigOrDefault(String key, boolean defaultVal)
    {
        try
        {
            // Same fallback pattern as the int helper, logged at warn, whereas getOptionalBool
            // logs at debug.
            return m_config.getBool(key);
        }
        catch(Exception e)
        {
            LOGGER.warn(String.format("Failed to find '%s', defaulting to %s", key, defaultVal));
            return defaultVal;
        }
    }

    private List<String> getListConfigOrNull(String key)
    {
        try
        {
            return m_config.getPropertyAsList(key, String.class);
        }
        catch (Exception ex)
        {
            LOGGER.warn(String.format("Failed to find '%s', defaulting to null", key));
            return null;
        }
    }

    // Runs once after construction. Any exception from userAgent or the timeout getters here fails
    // bean initialization.
    @PostConstruct
    public void reportValues()
    {
        LOGGER.info("Webhooks Configuration Loaded: Allowing HTTP: " + allowHttp() + " User-Agent=\"" + userAgent()
            + "\" HTTP Timeouts=connect(" + connectTimeout() + "msec) read("
            + String.valueOf(readTimeout()) + "msec) MessageBus + Webhooks is " + isWebhooksAvailableOnServer()
                + "IP Address Validation is " + isIPAddressValidationOn()
                + "AWS Metadata IP Address Validation is " + isBlockAWSMetadataIPAddressOn());
    }
}
