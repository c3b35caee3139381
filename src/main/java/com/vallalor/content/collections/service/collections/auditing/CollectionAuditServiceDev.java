/*
 * Gives the audit interface a do-nothing implementation. Every method body is empty, so calls
 * return at once, record nothing and never reach the gRPC client. It is a Spring service marked
 * DevelopmentOnlyProfile, so code written against ICollectionAuditService runs unchanged with
 * either implementation.
 */
package com.vallalor.content.collections.service.collections.auditing;

import com.vallalor.content.collections.DevelopmentOnlyProfile;

import java.util.UUID;

import org.springframework.stereotype.Service;

@Service
@DevelopmentOnlyProfile
public class CollectionAuditServiceDev implements ICollectionAuditService{
    /**
     * All arguments are ignored, so null or invalid values never fail here, even where the
     * production implementation would pass them on.
     */
    @Override
    public void auditSetCollectionOwner(int userId, String collectionName, UUID collectionLuid, int newUserId, int formerUserID, String siteId) {

    }

    @Override
    public void auditRenameCollection(int userId, String collectionName, UUID collectionLuid, String newName, String formerName, String siteId) {

    }

    @Override
    public void auditAddItemToCollection(int userId, String collectionName, UUID collectionLuid, String itemName, String siteId) {

    }

    @Override
    public void auditRemoveItemFromCollection(int userId, String collectionName, UUID collectionLuid, String itemName, String siteId) {

    }

    @Override
    public void auditChangeCollectionDescription(int userId, String collectionName, UUID collectionLuid, String siteId) {

    }

    @Override
    public void auditUpdateCollectionVisibility(int userId, String collectionName, UUID collectionLuid, String newVisibility, String formerVisibility, String siteId) {

    }

    @Override
    public void auditDeleteCollection(int userId, String collectionName, UUID collectionLuid, String siteId) {

    }

    @Override
    public void auditCreateCollection(int userId, String collectionName, UUID collectionLuid, String siteId) {

    }
}
