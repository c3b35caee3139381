/*
 * Stores extension events with JPA and hands out waiting events, which are those with status 1,
 * oldest first. persist inserts or updates by primary key. On update it keeps the stored creation
 * time and stamps a new update time. All deletes here remove rows for good, either all of them, by
 * id, or by age. Pruning by age never touches waiting events.
 */
package com.vallalor.extensions.referencedextensions.data.respository;

import com.vallalor.extensions.referencedextensions.data.domain.ExtensionsEventsEntity;

import java.util.Collection;
import java.util.Date;
import java.util.List;
import java.util.UUID;

import javax.persistence.EntityManager;
import javax.persistence.PersistenceContext;
import javax.persistence.Query;
import javax.transaction.Transactional;

import org.springframework.stereotype.Component;

@Component
public class ExtensionsEventsRepository
{
    @PersistenceContext
    private EntityManager m_entityManager;

    public void setEntityManager(EntityManager entityManager)
    {
        m_entityManager = entityManager;
    }

    @Transactional(rollbackOn = Exception.class)
    public void persist(ExtensionsEventsEntity extensionsEventsEntity)
    {
        // A primary-key find: the caller must set luid before calling, because EntityManager.find
        // rejects a null id with IllegalArgumentException.
        ExtensionsEventsEntity originalEntity = m_entityManager.find(ExtensionsEventsEntity.class, extensionsEventsEntity.getLuid());
        if (originalEntity != null)
        {
            // Whatever createdAt the caller set is overwritten by the stored one, so the creation
            // time never moves on update.
            extensionsEventsEntity.setCreatedAt(originalEntity.getCreatedAt());
            extensionsEventsEntity.setUpdatedAt(new Date());
            m_entityManager.merge(extensionsEventsEntity);
        }
        else
        {
            Date creationDate = new Date();
            extensionsEventsEntity.setCreatedAt(creationDate);
            extensionsEventsEntity.setUpdatedAt(creationDate);
            m_entityManager.persist(extensionsEventsEntity);
        }
    }

    @Transactional(rollbackOn = Exception.class)
    public ExtensionsEventsEntity getExtensionsEvent()
    {
        List<ExtensionsEventsEntity> results = getWaitingEvents(1);
        // With no waiting events the list is empty, and get(0) throws IndexOutOfBoundsException.
        return results.get(0);
    }

    @Transactional(rollbackOn = Exception.class)
    public List<ExtensionsEventsEntity> getWaitingEvents(int limit)
    {
        // Sorting by createdAt gives first-in-first-out order. setMaxResults then keeps only the
        // oldest limit rows: with limit 5 and 12 waiting events, the 5 earliest come back.
        String queryString = "FROM ExtensionsEventsEntity ee WHERE ee.status = 1 order by ee.createdAt";
        Query query = m_entityManager.createQuery(queryString, ExtensionsEventsEntity.class);
        query.setMaxResults(limit);
        return query.getResultList();
    }

    @Transactional(rollbackOn = Exception.class)
    public ExtensionsEventsEntity getExtensionsEventById(UUID luid)
    {
        String queryString = "FROM ExtensionsEventsEntity ee WHERE ee.luid = ?1";
        Query query = m_entityManager.createQuery(queryString, ExtensionsEventsEntity.class);
        query.setParameter(1, luid);
        return (ExtensionsEventsEntity) query.getSingleResult();
    }

    @Transactional(rollbackOn = Exception.class)
    public void deleteAll()
    {
        // Removes every event, waiting ones included.
        String queryString = "DELETE FROM ExtensionsEventsEntity";
        m_entityManager.createQuery(queryString).executeUpdate();
    }

    @Transactional(rollbackOn = Exception.class)
    public int pruneBefore(final Date before)
    {
        // Keeps status-1 rows whatever their age. For example, with before set to seven days ago,
        // an older event with status 2 is deleted and an older status-1 event stays. Returns the
        // number of rows removed.
        String queryString = "DELETE FROM ExtensionsEventsEntity ee WHERE ee.createdAt < ?1 AND ee.status <> 1";
        Query query = m_entityManager.createQuery(queryString);
        query.setParameter(1, before);
        return query.executeUpdate();
    }

    @Transactional(rollbackOn = Exception.class)
    public int delete(Collection<UUID> ids)
    {
        // The whole collection binds to the IN list, and the returned count may be smaller than
        // ids.size() when some ids have no row.
        String queryString = "DELETE FROM ExtensionsEventsEntity ee WHERE ee.luid IN ?1";
        Query query = m_entityManager.createQuery(queryString);
        query.setParameter(1, ids);
        return query.executeUpdate();
    }
}
