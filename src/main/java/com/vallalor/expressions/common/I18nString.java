package com.vallalor.expressions.common;

import java.util.Locale;

import javax.annotation.Nonnull;
import javax.annotation.concurrent.Immutable;

/**
 * Generate an internationalized string.
 */
@Immutable
public class I18nString {

  /**
   * Neither part is checked here. Both are resolved only when a string is requested.
   */
  public final String bundleName;
  public final String messageId;

  /**
   * Create a message id for the given localized string.
   *
   * @param bundleName The resource bundle containing the string.
   * @param messageId  The resource id in the resource bundle.
   */
  public I18nString(String bundleName, String messageId) {
    this.bundleName = bundleName;
    this.messageId = messageId;
  }

  /**
   * Get the internationalized string value from the I18nString object.
   */
  @Nonnull
  public String getString() {
    // This uses the locale captured when I18nStringUtils was loaded, not the default at call time.
    return I18nStringUtils.getString(bundleName, messageId);
  }

  /**
   * Get the localized string value from the I18nString object
   */
  @Nonnull
  public String getString(@Nonnull Locale locale) {
    return I18nStringUtils.getString(bundleName, messageId, locale);
  }

  /**
   * Get a formatted message. The format is defined by MessageFormat.
   */
  @Nonnull
  public String getMessage(@Nonnull Locale locale, Object... params) {
    return I18nStringUtils.getMessage(bundleName, messageId, locale, params);
  }

  /**
   * Get a formatted message using default locale. The format is defined by MessageFormat.
   */
  @Nonnull
  public String getMessage(Object... params) {
    return I18nStringUtils.getMessage(bundleName, messageId, params);
  }

  @Nonnull
  public String getUniversalId() {
    // This uses the same "bundle-id" form that I18nStringUtils returns when a string cannot be
    // found, so an unresolved message shows this id.
    return bundleName + "-" + messageId;
  }

}
