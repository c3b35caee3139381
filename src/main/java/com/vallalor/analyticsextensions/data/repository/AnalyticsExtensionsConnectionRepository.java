package com.vallalor.analyticsextensions.data.repository;

import com.vallalor.analyticsextensions.data.domain.AnalyticsExtensionsConnectionEntity;

import java.util.List;
import java.util.UUID;

import javax.persistence.EntityManager;
import javax.persistence.NoResultException;
import javax.persistence.PersistenceContext;
import javax.persistence.Query;
import javax.transaction.Transactional;

import org.springframework.stereotype.Component;

/**
 * This is the repository between AnalyticsExtensionsConnectionEntity entity and database
 */
@Component
public class AnalyticsExtensionsConnectionRepository {

  /**
   * The Entity manager.
   */
  @PersistenceContext
  EntityManager m_entityManager;

  /**
   * Add connection.
   *
   * @param entity the entity
   * @return the uuid
   */
  @Transactional(rollbackOn = Exception.class)
  public UUID addConnection(AnalyticsExtensionsConnectionEntity entity) {
    // The luid is generated here and replaces any luid the caller set, so callers must use the
    // returned value to address the new row.
    UUID luid = UUID.randomUUID();
    entity.setLuid(luid);
    // persist only queues the insert; the row is written when the surrounding transaction flushes
    // or commits.
    m_entityManager.persist(entity);
    return luid;
  }

  /**
   * Gets connection list.
   *
   * @param siteId the site id
   * @return the connection list
   */
  @Transactional(rollbackOn = Exception.class)
  @SuppressWarnings("unchecked")
  public List<AnalyticsExtensionsConnectionEntity> getConnectionList(Integer siteId) {
    // Ordering by id gives callers the same order on every call. A site with no connections yields
    // an empty list, not an exception.
    String queryString = "FROM AnalyticsExtensionsConnectionEntity WHERE site_id = ?1 ORDER BY id";
    Query query = m_entityManager.createQuery(queryString);
    query.setParameter(1, siteId);

    return query.getResultList();
  }


  /**
   * Gets connection.
   *
   * @param siteId the site id
   * @param luid   the uuid
   * @return the connection
   */
  @Transactional(rollbackOn = Exception.class)
  public AnalyticsExtensionsConnectionEntity getConnection(Integer siteId, UUID luid) {
    String queryString = "FROM AnalyticsExtensionsConnectionEntity WHERE site_id = ?1 AND luid = ?2";
    Query query = m_entityManager.createQuery(queryString);
    query.setParameter(1, siteId);
    query.setParameter(2, luid);

    // getSingleResult throws NoResultException when no row matches both site and luid, and
    // NonUniqueResultException when several do. Rows of other sites never match.
    return (AnalyticsExtensionsConnectionEntity) query.getSingleResult();
  }

  /**
   * Gets connection.
   *
   * @param siteId the site id
   * @param id     the id
   * @return the connection
   */
  @Transactional(rollbackOn = Exception.class)
  public AnalyticsExtensionsConnectionEntity getConnection(Integer siteId, Integer id) {
    String queryString = "FROM AnalyticsExtensionsConnectionEntity WHERE site_id = ?1 AND id = ?2";
    Query query = m_entityManager.createQuery(queryString);
    query.setParameter(1, siteId);
    query.setParameter(2, id);

    // Same rules as the luid lookup, but keyed by the numeric id.
    return (AnalyticsExtensionsConnectionEntity) query.getSingleResult();
  }

  /**
   * Update connection.
   *
   * @param connection the connection
   * @return the boolean
   */
  @Transactional(rollbackOn = Exception.class)
  public boolean updateConnection(AnalyticsExtensionsConnectionEntity connection) {
    AnalyticsExtensionsConnectionEntity existing;
    try {
      existing = this.getConnection(connection.getSiteId(), connection.getLuid());
    } catch (NoResultException e) {
      return false;
    }
    if (existing == null) {
      return false;
    }
    // Only these fields are copied; id, luid and site id of the stored row keep their values.
    // Values are copied as given, nulls included.
    existing.setConnectionType(connection.getConnectionType());
    existing.setHost(connection.getHost());
    existing.setPort(connection.getPort());
    existing.setIsAuthEnabled(connection.getIsAuthEnabled());
    existing.setUsername(connection.getUsername());
    existing.setPassword(connection.getPassword());
    existing.setIsSslEnabled(connection.getIsSslEnabled());
    existing.setConnectionName(connection.getConnectionName());
    m_entityManager.merge(existing);
    return true;
  }

  /**
   * Delete connection.
   *
   * @param siteId the site id
   * @param luid   the uuid
   */
  @Transactional(rollbackOn = Exception.class)
  public void deleteConnection(Integer siteId, UUID luid) {
    // Bulk delete that bypasses the persistence context. An absent luid, or one from another site,
    // removes zero rows and raises no error.
    String queryString = "DELETE FROM AnalyticsExtensionsConnectionEntity WHERE site_id = ?1 AND luid=?2";
    Query query = m_entityManager.createQuery(queryString);
    query.setParameter(1, siteId);
    query.setParameter(2, luid);

    query.executeUpdate();
  }

}
