/*
 * Converts value characteristics between the REST ValueCharacteristicsType and the contract
 * ValuesCharacteristics, carrying only the text pattern through TextPatternModel.
 */
package com.vallalor.maestro.vizportal.restApi.v34.types;

import com.vallalor.maestro.vizportal.restApi.v34.ValueCharacteristicsType;
import com.vallalor.semantics.api.contract.value.ValuesCharacteristics;

public class ValuesCharacteristicsModel {

  public static ValuesCharacteristics toValuesCharacteristics(ValueCharacteristicsType type) {
    return new ValuesCharacteristics(TextPatternModel.toTextPattern(type.getTextPattern()));
  }

  public static ValueCharacteristicsType toValuesCharacteristicsType(
      ValuesCharacteristics vc) {
    // A null ValuesCharacteristics maps to null, so no type with an empty pattern is produced.
    if (vc == null) {
      return null;
    }

    ValueCharacteristicsType ret = new ValueCharacteristicsType();
    ret.setTextPattern(TextPatternModel.toTextPatternType(vc.pattern));
    return ret;
  }

}
