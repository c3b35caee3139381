package com.vallalor.loom.lang.expressions.types;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.vallalor.loom.lang.api.ExpressionTypeProvider;
import com.vallalor.loom.lang.api.exceptions.frontend.ConflictingExpressionType;
import com.vallalor.loom.lang.api.types.FieldType;
import com.vallalor.loom.lang.api.types.SourceInfo;
import com.vallalor.loom.lang.api.types.TypeRestrictions;
import com.vallalor.loom.lang.expressions.EnvironmentTypeProvider;

import java.util.Objects;

/** ExpressionTypeProvider used for fields that gets the type from the environment */
public class FieldTypeProvider implements ExpressionTypeProvider {
  /**
   * Types live in the environment, keyed by name. This provider holds no type of its own.
   */
  @JsonProperty("environmentTypeProvider")
  private final EnvironmentTypeProvider environmentTypeProvider;

  @JsonProperty("name")
  private String name;

  @JsonCreator
  public FieldTypeProvider(
      @JsonProperty("environmentTypeProvider") EnvironmentTypeProvider environmentTypeProvider,
      @JsonProperty("name") String name) {
    this.environmentTypeProvider = environmentTypeProvider;
    this.name = name;
  }

  /**
   * Creates a new field type provider and looks up the field's type in the environment.
   *
   * @param environmentTypeProvider The environment holding the field types
   * @param name The field name
   * @param sourceInfo Where the field is referenced
   * @return The provider, and whether the lookup changed the field's type
   */
  public static Created<FieldTypeProvider> create(
      EnvironmentTypeProvider environmentTypeProvider, String name, SourceInfo sourceInfo) {
    // The entry is read before the lookup so that the reference comparison below can tell whether
    // the lookup replaced it.
    FieldType originalType = environmentTypeProvider.get(name);
    FieldType lookupType = environmentTypeProvider.lookupType(name, sourceInfo);

    // This is reference inequality. Any new FieldType object counts as a change, even one holding
    // equal restrictions.
    boolean hasChanged = originalType != lookupType;

    return new Created<>(new FieldTypeProvider(environmentTypeProvider, name), hasChanged);
  }

  @Override
  @JsonIgnore
  public TypeRestrictions getType() {
    // Returns null for a missing environment or an unknown name.
    if (environmentTypeProvider == null || environmentTypeProvider.get(name) == null) {
      return null;
    }
    return environmentTypeProvider.get(name).typeRestrictions;
  }

  @Override
  public boolean refine(TypeRestrictions typeRestrictions) throws ConflictingExpressionType {
    // Refinement is stored in the shared environment, so every provider with this name and
    // environment sees it.
    return environmentTypeProvider.refineType(name, typeRestrictions);
  }

  /**
   * Equality is by environment and name only. Two providers for the same field are
   * interchangeable.
   */
  @Override
  public boolean equals(Object object) {
    if (this == object) {
      return true;
    }
    if (object instanceof FieldTypeProvider) {
      FieldTypeProvider fieldTypeProvider = (FieldTypeProvider) object;
      return Objects.equals(environmentTypeProvider, fieldTypeProvider.environmentTypeProvider)
          && Objects.equals(name, fieldTypeProvider.name);
    }
    return false;
  }

  @Override
  public int hashCode() {
    return Objects.hash(environmentTypeProvider, name);
  }
}
