package com.vallalor.datacat.commons.vertex;

import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableMap;
import com.google.common.collect.ImmutableSet;
import com.vallalor.datacat.commons.graphql.GraphQLTypeDefinitionUtils;
import com.vallalor.datacat.commons.schema.DataCatTypeDefinition;
import com.vallalor.datacat.commons.schema.DataCatTypeRegistry;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.ToString;

import org.apache.tinkerpop.gremlin.structure.Vertex;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * Built once from the type registry; maps type names to the graph labels and _typename values used
 * to find their vertices. All maps are immutable after construction.
 */
@Component
public class VertexLabelCache {

    /**
     * Label info of a graphql type.
     * For example, MyConcreteObject1 -> {labels: ["MyQueryableInterface"]},
     * MyConcreteObject2 -> {labels: ["MyQueryableInterface"]},
     * or
     * MyConcrete -> {labels: ["MyConcrete"]},
     */
    @Getter
    @EqualsAndHashCode
    @ToString
    public static final class VertexLabelInfo {
        /**
         * The distinct labels that should be used to filter/query types in the graph DB
         */
        private final List<String> labels;

        /**
         * The typename property values that should be used to filter/query types in the graph DB
         */
        private final List<String> typeNameFilters;

        /**
         * In the label-map constructor, true when any label has an empty filter list, so some
         * vertices are matched by label alone.
         */
        private final boolean hasEmptyTypeNameFilter;

        /**
         * Maps each label to the list of typenames to filter on; an empty list means no typename filter.
         */
        private final ImmutableMap<String, List<String>> labelToTypeFiltersMap;

        public VertexLabelInfo(final String labelName) {
            labels = Collections.singletonList(labelName);
            typeNameFilters = Collections.emptyList();
            hasEmptyTypeNameFilter = true;
            labelToTypeFiltersMap = ImmutableMap.of(labelName, Collections.emptyList());
        }

        public VertexLabelInfo(final String labelName, final String typeNameProperty) {
            labels = Collections.singletonList(labelName);
            typeNameFilters = Collections.singletonList(typeNameProperty);
            hasEmptyTypeNameFilter = false;
            labelToTypeFiltersMap = ImmutableMap.of(labelName, Collections.singletonList(typeNameProperty));
        }

        public VertexLabelInfo(final Map<String, List<String>> labelMap) {
            // Label order follows the given map's iteration order, which for a HashMap is
            // unspecified.
            labels = ImmutableList.copyOf(labelMap.keySet());
            // Flattens the filters of all labels, e.g. {A: [X, Y], B: []} gives labels [A, B],
            // filters [X, Y] and hasEmptyTypeNameFilter true.
            typeNameFilters = labelMap.values().stream().flatMap(Collection::stream).collect(Collectors.toList());
            hasEmptyTypeNameFilter = labelMap.values().stream().anyMatch(List::isEmpty);
            labelToTypeFiltersMap = ImmutableMap.copyOf(labelMap);
        }

        /**
         * A dummy constructor which maps a single label to the given type name filters.
         */
        public VertexLabelInfo(final String dummyLabel, final List<String> dummyTypeNameFilters) {
            this.labelToTypeFiltersMap = ImmutableMap.of(dummyLabel, dummyTypeNameFilters);
            labels = ImmutableList.of(dummyLabel);
            typeNameFilters = ImmutableList.copyOf(dummyTypeNameFilters);
            hasEmptyTypeNameFilter = true;
        }
    }

    private final ImmutableMap<String, String> concreteTypeToQueryableInterfaceMap;

    private final ImmutableSet<String> queryableInterfaces;

    private final ImmutableMap<String, VertexLabelInfo> typeNameToLabelInfoMap;

    @Autowired
    public VertexLabelCache(final DataCatTypeRegistry dataCatTypeRegistry) {
        final ImmutableMap.Builder<String, String> builder = ImmutableMap.builder();
        // Each type may have at most one top-level queryable interface or union; types with none
        // are left out of the map, and more than one aborts construction.
        for(final DataCatTypeDefinition typeDefinition: dataCatTypeRegistry.getTypeDefinitions()) {
            final List<String> interfaceNames = GraphQLTypeDefinitionUtils.getTopLevelQueryableInterfaceAndUnionNames(dataCatTypeRegistry, typeDefinition);
            if(interfaceNames.size() == 1) {
                String key = typeDefinition.getTypeName();
                String val = interfaceNames.get(0);
                builder.put(key, val);
            } else if(interfaceNames.size() > 1) {
                String msg = "Type [" + typeDefinition.getTypeName() + "] implements multiple queryable interfaces (or unions), which is not allowed: " + interfaceNames;
                throw new IllegalStateException(msg);
            }
        }
        concreteTypeToQueryableInterfaceMap = builder.build();
        // Only interfaces or unions that at least one type maps to count as queryable; the set
        // removes duplicates.
        queryableInterfaces = ImmutableSet.copyOf(concreteTypeToQueryableInterfaceMap.values());
        // Must run after the two fields above are set, since building the label info reads both.
        typeNameToLabelInfoMap = buildVertexLabelInfoMap(dataCatTypeRegistry);
    }

