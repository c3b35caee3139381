/*
 * Static helpers that turn a New Rows step into logical-model entities.
 * addNewColumnToTypeEnvironment registers the output column's type by copying the type of the
 * source column. The entity builders start from a copy of the input entity's fields and lay new,
 * system or hidden fields over it. They then wrap the result either around a row generator through
 * EntityGeneratingEntityBuilder or as calculated fields in a CalculatedEntity, keeping the input
 * entity's name and row limit. The methods share no state; findNextOrdinal gives the ordinal for
 * the end column that generateEntityWithEndColumn appends.
 */
package com.vallalor.loom.lang.operations;

import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableMap;
import com.google.common.collect.ImmutableSet;
import com.vallalor.loom.aqlFormat.DataTypeEncodingsEnum;
import com.vallalor.loom.aqlFormat.FrameType;
import com.vallalor.loom.aqlFormat.OrderByDirectionEnum;
import com.vallalor.loom.aqlFormat.OrderBysExpressionType;
import com.vallalor.loom.aqlFormat.OrderBysType;
import com.vallalor.loom.aqlFormat.PartitionBysType;
import com.vallalor.loom.aqlFormat.ShapeTypeEnum;
import com.vallalor.loom.common.fileformat.OutputEndpoint;
import com.vallalor.loom.doc.fileformat.v2021_3_1.NewRows;
import com.vallalor.loom.doc.fileformat.v2021_3_1.NewRowsDateStep;
import com.vallalor.loom.doc.fileformat.v2021_3_1.NewRowsOneColumnGenerator;
import com.vallalor.loom.doc.fileformat.v2021_3_1.NewRowsTwoColumnGenerator;
import com.vallalor.loom.exceptions.frontend.InvalidNewRowsWithNullFields;
import com.vallalor.loom.lang.api.ResolvedTypeProvider;
import com.vallalor.loom.lang.api.exceptions.frontend.NodePropertyError;
import com.vallalor.loom.lang.api.logicalmodel.CalculatedEntity;
import com.vallalor.loom.lang.api.logicalmodel.CalculatedField;
import com.vallalor.loom.lang.api.logicalmodel.CalculationType;
import com.vallalor.loom.lang.api.logicalmodel.Entity;
import com.vallalor.loom.lang.api.logicalmodel.EntityGeneratingEntityBuilder;
import com.vallalor.loom.lang.api.logicalmodel.EntityGenerator;
import com.vallalor.loom.lang.api.logicalmodel.LogicalField;
import com.vallalor.loom.lang.api.logicalmodel.OpaqueField;
import com.vallalor.loom.lang.api.logicalmodel.SystemField;
import com.vallalor.loom.lang.api.logicalmodel.SystemUse;
import com.vallalor.loom.lang.api.types.FieldType;
import com.vallalor.loom.lang.api.types.TypeEnvironment;
import com.vallalor.loom.lang.expressions.compiledExpressions.CompiledFuncallExpression;
import com.vallalor.loom.lang.expressions.compiledExpressions.CompiledIdentifierExpression;
import com.vallalor.loom.lang.expressions.compiledExpressions.CompiledOverExpression;
import com.vallalor.loom.lang.operationHelpers.TwoDateColumnsRowsGenerator;
import com.elverel.server.status.reporting.TableauErrorCode;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

/*
 * Shared helper methods for compiling New Rows steps.
 */
