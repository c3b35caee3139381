/*
 * Counts message bus events per event type and lets callers read or zero each count. The
 * constructor registers the instance with the publisher, so every updateCounter call there reaches
 * incrementCounter; reads take the read lock and changes take the write lock.
 */
package com.vallalor.voltron.stats.MessageBusMetrics;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;

/***
 *
 * Observer of the messagebus events which keeping the track of messagebus error counts and provide data to the clients once it's asked.
 */
@Component
public class MessageBusCounterObserver implements ICounterObserver {

    /**
     * Static, so the counts belong to the class and are seen by every instance.
     */
    private static Map<MessageBusStatsEvents, Long> statsCounterMap = new HashMap<>();
    private ReentrantReadWriteLock reentrantReadWriteLock = new ReentrantReadWriteLock();
    private final Lock readLock = reentrantReadWriteLock.readLock();
    private final Lock writeLock = reentrantReadWriteLock.writeLock();
    private static final Logger LOGGER = LoggerFactory.getLogger(MessageBusCounterObserver.class);

    public MessageBusCounterObserver(ICounterPublisher counterPublisher) {
        counterPublisher.register(this);
    }

    @Override
    public void incrementCounter(MessageBusStatsEvents errorCode) {
        writeLock.lock();
        try {
            // An event type not yet in the map starts at 0, so its first event stores 1.
            long count =
                    statsCounterMap.get(errorCode) == null ? 0L : statsCounterMap.get(errorCode);
            statsCounterMap.put(errorCode, ++count);
        } finally {
            writeLock.unlock();
        }
    }

    @Override
    public long getCount(MessageBusStatsEvents errorCode) {
        readLock.lock();
        try {
            // Event types never seen read as 0 instead of null.
            return statsCounterMap.get(errorCode) == null ? 0L : statsCounterMap.get(errorCode);
        } finally {
            readLock.unlock();
        }
    }

    @Override
    public void resetCount(MessageBusStatsEvents errorCode) {
        writeLock.lock();
        try {
            // Stores 0 rather than removing the key; getCount gives 0 either way.
            statsCounterMap.put(errorCode, 0L);
        } finally {
            writeLock.unlock();
        }
    }
}
