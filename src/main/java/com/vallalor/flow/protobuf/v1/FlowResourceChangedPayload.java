/*
 * Holds one immutable message of ten fields and converts it to and from the protocol buffer wire
 * format. Nine fields are wrapper messages (Int32Value or StringValue), where null means unset;
 * field 2 is a plain int with no presence of its own. Bytes come in through PARSER, which runs the
 * private stream constructor; that constructor sorts each tag into a field or into the
 * unknown-field set. Output goes through writeTo, and getSerializedSize must count exactly the
 * bytes that writeTo emits. The nested Builder holds the mutable state, and buildPartial copies it
 * into a fresh instance. The static DEFAULT_INSTANCE and PARSER are shared by every builder and
 * parse call.
 */
package com.vallalor.flow.protobuf.v1;

/**
 * Protobuf type {@code tableau.flow.v1.FlowResourceChangedPayload}
 */
public final class FlowResourceChangedPayload extends
    com.google.protobuf.GeneratedMessageV3 implements
    // @@protoc_insertion_point(message_implements:tableau.flow.v1.FlowResourceChangedPayload)
    FlowResourceChangedPayloadOrBuilder {
/**
 * A fixed value, so Java serialization does not derive one from the class shape, which would
 * change whenever a member is added or removed.
 */
private static final long serialVersionUID = 0L;
  // Use FlowResourceChangedPayload.newBuilder() to construct.
  private FlowResourceChangedPayload(com.google.protobuf.GeneratedMessageV3.Builder<?> builder) {
    // The base constructor takes the builder's unknown fields. buildPartial copies the ten field
    // values afterwards, so this constructor leaves them at their defaults.
    super(builder);
  }
  /**
   * Leaves every wrapper field null and field 2 at 0, which is the empty message. DEFAULT_INSTANCE
   * is built with it, and the stream constructor starts from it through this().
   */
  private FlowResourceChangedPayload() {
  }

  @java.lang.Override
  @SuppressWarnings({"unused"})
  protected java.lang.Object newInstance(
      UnusedPrivateParameter unused) {
    // Returns a fresh empty payload for the base class's reflective machinery. The parameter type
    // only limits who can call it and carries no data.
    return new FlowResourceChangedPayload();
  }

  @java.lang.Override
  public final com.google.protobuf.UnknownFieldSet
  getUnknownFields() {
    // Holds every tag the stream constructor could not match to fields 1 to 10. writeTo writes
    // them back, so a parse-then-write round trip keeps data this class does not know.
    return this.unknownFields;
  }
  private FlowResourceChangedPayload(
      com.google.protobuf.CodedInputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    // Starts from the empty state, so any field the stream never mentions stays null, or 0 for
    // field 2.
    this();
    // A null registry is rejected before any byte is read, so the stream position is untouched
    // when this throws.
    if (extensionRegistry == null) {
      throw new java.lang.NullPointerException();
    }
    // Unknown tags collect in a local builder and become immutable only in the finally block, once
    // reading has stopped.
    com.google.protobuf.UnknownFieldSet.Builder unknownFields =
        com.google.protobuf.UnknownFieldSet.newBuilder();
    try {
      boolean done = false;
      // Each pass reads one tag. The loop stops on tag 0 or when parseUnknownField reports a group
      // end, and every other tag keeps it going.
      while (!done) {
        // A tag packs the field number and the wire type as (number << 3) | type. For example, 10
        // is field 1 with type 2 (length-delimited) and 16 is field 2 with type 0 (varint).
        int tag = input.readTag();
        switch (tag) {
          // readTag returns 0 once the input is exhausted, so this is the normal end of a
          // well-formed message.
          case 0:
            done = true;
            break;
          // Field 1 as a length-delimited nested Int32Value. If the field appears more than once,
          // the occurrences are merged rather than the last one simply replacing the others.
          case 10: {
            com.google.protobuf.Int32Value.Builder subBuilder = null;
            // A builder is made only when an earlier occurrence was already read. On the first
            // occurrence the parsed message is stored as is.
            if (flowRunId_ != null) {
              subBuilder = flowRunId_.toBuilder();
            }
            // readMessage reads the length prefix and then exactly that many bytes as an
            // Int32Value.
            flowRunId_ = input.readMessage(com.google.protobuf.Int32Value.parser(), extensionRegistry);
            if (subBuilder != null) {
              // Merges the new occurrence into the earlier value. Int32Value copies its value only
              // when it is nonzero, so values 3 then 9 give 9, while 3 then 0 keep 3.
              subBuilder.mergeFrom(flowRunId_);
              flowRunId_ = subBuilder.buildPartial();
            }

            break;
          }
          // Field 2 is a varint with no nested message, so a later occurrence simply overwrites an
          // earlier one, with no merge step.
          case 16: {

            // readInt32 decodes the varint into 32 bits. Negative values arrive as ten-byte
            // sign-extended varints and come back out negative.
            flowOwnerUserIdAtStartOfFlowRun_ = input.readInt32();
            break;
          }
          // Tag 26 is field 3, length-delimited. It uses the same merge-on-repeat rule as field 1.
          case 26: {
            com.google.protobuf.Int32Value.Builder subBuilder = null;
            if (taskId_ != null) {
              subBuilder = taskId_.toBuilder();
            }
            taskId_ = input.readMessage(com.google.protobuf.Int32Value.parser(), extensionRegistry);
            if (subBuilder != null) {
              subBuilder.mergeFrom(taskId_);
              taskId_ = subBuilder.buildPartial();
            }

            break;
          }
          // Tag 34 is field 4 (4 << 3 | 2). A repeat is merged into the earlier Int32Value in the
          // same way.
          case 34: {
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
          // Tag 42 is field 5, a StringValue. A repeated occurrence is merged through the
          // StringValue builder, using that type's own merge rule.
          case 42: {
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
          // Tag 50 is field 6, another Int32Value that is merged on repeat.
          case 50: {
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
          // Tag 58 is field 7, a StringValue that is merged on repeat.
          case 58: {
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
          // Tag 66 is field 8, a StringValue that is merged on repeat.
          case 66: {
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
          // Tag 74 is field 9, an Int32Value that is merged on repeat.
          case 74: {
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
          // Tag 82 is field 10, a StringValue. Field numbers up to 15 still fit in a one-byte tag,
          // so all ten cases compare against a single byte.
          case 82: {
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
          // Catches every other tag, including a known field number with an unexpected wire type.
          // Tag 8, for example, is field 1 sent as a varint: it lands in the unknown fields and
          // never in flowRunId_.
          default: {
            if (!parseUnknownField(
                input, unknownFields, extensionRegistry, tag)) {
              done = true;
            }
            break;
          }
        }
      }
    } catch (com.google.protobuf.InvalidProtocolBufferException e) {
      // Attaches the partly filled message so that a caller such as Builder.mergeFrom can still
      // use the fields read before the error.
      throw e.setUnfinishedMessage(this);
    } catch (java.io.IOException e) {
      // Wraps any other stream failure in the protocol exception type and attaches the partial
      // message in the same way.
      throw new com.google.protobuf.InvalidProtocolBufferException(
          e).setUnfinishedMessage(this);
    } finally {
      // Runs on success and on failure alike, so the unfinished message attached to an exception
      // also carries the unknown fields collected so far.
      this.unknownFields = unknownFields.build();
      makeExtensionsImmutable();
    }
  }
  public static final com.google.protobuf.Descriptors.Descriptor
      getDescriptor() {
    // The Builder returns the same descriptor as well, so reflective code sees one schema for both
    // the message and its builder.
    return com.vallalor.flow.protobuf.v1.FlowResourceChangedPayloadOuterClass.internal_static_tableau_flow_v1_FlowResourceChangedPayload_descriptor;
  }

  @java.lang.Override
  protected com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internalGetFieldAccessorTable() {
    // Binds the reflective accessors to this class and its Builder the first time they are used.
    // The setField, clearField and similar overrides in Builder depend on this table.
    return com.vallalor.flow.protobuf.v1.FlowResourceChangedPayloadOuterClass.internal_static_tableau_flow_v1_FlowResourceChangedPayload_fieldAccessorTable
        .ensureFieldAccessorsInitialized(
            com.vallalor.flow.protobuf.v1.FlowResourceChangedPayload.class, com.vallalor.flow.protobuf.v1.FlowResourceChangedPayload.Builder.class);
  }

  /**
   * The field-number constants also feed hashCode. Each one matches the upper bits of its parse
   * tag, for example 1 << 3 | 2 = 10.
   */
  public static final int FLOW_RUN_ID_FIELD_NUMBER = 1;
  /**
   * Null means field 1 was never set. A wrapper holding value 0 is still a set field.
   */
  private com.google.protobuf.Int32Value flowRunId_;
  /**
   * <code>.google.protobuf.Int32Value flow_run_id = 1;</code>
   * @return Whether the flowRunId field is set.
   */
  @java.lang.Override
  public boolean hasFlowRunId() {
    // Presence is only a null check, so a set wrapper whose inner value is 0 still reports true
    // and is still written out.
    return flowRunId_ != null;
  }
  /**
   * <code>.google.protobuf.Int32Value flow_run_id = 1;</code>
   * @return The flowRunId.
   */
  @java.lang.Override
  public com.google.protobuf.Int32Value getFlowRunId() {
    // Never returns null. When the field is unset this returns the shared default wrapper, whose
    // value is 0, so only hasFlowRunId tells unset apart from zero.
    return flowRunId_ == null ? com.google.protobuf.Int32Value.getDefaultInstance() : flowRunId_;
  }
  /**
   * <code>.google.protobuf.Int32Value flow_run_id = 1;</code>
   */
  @java.lang.Override
  public com.google.protobuf.Int32ValueOrBuilder getFlowRunIdOrBuilder() {
    // An immutable message already serves as its own read-only view, so the plain getter is
    // enough.
    return getFlowRunId();
  }

  /**
   * Field 2 is stored as a bare int, so 0 stands for both never set and explicitly zero.
   */
  public static final int FLOW_OWNER_USER_ID_AT_START_OF_FLOW_RUN_FIELD_NUMBER = 2;
  private int flowOwnerUserIdAtStartOfFlowRun_;
  /**
   * <code>int32 flow_owner_user_id_at_start_of_flow_run = 2;</code>
   * @return The flowOwnerUserIdAtStartOfFlowRun.
   */
  @java.lang.Override
  public int getFlowOwnerUserIdAtStartOfFlowRun() {
    // Returns 0 when the field was absent from the input. No has-method exists for this field.
    return flowOwnerUserIdAtStartOfFlowRun_;
  }

  public static final int TASK_ID_FIELD_NUMBER = 3;
  private com.google.protobuf.Int32Value taskId_;
  /**
   * <code>.google.protobuf.Int32Value task_id = 3;</code>
   * @return Whether the taskId field is set.
   */
  @java.lang.Override
  public boolean hasTaskId() {
    // The same null-means-unset rule as field 1.
    return taskId_ != null;
  }
  /**
   * <code>.google.protobuf.Int32Value task_id = 3;</code>
   * @return The taskId.
   */
  @java.lang.Override
  public com.google.protobuf.Int32Value getTaskId() {
    // Returns the default wrapper, never null, when field 3 is unset.
    return taskId_ == null ? com.google.protobuf.Int32Value.getDefaultInstance() : taskId_;
  }
  /**
   * <code>.google.protobuf.Int32Value task_id = 3;</code>
   */
  @java.lang.Override
  public com.google.protobuf.Int32ValueOrBuilder getTaskIdOrBuilder() {
    return getTaskId();
  }

  public static final int CANCEL_REQUESTER_ID_FIELD_NUMBER = 4;
  private com.google.protobuf.Int32Value cancelRequesterId_;
  /**
   * <code>.google.protobuf.Int32Value cancel_requester_id = 4;</code>
   * @return Whether the cancelRequesterId field is set.
   */
  @java.lang.Override
  public boolean hasCancelRequesterId() {
    // Field 4 is present exactly when its reference is non-null.
    return cancelRequesterId_ != null;
  }
  /**
   * <code>.google.protobuf.Int32Value cancel_requester_id = 4;</code>
   * @return The cancelRequesterId.
   */
  @java.lang.Override
  public com.google.protobuf.Int32Value getCancelRequesterId() {
    // A null field 4 reads as the default Int32Value.
    return cancelRequesterId_ == null ? com.google.protobuf.Int32Value.getDefaultInstance() : cancelRequesterId_;
  }
  /**
   * <code>.google.protobuf.Int32Value cancel_requester_id = 4;</code>
   */
  @java.lang.Override
  public com.google.protobuf.Int32ValueOrBuilder getCancelRequesterIdOrBuilder() {
    return getCancelRequesterId();
  }

  public static final int CANCELLATION_REASON_FIELD_NUMBER = 5;
  private com.google.protobuf.StringValue cancellationReason_;
  /**
   * <code>.google.protobuf.StringValue cancellation_reason = 5;</code>
   * @return Whether the cancellationReason field is set.
   */
  @java.lang.Override
  public boolean hasCancellationReason() {
    // Field 5 presence is a null check, as for the Int32Value fields.
    return cancellationReason_ != null;
  }
  /**
   * <code>.google.protobuf.StringValue cancellation_reason = 5;</code>
   * @return The cancellationReason.
   */
  @java.lang.Override
  public com.google.protobuf.StringValue getCancellationReason() {
    // A null field 5 reads as the default StringValue instance.
    return cancellationReason_ == null ? com.google.protobuf.StringValue.getDefaultInstance() : cancellationReason_;
  }
  /**
   * <code>.google.protobuf.StringValue cancellation_reason = 5;</code>
   */
  @java.lang.Override
  public com.google.protobuf.StringValueOrBuilder getCancellationReasonOrBuilder() {
    return getCancellationReason();
  }

  public static final int USER_TO_NOTIFY_ID_FIELD_NUMBER = 6;
  private com.google.protobuf.Int32Value userToNotifyId_;
  /**
   * <code>.google.protobuf.Int32Value user_to_notify_id = 6;</code>
   * @return Whether the userToNotifyId field is set.
   */
  @java.lang.Override
  public boolean hasUserToNotifyId() {
    // Field 6 presence is a null check.
    return userToNotifyId_ != null;
  }
  /**
   * <code>.google.protobuf.Int32Value user_to_notify_id = 6;</code>
   * @return The userToNotifyId.
   */
  @java.lang.Override
  public com.google.protobuf.Int32Value getUserToNotifyId() {
    // A null field 6 reads as the default Int32Value.
    return userToNotifyId_ == null ? com.google.protobuf.Int32Value.getDefaultInstance() : userToNotifyId_;
  }
  /**
   * <code>.google.protobuf.Int32Value user_to_notify_id = 6;</code>
   */
  @java.lang.Override
  public com.google.protobuf.Int32ValueOrBuilder getUserToNotifyIdOrBuilder() {
    return getUserToNotifyId();
  }

  public static final int PROJECT_NAME_FIELD_NUMBER = 7;
  private com.google.protobuf.StringValue projectName_;
  /**
   * <code>.google.protobuf.StringValue project_name = 7;</code>
   * @return Whether the projectName field is set.
   */
  @java.lang.Override
  public boolean hasProjectName() {
    // Field 7 presence is a null check.
    return projectName_ != null;
  }
  /**
   * <code>.google.protobuf.StringValue project_name = 7;</code>
   * @return The projectName.
   */
  @java.lang.Override
  public com.google.protobuf.StringValue getProjectName() {
    // A null field 7 reads as the default StringValue.
    return projectName_ == null ? com.google.protobuf.StringValue.getDefaultInstance() : projectName_;
  }
  /**
   * <code>.google.protobuf.StringValue project_name = 7;</code>
   */
  @java.lang.Override
  public com.google.protobuf.StringValueOrBuilder getProjectNameOrBuilder() {
    return getProjectName();
  }

  public static final int SCHEDULE_NAME_FIELD_NUMBER = 8;
  private com.google.protobuf.StringValue scheduleName_;
  /**
   * <code>.google.protobuf.StringValue schedule_name = 8;</code>
   * @return Whether the scheduleName field is set.
   */
  @java.lang.Override
  public boolean hasScheduleName() {
    // Field 8 presence is a null check.
    return scheduleName_ != null;
  }
  /**
   * <code>.google.protobuf.StringValue schedule_name = 8;</code>
   * @return The scheduleName.
   */
  @java.lang.Override
  public com.google.protobuf.StringValue getScheduleName() {
    // A null field 8 reads as the default StringValue.
    return scheduleName_ == null ? com.google.protobuf.StringValue.getDefaultInstance() : scheduleName_;
  }
  /**
   * <code>.google.protobuf.StringValue schedule_name = 8;</code>
   */
  @java.lang.Override
  public com.google.protobuf.StringValueOrBuilder getScheduleNameOrBuilder() {
    return getScheduleName();
  }

  public static final int BACKGROUND_JOB_ID_FIELD_NUMBER = 9;
  private com.google.protobuf.Int32Value backgroundJobId_;
  /**
   * <code>.google.protobuf.Int32Value background_job_id = 9;</code>
   * @return Whether the backgroundJobId field is set.
   */
  @java.lang.Override
  public boolean hasBackgroundJobId() {
    // Field 9 presence is a null check.
    return backgroundJobId_ != null;
  }
  /**
   * <code>.google.protobuf.Int32Value background_job_id = 9;</code>
   * @return The backgroundJobId.
   */
  @java.lang.Override
  public com.google.protobuf.Int32Value getBackgroundJobId() {
    // A null field 9 reads as the default Int32Value.
    return backgroundJobId_ == null ? com.google.protobuf.Int32Value.getDefaultInstance() : backgroundJobId_;
  }
  /**
   * <code>.google.protobuf.Int32Value background_job_id = 9;</code>
   */
  @java.lang.Override
  public com.google.protobuf.Int32ValueOrBuilder getBackgroundJobIdOrBuilder() {
    return getBackgroundJobId();
  }

  public static final int ATTACHMENT_SOS_LUID_FIELD_NUMBER = 10;
  private com.google.protobuf.StringValue attachmentSosLuid_;
  /**
   * <code>.google.protobuf.StringValue attachment_sos_luid = 10;</code>
   * @return Whether the attachmentSosLuid field is set.
   */
  @java.lang.Override
  public boolean hasAttachmentSosLuid() {
    // Field 10 presence is a null check.
    return attachmentSosLuid_ != null;
  }
  /**
   * <code>.google.protobuf.StringValue attachment_sos_luid = 10;</code>
   * @return The attachmentSosLuid.
   */
  @java.lang.Override
  public com.google.protobuf.StringValue getAttachmentSosLuid() {
    // A null field 10 reads as the default StringValue.
    return attachmentSosLuid_ == null ? com.google.protobuf.StringValue.getDefaultInstance() : attachmentSosLuid_;
  }
  /**
   * <code>.google.protobuf.StringValue attachment_sos_luid = 10;</code>
   */
  @java.lang.Override
  public com.google.protobuf.StringValueOrBuilder getAttachmentSosLuidOrBuilder() {
    return getAttachmentSosLuid();
  }

  /**
   * Caches the result: -1 means not yet computed, 1 means initialized, 0 means not.
   */
  private byte memoizedIsInitialized = -1;
  @java.lang.Override
  public final boolean isInitialized() {
    // The shown code only ever stores 1 here, because the message declares no required fields.
    byte isInitialized = memoizedIsInitialized;
    if (isInitialized == 1) return true;
    if (isInitialized == 0) return false;

    // With no required fields to check, the first call records success and every later call
    // returns at the first test.
    memoizedIsInitialized = 1;
    return true;
  }

  @java.lang.Override
  public void writeTo(com.google.protobuf.CodedOutputStream output)
                      throws java.io.IOException {
    // Fields are written in ascending number order. getSerializedSize must count the same fields
    // under the same conditions, or callers that size a buffer first would get a wrong length.
    if (flowRunId_ != null) {
      // writeMessage emits the tag, a length prefix and the body. An Int32Value holding 5 takes 4
      // bytes: tag 10, length 2, then inner tag 8 and value 5.
      output.writeMessage(1, getFlowRunId());
    }
    // Zero is skipped because it cannot be told apart from unset. A value of 5 writes 2 bytes (tag
    // 16, then 5), while -1 writes 11 bytes, because negative int32 values are sign-extended to a
    // ten-byte varint.
    if (flowOwnerUserIdAtStartOfFlowRun_ != 0) {
      output.writeInt32(2, flowOwnerUserIdAtStartOfFlowRun_);
    }
    if (taskId_ != null) {
      output.writeMessage(3, getTaskId());
    }
    if (cancelRequesterId_ != null) {
      // A present field 4 is written even if its inner value is 0, which keeps its presence across
      // a round trip.
      output.writeMessage(4, getCancelRequesterId());
    }
    if (cancellationReason_ != null) {
      // Field 5 is written whenever the reference is non-null, whatever text it holds.
      output.writeMessage(5, getCancellationReason());
    }
    if (userToNotifyId_ != null) {
      output.writeMessage(6, getUserToNotifyId());
    }
    if (projectName_ != null) {
      output.writeMessage(7, getProjectName());
    }
    if (scheduleName_ != null) {
      // Field 8 uses the same presence test as all the other wrapper fields.
      output.writeMessage(8, getScheduleName());
    }
    if (backgroundJobId_ != null) {
      output.writeMessage(9, getBackgroundJobId());
    }
    if (attachmentSosLuid_ != null) {
      // Field 10 is the last known field written, just before the unknown data.
      output.writeMessage(10, getAttachmentSosLuid());
    }
    // Unknown fields always follow the known ones, so their bytes survive but may end up in a
    // different position than in the original input.
    unknownFields.writeTo(output);
  }

  @java.lang.Override
  public int getSerializedSize() {
    // -1 means the size has not been computed yet. Reusing the cached value is valid because no
    // field changes after construction.
    int size = memoizedSize;
    if (size != -1) return size;

    // The conditions below mirror writeTo one for one, so the total equals the byte count writeTo
    // will produce.
    size = 0;
    if (flowRunId_ != null) {
      // A set Int32Value with value 0 costs 2 bytes (tag plus a zero length), and value 5 costs 4.
      size += com.google.protobuf.CodedOutputStream
        .computeMessageSize(1, getFlowRunId());
    }
    // Field 2 adds nothing when 0, adds 2 bytes for 5, and adds 11 bytes for -1.
    if (flowOwnerUserIdAtStartOfFlowRun_ != 0) {
      size += com.google.protobuf.CodedOutputStream
        .computeInt32Size(2, flowOwnerUserIdAtStartOfFlowRun_);
    }
    if (taskId_ != null) {
      size += com.google.protobuf.CodedOutputStream
        .computeMessageSize(3, getTaskId());
    }
    if (cancelRequesterId_ != null) {
      // Field 4 is counted only when present, matching the test in writeTo.
      size += com.google.protobuf.CodedOutputStream
        .computeMessageSize(4, getCancelRequesterId());
    }
    if (cancellationReason_ != null) {
      // Field 5's size covers the tag, the length prefix and the encoded text.
      size += com.google.protobuf.CodedOutputStream
        .computeMessageSize(5, getCancellationReason());
    }
    if (userToNotifyId_ != null) {
      size += com.google.protobuf.CodedOutputStream
        .computeMessageSize(6, getUserToNotifyId());
    }
    if (projectName_ != null) {
      size += com.google.protobuf.CodedOutputStream
        .computeMessageSize(7, getProjectName());
    }
    if (scheduleName_ != null) {
      size += com.google.protobuf.CodedOutputStream
        .computeMessageSize(8, getScheduleName());
    }
    if (backgroundJobId_ != null) {
      size += com.google.protobuf.CodedOutputStream
        .computeMessageSize(9, getBackgroundJobId());
    }
    if (attachmentSosLuid_ != null) {
      // Field 10 is the last counted known field, the same order as writeTo.
      size += com.google.protobuf.CodedOutputStream
        .computeMessageSize(10, getAttachmentSosLuid());
    }
    // The unknown fields count too, since writeTo appends them.
    size += unknownFields.getSerializedSize();
    // Stored so later calls, including the one writeTo's caller may make, skip the recomputation.
    memoizedSize = size;
    return size;
  }

  @java.lang.Override
  public boolean equals(final java.lang.Object obj) {
    // The same reference is equal at once, with no field comparison.
    if (obj == this) {
     return true;
    }
    // Any other type is handed to the superclass comparison instead of simply returning false.
    if (!(obj instanceof com.vallalor.flow.protobuf.v1.FlowResourceChangedPayload)) {
      return super.equals(obj);
    }
    com.vallalor.flow.protobuf.v1.FlowResourceChangedPayload other = (com.vallalor.flow.protobuf.v1.FlowResourceChangedPayload) obj;

    // Presence is compared first, so an unset field and a field set to a default wrapper count as
    // different even though their getters return equal values.
    if (hasFlowRunId() != other.hasFlowRunId()) return false;
    if (hasFlowRunId()) {
      if (!getFlowRunId()
          .equals(other.getFlowRunId())) return false;
    }
    // Field 2 has no presence, so only the int values are compared.
    if (getFlowOwnerUserIdAtStartOfFlowRun()
        != other.getFlowOwnerUserIdAtStartOfFlowRun()) return false;
    if (hasTaskId() != other.hasTaskId()) return false;
    if (hasTaskId()) {
      if (!getTaskId()
          .equals(other.getTaskId())) return false;
    }
    // Field 4 follows the same presence-then-value check.
    if (hasCancelRequesterId() != other.hasCancelRequesterId()) return false;
    if (hasCancelRequesterId()) {
      if (!getCancelRequesterId()
          .equals(other.getCancelRequesterId())) return false;
    }
    // Field 5 is compared through StringValue equality once both sides have it.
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
    // Field 7 has the same presence-then-value rule.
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
    // Field 9 has the same presence-then-value rule.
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
    // Unknown data must match too, so two payloads with equal known fields but different
    // unrecognised bytes are not equal.
    if (!unknownFields.equals(other.unknownFields)) return false;
    return true;
  }

  @java.lang.Override
  public int hashCode() {
    // 0 marks the hash as not yet computed. A hash that really works out to 0 is therefore
    // recomputed on every call.
    if (memoizedHashCode != 0) {
      return memoizedHashCode;
    }
    // Seeds with 41 and mixes in the descriptor, so messages of other types with the same field
    // values are unlikely to collide.
    int hash = 41;
    hash = (19 * hash) + getDescriptor().hashCode();
    // Each present field mixes in its number with 37 and then its value's hash with 53. The int
    // arithmetic wraps on overflow, which only changes the hash value.
    if (hasFlowRunId()) {
      hash = (37 * hash) + FLOW_RUN_ID_FIELD_NUMBER;
      hash = (53 * hash) + getFlowRunId().hashCode();
    }
    // Field 2 is mixed in unconditionally, so a zero value still contributes its field number 2
    // and the value 0.
    hash = (37 * hash) + FLOW_OWNER_USER_ID_AT_START_OF_FLOW_RUN_FIELD_NUMBER;
    hash = (53 * hash) + getFlowOwnerUserIdAtStartOfFlowRun();
    // Absent wrapper fields add nothing, which keeps the hash consistent with equals, since equals
    // treats unset as distinct from set.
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
    // Unknown fields go in last, with multiplier 29, matching their role in equals.
    hash = (29 * hash) + unknownFields.hashCode();
    memoizedHashCode = hash;
    return hash;
  }

  /**
   * These parse from an in-memory buffer through PARSER. Malformed bytes raise
   * InvalidProtocolBufferException, and no partial result is returned from these methods.
   */
  public static com.vallalor.flow.protobuf.v1.FlowResourceChangedPayload parseFrom(
      java.nio.ByteBuffer data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  /**
   * The registry variant passes the registry to the stream constructor, which throws if the
   * registry is null.
   */
  public static com.vallalor.flow.protobuf.v1.FlowResourceChangedPayload parseFrom(
      java.nio.ByteBuffer data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  /**
   * ByteString input follows the same path as the ByteBuffer version.
   */
  public static com.vallalor.flow.protobuf.v1.FlowResourceChangedPayload parseFrom(
      com.google.protobuf.ByteString data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static com.vallalor.flow.protobuf.v1.FlowResourceChangedPayload parseFrom(
      com.google.protobuf.ByteString data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  /**
   * The whole array must hold exactly one message. Trailing bytes are read as more fields, not
   * ignored.
   */
  public static com.vallalor.flow.protobuf.v1.FlowResourceChangedPayload parseFrom(byte[] data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static com.vallalor.flow.protobuf.v1.FlowResourceChangedPayload parseFrom(
      byte[] data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  /**
   * Stream variants go through parseWithIOException, so a failure of the stream itself surfaces as
   * the original IOException rather than a wrapped protocol exception.
   */
  public static com.vallalor.flow.protobuf.v1.FlowResourceChangedPayload parseFrom(java.io.InputStream input)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageV3
        .parseWithIOException(PARSER, input);
  }
  public static com.vallalor.flow.protobuf.v1.FlowResourceChangedPayload parseFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageV3
        .parseWithIOException(PARSER, input, extensionRegistry);
  }
  /**
   * Reads a varint length prefix and then only that many bytes, so several messages can sit back
   * to back in one stream. It returns null when the stream is already at its end before the
   * prefix.
   */
  public static com.vallalor.flow.protobuf.v1.FlowResourceChangedPayload parseDelimitedFrom(java.io.InputStream input)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageV3
        .parseDelimitedWithIOException(PARSER, input);
  }
  public static com.vallalor.flow.protobuf.v1.FlowResourceChangedPayload parseDelimitedFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageV3
        .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
  }
  /**
   * Reads from an already-positioned CodedInputStream until its end or a group-end tag.
   */
  public static com.vallalor.flow.protobuf.v1.FlowResourceChangedPayload parseFrom(
      com.google.protobuf.CodedInputStream input)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageV3
        .parseWithIOException(PARSER, input);
  }
  public static com.vallalor.flow.protobuf.v1.FlowResourceChangedPayload parseFrom(
      com.google.protobuf.CodedInputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageV3
        .parseWithIOException(PARSER, input, extensionRegistry);
  }

  /**
   * Gives the reflective API a fresh empty builder, the same as newBuilder().
   */
  @java.lang.Override
  public Builder newBuilderForType() { return newBuilder(); }
  public static Builder newBuilder() {
    // Because DEFAULT_INSTANCE is the receiver, toBuilder takes its first branch and returns a new
    // Builder without any merge work.
    return DEFAULT_INSTANCE.toBuilder();
  }
  public static Builder newBuilder(com.vallalor.flow.protobuf.v1.FlowResourceChangedPayload prototype) {
    // Starts from an empty builder and merges the prototype in. Field 2 is copied only when
    // nonzero, which changes nothing here since the fresh builder already holds 0.
    return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
  }
  @java.lang.Override
  public Builder toBuilder() {
    // Only the shared empty instance skips the merge. Any other message has its present fields and
    // unknown data merged into the new builder.
    return this == DEFAULT_INSTANCE
        ? new Builder() : new Builder().mergeFrom(this);
  }

  @java.lang.Override
  protected Builder newBuilderForType(
      com.google.protobuf.GeneratedMessageV3.BuilderParent parent) {
    // A builder with a parent reports its changes upward, so a message builder nested inside
    // another builder stays in sync with it.
    Builder builder = new Builder(parent);
    return builder;
  }
  /**
   * Protobuf type {@code tableau.flow.v1.FlowResourceChangedPayload}
   */
  public static final class Builder extends
      com.google.protobuf.GeneratedMessageV3.Builder<Builder> implements
      // @@protoc_insertion_point(builder_implements:tableau.flow.v1.FlowResourceChangedPayload)
      com.vallalor.flow.protobuf.v1.FlowResourceChangedPayloadOrBuilder {
    public static final com.google.protobuf.Descriptors.Descriptor
        getDescriptor() {
      // The same descriptor as the message class, read from the shared outer holder.
      return com.vallalor.flow.protobuf.v1.FlowResourceChangedPayloadOuterClass.internal_static_tableau_flow_v1_FlowResourceChangedPayload_descriptor;
    }

    @java.lang.Override
    protected com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
        internalGetFieldAccessorTable() {
      // The same accessor table as the message, so reflective setters on the builder write into
      // these fields.
      return com.vallalor.flow.protobuf.v1.FlowResourceChangedPayloadOuterClass.internal_static_tableau_flow_v1_FlowResourceChangedPayload_fieldAccessorTable
          .ensureFieldAccessorsInitialized(
              com.vallalor.flow.protobuf.v1.FlowResourceChangedPayload.class, com.vallalor.flow.protobuf.v1.FlowResourceChangedPayload.Builder.class);
    }

    // Construct using com.vallalor.flow.protobuf.v1.FlowResourceChangedPayload.newBuilder()
    private Builder() {
      // Used by newBuilder and toBuilder, so the builder has no parent to notify.
      maybeForceBuilderInitialization();
    }

    private Builder(
        com.google.protobuf.GeneratedMessageV3.BuilderParent parent) {
      super(parent);
      // Used by newBuilderForType(parent), which wires change notifications to the enclosing
      // builder.
      maybeForceBuilderInitialization();
    }
    private void maybeForceBuilderInitialization() {
      if (com.google.protobuf.GeneratedMessageV3
              .alwaysUseFieldBuilders) {
      }
    }
    @java.lang.Override
    public Builder clear() {
      // The superclass clear also drops the builder's unknown fields.
      super.clear();
      // Both branches null the stored value, and the second also drops the nested builder. Any
      // Int32Value.Builder handed out earlier is then no longer read by buildPartial, so
      // hasFlowRunId returns false afterwards.
      if (flowRunIdBuilder_ == null) {
        flowRunId_ = null;
      } else {
        flowRunId_ = null;
        flowRunIdBuilder_ = null;
      }
      // Field 2 goes back to 0, which is its unset state.
      flowOwnerUserIdAtStartOfFlowRun_ = 0;

      if (taskIdBuilder_ == null) {
        taskId_ = null;
      } else {
        taskId_ = null;
        taskIdBuilder_ = null;
      }
      // Field 4 is reset with the same detach rule as field 1.
      if (cancelRequesterIdBuilder_ == null) {
        cancelRequesterId_ = null;
      } else {
        cancelRequesterId_ = null;
        cancelRequesterIdBuilder_ = null;
      }
      // Field 5 is reset the same way.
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
      // Field 7 is reset the same way.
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
      // Field 10 is reset the same way. After this, every has-method returns false.
      if (attachmentSosLuidBuilder_ == null) {
        attachmentSosLuid_ = null;
      } else {
        attachmentSosLuid_ = null;
        attachmentSosLuidBuilder_ = null;
      }
      return this;
    }

    @java.lang.Override
    public com.google.protobuf.Descriptors.Descriptor
        getDescriptorForType() {
      return com.vallalor.flow.protobuf.v1.FlowResourceChangedPayloadOuterClass.internal_static_tableau_flow_v1_FlowResourceChangedPayload_descriptor;
    }

    @java.lang.Override
    public com.vallalor.flow.protobuf.v1.FlowResourceChangedPayload getDefaultInstanceForType() {
      // The builder's default is the shared empty message.
      return com.vallalor.flow.protobuf.v1.FlowResourceChangedPayload.getDefaultInstance();
    }

    @java.lang.Override
    public com.vallalor.flow.protobuf.v1.FlowResourceChangedPayload build() {
      // isInitialized on this message always ends up true, so build never throws here and behaves
      // like buildPartial.
      com.vallalor.flow.protobuf.v1.FlowResourceChangedPayload result = buildPartial();
      if (!result.isInitialized()) {
        throw newUninitializedMessageException(result);
      }
      return result;
    }

    @java.lang.Override
    public com.vallalor.flow.protobuf.v1.FlowResourceChangedPayload buildPartial() {
      // The new message takes this builder's unknown fields through its constructor, and the ten
      // values are copied in below.
      com.vallalor.flow.protobuf.v1.FlowResourceChangedPayload result = new com.vallalor.flow.protobuf.v1.FlowResourceChangedPayload(this);
      // Each field is read from whichever store is active: the plain value when no nested builder
      // exists, or else the nested builder's current message.
      if (flowRunIdBuilder_ == null) {
        result.flowRunId_ = flowRunId_;
      } else {
        // Builds the nested builder's current state into an immutable message, so later edits to
        // the nested builder do not change this result.
        result.flowRunId_ = flowRunIdBuilder_.build();
      }
      // Field 2 is copied directly, including 0.
      result.flowOwnerUserIdAtStartOfFlowRun_ = flowOwnerUserIdAtStartOfFlowRun_;
      if (taskIdBuilder_ == null) {
        result.taskId_ = taskId_;
      } else {
        result.taskId_ = taskIdBuilder_.build();
      }
      if (cancelRequesterIdBuilder_ == null) {
        result.cancelRequesterId_ = cancelRequesterId_;
      } else {
        result.cancelRequesterId_ = cancelRequesterIdBuilder_.build();
      }
      // Field 5 follows the same either-store rule.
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
      // Field 9 follows the same either-store rule.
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
      // Marks this builder clean, so the next edit notifies the parent builder again.
      onBuilt();
      return result;
    }

    @java.lang.Override
    public Builder clone() {
      // Narrows the return type to Builder so calls can be chained without a cast.
      return super.clone();
    }
    @java.lang.Override
    public Builder setField(
        com.google.protobuf.Descriptors.FieldDescriptor field,
        java.lang.Object value) {
      // Reflective set by descriptor, which goes through the accessor table to the typed setters.
      return super.setField(field, value);
    }
    @java.lang.Override
    public Builder clearField(
        com.google.protobuf.Descriptors.FieldDescriptor field) {
      // Reflective clear by descriptor.
      return super.clearField(field);
    }
    @java.lang.Override
    public Builder clearOneof(
        com.google.protobuf.Descriptors.OneofDescriptor oneof) {
      // The payload declares no oneof, and the call simply passes through to the superclass.
      return super.clearOneof(oneof);
    }
    @java.lang.Override
    public Builder setRepeatedField(
        com.google.protobuf.Descriptors.FieldDescriptor field,
        int index, java.lang.Object value) {
      // Reflective repeated-field calls pass through. This message has no repeated fields.
      return super.setRepeatedField(field, index, value);
    }
    @java.lang.Override
    public Builder addRepeatedField(
        com.google.protobuf.Descriptors.FieldDescriptor field,
        java.lang.Object value) {
      return super.addRepeatedField(field, value);
    }
    @java.lang.Override
    public Builder mergeFrom(com.google.protobuf.Message other) {
      // A payload of the same class takes the typed merge below. Any other message goes through
      // descriptor-based reflection.
      if (other instanceof com.vallalor.flow.protobuf.v1.FlowResourceChangedPayload) {
        return mergeFrom((com.vallalor.flow.protobuf.v1.FlowResourceChangedPayload)other);
      } else {
        super.mergeFrom(other);
        return this;
      }
    }

    public Builder mergeFrom(com.vallalor.flow.protobuf.v1.FlowResourceChangedPayload other) {
      // An identity check, not equality: only the shared empty instance returns early. An equal
      // but separate empty payload still goes through the checks below.
      if (other == com.vallalor.flow.protobuf.v1.FlowResourceChangedPayload.getDefaultInstance()) return this;
      // Present wrapper fields are merged into the existing value, not swapped in whole.
      if (other.hasFlowRunId()) {
        mergeFlowRunId(other.getFlowRunId());
      }
      // A zero in other cannot mean set, so it never overwrites. If this builder holds 7 and other
      // holds 0, the result stays 7.
      if (other.getFlowOwnerUserIdAtStartOfFlowRun() != 0) {
        setFlowOwnerUserIdAtStartOfFlowRun(other.getFlowOwnerUserIdAtStartOfFlowRun());
      }
      if (other.hasTaskId()) {
        mergeTaskId(other.getTaskId());
      }
      if (other.hasCancelRequesterId()) {
        mergeCancelRequesterId(other.getCancelRequesterId());
      }
      // Field 5 is merged through mergeCancellationReason when other has it.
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
      // Field 9 is merged the same way when present.
      if (other.hasBackgroundJobId()) {
        mergeBackgroundJobId(other.getBackgroundJobId());
      }
      if (other.hasAttachmentSosLuid()) {
        mergeAttachmentSosLuid(other.getAttachmentSosLuid());
      }
      // Unknown data from other is added to this builder's unknown set.
      this.mergeUnknownFields(other.unknownFields);
      // Tells any parent builder that this one has changed.
      onChanged();
      return this;
    }

    @java.lang.Override
    public final boolean isInitialized() {
      // With no required fields, any builder state can be built.
      return true;
    }

    @java.lang.Override
    public Builder mergeFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      com.vallalor.flow.protobuf.v1.FlowResourceChangedPayload parsedMessage = null;
      try {
        // Parses a separate message and merges it in afterwards, rather than writing straight into
        // these fields.
        parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
      } catch (com.google.protobuf.InvalidProtocolBufferException e) {
        // On a parse error, whatever was read so far is still merged by the finally block before
        // the exception propagates, so the builder keeps partial input.
        parsedMessage = (com.vallalor.flow.protobuf.v1.FlowResourceChangedPayload) e.getUnfinishedMessage();
        // A wrapped stream failure is rethrown as its original IOException.
        throw e.unwrapIOException();
      } finally {
        if (parsedMessage != null) {
          mergeFrom(parsedMessage);
        }
      }
      return this;
    }

    /**
     * Field 1 lives in one of two stores: this plain reference, or flowRunIdBuilder_ once a nested
     * builder has been requested. getFlowRunIdFieldBuilder moves the value into the nested builder
     * and nulls this reference.
     */
    private com.google.protobuf.Int32Value flowRunId_;
    /**
     * Created lazily by getFlowRunIdFieldBuilder. While it is non-null it is the only holder of
     * field 1.
     */
    private com.google.protobuf.SingleFieldBuilderV3<
        com.google.protobuf.Int32Value, com.google.protobuf.Int32Value.Builder, com.google.protobuf.Int32ValueOrBuilder> flowRunIdBuilder_;
    /**
     * <code>.google.protobuf.Int32Value flow_run_id = 1;</code>
     * @return Whether the flowRunId field is set.
     */
    public boolean hasFlowRunId() {
      // A nested builder counts as present even if nothing was set on it. Calling
      // getFlowRunIdBuilder() alone makes field 1 present with value 0, written as 2 bytes.
      return flowRunIdBuilder_ != null || flowRunId_ != null;
    }
    /**
     * <code>.google.protobuf.Int32Value flow_run_id = 1;</code>
     * @return The flowRunId.
     */
    public com.google.protobuf.Int32Value getFlowRunId() {
      // Reads the plain store when no nested builder exists, using the default wrapper for null.
      if (flowRunIdBuilder_ == null) {
        return flowRunId_ == null ? com.google.protobuf.Int32Value.getDefaultInstance() : flowRunId_;
      } else {
        return flowRunIdBuilder_.getMessage();
      }
    }
    /**
     * <code>.google.protobuf.Int32Value flow_run_id = 1;</code>
     */
    public Builder setFlowRunId(com.google.protobuf.Int32Value value) {
      // Null is rejected in the plain-store branch. In the nested-builder branch the value goes to
      // setMessage.
      if (flowRunIdBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        flowRunId_ = value;
        onChanged();
      } else {
        // Once the nested builder exists, writes go to it so that the two stores never disagree.
        flowRunIdBuilder_.setMessage(value);
      }

      return this;
    }
    /**
     * <code>.google.protobuf.Int32Value flow_run_id = 1;</code>
     */
    public Builder setFlowRunId(
        com.google.protobuf.Int32Value.Builder builderForValue) {
      if (flowRunIdBuilder_ == null) {
        // Builds the passed builder at once, so later edits to that builder do not reach this one.
        flowRunId_ = builderForValue.build();
        onChanged();
      } else {
        flowRunIdBuilder_.setMessage(builderForValue.build());
      }

      return this;
    }
    /**
     * <code>.google.protobuf.Int32Value flow_run_id = 1;</code>
     */
    public Builder mergeFlowRunId(com.google.protobuf.Int32Value value) {
      // Merges instead of replacing, in whichever store is active.
      if (flowRunIdBuilder_ == null) {
        if (flowRunId_ != null) {
          // Combines the old and new wrappers. Value 3 merged with 9 gives 9, and 3 merged with 0
          // stays 3.
          flowRunId_ =
            com.google.protobuf.Int32Value.newBuilder(flowRunId_).mergeFrom(value).buildPartial();
        } else {
          // With nothing stored yet, the incoming wrapper is stored as given.
          flowRunId_ = value;
        }
        onChanged();
      } else {
        // The nested builder applies the same merge rule to its current state.
        flowRunIdBuilder_.mergeFrom(value);
      }

      return this;
    }
    /**
     * <code>.google.protobuf.Int32Value flow_run_id = 1;</code>
     */
    public Builder clearFlowRunId() {
      // Without a nested builder only the reference is nulled. With one, the next branch drops it.
      if (flowRunIdBuilder_ == null) {
        flowRunId_ = null;
        onChanged();
      } else {
        // Dropping the nested builder detaches any Int32Value.Builder handed out earlier from this
        // builder.
        flowRunId_ = null;
        flowRunIdBuilder_ = null;
      }

      return this;
    }
    /**
     * <code>.google.protobuf.Int32Value flow_run_id = 1;</code>
     */
    public com.google.protobuf.Int32Value.Builder getFlowRunIdBuilder() {

      // Notifies first, then hands out a mutable builder. Edits made through it show up in the
      // next buildPartial, and field 1 counts as present from here on.
      onChanged();
      return getFlowRunIdFieldBuilder().getBuilder();
    }
    /**
     * <code>.google.protobuf.Int32Value flow_run_id = 1;</code>
     */
    public com.google.protobuf.Int32ValueOrBuilder getFlowRunIdOrBuilder() {
      // Returns a live view while a nested builder exists, or otherwise the stored or default
      // message.
      if (flowRunIdBuilder_ != null) {
        return flowRunIdBuilder_.getMessageOrBuilder();
      } else {
        return flowRunId_ == null ?
            com.google.protobuf.Int32Value.getDefaultInstance() : flowRunId_;
      }
    }
    /**
     * <code>.google.protobuf.Int32Value flow_run_id = 1;</code>
     */
    private com.google.protobuf.SingleFieldBuilderV3<
        com.google.protobuf.Int32Value, com.google.protobuf.Int32Value.Builder, com.google.protobuf.Int32ValueOrBuilder>
        getFlowRunIdFieldBuilder() {
      // Created on first use and seeded with the current value (the default wrapper when unset),
      // with this builder as the parent for change notifications.
      if (flowRunIdBuilder_ == null) {
        flowRunIdBuilder_ = new com.google.protobuf.SingleFieldBuilderV3<
            com.google.protobuf.Int32Value, com.google.protobuf.Int32Value.Builder, com.google.protobuf.Int32ValueOrBuilder>(
                getFlowRunId(),
                getParentForChildren(),
                isClean());
        // The value now lives only in the nested builder. Every accessor above checks
        // flowRunIdBuilder_ first for this reason.
        flowRunId_ = null;
      }
      return flowRunIdBuilder_;
    }

    /**
     * Field 2 in the builder has no nested-builder store because it is a plain int.
     */
    private int flowOwnerUserIdAtStartOfFlowRun_ ;
    /**
     * <code>int32 flow_owner_user_id_at_start_of_flow_run = 2;</code>
     * @return The flowOwnerUserIdAtStartOfFlowRun.
     */
    @java.lang.Override
    public int getFlowOwnerUserIdAtStartOfFlowRun() {
      return flowOwnerUserIdAtStartOfFlowRun_;
    }
    /**
     * <code>int32 flow_owner_user_id_at_start_of_flow_run = 2;</code>
     * @param value The flowOwnerUserIdAtStartOfFlowRun to set.
     * @return This builder for chaining.
     */
    public Builder setFlowOwnerUserIdAtStartOfFlowRun(int value) {
      
      // Accepts any int, negatives included. Setting 0 has the same effect on output as clearing,
      // since 0 is never written.
      flowOwnerUserIdAtStartOfFlowRun_ = value;
      onChanged();
      return this;
    }
    /**
     * <code>int32 flow_owner_user_id_at_start_of_flow_run = 2;</code>
     * @return This builder for chaining.
     */
    public Builder clearFlowOwnerUserIdAtStartOfFlowRun() {
      
      // Resets to 0, the value that writeTo skips.
      flowOwnerUserIdAtStartOfFlowRun_ = 0;
      onChanged();
      return this;
    }

    /**
     * Field 3 uses the same two-store scheme as field 1: a plain reference, or taskIdBuilder_ once
     * one exists.
     */
    private com.google.protobuf.Int32Value taskId_;
    private com.google.protobuf.SingleFieldBuilderV3<
        com.google.protobuf.Int32Value, com.google.protobuf.Int32Value.Builder, com.google.protobuf.Int32ValueOrBuilder> taskIdBuilder_;
    /**
     * <code>.google.protobuf.Int32Value task_id = 3;</code>
     * @return Whether the taskId field is set.
     */
    public boolean hasTaskId() {
      // True once a nested builder exists, even if it was never given a value.
      return taskIdBuilder_ != null || taskId_ != null;
    }
    /**
     * <code>.google.protobuf.Int32Value task_id = 3;</code>
     * @return The taskId.
     */
    public com.google.protobuf.Int32Value getTaskId() {
      // Prefers the plain store when no nested builder exists.
      if (taskIdBuilder_ == null) {
        return taskId_ == null ? com.google.protobuf.Int32Value.getDefaultInstance() : taskId_;
      } else {
        return taskIdBuilder_.getMessage();
      }
    }
    /**
     * <code>.google.protobuf.Int32Value task_id = 3;</code>
     */
    public Builder setTaskId(com.google.protobuf.Int32Value value) {
      if (taskIdBuilder_ == null) {
        // Null is refused here. Use clearTaskId to unset the field.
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
     * <code>.google.protobuf.Int32Value task_id = 3;</code>
     */
    public Builder setTaskId(
        com.google.protobuf.Int32Value.Builder builderForValue) {
      if (taskIdBuilder_ == null) {
        // Builds the argument now, so later edits to it are not seen.
        taskId_ = builderForValue.build();
        onChanged();
      } else {
        taskIdBuilder_.setMessage(builderForValue.build());
      }

      return this;
    }
    /**
     * <code>.google.protobuf.Int32Value task_id = 3;</code>
     */
    public Builder mergeTaskId(com.google.protobuf.Int32Value value) {
      if (taskIdBuilder_ == null) {
        if (taskId_ != null) {
          // Int32Value merge keeps the old value unless the new one is nonzero.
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
     * <code>.google.protobuf.Int32Value task_id = 3;</code>
     */
    public Builder clearTaskId() {
      if (taskIdBuilder_ == null) {
        taskId_ = null;
        onChanged();
      } else {
        taskId_ = null;
        // Dropping taskIdBuilder_ makes hasTaskId false and detaches any builder handed out
        // earlier.
        taskIdBuilder_ = null;
      }

      return this;
    }
    /**
     * <code>.google.protobuf.Int32Value task_id = 3;</code>
     */
    public com.google.protobuf.Int32Value.Builder getTaskIdBuilder() {

      // Handing out the nested builder marks field 3 as present.
      onChanged();
      return getTaskIdFieldBuilder().getBuilder();
    }
    /**
     * <code>.google.protobuf.Int32Value task_id = 3;</code>
     */
    public com.google.protobuf.Int32ValueOrBuilder getTaskIdOrBuilder() {
      if (taskIdBuilder_ != null) {
        return taskIdBuilder_.getMessageOrBuilder();
      } else {
        return taskId_ == null ?
            com.google.protobuf.Int32Value.getDefaultInstance() : taskId_;
      }
    }
    /**
     * <code>.google.protobuf.Int32Value task_id = 3;</code>
     */
    private com.google.protobuf.SingleFieldBuilderV3<
        com.google.protobuf.Int32Value, com.google.protobuf.Int32Value.Builder, com.google.protobuf.Int32ValueOrBuilder>
        getTaskIdFieldBuilder() {
      if (taskIdBuilder_ == null) {
        // Seeded from getTaskId, so an unset field starts as the default wrapper with value 0.
        taskIdBuilder_ = new com.google.protobuf.SingleFieldBuilderV3<
            com.google.protobuf.Int32Value, com.google.protobuf.Int32Value.Builder, com.google.protobuf.Int32ValueOrBuilder>(
                getTaskId(),
                getParentForChildren(),
                isClean());
        // Clears the plain store so the nested builder is the only holder of field 3.
        taskId_ = null;
      }
      return taskIdBuilder_;
    }

    /**
     * Field 4 follows the same plain-or-nested-builder storage.
     */
    private com.google.protobuf.Int32Value cancelRequesterId_;
    private com.google.protobuf.SingleFieldBuilderV3<
        com.google.protobuf.Int32Value, com.google.protobuf.Int32Value.Builder, com.google.protobuf.Int32ValueOrBuilder> cancelRequesterIdBuilder_;
    /**
     * <code>.google.protobuf.Int32Value cancel_requester_id = 4;</code>
     * @return Whether the cancelRequesterId field is set.
     */
    public boolean hasCancelRequesterId() {
      // Presence is a non-null nested builder or a non-null plain value.
      return cancelRequesterIdBuilder_ != null || cancelRequesterId_ != null;
    }
    /**
     * <code>.google.protobuf.Int32Value cancel_requester_id = 4;</code>
     * @return The cancelRequesterId.
     */
    public com.google.protobuf.Int32Value getCancelRequesterId() {
      if (cancelRequesterIdBuilder_ == null) {
        return cancelRequesterId_ == null ? com.google.protobuf.Int32Value.getDefaultInstance() : cancelRequesterId_;
      } else {
        return cancelRequesterIdBuilder_.getMessage();
      }
    }
    /**
     * <code>.google.protobuf.Int32Value cancel_requester_id = 4;</code>
     */
    public Builder setCancelRequesterId(com.google.protobuf.Int32Value value) {
      if (cancelRequesterIdBuilder_ == null) {
        if (value == null) {
          // Null is refused while no nested builder exists.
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
     * <code>.google.protobuf.Int32Value cancel_requester_id = 4;</code>
     */
    public Builder setCancelRequesterId(
        com.google.protobuf.Int32Value.Builder builderForValue) {
      if (cancelRequesterIdBuilder_ == null) {
        // The builder argument is built at once and its result stored.
        cancelRequesterId_ = builderForValue.build();
        onChanged();
      } else {
        cancelRequesterIdBuilder_.setMessage(builderForValue.build());
      }

      return this;
    }
    /**
     * <code>.google.protobuf.Int32Value cancel_requester_id = 4;</code>
     */
    public Builder mergeCancelRequesterId(com.google.protobuf.Int32Value value) {
      if (cancelRequesterIdBuilder_ == null) {
        if (cancelRequesterId_ != null) {
          // Merges old and new wrappers, and a zero inner value does not overwrite.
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
     * <code>.google.protobuf.Int32Value cancel_requester_id = 4;</code>
     */
    public Builder clearCancelRequesterId() {
      if (cancelRequesterIdBuilder_ == null) {
        cancelRequesterId_ = null;
        onChanged();
      } else {
        cancelRequesterId_ = null;
        // Detaches the nested builder so field 4 becomes unset.
        cancelRequesterIdBuilder_ = null;
      }

      return this;
    }
    /**
     * <code>.google.protobuf.Int32Value cancel_requester_id = 4;</code>
     */
    public com.google.protobuf.Int32Value.Builder getCancelRequesterIdBuilder() {

      // Makes field 4 present and returns its mutable nested builder.
      onChanged();
      return getCancelRequesterIdFieldBuilder().getBuilder();
    }
    /**
     * <code>.google.protobuf.Int32Value cancel_requester_id = 4;</code>
     */
    public com.google.protobuf.Int32ValueOrBuilder getCancelRequesterIdOrBuilder() {
      if (cancelRequesterIdBuilder_ != null) {
        return cancelRequesterIdBuilder_.getMessageOrBuilder();
      } else {
        return cancelRequesterId_ == null ?
            com.google.protobuf.Int32Value.getDefaultInstance() : cancelRequesterId_;
      }
    }
    /**
     * <code>.google.protobuf.Int32Value cancel_requester_id = 4;</code>
     */
    private com.google.protobuf.SingleFieldBuilderV3<
        com.google.protobuf.Int32Value, com.google.protobuf.Int32Value.Builder, com.google.protobuf.Int32ValueOrBuilder>
        getCancelRequesterIdFieldBuilder() {
      if (cancelRequesterIdBuilder_ == null) {
        // Lazily created and seeded from the current field 4 value.
        cancelRequesterIdBuilder_ = new com.google.protobuf.SingleFieldBuilderV3<
            com.google.protobuf.Int32Value, com.google.protobuf.Int32Value.Builder, com.google.protobuf.Int32ValueOrBuilder>(
                getCancelRequesterId(),
                getParentForChildren(),
                isClean());
        // From here on only cancelRequesterIdBuilder_ holds field 4.
        cancelRequesterId_ = null;
      }
      return cancelRequesterIdBuilder_;
    }

    /**
     * Field 5 holds a StringValue in the same two-store arrangement.
     */
    private com.google.protobuf.StringValue cancellationReason_;
    private com.google.protobuf.SingleFieldBuilderV3<
        com.google.protobuf.StringValue, com.google.protobuf.StringValue.Builder, com.google.protobuf.StringValueOrBuilder> cancellationReasonBuilder_;
    /**
     * <code>.google.protobuf.StringValue cancellation_reason = 5;</code>
     * @return Whether the cancellationReason field is set.
     */
    public boolean hasCancellationReason() {
      // True once either store holds field 5.
      return cancellationReasonBuilder_ != null || cancellationReason_ != null;
    }
    /**
     * <code>.google.protobuf.StringValue cancellation_reason = 5;</code>
     * @return The cancellationReason.
     */
    public com.google.protobuf.StringValue getCancellationReason() {
      if (cancellationReasonBuilder_ == null) {
        // Falls back to the default StringValue when unset.
        return cancellationReason_ == null ? com.google.protobuf.StringValue.getDefaultInstance() : cancellationReason_;
      } else {
        return cancellationReasonBuilder_.getMessage();
      }
    }
    /**
     * <code>.google.protobuf.StringValue cancellation_reason = 5;</code>
     */
    public Builder setCancellationReason(com.google.protobuf.StringValue value) {
      if (cancellationReasonBuilder_ == null) {
        if (value == null) {
          // A null StringValue is refused in the plain-store branch.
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
     * <code>.google.protobuf.StringValue cancellation_reason = 5;</code>
     */
    public Builder setCancellationReason(
        com.google.protobuf.StringValue.Builder builderForValue) {
      if (cancellationReasonBuilder_ == null) {
        // Builds the StringValue builder argument now and stores the result.
        cancellationReason_ = builderForValue.build();
        onChanged();
      } else {
        cancellationReasonBuilder_.setMessage(builderForValue.build());
      }

      return this;
    }
    /**
     * <code>.google.protobuf.StringValue cancellation_reason = 5;</code>
     */
    public Builder mergeCancellationReason(com.google.protobuf.StringValue value) {
      if (cancellationReasonBuilder_ == null) {
        if (cancellationReason_ != null) {
          // Combines the old and new StringValue under that type's own merge rule.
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
     * <code>.google.protobuf.StringValue cancellation_reason = 5;</code>
     */
    public Builder clearCancellationReason() {
      if (cancellationReasonBuilder_ == null) {
        cancellationReason_ = null;
        onChanged();
      } else {
        cancellationReason_ = null;
        // Dropping the nested builder makes field 5 unset.
        cancellationReasonBuilder_ = null;
      }

      return this;
    }
    /**
     * <code>.google.protobuf.StringValue cancellation_reason = 5;</code>
     */
    public com.google.protobuf.StringValue.Builder getCancellationReasonBuilder() {

      // Returns the StringValue builder and marks field 5 present.
      onChanged();
      return getCancellationReasonFieldBuilder().getBuilder();
    }
    /**
     * <code>.google.protobuf.StringValue cancellation_reason = 5;</code>
     */
    public com.google.protobuf.StringValueOrBuilder getCancellationReasonOrBuilder() {
      if (cancellationReasonBuilder_ != null) {
        return cancellationReasonBuilder_.getMessageOrBuilder();
      } else {
        return cancellationReason_ == null ?
            com.google.protobuf.StringValue.getDefaultInstance() : cancellationReason_;
      }
    }
    /**
     * <code>.google.protobuf.StringValue cancellation_reason = 5;</code>
     */
    private com.google.protobuf.SingleFieldBuilderV3<
        com.google.protobuf.StringValue, com.google.protobuf.StringValue.Builder, com.google.protobuf.StringValueOrBuilder>
        getCancellationReasonFieldBuilder() {
      if (cancellationReasonBuilder_ == null) {
        // Created on demand, seeded with the current StringValue, and linked to this builder for
        // change events.
        cancellationReasonBuilder_ = new com.google.protobuf.SingleFieldBuilderV3<
            com.google.protobuf.StringValue, com.google.protobuf.StringValue.Builder, com.google.protobuf.StringValueOrBuilder>(
                getCancellationReason(),
                getParentForChildren(),
                isClean());
        // The plain store is emptied so the two stores never both hold field 5.
        cancellationReason_ = null;
      }
      return cancellationReasonBuilder_;
    }

    /**
     * Field 6 uses the Int32Value two-store scheme.
     */
    private com.google.protobuf.Int32Value userToNotifyId_;
    private com.google.protobuf.SingleFieldBuilderV3<
        com.google.protobuf.Int32Value, com.google.protobuf.Int32Value.Builder, com.google.protobuf.Int32ValueOrBuilder> userToNotifyIdBuilder_;
    /**
     * <code>.google.protobuf.Int32Value user_to_notify_id = 6;</code>
     * @return Whether the userToNotifyId field is set.
     */
    public boolean hasUserToNotifyId() {
      // Presence follows whichever store holds field 6.
      return userToNotifyIdBuilder_ != null || userToNotifyId_ != null;
    }
    /**
     * <code>.google.protobuf.Int32Value user_to_notify_id = 6;</code>
     * @return The userToNotifyId.
     */
    public com.google.protobuf.Int32Value getUserToNotifyId() {
      if (userToNotifyIdBuilder_ == null) {
        return userToNotifyId_ == null ? com.google.protobuf.Int32Value.getDefaultInstance() : userToNotifyId_;
      } else {
        return userToNotifyIdBuilder_.getMessage();
      }
    }
    /**
     * <code>.google.protobuf.Int32Value user_to_notify_id = 6;</code>
     */
    public Builder setUserToNotifyId(com.google.protobuf.Int32Value value) {
      if (userToNotifyIdBuilder_ == null) {
        if (value == null) {
          // Null is refused while field 6 is held in the plain store.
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
     * <code>.google.protobuf.Int32Value user_to_notify_id = 6;</code>
     */
    public Builder mergeUserToNotifyId(com.google.protobuf.Int32Value value) {
      if (userToNotifyIdBuilder_ == null) {
        if (userToNotifyId_ != null) {
          // The merge keeps the earlier value when the incoming inner value is 0.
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
     * <code>.google.protobuf.Int32Value user_to_notify_id = 6;</code>
     */
    public Builder clearUserToNotifyId() {
      if (userToNotifyIdBuilder_ == null) {
        userToNotifyId_ = null;
        onChanged();
      } else {
        userToNotifyId_ = null;
        // Clearing also drops the nested builder for field 6.
        userToNotifyIdBuilder_ = null;
      }

      return this;
    }
    /**
     * <code>.google.protobuf.Int32Value user_to_notify_id = 6;</code>
     */
    public com.google.protobuf.Int32Value.Builder getUserToNotifyIdBuilder() {

      // Field 6 becomes present as soon as its builder is requested.
      onChanged();
      return getUserToNotifyIdFieldBuilder().getBuilder();
    }
    /**
     * <code>.google.protobuf.Int32Value user_to_notify_id = 6;</code>
     */
    public com.google.protobuf.Int32ValueOrBuilder getUserToNotifyIdOrBuilder() {
      if (userToNotifyIdBuilder_ != null) {
        return userToNotifyIdBuilder_.getMessageOrBuilder();
      } else {
        return userToNotifyId_ == null ?
            com.google.protobuf.Int32Value.getDefaultInstance() : userToNotifyId_;
      }
    }
    /**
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
        // Only userToNotifyIdBuilder_ holds field 6 after this.
        userToNotifyId_ = null;
      }
      return userToNotifyIdBuilder_;
    }

    /**
     * Field 7 holds a StringValue in the plain-or-nested-builder stores.
     */
    private com.google.protobuf.StringValue projectName_;
    private com.google.protobuf.SingleFieldBuilderV3<
        com.google.protobuf.StringValue, com.google.protobuf.StringValue.Builder, com.google.protobuf.StringValueOrBuilder> projectNameBuilder_;
    /**
     * <code>.google.protobuf.StringValue project_name = 7;</code>
     * @return Whether the projectName field is set.
     */
    public boolean hasProjectName() {
      // Presence of field 7 follows either store.
      return projectNameBuilder_ != null || projectName_ != null;
    }
    /**
     * <code>.google.protobuf.StringValue project_name = 7;</code>
     * @return The projectName.
     */
    public com.google.protobuf.StringValue getProjectName() {
      if (projectNameBuilder_ == null) {
        return projectName_ == null ? com.google.protobuf.StringValue.getDefaultInstance() : projectName_;
      } else {
        return projectNameBuilder_.getMessage();
      }
    }
    /**
     * <code>.google.protobuf.StringValue project_name = 7;</code>
     */
    public Builder setProjectName(com.google.protobuf.StringValue value) {
      if (projectNameBuilder_ == null) {
        if (value == null) {
          // A null field 7 value is refused in this branch.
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
     * <code>.google.protobuf.StringValue project_name = 7;</code>
     */
    public Builder mergeProjectName(com.google.protobuf.StringValue value) {
      if (projectNameBuilder_ == null) {
        if (projectName_ != null) {
          // Merges the incoming StringValue into the stored one.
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
     * <code>.google.protobuf.StringValue project_name = 7;</code>
     */
    public Builder clearProjectName() {
      if (projectNameBuilder_ == null) {
        projectName_ = null;
        onChanged();
      } else {
        projectName_ = null;
        // Clearing drops the nested builder so field 7 reads as unset.
        projectNameBuilder_ = null;
      }

      return this;
    }
    /**
     * <code>.google.protobuf.StringValue project_name = 7;</code>
     */
    public com.google.protobuf.StringValue.Builder getProjectNameBuilder() {

      onChanged();
      // Requesting the builder makes field 7 present.
      return getProjectNameFieldBuilder().getBuilder();
    }
    /**
     * <code>.google.protobuf.StringValue project_name = 7;</code>
     */
    public com.google.protobuf.StringValueOrBuilder getProjectNameOrBuilder() {
      if (projectNameBuilder_ != null) {
        return projectNameBuilder_.getMessageOrBuilder();
      } else {
        return projectName_ == null ?
            com.google.protobuf.StringValue.getDefaultInstance() : projectName_;
      }
    }
    /**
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
        // The plain store for field 7 is nulled once the nested builder takes over.
        projectName_ = null;
      }
      return projectNameBuilder_;
    }

    /**
     * Field 8 uses the same StringValue two-store scheme.
     */
    private com.google.protobuf.StringValue scheduleName_;
    private com.google.protobuf.SingleFieldBuilderV3<
        com.google.protobuf.StringValue, com.google.protobuf.StringValue.Builder, com.google.protobuf.StringValueOrBuilder> scheduleNameBuilder_;
    /**
     * <code>.google.protobuf.StringValue schedule_name = 8;</code>
     * @return Whether the scheduleName field is set.
     */
    public boolean hasScheduleName() {
      // Presence of field 8 follows either store.
      return scheduleNameBuilder_ != null || scheduleName_ != null;
    }
    /**
     * <code>.google.protobuf.StringValue schedule_name = 8;</code>
     * @return The scheduleName.
     */
    public com.google.protobuf.StringValue getScheduleName() {
      if (scheduleNameBuilder_ == null) {
        return scheduleName_ == null ? com.google.protobuf.StringValue.getDefaultInstance() : scheduleName_;
      } else {
        return scheduleNameBuilder_.getMessage();
      }
    }
    /**
     * <code>.google.protobuf.StringValue schedule_name = 8;</code>
     */
    public Builder setScheduleName(com.google.protobuf.StringValue value) {
      if (scheduleNameBuilder_ == null) {
        if (value == null) {
          // A null field 8 value is refused while no nested builder exists.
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
     * <code>.google.protobuf.StringValue schedule_name = 8;</code>
     */
    public Builder mergeScheduleName(com.google.protobuf.StringValue value) {
      if (scheduleNameBuilder_ == null) {
        if (scheduleName_ != null) {
          // Merges field 8 under the StringValue merge rule.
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
     * <code>.google.protobuf.StringValue schedule_name = 8;</code>
     */
    public Builder clearScheduleName() {
      if (scheduleNameBuilder_ == null) {
        scheduleName_ = null;
        onChanged();
      } else {
        scheduleName_ = null;
        // Clearing drops field 8's nested builder as well.
        scheduleNameBuilder_ = null;
      }

      return this;
    }
    /**
     * <code>.google.protobuf.StringValue schedule_name = 8;</code>
     */
    public com.google.protobuf.StringValue.Builder getScheduleNameBuilder() {

      // Requesting field 8's builder marks it present.
      onChanged();
      return getScheduleNameFieldBuilder().getBuilder();
    }
    /**
     * <code>.google.protobuf.StringValue schedule_name = 8;</code>
     */
    public com.google.protobuf.StringValueOrBuilder getScheduleNameOrBuilder() {
      if (scheduleNameBuilder_ != null) {
        return scheduleNameBuilder_.getMessageOrBuilder();
      } else {
        return scheduleName_ == null ?
            com.google.protobuf.StringValue.getDefaultInstance() : scheduleName_;
      }
    }
    /**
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
        // Only scheduleNameBuilder_ holds field 8 afterwards.
        scheduleName_ = null;
      }
      return scheduleNameBuilder_;
    }

    /**
     * Field 9 uses the Int32Value two-store scheme.
     */
    private com.google.protobuf.Int32Value backgroundJobId_;
    private com.google.protobuf.SingleFieldBuilderV3<
        com.google.protobuf.Int32Value, com.google.protobuf.Int32Value.Builder, com.google.protobuf.Int32ValueOrBuilder> backgroundJobIdBuilder_;
    /**
     * <code>.google.protobuf.Int32Value background_job_id = 9;</code>
     * @return Whether the backgroundJobId field is set.
     */
    public boolean hasBackgroundJobId() {
      // Presence of field 9 follows either store.
      return backgroundJobIdBuilder_ != null || backgroundJobId_ != null;
    }
    /**
     * <code>.google.protobuf.Int32Value background_job_id = 9;</code>
     * @return The backgroundJobId.
     */
    public com.google.protobuf.Int32Value getBackgroundJobId() {
      if (backgroundJobIdBuilder_ == null) {
        return backgroundJobId_ == null ? com.google.protobuf.Int32Value.getDefaultInstance() : backgroundJobId_;
      } else {
        return backgroundJobIdBuilder_.getMessage();
      }
    }
    /**
     * <code>.google.protobuf.Int32Value background_job_id = 9;</code>
     */
    public Builder setBackgroundJobId(com.google.protobuf.Int32Value value) {
      if (backgroundJobIdBuilder_ == null) {
        if (value == null) {
          // A null field 9 value is refused in the plain branch.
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
     * <code>.google.protobuf.Int32Value background_job_id = 9;</code>
     */
    public Builder mergeBackgroundJobId(com.google.protobuf.Int32Value value) {
      if (backgroundJobIdBuilder_ == null) {
        if (backgroundJobId_ != null) {
          // An inner value of 0 in the incoming wrapper leaves field 9's existing value alone.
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
     * <code>.google.protobuf.Int32Value background_job_id = 9;</code>
     */
    public Builder clearBackgroundJobId() {
      if (backgroundJobIdBuilder_ == null) {
        backgroundJobId_ = null;
        onChanged();
      } else {
        backgroundJobId_ = null;
        // Clearing detaches field 9's nested builder.
        backgroundJobIdBuilder_ = null;
      }

      return this;
    }
    /**
     * <code>.google.protobuf.Int32Value background_job_id = 9;</code>
     */
    public com.google.protobuf.Int32Value.Builder getBackgroundJobIdBuilder() {

      // Field 9 becomes present when its builder is handed out.
      onChanged();
      return getBackgroundJobIdFieldBuilder().getBuilder();
    }
    /**
     * <code>.google.protobuf.Int32Value background_job_id = 9;</code>
     */
    public com.google.protobuf.Int32ValueOrBuilder getBackgroundJobIdOrBuilder() {
      if (backgroundJobIdBuilder_ != null) {
        return backgroundJobIdBuilder_.getMessageOrBuilder();
      } else {
        return backgroundJobId_ == null ?
            com.google.protobuf.Int32Value.getDefaultInstance() : backgroundJobId_;
      }
    }
    /**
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
        // Only backgroundJobIdBuilder_ holds field 9 afterwards.
        backgroundJobId_ = null;
      }
      return backgroundJobIdBuilder_;
    }

    /**
     * Field 10 holds a StringValue in the same two-store arrangement.
     */
    private com.google.protobuf.StringValue attachmentSosLuid_;
    private com.google.protobuf.SingleFieldBuilderV3<
        com.google.protobuf.StringValue, com.google.protobuf.StringValue.Builder, com.google.protobuf.StringValueOrBuilder> attachmentSosLuidBuilder_;
    /**
     * <code>.google.protobuf.StringValue attachment_sos_luid = 10;</code>
     * @return Whether the attachmentSosLuid field is set.
     */
    public boolean hasAttachmentSosLuid() {
      // Presence of field 10 follows either store.
      return attachmentSosLuidBuilder_ != null || attachmentSosLuid_ != null;
    }
    /**
     * <code>.google.protobuf.StringValue attachment_sos_luid = 10;</code>
     * @return The attachmentSosLuid.
     */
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
          // A null field 10 value is refused while no nested builder exists.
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
          // Merges the incoming field 10 value into the stored one.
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
        // Clearing detaches field 10's nested builder and makes it unset.
        attachmentSosLuidBuilder_ = null;
      }

      return this;
    }
    /**
     * <code>.google.protobuf.StringValue attachment_sos_luid = 10;</code>
     */
    public com.google.protobuf.StringValue.Builder getAttachmentSosLuidBuilder() {

      // Handing out field 10's builder marks it present.
      onChanged();
      return getAttachmentSosLuidFieldBuilder().getBuilder();
    }
    /**
     * <code>.google.protobuf.StringValue attachment_sos_luid = 10;</code>
     */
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
        // Only attachmentSosLuidBuilder_ holds field 10 afterwards.
        attachmentSosLuid_ = null;
      }
      return attachmentSosLuidBuilder_;
    }
    @java.lang.Override
    public final Builder setUnknownFields(
        final com.google.protobuf.UnknownFieldSet unknownFields) {
      // Replaces the builder's unknown data entirely, and buildPartial passes it on to the built
      // message.
      return super.setUnknownFields(unknownFields);
    }

    @java.lang.Override
    public final Builder mergeUnknownFields(
        final com.google.protobuf.UnknownFieldSet unknownFields) {
      // Adds to the existing unknown data. The typed mergeFrom uses this for other's unrecognised
      // bytes.
      return super.mergeUnknownFields(unknownFields);
    }


    // @@protoc_insertion_point(builder_scope:tableau.flow.v1.FlowResourceChangedPayload)
  }

  // @@protoc_insertion_point(class_scope:tableau.flow.v1.FlowResourceChangedPayload)
  private static final com.vallalor.flow.protobuf.v1.FlowResourceChangedPayload DEFAULT_INSTANCE;
  static {
    // Built once when the class loads, using the empty constructor. newBuilder, toBuilder and the
    // typed mergeFrom all compare against this exact reference.
    DEFAULT_INSTANCE = new com.vallalor.flow.protobuf.v1.FlowResourceChangedPayload();
  }

  public static com.vallalor.flow.protobuf.v1.FlowResourceChangedPayload getDefaultInstance() {
    // Every caller gets the same shared empty message, so identity checks against it work.
    return DEFAULT_INSTANCE;
  }

  /**
   * The single parser shared by all parseFrom variants and by Builder.mergeFrom.
   */
  private static final com.google.protobuf.Parser<FlowResourceChangedPayload>
      PARSER = new com.google.protobuf.AbstractParser<FlowResourceChangedPayload>() {
    @java.lang.Override
    public FlowResourceChangedPayload parsePartialFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      // Runs the stream constructor. On failure the constructor attaches the partial message to
      // the exception, and Builder.mergeFrom recovers it from there.
      return new FlowResourceChangedPayload(input, extensionRegistry);
    }
  };

  public static com.google.protobuf.Parser<FlowResourceChangedPayload> parser() {
    // Exposes the shared parser, for example to code that parses nested payloads.
    return PARSER;
  }

  @java.lang.Override
  public com.google.protobuf.Parser<FlowResourceChangedPayload> getParserForType() {
    // The instance-level path to the same parser, used by reflective code.
    return PARSER;
  }

  @java.lang.Override
  public com.vallalor.flow.protobuf.v1.FlowResourceChangedPayload getDefaultInstanceForType() {
    // Returns the shared empty message no matter which instance is asked.
    return DEFAULT_INSTANCE;
  }

}
