/*
 * Spring component, created only when the saas.enabled configuration key allows it, that wires a
 * ZeusUserNotificationReceiver to the site-user event topic. The constructor builds the receiver
 * from the injected client factory and configuration. After injection, the @PostConstruct method
 * registers that receiver, so it always exists before any message can reach it.
 */
package com.elverel.domain.zeus.user.notifications;

import com.vallalor.core.config.IAppConfig;
import com.vallalor.messagebus.client.subscriber.models.ScalingGroup;
import com.vallalor.messagebus.clients.tableauserver.MessageBusClient;
import com.elverel.core.spring.ConditionalOnAppConfiguration;
import com.elverel.domain.online.services.IZeusClientFactory;

import javax.annotation.PostConstruct;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * A message-bus subscriber for messages sent on SiteUserEventTopic.
 */
@Component
@ConditionalOnAppConfiguration(key = "saas.enabled")
public class ZeusUserNotificationSubscriber
{
    private static final String TOPIC_NAME = "site-user-event-topic";
    /**
     * Used only as the name of the ScalingGroup passed to subscribe.
     */
    private static final String QUEUE_NAME = "site-user-event-queue";

    private final Logger m_logger = LoggerFactory.getLogger(ZeusUserNotificationSubscriber.class);

    private final ZeusUserNotificationReceiver m_receiver;

    @Autowired
    public ZeusUserNotificationSubscriber(IZeusClientFactory clientFactory, IAppConfig appConfig)
    {
        m_receiver = new ZeusUserNotificationReceiver(clientFactory, appConfig);
    }

    @PostConstruct
    public void subscribe()
    {
        m_logger.info("Creating a messagebus subscription to the topic={} with scalingGroup={}",
                TOPIC_NAME, QUEUE_NAME);

        final ScalingGroup scalingGroup = new ScalingGroup(QUEUE_NAME);
        // The bus client instance is looked up by this class's name, and every message on
        // TOPIC_NAME is delivered to the one receiver made in the constructor.
        MessageBusClient
                .getInstance(ZeusUserNotificationSubscriber.class.getName())
                .subscribe(TOPIC_NAME, scalingGroup, m_receiver);
    }
}
