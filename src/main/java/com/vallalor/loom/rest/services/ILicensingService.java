package com.vallalor.loom.rest.services;

import com.vallalor.loom.nativeapi.presmodels.ActivateLicenseATRParamsPresModel;
import com.vallalor.loom.nativeapi.presmodels.ActivateLicenseATRResultPresModel;
import com.vallalor.loom.nativeapi.presmodels.ActivateLicenseParamsPresModel;
import com.vallalor.loom.nativeapi.presmodels.ActivateLicenseResultPresModel;
import com.vallalor.loom.nativeapi.presmodels.ActivateTrialResultPresModel;
import com.vallalor.loom.nativeapi.presmodels.DeactivateLicenseParamsPresModel;
import com.vallalor.loom.nativeapi.presmodels.DeactivateLicenseResultPresModel;
import com.vallalor.loom.nativeapi.presmodels.GetLicenseStateResultPresModel;
import com.vallalor.loom.nativeapi.presmodels.LookupMultipleEntitlementsResultPresModel;
import com.vallalor.loom.nativeapi.presmodels.RegisterLicenseParamsPresModel;
import com.vallalor.loom.nativeapi.presmodels.RegisterLicenseResultPresModel;
import com.vallalor.loom.nativeapi.presmodels.RegistrationInfoResultPresModel;
import com.vallalor.loom.nativeapi.presmodels.ResyncLicensesResultPresModel;
import com.vallalor.loom.rest.desktop.licensing.ILicenseValidator;

/** The license service interface */
public interface ILicensingService extends ILicenseValidator {

  /** Gets all activated licenses and their capabilities. */
  public LookupMultipleEntitlementsResultPresModel getLicenses();

  /** Gets the current state of licensing. */
  public GetLicenseStateResultPresModel getLicenseState();

  /** Activates a license. */
  public ActivateLicenseResultPresModel activateLicense(ActivateLicenseParamsPresModel params);

  /** Deactivates a license. */
  public DeactivateLicenseResultPresModel deactivateLicense(
      DeactivateLicenseParamsPresModel params);

  /** Activates a license (ATR) */
  public ActivateLicenseATRResultPresModel activateLicenseAtr(
      ActivateLicenseATRParamsPresModel params);

  /** Registers the app using the specified info. */
  public RegisterLicenseResultPresModel registerLicense(RegisterLicenseParamsPresModel params);

  /** Re-syncs all activated licenses. */
  public ResyncLicensesResultPresModel resyncLicenses();

  /** Activates the app trial. */
  public ActivateTrialResultPresModel activateTrial();

  /** Gets registration (user info) for the last activated license. */
  public RegistrationInfoResultPresModel getLastRegistrationInfo();
}
