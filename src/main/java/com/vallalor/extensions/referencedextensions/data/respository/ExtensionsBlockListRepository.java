/*
 * Keeps extension block-list entries in the database through a JPA EntityManager, keyed by URL.
 * Deletion is soft: rows are marked inactive and kept, and the list and item reads return only
 * active rows. persist inserts or updates by URL. It calls getExtensionsBlockListByUrl and uses
 * the NoResultException from that call to choose the insert branch. getExtensionsBlockListByUrl,
 * getBlockListItem and deleteBlockListItem pass that exception up to the caller when nothing
 * matches.
 */
package com.vallalor.extensions.referencedextensions.data.respository;

import com.vallalor.extensions.referencedextensions.data.domain.ExtensionsBlockListEntity;

import java.util.Date;
import java.util.List;
import java.util.UUID;

import javax.persistence.EntityManager;
import javax.persistence.NoResultException;
import javax.persistence.PersistenceContext;
import javax.persistence.Query;
import javax.transaction.Transactional;

import org.springframework.stereotype.Component;

@Component
public class ExtensionsBlockListRepository
{
    /**
     * Filled in by container injection; setEntityManager can also replace it directly.
     */
    @PersistenceContext
    private EntityManager m_entityManager;

    public void setEntityManager(EntityManager entityManager)
    {
        m_entityManager = entityManager;
    }

    @Transactional(rollbackOn = Exception.class)
    public void persist(ExtensionsBlockListEntity extensionsBlockListEntity)
    {
        try
        {
            // The URL lookup ignores the active flag, so a soft-deleted entry with the same URL is
            // reactivated under its old luid and creation time rather than added again. Two rows
            // with one URL make this throw NonUniqueResultException, which is not caught here.
            ExtensionsBlockListEntity existing = getExtensionsBlockListByUrl(extensionsBlockListEntity.getUrl());
            extensionsBlockListEntity.setLuid(existing.getLuid());
            extensionsBlockListEntity.setUpdatedAt(new Date());
            extensionsBlockListEntity.setCreatedAt(existing.getCreatedAt());
            extensionsBlockListEntity.setActive(true);
            // merge copies the whole incoming state onto the stored row named by the copied luid,
            // so any field left unset on the argument is written as it is.
            m_entityManager.merge(extensionsBlockListEntity);
        }
        catch (NoResultException e)
        {
            // A new row gets a random UUID as its key.
            extensionsBlockListEntity.setLuid(UUID.randomUUID());
            extensionsBlockListEntity.setCreatedAt(new Date());
            // One Date object serves both timestamps, so createdAt and updatedAt are equal on
            // insert.
            extensionsBlockListEntity.setUpdatedAt(extensionsBlockListEntity.getCreatedAt());
            extensionsBlockListEntity.setActive(true);
            m_entityManager.persist(extensionsBlockListEntity);
        }
    }

    @Transactional(rollbackOn = Exception.class)
    public ExtensionsBlockListEntity getExtensionsBlockListByUrl(String url)
    {
        // There is no active filter, which is what lets persist find and revive inactive entries.
        String queryString = "FROM ExtensionsBlockListEntity ee WHERE ee.url = ?1";
        Query query = m_entityManager.createQuery(queryString, ExtensionsBlockListEntity.class);
        query.setParameter(1, url);
        return (ExtensionsBlockListEntity)query.getSingleResult();
    }

    @Transactional(rollbackOn = Exception.class)
    public List<ExtensionsBlockListEntity> getAllExtensionsBlockList()
    {
        String queryString = "FROM ExtensionsBlockListEntity where active = ?1";
        Query query = m_entityManager.createQuery(queryString, ExtensionsBlockListEntity.class);
        query.setParameter(1, true);
        return query.getResultList();

    }

    @Transactional(rollbackOn = Exception.class)
    public void deleteBlockList()
    {
        // Without a WHERE clause, this marks every entry inactive in one bulk update. Bulk JPQL
        // bypasses the persistence context, so entities already loaded keep their old active
        // value.
        String queryString = "UPDATE ExtensionsBlockListEntity SET active = ?1";
        Query query = m_entityManager.createQuery(queryString);
        query.setParameter(1, false);
        query.executeUpdate();
    }

    @Transactional(rollbackOn = Exception.class)
    public ExtensionsBlockListEntity getBlockListItem(UUID luid)
    {
        // Throws NoResultException when the luid is unknown or its row is already inactive.
        String queryString = "FROM ExtensionsBlockListEntity ee WHERE ee.luid = ?1 AND ee.active = ?2";
        Query query = m_entityManager.createQuery(queryString);
        query.setParameter(1, luid);
        query.setParameter(2, true);
        return (ExtensionsBlockListEntity)query.getSingleResult();
    }

    @Transactional(rollbackOn = Exception.class)
    public void deleteBlockListItem(UUID luid)
    {
        String queryString = "FROM ExtensionsBlockListEntity ee WHERE ee.luid = ?1 AND ee.active = ?2";
        Query query = m_entityManager.createQuery(queryString);
        query.setParameter(1, luid);
        query.setParameter(2, true);
        // Only active rows match, so deleting the same luid a second time throws
        // NoResultException.
        ExtensionsBlockListEntity blockListItem = (ExtensionsBlockListEntity)query.getSingleResult();
        // Soft delete: the row stays and only drops out of the active-only reads.
        blockListItem.setActive(false);
        blockListItem.setUpdatedAt(new Date());
        m_entityManager.merge(blockListItem);
    }
}
