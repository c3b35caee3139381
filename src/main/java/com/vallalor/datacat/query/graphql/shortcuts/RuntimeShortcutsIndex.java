/*
 * Builds, once at construction, a lookup from a (type name, edge label) pair to a precompiled
 * runtime shortcut, so a request can fetch the parsed shortcut query instead of parsing it again.
 * The constructor walks every type definition in the registry and parses each runtime shortcut
 * edge's GraphQL query string with a ShortcutQueryParser. It stores the result under the source
 * type. When parsing yields a tree and the edge declares an inverse label, it also stores an
 * inverse entry that reuses the same tree. The map is never changed after construction.
 */
package com.vallalor.datacat.query.graphql.shortcuts;

import com.google.common.collect.ImmutableMap;
import com.vallalor.datacat.commons.graph.path.PathCollectionDefinition;
import com.vallalor.datacat.commons.schema.DataCatTypeDefinition;
import com.vallalor.datacat.commons.schema.DataCatTypeRegistry;
import com.vallalor.datacat.commons.schema.edges.ShortcutEdgeProperties;
import com.vallalor.datacat.commons.shortcuts.ShortcutQueryParser;

import lombok.Data;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * A component for reading runtime shortcuts definitions and precompiling the shortcut queries. Clients can query this
 * component for getting a runtime shortcut to serve their requests.
 */
@Component
public class RuntimeShortcutsIndex {

    private final DataCatTypeRegistry dataCatTypeRegistry;

    private final ImmutableMap<Key, RuntimeShortcut> shortcutsMap;
    @Data
    private static final class Key {

        private final String typeName;
        private final String edgeName;
    }
    /**
     * One indexed shortcut: the edge properties, the type reached by following it, its parsed
     * query tree and whether it is read in the inverse direction. For an inverse entry the target
     * type is the original source type, while the tree stays the forward one.
     */
    @Data
    public static final class RuntimeShortcut {

        private final ShortcutEdgeProperties properties;
        private final DataCatTypeDefinition targetTypeDefinition;

        private final PathCollectionDefinition parsedTree;
        private final boolean inverse;

        private final boolean linkedResponse;
    }

    @Autowired
    public RuntimeShortcutsIndex(DataCatTypeRegistry dataCatTypeRegistry) {

        this.dataCatTypeRegistry = dataCatTypeRegistry;
        ShortcutQueryParser shortcutQueryParser = new ShortcutQueryParser(dataCatTypeRegistry);

        ImmutableMap.Builder<Key, RuntimeShortcut> builder = ImmutableMap.builder();

        for (DataCatTypeDefinition sourceTypeDef : dataCatTypeRegistry.getTypeDefinitions()) {
            for (ShortcutEdgeProperties edgeProperties : sourceTypeDef.getAllRuntimeShortcutEdges()) {
                //for each runtime-based shortcut, we must
                //create it from the source to the target
                Key key = new Key(sourceTypeDef.getTypeName(), edgeProperties.getEdgeLabel());
                // The target definition is handed to the parser so the shortcut query can be
                // resolved from source to target.
                DataCatTypeDefinition target = dataCatTypeRegistry.getTypeDefinition(edgeProperties.getTargetType());

                RuntimeShortcut runtimeShortcut = getRuntimeShortcut(
                    shortcutQueryParser,
                    sourceTypeDef,
                    target,
                    edgeProperties
                );
                // Stored even when the parser returned a null tree; such an entry gets no inverse.
                builder.put(key, runtimeShortcut);

                // Inverse entries share the forward tree and differ only by inverse set to true
                // and the swapped target type. For example, an edge owners from Dataset to User
                // with inverse label ownedDatasets yields the keys (Dataset, owners) and (User,
                // ownedDatasets).
                if (runtimeShortcut.parsedTree != null && edgeProperties.getInverseLabel() != null) {
                    //create the inverse one, swapping target and source fields
                    RuntimeShortcut inverseShortcut = new RuntimeShortcut(
                        edgeProperties,
                        sourceTypeDef,
                        runtimeShortcut.parsedTree,
                        true,
                        edgeProperties.isLinkedResponse()
                    );
                    Key inverseKey = new Key(
                        edgeProperties.getTargetType(),
                        edgeProperties.getInverseLabel()
                    );
                    builder.put(inverseKey, inverseShortcut);
                    //if we're dealing with interfaces, we also index the inverse shortcut
                    //under each of the sub-types of that interface
                    DataCatTypeDefinition inverseType = dataCatTypeRegistry.getTypeDefinition(
                        edgeProperties.getTargetType()
                    );
                    // Each subtype of an interface gets its own key, so a lookup with a concrete
                    // type name finds the inverse shortcut. Forward shortcuts are indexed only
                    // under the declaring type name.
                    if (inverseType.isInterfaceDefinition()) {
                        for (DataCatTypeDefinition subtype : inverseType.getSubTypes()) {
                            inverseKey = new Key(subtype.getTypeName(), edgeProperties.getInverseLabel());
                            builder.put(inverseKey, inverseShortcut);
                        }
                    }
                }
            }
        }
        // Guava's build() throws IllegalArgumentException if the same Key was put twice, for
        // example an inverse label that clashes with another edge on the same type or subtype, so
        // duplicate definitions make bean creation fail.
        shortcutsMap = builder.build();
    }

    /**
     * Parses the edge's query string from source toward target and passes the persisted flag
     * through. The target definition in the result is looked up again from the registry by the
     * edge's target type name.
     */
    private RuntimeShortcut getRuntimeShortcut(ShortcutQueryParser shortcutQueryParser, DataCatTypeDefinition sourceTypeDef, DataCatTypeDefinition targetTypeDef, ShortcutEdgeProperties edgeProperties) {
        PathCollectionDefinition tree = shortcutQueryParser.parseShortcutQuery(
            sourceTypeDef,
            targetTypeDef,
            edgeProperties.getEdgeLabel(),
            edgeProperties.getGraphQLQueryString(),
            edgeProperties.isPersisted()
        );
        String targetType = edgeProperties.getTargetType();
        return new RuntimeShortcut(
            edgeProperties,
            dataCatTypeRegistry.getTypeDefinition(targetType),
            tree,
            false,
            edgeProperties.isLinkedResponse()
        );
    }


    /**
     * Returns null when no shortcut is indexed for the pair, including a forward shortcut asked
     * for under a subtype name.
     */
    public RuntimeShortcut getRuntimeShortcut(String typeName, String edgeName) {
        return shortcutsMap.get(new Key(typeName, edgeName));
    }
}
