package com.vallalor.loom.salesforce.prediction.service.model;

import java.util.List;

/**
 * The input fields of a prediction definition, and whether its models give improvements.
 */
public class DefinitionSettings {
  private final List<DefinitionField> fields;
  private final boolean supportsImprovements;

  public DefinitionSettings(List<DefinitionField> fields, boolean supportsImprovements) {
    this.fields = fields;
    this.supportsImprovements = supportsImprovements;
  }

  public List<DefinitionField> getFields() {
    return fields;
  }

  public boolean isSupportsImprovements() {
    return supportsImprovements;
  }
}
