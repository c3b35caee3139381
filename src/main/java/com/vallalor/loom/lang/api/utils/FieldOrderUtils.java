/*
 * Reorders an entity's fields to follow a FieldOrder list and falls back to the entity's existing
 * order when that is not possible. orderEntityFields asks orderLogicalFields for a sorted map,
 * which ranks fields by the list positions that buildFieldOrdinalMap records. A null result from
 * that step means the entity is returned as it was.
 */
package com.vallalor.loom.lang.api.utils;

import com.google.common.collect.ImmutableMap;
import com.google.common.collect.ImmutableSortedMap;
import com.vallalor.loom.lang.api.logicalmodel.CalculatedEntityHelpers;
import com.vallalor.loom.lang.api.logicalmodel.Entity;
import com.vallalor.loom.lang.api.logicalmodel.FieldOrder;
import com.vallalor.loom.lang.api.logicalmodel.LogicalField;

import java.util.HashMap;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class FieldOrderUtils {
  private static Logger logger = LoggerFactory.getLogger(FieldOrderUtils.class);

  public static Entity orderEntityFields(Entity entity, FieldOrder fieldOrder) {
    // A null entity, null fields or a null order return the entity unchanged.
    if (entity == null || entity.getFields() == null || fieldOrder == null) return entity;

    ImmutableMap<String, LogicalField> logicalFields = entity.getFields();
    ImmutableMap<String, LogicalField> orderedFields = orderLogicalFields(logicalFields, fieldOrder);
    // Null means ordering was not possible, so the entity keeps its data-source order.
    if (orderedFields != null) {
      entity = CalculatedEntityHelpers.toCalculatedEntityBuilder(entity)
          .setFields(orderedFields).build();
    }

    return entity;
  }

  private static ImmutableMap<String, LogicalField> orderLogicalFields(ImmutableMap<String, LogicalField> logicalFields, FieldOrder fieldOrder) {
    try {
      HashMap<String, Integer> fieldOrdinals = buildFieldOrdinalMap(fieldOrder);
      // Bail out if any field has no ordinal in the field order.
      for (LogicalField logicalField : logicalFields.values()) {
        if (fieldOrdinals.get(logicalField.getFieldId()) == null) return null;
      }

      // The comparator maps each key to its field and ranks it by that field's id ordinal; if two
      // keys share an ordinal they compare as equal, which makes build throw and sends control to
      // the catch below.
      ImmutableSortedMap.Builder<String, LogicalField> builder = ImmutableSortedMap.<String, LogicalField>orderedBy(
          (String fieldIdA, String fieldIdB) -> {
            LogicalField fieldA = logicalFields.get(fieldIdA);
            LogicalField fieldB = logicalFields.get(fieldIdB);
            Integer a = fieldOrdinals.get(fieldA.getFieldId());
            Integer b = fieldOrdinals.get(fieldB.getFieldId());
            if (a == null || b == null) {
              throw new RuntimeException("Should never happen");
            }
            return a.compareTo(b);
          });

      return builder.putAll(logicalFields).build();
    } catch (Exception e) {
      logger.error("Error ordering logical fields. Defaulting to data source order. ", e);
      return null;
    }
  }

  /**
   * The ordinal is the position in the list and the first occurrence wins; ["a","b","a","c"] gives
   * a=0, b=1, c=3, because the ordinal still advances on a duplicate.
   */
  private static HashMap<String, Integer> buildFieldOrdinalMap(FieldOrder fieldOrder) {
    int ordinal = 0;
    HashMap<String, Integer> fieldOrdinals = new HashMap<String, Integer>();
    for (String fieldId : fieldOrder.getFieldOrdering()) {
      if (fieldOrdinals.containsKey(fieldId)) {
        logger.warn(String.format("Found a duplicate field ordinal in the field order display map. Field id: '%s'", fieldId));
      } else {
        fieldOrdinals.put(fieldId, ordinal);
      }

      ordinal++;
    }

    return fieldOrdinals;
  }
}
