/*
 * Stores and reads each site's extension settings and its safe list of extension URLs through two
 * repositories. The first settings read for a site with no row writes a default row, with
 * extensions enabled and sandboxed extensions allowed. Safe-list items can be replaced as a whole,
 * appended, or handled one at a time by a luid string that must parse as a UUID. A malformed luid
 * or a missing row becomes ExtensionsResourceNotFoundException, and other failures in the wrapping
 * methods become InternalErrorException.
 */
package com.vallalor.extensions.referencedextensions.services;

import com.vallalor.extensions.referencedextensions.data.domain.ExtensionsSafeListItemEntity;
import com.vallalor.extensions.referencedextensions.data.domain.ExtensionsSiteSettingsEntity;
import com.vallalor.extensions.referencedextensions.data.respository.ExtensionsSafeListRepository;
import com.vallalor.extensions.referencedextensions.data.respository.ExtensionsSiteSettingsRepository;
import com.vallalor.extensions.referencedextensions.exceptions.ExtensionsResourceNotFoundException;
import com.vallalor.extensions.referencedextensions.exceptions.ExtensionsServiceBaseGrpcException;
import com.vallalor.extensions.referencedextensions.exceptions.InternalErrorException;
import com.vallalor.extensions.sitesettings.ExtensionsSiteSettingsServiceOuterClass;
import com.vallalor.extensions.sitesettings.v2.ExtensionsSiteSettingsV2Protobuf;

import java.util.List;
import java.util.UUID;

import javax.persistence.EntityNotFoundException;
import javax.persistence.NoResultException;
import javax.transaction.Transactional;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.dao.DataIntegrityViolationException;
import org.springframework.stereotype.Component;

@Component
public class ExtensionsSiteSettingsService {
    private static final Logger S_LOGGER = LoggerFactory.getLogger(ExtensionsSiteSettingsService.class);


    @Autowired
    ExtensionsSiteSettingsRepository m_extensionsSiteSettingsRepository;

    @Autowired
    ExtensionsSafeListRepository m_extensionsSafeListRepository;


    /**
     * If another caller inserts the row between the failed read and the create, the create fails
     * with DataIntegrityViolationException. That exception is ignored, and the row the other
     * caller wrote is read back instead. Exceptions thrown inside this handler, including from
     * that second read, propagate as they are, because the later catch only covers the try block.
     */
    public ExtensionsSiteSettingsEntity getExtensionsSettings(int siteId) throws  ExtensionsServiceBaseGrpcException {

        try {
            return m_extensionsSiteSettingsRepository.getExtensionsSiteSettings(siteId);
        }
        catch (EntityNotFoundException | NoResultException e)
        {
            S_LOGGER.info(String.format("Settings do not exist for Site %s. Creating default settings",siteId));
            try {
                return createExtensionsSettings(siteId,true,true);
            }catch (DataIntegrityViolationException ex)
            {
                // the settings were created in the meantime; read them back below
            }
            return m_extensionsSiteSettingsRepository.getExtensionsSiteSettings(siteId);
        }
        catch (Exception e ) {
            throw new InternalErrorException("ExtensionsSiteSettingsService","createSiteSafeListItem","Internal Error",  e);
        }


    }

    /**
     * Delegates unchanged to updateExtensionsSettings; getExtensionsSettings uses it to write the
     * defaults.
     */
    public ExtensionsSiteSettingsEntity createExtensionsSettings(int siteId,boolean extensionsEnabled,boolean allowSandboxed)
    {
        return updateExtensionsSettings(siteId,extensionsEnabled,allowSandboxed);
    }

    /**
     * Builds a new entity from the arguments alone, without reading the current row, and returns
     * whatever persist gives back. useDefaultSetting is always written as false.
     */
    public ExtensionsSiteSettingsEntity updateExtensionsSettings(int siteId,boolean extensionsEnabled,boolean allowSandboxed)
    {
        ExtensionsSiteSettingsEntity entity = new ExtensionsSiteSettingsEntity();
        entity.setExtensionsEnabled(extensionsEnabled);
        entity.setUseDefaultSetting(false);
        entity.setSiteId(siteId);
        entity.setAllowSandboxed(allowSandboxed);
        ExtensionsSiteSettingsEntity  newEntity= m_extensionsSiteSettingsRepository.persist(entity);
        return newEntity;
    }

    public List<ExtensionsSafeListItemEntity> getSafeList(Integer siteId)
    {
        return m_extensionsSafeListRepository.getSafeList(siteId);
    }

    /**
     * With append false the site's whole list is deleted first, so the call replaces it. With
     * append true the items are added beside the existing ones and URLs are not checked for
     * repeats. The result is read back from the repository, so it includes items that were not in
     * the request.
     */
    public List<ExtensionsSafeListItemEntity> updateSafeList(int siteId, List<ExtensionsSiteSettingsServiceOuterClass.SafeListItem> safeListItems, boolean append)
    {
        if (!append)
            removeSafeList(siteId);

        safeListItems.forEach(item -> {

            ExtensionsSafeListItemEntity  e = new ExtensionsSafeListItemEntity();
            e.setAllowFullData(item.getAllowFullData());
            e.setPromptNeeded(item.getPromptNeeded());
            e.setUrl(item.getUrl());
            e.setSiteId(siteId);
            m_extensionsSafeListRepository.persist(e);
        });

        return getSafeList(siteId);
    }

