/*
 * Keeps a list of registered counter observers and forwards each event passed to updateCounter to
 * every one of them, in registration order.
 */
package com.vallalor.voltron.stats.MessageBusMetrics;

import java.util.ArrayList;
import java.util.List;

import org.springframework.stereotype.Component;

/***
 * The publisher class which notifying the observers about the change
 */
@Component
public class CounterPublisher implements ICounterPublisher {
    List<ICounterObserver> errorObservers = new ArrayList<>();

    @Override
    public void register(ICounterObserver obj) {
        errorObservers.add(obj);

    }

    @Override
    public void unregister(ICounterObserver obj) {
        // List.remove drops only the first matching entry, so an observer registered twice still
        // gets each event once.
        errorObservers.remove(obj);

    }

    @Override
    public void updateCounter(MessageBusStatsEvents errorCode) {
        for(ICounterObserver observer : errorObservers) {
            observer.incrementCounter(errorCode);
        }
    }
}
