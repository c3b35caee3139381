/*
 * Turns named field expressions into calculated fields on an entity, and finds the sort order an
 * entity chain carries. buildFieldInfos compiles every expression against one type environment
 * built from the original entity's fields, through createContext, createTypeProviderFromFields and
 * createTypeEnvironmentFromFields. So an expression can refer only to fields that already exist,
 * not to the other new fields. createFields then turns those FieldInfos into materialize-type
 * CalculatedFields. findOrder stands apart and walks back through wrapped entities until it finds
 * a sort order, an aggregation or an unknown entity type.
 */
package com.vallalor.loom.lang.interactionOps;

import com.google.common.annotations.VisibleForTesting;
import com.google.common.collect.ImmutableList;
import com.vallalor.loom.common.fileformat.OutputEndpoint;
import com.vallalor.loom.doc.fileformat.v2019_3_1.SemanticRole;
import com.vallalor.loom.exceptions.frontend.ExpressionError;
import com.vallalor.loom.lang.api.CompiledExpression;
import com.vallalor.loom.lang.api.exceptions.frontend.ConflictingExpressionType;
import com.vallalor.loom.lang.api.exceptions.frontend.ConflictingParameterTypes;
import com.vallalor.loom.lang.api.exceptions.frontend.NodePropertyError;
import com.vallalor.loom.lang.api.logicalmodel.CalculatedEntity;
import com.vallalor.loom.lang.api.logicalmodel.CalculatedField;
import com.vallalor.loom.lang.api.logicalmodel.CalculatedFieldBuilder;
import com.vallalor.loom.lang.api.logicalmodel.CalculationType;
import com.vallalor.loom.lang.api.logicalmodel.Entity;
import com.vallalor.loom.lang.api.logicalmodel.LogicalField;
import com.vallalor.loom.lang.api.logicalmodel.MaterializedEntity;
import com.vallalor.loom.lang.api.logicalmodel.MaterializedPhysicalEntity;
import com.vallalor.loom.lang.api.logicalmodel.SortOrder;
import com.vallalor.loom.lang.api.types.FieldType;
import com.vallalor.loom.lang.api.types.SourceInfo;
import com.vallalor.loom.lang.api.types.TypeEnvironment;
import com.vallalor.loom.lang.api.types.TypeRestrictions;
import com.vallalor.loom.lang.expressions.EnvironmentTypeProvider;
import com.vallalor.loom.lang.expressions.ExpressionCompiler;
import com.vallalor.loom.lang.expressions.ExpressionContext;
import com.vallalor.loom.lang.expressions.ExpressionType;
import com.vallalor.loom.lang.expressions.NodeProperty;
import com.vallalor.loom.lang.operationHelpers.ClosedOperationTypeProvider;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

public class EntityTransformHelpers {
   /**
    * Property name paired with the output node id in the NodeProperty of every expression context
    * built here.
    */
   public static final String INTERACTION_OP_FALSE_PROP = "#InteractionFilter";

   /**
    * Emits one CalculatedField per FieldInfo in input order; an empty list yields an empty
    * immutable list.
    */
   public static ImmutableList<LogicalField> createFields(Entity entity, String nodeId,
      List<FieldInfo> fieldInfos) {
      ImmutableList.Builder<LogicalField> retVal = ImmutableList.builder();
      for (FieldInfo fieldInfo : fieldInfos) {
         CompiledExpression expression = fieldInfo.compiledExpression;
         // The stored data type is the expression's type coerced to a basic type, not the full
         // compiled type.
         String dataType = expression.getType().coerceToBasicType().loomTypeStr;

         // the entity can have fields which we are updating (witness filter)
         // or it can have new fields (such as in pivot)
         LogicalField logicalField = entity.getFields().get(fieldInfo.fieldName);
         // The entity is searched by the new name first, then by the original name for renamed
         // fields; if neither matches, as for a new pivot column, both original values below fall
         // back to the UNDEFINED constants.
         if (logicalField == null) {
            // the name may have changed
            logicalField = entity.getFields().get(fieldInfo.originalFieldName);
         }

         int originalOrdinal =
            logicalField != null ? logicalField.getOriginalOrdinal() : LogicalField.UNDEFINED_ORDINAL;
         String originalNodeId =
            logicalField != null ? logicalField.getOriginalNodeId() : LogicalField.UNDEFINED_NODEID;

         String fieldId = fieldInfo.fieldType.fieldId;
         // Lookup fields are the whole input entity's field map; containsNulls is set true
         // whatever the expression is.
         CalculatedField calculatedField = CalculatedField.builder()
            .setNodeId(nodeId)
            .setCalculationType(CalculationType.materialize)
            .setCompiledExpression(fieldInfo.compiledExpression)
            .setExpression(fieldInfo.expression)
            .setFieldId(fieldId)
            .setLookupFields(entity.getFields())
            .setDatatype(dataType)
            .setName(fieldInfo.fieldName)
            .setSemanticRole(fieldInfo.fieldType.semanticRole)
            .setContainsNulls(true)
            .setOriginalOrdinal(originalOrdinal)
            .setOriginalNodeId(originalNodeId)
            .setErrorField(fieldInfo.fieldType.getHasError())
            .build();
         retVal.add(calculatedField);
      }
      return retVal.build();
   }

