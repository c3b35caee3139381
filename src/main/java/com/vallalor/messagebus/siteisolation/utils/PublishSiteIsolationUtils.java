package com.vallalor.messagebus.siteisolation.utils;

import com.vallalor.siteisolation.ISiteContextProviderService;

import java.util.Optional;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public final class PublishSiteIsolationUtils {

  private static final Logger LOGGER = LoggerFactory.getLogger(PublishSiteIsolationUtils.class);

  /**
   * Static so callers can use it without holding the bean. It stays null until Spring builds this
   * component, and until then every lookup returns the empty string.
   */
  private static ISiteContextProviderService s_siteContextProviderService;

  // Spring injects through this constructor, which assigns the static field.
  @Autowired(required = false)
  PublishSiteIsolationUtils(ISiteContextProviderService siteContextProviderService) {
    s_siteContextProviderService = siteContextProviderService;
  }

  private PublishSiteIsolationUtils() {}

  /**
   * Gets the site luid from site context if it is available
   *
   * @return empty string if site context not found or its site luid is empty
   */
  public static String getSiteLuidFromSiteContext() {
    if (s_siteContextProviderService == null) {
      // No site context provider was injected, so no site context is available.
      return "";
    }

    Optional<String> siteLuidOptional = s_siteContextProviderService.getCurrentSiteLuid();

    // An absent luid and an empty luid both come back as the empty string, so callers cannot tell
    // them apart.
    if (!siteLuidOptional.isPresent()) {
      return "";
    }

    return siteLuidOptional.get();
  }
}
