/*
 * A read-only view of the error body: Jackson sets the six fields through their annotations, and
 * the class has getters only, so an instance is built by deserializing rather than by setting
 * fields.
 */
package com.vallalor.cometa.contentMetadata.client.model;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Map;

/**
 * Body of the service's error endpoint: the view name, its model and the HTTP status.
 */
public class ModelAndView {
  @JsonProperty("empty")
  private Boolean empty = null;

  @JsonProperty("model")
  private Object model = null;

  @JsonProperty("modelMap")
  private Map<String, Object> modelMap = null;

  @JsonProperty("reference")
  private Boolean reference = null;

  @JsonProperty("status")
  private String status = null;

  @JsonProperty("viewName")
  private String viewName = null;

  /**
   * Boxed, so it is null, not false, when the JSON had no empty property.
   */
  public Boolean isEmpty() {
    return empty;
  }

  public Object getModel() {
    return model;
  }

  public Map<String, Object> getModelMap() {
    return modelMap;
  }

  public Boolean isReference() {
    return reference;
  }

  public String getStatus() {
    return status;
  }

  public String getViewName() {
    return viewName;
  }

  @Override
  public String toString() {
    // Prints only status, viewName and model; empty, reference and modelMap are left out.
    return "class ModelAndView {\n    status: " + status + "\n    viewName: " + viewName + "\n    model: " + model + "\n}";
  }
}
