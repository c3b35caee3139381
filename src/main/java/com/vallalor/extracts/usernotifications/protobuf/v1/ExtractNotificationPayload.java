/*
 * Holds one notification record about an extract job as a protocol buffers message with nineteen
 * optional fields: eighteen message values (Int32Value, StringValue, Timestamp, Duration) plus one
 * enum number. Incoming bytes go through PARSER into the private parsing constructor, which fills
 * fields tag by tag and keeps unrecognised tags in an unknown-field set; writeTo and
 * getSerializedSize emit the same fields in ascending field-number order. Built instances never
 * reassign their fields, so all changes go through the nested Builder, which copies its state into
 * a new instance in buildPartial. A shared DEFAULT_INSTANCE with nothing set backs
 * getDefaultInstance, newBuilder and toBuilder, and serialized size and hash code are cached after
 * their first computation.
 */
package com.vallalor.extracts.usernotifications.protobuf.v1;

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
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;

/**
 * Protobuf type {@code tableau.extracts.usernotifications.v1.ExtractNotificationPayload}
 */
public final class ExtractNotificationPayload extends
        GeneratedMessageV3 implements
        // @@protoc_insertion_point(message_implements:tableau.extracts.usernotifications.v1.ExtractNotificationPayload)
        ExtractNotificationPayloadOrBuilder {
private static final long serialVersionUID = 0L;
  // Use ExtractNotificationPayload.newBuilder() to construct.
  private ExtractNotificationPayload(GeneratedMessageV3.Builder<?> builder) {
    // Used by buildPartial: the superclass constructor takes builder-level state such as the
    // unknown fields, and buildPartial then assigns every field of the new instance itself, so
    // until that copy runs each message field is null and objectType_ is 0.
    super(builder);
  }
  /**
   * Builds an empty message in which every message field is null (absent) and the enum number is
   * 0; DEFAULT_INSTANCE, newInstance and the parsing constructor through this() all start from
   * this state.
   */
  private ExtractNotificationPayload() {
    // The explicit 0 matches what clear() and clearObjectType() restore and what mergeFrom treats
    // as not set, so a fresh message and a cleared builder agree on the enum's starting value.
    objectType_ = 0;
  }

  /**
   * Hook through which the library obtains a blank instance of this type; the parameter only marks
   * the call as coming from the library and is not read.
   */
  @Override
  @SuppressWarnings({"unused"})
  protected Object newInstance(
      UnusedPrivateParameter unused) {
    return new ExtractNotificationPayload();
  }

  /**
   * Returns the tags the parsing constructor did not recognise; they are kept so writeTo can emit
   * them again unchanged, and equals and hashCode include them.
   */
  @Override
  public final UnknownFieldSet getUnknownFields() {
    return this.unknownFields;
  }
  /**
   * Parsing constructor, reached only through PARSER.parsePartialFrom. It reads tags until input
   * ends, sets one field per recognised tag and collects all other tags into an unknown-field set;
   * on a read failure its finally block still runs, so the partly filled message can travel back
   * inside the exception.
   */
  private ExtractNotificationPayload(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    this();
    // A null registry is rejected before any byte is consumed, rather than failing later inside
    // one of the readMessage calls that receive it.
    if (extensionRegistry == null) {
      throw new NullPointerException();
    }
    // Unknown tags build up in this local builder and only become this.unknownFields in the
    // finally block, so a failure midway still leaves the tags read so far attached to the partial
    // message.
    UnknownFieldSet.Builder unknownFields =
        UnknownFieldSet.newBuilder();
    try {
      boolean done = false;
      // One iteration per field occurrence in the input; a field that appears several times is
      // handled once per appearance, and each later appearance merges into the earlier one.
      while (!done) {
        // A tag packs field number and wire type as number << 3 | type, so each case below is a
        // field number times 8, plus 2 for a length-delimited message or plus 0 for the varint
        // enum; readTag returns 0 at end of input.
        int tag = input.readTag();
        switch (tag) {
          // Tag 0 means the input is exhausted, which ends the loop normally with whatever fields
          // were read; an empty input therefore yields a message equal in content to the default
          // instance.
          case 0:
            done = true;
            break;
          // Field 2 (2 << 3 | 2 = 18), cancel_requester_id. When the field already appeared
          // earlier in this input, the earlier value is turned into a builder first so the new
          // occurrence merges into it instead of replacing it.
          case 18: {
            com.google.protobuf.Int32Value.Builder subBuilder = null;
            // Non-null only when tag 18 occurred before in this same input, because the
            // constructor starts from the all-null state set by this().
            if (cancelRequesterId_ != null) {
              subBuilder = cancelRequesterId_.toBuilder();
            }
            // Reads one length-prefixed Int32Value; with no earlier occurrence this assignment is
            // already the final value and the merge step below is skipped.
            cancelRequesterId_ = input.readMessage(com.google.protobuf.Int32Value.parser(), extensionRegistry);
            // Merge for a repeated occurrence: a later value overwrites only what it actually
            // sets, so an earlier 7 followed by an Int32Value of 0 stays 7, while an earlier 7
            // followed by 9 becomes 9.
            if (subBuilder != null) {
              subBuilder.mergeFrom(cancelRequesterId_);
              cancelRequesterId_ = subBuilder.buildPartial();
            }

            break;
          }
          // Field 4 (4 << 3 | 2 = 34), cancellation_reason as a StringValue; a repeated occurrence
          // merges into the earlier one exactly as for field 2.
          case 34: {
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
          // Field 5 (5 << 3 | 2 = 42), user_to_notify_id, another Int32Value handled with the same
          // read-then-merge steps.
          case 42: {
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
          // Field 6 (6 << 3 | 2 = 50), last_failed_job_timestamp. A repeated occurrence merges
          // seconds and nanos separately, so an earlier {seconds 100, nanos 5} followed by
          // {seconds 200} ends as {seconds 200, nanos 5}.
          case 50: {
            com.google.protobuf.Timestamp.Builder subBuilder = null;
            if (lastFailedJobTimestamp_ != null) {
              subBuilder = lastFailedJobTimestamp_.toBuilder();
            }
            lastFailedJobTimestamp_ = input.readMessage(com.google.protobuf.Timestamp.parser(), extensionRegistry);
            if (subBuilder != null) {
              subBuilder.mergeFrom(lastFailedJobTimestamp_);
              lastFailedJobTimestamp_ = subBuilder.buildPartial();
            }

            break;
          }
          // Field 7 (7 << 3 | 2 = 58), project_name, read as a StringValue and merged on repeat.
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
          // Field 8 (8 << 3 | 2 = 66), schedule_name, read as a StringValue and merged on repeat.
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
          // Field 9 (9 << 3 | 2 = 74), task_id. Although marked deprecated, it is still read here,
          // written by writeTo and counted by equals and hashCode like any other field.
          case 74: {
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
          // Field 10 (10 << 3 | 2 = 82), failure_status_code, an Int32Value.
          case 82: {
            com.google.protobuf.Int32Value.Builder subBuilder = null;
            if (failureStatusCode_ != null) {
              subBuilder = failureStatusCode_.toBuilder();
            }
            failureStatusCode_ = input.readMessage(com.google.protobuf.Int32Value.parser(), extensionRegistry);
            if (subBuilder != null) {
              subBuilder.mergeFrom(failureStatusCode_);
              failureStatusCode_ = subBuilder.buildPartial();
            }

            break;
          }
          // Field 11 (11 << 3 | 2 = 90), exception_message, a StringValue.
          case 90: {
            com.google.protobuf.StringValue.Builder subBuilder = null;
            if (exceptionMessage_ != null) {
              subBuilder = exceptionMessage_.toBuilder();
            }
            exceptionMessage_ = input.readMessage(com.google.protobuf.StringValue.parser(), extensionRegistry);
            if (subBuilder != null) {
              subBuilder.mergeFrom(exceptionMessage_);
              exceptionMessage_ = subBuilder.buildPartial();
            }

            break;
          }
          // Field 12 (12 << 3 | 2 = 98), exception_class_name, a StringValue.
          case 98: {
            com.google.protobuf.StringValue.Builder subBuilder = null;
            if (exceptionClassName_ != null) {
              subBuilder = exceptionClassName_.toBuilder();
            }
            exceptionClassName_ = input.readMessage(com.google.protobuf.StringValue.parser(), extensionRegistry);
            if (subBuilder != null) {
              subBuilder.mergeFrom(exceptionClassName_);
              exceptionClassName_ = subBuilder.buildPartial();
            }

            break;
          }
          // Field 13 (13 << 3 | 2 = 106), background_job_id, an Int32Value.
          case 106: {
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
          // Field 14 (14 << 3 | 2 = 114), consecutive_failure_count, an Int32Value.
          case 114: {
            com.google.protobuf.Int32Value.Builder subBuilder = null;
            if (consecutiveFailureCount_ != null) {
              subBuilder = consecutiveFailureCount_.toBuilder();
            }
            consecutiveFailureCount_ = input.readMessage(com.google.protobuf.Int32Value.parser(), extensionRegistry);
            if (subBuilder != null) {
              subBuilder.mergeFrom(consecutiveFailureCount_);
              consecutiveFailureCount_ = subBuilder.buildPartial();
            }

            break;
          }
          // Field 15 (15 << 3 | 2 = 122), site_luid, a StringValue; 122 is the last tag in this
          // message that fits in a single varint byte.
          case 122: {
            com.google.protobuf.StringValue.Builder subBuilder = null;
            if (siteLuid_ != null) {
              subBuilder = siteLuid_.toBuilder();
            }
            siteLuid_ = input.readMessage(com.google.protobuf.StringValue.parser(), extensionRegistry);
            if (subBuilder != null) {
              subBuilder.mergeFrom(siteLuid_);
              siteLuid_ = subBuilder.buildPartial();
            }

            break;
          }
          // Field 16 (16 << 3 | 2 = 130), duration. From this field on the tag is 128 or more, so
          // on the wire it takes two varint bytes instead of one; readTag still returns the whole
          // number.
          case 130: {
            com.google.protobuf.Duration.Builder subBuilder = null;
            if (duration_ != null) {
              subBuilder = duration_.toBuilder();
            }
            duration_ = input.readMessage(com.google.protobuf.Duration.parser(), extensionRegistry);
            if (subBuilder != null) {
              subBuilder.mergeFrom(duration_);
              duration_ = subBuilder.buildPartial();
            }

            break;
          }
          // Field 17 (17 << 3 | 2 = 138), start_time, a Timestamp merged seconds and nanos
          // separately on repeat.
          case 138: {
            com.google.protobuf.Timestamp.Builder subBuilder = null;
            if (startTime_ != null) {
              subBuilder = startTime_.toBuilder();
            }
            startTime_ = input.readMessage(com.google.protobuf.Timestamp.parser(), extensionRegistry);
            if (subBuilder != null) {
              subBuilder.mergeFrom(startTime_);
              startTime_ = subBuilder.buildPartial();
            }

            break;
          }
          // Field 18 (18 << 3 | 2 = 146), object_luid, a StringValue.
          case 146: {
            com.google.protobuf.StringValue.Builder subBuilder = null;
            if (objectLuid_ != null) {
              subBuilder = objectLuid_.toBuilder();
            }
            objectLuid_ = input.readMessage(com.google.protobuf.StringValue.parser(), extensionRegistry);
            if (subBuilder != null) {
              subBuilder.mergeFrom(objectLuid_);
              objectLuid_ = subBuilder.buildPartial();
            }

            break;
          }
          // Field 19 (19 << 3 | 2 = 154), request_owner_luid, a StringValue.
          case 154: {
            com.google.protobuf.StringValue.Builder subBuilder = null;
            if (requestOwnerLuid_ != null) {
              subBuilder = requestOwnerLuid_.toBuilder();
            }
            requestOwnerLuid_ = input.readMessage(com.google.protobuf.StringValue.parser(), extensionRegistry);
            if (subBuilder != null) {
              subBuilder.mergeFrom(requestOwnerLuid_);
              requestOwnerLuid_ = subBuilder.buildPartial();
            }

            break;
          }
          // Field 20 (20 << 3 | 0 = 160), object_type, sent as a bare varint rather than a
          // length-delimited message, so a repeat simply overwrites instead of merging.
          case 160: {
            // The raw number is stored without checking it against the enum, so an unknown value
            // such as 99 survives: getObjectTypeValue then returns 99 and getObjectType maps it to
            // UNRECOGNIZED.
            int rawValue = input.readEnum();

            objectType_ = rawValue;
            break;
          }
          // Field 21 (21 << 3 | 2 = 170), operation_type, a StringValue; it follows the enum in
          // field-number order.
          case 170: {
            com.google.protobuf.StringValue.Builder subBuilder = null;
            if (operationType_ != null) {
              subBuilder = operationType_.toBuilder();
            }
            operationType_ = input.readMessage(com.google.protobuf.StringValue.parser(), extensionRegistry);
            if (subBuilder != null) {
              subBuilder.mergeFrom(operationType_);
              operationType_ = subBuilder.buildPartial();
            }

            break;
          }
          // Any other tag lands here, including a known field number sent with an unexpected wire
          // type, for example field 2 as a varint (tag 16), which is then kept as an unknown
          // field.
          default: {
            // parseUnknownField stores the tag and its data in unknownFields and returns false
            // only on an end-group tag, which also ends this message.
            if (!parseUnknownField(
                input, unknownFields, extensionRegistry, tag)) {
              done = true;
            }
            break;
          }
        }
      }
    } catch (InvalidProtocolBufferException e) {
      // Attaches the partly built message so callers such as Builder.mergeFrom can recover the
      // fields read before the failure.
      throw e.setUnfinishedMessage(this);
    } catch (IOException e) {
      // Other I/O errors are wrapped so the constructor throws only
      // InvalidProtocolBufferException, again carrying the partial message.
      throw new InvalidProtocolBufferException(
          e).setUnfinishedMessage(this);
    } finally {
      // Runs on success and on failure, so the unknown fields read so far are attached even to the
      // partial message inside a thrown exception.
      this.unknownFields = unknownFields.build();
      // Freezes inherited extension state once reading has stopped.
      makeExtensionsImmutable();
    }
  }
  /**
   * Schema descriptor for this message type, held in the ExtractChanged class; the reflective API
   * and hashCode both depend on it.
   */
  public static final Descriptors.Descriptor
      getDescriptor() {
    return ExtractChanged.internal_static_tableau_extracts_usernotifications_v1_ExtractNotificationPayload_descriptor;
  }

  @Override
  protected FieldAccessorTable
      internalGetFieldAccessorTable() {
    // Binds the reflective field accessors to this class and its Builder on first use; later calls
    // return the table that is already set up.
    return ExtractChanged.internal_static_tableau_extracts_usernotifications_v1_ExtractNotificationPayload_fieldAccessorTable
        .ensureFieldAccessorsInitialized(
            ExtractNotificationPayload.class, Builder.class);
  }

  /**
   * Field numbers are exposed as constants and reused by hashCode, so the hash of a present field
   * depends on which number it sits under.
   */
  public static final int CANCEL_REQUESTER_ID_FIELD_NUMBER = 2;
  /**
   * null means field 2 is absent; the getter never returns null, so presence has to be tested with
   * hasCancelRequesterId.
   */
  private com.google.protobuf.Int32Value cancelRequesterId_;
  /**
   * <code>.google.protobuf.Int32Value cancel_requester_id = 2;</code>
   * @return Whether the cancelRequesterId field is set.
   */
  @Override
  public boolean hasCancelRequesterId() {
    return cancelRequesterId_ != null;
  }
  /**
   * <code>.google.protobuf.Int32Value cancel_requester_id = 2;</code>
   * @return The cancelRequesterId.
   */
  @Override
  public com.google.protobuf.Int32Value getCancelRequesterId() {
    // Absent and set to 0 both read as an Int32Value of 0 here; only hasCancelRequesterId tells
    // the two apart.
    return cancelRequesterId_ == null ? com.google.protobuf.Int32Value.getDefaultInstance() : cancelRequesterId_;
  }
  /**
   * <code>.google.protobuf.Int32Value cancel_requester_id = 2;</code>
   */
  @Override
  public com.google.protobuf.Int32ValueOrBuilder getCancelRequesterIdOrBuilder() {
    // On a built message the message itself is the read-only view, so this returns the getter's
    // value, default included.
    return getCancelRequesterId();
  }

  public static final int CANCELLATION_REASON_FIELD_NUMBER = 4;
  /**
   * Same presence scheme as field 2: null is absent, and getCancellationReason substitutes the
   * default StringValue.
   */
  private com.google.protobuf.StringValue cancellationReason_;
  /**
   * <code>.google.protobuf.StringValue cancellation_reason = 4;</code>
   * @return Whether the cancellationReason field is set.
   */
  @Override
  public boolean hasCancellationReason() {
    // Presence is purely the null test; parsing, buildPartial and nothing else assign this field.
    return cancellationReason_ != null;
  }
  /**
   * <code>.google.protobuf.StringValue cancellation_reason = 4;</code>
   * @return The cancellationReason.
   */
  @Override
  public com.google.protobuf.StringValue getCancellationReason() {
    return cancellationReason_ == null ? com.google.protobuf.StringValue.getDefaultInstance() : cancellationReason_;
  }
  /**
   * <code>.google.protobuf.StringValue cancellation_reason = 4;</code>
   */
  @Override
  public com.google.protobuf.StringValueOrBuilder getCancellationReasonOrBuilder() {
    return getCancellationReason();
  }

  public static final int USER_TO_NOTIFY_ID_FIELD_NUMBER = 5;
  /**
   * null until field 5 is set; a message may carry no recipient id, which has to be detected with
   * hasUserToNotifyId rather than by a 0 from the getter.
   */
  private com.google.protobuf.Int32Value userToNotifyId_;
  /**
   * <pre>
   * the user to notify
   * </pre>
   *
   * <code>.google.protobuf.Int32Value user_to_notify_id = 5;</code>
   * @return Whether the userToNotifyId field is set.
   */
  @Override
  public boolean hasUserToNotifyId() {
    return userToNotifyId_ != null;
  }
  /**
   * <pre>
   * the user to notify
   * </pre>
   *
   * <code>.google.protobuf.Int32Value user_to_notify_id = 5;</code>
   * @return The userToNotifyId.
   */
  @Override
  public com.google.protobuf.Int32Value getUserToNotifyId() {
    // Falls back to the default Int32Value when absent, so callers that skip the has check read
    // user id 0.
    return userToNotifyId_ == null ? com.google.protobuf.Int32Value.getDefaultInstance() : userToNotifyId_;
  }
  /**
   * <pre>
   * the user to notify
   * </pre>
   *
   * <code>.google.protobuf.Int32Value user_to_notify_id = 5;</code>
   */
  @Override
  public com.google.protobuf.Int32ValueOrBuilder getUserToNotifyIdOrBuilder() {
    return getUserToNotifyId();
  }

  public static final int LAST_FAILED_JOB_TIMESTAMP_FIELD_NUMBER = 6;
  /**
   * A Timestamp wrapper; null means absent, and the getter then returns the default Timestamp with
   * zero seconds and nanos.
   */
  private com.google.protobuf.Timestamp lastFailedJobTimestamp_;
  /**
   * <code>.google.protobuf.Timestamp last_failed_job_timestamp = 6;</code>
   * @return Whether the lastFailedJobTimestamp field is set.
   */
  @Override
  public boolean hasLastFailedJobTimestamp() {
    return lastFailedJobTimestamp_ != null;
  }
  /**
   * <code>.google.protobuf.Timestamp last_failed_job_timestamp = 6;</code>
   * @return The lastFailedJobTimestamp.
   */
  @Override
  public com.google.protobuf.Timestamp getLastFailedJobTimestamp() {
    return lastFailedJobTimestamp_ == null ? com.google.protobuf.Timestamp.getDefaultInstance() : lastFailedJobTimestamp_;
  }
  /**
   * <code>.google.protobuf.Timestamp last_failed_job_timestamp = 6;</code>
   */
  @Override
  public com.google.protobuf.TimestampOrBuilder getLastFailedJobTimestampOrBuilder() {
    return getLastFailedJobTimestamp();
  }

  public static final int PROJECT_NAME_FIELD_NUMBER = 7;
  /**
   * Project name wrapper; null means absent, as for every message field in this class.
   */
  private com.google.protobuf.StringValue projectName_;
  /**
   * <code>.google.protobuf.StringValue project_name = 7;</code>
   * @return Whether the projectName field is set.
   */
  @Override
  public boolean hasProjectName() {
    return projectName_ != null;
  }
  /**
   * <code>.google.protobuf.StringValue project_name = 7;</code>
   * @return The projectName.
   */
  @Override
  public com.google.protobuf.StringValue getProjectName() {
    return projectName_ == null ? com.google.protobuf.StringValue.getDefaultInstance() : projectName_;
  }
  /**
   * <code>.google.protobuf.StringValue project_name = 7;</code>
   */
  @Override
  public com.google.protobuf.StringValueOrBuilder getProjectNameOrBuilder() {
    return getProjectName();
  }

  public static final int SCHEDULE_NAME_FIELD_NUMBER = 8;
  /**
   * Schedule name wrapper; null means absent.
   */
  private com.google.protobuf.StringValue scheduleName_;
  /**
   * <code>.google.protobuf.StringValue schedule_name = 8;</code>
   * @return Whether the scheduleName field is set.
   */
  @Override
  public boolean hasScheduleName() {
    return scheduleName_ != null;
  }
  /**
   * <code>.google.protobuf.StringValue schedule_name = 8;</code>
   * @return The scheduleName.
   */
  @Override
  public com.google.protobuf.StringValue getScheduleName() {
    return scheduleName_ == null ? com.google.protobuf.StringValue.getDefaultInstance() : scheduleName_;
  }
  /**
   * <code>.google.protobuf.StringValue schedule_name = 8;</code>
   */
  @Override
  public com.google.protobuf.StringValueOrBuilder getScheduleNameOrBuilder() {
    return getScheduleName();
  }

  public static final int TASK_ID_FIELD_NUMBER = 9;
  /**
   * Deprecated field 9 still has full storage, presence and serialisation like the others.
   */
  private com.google.protobuf.Int32Value taskId_;
  /**
   * <code>.google.protobuf.Int32Value task_id = 9 [deprecated = true];</code>
   * @return Whether the taskId field is set.
   */
  @java.lang.Deprecated @Override
  public boolean hasTaskId() {
    // The Java accessors carry @Deprecated to mirror the field option, which only affects
    // compile-time warnings, not behaviour.
    return taskId_ != null;
  }
  /**
   * <code>.google.protobuf.Int32Value task_id = 9 [deprecated = true];</code>
   * @return The taskId.
   */
  @java.lang.Deprecated @Override
  public com.google.protobuf.Int32Value getTaskId() {
    return taskId_ == null ? com.google.protobuf.Int32Value.getDefaultInstance() : taskId_;
  }
  /**
   * <code>.google.protobuf.Int32Value task_id = 9 [deprecated = true];</code>
   */
  @java.lang.Deprecated @Override
  public com.google.protobuf.Int32ValueOrBuilder getTaskIdOrBuilder() {
    return getTaskId();
  }

  public static final int FAILURE_STATUS_CODE_FIELD_NUMBER = 10;
  /**
   * Failure status code wrapper; null means absent, so an explicit 0 and no code at all stay
   * distinguishable.
   */
  private com.google.protobuf.Int32Value failureStatusCode_;
  /**
   * <code>.google.protobuf.Int32Value failure_status_code = 10;</code>
   * @return Whether the failureStatusCode field is set.
   */
  @Override
  public boolean hasFailureStatusCode() {
    return failureStatusCode_ != null;
  }
  /**
   * <code>.google.protobuf.Int32Value failure_status_code = 10;</code>
   * @return The failureStatusCode.
   */
  @Override
  public com.google.protobuf.Int32Value getFailureStatusCode() {
    return failureStatusCode_ == null ? com.google.protobuf.Int32Value.getDefaultInstance() : failureStatusCode_;
  }
  /**
   * <code>.google.protobuf.Int32Value failure_status_code = 10;</code>
   */
  @Override
  public com.google.protobuf.Int32ValueOrBuilder getFailureStatusCodeOrBuilder() {
    return getFailureStatusCode();
  }

  public static final int EXCEPTION_MESSAGE_FIELD_NUMBER = 11;
  /**
   * Exception message wrapper; null means absent.
   */
  private com.google.protobuf.StringValue exceptionMessage_;
  /**
   * <code>.google.protobuf.StringValue exception_message = 11;</code>
   * @return Whether the exceptionMessage field is set.
   */
  @Override
  public boolean hasExceptionMessage() {
    return exceptionMessage_ != null;
  }
  /**
   * <code>.google.protobuf.StringValue exception_message = 11;</code>
   * @return The exceptionMessage.
   */
  @Override
  public com.google.protobuf.StringValue getExceptionMessage() {
    return exceptionMessage_ == null ? com.google.protobuf.StringValue.getDefaultInstance() : exceptionMessage_;
  }
  /**
   * <code>.google.protobuf.StringValue exception_message = 11;</code>
   */
  @Override
  public com.google.protobuf.StringValueOrBuilder getExceptionMessageOrBuilder() {
    return getExceptionMessage();
  }

  public static final int EXCEPTION_CLASS_NAME_FIELD_NUMBER = 12;
  /**
   * Exception class name wrapper; null means absent.
   */
  private com.google.protobuf.StringValue exceptionClassName_;
  /**
   * <code>.google.protobuf.StringValue exception_class_name = 12;</code>
   * @return Whether the exceptionClassName field is set.
   */
  @Override
  public boolean hasExceptionClassName() {
    return exceptionClassName_ != null;
  }
  /**
   * <code>.google.protobuf.StringValue exception_class_name = 12;</code>
   * @return The exceptionClassName.
   */
  @Override
  public com.google.protobuf.StringValue getExceptionClassName() {
    return exceptionClassName_ == null ? com.google.protobuf.StringValue.getDefaultInstance() : exceptionClassName_;
  }
  /**
   * <code>.google.protobuf.StringValue exception_class_name = 12;</code>
   */
  @Override
  public com.google.protobuf.StringValueOrBuilder getExceptionClassNameOrBuilder() {
    return getExceptionClassName();
  }

  public static final int BACKGROUND_JOB_ID_FIELD_NUMBER = 13;
  /**
   * Background job id wrapper; null means absent.
   */
  private com.google.protobuf.Int32Value backgroundJobId_;
  /**
   * <code>.google.protobuf.Int32Value background_job_id = 13;</code>
   * @return Whether the backgroundJobId field is set.
   */
  @Override
  public boolean hasBackgroundJobId() {
    return backgroundJobId_ != null;
  }
  /**
   * <code>.google.protobuf.Int32Value background_job_id = 13;</code>
   * @return The backgroundJobId.
   */
  @Override
  public com.google.protobuf.Int32Value getBackgroundJobId() {
    return backgroundJobId_ == null ? com.google.protobuf.Int32Value.getDefaultInstance() : backgroundJobId_;
  }
  /**
   * <code>.google.protobuf.Int32Value background_job_id = 13;</code>
   */
  @Override
  public com.google.protobuf.Int32ValueOrBuilder getBackgroundJobIdOrBuilder() {
    return getBackgroundJobId();
  }

  public static final int CONSECUTIVE_FAILURE_COUNT_FIELD_NUMBER = 14;
  /**
   * Consecutive failure count wrapper. An explicit count of 0 is present and is written as 2 bytes
   * (tag 114 plus a zero length), while an absent count writes nothing.
   */
  private com.google.protobuf.Int32Value consecutiveFailureCount_;
  /**
   * <code>.google.protobuf.Int32Value consecutive_failure_count = 14;</code>
   * @return Whether the consecutiveFailureCount field is set.
   */
  @Override
  public boolean hasConsecutiveFailureCount() {
    return consecutiveFailureCount_ != null;
  }
  /**
   * <code>.google.protobuf.Int32Value consecutive_failure_count = 14;</code>
   * @return The consecutiveFailureCount.
   */
  @Override
  public com.google.protobuf.Int32Value getConsecutiveFailureCount() {
    return consecutiveFailureCount_ == null ? com.google.protobuf.Int32Value.getDefaultInstance() : consecutiveFailureCount_;
  }
  /**
   * <code>.google.protobuf.Int32Value consecutive_failure_count = 14;</code>
   */
  @Override
  public com.google.protobuf.Int32ValueOrBuilder getConsecutiveFailureCountOrBuilder() {
    return getConsecutiveFailureCount();
  }

  public static final int SITE_LUID_FIELD_NUMBER = 15;
  /**
   * site_luid wrapper; null means absent.
   */
  private com.google.protobuf.StringValue siteLuid_;
  /**
   * <code>.google.protobuf.StringValue site_luid = 15;</code>
   * @return Whether the siteLuid field is set.
   */
  @Override
  public boolean hasSiteLuid() {
    return siteLuid_ != null;
  }
  /**
   * <code>.google.protobuf.StringValue site_luid = 15;</code>
   * @return The siteLuid.
   */
  @Override
  public com.google.protobuf.StringValue getSiteLuid() {
    return siteLuid_ == null ? com.google.protobuf.StringValue.getDefaultInstance() : siteLuid_;
  }
  /**
   * <code>.google.protobuf.StringValue site_luid = 15;</code>
   */
  @Override
  public com.google.protobuf.StringValueOrBuilder getSiteLuidOrBuilder() {
    return getSiteLuid();
  }

  public static final int DURATION_FIELD_NUMBER = 16;
  /**
   * Duration wrapper; because its tag 130 takes two bytes, a set duration costs one more byte than
   * a field numbered 15 or below.
   */
  private com.google.protobuf.Duration duration_;
  /**
   * <code>.google.protobuf.Duration duration = 16;</code>
   * @return Whether the duration field is set.
   */
  @Override
  public boolean hasDuration() {
    return duration_ != null;
  }
  /**
   * <code>.google.protobuf.Duration duration = 16;</code>
   * @return The duration.
   */
  @Override
  public com.google.protobuf.Duration getDuration() {
    return duration_ == null ? com.google.protobuf.Duration.getDefaultInstance() : duration_;
  }
  /**
   * <code>.google.protobuf.Duration duration = 16;</code>
   */
  @Override
  public com.google.protobuf.DurationOrBuilder getDurationOrBuilder() {
    return getDuration();
  }

  public static final int START_TIME_FIELD_NUMBER = 17;
  /**
   * start_time Timestamp wrapper; null means absent.
   */
  private com.google.protobuf.Timestamp startTime_;
  /**
   * <code>.google.protobuf.Timestamp start_time = 17;</code>
   * @return Whether the startTime field is set.
   */
  @Override
  public boolean hasStartTime() {
    return startTime_ != null;
  }
  /**
   * <code>.google.protobuf.Timestamp start_time = 17;</code>
   * @return The startTime.
   */
  @Override
  public com.google.protobuf.Timestamp getStartTime() {
    return startTime_ == null ? com.google.protobuf.Timestamp.getDefaultInstance() : startTime_;
  }
  /**
   * <code>.google.protobuf.Timestamp start_time = 17;</code>
   */
  @Override
  public com.google.protobuf.TimestampOrBuilder getStartTimeOrBuilder() {
    return getStartTime();
  }

  public static final int OBJECT_LUID_FIELD_NUMBER = 18;
  /**
   * object_luid wrapper; null means absent.
   */
  private com.google.protobuf.StringValue objectLuid_;
  /**
   * <code>.google.protobuf.StringValue object_luid = 18;</code>
   * @return Whether the objectLuid field is set.
   */
  @Override
  public boolean hasObjectLuid() {
    return objectLuid_ != null;
  }
  /**
   * <code>.google.protobuf.StringValue object_luid = 18;</code>
   * @return The objectLuid.
   */
  @Override
  public com.google.protobuf.StringValue getObjectLuid() {
    return objectLuid_ == null ? com.google.protobuf.StringValue.getDefaultInstance() : objectLuid_;
  }
  /**
   * <code>.google.protobuf.StringValue object_luid = 18;</code>
   */
  @Override
  public com.google.protobuf.StringValueOrBuilder getObjectLuidOrBuilder() {
    return getObjectLuid();
  }

  public static final int REQUEST_OWNER_LUID_FIELD_NUMBER = 19;
  /**
   * request_owner_luid wrapper; null means absent.
   */
  private com.google.protobuf.StringValue requestOwnerLuid_;
  /**
   * <code>.google.protobuf.StringValue request_owner_luid = 19;</code>
   * @return Whether the requestOwnerLuid field is set.
   */
  @Override
  public boolean hasRequestOwnerLuid() {
    return requestOwnerLuid_ != null;
  }
  /**
   * <code>.google.protobuf.StringValue request_owner_luid = 19;</code>
   * @return The requestOwnerLuid.
   */
  @Override
  public com.google.protobuf.StringValue getRequestOwnerLuid() {
    return requestOwnerLuid_ == null ? com.google.protobuf.StringValue.getDefaultInstance() : requestOwnerLuid_;
  }
  /**
   * <code>.google.protobuf.StringValue request_owner_luid = 19;</code>
   */
  @Override
  public com.google.protobuf.StringValueOrBuilder getRequestOwnerLuidOrBuilder() {
    return getRequestOwnerLuid();
  }

  public static final int OBJECT_TYPE_FIELD_NUMBER = 20;
  /**
   * Raw enum number rather than the enum constant, so numbers outside the known set are preserved;
   * it has no null state and no has method, unlike the message fields.
   */
  private int objectType_;
  /**
   * <code>.tableau.extracts.usernotifications.v1.ExtractableResourceObjectType object_type = 20;</code>
   * @return The enum numeric value on the wire for objectType.
   */
  @Override public int getObjectTypeValue() {
    // Returns the stored number unchanged, including numbers the enum type does not define.
    return objectType_;
  }
  /**
   * <code>.tableau.extracts.usernotifications.v1.ExtractableResourceObjectType object_type = 20;</code>
   * @return The objectType.
   */
  @Override public com.vallalor.extracts.usernotifications.protobuf.v1.ExtractableResourceObjectType getObjectType() {
    // valueOf yields null for a number with no constant, which is then replaced by UNRECOGNIZED,
    // so this getter never returns null.
    @SuppressWarnings("deprecation")
    com.vallalor.extracts.usernotifications.protobuf.v1.ExtractableResourceObjectType result = com.vallalor.extracts.usernotifications.protobuf.v1.ExtractableResourceObjectType.valueOf(objectType_);
    return result == null ? com.vallalor.extracts.usernotifications.protobuf.v1.ExtractableResourceObjectType.UNRECOGNIZED : result;
  }

  public static final int OPERATION_TYPE_FIELD_NUMBER = 21;
  private com.google.protobuf.StringValue operationType_;
  /**
   * <code>.google.protobuf.StringValue operation_type = 21;</code>
   * @return Whether the operationType field is set.
   */
  @Override
  public boolean hasOperationType() {
    return operationType_ != null;
  }
  /**
   * <code>.google.protobuf.StringValue operation_type = 21;</code>
   * @return The operationType.
   */
  @Override
  public com.google.protobuf.StringValue getOperationType() {
    return operationType_ == null ? com.google.protobuf.StringValue.getDefaultInstance() : operationType_;
  }
  /**
   * <code>.google.protobuf.StringValue operation_type = 21;</code>
   */
  @Override
  public com.google.protobuf.StringValueOrBuilder getOperationTypeOrBuilder() {
    return getOperationType();
  }

  /**
   * Cache for isInitialized: -1 means not checked yet, 0 false and 1 true.
   */
  private byte memoizedIsInitialized = -1;
  @Override
  public final boolean isInitialized() {
    byte isInitialized = memoizedIsInitialized;
    if (isInitialized == 1) return true;
    if (isInitialized == 0) return false;

    // This type has no required fields, so the first check stores 1 and every later call returns
    // true from the cache.
    memoizedIsInitialized = 1;
    return true;
  }

  /**
   * Writes present fields in ascending field-number order, each as a tag plus a length-prefixed
   * submessage, then the unknown fields; getSerializedSize must count exactly the same entries, or
   * length prefixes written by enclosing messages would not match.
   */
  @Override
  public void writeTo(CodedOutputStream output)
                      throws IOException {
    // Only non-null fields are written, so an absent field produces no bytes while a field set to
    // a default wrapper still writes its tag and a zero length.
    if (cancelRequesterId_ != null) {
      output.writeMessage(2, getCancelRequesterId());
    }
    if (cancellationReason_ != null) {
      output.writeMessage(4, getCancellationReason());
    }
    if (userToNotifyId_ != null) {
      output.writeMessage(5, getUserToNotifyId());
    }
    if (lastFailedJobTimestamp_ != null) {
      output.writeMessage(6, getLastFailedJobTimestamp());
    }
    if (projectName_ != null) {
      output.writeMessage(7, getProjectName());
    }
    if (scheduleName_ != null) {
      output.writeMessage(8, getScheduleName());
    }
    if (taskId_ != null) {
      output.writeMessage(9, getTaskId());
    }
    if (failureStatusCode_ != null) {
      output.writeMessage(10, getFailureStatusCode());
    }
    if (exceptionMessage_ != null) {
      output.writeMessage(11, getExceptionMessage());
    }
    if (exceptionClassName_ != null) {
      output.writeMessage(12, getExceptionClassName());
    }
    if (backgroundJobId_ != null) {
      output.writeMessage(13, getBackgroundJobId());
    }
    if (consecutiveFailureCount_ != null) {
      output.writeMessage(14, getConsecutiveFailureCount());
    }
    if (siteLuid_ != null) {
      output.writeMessage(15, getSiteLuid());
    }
    if (duration_ != null) {
      output.writeMessage(16, getDuration());
    }
    if (startTime_ != null) {
      output.writeMessage(17, getStartTime());
    }
    if (objectLuid_ != null) {
      output.writeMessage(18, getObjectLuid());
    }
    if (requestOwnerLuid_ != null) {
      output.writeMessage(19, getRequestOwnerLuid());
    }
    // The enum is the only field without presence tracking: it is written only when its number
    // differs from PUBLISHED_CONNECTION's number, and getSerializedSize applies the same test.
    if (objectType_ != com.vallalor.extracts.usernotifications.protobuf.v1.ExtractableResourceObjectType.PUBLISHED_CONNECTION.getNumber()) {
      output.writeEnum(20, objectType_);
    }
    if (operationType_ != null) {
      output.writeMessage(21, getOperationType());
    }
    // Unknown fields kept from parsing are appended after the known ones, so re-serialising a
    // parsed message keeps the tags this class did not recognise.
    unknownFields.writeTo(output);
  }

  /**
   * Computes the encoded byte count once and keeps it in memoizedSize, with -1 meaning not
   * computed; caching works because a built message's fields are never reassigned.
   */
  @Override
  public int getSerializedSize() {
    int size = memoizedSize;
    if (size != -1) return size;

    size = 0;
    if (cancelRequesterId_ != null) {
      // Worked example: an Int32Value of 5 encodes inside as tag 8 plus varint 5, 2 bytes;
      // computeMessageSize adds 1 tag byte (18) and 1 length byte, giving 4.
      size += CodedOutputStream
        .computeMessageSize(2, getCancelRequesterId());
    }
    if (cancellationReason_ != null) {
      size += CodedOutputStream
        .computeMessageSize(4, getCancellationReason());
    }
    if (userToNotifyId_ != null) {
      size += CodedOutputStream
        .computeMessageSize(5, getUserToNotifyId());
    }
    if (lastFailedJobTimestamp_ != null) {
      size += CodedOutputStream
        .computeMessageSize(6, getLastFailedJobTimestamp());
    }
    if (projectName_ != null) {
      size += CodedOutputStream
        .computeMessageSize(7, getProjectName());
    }
    if (scheduleName_ != null) {
      size += CodedOutputStream
        .computeMessageSize(8, getScheduleName());
    }
    if (taskId_ != null) {
      size += CodedOutputStream
        .computeMessageSize(9, getTaskId());
    }
    if (failureStatusCode_ != null) {
      size += CodedOutputStream
        .computeMessageSize(10, getFailureStatusCode());
    }
    if (exceptionMessage_ != null) {
      size += CodedOutputStream
        .computeMessageSize(11, getExceptionMessage());
    }
    if (exceptionClassName_ != null) {
      size += CodedOutputStream
        .computeMessageSize(12, getExceptionClassName());
    }
    if (backgroundJobId_ != null) {
      size += CodedOutputStream
        .computeMessageSize(13, getBackgroundJobId());
    }
    if (consecutiveFailureCount_ != null) {
      size += CodedOutputStream
        .computeMessageSize(14, getConsecutiveFailureCount());
    }
    if (siteLuid_ != null) {
      size += CodedOutputStream
        .computeMessageSize(15, getSiteLuid());
    }
    if (duration_ != null) {
      // Field 16's tag 130 needs two varint bytes, so here computeMessageSize counts 2 tag bytes
      // plus the length byte plus the Duration's own bytes.
      size += CodedOutputStream
        .computeMessageSize(16, getDuration());
    }
    if (startTime_ != null) {
      size += CodedOutputStream
        .computeMessageSize(17, getStartTime());
    }
    if (objectLuid_ != null) {
      size += CodedOutputStream
        .computeMessageSize(18, getObjectLuid());
    }
    if (requestOwnerLuid_ != null) {
      size += CodedOutputStream
        .computeMessageSize(19, getRequestOwnerLuid());
    }
    // Mirrors the enum test in writeTo; both must skip and include the same values for the size to
    // equal the bytes written.
    if (objectType_ != com.vallalor.extracts.usernotifications.protobuf.v1.ExtractableResourceObjectType.PUBLISHED_CONNECTION.getNumber()) {
      size += CodedOutputStream
        .computeEnumSize(20, objectType_);
    }
    if (operationType_ != null) {
      size += CodedOutputStream
        .computeMessageSize(21, getOperationType());
    }
    // Unknown fields are counted as well, since writeTo emits them after the known fields.
    size += unknownFields.getSerializedSize();
    // Cached only after the full sum, so a caller never sees a partly summed size.
    memoizedSize = size;
    return size;
  }

  /**
   * Structural equality: the same presence for each message field, equal values where present, the
   * same raw enum number and equal unknown fields.
   */
  @Override
  public boolean equals(final Object obj) {
    if (obj == this) {
     return true;
    }
    // An object of another type goes to the superclass comparison rather than returning false
    // outright.
    if (!(obj instanceof ExtractNotificationPayload)) {
      return super.equals(obj);
    }
    ExtractNotificationPayload other = (ExtractNotificationPayload) obj;

    // Presence is compared first, so an absent field and one set to the default wrapper are
    // unequal even though their getters return equal values.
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
    if (hasLastFailedJobTimestamp() != other.hasLastFailedJobTimestamp()) return false;
    if (hasLastFailedJobTimestamp()) {
      if (!getLastFailedJobTimestamp()
          .equals(other.getLastFailedJobTimestamp())) return false;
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
    if (hasTaskId() != other.hasTaskId()) return false;
    if (hasTaskId()) {
      if (!getTaskId()
          .equals(other.getTaskId())) return false;
    }
    if (hasFailureStatusCode() != other.hasFailureStatusCode()) return false;
    if (hasFailureStatusCode()) {
      if (!getFailureStatusCode()
          .equals(other.getFailureStatusCode())) return false;
    }
    if (hasExceptionMessage() != other.hasExceptionMessage()) return false;
    if (hasExceptionMessage()) {
      if (!getExceptionMessage()
          .equals(other.getExceptionMessage())) return false;
    }
    if (hasExceptionClassName() != other.hasExceptionClassName()) return false;
    if (hasExceptionClassName()) {
      if (!getExceptionClassName()
          .equals(other.getExceptionClassName())) return false;
    }
    if (hasBackgroundJobId() != other.hasBackgroundJobId()) return false;
    if (hasBackgroundJobId()) {
      if (!getBackgroundJobId()
          .equals(other.getBackgroundJobId())) return false;
    }
    if (hasConsecutiveFailureCount() != other.hasConsecutiveFailureCount()) return false;
    if (hasConsecutiveFailureCount()) {
      if (!getConsecutiveFailureCount()
          .equals(other.getConsecutiveFailureCount())) return false;
    }
    if (hasSiteLuid() != other.hasSiteLuid()) return false;
    if (hasSiteLuid()) {
      if (!getSiteLuid()
          .equals(other.getSiteLuid())) return false;
    }
    if (hasDuration() != other.hasDuration()) return false;
    if (hasDuration()) {
      if (!getDuration()
          .equals(other.getDuration())) return false;
    }
    if (hasStartTime() != other.hasStartTime()) return false;
    if (hasStartTime()) {
      if (!getStartTime()
          .equals(other.getStartTime())) return false;
    }
    if (hasObjectLuid() != other.hasObjectLuid()) return false;
    if (hasObjectLuid()) {
      if (!getObjectLuid()
          .equals(other.getObjectLuid())) return false;
    }
    if (hasRequestOwnerLuid() != other.hasRequestOwnerLuid()) return false;
    if (hasRequestOwnerLuid()) {
      if (!getRequestOwnerLuid()
          .equals(other.getRequestOwnerLuid())) return false;
    }
    // Compares raw numbers, so two different unrecognised numbers are unequal even though both map
    // to UNRECOGNIZED in getObjectType.
    if (objectType_ != other.objectType_) return false;
    if (hasOperationType() != other.hasOperationType()) return false;
    if (hasOperationType()) {
      if (!getOperationType()
          .equals(other.getOperationType())) return false;
    }
    // Messages that differ only in unrecognised tags are unequal, because those tags are part of
    // the compared state.
    if (!unknownFields.equals(other.unknownFields)) return false;
    return true;
  }

  /**
   * The hash is cached in memoizedHashCode, with 0 meaning not yet computed; a message whose hash
   * really comes out as 0 is recomputed on every call but gives the same value.
   */
  @Override
  public int hashCode() {
    if (memoizedHashCode != 0) {
      return memoizedHashCode;
    }
    int hash = 41;
    // Starts from 41 mixed with the descriptor's hash, so the field values are combined on top of
    // a type-specific seed.
    hash = (19 * hash) + getDescriptor().hashCode();
    if (hasCancelRequesterId()) {
      // Each present field mixes in its field number and then its value's hash, so the same value
      // under two different fields changes the hash differently; absent fields add nothing, in
      // line with equals.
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
    if (hasLastFailedJobTimestamp()) {
      hash = (37 * hash) + LAST_FAILED_JOB_TIMESTAMP_FIELD_NUMBER;
      hash = (53 * hash) + getLastFailedJobTimestamp().hashCode();
    }
    if (hasProjectName()) {
      hash = (37 * hash) + PROJECT_NAME_FIELD_NUMBER;
      hash = (53 * hash) + getProjectName().hashCode();
    }
    if (hasScheduleName()) {
      hash = (37 * hash) + SCHEDULE_NAME_FIELD_NUMBER;
      hash = (53 * hash) + getScheduleName().hashCode();
    }
    if (hasTaskId()) {
      hash = (37 * hash) + TASK_ID_FIELD_NUMBER;
      hash = (53 * hash) + getTaskId().hashCode();
    }
    if (hasFailureStatusCode()) {
      hash = (37 * hash) + FAILURE_STATUS_CODE_FIELD_NUMBER;
      hash = (53 * hash) + getFailureStatusCode().hashCode();
    }
    if (hasExceptionMessage()) {
      hash = (37 * hash) + EXCEPTION_MESSAGE_FIELD_NUMBER;
      hash = (53 * hash) + getExceptionMessage().hashCode();
    }
    if (hasExceptionClassName()) {
      hash = (37 * hash) + EXCEPTION_CLASS_NAME_FIELD_NUMBER;
      hash = (53 * hash) + getExceptionClassName().hashCode();
    }
    if (hasBackgroundJobId()) {
      hash = (37 * hash) + BACKGROUND_JOB_ID_FIELD_NUMBER;
      hash = (53 * hash) + getBackgroundJobId().hashCode();
    }
    if (hasConsecutiveFailureCount()) {
      hash = (37 * hash) + CONSECUTIVE_FAILURE_COUNT_FIELD_NUMBER;
      hash = (53 * hash) + getConsecutiveFailureCount().hashCode();
    }
    if (hasSiteLuid()) {
      hash = (37 * hash) + SITE_LUID_FIELD_NUMBER;
      hash = (53 * hash) + getSiteLuid().hashCode();
    }
    if (hasDuration()) {
      hash = (37 * hash) + DURATION_FIELD_NUMBER;
      hash = (53 * hash) + getDuration().hashCode();
    }
    if (hasStartTime()) {
      hash = (37 * hash) + START_TIME_FIELD_NUMBER;
      hash = (53 * hash) + getStartTime().hashCode();
    }
    if (hasObjectLuid()) {
      hash = (37 * hash) + OBJECT_LUID_FIELD_NUMBER;
      hash = (53 * hash) + getObjectLuid().hashCode();
    }
    if (hasRequestOwnerLuid()) {
      hash = (37 * hash) + REQUEST_OWNER_LUID_FIELD_NUMBER;
      hash = (53 * hash) + getRequestOwnerLuid().hashCode();
    }
    // The enum is mixed in unconditionally, even when 0, consistent with equals comparing it
    // without a presence test.
    hash = (37 * hash) + OBJECT_TYPE_FIELD_NUMBER;
    hash = (53 * hash) + objectType_;
    if (hasOperationType()) {
      hash = (37 * hash) + OPERATION_TYPE_FIELD_NUMBER;
      hash = (53 * hash) + getOperationType().hashCode();
    }
    // Unknown fields go in last, matching their inclusion in equals so equal messages hash alike.
    hash = (29 * hash) + unknownFields.hashCode();
    // Stored only after the full computation, so a later call returns it without repeating the
    // work.
    memoizedHashCode = hash;
    return hash;
  }

  /**
   * Parses one complete message from the buffer; all parseFrom variants route through PARSER, and
   * the byte-based ones report malformed input as InvalidProtocolBufferException.
   */
  public static ExtractNotificationPayload parseFrom(
      java.nio.ByteBuffer data)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  /**
   * Same as the plain ByteBuffer form, with the registry handed to the parsing constructor and on
   * to every nested readMessage call.
   */
  public static ExtractNotificationPayload parseFrom(
      java.nio.ByteBuffer data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  /**
   * ByteString form; the whole ByteString is treated as exactly one message.
   */
  public static ExtractNotificationPayload parseFrom(
      ByteString data)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static ExtractNotificationPayload parseFrom(
      ByteString data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  /**
   * byte array form; the whole array is treated as exactly one message.
   */
  public static ExtractNotificationPayload parseFrom(byte[] data)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static ExtractNotificationPayload parseFrom(
      byte[] data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  /**
   * Stream form: reads to end of stream, and an IOException from the stream itself reaches the
   * caller as IOException instead of being wrapped.
   */
  public static ExtractNotificationPayload parseFrom(java.io.InputStream input)
      throws IOException {
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input);
  }
  public static ExtractNotificationPayload parseFrom(
      java.io.InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input, extensionRegistry);
  }
  /**
   * Reads a varint length prefix and then exactly that many bytes, so several messages written one
   * after another can be read from one stream in turn.
   */
  public static ExtractNotificationPayload parseDelimitedFrom(java.io.InputStream input)
      throws IOException {
    return GeneratedMessageV3
        .parseDelimitedWithIOException(PARSER, input);
  }
  public static ExtractNotificationPayload parseDelimitedFrom(
      java.io.InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageV3
        .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
  }
  /**
   * Reads from an already open CodedInputStream, sharing its position and limits with the caller.
   */
  public static ExtractNotificationPayload parseFrom(
      CodedInputStream input)
      throws IOException {
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input);
  }
  public static ExtractNotificationPayload parseFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input, extensionRegistry);
  }

  /**
   * Instance-side entry point used by the generic Message API; it ignores this instance's content
   * and returns an empty builder.
   */
  @Override
  public Builder newBuilderForType() { return newBuilder(); }
  /**
   * A new builder starts from DEFAULT_INSTANCE, which toBuilder turns into an empty Builder
   * without any merge.
   */
  public static Builder newBuilder() {
    return DEFAULT_INSTANCE.toBuilder();
  }
  /**
   * Copies every present field of prototype into a fresh builder through mergeFrom, so later
   * builder edits do not change prototype.
   */
  public static Builder newBuilder(ExtractNotificationPayload prototype) {
    return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
  }
  /**
   * The default instance has nothing to copy, so it gets a plain new Builder; any other instance
   * is merged in field by field.
   */
  @Override
  public Builder toBuilder() {
    return this == DEFAULT_INSTANCE
        ? new Builder() : new Builder().mergeFrom(this);
  }

  /**
   * Creates a builder linked to parent, so edits made through it are reported to an enclosing
   * builder.
   */
  @Override
  protected Builder newBuilderForType(
      BuilderParent parent) {
    Builder builder = new Builder(parent);
    return builder;
  }
  /**
   * Protobuf type {@code tableau.extracts.usernotifications.v1.ExtractNotificationPayload}
   */
  public static final class Builder extends
      GeneratedMessageV3.Builder<Builder> implements
      // @@protoc_insertion_point(builder_implements:tableau.extracts.usernotifications.v1.ExtractNotificationPayload)
      ExtractNotificationPayloadOrBuilder {
    /**
     * Same descriptor as the message class, so reflective code sees one schema for both.
     */
    public static final Descriptors.Descriptor
        getDescriptor() {
      return ExtractChanged.internal_static_tableau_extracts_usernotifications_v1_ExtractNotificationPayload_descriptor;
    }

    @Override
    protected FieldAccessorTable
        internalGetFieldAccessorTable() {
      return ExtractChanged.internal_static_tableau_extracts_usernotifications_v1_ExtractNotificationPayload_fieldAccessorTable
          .ensureFieldAccessorsInitialized(
              ExtractNotificationPayload.class, Builder.class);
    }

    // Construct using com.vallalor.extracts.usernotifications.protobuf.v1.ExtractNotificationPayload.newBuilder()
    private Builder() {
      // Field builders are created lazily by the getXFieldBuilder methods, so a new builder holds
      // every field in plain form.
      maybeForceBuilderInitialization();
    }

    private Builder(
        BuilderParent parent) {
      // parent receives change notifications from this builder once onChanged runs.
      super(parent);
      maybeForceBuilderInitialization();
    }
    private void maybeForceBuilderInitialization() {
      if (ExtractNotificationPayload.alwaysUseFieldBuilders) {
      }
    }
    /**
     * Resets every field to absent and the enum to 0. For each message field both the plain value
     * and any field builder are dropped, so a later getXBuilder starts from the default value.
     */
    @Override
    public Builder clear() {
      super.clear();
      // Both branches null the plain value; the else branch also drops the field builder,
      // otherwise hasCancelRequesterId would still report the field as set.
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
      if (lastFailedJobTimestampBuilder_ == null) {
        lastFailedJobTimestamp_ = null;
      } else {
        lastFailedJobTimestamp_ = null;
        lastFailedJobTimestampBuilder_ = null;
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
      if (taskIdBuilder_ == null) {
        taskId_ = null;
      } else {
        taskId_ = null;
        taskIdBuilder_ = null;
      }
      if (failureStatusCodeBuilder_ == null) {
        failureStatusCode_ = null;
      } else {
        failureStatusCode_ = null;
        failureStatusCodeBuilder_ = null;
      }
      if (exceptionMessageBuilder_ == null) {
        exceptionMessage_ = null;
      } else {
        exceptionMessage_ = null;
        exceptionMessageBuilder_ = null;
      }
      if (exceptionClassNameBuilder_ == null) {
        exceptionClassName_ = null;
      } else {
        exceptionClassName_ = null;
        exceptionClassNameBuilder_ = null;
      }
      if (backgroundJobIdBuilder_ == null) {
        backgroundJobId_ = null;
      } else {
        backgroundJobId_ = null;
        backgroundJobIdBuilder_ = null;
      }
      if (consecutiveFailureCountBuilder_ == null) {
        consecutiveFailureCount_ = null;
      } else {
        consecutiveFailureCount_ = null;
        consecutiveFailureCountBuilder_ = null;
      }
      if (siteLuidBuilder_ == null) {
        siteLuid_ = null;
      } else {
        siteLuid_ = null;
        siteLuidBuilder_ = null;
      }
      if (durationBuilder_ == null) {
        duration_ = null;
      } else {
        duration_ = null;
        durationBuilder_ = null;
      }
      if (startTimeBuilder_ == null) {
        startTime_ = null;
      } else {
        startTime_ = null;
        startTimeBuilder_ = null;
      }
      if (objectLuidBuilder_ == null) {
        objectLuid_ = null;
      } else {
        objectLuid_ = null;
        objectLuidBuilder_ = null;
      }
      if (requestOwnerLuidBuilder_ == null) {
        requestOwnerLuid_ = null;
      } else {
        requestOwnerLuid_ = null;
        requestOwnerLuidBuilder_ = null;
      }
      // Back to 0, the number mergeFrom treats as unset.
      objectType_ = 0;

      if (operationTypeBuilder_ == null) {
        operationType_ = null;
      } else {
        operationType_ = null;
        operationTypeBuilder_ = null;
      }
      return this;
    }

    @Override
    public Descriptors.Descriptor
        getDescriptorForType() {
      return ExtractChanged.internal_static_tableau_extracts_usernotifications_v1_ExtractNotificationPayload_descriptor;
    }

    /**
     * Returns the shared empty message, which mergeFrom recognises by identity and skips.
     */
    @Override
    public ExtractNotificationPayload getDefaultInstanceForType() {
      return ExtractNotificationPayload.getDefaultInstance();
    }

    /**
     * Builds and then checks completeness; since isInitialized always returns true for this type,
     * build returns the same as buildPartial.
     */
    @Override
    public ExtractNotificationPayload build() {
      ExtractNotificationPayload result = buildPartial();
      if (!result.isInitialized()) {
        throw newUninitializedMessageException(result);
      }
      return result;
    }

    /**
     * Copies state into a new message: for each message field an existing field builder wins over
     * the plain value, because getXFieldBuilder nulled the plain value when it took over.
     */
    @Override
    public ExtractNotificationPayload buildPartial() {
      ExtractNotificationPayload result = new ExtractNotificationPayload(this);
      // When no field builder exists the plain reference is shared with the new message; a null
      // stays null, so the field stays absent.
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
      if (lastFailedJobTimestampBuilder_ == null) {
        result.lastFailedJobTimestamp_ = lastFailedJobTimestamp_;
      } else {
        result.lastFailedJobTimestamp_ = lastFailedJobTimestampBuilder_.build();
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
      if (taskIdBuilder_ == null) {
        result.taskId_ = taskId_;
      } else {
        result.taskId_ = taskIdBuilder_.build();
      }
      if (failureStatusCodeBuilder_ == null) {
        result.failureStatusCode_ = failureStatusCode_;
      } else {
        result.failureStatusCode_ = failureStatusCodeBuilder_.build();
      }
      if (exceptionMessageBuilder_ == null) {
        result.exceptionMessage_ = exceptionMessage_;
      } else {
        result.exceptionMessage_ = exceptionMessageBuilder_.build();
      }
      if (exceptionClassNameBuilder_ == null) {
        result.exceptionClassName_ = exceptionClassName_;
      } else {
        result.exceptionClassName_ = exceptionClassNameBuilder_.build();
      }
      if (backgroundJobIdBuilder_ == null) {
        result.backgroundJobId_ = backgroundJobId_;
      } else {
        result.backgroundJobId_ = backgroundJobIdBuilder_.build();
      }
      if (consecutiveFailureCountBuilder_ == null) {
        result.consecutiveFailureCount_ = consecutiveFailureCount_;
      } else {
        result.consecutiveFailureCount_ = consecutiveFailureCountBuilder_.build();
      }
      if (siteLuidBuilder_ == null) {
        result.siteLuid_ = siteLuid_;
      } else {
        result.siteLuid_ = siteLuidBuilder_.build();
      }
      if (durationBuilder_ == null) {
        result.duration_ = duration_;
      } else {
        result.duration_ = durationBuilder_.build();
      }
      if (startTimeBuilder_ == null) {
        result.startTime_ = startTime_;
      } else {
        result.startTime_ = startTimeBuilder_.build();
      }
      if (objectLuidBuilder_ == null) {
        result.objectLuid_ = objectLuid_;
      } else {
        result.objectLuid_ = objectLuidBuilder_.build();
      }
      if (requestOwnerLuidBuilder_ == null) {
        result.requestOwnerLuid_ = requestOwnerLuid_;
      } else {
        result.requestOwnerLuid_ = requestOwnerLuidBuilder_.build();
      }
      // The enum is copied as its raw number, so unrecognised numbers set through
      // setObjectTypeValue reach the message unchanged.
      result.objectType_ = objectType_;
      if (operationTypeBuilder_ == null) {
        result.operationType_ = operationType_;
      } else {
        result.operationType_ = operationTypeBuilder_.build();
      }
      // Marks this builder as clean, so the next edit notifies any parent builder again.
      onBuilt();
      return result;
    }

    /**
     * Copies the builder through the superclass so the clone can be edited independently.
     */
    @Override
    public Builder clone() {
      return super.clone();
    }
    /**
     * The reflective setters here and below delegate unchanged to the superclass, which finds the
     * fields through the table set up in internalGetFieldAccessorTable.
     */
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
     * Uses the typed merge when other is this message type; any other Message falls back to the
     * reflective merge in the superclass.
     */
    @Override
    public Builder mergeFrom(Message other) {
      if (other instanceof ExtractNotificationPayload) {
        return mergeFrom((ExtractNotificationPayload)other);
      } else {
        super.mergeFrom(other);
        return this;
      }
    }

    /**
     * Field-by-field merge: each message field present in other is merged into the current value
     * rather than replacing it, and the enum is copied only when non-zero.
     */
    public Builder mergeFrom(ExtractNotificationPayload other) {
      // Merging the shared default instance changes nothing, so it returns early without calling
      // onChanged.
      if (other == ExtractNotificationPayload.getDefaultInstance()) return this;
      // Fields absent in other are skipped, so a merge never clears anything already set here.
      if (other.hasCancelRequesterId()) {
        mergeCancelRequesterId(other.getCancelRequesterId());
      }
      if (other.hasCancellationReason()) {
        mergeCancellationReason(other.getCancellationReason());
      }
      if (other.hasUserToNotifyId()) {
        mergeUserToNotifyId(other.getUserToNotifyId());
      }
      if (other.hasLastFailedJobTimestamp()) {
        mergeLastFailedJobTimestamp(other.getLastFailedJobTimestamp());
      }
      if (other.hasProjectName()) {
        mergeProjectName(other.getProjectName());
      }
      if (other.hasScheduleName()) {
        mergeScheduleName(other.getScheduleName());
      }
      if (other.hasTaskId()) {
        mergeTaskId(other.getTaskId());
      }
      if (other.hasFailureStatusCode()) {
        mergeFailureStatusCode(other.getFailureStatusCode());
      }
      if (other.hasExceptionMessage()) {
        mergeExceptionMessage(other.getExceptionMessage());
      }
      if (other.hasExceptionClassName()) {
        mergeExceptionClassName(other.getExceptionClassName());
      }
      if (other.hasBackgroundJobId()) {
        mergeBackgroundJobId(other.getBackgroundJobId());
      }
      if (other.hasConsecutiveFailureCount()) {
        mergeConsecutiveFailureCount(other.getConsecutiveFailureCount());
      }
      if (other.hasSiteLuid()) {
        mergeSiteLuid(other.getSiteLuid());
      }
      if (other.hasDuration()) {
        mergeDuration(other.getDuration());
      }
      if (other.hasStartTime()) {
        mergeStartTime(other.getStartTime());
      }
      if (other.hasObjectLuid()) {
        mergeObjectLuid(other.getObjectLuid());
      }
      if (other.hasRequestOwnerLuid()) {
        mergeRequestOwnerLuid(other.getRequestOwnerLuid());
      }
      // A 0 enum in other counts as not set, so merging cannot reset a non-zero objectType back to
      // 0; setObjectTypeValue carries unrecognised numbers over unchanged.
      if (other.objectType_ != 0) {
        setObjectTypeValue(other.getObjectTypeValue());
      }
      if (other.hasOperationType()) {
        mergeOperationType(other.getOperationType());
      }
      // Unknown tags from other are added to this builder's own set instead of replacing them.
      this.mergeUnknownFields(other.unknownFields);
      // Reports the change once for the whole merge rather than once per field.
      onChanged();
      return this;
    }

    /**
     * No required fields, so a builder is always complete and build never throws for missing data.
     */
    @Override
    public final boolean isInitialized() {
      return true;
    }

    /**
     * Parses the stream into a temporary message and merges it in. Even when parsing fails, the
     * finally block merges the fields read before the error, so the builder may hold partial data
     * when the exception reaches the caller.
     */
    @Override
    public Builder mergeFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      ExtractNotificationPayload parsedMessage = null;
      try {
        parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
      } catch (InvalidProtocolBufferException e) {
        // The exception carries the partial message attached by the parsing constructor; it is
        // kept so the finally block can merge it.
        parsedMessage = (ExtractNotificationPayload) e.getUnfinishedMessage();
        // Rethrows the underlying IOException when there is one, instead of the wrapper.
        throw e.unwrapIOException();
      } finally {
        // parsedMessage stays null only when not even a partial message was produced, in which
        // case nothing is merged.
        if (parsedMessage != null) {
          mergeFrom(parsedMessage);
        }
      }
      return this;
    }

    /**
     * Each message field in the builder is stored in one of two forms: this plain value, or the
     * field builder below once getCancelRequesterIdBuilder or the field-builder accessor has run.
     * While the field builder exists, the plain value is null.
     */
    private com.google.protobuf.Int32Value cancelRequesterId_;
    private com.google.protobuf.SingleFieldBuilderV3<
        com.google.protobuf.Int32Value, com.google.protobuf.Int32Value.Builder, com.google.protobuf.Int32ValueOrBuilder> cancelRequesterIdBuilder_;
    /**
     * <code>.google.protobuf.Int32Value cancel_requester_id = 2;</code>
     * @return Whether the cancelRequesterId field is set.
     */
    public boolean hasCancelRequesterId() {
      // True once a field builder exists even if nothing was set through it; calling
      // getCancelRequesterIdBuilder alone therefore makes the field present, and buildPartial
      // emits an Int32Value of 0.
      return cancelRequesterIdBuilder_ != null || cancelRequesterId_ != null;
    }
    /**
     * <code>.google.protobuf.Int32Value cancel_requester_id = 2;</code>
     * @return The cancelRequesterId.
     */
    public com.google.protobuf.Int32Value getCancelRequesterId() {
      // Reads from whichever form is active, falling back to the default Int32Value when neither
      // holds a value.
      if (cancelRequesterIdBuilder_ == null) {
        return cancelRequesterId_ == null ? com.google.protobuf.Int32Value.getDefaultInstance() : cancelRequesterId_;
      } else {
        return cancelRequesterIdBuilder_.getMessage();
      }
    }
    /**
     * <code>.google.protobuf.Int32Value cancel_requester_id = 2;</code>
     */
    public Builder setCancelRequesterId(com.google.protobuf.Int32Value value) {
      // Replaces the value outright. The explicit null check guards only the plain-value path;
      // with a field builder active the value goes to setMessage instead.
      if (cancelRequesterIdBuilder_ == null) {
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
     * <code>.google.protobuf.Int32Value cancel_requester_id = 2;</code>
     */
    public Builder setCancelRequesterId(
        com.google.protobuf.Int32Value.Builder builderForValue) {
      // builderForValue is built right away, so later changes to that builder are not seen here.
      if (cancelRequesterIdBuilder_ == null) {
        cancelRequesterId_ = builderForValue.build();
        onChanged();
      } else {
        cancelRequesterIdBuilder_.setMessage(builderForValue.build());
      }

      return this;
    }
    /**
     * <code>.google.protobuf.Int32Value cancel_requester_id = 2;</code>
     */
    public Builder mergeCancelRequesterId(com.google.protobuf.Int32Value value) {
      // Merges into the current value instead of replacing it. Worked example: current 7 merged
      // with 3 gives 3, merged with 0 stays 7, since 0 is the wrapper's unset value; with no
      // current value the argument is taken as it is.
      if (cancelRequesterIdBuilder_ == null) {
        if (cancelRequesterId_ != null) {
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
     * <code>.google.protobuf.Int32Value cancel_requester_id = 2;</code>
     */
    public Builder clearCancelRequesterId() {
      // With a field builder active both forms are dropped, so the field reads as absent and the
      // next getCancelRequesterIdBuilder starts from the default value.
      if (cancelRequesterIdBuilder_ == null) {
        cancelRequesterId_ = null;
        onChanged();
      } else {
        cancelRequesterId_ = null;
        cancelRequesterIdBuilder_ = null;
      }

      return this;
    }
    /**
     * <code>.google.protobuf.Int32Value cancel_requester_id = 2;</code>
     */
    public com.google.protobuf.Int32Value.Builder getCancelRequesterIdBuilder() {

      // Switches the field into builder form and marks this builder changed first, because the
      // caller may edit the returned builder directly.
      onChanged();
      return getCancelRequesterIdFieldBuilder().getBuilder();
    }
    /**
     * <code>.google.protobuf.Int32Value cancel_requester_id = 2;</code>
     */
    public com.google.protobuf.Int32ValueOrBuilder getCancelRequesterIdOrBuilder() {
      // Returns a live view while a field builder exists, otherwise the stored or default value;
      // unlike getCancelRequesterIdBuilder it never creates a field builder.
      if (cancelRequesterIdBuilder_ != null) {
        return cancelRequesterIdBuilder_.getMessageOrBuilder();
      } else {
        return cancelRequesterId_ == null ?
            com.google.protobuf.Int32Value.getDefaultInstance() : cancelRequesterId_;
      }
    }
    /**
     * <code>.google.protobuf.Int32Value cancel_requester_id = 2;</code>
     */
    private com.google.protobuf.SingleFieldBuilderV3<
        com.google.protobuf.Int32Value, com.google.protobuf.Int32Value.Builder, com.google.protobuf.Int32ValueOrBuilder>
        getCancelRequesterIdFieldBuilder() {
      // Creates the field builder on first use, seeded with the current value (or the default) and
      // a parent link, then nulls the plain value so only one form holds the field from then on.
      if (cancelRequesterIdBuilder_ == null) {
        cancelRequesterIdBuilder_ = new com.google.protobuf.SingleFieldBuilderV3<
            com.google.protobuf.Int32Value, com.google.protobuf.Int32Value.Builder, com.google.protobuf.Int32ValueOrBuilder>(
                getCancelRequesterId(),
                getParentForChildren(),
                isClean());
        cancelRequesterId_ = null;
      }
      return cancelRequesterIdBuilder_;
    }

    /**
     * Same two-form storage as cancel_requester_id, here for a StringValue.
     */
    private com.google.protobuf.StringValue cancellationReason_;
    private com.google.protobuf.SingleFieldBuilderV3<
        com.google.protobuf.StringValue, com.google.protobuf.StringValue.Builder, com.google.protobuf.StringValueOrBuilder> cancellationReasonBuilder_;
    /**
     * <code>.google.protobuf.StringValue cancellation_reason = 4;</code>
     * @return Whether the cancellationReason field is set.
     */
    public boolean hasCancellationReason() {
      return cancellationReasonBuilder_ != null || cancellationReason_ != null;
    }
    /**
     * <code>.google.protobuf.StringValue cancellation_reason = 4;</code>
     * @return The cancellationReason.
     */
    public com.google.protobuf.StringValue getCancellationReason() {
      if (cancellationReasonBuilder_ == null) {
        return cancellationReason_ == null ? com.google.protobuf.StringValue.getDefaultInstance() : cancellationReason_;
      } else {
        return cancellationReasonBuilder_.getMessage();
      }
    }
    /**
     * <code>.google.protobuf.StringValue cancellation_reason = 4;</code>
     */
    public Builder setCancellationReason(com.google.protobuf.StringValue value) {
      // Outright replacement; to combine with the current string use mergeCancellationReason
      // instead.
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
     * <code>.google.protobuf.StringValue cancellation_reason = 4;</code>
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
     * <code>.google.protobuf.StringValue cancellation_reason = 4;</code>
     */
    public Builder mergeCancellationReason(com.google.protobuf.StringValue value) {
      // The incoming string replaces the current one only when the incoming wrapper sets it; with
      // no current value the argument is stored as it is.
      if (cancellationReasonBuilder_ == null) {
        if (cancellationReason_ != null) {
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
     * <code>.google.protobuf.StringValue cancellation_reason = 4;</code>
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
     * <code>.google.protobuf.StringValue cancellation_reason = 4;</code>
     */
    public com.google.protobuf.StringValue.Builder getCancellationReasonBuilder() {

      onChanged();
      return getCancellationReasonFieldBuilder().getBuilder();
    }
    /**
     * <code>.google.protobuf.StringValue cancellation_reason = 4;</code>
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
     * <code>.google.protobuf.StringValue cancellation_reason = 4;</code>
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
        cancellationReason_ = null;
      }
      return cancellationReasonBuilder_;
    }

    /**
     * Two-form storage for the recipient id, following the same rules as cancel_requester_id.
     */
    private com.google.protobuf.Int32Value userToNotifyId_;
    private com.google.protobuf.SingleFieldBuilderV3<
        com.google.protobuf.Int32Value, com.google.protobuf.Int32Value.Builder, com.google.protobuf.Int32ValueOrBuilder> userToNotifyIdBuilder_;
    /**
     * <pre>
     * the user to notify
     * </pre>
     *
     * <code>.google.protobuf.Int32Value user_to_notify_id = 5;</code>
     * @return Whether the userToNotifyId field is set.
     */
    public boolean hasUserToNotifyId() {
      return userToNotifyIdBuilder_ != null || userToNotifyId_ != null;
    }
    /**
     * <pre>
     * the user to notify
     * </pre>
     *
     * <code>.google.protobuf.Int32Value user_to_notify_id = 5;</code>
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
     * <pre>
     * the user to notify
     * </pre>
     *
     * <code>.google.protobuf.Int32Value user_to_notify_id = 5;</code>
     */
    public Builder setUserToNotifyId(com.google.protobuf.Int32Value value) {
      // Rejects null on the plain path; clearUserToNotifyId is the way to make the field absent.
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
     * the user to notify
     * </pre>
     *
     * <code>.google.protobuf.Int32Value user_to_notify_id = 5;</code>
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
     * the user to notify
     * </pre>
     *
     * <code>.google.protobuf.Int32Value user_to_notify_id = 5;</code>
     */
    public Builder mergeUserToNotifyId(com.google.protobuf.Int32Value value) {
      // Worked example: current 12 merged with 4 gives 4, merged with 0 stays 12.
      if (userToNotifyIdBuilder_ == null) {
        if (userToNotifyId_ != null) {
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
     * the user to notify
     * </pre>
     *
     * <code>.google.protobuf.Int32Value user_to_notify_id = 5;</code>
     */
    public Builder clearUserToNotifyId() {
      // After this, hasUserToNotifyId is false and buildPartial leaves the field null in the
      // message.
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
     * the user to notify
     * </pre>
     *
     * <code>.google.protobuf.Int32Value user_to_notify_id = 5;</code>
     */
    public com.google.protobuf.Int32Value.Builder getUserToNotifyIdBuilder() {

      onChanged();
      return getUserToNotifyIdFieldBuilder().getBuilder();
    }
    /**
     * <pre>
     * the user to notify
     * </pre>
     *
     * <code>.google.protobuf.Int32Value user_to_notify_id = 5;</code>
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
     * <pre>
     * the user to notify
     * </pre>
     *
     * <code>.google.protobuf.Int32Value user_to_notify_id = 5;</code>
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
        userToNotifyId_ = null;
      }
      return userToNotifyIdBuilder_;
    }

    /**
     * Two-form storage for the last failed job Timestamp.
     */
    private com.google.protobuf.Timestamp lastFailedJobTimestamp_;
    private com.google.protobuf.SingleFieldBuilderV3<
        com.google.protobuf.Timestamp, com.google.protobuf.Timestamp.Builder, com.google.protobuf.TimestampOrBuilder> lastFailedJobTimestampBuilder_;
    /**
     * <code>.google.protobuf.Timestamp last_failed_job_timestamp = 6;</code>
     * @return Whether the lastFailedJobTimestamp field is set.
     */
    public boolean hasLastFailedJobTimestamp() {
      return lastFailedJobTimestampBuilder_ != null || lastFailedJobTimestamp_ != null;
    }
    /**
     * <code>.google.protobuf.Timestamp last_failed_job_timestamp = 6;</code>
     * @return The lastFailedJobTimestamp.
     */
    public com.google.protobuf.Timestamp getLastFailedJobTimestamp() {
      if (lastFailedJobTimestampBuilder_ == null) {
        return lastFailedJobTimestamp_ == null ? com.google.protobuf.Timestamp.getDefaultInstance() : lastFailedJobTimestamp_;
      } else {
        return lastFailedJobTimestampBuilder_.getMessage();
      }
    }
    /**
     * <code>.google.protobuf.Timestamp last_failed_job_timestamp = 6;</code>
     */
    public Builder setLastFailedJobTimestamp(com.google.protobuf.Timestamp value) {
      if (lastFailedJobTimestampBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        lastFailedJobTimestamp_ = value;
        onChanged();
      } else {
        lastFailedJobTimestampBuilder_.setMessage(value);
      }

      return this;
    }
    /**
     * <code>.google.protobuf.Timestamp last_failed_job_timestamp = 6;</code>
     */
    public Builder setLastFailedJobTimestamp(
        com.google.protobuf.Timestamp.Builder builderForValue) {
      if (lastFailedJobTimestampBuilder_ == null) {
        lastFailedJobTimestamp_ = builderForValue.build();
        onChanged();
      } else {
        lastFailedJobTimestampBuilder_.setMessage(builderForValue.build());
      }

      return this;
    }
    /**
     * <code>.google.protobuf.Timestamp last_failed_job_timestamp = 6;</code>
     */
    public Builder mergeLastFailedJobTimestamp(com.google.protobuf.Timestamp value) {
      // Merges seconds and nanos separately: current {seconds 100, nanos 5} merged with {seconds
      // 200} gives {seconds 200, nanos 5}; use setLastFailedJobTimestamp to replace both parts.
      if (lastFailedJobTimestampBuilder_ == null) {
        if (lastFailedJobTimestamp_ != null) {
          lastFailedJobTimestamp_ =
            com.google.protobuf.Timestamp.newBuilder(lastFailedJobTimestamp_).mergeFrom(value).buildPartial();
        } else {
          lastFailedJobTimestamp_ = value;
        }
        onChanged();
      } else {
        lastFailedJobTimestampBuilder_.mergeFrom(value);
      }

      return this;
    }
    /**
     * <code>.google.protobuf.Timestamp last_failed_job_timestamp = 6;</code>
     */
    public Builder clearLastFailedJobTimestamp() {
      if (lastFailedJobTimestampBuilder_ == null) {
        lastFailedJobTimestamp_ = null;
        onChanged();
      } else {
        lastFailedJobTimestamp_ = null;
        lastFailedJobTimestampBuilder_ = null;
      }

      return this;
    }
    /**
     * <code>.google.protobuf.Timestamp last_failed_job_timestamp = 6;</code>
     */
    public com.google.protobuf.Timestamp.Builder getLastFailedJobTimestampBuilder() {

      // Marks the builder changed before handing out the nested Timestamp builder, which then
      // becomes the field's only storage.
      onChanged();
      return getLastFailedJobTimestampFieldBuilder().getBuilder();
    }
    /**
     * <code>.google.protobuf.Timestamp last_failed_job_timestamp = 6;</code>
     */
    public com.google.protobuf.TimestampOrBuilder getLastFailedJobTimestampOrBuilder() {
      if (lastFailedJobTimestampBuilder_ != null) {
        return lastFailedJobTimestampBuilder_.getMessageOrBuilder();
      } else {
        return lastFailedJobTimestamp_ == null ?
            com.google.protobuf.Timestamp.getDefaultInstance() : lastFailedJobTimestamp_;
      }
    }
    /**
     * <code>.google.protobuf.Timestamp last_failed_job_timestamp = 6;</code>
     */
    private com.google.protobuf.SingleFieldBuilderV3<
        com.google.protobuf.Timestamp, com.google.protobuf.Timestamp.Builder, com.google.protobuf.TimestampOrBuilder>
        getLastFailedJobTimestampFieldBuilder() {
      if (lastFailedJobTimestampBuilder_ == null) {
        lastFailedJobTimestampBuilder_ = new com.google.protobuf.SingleFieldBuilderV3<
            com.google.protobuf.Timestamp, com.google.protobuf.Timestamp.Builder, com.google.protobuf.TimestampOrBuilder>(
                getLastFailedJobTimestamp(),
                getParentForChildren(),
                isClean());
        lastFailedJobTimestamp_ = null;
      }
      return lastFailedJobTimestampBuilder_;
    }

    /**
     * Two-form storage for project_name.
     */
    private com.google.protobuf.StringValue projectName_;
    private com.google.protobuf.SingleFieldBuilderV3<
        com.google.protobuf.StringValue, com.google.protobuf.StringValue.Builder, com.google.protobuf.StringValueOrBuilder> projectNameBuilder_;
    /**
     * <code>.google.protobuf.StringValue project_name = 7;</code>
     * @return Whether the projectName field is set.
     */
    public boolean hasProjectName() {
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
      // A set string in value replaces the current project name; otherwise the current one is
      // kept.
      if (projectNameBuilder_ == null) {
        if (projectName_ != null) {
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
        projectNameBuilder_ = null;
      }

      return this;
    }
    /**
     * <code>.google.protobuf.StringValue project_name = 7;</code>
     */
    public com.google.protobuf.StringValue.Builder getProjectNameBuilder() {

      onChanged();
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
        projectName_ = null;
      }
      return projectNameBuilder_;
    }

    /**
     * Two-form storage for schedule_name.
     */
    private com.google.protobuf.StringValue scheduleName_;
    private com.google.protobuf.SingleFieldBuilderV3<
        com.google.protobuf.StringValue, com.google.protobuf.StringValue.Builder, com.google.protobuf.StringValueOrBuilder> scheduleNameBuilder_;
    /**
     * <code>.google.protobuf.StringValue schedule_name = 8;</code>
     * @return Whether the scheduleName field is set.
     */
    public boolean hasScheduleName() {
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
        scheduleNameBuilder_ = null;
      }

      return this;
    }
    /**
     * <code>.google.protobuf.StringValue schedule_name = 8;</code>
     */
    public com.google.protobuf.StringValue.Builder getScheduleNameBuilder() {

      // Puts the field into builder form; from then on hasScheduleName is true even if the
      // returned builder is never touched.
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
        scheduleName_ = null;
      }
      return scheduleNameBuilder_;
    }

    /**
     * Storage for the deprecated task id, kept in the same two forms as every other message field.
     */
    private com.google.protobuf.Int32Value taskId_;
    private com.google.protobuf.SingleFieldBuilderV3<
        com.google.protobuf.Int32Value, com.google.protobuf.Int32Value.Builder, com.google.protobuf.Int32ValueOrBuilder> taskIdBuilder_;
    /**
     * <code>.google.protobuf.Int32Value task_id = 9 [deprecated = true];</code>
     * @return Whether the taskId field is set.
     */
    @java.lang.Deprecated public boolean hasTaskId() {
      return taskIdBuilder_ != null || taskId_ != null;
    }
    /**
     * <code>.google.protobuf.Int32Value task_id = 9 [deprecated = true];</code>
     * @return The taskId.
     */
    @java.lang.Deprecated public com.google.protobuf.Int32Value getTaskId() {
      if (taskIdBuilder_ == null) {
        return taskId_ == null ? com.google.protobuf.Int32Value.getDefaultInstance() : taskId_;
      } else {
        return taskIdBuilder_.getMessage();
      }
    }
    /**
     * <code>.google.protobuf.Int32Value task_id = 9 [deprecated = true];</code>
     */
    @java.lang.Deprecated public Builder setTaskId(com.google.protobuf.Int32Value value) {
      if (taskIdBuilder_ == null) {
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
     * <code>.google.protobuf.Int32Value task_id = 9 [deprecated = true];</code>
     */
    @java.lang.Deprecated public Builder setTaskId(
        com.google.protobuf.Int32Value.Builder builderForValue) {
      if (taskIdBuilder_ == null) {
        taskId_ = builderForValue.build();
        onChanged();
      } else {
        taskIdBuilder_.setMessage(builderForValue.build());
      }

      return this;
    }
    /**
     * <code>.google.protobuf.Int32Value task_id = 9 [deprecated = true];</code>
     */
    @java.lang.Deprecated public Builder mergeTaskId(com.google.protobuf.Int32Value value) {
      // Merge rules as for the other Int32Value fields: current 6 merged with 0 stays 6.
      if (taskIdBuilder_ == null) {
        if (taskId_ != null) {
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
     * <code>.google.protobuf.Int32Value task_id = 9 [deprecated = true];</code>
     */
    @java.lang.Deprecated public Builder clearTaskId() {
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
     * <code>.google.protobuf.Int32Value task_id = 9 [deprecated = true];</code>
     */
    @java.lang.Deprecated public com.google.protobuf.Int32Value.Builder getTaskIdBuilder() {

      onChanged();
      return getTaskIdFieldBuilder().getBuilder();
    }
    /**
     * <code>.google.protobuf.Int32Value task_id = 9 [deprecated = true];</code>
     */
    @java.lang.Deprecated public com.google.protobuf.Int32ValueOrBuilder getTaskIdOrBuilder() {
      if (taskIdBuilder_ != null) {
        return taskIdBuilder_.getMessageOrBuilder();
      } else {
        return taskId_ == null ?
            com.google.protobuf.Int32Value.getDefaultInstance() : taskId_;
      }
    }
    /**
     * <code>.google.protobuf.Int32Value task_id = 9 [deprecated = true];</code>
     */
    private com.google.protobuf.SingleFieldBuilderV3<
        com.google.protobuf.Int32Value, com.google.protobuf.Int32Value.Builder, com.google.protobuf.Int32ValueOrBuilder>
        getTaskIdFieldBuilder() {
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
     * Two-form storage for failure_status_code.
     */
    private com.google.protobuf.Int32Value failureStatusCode_;
    private com.google.protobuf.SingleFieldBuilderV3<
        com.google.protobuf.Int32Value, com.google.protobuf.Int32Value.Builder, com.google.protobuf.Int32ValueOrBuilder> failureStatusCodeBuilder_;
    /**
     * <code>.google.protobuf.Int32Value failure_status_code = 10;</code>
     * @return Whether the failureStatusCode field is set.
     */
    public boolean hasFailureStatusCode() {
      return failureStatusCodeBuilder_ != null || failureStatusCode_ != null;
    }
    /**
     * <code>.google.protobuf.Int32Value failure_status_code = 10;</code>
     * @return The failureStatusCode.
     */
    public com.google.protobuf.Int32Value getFailureStatusCode() {
      if (failureStatusCodeBuilder_ == null) {
        return failureStatusCode_ == null ? com.google.protobuf.Int32Value.getDefaultInstance() : failureStatusCode_;
      } else {
        return failureStatusCodeBuilder_.getMessage();
      }
    }
    /**
     * <code>.google.protobuf.Int32Value failure_status_code = 10;</code>
     */
    public Builder setFailureStatusCode(com.google.protobuf.Int32Value value) {
      if (failureStatusCodeBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        failureStatusCode_ = value;
        onChanged();
      } else {
        failureStatusCodeBuilder_.setMessage(value);
      }

      return this;
    }
    /**
     * <code>.google.protobuf.Int32Value failure_status_code = 10;</code>
     */
    public Builder setFailureStatusCode(
        com.google.protobuf.Int32Value.Builder builderForValue) {
      if (failureStatusCodeBuilder_ == null) {
        failureStatusCode_ = builderForValue.build();
        onChanged();
      } else {
        failureStatusCodeBuilder_.setMessage(builderForValue.build());
      }

      return this;
    }
    /**
     * <code>.google.protobuf.Int32Value failure_status_code = 10;</code>
     */
    public Builder mergeFailureStatusCode(com.google.protobuf.Int32Value value) {
      // Worked example: current 2 merged with 5 gives 5; merged with 0 stays 2, because 0 is the
      // unset value inside the wrapper.
      if (failureStatusCodeBuilder_ == null) {
        if (failureStatusCode_ != null) {
          failureStatusCode_ =
            com.google.protobuf.Int32Value.newBuilder(failureStatusCode_).mergeFrom(value).buildPartial();
        } else {
          failureStatusCode_ = value;
        }
        onChanged();
      } else {
        failureStatusCodeBuilder_.mergeFrom(value);
      }

      return this;
    }
    /**
     * <code>.google.protobuf.Int32Value failure_status_code = 10;</code>
     */
    public Builder clearFailureStatusCode() {
      if (failureStatusCodeBuilder_ == null) {
        failureStatusCode_ = null;
        onChanged();
      } else {
        failureStatusCode_ = null;
        failureStatusCodeBuilder_ = null;
      }

      return this;
    }
    /**
     * <code>.google.protobuf.Int32Value failure_status_code = 10;</code>
     */
    public com.google.protobuf.Int32Value.Builder getFailureStatusCodeBuilder() {

      onChanged();
      return getFailureStatusCodeFieldBuilder().getBuilder();
    }
    /**
     * <code>.google.protobuf.Int32Value failure_status_code = 10;</code>
     */
    public com.google.protobuf.Int32ValueOrBuilder getFailureStatusCodeOrBuilder() {
      if (failureStatusCodeBuilder_ != null) {
        return failureStatusCodeBuilder_.getMessageOrBuilder();
      } else {
        return failureStatusCode_ == null ?
            com.google.protobuf.Int32Value.getDefaultInstance() : failureStatusCode_;
      }
    }
    /**
     * <code>.google.protobuf.Int32Value failure_status_code = 10;</code>
     */
    private com.google.protobuf.SingleFieldBuilderV3<
        com.google.protobuf.Int32Value, com.google.protobuf.Int32Value.Builder, com.google.protobuf.Int32ValueOrBuilder>
        getFailureStatusCodeFieldBuilder() {
      if (failureStatusCodeBuilder_ == null) {
        failureStatusCodeBuilder_ = new com.google.protobuf.SingleFieldBuilderV3<
            com.google.protobuf.Int32Value, com.google.protobuf.Int32Value.Builder, com.google.protobuf.Int32ValueOrBuilder>(
                getFailureStatusCode(),
                getParentForChildren(),
                isClean());
        failureStatusCode_ = null;
      }
      return failureStatusCodeBuilder_;
    }

    /**
     * Two-form storage for exception_message.
     */
    private com.google.protobuf.StringValue exceptionMessage_;
    private com.google.protobuf.SingleFieldBuilderV3<
        com.google.protobuf.StringValue, com.google.protobuf.StringValue.Builder, com.google.protobuf.StringValueOrBuilder> exceptionMessageBuilder_;
    /**
     * <code>.google.protobuf.StringValue exception_message = 11;</code>
     * @return Whether the exceptionMessage field is set.
     */
    public boolean hasExceptionMessage() {
      return exceptionMessageBuilder_ != null || exceptionMessage_ != null;
    }
    /**
     * <code>.google.protobuf.StringValue exception_message = 11;</code>
     * @return The exceptionMessage.
     */
    public com.google.protobuf.StringValue getExceptionMessage() {
      if (exceptionMessageBuilder_ == null) {
        return exceptionMessage_ == null ? com.google.protobuf.StringValue.getDefaultInstance() : exceptionMessage_;
      } else {
        return exceptionMessageBuilder_.getMessage();
      }
    }
    /**
     * <code>.google.protobuf.StringValue exception_message = 11;</code>
     */
    public Builder setExceptionMessage(com.google.protobuf.StringValue value) {
      if (exceptionMessageBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        exceptionMessage_ = value;
        onChanged();
      } else {
        exceptionMessageBuilder_.setMessage(value);
      }

      return this;
    }
    /**
     * <code>.google.protobuf.StringValue exception_message = 11;</code>
     */
    public Builder setExceptionMessage(
        com.google.protobuf.StringValue.Builder builderForValue) {
      // Builds builderForValue immediately; the builder passed in is not kept, so it can be reused
      // by the caller without affecting this field.
      if (exceptionMessageBuilder_ == null) {
        exceptionMessage_ = builderForValue.build();
        onChanged();
      } else {
        exceptionMessageBuilder_.setMessage(builderForValue.build());
      }

      return this;
    }
    /**
     * <code>.google.protobuf.StringValue exception_message = 11;</code>
     */
    public Builder mergeExceptionMessage(com.google.protobuf.StringValue value) {
      if (exceptionMessageBuilder_ == null) {
        if (exceptionMessage_ != null) {
          exceptionMessage_ =
            com.google.protobuf.StringValue.newBuilder(exceptionMessage_).mergeFrom(value).buildPartial();
        } else {
          exceptionMessage_ = value;
        }
        onChanged();
      } else {
        exceptionMessageBuilder_.mergeFrom(value);
      }

      return this;
    }
    /**
     * <code>.google.protobuf.StringValue exception_message = 11;</code>
     */
    public Builder clearExceptionMessage() {
      if (exceptionMessageBuilder_ == null) {
        exceptionMessage_ = null;
        onChanged();
      } else {
        exceptionMessage_ = null;
        exceptionMessageBuilder_ = null;
      }

      return this;
    }
    /**
     * <code>.google.protobuf.StringValue exception_message = 11;</code>
     */
    public com.google.protobuf.StringValue.Builder getExceptionMessageBuilder() {

      onChanged();
      return getExceptionMessageFieldBuilder().getBuilder();
    }
    /**
     * <code>.google.protobuf.StringValue exception_message = 11;</code>
     */
    public com.google.protobuf.StringValueOrBuilder getExceptionMessageOrBuilder() {
      if (exceptionMessageBuilder_ != null) {
        return exceptionMessageBuilder_.getMessageOrBuilder();
      } else {
        return exceptionMessage_ == null ?
            com.google.protobuf.StringValue.getDefaultInstance() : exceptionMessage_;
      }
    }
    /**
     * <code>.google.protobuf.StringValue exception_message = 11;</code>
     */
    private com.google.protobuf.SingleFieldBuilderV3<
        com.google.protobuf.StringValue, com.google.protobuf.StringValue.Builder, com.google.protobuf.StringValueOrBuilder>
        getExceptionMessageFieldBuilder() {
      if (exceptionMessageBuilder_ == null) {
        exceptionMessageBuilder_ = new com.google.protobuf.SingleFieldBuilderV3<
            com.google.protobuf.StringValue, com.google.protobuf.StringValue.Builder, com.google.protobuf.StringValueOrBuilder>(
                getExceptionMessage(),
                getParentForChildren(),
                isClean());
        exceptionMessage_ = null;
      }
      return exceptionMessageBuilder_;
    }

    /**
     * Two-form storage for exception_class_name.
     */
    private com.google.protobuf.StringValue exceptionClassName_;
    private com.google.protobuf.SingleFieldBuilderV3<
        com.google.protobuf.StringValue, com.google.protobuf.StringValue.Builder, com.google.protobuf.StringValueOrBuilder> exceptionClassNameBuilder_;
    /**
     * <code>.google.protobuf.StringValue exception_class_name = 12;</code>
     * @return Whether the exceptionClassName field is set.
     */
    public boolean hasExceptionClassName() {
      return exceptionClassNameBuilder_ != null || exceptionClassName_ != null;
    }
    /**
     * <code>.google.protobuf.StringValue exception_class_name = 12;</code>
     * @return The exceptionClassName.
     */
    public com.google.protobuf.StringValue getExceptionClassName() {
      if (exceptionClassNameBuilder_ == null) {
        return exceptionClassName_ == null ? com.google.protobuf.StringValue.getDefaultInstance() : exceptionClassName_;
      } else {
        return exceptionClassNameBuilder_.getMessage();
      }
    }
    /**
     * <code>.google.protobuf.StringValue exception_class_name = 12;</code>
     */
    public Builder setExceptionClassName(com.google.protobuf.StringValue value) {
      if (exceptionClassNameBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        exceptionClassName_ = value;
        onChanged();
      } else {
        exceptionClassNameBuilder_.setMessage(value);
      }

      return this;
    }
    /**
     * <code>.google.protobuf.StringValue exception_class_name = 12;</code>
     */
    public Builder setExceptionClassName(
        com.google.protobuf.StringValue.Builder builderForValue) {
      if (exceptionClassNameBuilder_ == null) {
        exceptionClassName_ = builderForValue.build();
        onChanged();
      } else {
        exceptionClassNameBuilder_.setMessage(builderForValue.build());
      }

      return this;
    }
    /**
     * <code>.google.protobuf.StringValue exception_class_name = 12;</code>
     */
    public Builder mergeExceptionClassName(com.google.protobuf.StringValue value) {
      // The incoming class name replaces the current one only when the incoming wrapper sets it.
      if (exceptionClassNameBuilder_ == null) {
        if (exceptionClassName_ != null) {
          exceptionClassName_ =
            com.google.protobuf.StringValue.newBuilder(exceptionClassName_).mergeFrom(value).buildPartial();
        } else {
          exceptionClassName_ = value;
        }
        onChanged();
      } else {
        exceptionClassNameBuilder_.mergeFrom(value);
      }

      return this;
    }
    /**
     * <code>.google.protobuf.StringValue exception_class_name = 12;</code>
     */
    public Builder clearExceptionClassName() {
      if (exceptionClassNameBuilder_ == null) {
        exceptionClassName_ = null;
        onChanged();
      } else {
        exceptionClassName_ = null;
        exceptionClassNameBuilder_ = null;
      }

      return this;
    }
    /**
     * <code>.google.protobuf.StringValue exception_class_name = 12;</code>
     */
    public com.google.protobuf.StringValue.Builder getExceptionClassNameBuilder() {

      onChanged();
      return getExceptionClassNameFieldBuilder().getBuilder();
    }
    /**
     * <code>.google.protobuf.StringValue exception_class_name = 12;</code>
     */
    public com.google.protobuf.StringValueOrBuilder getExceptionClassNameOrBuilder() {
      if (exceptionClassNameBuilder_ != null) {
        return exceptionClassNameBuilder_.getMessageOrBuilder();
      } else {
        return exceptionClassName_ == null ?
            com.google.protobuf.StringValue.getDefaultInstance() : exceptionClassName_;
      }
    }
    /**
     * <code>.google.protobuf.StringValue exception_class_name = 12;</code>
     */
    private com.google.protobuf.SingleFieldBuilderV3<
        com.google.protobuf.StringValue, com.google.protobuf.StringValue.Builder, com.google.protobuf.StringValueOrBuilder>
        getExceptionClassNameFieldBuilder() {
      if (exceptionClassNameBuilder_ == null) {
        exceptionClassNameBuilder_ = new com.google.protobuf.SingleFieldBuilderV3<
            com.google.protobuf.StringValue, com.google.protobuf.StringValue.Builder, com.google.protobuf.StringValueOrBuilder>(
                getExceptionClassName(),
                getParentForChildren(),
                isClean());
        exceptionClassName_ = null;
      }
      return exceptionClassNameBuilder_;
    }

    /**
     * Two-form storage for background_job_id.
     */
    private com.google.protobuf.Int32Value backgroundJobId_;
    private com.google.protobuf.SingleFieldBuilderV3<
        com.google.protobuf.Int32Value, com.google.protobuf.Int32Value.Builder, com.google.protobuf.Int32ValueOrBuilder> backgroundJobIdBuilder_;
    /**
     * <code>.google.protobuf.Int32Value background_job_id = 13;</code>
     * @return Whether the backgroundJobId field is set.
     */
    public boolean hasBackgroundJobId() {
      return backgroundJobIdBuilder_ != null || backgroundJobId_ != null;
    }
    /**
     * <code>.google.protobuf.Int32Value background_job_id = 13;</code>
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
     * <code>.google.protobuf.Int32Value background_job_id = 13;</code>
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
     * <code>.google.protobuf.Int32Value background_job_id = 13;</code>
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
     * <code>.google.protobuf.Int32Value background_job_id = 13;</code>
     */
    public Builder mergeBackgroundJobId(com.google.protobuf.Int32Value value) {
      // Worked example: current 31 merged with 8 gives 8; with no current id the merged value is
      // stored as passed.
      if (backgroundJobIdBuilder_ == null) {
        if (backgroundJobId_ != null) {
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
     * <code>.google.protobuf.Int32Value background_job_id = 13;</code>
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
     * <code>.google.protobuf.Int32Value background_job_id = 13;</code>
     */
    public com.google.protobuf.Int32Value.Builder getBackgroundJobIdBuilder() {

      onChanged();
      return getBackgroundJobIdFieldBuilder().getBuilder();
    }
    /**
     * <code>.google.protobuf.Int32Value background_job_id = 13;</code>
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
     * <code>.google.protobuf.Int32Value background_job_id = 13;</code>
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
        backgroundJobId_ = null;
      }
      return backgroundJobIdBuilder_;
    }

    /**
     * Two-form storage for consecutive_failure_count.
     */
    private com.google.protobuf.Int32Value consecutiveFailureCount_;
    private com.google.protobuf.SingleFieldBuilderV3<
        com.google.protobuf.Int32Value, com.google.protobuf.Int32Value.Builder, com.google.protobuf.Int32ValueOrBuilder> consecutiveFailureCountBuilder_;
    /**
     * <code>.google.protobuf.Int32Value consecutive_failure_count = 14;</code>
     * @return Whether the consecutiveFailureCount field is set.
     */
    public boolean hasConsecutiveFailureCount() {
      return consecutiveFailureCountBuilder_ != null || consecutiveFailureCount_ != null;
    }
    /**
     * <code>.google.protobuf.Int32Value consecutive_failure_count = 14;</code>
     * @return The consecutiveFailureCount.
     */
    public com.google.protobuf.Int32Value getConsecutiveFailureCount() {
      if (consecutiveFailureCountBuilder_ == null) {
        return consecutiveFailureCount_ == null ? com.google.protobuf.Int32Value.getDefaultInstance() : consecutiveFailureCount_;
      } else {
        return consecutiveFailureCountBuilder_.getMessage();
      }
    }
    /**
     * <code>.google.protobuf.Int32Value consecutive_failure_count = 14;</code>
     */
    public Builder setConsecutiveFailureCount(com.google.protobuf.Int32Value value) {
      if (consecutiveFailureCountBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        consecutiveFailureCount_ = value;
        onChanged();
      } else {
        consecutiveFailureCountBuilder_.setMessage(value);
      }

      return this;
    }
    /**
     * <code>.google.protobuf.Int32Value consecutive_failure_count = 14;</code>
     */
    public Builder setConsecutiveFailureCount(
        com.google.protobuf.Int32Value.Builder builderForValue) {
      // Stores the built Int32Value even when its value is 0, so the count is present and is
      // written as a 2-byte entry.
      if (consecutiveFailureCountBuilder_ == null) {
        consecutiveFailureCount_ = builderForValue.build();
        onChanged();
      } else {
        consecutiveFailureCountBuilder_.setMessage(builderForValue.build());
      }

      return this;
    }
    /**
     * <code>.google.protobuf.Int32Value consecutive_failure_count = 14;</code>
     */
    public Builder mergeConsecutiveFailureCount(com.google.protobuf.Int32Value value) {
      // Merging cannot lower the count to 0: merging an Int32Value of 0 into a current 4 leaves 4,
      // so setConsecutiveFailureCount is needed for that.
      if (consecutiveFailureCountBuilder_ == null) {
        if (consecutiveFailureCount_ != null) {
          consecutiveFailureCount_ =
            com.google.protobuf.Int32Value.newBuilder(consecutiveFailureCount_).mergeFrom(value).buildPartial();
        } else {
          consecutiveFailureCount_ = value;
        }
        onChanged();
      } else {
        consecutiveFailureCountBuilder_.mergeFrom(value);
      }

      return this;
    }
    /**
     * <code>.google.protobuf.Int32Value consecutive_failure_count = 14;</code>
     */
    public Builder clearConsecutiveFailureCount() {
      if (consecutiveFailureCountBuilder_ == null) {
        consecutiveFailureCount_ = null;
        onChanged();
      } else {
        consecutiveFailureCount_ = null;
        consecutiveFailureCountBuilder_ = null;
      }

      return this;
    }
    /**
     * <code>.google.protobuf.Int32Value consecutive_failure_count = 14;</code>
     */
    public com.google.protobuf.Int32Value.Builder getConsecutiveFailureCountBuilder() {

      onChanged();
      return getConsecutiveFailureCountFieldBuilder().getBuilder();
    }
    /**
     * <code>.google.protobuf.Int32Value consecutive_failure_count = 14;</code>
     */
    public com.google.protobuf.Int32ValueOrBuilder getConsecutiveFailureCountOrBuilder() {
      if (consecutiveFailureCountBuilder_ != null) {
        return consecutiveFailureCountBuilder_.getMessageOrBuilder();
      } else {
        return consecutiveFailureCount_ == null ?
            com.google.protobuf.Int32Value.getDefaultInstance() : consecutiveFailureCount_;
      }
    }
    /**
     * <code>.google.protobuf.Int32Value consecutive_failure_count = 14;</code>
     */
    private com.google.protobuf.SingleFieldBuilderV3<
        com.google.protobuf.Int32Value, com.google.protobuf.Int32Value.Builder, com.google.protobuf.Int32ValueOrBuilder>
        getConsecutiveFailureCountFieldBuilder() {
      if (consecutiveFailureCountBuilder_ == null) {
        consecutiveFailureCountBuilder_ = new com.google.protobuf.SingleFieldBuilderV3<
            com.google.protobuf.Int32Value, com.google.protobuf.Int32Value.Builder, com.google.protobuf.Int32ValueOrBuilder>(
                getConsecutiveFailureCount(),
                getParentForChildren(),
                isClean());
        consecutiveFailureCount_ = null;
      }
      return consecutiveFailureCountBuilder_;
    }

    /**
     * Two-form storage for site_luid.
     */
    private com.google.protobuf.StringValue siteLuid_;
    private com.google.protobuf.SingleFieldBuilderV3<
        com.google.protobuf.StringValue, com.google.protobuf.StringValue.Builder, com.google.protobuf.StringValueOrBuilder> siteLuidBuilder_;
    /**
     * <code>.google.protobuf.StringValue site_luid = 15;</code>
     * @return Whether the siteLuid field is set.
     */
    public boolean hasSiteLuid() {
      return siteLuidBuilder_ != null || siteLuid_ != null;
    }
    /**
     * <code>.google.protobuf.StringValue site_luid = 15;</code>
     * @return The siteLuid.
     */
    public com.google.protobuf.StringValue getSiteLuid() {
      if (siteLuidBuilder_ == null) {
        return siteLuid_ == null ? com.google.protobuf.StringValue.getDefaultInstance() : siteLuid_;
      } else {
        return siteLuidBuilder_.getMessage();
      }
    }
    /**
     * <code>.google.protobuf.StringValue site_luid = 15;</code>
     */
    public Builder setSiteLuid(com.google.protobuf.StringValue value) {
      if (siteLuidBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        siteLuid_ = value;
        onChanged();
      } else {
        siteLuidBuilder_.setMessage(value);
      }

      return this;
    }
    /**
     * <code>.google.protobuf.StringValue site_luid = 15;</code>
     */
    public Builder setSiteLuid(
        com.google.protobuf.StringValue.Builder builderForValue) {
      if (siteLuidBuilder_ == null) {
        siteLuid_ = builderForValue.build();
        onChanged();
      } else {
        siteLuidBuilder_.setMessage(builderForValue.build());
      }

      return this;
    }
    /**
     * <code>.google.protobuf.StringValue site_luid = 15;</code>
     */
    public Builder mergeSiteLuid(com.google.protobuf.StringValue value) {
      // The incoming string replaces the current one only when set in value.
      if (siteLuidBuilder_ == null) {
        if (siteLuid_ != null) {
          siteLuid_ =
            com.google.protobuf.StringValue.newBuilder(siteLuid_).mergeFrom(value).buildPartial();
        } else {
          siteLuid_ = value;
        }
        onChanged();
      } else {
        siteLuidBuilder_.mergeFrom(value);
      }

      return this;
    }
    /**
     * <code>.google.protobuf.StringValue site_luid = 15;</code>
     */
    public Builder clearSiteLuid() {
      if (siteLuidBuilder_ == null) {
        siteLuid_ = null;
        onChanged();
      } else {
        siteLuid_ = null;
        siteLuidBuilder_ = null;
      }

      return this;
    }
    /**
     * <code>.google.protobuf.StringValue site_luid = 15;</code>
     */
    public com.google.protobuf.StringValue.Builder getSiteLuidBuilder() {

      onChanged();
      return getSiteLuidFieldBuilder().getBuilder();
    }
    /**
     * <code>.google.protobuf.StringValue site_luid = 15;</code>
     */
    public com.google.protobuf.StringValueOrBuilder getSiteLuidOrBuilder() {
      if (siteLuidBuilder_ != null) {
        return siteLuidBuilder_.getMessageOrBuilder();
      } else {
        return siteLuid_ == null ?
            com.google.protobuf.StringValue.getDefaultInstance() : siteLuid_;
      }
    }
    /**
     * <code>.google.protobuf.StringValue site_luid = 15;</code>
     */
    private com.google.protobuf.SingleFieldBuilderV3<
        com.google.protobuf.StringValue, com.google.protobuf.StringValue.Builder, com.google.protobuf.StringValueOrBuilder>
        getSiteLuidFieldBuilder() {
      if (siteLuidBuilder_ == null) {
        siteLuidBuilder_ = new com.google.protobuf.SingleFieldBuilderV3<
            com.google.protobuf.StringValue, com.google.protobuf.StringValue.Builder, com.google.protobuf.StringValueOrBuilder>(
                getSiteLuid(),
                getParentForChildren(),
                isClean());
        siteLuid_ = null;
      }
      return siteLuidBuilder_;
    }

    /**
     * Two-form storage for the Duration.
     */
    private com.google.protobuf.Duration duration_;
    private com.google.protobuf.SingleFieldBuilderV3<
        com.google.protobuf.Duration, com.google.protobuf.Duration.Builder, com.google.protobuf.DurationOrBuilder> durationBuilder_;
    /**
     * <code>.google.protobuf.Duration duration = 16;</code>
     * @return Whether the duration field is set.
     */
    public boolean hasDuration() {
      return durationBuilder_ != null || duration_ != null;
    }
    /**
     * <code>.google.protobuf.Duration duration = 16;</code>
     * @return The duration.
     */
    public com.google.protobuf.Duration getDuration() {
      if (durationBuilder_ == null) {
        return duration_ == null ? com.google.protobuf.Duration.getDefaultInstance() : duration_;
      } else {
        return durationBuilder_.getMessage();
      }
    }
    /**
     * <code>.google.protobuf.Duration duration = 16;</code>
     */
    public Builder setDuration(com.google.protobuf.Duration value) {
      if (durationBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        duration_ = value;
        onChanged();
      } else {
        durationBuilder_.setMessage(value);
      }

      return this;
    }
    /**
     * <code>.google.protobuf.Duration duration = 16;</code>
     */
    public Builder setDuration(
        com.google.protobuf.Duration.Builder builderForValue) {
      if (durationBuilder_ == null) {
        duration_ = builderForValue.build();
        onChanged();
      } else {
        durationBuilder_.setMessage(builderForValue.build());
      }

      return this;
    }
    /**
     * <code>.google.protobuf.Duration duration = 16;</code>
     */
    public Builder mergeDuration(com.google.protobuf.Duration value) {
      // Merges seconds and nanos separately: current {seconds 30, nanos 7} merged with {seconds
      // 45} gives {seconds 45, nanos 7}.
      if (durationBuilder_ == null) {
        if (duration_ != null) {
          duration_ =
            com.google.protobuf.Duration.newBuilder(duration_).mergeFrom(value).buildPartial();
        } else {
          duration_ = value;
        }
        onChanged();
      } else {
        durationBuilder_.mergeFrom(value);
      }

      return this;
    }
    /**
     * <code>.google.protobuf.Duration duration = 16;</code>
     */
    public Builder clearDuration() {
      if (durationBuilder_ == null) {
        duration_ = null;
        onChanged();
      } else {
        duration_ = null;
        durationBuilder_ = null;
      }

      return this;
    }
    /**
     * <code>.google.protobuf.Duration duration = 16;</code>
     */
    public com.google.protobuf.Duration.Builder getDurationBuilder() {

      onChanged();
      return getDurationFieldBuilder().getBuilder();
    }
    /**
     * <code>.google.protobuf.Duration duration = 16;</code>
     */
    public com.google.protobuf.DurationOrBuilder getDurationOrBuilder() {
      if (durationBuilder_ != null) {
        return durationBuilder_.getMessageOrBuilder();
      } else {
        return duration_ == null ?
            com.google.protobuf.Duration.getDefaultInstance() : duration_;
      }
    }
    /**
     * <code>.google.protobuf.Duration duration = 16;</code>
     */
    private com.google.protobuf.SingleFieldBuilderV3<
        com.google.protobuf.Duration, com.google.protobuf.Duration.Builder, com.google.protobuf.DurationOrBuilder>
        getDurationFieldBuilder() {
      if (durationBuilder_ == null) {
        durationBuilder_ = new com.google.protobuf.SingleFieldBuilderV3<
            com.google.protobuf.Duration, com.google.protobuf.Duration.Builder, com.google.protobuf.DurationOrBuilder>(
                getDuration(),
                getParentForChildren(),
                isClean());
        duration_ = null;
      }
      return durationBuilder_;
    }

    /**
     * Two-form storage for start_time.
     */
    private com.google.protobuf.Timestamp startTime_;
    private com.google.protobuf.SingleFieldBuilderV3<
        com.google.protobuf.Timestamp, com.google.protobuf.Timestamp.Builder, com.google.protobuf.TimestampOrBuilder> startTimeBuilder_;
    /**
     * <code>.google.protobuf.Timestamp start_time = 17;</code>
     * @return Whether the startTime field is set.
     */
    public boolean hasStartTime() {
      return startTimeBuilder_ != null || startTime_ != null;
    }
    /**
     * <code>.google.protobuf.Timestamp start_time = 17;</code>
     * @return The startTime.
     */
    public com.google.protobuf.Timestamp getStartTime() {
      if (startTimeBuilder_ == null) {
        return startTime_ == null ? com.google.protobuf.Timestamp.getDefaultInstance() : startTime_;
      } else {
        return startTimeBuilder_.getMessage();
      }
    }
    /**
     * <code>.google.protobuf.Timestamp start_time = 17;</code>
     */
    public Builder setStartTime(com.google.protobuf.Timestamp value) {
      if (startTimeBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        startTime_ = value;
        onChanged();
      } else {
        startTimeBuilder_.setMessage(value);
      }

      return this;
    }
    /**
     * <code>.google.protobuf.Timestamp start_time = 17;</code>
     */
    public Builder setStartTime(
        com.google.protobuf.Timestamp.Builder builderForValue) {
      if (startTimeBuilder_ == null) {
        startTime_ = builderForValue.build();
        onChanged();
      } else {
        startTimeBuilder_.setMessage(builderForValue.build());
      }

      return this;
    }
    /**
     * <code>.google.protobuf.Timestamp start_time = 17;</code>
     */
    public Builder mergeStartTime(com.google.protobuf.Timestamp value) {
      // Same part-wise Timestamp merge as last_failed_job_timestamp; setStartTime replaces both
      // parts at once.
      if (startTimeBuilder_ == null) {
        if (startTime_ != null) {
          startTime_ =
            com.google.protobuf.Timestamp.newBuilder(startTime_).mergeFrom(value).buildPartial();
        } else {
          startTime_ = value;
        }
        onChanged();
      } else {
        startTimeBuilder_.mergeFrom(value);
      }

      return this;
    }
    /**
     * <code>.google.protobuf.Timestamp start_time = 17;</code>
     */
    public Builder clearStartTime() {
      if (startTimeBuilder_ == null) {
        startTime_ = null;
        onChanged();
      } else {
        startTime_ = null;
        startTimeBuilder_ = null;
      }

      return this;
    }
    /**
     * <code>.google.protobuf.Timestamp start_time = 17;</code>
     */
    public com.google.protobuf.Timestamp.Builder getStartTimeBuilder() {

      onChanged();
      return getStartTimeFieldBuilder().getBuilder();
    }
    /**
     * <code>.google.protobuf.Timestamp start_time = 17;</code>
     */
    public com.google.protobuf.TimestampOrBuilder getStartTimeOrBuilder() {
      if (startTimeBuilder_ != null) {
        return startTimeBuilder_.getMessageOrBuilder();
      } else {
        return startTime_ == null ?
            com.google.protobuf.Timestamp.getDefaultInstance() : startTime_;
      }
    }
    /**
     * <code>.google.protobuf.Timestamp start_time = 17;</code>
     */
    private com.google.protobuf.SingleFieldBuilderV3<
        com.google.protobuf.Timestamp, com.google.protobuf.Timestamp.Builder, com.google.protobuf.TimestampOrBuilder>
        getStartTimeFieldBuilder() {
      if (startTimeBuilder_ == null) {
        startTimeBuilder_ = new com.google.protobuf.SingleFieldBuilderV3<
            com.google.protobuf.Timestamp, com.google.protobuf.Timestamp.Builder, com.google.protobuf.TimestampOrBuilder>(
                getStartTime(),
                getParentForChildren(),
                isClean());
        startTime_ = null;
      }
      return startTimeBuilder_;
    }

    /**
     * Two-form storage for object_luid.
     */
    private com.google.protobuf.StringValue objectLuid_;
    private com.google.protobuf.SingleFieldBuilderV3<
        com.google.protobuf.StringValue, com.google.protobuf.StringValue.Builder, com.google.protobuf.StringValueOrBuilder> objectLuidBuilder_;
    /**
     * <code>.google.protobuf.StringValue object_luid = 18;</code>
     * @return Whether the objectLuid field is set.
     */
    public boolean hasObjectLuid() {
      return objectLuidBuilder_ != null || objectLuid_ != null;
    }
    /**
     * <code>.google.protobuf.StringValue object_luid = 18;</code>
     * @return The objectLuid.
     */
    public com.google.protobuf.StringValue getObjectLuid() {
      if (objectLuidBuilder_ == null) {
        return objectLuid_ == null ? com.google.protobuf.StringValue.getDefaultInstance() : objectLuid_;
      } else {
        return objectLuidBuilder_.getMessage();
      }
    }
    /**
     * <code>.google.protobuf.StringValue object_luid = 18;</code>
     */
    public Builder setObjectLuid(com.google.protobuf.StringValue value) {
      if (objectLuidBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        objectLuid_ = value;
        onChanged();
      } else {
        objectLuidBuilder_.setMessage(value);
      }

      return this;
    }
    /**
     * <code>.google.protobuf.StringValue object_luid = 18;</code>
     */
    public Builder setObjectLuid(
        com.google.protobuf.StringValue.Builder builderForValue) {
      if (objectLuidBuilder_ == null) {
        objectLuid_ = builderForValue.build();
        onChanged();
      } else {
        objectLuidBuilder_.setMessage(builderForValue.build());
      }

      return this;
    }
    /**
     * <code>.google.protobuf.StringValue object_luid = 18;</code>
     */
    public Builder mergeObjectLuid(com.google.protobuf.StringValue value) {
      if (objectLuidBuilder_ == null) {
        if (objectLuid_ != null) {
          objectLuid_ =
            com.google.protobuf.StringValue.newBuilder(objectLuid_).mergeFrom(value).buildPartial();
        } else {
          objectLuid_ = value;
        }
        onChanged();
      } else {
        objectLuidBuilder_.mergeFrom(value);
      }

      return this;
    }
    /**
     * <code>.google.protobuf.StringValue object_luid = 18;</code>
     */
    public Builder clearObjectLuid() {
      if (objectLuidBuilder_ == null) {
        objectLuid_ = null;
        onChanged();
      } else {
        objectLuid_ = null;
        objectLuidBuilder_ = null;
      }

      return this;
    }
    /**
     * <code>.google.protobuf.StringValue object_luid = 18;</code>
     */
    public com.google.protobuf.StringValue.Builder getObjectLuidBuilder() {

      onChanged();
      return getObjectLuidFieldBuilder().getBuilder();
    }
    /**
     * <code>.google.protobuf.StringValue object_luid = 18;</code>
     */
    public com.google.protobuf.StringValueOrBuilder getObjectLuidOrBuilder() {
      if (objectLuidBuilder_ != null) {
        return objectLuidBuilder_.getMessageOrBuilder();
      } else {
        return objectLuid_ == null ?
            com.google.protobuf.StringValue.getDefaultInstance() : objectLuid_;
      }
    }
    /**
     * <code>.google.protobuf.StringValue object_luid = 18;</code>
     */
    private com.google.protobuf.SingleFieldBuilderV3<
        com.google.protobuf.StringValue, com.google.protobuf.StringValue.Builder, com.google.protobuf.StringValueOrBuilder>
        getObjectLuidFieldBuilder() {
      // Seeds the new field builder with getObjectLuid(), which is the default StringValue when
      // the field is absent.
      if (objectLuidBuilder_ == null) {
        objectLuidBuilder_ = new com.google.protobuf.SingleFieldBuilderV3<
            com.google.protobuf.StringValue, com.google.protobuf.StringValue.Builder, com.google.protobuf.StringValueOrBuilder>(
                getObjectLuid(),
                getParentForChildren(),
                isClean());
        objectLuid_ = null;
      }
      return objectLuidBuilder_;
    }

    /**
     * Two-form storage for request_owner_luid.
     */
    private com.google.protobuf.StringValue requestOwnerLuid_;
    private com.google.protobuf.SingleFieldBuilderV3<
        com.google.protobuf.StringValue, com.google.protobuf.StringValue.Builder, com.google.protobuf.StringValueOrBuilder> requestOwnerLuidBuilder_;
    /**
     * <code>.google.protobuf.StringValue request_owner_luid = 19;</code>
     * @return Whether the requestOwnerLuid field is set.
     */
    public boolean hasRequestOwnerLuid() {
      return requestOwnerLuidBuilder_ != null || requestOwnerLuid_ != null;
    }
    /**
     * <code>.google.protobuf.StringValue request_owner_luid = 19;</code>
     * @return The requestOwnerLuid.
     */
    public com.google.protobuf.StringValue getRequestOwnerLuid() {
      if (requestOwnerLuidBuilder_ == null) {
        return requestOwnerLuid_ == null ? com.google.protobuf.StringValue.getDefaultInstance() : requestOwnerLuid_;
      } else {
        return requestOwnerLuidBuilder_.getMessage();
      }
    }
    /**
     * <code>.google.protobuf.StringValue request_owner_luid = 19;</code>
     */
    public Builder setRequestOwnerLuid(com.google.protobuf.StringValue value) {
      if (requestOwnerLuidBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        requestOwnerLuid_ = value;
        onChanged();
      } else {
        requestOwnerLuidBuilder_.setMessage(value);
      }

      return this;
    }
    /**
     * <code>.google.protobuf.StringValue request_owner_luid = 19;</code>
     */
    public Builder setRequestOwnerLuid(
        com.google.protobuf.StringValue.Builder builderForValue) {
      if (requestOwnerLuidBuilder_ == null) {
        requestOwnerLuid_ = builderForValue.build();
        onChanged();
      } else {
        requestOwnerLuidBuilder_.setMessage(builderForValue.build());
      }

      return this;
    }
    /**
     * <code>.google.protobuf.StringValue request_owner_luid = 19;</code>
     */
    public Builder mergeRequestOwnerLuid(com.google.protobuf.StringValue value) {
      if (requestOwnerLuidBuilder_ == null) {
        if (requestOwnerLuid_ != null) {
          requestOwnerLuid_ =
            com.google.protobuf.StringValue.newBuilder(requestOwnerLuid_).mergeFrom(value).buildPartial();
        } else {
          requestOwnerLuid_ = value;
        }
        onChanged();
      } else {
        requestOwnerLuidBuilder_.mergeFrom(value);
      }

      return this;
    }
    /**
     * <code>.google.protobuf.StringValue request_owner_luid = 19;</code>
     */
    public Builder clearRequestOwnerLuid() {
      if (requestOwnerLuidBuilder_ == null) {
        requestOwnerLuid_ = null;
        onChanged();
      } else {
        requestOwnerLuid_ = null;
        requestOwnerLuidBuilder_ = null;
      }

      return this;
    }
    /**
     * <code>.google.protobuf.StringValue request_owner_luid = 19;</code>
     */
    public com.google.protobuf.StringValue.Builder getRequestOwnerLuidBuilder() {

      onChanged();
      return getRequestOwnerLuidFieldBuilder().getBuilder();
    }
    /**
     * <code>.google.protobuf.StringValue request_owner_luid = 19;</code>
     */
    public com.google.protobuf.StringValueOrBuilder getRequestOwnerLuidOrBuilder() {
      // Read-only view of the current value that does not switch the field into builder form.
      if (requestOwnerLuidBuilder_ != null) {
        return requestOwnerLuidBuilder_.getMessageOrBuilder();
      } else {
        return requestOwnerLuid_ == null ?
            com.google.protobuf.StringValue.getDefaultInstance() : requestOwnerLuid_;
      }
    }
    /**
     * <code>.google.protobuf.StringValue request_owner_luid = 19;</code>
     */
    private com.google.protobuf.SingleFieldBuilderV3<
        com.google.protobuf.StringValue, com.google.protobuf.StringValue.Builder, com.google.protobuf.StringValueOrBuilder>
        getRequestOwnerLuidFieldBuilder() {
      if (requestOwnerLuidBuilder_ == null) {
        requestOwnerLuidBuilder_ = new com.google.protobuf.SingleFieldBuilderV3<
            com.google.protobuf.StringValue, com.google.protobuf.StringValue.Builder, com.google.protobuf.StringValueOrBuilder>(
                getRequestOwnerLuid(),
                getParentForChildren(),
                isClean());
        requestOwnerLuid_ = null;
      }
      return requestOwnerLuidBuilder_;
    }

    /**
     * Raw enum number in the builder; it has no absent state, only the number 0 that clear and
     * clearObjectType restore.
     */
    private int objectType_ = 0;
    /**
     * <code>.tableau.extracts.usernotifications.v1.ExtractableResourceObjectType object_type = 20;</code>
     * @return The enum numeric value on the wire for objectType.
     */
    @Override public int getObjectTypeValue() {
      return objectType_;
    }
    /**
     * <code>.tableau.extracts.usernotifications.v1.ExtractableResourceObjectType object_type = 20;</code>
     * @param value The enum numeric value on the wire for objectType to set.
     * @return This builder for chaining.
     */
    public Builder setObjectTypeValue(int value) {

      // Stores any number without checking it against the enum, so an unknown number such as 99 is
      // kept and getObjectType then yields UNRECOGNIZED.
      objectType_ = value;
      onChanged();
      return this;
    }
    /**
     * <code>.tableau.extracts.usernotifications.v1.ExtractableResourceObjectType object_type = 20;</code>
     * @return The objectType.
     */
    @Override
    public com.vallalor.extracts.usernotifications.protobuf.v1.ExtractableResourceObjectType getObjectType() {
      // Maps a number with no constant to UNRECOGNIZED, matching the message-side getObjectType.
      @SuppressWarnings("deprecation")
      com.vallalor.extracts.usernotifications.protobuf.v1.ExtractableResourceObjectType result = com.vallalor.extracts.usernotifications.protobuf.v1.ExtractableResourceObjectType.valueOf(objectType_);
      return result == null ? com.vallalor.extracts.usernotifications.protobuf.v1.ExtractableResourceObjectType.UNRECOGNIZED : result;
    }
    /**
     * <code>.tableau.extracts.usernotifications.v1.ExtractableResourceObjectType object_type = 20;</code>
     * @param value The objectType to set.
     * @return This builder for chaining.
     */
    public Builder setObjectType(com.vallalor.extracts.usernotifications.protobuf.v1.ExtractableResourceObjectType value) {
      // A null constant is rejected here; clearObjectType is the way to return to 0.
      if (value == null) {
        throw new NullPointerException();
      }

      // Only the number is stored, the same form the parser and setObjectTypeValue use.
      objectType_ = value.getNumber();
      onChanged();
      return this;
    }
    /**
     * <code>.tableau.extracts.usernotifications.v1.ExtractableResourceObjectType object_type = 20;</code>
     * @return This builder for chaining.
     */
    public Builder clearObjectType() {

      // Restores 0, which mergeFrom treats as unset when this builder's content is merged
      // elsewhere.
      objectType_ = 0;
      onChanged();
      return this;
    }

    /**
     * Two-form storage for operation_type, the last field in number order.
     */
    private com.google.protobuf.StringValue operationType_;
    private com.google.protobuf.SingleFieldBuilderV3<
        com.google.protobuf.StringValue, com.google.protobuf.StringValue.Builder, com.google.protobuf.StringValueOrBuilder> operationTypeBuilder_;
    /**
     * <code>.google.protobuf.StringValue operation_type = 21;</code>
     * @return Whether the operationType field is set.
     */
    public boolean hasOperationType() {
      return operationTypeBuilder_ != null || operationType_ != null;
    }
    /**
     * <code>.google.protobuf.StringValue operation_type = 21;</code>
     * @return The operationType.
     */
    public com.google.protobuf.StringValue getOperationType() {
      if (operationTypeBuilder_ == null) {
        return operationType_ == null ? com.google.protobuf.StringValue.getDefaultInstance() : operationType_;
      } else {
        return operationTypeBuilder_.getMessage();
      }
    }
    /**
     * <code>.google.protobuf.StringValue operation_type = 21;</code>
     */
    public Builder setOperationType(com.google.protobuf.StringValue value) {
      if (operationTypeBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        operationType_ = value;
        onChanged();
      } else {
        operationTypeBuilder_.setMessage(value);
      }

      return this;
    }
    /**
     * <code>.google.protobuf.StringValue operation_type = 21;</code>
     */
    public Builder setOperationType(
        com.google.protobuf.StringValue.Builder builderForValue) {
      if (operationTypeBuilder_ == null) {
        operationType_ = builderForValue.build();
        onChanged();
      } else {
        operationTypeBuilder_.setMessage(builderForValue.build());
      }

      return this;
    }
    /**
     * <code>.google.protobuf.StringValue operation_type = 21;</code>
     */
    public Builder mergeOperationType(com.google.protobuf.StringValue value) {
      // The incoming operation type replaces the current one only when set in value.
      if (operationTypeBuilder_ == null) {
        if (operationType_ != null) {
          operationType_ =
            com.google.protobuf.StringValue.newBuilder(operationType_).mergeFrom(value).buildPartial();
        } else {
          operationType_ = value;
        }
        onChanged();
      } else {
        operationTypeBuilder_.mergeFrom(value);
      }

      return this;
    }
    /**
     * <code>.google.protobuf.StringValue operation_type = 21;</code>
     */
    public Builder clearOperationType() {
      if (operationTypeBuilder_ == null) {
        operationType_ = null;
        onChanged();
      } else {
        operationType_ = null;
        operationTypeBuilder_ = null;
      }

      return this;
    }
    /**
     * <code>.google.protobuf.StringValue operation_type = 21;</code>
     */
    public com.google.protobuf.StringValue.Builder getOperationTypeBuilder() {

      onChanged();
      return getOperationTypeFieldBuilder().getBuilder();
    }
    /**
     * <code>.google.protobuf.StringValue operation_type = 21;</code>
     */
    public com.google.protobuf.StringValueOrBuilder getOperationTypeOrBuilder() {
      if (operationTypeBuilder_ != null) {
        return operationTypeBuilder_.getMessageOrBuilder();
      } else {
        return operationType_ == null ?
            com.google.protobuf.StringValue.getDefaultInstance() : operationType_;
      }
    }
    /**
     * <code>.google.protobuf.StringValue operation_type = 21;</code>
     */
    private com.google.protobuf.SingleFieldBuilderV3<
        com.google.protobuf.StringValue, com.google.protobuf.StringValue.Builder, com.google.protobuf.StringValueOrBuilder>
        getOperationTypeFieldBuilder() {
      // Creates the field builder on first use and nulls the plain value, as for every other
      // message field.
      if (operationTypeBuilder_ == null) {
        operationTypeBuilder_ = new com.google.protobuf.SingleFieldBuilderV3<
            com.google.protobuf.StringValue, com.google.protobuf.StringValue.Builder, com.google.protobuf.StringValueOrBuilder>(
                getOperationType(),
                getParentForChildren(),
                isClean());
        operationType_ = null;
      }
      return operationTypeBuilder_;
    }
    /**
     * Replaces the builder's unknown fields as a whole; buildPartial passes them on to the new
     * message.
     */
    @Override
    public final Builder setUnknownFields(
        final UnknownFieldSet unknownFields) {
      return super.setUnknownFields(unknownFields);
    }

    /**
     * Adds to the existing unknown fields; mergeFrom uses this to carry over the other message's
     * unrecognised tags.
     */
    @Override
    public final Builder mergeUnknownFields(
        final UnknownFieldSet unknownFields) {
      return super.mergeUnknownFields(unknownFields);
    }


    // @@protoc_insertion_point(builder_scope:tableau.extracts.usernotifications.v1.ExtractNotificationPayload)
  }

  // @@protoc_insertion_point(class_scope:tableau.extracts.usernotifications.v1.ExtractNotificationPayload)
  private static final ExtractNotificationPayload DEFAULT_INSTANCE;
  static {
    // Created once when the class loads, with every field absent and objectType 0; it is shared
    // and recognised by identity in toBuilder and mergeFrom.
    DEFAULT_INSTANCE = new ExtractNotificationPayload();
  }

  /**
   * Every caller gets the same instance, so it must never be modified.
   */
  public static ExtractNotificationPayload getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  /**
   * Single shared parser; parsePartialFrom builds a message through the parsing constructor
   * without an initialisation check, and the static parseFrom methods, Builder.mergeFrom and
   * getParserForType all go through it.
   */
  private static final Parser<ExtractNotificationPayload>
      PARSER = new AbstractParser<ExtractNotificationPayload>() {
    @Override
    public ExtractNotificationPayload parsePartialFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      // Any InvalidProtocolBufferException from the constructor already carries the partial
      // message, so it is passed through unchanged.
      return new ExtractNotificationPayload(input, extensionRegistry);
    }
  };

  /**
   * Static access to the shared parser for code that reads this type without an instance at hand.
   */
  public static Parser<ExtractNotificationPayload> parser() {
    return PARSER;
  }

  @Override
  public Parser<ExtractNotificationPayload> getParserForType() {
    // Same parser through the instance, for the generic Message API.
    return PARSER;
  }

  @Override
  public ExtractNotificationPayload getDefaultInstanceForType() {
    // Returns the shared empty instance regardless of this message's content.
    return DEFAULT_INSTANCE;
  }

}
