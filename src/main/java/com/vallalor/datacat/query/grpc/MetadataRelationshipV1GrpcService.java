/*
 * Serves the V1 GetMetadataAPIVersion RPC, answering each call with the major and minor metadata
 * API versions read from the query service config when the bean is built. No per-call state
 * exists, so every response carries the same two numbers whatever the request holds.
 */
package com.vallalor.datacat.query.grpc;

import com.vallalor.datacat.query.configuration.QueryServiceConfig;
import com.vallalor.metadatarelationship.v1.GetMetadataAPIVersionRequest;
import com.vallalor.metadatarelationship.v1.GetMetadataAPIVersionResponse;
import com.vallalor.metadatarelationship.v1.MetadataRelationshipServiceGrpc;

import io.grpc.stub.StreamObserver;

import lombok.extern.slf4j.Slf4j;

import org.springframework.stereotype.Component;

@Component
@Slf4j
public class MetadataRelationshipV1GrpcService extends MetadataRelationshipServiceGrpc.MetadataRelationshipServiceImplBase {
    private int metadataApiMajorVersion;
    private int metadataApiMinorVersion;

    public MetadataRelationshipV1GrpcService(QueryServiceConfig queryServiceConfig) {
        this.metadataApiMajorVersion = queryServiceConfig.getMetadataApiMajorVersion();
        this.metadataApiMinorVersion = queryServiceConfig.getMetadataApiMinorVersion();
    }

    @Override
    public void getMetadataAPIVersion(GetMetadataAPIVersionRequest request, StreamObserver<GetMetadataAPIVersionResponse> responseObserver) {
        GetMetadataAPIVersionResponse.Builder builder = GetMetadataAPIVersionResponse.newBuilder();
        builder.setMetadataApiMajorVersion(this.metadataApiMajorVersion);
        builder.setMetadataApiMinorVersion(this.metadataApiMinorVersion);
        // Exactly one response is sent and then the call is completed; the request's contents are
        // never read.
        responseObserver.onNext(builder.build());
        responseObserver.onCompleted();
    }
}
