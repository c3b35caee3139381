package com.vallalor.messagebus.client.activemq.subscriber.receive;

import java.util.concurrent.TimeUnit;

import javax.jms.Message;

/**
 * After waiting the given seconds, rolls back the receiver's session so the message is
 * redelivered; 30 seconds becomes a 30,000 ms sleep.
 */
public class VisibilityTimeoutRunnableWrapper implements Runnable {

    private final ActiveMQReceiver m_activeMQReceiver;
    private final int m_visibilityTimeoutInSeconds;
    private final Message m_message;

    /**
     * @param activeMQReceiver            ActiveMQReceiver for which a retry will partially depend on
     * @param visibilityTimeoutInSeconds  timeout in seconds to schedule a retry for
     * @param message                     ActiveMQ message that will be retried
     */
    public VisibilityTimeoutRunnableWrapper(
        ActiveMQReceiver activeMQReceiver,
        int visibilityTimeoutInSeconds,
        Message message
    ) {
        if (activeMQReceiver == null) {
            throw new IllegalArgumentException("Parameter \"activeMQReceiver\" is null");
        }
        if (visibilityTimeoutInSeconds < 0) {
            throw new IllegalArgumentException("Parameter \"visibilityTimeoutInSeconds\" is negative");
        }
        if (message == null) {
            throw new IllegalArgumentException("Parameter \"message\" is null");
        }

        m_activeMQReceiver = activeMQReceiver;
        m_visibilityTimeoutInSeconds = visibilityTimeoutInSeconds;
        m_message = message;
    }

    /**
     * Retries the supplied message
     */
    @Override
    public void run() {
        try {
            Thread.sleep(TimeUnit.SECONDS.toMillis(m_visibilityTimeoutInSeconds));
        } catch (InterruptedException e) {
            // The finally block still runs, so an interrupt triggers the rollback early instead of
            // skipping it.
            return;
        } finally {
            m_activeMQReceiver.tryRetryMessage(m_message);
        }
    }
}
