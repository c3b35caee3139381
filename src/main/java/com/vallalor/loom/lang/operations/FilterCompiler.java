/*
 * Compiles a filter node whose boolean expression is applied to its single input entity. feCompile
 * reads the expression and falls back to the literal false, with an error, when the property is
 * absent. compileFilter compiles the expression and retries with false if it raises an
 * ExpressionError, which is what happens when the result is not boolean. Input fields that the
 * expression reads are re-registered at the node's Default endpoint. refine narrows the compiled
 * expression to boolean, and beCompile adds a UserFilter to a calculated entity built from the
 * input.
 */
package com.vallalor.loom.lang.operations;

import com.google.common.base.Preconditions;
import com.google.common.collect.ImmutableMap;
import com.vallalor.loom.common.exceptions.LoomException;
import com.vallalor.loom.common.fileformat.OutputEndpoint;
import com.vallalor.loom.doc.fileformat.Node;
import com.vallalor.loom.doc.fileformat.parameters.ParameterScope;
import com.vallalor.loom.doc.fileformat.v1.FilterOperation;
import com.vallalor.loom.exceptions.frontend.ExpressionError;
import com.vallalor.loom.exceptions.frontend.RequiredPropertyMissing;
import com.vallalor.loom.lang.NodeChangeInfo;
import com.vallalor.loom.lang.api.CompiledExpression;
import com.vallalor.loom.lang.api.FlowNodeProperties;
import com.vallalor.loom.lang.api.exceptions.frontend.NodePropertyError;
import com.vallalor.loom.lang.api.logicalmodel.CalculatedEntityBuilder;
import com.vallalor.loom.lang.api.logicalmodel.CalculatedEntityHelpers;
import com.vallalor.loom.lang.api.logicalmodel.DisplayProps;
import com.vallalor.loom.lang.api.logicalmodel.Entity;
import com.vallalor.loom.lang.api.logicalmodel.LogicalModel;
import com.vallalor.loom.lang.api.logicalmodel.UserFilter;
import com.vallalor.loom.lang.api.types.FieldType;
import com.vallalor.loom.lang.api.types.TypeEnvironment;
import com.vallalor.loom.lang.api.types.TypeRestrictions;
import com.vallalor.loom.lang.expressions.EnvironmentTypeProvider;
import com.vallalor.loom.lang.expressions.ExpressionCompiler;
import com.vallalor.loom.lang.operationHelpers.OneInOneOutNodeCompiler;
import com.vallalor.loom.lang.operationRegistry.CreationFunction;
import com.vallalor.loom.lang.operationRegistry.NodeRegistration;
import com.vallalor.loom.runtime.Authentication;
import com.vallalor.loom.runtime.ConnectionMetadataProvider;
import com.elverel.server.status.reporting.TableauErrorCode;

import java.nio.file.Path;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.stream.Collectors;

public class FilterCompiler extends OneInOneOutNodeCompiler<FilterCompiler.InternalStructure> implements FieldDependencyGenerator<FilterCompiler.InternalStructure> {

    /**
     * Literal used both when the filter property is missing and as the retry after the user's
     * expression raises an ExpressionError.
     */
    public static final String FALSE_FILTER_EXPR = "false";

    protected final ExpressionCompiler fedExprCompiler;

    // where clause-like filters
    protected static class InternalStructure {

        protected final String nodeId;
        protected final String filterExpression;
        protected final CompiledExpression compiledFilterExpression;

        public InternalStructure(final String nodeId,
                                 final String filterExpression,
                                 final CompiledExpression compiledFilterExpression) {
            // A null compiled expression is rejected here, so getFieldDependencies, refine and
            // beCompile dereference it without checks.
            Preconditions.checkNotNull(compiledFilterExpression, "CompiledExpression cannot be null in FilterCompiler.InternalStructure");
            this.nodeId = nodeId;
            this.filterExpression = filterExpression;
            this.compiledFilterExpression = compiledFilterExpression;
        }
    }

    @Override
    public Set<String> getFieldDependencies(final InternalStructure nodeInfo) {
        return nodeInfo.compiledFilterExpression.getFieldDependencies();
    }

    public FilterCompiler(ExpressionCompiler fedExprCompiler) {
        super(true);
        this.fedExprCompiler = fedExprCompiler;
    }

    @NodeRegistration
    public static Map<Class, CreationFunction> register() {
        // Maps the FilterOperation document node class to create, so the registry builds this
        // compiler for filter nodes.
        return ImmutableMap.<Class, CreationFunction>of(
                FilterOperation.class,
                FilterCompiler::create
        );
    }

    public static FilterCompiler create(Node node,
                                        ExpressionCompiler fedExprCompiler,
                                        ConnectionMetadataProvider connectionMetadataProvider,
                                        DisplayProps displayProps,
                                        Optional<Authentication> authentication) {
        return new FilterCompiler(fedExprCompiler);
    }

