/*
 * Manages per-site safe-list items with JPA. Each item is scoped by an Integer site id and removed
 * softly by clearing its active flag. persist inserts or updates by site and URL.
 * createSafeListItem always inserts. updateSafeListItem, getSafeListItem and deleteSafeListItem
 * first need an active row with the given site and luid, and throw NoResultException when there is
 * none. getSafeList and deleteSafeList act on all items of a site.
 */
package com.vallalor.extensions.referencedextensions.data.respository;

import com.vallalor.extensions.referencedextensions.data.domain.ExtensionsSafeListItemEntity;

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
public class ExtensionsSafeListRepository
{
	/**
	 * Package-private and without a setter, so only injection sets it.
	 */
	@PersistenceContext
	EntityManager m_entityManager;
	
	@Transactional(rollbackOn = Exception.class)
	public void persist(ExtensionsSafeListItemEntity safeListItem)
	{
		// No active filter, so a soft-deleted item with the same site and URL is revived instead
		// of duplicated. If more than one row matches, NonUniqueResultException escapes uncaught.
		String queryString = "FROM ExtensionsSafeListItemEntity WHERE site_id = ?1 AND url = ?2";
		Query query = m_entityManager.createQuery(queryString);
		query.setParameter(1, safeListItem.getSiteId());
		query.setParameter(2, safeListItem.getUrl());

		try
		{
			ExtensionsSafeListItemEntity existing = (ExtensionsSafeListItemEntity)query.getSingleResult();
			// Only the two flags are copied onto the stored row. The caller's object is not
			// changed and not attached, and its luid and timestamps are ignored.
			existing.setPromptNeeded(safeListItem.getPromptNeeded());
			existing.setAllowFullData(safeListItem.getAllowFullData());
			existing.setUpdatedAt(new Date());
			existing.setActive(true);

			// The row came from a query in this transaction and is already managed, so merge
			// returns it as is and the changes are flushed at commit.
			m_entityManager.merge(existing);
		}
		catch (NoResultException e)
		{
			safeListItem.setActive(true);
			safeListItem.setLuid(UUID.randomUUID());
			safeListItem.setCreatedAt(new Date());
			safeListItem.setUpdatedAt(safeListItem.getCreatedAt());
			m_entityManager.persist(safeListItem);
		}
	}
	
	@Transactional(rollbackOn = Exception.class)
	public ExtensionsSafeListItemEntity updateSafeListItem(ExtensionsSafeListItemEntity safeListItem)
	{
		// An unknown, inactive or other-site luid throws NoResultException. This method therefore
		// cannot revive an item or move it to another site.
		String queryString = "FROM ExtensionsSafeListItemEntity WHERE site_id = ?1 AND luid = ?2 AND active = ?3";
		Query query = m_entityManager.createQuery(queryString);
		query.setParameter(1, safeListItem.getSiteId());
		query.setParameter(2, safeListItem.getLuid());
		query.setParameter(3, true);

		ExtensionsSafeListItemEntity existing = (ExtensionsSafeListItemEntity)query.getSingleResult();
		existing.setPromptNeeded(safeListItem.getPromptNeeded());
		existing.setAllowFullData(safeListItem.getAllowFullData());
		// Unlike persist, this path also replaces the URL.
		existing.setUrl(safeListItem.getUrl());
		existing.setUpdatedAt(new Date());
		existing.setActive(true);

		return m_entityManager.merge(existing);
	}

	@Transactional(rollbackOn = Exception.class)
	public ExtensionsSafeListItemEntity createSafeListItem(ExtensionsSafeListItemEntity safeListItem)
	{
		// No lookup by site and URL comes first. A second create with the same URL adds a second
		// row, after which persist's getSingleResult for that pair throws
		// NonUniqueResultException.
		safeListItem.setActive(true);
		safeListItem.setLuid(UUID.randomUUID());
		safeListItem.setCreatedAt(new Date());
		safeListItem.setUpdatedAt(safeListItem.getCreatedAt());
		m_entityManager.persist(safeListItem);
		// Returns the same object, now carrying its generated luid and timestamps.
		return safeListItem;
	}

	@Transactional(rollbackOn = Exception.class)
	public void deleteSafeList(Integer siteId)
	{
		// A bulk soft delete of one site's items. Entities already loaded in the persistence
		// context keep their old active value.
		String queryString = "UPDATE ExtensionsSafeListItemEntity SET active = ?1 WHERE site_id = ?2";
		Query query = m_entityManager.createQuery(queryString);
		query.setParameter(1, false);
		query.setParameter(2, siteId);
		query.executeUpdate();
	}

	@Transactional(rollbackOn = Exception.class)
	public List<ExtensionsSafeListItemEntity> getSafeList(Integer siteId)
	{
		String queryString = "FROM ExtensionsSafeListItemEntity WHERE site_id = ?1 AND active = ?2";
		Query query = m_entityManager.createQuery(queryString);
		query.setParameter(1, siteId);
		query.setParameter(2, true);
		return (List<ExtensionsSafeListItemEntity>)query.getResultList();

	}

	@Transactional(rollbackOn = Exception.class)
	public ExtensionsSafeListItemEntity getSafeListItem(Integer siteId, UUID luid)
	{
		String queryString = "FROM ExtensionsSafeListItemEntity WHERE site_id = ?1 AND luid = ?2 AND active = ?3";
		Query query = m_entityManager.createQuery(queryString);
		query.setParameter(1, siteId);
		query.setParameter(2, luid);
		query.setParameter(3, true);
		return (ExtensionsSafeListItemEntity)query.getSingleResult();
	}

	@Transactional(rollbackOn = Exception.class)
	public void deleteSafeListItem(Integer siteId, UUID luid)
	{
		String queryString = "FROM ExtensionsSafeListItemEntity WHERE site_id = ?1 AND luid = ?2 AND active = ?3";
		Query query = m_entityManager.createQuery(queryString);
		query.setParameter(1, siteId);
		query.setParameter(2, luid);
		query.setParameter(3, true);
		// Needs an active match, so a second delete of the same item throws NoResultException.
		ExtensionsSafeListItemEntity existing = (ExtensionsSafeListItemEntity)query.getSingleResult();
		existing.setUpdatedAt(new Date());
		existing.setActive(false);
		m_entityManager.merge(existing);
	}
}
