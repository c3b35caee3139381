/*
 * Abstract base for publish settings: a project identified by projectLuid and projectName, the
 * extract and tdsFilePath paths, and the useHyperExtract and outputIsAppend flags. When writing,
 * Jackson adds a publishModelType property naming the concrete subclass relative to this package.
 * When reading, it uses that property to choose which subclass to build. Subclasses pass these six
 * values through the constructor and extend equals with their own fields.
 */
package com.vallalor.loom.lang.api.publishmodel;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonTypeInfo;

import java.util.Objects;

import javax.annotation.concurrent.Immutable;

@JsonTypeInfo(
    use = JsonTypeInfo.Id.MINIMAL_CLASS,
    include = JsonTypeInfo.As.PROPERTY,
    property = "publishModelType")
@Immutable
public abstract class PublishModel {

  @JsonProperty("projectLuid")
  private final String projectLuid;

  @JsonProperty("projectName")
  private final String projectName;

  @JsonProperty("extractFilePath")
  private final String extractFilePath;

  @JsonProperty("tdsFilePath")
  private final String tdsFilePath;

  @JsonProperty("useHyperExtract")
  private final boolean useHyperExtract;

  @JsonProperty("outputIsAppend")
  private final boolean outputIsAppend;

  /**
   * None of the values is checked, so any of the strings may be null; equals and hashCode handle
   * nulls through Objects.
   */
  public PublishModel(
      String projectLuid,
      String projectName,
      String extractFilePath,
      String tdsFilePath,
      boolean useHyperExtract,
      boolean outputIsAppend) {
    this.projectLuid = projectLuid;
    this.projectName = projectName;
    this.extractFilePath = extractFilePath;
    this.tdsFilePath = tdsFilePath;
    this.useHyperExtract = useHyperExtract;
    this.outputIsAppend = outputIsAppend;
  }

  public String getProjectLuid() {
    return projectLuid;
  }

  public String getProjectName() {
    return projectName;
  }

  public String getTdsFilePath() {
    return tdsFilePath;
  }

  public String getExtractFilePath() {
    return extractFilePath;
  }

  public boolean isUseHyperExtract() {
    return useHyperExtract;
  }

  public boolean outputIsAppend() {
    return outputIsAppend;
  }

  /**
   * Any PublishModel, including a subclass instance, matches when the six shared fields agree,
   * with strings compared null-safely.
   */
  @Override
  public boolean equals(Object object) {
    if (object instanceof PublishModel) {
      PublishModel publishModel = (PublishModel) object;
      return Objects.equals(projectLuid, publishModel.projectLuid)
          && Objects.equals(projectName, publishModel.projectName)
          && Objects.equals(extractFilePath, publishModel.extractFilePath)
          && Objects.equals(tdsFilePath, publishModel.tdsFilePath)
          && useHyperExtract == publishModel.useHyperExtract
          && outputIsAppend == publishModel.outputIsAppend;
    } else {
      return false;
    }
  }

  /**
   * Subclasses add fields to equals but keep this hash. That stays consistent, because objects
   * equal under a subclass's equals also agree on these six fields and so hash alike.
   */
  @Override
  public int hashCode() {
    return Objects.hash(
        projectLuid,
        projectName,
        extractFilePath,
        tdsFilePath,
        useHyperExtract,
        outputIsAppend);
  }
}
