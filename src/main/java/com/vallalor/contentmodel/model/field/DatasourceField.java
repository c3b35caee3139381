/*
 * Holds the base attributes its subclasses share. They are set once through the single
 * constructor, and Lombok generates accessors, equals, hashCode and toString from all six fields.
 */
package com.vallalor.contentmodel.model.field;

import lombok.Data;
import lombok.ToString;

@ToString
@Data
public class DatasourceField {

  private String fieldName;
  private String description;
  private String friendlyName;
  /**
   * Lombok keeps the boolean getter named isHidden() rather than adding a second "is" prefix.
   */
  private boolean isHidden;
  private String folderName;
  private boolean isLayered;

  public DatasourceField(
      String fieldName,
      String description,
      String friendlyName,
      boolean isHidden,
      String folderName,
      boolean isLayered) {
    this.fieldName = fieldName;
    this.description = description;
    this.friendlyName = friendlyName;
    this.isHidden = isHidden;
    this.folderName = folderName;
    this.isLayered = isLayered;
  }
}
