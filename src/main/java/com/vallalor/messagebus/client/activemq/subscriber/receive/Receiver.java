package com.vallalor.messagebus.client.activemq.subscriber.receive;

import com.vallalor.messagebus.client.activemq.shared.activemq.ActiveMQValidationUtil;
import com.vallalor.messagebus.client.activemq.subscriber.messagequeue.MessageQueue;
import com.vallalor.messagebus.client.activemq.subscriber.messagequeue.MessageQueueConfig;
import com.vallalor.messagebus.client.subscriber.exceptions.RetryException;
import com.vallalor.messagebus.client.subscriber.interfaces.ISubscriber;

import java.util.Objects;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeoutException;

import javax.jms.Connection;
import javax.jms.JMSException;
import javax.jms.Message;
import javax.jms.Session;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Abstraction for the ActiveMQ implementation details
 */
public class Receiver implements Runnable {
    private static final Logger LOGGER = LoggerFactory.getLogger(Receiver.class);
    /**
     * Runs the polling loop in run().
     */
    private final ExecutorService m_executorService = Executors.newSingleThreadExecutor();
    /**
     * A single thread, so messages are processed one at a time and apart from the polling thread,
     * which lets the wait for each be bounded by a timeout.
     */
    private final ExecutorService m_messageProcessingExecutor = Executors.newSingleThreadExecutor();
    private final ExecutorService m_visibilityTimeoutExecutor = Executors.newCachedThreadPool();
    private final ActiveMQReceiver m_activeMqReceiver;
    private final MessageQueue m_messageQueue;
    private final MessageQueueConfig m_messageQueueConfig;
    /**
     * Volatile so isRunning sees changes made by the polling thread and by stop() from other
     * threads.
     */
    private volatile boolean m_isRunning = false;

    private Thread m_runnerThread;
    private final Connection m_connection;

    /**
     * Constructs a Receiver object to receive messages from ActiveMQ
     *
     * @param connection         has a connection to the ActiveMQ server
     * @param session            session on the connection to the ActiveMQ server
     * @param messageQueue       the queue to receive messages from
     * @param messageQueueConfig represents the configuration for the queue
     */
    public Receiver(
        Connection connection,
        Session session,
        MessageQueue messageQueue,
        MessageQueueConfig messageQueueConfig
    ) throws JMSException {
        Objects.requireNonNull(connection, "Parameter \"connection\" is null");
        Objects.requireNonNull(session, "Parameter \"session\" is null");
        Objects.requireNonNull(messageQueue, "Parameter \"messageQueue\" is null");
        Objects.requireNonNull(messageQueueConfig, "Parameter \"messageQueueConfig\" is null");

        m_connection = connection;
        m_activeMqReceiver = new ActiveMQReceiver(session, messageQueueConfig);
        m_messageQueue = messageQueue;
        m_messageQueueConfig = messageQueueConfig;
        // Creating the consumer here makes connection or queue errors surface at construction
        // rather than in the polling loop.
        m_activeMqReceiver.initializeMessageConsumer(m_messageQueue.getName());
    }

    /**
     * Starts the receiver to begin consuming messages from the subscribed queue
     */
    public void start() {
        m_executorService.execute(this);
        LOGGER.info(
            "Started receive for queue={} on topic={}",
            m_messageQueue.getName(),
            m_messageQueue.getTopicName()
        );

        // The hook calls stop() at JVM shutdown, possibly after the loop already called it; the
        // isShutdown checks skip repeated executor shutdowns.
        Runtime.getRuntime().addShutdownHook(new Thread(this::stop));
    }

    void stop() {
        // Interrupting first ends the loop in run(); shutdown() alone does not interrupt the
        // running task.
        m_runnerThread.interrupt();
        m_isRunning = false;

        if (!m_executorService.isShutdown()) {
            m_executorService.shutdown();
        }

        if (!m_messageProcessingExecutor.isShutdown()) {
            m_messageProcessingExecutor.shutdown();
        }

        if (!m_visibilityTimeoutExecutor.isShutdown()) {
            m_visibilityTimeoutExecutor.shutdown();
        }

        if (m_connection != null) {
            try {
                m_connection.close();
            } catch (JMSException e) {
                LOGGER.warn("Could not gracefully close connection before shutdown", e);
            }
        }

        LOGGER.info(
            "Stopped receiver for queue={} on topic={}",
            m_messageQueue.getName(),
            m_messageQueue.getTopicName()
        );
    }

    /**
     * @return indicates if the receiver is busy receiving/processing messages from the message bus
     */
    public boolean isRunning() {
        return m_isRunning;
    }

    /**
     * The receiver's thread to consume messages from queue
     */
    @Override
    public void run() {
        m_runnerThread = Thread.currentThread();
        m_isRunning = true;

        // The loop ends only through the interrupt flag; exceptions from a pass are logged and the
        // next pass starts.
        while (!m_runnerThread.isInterrupted()) {
            try {
                receiveMessage();
            } catch (Exception e) {
                // Exceptions will be handled by TryCatch on receiveMessage
                LOGGER.error("Error receiving messages", e);
            }

        }

        stop();
    }

    public void receiveMessage() {
        // Wait for given interval until a new message is available for the receiver, otherwise no message is returned

        try {
            int longPollInterval = m_messageQueueConfig.getLongPollIntervalSeconds();
            Message message = retrieveMessage(longPollInterval);

            if (message != null) {
                processMessage(message);
            }

        } catch (javax.jms.IllegalStateException ex) {
            // A JMS IllegalStateException means the connection or session is closed, so the loop
            // is told to end instead of polling again.
            LOGGER.info("Connection closed. Stopping the thread");
            m_runnerThread.interrupt();
        } catch (Exception e) {
            LOGGER.error(
                "Error receiving messages for scaling group={} on topic={}",
                m_messageQueue.getName(),
                m_messageQueue.getTopicName(),
                e
            );
        }
    }

