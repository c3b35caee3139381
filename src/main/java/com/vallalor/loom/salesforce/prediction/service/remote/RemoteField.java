package com.vallalor.loom.salesforce.prediction.service.remote;

/**
 * A field of a model: its name, label and Salesforce type (Text, Number, Date).
 */
public class RemoteField {
  private String name;
  private String label;
  private String type;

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
