/*
 * Turns a tree of logical-model entities into an AQL logical query built from the `aqlFormat` JAXB
 * types. `compile` calls `compileEntity`, which picks a branch by entity kind and recurses into
 * the inputs first. Each step wraps the operator built for its input, so the result is a nested
 * chain of operators whose innermost node reads the source data. One identity set of "seen" fields
 * is passed through every step and filled in as operators are stacked. Once a field is in that
 * set, later references to it become plain identifiers instead of repeating its calculation.
 * Static helpers build literal tuples, remap joins, sorts, top-N, aggregation, filter, project,
 * analytics and lookup parts, and the static `generateAql`/`generateAqlXml` entry points create a
 * compiler per call.
 */
package com.vallalor.loom.lang.backend;

import com.google.common.base.Preconditions;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableMap;
import com.google.common.collect.ImmutableSet;
import com.vallalor.loom.aqlFormat.AggTypeST;
import com.vallalor.loom.aqlFormat.AggregateColumnType;
import com.vallalor.loom.aqlFormat.AggregateType;
import com.vallalor.loom.aqlFormat.AnalyticsType;
import com.vallalor.loom.aqlFormat.BindingType;
import com.vallalor.loom.aqlFormat.Cols;
import com.vallalor.loom.aqlFormat.Columns;
import com.vallalor.loom.aqlFormat.ConditionType;
import com.vallalor.loom.aqlFormat.ConditionsType;
import com.vallalor.loom.aqlFormat.DataTypeEncodingsEnum;
import com.vallalor.loom.aqlFormat.DataTypeST;
import com.vallalor.loom.aqlFormat.DefaultValue;
import com.vallalor.loom.aqlFormat.ExpDomainTypeEnum;
import com.vallalor.loom.aqlFormat.FieldTypeT;
import com.vallalor.loom.aqlFormat.FieldValuePairType;
import com.vallalor.loom.aqlFormat.Fields;
import com.vallalor.loom.aqlFormat.FixedType;
import com.vallalor.loom.aqlFormat.ImportsType;
import com.vallalor.loom.aqlFormat.JoinConstraintEnum;
import com.vallalor.loom.aqlFormat.JoinEnum;
import com.vallalor.loom.aqlFormat.JoinType;
import com.vallalor.loom.aqlFormat.ListOfBindingsType;
import com.vallalor.loom.aqlFormat.ListOfFieldValuePair;
import com.vallalor.loom.aqlFormat.LogicalOpBase;
import com.vallalor.loom.aqlFormat.LogicalQueryType;
import com.vallalor.loom.aqlFormat.LookupExpType;
import com.vallalor.loom.aqlFormat.MetadataRecordClassST;
import com.vallalor.loom.aqlFormat.ObjectFactory;
import com.vallalor.loom.aqlFormat.OrderByDirectionEnum;
import com.vallalor.loom.aqlFormat.OrderBysExpressionType;
import com.vallalor.loom.aqlFormat.OrderBysType;
import com.vallalor.loom.aqlFormat.OrderType;
import com.vallalor.loom.aqlFormat.OutputValue;
import com.vallalor.loom.aqlFormat.PivotColumnType;
import com.vallalor.loom.aqlFormat.Predicate;
import com.vallalor.loom.aqlFormat.ProjectType;
import com.vallalor.loom.aqlFormat.RelateType;
import com.vallalor.loom.aqlFormat.RelationType;
import com.vallalor.loom.aqlFormat.SchemaTypeT;
import com.vallalor.loom.aqlFormat.SelectType;
import com.vallalor.loom.aqlFormat.SelectsType;
import com.vallalor.loom.aqlFormat.ShapeTypeEnum;
import com.vallalor.loom.aqlFormat.SortUnitsEnum;
import com.vallalor.loom.aqlFormat.TopNType;
import com.vallalor.loom.aqlFormat.TopType;
import com.vallalor.loom.aqlFormat.Tuples;
import com.vallalor.loom.aqlFormat.TuplesType;
import com.vallalor.loom.aqlFormat.TypeType;
import com.vallalor.loom.aqlFormat.UnionType;
import com.vallalor.loom.aqlFormat.UnpivotType;
import com.vallalor.loom.aqlFormat.ValuesToColumnsType;
import com.vallalor.loom.common.CollationBasedComparator;
import com.vallalor.loom.common.collections.IdentityHashSet;
import com.vallalor.loom.doc.exceptions.LoomIOException;
import com.vallalor.loom.lang.AqlCollationUtils;
import com.vallalor.loom.lang.api.CompiledExpression;
import com.vallalor.loom.lang.api.logicalmodel.Aggregation;
import com.vallalor.loom.lang.api.logicalmodel.CalculatedEntity;
import com.vallalor.loom.lang.api.logicalmodel.CalculatedField;
import com.vallalor.loom.lang.api.logicalmodel.CalculatedFieldBuilder;
import com.vallalor.loom.lang.api.logicalmodel.CalculationType;
import com.vallalor.loom.lang.api.logicalmodel.ColumnToRowBinding;
import com.vallalor.loom.lang.api.logicalmodel.ColumnToRowBindingType;
import com.vallalor.loom.lang.api.logicalmodel.ColumnToRowExpression;
import com.vallalor.loom.lang.api.logicalmodel.DataEntity;
import com.vallalor.loom.lang.api.logicalmodel.Entity;
import com.vallalor.loom.lang.api.logicalmodel.IncrementalConfig;
import com.vallalor.loom.lang.api.logicalmodel.IncrementalMaxOutputStrategy;
import com.vallalor.loom.lang.api.logicalmodel.JoinedDataEntity;
import com.vallalor.loom.lang.api.logicalmodel.JoinedEntity;
import com.vallalor.loom.lang.api.logicalmodel.LogicalField;
import com.vallalor.loom.lang.api.logicalmodel.LogicalModel;
import com.vallalor.loom.lang.api.logicalmodel.MappedField;
import com.vallalor.loom.lang.api.logicalmodel.MaterializedEntity;
import com.vallalor.loom.lang.api.logicalmodel.OpaqueField;
import com.vallalor.loom.lang.api.logicalmodel.PhysicalEntity;
import com.vallalor.loom.lang.api.logicalmodel.PhysicalField;
import com.vallalor.loom.lang.api.logicalmodel.PivotEntity;
import com.vallalor.loom.lang.api.logicalmodel.RemapEntity;
import com.vallalor.loom.lang.api.logicalmodel.SortOrder;
import com.vallalor.loom.lang.api.logicalmodel.SystemField;
import com.vallalor.loom.lang.api.logicalmodel.TableCalcAggregation;
import com.vallalor.loom.lang.api.logicalmodel.UnionEntity;
import com.vallalor.loom.lang.api.logicalmodel.UnpivotEntity;
import com.vallalor.loom.lang.api.logicalmodel.UserFilter;
import com.vallalor.loom.lang.api.logicalmodel.ValuesToColumnsExpression;
import com.vallalor.loom.lang.api.logicalmodel.ValuesToColumnsFieldValuePair;
import com.vallalor.loom.lang.api.physicalmodel.Connection;
import com.vallalor.loom.lang.api.physicalmodel.QueryRelation;
import com.vallalor.loom.lang.api.physicalmodel.Relation;
import com.vallalor.loom.lang.api.physicalmodel.TableRelation;
import com.vallalor.loom.lang.backend.aql.CalculatedFieldsResolver;
import com.vallalor.loom.lang.backend.aql.Graph;
import com.vallalor.loom.lang.expressions.analytics.AnalyticsHelpers;
import com.vallalor.loom.lang.expressions.compiledExpressions.CompileLookupExpression;
import com.vallalor.loom.lang.expressions.compiledExpressions.CompiledCaseExpression;
import com.vallalor.loom.lang.expressions.compiledExpressions.CompiledFuncallExpression;
import com.vallalor.loom.lang.expressions.compiledExpressions.CompiledIdentifierExpression;
import com.vallalor.loom.lang.expressions.compiledExpressions.CompiledLiteralExpression;
import com.vallalor.loom.lang.expressions.types.LiteralTypeProvider;
import com.elverel.maestro.logicalQuery.instance.LogicalQuery;

import java.io.Serializable;
import java.math.BigInteger;
import java.time.Instant;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.time.format.ResolverStyle;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.TreeSet;
import java.util.UUID;
import java.util.stream.Collectors;

import javax.xml.bind.JAXBElement;

import org.apache.commons.collections4.IterableUtils;
import org.apache.commons.lang3.NotImplementedException;

/**
 * Compiles an entity graph into AQL
 */
public class LogicalModelAqlCompiler {

  /**
   * Shared JAXB factory; it builds the root logical-query element and the tuple and
   * metadata-record pieces below.
   */
  public static final ObjectFactory OBJECT_FACTORY = new ObjectFactory();
  /**
   * Text written for a null cell. `escapeStringInTuples` maps the literal text "null" to it, and
   * it is the default value of generated lookups; `encodeString` returns it unchanged because it
   * starts and ends with a percent sign.
   */
  public static final String AQL_NULL = "%null%";

  /**
   * Datetime text for tuple cells, with millisecond precision. `getFormattedDateString` applies it
   * to epoch milliseconds in UTC, and STRICT resolving goes with the "uuuu" year field.
   */
  private static DateTimeFormatter AQL_DATETIME_FORMATTER =
      DateTimeFormatter
          .ofPattern("uuuu-MM-dd HH:mm:ss.SSS")
          .withResolverStyle(ResolverStyle.STRICT);
  /**
   * Date-only counterpart of the datetime formatter, used for fields whose datatype is "date".
   */
  private static DateTimeFormatter AQL_DATE_FORMATTER =
      DateTimeFormatter
          .ofPattern("uuuu-MM-dd")
          .withResolverStyle(ResolverStyle.STRICT);

  /**
   * Connection "class" attribute values for which `compilePhysicalEntity` passes false as
   * `supportsComposableIsNull` when it builds the incremental max-value filter.
   */
  public static final ImmutableSet<String> connectionTypesThatDoNotSupportComposableIsNull =
      ImmutableSet.of("salesforce");

