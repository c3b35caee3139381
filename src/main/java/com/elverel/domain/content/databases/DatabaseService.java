/*
 * Reads and writes databases, tables and columns with named-parameter JDBC on a Spring service.
 * Each create-or-update first looks for an existing row by its natural key, then inserts or
 * updates, writes the matching event row and reads the result back, all in one transaction. Reads
 * map rows through toDatabase, toTable and an inline column mapper into immutable objects. The
 * downstream-owner queries join data_connections to workbooks, datasources and flows to find who
 * owns content using a database, and the permission-set lookups hand off to the authorization
 * service with the VIEW use case.
 */
package com.elverel.domain.content.databases;

import com.elverel.domain.FilterParams;
import com.elverel.domain.PagingParams;
import com.elverel.domain.SortOrderClause;
import com.elverel.domain.SqlListing;
import com.elverel.domain.authorization.AuthorizableType;
import com.elverel.domain.authorization.IAuthorizationService;
import com.elverel.domain.authorization.PermissionSetClass;
import com.elverel.domain.authorization.PermissionSetUseCase;
import com.elverel.domain.content.columns.ColumnParams;
import com.elverel.domain.content.columns.IColumn;
import com.elverel.domain.content.tables.ITable;
import com.elverel.domain.content.tables.TableParams;
import com.elverel.domain.exceptions.InvalidParameterException;
import com.elverel.domain.user.IAuthenticatedUser;

import java.sql.Array;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.stream.Collectors;

import org.apache.commons.lang3.tuple.Pair;
import org.springframework.jdbc.core.namedparam.MapSqlParameterSource;
import org.springframework.jdbc.core.namedparam.NamedParameterJdbcTemplate;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * The databases, tables and columns of the server repository. Each creation and update is also
 * kept as a database or table event.
 */
@Service
public class DatabaseService implements IDatabaseService {
    /**
     * SELECT * because the mappers read columns by name; the trailing space lets WHERE and other
     * clauses be appended directly.
     */
    private static final String DATABASE_COLUMNS = "SELECT * FROM databases ";
    private static final String TABLE_COLUMNS = "SELECT * FROM database_tables ";
    /**
     * Passed to SqlListing.clauses for both databases and tables; both tables have id and site_id
     * columns.
     */
    private static final Map<String, String> FIELDS = Map.of("id", "id:integer", "siteId", "site_id:integer");

    /**
     * The union labels each content row with a type literal that has to equal
     * data_connections.owner_type; rows with a null owner are left out. The text ends at
     * "dc.database_id = " so each caller appends either a parameter or a subquery.
     */
    private static final String DOWNSTREAM_OWNERS = "SELECT c.owner_id FROM data_connections dc JOIN (SELECT 'Workbook' AS type, id, owner_id "
            + "FROM workbooks UNION ALL SELECT 'Datasource', id, owner_id FROM datasources UNION ALL SELECT 'Flow', id, owner_id FROM flows) c "
            + "ON c.type = dc.owner_type AND c.id = dc.owner_id WHERE c.owner_id IS NOT NULL AND dc.site_id = :site AND dc.database_id = ";

    private final NamedParameterJdbcTemplate m_jdbc;
    private final IAuthorizationService m_authorizationService;

    public DatabaseService(NamedParameterJdbcTemplate jdbc, IAuthorizationService authorizationService) {
        m_jdbc = jdbc;
        m_authorizationService = authorizationService;
    }

    @Override
    public Set<Integer> getAllDownstreamOwnerIdsForDatabase(IAuthenticatedUser user, int databaseId) {
        // An owner appears once per connection, so the set removes repeats; for example, two
        // workbooks on database 7, both owned by user 12, give [12, 12] and then {12}.
        return new HashSet<>(m_jdbc.queryForList(DOWNSTREAM_OWNERS + ":id",
                new MapSqlParameterSource("id", databaseId).addValue("site", user.getSiteId()), Integer.class));
    }

