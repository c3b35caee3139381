/*
 * Turns a content node into graph vertex properties, either as a flat array of alternating keys
 * and values or as a map. Each path adds scope and id, then a label resolved through the label
 * cache, then the node's own properties passed through the property handler. If the label cache
 * returns an interface or union label for the type, the concrete type name is also stored under
 * "_typename". When the configuration enables permission checks, the full-vertex paths merge
 * permission id lists in as Integer arrays, drop null values and serialize nested maps to bytes.
 */
package com.vallalor.datacat.ingestor.vertex;

import com.google.common.base.Throwables;
import com.vallalor.datacat.commons.CommonConfiguration;
import com.vallalor.datacat.commons.graphlet.GraphletIdentifier;
import com.vallalor.datacat.commons.graphlet.GraphletMetaNode;
import com.vallalor.datacat.commons.serialization.GraphPropertyHandler;
import com.vallalor.datacat.commons.vertex.VertexLabelCache;
import com.vallalor.datacat.commons.vertex.VertexUtils;
import com.vallalor.datacat.graphletprovider.v2.ContentNode;
import com.vallalor.datacat.graphletprovider.v2.ContentNodeKey;
import com.vallalor.datacat.graphletprovider.v2.Permissions;
import com.vallalor.datacat.grpcGraphlet.ProtobufHelpersKt;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import lombok.AllArgsConstructor;
import lombok.extern.slf4j.Slf4j;

import org.springframework.stereotype.Component;

@Component
@AllArgsConstructor
@Slf4j
public class VertexPropertyCreator {

   /**
    * Shared zero-length array passed to toArray. Each list it is used with is non-empty, so
    * toArray allocates a new Integer[] of the list's size.
    */
   private static final Integer[] EMPTY_INTEGER_ARRAY = new Integer[0];

   private final CommonConfiguration commonConfiguration;
   private final GraphPropertyHandler graphPropertyHandler;
   private final VertexLabelCache vertexLabelCache;

   /**
    * Builds the placeholder vertex properties as a flat array of alternating keys and values.
    */
   public Object[] createPlaceholderVertexPropertiesArray(GraphletIdentifier graphletId, ContentNode contentNode) {
      final List<Object> vertexProperties = new ArrayList<>();
      // The id is built by createPlaceholderVertexKey from the graphlet identifier and the node
      // id, not the bare node id that createVertexPropertiesArray uses.
      VertexUtils.addScopeAndIdToPropertyList(
         graphletId.getScope(), GraphletMetaNode.createPlaceholderVertexKey(graphletId, contentNode.getKey().getId()), vertexProperties);
      addLabelToPropertyList(contentNode.getKey().getType(), vertexProperties);
      final Map<String, Object> propertiesMap = ProtobufHelpersKt.toMap(contentNode.getProperties());
      // Every entry is appended as a key followed by its converted value. Unlike
      // createVertexPropertiesArray, null values and nested maps get no separate handling here.
      propertiesMap.forEach((k, v) -> {vertexProperties.add(k); vertexProperties.add(graphPropertyHandler.convertToSupportedType(v));});
      return vertexProperties.toArray();
   }

   public Object[] createVertexPropertiesArray(final ContentNode contentNode, final String scope) {
      final List<Object> vertexProperties = new ArrayList<>();
      VertexUtils.addScopeAndIdToPropertyList(scope, contentNode.getKey().getId(), vertexProperties);
      addLabelToPropertyList(contentNode.getKey().getType(), vertexProperties);
      final Map<String, Object> propertiesMap = ProtobufHelpersKt.toMap(contentNode.getProperties());
      if (commonConfiguration.isPermissionCheckEnabled()) {
         // Merged after the node properties, so a permission key replaces a node property of the
         // same name.
         propertiesMap.putAll(buildPermissionsVertexProperties(contentNode.getPermissions()));
      }
      for (final Map.Entry<String, Object> entry : propertiesMap.entrySet()) {
         // Skips both key and value, so the array keeps strict key/value pairs.
         if (null == entry.getValue()) {
            continue;
         }
         if (entry.getValue() instanceof Map) {
            try {
               // On failure the node is logged and the exception rethrown, unchecked exceptions as
               // they are and checked ones wrapped in RuntimeException, so no partial array is
               // returned.
               final byte[] serialized = graphPropertyHandler.serializeMap((Map) entry.getValue());
               vertexProperties.add(entry.getKey());
               vertexProperties.add(serialized);
            } catch (final Exception e) {
               log.error("Failed to serialize map property for node: {}", contentNode);
               Throwables.throwIfUnchecked(e);
               throw new RuntimeException(e);
            }
         } else {
            vertexProperties.add(entry.getKey());
            Object val = entry.getValue();
            vertexProperties.add(graphPropertyHandler.convertToSupportedType(val));
         }
      }

      return vertexProperties.toArray();
   }

