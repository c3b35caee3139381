/*
 * Holds one request message of four UTF-8 string fields and an optional nested DataTable, and
 * converts it to and from the protobuf wire format. Parsing runs from the static PARSER into the
 * private stream constructor, which fills the fields tag by tag. Building runs through the nested
 * Builder, whose buildPartial copies its fields into a new message. Each string field is held
 * either as a String or as a ByteString and is converted lazily on first access, with the result
 * cached back into the field. The message is not changed after construction, so its serialized
 * size and hash code are computed once and memoized.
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
import com.vallalor.metrics.datatable.v1.DataTable;
import com.vallalor.metrics.datatable.v1.DataTableOrBuilder;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

/**
 * Protobuf type {@code tableau.metrics.edge.p4.CreateMetricSnapshotRequest}
 */
public  final class CreateMetricSnapshotRequest extends GeneratedMessageV3 implements
    // @@protoc_insertion_point(message_implements:tableau.metrics.edge.p4.CreateMetricSnapshotRequest)
    CreateMetricSnapshotRequestOrBuilder {
  private static final long serialVersionUID = 0L;
  // Use CreateMetricSnapshotRequest.newBuilder() to construct.
  private CreateMetricSnapshotRequest(GeneratedMessageV3.Builder<?> builder) {
    // Takes unknown fields and the rest of the base state from the builder; buildPartial then
    // copies the declared fields in.
    super(builder);
  }
  private CreateMetricSnapshotRequest() {
    // Strings start empty and snapshot_ stays null, so this form is both the empty default
    // instance and the starting point for stream parsing.
    siteLuid_ = "";
    metricLuid_ = "";
    clientTimestamp_ = "";
    processKey_ = "";
  }

  @Override
  @SuppressWarnings({"unused"})
  protected Object newInstance(
      UnusedPrivateParameter unused) {
    // Lets the protobuf runtime create a blank instance reflectively, with every field at its
    // empty default.
    return new CreateMetricSnapshotRequest();
  }

  @Override
  public final UnknownFieldSet getUnknownFields() {
    // Holds fields whose tags this message does not declare, so they survive a parse and
    // reserialize round trip.
    return this.unknownFields;
  }
  private CreateMetricSnapshotRequest(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    // Runs the no-arg constructor first so any field missing from the input keeps its empty
    // default instead of null.
    this();
    // A null registry is rejected before any input is read.
    if (extensionRegistry == null) {
      throw new NullPointerException();
    }
    UnknownFieldSet.Builder unknownFields =
        UnknownFieldSet.newBuilder();
    try {
      boolean done = false;
      while (!done) {
        // A tag is the field number shifted left three bits plus the wire type, and readTag
        // returns 0 at the end of input. Field 1 with length-delimited type 2 gives 1 * 8 + 2 =
        // 10, and fields 2 to 5 give 18, 26, 34 and 42.
        int tag = input.readTag();
        switch (tag) {
          case 0:
            done = true;
            break;
          case 10: {
            // Invalid UTF-8 makes this throw InvalidProtocolBufferException. If the same field
            // occurs twice, the later value overwrites the earlier one.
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

            clientTimestamp_ = s;
            break;
          }
          case 34: {
            String s = input.readStringRequireUtf8();

            processKey_ = s;
            break;
          }
          case 42: {
            DataTable.Builder subBuilder = null;
            // A second occurrence of field 5 is merged into the first rather than replacing it,
            // which follows protobuf merge rules for embedded messages.
            if (snapshot_ != null) {
              subBuilder = snapshot_.toBuilder();
            }
            snapshot_ = input.readMessage(DataTable.parser(), extensionRegistry);
            if (subBuilder != null) {
              // The newly read table is merged over the earlier one. buildPartial skips the
              // initialization check, so a partly filled table is still kept.
              subBuilder.mergeFrom(snapshot_);
              snapshot_ = subBuilder.buildPartial();
            }

            break;
          }
          default: {
            // Stores any undeclared field in unknownFields. A false result, such as for an
            // end-group tag, stops the loop.
            if (!parseUnknownField(
                input, unknownFields, extensionRegistry, tag)) {
              done = true;
            }
            break;
          }
        }
      }
    } catch (InvalidProtocolBufferException e) {
      // Attaches this partly filled message to the exception, so a caller such as
      // Builder.mergeFrom can recover the fields read before the failure.
      throw e.setUnfinishedMessage(this);
    } catch (IOException e) {
      // Any other I/O failure is wrapped so callers see a single exception type that still carries
      // the partial message.
      throw new InvalidProtocolBufferException(e).setUnfinishedMessage(this);
    } finally {
      // Runs even on failure, so an unfinished message still has a built, non-null unknown field
      // set.
      this.unknownFields = unknownFields.build();
      makeExtensionsImmutable();
    }
  }
  public static final Descriptors.Descriptor
      getDescriptor() {
    return MetricsEdgeServiceOuterClass.internal_static_tableau_metrics_edge_p4_CreateMetricSnapshotRequest_descriptor;
  }

  @Override
  protected FieldAccessorTable
      internalGetFieldAccessorTable() {
    // Binds the reflective accessors on first use; later calls return the already initialized
    // table.
    return MetricsEdgeServiceOuterClass.internal_static_tableau_metrics_edge_p4_CreateMetricSnapshotRequest_fieldAccessorTable
        .ensureFieldAccessorsInitialized(
            CreateMetricSnapshotRequest.class, CreateMetricSnapshotRequest.Builder.class);
  }

  public static final int SITE_LUID_FIELD_NUMBER = 1;
  /**
   * Holds a String or a ByteString with the same UTF-8 text. It is volatile so a cached conversion
   * stored by one thread is seen by others; concurrent callers may each convert and store equal
   * values.
   */
  private volatile Object siteLuid_;
  /**
   * <code>string site_luid = 1;</code>
   * @return The siteLuid.
   */
  public String getSiteLuid() {
    // A String is returned as is; otherwise the bytes are decoded once and the String replaces
    // them in the field.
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
   * <code>string site_luid = 1;</code>
   * @return The bytes for siteLuid.
   */
  public ByteString
      getSiteLuidBytes() {
    // Encodes to UTF-8 once and caches the ByteString. writeTo and getSerializedSize call this, so
    // later writes reuse the cached bytes; for example, "abc" becomes a 3-byte ByteString.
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

  public static final int METRIC_LUID_FIELD_NUMBER = 2;
  /**
   * Uses the same String-or-ByteString caching as siteLuid_.
   */
  private volatile Object metricLuid_;
  /**
   * <code>string metric_luid = 2;</code>
   * @return The metricLuid.
   */
  public String getMetricLuid() {
    // Decodes the bytes once and caches the String, as getSiteLuid does.
    Object ref = metricLuid_;
    if (ref instanceof String) {
      return (String) ref;
    } else {
      ByteString bs =
          (ByteString) ref;
      String s = bs.toStringUtf8();
      metricLuid_ = s;
      return s;
    }
  }
  /**
   * <code>string metric_luid = 2;</code>
   * @return The bytes for metricLuid.
   */
  public ByteString
      getMetricLuidBytes() {
    // Encodes once and caches the bytes for repeated serialization.
    Object ref = metricLuid_;
    if (ref instanceof String) {
      ByteString b =
          ByteString.copyFromUtf8(
              (String) ref);
      metricLuid_ = b;
      return b;
    } else {
      return (ByteString) ref;
    }
  }

  public static final int CLIENT_TIMESTAMP_FIELD_NUMBER = 3;
  /**
   * Uses the same dual representation and lazy caching as siteLuid_.
   */
  private volatile Object clientTimestamp_;
  /**
   * <code>string client_timestamp = 3;</code>
   * @return The clientTimestamp.
   */
  public String getClientTimestamp() {
    Object ref = clientTimestamp_;
    if (ref instanceof String) {
      return (String) ref;
    } else {
      ByteString bs =
          (ByteString) ref;
      String s = bs.toStringUtf8();
      clientTimestamp_ = s;
      return s;
    }
  }
  /**
   * <code>string client_timestamp = 3;</code>
   * @return The bytes for clientTimestamp.
   */
  public ByteString
      getClientTimestampBytes() {
    // Encodes once and caches the bytes for serialization.
    Object ref = clientTimestamp_;
    if (ref instanceof String) {
      ByteString b =
          ByteString.copyFromUtf8(
              (String) ref);
      clientTimestamp_ = b;
      return b;
    } else {
      return (ByteString) ref;
    }
  }

  public static final int PROCESS_KEY_FIELD_NUMBER = 4;
  /**
   * Uses the same dual representation and lazy caching as siteLuid_.
   */
  private volatile Object processKey_;
  /**
   * <code>string process_key = 4;</code>
   * @return The processKey.
   */
  public String getProcessKey() {
    Object ref = processKey_;
    if (ref instanceof String) {
      return (String) ref;
    } else {
      ByteString bs =
          (ByteString) ref;
      String s = bs.toStringUtf8();
      processKey_ = s;
      return s;
    }
  }
  /**
   * <code>string process_key = 4;</code>
   * @return The bytes for processKey.
   */
  public ByteString
      getProcessKeyBytes() {
    // Encodes once and caches the bytes for serialization.
    Object ref = processKey_;
    if (ref instanceof String) {
      ByteString b =
          ByteString.copyFromUtf8(
              (String) ref);
      processKey_ = b;
      return b;
    } else {
      return (ByteString) ref;
    }
  }

  public static final int SNAPSHOT_FIELD_NUMBER = 5;
  /**
   * Null means the field is unset, which differs from being set to an empty DataTable: equals,
   * hashCode and writeTo each treat the two cases apart.
   */
  private DataTable snapshot_;
  /**
   * <code>.tableau.metrics.datatable.v1.DataTable snapshot = 5;</code>
   * @return Whether the snapshot field is set.
   */
  @Override
  public boolean hasSnapshot() {
    return snapshot_ != null;
  }
  /**
   * <code>.tableau.metrics.datatable.v1.DataTable snapshot = 5;</code>
   * @return The snapshot.
   */
  @Override
  public DataTable getSnapshot() {
    // Returns the shared empty DataTable rather than null when unset, so callers never need a null
    // check; use hasSnapshot to tell the two apart.
    return snapshot_ == null ? DataTable.getDefaultInstance() : snapshot_;
  }
  /**
   * <code>.tableau.metrics.datatable.v1.DataTable snapshot = 5;</code>
   */
  @Override
  public DataTableOrBuilder getSnapshotOrBuilder() {
    // The stored DataTable serves as its own read-only view.
    return getSnapshot();
  }

  /**
   * Caches the check as -1 for not yet computed, 0 for false and 1 for true. This message declares
   * no required fields, so the check always settles on 1.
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
    // An empty string is not written at all. The bytes call also caches the encoded form in
    // siteLuid_, so writeString writes those bytes without encoding again.
    if (!getSiteLuidBytes().isEmpty()) {
      GeneratedMessageV3.writeString(output, 1, siteLuid_);
    }
    if (!getMetricLuidBytes().isEmpty()) {
      GeneratedMessageV3.writeString(output, 2, metricLuid_);
    }
    if (!getClientTimestampBytes().isEmpty()) {
      GeneratedMessageV3.writeString(output, 3, clientTimestamp_);
    }
    if (!getProcessKeyBytes().isEmpty()) {
      GeneratedMessageV3.writeString(output, 4, processKey_);
    }
    // A set snapshot is written even when it is an empty DataTable, which keeps "set" distinct
    // from "unset" across a round trip.
    if (snapshot_ != null) {
      output.writeMessage(5, getSnapshot());
    }
    // Unknown fields are written last, so data this message does not declare is passed on
    // unchanged.
    unknownFields.writeTo(output);
  }

  @Override
  public int getSerializedSize() {
    // -1 means not yet computed. Each condition below must match the one in writeTo exactly, or
    // the stated size will disagree with the bytes written.
    int size = memoizedSize;
    if (size != -1) return size;

    size = 0;
    if (!getSiteLuidBytes().isEmpty()) {
      size += GeneratedMessageV3.computeStringSize(1, siteLuid_);
    }
    if (!getMetricLuidBytes().isEmpty()) {
      size += GeneratedMessageV3.computeStringSize(2, metricLuid_);
    }
    if (!getClientTimestampBytes().isEmpty()) {
      size += GeneratedMessageV3.computeStringSize(3, clientTimestamp_);
    }
    if (!getProcessKeyBytes().isEmpty()) {
      size += GeneratedMessageV3.computeStringSize(4, processKey_);
    }
    if (snapshot_ != null) {
      size += CodedOutputStream
        .computeMessageSize(5, getSnapshot());
    }
    size += unknownFields.getSerializedSize();
    // Caching is valid because a built message is never changed afterward.
    memoizedSize = size;
    return size;
  }

  @Override
  public boolean equals(final Object obj) {
    if (obj == this) {
     return true;
    }
    if (!(obj instanceof CreateMetricSnapshotRequest)) {
      // Any other type falls back to the base comparison, which can still match other messages of
      // the same descriptor.
      return super.equals(obj);
    }
    CreateMetricSnapshotRequest other = (CreateMetricSnapshotRequest) obj;

    // Compares decoded text, so a String-backed field and a ByteString-backed field with the same
    // content are equal.
    if (!getSiteLuid()
        .equals(other.getSiteLuid())) return false;
    if (!getMetricLuid()
        .equals(other.getMetricLuid())) return false;
    if (!getClientTimestamp()
        .equals(other.getClientTimestamp())) return false;
    if (!getProcessKey()
        .equals(other.getProcessKey())) return false;
    // A set-but-empty snapshot is not equal to an unset one.
    if (hasSnapshot() != other.hasSnapshot()) return false;
    if (hasSnapshot()) {
      if (!getSnapshot()
          .equals(other.getSnapshot())) return false;
    }
    // Unknown fields take part in equality, so two messages with the same declared fields but
    // different extra data are not equal.
    if (!unknownFields.equals(other.unknownFields)) return false;
    return true;
  }

  @Override
  public int hashCode() {
    // Zero means not yet computed. A hash that happens to come out as 0 is therefore recomputed on
    // every call, still giving the same value.
    if (memoizedHashCode != 0) {
      return memoizedHashCode;
    }
    // Mixes the descriptor, then each field number and its value, using different multipliers. The
    // snapshot counts only when set, which matches equals.
    int hash = 41;
    hash = (19 * hash) + getDescriptor().hashCode();
    hash = (37 * hash) + SITE_LUID_FIELD_NUMBER;
    hash = (53 * hash) + getSiteLuid().hashCode();
    hash = (37 * hash) + METRIC_LUID_FIELD_NUMBER;
    hash = (53 * hash) + getMetricLuid().hashCode();
    hash = (37 * hash) + CLIENT_TIMESTAMP_FIELD_NUMBER;
    hash = (53 * hash) + getClientTimestamp().hashCode();
    hash = (37 * hash) + PROCESS_KEY_FIELD_NUMBER;
    hash = (53 * hash) + getProcessKey().hashCode();
    if (hasSnapshot()) {
      hash = (37 * hash) + SNAPSHOT_FIELD_NUMBER;
      hash = (53 * hash) + getSnapshot().hashCode();
    }
    hash = (29 * hash) + unknownFields.hashCode();
    memoizedHashCode = hash;
    return hash;
  }

  public static CreateMetricSnapshotRequest parseFrom(
      ByteBuffer data)
      throws InvalidProtocolBufferException {
    // The ByteBuffer, ByteString and byte-array forms throw InvalidProtocolBufferException on bad
    // input. A message without required fields always passes the parser's initialization check.
    return PARSER.parseFrom(data);
  }
  public static CreateMetricSnapshotRequest parseFrom(
      ByteBuffer data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static CreateMetricSnapshotRequest parseFrom(
      ByteString data)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static CreateMetricSnapshotRequest parseFrom(
      ByteString data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static CreateMetricSnapshotRequest parseFrom(byte[] data)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static CreateMetricSnapshotRequest parseFrom(
      byte[] data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static CreateMetricSnapshotRequest parseFrom(InputStream input)
      throws IOException {
    // The stream forms report read failures as IOException rather than wrapping them in a protobuf
    // exception.
    return GeneratedMessageV3.parseWithIOException(PARSER, input);
  }
  public static CreateMetricSnapshotRequest parseFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
  }
  public static CreateMetricSnapshotRequest parseDelimitedFrom(InputStream input)
      throws IOException {
    // Reads a varint length prefix first and then exactly that many bytes, so several messages can
    // share one stream.
    return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input);
  }
  public static CreateMetricSnapshotRequest parseDelimitedFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
  }
  public static CreateMetricSnapshotRequest parseFrom(
      CodedInputStream input)
      throws IOException {
    // Reads from an existing CodedInputStream, which may already be positioned partway through a
    // larger input.
    return GeneratedMessageV3.parseWithIOException(PARSER, input);
  }
  public static CreateMetricSnapshotRequest parseFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
  }

  @Override
  public Builder newBuilderForType() { return newBuilder(); }
  public static Builder newBuilder() {
    // Starts from the default instance, so the builder begins with empty strings and no snapshot.
    return DEFAULT_INSTANCE.toBuilder();
  }
  public static Builder newBuilder(CreateMetricSnapshotRequest prototype) {
    // Copies every non-empty field of the prototype into a fresh builder.
    return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
  }
  @Override
  public Builder toBuilder() {
    // The default instance has nothing to copy, so the merge is skipped for it.
    return this == DEFAULT_INSTANCE
        ? new Builder() : new Builder().mergeFrom(this);
  }

  @Override
  protected Builder newBuilderForType(
      BuilderParent parent) {
    // The parent receives change notifications from this builder while it is edited as a nested
    // field.
    Builder builder = new Builder(parent);
    return builder;
  }
  /**
   * Protobuf type {@code tableau.metrics.edge.p4.CreateMetricSnapshotRequest}
   */
  public static final class Builder extends
      GeneratedMessageV3.Builder<Builder> implements
      // @@protoc_insertion_point(builder_implements:tableau.metrics.edge.p4.CreateMetricSnapshotRequest)
      CreateMetricSnapshotRequestOrBuilder {
    /**
     * The Builder holds mutable copies of all five fields plus an optional nested snapshot
     * builder, and produces immutable messages through buildPartial.
     */
    public static final Descriptors.Descriptor
        getDescriptor() {
      return MetricsEdgeServiceOuterClass.internal_static_tableau_metrics_edge_p4_CreateMetricSnapshotRequest_descriptor;
    }

    @Override
    protected FieldAccessorTable
        internalGetFieldAccessorTable() {
      return MetricsEdgeServiceOuterClass.internal_static_tableau_metrics_edge_p4_CreateMetricSnapshotRequest_fieldAccessorTable
          .ensureFieldAccessorsInitialized(
              CreateMetricSnapshotRequest.class, Builder.class);
    }

    // Construct using com.vallalor.metrics.edge.p4.CreateMetricSnapshotRequest.newBuilder()
    private Builder() {
      maybeForceBuilderInitialization();
    }

    private Builder(
        BuilderParent parent) {
      // Links this builder to a parent so that onChanged calls reach the enclosing builder.
      super(parent);
      maybeForceBuilderInitialization();
    }
    private void maybeForceBuilderInitialization() {
      if (com.google.protobuf.GeneratedMessageV3
              .alwaysUseFieldBuilders) {
      }
    }
    @Override
    public Builder clear() {
      // The base clear resets unknown fields. The declared fields are then set back to their
      // defaults below.
      super.clear();
      siteLuid_ = "";

      metricLuid_ = "";

      clientTimestamp_ = "";

      processKey_ = "";

      // Dropping snapshotBuilder_ detaches any DataTable.Builder handed out earlier, so later
      // edits to it no longer affect this builder.
      if (snapshotBuilder_ == null) {
        snapshot_ = null;
      } else {
        snapshot_ = null;
        snapshotBuilder_ = null;
      }
      return this;
    }

    @Override
    public Descriptors.Descriptor
        getDescriptorForType() {
      return MetricsEdgeServiceOuterClass.internal_static_tableau_metrics_edge_p4_CreateMetricSnapshotRequest_descriptor;
    }

    @Override
    public CreateMetricSnapshotRequest getDefaultInstanceForType() {
      return CreateMetricSnapshotRequest.getDefaultInstance();
    }

    @Override
    public CreateMetricSnapshotRequest build() {
      // The message's isInitialized always returns true, so this throw is never reached and build
      // returns the same result as buildPartial.
      CreateMetricSnapshotRequest result = buildPartial();
      if (!result.isInitialized()) {
        throw newUninitializedMessageException(result);
      }
      return result;
    }

    @Override
    public CreateMetricSnapshotRequest buildPartial() {
      // Copies references only. Strings are immutable in either form, and a live snapshot builder
      // is built into its own message, so later builder edits do not reach the result.
      CreateMetricSnapshotRequest result = new CreateMetricSnapshotRequest(this);
      result.siteLuid_ = siteLuid_;
      result.metricLuid_ = metricLuid_;
      result.clientTimestamp_ = clientTimestamp_;
      result.processKey_ = processKey_;
      if (snapshotBuilder_ == null) {
        result.snapshot_ = snapshot_;
      } else {
        result.snapshot_ = snapshotBuilder_.build();
      }
      // Notifies the library that a message has been produced from this builder's current state.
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
      // Reflective setters and clearers use the accessor table bound in
      // internalGetFieldAccessorTable.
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
      // A message of the same type takes the typed merge below; any other message is merged
      // reflectively, field by field, through the descriptor.
      if (other instanceof CreateMetricSnapshotRequest) {
        return mergeFrom((CreateMetricSnapshotRequest)other);
      } else {
        super.mergeFrom(other);
        return this;
      }
    }

    public Builder mergeFrom(CreateMetricSnapshotRequest other) {
      // The default instance carries nothing to merge, so the comparison by identity saves the
      // field checks.
      if (other == CreateMetricSnapshotRequest.getDefaultInstance()) return this;
      // Only non-empty strings overwrite. For example, if this builder holds "a" and the other
      // holds "", the value stays "a", so merging can never clear a string field.
      if (!other.getSiteLuid().isEmpty()) {
        // The raw field is copied, String or ByteString, so no conversion is done.
        siteLuid_ = other.siteLuid_;
        onChanged();
      }
      if (!other.getMetricLuid().isEmpty()) {
        metricLuid_ = other.metricLuid_;
        onChanged();
      }
      if (!other.getClientTimestamp().isEmpty()) {
        clientTimestamp_ = other.clientTimestamp_;
        onChanged();
      }
      if (!other.getProcessKey().isEmpty()) {
        processKey_ = other.processKey_;
        onChanged();
      }
      // The snapshot is merged into any existing one rather than replacing it.
      if (other.hasSnapshot()) {
        mergeSnapshot(other.getSnapshot());
      }
      // Unknown fields from the other message are added to this builder's own.
      this.mergeUnknownFields(other.unknownFields);
      onChanged();
      return this;
    }

    @Override
    public final boolean isInitialized() {
      // This builder has no required fields to check, so it always reports itself as initialized.
      return true;
    }

    @Override
    public Builder mergeFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      CreateMetricSnapshotRequest parsedMessage = null;
      try {
        // Even on failure, the finally block merges whatever was parsed before the error, so the
        // builder keeps those fields while the exception still reaches the caller.
        parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
      } catch (InvalidProtocolBufferException e) {
        parsedMessage = (CreateMetricSnapshotRequest) e.getUnfinishedMessage();
        // Rethrows the underlying IOException when one caused the failure; otherwise rethrows the
        // protobuf exception itself.
        throw e.unwrapIOException();
      } finally {
        if (parsedMessage != null) {
          mergeFrom(parsedMessage);
        }
      }
      return this;
    }

    /**
     * Holds a String or a ByteString, converted and cached on access just like the message field.
     */
    private Object siteLuid_ = "";
    /**
     * <code>string site_luid = 1;</code>
     * @return The siteLuid.
     */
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
     * <code>string site_luid = 1;</code>
     * @return The bytes for siteLuid.
     */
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
     * <code>string site_luid = 1;</code>
     * @param value The siteLuid to set.
     * @return This builder for chaining.
     */
    public Builder setSiteLuid(
        String value) {
      // Null is rejected because protobuf strings have no null value; use clearSiteLuid to reset
      // the field.
      if (value == null) {
    throw new NullPointerException();
  }
  
      siteLuid_ = value;
      onChanged();
      return this;
    }
    /**
     * <code>string site_luid = 1;</code>
     * @return This builder for chaining.
     */
    public Builder clearSiteLuid() {
      
      // Resets to the default instance's value, which is the empty string.
      siteLuid_ = getDefaultInstance().getSiteLuid();
      onChanged();
      return this;
    }
    /**
     * <code>string site_luid = 1;</code>
     * @param value The bytes for siteLuid to set.
     * @return This builder for chaining.
     */
    public Builder setSiteLuidBytes(
        ByteString value) {
      if (value == null) {
    throw new NullPointerException();
  }
  // Throws IllegalArgumentException on invalid UTF-8, so the later decode in getSiteLuid always
  // sees valid text.
  checkByteStringIsUtf8(value);
      
      siteLuid_ = value;
      onChanged();
      return this;
    }

    /**
     * Same representation and setter rules as siteLuid_.
     */
    private Object metricLuid_ = "";
    /**
     * <code>string metric_luid = 2;</code>
     * @return The metricLuid.
     */
    public String getMetricLuid() {
      Object ref = metricLuid_;
      if (!(ref instanceof String)) {
        ByteString bs = (ByteString) ref;
        String s = bs.toStringUtf8();
        metricLuid_ = s;
        return s;
      } else {
        return (String) ref;
      }
    }
    /**
     * <code>string metric_luid = 2;</code>
     * @return The bytes for metricLuid.
     */
    public ByteString
        getMetricLuidBytes() {
      Object ref = metricLuid_;
      if (ref instanceof String) {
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
     * <code>string metric_luid = 2;</code>
     * @param value The metricLuid to set.
     * @return This builder for chaining.
     */
    public Builder setMetricLuid(
        String value) {
      if (value == null) {
    throw new NullPointerException();
  }
  
      metricLuid_ = value;
      onChanged();
      return this;
    }
    /**
     * <code>string metric_luid = 2;</code>
     * @return This builder for chaining.
     */
    public Builder clearMetricLuid() {
      
      metricLuid_ = getDefaultInstance().getMetricLuid();
      onChanged();
      return this;
    }
    /**
     * <code>string metric_luid = 2;</code>
     * @param value The bytes for metricLuid to set.
     * @return This builder for chaining.
     */
    public Builder setMetricLuidBytes(
        ByteString value) {
      if (value == null) {
    throw new NullPointerException();
  }
  // Rejects bytes that are not valid UTF-8 before they are stored.
  checkByteStringIsUtf8(value);
      
      metricLuid_ = value;
      onChanged();
      return this;
    }

    /**
     * Same representation and setter rules as siteLuid_.
     */
    private Object clientTimestamp_ = "";
    /**
     * <code>string client_timestamp = 3;</code>
     * @return The clientTimestamp.
     */
    public String getClientTimestamp() {
      Object ref = clientTimestamp_;
      if (!(ref instanceof String)) {
        ByteString bs = (ByteString) ref;
        String s = bs.toStringUtf8();
        clientTimestamp_ = s;
        return s;
      } else {
        return (String) ref;
      }
    }
    /**
     * <code>string client_timestamp = 3;</code>
     * @return The bytes for clientTimestamp.
     */
    public ByteString
        getClientTimestampBytes() {
      Object ref = clientTimestamp_;
      if (ref instanceof String) {
        ByteString b =
            ByteString.copyFromUtf8(
                (String) ref);
        clientTimestamp_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }
    /**
     * <code>string client_timestamp = 3;</code>
     * @param value The clientTimestamp to set.
     * @return This builder for chaining.
     */
    public Builder setClientTimestamp(
        String value) {
      if (value == null) {
    throw new NullPointerException();
  }
  
      clientTimestamp_ = value;
      onChanged();
      return this;
    }
    /**
     * <code>string client_timestamp = 3;</code>
     * @return This builder for chaining.
     */
    public Builder clearClientTimestamp() {
      
      clientTimestamp_ = getDefaultInstance().getClientTimestamp();
      onChanged();
      return this;
    }
    /**
     * <code>string client_timestamp = 3;</code>
     * @param value The bytes for clientTimestamp to set.
     * @return This builder for chaining.
     */
    public Builder setClientTimestampBytes(
        ByteString value) {
      if (value == null) {
    throw new NullPointerException();
  }
  // Rejects bytes that are not valid UTF-8 before they are stored.
  checkByteStringIsUtf8(value);
      
      clientTimestamp_ = value;
      onChanged();
      return this;
    }

    /**
     * Same representation and setter rules as siteLuid_.
     */
    private Object processKey_ = "";
    /**
     * <code>string process_key = 4;</code>
     * @return The processKey.
     */
    public String getProcessKey() {
      Object ref = processKey_;
      if (!(ref instanceof String)) {
        ByteString bs = (ByteString) ref;
        String s = bs.toStringUtf8();
        processKey_ = s;
        return s;
      } else {
        return (String) ref;
      }
    }
    /**
     * <code>string process_key = 4;</code>
     * @return The bytes for processKey.
     */
    public ByteString
        getProcessKeyBytes() {
      Object ref = processKey_;
      if (ref instanceof String) {
        ByteString b =
            ByteString.copyFromUtf8(
                (String) ref);
        processKey_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }
    /**
     * <code>string process_key = 4;</code>
     * @param value The processKey to set.
     * @return This builder for chaining.
     */
    public Builder setProcessKey(
        String value) {
      if (value == null) {
    throw new NullPointerException();
  }
  
      processKey_ = value;
      onChanged();
      return this;
    }
    /**
     * <code>string process_key = 4;</code>
     * @return This builder for chaining.
     */
    public Builder clearProcessKey() {
      
      processKey_ = getDefaultInstance().getProcessKey();
      onChanged();
      return this;
    }
    /**
     * <code>string process_key = 4;</code>
     * @param value The bytes for processKey to set.
     * @return This builder for chaining.
     */
    public Builder setProcessKeyBytes(
        ByteString value) {
      if (value == null) {
    throw new NullPointerException();
  }
  // Rejects bytes that are not valid UTF-8 before they are stored.
  checkByteStringIsUtf8(value);
      
      processKey_ = value;
      onChanged();
      return this;
    }

    /**
     * The snapshot lives in exactly one place. snapshot_ holds it while no field builder exists;
     * once getSnapshotFieldBuilder runs, snapshotBuilder_ owns it and snapshot_ is set to null.
     * Every accessor checks snapshotBuilder_ first.
     */
    private DataTable snapshot_;
    private SingleFieldBuilderV3<
        DataTable, DataTable.Builder, DataTableOrBuilder> snapshotBuilder_;
    /**
     * <code>.tableau.metrics.datatable.v1.DataTable snapshot = 5;</code>
     * @return Whether the snapshot field is set.
     */
    public boolean hasSnapshot() {
      // Is true whenever a field builder exists, even one still holding an empty table, so calling
      // getSnapshotBuilder alone marks the field as set.
      return snapshotBuilder_ != null || snapshot_ != null;
    }
    /**
     * <code>.tableau.metrics.datatable.v1.DataTable snapshot = 5;</code>
     * @return The snapshot.
     */
    public DataTable getSnapshot() {
      if (snapshotBuilder_ == null) {
        return snapshot_ == null ? DataTable.getDefaultInstance() : snapshot_;
      } else {
        // Builds a message from the field builder's current state.
        return snapshotBuilder_.getMessage();
      }
    }
    /**
     * <code>.tableau.metrics.datatable.v1.DataTable snapshot = 5;</code>
     */
    public Builder setSnapshot(DataTable value) {
      if (snapshotBuilder_ == null) {
        // Null is rejected here only when no field builder exists; otherwise the value is passed
        // straight to setMessage.
        if (value == null) {
          throw new NullPointerException();
        }
        snapshot_ = value;
        onChanged();
      } else {
        snapshotBuilder_.setMessage(value);
      }

      return this;
    }
    /**
     * <code>.tableau.metrics.datatable.v1.DataTable snapshot = 5;</code>
     */
    public Builder setSnapshot(
        DataTable.Builder builderForValue) {
      if (snapshotBuilder_ == null) {
        // The nested builder is fully built, so its own initialization check applies here, and
        // later edits to it are not seen.
        snapshot_ = builderForValue.build();
        onChanged();
      } else {
        snapshotBuilder_.setMessage(builderForValue.build());
      }

      return this;
    }
    /**
     * <code>.tableau.metrics.datatable.v1.DataTable snapshot = 5;</code>
     */
    public Builder mergeSnapshot(DataTable value) {
      if (snapshotBuilder_ == null) {
        // An existing snapshot is combined with the new value field by field into a new DataTable;
        // an unset one simply takes the value.
        if (snapshot_ != null) {
          snapshot_ =
            DataTable.newBuilder(snapshot_).mergeFrom(value).buildPartial();
        } else {
          snapshot_ = value;
        }
        onChanged();
      } else {
        // Merges into the live builder, so the change is also visible through any
        // DataTable.Builder handed out earlier.
        snapshotBuilder_.mergeFrom(value);
      }

      return this;
    }
    /**
     * <code>.tableau.metrics.datatable.v1.DataTable snapshot = 5;</code>
     */
    public Builder clearSnapshot() {
      if (snapshotBuilder_ == null) {
        snapshot_ = null;
        onChanged();
      } else {
        // Drops the field builder along with the value, so an earlier DataTable.Builder no longer
        // writes into this message.
        snapshot_ = null;
        snapshotBuilder_ = null;
      }

      return this;
    }
    /**
     * <code>.tableau.metrics.datatable.v1.DataTable snapshot = 5;</code>
     */
    public DataTable.Builder getSnapshotBuilder() {
      
      // Marks the builder changed ahead of time, because the caller is expected to edit the
      // returned nested builder.
      onChanged();
      // Edits made on the returned builder flow straight into this field, and from then on
      // hasSnapshot is true.
      return getSnapshotFieldBuilder().getBuilder();
    }
    /**
     * <code>.tableau.metrics.datatable.v1.DataTable snapshot = 5;</code>
     */
    public DataTableOrBuilder getSnapshotOrBuilder() {
      if (snapshotBuilder_ != null) {
        // Returns the live view without building a message.
        return snapshotBuilder_.getMessageOrBuilder();
      } else {
        return snapshot_ == null ?
            DataTable.getDefaultInstance() : snapshot_;
      }
    }
    /**
     * <code>.tableau.metrics.datatable.v1.DataTable snapshot = 5;</code>
     */
    private SingleFieldBuilderV3<
        DataTable, DataTable.Builder, DataTableOrBuilder>
        getSnapshotFieldBuilder() {
      if (snapshotBuilder_ == null) {
        // The field builder is seeded with the current snapshot or the empty default, and
        // registers this builder as its parent so nested edits propagate.
        snapshotBuilder_ = new SingleFieldBuilderV3<
            DataTable, DataTable.Builder, DataTableOrBuilder>(
                getSnapshot(),
                getParentForChildren(),
                isClean());
        // Clears the plain field so the field builder is the only holder of the value and no
        // outdated copy remains.
        snapshot_ = null;
      }
      return snapshotBuilder_;
    }
    @Override
    public final Builder setUnknownFields(
        final UnknownFieldSet unknownFields) {
      // Replaces the unknown field set wholesale, while mergeUnknownFields below adds to it; both
      // are final here.
      return super.setUnknownFields(unknownFields);
    }

    @Override
    public final Builder mergeUnknownFields(
        final UnknownFieldSet unknownFields) {
      return super.mergeUnknownFields(unknownFields);
    }


    // @@protoc_insertion_point(builder_scope:tableau.metrics.edge.p4.CreateMetricSnapshotRequest)
  }

  // @@protoc_insertion_point(class_scope:tableau.metrics.edge.p4.CreateMetricSnapshotRequest)
  private static final CreateMetricSnapshotRequest DEFAULT_INSTANCE;
  static {
    // Every field is at its default: strings empty and snapshot unset. This shared instance serves
    // getDefaultInstance, newBuilder, and the identity checks in toBuilder and mergeFrom.
    DEFAULT_INSTANCE = new CreateMetricSnapshotRequest();
  }

  public static CreateMetricSnapshotRequest getDefaultInstance() {
    // Returns the same shared instance on every call, so comparing against it by identity is
    // reliable.
    return DEFAULT_INSTANCE;
  }

  private static final Parser<CreateMetricSnapshotRequest>
      PARSER = new AbstractParser<CreateMetricSnapshotRequest>() {
    @Override
    public CreateMetricSnapshotRequest parsePartialFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      // Every parse entry point ends in the stream constructor. The parser's non-partial methods
      // then run the initialization check, which always passes for this message.
      return new CreateMetricSnapshotRequest(input, extensionRegistry);
    }
  };

  public static Parser<CreateMetricSnapshotRequest> parser() {
    // The same parser object backs parser(), getParserForType and all the static parse methods.
    return PARSER;
  }

  @Override
  public Parser<CreateMetricSnapshotRequest> getParserForType() {
    return PARSER;
  }

  @Override
  public CreateMetricSnapshotRequest getDefaultInstanceForType() {
    // Returns the shared empty message that the reflective API uses as the starting prototype.
    return DEFAULT_INSTANCE;
  }

}
