/*
 * Produces randomized retry delays in milliseconds: each no-argument getNextWaitTime call raises a
 * failure count, capped at 20, and derives the delay from it, while resetErrorCount restarts the
 * sequence.
 */
package com.vallalor.extensibility.webhooks.responder.utilities;

import java.util.Random;

public class ExponentialBackoffGenerator {
    private final Random m_random;
    private int m_errorCount;

    private static final int MAX_ERROR_COUNT = 20;
    private static final int SLEEP_TIME_MS = 15000; // 15 seconds
    private static final int MAX_SLEEP_TIME_MS = 300000; // 5 minutes

    public ExponentialBackoffGenerator() {
        this(new Random());
    }

    ExponentialBackoffGenerator(Random random) {
        m_random = random;
        m_errorCount = 0;
    }

    public int getNextWaitTime() {
        if (m_errorCount < MAX_ERROR_COUNT) {
            m_errorCount++;
        }

        return getNextWaitTime(m_errorCount);
    }

    public int getNextWaitTime(int errorCount) {
        // With errorCount 1 this yields 2000 ms plus a random 0–14999 ms; from errorCount 9 on,
        // 512000 ms already exceeds the cap, so 300000 is returned.
        int waitTime = (int)Math.round(Math.pow(2, errorCount) * 1000) + m_random.nextInt(SLEEP_TIME_MS);
        return Math.min(waitTime, MAX_SLEEP_TIME_MS);
    }

    public void resetErrorCount() {
        m_errorCount = 0;
    }
}