    public Message getMessage() throws JMSException {
        return retrieveMessage(m_messageQueueConfig.getLongPollIntervalSeconds());
    }

    private Message retrieveMessage(int messageWaitTime) throws JMSException {
        return m_activeMqReceiver.getMessage(
            m_messageQueue.getName(),
            messageWaitTime
        );
    }

    /**
     * Success commits; a retry request or timeout rolls back for redelivery; any other failure
     * copies the message to the DLQ and then commits so the original leaves the queue.
     */
    public void processMessage(Message message) {
        String topic = m_messageQueue.getTopicName();
        String messageId = getJmsMessageIdOrNull(message);

        try {
            processMessageOrTimeout(message, m_messageQueueConfig.getSessionTimeoutSeconds());
            m_activeMqReceiver.tryDeleteMessage(message);
        } catch (RetryException retryEx) {
            LOGGER.error("Retry requested for message with messageId={} for topic={}", messageId, topic, retryEx);
            m_activeMqReceiver.tryRetryMessage(message);

        } catch (TimeoutException timeoutException) {
            LOGGER.error("Processing of message with messageId={} for topic={} timed out", messageId, topic, timeoutException);
            m_activeMqReceiver.tryRetryMessage(message);

        } catch (InterruptedException interruptedException) {
            LOGGER.info("Interrupted while processing message with messageId={} for topic={}", messageId, topic);
            Thread.currentThread().interrupt();

        } catch (Exception e) {
            LOGGER.error(
                "Error processing message with messageId={} for topic={}",
                messageId,
                topic,
                e
            );
            // This also covers a subscriber exception other than RetryException, arriving wrapped
            // in ExecutionException, and a failed timeout check.
            m_activeMqReceiver.trySendMessageToDLQ(m_connection, message);
            // The commit runs even if the DLQ send failed.
            m_activeMqReceiver.tryDeleteMessage(message);
        }
    }

    void processMessageOrTimeout(
        Message message,
        int timeoutInSeconds
    ) throws TimeoutException, InterruptedException, ExecutionException, RetryException {
        // The topic comes from the config, not from the MessageQueue.
        String topicName = m_messageQueueConfig.getTopicName();
        ISubscriber subscriber = m_messageQueue.getSubscriber();

        // This will throw an exception when the timeout provided is out of the possible values in seconds
        ActiveMQValidationUtil.validateMessageSessionTimeout(timeoutInSeconds);

        Callable<Void> processMessageCallableWrapper = new ProcessMessageCallableWrapper(
            m_activeMqReceiver,
            topicName,
            message,
            subscriber
        );
        // Runs on the single processing thread; the timer waits at most timeoutInSeconds for it.
        Future<Void> processMessageFuture = m_messageProcessingExecutor.submit(processMessageCallableWrapper);
        new FutureCountdownTimer<>(processMessageFuture, timeoutInSeconds).start();
    }

    private String getJmsMessageIdOrNull(Message message) {
        String messageId = null;
        try {
            messageId = message.getJMSMessageID();
        } catch (Exception e) {
            LOGGER.warn("Exception getting JMS MessageID", e);
        }
        // Returns the text "null" when the id cannot be read.
        return String.valueOf(messageId);
    }

    /**
     * Deletes the received message from the subscribed queue
     */
    public void deleteMessage(String messageId) throws JMSException {
        LOGGER.debug("Deleting Message '{}'", messageId);
        m_activeMqReceiver.deleteMessage(messageId);

        // For the retry timeout and re-delivery to work, we need to try to retrieve the message again to
        // reset the timeout period and count the number of delivery attempts.
        // To do this, we attempt to read the next message from the queue, check that it is not the one we just deleted
        // If it is the same one, we just deleted it, we try to delete it one more time
        // if we get and exception the second time, we roll back the message to the queue and clear its state
        Message message = retrieveMessage(m_messageQueueConfig.getLongPollIntervalSeconds());
        // No message within the long poll interval leaves nothing more to reset.
        if (message == null) {
            LOGGER.debug("No message in queue - returning");
            return;
        }

        LOGGER.debug("Found message in queue: '{}'", getJmsMessageIdOrNull(message));
        // Ids are compared as text, so two messages whose ids could not be read both appear as
        // "null" and match.
        if (messageId.equals(getJmsMessageIdOrNull(message))) {
            LOGGER.debug("deleteMessage: Try to delete once more");
            try {
                m_activeMqReceiver.deleteMessage(messageId);
                LOGGER.debug("deleteMessage: Second delete succeeded");
            } catch (Exception e) {
                LOGGER.debug("deleteMessage: Second deletion failed - restore message to queue");
                m_activeMqReceiver.tryRetryMessage(message);
                throw e;
            }
        } else {
            // A different message was received in this session; rolling back returns it, and
            // anything else uncommitted, for redelivery.
            m_activeMqReceiver.tryRetryMessage(message);
            LOGGER.debug("Returned other message to queue");
        }
    }

    public void unsubscribe() throws JMSException {
        // Commits and closes the session before the shared connection is closed.
        m_activeMqReceiver.unsubscribe();
        m_connection.close();
    }

    public void commitTransaction() throws JMSException {
        m_activeMqReceiver.commitTransaction();
    }

    public void rollbackTransaction() throws JMSException {
        m_activeMqReceiver.rollbackTransaction();
    }
}
