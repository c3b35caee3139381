package com.vallalor.loom.lang.operationHelpers;

import com.google.common.collect.ImmutableList;
import com.vallalor.loom.doc.exceptions.MaestroDocumentException;
import com.vallalor.loom.doc.fileformat.parameters.ParameterScope;
import com.vallalor.loom.doc.fileformat.parameters.StringParameter;
import com.vallalor.loom.doc.fileformat.v1.SimpleJoinCondition;
import com.vallalor.loom.exceptions.frontend.InvalidLeftConditionColumn;
import com.vallalor.loom.exceptions.frontend.InvalidRightConditionColumn;
import com.vallalor.loom.exceptions.frontend.MismatchedDataTypesInJoinCondition;
import com.vallalor.loom.exceptions.frontend.MissingLeftSideOfCondition;
import com.vallalor.loom.exceptions.frontend.MissingRightSideOfCondition;
import com.vallalor.loom.exceptions.frontend.NoJoinConditions;
import com.vallalor.loom.exceptions.frontend.NodePropertyWrapper;
import com.vallalor.loom.exceptions.frontend.RequiredPropertyMissing;
import com.vallalor.loom.lang.api.CompiledExpression;
import com.vallalor.loom.lang.api.TypeRelationships;
import com.vallalor.loom.lang.api.exceptions.LangUserException;
import com.vallalor.loom.lang.api.exceptions.frontend.NodePropertyError;
import com.vallalor.loom.lang.api.logicalmodel.ConditionType;
import com.vallalor.loom.lang.api.logicalmodel.LogicalField;
import com.vallalor.loom.lang.api.types.TypeRestrictions;
import com.vallalor.loom.lang.expressions.EnvironmentTypeProvider;
import com.vallalor.loom.lang.expressions.ExpressionCompiler;
import com.vallalor.loom.lang.expressions.ExpressionType;
import com.vallalor.loom.lang.expressions.NodeProperty;
import com.elverel.server.status.reporting.ServerStatusInfo;
import com.elverel.server.status.reporting.TableauErrorCode;
import com.elverel.server.status.reporting.TableauErrorSource;
import com.elverel.server.status.reporting.TableauStatusCode;

import java.util.List;
import java.util.Optional;

/**
 * Compile time utilities for compiling JoinConditions.
 */
public class JoinConditionsFrontendCompilerHelpers {
    /**
     * Compile the set of Join Conditions. The conditions are JSON String Parameters representing field names and refer
     * to fields names from 'left' and 'right' type environments.
     *
     * @param conditions The list of SimpleJoinCondition.
     * @param parameterScope The scope to resolve String Parameters.
     * @param nodeId The id of the node containing these join conditions.
     * @param leftProvider A type provider for the left input Type Environment
     * @param rightProvider A type provider for the right input Type Environment.
     * @param fedExprCompiler The frontend expression compiler.
     * @param errors The errors generated while compiling these conditions.
     * @return Immutable list of compiled join conditions.
     */
    public static Optional<ImmutableList<CompiledJoinCondition>> processConditions(
        final Optional<List<SimpleJoinCondition>> conditions,
        final ParameterScope parameterScope,
        final String nodeId,
        final EnvironmentTypeProvider leftProvider,
        final EnvironmentTypeProvider rightProvider,
        final ExpressionCompiler fedExprCompiler,
        List<NodePropertyError> errors) {

        // If there are no conditions then this Join node is invalid.
        if (!conditions.isPresent() || conditions.get().isEmpty()) {
            errors.add(
                NodePropertyWrapper.wrap(
                    "/conditions",
                    new NoJoinConditions(new ServerStatusInfo(new TableauErrorCode(-1751807828),
                        TableauErrorSource.Content, TableauStatusCode.INVALID_ARGUMENT))));
            return Optional.empty();
        }

        ImmutableList.Builder<CompiledJoinCondition> joinConditionBuilder = new ImmutableList.Builder<>();
        // The position in the list becomes part of every error path, e.g. index 2 gives
        // "/conditions/2/leftExpression".
        int index = 0;
        boolean hasError = false;
        // Every condition is compiled even after one fails, so one pass records errors for all bad
        // conditions instead of stopping at the first.
        for (SimpleJoinCondition simpleJoinCondition : conditions.get()) {
            CompiledJoinCondition compiledCondition = compileJoinCondition(index,
                nodeId,
                simpleJoinCondition,
                parameterScope,
                leftProvider,
                rightProvider,
                fedExprCompiler,
                errors);

            // A null result means this condition's errors, if any, are already in errors.
            if (compiledCondition == null) {
                hasError = true;
            } else {
                joinConditionBuilder.add(compiledCondition);
            }
            index++;
        }
        // Any failed condition discards the whole list, so callers get either every condition
        // compiled or none.
        return hasError ? Optional.empty() : Optional.of(joinConditionBuilder.build());
    }


