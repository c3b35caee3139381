/*
 * Builds a VertexTypeDefinition, the columns and indexes of one vertex table, from a registry type
 * definition, or returns null when that type gets no table of its own. createVertexTypeDefinition
 * picks a builder. Top-level queryable interfaces and unions get one shared table with a typename
 * column and a unique index, and that table also holds the columns of every object subtype. An
 * object gets its own table only when none of its implemented interfaces is top-level queryable.
 * Each builder sends its field lists through addColumnsForFieldDefinitions, and every returned
 * definition gets the placeholder and tombstone columns last.
 */
package com.vallalor.datacat.commons.vertex;

import com.vallalor.datacat.commons.CommonConfiguration;
import com.vallalor.datacat.commons.db.IGraphSchemaManager.ColumnIndexType;
import com.vallalor.datacat.commons.db.IGraphSchemaManager.ColumnProperties;
import com.vallalor.datacat.commons.db.IGraphSchemaManager.ColumnType;
import com.vallalor.datacat.commons.db.IGraphSchemaManager.IndexDefinition;
import com.vallalor.datacat.commons.db.IGraphSchemaManager.Nullability;
import com.vallalor.datacat.commons.db.IGraphSchemaManager.VertexTypeDefinition;
import com.vallalor.datacat.commons.db.permissions.SchemaPermissionUpdater;
import com.vallalor.datacat.commons.graphql.GraphQLTypeUtils;
import com.vallalor.datacat.commons.schema.DataCatMapTypeDefinition;
import com.vallalor.datacat.commons.schema.DataCatTypeDefinition;
import com.vallalor.datacat.commons.schema.DataCatTypeRegistry;

import graphql.language.FieldDefinition;
import graphql.language.InterfaceTypeDefinition;
import graphql.language.NonNullType;
import graphql.language.ObjectTypeDefinition;
import graphql.language.TypeName;
import graphql.language.UnionTypeDefinition;

import java.util.Arrays;
import java.util.List;
import java.util.Set;

import lombok.extern.slf4j.Slf4j;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Slf4j
@Component
public class VertexSchemaCreator {

    /**
     * These names are shared with VertexUtils and VertexTypeFilter, which read and write the same
     * properties on graph vertices, so renaming one changes the stored schema and every reader of
     * it.
     */
    public static final String TEXT_SEARCH_COLUMN_NAME = "_terms";
    public static final String TEXT_SEARCH_METADATA_COLUMN_NAME = "_termsMetadata";
    public static final String TYPENAME_COLUMN_NAME = "_typename";
    public static final String PLACEHOLDER_PROPERTY_NAME = "_placeholderNodeCreatedAt";
    public static final String TOMBSTONED_PROPERTY_NAME = "_isTombstonedNode";
    /**
     * Prefix for per-edge count columns: for example getEdgeCountColumnName("friends") gives
     * "_count_friends".
     */
    public static final String EDGE_COUNT_COLUMN_NAME_PREFIX = "_count_";
    private static final String FIELD_NAME_ID = "id";

    private final CommonConfiguration commonConfiguration;
    private final DataCatTypeRegistry typeRegistry;
    private final SchemaPermissionUpdater schemaPermissionUpdater;

    @Autowired
    public VertexSchemaCreator(CommonConfiguration commonConfiguration,
                               DataCatTypeRegistry typeRegistry, SchemaPermissionUpdater schemaPermissionUpdater) {
        this.commonConfiguration = commonConfiguration;
        this.typeRegistry = typeRegistry;
        this.schemaPermissionUpdater = schemaPermissionUpdater;
    }

