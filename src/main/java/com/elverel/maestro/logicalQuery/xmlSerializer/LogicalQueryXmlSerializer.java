/*
 * Takes a built LogicalQuery and a compression flag that are both fixed at construction. serialize
 * picks one of two paths after the same XML declaration: the query's own toXml, or the recursive
 * write below.
 */
package com.elverel.maestro.logicalQuery.xmlSerializer;

import com.elverel.maestro.logicalQuery.Element;
import com.elverel.maestro.logicalQuery.instance.LogicalQuery;

import java.util.Map;

/**
 * Writes a logical query as AQL (XML text). With compression the text has no line breaks or
 * indentation; otherwise each element is on a line of its own, indented by depth.
 */
public class LogicalQueryXmlSerializer {
  private final LogicalQuery logicalQuery;
  private final boolean useQueryCompression;

  public LogicalQueryXmlSerializer(LogicalQuery logicalQuery, boolean useQueryCompression) {
    this.logicalQuery = logicalQuery;
    this.useQueryCompression = useQueryCompression;
  }

  public String serialize() {
    if (useQueryCompression) {
      // Nothing below is used on this path; the body is whatever Element.toXml returns.
      return "<?xml version='1.0' encoding='utf-8' ?>" + logicalQuery.toXml();
    }
    StringBuilder out = new StringBuilder("<?xml version='1.0' encoding='utf-8' ?>\n");
    write(logicalQuery, 0, out);
    return out.toString();
  }

  /**
   * Indents each element by two spaces per level of depth and writes its attributes in the map's
   * iteration order. An element with neither children nor text becomes self-closing, for example
   * <top count="5"/>.
   */
  private static void write(Element element, int depth, StringBuilder out) {
    out.append("  ".repeat(depth)).append('<').append(element.getName());
    for (Map.Entry<String, String> attribute : element.getAttributes().entrySet()) {
      out.append(' ').append(attribute.getKey()).append("=\"")
          .append(escape(attribute.getValue())).append('"');
    }
    if (element.getChildren().isEmpty() && element.getText() == null) {
      out.append("/>\n");
      return;
    }
    out.append('>');
    // Text comes straight after the opening tag. A text-only element stays on one line, as in
    // <field>a</field>, and the closing tag is indented only when children were written above it.
    if (element.getText() != null) {
      out.append(escape(element.getText()));
    }
    if (!element.getChildren().isEmpty()) {
      out.append('\n');
      for (Element child : element.getChildren()) {
        write(child, depth + 1, out);
      }
      out.append("  ".repeat(depth));
    }
    out.append("</").append(element.getName()).append(">\n");
  }

  /**
   * The ampersand is replaced first, so the entities added after it are not escaped a second time.
   * Apostrophes are left as they are, because attribute values are written in double quotes.
   */
  private static String escape(String value) {
    return value.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;")
        .replace("\"", "&quot;");
  }
}
