/*
 * Resolves fields whose value is a list of maps, trying four sources in a fixed order where the
 * first match wins. Map-typed fields are decoded from a serialized byte array on the parent source
 * map into one row per entry, with no remote call. Other fields first have their list arguments
 * and parent data read from the environment. Such a field is then tried as a shortcut path, then
 * as an inherited attribute, and otherwise handed to the nested data DAO along with the request's
 * remaining node count. A field that is both a shortcut and inherited is therefore fetched as a
 * shortcut.
 */
package com.vallalor.datacat.query.graphql;

import com.vallalor.datacat.commons.CommonConfiguration;
import com.vallalor.datacat.commons.graphql.GraphQLTypeUtils;
import com.vallalor.datacat.commons.schema.DataCatMapTypeDefinition;
import com.vallalor.datacat.commons.schema.DataCatTypeDefinition;
import com.vallalor.datacat.commons.schema.DataCatTypeRegistry;
import com.vallalor.datacat.commons.serialization.GraphPropertyHandler;
import com.vallalor.datacat.query.graphql.datafetcher.DataDAO;
import com.vallalor.datacat.query.graphql.datafetcher.QueryDataFetcher;
import com.vallalor.datacat.query.graphql.datafetcher.model.InheritanceQueryArguments;
import com.vallalor.datacat.query.graphql.datafetcher.model.PaginatedListQueryArguments;
import com.vallalor.datacat.query.graphql.datafetcher.pagination.model.Connection;
import com.vallalor.datacat.query.graphql.validator.QueryValidator;
import com.vallalor.datacat.query.servlet.QueryServiceGraphQLContext;

import graphql.schema.DataFetchingEnvironment;
import graphql.schema.GraphQLType;

import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import lombok.extern.slf4j.Slf4j;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Qualifier;
import org.springframework.stereotype.Component;

/**
 * Collection property data fetcher
 * <p>
 * Works to fetch any field that should return a Collection: a map property, a shortcut, an inherited attribute,
 * or a nested object.
 * Shortcuts read from the database to follow the edge, nested object get data from the parent node
 */
@Slf4j
@Component
public class CollectionPropertyObjectDataFetcher implements QueryDataFetcher<Collection<Map<String, Object>>> {

    private final DataCatTypeRegistry typeRegistry;
    private final GraphPropertyHandler propertySerializer;
    private final DataDAO dataDAO;
    private final ShortcutFetcherDAO shortcutFetcherDAO;
    private final InheritedAttributeFetcherDAO inheritedAttributeFetcherDAO;
    private final QueryValidator queryValidator;
    private final CommonConfiguration commonConfiguration;

    /**
     * The DataDAO is the bean qualified "NestedDataDAO"; the other collaborators are injected by
     * type.
     */
    @Autowired
    public CollectionPropertyObjectDataFetcher(DataCatTypeRegistry dataCatTypeRegistry,
                                               GraphPropertyHandler propertySerializer,
                                               @Qualifier("NestedDataDAO") DataDAO dataDAO,
                                               ShortcutFetcherDAO shortcutFetcherDAO,
                                               InheritedAttributeFetcherDAO inheritedAttributeFetcherDAO,
                                               QueryValidator queryValidator,
                                               CommonConfiguration commonConfiguration)
    {
        this.typeRegistry = dataCatTypeRegistry;
        this.propertySerializer = propertySerializer;
        this.dataDAO = dataDAO;
        this.shortcutFetcherDAO = shortcutFetcherDAO;
        this.inheritedAttributeFetcherDAO = inheritedAttributeFetcherDAO;
        this.queryValidator = queryValidator;
        this.commonConfiguration = commonConfiguration;
    }

