/*
 * Reports extract status for one in-flight revision of a published connection. doExecute loads the
 * revision and its extract properties from the store, then fetches the pending extract command's
 * status from the extract service. From these it derives one overall queryability state, and from
 * that state it derives progress stats, error details and one state per table. The invalid-table
 * LUID set feeds both the stats and the per-table states. The response is stored for doGetResult,
 * and prototype scope keeps that field per instance.
 */
package com.vallalor.publishedconnection.controllers.extract.commands;

import static org.apache.commons.lang3.StringUtils.isEmpty;
import static org.apache.commons.lang3.StringUtils.isNotBlank;

import com.vallalor.datacomposition.controller.command.CommandBase;
import com.vallalor.extract.extractservice.v2.ExtractServiceProtobuf;
import com.vallalor.extract.extractservice.v2.ExtractServiceProtobuf.ExtractCommandStatus;
import com.vallalor.extract.extractservice.v2.ExtractServiceProtobuf.GetExtractCommandStatusRequest;
import com.vallalor.publishedconnection.clients.extract.ExtractServiceV2GrpcService;
import com.vallalor.publishedconnection.clients.persistence.PublishedConnectionStore;
import com.vallalor.publishedconnection.errorhandling.ClientRequestedResourceNotFoundException;
import com.vallalor.publishedconnection.model.ExtractProperties;
import com.vallalor.publishedconnection.model.PublishedConnection;
import com.vallalor.publishedconnection.v1.ExtractQueryabilityStateProtobuf.ExtractQueryabilityState;
import com.vallalor.publishedconnection.v1.PublishedConnectionServiceProtobuf.ExtractCreationProgressStats;
import com.vallalor.publishedconnection.v1.PublishedConnectionServiceProtobuf.GetPublishedConnectionInflightRevisionExtractStatusResponse;
import com.vallalor.publishedconnection.v1.PublishedConnectionServiceProtobuf.TableExtractQueryabilityState;

import java.time.Instant;
import java.util.HashSet;
import java.util.Optional;
import java.util.Set;
import java.util.UUID;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Component;