    /**
     * Always replaces the whole list: existing items are deleted, each request item is created,
     * and the list is read back. rollbackOn = Exception.class rolls back on any exception leaving
     * the method, so a failed create also undoes the deletion.
     */
    @Transactional(rollbackOn = Exception.class)
    public List<ExtensionsSafeListItemEntity> updateSafeListV2(int siteId, List<ExtensionsSiteSettingsV2Protobuf.SafeListItem> safeListItems)
            throws ExtensionsServiceBaseGrpcException {

        try {
            removeSafeList(siteId);
            safeListItems.forEach(item -> {
                ExtensionsSafeListItemEntity entity = new ExtensionsSafeListItemEntity();
                entity.setAllowFullData(item.getAllowFullData().getValue());
                entity.setPromptNeeded(item.getPromptNeeded().getValue());
                entity.setUrl(item.getUrl().getValue());
                entity.setSiteId(siteId);
                this.m_extensionsSafeListRepository.createSafeListItem(entity);
            });

            return getSafeList(siteId);
        }
        catch (Exception e ) {
            throw new InternalErrorException("ExtensionsSiteSettingsService", "createSiteSafeListItem", "Internal Error",  e);

        }
    }


    @Transactional(rollbackOn = Exception.class)
    public ExtensionsSafeListItemEntity getSafeListItem(int siteId, String luid) throws ExtensionsServiceBaseGrpcException

    {
        try {
            // UUID.fromString throws IllegalArgumentException for a malformed luid, and that is
            // reported as not found, the same as a missing row. For example, luid "abc" never
            // reaches the repository.
            return m_extensionsSafeListRepository.getSafeListItem(siteId,UUID.fromString(luid));
        }
        catch (IllegalArgumentException  | NoResultException e)
        {
            throw new ExtensionsResourceNotFoundException("safeListItem", "The specified resource can not be found.");

        }
        catch (Exception e ) {
            throw new InternalErrorException("ExtensionsSiteSettingsService", "createSiteSafeListItem", "Internal Error",  e);

        }

    }

    @Transactional(rollbackOn = Exception.class)
    public ExtensionsSafeListItemEntity createSafeListItem(int siteId, ExtensionsSiteSettingsV2Protobuf.SafeListItem item) throws ExtensionsServiceBaseGrpcException
    {

        return createSafeListItem(item.getUrl().getValue(),
                                  siteId,
                                  item.getAllowFullData().getValue(),
                                  item.getPromptNeeded().getValue());

    }

    /**
     * Sets no luid here and returns the entity from the repository's createSafeListItem. Every
     * failure becomes InternalErrorException.
     */
    @Transactional(rollbackOn = Exception.class)
    public ExtensionsSafeListItemEntity createSafeListItem(String url,int siteId,boolean allowFullData,boolean promptNeeded)
            throws ExtensionsServiceBaseGrpcException
    {
        try {
            ExtensionsSafeListItemEntity e = new ExtensionsSafeListItemEntity();
            e.setUrl(url);
            e.setSiteId(siteId);
            e.setAllowFullData(allowFullData);
            e.setPromptNeeded(promptNeeded);
            return m_extensionsSafeListRepository.createSafeListItem(e);
        }
        catch (Exception e ) {
                throw new InternalErrorException("ExtensionsSiteSettingsService", "createSiteSafeListItem", "Internal Error",  e);

        }
    }

    @Transactional(rollbackOn = Exception.class)
    public ExtensionsSafeListItemEntity updateSafeListItem(int siteId, ExtensionsSiteSettingsV2Protobuf.SafeListItem item) throws ExtensionsServiceBaseGrpcException
    {
        // The five-argument overload takes url, luid, siteId, then the two flags, which differs
        // from createSafeListItem's url-then-siteId order.
        return updateSafeListItem( item.getUrl().getValue(),
                            item.getLuid().getValue(),
                                             siteId,
                                      item.getAllowFullData().getValue(),
                                             item.getPromptNeeded().getValue());
    }


    /**
     * Callers must supply all four fields, because none are read from the stored item before the
     * entity is passed to the repository.
     */
    public ExtensionsSafeListItemEntity updateSafeListItem(String url, String luid, int siteId, boolean allowFullData, boolean promptNeeded) throws ExtensionsServiceBaseGrpcException
    {
        try {

            ExtensionsSafeListItemEntity e = new ExtensionsSafeListItemEntity();
            e.setAllowFullData(allowFullData);
            e.setPromptNeeded(promptNeeded);
            e.setSiteId(siteId);
            e.setUrl(url);
            e.setLuid(UUID.fromString(luid));
            return m_extensionsSafeListRepository.updateSafeListItem(e);
        }
        catch (IllegalArgumentException | NoResultException e  )
        {
            throw new ExtensionsResourceNotFoundException("safeListItem", "The specified resource can not be found.");

        }
        catch (Exception e ) {
            throw new InternalErrorException("ExtensionsSiteSettingsService", "updateSiteSafeListItem", "Internal Error",  e);

        }
    }


    @Transactional(rollbackOn = Exception.class)
    public void deleteSafeListItem ( int siteId, String luid) throws ExtensionsServiceBaseGrpcException
    {
        try {

          m_extensionsSafeListRepository.deleteSafeListItem(siteId,UUID.fromString(luid));

        }
        catch (IllegalArgumentException | NoResultException e  )
        {
            throw new ExtensionsResourceNotFoundException("safeListItem", "The specified resource can not be found.");

        }
        catch (Exception e ) {
            throw new InternalErrorException("ExtensionsSiteSettingsService", "deleteSiteSafeListItem", "Internal Error",  e);

        }
    }

    /**
     * Deletes every safe-list item of the site, with no exception mapping. It is used by
     * updateSafeList without append and by updateSafeListV2.
     */
    public void removeSafeList(Integer siteId)
    {
        m_extensionsSafeListRepository.deleteSafeList(siteId);
    }
}
