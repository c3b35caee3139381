/*
 * Holds the state of one in-flight message: the receiver whose transaction it belongs to, the
 * deadline after which its session counts as expired, and the seconds it has spent in flight
 * across renewals. The builder sets the first deadline when it is created. Each changeExpiration
 * call pushes the deadline out and adds the time since the previous renewal to the total. Commit
 * and rollback pass through to the receiver's transaction.
 */
package com.vallalor.messagebus.client.activemq.subscriber.subscription;

import com.vallalor.messagebus.client.activemq.subscriber.receive.Receiver;

import java.time.Duration;
import java.time.LocalDateTime;

import javax.jms.JMSException;

public final class ReceiverInfo {

    private final String m_messageId;
    private final Receiver m_receiver;
    private LocalDateTime m_expirationDateTime;
    private LocalDateTime m_lastRenewalRequestTime;
    private int m_totalTimeMessageInFlight;

    public static class Builder {
        private final String m_messageId;
        private final Receiver m_receiver;
        private LocalDateTime m_expirationDateTime;
        private LocalDateTime m_lastRenewalRequestTime;

        public Builder(final String messageId, final Receiver receiver, final int expirationSeconds) {
            m_messageId = messageId;
            m_receiver = receiver;
            // The deadline counts from the moment the builder is created; for example, 30 seconds
            // from 10:00:00 gives 10:00:30.
            m_expirationDateTime = LocalDateTime.now().plusSeconds(expirationSeconds);
            m_lastRenewalRequestTime = LocalDateTime.now();
        }

        public ReceiverInfo build() {
            return new ReceiverInfo(this);
        }
    }

    private ReceiverInfo(final Builder builder) {
        m_messageId = builder.m_messageId;
        m_receiver = builder.m_receiver;
        m_expirationDateTime = builder.m_expirationDateTime;
        m_lastRenewalRequestTime = builder.m_lastRenewalRequestTime;
    }

    public void changeExpiration(final int expirationSeconds) {
        // Example: built at 10:00:00 and renewed at 10:00:20 with 30 seconds, the deadline becomes
        // 10:00:50 and the in-flight total grows by 20.
        m_expirationDateTime = LocalDateTime.now().plusSeconds(expirationSeconds);
        // Increasing the time message was in flight for
        increaseTotalTimeMessageInFlight();
        // This reset must come after the elapsed time has been added; if it came first, each
        // renewal would add about zero.
        m_lastRenewalRequestTime = LocalDateTime.now();
    }

    public String getMessageId() {
        return m_messageId;
    }

    public LocalDateTime getExpirationDateTime() {
        return m_expirationDateTime;
    }

    public void rollback() throws JMSException {
        m_receiver.rollbackTransaction();
    }

    public void commit() throws JMSException {
        m_receiver.commitTransaction();
    }

    /**
     * The comparison is strict, so a deadline equal to the current instant does not yet count as
     * expired.
     */
    public boolean isSessionExpired() {
        return m_expirationDateTime.isBefore(LocalDateTime.now());
    }

    public int getTotalTimeMessageInFlight() {
        return m_totalTimeMessageInFlight;
    }

    private void increaseTotalTimeMessageInFlight() {
        m_totalTimeMessageInFlight += getElapsedTimeInSecondsBetweenSessionRenewals();
    }

    private long getElapsedTimeInSecondsBetweenSessionRenewals() {
        // getSeconds drops the fractional part, so 20.9 seconds between renewals counts as 20.
        return Duration.between(m_lastRenewalRequestTime, LocalDateTime.now()).getSeconds();
    }

    @Override
    public String toString() {
        return "Message ID: " + m_messageId + " will expire at " + m_expirationDateTime;
    }
}
