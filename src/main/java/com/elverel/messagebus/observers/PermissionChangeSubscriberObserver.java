/*
 * Publishes a PermissionChanged protobuf to the message bus for each change passed to notify.
 * Every change goes to the general permission topic, and METRIC resources also go to the metric
 * topic; each send is logged before it is published. Each publish runs under one shared Failsafe
 * retry policy whose callbacks record monitoring attributes and log lines. A final failure makes
 * the synchronization service touch the resource by type name and id. The message also carries
 * whether the permission was propagated from a parent.
 */
package com.elverel.messagebus.observers;

import com.google.common.collect.ImmutableList;
import com.google.protobuf.Any;
import com.newrelic.api.agent.Trace;
import com.vallalor.common.resource.v1.TableauResourceIdentifier;
import com.vallalor.grpc.context.v1.ProtobufActor;
import com.vallalor.messagebus.client.publisher.exceptions.PublishFailedException;
import com.vallalor.messagebus.clients.tableauserver.MessageBusClient;
import com.vallalor.messagebus.permissionchanged.v1.PermissionChanged;
import com.elverel.core.spring.ConditionalOnAppConfiguration;
import com.elverel.domain.authorization.IAuthorizationService;
import com.elverel.domain.authorization.PermissionNotificationEnabledResourceType;
import com.elverel.domain.site.ISiteService;
import com.elverel.domain.user.IAuthenticatedUser;
import com.elverel.frameworks.monitoringshim.Monitoring;
import com.elverel.messagebus.observers.permission.subscriber.IPermissionChangeSubscriberMetadata;
import com.elverel.messagebus.observers.permission.subscriber.IPermissionChangeSubscriberObserver;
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
public class PermissionChangeSubscriberObserver implements IPermissionChangeSubscriberObserver
{
    private final Logger m_logger = LoggerFactory.getLogger(PermissionChangeSubscriberObserver.class);
    private final IAuthorizationService m_authorizationService;
    private final ISynchronizationService m_synchronizationService;
    private final ISiteService m_siteService;
    static final String PERMISSION_CHANGE_TOPIC_NAME = "permission-events";
    static final String METRIC_PERMISSION_CHANGE_TOPIC_NAME = "metric-permission-events";
    /**
     * This class's own fully qualified name, used as the MessageBusClient.getInstance key on every
     * publish attempt.
     */
    static final String PUBLISHER_NAME = PermissionChangeSubscriberObserver.class.getName();
    static final int DELAY = 1; // In seconds
    static final int MAX_DELAY = 60; // In seconds

    static final int MAX_DURATION = 60; // In seconds

    static final String TRANSACTION_NAME = PermissionChangeSubscriberObserver.class.getName() + ".publishMessage";
    /**
     * Retries only PublishFailedException. Waits double from 1 second (1, 2, 4, 8, 16, 32) with a
     * 60 second cap, and retrying ends once 60 seconds have elapsed overall. Other exception types
     * skip retrying and reach the failure callback at once.
     */
    private static final RetryPolicy RETRY_POLICY =
            new RetryPolicy()
                    .retryOn(ImmutableList.of(PublishFailedException.class))
                    .withBackoff(DELAY, MAX_DELAY, TimeUnit.SECONDS)
                    .withMaxDuration(MAX_DURATION, TimeUnit.SECONDS);

    @Autowired
    public PermissionChangeSubscriberObserver(IAuthorizationService authorizationService,
                                    ISynchronizationService synchronizationService,
                                    ISiteService siteService)
    {
        m_authorizationService = authorizationService;
        m_synchronizationService = synchronizationService;
        m_siteService = siteService;
    }

    /**
     * Each topic publish is handled separately, so a failure that publishMessage absorbs on the
     * general topic does not prevent the metric topic attempt. An exception that escapes does
     * prevent it.
     */
    @Override
    public void notify(IPermissionChangeSubscriberMetadata metadata)
    {
        m_logger.info(getLogString("Sending ", metadata, PERMISSION_CHANGE_TOPIC_NAME));
        publishMessage(metadata, PERMISSION_CHANGE_TOPIC_NAME);

        if (metadata.getPermissionChangeEnabledResourceType().equals(PermissionNotificationEnabledResourceType.METRIC))
        {
            m_logger.info(getLogString("Sending ", metadata, METRIC_PERMISSION_CHANGE_TOPIC_NAME));
            publishMessage(metadata, METRIC_PERMISSION_CHANGE_TOPIC_NAME);
        }
    }

