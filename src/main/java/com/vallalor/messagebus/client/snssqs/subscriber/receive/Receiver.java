/*
 * Polls one SQS queue on a single background thread and passes each received message to the
 * queue's subscriber. A message is deleted once the subscriber handles it. It is made visible
 * again at once when the subscriber throws RetryException. On any other failure it is copied to
 * the dead-letter queue and then deleted. start() submits this object to its executor, and run()
 * records the worker thread and calls receiveMessages() in a loop until that thread is
 * interrupted. stop(), the shutdown hook registered by start() and the missing-queue path all end
 * the loop through that interrupt, using the shared m_runnerThread and m_isRunning fields.
 */
package com.vallalor.messagebus.client.snssqs.subscriber.receive;

import com.google.common.util.concurrent.ThreadFactoryBuilder;
import com.vallalor.messagebus.client.common.instrumentation.Metrics;
import com.vallalor.messagebus.client.snssqs.subscriber.messagequeue.MessageQueue;
import com.vallalor.messagebus.client.snssqs.subscriber.messagequeue.MessageQueueConfig;
import com.vallalor.messagebus.client.subscriber.exceptions.RetryException;
import com.elverel.instrumentation.Instrumentation;
import com.elverel.instrumentation.Instrumented;

import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.slf4j.MDC;

import software.amazon.awssdk.awscore.exception.AwsErrorDetails;
import software.amazon.awssdk.services.sqs.SqsClient;
import software.amazon.awssdk.services.sqs.model.Message;
import software.amazon.awssdk.services.sqs.model.QueueDoesNotExistException;
import software.amazon.awssdk.services.sqs.model.SqsException;

public class Receiver implements Runnable {

    private static final Logger LOGGER = LoggerFactory.getLogger(Receiver.class);

    /**
     * A single-thread executor, so each receiver runs at most one poll loop, on a thread named
     * after its scaling group.
     */
    private final ExecutorService  m_executorService;
    private final SqsReceiver      m_sqsReceiver;
    private final MessageQueue     m_messageQueue;
    private final MessageQueueConfig m_messageQueueConfig;

    /**
     * Volatile so that callers of isRunning() on other threads see the worker's writes. It becomes
     * true only when run() starts, so it can still read false just after start() returns.
     */
    private volatile boolean        m_isRunning = false;
    /**
     * Set by run() on the worker thread; interrupting it is how stop() and receiveMessages() end
     * the poll loop.
     */
    private Thread                 m_runnerThread;

    public Receiver(SqsClient sqsClient, MessageQueue messageQueue, MessageQueueConfig messageQueueConfig) {
        m_sqsReceiver = new SqsReceiver(sqsClient);
        m_messageQueue = messageQueue;
        m_messageQueueConfig = messageQueueConfig;
        m_executorService = Executors.newSingleThreadExecutor(new ThreadFactoryBuilder()
                .setNameFormat(String.format("mb-receiver-%s", m_messageQueueConfig.getScalingGroupName()))
                .build());
    }

    public void start() {
        m_executorService.execute(this);
        LOGGER.info("Started receiver for scalingGroup={} on topic={}", m_messageQueueConfig.getScalingGroupName(), m_messageQueue.getTopic());
        // Each call to start() registers another JVM shutdown hook that calls stop().
        Runtime.getRuntime().addShutdownHook(new Thread(this::stop));
    }

    public void stop() {
        // The interrupt ends the loop in run() and wakes a back-off sleep. shutdown() then refuses
        // new tasks and lets the worker thread end once run() returns.
        m_runnerThread.interrupt();
        m_isRunning = false;
        m_executorService.shutdown();
        LOGGER.info("Stopped receiver for scalingGroup={} on topic={}", m_messageQueueConfig.getScalingGroupName(), m_messageQueue.getTopic());
    }

    public boolean isRunning() {
        return m_isRunning;
    }

    @Override
    public void run() {
        m_runnerThread = Thread.currentThread();
        m_isRunning = true;
        // The loop checks the thread's interrupt flag, not m_isRunning. Exceptions are caught so
        // that one failed poll does not end the loop.
        while (!m_runnerThread.isInterrupted()) {
            try {
                receiveMessages();
            } catch (Exception ex) {
                LOGGER.error("Error receiving messages", ex);
            }
        }
        // Reached only after an interrupt, so this stop() call clears m_isRunning and shuts the
        // executor down even when no outside stop() was made.
        stop();
    }

