package com.vallalor.loom.lang.api.model.tuples;

import java.util.Arrays;

/**
 * One row of a tuple-valued column: the values of its members, in member order.
 */
public class Tuple {
  private final Comparable[] members;

  public Tuple(Comparable[] members) {
    this.members = members;
  }

  @Override
  public boolean equals(Object o) {
    return (o instanceof Tuple) && Arrays.equals(members, ((Tuple) o).members);
  }

  @Override
  public int hashCode() {
    return Arrays.hashCode(members);
  }
}
