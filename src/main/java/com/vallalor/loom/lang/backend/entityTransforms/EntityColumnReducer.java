package com.vallalor.loom.lang.backend.entityTransforms;

import com.vallalor.loom.lang.api.logicalmodel.CalculatedEntityHelpers;
import com.vallalor.loom.lang.api.logicalmodel.Entity;
import com.vallalor.loom.lang.api.logicalmodel.LogicalField;
import com.vallalor.loom.lang.api.logicalmodel.UnionEntity;
import com.vallalor.loom.lang.api.logicalmodel.UnionEntityBuilder;
import com.vallalor.loom.lang.api.utils.EntityListenerBase;
import com.vallalor.loom.lang.api.utils.EntityWalker;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Narrows each input of a union to the union's columns, in the union's order, so that every
 * branch of the union query yields the same columns (an input may hold columns the union leaves
 * out, such as an analyzer's working columns).
 */
public class EntityColumnReducer extends EntityListenerBase {

  public static Entity ReduceColumn(Entity entity) {
    return EntityWalker.walkEntity(entity, new EntityColumnReducer());
  }

  @Override
  public Entity onUnionEntity(UnionEntity unionEntity) {
    UnionEntityBuilder builder = UnionEntity.builder(unionEntity.getName());
    for (Entity input : unionEntity.getInputEntities()) {
      builder.addEntity(reduce(input, unionEntity));
    }
    for (LogicalField field : unionEntity.getFields().values()) {
      builder.addOutputField(field);
    }
    builder.setSamplingConfig(unionEntity.getSamplingConfig());
    builder.setAssociatedNodeIds(unionEntity.getAssociatedNodeIds());
    builder.setRowLimit(unionEntity.getRowLimit());
    builder.setRandomSampling(unionEntity.getRandomSampling());
    return builder.build();
  }

  private static Entity reduce(Entity input, UnionEntity unionEntity) {
    if (new ArrayList<>(input.getFields().keySet())
        .equals(new ArrayList<>(unionEntity.getFields().keySet()))) {
      return input;
    }
    Map<String, LogicalField> kept = new LinkedHashMap<>();
    for (String name : unionEntity.getFields().keySet()) {
      LogicalField field = input.getFields().get(name);
      if (field != null) {
        kept.put(name, field);
      }
    }
    return CalculatedEntityHelpers.toIsolatedCalculatedEntityBuilder(input).setFields(kept).build();
  }
}
