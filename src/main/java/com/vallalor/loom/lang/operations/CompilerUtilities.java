/*
 * Static helpers that the node compilers in this package share for compiling expression strings as
 * scalars and for building output field metadata. compileFieldExpression compiles a calculation,
 * but substitutes a compiled NULL flagged as an error field when compiling throws an
 * ExpressionError or when an input field it depends on is already marked as erroneous. This lets
 * errors flow downstream without stopping compilation. Sort and filter expressions both go through
 * compileExpression with a NodeProperty tied to the endpoint's node, and the filter path also
 * rejects a non-boolean result by recording an error and then throwing. buildOpaqueField turns a
 * FieldType into a LogicalField, optionally copying ordering details from a map of earlier fields.
 */
package com.vallalor.loom.lang.operations;

import com.vallalor.loom.common.exceptions.LoomException;
import com.vallalor.loom.common.fileformat.OutputEndpoint;
import com.vallalor.loom.exceptions.frontend.ExpressionError;
import com.vallalor.loom.exceptions.frontend.FilterMustBeBoolean;
import com.vallalor.loom.lang.api.CompiledExpression;
import com.vallalor.loom.lang.api.exceptions.frontend.NodePropertyError;
import com.vallalor.loom.lang.api.logicalmodel.LogicalField;
import com.vallalor.loom.lang.api.logicalmodel.OpaqueField;
import com.vallalor.loom.lang.api.logicalmodel.OpaqueFieldBuilder;
import com.vallalor.loom.lang.api.types.ExpressionSourceInfo;
import com.vallalor.loom.lang.api.types.FieldType;
import com.vallalor.loom.lang.api.types.TypeEnvironment;
import com.vallalor.loom.lang.api.types.TypeUnion;
import com.vallalor.loom.lang.api.utils.DataTypeCastUtils;
import com.vallalor.loom.lang.expressions.EnvironmentTypeProvider;
import com.vallalor.loom.lang.expressions.ExpressionCompiler;
import com.vallalor.loom.lang.expressions.ExpressionSourceInfoImpl;
import com.vallalor.loom.lang.expressions.ExpressionType;
import com.vallalor.loom.lang.expressions.NodeProperty;
import com.elverel.server.status.reporting.TableauErrorCode;

import java.util.List;
import java.util.Map;

public class CompilerUtilities {
    /**
     * Pair returned by compileFieldExpression; when errorField is true, compiledExpr holds the
     * compiled NULL placeholder rather than the user's calculation.
     */
    public static class FieldCompilationResult {
        public final boolean errorField;
        public final CompiledExpression compiledExpr;

        public FieldCompilationResult(CompiledExpression compiledExpr, boolean errorField) {
            this.errorField = errorField;
            this.compiledExpr = compiledExpr;
        }
    }

    /**
     * Compiles fieldExpression as a scalar, then checks each field it depends on against
     * inputTypeEnv. For example, if a calculation reads [A] and [B] and B's FieldType reports
     * getHasError(), the result is the compiled "NULL" with errorField true. Dependencies absent
     * from inputTypeEnv are skipped. Other LoomExceptions, and any failure while compiling NULL,
     * propagate to the caller; compiler diagnostics go into the shared errors list.
     */
    public static FieldCompilationResult compileFieldExpression(
            ExpressionCompiler fedExprCompiler,
            NodeProperty nodeProperty,
            String fieldExpression,
            EnvironmentTypeProvider typeProvider,
            TypeEnvironment inputTypeEnv,
            List<NodePropertyError> errors) throws LoomException {

        CompiledExpression compiledColumnExpression = null;
        boolean errorField = false;

        try {
            compiledColumnExpression = fedExprCompiler.compileExpression(
                    fieldExpression,
                    nodeProperty,
                    typeProvider,
                    ExpressionType.Scalar,
                    errors
            );
            for (String fieldsThisCalcDependsOn : compiledColumnExpression.getFieldDependencies() ) {
                // containsKey is tested first, so names that the input environment does not hold
                // are ignored instead of looked up.
                if (inputTypeEnv.getTypes().containsKey(fieldsThisCalcDependsOn)) {
                    FieldType inputField = inputTypeEnv.getType(fieldsThisCalcDependsOn);
                    if (inputField != null && inputField.getHasError()) {
                        // The NULL is recompiled with the same property and type provider, so the
                        // field still has a usable compiled expression while the flag marks it as
                        // an error; the loop stops at the first erroneous dependency.
                        compiledColumnExpression = fedExprCompiler.compileExpression(
                                "NULL",
                                nodeProperty,
                                typeProvider,
                                ExpressionType.Scalar,
                                errors
                        );
                        errorField = true;
                        break;
                    }
                }
            }

        } catch (ExpressionError e) {
            // not much we can do here
            compiledColumnExpression = fedExprCompiler.compileExpression(
                    "NULL",
                    nodeProperty,
                    typeProvider,
                    ExpressionType.Scalar,
                    errors
                    );
            // Marking the field as erroneous lets consumers tell that the NULL replaces the
            // calculation rather than being the user's own expression.
            errorField = true;
        }

        return new FieldCompilationResult(compiledColumnExpression, errorField);
    }

    /**
     * Builds a new environment, constructed with the original as its second argument, and adds the
     * type looked up for each selected name in array order.
     */
    static TypeEnvironment applySelect(
            String[] selectedFields,
            TypeEnvironment typeEnvironment,
            List<NodePropertyError> errors) {
        TypeEnvironment newTypeEnvironment = new TypeEnvironment(true, typeEnvironment);
        for (String field : selectedFields) {
            FieldType ft = typeEnvironment.getType(field);
            newTypeEnvironment.addNewType(ft);
        }

        return newTypeEnvironment;

    }

