/*
 * Declares one audit call for each kind of collection change. Each call sends a protobuf request
 * describing the change to the monolith_grpc service. Every call returns an Empty message, so
 * callers learn only whether the remote call succeeded or failed.
 */
package com.vallalor.content.collections.grpc;

import com.vallalor.content.collections.v1.CollectionAuditServiceGrpc;
import com.vallalor.content.collections.v1.CollectionAuditServiceOuterClass;
import com.vallalor.content.collections.v1.EmptyOuterClass;
import com.vallalor.grpc.clientbuilder.GrpcRemotableMethod;
import com.vallalor.grpc.clientbuilder.GrpcRemotableService;

/**
 * gRPC Client for logging audit events.
 *
 */
@GrpcRemotableService(serviceName = "monolith_grpc", grpcServiceClass = CollectionAuditServiceGrpc.class)
public interface ICollectionAuditService {
    @GrpcRemotableMethod(requestName = "auditSetCollectionOwner")
    EmptyOuterClass.Empty auditSetCollectionOwner(CollectionAuditServiceOuterClass.AuditSetCollectionOwnerRequest req);

    /**
     * Renames and description changes are audited through separate calls, each with its own
     * request message.
     */
    @GrpcRemotableMethod(requestName = "auditRenameCollection")
    EmptyOuterClass.Empty auditRenameCollection(CollectionAuditServiceOuterClass.AuditRenameCollectionRequest req);

    @GrpcRemotableMethod(requestName = "auditAddItemToCollection")
    EmptyOuterClass.Empty auditAddItemToCollection(CollectionAuditServiceOuterClass.AuditAddItemToCollectionRequest req);

    @GrpcRemotableMethod(requestName = "auditRemoveItemFromCollection")
    EmptyOuterClass.Empty auditRemoveItemFromCollection(CollectionAuditServiceOuterClass.AuditRemoveItemFromCollectionRequest req);

    @GrpcRemotableMethod(requestName = "auditChangeCollectionDescription")
    EmptyOuterClass.Empty auditChangeCollectionDescription(CollectionAuditServiceOuterClass.AuditChangeCollectionDescriptionRequest req);

    /**
     * A settings update is audited through one generic call, and its request message defines which
     * setting changed.
     */
    @GrpcRemotableMethod(requestName = "auditUpdateCollectionSetting")
    EmptyOuterClass.Empty auditUpdateCollectionSetting(CollectionAuditServiceOuterClass.AuditUpdateCollectionSettingRequest req);

    /**
     * Deletion and creation are audited through their own request types, separate from the
     * field-level updates above.
     */
    @GrpcRemotableMethod(requestName = "auditDeleteCollection")
    EmptyOuterClass.Empty auditDeleteCollection(CollectionAuditServiceOuterClass.AuditDeleteCollectionRequest req);

    @GrpcRemotableMethod(requestName = "auditCreateCollection")
    EmptyOuterClass.Empty auditCreateCollection(CollectionAuditServiceOuterClass.AuditCreateCollectionRequest req);
}
