/*
 * Declares read-only licensing queries: the current licence as ILicenseInfo, yes-or-no checks,
 * maps from string keys to licence details or serials, and a lookup by product key.
 */
package com.elverel.domain.licensing.client;

import com.elverel.domain.licensing.ILicenseInfo;

import java.util.Map;

/**
 * Licensing queries.
 */
public interface ILicensingAdminReadOnly {
    ILicenseInfo getLicenseInfo();

    boolean isOemLicense();

    boolean needValidLicense();

    boolean isTrial();

    Map<String, ILicenseInfo> lookupCapacitiesAndFilterDuplicates();

    Map<String, ILicenseInfo> lookupServersAndFilterDuplicates();

    Map<String, String> getProductKeySerials();

    ILicenseInfo lookupByProductKey(String serial);
}