    @Instrumented("messagebus.snssqs.receiver.receiveMessages")
    void receiveMessages() {
        int longPollIntervalSeconds = m_messageQueueConfig.getLongPollIntervalSeconds();
        String subscriptionInfo = String.format("scalingGroup='%s' on topic='%s'",
                m_messageQueueConfig.getScalingGroupName(), m_messageQueue.getTopic());
        try {
            // Long-polls for up to the configured number of seconds. Messages are then handled one
            // at a time on this thread, so a slow subscriber delays the next poll.
            List<Message> messages = m_sqsReceiver.getMessages(m_messageQueue.getUrl(), longPollIntervalSeconds);
            for (Message message : messages) {
                receiveMessage(message);
            }
            if (!messages.isEmpty()) {
                LOGGER.info("Received {} messages for {}", messages.size(), subscriptionInfo);
            }

            Instrumentation.meter(Metrics.join("messagebus.receiver", "success"));
        } catch (QueueDoesNotExistException ex) {
            LOGGER.info("Queue does not exist for {}. Stopping the thread", subscriptionInfo);
            // Ends the loop in run() after this call returns, so a missing queue is not polled
            // again.
            m_runnerThread.interrupt();
        } catch (SqsException ex) {
            LOGGER.warn("Error receiving messages for {}", subscriptionInfo);
            LOGGER.warn(ex.getMessage());
            AwsErrorDetails errorDetails = ex.awsErrorDetails();
            // The failure meter is keyed by the AWS service name and error code, joined with a
            // hyphen.
            Instrumentation.meter(Metrics.join("messagebus.receiver", "fail", "sqs", errorDetails.serviceName() + "-" + errorDetails.errorCode()));
            // Back off for one poll interval before the next receive attempt
            try {
                // With a 20-second poll interval, this waits 20 seconds before run() polls again.
                TimeUnit.SECONDS.sleep(longPollIntervalSeconds);
            } catch (InterruptedException ignored) {
                LOGGER.warn("Failed attempted to wait before retrying receive", ignored);
                // Restores the interrupt flag so that the loop in run() sees it and exits.
                Thread.currentThread().interrupt();
            }
        } catch (Exception ex) {
            // Any other failure is metered and logged with no back-off, so run() polls again
            // straight away.
            Instrumentation.meter(Metrics.join("messagebus.receiver", "fail"));
            LOGGER.error("Error receiving messages for {}", subscriptionInfo, ex);
        }
    }

    @Instrumented("messagebus.snssqs.receiver.receiveMessage")
    void receiveMessage(Message message) {
        if (message == null) {
            LOGGER.error("Cannot process a null message");
            return;
        }

        String messageId = message.messageId();
        String scalingGroup = m_messageQueueConfig.getScalingGroupName();
        String topic = m_messageQueueConfig.getTopicName();

        try {
            // Tags every log line written while the message is handled with its id. The finally
            // block clears the whole MDC for this thread, so the next message does not inherit it.
            MDC.put("requestId", messageId);

            m_sqsReceiver.processMessage(topic, message, m_messageQueue.getSubscriber());
            // The delete comes only after processMessage returns, so a message whose handling
            // throws is never deleted on this path.
            deleteMessage(message);

            Instrumentation.meter(Metrics.join("messagebus.receiver.processMessage", "success", topic));

            LOGGER.info("Successfully processed message with id={} for scalingGroup={} on topic={}", messageId, scalingGroup, topic);
        } catch (RetryException ex) {
            Instrumentation.meter(Metrics.join("messagebus.receiver.processMessage", "retryException", topic));
            LOGGER.warn("Retry requested for message with id={} for scalingGroup={} on topic={}", messageId, scalingGroup, topic, ex);
            // A retry does not delete the message; its visibility is reset so SQS can hand it out
            // again.
            retryMessage(message);
            Instrumentation.meter(Metrics.join("messagebus.receiver.processMessage", "retryException", "success", topic));
        }  catch (Exception ex) {
            Instrumentation.meter(Metrics.join("messagebus.receiver.processMessage", "exception", topic));
            // A second meter is keyed by the exception's class name, which lets failures be
            // counted per exception type.
            Instrumentation.meter(Metrics.join("messagebus.receiver.failedProcessMessage", ex.getClass().getCanonicalName()));
            LOGGER.error("Error processing message with id={} for scalingGroup={} on topic={}", messageId, scalingGroup, topic, ex);
            // sendMessageToDlq catches its own errors; the message is deleted only once the DLQ copy
            // was sent, else it comes back once its SQS visibility timeout expires.
            if (sendMessageToDlq(message)) {
                deleteMessage(message);
            }
            Instrumentation.meter(Metrics.join("messagebus.receiver.processMessage", "exception", "success", topic));
        } finally {
            MDC.clear();
        }
    }

    @Instrumented("messagebus.snssqs.receiver.retryMessage")
    private void retryMessage(Message message) {
        String queueUrl = m_messageQueue.getUrl();
        // A visibility timeout of zero makes SQS offer the message again on its next receive.
        int timeoutSeconds = 0; // makes the message visible again right away
        m_sqsReceiver.tryChangeMessageVisibility(queueUrl, message, timeoutSeconds);
    }

    @Instrumented("messagebus.snssqs.receiver.sendMessageToDlq")
    private boolean sendMessageToDlq(Message message) {
        try {
            String queueDlqUrl = m_messageQueue.getDlqUrl();
            LOGGER.warn("Sending message to DLQ: " + queueDlqUrl);
            m_sqsReceiver.sendMessage(queueDlqUrl, message);
            // Returning true tells receiveMessage that the DLQ copy exists, so deleting the
            // original loses nothing.
            return true;
        } catch (Exception dlqEx) {
            Instrumentation.meter(Metrics.join("messagebus.receiver.dlq", m_messageQueue.getTopic()));
            LOGGER.error("Failed to send to DLQ for message with id={} for scalingGroup={} on topic={}",
                    message.messageId(), m_messageQueue.getName(), m_messageQueue.getTopic(), dlqEx);
            // Failures are caught here so that receiveMessage keeps the original message in the
            // queue instead of deleting it.
            return false;
        }
    }

    @Instrumented("messagebus.snssqs.receiver.deleteMessage")
    private void deleteMessage(Message message) {
        String queueUrl = m_messageQueue.getUrl();
        // The delete goes to the main queue URL and uses the handle of the message as it was
        // received.
        m_sqsReceiver.tryDeleteMessage(queueUrl, message);
    }

    @Instrumented("messagebus.snssqs.receiver.deleteQueue")
    public void deleteQueue(String queueUrl) {
        // Deletes the queue at the given URL through SqsReceiver; this class never calls it
        // itself.
        m_sqsReceiver.deleteQueue(queueUrl);
    }

}
