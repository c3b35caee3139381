/*
 * Builds one AQL join node from a model Join and the two child ops, which the caller has already
 * mapped. The join type is translated through a fixed map, and the two children are attached. Join
 * conditions and imported columns are then compiled with the compiler that the caller passes in.
 * LogicalOpsMapper calls this after mapping both sides of a join, so the result nests those
 * subtrees under the new node.
 */
package com.vallalor.datacomposition.queryresolution.api.converters.logicalOp;

import com.google.common.base.Preconditions;
import com.google.common.collect.ImmutableMap;
import com.vallalor.datacomposition.queryresolution.api.model.Condition;
import com.vallalor.datacomposition.queryresolution.api.model.Join;
import com.vallalor.datacomposition.queryresolution.api.model.JoinType;
import com.vallalor.datacomposition.queryresolution.expressions.FilterExpressionCompiler;
import com.vallalor.expressions.aqlFormat.BindingType;
import com.vallalor.expressions.aqlFormat.ConditionType;
import com.vallalor.expressions.aqlFormat.ConditionsType;
import com.vallalor.expressions.aqlFormat.ImportsType;
import com.vallalor.expressions.aqlFormat.JoinConstraintEnum;
import com.vallalor.expressions.aqlFormat.JoinEnum;
import com.vallalor.expressions.aqlFormat.LogicalOpBase;
import com.vallalor.expressions.lang.expressions.NamingUtils;
import com.vallalor.expressions.lang.expressions.api.CompiledExpression;

import java.util.Collection;
import java.util.List;
import java.util.stream.Collectors;

class JoinOpBuilder {

    /**
     * Holds the only four model join types that can be translated; any other type is rejected
     * before a node is filled in.
     */
    private static final ImmutableMap<JoinType, JoinEnum> AQL_SUPPORTED_JOIN_TYPE_MAP;
    static {
        AQL_SUPPORTED_JOIN_TYPE_MAP = ImmutableMap.of(
                JoinType.FULL, JoinEnum.FULL,
                JoinType.INNER, JoinEnum.INNER,
                JoinType.LEFT_OUTER, JoinEnum.LEFT,
                JoinType.RIGHT_OUTER, JoinEnum.RIGHT
        );
    }

    /**
     * Precondition: the join type must be a key of the map above. The two side ops must already be
     * built, because they are added as-is, and every expression the node needs is compiled with
     * expressionCompiler.
     */
    public static com.vallalor.expressions.aqlFormat.JoinType buildJoinType(Join<?> join,
                                                                           LogicalOpBase leftSideOp,
                                                                           LogicalOpBase rightSideOp,
                                                                           FilterExpressionCompiler expressionCompiler) {
        com.vallalor.expressions.aqlFormat.JoinType joinAqlOp = new com.vallalor.expressions.aqlFormat.JoinType();

        if (!AQL_SUPPORTED_JOIN_TYPE_MAP.containsKey(join.getType())) {
            // checkArgument with a constant false always throws IllegalArgumentException, carrying
            // the formatted message, so unsupported types never get past this point.
            Preconditions.checkArgument(false, String.format("Unsupported join type while building join operation: %s", join.getType().toString()));
        }

        joinAqlOp.setJoin(AQL_SUPPORTED_JOIN_TYPE_MAP.get(join.getType()));

        // Add these ops as children to the join node
        joinAqlOp.getLogicalOp().add(leftSideOp);
        // The child list order records which side is which: index 0 is the left op and index 1 is
        // the right op.
        joinAqlOp.getLogicalOp().add(rightSideOp);

        // Add Join Constraints Type to indicate if there are functional dependencies
        joinAqlOp.setJoinConstraints(JoinConstraintEnum.NONE);

        // An empty condition collection still produces an empty ConditionsType, which is set on
        // the node.
        ConditionsType conditions = buildConditionsType(join.getConditions(), expressionCompiler);
        joinAqlOp.setConditions(conditions);

        ImportsType importsType = new ImportsType();
        // Each included column becomes an import binding from its current name to a compiled
        // reference to its original name. For example, a column named b whose original name is a
        // binds b to the compiled expression for a. If the join has no includes, an empty imports
        // element is still attached.
        List<BindingType> bindingsList = join.getIncludes()
                .stream()
                .map(column -> {
                    BindingType bindingType = new BindingType();
                    bindingType.setName(NamingUtils.nameToExpression(column.getName()));
                    bindingType.setLogicalExp(expressionCompiler.compile(NamingUtils.nameToExpression(column.getOriginalName())));
                    return bindingType;
                }).collect(Collectors.toList());
        importsType.withBinding(bindingsList);

        joinAqlOp.setImports(importsType);
        return joinAqlOp;
    }

    /**
     * Build conditions type for AQL. Each side of every condition is compiled
     * with the given FilterExpressionCompiler and added under a condition node
     * carrying the condition's operator.
     */
    private static ConditionsType buildConditionsType(Collection<Condition> conditions, FilterExpressionCompiler expressionCompiler) {
        // Conditions keep their iteration order. Each one gets exactly two logical expressions,
        // left first, so the order inside a condition matches the operand order of the model.
        ConditionsType retVal = new ConditionsType();
        for(Condition curr : conditions) {
            ConditionType condition = new ConditionType();
            // The operator comes from the value field of the condition type rather than its enum
            // name.
            condition.setOp(curr.getType().value);
            CompiledExpression leftExpression = expressionCompiler.compile(curr.getLeft());
            CompiledExpression rightExpression = expressionCompiler.compile(curr.getRight());
            condition.getLogicalExp().add(leftExpression);
            condition.getLogicalExp().add(rightExpression);
            retVal.getCondition().add(condition);
        }
        return retVal;
    }
}
