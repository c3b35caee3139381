package com.elverel.domain.licensing.client;

/**
 * Licensing changes: activating and returning product keys.
 */
public interface ILicensingAdminModifier {
    void activate(String serial);

    void returnLicense(String serial);

    void activateTrial();
}
