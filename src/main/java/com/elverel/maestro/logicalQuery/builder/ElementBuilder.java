package com.elverel.maestro.logicalQuery.builder;

import com.elverel.maestro.logicalQuery.Element;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Base of the element builders: the tag, attributes in the order they are set, and children.
 * Callers pop child elements off a stack, so they add them last first and then call
 * {@link #reverseLists()}.
 */
public abstract class ElementBuilder<B extends ElementBuilder<B>> {
  private final String name;
  protected final Map<String, String> attributes = new LinkedHashMap<>();
  protected final List<Element> children = new ArrayList<>();
  protected String text;

  protected ElementBuilder(String name) {
    this.name = name;
  }

  @SuppressWarnings("unchecked")
  protected B self() {
    return (B) this;
  }

  /** Sets an attribute; a null value leaves it out. */
  protected B set(String attribute, Object value) {
    if (value != null) {
      attributes.put(attribute, String.valueOf(value));
    } else {
      attributes.remove(attribute);
    }
    return self();
  }

  /** Adds a child element holding only text, such as a field name. */
  protected B addTextChild(String childName, String value) {
    children.add(new Element(childName, Map.of(), List.of(), value));
    return self();
  }

  public B addChild(Element child) {
    children.add(child);
    return self();
  }

  /** Reverses the children, which were added in the order they were popped. */
  public B reverseLists() {
    Collections.reverse(children);
    return self();
  }

  public Element build() {
    return new Element(name, attributes, children, text);
  }
}