    /**
     * Iterate through all types and build a map of type names to label info objects
     */
    private ImmutableMap<String, VertexLabelInfo> buildVertexLabelInfoMap(final DataCatTypeRegistry typeRegistry) {

        final ImmutableMap.Builder<String, VertexLabelInfo> builder = ImmutableMap.builder();

        if (typeRegistry == null) {
            return builder.build();
        }

        for (final DataCatTypeDefinition typeDefinition : typeRegistry.getTypeDefinitions()) {
            final String name = typeDefinition.getTypeName();
            if (typeDefinition.isInterfaceDefinition() || typeDefinition.isUnionDefinition()) {
                /*
                  If the type is a top-level queryable interface or union add a mapping of its name to itself.
                  For example:
                  MyQueryableInterface -> {labels: ["MyQueryableInterface"]}

                  This may look redundant but it allows us to ask for info on "MyQueryableInterface" and not have it blow up.
                 */
                if (queryableInterfaces.contains(name)) {
                    builder.put(name, new VertexLabelInfo(name));
                } else {
                    // If the interface or union is not itself a top-level queryable,
                    // loop through all subtypes of this abstract type, and find their top-level queryables to use as labels
                    final List<String> subtypeNames = typeDefinition.getSubTypes().stream()
                            .map(DataCatTypeDefinition::getTypeName)
                            .distinct()
                            .collect(Collectors.toList());
                    // Groups subtypes by label: those with a queryable become typename filters
                    // under it, the rest become their own label with no filter. E.g. A and B under
                    // Q plus a standalone C give {Q: [A, B], C: []}.
                    final Map<String, List<String>> theMap = new HashMap<>();
                    for (String subtype : subtypeNames) {
                        if (concreteTypeToQueryableInterfaceMap.containsKey(subtype)) {
                            final String interfaceLabel = concreteTypeToQueryableInterfaceMap.get(subtype);
                            theMap.computeIfAbsent(interfaceLabel, k -> new ArrayList<>()).add(subtype);
                        } else {
                            // Subtype names are distinct, so an existing entry means a subtype's
                            // name matches a queryable label already added.
                            final List<String> existing = theMap.put(subtype, Collections.emptyList());
                            if (existing != null) {
                                throw new IllegalStateException("ERROR! Existing key for " + subtype);
                            }
                        }
                    }

                    builder.put(name, new VertexLabelInfo(theMap));
                }
                /*
                   If this concrete object type extends a top-level queryable interface,
                   use the name of the top-level queryable interface as the label,
                   and store this concrete type name as the (only) type name property
                   Example: MyConcreteObject -> {labels: ["MyQueryableInterface"]}
                 */
                // If this is a concrete object, check whether it implements a top-level queryable interface
            } else if (typeDefinition.isObjectDefinition()) {
                String interfaceLabel = concreteTypeToQueryableInterfaceMap.get(name);
                // If we found an interface to use as the label, add a VertexLabelInfo with the vertex label,
                // and the type name property set to the concrete type name.
                if (interfaceLabel != null) {
                    builder.put(name, new VertexLabelInfo(interfaceLabel, name));
                // If this type is declared separately from any queryable interface type
                } else {
                    // Store mapping of name to itself as label
                    builder.put(name, new VertexLabelInfo(name));
                }
            }
        }
        return builder.build();
    }

    /**
     * Returns null for names not in the registry and for types that are neither object, interface
     * nor union definitions.
     */
    public VertexLabelInfo getVertexLabelInfo(final String typeName) {
        return typeNameToLabelInfoMap.get(typeName);
    }

    public boolean isQueryableInterface(final String typeName) {
        return queryableInterfaces.contains(typeName);
    }

    /**
     * Returns null when the type has no single top-level queryable interface or union.
     */
    public String getQueryableInterfaceOrUnionForType(final String typeName) {
        return concreteTypeToQueryableInterfaceMap.get(typeName);
    }

    /**
     * Vertices stored under a queryable label carry their concrete type in _typename, and value()
     * throws if it is absent; other vertices use their label as the type name.
     */
    public String getTypenameFromVertex(Vertex vertex) {
        String label = vertex.label();
        if (queryableInterfaces.contains(label)) {
            return (String) vertex.property("_typename").value();
        }
        return label;
    }
}
