/*
 * Works out the extra properties an edge needs from its physical definition: shortcut edges get a
 * boolean _isShortcut flag and a _shortcutIds blob, and other edges get none. Each call returns a
 * new HashMap, so callers may add to it.
 */
package com.vallalor.datacat.commons.db;

import com.vallalor.datacat.commons.schema.edges.PhysicalEdgeDefinition;

import java.util.HashMap;
import java.util.Map;

import org.springframework.stereotype.Component;

@Component
public final class EdgeSchemaCreator {

    public static final String SHORTCUT_PROPERTY_NAME = "_isShortcut";
    public static final String SHORTCUT_IDS_PROPERTY = "_shortcutIds";

    public static Map<String, IGraphSchemaManager.ColumnType> getEdgeProperties(PhysicalEdgeDefinition physicalEdgeDefinition) {
        Map<String, IGraphSchemaManager.ColumnType> edgeProperties = new HashMap<>();
        if (physicalEdgeDefinition.isShortcut()) {
            edgeProperties.put(SHORTCUT_PROPERTY_NAME, IGraphSchemaManager.ColumnType.BOOLEAN);
            edgeProperties.put(SHORTCUT_IDS_PROPERTY, IGraphSchemaManager.ColumnType.BLOB);
        }
        return edgeProperties;
    }
}
