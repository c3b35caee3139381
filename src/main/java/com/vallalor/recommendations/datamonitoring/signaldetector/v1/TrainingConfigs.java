/*
 * Holds five numeric training settings (three int32 minimums, a double threshold and an int32
 * maximum) as an immutable protocol buffers message, with a mutable Builder for creating and
 * changing them. Bytes come in through the static parseFrom overloads, which all go to PARSER,
 * whose parsePartialFrom runs the private stream constructor that reads tagged fields until the
 * input ends. Values go out through writeTo and getSerializedSize, which skip any field that
 * equals zero, so default values cost no bytes. The Builder keeps its own copy of each field,
 * buildPartial copies them into a new message, and mergeFrom copies only nonzero values.
 * Unrecognised fields are kept during parsing, written back out, and included in equality and
 * hashing.
 */
package com.vallalor.recommendations.datamonitoring.signaldetector.v1;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.io.InputStream;

/**
 * Protobuf type {@code tableau.recommendations.datamonitoring.signaldetector.v1.TrainingConfigs}
 */
public  final class TrainingConfigs extends
    GeneratedMessageV3 implements
    TrainingConfigsOrBuilder {
  private static final long serialVersionUID = 0L;
  // Use TrainingConfigs.newBuilder() to construct.
  private TrainingConfigs(com.google.protobuf.GeneratedMessageV3.Builder<?> builder) {
    // The base constructor takes the builder's unknown fields; buildPartial copies the five scalar
    // fields afterwards.
    super(builder);
  }
  /**
   * Leaves every field at the Java default of 0 or 0.0, which is also the protobuf default, so
   * this shape serves both as DEFAULT_INSTANCE and as the starting point for parsing.
   */
  private TrainingConfigs() {
  }

  @Override
  @SuppressWarnings({"unused"})
  protected Object newInstance(
      UnusedPrivateParameter unused) {
    // The protobuf runtime calls this hook when it needs a blank instance of the type through
    // reflection.
    return new TrainingConfigs();
  }

  @Override
  public final UnknownFieldSet getUnknownFields() {
    // Holds the fields that parsing did not recognise, or those handed over by the builder, so
    // that writeTo can write them back unchanged.
    return this.unknownFields;
  }
  private TrainingConfigs(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    this();
    // A registry is required even though this message has no extensions, so a null argument fails
    // here before any bytes are read.
    if (extensionRegistry == null) {
      throw new NullPointerException();
    }
    UnknownFieldSet.Builder unknownFields =
        UnknownFieldSet.newBuilder();
    try {
      boolean done = false;
      // Reads one tag per pass until end of input or an end-group tag; a field that appears more
      // than once is overwritten each time, so the last value on the wire wins.
      while (!done) {
        // readTag returns 0 at the end of the input, which the case 0 branch turns into loop exit.
        int tag = input.readTag();
        switch (tag) {
          case 0:
            done = true;
            break;
          // Each case value is the field number shifted left by three, ORed with the wire type:
          // 1<<3|0 gives 8 for a varint, and field 4 is 4<<3|1, which gives 33 for a fixed 64-bit
          // double.
          case 8: {

            minimumDataPoints_ = input.readInt32();
            break;
          }
          case 16: {

            minimumDays_ = input.readInt32();
            break;
          }
          case 24: {

            minimumDataPointsInBounds_ = input.readInt32();
            break;
          }
          // If field 4 arrives with a wire type other than 64-bit, the tag is not 33 and the
          // default branch keeps it as an unknown field instead of reading it as a double.
          case 33: {

            unexpectednessThreshold_ = input.readDouble();
            break;
          }
          case 40: {

            maximumAnomalies_ = input.readInt32();
            break;
          }
          default: {
            // parseUnknownField stores the field in the unknown set and returns false only for an
            // end-group tag, which ends this message.
            if (!parseUnknownField(
                input, unknownFields, extensionRegistry, tag)) {
              done = true;
            }
            break;
          }
        }
      }
    } catch (InvalidProtocolBufferException e) {
      // The partly filled message is attached to the exception so that a caller such as
      // Builder.mergeFrom can still recover the fields read before the failure.
      throw e.setUnfinishedMessage(this);
    } catch (IOException e) {
      // A plain IOException from the stream is wrapped so that callers see only
      // InvalidProtocolBufferException, still carrying the partial message.
      throw new InvalidProtocolBufferException(
          e).setUnfinishedMessage(this);
    } finally {
      // Runs on both success and failure, so the unknown fields collected up to the error are
      // always stored on the instance.
      this.unknownFields = unknownFields.build();
      makeExtensionsImmutable();
    }
  }
  public static final com.google.protobuf.Descriptors.Descriptor
      getDescriptor() {
    return com.vallalor.recommendations.datamonitoring.signaldetector.v1.SignalDetectorServiceOuterClass.internal_static_tableau_recommendations_datamonitoring_signaldetector_v1_TrainingConfigs_descriptor;
  }

  @Override
  protected FieldAccessorTable
      internalGetFieldAccessorTable() {
    // Binds the reflective field accessors on first use; later calls return the same table.
    return com.vallalor.recommendations.datamonitoring.signaldetector.v1.SignalDetectorServiceOuterClass.internal_static_tableau_recommendations_datamonitoring_signaldetector_v1_TrainingConfigs_fieldAccessorTable
        .ensureFieldAccessorsInitialized(
            com.vallalor.recommendations.datamonitoring.signaldetector.v1.TrainingConfigs.class, com.vallalor.recommendations.datamonitoring.signaldetector.v1.TrainingConfigs.Builder.class);
  }

  /**
   * The field-number constants match the numbers in the wire tags and are mixed into hashCode.
   */
  public static final int MINIMUM_DATA_POINTS_FIELD_NUMBER = 1;
  /**
   * Zero means either that the field was not present or that it was explicitly set to zero; the
   * two cases cannot be told apart.
   */
  private int minimumDataPoints_;
  /**
   * <code>int32 minimum_data_points = 1;</code>
   */
  public int getMinimumDataPoints() {
    return minimumDataPoints_;
  }

  public static final int MINIMUM_DAYS_FIELD_NUMBER = 2;
  private int minimumDays_;
  /**
   * <code>int32 minimum_days = 2;</code>
   */
  public int getMinimumDays() {
    return minimumDays_;
  }

  public static final int MINIMUM_DATA_POINTS_IN_BOUNDS_FIELD_NUMBER = 3;
  private int minimumDataPointsInBounds_;
  /**
   * <code>int32 minimum_data_points_in_bounds = 3;</code>
   */
  public int getMinimumDataPointsInBounds() {
    return minimumDataPointsInBounds_;
  }

  public static final int UNEXPECTEDNESS_THRESHOLD_FIELD_NUMBER = 4;
  private double unexpectednessThreshold_;
  /**
   * <code>double unexpectedness_threshold = 4;</code>
   */
  public double getUnexpectednessThreshold() {
    return unexpectednessThreshold_;
  }

  public static final int MAXIMUM_ANOMALIES_FIELD_NUMBER = 5;
  private int maximumAnomalies_;
  /**
   * <code>int32 maximum_anomalies = 5;</code>
   */
  public int getMaximumAnomalies() {
    return maximumAnomalies_;
  }

  /**
   * Caches the result: -1 means not yet computed, 1 means initialized, 0 means not initialized.
   */
  private byte memoizedIsInitialized = -1;
  @Override
  public final boolean isInitialized() {
    byte isInitialized = memoizedIsInitialized;
    if (isInitialized == 1) return true;
    if (isInitialized == 0) return false;

    // No field in this message is required, so the check has nothing to fail on and caches 1.
    memoizedIsInitialized = 1;
    return true;
  }

  @Override
  public void writeTo(CodedOutputStream output)
                      throws IOException {
    // A field equal to zero is left out, and a reader fills in zero when it is missing, so the
    // value round-trips without using any bytes.
    if (minimumDataPoints_ != 0) {
      output.writeInt32(1, minimumDataPoints_);
    }
    if (minimumDays_ != 0) {
      output.writeInt32(2, minimumDays_);
    }
    if (minimumDataPointsInBounds_ != 0) {
      output.writeInt32(3, minimumDataPointsInBounds_);
    }
    if (unexpectednessThreshold_ != 0) {
      output.writeDouble(4, unexpectednessThreshold_);
    }
    if (maximumAnomalies_ != 0) {
      output.writeInt32(5, maximumAnomalies_);
    }
    // Unknown fields are written after the known ones, so unrecognised data read from a peer
    // passes through unchanged.
    unknownFields.writeTo(output);
  }

  @Override
  public int getSerializedSize() {
    // -1 means the size has not been computed yet; the message is immutable, so a cached value
    // stays correct.
    int size = memoizedSize;
    if (size != -1) return size;

    size = 0;
    // Example: minimumDataPoints 5 costs 1 tag byte plus 1 varint byte, which is 2; a negative
    // int32 is sign-extended to a 10-byte varint, which makes 11.
    if (minimumDataPoints_ != 0) {
      size += CodedOutputStream
        .computeInt32Size(1, minimumDataPoints_);
    }
    if (minimumDays_ != 0) {
      size += CodedOutputStream
        .computeInt32Size(2, minimumDays_);
    }
    if (minimumDataPointsInBounds_ != 0) {
      size += CodedOutputStream
        .computeInt32Size(3, minimumDataPointsInBounds_);
    }
    // A double always takes 1 tag byte plus 8 bytes, which is 9; with all five fields set to small
    // positive values the total is 2+2+2+9+2=17 before unknown fields.
    if (unexpectednessThreshold_ != 0) {
      size += CodedOutputStream
        .computeDoubleSize(4, unexpectednessThreshold_);
    }
    if (maximumAnomalies_ != 0) {
      size += CodedOutputStream
        .computeInt32Size(5, maximumAnomalies_);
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
    if (!(obj instanceof com.vallalor.recommendations.datamonitoring.signaldetector.v1.TrainingConfigs)) {
      // Other message types go to the base comparison, which can still match a dynamic message of
      // the same descriptor.
      return super.equals(obj);
    }
    com.vallalor.recommendations.datamonitoring.signaldetector.v1.TrainingConfigs other = (com.vallalor.recommendations.datamonitoring.signaldetector.v1.TrainingConfigs) obj;

    if (getMinimumDataPoints()
        != other.getMinimumDataPoints()) return false;
    if (getMinimumDays()
        != other.getMinimumDays()) return false;
    if (getMinimumDataPointsInBounds()
        != other.getMinimumDataPointsInBounds()) return false;
    // Compares bit patterns rather than using ==, so two NaN thresholds count as equal and equals
    // stays consistent with hashCode.
    if (Double.doubleToLongBits(getUnexpectednessThreshold())
        != Double.doubleToLongBits(
            other.getUnexpectednessThreshold())) return false;
    if (getMaximumAnomalies()
        != other.getMaximumAnomalies()) return false;
    // Two messages with the same known values but different unrecognised data are not equal.
    if (!unknownFields.equals(other.unknownFields)) return false;
    return true;
  }

  @Override
  public int hashCode() {
    // Zero marks a hash that has not been computed; a hash that happens to come out as 0 is simply
    // recomputed on each call.
    if (memoizedHashCode != 0) {
      return memoizedHashCode;
    }
    int hash = 41;
    // Mixing in the descriptor keeps messages of different types that hold equal numbers from
    // hashing the same.
    hash = (19 * hash) + getDescriptor().hashCode();
    hash = (37 * hash) + MINIMUM_DATA_POINTS_FIELD_NUMBER;
    hash = (53 * hash) + getMinimumDataPoints();
    hash = (37 * hash) + MINIMUM_DAYS_FIELD_NUMBER;
    hash = (53 * hash) + getMinimumDays();
    hash = (37 * hash) + MINIMUM_DATA_POINTS_IN_BOUNDS_FIELD_NUMBER;
    hash = (53 * hash) + getMinimumDataPointsInBounds();
    hash = (37 * hash) + UNEXPECTEDNESS_THRESHOLD_FIELD_NUMBER;
    // The double is hashed through its 64-bit pattern, which hashLong folds into an int, matching
    // how equals compares it.
    hash = (53 * hash) + Internal.hashLong(
        Double.doubleToLongBits(getUnexpectednessThreshold()));
    hash = (37 * hash) + MAXIMUM_ANOMALIES_FIELD_NUMBER;
    hash = (53 * hash) + getMaximumAnomalies();
    hash = (29 * hash) + unknownFields.hashCode();
    memoizedHashCode = hash;
    return hash;
  }

  public static com.vallalor.recommendations.datamonitoring.signaldetector.v1.TrainingConfigs parseFrom(
      java.nio.ByteBuffer data)
      throws InvalidProtocolBufferException {
    // Each byte-based overload goes through PARSER, which runs the stream constructor and reports
    // bad input as InvalidProtocolBufferException.
    return PARSER.parseFrom(data);
  }
  public static com.vallalor.recommendations.datamonitoring.signaldetector.v1.TrainingConfigs parseFrom(
      java.nio.ByteBuffer data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static com.vallalor.recommendations.datamonitoring.signaldetector.v1.TrainingConfigs parseFrom(
      ByteString data)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static com.vallalor.recommendations.datamonitoring.signaldetector.v1.TrainingConfigs parseFrom(
      ByteString data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static com.vallalor.recommendations.datamonitoring.signaldetector.v1.TrainingConfigs parseFrom(byte[] data)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static com.vallalor.recommendations.datamonitoring.signaldetector.v1.TrainingConfigs parseFrom(
      byte[] data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static com.vallalor.recommendations.datamonitoring.signaldetector.v1.TrainingConfigs parseFrom(InputStream input)
      throws IOException {
    // The stream overloads go through the parseWithIOException helpers so that I/O failures
    // surface as IOException rather than being wrapped.
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input);
  }
  public static com.vallalor.recommendations.datamonitoring.signaldetector.v1.TrainingConfigs parseFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input, extensionRegistry);
  }
  public static com.vallalor.recommendations.datamonitoring.signaldetector.v1.TrainingConfigs parseDelimitedFrom(InputStream input)
      throws IOException {
    // Reads a varint length prefix first and then only that many bytes, so several messages can be
    // read one after another from a single stream.
    return GeneratedMessageV3
        .parseDelimitedWithIOException(PARSER, input);
  }
  public static com.vallalor.recommendations.datamonitoring.signaldetector.v1.TrainingConfigs parseDelimitedFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageV3
        .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
  }
  public static com.vallalor.recommendations.datamonitoring.signaldetector.v1.TrainingConfigs parseFrom(
      CodedInputStream input)
      throws IOException {
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input);
  }
  public static com.vallalor.recommendations.datamonitoring.signaldetector.v1.TrainingConfigs parseFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input, extensionRegistry);
  }

  @Override
  public Builder newBuilderForType() { return newBuilder(); }
  public static Builder newBuilder() {
    // Starts from the empty default instance, which toBuilder turns into a fresh Builder without a
    // merge.
    return DEFAULT_INSTANCE.toBuilder();
  }
  public static Builder newBuilder(com.vallalor.recommendations.datamonitoring.signaldetector.v1.TrainingConfigs prototype) {
    // Only the nonzero fields and the unknown fields of the prototype reach the builder, following
    // the merge rule in mergeFrom.
    return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
  }
  @Override
  public Builder toBuilder() {
    // The default instance holds only zeros, so a plain new Builder is equivalent to merging from
    // it and skips the copy.
    return this == DEFAULT_INSTANCE
        ? new Builder() : new Builder().mergeFrom(this);
  }

  @Override
  protected Builder newBuilderForType(
      BuilderParent parent) {
    // A builder with a parent reports each change to that parent through onChanged.
    Builder builder = new Builder(parent);
    return builder;
  }
  /**
   * Protobuf type {@code tableau.recommendations.datamonitoring.signaldetector.v1.TrainingConfigs}
   */
  public static final class Builder extends
      com.google.protobuf.GeneratedMessageV3.Builder<Builder> implements
      com.vallalor.recommendations.datamonitoring.signaldetector.v1.TrainingConfigsOrBuilder {
    public static final com.google.protobuf.Descriptors.Descriptor
        getDescriptor() {
      return com.vallalor.recommendations.datamonitoring.signaldetector.v1.SignalDetectorServiceOuterClass.internal_static_tableau_recommendations_datamonitoring_signaldetector_v1_TrainingConfigs_descriptor;
    }

    @Override
    protected FieldAccessorTable
        internalGetFieldAccessorTable() {
      return com.vallalor.recommendations.datamonitoring.signaldetector.v1.SignalDetectorServiceOuterClass.internal_static_tableau_recommendations_datamonitoring_signaldetector_v1_TrainingConfigs_fieldAccessorTable
          .ensureFieldAccessorsInitialized(
              com.vallalor.recommendations.datamonitoring.signaldetector.v1.TrainingConfigs.class, com.vallalor.recommendations.datamonitoring.signaldetector.v1.TrainingConfigs.Builder.class);
    }

    // Construct using com.vallalor.recommendations.datamonitoring.signaldetector.v1.TrainingConfigs.newBuilder()
    private Builder() {
      // Every field here is a scalar, so there are no nested field builders to create whichever
      // way the flag is set.
      maybeForceBuilderInitialization();
    }

    private Builder(
        BuilderParent parent) {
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
      // super.clear drops the unknown fields, and the lines below reset each scalar to its zero
      // default.
      super.clear();
      minimumDataPoints_ = 0;

      minimumDays_ = 0;

      minimumDataPointsInBounds_ = 0;

      unexpectednessThreshold_ = 0D;

      maximumAnomalies_ = 0;

      return this;
    }

    @Override
    public com.google.protobuf.Descriptors.Descriptor
        getDescriptorForType() {
      return com.vallalor.recommendations.datamonitoring.signaldetector.v1.SignalDetectorServiceOuterClass.internal_static_tableau_recommendations_datamonitoring_signaldetector_v1_TrainingConfigs_descriptor;
    }

    @Override
    public com.vallalor.recommendations.datamonitoring.signaldetector.v1.TrainingConfigs getDefaultInstanceForType() {
      // Returns the shared empty instance, the same object that getDefaultInstance returns.
      return com.vallalor.recommendations.datamonitoring.signaldetector.v1.TrainingConfigs.getDefaultInstance();
    }

    @Override
    public com.vallalor.recommendations.datamonitoring.signaldetector.v1.TrainingConfigs build() {
      com.vallalor.recommendations.datamonitoring.signaldetector.v1.TrainingConfigs result = buildPartial();
      // Message.isInitialized has no required field to check, so build returns the same result as
      // buildPartial here.
      if (!result.isInitialized()) {
        throw newUninitializedMessageException(result);
      }
      return result;
    }

    @Override
    public com.vallalor.recommendations.datamonitoring.signaldetector.v1.TrainingConfigs buildPartial() {
      // The new message takes the unknown fields through its constructor, and the scalars are
      // copied one by one below; later setter calls on this builder do not affect the returned
      // message.
      com.vallalor.recommendations.datamonitoring.signaldetector.v1.TrainingConfigs result = new com.vallalor.recommendations.datamonitoring.signaldetector.v1.TrainingConfigs(this);
      result.minimumDataPoints_ = minimumDataPoints_;
      result.minimumDays_ = minimumDays_;
      result.minimumDataPointsInBounds_ = minimumDataPointsInBounds_;
      result.unexpectednessThreshold_ = unexpectednessThreshold_;
      result.maximumAnomalies_ = maximumAnomalies_;
      // onBuilt tells the base builder that a message has been produced, which it uses for change
      // tracking toward a parent builder.
      onBuilt();
      return result;
    }

    @Override
    public Builder clone() {
      // The base clone copies the builder's state, including the scalar fields, which are
      // primitives and so are copied by value.
      return (Builder) super.clone();
    }
    @Override
    public Builder setField(
        com.google.protobuf.Descriptors.FieldDescriptor field,
        Object value) {
      return (Builder) super.setField(field, value);
    }
    @Override
    public Builder clearField(
        com.google.protobuf.Descriptors.FieldDescriptor field) {
      return (Builder) super.clearField(field);
    }
    @Override
    public Builder clearOneof(
        com.google.protobuf.Descriptors.OneofDescriptor oneof) {
      return (Builder) super.clearOneof(oneof);
    }
    @Override
    public Builder setRepeatedField(
        com.google.protobuf.Descriptors.FieldDescriptor field,
        int index, Object value) {
      return (Builder) super.setRepeatedField(field, index, value);
    }
    @Override
    public Builder addRepeatedField(
        com.google.protobuf.Descriptors.FieldDescriptor field,
        Object value) {
      return (Builder) super.addRepeatedField(field, value);
    }
    @Override
    public Builder mergeFrom(com.google.protobuf.Message other) {
      // A message of this exact class takes the typed path below; any other type goes to the
      // reflective merge in the base class.
      if (other instanceof com.vallalor.recommendations.datamonitoring.signaldetector.v1.TrainingConfigs) {
        return mergeFrom((com.vallalor.recommendations.datamonitoring.signaldetector.v1.TrainingConfigs)other);
      } else {
        super.mergeFrom(other);
        return this;
      }
    }

    public Builder mergeFrom(com.vallalor.recommendations.datamonitoring.signaldetector.v1.TrainingConfigs other) {
      // This is an identity check: the shared empty instance has nothing to merge, so the method
      // returns without calling onChanged.
      if (other == com.vallalor.recommendations.datamonitoring.signaldetector.v1.TrainingConfigs.getDefaultInstance()) return this;
      // Only nonzero values overwrite, so merging a message whose field is 0 never resets a value
      // that is already set here; to clear a field, call its clear method instead.
      if (other.getMinimumDataPoints() != 0) {
        setMinimumDataPoints(other.getMinimumDataPoints());
      }
      if (other.getMinimumDays() != 0) {
        setMinimumDays(other.getMinimumDays());
      }
      if (other.getMinimumDataPointsInBounds() != 0) {
        setMinimumDataPointsInBounds(other.getMinimumDataPointsInBounds());
      }
      if (other.getUnexpectednessThreshold() != 0D) {
        setUnexpectednessThreshold(other.getUnexpectednessThreshold());
      }
      if (other.getMaximumAnomalies() != 0) {
        setMaximumAnomalies(other.getMaximumAnomalies());
      }
      // Unknown fields from the other message are merged in rather than replacing the existing
      // set.
      this.mergeUnknownFields(other.unknownFields);
      onChanged();
      return this;
    }

    @Override
    public final boolean isInitialized() {
      // The builder has no required fields, so it reports itself as ready to build at any time.
      return true;
    }

    @Override
    public Builder mergeFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      com.vallalor.recommendations.datamonitoring.signaldetector.v1.TrainingConfigs parsedMessage = null;
      try {
        // Parses into a separate message first and merges it afterwards, so this builder keeps its
        // values when a field is absent from the input.
        parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
      } catch (InvalidProtocolBufferException e) {
        // Gets back whatever was read before the error so that the finally block can merge it; the
        // caller still receives the exception.
        parsedMessage = (com.vallalor.recommendations.datamonitoring.signaldetector.v1.TrainingConfigs) e.getUnfinishedMessage();
        // unwrapIOException rethrows the underlying IOException when the parse failure was caused
        // by one.
        throw e.unwrapIOException();
      } finally {
        if (parsedMessage != null) {
          // Runs on both success and failure, so fields read before an error are still applied to
          // this builder.
          mergeFrom(parsedMessage);
        }
      }
      return this;
    }

    /**
     * The builder's own copy of field 1, separate from any message already built; buildPartial
     * copies it out.
     */
    private int minimumDataPoints_ ;
    /**
     * <code>int32 minimum_data_points = 1;</code>
     */
    public int getMinimumDataPoints() {
      return minimumDataPoints_;
    }
    /**
     * <code>int32 minimum_data_points = 1;</code>
     */
    public Builder setMinimumDataPoints(int value) {
      
      minimumDataPoints_ = value;
      // onChanged notifies a parent builder, if there is one, that this builder's contents have
      // changed.
      onChanged();
      return this;
    }
    /**
     * <code>int32 minimum_data_points = 1;</code>
     */
    public Builder clearMinimumDataPoints() {
      
      // Setting zero is equivalent to leaving the field out on the wire, because writeTo skips
      // zero values.
      minimumDataPoints_ = 0;
      onChanged();
      return this;
    }

    private int minimumDays_ ;
    /**
     * <code>int32 minimum_days = 2;</code>
     */
    public int getMinimumDays() {
      return minimumDays_;
    }
    /**
     * <code>int32 minimum_days = 2;</code>
     */
    public Builder setMinimumDays(int value) {
      
      minimumDays_ = value;
      onChanged();
      return this;
    }
    /**
     * <code>int32 minimum_days = 2;</code>
     */
    public Builder clearMinimumDays() {
      
      minimumDays_ = 0;
      onChanged();
      return this;
    }

    private int minimumDataPointsInBounds_ ;
    /**
     * <code>int32 minimum_data_points_in_bounds = 3;</code>
     */
    public int getMinimumDataPointsInBounds() {
      return minimumDataPointsInBounds_;
    }
    /**
     * <code>int32 minimum_data_points_in_bounds = 3;</code>
     */
    public Builder setMinimumDataPointsInBounds(int value) {
      
      minimumDataPointsInBounds_ = value;
      onChanged();
      return this;
    }
    /**
     * <code>int32 minimum_data_points_in_bounds = 3;</code>
     */
    public Builder clearMinimumDataPointsInBounds() {
      
      minimumDataPointsInBounds_ = 0;
      onChanged();
      return this;
    }

    private double unexpectednessThreshold_ ;
    /**
     * <code>double unexpectedness_threshold = 4;</code>
     */
    public double getUnexpectednessThreshold() {
      return unexpectednessThreshold_;
    }
    /**
     * <code>double unexpectedness_threshold = 4;</code>
     */
    public Builder setUnexpectednessThreshold(double value) {
      
      // Any double is accepted, including NaN and negative values; no range check is made before
      // storing.
      unexpectednessThreshold_ = value;
      onChanged();
      return this;
    }
    /**
     * <code>double unexpectedness_threshold = 4;</code>
     */
    public Builder clearUnexpectednessThreshold() {
      
      unexpectednessThreshold_ = 0D;
      onChanged();
      return this;
    }

    private int maximumAnomalies_ ;
    /**
     * <code>int32 maximum_anomalies = 5;</code>
     */
    public int getMaximumAnomalies() {
      return maximumAnomalies_;
    }
    /**
     * <code>int32 maximum_anomalies = 5;</code>
     */
    public Builder setMaximumAnomalies(int value) {
      
      maximumAnomalies_ = value;
      onChanged();
      return this;
    }
    /**
     * <code>int32 maximum_anomalies = 5;</code>
     */
    public Builder clearMaximumAnomalies() {
      
      maximumAnomalies_ = 0;
      onChanged();
      return this;
    }
    @Override
    public final Builder setUnknownFields(
        final UnknownFieldSet unknownFields) {
      // These overrides only narrow the return type to this Builder so that calls can be chained.
      return super.setUnknownFields(unknownFields);
    }

    @Override
    public final Builder mergeUnknownFields(
        final UnknownFieldSet unknownFields) {
      return super.mergeUnknownFields(unknownFields);
    }

  }

  /**
   * Shared empty instance with every field at zero, returned by getDefaultInstance and compared by
   * identity in mergeFrom and toBuilder.
   */
  private static final com.vallalor.recommendations.datamonitoring.signaldetector.v1.TrainingConfigs DEFAULT_INSTANCE;
  static {
    DEFAULT_INSTANCE = new com.vallalor.recommendations.datamonitoring.signaldetector.v1.TrainingConfigs();
  }

  public static com.vallalor.recommendations.datamonitoring.signaldetector.v1.TrainingConfigs getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  /**
   * Single shared parser; each call to parsePartialFrom creates a new message from the stream.
   */
  private static final com.google.protobuf.Parser<TrainingConfigs>
      PARSER = new com.google.protobuf.AbstractParser<TrainingConfigs>() {
    @Override
    public TrainingConfigs parsePartialFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
        // Returns the message even if it is incomplete, leaving any completeness check to the
        // caller; this class has nothing to check.
        return new TrainingConfigs(input, extensionRegistry);
    }
  };

  /**
   * Returns the same PARSER instance that every static parseFrom overload uses.
   */
  public static com.google.protobuf.Parser<TrainingConfigs> parser() {
    return PARSER;
  }

  @Override
  public com.google.protobuf.Parser<TrainingConfigs> getParserForType() {
    return PARSER;
  }

  @Override
  public com.vallalor.recommendations.datamonitoring.signaldetector.v1.TrainingConfigs getDefaultInstanceForType() {
    return DEFAULT_INSTANCE;
  }

}
