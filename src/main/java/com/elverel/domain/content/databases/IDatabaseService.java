package com.elverel.domain.content.databases;

import com.elverel.domain.FilterParams;
import com.elverel.domain.PagingParams;
import com.elverel.domain.SortOrderClause;
import com.elverel.domain.authorization.PermissionSetClass;
import com.elverel.domain.content.columns.IColumn;
import com.elverel.domain.content.tables.ITable;
import com.elverel.domain.content.tables.TableParams;
import com.elverel.domain.user.IAuthenticatedUser;

import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;

import org.apache.commons.lang3.tuple.Pair;

/**
 * The databases and tables that content connects to.
 */
public interface IDatabaseService {
    /**
     * Creates the database, or updates the one of the site with the same internal identifier.
     */
    IDatabase createOrUpdateDatabase(IAuthenticatedUser user, DatabaseParams database);

    /**
     * Creates the table, or updates the one of the database with the same schema and name; its
     * columns become the given ones.
     */
    ITable createOrUpdateTable(IAuthenticatedUser user, TableParams table);

    /**
     * @return the database, or null when the user's site has none with that id
     */
    IDatabase getDatabase(IAuthenticatedUser user, int databaseId);

    /**
     * @return the table, or null when the user's site has none with that id
     */
    ITable getTable(IAuthenticatedUser user, int tableId);

    /**
     * @param filter conditions on "siteId"
     * @param sortOrder by "id"
     */
    List<IDatabase> getDatabases(IAuthenticatedUser user, FilterParams filter, List<SortOrderClause> sortOrder, PagingParams paging);

    /**
     * @param filter conditions on "siteId"
     * @param sortOrder by "id"
     */
    List<ITable> getTables(IAuthenticatedUser user, FilterParams filter, List<SortOrderClause> sortOrder, PagingParams paging);

    List<IDatabase> getDatabasesForIds(IAuthenticatedUser user, Collection<Integer> databaseIds);

    /**
     * @return the table's columns, by id
     */
    List<IColumn> getColumnsForTable(IAuthenticatedUser user, int tableId);

    /**
     * @param siteId the site whose databases are counted; all sites when empty
     */
    int getTotalDatabaseCount(IAuthenticatedUser user, Optional<Integer> siteId);

    /**
     * @param siteId the site whose tables are counted; all sites when empty
     */
    int getTotalTableCount(IAuthenticatedUser user, Optional<Integer> siteId);

    /**
     * @return the owners of the content (workbooks, data sources, flows) that connects to the database
     */
    Set<Integer> getAllDownstreamOwnerIdsForDatabase(IAuthenticatedUser user, int databaseId);

    /**
     * @return the owners of the content that connects to the database of the table
     */
    Set<Integer> getAllDownstreamOwnerIdsForTable(IAuthenticatedUser user, int tableId);

    Map<PermissionSetClass, Set<Integer>> getPermissionSetIdsForDatabase(IAuthenticatedUser user, int databaseId);

    Map<PermissionSetClass, Set<Integer>> getPermissionSetIdsForTable(IAuthenticatedUser user, int tableId);

    /**
     * @param sourceIds the ids of content of one type
     * @param isEmbedded only the databases embedded in content (true) or not (false); null for all
     * @return the databases that the content connects to, and their tables
     */
    Pair<List<IDatabase>, List<ITable>> getDatabaseAndTablesForSources(IAuthenticatedUser user, Set<Integer> sourceIds, SourceType sourceType,
                                                                       Boolean isEmbedded);
}
