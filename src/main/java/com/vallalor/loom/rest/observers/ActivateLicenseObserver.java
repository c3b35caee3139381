/*
 * Registers itself with the licensing service when it is built and, on each notification, asks the
 * telemetry service to start an endeavour.
 */
package com.vallalor.loom.rest.observers;

import com.vallalor.loom.rest.services.ILicensingService;
import com.vallalor.loom.rest.services.TelemetryService;

import javax.annotation.Nonnull;

public class ActivateLicenseObserver implements IObserver
{

  @Nonnull
  private final ILicensingService licensingService;

  @Nonnull
  private final TelemetryService telemetryService;

  public ActivateLicenseObserver(ILicensingService licensingService, TelemetryService telemetryService)
  {
    this.licensingService = licensingService;
    // Registration happens in the constructor, so each instance is attached as soon as it exists.
    this.licensingService.attach(this);
    this.telemetryService = telemetryService;
  }

  @Override
  public void update()
  {
    telemetryService.startEndeavour();
  }
}