    /**
     * Thin wrapper that fixes the expression kind to Scalar; the sort and filter helpers below
     * both delegate here, so they share one compile path.
     */
    static CompiledExpression compileExpression(ExpressionCompiler compiler,
                                                NodeProperty nodeProperty,
                                                String filterExpression,
                                                EnvironmentTypeProvider typeProvider,
                                                List<NodePropertyError> errors) throws LoomException {
        return compiler.compileExpression(
                filterExpression,
                nodeProperty,
                typeProvider,
                ExpressionType.Scalar,
                errors);
    }

    static CompiledExpression compileSortExpression(ExpressionCompiler compiler,
                                                    String sortExpression,
                                                    EnvironmentTypeProvider typeProvider,
                                                    List<NodePropertyError> errors,
                                                    OutputEndpoint endPoint) throws LoomException {

        // The property name "sortExpression" ties any compile error to this node's sort
        // expression.
        NodeProperty nodeProperty = new NodeProperty(endPoint.nodeId, "sortExpression");
        return compileExpression(compiler, nodeProperty, sortExpression, typeProvider, errors);
    }

    static CompiledExpression compileFilterExpression(ExpressionCompiler compiler,
                                                String filterExpression,
                                                EnvironmentTypeProvider typeProvider,
                                                List<NodePropertyError> errors,
                                                OutputEndpoint endPoint) throws LoomException {
        // The property name "filterExpression" ties compile errors and the boolean-type error
        // below to this node's filter.
        NodeProperty nodeProperty = new NodeProperty(endPoint.nodeId, "filterExpression");
        CompiledExpression compiledFilterExpression = compileExpression(compiler, nodeProperty, filterExpression, typeProvider, errors);
        // The result type must match the boolean union according to isSameType; otherwise the
        // error is both added to errors and thrown.
        if (!compiledFilterExpression.getType().isSameType(TypeUnion.BOOL_UNION)) {
            // source info spanning the whole property, with a filter-specific error code
            ExpressionSourceInfo expressionSourceInfo = new ExpressionSourceInfoImpl(
                    nodeProperty.nodeId,
                    nodeProperty.property,
                    filterExpression,
                    1,
                    0,
                    1,
                    0
            );
            // The error is added to errors before throwing, so it still reaches the user even when
            // a caller catches the ExpressionError; FilterCompiler.compileFilter does this and
            // then substitutes a false filter.
            errors.add(new FilterMustBeBoolean(new TableauErrorCode(-828748684),
                    expressionSourceInfo,
                    filterExpression,
                    compiledFilterExpression.getType().toString()
            ));
            throw new ExpressionError(
                    new TableauErrorCode(-1065511327),
                    "filterExpression",
                    filterExpression
            );
        }

        return compiledFilterExpression;
    }

    /**
     * This builds a logical field with all the right info.
     * @param nodeId node that introduced this field
     * @param fieldName name of the field
     * @param internalFieldType {@see com.vallalor.loom.lang.api.types.FieldType} field to create this from
     */
    public static LogicalField buildOpaqueField(String nodeId, String fieldName, FieldType internalFieldType) {
        // Delegates with no ordering map, so the built field receives no original node id or
        // ordinal from an earlier field.
        return buildOpaqueField(nodeId, fieldName, internalFieldType, null);
    }

    /**
     * @param nodeId node that introduced this field
     * @param fieldName name of the field
     * @param internalFieldType {@see com.vallalor.loom.lang.api.types.FieldType} field to create this from
     * @param fieldsForOrdering Map from fieldname -> LogicalField for all old fields so that we can have access to order information.
     */
    public static LogicalField buildOpaqueField(String nodeId, String fieldName, FieldType internalFieldType,
                                                Map<String, LogicalField> fieldsForOrdering) {
        // construct datatype string from TypeRestrictions
        String outputDataType = DataTypeCastUtils.getLoomTypeString(internalFieldType.typeRestrictions);
        // Nulls are allowed on every field built here, while datatype, field id, collation and
        // semantic role come straight from the FieldType.
        OpaqueFieldBuilder builder = OpaqueField.builder()
                .setContainsNulls(true)
                .setDatatype(outputDataType)
                .setFieldId(internalFieldType.fieldId)
                .setName(fieldName)
                .setNodeId(nodeId)
                .setCollation(internalFieldType.collation)
                .setSemanticRole(internalFieldType.semanticRole);
        LogicalField logicalField;

        // When the map is given and holds fieldName, the earlier field's original node id and
        // ordinal are copied onto the builder; a null map or a missing entry leaves them unset.
        if (fieldsForOrdering != null) {
            logicalField = fieldsForOrdering.get(fieldName);
        } else {
            logicalField = null;
        }

        if (logicalField != null) {
            builder = builder.setOriginalNodeId(logicalField.getOriginalNodeId())
                    .setOriginalOrdinal(logicalField.getOriginalOrdinal());
        }

        return builder.build();
    }

    /**
     * Determines if a column type is spatial.
     */
    public static boolean isSpatialField(FieldType internalFieldType) {
        // True when the field's type restrictions are a superset of the spatial union, as decided
        // by isSuperSetOf.
        return internalFieldType.typeRestrictions.isSuperSetOf(TypeUnion.SPATIAL_UNION);
    }
}
