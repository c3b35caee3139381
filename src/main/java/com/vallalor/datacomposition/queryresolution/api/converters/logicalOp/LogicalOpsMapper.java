/*
 * Walks a query tree of sources bottom-up and turns each node into an AQL logical op. Each mapX
 * method first maps its inner node or nodes through the inherited map, then wraps the result in a
 * select, top-N, project or join op. Leaves are handed to the leaf rewriter, so the deepest ops
 * are always whatever that function returns. A single filter compiler is shared by predicates,
 * projection bindings and, through JoinOpBuilder, join conditions and imports.
 */
package com.vallalor.datacomposition.queryresolution.api.converters.logicalOp;

import com.google.common.collect.ImmutableList;
import com.vallalor.datacomposition.queryresolution.api.model.Filter;
import com.vallalor.datacomposition.queryresolution.api.model.Join;
import com.vallalor.datacomposition.queryresolution.api.model.Limit;
import com.vallalor.datacomposition.queryresolution.api.model.Projection;
import com.vallalor.datacomposition.queryresolution.api.model.schema.Alias;
import com.vallalor.datacomposition.queryresolution.api.model.schema.Calculated;
import com.vallalor.datacomposition.queryresolution.api.model.schema.Column;
import com.vallalor.datacomposition.queryresolution.api.model.schema.Hidden;
import com.vallalor.datacomposition.queryresolution.api.model.schema.ProjectableColumn;
import com.vallalor.datacomposition.queryresolution.api.model.sources.Source;
import com.vallalor.datacomposition.queryresolution.api.traversal.QueryMapper;
import com.vallalor.datacomposition.queryresolution.api.traversal.SourceFunction;
import com.vallalor.datacomposition.queryresolution.expressions.FilterExpressionCompiler;
import com.vallalor.expressions.aqlFormat.BindingType;
import com.vallalor.expressions.aqlFormat.DataTypeEncodingsEnum;
import com.vallalor.expressions.aqlFormat.JoinType;
import com.vallalor.expressions.aqlFormat.ListOfBindingsType;
import com.vallalor.expressions.aqlFormat.LiteralExpType;
import com.vallalor.expressions.aqlFormat.LogicalOpBase;
import com.vallalor.expressions.aqlFormat.OrderBysType;
import com.vallalor.expressions.aqlFormat.Predicate;
import com.vallalor.expressions.aqlFormat.ProjectType;
import com.vallalor.expressions.aqlFormat.SelectType;
import com.vallalor.expressions.aqlFormat.SortUnitsEnum;
import com.vallalor.expressions.aqlFormat.TopNType;
import com.vallalor.expressions.aqlFormat.TopType;
import com.vallalor.expressions.lang.expressions.NamingUtils;
import com.vallalor.expressions.lang.expressions.api.CompiledExpression;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class LogicalOpsMapper extends QueryMapper<Source, LogicalOpBase> {
    /**
     * The same compiler instance is used for filter predicates, alias and calculated bindings, and
     * join expressions.
     */
    private final FilterExpressionCompiler filterExpressionCompiler;
    /**
     * Turns each leaf source into a logical op; Converters supplies a SourceMapper here.
     */
    private final SourceFunction<LogicalOpBase> leafRewriter;

    public LogicalOpsMapper(FilterExpressionCompiler filterExpressionCompiler, final SourceFunction<LogicalOpBase> leafRewriter) {
        this.filterExpressionCompiler = filterExpressionCompiler;
        this.leafRewriter = leafRewriter;
    }

    @Override
    public LogicalOpBase mapJoin(Join<Source> join) {
        // The left side is mapped before the right one, and both are fully built before the join
        // node that holds them is created.
        LogicalOpBase leftSideOp = map(join.getLeft());
        LogicalOpBase rightSideOp = map(join.getRight());
        return buildJoinType(join, leftSideOp, rightSideOp);
    }

    @Override
    protected LogicalOpBase mapLimit(Limit<Source> limit) {
        LogicalOpBase inner = map(limit.getInner());
        // The inner op is mapped first, so the limit wraps the whole subtree below it.
        return buildTopNType(limit.getLimit(), inner);
    }

    @Override
    public LogicalOpBase mapProject(Projection<Source> projection) {
        LogicalOpBase underlyingOp = map(projection.getInner());
        return buildProjectType(projection.getColumns(), underlyingOp);
    }

    @Override
    public LogicalOpBase mapFilter(Filter<Source> filter) {
        LogicalOpBase underlyingOp = map(filter.getInner());
        return buildSelectType(filter.getExpression(), underlyingOp);
    }

    @Override
    public LogicalOpBase mapLeaf(Source terminal) {
        // The leaf result is returned unchanged, without any wrapping.
        return leafRewriter.apply(terminal);
    }

    /**
     * Wraps the underlying op in a select whose predicate is compiled from the filter's expression
     * string.
     */
    private SelectType buildSelectType(String expression, LogicalOpBase underlyingOp) {
        Predicate predicate = buildPredicate(expression);
        SelectType selectType = new SelectType();
        selectType.withLogicalOp(underlyingOp)
                .withPredicate(predicate);
        return selectType;
    }

    /**
     * The long limit becomes an exact BigDecimal count in record units; for example, a limit of
     * 100 gives a count of 100 records. The order-bys element is set but left empty, so no sort is
     * attached.
     */
    private TopNType buildTopNType(long limit, LogicalOpBase underlyingOp) {
        TopType limitType = new TopType();
        limitType.withCount(BigDecimal.valueOf(limit));
        limitType.withUnits(SortUnitsEnum.RECORDS);
        TopNType topNType = new TopNType();
        topNType.withLogicalOp(underlyingOp);
        topNType.withTop(limitType);
        topNType.withOrderbys(new OrderBysType());
        return topNType;
    }

    /**
     * Compiles the expression string with the shared compiler and sets the result as the
     * predicate's only logical expression.
     */
    private Predicate buildPredicate(String expression) {
        Predicate predicate = new Predicate();
        CompiledExpression logicalExpBase = filterExpressionCompiler.compile(expression);
        predicate.setLogicalExp(logicalExpBase);
        return predicate;
    }

    /**
     * Sorts the columns into renaming bindings (Alias and Hidden) and calculated bindings, keeping
     * iteration order within each group. Any other column type throws
     * UnsupportedOperationException, and the whole projection is abandoned.
     */
    private ProjectType buildProjectType(Collection<ProjectableColumn> columns, LogicalOpBase underlying) {
        List<BindingType> renamingBindings = new ArrayList<>();
        List<BindingType> calculatedColumnBindings = new ArrayList<>();
        for (Column column : columns) {
            BindingType bindingType = new BindingType();
            // An alias binds its new name to a compiled reference to its original name.
            if (column instanceof Alias) {
                bindingType.setName(NamingUtils.nameToExpression(column.getName()));
                bindingType.setLogicalExp(filterExpressionCompiler.compile(NamingUtils.nameToExpression(((Alias) column).getOriginalName())));
                renamingBindings.add(bindingType);
            } else if (column instanceof Hidden) {
                // A hidden column keeps its name, but its value is replaced by the STRING literal
                // "%null%", so it no longer refers to the underlying column.
                LiteralExpType nullLiteral = new LiteralExpType();
                nullLiteral.setDatatype(DataTypeEncodingsEnum.STRING);
                nullLiteral.setValue("%null%");
                bindingType.setLogicalExp(nullLiteral);
                bindingType.setName(NamingUtils.nameToExpression(column.getName()));
                renamingBindings.add(bindingType);
            } else if(column instanceof Calculated) {
                // A calculated column binds its name to its own compiled expression instead of to
                // a column reference.
                bindingType.setName(NamingUtils.nameToExpression(column.getName()));
                bindingType.setLogicalExp(filterExpressionCompiler.compile(((Calculated) column).getExpression()));
                calculatedColumnBindings.add(bindingType);
            } else {
                throw new UnsupportedOperationException(String.format("Unknown column={%s}", column));
            }
        }

        // Renaming bindings are placed before calculated column bindings
        ImmutableList list = ImmutableList.builder().addAll(renamingBindings).addAll(calculatedColumnBindings).build();
        // Example: columns [calculated c, alias a, hidden h] come out as bindings a, h, c, because
        // both renaming groups are placed ahead of the calculated ones.
        ListOfBindingsType listOfBindingsType = new ListOfBindingsType();
        listOfBindingsType.withBinding(list);
        ProjectType projectType = new ProjectType();
        projectType.setExpressions(listOfBindingsType);
        projectType.setLogicalOp(underlying);
        return projectType;
    }

    private JoinType buildJoinType(Join<Source> join, LogicalOpBase leftSideOp, LogicalOpBase rightSideOp) {
        // Passes this mapper's compiler so that join expressions compile the same way as filters
        // and projections.
        return JoinOpBuilder.buildJoinType(join, leftSideOp, rightSideOp, filterExpressionCompiler);
    }
}
