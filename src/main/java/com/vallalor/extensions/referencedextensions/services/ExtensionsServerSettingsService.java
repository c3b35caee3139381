/*
 * Manages the server's block list of extension URLs through ExtensionsBlockListRepository: it
 * reads the whole list, replaces it wholesale, and fetches, creates or deletes single items.
 * Single items come back as protobuf BlockListItem messages in two shapes: a V1 one from
 * ExtensionsServerSettingsProtobuf that carries the luid as BlockListItemLuid, and a v2 one that
 * carries it as Luid. Every method wraps unexpected failures in InternalErrorException. A luid
 * that is not a valid UUID, or for which the repository raises NoResultException, becomes
 * ExtensionsResourceNotFoundException, and a null or empty URL on create becomes
 * InvalidArgumentException.
 */
package com.vallalor.extensions.referencedextensions.services;

import com.google.protobuf.StringValue;
import com.vallalor.extensions.dashboard.v1.ExtensionsServerSettingsProtobuf;
import com.vallalor.extensions.referencedextensions.data.domain.ExtensionsBlockListEntity;
import com.vallalor.extensions.referencedextensions.data.respository.ExtensionsBlockListRepository;
import com.vallalor.extensions.referencedextensions.exceptions.ExtensionsResourceNotFoundException;
import com.vallalor.extensions.referencedextensions.exceptions.ExtensionsServiceBaseGrpcException;
import com.vallalor.extensions.referencedextensions.exceptions.InternalErrorException;
import com.vallalor.extensions.referencedextensions.exceptions.InvalidArgumentException;

import java.util.List;
import java.util.UUID;

