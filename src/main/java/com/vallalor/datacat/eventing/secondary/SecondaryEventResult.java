package com.vallalor.datacat.eventing.secondary;

import com.google.common.util.concurrent.ListenableFuture;

import lombok.AllArgsConstructor;
import lombok.Getter;

/**
 * A secondary indexing event with the ingestor's pending answer to it; the future is null when no
 * request was sent.
 */
@Getter
@AllArgsConstructor
public class SecondaryEventResult {
    private final ListenableFuture<?> futureResponse;
    private final SecondaryIndexingEvent event;
}