    /**
     * Starts a New Relic dispatcher transaction per publish, so attributes from
     * addMonitoringParameters and the callbacks belong to this topic's send.
     */
    @Trace(dispatcher = true)
    private void publishMessage(IPermissionChangeSubscriberMetadata metadata, String topic)
    {
        try
        {
            addMonitoringParameters(metadata, topic);

            // Failsafe calls the lambda again for each attempt, so the client lookup and the
            // protobuf build repeat on every retry.
            Failsafe.with(RETRY_POLICY)
                    .onSuccess((result, context) -> handleSuccess(metadata, topic))
                    .onRetry((result, failure, context) -> handleRetry(metadata, context, topic))
                    .onFailure((result, failure, context) -> handleFailure(metadata, failure, topic))
                    .run(() -> MessageBusClient.getInstance(PUBLISHER_NAME).publish(topic,
                            Any.pack(createPublishRequest(metadata))));
        }
        catch (Exception e)
        {
            // Covers exceptions raised outside the Failsafe failure callback, such as during
            // attribute setup or an exception rethrown by run, and routes them to the same touch
            // fallback.
            handleFailure(metadata, e, topic);
        }
    }

    /**
     * The monitoring attribute gets the raw execution count, but the log shows one more. For
     * example, after one failed attempt the attribute is 1 and the log reads "Retry# 2", the
     * number of the attempt about to run.
     */
    private void handleRetry(IPermissionChangeSubscriberMetadata metadata, ExecutionContext context, String topic)
    {
        Monitoring.setAttribute(PermissionChangeObserverHelper.RETRY_COUNT_PARAMETER, context.getExecutions());
        m_logger.info(getLogString("Retry# {} for ", metadata, topic), context.getExecutions() + 1);
    }

    private void handleSuccess(IPermissionChangeSubscriberMetadata metadata, String topic)
    {
        Monitoring.setAttribute(PermissionChangeObserverHelper.IS_PUBLISH_SUCCESSFUL_PARAMETER, 1L);
        m_logger.info(getLogString("Sent ", metadata, topic));
    }

    /**
     * Records the publish as failed (0) before anything else. Then it falls back to touching the
     * resource in the synchronization service, recording whether that worked.
     */
    private void handleFailure(IPermissionChangeSubscriberMetadata metadata, Throwable exception, String topic)
    {
        Monitoring.setAttribute(PermissionChangeObserverHelper.IS_PUBLISH_SUCCESSFUL_PARAMETER, 0L);
        m_logger.warn(getLogString("Error publishing ", metadata, topic), exception);

        try
        {
            // Uses the resource's type name and id, not its LUID, as the key for the
            // synchronization service.
            m_synchronizationService.touch(metadata.getPermissionChangeEnabledResourceType().name(),
                    metadata.getResourceId());
        }
        catch (Exception e)
        {
            // Records 0, then rethrows. On the path from publishMessage's catch block, this
            // exception leaves notify and any remaining metric-topic publish is not attempted.
            Monitoring.setAttribute(
                    PermissionChangeObserverHelper.IS_RESOURCE_MARKED_OUT_OF_SYNC_PARAMETER, 0L);
            throw e;
        }
        // Only reached when touch completed without throwing.
        Monitoring.setAttribute(PermissionChangeObserverHelper.IS_RESOURCE_MARKED_OUT_OF_SYNC_PARAMETER, 1L);

        m_logger.info("Reset token for authorizableType = {} and authorizableLuid = {}",
                metadata.getPermissionChangeEnabledResourceType().name(),
                metadata.getResourceLuid());
    }

    /**
     * Builds an actor from the authenticated service process user returned by the authorization
     * service, copying its user id, site id and qualified name.
     */
    private ProtobufActor createActor()
    {
        IAuthenticatedUser authUser = m_authorizationService.getAuthenticatedServiceProcessUser();
        return ProtobufActor.newBuilder()
                .setUserId(authUser.getUserId())
                .setSiteId(authUser.getSiteId())
                .setUsername(authUser.getQualifiedName())
                .build();
    }

    /**
     * Same payload as the general observer plus isPropagatedFromParent. Resource type is the enum
     * name, and every capability in the metadata is copied into the message.
     */
    private PermissionChanged createPublishRequest(IPermissionChangeSubscriberMetadata metadata)
    {
        final TableauResourceIdentifier resourceMessage = TableauResourceIdentifier.newBuilder()
                .setSiteLuid(metadata.getSiteLuid())
                .setResourceLuid(metadata.getResourceLuid())
                .setResourceType(metadata.getPermissionChangeEnabledResourceType().name())
                .build();
        return PermissionChanged.newBuilder()
                .setResource(resourceMessage)
                .addAllCapabilities(metadata.getCapabilities())
                .setIsPropagatedFromParent(metadata.isPropagatedFromParent())
                .setHasRoleChanged(metadata.hasRoleChanged())
                .build();
    }

    /**
     * Fields are appended in fixed order after the prefix. handleRetry's prefix keeps a "{}"
     * placeholder that SLF4J fills with the retry number.
     */
    private String getLogString(
            String prependText,
            IPermissionChangeSubscriberMetadata metadata,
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

    /**
     * Renames the transaction to one fixed name for all topics and records topic, resource, site
     * and role-change details. The role-change flag is stored as a string such as "false".
     */
    private void addMonitoringParameters(IPermissionChangeSubscriberMetadata metadata, String topic)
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
        Monitoring.setAttribute(PermissionChangeObserverHelper.HAS_ROLE_CHANGED,
                String.valueOf(metadata.hasRoleChanged()));
    }
}
