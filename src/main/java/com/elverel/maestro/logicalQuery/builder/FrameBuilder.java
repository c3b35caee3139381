package com.elverel.maestro.logicalQuery.builder;

import com.elverel.maestro.logicalQuery.Element;

/** Builds the &lt;frame&gt; element of a logical query. */
public class FrameBuilder extends ElementBuilder<FrameBuilder> {

  public FrameBuilder() {
    super("frame");
  }
}
