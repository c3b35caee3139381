package com.elverel.maestro.logicalQuery.builder;

import com.elverel.maestro.logicalQuery.Element;

/** Builds the &lt;partitionbys&gt; element of a logical query. */
public class PartitionBysBuilder extends ElementBuilder<PartitionBysBuilder> {

  public PartitionBysBuilder() {
    super("partitionbys");
  }
}
