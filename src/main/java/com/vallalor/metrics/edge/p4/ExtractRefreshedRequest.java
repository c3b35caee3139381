/*
 * Holds one immutable protobuf message with three UTF-8 string fields (numbers 1 to 3) and one
 * nested HostDefinition message (number 4), together with the Builder that assembles it and the
 * static parser that decodes it. Decoding runs through PARSER into the private stream constructor,
 * which fills the fields tag by tag. Encoding runs through writeTo, and getSerializedSize applies
 * the same skip rules. Each string field is stored as an Object that is either a String or a
 * ByteString; it is converted on first access in the other form, and the converted form is cached
 * in place. The Builder keeps field 4 either as a plain value or, after getHostDefinitionBuilder,
 * inside a SingleFieldBuilderV3, and buildPartial copies whichever form is current into a new
 * message.
 */
package com.vallalor.metrics.edge.p4;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.Parser;
import com.google.protobuf.SingleFieldBuilderV3;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

/**
 * Protobuf type {@code tableau.metrics.edge.p4.ExtractRefreshedRequest}
 */
public final class ExtractRefreshedRequest extends
    GeneratedMessageV3 implements
    // @@protoc_insertion_point(message_implements:tableau.metrics.edge.p4.ExtractRefreshedRequest)
    ExtractRefreshedRequestOrBuilder {
private static final long serialVersionUID = 0L;
  // Use ExtractRefreshedRequest.newBuilder() to construct.
  private ExtractRefreshedRequest(GeneratedMessageV3.Builder<?> builder) {
    super(builder);
  }
  /**
   * Starts every string field at the empty string, which is what the getters report for a field
   * that was never set; hostDefinition_ stays null to mean absent. DEFAULT_INSTANCE and the
   * parsing constructor both begin from this state.
   */
  private ExtractRefreshedRequest() {
    datasourceRepositoryUrl_ = "";
    siteLuid_ = "";
    siteUrlNamespace_ = "";
  }

  /**
   * Returns a blank instance from the no-argument constructor, so every string field starts empty
   * and field 4 is absent.
   */
  @Override
  @SuppressWarnings({"unused"})
  protected Object newInstance(
      UnusedPrivateParameter unused) {
    return new ExtractRefreshedRequest();
  }

  @Override
  public final UnknownFieldSet
  getUnknownFields() {
    return this.unknownFields;
  }
  /**
   * Decodes one message by reading tags until tag 0 (end of input) or until parseUnknownField
   * reports a tag that ends a group. A tag combines field number and wire type as number * 8 + 2
   * for length-delimited data, so field 1 is 10, field 2 is 18, field 3 is 26 and field 4 is 34. A
   * string field seen twice keeps the last value, while a second field 4 is merged into the first.
   */
  private ExtractRefreshedRequest(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    this();
    // A null registry is rejected before any bytes are read, even though only the field-4 branch
    // passes it on.
    if (extensionRegistry == null) {
      throw new NullPointerException();
    }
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
            // readStringRequireUtf8 throws InvalidProtocolBufferException on malformed UTF-8, and
            // the catch below turns that into a failed parse that carries the partial message.
            String s = input.readStringRequireUtf8();

            datasourceRepositoryUrl_ = s;
            break;
          }
          case 18: {
            String s = input.readStringRequireUtf8();

            siteLuid_ = s;
            break;
          }
          case 26: {
            String s = input.readStringRequireUtf8();

            siteUrlNamespace_ = s;
            break;
          }
          case 34: {
            HostDefinition.Builder subBuilder = null;
            // When field 4 already appeared earlier in the stream, its value is captured in a
            // builder so the new occurrence is merged into it rather than replacing it; a first
            // occurrence setting one subfield and a second setting another end with both set.
            if (hostDefinition_ != null) {
              subBuilder = hostDefinition_.toBuilder();
            }
            hostDefinition_ = input.readMessage(HostDefinition.parser(), extensionRegistry);
            if (subBuilder != null) {
              subBuilder.mergeFrom(hostDefinition_);
              hostDefinition_ = subBuilder.buildPartial();
            }

            break;
          }
          default: {
            // parseUnknownField keeps the field in unknownFields so it survives re-encoding, and
            // returns false only for a tag that ends a group, which stops the loop.
            if (!parseUnknownField(
                input, unknownFields, extensionRegistry, tag)) {
              done = true;
            }
            break;
          }
        }
      }
    } catch (InvalidProtocolBufferException e) {
      throw e.setUnfinishedMessage(this);
    } catch (IOException e) {
      throw new InvalidProtocolBufferException(
          e).setUnfinishedMessage(this);
    } finally {
      // Runs on success and failure alike, so the unfinished message handed out through
      // setUnfinishedMessage also carries the unknown fields read so far.
      this.unknownFields = unknownFields.build();
      makeExtensionsImmutable();
    }
  }
  public static final Descriptors.Descriptor
      getDescriptor() {
    return MetricsEdgeServiceOuterClass.internal_static_tableau_metrics_edge_p4_ExtractRefreshedRequest_descriptor;
  }

  /**
   * Reflection-based access such as setField and clearField goes through this table, which is
   * bound to this class and its Builder on first use.
   */
  @Override
  protected FieldAccessorTable
      internalGetFieldAccessorTable() {
    return MetricsEdgeServiceOuterClass.internal_static_tableau_metrics_edge_p4_ExtractRefreshedRequest_fieldAccessorTable
        .ensureFieldAccessorsInitialized(
            ExtractRefreshedRequest.class, Builder.class);
  }

  public static final int DATASOURCE_REPOSITORY_URL_FIELD_NUMBER = 1;
  /**
   * Holds either a String or a ByteString; the two getters below switch the stored form to the one
   * last requested, so repeated calls of the same getter do no conversion work.
   */
  private volatile Object datasourceRepositoryUrl_;
  /**
   * <code>string datasource_repository_url = 1;</code>
   * @return The datasourceRepositoryUrl.
   */
  @Deprecated @Override
  public String getDatasourceRepositoryUrl() {
    // Decodes the bytes as UTF-8 once and stores the String back; after
    // setDatasourceRepositoryUrlBytes, for example, the first call here converts and the second
    // only casts.
    Object ref = datasourceRepositoryUrl_;
    if (ref instanceof String) {
      return (String) ref;
    } else {
      ByteString bs =
          (ByteString) ref;
      String s = bs.toStringUtf8();
      datasourceRepositoryUrl_ = s;
      return s;
    }
  }
  /**
   * <code>string datasource_repository_url = 1;</code>
   * @return The bytes for datasourceRepositoryUrl.
   */
  @Deprecated @Override
  public ByteString
      getDatasourceRepositoryUrlBytes() {
    // Encodes the String as UTF-8 and caches the ByteString; writeTo and getSerializedSize call
    // this variant, so encoding a message leaves the field in byte form.
    Object ref = datasourceRepositoryUrl_;
    if (ref instanceof String) {
      ByteString b = ByteString.copyFromUtf8(
          (String) ref);
      datasourceRepositoryUrl_ = b;
      return b;
    } else {
      return (ByteString) ref;
    }
  }

  public static final int SITE_LUID_FIELD_NUMBER = 2;
  /**
   * Same String-or-ByteString storage and lazy caching as datasourceRepositoryUrl_, here for field
   * 2.
   */
  private volatile Object siteLuid_;
  /**
   * <code>string site_luid = 2;</code>
   * @return The siteLuid.
   */
  @Deprecated @Override
  public String getSiteLuid() {
    Object ref = siteLuid_;
    if (ref instanceof String) {
      return (String) ref;
    } else {
      ByteString bs =
          (ByteString) ref;
      String s = bs.toStringUtf8();
      siteLuid_ = s;
      return s;
    }
  }
  /**
   * <code>string site_luid = 2;</code>
   * @return The bytes for siteLuid.
   */
  @Deprecated @Override
  public ByteString
      getSiteLuidBytes() {
    Object ref = siteLuid_;
    if (ref instanceof String) {
      ByteString b = ByteString.copyFromUtf8(
          (String) ref);
      siteLuid_ = b;
      return b;
    } else {
      return (ByteString) ref;
    }
  }

  public static final int SITE_URL_NAMESPACE_FIELD_NUMBER = 3;
  /**
   * Same dual storage for field 3; an empty value counts as unset and is never written to the
   * wire.
   */
  private volatile Object siteUrlNamespace_;
  /**
   * <code>string site_url_namespace = 3;</code>
   * @return The siteUrlNamespace.
   */
  @Deprecated @Override
  public String getSiteUrlNamespace() {
    Object ref = siteUrlNamespace_;
    if (ref instanceof String) {
      return (String) ref;
    } else {
      ByteString bs =
          (ByteString) ref;
      String s = bs.toStringUtf8();
      siteUrlNamespace_ = s;
      return s;
    }
  }
  /**
   * <code>string site_url_namespace = 3;</code>
   * @return The bytes for siteUrlNamespace.
   */
  @Deprecated @Override
  public ByteString
      getSiteUrlNamespaceBytes() {
    Object ref = siteUrlNamespace_;
    if (ref instanceof String) {
      ByteString b = ByteString.copyFromUtf8(
          (String) ref);
      siteUrlNamespace_ = b;
      return b;
    } else {
      return (ByteString) ref;
    }
  }

  public static final int HOST_DEFINITION_FIELD_NUMBER = 4;
  /**
   * Null means field 4 is absent; the getters then return HostDefinition's default instance, so
   * hasHostDefinition is the only way to tell an absent field from an empty nested message.
   */
  private HostDefinition hostDefinition_;
  /**
   * <code>.tableau.metrics.edge.p4.HostDefinition host_definition = 4;</code>
   * @return Whether the hostDefinition field is set.
   */
  @Deprecated @Override
  public boolean hasHostDefinition() {
    return hostDefinition_ != null;
  }
  /**
   * <code>.tableau.metrics.edge.p4.HostDefinition host_definition = 4;</code>
   * @return The hostDefinition.
   */
  @Deprecated @Override
  public HostDefinition getHostDefinition() {
    return hostDefinition_ == null ? HostDefinition.getDefaultInstance() : hostDefinition_;
  }
  /**
   * <code>.tableau.metrics.edge.p4.HostDefinition host_definition = 4;</code>
   */
  @Deprecated @Override
  public HostDefinitionOrBuilder getHostDefinitionOrBuilder() {
    return getHostDefinition();
  }

  /**
   * Caches the initialization check: -1 means not yet computed, 1 means true and 0 means false.
   */
  private byte memoizedIsInitialized = -1;
  @Override
  public final boolean isInitialized() {
    byte isInitialized = memoizedIsInitialized;
    if (isInitialized == 1) return true;
    if (isInitialized == 0) return false;

    // No field of this message is checked, so the first call records 1 and every later call
    // returns the cached true.
    memoizedIsInitialized = 1;
    return true;
  }

  /**
   * Writes fields in ascending number order and then the unknown fields, skipping strings that are
   * empty. A message with only field 2 set to "ab" writes tag 18, length 2 and the two bytes, and
   * nothing for fields 1 and 3.
   */
  @Override
  public void writeTo(CodedOutputStream output)
                      throws IOException {
    if (!getDatasourceRepositoryUrlBytes().isEmpty()) {
      GeneratedMessageV3.writeString(output, 1, datasourceRepositoryUrl_);
    }
    if (!getSiteLuidBytes().isEmpty()) {
      GeneratedMessageV3.writeString(output, 2, siteLuid_);
    }
    if (!getSiteUrlNamespaceBytes().isEmpty()) {
      GeneratedMessageV3.writeString(output, 3, siteUrlNamespace_);
    }
    // Field 4 is written whenever it is present, even when the nested message itself is empty, so
    // its presence survives a round trip.
    if (hostDefinition_ != null) {
      output.writeMessage(4, getHostDefinition());
    }
    unknownFields.writeTo(output);
  }

  /**
   * Must apply exactly the same skip rules as writeTo, or the length reported for this message
   * would disagree with the bytes written. The total is cached in memoizedSize, where -1 means not
   * yet computed.
   */
  @Override
  public int getSerializedSize() {
    int size = memoizedSize;
    if (size != -1) return size;

    size = 0;
    if (!getDatasourceRepositoryUrlBytes().isEmpty()) {
      size += GeneratedMessageV3.computeStringSize(1, datasourceRepositoryUrl_);
    }
    if (!getSiteLuidBytes().isEmpty()) {
      size += GeneratedMessageV3.computeStringSize(2, siteLuid_);
    }
    if (!getSiteUrlNamespaceBytes().isEmpty()) {
      size += GeneratedMessageV3.computeStringSize(3, siteUrlNamespace_);
    }
    if (hostDefinition_ != null) {
      size += CodedOutputStream
        .computeMessageSize(4, getHostDefinition());
    }
    size += unknownFields.getSerializedSize();
    memoizedSize = size;
    return size;
  }

  /**
   * Compares string fields by their String form, so a value held as bytes in one message and as a
   * String in the other still matches. Field 4 is compared only when presence agrees, so an absent
   * field 4 differs from a present but empty one. An object of another class goes to the
   * superclass comparison.
   */
  @Override
  public boolean equals(final Object obj) {
    if (obj == this) {
     return true;
    }
    if (!(obj instanceof ExtractRefreshedRequest)) {
      return super.equals(obj);
    }
    ExtractRefreshedRequest other = (ExtractRefreshedRequest) obj;

    if (!getDatasourceRepositoryUrl()
        .equals(other.getDatasourceRepositoryUrl())) return false;
    if (!getSiteLuid()
        .equals(other.getSiteLuid())) return false;
    if (!getSiteUrlNamespace()
        .equals(other.getSiteUrlNamespace())) return false;
    if (hasHostDefinition() != other.hasHostDefinition()) return false;
    if (hasHostDefinition()) {
      if (!getHostDefinition()
          .equals(other.getHostDefinition())) return false;
    }
    if (!unknownFields.equals(other.unknownFields)) return false;
    return true;
  }

  /**
   * Mixes the descriptor, each field number and each value with fixed multipliers, and adds field
   * 4 only when present so that the hash agrees with equals. The result is cached in
   * memoizedHashCode, where 0 means not yet computed.
   */
  @Override
  public int hashCode() {
    if (memoizedHashCode != 0) {
      return memoizedHashCode;
    }
    int hash = 41;
    hash = (19 * hash) + getDescriptor().hashCode();
    hash = (37 * hash) + DATASOURCE_REPOSITORY_URL_FIELD_NUMBER;
    hash = (53 * hash) + getDatasourceRepositoryUrl().hashCode();
    hash = (37 * hash) + SITE_LUID_FIELD_NUMBER;
    hash = (53 * hash) + getSiteLuid().hashCode();
    hash = (37 * hash) + SITE_URL_NAMESPACE_FIELD_NUMBER;
    hash = (53 * hash) + getSiteUrlNamespace().hashCode();
    if (hasHostDefinition()) {
      hash = (37 * hash) + HOST_DEFINITION_FIELD_NUMBER;
      hash = (53 * hash) + getHostDefinition().hashCode();
    }
    hash = (29 * hash) + unknownFields.hashCode();
    memoizedHashCode = hash;
    return hash;
  }

  /**
   * The ByteBuffer, ByteString and byte-array overloads all go through PARSER, which reports
   * malformed input as InvalidProtocolBufferException.
   */
  public static ExtractRefreshedRequest parseFrom(
      ByteBuffer data)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static ExtractRefreshedRequest parseFrom(
      ByteBuffer data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static ExtractRefreshedRequest parseFrom(
      ByteString data)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static ExtractRefreshedRequest parseFrom(
      ByteString data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static ExtractRefreshedRequest parseFrom(byte[] data)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static ExtractRefreshedRequest parseFrom(
      byte[] data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  /**
   * The stream overloads unwrap an InvalidProtocolBufferException that wraps an IOException, so
   * read errors from the stream surface as their original IOException.
   */
  public static ExtractRefreshedRequest parseFrom(InputStream input)
      throws IOException {
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input);
  }
  public static ExtractRefreshedRequest parseFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input, extensionRegistry);
  }
  /**
   * Reads a varint length prefix and then exactly that many bytes, so several messages can be read
   * one after another from the same stream.
   */
  public static ExtractRefreshedRequest parseDelimitedFrom(InputStream input)
      throws IOException {
    return GeneratedMessageV3
        .parseDelimitedWithIOException(PARSER, input);
  }
  public static ExtractRefreshedRequest parseDelimitedFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageV3
        .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
  }
  public static ExtractRefreshedRequest parseFrom(
      CodedInputStream input)
      throws IOException {
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input);
  }
  public static ExtractRefreshedRequest parseFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input, extensionRegistry);
  }

  @Override
  public Builder newBuilderForType() { return newBuilder(); }
  /**
   * Starts from DEFAULT_INSTANCE, which toBuilder turns into a fresh empty Builder without merging
   * anything.
   */
  public static Builder newBuilder() {
    return DEFAULT_INSTANCE.toBuilder();
  }
  /**
   * Merges prototype into an empty builder, so the builder starts equal to prototype.
   */
  public static Builder newBuilder(ExtractRefreshedRequest prototype) {
    return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
  }
  /**
   * A builder made from any message other than the default goes through mergeFrom, so it begins
   * with that message's non-empty strings, its field 4 and its unknown fields.
   */
  @Override
  public Builder toBuilder() {
    return this == DEFAULT_INSTANCE
        ? new Builder() : new Builder().mergeFrom(this);
  }

  /**
   * The builder is attached to parent, so its changes are reported upward when this message is
   * being built inside another builder.
   */
  @Override
  protected Builder newBuilderForType(
      BuilderParent parent) {
    Builder builder = new Builder(parent);
    return builder;
  }
  /**
   * Protobuf type {@code tableau.metrics.edge.p4.ExtractRefreshedRequest}
   */
  public static final class Builder extends
      GeneratedMessageV3.Builder<Builder> implements
      // @@protoc_insertion_point(builder_implements:tableau.metrics.edge.p4.ExtractRefreshedRequest)
      ExtractRefreshedRequestOrBuilder {
    /**
     * Builder keeps mutable copies of the message's fields: its string fields again hold either a
     * String or a ByteString, and field 4 has the two storage modes described at
     * hostDefinitionBuilder_.
     */
    public static final Descriptors.Descriptor
        getDescriptor() {
      return MetricsEdgeServiceOuterClass.internal_static_tableau_metrics_edge_p4_ExtractRefreshedRequest_descriptor;
    }

    @Override
    protected FieldAccessorTable
        internalGetFieldAccessorTable() {
      return MetricsEdgeServiceOuterClass.internal_static_tableau_metrics_edge_p4_ExtractRefreshedRequest_fieldAccessorTable
          .ensureFieldAccessorsInitialized(
              ExtractRefreshedRequest.class, Builder.class);
    }

    // Construct using com.vallalor.metrics.edge.p4.ExtractRefreshedRequest.newBuilder()
    private Builder() {
      maybeForceBuilderInitialization();
    }

    private Builder(
        BuilderParent parent) {
      super(parent);
      maybeForceBuilderInitialization();
    }
    private void maybeForceBuilderInitialization() {
      if (ExtractRefreshedRequest.alwaysUseFieldBuilders) {
      }
    }
    /**
     * Resets all four fields to unset and lets super.clear reset the unknown fields. A nested
     * field builder is dropped, so a HostDefinition.Builder obtained earlier no longer affects
     * this builder.
     */
    @Override
    public Builder clear() {
      super.clear();
      datasourceRepositoryUrl_ = "";

      siteLuid_ = "";

      siteUrlNamespace_ = "";

      if (hostDefinitionBuilder_ == null) {
        hostDefinition_ = null;
      } else {
        hostDefinition_ = null;
        hostDefinitionBuilder_ = null;
      }
      return this;
    }

    @Override
    public Descriptors.Descriptor
        getDescriptorForType() {
      return MetricsEdgeServiceOuterClass.internal_static_tableau_metrics_edge_p4_ExtractRefreshedRequest_descriptor;
    }

    @Override
    public ExtractRefreshedRequest getDefaultInstanceForType() {
      return ExtractRefreshedRequest.getDefaultInstance();
    }

    /**
     * The message's isInitialized never records false, so this check passes and build returns the
     * same result as buildPartial.
     */
    @Override
    public ExtractRefreshedRequest build() {
      ExtractRefreshedRequest result = buildPartial();
      if (!result.isInitialized()) {
        throw newUninitializedMessageException(result);
      }
      return result;
    }

    /**
     * Copies the stored references, so each string field keeps whichever String or ByteString form
     * the builder currently holds. When field 4 lives in a field builder, that builder's current
     * value is built; otherwise the plain reference, possibly null, is copied.
     */
    @Override
    public ExtractRefreshedRequest buildPartial() {
      ExtractRefreshedRequest result = new ExtractRefreshedRequest(this);
      result.datasourceRepositoryUrl_ = datasourceRepositoryUrl_;
      result.siteLuid_ = siteLuid_;
      result.siteUrlNamespace_ = siteUrlNamespace_;
      if (hostDefinitionBuilder_ == null) {
        result.hostDefinition_ = hostDefinition_;
      } else {
        result.hostDefinition_ = hostDefinitionBuilder_.build();
      }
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
     * A message of this exact class takes the typed merge below; any other message goes through
     * the superclass merge.
     */
    @Override
    public Builder mergeFrom(Message other) {
      if (other instanceof ExtractRefreshedRequest) {
        return mergeFrom((ExtractRefreshedRequest)other);
      } else {
        super.mergeFrom(other);
        return this;
      }
    }

    /**
     * Merges field by field: non-empty strings overwrite, empty ones leave the builder's value,
     * field 4 merges recursively and unknown fields are merged in. A builder whose siteLuid is
     * "a", merged with a message whose siteLuid is "", keeps "a"; if that message's siteLuid is
     * "b", the builder ends with "b".
     */
    public Builder mergeFrom(ExtractRefreshedRequest other) {
      // Merging the default instance cannot change anything, so the method returns at once without
      // calling onChanged.
      if (other == ExtractRefreshedRequest.getDefaultInstance()) return this;
      if (!other.getDatasourceRepositoryUrl().isEmpty()) {
        datasourceRepositoryUrl_ = other.datasourceRepositoryUrl_;
        onChanged();
      }
      if (!other.getSiteLuid().isEmpty()) {
        siteLuid_ = other.siteLuid_;
        onChanged();
      }
      if (!other.getSiteUrlNamespace().isEmpty()) {
        siteUrlNamespace_ = other.siteUrlNamespace_;
        onChanged();
      }
      if (other.hasHostDefinition()) {
        mergeHostDefinition(other.getHostDefinition());
      }
      this.mergeUnknownFields(other.unknownFields);
      onChanged();
      return this;
    }

    @Override
    public final boolean isInitialized() {
      return true;
    }

    /**
     * Parses from the stream and merges the result into this builder. If parsing fails, the
     * finally block still merges the partial message read before the error, and then the exception
     * propagates, unwrapped to its IOException cause when it has one.
     */
    @Override
    public Builder mergeFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      ExtractRefreshedRequest parsedMessage = null;
      try {
        parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
      } catch (InvalidProtocolBufferException e) {
        parsedMessage = (ExtractRefreshedRequest) e.getUnfinishedMessage();
        throw e.unwrapIOException();
      } finally {
        if (parsedMessage != null) {
          mergeFrom(parsedMessage);
        }
      }
      return this;
    }

    /**
     * Builder copy of field 1, starting empty; like the message field, it may hold a String or a
     * ByteString.
     */
    private Object datasourceRepositoryUrl_ = "";
    /**
     * <code>string datasource_repository_url = 1;</code>
     * @return The datasourceRepositoryUrl.
     */
    @Deprecated
    public String getDatasourceRepositoryUrl() {
      Object ref = datasourceRepositoryUrl_;
      if (!(ref instanceof String)) {
        ByteString bs = (ByteString) ref;
        String s = bs.toStringUtf8();
        datasourceRepositoryUrl_ = s;
        return s;
      } else {
        return (String) ref;
      }
    }
    /**
     * <code>string datasource_repository_url = 1;</code>
     * @return The bytes for datasourceRepositoryUrl.
     */
    @Deprecated
    public ByteString
        getDatasourceRepositoryUrlBytes() {
      Object ref = datasourceRepositoryUrl_;
      if (ref instanceof String) {
        ByteString b =
            ByteString.copyFromUtf8(
                (String) ref);
        datasourceRepositoryUrl_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }
    /**
     * <code>string datasource_repository_url = 1;</code>
     * @param value The datasourceRepositoryUrl to set.
     * @return This builder for chaining.
     */
    @Deprecated
    public Builder setDatasourceRepositoryUrl(
        String value) {
      // Null is rejected; the empty string is accepted and counts as unset, so it is not written
      // when the message is encoded.
      if (value == null) {
    throw new NullPointerException();
  }

      datasourceRepositoryUrl_ = value;
      onChanged();
      return this;
    }
    /**
     * <code>string datasource_repository_url = 1;</code>
     * @return This builder for chaining.
     */
    @Deprecated
    public Builder clearDatasourceRepositoryUrl() {

      // The default instance's field 1 is the empty string, so clearing has the same effect as
      // setting it to "".
      datasourceRepositoryUrl_ = getDefaultInstance().getDatasourceRepositoryUrl();
      onChanged();
      return this;
    }
    /**
     * <code>string datasource_repository_url = 1;</code>
     * @param value The bytes for datasourceRepositoryUrl to set.
     * @return This builder for chaining.
     */
    @Deprecated
    public Builder setDatasourceRepositoryUrlBytes(
        ByteString value) {
      if (value == null) {
    throw new NullPointerException();
  }
  // Bytes that are not valid UTF-8 are rejected before they are stored, so the String getters can
  // always decode field 1.
  checkByteStringIsUtf8(value);

      datasourceRepositoryUrl_ = value;
      onChanged();
      return this;
    }

    private Object siteLuid_ = "";
    /**
     * <code>string site_luid = 2;</code>
     * @return The siteLuid.
     */
    @Deprecated
    public String getSiteLuid() {
      Object ref = siteLuid_;
      if (!(ref instanceof String)) {
        ByteString bs = (ByteString) ref;
        String s = bs.toStringUtf8();
        siteLuid_ = s;
        return s;
      } else {
        return (String) ref;
      }
    }
    /**
     * <code>string site_luid = 2;</code>
     * @return The bytes for siteLuid.
     */
    @Deprecated
    public ByteString
        getSiteLuidBytes() {
      Object ref = siteLuid_;
      if (ref instanceof String) {
        ByteString b =
            ByteString.copyFromUtf8(
                (String) ref);
        siteLuid_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }
    /**
     * <code>string site_luid = 2;</code>
     * @param value The siteLuid to set.
     * @return This builder for chaining.
     */
    @Deprecated
    public Builder setSiteLuid(
        String value) {
      if (value == null) {
    throw new NullPointerException();
  }

      siteLuid_ = value;
      onChanged();
      return this;
    }
    /**
     * <code>string site_luid = 2;</code>
     * @return This builder for chaining.
     */
    @Deprecated
    public Builder clearSiteLuid() {

      siteLuid_ = getDefaultInstance().getSiteLuid();
      onChanged();
      return this;
    }
    /**
     * <code>string site_luid = 2;</code>
     * @param value The bytes for siteLuid to set.
     * @return This builder for chaining.
     */
    @Deprecated
    public Builder setSiteLuidBytes(
        ByteString value) {
      if (value == null) {
    throw new NullPointerException();
  }
  checkByteStringIsUtf8(value);

      siteLuid_ = value;
      onChanged();
      return this;
    }

    private Object siteUrlNamespace_ = "";
    /**
     * <code>string site_url_namespace = 3;</code>
     * @return The siteUrlNamespace.
     */
    @Deprecated
    public String getSiteUrlNamespace() {
      Object ref = siteUrlNamespace_;
      if (!(ref instanceof String)) {
        ByteString bs = (ByteString) ref;
        String s = bs.toStringUtf8();
        siteUrlNamespace_ = s;
        return s;
      } else {
        return (String) ref;
      }
    }
    /**
     * <code>string site_url_namespace = 3;</code>
     * @return The bytes for siteUrlNamespace.
     */
    @Deprecated
    public ByteString
        getSiteUrlNamespaceBytes() {
      Object ref = siteUrlNamespace_;
      if (ref instanceof String) {
        ByteString b =
            ByteString.copyFromUtf8(
                (String) ref);
        siteUrlNamespace_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }
    /**
     * <code>string site_url_namespace = 3;</code>
     * @param value The siteUrlNamespace to set.
     * @return This builder for chaining.
     */
    @Deprecated
    public Builder setSiteUrlNamespace(
        String value) {
      if (value == null) {
    throw new NullPointerException();
  }

      siteUrlNamespace_ = value;
      onChanged();
      return this;
    }
    /**
     * <code>string site_url_namespace = 3;</code>
     * @return This builder for chaining.
     */
    @Deprecated
    public Builder clearSiteUrlNamespace() {

      siteUrlNamespace_ = getDefaultInstance().getSiteUrlNamespace();
      onChanged();
      return this;
    }
    /**
     * <code>string site_url_namespace = 3;</code>
     * @param value The bytes for siteUrlNamespace to set.
     * @return This builder for chaining.
     */
    @Deprecated
    public Builder setSiteUrlNamespaceBytes(
        ByteString value) {
      if (value == null) {
    throw new NullPointerException();
  }
  checkByteStringIsUtf8(value);

      siteUrlNamespace_ = value;
      onChanged();
      return this;
    }

    /**
     * Field 4 has two storage modes. hostDefinition_ holds a plain value until
     * getHostDefinitionBuilder creates hostDefinitionBuilder_; after that the value lives only in
     * the field builder and hostDefinition_ stays null. Every accessor below checks which mode is
     * active.
     */
    private HostDefinition hostDefinition_;
    private SingleFieldBuilderV3<
        HostDefinition, HostDefinition.Builder, HostDefinitionOrBuilder> hostDefinitionBuilder_;
    /**
     * <code>.tableau.metrics.edge.p4.HostDefinition host_definition = 4;</code>
     * @return Whether the hostDefinition field is set.
     */
    @Deprecated
    public boolean hasHostDefinition() {
      // Presence is true as soon as a field builder exists, so calling getHostDefinitionBuilder
      // alone marks field 4 as set, and a message built afterwards writes it even if it is empty.
      return hostDefinitionBuilder_ != null || hostDefinition_ != null;
    }
    /**
     * <code>.tableau.metrics.edge.p4.HostDefinition host_definition = 4;</code>
     * @return The hostDefinition.
     */
    @Deprecated
    public HostDefinition getHostDefinition() {
      if (hostDefinitionBuilder_ == null) {
        return hostDefinition_ == null ? HostDefinition.getDefaultInstance() : hostDefinition_;
      } else {
        return hostDefinitionBuilder_.getMessage();
      }
    }
    /**
     * <code>.tableau.metrics.edge.p4.HostDefinition host_definition = 4;</code>
     */
    @Deprecated
    public Builder setHostDefinition(HostDefinition value) {
      // In plain mode a null value throws before anything changes; in field-builder mode the value
      // is handed to the field builder.
      if (hostDefinitionBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        hostDefinition_ = value;
        onChanged();
      } else {
        hostDefinitionBuilder_.setMessage(value);
      }

      return this;
    }
    /**
     * <code>.tableau.metrics.edge.p4.HostDefinition host_definition = 4;</code>
     */
    @Deprecated
    public Builder setHostDefinition(
        HostDefinition.Builder builderForValue) {
      // builderForValue is built immediately, so later changes to that builder do not reach this
      // one.
      if (hostDefinitionBuilder_ == null) {
        hostDefinition_ = builderForValue.build();
        onChanged();
      } else {
        hostDefinitionBuilder_.setMessage(builderForValue.build());
      }

      return this;
    }
    /**
     * <code>.tableau.metrics.edge.p4.HostDefinition host_definition = 4;</code>
     */
    @Deprecated
    public Builder mergeHostDefinition(HostDefinition value) {
      // With no current value, the argument is adopted as is. Otherwise the current value is
      // copied into a new HostDefinition builder, merged with value and rebuilt, so subfields set
      // only in the current value survive.
      if (hostDefinitionBuilder_ == null) {
        if (hostDefinition_ != null) {
          hostDefinition_ =
            HostDefinition.newBuilder(hostDefinition_).mergeFrom(value).buildPartial();
        } else {
          hostDefinition_ = value;
        }
        onChanged();
      } else {
        hostDefinitionBuilder_.mergeFrom(value);
      }

      return this;
    }
    /**
     * <code>.tableau.metrics.edge.p4.HostDefinition host_definition = 4;</code>
     */
    @Deprecated
    public Builder clearHostDefinition() {
      // Both modes leave field 4 absent; in field-builder mode the field builder itself is
      // dropped, which returns the builder to plain mode.
      if (hostDefinitionBuilder_ == null) {
        hostDefinition_ = null;
        onChanged();
      } else {
        hostDefinition_ = null;
        hostDefinitionBuilder_ = null;
      }

      return this;
    }
    /**
     * <code>.tableau.metrics.edge.p4.HostDefinition host_definition = 4;</code>
     */
    @Deprecated
    public HostDefinition.Builder getHostDefinitionBuilder() {

      // onChanged is called before the nested builder is handed out, because edits made through it
      // change this builder without passing through its setters.
      onChanged();
      return getHostDefinitionFieldBuilder().getBuilder();
    }
    /**
     * <code>.tableau.metrics.edge.p4.HostDefinition host_definition = 4;</code>
     */
    @Deprecated
    public HostDefinitionOrBuilder getHostDefinitionOrBuilder() {
      if (hostDefinitionBuilder_ != null) {
        return hostDefinitionBuilder_.getMessageOrBuilder();
      } else {
        return hostDefinition_ == null ?
            HostDefinition.getDefaultInstance() : hostDefinition_;
      }
    }
    /**
     * <code>.tableau.metrics.edge.p4.HostDefinition host_definition = 4;</code>
     */
    private SingleFieldBuilderV3<
        HostDefinition, HostDefinition.Builder, HostDefinitionOrBuilder>
        getHostDefinitionFieldBuilder() {
      // Switches to field-builder mode on first use, seeding it with the current value, or with
      // HostDefinition's default instance when field 4 is absent. hostDefinition_ is then cleared
      // so that only one mode holds the value.
      if (hostDefinitionBuilder_ == null) {
        hostDefinitionBuilder_ = new SingleFieldBuilderV3<>(
            getHostDefinition(),
            getParentForChildren(),
            isClean());
        hostDefinition_ = null;
      }
      return hostDefinitionBuilder_;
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


    // @@protoc_insertion_point(builder_scope:tableau.metrics.edge.p4.ExtractRefreshedRequest)
  }

  // @@protoc_insertion_point(class_scope:tableau.metrics.edge.p4.ExtractRefreshedRequest)
  private static final ExtractRefreshedRequest DEFAULT_INSTANCE;
  static {
    // The shared default instance, created once with empty strings and no field 4;
    // getDefaultInstance, toBuilder and mergeFrom compare against it by identity.
    DEFAULT_INSTANCE = new ExtractRefreshedRequest();
  }

  public static ExtractRefreshedRequest getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  /**
   * Every static parse method decodes through this parser. parsePartialFrom runs the stream
   * constructor, and AbstractParser's parseFrom methods add the initialization check on top.
   */
  private static final Parser<ExtractRefreshedRequest>
      PARSER = new AbstractParser<ExtractRefreshedRequest>() {
    @Override
    public ExtractRefreshedRequest parsePartialFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return new ExtractRefreshedRequest(input, extensionRegistry);
    }
  };

  public static Parser<ExtractRefreshedRequest> parser() {
    return PARSER;
  }

  @Override
  public Parser<ExtractRefreshedRequest> getParserForType() {
    return PARSER;
  }

  @Override
  public ExtractRefreshedRequest getDefaultInstanceForType() {
    return DEFAULT_INSTANCE;
  }

}
