/*
 * Copies a licence's flags and licensed counts into a protobuf LicenseInfo, adds the serial and
 * the two expirations only when present, and turns each expiration text into a Timestamp.
 */
package com.elverel.licensingasaservice.grpc;

import com.google.protobuf.Timestamp;
import com.vallalor.laas.v1.LicenseInfo;
import com.elverel.domain.licensing.ILicenseInfo;

import java.text.ParseException;
import java.time.Instant;
import java.time.format.DateTimeParseException;

/**
 * Turns the licensing layer's licence information into its protobuf form.
 */
public final class LicensingAsAServiceProtobufConverter {
    private LicensingAsAServiceProtobufConverter() {
    }

    /**
     * @throws ParseException when an expiration date of the licence is no ISO-8601 instant
     */
    public static LicenseInfo toLicenseInfoProtobufObject(ILicenseInfo licenseInfo) throws ParseException {
        LicenseInfo.Builder builder = LicenseInfo.newBuilder()
                .setValidLicense(licenseInfo.isValidLicense())
                .setPermanentLicense(licenseInfo.isPermanentLicense())
                .setLicensedViewers(licenseInfo.getLicensedViewers())
                .setLicensedInteractors(licenseInfo.getLicensedInteractors())
                .setLicensedCores(licenseInfo.getLicensedCores());
        // Protobuf setters reject null, so an absent serial stays at the default empty string.
        if (licenseInfo.getSerial() != null) {
            builder.setSerial(licenseInfo.getSerial());
        }
        // A missing expiration leaves the field unset; one that does not parse ends the conversion
        // with ParseException.
        if (licenseInfo.getExpiration() != null) {
            builder.setExpiration(toTimestamp(licenseInfo.getExpiration()));
        }
        if (licenseInfo.getMaintenanceExpiration() != null) {
            builder.setMaintenanceExpiration(toTimestamp(licenseInfo.getMaintenanceExpiration()));
        }
        return builder.build();
    }

    private static Timestamp toTimestamp(String date) throws ParseException {
        try {
            // Example: an instant 1.5 seconds after the epoch gives seconds 1 and nanos 500000000;
            // earlier instants give negative seconds with non-negative nanos, as Timestamp
            // expects.
            Instant instant = Instant.parse(date);
            return Timestamp.newBuilder().setSeconds(instant.getEpochSecond()).setNanos(instant.getNano()).build();
        } catch (DateTimeParseException e) {
            throw new ParseException(date, e.getErrorIndex());
        }
    }
}
