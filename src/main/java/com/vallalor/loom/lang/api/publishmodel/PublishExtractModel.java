/*
 * Adds a datasource name and description to the project, file path and flag settings of
 * PublishModel, giving an immutable description of an extract to publish. Jackson builds it
 * through its annotated constructor. Equality first applies the parent's checks, then compares the
 * two datasource fields.
 */
package com.vallalor.loom.lang.api.publishmodel;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Objects;

import javax.annotation.concurrent.Immutable;

@Immutable
public class PublishExtractModel extends PublishModel {

  @JsonProperty("datasourceName")
  private final String datasourceName;

  @JsonProperty("datasourceDescription")
  private final String datasourceDescription;

  /**
   * Jackson uses this constructor when reading JSON and matches each parameter to the property of
   * the same name. The six shared values go up to PublishModel unchanged.
   */
  @JsonCreator
  public PublishExtractModel(
      @JsonProperty("projectLuid") String projectLuid,
      @JsonProperty("projectName") String projectName,
      @JsonProperty("datasourceName") String datasourceName,
      @JsonProperty("datasourceDescription") String datasourceDescription,
      @JsonProperty("extractFilePath") String extractFilePath,
      @JsonProperty("tdsFilePath") String tdsFilePath,
      @JsonProperty("useHyperExtract") boolean useHyperExtract,
      @JsonProperty("outputIsAppend") boolean outputIsAppend) {
    super(projectLuid, projectName, extractFilePath, tdsFilePath, useHyperExtract, outputIsAppend);
    this.datasourceName = datasourceName;
    this.datasourceDescription = datasourceDescription;
  }

  public String getDatasourceName() {
    return datasourceName;
  }

  public String getDatasourceDescription() {
    return datasourceDescription;
  }

  /**
   * Returns false for any object that is not a PublishExtractModel. Otherwise super.equals checks
   * the six shared fields, and then the datasource name and description are compared with
   * null-safe Objects.equals.
   */
  @Override
  public boolean equals(Object object) {
    if (object instanceof PublishExtractModel) {
      PublishExtractModel publishExtractModel = (PublishExtractModel) object;
      return super.equals(object)
          && Objects.equals(datasourceName, publishExtractModel.datasourceName)
          && Objects.equals(datasourceDescription, publishExtractModel.datasourceDescription);
    } else {
      return false;
    }
  }
}
