package com.elverel.maestro.logicalQuery.builder;

import com.elverel.maestro.logicalQuery.Element;

/** Builds the &lt;projectOp&gt; element of a logical query. */
public class ProjectBuilder extends ElementBuilder<ProjectBuilder> {

  public ProjectBuilder() {
    super("projectOp", "expressions", "*");
  }
}