public class NewRowsCompilerHelper {
  /**
   * Returns false only after adding an error, so callers can treat false as an invalid step;
   * returns true both when there is no new column to register and when registration succeeds.
   */
  public static boolean addNewColumnToTypeEnvironment(
      NewRows newRows, TypeEnvironment typeEnvironment, List<NodePropertyError> errors) {
    String newColumnName =
        newRows.getNewRowsGenerator().getNewColumnName() == null
            ? null
            : newRows.getNewRowsGenerator().getNewColumnName().getNativeParameter();
    // A null or empty new column name means there is no new column to type, so the method succeeds
    // without touching the environment.
    if (StringUtils.isEmpty(newColumnName)) {
      return true;
    }
    String originalFieldName;
    // Two generator shapes are handled: a one-column generator is typed from its column, and any
    // other generator is cast to the two-column kind and typed from its start column.
    if (newRows.getNewRowsGenerator() instanceof NewRowsOneColumnGenerator) {
      NewRowsOneColumnGenerator newRowsOneColumnGenerator =
          (NewRowsOneColumnGenerator) newRows.getNewRowsGenerator();
      originalFieldName = newRowsOneColumnGenerator.getColumnName().getNativeParameter();
    } else {
      NewRowsTwoColumnGenerator newRowsTwoColumnGenerator =
          (NewRowsTwoColumnGenerator) newRows.getNewRowsGenerator();
      originalFieldName = newRowsTwoColumnGenerator.getStartColumn().getNativeParameter();
    }

    // An empty source name and a name the environment does not know produce the same error, and
    // the environment stays unchanged.
    if (StringUtils.isEmpty(originalFieldName)
        || typeEnvironment.getType(originalFieldName) == null) {
      errors.add(
          new InvalidNewRowsWithNullFields(new TableauErrorCode(-1831729933), "/newRows/invalidColumnName"));
      return false;
    }

    FieldType originalFieldType = typeEnvironment.getType(originalFieldName);
    // The new type copies collation, restrictions and field id from the source and keeps the
    // source type as its parent, but is tied to this step's "Default" output endpoint. For
    // example, a new column "Day" sourced from "OrderDate" gets OrderDate's collation under this
    // node's id.
    typeEnvironment.addNewType(
        new FieldType(
            newColumnName,
            originalFieldType.collation,
            originalFieldType.typeRestrictions,
            originalFieldType,
            OutputEndpoint.of(newRows.getId(), "Default"),
            originalFieldType.fieldId));
    return true;
  }

  /**
   * Builds an entity whose rows come from a TwoDateColumnsRowsGenerator that fills dates between
   * the start and end columns by period and step. The field map built here has to match the
   * columns that the generator outputs.
   */
  public static Entity generateEntityForTwoDateColumns(
      Entity inputEntity,
      String newColumnName,
      boolean useExistingColumn,
      String startDateColumnName,
      String endDateColumnName,
      NewRowsDateStep.PeriodType periodType,
      int step,
      String nodeId,
      boolean isAnalysis,
      LogicalField isGeneratedField,
      String isGeneratedColumnName,
      NewRows.DefaultValueType defaultValue,
      String generatedByColumnName) {
    // The generator gets the same column names and flags that drive the field map below, so any
    // change to one must be mirrored in the other.
    TwoDateColumnsRowsGenerator generator =
        new TwoDateColumnsRowsGenerator(
            startDateColumnName,
            endDateColumnName,
            periodType,
            step,
            newColumnName,
            useExistingColumn,
            nodeId,
            false,
            isAnalysis,
            isGeneratedColumnName,
            defaultValue,
            generatedByColumnName,
            null,
            null);
    Map<String, LogicalField> newEntityFields = new HashMap<>();
    newEntityFields.putAll(inputEntity.getFields());
    // A date-typed opaque field is added only when writing to a fresh column; with
    // useExistingColumn the existing field keeps its definition.
    if (!useExistingColumn) {
      OpaqueField newField =
          createNewOpaqueField(newColumnName, DataTypeEncodingsEnum.DATE.value(), nodeId);
      newEntityFields.put(newField.getName(), newField);
    }
    // Reads from the map already being built, so if the generated-by name equals the new column
    // name, the new opaque field is the one that gets wrapped. A name with no field behind it
    // wraps null.
    if (StringUtils.isNotEmpty(generatedByColumnName)) {
      newEntityFields.put(generatedByColumnName,
          new SystemField(SystemUse.tempOperation, newEntityFields.get(generatedByColumnName), "generated by", null));
    }
    // Put last, so an is-generated field overrides any input or generated-by field of the same
    // name.
    if (isGeneratedField != null) {
      newEntityFields.put(isGeneratedField.getName(), isGeneratedField);
    }
    EntityGeneratingEntityBuilder entityGeneratingEntityBuilder =
        new EntityGeneratingEntityBuilder(
            inputEntity.getName(),
            newEntityFields,
            inputEntity,
            generator,
            inputEntity.getRowLimit(),
            inputEntity.getRandomSampling(),
            inputEntity.getAssociatedNodeIds());
    return entityGeneratingEntityBuilder.build();
  }


