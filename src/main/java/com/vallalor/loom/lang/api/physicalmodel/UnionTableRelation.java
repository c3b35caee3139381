package com.vallalor.loom.lang.api.physicalmodel;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.google.common.collect.ImmutableMap;

import java.util.Objects;

/**
 * The table an input union step writes its unioned rows to; it keeps the name of that step, which
 * is shown in place of the table's name.
 */
public class UnionTableRelation extends TableRelation {
  @JsonProperty("nodeName")
  private final String nodeName;

  @JsonCreator
  public UnionTableRelation(@JsonProperty("nodeName") String nodeName,
      @JsonProperty("name") String name, @JsonProperty("table") String table,
      @JsonProperty("attributes") ImmutableMap<String, String> attributes) {
    super(name, table, attributes);
    this.nodeName = nodeName;
  }

  public String getNodeName() {
    return nodeName;
  }

  @Override
  public boolean equals(Object object) {
    return super.equals(object) && object instanceof UnionTableRelation
        && Objects.equals(nodeName, ((UnionTableRelation) object).nodeName);
  }

  @Override
  public int hashCode() {
    return Objects.hash(super.hashCode(), nodeName);
  }
}