  /**
   * Compilation context handed to expression normalization and filter compilation; it is set once
   * in the constructor and shared by every step of a compile.
   */
  LogicalQueryCompilationContext queryCompilationContext;

  public LogicalModelAqlCompiler(LogicalQueryCompilationContext compilationContext) {
    this.queryCompilationContext = compilationContext;
  }

  /**
   * Currently always returns null.
   */
  public static LogicalQuery generateLogicalQuery(Entity entityToRun,
                                                  String serialColumnName,
                                                  LogicalQueryCompilationContext queryCompilationContext) {
    return null;
  }

  /**
   * Generates the whole logical query for the input entity.
   */
  public LogicalQueryType compile(Entity entity, String serialColumnName) {
    // Result holds two parts, the select list and the operator tree; the tree comes from the
    // recursive `compileEntity` call below.
    LogicalQueryType retVal = new LogicalQueryType();
    // A fresh identity set for each compile call, so fields recorded as seen in one compile never
    // leak into another; `compileEntity` fills it in as it stacks operators.
    IdentityHashSet<LogicalField> seenFields = new IdentityHashSet<LogicalField>();
    LogicalOpBase body = compileEntity(entity, seenFields);

    // Compile the selects.
    SelectsType selectsType = new SelectsType();
    // The select list comes only from the outermost entity's fields, in the map's iteration order;
    // fields of inner entities are output only if the outer entity also declares them.
    for(LogicalField field : entity.getFields().values()) {
      // Only materialized calculated fields are selected.
      boolean writeOut = true;
      if (field instanceof CalculatedField) {
        // Calculated fields of any other calculation type are still computed in the operator tree
        // but are not written to the select list.
        writeOut = ((CalculatedField) field).getCalculationType() == CalculationType.materialize;
      }
      if (writeOut) {
        selectsType.getField().add(LogicalField.nameToExpression(field.getName()));
      }
    }

    // Add the serialColumn into the select list (if needed)
    if (serialColumnName != null && !serialColumnName.isEmpty() && !entity.getFields().containsKey(serialColumnName)) {
      // The serial column is added only when its name is non-empty and not already a field of the
      // entity. It is both selected and produced by wrapping the body in a project, so the
      // selected name resolves to a real column.
      selectsType.getField().add(LogicalField.nameToExpression(serialColumnName));

      // The wrapping happens after `compileEntity`, so the meta column sits above any top-N or
      // sort the entity already added.
      body = addMetaColumn(body, serialColumnName);
    }
    retVal.setSelects(selectsType);
    retVal.setLogicalOp(body);

    return retVal;
  }

  /**
   * Same as the two-argument form with no serial column, so no meta column is added.
   */
  public LogicalQueryType compile(Entity entity) {
    return compile(entity, null);
  }

  /**
   * Generates AQL for the given logical model.
   */
  public LogicalQueryType compile(LogicalModel logicalModel)
      throws LoomIOException {
    // Compiles only the model's root entity; everything else is reached through that entity's
    // inputs.
    return compile(logicalModel.getEntity());
  }

  /**
   * Wraps the given logicalOp in a project that adds a column containing the constant '3', aliased by columnName.
   */
  static LogicalOpBase addMetaColumn(LogicalOpBase underlyingLogicalOp, String columnName) {
    ProjectType retVal = new ProjectType();
    // The list kind "expressions" marks the bindings as project expressions; the same kind string
    // is used by every other project built here.
    retVal.setExpressions(new ListOfBindingsType().setKind("expressions"));

    BindingType expBinding = new BindingType();
    expBinding.setName(LogicalField.nameToExpression(columnName));

    // The column's value is a fixed integer literal built from the text "3"; the name comes from
    // `columnName` and it is bound on top of the given operator.
    CompiledExpression exp = IntegerLiteralUtils.createIntegerLiteral("3");
    expBinding.setLogicalExp(exp);
    retVal.getExpressions().getBinding().add(expBinding);
    retVal.setLogicalOp(underlyingLogicalOp);
    return retVal;
  }

  /**
   * Picks the compile routine by the entity's runtime type. The checks run in this order, so an
   * entity that matches more than one type takes the first branch; `JoinedDataEntity` is tested
   * before `DataEntity`. Every branch also records the fields it outputs in `seenFields`, which
   * later steps rely on.
   */
  LogicalOpBase compileEntity(Entity entity, IdentityHashSet<LogicalField> seenFields) {
    LogicalOpBase retVal;
    if (entity instanceof PhysicalEntity) {
      retVal = compilePhysicalEntity((PhysicalEntity) entity, seenFields);
    } else if (entity instanceof JoinedEntity) {
      retVal = JoinEntityAqlCompiler.compileJoinEntity((JoinedEntity) entity, this, seenFields);
    } else if (entity instanceof CalculatedEntity) {
      retVal = compileCalculationEntity((CalculatedEntity) entity, seenFields);
    } else if (entity instanceof UnpivotEntity) {
      retVal = compileUnpivotEntity((UnpivotEntity) entity, seenFields);
    } else if (entity instanceof PivotEntity) {
      retVal = compilePivotEntity((PivotEntity) entity, seenFields);
    } else if (entity instanceof UnionEntity) {
      retVal = compileUnionEntity((UnionEntity) entity, seenFields);
    } else if (entity instanceof RemapEntity) {
      retVal = compileRemapEntity((RemapEntity) entity, seenFields);
    } else if (entity instanceof JoinedDataEntity) {
      retVal = JoinEntityAqlCompiler.compileJoinDataEntity((JoinedDataEntity) entity, this, seenFields);
    } else if (entity instanceof DataEntity) {
      retVal = compileDataEntity((DataEntity) entity, seenFields);
    } else {
      // Any entity not matched above is handled as a `MaterializedEntity`; with assertions
      // disabled, any other type fails at the cast below with a `ClassCastException`.
      assert (entity instanceof MaterializedEntity);

      MaterializedEntity materializedEntity = (MaterializedEntity) entity;

      // The materialized entity adds no operator of its own; its tree is the tree of the wrapped
      // result entity.
      retVal = compileEntity(materializedEntity.getResult(), seenFields);

      // Add all the materialized fields to seenFields, so downstream entities will reference them
      for (LogicalField field : materializedEntity.getFields().values()) {
        seenFields.add(field);
        // Follows the chain of original fields until it reaches a non-mapped field or one already
        // seen. Example: materialized field A maps B, and B maps calculated C; A, B and C are all
        // added, so later expressions that name C emit an identifier instead of inlining C's
        // formula again.
        while ((field instanceof MappedField) && (!seenFields.contains(field.getOriginalField()))) {
          // Add the mapped field to the seenFields, so downstream expressions
          // referring to the original field will get a LiteralExp instead of duplicating
          // the definition of the CalculatedField
          seenFields.add(field.getOriginalField());
          field = field.getOriginalField();
        }
      }
    }

    // A null or negative row limit means no top-N; a limit of 0 still adds a top-N with count 0.
    // `shouldAddTopN` can also skip it for calculated entities.
    if (entity.getRowLimit() != null && entity.getRowLimit() > -1 && shouldAddTopN(entity)) {
      retVal = addTopN(retVal, entity);
    }

    return retVal;
  }

  /**
   * Builds the relate operator that reads one physical relation. A table relation is referenced by
   * name. A query relation is emitted as raw text under a generated name, and every field gets a
   * column mapping.
   */
  static RelateType compileRelation(Relation physicalRelation, Connection connection, Map<String, LogicalField> fields) {
    RelateType relationOperator = new RelateType();
    relationOperator.setConnection(connection.getName());
    RelationType relation = new RelationType();
    Cols cols = new Cols();

    if(physicalRelation instanceof TableRelation) {
      relation.setName(physicalRelation.getName());

      relationOperator.setName(((TableRelation)physicalRelation).getTable());

      relation.setType("table");
      relation.setTable(((TableRelation)physicalRelation).getTable());
    } else if(physicalRelation instanceof QueryRelation) {
      // A random UUID string is 36 characters and this keeps its first 30, so each compile of the
      // same query relation produces a different relation name.
      String queryTableName = (UUID.randomUUID().toString()).substring(0, 30);
      relation.setName(queryTableName);
      relation.setType("text");
      relationOperator.setName(LogicalField.nameToExpression(physicalRelation.getName()));
      String queryText = ((QueryRelation)physicalRelation).getQueryText();
      relation.setValue(queryText);
     
      // For query relations, each field name is mapped to the same name qualified by the generated
      // relation name; the keys come from the entity's field map, so the mapping lists only the
      // fields the entity declares.
      for (String field : fields.keySet()) {
        String key = LogicalField.nameToExpression(field);
        String val = LogicalField.nameToExpression(queryTableName) + "." + key;
        Cols.Map map = new Cols.Map();
        map.setKey(key);
        map.setValue(val);
        cols.getMap().add(map);
      }
    } else {
      // Only table and query relations are supported; any other relation type stops compilation
      // here.
      throw new NotImplementedException("Relations of type " + physicalRelation.getClass().getName());
    }

    relationOperator.setCols(cols);
    relationOperator.setRelation(relation);
    return relationOperator;
  }

  /**
   * Compiles a physical entity to a relate operator with one schema. The schema lists every entity
   * field with the type name "top", so no real column types are declared here. An incremental
   * filter is stacked on top when the entity has an incremental config.
   */
  LogicalOpBase compilePhysicalEntity(PhysicalEntity physicalEntity, IdentityHashSet<LogicalField> seenFields) {
    Connection connection = physicalEntity.getPhysicalModel().getConnection();
    RelateType relationOperator = compileRelation(physicalEntity.getPhysicalModel().getRelation(), connection, physicalEntity.getFields());

    // Add all fields.
    TypeType type = new TypeType();
    relationOperator.getType().add(type);
    SchemaTypeT schema = new SchemaTypeT();
    type.getSchema().add(schema);
    for (LogicalField field : physicalEntity.getFields().values()) {
      FieldTypeT xmlField = new FieldTypeT();
      xmlField.setName(LogicalField.nameToExpression(field.getName()));
      FieldTypeT.Type fieldType = new FieldTypeT.Type();
      fieldType.setName("top");
      xmlField.setType(fieldType);

      schema.getField().add(xmlField);
    }
    LogicalOpBase retVal = relationOperator;
    
    if (physicalEntity.getIncrementalConfig() != null) {
      // Defaults to true when the connection has no attributes, and a missing "class" attribute
      // counts as supported because it falls back to the empty string.
      Boolean supportsComposableIsNull = true;
      if (connection.getConnectionAttributes() != null) {
        String connectionClass = connection.getConnectionAttributes().getOrDefault("class","");
        supportsComposableIsNull = 
          !connectionTypesThatDoNotSupportComposableIsNull.contains(connectionClass);
      }
      // The incremental filter is compiled with normalization turned off, so its expression is
      // used as built by the helper.
      retVal = compileIncrementalRefresh(
          physicalEntity,
          retVal,
          null,
          supportsComposableIsNull
      );
    }
    
    // Fields are marked seen only after the operator exists, so every later reference to them
    // becomes an identifier over this relation.
    seenFields.addAll(physicalEntity.getFields().values());
    return retVal;
  }
  
