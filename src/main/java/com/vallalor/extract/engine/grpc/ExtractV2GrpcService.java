/*
 * Exposes the version 2 extract gRPC API, translating each protobuf request into calls on
 * ExtractService and converting results back with EntityConverterUtils. Most handlers follow the
 * same path. They resolve the calling User from the actor attached to the request, resolve the
 * target extractable object through SiteService, and read the optional caller string. They then
 * invoke the service, send one response and complete. Create, full refresh and incremental refresh
 * share issueExtractRequest through the ExtractOperation interface. Failures, whether synchronous
 * or from the asynchronous getExtractInfo future, go to GrpcServiceExceptionHandler, and site
 * rekeying runs on the injected thread pool.
 */
package com.vallalor.extract.engine.grpc;

import com.google.common.base.Strings;
import com.google.protobuf.Empty;
import com.google.protobuf.Message;
import com.vallalor.extract.engine.ExtractService;
import com.vallalor.extract.engine.encrypt.EncryptAtRestChecker;
import com.vallalor.extract.engine.model.TransactionLevel;
import com.vallalor.extract.engine.site.SiteService;
import com.vallalor.extract.engine.user.UserService;
import com.vallalor.extract.engine.util.EntityConverterUtils;
import com.vallalor.extract.entity.Command;
import com.vallalor.extract.entity.CommandStatus;
import com.vallalor.extract.entity.ExtractableResourceObject;
import com.vallalor.extract.entity.ExtractableResourceType;
import com.vallalor.extract.entity.Site;
import com.vallalor.extract.entity.User;
import com.vallalor.extract.exceptions.ExtractableResourceObjectNotFoundException;
import com.vallalor.extract.exceptions.MissingActorException;
import com.vallalor.extract.extractservice.v2.ExtractServiceGrpc.ExtractServiceImplBase;
import com.vallalor.extract.extractservice.v2.ExtractServiceProtobuf;
import com.vallalor.extract.extractservice.v2.ExtractServiceProtobuf.CancelAllExtractCommandsRequest;
import com.vallalor.extract.extractservice.v2.ExtractServiceProtobuf.CancelAllExtractCommandsResponse;
import com.vallalor.extract.extractservice.v2.ExtractServiceProtobuf.CancelExtractCommandRequest;
import com.vallalor.extract.extractservice.v2.ExtractServiceProtobuf.CancelExtractCommandResponse;
import com.vallalor.extract.extractservice.v2.ExtractServiceProtobuf.DeleteExtractByExtractIdRequest;
import com.vallalor.extract.extractservice.v2.ExtractServiceProtobuf.DeleteExtractRequest;
import com.vallalor.extract.extractservice.v2.ExtractServiceProtobuf.ExtractCommand;
import com.vallalor.extract.extractservice.v2.ExtractServiceProtobuf.ExtractOperationRequest;
import com.vallalor.extract.extractservice.v2.ExtractServiceProtobuf.ExtractOperationResponse;
import com.vallalor.extract.extractservice.v2.ExtractServiceProtobuf.GetExtractCommandStatusRequest;
import com.vallalor.extract.extractservice.v2.ExtractServiceProtobuf.GetExtractCommandStatusResponse;
import com.vallalor.extract.extractservice.v2.ExtractServiceProtobuf.GetExtractCommandsRequest;
import com.vallalor.extract.extractservice.v2.ExtractServiceProtobuf.GetExtractCommandsResponse;
import com.vallalor.extract.extractservice.v2.ExtractServiceProtobuf.GetExtractInfoRequest;
import com.vallalor.extract.extractservice.v2.ExtractServiceProtobuf.GetExtractInfoResponse;
import com.vallalor.extract.extractservice.v2.ExtractServiceProtobuf.RekeyExtractsRequest;
import com.vallalor.grpc.context.v1.ActorV1Context;
import com.vallalor.grpc.context.v1.ProtobufActor;

import io.grpc.Status;
import io.grpc.stub.StreamObserver;

