/*
 * Feeds an IngestorEvent's content type and then its content ID into a hash sink, so events hash
 * by those two strings only and ignore their event type.
 */
package com.vallalor.datacat.eventing.events;

import com.google.common.base.Preconditions;
import com.google.common.hash.Funnel;
import com.google.common.hash.PrimitiveSink;

/**
 * A funnel for hashing IngestorEvent
 *
 */
public enum IngestorEventFunnel implements Funnel<IngestorEvent> {
    INSTANCE;

    @Override
    public void funnel(IngestorEvent from, PrimitiveSink into) {
        // A null event or sink throws NullPointerException before anything is written.
        Preconditions.checkNotNull(from);
        Preconditions.checkNotNull(into);

        into.putUnencodedChars(from.getContentType());
        into.putUnencodedChars(from.getContentId());
    }
}
