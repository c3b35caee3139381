/*
 * Carries a shortcut backfill event with the site and path key that the pending and completion
 * callbacks use to find the path's lineage checkpoint.
 */
package com.vallalor.datacat.eventing.shortcuts;

import com.vallalor.datacat.ingestor.v1.ProviderEventIngestorOuterClass;

import lombok.AllArgsConstructor;
import lombok.Getter;

@AllArgsConstructor
@Getter
public class ShortcutBackfillEventWrapper {
    private final String siteUri;
    private final String pathKey;
    private final ProviderEventIngestorOuterClass.ShortcutBackfillEvent shortcutBackfillEvent;
}
