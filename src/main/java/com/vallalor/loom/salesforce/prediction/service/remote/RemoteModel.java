package com.vallalor.loom.salesforce.prediction.service.remote;

import java.util.List;

/**
 * A model of a prediction definition: the model's id, its input fields and the fields whose
 * change it can suggest (actionable variables).
 */
public class RemoteModel {
  private ModelReference model;
  private List<RemoteFieldMapping> fieldMappingList;
  private List<RemoteField> actionableVariables;

  public ModelReference getModel() {
    return model;
  }

  public List<RemoteFieldMapping> getFieldMappingList() {
    return fieldMappingList;
  }

  public List<RemoteField> getActionableVariables() {
    return actionableVariables;
  }

  public static class ModelReference {
    private String id;

    public String getId() {
      return id;
    }
  }
}
