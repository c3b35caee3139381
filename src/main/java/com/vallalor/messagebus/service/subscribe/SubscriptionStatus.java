package com.vallalor.messagebus.service.subscribe;

/**
 * Subscription calculation result.
 */
public class SubscriptionStatus {
    /**
     * Active listener count.
     */
    private int m_activeListeners = 0;

    /**
     * Get active listener count.
     *
     * @return the active listener count
     */
    public int getActiveListeners() {
        return m_activeListeners;
    }

    /**
     * Increment active listener count.
     */
    public void incrementActiveListeners() {
        // Plain increment with no synchronization of its own; concurrent callers must hold the
        // owning SynchronizedSubscriptionStatus lock while changing it.
        m_activeListeners++;
    }

    /**
     * Reset active listener count to 0.
     */
    public void resetActiveListeners() {
        m_activeListeners = 0;
    }

}
