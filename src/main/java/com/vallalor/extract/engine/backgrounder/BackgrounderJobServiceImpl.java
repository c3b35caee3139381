/*
 * Sends eligible commands to the backgrounder over gRPC as ad hoc jobs. A command is skipped if
 * its caller matches the configured backgrounder caller name, ignoring case, or if its operation
 * is not create, full refresh or incremental refresh. Both kinds of skip return a future already
 * completed with null. Otherwise the command's luid, object (type, site luid, object id),
 * operation, transaction level and any starting items are copied into an AddAdHocJobRequest. That
 * request is sent through GrpcUtils.callGrpcAsync together with the command owner, and the
 * response's job id is returned. If the call fails, the future completes with null rather than
 * exceptionally.
 */
package com.vallalor.extract.engine.backgrounder;

import com.google.common.collect.Sets;
import com.vallalor.extract.engine.grpc.client.IExtractServiceBackgrounderService;
import com.vallalor.extract.engine.model.TransactionLevel;
import com.vallalor.extract.entity.Command;
import com.vallalor.extract.entity.ExtractableResourceType;
import com.vallalor.extract.entity.Operation;
import com.vallalor.extract.extractservice.backgrounder.v1.ExtractServiceBackgrounderProtobuf;
import com.vallalor.extract.util.GrpcUtils;

import java.util.Set;
import java.util.concurrent.CompletableFuture;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Service;

@Service
class BackgrounderJobServiceImpl  implements BackgrounderJobService {
    private static final Logger LOGGER = LoggerFactory.getLogger(BackgrounderJobServiceImpl.class);

    private final IExtractServiceBackgrounderService extractServiceBackgrounderService;

    /**
     * Caller name configured for the backgrounder itself; a command whose caller equals it,
     * ignoring case, is never sent back as an ad hoc job.
     */
    private final String backgrounderCaller;

    /**
     * Only these three operations are forwarded; any other operation makes addAdhocBackgrounderJob
     * complete with null.
     */
    private final Set<Operation> validOperations;

    @Autowired
    BackgrounderJobServiceImpl(IExtractServiceBackgrounderService extractServiceBackgrounderService,
                                       @Value("${extractservice.caller.backgrounder}") String backgrounderCaller) {
        this.extractServiceBackgrounderService = extractServiceBackgrounderService;
        this.backgrounderCaller = backgrounderCaller;

        validOperations = Sets.immutableEnumSet(
                Operation.CREATE,
                Operation.FULL_REFRESH,
                Operation.INCREMENTAL_REFRESH);
    }

    @Override
    public CompletableFuture<String> addAdhocBackgrounderJob(Command command) {
        // Check if command is issued by backgrounder
        if (backgrounderCaller.equalsIgnoreCase(command.getCaller())) {
            LOGGER.debug("Command was issued by backgrounder, will not add adhoc backgrounder job.");
            // A null job id means no job was added, so callers must handle null as a normal
            // result.
            return CompletableFuture.completedFuture(null);
        }
        // Check if request operation is valid
        if (!validOperations.contains(command.getOperation())) {
            LOGGER.debug("Operation {} should not add adhoc backgrounder job.", command.getOperation());
            return CompletableFuture.completedFuture(null);
        }

        LOGGER.info("Adding command {} as adhoc job to backgrounder.", command);

        ExtractServiceBackgrounderProtobuf.AddAdHocJobRequest.Builder requestBuilder = ExtractServiceBackgrounderProtobuf.AddAdHocJobRequest.newBuilder();
        // The command luid, object, site and site luid are dereferenced here, so any of them being
        // null throws at once, before the future is created.
        requestBuilder.setCommandId(command.getLuid().toString());
        requestBuilder.setObject(ExtractServiceBackgrounderProtobuf.ExtractableResourceObject.newBuilder()
                .setType(convert(command.getObject().getType()))
                .setSiteLuid(command.getObject().getSite().getLuid().toString())
                .setObjectId(command.getObject().getId()).build());
        requestBuilder.setOperation(convert(command.getOperation()));
        requestBuilder.setTransactionLevel(convert(command.getTransactionLevel()));
        // Starting items are optional; a null list adds none and an empty one adds none.
        if (command.getStartingItems() != null) {
            command.getStartingItems().forEach(requestBuilder::addStartingItems);
        }

        // requestBuilder.build() runs inside the supplier given to GrpcUtils.callGrpcAsync, and
        // only the job id is taken from the response.
        return GrpcUtils.callGrpcAsync(() -> extractServiceBackgrounderService.addAdHocJob(requestBuilder.build()), command.getOwner())
                .thenApply(ExtractServiceBackgrounderProtobuf.AddAdHocJobResponse::getJobId)
                .handle((jobId, exp) -> {
                    // Any exception from the call or from reading the job id ends up here. It is
                    // logged at warn level, with the stack trace only at debug level, and then
                    // swallowed so the future completes with null.
                    if (exp != null) {
                        LOGGER.warn("Error happened when adding adhoc job to backgrounder. Ignore it.");
                        LOGGER.debug("Exception stack", exp);
                        return null;
                    } else {
                        LOGGER.info("Command {} been added as adhoc job to backgrounder. Job id: {}", command, jobId);
                        return jobId;
                    }
                });
    }

    /**
     * Maps by numeric value, so Operation and ExtractOperation must use the same numbering.
     * Protobuf forNumber returns null for an unknown number, and setting null on a protobuf
     * builder throws NullPointerException.
     */
    ExtractServiceBackgrounderProtobuf.ExtractOperation convert(Operation operation) {
        return ExtractServiceBackgrounderProtobuf.ExtractOperation.forNumber(operation.getValue());
    }

    /**
     * Same numeric mapping for the resource type; a value with no protobuf counterpart yields null
     * and fails when set on the builder.
     */
    ExtractServiceBackgrounderProtobuf.ExtractableResourceType convert(ExtractableResourceType type) {
        return ExtractServiceBackgrounderProtobuf.ExtractableResourceType.forNumber(type.getValue());
    }

    /**
     * Same numeric mapping for the transaction level, with the same null result for an unmatched
     * value.
     */
    ExtractServiceBackgrounderProtobuf.TransactionalLevel convert(TransactionLevel transactionLevel) {
        return ExtractServiceBackgrounderProtobuf.TransactionalLevel.forNumber(transactionLevel.getValue());
    }
}