  /**
   * Returns one more than the highest original ordinal, so an appended column sorts after all
   * others. For example, ordinals 0, 3 and 1 give 4; an entity with no fields gives 0.
   */
  static int findNextOrdinal(Entity inputEntity) {
    int retOrdinal = -1;
    for (LogicalField fld : inputEntity.getFields().values()) {
      if (fld.getOriginalOrdinal() > retOrdinal) {
        retOrdinal = fld.getOriginalOrdinal();
      }
    }
    return retOrdinal + 1;
  }

  /**
   * Adds an end column computed as LEAD of the start column, ordered ascending by the start
   * column, so each row's end value is the next start value in that order.
   */
  public static Entity generateEntityWithEndColumn(
      Entity inputEntity, String startColumnName, String endColumnName, String nodeId) {
    // Guava's builder rejects duplicate keys at build, so endColumnName must not already be a
    // field of the input entity.
    ImmutableMap.Builder<String, LogicalField> fields = new ImmutableMap.Builder<>();
    fields.putAll(inputEntity.getFields());

    // The same identifier expression serves both as the LEAD argument and as the sort key below.
    CompiledIdentifierExpression originalFieldExpression =
        new CompiledIdentifierExpression(
            com.google.common.collect.ImmutableSet.of(startColumnName),
            com.google.common.collect.ImmutableSet.of(),
            ResolvedTypeProvider.create(null),
            null,
            String.format("[%s]", startColumnName));
    CompiledFuncallExpression leadExpression =
        new CompiledFuncallExpression(
            com.google.common.collect.ImmutableSet.of(startColumnName),
            com.google.common.collect.ImmutableSet.of(),
            ResolvedTypeProvider.create(null),
            null,
            com.google.common.collect.ImmutableList.of(originalFieldExpression),
            "LEAD",
            ShapeTypeEnum.SCALAR);

    OrderBysExpressionType orderBysExpressionType = new OrderBysExpressionType();
    orderBysExpressionType.setDirection(OrderByDirectionEnum.ASC);
    orderBysExpressionType.setLogicalExp(originalFieldExpression);

    OrderBysType orderBysType = new OrderBysType();
    orderBysType.setExpression(
        com.google.common.collect.ImmutableList.of(orderBysExpressionType));

    // The partition-by and frame objects are left empty; only the ordering and the LEAD call are
    // set.
    CompiledOverExpression compiledOverExpression =
        new CompiledOverExpression(
            com.google.common.collect.ImmutableSet.of(startColumnName),
            com.google.common.collect.ImmutableSet.of(),
            ResolvedTypeProvider.create(null),
            null,
            leadExpression,
            orderBysType,
            new PartitionBysType(),
            new FrameType());

    // Precondition: startColumnName must be a field of the input entity, because its datatype,
    // node id and flags are read next.
    LogicalField originalField = inputEntity.getFields().get(startColumnName);
    // The end column takes the start column's data type, error flag and semantic role, lists the
    // start field as its only dependency, and is materialized. Its text form mirrors the compiled
    // window expression, and its ordinal places it after every existing column.
    CalculatedField newField =
        new CalculatedField(
            endColumnName,
            originalField.getDatatype(),
            null,
            false,
            null,
            nodeId,
            nodeId + endColumnName,
            compiledOverExpression,
            String.format("{ORDERBY[%s]asc:LEAD(%s)}", startColumnName, startColumnName),
            com.google.common.collect.ImmutableMap.of(startColumnName, originalField),
            CalculationType.materialize,
            originalField.getNodeId(),
            findNextOrdinal(inputEntity),
            originalField.isErrorField(),
            originalField.getSemanticRole(),
            com.google.common.collect.ImmutableMap.of());
    fields.put(endColumnName, newField);

    CalculatedEntity calculatedEntity =
        new CalculatedEntity(
            inputEntity.getName(),
            fields.build(),
            inputEntity,
            null,
            ImmutableList.of(),
            ImmutableList.of(),
            inputEntity.getRowLimit(),
            null,
            com.google.common.collect.ImmutableList.of());

    return calculatedEntity;
  }


  /**
   * The id-like argument is the node id joined to the column name, so node "n1" and column "Day"
   * give "n1Day". Two columns from the same node therefore differ only by name.
   */
  public static OpaqueField createNewOpaqueField(String newColumnName, String dataType, String nodeId) {
    OpaqueField newField =
        new OpaqueField(
            newColumnName,
            dataType,
            null,
            true,
            nodeId,
            nodeId + newColumnName,
            nodeId,
            0,
            ImmutableMap.of(),
            null);

    return newField;
  }

