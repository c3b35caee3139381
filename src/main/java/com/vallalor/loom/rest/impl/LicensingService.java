/*
 * Fronts the native licensing layer, with each public call forwarding to one static
 * NativeLicensingApi that is shared across instances. Calls that change license state log a line
 * before the native call. After activateLicense, activateLicenseAtr and activateTrial return,
 * every attached observer is notified, whatever the result holds; deactivation, registration and
 * resync notify no one. hasValidLicense and isLicensedForConductor read a fresh license state on
 * each call and accept the four states listed in the switch.
 */
package com.vallalor.loom.rest.impl;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.vallalor.loom.nativeapi.NativeApiLoader;
import com.vallalor.loom.nativeapi.NativeLicensingApi;
import com.vallalor.loom.nativeapi.nongen.BasePresentationModel;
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
import com.vallalor.loom.rest.observers.IObserver;
import com.vallalor.loom.rest.services.ILicensingService;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class LicensingService implements ILicensingService {

    private static final Logger m_logger = LoggerFactory.getLogger(LicensingService.class);

    /**
     * Loaded once during class initialization. A failure here makes the whole class unusable.
     */
    private static final NativeLicensingApi licensingApi = NativeApiLoader.loadLicensingApi();

    /**
     * When true, isLicensedForConductor no longer needs allowsFlows, but it still needs a valid
     * license state.
     */
    private final boolean maestroFlowEditingServerV1;
    /**
     * Observers are kept in attach order, and an observer attached twice is notified twice.
     */
    private List<IObserver> observers = new ArrayList<>();

    public LicensingService(boolean maestroFlowEditingServerV1) {
        this.maestroFlowEditingServerV1 = maestroFlowEditingServerV1;
    }

    @Override
    public LookupMultipleEntitlementsResultPresModel getLicenses() {
        return licensingApi.lookupMultipleEntitlements();
    }

    @Override
    public GetLicenseStateResultPresModel getLicenseState() {
        return licensingApi.getLicenseState();
    }

    @Override
    public ActivateLicenseResultPresModel activateLicense(ActivateLicenseParamsPresModel paramsPresModel) {
        m_logger.info("Initializing native context to activate a license");
        ActivateLicenseResultPresModel result = licensingApi.activateLicense(paramsPresModel);
        // Notification happens only after the native call returns normally; if that call throws,
        // no observer is told.
        notifyAllObservers();
        return result;
    }

    @Override
    public DeactivateLicenseResultPresModel deactivateLicense(DeactivateLicenseParamsPresModel paramsPresModel) {
        m_logger.info("Initializing native context to deactivate a license");
        return licensingApi.deactivateLicense(paramsPresModel);
    }

    @Override
    public ActivateLicenseATRResultPresModel activateLicenseAtr(ActivateLicenseATRParamsPresModel paramsPresModel) {
        m_logger.info("Initializing native context to activate a license");
        ActivateLicenseATRResultPresModel result = licensingApi.activateLicenseAtr(paramsPresModel);
        notifyAllObservers();
        return result;
    }

    @Override
    public RegisterLicenseResultPresModel registerLicense(RegisterLicenseParamsPresModel paramsPresModel) {
        m_logger.info("Initializing native context to register a license");
        return licensingApi.registerLicense(paramsPresModel);
    }

    @Override
    public ActivateTrialResultPresModel activateTrial() {
        m_logger.info("Initializing native context to activate trial.");
        ActivateTrialResultPresModel result = licensingApi.activateTrial();
        notifyAllObservers();
        return result;
    }

    @Override
    public ResyncLicensesResultPresModel resyncLicenses() {
        m_logger.info("Initializing native context to refresh (resync) all licenses.");
        return licensingApi.resyncLicenses();
    }

    @Override
    public RegistrationInfoResultPresModel getLastRegistrationInfo() {
        return licensingApi.getLastRegistrationInfo();
    }

    @Override
    public boolean hasValidLicense() {
        return hasValidLicense(getLicenseState());
    }

    private boolean hasValidLicense(GetLicenseStateResultPresModel resultPresModel) {
        // Only these four states count as valid. Every other value, including any value added to
        // the enum later, falls to the default branch, which logs the whole state model and
        // returns false.
        switch (resultPresModel.licenseStateInfo.licenseState) {
            case trialActive:
            case graceActive:
            case licenseOk:
            case maintExpiredTrialOk:
                return true;
            default:
                m_logger.info(String.format("License not valid. GetLicenseStateResultPresModel: %s",
                        resultPresModel.toString()));
                return false;
        }
    }

    @Override
    public boolean isLicensedForConductor() {
        // The state is read once so that both checks use the same snapshot. For example, licenseOk
        // with allowsFlows false gives false when the constructor flag is false and true when it
        // is set.
        GetLicenseStateResultPresModel licenseState = getLicenseState();
        return hasValidLicense(licenseState) &&
                (licenseState.licenseStateInfo.allowsFlows || this.maestroFlowEditingServerV1);
    }

    @Override
    public void attach(IObserver observer) {
        this.observers.add(observer);
    }

    @Override
    public void notifyAllObservers() {
        // Observers run synchronously in attach order. If one throws, the rest are skipped and the
        // exception reaches the caller of the licensing method.
        for(IObserver observer: this.observers) {
            observer.update();
        }
    }

    private <T extends BasePresentationModel> String convertParamsModel(T pramsPresModel) {
        try {
            final String params = BasePresentationModel.OBJECT_MAPPER.writeValueAsString(pramsPresModel);
            return params;
        } catch (JsonProcessingException ex) {
            throw new RuntimeException(ex);
        }
    }

    private Object convertResultModel(String resultString, Class resultClass) {
        try {
            Object resultObject = BasePresentationModel.OBJECT_MAPPER.readValue(resultString, resultClass);
            return resultObject;
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }
}
