/*
 * Registers two DataDAO beans built from the same collaborators, one driven by
 * RootTraversalCreator and one by NestedTraversalCreator. Both factory methods take their
 * dependencies from the Spring context by type and hand them straight to the DataDAO constructor,
 * so the traversal creator is the only difference between the two beans. GraphSpringBeans is
 * imported so its bean definitions join this context. Because both beans share the type DataDAO,
 * consumers must request one by name using the constants below.
 */
package com.vallalor.datacat.query.configuration;

import com.vallalor.datacat.commons.auth.IAuthorizationHelper;
import com.vallalor.datacat.commons.availability.IDataAvailabilityChecker;
import com.vallalor.datacat.commons.db.GraphSpringBeans;
import com.vallalor.datacat.commons.db.IGraphSource;
import com.vallalor.datacat.commons.metadata.IndexingStatusStore;
import com.vallalor.datacat.commons.metadata.backfill.IBackfillMetadataFetcher;
import com.vallalor.datacat.commons.schema.DataCatTypeRegistry;
import com.vallalor.datacat.query.graphql.PropertySelectorFactory;
import com.vallalor.datacat.query.graphql.datafetcher.DataDAO;
import com.vallalor.datacat.query.graphql.datafetcher.NestedTraversalCreator;
import com.vallalor.datacat.query.graphql.datafetcher.RootTraversalCreator;
import com.vallalor.datacat.query.graphql.datafetcher.interpreter.FieldFilterGraphQLQueryInterpreter;
import com.vallalor.datacat.query.graphql.datafetcher.interpreter.PermissionsFilterInterpreter;
import com.vallalor.datacat.query.graphql.datafetcher.permissions.PermissionModePropertiesHandler;
import com.vallalor.datacat.query.graphql.datafetcher.sqlg.TotalCountQuery;

import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.context.annotation.Import;

@Configuration
@Import({GraphSpringBeans.class})
public class DataFetcherConfiguration {

    // Bean names for the two DataDAO instances; a plain by-type injection of DataDAO would be
    // ambiguous with two candidates, so injection points qualify with one of these.
    public static final String NESTED_DATA_DAO = "NestedDataDAO";
    public static final String ROOT_DATA_DAO = "RootDataDAO";

    // Builds the DataDAO that uses RootTraversalCreator; every other argument is the same as in
    // nestedDataDAO.
    @Bean(name = ROOT_DATA_DAO)
    public DataDAO rootDataDAO(final QueryServiceConfig queryServiceConfig,
                               final IGraphSource graphSource,
                               final IAuthorizationHelper authorizationHelper,
                               final IDataAvailabilityChecker dataAvailabilityChecker,
                               final PermissionsFilterInterpreter permissionsFilterInterpreter,
                               final FieldFilterGraphQLQueryInterpreter fieldFilterGraphQLQueryInterpreter,
                               final IndexingStatusStore indexingStatusStore,
                               final PermissionModePropertiesHandler permissionModePropertiesHandler,
                               final TotalCountQuery totalCountQuery,
                               final RootTraversalCreator rootTraversalCreator,
                               final PropertySelectorFactory propertySelectorFactory,
                               final DataCatTypeRegistry typeRegistry,
                               final IBackfillMetadataFetcher backfillMetadataFetcher) {
        // Constructor arguments are positional: indexingStatusStore goes before
        // permissionsFilterInterpreter here although the method parameters list them the other way
        // round, and Spring resolves the parameters by type, so only the order in this call has to
        // match the DataDAO constructor.
        return new DataDAO(queryServiceConfig,
                graphSource,
                authorizationHelper,
                dataAvailabilityChecker,
                indexingStatusStore,
                permissionsFilterInterpreter,
                fieldFilterGraphQLQueryInterpreter,
                permissionModePropertiesHandler,
                totalCountQuery,
                rootTraversalCreator,
                propertySelectorFactory,
                typeRegistry,
                backfillMetadataFetcher);
    }

    // Builds the DataDAO that uses NestedTraversalCreator; a collaborator added to one of these
    // factory methods has to be added to the other as well to keep the two beans alike.
    @Bean(name = NESTED_DATA_DAO)
    public DataDAO nestedDataDAO(final QueryServiceConfig queryServiceConfig,
                                 final IGraphSource graphSource,
                                 final IAuthorizationHelper authorizationHelper,
                                 final IDataAvailabilityChecker dataAvailabilityChecker,
                                 final PermissionsFilterInterpreter permissionsFilterInterpreter,
                                 final FieldFilterGraphQLQueryInterpreter fieldFilterGraphQLQueryInterpreter,
                                 final IndexingStatusStore indexingStatusStore,
                                 final PermissionModePropertiesHandler permissionModePropertiesHandler,
                                 final TotalCountQuery totalCountQuery,
                                 final NestedTraversalCreator nestedTraversalCreator,
                                 final PropertySelectorFactory propertySelectorFactory,
                                 final DataCatTypeRegistry typeRegistry,
                                 final IBackfillMetadataFetcher backfillMetadataFetcher) {
        // Same argument order as in rootDataDAO, with the nested traversal creator in the slot the
        // root one takes there.
        return new DataDAO(queryServiceConfig,
                graphSource,
                authorizationHelper,
                dataAvailabilityChecker,
                indexingStatusStore,
                permissionsFilterInterpreter,
                fieldFilterGraphQLQueryInterpreter,
                permissionModePropertiesHandler,
                totalCountQuery,
                nestedTraversalCreator,
                propertySelectorFactory,
                typeRegistry,
                backfillMetadataFetcher);
    }
}
