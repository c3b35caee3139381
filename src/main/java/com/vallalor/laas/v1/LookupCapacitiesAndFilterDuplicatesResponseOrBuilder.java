/*
 * Read-only view of a response holding one map from serial to LicenseInfo, shared by the message
 * and its builder.
 */
package com.vallalor.laas.v1;

import com.google.protobuf.MessageOrBuilder;

import java.util.Map;

/**
 * Read access shared by the checked-in message LookupCapacitiesAndFilterDuplicatesResponse and its
 * builder.
 */
public interface LookupCapacitiesAndFilterDuplicatesResponseOrBuilder extends MessageOrBuilder {

  int getMapSerialToLicenseInfoOfCapacityTypeCount();

  boolean containsMapSerialToLicenseInfoOfCapacityType(String key);

  @Deprecated
  Map<String, LicenseInfo> getMapSerialToLicenseInfoOfCapacityType();

  Map<String, LicenseInfo> getMapSerialToLicenseInfoOfCapacityTypeMap();

  LicenseInfo getMapSerialToLicenseInfoOfCapacityTypeOrDefault(String key, LicenseInfo defaultValue);

  /**
   * Unlike the OrDefault form, gives no fallback when the serial is not a key.
   */
  LicenseInfo getMapSerialToLicenseInfoOfCapacityTypeOrThrow(String key);
}
