/*
 * Lists the columns of one table in a published-connection revision. doExecute loads the revision,
 * looks up the table and rejects a hidden table unless the revision is IN_FLIGHT. It then fetches
 * the table's metadata through MetadataFetcher, translates each non-excluded column with
 * QueryableResourceResolverTranslator and stores the list. doGetResult wraps that stored list in a
 * ListColumnsResponse and fails if doExecute never stored one.
 */
package com.vallalor.publishedconnection.controllers.queryableresourceresolver.commands;

import com.google.common.base.Preconditions;
import com.vallalor.datacomposition.controller.command.CommandBase;
import com.vallalor.datacomposition.queryableresource.v1.ColumnProtobuf;
import com.vallalor.datacomposition.queryableresource.v1.QueryableResourceResolverServiceOuterClass;
import com.vallalor.publishedconnection.clients.persistence.PublishedConnectionStore;
import com.vallalor.publishedconnection.controllers.queryableresourceresolver.QueryableResourceResolverTranslator;
import com.vallalor.publishedconnection.errorhandling.ClientRequestedResourceNotFoundException;
import com.vallalor.publishedconnection.metadata.MetadataFetcher;
import com.vallalor.publishedconnection.model.PublishedConnection;
import com.vallalor.publishedconnection.model.Table;
import com.vallalor.publishedconnection.model.metadata.TableMetadata;
import com.elverel.instrumentation.Instrumented;

import java.util.Collection;
import java.util.Optional;
import java.util.UUID;
import java.util.stream.Collectors;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.config.ConfigurableBeanFactory;
import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Component;

@Component
@Scope(value = ConfigurableBeanFactory.SCOPE_PROTOTYPE)
public class ListColumnsCommand extends CommandBase<ListColumnsCommandParams, QueryableResourceResolverServiceOuterClass.ListColumnsResponse> {
    /**
     * Set to empty in the constructor rather than left null, so that doGetResult's state check,
     * rather than a NullPointerException, reports a missing result.
     */
    private Optional<Iterable<ColumnProtobuf.ColumnInfo>> result;

    private final PublishedConnectionStore repo;
    private final QueryableResourceResolverTranslator translator;
    private final MetadataFetcher metadataFetcher;
    private final Logger logger = LoggerFactory.getLogger(this.getClass());

    @Autowired
    public ListColumnsCommand(final PublishedConnectionStore repo,
                              final QueryableResourceResolverTranslator translator,
                              final MetadataFetcher metadataFetcher) {
        result = Optional.empty();
        this.repo = repo;
        this.translator = translator;
        this.metadataFetcher = metadataFetcher;
    }

    @Override
    @Instrumented(value = "microservices.publishedconnections.ListColumnsCommand.doExecute")
    protected void doExecute(ListColumnsCommandParams params) {
        final UUID siteLuid = Preconditions.checkNotNull(params.getActorRequestContext().getSiteLuid(), "siteLuid should not be null");
        final UUID pconnLuid = UUID.fromString(params.getProtobufRequest().getQueryableResourceId());
        // A blank revision id reaches the store as null. The resource id and the table id must
        // each parse as a UUID, or parsing throws IllegalArgumentException.
        final Optional<UUID> revLuid = StringUtils.isBlank(params.getProtobufRequest().getRevisionId()) ? Optional.empty() : Optional.of(UUID.fromString(params.getProtobufRequest().getRevisionId()));
        final UUID tableLuid = UUID.fromString(params.getProtobufRequest().getTableId());

        logger.info("Starting to execute listColumns command: pconn Luid={}, revision Luid ={}, table Liud={}, site Luid={}", pconnLuid, revLuid, tableLuid, siteLuid);

        final PublishedConnection pconn = repo.findPconnRevisionForSystemWithSecureAttributes(pconnLuid, revLuid.orElse(null), siteLuid);
        final Table table = pconn.requireTableWithLuid(tableLuid);
        // For revisions that are not IN_FLIGHT, a hidden table produces
        // ClientRequestedResourceNotFoundException carrying the table LUID, instead of its
        // columns. IN_FLIGHT revisions list the columns of hidden tables as well.
        if(pconn.getRevisionType() != PublishedConnection.RevisionType.IN_FLIGHT) {
            if (!table.getVisible()) {
                throw new ClientRequestedResourceNotFoundException("table not found: " + tableLuid, tableLuid.toString());
            }
        }

        final TableMetadata metadata = metadataFetcher.fetchTablePConnMetadata(table, pconn);

        // Excluded columns are dropped before translation. For example, metadata with columns a, b
        // and c, where only b is excluded, yields ColumnInfo entries for a and c, in the order the
        // metadata stream yields them.
        final Collection<ColumnProtobuf.ColumnInfo> columns = metadata.getColumnsMetadata()
                .stream().filter(c -> !c.isExclude()).map(c -> translator.convertColumnMetadatatoColumnInfo(c))
                .collect(Collectors.toList());
        result = Optional.of(columns);

        logger.info("Column metadata: table={}", tableLuid);
    }

    @Override
    @Instrumented(value = "microservices.publishedconnections.ListColumnsCommand.doGetResult")
    protected QueryableResourceResolverServiceOuterClass.ListColumnsResponse doGetResult() {
        // Throws IllegalStateException when doExecute did not store a result, for instance because
        // it threw first.
        Preconditions.checkState(result.isPresent(), "result should have been set");

        return QueryableResourceResolverServiceOuterClass.ListColumnsResponse.newBuilder()
                .addAllColumns(result.get())
                .build();
    }
}