import javax.persistence.NoResultException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class ExtensionsServerSettingsService {
    private static final Logger S_LOGGER = LoggerFactory.getLogger(ExtensionsServerSettingsService.class);

    /**
     * The one repository behind every read and write in this class.
     */
    private ExtensionsBlockListRepository m_extensionsBlockListRepository;

    @Autowired
    public ExtensionsServerSettingsService(ExtensionsBlockListRepository extensionsBlockListRepository) {
        m_extensionsBlockListRepository = extensionsBlockListRepository;
    }

    /**
     * Retrieves Extensions Block List from DB
     * @return list of ExtensionsBlockListEntity
     * @throws ExtensionsServiceBaseGrpcException
     */

    public List<ExtensionsBlockListEntity> getBlockList() throws ExtensionsServiceBaseGrpcException {
        try {
            // Any repository failure is wrapped, so callers see one exception type for the
            // whole-list read.
            return m_extensionsBlockListRepository.getAllExtensionsBlockList();
        }catch(Exception e){
            throw new InternalErrorException("ExtensionsServerSettingsService", "getBlockList", "Internal Error", e);
        }
    }

    /**
     * Persists Extensions Block List to DB
     * @param blockList
     * @throws ExtensionsServiceBaseGrpcException
     */
    public void updateBlockList(List<ExtensionsBlockListEntity> blockList) throws ExtensionsServiceBaseGrpcException {
        try {
            // The stored list is cleared first and then rebuilt from blockList, so this call
            // replaces the list instead of merging into it; an empty list leaves no entries.
            m_extensionsBlockListRepository.deleteBlockList();
            blockList.forEach((ExtensionsBlockListEntity item) -> {
                // Each item is copied into a fresh entity with only its URL set, so a luid or any
                // other field on the incoming items is not carried into the store.
                ExtensionsBlockListEntity e = new ExtensionsBlockListEntity();
                e.setUrl(item.getUrl());
                m_extensionsBlockListRepository.persist(e);
            });

        }catch(Exception e){
            // Covers failures from the delete and from any persist, and also a null blockList,
            // which throws when forEach is called.
            throw new InternalErrorException("ExtensionsServerSettingsService", "updateBlockList", "Internal Error", e);
        }
    }
    
    public ExtensionsServerSettingsProtobuf.BlockListItem getBlockListItemV1(String luidString) throws ExtensionsServiceBaseGrpcException {
        try {
            // UUID.fromString throws IllegalArgumentException for a malformed string, which the
            // first catch turns into not-found; a null string throws NullPointerException instead
            // and ends up as InternalErrorException.
            UUID luid = UUID.fromString(luidString);
            ExtensionsBlockListEntity e = m_extensionsBlockListRepository.getBlockListItem(luid);
            // URL and luid are wrapped in StringValue messages because the BlockListItem setters
            // take that wrapper type.
            StringValue url = StringValue.newBuilder().setValue(e.getUrl()).build();
            StringValue luidValue = StringValue.newBuilder().setValue(e.getLuid().toString()).build();
            // V1 shape: the luid goes into the BlockListItemLuid field.
            ExtensionsServerSettingsProtobuf.BlockListItem blockListItem = ExtensionsServerSettingsProtobuf.BlockListItem.newBuilder().setUrl(url).setBlockListItemLuid(luidValue).build();
            return blockListItem;
        } catch (IllegalArgumentException | NoResultException excp) {
            throw  new ExtensionsResourceNotFoundException("blockListItem", "The specified resource can not be found.");
        }catch(Exception e){
            throw new InternalErrorException("ExtensionsServerSettingsService", "getBlockListItem", "Internal Error", e);
        }

    }
    
    /**
     * Same lookup and error mapping as getBlockListItemV1, but builds the v2 BlockListItem, whose
     * luid field is Luid rather than BlockListItemLuid.
     */
    public com.vallalor.extensions.serversettings.v2.ExtensionsServerSettingsV2Protobuf.BlockListItem getBlockListItem(String luidString) throws ExtensionsServiceBaseGrpcException {
        try {
            UUID luid = UUID.fromString(luidString);
            ExtensionsBlockListEntity e = m_extensionsBlockListRepository.getBlockListItem(luid);
            StringValue url = StringValue.newBuilder().setValue(e.getUrl()).build();
            StringValue luidValue = StringValue.newBuilder().setValue(e.getLuid().toString()).build();
            com.vallalor.extensions.serversettings.v2.ExtensionsServerSettingsV2Protobuf.BlockListItem blockListItem = com.vallalor.extensions.serversettings.v2.ExtensionsServerSettingsV2Protobuf.BlockListItem.newBuilder()
            .setUrl(url)
            .setLuid(luidValue).build();
            return blockListItem;
        } catch (IllegalArgumentException | NoResultException excp) {
            throw  new ExtensionsResourceNotFoundException("blockListItem", "The specified resource can not be found.");
        }catch(Exception e){
            throw new InternalErrorException("ExtensionsServerSettingsService", "getBlockListItem", "Internal Error", e);
        }

    }

    public ExtensionsServerSettingsProtobuf.BlockListItem createBlockListItemV1(String url) throws ExtensionsServiceBaseGrpcException{
        // This check runs before the try, so InvalidArgumentException reaches the caller as it is
        // rather than being wrapped as an internal error.
        if(url == null || url.isEmpty()){
            throw new InvalidArgumentException("ExtensionsServerSettingsService", "createBlockListItem", "Invalid Paramater");
        }
        try {
            // The new entity gets only a URL; after the persist it is read back by URL so the
            // response can carry the luid stored for that row.
            ExtensionsBlockListEntity newItem = new ExtensionsBlockListEntity();
            newItem.setUrl(url);
            m_extensionsBlockListRepository.persist(newItem);
            ExtensionsBlockListEntity e  = m_extensionsBlockListRepository.getExtensionsBlockListByUrl(url);
            StringValue urlResponse = StringValue.newBuilder().setValue(e.getUrl()).build();
            StringValue luid = StringValue.newBuilder().setValue(e.getLuid().toString()).build();
            return ExtensionsServerSettingsProtobuf.BlockListItem.newBuilder()
                                .setUrl(urlResponse)
                                .setBlockListItemLuid(luid)
                                .build();
        }catch(Exception e){
            throw new InternalErrorException("ExtensionsServerSettingsService", "createBlockListItem", "Internal Error", e);
        }

    }
    
    /**
     * v2 counterpart of createBlockListItemV1, with the same validation and persist-then-read-back
     * steps, returning the luid in the Luid field.
     */
    public com.vallalor.extensions.serversettings.v2.ExtensionsServerSettingsV2Protobuf.BlockListItem createBlockListItem(String url) throws ExtensionsServiceBaseGrpcException{
        if(url == null || url.isEmpty()){
            throw new InvalidArgumentException("ExtensionsServerSettingsService", "createBlockListItem", "Invalid Paramater");
        }
        try {
            ExtensionsBlockListEntity newItem = new ExtensionsBlockListEntity();
            newItem.setUrl(url);
            m_extensionsBlockListRepository.persist(newItem);
            ExtensionsBlockListEntity e  = m_extensionsBlockListRepository.getExtensionsBlockListByUrl(url);
            StringValue urlResponse = StringValue.newBuilder().setValue(e.getUrl()).build();
            StringValue luid = StringValue.newBuilder().setValue(e.getLuid().toString()).build();
            return com.vallalor.extensions.serversettings.v2.ExtensionsServerSettingsV2Protobuf.BlockListItem.newBuilder()
                .setUrl(urlResponse)
                .setLuid(luid).build();
        }catch(Exception e){
            throw new InternalErrorException("ExtensionsServerSettingsService", "createBlockListItem", "Internal Error", e);
        }

    }

    public void deleteBlockListItem(String luidString) throws ExtensionsServiceBaseGrpcException {
        
        try {
            // A malformed luid or a repository NoResultException is reported as not found; other
            // failures, including a null luidString, become InternalErrorException.
            UUID luid = UUID.fromString(luidString);
            m_extensionsBlockListRepository.deleteBlockListItem(luid);
        } catch (IllegalArgumentException | NoResultException excp) {
            throw  new ExtensionsResourceNotFoundException("blockListItem", "The specified resource can not be found.");
        }catch(Exception e){
            throw new InternalErrorException("ExtensionsServerSettingsService", "deleteBlockListItem", "Internal Error", e);
        }

    }

}
