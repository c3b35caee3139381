package com.vallalor.analyticsextensions.data.repository;

import com.vallalor.analyticsextensions.data.domain.AnalyticsExtensionsSiteSettingEntity;

import java.util.List;

import javax.persistence.EntityManager;
import javax.persistence.PersistenceContext;
import javax.persistence.Query;
import javax.transaction.Transactional;

import org.springframework.stereotype.Component;

/**
 * This is the repository between AnalyticsExtensionsSiteSettingEntity and database.
 */
@Component
public class AnalyticsExtensionsSiteSettingRepository {

  /**
   * The Entity manager.
   */
  @PersistenceContext
  EntityManager m_entityManager;

  /**
   * Gets site setting.
   *
   * @param siteId the site id
   * @return the site setting
   */
  @Transactional(rollbackOn = Exception.class)
  public AnalyticsExtensionsSiteSettingEntity getSiteSetting(Integer siteId) {
    String queryString = "FROM AnalyticsExtensionsSiteSettingEntity WHERE site_id = ?1";
    Query query = m_entityManager.createQuery(queryString);
    query.setParameter(1, siteId);
    // Expects exactly one settings row per site: none throws NoResultException, more than one
    // throws NonUniqueResultException.
    return (AnalyticsExtensionsSiteSettingEntity)query.getSingleResult();
  }

  /**
   * Sets site setting.
   *
   * @param entity the entity
   */
  @Transactional(rollbackOn = Exception.class)
  public void setSiteSetting(AnalyticsExtensionsSiteSettingEntity entity) {
    // merge copies the state onto a managed instance; the caller's object is not the one that
    // becomes managed.
    m_entityManager.merge(entity);
  }

  /**
   * Create site settings.
   *
   * @param entity the entity
   */
  @Transactional(rollbackOn = Exception.class)
  public void createSiteSettings(AnalyticsExtensionsSiteSettingEntity entity) {
    // Meant for a new settings row; use setSiteSetting to change an existing one.
    m_entityManager.persist(entity);
  }

  /**
   * Disable all sites.
   */
  @Transactional(rollbackOn = Exception.class)
  @SuppressWarnings("unchecked")
  public void disableAllSites() {
    String queryString = "FROM AnalyticsExtensionsSiteSettingEntity";
    Query query = m_entityManager.createQuery(queryString);
    List<AnalyticsExtensionsSiteSettingEntity> sites = query.getResultList();
    // No explicit save is needed: the loaded entities are managed, so the flag change is written
    // when the transaction commits.
    sites.forEach(s -> s.setExtsvcEnabled(false));
  }
}
