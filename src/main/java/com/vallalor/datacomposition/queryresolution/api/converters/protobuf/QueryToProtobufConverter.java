/*
 * Turns a query tree into the nested protobuf Operation message, one message per node. Each mapX
 * method first converts its child subtrees through map. It then wraps the results in the matching
 * join, project, filter or limit operation, and finally in an Operation envelope, so the protobuf
 * tree mirrors the query tree. Leaves are not converted here: the function given to the
 * constructor supplies their Operation, so the same converter serves any leaf type T. Join
 * conditions and join types go through JoinConditionTypeConverter and JoinTypeConverter.
 */
package com.vallalor.datacomposition.queryresolution.api.converters.protobuf;

import com.vallalor.datacomposition.queryableresource.v1.QueryFragmentProtobuf;
import com.vallalor.datacomposition.queryresolution.api.model.Condition;
import com.vallalor.datacomposition.queryresolution.api.model.Filter;
import com.vallalor.datacomposition.queryresolution.api.model.Join;
import com.vallalor.datacomposition.queryresolution.api.model.Limit;
import com.vallalor.datacomposition.queryresolution.api.model.Projection;
import com.vallalor.datacomposition.queryresolution.api.model.Query;
import com.vallalor.datacomposition.queryresolution.api.model.schema.Alias;
import com.vallalor.datacomposition.queryresolution.api.model.schema.Calculated;
import com.vallalor.datacomposition.queryresolution.api.model.schema.Column;
import com.vallalor.datacomposition.queryresolution.api.model.schema.Hidden;
import com.vallalor.datacomposition.queryresolution.api.traversal.QueryMapper;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;
import java.util.stream.Collectors;

final class QueryToProtobufConverter<T extends Query<T>> extends QueryMapper<T, QueryFragmentProtobuf.Operation> {
    /**
     * Supplies the Operation for each leaf. It is the converter's only state and is final, so one
     * instance can convert many trees.
     */
    private final Function<T, QueryFragmentProtobuf.Operation> leafConverter;

    public QueryToProtobufConverter(final Function<T, QueryFragmentProtobuf.Operation> leafConverter) {
        this.leafConverter = leafConverter;
    }

    @Override
    public QueryFragmentProtobuf.Operation mapJoin(final Join<T> input) {
        // The left subtree is converted before the right, and both are finished before the join
        // message is built.
        QueryFragmentProtobuf.Operation left = map(input.getLeft());
        QueryFragmentProtobuf.Operation right = map(input.getRight());
        // Each Condition becomes a JoinCondition through convert below, kept in the Join's list
        // order.
        final List<QueryFragmentProtobuf.JoinCondition>
            conditions =
            input.getConditions().stream().map(
                QueryToProtobufConverter::convert).collect(
                Collectors.toList());

        // Each included Alias becomes an import mapping from its original name to its new name, in
        // the set's iteration order.
        final List<QueryFragmentProtobuf.MappingExpression>
            imports =
            input.getIncludes().stream().map(i -> ProtobufFactory.mappingFor(i.getOriginalName(), i.getName())).collect(Collectors.toList());
        final QueryFragmentProtobuf.JoinOperation
            join =
            QueryFragmentProtobuf.JoinOperation.newBuilder()
                .setLeftInput(left)
                .setRightInput(right)
                .setJoinType(JoinTypeConverter.convert(input.getType()))
                .addAllConditions(conditions).addAllImports(imports)
                .build();
        return QueryFragmentProtobuf.Operation.newBuilder().setJoin(join).build();
    }

    @Override
    public QueryFragmentProtobuf.Operation mapProject(final Projection<T> input) {
        final QueryFragmentProtobuf.Operation innerOperation = map(input.getInner());
        // Alias and Hidden columns both end up in renames, while Calculated columns go to a
        // separate list.
        final List<QueryFragmentProtobuf.MappingExpression> renames = new ArrayList<>();
        final List<QueryFragmentProtobuf.CalculatedColumn> calculatedColumns = new ArrayList<>();
        for (final Column column : input.getColumns()) {
            // The instanceof checks run in this order, so a column matching more than one type
            // takes the first branch that fits.
            if (column instanceof Alias) {
                renames.add(ProtobufFactory.mappingFor(((Alias)column).getOriginalName(), column.getName()));
            } else if (column instanceof Hidden) {
                // A hidden column is written as a rename of its name to the empty string.
                renames.add(ProtobufFactory.mappingFor(column.getName(), ""));
            } else if (column instanceof Calculated) {
                calculatedColumns.add(QueryFragmentProtobuf.CalculatedColumn.newBuilder()
                                          .setName(column.getName())
                                          .setExpression(((Calculated)column).getExpression())
                                          .build());
            } else {
                // Any other column kind aborts the whole conversion with an
                // UnsupportedOperationException that prints the column.
                throw new UnsupportedOperationException(String.format(
                    "Expecting Alias or CalculatedColumn, but actual column={%s}", column));
            }
        }
        final QueryFragmentProtobuf.ProjectOperation project =
        QueryFragmentProtobuf.ProjectOperation.newBuilder()
            .setInput(innerOperation).addAllRenames(renames).addAllCalculatedColumn(calculatedColumns)
            .build();
        return
            QueryFragmentProtobuf.Operation
                .newBuilder()
                .setProject(project)
                .build();
    }

    @Override
    public QueryFragmentProtobuf.Operation mapFilter(final Filter<T> input) {
        final QueryFragmentProtobuf.Operation innerOperation = map(input.getInner());
        // The filter text is passed through unparsed as the BooleanExpression's text.
        final QueryFragmentProtobuf.BooleanExpression
            expression =
        QueryFragmentProtobuf.BooleanExpression.newBuilder().setText(input.getExpression()).build();
        final QueryFragmentProtobuf.FilterOperation
            filter =
            QueryFragmentProtobuf.FilterOperation.newBuilder()
                .setExpression(expression)
                .setInput(innerOperation).build();
        return QueryFragmentProtobuf.Operation.newBuilder().setFilter(filter).build();
    }

    @Override
    protected QueryFragmentProtobuf.Operation mapLimit(final Limit<T> input) {
        final QueryFragmentProtobuf.Operation innerOperation = map(input.getInner());
        // The long limit is copied as is, and Limit's constructor has already required it to be
        // zero or more.
        final QueryFragmentProtobuf.LimitOperation
            limit =
            QueryFragmentProtobuf.LimitOperation.newBuilder().setLimit(
                input.getLimit()).setInput(innerOperation).build();
        return QueryFragmentProtobuf.Operation.newBuilder().setLimit(limit).build();
    }

    @Override
    public QueryFragmentProtobuf.Operation mapLeaf(final T leaf) {
        // Whatever the supplied function returns is used unchanged as this leaf's Operation.
        return leafConverter.apply(leaf);
    }

    /**
     * Copies the two side expressions as given and maps the comparison type through
     * JoinConditionTypeConverter.
     */
    private static QueryFragmentProtobuf.JoinCondition convert(final Condition condition) {
        return QueryFragmentProtobuf.JoinCondition.newBuilder()
            .setLeftHandExpression(condition.getLeft())
            .setRightHandExpression(condition.getRight())
            .setComparisonType(JoinConditionTypeConverter.convert(condition.getType()))
            .build();
    }

}
