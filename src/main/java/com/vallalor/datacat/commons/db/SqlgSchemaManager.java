/*
 * Turns abstract vertex, index and edge definitions into Sqlg topology on the graph's public
 * schema. Column types are mapped to Sqlg property types. Vertex creation also derives per-column
 * SQL definitions keyed "sqlg.type.<column>", which are replayed as ALTER TABLE statements once
 * the label's table exists. Index and edge creation look up vertex labels that already exist and
 * throw IllegalArgumentException when a label or property is absent, so vertex types must be
 * created first.
 */
package com.vallalor.datacat.commons.db;

import com.vallalor.datacat.commons.db.sql.SqlgHelper;

import java.sql.SQLException;
import java.sql.Statement;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.stream.Collectors;

import org.umlg.sqlg.structure.PropertyType;
import org.umlg.sqlg.structure.topology.IndexType;
import org.umlg.sqlg.structure.topology.PropertyColumn;
import org.umlg.sqlg.structure.topology.VertexLabel;

/**
 * Schema manager implementation using the Sqlg interface
 */
final class SqlgSchemaManager extends SchemaManagerWithTransactionHandling {
    
    /**
     * Supplies the Sqlg graph for topology changes and the transaction connection used for the raw
     * ALTER statements.
     */
    private final PostgresRoutingGraphSource postgresRoutingGraphSource;

    SqlgSchemaManager(PostgresRoutingGraphSource postgresRoutingGraphSource) {
        this.postgresRoutingGraphSource = postgresRoutingGraphSource;
    }
    
    /**
     * The type map and the constraint definitions are built before the topology is touched, so an
     * unsupported column type throws before any label is ensured. The ALTERs run last because they
     * target the label's table.
     */
    @Override
    public void createVertexTypeAux(IGraphSchemaManager.VertexTypeDefinition vertexTypeDef) {
        String vertexLabel = vertexTypeDef.getVertexLabel();
        Map<String, PropertyType> propertyMap = new HashMap<>();
        for (Map.Entry<String, IGraphSchemaManager.ColumnProperties> entry : vertexTypeDef.getColumns().entrySet()) {
            propertyMap.put(entry.getKey(), toSqlgPropertyType(entry.getValue().getType()));
        }
        Properties additional = makeAdditionalProperties(vertexTypeDef.getColumns());

        postgresRoutingGraphSource.getGraph().getTopology().getPublicSchema()
                .ensureVertexLabelExist(vertexLabel, propertyMap);
        applyColumnDefinitions(vertexLabel, additional);
    }

    /**
     * Sqlg creates the columns with their plain types; the NOT NULL and DEFAULT parts of each
     * "sqlg.type.<column>" definition are applied to the label's table afterwards, in the same
     * transaction.
     */
    private void applyColumnDefinitions(String vertexLabel, Properties additional) {
        // Try-with-resources closes only the statement; the connection belongs to the Sqlg
        // transaction and stays open.
        try (Statement statement = postgresRoutingGraphSource.getGraph().tx().getConnection().createStatement()) {
            for (String key : additional.stringPropertyNames()) {
                // Strips the prefix added by makeAdditionalProperties to recover the column name,
                // e.g. "sqlg.type.count" gives count, which is then quoted.
                String column = SqlgHelper.quote(key.substring("sqlg.type.".length()));
                String definition = additional.getProperty(key);
                String alter = "ALTER TABLE \"public\"." + SqlgHelper.getSqlgTableNameForVertexLabel(vertexLabel)
                        + " ALTER COLUMN " + column;
                // A definition "<type> NOT NULL" yields "... ALTER COLUMN "c" SET NOT NULL".
                // Entries with neither form are skipped, though makeAdditionalProperties builds
                // only these two.
                if (definition.endsWith(" NOT NULL")) {
                    statement.execute(alter + " SET NOT NULL");
                } else if (definition.contains(" DEFAULT ")) {
                    // Copies everything from " DEFAULT " onward, so "<type> DEFAULT 0" becomes
                    // "... SET DEFAULT 0" and the placeholder form becomes "... SET DEFAULT ' '".
                    statement.execute(alter + " SET" + definition.substring(definition.indexOf(" DEFAULT ")));
                }
            }
        } catch (SQLException e) {
            // Wrapped unchecked because createVertexTypeAux declares no checked exceptions.
            throw new IllegalStateException("Cannot apply column definitions of " + vertexLabel, e);
        }
    }

    /**
     * Resolves every named column to the label's existing PropertyColumn and throws
     * IllegalArgumentException on the first name the label lacks. It then has Sqlg ensure one
     * index over those columns, in the listed order.
     */
    @Override
    public void createIndexAux(IGraphSchemaManager.VertexTypeDefinition typeDef,
            IGraphSchemaManager.IndexDefinition indexDefinition) {
        VertexLabel vertexLabel = getVertexLabelOrThrow(typeDef.getVertexLabel());
        List<PropertyColumn> propertyColumns = indexDefinition.getColumnNames().stream().map(name ->
                vertexLabel.getProperty(name).orElseThrow(() -> noPropertyException(typeDef, name))
        ).collect(Collectors.toList());

        vertexLabel.ensureIndexExists(toSqlgIndexType(indexDefinition.getIndexType()), propertyColumns);
    }

