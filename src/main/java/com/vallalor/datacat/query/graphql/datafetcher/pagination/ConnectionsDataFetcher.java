/*
 * Resolves a paginated connection field into a Connection that carries the field type, the parsed
 * arguments and any parent data for the nodes and pageInfo fetchers to read later. A total count
 * is queried only when totalCount is selected, and rows are fetched only when nodes is selected.
 * Rows come from the shortcut DAO when a shortcut path exists, otherwise from the nested DAO when
 * parent data is present, and otherwise from the root DAO. Each fetch asks for one row more than
 * the page size, and NodesDataFetcher and PageInfoDataFetcher rely on that extra row.
 */
package com.vallalor.datacat.query.graphql.datafetcher.pagination;

import com.vallalor.datacat.commons.graphql.GraphQLTypeUtils;
import com.vallalor.datacat.commons.metadata.IndexingStatusStore;
import com.vallalor.datacat.commons.metadata.backfill.IBackfillMetadataFetcher;
import com.vallalor.datacat.query.configuration.QueryServiceConfig;
import com.vallalor.datacat.query.error.IncompleteQueryResultGraphQLError;
import com.vallalor.datacat.query.graphql.QueryLimits;
import com.vallalor.datacat.query.graphql.ShortcutFetcherDAO;
import com.vallalor.datacat.query.graphql.datafetcher.DataDAO;
import com.vallalor.datacat.query.graphql.datafetcher.QueryDataFetcher;
import com.vallalor.datacat.query.graphql.datafetcher.model.PaginatedListQueryArguments;
import com.vallalor.datacat.query.graphql.datafetcher.pagination.model.Connection;
import com.vallalor.datacat.query.graphql.types.pagination.ConnectionTypeBuilder;
import com.vallalor.datacat.query.graphql.validator.QueryValidator;
import com.vallalor.datacat.query.servlet.QueryServiceGraphQLContext;
import com.elverel.instrumentation.Instrumentation;

import graphql.GraphQLError;
import graphql.schema.DataFetchingEnvironment;
import graphql.schema.GraphQLType;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Component;

/**
 * Fetches data connections.
 */
@Component
public class ConnectionsDataFetcher implements QueryDataFetcher<Connection> {
    private static final Logger LOGGER = LoggerFactory.getLogger(ConnectionsDataFetcher.class);
    private final QueryServiceConfig queryServiceConfig;
    /**
     * Used for fields of the root Query type, and for nodes when there is no parent data and no
     * shortcut path.
     */
    private final DataDAO rootDataDAO;
    /**
     * Used when the field hangs off a parent object whose data was passed down through the
     * environment.
     */
    private final DataDAO nestedDataDAO;
    /**
     * Checked before both DataDAOs in counting and in fetching, so a shortcut path always wins.
     */
    private final ShortcutFetcherDAO shortcutFetcherDAO;
    private final IndexingStatusStore indexingStatusStore;
    private final IBackfillMetadataFetcher backfillMetadataFetcher;
    private final QueryValidator queryValidator;

    /**
     * The qualifiers decide which DataDAO bean becomes the root DAO and which the nested one, so
     * swapping them would send root queries down the nested path.
     */
    @Autowired
    public ConnectionsDataFetcher(final QueryServiceConfig queryServiceConfig,
                                  @Qualifier("RootDataDAO") final DataDAO rootDataDAO,
                                  @Qualifier("NestedDataDAO") final DataDAO nestedDataDAO,
                                  final ShortcutFetcherDAO shortcutFetcherDAO,
                                  final IndexingStatusStore indexingStatusStore,
                                  final IBackfillMetadataFetcher backfillMetadataFetcher,
                                  final QueryValidator queryValidator) {
        this.queryServiceConfig = queryServiceConfig;
        this.rootDataDAO = rootDataDAO;
        this.nestedDataDAO = nestedDataDAO;
        this.shortcutFetcherDAO = shortcutFetcherDAO;
        this.indexingStatusStore = indexingStatusStore;
        this.backfillMetadataFetcher = backfillMetadataFetcher;
        this.queryValidator = queryValidator;
    }