    /**
     * Builds the readable form used in error messages: left field name, the comparator's display
     * string and right field name, separated by single spaces.
     */
    private static String createFormattedJoinCondition(final String leftExpression, final String rightExpression,
        final String comparator) {
        String leftName = LogicalField.expressionToName(leftExpression);
        String rightName = LogicalField.expressionToName(rightExpression);
        return leftName + " " + ConditionType.getDisplayString(comparator) + " " + rightName;
    }

    /**
     * Take a SimpleJoinCondition and compile to a CompiledJoinCondition.
     *
     * @param conditionIndex The index of the condition within the list of join conditions.
     * @param nodeId The id of the node containing these join conditions.
     * @param simpleJoinCondition The deserialized Join Condition to compile.
     * @param parameterScope The scope to resolve String Parameters.
     * @param leftProvider A type provider for the left input Type Environment.
     * @param rightProvider A type provider for the right input Type Environment.
     * @param fedExprCompiler The frontend expression compiler.
     * @param errors Additional errors generated while compiling this join
     * @return The compiled join condition, or null if it could not be compiled.
     */
    private static CompiledJoinCondition compileJoinCondition(final int conditionIndex,
        final String nodeId,
        final SimpleJoinCondition simpleJoinCondition,
        final ParameterScope parameterScope,
        final EnvironmentTypeProvider leftProvider,
        final EnvironmentTypeProvider rightProvider,
        final ExpressionCompiler fedExprCompiler,
        final List<NodePropertyError> errors) {

        try {
            final String leftPropertyName = String.format("/conditions/%d/leftExpression", conditionIndex);
            final String rightPropertyName = String.format("/conditions/%d/rightExpression", conditionIndex);
            NodeProperty leftNodeProperty = new NodeProperty(nodeId, leftPropertyName);
            NodeProperty rightNodeProperty = new NodeProperty(nodeId, rightPropertyName);
            // A null comparator does not stop processing; only the two expressions are checked for
            // null below.
            final String comparator =
                validateAndGetParam(simpleJoinCondition.getComparator(),
                    leftPropertyName,
                    parameterScope,
                    nodeId,
                    errors);
            final String leftExpression =
                validateAndGetParam(simpleJoinCondition.getLeftExpression(),
                    leftPropertyName,
                    parameterScope,
                    nodeId,
                    errors);
            final String rightExpression =
                validateAndGetParam(simpleJoinCondition.getRightExpression(),
                    rightPropertyName,
                    parameterScope,
                    nodeId,
                    errors);

            // If either expression could not be read, the error has been recorded; stop processing this condition.
            if (leftExpression == null || rightExpression == null) {
                return null;
            }

            // An empty string counts as a missing side, separate from an unresolved parameter
            // (null), which was already reported.
            boolean missingLeftExpr = leftExpression.isEmpty();
            boolean missingRightExpr = rightExpression.isEmpty();

            if (missingLeftExpr) {
                // When both sides are empty the condition is dropped without adding an error of
                // its own, yet it still makes processConditions return empty.
                if (missingRightExpr) {
                    return null;
                }
                // Only one missing-side error is reported per condition, and the left side is
                // checked first.
                errors.add(
                    NodePropertyWrapper.wrap(
                        leftNodeProperty,
                        new MissingLeftSideOfCondition(
                            new ServerStatusInfo(new TableauErrorCode(1853715099),
                                TableauErrorSource.Content, TableauStatusCode.INVALID_ARGUMENT))));
                return null;
            } else if (missingRightExpr) {
                errors.add(
                    NodePropertyWrapper.wrap(
                        rightNodeProperty,
                        new MissingRightSideOfCondition(
                            new ServerStatusInfo(new TableauErrorCode(-417836032),
                                TableauErrorSource.Content, TableauStatusCode.INVALID_ARGUMENT))));
                return null;
            }

            // Check that the left and right expressions are valid column names.
            boolean invalidLeftExpr =
                leftProvider.get(LogicalField.expressionToName(leftExpression)) == null;
            boolean invalidRightExpr =
                rightProvider.get(LogicalField.expressionToName(rightExpression)) == null;

            // If both columns are unknown, only the left one is reported.
            if (invalidLeftExpr) {
                errors.add(
                    NodePropertyWrapper.wrap(
                        leftNodeProperty,
                        new InvalidLeftConditionColumn(
                            new ServerStatusInfo(new TableauErrorCode(1841462897),
                                TableauErrorSource.Content, TableauStatusCode.INVALID_ARGUMENT),
                                createFormattedJoinCondition(leftExpression, rightExpression, comparator),
                                LogicalField.expressionToName(leftExpression))));
                return null;
            } else if (invalidRightExpr) {
                errors.add(
                    NodePropertyWrapper.wrap(
                        rightNodeProperty,
                        new InvalidRightConditionColumn(
                            new ServerStatusInfo(new TableauErrorCode(1307033597),
                                TableauErrorSource.Content, TableauStatusCode.INVALID_ARGUMENT),
                                createFormattedJoinCondition(leftExpression, rightExpression, comparator),
                                LogicalField.expressionToName(rightExpression))));
                return null;
            }

            // Compilation runs only after both names resolve; a LangUserException thrown here is
            // caught below and reported against the whole condition.
            final CompiledExpression compiledLeftExpression =
                compileExpression(leftExpression, fedExprCompiler, leftNodeProperty, leftProvider, errors);
            final CompiledExpression compiledRightExpression =
                compileExpression(rightExpression, fedExprCompiler, rightNodeProperty, rightProvider, errors);

            TypeRestrictions leftTypeRestrictions = compiledLeftExpression.getType();
            TypeRestrictions rightTypeRestrictions = compiledRightExpression.getType();

            // If the new types are mismatched, then the nodes types are erroneous.
            if (leftTypeRestrictions.relationTo(rightTypeRestrictions) == TypeRelationships.Disjoint) {
                // The mismatch involves both sides, so it is reported at the condition path rather
                // than at either expression.
                errors.add(
                    NodePropertyWrapper.wrap(
                        String.format("/conditions/%d", conditionIndex),
                        new MismatchedDataTypesInJoinCondition(
                            new ServerStatusInfo(new TableauErrorCode(1626204866),
                                TableauErrorSource.Content, TableauStatusCode.INVALID_ARGUMENT),
                                createFormattedJoinCondition(leftExpression, rightExpression, comparator),
                                leftTypeRestrictions.coerceToBasicType(),
                                rightTypeRestrictions.coerceToBasicType())));
                return null;
            }

            ConditionType conditionType = ConditionType.fromString(comparator);
            return new CompiledJoinCondition(leftExpression, compiledLeftExpression, rightExpression,
                    compiledRightExpression, conditionType);
        } catch (LangUserException userException) {
            errors.add(
                NodePropertyWrapper.wrap(
                    String.format("/conditions/%d", conditionIndex),
                    userException));
            return null;
        }
    }

