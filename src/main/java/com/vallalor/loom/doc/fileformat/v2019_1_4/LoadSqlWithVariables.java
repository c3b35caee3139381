/*
 * Adds a list of connection variables and their chosen values to a relational input node; equality
 * and hashing extend the parent's with that list.
 */
package com.vallalor.loom.doc.fileformat.v2019_1_4;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.vallalor.loom.doc.fileformat.v1.LoadRelational;

import java.util.List;
import java.util.Objects;

/**
 * Input node that reads a relation of a connection whose variables are set to chosen values.
 */
public class LoadSqlWithVariables extends LoadRelational {
  /**
   * Stays null until it is set or read from the document, and in equals a null list is not equal
   * to an empty one.
   */
  @JsonProperty("variableInfos")
  List<VariableInfo> variableInfos;

  public LoadSqlWithVariables() {}

  public List<VariableInfo> getVariableInfos() {
    return variableInfos;
  }

  public LoadSqlWithVariables setVariableInfos(List<VariableInfo> variableInfos) {
    this.variableInfos = variableInfos;
    return this;
  }

  @Override
  public boolean equals(Object obj) {
    if (this == obj) return true;
    if (!(obj instanceof LoadSqlWithVariables)) return false;
    if (!super.equals(obj)) return false;
    return Objects.equals(variableInfos, ((LoadSqlWithVariables) obj).variableInfos);
  }

  @Override
  public int hashCode() {
    return Objects.hash(super.hashCode(), variableInfos);
  }
}