    @Override
    public Set<Integer> getAllDownstreamOwnerIdsForTable(IAuthenticatedUser user, int tableId) {
        // A table counts through its whole database: this returns the owners of anything connected
        // to that database. An unknown table id makes the subquery empty, the comparison matches
        // nothing and the set is empty.
        return new HashSet<>(m_jdbc.queryForList(DOWNSTREAM_OWNERS + "(SELECT database_id FROM database_tables WHERE id = :id)",
                new MapSqlParameterSource("id", tableId).addValue("site", user.getSiteId()), Integer.class));
    }

    @Override
    public Map<PermissionSetClass, Set<Integer>> getPermissionSetIdsForDatabase(IAuthenticatedUser user, int databaseId) {
        // Only the VIEW use case is asked for.
        return m_authorizationService.getPermissionSetIds(user, AuthorizableType.DATABASE, databaseId, PermissionSetUseCase.VIEW);
    }

    @Override
    public Map<PermissionSetClass, Set<Integer>> getPermissionSetIdsForTable(IAuthenticatedUser user, int tableId) {
        return m_authorizationService.getPermissionSetIds(user, AuthorizableType.TABLE, tableId, PermissionSetUseCase.VIEW);
    }

    @Override
    @Transactional
    public IDatabase createOrUpdateDatabase(IAuthenticatedUser user, DatabaseParams database) {
        // Checked first because database.getType().name() below would otherwise throw a
        // NullPointerException.
        if (database.getType() == null) {
            throw new InvalidParameterException("A database needs a type");
        }
        // Every type-specific key starts as null and embedded as false, so the UPDATE below clears
        // values left by a different earlier kind, and every placeholder in the INSERT and SET
        // text has a bound value.
        MapSqlParameterSource params = new MapSqlParameterSource("site", database.getSiteId())
                .addValue("identifier", database.getInternalIdentifier())
                .addValue("name", database.getName())
                .addValue("connectionType", database.getConnectionType())
                .addValue("type", database.getType().name())
                .addValue("embedded", false)
                .addValue("host", null).addValue("port", null).addValue("extended", null).addValue("service", null)
                .addValue("filePath", null).addValue("connectorUrl", null).addValue("provider", null)
                .addValue("fileExtension", null).addValue("mimeType", null).addValue("fileId", null).addValue("requestUrl", null);
        DatabaseParams.ExtendedProperties properties = database.getExtendedProperties();
        // At most one branch matches and overwrites only its own keys; null or unknown properties
        // keep the defaults.
        if (properties instanceof DatabaseParams.DatabaseServerProperties) {
            DatabaseParams.DatabaseServerProperties server = (DatabaseParams.DatabaseServerProperties) properties;
            params.addValue("host", server.getHostName()).addValue("port", server.getPort())
                    .addValue("extended", server.getExtendedConnectionType()).addValue("service", server.getService());
        } else if (properties instanceof DatabaseParams.FileProperties) {
            DatabaseParams.FileProperties file = (DatabaseParams.FileProperties) properties;
            params.addValue("filePath", file.getFilePath()).addValue("embedded", file.isEmbedded());
        } else if (properties instanceof DatabaseParams.WebDataConnectorProperties) {
            params.addValue("connectorUrl", ((DatabaseParams.WebDataConnectorProperties) properties).getConnectorUrl());
        } else if (properties instanceof DatabaseParams.CloudFileProperties) {
            DatabaseParams.CloudFileProperties cloud = (DatabaseParams.CloudFileProperties) properties;
            params.addValue("provider", cloud.getProvider()).addValue("fileExtension", cloud.getFileExtension())
                    .addValue("mimeType", cloud.getMimeType()).addValue("fileId", cloud.getFileId())
                    .addValue("requestUrl", cloud.getRequestUrl());
        }
        // Leaves out site_id and internal_identifier, so an update never changes the lookup key.
        String set = "name = :name, connection_type = :connectionType, db_type = :type, is_embedded = :embedded, host_name = :host, "
                + "port = :port, extended_connection_type = :extended, service = :service, file_path = :filePath, "
                + "connector_url = :connectorUrl, provider = :provider, file_extension = :fileExtension, mime_type = :mimeType, "
                + "file_id = :fileId, request_url = :requestUrl";
        // When more than one row matches, the first id returned is the one updated.
        List<Integer> existing = m_jdbc.queryForList("SELECT id FROM databases WHERE site_id = :site AND internal_identifier = :identifier",
                params, Integer.class);
        int id;
        String event;
        if (existing.isEmpty()) {
            // RETURNING id hands back the new key in the same statement.
            id = m_jdbc.queryForObject("INSERT INTO databases (site_id, internal_identifier, name, connection_type, db_type, is_embedded, "
                    + "host_name, port, extended_connection_type, service, file_path, connector_url, provider, file_extension, mime_type, "
                    + "file_id, request_url) VALUES (:site, :identifier, :name, :connectionType, :type, :embedded, :host, :port, :extended, "
                    + ":service, :filePath, :connectorUrl, :provider, :fileExtension, :mimeType, :fileId, :requestUrl) RETURNING id",
                    params, Integer.class);
            event = "CREATED";
        } else {
            id = existing.get(0);
            m_jdbc.update("UPDATE databases SET " + set + " WHERE id = :id", params.addValue("id", id));
            event = "UPDATED";
        }
        // Written in the same transaction as the insert or update, so if this insert fails the
        // database change is rolled back with it.
        m_jdbc.update("INSERT INTO database_events (site_id, database_id, event_type) VALUES (:site, :id, :event)",
                new MapSqlParameterSource("site", database.getSiteId()).addValue("id", id).addValue("event", event));
        // The read-back filters on the user's site, so it returns null unless that site equals
        // database.getSiteId().
        return getDatabase(user, id);
    }

