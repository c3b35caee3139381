/*
 * Keeps completion callbacks by string key and hands each finished provider event and its status
 * to every registered callback; an exception from one callback is logged and the rest still run.
 */
package com.vallalor.datacat.eventing.ingestion;

import com.vallalor.datacat.eventing.events.ProviderEvent;

import java.util.HashMap;
import java.util.Map;
import java.util.function.BiConsumer;

import lombok.extern.slf4j.Slf4j;

import org.springframework.stereotype.Component;

@Component
@Slf4j
public class IngestionCompletionObservers {
    private final Map<String, BiConsumer<ProviderEvent, IngestionStatus>> observers = new HashMap<>();

    public void addObserver(String key, BiConsumer<ProviderEvent, IngestionStatus> observer) {
        // Registering under an existing key replaces the earlier observer.
        observers.put(key, observer);
    }

    public void onCompleted(ProviderEvent providerEvent, IngestionStatus ingestionStatus) {
        // HashMap gives no fixed notification order.
        observers.values().forEach(o -> {
            try {
                o.accept(providerEvent, ingestionStatus);
            } catch (Exception e) {
                log.error("Error informing observer [{}] of completion of processing event [{}]. Exception: {}", o, providerEvent, e);
            }
        });

    }
}
