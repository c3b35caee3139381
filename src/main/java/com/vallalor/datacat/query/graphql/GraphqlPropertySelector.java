/*
 * Works out which vertex properties a query needs by walking the current field's GraphQL selection
 * once, at construction, and recording field names per GraphQL type name in a multimap. Fields,
 * inline fragments and named fragments are followed recursively. Whenever a selection contains a
 * nodes field, the walk moves into that connection's node type instead of the connection itself.
 * With keepSortAndFilterProperty set, the sort field and the filter keys of the list arguments are
 * added too, so properties needed only for ordering or filtering are still loaded. shouldSelect
 * then answers from the multimap, accepting a property when any recorded type is assignable from
 * the vertex type under the registry.
 */
package com.vallalor.datacat.query.graphql;

import static com.vallalor.datacat.commons.graphql.GraphQLTypeDefinitionUtils.isAssignableFrom;
import static com.vallalor.datacat.commons.graphql.GraphQLTypeUtils.unwrapType;

import com.google.common.collect.HashMultimap;
import com.google.common.collect.SetMultimap;
import com.vallalor.datacat.commons.schema.DataCatTypeRegistry;
import com.vallalor.datacat.query.graphql.datafetcher.model.ListQueryArguments;
import com.vallalor.datacat.query.graphql.datafetcher.model.SortOrder;
import com.vallalor.datacat.query.graphql.types.FilterInputDefinitionBuilder;

import graphql.language.Field;
import graphql.language.FragmentDefinition;
import graphql.language.FragmentSpread;
import graphql.language.InlineFragment;
import graphql.language.Selection;
import graphql.language.SelectionSet;
import graphql.schema.DataFetchingEnvironment;
import graphql.schema.GraphQLFieldDefinition;
import graphql.schema.GraphQLObjectType;
import graphql.schema.GraphQLSchema;
import graphql.schema.GraphQLType;

import java.util.Collection;
import java.util.Map;
import java.util.Optional;
import java.util.Set;

import lombok.Data;

/**
 * <code>IPropertySelector</code> that selects properties based on a <code>DataFetchingEnvironment</code>.
 */
public class GraphqlPropertySelector implements IPropertySelector {
    private final DataCatTypeRegistry dataCatTypeRegistry;
    private final GraphQLSchema graphQLSchema;
    /**
     * Keyed by GraphQL type name; as a set multimap it stores a field selected several times for
     * one type only once.
     */
    private final SetMultimap<String, String> propertiesByType;

    public GraphqlPropertySelector(final DataCatTypeRegistry dataCatTypeRegistry,
                                   final DataFetchingEnvironment environment,
                                   final boolean keepSortAndFilterProperty) {
        this.dataCatTypeRegistry = dataCatTypeRegistry;
        this.graphQLSchema = environment.getGraphQLSchema();
        this.propertiesByType = HashMultimap.create();

        // The top-level selection gets the same connection check as fragments, so a connection
        // field records properties under its node type.
        final TypeAndSelectionSet typeAndSelectionSet = getActualTypeAndSelectionSet(unwrapType(environment.getFieldType()), environment.getField().getSelectionSet());
        final GraphQLType type = typeAndSelectionSet.getType();
        addProperties(type, typeAndSelectionSet.getSelectionSet(), environment.getFragmentsByName(), propertiesByType);
        if (keepSortAndFilterProperty) {
            final ListQueryArguments listQueryArguments = ListQueryArguments.fromEnvironment(environment);
            // The sort field is recorded under the resolved top-level type, the same key used for
            // the selected fields.
            listQueryArguments.getOrderBy().ifPresent(so -> addSortOrderProperties(type, propertiesByType, so));
            // Filter keys go under that same type, so for a connection they apply to its node
            // type.
            addFilterProperties(type, propertiesByType, listQueryArguments.getFilter().keySet());
        }
    }

    @Override
    public boolean shouldSelect(final String vertexType, final String propertyName) {
        // Every recorded type is scanned instead of looking up vertexType directly, because a
        // property recorded under one type also applies to any vertex type that isAssignableFrom
        // accepts for it.
        for (final Map.Entry<String, Collection<String>> entry : propertiesByType.asMap().entrySet()) {
            final String type = entry.getKey();
            final Collection<String> properties = entry.getValue();
            if (isAssignableFrom(type, vertexType, dataCatTypeRegistry)) {
                if (properties.contains(propertyName)) {
                    return true;
                }
            }
        }
        return false;
    }

