package com.vallalor.loom.salesforce.prediction.service.model;

import java.util.List;

/**
 * The prediction of one row: its status ("Success" or an error), the predicted total with the
 * factors that weigh most on it (middle values), and the changes that would improve it
 * (prescriptions).
 */
public class PredictionResult {
  private String status;
  private Prediction prediction;
  private List<Factor> prescriptions;

  public String getStatus() {
    return status;
  }

  public Prediction getPrediction() {
    return prediction;
  }

  public List<Factor> getPrescriptions() {
    return prescriptions;
  }

  public static class Prediction {
    private Double total;
    private List<Factor> middleValues;

    public Double getTotal() {
      return total;
    }

    public List<Factor> getMiddleValues() {
      return middleValues;
    }
  }

  /**
   * A factor of a prediction: the field values it is about and how much it adds to the total.
   */
  public static class Factor {
    private List<FactorColumn> columns;
    private Double value;

    public List<FactorColumn> getColumns() {
      return columns;
    }

    public Double getValue() {
      return value;
    }
  }

  public static class FactorColumn {
    private String columnName;
    private String columnValue;

    public String getColumnName() {
      return columnName;
    }

    public String getColumnValue() {
      return columnValue;
    }
  }
}