import java.util.List;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.stream.Collectors;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class ExtractV2GrpcService extends ExtractServiceImplBase {
    private static final Logger LOGGER = LoggerFactory.getLogger(ExtractV2GrpcService.class);

    private final ExtractService extractService;
    private final SiteService siteService;
    private final UserService userService;
    private final EntityConverterUtils converter;
    private final GrpcServiceExceptionHandler exceptionHandler;
    /**
     * Runs site rekey jobs so that rekeyExtracts can answer before the work completes.
     */
    private final ExecutorService threadPool;
    private final EncryptAtRestChecker encryptAtRestChecker;

    @Autowired
    public ExtractV2GrpcService(ExtractService extractService, SiteService siteService,
            UserService userService, EntityConverterUtils converter,
            GrpcServiceExceptionHandler exceptionHandler, ExecutorService threadPool,
            EncryptAtRestChecker encryptAtRestChecker) {
        this.extractService = extractService;
        this.siteService = siteService;
        this.userService = userService;
        this.converter = converter;
        this.exceptionHandler = exceptionHandler;
        this.threadPool = threadPool;
        this.encryptAtRestChecker = encryptAtRestChecker;
    }

    @Override
    public void createExtract(ExtractOperationRequest request,
            StreamObserver<ExtractOperationResponse> responseObserver) {
        // extractService::createExtract must match ExtractOperation's parameter order (object,
        // starting items, transaction level, user, caller); the string is the label used when
        // errors are reported.
        issueExtractRequest(request, responseObserver, "Create Extract", extractService::createExtract);
    }

    @Override
    public void fullRefreshExtract(ExtractOperationRequest request,
            StreamObserver<ExtractOperationResponse> responseObserver) {
        issueExtractRequest(request, responseObserver, "Full Refresh Extract",
                extractService::fullRefreshExtract);
    }

    @Override
    public void incrementalRefreshExtract(ExtractOperationRequest request,
            StreamObserver<ExtractOperationResponse> responseObserver) {
        issueExtractRequest(request, responseObserver, "Incremental Refresh Extract",
                extractService::incrementalRefreshExtract);
    }

    @Override
    public void getExtractCommands(GetExtractCommandsRequest request,
            StreamObserver<GetExtractCommandsResponse> responseObserver) {
        try {
            User user = retrieveUserFromRequest(request);
            ExtractableResourceObject object = getExtractableResourceObject(request.getObject());
            // Caller is an optional wrapped field; when it is absent, null is passed to the
            // service instead of an empty string.
            String caller = request.hasCaller() ? request.getCaller().getValue() : null;

            // Each Command in the returned history is converted one to one into an ExtractCommand,
            // keeping the service's order.
            List<Command> cmds = extractService.getExtractCommandHistory(object, user, caller);
            List<ExtractCommand> commands = cmds.stream().map(converter::convert)
                    .collect(Collectors.toList());
            GetExtractCommandsResponse response =
                    GetExtractCommandsResponse.newBuilder().addAllCommands(commands).build();
            responseObserver.onNext(response);
            responseObserver.onCompleted();
        } catch (final Throwable exp) {
            handleException("GetExtractCommandsHistory", exp, responseObserver);
        }
    }

    @Override
    public void cancelAllExtractCommands(CancelAllExtractCommandsRequest request,
            StreamObserver<CancelAllExtractCommandsResponse> responseObserver) {
        // Delegates to the generated base class, which in grpc-java answers the call with status
        // UNIMPLEMENTED.
        super.cancelAllExtractCommands(request, responseObserver);
    }

    @Override
    public void cancelExtractCommand(CancelExtractCommandRequest request,
            StreamObserver<CancelExtractCommandResponse> responseObserver) {
        try {
            User user = retrieveUserFromRequest(request);
            // A command id that is not a valid UUID makes UUID.fromString throw
            // IllegalArgumentException, which the handler reports as INTERNAL because it is
            // neither an ExtractException nor a status exception.
            UUID commandId = UUID.fromString(request.getCommandId());
            String reason = request.getCancellationReason();
            String caller = request.hasCaller() ? request.getCaller().getValue() : null;

            Command command = extractService.cancelExtractCommand(commandId, reason, user, caller);
            CancelExtractCommandResponse response = CancelExtractCommandResponse.newBuilder()
                    .setCommand(converter.convert(command)).build();
            responseObserver.onNext(response);
            responseObserver.onCompleted();
        } catch (final Throwable exp) {
            handleException("CancelExtractCommand", exp, responseObserver);
        }
    }

    @Override
    public void getExtractCommandStatus(GetExtractCommandStatusRequest request,
            StreamObserver<GetExtractCommandStatusResponse> responseObserver) {
        try {
            // As in the other handlers, the user is resolved before the command id is parsed, so a
            // missing actor is reported even when the id is also malformed.
            User user = retrieveUserFromRequest(request);
            UUID commandId = UUID.fromString(request.getCommandId());
            String caller = request.hasCaller() ? request.getCaller().getValue() : null;

            CommandStatus cmdStatus =
                    extractService.getCurrentExtractCommandStatus(commandId, user, caller);
            GetExtractCommandStatusResponse response = GetExtractCommandStatusResponse.newBuilder()
                    .setCommandStatus(converter.convert(cmdStatus)).build();
            responseObserver.onNext(response);
            responseObserver.onCompleted();
        } catch (final Throwable exp) {
            handleException("GetExtractCommandStatus", exp, responseObserver);
        }
    }

    @Override
    public void getExtractInfo(GetExtractInfoRequest request,
            StreamObserver<GetExtractInfoResponse> responseObserver) {
        try {
            User user = retrieveUserFromRequest(request);
            ExtractableResourceObject object = getExtractableResourceObject(request.getObject());
            String caller = request.hasCaller() ? request.getCaller().getValue() : null;

            // getExtractInfo returns a future, so the response is sent from whichever thread
            // completes it, after this method has returned; the outer catch only covers failures
            // before the future is obtained.
            extractService.getExtractInfo(object, user, caller).thenAccept(connection -> {
                if (connection != null) {
                    GetExtractInfoResponse response = GetExtractInfoResponse.newBuilder()
                            .setConnection(converter.convertToESClient(connection)).build();
                    responseObserver.onNext(response);
                    responseObserver.onCompleted();
                } else {
                    // A null connection from the service means there is no extract info; it is
                    // mapped to NOT_FOUND directly and does not pass through the exception
                    // handler.
                    responseObserver.onError(Status.NOT_FOUND
                            .withDescription("Extract info not found.").asException());
                }
            }).exceptionally(exp -> {
                // Exceptions from the future arrive wrapped in CompletionException, and the
                // handler unwraps one level before choosing the status.
                handleException("GetExtractInfo", exp, responseObserver);
                return null;
            });
        } catch (final Throwable exp) {
            handleException("GetExtractInfo", exp, responseObserver);
        }
    }

    @Override
    public void deleteExtract(DeleteExtractRequest request,
            StreamObserver<ExtractOperationResponse> responseObserver) {
        try {
            User user = retrieveUserFromRequest(request);
            ExtractableResourceObject object = getExtractableResourceObject(request.getObject());
            String caller = request.hasCaller() ? request.getCaller().getValue() : null;

            // The Command describing the delete is sent back in an ExtractOperationResponse, the
            // same response type used by create and refresh.
            final Command command = extractService.deleteExtract(object, user, caller);
            final ExtractOperationResponse response = ExtractOperationResponse.newBuilder()
                    .setCommand(converter.convert(command)).build();
            responseObserver.onNext(response);
            responseObserver.onCompleted();
        } catch (final Throwable exp) {
            handleException("DeleteExtract", exp, responseObserver);
        }
    }

    @Override
    public void deleteExtractByExtractId(DeleteExtractByExtractIdRequest request,
            StreamObserver<ExtractOperationResponse> responseObserver) {
        try {
            User user = retrieveUserFromRequest(request);
            ExtractableResourceObject object = getExtractableResourceObject(request.getObject());
            // The extract id is parsed after the object is resolved, so a request with both a bad
            // object and a bad extract id reports the object problem.
            UUID extractId = UUID.fromString(request.getExtractId());
            String caller = request.hasCaller() ? request.getCaller().getValue() : null;

            final Command command =
                    extractService.deleteExtractByExtractId(object, extractId, user, caller);
            final ExtractOperationResponse response = ExtractOperationResponse.newBuilder()
                    .setCommand(converter.convert(command)).build();
            responseObserver.onNext(response);
            responseObserver.onCompleted();
        } catch (final Throwable exp) {
            handleException("DeleteExtractByExtractId", exp, responseObserver);
        }
    }

    @Override
    public void rekeyExtracts(RekeyExtractsRequest request,
            StreamObserver<Empty> responseObserver) {
        try {
            // When encryption at rest is disabled, the call still succeeds with an empty response
            // and nothing is rekeyed.
            if (encryptAtRestChecker.isEncryptAtRestEnabled()) {
                User user = retrieveUserFromRequest(request);
                // The site comes from the request, not from the actor; the check below compares it
                // with the user's own site.
                UUID siteLuid = UUID.fromString(request.getSiteLuid());
                Site site = siteService.lookupSiteByLuid(siteLuid);

                // The user must belong to the requested site
                if (!user.getSite().equals(site)) {
                    responseObserver.onError(Status.PERMISSION_DENIED
                            .withDescription("User do not belong to this site.").asException());
                    return;
                }

                String caller = request.hasCaller() ? request.getCaller().getValue() : null;
                // The background job of rekey an entire site must not block current thread
                threadPool.submit(() -> {
                    extractService.rekeySite(site, user, caller);
                });
            }
            // Reached both after the job is submitted and when encryption at rest is off, so the
            // empty response only acknowledges the request.
            responseObserver.onNext(Empty.getDefaultInstance());
            responseObserver.onCompleted();
        } catch (final Throwable exp) {
            handleException("RekeyExtracts", exp, responseObserver);
        }
    }

    @FunctionalInterface
    interface ExtractOperation {
        Command apply(ExtractableResourceObject object, List<String> startingItems,
                TransactionLevel transactionLevel, User user, String caller);
    }

    private void issueExtractRequest(ExtractOperationRequest request,
            StreamObserver<ExtractOperationResponse> responseObserver, String operationName,
            ExtractOperation operation) {
        try {
            User user = retrieveUserFromRequest(request);
            ExtractableResourceObject object = getExtractableResourceObject(request.getObject());
            String caller = request.hasCaller() ? request.getCaller().getValue() : null;
            // A protobuf repeated field returns an empty list, never null, when the client sends
            // no starting items.
            List<String> startingItems = request.getStartingItemsList();
            TransactionLevel transactionLevel = converter.convert(request.getTransactionLevel());

            Command command = operation.apply(object, startingItems, transactionLevel, user, caller);
            final ExtractOperationResponse response = ExtractOperationResponse.newBuilder()
                    .setCommand(converter.convert(command)).build();
            responseObserver.onNext(response);
            responseObserver.onCompleted();
        } catch (final Throwable exp) {
            // operationName lets each of the three public entry points report errors under its own
            // label.
            handleException(operationName, exp, responseObserver);
        }
    }

    private ExtractableResourceType convertExtractableResourceType(
            com.vallalor.extract.extractservice.v2.ExtractServiceProtobuf.ExtractableResourceType type) {
        // Only PUBLISHED_CONNECTION is recognised; any other value, including UNRECOGNIZED, throws
        // IllegalArgumentException and ends as an INTERNAL status.
        if (type == ExtractServiceProtobuf.ExtractableResourceType.PUBLISHED_CONNECTION) {
            return ExtractableResourceType.PUBLISHED_CONNECTION;
        }

        throw new IllegalArgumentException("Unrecognized type " + type);
    }

    private ExtractableResourceObject getExtractableResourceObject(
            ExtractServiceProtobuf.ExtractableResourceObject object) {
        // The checks run in order: a null object is reported first, then an empty site LUID, then
        // an empty object id. For example, a request with both the LUID and the object id empty is
        // reported as "extractable_resource_site_luid". The raw object id, possibly empty, is what
        // goes into the exception.
        if (object == null || object.getSiteLuid().isEmpty() || object.getObjectId().isEmpty()) {
            throw new ExtractableResourceObjectNotFoundException(
                    object == null ? null : object.getObjectId(),
                    object == null ? "extractable_resource_object"
                            : object.getSiteLuid().isEmpty() ? "extractable_resource_site_luid"
                                    : "extractable_resource_object_luid");
        }

        // The site LUID must parse as a UUID, and the site lookup runs before the type is
        // converted, so an unsupported type is only detected after the lookup returns.
        Site site = siteService.lookupSiteByLuid(UUID.fromString(object.getSiteLuid()));
        return new ExtractableResourceObject(site, convertExtractableResourceType(object.getType()),
                object.getObjectId());
    }


    private User retrieveUserFromRequest(Message request) {
        // The actor comes from ActorV1Context; when there is none, the request is rejected with
        // MissingActorException before any lookup.
        ProtobufActor actor = ActorV1Context.get(request);

        if (actor == null) {
            LOGGER.info("Unable to complete request because no Actor was included in the grpc headers");
            throw new MissingActorException();
        }

        Site site;
        // A site LUID takes precedence over the numeric site id; for example, an actor with both
        // set is resolved by LUID and the id is ignored.
        if (!Strings.isNullOrEmpty(actor.getSiteLuid())) {
            site = siteService.lookupSiteByLuid(UUID.fromString(actor.getSiteLuid()));
        } else {
            site = siteService.lookupSiteById(actor.getSiteId());
        }

        // The user is looked up inside the resolved site, again preferring the LUID over the
        // numeric user id.
        if (!Strings.isNullOrEmpty(actor.getUserLuid())) {
            return userService.lookupUserByLuid(site, UUID.fromString(actor.getUserLuid()));
        }
        return userService.lookupUserById(site, actor.getUserId());
    }

    private <V> void handleException(String operation, Throwable exp,
            StreamObserver<V> responseObserver) {
        // Routes every handler and async callback in this class through the one shared exception
        // handler.
        exceptionHandler.handleException(operation, exp, responseObserver);
    }
}
