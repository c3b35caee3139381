/*
 * Compiles a CSV file input union by handing each generated input to a fresh LoadCsvCompiler, and
 * inherits the missing-file reload done by LoadFileInputUnionCompiler. doUnionInputFeCompile
 * returns the CSV compiler's internal structure as a plain Object. doUnionInputBeCompile casts
 * that object back and builds its output types from the structure's declared fields. The back-end
 * compile of the whole union goes through the inherited fastBeCompile. The class also lists the
 * local files of its generated inputs for the outputtable-file-type validator, and labels node
 * sources as "Type guessed".
 */
package com.vallalor.loom.lang.operations;

import com.google.common.collect.ImmutableList;
import com.vallalor.loom.common.FlowEditSession;
import com.vallalor.loom.common.exceptions.LoomException;
import com.vallalor.loom.doc.exceptions.InvalidMaestroDocumentException;
import com.vallalor.loom.doc.fileformat.InputNode;
import com.vallalor.loom.doc.fileformat.Node;
import com.vallalor.loom.doc.fileformat.parameters.ParameterScope;
import com.vallalor.loom.doc.fileformat.v1.InputUnionInput;
import com.vallalor.loom.doc.fileformat.v1.LoadCsv;
import com.vallalor.loom.doc.fileformat.v1.LoadFileInputUnion;
import com.vallalor.loom.exceptions.frontend.InvalidPrepParameterException;
import com.vallalor.loom.lang.api.exceptions.frontend.NodePropertyError;
import com.vallalor.loom.lang.api.logicalmodel.DisplayProps;
import com.vallalor.loom.lang.api.logicalmodel.LogicalModel;
import com.vallalor.loom.lang.api.types.FieldType;
import com.vallalor.loom.lang.api.types.SourceInfo;
import com.vallalor.loom.lang.api.types.TypeEnvironment;
import com.vallalor.loom.lang.expressions.DataSourceInfoImpl;
import com.vallalor.loom.lang.expressions.ExpressionCompiler;
import com.vallalor.loom.lang.validation.OutputtableFileTypeInputValidator;
import com.vallalor.loom.runtime.Authentication;
import com.vallalor.loom.runtime.ConnectionMetadataProvider;
import com.elverel.server.status.reporting.TableauErrorCode;

import java.io.File;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;

public class LoadCsvFastInputUnionCompiler extends LoadFileInputUnionCompiler implements OutputtableFileTypeInputValidator<LoadInputUnionCompiler.InternalStructure> {
    public LoadCsvFastInputUnionCompiler(ConnectionMetadataProvider metadataProvider) {
        super(metadataProvider);
    }

    public static NodeCompiler create(Node node, ExpressionCompiler fedExprCompiler,
                                      ConnectionMetadataProvider connectionMetadataProvider,
                                      DisplayProps displayProps, Optional<Authentication> authentication) {
        return new InputNodeCompiler(fedExprCompiler, new LoadCsvFastInputUnionCompiler(connectionMetadataProvider));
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
        // A new CSV compiler is made for each input, bound to that input's own metadata provider
        // rather than the union's.
        LoadCsvCompiler csvCompiler = new LoadCsvCompiler(
                expressionCompiler,
                inputNodeMetadataProvider
        );
        // The input type environment is empty and built with a null parent, so the CSV compile
        // starts from no declared input types.
        TypeEnvironment outputTypeEnvi = new TypeEnvironment(false, (TypeEnvironment) null);
        // A new empty required-fields map is made for each input, so requirements from one input
        // never carry over to the next.
        Map<String, FieldType> inputNodeRequiredFields = new HashMap<>();
        return csvCompiler.feCompile(
                parameterScope,
                outputTypeEnvi,
                inputNodeRequiredFields,
                inputNode,
                docPath,
                errors,
                flowEditSession
        );
    }

    @Override
    protected LogicalModel doUnionInputBeCompile(ConnectionMetadataProvider metadataProvider,
                                                 Object internalStructure,
                                                 LogicalModel emptyLogicalModel,
                                                 ExpressionCompiler expressionCompiler,
                                                 FlowEditSession flowEditSession)
            throws LoomException {
        LoadCsvCompiler csvCompiler = new LoadCsvCompiler(
                expressionCompiler,
                metadataProvider
        );
        // The cast succeeds only for the object produced by doUnionInputFeCompile. Any other
        // structure type throws ClassCastException here.
        LoadCsvCompiler.InternalStructure csvInternalStructure = (LoadCsvCompiler.InternalStructure)internalStructure;
        // Output types come from the fields declared during the front-end step, not from the type
        // environment the caller holds.
        TypeEnvironment outputTypeEvn = buildTypeEnvironment(csvInternalStructure.declaredFields);
        return csvCompiler.beCompile(emptyLogicalModel, outputTypeEvn, csvInternalStructure, flowEditSession);
    }

    @Override
    public List<File> collectLocalFileInputsOfOutputtableTypes(LoadInputUnionCompiler.InternalStructure internalStructure) throws InvalidPrepParameterException {
        // Without a compiled union there are no files to report.
        if (internalStructure == null || internalStructure.inputUnion == null) {
            return ImmutableList.of();
        }

        final ImmutableList.Builder<File> builder = ImmutableList.builder();

        // Each generated input is cast to LoadCsv, so a union holding a non-CSV generated input
        // throws ClassCastException instead of skipping it.
        for (final InputUnionInput generatedInput : ((LoadFileInputUnion<?>) internalStructure.inputUnion).getGeneratedInputs()) {
            final LoadCsv csvInput = (LoadCsv) generatedInput.inputNode;
            try {
                // The filename is read with an empty parameter scope and is not resolved against
                // the document path. If the attribute is absent, get returns null and the File
                // constructor throws NullPointerException.
                builder.add(new File(csvInput.getConnectionAttributes(ParameterScope.EMPTY).get("filename")));
            } catch (InvalidMaestroDocumentException e) {
                // The connection attributes of this input could not be read.
                throw new InvalidPrepParameterException(new TableauErrorCode(-1461571058), "InputUnionFileList", csvInput.getId());
            }
        }
        // The files come out in the same order as the union's generated inputs.
        return builder.build();
    }


    @Override
    public LogicalModel beCompile(LogicalModel logicalModelInput, TypeEnvironment outputTypes,
                                  LoadInputUnionCompiler.InternalStructure internalStructure, FlowEditSession flowEditSession)
            throws LoomException {
        // Unlike the per-input hooks above, the union itself is back-end compiled through the
        // inherited fast path.
        return fastBeCompile(logicalModelInput, outputTypes, internalStructure, flowEditSession);
    }

    @Override
    public SourceInfo getSourceInfo(String nodeId){
        // A new source info object is returned on each call, tagged with the node id and the fixed
        // "Type guessed" label.
        return new DataSourceInfoImpl(nodeId, "Type guessed");
    }
}
