/*
 * Declares the remote calls to the "extensions" service's queue gRPC API as a Java interface, so
 * callers never build gRPC stubs themselves. Each method carries the remote request name. Its
 * parameters carry the field names they are sent under. RemoteExtensionQueueService gets an
 * implementation of this interface from ProxyClientFactory and calls it.
 */
package com.vallalor.extensions.grpc.clients.queue;

import com.vallalor.extensions.referencedextensions.ReferencedExtensionsQueueServiceGrpc;
import com.vallalor.extensions.referencedextensions.ReferencedExtensionsQueueServiceOuterClass;
import com.vallalor.grpc.clientbuilder.GrpcRemotableMethod;
import com.vallalor.grpc.clientbuilder.GrpcRemotableParam;
import com.vallalor.grpc.clientbuilder.GrpcRemotableService;

@GrpcRemotableService(
        serviceName = "extensions",
        grpcServiceClass = ReferencedExtensionsQueueServiceGrpc.class)
public interface IExtensionsQueueServiceGrpcClient {

    /**
     * Sends the workbook and site identifiers as separate tagged fields. The boxed Integer lets
     * siteId be null, unlike the primitive int used by the site settings client.
     */
    @GrpcRemotableMethod(requestName = "enqueue")
    ReferencedExtensionsQueueServiceOuterClass.EnqueueEventResponse enqueue(
             @GrpcRemotableParam(value = "workbook_luid") String workbookLuid,
             @GrpcRemotableParam(value = "site_luid") String siteLuid,
             @GrpcRemotableParam(value = "site_id") Integer siteId);

    /**
     * Takes a prebuilt DequeueEventRequest rather than tagged parameters, so the caller fills in
     * the request message itself.
     */
    @GrpcRemotableMethod(requestName = "dequeue")
    ReferencedExtensionsQueueServiceOuterClass.DequeueEventResponse dequeue(
            ReferencedExtensionsQueueServiceOuterClass.DequeueEventRequest request);


    /**
     * Reports a status code for the item identified by luid.
     */
    @GrpcRemotableMethod(requestName = "notify")
    ReferencedExtensionsQueueServiceOuterClass.NotifyEventResponse notify(
            @GrpcRemotableParam(value = "luid") String luid,
            @GrpcRemotableParam(value = "status") Integer status);
}
