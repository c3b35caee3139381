/*
 * Wires Spring beans that load each content provider's GraphQL schema files from the classpath and
 * expose them two ways: merged into one TypeDefinitionRegistry for the DataCatTypeRegistry, and as
 * a ProviderTypeMapping from type name to owning provider. Both views come from
 * parseTypeDefRegistryByConfig, which the two bean methods call separately, so the schema files
 * are read once per call. The schemaFilesLocation property must be set before either bean is
 * built.
 */
package com.vallalor.datacat.commons.schema;

import com.vallalor.datacat.commons.CommonConfiguration;
import com.vallalor.datacat.commons.FeatureFlagResolver;
import com.vallalor.datacat.commons.providerconfig.ClassPathContentServiceConfigurationSupplier;
import com.vallalor.datacat.commons.providerconfig.ContentServiceConfiguration;
import com.vallalor.datacat.commons.providerconfig.IContentServiceConfigurationSupplier;
import com.vallalor.datacat.commons.schema.validation.IGraphQLTypeFieldValidator;

import graphql.schema.idl.TypeDefinitionRegistry;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.core.env.PropertyResolver;

@Configuration
public class SpringDataCatTypeRegistry {

    @Bean
    public IContentServiceConfigurationSupplier contentServiceConfigurationSupplier(PropertyResolver propertyResolver) {
       return new ClassPathContentServiceConfigurationSupplier(propertyResolver);
    }

    @Bean
    public TypeDefinitionRegistry typeDefinitionRegistry(PropertyResolver propertyResolver,
                                                         IContentServiceConfigurationSupplier contentServiceConfigurationSupplier) {
        Map<ContentServiceConfiguration, TypeDefinitionRegistry> typeDefRegistryByConfig = parseTypeDefRegistryByConfig(propertyResolver,
                contentServiceConfigurationSupplier);
        TypeDefinitionRegistry mergedTypeRegistry = new TypeDefinitionRegistry();
        // merge adds tr into mr and returns mr, so the reduce fills the single fresh registry with
        // every provider's definitions; with no providers the result is an empty registry.
        return typeDefRegistryByConfig.values().stream().reduce(mergedTypeRegistry, (mr, tr) -> mr.merge(tr));
    }

    @Bean
    public DataCatTypeRegistry dataCatTypeRegistry(PropertyResolver propertyResolver, TypeDefinitionRegistry typeDefinitionRegistry, List<IGraphQLTypeFieldValidator> fieldValidators,
                                                   CommonConfiguration commonConfiguration) {
        return DataCatTypeRegistry.create(fieldValidators, new FeatureFlagResolver(propertyResolver), typeDefinitionRegistry, commonConfiguration);
    }

    @Bean
    ProviderTypeMapping providerTypeMapping(PropertyResolver propertyResolver,
                                            IContentServiceConfigurationSupplier contentServiceConfigurationSupplier) {
        Map<ContentServiceConfiguration, TypeDefinitionRegistry> typeDefRegistryByConfig = parseTypeDefRegistryByConfig(propertyResolver,
                contentServiceConfigurationSupplier);
        ProviderTypeMapping.ProviderTypeMappingBuilder builder = ProviderTypeMapping.builder();
        // Every type definition in a provider's registry maps to that provider's configuration;
        // for instance, a type Order found under one provider's folder resolves to that provider's
        // config.
        typeDefRegistryByConfig.forEach((config, registry) ->
                registry.types().values()
                        .stream()
                        .forEach(typeDef -> {
                            builder.withMapping(typeDef.getName(), config);
                        }));
        return builder.build();
    }

    /**
     * Builds one registry per provider configuration by reading files under schemaFilesLocation
     * joined with the provider's service name, so "schemas" and "orders" give "schemas/orders". A
     * missing property throws IllegalStateException before any files are read, and a failed read
     * throws from TypeRegistryProvider.
     */
    public static Map<ContentServiceConfiguration, TypeDefinitionRegistry> parseTypeDefRegistryByConfig(PropertyResolver propertyResolver, IContentServiceConfigurationSupplier contentServiceConfigurationSupplier) {
        String schemaFileLocation = propertyResolver.getProperty("schemaFilesLocation");
        TypeRegistryProvider schemaTypesProvider = new TypeRegistryProvider();
        if (schemaFileLocation == null) {
            throw new IllegalStateException("can't find property schemaFilesLocation");
        }
        Map<ContentServiceConfiguration, TypeDefinitionRegistry> typeDefRegistryByConfig = new HashMap<>();
        for (ContentServiceConfiguration config : contentServiceConfigurationSupplier.getConfigs()) {
            String providerSchemaPath = schemaFileLocation.concat("/" + config.getServiceName());
            typeDefRegistryByConfig.put(config, schemaTypesProvider.fromClasspath(providerSchemaPath));
        }
        return typeDefRegistryByConfig;
    }
}
