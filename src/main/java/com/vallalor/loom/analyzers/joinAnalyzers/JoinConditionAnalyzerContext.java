package com.vallalor.loom.analyzers.joinAnalyzers;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonSubTypes;
import com.fasterxml.jackson.annotation.JsonTypeInfo;
import com.vallalor.loom.analyzers.format.BinStrategy;
import com.vallalor.loom.analyzers.joinConditionBinner.JoinConditionBinStrategy;

/**
 * Asks for the rows of one join condition (the left or the right one): conditionField is the
 * field searched, binStrategy the join columns, order, search and filter, chunkIndex and chunkSize
 * the page of rows, analyzerName the name the result is reported under.
 */
public class JoinConditionAnalyzerContext {
  @JsonProperty("conditionField")
  public String conditionField;

  @JsonProperty("binStrategy")
  @JsonTypeInfo(use = JsonTypeInfo.Id.NAME, include = JsonTypeInfo.As.PROPERTY, property = "binStrategy")
  @JsonSubTypes({@JsonSubTypes.Type(name = "JoinConditionBinStrategy", value = JoinConditionBinStrategy.class)})
  public BinStrategy binStrategy;

  @JsonProperty("joinConditionAnalyzerDomain")
  public String joinConditionAnalyzerDomain;

  @JsonProperty("inputNamespace")
  public String inputNamespace;

  @JsonProperty("chunkIndex")
  public int chunkIndex;

  @JsonProperty("chunkSize")
  public int chunkSize;

  @JsonProperty("isTopLevelRun")
  public boolean isTopLevelRun;

  @JsonProperty("analyzerName")
  public String analyzerName;
}
