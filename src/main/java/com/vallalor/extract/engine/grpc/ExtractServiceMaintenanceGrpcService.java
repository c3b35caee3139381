/*
 * Serves the maintenance gRPC API that lets a client page through stored extract results. A client
 * first calls getStartingResultId to learn where paging begins. It then calls getResultData with a
 * starting id and a page size. The results fetched from ExtractEntityService are converted into
 * ResultData messages, and failures go to the shared GrpcServiceExceptionHandler, which turns them
 * into gRPC status errors.
 */
package com.vallalor.extract.engine.grpc;

import com.google.protobuf.Empty;
import com.google.protobuf.StringValue;
import com.vallalor.extract.engine.persist.service.ExtractEntityService;
import com.vallalor.extract.entity.Result;
import com.vallalor.extract.extractservice.maintenance.v1.ExtractServiceMaintenanceGrpc.ExtractServiceMaintenanceImplBase;
import com.vallalor.extract.extractservice.maintenance.v1.ExtractServiceMaintenanceProtobuf.GetResultDataRequest;
import com.vallalor.extract.extractservice.maintenance.v1.ExtractServiceMaintenanceProtobuf.GetResultDataResponse;
import com.vallalor.extract.extractservice.maintenance.v1.ExtractServiceMaintenanceProtobuf.GetStartingResultIdResponse;
import com.vallalor.extract.extractservice.maintenance.v1.ExtractServiceMaintenanceProtobuf.ResultData;

import io.grpc.stub.StreamObserver;

import java.util.List;
import java.util.stream.Collectors;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

/**
 * Implements extract service maintenance gRPC API
 */
@Service
public class ExtractServiceMaintenanceGrpcService extends ExtractServiceMaintenanceImplBase {
    private static final Logger LOGGER =
            LoggerFactory.getLogger(ExtractServiceMaintenanceGrpcService.class);

    private final ExtractEntityService entityService;
    private final GrpcServiceExceptionHandler exceptionHandler;

    @Autowired
    public ExtractServiceMaintenanceGrpcService(ExtractEntityService entityService,
            GrpcServiceExceptionHandler exceptionHandler) {
        this.entityService = entityService;
        this.exceptionHandler = exceptionHandler;
    }

    @Override
    public void getStartingResultId(Empty request,
            StreamObserver<GetStartingResultIdResponse> responseObserver) {
        LOGGER.debug("Getting extract result starting ID");
        // The starting id is a fixed 0 and is not read from storage, so every caller begins paging
        // at the same point whatever results exist.
        final GetStartingResultIdResponse response =
                GetStartingResultIdResponse.newBuilder().setStartingId(0).build();
        responseObserver.onNext(response);
        responseObserver.onCompleted();
    }

    @Override
    public void getResultData(GetResultDataRequest request,
            StreamObserver<GetResultDataResponse> responseObserver) {
        LOGGER.debug("Getting extract result data with starting id: {}, page size: {}",
                request.getStartingId(), request.getPageSize());
        try {
            // Both paging values go straight to the entity service without checks here, so
            // listResult decides how a zero or negative page size, or a starting id past the last
            // result, is treated.
            List<Result> results =
                    entityService.listResult(request.getStartingId(), request.getPageSize());
            LOGGER.trace("Find {} extract results", results.size());
            final GetResultDataResponse response = GetResultDataResponse.newBuilder()
                    .addAllItems(results.stream().map(result -> {
                        ResultData.Builder builder = ResultData.newBuilder();
                        // Each result is expected to have a site: a null site makes
                        // getSite().getId() throw NullPointerException, which the catch below
                        // reports as an INTERNAL status.
                        builder.setId(result.getId()).setSiteId(result.getSite().getId())
                                .setSosDataId(result.getSosDataId());
                        // The site LUID may not be set for every site
                        if (result.getSite().getLuid() != null) {
                            // The LUID is wrapped in a StringValue so the client can tell an unset
                            // LUID (field absent) from a present one; the UUID is sent in its
                            // toString form.
                            builder.setSiteLuid(StringValue.newBuilder()
                                    .setValue(result.getSite().getLuid().toString()).build());
                        }
                        return builder.build();
                    }).collect(Collectors.toList()))
                    .build();
            responseObserver.onNext(response);
            responseObserver.onCompleted();
        } catch (final Throwable exp) {
            // The handler uses this label to name the failed operation in the error it returns.
            exceptionHandler.handleException("Get SOS Data IDs", exp, responseObserver);
        }
    }
}
