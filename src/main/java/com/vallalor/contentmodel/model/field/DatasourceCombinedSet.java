/*
 * Describes a datasource field made by combining named sets. It adds a delimiter and a combination
 * type to the shared field attributes, and it reports the combined set names as the fields it is
 * composed of.
 */
package com.vallalor.contentmodel.model.field;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import lombok.Builder;
import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode(callSuper = true)
@SuppressWarnings({"squid:S107"})
public class DatasourceCombinedSet extends DatasourceField implements IComposedOfFields {

  private String delimiter;
  private String combinationType;
  private List<String> setsInCombination;

  @Builder
  DatasourceCombinedSet(
      String fieldName,
      String description,
      String friendlyName,
      boolean isHidden,
      String folderName,
      String delimiter,
      String combinationType,
      List<String> setsInCombination,
      boolean isLayered) {
    super(fieldName, description, friendlyName, isHidden, folderName, isLayered);
    this.delimiter = delimiter;
    this.combinationType = combinationType;
    this.setsInCombination = setsInCombination;
  }

  @Override
  public Set<String> getAllComposingFields() {
    // Copying into a new HashSet merges duplicate names, drops list order and keeps callers from
    // changing the stored list. A null list throws NullPointerException here.
    return new HashSet<>(this.setsInCombination);
  }
}
