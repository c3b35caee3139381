/*
 * Publishes an Any payload to a topic through a MessageBusClient looked up by publisher name,
 * metering success or failure per outcome. Bus delivery failures become service-unavailable system
 * errors, while bad arguments, unregistered topics and oversized messages are reported as client
 * errors.
 */
package com.vallalor.messagebus.service;

import com.google.protobuf.Any;
import com.newrelic.api.agent.Trace;
import com.vallalor.messagebus.client.publisher.exceptions.MessageSizeLimitExceededException;
import com.vallalor.messagebus.client.publisher.exceptions.PublishFailedException;
import com.vallalor.messagebus.client.shared.exceptions.UnregisteredTopicException;
import com.vallalor.messagebus.clients.tableauserver.MessageBusClient;
import com.vallalor.messagebus.service.exceptions.ExceptionUtil;
import com.vallalor.messagebus.service.instrumentation.ServiceMetrics;
import com.vallalor.microservices.status.service.ErrorSource;
import com.elverel.instrumentation.Instrumentation;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Service;

/**
 * Publisher service.<br>
 * Publishes messages to the underlying Message Bus and meters the outcome.
 */
@Service
public class PublisherService {
    private static final Logger LOGGER = LoggerFactory.getLogger(PublisherService.class);

    @Trace(dispatcher = true)
    public void publish(final String topicName, final String publisherName, final Any content) {
        LOGGER.debug("Publishing to topic: {}", topicName);
        try {
            // Every exception handled below can only come from this call or the metering and
            // logging after it, so no argument checking is done before publishing.
            MessageBusClient.getInstance(publisherName).publish(topicName, content);
            Instrumentation.meter(ServiceMetrics.join("microservice.messagebus.publish.topicName", "success", topicName));
            LOGGER.debug("Published message from publisher: {} to topic: {}", publisherName, topicName);
        } catch (final PublishFailedException ex) {
            Instrumentation.meter(ServiceMetrics.join("microservice.messagebus.publish.PublishFailedException.fail",
                    topicName));
            throw ExceptionUtil.getServiceUnavailableException(ex, "Publish", ErrorSource.System);
        } catch (final IllegalArgumentException ex) {
            // This metric and the precondition one below carry no topic suffix, unlike the success
            // and publish-failure metrics.
            Instrumentation.meter("microservice.messagebus.publish.operationArgument.fail");
            throw ExceptionUtil.getOperationArgumentInvalidException(ex, "TopicName/Payload/PublisherName", "publish", ErrorSource.Client);
        } catch (final UnregisteredTopicException | MessageSizeLimitExceededException ex) {
            // An unregistered topic and an over-limit message are both treated as a failed
            // precondition on the caller's side rather than as invalid arguments.
            Instrumentation.meter("microservice.messagebus.publish.preCondition.fail");
            throw ExceptionUtil.getOperationPreconditionFailedException(ex, ErrorSource.Client);
        }
    }
}
