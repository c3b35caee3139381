/*
 * Sends audit events about collection changes to a gRPC audit service proxy that is created once
 * in the constructor. Each method builds a protobuf request holding the acting user id, the
 * collection name and the collection LUID as text, plus fields for that kind of event, then sends
 * it inside an ActorV1Context for the service process user of the given site. The service's reply
 * is not used, and any failure in the call is rethrown as a RuntimeException that wraps the cause.
 * No arguments are checked first: a null collectionLuid throws NullPointerException at toString,
 * and protobuf string setters reject null values, both before the try block.
 */
package com.vallalor.content.collections.grpc;

import com.vallalor.content.collections.v1.CollectionAuditServiceOuterClass;
import com.vallalor.grpc.clientbuilder.ProxyClientFactory;
import com.vallalor.grpc.context.v1.ActorV1Context;

import java.util.UUID;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class GrpcCollectionAuditServiceClient {
    private final ProxyClientFactory clientFactory;
    private final ICollectionAuditService collectionAuditService;

    @Autowired
    public GrpcCollectionAuditServiceClient(ProxyClientFactory clientFactory) {
        this.clientFactory = clientFactory;
        collectionAuditService = clientFactory.createClient(ICollectionAuditService.class);
    }

    /**
     * Records an owner change, sending both the new and the former owner's user ids.
     */
    public void auditSetCollectionOwner(int userId, String collectionName, UUID collectionLuid, int newUserId, int formerUserID, String siteId) {
        CollectionAuditServiceOuterClass.AuditSetCollectionOwnerRequest request = CollectionAuditServiceOuterClass.AuditSetCollectionOwnerRequest.newBuilder()
                .setActionUserId(userId)
                .setCollectionName(collectionName)
                .setCollectionLuid(collectionLuid.toString())
                .setNewUserId(newUserId)
                .setFormerUserId(formerUserID)
                .build();

        // The reply is discarded; a failure is the only thing the caller can observe.
        try {
            ActorV1Context.with(GrpcUtils.getServiceProcessUserWithSiteId(siteId)).call(
                    () -> collectionAuditService.auditSetCollectionOwner(request));
            return;
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Records a rename with the new and former names alongside the collection name passed in.
     */
    public void auditRenameCollection(int userId, String collectionName, UUID collectionLuid, String newName, String formerName, String siteId) {
        CollectionAuditServiceOuterClass.AuditRenameCollectionRequest request = CollectionAuditServiceOuterClass.AuditRenameCollectionRequest.newBuilder()
                .setActionUserId(userId)
                .setCollectionName(collectionName)
                .setCollectionLuid(collectionLuid.toString())
                .setNewName(newName)
                .setFormerName(formerName)
                .build();

        try {
            ActorV1Context.with(GrpcUtils.getServiceProcessUserWithSiteId(siteId)).call(
                    () -> collectionAuditService.auditRenameCollection(request));
            return;
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Records one added item by its name.
     */
    public void auditAddItemToCollection(int userId, String collectionName, UUID collectionLuid, String itemName, String siteId) {
        CollectionAuditServiceOuterClass.AuditAddItemToCollectionRequest request = CollectionAuditServiceOuterClass.AuditAddItemToCollectionRequest.newBuilder()
                .setActionUserId(userId)
                .setCollectionName(collectionName)
                .setCollectionLuid(collectionLuid.toString())
                .setItemName(itemName)
                .build();

        try {
            ActorV1Context.with(GrpcUtils.getServiceProcessUserWithSiteId(siteId)).call(
                    () -> collectionAuditService.auditAddItemToCollection(request));
            return;
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Records one removed item by its name.
     */
    public void auditRemoveItemFromCollection(int userId, String collectionName, UUID collectionLuid, String itemName, String siteId) {
        CollectionAuditServiceOuterClass.AuditRemoveItemFromCollectionRequest request = CollectionAuditServiceOuterClass.AuditRemoveItemFromCollectionRequest.newBuilder()
                .setActionUserId(userId)
                .setCollectionName(collectionName)
                .setCollectionLuid(collectionLuid.toString())
                .setItemName(itemName)
                .build();

        try {
            ActorV1Context.with(GrpcUtils.getServiceProcessUserWithSiteId(siteId)).call(
                    () -> collectionAuditService.auditRemoveItemFromCollection(request));
            return;
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Records only that the description changed; neither the old nor the new text is sent.
     */
    public void auditChangeCollectionDescription(int userId, String collectionName, UUID collectionLuid, String siteId) {
        CollectionAuditServiceOuterClass.AuditChangeCollectionDescriptionRequest request = CollectionAuditServiceOuterClass.AuditChangeCollectionDescriptionRequest.newBuilder()
                .setActionUserId(userId)
                .setCollectionName(collectionName)
                .setCollectionLuid(collectionLuid.toString())
                .build();

        try {
            ActorV1Context.with(GrpcUtils.getServiceProcessUserWithSiteId(siteId)).call(
                    () -> collectionAuditService.auditChangeCollectionDescription(request));
            return;
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Visibility changes go through the generic update-setting request, with the new and former
     * visibility passed as setting strings.
     */
    public void auditUpdateCollectionVisibility(int userId, String collectionName, UUID collectionLuid,
                                              String newVisibility, String formerVisibility, String siteId) {
        CollectionAuditServiceOuterClass.AuditUpdateCollectionSettingRequest request = CollectionAuditServiceOuterClass.AuditUpdateCollectionSettingRequest.newBuilder()
                .setActionUserId(userId)
                .setCollectionName(collectionName)
                .setCollectionLuid(collectionLuid.toString())
                .setNewSetting(newVisibility)
                .setFormerSetting(formerVisibility)
                .build();

        try {
            ActorV1Context.with(GrpcUtils.getServiceProcessUserWithSiteId(siteId)).call(
                    () -> collectionAuditService.auditUpdateCollectionSetting(request));
            return;
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Records a deletion using the name and LUID the caller passes, which are sent as given.
     */
    public void auditDeleteCollection(int userId, String collectionName, UUID collectionLuid, String siteId) {
        CollectionAuditServiceOuterClass.AuditDeleteCollectionRequest request = CollectionAuditServiceOuterClass.AuditDeleteCollectionRequest.newBuilder()
                .setActionUserId(userId)
                .setCollectionName(collectionName)
                .setCollectionLuid(collectionLuid.toString())
                .build();

        try {
            ActorV1Context.with(GrpcUtils.getServiceProcessUserWithSiteId(siteId)).call(
                    () -> collectionAuditService.auditDeleteCollection(request));
            return;
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Records a creation with the new collection's name and LUID.
     */
    public void auditCreateCollection(int userId, String collectionName, UUID collectionLuid, String siteId) {
        CollectionAuditServiceOuterClass.AuditCreateCollectionRequest request = CollectionAuditServiceOuterClass.AuditCreateCollectionRequest.newBuilder()
                .setActionUserId(userId)
                .setCollectionName(collectionName)
                .setCollectionLuid(collectionLuid.toString())
                .build();

        try {
            ActorV1Context.with(GrpcUtils.getServiceProcessUserWithSiteId(siteId)).call(
                    () -> collectionAuditService.auditCreateCollection(request));
            return;
        } catch (Exception e) {
            // The cause is wrapped whole, so its stack trace reaches the caller.
            throw new RuntimeException(e);
        }
    }
}