  /**
   * Adds a filter for incremental refresh when the config asks for it. Only the max-output
   * strategy is supported, and any other config type throws. Without a config, or when it says not
   * to apply, the input comes back unchanged.
   */
  private LogicalOpBase compileIncrementalRefresh(
      PhysicalEntity physicalEntity,
      LogicalOpBase input,
      IdentityHashSet<LogicalField> seenFields,
      Boolean supportsComposableIsNull) {
    IncrementalConfig incrementalConfig = physicalEntity.getIncrementalConfig();
    if (incrementalConfig != null  && incrementalConfig.getShouldApplyIncremental()) {
      if (incrementalConfig instanceof IncrementalMaxOutputStrategy) {
        IncrementalMaxOutputStrategy maxOutputStrategy = (IncrementalMaxOutputStrategy) incrementalConfig;

        ImmutableSet<String> wildcardUnionIncreamentalFields = maxOutputStrategy.getWildcardUnionIncrementalFields(); 
        // When the strategy has wildcard-union incremental fields, no filter is added here and the
        // input is returned as is.
        if (wildcardUnionIncreamentalFields != null && wildcardUnionIncreamentalFields.size() > 0) {
          return input;
        }
        
        // The control field is looked up by name in the entity's fields and is null if absent; the
        // helper receives that field, the resolved value and all fields to build the filter.
        LogicalField field = physicalEntity.getFields().getOrDefault(maxOutputStrategy.getControlField(), null);
        UserFilter filter = LogicalModelCompilerHelpers.createIncrementalColumnMaxValueFilter(
                    field, maxOutputStrategy.getResolvedValue(), physicalEntity.getFields(), supportsComposableIsNull
        ); 
        // Reuses the general filter compiler with a single filter and no normalization, so the
        // result is one select operator over the relation.
        return compileFilters(
            input,
            Collections.singletonList(filter),
            queryCompilationContext,
            seenFields,
            false
        );
      } 
      throw new NotImplementedException(
          "Incremental config of type " + incrementalConfig.getClass() + " is not supported"
      );
    }
    return input;
  }

  /**
   * Compiles a union. Its output columns are the union entity's field names, and there is one
   * input operator per input entity, in order. Input entities first go through the collation-cast
   * helper so their string fields match the union's fields.
   */
  UnionType compileUnionEntity(UnionEntity unionEntity, IdentityHashSet<LogicalField> seenFields) {
    UnionType unionOp = new UnionType();
    unionOp.setColumns(new Fields());
    for (Map.Entry<String, LogicalField> outputFld : unionEntity.getFields().entrySet()) {
      String fieldName = LogicalField.nameToExpression(outputFld.getKey());
      unionOp.getColumns().getField().add(fieldName);
    }

    ImmutableList<Entity> inputEntities = LogicalModelCompilerHelpers.applyCollationCastToUnionEntities(
        unionEntity.getInputEntities(), unionEntity.getFields());

    // Union should allow the same underlying physical field to present in multiple nested underlying relations,
    // Seen fields within the union should be isolated with each other
    IdentityHashSet<LogicalField> originalSeenFields = new IdentityHashSet<LogicalField>();
    originalSeenFields.addAll(seenFields);
    for(Entity inputEntity : inputEntities) {

      IdentityHashSet<LogicalField> tmpSeenFields = new IdentityHashSet<LogicalField>();
      tmpSeenFields.addAll(originalSeenFields);
      LogicalOpBase relationOp = compileEntity(inputEntity, tmpSeenFields);
      unionOp.getLogicalOp().add(relationOp);
      // After each branch, its seen fields are merged back so operators above the union treat them
      // as seen.
      seenFields.addAll(tmpSeenFields);
    }
    // The union's own output fields are marked seen, so expressions above the union refer to them
    // by name.
    seenFields.addAll(unionEntity.getFields().values());

    return unionOp;
  }

  /**
   * Stacks a calculated entity in this order: the underlying entity, then aggregation, then
   * filters, then calculated fields in dependency layers, then sort. Because filters come after
   * aggregation, they apply to aggregated rows, and the sort runs over fully computed fields.
   */
  LogicalOpBase compileCalculationEntity(CalculatedEntity calculatedEntity, IdentityHashSet<LogicalField> seenFields) {
    LogicalOpBase retVal = compileEntity(calculatedEntity.getUnderlyingEntity(), seenFields);

    if (calculatedEntity.getAggregation() != null) {
      retVal = compileAggregation(retVal, calculatedEntity.getAggregation(), queryCompilationContext, seenFields);
    }

    if (calculatedEntity.getFilters() != null && !calculatedEntity.getFilters().isEmpty()) {
      // Filters here are normalized against the seen set, so a filter that names an already
      // computed field reads it as an identifier.
      retVal = compileFilters(retVal, calculatedEntity.getFilters(), queryCompilationContext, seenFields, true);
    }

    // See the comment on class CalculatedFieldsResolver.Graph.
    Graph<LogicalField> dependencies = CalculatedFieldsResolver.getEntityDependencyGraph(calculatedEntity, seenFields);

    // Each pass takes the fields whose remaining dependencies are already handled. Example: A is
    // physical-based, B = A + 1 and C = B * 2; passes emit a project for A, then one for B, then
    // one for C. Each project can then refer to the previous layer by identifier.
    while (!dependencies.isEmpty()) {
      // Get the fields which currently has no dependency. Those fields can be assigned together. The LOGOPs order
      // within these independent fields is random but should be consistent every time, since those fields share same
      // belonging root node.
      IdentityHashSet<LogicalField> independentNodes = dependencies.getIndependentNodes();

      // We want analytics field and non-analytics fields are in two different LOGOPs. The reason is we need the non-
      // analytics field to be fully computed before we can resolve it to LiteralExp and use it in analytics exps.
      List<List<LogicalField>> splitFields = IterableUtils.partition(independentNodes,
        f -> !seenFields.contains(f) && AnalyticsHelpers.isAnalyticsField(f));

      if (splitFields.size() == 2) {
        // Stack a analytics LOGOP.
        retVal = compileAnalytics(retVal, splitFields.get(0), seenFields);
      }
      // Stack a Project LOGOP.
      retVal = compileProject(retVal, splitFields.get(splitFields.size() - 1), seenFields);
      // Sever the assigned nodes and their edges out of the graph.
      independentNodes.forEach(dependencies::remove);
    }

    if (calculatedEntity.getSortOrder()!= null && !calculatedEntity.getSortOrder().isEmpty()) {
      // Sorting is the outermost step of the calculated entity, apart from any top-N that
      // `compileEntity` adds above it.
      retVal = compileSortOrder(retVal,
              calculatedEntity.getSortOrder());
    }
    return retVal;
  }

