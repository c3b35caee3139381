/*
 * Describes one field in the metadata JSON. With NON_NULL inclusion, Jackson leaves out every
 * property that is null, so one constructor serves all field kinds. For example, a text field
 * passes null for format, precision, scale and decimalSeparator, and those four keys are absent
 * from its JSON.
 */
package com.vallalor.loom.tcrm.models;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonInclude(JsonInclude.Include.NON_NULL)
public class TcrmMetadataJsonObjectFields {

  @JsonProperty
  private String name;

  @JsonProperty
  private String fullyQualifiedName;

  @JsonProperty
  private String label;

  @JsonProperty
  private String type;

  @JsonProperty
  private String defaultValue;

  //Date type fields.
  @JsonProperty
  private String format;

  //Numeric type fields.
  @JsonProperty
  private Integer precision;

  /**
   * Integer rather than int, so a null scale can be left out of the JSON instead of being written
   * as 0.
   */
  @JsonProperty
  private Integer scale;

  @JsonProperty
  private String decimalSeparator;


  /**
   * Arguments map one-to-one onto the fields in declaration order; pass null for any that do not
   * apply to the field's type, and it is omitted when serialized.
   */
  public TcrmMetadataJsonObjectFields(String name,
                               String fullyQualifiedName,
                               String label,
                               String type,
                               String defaultValue,
                               String format,
                               Integer precision,
                               Integer scale,
                               String decimalSeparator) {
    this.name = name;
    this.fullyQualifiedName = fullyQualifiedName;
    this.label = label;
    this.type = type;
    this.defaultValue = defaultValue;
    this.format = format;
    this.precision = precision;
    this.scale = scale;
    this.decimalSeparator = decimalSeparator;
  }

  public String getName() {
    return name;
  }

  public String getFullyQualifiedName() {
    return fullyQualifiedName;
  }

  public String getLabel() {
    return label;
  }

  public String getType() {
    return type;
  }

  public String getDefaultValue() {
    return defaultValue;
  }

  public String getFormat() {
    return format;
  }

  public Integer getPrecision() {
    return precision;
  }

  public Integer getScale() {
    return scale;
  }

  public String getDecimalSeparator() {
    return decimalSeparator;
  }

}
