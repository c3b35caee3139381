/*
 * Looks up strings from resource bundles and formats them with MessageFormat, caching each loaded
 * bundle in a shared concurrent map. getString resolves the bundle through that cache and, when
 * the bundle or the key is missing, logs an error and returns a "bundleName-stringId" fallback.
 * getMessage gets its pattern from getString, turns each parameter into text where needed, and
 * then formats. The overloads without a locale use the JVM default locale.
 */
package com.vallalor.expressions.common;

import com.vallalor.expressions.exceptions.ErrorMessage;

import java.text.MessageFormat;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.Objects;
import java.util.ResourceBundle;
import java.util.concurrent.ConcurrentHashMap;

import javax.annotation.Nonnull;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class I18nStringUtils {

  private static final Logger logger = LoggerFactory.getLogger(I18nStringUtils.class);

  public static final ConcurrentHashMap<BundleKey, ResourceBundle> BUNDLE_MAP =
      new ConcurrentHashMap<>();
  /**
   * Captured once when the class loads, so later changes to the JVM default locale do not reach
   * the locale-less overloads.
   */
  public final static Locale DEFAULT_LOCALE = Locale.getDefault();

  @Nonnull
  public static String getString(@Nonnull String bundleName, @Nonnull String stringId) {
    return getString(bundleName, stringId, DEFAULT_LOCALE);
  }

  @Nonnull
  public static String getString(@Nonnull String bundleName, @Nonnull String stringId,
      @Nonnull Locale locale) {
    try {
      BundleKey bundleKey = new BundleKey(bundleName, locale);
      // Loaded bundles are cached per bundle name and locale.
      ResourceBundle bundle = BUNDLE_MAP.computeIfAbsent(bundleKey, BundleKey::createBundle);
      return bundle.getString(stringId);
    } catch (MissingResourceException mre) {
      logger.error("Unable to load string {} from bundle {} using locale {}.", stringId, bundleName,
          locale.toLanguageTag());
    }

    // For example, bundle "errors" with id "E1" yields "errors-E1", the same text
    // I18nString.getUniversalId builds.
    return bundleName + "-" + stringId;
  }

  @Nonnull
  public static String getMessage(
      @Nonnull String bundleName, @Nonnull String stringId, @Nonnull Locale locale,
      Object... params) {
    String message = getString(bundleName, stringId, locale);
    // The varargs array must be non-null; passing no arguments gives a zero-length array and an
    // empty result array.
    Object[] transformedParams = new Object[params.length];
    for (int i = 0; i < params.length; ++i) {
      transformedParams[i] = transformParam(params[i], locale);
    }
    // A fallback string is parsed as a pattern too, so any braces or quotes in it are read by
    // MessageFormat.
    MessageFormat messageFormat = new MessageFormat(message, locale);
    return messageFormat.format(transformedParams);
  }

  @Nonnull
  public static String getMessage(@Nonnull String bundleName,
      @Nonnull String stringId, Object... params) {
    return getMessage(bundleName, stringId, DEFAULT_LOCALE, params);
  }

  /**
   * Nested arrays are flattened recursively, e.g. {"a", {"b", "c"}} becomes "a, b, c"; other
   * values pass through unchanged so MessageFormat formats numbers and dates for the locale.
   */
  private static Object transformParam(Object param, Locale locale) {
    if (param instanceof I18nString) {
      I18nString i18nStringParam = (I18nString) param;
      return i18nStringParam.getString(locale);
    } else if (param instanceof Object[]) {
      Object[] arrayParam = (Object[]) param;
      StringBuilder builder = new StringBuilder();
      for (int i = 0; i < arrayParam.length; ++i) {
        if (i > 0) {
          builder.append(", ");
        }
        builder.append(transformParam(arrayParam[i], locale));
      }
      return builder.toString();
    } else if (param instanceof ErrorMessage) {
      ErrorMessage errorMessage = (ErrorMessage) param;
      return errorMessage.getLocString(locale);
    } else {
      return param;
    }
  }

  /**
   * Cache key whose equals and hashCode use both the name and the locale, so equal pairs share one
   * cached bundle.
   */
  private static class BundleKey {

    public final String bundleName;
    public final Locale locale;

    public BundleKey(String bundleName, Locale locale) {
      this.bundleName = bundleName;
      this.locale = locale;
    }

    public ResourceBundle createBundle() {
      return ResourceBundle.getBundle(bundleName, locale);
    }

    @Override
    public boolean equals(Object obj) {
      if (this == obj) {
        return true;
      }
      if (!(obj instanceof BundleKey)) {
        return false;
      }
      BundleKey that = (BundleKey) obj;
      return Objects.equals(bundleName, that.bundleName)
          && Objects.equals(locale, that.locale);
    }

    @Override
    public int hashCode() {
      return Objects.hash(bundleName, locale);
    }
  }
}
