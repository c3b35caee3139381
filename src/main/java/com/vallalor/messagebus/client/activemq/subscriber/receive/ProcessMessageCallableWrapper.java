package com.vallalor.messagebus.client.activemq.subscriber.receive;

import com.vallalor.messagebus.client.subscriber.exceptions.RetryException;
import com.vallalor.messagebus.client.subscriber.interfaces.ISubscriber;

import java.security.InvalidParameterException;
import java.util.Objects;
import java.util.concurrent.Callable;

import javax.jms.JMSException;
import javax.jms.Message;

import org.apache.commons.lang3.StringUtils;

/**
 * Lets ActiveMQReceiver.processMessage run on an executor so the caller can bound its run time
 * through a Future.
 */
public class ProcessMessageCallableWrapper implements Callable<Void> {

    private final String m_topicName;
    private final Message m_message;
    private final ISubscriber m_subscriber;
    private final ActiveMQReceiver m_activeMQReceiver;

    /**
     * @param activeMQReceiver implementation of the activeMQReceiver class for which a timeout is required
     * @param topicName        topic name that the message belongs to
     * @param message          ActiveMQ message to be processed
     * @param subscriber       ISubscriber implementation that will receive the message
     */
    public ProcessMessageCallableWrapper(
        ActiveMQReceiver activeMQReceiver,
        String topicName,
        Message message,
        ISubscriber subscriber
    ) {
        // Arguments are checked here, on the submitting thread, so bad input fails before any task
        // is queued.
        if (StringUtils.isBlank(topicName)) {
            throw new InvalidParameterException("Parameter \"topicName\" is blank");
        }
        Objects.requireNonNull(activeMQReceiver, "Parameter \"activeMqReceiver\" is null");
        Objects.requireNonNull(message, "Parameter \"message\" is null");
        Objects.requireNonNull(subscriber, "Parameter \"subscriber\" is null");

        m_topicName = topicName;
        m_message = message;
        m_subscriber = subscriber;
        m_activeMQReceiver = activeMQReceiver;
    }

    /**
     * Calls the processMessage method on the activeMQReceiver
     *
     * @return null value will always be returned
     * @throws RetryException re-throw a thrown retry exception
     * @throws JMSException   any exception encountered
     */
    @Override
    public Void call() throws RetryException, JMSException {
        // Exceptions thrown here reach the caller wrapped in an ExecutionException from
        // Future.get.
        m_activeMQReceiver.processMessage(
            m_topicName,
            m_message,
            m_subscriber
        );

        // A Callable of Void must return something; null is the only possible value.
        return null;
    }
}
