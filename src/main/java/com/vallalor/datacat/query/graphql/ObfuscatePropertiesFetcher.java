package com.vallalor.datacat.query.graphql;

import com.vallalor.datacat.query.graphql.datafetcher.pagination.model.Connection;
import com.vallalor.datacat.query.graphql.datafetcher.permissions.ObfuscateProperties;
import com.vallalor.datacat.query.servlet.QueryServiceGraphQLContext;

import java.util.List;
import java.util.Map;
import java.util.Set;

import lombok.RequiredArgsConstructor;

import org.springframework.stereotype.Component;

@Component
@RequiredArgsConstructor
public class ObfuscatePropertiesFetcher {

  private static final String WARNABLE_TYPE_DEF = "Warnable";
  private final ObfuscateProperties obfuscateProperties;
  private final PermissionedIdsFetcher permissionedIdsFetcher;

  public List<Map<String, Object>> getObfuscatedProperties(QueryServiceGraphQLContext context,
                                                           List<Map<String, Object>> nonPermissionedProperties,
                                                           String type,
                                                           Connection.ParentData parentData) {
    String actualType = getActualType(nonPermissionedProperties, type, parentData);
    Set<String> permissionedIds = permissionedIdsFetcher
      .getPermissionedIds(context, actualType, nonPermissionedProperties, parentData);
    return obfuscateProperties.obfuscate(actualType, permissionedIds, nonPermissionedProperties, context.getAuthorizedUser());
  }

  /**
   * Obfuscates the property map for an inherited type.  Unlike the method {@link ObfuscatePropertiesFetcher#getObfuscatedProperties}
   * this method will determine the permitted ids based on the wrapped type (e.g. the source type
   * in the inherited field) instead of the concrete wrapper type.
   *
   * @param wrapperType  The wrapper type
   * @param wrappedType  The wrapped type
   * @return the list of node property maps with inherited attributes obfuscated
   */
  public List<Map<String, Object>> getObfuscatedPropertiesForWrapperType(QueryServiceGraphQLContext context,
                                                                         List<Map<String, Object>> nonPermissionedProperties, String wrapperType, String wrappedType,
                                                                         Connection.ParentData parentData) {
    Set<String> permissionedIds = permissionedIdsFetcher
      .getPermissionedIds(context, wrappedType, nonPermissionedProperties, parentData);
    return obfuscateProperties.obfuscate(wrapperType, permissionedIds, nonPermissionedProperties, context.getAuthorizedUser());
  }

  /**
   * "Warnable" resolves to the "_type" of the first map, so all maps are taken to share it; an
   * empty list throws IndexOutOfBoundsException. "Node" under a parent field named "asset"
   * resolves to the parent's type. Every other name is returned unchanged.
   */
  private String getActualType(List<Map<String, Object>> properties, String type, Connection.ParentData parentData) {
    String actualType;
    if (type.equals(WARNABLE_TYPE_DEF)) {
      actualType = properties.get(0).get("_type").toString();
    } else if (type.equals("Node")) {
      if (parentData != null && parentData.getParentField().equals("asset")) {
        actualType = parentData.getParentType();
      } else {
        // Set the actual type as Node as a fall back option
        actualType = type;
      }
    } else {
      actualType = type;
    }
    return actualType;
  }

  /**
   * Obfuscates the user visibility info in the property maps for the resolved type.
   * @param properties the property maps
   * @param name the type name
   * @return the modified property maps
   */
  public List<Map<String, Object>> getUserVisibilityObfuscatedProperties(QueryServiceGraphQLContext context,
      List<Map<String, Object>> properties, String name, Connection.ParentData parentData) {
    String actualType = getActualType(properties, name, parentData);
    return obfuscateProperties.obfuscateUserInfoVisibility(actualType, properties, context.getAuthorizedUser());
  }

}
