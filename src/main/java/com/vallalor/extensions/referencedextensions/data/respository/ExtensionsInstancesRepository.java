/*
 * Stores extension instances with JPA and reads them back by luid or by site and workbook. persist
 * decides between insert and update by calling findByLuid. findByLuid turns any query failure into
 * null, so every failed lookup leads to an insert. Deletes remove rows for good, either all of
 * them or those whose luid is in a given collection.
 */
package com.vallalor.extensions.referencedextensions.data.respository;

import com.vallalor.extensions.referencedextensions.data.domain.ExtensionsInstancesEntity;

import java.util.Collection;
import java.util.Date;
import java.util.UUID;

import javax.persistence.EntityManager;
import javax.persistence.PersistenceContext;
import javax.persistence.Query;
import javax.transaction.Transactional;

import org.springframework.stereotype.Component;

@Component
public class ExtensionsInstancesRepository
{
    @PersistenceContext
    private EntityManager m_entityManager;

    public void setEntityManager(EntityManager entityManager)
    {
        m_entityManager = entityManager;
    }
    
    @Transactional(rollbackOn = Exception.class)
    public void persist(ExtensionsInstancesEntity extensionsInstancesEntity)
    {
        // A null result covers no match and also any exception inside findByLuid; either way the
        // entity is inserted.
        ExtensionsInstancesEntity originalEntity = findByLuid(extensionsInstancesEntity.getLuid());
        if (originalEntity != null)
        {
            // The stored creation time wins over whatever the caller put in createdAt.
            extensionsInstancesEntity.setCreatedAt(originalEntity.getCreatedAt());
            extensionsInstancesEntity.setUpdatedAt(new Date());
            m_entityManager.merge(extensionsInstancesEntity);
        }
        else
        {
            Date creationDate = new Date();
            extensionsInstancesEntity.setCreatedAt(creationDate);
            extensionsInstancesEntity.setUpdatedAt(creationDate);
            m_entityManager.persist(extensionsInstancesEntity);
        }
    }
    
    @Transactional(rollbackOn = Exception.class)
    public Collection<ExtensionsInstancesEntity> getExtensionsInstancesforWorkbook(UUID workbookId , UUID siteID)
    {
        // The query's placeholders run in the opposite order to the method's arguments: siteID
        // binds ?1 and workbookId binds ?2.
        String queryString = "FROM ExtensionsInstancesEntity ei WHERE ei.siteLuid = ?1 AND ei.workbookLuid = ?2";
        Query query = m_entityManager.createQuery(queryString, ExtensionsInstancesEntity.class);
        query.setParameter(1, siteID);
        query.setParameter(2, workbookId);
        return query.getResultList();
    }
    
    @Transactional(rollbackOn = Exception.class)
    public ExtensionsInstancesEntity findByLuid(UUID luid)
    {
        try
        {
            String queryString = "FROM ExtensionsInstancesEntity ei WHERE ei.luid = ?1";
            Query query = m_entityManager.createQuery(queryString, ExtensionsInstancesEntity.class);
            query.setParameter(1, luid);
            return (ExtensionsInstancesEntity) query.getSingleResult();
        }
        catch (Exception e)
        {
            return null;
        }
    }
    
    @Transactional(rollbackOn = Exception.class)
    public void deleteAll()
    {
        // Removes every instance row in one bulk statement.
        String queryString = "DELETE FROM ExtensionsInstancesEntity";
        m_entityManager.createQuery(queryString).executeUpdate();
    }
    
    @Transactional(rollbackOn = Exception.class)
    public int delete(Collection<UUID> ids)
    {
        // Returns how many rows the database deleted, which can be fewer than ids.size().
        String queryString = "DELETE FROM ExtensionsInstancesEntity df WHERE df.luid IN ?1";
        Query query = m_entityManager.createQuery(queryString);
        query.setParameter(1, ids);
        return query.executeUpdate();
    }
}
