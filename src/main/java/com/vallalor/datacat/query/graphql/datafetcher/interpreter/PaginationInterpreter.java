/*
 * Limits a Gremlin traversal to one page of a GraphQL list. With an "after" cursor, setPageLimits
 * decodes it through CursorProvider, and validateCursor checks it against the current type, scope,
 * parent and requested orderBy. traversalForSortOrder then adds a keyset predicate that keeps only
 * elements beyond the cursor's position, and limit caps the page. Without a cursor an offset range
 * is used instead. The keyset predicate gives consistent pages only when the traversal is ordered
 * by the cursor's field and then by "_id" ascending.
 */
package com.vallalor.datacat.query.graphql.datafetcher.interpreter;

import com.google.common.base.Strings;
import com.vallalor.datacat.commons.auth.ClientSideException;
import com.vallalor.datacat.query.error.InvalidArgumentGraphQLError;
import com.vallalor.datacat.query.graphql.datafetcher.model.PaginatedListQueryArguments;
import com.vallalor.datacat.query.graphql.datafetcher.model.SortOrder;
import com.vallalor.datacat.query.graphql.datafetcher.pagination.CursorProvider;
import com.vallalor.datacat.query.graphql.datafetcher.pagination.model.Connection;
import com.vallalor.datacat.query.graphql.datafetcher.pagination.model.CursorModel;

import java.util.Objects;
import java.util.Optional;

import lombok.RequiredArgsConstructor;

import org.apache.tinkerpop.gremlin.process.traversal.P;
import org.apache.tinkerpop.gremlin.process.traversal.dsl.graph.GraphTraversal;
import org.apache.tinkerpop.gremlin.process.traversal.dsl.graph.__;
import org.springframework.stereotype.Component;

@RequiredArgsConstructor
@Component
public class PaginationInterpreter {

    private static String NESTED_PAGINATION_ERROR_FORMAT =
            "Can't use nested pagination. Instead filter on parent type %s on id %s to paginate for %s";

    private final CursorProvider cursorProvider;

    /**
     * Sets page limits for a gremlin traversal depending on the graphql arguments provided.
     *
     * @param graphTraversal the gremlin traversal to be edited
     * @param type the type being paginated over
     * @param scope the scope being used
     * @param size the expected size of the page
     * @param arguments the graphql arguments being used (cursor, offset, sort_by, etc.)
     * @param parentData the Data of the parent, used to build/validate paginated nested fields.
     */
    public void setPageLimits(GraphTraversal graphTraversal,
                              String type,
                              String scope,
                              int size,
                              PaginatedListQueryArguments arguments,
                              Connection.ParentData parentData) {
        //If a cursor is provided, pagination is always made using it.
        if (arguments.getAfter() != null) {
            // The offset argument is ignored on this path; the cursor alone fixes where the page
            // starts.
            applyCursorPagination(graphTraversal, type, scope, arguments, parentData);
            graphTraversal.limit(size);
        }
        //Otherwise, it uses limit with offset (or 0 if no offset is provided) until the size.
        else {
            // Example: offset 20 and size 10 give range(20, 30), which is elements 20 to 29 since
            // the upper bound is exclusive; a null offset gives range(0, size).
            long low = arguments.getOffset() == null ? 0 : arguments.getOffset();
            long high = low + size;
            graphTraversal.range(low, high);
        }
    }

    private void applyCursorPagination(final GraphTraversal<?, ?> graphTraversal,
                                       final String type,
                                       final String scope,
                                       final PaginatedListQueryArguments arguments,
                                       final Connection.ParentData parentData) {
        CursorModel cursorModel = cursorProvider.getCursorModel(arguments.getAfter());
        // Validation runs before any step is added, so a mismatched cursor throws a
        // ClientSideException and leaves the traversal unchanged.
        validateCursor(type, scope, arguments, cursorModel, parentData);
        CursorModel.SortOrderValue cursorSortOrderValue = cursorModel.getSortOrderValue();

        // A cursor without a sort value adds no predicate, so only the limit applies and the page
        // starts from the beginning.
        if (cursorSortOrderValue != null) {
            traversalForSortOrder(graphTraversal, cursorSortOrderValue);
        }
    }

