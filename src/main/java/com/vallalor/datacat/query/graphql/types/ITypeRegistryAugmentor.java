package com.vallalor.datacat.query.graphql.types;

import com.vallalor.datacat.commons.schema.DataCatTypeRegistry;

import graphql.schema.idl.TypeDefinitionRegistry;

/**
 * Adds additional directives or types to the registry
 */
public interface ITypeRegistryAugmentor {

    /**
     * Add types to type definition registry instance. Also it can add additional fields to existing types. Keep in
     * mind, that this will change the schema.
     *
     * @param typeDefinitionRegistry type registry to add types to
     * @param dataCatTypeRegistry    data cat type registry to query the type data from
     */
    void augment(TypeDefinitionRegistry typeDefinitionRegistry, DataCatTypeRegistry dataCatTypeRegistry);
}
