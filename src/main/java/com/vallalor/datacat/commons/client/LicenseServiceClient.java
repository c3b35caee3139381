/*
 * Asks the activation service for license information through a proxy built from ILicenseService
 * and turns the "DMB" capability into a boolean. getLicenseInfoResponse is the instrumented remote
 * call. hasDataManagementBundle reads the capabilities map from its result and turns the expected
 * failures into false instead of letting them propagate.
 */
package com.vallalor.datacat.commons.client;

import com.vallalor.grpc.clientbuilder.ProxyClientFactory;
import com.vallalor.laas.v1.GetLicenseInfoResponse;
import com.vallalor.laas.v1.LicenseInfo;
import com.vallalor.microservices.status.client.ClientException;
import com.elverel.instrumentation.Instrumented;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * Remote access to Activation service.
 */
@Component
public class LicenseServiceClient {
    private final ILicenseService licenseService;

    private static final Logger LOGGER = LoggerFactory.getLogger(LicenseServiceClient.class);

    @Autowired
    public LicenseServiceClient(final ProxyClientFactory proxyClientFactory) {
        // The proxy is created once here and reused for every call.
        this.licenseService = proxyClientFactory.createClient(ILicenseService.class);
    }

    @Instrumented("microservice.datacat.LicenseServiceClient.getLicenseInfo")
    GetLicenseInfoResponse getLicenseInfoResponse() {
        return licenseService.getLicenseInfo();
    }

    /**
     * True only when the "DMB" capability is exactly "true"; missing info, a missing flag, an
     * IllegalStateException or a refusal of the activation service give false.
     */
    public boolean hasDataManagementBundle() {
        String dmbString;
        try {
            LicenseInfo response = getLicenseInfoResponse().getLicenseInfo();
            // When the "DMB" key is absent, get returns null, the equals call below throws, and
            // the NullPointerException branch returns false.
            dmbString = response.getFeatureCapabilities().getCapabilitiesMap().get("DMB");
            LOGGER.info(" Grabbed DM bundle flag = " + dmbString);
            // The comparison is case-sensitive, so "TRUE" or "yes" give false.
            return dmbString.equals("true");
        } catch (IllegalStateException | ClientException ie) {
            LOGGER.info(ie.getMessage() + " Failed to getLicenseInfo from activationservice. Defaulting data management bundle as turned off.");
            return false;
        } catch (NullPointerException ne) {
            // missing license info or DM bundle flag
            LOGGER.info(ne.getMessage() + " Failed to getLicenseInfo from activationservice. Defaulting data management bundle as turned off.");
            return false;
        }
    }
}
