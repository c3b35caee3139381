package com.vallalor.loom.lang.api.logicalmodel;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIdentityInfo;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.fasterxml.jackson.annotation.ObjectIdGenerators;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableMap;

import java.util.Objects;

import javax.annotation.concurrent.Immutable;

// An Entity describes a relation, identified by name, with a map of fields from field names to
// logical fields.  This abstract superclass provides only the fields common to all entities.
@JsonTypeInfo(use = JsonTypeInfo.Id.MINIMAL_CLASS, include = JsonTypeInfo.As.PROPERTY,
    property = "entityType")
@JsonIdentityInfo(generator = ObjectIdGenerators.IntSequenceGenerator.class, property = "@id")
@Immutable
public abstract class Entity {
  /**
   * Referenced by name only; nothing in this class reads it.
   */
  public static final String TEMP_HACK_ENTITY = "TempHackEntity";
  @JsonProperty("name") private final String name;
  @JsonProperty("fields") private final ImmutableMap<String, LogicalField> fields;

  // If set, limit the number of rows returned from the entity to be no more than this value.
  @JsonProperty("rowLimit") private final Long rowLimit;

  // If true, sampling will return rows at random rather than simply the first N.
  @JsonProperty("randomSampling") private final Boolean randomSampling;

  // The IDs of the FlowNodes that are associated with this entity.
  @JsonProperty("associatedNodeIds")
  private final ImmutableList<String> associatedNodeIds;

  /**
   * Arguments are stored exactly as given, and none is checked for null.
   */
  @JsonCreator
  public Entity(@JsonProperty("name") String name,
                @JsonProperty("fields") ImmutableMap<String, LogicalField> fields,
                @JsonProperty("rowLimit") Long rowLimit,
                @JsonProperty("randomSampling") Boolean randomSampling,
                @JsonProperty("associatedNodeIds") ImmutableList<String> associatedNodeIds
          ) {
    this.name = name;
    this.fields = fields;
    this.rowLimit = rowLimit;
    this.randomSampling = randomSampling;
    this.associatedNodeIds = associatedNodeIds;
  }

  public String getName() {
    return name;
  }

  public ImmutableMap<String, LogicalField> getFields() {
    return fields;
  }

  public Long getRowLimit() {
    return rowLimit;
  }

  public Boolean getRandomSampling() {
    return randomSampling;
  }

  public ImmutableList<String> getAssociatedNodeIds() {
    return associatedNodeIds;
  }

  // Returns a very rough approximation for the number of bytes per row, based on field datatypes.
  @JsonIgnore
  public long getRowSizeApproximation() {
    // Example: fields of type boolean, real and string give 4 + 8 + 64 = 76 bytes.
    long rowSize = 0;
    for (LogicalField field : fields.values()) {
      // A datatype not listed below adds nothing to the total, and a null datatype makes this
      // switch throw NullPointerException.
      switch (field.getDatatype()) {
        case "boolean":
        case "date":
        case "integer":
        case "localint":
        case "none":
        case "null":
          rowSize += 4;
          break;
        case "datetime":
        case "localreal":
        case "real":
        case "error":
        case "spatial":
          rowSize += 8;
          break;
        case "localstring":
        case "string":
        case "tuple":
          rowSize += 64;
          break;
      }
    }
    return rowSize;
  }

  public abstract EntityBuilder toBuilder();

  @Override
  public boolean equals(Object obj) {
    if (this == obj) {
      return true;
    }
    // Any Entity subclass can match, and only the five common fields are compared, so subclass
    // state such as inputEntity or joins does not affect equality.
    if (obj instanceof Entity) {
      Entity other = (Entity) obj;
      return
        Objects.equals(this.name, other.name)
        && Objects.equals(this.fields, other.fields)
        && Objects.equals(this.rowLimit, other.rowLimit)
        && Objects.equals(this.randomSampling, other.randomSampling)
        && Objects.equals(this.associatedNodeIds, other.associatedNodeIds);
    } else {
      return false;
    }
  }

  @Override
  public int hashCode() {
    // Must hash the same fields that equals compares.
    return Objects.hash(name, fields, rowLimit, randomSampling, associatedNodeIds);
  }
}