    @Override
    @Transactional
    public ITable createOrUpdateTable(IAuthenticatedUser user, TableParams table) {
        MapSqlParameterSource params = new MapSqlParameterSource("site", table.getSiteId()).addValue("database", table.getDatabaseId())
                .addValue("name", table.getName()).addValue("fullName", table.getFullName()).addValue("schema", table.getSchema());
        // COALESCE makes a null schema and an empty schema match each other; the key is database,
        // schema and name, without the site.
        List<Integer> existing = m_jdbc.queryForList("SELECT id FROM database_tables WHERE database_id = :database "
                + "AND COALESCE(schema_name, '') = COALESCE(:schema, '') AND name = :name", params, Integer.class);
        int id;
        String event;
        if (existing.isEmpty()) {
            id = m_jdbc.queryForObject("INSERT INTO database_tables (site_id, database_id, name, full_name, schema_name) "
                    + "VALUES (:site, :database, :name, :fullName, :schema) RETURNING id", params, Integer.class);
            event = "CREATED";
        } else {
            id = existing.get(0);
            // Only full_name can change, because name and schema belong to the lookup key.
            m_jdbc.update("UPDATE database_tables SET full_name = :fullName WHERE id = :id", params.addValue("id", id));
            event = "UPDATED";
        }
        // Removes columns that are no longer listed; for example, stored a, b, c and new a, c
        // remove b. An empty list becomes a single "" because IN () is not valid SQL, so every
        // column whose name is not "" is removed.
        m_jdbc.update("DELETE FROM table_columns WHERE table_id = :id AND name NOT IN (:names)",
                new MapSqlParameterSource("id", id).addValue("names", table.getColumnParamsList().isEmpty()
                        ? Collections.singletonList("") : table.getColumnParamsList().stream().map(ColumnParams::getName).collect(Collectors.toList())));
        for (ColumnParams column : table.getColumnParamsList()) {
            // The upsert relies on a unique key over (table_id, name); on conflict only the type
            // and nullability change, and when a name appears twice the later entry wins.
            m_jdbc.update("INSERT INTO table_columns (site_id, table_id, name, remote_type, is_nullable) VALUES (:site, :table, :name, :type, :nullable) "
                            + "ON CONFLICT (table_id, name) DO UPDATE SET remote_type = :type, is_nullable = :nullable",
                    new MapSqlParameterSource("site", table.getSiteId()).addValue("table", id).addValue("name", column.getName())
                            .addValue("type", column.getRemoteType()).addValue("nullable", column.isNullable()));
        }
        m_jdbc.update("INSERT INTO table_events (site_id, table_id, event_type) VALUES (:site, :id, :event)",
                new MapSqlParameterSource("site", table.getSiteId()).addValue("id", id).addValue("event", event));
        return getTable(user, id);
    }

