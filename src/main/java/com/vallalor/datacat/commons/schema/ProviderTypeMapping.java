/*
 * Holds a lookup from GraphQL type name to the content service configuration that registered it,
 * filled one entry at a time through the Lombok builder's withMapping.
 */
package com.vallalor.datacat.commons.schema;

import com.vallalor.datacat.commons.providerconfig.ContentServiceConfiguration;

import java.util.Map;

import lombok.Builder;
import lombok.Singular;

@Builder
public class ProviderTypeMapping {
    @Singular("withMapping")
    private final Map<String, ContentServiceConfiguration> typeNameToConfigMap;

    /**
     * Returns null when no provider registered the given name.
     */
    public ContentServiceConfiguration getProviderConfigForRegisteredType(String typeName) {
        return typeNameToConfigMap.get(typeName);
    }
}
