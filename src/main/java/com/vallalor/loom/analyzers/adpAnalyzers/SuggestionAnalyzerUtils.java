package com.vallalor.loom.analyzers.adpAnalyzers;

import com.vallalor.loom.lang.api.OutputField;
import com.vallalor.loom.lang.api.Schema;

import java.util.ArrayList;
import java.util.List;

/**
 * What the suggestion analyzer creator asks of a request's fields.
 */
public final class SuggestionAnalyzerUtils {

  private SuggestionAnalyzerUtils() {
  }

  /**
   * The requested fields the schema holds, in request order, leaving out spatial ones (no
   * suggestion is made for them).
   */
  public static List<String> getFieldsInSchemaWithoutSpatial(List<String> fields, Schema schema) {
    List<String> kept = new ArrayList<>();
    for (String field : fields) {
      for (OutputField outputField : schema.columnSchema) {
        if (outputField.name.equals(field) && !"spatial".equals(outputField.datatype)) {
          kept.add(field);
          break;
        }
      }
    }
    return kept;
  }
}
