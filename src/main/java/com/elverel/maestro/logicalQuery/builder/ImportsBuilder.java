package com.elverel.maestro.logicalQuery.builder;

import com.elverel.maestro.logicalQuery.Element;

/** Builds the &lt;imports&gt; element of a logical query. */
public class ImportsBuilder extends ElementBuilder<ImportsBuilder> {

  public ImportsBuilder() {
    super("imports");
  }
}
