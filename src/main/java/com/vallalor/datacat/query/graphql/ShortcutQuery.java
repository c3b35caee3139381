package com.vallalor.datacat.query.graphql;

import com.vallalor.datacat.commons.auth.ClientSideException;
import com.vallalor.datacat.commons.graphql.ConnectionNodeAttributeStrings;
import com.vallalor.datacat.commons.graphql.GraphQLTypeUtils;
import com.vallalor.datacat.commons.graphql.NodeUtils;
import com.vallalor.datacat.query.error.InvalidArgumentGraphQLError;
import com.vallalor.datacat.query.graphql.datafetcher.pagination.model.Connection;

import graphql.GraphQLException;
import graphql.language.Field;
import graphql.language.FragmentDefinition;
import graphql.language.FragmentSpread;
import graphql.language.InlineFragment;
import graphql.language.Selection;
import graphql.schema.DataFetchingEnvironment;
import graphql.schema.GraphQLFieldDefinition;
import graphql.schema.GraphQLSchema;

import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;

import lombok.NonNull;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;

/**
 * A query shortcut expands on a field that has a type (in other words, a GraphQL
 * object type or interface type) into a query that fetches the id and __typename
 * by setting a filter on the original field.  This query shortcut should be
 * applied to any query with a dangling edge.
 * <p>
 * Lets take a look at an example that shows the user flow that results in a query
 * shortcut.
 * <p>
 * Let's assume we have the following schema:
 * <pre>{@code
 *     type Query {
 *         people(filter: Boolean): [Person!]
 *     }
 *
 *     type Person {
 *         name: String
 *         car: Car!
 *     }
 *
 *     type Car {
 *         make: String
 *         tires: Tires!
 *     }
 *
 *     type Tires {
 *         brand: String
 *     }
 * }</pre>
 * If the user passes the following query:
 * <pre>{@code
 *     query {
 *         people (filter: [Jan]) {
 *             car {
 *                 tires {
 *                     brand
 *                 }
 *             }
 *         }
 *     }
 * }</pre>
 * A query shortcut will be needed for {@code tires} and another one for
 * {@code car}.  The reason for this is we can only pass in a query containing
 * scalar fields.
 * <p>
 * The query shortcut for {@code tires} would be transformed into the following:
 * <pre>{@code
 *     query {
 *         tires (filter: <car_id>) { brand }
 *     }
 * }</pre>
 */

@Component
public class ShortcutQuery {
    private static final Logger LOGGER = LoggerFactory.getLogger(ShortcutQuery.class);

    /**
     * Returns the name of the first root Query field whose unwrapped type is named parentType, in
     * schema field order. A null parentType matches no field, so it also ends in the
     * GraphQLException.
     */
    private String findQueryTypeFieldNameMatching(
        GraphQLSchema schema,
        String parentType
    ) {

        final GraphQLFieldDefinition queryField =
            schema.getQueryType()
                  .getFieldDefinitions()
                  .stream()
                  .filter(
                      x ->
                          GraphQLTypeUtils
                              .unwrapType(x.getType())
                              .getName()
                              .equals(parentType)
                  )
                  .findFirst()
                  .orElseThrow(
                      () ->
                          new GraphQLException(
                              "Could not find Query Type for parent type = " +
                                  parentType
                          )
                  );

        return queryField.getName();
    }

