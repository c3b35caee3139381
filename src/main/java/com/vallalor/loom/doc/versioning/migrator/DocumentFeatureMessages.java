package com.vallalor.loom.doc.versioning.migrator;

import com.google.common.annotations.VisibleForTesting;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableMap;
import com.vallalor.loom.common.I18nStringUtils;
import com.vallalor.loom.doc.versioning.MaestroSoftwareVersion;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Builds the localized not-supported messages attached to document features. Every stored message
 * has the shape 'locale::text'.
 */
public class DocumentFeatureMessages {
    // Message format in resourcebundle.
    // Takes the base message and the maestro software version.
    private static final String MESSAGE_FORMAT_ID = "notSupportMsgFormat";

    // The separator to separate locale info and user message. The closing content of a resource string ID is in
    // format like this 'en_US::Some feature is not supported in Maestro 2021.2.2'
    private static final String LOCALE_MSG_SEPARATOR = "::";

    // supported language IDs
    public static final String LOCALE_en_US = "en_US";
    public static final String LOCALE_de_DE = "de_DE";
    public static final String LOCALE_en_GB = "en_GB";
    public static final String LOCALE_es_ES = "es_ES";
    public static final String LOCALE_fr_FR = "fr_FR";
    public static final String LOCALE_ga_IE = "ga_IE";
    public static final String LOCALE_it_IT = "it_IT";
    public static final String LOCALE_ja_JP = "ja_JP";
    public static final String LOCALE_ko_KR = "ko_KR";
    public static final String LOCALE_pt_BR = "pt_BR";
    public static final String LOCALE_zh_CN = "zh_CN";
    public static final String LOCALE_zh_TW = "zh_TW";
    
    // hard coded mapping from supported language ID to java.util.Locale
    public static final Map<String, Locale> locales;
    static {
        // Keys must match the LOCALE_ constants. A language ID missing here makes locales.get
        // return null, and that null is passed on to the resource lookup.
        Map<String, Locale> localesMap = new HashMap<String, Locale>();
        localesMap.put(LOCALE_en_US, new Locale("en", "US"));
        localesMap.put(LOCALE_de_DE, new Locale("de", "DE"));
        localesMap.put(LOCALE_en_GB, new Locale("en", "GB"));
        localesMap.put(LOCALE_es_ES, new Locale("es", "ES"));
        localesMap.put(LOCALE_fr_FR, new Locale("fr", "FR"));
        localesMap.put(LOCALE_ga_IE, new Locale("ga", "IE"));
        localesMap.put(LOCALE_it_IT, new Locale("it", "IT"));
        localesMap.put(LOCALE_ja_JP, new Locale("ja", "JP"));
        localesMap.put(LOCALE_ko_KR, new Locale("ko", "KR"));
        localesMap.put(LOCALE_pt_BR, new Locale("pt", "BR"));
        localesMap.put(LOCALE_zh_CN, new Locale("zh", "CN"));
        localesMap.put(LOCALE_zh_TW, new Locale("zh", "TW"));
        // Wrapped read-only, so a put on locales throws UnsupportedOperationException.
        locales = Collections.unmodifiableMap(localesMap);
    }

    /**
     * Splits a localized message into its locale and its text.
     *
     * @param msg Localized message in string e.g. 'en_US::Some feature is not supported in Maestro 2021.2.2'
     * @return Splitted to a list of string by locale separator. e.g. [en_US, Some feature is not supported in Maestro 2021.2.2]
     */
    public static List<String> splitLocalizedMessage(String msg) {
        // Message format: en_US::JsonNode [line: 4] [column: 25]
        String[] strs = msg.split(LOCALE_MSG_SEPARATOR);
        // The split happens at every '::'. Text that contains '::' gives more than two parts, and
        // only the part before the second separator is kept. 'en_US::' with empty text gives one
        // part, because split drops trailing empty strings. With assertions enabled, both cases
        // throw AssertionError.
        assert strs.length == 2;
        return ImmutableList.of(strs[0], strs[1]);
    }

    /**
     * Creates a list of locale specific base messages for furture formating up.
     *
     * @param documentFeatureId related document feature Id
     * @return Map with key to encode locale, and value is base message
     */
    public static Map<String, String> getBaseMessages(String documentFeatureId) {
        // A v1 id such as document.v1.Flow takes this branch, so no bundle lookup happens for it.
        if (isV1DocumentFeatureId(documentFeatureId)) {
            // v1 document feature ids get a single empty en_US message.
            return ImmutableMap.of(LOCALE_en_US, "");
        }

        return getLocalizedBaseMessages(documentFeatureId);
    }

