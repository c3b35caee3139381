/*
 * Creates one ActivateLicenseObserver from the injected licensing and telemetry services, but only
 * when the maestro.anidtelemetry.enabled property is true.
 */
package com.vallalor.loom.rest.observers;

import com.vallalor.loom.rest.services.ILicensingService;
import com.vallalor.loom.rest.services.TelemetryService;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Condition;
import org.springframework.context.annotation.ConditionContext;
import org.springframework.context.annotation.Conditional;
import org.springframework.context.annotation.Configuration;
import org.springframework.context.annotation.Scope;
import org.springframework.core.type.AnnotatedTypeMetadata;

@Configuration
public class ObserverConfig
{
  @Autowired
  private ILicensingService licensingService;
  @Autowired
  private TelemetryService telemetryService;

  @Bean
  @Scope("singleton")
  @Conditional(ActivateLicenseEnabledCondition.class)
  public IObserver getActivateLicenseObserver()
  {
    // Building the observer attaches it to the licensing service, so this bean is what links
    // license notifications to telemetry.
    return new ActivateLicenseObserver(licensingService, telemetryService);
  }

  static class ActivateLicenseEnabledCondition implements Condition {
    @Override
    public boolean matches(ConditionContext context, AnnotatedTypeMetadata metadata) {
      // Boolean.valueOf is true only for the text true, in any letter case; a missing property
      // falls back to false, and values such as yes or 1 also give false.
      return Boolean.valueOf(
        context
          .getEnvironment()
          .getProperty("maestro.anidtelemetry.enabled", "false"));
    }
  }
}
