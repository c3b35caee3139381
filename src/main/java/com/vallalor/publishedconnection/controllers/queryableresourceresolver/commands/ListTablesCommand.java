/*
 * Handles a list-tables request for a published connection. It loads the connection at the
 * requested revision, or with no revision if none is given, and turns its tables into protobuf
 * table entries. When no revision is named, hidden tables are left out. doExecute fills the
 * per-request fields result and resultRevisionLuid, and doGetResult reads them back into the
 * response, so doExecute must run first. Prototype scope gives each injection its own instance, so
 * this state is not shared across requests.
 */
package com.vallalor.publishedconnection.controllers.queryableresourceresolver.commands;

import com.google.common.base.Preconditions;
import com.vallalor.datacomposition.controller.command.CommandBase;
import com.vallalor.datacomposition.queryableresource.v1.QueryableResourceResolverServiceOuterClass.ListTablesResponse;
import com.vallalor.datacomposition.queryableresource.v1.QueryableResourceResolverServiceOuterClass.TableInfo;
import com.vallalor.publishedconnection.clients.persistence.PublishedConnectionStore;
import com.vallalor.publishedconnection.controllers.queryableresourceresolver.QueryableResourceResolverTranslator;
import com.elverel.instrumentation.Instrumented;

import java.util.Optional;
import java.util.UUID;
import java.util.stream.Collectors;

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
public class ListTablesCommand extends CommandBase<ListTablesCommandParams, ListTablesResponse> {

    /**
     * Stays empty until doExecute finishes; doGetResult fails its state check while it is empty.
     */
    private Optional<Iterable<TableInfo>> result = Optional.empty();

    /**
     * Taken from the loaded record rather than the request, so it is filled in even when the
     * caller named no revision.
     */
    private String resultRevisionLuid;

    private final PublishedConnectionStore repo;

    private final QueryableResourceResolverTranslator translator;

    private final Logger logger = LoggerFactory.getLogger(this.getClass());

    @Autowired
    public ListTablesCommand(PublishedConnectionStore repo, QueryableResourceResolverTranslator translator) {
        this.repo = repo;
        this.translator = translator;
    }

    @Override
    @Instrumented("microservices.publishedconnections.ListTablesCommand.doExecute")
    protected void doExecute(ListTablesCommandParams params) {
        // A missing site id fails fast here with a NullPointerException carrying this message,
        // before any parsing or lookup.
        UUID siteLuid = Preconditions.checkNotNull(params.getActorRequestContext().getSiteLuid(),
                "siteLuid should not be null");
        // UUID.fromString throws IllegalArgumentException for a malformed id, which ends the
        // command before the store is queried.
        UUID pconnLuid = UUID.fromString(params.getProtobufRequest().getQueryableResourceId());
        // A blank or whitespace-only revision id means no specific revision; any other value must
        // parse as a UUID.
        Optional<UUID> revLuid = StringUtils.isBlank(params.getProtobufRequest().getRevisionId())
                ? Optional.empty()
                : Optional.of(UUID.fromString(params.getProtobufRequest().getRevisionId()));

        logger.info("Starting to execute listTables command: pconn Luid={}, revision Luid ={}, site Luid={}", pconnLuid,
                revLuid, siteLuid);

        // When no revision was requested, null is passed for the revision.
        val pconn = repo.findPconnRevisionForSystem(pconnLuid, revLuid.orElse(null), siteLuid);
        resultRevisionLuid = pconn.getRevisionLuid().toString();
        // For example, with tables A visible and B hidden, a request without a revision id yields
        // [A], and a request with one yields [A, B].
        val tables = pconn.getTables()
                .stream()
                .filter(table -> revLuid.isPresent() || table.getVisible()) // Only select visible tables if we're not looking at a specific revision
                .map(table -> translator.convertReadOnlyTabletoTableInfo(table))
                .collect(Collectors.toList());
        // Collectors.toList does not return null, so result is present whenever doExecute
        // completes.
        result = Optional.ofNullable(tables);
    }

    @Override
    @Instrumented("microservices.publishedconnections.ListTablesCommand.doGetResult")
    protected ListTablesResponse doGetResult() {
        Preconditions.checkState(result.isPresent(), "result should have been set");
        return ListTablesResponse.newBuilder().addAllTables(result.get()).setRevisionId(resultRevisionLuid).build();
    }
}
