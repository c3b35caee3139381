/*
 * Loads every GraphQL schema file found under a classpath location and merges them into one
 * TypeDefinitionRegistry, starting from an empty registry so an empty location yields no types.
 */
package com.vallalor.datacat.commons.schema;

import com.vallalor.datacat.commons.ConfigurationFileReader;

import graphql.schema.idl.TypeDefinitionRegistry;

import java.util.Collection;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class TypeRegistryProvider {
    private static final Logger LOGGER = LoggerFactory.getLogger(TypeRegistryProvider.class);

    public TypeDefinitionRegistry fromClasspath(String path) {
        try {
            LOGGER.info("Reading provided configuration file in location {}", path);
            ConfigurationFileReader configurationFileReader = new ConfigurationFileReader();
            ClassPathSchemaFileVisitor fileVisitor = new ClassPathSchemaFileVisitor();
            Collection<TypeDefinitionRegistry> typeRegistries = configurationFileReader.read(path, fileVisitor);
            TypeDefinitionRegistry mergedRegistry = new TypeDefinitionRegistry();

            return typeRegistries.stream()
                    .reduce(mergedRegistry, (mr, tr) -> mr.merge(tr));
        } catch (Exception e) {
            LOGGER.error("error parsing configuration files from path {}", path, e);
            throw new IllegalStateException(e);
        }
    }
}
