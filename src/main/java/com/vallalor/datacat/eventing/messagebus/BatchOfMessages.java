package com.vallalor.datacat.eventing.messagebus;

import com.google.common.annotations.VisibleForTesting;
import com.vallalor.cms.executors.LeaderAwareExecutor;
import com.vallalor.messagebus.service.v2.Message;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Future;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicLong;
import java.util.stream.Collectors;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
   Utility class for retrieving/caching/managing messages read from the message bus.
 **/
public class BatchOfMessages {

    private static final Logger LOGGER = LoggerFactory.getLogger(BatchOfMessages.class);

    private final String topicName;
    private final String scalingGroupName;
    private final int pageSize;

    private final IMessageBusClient messageBusClient;

    private Iterator<Message> iterator;
    private final Set<String> idsOfMessagesInProcessing = new HashSet<>();

    private List<Message> messagesCache = Collections.synchronizedList(new ArrayList<>());
    private final AtomicBoolean reload = new AtomicBoolean(true);

    private AtomicLong noMessageCounter = new AtomicLong(0);
    private AtomicLong noDedupedMessageCounter = new AtomicLong(0);

    private Future<?> scheduledFuture;
    private LeaderAwareExecutor leaderAwareExecutor;

    private long minPollInterval;
    private long lastReloaded;


    public BatchOfMessages(String topicName,
                           String scalingGroupName,
                           int pageSize,
                           IMessageBusClient messageBusClient,
                           LeaderAwareExecutor leaderAwareExecutor,
                           Duration pollInterval) {
        this.topicName = topicName;
        this.scalingGroupName = scalingGroupName;
        this.pageSize = pageSize;
        this.messageBusClient = messageBusClient;
        this.leaderAwareExecutor = leaderAwareExecutor;
        // Stored in milliseconds because reload() compares it with System.currentTimeMillis().
        this.minPollInterval = pollInterval.toMillis();
    }

    @VisibleForTesting
    void reload() {
        long now = System.currentTimeMillis();
        // Fetches only while a new batch is wanted and at least minPollInterval has passed since
        // the last attempt. lastReloaded starts at 0, so the first call always passes. With a 5 s
        // interval, a call 3 s after the previous attempt does nothing.
        if (reload.get() && now - lastReloaded >= minPollInterval) {
            // Update timestamp for throttling reload calls
            lastReloaded = now;
            // Retrieve a full page size worth of messages even if some are still in processing.
            // These will be de-duplicated.
            int currentPageSize = pageSize + idsOfMessagesInProcessing.size();
            // With pageSize 10 and 4 ids still in processing, this asks for 14 messages. If all 4
            // come back again, 10 new ones remain after de-duplication.
            List<Message> messages = messageBusClient.getMessages(topicName, scalingGroupName, currentPageSize);

            // The reload flag stays true here, so the next submitted reload retries once the
            // interval has passed.
            if (messages == null || messages.isEmpty()) {
                // log only once every hundred times
                if (noMessageCounter.getAndIncrement() % 100 == 0) {
                    LOGGER.info("Topic [{}], pageSize=[{}]: No messages found [x100].", topicName, currentPageSize);
                }
                return;
            }

            List<Message> dedupedMessages = dedupeWithMessagesInProcessing(messages);

            int messagesInBatchCount = messages.size();
            int dedupedMessagesCount = dedupedMessages.size();
            // Every returned message is already being processed. The flag stays true, so the next
            // reload tries again.
            if (dedupedMessagesCount == 0) {
                // log only once every hundred times
                if (noDedupedMessageCounter.getAndIncrement() % 100 == 0 ) {
                    LOGGER.info("Topic [{}], pageSize=[{}]: No de-duped messages found [x100].", topicName, currentPageSize);
                }
                return;
            }

            if (dedupedMessagesCount < messagesInBatchCount) {
                LOGGER.info("Topic [{}], pageSize=[{}]: Skipped {} duplicate messages out of {} messages in batch",
                            topicName, currentPageSize, messagesInBatchCount - dedupedMessagesCount, messagesInBatchCount);
            }

            // Store messages in a cache and signal that we are done retrieving the next batch of messages.
            // Only indicate not to retrieve messages after successful retrieval of messages
            // to allow for retries of transient errors.
            messagesCache = Collections.synchronizedList(dedupedMessages);
            // getNextMessage sets the flag back to true once it hands out the last message of the
            // batch taken from this cache.
            reload.compareAndSet(true, false);
        }
    }

    /**
       Return next message in a batch.  Schedule reload if we reached the end of the current batch.
    */
    public synchronized Message getNextMessage() {
        // A new batch is taken from the cache only after every message of the current one has been
        // handed out.
        boolean requestMore = iterator == null || !iterator.hasNext();
        if (requestMore) {
            int messagesInProcessingCount = idsOfMessagesInProcessing.size();
            if (messagesInProcessingCount > 0) {
                LOGGER.debug("Topic [{}]: Processing [{}] from previous retrieval.",
                             topicName, messagesInProcessingCount);
            }

            // Keeps at most one reload task pending. The reload runs on the executor, so this call
            // only sees a batch cached by an earlier reload, and it returns null until one
            // arrives.
            if (scheduledFuture == null || scheduledFuture.isDone()) {
                scheduledFuture = leaderAwareExecutor.submit(this::reload);
            }

            if (messagesCache == null || messagesCache.isEmpty()) {
                LOGGER.debug("Topic [{}]: No messages retrieved.", topicName);
                return null;
            }
            // The iterator keeps the old list. A fresh cache stops the next reload's batch from
            // mixing with this one.
            iterator = messagesCache.iterator();
            messagesCache = Collections.synchronizedList(new ArrayList<>());
        }

        Message nextMessage = iterator.next();
        // The id stays in the set until onCompletedMessageProcessing, so redelivered copies are
        // filtered out of later batches.
        idsOfMessagesInProcessing.add(nextMessage.getMessageId());
        // Requests the next batch as soon as the last one is handed out, not on the following
        // call.
        if (!iterator.hasNext()) {
            reload.compareAndSet(false, true);
        }
        return nextMessage;
    }

    /**
       Clear the message's id from the set of ids we are processing.
    */
    public synchronized void onCompletedMessageProcessing(String messageId) {
        // Indicate that this message has completed processing
        idsOfMessagesInProcessing.remove(messageId);
    }

    /**
     * True only while a reloaded batch is waiting to be taken by getNextMessage.
     */
    boolean hasMessages() {
        return !messagesCache.isEmpty();
    }

    /**
     * Filters by message id into a new list and leaves the fetched list unchanged.
     */
    private List<Message> dedupeWithMessagesInProcessing(List<Message> messages) {
        // Do not deliver duplicate messages for messages we are still processing
        return messages.stream().filter(message -> !idsOfMessagesInProcessing.contains(message.getMessageId()))
                                .collect(Collectors.toList());
    }

}
