/*
 * Looks up localized strings from resource bundles and formats them into messages. getString
 * builds a name-and-locale key, loads each bundle once into a shared concurrent cache, and when
 * the bundle or the key is missing it logs and returns a readable placeholder instead of throwing.
 * getMessage uses that string as a MessageFormat pattern after passing each argument through
 * transformParam, which turns localizable values and arrays into text for the same locale.
 * Overloads without a locale use the JVM default captured when the class loads.
 */
package com.vallalor.loom.common;

import com.vallalor.loom.common.exceptions.ErrorMessage;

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

    /**
     * Holds one bundle per distinct name and locale pair; getString only adds to it and nothing
     * here removes entries.
     */
    public static final ConcurrentHashMap<BundleKey, ResourceBundle> BUNDLE_MAP = new ConcurrentHashMap<>();
    /**
     * Read once at class initialisation, so a later Locale.setDefault does not change what the
     * locale-less overloads use.
     */
    public static final Locale DEFAULT_LOCALE = Locale.getDefault();

    @Nonnull
    public static String getString(@Nonnull String bundleName, @Nonnull String stringId) {
        return getString(bundleName, stringId, DEFAULT_LOCALE);
    }

    @Nonnull
    public static String getString(@Nonnull String bundleName, @Nonnull String stringId, @Nonnull Locale locale) {
        try {
            BundleKey bundleKey = new BundleKey(bundleName, locale);
            // computeIfAbsent loads a bundle at most once per key even under concurrent calls; if
            // loading throws MissingResourceException nothing is cached and the catch below
            // handles it.
            ResourceBundle bundle = BUNDLE_MAP.computeIfAbsent(bundleKey, b -> b.createBundle());
            return bundle.getString(stringId);
        } catch (MissingResourceException mre) {
            logger.error("Unable to load string {} from bundle {} using locale {}.",
                    stringId,
                    bundleName,
                    locale.toLanguageTag());
            // Both a missing bundle and a missing key end here, so for bundle "errors" and id
            // "notFound" the caller gets "errors-notFound".
            return bundleName + "-" + stringId;
        }
    }

    @Nonnull
    public static String getMessage(@Nonnull String bundleName, @Nonnull String stringId, @Nonnull Locale locale, Object... params) {
        String message = getString(bundleName, stringId, locale);
        Object[] transformedParams = new Object[params.length];
        for (int i = 0; i < params.length; i++) {
            transformedParams[i] = transformParam(params[i], locale);
        }
        // The looked-up string is a MessageFormat pattern, so with Locale.US the pattern "{0} of
        // {1}" and arguments 1234 and 5 give "1,234 of 5"; the placeholder text from getString has
        // no placeholders, so the arguments are then dropped.
        MessageFormat messageFormat = new MessageFormat(message, locale);
        return messageFormat.format(transformedParams);
    }

    @Nonnull
    public static String getMessage(@Nonnull String bundleName, @Nonnull String stringId, Object... params) {
        return getMessage(bundleName, stringId, DEFAULT_LOCALE, params);
    }

    /**
     * Converts one argument recursively: I18nString and ErrorMessage values are resolved for the
     * locale, arrays become their converted elements joined by ", " (so {"a", {"b", "c"}} becomes
     * "a, b, c"), and anything else, null included, is returned unchanged for MessageFormat to
     * format.
     */
    private static Object transformParam(Object param, Locale locale) {
        if (param instanceof I18nString) {
            I18nString i18nStringParam = (I18nString) param;
            return i18nStringParam.getString(locale);
        } else if (param instanceof Object[]) {
            Object[] arrayParam = (Object[]) param;
            StringBuilder builder = new StringBuilder();
            for (int i = 0; i < arrayParam.length; i++) {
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

    private static class BundleKey {
        public final String bundleName;
        public final Locale locale;

        public BundleKey(String bundleName, Locale locale) {
            this.bundleName = bundleName;
            this.locale = locale;
        }

        public ResourceBundle createBundle() {
            return ResourceBundle.getBundle(bundleName, locale, new ResourceBundle.Control() {
                @Override
                public Locale getFallbackLocale(String baseName, Locale locale) {
                    // fall back to US English instead of the default locale, unless already looking up US English
                    if (!locale.equals(Locale.US)) {
                        return Locale.US;
                    }
                    return null;
                }
            });
        }

        /**
         * Value equality on name and locale lets a freshly built key find the cached bundle; with
         * identity equality every call would add a new map entry.
         */
        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof BundleKey)) {
                return false;
            }
            BundleKey that = (BundleKey)obj;
            return Objects.equals(this.bundleName, that.bundleName) && Objects.equals(this.locale, that.locale);
        }

        @Override
        public int hashCode() {
            return Objects.hash(bundleName, locale);
        }
    }
}
