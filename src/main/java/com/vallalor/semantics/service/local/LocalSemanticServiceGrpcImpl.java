/*
 * Serves the semantics contract through a locally started gRPC service held as a process-wide
 * singleton. init enables SSL on a LocalSemanticServiceGrpcStartup, starts it and then opens
 * startGuard; every service method first blocks on that latch, takes the matching future stub,
 * converts the contract request with a model class, calls it through
 * LocalSemanticServiceGrpcUtils.callGrpcMethod and converts the reply back. Listing calls follow
 * page tokens until the pages run out or the requested size is reached, while value matching and
 * value-concept upserts fan several gRPC requests out on parallel streams. Inserting or updating a
 * field concept also upserts its value concepts.
 */
package com.vallalor.semantics.service.local;

import com.google.common.annotations.VisibleForTesting;
import com.google.common.base.Preconditions;
import com.vallalor.semantics.FieldConceptServiceGrpc;
import com.vallalor.semantics.FieldConceptServiceOuterClass;
import com.vallalor.semantics.MatchServiceGrpc;
import com.vallalor.semantics.MatchServiceOuterClass;
import com.vallalor.semantics.SemanticsService;
import com.vallalor.semantics.ValueConceptServiceGrpc;
import com.vallalor.semantics.ValueConceptServiceOuterClass;
import com.vallalor.semantics.api.contract.fieldConceptService.DeleteFieldConceptRequest;
import com.vallalor.semantics.api.contract.fieldConceptService.InsertFieldConceptRequest;
import com.vallalor.semantics.api.contract.fieldConceptService.InsertFieldConceptResponse;
import com.vallalor.semantics.api.contract.fieldConceptService.ListFieldConceptsRequest;
import com.vallalor.semantics.api.contract.fieldConceptService.ListFieldConceptsResponse;
import com.vallalor.semantics.api.contract.fieldConceptService.UpdateFieldConceptRequest;
import com.vallalor.semantics.api.contract.fieldConceptService.UpdateFieldConceptResponse;
import com.vallalor.semantics.api.contract.matchService.MatchFieldRequest;
import com.vallalor.semantics.api.contract.matchService.MatchFieldResponse;
import com.vallalor.semantics.api.contract.matchService.MatchValuesRequest;
import com.vallalor.semantics.api.contract.matchService.MatchValuesResponse;
import com.vallalor.semantics.api.contract.semanticsService.DeleteResponse;
import com.vallalor.semantics.api.contract.valueConcept.ValueConcept;
import com.vallalor.semantics.api.contract.valueConceptService.CountValueConceptsRequest;
import com.vallalor.semantics.api.contract.valueConceptService.CountValueConceptsResponse;
import com.vallalor.semantics.api.contract.valueConceptService.ListValueConceptsRequest;
import com.vallalor.semantics.api.contract.valueConceptService.ListValueConceptsResponse;
import com.vallalor.semantics.api.service.ISemanticsService;
import com.vallalor.semantics.service.local.models.requests.fieldConceptService.DeleteFieldConceptModel;
import com.vallalor.semantics.service.local.models.requests.fieldConceptService.InsertFieldConceptModel;
import com.vallalor.semantics.service.local.models.requests.fieldConceptService.ListFieldConceptsModel;
import com.vallalor.semantics.service.local.models.requests.fieldConceptService.UpdateFieldConceptModel;
import com.vallalor.semantics.service.local.models.requests.matchService.MatchFieldModel;
import com.vallalor.semantics.service.local.models.requests.matchService.MatchValuesModel;
import com.vallalor.semantics.service.local.models.requests.valueConceptService.CountValueConceptsModel;
import com.vallalor.semantics.service.local.models.requests.valueConceptService.ListValueConceptsModel;
import com.vallalor.semantics.service.local.models.requests.valueConceptService.UpsertValueConceptsModel;

import java.io.File;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.stream.Collectors;

public class LocalSemanticServiceGrpcImpl implements ISemanticsService {
    /**
     * Created eagerly; the private constructor leaves getInstance as the only way to obtain it.
     */
    private static final LocalSemanticServiceGrpcImpl INSTANCE = new LocalSemanticServiceGrpcImpl();

