package com.vallalor.loom.lang.api.logicalmodel;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

import javax.annotation.concurrent.Immutable;

/** The logical model a node produces: the entity holding its rows and fields. */
@Immutable
public class LogicalModel {
  @JsonProperty("entity")
  private final Entity entity;

  @JsonCreator
  public LogicalModel(@JsonProperty("entity") Entity entity) {
    this.entity = entity;
  }

  public Entity getEntity() {
    return entity;
  }
}
