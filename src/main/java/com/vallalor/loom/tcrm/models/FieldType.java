/*
 * Names the three field kinds; toString yields the capitalized label, such as "Numeric", instead
 * of the constant name.
 */
package com.vallalor.loom.tcrm.models;

public enum FieldType {

  TEXT("Text"),
  DATE("Date"),
  NUMERIC("Numeric");

  private String fieldType;

  FieldType(String type) {
    this.fieldType = type;
  }

  @Override
  public String toString(){
    return this.fieldType;
  }
}
