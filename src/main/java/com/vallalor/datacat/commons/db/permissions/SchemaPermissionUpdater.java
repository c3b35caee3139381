/*
 * Extends a vertex type definition in place with five permission id columns when the type uses
 * direct permissions. The database type comes from the metadata.service.graphdb.type property and
 * is compared with "sqlg", so columns are added only for Sqlg-backed setups with permission checks
 * enabled.
 */
package com.vallalor.datacat.commons.db.permissions;

import com.google.common.collect.Lists;
import com.vallalor.datacat.commons.CommonConfiguration;
import com.vallalor.datacat.commons.db.IGraphSchemaManager;
import com.vallalor.datacat.commons.schema.DataCatTypeDefinition;

import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Component;

// Adds permission columns to vertex type definitions, if necessary.
@Component
public class SchemaPermissionUpdater {
    public static final String PERMISSIONED_OWNER_IDS = "_allowedOwnerIds";
    public static final String PERMISSIONED_DIRECT_OWNER_IDS = "_allowedDirectOwnerIds";
    public static final String PERMISSIONED_DERIVED_OWNER_IDS = "_allowedDerivedOwnerIds";
    public static final String PERMISSIONED_SET_IDS = "_allowedSetIds";
    public static final String PERMISSIONED_DERIVED_SET_IDS = "_allowedDerivedSetIds";
    /**
     * Mutable list whose order is the order in which update adds the columns.
     */
    public static final List<String> PERMISSION_COLUMNS =
        Lists.newArrayList(PERMISSIONED_OWNER_IDS, PERMISSIONED_DIRECT_OWNER_IDS, PERMISSIONED_DERIVED_OWNER_IDS,
            PERMISSIONED_SET_IDS, PERMISSIONED_DERIVED_SET_IDS
        );

    private final CommonConfiguration commonConfiguration;
    private final String dbType;

    @Autowired
    public SchemaPermissionUpdater(CommonConfiguration commonConfiguration, 
            @Value("${metadata.service.graphdb.type}") String dbType) {

        this.commonConfiguration = commonConfiguration;
        this.dbType = dbType;
    }

    public void update(DataCatTypeDefinition dataCatTypeDefinition,
            IGraphSchemaManager.VertexTypeDefinition vertexTypeDefinition) {
        // Both conditions must hold. Any other database type, including "SQLG" in another case,
        // leaves the definition untouched. A null dbType throws NullPointerException here.
        if (!commonConfiguration.isPermissionCheckEnabled() || !dbType.equals("sqlg")) {
            return;
        }
        // Types with any other permission type get no columns.
        if (dataCatTypeDefinition.getPermissionType() == DataCatTypeDefinition.PermissionType.DIRECT_PERMISSION) {
            PERMISSION_COLUMNS
                .stream()
                .forEach(permissionColumn -> addIntegerArrayColumnWithIndex(vertexTypeDefinition, permissionColumn));
        }
    }
    
    /**
     * Each column is a nullable integer array with a GIN index, the PostgreSQL index kind that
     * serves array containment lookups.
     */
    private void addIntegerArrayColumnWithIndex(IGraphSchemaManager.VertexTypeDefinition vertexTypeDefinition,
            String columnName) {
        vertexTypeDefinition.addColumnWithIndex(columnName, IGraphSchemaManager.ColumnProperties
            .builder()
            .type(IGraphSchemaManager.ColumnType.INTEGER_ARRAY)
            .isNullable(true)
            .build(), IGraphSchemaManager.ColumnIndexType.GIN_INDEX);
    }
}
