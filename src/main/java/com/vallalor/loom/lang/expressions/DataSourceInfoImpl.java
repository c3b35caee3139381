package com.vallalor.loom.lang.expressions;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.vallalor.loom.lang.api.types.SourceInfo;

import java.util.Objects;

/**
 * The source of a type that comes from the data itself, not from an expression: the types the
 * database reports, the types guessed from a file, or the types the user declared for an input.
 * It names the input node and says which of these it is.
 */
public class DataSourceInfoImpl implements SourceInfo {
  @JsonProperty("nodeId")
  private final String nodeId;

  /** How the type was found, e.g. "Types from the database". */
  @JsonProperty("description")
  private final String description;

  @JsonCreator
  public DataSourceInfoImpl(@JsonProperty("nodeId") String nodeId,
      @JsonProperty("description") String description) {
    this.nodeId = nodeId;
    this.description = description;
  }

  @Override
  public String getNodeId() {
    return nodeId;
  }

  @Override
  public boolean equals(Object o) {
    if (!(o instanceof DataSourceInfoImpl)) {
      return false;
    }
    DataSourceInfoImpl other = (DataSourceInfoImpl) o;
    return Objects.equals(nodeId, other.nodeId) && Objects.equals(description, other.description);
  }

  @Override
  public int hashCode() {
    return Objects.hash(nodeId, description);
  }
}
