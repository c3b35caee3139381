/*
 * Compiles an input node into a logical model whose physical relation is a SQLPROXY_DB_CLASS table
 * relation. feCompile checks that the node is an InputNode and hands it to LoadRelationalCompiler.
 * beCompile takes the base logical model and walks down any CalculatedEntity wrappers to the
 * PhysicalEntity. It rebuilds that entity's physical model with a new relation that carries the
 * frontend relation's connection attributes and table, then rebuilds the wrapper chain over the
 * new entity. Separately, collectPublishedDatasourceInputs turns the projectName and
 * datasourceName connection attributes into one path-like name.
 */
package com.vallalor.loom.lang.operations;

import com.google.common.base.Preconditions;
import com.google.common.collect.ImmutableList;
import com.vallalor.loom.common.FlowEditSession;
import com.vallalor.loom.common.exceptions.LoomException;
import com.vallalor.loom.doc.fileformat.InputNode;
import com.vallalor.loom.doc.fileformat.Node;
import com.vallalor.loom.doc.fileformat.parameters.ParameterScope;
import com.vallalor.loom.lang.api.exceptions.frontend.NodePropertyError;
import com.vallalor.loom.lang.api.logicalmodel.CalculatedEntity;
import com.vallalor.loom.lang.api.logicalmodel.CalculatedEntityBuilder;
import com.vallalor.loom.lang.api.logicalmodel.DisplayProps;
import com.vallalor.loom.lang.api.logicalmodel.Entity;
import com.vallalor.loom.lang.api.logicalmodel.LogicalModel;
import com.vallalor.loom.lang.api.logicalmodel.PhysicalEntity;
import com.vallalor.loom.lang.api.physicalmodel.PhysicalModel;
import com.vallalor.loom.lang.api.physicalmodel.TableRelation;
import com.vallalor.loom.lang.api.types.FieldType;
import com.vallalor.loom.lang.api.types.TypeEnvironment;
import com.vallalor.loom.lang.expressions.ExpressionCompiler;
import com.vallalor.loom.lang.validation.PublishedDatasourceInputValidator;
import com.vallalor.loom.runtime.Authentication;
import com.vallalor.loom.runtime.ConnectionMetadataProvider;

