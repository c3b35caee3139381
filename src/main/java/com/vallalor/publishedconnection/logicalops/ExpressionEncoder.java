/*
 * Wraps a name in brackets, doubling any ']' inside it, and joins several names with dots, so a]b
 * and c become [a]]b].[c].
 */
package com.vallalor.publishedconnection.logicalops;

import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.springframework.stereotype.Component;

@Component
public class ExpressionEncoder {
  public String nameToExpression(String name) {
    return '[' + name.replace("]", "]]") + ']';
  }

  public String namesToExpression(String... names) {
    return Stream.of(names).map(this::nameToExpression).collect(Collectors.joining("."));
  }
}
