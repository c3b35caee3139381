/*
 * Converts graph vertices, or VertexKey objects, into the plain maps that GraphQL fetchers return.
 * _type and id are set first, and the other properties are copied as the given IPropertySelector
 * allows. The overloads without a selector use SelectAll, so they keep every property except _id.
 */
package com.vallalor.datacat.query.graphql;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.vallalor.datacat.commons.vertex.VertexKeyFactory;
import com.vallalor.datacat.commons.vertex.VertexLabelCache;
import com.vallalor.datacat.commons.vertex.VertexUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.tinkerpop.gremlin.structure.Vertex;
import org.apache.tinkerpop.gremlin.structure.VertexProperty;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class NodePropertyCreator {
  private final VertexLabelCache vertexLabelCache;
  private final ObjectMapper objectMapper;

  @Autowired
  public NodePropertyCreator(final VertexLabelCache vertexLabeler) {
    vertexLabelCache = vertexLabeler;
    objectMapper = new ObjectMapper();
  }

  public Map<String, Object> createNodePropertyMap(final Vertex vertex) {
    return createNodePropertyMap(vertex, new SelectAll());
  }

  /**
   * _type comes from the label cache and id from VertexUtils. The raw _id property is skipped, so
   * it never appears as a key of its own in the map.
   */
  public Map<String, Object> createNodePropertyMap(final Vertex vertex,
                                                   final IPropertySelector propertySelector) {
    final Map<String, Object> propertyMap = new HashMap<>();

    String vertexType = vertexLabelCache.getTypenameFromVertex(vertex);
    propertyMap.put("_type", vertexType);
    propertyMap.put("id", VertexUtils.getVertexId(vertex));

    final Iterator<VertexProperty<Object>> iter = vertex.properties();
    while (iter.hasNext()) {
      final VertexProperty<Object> property = iter.next();
      if ("_id".equals(property.key())) {
        continue;
      }

      if (!propertySelector.shouldSelect(vertexType, property.key())) {
        continue;
      }


      // A value of exactly one space is handed to callers as null; every other value is copied
      // unchanged.
      propertyMap.put(property.key(), " ".equals(property.value()) ? null : property.value());
    }

    return propertyMap;
  }

  public List<Map<String, Object>> createNodePropertyMaps(final Collection<Vertex> vertices,
                                                          final IPropertySelector propertySelector) {
    final List<Map<String, Object>> maps = new ArrayList<>();
    for (final Vertex vertex : vertices) {
      maps.add(createNodePropertyMap(vertex, propertySelector));
    }

    return maps;
  }

  /**
   * Jackson converts each key to a Map, so the map keys follow the key's serialized field names.
   * _type is then copied from type, and it is null when there is no type field.
   */
  public List<Map<String, Object>> createVertexKeyNodePropertyMaps(Collection<VertexKeyFactory.VertexKey> vertexKeys) {
    final List<Map<String, Object>> maps = new ArrayList<>();
    for (VertexKeyFactory.VertexKey key : vertexKeys) {
       maps.add(objectMapper.convertValue(key, Map.class));
    }

    // Copy the type field to _type to follow the nomenclature used by the property maps
    maps.stream().forEach(m -> m.put("_type", m.get("type")));
    return maps;
  }

  public List<Map<String, Object>> createNodePropertyMaps(final Collection<Vertex> vertices) {
    return createNodePropertyMaps(vertices, new SelectAll());
  }
}
