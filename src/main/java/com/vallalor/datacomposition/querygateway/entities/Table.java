package com.vallalor.datacomposition.querygateway.entities;

/**
 * A table as the gateway lists it: its name (or, for a queryable resource, its id) and its
 * caption.
 */
public class Table {
  private final String name;
  private final String caption;

  public Table(String name, String caption) {
    this.name = name;
    this.caption = caption;
  }

  public String getName() {
    return name;
  }

  public String getCaption() {
    return caption;
  }
}
