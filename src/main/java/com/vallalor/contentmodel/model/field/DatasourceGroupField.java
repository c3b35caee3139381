/*
 * Models a datasource column that carries a collection of DatasourceGroup objects, a hasOther
 * flag, a set of member-field names and a parent model name on top of the column attributes.
 * Lombok's builder drives the constructor, which passes column attributes up to DatasourceColumn
 * and keeps the other four. getAllComposingFields exposes the member-field names.
 */
package com.vallalor.contentmodel.model.field;

import com.vallalor.contentmodel.model.Aggregation;
import com.vallalor.contentmodel.model.Alias;

import java.util.Collection;
import java.util.List;
import java.util.Set;

import lombok.AccessLevel;
import lombok.Builder;
import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.ToString;

@ToString
@Data
@EqualsAndHashCode(callSuper = true)
public class DatasourceGroupField extends DatasourceColumn implements IComposedOfFields {

  private Set<String> fieldsContainingMembers;

  // Exposed through hasOther() instead of a generated getter
  @Getter(AccessLevel.NONE)
  private boolean hasOther;

  private Collection<DatasourceGroup> groups;
  private String parentModel;

  @Builder
  @SuppressWarnings({"squid:S2160", "squid:S107"})
  DatasourceGroupField(
      String fieldName,
      String description,
      String friendlyName,
      boolean isHidden,
      String role,
      String type,
      String dataType,
      String folderName,
      Set<String> fieldsContainingMembers,
      boolean hasOther,
      Collection<DatasourceGroup> groups,
      String defaultFormat,
      String semanticRole,
      String parentName,
      List<Alias> valueAliases,
      Aggregation aggregation,
      String aggregateRoleFrom,
      boolean isLayered,
      String parentModel) {
    // Column-level values go up in DatasourceColumn's constructor order, and only the four
    // group-specific values are stored here.
    super(
        fieldName,
        description,
        friendlyName,
        isHidden,
        role,
        type,
        dataType,
        folderName,
        defaultFormat,
        semanticRole,
        parentName,
        valueAliases,
        aggregation,
        aggregateRoleFrom,
        isLayered);
    this.fieldsContainingMembers = fieldsContainingMembers;
    this.hasOther = hasOther;
    this.groups = groups;
    this.parentModel = parentModel;
  }

  public boolean hasOther() {
    return this.hasOther;
  }

  @Override
  public Set<String> getAllComposingFields() {
    // Returns the stored set itself, not a copy as DatasourceCombinedSet does. Changes a caller
    // makes reach this field, and a null set is returned as null.
    return this.fieldsContainingMembers;
  }

  // Lombok fills in this builder; it extends the column builder so it can stand in for it
  public static class DatasourceGroupFieldBuilder extends DatasourceColumn.DatasourceColumnBuilder {
    /**
     * Package-private, so code outside the package obtains this builder through the generated
     * static builder() method.
     */
    DatasourceGroupFieldBuilder() {}
  }
}
