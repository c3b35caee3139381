/*
 * Exposes desktop licensing operations as REST endpoints under /api/licensing/. The controller is
 * registered only when DesktopCondition matches. Each handler forwards to the injected licensing
 * service and returns its result model unchanged. The exception is getLicenseState, which wraps
 * the service's state and adds a licensed flag. The activation, identity activation, registration,
 * trial and resync handlers log the request, emit a telemetry event tagged with the current flow
 * edit session, and then call the service. Deactivation logs but emits no event. Besides the two
 * injected collaborators, no state is kept between requests.
 */
package com.vallalor.loom.rest.resources;

import com.codahale.metrics.annotation.Timed;
import com.vallalor.loom.common.FlowEditSession;
import com.vallalor.loom.common.security.PrepAppContext;
import com.vallalor.loom.common.telemetry.LoomEmitter;
import com.vallalor.loom.common.telemetry.LtEventType;
import com.vallalor.loom.nativeapi.presmodels.ActivateLicenseATRParamsPresModel;
import com.vallalor.loom.nativeapi.presmodels.ActivateLicenseATRResultPresModel;
import com.vallalor.loom.nativeapi.presmodels.ActivateLicenseParamsPresModel;
import com.vallalor.loom.nativeapi.presmodels.ActivateLicenseResultPresModel;
import com.vallalor.loom.nativeapi.presmodels.ActivateTrialResultPresModel;
import com.vallalor.loom.nativeapi.presmodels.DeactivateLicenseParamsPresModel;
import com.vallalor.loom.nativeapi.presmodels.DeactivateLicenseResultPresModel;
import com.vallalor.loom.nativeapi.presmodels.LookupMultipleEntitlementsResultPresModel;
import com.vallalor.loom.nativeapi.presmodels.RegisterLicenseParamsPresModel;
import com.vallalor.loom.nativeapi.presmodels.RegisterLicenseResultPresModel;
import com.vallalor.loom.nativeapi.presmodels.RegistrationInfoResultPresModel;
import com.vallalor.loom.nativeapi.presmodels.ResyncLicensesResultPresModel;
import com.vallalor.loom.rest.api.licensing.ExtendedGetLicenseStateResult;
import com.vallalor.loom.rest.api.licensing.ExtendedLicenseStateInfo;
import com.vallalor.loom.rest.services.ILicensingService;
import com.vallalor.loom.rest.spring.DesktopCondition;
import com.elverel.instrumentation.Instrumented;

import io.swagger.v3.oas.annotations.Operation;
import io.swagger.v3.oas.annotations.Parameter;
import io.swagger.v3.oas.annotations.tags.Tag;

import java.io.UnsupportedEncodingException;

import javax.annotation.Nonnull;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Conditional;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RestController;
import org.springframework.web.util.UriUtils;

@Tag(name = "license", description = "License API")
@RequestMapping("/api/licensing/")
@RestController
@Conditional(DesktopCondition.class)
public class LicenseResource {
    /**
     * Shared by all instances. Log lines name only the operation requested, never the product key
     * or other request content.
     */
    private static Logger logger = LoggerFactory.getLogger(LicenseResource.class);

    /**
     * Every handler delegates to this service. Results come back to the client without being
     * inspected here.
     */
    @Nonnull private final ILicensingService licensingService;

    /**
     * Both collaborators are final, so they must be assigned here. prepAppContext is declared
     * further down but is set in this constructor like licensingService.
     */
    @Autowired
    public LicenseResource(@Nonnull ILicensingService licensingService, PrepAppContext prepAppContext) {
        this.licensingService = licensingService;
        this.prepAppContext = prepAppContext;
    }

    @Operation(summary = "getLicenses", operationId = "getLicenses")
    @RequestMapping(value = "licenses", method = RequestMethod.GET)
    @Instrumented(value = "getLicenses.licenses")
    @Timed
    public LookupMultipleEntitlementsResultPresModel getLicenses() {
        logger.info("Request received to desktop license keys.");
        // Read-only call with no telemetry event, unlike the mutating handlers below.
        return licensingService.getLicenses();
    }

    @Operation(summary = "deactivateLicense", operationId = "deactivateLicense")
    @RequestMapping(value = "licenses/{productKey}", method = RequestMethod.DELETE)
    @Timed
    public DeactivateLicenseResultPresModel deactivateLicense(@PathVariable("productKey") String productKey)
            throws UnsupportedEncodingException {
        logger.info("Request received to deactivate a desktop license key.");
        // The service takes a params model rather than a bare string, so the path variable is
        // copied into a fresh one.
        DeactivateLicenseParamsPresModel params = new DeactivateLicenseParamsPresModel();
        // Decodes percent-encoded characters in the path segment, so "AB%2DCD" becomes "AB-CD".
        // Passing the charset by name is why the method declares UnsupportedEncodingException.
        params.productKey = UriUtils.decode(productKey, "UTF-8");
        return licensingService.deactivateLicense(params);
    }

