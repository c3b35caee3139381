/*
 * Holds an immutable Protocol Buffers message with four string fields (numbers 1 to 4) and one
 * optional nested HostDefinition message (number 5), plus a nested Builder that assembles it.
 * Bytes enter through the static PARSER, whose parsePartialFrom runs the private stream
 * constructor; every static parseFrom and parseDelimitedFrom overload routes through PARSER. Data
 * leaves through writeTo and getSerializedSize, and both skip empty strings and an absent host
 * definition. Each string field stores either a String or a UTF-8 ByteString and converts lazily,
 * caching whichever form was last requested. Builder keeps the same fields, and buildPartial
 * copies them into a new message that is never mutated afterwards.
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
 * <pre>
 * message representing the input for creating a new metric
 * </pre>
 *
 * Protobuf type {@code tableau.metrics.edge.p4.CreateMetricRequest}
 */
public final  class CreateMetricRequest extends
    GeneratedMessageV3 implements
    // @@protoc_insertion_point(message_implements:tableau.metrics.edge.p4.CreateMetricRequest)
    CreateMetricRequestOrBuilder {
private static final long serialVersionUID = 0L;
  // Use CreateMetricRequest.newBuilder() to construct.
  private CreateMetricRequest(GeneratedMessageV3.Builder<?> builder) {
    // The base constructor takes the builder's unknown fields, so fields this schema does not know
    // survive the round trip through Builder.
    super(builder);
  }
  /**
   * Starts every string as empty rather than null, so getters never see null; hostDefinition_
   * stays null, which is how absence of field 5 is represented.
   */
  private CreateMetricRequest() {
    siteLuid_ = "";
    metricLuid_ = "";
    metricDefinitionBase64_ = "";
    siteUrlNamespace_ = "";
  }

  @Override
  protected Object newInstance(
      UnusedPrivateParameter unused) {
    // Returns a new empty message in the same state as the default instance: four empty strings
    // and no host definition.
    return new CreateMetricRequest();
  }

  @Override
  public final UnknownFieldSet
  getUnknownFields() {
    return this.unknownFields;
  }
  private CreateMetricRequest(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    this();
    // Rejects a null registry before any bytes are read, so a bad call fails without consuming
    // input.
    if (extensionRegistry == null) {
      throw new NullPointerException();
    }
    UnknownFieldSet.Builder unknownFields =
        UnknownFieldSet.newBuilder();
    try {
      boolean done = false;
      while (!done) {
        // A tag is the field number shifted left by three, OR the wire type; all five fields here
        // use length-delimited type 2, so field 1 gives 1*8+2 = 10 and field 5 gives 5*8+2 = 42. A
        // tag of 0 means the input has ended.
        int tag = input.readTag();
        switch (tag) {
          case 0:
            done = true;
            break;
          case 10: {
            // Invalid UTF-8 makes this read throw instead of storing a malformed string; if the
            // same field appears twice, the later value replaces the earlier one.
            String s = input.readStringRequireUtf8();

            siteLuid_ = s;
            break;
          }
          case 18: {
            String s = input.readStringRequireUtf8();

            metricLuid_ = s;
            break;
          }
          case 26: {
            String s = input.readStringRequireUtf8();

            metricDefinitionBase64_ = s;
            break;
          }
          case 34: {
            String s = input.readStringRequireUtf8();

            siteUrlNamespace_ = s;
            break;
          }
          case 42: {
            // When field 5 occurs more than once in the input, the second occurrence is merged
            // into the first through a builder rather than replacing it, as Protocol Buffers
            // requires for embedded messages.
            HostDefinition.Builder subBuilder = null;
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
            // Tags outside 10, 18, 26, 34 and 42 are kept in unknownFields so they are written
            // back out unchanged; a false result means an end-group tag was read, which ends this
            // message.
            if (!parseUnknownField(
                input, unknownFields, extensionRegistry, tag)) {
              done = true;
            }
            break;
          }
        }
      }
    } catch (InvalidProtocolBufferException e) {
      // Attaches the partly filled message, so a caller such as Builder.mergeFrom can still
      // recover the fields read before the failure.
      throw e.setUnfinishedMessage(this);
    } catch (IOException e) {
      // Plain IO failures are wrapped so callers deal with a single exception type that still
      // carries the partial message.
      throw new InvalidProtocolBufferException(
          e).setUnfinishedMessage(this);
    } finally {
      // Runs on success and on failure alike, so even a partial message has a built unknown field
      // set instead of a half-filled builder.
      this.unknownFields = unknownFields.build();
      makeExtensionsImmutable();
    }
  }
  public static final Descriptors.Descriptor
      getDescriptor() {
    // The schema descriptor drives reflective field access and is also mixed into hashCode.
    return MetricsEdgeServiceOuterClass.internal_static_tableau_metrics_edge_p4_CreateMetricRequest_descriptor;
  }

  @Override
  protected FieldAccessorTable
      internalGetFieldAccessorTable() {
    // Binds the shared accessor table to this class and its Builder on first use, so reflective
    // get and set calls resolve to the typed methods.
    return MetricsEdgeServiceOuterClass.internal_static_tableau_metrics_edge_p4_CreateMetricRequest_fieldAccessorTable
        .ensureFieldAccessorsInitialized(
            CreateMetricRequest.class, Builder.class);
  }

  /**
   * Field number 1; hashCode mixes it in, and on the wire it appears inside tag 10.
   */
  public static final int SITE_LUID_FIELD_NUMBER = 1;
  /**
   * Holds a String or a ByteString; volatile so a representation swapped in by one getter is seen
   * as a complete reference by other threads.
   */
  private volatile Object siteLuid_;
  /**
   * <pre>
   * The site luid
   * </pre>
   *
   * <code>string site_luid = 1;</code>
   */
  public String getSiteLuid() {
    Object ref = siteLuid_;
    if (ref instanceof String) {
      return (String) ref;
    } else {
      // Decodes the bytes once and caches the String, so later calls skip decoding; the cache is
      // swapped inside an immutable message but the content it represents is unchanged.
      ByteString bs = 
          (ByteString) ref;
      String s = bs.toStringUtf8();
      siteLuid_ = s;
      return s;
    }
  }
  /**
   * <pre>
   * The site luid
   * </pre>
   *
   * <code>string site_luid = 1;</code>
   */
  public ByteString
      getSiteLuidBytes() {
    Object ref = siteLuid_;
    if (ref instanceof String) {
      // Encodes once and caches the bytes in place of the String, which lets writeTo and
      // getSerializedSize reuse them without encoding again.
      ByteString b = 
          ByteString.copyFromUtf8(
              (String) ref);
      siteLuid_ = b;
      return b;
    } else {
      return (ByteString) ref;
    }
  }

  public static final int METRIC_LUID_FIELD_NUMBER = 2;
  /**
   * Field number 2, tag 18 on the wire; stores a String or a ByteString in the same lazy way as
   * siteLuid_.
   */
  private volatile Object metricLuid_;
  /**
   * <pre>
   * The metric luid
   * </pre>
   *
   * <code>string metric_luid = 2;</code>
   */
  public String getMetricLuid() {
    Object ref = metricLuid_;
    if (ref instanceof String) {
      return (String) ref;
    } else {
      // Same one-time decode and cache as getSiteLuid.
      ByteString bs = 
          (ByteString) ref;
      String s = bs.toStringUtf8();
      metricLuid_ = s;
      return s;
    }
  }
  /**
   * <pre>
   * The metric luid
   * </pre>
   *
   * <code>string metric_luid = 2;</code>
   */
  public ByteString
      getMetricLuidBytes() {
    Object ref = metricLuid_;
    if (ref instanceof String) {
      // Same one-time encode and cache as getSiteLuidBytes.
      ByteString b = 
          ByteString.copyFromUtf8(
              (String) ref);
      metricLuid_ = b;
      return b;
    } else {
      return (ByteString) ref;
    }
  }

  public static final int METRIC_DEFINITION_BASE64_FIELD_NUMBER = 3;
  /**
   * Field number 3, tag 26 on the wire; the content is treated here only as an ordinary UTF-8
   * string, with no decoding of its own.
   */
  private volatile Object metricDefinitionBase64_;
  /**
   * <pre>
   * Base64 encoded metric definition
   * </pre>
   *
   * <code>string metric_definition_base64 = 3;</code>
   */
  public String getMetricDefinitionBase64() {
    Object ref = metricDefinitionBase64_;
    if (ref instanceof String) {
      return (String) ref;
    } else {
      // Same one-time decode and cache as getSiteLuid.
      ByteString bs = 
          (ByteString) ref;
      String s = bs.toStringUtf8();
      metricDefinitionBase64_ = s;
      return s;
    }
  }
  /**
   * <pre>
   * Base64 encoded metric definition
   * </pre>
   *
   * <code>string metric_definition_base64 = 3;</code>
   */
  public ByteString
      getMetricDefinitionBase64Bytes() {
    Object ref = metricDefinitionBase64_;
    if (ref instanceof String) {
      // Same one-time encode and cache as getSiteLuidBytes.
      ByteString b = 
          ByteString.copyFromUtf8(
              (String) ref);
      metricDefinitionBase64_ = b;
      return b;
    } else {
      return (ByteString) ref;
    }
  }

  public static final int SITE_URL_NAMESPACE_FIELD_NUMBER = 4;
  /**
   * Field number 4, tag 34 on the wire; stores a String or a ByteString in the same lazy way as
   * siteLuid_.
   */
  private volatile Object siteUrlNamespace_;
  /**
   * <pre>
   * Site URL namespace
   * </pre>
   *
   * <code>string site_url_namespace = 4;</code>
   */
  public String getSiteUrlNamespace() {
    Object ref = siteUrlNamespace_;
    if (ref instanceof String) {
      return (String) ref;
    } else {
      // Same one-time decode and cache as getSiteLuid.
      ByteString bs = 
          (ByteString) ref;
      String s = bs.toStringUtf8();
      siteUrlNamespace_ = s;
      return s;
    }
  }
  /**
   * <pre>
   * Site URL namespace
   * </pre>
   *
   * <code>string site_url_namespace = 4;</code>
   */
  public ByteString
      getSiteUrlNamespaceBytes() {
    Object ref = siteUrlNamespace_;
    if (ref instanceof String) {
      // Same one-time encode and cache as getSiteLuidBytes.
      ByteString b = 
          ByteString.copyFromUtf8(
              (String) ref);
      siteUrlNamespace_ = b;
      return b;
    } else {
      return (ByteString) ref;
    }
  }

  public static final int HOST_DEFINITION_FIELD_NUMBER = 5;
  /**
   * Null means field 5 is absent; a present but empty HostDefinition is a different state and is
   * still serialized.
   */
  private HostDefinition hostDefinition_;
  /**
   * <pre>
   * The host definition information
   * </pre>
   *
   * <code>.tableau.metrics.edge.p4.HostDefinition host_definition = 5;</code>
   */
  public boolean hasHostDefinition() {
    // Presence is reported separately because getHostDefinition never returns null and so cannot
    // tell absence apart from an empty value.
    return hostDefinition_ != null;
  }
  /**
   * <pre>
   * The host definition information
   * </pre>
   *
   * <code>.tableau.metrics.edge.p4.HostDefinition host_definition = 5;</code>
   */
  public HostDefinition getHostDefinition() {
    // Falls back to the shared default instance, so callers can chain getters without null checks.
    return hostDefinition_ == null ? HostDefinition.getDefaultInstance() : hostDefinition_;
  }
  /**
   * <pre>
   * The host definition information
   * </pre>
   *
   * <code>.tableau.metrics.edge.p4.HostDefinition host_definition = 5;</code>
   */
  public HostDefinitionOrBuilder getHostDefinitionOrBuilder() {
    // The message is immutable, so the read-only view is simply the message itself.
    return getHostDefinition();
  }

  /**
   * Caches the initialization check: -1 means not yet computed, 0 false and 1 true.
   */
  private byte memoizedIsInitialized = -1;
  @Override
  public final boolean isInitialized() {
    byte isInitialized = memoizedIsInitialized;
    if (isInitialized == 1) return true;
    if (isInitialized == 0) return false;

    // No field is required, so the check always settles on true and records it for later calls.
    memoizedIsInitialized = 1;
    return true;
  }

  @Override
  public void writeTo(CodedOutputStream output)
                      throws IOException {
    // Proto3 semantics: an empty string equals the default and is not written at all. The
    // emptiness test goes through the Bytes getter, which leaves the ByteString cached for
    // writeString to reuse.
    if (!getSiteLuidBytes().isEmpty()) {
      GeneratedMessageV3.writeString(output, 1, siteLuid_);
    }
    if (!getMetricLuidBytes().isEmpty()) {
      GeneratedMessageV3.writeString(output, 2, metricLuid_);
    }
    if (!getMetricDefinitionBase64Bytes().isEmpty()) {
      GeneratedMessageV3.writeString(output, 3, metricDefinitionBase64_);
    }
    if (!getSiteUrlNamespaceBytes().isEmpty()) {
      GeneratedMessageV3.writeString(output, 4, siteUrlNamespace_);
    }
    // Presence is decided by null rather than by content, so an empty host definition is still
    // written as tag 42 followed by length 0.
    if (hostDefinition_ != null) {
      output.writeMessage(5, getHostDefinition());
    }
    // Unknown fields go last, after fields 1 to 5 in ascending order.
    unknownFields.writeTo(output);
  }

  @Override
  public int getSerializedSize() {
    // The size is cached in memoizedSize, with -1 meaning not yet computed; caching is valid
    // because the message never changes after it is built.
    int size = memoizedSize;
    if (size != -1) return size;

    size = 0;
    if (!getSiteLuidBytes().isEmpty()) {
      // Example: a site luid of "abc" adds 1 tag byte, 1 length byte and 3 data bytes, so 5 bytes.
      size += GeneratedMessageV3.computeStringSize(1, siteLuid_);
    }
    if (!getMetricLuidBytes().isEmpty()) {
      size += GeneratedMessageV3.computeStringSize(2, metricLuid_);
    }
    if (!getMetricDefinitionBase64Bytes().isEmpty()) {
      size += GeneratedMessageV3.computeStringSize(3, metricDefinitionBase64_);
    }
    if (!getSiteUrlNamespaceBytes().isEmpty()) {
      size += GeneratedMessageV3.computeStringSize(4, siteUrlNamespace_);
    }
    if (hostDefinition_ != null) {
      // Adds the tag byte, the varint length and the nested message's own size.
      size += CodedOutputStream.computeMessageSize(5, getHostDefinition());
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
    if (!(obj instanceof CreateMetricRequest)) {
      // An object of another type is passed to the base class, whose comparison works through
      // descriptors.
      return super.equals(obj);
    }
    CreateMetricRequest other = (CreateMetricRequest) obj;

    // Compares decoded String values, so two messages holding the same text as String in one and
    // ByteString in the other are still equal.
    if (!getSiteLuid()
        .equals(other.getSiteLuid())) return false;
    if (!getMetricLuid()
        .equals(other.getMetricLuid())) return false;
    if (!getMetricDefinitionBase64()
        .equals(other.getMetricDefinitionBase64())) return false;
    if (!getSiteUrlNamespace()
        .equals(other.getSiteUrlNamespace())) return false;
    // Presence must match first; an absent host definition and an empty one count as different.
    if (hasHostDefinition() != other.hasHostDefinition()) return false;
    if (hasHostDefinition()) {
      if (!getHostDefinition()
          .equals(other.getHostDefinition())) return false;
    }
    // Unknown fields take part too, so messages carrying different unrecognized data are not
    // equal.
    if (!unknownFields.equals(other.unknownFields)) return false;
    return true;
  }

  @Override
  public int hashCode() {
    // Zero stands for not yet computed, so if a hash ever comes out as 0 it is simply recomputed
    // on every call.
    if (memoizedHashCode != 0) {
      return memoizedHashCode;
    }
    // Each field number is mixed in before its value so that equal strings in different fields
    // shift the hash differently; the host definition contributes only when present, matching
    // equals.
    int hash = 41;
    hash = (19 * hash) + getDescriptor().hashCode();
    hash = (37 * hash) + SITE_LUID_FIELD_NUMBER;
    hash = (53 * hash) + getSiteLuid().hashCode();
    hash = (37 * hash) + METRIC_LUID_FIELD_NUMBER;
    hash = (53 * hash) + getMetricLuid().hashCode();
    hash = (37 * hash) + METRIC_DEFINITION_BASE64_FIELD_NUMBER;
    hash = (53 * hash) + getMetricDefinitionBase64().hashCode();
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

  public static CreateMetricRequest parseFrom(
      ByteBuffer data)
      throws InvalidProtocolBufferException {
    // All byte-based overloads go through PARSER, which parses and then rejects an uninitialized
    // result; with no required fields here, only malformed bytes fail.
    return PARSER.parseFrom(data);
  }
  public static CreateMetricRequest parseFrom(
      ByteBuffer data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static CreateMetricRequest parseFrom(
      ByteString data)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static CreateMetricRequest parseFrom(
      ByteString data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static CreateMetricRequest parseFrom(byte[] data)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static CreateMetricRequest parseFrom(
      byte[] data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static CreateMetricRequest parseFrom(InputStream input)
      throws IOException {
    // The stream overloads let an IOException from the stream propagate as IOException instead of
    // wrapping it.
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input);
  }
  public static CreateMetricRequest parseFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input, extensionRegistry);
  }
  public static CreateMetricRequest parseDelimitedFrom(InputStream input)
      throws IOException {
    // Delimited parsing first reads a varint length prefix and then reads exactly that many bytes,
    // so several messages can sit back to back on one stream.
    return GeneratedMessageV3
        .parseDelimitedWithIOException(PARSER, input);
  }
  public static CreateMetricRequest parseDelimitedFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageV3
        .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
  }
  public static CreateMetricRequest parseFrom(
      CodedInputStream input)
      throws IOException {
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input);
  }
  public static CreateMetricRequest parseFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input, extensionRegistry);
  }

  @Override
  public Builder newBuilderForType() { return newBuilder(); }
  public static Builder newBuilder() {
    // A builder made from the default instance starts with every field empty and no host
    // definition.
    return DEFAULT_INSTANCE.toBuilder();
  }
  public static Builder newBuilder(CreateMetricRequest prototype) {
    // Starts empty and merges the prototype in, so only its non-empty strings, a present host
    // definition and its unknown fields are copied.
    return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
  }
  @Override
  public Builder toBuilder() {
    // The default instance has nothing to copy, so it skips the merge.
    return this == DEFAULT_INSTANCE
        ? new Builder() : new Builder().mergeFrom(this);
  }

  @Override
  protected Builder newBuilderForType(
      BuilderParent parent) {
    // A builder with a parent reports its changes to that parent, which is how a builder nested
    // inside an enclosing message builder stays in sync.
    Builder builder = new Builder(parent);
    return builder;
  }
  /**
   * <pre>
   * message representing the input for creating a new metric
   * </pre>
   *
   * Protobuf type {@code tableau.metrics.edge.p4.CreateMetricRequest}
   */
  public static final class Builder extends
      GeneratedMessageV3.Builder<Builder> implements
      // @@protoc_insertion_point(builder_implements:tableau.metrics.edge.p4.CreateMetricRequest)
      CreateMetricRequestOrBuilder {
    /**
     * Returns the same descriptor as the message class, so the builder and its message share one
     * schema.
     */
    public static final Descriptors.Descriptor
        getDescriptor() {
      return MetricsEdgeServiceOuterClass.internal_static_tableau_metrics_edge_p4_CreateMetricRequest_descriptor;
    }

    @Override
    protected FieldAccessorTable
        internalGetFieldAccessorTable() {
      return MetricsEdgeServiceOuterClass.internal_static_tableau_metrics_edge_p4_CreateMetricRequest_fieldAccessorTable
          .ensureFieldAccessorsInitialized(
              CreateMetricRequest.class, Builder.class);
    }

    // Construct using CreateMetricRequest.newBuilder()
    private Builder() {
      maybeForceBuilderInitialization();
    }

    private Builder(
        BuilderParent parent) {
      super(parent);
      maybeForceBuilderInitialization();
    }
    private void maybeForceBuilderInitialization() {
      if (CreateMetricRequest.alwaysUseFieldBuilders) {
      }
    }
    @Override
    public Builder clear() {
      // Resets the base state, including unknown fields, then sets every string back to empty and
      // drops both the stored host definition and any nested field builder.
      super.clear();
      siteLuid_ = "";

      metricLuid_ = "";

      metricDefinitionBase64_ = "";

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
      return MetricsEdgeServiceOuterClass.internal_static_tableau_metrics_edge_p4_CreateMetricRequest_descriptor;
    }

    @Override
    public CreateMetricRequest getDefaultInstanceForType() {
      return CreateMetricRequest.getDefaultInstance();
    }

    @Override
    public CreateMetricRequest build() {
      // isInitialized never returns false in the shown code, so build gives the same result as
      // buildPartial and does not throw.
      CreateMetricRequest result = buildPartial();
      if (!result.isInitialized()) {
        throw newUninitializedMessageException(result);
      }
      return result;
    }

    @Override
    public CreateMetricRequest buildPartial() {
      // The constructor takes the unknown fields; the string fields are then copied by reference,
      // whether each currently holds a String or a ByteString.
      CreateMetricRequest result = new CreateMetricRequest(this);
      result.siteLuid_ = siteLuid_;
      result.metricLuid_ = metricLuid_;
      result.metricDefinitionBase64_ = metricDefinitionBase64_;
      result.siteUrlNamespace_ = siteUrlNamespace_;
      // If a nested field builder exists it holds the current value, so the message is built from
      // it instead of from hostDefinition_.
      if (hostDefinitionBuilder_ == null) {
        result.hostDefinition_ = hostDefinition_;
      } else {
        result.hostDefinition_ = hostDefinitionBuilder_.build();
      }
      // Tells the base builder that a message has been produced from its current state.
      onBuilt();
      return result;
    }

    @Override
    public Builder clone() {
      return (Builder) super.clone();
    }
    /**
     * These reflective overrides delegate to the base builder, which works through the field
     * accessor table; the casts only narrow the return type for chaining.
     */
    @Override
    public Builder setField(
        Descriptors.FieldDescriptor field,
        Object value) {
      return (Builder) super.setField(field, value);
    }
    @Override
    public Builder clearField(
        Descriptors.FieldDescriptor field) {
      return (Builder) super.clearField(field);
    }
    @Override
    public Builder clearOneof(
        Descriptors.OneofDescriptor oneof) {
      return (Builder) super.clearOneof(oneof);
    }
    @Override
    public Builder setRepeatedField(
        Descriptors.FieldDescriptor field,
        int index, Object value) {
      return (Builder) super.setRepeatedField(field, index, value);
    }
    @Override
    public Builder addRepeatedField(
        Descriptors.FieldDescriptor field,
        Object value) {
      return (Builder) super.addRepeatedField(field, value);
    }
    @Override
    public Builder mergeFrom(Message other) {
      // A message of this exact type takes the typed merge; any other message falls back to
      // descriptor-driven merging.
      if (other instanceof CreateMetricRequest) {
        return mergeFrom((CreateMetricRequest)other);
      } else {
        super.mergeFrom(other);
        return this;
      }
    }

    public Builder mergeFrom(CreateMetricRequest other) {
      // Identity check: the default instance holds only empty values, so merging it could change
      // nothing.
      if (other == CreateMetricRequest.getDefaultInstance()) return this;
      // Only non-empty strings overwrite, so a merge can never reset a field to empty; use the
      // clear methods for that. The raw stored form is copied, avoiding a decode.
      if (!other.getSiteLuid().isEmpty()) {
        siteLuid_ = other.siteLuid_;
        onChanged();
      }
      if (!other.getMetricLuid().isEmpty()) {
        metricLuid_ = other.metricLuid_;
        onChanged();
      }
      if (!other.getMetricDefinitionBase64().isEmpty()) {
        metricDefinitionBase64_ = other.metricDefinitionBase64_;
        onChanged();
      }
      if (!other.getSiteUrlNamespace().isEmpty()) {
        siteUrlNamespace_ = other.siteUrlNamespace_;
        onChanged();
      }
      if (other.hasHostDefinition()) {
        // A present host definition is merged into the existing one rather than replacing it.
        mergeHostDefinition(other.getHostDefinition());
      }
      this.mergeUnknownFields(other.unknownFields);
      // Reports a change even when nothing was copied, so any parent builder is notified.
      onChanged();
      return this;
    }

    @Override
    public final boolean isInitialized() {
      // No field is required, so a builder is always ready to build.
      return true;
    }

    @Override
    public Builder mergeFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      CreateMetricRequest parsedMessage = null;
      try {
        // Parses a whole message first and merges it afterwards, so the builder's current values
        // are combined with the input rather than cleared.
        parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
      } catch (InvalidProtocolBufferException e) {
        // On a parse error the fields read before the failure are still merged in, through the
        // finally block, before the underlying error is rethrown.
        parsedMessage = (CreateMetricRequest) e.getUnfinishedMessage();
        throw e.unwrapIOException();
      } finally {
        if (parsedMessage != null) {
          mergeFrom(parsedMessage);
        }
      }
      return this;
    }

    /**
     * Builder copy of field 1, holding a String or a ByteString just like the message field.
     */
    private Object siteLuid_ = "";
    /**
     * <pre>
     * The site luid
     * </pre>
     *
     * <code>string site_luid = 1;</code>
     */
    public String getSiteLuid() {
      Object ref = siteLuid_;
      if (!(ref instanceof String)) {
        // Decodes once and caches the String, as in the message getter.
        ByteString bs = (ByteString) ref;
        String s = bs.toStringUtf8();
        siteLuid_ = s;
        return s;
      } else {
        return (String) ref;
      }
    }
    /**
     * <pre>
     * The site luid
     * </pre>
     *
     * <code>string site_luid = 1;</code>
     */
    public ByteString
        getSiteLuidBytes() {
      Object ref = siteLuid_;
      if (ref instanceof String) {
        // Encodes once and caches the bytes, as in the message getter.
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
     * <pre>
     * The site luid
     * </pre>
     *
     * <code>string site_luid = 1;</code>
     */
    public Builder setSiteLuid(
        String value) {
      // Null is rejected; an empty string is accepted and has the same serialized effect as
      // clearing, since empty strings are not written.
      if (value == null) {
    throw new NullPointerException();
  }
  
      siteLuid_ = value;
      onChanged();
      return this;
    }
    /**
     * <pre>
     * The site luid
     * </pre>
     *
     * <code>string site_luid = 1;</code>
     */
    public Builder clearSiteLuid() {
      
      // The default instance's value is the empty string, so this resets the field.
      siteLuid_ = getDefaultInstance().getSiteLuid();
      onChanged();
      return this;
    }
    /**
     * <pre>
     * The site luid
     * </pre>
     *
     * <code>string site_luid = 1;</code>
     */
    public Builder setSiteLuidBytes(
        ByteString value) {
      if (value == null) {
    throw new NullPointerException();
  }
  // Rejects bytes that are not valid UTF-8, keeping the rule that field 1 always holds text.
  checkByteStringIsUtf8(value);
      
      siteLuid_ = value;
      onChanged();
      return this;
    }

    /**
     * Builder copy of field 2, stored as a String or ByteString in the same way as siteLuid_.
     */
    private Object metricLuid_ = "";
    /**
     * <pre>
     * The metric luid
     * </pre>
     *
     * <code>string metric_luid = 2;</code>
     */
    public String getMetricLuid() {
      Object ref = metricLuid_;
      if (!(ref instanceof String)) {
        // Decodes once and caches the String.
        ByteString bs = (ByteString) ref;
        String s = bs.toStringUtf8();
        metricLuid_ = s;
        return s;
      } else {
        return (String) ref;
      }
    }
    /**
     * <pre>
     * The metric luid
     * </pre>
     *
     * <code>string metric_luid = 2;</code>
     */
    public ByteString
        getMetricLuidBytes() {
      Object ref = metricLuid_;
      if (ref instanceof String) {
        // Encodes once and caches the bytes.
        ByteString b = 
            ByteString.copyFromUtf8(
                (String) ref);
        metricLuid_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }
    /**
     * <pre>
     * The metric luid
     * </pre>
     *
     * <code>string metric_luid = 2;</code>
     */
    public Builder setMetricLuid(
        String value) {
      // Null is rejected; an empty string is allowed and is treated as unset when written.
      if (value == null) {
    throw new NullPointerException();
  }
  
      metricLuid_ = value;
      onChanged();
      return this;
    }
    /**
     * <pre>
     * The metric luid
     * </pre>
     *
     * <code>string metric_luid = 2;</code>
     */
    public Builder clearMetricLuid() {
      
      // Resets field 2 to the empty default.
      metricLuid_ = getDefaultInstance().getMetricLuid();
      onChanged();
      return this;
    }
    /**
     * <pre>
     * The metric luid
     * </pre>
     *
     * <code>string metric_luid = 2;</code>
     */
    public Builder setMetricLuidBytes(
        ByteString value) {
      if (value == null) {
    throw new NullPointerException();
  }
  // Rejects invalid UTF-8 before storing.
  checkByteStringIsUtf8(value);
      
      metricLuid_ = value;
      onChanged();
      return this;
    }

    /**
     * Builder copy of field 3, stored as a String or ByteString in the same way as siteLuid_.
     */
    private Object metricDefinitionBase64_ = "";
    /**
     * <pre>
     * Base64 encoded metric definition
     * </pre>
     *
     * <code>string metric_definition_base64 = 3;</code>
     */
    public String getMetricDefinitionBase64() {
      Object ref = metricDefinitionBase64_;
      if (!(ref instanceof String)) {
        // Decodes once and caches the String.
        ByteString bs = (ByteString) ref;
        String s = bs.toStringUtf8();
        metricDefinitionBase64_ = s;
        return s;
      } else {
        return (String) ref;
      }
    }
    /**
     * <pre>
     * Base64 encoded metric definition
     * </pre>
     *
     * <code>string metric_definition_base64 = 3;</code>
     */
    public ByteString
        getMetricDefinitionBase64Bytes() {
      Object ref = metricDefinitionBase64_;
      if (ref instanceof String) {
        // Encodes once and caches the bytes.
        ByteString b = 
            ByteString.copyFromUtf8(
                (String) ref);
        metricDefinitionBase64_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }
    /**
     * <pre>
     * Base64 encoded metric definition
     * </pre>
     *
     * <code>string metric_definition_base64 = 3;</code>
     */
    public Builder setMetricDefinitionBase64(
        String value) {
      // Null is rejected; the text is stored as given, with no check on its content.
      if (value == null) {
    throw new NullPointerException();
  }
  
      metricDefinitionBase64_ = value;
      onChanged();
      return this;
    }
    /**
     * <pre>
     * Base64 encoded metric definition
     * </pre>
     *
     * <code>string metric_definition_base64 = 3;</code>
     */
    public Builder clearMetricDefinitionBase64() {
      
      // Resets field 3 to the empty default.
      metricDefinitionBase64_ = getDefaultInstance().getMetricDefinitionBase64();
      onChanged();
      return this;
    }
    /**
     * <pre>
     * Base64 encoded metric definition
     * </pre>
     *
     * <code>string metric_definition_base64 = 3;</code>
     */
    public Builder setMetricDefinitionBase64Bytes(
        ByteString value) {
      if (value == null) {
    throw new NullPointerException();
  }
  // Rejects invalid UTF-8 before storing.
  checkByteStringIsUtf8(value);
      
      metricDefinitionBase64_ = value;
      onChanged();
      return this;
    }

    /**
     * Builder copy of field 4, stored as a String or ByteString in the same way as siteLuid_.
     */
    private Object siteUrlNamespace_ = "";
    /**
     * <pre>
     * Site URL namespace
     * </pre>
     *
     * <code>string site_url_namespace = 4;</code>
     */
    public String getSiteUrlNamespace() {
      Object ref = siteUrlNamespace_;
      if (!(ref instanceof String)) {
        // Decodes once and caches the String.
        ByteString bs = (ByteString) ref;
        String s = bs.toStringUtf8();
        siteUrlNamespace_ = s;
        return s;
      } else {
        return (String) ref;
      }
    }
    /**
     * <pre>
     * Site URL namespace
     * </pre>
     *
     * <code>string site_url_namespace = 4;</code>
     */
    public ByteString
        getSiteUrlNamespaceBytes() {
      Object ref = siteUrlNamespace_;
      if (ref instanceof String) {
        // Encodes once and caches the bytes.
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
     * <pre>
     * Site URL namespace
     * </pre>
     *
     * <code>string site_url_namespace = 4;</code>
     */
    public Builder setSiteUrlNamespace(
        String value) {
      // Null is rejected; an empty string is allowed and is treated as unset when written.
      if (value == null) {
    throw new NullPointerException();
  }
  
      siteUrlNamespace_ = value;
      onChanged();
      return this;
    }
    /**
     * <pre>
     * Site URL namespace
     * </pre>
     *
     * <code>string site_url_namespace = 4;</code>
     */
    public Builder clearSiteUrlNamespace() {
      
      // Resets field 4 to the empty default.
      siteUrlNamespace_ = getDefaultInstance().getSiteUrlNamespace();
      onChanged();
      return this;
    }
    /**
     * <pre>
     * Site URL namespace
     * </pre>
     *
     * <code>string site_url_namespace = 4;</code>
     */
    public Builder setSiteUrlNamespaceBytes(
        ByteString value) {
      if (value == null) {
    throw new NullPointerException();
  }
  // Rejects invalid UTF-8 before storing.
  checkByteStringIsUtf8(value);
      
      siteUrlNamespace_ = value;
      onChanged();
      return this;
    }

    /**
     * Holds field 5 only while no nested field builder exists; once getHostDefinitionFieldBuilder
     * runs, the value moves into hostDefinitionBuilder_ and this is null.
     */
    private HostDefinition hostDefinition_;
    private SingleFieldBuilderV3<
        HostDefinition, HostDefinition.Builder, HostDefinitionOrBuilder> hostDefinitionBuilder_;
    /**
     * <pre>
     * The host definition information
     * </pre>
     *
     * <code>.tableau.metrics.edge.p4.HostDefinition host_definition = 5;</code>
     */
    public boolean hasHostDefinition() {
      // Once a nested field builder exists the field counts as present, even if nothing was set
      // through it.
      return hostDefinitionBuilder_ != null || hostDefinition_ != null;
    }
    /**
     * <pre>
     * The host definition information
     * </pre>
     *
     * <code>.tableau.metrics.edge.p4.HostDefinition host_definition = 5;</code>
     */
    public HostDefinition getHostDefinition() {
      if (hostDefinitionBuilder_ == null) {
        return hostDefinition_ == null ? HostDefinition.getDefaultInstance() : hostDefinition_;
      } else {
        // In builder mode the current value comes from the nested builder.
        return hostDefinitionBuilder_.getMessage();
      }
    }
    /**
     * <pre>
     * The host definition information
     * </pre>
     *
     * <code>.tableau.metrics.edge.p4.HostDefinition host_definition = 5;</code>
     */
    public Builder setHostDefinition(HostDefinition value) {
      // Plain mode stores the value directly and reports the change; builder mode hands the value
      // to the nested builder.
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
     * <pre>
     * The host definition information
     * </pre>
     *
     * <code>.tableau.metrics.edge.p4.HostDefinition host_definition = 5;</code>
     */
    public Builder setHostDefinition(
        HostDefinition.Builder builderForValue) {
      if (hostDefinitionBuilder_ == null) {
        // The given builder is built at this moment, so later edits to it do not reach this field.
        hostDefinition_ = builderForValue.build();
        onChanged();
      } else {
        hostDefinitionBuilder_.setMessage(builderForValue.build());
      }

      return this;
    }
    /**
     * <pre>
     * The host definition information
     * </pre>
     *
     * <code>.tableau.metrics.edge.p4.HostDefinition host_definition = 5;</code>
     */
    public Builder mergeHostDefinition(HostDefinition value) {
      if (hostDefinitionBuilder_ == null) {
        if (hostDefinition_ != null) {
          // Example: if the stored definition has some fields set and value sets others, the
          // result keeps the stored fields and takes value's set fields on top; with nothing
          // stored, value is used as is.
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
     * <pre>
     * The host definition information
     * </pre>
     *
     * <code>.tableau.metrics.edge.p4.HostDefinition host_definition = 5;</code>
     */
    public Builder clearHostDefinition() {
      // Also discards any nested field builder, so a later getHostDefinitionBuilder starts again
      // from the default.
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
     * <pre>
     * The host definition information
     * </pre>
     *
     * <code>.tableau.metrics.edge.p4.HostDefinition host_definition = 5;</code>
     */
    public HostDefinition.Builder getHostDefinitionBuilder() {
      
      // Switches the field into builder mode; after this hasHostDefinition reports true and edits
      // made through the returned builder show up in the next build.
      onChanged();
      return getHostDefinitionFieldBuilder().getBuilder();
    }
    /**
     * <pre>
     * The host definition information
     * </pre>
     *
     * <code>.tableau.metrics.edge.p4.HostDefinition host_definition = 5;</code>
     */
    public HostDefinitionOrBuilder getHostDefinitionOrBuilder() {
      // Returns a live view in builder mode and the stored message otherwise, falling back to the
      // default instance so the result is never null.
      if (hostDefinitionBuilder_ != null) {
        return hostDefinitionBuilder_.getMessageOrBuilder();
      } else {
        return hostDefinition_ == null ?
            HostDefinition.getDefaultInstance() : hostDefinition_;
      }
    }
    /**
     * <pre>
     * The host definition information
     * </pre>
     *
     * <code>.tableau.metrics.edge.p4.HostDefinition host_definition = 5;</code>
     */
    private SingleFieldBuilderV3<
        HostDefinition, HostDefinition.Builder, HostDefinitionOrBuilder> 
        getHostDefinitionFieldBuilder() {
      if (hostDefinitionBuilder_ == null) {
        // The nested builder is seeded with the current value and given this builder as its
        // parent, so edits through it are reported back here.
        hostDefinitionBuilder_ = new SingleFieldBuilderV3<
            HostDefinition, HostDefinition.Builder, HostDefinitionOrBuilder>(
                getHostDefinition(),
                getParentForChildren(),
                isClean());
        // Dropping the plain value leaves the nested builder as the single holder of field 5.
        hostDefinition_ = null;
      }
      return hostDefinitionBuilder_;
    }
    @Override
    public final Builder setUnknownFields(
        final UnknownFieldSet unknownFields) {
      // Delegates to the base builder; the override only narrows the return type.
      return super.setUnknownFields(unknownFields);
    }

    @Override
    public final Builder mergeUnknownFields(
        final UnknownFieldSet unknownFields) {
      return super.mergeUnknownFields(unknownFields);
    }


    // @@protoc_insertion_point(builder_scope:tableau.metrics.edge.p4.CreateMetricRequest)
  }

  // @@protoc_insertion_point(class_scope:tableau.metrics.edge.p4.CreateMetricRequest)
  private static final CreateMetricRequest DEFAULT_INSTANCE;
  static {
    // The shared empty message used by getDefaultInstance, newBuilder and the empty-value
    // fallbacks.
    DEFAULT_INSTANCE = new CreateMetricRequest();
  }

  public static CreateMetricRequest getDefaultInstance() {
    // Returns one shared instance, so the identity check in mergeFrom can recognize it.
    return DEFAULT_INSTANCE;
  }

  /**
   * The single parser behind every parse method; parsePartialFrom runs the stream constructor.
   */
  private static final Parser<CreateMetricRequest>
      PARSER = new AbstractParser<CreateMetricRequest>() {
    @Override
    public CreateMetricRequest parsePartialFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      // Returns whatever the constructor read, without checking initialization; the base parser's
      // parseFrom methods add that check.
      return new CreateMetricRequest(input, extensionRegistry);
    }
  };

  public static Parser<CreateMetricRequest> parser() {
    // Exposes the shared parser, for example for reading this message as a nested field.
    return PARSER;
  }

  @Override
  public Parser<CreateMetricRequest> getParserForType() {
    // Same shared parser, reached through an instance.
    return PARSER;
  }

  @Override
  public CreateMetricRequest getDefaultInstanceForType() {
    // Same shared empty instance, reached through an instance.
    return DEFAULT_INSTANCE;
  }

}
