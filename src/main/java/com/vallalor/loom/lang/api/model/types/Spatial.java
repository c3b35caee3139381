package com.vallalor.loom.lang.api.model.types;

import java.util.Objects;

/** A spatial value of a query result, known by the type of its shape (Point, Polygon, ...). */
public final class Spatial {
  private final String shapeType;

  public Spatial(String shapeType) {
    this.shapeType = shapeType;
  }

  public String getShapeType() {
    return shapeType;
  }

  @Override
  public boolean equals(Object o) {
    return o instanceof Spatial && Objects.equals(shapeType, ((Spatial) o).shapeType);
  }

  @Override
  public int hashCode() {
    return Objects.hashCode(shapeType);
  }

  @Override
  public String toString() {
    return shapeType;
  }
}