    // make sure all requests in the queue are blocked until server is started
    private CountDownLatch startGuard = new CountDownLatch(1);
    /**
     * Null until init begins; once a start succeeds it stays set, since shutdown does not clear
     * it, and every call reads it after waitForInit.
     */
    private LocalSemanticServiceGrpcStartup startupEnvironment;

    private LocalSemanticServiceGrpcImpl() {

    }

    public static LocalSemanticServiceGrpcImpl getInstance() {
        return INSTANCE;
    }

    /**
     * Blocks with no timeout until a successful init counts the latch down; if the wait throws,
     * the exception is printed and swallowed, and the caller carries on as if started.
     */
    private void waitForInit() {
        try {
            startGuard.await();
        } catch (Exception e) {
            System.out.println("Exception was thrown waiting for initialization");
            e.printStackTrace(System.out);
        }
    }

    /**
     * May succeed only once: a call after a successful one fails checkState. If the start fails,
     * startupEnvironment is cleared so init can run again, and callers stay blocked until a start
     * succeeds.
     */
    public synchronized void init(File certFile, File keystoreFile, String keystorePassword) {
        Preconditions.checkState(startupEnvironment == null);
        startupEnvironment = new LocalSemanticServiceGrpcStartup();
        boolean success = false;
        // An exception from enableSsl or initialize also passes through the finally block, so
        // startupEnvironment is cleared on a thrown failure as well as on a false result.
        try {
            startupEnvironment.enableSsl(certFile, keystoreFile, keystorePassword);
            success = startupEnvironment.initialize();
        } finally {
            if (!success) {
                startupEnvironment = null;
            }
        }
        if (!success) {
            throw new RuntimeException("Unable to start the local Grpc service");
        }
        // The latch starts at one, so this single countDown releases all blocked callers and lets
        // later ones pass at once.
        startGuard.countDown();
    }

    /**
     * True as soon as init has begun, until a failed start clears it.
     */
    public boolean isInitialized() {
        // Not synchronized, so it can run while init is still starting and already report true.
        return startupEnvironment != null;
    }

    /**
     * Test variant that starts a given local binary; unlike the public init it does not clear
     * startupEnvironment on failure, so a second attempt fails checkState.
     */
    @VisibleForTesting
    synchronized void init(Path localBinary, File certFile, File keystoreFile, String keystorePassword) {
        Preconditions.checkState(startupEnvironment == null);
        startupEnvironment = new LocalSemanticServiceGrpcStartup(localBinary);
        startupEnvironment.enableSsl(certFile, keystoreFile, keystorePassword);
        boolean success = startupEnvironment.initialize();
        if (!success) {
            throw new RuntimeException("Unable to start the local Grpc service");
        }
        startGuard.countDown();
    }


    /**
     * Blocks until a successful init, so a call before init waits until one completes; a false
     * result from the startup shutdown becomes a RuntimeException.
     */
    public void shutdown() {
        waitForInit();
        if (startupEnvironment != null) {
            boolean success = startupEnvironment.shutdown();
            if (!success) {
                throw new RuntimeException("Unable to shutdown the local Grpc service");
            }
        }
    }

    @Override
    public InsertFieldConceptResponse insertFieldConcept(InsertFieldConceptRequest insertFieldConceptRequest) {
        waitForInit();
        // The value concepts are upserted under the URI the server returns for the new field
        // concept, so the insert call has to complete first.
        FieldConceptServiceGrpc.FieldConceptServiceFutureStub fieldConceptService = startupEnvironment.getFieldConceptService();

        // Insert field concept
        FieldConceptServiceOuterClass.InsertFieldConceptResponse fieldConceptResponse = LocalSemanticServiceGrpcUtils.callGrpcMethod(
                InsertFieldConceptModel.toGrpcInsertFieldConceptRequest(insertFieldConceptRequest),
                fieldConceptService::insertFieldConcept
        );

        // Insert the value concepts in the payload
        upsertValueConcepts(fieldConceptResponse.getFieldConcept().getUri(), insertFieldConceptRequest.fieldConcept.valueSource.valueConcepts);

        // Only the field concept response is converted; the upsert replies are not part of the
        // result.
        return InsertFieldConceptModel.toApiInsertFieldConceptResponse(fieldConceptResponse);
    }

