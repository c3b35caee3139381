/*
 * Supplies the per-input hooks overridden from LoadFileInputUnionCompiler for a union of inputs.
 * For each input, the frontend hook runs a new LoadRelationalCompiler against an empty type
 * environment with no required fields and returns its result as an Object. The backend hook casts
 * that Object back, builds a type environment from its declared fields and runs a new
 * LoadSqlCompiler. The connection-attribute hook fills in a missing directory from the document
 * path, which getAbsoluteFilename then joins with the filename.
 */
package com.vallalor.loom.lang.operations;

import com.google.common.base.Preconditions;
import com.vallalor.loom.common.FlowEditSession;
import com.vallalor.loom.common.exceptions.LoomException;
import com.vallalor.loom.doc.fileformat.InputNode;
import com.vallalor.loom.doc.fileformat.Node;
import com.vallalor.loom.doc.fileformat.parameters.ParameterScope;
import com.vallalor.loom.doc.fileformat.v1.InputUnionInput;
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

import java.io.File;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import org.apache.commons.lang3.StringUtils;

public class LoadStatInputUnionCompiler extends LoadFileInputUnionCompiler
{
  public LoadStatInputUnionCompiler(ConnectionMetadataProvider metadataProvider)
  {
    super(metadataProvider);
  }

  public static NodeCompiler create(
      Node node,
      ExpressionCompiler fedExprCompiler,
      ConnectionMetadataProvider connectionMetadataProvider,
      DisplayProps displayProps,
      Optional<Authentication> authentication)
  {
    return new InputNodeCompiler(
        fedExprCompiler,
        new LoadStatInputUnionCompiler(connectionMetadataProvider));
  }

  @Override
  protected Object doUnionInputFeCompile(
      ParameterScope parameterScope,
      InputNode inputNode,
      ConnectionMetadataProvider inputNodeMetadataProvider,
      ExpressionCompiler expressionCompiler,
      Path docPath,
      List<NodePropertyError> errors,
      FlowEditSession flowEditSession) throws LoomException
  {
    // A new compiler is built for each union input, using the metadata provider given for that
    // input.
    LoadRelationalCompiler sqlCompiler = new LoadRelationalCompiler(inputNodeMetadataProvider);
    // A new environment with no parent, so no types from the surrounding flow reach this input's
    // compile.
    TypeEnvironment outputTypeEnvi = new TypeEnvironment(false, (TypeEnvironment) null);
    // No fields are required of an individual union input.
    Map<String, FieldType> inputNodeRequiredFields = new HashMap<String, FieldType>();
    // The result goes out as an Object; doUnionInputBeCompile casts it back to
    // LoadRelationalCompiler.InternalStructure, so these two hooks must stay paired.
    return sqlCompiler.feCompile(parameterScope, outputTypeEnvi,
        inputNodeRequiredFields, inputNode, docPath, errors, flowEditSession);
  }

  @Override
  protected LogicalModel doUnionInputBeCompile(
      ConnectionMetadataProvider metadataProvider,
      Object internalStructure,
      LogicalModel emptyLogicalModel,
      ExpressionCompiler expressionCompiler,
      FlowEditSession flowEditSession) throws LoomException
  {
    LoadSqlCompiler sqlCompiler = new LoadSqlCompiler(metadataProvider);
    LoadRelationalCompiler.InternalStructure sqlInternalStructure = (LoadRelationalCompiler.InternalStructure) internalStructure;
    // Output types are rebuilt from the fields that the frontend declared for this input.
    TypeEnvironment outputTypeEvn = buildTypeEnvironment(sqlInternalStructure.declaredFields);
    return sqlCompiler.beCompile(emptyLogicalModel, outputTypeEvn, sqlInternalStructure, flowEditSession);
  }

  @Override
  public SourceInfo getSourceInfo(String nodeId) {
    // Every node gets the same fixed description, whatever its id.
    return new DataSourceInfoImpl(nodeId, "Types from the database");
  }

  @Override
  public String getAbsoluteFilename(Map<String, String> connectionAttrs) {
    // For directory "/data" and filename "a.dat" on Unix this returns "/data/a.dat".
    return connectionAttrs.get("directory") + File.separator + connectionAttrs.get("filename");
  }

  // Overrides base class to add the 'directory' if it was not specified (defaults to the document path)

  @Override
  protected Map<String, String> updateConnectionAttributesForUnionInput( InputUnionInput unionInput,
          LoadInputUnionCompiler.InternalStructure internalStructure) throws LoomException
  {
    // Attributes are read with an empty parameter scope, so parameter values from the flow are not
    // applied here.
    Map<String,String> connectionAttrs = unionInput.inputNode.getConnectionAttributes(ParameterScope.EMPTY);
    // Fails with IllegalArgumentException when the input has no filename attribute.
    Preconditions.checkArgument(connectionAttrs.containsKey("filename"));
    //  the directory is optional
    if (StringUtils.isEmpty(connectionAttrs.getOrDefault("directory", ""))) {
      connectionAttrs.put("directory", internalStructure.docPath.toString());
    }
    return connectionAttrs;
  }
}
