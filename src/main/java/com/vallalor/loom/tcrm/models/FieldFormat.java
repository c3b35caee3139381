/*
 * Holds date and date-time pattern strings; toString returns the pattern itself, not the constant
 * name.
 */
package com.vallalor.loom.tcrm.models;

public enum FieldFormat {

  DateFormat("yyyy-MM-dd"),
  DateTimeFormat("yyyy-MM-dd HH:mm:ss.SSS");

  private String fieldFormat;

  FieldFormat(String format) {
    this.fieldFormat = format;
  }

  @Override
  public String toString(){
    return this.fieldFormat;
  }
}
