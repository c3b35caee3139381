package com.vallalor.laas.v1;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.Parser;
import com.google.protobuf.SingleFieldBuilderV3;
import com.google.protobuf.Timestamp;
import com.google.protobuf.TimestampOrBuilder;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

/**
 * <pre>
 * Represents a set of licensing information.
 * </pre>
 *
 * Protobuf type {@code tableau.laas.v1.LicenseInfo}
 */
public final class LicenseInfo extends
    GeneratedMessageV3 implements
    // @@protoc_insertion_point(message_implements:tableau.laas.v1.LicenseInfo)
    LicenseInfoOrBuilder {
private static final long serialVersionUID = 0L;
  // Use LicenseInfo.newBuilder() to construct.
  private LicenseInfo(GeneratedMessageV3.Builder<?> builder) {
    super(builder);
  }
  /**
   * Strings start as "" rather than null. Booleans, ints and message fields keep the Java defaults
   * false, 0 and null, where null means unset.
   */
  private LicenseInfo() {
    serial_ = "";
    fulfillmentId_ = "";
    authorityType_ = "";
    authority_ = "";
  }

  @Override
  @SuppressWarnings({"unused"})
  protected Object newInstance(
      UnusedPrivateParameter unused) {
    return new LicenseInfo();
  }

  /**
   * Returns the fields whose tags this type does not recognize. They are kept from parsing so that
   * writeTo can emit them again.
   */
  @Override
  public final UnknownFieldSet
  getUnknownFields() {
    return this.unknownFields;
  }
  /**
   * Parses one LicenseInfo from the stream until the input ends or an end-group tag appears. Each
   * tag is the field number shifted left three bits, ORed with the wire type. So field 3 sent
   * length-delimited reads as 3 * 8 + 2 = 26. A known field number that arrives with a different
   * wire type matches no case and is kept as an unknown field instead of being decoded.
   */
  private LicenseInfo(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    // Start from the proto3 defaults, so any field absent from the input reads as false, 0, the
    // empty string or unset.
    this();
    // A null registry is rejected here rather than failing later inside a nested readMessage call.
    if (extensionRegistry == null) {
      throw new NullPointerException();
    }
    UnknownFieldSet.Builder unknownFields =
        UnknownFieldSet.newBuilder();
    try {
      boolean done = false;
      while (!done) {
        // readTag returns 0 once the input is exhausted, which is the normal way this loop ends.
        int tag = input.readTag();
        switch (tag) {
          case 0:
            done = true;
            break;
          // Although listed first, this branch runs only for tags that none of the cases below
          // match. Unrecognized fields go into unknownFields so they survive a parse and
          // reserialize round trip.
          default: {
            // parseUnknownField returns false on an end-group tag, which closes the enclosing
            // group and must stop this message.
            if (!parseUnknownField(
                input, unknownFields, extensionRegistry, tag)) {
              done = true;
            }
            break;
          }
          // Tag 8 is field 1 as a varint. A scalar field that appears more than once keeps the
          // last value read.
          case 8: {

            validLicense_ = input.readBool();
            break;
          }
          // Tag 16 is field 2 as a varint.
          case 16: {

            permanentLicense_ = input.readBool();
            break;
          }
          // Tag 26 is field 3, length-delimited. If expiration already appeared earlier in the
          // same input, the new value is merged into the old one rather than replacing it. For
          // example, a first occurrence with seconds 10 and a second with only nanos 5 leave
          // seconds 10 and nanos 5.
          case 26: {
            Timestamp.Builder subBuilder = null;
            if (expiration_ != null) {
              subBuilder = expiration_.toBuilder();
            }
            expiration_ = input.readMessage(Timestamp.parser(), extensionRegistry);
            if (subBuilder != null) {
              subBuilder.mergeFrom(expiration_);
              expiration_ = subBuilder.buildPartial();
            }

            break;
          }
          // Tag 34 is field 4, length-delimited. Repeated occurrences merge as for expiration.
          case 34: {
            Timestamp.Builder subBuilder = null;
            if (maintenanceExpiration_ != null) {
              subBuilder = maintenanceExpiration_.toBuilder();
            }
            maintenanceExpiration_ = input.readMessage(Timestamp.parser(), extensionRegistry);
            if (subBuilder != null) {
              subBuilder.mergeFrom(maintenanceExpiration_);
              maintenanceExpiration_ = subBuilder.buildPartial();
            }

            break;
          }
          // Tag 42 is field 5, length-delimited. Repeated occurrences merge into the earlier
          // value.
          case 42: {
            Attributes.Builder subBuilder = null;
            if (attributes_ != null) {
              subBuilder = attributes_.toBuilder();
            }
            attributes_ = input.readMessage(Attributes.parser(), extensionRegistry);
            if (subBuilder != null) {
              subBuilder.mergeFrom(attributes_);
              attributes_ = subBuilder.buildPartial();
            }

            break;
          }
          // Tags 48 through 88 are fields 6 through 11 as varints. readInt32 accepts negative
          // counts, which arrive as ten-byte varints.
          case 48: {

            licensedViewers_ = input.readInt32();
            break;
          }
          case 56: {

            licensedInteractors_ = input.readInt32();
            break;
          }
          case 64: {

            licensedTierBasicUsers_ = input.readInt32();
            break;
          }
          case 72: {

            licensedTierInteractorUsers_ = input.readInt32();
            break;
          }
          case 80: {

            licensedTierAuthorUsers_ = input.readInt32();
            break;
          }
          case 88: {

            licensedCores_ = input.readInt32();
            break;
          }
          // Tag 96 is field 12 as a varint.
          case 96: {

            isGuestUser_ = input.readBool();
            break;
          }
          // Tag 106 is field 13, length-delimited. Repeated occurrences merge into the earlier
          // value.
          case 106: {
            Capabilities.Builder subBuilder = null;
            if (featureCapabilities_ != null) {
              subBuilder = featureCapabilities_.toBuilder();
            }
            featureCapabilities_ = input.readMessage(Capabilities.parser(), extensionRegistry);
            if (subBuilder != null) {
              subBuilder.mergeFrom(featureCapabilities_);
              featureCapabilities_ = subBuilder.buildPartial();
            }

            break;
          }
          // Tags 112 and 120 are fields 14 and 15 as varints.
          case 112: {

            isGuestBranding_ = input.readBool();
            break;
          }
          case 120: {

            isSingleMachine_ = input.readBool();
            break;
          }
          // Tag 130 is field 16, length-delimited: 16 * 8 + 2. Bytes that are not valid UTF-8 fail
          // the whole parse with InvalidProtocolBufferException.
          case 130: {
            String s = input.readStringRequireUtf8();

            serial_ = s;
            break;
          }
          // Tag 138 is field 17, a length-delimited UTF-8 string.
          case 138: {
            String s = input.readStringRequireUtf8();

            fulfillmentId_ = s;
            break;
          }
          // Tag 146 is field 18, length-delimited. Repeated occurrences merge into the earlier
          // value.
          case 146: {
            UUID.Builder subBuilder = null;
            if (atrOuterChainId_ != null) {
              subBuilder = atrOuterChainId_.toBuilder();
            }
            atrOuterChainId_ = input.readMessage(UUID.parser(), extensionRegistry);
            if (subBuilder != null) {
              subBuilder.mergeFrom(atrOuterChainId_);
              atrOuterChainId_ = subBuilder.buildPartial();
            }

            break;
          }
          // Tags 154 and 162 are fields 19 and 20, length-delimited UTF-8 strings.
          case 154: {
            String s = input.readStringRequireUtf8();

            authorityType_ = s;
            break;
          }
          case 162: {
            String s = input.readStringRequireUtf8();

            authority_ = s;
            break;
          }
        }
      }
    } catch (InvalidProtocolBufferException e) {
      // Attaches the fields read so far, so a caller can recover the partial message from the
      // exception.
      throw e.setUnfinishedMessage(this);
    } catch (IOException e) {
      // Any other I/O failure is reported as a protocol error that also carries the partial
      // message.
      throw new InvalidProtocolBufferException(
          e).setUnfinishedMessage(this);
    } finally {
      // Runs on success and on failure alike. An unfinished message attached to an exception
      // therefore still holds the unknown fields collected before the error.
      this.unknownFields = unknownFields.build();
      makeExtensionsImmutable();
    }
  }
  public static final Descriptors.Descriptor
      getDescriptor() {
    return LaasService.internal_static_tableau_laas_v1_LicenseInfo_descriptor;
  }

  @Override
  protected FieldAccessorTable
      internalGetFieldAccessorTable() {
    return LaasService.internal_static_tableau_laas_v1_LicenseInfo_fieldAccessorTable
        .ensureFieldAccessorsInitialized(
            LicenseInfo.class, LicenseInfo.Builder.class);
  }

  /**
   * Proto3 scalar without presence. False is both the default and the unset value, so the two
   * cannot be told apart, and false is never written.
   */
  public static final int VALIDLICENSE_FIELD_NUMBER = 1;
  private boolean validLicense_;
  /**
   * <pre>
   * Returns whether or not this entity has a valid license.
   * </pre>
   *
   * <code>bool validLicense = 1;</code>
   * @return The validLicense.
   */
  @Override
  public boolean getValidLicense() {
    return validLicense_;
  }

  public static final int PERMANENTLICENSE_FIELD_NUMBER = 2;
  private boolean permanentLicense_;
  /**
   * <pre>
   * Returns whether or not this entity is a permanent license. If not, there will be an expiration set.
   * </pre>
   *
   * <code>bool permanentLicense = 2;</code>
   * @return The permanentLicense.
   */
  @Override
  public boolean getPermanentLicense() {
    return permanentLicense_;
  }

  public static final int EXPIRATION_FIELD_NUMBER = 3;
  /**
   * null means unset. The getters below never return null: an unset field reads as the default
   * Timestamp. Use hasExpiration to tell unset apart from a zero timestamp.
   */
  private Timestamp expiration_;
  /**
   * <pre>
   * If valid, a specific expiration date. Unset if permanent license.
   * </pre>
   *
   * <code>.google.protobuf.Timestamp expiration = 3;</code>
   * @return Whether the expiration field is set.
   */
  @Override
  public boolean hasExpiration() {
    return expiration_ != null;
  }
  /**
   * <pre>
   * If valid, a specific expiration date. Unset if permanent license.
   * </pre>
   *
   * <code>.google.protobuf.Timestamp expiration = 3;</code>
   * @return The expiration.
   */
  @Override
  public Timestamp getExpiration() {
    return expiration_ == null ? Timestamp.getDefaultInstance() : expiration_;
  }
  /**
   * <pre>
   * If valid, a specific expiration date. Unset if permanent license.
   * </pre>
   *
   * <code>.google.protobuf.Timestamp expiration = 3;</code>
   */
  @Override
  public TimestampOrBuilder getExpirationOrBuilder() {
    return getExpiration();
  }

  public static final int MAINTENANCEEXPIRATION_FIELD_NUMBER = 4;
  /**
   * null means unset, with the same default-instance fallback as expiration_.
   */
  private Timestamp maintenanceExpiration_;
  /**
   * <pre>
   * Date of the last key maintenance renewal.
   * </pre>
   *
   * <code>.google.protobuf.Timestamp maintenanceExpiration = 4;</code>
   * @return Whether the maintenanceExpiration field is set.
   */
  @Override
  public boolean hasMaintenanceExpiration() {
    return maintenanceExpiration_ != null;
  }
  /**
   * <pre>
   * Date of the last key maintenance renewal.
   * </pre>
   *
   * <code>.google.protobuf.Timestamp maintenanceExpiration = 4;</code>
   * @return The maintenanceExpiration.
   */
  @Override
  public Timestamp getMaintenanceExpiration() {
    return maintenanceExpiration_ == null ? Timestamp.getDefaultInstance() : maintenanceExpiration_;
  }
  /**
   * <pre>
   * Date of the last key maintenance renewal.
   * </pre>
   *
   * <code>.google.protobuf.Timestamp maintenanceExpiration = 4;</code>
   */
  @Override
  public TimestampOrBuilder getMaintenanceExpirationOrBuilder() {
    return getMaintenanceExpiration();
  }

  public static final int ATTRIBUTES_FIELD_NUMBER = 5;
  /**
   * null means unset. The getter falls back to the default Attributes.
   */
  private Attributes attributes_;
  /**
   * <pre>
   * A set of licens specific attributes.
   * </pre>
   *
   * <code>.tableau.laas.v1.Attributes attributes = 5;</code>
   * @return Whether the attributes field is set.
   */
  @Override
  public boolean hasAttributes() {
    return attributes_ != null;
  }
  /**
   * <pre>
   * A set of licens specific attributes.
   * </pre>
   *
   * <code>.tableau.laas.v1.Attributes attributes = 5;</code>
   * @return The attributes.
   */
  @Override
  public Attributes getAttributes() {
    return attributes_ == null ? Attributes.getDefaultInstance() : attributes_;
  }
  /**
   * <pre>
   * A set of licens specific attributes.
   * </pre>
   *
   * <code>.tableau.laas.v1.Attributes attributes = 5;</code>
   */
  @Override
  public AttributesOrBuilder getAttributesOrBuilder() {
    return getAttributes();
  }

  public static final int LICENSEDVIEWERS_FIELD_NUMBER = 6;
  /**
   * Zero means unset and is not written. Negative values are accepted and written as they are.
   */
  private int licensedViewers_;
  /**
   * <pre>
   * The number of viewers in the original licensing purchase.
   * </pre>
   *
   * <code>int32 licensedViewers = 6;</code>
   * @return The licensedViewers.
   */
  @Override
  public int getLicensedViewers() {
    return licensedViewers_;
  }

  public static final int LICENSEDINTERACTORS_FIELD_NUMBER = 7;
  private int licensedInteractors_;
  /**
   * <pre>
   * The number of interactors in the original licensing purchase.
   * </pre>
   *
   * <code>int32 licensedInteractors = 7;</code>
   * @return The licensedInteractors.
   */
  @Override
  public int getLicensedInteractors() {
    return licensedInteractors_;
  }

  public static final int LICENSEDTIERBASICUSERS_FIELD_NUMBER = 8;
  private int licensedTierBasicUsers_;
  /**
   * <pre>
   * The number of 'Viewer' accounts in the original tiered licensing purchase.
   * </pre>
   *
   * <code>int32 licensedTierBasicUsers = 8;</code>
   * @return The licensedTierBasicUsers.
   */
  @Override
  public int getLicensedTierBasicUsers() {
    return licensedTierBasicUsers_;
  }

  public static final int LICENSEDTIERINTERACTORUSERS_FIELD_NUMBER = 9;
  private int licensedTierInteractorUsers_;
  /**
   * <pre>
   * The number of 'Explorer' accounts in the original tiered licensing purchase.
   * </pre>
   *
   * <code>int32 licensedTierInteractorUsers = 9;</code>
   * @return The licensedTierInteractorUsers.
   */
  @Override
  public int getLicensedTierInteractorUsers() {
    return licensedTierInteractorUsers_;
  }

  public static final int LICENSEDTIERAUTHORUSERS_FIELD_NUMBER = 10;
  private int licensedTierAuthorUsers_;
  /**
   * <pre>
   * The number of 'Creator' accounts in the original tiered licensing purchase.
   * </pre>
   *
   * <code>int32 licensedTierAuthorUsers = 10;</code>
   * @return The licensedTierAuthorUsers.
   */
  @Override
  public int getLicensedTierAuthorUsers() {
    return licensedTierAuthorUsers_;
  }

  public static final int LICENSEDCORES_FIELD_NUMBER = 11;
  private int licensedCores_;
  /**
   * <pre>
   * The number of cores in the original licensing purchase.
   * </pre>
   *
   * <code>int32 licensedCores = 11;</code>
   * @return The licensedCores.
   */
  @Override
  public int getLicensedCores() {
    return licensedCores_;
  }

  public static final int ISGUESTUSER_FIELD_NUMBER = 12;
  private boolean isGuestUser_;
  /**
   * <pre>
   * Whether or not guest users are allowed in the original licensing purchase.
   * </pre>
   *
   * <code>bool isGuestUser = 12;</code>
   * @return The isGuestUser.
   */
  @Override
  public boolean getIsGuestUser() {
    return isGuestUser_;
  }

  public static final int FEATURECAPABILITIES_FIELD_NUMBER = 13;
  /**
   * null means unset. The getter falls back to the default Capabilities.
   */
  private Capabilities featureCapabilities_;
  /**
   * <pre>
   * A set of features this site is enabled for.
   * </pre>
   *
   * <code>.tableau.laas.v1.Capabilities featureCapabilities = 13;</code>
   * @return Whether the featureCapabilities field is set.
   */
  @Override
  public boolean hasFeatureCapabilities() {
    return featureCapabilities_ != null;
  }
  /**
   * <pre>
   * A set of features this site is enabled for.
   * </pre>
   *
   * <code>.tableau.laas.v1.Capabilities featureCapabilities = 13;</code>
   * @return The featureCapabilities.
   */
  @Override
  public Capabilities getFeatureCapabilities() {
    return featureCapabilities_ == null ? Capabilities.getDefaultInstance() : featureCapabilities_;
  }
  /**
   * <pre>
   * A set of features this site is enabled for.
   * </pre>
   *
   * <code>.tableau.laas.v1.Capabilities featureCapabilities = 13;</code>
   */
  @Override
  public CapabilitiesOrBuilder getFeatureCapabilitiesOrBuilder() {
    return getFeatureCapabilities();
  }

  public static final int ISGUESTBRANDING_FIELD_NUMBER = 14;
  private boolean isGuestBranding_;
  /**
   * <pre>
   * Whether or not to show Tableau Branding.
   * </pre>
   *
   * <code>bool isGuestBranding = 14;</code>
   * @return The isGuestBranding.
   */
  @Override
  public boolean getIsGuestBranding() {
    return isGuestBranding_;
  }

  public static final int ISSINGLEMACHINE_FIELD_NUMBER = 15;
  private boolean isSingleMachine_;
  /**
   * <pre>
   * If the license allows to run on one machine only.
   * </pre>
   *
   * <code>bool isSingleMachine = 15;</code>
   * @return The isSingleMachine.
   */
  @Override
  public boolean getIsSingleMachine() {
    return isSingleMachine_;
  }

  public static final int SERIAL_FIELD_NUMBER = 16;
  /**
   * Holds either a String or a ByteString. Parsing stores a String, and each getter below converts
   * on demand and caches the converted form here. volatile makes a cached value visible to other
   * threads. Two threads converting at once store equivalent values, so the race only repeats
   * work.
   */
  private volatile Object serial_;
  /**
   * <pre>
   * The license serial number.
   * </pre>
   *
   * <code>string serial = 16;</code>
   * @return The serial.
   */
  @Override
  public String getSerial() {
    // Cache the decoded text so later calls skip UTF-8 decoding.
    Object ref = serial_;
    if (ref instanceof String) {
      return (String) ref;
    } else {
      ByteString bs = (ByteString) ref;
      String s = bs.toStringUtf8();
      serial_ = s;
      return s;
    }
  }
  /**
   * <pre>
   * The license serial number.
   * </pre>
   *
   * <code>string serial = 16;</code>
   * @return The bytes for serial.
   */
  @Override
  public ByteString
      getSerialBytes() {
    // Cache the UTF-8 bytes so serialization and size computation do not re-encode. Empty text
    // gives empty bytes, which the emptiness checks in writeTo rely on.
    Object ref = serial_;
    if (ref instanceof String) {
      ByteString b =
          ByteString.copyFromUtf8(
              (String) ref);
      serial_ = b;
      return b;
    } else {
      return (ByteString) ref;
    }
  }

  public static final int FULFILLMENTID_FIELD_NUMBER = 17;
  /**
   * Same String-or-ByteString caching as serial_.
   */
  private volatile Object fulfillmentId_;
  /**
   * <pre>
   * The license fulfillment id.
   * </pre>
   *
   * <code>string fulfillmentId = 17;</code>
   * @return The fulfillmentId.
   */
  @Override
  public String getFulfillmentId() {
    Object ref = fulfillmentId_;
    if (ref instanceof String) {
      return (String) ref;
    } else {
      ByteString bs = (ByteString) ref;
      String s = bs.toStringUtf8();
      fulfillmentId_ = s;
      return s;
    }
  }
  /**
   * <pre>
   * The license fulfillment id.
   * </pre>
   *
   * <code>string fulfillmentId = 17;</code>
   * @return The bytes for fulfillmentId.
   */
  @Override
  public ByteString
      getFulfillmentIdBytes() {
    Object ref = fulfillmentId_;
    if (ref instanceof String) {
      ByteString b =
          ByteString.copyFromUtf8(
              (String) ref);
      fulfillmentId_ = b;
      return b;
    } else {
      return (ByteString) ref;
    }
  }

  public static final int ATROUTERCHAINID_FIELD_NUMBER = 18;
  /**
   * null means unset. The getter falls back to the default UUID.
   */
  private UUID atrOuterChainId_;
  /**
   * <pre>
   * The id of the offline license chain wrapping this token.
   * </pre>
   *
   * <code>.tableau.laas.v1.UUID atrOuterChainId = 18;</code>
   * @return Whether the atrOuterChainId field is set.
   */
  @Override
  public boolean hasAtrOuterChainId() {
    return atrOuterChainId_ != null;
  }
  /**
   * <pre>
   * The id of the offline license chain wrapping this token.
   * </pre>
   *
   * <code>.tableau.laas.v1.UUID atrOuterChainId = 18;</code>
   * @return The atrOuterChainId.
   */
  @Override
  public UUID getAtrOuterChainId() {
    return atrOuterChainId_ == null ? UUID.getDefaultInstance() : atrOuterChainId_;
  }
  /**
   * <pre>
   * The id of the offline license chain wrapping this token.
   * </pre>
   *
   * <code>.tableau.laas.v1.UUID atrOuterChainId = 18;</code>
   */
  @Override
  public UUIDOrBuilder getAtrOuterChainIdOrBuilder() {
    return getAtrOuterChainId();
  }

  public static final int AUTHORITYTYPE_FIELD_NUMBER = 19;
  /**
   * Same String-or-ByteString caching as serial_.
   */
  private volatile Object authorityType_;
  /**
   * <pre>
   * The type of entity which generated this license.
   * </pre>
   *
   * <code>string authorityType = 19;</code>
   * @return The authorityType.
   */
  @Override
  public String getAuthorityType() {
    Object ref = authorityType_;
    if (ref instanceof String) {
      return (String) ref;
    } else {
      ByteString bs = (ByteString) ref;
      String s = bs.toStringUtf8();
      authorityType_ = s;
      return s;
    }
  }
  /**
   * <pre>
   * The type of entity which generated this license.
   * </pre>
   *
   * <code>string authorityType = 19;</code>
   * @return The bytes for authorityType.
   */
  @Override
  public ByteString
      getAuthorityTypeBytes() {
    Object ref = authorityType_;
    if (ref instanceof String) {
      ByteString b =
          ByteString.copyFromUtf8(
              (String) ref);
      authorityType_ = b;
      return b;
    } else {
      return (ByteString) ref;
    }
  }

  public static final int AUTHORITY_FIELD_NUMBER = 20;
  /**
   * Same String-or-ByteString caching as serial_.
   */
  private volatile Object authority_;
  /**
   * <pre>
   * The name of the entity which generated this license.
   * </pre>
   *
   * <code>string authority = 20;</code>
   * @return The authority.
   */
  @Override
  public String getAuthority() {
    Object ref = authority_;
    if (ref instanceof String) {
      return (String) ref;
    } else {
      ByteString bs = (ByteString) ref;
      String s = bs.toStringUtf8();
      authority_ = s;
      return s;
    }
  }
  /**
   * <pre>
   * The name of the entity which generated this license.
   * </pre>
   *
   * <code>string authority = 20;</code>
   * @return The bytes for authority.
   */
  @Override
  public ByteString
      getAuthorityBytes() {
    Object ref = authority_;
    if (ref instanceof String) {
      ByteString b =
          ByteString.copyFromUtf8(
              (String) ref);
      authority_ = b;
      return b;
    } else {
      return (ByteString) ref;
    }
  }

  /**
   * The memo byte is -1 before the first check and 1 afterwards. This type has no required fields,
   * so the check always succeeds.
   */
  private byte memoizedIsInitialized = -1;
  @Override
  public final boolean isInitialized() {
    byte isInitialized = memoizedIsInitialized;
    if (isInitialized == 1) {
      return true;
    }
    if (isInitialized == 0) {
      return false;
    }

    memoizedIsInitialized = 1;
    return true;
  }

  /**
   * Writes only fields that differ from their proto3 default. False booleans, zero counts and
   * empty strings produce no bytes. A message field is written whenever it is set, even to an
   * empty message. Fields go out in field-number order, and unknown fields are appended unchanged
   * at the end. Every condition here must match getSerializedSize, which callers use to size the
   * output before writing.
   */
  @Override
  public void writeTo(CodedOutputStream output)
      throws IOException {
    if (validLicense_) {
      output.writeBool(1, validLicense_);
    }
    if (permanentLicense_) {
      output.writeBool(2, permanentLicense_);
    }
    // An expiration set to the default Timestamp is still written, as tag 26 with length 0, so the
    // reader sees it as present.
    if (expiration_ != null) {
      output.writeMessage(3, getExpiration());
    }
    if (maintenanceExpiration_ != null) {
      output.writeMessage(4, getMaintenanceExpiration());
    }
    if (attributes_ != null) {
      output.writeMessage(5, getAttributes());
    }
    // Negative counts pass the != 0 test and are written as ten-byte varints.
    if (licensedViewers_ != 0) {
      output.writeInt32(6, licensedViewers_);
    }
    if (licensedInteractors_ != 0) {
      output.writeInt32(7, licensedInteractors_);
    }
    if (licensedTierBasicUsers_ != 0) {
      output.writeInt32(8, licensedTierBasicUsers_);
    }
    if (licensedTierInteractorUsers_ != 0) {
      output.writeInt32(9, licensedTierInteractorUsers_);
    }
    if (licensedTierAuthorUsers_ != 0) {
      output.writeInt32(10, licensedTierAuthorUsers_);
    }
    if (licensedCores_ != 0) {
      output.writeInt32(11, licensedCores_);
    }
    if (isGuestUser_) {
      output.writeBool(12, isGuestUser_);
    }
    if (featureCapabilities_ != null) {
      output.writeMessage(13, getFeatureCapabilities());
    }
    if (isGuestBranding_) {
      output.writeBool(14, isGuestBranding_);
    }
    if (isSingleMachine_) {
      output.writeBool(15, isSingleMachine_);
    }
    // Testing the encoded bytes caches the ByteString form in serial_. writeString below then
    // reuses it instead of encoding the text a second time.
    if (!getSerialBytes().isEmpty()) {
      GeneratedMessageV3.writeString(output, 16, serial_);
    }
    if (!getFulfillmentIdBytes().isEmpty()) {
      GeneratedMessageV3.writeString(output, 17, fulfillmentId_);
    }
    if (atrOuterChainId_ != null) {
      output.writeMessage(18, getAtrOuterChainId());
    }
    if (!getAuthorityTypeBytes().isEmpty()) {
      GeneratedMessageV3.writeString(output, 19, authorityType_);
    }
    if (!getAuthorityBytes().isEmpty()) {
      GeneratedMessageV3.writeString(output, 20, authority_);
    }
    // Fields kept from parsing under tags this type does not know are emitted last, as received.
    unknownFields.writeTo(output);
  }

  /**
   * The size is computed once and stored, with -1 marking "not yet computed". Caching is sound
   * because a built message never changes. Example costs: validLicense true is 2 bytes (tag 8,
   * value 1). licensedViewers 5 is 2 bytes, but -1 is 11, because a negative int32 takes a
   * ten-byte varint. serial "ABC" is 6 bytes: tag 130 needs two varint bytes, plus one length byte
   * and three data bytes.
   */
  @Override
  public int getSerializedSize() {
    int size = memoizedSize;
    if (size != -1) {
      return size;
    }

    size = 0;
    if (validLicense_) {
      size += CodedOutputStream
        .computeBoolSize(1, validLicense_);
    }
    if (permanentLicense_) {
      size += CodedOutputStream
        .computeBoolSize(2, permanentLicense_);
    }
    if (expiration_ != null) {
      size += CodedOutputStream
        .computeMessageSize(3, getExpiration());
    }
    if (maintenanceExpiration_ != null) {
      size += CodedOutputStream
        .computeMessageSize(4, getMaintenanceExpiration());
    }
    if (attributes_ != null) {
      size += CodedOutputStream
        .computeMessageSize(5, getAttributes());
    }
    if (licensedViewers_ != 0) {
      size += CodedOutputStream
        .computeInt32Size(6, licensedViewers_);
    }
    if (licensedInteractors_ != 0) {
      size += CodedOutputStream
        .computeInt32Size(7, licensedInteractors_);
    }
    if (licensedTierBasicUsers_ != 0) {
      size += CodedOutputStream
        .computeInt32Size(8, licensedTierBasicUsers_);
    }
    if (licensedTierInteractorUsers_ != 0) {
      size += CodedOutputStream
        .computeInt32Size(9, licensedTierInteractorUsers_);
    }
    if (licensedTierAuthorUsers_ != 0) {
      size += CodedOutputStream
        .computeInt32Size(10, licensedTierAuthorUsers_);
    }
    if (licensedCores_ != 0) {
      size += CodedOutputStream
        .computeInt32Size(11, licensedCores_);
    }
    if (isGuestUser_) {
      size += CodedOutputStream
        .computeBoolSize(12, isGuestUser_);
    }
    if (featureCapabilities_ != null) {
      size += CodedOutputStream
        .computeMessageSize(13, getFeatureCapabilities());
    }
    if (isGuestBranding_) {
      size += CodedOutputStream
        .computeBoolSize(14, isGuestBranding_);
    }
    if (isSingleMachine_) {
      size += CodedOutputStream
        .computeBoolSize(15, isSingleMachine_);
    }
    // Same emptiness test as writeTo. Both must skip exactly the same fields, or the written bytes
    // will not match the reported size.
    if (!getSerialBytes().isEmpty()) {
      size += GeneratedMessageV3.computeStringSize(16, serial_);
    }
    if (!getFulfillmentIdBytes().isEmpty()) {
      size += GeneratedMessageV3.computeStringSize(17, fulfillmentId_);
    }
    if (atrOuterChainId_ != null) {
      size += CodedOutputStream
        .computeMessageSize(18, getAtrOuterChainId());
    }
    if (!getAuthorityTypeBytes().isEmpty()) {
      size += GeneratedMessageV3.computeStringSize(19, authorityType_);
    }
    if (!getAuthorityBytes().isEmpty()) {
      size += GeneratedMessageV3.computeStringSize(20, authority_);
    }
    size += unknownFields.getSerializedSize();
    memoizedSize = size;
    return size;
  }

  /**
   * Message fields compare presence first, so an unset expiration and one set to the default
   * Timestamp are not equal. Scalars and strings have no presence, so an unset serial equals an
   * empty one. Unknown fields take part too: two messages that differ only in unrecognized data
   * are not equal.
   */
  @Override
  public boolean equals(final Object obj) {
    if (obj == this) {
     return true;
    }
    // Any other type goes to the base comparison.
    if (!(obj instanceof LicenseInfo)) {
      return super.equals(obj);
    }
    LicenseInfo other = (LicenseInfo) obj;

    if (getValidLicense()
        != other.getValidLicense()) return false;
    if (getPermanentLicense()
        != other.getPermanentLicense()) return false;
    if (hasExpiration() != other.hasExpiration()) return false;
    if (hasExpiration()) {
      if (!getExpiration()
          .equals(other.getExpiration())) return false;
    }
    if (hasMaintenanceExpiration() != other.hasMaintenanceExpiration()) return false;
    if (hasMaintenanceExpiration()) {
      if (!getMaintenanceExpiration()
          .equals(other.getMaintenanceExpiration())) return false;
    }
    if (hasAttributes() != other.hasAttributes()) return false;
    if (hasAttributes()) {
      if (!getAttributes()
          .equals(other.getAttributes())) return false;
    }
    if (getLicensedViewers()
        != other.getLicensedViewers()) return false;
    if (getLicensedInteractors()
        != other.getLicensedInteractors()) return false;
    if (getLicensedTierBasicUsers()
        != other.getLicensedTierBasicUsers()) return false;
    if (getLicensedTierInteractorUsers()
        != other.getLicensedTierInteractorUsers()) return false;
    if (getLicensedTierAuthorUsers()
        != other.getLicensedTierAuthorUsers()) return false;
    if (getLicensedCores()
        != other.getLicensedCores()) return false;
    if (getIsGuestUser()
        != other.getIsGuestUser()) return false;
    if (hasFeatureCapabilities() != other.hasFeatureCapabilities()) return false;
    if (hasFeatureCapabilities()) {
      if (!getFeatureCapabilities()
          .equals(other.getFeatureCapabilities())) return false;
    }
    if (getIsGuestBranding()
        != other.getIsGuestBranding()) return false;
    if (getIsSingleMachine()
        != other.getIsSingleMachine()) return false;
    // Compares decoded text, so a String and a ByteString holding the same UTF-8 content compare
    // equal.
    if (!getSerial()
        .equals(other.getSerial())) return false;
    if (!getFulfillmentId()
        .equals(other.getFulfillmentId())) return false;
    if (hasAtrOuterChainId() != other.hasAtrOuterChainId()) return false;
    if (hasAtrOuterChainId()) {
      if (!getAtrOuterChainId()
          .equals(other.getAtrOuterChainId())) return false;
    }
    if (!getAuthorityType()
        .equals(other.getAuthorityType())) return false;
    if (!getAuthority()
        .equals(other.getAuthority())) return false;
    // Unknown fields kept from parsing must match as well.
    if (!unknownFields.equals(other.unknownFields)) return false;
    return true;
  }

  /**
   * Memoized, with 0 meaning "not computed". A hash that happens to be 0 is recomputed on each
   * call, which gives the same result. Each field mixes in its field number before its value, so
   * the same value in two different fields hashes differently.
   */
  @Override
  public int hashCode() {
    if (memoizedHashCode != 0) {
      return memoizedHashCode;
    }
    int hash = 41;
    // Including the descriptor separates messages of different types that hold identical field
    // values.
    hash = (19 * hash) + getDescriptor().hashCode();
    hash = (37 * hash) + VALIDLICENSE_FIELD_NUMBER;
    hash = (53 * hash) + Internal.hashBoolean(
        getValidLicense());
    hash = (37 * hash) + PERMANENTLICENSE_FIELD_NUMBER;
    hash = (53 * hash) + Internal.hashBoolean(
        getPermanentLicense());
    // Message fields contribute only when present, matching the presence check in equals, so equal
    // messages always hash alike.
    if (hasExpiration()) {
      hash = (37 * hash) + EXPIRATION_FIELD_NUMBER;
      hash = (53 * hash) + getExpiration().hashCode();
    }
    if (hasMaintenanceExpiration()) {
      hash = (37 * hash) + MAINTENANCEEXPIRATION_FIELD_NUMBER;
      hash = (53 * hash) + getMaintenanceExpiration().hashCode();
    }
    if (hasAttributes()) {
      hash = (37 * hash) + ATTRIBUTES_FIELD_NUMBER;
      hash = (53 * hash) + getAttributes().hashCode();
    }
    // Integers mix in their raw value, so 0 and an unset field hash the same, just as equals
    // treats them.
    hash = (37 * hash) + LICENSEDVIEWERS_FIELD_NUMBER;
    hash = (53 * hash) + getLicensedViewers();
    hash = (37 * hash) + LICENSEDINTERACTORS_FIELD_NUMBER;
    hash = (53 * hash) + getLicensedInteractors();
    hash = (37 * hash) + LICENSEDTIERBASICUSERS_FIELD_NUMBER;
    hash = (53 * hash) + getLicensedTierBasicUsers();
    hash = (37 * hash) + LICENSEDTIERINTERACTORUSERS_FIELD_NUMBER;
    hash = (53 * hash) + getLicensedTierInteractorUsers();
    hash = (37 * hash) + LICENSEDTIERAUTHORUSERS_FIELD_NUMBER;
    hash = (53 * hash) + getLicensedTierAuthorUsers();
    hash = (37 * hash) + LICENSEDCORES_FIELD_NUMBER;
    hash = (53 * hash) + getLicensedCores();
    hash = (37 * hash) + ISGUESTUSER_FIELD_NUMBER;
    hash = (53 * hash) + Internal.hashBoolean(
        getIsGuestUser());
    if (hasFeatureCapabilities()) {
      hash = (37 * hash) + FEATURECAPABILITIES_FIELD_NUMBER;
      hash = (53 * hash) + getFeatureCapabilities().hashCode();
    }
    hash = (37 * hash) + ISGUESTBRANDING_FIELD_NUMBER;
    hash = (53 * hash) + Internal.hashBoolean(
        getIsGuestBranding());
    hash = (37 * hash) + ISSINGLEMACHINE_FIELD_NUMBER;
    hash = (53 * hash) + Internal.hashBoolean(
        getIsSingleMachine());
    // Hashes the decoded text, so the String and ByteString forms of one value agree.
    hash = (37 * hash) + SERIAL_FIELD_NUMBER;
    hash = (53 * hash) + getSerial().hashCode();
    hash = (37 * hash) + FULFILLMENTID_FIELD_NUMBER;
    hash = (53 * hash) + getFulfillmentId().hashCode();
    if (hasAtrOuterChainId()) {
      hash = (37 * hash) + ATROUTERCHAINID_FIELD_NUMBER;
      hash = (53 * hash) + getAtrOuterChainId().hashCode();
    }
    hash = (37 * hash) + AUTHORITYTYPE_FIELD_NUMBER;
    hash = (53 * hash) + getAuthorityType().hashCode();
    hash = (37 * hash) + AUTHORITY_FIELD_NUMBER;
    hash = (53 * hash) + getAuthority().hashCode();
    hash = (29 * hash) + unknownFields.hashCode();
    memoizedHashCode = hash;
    return hash;
  }

  /**
   * The parseFrom overloads check isInitialized after parsing, which never fails for this type.
   * Their only errors therefore come from malformed input.
   */
  public static LicenseInfo parseFrom(
      ByteBuffer data)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static LicenseInfo parseFrom(
      ByteBuffer data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static LicenseInfo parseFrom(
      ByteString data)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static LicenseInfo parseFrom(
      ByteString data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static LicenseInfo parseFrom(byte[] data)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static LicenseInfo parseFrom(
      byte[] data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  /**
   * Stream overloads let a plain IOException from the stream propagate as IOException rather than
   * as a protocol error.
   */
  public static LicenseInfo parseFrom(InputStream input)
      throws IOException {
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input);
  }
  public static LicenseInfo parseFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input, extensionRegistry);
  }
  /**
   * Reads a varint length prefix, then exactly that many bytes, so several messages can share one
   * stream. At end of stream with no bytes left it returns null instead of throwing.
   */
  public static LicenseInfo parseDelimitedFrom(InputStream input)
      throws IOException {
    return GeneratedMessageV3
        .parseDelimitedWithIOException(PARSER, input);
  }
  public static LicenseInfo parseDelimitedFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageV3
        .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
  }
  public static LicenseInfo parseFrom(
      CodedInputStream input)
      throws IOException {
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input);
  }
  public static LicenseInfo parseFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input, extensionRegistry);
  }

  @Override
  public Builder newBuilderForType() { return newBuilder(); }
  /**
   * Every builder starts from the default instance, so all fields begin at their proto3 defaults.
   */
  public static Builder newBuilder() {
    return DEFAULT_INSTANCE.toBuilder();
  }
  /**
   * Copies the prototype's non-default fields into a fresh builder. Builder.mergeFrom(LicenseInfo)
   * defines what counts as non-default.
   */
  public static Builder newBuilder(LicenseInfo prototype) {
    return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
  }
  @Override
  public Builder toBuilder() {
    // The default instance has nothing to copy, so the merge is skipped.
    return this == DEFAULT_INSTANCE
        ? new Builder() : new Builder().mergeFrom(this);
  }

  /**
   * Used when this message is a field inside another message's builder. The parent is told of
   * later changes.
   */
  @Override
  protected Builder newBuilderForType(
      BuilderParent parent) {
    Builder builder = new Builder(parent);
    return builder;
  }
  /**
   * <pre>
   * Represents a set of licensing information.
   * </pre>
   *
   * Protobuf type {@code tableau.laas.v1.LicenseInfo}
   */
  public static final class Builder extends
      GeneratedMessageV3.Builder<Builder> implements
      // @@protoc_insertion_point(builder_implements:tableau.laas.v1.LicenseInfo)
      LicenseInfoOrBuilder {
    public static final Descriptors.Descriptor
        getDescriptor() {
      return LaasService.internal_static_tableau_laas_v1_LicenseInfo_descriptor;
    }

    @Override
    protected FieldAccessorTable
        internalGetFieldAccessorTable() {
      return LaasService.internal_static_tableau_laas_v1_LicenseInfo_fieldAccessorTable
          .ensureFieldAccessorsInitialized(
              LicenseInfo.class, LicenseInfo.Builder.class);
    }

    // Construct using com.vallalor.laas.v1.LicenseInfo.newBuilder()
    private Builder() {
      maybeForceBuilderInitialization();
    }

    /**
     * Builder nested under a parent builder. Changes made here are reported upward through
     * onChanged.
     */
    private Builder(
        BuilderParent parent) {
      super(parent);
      maybeForceBuilderInitialization();
    }
    private void maybeForceBuilderInitialization() {
      if (GeneratedMessageV3
              .alwaysUseFieldBuilders) {
      }
    }
    /**
     * Resets every field to its proto3 default. For message fields the nested builder is dropped
     * as well, so a nested builder handed out earlier by getExpirationBuilder and similar methods
     * no longer affects this one.
     */
    @Override
    public Builder clear() {
      super.clear();
      validLicense_ = false;

      permanentLicense_ = false;

      if (expirationBuilder_ == null) {
        expiration_ = null;
      } else {
        expiration_ = null;
        expirationBuilder_ = null;
      }
      if (maintenanceExpirationBuilder_ == null) {
        maintenanceExpiration_ = null;
      } else {
        maintenanceExpiration_ = null;
        maintenanceExpirationBuilder_ = null;
      }
      if (attributesBuilder_ == null) {
        attributes_ = null;
      } else {
        attributes_ = null;
        attributesBuilder_ = null;
      }
      licensedViewers_ = 0;

      licensedInteractors_ = 0;

      licensedTierBasicUsers_ = 0;

      licensedTierInteractorUsers_ = 0;

      licensedTierAuthorUsers_ = 0;

      licensedCores_ = 0;

      isGuestUser_ = false;

      if (featureCapabilitiesBuilder_ == null) {
        featureCapabilities_ = null;
      } else {
        featureCapabilities_ = null;
        featureCapabilitiesBuilder_ = null;
      }
      isGuestBranding_ = false;

      isSingleMachine_ = false;

      serial_ = "";

      fulfillmentId_ = "";

      if (atrOuterChainIdBuilder_ == null) {
        atrOuterChainId_ = null;
      } else {
        atrOuterChainId_ = null;
        atrOuterChainIdBuilder_ = null;
      }
      authorityType_ = "";

      authority_ = "";

      return this;
    }

    @Override
    public Descriptors.Descriptor
        getDescriptorForType() {
      return LaasService.internal_static_tableau_laas_v1_LicenseInfo_descriptor;
    }

    @Override
    public LicenseInfo getDefaultInstanceForType() {
      return LicenseInfo.getDefaultInstance();
    }

    /**
     * isInitialized always returns true for this type, so build never throws and returns the same
     * result as buildPartial.
     */
    @Override
    public LicenseInfo build() {
      LicenseInfo result = buildPartial();
      if (!result.isInitialized()) {
        throw newUninitializedMessageException(result);
      }
      return result;
    }

    /**
     * Copies the current state into a new message. Any existing nested builder is built now, so
     * later edits through that nested builder do not reach the returned message. String fields are
     * copied in whichever form, String or ByteString, they currently hold.
     */
    @Override
    public LicenseInfo buildPartial() {
      LicenseInfo result = new LicenseInfo(this);
      result.validLicense_ = validLicense_;
      result.permanentLicense_ = permanentLicense_;
      if (expirationBuilder_ == null) {
        result.expiration_ = expiration_;
      } else {
        result.expiration_ = expirationBuilder_.build();
      }
      if (maintenanceExpirationBuilder_ == null) {
        result.maintenanceExpiration_ = maintenanceExpiration_;
      } else {
        result.maintenanceExpiration_ = maintenanceExpirationBuilder_.build();
      }
      if (attributesBuilder_ == null) {
        result.attributes_ = attributes_;
      } else {
        result.attributes_ = attributesBuilder_.build();
      }
      result.licensedViewers_ = licensedViewers_;
      result.licensedInteractors_ = licensedInteractors_;
      result.licensedTierBasicUsers_ = licensedTierBasicUsers_;
      result.licensedTierInteractorUsers_ = licensedTierInteractorUsers_;
      result.licensedTierAuthorUsers_ = licensedTierAuthorUsers_;
      result.licensedCores_ = licensedCores_;
      result.isGuestUser_ = isGuestUser_;
      if (featureCapabilitiesBuilder_ == null) {
        result.featureCapabilities_ = featureCapabilities_;
      } else {
        result.featureCapabilities_ = featureCapabilitiesBuilder_.build();
      }
      result.isGuestBranding_ = isGuestBranding_;
      result.isSingleMachine_ = isSingleMachine_;
      result.serial_ = serial_;
      result.fulfillmentId_ = fulfillmentId_;
      if (atrOuterChainIdBuilder_ == null) {
        result.atrOuterChainId_ = atrOuterChainId_;
      } else {
        result.atrOuterChainId_ = atrOuterChainIdBuilder_.build();
      }
      result.authorityType_ = authorityType_;
      result.authority_ = authority_;
      // Marks this state as built, so a later change notifies a parent builder again.
      onBuilt();
      return result;
    }

    @Override
    public Builder clone() {
      return super.clone();
    }
    @Override
    public Builder setField(
        Descriptors.FieldDescriptor field,
        Object value) {
      return super.setField(field, value);
    }
    @Override
    public Builder clearField(
        Descriptors.FieldDescriptor field) {
      return super.clearField(field);
    }
    @Override
    public Builder clearOneof(
        Descriptors.OneofDescriptor oneof) {
      return super.clearOneof(oneof);
    }
    @Override
    public Builder setRepeatedField(
        Descriptors.FieldDescriptor field,
        int index, Object value) {
      return super.setRepeatedField(field, index, value);
    }
    @Override
    public Builder addRepeatedField(
        Descriptors.FieldDescriptor field,
        Object value) {
      return super.addRepeatedField(field, value);
    }
    /**
     * Messages of the same type take the typed merge below. Any other message goes through the
     * descriptor-based merge in the base class.
     */
    @Override
    public Builder mergeFrom(Message other) {
      if (other instanceof LicenseInfo) {
        return mergeFrom((LicenseInfo)other);
      } else {
        super.mergeFrom(other);
        return this;
      }
    }

    /**
     * Proto3 merge rules. A scalar or string in other overwrites this builder's value only when it
     * differs from the default, so merging can never reset a field to false, 0 or the empty
     * string; use the clear methods for that. Message fields that are set in other are merged
     * field by field rather than replaced.
     */
    public Builder mergeFrom(LicenseInfo other) {
      // Identity comparison with the default instance is a fast path. An equal but distinct empty
      // message still runs every check below and changes no field.
      if (other == LicenseInfo.getDefaultInstance()) return this;
      if (other.getValidLicense() != false) {
        setValidLicense(other.getValidLicense());
      }
      if (other.getPermanentLicense() != false) {
        setPermanentLicense(other.getPermanentLicense());
      }
      if (other.hasExpiration()) {
        mergeExpiration(other.getExpiration());
      }
      if (other.hasMaintenanceExpiration()) {
        mergeMaintenanceExpiration(other.getMaintenanceExpiration());
      }
      if (other.hasAttributes()) {
        mergeAttributes(other.getAttributes());
      }
      if (other.getLicensedViewers() != 0) {
        setLicensedViewers(other.getLicensedViewers());
      }
      if (other.getLicensedInteractors() != 0) {
        setLicensedInteractors(other.getLicensedInteractors());
      }
      if (other.getLicensedTierBasicUsers() != 0) {
        setLicensedTierBasicUsers(other.getLicensedTierBasicUsers());
      }
      if (other.getLicensedTierInteractorUsers() != 0) {
        setLicensedTierInteractorUsers(other.getLicensedTierInteractorUsers());
      }
      if (other.getLicensedTierAuthorUsers() != 0) {
        setLicensedTierAuthorUsers(other.getLicensedTierAuthorUsers());
      }
      if (other.getLicensedCores() != 0) {
        setLicensedCores(other.getLicensedCores());
      }
      if (other.getIsGuestUser() != false) {
        setIsGuestUser(other.getIsGuestUser());
      }
      if (other.hasFeatureCapabilities()) {
        mergeFeatureCapabilities(other.getFeatureCapabilities());
      }
      if (other.getIsGuestBranding() != false) {
        setIsGuestBranding(other.getIsGuestBranding());
      }
      if (other.getIsSingleMachine() != false) {
        setIsSingleMachine(other.getIsSingleMachine());
      }
      // An empty string in other leaves this builder's serial unchanged.
      if (!other.getSerial().isEmpty()) {
        // Takes over other's stored value, which the getSerial call above has already cached as a
        // String.
        serial_ = other.serial_;
        onChanged();
      }
      if (!other.getFulfillmentId().isEmpty()) {
        fulfillmentId_ = other.fulfillmentId_;
        onChanged();
      }
      if (other.hasAtrOuterChainId()) {
        mergeAtrOuterChainId(other.getAtrOuterChainId());
      }
      if (!other.getAuthorityType().isEmpty()) {
        authorityType_ = other.authorityType_;
        onChanged();
      }
      if (!other.getAuthority().isEmpty()) {
        authority_ = other.authority_;
        onChanged();
      }
      // Unknown fields from other are merged into those this builder already holds.
      this.mergeUnknownFields(other.unknownFields);
      onChanged();
      return this;
    }

    @Override
    public final boolean isInitialized() {
      return true;
    }

    /**
     * Parses a complete LicenseInfo and merges it into this builder. On a parse error, the fields
     * read before the failure are still merged in the finally block before the exception is
     * rethrown, so the builder can be left partly updated.
     */
    @Override
    public Builder mergeFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      LicenseInfo parsedMessage = null;
      try {
        parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
      } catch (InvalidProtocolBufferException e) {
        parsedMessage = (LicenseInfo) e.getUnfinishedMessage();
        // unwrapIOException rethrows the underlying IOException if one caused the failure, and
        // otherwise the protocol error itself.
        throw e.unwrapIOException();
      } finally {
        if (parsedMessage != null) {
          mergeFrom(parsedMessage);
        }
      }
      return this;
    }

    private boolean validLicense_ ;
    /**
     * <pre>
     * Returns whether or not this entity has a valid license.
     * </pre>
     *
     * <code>bool validLicense = 1;</code>
     * @return The validLicense.
     */
    @Override
    public boolean getValidLicense() {
      return validLicense_;
    }
    /**
     * <pre>
     * Returns whether or not this entity has a valid license.
     * </pre>
     *
     * <code>bool validLicense = 1;</code>
     * @param value The validLicense to set.
     * @return This builder for chaining.
     */
    public Builder setValidLicense(boolean value) {

      // Any value is accepted. Setting false has the same effect as clearing, since false is never
      // written.
      validLicense_ = value;
      onChanged();
      return this;
    }
    /**
     * <pre>
     * Returns whether or not this entity has a valid license.
     * </pre>
     *
     * <code>bool validLicense = 1;</code>
     * @return This builder for chaining.
     */
    public Builder clearValidLicense() {

      validLicense_ = false;
      onChanged();
      return this;
    }

    private boolean permanentLicense_ ;
    /**
     * <pre>
     * Returns whether or not this entity is a permanent license. If not, there will be an expiration set.
     * </pre>
     *
     * <code>bool permanentLicense = 2;</code>
     * @return The permanentLicense.
     */
    @Override
    public boolean getPermanentLicense() {
      return permanentLicense_;
    }
    /**
     * <pre>
     * Returns whether or not this entity is a permanent license. If not, there will be an expiration set.
     * </pre>
     *
     * <code>bool permanentLicense = 2;</code>
     * @param value The permanentLicense to set.
     * @return This builder for chaining.
     */
    public Builder setPermanentLicense(boolean value) {

      permanentLicense_ = value;
      onChanged();
      return this;
    }
    /**
     * <pre>
     * Returns whether or not this entity is a permanent license. If not, there will be an expiration set.
     * </pre>
     *
     * <code>bool permanentLicense = 2;</code>
     * @return This builder for chaining.
     */
    public Builder clearPermanentLicense() {

      permanentLicense_ = false;
      onChanged();
      return this;
    }

    /**
     * Either expiration_ or expirationBuilder_ holds the value, never both at once. When
     * getExpirationFieldBuilder creates the nested builder, the nested builder takes the current
     * value and expiration_ becomes null. Every accessor below checks the nested builder first.
     */
    private Timestamp expiration_;
    private SingleFieldBuilderV3<
        Timestamp, Timestamp.Builder, TimestampOrBuilder> expirationBuilder_;
    /**
     * <pre>
     * If valid, a specific expiration date. Unset if permanent license.
     * </pre>
     *
     * <code>.google.protobuf.Timestamp expiration = 3;</code>
     * @return Whether the expiration field is set.
     */
    public boolean hasExpiration() {
      // True as soon as a nested builder exists, even an untouched one. Calling
      // getExpirationBuilder alone therefore makes the field count as set, and it will be written
      // as an empty Timestamp.
      return expirationBuilder_ != null || expiration_ != null;
    }
    /**
     * <pre>
     * If valid, a specific expiration date. Unset if permanent license.
     * </pre>
     *
     * <code>.google.protobuf.Timestamp expiration = 3;</code>
     * @return The expiration.
     */
    public Timestamp getExpiration() {
      if (expirationBuilder_ == null) {
        return expiration_ == null ? Timestamp.getDefaultInstance() : expiration_;
      } else {
        return expirationBuilder_.getMessage();
      }
    }
    /**
     * <pre>
     * If valid, a specific expiration date. Unset if permanent license.
     * </pre>
     *
     * <code>.google.protobuf.Timestamp expiration = 3;</code>
     */
    public Builder setExpiration(Timestamp value) {
      // This null check covers only the direct path. In nested-builder mode the value goes
      // straight to setMessage.
      if (expirationBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        expiration_ = value;
        onChanged();
      } else {
        expirationBuilder_.setMessage(value);
      }

      return this;
    }
    /**
     * <pre>
     * If valid, a specific expiration date. Unset if permanent license.
     * </pre>
     *
     * <code>.google.protobuf.Timestamp expiration = 3;</code>
     */
    public Builder setExpiration(
        Timestamp.Builder builderForValue) {
      // The argument is built at once, so later changes to builderForValue are not seen here.
      if (expirationBuilder_ == null) {
        expiration_ = builderForValue.build();
        onChanged();
      } else {
        expirationBuilder_.setMessage(builderForValue.build());
      }

      return this;
    }
    /**
     * <pre>
     * If valid, a specific expiration date. Unset if permanent license.
     * </pre>
     *
     * <code>.google.protobuf.Timestamp expiration = 3;</code>
     */
    public Builder mergeExpiration(Timestamp value) {
      // With no current value the argument is adopted as is. Otherwise its non-default fields are
      // merged over the existing Timestamp.
      if (expirationBuilder_ == null) {
        if (expiration_ != null) {
          expiration_ =
            Timestamp.newBuilder(expiration_).mergeFrom(value).buildPartial();
        } else {
          expiration_ = value;
        }
        onChanged();
      } else {
        expirationBuilder_.mergeFrom(value);
      }

      return this;
    }
    /**
     * <pre>
     * If valid, a specific expiration date. Unset if permanent license.
     * </pre>
     *
     * <code>.google.protobuf.Timestamp expiration = 3;</code>
     */
    public Builder clearExpiration() {
      if (expirationBuilder_ == null) {
        expiration_ = null;
        onChanged();
      } else {
        expiration_ = null;
        expirationBuilder_ = null;
      }

      return this;
    }
    /**
     * <pre>
     * If valid, a specific expiration date. Unset if permanent license.
     * </pre>
     *
     * <code>.google.protobuf.Timestamp expiration = 3;</code>
     */
    public Timestamp.Builder getExpirationBuilder() {

      // The returned builder is live: edits through it show up in this builder's next build. The
      // field counts as set from this call on.
      onChanged();
      return getExpirationFieldBuilder().getBuilder();
    }
    /**
     * <pre>
     * If valid, a specific expiration date. Unset if permanent license.
     * </pre>
     *
     * <code>.google.protobuf.Timestamp expiration = 3;</code>
     */
    public TimestampOrBuilder getExpirationOrBuilder() {
      // Returns a read-only view without building the nested message.
      if (expirationBuilder_ != null) {
        return expirationBuilder_.getMessageOrBuilder();
      } else {
        return expiration_ == null ?
            Timestamp.getDefaultInstance() : expiration_;
      }
    }
    /**
     * <pre>
     * If valid, a specific expiration date. Unset if permanent license.
     * </pre>
     *
     * <code>.google.protobuf.Timestamp expiration = 3;</code>
     */
    private SingleFieldBuilderV3<
        Timestamp, Timestamp.Builder, TimestampOrBuilder>
        getExpirationFieldBuilder() {
      // Seeds the nested builder with the current value, or with the default Timestamp if the
      // field is unset.
      if (expirationBuilder_ == null) {
        expirationBuilder_ = new SingleFieldBuilderV3<
            Timestamp, Timestamp.Builder, TimestampOrBuilder>(
            getExpiration(),
            getParentForChildren(),
            isClean());
        // The nested builder now owns the value, so the direct reference is dropped.
        expiration_ = null;
      }
      return expirationBuilder_;
    }

    /**
     * Same direct-value-or-nested-builder scheme as expiration_, and every rule noted there
     * applies.
     */
    private Timestamp maintenanceExpiration_;
    private SingleFieldBuilderV3<
        Timestamp, Timestamp.Builder, TimestampOrBuilder> maintenanceExpirationBuilder_;
    /**
     * <pre>
     * Date of the last key maintenance renewal.
     * </pre>
     *
     * <code>.google.protobuf.Timestamp maintenanceExpiration = 4;</code>
     * @return Whether the maintenanceExpiration field is set.
     */
    public boolean hasMaintenanceExpiration() {
      return maintenanceExpirationBuilder_ != null || maintenanceExpiration_ != null;
    }
    /**
     * <pre>
     * Date of the last key maintenance renewal.
     * </pre>
     *
     * <code>.google.protobuf.Timestamp maintenanceExpiration = 4;</code>
     * @return The maintenanceExpiration.
     */
    public Timestamp getMaintenanceExpiration() {
      if (maintenanceExpirationBuilder_ == null) {
        return maintenanceExpiration_ == null ? Timestamp.getDefaultInstance() : maintenanceExpiration_;
      } else {
        return maintenanceExpirationBuilder_.getMessage();
      }
    }
    /**
     * <pre>
     * Date of the last key maintenance renewal.
     * </pre>
     *
     * <code>.google.protobuf.Timestamp maintenanceExpiration = 4;</code>
     */
    public Builder setMaintenanceExpiration(Timestamp value) {
      if (maintenanceExpirationBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        maintenanceExpiration_ = value;
        onChanged();
      } else {
        maintenanceExpirationBuilder_.setMessage(value);
      }

      return this;
    }
    /**
     * <pre>
     * Date of the last key maintenance renewal.
     * </pre>
     *
     * <code>.google.protobuf.Timestamp maintenanceExpiration = 4;</code>
     */
    public Builder setMaintenanceExpiration(
        Timestamp.Builder builderForValue) {
      if (maintenanceExpirationBuilder_ == null) {
        maintenanceExpiration_ = builderForValue.build();
        onChanged();
      } else {
        maintenanceExpirationBuilder_.setMessage(builderForValue.build());
      }

      return this;
    }
    /**
     * <pre>
     * Date of the last key maintenance renewal.
     * </pre>
     *
     * <code>.google.protobuf.Timestamp maintenanceExpiration = 4;</code>
     */
    public Builder mergeMaintenanceExpiration(Timestamp value) {
      if (maintenanceExpirationBuilder_ == null) {
        if (maintenanceExpiration_ != null) {
          maintenanceExpiration_ =
            Timestamp.newBuilder(maintenanceExpiration_).mergeFrom(value).buildPartial();
        } else {
          maintenanceExpiration_ = value;
        }
        onChanged();
      } else {
        maintenanceExpirationBuilder_.mergeFrom(value);
      }

      return this;
    }
    /**
     * <pre>
     * Date of the last key maintenance renewal.
     * </pre>
     *
     * <code>.google.protobuf.Timestamp maintenanceExpiration = 4;</code>
     */
    public Builder clearMaintenanceExpiration() {
      if (maintenanceExpirationBuilder_ == null) {
        maintenanceExpiration_ = null;
        onChanged();
      } else {
        maintenanceExpiration_ = null;
        maintenanceExpirationBuilder_ = null;
      }

      return this;
    }
    /**
     * <pre>
     * Date of the last key maintenance renewal.
     * </pre>
     *
     * <code>.google.protobuf.Timestamp maintenanceExpiration = 4;</code>
     */
    public Timestamp.Builder getMaintenanceExpirationBuilder() {

      onChanged();
      return getMaintenanceExpirationFieldBuilder().getBuilder();
    }
    /**
     * <pre>
     * Date of the last key maintenance renewal.
     * </pre>
     *
     * <code>.google.protobuf.Timestamp maintenanceExpiration = 4;</code>
     */
    public TimestampOrBuilder getMaintenanceExpirationOrBuilder() {
      if (maintenanceExpirationBuilder_ != null) {
        return maintenanceExpirationBuilder_.getMessageOrBuilder();
      } else {
        return maintenanceExpiration_ == null ?
            Timestamp.getDefaultInstance() : maintenanceExpiration_;
      }
    }
    /**
     * <pre>
     * Date of the last key maintenance renewal.
     * </pre>
     *
     * <code>.google.protobuf.Timestamp maintenanceExpiration = 4;</code>
     */
    private SingleFieldBuilderV3<
        Timestamp, Timestamp.Builder, TimestampOrBuilder>
        getMaintenanceExpirationFieldBuilder() {
      if (maintenanceExpirationBuilder_ == null) {
        maintenanceExpirationBuilder_ = new SingleFieldBuilderV3<
            Timestamp, Timestamp.Builder, TimestampOrBuilder>(
            getMaintenanceExpiration(),
            getParentForChildren(),
            isClean());
        maintenanceExpiration_ = null;
      }
      return maintenanceExpirationBuilder_;
    }

    /**
     * Same direct-value-or-nested-builder scheme as expiration_, and every rule noted there
     * applies.
     */
    private Attributes attributes_;
    private SingleFieldBuilderV3<
        Attributes, Attributes.Builder, AttributesOrBuilder> attributesBuilder_;
    /**
     * <pre>
     * A set of licens specific attributes.
     * </pre>
     *
     * <code>.tableau.laas.v1.Attributes attributes = 5;</code>
     * @return Whether the attributes field is set.
     */
    public boolean hasAttributes() {
      return attributesBuilder_ != null || attributes_ != null;
    }
    /**
     * <pre>
     * A set of licens specific attributes.
     * </pre>
     *
     * <code>.tableau.laas.v1.Attributes attributes = 5;</code>
     * @return The attributes.
     */
    public Attributes getAttributes() {
      if (attributesBuilder_ == null) {
        return attributes_ == null ? Attributes.getDefaultInstance() : attributes_;
      } else {
        return attributesBuilder_.getMessage();
      }
    }
    /**
     * <pre>
     * A set of licens specific attributes.
     * </pre>
     *
     * <code>.tableau.laas.v1.Attributes attributes = 5;</code>
     */
    public Builder setAttributes(Attributes value) {
      if (attributesBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        attributes_ = value;
        onChanged();
      } else {
        attributesBuilder_.setMessage(value);
      }

      return this;
    }
    /**
     * <pre>
     * A set of licens specific attributes.
     * </pre>
     *
     * <code>.tableau.laas.v1.Attributes attributes = 5;</code>
     */
    public Builder setAttributes(
        Attributes.Builder builderForValue) {
      if (attributesBuilder_ == null) {
        attributes_ = builderForValue.build();
        onChanged();
      } else {
        attributesBuilder_.setMessage(builderForValue.build());
      }

      return this;
    }
    /**
     * <pre>
     * A set of licens specific attributes.
     * </pre>
     *
     * <code>.tableau.laas.v1.Attributes attributes = 5;</code>
     */
    public Builder mergeAttributes(Attributes value) {
      if (attributesBuilder_ == null) {
        if (attributes_ != null) {
          attributes_ =
            Attributes.newBuilder(attributes_).mergeFrom(value).buildPartial();
        } else {
          attributes_ = value;
        }
        onChanged();
      } else {
        attributesBuilder_.mergeFrom(value);
      }

      return this;
    }
    /**
     * <pre>
     * A set of licens specific attributes.
     * </pre>
     *
     * <code>.tableau.laas.v1.Attributes attributes = 5;</code>
     */
    public Builder clearAttributes() {
      if (attributesBuilder_ == null) {
        attributes_ = null;
        onChanged();
      } else {
        attributes_ = null;
        attributesBuilder_ = null;
      }

      return this;
    }
    /**
     * <pre>
     * A set of licens specific attributes.
     * </pre>
     *
     * <code>.tableau.laas.v1.Attributes attributes = 5;</code>
     */
    public Attributes.Builder getAttributesBuilder() {

      onChanged();
      return getAttributesFieldBuilder().getBuilder();
    }
    /**
     * <pre>
     * A set of licens specific attributes.
     * </pre>
     *
     * <code>.tableau.laas.v1.Attributes attributes = 5;</code>
     */
    public AttributesOrBuilder getAttributesOrBuilder() {
      if (attributesBuilder_ != null) {
        return attributesBuilder_.getMessageOrBuilder();
      } else {
        return attributes_ == null ?
            Attributes.getDefaultInstance() : attributes_;
      }
    }
    /**
     * <pre>
     * A set of licens specific attributes.
     * </pre>
     *
     * <code>.tableau.laas.v1.Attributes attributes = 5;</code>
     */
    private SingleFieldBuilderV3<
        Attributes, Attributes.Builder, AttributesOrBuilder>
        getAttributesFieldBuilder() {
      if (attributesBuilder_ == null) {
        attributesBuilder_ = new SingleFieldBuilderV3<
            Attributes, Attributes.Builder, AttributesOrBuilder>(
            getAttributes(),
            getParentForChildren(),
            isClean());
        attributes_ = null;
      }
      return attributesBuilder_;
    }

    private int licensedViewers_ ;
    /**
     * <pre>
     * The number of viewers in the original licensing purchase.
     * </pre>
     *
     * <code>int32 licensedViewers = 6;</code>
     * @return The licensedViewers.
     */
    @Override
    public int getLicensedViewers() {
      return licensedViewers_;
    }
    /**
     * <pre>
     * The number of viewers in the original licensing purchase.
     * </pre>
     *
     * <code>int32 licensedViewers = 6;</code>
     * @param value The licensedViewers to set.
     * @return This builder for chaining.
     */
    public Builder setLicensedViewers(int value) {

      // Any int is accepted, including negatives. Setting 0 cannot be told apart from clearing.
      licensedViewers_ = value;
      onChanged();
      return this;
    }
    /**
     * <pre>
     * The number of viewers in the original licensing purchase.
     * </pre>
     *
     * <code>int32 licensedViewers = 6;</code>
     * @return This builder for chaining.
     */
    public Builder clearLicensedViewers() {

      licensedViewers_ = 0;
      onChanged();
      return this;
    }

    private int licensedInteractors_ ;
    /**
     * <pre>
     * The number of interactors in the original licensing purchase.
     * </pre>
     *
     * <code>int32 licensedInteractors = 7;</code>
     * @return The licensedInteractors.
     */
    @Override
    public int getLicensedInteractors() {
      return licensedInteractors_;
    }
    /**
     * <pre>
     * The number of interactors in the original licensing purchase.
     * </pre>
     *
     * <code>int32 licensedInteractors = 7;</code>
     * @param value The licensedInteractors to set.
     * @return This builder for chaining.
     */
    public Builder setLicensedInteractors(int value) {

      licensedInteractors_ = value;
      onChanged();
      return this;
    }
    /**
     * <pre>
     * The number of interactors in the original licensing purchase.
     * </pre>
     *
     * <code>int32 licensedInteractors = 7;</code>
     * @return This builder for chaining.
     */
    public Builder clearLicensedInteractors() {

      licensedInteractors_ = 0;
      onChanged();
      return this;
    }

    private int licensedTierBasicUsers_ ;
    /**
     * <pre>
     * The number of 'Viewer' accounts in the original tiered licensing purchase.
     * </pre>
     *
     * <code>int32 licensedTierBasicUsers = 8;</code>
     * @return The licensedTierBasicUsers.
     */
    @Override
    public int getLicensedTierBasicUsers() {
      return licensedTierBasicUsers_;
    }
    /**
     * <pre>
     * The number of 'Viewer' accounts in the original tiered licensing purchase.
     * </pre>
     *
     * <code>int32 licensedTierBasicUsers = 8;</code>
     * @param value The licensedTierBasicUsers to set.
     * @return This builder for chaining.
     */
    public Builder setLicensedTierBasicUsers(int value) {

      licensedTierBasicUsers_ = value;
      onChanged();
      return this;
    }
    /**
     * <pre>
     * The number of 'Viewer' accounts in the original tiered licensing purchase.
     * </pre>
     *
     * <code>int32 licensedTierBasicUsers = 8;</code>
     * @return This builder for chaining.
     */
    public Builder clearLicensedTierBasicUsers() {

      licensedTierBasicUsers_ = 0;
      onChanged();
      return this;
    }

    private int licensedTierInteractorUsers_ ;
    /**
     * <pre>
     * The number of 'Explorer' accounts in the original tiered licensing purchase.
     * </pre>
     *
     * <code>int32 licensedTierInteractorUsers = 9;</code>
     * @return The licensedTierInteractorUsers.
     */
    @Override
    public int getLicensedTierInteractorUsers() {
      return licensedTierInteractorUsers_;
    }
    /**
     * <pre>
     * The number of 'Explorer' accounts in the original tiered licensing purchase.
     * </pre>
     *
     * <code>int32 licensedTierInteractorUsers = 9;</code>
     * @param value The licensedTierInteractorUsers to set.
     * @return This builder for chaining.
     */
    public Builder setLicensedTierInteractorUsers(int value) {

      licensedTierInteractorUsers_ = value;
      onChanged();
      return this;
    }
    /**
     * <pre>
     * The number of 'Explorer' accounts in the original tiered licensing purchase.
     * </pre>
     *
     * <code>int32 licensedTierInteractorUsers = 9;</code>
     * @return This builder for chaining.
     */
    public Builder clearLicensedTierInteractorUsers() {

      licensedTierInteractorUsers_ = 0;
      onChanged();
      return this;
    }

    private int licensedTierAuthorUsers_ ;
    /**
     * <pre>
     * The number of 'Creator' accounts in the original tiered licensing purchase.
     * </pre>
     *
     * <code>int32 licensedTierAuthorUsers = 10;</code>
     * @return The licensedTierAuthorUsers.
     */
    @Override
    public int getLicensedTierAuthorUsers() {
      return licensedTierAuthorUsers_;
    }
    /**
     * <pre>
     * The number of 'Creator' accounts in the original tiered licensing purchase.
     * </pre>
     *
     * <code>int32 licensedTierAuthorUsers = 10;</code>
     * @param value The licensedTierAuthorUsers to set.
     * @return This builder for chaining.
     */
    public Builder setLicensedTierAuthorUsers(int value) {

      licensedTierAuthorUsers_ = value;
      onChanged();
      return this;
    }
    /**
     * <pre>
     * The number of 'Creator' accounts in the original tiered licensing purchase.
     * </pre>
     *
     * <code>int32 licensedTierAuthorUsers = 10;</code>
     * @return This builder for chaining.
     */
    public Builder clearLicensedTierAuthorUsers() {

      licensedTierAuthorUsers_ = 0;
      onChanged();
      return this;
    }

    private int licensedCores_ ;
    /**
     * <pre>
     * The number of cores in the original licensing purchase.
     * </pre>
     *
     * <code>int32 licensedCores = 11;</code>
     * @return The licensedCores.
     */
    @Override
    public int getLicensedCores() {
      return licensedCores_;
    }
    /**
     * <pre>
     * The number of cores in the original licensing purchase.
     * </pre>
     *
     * <code>int32 licensedCores = 11;</code>
     * @param value The licensedCores to set.
     * @return This builder for chaining.
     */
    public Builder setLicensedCores(int value) {

      licensedCores_ = value;
      onChanged();
      return this;
    }
    /**
     * <pre>
     * The number of cores in the original licensing purchase.
     * </pre>
     *
     * <code>int32 licensedCores = 11;</code>
     * @return This builder for chaining.
     */
    public Builder clearLicensedCores() {

      licensedCores_ = 0;
      onChanged();
      return this;
    }

    private boolean isGuestUser_ ;
    /**
     * <pre>
     * Whether or not guest users are allowed in the original licensing purchase.
     * </pre>
     *
     * <code>bool isGuestUser = 12;</code>
     * @return The isGuestUser.
     */
    @Override
    public boolean getIsGuestUser() {
      return isGuestUser_;
    }
    /**
     * <pre>
     * Whether or not guest users are allowed in the original licensing purchase.
     * </pre>
     *
     * <code>bool isGuestUser = 12;</code>
     * @param value The isGuestUser to set.
     * @return This builder for chaining.
     */
    public Builder setIsGuestUser(boolean value) {

      isGuestUser_ = value;
      onChanged();
      return this;
    }
    /**
     * <pre>
     * Whether or not guest users are allowed in the original licensing purchase.
     * </pre>
     *
     * <code>bool isGuestUser = 12;</code>
     * @return This builder for chaining.
     */
    public Builder clearIsGuestUser() {

      isGuestUser_ = false;
      onChanged();
      return this;
    }

    /**
     * Same direct-value-or-nested-builder scheme as expiration_, and every rule noted there
     * applies.
     */
    private Capabilities featureCapabilities_;
    private SingleFieldBuilderV3<
        Capabilities, Capabilities.Builder, CapabilitiesOrBuilder> featureCapabilitiesBuilder_;
    /**
     * <pre>
     * A set of features this site is enabled for.
     * </pre>
     *
     * <code>.tableau.laas.v1.Capabilities featureCapabilities = 13;</code>
     * @return Whether the featureCapabilities field is set.
     */
    public boolean hasFeatureCapabilities() {
      return featureCapabilitiesBuilder_ != null || featureCapabilities_ != null;
    }
    /**
     * <pre>
     * A set of features this site is enabled for.
     * </pre>
     *
     * <code>.tableau.laas.v1.Capabilities featureCapabilities = 13;</code>
     * @return The featureCapabilities.
     */
    public Capabilities getFeatureCapabilities() {
      if (featureCapabilitiesBuilder_ == null) {
        return featureCapabilities_ == null ? Capabilities.getDefaultInstance() : featureCapabilities_;
      } else {
        return featureCapabilitiesBuilder_.getMessage();
      }
    }
    /**
     * <pre>
     * A set of features this site is enabled for.
     * </pre>
     *
     * <code>.tableau.laas.v1.Capabilities featureCapabilities = 13;</code>
     */
    public Builder setFeatureCapabilities(Capabilities value) {
      if (featureCapabilitiesBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        featureCapabilities_ = value;
        onChanged();
      } else {
        featureCapabilitiesBuilder_.setMessage(value);
      }

      return this;
    }
    /**
     * <pre>
     * A set of features this site is enabled for.
     * </pre>
     *
     * <code>.tableau.laas.v1.Capabilities featureCapabilities = 13;</code>
     */
    public Builder setFeatureCapabilities(
        Capabilities.Builder builderForValue) {
      if (featureCapabilitiesBuilder_ == null) {
        featureCapabilities_ = builderForValue.build();
        onChanged();
      } else {
        featureCapabilitiesBuilder_.setMessage(builderForValue.build());
      }

      return this;
    }
    /**
     * <pre>
     * A set of features this site is enabled for.
     * </pre>
     *
     * <code>.tableau.laas.v1.Capabilities featureCapabilities = 13;</code>
     */
    public Builder mergeFeatureCapabilities(Capabilities value) {
      if (featureCapabilitiesBuilder_ == null) {
        if (featureCapabilities_ != null) {
          featureCapabilities_ =
            Capabilities.newBuilder(featureCapabilities_).mergeFrom(value).buildPartial();
        } else {
          featureCapabilities_ = value;
        }
        onChanged();
      } else {
        featureCapabilitiesBuilder_.mergeFrom(value);
      }

      return this;
    }
    /**
     * <pre>
     * A set of features this site is enabled for.
     * </pre>
     *
     * <code>.tableau.laas.v1.Capabilities featureCapabilities = 13;</code>
     */
    public Builder clearFeatureCapabilities() {
      if (featureCapabilitiesBuilder_ == null) {
        featureCapabilities_ = null;
        onChanged();
      } else {
        featureCapabilities_ = null;
        featureCapabilitiesBuilder_ = null;
      }

      return this;
    }
    /**
     * <pre>
     * A set of features this site is enabled for.
     * </pre>
     *
     * <code>.tableau.laas.v1.Capabilities featureCapabilities = 13;</code>
     */
    public Capabilities.Builder getFeatureCapabilitiesBuilder() {

      onChanged();
      return getFeatureCapabilitiesFieldBuilder().getBuilder();
    }
    /**
     * <pre>
     * A set of features this site is enabled for.
     * </pre>
     *
     * <code>.tableau.laas.v1.Capabilities featureCapabilities = 13;</code>
     */
    public CapabilitiesOrBuilder getFeatureCapabilitiesOrBuilder() {
      if (featureCapabilitiesBuilder_ != null) {
        return featureCapabilitiesBuilder_.getMessageOrBuilder();
      } else {
        return featureCapabilities_ == null ?
            Capabilities.getDefaultInstance() : featureCapabilities_;
      }
    }
    /**
     * <pre>
     * A set of features this site is enabled for.
     * </pre>
     *
     * <code>.tableau.laas.v1.Capabilities featureCapabilities = 13;</code>
     */
    private SingleFieldBuilderV3<
        Capabilities, Capabilities.Builder, CapabilitiesOrBuilder>
        getFeatureCapabilitiesFieldBuilder() {
      if (featureCapabilitiesBuilder_ == null) {
        featureCapabilitiesBuilder_ = new SingleFieldBuilderV3<
            Capabilities, Capabilities.Builder, CapabilitiesOrBuilder>(
            getFeatureCapabilities(),
            getParentForChildren(),
            isClean());
        featureCapabilities_ = null;
      }
      return featureCapabilitiesBuilder_;
    }

    private boolean isGuestBranding_ ;
    /**
     * <pre>
     * Whether or not to show Tableau Branding.
     * </pre>
     *
     * <code>bool isGuestBranding = 14;</code>
     * @return The isGuestBranding.
     */
    @Override
    public boolean getIsGuestBranding() {
      return isGuestBranding_;
    }
    /**
     * <pre>
     * Whether or not to show Tableau Branding.
     * </pre>
     *
     * <code>bool isGuestBranding = 14;</code>
     * @param value The isGuestBranding to set.
     * @return This builder for chaining.
     */
    public Builder setIsGuestBranding(boolean value) {

      isGuestBranding_ = value;
      onChanged();
      return this;
    }
    /**
     * <pre>
     * Whether or not to show Tableau Branding.
     * </pre>
     *
     * <code>bool isGuestBranding = 14;</code>
     * @return This builder for chaining.
     */
    public Builder clearIsGuestBranding() {

      isGuestBranding_ = false;
      onChanged();
      return this;
    }

    private boolean isSingleMachine_ ;
    /**
     * <pre>
     * If the license allows to run on one machine only.
     * </pre>
     *
     * <code>bool isSingleMachine = 15;</code>
     * @return The isSingleMachine.
     */
    @Override
    public boolean getIsSingleMachine() {
      return isSingleMachine_;
    }
    /**
     * <pre>
     * If the license allows to run on one machine only.
     * </pre>
     *
     * <code>bool isSingleMachine = 15;</code>
     * @param value The isSingleMachine to set.
     * @return This builder for chaining.
     */
    public Builder setIsSingleMachine(boolean value) {

      isSingleMachine_ = value;
      onChanged();
      return this;
    }
    /**
     * <pre>
     * If the license allows to run on one machine only.
     * </pre>
     *
     * <code>bool isSingleMachine = 15;</code>
     * @return This builder for chaining.
     */
    public Builder clearIsSingleMachine() {

      isSingleMachine_ = false;
      onChanged();
      return this;
    }

    /**
     * Holds a String or a ByteString and caches whichever form a getter converts to. Starts as the
     * empty string.
     */
    private Object serial_ = "";
    /**
     * <pre>
     * The license serial number.
     * </pre>
     *
     * <code>string serial = 16;</code>
     * @return The serial.
     */
    @Override
    public String getSerial() {
      Object ref = serial_;
      if (!(ref instanceof String)) {
        ByteString bs = (ByteString) ref;
        String s = bs.toStringUtf8();
        serial_ = s;
        return s;
      } else {
        return (String) ref;
      }
    }
    /**
     * <pre>
     * The license serial number.
     * </pre>
     *
     * <code>string serial = 16;</code>
     * @return The bytes for serial.
     */
    @Override
    public ByteString
        getSerialBytes() {
      Object ref = serial_;
      if (ref instanceof String) {
        ByteString b =
            ByteString.copyFromUtf8(
                (String) ref);
        serial_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }
    /**
     * <pre>
     * The license serial number.
     * </pre>
     *
     * <code>string serial = 16;</code>
     * @param value The serial to set.
     * @return This builder for chaining.
     */
    public Builder setSerial(
        String value) {
      // Null is rejected. Use clearSerial to return to the empty default.
      if (value == null) {
    throw new NullPointerException();
  }

      serial_ = value;
      onChanged();
      return this;
    }
    /**
     * <pre>
     * The license serial number.
     * </pre>
     *
     * <code>string serial = 16;</code>
     * @return This builder for chaining.
     */
    public Builder clearSerial() {

      // The default instance's serial is the empty string, so this is the same as setting "".
      serial_ = getDefaultInstance().getSerial();
      onChanged();
      return this;
    }
    /**
     * <pre>
     * The license serial number.
     * </pre>
     *
     * <code>string serial = 16;</code>
     * @param value The bytes for serial to set.
     * @return This builder for chaining.
     */
    public Builder setSerialBytes(
        ByteString value) {
      if (value == null) {
    throw new NullPointerException();
  }
  // Bytes that are not valid UTF-8 are rejected here with an IllegalArgumentException. This
  // matches the UTF-8 check applied when parsing.
  checkByteStringIsUtf8(value);

      serial_ = value;
      onChanged();
      return this;
    }

    private Object fulfillmentId_ = "";
    /**
     * <pre>
     * The license fulfillment id.
     * </pre>
     *
     * <code>string fulfillmentId = 17;</code>
     * @return The fulfillmentId.
     */
    public String getFulfillmentId() {
      Object ref = fulfillmentId_;
      if (!(ref instanceof String)) {
        ByteString bs = (ByteString) ref;
        String s = bs.toStringUtf8();
        fulfillmentId_ = s;
        return s;
      } else {
        return (String) ref;
      }
    }
    /**
     * <pre>
     * The license fulfillment id.
     * </pre>
     *
     * <code>string fulfillmentId = 17;</code>
     * @return The bytes for fulfillmentId.
     */
    public ByteString
        getFulfillmentIdBytes() {
      Object ref = fulfillmentId_;
      if (ref instanceof String) {
        ByteString b =
            ByteString.copyFromUtf8(
                (String) ref);
        fulfillmentId_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }
    /**
     * <pre>
     * The license fulfillment id.
     * </pre>
     *
     * <code>string fulfillmentId = 17;</code>
     * @param value The fulfillmentId to set.
     * @return This builder for chaining.
     */
    public Builder setFulfillmentId(
        String value) {
      if (value == null) {
    throw new NullPointerException();
  }

      fulfillmentId_ = value;
      onChanged();
      return this;
    }
    /**
     * <pre>
     * The license fulfillment id.
     * </pre>
     *
     * <code>string fulfillmentId = 17;</code>
     * @return This builder for chaining.
     */
    public Builder clearFulfillmentId() {

      fulfillmentId_ = getDefaultInstance().getFulfillmentId();
      onChanged();
      return this;
    }
    /**
     * <pre>
     * The license fulfillment id.
     * </pre>
     *
     * <code>string fulfillmentId = 17;</code>
     * @param value The bytes for fulfillmentId to set.
     * @return This builder for chaining.
     */
    public Builder setFulfillmentIdBytes(
        ByteString value) {
      if (value == null) {
    throw new NullPointerException();
  }
  // Invalid UTF-8 is rejected here, as for serial.
  checkByteStringIsUtf8(value);

      fulfillmentId_ = value;
      onChanged();
      return this;
    }

    /**
     * Same direct-value-or-nested-builder scheme as expiration_, and every rule noted there
     * applies.
     */
    private UUID atrOuterChainId_;
    private SingleFieldBuilderV3<
        UUID, UUID.Builder, UUIDOrBuilder> atrOuterChainIdBuilder_;
    /**
     * <pre>
     * The id of the offline license chain wrapping this token.
     * </pre>
     *
     * <code>.tableau.laas.v1.UUID atrOuterChainId = 18;</code>
     * @return Whether the atrOuterChainId field is set.
     */
    public boolean hasAtrOuterChainId() {
      return atrOuterChainIdBuilder_ != null || atrOuterChainId_ != null;
    }
    /**
     * <pre>
     * The id of the offline license chain wrapping this token.
     * </pre>
     *
     * <code>.tableau.laas.v1.UUID atrOuterChainId = 18;</code>
     * @return The atrOuterChainId.
     */
    public UUID getAtrOuterChainId() {
      if (atrOuterChainIdBuilder_ == null) {
        return atrOuterChainId_ == null ? UUID.getDefaultInstance() : atrOuterChainId_;
      } else {
        return atrOuterChainIdBuilder_.getMessage();
      }
    }
    /**
     * <pre>
     * The id of the offline license chain wrapping this token.
     * </pre>
     *
     * <code>.tableau.laas.v1.UUID atrOuterChainId = 18;</code>
     */
    public Builder setAtrOuterChainId(UUID value) {
      if (atrOuterChainIdBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        atrOuterChainId_ = value;
        onChanged();
      } else {
        atrOuterChainIdBuilder_.setMessage(value);
      }

      return this;
    }
    /**
     * <pre>
     * The id of the offline license chain wrapping this token.
     * </pre>
     *
     * <code>.tableau.laas.v1.UUID atrOuterChainId = 18;</code>
     */
    public Builder setAtrOuterChainId(
        UUID.Builder builderForValue) {
      if (atrOuterChainIdBuilder_ == null) {
        atrOuterChainId_ = builderForValue.build();
        onChanged();
      } else {
        atrOuterChainIdBuilder_.setMessage(builderForValue.build());
      }

      return this;
    }
    /**
     * <pre>
     * The id of the offline license chain wrapping this token.
     * </pre>
     *
     * <code>.tableau.laas.v1.UUID atrOuterChainId = 18;</code>
     */
    public Builder mergeAtrOuterChainId(UUID value) {
      if (atrOuterChainIdBuilder_ == null) {
        if (atrOuterChainId_ != null) {
          atrOuterChainId_ =
            UUID.newBuilder(atrOuterChainId_).mergeFrom(value).buildPartial();
        } else {
          atrOuterChainId_ = value;
        }
        onChanged();
      } else {
        atrOuterChainIdBuilder_.mergeFrom(value);
      }

      return this;
    }
    /**
     * <pre>
     * The id of the offline license chain wrapping this token.
     * </pre>
     *
     * <code>.tableau.laas.v1.UUID atrOuterChainId = 18;</code>
     */
    public Builder clearAtrOuterChainId() {
      if (atrOuterChainIdBuilder_ == null) {
        atrOuterChainId_ = null;
        onChanged();
      } else {
        atrOuterChainId_ = null;
        atrOuterChainIdBuilder_ = null;
      }

      return this;
    }
    /**
     * <pre>
     * The id of the offline license chain wrapping this token.
     * </pre>
     *
     * <code>.tableau.laas.v1.UUID atrOuterChainId = 18;</code>
     */
    public UUID.Builder getAtrOuterChainIdBuilder() {

      onChanged();
      return getAtrOuterChainIdFieldBuilder().getBuilder();
    }
    /**
     * <pre>
     * The id of the offline license chain wrapping this token.
     * </pre>
     *
     * <code>.tableau.laas.v1.UUID atrOuterChainId = 18;</code>
     */
    public UUIDOrBuilder getAtrOuterChainIdOrBuilder() {
      if (atrOuterChainIdBuilder_ != null) {
        return atrOuterChainIdBuilder_.getMessageOrBuilder();
      } else {
        return atrOuterChainId_ == null ?
            UUID.getDefaultInstance() : atrOuterChainId_;
      }
    }
    /**
     * <pre>
     * The id of the offline license chain wrapping this token.
     * </pre>
     *
     * <code>.tableau.laas.v1.UUID atrOuterChainId = 18;</code>
     */
    private SingleFieldBuilderV3<
        UUID, UUID.Builder, UUIDOrBuilder>
        getAtrOuterChainIdFieldBuilder() {
      if (atrOuterChainIdBuilder_ == null) {
        atrOuterChainIdBuilder_ = new SingleFieldBuilderV3<
            UUID, UUID.Builder, UUIDOrBuilder>(
            getAtrOuterChainId(),
            getParentForChildren(),
            isClean());
        atrOuterChainId_ = null;
      }
      return atrOuterChainIdBuilder_;
    }

    private Object authorityType_ = "";
    /**
     * <pre>
     * The type of entity which generated this license.
     * </pre>
     *
     * <code>string authorityType = 19;</code>
     * @return The authorityType.
     */
    public String getAuthorityType() {
      Object ref = authorityType_;
      if (!(ref instanceof String)) {
        ByteString bs = (ByteString) ref;
        String s = bs.toStringUtf8();
        authorityType_ = s;
        return s;
      } else {
        return (String) ref;
      }
    }
    /**
     * <pre>
     * The type of entity which generated this license.
     * </pre>
     *
     * <code>string authorityType = 19;</code>
     * @return The bytes for authorityType.
     */
    public ByteString
        getAuthorityTypeBytes() {
      Object ref = authorityType_;
      if (ref instanceof String) {
        ByteString b =
            ByteString.copyFromUtf8(
                (String) ref);
        authorityType_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }
    /**
     * <pre>
     * The type of entity which generated this license.
     * </pre>
     *
     * <code>string authorityType = 19;</code>
     * @param value The authorityType to set.
     * @return This builder for chaining.
     */
    public Builder setAuthorityType(
        String value) {
      if (value == null) {
    throw new NullPointerException();
  }

      authorityType_ = value;
      onChanged();
      return this;
    }
    /**
     * <pre>
     * The type of entity which generated this license.
     * </pre>
     *
     * <code>string authorityType = 19;</code>
     * @return This builder for chaining.
     */
    public Builder clearAuthorityType() {

      authorityType_ = getDefaultInstance().getAuthorityType();
      onChanged();
      return this;
    }
    /**
     * <pre>
     * The type of entity which generated this license.
     * </pre>
     *
     * <code>string authorityType = 19;</code>
     * @param value The bytes for authorityType to set.
     * @return This builder for chaining.
     */
    public Builder setAuthorityTypeBytes(
        ByteString value) {
      if (value == null) {
    throw new NullPointerException();
  }
  // Invalid UTF-8 is rejected here, as for serial.
  checkByteStringIsUtf8(value);

      authorityType_ = value;
      onChanged();
      return this;
    }

    private Object authority_ = "";
    /**
     * <pre>
     * The name of the entity which generated this license.
     * </pre>
     *
     * <code>string authority = 20;</code>
     * @return The authority.
     */
    public String getAuthority() {
      Object ref = authority_;
      if (!(ref instanceof String)) {
        ByteString bs = (ByteString) ref;
        String s = bs.toStringUtf8();
        authority_ = s;
        return s;
      } else {
        return (String) ref;
      }
    }
    /**
     * <pre>
     * The name of the entity which generated this license.
     * </pre>
     *
     * <code>string authority = 20;</code>
     * @return The bytes for authority.
     */
    public ByteString
        getAuthorityBytes() {
      Object ref = authority_;
      if (ref instanceof String) {
        ByteString b =
            ByteString.copyFromUtf8(
                (String) ref);
        authority_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }
    /**
     * <pre>
     * The name of the entity which generated this license.
     * </pre>
     *
     * <code>string authority = 20;</code>
     * @param value The authority to set.
     * @return This builder for chaining.
     */
    public Builder setAuthority(
        String value) {
      if (value == null) {
    throw new NullPointerException();
  }

      authority_ = value;
      onChanged();
      return this;
    }
    /**
     * <pre>
     * The name of the entity which generated this license.
     * </pre>
     *
     * <code>string authority = 20;</code>
     * @return This builder for chaining.
     */
    public Builder clearAuthority() {

      authority_ = getDefaultInstance().getAuthority();
      onChanged();
      return this;
    }
    /**
     * <pre>
     * The name of the entity which generated this license.
     * </pre>
     *
     * <code>string authority = 20;</code>
     * @param value The bytes for authority to set.
     * @return This builder for chaining.
     */
    public Builder setAuthorityBytes(
        ByteString value) {
      if (value == null) {
    throw new NullPointerException();
  }
  // Invalid UTF-8 is rejected here, as for serial.
  checkByteStringIsUtf8(value);

      authority_ = value;
      onChanged();
      return this;
    }
    @Override
    public final Builder setUnknownFields(
        final UnknownFieldSet unknownFields) {
      return super.setUnknownFields(unknownFields);
    }

    @Override
    public final Builder mergeUnknownFields(
        final UnknownFieldSet unknownFields) {
      return super.mergeUnknownFields(unknownFields);
    }


    // @@protoc_insertion_point(builder_scope:tableau.laas.v1.LicenseInfo)
  }

  // @@protoc_insertion_point(class_scope:tableau.laas.v1.LicenseInfo)
  private static final LicenseInfo DEFAULT_INSTANCE;
  static {
    // Built with the no-argument constructor, so every field holds its default. It is shared by
    // getDefaultInstance, by newBuilder and by the getters of unset message fields.
    DEFAULT_INSTANCE = new LicenseInfo();
  }

  public static LicenseInfo getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private static final Parser<LicenseInfo>
      PARSER = new AbstractParser<LicenseInfo>() {
    @Override
    public LicenseInfo parsePartialFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      // Delegates to the parsing constructor. No initialization check is done at this point; the
      // public parseFrom methods add it.
      return new LicenseInfo(input, extensionRegistry);
    }
  };

  public static Parser<LicenseInfo> parser() {
    return PARSER;
  }

  @Override
  public Parser<LicenseInfo> getParserForType() {
    return PARSER;
  }

  @Override
  public LicenseInfo getDefaultInstanceForType() {
    return DEFAULT_INSTANCE;
  }

}
