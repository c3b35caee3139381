package com.elverel.core.basedao;

import javax.persistence.EntityManager;
import javax.persistence.PersistenceContext;

/**
 * Base of the DAOs of an authorizable entity type: the entity class and the entity manager of the
 * server repository, for the queries of the subclass.
 */
public abstract class BaseSiteSpecificAuthorizableDaoJpa<T> {
    protected final Class<T> m_type;

    @PersistenceContext
    protected EntityManager m_entityManager;

    protected BaseSiteSpecificAuthorizableDaoJpa(Class<T> type) {
        m_type = type;
    }
}
