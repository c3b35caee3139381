/*
 * Defines an immutable Protocol Buffers message with two plain int32 fields and eight optional
 * wrapper fields (four Int32Value, four StringValue), together with its mutable Builder. Data
 * comes in two ways. Builder setters and merges are copied into a new message by buildPartial.
 * PARSER runs the private stream constructor, which decodes one tag at a time. The message writes
 * itself out with writeTo, caches its serialized size and hash code, and keeps unrecognized fields
 * so they survive a parse and re-serialize round trip. A wrapper field is absent when its
 * reference is null, so it can tell "unset" apart from zero or empty; the two int32 fields cannot.
 * One shared DEFAULT_INSTANCE seeds new builders and is the identity checked by empty merges.
 */
package com.vallalor.flow.protobuf.v2;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.UnknownFieldSet;

/**
 * Protobuf type {@code tableau.flow.v2.FlowResourceChangedPayload}
 */
public final class FlowResourceChangedPayload extends
    com.google.protobuf.GeneratedMessageV3 implements
    // @@protoc_insertion_point(message_implements:tableau.flow.v2.FlowResourceChangedPayload)
    FlowResourceChangedPayloadOrBuilder {
/**
 * Kept constant so the serialized class version stays the same across builds of this class.
 */
private static final long serialVersionUID = 0L;
  // Use FlowResourceChangedPayload.newBuilder() to construct.
  private FlowResourceChangedPayload(com.google.protobuf.GeneratedMessageV3.Builder<?> builder) {
    // The base constructor takes the builder's unknown fields. buildPartial then assigns every
    // declared field on the new instance, so this constructor alone leaves them at their defaults.
    super(builder);
  }
  /**
   * Leaves both int32 fields at 0 and every wrapper reference null, which means all ten fields are
   * unset. It backs DEFAULT_INSTANCE, newInstance and the start of the parsing constructor.
   */
  private FlowResourceChangedPayload() {
  }

  @Override
  @SuppressWarnings({"unused"})
  protected Object newInstance(
      UnusedPrivateParameter unused) {
    // Called by the base class when it needs a blank instance of this type. The parameter only
    // limits who can call it.
    return new FlowResourceChangedPayload();
  }

  @Override
  public final UnknownFieldSet
  getUnknownFields() {
    // The set holds tags captured during parsing or taken from the builder. writeTo,
    // getSerializedSize, equals and hashCode all include it.
    return this.unknownFields;
  }
  private FlowResourceChangedPayload(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    // Starts from the empty state, so any field missing from the input keeps its default: 0 for
    // the int32 fields and null (unset) for the wrapper fields.
    this();
    // A null registry is rejected at once, before any bytes are read, instead of failing later
    // inside readMessage or parseUnknownField.
    if (extensionRegistry == null) {
      throw new NullPointerException();
    }
    // Collects every tag this message does not declare, so writeTo can emit it again unchanged.
    UnknownFieldSet.Builder unknownFields =
        UnknownFieldSet.newBuilder();
    try {
      boolean done = false;
      while (!done) {
        // Each tag packs the field number and wire type as (number << 3) | type. Field 1 as a
        // varint (type 0) gives 8, and field 3 as a length-delimited message (type 2) gives 3*8+2
        // = 26. readTag returns 0 when the input is used up.
        int tag = input.readTag();
        switch (tag) {
          // Tag 0 means the input is exhausted, which ends the loop normally rather than by error.
          case 0:
            done = true;
            break;
          case 8: {
            // A repeated tag 8 overwrites the earlier value, so the last one on the wire wins.
            // Negative ids arrive as ten-byte varints but decode to the same int.
            flowRunId_ = input.readInt32();
            break;
          }
          case 16: {
            // Tag 16 is field 2 as a varint. Like field 1, a zero value here is the same as the
            // field being absent.
            flowOwnerUserIdAtStartOfFlowRun_ = input.readInt32();
            break;
          }
          case 26: {
            // If task_id already appeared in this input, the new occurrence is merged into the old
            // one instead of replacing it. An earlier value 5 followed by a later 9 gives 9. A
            // later encoded 0, which is an empty payload, keeps 5.
            com.google.protobuf.Int32Value.Builder subBuilder = null;
            if (taskId_ != null) {
              subBuilder = taskId_.toBuilder();
            }
            // readMessage reads the length prefix and then decodes exactly that many bytes with
            // the wrapper's own parser.
            taskId_ = input.readMessage(com.google.protobuf.Int32Value.parser(), extensionRegistry);
            if (subBuilder != null) {
              subBuilder.mergeFrom(taskId_);
              // The merged wrapper replaces the field. buildPartial is enough because the wrapper
              // types declare no required fields.
              taskId_ = subBuilder.buildPartial();
            }

            break;
          }
          case 34: {
            // Tag 34 is field 4, length-delimited. It gets the same merge-on-repeat handling as
            // task_id.
            com.google.protobuf.Int32Value.Builder subBuilder = null;
            if (cancelRequesterId_ != null) {
              subBuilder = cancelRequesterId_.toBuilder();
            }
            cancelRequesterId_ = input.readMessage(com.google.protobuf.Int32Value.parser(), extensionRegistry);
            if (subBuilder != null) {
              subBuilder.mergeFrom(cancelRequesterId_);
              cancelRequesterId_ = subBuilder.buildPartial();
            }

            break;
          }
          case 42: {
            // Tag 42 is field 5 as a StringValue. On a repeat, the later string replaces the
            // earlier one unless the later one is empty, because merging a StringValue only copies
            // a non-empty value.
            com.google.protobuf.StringValue.Builder subBuilder = null;
            if (cancellationReason_ != null) {
              subBuilder = cancellationReason_.toBuilder();
            }
            cancellationReason_ = input.readMessage(com.google.protobuf.StringValue.parser(), extensionRegistry);
            if (subBuilder != null) {
              subBuilder.mergeFrom(cancellationReason_);
              cancellationReason_ = subBuilder.buildPartial();
            }

            break;
          }
          case 50: {
            // Tag 50 is field 6 (6*8+2). It follows the Int32Value merge rule: a later non-zero
            // value overrides and a later zero keeps the earlier value.
            com.google.protobuf.Int32Value.Builder subBuilder = null;
            if (userToNotifyId_ != null) {
              subBuilder = userToNotifyId_.toBuilder();
            }
            userToNotifyId_ = input.readMessage(com.google.protobuf.Int32Value.parser(), extensionRegistry);
            if (subBuilder != null) {
              subBuilder.mergeFrom(userToNotifyId_);
              userToNotifyId_ = subBuilder.buildPartial();
            }

            break;
          }
          case 58: {
            // Tag 58 is field 7 (7*8+2). An empty later string keeps the earlier project name.
            com.google.protobuf.StringValue.Builder subBuilder = null;
            if (projectName_ != null) {
              subBuilder = projectName_.toBuilder();
            }
            projectName_ = input.readMessage(com.google.protobuf.StringValue.parser(), extensionRegistry);
            if (subBuilder != null) {
              subBuilder.mergeFrom(projectName_);
              projectName_ = subBuilder.buildPartial();
            }

            break;
          }
          case 66: {
            // Tag 66 is field 8 (8*8+2), handled like the other StringValue fields.
            com.google.protobuf.StringValue.Builder subBuilder = null;
            if (scheduleName_ != null) {
              subBuilder = scheduleName_.toBuilder();
            }
            scheduleName_ = input.readMessage(com.google.protobuf.StringValue.parser(), extensionRegistry);
            if (subBuilder != null) {
              subBuilder.mergeFrom(scheduleName_);
              scheduleName_ = subBuilder.buildPartial();
            }

            break;
          }
          case 74: {
            // Tag 74 is field 9 (9*8+2), handled like the other Int32Value fields.
            com.google.protobuf.Int32Value.Builder subBuilder = null;
            if (backgroundJobId_ != null) {
              subBuilder = backgroundJobId_.toBuilder();
            }
            backgroundJobId_ = input.readMessage(com.google.protobuf.Int32Value.parser(), extensionRegistry);
            if (subBuilder != null) {
              subBuilder.mergeFrom(backgroundJobId_);
              backgroundJobId_ = subBuilder.buildPartial();
            }

            break;
          }
          case 82: {
            // Tag 82 is field 10 (10*8+2). It still fits in one tag byte because it is below 128.
            com.google.protobuf.StringValue.Builder subBuilder = null;
            if (attachmentSosLuid_ != null) {
              subBuilder = attachmentSosLuid_.toBuilder();
            }
            attachmentSosLuid_ = input.readMessage(com.google.protobuf.StringValue.parser(), extensionRegistry);
            if (subBuilder != null) {
              subBuilder.mergeFrom(attachmentSosLuid_);
              attachmentSosLuid_ = subBuilder.buildPartial();
            }

            break;
          }
          // Every other tag goes to parseUnknownField, which stores it in unknownFields. This
          // includes a declared field number sent with an unexpected wire type, such as tag 10 for
          // field 1 as length-delimited. parseUnknownField returns false on an end-group tag,
          // which also stops the loop.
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
      // Attaches the partly filled message to the exception, so callers such as Builder.mergeFrom
      // can recover the fields decoded before the error.
      throw e.setUnfinishedMessage(this);
    } catch (java.io.IOException e) {
      // Plain I/O failures are wrapped in the protobuf exception type so parsePartialFrom has one
      // checked exception type. The wrapper still carries the partial message.
      throw new InvalidProtocolBufferException(
          e).setUnfinishedMessage(this);
    } finally {
      // Runs on success and on failure, so the partial message attached to an exception also has
      // its unknown fields set before the object leaves the constructor.
      this.unknownFields = unknownFields.build();
      makeExtensionsImmutable();
    }
  }
  public static final com.google.protobuf.Descriptors.Descriptor
      getDescriptor() {
    // The descriptor is held by the outer class built from the message definition.
    // Reflection-based APIs such as getField and TextFormat rely on it.
    return FlowResourceChangedPayloadOuterClass.internal_static_tableau_flow_v2_FlowResourceChangedPayload_descriptor;
  }

  @Override
  protected FieldAccessorTable
      internalGetFieldAccessorTable() {
    // ensureFieldAccessorsInitialized binds the reflection accessors to this class and to Builder
    // on first use. Later calls return the table already bound.
    return FlowResourceChangedPayloadOuterClass.internal_static_tableau_flow_v2_FlowResourceChangedPayload_fieldAccessorTable
        .ensureFieldAccessorsInitialized(
            FlowResourceChangedPayload.class, Builder.class);
  }

  /**
   * Field number 1 with varint wire type 0 gives tag 8, which the parsing constructor matches. The
   * same number is mixed into hashCode before the field's value.
   */
  public static final int FLOW_RUN_ID_FIELD_NUMBER = 1;
  /**
   * Zero doubles as "not set": writeTo and getSerializedSize skip it, and Builder.mergeFrom does
   * not copy it.
   */
  private int flowRunId_;
  /**
   * <pre>
   * Flow Run Id
   * </pre>
   *
   * <code>int32 flow_run_id = 1;</code>
   * @return The flowRunId.
   */
  @Override
  public int getFlowRunId() {
    return flowRunId_;
  }

  /**
   * Field number 2 with varint wire type gives tag 16.
   */
  public static final int FLOW_OWNER_USER_ID_AT_START_OF_FLOW_RUN_FIELD_NUMBER = 2;
  /**
   * Same zero-means-unset rule as flowRunId_. A real owner id of 0 could not be told apart from a
   * missing one.
   */
  private int flowOwnerUserIdAtStartOfFlowRun_;
  /**
   * <pre>
   * User id of the flow owner at the start of the flow run.
   * </pre>
   *
   * <code>int32 flow_owner_user_id_at_start_of_flow_run = 2;</code>
   * @return The flowOwnerUserIdAtStartOfFlowRun.
   */
  @Override
  public int getFlowOwnerUserIdAtStartOfFlowRun() {
    return flowOwnerUserIdAtStartOfFlowRun_;
  }

  /**
   * Field number 3 with length-delimited wire type gives tag 26.
   */
  public static final int TASK_ID_FIELD_NUMBER = 3;
  /**
   * Null means absent. getTaskId never returns null and substitutes the default instance, so use
   * hasTaskId to tell "not sent" from "sent with value 0".
   */
  private com.google.protobuf.Int32Value taskId_;
  /**
   * <pre>
   * Task Id
   * </pre>
   *
   * <code>.google.protobuf.Int32Value task_id = 3;</code>
   * @return Whether the taskId field is set.
   */
  @Override
  public boolean hasTaskId() {
    return taskId_ != null;
  }
  /**
   * <pre>
   * Task Id
   * </pre>
   *
   * <code>.google.protobuf.Int32Value task_id = 3;</code>
   * @return The taskId.
   */
  @Override
  public com.google.protobuf.Int32Value getTaskId() {
    return taskId_ == null ? com.google.protobuf.Int32Value.getDefaultInstance() : taskId_;
  }
  /**
   * <pre>
   * Task Id
   * </pre>
   *
   * <code>.google.protobuf.Int32Value task_id = 3;</code>
   */
  @Override
  public com.google.protobuf.Int32ValueOrBuilder getTaskIdOrBuilder() {
    // The immutable message has no nested builder, so its OrBuilder view is simply the message
    // itself.
    return getTaskId();
  }

  public static final int CANCEL_REQUESTER_ID_FIELD_NUMBER = 4;
  /**
   * Same null-means-absent rule as taskId_. It appears on the wire under tag 34.
   */
  private com.google.protobuf.Int32Value cancelRequesterId_;
  /**
   * <pre>
   * Cancelation Requested By Id.
   * The userId for the user who initiated a CANCEL FLOW_RUN
   * </pre>
   *
   * <code>.google.protobuf.Int32Value cancel_requester_id = 4;</code>
   * @return Whether the cancelRequesterId field is set.
   */
  @Override
  public boolean hasCancelRequesterId() {
    return cancelRequesterId_ != null;
  }
  /**
   * <pre>
   * Cancelation Requested By Id.
   * The userId for the user who initiated a CANCEL FLOW_RUN
   * </pre>
   *
   * <code>.google.protobuf.Int32Value cancel_requester_id = 4;</code>
   * @return The cancelRequesterId.
   */
  @Override
  public com.google.protobuf.Int32Value getCancelRequesterId() {
    return cancelRequesterId_ == null ? com.google.protobuf.Int32Value.getDefaultInstance() : cancelRequesterId_;
  }
  /**
   * <pre>
   * Cancelation Requested By Id.
   * The userId for the user who initiated a CANCEL FLOW_RUN
   * </pre>
   *
   * <code>.google.protobuf.Int32Value cancel_requester_id = 4;</code>
   */
  @Override
  public com.google.protobuf.Int32ValueOrBuilder getCancelRequesterIdOrBuilder() {
    return getCancelRequesterId();
  }

  public static final int CANCELLATION_REASON_FIELD_NUMBER = 5;
  /**
   * Absent is null. Present-but-empty is a StringValue holding an empty string, which still
   * serializes as a two-byte entry: tag 42 then length 0.
   */
  private com.google.protobuf.StringValue cancellationReason_;
  /**
   * <pre>
   * cancellation reason
   * </pre>
   *
   * <code>.google.protobuf.StringValue cancellation_reason = 5;</code>
   * @return Whether the cancellationReason field is set.
   */
  @Override
  public boolean hasCancellationReason() {
    return cancellationReason_ != null;
  }
  /**
   * <pre>
   * cancellation reason
   * </pre>
   *
   * <code>.google.protobuf.StringValue cancellation_reason = 5;</code>
   * @return The cancellationReason.
   */
  @Override
  public com.google.protobuf.StringValue getCancellationReason() {
    return cancellationReason_ == null ? com.google.protobuf.StringValue.getDefaultInstance() : cancellationReason_;
  }
  /**
   * <pre>
   * cancellation reason
   * </pre>
   *
   * <code>.google.protobuf.StringValue cancellation_reason = 5;</code>
   */
  @Override
  public com.google.protobuf.StringValueOrBuilder getCancellationReasonOrBuilder() {
    return getCancellationReason();
  }

  public static final int USER_TO_NOTIFY_ID_FIELD_NUMBER = 6;
  /**
   * Int32Value wrapper for field 6, encoded under tag 50. A present value of 0 still differs from
   * absent.
   */
  private com.google.protobuf.Int32Value userToNotifyId_;
  /**
   * <pre>
   * User id of the user to be notified
   * </pre>
   *
   * <code>.google.protobuf.Int32Value user_to_notify_id = 6;</code>
   * @return Whether the userToNotifyId field is set.
   */
  @Override
  public boolean hasUserToNotifyId() {
    return userToNotifyId_ != null;
  }
  /**
   * <pre>
   * User id of the user to be notified
   * </pre>
   *
   * <code>.google.protobuf.Int32Value user_to_notify_id = 6;</code>
   * @return The userToNotifyId.
   */
  @Override
  public com.google.protobuf.Int32Value getUserToNotifyId() {
    return userToNotifyId_ == null ? com.google.protobuf.Int32Value.getDefaultInstance() : userToNotifyId_;
  }
  /**
   * <pre>
   * User id of the user to be notified
   * </pre>
   *
   * <code>.google.protobuf.Int32Value user_to_notify_id = 6;</code>
   */
  @Override
  public com.google.protobuf.Int32ValueOrBuilder getUserToNotifyIdOrBuilder() {
    return getUserToNotifyId();
  }

  public static final int PROJECT_NAME_FIELD_NUMBER = 7;
  /**
   * StringValue wrapper for field 7, encoded under tag 58.
   */
  private com.google.protobuf.StringValue projectName_;
  /**
   * <pre>
   * Flow definition's projectName
   * </pre>
   *
   * <code>.google.protobuf.StringValue project_name = 7;</code>
   * @return Whether the projectName field is set.
   */
  @Override
  public boolean hasProjectName() {
    return projectName_ != null;
  }
  /**
   * <pre>
   * Flow definition's projectName
   * </pre>
   *
   * <code>.google.protobuf.StringValue project_name = 7;</code>
   * @return The projectName.
   */
  @Override
  public com.google.protobuf.StringValue getProjectName() {
    return projectName_ == null ? com.google.protobuf.StringValue.getDefaultInstance() : projectName_;
  }
  /**
   * <pre>
   * Flow definition's projectName
   * </pre>
   *
   * <code>.google.protobuf.StringValue project_name = 7;</code>
   */
  @Override
  public com.google.protobuf.StringValueOrBuilder getProjectNameOrBuilder() {
    return getProjectName();
  }

  public static final int SCHEDULE_NAME_FIELD_NUMBER = 8;
  /**
   * StringValue wrapper for field 8, encoded under tag 66.
   */
  private com.google.protobuf.StringValue scheduleName_;
  /**
   * <pre>
   * Flow definition schedule name
   * </pre>
   *
   * <code>.google.protobuf.StringValue schedule_name = 8;</code>
   * @return Whether the scheduleName field is set.
   */
  @Override
  public boolean hasScheduleName() {
    return scheduleName_ != null;
  }
  /**
   * <pre>
   * Flow definition schedule name
   * </pre>
   *
   * <code>.google.protobuf.StringValue schedule_name = 8;</code>
   * @return The scheduleName.
   */
  @Override
  public com.google.protobuf.StringValue getScheduleName() {
    return scheduleName_ == null ? com.google.protobuf.StringValue.getDefaultInstance() : scheduleName_;
  }
  /**
   * <pre>
   * Flow definition schedule name
   * </pre>
   *
   * <code>.google.protobuf.StringValue schedule_name = 8;</code>
   */
  @Override
  public com.google.protobuf.StringValueOrBuilder getScheduleNameOrBuilder() {
    return getScheduleName();
  }

  public static final int BACKGROUND_JOB_ID_FIELD_NUMBER = 9;
  /**
   * Int32Value wrapper for field 9, encoded under tag 74.
   */
  private com.google.protobuf.Int32Value backgroundJobId_;
  /**
   * <pre>
   * Background job id
   * </pre>
   *
   * <code>.google.protobuf.Int32Value background_job_id = 9;</code>
   * @return Whether the backgroundJobId field is set.
   */
  @Override
  public boolean hasBackgroundJobId() {
    return backgroundJobId_ != null;
  }
  /**
   * <pre>
   * Background job id
   * </pre>
   *
   * <code>.google.protobuf.Int32Value background_job_id = 9;</code>
   * @return The backgroundJobId.
   */
  @Override
  public com.google.protobuf.Int32Value getBackgroundJobId() {
    return backgroundJobId_ == null ? com.google.protobuf.Int32Value.getDefaultInstance() : backgroundJobId_;
  }
  /**
   * <pre>
   * Background job id
   * </pre>
   *
   * <code>.google.protobuf.Int32Value background_job_id = 9;</code>
   */
  @Override
  public com.google.protobuf.Int32ValueOrBuilder getBackgroundJobIdOrBuilder() {
    return getBackgroundJobId();
  }

  public static final int ATTACHMENT_SOS_LUID_FIELD_NUMBER = 10;
  /**
   * StringValue wrapper for field 10, encoded under tag 82. Field numbers of 16 and above would
   * need a two-byte tag.
   */
  private com.google.protobuf.StringValue attachmentSosLuid_;
  /**
   * <code>.google.protobuf.StringValue attachment_sos_luid = 10;</code>
   * @return Whether the attachmentSosLuid field is set.
   */
  @Override
  public boolean hasAttachmentSosLuid() {
    return attachmentSosLuid_ != null;
  }
  /**
   * <code>.google.protobuf.StringValue attachment_sos_luid = 10;</code>
   * @return The attachmentSosLuid.
   */
  @Override
  public com.google.protobuf.StringValue getAttachmentSosLuid() {
    return attachmentSosLuid_ == null ? com.google.protobuf.StringValue.getDefaultInstance() : attachmentSosLuid_;
  }
  /**
   * <code>.google.protobuf.StringValue attachment_sos_luid = 10;</code>
   */
  @Override
  public com.google.protobuf.StringValueOrBuilder getAttachmentSosLuidOrBuilder() {
    return getAttachmentSosLuid();
  }

  /**
   * Caches the result of isInitialized: -1 means not yet computed, 1 means true and 0 means false.
   */
  private byte memoizedIsInitialized = -1;
  @Override
  public final boolean isInitialized() {
    byte isInitialized = memoizedIsInitialized;
    if (isInitialized == 1) return true;
    if (isInitialized == 0) return false;

    // No required fields exist, so the first call stores 1 and every later call returns at the
    // first check.
    memoizedIsInitialized = 1;
    return true;
  }

  @Override
  public void writeTo(CodedOutputStream output)
                      throws java.io.IOException {
    // Fields are written in ascending field-number order. The int32 fields are skipped when 0, so
    // a message with only zeros and no wrappers writes nothing but its unknown fields.
    if (flowRunId_ != 0) {
      output.writeInt32(1, flowRunId_);
    }
    if (flowOwnerUserIdAtStartOfFlowRun_ != 0) {
      output.writeInt32(2, flowOwnerUserIdAtStartOfFlowRun_);
    }
    // Wrapper fields are written whenever the reference is non-null, even when they hold the
    // default. A taskId of 0 still produces tag 26 and length 0, which is two bytes.
    if (taskId_ != null) {
      output.writeMessage(3, getTaskId());
    }
    if (cancelRequesterId_ != null) {
      output.writeMessage(4, getCancelRequesterId());
    }
    if (cancellationReason_ != null) {
      output.writeMessage(5, getCancellationReason());
    }
    if (userToNotifyId_ != null) {
      output.writeMessage(6, getUserToNotifyId());
    }
    if (projectName_ != null) {
      output.writeMessage(7, getProjectName());
    }
    if (scheduleName_ != null) {
      output.writeMessage(8, getScheduleName());
    }
    if (backgroundJobId_ != null) {
      output.writeMessage(9, getBackgroundJobId());
    }
    if (attachmentSosLuid_ != null) {
      output.writeMessage(10, getAttachmentSosLuid());
    }
    // Unknown fields go after all declared fields. A round trip keeps their bytes, though they may
    // end up behind fields that came after them originally.
    unknownFields.writeTo(output);
  }

  @Override
  public int getSerializedSize() {
    // memoizedSize starts at -1 and is filled at the end of this method. The message is immutable,
    // so the cached value stays valid.
    int size = memoizedSize;
    if (size != -1) return size;

    size = 0;
    // computeInt32Size counts the tag plus the varint. A flowRunId of 300 costs 1 + 2 = 3 bytes,
    // while any negative value costs 1 + 10 = 11 bytes because negatives are sign-extended to 64
    // bits.
    if (flowRunId_ != 0) {
      size += CodedOutputStream
        .computeInt32Size(1, flowRunId_);
    }
    if (flowOwnerUserIdAtStartOfFlowRun_ != 0) {
      size += CodedOutputStream
        .computeInt32Size(2, flowOwnerUserIdAtStartOfFlowRun_);
    }
    if (taskId_ != null) {
      // computeMessageSize adds the tag, the length prefix and the payload. A taskId holding 7 has
      // a 2-byte payload (tag 8, value 7), so the entry is 1 + 1 + 2 = 4 bytes.
      size += CodedOutputStream
        .computeMessageSize(3, getTaskId());
    }
    if (cancelRequesterId_ != null) {
      size += CodedOutputStream
        .computeMessageSize(4, getCancelRequesterId());
    }
    if (cancellationReason_ != null) {
      size += CodedOutputStream
        .computeMessageSize(5, getCancellationReason());
    }
    if (userToNotifyId_ != null) {
      size += CodedOutputStream
        .computeMessageSize(6, getUserToNotifyId());
    }
    if (projectName_ != null) {
      size += CodedOutputStream
        .computeMessageSize(7, getProjectName());
    }
    if (scheduleName_ != null) {
      size += CodedOutputStream
        .computeMessageSize(8, getScheduleName());
    }
    if (backgroundJobId_ != null) {
      size += CodedOutputStream
        .computeMessageSize(9, getBackgroundJobId());
    }
    if (attachmentSosLuid_ != null) {
      size += CodedOutputStream
        .computeMessageSize(10, getAttachmentSosLuid());
    }
    // Unknown fields are counted so the size matches exactly what writeTo emits. The presence
    // conditions here must stay in step with writeTo.
    size += unknownFields.getSerializedSize();
    memoizedSize = size;
    return size;
  }

  @Override
  public boolean equals(final Object obj) {
    if (obj == this) {
     return true;
    }
    // An object of another type is not rejected outright; it goes to the base class comparison.
    if (!(obj instanceof FlowResourceChangedPayload)) {
      return super.equals(obj);
    }
    FlowResourceChangedPayload other = (FlowResourceChangedPayload) obj;

    // Scalars are compared by value, so 0 and unset are equal. Wrappers compare presence first, so
    // an absent taskId differs from one set to the default value 0.
    if (getFlowRunId()
        != other.getFlowRunId()) return false;
    if (getFlowOwnerUserIdAtStartOfFlowRun()
        != other.getFlowOwnerUserIdAtStartOfFlowRun()) return false;
    if (hasTaskId() != other.hasTaskId()) return false;
    if (hasTaskId()) {
      if (!getTaskId()
          .equals(other.getTaskId())) return false;
    }
    if (hasCancelRequesterId() != other.hasCancelRequesterId()) return false;
    if (hasCancelRequesterId()) {
      if (!getCancelRequesterId()
          .equals(other.getCancelRequesterId())) return false;
    }
    if (hasCancellationReason() != other.hasCancellationReason()) return false;
    if (hasCancellationReason()) {
      if (!getCancellationReason()
          .equals(other.getCancellationReason())) return false;
    }
    if (hasUserToNotifyId() != other.hasUserToNotifyId()) return false;
    if (hasUserToNotifyId()) {
      if (!getUserToNotifyId()
          .equals(other.getUserToNotifyId())) return false;
    }
    if (hasProjectName() != other.hasProjectName()) return false;
    if (hasProjectName()) {
      if (!getProjectName()
          .equals(other.getProjectName())) return false;
    }
    if (hasScheduleName() != other.hasScheduleName()) return false;
    if (hasScheduleName()) {
      if (!getScheduleName()
          .equals(other.getScheduleName())) return false;
    }
    if (hasBackgroundJobId() != other.hasBackgroundJobId()) return false;
    if (hasBackgroundJobId()) {
      if (!getBackgroundJobId()
          .equals(other.getBackgroundJobId())) return false;
    }
    if (hasAttachmentSosLuid() != other.hasAttachmentSosLuid()) return false;
    if (hasAttachmentSosLuid()) {
      if (!getAttachmentSosLuid()
          .equals(other.getAttachmentSosLuid())) return false;
    }
    // Unknown fields take part in equality. Two messages with the same declared fields but
    // different unrecognized data are not equal.
    if (!unknownFields.equals(other.unknownFields)) return false;
    return true;
  }

  @Override
  public int hashCode() {
    // memoizedHashCode is 0 until the first computation. The message is immutable, so the cached
    // value stays valid.
    if (memoizedHashCode != 0) {
      return memoizedHashCode;
    }
    // Each field adds its field number and then its value with different primes, so the same value
    // in different fields shifts the hash differently. The descriptor hash ties the result to this
    // message type.
    int hash = 41;
    hash = (19 * hash) + getDescriptor().hashCode();
    hash = (37 * hash) + FLOW_RUN_ID_FIELD_NUMBER;
    // Scalars are mixed in even at 0. This matches equals, which compares them without a presence
    // check.
    hash = (53 * hash) + getFlowRunId();
    hash = (37 * hash) + FLOW_OWNER_USER_ID_AT_START_OF_FLOW_RUN_FIELD_NUMBER;
    hash = (53 * hash) + getFlowOwnerUserIdAtStartOfFlowRun();
    // Wrappers contribute only when present, matching the presence test in equals, so messages
    // that compare equal also hash equally.
    if (hasTaskId()) {
      hash = (37 * hash) + TASK_ID_FIELD_NUMBER;
      hash = (53 * hash) + getTaskId().hashCode();
    }
    if (hasCancelRequesterId()) {
      hash = (37 * hash) + CANCEL_REQUESTER_ID_FIELD_NUMBER;
      hash = (53 * hash) + getCancelRequesterId().hashCode();
    }
    if (hasCancellationReason()) {
      hash = (37 * hash) + CANCELLATION_REASON_FIELD_NUMBER;
      hash = (53 * hash) + getCancellationReason().hashCode();
    }
    if (hasUserToNotifyId()) {
      hash = (37 * hash) + USER_TO_NOTIFY_ID_FIELD_NUMBER;
      hash = (53 * hash) + getUserToNotifyId().hashCode();
    }
    if (hasProjectName()) {
      hash = (37 * hash) + PROJECT_NAME_FIELD_NUMBER;
      hash = (53 * hash) + getProjectName().hashCode();
    }
    if (hasScheduleName()) {
      hash = (37 * hash) + SCHEDULE_NAME_FIELD_NUMBER;
      hash = (53 * hash) + getScheduleName().hashCode();
    }
    if (hasBackgroundJobId()) {
      hash = (37 * hash) + BACKGROUND_JOB_ID_FIELD_NUMBER;
      hash = (53 * hash) + getBackgroundJobId().hashCode();
    }
    if (hasAttachmentSosLuid()) {
      hash = (37 * hash) + ATTACHMENT_SOS_LUID_FIELD_NUMBER;
      hash = (53 * hash) + getAttachmentSosLuid().hashCode();
    }
    // Unknown fields are hashed last, mirroring their part in equals.
    hash = (29 * hash) + unknownFields.hashCode();
    memoizedHashCode = hash;
    return hash;
  }

  /**
   * In-memory parse of the buffer's remaining bytes. Malformed data raises
   * InvalidProtocolBufferException, and a missing field never fails because isInitialized is
   * always true.
   */
  public static FlowResourceChangedPayload parseFrom(
      java.nio.ByteBuffer data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  /**
   * The registry is passed through to the parsing constructor, which throws NullPointerException
   * if it is null.
   */
  public static FlowResourceChangedPayload parseFrom(
      java.nio.ByteBuffer data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  /**
   * Parses a ByteString holding exactly one encoded message. Bytes past the first message are read
   * as more fields of the same message.
   */
  public static FlowResourceChangedPayload parseFrom(
      com.google.protobuf.ByteString data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static FlowResourceChangedPayload parseFrom(
      com.google.protobuf.ByteString data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  /**
   * The whole array is read as one message. Concatenating two encodings merges them, following the
   * repeat rules of the parsing constructor.
   */
  public static FlowResourceChangedPayload parseFrom(byte[] data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static FlowResourceChangedPayload parseFrom(
      byte[] data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  /**
   * Stream variants read to the end of the stream. parseWithIOException reports I/O failures as
   * IOException instead of wrapping them.
   */
  public static FlowResourceChangedPayload parseFrom(java.io.InputStream input)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageV3
        .parseWithIOException(PARSER, input);
  }
  public static FlowResourceChangedPayload parseFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageV3
        .parseWithIOException(PARSER, input, extensionRegistry);
  }
  /**
   * Delimited variants read a varint length first and then parse only that many bytes, so several
   * messages can be read one after another from one stream. At the end of the stream they return
   * null instead of throwing.
   */
  public static FlowResourceChangedPayload parseDelimitedFrom(java.io.InputStream input)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageV3
        .parseDelimitedWithIOException(PARSER, input);
  }
  public static FlowResourceChangedPayload parseDelimitedFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageV3
        .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
  }
  /**
   * Parses from an existing CodedInputStream up to its current limit or end, using the stream's
   * own read state.
   */
  public static FlowResourceChangedPayload parseFrom(
      com.google.protobuf.CodedInputStream input)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageV3
        .parseWithIOException(PARSER, input);
  }
  public static FlowResourceChangedPayload parseFrom(
      com.google.protobuf.CodedInputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageV3
        .parseWithIOException(PARSER, input, extensionRegistry);
  }

  @Override
  public Builder newBuilderForType() { return newBuilder(); }
  public static Builder newBuilder() {
    // New builders start from the default instance, which toBuilder turns into a fresh empty
    // Builder.
    return DEFAULT_INSTANCE.toBuilder();
  }
  public static Builder newBuilder(FlowResourceChangedPayload prototype) {
    // Copies a prototype by merging it into an empty builder. Because the builder starts with all
    // fields unset, skipping zero scalars and absent wrappers loses nothing.
    return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
  }
  @Override
  public Builder toBuilder() {
    // The default instance skips the merge because it would copy nothing. Any other instance is
    // merged into a fresh builder.
    return this == DEFAULT_INSTANCE
        ? new Builder() : new Builder().mergeFrom(this);
  }

  @Override
  protected Builder newBuilderForType(
      BuilderParent parent) {
    // Creates a builder tied to a parent builder, used when this message is edited as a nested
    // field of another message. The parent learns of changes through it.
    Builder builder = new Builder(parent);
    return builder;
  }
  /**
   * Protobuf type {@code tableau.flow.v2.FlowResourceChangedPayload}
   */
  public static final class Builder extends
      com.google.protobuf.GeneratedMessageV3.Builder<Builder> implements
      // @@protoc_insertion_point(builder_implements:tableau.flow.v2.FlowResourceChangedPayload)
      FlowResourceChangedPayloadOrBuilder {
    public static final com.google.protobuf.Descriptors.Descriptor
        getDescriptor() {
      return FlowResourceChangedPayloadOuterClass.internal_static_tableau_flow_v2_FlowResourceChangedPayload_descriptor;
    }

    @Override
    protected FieldAccessorTable
        internalGetFieldAccessorTable() {
      // Shares the accessor table with the message class, so reflective setField on the builder
      // resolves to the same per-field methods.
      return FlowResourceChangedPayloadOuterClass.internal_static_tableau_flow_v2_FlowResourceChangedPayload_fieldAccessorTable
          .ensureFieldAccessorsInitialized(
              FlowResourceChangedPayload.class, Builder.class);
    }

    // Construct using com.vallalor.flow.protobuf.v2.FlowResourceChangedPayload.newBuilder()
    private Builder() {
      maybeForceBuilderInitialization();
    }

    private Builder(
        BuilderParent parent) {
      // The parent receives change notifications from this builder, as onChanged and onBuilt
      // report them.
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
      // super.clear also discards unknown fields. Each wrapper is reset in its plain form and any
      // nested builder is dropped, so edits through earlier getXBuilder handles no longer reach
      // later built messages.
      super.clear();
      flowRunId_ = 0;

      flowOwnerUserIdAtStartOfFlowRun_ = 0;

      if (taskIdBuilder_ == null) {
        taskId_ = null;
      } else {
        taskId_ = null;
        taskIdBuilder_ = null;
      }
      if (cancelRequesterIdBuilder_ == null) {
        cancelRequesterId_ = null;
      } else {
        cancelRequesterId_ = null;
        cancelRequesterIdBuilder_ = null;
      }
      if (cancellationReasonBuilder_ == null) {
        cancellationReason_ = null;
      } else {
        cancellationReason_ = null;
        cancellationReasonBuilder_ = null;
      }
      if (userToNotifyIdBuilder_ == null) {
        userToNotifyId_ = null;
      } else {
        userToNotifyId_ = null;
        userToNotifyIdBuilder_ = null;
      }
      if (projectNameBuilder_ == null) {
        projectName_ = null;
      } else {
        projectName_ = null;
        projectNameBuilder_ = null;
      }
      if (scheduleNameBuilder_ == null) {
        scheduleName_ = null;
      } else {
        scheduleName_ = null;
        scheduleNameBuilder_ = null;
      }
      if (backgroundJobIdBuilder_ == null) {
        backgroundJobId_ = null;
      } else {
        backgroundJobId_ = null;
        backgroundJobIdBuilder_ = null;
      }
      if (attachmentSosLuidBuilder_ == null) {
        attachmentSosLuid_ = null;
      } else {
        attachmentSosLuid_ = null;
        attachmentSosLuidBuilder_ = null;
      }
      return this;
    }

    @Override
    public com.google.protobuf.Descriptors.Descriptor
        getDescriptorForType() {
      return FlowResourceChangedPayloadOuterClass.internal_static_tableau_flow_v2_FlowResourceChangedPayload_descriptor;
    }

    @Override
    public FlowResourceChangedPayload getDefaultInstanceForType() {
      return FlowResourceChangedPayload.getDefaultInstance();
    }

    @Override
    public FlowResourceChangedPayload build() {
      // Adds the isInitialized check on top of buildPartial. isInitialized always returns true
      // here, so build never throws for this type.
      FlowResourceChangedPayload result = buildPartial();
      if (!result.isInitialized()) {
        throw newUninitializedMessageException(result);
      }
      return result;
    }

    @Override
    public FlowResourceChangedPayload buildPartial() {
      // The message is created first and its fields are assigned afterwards. For each wrapper, the
      // nested builder wins when one exists; the plain field is null in that case.
      FlowResourceChangedPayload result = new FlowResourceChangedPayload(this);
      result.flowRunId_ = flowRunId_;
      result.flowOwnerUserIdAtStartOfFlowRun_ = flowOwnerUserIdAtStartOfFlowRun_;
      if (taskIdBuilder_ == null) {
        result.taskId_ = taskId_;
      } else {
        // build on the nested builder produces an immutable snapshot, so later edits through
        // getTaskIdBuilder leave this result unchanged.
        result.taskId_ = taskIdBuilder_.build();
      }
      if (cancelRequesterIdBuilder_ == null) {
        result.cancelRequesterId_ = cancelRequesterId_;
      } else {
        result.cancelRequesterId_ = cancelRequesterIdBuilder_.build();
      }
      if (cancellationReasonBuilder_ == null) {
        result.cancellationReason_ = cancellationReason_;
      } else {
        result.cancellationReason_ = cancellationReasonBuilder_.build();
      }
      if (userToNotifyIdBuilder_ == null) {
        result.userToNotifyId_ = userToNotifyId_;
      } else {
        result.userToNotifyId_ = userToNotifyIdBuilder_.build();
      }
      if (projectNameBuilder_ == null) {
        result.projectName_ = projectName_;
      } else {
        result.projectName_ = projectNameBuilder_.build();
      }
      if (scheduleNameBuilder_ == null) {
        result.scheduleName_ = scheduleName_;
      } else {
        result.scheduleName_ = scheduleNameBuilder_.build();
      }
      if (backgroundJobIdBuilder_ == null) {
        result.backgroundJobId_ = backgroundJobId_;
      } else {
        result.backgroundJobId_ = backgroundJobIdBuilder_.build();
      }
      if (attachmentSosLuidBuilder_ == null) {
        result.attachmentSosLuid_ = attachmentSosLuid_;
      } else {
        result.attachmentSosLuid_ = attachmentSosLuidBuilder_.build();
      }
      // onBuilt marks the builder clean, so the next change notifies the parent again.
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
      // This and the neighbouring reflective overrides only narrow the return type to Builder for
      // chaining. The base class does the work through the accessor table.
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
      // A message of this same type takes the typed merge below. Any other message goes through
      // the base class's reflective field-by-field merge.
      if (other instanceof FlowResourceChangedPayload) {
        return mergeFrom((FlowResourceChangedPayload)other);
      } else {
        super.mergeFrom(other);
        return this;
      }
    }

    public Builder mergeFrom(FlowResourceChangedPayload other) {
      // Merging the default instance changes nothing, so it returns at once without calling
      // onChanged.
      if (other == FlowResourceChangedPayload.getDefaultInstance()) return this;
      // Scalars are copied only when non-zero, so a merge cannot reset a value to 0. With
      // flowRunId 5 here, merging a message holding 0 keeps 5, and one holding 9 gives 9.
      if (other.getFlowRunId() != 0) {
        setFlowRunId(other.getFlowRunId());
      }
      if (other.getFlowOwnerUserIdAtStartOfFlowRun() != 0) {
        setFlowOwnerUserIdAtStartOfFlowRun(other.getFlowOwnerUserIdAtStartOfFlowRun());
      }
      // A wrapper present in other is merged into this builder's value, not swapped in. A wrapper
      // absent in other leaves the current value untouched.
      if (other.hasTaskId()) {
        mergeTaskId(other.getTaskId());
      }
      if (other.hasCancelRequesterId()) {
        mergeCancelRequesterId(other.getCancelRequesterId());
      }
      if (other.hasCancellationReason()) {
        mergeCancellationReason(other.getCancellationReason());
      }
      if (other.hasUserToNotifyId()) {
        mergeUserToNotifyId(other.getUserToNotifyId());
      }
      if (other.hasProjectName()) {
        mergeProjectName(other.getProjectName());
      }
      if (other.hasScheduleName()) {
        mergeScheduleName(other.getScheduleName());
      }
      if (other.hasBackgroundJobId()) {
        mergeBackgroundJobId(other.getBackgroundJobId());
      }
      if (other.hasAttachmentSosLuid()) {
        mergeAttachmentSosLuid(other.getAttachmentSosLuid());
      }
      // The other message's unknown fields are merged into this builder's set, not swapped in.
      this.mergeUnknownFields(other.unknownFields);
      onChanged();
      return this;
    }

    @Override
    public final boolean isInitialized() {
      // No required fields exist, so any builder state can be built.
      return true;
    }

    @Override
    public Builder mergeFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      // Parses a complete message first and merges it afterwards, so the fields change in one
      // merge rather than tag by tag.
      FlowResourceChangedPayload parsedMessage = null;
      try {
        parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
      } catch (com.google.protobuf.InvalidProtocolBufferException e) {
        // On a parse error, the partial message holds the fields decoded before the failure. The
        // finally block still merges it before the exception is rethrown, so the builder may
        // already be changed when the call throws.
        parsedMessage = (FlowResourceChangedPayload) e.getUnfinishedMessage();
        // unwrapIOException returns the underlying IOException when the error wrapped one, and
        // otherwise the protobuf exception itself.
        throw e.unwrapIOException();
      } finally {
        if (parsedMessage != null) {
          mergeFrom(parsedMessage);
        }
      }
      return this;
    }

    /**
     * The builder's copy of the scalar. As in the message class, 0 means unset.
     */
    private int flowRunId_ ;
    /**
     * <pre>
     * Flow Run Id
     * </pre>
     *
     * <code>int32 flow_run_id = 1;</code>
     * @return The flowRunId.
     */
    @Override
    public int getFlowRunId() {
      return flowRunId_;
    }
    /**
     * <pre>
     * Flow Run Id
     * </pre>
     *
     * <code>int32 flow_run_id = 1;</code>
     * @param value The flowRunId to set.
     * @return This builder for chaining.
     */
    public Builder setFlowRunId(int value) {
      
      // Any int is accepted. Setting 0 cannot be told apart from never setting it once serialized.
      flowRunId_ = value;
      // onChanged notifies the parent builder, if there is one, that this nested message changed.
      onChanged();
      return this;
    }
    /**
     * <pre>
     * Flow Run Id
     * </pre>
     *
     * <code>int32 flow_run_id = 1;</code>
     * @return This builder for chaining.
     */
    public Builder clearFlowRunId() {
      
      // For a scalar, resetting to 0 is the whole clear, because 0 is also the unset state.
      flowRunId_ = 0;
      onChanged();
      return this;
    }

    private int flowOwnerUserIdAtStartOfFlowRun_ ;
    /**
     * <pre>
     * User id of the flow owner at the start of the flow run.
     * </pre>
     *
     * <code>int32 flow_owner_user_id_at_start_of_flow_run = 2;</code>
     * @return The flowOwnerUserIdAtStartOfFlowRun.
     */
    @Override
    public int getFlowOwnerUserIdAtStartOfFlowRun() {
      return flowOwnerUserIdAtStartOfFlowRun_;
    }
    /**
     * <pre>
     * User id of the flow owner at the start of the flow run.
     * </pre>
     *
     * <code>int32 flow_owner_user_id_at_start_of_flow_run = 2;</code>
     * @param value The flowOwnerUserIdAtStartOfFlowRun to set.
     * @return This builder for chaining.
     */
    public Builder setFlowOwnerUserIdAtStartOfFlowRun(int value) {
      
      // Negative ids are kept as given but cost ten bytes each on the wire.
      flowOwnerUserIdAtStartOfFlowRun_ = value;
      onChanged();
      return this;
    }
    /**
     * <pre>
     * User id of the flow owner at the start of the flow run.
     * </pre>
     *
     * <code>int32 flow_owner_user_id_at_start_of_flow_run = 2;</code>
     * @return This builder for chaining.
     */
    public Builder clearFlowOwnerUserIdAtStartOfFlowRun() {
      
      flowOwnerUserIdAtStartOfFlowRun_ = 0;
      onChanged();
      return this;
    }

    /**
     * Holds taskId while no nested builder exists. Once getTaskIdFieldBuilder creates one, this is
     * set to null and the nested builder owns the value.
     */
    private com.google.protobuf.Int32Value taskId_;
    /**
     * Created lazily by getTaskIdBuilder. While non-null, it is the only source of the field's
     * value.
     */
    private com.google.protobuf.SingleFieldBuilderV3<
        com.google.protobuf.Int32Value, com.google.protobuf.Int32Value.Builder, com.google.protobuf.Int32ValueOrBuilder> taskIdBuilder_;
    /**
     * <pre>
     * Task Id
     * </pre>
     *
     * <code>.google.protobuf.Int32Value task_id = 3;</code>
     * @return Whether the taskId field is set.
     */
    @Override
    public boolean hasTaskId() {
      // A nested builder counts as present even if nothing was set through it. Calling
      // getTaskIdBuilder alone makes hasTaskId true, and the built message then writes an empty
      // task_id entry.
      return taskIdBuilder_ != null || taskId_ != null;
    }
    /**
     * <pre>
     * Task Id
     * </pre>
     *
     * <code>.google.protobuf.Int32Value task_id = 3;</code>
     * @return The taskId.
     */
    @Override
    public com.google.protobuf.Int32Value getTaskId() {
      if (taskIdBuilder_ == null) {
        return taskId_ == null ? com.google.protobuf.Int32Value.getDefaultInstance() : taskId_;
      } else {
        // getMessage builds from the nested builder, so it reflects edits made through
        // getTaskIdBuilder.
        return taskIdBuilder_.getMessage();
      }
    }
    /**
     * <pre>
     * Task Id
     * </pre>
     *
     * <code>.google.protobuf.Int32Value task_id = 3;</code>
     */
    public Builder setTaskId(com.google.protobuf.Int32Value value) {
      if (taskIdBuilder_ == null) {
        // Null is rejected here. Use clearTaskId to unset the field.
        if (value == null) {
          throw new NullPointerException();
        }
        taskId_ = value;
        onChanged();
      } else {
        taskIdBuilder_.setMessage(value);
      }

      return this;
    }
    /**
     * <pre>
     * Task Id
     * </pre>
     *
     * <code>.google.protobuf.Int32Value task_id = 3;</code>
     */
    public Builder setTaskId(
        com.google.protobuf.Int32Value.Builder builderForValue) {
      if (taskIdBuilder_ == null) {
        // The passed builder is built at this point, so later changes to it do not reach this
        // builder.
        taskId_ = builderForValue.build();
        onChanged();
      } else {
        taskIdBuilder_.setMessage(builderForValue.build());
      }

      return this;
    }
    /**
     * <pre>
     * Task Id
     * </pre>
     *
     * <code>.google.protobuf.Int32Value task_id = 3;</code>
     */
    public Builder mergeTaskId(com.google.protobuf.Int32Value value) {
      if (taskIdBuilder_ == null) {
        if (taskId_ != null) {
          // When a value already exists, the incoming one is merged into a copy: existing 5 with
          // incoming 0 stays 5, and with incoming 7 becomes 7. When none exists, the incoming
          // message is stored as is.
          taskId_ =
            com.google.protobuf.Int32Value.newBuilder(taskId_).mergeFrom(value).buildPartial();
        } else {
          taskId_ = value;
        }
        onChanged();
      } else {
        taskIdBuilder_.mergeFrom(value);
      }

      return this;
    }
    /**
     * <pre>
     * Task Id
     * </pre>
     *
     * <code>.google.protobuf.Int32Value task_id = 3;</code>
     */
    public Builder clearTaskId() {
      // Without a nested builder, the plain field is nulled and the parent notified. Otherwise the
      // nested builder is dropped, so the field reads as absent again.
      if (taskIdBuilder_ == null) {
        taskId_ = null;
        onChanged();
      } else {
        taskId_ = null;
        taskIdBuilder_ = null;
      }

      return this;
    }
    /**
     * <pre>
     * Task Id
     * </pre>
     *
     * <code>.google.protobuf.Int32Value task_id = 3;</code>
     */
    public com.google.protobuf.Int32Value.Builder getTaskIdBuilder() {
      
      // Notifies before handing out the nested builder, because the caller is expected to edit the
      // field through it.
      onChanged();
      return getTaskIdFieldBuilder().getBuilder();
    }
    /**
     * <pre>
     * Task Id
     * </pre>
     *
     * <code>.google.protobuf.Int32Value task_id = 3;</code>
     */
    @Override
    public com.google.protobuf.Int32ValueOrBuilder getTaskIdOrBuilder() {
      if (taskIdBuilder_ != null) {
        // Returns a live view of the nested builder without building it.
        return taskIdBuilder_.getMessageOrBuilder();
      } else {
        return taskId_ == null ?
            com.google.protobuf.Int32Value.getDefaultInstance() : taskId_;
      }
    }
    /**
     * <pre>
     * Task Id
     * </pre>
     *
     * <code>.google.protobuf.Int32Value task_id = 3;</code>
     */
    private com.google.protobuf.SingleFieldBuilderV3<
        com.google.protobuf.Int32Value, com.google.protobuf.Int32Value.Builder, com.google.protobuf.Int32ValueOrBuilder>
        getTaskIdFieldBuilder() {
      // Seeds the nested builder with the current value, or with the default instance when unset,
      // and passes this builder's clean state along. taskId_ is then nulled so only one
      // representation holds the value.
      if (taskIdBuilder_ == null) {
        taskIdBuilder_ = new com.google.protobuf.SingleFieldBuilderV3<
            com.google.protobuf.Int32Value, com.google.protobuf.Int32Value.Builder, com.google.protobuf.Int32ValueOrBuilder>(
                getTaskId(),
                getParentForChildren(),
                isClean());
        taskId_ = null;
      }
      return taskIdBuilder_;
    }

    /**
     * Same plain-or-nested ownership as taskId_: null while cancelRequesterIdBuilder_ is active.
     */
    private com.google.protobuf.Int32Value cancelRequesterId_;
    private com.google.protobuf.SingleFieldBuilderV3<
        com.google.protobuf.Int32Value, com.google.protobuf.Int32Value.Builder, com.google.protobuf.Int32ValueOrBuilder> cancelRequesterIdBuilder_;
    /**
     * <pre>
     * Cancelation Requested By Id.
     * The userId for the user who initiated a CANCEL FLOW_RUN
     * </pre>
     *
     * <code>.google.protobuf.Int32Value cancel_requester_id = 4;</code>
     * @return Whether the cancelRequesterId field is set.
     */
    @Override
    public boolean hasCancelRequesterId() {
      // True after setCancelRequesterId, mergeCancelRequesterId or getCancelRequesterIdBuilder. It
      // becomes false again only after clearCancelRequesterId or clear.
      return cancelRequesterIdBuilder_ != null || cancelRequesterId_ != null;
    }
    /**
     * <pre>
     * Cancelation Requested By Id.
     * The userId for the user who initiated a CANCEL FLOW_RUN
     * </pre>
     *
     * <code>.google.protobuf.Int32Value cancel_requester_id = 4;</code>
     * @return The cancelRequesterId.
     */
    @Override
    public com.google.protobuf.Int32Value getCancelRequesterId() {
      if (cancelRequesterIdBuilder_ == null) {
        return cancelRequesterId_ == null ? com.google.protobuf.Int32Value.getDefaultInstance() : cancelRequesterId_;
      } else {
        return cancelRequesterIdBuilder_.getMessage();
      }
    }
    /**
     * <pre>
     * Cancelation Requested By Id.
     * The userId for the user who initiated a CANCEL FLOW_RUN
     * </pre>
     *
     * <code>.google.protobuf.Int32Value cancel_requester_id = 4;</code>
     */
    public Builder setCancelRequesterId(com.google.protobuf.Int32Value value) {
      if (cancelRequesterIdBuilder_ == null) {
        // A null value throws only on the plain path. With a nested builder active, the value goes
        // to setMessage instead.
        if (value == null) {
          throw new NullPointerException();
        }
        cancelRequesterId_ = value;
        onChanged();
      } else {
        cancelRequesterIdBuilder_.setMessage(value);
      }

      return this;
    }
    /**
     * <pre>
     * Cancelation Requested By Id.
     * The userId for the user who initiated a CANCEL FLOW_RUN
     * </pre>
     *
     * <code>.google.protobuf.Int32Value cancel_requester_id = 4;</code>
     */
    public Builder setCancelRequesterId(
        com.google.protobuf.Int32Value.Builder builderForValue) {
      if (cancelRequesterIdBuilder_ == null) {
        // A null builder argument fails at the build call, before any state changes.
        cancelRequesterId_ = builderForValue.build();
        onChanged();
      } else {
        cancelRequesterIdBuilder_.setMessage(builderForValue.build());
      }

      return this;
    }
    /**
     * <pre>
     * Cancelation Requested By Id.
     * The userId for the user who initiated a CANCEL FLOW_RUN
     * </pre>
     *
     * <code>.google.protobuf.Int32Value cancel_requester_id = 4;</code>
     */
    public Builder mergeCancelRequesterId(com.google.protobuf.Int32Value value) {
      if (cancelRequesterIdBuilder_ == null) {
        if (cancelRequesterId_ != null) {
          // An existing id 12 merged with an incoming 30 gives 30. Merged with an incoming 0, it
          // keeps 12.
          cancelRequesterId_ =
            com.google.protobuf.Int32Value.newBuilder(cancelRequesterId_).mergeFrom(value).buildPartial();
        } else {
          cancelRequesterId_ = value;
        }
        onChanged();
      } else {
        cancelRequesterIdBuilder_.mergeFrom(value);
      }

      return this;
    }
    /**
     * <pre>
     * Cancelation Requested By Id.
     * The userId for the user who initiated a CANCEL FLOW_RUN
     * </pre>
     *
     * <code>.google.protobuf.Int32Value cancel_requester_id = 4;</code>
     */
    public Builder clearCancelRequesterId() {
      if (cancelRequesterIdBuilder_ == null) {
        cancelRequesterId_ = null;
        onChanged();
      } else {
        cancelRequesterId_ = null;
        // Dropping the nested builder returns the field to plain form with both references null,
        // which hasCancelRequesterId reads as absent.
        cancelRequesterIdBuilder_ = null;
      }

      return this;
    }
    /**
     * <pre>
     * Cancelation Requested By Id.
     * The userId for the user who initiated a CANCEL FLOW_RUN
     * </pre>
     *
     * <code>.google.protobuf.Int32Value cancel_requester_id = 4;</code>
     */
    public com.google.protobuf.Int32Value.Builder getCancelRequesterIdBuilder() {
      
      onChanged();
      return getCancelRequesterIdFieldBuilder().getBuilder();
    }
    /**
     * <pre>
     * Cancelation Requested By Id.
     * The userId for the user who initiated a CANCEL FLOW_RUN
     * </pre>
     *
     * <code>.google.protobuf.Int32Value cancel_requester_id = 4;</code>
     */
    @Override
    public com.google.protobuf.Int32ValueOrBuilder getCancelRequesterIdOrBuilder() {
      if (cancelRequesterIdBuilder_ != null) {
        return cancelRequesterIdBuilder_.getMessageOrBuilder();
      } else {
        return cancelRequesterId_ == null ?
            com.google.protobuf.Int32Value.getDefaultInstance() : cancelRequesterId_;
      }
    }
    /**
     * <pre>
     * Cancelation Requested By Id.
     * The userId for the user who initiated a CANCEL FLOW_RUN
     * </pre>
     *
     * <code>.google.protobuf.Int32Value cancel_requester_id = 4;</code>
     */
    private com.google.protobuf.SingleFieldBuilderV3<
        com.google.protobuf.Int32Value, com.google.protobuf.Int32Value.Builder, com.google.protobuf.Int32ValueOrBuilder>
        getCancelRequesterIdFieldBuilder() {
      if (cancelRequesterIdBuilder_ == null) {
        cancelRequesterIdBuilder_ = new com.google.protobuf.SingleFieldBuilderV3<
            com.google.protobuf.Int32Value, com.google.protobuf.Int32Value.Builder, com.google.protobuf.Int32ValueOrBuilder>(
                getCancelRequesterId(),
                getParentForChildren(),
                isClean());
        // Nulling the plain reference keeps the rule that at most one of the two fields holds the
        // value.
        cancelRequesterId_ = null;
      }
      return cancelRequesterIdBuilder_;
    }

    /**
     * Plain StringValue slot for cancellation_reason, owned the same way as the Int32Value slots.
     */
    private com.google.protobuf.StringValue cancellationReason_;
    private com.google.protobuf.SingleFieldBuilderV3<
        com.google.protobuf.StringValue, com.google.protobuf.StringValue.Builder, com.google.protobuf.StringValueOrBuilder> cancellationReasonBuilder_;
    /**
     * <pre>
     * cancellation reason
     * </pre>
     *
     * <code>.google.protobuf.StringValue cancellation_reason = 5;</code>
     * @return Whether the cancellationReason field is set.
     */
    @Override
    public boolean hasCancellationReason() {
      // An empty reason set explicitly still counts as present, unlike an unset one.
      return cancellationReasonBuilder_ != null || cancellationReason_ != null;
    }
    /**
     * <pre>
     * cancellation reason
     * </pre>
     *
     * <code>.google.protobuf.StringValue cancellation_reason = 5;</code>
     * @return The cancellationReason.
     */
    @Override
    public com.google.protobuf.StringValue getCancellationReason() {
      if (cancellationReasonBuilder_ == null) {
        return cancellationReason_ == null ? com.google.protobuf.StringValue.getDefaultInstance() : cancellationReason_;
      } else {
        return cancellationReasonBuilder_.getMessage();
      }
    }
    /**
     * <pre>
     * cancellation reason
     * </pre>
     *
     * <code>.google.protobuf.StringValue cancellation_reason = 5;</code>
     */
    public Builder setCancellationReason(com.google.protobuf.StringValue value) {
      if (cancellationReasonBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        cancellationReason_ = value;
        onChanged();
      } else {
        cancellationReasonBuilder_.setMessage(value);
      }

      return this;
    }
    /**
     * <pre>
     * cancellation reason
     * </pre>
     *
     * <code>.google.protobuf.StringValue cancellation_reason = 5;</code>
     */
    public Builder setCancellationReason(
        com.google.protobuf.StringValue.Builder builderForValue) {
      if (cancellationReasonBuilder_ == null) {
        cancellationReason_ = builderForValue.build();
        onChanged();
      } else {
        cancellationReasonBuilder_.setMessage(builderForValue.build());
      }

      return this;
    }
    /**
     * <pre>
     * cancellation reason
     * </pre>
     *
     * <code>.google.protobuf.StringValue cancellation_reason = 5;</code>
     */
    public Builder mergeCancellationReason(com.google.protobuf.StringValue value) {
      if (cancellationReasonBuilder_ == null) {
        if (cancellationReason_ != null) {
          // An existing reason merged with an incoming empty string keeps the existing text. A
          // non-empty incoming string replaces it.
          cancellationReason_ =
            com.google.protobuf.StringValue.newBuilder(cancellationReason_).mergeFrom(value).buildPartial();
        } else {
          cancellationReason_ = value;
        }
        onChanged();
      } else {
        cancellationReasonBuilder_.mergeFrom(value);
      }

      return this;
    }
    /**
     * <pre>
     * cancellation reason
     * </pre>
     *
     * <code>.google.protobuf.StringValue cancellation_reason = 5;</code>
     */
    public Builder clearCancellationReason() {
      if (cancellationReasonBuilder_ == null) {
        cancellationReason_ = null;
        onChanged();
      } else {
        cancellationReason_ = null;
        cancellationReasonBuilder_ = null;
      }

      return this;
    }
    /**
     * <pre>
     * cancellation reason
     * </pre>
     *
     * <code>.google.protobuf.StringValue cancellation_reason = 5;</code>
     */
    public com.google.protobuf.StringValue.Builder getCancellationReasonBuilder() {
      
      onChanged();
      // Later edits through the returned builder show up in getCancellationReason and in the next
      // buildPartial.
      return getCancellationReasonFieldBuilder().getBuilder();
    }
    /**
     * <pre>
     * cancellation reason
     * </pre>
     *
     * <code>.google.protobuf.StringValue cancellation_reason = 5;</code>
     */
    @Override
    public com.google.protobuf.StringValueOrBuilder getCancellationReasonOrBuilder() {
      if (cancellationReasonBuilder_ != null) {
        return cancellationReasonBuilder_.getMessageOrBuilder();
      } else {
        return cancellationReason_ == null ?
            com.google.protobuf.StringValue.getDefaultInstance() : cancellationReason_;
      }
    }
    /**
     * <pre>
     * cancellation reason
     * </pre>
     *
     * <code>.google.protobuf.StringValue cancellation_reason = 5;</code>
     */
    private com.google.protobuf.SingleFieldBuilderV3<
        com.google.protobuf.StringValue, com.google.protobuf.StringValue.Builder, com.google.protobuf.StringValueOrBuilder>
        getCancellationReasonFieldBuilder() {
      if (cancellationReasonBuilder_ == null) {
        cancellationReasonBuilder_ = new com.google.protobuf.SingleFieldBuilderV3<
            com.google.protobuf.StringValue, com.google.protobuf.StringValue.Builder, com.google.protobuf.StringValueOrBuilder>(
                getCancellationReason(),
                getParentForChildren(),
                isClean());
        // From here on, reads of this field go through cancellationReasonBuilder_.
        cancellationReason_ = null;
      }
      return cancellationReasonBuilder_;
    }

    /**
     * Plain Int32Value slot for user_to_notify_id. It is null whenever userToNotifyIdBuilder_
     * exists.
     */
    private com.google.protobuf.Int32Value userToNotifyId_;
    private com.google.protobuf.SingleFieldBuilderV3<
        com.google.protobuf.Int32Value, com.google.protobuf.Int32Value.Builder, com.google.protobuf.Int32ValueOrBuilder> userToNotifyIdBuilder_;
    /**
     * <pre>
     * User id of the user to be notified
     * </pre>
     *
     * <code>.google.protobuf.Int32Value user_to_notify_id = 6;</code>
     * @return Whether the userToNotifyId field is set.
     */
    @Override
    public boolean hasUserToNotifyId() {
      // Presence comes from either reference. A set value of 0 still makes this true.
      return userToNotifyIdBuilder_ != null || userToNotifyId_ != null;
    }
    /**
     * <pre>
     * User id of the user to be notified
     * </pre>
     *
     * <code>.google.protobuf.Int32Value user_to_notify_id = 6;</code>
     * @return The userToNotifyId.
     */
    @Override
    public com.google.protobuf.Int32Value getUserToNotifyId() {
      if (userToNotifyIdBuilder_ == null) {
        return userToNotifyId_ == null ? com.google.protobuf.Int32Value.getDefaultInstance() : userToNotifyId_;
      } else {
        return userToNotifyIdBuilder_.getMessage();
      }
    }
    /**
     * <pre>
     * User id of the user to be notified
     * </pre>
     *
     * <code>.google.protobuf.Int32Value user_to_notify_id = 6;</code>
     */
    public Builder setUserToNotifyId(com.google.protobuf.Int32Value value) {
      if (userToNotifyIdBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        userToNotifyId_ = value;
        onChanged();
      } else {
        userToNotifyIdBuilder_.setMessage(value);
      }

      return this;
    }
    /**
     * <pre>
     * User id of the user to be notified
     * </pre>
     *
     * <code>.google.protobuf.Int32Value user_to_notify_id = 6;</code>
     */
    public Builder setUserToNotifyId(
        com.google.protobuf.Int32Value.Builder builderForValue) {
      if (userToNotifyIdBuilder_ == null) {
        userToNotifyId_ = builderForValue.build();
        onChanged();
      } else {
        userToNotifyIdBuilder_.setMessage(builderForValue.build());
      }

      return this;
    }
    /**
     * <pre>
     * User id of the user to be notified
     * </pre>
     *
     * <code>.google.protobuf.Int32Value user_to_notify_id = 6;</code>
     */
    public Builder mergeUserToNotifyId(com.google.protobuf.Int32Value value) {
      if (userToNotifyIdBuilder_ == null) {
        if (userToNotifyId_ != null) {
          // Existing user id 4 merged with incoming 0 stays 4. Merged with incoming 8, it becomes
          // 8.
          userToNotifyId_ =
            com.google.protobuf.Int32Value.newBuilder(userToNotifyId_).mergeFrom(value).buildPartial();
        } else {
          userToNotifyId_ = value;
        }
        onChanged();
      } else {
        userToNotifyIdBuilder_.mergeFrom(value);
      }

      return this;
    }
    /**
     * <pre>
     * User id of the user to be notified
     * </pre>
     *
     * <code>.google.protobuf.Int32Value user_to_notify_id = 6;</code>
     */
    public Builder clearUserToNotifyId() {
      if (userToNotifyIdBuilder_ == null) {
        userToNotifyId_ = null;
        onChanged();
      } else {
        userToNotifyId_ = null;
        userToNotifyIdBuilder_ = null;
      }

      return this;
    }
    /**
     * <pre>
     * User id of the user to be notified
     * </pre>
     *
     * <code>.google.protobuf.Int32Value user_to_notify_id = 6;</code>
     */
    public com.google.protobuf.Int32Value.Builder getUserToNotifyIdBuilder() {
      
      onChanged();
      // Creating the nested builder here marks the field present even if the caller never edits
      // it.
      return getUserToNotifyIdFieldBuilder().getBuilder();
    }
    /**
     * <pre>
     * User id of the user to be notified
     * </pre>
     *
     * <code>.google.protobuf.Int32Value user_to_notify_id = 6;</code>
     */
    @Override
    public com.google.protobuf.Int32ValueOrBuilder getUserToNotifyIdOrBuilder() {
      if (userToNotifyIdBuilder_ != null) {
        return userToNotifyIdBuilder_.getMessageOrBuilder();
      } else {
        return userToNotifyId_ == null ?
            com.google.protobuf.Int32Value.getDefaultInstance() : userToNotifyId_;
      }
    }
    /**
     * <pre>
     * User id of the user to be notified
     * </pre>
     *
     * <code>.google.protobuf.Int32Value user_to_notify_id = 6;</code>
     */
    private com.google.protobuf.SingleFieldBuilderV3<
        com.google.protobuf.Int32Value, com.google.protobuf.Int32Value.Builder, com.google.protobuf.Int32ValueOrBuilder>
        getUserToNotifyIdFieldBuilder() {
      if (userToNotifyIdBuilder_ == null) {
        userToNotifyIdBuilder_ = new com.google.protobuf.SingleFieldBuilderV3<
            com.google.protobuf.Int32Value, com.google.protobuf.Int32Value.Builder, com.google.protobuf.Int32ValueOrBuilder>(
                getUserToNotifyId(),
                getParentForChildren(),
                isClean());
        // Only userToNotifyIdBuilder_ holds the value after this point.
        userToNotifyId_ = null;
      }
      return userToNotifyIdBuilder_;
    }

    /**
     * Plain StringValue slot for project_name. It is null whenever projectNameBuilder_ exists.
     */
    private com.google.protobuf.StringValue projectName_;
    private com.google.protobuf.SingleFieldBuilderV3<
        com.google.protobuf.StringValue, com.google.protobuf.StringValue.Builder, com.google.protobuf.StringValueOrBuilder> projectNameBuilder_;
    /**
     * <pre>
     * Flow definition's projectName
     * </pre>
     *
     * <code>.google.protobuf.StringValue project_name = 7;</code>
     * @return Whether the projectName field is set.
     */
    @Override
    public boolean hasProjectName() {
      // Presence comes from either reference. An explicitly set empty name still counts as
      // present.
      return projectNameBuilder_ != null || projectName_ != null;
    }
    /**
     * <pre>
     * Flow definition's projectName
     * </pre>
     *
     * <code>.google.protobuf.StringValue project_name = 7;</code>
     * @return The projectName.
     */
    @Override
    public com.google.protobuf.StringValue getProjectName() {
      if (projectNameBuilder_ == null) {
        return projectName_ == null ? com.google.protobuf.StringValue.getDefaultInstance() : projectName_;
      } else {
        return projectNameBuilder_.getMessage();
      }
    }
    /**
     * <pre>
     * Flow definition's projectName
     * </pre>
     *
     * <code>.google.protobuf.StringValue project_name = 7;</code>
     */
    public Builder setProjectName(com.google.protobuf.StringValue value) {
      if (projectNameBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        projectName_ = value;
        onChanged();
      } else {
        projectNameBuilder_.setMessage(value);
      }

      return this;
    }
    /**
     * <pre>
     * Flow definition's projectName
     * </pre>
     *
     * <code>.google.protobuf.StringValue project_name = 7;</code>
     */
    public Builder setProjectName(
        com.google.protobuf.StringValue.Builder builderForValue) {
      if (projectNameBuilder_ == null) {
        projectName_ = builderForValue.build();
        onChanged();
      } else {
        projectNameBuilder_.setMessage(builderForValue.build());
      }

      return this;
    }
    /**
     * <pre>
     * Flow definition's projectName
     * </pre>
     *
     * <code>.google.protobuf.StringValue project_name = 7;</code>
     */
    public Builder mergeProjectName(com.google.protobuf.StringValue value) {
      if (projectNameBuilder_ == null) {
        if (projectName_ != null) {
          // Existing name "A" merged with incoming "" stays "A". Merged with incoming "B", it
          // becomes "B".
          projectName_ =
            com.google.protobuf.StringValue.newBuilder(projectName_).mergeFrom(value).buildPartial();
        } else {
          projectName_ = value;
        }
        onChanged();
      } else {
        projectNameBuilder_.mergeFrom(value);
      }

      return this;
    }
    /**
     * <pre>
     * Flow definition's projectName
     * </pre>
     *
     * <code>.google.protobuf.StringValue project_name = 7;</code>
     */
    public Builder clearProjectName() {
      if (projectNameBuilder_ == null) {
        projectName_ = null;
        onChanged();
      } else {
        projectName_ = null;
        projectNameBuilder_ = null;
      }

      return this;
    }
    /**
     * <pre>
     * Flow definition's projectName
     * </pre>
     *
     * <code>.google.protobuf.StringValue project_name = 7;</code>
     */
    public com.google.protobuf.StringValue.Builder getProjectNameBuilder() {
      
      onChanged();
      return getProjectNameFieldBuilder().getBuilder();
    }
    /**
     * <pre>
     * Flow definition's projectName
     * </pre>
     *
     * <code>.google.protobuf.StringValue project_name = 7;</code>
     */
    @Override
    public com.google.protobuf.StringValueOrBuilder getProjectNameOrBuilder() {
      if (projectNameBuilder_ != null) {
        return projectNameBuilder_.getMessageOrBuilder();
      } else {
        return projectName_ == null ?
            com.google.protobuf.StringValue.getDefaultInstance() : projectName_;
      }
    }
    /**
     * <pre>
     * Flow definition's projectName
     * </pre>
     *
     * <code>.google.protobuf.StringValue project_name = 7;</code>
     */
    private com.google.protobuf.SingleFieldBuilderV3<
        com.google.protobuf.StringValue, com.google.protobuf.StringValue.Builder, com.google.protobuf.StringValueOrBuilder>
        getProjectNameFieldBuilder() {
      if (projectNameBuilder_ == null) {
        projectNameBuilder_ = new com.google.protobuf.SingleFieldBuilderV3<
            com.google.protobuf.StringValue, com.google.protobuf.StringValue.Builder, com.google.protobuf.StringValueOrBuilder>(
                getProjectName(),
                getParentForChildren(),
                isClean());
        // Only projectNameBuilder_ holds the value after this point.
        projectName_ = null;
      }
      return projectNameBuilder_;
    }

    /**
     * Plain StringValue slot for schedule_name. It is null whenever scheduleNameBuilder_ exists.
     */
    private com.google.protobuf.StringValue scheduleName_;
    private com.google.protobuf.SingleFieldBuilderV3<
        com.google.protobuf.StringValue, com.google.protobuf.StringValue.Builder, com.google.protobuf.StringValueOrBuilder> scheduleNameBuilder_;
    /**
     * <pre>
     * Flow definition schedule name
     * </pre>
     *
     * <code>.google.protobuf.StringValue schedule_name = 8;</code>
     * @return Whether the scheduleName field is set.
     */
    @Override
    public boolean hasScheduleName() {
      return scheduleNameBuilder_ != null || scheduleName_ != null;
    }
    /**
     * <pre>
     * Flow definition schedule name
     * </pre>
     *
     * <code>.google.protobuf.StringValue schedule_name = 8;</code>
     * @return The scheduleName.
     */
    @Override
    public com.google.protobuf.StringValue getScheduleName() {
      if (scheduleNameBuilder_ == null) {
        return scheduleName_ == null ? com.google.protobuf.StringValue.getDefaultInstance() : scheduleName_;
      } else {
        return scheduleNameBuilder_.getMessage();
      }
    }
    /**
     * <pre>
     * Flow definition schedule name
     * </pre>
     *
     * <code>.google.protobuf.StringValue schedule_name = 8;</code>
     */
    public Builder setScheduleName(com.google.protobuf.StringValue value) {
      if (scheduleNameBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        scheduleName_ = value;
        onChanged();
      } else {
        scheduleNameBuilder_.setMessage(value);
      }

      return this;
    }
    /**
     * <pre>
     * Flow definition schedule name
     * </pre>
     *
     * <code>.google.protobuf.StringValue schedule_name = 8;</code>
     */
    public Builder setScheduleName(
        com.google.protobuf.StringValue.Builder builderForValue) {
      if (scheduleNameBuilder_ == null) {
        scheduleName_ = builderForValue.build();
        onChanged();
      } else {
        scheduleNameBuilder_.setMessage(builderForValue.build());
      }

      return this;
    }
    /**
     * <pre>
     * Flow definition schedule name
     * </pre>
     *
     * <code>.google.protobuf.StringValue schedule_name = 8;</code>
     */
    public Builder mergeScheduleName(com.google.protobuf.StringValue value) {
      if (scheduleNameBuilder_ == null) {
        if (scheduleName_ != null) {
          // As with the other StringValue fields, only a non-empty incoming string overrides the
          // stored schedule name.
          scheduleName_ =
            com.google.protobuf.StringValue.newBuilder(scheduleName_).mergeFrom(value).buildPartial();
        } else {
          scheduleName_ = value;
        }
        onChanged();
      } else {
        scheduleNameBuilder_.mergeFrom(value);
      }

      return this;
    }
    /**
     * <pre>
     * Flow definition schedule name
     * </pre>
     *
     * <code>.google.protobuf.StringValue schedule_name = 8;</code>
     */
    public Builder clearScheduleName() {
      if (scheduleNameBuilder_ == null) {
        scheduleName_ = null;
        onChanged();
      } else {
        scheduleName_ = null;
        // Afterwards both references are null, so getScheduleName returns the default instance and
        // hasScheduleName is false.
        scheduleNameBuilder_ = null;
      }

      return this;
    }
    /**
     * <pre>
     * Flow definition schedule name
     * </pre>
     *
     * <code>.google.protobuf.StringValue schedule_name = 8;</code>
     */
    public com.google.protobuf.StringValue.Builder getScheduleNameBuilder() {
      
      onChanged();
      return getScheduleNameFieldBuilder().getBuilder();
    }
    /**
     * <pre>
     * Flow definition schedule name
     * </pre>
     *
     * <code>.google.protobuf.StringValue schedule_name = 8;</code>
     */
    @Override
    public com.google.protobuf.StringValueOrBuilder getScheduleNameOrBuilder() {
      if (scheduleNameBuilder_ != null) {
        return scheduleNameBuilder_.getMessageOrBuilder();
      } else {
        return scheduleName_ == null ?
            com.google.protobuf.StringValue.getDefaultInstance() : scheduleName_;
      }
    }
    /**
     * <pre>
     * Flow definition schedule name
     * </pre>
     *
     * <code>.google.protobuf.StringValue schedule_name = 8;</code>
     */
    private com.google.protobuf.SingleFieldBuilderV3<
        com.google.protobuf.StringValue, com.google.protobuf.StringValue.Builder, com.google.protobuf.StringValueOrBuilder>
        getScheduleNameFieldBuilder() {
      if (scheduleNameBuilder_ == null) {
        scheduleNameBuilder_ = new com.google.protobuf.SingleFieldBuilderV3<
            com.google.protobuf.StringValue, com.google.protobuf.StringValue.Builder, com.google.protobuf.StringValueOrBuilder>(
                getScheduleName(),
                getParentForChildren(),
                isClean());
        // Only scheduleNameBuilder_ holds the value after this point.
        scheduleName_ = null;
      }
      return scheduleNameBuilder_;
    }

    /**
     * Plain Int32Value slot for background_job_id. It is null whenever backgroundJobIdBuilder_
     * exists.
     */
    private com.google.protobuf.Int32Value backgroundJobId_;
    private com.google.protobuf.SingleFieldBuilderV3<
        com.google.protobuf.Int32Value, com.google.protobuf.Int32Value.Builder, com.google.protobuf.Int32ValueOrBuilder> backgroundJobIdBuilder_;
    /**
     * <pre>
     * Background job id
     * </pre>
     *
     * <code>.google.protobuf.Int32Value background_job_id = 9;</code>
     * @return Whether the backgroundJobId field is set.
     */
    @Override
    public boolean hasBackgroundJobId() {
      return backgroundJobIdBuilder_ != null || backgroundJobId_ != null;
    }
    /**
     * <pre>
     * Background job id
     * </pre>
     *
     * <code>.google.protobuf.Int32Value background_job_id = 9;</code>
     * @return The backgroundJobId.
     */
    @Override
    public com.google.protobuf.Int32Value getBackgroundJobId() {
      if (backgroundJobIdBuilder_ == null) {
        return backgroundJobId_ == null ? com.google.protobuf.Int32Value.getDefaultInstance() : backgroundJobId_;
      } else {
        return backgroundJobIdBuilder_.getMessage();
      }
    }
    /**
     * <pre>
     * Background job id
     * </pre>
     *
     * <code>.google.protobuf.Int32Value background_job_id = 9;</code>
     */
    public Builder setBackgroundJobId(com.google.protobuf.Int32Value value) {
      if (backgroundJobIdBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        backgroundJobId_ = value;
        onChanged();
      } else {
        backgroundJobIdBuilder_.setMessage(value);
      }

      return this;
    }
    /**
     * <pre>
     * Background job id
     * </pre>
     *
     * <code>.google.protobuf.Int32Value background_job_id = 9;</code>
     */
    public Builder setBackgroundJobId(
        com.google.protobuf.Int32Value.Builder builderForValue) {
      if (backgroundJobIdBuilder_ == null) {
        backgroundJobId_ = builderForValue.build();
        onChanged();
      } else {
        backgroundJobIdBuilder_.setMessage(builderForValue.build());
      }

      return this;
    }
    /**
     * <pre>
     * Background job id
     * </pre>
     *
     * <code>.google.protobuf.Int32Value background_job_id = 9;</code>
     */
    public Builder mergeBackgroundJobId(com.google.protobuf.Int32Value value) {
      if (backgroundJobIdBuilder_ == null) {
        if (backgroundJobId_ != null) {
          // Existing job id 100 merged with incoming 0 keeps 100. Merged with incoming 101, it
          // gives 101.
          backgroundJobId_ =
            com.google.protobuf.Int32Value.newBuilder(backgroundJobId_).mergeFrom(value).buildPartial();
        } else {
          backgroundJobId_ = value;
        }
        onChanged();
      } else {
        backgroundJobIdBuilder_.mergeFrom(value);
      }

      return this;
    }
    /**
     * <pre>
     * Background job id
     * </pre>
     *
     * <code>.google.protobuf.Int32Value background_job_id = 9;</code>
     */
    public Builder clearBackgroundJobId() {
      if (backgroundJobIdBuilder_ == null) {
        backgroundJobId_ = null;
        onChanged();
      } else {
        backgroundJobId_ = null;
        backgroundJobIdBuilder_ = null;
      }

      return this;
    }
    /**
     * <pre>
     * Background job id
     * </pre>
     *
     * <code>.google.protobuf.Int32Value background_job_id = 9;</code>
     */
    public com.google.protobuf.Int32Value.Builder getBackgroundJobIdBuilder() {
      
      onChanged();
      // The returned builder stays linked to this one until clearBackgroundJobId or clear drops
      // it.
      return getBackgroundJobIdFieldBuilder().getBuilder();
    }
    /**
     * <pre>
     * Background job id
     * </pre>
     *
     * <code>.google.protobuf.Int32Value background_job_id = 9;</code>
     */
    @Override
    public com.google.protobuf.Int32ValueOrBuilder getBackgroundJobIdOrBuilder() {
      if (backgroundJobIdBuilder_ != null) {
        return backgroundJobIdBuilder_.getMessageOrBuilder();
      } else {
        return backgroundJobId_ == null ?
            com.google.protobuf.Int32Value.getDefaultInstance() : backgroundJobId_;
      }
    }
    /**
     * <pre>
     * Background job id
     * </pre>
     *
     * <code>.google.protobuf.Int32Value background_job_id = 9;</code>
     */
    private com.google.protobuf.SingleFieldBuilderV3<
        com.google.protobuf.Int32Value, com.google.protobuf.Int32Value.Builder, com.google.protobuf.Int32ValueOrBuilder>
        getBackgroundJobIdFieldBuilder() {
      if (backgroundJobIdBuilder_ == null) {
        backgroundJobIdBuilder_ = new com.google.protobuf.SingleFieldBuilderV3<
            com.google.protobuf.Int32Value, com.google.protobuf.Int32Value.Builder, com.google.protobuf.Int32ValueOrBuilder>(
                getBackgroundJobId(),
                getParentForChildren(),
                isClean());
        // Only backgroundJobIdBuilder_ holds the value after this point.
        backgroundJobId_ = null;
      }
      return backgroundJobIdBuilder_;
    }

    /**
     * Plain StringValue slot for attachment_sos_luid. It is null whenever
     * attachmentSosLuidBuilder_ exists.
     */
    private com.google.protobuf.StringValue attachmentSosLuid_;
    private com.google.protobuf.SingleFieldBuilderV3<
        com.google.protobuf.StringValue, com.google.protobuf.StringValue.Builder, com.google.protobuf.StringValueOrBuilder> attachmentSosLuidBuilder_;
    /**
     * <code>.google.protobuf.StringValue attachment_sos_luid = 10;</code>
     * @return Whether the attachmentSosLuid field is set.
     */
    @Override
    public boolean hasAttachmentSosLuid() {
      // Presence comes from either reference. An empty string set explicitly still serializes
      // under tag 82.
      return attachmentSosLuidBuilder_ != null || attachmentSosLuid_ != null;
    }
    /**
     * <code>.google.protobuf.StringValue attachment_sos_luid = 10;</code>
     * @return The attachmentSosLuid.
     */
    @Override
    public com.google.protobuf.StringValue getAttachmentSosLuid() {
      if (attachmentSosLuidBuilder_ == null) {
        return attachmentSosLuid_ == null ? com.google.protobuf.StringValue.getDefaultInstance() : attachmentSosLuid_;
      } else {
        return attachmentSosLuidBuilder_.getMessage();
      }
    }
    /**
     * <code>.google.protobuf.StringValue attachment_sos_luid = 10;</code>
     */
    public Builder setAttachmentSosLuid(com.google.protobuf.StringValue value) {
      if (attachmentSosLuidBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        attachmentSosLuid_ = value;
        onChanged();
      } else {
        attachmentSosLuidBuilder_.setMessage(value);
      }

      return this;
    }
    /**
     * <code>.google.protobuf.StringValue attachment_sos_luid = 10;</code>
     */
    public Builder setAttachmentSosLuid(
        com.google.protobuf.StringValue.Builder builderForValue) {
      if (attachmentSosLuidBuilder_ == null) {
        attachmentSosLuid_ = builderForValue.build();
        onChanged();
      } else {
        attachmentSosLuidBuilder_.setMessage(builderForValue.build());
      }

      return this;
    }
    /**
     * <code>.google.protobuf.StringValue attachment_sos_luid = 10;</code>
     */
    public Builder mergeAttachmentSosLuid(com.google.protobuf.StringValue value) {
      if (attachmentSosLuidBuilder_ == null) {
        if (attachmentSosLuid_ != null) {
          // An existing value merged with an incoming empty string stays unchanged. A non-empty
          // incoming string replaces it.
          attachmentSosLuid_ =
            com.google.protobuf.StringValue.newBuilder(attachmentSosLuid_).mergeFrom(value).buildPartial();
        } else {
          attachmentSosLuid_ = value;
        }
        onChanged();
      } else {
        attachmentSosLuidBuilder_.mergeFrom(value);
      }

      return this;
    }
    /**
     * <code>.google.protobuf.StringValue attachment_sos_luid = 10;</code>
     */
    public Builder clearAttachmentSosLuid() {
      if (attachmentSosLuidBuilder_ == null) {
        attachmentSosLuid_ = null;
        onChanged();
      } else {
        attachmentSosLuid_ = null;
        attachmentSosLuidBuilder_ = null;
      }

      return this;
    }
    /**
     * <code>.google.protobuf.StringValue attachment_sos_luid = 10;</code>
     */
    public com.google.protobuf.StringValue.Builder getAttachmentSosLuidBuilder() {
      
      onChanged();
      return getAttachmentSosLuidFieldBuilder().getBuilder();
    }
    /**
     * <code>.google.protobuf.StringValue attachment_sos_luid = 10;</code>
     */
    @Override
    public com.google.protobuf.StringValueOrBuilder getAttachmentSosLuidOrBuilder() {
      if (attachmentSosLuidBuilder_ != null) {
        return attachmentSosLuidBuilder_.getMessageOrBuilder();
      } else {
        return attachmentSosLuid_ == null ?
            com.google.protobuf.StringValue.getDefaultInstance() : attachmentSosLuid_;
      }
    }
    /**
     * <code>.google.protobuf.StringValue attachment_sos_luid = 10;</code>
     */
    private com.google.protobuf.SingleFieldBuilderV3<
        com.google.protobuf.StringValue, com.google.protobuf.StringValue.Builder, com.google.protobuf.StringValueOrBuilder>
        getAttachmentSosLuidFieldBuilder() {
      if (attachmentSosLuidBuilder_ == null) {
        attachmentSosLuidBuilder_ = new com.google.protobuf.SingleFieldBuilderV3<
            com.google.protobuf.StringValue, com.google.protobuf.StringValue.Builder, com.google.protobuf.StringValueOrBuilder>(
                getAttachmentSosLuid(),
                getParentForChildren(),
                isClean());
        // Only attachmentSosLuidBuilder_ holds the value after this point.
        attachmentSosLuid_ = null;
      }
      return attachmentSosLuidBuilder_;
    }
    @Override
    public final Builder setUnknownFields(
        final UnknownFieldSet unknownFields) {
      // Replaces the builder's unknown fields wholesale. buildPartial passes them to the message,
      // and writeTo emits them after the declared fields.
      return super.setUnknownFields(unknownFields);
    }

    @Override
    public final Builder mergeUnknownFields(
        final UnknownFieldSet unknownFields) {
      // Merges into the existing unknown fields instead of replacing them.
      // mergeFrom(FlowResourceChangedPayload) uses it to carry over the other message's unknown
      // data.
      return super.mergeUnknownFields(unknownFields);
    }


    // @@protoc_insertion_point(builder_scope:tableau.flow.v2.FlowResourceChangedPayload)
  }

  // @@protoc_insertion_point(class_scope:tableau.flow.v2.FlowResourceChangedPayload)
  private static final FlowResourceChangedPayload DEFAULT_INSTANCE;
  static {
    // Built once during class initialization with every field unset. It is shared by all callers
    // and compared by identity in mergeFrom and toBuilder.
    DEFAULT_INSTANCE = new FlowResourceChangedPayload();
  }

  public static FlowResourceChangedPayload getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private static final com.google.protobuf.Parser<FlowResourceChangedPayload>
      PARSER = new com.google.protobuf.AbstractParser<FlowResourceChangedPayload>() {
    @Override
    public FlowResourceChangedPayload parsePartialFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      // Each parse creates a fresh message through the private stream constructor.
      // parsePartialFrom skips the isInitialized check, which the public parseFrom paths add
      // afterwards.
      return new FlowResourceChangedPayload(input, extensionRegistry);
    }
  };

  public static com.google.protobuf.Parser<FlowResourceChangedPayload> parser() {
    // The anonymous parser holds no fields of its own, so one instance serves every call.
    return PARSER;
  }

  @Override
  public com.google.protobuf.Parser<FlowResourceChangedPayload> getParserForType() {
    // Returns the same parser as parser(), for generic code that works through the Message
    // interface.
    return PARSER;
  }

  @Override
  public FlowResourceChangedPayload getDefaultInstanceForType() {
    return DEFAULT_INSTANCE;
  }

}
