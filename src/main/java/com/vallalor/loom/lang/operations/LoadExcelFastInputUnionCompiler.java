package com.vallalor.loom.lang.operations;

import com.vallalor.loom.common.FlowEditSession;
import com.vallalor.loom.common.exceptions.LoomException;
import com.vallalor.loom.doc.fileformat.InputNode;
import com.vallalor.loom.doc.fileformat.Node;
import com.vallalor.loom.doc.fileformat.parameters.ParameterScope;
import com.vallalor.loom.lang.api.exceptions.frontend.NodePropertyError;
import com.vallalor.loom.lang.api.logicalmodel.DisplayProps;
import com.vallalor.loom.lang.api.logicalmodel.LogicalModel;
import com.vallalor.loom.lang.api.types.FieldType;
import com.vallalor.loom.lang.api.types.SourceInfo;
import com.vallalor.loom.lang.api.types.TypeEnvironment;
import com.vallalor.loom.lang.expressions.DataSourceInfoImpl;
import com.vallalor.loom.lang.expressions.ExpressionCompiler;
import com.vallalor.loom.runtime.Authentication;
import com.vallalor.loom.runtime.ConnectionMetadataProvider;

import java.nio.file.Path;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;

/**
 * Compiles a union of Excel inputs: each generated input is compiled by its own LoadExcelCompiler.
 */
public class LoadExcelFastInputUnionCompiler extends LoadFileInputUnionCompiler {
    public LoadExcelFastInputUnionCompiler(ConnectionMetadataProvider metadataProvider) {
        super(metadataProvider);
    }

    public static NodeCompiler create(Node node, ExpressionCompiler fedExprCompiler,
                                      ConnectionMetadataProvider connectionMetadataProvider,
                                      DisplayProps displayProps, Optional<Authentication> authentication) {
        // Builds the plain, non-analysis compiler; LoadExcelFastInputUnionAnalysisCompiler wraps
        // the same union compiler in InputNodeAnalysisCompiler instead.
        return new InputNodeCompiler(fedExprCompiler, new LoadExcelFastInputUnionCompiler(connectionMetadataProvider));
    }

    @Override
    protected Object doUnionInputFeCompile(
            ParameterScope parameterScope,
            InputNode inputNode,
            ConnectionMetadataProvider inputNodeMetadataProvider,
            ExpressionCompiler expressionCompiler,
            Path docPath,
            List<NodePropertyError> errors,
            FlowEditSession flowEditSession)
            throws LoomException {
        // The Excel compiler is bound to the metadata provider of this input, not to the provider
        // the union compiler was built with.
        LoadExcelCompiler excelCompiler = new LoadExcelCompiler(inputNodeMetadataProvider);
        // Each input is compiled against a new, empty output environment with no parent and an
        // empty required-field map, so nothing from other inputs or from the union is in scope.
        TypeEnvironment outputTypeEnvi = new TypeEnvironment(false, (TypeEnvironment) null);
        Map<String, FieldType> inputNodeRequiredFields = new HashMap<>();
        return excelCompiler.feCompile(parameterScope, outputTypeEnvi, inputNodeRequiredFields, inputNode,
                docPath, errors, flowEditSession);
    }

    @Override
    protected LogicalModel doUnionInputBeCompile(ConnectionMetadataProvider metadataProvider,
                                                 Object internalStructure,
                                                 LogicalModel emptyLogicalModel,
                                                 ExpressionCompiler expressionCompiler,
                                                 FlowEditSession flowEditSession)
            throws LoomException {
        LoadExcelCompiler excelCompiler = new LoadExcelCompiler(metadataProvider);
        // Any other type of internal structure fails here with ClassCastException.
        LoadRelationalCompiler.InternalStructure excelInternalStructure = (LoadRelationalCompiler.InternalStructure) internalStructure;
        // The output types are rebuilt from the fields declared in the frontend result, because
        // the frontend's temporary environment is not kept.
        TypeEnvironment outputTypeEvn = buildTypeEnvironment(excelInternalStructure.declaredFields);
        return excelCompiler.beCompile(emptyLogicalModel, outputTypeEvn, excelInternalStructure, flowEditSession);
    }

    @Override
    public SourceInfo getSourceInfo(String nodeId) {
        // Every node id gets the same fixed source label.
        return new DataSourceInfoImpl(nodeId, "Types from the database");
    }
}
