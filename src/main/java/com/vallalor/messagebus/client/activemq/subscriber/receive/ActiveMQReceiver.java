package com.vallalor.messagebus.client.activemq.subscriber.receive;

import com.google.common.annotations.VisibleForTesting;
import com.vallalor.messagebus.client.activemq.shared.activemq.ActiveMQValidationUtil;
import com.vallalor.messagebus.client.activemq.subscriber.messagequeue.MessageQueueConfig;
import com.vallalor.messagebus.client.subscriber.exceptions.RetryException;
import com.vallalor.messagebus.client.subscriber.interfaces.ISubscriber;

import java.security.InvalidParameterException;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import javax.jms.Connection;
import javax.jms.Destination;
import javax.jms.JMSException;
import javax.jms.Message;
import javax.jms.MessageConsumer;
import javax.jms.MessageProducer;
import javax.jms.Queue;
import javax.jms.Session;

import org.apache.activemq.command.ActiveMQBytesMessage;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * ActiveMQ implementation of receiver
 */
public class ActiveMQReceiver {
    /**
     * Relies on a transacted session: commit removes every message received since the last commit
     * or rollback, and rollback returns them for redelivery.
     */
    private static final Logger LOGGER = LoggerFactory.getLogger(ActiveMQReceiver.class);

    private final Session m_session;
    private final MessageQueueConfig m_messageQueueConfig;
    /**
     * Created lazily once and then reused, so it stays bound to the first queue name it was
     * created for.
     */
    private MessageConsumer m_consumer;

    /**
     * Constructs an ActiveMQReceiver object
     *
     * @param session a ActiveMQ session object
     * @param messageQueueConfig configuration of the subscribed queue
     */
    public ActiveMQReceiver(Session session, MessageQueueConfig messageQueueConfig) {
        if (session == null) {
            throw new InvalidParameterException("Parameter 'session' is null");
        }
        if (messageQueueConfig == null) {
            throw new InvalidParameterException("Parameter 'messageQueueConfig' is null");
        }

        m_session = session;
        m_messageQueueConfig = messageQueueConfig;
    }

    /**
     * Returns messages from a topic subscribed
     *
     * @param queueName           Name of the queue on which to listen
     * @param longPollIntervalSec The number of seconds to wait for a message; 0 returns immediately
     * @return a Message object or null if no Message received
     */
    Message getMessage(String queueName, int longPollIntervalSec) throws JMSException {

        ActiveMQValidationUtil.validateQueueName(queueName);

        ActiveMQValidationUtil.validateWaitTime(longPollIntervalSec);

        initializeMessageConsumer(queueName);
        // A wait of 0 maps to receiveNoWait because JMS receive(0) blocks with no limit; 20
        // seconds becomes receive(20000).
        return longPollIntervalSec == 0
            ? m_consumer.receiveNoWait()
            : m_consumer.receive(TimeUnit.SECONDS.toMillis(longPollIntervalSec));
    }

    /**
     * Synchronized so concurrent first calls create only one consumer; later calls with another
     * queue name change nothing.
     */
    synchronized void initializeMessageConsumer(String queueName) throws JMSException {
        if (null == m_consumer) {
            Destination destination = m_session.createQueue(queueName);
            m_consumer = m_session.createConsumer(destination);
            LOGGER.info(
                "New MessageConsumer created for {}: {}",
                queueName,
                m_consumer
            );
        }
    }

    /**
     * Processes the message
     *
     * @param topicName  the named topic this message belongs to
     * @param message    the message received from ActiveMQ
     * @param subscriber the subscriber implementation
     */
    public void processMessage(String topicName, Message message, ISubscriber subscriber) throws JMSException, RetryException {
        Objects.requireNonNull(topicName, "Parameter 'topicName' is null");
        Objects.requireNonNull(message, "Parameter 'message' is null");
        Objects.requireNonNull(subscriber, "Parameter 'subscriber' is null");

        String messageId = getJmsMessageIdOrNull(message);
        LOGGER.info("Processing message with messageId={} for topic={}", messageId, topicName);
        // Only bytes messages are accepted; any other type fails this cast and the exception
        // reaches the caller.
        ActiveMQBytesMessage amqMessage = (ActiveMQBytesMessage) message;

        byte[] messagePayload = new byte[(int) amqMessage.getBodyLength()];
        amqMessage.readBytes(messagePayload);

        com.vallalor.messagebus.client.shared.models.Message msg =
            new com.vallalor.messagebus.client.shared.models.Message(topicName, messagePayload);
        subscriber.onReceive(msg);
        LOGGER.info("Success processing message with  messageId={} for topic={}", messageId, topicName);
    }

