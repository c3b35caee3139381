/*
 * When the query configuration enables pagination, adds pagination types to a registry that
 * already holds the Query root type. It adds PageInfo and a connection type for each queryable
 * DataCat type. For each top-level queryable type it also adds a connection query field to Query.
 * Finally it has PaginationTypeModifier add connection fields beside nested list fields. The Query
 * type's field list is read and added to in place, so this must run after the Query type has been
 * registered.
 */
package com.vallalor.datacat.query.graphql.types.pagination;

import com.vallalor.datacat.commons.graphql.GraphQLTypeUtils;
import com.vallalor.datacat.commons.schema.DataCatTypeDefinition;
import com.vallalor.datacat.commons.schema.DataCatTypeRegistry;
import com.vallalor.datacat.query.configuration.QueryServiceConfig;
import com.vallalor.datacat.query.graphql.types.ITypeRegistryAugmentor;

import graphql.language.FieldDefinition;
import graphql.language.ObjectTypeDefinition;
import graphql.language.TypeDefinition;
import graphql.schema.idl.TypeDefinitionRegistry;

import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import lombok.RequiredArgsConstructor;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;

@Component
@RequiredArgsConstructor
public class PaginationAugmentor implements ITypeRegistryAugmentor {

    private static final Logger LOGGER = LoggerFactory.getLogger(PaginationAugmentor.class);

    private final QueryServiceConfig queryServiceConfig;
    private final PaginationTypeModifier paginationTypeModifier;
    private final ConnectionTypeBuilder connectionTypeBuilder;

    @Override
    public void augment(TypeDefinitionRegistry typeDefinitionRegistry, DataCatTypeRegistry dataCatTypeRegistry) {
        if (queryServiceConfig.isPaginationEnabled()) {
            // PageInfo goes in first; addPageInfo throws if a type with that name is already
            // registered.
            addPageInfo(typeDefinitionRegistry);

            // Optional.get throws NoSuchElementException if no Query type is registered yet; the
            // returned field list is added to below.
            final List<FieldDefinition> queryFields = typeDefinitionRegistry.getType("Query", ObjectTypeDefinition.class)
                    .get().getFieldDefinitions();

            // Keys each existing Query field by the innermost type name of its return type, so
            // datasets: [Dataset!]! is stored under Dataset; Collectors.toMap throws
            // IllegalStateException if two Query fields return the same type.
            final Map<String, FieldDefinition> typeToFieldDefinitionMap = queryFields.stream()
                    .collect(Collectors.toMap(fieldDefinition -> GraphQLTypeUtils.unwrapTypeName(fieldDefinition.getType()).getName(), fieldDefinition -> fieldDefinition));
            // Names already on Query; it grows as connection fields are added, so a later field
            // can't reuse a name taken earlier in the loop.
            final Set<String> queryNames = queryFields.stream().map(FieldDefinition::getName).collect(Collectors.toSet());
            for (final DataCatTypeDefinition dataCatTypeDefinition : dataCatTypeRegistry.getTypeDefinitions()) {
                // Only queryable types get a connection type, and of those only top-level
                // queryable ones also get a connection query on Query.
                if (dataCatTypeDefinition.isQueryable()) {
                    final TypeDefinition source = dataCatTypeDefinition.getGraphQLTypeDefinition();
                    LOGGER.debug("Adding pagination support for {}", source.getName());
                    addConnectionType(typeDefinitionRegistry, source);
                    if (dataCatTypeDefinition.isTopLevelQueryable()) {
                        addTopLevelConnectionQuery(source, typeToFieldDefinitionMap, queryNames, queryFields);
                    }
                }
            }

            // The same queryable definitions are passed on as a set, so duplicates collapse and
            // the modifier's iteration order is not fixed.
            final Collection<TypeDefinition> queryableTypeDefinitions = dataCatTypeRegistry.getTypeDefinitions().stream()
                    .filter(DataCatTypeDefinition::isQueryable).map(DataCatTypeDefinition::getGraphQLTypeDefinition)
                    .collect(Collectors.toSet());
            paginationTypeModifier.insertNestedConnectionModel(typeDefinitionRegistry, queryableTypeDefinitions);
        }
    }

    /**
     * The map lookup must find the type's existing Query field, because that field's arguments are
     * copied onto the new one; with no match a null source field reaches buildConnectionField. A
     * name already used on Query throws instead of adding a second field with that name.
     */
    private void addTopLevelConnectionQuery(final TypeDefinition typeDefinition,
                                            final Map<String, FieldDefinition> typeToFieldDefinitionMap,
                                            final Set<String> queryNames,
                                            final List<FieldDefinition> queryFields) {
        final FieldDefinition connectionField = connectionTypeBuilder.buildConnectionField(typeDefinition, typeToFieldDefinitionMap.get(typeDefinition.getName()));
        if (queryNames.contains(connectionField.getName())) {
            throw new IllegalArgumentException("Query already contains field with name " + connectionField.getName());
        }
        queryNames.add(connectionField.getName());
        queryFields.add(connectionField);
    }

    /**
     * Throws instead of replacing a PageInfo type that is already registered.
     */
    private void addPageInfo(TypeDefinitionRegistry typeDefinitionRegistry) {
        if (typeDefinitionRegistry.getType(ConnectionTypeBuilder.PAGE_INFO_TYPE_DEFINITION.getName()).isPresent()) {
            throw new IllegalArgumentException("TypeDefinitionRegistry already contains type with name " + ConnectionTypeBuilder.PAGE_INFO_TYPE_DEFINITION.getName());
        }
        typeDefinitionRegistry.add(ConnectionTypeBuilder.PAGE_INFO_TYPE_DEFINITION);
    }

    /**
     * Throws if a type with the connection name, such as DatasetsConnection, already exists;
     * otherwise the new connection type is added.
     */
    private void addConnectionType(final TypeDefinitionRegistry typeDefinitionRegistry, final TypeDefinition typeDefinition) {
        final TypeDefinition connection = connectionTypeBuilder.buildConnection(typeDefinition);
        if (typeDefinitionRegistry.getType(connection.getName()).isPresent()) {
            throw new IllegalArgumentException("TypeDefinitionRegistry already contains type with name " + connection.getName());
        }
        LOGGER.debug("Adding connection type {} with nodes {}", connection.getName(), connection.getChildren());
        typeDefinitionRegistry.add(connection);
    }
}