    /**
     * Returns null for map types, for interfaces and unions that are not top-level queryable, and
     * for objects that implement a top-level queryable interface, because such an object's fields
     * are stored in the interface's shared table instead. Any other kind of type also reaches the
     * final else and returns null.
     */
    public VertexTypeDefinition createVertexTypeDefinition(DataCatTypeDefinition dataCatType) {
        if (dataCatType.isMapType()) {
            LOGGER.debug("No schema for map types: {}", dataCatType.getTypeName());
            return null;
        }

        VertexTypeDefinition vertexTypeDefinition;
        // An interface that fails interfaceHasVertexDefinition does not stop here but falls
        // through to the later checks.
        if (dataCatType.isInterfaceDefinition() && interfaceHasVertexDefinition(dataCatType)) {
            LOGGER.info("Creating schema for interface {}", dataCatType.getTypeName());
            vertexTypeDefinition = createVertexDefinitionForInterface(dataCatType);
        } else if (dataCatType.isUnionDefinition() && unionHasVertexDefinition(dataCatType)) {
            LOGGER.info("Creating schema for union {}", dataCatType.getTypeName());
            vertexTypeDefinition = createVertexDefinitionForUnion(dataCatType);
        } else if (dataCatType.isObjectDefinition() && !objectHasInterfaceVertexDefinition(dataCatType)) {
            LOGGER.info("Creating schema for object {}", dataCatType.getTypeName());
            vertexTypeDefinition = createVertexDefinitionForObject(dataCatType);
        } else {
            LOGGER.info("No schema to create for type {}", dataCatType.getTypeName());
            return null;
        }

        // Added after the builder, so every non-null result carries these two columns;
        // VertexUtils.makeTombstone writes both properties.
        addInternalProperties(vertexTypeDefinition);
        return vertexTypeDefinition;
    }

    private void addInternalProperties(VertexTypeDefinition vertexTypeDefinition) {
        vertexTypeDefinition.addColumn(PLACEHOLDER_PROPERTY_NAME, ColumnType.DATETIME);
        vertexTypeDefinition.addColumn(TOMBSTONED_PROPERTY_NAME, ColumnType.BOOLEAN);
    }

    /**
     * True when any implemented interface resolves in the registry to an interface that is
     * top-level queryable; an object with no interfaces gives false and so gets its own table.
     */
    private boolean objectHasInterfaceVertexDefinition(DataCatTypeDefinition dataCatType) {
        final List<String> implementedInterfaces = dataCatType.getImplementedInterfaces();

        return implementedInterfaces
                .stream()
                .map(x -> typeRegistry.getTypeDefinition(x))
                .filter(DataCatTypeDefinition::isInterfaceDefinition)
                .anyMatch(DataCatTypeDefinition::isTopLevelQueryable);
    }

    private VertexTypeDefinition createVertexDefinitionForObject(DataCatTypeDefinition dataCatType) {
        final ObjectTypeDefinition objectTypeDefinition = dataCatType.asObjectDefinition();
        final String vertexLabel = objectTypeDefinition.getName();
        final VertexTypeDefinition vertexTypeDefinition = new VertexTypeDefinition(vertexLabel);

        final List<FieldDefinition> fieldDefinitions = objectTypeDefinition.getFieldDefinitions();
        // False marks this as an object table, so the id column is created as non-nullable.
        addColumnsForFieldDefinitions(dataCatType, vertexTypeDefinition, fieldDefinitions, false);

        return vertexTypeDefinition;
    }

    private VertexTypeDefinition createVertexDefinitionForInterface(DataCatTypeDefinition dataCatType) {
        final InterfaceTypeDefinition iDefinition = dataCatType.asInterfaceDefinition();
        final String vertexLabel = iDefinition.getName();
        final VertexTypeDefinition vertexTypeDefinition = new VertexTypeDefinition(vertexLabel);
        // The typename column tells apart the concrete types stored together in one shared table.
        addTypenameColumn(vertexTypeDefinition);
        addColumnsForFieldDefinitions(dataCatType, vertexTypeDefinition, iDefinition.getFieldDefinitions(), true);
        // Subtype columns go into the same definition as the interface's own fields, so the table
        // can hold every implementing object's properties.
        addColumnsForSubTypes(dataCatType, vertexTypeDefinition);
        return vertexTypeDefinition;
    }

