/*
 * Registry mapping health-check handlers to their observer type, held in a concurrent map so
 * handlers can be added, removed and read from different threads.
 */
package com.vallalor.datacat.commons.healthcheck;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import lombok.Getter;
import lombok.extern.slf4j.Slf4j;

import org.springframework.stereotype.Component;

@Slf4j
@Component
public class HealthCheckObservers {
    @Getter
    private final Map<IHealthCheckHandler, HealthCheckObserverType> observers = new ConcurrentHashMap<>();

    public void addObserver(final IHealthCheckHandler observer, final HealthCheckObserverType observerType) {
        this.observers.put(observer, observerType);
    }

    public void removeObserver(final IHealthCheckHandler observer) {
        this.observers.remove(observer);
    }
}
