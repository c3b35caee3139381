package com.vallalor.loom.lang.api.utils;

import com.vallalor.loom.lang.api.FieldClassification;
import com.vallalor.loom.lang.api.logicalmodel.CalculatedEntity;
import com.vallalor.loom.lang.api.logicalmodel.CalculatedEntityBuilder;
import com.vallalor.loom.lang.api.logicalmodel.Entity;
import com.vallalor.loom.lang.api.logicalmodel.LogicalField;
import com.vallalor.loom.lang.api.logicalmodel.SystemField;
import com.vallalor.loom.lang.api.logicalmodel.SystemUse;

/** Fields the system adds to entities, such as the high water mark of incremental refresh. */
public final class SystemUseUtils {

  private SystemUseUtils() {
  }

  /** The high water mark field of the entity, or null. */
  public static LogicalField findHighWaterMarkColumn(Entity entity) {
    for (LogicalField field : entity.getFields().values()) {
      if (SystemField.isHighwaterMarkField(field)) {
        return field;
      }
    }
    return null;
  }

  /** The name of the high water mark field of the entity, or null. */
  public static String findHighWaterMarkColumnName(Entity entity) {
    LogicalField field = findHighWaterMarkColumn(entity);
    return field == null ? null : field.getName();
  }

  /** The entity without its high water mark field; the entity itself when it has none. */
  public static Entity stripHwmFields(Entity entity) {
    if (findHighWaterMarkColumn(entity) == null) {
      return entity;
    }
    CalculatedEntityBuilder builder = CalculatedEntity.builder(entity);
    stripHwmFields(entity, builder);
    return builder.build();
  }

  /** Removes the high water mark fields of the entity from the builder. */
  public static void stripHwmFields(Entity entity, CalculatedEntityBuilder builder) {
    for (LogicalField field : entity.getFields().values()) {
      if (SystemField.isHighwaterMarkField(field)) {
        builder.removeField(field.getName());
      }
    }
  }

  public static FieldClassification systemUseToFieldClassification(SystemUse systemUse) {
    if (systemUse == null) {
      return FieldClassification.user;
    }
    switch (systemUse) {
      case highwatermark:
        return FieldClassification.highwatermark;
      default:
        return FieldClassification.internalOperation;
    }
  }
}