    private VertexTypeDefinition createVertexDefinitionForUnion(DataCatTypeDefinition dataCatType) {
        final UnionTypeDefinition unionTypeDefinition = dataCatType.asUnionTypeDefinition();
        final String vertexLabel = unionTypeDefinition.getName();
        final VertexTypeDefinition vertexTypeDefinition = new VertexTypeDefinition(vertexLabel);
        addTypenameColumn(vertexTypeDefinition);
        // A union declares no fields of its own, so its table gets only the typename column and
        // the columns of its object subtypes.
        addColumnsForSubTypes(dataCatType, vertexTypeDefinition);
        return vertexTypeDefinition;

    }

    /**
     * Each object subtype is passed with its own type definition, so that subtype's searchability,
     * permissions, sortable fields and sortable edges all apply to the shared table. Subtypes that
     * are not objects add nothing.
     */
    private void addColumnsForSubTypes(DataCatTypeDefinition dataCatType, VertexTypeDefinition vertexTypeDefinition) {
        for (DataCatTypeDefinition subType : dataCatType.getSubTypes()) {
            if (!subType.isObjectDefinition()) {
                continue;
            }
            ObjectTypeDefinition oDefinition = subType.asObjectDefinition();
            addColumnsForFieldDefinitions(subType, vertexTypeDefinition, oDefinition.getFieldDefinitions(), true);
        }
    }

    private void addTypenameColumn(VertexTypeDefinition vertexTypeDefinition) {
        // NOT_NULL, because every row of a shared table must name its concrete type.
        vertexTypeDefinition.addColumn(TYPENAME_COLUMN_NAME,
                new ColumnProperties(ColumnType.STRING, Nullability.NOT_NULL));
        final List<String> fieldsForIndex = Arrays.asList(
                VertexUtils.SCOPE_PROPERTY_NAME,
                TYPENAME_COLUMN_NAME,
                VertexUtils.ID_PROPERTY_NAME);
        // Unique over (scope, typename, id), so within one scope the same id may be used once per
        // concrete type in the shared table.
        vertexTypeDefinition.addIndex(new IndexDefinition(fieldsForIndex, ColumnIndexType.UNIQUE_INDEX));
    }

    private void addColumnsForFieldDefinitions(final DataCatTypeDefinition dataCatTypeDefinition,
                                               final VertexTypeDefinition vertexTypeDefinition,
                                               final List<FieldDefinition> fieldDefinitions,
                                               final boolean isInterfaceOrUnionTable) {
        // Runs once per field list, so for an interface or union table it is checked for the
        // interface and again for each subtype; search columns need both the global flag and a
        // searchable type.
        if (commonConfiguration.isFullTextSearchEnabled() && dataCatTypeDefinition.isSearchable()) {
            addSearchColumns(vertexTypeDefinition);
        }

        // Applied for every type whose fields are added, including each subtype of a shared table.
        schemaPermissionUpdater.update(dataCatTypeDefinition, vertexTypeDefinition);

        for (FieldDefinition fieldDefinition : fieldDefinitions) {
            final TypeName fieldTypeName = GraphQLTypeUtils.unwrapTypeName(fieldDefinition.getType());
            // May be null, for example for a scalar type that is not in the registry; the enum and
            // map checks below allow for that.
            final DataCatTypeDefinition fieldTypeDef = typeRegistry.getTypeDefinition(fieldTypeName.getName());

            // The id check comes first, so an id field never reaches addScalarColumn. Fields whose
            // type matches none of these branches add no column here.
            if (fieldDefinition.getName().equals(FIELD_NAME_ID)) {
                // The id field is part of every type, so it has special behaviour.
                // Specifically it is non-nullable for top level vertices, and nullable for interface nodes
                // (since no node is an interface node).  So for id fields we always add the column, and set the
                // default value based on whether this is an interface or object
                validateIdType(dataCatTypeDefinition, fieldTypeName);
                // The argument is true only for object tables, which makes id non-nullable there.
                vertexTypeDefinition.addDefaultIdColumn(!isInterfaceOrUnionTable);
            } else if (GraphQLTypeUtils.isScalarType(fieldTypeName)) {
                addScalarColumn(dataCatTypeDefinition, vertexTypeDefinition, fieldDefinition);
            } else if (fieldTypeDef != null && fieldTypeDef.isEnumDefinition()) {
                addEnumColumn(dataCatTypeDefinition, vertexTypeDefinition, fieldDefinition);
            } else if (fieldTypeDef instanceof DataCatMapTypeDefinition) {
                addMapColumn(dataCatTypeDefinition, vertexTypeDefinition, fieldDefinition);
            }
        }

        Set<String> sortableEdges = dataCatTypeDefinition.getSortableEdgeLabels();
        // One count column for each sortable edge label of this type.
        sortableEdges.forEach(edgeName -> addEdgeCountColumn(vertexTypeDefinition, edgeName));
    }

