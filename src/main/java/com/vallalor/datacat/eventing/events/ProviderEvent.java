/*
 * Pairs an IngestorEvent with the name of the service it is routed to and whether that service is
 * an async graphlet, plus a removal flag. The flag is the only field Lombok can give a setter,
 * since the others are final. Equality and hash code cover all four fields, including the flag.
 */
package com.vallalor.datacat.eventing.events;

import com.vallalor.datacat.eventing.pipeline.IRemovable;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

@Getter
@Setter
@EqualsAndHashCode
@ToString
public class ProviderEvent implements IRemovable {
    private final IngestorEvent ingestorEvent;
    private final String serviceName;
    /**
     *  Is the event part of an "async graphlet"
     */
    private final boolean asyncGraphlet;

    private boolean flaggedForRemoval;

    public ProviderEvent(IngestorEvent ingestorEvent, String serviceName) {
        this(ingestorEvent, serviceName, /* asyncGraphlet */ false);
    }

    public ProviderEvent(IngestorEvent ingestorEvent, String serviceName, boolean asyncGraphlet) {
        this.ingestorEvent = ingestorEvent;
        this.serviceName = serviceName;
        this.asyncGraphlet = asyncGraphlet;
        this.flaggedForRemoval = false;
    }

    public ProviderEventIdentifier getIdentifier() {
        // Throws NullPointerException when ingestorEvent is null, because the constructors do not
        // check it.
        return new ProviderEventIdentifier(serviceName, ingestorEvent.getContentType(), ingestorEvent.getContentId());
    }

    @Override
    public boolean isFlaggedForRemoval() {
        return flaggedForRemoval;
    }

    public void flagForRemoval() {
        flaggedForRemoval = true;
    }


    /**
     * Only BACKFILL, UPDATE and DIRTY events count as filterable. A null ingestorEvent or any
     * other type gives false.
     */
    public boolean isFilterable() {
        return ingestorEvent != null && (ingestorEvent.getType() == IngestorEvent.Type.BACKFILL ||
                          ingestorEvent.getType() == IngestorEvent.Type.UPDATE ||
                          ingestorEvent.getType() == IngestorEvent.Type.DIRTY);
    }
}