    /**
     * Builds the selection list for a shortcut query. id and __typename always come first, and the
     * set drops repeats, so a user-requested id stays in first position and appears once. Fields
     * that have their own selection set are left out here.
     */
    private Set<String> extractQuerySelections(
        final List<Selection> fields,
        final Map<String, FragmentDefinition> fragmentDefinitionByName,
        boolean isCount
    ) {
        // Use LinkedHashSet so that order of selections is maintained
        // Order results so we can validate our tests
        Set<String> queriedFields = new LinkedHashSet<>();

        // These two fields should always be included
        queriedFields.add("id");
        queriedFields.add("__typename");

        // If this is part of a count query we can abort early and just return the id
        if (isCount) {
            // A count needs only the identity of each node, so the user's selections are ignored.
            return queriedFields;
        }

        // Connection wrappers are flattened first, so the children of nodes are treated as if they
        // were selected directly.
        for (Selection currentSelection : collectAllSelections(fields)) {
            // This will handle the case of a query like: query { people { id name ...name __typename }}
            // This will also handle nested field such as { name { actor { name } } }
            if (currentSelection instanceof Field) {
                final Field field = (Field) currentSelection;

                // Only add fields without selection sets to the list of fields used in shortcut query.
                // We'll add a shortcut to those fields with selection sets by recusing (this
                // method will process every field).  Also typename is already included for every query.
                if (field.getSelectionSet() == null) {
                    queriedFields.add(field.getName());
                }
            } else if (currentSelection instanceof InlineFragment) {
                final Optional<String> inlineFragmentStringOpt =
                    buildInlineFragmentString((InlineFragment) currentSelection);

                inlineFragmentStringOpt.ifPresent(queriedFields::add);
            } else if (currentSelection instanceof FragmentSpread) {
                final FragmentDefinition fragmentDefinition =
                    fragmentDefinitionByName.get(((FragmentSpread) currentSelection).getName());
                // An unresolved spread is the client's fault and is reported as a client error
                // instead of being skipped.
                if (fragmentDefinition == null) {
                    throw new ClientSideException(
                        new InvalidArgumentGraphQLError(
                            String.format(
                                "The query contains an undefined fragment '%s'. Make sure to define the fragment.",
                                currentSelection
                            )
                        )
                    );
                } else {
                    // A named fragment is rewritten as an inline fragment so both kinds are
                    // rendered the same way.
                    final InlineFragment fragment =
                        convertToInlineFragment(fragmentDefinition);
                    final Optional<String> inlineFragmentStringOpt =
                        buildInlineFragmentString(fragment);

                    inlineFragmentStringOpt.ifPresent(queriedFields::add);
                }
            } else {
                // Any other selection kind cannot be expressed in the shortcut and is rejected.
                throw new ClientSideException(
                    new InvalidArgumentGraphQLError(
                        String.format(
                            "This GraphQL field is not supported in a shortcut query: %s",
                            currentSelection
                        )
                    )
                );
            }
        }

        return queriedFields;
    }

    /**
     * Flattens one level of connection structure. The children of nodes replace nodes itself,
     * other connection attributes are dropped, and non-field selections pass through unchanged.
     * The nodes check runs before isMember so that nodes is not discarded as a connection
     * attribute. A nodes field without a selection set contributes nothing.
     */
    private Set<Selection> collectAllSelections(final List<Selection> fields) {
        Set<Selection> allSelections = new LinkedHashSet<>();
        for (Selection selection : fields) {
            if (selection instanceof Field) {
                final String fieldName = ((Field) selection).getName();
                // If we found nodes, include everything inside them and skip
                // the node itself.
                if (fieldName.equals(ConnectionNodeAttributeStrings.NODES.getAttribute())) {
                    if (((Field) selection).getSelectionSet() != null) {
                        allSelections.addAll(((Field) selection).getSelectionSet().getSelections());
                    }
                // Ignore other connection stuff
                } else if (!ConnectionNodeAttributeStrings.isMember(fieldName)) {
                    allSelections.add(selection);
                }
                // Anything that isn't a field is just a regular selection
            } else {
                allSelections.add(selection);
            }
        }

        return allSelections;
    }

    /**
     * Only the type condition and selection set are carried over from the definition.
     */
    private InlineFragment convertToInlineFragment(final FragmentDefinition fragmentDefinition) {
        return InlineFragment
            .newInlineFragment()
            .typeCondition(fragmentDefinition.getTypeCondition())
            .selectionSet(fragmentDefinition.getSelectionSet())
            .build();
    }

