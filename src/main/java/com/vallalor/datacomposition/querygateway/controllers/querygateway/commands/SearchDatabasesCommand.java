/*
 * Searches one session connection for database names that match a search term under a given search
 * type. doExecute resolves the session and connection, checks the connection with
 * ensureNonQueryableResourceConnection, converts the protobuf search type to Minerva's
 * SearchTermType, runs the search and builds the complete response. doGetResult only hands that
 * response back. The search goes straight to MinervaService, not through a dispatcher.
 */
package com.vallalor.datacomposition.querygateway.controllers.querygateway.commands;

import static com.google.common.base.Preconditions.checkNotNull;
import static com.vallalor.datacomposition.querygateway.validation.ConnectionValidators.ensureNonQueryableResourceConnection;

import com.vallalor.datacomposition.controller.command.CommandBase;
import com.vallalor.datacomposition.querygateway.conversion.SearchTypeProtobufToMinervaModelConverter;
import com.vallalor.datacomposition.querygateway.minerva.MinervaService;
import com.vallalor.datacomposition.querygateway.minerva.api.MinervaConnection;
import com.vallalor.datacomposition.querygateway.minerva.api.SearchTermType;
import com.vallalor.datacomposition.querygateway.session.Connection;
import com.vallalor.datacomposition.querygateway.session.QueryGatewaySession;
import com.vallalor.datacomposition.querygateway.session.SessionStore;
import com.vallalor.datacomposition.querygateway.v1.ConnectionDetailsProtobuf.DatabaseEnumeration;
import com.vallalor.datacomposition.querygateway.v1.QueryGatewayServiceProtobuf.SearchDatabasesResponse;
import com.vallalor.datacomposition.querygateway.v1.QueryGatewayServiceProtobuf.SearchDatabasesWithSessionRequest;
import com.vallalor.datacomposition.querygateway.v1.QueryGatewayServiceProtobuf.SearchSpecification;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Component;

/**
 * Search the given connection for databases which match a given search term and search type
 *
 */
@Component
@Scope("prototype")
public class SearchDatabasesCommand
        extends CommandBase<SearchDatabasesWithSessionRequest, SearchDatabasesResponse> {

    private final MinervaService minervaService;
    private final SessionStore sessionStore;
    private final SearchTypeProtobufToMinervaModelConverter typeProtobufToMinervaModelConverter;
    /**
     * Holds the finished response, so all conversion work happens in doExecute; it stays null
     * until then.
     */
    private SearchDatabasesResponse result;

    @Autowired
    public SearchDatabasesCommand(
            MinervaService minervaService,
            SessionStore sessionStore,
            SearchTypeProtobufToMinervaModelConverter typeProtobufToMinervaModelConverter) {
        this.minervaService = minervaService;
        this.sessionStore = sessionStore;
        this.typeProtobufToMinervaModelConverter = typeProtobufToMinervaModelConverter;
    }

    @Override
    public void doExecute(SearchDatabasesWithSessionRequest request) {

        QueryGatewaySession session = sessionStore.findByQgsSessionIdOrThrow(request.getSessionId());
        Connection connection = session.findConnectionByIdOrThrow(request.getConnectionId());
        // Runs before the search type is converted or Minerva is called. The listing commands
        // handle queryable-resource connections differently: they answer with an empty list
        // instead of checking.
        ensureNonQueryableResourceConnection(connection);

        SearchSpecification searchSpecification = request.getSearchSpecification();

        // Only the search type goes through the converter; the search term is passed to Minerva
        // unchanged.
        SearchTermType termType = typeProtobufToMinervaModelConverter
                .convert(searchSpecification.getSearchType());

        List<String> databases = minervaService.searchDatabases(
                session, new MinervaConnection(connection),
                searchSpecification.getSearchTerm(), termType);

        // The database names are placed in a DatabaseEnumeration nested in the response. An empty
        // search result yields an enumeration with no entries.
        result = SearchDatabasesResponse.newBuilder()
                .setDatabaseEnumeration(DatabaseEnumeration.newBuilder()
                        .addAllDatabaseInfos(databases)).build();
    }

    @Override
    public SearchDatabasesResponse doGetResult() {

        // Throws NullPointerException if doExecute has not built the response.
        checkNotNull(result);
        return result;
    }
}