    /**
     * Each side compiles as a Scalar expression against its own side's provider, so a name
     * resolves only in that input.
     */
    private static CompiledExpression compileExpression(
            final String expression,
            final ExpressionCompiler fedExprCompiler,
            final NodeProperty nodeProperty,
            final EnvironmentTypeProvider typeProvider,
            List<NodePropertyError> errors) throws LangUserException {
        return fedExprCompiler.compileExpression(
                expression,
                nodeProperty,
                typeProvider,
            ExpressionType.Scalar,
                errors);
    }

    /**
     * Resolve a string parameter, recording an error and returning null if it is missing or cannot be resolved.
     */
    private static String validateAndGetParam(
            final StringParameter param,
            final String propertyName,
            final ParameterScope parameterScope,
            final String nodeId,
            final List<NodePropertyError> errors) {
        // A missing parameter is reported as RequiredPropertyMissing at the given property path.
        if (null == param) {
            NodeProperty nodeProperty = new NodeProperty(nodeId, propertyName);
            errors.add(
                    NodePropertyWrapper.wrap(
                            nodeProperty,
                        new RequiredPropertyMissing(
                            new TableauErrorCode(-527858542),
                            propertyName, nodeId)
                    ));
            return null;
        }
        try {
            // The inner try turns a document error into a LangUserException that keeps its error
            // source and status code, so the outer catch records both kinds of failure the same
            // way.
            try {
                return param.getValue(parameterScope);
            } catch (MaestroDocumentException maestroDocumentException) {
                throw (new LangUserException(
                    new ServerStatusInfo(new TableauErrorCode(-20176073),
                        maestroDocumentException.getServerStatusInfo().getTableauErrorSource(),
                        maestroDocumentException.getServerStatusInfo().getTableauStatusCode()),
                    maestroDocumentException,
                    new Object[0]
                ));
            }
        } catch (LangUserException userException) {
            NodeProperty nodeProperty = new NodeProperty(nodeId, propertyName);
            errors.add(NodePropertyWrapper.wrap(nodeProperty, userException));
            return null;
        }
    }
}