    /**
     * Both endpoint labels must already exist. Edge properties are mapped like vertex columns, but
     * no NOT NULL or DEFAULT definitions are applied to edges.
     */
    @Override
    public void createEdgeSchemaAux(String edgeLabel, String outVertexLabelStr, String inVertexLabelStr,
                                                   Map<String, IGraphSchemaManager.ColumnType> properties, boolean usePartialIndex) {
        VertexLabel outVertexLabel = getVertexLabelOrThrow(outVertexLabelStr);
        VertexLabel inVertexLabel = getVertexLabelOrThrow(inVertexLabelStr);

        Map<String, PropertyType> sqlgProperties = new HashMap<>();
        for (Map.Entry<String, IGraphSchemaManager.ColumnType> entry : properties.entrySet()) {
            sqlgProperties.put(entry.getKey(), toSqlgPropertyType(entry.getValue()));
        }
        
        postgresRoutingGraphSource.getGraph().getTopology().getPublicSchema()
                .ensureEdgeLabelExist(edgeLabel, outVertexLabel, inVertexLabel, sqlgProperties);
    }

    private static IllegalArgumentException noPropertyException(IGraphSchemaManager.VertexTypeDefinition def,
            String propertyName) {
        return new IllegalArgumentException("no property named '" + propertyName + "' in " + def.getVertexLabel());
    }
    
    @Override
    public IGraphSource getGraphSource() {
        return this.postgresRoutingGraphSource;
    }
    
    /**
     * Gives at most one entry per column: its single SQL type followed by either NOT NULL or a
     * DEFAULT clause. Columns without a constraint get no entry.
     */
    private Properties makeAdditionalProperties(Map<String, IGraphSchemaManager.ColumnProperties> columnPropertiesMap) {
        Properties ret = new Properties();
        for (Map.Entry<String, IGraphSchemaManager.ColumnProperties> entry : columnPropertiesMap.entrySet()) {
            String columnName = entry.getKey();
            IGraphSchemaManager.ColumnProperties columnProperties = entry.getValue();
            String key = "sqlg.type." + columnName;
            PropertyType propertyType = toSqlgPropertyType(columnProperties.getType());
            String[] propertyTypeToSqlDefinition = postgresRoutingGraphSource.getGraph().getSqlDialect().propertyTypeToSqlDefinition(propertyType);
            // Only types that map to exactly one SQL column with no postfix columns are accepted,
            // because each key is applied to a single column.
            if (propertyTypeToSqlDefinition.length != 1 || propertyType.getPostFixes().length > 0) {
                throw new RuntimeException("Cannot handle property type " + propertyType);
            }
            // The placeholder default is considered only for nullable columns.
            if (!columnProperties.isNullable()) {
                String append = propertyTypeToSqlDefinition[0] + " NOT NULL";
                ret.setProperty(key, append);
            } else if (columnProperties.isHasNullPlaceholder()) {
                // Nullable columns of other types with a placeholder get no entry.
                if (columnProperties.getType().equals(IGraphSchemaManager.ColumnType.STRING)) {
                    // String columns with a null placeholder default to a single space
                    String append = String.format("%s DEFAULT '%s'", propertyTypeToSqlDefinition[0], " ");
                    ret.setProperty(key, append);
                }
            }
            // Runs after the nullability checks and replaces their entry, so a LONG column with
            // this flag ends as "<type> DEFAULT 0" whatever its nullability. Other types ignore
            // the flag.
            if (columnProperties.isSetDefaultValue()) {
                if (columnProperties.getType().equals(IGraphSchemaManager.ColumnType.LONG)) {
                    String append = String.format("%s DEFAULT %d", propertyTypeToSqlDefinition[0], 0);
                    ret.setProperty(key, append);
                }
            }
        }
        return ret;
    }
    
    /**
     * REAL maps to DOUBLE, BLOB to byte_ARRAY and DATETIME to LOCALDATETIME. Any other column type
     * throws IllegalArgumentException.
     */
    private PropertyType toSqlgPropertyType(IGraphSchemaManager.ColumnType columnType) {
        switch (columnType) {
            case LONG:
                return PropertyType.LONG;
            case STRING:
                return PropertyType.STRING;
            case BOOLEAN:
                return PropertyType.BOOLEAN;
            case REAL:
                return PropertyType.DOUBLE;
            case BLOB:
                return PropertyType.byte_ARRAY;
            case DATETIME:
                return PropertyType.LOCALDATETIME;
            case INTEGER_ARRAY:
                return PropertyType.INTEGER_ARRAY;
            default:
                throw new IllegalArgumentException("Conversion of scalar type " + columnType + " not implemented");
        }
    }
    
    /**
     * FULL_TEXT_INDEX becomes a GIN full-text index using PostgreSQL's "simple" text search
     * configuration. Unknown kinds throw IllegalArgumentException.
     */
    private IndexType toSqlgIndexType(IGraphSchemaManager.ColumnIndexType indexType) {
        switch (indexType) {
            case UNIQUE_INDEX:
                return IndexType.UNIQUE;
            case NON_UNIQUE_INDEX:
                return IndexType.NON_UNIQUE;
            case FULL_TEXT_INDEX:
                return IndexType.getFullTextGIN("simple");
            case GIN_INDEX:
                return IndexType.GIN;
            default:
                throw new IllegalArgumentException("Conversion of index type " + indexType + " not implemented");
        }
    }

    /**
     * Looks only in the public schema, where this class creates its labels, and throws with the
     * label named in the message.
     */
    private VertexLabel getVertexLabelOrThrow(String vertexLabelStr) {
        String errorMsg = "VertexLabel does not exist for label " + vertexLabelStr;
        return postgresRoutingGraphSource.getGraph().getTopology().getPublicSchema()
                .getVertexLabel(vertexLabelStr).orElseThrow(() -> new IllegalArgumentException(errorMsg));
    }
}
