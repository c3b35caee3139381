package com.vallalor.loom.salesforce.prediction.service.remote;

/**
 * A field of a model and the field it reads.
 */
public class RemoteFieldMapping {
  private RemoteField modelField;

  public RemoteField getModelField() {
    return modelField;
  }
}
