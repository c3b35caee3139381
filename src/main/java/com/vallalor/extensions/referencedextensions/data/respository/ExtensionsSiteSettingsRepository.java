/*
 * Keeps one active extension settings row per Integer site id with JPA. persist updates the active
 * row for the site, or inserts one when getExtensionsSiteSettings throws NoResultException.
 * removeExtensionsSiteSettings marks a row inactive by luid. The next persist for that site then
 * finds no active row and inserts a new one.
 */
package com.vallalor.extensions.referencedextensions.data.respository;

import com.vallalor.extensions.referencedextensions.data.domain.ExtensionsSiteSettingsEntity;

import java.util.Date;
import java.util.UUID;

import javax.persistence.EntityManager;
import javax.persistence.NoResultException;
import javax.persistence.PersistenceContext;
import javax.persistence.Query;
import javax.transaction.Transactional;

import org.springframework.stereotype.Component;

@Component
public class ExtensionsSiteSettingsRepository
{
	/**
	 * Package-private and without a setter, so only injection sets it.
	 */
	@PersistenceContext
	EntityManager m_entityManager;
	
	@Transactional(rollbackOn = Exception.class)
	public ExtensionsSiteSettingsEntity persist(ExtensionsSiteSettingsEntity entity)
	{
		try
		{
			// NoResultException from this lookup chooses the insert branch. Two active rows for a
			// site throw NonUniqueResultException, which is not caught.
			ExtensionsSiteSettingsEntity originalEntity = getExtensionsSiteSettings(entity.getSiteId());
			originalEntity.setUpdatedAt(new Date());
			// Copies only the three settings flags onto the stored row; its luid and active state
			// stay as they were.
			originalEntity.setUseDefaultSetting(entity.getUseDefaultSetting());
			originalEntity.setExtensionsEnabled(entity.getExtensionsEnabled());
			originalEntity.setAllowSandboxed(entity.getAllowSandboxed());
			return m_entityManager.merge(originalEntity);
		}
		catch (NoResultException e)
		{
			// Neither branch sets createdAt, and the caller's object is returned in place as the
			// new managed row.
			entity.setUpdatedAt(new Date());
			entity.setActive(true);
			entity.setLuid(UUID.randomUUID());
			m_entityManager.persist(entity);
			return entity;
		}
	}
	
	@Transactional(rollbackOn = Exception.class)
	public ExtensionsSiteSettingsEntity getExtensionsSiteSettings(Integer siteId)
	{
		// Only active rows count, so a soft-deleted row for the site does not stop a new insert.
		String queryString = "FROM ExtensionsSiteSettingsEntity WHERE site_id = ?1 AND active = ?2";
		Query query = m_entityManager.createQuery(queryString);
		query.setParameter(1, siteId);
		query.setParameter(2, true);
		ExtensionsSiteSettingsEntity existing = (ExtensionsSiteSettingsEntity)query.getSingleResult();
		return existing;
	}

	@Transactional(rollbackOn = Exception.class)
	public void removeExtensionsSiteSettings(UUID siteLuid)
	{
		// The argument is compared with the settings row's own luid, not a site column, and
		// findByLuid ignores the active flag.
		ExtensionsSiteSettingsEntity entity = findByLuid(siteLuid);
		if (entity != null)
		{
			// No merge is needed: the entity is managed in this transaction, so the changes are
			// flushed at commit.
			entity.setActive(false);
			entity.setUpdatedAt(new Date());
		}
	}

	@Transactional(rollbackOn = Exception.class)
	public ExtensionsSiteSettingsEntity findByLuid(UUID luid)
	{
		try
		{
			String queryString = "FROM ExtensionsSiteSettingsEntity ei WHERE ei.luid = ?1";
			Query query = m_entityManager.createQuery(queryString, ExtensionsSiteSettingsEntity.class);
			query.setParameter(1, luid);
			return (ExtensionsSiteSettingsEntity) query.getSingleResult();
		}
		catch (Exception e)
		{
			return null;
		}
	}
}
