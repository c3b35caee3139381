package com.vallalor.loom.exceptions;

import com.vallalor.loom.lang.api.exceptions.frontend.NodePropertyError;
import com.elverel.server.status.reporting.TableauErrorCode;

import javax.annotation.Nonnull;

/** The sheet name of an output step that writes to Excel is not a valid sheet name. */
public class SheetNameMalformattedForWriteToExcel extends NodePropertyError {
  public SheetNameMalformattedForWriteToExcel(@Nonnull TableauErrorCode errorCode,
      String property) {
    super(errorCode, property);
  }
}
