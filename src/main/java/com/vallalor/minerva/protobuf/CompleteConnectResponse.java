/*
 * Holds the reply to a completed connection request as an immutable protocol-buffers message: an
 * optional nested ErrorInfo, a connection id, a string-to-string settings map, two text labels and
 * twelve boolean capability flags. Bytes enter through the static parseFrom methods or PARSER, and
 * both end in the private streaming constructor. The Builder assembles instances by hand, and
 * buildPartial hands its values, including the settings map after making it immutable, to a new
 * message. writeTo and getSerializedSize walk the fields in field-number order and skip default
 * values. equals and hashCode cover the same fields plus unknown fields.
 */
package com.vallalor.minerva.protobuf;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MapEntry;
import com.google.protobuf.MapField;
import com.google.protobuf.Message;
import com.google.protobuf.Parser;
import com.google.protobuf.SingleFieldBuilderV3;
import com.google.protobuf.UnknownFieldSet;
import com.google.protobuf.WireFormat;

import java.io.IOException;
import java.io.InputStream;
import java.util.Map;

/**
 * Protobuf type {@code minerva.CompleteConnectResponse}
 */
public final class CompleteConnectResponse extends
        GeneratedMessageV3 implements
        CompleteConnectResponseOrBuilder {
private static final long serialVersionUID = 0L;
  // Use CompleteConnectResponse.newBuilder() to construct.
  private CompleteConnectResponse(GeneratedMessageV3.Builder<?> builder) {
    super(builder);
  }
  /**
   * Sets the three string fields to empty strings, which gives both DEFAULT_INSTANCE and the start
   * of parsing their state; the flags keep Java's false, errorInfo_ stays null, and
   * connectionSettings_ stays null, which readers see as an empty map.
   */
  private CompleteConnectResponse() {
    connectionId_ = "";
    connectionTypeLabel_ = "";
    connectionDescriptionLabel_ = "";
  }

  /**
   * Gives the runtime a fresh instance in the default state through the no-argument constructor;
   * the parameter only selects this overload.
   */
  @Override
  @SuppressWarnings({"unused"})
  protected Object newInstance(
      UnusedPrivateParameter unused) {
    return new CompleteConnectResponse();
  }

  /**
   * Returns the fields kept from parsing whose numbers this type does not recognize.
   */
  @Override
  public final UnknownFieldSet getUnknownFields() {
    return this.unknownFields;
  }
  /**
   * Decodes one message tag by tag until readTag returns 0 at the end of input or an end-group tag
   * stops it. Each tag packs field number and wire type as number*8 + type, so field 1 as a
   * length-delimited message is 1*8+2 = 10 and field 17 as a varint is 17*8+0 = 136. A field seen
   * more than once keeps the last scalar value, adds another map entry, or merges into the earlier
   * ErrorInfo.
   */
  private CompleteConnectResponse(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    this();
    // A null registry is refused before any bytes are consumed.
    if (extensionRegistry == null) {
      throw new NullPointerException();
    }
    // Bit 0x1 records whether this parse has created its own settings map yet, so only the first
    // field-3 entry allocates it.
    int mutable_bitField0_ = 0;
    UnknownFieldSet.Builder unknownFields =
        UnknownFieldSet.newBuilder();
    try {
      boolean done = false;
      while (!done) {
        int tag = input.readTag();
        switch (tag) {
          case 0:
            done = true;
            break;
          case 10: {
            // If an ErrorInfo was already read, the new occurrence is merged into it through a
            // builder instead of replacing it, following protobuf's rule for an embedded message
            // that appears twice.
            ErrorInfo.Builder subBuilder = null;
            if (errorInfo_ != null) {
              subBuilder = errorInfo_.toBuilder();
            }
            errorInfo_ = input.readMessage(ErrorInfo.parser(), extensionRegistry);
            if (subBuilder != null) {
              subBuilder.mergeFrom(errorInfo_);
              errorInfo_ = subBuilder.buildPartial();
            }

            break;
          }
          case 18: {
            // readStringRequireUtf8 rejects malformed UTF-8 with InvalidProtocolBufferException,
            // so a parsed string field holds an already decoded String.
            String s = input.readStringRequireUtf8();

            connectionId_ = s;
            break;
          }
          case 26: {
            // Each map entry arrives as its own length-delimited key/value message under tag 26,
            // and put lets a later entry overwrite an earlier one with the same key. Example:
            // entries (host, a) then (host, b) leave host mapped to b.
            if (!((mutable_bitField0_ & 0x00000001) != 0)) {
              connectionSettings_ = MapField.newMapField(
                  ConnectionSettingsDefaultEntryHolder.defaultEntry);
              mutable_bitField0_ |= 0x00000001;
            }
            MapEntry<String, String>
            connectionSettings__ = input.readMessage(
                ConnectionSettingsDefaultEntryHolder.defaultEntry.getParserForType(), extensionRegistry);
            connectionSettings_.getMutableMap().put(
                connectionSettings__.getKey(), connectionSettings__.getValue());
            break;
          }
          case 34: {
            String s = input.readStringRequireUtf8();

            connectionTypeLabel_ = s;
            break;
          }
          case 42: {
            String s = input.readStringRequireUtf8();

            connectionDescriptionLabel_ = s;
            break;
          }
          case 48: {

            // Boolean fields use varint wire type 0, so the tag is the field number times 8: field
            // 6 gives 48. Any nonzero varint reads as true.
            allowCustomSQL_ = input.readBool();
            break;
          }
          case 56: {

            allowCustomSQLWithoutSchema_ = input.readBool();
            break;
          }
          case 64: {

            allowCustomDatabase_ = input.readBool();
            break;
          }
          case 72: {

            allowCustomSchema_ = input.readBool();
            break;
          }
          case 80: {

            allowStoredProc_ = input.readBool();
            break;
          }
          case 88: {

            hasWarehouses_ = input.readBool();
            break;
          }
          case 96: {

            hasDatabases_ = input.readBool();
            break;
          }
          case 104: {

            hasSchemas_ = input.readBool();
            break;
          }
          case 112: {

            hasTables_ = input.readBool();
            break;
          }
          case 120: {

            hasIntegratedAuth_ = input.readBool();
            break;
          }
          case 128: {

            hasOAuth_ = input.readBool();
            break;
          }
          case 136: {

            supportPrepOut_ = input.readBool();
            break;
          }
          // Tags this type does not know are kept in unknownFields, so writeTo emits them again.
          // parseUnknownField returns false on an end-group tag, and that ends the loop.
          default: {
            if (!parseUnknownField(
                input, unknownFields, extensionRegistry, tag)) {
              done = true;
            }
            break;
          }
        }
      }
    } catch (InvalidProtocolBufferException e) {
      // The partly filled message is attached to the exception, so callers such as
      // Builder.mergeFrom can still recover the fields read before the failure.
      throw e.setUnfinishedMessage(this);
    } catch (IOException e) {
      // Plain I/O failures are wrapped so the parser's declared exception type holds, again
      // carrying the partial message.
      throw new InvalidProtocolBufferException(
          e).setUnfinishedMessage(this);
    } finally {
      // Runs on success and failure alike, so even an unfinished message exposes the unknown
      // fields gathered so far.
      this.unknownFields = unknownFields.build();
      makeExtensionsImmutable();
    }
  }
  /**
   * The schema descriptor held by the Minerva class; reflection, the accessor table and hashCode
   * all key off it.
   */
  public static final Descriptors.Descriptor
      getDescriptor() {
    return Minerva.internal_static_minerva_CompleteConnectResponse_descriptor;
  }

  @SuppressWarnings({"rawtypes"})
  @Override
  protected MapField internalGetMapField(
      int number) {
    // Reflective map access reaches the settings map by field number. 3 is the only map field, so
    // any other number is reported with RuntimeException.
    switch (number) {
      case 3:
        return internalGetConnectionSettings();
      default:
        throw new RuntimeException(
            "Invalid map field number: " + number);
    }
  }
  @Override
  protected FieldAccessorTable
      internalGetFieldAccessorTable() {
    // ensureFieldAccessorsInitialized binds the descriptor's fields to the accessor methods of
    // this class and its Builder, so reflective get and set work on both.
    return Minerva.internal_static_minerva_CompleteConnectResponse_fieldAccessorTable
        .ensureFieldAccessorsInitialized(
            CompleteConnectResponse.class, Builder.class);
  }

  public static final int ERROR_INFO_FIELD_NUMBER = 1;
  /**
   * Null means field 1 was never set. hasErrorInfo tests exactly that, and the getters substitute
   * ErrorInfo's default instance so callers never receive null.
   */
  private ErrorInfo errorInfo_;
  @Override
  public boolean hasErrorInfo() {
    return errorInfo_ != null;
  }
  @Override
  public ErrorInfo getErrorInfo() {
    return errorInfo_ == null ? ErrorInfo.getDefaultInstance() : errorInfo_;
  }
  /**
   * An immutable message serves as its own read-only view, so this returns the same object as
   * getErrorInfo.
   */
  @Override
  public ErrorInfoOrBuilder getErrorInfoOrBuilder() {
    return getErrorInfo();
  }

  public static final int CONNECTION_ID_FIELD_NUMBER = 2;
  /**
   * Holds either a String or a UTF-8 ByteString. Whichever form is requested is converted once and
   * cached back, and volatile makes the swapped reference visible to other threads. Example: after
   * parsing it is a String, and the first getConnectionIdBytes call replaces it with the encoded
   * bytes.
   */
  private volatile Object connectionId_;
  @Override
  public String getConnectionId() {
    // The field is read once into a local, so the type test and the cast see the same object even
    // if another thread swaps the cached form in between.
    Object ref = connectionId_;
    if (ref instanceof String) {
      return (String) ref;
    } else {
      ByteString bs = (ByteString) ref;
      String s = bs.toStringUtf8();
      connectionId_ = s;
      return s;
    }
  }
  @Override
  public ByteString
      getConnectionIdBytes() {
    // writeTo and getSerializedSize call this to test for emptiness, so serializing leaves the
    // field cached in byte form.
    Object ref = connectionId_;
    if (ref instanceof String) {
      ByteString b = ByteString.copyFromUtf8(
          (String) ref);
      connectionId_ = b;
      return b;
    } else {
      return (ByteString) ref;
    }
  }

  public static final int CONNECTION_SETTINGS_FIELD_NUMBER = 3;
  /**
   * Prototype entry describing the map's key and value as strings with empty defaults. Parsing,
   * size calculation and serialization all build entries from it, and the nested holder class
   * delays creating it until its first use.
   */
  private static final class ConnectionSettingsDefaultEntryHolder {
    static final MapEntry<
        String, String> defaultEntry =
            MapEntry.<String, String>newDefaultInstance(
                Minerva.internal_static_minerva_CompleteConnectResponse_ConnectionSettingsEntry_descriptor, 
                WireFormat.FieldType.STRING,
                "",
                WireFormat.FieldType.STRING,
                "");
  }
  @SuppressWarnings("serial")
  private MapField<
      String, String> connectionSettings_;
  /**
   * A message without settings keeps connectionSettings_ null. An empty MapField stands in, so
   * every reader sees a map of size 0 instead of null.
   */
  private MapField<String, String>
  internalGetConnectionSettings() {
    if (connectionSettings_ == null) {
      return MapField.emptyMapField(
          ConnectionSettingsDefaultEntryHolder.defaultEntry);
    }
    return connectionSettings_;
  }

  @Override
  public int getConnectionSettingsCount() {
    return internalGetConnectionSettings().getMap().size();
  }

  @Override
  public boolean containsConnectionSettings(
      String key) {
    // Null keys are rejected up front rather than passed to the map lookup.
    if (key == null) { throw new NullPointerException(); }
    return internalGetConnectionSettings().getMap().containsKey(key);
  }
  /**
   * Use {@link #getConnectionSettingsMap()} instead.
   */
  @Override
  @Deprecated
  public Map<String, String> getConnectionSettings() {
    return getConnectionSettingsMap();
  }
  @Override

  public Map<String, String> getConnectionSettingsMap() {
    return internalGetConnectionSettings().getMap();
  }
  @Override

  public String getConnectionSettingsOrDefault(
      String key,
      String defaultValue) {
    if (key == null) { throw new NullPointerException(); }
    Map<String, String> map = internalGetConnectionSettings().getMap();
    // containsKey is tested first, so a key that is present wins over defaultValue.
    return map.containsKey(key) ? map.get(key) : defaultValue;
  }
  @Override

  public String getConnectionSettingsOrThrow(
      String key) {
    if (key == null) { throw new NullPointerException(); }
    Map<String, String> map = internalGetConnectionSettings().getMap();
    // A missing key raises IllegalArgumentException here, unlike getConnectionSettingsOrDefault,
    // which falls back to the caller's value.
    if (!map.containsKey(key)) {
      throw new IllegalArgumentException();
    }
    return map.get(key);
  }

  public static final int CONNECTION_TYPE_LABEL_FIELD_NUMBER = 4;
  private volatile Object connectionTypeLabel_;
  @Override
  public String getConnectionTypeLabel() {
    Object ref = connectionTypeLabel_;
    if (ref instanceof String) {
      return (String) ref;
    } else {
      ByteString bs = (ByteString) ref;
      String s = bs.toStringUtf8();
      connectionTypeLabel_ = s;
      return s;
    }
  }
  @Override
  public ByteString
      getConnectionTypeLabelBytes() {
    Object ref = connectionTypeLabel_;
    if (ref instanceof String) {
      ByteString b = ByteString.copyFromUtf8(
          (String) ref);
      connectionTypeLabel_ = b;
      return b;
    } else {
      return (ByteString) ref;
    }
  }

  public static final int CONNECTION_DESCRIPTION_LABEL_FIELD_NUMBER = 5;
  private volatile Object connectionDescriptionLabel_;
  @Override
  public String getConnectionDescriptionLabel() {
    Object ref = connectionDescriptionLabel_;
    if (ref instanceof String) {
      return (String) ref;
    } else {
      ByteString bs = (ByteString) ref;
      String s = bs.toStringUtf8();
      connectionDescriptionLabel_ = s;
      return s;
    }
  }
  @Override
  public ByteString
      getConnectionDescriptionLabelBytes() {
    Object ref = connectionDescriptionLabel_;
    if (ref instanceof String) {
      ByteString b = ByteString.copyFromUtf8(
          (String) ref);
      connectionDescriptionLabel_ = b;
      return b;
    } else {
      return (ByteString) ref;
    }
  }

  public static final int ALLOW_CUSTOM_SQL_FIELD_NUMBER = 6;
  private boolean allowCustomSQL_;
  @Override
  public boolean getAllowCustomSQL() {
    return allowCustomSQL_;
  }

  public static final int ALLOW_CUSTOM_SQL_WITHOUT_SCHEMA_FIELD_NUMBER = 7;
  private boolean allowCustomSQLWithoutSchema_;
  @Override
  public boolean getAllowCustomSQLWithoutSchema() {
    return allowCustomSQLWithoutSchema_;
  }

  public static final int ALLOW_CUSTOM_DATABASE_FIELD_NUMBER = 8;
  private boolean allowCustomDatabase_;
  @Override
  public boolean getAllowCustomDatabase() {
    return allowCustomDatabase_;
  }

  public static final int ALLOW_CUSTOM_SCHEMA_FIELD_NUMBER = 9;
  private boolean allowCustomSchema_;
  @Override
  public boolean getAllowCustomSchema() {
    return allowCustomSchema_;
  }

  public static final int ALLOW_STORED_PROC_FIELD_NUMBER = 10;
  private boolean allowStoredProc_;
  @Override
  public boolean getAllowStoredProc() {
    return allowStoredProc_;
  }

  public static final int HAS_WAREHOUSES_FIELD_NUMBER = 11;
  private boolean hasWarehouses_;
  @Override
  public boolean getHasWarehouses() {
    return hasWarehouses_;
  }

  public static final int HAS_DATABASES_FIELD_NUMBER = 12;
  private boolean hasDatabases_;
  @Override
  public boolean getHasDatabases() {
    return hasDatabases_;
  }

  public static final int HAS_SCHEMAS_FIELD_NUMBER = 13;
  private boolean hasSchemas_;
  @Override
  public boolean getHasSchemas() {
    return hasSchemas_;
  }

  public static final int HAS_TABLES_FIELD_NUMBER = 14;
  private boolean hasTables_;
  @Override
  public boolean getHasTables() {
    return hasTables_;
  }

  public static final int HAS_INTEGRATED_AUTH_FIELD_NUMBER = 15;
  private boolean hasIntegratedAuth_;
  @Override
  public boolean getHasIntegratedAuth() {
    return hasIntegratedAuth_;
  }

  public static final int HAS_O_AUTH_FIELD_NUMBER = 16;
  private boolean hasOAuth_;
  @Override
  public boolean getHasOAuth() {
    return hasOAuth_;
  }

  public static final int SUPPORT_PREP_OUT_FIELD_NUMBER = 17;
  private boolean supportPrepOut_;
  @Override
  public boolean getSupportPrepOut() {
    return supportPrepOut_;
  }

  /**
   * -1 means not yet checked. The type has no required fields, so the first call stores 1 and
   * every later call returns true from the cache.
   */
  private byte memoizedIsInitialized = -1;
  @Override
  public final boolean isInitialized() {
    byte isInitialized = memoizedIsInitialized;
    if (isInitialized == 1) return true;
    if (isInitialized == 0) return false;

    memoizedIsInitialized = 1;
    return true;
  }

  @Override
  public void writeTo(CodedOutputStream output)
                      throws IOException {
    // Writes fields in ascending field-number order and omits any at its default: absent
    // ErrorInfo, empty strings, empty map, false flags. An all-default message therefore
    // serializes to just its unknown fields. The emptiness checks use the ByteString forms, while
    // writeString accepts whichever form the field holds.
    if (errorInfo_ != null) {
      output.writeMessage(1, getErrorInfo());
    }
    if (!getConnectionIdBytes().isEmpty()) {
      GeneratedMessageV3.writeString(output, 2, connectionId_);
    }
    // Writes one length-delimited entry tagged with field 3 for each key; an empty map writes
    // nothing.
    GeneratedMessageV3
      .serializeStringMapTo(
        output,
        internalGetConnectionSettings(),
        ConnectionSettingsDefaultEntryHolder.defaultEntry,
        3);
    if (!getConnectionTypeLabelBytes().isEmpty()) {
      GeneratedMessageV3.writeString(output, 4, connectionTypeLabel_);
    }
    if (!getConnectionDescriptionLabelBytes().isEmpty()) {
      GeneratedMessageV3.writeString(output, 5, connectionDescriptionLabel_);
    }
    if (allowCustomSQL_ != false) {
      output.writeBool(6, allowCustomSQL_);
    }
    if (allowCustomSQLWithoutSchema_ != false) {
      output.writeBool(7, allowCustomSQLWithoutSchema_);
    }
    if (allowCustomDatabase_ != false) {
      output.writeBool(8, allowCustomDatabase_);
    }
    if (allowCustomSchema_ != false) {
      output.writeBool(9, allowCustomSchema_);
    }
    if (allowStoredProc_ != false) {
      output.writeBool(10, allowStoredProc_);
    }
    if (hasWarehouses_ != false) {
      output.writeBool(11, hasWarehouses_);
    }
    if (hasDatabases_ != false) {
      output.writeBool(12, hasDatabases_);
    }
    if (hasSchemas_ != false) {
      output.writeBool(13, hasSchemas_);
    }
    if (hasTables_ != false) {
      output.writeBool(14, hasTables_);
    }
    if (hasIntegratedAuth_ != false) {
      output.writeBool(15, hasIntegratedAuth_);
    }
    if (hasOAuth_ != false) {
      output.writeBool(16, hasOAuth_);
    }
    if (supportPrepOut_ != false) {
      output.writeBool(17, supportPrepOut_);
    }
    // Unknown fields kept from parsing are appended last, so data this type does not recognize
    // survives a read followed by a write.
    unknownFields.writeTo(output);
  }

  @Override
  public int getSerializedSize() {
    // memoizedSize is -1 until computed, and since the message cannot change, the first result is
    // cached. Every condition here has to mirror writeTo exactly; otherwise the length prefix
    // written for this message when nested or delimited would not match the bytes that follow.
    int size = memoizedSize;
    if (size != -1) return size;

    size = 0;
    if (errorInfo_ != null) {
      size += CodedOutputStream
        .computeMessageSize(1, getErrorInfo());
    }
    if (!getConnectionIdBytes().isEmpty()) {
      size += GeneratedMessageV3.computeStringSize(2, connectionId_);
    }
    for (Map.Entry<String, String> entry
         : internalGetConnectionSettings().getMap().entrySet()) {
      // Each entry's size comes from building the same key/value entry message that serialization
      // writes, then adding its tag and length prefix through computeMessageSize.
      MapEntry<String, String>
      connectionSettings__ = ConnectionSettingsDefaultEntryHolder.defaultEntry.newBuilderForType()
          .setKey(entry.getKey())
          .setValue(entry.getValue())
          .build();
      size += CodedOutputStream.computeMessageSize(3, connectionSettings__);
    }
    if (!getConnectionTypeLabelBytes().isEmpty()) {
      size += GeneratedMessageV3.computeStringSize(4, connectionTypeLabel_);
    }
    if (!getConnectionDescriptionLabelBytes().isEmpty()) {
      size += GeneratedMessageV3.computeStringSize(5, connectionDescriptionLabel_);
    }
    // A true flag costs its tag plus one value byte. That is two bytes for fields 6 to 15, whose
    // tags stay below 128, and three for fields 16 and 17, whose tags 128 and 136 need a two-byte
    // varint.
    if (allowCustomSQL_ != false) {
      size += CodedOutputStream
        .computeBoolSize(6, allowCustomSQL_);
    }
    if (allowCustomSQLWithoutSchema_ != false) {
      size += CodedOutputStream
        .computeBoolSize(7, allowCustomSQLWithoutSchema_);
    }
    if (allowCustomDatabase_ != false) {
      size += CodedOutputStream
        .computeBoolSize(8, allowCustomDatabase_);
    }
    if (allowCustomSchema_ != false) {
      size += CodedOutputStream
        .computeBoolSize(9, allowCustomSchema_);
    }
    if (allowStoredProc_ != false) {
      size += CodedOutputStream
        .computeBoolSize(10, allowStoredProc_);
    }
    if (hasWarehouses_ != false) {
      size += CodedOutputStream
        .computeBoolSize(11, hasWarehouses_);
    }
    if (hasDatabases_ != false) {
      size += CodedOutputStream
        .computeBoolSize(12, hasDatabases_);
    }
    if (hasSchemas_ != false) {
      size += CodedOutputStream
        .computeBoolSize(13, hasSchemas_);
    }
    if (hasTables_ != false) {
      size += CodedOutputStream
        .computeBoolSize(14, hasTables_);
    }
    if (hasIntegratedAuth_ != false) {
      size += CodedOutputStream
        .computeBoolSize(15, hasIntegratedAuth_);
    }
    if (hasOAuth_ != false) {
      size += CodedOutputStream
        .computeBoolSize(16, hasOAuth_);
    }
    if (supportPrepOut_ != false) {
      size += CodedOutputStream
        .computeBoolSize(17, supportPrepOut_);
    }
    size += unknownFields.getSerializedSize();
    memoizedSize = size;
    return size;
  }

  @Override
  public boolean equals(final Object obj) {
    // Objects of another class are handed to the superclass comparison instead of being rejected
    // outright. For this class, ErrorInfo presence must match before contents are compared,
    // strings are compared in decoded form, and unknown fields take part, so messages differing
    // only in unrecognized data are unequal.
    if (obj == this) {
     return true;
    }
    if (!(obj instanceof CompleteConnectResponse)) {
      return super.equals(obj);
    }
    CompleteConnectResponse other = (CompleteConnectResponse) obj;

    if (hasErrorInfo() != other.hasErrorInfo()) return false;
    if (hasErrorInfo()) {
      if (!getErrorInfo()
          .equals(other.getErrorInfo())) return false;
    }
    if (!getConnectionId()
        .equals(other.getConnectionId())) return false;
    if (!internalGetConnectionSettings().equals(
        other.internalGetConnectionSettings())) return false;
    if (!getConnectionTypeLabel()
        .equals(other.getConnectionTypeLabel())) return false;
    if (!getConnectionDescriptionLabel()
        .equals(other.getConnectionDescriptionLabel())) return false;
    if (getAllowCustomSQL()
        != other.getAllowCustomSQL()) return false;
    if (getAllowCustomSQLWithoutSchema()
        != other.getAllowCustomSQLWithoutSchema()) return false;
    if (getAllowCustomDatabase()
        != other.getAllowCustomDatabase()) return false;
    if (getAllowCustomSchema()
        != other.getAllowCustomSchema()) return false;
    if (getAllowStoredProc()
        != other.getAllowStoredProc()) return false;
    if (getHasWarehouses()
        != other.getHasWarehouses()) return false;
    if (getHasDatabases()
        != other.getHasDatabases()) return false;
    if (getHasSchemas()
        != other.getHasSchemas()) return false;
    if (getHasTables()
        != other.getHasTables()) return false;
    if (getHasIntegratedAuth()
        != other.getHasIntegratedAuth()) return false;
    if (getHasOAuth()
        != other.getHasOAuth()) return false;
    if (getSupportPrepOut()
        != other.getSupportPrepOut()) return false;
    if (!unknownFields.equals(other.unknownFields)) return false;
    return true;
  }

  @Override
  public int hashCode() {
    // 0 marks a hash not yet computed, so a hash that happens to equal 0 is recomputed on each
    // call, with the same result. The descriptor seeds the value, and each field mixes in its
    // number and its value. ErrorInfo counts only when present and the map only when non-empty,
    // the same cases in which equals can tell two messages apart.
    if (memoizedHashCode != 0) {
      return memoizedHashCode;
    }
    int hash = 41;
    hash = (19 * hash) + getDescriptor().hashCode();
    if (hasErrorInfo()) {
      hash = (37 * hash) + ERROR_INFO_FIELD_NUMBER;
      hash = (53 * hash) + getErrorInfo().hashCode();
    }
    hash = (37 * hash) + CONNECTION_ID_FIELD_NUMBER;
    hash = (53 * hash) + getConnectionId().hashCode();
    if (!internalGetConnectionSettings().getMap().isEmpty()) {
      hash = (37 * hash) + CONNECTION_SETTINGS_FIELD_NUMBER;
      hash = (53 * hash) + internalGetConnectionSettings().hashCode();
    }
    hash = (37 * hash) + CONNECTION_TYPE_LABEL_FIELD_NUMBER;
    hash = (53 * hash) + getConnectionTypeLabel().hashCode();
    hash = (37 * hash) + CONNECTION_DESCRIPTION_LABEL_FIELD_NUMBER;
    hash = (53 * hash) + getConnectionDescriptionLabel().hashCode();
    hash = (37 * hash) + ALLOW_CUSTOM_SQL_FIELD_NUMBER;
    hash = (53 * hash) + Internal.hashBoolean(
        getAllowCustomSQL());
    hash = (37 * hash) + ALLOW_CUSTOM_SQL_WITHOUT_SCHEMA_FIELD_NUMBER;
    hash = (53 * hash) + Internal.hashBoolean(
        getAllowCustomSQLWithoutSchema());
    hash = (37 * hash) + ALLOW_CUSTOM_DATABASE_FIELD_NUMBER;
    hash = (53 * hash) + Internal.hashBoolean(
        getAllowCustomDatabase());
    hash = (37 * hash) + ALLOW_CUSTOM_SCHEMA_FIELD_NUMBER;
    hash = (53 * hash) + Internal.hashBoolean(
        getAllowCustomSchema());
    hash = (37 * hash) + ALLOW_STORED_PROC_FIELD_NUMBER;
    hash = (53 * hash) + Internal.hashBoolean(
        getAllowStoredProc());
    hash = (37 * hash) + HAS_WAREHOUSES_FIELD_NUMBER;
    hash = (53 * hash) + Internal.hashBoolean(
        getHasWarehouses());
    hash = (37 * hash) + HAS_DATABASES_FIELD_NUMBER;
    hash = (53 * hash) + Internal.hashBoolean(
        getHasDatabases());
    hash = (37 * hash) + HAS_SCHEMAS_FIELD_NUMBER;
    hash = (53 * hash) + Internal.hashBoolean(
        getHasSchemas());
    hash = (37 * hash) + HAS_TABLES_FIELD_NUMBER;
    hash = (53 * hash) + Internal.hashBoolean(
        getHasTables());
    hash = (37 * hash) + HAS_INTEGRATED_AUTH_FIELD_NUMBER;
    hash = (53 * hash) + Internal.hashBoolean(
        getHasIntegratedAuth());
    hash = (37 * hash) + HAS_O_AUTH_FIELD_NUMBER;
    hash = (53 * hash) + Internal.hashBoolean(
        getHasOAuth());
    hash = (37 * hash) + SUPPORT_PREP_OUT_FIELD_NUMBER;
    hash = (53 * hash) + Internal.hashBoolean(
        getSupportPrepOut());
    hash = (29 * hash) + unknownFields.hashCode();
    memoizedHashCode = hash;
    return hash;
  }

  public static CompleteConnectResponse parseFrom(
      java.nio.ByteBuffer data)
      throws InvalidProtocolBufferException {
    // In-memory sources report malformed data as InvalidProtocolBufferException; the stream
    // overloads below declare IOException so that read failures reach the caller as such.
    return PARSER.parseFrom(data);
  }
  public static CompleteConnectResponse parseFrom(
      java.nio.ByteBuffer data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static CompleteConnectResponse parseFrom(
      ByteString data)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static CompleteConnectResponse parseFrom(
      ByteString data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static CompleteConnectResponse parseFrom(byte[] data)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static CompleteConnectResponse parseFrom(
      byte[] data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static CompleteConnectResponse parseFrom(InputStream input)
      throws IOException {
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input);
  }
  public static CompleteConnectResponse parseFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input, extensionRegistry);
  }
  public static CompleteConnectResponse parseDelimitedFrom(InputStream input)
      throws IOException {
    // Reads a varint length prefix and then parses only that many bytes, so several messages can
    // be read one after another from the same stream.
    return GeneratedMessageV3
        .parseDelimitedWithIOException(PARSER, input);
  }
  public static CompleteConnectResponse parseDelimitedFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageV3
        .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
  }
  public static CompleteConnectResponse parseFrom(
      CodedInputStream input)
      throws IOException {
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input);
  }
  public static CompleteConnectResponse parseFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input, extensionRegistry);
  }

  @Override
  public Builder newBuilderForType() { return newBuilder(); }
  public static Builder newBuilder() {
    // Starting from DEFAULT_INSTANCE lets toBuilder take its short path and return an empty
    // Builder.
    return DEFAULT_INSTANCE.toBuilder();
  }
  public static Builder newBuilder(CompleteConnectResponse prototype) {
    // Copies the prototype's non-default fields into a fresh Builder through the typed mergeFrom.
    return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
  }
  @Override
  public Builder toBuilder() {
    // The default instance has nothing to copy, so only other messages pay for a mergeFrom.
    return this == DEFAULT_INSTANCE
        ? new Builder() : new Builder().mergeFrom(this);
  }

  @Override
  protected Builder newBuilderForType(
      BuilderParent parent) {
    // Ties the new Builder to a parent builder, so that changes made through it are reported
    // upward via onChanged.
    Builder builder = new Builder(parent);
    return builder;
  }
  /**
   * Protobuf type {@code minerva.CompleteConnectResponse}
   */
  public static final class Builder extends
      GeneratedMessageV3.Builder<Builder> implements
      CompleteConnectResponseOrBuilder {
    public static final Descriptors.Descriptor
        getDescriptor() {
      return Minerva.internal_static_minerva_CompleteConnectResponse_descriptor;
    }

    @SuppressWarnings({"rawtypes"})
    protected MapField internalGetMapField(
        int number) {
      switch (number) {
        case 3:
          return internalGetConnectionSettings();
        default:
          throw new RuntimeException(
              "Invalid map field number: " + number);
      }
    }
    @SuppressWarnings({"rawtypes"})
    protected MapField internalGetMutableMapField(
        int number) {
      // Reflective writes go through the mutable accessor, which copies the map first if a built
      // message shares it.
      switch (number) {
        case 3:
          return internalGetMutableConnectionSettings();
        default:
          throw new RuntimeException(
              "Invalid map field number: " + number);
      }
    }
    @Override
    protected FieldAccessorTable
        internalGetFieldAccessorTable() {
      return Minerva.internal_static_minerva_CompleteConnectResponse_fieldAccessorTable
          .ensureFieldAccessorsInitialized(
              CompleteConnectResponse.class, Builder.class);
    }

    // Construct using com.vallalor.minerva.protobuf.CompleteConnectResponse.newBuilder()
    private Builder() {
      maybeForceBuilderInitialization();
    }

    private Builder(
        BuilderParent parent) {
      super(parent);
      maybeForceBuilderInitialization();
    }
    private void maybeForceBuilderInitialization() {
      if (GeneratedMessageV3.alwaysUseFieldBuilders) {
      }
    }
    @Override
    public Builder clear() {
      // Resets every field to its default, and super.clear also drops unknown fields. Dropping
      // errorInfoBuilder_ returns ErrorInfo to plain-value mode. The settings map is cleared
      // through the mutable accessor, so a map shared with an earlier built message is copied
      // rather than emptied.
      super.clear();
      if (errorInfoBuilder_ == null) {
        errorInfo_ = null;
      } else {
        errorInfo_ = null;
        errorInfoBuilder_ = null;
      }
      connectionId_ = "";

      internalGetMutableConnectionSettings().clear();
      connectionTypeLabel_ = "";

      connectionDescriptionLabel_ = "";

      allowCustomSQL_ = false;

      allowCustomSQLWithoutSchema_ = false;

      allowCustomDatabase_ = false;

      allowCustomSchema_ = false;

      allowStoredProc_ = false;

      hasWarehouses_ = false;

      hasDatabases_ = false;

      hasSchemas_ = false;

      hasTables_ = false;

      hasIntegratedAuth_ = false;

      hasOAuth_ = false;

      supportPrepOut_ = false;

      return this;
    }

    @Override
    public Descriptors.Descriptor
        getDescriptorForType() {
      return Minerva.internal_static_minerva_CompleteConnectResponse_descriptor;
    }

    @Override
    public CompleteConnectResponse getDefaultInstanceForType() {
      return CompleteConnectResponse.getDefaultInstance();
    }

    @Override
    public CompleteConnectResponse build() {
      // The message's isInitialized always returns true, so the uninitialized-message exception is
      // never reached and build yields the same result as buildPartial.
      CompleteConnectResponse result = buildPartial();
      if (!result.isInitialized()) {
        throw newUninitializedMessageException(result);
      }
      return result;
    }

    @Override
    public CompleteConnectResponse buildPartial() {
      // Copies field values into a new message. Strings and ErrorInfo are shared as they are, and
      // a nested ErrorInfo builder is built first. The settings MapField itself is handed over and
      // made immutable; the Builder keeps the same reference, but
      // internalGetMutableConnectionSettings copies it before any further edit, so the built
      // message never changes afterward.
      CompleteConnectResponse result = new CompleteConnectResponse(this);
      int from_bitField0_ = bitField0_;
      if (errorInfoBuilder_ == null) {
        result.errorInfo_ = errorInfo_;
      } else {
        result.errorInfo_ = errorInfoBuilder_.build();
      }
      result.connectionId_ = connectionId_;
      result.connectionSettings_ = internalGetConnectionSettings();
      result.connectionSettings_.makeImmutable();
      result.connectionTypeLabel_ = connectionTypeLabel_;
      result.connectionDescriptionLabel_ = connectionDescriptionLabel_;
      result.allowCustomSQL_ = allowCustomSQL_;
      result.allowCustomSQLWithoutSchema_ = allowCustomSQLWithoutSchema_;
      result.allowCustomDatabase_ = allowCustomDatabase_;
      result.allowCustomSchema_ = allowCustomSchema_;
      result.allowStoredProc_ = allowStoredProc_;
      result.hasWarehouses_ = hasWarehouses_;
      result.hasDatabases_ = hasDatabases_;
      result.hasSchemas_ = hasSchemas_;
      result.hasTables_ = hasTables_;
      result.hasIntegratedAuth_ = hasIntegratedAuth_;
      result.hasOAuth_ = hasOAuth_;
      result.supportPrepOut_ = supportPrepOut_;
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
    @Override
    public Builder mergeFrom(Message other) {
      // Messages of this type take the typed merge below; any other Message is merged by the
      // superclass through its descriptors.
      if (other instanceof CompleteConnectResponse) {
        return mergeFrom((CompleteConnectResponse)other);
      } else {
        super.mergeFrom(other);
        return this;
      }
    }

    /**
     * Merging the default instance changes nothing. Otherwise only non-default values in other
     * take effect: a non-empty string replaces this one, map entries are added with other's values
     * winning on shared keys, ErrorInfo is merged, and a flag is copied only when it is true.
     * Example: with allowCustomSQL true here and false in other, the result stays true, so merging
     * can never clear a flag.
     */
    public Builder mergeFrom(CompleteConnectResponse other) {
      if (other == CompleteConnectResponse.getDefaultInstance()) return this;
      if (other.hasErrorInfo()) {
        mergeErrorInfo(other.getErrorInfo());
      }
      if (!other.getConnectionId().isEmpty()) {
        // The stored object is copied in whichever form it holds, String or ByteString, without
        // converting it.
        connectionId_ = other.connectionId_;
        onChanged();
      }
      internalGetMutableConnectionSettings().mergeFrom(
          other.internalGetConnectionSettings());
      if (!other.getConnectionTypeLabel().isEmpty()) {
        connectionTypeLabel_ = other.connectionTypeLabel_;
        onChanged();
      }
      if (!other.getConnectionDescriptionLabel().isEmpty()) {
        connectionDescriptionLabel_ = other.connectionDescriptionLabel_;
        onChanged();
      }
      if (other.getAllowCustomSQL() != false) {
        setAllowCustomSQL(other.getAllowCustomSQL());
      }
      if (other.getAllowCustomSQLWithoutSchema() != false) {
        setAllowCustomSQLWithoutSchema(other.getAllowCustomSQLWithoutSchema());
      }
      if (other.getAllowCustomDatabase() != false) {
        setAllowCustomDatabase(other.getAllowCustomDatabase());
      }
      if (other.getAllowCustomSchema() != false) {
        setAllowCustomSchema(other.getAllowCustomSchema());
      }
      if (other.getAllowStoredProc() != false) {
        setAllowStoredProc(other.getAllowStoredProc());
      }
      if (other.getHasWarehouses() != false) {
        setHasWarehouses(other.getHasWarehouses());
      }
      if (other.getHasDatabases() != false) {
        setHasDatabases(other.getHasDatabases());
      }
      if (other.getHasSchemas() != false) {
        setHasSchemas(other.getHasSchemas());
      }
      if (other.getHasTables() != false) {
        setHasTables(other.getHasTables());
      }
      if (other.getHasIntegratedAuth() != false) {
        setHasIntegratedAuth(other.getHasIntegratedAuth());
      }
      if (other.getHasOAuth() != false) {
        setHasOAuth(other.getHasOAuth());
      }
      if (other.getSupportPrepOut() != false) {
        setSupportPrepOut(other.getSupportPrepOut());
      }
      // The unknown fields of both messages are combined rather than replaced.
      this.mergeUnknownFields(other.unknownFields);
      onChanged();
      return this;
    }

    @Override
    public final boolean isInitialized() {
      return true;
    }

    @Override
    public Builder mergeFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      // Parses a whole message first and then merges it. If parsing fails, the partial message
      // carried by the exception is still merged in the finally block before the error is
      // rethrown, unwrapped to the underlying IOException when there is one, so this builder keeps
      // every field read before the failure.
      CompleteConnectResponse parsedMessage = null;
      try {
        parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
      } catch (InvalidProtocolBufferException e) {
        parsedMessage = (CompleteConnectResponse) e.getUnfinishedMessage();
        throw e.unwrapIOException();
      } finally {
        if (parsedMessage != null) {
          mergeFrom(parsedMessage);
        }
      }
      return this;
    }
    private int bitField0_;

    /**
     * ErrorInfo is held in one of two modes: as a plain value in errorInfo_, or, once
     * getErrorInfoFieldBuilder has run, inside errorInfoBuilder_ with errorInfo_ set to null. Each
     * accessor below checks errorInfoBuilder_ first to pick the mode.
     */
    private ErrorInfo errorInfo_;
    private SingleFieldBuilderV3<
        ErrorInfo, ErrorInfo.Builder, ErrorInfoOrBuilder> errorInfoBuilder_;
    @Override
    public boolean hasErrorInfo() {
      // In builder mode the field counts as present even if nothing has been set on the nested
      // builder.
      return errorInfoBuilder_ != null || errorInfo_ != null;
    }
    @Override
    public ErrorInfo getErrorInfo() {
      if (errorInfoBuilder_ == null) {
        return errorInfo_ == null ? ErrorInfo.getDefaultInstance() : errorInfo_;
      } else {
        return errorInfoBuilder_.getMessage();
      }
    }
    /**
     * Replaces rather than merges. In plain mode a null value throws NullPointerException.
     */
    public Builder setErrorInfo(ErrorInfo value) {
      if (errorInfoBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        errorInfo_ = value;
        onChanged();
      } else {
        errorInfoBuilder_.setMessage(value);
      }

      return this;
    }
    public Builder setErrorInfo(
        ErrorInfo.Builder builderForValue) {
      if (errorInfoBuilder_ == null) {
        // The given builder is built at once, so later edits to it do not reach this field.
        errorInfo_ = builderForValue.build();
        onChanged();
      } else {
        errorInfoBuilder_.setMessage(builderForValue.build());
      }

      return this;
    }
    /**
     * With no current value the argument is taken as it is. Otherwise the two are combined with
     * ErrorInfo's own merge, and buildPartial skips the initialization check on the result.
     */
    public Builder mergeErrorInfo(ErrorInfo value) {
      if (errorInfoBuilder_ == null) {
        if (errorInfo_ != null) {
          errorInfo_ =
            ErrorInfo.newBuilder(errorInfo_).mergeFrom(value).buildPartial();
        } else {
          errorInfo_ = value;
        }
        onChanged();
      } else {
        errorInfoBuilder_.mergeFrom(value);
      }

      return this;
    }
    /**
     * Also drops the nested builder, returning to plain mode with no value, so hasErrorInfo
     * becomes false.
     */
    public Builder clearErrorInfo() {
      if (errorInfoBuilder_ == null) {
        errorInfo_ = null;
        onChanged();
      } else {
        errorInfo_ = null;
        errorInfoBuilder_ = null;
      }

      return this;
    }
    /**
     * Switches to builder mode and returns the nested builder. Edits made to it show in this
     * Builder's getErrorInfo and in later builds, and hasErrorInfo is true from this call on.
     */
    public ErrorInfo.Builder getErrorInfoBuilder() {
      
      onChanged();
      return getErrorInfoFieldBuilder().getBuilder();
    }
    @Override
    public ErrorInfoOrBuilder getErrorInfoOrBuilder() {
      // In builder mode this returns the nested builder's live view without building it; otherwise
      // it returns the stored value or the default instance.
      if (errorInfoBuilder_ != null) {
        return errorInfoBuilder_.getMessageOrBuilder();
      } else {
        return errorInfo_ == null ?
            ErrorInfo.getDefaultInstance() : errorInfo_;
      }
    }
    private SingleFieldBuilderV3<
        ErrorInfo, ErrorInfo.Builder, ErrorInfoOrBuilder>
        getErrorInfoFieldBuilder() {
      // The nested builder is seeded with the current value, or the default instance, and
      // errorInfo_ is then nulled so the value lives in one place only. isClean tells it whether
      // its changes must be reported upward.
      if (errorInfoBuilder_ == null) {
        errorInfoBuilder_ = new SingleFieldBuilderV3<
            ErrorInfo, ErrorInfo.Builder, ErrorInfoOrBuilder>(
                getErrorInfo(),
                getParentForChildren(),
                isClean());
        errorInfo_ = null;
      }
      return errorInfoBuilder_;
    }

    private Object connectionId_ = "";
    @Override
    public String getConnectionId() {
      Object ref = connectionId_;
      if (!(ref instanceof String)) {
        ByteString bs = (ByteString) ref;
        String s = bs.toStringUtf8();
        connectionId_ = s;
        return s;
      } else {
        return (String) ref;
      }
    }
    @Override
    public ByteString
        getConnectionIdBytes() {
      Object ref = connectionId_;
      if (ref instanceof String) {
        ByteString b = ByteString.copyFromUtf8(
            (String) ref);
        connectionId_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }
    public Builder setConnectionId(
        String value) {
      // Null is rejected. An empty string is allowed and counts as unset, so writeTo omits the
      // field.
      if (value == null) { throw new NullPointerException(); }
      
      connectionId_ = value;
      onChanged();
      return this;
    }
    public Builder clearConnectionId() {
      
      // Restores the default instance's value, the empty string set by its constructor.
      connectionId_ = getDefaultInstance().getConnectionId();
      onChanged();
      return this;
    }
    public Builder setConnectionIdBytes(
        ByteString value) {
      if (value == null) { throw new NullPointerException(); }
      // The bytes must be valid UTF-8; checkByteStringIsUtf8 rejects anything else, so
      // getConnectionId can decode them later.
      checkByteStringIsUtf8(value);
      
      connectionId_ = value;
      onChanged();
      return this;
    }

    /**
     * Null until first written. After buildPartial it is the same immutable MapField the built
     * message holds, which the mutable accessor detects through isMutable.
     */
    private MapField<
        String, String> connectionSettings_;
    private MapField<String, String>
    internalGetConnectionSettings() {
      if (connectionSettings_ == null) {
        return MapField.emptyMapField(
            ConnectionSettingsDefaultEntryHolder.defaultEntry);
      }
      return connectionSettings_;
    }
    private MapField<String, String>
    internalGetMutableConnectionSettings() {
      // Every write path comes through here. It reports the change first, creates the map on first
      // use, and copies an immutable map so the message that received it from buildPartial keeps
      // its own entries. Example: after build(), putConnectionSettings with key k copies the map
      // before adding k, and the built message still lacks k.
      onChanged();;
      if (connectionSettings_ == null) {
        connectionSettings_ = MapField.newMapField(
            ConnectionSettingsDefaultEntryHolder.defaultEntry);
      }
      if (!connectionSettings_.isMutable()) {
        connectionSettings_ = connectionSettings_.copy();
      }
      return connectionSettings_;
    }
    @Override
    public int getConnectionSettingsCount() {
      return internalGetConnectionSettings().getMap().size();
    }

    @Override
    public boolean containsConnectionSettings(
        String key) {
      if (key == null) { throw new NullPointerException(); }
      return internalGetConnectionSettings().getMap().containsKey(key);
    }
    /**
     * Use {@link #getConnectionSettingsMap()} instead.
     */
    @Override
    @Deprecated
    public Map<String, String> getConnectionSettings() {
      return getConnectionSettingsMap();
    }
    @Override

    public Map<String, String> getConnectionSettingsMap() {
      return internalGetConnectionSettings().getMap();
    }
    @Override

    public String getConnectionSettingsOrDefault(
        String key,
        String defaultValue) {
      if (key == null) { throw new NullPointerException(); }
      Map<String, String> map = internalGetConnectionSettings().getMap();
      return map.containsKey(key) ? map.get(key) : defaultValue;
    }
    @Override

    public String getConnectionSettingsOrThrow(
        String key) {
      if (key == null) { throw new NullPointerException(); }
      Map<String, String> map = internalGetConnectionSettings().getMap();
      if (!map.containsKey(key)) {
        throw new IllegalArgumentException();
      }
      return map.get(key);
    }
    /**
     * Empties the map through the copy-on-write path, leaving the entries of any built message
     * intact.
     */
    public Builder clearConnectionSettings() {
      internalGetMutableConnectionSettings().getMutableMap()
          .clear();
      return this;
    }

    public Builder removeConnectionSettings(
        String key) {
      if (key == null) { throw new NullPointerException(); }
      // Removing an absent key leaves the map as it was but still marks the builder changed.
      internalGetMutableConnectionSettings().getMutableMap()
          .remove(key);
      return this;
    }
    /**
     * Use alternate mutation accessors instead.
     */
    @Deprecated
    public Map<String, String>
    getMutableConnectionSettings() {
      // The returned map is the live backing map, already copied if it was immutable, so writes to
      // it go straight into this builder.
      return internalGetMutableConnectionSettings().getMutableMap();
    }
    public Builder putConnectionSettings(
        String key,
        String value) {
      if (key == null) { throw new NullPointerException(); }
      if (value == null) { throw new NullPointerException(); }
      // Key and value must both be non-null. Putting an existing key replaces its value, so each
      // key appears at most once.
      internalGetMutableConnectionSettings().getMutableMap()
          .put(key, value);
      return this;
    }

    public Builder putAllConnectionSettings(
        Map<String, String> values) {
      // Adds every entry of values and overwrites existing keys, all after a single copy-on-write
      // step.
      internalGetMutableConnectionSettings().getMutableMap()
          .putAll(values);
      return this;
    }

    private Object connectionTypeLabel_ = "";
    @Override
    public String getConnectionTypeLabel() {
      Object ref = connectionTypeLabel_;
      if (!(ref instanceof String)) {
        ByteString bs = (ByteString) ref;
        String s = bs.toStringUtf8();
        connectionTypeLabel_ = s;
        return s;
      } else {
        return (String) ref;
      }
    }
    @Override
    public ByteString
        getConnectionTypeLabelBytes() {
      Object ref = connectionTypeLabel_;
      if (ref instanceof String) {
        ByteString b = ByteString.copyFromUtf8(
            (String) ref);
        connectionTypeLabel_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }
    public Builder setConnectionTypeLabel(
        String value) {
      // Same rules as setConnectionId: null is rejected, and an empty string counts as unset and
      // is not serialized.
      if (value == null) { throw new NullPointerException(); }
      
      connectionTypeLabel_ = value;
      onChanged();
      return this;
    }
    public Builder clearConnectionTypeLabel() {
      
      connectionTypeLabel_ = getDefaultInstance().getConnectionTypeLabel();
      onChanged();
      return this;
    }
    public Builder setConnectionTypeLabelBytes(
        ByteString value) {
      if (value == null) { throw new NullPointerException(); }
      // Like setConnectionIdBytes, this accepts only valid UTF-8.
      checkByteStringIsUtf8(value);
      
      connectionTypeLabel_ = value;
      onChanged();
      return this;
    }

    private Object connectionDescriptionLabel_ = "";
    @Override
    public String getConnectionDescriptionLabel() {
      Object ref = connectionDescriptionLabel_;
      if (!(ref instanceof String)) {
        ByteString bs = (ByteString) ref;
        String s = bs.toStringUtf8();
        connectionDescriptionLabel_ = s;
        return s;
      } else {
        return (String) ref;
      }
    }
    @Override
    public ByteString
        getConnectionDescriptionLabelBytes() {
      Object ref = connectionDescriptionLabel_;
      if (ref instanceof String) {
        ByteString b = ByteString.copyFromUtf8(
            (String) ref);
        connectionDescriptionLabel_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }
    public Builder setConnectionDescriptionLabel(
        String value) {
      // Null is rejected, and an empty label is left out of the serialized form.
      if (value == null) { throw new NullPointerException(); }
      
      connectionDescriptionLabel_ = value;
      onChanged();
      return this;
    }
    public Builder clearConnectionDescriptionLabel() {
      
      connectionDescriptionLabel_ = getDefaultInstance().getConnectionDescriptionLabel();
      onChanged();
      return this;
    }
    public Builder setConnectionDescriptionLabelBytes(
        ByteString value) {
      if (value == null) { throw new NullPointerException(); }
      // Only valid UTF-8 bytes are stored, so the label can be decoded later.
      checkByteStringIsUtf8(value);
      
      connectionDescriptionLabel_ = value;
      onChanged();
      return this;
    }

    private boolean allowCustomSQL_ ;
    @Override
    public boolean getAllowCustomSQL() {
      return allowCustomSQL_;
    }
    /**
     * false equals the default, so writeTo omits the flag and a later typed mergeFrom will not
     * copy it.
     */
    public Builder setAllowCustomSQL(boolean value) {
      
      allowCustomSQL_ = value;
      onChanged();
      return this;
    }
    public Builder clearAllowCustomSQL() {
      
      // Setting false is the same as never setting the flag, because the message keeps no separate
      // presence bit for flags.
      allowCustomSQL_ = false;
      onChanged();
      return this;
    }

    private boolean allowCustomSQLWithoutSchema_ ;
    @Override
    public boolean getAllowCustomSQLWithoutSchema() {
      return allowCustomSQLWithoutSchema_;
    }
    public Builder setAllowCustomSQLWithoutSchema(boolean value) {
      
      allowCustomSQLWithoutSchema_ = value;
      onChanged();
      return this;
    }
    public Builder clearAllowCustomSQLWithoutSchema() {
      
      allowCustomSQLWithoutSchema_ = false;
      onChanged();
      return this;
    }

    private boolean allowCustomDatabase_ ;
    @Override
    public boolean getAllowCustomDatabase() {
      return allowCustomDatabase_;
    }
    public Builder setAllowCustomDatabase(boolean value) {
      
      allowCustomDatabase_ = value;
      onChanged();
      return this;
    }
    public Builder clearAllowCustomDatabase() {
      
      allowCustomDatabase_ = false;
      onChanged();
      return this;
    }

    private boolean allowCustomSchema_ ;
    @Override
    public boolean getAllowCustomSchema() {
      return allowCustomSchema_;
    }
    public Builder setAllowCustomSchema(boolean value) {
      
      allowCustomSchema_ = value;
      onChanged();
      return this;
    }
    public Builder clearAllowCustomSchema() {
      
      allowCustomSchema_ = false;
      onChanged();
      return this;
    }

    private boolean allowStoredProc_ ;
    @Override
    public boolean getAllowStoredProc() {
      return allowStoredProc_;
    }
    public Builder setAllowStoredProc(boolean value) {
      
      allowStoredProc_ = value;
      onChanged();
      return this;
    }
    public Builder clearAllowStoredProc() {
      
      allowStoredProc_ = false;
      onChanged();
      return this;
    }

    private boolean hasWarehouses_ ;
    @Override
    public boolean getHasWarehouses() {
      return hasWarehouses_;
    }
    /**
     * Like the other flags, only a true value is written out or carried over by mergeFrom.
     */
    public Builder setHasWarehouses(boolean value) {
      
      hasWarehouses_ = value;
      onChanged();
      return this;
    }
    public Builder clearHasWarehouses() {
      
      hasWarehouses_ = false;
      onChanged();
      return this;
    }

    private boolean hasDatabases_ ;
    @Override
    public boolean getHasDatabases() {
      return hasDatabases_;
    }
    public Builder setHasDatabases(boolean value) {
      
      hasDatabases_ = value;
      onChanged();
      return this;
    }
    public Builder clearHasDatabases() {
      
      hasDatabases_ = false;
      onChanged();
      return this;
    }

    private boolean hasSchemas_ ;
    @Override
    public boolean getHasSchemas() {
      return hasSchemas_;
    }
    public Builder setHasSchemas(boolean value) {
      
      hasSchemas_ = value;
      onChanged();
      return this;
    }
    public Builder clearHasSchemas() {
      
      hasSchemas_ = false;
      onChanged();
      return this;
    }

    private boolean hasTables_ ;
    @Override
    public boolean getHasTables() {
      return hasTables_;
    }
    public Builder setHasTables(boolean value) {
      
      hasTables_ = value;
      onChanged();
      return this;
    }
    public Builder clearHasTables() {
      
      hasTables_ = false;
      onChanged();
      return this;
    }

    private boolean hasIntegratedAuth_ ;
    @Override
    public boolean getHasIntegratedAuth() {
      return hasIntegratedAuth_;
    }
    public Builder setHasIntegratedAuth(boolean value) {
      
      hasIntegratedAuth_ = value;
      onChanged();
      return this;
    }
    public Builder clearHasIntegratedAuth() {
      
      hasIntegratedAuth_ = false;
      onChanged();
      return this;
    }

    private boolean hasOAuth_ ;
    @Override
    public boolean getHasOAuth() {
      return hasOAuth_;
    }
    public Builder setHasOAuth(boolean value) {
      
      hasOAuth_ = value;
      onChanged();
      return this;
    }
    public Builder clearHasOAuth() {
      
      hasOAuth_ = false;
      onChanged();
      return this;
    }

    private boolean supportPrepOut_ ;
    @Override
    public boolean getSupportPrepOut() {
      return supportPrepOut_;
    }
    /**
     * Field 17 has the largest number in this message, and a true value costs three bytes on the
     * wire.
     */
    public Builder setSupportPrepOut(boolean value) {
      
      supportPrepOut_ = value;
      onChanged();
      return this;
    }
    public Builder clearSupportPrepOut() {
      
      supportPrepOut_ = false;
      onChanged();
      return this;
    }
    @Override
    public final Builder setUnknownFields(
        final UnknownFieldSet unknownFields) {
      // Replaces the whole set of unknown fields, which a built message then writes after its
      // known fields.
      return super.setUnknownFields(unknownFields);
    }

    @Override
    public final Builder mergeUnknownFields(
        final UnknownFieldSet unknownFields) {
      // Combines the given unknown fields with those already held; the typed mergeFrom uses this
      // to carry over other's unknown fields.
      return super.mergeUnknownFields(unknownFields);
    }

  }

  /**
   * A shared all-default message created once when the class loads. toBuilder and the typed
   * mergeFrom compare against this exact object, so identity, not equality, decides their short
   * paths.
   */
  private static final CompleteConnectResponse DEFAULT_INSTANCE;
  static {
    DEFAULT_INSTANCE = new CompleteConnectResponse();
  }

  public static CompleteConnectResponse getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  /**
   * Every parseFrom and parseDelimitedFrom call ends in parsePartialFrom, which runs the streaming
   * constructor.
   */
  private static final Parser<CompleteConnectResponse>
      PARSER = new AbstractParser<CompleteConnectResponse>() {
    @Override
    public CompleteConnectResponse parsePartialFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return new CompleteConnectResponse(input, extensionRegistry);
    }
  };

  /**
   * Lets other code read this type as a nested field through readMessage, as this class does with
   * ErrorInfo.parser().
   */
  public static Parser<CompleteConnectResponse> parser() {
    return PARSER;
  }

  @Override
  public Parser<CompleteConnectResponse> getParserForType() {
    return PARSER;
  }

  @Override
  public CompleteConnectResponse getDefaultInstanceForType() {
    return DEFAULT_INSTANCE;
  }

}
