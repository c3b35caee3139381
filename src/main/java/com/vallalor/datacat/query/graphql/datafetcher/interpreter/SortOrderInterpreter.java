package com.vallalor.datacat.query.graphql.datafetcher.interpreter;

import com.vallalor.datacat.query.graphql.datafetcher.model.SortOrder;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Optional;

import org.apache.tinkerpop.gremlin.process.traversal.dsl.graph.GraphTraversal;
import org.apache.tinkerpop.gremlin.structure.Vertex;
import org.springframework.stereotype.Component;

@Component
public class SortOrderInterpreter {

    /**
     * _id ascending is both the default order and the final tie breaker. It gives a total order,
     * which the cursor filter's (value, _id) comparison relies on.
     */
    private static final SortOrder DEFAULT_SORT_ORDER = SortOrder.builder()
            .field("_id")
            .edgeCount(false)
            .direction(SortOrder.Direction.ASC)
            .build();

    /**
     * Interprets a SortOrder for a graph traversal and sorts by the provided sort order, along with _id
     *
     * @param graphTraversal the graph traversal to interpret
     * @param sortOrder the provided sort order for the traversal
     */
    public void interpret(final GraphTraversal<Vertex, Vertex> graphTraversal,
                          final Optional<SortOrder> sortOrder) {
        List<SortOrder> sortOrders;
        if (sortOrder.isPresent()) {
            // The provided sort order is applied first, then _id as a tie breaker.
            sortOrders = Arrays.asList(sortOrder.get(), DEFAULT_SORT_ORDER);
        } else {
            sortOrders = Collections.singletonList(DEFAULT_SORT_ORDER);
        }

        // A single order step takes its by() modulators in list order. For example, name
        // descending becomes order().by(name, desc).by(_id, asc).
        graphTraversal.order();
        sortOrders.forEach(s -> graphTraversal.by(s.getField(), s.getDirection().getOrder()));
    }

    /**
     * Interprets the default sort order of a graph traversal if a sort order is not provided.
     *
     * @param graphTraversal the graph traversal to interpret
     */
    public void interpret(final GraphTraversal<Vertex, Vertex> graphTraversal) {
        this.interpret(graphTraversal, Optional.empty());
    }
}
