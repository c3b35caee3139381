/*
 * Holds one request to start training a model as an immutable protocol-buffer message with five
 * string fields, two nested message fields and one boolean, and converts it to and from the binary
 * wire format. Bytes enter through the static parseFrom methods or the shared PARSER, which all
 * lead to the private stream constructor; it reads tag by tag into a fresh empty instance. Output
 * goes through writeTo and getSerializedSize, and both skip any field still at its default. The
 * nested Builder is the only way to set values: it keeps its own copy of every field, and
 * buildPartial copies them into a new message. DEFAULT_INSTANCE is the shared empty message behind
 * getDefaultInstance, toBuilder and the clear methods.
 */
package com.vallalor.predictivemodelcontroller.v1;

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
import com.google.protobuf.SingleFieldBuilderV3;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

/**
 * <pre>
 * Request to start a training job for an Analysis.
 * </pre>
 *
 * Protobuf type {@code tableau.predictivemodelcontroller.v1.StartTrainingModelRequest}
 */
public  final class StartTrainingModelRequest extends
    GeneratedMessageV3 implements
    // @@protoc_insertion_point(message_implements:tableau.predictivemodelcontroller.v1.StartTrainingModelRequest)
    StartTrainingModelRequestOrBuilder {
/**
 * Fixed at zero so that Java serialization does not derive an id from the shape of the class.
 */
private static final long serialVersionUID = 0L;
  // Use StartTrainingModelRequest.newBuilder() to construct.
  private StartTrainingModelRequest(GeneratedMessageV3.Builder<?> builder) {
    // The superclass constructor takes the builder's unknown fields; the field values themselves
    // are copied in afterwards by Builder.buildPartial.
    super(builder);
  }
  private StartTrainingModelRequest() {
    // Every string starts empty, the two message fields stay null (absent) and the boolean stays
    // false. This is the state of DEFAULT_INSTANCE and the starting state for each parse.
    label_ = "";
    folderId_ = "";
    dataSetId_ = "";
    dataVersionId_ = "";
    type_ = "";
  }

  @Override
  protected Object newInstance(
      UnusedPrivateParameter unused) {
    // Lets the library create an empty instance reflectively without going through a builder.
    return new StartTrainingModelRequest();
  }

  @Override
  public final UnknownFieldSet
  getUnknownFields() {
    return this.unknownFields;
  }
  /**
   * Parses one message from the stream. Fields that never appear keep the defaults set by this(),
   * and tags this class does not know are kept in the unknown-field set.
   */
  private StartTrainingModelRequest(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    this();
    // A null registry is rejected before any bytes are read, so nothing is consumed from the
    // stream in that case.
    if (extensionRegistry == null) {
      throw new NullPointerException();
    }
    // Collects fields with unrecognised tags so that they survive a parse and reserialize round
    // trip unchanged.
    UnknownFieldSet.Builder unknownFields =
        UnknownFieldSet.newBuilder();
    try {
      boolean done = false;
      while (!done) {
        // A tag is the field number shifted left three bits, OR-ed with the wire type; readTag
        // returns 0 once the input is exhausted.
        int tag = input.readTag();
        switch (tag) {
          // Tag 0 means end of input, so the loop ends normally.
          case 0:
            done = true;
            break;
          // Tag 10 is (1 << 3) | 2: field 1 with a length-delimited wire type. Tags 18, 26, 34 and
          // 42 follow the same pattern for fields 2 to 5.
          case 10: {
            // The UTF-8 check makes the whole parse fail on malformed bytes, so no string field
            // can hold invalid text.
            String s = input.readStringRequireUtf8();

            // If the field occurs more than once, each occurrence overwrites the last, so the
            // final value in the stream wins.
            label_ = s;
            break;
          }
          case 18: {
            String s = input.readStringRequireUtf8();

            folderId_ = s;
            break;
          }
          case 26: {
            String s = input.readStringRequireUtf8();

            dataSetId_ = s;
            break;
          }
          case 34: {
            String s = input.readStringRequireUtf8();

            dataVersionId_ = s;
            break;
          }
          case 42: {
            String s = input.readStringRequireUtf8();

            type_ = s;
            break;
          }
          // Tag 50 is (6 << 3) | 2. A repeated occurrence of a message field is merged into what
          // was already read rather than replacing it.
          case 50: {
            AnalysisOutcome.Builder subBuilder = null;
            if (outcome_ != null) {
              // The copy of the earlier value is taken before outcome_ is overwritten by the new
              // read, which is what allows the merge.
              subBuilder = outcome_.toBuilder();
            }
            outcome_ = input.readMessage(AnalysisOutcome.parser(), extensionRegistry);
            if (subBuilder != null) {
              // Fields set in the newer occurrence override the earlier one, while fields the
              // newer one leaves unset keep their earlier values.
              subBuilder.mergeFrom(outcome_);
              // buildPartial is used so that the merge skips the initialization check, which
              // parsing does not require.
              outcome_ = subBuilder.buildPartial();
            }

            break;
          }
          // Tag 58 is (7 << 3) | 2; merged across repeated occurrences the same way as outcome.
          case 58: {
            ModelConfiguration.Builder subBuilder = null;
            if (modelConfiguration_ != null) {
              subBuilder = modelConfiguration_.toBuilder();
            }
            modelConfiguration_ = input.readMessage(ModelConfiguration.parser(), extensionRegistry);
            if (subBuilder != null) {
              subBuilder.mergeFrom(modelConfiguration_);
              modelConfiguration_ = subBuilder.buildPartial();
            }

            break;
          }
          // Tag 64 is (8 << 3) | 0, a varint. Any nonzero varint reads as true.
          case 64: {

            autoPilotEnabled_ = input.readBool();
            break;
          }
          default: {
            // Unknown tags are stored in unknownFields. A false result stops the loop the same way
            // tag 0 does.
            if (!parseUnknownField(
                input, unknownFields, extensionRegistry, tag)) {
              done = true;
            }
            break;
          }
        }
      }
    } catch (InvalidProtocolBufferException e) {
      // Attaches the partly filled message to the exception so that callers such as
      // Builder.mergeFrom can still use what was read before the failure.
      throw e.setUnfinishedMessage(this);
    } catch (IOException e) {
      // Plain I/O failures are wrapped so that the constructor only ever throws
      // InvalidProtocolBufferException.
      throw new InvalidProtocolBufferException(
          e).setUnfinishedMessage(this);
    } finally {
      // Runs on success and on failure alike, so even a partial message carries the unknown fields
      // collected so far.
      this.unknownFields = unknownFields.build();
      makeExtensionsImmutable();
    }
  }
  public static final Descriptors.Descriptor
      getDescriptor() {
    // Schema description shared by the message and its Builder, used by reflection-based access,
    // equals on foreign types and text formatting.
    return PredictiveModelControllerServiceOuterClass.internal_static_tableau_predictivemodelcontroller_v1_StartTrainingModelRequest_descriptor;
  }

  @Override
  protected FieldAccessorTable
      internalGetFieldAccessorTable() {
    // The accessor table lets reflective setField and getField calls map field descriptors onto
    // this class's getters and the Builder's setters.
    return PredictiveModelControllerServiceOuterClass.internal_static_tableau_predictivemodelcontroller_v1_StartTrainingModelRequest_fieldAccessorTable
        .ensureFieldAccessorsInitialized(
            StartTrainingModelRequest.class, Builder.class);
  }

  /**
   * Field-number constants mirror the numbers in the tags; hashCode mixes them in so that equal
   * values in different fields hash differently.
   */
  public static final int LABEL_FIELD_NUMBER = 1;
  /**
   * Holds either a String or a ByteString holding the same text; the getters swap between the two
   * lazily. The field is volatile so that a swap made on one thread is seen by others, and a race
   * only repeats the conversion.
   */
  private volatile Object label_;
  /**
   * <pre>
   * A human readable name for the model to be created.
   * </pre>
   *
   * <code>string label = 1;</code>
   */
  @Override
  public String getLabel() {
    // Decodes the UTF-8 bytes once, then caches the String. For example, a parsed label of bytes
    // 0x61 0x62 becomes "ab", and later calls return that cached String directly.
    Object ref = label_;
    if (ref instanceof String) {
      return (String) ref;
    } else {
      ByteString bs =
          (ByteString) ref;
      String s = bs.toStringUtf8();
      label_ = s;
      return s;
    }
  }
  /**
   * <pre>
   * A human readable name for the model to be created.
   * </pre>
   *
   * <code>string label = 1;</code>
   */
  @Override
  public ByteString
      getLabelBytes() {
    // The reverse of getLabel: encodes once and caches the bytes, which writeTo and
    // getSerializedSize rely on to avoid encoding on every call.
    Object ref = label_;
    if (ref instanceof String) {
      ByteString b = ByteString.copyFromUtf8(
          (String) ref);
      label_ = b;
      return b;
    } else {
      return (ByteString) ref;
    }
  }

  public static final int FOLDER_ID_FIELD_NUMBER = 2;
  /**
   * Same String-or-ByteString storage and lazy caching as label_.
   */
  private volatile Object folderId_;
  /**
   * <pre>
   * The folder with access to the dataset used to train the model.
   * </pre>
   *
   * <code>string folder_id = 2;</code>
   */
  @Override
  public String getFolderId() {
    // Decodes and caches the String the same way getLabel does.
    Object ref = folderId_;
    if (ref instanceof String) {
      return (String) ref;
    } else {
      ByteString bs =
          (ByteString) ref;
      String s = bs.toStringUtf8();
      folderId_ = s;
      return s;
    }
  }
  /**
   * <pre>
   * The folder with access to the dataset used to train the model.
   * </pre>
   *
   * <code>string folder_id = 2;</code>
   */
  @Override
  public ByteString
      getFolderIdBytes() {
    // Encodes and caches the bytes the same way getLabelBytes does.
    Object ref = folderId_;
    if (ref instanceof String) {
      ByteString b = ByteString.copyFromUtf8(
          (String) ref);
      folderId_ = b;
      return b;
    } else {
      return (ByteString) ref;
    }
  }

  public static final int DATA_SET_ID_FIELD_NUMBER = 3;
  /**
   * Same String-or-ByteString storage and lazy caching as label_.
   */
  private volatile Object dataSetId_;
  /**
   * <pre>
   * The dataset ID used to train the model.
   * </pre>
   *
   * <code>string data_set_id = 3;</code>
   */
  @Override
  public String getDataSetId() {
    Object ref = dataSetId_;
    if (ref instanceof String) {
      return (String) ref;
    } else {
      ByteString bs =
          (ByteString) ref;
      String s = bs.toStringUtf8();
      dataSetId_ = s;
      return s;
    }
  }
  /**
   * <pre>
   * The dataset ID used to train the model.
   * </pre>
   *
   * <code>string data_set_id = 3;</code>
   */
  @Override
  public ByteString
      getDataSetIdBytes() {
    Object ref = dataSetId_;
    if (ref instanceof String) {
      ByteString b = ByteString.copyFromUtf8(
          (String) ref);
      dataSetId_ = b;
      return b;
    } else {
      return (ByteString) ref;
    }
  }

  public static final int DATA_VERSION_ID_FIELD_NUMBER = 4;
  /**
   * Same String-or-ByteString storage and lazy caching as label_.
   */
  private volatile Object dataVersionId_;
  /**
   * <pre>
   * The dataset version used to train the model.
   * </pre>
   *
   * <code>string data_version_id = 4;</code>
   */
  @Override
  public String getDataVersionId() {
    Object ref = dataVersionId_;
    if (ref instanceof String) {
      return (String) ref;
    } else {
      ByteString bs =
          (ByteString) ref;
      String s = bs.toStringUtf8();
      dataVersionId_ = s;
      return s;
    }
  }
  /**
   * <pre>
   * The dataset version used to train the model.
   * </pre>
   *
   * <code>string data_version_id = 4;</code>
   */
  @Override
  public ByteString
      getDataVersionIdBytes() {
    Object ref = dataVersionId_;
    if (ref instanceof String) {
      ByteString b = ByteString.copyFromUtf8(
          (String) ref);
      dataVersionId_ = b;
      return b;
    } else {
      return (ByteString) ref;
    }
  }

  public static final int TYPE_FIELD_NUMBER = 5;
  /**
   * Same String-or-ByteString storage and lazy caching as label_.
   */
  private volatile Object type_;
  /**
   * <pre>
   * The type of analysis to create a model for.
   * </pre>
   *
   * <code>string type = 5;</code>
   */
  @Override
  public String getType() {
    Object ref = type_;
    if (ref instanceof String) {
      return (String) ref;
    } else {
      ByteString bs =
          (ByteString) ref;
      String s = bs.toStringUtf8();
      type_ = s;
      return s;
    }
  }
  /**
   * <pre>
   * The type of analysis to create a model for.
   * </pre>
   *
   * <code>string type = 5;</code>
   */
  @Override
  public ByteString
      getTypeBytes() {
    Object ref = type_;
    if (ref instanceof String) {
      ByteString b = ByteString.copyFromUtf8(
          (String) ref);
      type_ = b;
      return b;
    } else {
      return (ByteString) ref;
    }
  }

  public static final int OUTCOME_FIELD_NUMBER = 6;
  /**
   * Null means the field was never set or parsed; that is how presence is tracked for this message
   * field.
   */
  private AnalysisOutcome outcome_;
  /**
   * <pre>
   * The desired outcome for this analysis.
   * </pre>
   *
   * <code>.tableau.predictivemodelcontroller.v1.AnalysisOutcome outcome = 6;</code>
   */
  @Override
  public boolean hasOutcome() {
    // Tells an absent outcome apart from one that is present but has every field at its default,
    // which getOutcome alone cannot do.
    return outcome_ != null;
  }
  /**
   * <pre>
   * The desired outcome for this analysis.
   * </pre>
   *
   * <code>.tableau.predictivemodelcontroller.v1.AnalysisOutcome outcome = 6;</code>
   */
  @Override
  public AnalysisOutcome getOutcome() {
    // Never returns null; an absent field reads as the shared empty AnalysisOutcome.
    return outcome_ == null ? AnalysisOutcome.getDefaultInstance() : outcome_;
  }
  /**
   * <pre>
   * The desired outcome for this analysis.
   * </pre>
   *
   * <code>.tableau.predictivemodelcontroller.v1.AnalysisOutcome outcome = 6;</code>
   */
  @Override
  public AnalysisOutcomeOrBuilder getOutcomeOrBuilder() {
    // An immutable message already satisfies the OrBuilder view, so no separate builder is
    // involved here.
    return getOutcome();
  }

  public static final int MODEL_CONFIGURATION_FIELD_NUMBER = 7;
  /**
   * Null means absent, exactly as for outcome_.
   */
  private ModelConfiguration modelConfiguration_;
  /**
   * <pre>
   * Modifications to the model's default configuration.
   * </pre>
   *
   * <code>.tableau.predictivemodelcontroller.v1.ModelConfiguration model_configuration = 7;</code>
   */
  @Override
  public boolean hasModelConfiguration() {
    return modelConfiguration_ != null;
  }
  /**
   * <pre>
   * Modifications to the model's default configuration.
   * </pre>
   *
   * <code>.tableau.predictivemodelcontroller.v1.ModelConfiguration model_configuration = 7;</code>
   */
  @Override
  public ModelConfiguration getModelConfiguration() {
    // Never returns null; an absent configuration reads as the shared empty ModelConfiguration.
    return modelConfiguration_ == null ? ModelConfiguration.getDefaultInstance() : modelConfiguration_;
  }
  /**
   * <pre>
   * Modifications to the model's default configuration.
   * </pre>
   *
   * <code>.tableau.predictivemodelcontroller.v1.ModelConfiguration model_configuration = 7;</code>
   */
  @Override
  public ModelConfigurationOrBuilder getModelConfigurationOrBuilder() {
    return getModelConfiguration();
  }

  public static final int AUTO_PILOT_ENABLED_FIELD_NUMBER = 8;
  /**
   * Plain proto3 boolean with no presence tracking: unset and false cannot be told apart.
   */
  private boolean autoPilotEnabled_;
  /**
   * <code>bool auto_pilot_enabled = 8;</code>
   */
  @Override
  public boolean getAutoPilotEnabled() {
    return autoPilotEnabled_;
  }

  /**
   * Cache for isInitialized: -1 not yet computed, 0 false, 1 true.
   */
  private byte memoizedIsInitialized = -1;
  @Override
  public final boolean isInitialized() {
    byte isInitialized = memoizedIsInitialized;
    if (isInitialized == 1) return true;
    if (isInitialized == 0) return false;

    // There are no required fields to check, so the first call stores 1 and every call returns
    // true.
    memoizedIsInitialized = 1;
    return true;
  }

  @Override
  public void writeTo(CodedOutputStream output)
                      throws IOException {
    // getLabelBytes both tests for emptiness and caches the encoded bytes, so writeString can emit
    // label_ without encoding it again. Empty strings are the default and are not written.
    if (!getLabelBytes().isEmpty()) {
      GeneratedMessageV3.writeString(output, 1, label_);
    }
    if (!getFolderIdBytes().isEmpty()) {
      GeneratedMessageV3.writeString(output, 2, folderId_);
    }
    if (!getDataSetIdBytes().isEmpty()) {
      GeneratedMessageV3.writeString(output, 3, dataSetId_);
    }
    if (!getDataVersionIdBytes().isEmpty()) {
      GeneratedMessageV3.writeString(output, 4, dataVersionId_);
    }
    if (!getTypeBytes().isEmpty()) {
      GeneratedMessageV3.writeString(output, 5, type_);
    }
    // Absent nested messages are skipped; a present one is written even when all of its own fields
    // are defaults.
    if (outcome_ != null) {
      output.writeMessage(6, getOutcome());
    }
    if (modelConfiguration_ != null) {
      output.writeMessage(7, getModelConfiguration());
    }
    // false is the default and is omitted, so a false value produces no bytes at all.
    if (autoPilotEnabled_ != false) {
      output.writeBool(8, autoPilotEnabled_);
    }
    // Unknown fields from an earlier parse are written last, after all known fields.
    unknownFields.writeTo(output);
  }

  @Override
  public int getSerializedSize() {
    // -1 means the size has not been computed yet; the cached value stays valid only because the
    // message never changes.
    int size = memoizedSize;
    if (size != -1) return size;

    size = 0;
    // Each check mirrors the matching branch in writeTo, so the computed size agrees exactly with
    // the bytes writeTo produces.
    if (!getLabelBytes().isEmpty()) {
      size += GeneratedMessageV3.computeStringSize(1, label_);
    }
    if (!getFolderIdBytes().isEmpty()) {
      size += GeneratedMessageV3.computeStringSize(2, folderId_);
    }
    if (!getDataSetIdBytes().isEmpty()) {
      size += GeneratedMessageV3.computeStringSize(3, dataSetId_);
    }
    if (!getDataVersionIdBytes().isEmpty()) {
      size += GeneratedMessageV3.computeStringSize(4, dataVersionId_);
    }
    if (!getTypeBytes().isEmpty()) {
      size += GeneratedMessageV3.computeStringSize(5, type_);
    }
    if (outcome_ != null) {
      size += CodedOutputStream
        .computeMessageSize(6, getOutcome());
    }
    if (modelConfiguration_ != null) {
      size += CodedOutputStream
        .computeMessageSize(7, getModelConfiguration());
    }
    if (autoPilotEnabled_ != false) {
      // A present true costs two bytes: one for tag 64 and one for the varint 1.
      size += CodedOutputStream
        .computeBoolSize(8, autoPilotEnabled_);
    }
    size += unknownFields.getSerializedSize();
    // Stored so that repeated calls, for instance when this message is nested inside another and
    // its length is written first, take constant time.
    memoizedSize = size;
    return size;
  }

  @Override
  public boolean equals(final Object obj) {
    if (obj == this) {
     return true;
    }
    if (!(obj instanceof StartTrainingModelRequest)) {
      // Objects of other types fall back to the superclass comparison instead of returning false
      // directly.
      return super.equals(obj);
    }
    StartTrainingModelRequest other = (StartTrainingModelRequest) obj;

    // Strings are compared by content through the String getters, so one side holding bytes and
    // the other holding a String still compares equal.
    if (!getLabel()
        .equals(other.getLabel())) return false;
    if (!getFolderId()
        .equals(other.getFolderId())) return false;
    if (!getDataSetId()
        .equals(other.getDataSetId())) return false;
    if (!getDataVersionId()
        .equals(other.getDataVersionId())) return false;
    if (!getType()
        .equals(other.getType())) return false;
    // Presence is compared before content, so an absent outcome never equals a present but empty
    // one, even though both getters return equal values.
    if (hasOutcome() != other.hasOutcome()) return false;
    if (hasOutcome()) {
      if (!getOutcome()
          .equals(other.getOutcome())) return false;
    }
    if (hasModelConfiguration() != other.hasModelConfiguration()) return false;
    if (hasModelConfiguration()) {
      if (!getModelConfiguration()
          .equals(other.getModelConfiguration())) return false;
    }
    // The boolean has no presence, so only the values are compared.
    if (getAutoPilotEnabled()
        != other.getAutoPilotEnabled()) return false;
    // Unknown fields take part too: two requests with the same known fields but different unread
    // extras are not equal.
    if (!unknownFields.equals(other.unknownFields)) return false;
    return true;
  }

  @Override
  public int hashCode() {
    // Zero marks "not computed yet"; a hash that really is zero would simply be recomputed on each
    // call.
    if (memoizedHashCode != 0) {
      return memoizedHashCode;
    }
    // Mixing starts from 41 and folds in the descriptor: 19 × 41 = 779 plus the descriptor's hash,
    // then each field contributes its number and its value hash.
    int hash = 41;
    hash = (19 * hash) + getDescriptor().hashCode();
    hash = (37 * hash) + LABEL_FIELD_NUMBER;
    hash = (53 * hash) + getLabel().hashCode();
    hash = (37 * hash) + FOLDER_ID_FIELD_NUMBER;
    hash = (53 * hash) + getFolderId().hashCode();
    hash = (37 * hash) + DATA_SET_ID_FIELD_NUMBER;
    hash = (53 * hash) + getDataSetId().hashCode();
    hash = (37 * hash) + DATA_VERSION_ID_FIELD_NUMBER;
    hash = (53 * hash) + getDataVersionId().hashCode();
    hash = (37 * hash) + TYPE_FIELD_NUMBER;
    hash = (53 * hash) + getType().hashCode();
    // Absent message fields contribute nothing, which keeps the hash in line with equals, where
    // absent and present differ.
    if (hasOutcome()) {
      hash = (37 * hash) + OUTCOME_FIELD_NUMBER;
      hash = (53 * hash) + getOutcome().hashCode();
    }
    if (hasModelConfiguration()) {
      hash = (37 * hash) + MODEL_CONFIGURATION_FIELD_NUMBER;
      hash = (53 * hash) + getModelConfiguration().hashCode();
    }
    hash = (37 * hash) + AUTO_PILOT_ENABLED_FIELD_NUMBER;
    // Hashes the boolean through the library helper so that it is combined like every other field
    // value.
    hash = (53 * hash) + Internal.hashBoolean(
        getAutoPilotEnabled());
    hash = (29 * hash) + unknownFields.hashCode();
    // Stored for reuse; the message cannot change, so the value stays correct.
    memoizedHashCode = hash;
    return hash;
  }

  public static StartTrainingModelRequest parseFrom(
      ByteBuffer data)
      throws InvalidProtocolBufferException {
    // Every parseFrom overload funnels into PARSER, so they all fill fields through the same
    // stream constructor.
    return PARSER.parseFrom(data);
  }
  public static StartTrainingModelRequest parseFrom(
      ByteBuffer data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static StartTrainingModelRequest parseFrom(
      ByteString data)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static StartTrainingModelRequest parseFrom(
      ByteString data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static StartTrainingModelRequest parseFrom(byte[] data)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static StartTrainingModelRequest parseFrom(
      byte[] data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static StartTrainingModelRequest parseFrom(InputStream input)
      throws IOException {
    // The InputStream form reads up to the end of the stream; I/O errors propagate as IOException
    // rather than being wrapped.
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input);
  }
  public static StartTrainingModelRequest parseFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input, extensionRegistry);
  }
  public static StartTrainingModelRequest parseDelimitedFrom(InputStream input)
      throws IOException {
    // The delimited form first reads a varint byte length and then parses exactly that many bytes,
    // so several messages can sit back to back in one stream.
    return GeneratedMessageV3
        .parseDelimitedWithIOException(PARSER, input);
  }
  public static StartTrainingModelRequest parseDelimitedFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageV3
        .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
  }
  public static StartTrainingModelRequest parseFrom(
      CodedInputStream input)
      throws IOException {
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input);
  }
  public static StartTrainingModelRequest parseFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input, extensionRegistry);
  }

  @Override
  public Builder newBuilderForType() { return newBuilder(); }
  public static Builder newBuilder() {
    // Starting from the default instance returns a fresh Builder with every field at its default.
    return DEFAULT_INSTANCE.toBuilder();
  }
  public static Builder newBuilder(StartTrainingModelRequest prototype) {
    // Copies only the non-default fields of prototype, following the rules of Builder.mergeFrom.
    return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
  }
  @Override
  public Builder toBuilder() {
    // For the empty default instance there is nothing to copy, so the merge step is skipped.
    return this == DEFAULT_INSTANCE
        ? new Builder() : new Builder().mergeFrom(this);
  }

  @Override
  protected Builder newBuilderForType(
      BuilderParent parent) {
    // Used when this message is nested inside another builder; the parent is told when this
    // builder changes.
    Builder builder = new Builder(parent);
    return builder;
  }
  /**
   * <pre>
   * Request to start a training job for an Analysis.
   * </pre>
   *
   * Protobuf type {@code tableau.predictivemodelcontroller.v1.StartTrainingModelRequest}
   */
  public static final class Builder extends
      GeneratedMessageV3.Builder<Builder> implements
      // @@protoc_insertion_point(builder_implements:tableau.predictivemodelcontroller.v1.StartTrainingModelRequest)
      StartTrainingModelRequestOrBuilder {
    public static final Descriptors.Descriptor
        getDescriptor() {
      // Same descriptor as the message class, so both sides share one schema.
      return PredictiveModelControllerServiceOuterClass.internal_static_tableau_predictivemodelcontroller_v1_StartTrainingModelRequest_descriptor;
    }

    @Override
    protected FieldAccessorTable
        internalGetFieldAccessorTable() {
      // Ties the reflective accessors to both this class and its message class.
      return PredictiveModelControllerServiceOuterClass.internal_static_tableau_predictivemodelcontroller_v1_StartTrainingModelRequest_fieldAccessorTable
          .ensureFieldAccessorsInitialized(
              StartTrainingModelRequest.class, Builder.class);
    }

    // Construct using StartTrainingModelRequest.newBuilder()
    private Builder() {
      maybeForceBuilderInitialization();
    }

    private Builder(
        BuilderParent parent) {
      super(parent);
      maybeForceBuilderInitialization();
    }
    private void maybeForceBuilderInitialization() {
      if (GeneratedMessageV3
              .alwaysUseFieldBuilders) {
      }
    }
    @Override
    public Builder clear() {
      // super.clear resets the unknown fields; the lines below restore each known field to its
      // default.
      super.clear();
      label_ = "";

      folderId_ = "";

      dataSetId_ = "";

      dataVersionId_ = "";

      type_ = "";

      // Dropping the nested builder here, rather than clearing it, detaches any
      // AnalysisOutcome.Builder handed out earlier from this builder.
      if (outcomeBuilder_ == null) {
        outcome_ = null;
      } else {
        outcome_ = null;
        outcomeBuilder_ = null;
      }
      if (modelConfigurationBuilder_ == null) {
        modelConfiguration_ = null;
      } else {
        modelConfiguration_ = null;
        modelConfigurationBuilder_ = null;
      }
      autoPilotEnabled_ = false;

      return this;
    }

    @Override
    public Descriptors.Descriptor
        getDescriptorForType() {
      return PredictiveModelControllerServiceOuterClass.internal_static_tableau_predictivemodelcontroller_v1_StartTrainingModelRequest_descriptor;
    }

    @Override
    public StartTrainingModelRequest getDefaultInstanceForType() {
      return StartTrainingModelRequest.getDefaultInstance();
    }

    @Override
    public StartTrainingModelRequest build() {
      // Since isInitialized always returns true for this message, build never throws here and
      // behaves exactly like buildPartial.
      StartTrainingModelRequest result = buildPartial();
      if (!result.isInitialized()) {
        throw newUninitializedMessageException(result);
      }
      return result;
    }

    @Override
    public StartTrainingModelRequest buildPartial() {
      // Copies references into a new message, so later edits to this builder's strings do not
      // reach the result.
      StartTrainingModelRequest result = new StartTrainingModelRequest(this);
      result.label_ = label_;
      result.folderId_ = folderId_;
      result.dataSetId_ = dataSetId_;
      result.dataVersionId_ = dataVersionId_;
      result.type_ = type_;
      // Each nested field comes from whichever form currently holds it: the plain message, or a
      // build of the nested builder.
      if (outcomeBuilder_ == null) {
        result.outcome_ = outcome_;
      } else {
        result.outcome_ = outcomeBuilder_.build();
      }
      if (modelConfigurationBuilder_ == null) {
        result.modelConfiguration_ = modelConfiguration_;
      } else {
        result.modelConfiguration_ = modelConfigurationBuilder_.build();
      }
      result.autoPilotEnabled_ = autoPilotEnabled_;
      // onBuilt lets the library track that the builder's state has been handed out to a built
      // message.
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
      // Messages of other types are merged reflectively by the superclass, field by field through
      // the descriptor.
      if (other instanceof StartTrainingModelRequest) {
        return mergeFrom((StartTrainingModelRequest)other);
      } else {
        super.mergeFrom(other);
        return this;
      }
    }

    public Builder mergeFrom(StartTrainingModelRequest other) {
      // Merging the empty default instance would change nothing, so it returns at once without
      // marking the builder changed.
      if (other == StartTrainingModelRequest.getDefaultInstance()) return this;
      // Only non-empty strings overwrite. For example, merging a label of "" into a builder whose
      // label is "x" leaves "x" in place.
      if (!other.getLabel().isEmpty()) {
        // Copies the raw stored form, String or ByteString, so no conversion is done during the
        // merge.
        label_ = other.label_;
        onChanged();
      }
      if (!other.getFolderId().isEmpty()) {
        folderId_ = other.folderId_;
        onChanged();
      }
      if (!other.getDataSetId().isEmpty()) {
        dataSetId_ = other.dataSetId_;
        onChanged();
      }
      if (!other.getDataVersionId().isEmpty()) {
        dataVersionId_ = other.dataVersionId_;
        onChanged();
      }
      if (!other.getType().isEmpty()) {
        type_ = other.type_;
        onChanged();
      }
      // Present message fields are merged recursively instead of replaced, following mergeOutcome.
      if (other.hasOutcome()) {
        mergeOutcome(other.getOutcome());
      }
      if (other.hasModelConfiguration()) {
        mergeModelConfiguration(other.getModelConfiguration());
      }
      // Only true is carried over: merging false into a builder holding true leaves it true, since
      // false cannot be told apart from unset.
      if (other.getAutoPilotEnabled() != false) {
        setAutoPilotEnabled(other.getAutoPilotEnabled());
      }
      // Unknown fields from the other message are added to this builder's own unknown fields.
      this.mergeUnknownFields(other.unknownFields);
      onChanged();
      return this;
    }

    @Override
    public final boolean isInitialized() {
      // No required fields exist, so a builder always counts as initialized.
      return true;
    }

    @Override
    public Builder mergeFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      StartTrainingModelRequest parsedMessage = null;
      try {
        // parsePartialFrom runs the stream constructor, which leaves out the initialization check.
        parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
      } catch (InvalidProtocolBufferException e) {
        // The partly read message is recovered from the exception so that the finally block can
        // still merge it.
        parsedMessage = (StartTrainingModelRequest) e.getUnfinishedMessage();
        // The original I/O error, if there is one, is unwrapped and rethrown instead of the
        // protocol wrapper.
        throw e.unwrapIOException();
      } finally {
        if (parsedMessage != null) {
          // Runs even when parsing fails, so the fields read before the error are merged into this
          // builder before the exception escapes.
          mergeFrom(parsedMessage);
        }
      }
      return this;
    }

    /**
     * Same String-or-ByteString storage as in the message; not volatile, because a builder is
     * meant for use by one thread.
     */
    private Object label_ = "";
    /**
     * <pre>
     * A human readable name for the model to be created.
     * </pre>
     *
     * <code>string label = 1;</code>
     */
    public String getLabel() {
      // Decodes and caches the String, just like the message's getter.
      Object ref = label_;
      if (!(ref instanceof String)) {
        ByteString bs = (ByteString) ref;
        String s = bs.toStringUtf8();
        label_ = s;
        return s;
      } else {
        return (String) ref;
      }
    }
    /**
     * <pre>
     * A human readable name for the model to be created.
     * </pre>
     *
     * <code>string label = 1;</code>
     */
    public ByteString
        getLabelBytes() {
      Object ref = label_;
      if (ref instanceof String) {
        ByteString b = ByteString.copyFromUtf8(
            (String) ref);
        label_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }
    /**
     * <pre>
     * A human readable name for the model to be created.
     * </pre>
     *
     * <code>string label = 1;</code>
     */
    public Builder setLabel(
        String value) {
      // Null is rejected; use clearLabel to reset the field to empty.
      if (value == null) {
    throw new NullPointerException();
  }

      label_ = value;
      onChanged();
      return this;
    }
    /**
     * <pre>
     * A human readable name for the model to be created.
     * </pre>
     *
     * <code>string label = 1;</code>
     */
    public Builder clearLabel() {

      // Resets to the default instance's label, which is the empty string set by the private
      // constructor.
      label_ = getDefaultInstance().getLabel();
      onChanged();
      return this;
    }
    /**
     * <pre>
     * A human readable name for the model to be created.
     * </pre>
     *
     * <code>string label = 1;</code>
     */
    public Builder setLabelBytes(
        ByteString value) {
      if (value == null) {
    throw new NullPointerException();
  }
  // Rejects bytes that are not valid UTF-8, so that a built message never holds text that would
  // fail a later parse.
  checkByteStringIsUtf8(value);

      label_ = value;
      onChanged();
      return this;
    }

    /**
     * Same String-or-ByteString storage and rules as the builder's label_.
     */
    private Object folderId_ = "";
    /**
     * <pre>
     * The folder with access to the dataset used to train the model.
     * </pre>
     *
     * <code>string folder_id = 2;</code>
     */
    public String getFolderId() {
      Object ref = folderId_;
      if (!(ref instanceof String)) {
        ByteString bs = (ByteString) ref;
        String s = bs.toStringUtf8();
        folderId_ = s;
        return s;
      } else {
        return (String) ref;
      }
    }
    /**
     * <pre>
     * The folder with access to the dataset used to train the model.
     * </pre>
     *
     * <code>string folder_id = 2;</code>
     */
    public ByteString
        getFolderIdBytes() {
      Object ref = folderId_;
      if (ref instanceof String) {
        ByteString b = ByteString.copyFromUtf8(
            (String) ref);
        folderId_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }
    /**
     * <pre>
     * The folder with access to the dataset used to train the model.
     * </pre>
     *
     * <code>string folder_id = 2;</code>
     */
    public Builder setFolderId(
        String value) {
      // Null is rejected; clearFolderId resets the field instead.
      if (value == null) {
    throw new NullPointerException();
  }

      folderId_ = value;
      onChanged();
      return this;
    }
    /**
     * <pre>
     * The folder with access to the dataset used to train the model.
     * </pre>
     *
     * <code>string folder_id = 2;</code>
     */
    public Builder clearFolderId() {

      folderId_ = getDefaultInstance().getFolderId();
      onChanged();
      return this;
    }
    /**
     * <pre>
     * The folder with access to the dataset used to train the model.
     * </pre>
     *
     * <code>string folder_id = 2;</code>
     */
    public Builder setFolderIdBytes(
        ByteString value) {
      if (value == null) {
    throw new NullPointerException();
  }
  // The same UTF-8 check as setLabelBytes.
  checkByteStringIsUtf8(value);

      folderId_ = value;
      onChanged();
      return this;
    }

    /**
     * Same String-or-ByteString storage and rules as the builder's label_.
     */
    private Object dataSetId_ = "";
    /**
     * <pre>
     * The dataset ID used to train the model.
     * </pre>
     *
     * <code>string data_set_id = 3;</code>
     */
    public String getDataSetId() {
      Object ref = dataSetId_;
      if (!(ref instanceof String)) {
        ByteString bs = (ByteString) ref;
        String s = bs.toStringUtf8();
        dataSetId_ = s;
        return s;
      } else {
        return (String) ref;
      }
    }
    /**
     * <pre>
     * The dataset ID used to train the model.
     * </pre>
     *
     * <code>string data_set_id = 3;</code>
     */
    public ByteString
        getDataSetIdBytes() {
      Object ref = dataSetId_;
      if (ref instanceof String) {
        ByteString b = ByteString.copyFromUtf8(
            (String) ref);
        dataSetId_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }
    /**
     * <pre>
     * The dataset ID used to train the model.
     * </pre>
     *
     * <code>string data_set_id = 3;</code>
     */
    public Builder setDataSetId(
        String value) {
      if (value == null) {
    throw new NullPointerException();
  }

      dataSetId_ = value;
      onChanged();
      return this;
    }
    /**
     * <pre>
     * The dataset ID used to train the model.
     * </pre>
     *
     * <code>string data_set_id = 3;</code>
     */
    public Builder clearDataSetId() {

      dataSetId_ = getDefaultInstance().getDataSetId();
      onChanged();
      return this;
    }
    /**
     * <pre>
     * The dataset ID used to train the model.
     * </pre>
     *
     * <code>string data_set_id = 3;</code>
     */
    public Builder setDataSetIdBytes(
        ByteString value) {
      if (value == null) {
    throw new NullPointerException();
  }
  // The same UTF-8 check as setLabelBytes.
  checkByteStringIsUtf8(value);

      dataSetId_ = value;
      onChanged();
      return this;
    }

    /**
     * Same String-or-ByteString storage and rules as the builder's label_.
     */
    private Object dataVersionId_ = "";
    /**
     * <pre>
     * The dataset version used to train the model.
     * </pre>
     *
     * <code>string data_version_id = 4;</code>
     */
    public String getDataVersionId() {
      Object ref = dataVersionId_;
      if (!(ref instanceof String)) {
        ByteString bs = (ByteString) ref;
        String s = bs.toStringUtf8();
        dataVersionId_ = s;
        return s;
      } else {
        return (String) ref;
      }
    }
    /**
     * <pre>
     * The dataset version used to train the model.
     * </pre>
     *
     * <code>string data_version_id = 4;</code>
     */
    public ByteString
        getDataVersionIdBytes() {
      Object ref = dataVersionId_;
      if (ref instanceof String) {
        ByteString b = ByteString.copyFromUtf8(
            (String) ref);
        dataVersionId_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }
    /**
     * <pre>
     * The dataset version used to train the model.
     * </pre>
     *
     * <code>string data_version_id = 4;</code>
     */
    public Builder setDataVersionId(
        String value) {
      if (value == null) {
    throw new NullPointerException();
  }

      dataVersionId_ = value;
      onChanged();
      return this;
    }
    /**
     * <pre>
     * The dataset version used to train the model.
     * </pre>
     *
     * <code>string data_version_id = 4;</code>
     */
    public Builder clearDataVersionId() {

      dataVersionId_ = getDefaultInstance().getDataVersionId();
      onChanged();
      return this;
    }
    /**
     * <pre>
     * The dataset version used to train the model.
     * </pre>
     *
     * <code>string data_version_id = 4;</code>
     */
    public Builder setDataVersionIdBytes(
        ByteString value) {
      if (value == null) {
    throw new NullPointerException();
  }
  // The same UTF-8 check as setLabelBytes.
  checkByteStringIsUtf8(value);

      dataVersionId_ = value;
      onChanged();
      return this;
    }

    /**
     * Same String-or-ByteString storage and rules as the builder's label_.
     */
    private Object type_ = "";
    /**
     * <pre>
     * The type of analysis to create a model for.
     * </pre>
     *
     * <code>string type = 5;</code>
     */
    public String getType() {
      Object ref = type_;
      if (!(ref instanceof String)) {
        ByteString bs = (ByteString) ref;
        String s = bs.toStringUtf8();
        type_ = s;
        return s;
      } else {
        return (String) ref;
      }
    }
    /**
     * <pre>
     * The type of analysis to create a model for.
     * </pre>
     *
     * <code>string type = 5;</code>
     */
    public ByteString
        getTypeBytes() {
      Object ref = type_;
      if (ref instanceof String) {
        ByteString b = ByteString.copyFromUtf8(
            (String) ref);
        type_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }
    /**
     * <pre>
     * The type of analysis to create a model for.
     * </pre>
     *
     * <code>string type = 5;</code>
     */
    public Builder setType(
        String value) {
      if (value == null) {
    throw new NullPointerException();
  }

      type_ = value;
      onChanged();
      return this;
    }
    /**
     * <pre>
     * The type of analysis to create a model for.
     * </pre>
     *
     * <code>string type = 5;</code>
     */
    public Builder clearType() {

      type_ = getDefaultInstance().getType();
      onChanged();
      return this;
    }
    /**
     * <pre>
     * The type of analysis to create a model for.
     * </pre>
     *
     * <code>string type = 5;</code>
     */
    public Builder setTypeBytes(
        ByteString value) {
      if (value == null) {
    throw new NullPointerException();
  }
  // The same UTF-8 check as setLabelBytes.
  checkByteStringIsUtf8(value);

      type_ = value;
      onChanged();
      return this;
    }

    /**
     * The outcome lives in one of two places: outcome_ while no nested builder exists, and
     * outcomeBuilder_ after getOutcomeBuilder has been called. Once the nested builder exists,
     * outcome_ is set to null and the builder holds the value.
     */
    private AnalysisOutcome outcome_;
    private SingleFieldBuilderV3<
        AnalysisOutcome, AnalysisOutcome.Builder, AnalysisOutcomeOrBuilder> outcomeBuilder_;
    /**
     * <pre>
     * The desired outcome for this analysis.
     * </pre>
     *
     * <code>.tableau.predictivemodelcontroller.v1.AnalysisOutcome outcome = 6;</code>
     */
    public boolean hasOutcome() {
      // Present if either storage form holds a value, matching the two-state storage described
      // above.
      return outcomeBuilder_ != null || outcome_ != null;
    }
    /**
     * <pre>
     * The desired outcome for this analysis.
     * </pre>
     *
     * <code>.tableau.predictivemodelcontroller.v1.AnalysisOutcome outcome = 6;</code>
     */
    public AnalysisOutcome getOutcome() {
      // Reads from whichever form is active, and gives the empty default when nothing has been
      // set.
      if (outcomeBuilder_ == null) {
        return outcome_ == null ? AnalysisOutcome.getDefaultInstance() : outcome_;
      } else {
        return outcomeBuilder_.getMessage();
      }
    }
    /**
     * <pre>
     * The desired outcome for this analysis.
     * </pre>
     *
     * <code>.tableau.predictivemodelcontroller.v1.AnalysisOutcome outcome = 6;</code>
     */
    public Builder setOutcome(AnalysisOutcome value) {
      if (outcomeBuilder_ == null) {
        // The null check covers only the plain-field path; with a nested builder active the value
        // goes to setMessage.
        if (value == null) {
          throw new NullPointerException();
        }
        outcome_ = value;
        onChanged();
      } else {
        outcomeBuilder_.setMessage(value);
      }

      return this;
    }
    /**
     * <pre>
     * The desired outcome for this analysis.
     * </pre>
     *
     * <code>.tableau.predictivemodelcontroller.v1.AnalysisOutcome outcome = 6;</code>
     */
    public Builder setOutcome(
        AnalysisOutcome.Builder builderForValue) {
      if (outcomeBuilder_ == null) {
        // The given builder is built at once, so later edits to that builder have no effect on
        // this one.
        outcome_ = builderForValue.build();
        onChanged();
      } else {
        outcomeBuilder_.setMessage(builderForValue.build());
      }

      return this;
    }
    /**
     * <pre>
     * The desired outcome for this analysis.
     * </pre>
     *
     * <code>.tableau.predictivemodelcontroller.v1.AnalysisOutcome outcome = 6;</code>
     */
    public Builder mergeOutcome(AnalysisOutcome value) {
      if (outcomeBuilder_ == null) {
        if (outcome_ != null) {
          // Merges into a copy of the current value. For example, if the current outcome sets
          // field a and value sets field b, the result has both, and value wins for any field set
          // in both.
          outcome_ =
            AnalysisOutcome.newBuilder(outcome_).mergeFrom(value).buildPartial();
        } else {
          // With nothing set yet, the incoming message is taken as it is, with no copy.
          outcome_ = value;
        }
        onChanged();
      } else {
        outcomeBuilder_.mergeFrom(value);
      }

      return this;
    }
    /**
     * <pre>
     * The desired outcome for this analysis.
     * </pre>
     *
     * <code>.tableau.predictivemodelcontroller.v1.AnalysisOutcome outcome = 6;</code>
     */
    public Builder clearOutcome() {
      if (outcomeBuilder_ == null) {
        // With no nested builder, nulling the field is enough to make it absent.
        outcome_ = null;
        onChanged();
      } else {
        outcome_ = null;
        // The nested builder is discarded rather than cleared, so a builder obtained earlier from
        // getOutcomeBuilder no longer affects this one.
        outcomeBuilder_ = null;
      }

      return this;
    }
    /**
     * <pre>
     * The desired outcome for this analysis.
     * </pre>
     *
     * <code>.tableau.predictivemodelcontroller.v1.AnalysisOutcome outcome = 6;</code>
     */
    public AnalysisOutcome.Builder getOutcomeBuilder() {

      // Marked changed up front, since the caller is expected to edit the returned builder.
      onChanged();
      // The returned builder is seeded from the current outcome, and edits to it show up in later
      // builds of this request.
      return getOutcomeFieldBuilder().getBuilder();
    }
    /**
     * <pre>
     * The desired outcome for this analysis.
     * </pre>
     *
     * <code>.tableau.predictivemodelcontroller.v1.AnalysisOutcome outcome = 6;</code>
     */
    public AnalysisOutcomeOrBuilder getOutcomeOrBuilder() {
      // Avoids building a message when a nested builder exists by returning its live view.
      if (outcomeBuilder_ != null) {
        return outcomeBuilder_.getMessageOrBuilder();
      } else {
        return outcome_ == null ?
            AnalysisOutcome.getDefaultInstance() : outcome_;
      }
    }
    /**
     * <pre>
     * The desired outcome for this analysis.
     * </pre>
     *
     * <code>.tableau.predictivemodelcontroller.v1.AnalysisOutcome outcome = 6;</code>
     */
    private SingleFieldBuilderV3<
        AnalysisOutcome, AnalysisOutcome.Builder, AnalysisOutcomeOrBuilder>
        getOutcomeFieldBuilder() {
      if (outcomeBuilder_ == null) {
        // Created lazily from the current value. The parent link and the clean flag let edits made
        // through the nested builder be reported back to this builder.
        outcomeBuilder_ = new SingleFieldBuilderV3<
            AnalysisOutcome, AnalysisOutcome.Builder, AnalysisOutcomeOrBuilder>(
                getOutcome(),
                getParentForChildren(),
                isClean());
        // From now on outcomeBuilder_ holds the value, so the plain field is nulled to leave only
        // one source.
        outcome_ = null;
      }
      return outcomeBuilder_;
    }

    /**
     * Uses the same two-state storage as outcome: the plain field until
     * getModelConfigurationBuilder is called, the nested builder afterwards.
     */
    private ModelConfiguration modelConfiguration_;
    private SingleFieldBuilderV3<
        ModelConfiguration, ModelConfiguration.Builder, ModelConfigurationOrBuilder> modelConfigurationBuilder_;
    /**
     * <pre>
     * Modifications to the model's default configuration.
     * </pre>
     *
     * <code>.tableau.predictivemodelcontroller.v1.ModelConfiguration model_configuration = 7;</code>
     */
    public boolean hasModelConfiguration() {
      // Present if either storage form holds a value.
      return modelConfigurationBuilder_ != null || modelConfiguration_ != null;
    }
    /**
     * <pre>
     * Modifications to the model's default configuration.
     * </pre>
     *
     * <code>.tableau.predictivemodelcontroller.v1.ModelConfiguration model_configuration = 7;</code>
     */
    public ModelConfiguration getModelConfiguration() {
      if (modelConfigurationBuilder_ == null) {
        // With no nested builder, an unset configuration reads as the shared empty instance.
        return modelConfiguration_ == null ? ModelConfiguration.getDefaultInstance() : modelConfiguration_;
      } else {
        return modelConfigurationBuilder_.getMessage();
      }
    }
    /**
     * <pre>
     * Modifications to the model's default configuration.
     * </pre>
     *
     * <code>.tableau.predictivemodelcontroller.v1.ModelConfiguration model_configuration = 7;</code>
     */
    public Builder setModelConfiguration(ModelConfiguration value) {
      if (modelConfigurationBuilder_ == null) {
        // As with setOutcome, the null check covers only the plain-field path.
        if (value == null) {
          throw new NullPointerException();
        }
        modelConfiguration_ = value;
        onChanged();
      } else {
        modelConfigurationBuilder_.setMessage(value);
      }

      return this;
    }
    /**
     * <pre>
     * Modifications to the model's default configuration.
     * </pre>
     *
     * <code>.tableau.predictivemodelcontroller.v1.ModelConfiguration model_configuration = 7;</code>
     */
    public Builder setModelConfiguration(
        ModelConfiguration.Builder builderForValue) {
      if (modelConfigurationBuilder_ == null) {
        // Built immediately, so later edits to builderForValue are not seen.
        modelConfiguration_ = builderForValue.build();
        onChanged();
      } else {
        modelConfigurationBuilder_.setMessage(builderForValue.build());
      }

      return this;
    }
    /**
     * <pre>
     * Modifications to the model's default configuration.
     * </pre>
     *
     * <code>.tableau.predictivemodelcontroller.v1.ModelConfiguration model_configuration = 7;</code>
     */
    public Builder mergeModelConfiguration(ModelConfiguration value) {
      if (modelConfigurationBuilder_ == null) {
        if (modelConfiguration_ != null) {
          // Field-level merge into a copy: fields set in value override, and fields value leaves
          // unset keep their current values.
          modelConfiguration_ =
            ModelConfiguration.newBuilder(modelConfiguration_).mergeFrom(value).buildPartial();
        } else {
          modelConfiguration_ = value;
        }
        onChanged();
      } else {
        modelConfigurationBuilder_.mergeFrom(value);
      }

      return this;
    }
    /**
     * <pre>
     * Modifications to the model's default configuration.
     * </pre>
     *
     * <code>.tableau.predictivemodelcontroller.v1.ModelConfiguration model_configuration = 7;</code>
     */
    public Builder clearModelConfiguration() {
      if (modelConfigurationBuilder_ == null) {
        modelConfiguration_ = null;
        onChanged();
      } else {
        modelConfiguration_ = null;
        // Discarding the nested builder detaches any ModelConfiguration.Builder handed out
        // earlier.
        modelConfigurationBuilder_ = null;
      }

      return this;
    }
    /**
     * <pre>
     * Modifications to the model's default configuration.
     * </pre>
     *
     * <code>.tableau.predictivemodelcontroller.v1.ModelConfiguration model_configuration = 7;</code>
     */
    public ModelConfiguration.Builder getModelConfigurationBuilder() {

      // Marked changed before returning, because the caller will edit the nested builder directly.
      onChanged();
      return getModelConfigurationFieldBuilder().getBuilder();
    }
    /**
     * <pre>
     * Modifications to the model's default configuration.
     * </pre>
     *
     * <code>.tableau.predictivemodelcontroller.v1.ModelConfiguration model_configuration = 7;</code>
     */
    public ModelConfigurationOrBuilder getModelConfigurationOrBuilder() {
      // Returns the live view when a nested builder exists, instead of building a message.
      if (modelConfigurationBuilder_ != null) {
        return modelConfigurationBuilder_.getMessageOrBuilder();
      } else {
        return modelConfiguration_ == null ?
            ModelConfiguration.getDefaultInstance() : modelConfiguration_;
      }
    }
    /**
     * <pre>
     * Modifications to the model's default configuration.
     * </pre>
     *
     * <code>.tableau.predictivemodelcontroller.v1.ModelConfiguration model_configuration = 7;</code>
     */
    private SingleFieldBuilderV3<
        ModelConfiguration, ModelConfiguration.Builder, ModelConfigurationOrBuilder>
        getModelConfigurationFieldBuilder() {
      if (modelConfigurationBuilder_ == null) {
        // Seeded from the current configuration and linked to this builder so that nested edits
        // propagate upwards.
        modelConfigurationBuilder_ = new SingleFieldBuilderV3<
            ModelConfiguration, ModelConfiguration.Builder, ModelConfigurationOrBuilder>(
                getModelConfiguration(),
                getParentForChildren(),
                isClean());
        // The nested builder now holds the value, so the plain field is cleared to keep a single
        // source.
        modelConfiguration_ = null;
      }
      return modelConfigurationBuilder_;
    }

    /**
     * Defaults to false, the same as the message's field.
     */
    private boolean autoPilotEnabled_ ;
    /**
     * <code>bool auto_pilot_enabled = 8;</code>
     */
    public boolean getAutoPilotEnabled() {
      return autoPilotEnabled_;
    }
    /**
     * <code>bool auto_pilot_enabled = 8;</code>
     */
    public Builder setAutoPilotEnabled(boolean value) {

      // Setting false is not the same as leaving the field untouched in a merge: merging a message
      // whose value is false never changes this field.
      autoPilotEnabled_ = value;
      onChanged();
      return this;
    }
    /**
     * <code>bool auto_pilot_enabled = 8;</code>
     */
    public Builder clearAutoPilotEnabled() {

      // Resets to false, the default, which writeTo omits from the output.
      autoPilotEnabled_ = false;
      onChanged();
      return this;
    }
    @Override
    public final Builder setUnknownFields(
        final UnknownFieldSet unknownFields) {
      // Replaces every unknown field collected so far with the given set.
      return super.setUnknownFields(unknownFields);
    }

    @Override
    public final Builder mergeUnknownFields(
        final UnknownFieldSet unknownFields) {
      // Adds the given unknown fields to the ones already held.
      return super.mergeUnknownFields(unknownFields);
    }


    // @@protoc_insertion_point(builder_scope:tableau.predictivemodelcontroller.v1.StartTrainingModelRequest)
  }

  // @@protoc_insertion_point(class_scope:tableau.predictivemodelcontroller.v1.StartTrainingModelRequest)
  private static final StartTrainingModelRequest DEFAULT_INSTANCE;
  static {
    // Built by the empty constructor, so every string is empty, both messages are absent and the
    // boolean is false; toBuilder and the clear methods depend on this.
    DEFAULT_INSTANCE = new StartTrainingModelRequest();
  }

  public static StartTrainingModelRequest getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  /**
   * Shared, stateless parser; each call creates a new message from the stream.
   */
  private static final Parser<StartTrainingModelRequest>
      PARSER = new AbstractParser<StartTrainingModelRequest>() {
    @Override
    public StartTrainingModelRequest parsePartialFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      // Goes straight to the stream constructor, so any failure carries the partly read message
      // with it.
      return new StartTrainingModelRequest(input, extensionRegistry);
    }
  };

  public static Parser<StartTrainingModelRequest> parser() {
    // Exposed so that other messages can parse this type when it is nested inside them.
    return PARSER;
  }

  @Override
  public Parser<StartTrainingModelRequest> getParserForType() {
    // The instance-level way to reach the same shared parser.
    return PARSER;
  }

  @Override
  public StartTrainingModelRequest getDefaultInstanceForType() {
    // The same shared empty instance that getDefaultInstance returns.
    return DEFAULT_INSTANCE;
  }

}
