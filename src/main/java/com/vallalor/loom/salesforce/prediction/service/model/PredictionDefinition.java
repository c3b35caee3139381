/*
 * Holds one prediction definition as an immutable value: the constructor sets every field once and
 * the getters only read them. The outcome's goal, label and name are held here as three flat
 * fields, where PredictionDefinitionResponse.Definition keeps them in a nested Outcome object.
 */
package com.vallalor.loom.salesforce.prediction.service.model;

/**
 * A prediction definition of the signed-in Salesforce org: what it predicts (its outcome) and how
 * many models are active for it.
 */
public class PredictionDefinition {
  private final String id;
  private final String name;
  private final String label;
  private final String outcomeGoal;
  private final String outcomeLabel;
  private final String outcomeName;
  /**
   * An Integer, so an unknown count stays null rather than 0; unboxing it without a null check
   * would throw.
   */
  private final Integer countOfActiveModels;
  private final String predictionType;
  /**
   * Both dates are kept as the strings they were given; nothing parses or checks their format.
   */
  private final String lastModifiedDate;
  private final String createdDate;

  /**
   * Does no validation; any argument may be null.
   */
  public PredictionDefinition(String id, String name, String label, String outcomeGoal, String outcomeLabel,
                              String outcomeName, Integer countOfActiveModels, String predictionType,
                              String lastModifiedDate, String createdDate) {
    this.id = id;
    this.name = name;
    this.label = label;
    this.outcomeGoal = outcomeGoal;
    this.outcomeLabel = outcomeLabel;
    this.outcomeName = outcomeName;
    this.countOfActiveModels = countOfActiveModels;
    this.predictionType = predictionType;
    this.lastModifiedDate = lastModifiedDate;
    this.createdDate = createdDate;
  }

  public String getId() {
    return id;
  }

  public String getName() {
    return name;
  }

  public String getLabel() {
    return label;
  }

  public String getOutcomeGoal() {
    return outcomeGoal;
  }

  public String getOutcomeLabel() {
    return outcomeLabel;
  }

  public String getOutcomeName() {
    return outcomeName;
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
