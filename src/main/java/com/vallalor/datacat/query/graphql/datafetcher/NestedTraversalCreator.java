/*
 * Builds the starting Gremlin traversal for a field nested under a parent result. It starts from
 * vertices in the request's scope and hands that traversal to the adjacent-vertices interpreter,
 * which does either an identity lookup on the parent or a lookup of the parent's field.
 */
package com.vallalor.datacat.query.graphql.datafetcher;

import com.vallalor.datacat.commons.db.IGraphSource;
import com.vallalor.datacat.query.graphql.datafetcher.interpreter.AdjacentVerticesGraphQLQueryInterpreter;
import com.vallalor.datacat.query.graphql.datafetcher.pagination.model.Connection;
import com.vallalor.datacat.query.servlet.QueryServiceGraphQLContext;

import lombok.AllArgsConstructor;

import org.apache.tinkerpop.gremlin.process.traversal.dsl.graph.GraphTraversal;
import org.apache.tinkerpop.gremlin.structure.Vertex;
import org.springframework.stereotype.Component;

@Component
@AllArgsConstructor
public class NestedTraversalCreator implements TraversalCreator{

    private final IGraphSource graphSource;
    private final AdjacentVerticesGraphQLQueryInterpreter adjacentVerticesGraphQLQueryInterpreter;

    @Override
    public GraphTraversal<Vertex, Vertex> buildTraversal(QueryServiceGraphQLContext queryServiceGraphQLContext,
                                                         String vertexType,
                                                         Connection.ParentData parentData) {
        // The scope filter is added first, so either interpreter call narrows only vertices in the
        // caller's scope.
        final GraphTraversal<Vertex, Vertex> traversal = graphSource.getGraph().traversal().V().
                has("_scope", queryServiceGraphQLContext.getScope());
        if (isAssetOfWrapperType(parentData)) {
            adjacentVerticesGraphQLQueryInterpreter.identityBasedOnParent(traversal,
                    parentData.getParentType(),
                    parentData.getParentId());
        } else {
            adjacentVerticesGraphQLQueryInterpreter.queryForFieldBasedOnParent(traversal,
                    parentData.getParentType(),
                    parentData.getParentId(),
                    parentData.getParentField());
        }

        // This is the same object created above and the interpreter calls' return values are
        // ignored, so their steps count only if they are added to this traversal in place.
        return traversal;
    }

    static boolean isAssetOfWrapperType(Connection.ParentData parentData) {
        // True only for a non-null wrapper parent whose field is exactly "asset"; any other parent
        // takes the field-lookup branch.
        return parentData != null && parentData.isWrapper() && parentData.getParentField().equals("asset");
    }

}
