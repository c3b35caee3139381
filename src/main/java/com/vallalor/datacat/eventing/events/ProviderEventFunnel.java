package com.vallalor.datacat.eventing.events;

import com.google.common.base.Preconditions;
import com.google.common.hash.Funnel;
import com.google.common.hash.PrimitiveSink;

/**
 * A funnel for hashing ProviderEvent
 *
 */
public enum ProviderEventFunnel implements Funnel<ProviderEvent> {
    INSTANCE;

    @Override
    public void funnel(ProviderEvent from, PrimitiveSink into) {
        Preconditions.checkNotNull(from);
        Preconditions.checkNotNull(into);

        // The hash covers content type, content id and a type code. The event type enters only
        // through that code.
        IngestorEventFunnel.INSTANCE.funnel(from.getIngestorEvent(), into);
        into.putInt(eventTypeCode(from));
    }

    /**
     * Map an event type to a number that represents its "kind", depending on whether
     * the event belongs to an async or a sync graphlet.
     */
    private static int eventTypeCode(ProviderEvent providerEvent) {
        // With async graphlets, BACKFILL and DIRTY share code 1. With sync graphlets, BACKFILL and
        // UPDATE share code 1. Events with the same content and a shared code hash equal.
        IngestorEvent.Type type = providerEvent.getIngestorEvent().getType();

        if (providerEvent.isAsyncGraphlet()) {
            switch (type) {
                case BACKFILL:
                case DIRTY:
                    return 1;
                case UPDATE:
                    return 2;
                default:
                    // DELETE and REFRESH_FAILED throw for async graphlets.
                    throw new RuntimeException(String.format("Unsupported event type %s for async graphlet.", type));
            }
        } else {
            switch (type) {
                case BACKFILL:
                case UPDATE:
                    return 1;
                default:
                    // DIRTY, DELETE and REFRESH_FAILED throw for sync graphlets.
                    throw new RuntimeException(String.format("Unsupported event type %s for sync graphlet.", type));
            }
        }
    }
}
