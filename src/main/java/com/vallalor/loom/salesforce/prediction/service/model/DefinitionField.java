package com.vallalor.loom.salesforce.prediction.service.model;

/**
 * A field of a prediction definition's models: its name, label and type ("string", "number" or
 * "date", see TypeUtils).
 */
public class DefinitionField {
  private final String name;
  private final String label;
  private final String type;

  public DefinitionField(String name, String label, String type) {
    this.name = name;
    this.label = label;
    this.type = type;
  }

  public String getName() {
    return name;
  }

  public String getLabel() {
    return label;
  }

  public String getType() {
    return type;
  }
}
