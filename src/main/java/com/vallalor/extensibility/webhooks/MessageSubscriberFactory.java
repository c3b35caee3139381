/*
 * Subscribes one shared MessageBusSubscriber to every configured webhooks topic once Spring has
 * built this bean. The constructor creates the subscriber from the injected configuration,
 * repository and broker. subscribe runs as @PostConstruct, checks server availability and then
 * registers the subscriber for each topic, each with a scaling group derived from the topic name.
 */
package com.vallalor.extensibility.webhooks;

import com.vallalor.extensibility.webhooks.configuration.WebhooksServiceConfiguration;
import com.vallalor.extensibility.webhooks.domain.repository.IWebhooksRepository;
import com.vallalor.extensibility.webhooks.util.ScalingGroupNameGenerator;
import com.vallalor.messagebus.client.subscriber.models.ScalingGroup;
import com.vallalor.messagebus.clients.tableauserver.MessageBusClient;

import java.util.List;

import javax.annotation.PostConstruct;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * Factory class for subscribing to webhook messages
 */
@Component
public class MessageSubscriberFactory {

  private static final Logger LOGGER = LoggerFactory.getLogger(MessageSubscriberFactory.class);

  private final MessageBusSubscriber m_messageBusSubscriber;
  private final WebhooksServiceConfiguration m_config;
  private final IWebhooksRepository m_webhooksRepository;
  private final WorkBroker m_broker;

  @Autowired
  public MessageSubscriberFactory(WebhooksServiceConfiguration config, IWebhooksRepository webhooksRepository,
      WorkBroker broker) {
    m_config = config;
    m_webhooksRepository = webhooksRepository;
    m_broker = broker;
    // A single subscriber instance handles messages from all topics, so its collaborators are
    // shared across them.
    m_messageBusSubscriber = new MessageBusSubscriber(m_config, m_webhooksRepository, m_broker);
  }

  /**
   * Subscribes to the webhooks message bus topics if webhooks are available on the server.
   */
  @PostConstruct
  public void subscribe() {
    // The topic list is read before the availability check but is only used when webhooks are
    // available.
    List<String> messageBusWebhooksTopics = m_config.getMessageBusWebhooksTopics();
    if (m_config.isWebhooksAvailableOnServer()) {
      LOGGER.info("Starting Webhooks Subscriber");
      startSubscriberForTopics(messageBusWebhooksTopics);
    } else {
      LOGGER.info("Message bus is not enabled. Not subscribing to any topics");
    }
  }

  private void startSubscriberForTopics(List<String> messageBusWebhooksTopics) {
    MessageBusClient messageBusClient = null;

    // An empty topic list subscribes to nothing, without error.
    for (String topic : messageBusWebhooksTopics) {
      ScalingGroup scalingGroup = ScalingGroupNameGenerator.getScalingGroupForTopic(topic);
      LOGGER.info("Creating a messagebus subscription to the topic={} with scalingGroup={}", topic, scalingGroup.getName());

      // The client is fetched under this class's name on each pass, and the subscriber is
      // registered once per topic.
      messageBusClient = MessageBusClient.getInstance(MessageSubscriberFactory.class.getName());
      messageBusClient.subscribe(topic, scalingGroup, m_messageBusSubscriber);

    }
  }
}