    // does not remove unused inputs.
    protected InternalStructure compileFilter(String filterExpression,
                                              TypeEnvironment inputTypeEnv,
                                              TypeEnvironment outputTypeEnv,
                                              List<NodePropertyError> errors,
                                              Node node) throws LoomException {

        // Field types re-registered by this filter are attributed to the node's "Default"
        // endpoint.
        OutputEndpoint endpoint = OutputEndpoint.of(node.getId(), "Default");

        EnvironmentTypeProvider typeProvider = createTypeProvider(inputTypeEnv, outputTypeEnv, endpoint);

        CompiledExpression compiledColumnExpression = null;
        // If the user's expression raises an ExpressionError, including the non-boolean case that
        // compileFilterExpression records and throws, the filter is recompiled as false; an
        // exception from compiling false itself is not caught.
        try {
            compiledColumnExpression = CompilerUtilities.compileFilterExpression(
                        fedExprCompiler,
                        filterExpression,
                        typeProvider,
                        errors,
                        endpoint
                        );
        } catch (ExpressionError e) {
            compiledColumnExpression = CompilerUtilities.compileFilterExpression(
                    fedExprCompiler,
                    FALSE_FILTER_EXPR,
                    typeProvider,
                    errors,
                    endpoint
            );
        }

        // Copied into an effectively final local so the lambda below can read it.
        CompiledExpression finalCompiledExpression = compiledColumnExpression;
        // Each input field the filter reads is overridden in the output with this endpoint as its
        // introduction point, while unreferenced fields are left alone; for example, [A] > 3 over
        // inputs A and B overrides only A.
        List<FieldType> dependentFields = inputTypeEnv.getTypes().values().stream()
                .filter(fieldType -> finalCompiledExpression.getFieldDependencies().contains(fieldType.name))
                .collect(Collectors.toList());
        for (FieldType ft : dependentFields) {
            outputTypeEnv.overrideType(ft.toBuilderWithLineage()
                    .setEndpointIntroduced(endpoint)
                    .build());
        }

        return new InternalStructure(
                node.getId(),
                filterExpression,
                compiledColumnExpression
                );
    }

    @Override
    protected FilterCompiler.InternalStructure feCompile(final ParameterScope parameterScope,
                                                         final TypeEnvironment inputTypeEnv,
                                                         final TypeEnvironment outputTypeEnv,
                                                         final NodeChangeInfo nodeChangeInfo,
                                                         final List<NodePropertyError> errors,
                                                         final Node node,
                                                         final Path docPath) throws LoomException {
        FilterOperation filter = (FilterOperation) node;
        // Defaults to false, so a node without an expression still compiles, with a
        // RequiredPropertyMissing error recorded.
        String filterExpression = FALSE_FILTER_EXPR;

        if (filter.getFilterExpression() == null) {
            errors.add(new RequiredPropertyMissing(new TableauErrorCode(1154264866), "/filterExpression", node.getId()));
        } else {
            filterExpression = filter.getFilterExpression().getValue(parameterScope);
        }

        return compileFilter(filterExpression, inputTypeEnv, outputTypeEnv, errors, node);
    }

    @Override
    protected boolean refine(TypeEnvironment inputTypeEnv,
                             TypeEnvironment outputTypeEnv,
                             FilterCompiler.InternalStructure nodeInfo,
                             List<NodePropertyError> errors) throws LoomException {


        // Returns whatever the compiled expression's refine reports when narrowed to the boolean
        // restriction.
        return nodeInfo.compiledFilterExpression.refine(TypeRestrictions.BOOLEAN);
    }

    @Override
    protected FlowNodeProperties refineNodeProperties(
            FlowNodeProperties flowNodeProperties,
            String nodeId,
            InternalStructure nodeInfo) {

        // Node properties pass through unchanged.
        return flowNodeProperties;
    }

    @Override
    protected LogicalModel beCompile(LogicalModel logicalModelInput,
                                     TypeEnvironment outputTypeEnv,
                                     FilterCompiler.InternalStructure internalResults)
            throws LoomException {
        Entity entity = logicalModelInput.getEntity();

        String nodeId = internalResults.nodeId;
        String expression = internalResults.filterExpression;
        CompiledExpression compiledExpression = internalResults.compiledFilterExpression;

        // The filter captures the input entity's field map along with both the source text and the
        // compiled form of the expression.
        UserFilter userFilter = new UserFilter(nodeId, compiledExpression, expression, entity.getFields());
        // An isolated calculated entity builder is derived from the input entity, and it receives
        // the filter and the node id below.
        CalculatedEntityBuilder ceb = CalculatedEntityHelpers.toIsolatedCalculatedEntityBuilder(logicalModelInput.getEntity());

        // fall back to the input entity's name when none is set
        if (ceb.getName() == null || ceb.getName().isEmpty()) {
            ceb.setName(logicalModelInput.getEntity().getName());
        }

        // metadata of the node that created this entity
        ceb.addAssociatedNodeId(internalResults.nodeId);
        ceb.addFilter(userFilter);

        Entity newEntity = ceb.build();

        // The returned model wraps only the newly built entity.
        return new LogicalModel(newEntity);
    }
}