    @SuppressWarnings("unchecked")
    private void traversalForSortOrder(final GraphTraversal<?, ?> graphTraversal,
                                       final CursorModel.SortOrderValue sortOrderValue) {
        if (sortOrderValue.getSortOrder() != null) {
            // Ascending orders continue with larger values and descending orders with smaller
            // ones.
            P<?> sortOrderPredictate = sortOrderValue.getSortOrder().getDirection() == SortOrder.Direction.ASC
                    ? P.gt(sortOrderValue.getValue())
                    : P.lt(sortOrderValue.getValue());

            if (!Strings.isNullOrEmpty(sortOrderValue.getLastId())) {
                // Keyset on two columns: with name ascending, cursor value "b" and last id "x7",
                // this keeps names after "b" plus names equal to "b" whose _id is greater than
                // "x7". The _id test is always greater-than, matching an ascending _id tie
                // breaker.
                graphTraversal.or(
                        __.has(sortOrderValue.getSortOrder().getField(), sortOrderPredictate),
                        __.and(
                                __.has(sortOrderValue.getSortOrder().getField(), sortOrderValue.getValue()),
                                __.has("_id", P.gt(sortOrderValue.getLastId()))
                        )
                );
            } else {
                String fieldName = sortOrderValue.getSortOrder().getField();
                // Only this branch maps the GraphQL "id" field to the "_id" property.
                if ("id".equals(fieldName)) {
                    fieldName = "_id";
                }
                graphTraversal.has(fieldName, sortOrderPredictate);
            }
        } else if (!Strings.isNullOrEmpty(sortOrderValue.getLastId())) {
            // With no sort field, pages by _id alone, keeping ids greater than the last one seen.
            graphTraversal.has("_id", P.gt(sortOrderValue.getLastId()));
        }
    }

    private void validateCursor(String type, String scope, PaginatedListQueryArguments arguments, CursorModel cursorModel, Connection.ParentData parentData) {
        // Cursor is from a different parent.
        if (parentData != null && !cursorModel.getParentId().equals(parentData.getParentId())) {
            // A cursor taken from a nested list under one parent can't be reused under another
            // parent.
            throw new ClientSideException(new InvalidArgumentGraphQLError(
                    String.format(NESTED_PAGINATION_ERROR_FORMAT,
                            parentData.getParentType(),
                            parentData.getParentId(),
                            parentData.getParentField()
                    )
            ));
        }
        // A null type on either side is rejected rather than treated as a match.
        if (type == null || cursorModel.getType() == null || !type.equals(cursorModel.getType())) {
            throw new ClientSideException(new InvalidArgumentGraphQLError("The query contains an invalid cursor. Make sure to use cursors of the same type."));
        }
        // Objects.equals lets a null scope match only a null scope.
        if (!Objects.equals(scope, cursorModel.getScope())) {
            throw new ClientSideException(new InvalidArgumentGraphQLError("The query contains an invalid cursor. Make sure to use cursors that belong to the same site."));
        }
        // Rejects a cursor that records a sort order but no value for it, since the keyset
        // predicate would have nothing to compare against.
        if (cursorModel.getSortOrderValue() != null && cursorHasNoPreviousValue(cursorModel) && cursorIsNotSortingOnID(cursorModel)) {
            throw new ClientSideException(new InvalidArgumentGraphQLError("The query contains an invalid cursor. Make sure the query contains the field you want to paginate on."));
        }

        boolean hasIdSortOrderArgument = arguments.getOrderBy().map(s -> "_id".equals(s.getField())).orElse(false);
        SortOrder cursorSortOrder;
        // if ID is being requested as an orderBy field, use it.
        if (hasIdSortOrderArgument) {
            // When the request sorts on "_id", the request's own order is used here, so the
            // comparison below accepts whatever order the cursor recorded.
            cursorSortOrder = arguments.getOrderBy().get();
        // Otherwise exclude the id orderBy field from the cursor and compare with what was passed in.
        } else {
            // A cursor sort order on "id" counts as no order, so such a cursor matches a request
            // without orderBy.
            cursorSortOrder = Optional.ofNullable(cursorModel.getSortOrderValue())
                    .map(CursorModel.SortOrderValue::getSortOrder)
                    .filter(s -> !"id".equals(s.getField()))
                    .orElse(null);
        }
        // The cursor's sort order must match the requested sort order.
        if (!Objects.equals(cursorSortOrder, arguments.getOrderBy().orElse(null))) {
            throw new ClientSideException(new InvalidArgumentGraphQLError(
                    String.format("The query contains an invalid cursor. Make sure to use the same sort order for all orderBy attributes.")
            ));
        }
    }

    private boolean cursorHasNoPreviousValue(CursorModel cursorModel) {
        return cursorModel.getSortOrderValue().getValue() == null;
    }

    /**
     * True whenever the cursor records a sort order; the field itself is not inspected.
     */
    private boolean cursorIsNotSortingOnID(CursorModel cursorModel) {
        return cursorModel.getSortOrderValue().getSortOrder() != null;
    }
}
