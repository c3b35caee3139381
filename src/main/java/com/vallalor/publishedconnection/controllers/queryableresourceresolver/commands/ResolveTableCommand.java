/*
 * Resolves one table of a published connection into a query fragment. It loads the connection
 * revision including secure attributes, checks that the table may be exposed, and picks resolution
 * modes from the extract settings and the requested permission. It then compiles the table with
 * PConnTableCompiler and converts the result to protobuf. doExecute stores the fragment and
 * revision id in fields that doGetResult reads, so the two must be called in that order on the
 * same prototype-scoped instance.
 */
package com.vallalor.publishedconnection.controllers.queryableresourceresolver.commands;

import com.google.common.base.Preconditions;
import com.vallalor.datacomposition.controller.command.CommandBase;
import com.vallalor.datacomposition.queryableresource.v1.QueryFragmentProtobuf.QueryFragment;
import com.vallalor.datacomposition.queryableresource.v1.QueryableResourceResolverServiceOuterClass.Permission;
import com.vallalor.datacomposition.queryableresource.v1.QueryableResourceResolverServiceOuterClass.ResolveTableResponse;
import com.vallalor.datacomposition.queryresolution.api.converters.protobuf.Converters;
import com.vallalor.datacomposition.queryresolution.api.model.connection.QueryWithConnections;
import com.vallalor.publishedconnection.clients.persistence.PublishedConnectionStore;
import com.vallalor.publishedconnection.compilation.PConnTableCompiler;
import com.vallalor.publishedconnection.compilation.ResolutionModes;
import com.vallalor.publishedconnection.errorhandling.ClientRequestedResourceNotFoundException;
import com.vallalor.publishedconnection.model.PublishedConnection;
import com.vallalor.publishedconnection.model.Table;
import com.elverel.instrumentation.Instrumented;

import java.util.Optional;
import java.util.UUID;

import lombok.val;
import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.config.BeanDefinition;
import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Component;

@Component
@Scope(value = BeanDefinition.SCOPE_PROTOTYPE)
public class ResolveTableCommand extends CommandBase<ResolveTableCommandParams, ResolveTableResponse> {

    private final Logger logger = LoggerFactory.getLogger(this.getClass());

    /**
     * Null until doExecute succeeds; doGetResult throws a NullPointerException if it is still
     * null.
     */
    private QueryFragment resultQueryFragment;

    private String resultRevisionLuid;

    private final PublishedConnectionStore repo;

    private final PConnTableCompiler tableCompiler;

    @Autowired
    public ResolveTableCommand(PublishedConnectionStore repo, PConnTableCompiler tableCompiler) {
        this.repo = repo;
        this.tableCompiler = tableCompiler;
    }

    @Override
    @Instrumented("microservices.publishedconnections.QueryableResourceResolverCommand.doExecute")
    public void doExecute(ResolveTableCommandParams params) {
        UUID siteLuid = Preconditions.checkNotNull(params.getActorRequestContext().getSiteLuid(),
                "siteLuid should not be null");
        UUID pconnLuid = UUID.fromString(params.getProtobufRequest().getQueryableResourceId());
        // Same rule as the list command: a blank revision id means no specific revision, and
        // anything else must be a valid UUID.
        Optional<UUID> revLuid = StringUtils.isBlank(params.getProtobufRequest().getRevisionId())
                ? Optional.empty()
                : Optional.of(UUID.fromString(params.getProtobufRequest().getRevisionId()));
        UUID tableLuid = UUID.fromString(params.getProtobufRequest().getTableId());
        // Passed to the compiler unchanged; it is separate from the extract's own stable-column-id
        // setting checked in getResolutionModes.
        boolean withStableId = params.getProtobufRequest().getUseStableColumnIds();

        logger.info("Starting to execute resolve table command with pconnLuid={}, revLuid={}, tableLuid={}, siteLuid={}",
                pconnLuid, revLuid, tableLuid, siteLuid);

        val pconn = repo.findPconnRevisionForSystemWithSecureAttributes(pconnLuid, revLuid.orElse(null),
                siteLuid);
        Table tableToResolve = pconn.requireTableWithLuid(tableLuid);

        // Check that table is present in live revision
        if (pconn.getRevisionType() != PublishedConnection.RevisionType.IN_FLIGHT && !tableToResolve.getVisible()) {
            throw new ClientRequestedResourceNotFoundException("table not found: " + tableLuid, tableLuid.toString());
        }

        // Modes are computed after the visibility check, so a hidden table never triggers the
        // extract-properties lookup.
        val resolutionModes = getResolutionModes(pconn, params.getProtobufRequest().getRequestedPermission());
        QueryWithConnections query = tableCompiler.compile(pconn, tableLuid, resolutionModes, withStableId);
        this.resultQueryFragment = Converters.convertWithConnections(query);
        this.resultRevisionLuid = pconn.getRevisionLuid().toString();

        logResolutionResult(query, tableLuid);
    }

    /**
     * Builds the mode set step by step, starting from null. Extract-enabled connections add
     * BYPASS_MODELLING, plus EXTRACT_WITH_COLUMN_ID when the extract uses stable column ids. Then
     * exactly one of BYPASS_POLICY or FULL_POLICY is always added, so the result is never null.
     * For example, an extract with stable ids and a non-bypass permission gives BYPASS_MODELLING ∪
     * EXTRACT_WITH_COLUMN_ID ∪ FULL_POLICY. A non-extract connection with BYPASS_SECURITY_POLICIES
     * gives just BYPASS_POLICY.
     */
    private ResolutionModes getResolutionModes(PublishedConnection pconn, Permission permission) {
        ResolutionModes resolutionModes = null;
        if (pconn.isExtractEnabled()) {
            resolutionModes = ResolutionModes.BYPASS_MODELLING;

            // This store call is made only for extract-enabled connections.
            val extractProperties = repo.getExtractProperties(pconn.getLuid(), pconn.getRevisionLuid(),
                    pconn.getSiteLuid());
            if (extractProperties.isUseStableColumnIds()) {
                resolutionModes = resolutionModes.union(ResolutionModes.EXTRACT_WITH_COLUMN_ID);
            }
        }
        // Every permission value other than BYPASS_SECURITY_POLICIES falls to full policy
        // enforcement.
        if (permission == Permission.BYPASS_SECURITY_POLICIES) {
            resolutionModes = resolutionModes == null
                    ? ResolutionModes.BYPASS_POLICY
                    : resolutionModes.union(ResolutionModes.BYPASS_POLICY);
        } else {
            resolutionModes = resolutionModes == null
                    ? ResolutionModes.FULL_POLICY
                    : resolutionModes.union(ResolutionModes.FULL_POLICY);
        }
        return resolutionModes;
    }

    private void logResolutionResult(QueryWithConnections tableQuery, UUID tableLuid) {
        // The query is logged through its toString.
        logger.info("Resolved connection and table to query fragment: tableLuid={}, redactedQuery={}", tableLuid,
                tableQuery);
    }

    @Override
    @Instrumented("microservices.publishedconnections.QueryableResourceResolverCommand.doGetResult")
    public ResolveTableResponse doGetResult() {
        return ResolveTableResponse.newBuilder()
                .setQueryFragment(Preconditions.checkNotNull(this.resultQueryFragment))
                .setRevisionId(resultRevisionLuid)
                .build();
    }

}
