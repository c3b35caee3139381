/*
 * Turns each secondary indexing event into an asynchronous shortcut backfill call and pairs the
 * returned future with the event, so the consumer stage can react when the call finishes.
 */
package com.vallalor.datacat.eventing.secondary;

import com.google.common.annotations.Beta;
import com.google.common.util.concurrent.ListenableFuture;
import com.vallalor.datacat.eventing.grcp.client.ProviderEventIngestorClient;
import com.vallalor.datacat.eventing.pipeline.IPipelineTransform;

import java.lang.reflect.Type;

import lombok.RequiredArgsConstructor;

import org.springframework.stereotype.Component;

/**
 * Pipeline transform that sends secondary indexing events to the provider event ingestor.
 */
@Component
@RequiredArgsConstructor
@Beta
public class SecondaryIndexEventToRequest implements IPipelineTransform<SecondaryIndexingEvent, SecondaryEventResult> {
    /**
     * The client that issues ingestion requests.
     */
    private final ProviderEventIngestorClient providerEventIngestorClient;


    @Override
    public SecondaryEventResult onNext(SecondaryIndexingEvent event) {
        // Only shortcut backfill events are handled; any other event, such as one holding a
        // graphlet index event, falls through to the exception.
        if (event.isShortcutBackfillEvent()) {
            if (event.getShortcutBackfillEventWrapper().getShortcutBackfillEvent().getStartingVerticesCount() == 0) {
                // With no starting vertices there is nothing to send. The result carries a null
                // future, which the consumer skips without reporting completion.
                return new SecondaryEventResult(null, event);
            } else {
                ListenableFuture<?> future = providerEventIngestorClient.backfillShortcutEdges(
                        event.getShortcutBackfillEventWrapper().getShortcutBackfillEvent());
                return new SecondaryEventResult(future, event);
            }
        }
        throw new IllegalArgumentException("Unknown secondary indexing event type: " + event.getClass());
    }


    @Override
    public Type getInputType() {
        return SecondaryIndexingEvent.class;
    }

    @Override
    public Type getOutputType() {
        return SecondaryEventResult.class;
    }
}
