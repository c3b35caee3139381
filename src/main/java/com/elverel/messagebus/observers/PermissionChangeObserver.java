/*
 * Publishes a PermissionChanged protobuf to the message bus for each permission change passed to
 * notify. Every change goes to the general permission topic, and METRIC resources also go to a
 * separate metric topic. Each publish runs under one shared Failsafe retry policy. The success,
 * retry and final-failure callbacks record monitoring attributes and log lines built from the same
 * metadata. When a publish fails for good, the resource type name and id are passed to the
 * synchronization service's touch, and whether that step succeeded is recorded as a monitoring
 * attribute.
 */
package com.elverel.messagebus.observers;

import com.google.common.collect.ImmutableList;
import com.google.protobuf.Any;
import com.newrelic.api.agent.Trace;
import com.vallalor.common.resource.v1.TableauResourceIdentifier;
import com.vallalor.messagebus.client.publisher.exceptions.PublishFailedException;
import com.vallalor.messagebus.clients.tableauserver.MessageBusClient;
import com.vallalor.messagebus.permissionchanged.v1.PermissionChanged;
import com.elverel.core.spring.ConditionalOnAppConfiguration;
import com.elverel.domain.authorization.IAuthorizationService;
import com.elverel.domain.authorization.PermissionNotificationEnabledResourceType;
import com.elverel.domain.authorization.permissions.IPermissionChangeObserver;
import com.elverel.domain.authorization.permissions.metadata.IPermissionChangeMetadata;
import com.elverel.domain.site.ISiteService;
import com.elverel.frameworks.monitoringshim.Monitoring;
import com.elverel.search.sync.ISynchronizationService;

import java.util.concurrent.TimeUnit;

import net.jodah.failsafe.ExecutionContext;
import net.jodah.failsafe.Failsafe;
import net.jodah.failsafe.RetryPolicy;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
@ConditionalOnAppConfiguration(key = "features.PermissionChangeNotification")
public class PermissionChangeObserver implements IPermissionChangeObserver
{
    private final Logger m_logger = LoggerFactory.getLogger(PermissionChangeObserver.class);
    private final IAuthorizationService m_authorizationService;
    private final ISynchronizationService m_synchronizationService;
    private final ISiteService m_siteService;
    static final String PERMISSION_CHANGE_TOPIC_NAME = "permission-events";
    static final String METRIC_PERMISSION_CHANGE_TOPIC_NAME = "metric-permission-events";
    /**
     * The fully qualified class name, passed to MessageBusClient.getInstance on every publish
     * attempt to pick the client instance.
     */
    static final String PUBLISHER_NAME = PermissionChangeObserver.class.getName();
    static final int DELAY = 1; // In seconds
    static final int MAX_DELAY = 60; // In seconds

    static final int MAX_DURATION = 60; // In seconds

    private static final String TRANSACTION_NAME = PermissionChangeObserver.class.getName() + ".publishMessage";
    /**
     * Retries only PublishFailedException; any other exception goes straight to the failure
     * callback. Failsafe's backoff doubles the wait from 1 second (1, 2, 4, 8, 16, 32), capped at
     * 60 seconds. Retrying stops once 60 seconds have passed in total, so only a handful of
     * attempts fit in the window.
     */
    private static final RetryPolicy RETRY_POLICY =
            new RetryPolicy()
                    .retryOn(ImmutableList.of(PublishFailedException.class))
                    .withBackoff(DELAY, MAX_DELAY, TimeUnit.SECONDS)
                    .withMaxDuration(MAX_DURATION, TimeUnit.SECONDS);

    @Autowired
    public PermissionChangeObserver(IAuthorizationService authorizationService,
                                    ISynchronizationService synchronizationService,
                                    ISiteService siteService)
    {
        m_authorizationService = authorizationService;
        m_synchronizationService = synchronizationService;
        m_siteService = siteService;
    }

    /**
     * The two publishes are independent: a handled failure on the general topic still lets the
     * metric topic be attempted. Only an exception escaping publishMessage would stop the second
     * publish.
     */
    @Override
    public void notify(IPermissionChangeMetadata metadata)
    {
        m_logger.info(
                "Sending permission set change notification for resourceType = {}, authorizableLuid = {}, siteLuid = {} to messagebus",
                metadata.getPermissionChangeEnabledResourceType().name(), metadata.getResourceLuid(),
                metadata.getSiteLuid());
        publishMessage(metadata, PERMISSION_CHANGE_TOPIC_NAME);

        // Only METRIC resources get the second message. It carries the same payload and is sent on
        // its own retry cycle.
        if (metadata.getPermissionChangeEnabledResourceType().equals(PermissionNotificationEnabledResourceType.METRIC))
        {
            publishMessage(metadata, METRIC_PERMISSION_CHANGE_TOPIC_NAME);
        }
    }

    /**
     * Marks each publish as a New Relic dispatcher transaction, so the attributes and renamed
     * transaction set below attach to that publish.
     */
    @Trace(dispatcher = true)
    private void publishMessage(IPermissionChangeMetadata metadata, String topic)
    {
        try
        {
            addMonitoringParameters(metadata, topic);

            // The run lambda executes again on every attempt, so the client lookup and
            // createPublishRequest both repeat per retry. The onSuccess, onRetry and onFailure
            // callbacks are Failsafe's hooks for the outcome of those attempts.
            Failsafe.with(RETRY_POLICY)
                    .onSuccess((result, context) -> handleSuccess(metadata, topic))
                    .onRetry((result, failure, context) -> handleRetry(metadata, context, topic))
                    .onFailure((result, failure, context) -> handleFailure(metadata, failure, topic))
                    .run(() -> MessageBusClient.getInstance(PUBLISHER_NAME).publish(topic,
                            Any.pack(createPublishRequest(metadata))));
        }
        catch (Exception e)
        {
            // Handles anything thrown outside Failsafe's own failure callback, such as an error
            // while setting monitoring attributes or an exception rethrown by run. This path also
            // leads to the touch fallback.
            handleFailure(metadata, e, topic);
        }
    }

