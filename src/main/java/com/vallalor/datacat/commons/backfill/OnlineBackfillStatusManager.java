/*
 * Answers online backfill status from completion flags alone, with zero durations and no counts. A
 * masked request is refused with UnauthorizedOperationException before anything else. A site whose
 * launch control status is false raises SiteDisabledException. Both checks happen before the
 * indexing status store is queried.
 */
package com.vallalor.datacat.commons.backfill;

import com.vallalor.datacat.commons.auth.UnauthorizedOperationException;
import com.vallalor.datacat.commons.control.SiteDisabledException;
import com.vallalor.datacat.commons.launchcontrol.LaunchControlSiteCache;
import com.vallalor.datacat.commons.launchcontrol.OnlineEnvironmentCondition;
import com.vallalor.datacat.commons.metadata.IndexingStatusStore;

import java.util.Collections;

import lombok.extern.slf4j.Slf4j;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Conditional;
import org.springframework.stereotype.Component;

@Slf4j
@Component
@Conditional(OnlineEnvironmentCondition.class)
public class OnlineBackfillStatusManager implements IBackfillStatusManager {
    private final IndexingStatusStore indexingStatusStore;
    private final LaunchControlSiteCache launchControlSiteCache;

    @Autowired
    public OnlineBackfillStatusManager(
        LaunchControlSiteCache launchControlSiteCache,
        IndexingStatusStore indexingStatusStore
    ) {
        this.launchControlSiteCache = launchControlSiteCache;
        this.indexingStatusStore = indexingStatusStore;
    }

    @Override
    public BackfillStatus getBackfillStatus(final String siteUri, final boolean obfuscateResponse) {
        if (obfuscateResponse) {
            throw new UnauthorizedOperationException();
        } else if (!launchControlSiteCache.getStatus(siteUri)) {
            throw new SiteDisabledException(siteUri);
        }
        boolean isShortcutBackfillComplete = indexingStatusStore.areAllBackfillsComplete(siteUri);
        // A complete shortcut backfill implies complete content; the scoped content lookup runs
        // only when the shortcut flag is false.
        boolean isContentBackfillComplete = isShortcutBackfillComplete || indexingStatusStore.isScopedContentBackfillComplete(siteUri);
        // Zero durations, exactly one content status and a shortcut status with zero counts and a
        // null lineage list.
        return new BackfillStatus(0L, 0L,
            Collections.singletonList(new ContentBackfillStatus(isContentBackfillComplete)),
            new ShortcutBackfillStatus(isShortcutBackfillComplete, 0, 0, null, null, null, null)
        );
    }

    @Override
    public BackfillStatus getBackfillStatusForSite(final String siteUri) {
        // Always passes false, so this path is never refused as unauthorized but still checks that
        // the site is enabled.
        return getBackfillStatus(siteUri, false);
    }
}
