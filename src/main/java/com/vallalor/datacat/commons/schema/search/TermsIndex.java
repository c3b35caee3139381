/*
 * Builds, at construction, an index from type name to the search terms declared with @searchterm
 * on that type's scalar fields. Each string in the directive's "paths" argument becomes a
 * PathDefinition, which checks it against the registry. A path that is bad or ends at a
 * non-searchable type therefore makes construction throw IllegalArgumentException. Lookups only
 * read the finished map.
 */
package com.vallalor.datacat.commons.schema.search;

import com.google.common.collect.ArrayListMultimap;
import com.google.common.collect.Multimap;
import com.vallalor.datacat.commons.graphql.GraphQLDirectiveUtils;
import com.vallalor.datacat.commons.schema.DataCatTypeRegistry;

import graphql.language.Directive;

import java.util.Collection;
import java.util.List;
import java.util.stream.Collectors;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class TermsIndex {
    /**
     * The multimap allows several terms per type, one per annotated field, and keeps them in
     * insertion order.
     */
    private final Multimap<String, Term> typeNameToTermsMap = ArrayListMultimap.create();

    @Autowired
    public TermsIndex(DataCatTypeRegistry dataCatTypeRegistry) {
        // Populate mapping from type to list of searchable terms
        dataCatTypeRegistry.getTypeDefinitions().forEach(
            typeDef -> {
                // Only scalar fields are scanned, so @searchterm on any other field is ignored.
                typeDef.getScalarFields().forEach(
                    fd -> {
                        Directive searchTermDirective = fd.getDirective("searchterm");
                        if (searchTermDirective != null) {
                            List<String> paths = GraphQLDirectiveUtils.getArgumentValueAsStringList(
                                searchTermDirective, "paths", "@searchterm"
                            );
                            // A path of "." targets the source type itself. A path like "a/b"
                            // follows edge a, then edge b.
                            List<PathDefinition> pathDefinitions = paths.stream()
                                    .map(path -> new PathDefinition(
                                        typeDef.getTypeName(), path, dataCatTypeRegistry
                                    )).collect(Collectors.toList());
                            typeNameToTermsMap.put(typeDef.getTypeName(), Term.builder()
                                .sourceType(typeDef.getTypeName())
                                .propertyName(fd.getName())
                                .pathsToSearchableType(pathDefinitions)
                                .build()
                            );
                        }
                    }
                );
            }
        );
    }

    /**
     * Guava returns an empty collection, not null, for a type with no terms. The result is a view
     * backed by the index.
     */
    public Collection<Term> getTermsForType(String typename) {
        return typeNameToTermsMap.get(typename);
    }
}
