/*
 * Declares a single call, enqueue, on ReferencedExtensionsQueueServiceGrpc under the service name
 * extensions, returning an EnqueueEventResponse.
 */
package com.vallalor.extensions.referencedextensions.grpc.interfaces;

import com.vallalor.extensions.referencedextensions.ReferencedExtensionsQueueServiceGrpc;
import com.vallalor.extensions.referencedextensions.ReferencedExtensionsQueueServiceOuterClass;
import com.vallalor.grpc.clientbuilder.GrpcRemotableMethod;
import com.vallalor.grpc.clientbuilder.GrpcRemotableParam;
import com.vallalor.grpc.clientbuilder.GrpcRemotableService;

@GrpcRemotableService(serviceName = "extensions", grpcServiceClass = ReferencedExtensionsQueueServiceGrpc.class)
public interface IReferencedExtensionsQueueService {

    /**
     * Takes the same three tagged arguments, workbook_luid, site_luid and site_id, in the same
     * order as the persistence save call; siteId is a boxed Integer and so may be null.
     */
    @GrpcRemotableMethod(requestName = "enqueue")
    ReferencedExtensionsQueueServiceOuterClass.EnqueueEventResponse enqueue(@GrpcRemotableParam("workbook_luid") String workbookLuid,
                                                                            @GrpcRemotableParam("site_luid") String siteLuid,
                                                                            @GrpcRemotableParam("site_id") Integer siteId);
}