    private void addSearchColumns(VertexTypeDefinition vertexTypeDefinition) {
        // The terms column is nullable and carries a full-text index; the metadata column is a
        // plain blob.
        vertexTypeDefinition.addColumnWithIndex(
                TEXT_SEARCH_COLUMN_NAME,
                new ColumnProperties(ColumnType.STRING, Nullability.NULLABLE),
                ColumnIndexType.FULL_TEXT_INDEX);
        vertexTypeDefinition.addColumn(
                TEXT_SEARCH_METADATA_COLUMN_NAME,
                ColumnType.BLOB);
    }

    private void validateIdType(DataCatTypeDefinition dataCatTypeDefinition, TypeName fieldTypeName) {
        // Any id field whose scalar type is not ID, for example id: String, fails the whole
        // definition with an IllegalArgumentException.
        if (GraphQLTypeUtils.ScalarType.ID != GraphQLTypeUtils.getScalarType(fieldTypeName)) {
            throw new IllegalArgumentException("id property must be of type ID in type: " + dataCatTypeDefinition.getTypeName());
        }
    }

    /**
     * Public and static so that other code can derive the same column name from an edge label.
     */
    public static String getEdgeCountColumnName(String edgeLabel) {
        return EDGE_COUNT_COLUMN_NAME_PREFIX + edgeLabel;
    }

    private void addEdgeCountColumn(VertexTypeDefinition vertexTypeDefinition,
                                    final String edgeLabel) {
        final String columnName = getEdgeCountColumnName(edgeLabel);
        // The count is a nullable LONG with a scoped non-unique index, so vertices can be sorted
        // by how many edges of that label they have.
        vertexTypeDefinition.addColumnWithScopedIndex(
                columnName,
                new ColumnProperties(ColumnType.LONG, Nullability.NULLABLE, false, true),
                ColumnIndexType.NON_UNIQUE_INDEX);
    }

    /**
     * Adds a blob column for a field of Map type.
     *
     * @param dataCatTypeDefinition DataCat type definition for the Vertex.
     * @param vertexTypeDefinition  Definition of the Vertex that we are adding columns to.
     * @param fieldDefinition       Field definition we are adding the column for.
     */
    private void addMapColumn(DataCatTypeDefinition dataCatTypeDefinition,
                              VertexTypeDefinition vertexTypeDefinition,
                              FieldDefinition fieldDefinition) {

        final TypeName fieldTypeName = GraphQLTypeUtils.unwrapTypeName(fieldDefinition.getType());
        LOGGER.debug("Adding blob column {} for Map type {} in Vertex {}",
                fieldDefinition.getName(),
                fieldTypeName.getName(),
                dataCatTypeDefinition.getTypeName());
        // The map is stored as one opaque blob with no index.
        vertexTypeDefinition.addColumn(fieldDefinition.getName(), ColumnType.BLOB);
    }

