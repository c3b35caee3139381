/*
 * Describes publishing a data role as an extract. On top of the project, file path and flag
 * settings held by its parents, it keeps the data role's name and description, a field name and a
 * datatype. The parent's datasource name is derived from the role name. The description is passed
 * through unchanged, so the same text is reachable as both dataRoleDescription and
 * datasourceDescription.
 */
package com.vallalor.loom.lang.api.publishmodel;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Objects;

public class PublishDataRoleModel extends PublishExtractModel {

  /**
   * Prefix placed in front of the data role name to form the datasource name; it is static, so all
   * instances share it.
   */
  private static String HIDDEN_DATASOURCE_PREFIX = "DataRole-9B110D27BCD548F6BB33FA84621170CC-";

  @JsonProperty("dataRoleName")
  private final String dataRoleName;

  @JsonProperty("dataRoleDescription")
  private final String dataRoleDescription;

  /**
   * fieldName and datatype carry no JSON property annotation on the field and are left out of
   * equals.
   */
  private final String fieldName;

  private final String datatype;

  /**
   * For dataRoleName "Sales", getDatasourceName returns the prefix followed by "Sales". A null
   * role name gives the prefix followed by the text "null", because Java string concatenation
   * turns null into that word.
   */
  public PublishDataRoleModel(
      @JsonProperty("projectLuid") String projectLuid,
      @JsonProperty("projectName") String projectName,
      @JsonProperty("dataRoleName") String dataRoleName,
      @JsonProperty("dataRoleDescription") String dataRoleDescription,
      @JsonProperty("fieldName") String fieldName,
      @JsonProperty("datatype") String datatype,
      @JsonProperty("extractFilePath") String extractFilePath,
      @JsonProperty("tdsFilePath") String tdsFilePath,
      @JsonProperty("useHyperExtract") boolean useHyperExtract,
      @JsonProperty("outputIsAppend") boolean outputIsAppend) {
    // The datasource name gets the hidden prefix in front of the data role name.
    super(
        projectLuid,
        projectName,
        HIDDEN_DATASOURCE_PREFIX + dataRoleName,
        dataRoleDescription,
        extractFilePath,
        tdsFilePath,
        useHyperExtract,
        outputIsAppend);
    this.dataRoleName = dataRoleName;
    this.dataRoleDescription = dataRoleDescription;
    this.fieldName = fieldName;
    this.datatype = datatype;
  }

  public String getDataRoleName() {
    return dataRoleName;
  }

  public String getDataRoleDescription() {
    return dataRoleDescription;
  }

  public String getFieldName() {
    return fieldName;
  }

  public String getDatatype() {
    return datatype;
  }

  /**
   * Matches only other PublishDataRoleModel objects. It first defers to the parent checks, which
   * already compare the prefixed datasource name, and then compares the role name and description.
   */
  @Override
  public boolean equals(Object object) {
    if (object instanceof PublishDataRoleModel) {
      PublishDataRoleModel publishDataRoleModel = (PublishDataRoleModel) object;
      return super.equals(object)
          && Objects.equals(dataRoleName, publishDataRoleModel.dataRoleName)
          && Objects.equals(dataRoleDescription, publishDataRoleModel.dataRoleDescription);
    } else {
      return false;
    }
  }
}
