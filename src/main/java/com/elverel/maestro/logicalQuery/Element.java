/*
 * Holds an immutable XML element tree and writes it recursively: write appends the start tag with
 * attributes in insertion order, then the escaped text, then each child, all into one shared
 * StringBuilder.
 */
package com.elverel.maestro.logicalQuery;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * One element of a logical query (AQL) document: a tag with attributes, child elements and
 * optional text. The builders of the builder package make them; {@link #toXml()} writes them.
 */
public class Element {
  private final String name;
  private final Map<String, String> attributes;
  private final List<Element> children;
  private final String text;

  public Element(String name, Map<String, String> attributes, List<Element> children,
      String text) {
    this.name = name;
    // Copying into a LinkedHashMap keeps the caller's attribute order, which is the order
    // attributes are written in; later changes to the caller's map do not reach this element.
    this.attributes = Collections.unmodifiableMap(new LinkedHashMap<>(attributes));
    // List.copyOf fails with NullPointerException on a null child.
    this.children = List.copyOf(children);
    this.text = text;
  }

  public String getName() {
    return name;
  }

  public String getAttribute(String attribute) {
    return attributes.get(attribute);
  }

  public Map<String, String> getAttributes() {
    return attributes;
  }

  public List<Element> getChildren() {
    return children;
  }

  public String getText() {
    return text;
  }

  /** The element and its children as XML text. */
  public String toXml() {
    StringBuilder out = new StringBuilder();
    write(out);
    return out.toString();
  }

  private void write(StringBuilder out) {
    out.append('<').append(name);
    for (Map.Entry<String, String> attribute : attributes.entrySet()) {
      out.append(' ').append(attribute.getKey()).append("=\"")
          .append(escape(attribute.getValue())).append('"');
    }
    // An element with neither text nor children is written self-closing, as <name/>.
    if (children.isEmpty() && text == null) {
      out.append("/>");
      return;
    }
    out.append('>');
    if (text != null) {
      out.append(escape(text));
    }
    for (Element child : children) {
      child.write(out);
    }
    out.append("</").append(name).append('>');
  }

  private static String escape(String value) {
    // The ampersand must be replaced first, or the ampersand of each entity added after it would
    // be escaped again; a<b"c becomes a&lt;b&quot;c.
    return value.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;")
        .replace("\"", "&quot;");
  }

  @Override
  public String toString() {
    return toXml();
  }
}