    /**
     * Records how many executions the Failsafe context has counted so far, then logs the same
     * number through the "{}" placeholder that getLogString keeps in the prefix.
     */
    private void handleRetry(IPermissionChangeMetadata metadata, ExecutionContext context, String topic)
    {
        Monitoring.setAttribute(PermissionChangeObserverHelper.RETRY_COUNT_PARAMETER, context.getExecutions());

        m_logger.info(
                getLogString("Retry# {} for ", metadata, topic),
                context.getExecutions());
    }

    private void handleSuccess(IPermissionChangeMetadata metadata, String topic)
    {
        Monitoring.setAttribute(PermissionChangeObserverHelper.IS_PUBLISH_SUCCESSFUL_PARAMETER, 1L);
        m_logger.info(getLogString("Sent ", metadata, topic));
    }

    /**
     * Always records the publish as unsuccessful (0) first. It then falls back to the
     * synchronization service and records a second attribute saying whether that fallback worked.
     */
    private void handleFailure(IPermissionChangeMetadata metadata, Throwable exception, String topic)
    {
        Monitoring.setAttribute(PermissionChangeObserverHelper.IS_PUBLISH_SUCCESSFUL_PARAMETER, 0L);
        m_logger.warn(getLogString("Error publishing ", metadata, topic), exception);

        try
        {
            // Identifies the resource by its type name and numeric-style resource id rather than
            // the LUID used in the message.
            m_synchronizationService.touch(metadata.getPermissionChangeEnabledResourceType().name(),
                    metadata.getResourceId());
        }
        catch (Exception e)
        {
            // Records 0 before rethrowing. When this method was reached from publishMessage's
            // catch block, the rethrow leaves publishMessage and notify, so a pending metric-topic
            // publish is skipped.
            Monitoring.setAttribute(
                    PermissionChangeObserverHelper.IS_RESOURCE_MARKED_OUT_OF_SYNC_PARAMETER, 0L);
            throw e;
        }
        // Reached only if touch returned normally.
        Monitoring.setAttribute(PermissionChangeObserverHelper.IS_RESOURCE_MARKED_OUT_OF_SYNC_PARAMETER, 1L);

        m_logger.info("Reset token for authorizableType = {} and authorizableLuid = {}",
                metadata.getPermissionChangeEnabledResourceType().name(),
                metadata.getResourceLuid());
    }

    /**
     * Builds the resource identifier from site LUID, resource LUID and the enum name of the
     * resource type. It then adds every capability from the metadata and the role-changed flag.
     * Any.pack in publishMessage wraps the result with its type URL.
     */
    private PermissionChanged createPublishRequest(IPermissionChangeMetadata metadata)
    {
        final TableauResourceIdentifier resourceMessage = TableauResourceIdentifier.newBuilder()
                .setSiteLuid(metadata.getSiteLuid())
                .setResourceLuid(metadata.getResourceLuid())
                .setResourceType(metadata.getPermissionChangeEnabledResourceType().name())
                .build();
        return PermissionChanged.newBuilder()
                .setResource(resourceMessage)
                .addAllCapabilities(metadata.getCapabilities())
                .setHasRoleChanged(metadata.hasRoleChanged())
                .build();
    }

    /**
     * Renames the current transaction to TRANSACTION_NAME so every publish is reported under one
     * name whatever topic it uses. It then tags it with the topic and resource fields.
     */
    private void addMonitoringParameters(IPermissionChangeMetadata metadata, String topic)
    {
        Monitoring.updateName(TRANSACTION_NAME);
        Monitoring.setAttribute(PermissionChangeObserverHelper.TOPIC_PARAMETER,
                topic);
        Monitoring.setAttribute(PermissionChangeObserverHelper.AUTHORIZABLE_LUID_PARAMETER,
                metadata.getResourceLuid());
        Monitoring.setAttribute(PermissionChangeObserverHelper.AUTHORIZABLE_ID,
                metadata.getResourceId());
        Monitoring.setAttribute(PermissionChangeObserverHelper.RESOURCE_TYPE_PARAMETER,
                metadata.getPermissionChangeEnabledResourceType().name());
        Monitoring.setAttribute(PermissionChangeObserverHelper.SITE_LUID_PARAMETER,
                metadata.getSiteLuid());
        // The boolean is stored as its string form, for example "true".
        Monitoring.setAttribute(PermissionChangeObserverHelper.HAS_ROLE_CHANGED,
                String.valueOf(metadata.hasRoleChanged()));
    }

    /**
     * Prefix and fields are concatenated in a fixed order. Callers can put an SLF4J "{}"
     * placeholder in prependText, as handleRetry does, and it is filled when the string is logged.
     */
    private String getLogString(
            String prependText,
            IPermissionChangeMetadata metadata,
            String topic)
    {
        StringBuilder metadataLog = new StringBuilder();
        metadataLog.append(prependText)
                .append("permission change notification for resourceType = ")
                .append(metadata.getPermissionChangeEnabledResourceType().name())
                .append(", authorizableLuid = ")
                .append(metadata.getResourceLuid())
                .append(", authorizableId = ")
                .append(metadata.getResourceId())
                .append(", siteLuid = ")
                .append(metadata.getSiteLuid())
                .append(" to messagebus topic ")
                .append(topic)
                .append(" with hasRoleChanged set to ")
                .append(metadata.hasRoleChanged());
        return metadataLog.toString();
    }
}
