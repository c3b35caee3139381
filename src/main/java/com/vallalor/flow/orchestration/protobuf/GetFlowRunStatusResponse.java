/*
 * Holds the reply to a flow-run status query: a run id, start and end times as unsigned 64-bit
 * numbers, a STATUS enum kept as its raw wire number, a list of OutputNodeStatus messages and an
 * error message. Instances are immutable and come either from the nested Builder (setters, then
 * build or buildPartial) or from PARSER, whose parsing constructor reads tagged fields from a
 * CodedInputStream. writeTo and getSerializedSize emit only fields that differ from their
 * defaults, in ascending field-number order, followed by any unknown fields kept from parsing.
 * String fields are held as either String or ByteString and converted lazily the first time the
 * other form is asked for. In the Builder the repeated field lives in one store at a time, either
 * a plain list or a RepeatedFieldBuilderV3.
 */
package com.vallalor.flow.orchestration.protobuf;

import com.google.protobuf.AbstractMessageLite;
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
import com.google.protobuf.ProtocolMessageEnum;
import com.google.protobuf.RepeatedFieldBuilderV3;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Protobuf type {@code com.vallalor.flow.orchestration.protobuf.GetFlowRunStatusResponse}
 */
public  final class GetFlowRunStatusResponse extends
    GeneratedMessageV3 implements
    // @@protoc_insertion_point(message_implements:com.vallalor.flow.orchestration.protobuf.GetFlowRunStatusResponse)
    GetFlowRunStatusResponseOrBuilder {
  private static final long serialVersionUID = 0L;
  private int bitField0_;
  // Use GetFlowRunStatusResponse.newBuilder() to construct.
  private GetFlowRunStatusResponse(GeneratedMessageV3.Builder<?> builder) {
    // Fields are left unset here; Builder.buildPartial assigns each one right after this
    // constructor returns.
    super(builder);
  }
  /**
   * Sets every field to its proto3 default. DEFAULT_INSTANCE is built with it, and the parsing
   * constructor starts from it, so fields absent from the input keep these values.
   */
  private GetFlowRunStatusResponse() {
    flowRunId_ = "";
    startTime_ = 0L;
    endTime_ = 0L;
    status_ = 0;
    outputNodeStatuses_ = java.util.Collections.emptyList();
    errorMsg_ = "";
  }

  /**
   * Fields whose tags this message does not declare are kept here by the parsing constructor and
   * written back by writeTo, so they survive a parse followed by reserializing.
   */
  @Override
  public final UnknownFieldSet
  getUnknownFields() {
    return this.unknownFields;
  }
  /**
   * Reads tag/value pairs until readTag returns 0 or the unknown-field handler asks to stop. A
   * scalar field seen twice keeps its last value, while repeated entries are appended in wire
   * order.
   */
  private GetFlowRunStatusResponse(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    // Starts from defaults, so any field missing from the input reads back as empty, zero or
    // NOT_STARTED.
    this();
    // Bit 0x10 records that outputNodeStatuses_ has been replaced by a fresh ArrayList; the
    // finally block uses it to decide whether to freeze the list.
    int mutable_bitField0_ = 0;
    // Collects fields with unlisted tags; it is built into unknownFields in the finally block,
    // including when parsing fails.
    UnknownFieldSet.Builder unknownFields =
        UnknownFieldSet.newBuilder();
    try {
      boolean done = false;
      while (!done) {
        // A tag is the field number shifted left three bits plus the wire type, e.g. field 5 with
        // length-delimited type 2 gives 5<<3|2 = 42.
        int tag = input.readTag();
        switch (tag) {
          // A zero tag marks the end of the input.
          case 0:
            done = true;
            break;
          // Java matches case labels by value, so this default placed first still only runs for
          // tags not listed below; such fields go into unknownFields, and a false return from the
          // handler ends the loop.
          default: {
            if (!parseUnknownFieldProto3(
                input, unknownFields, extensionRegistry, tag)) {
              done = true;
            }
            break;
          }
          // Tag 10 is field 1, length-delimited; the bytes must be valid UTF-8, otherwise
          // InvalidProtocolBufferException is thrown.
          case 10: {
            String s = input.readStringRequireUtf8();

            flowRunId_ = s;
            break;
          }
          // Tag 16 is field 2 as a varint. readUInt64 returns the raw 64 bits, so a value above
          // Long.MAX_VALUE appears negative in Java.
          case 16: {

            startTime_ = input.readUInt64();
            break;
          }
          // Tag 24 is field 3, with the same unsigned handling as start_time.
          case 24: {

            endTime_ = input.readUInt64();
            break;
          }
          // Tag 32 is field 4. The raw number is kept without checking it against STATUS, so an
          // unknown number such as 9 is preserved and surfaces as UNRECOGNIZED from getStatus.
          case 32: {
            int rawValue = input.readEnum();

            status_ = rawValue;
            break;
          }
          // Tag 42 is field 5; each occurrence carries one OutputNodeStatus message, which is
          // appended to the list.
          case 42: {
            // The first element replaces the shared immutable empty list set by this() with a
            // mutable ArrayList; later elements reuse it.
            if (!((mutable_bitField0_ & 0x00000010) == 0x00000010)) {
              outputNodeStatuses_ = new java.util.ArrayList<OutputNodeStatus>();
              mutable_bitField0_ |= 0x00000010;
            }
            outputNodeStatuses_.add(
                input.readMessage(OutputNodeStatus.parser(), extensionRegistry));
            break;
          }
          // Tag 50 is field 6, checked for UTF-8 like flow_run_id.
          case 50: {
            String s = input.readStringRequireUtf8();

            errorMsg_ = s;
            break;
          }
        }
      }
    } catch (InvalidProtocolBufferException e) {
      // Attaches the partly filled message so callers can inspect what was read before the
      // failure.
      throw e.setUnfinishedMessage(this);
    } catch (java.io.IOException e) {
      // Other I/O failures are wrapped, so this constructor throws only
      // InvalidProtocolBufferException.
      throw new InvalidProtocolBufferException(
          e).setUnfinishedMessage(this);
    } finally {
      // Runs on success and on failure alike: the list is frozen and the unknown fields are built,
      // so the finished or partial message is immutable.
      if (((mutable_bitField0_ & 0x00000010) == 0x00000010)) {
        outputNodeStatuses_ = java.util.Collections.unmodifiableList(outputNodeStatuses_);
      }
      this.unknownFields = unknownFields.build();
      makeExtensionsImmutable();
    }
  }
  /**
   * Returns the message descriptor held by FlowOrchestrationServiceOuterClass; reflective APIs use
   * it to find fields by name and number.
   */
  public static final com.google.protobuf.Descriptors.Descriptor
      getDescriptor() {
    return FlowOrchestrationServiceOuterClass.internal_static_com_vallalor_flow_orchestration_protobuf_GetFlowRunStatusResponse_descriptor;
  }

  /**
   * Binds the descriptor's fields to the accessors of this class and its Builder for reflective
   * get and set; ensureFieldAccessorsInitialized performs the binding once.
   */
  protected FieldAccessorTable
      internalGetFieldAccessorTable() {
    return FlowOrchestrationServiceOuterClass.internal_static_com_vallalor_flow_orchestration_protobuf_GetFlowRunStatusResponse_fieldAccessorTable
        .ensureFieldAccessorsInitialized(
            GetFlowRunStatusResponse.class, GetFlowRunStatusResponse.Builder.class);
  }

  /**
   * Protobuf enum {@code com.vallalor.flow.orchestration.protobuf.GetFlowRunStatusResponse.STATUS}
   */
  public enum STATUS
      implements ProtocolMessageEnum {
    /**
     * <code>NOT_STARTED = 0;</code>
     */
    NOT_STARTED(0),
    /**
     * <code>INITIALIZATION = 1;</code>
     */
    INITIALIZATION(1),
    /**
     * <code>EXECUTION = 2;</code>
     */
    EXECUTION(2),
    /**
     * <code>EXECUTION_PUBLISHING = 3;</code>
     */
    EXECUTION_PUBLISHING(3),
    /**
     * <code>PUBLISHING = 4;</code>
     */
    PUBLISHING(4),
    /**
     * <code>SUCCESS = 5;</code>
     */
    SUCCESS(5),
    /**
     * <code>FAILURE = 6;</code>
     */
    FAILURE(6),
    /**
     * <code>CANCELED = 7;</code>
     */
    CANCELED(7),
    /**
     * Stands for any wire number outside 0 to 7. It has no real number, so getNumber throws for it
     * and it cannot be set through setStatus.
     */
    UNRECOGNIZED(-1);

    /**
     * <code>NOT_STARTED = 0;</code>
     */
    public static final int NOT_STARTED_VALUE = 0;
    /**
     * <code>INITIALIZATION = 1;</code>
     */
    public static final int INITIALIZATION_VALUE = 1;
    /**
     * <code>EXECUTION = 2;</code>
     */
    public static final int EXECUTION_VALUE = 2;
    /**
     * <code>EXECUTION_PUBLISHING = 3;</code>
     */
    public static final int EXECUTION_PUBLISHING_VALUE = 3;
    /**
     * <code>PUBLISHING = 4;</code>
     */
    public static final int PUBLISHING_VALUE = 4;
    /**
     * <code>SUCCESS = 5;</code>
     */
    public static final int SUCCESS_VALUE = 5;
    /**
     * <code>FAILURE = 6;</code>
     */
    public static final int FAILURE_VALUE = 6;
    /**
     * <code>CANCELED = 7;</code>
     */
    public static final int CANCELED_VALUE = 7;


    /**
     * Returns the wire number, e.g. SUCCESS gives 5. For UNRECOGNIZED it throws
     * IllegalArgumentException.
     */
    public final int getNumber() {
      if (this == UNRECOGNIZED) {
        throw new IllegalArgumentException(
            "Can't get the number of an unknown enum value.");
      }
      return value;
    }

    /**
     * @param value The numeric wire value of the corresponding enum entry.
     * @return The enum associated with the given numeric wire value.
     * @deprecated Use {@link #forNumber(int)} instead.
     */
    @Deprecated
    public static STATUS valueOf(int value) {
      // Alias of forNumber, still used by getStatus in this class.
      return forNumber(value);
    }

    /**
     * Maps 0 to 7 to their constants and any other number, negatives included, to null; getStatus
     * turns that null into UNRECOGNIZED.
     */
    public static STATUS forNumber(int value) {
      switch (value) {
        case 0: return NOT_STARTED;
        case 1: return INITIALIZATION;
        case 2: return EXECUTION;
        case 3: return EXECUTION_PUBLISHING;
        case 4: return PUBLISHING;
        case 5: return SUCCESS;
        case 6: return FAILURE;
        case 7: return CANCELED;
        default: return null;
      }
    }

    public static com.google.protobuf.Internal.EnumLiteMap<STATUS>
        internalGetValueMap() {
      return internalValueMap;
    }
    /**
     * Lets the protobuf runtime look up constants by number through forNumber.
     */
    private static final com.google.protobuf.Internal.EnumLiteMap<
        STATUS> internalValueMap =
          new com.google.protobuf.Internal.EnumLiteMap<STATUS>() {
            public STATUS findValueByNumber(int number) {
              return STATUS.forNumber(number);
            }
          };

    /**
     * Indexes the descriptor's values by ordinal, so the constant order must match the value order
     * in the descriptor.
     */
    public final com.google.protobuf.Descriptors.EnumValueDescriptor
        getValueDescriptor() {
      return getDescriptor().getValues().get(ordinal());
    }
    public final com.google.protobuf.Descriptors.EnumDescriptor
        getDescriptorForType() {
      return getDescriptor();
    }
    /**
     * This enum is the first enum type, at index 0, nested in the message descriptor.
     */
    public static final com.google.protobuf.Descriptors.EnumDescriptor
        getDescriptor() {
      return GetFlowRunStatusResponse.getDescriptor().getEnumTypes().get(0);
    }

    /**
     * Cached copy of values(), so valueOf(desc) avoids cloning the array on each call.
     */
    private static final STATUS[] VALUES = values();

    /**
     * Rejects descriptors of other enum types. An index of -1 marks an unknown value and maps to
     * UNRECOGNIZED; otherwise the descriptor's index selects the constant.
     */
    public static STATUS valueOf(
        com.google.protobuf.Descriptors.EnumValueDescriptor desc) {
      if (desc.getType() != getDescriptor()) {
        throw new IllegalArgumentException(
          "EnumValueDescriptor is not for this type.");
      }
      if (desc.getIndex() == -1) {
        return UNRECOGNIZED;
      }
      return VALUES[desc.getIndex()];
    }

    /**
     * Wire number; -1 only for UNRECOGNIZED.
     */
    private final int value;

    private STATUS(int value) {
      this.value = value;
    }

    // @@protoc_insertion_point(enum_scope:com.vallalor.flow.orchestration.protobuf.GetFlowRunStatusResponse.STATUS)
  }

  public static final int FLOW_RUN_ID_FIELD_NUMBER = 1;
  /**
   * Holds either a String or a UTF-8 ByteString. Each getter converts to the form it needs and
   * caches it here, and volatile makes the swapped reference visible to other threads.
   */
  private volatile Object flowRunId_;
  /**
   * <code>string flow_run_id = 1;</code>
   * @return The flowRunId.
   */
  @Override
  public String getFlowRunId() {
    // Decodes a ByteString once and caches the String, so later calls return it directly.
    Object ref = flowRunId_;
    if (ref instanceof String) {
      return (String) ref;
    } else {
      ByteString bs = (ByteString) ref;
      String s = bs.toStringUtf8();
      flowRunId_ = s;
      return s;
    }
  }
  /**
   * <code>string flow_run_id = 1;</code>
   * @return The bytes for flowRunId.
   */
  @Override
  public ByteString
      getFlowRunIdBytes() {
    // Encodes and caches the bytes. writeTo and getSerializedSize call this, so serializing leaves
    // the field in ByteString form.
    Object ref = flowRunId_;
    if (ref instanceof String) {
      ByteString b = ByteString.copyFromUtf8((String) ref);
      flowRunId_ = b;
      return b;
    } else {
      return (ByteString) ref;
    }
  }

  public static final int START_TIME_FIELD_NUMBER = 2;
  /**
   * Unsigned 64-bit value stored in a signed long; 0 is the default and is not written.
   */
  private long startTime_;
  /**
   * <code>uint64 start_time = 2;</code>
   * @return The startTime.
   */
  @Override
  public long getStartTime() {
    return startTime_;
  }

  public static final int END_TIME_FIELD_NUMBER = 3;
  /**
   * Same unsigned handling and default as startTime_.
   */
  private long endTime_;
  /**
   * <code>uint64 end_time = 3;</code>
   * @return The endTime.
   */
  @Override
  public long getEndTime() {
    return endTime_;
  }

  public static final int STATUS_FIELD_NUMBER = 4;
  /**
   * Raw wire number for status, possibly outside the range known to STATUS.
   */
  private int status_;
  /**
   * <code>.com.vallalor.flow.orchestration.protobuf.GetFlowRunStatusResponse.STATUS status = 4;</code>
   * @return The enum numeric value on the wire for status.
   */
  @Override public int getStatusValue() {
    return status_;
  }
  /**
   * <code>.com.vallalor.flow.orchestration.protobuf.GetFlowRunStatusResponse.STATUS status = 4;</code>
   * @return The status.
   */
  @Override public STATUS getStatus() {
    // An unknown number gives null from valueOf and is reported as UNRECOGNIZED, while
    // getStatusValue still returns the raw number, e.g. 9.
    STATUS result = STATUS.valueOf(status_);
    return result == null ? STATUS.UNRECOGNIZED : result;
  }

  public static final int OUTPUT_NODE_STATUSES_FIELD_NUMBER = 5;
  /**
   * Unmodifiable after parsing or building, so the list getters hand it out directly without
   * copying.
   */
  private List<OutputNodeStatus> outputNodeStatuses_;
  /**
   * <code>repeated .com.vallalor.flow.orchestration.protobuf.OutputNodeStatus output_node_statuses = 5;</code>
   */
  @Override
  public List<OutputNodeStatus> getOutputNodeStatusesList() {
    return outputNodeStatuses_;
  }
  /**
   * <code>repeated .com.vallalor.flow.orchestration.protobuf.OutputNodeStatus output_node_statuses = 5;</code>
   */
  @Override
  public List<? extends OutputNodeStatusOrBuilder>
      getOutputNodeStatusesOrBuilderList() {
    return outputNodeStatuses_;
  }
  /**
   * <code>repeated .com.vallalor.flow.orchestration.protobuf.OutputNodeStatus output_node_statuses = 5;</code>
   */
  @Override
  public int getOutputNodeStatusesCount() {
    return outputNodeStatuses_.size();
  }
  /**
   * <code>repeated .com.vallalor.flow.orchestration.protobuf.OutputNodeStatus output_node_statuses = 5;</code>
   */
  @Override
  public OutputNodeStatus getOutputNodeStatuses(int index) {
    // An index outside 0 to count-1 throws IndexOutOfBoundsException.
    return outputNodeStatuses_.get(index);
  }
  /**
   * <code>repeated .com.vallalor.flow.orchestration.protobuf.OutputNodeStatus output_node_statuses = 5;</code>
   */
  @Override
  public OutputNodeStatusOrBuilder getOutputNodeStatusesOrBuilder(
      int index) {
    return outputNodeStatuses_.get(index);
  }

  public static final int ERROR_MSG_FIELD_NUMBER = 6;
  /**
   * Same String-or-ByteString handling as flowRunId_.
   */
  private volatile Object errorMsg_;
  /**
   * <code>string error_msg = 6;</code>
   * @return The errorMsg.
   */
  @Override
  public String getErrorMsg() {
    Object ref = errorMsg_;
    if (ref instanceof String) {
      return (String) ref;
    } else {
      ByteString bs = (ByteString) ref;
      String s = bs.toStringUtf8();
      errorMsg_ = s;
      return s;
    }
  }
  /**
   * <code>string error_msg = 6;</code>
   * @return The bytes for errorMsg.
   */
  @Override
  public ByteString
      getErrorMsgBytes() {
    Object ref = errorMsg_;
    if (ref instanceof String) {
      ByteString b = ByteString.copyFromUtf8((String) ref);
      errorMsg_ = b;
      return b;
    } else {
      return (ByteString) ref;
    }
  }

  /**
   * -1 means not yet checked; 1 and 0 cache the answer.
   */
  private byte memoizedIsInitialized = -1;
  @Override
  public final boolean isInitialized() {
    byte isInitialized = memoizedIsInitialized;
    if (isInitialized == 1) return true;
    if (isInitialized == 0) return false;

    // No field is required, so the check always succeeds and is cached as 1.
    memoizedIsInitialized = 1;
    return true;
  }

  /**
   * Writes fields in ascending number order, skipping each one equal to its default (empty string,
   * 0, NOT_STARTED). Each list element is written as its own field 5 record, and the unknown
   * fields follow unchanged.
   */
  @Override
  public void writeTo(CodedOutputStream output)
                      throws IOException {
    // getFlowRunIdBytes also caches the encoded form, which writeString then reuses.
    if (!getFlowRunIdBytes().isEmpty()) {
      GeneratedMessageV3.writeString(output, 1, flowRunId_);
    }
    if (startTime_ != 0L) {
      output.writeUInt64(2, startTime_);
    }
    if (endTime_ != 0L) {
      output.writeUInt64(3, endTime_);
    }
    // Unknown raw numbers are nonzero, so they are written back exactly as they were read.
    if (status_ != STATUS.NOT_STARTED.getNumber()) {
      output.writeEnum(4, status_);
    }
    for (int i = 0; i < outputNodeStatuses_.size(); i++) {
      output.writeMessage(5, outputNodeStatuses_.get(i));
    }
    if (!getErrorMsgBytes().isEmpty()) {
      GeneratedMessageV3.writeString(output, 6, errorMsg_);
    }
    unknownFields.writeTo(output);
  }

  @Override
  public int getSerializedSize() {
    // -1 means not computed. The message is immutable, so the size is worked out once and cached;
    // it must count exactly the fields writeTo writes.
    int size = memoizedSize;
    if (size != -1) return size;

    size = 0;
    if (!getFlowRunIdBytes().isEmpty()) {
      size += GeneratedMessageV3.computeStringSize(1, flowRunId_);
    }
    if (startTime_ != 0L) {
      size += CodedOutputStream.computeUInt64Size(2, startTime_);
    }
    if (endTime_ != 0L) {
      size += CodedOutputStream.computeUInt64Size(3, endTime_);
    }
    if (status_ != STATUS.NOT_STARTED.getNumber()) {
      size += CodedOutputStream.computeEnumSize(4, status_);
    }
    for (int i = 0; i < outputNodeStatuses_.size(); i++) {
      // computeMessageSize counts the tag, the length prefix and the body of each element.
      size += CodedOutputStream.computeMessageSize(5, outputNodeStatuses_.get(i));
    }
    if (!getErrorMsgBytes().isEmpty()) {
      size += GeneratedMessageV3.computeStringSize(6, errorMsg_);
    }
    size += unknownFields.getSerializedSize();
    memoizedSize = size;
    return size;
  }

  /**
   * Compares field by field, including the unknown fields; status is compared by raw number, so
   * two different unknown values are unequal. An object of another type falls back to
   * super.equals.
   */
  @Override
  public boolean equals(final Object obj) {
    if (obj == this) {
     return true;
    }
    if (!(obj instanceof GetFlowRunStatusResponse)) {
      return super.equals(obj);
    }
    GetFlowRunStatusResponse other = (GetFlowRunStatusResponse) obj;

    boolean result = true;
    result = result && getFlowRunId()
        .equals(other.getFlowRunId());
    result = result && (getStartTime()
        == other.getStartTime());
    result = result && (getEndTime()
        == other.getEndTime());
    result = result && status_ == other.status_;
    result = result && getOutputNodeStatusesList()
        .equals(other.getOutputNodeStatusesList());
    result = result && getErrorMsg()
        .equals(other.getErrorMsg());
    result = result && unknownFields.equals(other.unknownFields);
    return result;
  }

  @Override
  public int hashCode() {
    // 0 marks an uncomputed hash; a real hash of 0 is simply recomputed on each call.
    if (memoizedHashCode != 0) {
      return memoizedHashCode;
    }
    // Mixes the descriptor, each field number and each value with fixed multipliers. The list
    // joins only when it is nonempty, so an empty list adds nothing.
    int hash = 41;
    hash = (19 * hash) + getDescriptor().hashCode();
    hash = (37 * hash) + FLOW_RUN_ID_FIELD_NUMBER;
    hash = (53 * hash) + getFlowRunId().hashCode();
    hash = (37 * hash) + START_TIME_FIELD_NUMBER;
    hash = (53 * hash) + Internal.hashLong(
        getStartTime());
    hash = (37 * hash) + END_TIME_FIELD_NUMBER;
    hash = (53 * hash) + Internal.hashLong(
        getEndTime());
    hash = (37 * hash) + STATUS_FIELD_NUMBER;
    hash = (53 * hash) + status_;
    if (getOutputNodeStatusesCount() > 0) {
      hash = (37 * hash) + OUTPUT_NODE_STATUSES_FIELD_NUMBER;
      hash = (53 * hash) + getOutputNodeStatusesList().hashCode();
    }
    hash = (37 * hash) + ERROR_MSG_FIELD_NUMBER;
    hash = (53 * hash) + getErrorMsg().hashCode();
    hash = (29 * hash) + unknownFields.hashCode();
    memoizedHashCode = hash;
    return hash;
  }

  /**
   * Every parseFrom overload delegates to PARSER; the byte-array, ByteString and ByteBuffer forms
   * throw InvalidProtocolBufferException on malformed data.
   */
  public static GetFlowRunStatusResponse parseFrom(
      java.nio.ByteBuffer data)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static GetFlowRunStatusResponse parseFrom(
      java.nio.ByteBuffer data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static GetFlowRunStatusResponse parseFrom(
      ByteString data)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static GetFlowRunStatusResponse parseFrom(
      ByteString data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static GetFlowRunStatusResponse parseFrom(byte[] data)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static GetFlowRunStatusResponse parseFrom(
      byte[] data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  /**
   * Stream forms go through parseWithIOException, so I/O errors from the stream surface as
   * IOException.
   */
  public static GetFlowRunStatusResponse parseFrom(java.io.InputStream input)
      throws IOException {
    return GeneratedMessageV3.parseWithIOException(PARSER, input);
  }
  public static GetFlowRunStatusResponse parseFrom(
      java.io.InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
  }

  /**
   * Reads a varint length prefix first and then exactly that many bytes, so several messages can
   * follow one another in one stream.
   */
  public static GetFlowRunStatusResponse parseDelimitedFrom(java.io.InputStream input)
      throws IOException {
    return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input);
  }

  public static GetFlowRunStatusResponse parseDelimitedFrom(
      java.io.InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
  }
  public static GetFlowRunStatusResponse parseFrom(
      CodedInputStream input)
      throws IOException {
    return GeneratedMessageV3.parseWithIOException(PARSER, input);
  }
  public static GetFlowRunStatusResponse parseFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
  }

  @Override
  public Builder newBuilderForType() { return newBuilder(); }
  /**
   * Starts from the default instance, which toBuilder turns into a plain new Builder.
   */
  public static Builder newBuilder() {
    return DEFAULT_INSTANCE.toBuilder();
  }
  /**
   * Copies the prototype's non-default fields into a new builder.
   */
  public static Builder newBuilder(GetFlowRunStatusResponse prototype) {
    return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
  }
  @Override
  public Builder toBuilder() {
    // Skips the merge for the default instance, since it has nothing to copy.
    return this == DEFAULT_INSTANCE
        ? new Builder() : new Builder().mergeFrom(this);
  }

  @Override
  protected Builder newBuilderForType(
      BuilderParent parent) {
    // Creates a builder attached to parent, used when this message is edited inside an enclosing
    // builder.
    Builder builder = new Builder(parent);
    return builder;
  }
  /**
   * Protobuf type {@code com.vallalor.flow.orchestration.protobuf.GetFlowRunStatusResponse}
   */
  public static final class Builder extends
      GeneratedMessageV3.Builder<Builder> implements
      // @@protoc_insertion_point(builder_implements:com.vallalor.flow.orchestration.protobuf.GetFlowRunStatusResponse)
      GetFlowRunStatusResponseOrBuilder {
    public static final com.google.protobuf.Descriptors.Descriptor
        getDescriptor() {
      return FlowOrchestrationServiceOuterClass.internal_static_com_vallalor_flow_orchestration_protobuf_GetFlowRunStatusResponse_descriptor;
    }

    protected FieldAccessorTable
        internalGetFieldAccessorTable() {
      return FlowOrchestrationServiceOuterClass.internal_static_com_vallalor_flow_orchestration_protobuf_GetFlowRunStatusResponse_fieldAccessorTable
          .ensureFieldAccessorsInitialized(
              GetFlowRunStatusResponse.class, GetFlowRunStatusResponse.Builder.class);
    }

    // Construct using com.vallalor.flow.orchestration.protobuf.GetFlowRunStatusResponse.newBuilder()
    private Builder() {
      maybeForceBuilderInitialization();
    }

    private Builder(
        BuilderParent parent) {
      super(parent);
      maybeForceBuilderInitialization();
    }
    /**
     * When GeneratedMessageV3.alwaysUseFieldBuilders is true, the repeated field is switched to
     * RepeatedFieldBuilderV3 mode at once.
     */
    private void maybeForceBuilderInitialization() {
      if (GeneratedMessageV3
              .alwaysUseFieldBuilders) {
        getOutputNodeStatusesFieldBuilder();
      }
    }
    /**
     * Resets every field to its default. The repeated field is cleared in whichever mode it is in;
     * clearing bit 0x10 means the next add first copies from the shared empty list.
     */
    @Override
    public Builder clear() {
      super.clear();
      flowRunId_ = "";

      startTime_ = 0L;

      endTime_ = 0L;

      status_ = 0;

      if (outputNodeStatusesBuilder_ == null) {
        outputNodeStatuses_ = java.util.Collections.emptyList();
        bitField0_ = (bitField0_ & ~0x00000010);
      } else {
        outputNodeStatusesBuilder_.clear();
      }
      errorMsg_ = "";

      return this;
    }

    @Override
    public com.google.protobuf.Descriptors.Descriptor
        getDescriptorForType() {
      return FlowOrchestrationServiceOuterClass.internal_static_com_vallalor_flow_orchestration_protobuf_GetFlowRunStatusResponse_descriptor;
    }

    @Override
    public GetFlowRunStatusResponse getDefaultInstanceForType() {
      return GetFlowRunStatusResponse.getDefaultInstance();
    }

    @Override
    public GetFlowRunStatusResponse build() {
      // isInitialized is always true here, so build never throws and behaves like buildPartial.
      GetFlowRunStatusResponse result = buildPartial();
      if (!result.isInitialized()) {
        throw newUninitializedMessageException(result);
      }
      return result;
    }

    /**
     * Passes the current values into a new message; the builder stays usable afterwards.
     */
    @Override
    public GetFlowRunStatusResponse buildPartial() {
      GetFlowRunStatusResponse result = new GetFlowRunStatusResponse(this);
      int from_bitField0_ = bitField0_;
      int to_bitField0_ = 0;
      // String fields are passed as they are, in either String or ByteString form.
      result.flowRunId_ = flowRunId_;
      result.startTime_ = startTime_;
      result.endTime_ = endTime_;
      result.status_ = status_;
      if (outputNodeStatusesBuilder_ == null) {
        // The mutable list is frozen and handed to the message. Clearing 0x10 forces the builder
        // to copy before its next change, so later edits never reach the built message.
        if (((bitField0_ & 0x00000010) == 0x00000010)) {
          outputNodeStatuses_ = java.util.Collections.unmodifiableList(outputNodeStatuses_);
          bitField0_ = (bitField0_ & ~0x00000010);
        }
        result.outputNodeStatuses_ = outputNodeStatuses_;
      } else {
        // In field-builder mode the field builder produces its own list of built elements.
        result.outputNodeStatuses_ = outputNodeStatusesBuilder_.build();
      }
      result.errorMsg_ = errorMsg_;
      // to_bitField0_ is never changed above, so the message's bitField0_ is always 0.
      result.bitField0_ = to_bitField0_;
      onBuilt();
      return result;
    }

    @Override
    public Builder clone() {
      return super.clone();
    }
    @Override
    public Builder setField(
        com.google.protobuf.Descriptors.FieldDescriptor field,
        Object value) {
      return super.setField(field, value);
    }
    @Override
    public Builder clearField(
        com.google.protobuf.Descriptors.FieldDescriptor field) {
      return super.clearField(field);
    }
    @Override
    public Builder clearOneof(
        com.google.protobuf.Descriptors.OneofDescriptor oneof) {
      return super.clearOneof(oneof);
    }
    @Override
    public Builder setRepeatedField(
        com.google.protobuf.Descriptors.FieldDescriptor field,
        int index, Object value) {
      return super.setRepeatedField(field, index, value);
    }
    @Override
    public Builder addRepeatedField(
        com.google.protobuf.Descriptors.FieldDescriptor field,
        Object value) {
      return super.addRepeatedField(field, value);
    }
    @Override
    public Builder mergeFrom(com.google.protobuf.Message other) {
      // Uses the typed merge when other is this message type, otherwise the reflective merge in
      // the base class.
      if (other instanceof GetFlowRunStatusResponse) {
        return mergeFrom((GetFlowRunStatusResponse)other);
      } else {
        super.mergeFrom(other);
        return this;
      }
    }

    /**
     * Overwrites scalar and string fields only when other's value is non-default, so a 0 or empty
     * value in other never clears a value here; e.g. merging start_time 0 into a builder holding
     * 100 keeps 100. List entries are appended and unknown fields merged.
     */
    public Builder mergeFrom(GetFlowRunStatusResponse other) {
      // The default instance has nothing to merge, so it returns at once.
      if (other == GetFlowRunStatusResponse.getDefaultInstance()) return this;
      if (!other.getFlowRunId().isEmpty()) {
        // Copies the raw String or ByteString object without conversion.
        flowRunId_ = other.flowRunId_;
        onChanged();
      }
      if (other.getStartTime() != 0L) {
        setStartTime(other.getStartTime());
      }
      if (other.getEndTime() != 0L) {
        setEndTime(other.getEndTime());
      }
      // Compares raw numbers, so unknown status values are merged too.
      if (other.status_ != 0) {
        setStatusValue(other.getStatusValue());
      }
      if (outputNodeStatusesBuilder_ == null) {
        if (!other.outputNodeStatuses_.isEmpty()) {
          // When this list is empty, other's immutable list is adopted without copying; the
          // cleared 0x10 bit makes a later change copy it first.
          if (outputNodeStatuses_.isEmpty()) {
            outputNodeStatuses_ = other.outputNodeStatuses_;
            bitField0_ = (bitField0_ & ~0x00000010);
          } else {
            // Otherwise other's elements are appended after the current ones.
            ensureOutputNodeStatusesIsMutable();
            outputNodeStatuses_.addAll(other.outputNodeStatuses_);
          }
          onChanged();
        }
      } else {
        if (!other.outputNodeStatuses_.isEmpty()) {
          // An empty field builder is discarded and replaced by other's list, and recreated only
          // if alwaysUseFieldBuilders asks for it.
          if (outputNodeStatusesBuilder_.isEmpty()) {
            outputNodeStatusesBuilder_.dispose();
            outputNodeStatusesBuilder_ = null;
            outputNodeStatuses_ = other.outputNodeStatuses_;
            bitField0_ = (bitField0_ & ~0x00000010);
            outputNodeStatusesBuilder_ =
              GeneratedMessageV3.alwaysUseFieldBuilders ?
                 getOutputNodeStatusesFieldBuilder() : null;
          } else {
            outputNodeStatusesBuilder_.addAllMessages(other.outputNodeStatuses_);
          }
        }
      }
      if (!other.getErrorMsg().isEmpty()) {
        errorMsg_ = other.errorMsg_;
        onChanged();
      }
      this.mergeUnknownFields(other.unknownFields);
      onChanged();
      return this;
    }

    @Override
    public final boolean isInitialized() {
      // No field is required, so a builder is always complete.
      return true;
    }

    /**
     * Parses a whole message from input and merges it. On failure, the partial message read so far
     * is still merged in the finally block before the exception, unwrapped to its IOException
     * cause if it has one, is thrown.
     */
    @Override
    public Builder mergeFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      GetFlowRunStatusResponse parsedMessage = null;
      try {
        parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
      } catch (InvalidProtocolBufferException e) {
        parsedMessage = (GetFlowRunStatusResponse) e.getUnfinishedMessage();
        throw e.unwrapIOException();
      } finally {
        if (parsedMessage != null) {
          mergeFrom(parsedMessage);
        }
      }
      return this;
    }
    /**
     * Only bit 0x10 is used: it is set while outputNodeStatuses_ is a mutable ArrayList owned by
     * this builder, and clear while that list may be shared or immutable.
     */
    private int bitField0_;

    /**
     * String or ByteString, as in the message; setFlowRunIdBytes stores bytes without decoding
     * them.
     */
    private Object flowRunId_ = "";
    /**
     * <code>string flow_run_id = 1;</code>
     * @return The flowRunId.
     */
    public String getFlowRunId() {
      // Decodes a ByteString once and caches the String.
      Object ref = flowRunId_;
      if (!(ref instanceof String)) {
        ByteString bs = (ByteString) ref;
        String s = bs.toStringUtf8();
        flowRunId_ = s;
        return s;
      } else {
        return (String) ref;
      }
    }
    /**
     * <code>string flow_run_id = 1;</code>
     * @return The bytes for flowRunId.
     */
    public ByteString
        getFlowRunIdBytes() {
      Object ref = flowRunId_;
      if (ref instanceof String) {
        ByteString b = ByteString.copyFromUtf8((String) ref);
        flowRunId_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }
    /**
     * <code>string flow_run_id = 1;</code>
     * @param value The flowRunId to set.
     * @return This builder for chaining.
     */
    public Builder setFlowRunId(
        String value) {
      // Null is rejected; clearFlowRunId resets the field to empty instead.
      if (value == null) {
    throw new NullPointerException();
  }

      flowRunId_ = value;
      onChanged();
      return this;
    }
    /**
     * <code>string flow_run_id = 1;</code>
     * @return This builder for chaining.
     */
    public Builder clearFlowRunId() {

      // Resets to the default instance's value, the empty string.
      flowRunId_ = getDefaultInstance().getFlowRunId();
      onChanged();
      return this;
    }
    /**
     * <code>string flow_run_id = 1;</code>
     * @param value The bytes for flowRunId to set.
     * @return This builder for chaining.
     */
    public Builder setFlowRunIdBytes(
        ByteString value) {
      if (value == null) {
    throw new NullPointerException();
  }
      // Bytes that are not valid UTF-8 are rejected with IllegalArgumentException before anything
      // is stored.
      checkByteStringIsUtf8(value);

      flowRunId_ = value;
      onChanged();
      return this;
    }

    private long startTime_ ;
    /**
     * <code>uint64 start_time = 2;</code>
     * @return The startTime.
     */
    @Override
    public long getStartTime() {
      return startTime_;
    }
    /**
     * <code>uint64 start_time = 2;</code>
     * @param value The startTime to set.
     * @return This builder for chaining.
     */
    public Builder setStartTime(long value) {

      // Any long is accepted; negative values stand for unsigned numbers above Long.MAX_VALUE.
      startTime_ = value;
      onChanged();
      return this;
    }
    /**
     * <code>uint64 start_time = 2;</code>
     * @return This builder for chaining.
     */
    public Builder clearStartTime() {

      startTime_ = 0L;
      onChanged();
      return this;
    }

    private long endTime_ ;
    /**
     * <code>uint64 end_time = 3;</code>
     * @return The endTime.
     */
    @Override
    public long getEndTime() {
      return endTime_;
    }
    /**
     * <code>uint64 end_time = 3;</code>
     * @param value The endTime to set.
     * @return This builder for chaining.
     */
    public Builder setEndTime(long value) {

      // Same unsigned handling as setStartTime.
      endTime_ = value;
      onChanged();
      return this;
    }
    /**
     * <code>uint64 end_time = 3;</code>
     * @return This builder for chaining.
     */
    public Builder clearEndTime() {

      endTime_ = 0L;
      onChanged();
      return this;
    }

    private int status_ = 0;
    /**
     * <code>.com.vallalor.flow.orchestration.protobuf.GetFlowRunStatusResponse.STATUS status = 4;</code>
     * @return The enum numeric value on the wire for status.
     */
    @Override public int getStatusValue() {
      return status_;
    }
    /**
     * <code>.com.vallalor.flow.orchestration.protobuf.GetFlowRunStatusResponse.STATUS status = 4;</code>
     * @param value The enum numeric value on the wire for status to set.
     * @return This builder for chaining.
     */
    public Builder setStatusValue(int value) {
      // No range check: any int is stored and written as it is, and getStatus reports numbers
      // outside 0 to 7 as UNRECOGNIZED.
      status_ = value;
      onChanged();
      return this;
    }
    /**
     * <code>.com.vallalor.flow.orchestration.protobuf.GetFlowRunStatusResponse.STATUS status = 4;</code>
     * @return The status.
     */
    @Override
    public STATUS getStatus() {
      STATUS result = STATUS.valueOf(status_);
      return result == null ? STATUS.UNRECOGNIZED : result;
    }
    /**
     * <code>.com.vallalor.flow.orchestration.protobuf.GetFlowRunStatusResponse.STATUS status = 4;</code>
     * @param value The status to set.
     * @return This builder for chaining.
     */
    public Builder setStatus(STATUS value) {
      if (value == null) {
        throw new NullPointerException();
      }

      // getNumber throws IllegalArgumentException for UNRECOGNIZED, so that constant can't be set
      // here; raw numbers go through setStatusValue.
      status_ = value.getNumber();
      onChanged();
      return this;
    }
    /**
     * <code>.com.vallalor.flow.orchestration.protobuf.GetFlowRunStatusResponse.STATUS status = 4;</code>
     * @return This builder for chaining.
     */
    public Builder clearStatus() {

      // 0 is NOT_STARTED, which writeTo omits.
      status_ = 0;
      onChanged();
      return this;
    }

    /**
     * Starts as the shared immutable empty list and is copied into an ArrayList before its first
     * change.
     */
    private List<OutputNodeStatus> outputNodeStatuses_ =
      java.util.Collections.emptyList();
    private void ensureOutputNodeStatusesIsMutable() {
      // Copies the current list only while 0x10 is clear, e.g. after buildPartial or after
      // adopting another message's list, so shared lists are never changed in place.
      if (!((bitField0_ & 0x00000010) == 0x00000010)) {
        outputNodeStatuses_ = new java.util.ArrayList<OutputNodeStatus>(outputNodeStatuses_);
        bitField0_ |= 0x00000010;
       }
    }

    /**
     * Null while the plain list is in use. Once it is created, outputNodeStatuses_ is set to null
     * and every list method goes through it.
     */
    private RepeatedFieldBuilderV3<
        OutputNodeStatus, OutputNodeStatus.Builder, OutputNodeStatusOrBuilder> outputNodeStatusesBuilder_;

    /**
     * <code>repeated .com.vallalor.flow.orchestration.protobuf.OutputNodeStatus output_node_statuses = 5;</code>
     */
    @Override
    public List<OutputNodeStatus> getOutputNodeStatusesList() {
      if (outputNodeStatusesBuilder_ == null) {
        // Returns a read-only view over the live list, not a copy.
        return java.util.Collections.unmodifiableList(outputNodeStatuses_);
      } else {
        return outputNodeStatusesBuilder_.getMessageList();
      }
    }
    /**
     * <code>repeated .com.vallalor.flow.orchestration.protobuf.OutputNodeStatus output_node_statuses = 5;</code>
     */
    @Override
    public int getOutputNodeStatusesCount() {
      if (outputNodeStatusesBuilder_ == null) {
        return outputNodeStatuses_.size();
      } else {
        return outputNodeStatusesBuilder_.getCount();
      }
    }
    /**
     * <code>repeated .com.vallalor.flow.orchestration.protobuf.OutputNodeStatus output_node_statuses = 5;</code>
     */
    @Override
    public OutputNodeStatus getOutputNodeStatuses(int index) {
      if (outputNodeStatusesBuilder_ == null) {
        return outputNodeStatuses_.get(index);
      } else {
        return outputNodeStatusesBuilder_.getMessage(index);
      }
    }
    /**
     * <code>repeated .com.vallalor.flow.orchestration.protobuf.OutputNodeStatus output_node_statuses = 5;</code>
     */
    public Builder setOutputNodeStatuses(
        int index, OutputNodeStatus value) {
      if (outputNodeStatusesBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        ensureOutputNodeStatusesIsMutable();
        // Replaces an existing element; an index outside 0 to size-1 throws
        // IndexOutOfBoundsException.
        outputNodeStatuses_.set(index, value);
        onChanged();
      } else {
        outputNodeStatusesBuilder_.setMessage(index, value);
      }
      return this;
    }
    /**
     * <code>repeated .com.vallalor.flow.orchestration.protobuf.OutputNodeStatus output_node_statuses = 5;</code>
     */
    public Builder setOutputNodeStatuses(
        int index, OutputNodeStatus.Builder builderForValue) {
      if (outputNodeStatusesBuilder_ == null) {
        ensureOutputNodeStatusesIsMutable();
        // The builder is built right away, so later edits to builderForValue don't change the
        // stored element.
        outputNodeStatuses_.set(index, builderForValue.build());
        onChanged();
      } else {
        outputNodeStatusesBuilder_.setMessage(index, builderForValue.build());
      }
      return this;
    }
    /**
     * <code>repeated .com.vallalor.flow.orchestration.protobuf.OutputNodeStatus output_node_statuses = 5;</code>
     */
    public Builder addOutputNodeStatuses(OutputNodeStatus value) {
      if (outputNodeStatusesBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        ensureOutputNodeStatusesIsMutable();
        outputNodeStatuses_.add(value);
        onChanged();
      } else {
        outputNodeStatusesBuilder_.addMessage(value);
      }
      return this;
    }
    /**
     * <code>repeated .com.vallalor.flow.orchestration.protobuf.OutputNodeStatus output_node_statuses = 5;</code>
     */
    public Builder addOutputNodeStatuses(
        int index, OutputNodeStatus value) {
      if (outputNodeStatusesBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        ensureOutputNodeStatusesIsMutable();
        // index may equal the size to append at the end; a larger index makes ArrayList throw.
        outputNodeStatuses_.add(index, value);
        onChanged();
      } else {
        outputNodeStatusesBuilder_.addMessage(index, value);
      }
      return this;
    }
    /**
     * <code>repeated .com.vallalor.flow.orchestration.protobuf.OutputNodeStatus output_node_statuses = 5;</code>
     */
    public Builder addOutputNodeStatuses(
        OutputNodeStatus.Builder builderForValue) {
      if (outputNodeStatusesBuilder_ == null) {
        ensureOutputNodeStatusesIsMutable();
        outputNodeStatuses_.add(builderForValue.build());
        onChanged();
      } else {
        outputNodeStatusesBuilder_.addMessage(builderForValue.build());
      }
      return this;
    }
    /**
     * <code>repeated .com.vallalor.flow.orchestration.protobuf.OutputNodeStatus output_node_statuses = 5;</code>
     */
    public Builder addOutputNodeStatuses(
        int index, OutputNodeStatus.Builder builderForValue) {
      if (outputNodeStatusesBuilder_ == null) {
        ensureOutputNodeStatusesIsMutable();
        outputNodeStatuses_.add(index, builderForValue.build());
        onChanged();
      } else {
        outputNodeStatusesBuilder_.addMessage(index, builderForValue.build());
      }
      return this;
    }
    /**
     * <code>repeated .com.vallalor.flow.orchestration.protobuf.OutputNodeStatus output_node_statuses = 5;</code>
     */
    public Builder addAllOutputNodeStatuses(
        Iterable<? extends OutputNodeStatus> values) {
      if (outputNodeStatusesBuilder_ == null) {
        ensureOutputNodeStatusesIsMutable();
        // Copies values in iteration order into the mutable list.
        com.google.protobuf.AbstractMessageLite.Builder.addAll(
            values, outputNodeStatuses_);
        onChanged();
      } else {
        outputNodeStatusesBuilder_.addAllMessages(values);
      }
      return this;
    }
    /**
     * <code>repeated .com.vallalor.flow.orchestration.protobuf.OutputNodeStatus output_node_statuses = 5;</code>
     */
    public Builder clearOutputNodeStatuses() {
      if (outputNodeStatusesBuilder_ == null) {
        // Drops the list and clears 0x10 instead of emptying it in place, so a list shared with a
        // built message is left intact.
        outputNodeStatuses_ = java.util.Collections.emptyList();
        bitField0_ = (bitField0_ & ~0x00000010);
        onChanged();
      } else {
        outputNodeStatusesBuilder_.clear();
      }
      return this;
    }
    /**
     * <code>repeated .com.vallalor.flow.orchestration.protobuf.OutputNodeStatus output_node_statuses = 5;</code>
     */
    public Builder removeOutputNodeStatuses(int index) {
      if (outputNodeStatusesBuilder_ == null) {
        ensureOutputNodeStatusesIsMutable();
        // Removing from the private copy leaves any built message's list unchanged.
        outputNodeStatuses_.remove(index);
        onChanged();
      } else {
        outputNodeStatusesBuilder_.remove(index);
      }
      return this;
    }
    /**
     * <code>repeated .com.vallalor.flow.orchestration.protobuf.OutputNodeStatus output_node_statuses = 5;</code>
     */
    public OutputNodeStatus.Builder getOutputNodeStatusesBuilder(
        int index) {
      // Switches the field to field-builder mode for good and returns an editable builder for that
      // element, whose changes are reflected in this builder.
      return getOutputNodeStatusesFieldBuilder().getBuilder(index);
    }
    /**
     * <code>repeated .com.vallalor.flow.orchestration.protobuf.OutputNodeStatus output_node_statuses = 5;</code>
     */
    @Override
    public OutputNodeStatusOrBuilder getOutputNodeStatusesOrBuilder(
        int index) {
      if (outputNodeStatusesBuilder_ == null) {
        return outputNodeStatuses_.get(index);  } else {
        return outputNodeStatusesBuilder_.getMessageOrBuilder(index);
      }
    }
    /**
     * <code>repeated .com.vallalor.flow.orchestration.protobuf.OutputNodeStatus output_node_statuses = 5;</code>
     */
    @Override
    public List<? extends OutputNodeStatusOrBuilder>
         getOutputNodeStatusesOrBuilderList() {
      if (outputNodeStatusesBuilder_ != null) {
        return outputNodeStatusesBuilder_.getMessageOrBuilderList();
      } else {
        return java.util.Collections.unmodifiableList(outputNodeStatuses_);
      }
    }
    /**
     * <code>repeated .com.vallalor.flow.orchestration.protobuf.OutputNodeStatus output_node_statuses = 5;</code>
     */
    public OutputNodeStatus.Builder addOutputNodeStatusesBuilder() {
      // Appends a default element and returns its builder for editing in place; this also forces
      // field-builder mode.
      return getOutputNodeStatusesFieldBuilder().addBuilder(
          OutputNodeStatus.getDefaultInstance());
    }
    /**
     * <code>repeated .com.vallalor.flow.orchestration.protobuf.OutputNodeStatus output_node_statuses = 5;</code>
     */
    public OutputNodeStatus.Builder addOutputNodeStatusesBuilder(
        int index) {
      return getOutputNodeStatusesFieldBuilder().addBuilder(
          index, OutputNodeStatus.getDefaultInstance());
    }
    /**
     * <code>repeated .com.vallalor.flow.orchestration.protobuf.OutputNodeStatus output_node_statuses = 5;</code>
     */
    public List<OutputNodeStatus.Builder>
         getOutputNodeStatusesBuilderList() {
      return getOutputNodeStatusesFieldBuilder().getBuilderList();
    }
    private RepeatedFieldBuilderV3<
        OutputNodeStatus, OutputNodeStatus.Builder, OutputNodeStatusOrBuilder>
        getOutputNodeStatusesFieldBuilder() {
      // Created on first use from the current list, passing whether that list is already a mutable
      // copy owned by this builder (bit 0x10); the plain list is then nulled so the elements live
      // in only one store.
      if (outputNodeStatusesBuilder_ == null) {
        outputNodeStatusesBuilder_ = new RepeatedFieldBuilderV3<
            OutputNodeStatus, OutputNodeStatus.Builder, OutputNodeStatusOrBuilder>(
                outputNodeStatuses_,
                ((bitField0_ & 0x00000010) == 0x00000010),
                getParentForChildren(),
                isClean());
        outputNodeStatuses_ = null;
      }
      return outputNodeStatusesBuilder_;
    }

    /**
     * Same String-or-ByteString handling as flowRunId_.
     */
    private Object errorMsg_ = "";
    /**
     * <code>string error_msg = 6;</code>
     * @return The errorMsg.
     */
    public String getErrorMsg() {
      // Decodes a ByteString once and caches the String.
      Object ref = errorMsg_;
      if (!(ref instanceof String)) {
        ByteString bs = (ByteString) ref;
        String s = bs.toStringUtf8();
        errorMsg_ = s;
        return s;
      } else {
        return (String) ref;
      }
    }
    /**
     * <code>string error_msg = 6;</code>
     * @return The bytes for errorMsg.
     */
    public ByteString
        getErrorMsgBytes() {
      Object ref = errorMsg_;
      if (ref instanceof String) {
        ByteString b = ByteString.copyFromUtf8((String) ref);
        errorMsg_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }
    /**
     * <code>string error_msg = 6;</code>
     * @param value The errorMsg to set.
     * @return This builder for chaining.
     */
    public Builder setErrorMsg(
        String value) {
      // Null is rejected; clearErrorMsg resets the field to empty instead.
      if (value == null) {
    throw new NullPointerException();
  }

      errorMsg_ = value;
      onChanged();
      return this;
    }
    /**
     * <code>string error_msg = 6;</code>
     * @return This builder for chaining.
     */
    public Builder clearErrorMsg() {

      // Resets to the default instance's value, the empty string.
      errorMsg_ = getDefaultInstance().getErrorMsg();
      onChanged();
      return this;
    }
    /**
     * <code>string error_msg = 6;</code>
     * @param value The bytes for errorMsg to set.
     * @return This builder for chaining.
     */
    public Builder setErrorMsgBytes(
        ByteString value) {
      if (value == null) {
    throw new NullPointerException();
  }
      // Bytes that are not valid UTF-8 are rejected before anything is stored.
      checkByteStringIsUtf8(value);

      errorMsg_ = value;
      onChanged();
      return this;
    }
    @Override
    public final Builder setUnknownFields(
        final UnknownFieldSet unknownFields) {
      // Delegates to the proto3 form of the base method.
      return super.setUnknownFieldsProto3(unknownFields);
    }

    @Override
    public final Builder mergeUnknownFields(
        final UnknownFieldSet unknownFields) {
      return super.mergeUnknownFields(unknownFields);
    }


    // @@protoc_insertion_point(builder_scope:com.vallalor.flow.orchestration.protobuf.GetFlowRunStatusResponse)
  }

  // @@protoc_insertion_point(class_scope:com.vallalor.flow.orchestration.protobuf.GetFlowRunStatusResponse)
  private static final GetFlowRunStatusResponse DEFAULT_INSTANCE;
  static {
    // Built with the no-arg constructor, so every field holds its default; newBuilder, toBuilder
    // and mergeFrom compare against this one instance by reference.
    DEFAULT_INSTANCE = new GetFlowRunStatusResponse();
  }

  /**
   * Shared instance with every field at its default.
   */
  public static GetFlowRunStatusResponse getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private static final Parser<GetFlowRunStatusResponse>
      PARSER = new AbstractParser<GetFlowRunStatusResponse>() {
    @Override
    public GetFlowRunStatusResponse parsePartialFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return new GetFlowRunStatusResponse(input, extensionRegistry);
    }
  };

  public static Parser<GetFlowRunStatusResponse> parser() {
    return PARSER;
  }

  @Override
  public Parser<GetFlowRunStatusResponse> getParserForType() {
    return PARSER;
  }

  @Override
  public GetFlowRunStatusResponse getDefaultInstanceForType() {
    return DEFAULT_INSTANCE;
  }

}
