package com.vallalor.loom.lang.api;

import com.elverel.maestro.logicalQuery.Element;

import java.util.Stack;

/**
 * A node that writes itself as a logical query element. The elements of its children are on the
 * stack, the last child on top.
 */
public interface ExternallyRepresentable {

  Element createExternalRepresentation(Stack<Element> children);
}
