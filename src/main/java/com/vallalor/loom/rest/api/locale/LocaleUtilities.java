package com.vallalor.loom.rest.api.locale;

import com.vallalor.loom.rest.api.configuration.SessionInfoProvider;
import com.vallalor.loom.rest.api.configuration.WebEditSessionInfoProvider;
import com.vallalor.loom.rest.spring.MaestroAppConfigurationProperties;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * This class provides utilities to pick the correct textLocale/formattersLocale
 * for the current session.
 */
public class LocaleUtilities {

  /**
   * Maps a legacy language to a compatible text locale.
   *
   * @param legacyLanguage the legacy language, or an already full text locale.
   * @return the corresponding text locale, or null if the language is not known.
   */
  public static String mapLegacyLanguageToTextLocale(String legacyLanguage) {
    // The map is rebuilt on every call. Keys match exactly and are case-sensitive, so "EN" or
    // "en-US" give null. Examples: "pt" gives "pt_BR" and "en_GB" gives "en_GB". "en" always gives
    // "en_US", so there is no short form for "en_GB".
    Map<String, String> legacyLanguageToTextLocaleMap = new HashMap<String, String>() {{
      // Legacy language codes.
      put("de", "de_DE");
      put("en", "en_US");
      put("es", "es_ES");
      put("ga", "ga_IE");
      put("fr", "fr_FR");
      put("it", "it_IT");
      put("ja", "ja_JP");
      put("ko", "ko_KR");
      put("pt", "pt_BR");
      put("zh", "zh_CN");

      // Full text locales map to themselves.
      put("de_DE", "de_DE");
      put("en_GB", "en_GB");
      put("en_US", "en_US");
      put("es_ES", "es_ES");
      put("ga_IE", "ga_IE");
      put("fr_FR", "fr_FR");
      put("it_IT", "it_IT");
      put("ja_JP", "ja_JP");
      put("ko_KR", "ko_KR");
      put("pt_BR", "pt_BR");
      put("zh_CN", "zh_CN");
      put("zh_TW", "zh_TW");
    }};

    // A null or unknown language returns null, because HashMap allows looking up a null key.
    return legacyLanguageToTextLocaleMap.get(legacyLanguage);
  }

  /**
   * Returns the text locale: the user's language mapped to a text locale
   * if the current session is Web Edit, otherwise the one from configuration.
   *
   * @param configurationPropertiesAppSettings The app settings from the config.
   * @param sessionInfoProvider The session info provider of the caller.
   * @param browserRequestLocale The locale from the browser request.
   * @return the text locale to use.
   */
  public static String getCorrectTextLocale(
      MaestroAppConfigurationProperties.AppSettings configurationPropertiesAppSettings,
      SessionInfoProvider sessionInfoProvider,
      Locale browserRequestLocale) {
    // instanceof is false for a null provider, so a null provider falls through to configuration.
    // Subclasses of WebEditSessionInfoProvider count as Web Edit.
    boolean isWebEditSession = sessionInfoProvider instanceof WebEditSessionInfoProvider;

    // Web Edit sessions take the user's language, mapped to a text locale.
    if (isWebEditSession) {
      // May return null when the user's language is not in the map, so callers must handle a null
      // text locale.
      return mapLegacyLanguageToTextLocale(
          sessionInfoProvider.getSessionInfo(browserRequestLocale)
              .getUser()
              .getLanguage());
    }

    return configurationPropertiesAppSettings.getTextLocale();
  }

  /**
   * Returns the formatters locale: the user's locale if the current session
   * is Web Edit, otherwise the one from configuration.
   *
   * @param configurationPropertiesAppSettings The app settings from the config.
   * @param sessionInfoProvider The session info provider of the caller.
   * @param locale The locale from the browser request.
   * @return the formatters locale to use.
   */
  public static String getCorrectFormattersLocale(
      MaestroAppConfigurationProperties.AppSettings configurationPropertiesAppSettings,
      SessionInfoProvider sessionInfoProvider,
      Locale locale) {
    boolean isWebEditSession = sessionInfoProvider instanceof WebEditSessionInfoProvider;

    // Web Edit sessions take the user's locale.
    if (isWebEditSession) {
      // Returned unmapped, unlike the text locale.
      return sessionInfoProvider.getSessionInfo(locale).getUser().getLocale();
    }

    return configurationPropertiesAppSettings.getFormattersLocale();
  }

}
