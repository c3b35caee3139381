/*
 * Output node describing where an extract is published, as parameter values serialized by Jackson:
 * project name, optional project identifier, data-source name and description, and server URL.
 * Setters return this for chaining, and equality and hashing extend the output node's own through
 * super.
 */
package com.vallalor.loom.doc.fileformat.v1;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.vallalor.loom.doc.fileformat.OutputNode;
import com.vallalor.loom.doc.fileformat.parameters.StringParameter;

import java.util.Objects;

import javax.annotation.Nullable;

/**
 * Output node that publishes an extract as a data source to a server project.
 */
public class PublishExtract extends OutputNode {
  @JsonProperty StringParameter projectName;

  /**
   * May be null; equals compares it null-safely.
   */
  @Nullable
  @JsonProperty StringParameter projectLuid;

  @JsonProperty StringParameter datasourceName;
  @JsonProperty StringParameter datasourceDescription;
  @JsonProperty StringParameter serverUrl;

  public StringParameter getProjectName() {
    return projectName;
  }

  public PublishExtract setProjectName(StringParameter projectName) {
    this.projectName = projectName;
    return this;
  }

  public StringParameter getProjectLuid() {
    return projectLuid;
  }

  public PublishExtract setProjectLuid(StringParameter projectLuid) {
    this.projectLuid = projectLuid;
    return this;
  }

  public StringParameter getDatasourceName() {
    return datasourceName;
  }

  public PublishExtract setDatasourceName(StringParameter datasourceName) {
    this.datasourceName = datasourceName;
    return this;
  }

  public StringParameter getDatasourceDescription() {
    return datasourceDescription;
  }

  public PublishExtract setDatasourceDescription(StringParameter datasourceDescription) {
    this.datasourceDescription = datasourceDescription;
    return this;
  }

  public StringParameter getServerUrl() {
    return serverUrl;
  }

  public PublishExtract setServerUrl(StringParameter serverUrl) {
    this.serverUrl = serverUrl;
    return this;
  }

  @Override
  public boolean equals(Object obj) {
    if (this == obj) return true;
    if (!(obj instanceof PublishExtract)) return false;
    if (!super.equals(obj)) return false;
    PublishExtract that = (PublishExtract) obj;
    // Every field goes through Objects.equals, so null values on either side compare without
    // throwing, and two nulls count as equal.
    return Objects.equals(projectName, that.projectName)
        && Objects.equals(projectLuid, that.projectLuid)
        && Objects.equals(datasourceName, that.datasourceName)
        && Objects.equals(datasourceDescription, that.datasourceDescription)
        && Objects.equals(serverUrl, that.serverUrl);
  }

  @Override
  public int hashCode() {
    // projectLuid is left out of the hash, so instances that differ only in it share a hash while
    // equals still tells them apart.
    return Objects.hash(super.hashCode(), projectName, datasourceName, datasourceDescription, serverUrl);
  }
}
