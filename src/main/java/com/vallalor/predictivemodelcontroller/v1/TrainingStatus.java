package com.vallalor.predictivemodelcontroller.v1;

/**
 * <pre>
 * An enumerator representing the training status of a model.
 * </pre>
 *
 * Protobuf enum {@code TrainingStatus}
 */
public enum TrainingStatus
    implements com.google.protobuf.ProtocolMessageEnum {
  /**
   *
   * <pre>
   * Autopilot was turned on
   * </pre>
   *
   * <code>AUTOPILOT = 0;</code>
   */
  AUTOPILOT(0),
  /**
   *
   * <pre>
   * Training result: done
   * </pre>
   *
   * <code>TRAIN_DONE = 1;</code>
   */
  TRAIN_DONE(1),
  /**
   *
   * <pre>
   * Training result: done with descriptive analysis phase
   * </pre>
   *
   * <code>DONE_DESCRIPTIVE = 2;</code>
   */
  DONE_DESCRIPTIVE(2),
  /**
   *
   * <pre>
   * Training result: done with feature engineering phase
   * </pre>
   *
   * <code>DONE_FEATURE_ENGINEERING = 3;</code>
   */
  DONE_FEATURE_ENGINEERING(3),
  /**
   *
   * <pre>
   * Training result: done with predictive modeling
   * </pre>
   *
   * <code>DONE_PREDICTIVE = 4;</code>
   */
  DONE_PREDICTIVE(4),
  /**
   *
   * <pre>
   * Configuration
   * </pre>
   *
   * <code>TRAIN_DRAFT = 5;</code>
   */
  TRAIN_DRAFT(5),
  /**
   *
   * <pre>
   * Training result: failed
   * </pre>
   *
   * <code>TRAIN_FAILED = 6;</code>
   */
  TRAIN_FAILED(6),
  /**
   *
   * <pre>
   * Fetching
   * </pre>
   *
   * <code>FETCHING = 7;</code>
   */
  FETCHING(7),
  /**
   *
   * <pre>
   * Training Started, in progress
   * </pre>
   *
   * <code>TRAIN_IN_PROGRESS = 8;</code>
   */
  TRAIN_IN_PROGRESS(8),
  /**
   *
   * <pre>
   * Postprocessing
   * </pre>
   *
   * <code>POSTPROCESSING = 9;</code>
   */
  POSTPROCESSING(9),
  /**
   *
   * <pre>
   * Preprocessing
   * </pre>
   *
   * <code>PREPROCESSING = 10;</code>
   */
  PREPROCESSING(10),
  /**
   *
   * <pre>
   * Training Started, queued
   * </pre>
   *
   * <code>TRAIN_QUEUED = 11;</code>
   */
  TRAIN_QUEUED(11),
  /**
   *
   * <pre>
   * Queued_for_fetching
   * </pre>
   *
   * <code>QUEUED_FOR_FETCHING = 12;</code>
   */
  QUEUED_FOR_FETCHING(12),
  /**
   *
   * <pre>
   * Queued_for_postprocessing
   * </pre>
   *
   * <code>QUEUED_FOR_POSTPROCESSING = 13;</code>
   */
  QUEUED_FOR_POSTPROCESSING(13),
  /**
   *
   * <pre>
   * Request_delete. Used for internal state machine purpose
   * </pre>
   *
   * <code>REQUEST_TO_DELETE = 14;</code>
   */
  REQUEST_TO_DELETE(14),
  /**
   *
   * <pre>
   * Resizing
   * </pre>
   *
   * <code>RESIZING = 15;</code>
   */
  RESIZING(15),
  /**
   *
   * <pre>
   * Running descriptive analysis
   * </pre>
   *
   * <code>RUNNING_DESCRIPTIVE = 16;</code>
   */
  RUNNING_DESCRIPTIVE(16),
  /**
   *
   * <pre>
   * Running feature engineering
   * </pre>
   *
   * <code>RUNNING_FEATURE_ENGINEERING = 17;</code>
   */
  RUNNING_FEATURE_ENGINEERING(17),
  /**
   *
   * <pre>
   * Running predictive modeling
   * </pre>
   *
   * <code>RUNNING_PREDICTIVE = 18;</code>
   */
  RUNNING_PREDICTIVE(18),
  /**
   *
   * <pre>
   * Training result: success
   * </pre>
   *
   * <code>TRAIN_SUCCESS = 19;</code>
   */
  TRAIN_SUCCESS(19),
  /**
   *
   * <pre>
   * Training result: timeout
   * </pre>
   *
   * <code>TRAIN_TIMED_OUT = 20;</code>
   */
  TRAIN_TIMED_OUT(20),
  /**
   *
   * <pre>
   * Training result: status undefined
   * </pre>
   *
   * <code>TRAIN_UNDEFINED = 21;</code>
   */
  TRAIN_UNDEFINED(21),
  /**
   * Stands for wire numbers that have no constant in this enum. It must stay last, so that the
   * ordinals 0..21 of the other constants keep lining up with the descriptor's value indexes.
   */
  UNRECOGNIZED(-1),
  ;

  /**
   *
   * <pre>
   * Autopilot was turned on
   * </pre>
   *
   * <code>AUTOPILOT = 0;</code>
   */
  public static final int AUTOPILOT_VALUE = 0;
  /**
   *
   * <pre>
   * Training result: done
   * </pre>
   *
   * <code>TRAIN_DONE = 1;</code>
   */
  public static final int TRAIN_DONE_VALUE = 1;
  /**
   *
   * <pre>
   * Training result: done with descriptive analysis phase
   * </pre>
   *
   * <code>DONE_DESCRIPTIVE = 2;</code>
   */
  public static final int DONE_DESCRIPTIVE_VALUE = 2;
  /**
   *
   * <pre>
   * Training result: done with feature engineering phase
   * </pre>
   *
   * <code>DONE_FEATURE_ENGINEERING = 3;</code>
   */
  public static final int DONE_FEATURE_ENGINEERING_VALUE = 3;
  /**
   *
   * <pre>
   * Training result: done with predictive modeling
   * </pre>
   *
   * <code>DONE_PREDICTIVE = 4;</code>
   */
  public static final int DONE_PREDICTIVE_VALUE = 4;
  /**
   *
   * <pre>
   * Configuration
   * </pre>
   *
   * <code>TRAIN_DRAFT = 5;</code>
   */
  public static final int TRAIN_DRAFT_VALUE = 5;
  /**
   *
   * <pre>
   * Training result: failed
   * </pre>
   *
   * <code>TRAIN_FAILED = 6;</code>
   */
  public static final int TRAIN_FAILED_VALUE = 6;
  /**
   *
   * <pre>
   * Fetching
   * </pre>
   *
   * <code>FETCHING = 7;</code>
   */
  public static final int FETCHING_VALUE = 7;
  /**
   *
   * <pre>
   * Training Started, in progress
   * </pre>
   *
   * <code>TRAIN_IN_PROGRESS = 8;</code>
   */
  public static final int TRAIN_IN_PROGRESS_VALUE = 8;
  /**
   *
   * <pre>
   * Postprocessing
   * </pre>
   *
   * <code>POSTPROCESSING = 9;</code>
   */
  public static final int POSTPROCESSING_VALUE = 9;
  /**
   *
   * <pre>
   * Preprocessing
   * </pre>
   *
   * <code>PREPROCESSING = 10;</code>
   */
  public static final int PREPROCESSING_VALUE = 10;
  /**
   *
   * <pre>
   * Training Started, queued
   * </pre>
   *
   * <code>TRAIN_QUEUED = 11;</code>
   */
  public static final int TRAIN_QUEUED_VALUE = 11;
  /**
   *
   * <pre>
   * Queued_for_fetching
   * </pre>
   *
   * <code>QUEUED_FOR_FETCHING = 12;</code>
   */
  public static final int QUEUED_FOR_FETCHING_VALUE = 12;
  /**
   *
   * <pre>
   * Queued_for_postprocessing
   * </pre>
   *
   * <code>QUEUED_FOR_POSTPROCESSING = 13;</code>
   */
  public static final int QUEUED_FOR_POSTPROCESSING_VALUE = 13;
  /**
   *
   * <pre>
   * Request_delete. Used for internal state machine purpose
   * </pre>
   *
   * <code>REQUEST_TO_DELETE = 14;</code>
   */
  public static final int REQUEST_TO_DELETE_VALUE = 14;
  /**
   *
   * <pre>
   * Resizing
   * </pre>
   *
   * <code>RESIZING = 15;</code>
   */
  public static final int RESIZING_VALUE = 15;
  /**
   *
   * <pre>
   * Running descriptive analysis
   * </pre>
   *
   * <code>RUNNING_DESCRIPTIVE = 16;</code>
   */
  public static final int RUNNING_DESCRIPTIVE_VALUE = 16;
  /**
   *
   * <pre>
   * Running feature engineering
   * </pre>
   *
   * <code>RUNNING_FEATURE_ENGINEERING = 17;</code>
   */
  public static final int RUNNING_FEATURE_ENGINEERING_VALUE = 17;
  /**
   *
   * <pre>
   * Running predictive modeling
   * </pre>
   *
   * <code>RUNNING_PREDICTIVE = 18;</code>
   */
  public static final int RUNNING_PREDICTIVE_VALUE = 18;
  /**
   *
   * <pre>
   * Training result: success
   * </pre>
   *
   * <code>TRAIN_SUCCESS = 19;</code>
   */
  public static final int TRAIN_SUCCESS_VALUE = 19;
  /**
   *
   * <pre>
   * Training result: timeout
   * </pre>
   *
   * <code>TRAIN_TIMED_OUT = 20;</code>
   */
  public static final int TRAIN_TIMED_OUT_VALUE = 20;
  /**
   *
   * <pre>
   * Training result: status undefined
   * </pre>
   *
   * <code>TRAIN_UNDEFINED = 21;</code>
   */
  public static final int TRAIN_UNDEFINED_VALUE = 21;


  /**
   * Throws for UNRECOGNIZED, because its -1 is not a real wire number. Callers holding a parsed
   * value should check for it before asking for the number.
   */
  public final int getNumber() {
    if (this == UNRECOGNIZED) {
      throw new java.lang.IllegalArgumentException(
          "Can't get the number of an unknown enum value.");
    }
    return value;
  }

  /**
   * @deprecated Use {@link #forNumber(int)} instead.
   */
  @java.lang.Deprecated
  public static TrainingStatus valueOf(int value) {
    // Like forNumber, this returns null for an unknown number, never UNRECOGNIZED.
    return forNumber(value);
  }

  /**
   * Maps a wire number to its constant. Any number outside 0..21, such as -1 or 22, yields null.
   * Each case must stay equal to the matching *_VALUE constant.
   */
  public static TrainingStatus forNumber(int value) {
    switch (value) {
      case 0: return AUTOPILOT;
      case 1: return TRAIN_DONE;
      case 2: return DONE_DESCRIPTIVE;
      case 3: return DONE_FEATURE_ENGINEERING;
      case 4: return DONE_PREDICTIVE;
      case 5: return TRAIN_DRAFT;
      case 6: return TRAIN_FAILED;
      case 7: return FETCHING;
      case 8: return TRAIN_IN_PROGRESS;
      case 9: return POSTPROCESSING;
      case 10: return PREPROCESSING;
      case 11: return TRAIN_QUEUED;
      case 12: return QUEUED_FOR_FETCHING;
      case 13: return QUEUED_FOR_POSTPROCESSING;
      case 14: return REQUEST_TO_DELETE;
      case 15: return RESIZING;
      case 16: return RUNNING_DESCRIPTIVE;
      case 17: return RUNNING_FEATURE_ENGINEERING;
      case 18: return RUNNING_PREDICTIVE;
      case 19: return TRAIN_SUCCESS;
      case 20: return TRAIN_TIMED_OUT;
      case 21: return TRAIN_UNDEFINED;
      default: return null;
    }
  }

  /**
   * Lookup used by the protobuf runtime when parsing. It delegates to forNumber, so unknown
   * numbers give null here too.
   */
  public static com.google.protobuf.Internal.EnumLiteMap<TrainingStatus>
      internalGetValueMap() {
    return internalValueMap;
  }
  private static final com.google.protobuf.Internal.EnumLiteMap<
      TrainingStatus> internalValueMap =
        new com.google.protobuf.Internal.EnumLiteMap<TrainingStatus>() {
          public TrainingStatus findValueByNumber(int number) {
            return TrainingStatus.forNumber(number);
          }
        };

  public final com.google.protobuf.Descriptors.EnumValueDescriptor
      getValueDescriptor() {
    if (this == UNRECOGNIZED) {
      throw new java.lang.IllegalStateException(
          "Can't get the descriptor of an unrecognized enum value.");
    }
    // Uses ordinal() as the index into the descriptor's values. This is only correct while the
    // constants are declared in the same order as the .proto values, which here is 0..21
    // ascending.
    return getDescriptor().getValues().get(ordinal());
  }
  public final com.google.protobuf.Descriptors.EnumDescriptor
      getDescriptorForType() {
    return getDescriptor();
  }
  public static final com.google.protobuf.Descriptors.EnumDescriptor
      getDescriptor() {
    // Positional lookup: this enum is the second enum type in the file descriptor. Adding or
    // reordering enums in that file shifts this index.
    return com.vallalor.predictivemodelcontroller.v1.PredictiveModelControllerServiceOuterClass.getDescriptor().getEnumTypes().get(1);
  }

  /**
   * Cached once, because values() returns a fresh array copy on each call.
   */
  private static final TrainingStatus[] VALUES = values();

  public static TrainingStatus valueOf(
      com.google.protobuf.Descriptors.EnumValueDescriptor desc) {
    // Rejects a descriptor that belongs to some other enum type, even if its index would be in
    // range.
    if (desc.getType() != getDescriptor()) {
      throw new java.lang.IllegalArgumentException(
        "EnumValueDescriptor is not for this type.");
    }
    if (desc.getIndex() == -1) {
      return UNRECOGNIZED;
    }
    // Relies on the same alignment between descriptor index and declaration order as
    // getValueDescriptor.
    return VALUES[desc.getIndex()];
  }

  /**
   * The wire number. It is -1 for UNRECOGNIZED, but getNumber never hands that value out.
   */
  private final int value;

  private TrainingStatus(int value) {
    this.value = value;
  }

  // @@protoc_insertion_point(enum_scope:TrainingStatus)
}