    @Override
    public ListFieldConceptsResponse listFieldConcepts(ListFieldConceptsRequest listFieldConceptsRequest) {
        waitForInit();
        FieldConceptServiceGrpc.FieldConceptServiceFutureStub service = startupEnvironment.getFieldConceptService();
        List<FieldConceptServiceOuterClass.ListFieldConceptsResponse> responseList = new ArrayList<>();

        String token = null;
        // remainSize starts at responseSize, or Long.MAX_VALUE when none is given, and each page
        // subtracts its count: responseSize 250 with pages of 100, 100 and 50 leaves 150, 50, 0
        // and stops. At least one call is always made, and a null or empty next-page token also
        // ends the loop.
        Long remainSize = listFieldConceptsRequest.responseSize != null ? (long) listFieldConceptsRequest.responseSize : Long.MAX_VALUE;
        do {
            // Each page request is built from the remaining size and the token of the previous
            // page, which is null on the first.
            FieldConceptServiceOuterClass.ListFieldConceptsResponse response = LocalSemanticServiceGrpcUtils.callGrpcMethod(
                    ListFieldConceptsModel.toGrpcListFieldConceptsRequest(listFieldConceptsRequest, remainSize, token),
                    service::listFieldConcepts
            );
            token = response.getNextPageToken();
            // Every page is kept, including the last, and all of them are merged by
            // toApiListFieldConceptsResponse.
            responseList.add(response);
            remainSize -= response.getFieldConceptsCount();
        } while (token != null && !token.isEmpty() && remainSize > 0);

        return ListFieldConceptsModel.toApiListFieldConceptsResponse(responseList);
    }

    /**
     * Unlike insert, the value concepts are upserted under the URI already in the request, after
     * the update call returns.
     */
    public UpdateFieldConceptResponse updateFieldConcept(UpdateFieldConceptRequest updateFieldConceptRequest) {
        waitForInit();
        FieldConceptServiceGrpc.FieldConceptServiceFutureStub service = startupEnvironment.getFieldConceptService();
        FieldConceptServiceOuterClass.UpdateFieldConceptResponse response = LocalSemanticServiceGrpcUtils.callGrpcMethod(
                UpdateFieldConceptModel.toGrpcUpdateFieldConceptRequest(updateFieldConceptRequest),
                service::updateFieldConcept
        );

        upsertValueConcepts(updateFieldConceptRequest.fieldConcept.uri, updateFieldConceptRequest.fieldConcept.valueSource.valueConcepts);

        return UpdateFieldConceptModel.toApiUpdateFieldConceptResponse(response);
    }

    public DeleteResponse deleteFieldConcept(DeleteFieldConceptRequest deleteFieldConceptRequest) {
        waitForInit();
        FieldConceptServiceGrpc.FieldConceptServiceFutureStub service = startupEnvironment.getFieldConceptService();
        // Only the field concept call is made here; no value-concept call follows.
        SemanticsService.DeleteResponse response = LocalSemanticServiceGrpcUtils.callGrpcMethod(
                DeleteFieldConceptModel.toGrpcDeleteFieldConceptRequest(deleteFieldConceptRequest),
                service::deleteFieldConcept
        );
        return DeleteFieldConceptModel.toApiDeleteFieldConceptResponse(response);
    }

    @Override
    public MatchFieldResponse matchField(MatchFieldRequest matchFieldRequest) {
        waitForInit();
        // Match-field goes out as a single request, unlike matchValues.
        MatchServiceGrpc.MatchServiceFutureStub service = startupEnvironment.getMatchService();
        MatchServiceOuterClass.MatchFieldResponse response = LocalSemanticServiceGrpcUtils.callGrpcMethod(
                MatchFieldModel.toGrpcMatchFieldRequest(matchFieldRequest),
                service::matchField
        );
        return MatchFieldModel.toApiMatchFieldResponse(response);
    }

