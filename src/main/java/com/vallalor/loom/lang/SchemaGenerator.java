/*
 * Turns an entity's fields, or a logical model's entity, into a Schema of OutputFields. Every
 * overload ends in the three-argument generate. That method walks the field map in its iteration
 * order, drops the names the caller lists, numbers the remaining fields consecutively and hands
 * them to ColumnOrderer with the given policy. Each OutputField copies the field's metadata plus
 * an original name and an input namespace. For a joined entity, the namespace tells whether the
 * field came from the base side of the join.
 */
package com.vallalor.loom.lang;

import com.vallalor.loom.columnordering.ColumnOrderer;
import com.vallalor.loom.lang.api.OutputField;
import com.vallalor.loom.lang.api.Schema;
import com.vallalor.loom.lang.api.columnordering.ColumnOrderingPolicy;
import com.vallalor.loom.lang.api.logicalmodel.CalculatedEntity;
import com.vallalor.loom.lang.api.logicalmodel.Entity;
import com.vallalor.loom.lang.api.logicalmodel.JoinedEntity;
import com.vallalor.loom.lang.api.logicalmodel.LogicalField;
import com.vallalor.loom.lang.api.logicalmodel.LogicalModel;
import com.vallalor.loom.lang.api.logicalmodel.MaterializedEntity;
import com.vallalor.loom.lang.api.logicalmodel.MaterializedPhysicalEntity;
import com.vallalor.loom.lang.api.logicalmodel.SystemField;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class SchemaGenerator {
  public static Schema generate(LogicalModel logicalModel, ColumnOrderingPolicy orderingPolicy) {
    return generate(logicalModel.getEntity(), orderingPolicy);
  }

  public static Schema generate(LogicalModel logicalModel) {
    return generate(logicalModel.getEntity(), null);
  }

  public static Schema generate(Entity entity) {
    return generate(entity, null);
  }

  public static Schema generate(Entity entity, ColumnOrderingPolicy orderingPolicy) {
    return generate(entity, orderingPolicy, null);
  }

  public static Schema generate(Entity entity, ColumnOrderingPolicy orderingPolicy, Set<String> columnsToSkip) {
    final Map<String, LogicalField> fields = entity.getFields();
    // The index counts only emitted fields and is assigned before reordering. Fields a, b, c with
    // b skipped give a=0 and c=1, whatever order ColumnOrderer then produces.
    int fieldIndex = 0;

    List<OutputField> outputFields = new ArrayList<>();
    for (String fieldName : fields.keySet()) {
      if (columnsToSkip != null && columnsToSkip.contains(fieldName)) {
        // Skip column if the caller indicated that it is not supposed to be in the schema
        continue;
      }

      LogicalField field = fields.get(fieldName);
      OutputField outputField = generate(field, entity, fieldIndex++);
      outputFields.add(outputField);
    }

    return new Schema(ColumnOrderer.build().setOrderingPolicy(orderingPolicy).orderColumns(outputFields));
  }

  private static OutputField generate(LogicalField field, Entity entity, int index) {
    String originalName = null;
    // The original name comes from the "preJoinName" prop. For a system field, the user-visible
    // name overrides it.
    if (field.getProps().containsKey("preJoinName")) {
      originalName = field.getProps().get("preJoinName");
    }
    if (field instanceof SystemField) {
      originalName = ((SystemField) field).getUserVisibleName();
    }

    return new OutputField(
            field.getName(),
            originalName,
            lookupInputNamespace(field, entity),
            field.getDatatype(),
            field.getCollation(),
            field.isContainsNulls(),
            index,
            field.getFieldClassification(),
            field.getFieldId(),
            field.getNodeId(),
            field.getOriginalNodeId(),
            field.getOriginalOrdinal(),
            field.isErrorField(),
            field.getSemanticRole());
  }

  private static String lookupInputNamespace(LogicalField logicalField, Entity entity) {
    // Entities that are neither joined nor the named intermediate get "Default".
    String retVal = "Default";
    if (entity instanceof JoinedEntity) {
      JoinedEntity joinedEntity = (JoinedEntity) entity;
      // This is an identity comparison. Only the very same field instance stored in the base
      // entity counts as "Left"; an equal copy, or a field absent from the base, is "Right".
      if (joinedEntity.getBaseEntity().getFields().get(logicalField.getName()) == logicalField) {
        retVal = "Left";
      } else {
        retVal = "Right";
      }
    } else if (entity.getName() != null && entity.getName().equals("TempHackEntity")) {
      // Look through the intermediate entity to the one it wraps
      if (entity instanceof MaterializedEntity) {
        // The recursion stops at a joined entity or at any other entity. An intermediate of none
        // of the three listed kinds falls through to "Default".
        return lookupInputNamespace(logicalField, ((MaterializedEntity) entity).getPrevious());
      } else if (entity instanceof CalculatedEntity) {
        return lookupInputNamespace(logicalField, ((CalculatedEntity) entity).getUnderlyingEntity());
      } else if (entity instanceof MaterializedPhysicalEntity) {
        return lookupInputNamespace(logicalField, ((MaterializedPhysicalEntity) entity).getEntityThatGotMaterialized());
      }
    }

    return retVal;
  }
}
