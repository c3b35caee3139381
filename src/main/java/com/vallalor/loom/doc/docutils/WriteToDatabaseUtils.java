/*
 * Extracts a bare table name from a WriteToDatabase node's "tablename" attribute, resolved against
 * the given scope. A missing attribute gives null.
 */
package com.vallalor.loom.doc.docutils;

import com.vallalor.loom.doc.exceptions.InvalidMaestroDocumentException;
import com.vallalor.loom.doc.fileformat.parameters.ParameterScope;
import com.vallalor.loom.doc.fileformat.v2020_3_1.WriteToDatabase;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class WriteToDatabaseUtils {

  /**
   * Because the first ".*" is greedy, the capture takes the last bracketed part: "[dbo].[Sales]"
   * gives "Sales" and "[a].[b].[c]" gives "c". Unbracketed "Sales" does not match and is returned
   * unchanged.
   */
  private static final Pattern TABLE_NAME_PATTERN =
      Pattern.compile("^\\[.*]\\.\\[(.*)]$");

  public static String getTableName(WriteToDatabase node, ParameterScope parameterScope)
      throws InvalidMaestroDocumentException {
    String tableAttr = node.getAttributes(parameterScope).get("tablename");

    if (tableAttr == null) {
      return null;
    }

    final Matcher matcher = TABLE_NAME_PATTERN.matcher(tableAttr);
    if (matcher.find()) {
      return matcher.group(1);
    }

    return tableAttr;
  }
}
