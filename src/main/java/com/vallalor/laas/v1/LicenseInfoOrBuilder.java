/*
 * Read-only view of a license record, shared by the message and its builder so either can be read
 * the same way. Flags, viewer and tier user counts, cores, and text fields such as serial and
 * authority come as plain getters. Each nested message comes as a has-method, a getter and an
 * OrBuilder getter.
 */
package com.vallalor.laas.v1;

import com.google.protobuf.ByteString;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.Timestamp;
import com.google.protobuf.TimestampOrBuilder;

/**
 * Read access shared by the checked-in message LicenseInfo and its builder.
 */
public interface LicenseInfoOrBuilder extends MessageOrBuilder {

  boolean getValidLicense();

  boolean getPermanentLicense();

  /**
   * Only this tells a set expiration from an absent one; the other nested fields pair the same
   * way.
   */
  boolean hasExpiration();

  Timestamp getExpiration();

  TimestampOrBuilder getExpirationOrBuilder();

  boolean hasMaintenanceExpiration();

  Timestamp getMaintenanceExpiration();

  TimestampOrBuilder getMaintenanceExpirationOrBuilder();

  boolean hasAttributes();

  Attributes getAttributes();

  AttributesOrBuilder getAttributesOrBuilder();

  int getLicensedViewers();

  int getLicensedInteractors();

  int getLicensedTierBasicUsers();

  int getLicensedTierInteractorUsers();

  int getLicensedTierAuthorUsers();

  int getLicensedCores();

  boolean getIsGuestUser();

  boolean hasFeatureCapabilities();

  Capabilities getFeatureCapabilities();

  CapabilitiesOrBuilder getFeatureCapabilitiesOrBuilder();

  boolean getIsGuestBranding();

  boolean getIsSingleMachine();

  String getSerial();

  ByteString getSerialBytes();

  String getFulfillmentId();

  ByteString getFulfillmentIdBytes();

  boolean hasAtrOuterChainId();

  UUID getAtrOuterChainId();

  UUIDOrBuilder getAtrOuterChainIdOrBuilder();

  String getAuthorityType();

  ByteString getAuthorityTypeBytes();

  String getAuthority();

  ByteString getAuthorityBytes();
}
