/*
 * Declares eight audit events: a collection being created, deleted or renamed, given a new owner,
 * having its description or visibility changed, or having an item added or removed. Every method
 * returns void, takes userId, collectionName and collectionLuid first and siteId last, and puts
 * any event-specific values between them.
 */
package com.vallalor.content.collections.service.collections.auditing;

import java.util.UUID;

public interface ICollectionAuditService {
    void auditSetCollectionOwner(int userId, String collectionName, UUID collectionLuid, int newUserId, int formerUserID, String siteId);
    void auditRenameCollection(int userId, String collectionName, UUID collectionLuid, String newName, String formerName, String siteId);
    void auditAddItemToCollection(int userId, String collectionName, UUID collectionLuid, String itemName, String siteId);
    void auditRemoveItemFromCollection(int userId, String collectionName, UUID collectionLuid, String itemName, String siteId);
    /**
     * Unlike rename and visibility changes, no old or new description is passed, so only the fact
     * that a change happened reaches the implementation.
     */
    void auditChangeCollectionDescription(int userId, String collectionName, UUID collectionLuid, String siteId);
    void auditUpdateCollectionVisibility(int userId, String collectionName, UUID collectionLuid, String newVisibility, String formerVisibility, String siteId);
    void auditDeleteCollection(int userId, String collectionName, UUID collectionLuid, String siteId);
    void auditCreateCollection(int userId, String collectionName, UUID collectionLuid, String siteId);
}
