package com.vallalor.loom.lang.api.types;

import com.vallalor.loom.doc.fileformat.parameters.ParameterScope;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The type environments a step reads or writes, by namespace: a join's "Left" and "Right"
 * inputs, a union's inputs, or the single "Default" one, with the parameters they are evaluated
 * in.
 */
public class TypeNamespace {
  public static final String DEFAULT = "Default";

  public final ParameterScope parameterScope;

  /**
   * A mutable copy of the map given, in its order: an upstream node's namespace may later get an
   * unknown environment put for a namespace a consumer asked for.
   */
  public final Map<String, TypeEnvironment> typeEnvironments;

  public TypeNamespace(ParameterScope parameterScope, Map<String, TypeEnvironment> typeEnvironments) {
    this.parameterScope = parameterScope;
    this.typeEnvironments = new LinkedHashMap<>(typeEnvironments);
  }

  /** The namespace of one environment, named "Default". */
  public TypeNamespace(ParameterScope parameterScope, TypeEnvironment typeEnvironment) {
    this.parameterScope = parameterScope;
    this.typeEnvironments = new LinkedHashMap<>();
    this.typeEnvironments.put(DEFAULT, typeEnvironment);
  }

  public TypeEnvironment get(String namespace) {
    return typeEnvironments.get(namespace);
  }

  public TypeEnvironment getDefault() {
    return get(DEFAULT);
  }

  public int size() {
    return typeEnvironments.size();
  }
}
