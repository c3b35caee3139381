/*
 * Compiles a value filter node, which filters rows by lists of values per field. register maps the
 * persisted ValueFilter class to create. feCompile picks one of two implementations, either from a
 * manual override or from the total number of listed values, and lets it build the
 * InternalStructure. That structure carries the chosen implementation into beCompile, which asks
 * it for the logical model and falls back to the generic FilterCompiler path when it returns null.
 * refine narrows the compiled filter expression to BOOLEAN.
 */
package com.vallalor.loom.lang.operations;

import com.google.common.base.Preconditions;
import com.google.common.collect.ImmutableMap;
import com.vallalor.loom.common.exceptions.LoomException;
import com.vallalor.loom.common.fileformat.OutputEndpoint;
import com.vallalor.loom.doc.fileformat.Node;
import com.vallalor.loom.doc.fileformat.parameters.ParameterScope;
import com.vallalor.loom.doc.fileformat.parameters.StringParameter;
import com.vallalor.loom.doc.fileformat.v1.ValueFilter;
import com.vallalor.loom.lang.NodeChangeInfo;
import com.vallalor.loom.lang.api.CompiledExpression;
import com.vallalor.loom.lang.api.exceptions.frontend.NodePropertyError;
import com.vallalor.loom.lang.api.logicalmodel.DisplayProps;
import com.vallalor.loom.lang.api.logicalmodel.Entity;
import com.vallalor.loom.lang.api.logicalmodel.LogicalModel;
import com.vallalor.loom.lang.api.types.TypeEnvironment;
import com.vallalor.loom.lang.api.types.TypeRestrictions;
import com.vallalor.loom.lang.expressions.EnvironmentTypeProvider;
import com.vallalor.loom.lang.expressions.ExpressionCompiler;
import com.vallalor.loom.lang.operationRegistry.CreationFunction;
import com.vallalor.loom.lang.operationRegistry.NodeRegistration;
import com.vallalor.loom.runtime.Authentication;
import com.vallalor.loom.runtime.ConnectionMetadataProvider;

import java.nio.file.Path;
import java.util.List;
import java.util.Map;
import java.util.Optional;

/**
 * AQL compiler for ValueFilter
 */