  /**
   *
   * Wraps the remapJoinOp in a project op
   *
   * The project op filters out the target nulled out column comparison ([Source-remapped-IsTargetNullOut])
   *
   * The frontend doesn't need that field to render the results so the final ProjectOp
   * will only contain the output fields from the original input entity
   *
   * Also, if src string value is null and tar string value is "null" we don't consider that a null src value
   * In this case reset the remapped value to the src (original) value
   */
  static LogicalOpBase wrapRemapInProjectOp(LogicalOpBase remapJoinOp, RemapEntity remapEntity) {
    // Bindings are added in the order of the entity's fields, except the remap field itself, which
    // is appended last with the case expression.
    ProjectType retVal = new ProjectType();
    retVal.setExpressions(new ListOfBindingsType().setKind("expressions"));
    // <import> block also includes beforeRemap field and remap field
    // <column> block also includes beforeRemap field
    // in project op we need to keep original beforeRemap, but remove original remap

    for (LogicalField field : remapEntity.getFields().values()) {

      // The remap field is skipped here because its value is decided by the case expression built
      // after the loop.
      if (field.getName().equals(remapEntity.getFieldName())) {
        // don't add the original remap field to the new project op
        continue;
      }

      // set current expression to the field value as an identifier
      BindingType curr = new BindingType();

      // Fields other than the remap field pass through as identifiers under their own names.
      CompiledExpression expressionType = LogicalModelCompilerHelpers.createIdentifier(field.getName(), field.getDatatype());
      curr.setLogicalExp(expressionType);

      curr.setName(field.nameAsExpression());
      retVal.getExpressions().getBinding().add(curr);
      // The before-remap column is bound to the remap field as read from the join input, so it
      // keeps the value the field had before remapping.
      if (field.getName().equals(remapEntity.getBeforeRemapFieldName())) {
        // reset before-remap field to after-remap field
        curr.setLogicalExp(LogicalModelCompilerHelpers.createIdentifier(remapEntity.getFieldName(), field.getDatatype()));
      }
    }
    // Add the last field (remapped field)

    LogicalField remapField = remapEntity.getFields().get(remapEntity.getFieldName());
    // From here on, the remap field's output is built as CASE true WHEN remapped IS NULL AND
    // (isTargetNull IS NULL OR isTargetNull != 1) THEN original [WHEN NOT conditions THEN
    // original] ELSE remapped.
    String remappedFieldName = remapEntity.getFieldName();

    BindingType curr = new BindingType();
    curr.setName(LogicalField.nameToExpression(remappedFieldName));

    // Children are read as a selector followed by when/then pairs and a final else; the selector
    // is the literal true, so the first true condition wins.
    CompiledCaseExpression ifExpr = new CompiledCaseExpression();
    CompiledLiteralExpression literalExpr = new CompiledLiteralExpression(LiteralTypeProvider.BOOLEAN,
        DataTypeEncodingsEnum.BOOLEAN,
        "true"); // TODO: don't use hard-coded value
    ifExpr.addChildExpression(literalExpr);
    // if ([Source-ReMapped] IS NULL AND ([Source-IsTargetNull] IS NULL OR [Source-IsTargetNull] != 1))
    //    [Source]
    //else
    //    [Source-ReMapped]
    CompiledFuncallExpression andExpr = new CompiledFuncallExpression();
    andExpr.setFunction("&&");
    andExpr.setShape(ShapeTypeEnum.SCALAR);

    CompiledFuncallExpression nullExpr = new CompiledFuncallExpression();
    nullExpr.setFunction("ISNULL");
    nullExpr.setShape(ShapeTypeEnum.SCALAR);
    // These names must match the column names produced by `generateTuplesOp` and imported by the
    // join in `compileRemapEntity`.
    String remapFieldName = remappedFieldName + "-ReMapped";
    CompiledExpression fieldExpression = LogicalModelCompilerHelpers.createIdentifier(remapFieldName, remapField.getDatatype());
    nullExpr.addChildExpression(fieldExpression);
    andExpr.addChildExpression(nullExpr);
    
    CompiledFuncallExpression orExpr = new CompiledFuncallExpression();
    orExpr.setFunction("||");
    orExpr.setShape(ShapeTypeEnum.SCALAR);
    
    CompiledFuncallExpression nullIsTargetNullExpr = new CompiledFuncallExpression();
    nullIsTargetNullExpr.setFunction("ISNULL");
    nullIsTargetNullExpr.setShape(ShapeTypeEnum.SCALAR);
    String isTargetNullFieldName = remappedFieldName + "-IsTargetNull";
    // The is-target-null column is typed integer, matching the integer dummy field declared for it
    // in the tuples metadata.
    CompiledExpression isTargetNullExpr = LogicalModelCompilerHelpers.createIdentifier(isTargetNullFieldName, "integer");
    nullIsTargetNullExpr.addChildExpression(isTargetNullExpr);
    orExpr.addChildExpression(nullIsTargetNullExpr);
    
    CompiledFuncallExpression notEqualExpr = new CompiledFuncallExpression();
    notEqualExpr.setFunction("!=");
    notEqualExpr.setShape(ShapeTypeEnum.SCALAR);
    // The same identifier object is reused as a child of both the ISNULL and the != call.
    notEqualExpr.addChildExpression(isTargetNullExpr);
    CompiledLiteralExpression oneExpr = new CompiledLiteralExpression(LiteralTypeProvider.INT,
        DataTypeEncodingsEnum.INTEGER,
        "1");
    notEqualExpr.addChildExpression(oneExpr);
    orExpr.addChildExpression(notEqualExpr);
    
    andExpr.addChildExpression(orExpr);
    ifExpr.addChildExpression(andExpr);
    // Worked case: input value "a" with no remap pair has a null remapped value and a null flag,
    // so the first branch returns "a". Input "b" remapped to the target "null" has a null remapped
    // value and flag 1, so it falls to the else branch and returns null.
    CompiledExpression originalFieldExpression = LogicalModelCompilerHelpers.createIdentifier(remapEntity.getFieldName(), remapField.getDatatype());
    ifExpr.addChildExpression(originalFieldExpression);
    
    // When the remap has extra conditions, rows for which they are false also keep the original
    // value; they are checked only after the first branch.
    if (remapEntity.getConditions() != null) {
        CompiledFuncallExpression notExp = new CompiledFuncallExpression();
        notExp.setFunction("!");
        notExp.addChildExpression(remapEntity.getConditions());
        notExp.setShape(ShapeTypeEnum.SCALAR);
        ifExpr.addChildExpression(notExp);
        ifExpr.addChildExpression(originalFieldExpression);
    }
    
    // Else branch: the remapped value from the tuples side of the join.
    ifExpr.addChildExpression(fieldExpression);
    
    curr.setLogicalExp(ifExpr);
    retVal.getExpressions().getBinding().add(curr);

    // The project sits directly on the left join, so all of its identifiers resolve against the
    // join's output columns.
    retVal.setLogicalOp(remapJoinOp);
    return retVal;
  }

  static String getFormattedDateString(long date, DateTimeFormatter aqlDateTimeFormatter) {
    // Takes epoch milliseconds, formats them in UTC with the given pattern and wraps the text in
    // '#'; the '#' wrapper has no parentheses, so the later `stripOutDateLiteral` leaves it
    // intact.
    return "#" + aqlDateTimeFormatter.format(Instant.ofEpochMilli(date).atZone(ZoneId.of("UTC"))).trim() + "#";
  }

  /**
   * A String value is used as is whatever the datatype. Date and datetime values must be `Long`
   * epoch milliseconds, or the cast throws. Null objects become the AQL null text without further
   * escaping.
   */
  static String getFieldValueAsString(Object fieldObject, String fieldDataType) {
    if (fieldObject == null) {
      return AQL_NULL;
    }

    String fieldValue;
    if (fieldObject instanceof String) {
      fieldValue = (fieldObject.toString());
    } else if (fieldDataType.equals("date")) {
      fieldValue = getFormattedDateString((Long) fieldObject, AQL_DATE_FORMATTER);
    } else if (fieldDataType.equals("datetime")) {
      fieldValue = getFormattedDateString((Long) fieldObject, AQL_DATETIME_FORMATTER);
    } else {
      fieldValue = fieldObject.toString();
    }

    // Non-null values then go through the same escaping as remap values, so the text "null"
    // becomes the AQL null text and string values are quoted and encoded.
    return escapeStringInTuples(fieldValue, fieldDataType);
  }

  /**
   * Generates a set of Tuples in XML format that contains given data
   * @param values values to be added
   * @param schema the schema of each row
   * @return XML Tuples
   */
  static Tuples generateDataTuples(List<List<Object>> values, List<LogicalField> schema) {
    // Rows become tuple strings such as `("x", %null%)` for a string and an integer column. Values
    // are read by position, so each row must have at least as many entries as the schema; any
    // extra entries are ignored.
    Tuples tuples = OBJECT_FACTORY.createTuples();
    // Set tuple content
    int numCols = schema.size();
    for (List<Object> currRec : values) {
      StringBuilder tupleBuilder = new StringBuilder();
      // Start our tuple, ex (A,B,C)
      tupleBuilder.append("(");
      // The separator ", " goes between cells only, so a single-column row renders as ("x") with
      // no trailing comma.
      for (int fieldIndex = 0; fieldIndex < numCols; fieldIndex++) {

        LogicalField currField = schema.get(fieldIndex);
        Object currObject = currRec.get(fieldIndex);
        String fieldDataType = currField.getDatatype();

        String fieldValue = getFieldValueAsString(currObject, fieldDataType);

        tupleBuilder.append(fieldValue);

        // a comma separator for each value
        if (fieldIndex < numCols - 1) {
          tupleBuilder.append(", ");
        }
      } // end for each cell in row
      // end our tuple
      tupleBuilder.append(")");

      String tuple = tupleBuilder.toString();

      // One tuple element per row, in the order of the input list.
      tuples.getContent().add(OBJECT_FACTORY.createTuple(tuple));
    } // end for each row in result
    return tuples;
  }
  
  /**
   * Builds an inline tuples operator from literal rows: one metadata record per schema field, with
   * the entity's name as parent, and one tuple per row.
   */
  static LogicalOpBase compileDataEntity(DataEntity dataEntity,
                                         IdentityHashSet<LogicalField> seenFields) {
    // build MetaDataRecords (column select list)
    Columns metadataRecords = new Columns();
    for(LogicalField fld : dataEntity.getSchema()) {
      // Here the field's own name is used for both the record name and the alias.
      Columns.MetadataRecord metadataRecord = LogicalModelAqlCompiler.generateMetadataRecord(fld,dataEntity.getName(),fld.getName());
      metadataRecords.getMetadataRecordG().add(metadataRecord);
    }

    // build tuples (values)
    Tuples tuples = LogicalModelAqlCompiler.generateDataTuples(dataEntity.getRows(), dataEntity.getSchema());

    TuplesType tuplesType = new TuplesType();
    tuplesType.setColumns(metadataRecords);
    tuplesType.setTuples(tuples);

    // All schema fields become seen, so later references to them are identifiers over this tuples
    // operator.
    seenFields.addAll(dataEntity.getSchema());

    return tuplesType;
  }