    /**
     * Deletes the message by committing the session. A failure to delete is logged
     *
     * @param message The message to be deleted
     */
    public void tryDeleteMessage(Message message) {
        Objects.requireNonNull(message, "Parameter 'message' is null");

        String messageId = getJmsMessageIdOrNull(message);
        try {
            deleteMessage(messageId);
        } catch (Exception e) {
            LOGGER.error("Unable to commit the session to delete message with messageId={}", messageId, e);
        }
    }

    /**
     * Deletes the message from messaging system
     *
     * @param messageId The messageId to be deleted
     */
    void deleteMessage(String messageId) throws JMSException {
        // Commits the whole session, so every message received since the last commit or rollback
        // is removed, not only this one.
        m_session.commit();
    }


    /**
     * Retries the message by rolling back the session. A failure to roll back is logged
     *
     * @param message Message to be reprocessed
     */
    public void tryRetryMessage(Message message) {
        Objects.requireNonNull(message, "Parameter 'message' is null");

        String messageId = getJmsMessageIdOrNull(message);
        try {
            // Rolling back returns every uncommitted message in this session to the queue for
            // redelivery.
            m_session.rollback();
        } catch (Exception e) {
            LOGGER.error(
                "Unable to rollback the session to retry message with  messageId={}",
                messageId,
                e
            );
        }
    }

    /**
     * Sends the message to Dead Letter Queue
     *
     * @param connection ActiveMQ connection
     * @param message    to be sent to the DLQ
     */
    void trySendMessageToDLQ(Connection connection, Message message) {
        Objects.requireNonNull(connection, "Parameter 'connection' is null");
        Objects.requireNonNull(message, "Parameter 'message' is null");

        try {
            LOGGER.debug("Sending message with  messageId={} to the DLQ", getJmsMessageIdOrNull(message));
            Session session = null;
            MessageProducer dlqSender = null;

            try {
                Queue sourceQueue = (Queue) message.getJMSDestination();
                String dlqName = ActiveMQReceiverUtil.getDLQName(sourceQueue.getQueueName());
                // A separate non-transacted session sends the copy at once, whether or not the
                // main session later commits or rolls back.
                session = connection.createSession(false, Session.AUTO_ACKNOWLEDGE);
                Destination deadLetterQueue = session.createQueue(dlqName);
                dlqSender = session.createProducer(deadLetterQueue);

                // The copy expires after the publisher retention period.
                dlqSender.setTimeToLive(m_messageQueueConfig.getDLQMessageRetentionPeriodInMilliseconds());
                dlqSender.send(message);
                LOGGER.info("Message sent to DLQ with id={}", getJmsMessageIdOrNull(message));
            } finally {
                // The producer closes before its session; either may still be null if setup failed
                // part way.
                if (dlqSender != null) {
                    dlqSender.close();
                }

                if (session != null) {
                    session.close();
                }
            }

        } catch (Exception e) {
            // Failures are logged, not thrown, so the caller goes on to remove the original.
            LOGGER.error("Failed to send to DLQ for message with id={}", getJmsMessageIdOrNull(message), e);
        }
    }

    private String getJmsMessageIdOrNull(Message message) {
        String messageId = null;
        try {
            messageId = message.getJMSMessageID();
        } catch (JMSException e) {
            LOGGER.warn("Unable to get JMSMessageID", e);
        }
        // Returns the text "null", never a null reference, when the id is missing or unreadable,
        // so logging and string comparisons do not fail.
        return String.valueOf(messageId);
    }

    /**
     * Unsubscribe from the MessageQueue. Commits the session and closes it
     */
    public void unsubscribe() throws JMSException {
        // Commits before closing so received messages are removed rather than redelivered.
        m_session.commit();
        m_session.close();
    }

    public void commitTransaction() throws JMSException {
        m_session.commit();
        // The session is closed afterwards, so this receiver cannot receive again.
        closeSession();
        LOGGER.debug("Session is successfully committed.");
    }

    public void rollbackTransaction() throws JMSException {
        m_session.rollback();
        closeSession();
        LOGGER.debug("Session is successfully roll-backed.");
    }

    @VisibleForTesting
    void closeSession() throws JMSException {
        m_session.close();
        LOGGER.debug("Session is successfully closed.");
    }
}
