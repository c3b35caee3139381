/*
 * REST controller, active under EnableRestApiCondition, that reports the app configuration and
 * lets the client change the formatters locale. The GET handler builds one response from these
 * sources: feature flags and settings from the configuration properties, build and external
 * versions from the app lifecycle, session info from the session provider, and the telemetry
 * emitter's enabled flag. The PUT handler writes a single setting back into the same properties.
 */
package com.vallalor.loom.rest.resources;

import com.vallalor.loom.common.telemetry.LoomEmitter;
import com.vallalor.loom.rest.api.configuration.AppConfigurationResponse;
import com.vallalor.loom.rest.api.configuration.SessionInfoProvider;
import com.vallalor.loom.rest.spring.AppLifecycle;
import com.vallalor.loom.rest.spring.EnableRestApiCondition;
import com.vallalor.loom.rest.spring.MaestroAppConfigurationProperties;
import com.elverel.instrumentation.Instrumented;

import io.swagger.v3.oas.annotations.Operation;
import io.swagger.v3.oas.annotations.tags.Tag;

import javax.servlet.http.HttpServletRequest;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.context.annotation.Conditional;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RestController;

/**
 * Resource for API endpoints under the "configuration" tag
 */
@Tag(name = "configuration", description = "App Configuration API")
@RequestMapping(value = "/api/configuration")
@RestController
@Conditional(EnableRestApiCondition.class)
public class AppConfigurationResource
{
  @Autowired
  private MaestroAppConfigurationProperties appConfigurationProperties;

  @Autowired
  private AppLifecycle appLifecycle;

  @Autowired
  private SessionInfoProvider sessionInfoProvider;

  /**
   * Taken from maestro.sessionmanagement.maxConcurrentSessionPerUser, or 4 when that property is
   * not set; it is passed to the app settings on each GET.
   */
  @Value("${maestro.sessionmanagement.maxConcurrentSessionPerUser:4}")
  private Long maxConcurrentSessionPerUser;

  /**
   * Retrieve app configuration. This specifies the app settings and feature flags.
   */
  @Operation(summary = "getConfiguration", operationId = "getConfiguration")
  @RequestMapping(method = RequestMethod.GET)
  @Instrumented("getConfiguration")
  public AppConfigurationResponse getConfiguration(HttpServletRequest httpRequest)
  {
    AppConfigurationResponse appConfigurationResponse = new AppConfigurationResponse();
    appConfigurationResponse.setFeatureFlags(appConfigurationProperties.getFeatureFlags());
    // The app settings are passed in together with the session provider, the global emitter flag,
    // the session limit and the caller's locale, instead of being copied as they are.
    appConfigurationResponse.setAppSettings(appConfigurationProperties.getAppSettings(), sessionInfoProvider,
        LoomEmitter.getInstance().getEnabled(), maxConcurrentSessionPerUser, httpRequest.getLocale());
    appConfigurationResponse.setVersionInfo(appLifecycle.getAppBuildVersion(), appLifecycle.getAppExternalVersion());
    // Session info is built for the request locale, which the servlet takes from the
    // Accept-Language header or else the server default.
    appConfigurationResponse.setSessionInfo(sessionInfoProvider.getSessionInfo(httpRequest.getLocale()));
    return appConfigurationResponse;
  }

  /**
   * Updates the formatters locale setting.
   */
  @Operation(summary = "formattersLocale", operationId = "updateFormattersLocale")
  @RequestMapping(value = "/appSettings/formattersLocale/{formattersLocale}", method = RequestMethod.PUT)
  public void updateFormattersLocaleSetting(@PathVariable("formattersLocale") String formattersLocale)
  {
    // The path value is stored without any check; the method returns nothing, so Spring answers
    // with an empty 200 response.
    appConfigurationProperties.getAppSettings().setFormattersLocale(formattersLocale);
  }

}