  /**
   * Left joins the input entity with a tuples op holding the remap pairs, and wraps the join in a project op
   * that outputs the remapped field.
   */
   LogicalOpBase compileRemapEntity(
       RemapEntity remapEntity,
       IdentityHashSet<LogicalField> seenFields) {

     // The merged remap entity replaces the argument for everything below, including the input
     // entity, values and field names.
     RemapEntity originalEntity = remapEntity;
     remapEntity = RemapEntityUtils.getMergedRemapEntity(remapEntity);

     LogicalOpBase leftSideOp = compileEntity(remapEntity.getInputEntity(), seenFields);
     LogicalField remapField = remapEntity.getFields().get(remapEntity.getFieldName());

     // create left join op for 'original' entity and tuples op
     JoinType joinOp = new JoinType();
     // A left join keeps every input row; rows with no remap pair get null in the imported
     // remapped and flag columns, which the case expression then treats as "keep original".
     joinOp.setJoin(JoinEnum.LEFT);
     // An is-not-distinct comparison makes null keys equal, so a remap pair whose source is the
     // text "null" (stored as the AQL null) matches rows whose field is null.
     joinOp.setComparison("is-not-distinct");
     joinOp.setJoinConstraints(JoinConstraintEnum.NONE);

     // The tuples side is built with the remap field's datatype, so its cells are escaped the same
     // way as the join key.
     LogicalOpBase rightSideOp = generateTuplesOp(remapEntity, remapField.getDatatype());

     joinOp.getLogicalOp().add(leftSideOp);
     joinOp.getLogicalOp().add(rightSideOp);

     // join condition is [FieldName] = [BeforeRemapFieldName]
     ConditionsType conditions = new ConditionsType();
     ConditionType condition = new ConditionType();
     condition.setOp(com.vallalor.loom.lang.api.logicalmodel.ConditionType.cEq.str);

     // [FieldName] in original operator
     String remapFieldName = remapField.getName();
     CompiledExpression leftCompiledExpression = LogicalModelCompilerHelpers.createIdentifier(remapFieldName, remapField.getDatatype());

     // [BeforeRemapFieldName] in tuples operator
     String tupleFieldName = remapEntity.getBeforeRemapFieldName();
     CompiledExpression rightCompiledExpression = LogicalModelCompilerHelpers.createIdentifier(tupleFieldName, remapField.getDatatype());

     // Both sides are rounded to 14 digits, so real values that differ only in digits beyond that
     // still match; the same precision literal object is shared by both ROUND calls.
     if (remapField.getDatatype().equals("real") || remapField.getDatatype().equals("localreal")) {
      // for real-type fields the values in the join condition are rounded

       // ROUND(leftCompiledExpression, 14)
       CompiledFuncallExpression leftRoundExpr = new CompiledFuncallExpression();
       leftRoundExpr.setFunction("ROUND");
       leftRoundExpr.setShape(ShapeTypeEnum.SCALAR);
       leftRoundExpr.addChildExpression(leftCompiledExpression);
       CompiledLiteralExpression precisionExpr = new CompiledLiteralExpression(LiteralTypeProvider.INT,
           DataTypeEncodingsEnum.INTEGER,
           String.valueOf(14));
       leftRoundExpr.addChildExpression(precisionExpr);
       condition.getLogicalExp().add(leftRoundExpr);

       // ROUND(rightCompiledExpression, 14)
       CompiledFuncallExpression rightRoundExpr = new CompiledFuncallExpression();
       rightRoundExpr.setFunction("ROUND");
       rightRoundExpr.setShape(ShapeTypeEnum.SCALAR);
       rightRoundExpr.addChildExpression(rightCompiledExpression);
       rightRoundExpr.addChildExpression(precisionExpr);
       condition.getLogicalExp().add(rightRoundExpr);
     } else if (
         remapField.getDatatype().equals("string") &&
         remapEntity.getAddCollationCastToRemapJoinClause()
     ) {
       // wrap both sides in a collation cast and a Hyper no-op
       leftCompiledExpression =
         AqlCollationUtils.wrapExpressionInCollationCast(leftCompiledExpression, remapField.getCollation());
       leftCompiledExpression = 
         AqlCollationUtils.wrapExpressionInHyperNoOp(leftCompiledExpression);
       
       rightCompiledExpression = 
         AqlCollationUtils.wrapExpressionInCollationCast(rightCompiledExpression, remapField.getCollation());
       rightCompiledExpression = 
         AqlCollationUtils.wrapExpressionInHyperNoOp(rightCompiledExpression);
       
       condition.getLogicalExp().add(leftCompiledExpression);
       condition.getLogicalExp().add(rightCompiledExpression);
     } else {
       // else no need for more transformations
       condition.getLogicalExp().add(leftCompiledExpression);
       condition.getLogicalExp().add(rightCompiledExpression);
     }

     conditions.getCondition().add(condition);
     joinOp.setConditions(conditions);

     // set imports of join op with two fields
     ImportsType importsType = new ImportsType();
     // first field is remapped-field
     BindingType remappedFieldBinding = new BindingType();

     // rename remapped field
     String remappedFieldName = remapFieldName + "-ReMapped";
     remappedFieldBinding.setName(LogicalField.nameToExpression(remappedFieldName));

     // set it as a identifier over right field of join op
     remappedFieldBinding.setLogicalExp(LogicalModelCompilerHelpers.createIdentifier(remappedFieldName, remapField.getDatatype()));

     BindingType isTargetNullFieldBinding = new BindingType();

     // rename bool-is-target-null-out field
     String isTargetNullFieldName = remapFieldName + "-IsTargetNull";
     isTargetNullFieldBinding.setName(LogicalField.nameToExpression(isTargetNullFieldName));

     // set it as a identifier over right field of join op
     isTargetNullFieldBinding.setLogicalExp(LogicalModelCompilerHelpers.createIdentifier(isTargetNullFieldName, "integer"));

     importsType.getBinding().add(remappedFieldBinding);
     importsType.getBinding().add(isTargetNullFieldBinding);
     joinOp.setImports(importsType);

     // The project drops the helper columns and produces the final remapped value.
     return wrapRemapInProjectOp(joinOp, remapEntity);
  }


  /**
   * Creates a metadata record for a physical query
   * @param remapField field from remap entity
   * @param entityName name of remap entity
   * @param fieldName name of metadata fields ([My-field-remapped])
   * @return metadata record for remap field
   */
  static Columns.MetadataRecord generateMetadataRecord(LogicalField remapField, String entityName, String fieldName) {
    // The record is a JAXB mixed-content list, and the parts are added in a fixed order. The
    // remote type comes from `DBTypes` and the local type from the datatype name. Every record
    // gets ordinal 1 and contains-null true, whatever the field.
    Columns.MetadataRecord metadataRecord = new Columns.MetadataRecord();

    metadataRecord.setClazz(MetadataRecordClassST.COLUMN);
    List<Serializable> content = metadataRecord.getContent();
    String dbType = String.valueOf(DBTypes.findDbType(remapField.getDatatype()));
    // `DataTypeST.fromValue` gets the raw datatype name, so that name must be one the enum
    // accepts.
    DataTypeST localType = DataTypeST.fromValue(remapField.getDatatype());

    Columns.MetadataRecord.Collation collation = new Columns.MetadataRecord.Collation();
    // The collation name is set only when present and not "UNKNOWN"; the record gets a collation
    // part only for string fields.
    if (remapField.getCollation() != null && !remapField.getCollation().equals("UNKNOWN")) {
      collation.setName(remapField.getCollation());
    }

    content.add(OBJECT_FACTORY.createColumnsMetadataRecordRemoteType(dbType));
    content.add(OBJECT_FACTORY.createColumnsMetadataRecordRemoteName(fieldName));
    content.add(OBJECT_FACTORY.createColumnsMetadataRecordLocalName(LogicalField.nameToExpression(fieldName)));
    content.add(OBJECT_FACTORY.createColumnsMetadataRecordParentName(LogicalField.nameToExpression(entityName)));
    content.add(OBJECT_FACTORY.createColumnsMetadataRecordRemoteAlias(remapField.getName()));
    content.add(OBJECT_FACTORY.createColumnsMetadataRecordOrdinal(Integer.valueOf(1)));
    content.add(OBJECT_FACTORY.createColumnsMetadataRecordLocalType(localType));
    content.add(OBJECT_FACTORY.createColumnsMetadataRecordContainsNull(Boolean.valueOf(true)));

    // aggregations and width:
    if (remapField.getDatatype().equals("string")) {
      if (collation.getName() != null && !collation.getName().equals("UNKNOWN")) {
        content.add(OBJECT_FACTORY.createColumnsMetadataRecordCollation(collation));
      }
      content.add(OBJECT_FACTORY.createColumnsMetadataRecordAggregation(AggTypeST.COUNT));
      content.add(OBJECT_FACTORY.createColumnsMetadataRecordScale(Integer.valueOf(1)));
      content.add(OBJECT_FACTORY.createColumnsMetadataRecordWidth(Integer.valueOf(1073741823)));
    } else if (remapField.getDatatype().equals("integer") || remapField.getDatatype().equals("real")) {
      content.add(OBJECT_FACTORY.createColumnsMetadataRecordAggregation(AggTypeST.SUM));
    } else {
      content.add(OBJECT_FACTORY.createColumnsMetadataRecordAggregation(AggTypeST.COUNT));
    }

    return metadataRecord;
  }

  /**
   * Returns the text between the first '(' and the last character, which is asserted to be ')'.
   * Example: "f(abc)" gives "abc". Text with no '(' is returned unchanged.
   */
  static String stripOutDateLiteral(String value) {
    int leftParenPos = value.indexOf('(');
    if (leftParenPos == -1) {
      return value;
    }
    int size = value.length();
    assert value.charAt(size-1) == ')';
    return value.substring(leftParenPos+1, size-1);
  }

  /* Determine if a character is not one of the invalid characters (e.g. new line characters). */
  static boolean isValidCharacter(int ch) {
    // Rejects code units below 32, which covers newline and tab, as well as 0xFFFE and 0xFFFF.
    // Example: 10 (newline) is invalid and 65 ('A') is valid.
    return ch >= 32 && ch <= 0xFFFD;
  }


  /**
   * Encodes a raw string into an AQL XML compatible string literal. Any illegal characters found must be hex encoded
   * here.
   */
  public static String encodeString(String input) {
    // Null and empty input come back unchanged.
    if (input == null || input.length() == 0) {
      return input;
    }

    // Values wrapped in percent signs, like the AQL null text, are returned untouched, and so is
    // anything not wrapped in double quotes; only quoted string data is encoded.
    boolean isLiteralExpressionSpecialValue = input.startsWith("%") && input.endsWith("%");
    boolean isStringDataValue = input.startsWith("\"") && input.endsWith("\"");
    if (isLiteralExpressionSpecialValue) {
      return input;
    }
    if (!isStringDataValue) {
      return input;
    }

    String value = input.substring(1, input.length() - 1);
    // Inner double quotes are backslash-escaped before hex encoding, and the surrounding quotes
    // are added back at the end.
    value = value.replace(Character.toString('"'), "\\\"");

    // First pass: determine if we have any characters to hex encode, and determine the new length if we did.
    long numBadChars = value.chars()
                              .filter(ch -> !isValidCharacter(ch))
                              .count();


    // Each invalid character becomes a backslash, 'x', its uppercase hex code and ';'. Example:
    // newline (10) becomes "\xA;" and tab (9) becomes "\x9;". The builder capacity is only an
    // initial size hint.
    if (numBadChars != 0) {
      // For each illegal character we need to replace it with a string of form \x0913;, so each illegal character
      // needs inputLength+6 bytes. Allocate the buffer and build the string.
      StringBuilder builder = new StringBuilder((int)(input.length() + numBadChars * 6));
      for (int i = 0; i < value.length(); i++) {
        char currChar = value.charAt(i);
        if (!isValidCharacter(currChar)) {
          builder.append("\\x" + Integer.toHexString(currChar).toUpperCase() + ";");
        } else {
          builder.append(currChar);
        }
      }
      // Update the value reference.
      value = builder.toString();
    }

    value = String.format("\"%s\"", value);

    return value;
  }

