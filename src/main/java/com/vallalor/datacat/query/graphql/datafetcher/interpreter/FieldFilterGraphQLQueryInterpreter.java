/*
 * Translates a map of GraphQL filter arguments into has-steps on a Gremlin traversal, changing the
 * traversal in place. filterByFields first renames the id keys in the caller's map to the "_id"
 * vertex property, then walks each entry. A "_scope" key is rejected, and the text argument
 * becomes a full-text match on "_terms" when the configuration enables full-text search. Keys
 * ending in the within suffix become membership tests, and every other key is an equality test.
 * Each step is chained onto the same traversal, so all filters must hold together.
 */
package com.vallalor.datacat.query.graphql.datafetcher.interpreter;

import com.google.common.base.Strings;
import com.vallalor.datacat.query.configuration.QueryServiceConfig;
import com.vallalor.datacat.query.graphql.GraphQLArguments;
import com.vallalor.datacat.query.graphql.SearchQueryBuilder;
import com.vallalor.datacat.query.graphql.types.FilterInputDefinitionBuilder;

import java.util.List;
import java.util.Map;

import lombok.RequiredArgsConstructor;
import lombok.extern.slf4j.Slf4j;

import org.apache.tinkerpop.gremlin.process.traversal.P;
import org.apache.tinkerpop.gremlin.process.traversal.dsl.graph.GraphTraversal;
import org.springframework.stereotype.Component;
import org.umlg.sqlg.predicate.FullText;

@Component
@RequiredArgsConstructor
@Slf4j
public class FieldFilterGraphQLQueryInterpreter {

    private static final String FIELD_NAME_ID_WITHIN = "id" + FilterInputDefinitionBuilder.WITHIN_SUFFIX;

    /**
     * Read on every entry, so the full-text switch is decided per call; when it is off, the text
     * argument falls through to the within or equality branches like any other key.
     */
    private final QueryServiceConfig queryServiceConfig;

    /**
     * Add a filter for fields to the graphTraversal. All filters from the map are applied together.
     *
     * @param graphTraversal The graphTraversal to interpret
     * @param filters        the map of field -> value(s) to filter on.
     */
    public void filterByFields(final GraphTraversal graphTraversal,
                               final Map<String, Object> filters) {
        // Mutates the caller's map, and runs before the loop because renaming keys while iterating
        // the entry set would change the map mid-iteration.
        replaceVertexPropertyNames(filters);

        for (Map.Entry<String, Object> filter : filters.entrySet()) {
            if ("_scope".equals(filter.getKey())) {
                // Throws as soon as this key is reached, so steps for entries visited earlier stay
                // on the traversal.
                throw new IllegalArgumentException(String.format("Setting a filter on scope with value %s is not allowed", filter.getValue()));
            } else if(queryServiceConfig.getCommonConfiguration().isFullTextSearchEnabled() && GraphQLArguments.TEXT.getArgument().equals(filter.getKey())) {
                if(filter.getValue() != null && !Strings.isNullOrEmpty(filter.getValue().toString())){
                    graphTraversal.has(
                            "_terms",
                            FullText.fullTextMatch("simple", SearchQueryBuilder.buildQuery(filter.getValue().toString()))
                    );
                }
                else{
                    // invalid filter for text, return all.
                    LOGGER.debug(String.format("Text filter is empty. Not adding any graph filter based on text."));
                }
            }
            else if (filter.getKey().endsWith(FilterInputDefinitionBuilder.WITHIN_SUFFIX)) {
                // Strips the suffix to get the property name; for example the "id" within key,
                // already renamed to "_id" plus the suffix, becomes a membership test on "_id".
                String filterKey = filter.getKey().substring(0, filter.getKey().length() - FilterInputDefinitionBuilder.WITHIN_SUFFIX.length());
                List<Object> filterValues = (List<Object>) filter.getValue();
                if (filterValues != null) {
                    graphTraversal.has(filterKey, P.within(filterValues));
                } else {
                    throw new RuntimeException("Expected an array of filter values but got null");
                }
            } else {
                // A null filter value is queried as a single space instead.
                graphTraversal.has(filter.getKey(), filter.getValue() == null ? " " : filter.getValue());
            }
        }
    }

    private void replaceVertexPropertyNames(Map<String, Object> propertyMap) {
        if (propertyMap.containsKey("id")) {
            Object id = propertyMap.remove("id");
            propertyMap.put("_id", id);
        }

        if (propertyMap.containsKey(FIELD_NAME_ID_WITHIN)) {
            Object id = propertyMap.remove(FIELD_NAME_ID_WITHIN);
            propertyMap.put("_id" + FilterInputDefinitionBuilder.WITHIN_SUFFIX, id);
        }
    }
}