    /**
     * Fetch list of data for a field
     *
     * @param env the DataFetchingEnvironment
     * @return the data for the field
     */
    @Override
    public Collection<Map<String, Object>> get(final DataFetchingEnvironment env) {
        // Map fields return before the list arguments and parent data are read, so they never pass
        // through the query validator or the parent-data lookup.
        if (isMapTypeDefinition(env)) {
            // This repeats the registry lookup done by isMapTypeDefinition, and the cast below
            // holds because that check just passed.
            final DataCatTypeDefinition typeDefinition =
                    typeRegistry.getTypeDefinition(GraphQLTypeUtils.unwrapType(env.getFieldType()).getName());
            return getMapProperty(env, (DataCatMapTypeDefinition) typeDefinition);
        }
        // Parsed with the query validator before any branch, so the shortcut and nested paths
        // receive the same parsed arguments.
        PaginatedListQueryArguments queryArgs = PaginatedListQueryArguments.fromEnvironment(env, queryValidator);
        // Optional.get requires the environment to carry parent data; an empty Optional throws
        // NoSuchElementException here.
        Connection.ParentData parentData = Connection.ParentData.fromEnvironment(env).get();

        if (shortcutFetcherDAO.hasShortcutPath(env)) {
            return shortcutFetcherDAO.fetchData(env, queryArgs, parentData);
        }

        // Inherited attributes parse their own arguments from the environment and ignore the
        // paginated arguments read above.
        if (inheritedAttributeFetcherDAO.isInheritedAttribute(env)) {
            InheritanceQueryArguments inheritanceQueryArguments = InheritanceQueryArguments.fromEnvironment(env);
            return inheritedAttributeFetcherDAO.fetchData(env, inheritanceQueryArguments, parentData, commonConfiguration);
        }

        final GraphQLType type = GraphQLTypeUtils.unwrapType(env.getFieldType());
        final QueryServiceGraphQLContext context = env.getContext();
        // The remaining-node count is passed as a number, so it reflects only what was charged to
        // the limits before this fetch started.
        return dataDAO.fetchData(env, type, context.getQueryLimits().getRemainingNodes(), queryArgs, parentData);
    }

    private Collection<Map<String, Object>> getMapProperty(final DataFetchingEnvironment env,
                                                           final DataCatMapTypeDefinition typeDefinition) {
        final String mapName = env.getFieldDefinition().getName();
        // The source must be a Map, and the stored value is looked up under the field's own name.
        final Object storedProperty = ((Map) env.getSource()).get(mapName);

        if (storedProperty == null) {
            // if the controller has never saved any data for this map
            return Collections.<Map<String, Object>>emptyList();
        }

        // Only a byte array is accepted; any other non-null value reaches the else branch and
        // throws.
        if (storedProperty instanceof byte[]) {
            final Map<?, ?> actual;
            try {
                actual = propertySerializer.deserializeMap((byte[]) storedProperty);
            } catch (Exception e) {
                // Any deserialization failure becomes a RuntimeException that names the map field.
                throw new RuntimeException("Stored data for property claiming to be a map (" + mapName + ") could not be deserialized.");
            }

            final DataCatMapTypeDefinition mapDef = typeDefinition;
            final Set<? extends Map.Entry<?, ?>> sourceEntries = actual.entrySet();

            // Each entry becomes its own row. For example, a stored map {a=1, b=2} on field
            // "tags", with key field "key" and value field "value", yields {_type=tags, key=a,
            // value=1} and {_type=tags, key=b, value=2}, in the deserialized map's iteration
            // order.
            return sourceEntries.stream().map( e -> {
                final Map<String, Object> mapEntry = new HashMap<>();
                // _type holds the field name, not the map type's name.
                mapEntry.put("_type", mapName);
                mapEntry.put(mapDef.getKeyFieldName(), e.getKey());
                mapEntry.put(mapDef.getValueFieldName(), e.getValue());
                return mapEntry;
            }).collect(Collectors.toList());
        } else {
            throw new RuntimeException("Stored data for property claiming to be a map (" + mapName + ") was not stored as a byte array");
        }
    }

    /**
     * True when the unwrapped field type's name resolves in the registry to a map type definition;
     * a null lookup result gives false through instanceof.
     */
    private boolean isMapTypeDefinition(DataFetchingEnvironment env) {
        final DataCatTypeDefinition typeDefinition =
                typeRegistry.getTypeDefinition(GraphQLTypeUtils.unwrapType(env.getFieldType()).getName());
        return typeDefinition instanceof DataCatMapTypeDefinition;
    }

    @Override
    public boolean makesRemoteCall(final DataFetchingEnvironment env) {
        // Map fields are decoded from the parent source in memory, so only non-map fields are
        // reported as remote calls.
        return !isMapTypeDefinition(env);
    }

    @Override
    public Collection<Map<String, Object>> defaultValue() {
        // An empty list is the fallback value for this fetcher.
        return Collections.emptyList();
    }
}
