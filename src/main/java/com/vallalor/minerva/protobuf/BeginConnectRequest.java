/*
 * Represents a connection request message with a name, a string-to-string settings map, a
 * string-to-boolean capabilities map and a keychain flag, and converts it to and from the protobuf
 * wire format. Messages are immutable: a caller fills the nested Builder, and buildPartial hands
 * the builder's fields to a new message and freezes its map fields. Parsing runs through PARSER,
 * which calls the private stream constructor, and Builder.mergeFrom folds parsed or partly parsed
 * messages into the builder. The name is held as either a String or a ByteString and converted
 * lazily by the getters. Serialization skips scalar fields at their defaults, and the serialized
 * size and hash code are memoized.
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
import com.google.protobuf.UnknownFieldSet;
import com.google.protobuf.WireFormat;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.Map;

/**
 * Protobuf type {@code minerva.BeginConnectRequest}
 */
public  final class BeginConnectRequest extends
    GeneratedMessageV3 implements
    // @@protoc_insertion_point(message_implements:minerva.BeginConnectRequest)
    BeginConnectRequestOrBuilder {
  private static final long serialVersionUID = 0L;
  // Use BeginConnectRequest.newBuilder() to construct.
  private BeginConnectRequest(GeneratedMessageV3.Builder<?> builder) {
    // The message takes only base state from the builder here; buildPartial assigns the field
    // values after this call returns.
    super(builder);
  }
  private BeginConnectRequest() {
    // The name starts as the empty string so getters never see null; both maps stay null and read
    // as empty through the internalGet accessors.
    connectionName_ = "";
  }

  @Override
  protected Object newInstance(
      UnusedPrivateParameter unused) {
    return new BeginConnectRequest();
  }

  @Override
  public final UnknownFieldSet getUnknownFields() {
  
    return this.unknownFields;
  }
  private BeginConnectRequest(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    // Runs the default constructor first so that a missing field 1 leaves the name as "" rather
    // than null.
    this();
    // A null registry is rejected before any input is consumed.
    if (extensionRegistry == null) {
      throw new NullPointerException();
    }
    // Bit 0x1 records that the settings map was created during this parse and bit 0x2 the
    // capabilities map, so each map is allocated only once, on its first entry.
    int mutable_bitField0_ = 0;
    UnknownFieldSet.Builder unknownFields =
        UnknownFieldSet.newBuilder();
    try {
      boolean done = false;
      while (!done) {
        // readTag returns 0 at the end of the input, which ends the loop through case 0.
        int tag = input.readTag();
        switch (tag) {
          case 0:
            done = true;
            break;
          // Tag 10 is field 1 with wire type 2 (1 << 3 | 2 = 10); the string must be valid UTF-8,
          // and a later occurrence overwrites an earlier one.
          case 10: {
            String s = input.readStringRequireUtf8();

            connectionName_ = s;
            break;
          }
          // Tag 18 is field 2, length-delimited (2 << 3 | 2); each map pair arrives as its own
          // key/value submessage, parsed with the default entry as template.
          case 18: {
            if (!((mutable_bitField0_ & 0x00000001) == 0x00000001)) {
              connectionSettings_ = MapField.newMapField(
                  ConnectionSettingsDefaultEntryHolder.defaultEntry);
              mutable_bitField0_ |= 0x00000001;
            }
            MapEntry<String, String>
            connectionSettings__ = input.readMessage(
                ConnectionSettingsDefaultEntryHolder.defaultEntry.getParserForType(), extensionRegistry);
            // Entries are put one by one, so when a key repeats in the input the last value wins.
            connectionSettings_.getMutableMap().put(
                connectionSettings__.getKey(), connectionSettings__.getValue());
            break;
          }
          // Tag 26 is field 3, length-delimited (3 << 3 | 2); same lazy creation and last-wins
          // rule as the settings map.
          case 26: {
            if (!((mutable_bitField0_ & 0x00000002) == 0x00000002)) {
              connectionCapabilities_ = MapField.newMapField(
                  ConnectionCapabilitiesDefaultEntryHolder.defaultEntry);
              mutable_bitField0_ |= 0x00000002;
            }
            MapEntry<String, Boolean>
            connectionCapabilities__ = input.readMessage(
                ConnectionCapabilitiesDefaultEntryHolder.defaultEntry.getParserForType(), extensionRegistry);
            connectionCapabilities_.getMutableMap().put(
                connectionCapabilities__.getKey(), connectionCapabilities__.getValue());
            break;
          }
          // Tag 32 is field 4 with varint wire type (4 << 3 | 0 = 32).
          case 32: {

            withKeychain_ = input.readBool();
            break;
          }
          // Tags not listed above are kept in unknownFields so they survive a later writeTo; a
          // false return from parseUnknownField stops the loop.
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
      // The partly filled message is attached to the exception so a caller such as
      // Builder.mergeFrom can still recover the fields read before the failure.
      throw e.setUnfinishedMessage(this);
    } catch (IOException e) {
      // Other I/O failures are wrapped the same way, so callers of this constructor see only
      // InvalidProtocolBufferException.
      throw new InvalidProtocolBufferException(
          e).setUnfinishedMessage(this);
    } finally {
      // The finally block runs on success and on failure, so unknown fields collected so far are
      // always stored.
      this.unknownFields = unknownFields.build();
      makeExtensionsImmutable();
    }
  }
  public static final Descriptors.Descriptor
      getDescriptor() {
    return Minerva.internal_static_minerva_BeginConnectRequest_descriptor;
  }

  @SuppressWarnings({"rawtypes"})
  @Override
  protected MapField internalGetMapField(
      int number) {
    // Only field numbers 2 and 3 are maps; any other number throws, which lets the reflection
    // layer reach the map fields by number.
    switch (number) {
      case 2:
        return internalGetConnectionSettings();
      case 3:
        return internalGetConnectionCapabilities();
      default:
        throw new RuntimeException(
            "Invalid map field number: " + number);
    }
  }
  @Override
  protected FieldAccessorTable
      internalGetFieldAccessorTable() {
    return Minerva.internal_static_minerva_BeginConnectRequest_fieldAccessorTable
        .ensureFieldAccessorsInitialized(
            BeginConnectRequest.class, Builder.class);
  }

  public static final int CONNECTION_NAME_FIELD_NUMBER = 1;
  /**
   * Holds either a String or a ByteString; the getters swap in the converted form, and volatile
   * makes the swapped reference visible to other threads.
   */
  private volatile Object connectionName_;
  /**
   * <code>string connection_name = 1;</code>
   * @return The connectionName.
   */
  @Override
  public String getConnectionName() {
    // A stored ByteString is decoded once and the String replaces it, so later calls return the
    // cached String directly.
    Object ref = connectionName_;
    if (ref instanceof String) {
      return (String) ref;
    } else {
      ByteString bs = 
          (ByteString) ref;
      String s = bs.toStringUtf8();
      connectionName_ = s;
      return s;
    }
  }
  /**
   * <code>string connection_name = 1;</code>
   * @return The bytes for connectionName.
   */
  @Override
  public ByteString
      getConnectionNameBytes() {
    // The reverse conversion: a String is encoded to UTF-8 once and the ByteString is cached,
    // which writeTo and getSerializedSize rely on through this method.
    Object ref = connectionName_;
    if (ref instanceof String) {
      ByteString b = 
          ByteString.copyFromUtf8(
              (String) ref);
      connectionName_ = b;
      return b;
    } else {
      return (ByteString) ref;
    }
  }

  public static final int CONNECTION_SETTINGS_FIELD_NUMBER = 2;
  /**
   * Template entry for the settings map, with string key and value both defaulting to ""; the
   * holder class is initialized only when the map is first used, and parsing, sizing and writing
   * all use this entry.
   */
  private static final class ConnectionSettingsDefaultEntryHolder {
    static final MapEntry<
        String, String> defaultEntry =
            MapEntry
            .<String, String>newDefaultInstance(
                Minerva.internal_static_minerva_BeginConnectRequest_ConnectionSettingsEntry_descriptor, 
                WireFormat.FieldType.STRING,
                "",
                WireFormat.FieldType.STRING,
                "");
  }
  /**
   * Stays null until a settings entry is parsed or the builder supplies a map; readers go through
   * internalGetConnectionSettings rather than this field.
   */
  @SuppressWarnings("serial")
  private MapField<
      String, String> connectionSettings_;
  private MapField<String, String>
  internalGetConnectionSettings() {
    // A null field reads as a shared empty map field, so count, lookup and equality calls need no
    // null check.
    if (connectionSettings_ == null) {
      return MapField.emptyMapField(
          ConnectionSettingsDefaultEntryHolder.defaultEntry);
    }
    return connectionSettings_;
  }

  public int getConnectionSettingsCount() {
    return internalGetConnectionSettings().getMap().size();
  }
  /**
   * <code>map&lt;string, string&gt; connection_settings = 2;</code>
   */
  @Override

  public boolean containsConnectionSettings(
      String key) {
    // Null keys are rejected up front because map keys here cannot be null.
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
  /**
   * <code>map&lt;string, string&gt; connection_settings = 2;</code>
   */
  @Override

  public Map<String, String> getConnectionSettingsMap() {
    return internalGetConnectionSettings().getMap();
  }
  /**
   * <code>map&lt;string, string&gt; connection_settings = 2;</code>
   */
  @Override

  public String getConnectionSettingsOrDefault(
      String key,
      String defaultValue) {
    if (key == null) { throw new NullPointerException(); }
    Map<String, String> map =
        internalGetConnectionSettings().getMap();
    // Returns the stored value when the key is present, otherwise the caller's default; for
    // example, with an empty map, ("host", "x") returns "x".
    return map.containsKey(key) ? map.get(key) : defaultValue;
  }
  /**
   * <code>map&lt;string, string&gt; connection_settings = 2;</code>
   */
  @Override

  public String getConnectionSettingsOrThrow(
      String key) {
    if (key == null) { throw new NullPointerException(); }
    Map<String, String> map =
        internalGetConnectionSettings().getMap();
    // An absent key throws IllegalArgumentException instead of returning null.
    if (!map.containsKey(key)) {
      throw new IllegalArgumentException();
    }
    return map.get(key);
  }

  public static final int CONNECTION_CAPABILITIES_FIELD_NUMBER = 3;
  /**
   * Template entry for the capabilities map: string key defaulting to "" and boolean value
   * defaulting to false.
   */
  private static final class ConnectionCapabilitiesDefaultEntryHolder {
    static final MapEntry<
        String, Boolean> defaultEntry =
            MapEntry
            .<String, Boolean>newDefaultInstance(
                Minerva.internal_static_minerva_BeginConnectRequest_ConnectionCapabilitiesEntry_descriptor, 
                WireFormat.FieldType.STRING,
                "",
                WireFormat.FieldType.BOOL,
                false);
  }
  @SuppressWarnings("serial")
  private MapField<
      String, Boolean> connectionCapabilities_;
  private MapField<String, Boolean>
  internalGetConnectionCapabilities() {
    if (connectionCapabilities_ == null) {
      return MapField.emptyMapField(
          ConnectionCapabilitiesDefaultEntryHolder.defaultEntry);
    }
    return connectionCapabilities_;
  }

  public int getConnectionCapabilitiesCount() {
    return internalGetConnectionCapabilities().getMap().size();
  }
  /**
   * <code>map&lt;string, bool&gt; connection_capabilities = 3;</code>
   */
  @Override

  public boolean containsConnectionCapabilities(
      String key) {
    if (key == null) { throw new NullPointerException(); }
    return internalGetConnectionCapabilities().getMap().containsKey(key);
  }
  /**
   * Use {@link #getConnectionCapabilitiesMap()} instead.
   */
  @Override
  @Deprecated
  public Map<String, Boolean> getConnectionCapabilities() {
    return getConnectionCapabilitiesMap();
  }
  /**
   * <code>map&lt;string, bool&gt; connection_capabilities = 3;</code>
   */
  @Override

  public Map<String, Boolean> getConnectionCapabilitiesMap() {
    return internalGetConnectionCapabilities().getMap();
  }
  /**
   * <code>map&lt;string, bool&gt; connection_capabilities = 3;</code>
   */
  @Override

  public boolean getConnectionCapabilitiesOrDefault(
      String key,
      boolean defaultValue) {
    if (key == null) { throw new NullPointerException(); }
    Map<String, Boolean> map =
        internalGetConnectionCapabilities().getMap();
    // The stored Boolean is unboxed on return; an absent key yields defaultValue.
    return map.containsKey(key) ? map.get(key) : defaultValue;
  }
  /**
   * <code>map&lt;string, bool&gt; connection_capabilities = 3;</code>
   */
  @Override

  public boolean getConnectionCapabilitiesOrThrow(
      String key) {
    if (key == null) { throw new NullPointerException(); }
    Map<String, Boolean> map =
        internalGetConnectionCapabilities().getMap();
    if (!map.containsKey(key)) {
      throw new IllegalArgumentException();
    }
    return map.get(key);
  }

  public static final int WITH_KEYCHAIN_FIELD_NUMBER = 4;
  private boolean withKeychain_;
  /**
   * <code>bool with_keychain = 4;</code>
   * @return The withKeychain.
   */
  @Override
  public boolean getWithKeychain() {
    return withKeychain_;
  }

  /**
   * -1 means not yet checked, 1 means initialized, 0 means not; the message has no required
   * fields, so the check settles on 1.
   */
  private byte memoizedIsInitialized = -1;
  @Override
  public final boolean isInitialized() {
    byte isInitialized = memoizedIsInitialized;
    if (isInitialized == 1) return true;
    if (isInitialized == 0) return false;

    // There are no required fields to check, so the first call caches 1 and returns true.
    memoizedIsInitialized = 1;
    return true;
  }

  @Override
  public void writeTo(CodedOutputStream output)
                      throws IOException {
    // An empty name is not written; checking through getConnectionNameBytes caches the encoded
    // bytes, which writeString then reuses.
    if (!getConnectionNameBytes().isEmpty()) {
      GeneratedMessageV3.writeString(output, 1, connectionName_);
    }
    // Each settings pair is written as a separate field 2 entry submessage, matching the way the
    // parser reads them.
    GeneratedMessageV3
      .serializeStringMapTo(
        output,
        internalGetConnectionSettings(),
        ConnectionSettingsDefaultEntryHolder.defaultEntry,
        2);
    GeneratedMessageV3
      .serializeStringMapTo(
        output,
        internalGetConnectionCapabilities(),
        ConnectionCapabilitiesDefaultEntryHolder.defaultEntry,
        3);
    // A false flag is omitted, so a message with only defaults writes nothing but its unknown
    // fields.
    if (withKeychain_ != false) {
      output.writeBool(4, withKeychain_);
    }
    // Unknown fields kept from parsing are appended last, so they round-trip.
    unknownFields.writeTo(output);
  }

  @Override
  public int getSerializedSize() {
    // -1 means not yet computed; because the message is immutable, the first computed size is
    // cached and reused.
    int size = memoizedSize;
    if (size != -1) return size;

    size = 0;
    if (!getConnectionNameBytes().isEmpty()) {
      size += GeneratedMessageV3.computeStringSize(1, connectionName_);
    }
    // A temporary entry is built for each pair so its measured size matches exactly what
    // serializeStringMapTo writes for field 2.
    for (Map.Entry<String, String> entry
         : internalGetConnectionSettings().getMap().entrySet()) {
      MapEntry<String, String>
      connectionSettings__ = ConnectionSettingsDefaultEntryHolder.defaultEntry.newBuilderForType()
          .setKey(entry.getKey())
          .setValue(entry.getValue())
          .build();
      // computeMessageSize counts the field tag, the length prefix and the entry body.
      size += CodedOutputStream.computeMessageSize(2, connectionSettings__);
    }
    for (Map.Entry<String, Boolean> entry
         : internalGetConnectionCapabilities().getMap().entrySet()) {
      MapEntry<String, Boolean>
      connectionCapabilities__ = ConnectionCapabilitiesDefaultEntryHolder.defaultEntry.newBuilderForType()
          .setKey(entry.getKey())
          .setValue(entry.getValue())
          .build();
      size += CodedOutputStream.computeMessageSize(3, connectionCapabilities__);
    }
    if (withKeychain_ != false) {
      size += CodedOutputStream.computeBoolSize(4, withKeychain_);
    }
    size += unknownFields.getSerializedSize();
    memoizedSize = size;
    return size;
  }

  @Override
  public boolean equals(final Object obj) {
    if (obj == this) {
     return true;
    }
    // Objects of other types are handed to the superclass comparison.
    if (!(obj instanceof BeginConnectRequest)) {
      return super.equals(obj);
    }
    BeginConnectRequest other = (BeginConnectRequest) obj;

    if (!getConnectionName()
        .equals(other.getConnectionName())) return false;
    // Map fields compare by contents, and a null field reads as empty, so an absent map equals an
    // empty one.
    if (!internalGetConnectionSettings().equals(
        other.internalGetConnectionSettings())) return false;
    if (!internalGetConnectionCapabilities().equals(
        other.internalGetConnectionCapabilities())) return false;
    if (getWithKeychain()
        != other.getWithKeychain()) return false;
    if (!unknownFields.equals(other.unknownFields)) return false;
    return true;
  }

  @Override
  public int hashCode() {
    // 0 means not yet computed; the message is immutable, so the cached value stays valid.
    if (memoizedHashCode != 0) {
      return memoizedHashCode;
    }
    // The hash starts from the descriptor, then mixes each field number with its value; for
    // example, an empty message mixes 41, the descriptor hash, field 1 with "".hashCode(), field 4
    // with the hashed false, then the unknown fields.
    int hash = 41;
    hash = (19 * hash) + getDescriptor().hashCode();
    hash = (37 * hash) + CONNECTION_NAME_FIELD_NUMBER;
    hash = (53 * hash) + getConnectionName().hashCode();
    // The maps are mixed in only when non-empty, so an absent and an empty map hash alike, in step
    // with equals.
    if (!internalGetConnectionSettings().getMap().isEmpty()) {
      hash = (37 * hash) + CONNECTION_SETTINGS_FIELD_NUMBER;
      hash = (53 * hash) + internalGetConnectionSettings().hashCode();
    }
    if (!internalGetConnectionCapabilities().getMap().isEmpty()) {
      hash = (37 * hash) + CONNECTION_CAPABILITIES_FIELD_NUMBER;
      hash = (53 * hash) + internalGetConnectionCapabilities().hashCode();
    }
    hash = (37 * hash) + WITH_KEYCHAIN_FIELD_NUMBER;
    hash = (53 * hash) + Internal.hashBoolean(
        getWithKeychain());
    hash = (29 * hash) + unknownFields.hashCode();
    memoizedHashCode = hash;
    return hash;
  }

  public static BeginConnectRequest parseFrom(
      ByteBuffer data)
      throws InvalidProtocolBufferException {
    // The byte-array, ByteBuffer and ByteString overloads all delegate to PARSER and report
    // malformed input as InvalidProtocolBufferException.
    return PARSER.parseFrom(data);
  }
  public static BeginConnectRequest parseFrom(
      ByteBuffer data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static BeginConnectRequest parseFrom(
      ByteString data)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static BeginConnectRequest parseFrom(
      ByteString data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static BeginConnectRequest parseFrom(byte[] data)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static BeginConnectRequest parseFrom(
      byte[] data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static BeginConnectRequest parseFrom(InputStream input)
      throws IOException {
    // The stream overloads go through parseWithIOException so that read failures surface as
    // IOException.
    return GeneratedMessageV3.parseWithIOException(PARSER, input);
  }
  public static BeginConnectRequest parseFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
  }
  public static BeginConnectRequest parseDelimitedFrom(InputStream input)
      throws IOException {
    // The delimited form first reads a varint length prefix and then exactly that many bytes,
    // which lets several messages share one stream.
    return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input);
  }
  public static BeginConnectRequest parseDelimitedFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
  }
  public static BeginConnectRequest parseFrom(
      CodedInputStream input)
      throws IOException {
    return GeneratedMessageV3.parseWithIOException(PARSER, input);
  }
  public static BeginConnectRequest parseFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
  }

  @Override
  public Builder newBuilderForType() { return newBuilder(); }
  public static Builder newBuilder() {
    // Starts from the default instance, whose toBuilder returns a plain empty Builder.
    return DEFAULT_INSTANCE.toBuilder();
  }
  public static Builder newBuilder(BeginConnectRequest prototype) {
    // Copies the prototype's fields into a fresh builder through the typed mergeFrom.
    return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
  }
  @Override
  public Builder toBuilder() {
    // The default instance has nothing to copy, so only other messages pay for a merge.
    return this == DEFAULT_INSTANCE
        ? new Builder() : new Builder().mergeFrom(this);
  }

  @Override
  protected Builder newBuilderForType(
      BuilderParent parent) {
    // A builder with a parent reports its changes to that parent through onChanged.
    Builder builder = new Builder(parent);
    return builder;
  }
  /**
   * Protobuf type {@code minerva.BeginConnectRequest}
   */
  public static final class Builder extends
      GeneratedMessageV3.Builder<Builder> implements
      // @@protoc_insertion_point(builder_implements:minerva.BeginConnectRequest)
      BeginConnectRequestOrBuilder {
    public static final Descriptors.Descriptor
        getDescriptor() {
      return Minerva.internal_static_minerva_BeginConnectRequest_descriptor;
    }

    @SuppressWarnings({"rawtypes"})
    protected MapField internalGetMapField(
        int number) {
      // Read-only view of the map fields by number for the reflection layer; unknown numbers
      // throw.
      switch (number) {
        case 2:
          return internalGetConnectionSettings();
        case 3:
          return internalGetConnectionCapabilities();
        default:
          throw new RuntimeException(
              "Invalid map field number: " + number);
      }
    }
    @SuppressWarnings({"rawtypes"})
    @Override
    protected MapField internalGetMutableMapField(
        int number) {
      // Writable view for the reflection layer; it goes through the mutable accessors, which copy
      // a frozen map before handing it out.
      switch (number) {
        case 2:
          return internalGetMutableConnectionSettings();
        case 3:
          return internalGetMutableConnectionCapabilities();
        default:
          throw new RuntimeException(
              "Invalid map field number: " + number);
      }
    }
    @Override
    protected FieldAccessorTable
        internalGetFieldAccessorTable() {
      return Minerva.internal_static_minerva_BeginConnectRequest_fieldAccessorTable
          .ensureFieldAccessorsInitialized(
              BeginConnectRequest.class, Builder.class);
    }

    // Construct using com.vallalor.minerva.protobuf.BeginConnectRequest.newBuilder()
    private Builder() {
      maybeForceBuilderInitialization();
    }

    private Builder(
        BuilderParent parent) {
      super(parent);
      maybeForceBuilderInitialization();
    }
    private void maybeForceBuilderInitialization() {
      if (BeginConnectRequest.alwaysUseFieldBuilders) {
      }
    }
    @Override
    public Builder clear() {
      // The maps are cleared through the mutable accessors, which copy a map frozen by an earlier
      // build first, so already built messages keep their contents.
      super.clear();
      connectionName_ = "";

      internalGetMutableConnectionSettings().clear();
      internalGetMutableConnectionCapabilities().clear();
      withKeychain_ = false;

      return this;
    }

    @Override
    public Descriptors.Descriptor
        getDescriptorForType() {
      return Minerva.internal_static_minerva_BeginConnectRequest_descriptor;
    }

    @Override
    public BeginConnectRequest getDefaultInstanceForType() {
      return BeginConnectRequest.getDefaultInstance();
    }

    @Override
    public BeginConnectRequest build() {
      // result.isInitialized always returns true for this message, so build never throws here.
      BeginConnectRequest result = buildPartial();
      if (!result.isInitialized()) {
        throw newUninitializedMessageException(result);
      }
      return result;
    }

    @Override
    public BeginConnectRequest buildPartial() {
      // The builder's map field objects are handed to the message and frozen; the builder keeps
      // the same references, but its next write through internalGetMutable... finds them immutable
      // and copies, so the built message does not change.
      BeginConnectRequest result = new BeginConnectRequest(this);
      int from_bitField0_ = bitField0_;
      result.connectionName_ = connectionName_;
      result.connectionSettings_ = internalGetConnectionSettings();
      result.connectionSettings_.makeImmutable();
      result.connectionCapabilities_ = internalGetConnectionCapabilities();
      result.connectionCapabilities_.makeImmutable();
      result.withKeychain_ = withKeychain_;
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
      // Messages of this exact type take the typed merge; anything else falls back to the
      // field-by-field merge of the superclass.
      if (other instanceof BeginConnectRequest) {
        return mergeFrom((BeginConnectRequest)other);
      } else {
        super.mergeFrom(other);
        return this;
      }
    }

    public Builder mergeFrom(BeginConnectRequest other) {
      // The default instance carries no values, so merging it is skipped.
      if (other == BeginConnectRequest.getDefaultInstance()) return this;
      // Only a non-empty name overwrites; for example, a builder holding "a" merged with a message
      // holding "" keeps "a".
      if (!other.getConnectionName().isEmpty()) {
        connectionName_ = other.connectionName_;
        onChanged();
      }
      // Maps merge key by key: keys from the other message are added, and a shared key takes the
      // other message's value.
      internalGetMutableConnectionSettings().mergeFrom(
          other.internalGetConnectionSettings());
      internalGetMutableConnectionCapabilities().mergeFrom(
          other.internalGetConnectionCapabilities());
      // Only a true flag is copied, so merging a message with false never resets a builder that
      // holds true.
      if (other.getWithKeychain() != false) {
        setWithKeychain(other.getWithKeychain());
      }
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
      // Whatever was parsed is merged in the finally block, even when parsing fails partway; the
      // exception is rethrown after that merge.
      BeginConnectRequest parsedMessage = null;
      try {
        parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
      } catch (InvalidProtocolBufferException e) {
        parsedMessage = (BeginConnectRequest) e.getUnfinishedMessage();
        // unwrapIOException rethrows the underlying IOException when the parse failure came from
        // the stream itself.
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
     * Like the message field, this holds either a String or a ByteString and is swapped to the
     * converted form by the getters.
     */
    private Object connectionName_ = "";
    /**
     * <code>string connection_name = 1;</code>
     * @return The connectionName.
     */
    public String getConnectionName() {
      Object ref = connectionName_;
      if (!(ref instanceof String)) {
        ByteString bs = (ByteString) ref;
        String s = bs.toStringUtf8();
        connectionName_ = s;
        return s;
      } else {
        return (String) ref;
      }
    }
    /**
     * <code>string connection_name = 1;</code>
     * @return The bytes for connectionName.
     */
    public ByteString
        getConnectionNameBytes() {
      Object ref = connectionName_;
      if (ref instanceof String) {
        ByteString b = 
            ByteString.copyFromUtf8(
                (String) ref);
        connectionName_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }
    /**
     * <code>string connection_name = 1;</code>
     * @param value The connectionName to set.
     * @return This builder for chaining.
     */
    public Builder setConnectionName(
        String value) {
      // Null is rejected; an empty string is allowed and is the default, which writeTo omits.
      if (value == null) { throw new NullPointerException(); }
      connectionName_ = value;
      onChanged();
      return this;
    }
    /**
     * <code>string connection_name = 1;</code>
     * @return This builder for chaining.
     */
    public Builder clearConnectionName() {

      // Resets to the default instance's name, which is "".
      connectionName_ = getDefaultInstance().getConnectionName();
      onChanged();
      return this;
    }
    /**
     * <code>string connection_name = 1;</code>
     * @param value The bytes for connectionName to set.
     * @return This builder for chaining.
     */
    public Builder setConnectionNameBytes(
        ByteString value) {
      if (value == null) { throw new NullPointerException(); }
      // Bytes that are not valid UTF-8 are rejected before storing, so the getters can decode them
      // later without error.
      checkByteStringIsUtf8(value);
      
      connectionName_ = value;
      onChanged();
      return this;
    }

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
      // onChanged runs before the map is touched, so a parent builder is notified even when the
      // caller then makes no change.
      onChanged();;
      // The map is created on first write, and a map frozen by buildPartial is replaced by a
      // mutable copy before use.
      if (connectionSettings_ == null) {
        connectionSettings_ = MapField.newMapField(
            ConnectionSettingsDefaultEntryHolder.defaultEntry);
      }
      if (!connectionSettings_.isMutable()) {
        connectionSettings_ = connectionSettings_.copy();
      }
      return connectionSettings_;
    }

    public int getConnectionSettingsCount() {
      return internalGetConnectionSettings().getMap().size();
    }
    /**
     * <code>map&lt;string, string&gt; connection_settings = 2;</code>
     */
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
    /**
     * <code>map&lt;string, string&gt; connection_settings = 2;</code>
     */
    @Override

    public Map<String, String> getConnectionSettingsMap() {
      return internalGetConnectionSettings().getMap();
    }
    /**
     * <code>map&lt;string, string&gt; connection_settings = 2;</code>
     */
    @Override

    public String getConnectionSettingsOrDefault(
        String key,
        String defaultValue) {
      if (key == null) { throw new NullPointerException(); }
      Map<String, String> map =
          internalGetConnectionSettings().getMap();
      return map.containsKey(key) ? map.get(key) : defaultValue;
    }
    /**
     * <code>map&lt;string, string&gt; connection_settings = 2;</code>
     */
    @Override

    public String getConnectionSettingsOrThrow(
        String key) {
      if (key == null) { throw new NullPointerException(); }
      Map<String, String> map =
          internalGetConnectionSettings().getMap();
      if (!map.containsKey(key)) {
        throw new IllegalArgumentException();
      }
      return map.get(key);
    }

    public Builder clearConnectionSettings() {
      // The clear goes through the mutable accessor, so a map shared with a built message is
      // copied rather than emptied.
      internalGetMutableConnectionSettings().getMutableMap()
          .clear();
      return this;
    }
    /**
     * <code>map&lt;string, string&gt; connection_settings = 2;</code>
     */

    public Builder removeConnectionSettings(
        String key) {
      if (key == null) { throw new NullPointerException(); }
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
      return internalGetMutableConnectionSettings().getMutableMap();
    }
    /**
     * <code>map&lt;string, string&gt; connection_settings = 2;</code>
     */
    public Builder putConnectionSettings(
        String key,
        String value) {
      // Both key and value are checked because map keys and string values here cannot be null.
      if (key == null) { throw new NullPointerException(); }
      if (value == null) { throw new NullPointerException(); }
      internalGetMutableConnectionSettings().getMutableMap()
          .put(key, value);
      return this;
    }
    /**
     * <code>map&lt;string, string&gt; connection_settings = 2;</code>
     */

    public Builder putAllConnectionSettings(
        Map<String, String> values) {
      // The whole map is copied in entry by entry; keys already present take the new values.
      internalGetMutableConnectionSettings().getMutableMap()
          .putAll(values);
      return this;
    }

    private MapField<
        String, Boolean> connectionCapabilities_;
    private MapField<String, Boolean>
        internalGetConnectionCapabilities() {
      if (connectionCapabilities_ == null) {
        return MapField.emptyMapField(
            ConnectionCapabilitiesDefaultEntryHolder.defaultEntry);
      }
      return connectionCapabilities_;
    }
    private MapField<String, Boolean>
        internalGetMutableConnectionCapabilities() {
      // As with settings, the parent is notified first, the map is created on demand, and a frozen
      // map is copied before being returned.
      onChanged();;
      if (connectionCapabilities_ == null) {
        connectionCapabilities_ = MapField.newMapField(
            ConnectionCapabilitiesDefaultEntryHolder.defaultEntry);
      }
      if (!connectionCapabilities_.isMutable()) {
        connectionCapabilities_ = connectionCapabilities_.copy();
      }
      return connectionCapabilities_;
    }

    public int getConnectionCapabilitiesCount() {
      return internalGetConnectionCapabilities().getMap().size();
    }
    /**
     * <code>map&lt;string, bool&gt; connection_capabilities = 3;</code>
     */
    @Override

    public boolean containsConnectionCapabilities(
        String key) {
      if (key == null) { throw new NullPointerException(); }
      return internalGetConnectionCapabilities().getMap().containsKey(key);
    }
    /**
     * Use {@link #getConnectionCapabilitiesMap()} instead.
     */
    @Override
    @Deprecated
    public Map<String, Boolean> getConnectionCapabilities() {
      return getConnectionCapabilitiesMap();
    }
    /**
     * <code>map&lt;string, bool&gt; connection_capabilities = 3;</code>
     */
    @Override

    public Map<String, Boolean> getConnectionCapabilitiesMap() {
      return internalGetConnectionCapabilities().getMap();
    }
    /**
     * <code>map&lt;string, bool&gt; connection_capabilities = 3;</code>
     */
    @Override

    public boolean getConnectionCapabilitiesOrDefault(
        String key,
        boolean defaultValue) {
      if (key == null) { throw new NullPointerException(); }
      Map<String, Boolean> map =
          internalGetConnectionCapabilities().getMap();
      return map.containsKey(key) ? map.get(key) : defaultValue;
    }
    /**
     * <code>map&lt;string, bool&gt; connection_capabilities = 3;</code>
     */
    @Override

    public boolean getConnectionCapabilitiesOrThrow(
        String key) {
      if (key == null) { throw new NullPointerException(); }
      Map<String, Boolean> map =
          internalGetConnectionCapabilities().getMap();
      if (!map.containsKey(key)) {
        throw new IllegalArgumentException();
      }
      return map.get(key);
    }

    public Builder clearConnectionCapabilities() {
      internalGetMutableConnectionCapabilities().getMutableMap()
          .clear();
      return this;
    }
    /**
     * <code>map&lt;string, bool&gt; connection_capabilities = 3;</code>
     */

    public Builder removeConnectionCapabilities(
        String key) {
      if (key == null) { throw new NullPointerException(); }
      internalGetMutableConnectionCapabilities().getMutableMap()
          .remove(key);
      return this;
    }
    /**
     * Use alternate mutation accessors instead.
     */
    @Deprecated
    public Map<String, Boolean>
    getMutableConnectionCapabilities() {
      return internalGetMutableConnectionCapabilities().getMutableMap();
    }
    /**
     * <code>map&lt;string, bool&gt; connection_capabilities = 3;</code>
     */
    public Builder putConnectionCapabilities(
        String key,
        boolean value) {
      // Only the key needs a null check; the primitive value is boxed on put.
      if (key == null) { throw new NullPointerException(); }
      internalGetMutableConnectionCapabilities().getMutableMap()
          .put(key, value);
      return this;
    }
    /**
     * <code>map&lt;string, bool&gt; connection_capabilities = 3;</code>
     */

    public Builder putAllConnectionCapabilities(
        Map<String, Boolean> values) {
      internalGetMutableConnectionCapabilities().getMutableMap()
          .putAll(values);
      return this;
    }

    private boolean withKeychain_ ;
    /**
     * <code>bool with_keychain = 4;</code>
     * @return The withKeychain.
     */
    @Override
    public boolean getWithKeychain() {
      return withKeychain_;
    }
    /**
     * <code>bool with_keychain = 4;</code>
     * @param value The withKeychain to set.
     * @return This builder for chaining.
     */
    public Builder setWithKeychain(boolean value) {

      // Setting false is allowed, but writeTo omits false and mergeFrom does not copy it.
      withKeychain_ = value;
      onChanged();
      return this;
    }
    /**
     * <code>bool with_keychain = 4;</code>
     * @return This builder for chaining.
     */
    public Builder clearWithKeychain() {

      // Resets to false, the default that writeTo omits.
      withKeychain_ = false;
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


    // @@protoc_insertion_point(builder_scope:minerva.BeginConnectRequest)
  }

  // @@protoc_insertion_point(class_scope:minerva.BeginConnectRequest)
  private static final BeginConnectRequest DEFAULT_INSTANCE;
  static {
    // Created once when the class loads; it carries the empty name, null maps and a false flag,
    // and serves as the starting point for newBuilder.
    DEFAULT_INSTANCE = new BeginConnectRequest();
  }

  public static BeginConnectRequest getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  /**
   * The parser builds each message through the private stream constructor; the parseFrom variants
   * of AbstractParser add an initialization check on top of parsePartialFrom.
   */
  private static final Parser<BeginConnectRequest>
      PARSER = new AbstractParser<BeginConnectRequest>() {
    @Override
    public BeginConnectRequest parsePartialFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      // A failure here still carries the partly built message inside the thrown
      // InvalidProtocolBufferException.
      return new BeginConnectRequest(input, extensionRegistry);
    }
  };

  public static Parser<BeginConnectRequest> parser() {
    return PARSER;
  }

  @Override
  public Parser<BeginConnectRequest> getParserForType() {
    return PARSER;
  }

  @Override
  public BeginConnectRequest getDefaultInstanceForType() {
    return DEFAULT_INSTANCE;
  }

}
