/*
 * Declares the licensing calls the native layer offers, each returning a presentation-model result
 * object. Calls that need input take a single params presentation model, while
 * lookupMultipleEntitlements, getLicenseState, activateTrial, resyncLicenses and
 * getLastRegistrationInfo take no arguments. Unlike the query and server calls, none of these
 * takes a FlowEditSession, and none declares a checked exception.
 */
package com.vallalor.loom.nativeapi;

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

public interface NativeLicensingApi
{
    public LookupMultipleEntitlementsResultPresModel lookupMultipleEntitlements();
    public GetLicenseStateResultPresModel getLicenseState();
    public ActivateLicenseResultPresModel activateLicense(ActivateLicenseParamsPresModel activateLicenseParamsPresModel);
    public DeactivateLicenseResultPresModel deactivateLicense(DeactivateLicenseParamsPresModel deactivateLicenseParamsPresModel);
    /**
     * ATR activation has its own params and result types, separate from those of activateLicense.
     */
    public ActivateLicenseATRResultPresModel activateLicenseAtr(ActivateLicenseATRParamsPresModel activateLicenseAtrParamsPresModel);
    public RegisterLicenseResultPresModel registerLicense(RegisterLicenseParamsPresModel registerLicenseParamsPresModel);
    public ActivateTrialResultPresModel activateTrial();
    public ResyncLicensesResultPresModel resyncLicenses();
    public RegistrationInfoResultPresModel getLastRegistrationInfo();
}
