/*
 * Serves two separate jobs. For one topic and scaling group it holds a plain list of receivers
 * guarded by a one-permit fair semaphore; callers wrap changes in lock and unlock, and addReceiver
 * does no locking of its own. Separately, it maps message ids to ReceiverInfo for messages in
 * flight. Adding, renewing, committing and rolling back those entries are synchronized on the
 * instance, and commit or rollback removes the id once the receiver's transaction call returns.
 */
package com.vallalor.messagebus.client.activemq.subscriber.subscription;

import com.google.common.annotations.VisibleForTesting;
import com.vallalor.messagebus.client.activemq.subscriber.receive.Receiver;

import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Semaphore;
import java.util.concurrent.TimeUnit;

import javax.jms.JMSException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * This class controls the synchronized access to a list of Receivers that may be updated if
 * the number of receivers for a topic and a scaling group were to change
 */
public class SynchronizedReceiverList {
    private static final Logger LOGGER = LoggerFactory.getLogger(SynchronizedReceiverList.class);

    // Use a fair semaphore so the next threads are serviced in FIFO order
    private final Semaphore m_semaphore;

    private final List<Receiver> m_receiverList;

    private final ConcurrentHashMap<String, ReceiverInfo> m_receiverMap = new ConcurrentHashMap<>();

    public SynchronizedReceiverList() {
        // With a single permit, at most one thread can hold the lock between lock and unlock.
        m_semaphore = new Semaphore(1, true);
        m_receiverList = new ArrayList<>();
    }

    public void lock() throws InterruptedException {
        m_semaphore.acquire();
    }

    public void lock(long milliSecondInterval) throws InterruptedException {
        // A timeout is also reported as InterruptedException, so callers cannot tell it apart from
        // a real interrupt by its type.
        if (!m_semaphore.tryAcquire(milliSecondInterval, TimeUnit.MILLISECONDS)) {
            throw new InterruptedException();
        }
    }

    public void unlock() {
        m_semaphore.release();
    }

    public List<Receiver> getReceiverList() {
        return m_receiverList;
    }

    public void addReceiver(Receiver receiver) {
        // There is no locking here; the manager calls this only between lock and unlock.
        m_receiverList.add(receiver);
    }

    public Boolean hasWaitingUpdaters() {
        // True while at least one thread is blocked in lock, waiting for the permit.
        return m_semaphore.hasQueuedThreads();
    }

    public synchronized void addNewReceiver(final String messageId, final Receiver receiver, final int timeout) {
        final ReceiverInfo newReceiver = new ReceiverInfo.Builder(messageId, receiver, timeout).build();
        // put replaces any earlier entry for the same id, which restarts its deadline and its
        // in-flight total.
        m_receiverMap.put(messageId, newReceiver);
        LOGGER.debug("New receiver has been added for messageId: {}", messageId);
    }

    public synchronized void renewSession(
            final String messageId,
            final int timeout
    ) {
        // An unknown id yields null here, so renewing it throws NullPointerException.
        final ReceiverInfo receiver = getReceiverInfoByMessageId(messageId);
        receiver.changeExpiration(timeout);
        LOGGER.debug("Session is renewed for messageId: {}", messageId);
    }

    public LocalDateTime getSessionTimeoutByMessageId(final String messageId) {
        final ReceiverInfo receiver = getReceiverInfoByMessageId(messageId);
        return receiver.getExpirationDateTime();
    }

    public ConcurrentHashMap<String, ReceiverInfo> getListOfReceivers() {
        return m_receiverMap;
    }

    public synchronized void commitTransaction(final String messageId) throws JMSException {
        final ReceiverInfo receiver = getReceiverInfoByMessageId(messageId);
        receiver.commit();
        // Removal runs only after commit returns; if commit throws, the id stays in the map.
        removeReceiver(messageId);
        LOGGER.debug("Transaction is committed for messageId: {}", messageId);
    }

    public synchronized void rollbackTransaction(final String messageId) throws JMSException {
        final ReceiverInfo receiver = getReceiverInfoByMessageId(messageId);
        receiver.rollback();
        removeReceiver(messageId);
        LOGGER.debug("Transaction is rolled-back for messageId: {}", messageId);
    }

    public List<String> getMessageIdsInFlight() {
        // Copying the key set keeps the returned list from changing while the map is updated.
        return new ArrayList<>(m_receiverMap.keySet());
    }

    public boolean isSessionExpired(final String messageId) {
        return getReceiverInfoByMessageId(messageId).isSessionExpired();
    }

    public int getTotalTimeMessageInFlight(final String messageId) {
        return getReceiverInfoByMessageId(messageId).getTotalTimeMessageInFlight();
    }

    @VisibleForTesting
    synchronized void removeReceiver(final String messageId) {
        // An id that is not present is only logged, so removing the same id twice has no further
        // effect.
        if (m_receiverMap.containsKey(messageId)) {
            m_receiverMap.compute(messageId, (k, v) -> m_receiverMap.remove(messageId));
            LOGGER.debug("Receiver is removed for messageId: {}", messageId);
        } else {
            LOGGER.debug("Receiver is not found for messageId: {}", messageId);
        }
    }

    @VisibleForTesting
    ReceiverInfo getReceiverInfoByMessageId(final String messageId) {
        // Returns null for an id that was never added or has already been committed or rolled
        // back.
        return m_receiverMap.get(messageId);
    }
}
