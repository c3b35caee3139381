/*
 * Reconciles the content_sync_token table with the lenses that exist on a site. Lens ids come from
 * the lens service, queried as the site's service process user. Stored token rows are read with
 * native queries filtered by site and by the transformed content type through the inherited entity
 * manager. deleteOrphanedSyncTokens removes token rows whose id matches no current lens.
 * getSyncTokens returns one page of lenses, each paired with its stored token, which may be null.
 */
package com.elverel.domain.content.lenses.jpa;

import com.vallalor.sites.SiteIdentifier;
import com.elverel.domain.authorization.IAuthorizationService;
import com.elverel.domain.content.lenses.service.ILensService;
import com.elverel.domain.user.IAuthenticatedUser;
import com.elverel.search.ContentTypeCasing;
import com.elverel.search.dao.IContentSyncTokenDao;
import com.elverel.search.jpa.ContentSyncTokenDaoJpa;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.stream.Collectors;

import javax.persistence.Query;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.context.annotation.Lazy;
import org.springframework.stereotype.Component;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

import tableau.content.sync.IOriginal;

@Component("lens-sync-token-dao")
public class LensSyncTokenDaoJpa extends ContentSyncTokenDaoJpa {
    protected static final Logger LOGGER = LoggerFactory.getLogger(LensSyncTokenDaoJpa.class);
    private final ILensService m_lensService;
    private final IAuthorizationService m_authorizationService;

    public LensSyncTokenDaoJpa(@Lazy ILensService lensService, IAuthorizationService authorizationService) {
        super("lens");
        m_lensService = lensService;
        m_authorizationService = authorizationService;
    }

