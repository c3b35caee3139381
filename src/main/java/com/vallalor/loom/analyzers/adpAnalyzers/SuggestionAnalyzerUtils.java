package com.vallalor.loom.analyzers.adpAnalyzers;

import com.vallalor.loom.lang.api.OutputField;
import com.vallalor.loom.lang.api.Schema;
import com.vallalor.loom.lang.api.types.BasicType;

import java.util.ArrayList;
import java.util.List;

/**
 * Helpers of the suggestion analysis.
 */
public final class SuggestionAnalyzerUtils {

  private SuggestionAnalyzerUtils() {
  }

  /**
   * The fields asked for that the schema holds, in the order asked, leaving out spatial fields
   * (their values are not analyzed for suggestions).
   */
  public static List<String> getFieldsInSchemaWithoutSpatial(List<String> fields, Schema schema) {
    List<String> result = new ArrayList<>();
    if (fields == null) {
      return result;
    }
    for (String field : fields) {
      for (OutputField outputField : schema.columnSchema) {
        if (outputField.name.equals(field) && !BasicType.Spatial.loomTypeStr.equals(outputField.datatype)) {
          result.add(field);
          break;
        }
      }
    }
    return result;
  }
}