  /**
   * Example: `"a""b\c"` loses its outer quotes, then doubled quotes collapse and backslashes
   * double, giving `"a"b\\c"`; `encodeString` later escapes the inner quote. Text without both
   * outer quotes is kept whole and still gets quotes added.
   */
  static String convertExpressionToStringLiteral(String expression) {
    String result = expression;

    // Strip the surrounding quotes
    if (result.startsWith("\"") && result.endsWith("\"")) {
      result = expression.substring(1, expression.length()-1);
    }
    // First collapse doubled double quotes into a single double quote
    // Then escape the backslashes
    result = result.replace("\"\"", "\"")
                   .replace("\\", "\\\\");
    result = String.format("\"%s\"", result);
    return result;
  }

  static String escapeStringInTuples(String value, String datatype) {
    // The exact text "null" becomes the AQL null for every datatype, before any type-specific
    // handling.
    if (value.equals("null")) {
      // Treat sql NULL as null id
      value = AQL_NULL;
    } else if (datatype.equals("date") || datatype.equals("datetime")) {
      // strip the literal wrapper around date values
      value = stripOutDateLiteral(value);
    } else if (datatype.equals("string")) {
      // String values are first turned into a quoted literal and then encoded. Dates only lose a
      // function-style wrapper. Any other datatype is passed through unchanged.
      value = convertExpressionToStringLiteral(value);
      value = encodeString(value);
    }
    return value;
  }

  /**
   * Input maps each target value to its source values. The result uses a `TreeMap` and `TreeSet`
   * with the collation comparator, so targets or sources that the collation treats as equal are
   * merged. Example: if "A" and "a" compare equal, targets "A"→[x] and "a"→[y, x] become one entry
   * under "A" with {x, y}. Iteration follows collation order.
   */
  static Map<String, Set<String>> dedupeRemapValues(Map<String, List<String>> remapValues, String collation) {
    Comparator<String> comparator = new CollationBasedComparator(collation);
    // remove duplicate remap pairs by waterdowning target value -> list of source values mapping 
    // to a mapping of target value -> set of source values (deduped)

    Map<String, Set<String>> dedupedRemapValues = new TreeMap<String, Set<String>>(comparator);

    for (Map.Entry<String, List<String>> remapEntry : remapValues.entrySet()) {
      String targetValue = remapEntry.getKey();
      List<String> sourceValues = remapEntry.getValue();

      // The lookup goes through the comparator, so a key equal under the collation but spelled
      // differently reuses the first-seen entry.
      if (dedupedRemapValues.containsKey(targetValue)) {
        dedupedRemapValues.get(targetValue).addAll(sourceValues);
      } else {
        // if collated lookup of targetValue fails, in put a new set of sourceValues mapping to targetValue (collated)
        Set<String> dedupedSourceValues = new TreeSet<String>(comparator);
        dedupedSourceValues.addAll(sourceValues);
        dedupedRemapValues.put(targetValue, dedupedSourceValues);
      }
    }
    return dedupedRemapValues;
  }

  /**
   * Generate a list of tuples where each string source value maps
   * to its target value
   */
  static Tuples generateRemapTuples(Map<String, ? extends Collection<String>> remapValues, String datatype) {
    // Emits one tuple per source value in the form (source, target, flag). This order must match
    // the column order set in `generateTuplesOp`: before-remap, remapped, is-target-null.
    Tuples tuples = OBJECT_FACTORY.createTuples();

    for (Map.Entry<String, ? extends Collection<String>> remapEntry : remapValues.entrySet()) {
      for (String remapValue : remapEntry.getValue()) {

        remapValue = escapeStringInTuples(remapValue, datatype);

        // default to false first, is-target-null = 1 if target value is 'null' (fake-target-null)
        int isTargetNull = 0;

        // target value is the fake null value
        String targetValue = remapEntry.getKey();
        // The flag is decided from the raw target before escaping. Example: source "b" with target
        // "null" for a string field becomes ("b",%null%,1), while a real target gives flag 0.
        if (targetValue.equals("null")) {
          isTargetNull = 1;
        }

        targetValue = escapeStringInTuples(targetValue, datatype);

        // create tuple for current remap pair
        String tuple = String.format("(%s,%s,%s)", remapValue, targetValue, isTargetNull);
        tuples.getContent().add(OBJECT_FACTORY.createTuple(tuple));
      }
    }

    return tuples;
  }

  /**
   *
   * @param remapEntity
   * @return tuples op holding the before-remap, remapped and is-target-null columns
   */
  static TuplesType generateTuplesOp(RemapEntity remapEntity, String datatype) {

    // The field is looked up in the input entity, and its datatype and collation shape the
    // metadata records and the dedupe comparator.
    LogicalField remapField = remapEntity.getInputEntity().getFields().get(remapEntity.getFieldName());

    /**
     * Metadata records in tuples operator are the same as source field but with new source name
     * Those are the new metadata records : my-datetime-field-remapped is based on datatype of the underlying my-datetime-field
     */
    String entityName = remapEntity.getName() + "-Remap";

    // [my-field]
    String fieldNameOriginal = remapEntity.getBeforeRemapFieldName();
    // The before-remap column is described with the remap field's datatype but under the
    // before-remap name.
    Columns.MetadataRecord metadataRecordOriginal = LogicalModelAqlCompiler.generateMetadataRecord(remapField, entityName, fieldNameOriginal);
    //[my-field-ReMapped]
    String fieldNameRemapped = remapField.getName() + "-ReMapped";
    Columns.MetadataRecord metadataRecordRemapped = LogicalModelAqlCompiler.generateMetadataRecord(remapField, entityName, fieldNameRemapped);
    // [my-field-IsTargetNull]
    String fieldNameIsTargetNull = remapField.getName() + "-IsTargetNull";

    // need dummy remapped size field - sized integer datatype
    LogicalField dummyFieldForIsTargetNull = CalculatedField.builder().setName(fieldNameIsTargetNull).setDatatype("integer").build();
    Columns.MetadataRecord metadataRecordIsTargetNull = LogicalModelAqlCompiler.generateMetadataRecord(dummyFieldForIsTargetNull, entityName, fieldNameIsTargetNull);

    // Set columns (all 3 metadata records: beforeRemap, remapped, is-target-null)

    Columns metadataRecords = new Columns();
    // Column order here defines how each tuple's three values are read.
    metadataRecords.getMetadataRecordG().add(metadataRecordOriginal);
    metadataRecords.getMetadataRecordG().add(metadataRecordRemapped);
    metadataRecords.getMetadataRecordG().add(metadataRecordIsTargetNull);

    TuplesType tuplesType = new TuplesType();
    tuplesType.setColumns(metadataRecords);

    // Pairs are deduped under the remap field's collation before tuples are written, so
    // collation-equal sources do not produce duplicate join matches.
    Map<String, Set<String>> dedupedRemapValues = dedupeRemapValues(remapEntity.getValues(), remapField.getCollation());
    Tuples tuples = generateRemapTuples(dedupedRemapValues, datatype);
    tuplesType.setTuples(tuples);
    return tuplesType;
  }

  static LogicalOpBase compileSortOrder(
    LogicalOpBase underlyingLogicalOp,
    List<SortOrder> sortOrderList) {
    OrderType orderType = new OrderType();
    OrderBysType orderBysType = new OrderBysType();
    orderType.setOrderbys(orderBysType);
    // List order is sort priority: the first entry is the primary key. Each entry keeps its own
    // compiled expression and direction.
    for (SortOrder sortOrder : sortOrderList) {
      OrderBysExpressionType orderBysExpressionType = new OrderBysExpressionType();
      orderBysExpressionType
        .setLogicalExp(sortOrder.getCompiledExpression());
      orderBysExpressionType.setDirection(sortOrder.isAscending() ? OrderByDirectionEnum.ASC : OrderByDirectionEnum.DESC);
      orderBysType.getExpression().add(orderBysExpressionType);
    }

    orderType.setLogicalOp(underlyingLogicalOp);
    return orderType;
  }

  /**
   * For a calculated entity, the outer top-N is kept only if the inner entity has no limit or the
   * outer limit is smaller. Example: outer 10 and inner 50 gives true; outer 100 and inner 50
   * gives false; inner -1 gives true. Every other entity kind always gets its top-N.
   */
  static boolean shouldAddTopN(Entity entity) {
    if (entity instanceof CalculatedEntity) {
      CalculatedEntity outerEntity = (CalculatedEntity)entity;
      Entity innerEntity = outerEntity.getUnderlyingEntity();
      if (outerEntity == null || innerEntity == null) {
        return true;
      }
      Long outerTopN = outerEntity.getRowLimit();
      Long innerTopN = innerEntity.getRowLimit();
      if (outerTopN == null || innerTopN == null || innerTopN.longValue() == -1) {
        return true;
      }
      return outerTopN < innerTopN;
    }
    return true;
  }

  static LogicalOpBase addTopN(LogicalOpBase underlyingLogicalOp, Entity entity) {
    Long topN = entity.getRowLimit();
    TopType topNVal = new TopType();
    // The row limit must be non-null here; `compileEntity` checks this before calling.
    topNVal.setCount(BigInteger.valueOf(topN));

    // Random sampling switches the unit to sampled records; null or false means plain records.
    if (entity.getRandomSampling() != null && entity.getRandomSampling()) {
      topNVal.setUnits(SortUnitsEnum.SAMPLE_RECORDS);
    } else {
      topNVal.setUnits(SortUnitsEnum.RECORDS);
    }
    TopNType topNType = new TopNType();
    topNType.setLogicalOp(underlyingLogicalOp);
    topNType.setTop(topNVal);
    // An empty order-by list is set, so the top-N imposes no ordering of its own.
    topNType.setOrderbys(new OrderBysType());
    return topNType;
  }

