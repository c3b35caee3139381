package com.vallalor.loom.salesforce.prediction.service.remote;

import java.util.List;

/**
 * The models of a prediction definition.
 */
public class ModelsResponse {
  private List<RemoteModel> models;

  public List<RemoteModel> getModels() {
    return models;
  }
}
