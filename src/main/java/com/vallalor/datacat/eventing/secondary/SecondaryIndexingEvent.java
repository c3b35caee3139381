package com.vallalor.datacat.eventing.secondary;

import com.google.common.annotations.Beta;
import com.vallalor.datacat.eventing.shortcuts.ShortcutBackfillEventWrapper;
import com.vallalor.datacat.ingestor.v1.ProviderEventIngestorOuterClass.GraphletSecondaryIndexEvent;

import lombok.Getter;

/**
 * A class to represent events that handle secondary indexing tasks. This class is passed through the
 * secondary indexing pipeline and is a virtual union over the different types of indexing tasks. It holds
 * either a shortcut backfill event or a graphlet secondary index event.
 */
@Beta
public class SecondaryIndexingEvent {

    /**
     * If this event handles a shortcut backfill task, this is the shortcut event wrapper. When this is non-null, this
     * event handles a shortcut backfill task.
     */
    @Getter
    private final ShortcutBackfillEventWrapper shortcutBackfillEventWrapper;

    /**
     * Set only by the graphlet constructor; null for shortcut backfill events.
     */
    @Getter
    private final GraphletSecondaryIndexEvent graphletSecondaryIndexEvent;

    /**
     * Each public constructor sets exactly one of the two fields, as long as its argument is
     * non-null.
     */
    public SecondaryIndexingEvent(ShortcutBackfillEventWrapper shortcutBackfillEventWrapper) {
        this(shortcutBackfillEventWrapper, null);
    }

    public SecondaryIndexingEvent(GraphletSecondaryIndexEvent graphletSecondaryIndexEvent) {
        this(null, graphletSecondaryIndexEvent);
    }

    private SecondaryIndexingEvent(ShortcutBackfillEventWrapper shortcutBackfillEventWrapper,
                                   GraphletSecondaryIndexEvent graphletSecondaryIndexEvent) {
        this.shortcutBackfillEventWrapper = shortcutBackfillEventWrapper;
        this.graphletSecondaryIndexEvent = graphletSecondaryIndexEvent;
    }

    /**
     * A null wrapper counts as not a shortcut backfill event, even if the graphlet event is null
     * too.
     */
    public boolean isShortcutBackfillEvent() {
        return shortcutBackfillEventWrapper != null;
    }
}
