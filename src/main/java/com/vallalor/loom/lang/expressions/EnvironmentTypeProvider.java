package com.vallalor.loom.lang.expressions;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.vallalor.loom.lang.api.exceptions.frontend.ConflictingExpressionType;
import com.vallalor.loom.lang.api.types.FieldType;
import com.vallalor.loom.lang.api.types.SourceInfo;
import com.vallalor.loom.lang.api.types.TypeRestrictions;

import javax.annotation.Nullable;

/** The fields an expression can reference, with their types. */
@JsonTypeInfo(
    use = JsonTypeInfo.Id.MINIMAL_CLASS,
    include = JsonTypeInfo.As.PROPERTY,
    property = "environmentTypeProviderType"
)
public interface EnvironmentTypeProvider {

  /** The field of that name, or null; never adds a field. */
  @JsonIgnore
  @Nullable
  FieldType get(String fieldName);

  /** The field of that name; an open environment adds it with any type if it is missing. */
  @JsonIgnore
  @Nullable
  FieldType lookupType(String fieldName, SourceInfo sourceInfo);

  /** Narrows the type of a field; true if it changed. */
  @JsonIgnore
  boolean refineType(String fieldName, TypeRestrictions typeRestrictions)
      throws ConflictingExpressionType;
}
