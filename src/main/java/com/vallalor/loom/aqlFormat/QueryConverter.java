package com.vallalor.loom.aqlFormat;

import com.vallalor.loom.lang.api.ExternallyRepresentable;
import com.vallalor.loom.lang.api.Visitable;
import com.elverel.maestro.logicalQuery.Element;
import com.elverel.maestro.logicalQuery.instance.LogicalQuery;

import java.util.Stack;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Converts a compiled logical query to its external representation (the element tree the AQL
 * serializer writes). Each node is converted after its children: their elements are on the
 * stack, the last child on top, and the node pops them.
 */
public final class QueryConverter {
  private static final Logger logger = LoggerFactory.getLogger(QueryConverter.class);

  private QueryConverter() {
  }

  /**
   * @param collectSerializationMetrics logs how many nodes were converted and how long it took
   */
  public static LogicalQuery convertToExternalRepresentation(LogicalQueryType logicalQuery,
      boolean collectSerializationMetrics) {
    long start = System.nanoTime();
    int[] count = new int[1];
    Element result = convert(logicalQuery, count);
    if (collectSerializationMetrics) {
      logger.info("Converted {} query nodes in {} us", count[0],
          (System.nanoTime() - start) / 1000);
    }
    return (LogicalQuery) result;
  }

  /** The element of one node (an expression, an operator) and everything under it. */
  public static Element convertToExternalRepresentation(Visitable node) {
    return convert(node, new int[1]);
  }

  private static Element convert(Visitable node, int[] count) {
    Stack<Element> children = new Stack<>();
    for (Visitable child : node.children()) {
      children.push(convert(child, count));
    }
    count[0]++;
    return ((ExternallyRepresentable) node).createExternalRepresentation(children);
  }
}