    /**
     * The read and the delete run in one transaction, joining the caller's if one exists. Any
     * Exception, checked ones included, rolls the delete back.
     */
    @Transactional(rollbackFor = Exception.class, propagation = Propagation.REQUIRED)
    public void deleteOrphanedSyncTokens(SiteIdentifier siteIdentifier) {
        LOGGER.debug("Starting deleteOrphanedSyncTokens for lens in site: {}", siteIdentifier.getId());

        IAuthenticatedUser serviceProcessUser = m_authorizationService.getAuthenticatedServiceProcessUser(siteIdentifier.getId());
        // Start -1 and limit Integer.MAX_VALUE are passed here. In getSyncTokens the same call
        // gets the caller's start id and page size instead.
        List<Integer> sourceLensIds =
                m_lensService.getLensIdsForSiteInternalOperations(serviceProcessUser,
                                                                  siteIdentifier.getId(),
                                                                  -1,
                                                                  Integer.MAX_VALUE);

        // The set makes each membership check in the orphan filter constant-time, and duplicate
        // ids collapse.
        HashSet<Integer> sourceLensIdsSet = new HashSet<>(sourceLensIds);

        // Retrieve all the ids from the content sync token table
        Query contentSyncTokenResultQuery = m_entityManager.createNativeQuery(
                "SELECT id FROM content_sync_token WHERE content_type=:contentType AND site_id=:siteId"
        );

        contentSyncTokenResultQuery.setParameter("contentType", ContentTypeCasing.transform(m_contentType));
        contentSyncTokenResultQuery.setParameter("siteId", siteIdentifier.getId());

        List<Integer> contentSyncLensIDs = contentSyncTokenResultQuery.getResultList();

        // If the site has no stored lens tokens, the method returns without issuing any delete.
        if (contentSyncLensIDs == null || contentSyncLensIDs.isEmpty()) {
            LOGGER.debug("content_sync_token return no rows for lenses");
            return;
        }

        // For each lensId existing in the content sync token table, find the ones that are not existing the in source table
        contentSyncLensIDs = contentSyncLensIDs.stream().filter(element -> element != null).collect(Collectors.toList());
        // Orphans are stored ids with no matching lens. For example, source {1, 2, 5} and stored
        // [1, 3, null, 5] give [3], because the null was dropped on the line above.
        List<Integer> orphanLensIds = contentSyncLensIDs.stream().filter(element -> !sourceLensIdsSet.contains(element)).collect(Collectors.toList());

        // Returning here also means the DELETE never runs with an empty IN list.
        if (orphanLensIds == null || orphanLensIds.size() == 0) {
            LOGGER.debug("no orphans lens found");
            return;
        }

        LOGGER.debug("Total orphan lens found: {}", orphanLensIds.size());

        // Delete the orphans from the content sync token table
        Query deleteQuery = m_entityManager.createNativeQuery(
                "DELETE FROM content_sync_token WHERE id IN :orphans " +
                        "AND content_type = :contentType " +
                        "AND site_id=:siteId"
        );
        // The id list binds to the IN placeholder. Content type and site are repeated so that only
        // this site's lens rows can be deleted.
        deleteQuery.setParameter("orphans", orphanLensIds);
        deleteQuery.setParameter("contentType", ContentTypeCasing.transform(m_contentType));
        deleteQuery.setParameter("siteId", siteIdentifier.getId());

        // The number of affected rows is not checked.
        deleteQuery.executeUpdate();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public IContentSyncTokenDao.IPageOfOriginals getSyncTokens(SiteIdentifier siteIdentifier, long startAtId, int limit) {
        LOGGER.debug("Starting getSyncTokens for lens in site: {}", siteIdentifier.getId());

        IAuthenticatedUser serviceProcessUser = m_authorizationService.getAuthenticatedServiceProcessUser(siteIdentifier.getId());
        // Math.toIntExact throws ArithmeticException if startAtId does not fit in an int, before
        // any query runs.
        List<Integer> sourceLensIds = m_lensService.getLensIdsForSiteInternalOperations(serviceProcessUser,
                                                                                        siteIdentifier.getId(),
                                                                                        Math.toIntExact(startAtId), limit);
        // With no lens ids, an empty page with hasNext false is returned, which tells the caller
        // paging is over.
        if (sourceLensIds == null || sourceLensIds.size() == 0) {
            return new IContentSyncTokenDao.IPageOfOriginals() {
                @Override
                public boolean hasNext() {
                    return false;
                }

                @Override
                public List<IOriginal> getItems() {
                    return new ArrayList<>();
                }
            };
        }

        // The token query covers startAtId up to the last id in the returned list. For example,
        // start 100 with ids [100, 104, 110] reads tokens for ids 100 to 110.
        final int lastID = sourceLensIds.size() > 0 ? sourceLensIds.get(sourceLensIds.size() - 1) : Math.toIntExact(startAtId);
        // Token rows inside the range that match no listed lens are read but never used, because
        // items are built from sourceLensIds only.
        Query resultQuery = m_entityManager.createNativeQuery(
                "SELECT id, sync_token FROM content_sync_token WHERE " +
                        "id >= :startId AND id <= :lastId AND " +
                        "content_type = :contentType AND " +
                        "site_id = :siteId " +
                        "ORDER BY id");
        resultQuery.setParameter("startId", startAtId);
        resultQuery.setParameter("lastId", lastID);
        resultQuery.setParameter("contentType", ContentTypeCasing.transform(m_contentType));
        resultQuery.setParameter("siteId", siteIdentifier.getId());

        @SuppressWarnings("unchecked")
        List<Object[]> results = resultQuery.getResultList();

        if (results == null) {
            results = new ArrayList<>();
        }

        LOGGER.debug("Total source lensIds found: {}", sourceLensIds.size());
        LOGGER.debug("Total <lensId,syncToken> pairs found in content_sync_token: {}", results.size());

        // If two rows share an id, the later row's token wins.
        HashMap<Integer, String> lensIdToSyncToken = new HashMap<>(results.size());
        for (Object[] row : results) {
            lensIdToSyncToken.put(
                    (Integer) row[0],
                    (String) row[1]);
        }

        List<IOriginal> items = new ArrayList<>();
        // Items keep the order of sourceLensIds and hold exactly one entry per lens, whether or
        // not it has a token.
        for (int lensId : sourceLensIds) {
            String syncToken = lensIdToSyncToken.get(lensId);

            // A missing token is only logged, and the item is still added below with a null token.
            if (syncToken == null) {
                LOGGER.debug("lensId: {} , not found in content_sync_token", lensId);
            }

            items.add(new IOriginal() {

                @Override
                public long getSyncId() {
                    return lensId;
                }

                @Override
                public String getSyncToken() {
                    return syncToken;
                }
            });
        }

        // hasNext is true whenever a full page came back. For example, limit 50 with 50 ids gives
        // true even if no lenses remain, and the next call then gets the empty page. With 49 ids
        // it gives false.
        final boolean next = sourceLensIds.size() >= limit;
        return new IContentSyncTokenDao.IPageOfOriginals() {
            @Override
            public boolean hasNext() {
                return next;
            }

            @Override
            public List<IOriginal> getItems() {
                return items;
            }
        };
    }
}
