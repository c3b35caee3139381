package com.vallalor.datacat.query.graphql.datafetcher.permissions;

import com.google.common.collect.ImmutableSet;
import com.vallalor.datacat.commons.auth.AuthorizedUser;
import com.vallalor.datacat.commons.schema.DataCatTypeDefinition;
import com.vallalor.datacat.commons.schema.DataCatTypeRegistry;

import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import lombok.AllArgsConstructor;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;

@Component
@AllArgsConstructor
public class ObfuscateProperties {
    private static final Logger LOGGER = LoggerFactory.getLogger(ObfuscateProperties.class);
    public static final String OBFUSCATION_MARKER = "_isObfuscated";
    private static final Set<String> REQUIRED_PROPERTIES = ImmutableSet.of("_type");

    private final DataCatTypeRegistry dataCatTypeRegistry;


    public List<Map<String, Object>> obfuscate(String type, Collection<String> permissionedIds, List<Map<String, Object>> propertyMapList, AuthorizedUser authorizedUser) {
        final Set<String> nonPermissionedIds = nonPermissionedIds(permissionedIds, propertyMapList);
        final Set<String> nonObfuscatedProperties = nonObfuscatedProperties(type, authorizedUser);

        propertyMapList = obfuscateAux(propertyMapList, nonPermissionedIds, nonObfuscatedProperties);
        return obfuscateUserInfoVisibility(type, propertyMapList, authorizedUser);
    }


    /**
     * Sets the user visibility fields of the given type and its subtypes to null,
     * unless the user is allowed to query other users.
     *
     * @param type the type of the resources
     * @param propertyMapList contains list of resources for a given type
     * @return A list of obfuscated propertyMaps
     */
    public List<Map<String, Object>> obfuscateUserInfoVisibility(final String type, final List<Map<String, Object>> propertyMapList, final AuthorizedUser authorizedUser) {
        // A null user is treated like a user who may not query other users.
        if (authorizedUser != null && authorizedUser.isUserCanQueryOtherUsers()) {
            return propertyMapList;
        }

        final DataCatTypeDefinition dataCatTypeDefinition = dataCatTypeRegistry.getTypeDefinition(type);
        //We override these fields for all possible subTypes of type
        final Set<String> userVisibilityCheckFields = dataCatTypeDefinition.getUserVisibilityObfuscatedFieldNames();

        // Subtype field names are merged in, because the list can hold resources of any subtype of
        // the given type.
        dataCatTypeDefinition.getSubTypes().forEach(subTypeDef -> userVisibilityCheckFields.addAll(subTypeDef.getUserVisibilityObfuscatedFieldNames()));

        for (final Map<String, Object> propertyMap : propertyMapList) {
            // Only values of keys already present are replaced with null; no key is added or
            // removed.
            propertyMap.forEach((key, value) -> {
                if (userVisibilityCheckFields.contains(key)) {
                    propertyMap.put(key, null);
                }
            });
        }
        return propertyMapList;
    }

    public List<Map<String, Object>> obfuscateInheritedNode(final Collection<String> permissionedIds, final List<Map<String, Object>> propertyMapList) {
        final Set<String> nonPermissionedIds = nonPermissionedIds(permissionedIds, propertyMapList);
        final Set<String> nonObfuscatedProperties = new HashSet<>();

        nonObfuscatedProperties.add("id");
        nonObfuscatedProperties.add("_type");
        nonObfuscatedProperties.add("_isWrapper");
        nonObfuscatedProperties.add("assetId");
        nonObfuscatedProperties.add("attribute");

        return obfuscateAux(propertyMapList, nonPermissionedIds, nonObfuscatedProperties);
    }


    /**
     * Maps whose "id" value is not in nonPermissionedIds are left untouched.
     */
    public List<Map<String, Object>> obfuscateAux(final List<Map<String, Object>> propertyMapList, final Set<String> nonPermissionedIds, final Set<String> nonObfuscatedProperties) {
        for (final Map<String, Object> propertyMap : propertyMapList) {
            if (nonPermissionedIds.contains(propertyMap.get("id"))) {
                propertyMap.forEach((key, value) -> {
                    if (!nonObfuscatedProperties.contains(key)) {
                        propertyMap.put(key, null);
                    }
                });
                // Put after the nulling loop, so the marker ends up true even though it is not in
                // the keep-set.
                propertyMap.put(OBFUSCATION_MARKER, true);
            }
        }
        return propertyMapList;
    }

    public Set<String> nonObfuscatedProperties(final String type, final AuthorizedUser user) {
        final DataCatTypeDefinition dataCatTypeDefinition = dataCatTypeRegistry.getTypeDefinition(type);

        //We keep these fields for all possible subTypes of type
        final Set<String> nonObfuscatedProperties = new HashSet<>(dataCatTypeDefinition.getNonObfuscatedFieldNames());
        dataCatTypeDefinition.getSubTypes().forEach(subTypeDef -> nonObfuscatedProperties.addAll(subTypeDef.getNonObfuscatedFieldNames()));
        nonObfuscatedProperties.addAll(REQUIRED_PROPERTIES);

        if (user == null || !user.isUserCanQueryOtherUsers()) {
            nonObfuscatedProperties.removeAll(dataCatTypeDefinition.getUserVisibilityObfuscatedFieldNames());
        }
        return nonObfuscatedProperties;
    }

    /**
     * Ids are turned into strings with String.valueOf, so a map without an id yields "null";
     * duplicate ids collapse into one entry of the set.
     */
    private Set<String> nonPermissionedIds(final Collection<String> permissionedIds, final List<Map<String, Object>> propertyMap) {
        return propertyMap.stream()
                .map(map -> String.valueOf(map.get("id")))
                .filter(id -> !permissionedIds.contains(id))
                .collect(Collectors.toSet());
    }
}
