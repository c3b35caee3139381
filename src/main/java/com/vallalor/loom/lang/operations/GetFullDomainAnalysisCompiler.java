/*
 * Front-end compilation of a GetFullDomainAnalysis node turns each listed column name into an
 * output field whose scalar expression refers to that same column and whose type is copied from
 * the input type environment, all tagged with the node's "Default" output endpoint. feCompile
 * drives the work, calling computeFieldInfo once per column and adding expression errors and any
 * missing-property error to the caller's shared error list instead of throwing. The field list and
 * endpoint are kept in InternalStructure. The later stages change nothing: refine reports no
 * change, node properties pass through, and the back end returns the logical model it was given.
 */
package com.vallalor.loom.lang.operations;

import com.google.common.collect.ImmutableMap;
import com.vallalor.loom.common.exceptions.LoomException;
import com.vallalor.loom.common.fileformat.OutputEndpoint;
import com.vallalor.loom.doc.exceptions.InvalidMaestroDocumentException;
import com.vallalor.loom.doc.fileformat.FieldExpressionInfo;
import com.vallalor.loom.doc.fileformat.Node;
import com.vallalor.loom.doc.fileformat.parameters.ParameterScope;
import com.vallalor.loom.doc.fileformat.parameters.StringParameter;
import com.vallalor.loom.doc.fileformat.v2021_2_1.GetFullDomainAnalysis;
import com.vallalor.loom.exceptions.frontend.RequiredPropertyMissing;
import com.vallalor.loom.lang.NodeChangeInfo;
import com.vallalor.loom.lang.api.CompiledExpression;
import com.vallalor.loom.lang.api.FlowNodeProperties;
import com.vallalor.loom.lang.api.exceptions.LangUserException;
import com.vallalor.loom.lang.api.exceptions.frontend.NodePropertyError;
import com.vallalor.loom.lang.api.logicalmodel.DisplayProps;
import com.vallalor.loom.lang.api.logicalmodel.LogicalField;
import com.vallalor.loom.lang.api.logicalmodel.LogicalModel;
import com.vallalor.loom.lang.api.types.FieldType;
import com.vallalor.loom.lang.api.types.TypeEnvironment;
import com.vallalor.loom.lang.expressions.EnvironmentTypeProvider;
import com.vallalor.loom.lang.expressions.ExpressionCompiler;
import com.vallalor.loom.lang.expressions.ExpressionType;
import com.vallalor.loom.lang.expressions.NodeProperty;
import com.vallalor.loom.lang.interactionOps.FieldInfo;
import com.vallalor.loom.lang.operationHelpers.OneInOneOutNodeCompiler;
import com.vallalor.loom.lang.operationRegistry.CreationFunction;
import com.vallalor.loom.lang.operationRegistry.NodeRegistration;
import com.vallalor.loom.runtime.Authentication;
import com.vallalor.loom.runtime.ConnectionMetadataProvider;
import com.elverel.server.status.reporting.TableauErrorCode;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import javax.annotation.concurrent.Immutable;

/**
 * Compiler for the GetFullDomainAnalysis node.
 */
