package com.vallalor.loom.utils;

import com.sun.xml.bind.marshaller.CharacterEscapeHandler;

import java.io.IOException;
import java.io.Writer;

/**
 * Escapes the text JAXB writes: the XML markup characters, and in attribute values the quote and
 * the white space characters that attribute normalization would otherwise turn into spaces.
 */
public final class JaxbEscapeHandler implements CharacterEscapeHandler {
  public static final JaxbEscapeHandler INSTANCE = new JaxbEscapeHandler();

  private JaxbEscapeHandler() {
  }

  @Override
  public void escape(char[] ch, int start, int length, boolean isAttVal, Writer out)
      throws IOException {
    for (int i = start; i < start + length; i++) {
      char c = ch[i];
      switch (c) {
        case '&':
          out.write("&amp;");
          break;
        case '<':
          out.write("&lt;");
          break;
        case '>':
          out.write("&gt;");
          break;
        case '"':
          out.write(isAttVal ? "&quot;" : "\"");
          break;
        case '\n':
        case '\r':
        case '\t':
          if (isAttVal) {
            out.write("&#" + (int) c + ";");
          } else {
            out.write(c);
          }
          break;
        default:
          out.write(c);
      }
    }
  }
}
