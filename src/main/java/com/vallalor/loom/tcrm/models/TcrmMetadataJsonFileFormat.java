/*
 * Holds the file-level settings that Jackson writes into the metadata JSON: the character set name
 * and the field delimiter, which start as "UTF-8" and ",".
 */
package com.vallalor.loom.tcrm.models;

import com.fasterxml.jackson.annotation.JsonProperty;

public class TcrmMetadataJsonFileFormat {

  @JsonProperty
  private String charsetName = "UTF-8";

  @JsonProperty
  private String fieldsDelimitedBy = ",";

  private static final String DEFAULT_CHARSETNAME = "UTF-8";
  private static final String DEFAULT_FIELDSDELIMITEDBY = ",";

  public String getCharsetName() {
    return charsetName;
  }

  public void setCharsetName(String charsetName) {
    // Null is rejected so the property always holds a string; an empty string still passes.
    if (charsetName == null) {
      throw new IllegalArgumentException();
    }
    this.charsetName = charsetName;
  }

  public String getFieldsDelimitedBy() {
    return fieldsDelimitedBy;
  }

  public void setFieldsDelimitedBy(String fieldsDelimitedBy) {
    if (fieldsDelimitedBy == null) {
      throw new IllegalArgumentException();
    }
    this.fieldsDelimitedBy = fieldsDelimitedBy;
  }
}
