/*
 * Links workbooks to stored connections within a site. The private getWorkbookId turns a workbook
 * luid string into the numeric id from the native workbooks table, and every public method calls
 * it first, so an unknown workbook fails as resource-not-found before any mapping is read or
 * written. With that id, getWorkbookConnection reads the single mapping, updateWorkbookConnection
 * inserts or replaces it, and deleteWorkbookConnection removes it.
 */
package com.vallalor.analyticsextensions.data.repository;

import com.vallalor.analyticsextensions.data.domain.AnalyticsExtensionsWorkbookEntity;
import com.vallalor.analyticsextensions.exceptions.AnalyticsExtensionsStatusException;

import java.util.UUID;

import javax.persistence.EntityManager;
import javax.persistence.NoResultException;
import javax.persistence.NonUniqueResultException;
import javax.persistence.PersistenceContext;
import javax.persistence.Query;
import javax.transaction.Transactional;

import org.springframework.stereotype.Component;

/**
 * This is the repository between AnalyticsExtensionsWorkbookEntity entity and database
 */
@Component
public class AnalyticsExtensionsWorkbookRepository {

  /**
   * The Entity manager.
   */
  @PersistenceContext
  EntityManager m_entityManager;

  /**
   * Gets workbook connection.
   *
   * @param siteId       the site id
   * @param workbookLuid the workbook luid
   * @return the workbook connection
   */
  @Transactional(rollbackOn = Exception.class)
  public AnalyticsExtensionsWorkbookEntity getWorkbookConnection(Integer siteId, String workbookLuid) {
    Integer workbookId = this.getWorkbookId(siteId, workbookLuid);

    String queryString = "FROM AnalyticsExtensionsWorkbookEntity WHERE site_id = ?1 AND workbook_id = ?2";
    Query query = m_entityManager.createQuery(queryString);
    query.setParameter(1, siteId);
    query.setParameter(2, workbookId);

    // Exactly one mapping row is expected; none and several each become a different status
    // exception below.
    AnalyticsExtensionsWorkbookEntity entity = null;
    try {
      entity = (AnalyticsExtensionsWorkbookEntity) query.getSingleResult();
    } catch (NoResultException ex) {
      throw AnalyticsExtensionsStatusException.resourceNotFoundException("No connection is configured for this workbook.");
    } catch (NonUniqueResultException ex) {
      throw AnalyticsExtensionsStatusException.preconditionFailedException("There are multiple connections on the same workbook.");
    }

    return entity;
  }

  /**
   * Update workbook connection.
   *
   * @param siteId         the site id
   * @param workbookLuid   the workbook luid
   * @param connectionLuid the connection luid
   * @return the boolean
   */
  @Transactional(rollbackOn = Exception.class)
  public boolean updateWorkbookConnection(Integer siteId, String workbookLuid, String connectionLuid) {
    // The connection is resolved before the workbook, so when both are unknown the caller sees the
    // connection error.
    Integer connectionId = -1;
    String queryConnectionString = "SELECT id FROM AnalyticsExtensionsConnectionEntity WHERE site_id = :siteId AND luid= :connectionLuid";
    Query queryConnection = m_entityManager.createQuery(queryConnectionString);
    queryConnection.setParameter("siteId", siteId);
    // UUID.fromString throws IllegalArgumentException for a malformed string, which is not caught
    // here.
    queryConnection.setParameter("connectionLuid", (UUID.fromString(connectionLuid)));
    try {
      connectionId = (Integer) queryConnection.getSingleResult();
    } catch (NoResultException|NonUniqueResultException e) {
      throw AnalyticsExtensionsStatusException.resourceNotFoundException("The connection you are accessing doesn't exist.");
    }
    Integer workbookId = this.getWorkbookId(siteId, workbookLuid);
    String queryMappingString = "FROM AnalyticsExtensionsWorkbookEntity WHERE site_id = :siteId AND workbook_id= :workbookId";
    Query queryMapping = m_entityManager.createQuery(queryMappingString);
    queryMapping.setParameter("siteId", siteId);
    queryMapping.setParameter("workbookId", workbookId);
    try {
      // NonUniqueResultException is not caught in this try, so duplicate mappings propagate to the
      // caller and roll back the transaction.
      AnalyticsExtensionsWorkbookEntity existing = (AnalyticsExtensionsWorkbookEntity) queryMapping.getSingleResult();
      existing.setSiteId(siteId);
      existing.setWorkbookId(workbookId);
      existing.setConnectionId(connectionId);
      m_entityManager.merge(existing);
      // True means an existing mapping was repointed to the new connection.
      return true;
    } catch (NoResultException ex) {
      AnalyticsExtensionsWorkbookEntity workbookEntity = new AnalyticsExtensionsWorkbookEntity();
      workbookEntity.setSiteId(siteId);
      workbookEntity.setWorkbookId(workbookId);
      workbookEntity.setConnectionId(connectionId);
      m_entityManager.persist(workbookEntity);
      return false;
    }
  }

  private Integer getWorkbookId(Integer siteId, String workbookLuid) {
    Integer workbookId = -1;
    String queryWorkbookString = "SELECT id FROM workbooks WHERE site_id = :siteId AND luid= :workbookLuid";
    // A native SQL query reads the workbooks table directly, which is not one of this repository's
    // entity types.
    Query queryWorkbook = m_entityManager.createNativeQuery(queryWorkbookString);
    queryWorkbook.setParameter("siteId", siteId);
    queryWorkbook.setParameter("workbookLuid", UUID.fromString(workbookLuid));
    try {
      workbookId = (Integer) queryWorkbook.getSingleResult();
    } catch (NoResultException|NonUniqueResultException e) {
      // Missing and duplicate workbook rows both surface as not-found.
      throw AnalyticsExtensionsStatusException.resourceNotFoundException("The workbook you are accessing doesn't exist.");
    }
    return workbookId;
  }

  /**
   * Delete workbook connection.
   *
   * @param siteId       the site id
   * @param workbookLuid the workbook luid
   */
  @Transactional(rollbackOn = Exception.class)
  public void deleteWorkbookConnection(Integer siteId, String workbookLuid) {
    Integer workbookId = this.getWorkbookId(siteId, workbookLuid);
    String queryString = "DELETE FROM AnalyticsExtensionsWorkbookEntity WHERE site_id = ?1 AND workbook_id=?2";

    Query query = m_entityManager.createQuery(queryString);
    query.setParameter(1, siteId);
    query.setParameter(2, workbookId);

    // Removes every mapping row for the workbook; if there is none, nothing is deleted and no
    // error is raised.
    query.executeUpdate();
  }
}