    /**
     * Adds a string column for a field of Enum type.
     *
     * @param dataCatTypeDefinition DataCat type definition for the Vertex.
     * @param vertexTypeDefinition  Definition of the Vertex that we are adding columns to.
     * @param fieldDefinition       Field definition we are adding the column for.
     */
    private void addEnumColumn(DataCatTypeDefinition dataCatTypeDefinition, VertexTypeDefinition vertexTypeDefinition,
                               FieldDefinition fieldDefinition) {
        final TypeName fieldTypeName = GraphQLTypeUtils.unwrapTypeName(fieldDefinition.getType());
        LOGGER.debug("Adding string column {} for Enum type {} in Vertex {}",
                fieldDefinition.getName(),
                fieldTypeName.getName(),
                dataCatTypeDefinition.getTypeName());
        // Enum values are stored as strings; the column is indexed only when the field is
        // sortable.
        vertexTypeDefinition.addColumnWithScopedIndex(
                fieldDefinition.getName(),
                getColumnProperties(ColumnType.STRING, dataCatTypeDefinition, fieldDefinition),
                getColumnIndexType(dataCatTypeDefinition, fieldDefinition));
    }

    /**
     * Adds a column for a field of Scalar type.
     *
     * @param dataCatTypeDefinition DataCat type definition for the Vertex.
     * @param vertexTypeDefinition  Definition of the Vertex that we are adding columns to.
     * @param fieldDefinition       Field definition we are adding the column for.
     */
    private void addScalarColumn(DataCatTypeDefinition dataCatTypeDefinition,
                                 VertexTypeDefinition vertexTypeDefinition,
                                 FieldDefinition fieldDefinition) {
        final TypeName fieldTypeName = GraphQLTypeUtils.unwrapTypeName(fieldDefinition.getType());
        // The column type comes from the field's scalar type, for example the scalar's mapped
        // ColumnType for Int or String.
        ColumnType columnType = GraphQLTypeUtils.getScalarType(fieldTypeName).getColumnType();
        vertexTypeDefinition.addColumnWithScopedIndex(
                fieldDefinition.getName(),
                getColumnProperties(columnType, dataCatTypeDefinition, fieldDefinition),
                getColumnIndexType(dataCatTypeDefinition, fieldDefinition));
    }

    /**
     * Only sortable fields get an index, a non-unique one; for every other field this returns
     * null.
     */
    private ColumnIndexType getColumnIndexType(DataCatTypeDefinition typeDefinition, FieldDefinition fieldDefinition) {
        if (typeDefinition.hasSortableFieldWithName(fieldDefinition.getName())) {
            return ColumnIndexType.NON_UNIQUE_INDEX;
        }
        return null;
    }

    private ColumnProperties getColumnProperties(ColumnType columnType, DataCatTypeDefinition dataCatTypeDefinition, FieldDefinition fieldDefinition) {
        // True only for sortable fields whose declared type is not non-null at the outermost
        // level. For example a sortable name: String gives true, while name: String! and [String]!
        // both give false. The column itself is always created NULLABLE.
        final boolean shouldUseNullPlaceHolder = (dataCatTypeDefinition.hasSortableFieldWithName(fieldDefinition.getName()) && !(fieldDefinition.getType() instanceof NonNullType));
        return new ColumnProperties(columnType, Nullability.NULLABLE, shouldUseNullPlaceHolder);
    }

    private boolean interfaceHasVertexDefinition(DataCatTypeDefinition typeDefinition) {
        return typeDefinition.isInterfaceDefinition() && typeDefinition.isTopLevelQueryable();
    }

    private boolean unionHasVertexDefinition(DataCatTypeDefinition typeDefinition) {
        return typeDefinition.isUnionDefinition() && typeDefinition.isTopLevelQueryable();
    }
}
