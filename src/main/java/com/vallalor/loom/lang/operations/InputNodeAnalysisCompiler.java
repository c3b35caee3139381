package com.vallalor.loom.lang.operations;

import com.google.common.collect.ImmutableMap;
import com.vallalor.loom.common.FlowEditSession;
import com.vallalor.loom.common.exceptions.LoomException;
import com.vallalor.loom.doc.fileformat.InputNode;
import com.vallalor.loom.doc.fileformat.Node;
import com.vallalor.loom.doc.fileformat.NodeProperty;
import com.vallalor.loom.doc.fileformat.future.LoadCsvInputUnionAnalysis;
import com.vallalor.loom.doc.fileformat.future.LoadExcelInputUnionAnalysis;
import com.vallalor.loom.doc.fileformat.parameters.ParameterScope;
import com.vallalor.loom.doc.fileformat.v1.LoadCsvAnalysis;
import com.vallalor.loom.doc.fileformat.v1.LoadExcelAnalysis;
import com.vallalor.loom.doc.fileformat.v1.LoadSqlAnalysis;
import com.vallalor.loom.doc.fileformat.v2018_3_1.LoadSqlInputUnionAnalysis;
import com.vallalor.loom.doc.fileformat.v2019_1_4.LoadSqlWithVariablesAnalysis;
import com.vallalor.loom.doc.fileformat.v2019_3_1.LoadSqlProxyAnalysis;
import com.vallalor.loom.doc.fileformat.v2019_4_2.LoadStatInputUnionAnalysis;
import com.vallalor.loom.lang.LoomCompiler;
import com.vallalor.loom.lang.api.exceptions.frontend.NodePropertyError;
import com.vallalor.loom.lang.api.logicalmodel.CalculatedEntityBuilder;
import com.vallalor.loom.lang.api.logicalmodel.SamplingConfig;
import com.vallalor.loom.lang.api.runto.RunToSpecifier;
import com.vallalor.loom.lang.api.types.FieldType;
import com.vallalor.loom.lang.api.types.TypeEnvironment;
import com.vallalor.loom.lang.expressions.ExpressionCompiler;
import com.vallalor.loom.lang.operationRegistry.CreationFunction;
import com.vallalor.loom.lang.operationRegistry.NodeRegistration;

import java.nio.file.Path;
import java.util.List;
import java.util.Map;

/**
 * Base compiler for Maestro analysis/input union nodes.
 */
public class InputNodeAnalysisCompiler extends InputNodeCompiler {
    /**
     * Passes the expression compiler and the delegate input node compiler to the base class
     * unchanged.
     */
    public InputNodeAnalysisCompiler (ExpressionCompiler fedExprCompiler, InputNodeCompilerInterface inputNodeCompiler){
        super(fedExprCompiler, inputNodeCompiler);
    }

    @NodeRegistration
    public static Map<Class, CreationFunction> register() {
        // The v1 and newer CSV input-union analysis classes both map to the same fast CSV union
        // creation function, and the same holds for Excel; every other entry pairs one node class
        // with its own compiler. Listing an already present class a second time makes build()
        // throw when registration runs.
        return ImmutableMap.<Class, CreationFunction>builder()
            .put(com.vallalor.loom.doc.fileformat.v1.LoadCsvInputUnionAnalysis.class, LoadCsvFastInputUnionAnalysisCompiler::create)
            .put(LoadCsvInputUnionAnalysis.class, LoadCsvFastInputUnionAnalysisCompiler::create)
            .put(com.vallalor.loom.doc.fileformat.v1.LoadExcelInputUnionAnalysis.class, LoadExcelFastInputUnionAnalysisCompiler::create)
            .put(LoadExcelInputUnionAnalysis.class, LoadExcelFastInputUnionAnalysisCompiler::create)
            .put(LoadSqlInputUnionAnalysis.class, LoadSqlInputUnionAnalysisCompiler::create)
            .put(LoadStatInputUnionAnalysis.class, LoadStatInputUnionAnalysisCompiler::create)
            .put(LoadCsvAnalysis.class, LoadCsvAnalysisCompiler::create)
            .put(LoadExcelAnalysis.class, LoadExcelAnalysisCompiler::create)
            .put(LoadSqlAnalysis.class, LoadSqlAnalysisCompiler::create)
            .put(LoadSqlWithVariablesAnalysis.class, LoadSqlWithVariablesAnalysisCompiler::create)
            .put(LoadSqlProxyAnalysis.class, LoadSqlProxyAnalysisCompiler::create)
            .build();
    }

    /**
     * Selected fields are not processed for analysis nodes.
     */
    @Override
    protected void processSelectedFieldsForBeCompile(final TypeEnvironment sourceTypeEnvironment, CalculatedEntityBuilder ceb, InternalStructure internalStructure) {
        // The empty body replaces the base step, so the calculated entity builder receives no
        // selected-field processing for any of these node types.
        return;
    }

    /**
     * Delegates to the base input node compilation.
     * @param rts Run-to-node specifier
     */
    @Override
    protected InternalStructure feCompile(ParameterScope parameterScope,
                                          TypeEnvironment outputTypeEnvironment,
                                          Map<String, FieldType> requiredFields,
                                          Node node,
                                          Map<String, NodeProperty> nodeProperties,
                                          Path docPath,
                                          List<NodePropertyError> errors,
                                          List<RunToSpecifier> rts,
                                          FlowEditSession flowEditSession)
        throws LoomException {
        // Every argument, including run-to specifiers and the edit session, is forwarded as
        // received.
        return super.feCompile(parameterScope, outputTypeEnvironment, requiredFields, node, nodeProperties, docPath, errors, rts, flowEditSession);
    }

    @Override
    protected SamplingConfig getSamplingConfigForInputNode(InputNode inputNode) {
        // The row limit is the compiler-wide debug-mode limit for input nodes, regardless of the
        // node. Random sampling is on only when the node's flag is present and true, so a null
        // flag turns sampling off and is never unboxed. For example, a node without a
        // random-sampling value gets the debug limit with sampling off.
        return new SamplingConfig(LoomCompiler.getDebugModeRowLimitForInputNode(), inputNode.getRandomSampling() != null && inputNode.getRandomSampling());
    }
}
