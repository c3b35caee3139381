/*
 * Declares a single call, save, on ReferencedExtensionsPersistanceServiceGrpc under the service
 * name extensions. It takes a workbook luid, a site luid and a numeric site id as tagged loose
 * arguments and returns an ExtensionsPersistanceResponse.
 */
package com.vallalor.extensions.referencedextensions.grpc.interfaces;

import com.vallalor.extensions.referencedextensions.ReferencedExtensionsPersistanceServiceGrpc;
import com.vallalor.extensions.referencedextensions.ReferencedExtensionsPersistanceServiceOuterClass;
import com.vallalor.grpc.clientbuilder.GrpcRemotableMethod;
import com.vallalor.grpc.clientbuilder.GrpcRemotableParam;
import com.vallalor.grpc.clientbuilder.GrpcRemotableService;

@GrpcRemotableService(serviceName = "extensions", grpcServiceClass = ReferencedExtensionsPersistanceServiceGrpc.class)
public interface IReferencedExtensionsPersistanceService {

    /**
     * siteId is a boxed Integer rather than an int, so callers may pass null; the same three tags
     * appear in the queue interface's enqueue.
     */
    @GrpcRemotableMethod(requestName = "save")
    ReferencedExtensionsPersistanceServiceOuterClass.ExtensionsPersistanceResponse save(@GrpcRemotableParam("workbook_luid") String workbookLuid,
                                                     @GrpcRemotableParam("site_luid") String siteLuid,
                                                     @GrpcRemotableParam("site_id") Integer siteId);
}
