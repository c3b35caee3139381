package com.vallalor.loom.doc.fileformat.v1;

/**
 * Input node that reads one sheet or named range of an Excel workbook.
 */
public class LoadExcel extends LoadRelational {
  public LoadExcel() {}

  public LoadExcel(LoadRelational input) {
    super(input);
  }
}