  /**
   * Generic form of the two-date builder for any EntityGenerator. The order of map edits matters:
   * input fields first, then the generated-by wrapper, then the is-generated field, then removal
   * of columnToHide, then newField. Hiding can therefore drop a generated-by or is-generated field
   * of the same name, while newField is added after the removal and stays even if it shares the
   * hidden name.
   */
  public static Entity generateRowsGeneratingEntity(
      EntityGenerator generator, Entity inputEntity, LogicalField newField,
      String columnToHide, String generatedByColumnName, LogicalField isGeneratedField) {
    Map<String, LogicalField> newEntityFields = new HashMap<>();
    newEntityFields.putAll(inputEntity.getFields());
    if(StringUtils.isNotEmpty(generatedByColumnName)) {
      // Unlike the two-date builder, this wraps the input entity's own field rather than whatever
      // is already in the map under that name.
      SystemField generatedBySystemField = new SystemField(SystemUse.tempOperation, inputEntity.getFields().get(generatedByColumnName),
          "generated by", null);
      newEntityFields.put(generatedByColumnName, generatedBySystemField);
    }
    if (isGeneratedField != null) {
      newEntityFields.put(isGeneratedField.getName(), isGeneratedField);
    }
    if(!StringUtils.isEmpty(columnToHide)) {
      newEntityFields.remove(columnToHide);
    }

    // A null newField leaves the fields as they are after hiding.
    if (newField != null) {
      newEntityFields.put(newField.getName(), newField);
    }
    EntityGeneratingEntityBuilder entityGeneratingEntityBuilder =
        new EntityGeneratingEntityBuilder(
            inputEntity.getName(),
            newEntityFields,
            inputEntity,
            generator,
            inputEntity.getRowLimit(),
            inputEntity.getRandomSampling(),
            inputEntity.getAssociatedNodeIds());
    return entityGeneratingEntityBuilder.build();
  }

  /**
   * Adds a materialized column that is true where the original and new values differ. It takes the
   * original field's ordinal and node id.
   */
  public static Entity addIsGeneratedColumn(
      Entity inputEntity, String isGeneratedColumnName, String nodeId, ImmutableMap.Builder<String, LogicalField> fields,
      LogicalField originalField, LogicalField newField, String originalColumnName, String newColumnName,
      CompiledIdentifierExpression originalFieldExpression, CompiledIdentifierExpression newFieldExpression) {
    // The != call compares the two identifier expressions row by row, and both column names are
    // declared as referenced columns.
    CompiledFuncallExpression isGenExpression =
        new CompiledFuncallExpression(
            ImmutableSet.of(originalColumnName, newColumnName),
            ImmutableSet.of(),
            ResolvedTypeProvider.create(null),
            "UNKNOWN",
            ImmutableList.of(originalFieldExpression, newFieldExpression),
            "!=",
            ShapeTypeEnum.SCALAR);

    // Typed boolean and materialized. Its dependency map names both source fields, so
    // originalColumnName and newColumnName must differ, because Guava's ImmutableMap.of rejects
    // duplicate keys.
    CalculatedField isGeneratedField =
        new CalculatedField(
            isGeneratedColumnName,
            "boolean",
            "UNKNOWN",
            false,
            null,
            nodeId,
            nodeId + isGeneratedColumnName,
            isGenExpression,
            String.format("[%s]!=[%s]", originalColumnName, newColumnName),
            ImmutableMap.of(originalColumnName, originalField, newColumnName, newField),
            CalculationType.materialize,
            originalField.getNodeId(),
            originalField.getOriginalOrdinal(),
            originalField.isErrorField(),
            originalField.getSemanticRole(),
            ImmutableMap.of());
    // Building the caller's builder here requires it to hold no duplicate keys. Copying into a
    // HashMap then lets the is-generated column overwrite a same-named field, which the builder
    // itself would reject.
    Map<String, LogicalField> newFields = new HashMap<>(fields.build());
    newFields.put(isGeneratedColumnName, isGeneratedField);
    // The entity carries the input entity's name and row limit; every other optional argument is
    // null or an empty list.
    return new CalculatedEntity(
        inputEntity.getName(),
        ImmutableMap.copyOf(newFields),
        inputEntity,
        null,
        ImmutableList.of(),
        ImmutableList.of(),
        inputEntity.getRowLimit(),
        null,
        ImmutableList.of());
  }


}
