/*
 * Compiles a SQL load node that carries variables by wrapping a LoadSqlCompiler. feCompile casts
 * the node to LoadSqlWithVariables, records its variable infos and runs the inner frontend
 * compile, storing that result in the InternalStructure. It then reports required variables that
 * have no value. refineTypes, getSourceInfo and local file collection pass through to the inner
 * compiler, using the nested frontend result. beCompile takes the inner backend's physical entity
 * and rebuilds its physical model with the variables attached, so feCompile must run before the
 * later calls.
 */
package com.vallalor.loom.lang.operations;

import com.vallalor.loom.common.FlowEditSession;
import com.vallalor.loom.common.exceptions.LoomException;
import com.vallalor.loom.doc.fileformat.Node;
import com.vallalor.loom.doc.fileformat.parameters.ParameterScope;
import com.vallalor.loom.doc.fileformat.v2019_1_4.LoadSqlWithVariables;
import com.vallalor.loom.doc.fileformat.v2019_1_4.VariableInfo;
import com.vallalor.loom.doc.fileformat.v2019_1_4.VariableState;
import com.vallalor.loom.exceptions.frontend.InvalidPrepParameterException;
import com.vallalor.loom.exceptions.frontend.MissingRequiredVariableValueError;
import com.vallalor.loom.lang.api.exceptions.frontend.NodePropertyError;
import com.vallalor.loom.lang.api.logicalmodel.DisplayProps;
import com.vallalor.loom.lang.api.logicalmodel.LogicalModel;
import com.vallalor.loom.lang.api.logicalmodel.PhysicalEntity;
import com.vallalor.loom.lang.api.physicalmodel.PhysicalModel;
import com.vallalor.loom.lang.api.types.FieldType;
import com.vallalor.loom.lang.api.types.SourceInfo;
import com.vallalor.loom.lang.api.types.TypeEnvironment;
import com.vallalor.loom.lang.expressions.ExpressionCompiler;
import com.vallalor.loom.lang.frontend.FrontendResults;
import com.vallalor.loom.lang.validation.OutputtableFileTypeInputValidator;
import com.vallalor.loom.runtime.Authentication;
import com.vallalor.loom.runtime.ConnectionMetadataProvider;
import com.elverel.server.status.reporting.TableauErrorCode;

import java.io.File;
import java.nio.file.Path;
import java.util.List;
import java.util.Map;
import java.util.Optional;