@Component
@Scope("prototype")
public class GetPConnInflightRevisionExtractStatusCommand extends
        CommandBase<GetPConnInflightRevisionExtractStatusCommandParams, GetPublishedConnectionInflightRevisionExtractStatusResponse> {

    private final Logger logger = LoggerFactory.getLogger(getClass());

    private final PublishedConnectionStore pconnStore;

    private final ExtractServiceV2GrpcService grpcService;

    private GetPublishedConnectionInflightRevisionExtractStatusResponse result;

    @Autowired
    public GetPConnInflightRevisionExtractStatusCommand(PublishedConnectionStore pconnStore,
            ExtractServiceV2GrpcService grpcService) {
        this.pconnStore = pconnStore;
        this.grpcService = grpcService;
    }

    @Override
    protected void doExecute(GetPConnInflightRevisionExtractStatusCommandParams params) {
        logger.info("Starting to execute command: {}", params);
        UUID pconnLuid = UUID.fromString(params.getProtobufRequest().getPconnLuid());
        UUID revLuid = UUID.fromString(params.getProtobufRequest().getRevisionLuid());
        UUID siteLuid = params.getActorRequestContext().getSiteLuid();
        PublishedConnection pconn = pconnStore.findPconnRevisionForUser(pconnLuid, revLuid, siteLuid);

        ExtractProperties extractProperties = pconnStore.getExtractProperties(pconnLuid, revLuid, siteLuid);
        // Copied into a HashSet so each per-table contains check is a set lookup.
        Set<String> invalidExtractTableLuids = new HashSet<>(extractProperties.getInvalidExtractTableLuids());

        // Empty when there is no pending command id or the service reports it as not found; this
        // decides which branch the overall state takes.
        Optional<ExtractServiceProtobuf.ExtractCommandStatus> extractCommandStatus = getExtractCommandStatus(
                extractProperties.getExtractPendingCommandId());

        logger.info("Extract status for extract command {}: {}", extractProperties.getExtractPendingCommandId(),
                extractCommandStatus);

        ExtractQueryabilityState pconnState = getPConnExtractQueryabilityState(extractCommandStatus, extractProperties);

        GetPublishedConnectionInflightRevisionExtractStatusResponse.Builder resultBuilder =
                GetPublishedConnectionInflightRevisionExtractStatusResponse.newBuilder()
                        .setPconnState(pconnState);

        // A null table list counts as zero tables for the stats fallback total.
        Optional<ExtractCreationProgressStats> statsOpt =
                buildExtractCreationProgressStats(pconnState, extractCommandStatus,
                        invalidExtractTableLuids, pconn.getTables() != null ? pconn.getTables().size() : 0);
        statsOpt.ifPresent(resultBuilder::setStats);

        setErrorMessageIfPresent(extractCommandStatus, pconnState, resultBuilder);

        // A null table list yields no table states, while each listed table gets exactly one
        // entry.
        if (pconn.getTables() != null) {
            pconn.getTables().forEach(t -> {
                TableExtractQueryabilityState.Builder tableBuilder = TableExtractQueryabilityState.newBuilder();
                tableBuilder.setLuid(t.getLuid().toString());
                tableBuilder.setExtractQueryabilityState(
                        getPConnTableExtractQueryabilityState(pconnState, invalidExtractTableLuids, t.getLuid().toString()));
                resultBuilder.addTableStates(tableBuilder.build());
            });
        }

        result = resultBuilder.build();
        logger.info("Completed command. Result: {}", result);
    }

    private void setErrorMessageIfPresent(Optional<ExtractServiceProtobuf.ExtractCommandStatus> extractCommandStatus,
            ExtractQueryabilityState pconnState,
            GetPublishedConnectionInflightRevisionExtractStatusResponse.Builder resultBuilder) {
        // Error details are set only when the overall state is FAILED and the command status
        // includes a command that has a message; otherwise the field stays unset.
        if (pconnState == ExtractQueryabilityState.FAILED && extractCommandStatus.isPresent()
                && extractCommandStatus.get().hasCommand() && extractCommandStatus.get().getCommand().hasMessage()) {
            resultBuilder.setExtractErrorDetails(extractCommandStatus.get().getCommand().getMessage().getValue());
        }
    }

    /**
     * Stats exist only for IN_PROGRESS. The total defaults to the invalid-table count if nonzero,
     * else to all tables. The service's counts replace the total and done values only when it
     * reports at least one updating table. With 2 invalid tables of 5, service counts of 3
     * completed and 1 updating give total 4 and done 3. With 0 updating, the result is total 2 and
     * done 0. Elapsed seconds are now minus the command create time, or 0 without one.
     */
    private Optional<ExtractCreationProgressStats> buildExtractCreationProgressStats(
            ExtractQueryabilityState pconnState, Optional<ExtractCommandStatus> extractCommandStatus,
            Set<String> invalidExtractTableLuids, int allTableCount) {
        if (pconnState != ExtractQueryabilityState.IN_PROGRESS) {
            return Optional.empty();
        }

        int tablesTotal = invalidExtractTableLuids.size() > 0 ?
                invalidExtractTableLuids.size() : allTableCount;
        int tablesDone = 0;
        int secondsElapsed = 0;

        if (extractCommandStatus.isPresent()) {
            ExtractCommandStatus status = extractCommandStatus.get();
            if (status.hasCommand() && status.getCommand().hasCreateTime()) {
                secondsElapsed =
                        (int) (Instant.now().getEpochSecond() - status.getCommand().getCreateTime().getSeconds());
            }
            if (status.getNumberOfUpdatingTables() != 0) {
                tablesTotal = status.getNumberOfCompletedTables() + status.getNumberOfUpdatingTables();
                tablesDone = status.getNumberOfCompletedTables();
            }
        }

        return Optional.of(ExtractCreationProgressStats.newBuilder()
                .setTablesTotal(tablesTotal)
                .setTablesDone(tablesDone)
                .setSecondsElapsed(secondsElapsed)
                .build());
    }

    /**
     * With no invalid tables, every table is IN_PROGRESS if the overall state is IN_PROGRESS and
     * OK otherwise, even when the overall state is FAILED. An invalid table is IN_PROGRESS or
     * UPDATE_NEEDED. A table missing from a non-empty invalid set is OK whatever the overall
     * state. For invalid set {a} and overall FAILED, table a gets UPDATE_NEEDED and table b gets
     * OK.
     */
    private ExtractQueryabilityState getPConnTableExtractQueryabilityState(ExtractQueryabilityState pconnState,
            Set<String> invalidExtractTableLuids, String tableLuid) {

        // If there are no invalid extract tables, then all must be valid.
        if (invalidExtractTableLuids.isEmpty()) {
            if (ExtractQueryabilityState.IN_PROGRESS.equals(pconnState)) {
                return ExtractQueryabilityState.IN_PROGRESS;
            }
        } else if (invalidExtractTableLuids.contains(tableLuid)) {
            if (ExtractQueryabilityState.IN_PROGRESS.equals(pconnState)) {
                return ExtractQueryabilityState.IN_PROGRESS;
            } else {
                return ExtractQueryabilityState.UPDATE_NEEDED;
            }
        }

        return ExtractQueryabilityState.OK;
    }

    /**
     * A present command status alone decides the state. Without one, the state is OK only if an
     * extract id is non-blank and no tables are invalid. Otherwise it stays UPDATE_NEEDED, for
     * example when there is no extract id, or when tables are invalid and no command is pending.
     */
    private ExtractQueryabilityState getPConnExtractQueryabilityState(
            Optional<ExtractCommandStatus> extractCommandStatus, ExtractProperties extractProperties) {
        ExtractQueryabilityState pconnState = ExtractQueryabilityState.UPDATE_NEEDED;

        if (extractCommandStatus.isPresent()) {
            pconnState = getExtractQueryabilityStateForCommandStatus(extractCommandStatus.get());
        } else if (isNotBlank(extractProperties.getExtractId()) && extractProperties.getInvalidExtractTableLuids()
                .isEmpty()) {
            pconnState = ExtractQueryabilityState.OK;
        }

        logger.info("getPConnExtractQueryabilityState {} upon extractProperties {}", pconnState, extractProperties);
        return pconnState;
    }

    /**
     * QUEUED, IN_PROGRESS, COMPLETED and CANCELED all map to IN_PROGRESS, and only FAILED maps to
     * FAILED. Any other state throws IllegalStateException, which escapes doExecute and leaves no
     * result.
     */
    private ExtractQueryabilityState getExtractQueryabilityStateForCommandStatus(
            ExtractCommandStatus extractCommandStatus) {
        ExtractQueryabilityState extractQueryabilityState;
        switch (extractCommandStatus.getCommand().getState()) {
            case QUEUED:
            case IN_PROGRESS:
            case COMPLETED:
            case CANCELED:
                extractQueryabilityState = ExtractQueryabilityState.IN_PROGRESS;
                break;
            case FAILED:
                extractQueryabilityState = ExtractQueryabilityState.FAILED;
                break;
            default:
                throw new IllegalStateException("Unrecognized state!");
        }
        return extractQueryabilityState;
    }

    /**
     * isEmpty treats null and "" as no pending command, without calling the service. A not-found
     * reply also yields empty, so the overall state falls back to the extract-properties check.
     */
    private Optional<ExtractCommandStatus> getExtractCommandStatus(String extractPendingCommandId) {
        if (isEmpty(extractPendingCommandId)) {
            return Optional.empty();
        }

        try {
            ExtractCommandStatus commandStatus = grpcService.getExtractCommandStatus(
                    GetExtractCommandStatusRequest.newBuilder().setCommandId(extractPendingCommandId).build())
                    .getCommandStatus();

            return Optional.of(commandStatus);
        } catch (ClientRequestedResourceNotFoundException e) {
            logger.info("getExtractCommandStatus {} throws NotFoundException", extractPendingCommandId);
            return Optional.empty();
        }
    }

    @Override
    protected GetPublishedConnectionInflightRevisionExtractStatusResponse doGetResult() {
        return result;
    }
}
