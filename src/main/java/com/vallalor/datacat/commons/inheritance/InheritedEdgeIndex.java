/*
 * At construction, builds a lookup of parsed inheritance definitions for every propagated edge of
 * every registered type, keyed by source type name and edge label. The configuration picks one
 * parser for all edges. With both the new shortcut and new inheritance flags on, each edge becomes
 * a ShortcutModel; otherwise it becomes an InheritanceModel. So only one of the two maps is
 * filled. Lookups read the maps built in the constructor and return null for keys that were not
 * added.
 */
package com.vallalor.datacat.commons.inheritance;

import com.vallalor.datacat.commons.CommonConfiguration;
import com.vallalor.datacat.commons.schema.DataCatTypeDefinition;
import com.vallalor.datacat.commons.schema.DataCatTypeRegistry;
import com.vallalor.datacat.commons.schema.edges.PropagatedEdgeProperties;
import com.vallalor.datacat.commons.shortcuts.v2.ShortcutModel;
import com.vallalor.datacat.commons.shortcuts.v2.ShortcutPathsParser;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

import lombok.Getter;
import lombok.Value;
import lombok.extern.slf4j.Slf4j;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * Registry of inheritance edges
 */
@Component
@Slf4j
public class InheritedEdgeIndex {

  private final DataCatTypeRegistry dataCatTypeRegistry;
  /**
   * Filled only when at least one of the two model flags is off.
   */
  @Getter private final Map<Key, InheritanceModel> inheritedEdgeMap = new HashMap<>();
  /**
   * Filled only when both the new shortcut and new inheritance flags are on.
   */
  @Getter private final Map<Key, ShortcutModel> inheritedShortcutModelMap = new HashMap<>();

  @Autowired
  public InheritedEdgeIndex(DataCatTypeRegistry dataCatTypeRegistry, CommonConfiguration commonConfiguration) {
    this.dataCatTypeRegistry = dataCatTypeRegistry;
    // Both parsers are created here over the same registry and are used only during construction.
    InheritancePathsParser inheritancePathsParser = new InheritancePathsParser(dataCatTypeRegistry);
    ShortcutPathsParser shortcutPathsParser = new ShortcutPathsParser(dataCatTypeRegistry, new HashSet<>());

    for (DataCatTypeDefinition sourceTypeDef : dataCatTypeRegistry.getTypeDefinitions()) {
      for (PropagatedEdgeProperties edgeProperties : sourceTypeDef.getAllPropagatedEdges()) {
        Key key = new Key(sourceTypeDef.getTypeName(), edgeProperties.getEdgeLabel());
        LOGGER.info("Adding inheritance definition [source: " + sourceTypeDef + "; edgeProperties: " + edgeProperties.toString() + "]");
        // Both flags must be true to take the shortcut-model path; either one off falls back to
        // the older inheritance parser.
        if (commonConfiguration.isNewShortcutModelEnabled() && commonConfiguration.isNewInheritanceModelEnabled()) {
          ShortcutModel shortcutModel = shortcutPathsParser.parseInheritancePathsDefinition(sourceTypeDef, edgeProperties);
          inheritedShortcutModelMap.put(key, shortcutModel);
        } else {
          // A malformed definition throws IllegalStateException here, which stops construction of
          // this index.
          InheritanceModel oldModel = inheritancePathsParser.parseInheritanceModel(sourceTypeDef, edgeProperties);
          inheritedEdgeMap.put(key, oldModel);
        }
      }
    }
  }

  /**
   * retrieve inheritance path definition by type name and edge name
   */
  public InheritanceModel getInheritancePath(String typeName, String edgeName) {
    // Returns null for an unknown type or edge, and for every key when the shortcut-model map is
    // the one in use.
    return inheritedEdgeMap.get(new Key(typeName, edgeName));
  }

  public ShortcutModel getInheritanceShortcutModel(String typeName, String edgeName) {
    return inheritedShortcutModelMap.get(new Key(typeName, edgeName));
  }

  @Value
  private static class Key {

    private final String typeName;
    private final String attributeName;
  }
}