public class LoadSqlWithVariablesCompiler implements
    InputNodeCompilerInterface<LoadSqlWithVariablesCompiler.InternalStructure>,
    OutputtableFileTypeInputValidator<LoadSqlWithVariablesCompiler.InternalStructure>
{
  /**
   * Every SQL compilation step is delegated to this inner compiler.
   */
  private final LoadSqlCompiler loadSqlCompiler;

  public LoadSqlWithVariablesCompiler(LoadSqlCompiler loadSqlCompiler)
  {
    this.loadSqlCompiler = loadSqlCompiler;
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
        new LoadSqlWithVariablesCompiler(
            new LoadSqlCompiler(connectionMetadataProvider)));
  }

  /**
   * Pairs the node's variables with the inner compiler's frontend result; that result is set after
   * construction in feCompile and is null until then.
   */
  static class InternalStructure
  {
    List<VariableInfo> variables;
    LoadRelationalCompiler.InternalStructure loadRelationalCompilerInternalStructure;

    public InternalStructure(List<VariableInfo> variables)
    {
      this.variables = variables;
    }

    public void setLoadRelationalCompilerInternalStructure(LoadRelationalCompiler.InternalStructure loadRelationalCompilerInternalStructure)
    {
      this.loadRelationalCompilerInternalStructure = loadRelationalCompilerInternalStructure;
    }
  }

  @Override
  public InternalStructure feCompile(
      ParameterScope parameterScope,
      TypeEnvironment outputTypeEnvironment,
      Map<String, FieldType> requiredFields,
      Node node,
      Path docPath,
      List<NodePropertyError> errors,
      FlowEditSession flowEditSession)
      throws LoomException
  {
    // Any node of another type fails here with ClassCastException.
    LoadSqlWithVariables loadSqlWithVariablesNode = (LoadSqlWithVariables) node;
    InternalStructure internalStructure = new InternalStructure(loadSqlWithVariablesNode.getVariableInfos());
    // The inner compile shares the same error list, so its errors and the variable errors collect
    // in one place.
    internalStructure.setLoadRelationalCompilerInternalStructure(
        loadSqlCompiler.feCompile(parameterScope, outputTypeEnvironment, requiredFields, node, docPath, errors, flowEditSession));
    // Runs after the inner compile, so the duplicate check below also sees any missing-variable
    // errors already in the list.
    checkForUnsetRequiredValues(errors, internalStructure.variables);
    return internalStructure;
  }

  private void checkForUnsetRequiredValues(
      List<NodePropertyError> errors,
      List<VariableInfo> variables)
  {
    // Only variables whose metadata marks them as required are checked.
    for (VariableInfo variableInfo : variables)
    {
      if (variableInfo.getMetadata().getRequired())
      {
        VariableState currentVariableState = variableInfo.getCurrentState();
        // A single value is missing when its first value is null; a range is missing only when
        // both ends are null, so a range with only the second end set passes.
        if (currentVariableState.getIsFirstValueNull() && !currentVariableState.getIsRange())
        {
          addMissingRequiredVariableValueError(errors, variableInfo.getMetadata().getName());
        }
        else if (currentVariableState.getIsFirstValueNull() &&
            currentVariableState.getIsSecondValueNull() &&
            currentVariableState.getIsRange())
        {
          addMissingRequiredVariableValueError(errors, variableInfo.getMetadata().getName());
        }
      }
    }
  }

  private void addMissingRequiredVariableValueError(
      List<NodePropertyError> errors,
      String variableName)
  {
    // Check the possibility that this error has been previously added both at the input node
    // and at the input variable. We don't want to have duplicate errors.
    boolean alreadyAdded =
        errors.stream()
            .anyMatch((error) ->
            {
              return error instanceof MissingRequiredVariableValueError &&
                  ((MissingRequiredVariableValueError)error).variableName.equals(variableName);
            });
    if (!alreadyAdded)
    {
      // Each new error carries the same fixed error code along with the variable name.
      errors.add(new MissingRequiredVariableValueError(new TableauErrorCode(-10457567),
          variableName));
    }
  }

  @Override
  public boolean refineTypes(
      FrontendResults<InternalStructure> frontendResults,
      List<NodePropertyError> errors)
  {
    // Rewraps the results with the nested frontend structure in place of this compiler's own,
    // keeping the output types, input types and change info.
    FrontendResults<LoadRelationalCompiler.InternalStructure> loadSqlFrontendResults = new FrontendResults<>(frontendResults.outputTypes,
        frontendResults.nodeInfo.loadRelationalCompilerInternalStructure,
        frontendResults.inputTypes,
        frontendResults.nodeChangeInfo);
    return loadSqlCompiler.refineTypes(loadSqlFrontendResults, errors);
  }

  @Override
  public LogicalModel beCompile(
      LogicalModel logicalModelInput,
      TypeEnvironment outputTypes,
      InternalStructure internalResults,
      FlowEditSession flowEditSession)
      throws LoomException
  {
    LogicalModel loadSqlBackendCompilerLogicalModel = loadSqlCompiler.beCompile(logicalModelInput, outputTypes, internalResults.loadRelationalCompilerInternalStructure, flowEditSession);
    // This cast requires the inner backend to return a bare PhysicalEntity; a wrapped entity would
    // throw ClassCastException.
    PhysicalEntity loadSqlPhysicalEntity = (PhysicalEntity)loadSqlBackendCompilerLogicalModel.getEntity();
    PhysicalModel loadSqlPhysicalModel = loadSqlPhysicalEntity.getPhysicalModel();

    // Only the variables are replaced; the rest of the physical model is kept through toBuilder.
    PhysicalModel physicalModelWithVariableInfo = loadSqlPhysicalModel.toBuilder().setVariables(internalResults.variables).build();
    PhysicalEntity physicalEntityWithVariableInfo = loadSqlPhysicalEntity.toBuilder().setPhysicalModel(physicalModelWithVariableInfo).build();

    return new LogicalModel(physicalEntityWithVariableInfo);
  }

  @Override
  public SourceInfo getSourceInfo(String nodeId)
  {
    return loadSqlCompiler.getSourceInfo(nodeId);
  }

  @Override
  public List<File> collectLocalFileInputsOfOutputtableTypes(InternalStructure internalResults) throws InvalidPrepParameterException
  {
    // Uses the nested structure, because the inner compiler knows nothing of the variables
    // wrapper.
    return loadSqlCompiler.collectLocalFileInputsOfOutputtableTypes(internalResults.loadRelationalCompilerInternalStructure);
  }
}
