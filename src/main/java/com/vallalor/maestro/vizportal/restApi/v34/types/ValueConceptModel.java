package com.vallalor.maestro.vizportal.restApi.v34.types;

import com.vallalor.semantics.api.contract.value.SemanticsValue;
import com.vallalor.semantics.api.contract.valueConcept.ValueConcept;

import java.util.List;

public class ValueConceptModel {

  /**
   * The values of the value concepts as text, one per concept (its value, not its synonyms): the
   * text, else the number, time or boolean the value holds.
   */
  public static Object[] toValueObjects(List<ValueConcept> valueConcepts) {
    return valueConcepts.stream().map(vc -> toText(vc.value)).toArray();
  }

  private static String toText(SemanticsValue value) {
    if (value.getStringValue() != null) {
      return value.getStringValue();
    } else if (value.getNumberValue() != null) {
      return value.getNumberValue().toString();
    } else if (value.getTimeValue() != null) {
      return value.getTimeValue().toString();
    }
    return String.valueOf(value.isBoolValue());
  }
}
