/*
 * Records collection changes by passing each audit event, with its arguments in the same order, to
 * an injected gRPC audit client. Each method is a one-line delegation with no checks, so null
 * names, ids or site ids reach the client as given, and any exception the client throws goes
 * straight to the caller. The class is a Spring service marked ProductionOnlyProfile. It
 * implements the same interface as the no-op CollectionAuditServiceDev, so callers depend only on
 * ICollectionAuditService.
 */
package com.vallalor.content.collections.service.collections.auditing;

import com.vallalor.content.collections.ProductionOnlyProfile;
import com.vallalor.content.collections.grpc.GrpcCollectionAuditServiceClient;

import java.util.UUID;

import org.springframework.stereotype.Service;

@Service
@ProductionOnlyProfile
public class CollectionAuditService implements ICollectionAuditService {
    /**
     * Set once by the constructor and shared by every audit method; nothing checks it for null, so
     * a null client fails with a NullPointerException at the first audit call.
     */
    private GrpcCollectionAuditServiceClient grpcCollectionAuditServiceClient;

    public CollectionAuditService(GrpcCollectionAuditServiceClient grpcCollectionAuditServiceClient) {
        this.grpcCollectionAuditServiceClient = grpcCollectionAuditServiceClient;
    }

    @Override
    public void auditSetCollectionOwner(int userId, String collectionName, UUID collectionLuid, int newUserId, int formerUserID, String siteId) {
        // userId, newUserId and formerUserID are all int, so the compiler cannot catch a swap; the
        // order here must match the client's parameter order exactly.
        grpcCollectionAuditServiceClient.auditSetCollectionOwner(userId, collectionName, collectionLuid, newUserId, formerUserID, siteId);
    }

    @Override
    public void auditRenameCollection(int userId, String collectionName, UUID collectionLuid, String newName, String formerName, String siteId) {
        // newName, formerName, collectionName and siteId are all Strings, so argument order is the
        // only guard against a renamed collection being logged backwards.
        grpcCollectionAuditServiceClient.auditRenameCollection(userId, collectionName, collectionLuid, newName, formerName, siteId);
    }

    @Override
    public void auditAddItemToCollection(int userId, String collectionName, UUID collectionLuid, String itemName, String siteId) {
        grpcCollectionAuditServiceClient.auditAddItemToCollection(userId, collectionName, collectionLuid, itemName, siteId);
    }

    @Override
    public void auditRemoveItemFromCollection(int userId, String collectionName, UUID collectionLuid, String itemName, String siteId) {
        grpcCollectionAuditServiceClient.auditRemoveItemFromCollection(userId, collectionName, collectionLuid, itemName, siteId);
    }

    @Override
    public void auditChangeCollectionDescription(int userId, String collectionName, UUID collectionLuid, String siteId) {
        grpcCollectionAuditServiceClient.auditChangeCollectionDescription(userId, collectionName, collectionLuid, siteId);
    }

    @Override
    public void auditUpdateCollectionVisibility(int userId, String collectionName, UUID collectionLuid, String newVisibility, String formerVisibility, String siteId) {
        grpcCollectionAuditServiceClient.auditUpdateCollectionVisibility(userId, collectionName, collectionLuid, newVisibility, formerVisibility, siteId);
    }

    @Override
    public void auditDeleteCollection(int userId, String collectionName, UUID collectionLuid, String siteId) {
        grpcCollectionAuditServiceClient.auditDeleteCollection(userId, collectionName, collectionLuid, siteId);
    }

    @Override
    public void auditCreateCollection(int userId, String collectionName, UUID collectionLuid, String siteId) {
        grpcCollectionAuditServiceClient.auditCreateCollection(userId, collectionName, collectionLuid, siteId);
    }
}