    @Override
    public MatchValuesResponse matchValues(MatchValuesRequest matchValuesRequest) {
        waitForInit();
        MatchServiceGrpc.MatchServiceFutureStub service = startupEnvironment.getMatchService();

        // send each gRPC request in parallel and merge the responses back
        List<MatchServiceOuterClass.MatchValuesRequest> requestList = MatchValuesModel.toGrpcMatchValuesRequestList(matchValuesRequest);
        // The model may turn one contract request into several gRPC requests. Collectors.toMap
        // keys each reply by its request, so the merge gets no order guarantee, and two equal
        // requests would make toMap throw IllegalStateException.
        Map<MatchServiceOuterClass.MatchValuesRequest, MatchServiceOuterClass.MatchValuesResponse> responseList = requestList.parallelStream().collect(
                Collectors.toMap(
                        request -> request,
                        request -> LocalSemanticServiceGrpcUtils.callGrpcMethod(
                                request,
                                service::matchValues
                        )
                )
        );

        // toApiMatchValuesResponse combines the keyed replies into one contract response.
        return MatchValuesModel.toApiMatchValuesResponse(responseList);
    }

    @Override
    public ListValueConceptsResponse listValueConcepts(ListValueConceptsRequest listValueConceptsRequest) {
        waitForInit();
        ValueConceptServiceGrpc.ValueConceptServiceFutureStub service = startupEnvironment.getValueConceptService();
        List<ValueConceptServiceOuterClass.ListValueConceptsResponse> responseList = new ArrayList<>();

        String token = null;
        // Same paging rule as listFieldConcepts: stop on a missing or empty token, or once
        // responseSize items, when given, have arrived.
        Long remainSize = listValueConceptsRequest.responseSize != null ? (long) listValueConceptsRequest.responseSize : Long.MAX_VALUE;
        do {
            ValueConceptServiceOuterClass.ListValueConceptsResponse response = LocalSemanticServiceGrpcUtils.callGrpcMethod(
                    ListValueConceptsModel.toGrpcListValueConceptsRequest(listValueConceptsRequest, remainSize, token),
                    service::listValueConcepts
            );
            token = response.getNextPageToken();
            responseList.add(response);
            remainSize -= response.getValueConceptsCount();
        } while (token != null && !token.isEmpty() && remainSize > 0);

        return ListValueConceptsModel.toApiListValueConceptsResponse(responseList);
    }

    @Override
    public CountValueConceptsResponse countValueConcepts(CountValueConceptsRequest countValueConceptsRequest) {
        waitForInit();
        ValueConceptServiceGrpc.ValueConceptServiceFutureStub service = startupEnvironment.getValueConceptService();
        // A single call with no paging.
        ValueConceptServiceOuterClass.CountValueConceptsResponse response = LocalSemanticServiceGrpcUtils.callGrpcMethod(
                CountValueConceptsModel.toGrpcListValueConceptsRequest(countValueConceptsRequest),
                service::countValueConcepts
        );
        return CountValueConceptsModel.toApiListValueConceptsResponse(response);
    }


    /**
     * Called only after insertFieldConcept or updateFieldConcept have passed waitForInit, so it
     * does not wait itself.
     */
    private void upsertValueConcepts(String uri, List<ValueConcept> valueConcepts) {
        // The model splits the value concepts into several upsert requests, which forEach runs on
        // a parallel stream; it returns once all finish, and an exception thrown by any call
        // propagates to the caller.
        ValueConceptServiceGrpc.ValueConceptServiceFutureStub valueConceptService = startupEnvironment.getValueConceptService();

        // Insert the value concepts in the payload
        UpsertValueConceptsModel.toGrpcUpsertValueConceptsRequestList(uri, valueConcepts).parallelStream().forEach(
                request -> {
                    ValueConceptServiceOuterClass.UpsertValueConceptsResponse response = LocalSemanticServiceGrpcUtils.callGrpcMethod(
                            request,
                            valueConceptService::upsertValueConcepts
                    );
                }
        );
    }


}
