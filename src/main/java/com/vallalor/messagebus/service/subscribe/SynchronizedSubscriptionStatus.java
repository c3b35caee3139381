package com.vallalor.messagebus.service.subscribe;

import java.util.concurrent.Semaphore;
import java.util.concurrent.TimeUnit;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * A synchronized subscription status object. Locking 'barriers' applied around the subscription status object.
 */
public class SynchronizedSubscriptionStatus {
    /**
     * The logger.
     */
    private static final Logger LOGGER = LoggerFactory.getLogger(SynchronizedSubscriptionStatus.class);

    /**
     * The subscription status.
     */
    private final SubscriptionStatus m_subscriptionStatus;
    /**
     * The semaphore used to prevent access.
     */
    private final Semaphore m_semaphore;

    /**
     * The constructor.
     */
    public SynchronizedSubscriptionStatus() {
        // One permit makes this a mutex, and fairness hands the permit to waiting threads in FIFO
        // order. Each unlock must follow a successful lock: an extra release raises the count
        // above one and lets two threads in.
        m_semaphore = new Semaphore(1, true);
        m_subscriptionStatus = new SubscriptionStatus();
    }

    /**
     * Prevents concurrent access.
     *
     * @throws InterruptedException the interrupted exception
     */
    public void lock() throws InterruptedException {
        // acquire a permit if available
        // waits indefinitely if necessary until a permit is available
        m_semaphore.acquire();
    }

    /**
     * Prevents concurrent access. The thread will wait a set amount of time for a permit.
     *
     * @param milliSecondInterval the time to wait in milliseconds.
     * @throws InterruptedException if interrupted or if no permit was acquired within the time
     */
    public void lock(final long milliSecondInterval) throws InterruptedException {
        // A timeout is reported as InterruptedException, so callers cannot tell it from a real
        // interrupt, and the thread's interrupt flag is not set on timeout.
        if (!m_semaphore.tryAcquire(milliSecondInterval, TimeUnit.MILLISECONDS)) {
            throw new InterruptedException();
        }
    }

    /**
     * Allows access to the protected resource.
     */
    public void unlock() {
        // release a permit
        m_semaphore.release();
    }

    /**
     * Get the SubscriptionStatus object.
     *
     * @return the subscription status object
     */
    public SubscriptionStatus getSubscriptionStatus() {
        return m_subscriptionStatus;
    }

    /**
     * Returns true if threads are waiting on the semaphore of this SynchronizedSubscriptionStatus.
     */
    public Boolean hasWaitingUpdaters() {
        // This is only an estimate, since threads can join or leave the queue right after it
        // returns.
        return m_semaphore.hasQueuedThreads();
    }
}
