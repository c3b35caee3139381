package com.vallalor.loom.lang.backend;

import com.vallalor.loom.lang.api.logicalmodel.RemapEntity;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

/** Remap entities (value replacements on one field). */
public final class RemapEntityUtils {

  private RemapEntityUtils() {
  }

  /**
   * Merges a chain of remaps of the same field, without conditions, into one remap on the input
   * of the first, so the values are replaced in one join. Example: a→b then b→c gives a→c and
   * b→c. The values map holds each target with the source values replaced by it.
   */
  public static RemapEntity getMergedRemapEntity(RemapEntity remapEntity) {
    if (!(remapEntity.getInputEntity() instanceof RemapEntity)) {
      return remapEntity;
    }
    RemapEntity inner = getMergedRemapEntity((RemapEntity) remapEntity.getInputEntity());
    if (!Objects.equals(inner.getFieldName(), remapEntity.getFieldName())
        || !Objects.equals(inner.getBeforeRemapFieldName(), remapEntity.getBeforeRemapFieldName())
        || inner.getConditions() != null || remapEntity.getConditions() != null) {
      return remapEntity;
    }
    Map<String, String> innerMap = toSourceMap(inner.getValues());
    Map<String, String> outerMap = toSourceMap(remapEntity.getValues());
    Set<String> sources = new HashSet<>(innerMap.keySet());
    sources.addAll(outerMap.keySet());

    Map<String, List<String>> merged = new LinkedHashMap<>();
    for (String source : sources) {
      String target = innerMap.containsKey(source)
          ? outerMap.getOrDefault(innerMap.get(source), innerMap.get(source))
          : outerMap.get(source);
      if (!source.equals(target)) {
        merged.computeIfAbsent(target, t -> new ArrayList<>()).add(source);
      }
    }
    return new RemapEntity(remapEntity.getBeforeRemapFieldName(), remapEntity.getFieldName(),
        remapEntity.getFields(), inner.getInputEntity(), remapEntity.getName(),
        remapEntity.getRowLimit(), merged,
        remapEntity.getAddCollationCastToRemapJoinClause()
            || inner.getAddCollationCastToRemapJoinClause(),
        null, remapEntity.getAssociatedNodeIds());
  }

  private static Map<String, String> toSourceMap(Map<String, List<String>> values) {
    Map<String, String> sourceToTarget = new LinkedHashMap<>();
    for (Map.Entry<String, List<String>> entry : values.entrySet()) {
      for (String source : entry.getValue()) {
        sourceToTarget.put(source, entry.getKey());
      }
    }
    return sourceToTarget;
  }
}
