package com.vallalor.voltron.health;

import com.fasterxml.jackson.annotation.JsonRawValue;
import com.fasterxml.jackson.annotation.JsonValue;

/**
 * Class to provide an already serialized json string that is written
 * as-is when this object is serialized
 */
public class RawJsonValue {
  private String json;

  /**
   * The string is written without quotes or escaping, so it must already be valid JSON; nothing
   * here checks it.
   */
  public RawJsonValue(String json) {
    this.json = json;
  }

  /**
   * Get the raw json from the string
   *
   * @param json input json string representation
   * @return raw json class
   */
  public static RawJsonValue from(String json) {
    return new RawJsonValue(json);
  }

  /**
   * method annotated with @JsonValue indicates that result of the method
   * is to used as the full serialization of the object.
   *
   * @return JSON string for raw value class
   */
  @JsonValue
  @JsonRawValue
  public String getJson() {
    return json;
  }
}
