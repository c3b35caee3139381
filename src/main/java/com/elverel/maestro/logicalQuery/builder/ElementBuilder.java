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
  private final List<String> childOrder;
  protected final Map<String, String> attributes = new LinkedHashMap<>();
  protected final List<Element> children = new ArrayList<>();
  protected String text;

  protected ElementBuilder(String name) {
    this(name, new String[0]);
  }

  /**
   * @param childOrder the order the tags of the children are written in, as the AQL schema has
   *     it; "*" stands for any tag not named (such as the input operator). Children of the same
   *     place keep the order they have.
   */
  protected ElementBuilder(String name, String... childOrder) {
    this.name = name;
    this.childOrder = List.of(childOrder);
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
    return new Element(name, attributes, orderedChildren(), text);
  }

  /** The children in schema order (a stable sort, so lists keep their order). */
  protected List<Element> orderedChildren() {
    if (childOrder.isEmpty()) {
      return children;
    }
    List<Element> ordered = new ArrayList<>(children);
    ordered.sort(java.util.Comparator.comparingInt(this::place));
    return ordered;
  }

  private int place(Element child) {
    int place = childOrder.indexOf(child.getName());
    if (place < 0) {
      place = childOrder.indexOf("*");
    }
    return place < 0 ? childOrder.size() : place;
  }
}
