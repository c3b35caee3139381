/*
 * Declares the Extract Service calls this code makes: starting a create or full-refresh extract
 * command, polling a command's status, cancelling a command, and reading an extract's connection
 * info. Each method takes and returns generated protobuf messages. The annotations tie the
 * interface to the extract_service gRPC service class and tie each method to a request name equal
 * to its own name.
 */
package com.vallalor.publishedconnection.clients.extract;

import com.vallalor.extract.extractservice.v2.ExtractServiceGrpc;
import com.vallalor.extract.extractservice.v2.ExtractServiceProtobuf.CancelExtractCommandRequest;
import com.vallalor.extract.extractservice.v2.ExtractServiceProtobuf.CancelExtractCommandResponse;
import com.vallalor.extract.extractservice.v2.ExtractServiceProtobuf.ExtractOperationRequest;
import com.vallalor.extract.extractservice.v2.ExtractServiceProtobuf.ExtractOperationResponse;
import com.vallalor.extract.extractservice.v2.ExtractServiceProtobuf.GetExtractCommandStatusRequest;
import com.vallalor.extract.extractservice.v2.ExtractServiceProtobuf.GetExtractCommandStatusResponse;
import com.vallalor.extract.extractservice.v2.ExtractServiceProtobuf.GetExtractInfoRequest;
import com.vallalor.extract.extractservice.v2.ExtractServiceProtobuf.GetExtractInfoResponse;
import com.vallalor.grpc.clientbuilder.GrpcRemotableMethod;
import com.vallalor.grpc.clientbuilder.GrpcRemotableService;

/**
 * gRPC client for the Extract Service
 */
@GrpcRemotableService(
        serviceName = "extract_service",
        grpcServiceClass = ExtractServiceGrpc.class)
public interface ExtractServiceV2GrpcService {
    /**
     * createExtract and fullRefreshExtract share the same request and response types, so a caller
     * builds one request and picks which method to send it through.
     */
    @GrpcRemotableMethod(requestName = "createExtract")
    ExtractOperationResponse createExtract(ExtractOperationRequest request);

    @GrpcRemotableMethod(requestName = "fullRefreshExtract")
    ExtractOperationResponse fullRefreshExtract(ExtractOperationRequest request);

    @GrpcRemotableMethod(requestName = "getExtractCommandStatus")
    GetExtractCommandStatusResponse getExtractCommandStatus(GetExtractCommandStatusRequest request);

    /**
     * Returns the connection whose attributes ExtractConnectionRetrieverGrpcBased copies into the
     * local model.
     */
    @GrpcRemotableMethod(requestName = "getExtractInfo")
    GetExtractInfoResponse getExtractInfo(GetExtractInfoRequest request);

    @GrpcRemotableMethod(requestName ="cancelExtractCommand")
    CancelExtractCommandResponse cancelExtractCommand(CancelExtractCommandRequest request);
}
