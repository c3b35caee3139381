/*
 * Stores extension metadata with JPA and lists it per site. persist does an insert-or-update by
 * luid on top of findByLuid. findByLuid returns null for no match or for any exception, and that
 * null sends persist to the insert path. The two delete methods remove rows for good rather than
 * marking them inactive.
 */
package com.vallalor.extensions.referencedextensions.data.respository;

import com.vallalor.extensions.referencedextensions.data.domain.ExtensionsMetadataEntity;

import java.util.Collection;
import java.util.Date;
import java.util.UUID;

import javax.persistence.EntityManager;
import javax.persistence.PersistenceContext;
import javax.persistence.Query;
import javax.transaction.Transactional;

import org.springframework.stereotype.Component;

@Component
public class ExtensionsMetadataRespository
{
    @PersistenceContext
    private EntityManager m_entityManager;

    public void setEntityManager(EntityManager entityManager)
    {
        m_entityManager = entityManager;
    }

    @Transactional(rollbackOn = Exception.class)
    public void persist(ExtensionsMetadataEntity extensionsMetadataEntity)
    {
        // Any failure in findByLuid shows up as null here and leads to persist rather than merge.
        ExtensionsMetadataEntity originalEntity = findByLuid(extensionsMetadataEntity.getLuid());
        if (originalEntity != null)
        {
            // Keeps the original creation time and stamps a new update time before merging the
            // caller's object.
            extensionsMetadataEntity.setCreatedAt(originalEntity.getCreatedAt());
            extensionsMetadataEntity.setUpdatedAt(new Date());
            m_entityManager.merge(extensionsMetadataEntity);
        }
        else
        {
            Date creationDate = new Date();
            extensionsMetadataEntity.setCreatedAt(creationDate);
            extensionsMetadataEntity.setUpdatedAt(creationDate);
            m_entityManager.persist(extensionsMetadataEntity);
        }
    }

    @Transactional(rollbackOn = Exception.class)
    public void deleteAll()
    {
        // A bulk delete with no filter that empties the table.
        String queryString = "DELETE FROM ExtensionsMetadataEntity";
        m_entityManager.createQuery(queryString).executeUpdate();
    }

    @Transactional(rollbackOn = Exception.class)
    public Collection<ExtensionsMetadataEntity> getExtensionsForSite(UUID siteID)
    {
        // Returns every metadata row for the site; no active flag is checked.
        String queryString = "FROM ExtensionsMetadataEntity ei WHERE ei.siteLuid = ?1";
        Query query = m_entityManager.createQuery(queryString, ExtensionsMetadataEntity.class);
        query.setParameter(1, siteID);
        return query.getResultList();
    }

    @Transactional(rollbackOn = Exception.class)
    public ExtensionsMetadataEntity findByLuid(UUID luid)
    {
        try
        {
            String queryString = "FROM ExtensionsMetadataEntity ei WHERE ei.luid = ?1";
            Query query = m_entityManager.createQuery(queryString, ExtensionsMetadataEntity.class);
            query.setParameter(1, luid);
            return (ExtensionsMetadataEntity) query.getSingleResult();
        }
        catch (Exception e)
        {
            return null;
        }
    }

    @Transactional(rollbackOn = Exception.class)
    public int delete(Collection<UUID> ids)
    {
        // The count returned is the number of rows actually removed.
        String queryString = "DELETE FROM ExtensionsMetadataEntity df WHERE df.luid IN ?1";
        Query query = m_entityManager.createQuery(queryString);
        query.setParameter(1, ids);
        return query.executeUpdate();
    }
}
