package com.vallalor.databaseasset.marshaller.converter.table;

import com.google.common.base.Preconditions;
import com.google.common.base.Strings;
import com.google.common.base.Verify;
import com.vallalor.contentmodel.model.Connection;
import com.vallalor.contentmodel.model.relation.TableRelation;
import com.vallalor.databaseasset.marshaller.converter.database.WebDataConnectorParamsConverter;
import com.vallalor.databaseasset.marshaller.model.TableAssetParams;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class TableBuilder {

    /**
     * Both groups are greedy. "[dbo].[Orders]" gives schema "dbo" and name "Orders", while
     * "[a].[b].[c]" gives "a].[b" and "c".
     */
    private static final Pattern QUALIFIED_TABLE_NAME_PATTERN = Pattern.compile("\\[(.*)]\\.\\[(.*)]");
    /**
     * Example: "[Sheet1$]" gives "Sheet1$", which the trailing-$ removal then turns into "Sheet1".
     */
    private static final Pattern SHORT_TABLE_NAME_PATTERN = Pattern.compile("\\[(.*)]");

    public static final String ODATA_TABLE_NAME = "OData Extract";
    public static final String GOOGLE_ANALYTICS_TABLE_NAME = "Google Analytics Extract";

    /**
     * Extract table related names from table relation object.
     *
     * @param connection Object containing relevant information to construct table name and schema.
     * @return Params for the table or {@code null} if connection does not belong to tableRelation.
     */
    public TableAssetParams createTableParams(Connection connection, TableRelation tableRelation) {
        Preconditions.checkNotNull(connection);
        Preconditions.checkNotNull(tableRelation);

        if (!isConnectionForTable(connection, tableRelation)) {
            return null;
        }

        final String name = getTableName(connection, tableRelation);
        final String schema = getSchemaName(connection, tableRelation);
        final String fullName = getFullTableName(tableRelation);
        return TableAssetParams.builder()
            .name(name)
            .fullName(fullName)
            .schema(schema)
            .build();
    }

    private boolean isConnectionForTable(Connection connection, TableRelation tableRelation) {
        // Two null names count as a match, and a null connection name matches nothing else.
        if (connection.getName() == null && tableRelation.getConnectionName() == null) {
            return true;
        } else if (connection.getName() == null) {
            return false;
        } else {
            return connection.getName().equals(tableRelation.getConnectionName());
        }
    }

    /**
     * Prefixed table name is a "real table name".
     * @return null if prefixed table name is not present.
     */
    private String getFullTableName(TableRelation tableRelation) {
        return Strings.emptyToNull(tableRelation.getTableName());
    }

    /**
     * Names that specify both table and schema have to be parsed.
     * Also OData and Google Analytics gets special names since they are webdata connectors.
     */
    private String getTableName(Connection connection, TableRelation tableRelation) {
        final String tableName = getTableName(tableRelation);

        if (WebDataConnectorParamsConverter.isOdata(connection)) {
            return ODATA_TABLE_NAME;
        } else if (WebDataConnectorParamsConverter.isGoogleAnalytics(connection)) {
            return GOOGLE_ANALYTICS_TABLE_NAME;
        } else {
            // tableName must be non-null here. When the prefixed table name is empty it falls back
            // to the relation name.
            Matcher matcher = QUALIFIED_TABLE_NAME_PATTERN.matcher(tableName);

            String beautifiedName = tableName;

            if (matcher.matches()) {
                Verify.verify(matcher.groupCount() == 2);
                // Qualified names return early and skip the trailing-$ removal, so
                // "[dbo].[Orders$]" stays "Orders$".
                return matcher.group(2);
            } else {
                matcher = SHORT_TABLE_NAME_PATTERN.matcher(tableName);
                if (matcher.matches()) {
                    beautifiedName = matcher.group(1);
                }
            }

            //remove trailing $
            beautifiedName = beautifiedName.replaceAll("\\$$", "");
            return beautifiedName;
        }
    }

    /**
     * Returns raw name of the table from table name or prefixed table name.
     * Prefixed table name is "more valid" than table name so first we check whether it exists, otherwise
     * return table name.
     */
    private String getTableName(TableRelation tableRelation) {
        // A prefixed table name that is null or empty falls back to the relation name.
        String fullTableName = getFullTableName(tableRelation);
        if (!Strings.isNullOrEmpty(fullTableName)) {
            return fullTableName;
        }
        return tableRelation.getName();
    }

    /**
     * Get schema name for the table.
     */
    private String getSchemaName(Connection connection, TableRelation tableRelation) {
        final String tableName = getTableName(tableRelation);
        String schema = connection.getSchema();
        final Matcher matcher = QUALIFIED_TABLE_NAME_PATTERN.matcher(tableName);

        // A schema on the connection always wins, and the bracketed prefix is used only when it is
        // empty. The result is never null.
        if (Strings.isNullOrEmpty(schema) && matcher.matches()) {
            Verify.verify(matcher.groupCount() == 2);
            schema = matcher.group(1);
        }

        return Strings.nullToEmpty(schema);
    }

}
