package com.vallalor.loom.exceptions;

import com.vallalor.loom.lang.api.exceptions.frontend.NodePropertyError;
import com.elverel.server.status.reporting.TableauErrorCode;

import javax.annotation.Nonnull;

/** An output step that writes to Excel names no sheet. */
public class MissingSheetNameForWriteToExcel extends NodePropertyError {
  public MissingSheetNameForWriteToExcel(@Nonnull TableauErrorCode errorCode, String property) {
    super(errorCode, property);
  }
}