    @Operation(summary = "getLicenseState", operationId = "getLicenseState")
    @RequestMapping(value = "licenses/licenseState", method = RequestMethod.GET)
    @Instrumented(value = "getLicenseState.licenseState")
    @Timed
    public ExtendedGetLicenseStateResult getLicenseState() {
        // The base state and the licensed flag come from two separate service calls,
        // getLicenseState and hasValidLicense. The extended info object is created fresh each time
        // before its flag is set.
        ExtendedGetLicenseStateResult result = new ExtendedGetLicenseStateResult(licensingService.getLicenseState());
        result.extendedLicenseStateInfo = new ExtendedLicenseStateInfo();
        result.extendedLicenseStateInfo.isProductLicensed = licensingService.hasValidLicense();
        return result;
    }

    @Operation(summary = "activateLicense", operationId = "activateLicense")
    @RequestMapping(value = "licenses", method = RequestMethod.POST)
    @Instrumented(value = "activateLicense.licenses")
    @Timed
    public ActivateLicenseResultPresModel activateLicense(
        @Parameter(required = true) @RequestBody(required = true) ActivateLicenseParamsPresModel params) {
        logger.info("Request received to activate a desktop license key.");
        // The event is emitted with no payload and before the service call. It is therefore
        // recorded even if activation then throws or fails.
        LoomEmitter.getInstance().emit(LtEventType.ActivateLicense, null, getFlowEditSession());
        return licensingService.activateLicense(params);
    }

    @Operation(summary = "activateLicenseATR", operationId = "activateLicenseATR")
    @RequestMapping(value = "identity", method = RequestMethod.POST)
    @Instrumented(value = "activateLicenseATR.identity")
    @Timed
    public ActivateLicenseATRResultPresModel activateLicenseAtr(
        @Parameter(required = true) @RequestBody(required = true) ActivateLicenseATRParamsPresModel params) {
        logger.info("Request received to activate product with identity.");
        // Same pattern as key activation, but with its own event type and the identity endpoint's
        // params model.
        LoomEmitter.getInstance().emit(LtEventType.ActivateLicenseAtr, null, getFlowEditSession());
        return licensingService.activateLicenseAtr(params);
    }

    @Operation(summary = "registerLicense", operationId = "registerLicense")
    @RequestMapping(value = "registrations", method = RequestMethod.POST)
    @Instrumented(value = "registerLicense.registrations")
    @Timed
    public RegisterLicenseResultPresModel registerLicense(
        @Parameter(required = true) @RequestBody(required = true) RegisterLicenseParamsPresModel params) {
        logger.info("Request received to update registration information.");
        // Registration emits its own event type before delegating. The params model is passed
        // through without validation here.
        LoomEmitter.getInstance().emit(LtEventType.RegisterLicense, null, getFlowEditSession());
        return licensingService.registerLicense(params);
    }

    @Operation(summary = "activateTrial", operationId = "activateTrial")
    @RequestMapping(value = "activateTrial", method = RequestMethod.POST)
    @Instrumented(value = "activateTrial")
    @Timed
    public ActivateTrialResultPresModel activateTrial() {
        logger.info("Request received to activate a trial.");
        // Takes no body. The event is emitted before the service attempts the trial activation.
        LoomEmitter.getInstance().emit(LtEventType.ActivateTrial, null, getFlowEditSession());
        return licensingService.activateTrial();
    }

    @Operation(summary = "resyncLicenses", operationId = "resyncLicenses")
    @RequestMapping(value = "refreshLicenses", method = RequestMethod.POST)
    @Instrumented(value = "resyncLicenses.refreshLicenses")
    @Timed
    public ResyncLicensesResultPresModel resyncLicenses() {
        logger.info("Request received to refresh (resync) all licenses");
        // Emits the resync event and then asks the service to refresh every license. The result
        // model is returned as is.
        LoomEmitter.getInstance().emit(LtEventType.ResyncLicenses, null, getFlowEditSession());
        return licensingService.resyncLicenses();
    }

    @Operation(summary = "getLastRegistrationInfo", operationId = "getLastRegistrationInfo")
    @RequestMapping(value = "registrations/registrationInfo", method = RequestMethod.GET)
    @Instrumented(value = "getLastRegistrationInfo.registrationInfo")
    @Timed
    public RegistrationInfoResultPresModel getLastRegistrationInfo() {
        // Read-only lookup with neither logging nor telemetry.
        return licensingService.getLastRegistrationInfo();
    }

    /**
     * Source of the flow edit session that tags every license telemetry event. Assigned in the
     * constructor.
     */
    private final PrepAppContext prepAppContext;

    /**
     * Returns whatever session the context holds, including null. A non-null session only produces
     * a warning, because the log message treats it as unexpected during license work. The session
     * is still passed on to the emitter unchanged.
     */
    private FlowEditSession getFlowEditSession() {
        FlowEditSession flowEditSession = prepAppContext.getFlowEditSession();
        if (flowEditSession != null) {
            logger.warn("Carrying out a license operation and FlowEditSession is not null");
        }

        return flowEditSession;
    }
}