   public Map<String, Object> createVertexPropertiesMap(final ContentNode contentNode, final String scope) {
      final Map<String, Object> propertiesMap = ProtobufHelpersKt.toMap(contentNode.getProperties());
      ContentNodeKey contentNodeKey = contentNode.getKey();
      // Put after the node properties, so these reserved keys override same-named node properties.
      // Unlike the array form, no T.label entry is added; only "_typename" is added, below.
      propertiesMap.put("_id", contentNodeKey.getId());
      propertiesMap.put("_scope", scope);
      if (commonConfiguration.isPermissionCheckEnabled()) {
         propertiesMap.putAll(buildPermissionsVertexProperties(contentNode.getPermissions()));
      }
      String interfaceLabel = vertexLabelCache.getQueryableInterfaceOrUnionForType(contentNodeKey.getType());
      if (interfaceLabel != null) {
         propertiesMap.put("_typename", contentNodeKey.getType());
      }
      Iterator<Map.Entry<String, Object>> iterator = propertiesMap.entrySet().iterator();
      while (iterator.hasNext()) {
         Map.Entry<String, Object> entry = iterator.next();
         if (null == entry.getValue()) {
            // Removing through the iterator lets null entries be dropped while iterating without a
            // ConcurrentModificationException.
            iterator.remove();
            continue;
         }
         if (entry.getValue() instanceof Map) {
            try {
               final byte[] serialized = graphPropertyHandler.serializeMap((Map) entry.getValue());
               // The key is already present, so this put only replaces a value. For the standard
               // map types that is not a structural change, and the running iterator stays valid.
               propertiesMap.put(entry.getKey(), serialized);
            } catch (final Exception e) {
               log.error("Failed to serialize map property for node {}", contentNode);
               Throwables.throwIfUnchecked(e);
               throw new RuntimeException(e);
            }
         } else {
            propertiesMap.put(entry.getKey(), graphPropertyHandler.convertToSupportedType(entry.getValue()));
         }
      }
      return propertiesMap;
   }

   /**
    * Appends two or four items. For a type the cache maps to no interface the result is [T.label,
    * typeName]. For a type mapped to interface label L it is [T.label, L, "_typename", typeName].
    */
   public void addLabelToPropertyList(String typeName, List<Object> propertiesList) {
      String interfaceLabel = vertexLabelCache.getQueryableInterfaceOrUnionForType(typeName);
      if (interfaceLabel == null) {
         propertiesList.add(org.apache.tinkerpop.gremlin.structure.T.label);
         propertiesList.add(typeName);
      } else {
         propertiesList.add(org.apache.tinkerpop.gremlin.structure.T.label);
         propertiesList.add(interfaceLabel);
         propertiesList.add("_typename");
         propertiesList.add(typeName);
      }
   }

   /**
    * Adds only the lists that have at least one id, so empty permission lists leave no key behind.
    * Insertion order follows the checks below. The downstream set ids are stored under the key
    * "_allowedDerivedSetIds".
    */
   private Map<String, Integer[]> buildPermissionsVertexProperties(final Permissions permissions) {
      final Map<String, Integer[]> permissionsMap = new LinkedHashMap<>();
      if (permissions.getAllowedOwnerIdsCount() > 0) {
         permissionsMap.put("_allowedOwnerIds",
            permissions.getAllowedOwnerIdsList().toArray(EMPTY_INTEGER_ARRAY));
      }
      if (permissions.getAllowedDirectOwnerIdsCount() > 0) {
         permissionsMap.put("_allowedDirectOwnerIds",
            permissions.getAllowedDirectOwnerIdsList().toArray(EMPTY_INTEGER_ARRAY));
      }
      if (permissions.getAllowedDerivedOwnerIdsCount() > 0) {
         permissionsMap.put("_allowedDerivedOwnerIds",
            permissions.getAllowedDerivedOwnerIdsList().toArray(EMPTY_INTEGER_ARRAY));
      }
      if (permissions.getAllowedSetIdsCount() > 0) {
         permissionsMap.put("_allowedSetIds",
            permissions.getAllowedSetIdsList().toArray(EMPTY_INTEGER_ARRAY));
      }
      if (permissions.getAllowedDownstreamSetIdsCount() > 0) {
         permissionsMap.put("_allowedDerivedSetIds",
            permissions.getAllowedDownstreamSetIdsList().toArray(EMPTY_INTEGER_ARRAY));
      }
      return permissionsMap;
   }
}
