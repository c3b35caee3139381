package com.vallalor.datacat.eventing.ingestion;

import com.google.common.util.concurrent.ListenableFuture;
import com.vallalor.datacat.eventing.events.ProviderEvent;
import com.vallalor.datacat.ingestor.v1.ProviderEventIngestorOuterClass;

import lombok.Value;

/**
 *  This class holds the current status of the ingestion request.
 */
@Value
public class IngestionResult {
    /**
     * This is null when processing is false, meaning the event was not sent to the ingestor.
     */
    ListenableFuture<ProviderEventIngestorOuterClass.IngestEventResponse> ingestEventFuture;
    ProviderEvent providerEvent;
    boolean processing;
}
