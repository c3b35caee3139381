/*
 * Mirrors the JSON body that lists prediction definitions, with each definition's outcome as a
 * nested object. The classes have getters only and no constructor taking values, so nothing in
 * this code sets a field.
 */
package com.vallalor.loom.salesforce.prediction.service.remote;

import java.util.List;

/**
 * The prediction definitions of the org, as the predictiondefinitions endpoint lists them.
 */
public class PredictionDefinitionResponse {
  /**
   * Stays null when the body has no such key; no empty list is put in its place.
   */
  private List<Definition> predictionDefinitions;

  public List<Definition> getPredictionDefinitions() {
    return predictionDefinitions;
  }

  public static class Definition {
    private String id;
    private String name;
    private String label;
    /**
     * Null when the definition has no outcome, in which case getOutcome().getGoal() throws.
     */
    private Outcome outcome;
    /**
     * An Integer, so a missing count stays null instead of becoming 0.
     */
    private Integer countOfActiveModels;
    private String predictionType;
    /**
     * Both dates are the raw strings from the body, not parsed.
     */
    private String lastModifiedDate;
    private String createdDate;

    public String getId() {
      return id;
    }

    public String getName() {
      return name;
    }

    public String getLabel() {
      return label;
    }

    public Outcome getOutcome() {
      return outcome;
    }

    public Integer getCountOfActiveModels() {
      return countOfActiveModels;
    }

    public String getPredictionType() {
      return predictionType;
    }

    public String getLastModifiedDate() {
      return lastModifiedDate;
    }

    public String getCreatedDate() {
      return createdDate;
    }
  }

  /** The field a definition predicts, and whether to maximize or minimize it. */
  public static class Outcome {
    private String goal;
    private String label;
    private String name;

    public String getGoal() {
      return goal;
    }

    public String getLabel() {
      return label;
    }

    public String getName() {
      return name;
    }
  }
}
