/*
 * Describes one object in the metadata JSON: its names, its label and its array of field
 * descriptions. The constructor does not set connector, so every instance built through it keeps
 * "csv".
 */
package com.vallalor.loom.tcrm.models;

import com.fasterxml.jackson.annotation.JsonProperty;

public class TcrmMetadataJsonObjects {

  @JsonProperty
  private String connector = "csv";

  @JsonProperty
  private String fullyQualifiedName;

  @JsonProperty
  private String label;

  @JsonProperty
  private String name;

  @JsonProperty
  private TcrmMetadataJsonObjectFields[] fields;

  private static final String DEFAULT_CONNECTOR = "csv";


  public TcrmMetadataJsonObjects (String fullyQualifiedName, String label, String name, TcrmMetadataJsonObjectFields[] fields) {
    this.fullyQualifiedName = fullyQualifiedName;
    this.label = label;
    this.name = name;
    this.fields = fields;
  }

  public String getConnector() {
    return connector;
  }

  public String getFullyQualifiedName() {
    return fullyQualifiedName;
  }

  public String getLabel() {
    return label;
  }

  public String getName() {
    return name;
  }

  public TcrmMetadataJsonObjectFields[] getFields() {
    return fields;
  }

}
