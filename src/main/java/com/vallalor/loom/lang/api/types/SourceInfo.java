package com.vallalor.loom.lang.api.types;

import com.fasterxml.jackson.annotation.JsonTypeInfo;

/** Where a type restriction comes from (an expression, an operation, the compiler). */
@JsonTypeInfo(use = JsonTypeInfo.Id.MINIMAL_CLASS, include = JsonTypeInfo.As.PROPERTY,
    property = "sourceInfoType")
public interface SourceInfo {

  /** The id of the node the restriction comes from. */
  String getNodeId();
}
