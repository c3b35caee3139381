package com.vallalor.loom.common;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Locale;

import javax.annotation.Nonnull;
import javax.annotation.concurrent.Immutable;

/**
 * Class containing human-readable the string's resource bundle and the string's ID
 */
@Immutable
public class I18nString {

    /**
     * Public final fields; together the two names identify a message.
     */
    public final String bundleName;
    public final String messageId;

    @JsonCreator
    public I18nString(@JsonProperty("bundleName") String bundleName, @JsonProperty("messageId") String messageId) {
        this.bundleName = bundleName;
        this.messageId = messageId;
    }

    /**
     * Retrieves the string from the bundle for the current locale
     * @return the string
     */
    @Nonnull
    public String getString() {
        return I18nStringUtils.getString(this.bundleName, this.messageId);
    }


    /**
     * Retrieves the string from the bundle for the given locale
     * @return the string
     */
    @Nonnull
    public String getString(@Nonnull Locale locale) {
        return I18nStringUtils.getString(this.bundleName, this.messageId, locale);
    }

    /**
     * Retrieves the string and inserts the parameters
     * @param locale the locale to use for retrieving the message
     * @return the string
     */
    @Nonnull
    public String getMessage(@Nonnull Locale locale, Object... params) {
        return I18nStringUtils.getMessage(this.bundleName, this.messageId, locale, params);
    }

    /**
     * Retrieves the string from the bundle for the current locale replacing any parameters
     * @param params strings to replace any macros in the message
     * @return the string
     */
    @Nonnull
    public String getMessage(Object... params) {
        // Uses the current locale; the params fill the message's placeholders.
        return I18nStringUtils.getMessage(this.bundleName, this.messageId, params);
    }

    @Nonnull
    public String getUniversalId() {
        // Example: bundle "errors" and message "io.fail" give "errors-io.fail".
        return bundleName + "-" + messageId;
    }

}
