package com.elverel.domain.licensing;

/**
 * What a licence grants. Dates are ISO-8601 instants ("2027-01-31T00:00:00Z"), null when unset.
 */
public interface ILicenseInfo {
    boolean isValidLicense();

    boolean isPermanentLicense();

    String getExpiration();

    String getMaintenanceExpiration();

    int getLicensedViewers();

    int getLicensedInteractors();

    int getLicensedCores();

    String getSerial();
}