    private void addProperties(final GraphQLType type, final SelectionSet selectionSet, final Map<String, FragmentDefinition> fragmentsByName, final SetMultimap<String, String> propertiesByType) {
        for (Selection selection : selectionSet.getSelections()) {
            if (selection instanceof Field) {
                // Only the field's name is recorded, never its alias, and its sub-selection is not
                // walked, so only direct fields of each type count.
                propertiesByType.put(type.getName(), ((Field) selection).getName());
            } else if (selection instanceof InlineFragment) {
                final InlineFragment inlineFragment = (InlineFragment) selection;
                final SelectionSet inlineSelectionSet = inlineFragment.getSelectionSet();
                // An inline fragment switches recording to its type condition, if it has one, and
                // connection unwrapping applies inside the fragment as well.
                final GraphQLType fragmentType = inlineFragment.getTypeCondition() == null ? type : graphQLSchema.getType(inlineFragment.getTypeCondition().getName());
                final TypeAndSelectionSet typeAndSelectionSet = getActualTypeAndSelectionSet(fragmentType, inlineSelectionSet);
                addProperties(typeAndSelectionSet.getType(), typeAndSelectionSet.getSelectionSet(), fragmentsByName, propertiesByType);
            } else if (selection instanceof FragmentSpread) {
                // A named fragment is taken from the document's fragment map and walked under its
                // own type condition, whatever the enclosing type is.
                final FragmentDefinition fragmentDefinition = fragmentsByName.get(((FragmentSpread) selection).getName());
                final TypeAndSelectionSet typeAndSelectionSet = getActualTypeAndSelectionSet(graphQLSchema.getType(fragmentDefinition.getTypeCondition().getName()), fragmentDefinition.getSelectionSet());
                addProperties(typeAndSelectionSet.getType(), typeAndSelectionSet.getSelectionSet(), fragmentsByName, propertiesByType);
            }
        }
    }

    private void addSortOrderProperties(final GraphQLType type, final SetMultimap<String, String> propertiesByType, final SortOrder sortOrder) {
        propertiesByType.put(type.getName(), sortOrder.getField());
    }

    private void addFilterProperties(final GraphQLType type, final SetMultimap<String, String> propertiesByType, final Set<String> filterKeys) {
        filterKeys.forEach(fk -> {
            final String property;
            // A key made of a property name followed by WITHIN_SUFFIX names that same property, so
            // the suffix is cut off before recording.
            if (fk.endsWith(FilterInputDefinitionBuilder.WITHIN_SUFFIX)) {
                property = fk.substring(0, fk.length() - FilterInputDefinitionBuilder.WITHIN_SUFFIX.length());
            } else {
                property = fk;
            }
            propertiesByType.put(type.getName(), property);
        });
    }

    /**
     * There is a special case with Connection types where the actual type depends on usage.
     * <p>
     * When the selection set contains a <i>nodes</i> field, the type to use for further processing is the unwrapped
     * type of the <i>nodes</i> field on the parent type, together with the selection set of that <i>nodes</i>
     * field, rather than the parent type itself.
     *
     * @param type         parent type
     * @param selectionSet current selection set, which may have a nodes field with a sub-selection set
     * @return a <code>TypeAndSelectionSet</code> of the type and selection set to use for further processing of
     * properties
     */
    private static TypeAndSelectionSet getActualTypeAndSelectionSet(final GraphQLType type, final SelectionSet selectionSet) {
        // Connection objects wrap around the actual type of data
        final Optional<Selection> nodesField = selectionSet.getSelections().stream()
                .filter(s -> s instanceof Field && ((Field) s).getName().equals("nodes"))
                .findAny();
        final TypeAndSelectionSet typeAndSelectionSet;
        if (nodesField.isPresent()) {
            // The cast assumes that a type whose selection includes nodes is an object type
            // declaring a nodes field.
            final GraphQLFieldDefinition fieldDefinition = ((GraphQLObjectType) type).getFieldDefinition("nodes");
            // The nodes field's sub-selection replaces the current one, so sibling fields next to
            // nodes are not recorded.
            typeAndSelectionSet = new TypeAndSelectionSet(unwrapType(fieldDefinition.getType()), ((Field) nodesField.get()).getSelectionSet());
        } else {
            typeAndSelectionSet = new TypeAndSelectionSet(type, selectionSet);
        }
        return typeAndSelectionSet;
    }

    @Data
    private static final class TypeAndSelectionSet {
        private final GraphQLType type;
        private final SelectionSet selectionSet;
    }
}
