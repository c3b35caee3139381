package com.vallalor.loom.lang.api.logicalmodel;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.AbstractMap;

/** A join column pair: the column of the connection entity (key) and of the data schema (value). */
public class JoinColumnEntry extends AbstractMap.SimpleImmutableEntry<String, String> {

  @JsonCreator
  public JoinColumnEntry(@JsonProperty("key") String key, @JsonProperty("value") String value) {
    super(key, value);
  }
}
