/*
 * Forwards a completed shortcut backfill event and its ingestion status to every registered
 * callback. A callback that throws an Exception is logged, and the loop continues with the rest.
 */
package com.vallalor.datacat.eventing.shortcuts;

import com.vallalor.datacat.eventing.ingestion.IngestionStatus;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BiConsumer;

import lombok.extern.slf4j.Slf4j;

import org.springframework.stereotype.Component;

@Component
@Slf4j
public class ShortcutEventCompletionObservers {
    /**
     * Callbacks run in the order they were added; adding the same callback twice means it is
     * called twice.
     */
    private final List<BiConsumer<ShortcutBackfillEventWrapper, IngestionStatus>> observers = new ArrayList<>();

    public void addObserver(BiConsumer<ShortcutBackfillEventWrapper, IngestionStatus> observer) {
        observers.add(observer);
    }

    public void onCompleted(ShortcutBackfillEventWrapper eventWrapper, IngestionStatus ingestionStatus) {
        observers.forEach(observer -> {
            try {
                observer.accept(eventWrapper, ingestionStatus);
            } catch (Exception exp) {
                log.error("Error informing observer [{}] of completion of processing event [{}]. Exception: {}",
                        observer, eventWrapper.getShortcutBackfillEvent(), exp);
            }
        });
    }
}