    @Override
    public IDatabase getDatabase(IAuthenticatedUser user, int databaseId) {
        // Returns null when the id is missing or belongs to another site.
        return m_jdbc.query(DATABASE_COLUMNS + "WHERE id = :id AND site_id = :site",
                new MapSqlParameterSource("id", databaseId).addValue("site", user.getSiteId()), DatabaseService::toDatabase)
                .stream().findFirst().orElse(null);
    }

    @Override
    public ITable getTable(IAuthenticatedUser user, int tableId) {
        return m_jdbc.query(TABLE_COLUMNS + "WHERE id = :id AND site_id = :site",
                new MapSqlParameterSource("id", tableId).addValue("site", user.getSiteId()), DatabaseService::toTable)
                .stream().findFirst().orElse(null);
    }

    @Override
    public List<IDatabase> getDatabases(IAuthenticatedUser user, FilterParams filter, List<SortOrderClause> sortOrder, PagingParams paging) {
        MapSqlParameterSource params = new MapSqlParameterSource();
        // The WHERE, ORDER BY and paging text from SqlListing.clauses is appended, and the values
        // it binds go into this same params object, which is then passed to the query.
        return m_jdbc.query(DATABASE_COLUMNS + SqlListing.clauses(FIELDS, filter, sortOrder, paging, params), params, DatabaseService::toDatabase);
    }

    @Override
    public List<ITable> getTables(IAuthenticatedUser user, FilterParams filter, List<SortOrderClause> sortOrder, PagingParams paging) {
        MapSqlParameterSource params = new MapSqlParameterSource();
        return m_jdbc.query(TABLE_COLUMNS + SqlListing.clauses(FIELDS, filter, sortOrder, paging, params), params, DatabaseService::toTable);
    }

    @Override
    public List<IDatabase> getDatabasesForIds(IAuthenticatedUser user, Collection<Integer> databaseIds) {
        if (databaseIds.isEmpty()) {
            return Collections.emptyList();
        }
        // An empty id list returns early because IN () is not valid SQL; the site filter is added
        // only for a site id above 0, so a site id of 0 or less reads across all sites.
        return m_jdbc.query(DATABASE_COLUMNS + "WHERE id IN (:ids)" + (user.getSiteId() > 0 ? " AND site_id = :site" : ""),
                new MapSqlParameterSource("ids", databaseIds).addValue("site", user.getSiteId()), DatabaseService::toDatabase);
    }

    @Override
    public Pair<List<IDatabase>, List<ITable>> getDatabaseAndTablesForSources(IAuthenticatedUser user, Set<Integer> sourceIds, SourceType sourceType,
                                                                              Boolean isEmbedded) {
        MapSqlParameterSource params = new MapSqlParameterSource("site", user.getSiteId()).addValue("type", sourceType.name())
                .addValue("ids", sourceIds).addValue("embedded", isEmbedded);
        // Finds databases through data_connections rows owned by the given sources; a null
        // isEmbedded applies no embedded filter.
        List<IDatabase> databases = m_jdbc.query(DATABASE_COLUMNS + "WHERE id IN (SELECT database_id FROM data_connections WHERE site_id = :site"
                + " AND owner_type = :type AND owner_id IN (:ids))" + (isEmbedded == null ? "" : " AND is_embedded = :embedded") + " ORDER BY id",
                params, DatabaseService::toDatabase);
        List<Integer> databaseIds = databases.stream().map(IDatabase::getId).collect(Collectors.toList());
        // The second query is skipped when no databases were found, which also avoids an empty IN
        // ().
        List<ITable> tables = databaseIds.isEmpty() ? Collections.emptyList() : m_jdbc.query(TABLE_COLUMNS + "WHERE database_id IN (:databases) ORDER BY id",
                new MapSqlParameterSource("databases", databaseIds), DatabaseService::toTable);
        return Pair.of(databases, tables);
    }

