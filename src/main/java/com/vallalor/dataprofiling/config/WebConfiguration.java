/*
 * Registers the Spring MVC interceptors that run around each request of this service. The request
 * id and logging context are set first, then the session is checked, then the authenticated user
 * is added to the logging context and per-request metrics are taken, because Spring runs the
 * interceptors' pre-handling in the order they are added. Session checking is skipped for paths
 * under /health. The vizportal service that session checking uses is found through service
 * discovery.
 */
package com.vallalor.dataprofiling.config;

import com.vallalor.core.config.IAppConfig;
import com.vallalor.dataprofiling.restservice.handlers.AuthenticatedUserLoggingContextInterceptor;
import com.vallalor.dataprofiling.restservice.handlers.PerRequestMetricsInterceptor;
import com.vallalor.dataprofiling.restservice.handlers.RequestIdGenerator;
import com.vallalor.dataprofiling.restservice.handlers.RequestIdHandler;
import com.vallalor.dataprofiling.restservice.handlers.SetupLoggingContextInterceptor;
import com.vallalor.grpc.discovery.IServiceDiscovery;
import com.vallalor.grpc.discovery.IServiceLocation;
import com.vallalor.voltron.session.InterceptorOptions;
import com.vallalor.voltron.session.Service;
import com.vallalor.voltron.session.SessionValidationInterceptor;
import com.vallalor.voltron.session.secrets.EnvironmentSecretsProvider;

import io.micrometer.core.instrument.MeterRegistry;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Configuration;
import org.springframework.core.env.PropertyResolver;
import org.springframework.web.servlet.config.annotation.EnableWebMvc;
import org.springframework.web.servlet.config.annotation.InterceptorRegistry;
import org.springframework.web.servlet.config.annotation.WebMvcConfigurer;

@Configuration
@EnableWebMvc
public class WebConfiguration implements WebMvcConfigurer {
  private final String VIZPORTAL_SERVICE_NAME = "vizportal";

  private final IServiceDiscovery serviceDiscovery;
  private final IAppConfig appConfig;
  private final RequestIdGenerator generator;
  private final MeterRegistry meterRegistry;

  private final EnvironmentSecretsProvider envSecretsProvider;

  /**
   * Spring injects the collaborators; the secrets provider is built once here from the property
   * resolver and handed to the session interceptor.
   */
  @Autowired
  public WebConfiguration(
      IServiceDiscovery serviceDiscovery,
      IAppConfig appConfig,
      RequestIdGenerator generator,
      MeterRegistry meterRegistry,
      PropertyResolver propertyResolver) {
    this.serviceDiscovery = serviceDiscovery;
    this.appConfig = appConfig;
    this.generator = generator;
    this.meterRegistry = meterRegistry;
    this.envSecretsProvider = new EnvironmentSecretsProvider(propertyResolver);
  }

  @Override
  public void addInterceptors(InterceptorRegistry registry) {
    // The flag defaults to false when the property is absent, which selects RequireAnnotation;
    // only an explicit true selects AuthenticateWithoutAnnotation.
    Boolean enableAuth = appConfig.getProperty("dataprofiling.enableAuth", Boolean.class).orElse(false);
    InterceptorOptions interceptorOption =
        enableAuth
            ? InterceptorOptions.AuthenticateWithoutAnnotation
            : InterceptorOptions.RequireAnnotation;
    registry.addInterceptor(new RequestIdHandler(generator));
    registry.addInterceptor(new SetupLoggingContextInterceptor(appConfig));
    // The service is passed as a supplier, so discovery is queried when the interceptor calls it
    // rather than once at registration.
    registry
        .addInterceptor(
            new SessionValidationInterceptor(
                enableAuth, () -> getVizportalService(), envSecretsProvider, interceptorOption))
        .excludePathPatterns("/health/**");
    registry.addInterceptor(new AuthenticatedUserLoggingContextInterceptor());
    registry.addInterceptor(new PerRequestMetricsInterceptor(meterRegistry));
  }

  /**
   * Protected so a subclass can supply another location; each call asks discovery for one instance
   * and always uses the http scheme.
   */
  protected Service getVizportalService() {
    IServiceLocation serviceLocation = serviceDiscovery.getSingleInstance("vizportal");
    return new Service("http", serviceLocation.getHost(), serviceLocation.getPort());
  }
}
