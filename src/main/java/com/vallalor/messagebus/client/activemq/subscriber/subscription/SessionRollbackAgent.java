/*
 * Every five seconds, Spring runs a sweep over the messages in flight and rolls back the
 * transaction of each one whose session deadline has passed, logging how many it rolled back.
 */
package com.vallalor.messagebus.client.activemq.subscriber.subscription;

import com.google.common.annotations.VisibleForTesting;

import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.context.annotation.Configuration;
import org.springframework.scheduling.annotation.EnableAsync;
import org.springframework.scheduling.annotation.EnableScheduling;
import org.springframework.scheduling.annotation.Scheduled;

@Configuration
@EnableAsync
@EnableScheduling
public class SessionRollbackAgent {
    private static final Logger LOGGER = LoggerFactory.getLogger(SessionRollbackAgent.class);
    /**
     * Milliseconds between the starts of successive sweeps, used as a fixed rate rather than a
     * delay after each sweep ends.
     */
    private static final int INTERVAL_RATE = 5000;

    @Scheduled(fixedRate = INTERVAL_RATE)
    @VisibleForTesting
    void rollbackTransactions() {
        // The sweep works on a snapshot of message ids, so ids registered during it are handled on
        // the next run.
        final List<String> messagesInFlight = SubscriptionInfoManager.getMessagesIdFlight();
        LOGGER.debug("Session Rollback Agent is activated. Number of messages in flight: {}", messagesInFlight.size());
        int numberOfMessagesExpired = 0;
        for (String messageId : messagesInFlight) {
            if (SubscriptionInfoManager.isSessionExpired(messageId)) {
                LOGGER.debug("Message with messageId: {} is being rolled back by Session Rollback Agent", messageId);
                SubscriptionInfoManager.rollbackTransaction(messageId);
                ++numberOfMessagesExpired;
            }
        }
        LOGGER.debug("{} message(s) are rolled back by Session Rollback Agent", numberOfMessagesExpired);
    }
}