   /**
    * Compiles each map entry in the map's own iteration order; the first compile failure throws
    * one of the declared exceptions and no list is returned.
    */
   public static List<FieldInfo> buildFieldInfos(OutputEndpoint outputEndpoint,
      Entity original,
      ExpressionCompiler fedExprCompiler,
      Map<String, String> nameToExpressionMap,
      Map<String, SemanticRole> nameToSemanticRoleMap)
      throws ConflictingExpressionType, ConflictingParameterTypes, ExpressionError {

      // The new fields have not been added yet when we compile
      ExpressionContext expressionContext = createContext(outputEndpoint, original, ExpressionType.Any);

      int index = 0;
      ImmutableList.Builder<FieldInfo> retVal = ImmutableList.builder();
      for (Map.Entry<String, String> entry : nameToExpressionMap.entrySet()) {
         String fieldName = entry.getKey();
         String fieldExpression = entry.getValue();

         CompiledExpression logicalExp =
            fedExprCompiler.compileExpression(
               fieldExpression,
               expressionContext);
         // A null role map and a missing entry both leave the FieldType without an explicit
         // semantic role.
         SemanticRole semanticRole = nameToSemanticRoleMap != null ? nameToSemanticRoleMap.get(fieldName) : null;
         // The field's type comes from the compiled expression, so the declared name plus inferred
         // type feed createFields later.
         FieldType fieldType = new FieldType(
            fieldName,
            logicalExp.getType(),
            null,
            outputEndpoint);

         if (semanticRole != null) {
            // Rebuilt through the builder only when a role was supplied, so the other FieldType
            // values carry over unchanged.
            fieldType = fieldType.toBuilder().setSemanticRole(semanticRole).build();
         }
         FieldInfo fieldInfo = new FieldInfo(fieldName, fieldType, fieldExpression, logicalExp);

         retVal.add(fieldInfo);
         ++index;
      }
      return retVal.build();
   }

   protected static ExpressionContext createContext(OutputEndpoint outputEndpoint, Entity original, ExpressionType expressionType) {
      return createContext(outputEndpoint, original.getFields().values(),
         expressionType);
   }

   /**
    * Each call gets its own fresh error list, reachable only through the returned context.
    */
   protected static ExpressionContext createContext(OutputEndpoint outputEndpoint, Collection<LogicalField> fields, ExpressionType expressionType) {
      NodeProperty nodeProperty = new NodeProperty(outputEndpoint.nodeId, INTERACTION_OP_FALSE_PROP);
      EnvironmentTypeProvider typeProvider =
         createTypeProviderFromFields(fields, outputEndpoint);
      List<NodePropertyError> errors = new ArrayList<>();
      return new ExpressionContext(nodeProperty, typeProvider, expressionType,
            errors);
   }

   /**
    * Wraps the field-derived environment in a ClosedOperationTypeProvider bound to the same output
    * endpoint.
    */
   protected static EnvironmentTypeProvider createTypeProviderFromFields(final Collection<LogicalField> fields,
      final OutputEndpoint outputEndpoint) {
      TypeEnvironment typeEnvironment = createTypeEnvironmentFromFields(fields, outputEndpoint);
      return new ClosedOperationTypeProvider(outputEndpoint, typeEnvironment);
   }

   @VisibleForTesting
   public static TypeEnvironment createTypeEnvironmentFromFields(final Collection<LogicalField> fields, final OutputEndpoint outputEndpoint) {
      // Built with false, unlike the environments built with true elsewhere in the document to
      // stand for unknown types after errors.
      TypeEnvironment typeEnvironment = new TypeEnvironment(false);
      for (LogicalField field : fields) {
         // Every field gets its own source info, all pointing at the output endpoint's node id.
         SourceInfo sourceInfo = new InteractionOpSourceInfo(outputEndpoint.nodeId);
         TypeRestrictions typeRestrictions = TypeRestrictions.fromLoomType(field.getDatatype(), sourceInfo);
         // Each field keeps its name, collation and field id, with type restrictions parsed from
         // its Loom data type string.
         FieldType fieldType = new FieldType(
            field.getName(),
            field.getCollation(),
            typeRestrictions,
            null, // There is no namespace to use, we are only returning
            // one type environment
            outputEndpoint,
            field.getFieldId());
         typeEnvironment.addNewType(fieldType);
      }
      return typeEnvironment;
   }

   /**
    * Recurses through wrapping entities; any entity that is not one of the three handled types
    * ends the walk with null.
    */
   public static List<SortOrder> findOrder(Entity entity) {
      if (entity instanceof CalculatedEntity) {
         // If there is an aggregation, it removes all currently defined sort orders
         CalculatedEntity calculatedEntity = (CalculatedEntity) entity;
         // An explicit sort order wins even when the same entity also aggregates.
         if (calculatedEntity.getSortOrder() != null) {
            return calculatedEntity.getSortOrder();
         }
         // Aggregation without its own sort order discards upstream ordering. For example,
         // Calculated(no sort, no aggregation) wrapping Materialized wrapping Calculated(sort A)
         // returns A, but an aggregating entity in between would give null.
         if (calculatedEntity.getAggregation() != null) {
            return null;
         }
         return findOrder(calculatedEntity.getUnderlyingEntity());
      } else if (entity instanceof MaterializedEntity) {
         MaterializedEntity materializedEntity = (MaterializedEntity) entity;
         // Materialized entities add no order of their own, so the search moves to the previous
         // entity.
         return findOrder(materializedEntity.getPrevious());
      } else if (entity instanceof MaterializedPhysicalEntity) {
         MaterializedPhysicalEntity materializedEntity = (MaterializedPhysicalEntity) entity;
         return findOrder(materializedEntity.getEntityThatGotMaterialized());
      }
      return null;
   }
}