  /**
   * Copies the pivot expression's aggregate function, aggregate column, pivot column, group-by
   * fields and new columns into a values-to-columns operator. Each new column's datatype text must
   * be a value `DataTypeEncodingsEnum` accepts.
   */
  LogicalOpBase compilePivotEntity(PivotEntity entity, IdentityHashSet<LogicalField> seenFields) {
    LogicalOpBase underlyingLogicalOp = compileEntity(entity.getUnderlyingEntity(), seenFields);

    ValuesToColumnsExpression expression = entity.getExpression();
    ValuesToColumnsType retVal = new ValuesToColumnsType();

    retVal.setFunction(expression.getAggFunc());

    AggregateColumnType aggregateColumn = new AggregateColumnType();
    aggregateColumn.setField(expression.getAggregateColumn());
    retVal.setAggregateColumn(aggregateColumn);

    PivotColumnType pivotColumn = new PivotColumnType();
    pivotColumn.setField(expression.getPivotColumn());
    retVal.setPivotColumn(pivotColumn);

    ValuesToColumnsType.Groupbys valuesToColumnsGroupbys = new ValuesToColumnsType.Groupbys();
    for (String groupbyField : expression.getGroupbys()){
      valuesToColumnsGroupbys.getField().add(groupbyField);
    }
    retVal.setGroupbys(valuesToColumnsGroupbys);

    ListOfFieldValuePair listOfFieldValuePair = new ListOfFieldValuePair();
    for (ValuesToColumnsFieldValuePair pair : expression.getNewColumns()){
      FieldValuePairType fieldValuePair = new FieldValuePairType();
      fieldValuePair.setDatatype(DataTypeEncodingsEnum.fromValue(pair.getDataType()));
      fieldValuePair.setField(pair.getField());
      fieldValuePair.setValue(pair.getValue());
      listOfFieldValuePair.getFieldValuePair().add(fieldValuePair);
    }
    retVal.setNewColumns(listOfFieldValuePair);

    // The pivot entity's fields are marked seen even when the pivot is dropped below.
    seenFields.addAll(entity.getFields().values());

    retVal.setLogicalOp(underlyingLogicalOp);

    // If there are no new columns to pivot into then return underlying logical op
    return retVal.getNewColumns().getFieldValuePair().size() == 0 ? underlyingLogicalOp : retVal;
  }

  // Converts ColumnToRowExpression to ListOfBindingsType
  // Currently only handles literal and identifier expressions
  private static ListOfBindingsType createUnpivotExpression(ColumnToRowExpression expression,
                                                           ImmutableMap<String, LogicalField> fields) {

    // Literal bindings become quoted string literals under the bound field name. Identifier
    // bindings become identifiers only when the named column exists in the given fields, otherwise
    // the binding is dropped. Any other binding type adds nothing.
    ListOfBindingsType aqlUnpivotExpression = new ListOfBindingsType().setKind("expressions");
    for (ColumnToRowBinding binding : expression.getBindings()) {
      if (binding.getBindingType() == ColumnToRowBindingType.LiteralExpression) {
        BindingType literalBinding = new BindingType();
        literalBinding.setName(LogicalField.nameToExpression(binding.getBoundField()));
        CompiledLiteralExpression compiledLiteralExpression = new CompiledLiteralExpression(
            LiteralTypeProvider.STRING, DataTypeEncodingsEnum.STRING,
            LogicalModelCompilerHelpers.doubleQuoteString(binding.getBoundValue()));
        literalBinding.setLogicalExp(compiledLiteralExpression);
        aqlUnpivotExpression.getBinding().add(literalBinding);

      } else if (binding.getBindingType() == ColumnToRowBindingType.IdentifierExpression) {

        BindingType identityBinding = new BindingType();
        identityBinding.setName(LogicalField.nameToExpression(binding.getBoundField()));
        String columnName = binding.getBoundValue();
        if (fields.get(columnName) != null) {
          CompiledExpression expressionType = LogicalModelCompilerHelpers.createIdentifier(columnName, fields.get(columnName).getDatatype());
          identityBinding.setLogicalExp(expressionType);
          aqlUnpivotExpression.getBinding().add(identityBinding);
        }
      }
    }

    return aqlUnpivotExpression;
  }

  /**
   * Each non-empty binding list becomes one unpivot expression. If every list comes back empty,
   * the underlying operator is returned and no unpivot is added.
   */
  LogicalOpBase compileUnpivotEntity(UnpivotEntity entity, IdentityHashSet<LogicalField> seenFields) {
    LogicalOpBase underlyingLogicalOp = compileEntity(entity.getUnderlyingEntity(), seenFields);

    List<ColumnToRowExpression> expressions = entity.getExpressions();
    UnpivotType retVal = new UnpivotType();

    // Identifier bindings are checked against the underlying entity's fields, since those are the
    // columns the unpivot reads.
    ImmutableMap<String, LogicalField> entityFields = entity.getUnderlyingEntity().getFields();

    List<ListOfBindingsType> unpivotExpressions = retVal.getExpressions();
    for (ColumnToRowExpression expression : expressions) {
      ListOfBindingsType aqlUnpivotExpression = createUnpivotExpression(expression, entityFields);
      if (aqlUnpivotExpression.getBinding().size() != 0) {
        unpivotExpressions.add(aqlUnpivotExpression);
      }
    }

    seenFields.addAll(entity.getFields().values());
    retVal.setLogicalOp(underlyingLogicalOp);
    
    // If there are no fields to unpivot then return underlying logical op
    return retVal.getExpressions().size() == 0 ? underlyingLogicalOp : retVal;
  }

  /**
   * Builds an aggregate with measures and group-bys. Table-calc aggregations throw. Every measure,
   * after swapping a system field for its original, must be a calculated field that normalizes to
   * an aggregate-shaped function call.
   */
  static LogicalOpBase compileAggregation(
      LogicalOpBase underlyingLogicalOp,
      Aggregation aggregation,
      LogicalQueryCompilationContext queryCompilationContext,
      IdentityHashSet<LogicalField> seenFields) {
    if (aggregation instanceof TableCalcAggregation) {
      throw new NotImplementedException("TableCalcs not implemented yet");
    }
    AggregateType retVal = new AggregateType();
    retVal.setMeasures(new ListOfBindingsType().setKind("measures"));
    retVal.setGroupbys(new ListOfBindingsType().setKind("groupbys"));

    for (LogicalField measure : aggregation.getMeasures()) {
      if (measure instanceof SystemField) {
        measure = measure.getOriginalField();
      }

      assert(measure instanceof CalculatedField);
      CalculatedField calculatedField = (CalculatedField) measure;
      // Measures are normalized against the seen set as it was before this aggregate, so one
      // measure cannot refer to another measure of the same aggregate by name.
      CompiledExpression normalizedMeasure = LogicalModelCompilerHelpers.normalizeExpression(
          calculatedField,
          queryCompilationContext,
          seenFields
      );
      CompiledFuncallExpression function = (CompiledFuncallExpression) normalizedMeasure;
      assert(function.getShape().value().equals("aggregate"));

      BindingType boundMeasure = new BindingType();
      boundMeasure.setName(calculatedField.nameAsExpression());
      boundMeasure.setLogicalExp(normalizedMeasure);
      retVal.getMeasures().getBinding().add(boundMeasure);
    }

    for (LogicalField dimension : aggregation.getDimensions()) {
      if (dimension instanceof SystemField) {
        dimension = dimension.getOriginalField();
      }
      BindingType boundDimension = new BindingType();
      boundDimension.setName(dimension.nameAsExpression());
      CompiledExpression dimensionExpression;
      if (dimension instanceof CalculatedField) {
        dimensionExpression = LogicalModelCompilerHelpers.normalizeExpression(
            (CalculatedField) dimension,
            queryCompilationContext,
            seenFields
        );
      } else {
        // Non-calculated dimensions group by a plain identifier; calculated ones are grouped by
        // their normalized expression.
        dimensionExpression = LogicalModelCompilerHelpers.createIdentifier(dimension.getName(), dimension.getDatatype());
      }

      boundDimension.setLogicalExp(dimensionExpression);

      retVal.getGroupbys().getBinding().add(boundDimension);
    }

    // The original lists are marked seen, including any system fields, so later references to
    // either the system field or its original become identifiers.
    seenFields.addAll(aggregation.getMeasures());
    seenFields.addAll(aggregation.getDimensions());

    retVal.setLogicalOp(underlyingLogicalOp);
    return retVal;
  }

  /**
   * Filters are joined left-deep with AND: [f1, f2, f3] gives &&(&&(f1, f2), f3). The list must be
   * non-empty. With normalization off, each filter's compiled expression is used as is.
   */
  static LogicalOpBase compileFilters(
      LogicalOpBase underlyingLogicalOp,
      List<UserFilter> filters,
      LogicalQueryCompilationContext queryCompilationContext,
      IdentityHashSet<LogicalField> seenFields,
      boolean normalizeExpression) {
    assert(filters.size() > 0);
    SelectType filterOperator = new SelectType();
    Predicate predicateType = new Predicate();

    CompiledExpression currExpression = null;
    for (UserFilter userFilter : filters) {
      CompiledExpression normalizedFilter = userFilter.getCompiledExpression();

      if (normalizeExpression) {
        normalizedFilter = LogicalModelCompilerHelpers.normalizeExpression(
            userFilter.getCompiledExpression(),
            userFilter.getLookupFields(),
            queryCompilationContext,
            seenFields
        );
      }
      if (currExpression == null) {
        currExpression = normalizedFilter;
      } else {
        currExpression = createAndClause(currExpression, normalizedFilter);
      }
    }
    predicateType.setLogicalExp(currExpression);
    filterOperator.setPredicate(predicateType);
    filterOperator.setLogicalOp(underlyingLogicalOp);
    return filterOperator;
  }