    /**
     * Renders scalar fields as an inline fragment, e.g. type Car with make and tires { brand }
     * gives "... on Car { make }". Returns empty when there is no scalar field, because "... on
     * Car { }" is not valid GraphQL. Any nested fragment fails the whole request.
     */
    private Optional<String> buildInlineFragmentString(
        final InlineFragment inlineFragment
    ) {
        final StringBuilder inlineFragmentStringBuilder = new StringBuilder("... on ");
        inlineFragmentStringBuilder.append(inlineFragment.getTypeCondition().getName());
        inlineFragmentStringBuilder.append(" { ");
        boolean atLeastOneScalar = false;

        for (Selection selection : inlineFragment.getSelectionSet().getSelections()) {
            if (!(selection instanceof Field)) {
                // Nested fragments are not supported in a shortcut query, so fail fast.
                throw new ClientSideException(
                    new InvalidArgumentGraphQLError(
                        String.format(
                            "Can't use nested fragments for shortcut query '%s'.",
                            selection
                        )
                    )
                );
            } else {
                // Only include scalar fields in an inline fragment
                if (((Field ) selection).getSelectionSet() == null) {
                    atLeastOneScalar = true;
                    inlineFragmentStringBuilder.append(((Field) selection).getName() + " ");
                }
            }

        }

        // Only return a string if we actually created a fragment with at least 1 scalar field. Otherwise, return empty.
        if (!atLeastOneScalar) {
            return Optional.empty();
        }

        inlineFragmentStringBuilder.append("}");

        return Optional.of(inlineFragmentStringBuilder.toString());

    }

    /**
     * Returns the type of the parent object. When the source is a property map, the type is read
     * from it. For a root Query field whose name ends with the connection suffix, the type comes
     * from the field name without that suffix. Otherwise it returns null, and create then fails in
     * findQueryTypeFieldNameMatching.
     */
    public String extractParentType(@NonNull DataFetchingEnvironment env) {
        String parentType = null;
        final String fieldDefinitionName = env.getFieldDefinition().getName();

        // This case 1) and 2) both do make sense and should be combined to not have to
        // rely on an instanceof since this is brittle.
        if (env.getSource() instanceof Map) {
            final Map<String, Object> parentProperties = env.getSource();
            parentType = NodeUtils.getTypeFromPropertyMap(parentProperties);
        } else if (
            env.getParentType().getName().equals("Query") &&
                fieldDefinitionName.endsWith(
                    ConnectionNodeAttributeStrings.CONNECTION.getAttribute()
                )
        ) {
            parentType =
                Connection.removeConnectionFromName(fieldDefinitionName);
        }

        return parentType;
    }

    /**
     * Builds a root query that reselects the parent by id and nests the shortcut under it. For
     * example, shortcut "car { }", selectors id,__typename,make and root field people give: query
     * {people (filter: {id: "<parent id>"}) { car {id,__typename,make} }}. Commas between
     * selectors are insignificant in GraphQL.
     */
    public String create(
        @NonNull String shortCut,
        @NonNull DataFetchingEnvironment env,
        boolean isCount
    ) {
        // The source must be a property map, because the parent id is read from it below.
        final Map<String, Object> parentProperties = env.getSource();
        final String parentType = extractParentType(env);
        final String parentQueryTypeFieldName =
            findQueryTypeFieldNameMatching(env.getGraphQLSchema(), parentType);

        final String selectors =
            String.join(
                ",",
                extractQuerySelections(
                    env.getExecutionStepInfo().getField().getSelectionSet().getSelections(),
                    env.getFragmentsByName(),
                    isCount
                )
            );
        final String shortCutWithSelectors =
            shortCut.replaceAll("\\{\\s*\\}", "{" + selectors + "}");

        return String.format(
            "query {%s (filter: {id: \"%s\"}) { %s }}",
            parentQueryTypeFieldName,
            NodeUtils.getIdFromPropertyMap(parentProperties),
            shortCutWithSelectors
        );
    }
}