import java.io.File;
import java.nio.file.Path;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class LoadSqlProxyCompiler extends LoadRelationalCompiler implements
    PublishedDatasourceInputValidator<LoadRelationalCompiler.InternalStructure>
{
  private static Logger m_logger = LoggerFactory.getLogger(LoadSqlProxyCompiler.class);

  /**
   * Connection class name given to the replacement TableRelation in beCompile; it is public and
   * not final, so a reassignment changes every later compile.
   */
  public static String SQLPROXY_DB_CLASS = "sqlproxy";
  private final Optional<Authentication> authentication;
  private ConnectionMetadataProvider metadataProvider;

  /**
   * Passes the provider to the base compiler and also keeps its own reference, together with the
   * optional authentication.
   */
  public LoadSqlProxyCompiler(
      ConnectionMetadataProvider metadataProvider,
      Optional<Authentication> authentication)
  {
    super(metadataProvider);
    this.metadataProvider = metadataProvider;
    this.authentication = authentication;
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
        new LoadSqlProxyCompiler(connectionMetadataProvider, authentication));
  }

  @Override
  public LoadRelationalCompiler.InternalStructure feCompile(
      ParameterScope parameterScope,
      TypeEnvironment outputTypeEnvironment,
      Map<String, FieldType> requiredFields,
      Node node,
      Path docPath,
      List<NodePropertyError> errors,
      FlowEditSession flowEditSession) throws LoomException
  {
    // Fails with IllegalStateException before any base compilation if the node is not an
    // InputNode.
    Preconditions.checkState(node instanceof InputNode);
    return super.feCompile(
        parameterScope,
        outputTypeEnvironment,
        requiredFields,
        node,
        docPath,
        errors,
        flowEditSession);
  }

  @Override
  public LogicalModel beCompile(
      LogicalModel logicalModelInput,
      TypeEnvironment outputTypes,
      LoadRelationalCompiler.InternalStructure internalResults,
      FlowEditSession flowEditSession) throws LoomException
  {
    // The base compile runs first, and its entity is either the PhysicalEntity itself or a chain
    // of CalculatedEntity wrappers around it.
    LogicalModel baseLogicalModel = super.beCompile(logicalModelInput, outputTypes, internalResults, flowEditSession);

    /* get the base underlying entity - the logical model may wrap it in calculated entities,
    we want to find the physical (db) one.
     */
    Entity baseEntity = baseLogicalModel.getEntity();

    // Walk calculated entities and find the physical entity
    boolean entityChainNeedsFixing = false;
    // Every non-physical entity on the way down is cast to CalculatedEntity, so any other entity
    // type throws ClassCastException; for Calc(Calc(Physical)) the loop runs twice and sets the
    // flag.
    while (!(baseEntity instanceof PhysicalEntity))
    {
      entityChainNeedsFixing = true;
      CalculatedEntity ce = (CalculatedEntity) baseEntity;
      baseEntity = ce.getUnderlyingEntity();
    }
    // Build a new model starting from the physical entity (i.e. work backwards)
    PhysicalEntity basePhysicalEntity = (PhysicalEntity) baseEntity;
    // toBuilder keeps everything else in the physical model; only the relation is replaced, and
    // its table and attributes come from the frontend's relation rather than from the old one.
    PhysicalModel basePhysicalModel = basePhysicalEntity.getPhysicalModel();

    // Override the relation to our SQL proxy class, maintaining the old table
    PhysicalModel physicalModelWithSqlProxyRelation = basePhysicalModel.toBuilder()
        .setRelation(TableRelation.builder(SQLPROXY_DB_CLASS)
            .setAttributes(internalResults.relation.getConnectionAttributes())
            .setTable(internalResults.relation.getTable())
            .build())
        .build();

    PhysicalEntity physicalEntityWithSqlProxyRelation = basePhysicalEntity.toBuilder()
        .setPhysicalModel(physicalModelWithSqlProxyRelation)
        .build();

    // With no wrappers the new physical entity becomes the result directly; otherwise each wrapper
    // is rebuilt so that the innermost one points at it.
    Entity finalEntity = entityChainNeedsFixing ?
        updateCalculatedEntityChain(baseLogicalModel.getEntity(), physicalEntityWithSqlProxyRelation) :
        physicalEntityWithSqlProxyRelation;

    return new LogicalModel(finalEntity);
  }

  @Override
  public List<String> collectPublishedDatasourceInputs(LoadRelationalCompiler.InternalStructure internalResults)
  {
    // Null frontend results give an empty list.
    if (internalResults == null)
    {
      return ImmutableList.of();
    }
    ImmutableList.Builder<String> builder = ImmutableList.builder();
    if (internalResults != null)
    {
      if (internalResults.connectionAttributes != null)
      {
        // A missing key yields null, and if either attribute is missing nothing is added.
        String datasourceName = internalResults.connectionAttributes.getOrDefault("datasourceName", null);
        String projectName = internalResults.connectionAttributes.getOrDefault("projectName", null);
        if (datasourceName != null && projectName != null)
        {
          // For projectName "Sales" and datasourceName "Orders" this gives "Sales/Orders" on Unix
          // and "Sales\Orders" on Windows.
          builder.add(projectName.concat(File.separator + datasourceName));
        }
      }
    }


    // The list holds at most one entry.
    return builder.build();
  }

  /**
   * Recursion down the chain of calculated entities, setting the new entity below the last one.
   * When we hit a physical entity we stop.
   */
  private Entity updateCalculatedEntityChain(Entity baseEntity, Entity physicalEntityWithSqlProxyRelation)
  {
    // beCompile only calls this with a wrapped entity; this branch covers a physical entity passed
    // in directly or reached at the bottom of the chain.
    if (baseEntity instanceof PhysicalEntity)
    {
      return physicalEntityWithSqlProxyRelation;
    }

    CalculatedEntity ce = (CalculatedEntity) baseEntity;
    CalculatedEntityBuilder ceb = ce.toBuilder();
    // For C1(C2(P)), C1 recurses, C2 is rebuilt over the new entity, and C1 is rebuilt over the
    // new C2; each level is rebuilt through its builder.
    if (ce.getUnderlyingEntity() instanceof PhysicalEntity)
    {
      ceb.setUnderlyingEntity(physicalEntityWithSqlProxyRelation);
      return ceb.build();
    }
    else
    {
      ceb.setUnderlyingEntity(updateCalculatedEntityChain(ce.getUnderlyingEntity(), physicalEntityWithSqlProxyRelation));
      return ceb.build();
    }
  }
}