  /**
   * Every binding is created against the same underlying operator before any of these fields is
   * marked seen, so fields in one project are each compiled in full rather than referring to one
   * another; the dependency layering in `compileCalculationEntity` relies on this.
   */
  LogicalOpBase compileProject(LogicalOpBase underlyingLogicalOp, Collection<LogicalField> entityFields, IdentityHashSet<LogicalField> seenFields) {
    ProjectType retVal = new ProjectType();
    retVal.setExpressions(new ListOfBindingsType().setKind("expressions"));
    for (LogicalField field : entityFields) {
      retVal.getExpressions().getBinding().add(createBinding(underlyingLogicalOp, field, seenFields));
    }
    seenFields.addAll(entityFields);
    retVal.setLogicalOp(underlyingLogicalOp);
    return retVal;
  }

  /**
   * Stacks one analytics operator per field. The first field's operator sits directly on the input
   * and the last one is outermost. Each binding's lookup context is the original underlying
   * operator, not the analytics stack.
   */
  LogicalOpBase compileAnalytics(LogicalOpBase underlyingLogicalOp, Collection<LogicalField> entityFields, IdentityHashSet<LogicalField> seenFields) {
    LogicalOpBase currentParent = underlyingLogicalOp;
    for (LogicalField field : entityFields) {
      AnalyticsType newParent = new AnalyticsType();
      newParent.setBindings(new ListOfBindingsType().setKind("bindings"));
      newParent.getBindings().getBinding().add(createBinding(underlyingLogicalOp, field, seenFields));
      // Marking each field seen right away makes any later field in this loop that names it read
      // an identifier.
      seenFields.add(field);
      newParent.setLogicalOp(currentParent);
      currentParent = newParent;
    }
    return currentParent;
  }

  // Helper function for handling LODs.
  static CompiledExpression applyExecutionContext(LogicalOpBase contextOp, LogicalField field, CompiledExpression expression) {
    // Only FIXED expressions are rewritten; every other expression is returned unchanged. A FIXED
    // expression becomes a TOTAL-domain lookup over a new aggregate on the context operator. That
    // aggregate computes the funcall as an anonymous measure, grouped by the fixed group-bys.
    if (expression instanceof FixedType) {
      FixedType compiledExpression = (FixedType)expression;
      LookupExpType lookup = new CompileLookupExpression();
      // Currently, we finalized the remaining dimension as total
      lookup.setDomain(ExpDomainTypeEnum.TOTAL);
      lookup.getFieldDependencies().addAll(compiledExpression.getFieldDependencies());

      // Stack the LOD aggregate
      AggregateType agg = new AggregateType();
      String outputName = LogicalModelCompilerHelpers.generateAnonymousMeasure();

      ListOfBindingsType bindings = new ListOfBindingsType().setKind("measures");
      BindingType measure = new BindingType();
      measure.setLogicalExp(compiledExpression.getFuncallExp());
      measure.setName(outputName);
      bindings.getBinding().add(measure);
      agg.setMeasures(bindings);

      agg.setLogicalOp(contextOp);
      lookup.setLogicalOp(agg);

      ListOfBindingsType groupbys = new ListOfBindingsType().setKind("groupbys");
      // Each group-by binding is named after the identifier it wraps, and `extractGroupByName`
      // throws for anything else.
      List<BindingType> groupByBindings = compiledExpression.getFixedGroupBys().getLogicalExp().stream().map(exp -> {
        BindingType binding = new BindingType();
        binding.setName(extractGroupByName(exp));
        binding.setLogicalExp(exp);
        return binding;
      }).collect(Collectors.toList());
      groupbys.getBinding().addAll(groupByBindings);
      agg.setGroupbys(groupbys);

      // Indices is a list of all grouby, which will be the indices of the table.
      // Schema is a list of remaining dimension, since the LOD is TOTAL, its empty. The corresponding value
      //  of this empty group will be the first value returned by the aggregation.
      if (groupByBindings.size() == 0) {
        lookup.getIndices().addLogicalExp(null);
        lookup.getSchema().addLogicalExp(null);
      } else {
        // With group-bys, each group-by name serves as both a lookup index and a schema entry, in
        // group-by order.
        for (BindingType groupBy : groupbys.getBinding()) {
          CompiledIdentifierExpression identifier = new CompiledIdentifierExpression();
          identifier.setIdentifier(groupBy.getName());
          lookup.getIndices().addLogicalExp(identifier);
          lookup.getSchema().addLogicalExp(identifier);
        }
      }

      // Provide lookup exp with its other mandatory values.
      OutputValue outputValue = new OutputValue();
      CompiledIdentifierExpression identifierExpression = new CompiledIdentifierExpression();
      identifierExpression.setIdentifier(outputName);
      outputValue.setLogicalExp(identifierExpression);
      lookup.setOutputValue(outputValue);

      // Lookups with no matching row return the AQL null, typed by the lookup's own type provider.
      DefaultValue defaultValue = new DefaultValue();
      CompiledLiteralExpression literalExpression = new CompiledLiteralExpression(
          lookup.getTypeProvider(),
          DataTypeEncodingsEnum.INTEGER,
          AQL_NULL);
      defaultValue.setLogicalExp(literalExpression);
      lookup.setDefaultValue(defaultValue);

      return lookup;
    }
    return expression;
  }

  private static String extractGroupByName(CompiledExpression expression) {
    // Identifiers give their own name, and a recollation call is unwrapped down to its first
    // child, recursively. Example: `$SYS_RECOLLATE$([Region])` gives the name of [Region].
    if (expression instanceof CompiledIdentifierExpression) {
      return ((CompiledIdentifierExpression) expression).getIdentifier();
    }
    if (expression instanceof CompiledFuncallExpression) {
      CompiledFuncallExpression function = (CompiledFuncallExpression) expression;
      if ("$SYS_RECOLLATE$".equals(function.getFunction())) {
        // If the group by needs to be recollated, we drop the recollation wrapper when
        // extracting the group by name, since the recollation will happen outside the aggregation.
        return extractGroupByName(function.getChildren().get(0));
      }
    }
    throw new IllegalArgumentException("Group Bys must be identifiers.");
  }

  /**
   * The binding keeps the name of the field passed in, even when a system field's expression is
   * taken from its original. A seen field becomes an identifier, and an unseen physical or opaque
   * field also becomes an identifier. An unseen calculated field is compiled in full, and any
   * other unseen field fails the state check with `IllegalStateException`.
   */
  BindingType createBinding(LogicalOpBase contextOp, LogicalField field, IdentityHashSet<LogicalField> seenFields) {
    BindingType curr = new BindingType();
    curr.setName(field.nameAsExpression());
    boolean fieldHadBeenSeen = seenFields.contains(field);
    if (field instanceof SystemField) {
      LogicalField originalField = field.getOriginalField();
      // A system field whose original is already computed counts as seen, so it becomes a
      // reference to the original, and the system field itself is marked seen.
      if (seenFields.contains(originalField)) {
        // If we have a Calculated field over a measure (like a lookup), then that's a reference to the
        // field not the calculation. We identify that by looking for the system field name, but
        // outputting the original.
        seenFields.add(field);
        fieldHadBeenSeen = true;
      }
      field = originalField;
    }

    CompiledExpression expressionType;
    if (fieldHadBeenSeen) {
      expressionType = LogicalModelCompilerHelpers.createIdentifier(field.getName(), field.getDatatype());
    } else {
      Preconditions.checkState(
          field instanceof CalculatedField || field instanceof PhysicalField || field instanceof OpaqueField);

      if (field instanceof PhysicalField || field instanceof OpaqueField) {
        expressionType = LogicalModelCompilerHelpers.createIdentifier(field.getName(), field.getDatatype());
      } else {
        // Unseen calculated fields are inlined through normalization, which may itself read the
        // seen set for the fields they depend on.
        expressionType = LogicalModelCompilerHelpers.normalizeExpression((CalculatedField)field, queryCompilationContext, seenFields);
      }
    }

    // The result goes through `applyExecutionContext`, which rewrites FIXED expressions into
    // lookups over the context operator.
    curr.setLogicalExp(applyExecutionContext(contextOp, field, expressionType));
    return curr;
  }

  static CompiledExpression createAndClause(CompiledExpression left, CompiledExpression right) {
    // Builds a boolean AND call; `compileFilters` nests repeated calls to make a left-deep chain.
    CompiledFuncallExpression retVal = new CompiledFuncallExpression();
    retVal.setFunction("&&");

    retVal.setShape(ShapeTypeEnum.SCALAR);
    retVal.addChildExpression(left);
    retVal.addChildExpression(right);
    retVal.setTypeProvider(LiteralTypeProvider.BOOLEAN);
    return retVal;
  }

  /**
   * The main compilation method for generating AQL
   * Returns the root element of the AQL XML representing this entity
   * @param entity
   * @return the root JAXB element of the AQL XML
   */
  public static JAXBElement<LogicalQueryType> generateAqlXml(
      Entity entity, LogicalQueryCompilationContext compilationContext)
          throws LoomIOException {
    // Same as the three-argument form with no serial column.
    return generateAqlXml(entity, null, compilationContext);
  }

  /**
   * As above but with a serial column name
   */
  public static JAXBElement<LogicalQueryType> generateAqlXml(
      Entity entity,
      String serialColumnName,
      LogicalQueryCompilationContext compilationContext) throws
      LoomIOException {

    // Builds the logical query with a new compiler for this call, then wraps it as the root XML
    // element.
    LogicalQueryType logicalQueryType = generateAql(entity, serialColumnName, compilationContext);

    // Wrap our generated values up place it into a JAXBElement qName
    return wrapLogicalQuery(logicalQueryType);
  }

  public static LogicalQueryType generateAql(
      Entity entity,
      String serialColumnName,
      LogicalQueryCompilationContext compilationContext
  ) throws LoomIOException {
    // A new instance per call, so each query gets its own context and its own seen-field set from
    // `compile`.
    LogicalModelAqlCompiler aqlCompiler = new LogicalModelAqlCompiler(compilationContext);

    return aqlCompiler.compile(entity, serialColumnName);
  }

  /**
   * Wraps the given element with an XML QName
   */
  public static JAXBElement<LogicalQueryType> wrapLogicalQuery(LogicalQueryType logicalQueryType) {
    // The factory supplies the element's qualified name, producing the document root for
    // marshalling.
    return OBJECT_FACTORY.createLogicalQuery(logicalQueryType);
  }
}
