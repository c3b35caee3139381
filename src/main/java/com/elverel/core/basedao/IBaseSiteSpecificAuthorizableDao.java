package com.elverel.core.basedao;

import java.util.Collection;
import java.util.List;
import java.util.UUID;

/**
 * The lookups of an authorizable content entity that belongs to one site: by id or luid, by site
 * page by page, by owner, and its counts.
 */
public interface IBaseSiteSpecificAuthorizableDao<T> {
    T findById(int id);

    T findByLuid(int siteId, String luid);

    T findBySiteIdAndLuid(int siteId, UUID luid);

    T findBySiteIdAndId(int siteId, int id);

    List<T> findBySiteIdAndIds(int siteId, Collection<Integer> ids);

    List<Integer> findIdsByLuids(int siteId, List<UUID> luids);

    List<Integer> getExistingResourceIds(int siteId, Collection<Integer> ids);

    long getAllCount();

    long getCountBySiteId(int siteId);

    List<T> findBySitePaged(int siteId, int startId, int maxItems);

    List<Integer> findIdsBySitePaged(int siteId, int startId, int maxItems);

    List<Integer> findIdsOwnedByUserIds(Collection<Integer> userIds, int startId, int maxItems);
}
