/*
 * Follows the ingestor futures produced by the transform stage and reports each shortcut backfill
 * outcome to the completion observers. Completion handling runs as a listener on a dedicated
 * executor, so onNext returns without waiting for the call. A shared backoff tracks failures and
 * is consulted before each new request is followed. A success resets the error count; a failure
 * raises it and hands the event to the retry queue.
 */
package com.vallalor.datacat.eventing.secondary;

import com.vallalor.datacat.eventing.configuration.EventingPipelineProperties;
import com.vallalor.datacat.eventing.ingestion.IngestionStatus;
import com.vallalor.datacat.eventing.pipeline.IPipelineConsumer;
import com.vallalor.datacat.eventing.pipeline.util.PipelineBackoff;
import com.vallalor.datacat.eventing.shortcuts.ShortcutBackfillEventWrapper;
import com.vallalor.datacat.eventing.shortcuts.ShortcutBackfillProducerRetryQueue;
import com.vallalor.datacat.eventing.shortcuts.ShortcutEventCompletionObservers;

import java.lang.reflect.Type;
import java.util.concurrent.ExecutorService;

import lombok.extern.slf4j.Slf4j;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Component;

@Component
@Slf4j
public class SecondaryIndexingConsumer implements IPipelineConsumer<SecondaryEventResult> {

    private final ExecutorService responseHandlingExecutor;
    private final ShortcutBackfillProducerRetryQueue shortcutBackfillProducerRetryQueue;
    private final ShortcutEventCompletionObservers shortcutEventCompletionObservers;
    private final PipelineBackoff pipelineBackoff;

    @Autowired
    public SecondaryIndexingConsumer(
            @Qualifier("ingestor-pipeline-response-executor") ExecutorService responseHandlingExecutor,
            ShortcutBackfillProducerRetryQueue shortcutBackfillProducerRetryQueue,
            ShortcutEventCompletionObservers shortcutEventCompletionObservers,
            EventingPipelineProperties eventingPipelineProperties) {
        this.responseHandlingExecutor = responseHandlingExecutor;
        this.shortcutBackfillProducerRetryQueue = shortcutBackfillProducerRetryQueue;
        this.shortcutEventCompletionObservers = shortcutEventCompletionObservers;
        // The error threshold and the base and max delays come from configuration; PipelineBackoff
        // computes the delay schedule itself.
        this.pipelineBackoff = PipelineBackoff.withExponentialBackoff(
                eventingPipelineProperties.getSecondaryIndexingPipelineErrorThreshold(),
                10.0,
                eventingPipelineProperties.getSecondaryIndexingPipelineBaseBackoff(),
                eventingPipelineProperties.getSecondaryIndexingPipelineMaxBackoff());
    }

    @Override
    public void onNext(SecondaryEventResult result) {
        // Results with no future were never sent, such as backfills with zero starting vertices.
        // They neither count toward backoff nor notify observers.
        if (result.getFutureResponse() == null) {
            return;
        }

        // Consults the backoff state built up from earlier failures before following another
        // request.
        pipelineBackoff.checkForBackoff();

        result.getFutureResponse().addListener(() -> {
            ShortcutBackfillEventWrapper shortcutBackfillEventWrapper = result.getEvent().getShortcutBackfillEventWrapper();
            try {
                // The listener runs only after the future completes, so get returns at once,
                // either with the response or by throwing the call's failure.
                Object response = result.getFutureResponse().get();
                log.info("Got response for secondary index event {}", response);

                pipelineBackoff.resetErrorCount();

                // This check repeats the transform's guarantee, since only shortcut backfill
                // events receive a future.
                if (result.getEvent().isShortcutBackfillEvent()) {
                    shortcutEventCompletionObservers.onCompleted(shortcutBackfillEventWrapper, IngestionStatus.SUCCESSFUL);
                }
            } catch (Exception e) {
                pipelineBackoff.incrementErrorCount();
                log.warn("Error getting secondary index event response", e);

                if (result.getEvent().isShortcutBackfillEvent()) {
                    // If the retry queue refuses the event, it is reported FAILED. If the queue
                    // accepts it, it is reported INCONCLUSIVE, since a later attempt may still
                    // succeed.
                    if (!shortcutBackfillProducerRetryQueue.enqueue(
                        shortcutBackfillEventWrapper)) {
                        shortcutEventCompletionObservers.onCompleted(shortcutBackfillEventWrapper, IngestionStatus.FAILED);
                    } else {
                        shortcutEventCompletionObservers.onCompleted(shortcutBackfillEventWrapper, IngestionStatus.INCONCLUSIVE);
                    }

                    log.error("Encountered exception while calling shortcut event ingestor to process event {} in attempt {}.",
                        shortcutBackfillEventWrapper.getShortcutBackfillEvent(),
                        shortcutBackfillEventWrapper.getShortcutBackfillEvent().getRetryCount(),
                        e);
                }
            }
        }, responseHandlingExecutor);
    }

    @Override
    public Type getInputType() {
        return SecondaryEventResult.class;
    }
}
