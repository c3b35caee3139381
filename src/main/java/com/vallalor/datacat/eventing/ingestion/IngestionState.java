/*
 * Tracks which graphlets are being ingested in a concurrent set, so threads can add, remove and
 * query entries without outside locking.
 */
package com.vallalor.datacat.eventing.ingestion;

import com.vallalor.datacat.commons.graphlet.GraphletIdentifier;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import javax.annotation.concurrent.ThreadSafe;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
@ThreadSafe
public class IngestionState {

    private final Set<GraphletIdentifier> inflightGraphlets = ConcurrentHashMap.newKeySet();

    @Autowired
    public IngestionState() {
    }

    public void addInflightGraphlet(GraphletIdentifier graphletIdentifier) {
        // Adding an identifier that is already present changes nothing, so a single remove clears
        // it however many times it was added.
        inflightGraphlets.add(graphletIdentifier);
    }

    public boolean removeInflightGraphlet(GraphletIdentifier graphletIdentifier) {
        // Returns true only when the identifier was present.
        return inflightGraphlets.remove(graphletIdentifier);
    }

    public boolean isGraphletInFlight(GraphletIdentifier graphletIdentifier) {
        return inflightGraphlets.contains(graphletIdentifier);
    }
}
