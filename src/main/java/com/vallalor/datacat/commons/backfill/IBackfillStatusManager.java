package com.vallalor.datacat.commons.backfill;

/**
 * Reads backfill progress server-wide or per site; only the server-wide query can include lineage
 * backfill.
 */
public interface IBackfillStatusManager {
    /**
     * Get all backfill statuses for given serverId
     *
     * @param serverId        id of the server
     * @param includeLineages true if checkpoints for lineage backfill should be included
     * @return BackfillStatus for given serverId
     */
    BackfillStatus getBackfillStatus(String serverId, boolean includeLineages);

    /**
     * Get backfill status for given siteId
     *
     * @param siteId id of the site
     * @return BackfillStatus for given site
     */
    BackfillStatus getBackfillStatusForSite(String siteId);
}
