/*
 * Converts name characteristics between the REST type and the contract object; only the text
 * pattern is carried, through TextPatternModel.
 */
package com.vallalor.maestro.vizportal.restApi.v34.types;

import com.vallalor.maestro.vizportal.restApi.v34.NameCharacteristicsType;
import com.vallalor.semantics.api.contract.name.NameCharacteristics;

public class NameCharacteristicsModel {

  public static NameCharacteristics toNameCharacteristics(NameCharacteristicsType type) {
    return new NameCharacteristics(TextPatternModel.toTextPattern(type.getTextPattern()));
  }

  public static NameCharacteristicsType toNameCharacteristicsType(
      NameCharacteristics name) {
    // A missing contract object maps to null rather than to an empty NameCharacteristicsType.
    if (name == null) {
      return null;
    }

    NameCharacteristicsType ret = new NameCharacteristicsType();
    ret.setTextPattern(TextPatternModel.toTextPatternType(name.pattern));
    return ret;
  }
}