    @Override
    public List<IColumn> getColumnsForTable(IAuthenticatedUser user, int tableId) {
        // Each value is copied out of the row first because the ResultSet moves on to the next
        // row; the anonymous column captures those copies. For example, site 3 and column 15 give
        // the URI "sites/3/columns/15".
        return m_jdbc.query("SELECT * FROM table_columns WHERE table_id = :table ORDER BY id", new MapSqlParameterSource("table", tableId),
                (row, index) -> {
                    int id = row.getInt("id");
                    String luid = row.getString("luid");
                    String uri = "sites/" + row.getInt("site_id") + "/columns/" + id;
                    String name = row.getString("name");
                    String remoteType = row.getString("remote_type");
                    String description = row.getString("description");
                    boolean nullable = row.getBoolean("is_nullable");
                    List<String> tags = tags(row);
                    return new IColumn() {
                        @Override public int getId() { return id; }
                        @Override public String getLuid() { return luid; }
                        @Override public String getUri() { return uri; }
                        @Override public String getName() { return name; }
                        @Override public String getRemoteType() { return remoteType; }
                        @Override public String getDescription() { return description; }
                        @Override public boolean isNullable() { return nullable; }
                        @Override public List<String> getTags() { return tags; }
                    };
                });
    }

    @Override
    public int getTotalDatabaseCount(IAuthenticatedUser user, Optional<Integer> siteId) {
        return count("databases", siteId);
    }

    @Override
    public int getTotalTableCount(IAuthenticatedUser user, Optional<Integer> siteId) {
        return count("database_tables", siteId);
    }

    private int count(String table, Optional<Integer> siteId) {
        // An empty Optional counts every row of the table; the table name is joined into the SQL
        // text, and the only values passed in are the two literals above.
        return siteId.map(site -> m_jdbc.queryForObject("SELECT count(*) FROM " + table + " WHERE site_id = :site",
                        new MapSqlParameterSource("site", site), Integer.class))
                .orElseGet(() -> m_jdbc.queryForObject("SELECT count(*) FROM " + table, new MapSqlParameterSource(), Integer.class));
    }

    private static List<String> tags(ResultSet row) throws SQLException {
        // A SQL NULL array gives an empty list; otherwise the cast expects a text array and wraps
        // it in a fixed-size list.
        Array tags = row.getArray("tags");
        return tags == null ? Collections.emptyList() : Arrays.asList((String[]) tags.getArray());
    }

    private static IDatabase toDatabase(ResultSet row, int index) throws SQLException {
        // valueOf throws when db_type holds a name that is not in the enum. Using getObject with a
        // cast keeps NULL contact_id and port as null, where getInt would give 0.
        return new Database(row.getInt("id"), row.getString("luid"), row.getInt("site_id"), row.getString("name"),
                row.getString("connection_type"), IDatabase.DatabaseType.valueOf(row.getString("db_type")), row.getBoolean("is_embedded"),
                row.getString("description"), (Integer) row.getObject("contact_id"), row.getBoolean("controlled_permissions_enabled"),
                row.getBoolean("is_grouped_parent"), tags(row), row.getString("host_name"), (Integer) row.getObject("port"),
                row.getString("extended_connection_type"), row.getString("service"), row.getString("file_path"),
                row.getString("connector_url"), row.getString("provider"), row.getString("file_extension"), row.getString("mime_type"),
                row.getString("file_id"), row.getString("request_url"));
    }

    private static ITable toTable(ResultSet row, int index) throws SQLException {
        // Values are copied into locals for the same reason as the columns; the URI is built on
        // each call, for example "sites/3/tables/9".
        int id = row.getInt("id");
        String luid = row.getString("luid");
        int siteId = row.getInt("site_id");
        int databaseId = row.getInt("database_id");
        String name = row.getString("name");
        String fullName = row.getString("full_name");
        String schema = row.getString("schema_name");
        String description = row.getString("description");
        Integer contactId = (Integer) row.getObject("contact_id");
        List<String> tags = tags(row);
        return new ITable() {
            @Override public int getId() { return id; }
            @Override public String getLuid() { return luid; }
            @Override public String getUri() { return "sites/" + siteId + "/tables/" + id; }
            @Override public int getSiteId() { return siteId; }
            @Override public int getDatabaseId() { return databaseId; }
            @Override public String getName() { return name; }
            @Override public String getFullName() { return fullName; }
            @Override public String getSchema() { return schema; }
            @Override public String getDescription() { return description; }
            @Override public Integer getContactId() { return contactId; }
            @Override public List<String> getTags() { return tags; }
        };
    }
}