    @Override
    public Connection get(final DataFetchingEnvironment environment) {
        final QueryServiceGraphQLContext context = environment.getContext();
        final PaginatedListQueryArguments arguments = PaginatedListQueryArguments.fromEnvironment(environment,
                queryValidator);
        final Optional<Connection.ParentData> parentData = Connection.ParentData.fromEnvironment(environment);
        // This type's name is later written into each cursor by CursorProvider.generateCursor.
        final GraphQLType type = GraphQLTypeUtils.getUnderlyingType(environment.getFieldType());
        final Connection.ConnectionBuilder connectionBuilder = Connection.builder()
                .type(type)
                .arguments(arguments)
                .parentData(parentData);
        // A count is a separate DAO round trip, so it is skipped unless the client selected
        // totalCount; if skipped, totalCount stays unset on the builder.
        if (environment.getSelectionSet().getField(ConnectionTypeBuilder.TOTAL_COUNT_DEFINITION.getName()) != null) {
            final Long totalCount = getTotalCount(environment,
                    context.getQueryLimits(),
                    arguments,
                    parentData);
            connectionBuilder.totalCount(totalCount);
        }
        if (environment.getSelectionSet().getField("nodes") != null) {
            addData(environment,
                    context,
                    arguments,
                    parentData,
                    type,
                    connectionBuilder);
        } else if (!indexingStatusStore.areAllBackfillsComplete(context.getScope())) {
            context.addBackfillError(environment.getExecutionContext(), backfillMetadataFetcher.getBackfillMetadata());
        }
        return connectionBuilder.build();
    }

    /**
     * Always true because counting and fetching both go through the DAOs.
     */
    @Override
    public boolean makesRemoteCall(DataFetchingEnvironment env) {
        return true;
    }

    /**
     * Picks the count source by where the field sits: on the Query type (matched by name, ignoring
     * case) it counts from the root DAO with no parent. Elsewhere the shortcut DAO comes first and
     * the nested DAO second.
     */
    private Long getTotalCount(final DataFetchingEnvironment environment,
                               final QueryLimits queryLimits,
                               final PaginatedListQueryArguments arguments,
                               final Optional<Connection.ParentData> parentData) {
        final GraphQLType fieldType = GraphQLTypeUtils.getUnderlyingType(environment.getFieldType());
        if (!"Query".equalsIgnoreCase(environment.getParentType().getName())) {
            if (shortcutFetcherDAO.hasShortcutPath(environment)) {
                // The shortcut DAO accepts a missing parent and receives null in that case.
                return shortcutFetcherDAO.totalCount(environment, arguments, parentData.orElse(null));
            } else if (parentData.isPresent()) {
                return nestedDataDAO.countData(environment, fieldType, arguments, parentData.get());
            }
            // A non-root field with neither a shortcut path nor parent data cannot be counted, so
            // it fails instead of falling back to a root count.
            throw new IllegalArgumentException(String.format("Parent data was not provided for %s from %s",
                    fieldType.getName(), environment.getParentType().getName()));
        }
        return rootDataDAO.countData(environment,
                fieldType,
                arguments,
                null);
    }

    /**
     * Sets effectiveQuerySize and data on the builder. For example, remaining nodes 500, max page
     * 100 and first 30 give a page size of 30 and a query size of 31.
     */
    private void addData(final DataFetchingEnvironment environment,
                         final QueryServiceGraphQLContext context,
                         final PaginatedListQueryArguments arguments,
                         final Optional<Connection.ParentData> parentData,
                         final GraphQLType type,
                         final Connection.ConnectionBuilder connectionBuilder) {
        final QueryLimits queryLimits = context.getQueryLimits();
        final int maxPageSize = PaginationUtils.pageSize(queryLimits,
                queryServiceConfig,
                arguments.getFirst());
        // Always get 1 more than needed so we can efficiently detect if there is a next page.
        final int maxQuerySize = maxPageSize + 1;
        connectionBuilder.effectiveQuerySize(maxQuerySize);

        //The 'first' argument may be null
        final Integer requestedPageSize = arguments.getFirst();
        //Notify the caller if the page size has been capped at the configured maximum page size
        if (requestedPageSize != null
                && maxPageSize < requestedPageSize.intValue()
                && maxPageSize == queryServiceConfig.getMaxPageSize()) {
            GraphQLError error = new IncompleteQueryResultGraphQLError(maxPageSize, requestedPageSize);
            if (error != null) {
                environment.getExecutionContext().addError(error);
                Instrumentation.meter("datacat.query.queryIncomplete");
                LOGGER.info("Query result size is less than requested: {}", error.getMessage());
            }
        }
        final List<Map<String, Object>> data;
        // The shortcut fetch is not given maxQuerySize. Its result is copied into a new ArrayList.
        if (shortcutFetcherDAO.hasShortcutPath(environment)) {
            data = new ArrayList<>(shortcutFetcherDAO.fetchData(environment, arguments, parentData.orElse(null)));
        } else if (parentData.isPresent()) {
            data = nestedDataDAO.fetchData(environment,
                    type,
                    maxQuerySize,
                    arguments,
                    parentData.get());
        } else {
            data = rootDataDAO.fetchData(environment,
                    type,
                    maxQuerySize,
                    arguments,
                    null);
        }

        // NodesDataFetcher and PageInfoDataFetcher read this list through the Connection returned
        // as their source.
        connectionBuilder.data(data);
    }

    @Override
    public boolean countForNodes() {
        return false;
    }
}
