/*
 * Declares a client contract, bound to ReferencedExtensionsServiceGrpc on the service named
 * monolith_grpc, that lists a workbook's referenced extensions given its workbook luid and site
 * luid. The remote reply is a ReferencedExtensionsResponse message. The static converter named in
 * the annotation unwraps that reply, so callers receive a plain list.
 */
package com.vallalor.extensions.referencedextensions.grpc.interfaces;

import com.vallalor.extensions.referencedextensions.ReferencedExtensionOuterClass;
import com.vallalor.extensions.referencedextensions.ReferencedExtensionsServiceGrpc;
import com.vallalor.extensions.referencedextensions.ReferencedExtensionsServiceOuterClass;
import com.vallalor.grpc.clientbuilder.GrpcRemotableMethod;
import com.vallalor.grpc.clientbuilder.GrpcRemotableParam;
import com.vallalor.grpc.clientbuilder.GrpcRemotableService;

import java.util.List;

@GrpcRemotableService(serviceName = "monolith_grpc", grpcServiceClass = ReferencedExtensionsServiceGrpc.class)
public interface IReferencedExtensionsService {

    @GrpcRemotableMethod(requestName = "getReferencedExtensionsForWorkbook", responseConverterFunctionName = "parseGetReferencedExtensionsForWorkbookResponse")
    List<ReferencedExtensionOuterClass.ReferencedExtension> getReferencedExtensionsForWorkbook(@GrpcRemotableParam("workbook_luid") String workbookLuid, @GrpcRemotableParam("site_luid") String siteLuid);

    /**
     * The method name must match responseConverterFunctionName above. It returns the message's
     * repeated list, which protobuf gives as an empty, unmodifiable list rather than null when the
     * response has no entries.
     */
    static List<ReferencedExtensionOuterClass.ReferencedExtension> parseGetReferencedExtensionsForWorkbookResponse(ReferencedExtensionsServiceOuterClass.ReferencedExtensionsResponse response) {
        return response.getReferencedExtensionsList();
    }
}
