package com.elverel.maestro.logicalQuery.instance;

import com.elverel.maestro.logicalQuery.Element;

import java.util.List;
import java.util.Map;

/** A whole logical query, ready to be written as AQL. */
public class LogicalQuery extends Element {

  public LogicalQuery(Map<String, String> attributes, List<Element> children) {
    super("logical-query", attributes, children, null);
  }
}