public class ValueFilterCompiler extends FilterCompiler
       implements FilterExpressionGenerator<ValueFilterCompiler.InternalStructure> {

    /**
     * Internal structure of a ValueFilter used to pass information from
     * the FE compiler execution to the BE compiler execution
     */
    public static class InternalStructure extends FilterCompiler.InternalStructure {
        final String nodeId;
        final boolean exclude;
        /**
         * Keyed by filtered field name; each entry holds that field's non-null values and whether
         * null was listed.
         */
        final Map<String, ValueFilterCompilerUtils.FilterFieldInfo> filterFieldsInfo;
        /**
         * The implementation chosen in feCompile, kept so that beCompile uses the same strategy.
         */
        final ValueFilterCompilerImpl valueFilterCompilerImpl;

        public InternalStructure(String nodeId,
                                 boolean exclude,
                                 Map<String, ValueFilterCompilerUtils.FilterFieldInfo> filterFieldsInfo,
                                 String filterExpression,
                                 CompiledExpression compiledFilterExpression,
                                 ValueFilterCompilerImpl valueFilterCompilerImpl) {

            super(nodeId, filterExpression, compiledFilterExpression);

            this.nodeId = nodeId;
            this.exclude = exclude;
            this.filterFieldsInfo = filterFieldsInfo;
            this.valueFilterCompilerImpl = valueFilterCompilerImpl;
        }

        public ValueFilterCompilerImpl getValueFilterCompilerImpl() {
            return valueFilterCompilerImpl;
        }
    }

    /**
     * Strategy used to express the value filter; one is chosen per compiled node.
     */
    public enum ValueFilterImplementationType {
        CalcsBased,  // (field, value in) pair as calculation field.
        TempTableBased  // Stores the values in the list in a temp table.
    }

    // When set, overrides the choice based on the number of filter values.
    private ValueFilterImplementationType manualValueFilterImplementationType = null;

    /**
     * Threshold on the total value count across all fields: 100 or fewer stays CalcsBased, 101 or
     * more switches to TempTableBased.
     */
    private static int MAX_VALUE_COUNT_FOR_CALC = 100;

    public ValueFilterCompiler(ExpressionCompiler fedExprCompiler) {
        super(fedExprCompiler);
    }

    /**
     * Returns a map from the persisted V1 node class to our compiler's creation function
     */
    @NodeRegistration
    public static Map<Class, CreationFunction> register() {
        // The creation function ignores everything except the expression compiler, as create
        // shows.
        return ImmutableMap.of(ValueFilter.class, (CreationFunction) ValueFilterCompiler::create);
    }

    /**
     * Returns a new ValueFilterCompiler for the given node
     */
    public static ValueFilterCompiler create(
            Node node,
            ExpressionCompiler fedExprCompiler,
            ConnectionMetadataProvider connectionMetadataProvider,
            DisplayProps displayProps,
            Optional<Authentication> authentication) {
        // Only fedExprCompiler is used; the node, metadata provider, display props and
        // authentication are not kept.
        return new ValueFilterCompiler(fedExprCompiler);
    }

    @Override
    public String getExpression(InternalStructure nodeInfo) {
        return nodeInfo.filterExpression;
    }

    @Override
    protected boolean refine(
            TypeEnvironment inputTypeEnv,
            TypeEnvironment outputTypeEnv,
            FilterCompiler.InternalStructure nodeInfo,
            List<NodePropertyError> errors)
            throws LoomException {
        // Narrows the compiled filter expression to BOOLEAN and returns whatever that narrowing
        // reports.
        return nodeInfo.compiledFilterExpression.refine(TypeRestrictions.BOOLEAN);
    }

    /**
     * Passing null restores the count-based choice in getValueFilterImplementationType.
     */
    public void setValueFilterImplementationType(ValueFilterImplementationType manualValueFilterImplementationType) {
        this.manualValueFilterImplementationType = manualValueFilterImplementationType;
    }

    protected ValueFilterImplementationType getValueFilterImplementationType(Map<StringParameter,
            List<StringParameter>> values) {
        if (manualValueFilterImplementationType != null) {
            return manualValueFilterImplementationType;
        }

        // Sums the list sizes, so null entries in a list count as values too. Fields with 60 and
        // 41 values give 101, which exceeds 100 and selects TempTableBased.
        int totalValueCount = 0;
        for (Map.Entry<StringParameter, List<StringParameter>> entry: values.entrySet()) {
            totalValueCount += entry.getValue().size();
        }

        return (totalValueCount > MAX_VALUE_COUNT_FOR_CALC ? ValueFilterImplementationType.TempTableBased :
                ValueFilterImplementationType.CalcsBased);
    }

    /**
     * Compiles a ValueFilter node in the processing graph and returns internal structure
     */
    @Override
    protected ValueFilterCompiler.InternalStructure feCompile(
            ParameterScope parameterScope,
            TypeEnvironment inputTypeEnv,
            TypeEnvironment outputTypeEnv,
            NodeChangeInfo nodeChangeInfo,
            List<NodePropertyError> errors,
            Node node,
            Path docPath)
            throws LoomException {
        // The type provider is created for this node's "Default" output endpoint.
        OutputEndpoint endpoint = OutputEndpoint.of(node.getId(), "Default");
        ValueFilter filter = (ValueFilter) node;
        ValueFilterImplementationType valueFilterImplementationType = getValueFilterImplementationType(filter.getValues());
        Preconditions.checkArgument(valueFilterImplementationType != null);
        EnvironmentTypeProvider typeProvider =
                createTypeProvider(inputTypeEnv, outputTypeEnv, endpoint);

        ValueFilterCompilerImpl valueFilterCompilerImpl = null;
        // Each feCompile call creates a fresh implementation object sharing this compiler's
        // expression compiler.
        if (valueFilterImplementationType == ValueFilterImplementationType.CalcsBased) {
            valueFilterCompilerImpl = new CalcsBasedValueFilterCompilerImpl(fedExprCompiler);
        } else {
            valueFilterCompilerImpl = new TempTableBasedValueFilterCompilerImpl(fedExprCompiler);
        }

        // The implementation builds the InternalStructure. beCompile later reads the
        // implementation back from it through getValueFilterCompilerImpl.
        return valueFilterCompilerImpl.createInternalStructure(filter, parameterScope, typeProvider, inputTypeEnv,
                outputTypeEnv, errors, node);

    }

    @Override
    protected LogicalModel beCompile(
            LogicalModel logicalModelInput,
            TypeEnvironment outputTypeEnv,
            FilterCompiler.InternalStructure fcInternalResults)
            throws LoomException {
        // Only structures produced by this class's feCompile are accepted; any other
        // FilterCompiler structure fails with IllegalArgumentException.
        Preconditions.checkArgument(fcInternalResults instanceof ValueFilterCompiler.InternalStructure);
        ValueFilterCompiler.InternalStructure internalResults = (ValueFilterCompiler.InternalStructure) fcInternalResults;

        Entity baseEntity = logicalModelInput.getEntity();
        LogicalModel retVal = internalResults.getValueFilterCompilerImpl().beCompile(baseEntity, internalResults);
        // A null result means the implementation produced no model of its own, so the inherited
        // FilterCompiler compilation runs on the same structure.
        if (retVal == null) {
            retVal = super.beCompile(logicalModelInput, outputTypeEnv, internalResults);
        }

        return retVal;
    }
}
