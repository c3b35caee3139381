package com.vallalor.loom.common.exceptions;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.vallalor.loom.common.I18nString;

import java.util.Arrays;
import java.util.Locale;

import javax.annotation.Nonnull;

/** A message id of a resource bundle and its parameters, localized only when it is read. */
public class ErrorMessage {
  public final I18nString locMessage;
  public final Object[] params;

  @JsonCreator
  public ErrorMessage(@JsonProperty("locMessage") I18nString locMessage, @JsonProperty("params") Object... params) {
    this.locMessage = locMessage;
    this.params = params;
  }

  /** The message in the given locale, parameters filled in. */
  @Nonnull
  public String getLocString(@Nonnull Locale locale) {
    return locMessage.getMessage(locale, params);
  }

  public Object[] getParams() {
    return params;
  }

  /** The message in the default locale. */
  @Nonnull
  public String getMessage() {
    return locMessage.getMessage(params);
  }

  @Override
  public String toString() {
    return locMessage.getUniversalId() + Arrays.toString(params);
  }
}
