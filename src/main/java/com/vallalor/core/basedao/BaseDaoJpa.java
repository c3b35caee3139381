/*
 * Gives generic find, persist, merge, refresh and delete operations for one entity class over an
 * injected JPA entity manager, with ids as ints. A subclass passes its entity class to the
 * constructor. The class's simple name is also used as the entity name in the built JPQL, so the
 * two must match. The entity manager is injected into a field, so none of the methods work until
 * the container has filled it.
 */
package com.vallalor.core.basedao;

import java.io.Serializable;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import javax.persistence.EntityManager;
import javax.persistence.LockModeType;
import javax.persistence.PersistenceContext;
import javax.persistence.TypedQuery;

/**
 * JPA implementation of {@link IBaseDao} for one entity type; the entity's id is an integer.
 */
public abstract class BaseDaoJpa<T extends Serializable> implements IBaseDao<T> {
    @PersistenceContext
    protected EntityManager m_entityManager;

    protected final Class<T> m_entityClass;

    protected BaseDaoJpa(Class<T> entityClass) {
        m_entityClass = entityClass;
    }

    @Override
    public T findById(int id) {
        return m_entityManager.find(m_entityClass, id);
    }

    @Override
    public T findById(int id, LockModeType lockMode) {
        return m_entityManager.find(m_entityClass, id, lockMode);
    }

    @Override
    public void persist(T entity) {
        m_entityManager.persist(entity);
    }

    @Override
    public T merge(T entity) {
        return m_entityManager.merge(entity);
    }

    @Override
    public void refresh(T entity) {
        m_entityManager.refresh(entity);
    }

    @Override
    public boolean deleteById(int id) {
        // Loads the entity first because remove needs a managed instance; when no entity has the
        // id it returns false and removes nothing.
        T entity = findById(id);
        if (entity == null) {
            return false;
        }
        m_entityManager.remove(entity);
        return true;
    }

    @Override
    public List<T> findByIds(Collection<Integer> ids) {
        // Null or empty input returns an immutable empty list without running a query.
        if (ids == null || ids.isEmpty()) {
            return Collections.emptyList();
        }
        return m_entityManager.createQuery("SELECT e FROM " + m_entityClass.getSimpleName() + " e WHERE e.id IN :ids",
                                           m_entityClass)
                              .setParameter("ids", ids)
                              .getResultList();
    }

    @Override
    public long getAllCount() {
        return m_entityManager.createQuery("SELECT COUNT(e) FROM " + m_entityClass.getSimpleName() + " e", Long.class)
                              .getSingleResult();
    }

    /**
     * Runs a JPQL query with positional parameters (?1, ?2, ...) and returns its first result, or null.
     */
    protected T queryForTop1Result(String jpql, Object... params) {
        TypedQuery<T> query = m_entityManager.createQuery(jpql, m_entityClass);
        // Parameters are numbered from 1, so params[0] binds ?1 and params[1] binds ?2.
        for (int i = 0; i < params.length; i++) {
            query.setParameter(i + 1, params[i]);
        }
        // Limits the query to one row; with no match the list is empty and null is returned.
        List<T> results = query.setMaxResults(1).getResultList();
        return results.isEmpty() ? null : results.get(0);
    }
}
