/*
 * Chains the published-connection message flow: the repository feeds the message handler, the
 * handler feeds the listener, and the listener plus an enabled flag feed the subscriber startup
 * task.
 */
package com.vallalor.querypolicy.config;

import com.vallalor.querypolicy.application.persistence.QueryPolicyRepository;
import com.vallalor.querypolicy.messagebus.handlers.PublishedConnectionMessageHandler;
import com.vallalor.querypolicy.messagebus.subscriber.MessageBusTopicSubscriber;
import com.vallalor.querypolicy.messagebus.subscriber.PublishedConnectionListener;
import com.vallalor.querypolicy.startup.tasks.PublishedConnectionSubscriberTask;

import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.context.annotation.Lazy;

@Configuration
public class BeanConfigurationForMessageBus {

    /**
     * Stands alone, since no other bean in this class depends on it.
     */
    @Bean
    @Lazy
    MessageBusTopicSubscriber messageBusSubscriber() {
        return new MessageBusTopicSubscriber();
    }

    @Bean
    @Lazy
    PublishedConnectionMessageHandler publishedConnectionEventHandler(final QueryPolicyRepository repo) {
        // Each bean in this chain gets a logger named after its own class.
        return new PublishedConnectionMessageHandler(repo, LoggerFactory.getLogger(PublishedConnectionMessageHandler.class));
    }

    @Bean
    @Lazy
    PublishedConnectionListener publishedConnectionEventReceiver(final PublishedConnectionMessageHandler handler) {
        return new PublishedConnectionListener(handler, LoggerFactory.getLogger(PublishedConnectionListener.class));
    }

    /**
     * The flag comes from messagebus.published_connection_events.enabled with no default, so the
     * property must be present. The task is still built when the flag is false and receives it as
     * an argument.
     */
    @Bean
    @Lazy
    PublishedConnectionSubscriberTask publishedConnectionSubscriberTask(final PublishedConnectionListener subscriber,
                                                                        @Value("${messagebus.published_connection_events.enabled}")
                                                                        boolean isEnabled) {
        return new PublishedConnectionSubscriberTask(subscriber,
                                                     isEnabled,
                                                     LoggerFactory.getLogger(PublishedConnectionSubscriberTask.class));
    }


}
