package com.vallalor.loom.salesforce.prediction.service.remote;

import com.vallalor.loom.plugin.schema.DataSet;
import com.vallalor.loom.salesforce.prediction.service.model.PredictionSettings;

import java.util.List;

/**
 * A predict request on raw data: the definition, the names of the columns sent, the rows (written
 * by the data set serializer) and the settings.
 */
public class PredictionRequest {
  private final String predictionDefinition;
  private final String type = "RawData";
  private final List<String> columnNames;
  private final DataSet rows;
  private final PredictionSettings settings;

  public PredictionRequest(String predictionDefinition, List<String> columnNames, DataSet rows,
                           PredictionSettings settings) {
    this.predictionDefinition = predictionDefinition;
    this.columnNames = columnNames;
    this.rows = rows;
    this.settings = settings;
  }

  public String getPredictionDefinition() {
    return predictionDefinition;
  }

  public String getType() {
    return type;
  }

  public List<String> getColumnNames() {
    return columnNames;
  }

  public DataSet getRows() {
    return rows;
  }

  public PredictionSettings getSettings() {
    return settings;
  }
}