@Immutable
public class GetFullDomainAnalysisCompiler extends
    OneInOneOutNodeCompiler<GetFullDomainAnalysisCompiler.InternalStructure> {


    /**
     * Compiles the expression generated for each column in computeFieldInfo; it is set once at
     * construction and used by every compile on this instance.
     */
    private final ExpressionCompiler fedExprCompiler;

    /**
     * Front-end result handed to the later stages, none of which in this class read it.
     */
    public static class InternalStructure {

        /**
         * One entry per column name, in the order the node lists them; empty when the node has no
         * column names.
         */
        final List<FieldInfo> fieldInfos;
        /**
         * The node's output endpoint named "Default", which is also stored in every field type in
         * fieldInfos.
         */
        final OutputEndpoint endpoint;

        public InternalStructure(List<FieldInfo> fieldInfos, OutputEndpoint endpoint) {
            this.fieldInfos = fieldInfos;
            this.endpoint = endpoint;
        }

        public List<FieldInfo> getFieldInfos() {
            return fieldInfos;
        }

        public OutputEndpoint getEndpoint() {
            return endpoint;
        }
    }

    /**
     * Property path given to the error recorded when the node lists no column names.
     */
    private static final String COLUMN_NAME_PROP_PATH = "/columnName";
    /**
     * Format for the node property that expression errors are reported under; computeFieldInfo
     * fills the %d slot with 0 for every column.
     */
    private static final String GROUP_BY_FIELD_PROPERTY_TEMPLATE = "/groupByFields/%d";

    /**
     * Creates the compiler.
     * @param fedExprCompiler compiler for fed expressions
     */
    public GetFullDomainAnalysisCompiler(ExpressionCompiler fedExprCompiler) {
        super(true);
        this.fedExprCompiler = fedExprCompiler;
    }

    @NodeRegistration
    public static Map<Class, CreationFunction> register() {
        // Maps GetFullDomainAnalysis document nodes to create, so every such node gets its own
        // instance.
        return ImmutableMap.of(GetFullDomainAnalysis.class, (CreationFunction) GetFullDomainAnalysisCompiler::create);
    }

    /**
     * Only the expression compiler is used; the node, metadata provider, display properties and
     * authentication are taken to match the CreationFunction used in register, but they are not
     * read.
     */
    public static GetFullDomainAnalysisCompiler create(Node node,
                                                       ExpressionCompiler fedExprCompiler,
                                                       ConnectionMetadataProvider connectionMetadataProvider,
                                                       DisplayProps displayProps,
                                                       Optional<Authentication> authentication) {
        return new GetFullDomainAnalysisCompiler(fedExprCompiler);
    }

    /**
     * Builds one output field by compiling the column's expression as a scalar and deriving the
     * field type from the input column, so that column's collation, type restrictions and field id
     * carry over and this node's endpoint is added. For a column named Sales, the field name and
     * original name are both Sales, and the last FieldType argument is a one-element list holding
     * the input Sales type.
     */
    private FieldInfo computeFieldInfo(FieldExpressionInfo fieldExpressionInfo,
                                       ParameterScope parameterScope,
                                       String nodeId,
                                       EnvironmentTypeProvider provider,
                                       OutputEndpoint endpoint,
                                       List<NodePropertyError> errors,
                                       TypeEnvironment inputTypeEnv)
        throws LangUserException, InvalidMaestroDocumentException {

        // All three values resolve against the same scope; feCompile builds the name and the
        // original name from one parameter, so they are equal.
        String fieldName = fieldExpressionInfo.columnName.getValue(parameterScope);
        String fieldExpression = fieldExpressionInfo.expression.getValue(parameterScope);
        String originalColumnName = fieldExpressionInfo.originalFieldName.getValue(parameterScope);

        NodeProperty nodeProperty =
            new NodeProperty(nodeId, String.format(GROUP_BY_FIELD_PROPERTY_TEMPLATE, 0));
        List<NodePropertyError> expressionErrors = new ArrayList<>();
        // Compile errors are collected in a local list first and then appended to the caller's
        // list.
        CompiledExpression logicalExp =
            fedExprCompiler.compileExpression(fieldExpression, nodeProperty, provider,
                ExpressionType.Scalar, expressionErrors);
        errors.addAll(expressionErrors);

        // The input column's type is the template for the output type, so the column must be
        // present in the input environment.
        FieldType inputType = inputTypeEnv.getType(originalColumnName);
        FieldType fieldType = new FieldType(
            fieldName,
            originalColumnName,
            inputType.collation,
            inputType.typeRestrictions,
            inputType,
            endpoint,
            inputType.fieldId,
            Collections.singletonList(inputType));
        return new FieldInfo(fieldName, fieldType, fieldExpression, logicalExp, originalColumnName);
    }


    @Override
    protected InternalStructure feCompile(ParameterScope parameterScope,
                                          TypeEnvironment inputTypeEnv,
                                          TypeEnvironment outputTypeEnv,
                                          NodeChangeInfo nodeChangeInfo,
                                          List<NodePropertyError> errors,
                                          Node node,
                                          Path docPath) throws LoomException {
        // register maps only GetFullDomainAnalysis nodes to this compiler, so the cast matches the
        // nodes it is created for.
        GetFullDomainAnalysis getFullDomainAnalysis = (GetFullDomainAnalysis) node;
        // Fields are appended in column order, so the output follows the order of the node's list.
        LinkedList<FieldInfo> fieldInfos = new LinkedList<>();

        OutputEndpoint endpoint = OutputEndpoint.of(getFullDomainAnalysis.getId(), "Default");

        List<StringParameter> columnNames = getFullDomainAnalysis.getColumnNames();
        // A null or empty list records a RequiredPropertyMissing error against /columnName and
        // leaves fieldInfos empty; a structure is still returned instead of an exception being
        // thrown.
        if (columnNames == null || columnNames.isEmpty()) {
            errors.add(new RequiredPropertyMissing(new TableauErrorCode(2141710340), COLUMN_NAME_PROP_PATH, node.getId()));
        } else {
            for (StringParameter columnName : columnNames) {
                String columnNameValue = columnName.getValue(parameterScope);
                // One column-name parameter serves as both the field name and the original field
                // name, and the expression is derived from its resolved value, so each output
                // field directly references the input column with that name.
                FieldExpressionInfo fieldExpressionInfo = new FieldExpressionInfo(
                    columnName,
                    new StringParameter(
                        LogicalField.nameToExpression(columnNameValue)
                    ),
                    columnName);
                // A new type provider is built for each column from the input and output
                // environments and the shared endpoint.
                fieldInfos.addLast(computeFieldInfo(
                    fieldExpressionInfo,
                    parameterScope,
                    getFullDomainAnalysis.getId(),
                    createTypeProvider(inputTypeEnv, outputTypeEnv, endpoint),
                    endpoint, errors, inputTypeEnv
                ));
            }
        }

        return new InternalStructure(fieldInfos, endpoint);
    }

    /**
     * Returns false without reading the environments or the node info, and without adding errors.
     */
    @Override
    protected boolean refine(TypeEnvironment inputTypeEnv,
                             TypeEnvironment outputTypeEnv,
                             InternalStructure nodeInfo,
                             List<NodePropertyError> errors) throws LoomException {
        // Nothing to refine
        return false;
    }

    @Override
    protected FlowNodeProperties refineNodeProperties(FlowNodeProperties flowNodeProperties, String nodeId, InternalStructure nodeInfo) {
        // We pass these through.
        return flowNodeProperties;
    }

    /**
     * The back end adds nothing: it returns the incoming logical model unchanged and leaves the
     * computed field infos unused.
     */
    @Override
    protected LogicalModel beCompile(LogicalModel logicalModel,
                                     TypeEnvironment outputTypeEnv,
                                     InternalStructure internalResults) throws LoomException {
        return logicalModel;
    }
}
