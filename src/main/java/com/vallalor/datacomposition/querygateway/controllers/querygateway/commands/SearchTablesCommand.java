/*
 * Searches one session connection for tables within a named database that match a search term
 * under a given search type. doExecute resolves the session and connection, checks the connection
 * with ensureNonQueryableResourceConnection and converts the protobuf search type to
 * SearchTermType. It then calls MinervaService directly and turns the resulting tables into a
 * table enumeration with TablesListToProtobufConverter. doGetResult returns the response that
 * doExecute stored.
 */
package com.vallalor.datacomposition.querygateway.controllers.querygateway.commands;

import static com.google.common.base.Preconditions.checkNotNull;
import static com.vallalor.datacomposition.querygateway.validation.ConnectionValidators.ensureNonQueryableResourceConnection;

import com.vallalor.datacomposition.controller.command.CommandBase;
import com.vallalor.datacomposition.querygateway.conversion.SearchTypeProtobufToMinervaModelConverter;
import com.vallalor.datacomposition.querygateway.conversion.TablesListToProtobufConverter;
import com.vallalor.datacomposition.querygateway.entities.Table;
import com.vallalor.datacomposition.querygateway.minerva.MinervaService;
import com.vallalor.datacomposition.querygateway.minerva.api.MinervaConnection;
import com.vallalor.datacomposition.querygateway.minerva.api.SearchTermType;
import com.vallalor.datacomposition.querygateway.session.Connection;
import com.vallalor.datacomposition.querygateway.session.QueryGatewaySession;
import com.vallalor.datacomposition.querygateway.session.SessionStore;
import com.vallalor.datacomposition.querygateway.v1.QueryGatewayServiceProtobuf.SearchSpecification;
import com.vallalor.datacomposition.querygateway.v1.QueryGatewayServiceProtobuf.SearchTablesResponse;
import com.vallalor.datacomposition.querygateway.v1.QueryGatewayServiceProtobuf.SearchTablesWithSessionRequest;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Component;

/**
 * Search the given connection for tables which match a given search term, search type and database
 * name
 *
 */
@Component
@Scope("prototype")
public class SearchTablesCommand
        extends
            CommandBase<SearchTablesWithSessionRequest, SearchTablesResponse> {

    private final MinervaService minervaService;
    private final SessionStore sessionStore;
    private final SearchTypeProtobufToMinervaModelConverter searchTypeProtobufToMinervaModelConverter;
    private final TablesListToProtobufConverter tablesConverter;
    /**
     * Built whole by doExecute and null until then, which doGetResult checks.
     */
    private SearchTablesResponse result;

    @Autowired
    public SearchTablesCommand(
            MinervaService minervaService,
            SessionStore sessionStore,
            SearchTypeProtobufToMinervaModelConverter searchTypeProtobufToMinervaModelConverter,
            TablesListToProtobufConverter tablesConverter) {
        this.minervaService = minervaService;
        this.sessionStore = sessionStore;
        this.searchTypeProtobufToMinervaModelConverter = searchTypeProtobufToMinervaModelConverter;
        this.tablesConverter = tablesConverter;
    }

    @Override
    public void doExecute(SearchTablesWithSessionRequest request) {

        QueryGatewaySession session = sessionStore.findByQgsSessionIdOrThrow(request.getSessionId());
        Connection connection = session.findConnectionByIdOrThrow(request.getConnectionId());
        // Placed before the conversion and the Minerva call, so the check comes ahead of any
        // search work.
        ensureNonQueryableResourceConnection(connection);

        SearchSpecification searchSpecification = request.getSearchSpecification();

        SearchTermType termType = searchTypeProtobufToMinervaModelConverter
                .convert(searchSpecification.getSearchType());

        // Arguments go in this order: session, connection, database name, search term, then term
        // type. Unlike the database search, the request's database name narrows this search.
        List<Table> tables = minervaService.searchTables(session,
                new MinervaConnection(connection), request.getDatabaseName(),
                searchSpecification.getSearchTerm(), termType);

        // Mapping tables to protobuf is left to tablesConverter, whereas GetTablesCommand maps
        // name and caption inline.
        result = SearchTablesResponse.newBuilder()
                .setTableEnumeration(tablesConverter.convert(tables)).build();
    }

    @Override
    public SearchTablesResponse doGetResult() {

        // Throws NullPointerException if called before doExecute has stored a response.
        checkNotNull(result);
        return result;
    }
}