    /**
     * Creates a list of locale specific base messages for furture formating up, we expect to only have directly
     * registered document features.
     *
     * @param documentFeatureId related document feature Id
     * @return Map with key to encode locale, and value is base message
     */
    public static Map<String, String> getLocalizedBaseMessages(String documentFeatureId) {
        // One lookup per LOCALE_ constant, giving twelve entries keyed by the same IDs as locales.
        Map<String, String> baseMessages = new HashMap<String, String>();
        baseMessages.put(LOCALE_en_US, getMessageFromResourceBundle(documentFeatureId, LOCALE_en_US));
        baseMessages.put(LOCALE_de_DE, getMessageFromResourceBundle(documentFeatureId, LOCALE_de_DE));
        baseMessages.put(LOCALE_en_GB, getMessageFromResourceBundle(documentFeatureId, LOCALE_en_GB));
        baseMessages.put(LOCALE_es_ES, getMessageFromResourceBundle(documentFeatureId, LOCALE_es_ES));
        baseMessages.put(LOCALE_fr_FR, getMessageFromResourceBundle(documentFeatureId, LOCALE_fr_FR));
        baseMessages.put(LOCALE_ga_IE, getMessageFromResourceBundle(documentFeatureId, LOCALE_ga_IE));
        baseMessages.put(LOCALE_it_IT, getMessageFromResourceBundle(documentFeatureId, LOCALE_it_IT));
        baseMessages.put(LOCALE_ja_JP, getMessageFromResourceBundle(documentFeatureId, LOCALE_ja_JP));
        baseMessages.put(LOCALE_ko_KR, getMessageFromResourceBundle(documentFeatureId, LOCALE_ko_KR));
        baseMessages.put(LOCALE_pt_BR, getMessageFromResourceBundle(documentFeatureId, LOCALE_pt_BR));
        baseMessages.put(LOCALE_zh_CN, getMessageFromResourceBundle(documentFeatureId, LOCALE_zh_CN));
        baseMessages.put(LOCALE_zh_TW, getMessageFromResourceBundle(documentFeatureId, LOCALE_zh_TW));

        return baseMessages;
    }

    /**
     * A plain substring test: 'document.v1.Flow' matches, but 'document.v10.Flow' does not.
     */
    private static boolean isV1DocumentFeatureId(String documentFeatureId) {
        return documentFeatureId.contains(".v1.");
    }

    /**
     * Creates a list of locale specific messages for furture formating up.
     *
     * @param baseMessages Map of base messages for different locale.
     * @param releasedSoftwareVersion Software version in which this document feature is supported.
     * @return List of custom message with locale presented in directly registered labels.
     */
    public static List<String> formatMessages(
            Map<String, String> baseMessages,
            MaestroSoftwareVersion releasedSoftwareVersion) {
        // This check runs only with assertions enabled. Without them, an empty map returns an
        // empty list.
        assert baseMessages.size() > 0;

        List<String> messages = new ArrayList<String>();
        // Output order follows map iteration order, and a HashMap gives no fixed order. Callers
        // must find a locale by its prefix, not by its position in the list.
        for (Map.Entry<String, String> entry : baseMessages.entrySet()) {
            String locale = entry.getKey();
            String baseMsg = entry.getValue();

            // The format string is itself localized, so each locale wraps the base message and
            // version in its own wording.
            String msgFormat = getMessageFromResourceBundle(MESSAGE_FORMAT_ID, locale);
            String notSupportMsg = formatMessage(baseMsg, msgFormat, releasedSoftwareVersion);
            // For en_US this gives 'en_US::' followed by the formatted text, which is the shape
            // splitLocalizedMessage expects.
            messages.add(String.format("%s%s%s", locale, LOCALE_MSG_SEPARATOR, notSupportMsg));
        }
        return messages;
    }

    private static String getMessageFromResourceBundle(String stringId, String locale) {
        return I18nStringUtils.getString("loomDocFmtResourceBundle", stringId, locales.get(locale));
    }

    private static String formatMessage(String baseMsg, String msgFormat, MaestroSoftwareVersion releasedSoftwareVersion) {
        // The bundle's format string receives the base message as its first argument and the
        // version string as its second.
        return String.format(msgFormat, baseMsg, releasedSoftwareVersion.getVersionString());
    }

    @VisibleForTesting
    public static String getLocaleMsgSeparator() {
        return LOCALE_MSG_SEPARATOR;
    }
}
