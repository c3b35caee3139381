/*
 * Marks content backfill complete in the indexing status store for the site URI an Observable
 * passes as its notification argument.
 */
package com.vallalor.datacat.commons.metadata;

import java.util.Observable;
import java.util.Observer;

import lombok.AllArgsConstructor;

import org.springframework.stereotype.Component;

@Component
@AllArgsConstructor
public class BackfillCompleteObserver implements Observer {
    private final IndexingStatusStore indexingStatusStore;

    @Override
    public void update(Observable o, Object siteUri) {
        // A non-String argument fails the cast; null marks the store's all-sites key.
        indexingStatusStore.setContentBackfillComplete((String) siteUri, true);
    }
}
