/*
 * Holds a table calculation specification as an immutable protocol buffer message, with a nested
 * Options message for its reference, rank, difference and window settings, and a mutable Builder
 * for each. Bytes come in through the static parseFrom overloads. These reach PARSER and then the
 * private stream constructor, which reads tagged fields into private fields and keeps unrecognized
 * ones in unknownFields. Going out, getSerializedSize and writeTo emit only values that differ
 * from their defaults, then the unknown fields. Builders gather values through setters and
 * mergeFrom, and buildPartial copies them into a new message; build also checks isInitialized,
 * which always passes here.
 */
package com.vallalor.datasourcemodel.v1.fields;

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
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.Parser;
import com.google.protobuf.RepeatedFieldBuilderV3;
import com.google.protobuf.SingleFieldBuilderV3;
import com.google.protobuf.UnknownFieldSet;
import com.vallalor.datasourcemodel.v1.base.AggType;
import com.vallalor.datasourcemodel.v1.base.OrderingType;
import com.vallalor.datasourcemodel.v1.base.RankType;
import com.vallalor.datasourcemodel.v1.base.ReferenceOptionsSet;
import com.vallalor.datasourcemodel.v1.base.TableCalcType;
import com.vallalor.datasourcemodel.v1.data.DataValue;
import com.vallalor.datasourcemodel.v1.data.DataValueOrBuilder;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * An instance does not change after it is built or parsed, so its serialized size and hash are
 * computed once and cached. All editing goes through Builder. getDefaultInstance supplies the
 * shared all-default value that the getters return for absent sub-messages.
 */
public final class TableCalcSpec extends
    GeneratedMessageV3 implements
    // @@protoc_insertion_point(message_implements:tableau.datasourcemodel.v1.fields.TableCalcSpec)
	TableCalcSpecOrBuilder {
/**
 * A constant identifier, so Java serialization does not compute one from the class members.
 */
private static final long serialVersionUID = 0L;
  // Use TableCalcSpec.newBuilder() to construct.
  private TableCalcSpec(GeneratedMessageV3.Builder<?> builder) {
    // Used by Builder.buildPartial. The superclass constructor takes the builder's unknown fields,
    // and buildPartial then copies each declared field in by hand.
    super(builder);
  }
  /**
   * Sets each enum to number zero and the repeated field to the shared immutable empty list, so
   * DEFAULT_INSTANCE and a blank parse target read as all defaults. Booleans keep Java's false and
   * the two message fields stay null, which means absent.
   */
  private TableCalcSpec() {
	tableCalcType_ = 0;
	orderingType_ = 0;
	  dvAddresses_ = java.util.Collections.emptyList();
	aggType_ = 0;
  }

  @SuppressWarnings({"unused"})
  @Override
  protected Object newInstance(
      UnusedPrivateParameter unused) {
    // Lets the base runtime create a blank instance without a builder; the parameter type limits
    // who can call this override.
    return new TableCalcSpec();
  }

  @Override
  public final UnknownFieldSet
  getUnknownFields() {
    // Holds what parsing collected or what the builder carried. writeTo emits it again, so fields
    // this schema does not declare survive a parse-and-write round trip.
    return this.unknownFields;
  }
  /**
   * Reads one message until tag 0 (end of input) or until parseUnknownField reports an end-group
   * tag, then freezes the collected state. PARSER is the only caller, so every parseFrom overload
   * ends up here.
   */
  private TableCalcSpec(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    this();
    // A null registry is refused at once instead of failing later inside a nested readMessage
    // call.
    if (extensionRegistry == null) {
      throw new NullPointerException();
    }
    // Bit 0x1 records whether dvAddresses_ has been swapped for a private ArrayList during this
    // parse. It decides both whether to allocate on the first element and whether the finally
    // block must wrap the list.
    int mutable_bitField0_ = 0;
    UnknownFieldSet.Builder unknownFields =
        UnknownFieldSet.newBuilder();
    try {
      boolean done = false;
      while (!done) {
        // Each tag packs the field number and wire type as (number << 3) | type. For example, 8 is
        // field 1 as a varint, 26 is field 3 length-delimited (3 << 3 | 2 = 26), 34 is field 4, 50
        // is field 6, and 80 is field 10 as a varint.
        int tag = input.readTag();
        switch (tag) {
          case 0:
            done = true;
            continue;
          // Any tag not listed below lands here, including a known field number that arrives with
          // a different wire type, because that changes the tag. Java picks default only when no
          // case matches, so its place before the numbered cases changes nothing.
          default: {
            // parseUnknownField stores the field in unknownFields and returns false only for an
            // end-group tag, which ends this message when it sits inside an enclosing group.
            if (!parseUnknownField(
                input, unknownFields, extensionRegistry, tag)) {
              done = true;
            }
            continue;
          }
          case 8: {
            // The raw number is kept even when TableCalcType has no constant for it.
            // getTableCalcType then reports UNRECOGNIZED, while writeTo still emits the original
            // number.
            int rawValue = input.readEnum();

            tableCalcType_ = rawValue;
            continue;
          }
          case 16: {
            // Same raw storage for field 2, checked against OrderingType only when read through
            // getOrderingType.
            int rawValue = input.readEnum();

            orderingType_ = rawValue;
            continue;
          }
          case 26: {
        	  // If field 3 appears more than once in the input, the later record is merged into
        	  // the earlier value instead of replacing it. A set field in the second record
        	  // overrides; an absent one keeps the first record's value.
        	  TableCalcFieldOrdering.Builder subBuilder = null;
            if (fieldOrderingInfo_ != null) {
              subBuilder = fieldOrderingInfo_.toBuilder();
            }
            fieldOrderingInfo_ = input.readMessage(TableCalcFieldOrdering.parser(), extensionRegistry);
            if (subBuilder != null) {
              subBuilder.mergeFrom(fieldOrderingInfo_);
              fieldOrderingInfo_ = subBuilder.buildPartial();
            }

            continue;
          }
          case 34: {
            // On the first element of field 4, the shared empty list is replaced by a private
            // ArrayList and the bit is set, so later elements append without reallocating.
            if (!((mutable_bitField0_ & 0x00000001) != 0)) {
            	dvAddresses_ = new ArrayList<DataValue>();
              mutable_bitField0_ |= 0x00000001;
            }
            // Each tag-34 record adds one DataValue, and wire order is kept. For example, three
            // such records yield a list of size 3 with the first record at index 0.
            dvAddresses_.add(
                input.readMessage(DataValue.parser(), extensionRegistry));
            continue;
          }
  		case 40: {
  			int rawValue = input.readEnum();
  			// Stored raw like field 1, so numbers that AggType does not define are kept and
  			// written back.
  			aggType_ = rawValue;
  			continue;
  		}
  		case 50: {
  			// Field 6 follows the same merge-on-repeat rule as field 3, here for the nested
  			// Options message.
  			Options.Builder subBuilder = null;
  			if (options_ != null) {
  				subBuilder = options_.toBuilder();
  			}
  			options_ = input.readMessage(Options.parser(), extensionRegistry);
  			if (subBuilder != null) {
  				subBuilder.mergeFrom(options_);
  				options_ = subBuilder.buildPartial();
  			}

  			continue;
  		}
  		case 56: {

  			// Booleans arrive as varints; readBool treats any nonzero value as true, so a record
  			// carrying 2 still reads as true.
  			isDifferenceType_ = input.readBool();
  			continue;
  		}
  		case 64: {

  			isCustomType_ = input.readBool();
  			continue;
  		}
  		case 72: {

  			usesReferenceOptions_ = input.readBool();
  			continue;
  		}
  		case 80: {

  			isCustomSortAllowed_ = input.readBool();
  			continue;
  		}        }
      }
    } catch (InvalidProtocolBufferException e) {
      // Attaching this partly filled instance lets callers such as Builder.mergeFrom recover every
      // field read before the error.
      throw e.setUnfinishedMessage(this);
    } catch (java.io.IOException e) {
      // Other I/O failures are wrapped so callers see one exception type, still carrying the
      // partial message.
      throw new InvalidProtocolBufferException(
          e).setUnfinishedMessage(this);
    } finally {
      // Runs after a failure as well, so the partial message exposed through the exception also
      // holds an unmodifiable list. When no element was read, the list is still the shared empty
      // list and needs no wrapping.
      if (((mutable_bitField0_ & 0x00000001) != 0)) {
    	  dvAddresses_ = java.util.Collections.unmodifiableList(dvAddresses_);
      }
      // Built in the finally block so unknown fields read before an error are kept too.
      this.unknownFields = unknownFields.build();
      makeExtensionsImmutable();
    }
  }
  public static final Descriptors.Descriptor
      getDescriptor() {
    // The descriptor is a static field of ColumnField. Reflective setters, text formats and the
    // base-class equals path read field layout from it.
    return ColumnField.internal_static_tableau_datasourcemodel_v1_fields_TableCalcSpec_descriptor;
  }

  @Override
  protected FieldAccessorTable
      internalGetFieldAccessorTable() {
    // ensureFieldAccessorsInitialized binds reflective accessors to this class and its Builder on
    // first use, then returns the same table on later calls.
    return ColumnField.internal_static_tableau_datasourcemodel_v1_fields_TableCalcSpec_fieldAccessorTable
        .ensureFieldAccessorsInitialized(
        		TableCalcSpec.class, TableCalcSpec.Builder.class);
  }

  /**
   * Nested message carried in field 6 of the outer message. It holds nine scalar settings, seven
   * booleans and two enums, and has no sub-messages or lists, so its builder is a flat set of
   * fields with no child builders.
   */
  public static final class Options extends
		com.google.protobuf.GeneratedMessageV3 implements
		// @@protoc_insertion_point(message_implements:tableau.datasourcemodel.v1.fields.TableCalcSpec.Options)
		OptionsOrBuilder {
	/**
	 * Same fixed serialization identifier as the outer class.
	 */
	private static final long serialVersionUID = 0L;

	// Use Options.newBuilder() to construct.
	private Options(
			com.google.protobuf.GeneratedMessageV3.Builder<?> builder) {
		super(builder);
	}

	/**
	 * Both enums start at number zero, which Builder.mergeFrom and clear also treat as the unset
	 * value; the booleans keep Java's false.
	 */
	private Options() {
		referenceType_ = 0;
		rankType_ = 0;
	}

	@java.lang.SuppressWarnings({ "unused" })
	@java.lang.Override
	protected java.lang.Object newInstance(
			UnusedPrivateParameter unused) {
		return new Options();
	}

	@java.lang.Override
	public final com.google.protobuf.UnknownFieldSet getUnknownFields() {
		return this.unknownFields;
	}

	/**
	 * Parses Options the same way the outer constructor parses its message. All nine fields are
	 * varints, so their tags are the field number times eight: 8, 16, 24, up to 72 for field 9.
	 */
	private Options(
			com.google.protobuf.CodedInputStream input,
			com.google.protobuf.ExtensionRegistryLite extensionRegistry)
			throws com.google.protobuf.InvalidProtocolBufferException {
		this();
		if (extensionRegistry == null) {
			throw new java.lang.NullPointerException();
		}
		com.google.protobuf.UnknownFieldSet.Builder unknownFields = com.google.protobuf.UnknownFieldSet
				.newBuilder();
		try {
			boolean done = false;
			while (!done) {
				int tag = input.readTag();
				switch (tag) {
				case 0:
					done = true;
					continue;
				default: {
					// An unexpected tag is kept in unknownFields; false here means an end-group
					// tag closed this message.
					if (!parseUnknownField(input, unknownFields, extensionRegistry,
							tag)) {
						done = true;
					}
					continue;
				}
				case 8: {

					isUsePartitionDomain_ = input.readBool();
					continue;
				}
				case 16: {
					int rawValue = input.readEnum();

					// Kept raw; getReferenceType maps a number with no constant to UNRECOGNIZED.
					referenceType_ = rawValue;
					continue;
				}
				case 24: {

					isFixedOrParamReference_ = input.readBool();
					continue;
				}
				case 32: {

					isDiffComputeCompounded_ = input.readBool();
					continue;
				}
				case 40: {

					isPctTotalIncludePages_ = input.readBool();
					continue;
				}
				case 48: {
					int rawValue = input.readEnum();

					// Same raw storage for the rank enum.
					rankType_ = rawValue;
					continue;
				}
				case 56: {

					isRankReverseSort_ = input.readBool();
					continue;
				}
				case 64: {

					isWindowIncludeCurrent_ = input.readBool();
					continue;
				}
				case 72: {

					isWindowNullIfIncomplete_ = input.readBool();
					continue;
				}
				}
			}
		} catch (com.google.protobuf.InvalidProtocolBufferException e) {
			// Carries the partly parsed Options so an outer parse or Builder.mergeFrom can keep
			// what was read.
			throw e.setUnfinishedMessage(this);
		} catch (java.io.IOException e) {
			throw new com.google.protobuf.InvalidProtocolBufferException(e)
					.setUnfinishedMessage(this);
		} finally {
			// Options has no list to freeze, so only the unknown fields are finalized here.
			this.unknownFields = unknownFields.build();
			makeExtensionsImmutable();
		}
	}

	public static final com.google.protobuf.Descriptors.Descriptor getDescriptor() {
		return ColumnField.internal_static_tableau_datasourcemodel_v1_fields_TableCalcSpec_Options_descriptor;
	}

	@java.lang.Override
	protected FieldAccessorTable internalGetFieldAccessorTable() {
		return ColumnField.internal_static_tableau_datasourcemodel_v1_fields_TableCalcSpec_Options_fieldAccessorTable
				.ensureFieldAccessorsInitialized(Options.class, Options.Builder.class);
	}

	/**
	 * Public field-number constants let callers address fields by number; hashCode below also
	 * mixes them in to keep equal values in different fields apart.
	 */
	public static final int IS_USE_PARTITION_DOMAIN_FIELD_NUMBER = 1;
	  private boolean isUsePartitionDomain_;
	  /**
	   * <pre>
	   * if true use the partition domain, otherwise use the query domain
	   * </pre>
	   *
	   * <code>bool IsUsePartitionDomain = 1;</code>
	   * @return The isUsePartitionDomain.
	   */
	  @java.lang.Override
	  public boolean getIsUsePartitionDomain() {
	    return isUsePartitionDomain_;
	  }

	  public static final int REFERENCE_TYPE_FIELD_NUMBER = 2;
	  private int referenceType_;
	  /**
	   * <code>.tableau.datasourcemodel.v1.base.ReferenceOptionsSet referenceType = 2;</code>
	   * @return The enum numeric value on the wire for referenceType.
	   */
	  @java.lang.Override public int getReferenceTypeValue() {
	    return referenceType_;
	  }
	  /**
	   * <code>.tableau.datasourcemodel.v1.base.ReferenceOptionsSet referenceType = 2;</code>
	   * @return The referenceType.
	   */
	  @java.lang.Override public ReferenceOptionsSet getReferenceType() {
	    @SuppressWarnings("deprecation")
	    ReferenceOptionsSet result = ReferenceOptionsSet.valueOf(referenceType_);
	    return result == null ? ReferenceOptionsSet.UNRECOGNIZED : result;
	  }

	  public static final int IS_FIXED_OR_PARAM_REFERENCE_FIELD_NUMBER = 3;
	  private boolean isFixedOrParamReference_;
	  /**
	   * 
	   * <pre>
	   * Boolean options set from IReferenceOptions
	   * </pre>
	   *
	   * <code>bool IsFixedOrParamReference = 3;</code>
	   * @return The isFixedOrParamReference.
	   */
	  @java.lang.Override
	  public boolean getIsFixedOrParamReference() {
	    return isFixedOrParamReference_;
	  }

	  public static final int IS_DIFF_COMPUTE_COMPOUNDED_FIELD_NUMBER = 4;
	  private boolean isDiffComputeCompounded_;
	  /**
	   * <pre>
	   * applies to diff type
	   * </pre>
	   *
	   * <code>bool IsDiffComputeCompounded = 4;</code>
	   * @return The isDiffComputeCompounded.
	   */
	  @java.lang.Override
	  public boolean getIsDiffComputeCompounded() {
	    return isDiffComputeCompounded_;
	  }

	  public static final int IS_PCT_TOTAL_INCLUDE_PAGES_FIELD_NUMBER = 5;
	  private boolean isPctTotalIncludePages_;
	  /**
	   * <pre>
	   * applies to compute % total from 
	   * </pre>
	   *
	   * <code>bool IsPctTotalIncludePages = 5;</code>
	   * @return The isPctTotalIncludePages.
	   */
	  @java.lang.Override
	  public boolean getIsPctTotalIncludePages() {
	    return isPctTotalIncludePages_;
	  }

	  public static final int RANK_TYPE_FIELD_NUMBER = 6;
	  private int rankType_;
	  /**
	   * <pre>
	   * other rank specific options
	   * </pre>
	   *
	   * <code>.tableau.datasourcemodel.v1.base.RankType rankType = 6;</code>
	   * @return The enum numeric value on the wire for rankType.
	   */
	  @java.lang.Override public int getRankTypeValue() {
	    return rankType_;
	  }
	  /**
	   * <pre>
	   * other rank specific options
	   * </pre>
	   *
	   * <code>.tableau.datasourcemodel.v1.base.RankType rankType = 6;</code>
	   * @return The rankType.
	   */
	  @java.lang.Override public RankType getRankType() {
	    @SuppressWarnings("deprecation")
	    RankType result = RankType.valueOf(rankType_);
	    return result == null ? RankType.UNRECOGNIZED : result;
	  }

	  public static final int IS_RANK_REVERSE_SORT_FIELD_NUMBER = 7;
	  private boolean isRankReverseSort_;
	  /**
	   * 
	   * <pre>
	   * for ranks only
	   * </pre>
	   *
	   * <code>bool IsRankReverseSort = 7;</code>
	   * @return The isRankReverseSort.
	   */
	  @java.lang.Override
	  public boolean getIsRankReverseSort() {
	    return isRankReverseSort_;
	  }

	  public static final int IS_WINDOW_INCLUDE_CURRENT_FIELD_NUMBER = 8;
	  private boolean isWindowIncludeCurrent_;
	  /**
	   * 
	   * <pre>
	   * for window calcs only
	   * </pre>
	   *
	   * <code>bool IsWindowIncludeCurrent = 8;</code>
	   * @return The isWindowIncludeCurrent.
	   */
	  @java.lang.Override
	  public boolean getIsWindowIncludeCurrent() {
	    return isWindowIncludeCurrent_;
	  }

	  public static final int IS_WINDOW_NULL_IF_INCOMPLETE_FIELD_NUMBER = 9;
	  private boolean isWindowNullIfIncomplete_;
	  /**
	   * <code>bool IsWindowNullIfIncomplete = 9;</code>
	   * @return The isWindowNullIfIncomplete.
	   */
	  @java.lang.Override
	  public boolean getIsWindowNullIfIncomplete() {
	    return isWindowNullIfIncomplete_;
	  }

	  /**
	   * Cache for isInitialized: -1 not yet checked, 0 false, 1 true. With no required fields the
	   * first call stores 1, so later calls return at the first test.
	   */
	  private byte memoizedIsInitialized = -1;
	  @java.lang.Override
	  public final boolean isInitialized() {
	    byte isInitialized = memoizedIsInitialized;
	    if (isInitialized == 1) return true;
	    if (isInitialized == 0) return false;

	    memoizedIsInitialized = 1;
	    return true;
	  }

	  @java.lang.Override
	  public void writeTo(com.google.protobuf.CodedOutputStream output)
	                      throws java.io.IOException {
	    // Each value is written only when it is true or, for enums, differs from the named
	    // constant's number. An Options with every flag false and both enums at those numbers
	    // writes nothing but its unknown fields.
	    if (isUsePartitionDomain_ != false) {
	      output.writeBool(1, isUsePartitionDomain_);
	    }
	    // The enum test compares raw numbers, so an unrecognized number is still written as is.
	    if (referenceType_ != ReferenceOptionsSet.ROS_NONE.getNumber()) {
	      output.writeEnum(2, referenceType_);
	    }
	    if (isFixedOrParamReference_ != false) {
	      output.writeBool(3, isFixedOrParamReference_);
	    }
	    if (isDiffComputeCompounded_ != false) {
	      output.writeBool(4, isDiffComputeCompounded_);
	    }
	    if (isPctTotalIncludePages_ != false) {
	      output.writeBool(5, isPctTotalIncludePages_);
	    }
	    if (rankType_ != RankType.RT_UNSPECIFIED.getNumber()) {
	      output.writeEnum(6, rankType_);
	    }
	    if (isRankReverseSort_ != false) {
	      output.writeBool(7, isRankReverseSort_);
	    }
	    if (isWindowIncludeCurrent_ != false) {
	      output.writeBool(8, isWindowIncludeCurrent_);
	    }
	    if (isWindowNullIfIncomplete_ != false) {
	      output.writeBool(9, isWindowNullIfIncomplete_);
	    }
	    // Unknown fields go last, after the known fields in field-number order.
	    unknownFields.writeTo(output);
	  }

	  @java.lang.Override
	  public int getSerializedSize() {
	    // memoizedSize starts at -1, meaning not computed. Because the message cannot change, the
	    // first result is reused. Example: only isUsePartitionDomain set to true gives 2 bytes,
	    // one for tag 8 and one for the value.
	    int size = memoizedSize;
	    if (size != -1) return size;

	    size = 0;
	    if (isUsePartitionDomain_ != false) {
	      size += com.google.protobuf.CodedOutputStream
	        .computeBoolSize(1, isUsePartitionDomain_);
	    }
	    if (referenceType_ != ReferenceOptionsSet.ROS_NONE.getNumber()) {
	      size += com.google.protobuf.CodedOutputStream
	        .computeEnumSize(2, referenceType_);
	    }
	    if (isFixedOrParamReference_ != false) {
	      size += com.google.protobuf.CodedOutputStream
	        .computeBoolSize(3, isFixedOrParamReference_);
	    }
	    if (isDiffComputeCompounded_ != false) {
	      size += com.google.protobuf.CodedOutputStream
	        .computeBoolSize(4, isDiffComputeCompounded_);
	    }
	    if (isPctTotalIncludePages_ != false) {
	      size += com.google.protobuf.CodedOutputStream
	        .computeBoolSize(5, isPctTotalIncludePages_);
	    }
	    // A set enum costs one tag byte plus the varint of its number. For example, rankType 6 as
	    // a small positive number takes 2 bytes, while a negative number takes ten value bytes.
	    if (rankType_ != RankType.RT_UNSPECIFIED.getNumber()) {
	      size += com.google.protobuf.CodedOutputStream
	        .computeEnumSize(6, rankType_);
	    }
	    if (isRankReverseSort_ != false) {
	      size += com.google.protobuf.CodedOutputStream
	        .computeBoolSize(7, isRankReverseSort_);
	    }
	    if (isWindowIncludeCurrent_ != false) {
	      size += com.google.protobuf.CodedOutputStream
	        .computeBoolSize(8, isWindowIncludeCurrent_);
	    }
	    if (isWindowNullIfIncomplete_ != false) {
	      size += com.google.protobuf.CodedOutputStream
	        .computeBoolSize(9, isWindowNullIfIncomplete_);
	    }
	    // Must use the same per-field tests as writeTo, or the length prefix an enclosing message
	    // writes will not match the bytes that follow.
	    size += unknownFields.getSerializedSize();
	    memoizedSize = size;
	    return size;
	  }

	  @java.lang.Override
	  public boolean equals(final java.lang.Object obj) {
	    if (obj == this) {
	     return true;
	    }
	    // A non-Options argument goes to the base-class comparison, which checks descriptors and
	    // field values, instead of returning false here.
	    if (!(obj instanceof Options)) {
	      return super.equals(obj);
	    }
	    Options other = (Options) obj;

	    if (getIsUsePartitionDomain()
	        != other.getIsUsePartitionDomain()) return false;
	    // Enums compare by raw number, so two different unrecognized numbers are unequal even
	    // though both getters report UNRECOGNIZED.
	    if (referenceType_ != other.referenceType_) return false;
	    if (getIsFixedOrParamReference()
	        != other.getIsFixedOrParamReference()) return false;
	    if (getIsDiffComputeCompounded()
	        != other.getIsDiffComputeCompounded()) return false;
	    if (getIsPctTotalIncludePages()
	        != other.getIsPctTotalIncludePages()) return false;
	    if (rankType_ != other.rankType_) return false;
	    if (getIsRankReverseSort()
	        != other.getIsRankReverseSort()) return false;
	    if (getIsWindowIncludeCurrent()
	        != other.getIsWindowIncludeCurrent()) return false;
	    if (getIsWindowNullIfIncomplete()
	        != other.getIsWindowNullIfIncomplete()) return false;
	    // Unknown fields take part too: two messages with the same known values differ if only one
	    // carried extra unknown data.
	    if (!unknownFields.equals(other.unknownFields)) return false;
	    return true;
	  }

	  @java.lang.Override
	  public int hashCode() {
	    // Zero doubles as "not computed", so a message whose hash happens to be 0 recomputes on
	    // each call; the result is the same either way.
	    if (memoizedHashCode != 0) {
	      return memoizedHashCode;
	    }
	    // Each field adds its number times 37 and then its value times 53, so the same value in
	    // two different fields does not cancel. The start is 41, then 19 * 41 = 779 plus the
	    // descriptor hash.
	    int hash = 41;
	    hash = (19 * hash) + getDescriptor().hashCode();
	    hash = (37 * hash) + IS_USE_PARTITION_DOMAIN_FIELD_NUMBER;
	    hash = (53 * hash) + com.google.protobuf.Internal.hashBoolean(
	        getIsUsePartitionDomain());
	    hash = (37 * hash) + REFERENCE_TYPE_FIELD_NUMBER;
	    hash = (53 * hash) + referenceType_;
	    hash = (37 * hash) + IS_FIXED_OR_PARAM_REFERENCE_FIELD_NUMBER;
	    hash = (53 * hash) + com.google.protobuf.Internal.hashBoolean(
	        getIsFixedOrParamReference());
	    hash = (37 * hash) + IS_DIFF_COMPUTE_COMPOUNDED_FIELD_NUMBER;
	    hash = (53 * hash) + com.google.protobuf.Internal.hashBoolean(
	        getIsDiffComputeCompounded());
	    hash = (37 * hash) + IS_PCT_TOTAL_INCLUDE_PAGES_FIELD_NUMBER;
	    hash = (53 * hash) + com.google.protobuf.Internal.hashBoolean(
	        getIsPctTotalIncludePages());
	    hash = (37 * hash) + RANK_TYPE_FIELD_NUMBER;
	    hash = (53 * hash) + rankType_;
	    hash = (37 * hash) + IS_RANK_REVERSE_SORT_FIELD_NUMBER;
	    hash = (53 * hash) + com.google.protobuf.Internal.hashBoolean(
	        getIsRankReverseSort());
	    hash = (37 * hash) + IS_WINDOW_INCLUDE_CURRENT_FIELD_NUMBER;
	    hash = (53 * hash) + com.google.protobuf.Internal.hashBoolean(
	        getIsWindowIncludeCurrent());
	    hash = (37 * hash) + IS_WINDOW_NULL_IF_INCOMPLETE_FIELD_NUMBER;
	    hash = (53 * hash) + com.google.protobuf.Internal.hashBoolean(
	        getIsWindowNullIfIncomplete());
	    hash = (29 * hash) + unknownFields.hashCode();
	    memoizedHashCode = hash;
	    return hash;
	  }

	  /**
	   * Byte-based overloads report malformed data as InvalidProtocolBufferException.
	   * PARSER.parseFrom also runs the initialization check, which always passes for this message.
	   */
	  public static Options parseFrom(
	      java.nio.ByteBuffer data)
	      throws com.google.protobuf.InvalidProtocolBufferException {
	    return PARSER.parseFrom(data);
	  }
	  public static Options parseFrom(
	      java.nio.ByteBuffer data,
	      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
	      throws com.google.protobuf.InvalidProtocolBufferException {
	    return PARSER.parseFrom(data, extensionRegistry);
	  }
	  public static Options parseFrom(
	      com.google.protobuf.ByteString data)
	      throws com.google.protobuf.InvalidProtocolBufferException {
	    return PARSER.parseFrom(data);
	  }
	  public static Options parseFrom(
	      com.google.protobuf.ByteString data,
	      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
	      throws com.google.protobuf.InvalidProtocolBufferException {
	    return PARSER.parseFrom(data, extensionRegistry);
	  }
	  public static Options parseFrom(byte[] data)
	      throws com.google.protobuf.InvalidProtocolBufferException {
	    return PARSER.parseFrom(data);
	  }
	  public static Options parseFrom(
	      byte[] data,
	      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
	      throws com.google.protobuf.InvalidProtocolBufferException {
	    return PARSER.parseFrom(data, extensionRegistry);
	  }
	  /**
	   * Stream overloads go through parseWithIOException, so a plain I/O failure surfaces as
	   * IOException rather than being wrapped.
	   */
	  public static Options parseFrom(java.io.InputStream input)
	      throws java.io.IOException {
	    return com.google.protobuf.GeneratedMessageV3
	        .parseWithIOException(PARSER, input);
	  }
	  public static Options parseFrom(
	      java.io.InputStream input,
	      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
	      throws java.io.IOException {
	    return com.google.protobuf.GeneratedMessageV3
	        .parseWithIOException(PARSER, input, extensionRegistry);
	  }
	  /**
	   * The delimited form reads a varint length prefix first, so several messages can follow one
	   * another on a stream. It returns null when the stream is already at its end.
	   */
	  public static Options parseDelimitedFrom(java.io.InputStream input)
	      throws java.io.IOException {
	    return com.google.protobuf.GeneratedMessageV3
	        .parseDelimitedWithIOException(PARSER, input);
	  }
	  public static Options parseDelimitedFrom(
	      java.io.InputStream input,
	      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
	      throws java.io.IOException {
	    return com.google.protobuf.GeneratedMessageV3
	        .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
	  }
	  public static Options parseFrom(
	      com.google.protobuf.CodedInputStream input)
	      throws java.io.IOException {
	    return com.google.protobuf.GeneratedMessageV3
	        .parseWithIOException(PARSER, input);
	  }
	  public static Options parseFrom(
	      com.google.protobuf.CodedInputStream input,
	      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
	      throws java.io.IOException {
	    return com.google.protobuf.GeneratedMessageV3
	        .parseWithIOException(PARSER, input, extensionRegistry);
	  }

	  @java.lang.Override
	  public Builder newBuilderForType() { return newBuilder(); }
	  public static Builder newBuilder() {
	    // DEFAULT_INSTANCE.toBuilder() always takes the branch that returns a fresh empty Builder.
	    return DEFAULT_INSTANCE.toBuilder();
	  }
	  public static Builder newBuilder(Options prototype) {
	    // Copies only the prototype's non-default values into an empty builder, which gives the
	    // same state as copying every field.
	    return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
	  }
	  @java.lang.Override
	  public Builder toBuilder() {
	    // The default instance has nothing to copy, so mergeFrom is skipped for it.
	    return this == DEFAULT_INSTANCE
	        ? new Builder() : new Builder().mergeFrom(this);
	  }

	  @java.lang.Override
	  protected Builder newBuilderForType(
	      BuilderParent parent) {
	    // A builder with a parent is used when this Options is edited as a child of the outer
	    // builder; its onChanged calls then mark the parent dirty.
	    Builder builder = new Builder(parent);
	    return builder;
	  }
	  /**
	   * Protobuf type {@code
	   * tableau.datasourcemodel.v1.fields.TableCalcSpec.Options}
	   */
	  public static final class Builder extends
	      com.google.protobuf.GeneratedMessageV3.Builder<Builder> implements
	      // @@protoc_insertion_point(builder_implements:tableau.datasourcemodel.v1.fields.TableCalcSpec.Options)
	      OptionsOrBuilder {
	    public static final com.google.protobuf.Descriptors.Descriptor
	        getDescriptor() {
	      return ColumnField.internal_static_tableau_datasourcemodel_v1_fields_TableCalcSpec_Options_descriptor;
	    }

	    @Override
	    protected FieldAccessorTable
	        internalGetFieldAccessorTable() {
	      return ColumnField.internal_static_tableau_datasourcemodel_v1_fields_TableCalcSpec_Options_fieldAccessorTable
	          .ensureFieldAccessorsInitialized(
	          Options.class, Builder.class);
	    }

	    // Construct using com.vallalor.datasourcemodel.v1.fields.TableCalcSpec.Options.newBuilder()
	    private Builder() {
	      // Private: builders come from newBuilder, toBuilder or newBuilderForType.
	      maybeForceBuilderInitialization();
	    }

	    private Builder(
	        BuilderParent parent) {
	      super(parent);
	      maybeForceBuilderInitialization();
	    }
	    private void maybeForceBuilderInitialization() {
	      // Options has no nested message fields, so even with the base-class
	      // alwaysUseFieldBuilders flag set there is nothing to create.
	      if (com.google.protobuf.GeneratedMessageV3
	              .alwaysUseFieldBuilders) {
	      }
	    }
	    @java.lang.Override
	    public Builder clear() {
	      // super.clear() drops unknown fields. The lines that follow reset each declared field to
	      // the same values the message's no-arg constructor uses.
	      super.clear();
	      isUsePartitionDomain_ = false;

	      referenceType_ = 0;

	      isFixedOrParamReference_ = false;

	      isDiffComputeCompounded_ = false;

	      isPctTotalIncludePages_ = false;

	      rankType_ = 0;

	      isRankReverseSort_ = false;

	      isWindowIncludeCurrent_ = false;

	      isWindowNullIfIncomplete_ = false;

	      return this;
	    }

	    @java.lang.Override
	    public com.google.protobuf.Descriptors.Descriptor
	        getDescriptorForType() {
	      return ColumnField.internal_static_tableau_datasourcemodel_v1_fields_TableCalcSpec_Options_descriptor;
	    }

	    @java.lang.Override
	    public Options getDefaultInstanceForType() {
	      return Options.getDefaultInstance();
	    }

	    @java.lang.Override
	    public Options build() {
	      Options result = buildPartial();
	      // build differs from buildPartial only by this check, which never throws here because
	      // isInitialized always returns true.
	      if (!result.isInitialized()) {
	        throw newUninitializedMessageException(result);
	      }
	      return result;
	    }

	    @java.lang.Override
	    public Options buildPartial() {
	      // new Options(this) takes the builder's unknown fields, then every declared field is
	      // copied explicitly. onBuilt marks the builder clean, so its next change notifies a
	      // parent builder again.
	      Options result = new Options(this);
	      result.isUsePartitionDomain_ = isUsePartitionDomain_;
	      result.referenceType_ = referenceType_;
	      result.isFixedOrParamReference_ = isFixedOrParamReference_;
	      result.isDiffComputeCompounded_ = isDiffComputeCompounded_;
	      result.isPctTotalIncludePages_ = isPctTotalIncludePages_;
	      result.rankType_ = rankType_;
	      result.isRankReverseSort_ = isRankReverseSort_;
	      result.isWindowIncludeCurrent_ = isWindowIncludeCurrent_;
	      result.isWindowNullIfIncomplete_ = isWindowNullIfIncomplete_;
	      onBuilt();
	      return result;
	    }

	    @java.lang.Override
	    public Builder clone() {
	      return super.clone();
	    }
	    @java.lang.Override
	    public Builder setField(
	        com.google.protobuf.Descriptors.FieldDescriptor field,
	        Object value) {
	      return super.setField(field, value);
	    }
	    @java.lang.Override
	    public Builder clearField(
	        com.google.protobuf.Descriptors.FieldDescriptor field) {
	      return super.clearField(field);
	    }
	    @java.lang.Override
	    public Builder clearOneof(
	        com.google.protobuf.Descriptors.OneofDescriptor oneof) {
	      return super.clearOneof(oneof);
	    }
	    @java.lang.Override
	    public Builder setRepeatedField(
	        com.google.protobuf.Descriptors.FieldDescriptor field,
	        int index, Object value) {
	      return super.setRepeatedField(field, index, value);
	    }
	    @java.lang.Override
	    public Builder addRepeatedField(
	        com.google.protobuf.Descriptors.FieldDescriptor field,
	        Object value) {
	      return super.addRepeatedField(field, value);
	    }
	    @java.lang.Override
	    public Builder mergeFrom(com.google.protobuf.Message other) {
	      // An Options argument takes the typed path; any other Message goes through the
	      // reflective base merge.
	      if (other instanceof Options) {
	        return mergeFrom((Options)other);
	      } else {
	        super.mergeFrom(other);
	        return this;
	      }
	    }

	    public Builder mergeFrom(Options other) {
	      // Merging the shared default instance is a no-op, so onChanged is not raised for it.
	      if (other == Options.getDefaultInstance()) return this;
	      // Only non-default values are copied, so a merge can turn a flag on or set a nonzero
	      // enum but never reset one. Example: this builder has isRankReverseSort true and other
	      // has false; after the merge it is still true.
	      if (other.getIsUsePartitionDomain() != false) {
	        setIsUsePartitionDomain(other.getIsUsePartitionDomain());
	      }
	      if (other.referenceType_ != 0) {
	        setReferenceTypeValue(other.getReferenceTypeValue());
	      }
	      if (other.getIsFixedOrParamReference() != false) {
	        setIsFixedOrParamReference(other.getIsFixedOrParamReference());
	      }
	      if (other.getIsDiffComputeCompounded() != false) {
	        setIsDiffComputeCompounded(other.getIsDiffComputeCompounded());
	      }
	      if (other.getIsPctTotalIncludePages() != false) {
	        setIsPctTotalIncludePages(other.getIsPctTotalIncludePages());
	      }
	      if (other.rankType_ != 0) {
	        setRankTypeValue(other.getRankTypeValue());
	      }
	      if (other.getIsRankReverseSort() != false) {
	        setIsRankReverseSort(other.getIsRankReverseSort());
	      }
	      if (other.getIsWindowIncludeCurrent() != false) {
	        setIsWindowIncludeCurrent(other.getIsWindowIncludeCurrent());
	      }
	      if (other.getIsWindowNullIfIncomplete() != false) {
	        setIsWindowNullIfIncomplete(other.getIsWindowNullIfIncomplete());
	      }
	      // Unknown fields are merged with the builder's own, not replaced, so both sides' unknown
	      // data is kept.
	      this.mergeUnknownFields(other.unknownFields);
	      onChanged();
	      return this;
	    }

	    @java.lang.Override
	    public final boolean isInitialized() {
	      return true;
	    }

	    @java.lang.Override
	    public Builder mergeFrom(
	        com.google.protobuf.CodedInputStream input,
	        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
	        throws java.io.IOException {
	      Options parsedMessage = null;
	      try {
	        // parsePartialFrom skips the initialization check. If the parse fails, the finally
	        // block still merges whatever was read, so this builder may hold part of the input
	        // when the exception reaches the caller.
	        parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
	      } catch (com.google.protobuf.InvalidProtocolBufferException e) {
	        parsedMessage = (Options) e.getUnfinishedMessage();
	        // unwrapIOException turns a wrapped stream failure back into the IOException the
	        // caller would expect from this signature.
	        throw e.unwrapIOException();
	      } finally {
	        if (parsedMessage != null) {
	          mergeFrom(parsedMessage);
	        }
	      }
	      return this;
	    }

	    private boolean isUsePartitionDomain_ ;
	    /**
	     * <pre>
	     * if true use the partition domain, otherwise use the query domain
	     * </pre>
	     *
	     * <code>bool IsUsePartitionDomain = 1;</code>
	     * @return The isUsePartitionDomain.
	     */
	    @java.lang.Override
	    public boolean getIsUsePartitionDomain() {
	      return isUsePartitionDomain_;
	    }
	    /**
	     * <pre>
	     * if true use the partition domain, otherwise use the query domain
	     * </pre>
	     *
	     * <code>bool IsUsePartitionDomain = 1;</code>
	     * @param value The isUsePartitionDomain to set.
	     * @return This builder for chaining.
	     */
	    public Builder setIsUsePartitionDomain(boolean value) {
	      
	      isUsePartitionDomain_ = value;
	      onChanged();
	      return this;
	    }
	    /**
	     * <pre>
	     * if true use the partition domain, otherwise use the query domain
	     * </pre>
	     *
	     * <code>bool IsUsePartitionDomain = 1;</code>
	     * @return This builder for chaining.
	     */
	    public Builder clearIsUsePartitionDomain() {
	      
	      isUsePartitionDomain_ = false;
	      onChanged();
	      return this;
	    }

	    private int referenceType_ = 0;
	    /**
	     * <code>.tableau.datasourcemodel.v1.base.ReferenceOptionsSet referenceType = 2;</code>
	     * @return The enum numeric value on the wire for referenceType.
	     */
	    @java.lang.Override public int getReferenceTypeValue() {
	      return referenceType_;
	    }
	    /**
	     * <code>.tableau.datasourcemodel.v1.base.ReferenceOptionsSet referenceType = 2;</code>
	     * @param value The enum numeric value on the wire for referenceType to set.
	     * @return This builder for chaining.
	     */
	    public Builder setReferenceTypeValue(int value) {
	      // No range check: any int is kept, including numbers with no ReferenceOptionsSet
	      // constant, which getReferenceType then reports as UNRECOGNIZED.
	      referenceType_ = value;
	      onChanged();
	      return this;
	    }
	    /**
	     * <code>.tableau.datasourcemodel.v1.base.ReferenceOptionsSet referenceType = 2;</code>
	     * @return The referenceType.
	     */
	    @java.lang.Override
	    public ReferenceOptionsSet getReferenceType() {
	      @SuppressWarnings("deprecation")
	      ReferenceOptionsSet result = ReferenceOptionsSet.valueOf(referenceType_);
	      return result == null ? ReferenceOptionsSet.UNRECOGNIZED : result;
	    }
	    /**
	     * <code>.tableau.datasourcemodel.v1.base.ReferenceOptionsSet referenceType = 2;</code>
	     * @param value The referenceType to set.
	     * @return This builder for chaining.
	     */
	    public Builder setReferenceType(ReferenceOptionsSet value) {
	      // Null is refused before getNumber is called, so the stored number never comes from a
	      // missing constant.
	      if (value == null) {
	        throw new NullPointerException();
	      }
	      
	      referenceType_ = value.getNumber();
	      onChanged();
	      return this;
	    }
	    /**
	     * <code>.tableau.datasourcemodel.v1.base.ReferenceOptionsSet referenceType = 2;</code>
	     * @return This builder for chaining.
	     */
	    public Builder clearReferenceType() {
	      
	      // Number 0 is the unset value that mergeFrom skips and clear() restores.
	      referenceType_ = 0;
	      onChanged();
	      return this;
	    }

	    private boolean isFixedOrParamReference_ ;
	    /**
	     * 
	     * <pre>
	     * Boolean options set from IReferenceOptions
	     * </pre>
	     *
	     * <code>bool IsFixedOrParamReference = 3;</code>
	     * @return The isFixedOrParamReference.
	     */
	    @java.lang.Override
	    public boolean getIsFixedOrParamReference() {
	      return isFixedOrParamReference_;
	    }
	    /**
	     * 
	     * <pre>
	     * Boolean options set from IReferenceOptions
	     * </pre>
	     *
	     * <code>bool IsFixedOrParamReference = 3;</code>
	     * @param value The isFixedOrParamReference to set.
	     * @return This builder for chaining.
	     */
	    public Builder setIsFixedOrParamReference(boolean value) {
	      
	      isFixedOrParamReference_ = value;
	      onChanged();
	      return this;
	    }
	    /**
	     * 
	     * <pre>
	     * Boolean options set from IReferenceOptions
	     * </pre>
	     *
	     * <code>bool IsFixedOrParamReference = 3;</code>
	     * @return This builder for chaining.
	     */
	    public Builder clearIsFixedOrParamReference() {
	      
	      isFixedOrParamReference_ = false;
	      onChanged();
	      return this;
	    }

	    private boolean isDiffComputeCompounded_ ;
	    /**
	     * <pre>
	     * applies to diff type
	     * </pre>
	     *
	     * <code>bool IsDiffComputeCompounded = 4;</code>
	     * @return The isDiffComputeCompounded.
	     */
	    @java.lang.Override
	    public boolean getIsDiffComputeCompounded() {
	      return isDiffComputeCompounded_;
	    }
	    /**
	     * <pre>
	     * applies to diff type
	     * </pre>
	     *
	     * <code>bool IsDiffComputeCompounded = 4;</code>
	     * @param value The isDiffComputeCompounded to set.
	     * @return This builder for chaining.
	     */
	    public Builder setIsDiffComputeCompounded(boolean value) {
	      
	      isDiffComputeCompounded_ = value;
	      onChanged();
	      return this;
	    }
	    /**
	     * <pre>
	     * applies to diff type
	     * </pre>
	     *
	     * <code>bool IsDiffComputeCompounded = 4;</code>
	     * @return This builder for chaining.
	     */
	    public Builder clearIsDiffComputeCompounded() {
	      
	      isDiffComputeCompounded_ = false;
	      onChanged();
	      return this;
	    }

	    private boolean isPctTotalIncludePages_ ;
	    /**
	     * <pre>
	     * applies to compute % total from 
	     * </pre>
	     *
	     * <code>bool IsPctTotalIncludePages = 5;</code>
	     * @return The isPctTotalIncludePages.
	     */
	    @java.lang.Override
	    public boolean getIsPctTotalIncludePages() {
	      return isPctTotalIncludePages_;
	    }
	    /**
	     * <pre>
	     * applies to compute % total from 
	     * </pre>
	     *
	     * <code>bool IsPctTotalIncludePages = 5;</code>
	     * @param value The isPctTotalIncludePages to set.
	     * @return This builder for chaining.
	     */
	    public Builder setIsPctTotalIncludePages(boolean value) {
	      
	      isPctTotalIncludePages_ = value;
	      onChanged();
	      return this;
	    }
	    /**
	     * <pre>
	     * applies to compute % total from 
	     * </pre>
	     *
	     * <code>bool IsPctTotalIncludePages = 5;</code>
	     * @return This builder for chaining.
	     */
	    public Builder clearIsPctTotalIncludePages() {
	      
	      isPctTotalIncludePages_ = false;
	      onChanged();
	      return this;
	    }

	    private int rankType_ = 0;
	    /**
	     * <pre>
	     * other rank specific options
	     * </pre>
	     *
	     * <code>.tableau.datasourcemodel.v1.base.RankType rankType = 6;</code>
	     * @return The enum numeric value on the wire for rankType.
	     */
	    @java.lang.Override public int getRankTypeValue() {
	      return rankType_;
	    }
	    /**
	     * <pre>
	     * other rank specific options
	     * </pre>
	     *
	     * <code>.tableau.datasourcemodel.v1.base.RankType rankType = 6;</code>
	     * @param value The enum numeric value on the wire for rankType to set.
	     * @return This builder for chaining.
	     */
	    public Builder setRankTypeValue(int value) {
	      // Raw setter for the rank enum, with the same unchecked range as setReferenceTypeValue.
	      rankType_ = value;
	      onChanged();
	      return this;
	    }
	    /**
	     * <pre>
	     * other rank specific options
	     * </pre>
	     *
	     * <code>.tableau.datasourcemodel.v1.base.RankType rankType = 6;</code>
	     * @return The rankType.
	     */
	    @java.lang.Override
	    public RankType getRankType() {
	      @SuppressWarnings("deprecation")
	      RankType result = RankType.valueOf(rankType_);
	      return result == null ? RankType.UNRECOGNIZED : result;
	    }
	    /**
	     * <pre>
	     * other rank specific options
	     * </pre>
	     *
	     * <code>.tableau.datasourcemodel.v1.base.RankType rankType = 6;</code>
	     * @param value The rankType to set.
	     * @return This builder for chaining.
	     */
	    public Builder setRankType(RankType value) {
	      if (value == null) {
	        throw new NullPointerException();
	      }
	      
	      // The constant's number is stored, not the constant, so getRankTypeValue returns it
	      // directly.
	      rankType_ = value.getNumber();
	      onChanged();
	      return this;
	    }
	    /**
	     * <pre>
	     * other rank specific options
	     * </pre>
	     *
	     * <code>.tableau.datasourcemodel.v1.base.RankType rankType = 6;</code>
	     * @return This builder for chaining.
	     */
	    public Builder clearRankType() {
	      
	      rankType_ = 0;
	      onChanged();
	      return this;
	    }

	    private boolean isRankReverseSort_ ;
	    /**
	     * 
	     * <pre>
	     * for ranks only
	     * </pre>
	     *
	     * <code>bool IsRankReverseSort = 7;</code>
	     * @return The isRankReverseSort.
	     */
	    @java.lang.Override
	    public boolean getIsRankReverseSort() {
	      return isRankReverseSort_;
	    }
	    /**
	     * 
	     * <pre>
	     * for ranks only
	     * </pre>
	     *
	     * <code>bool IsRankReverseSort = 7;</code>
	     * @param value The isRankReverseSort to set.
	     * @return This builder for chaining.
	     */
	    public Builder setIsRankReverseSort(boolean value) {
	      
	      isRankReverseSort_ = value;
	      onChanged();
	      return this;
	    }
	    /**
	     * 
	     * <pre>
	     * for ranks only
	     * </pre>
	     *
	     * <code>bool IsRankReverseSort = 7;</code>
	     * @return This builder for chaining.
	     */
	    public Builder clearIsRankReverseSort() {
	      
	      isRankReverseSort_ = false;
	      onChanged();
	      return this;
	    }

	    private boolean isWindowIncludeCurrent_ ;
	    /**
	     * 
	     * <pre>
	     * for window calcs only
	     * </pre>
	     *
	     * <code>bool IsWindowIncludeCurrent = 8;</code>
	     * @return The isWindowIncludeCurrent.
	     */
	    @java.lang.Override
	    public boolean getIsWindowIncludeCurrent() {
	      return isWindowIncludeCurrent_;
	    }
	    /**
	     * 
	     * <pre>
	     * for window calcs only
	     * </pre>
	     *
	     * <code>bool IsWindowIncludeCurrent = 8;</code>
	     * @param value The isWindowIncludeCurrent to set.
	     * @return This builder for chaining.
	     */
	    public Builder setIsWindowIncludeCurrent(boolean value) {
	      
	      isWindowIncludeCurrent_ = value;
	      onChanged();
	      return this;
	    }
	    /**
	     * 
	     * <pre>
	     * for window calcs only
	     * </pre>
	     *
	     * <code>bool IsWindowIncludeCurrent = 8;</code>
	     * @return This builder for chaining.
	     */
	    public Builder clearIsWindowIncludeCurrent() {
	      
	      isWindowIncludeCurrent_ = false;
	      onChanged();
	      return this;
	    }

	    private boolean isWindowNullIfIncomplete_ ;
	    /**
	     * <code>bool IsWindowNullIfIncomplete = 9;</code>
	     * @return The isWindowNullIfIncomplete.
	     */
	    @java.lang.Override
	    public boolean getIsWindowNullIfIncomplete() {
	      return isWindowNullIfIncomplete_;
	    }
	    /**
	     * <code>bool IsWindowNullIfIncomplete = 9;</code>
	     * @param value The isWindowNullIfIncomplete to set.
	     * @return This builder for chaining.
	     */
	    public Builder setIsWindowNullIfIncomplete(boolean value) {
	      
	      isWindowNullIfIncomplete_ = value;
	      onChanged();
	      return this;
	    }
	    /**
	     * <code>bool IsWindowNullIfIncomplete = 9;</code>
	     * @return This builder for chaining.
	     */
	    public Builder clearIsWindowNullIfIncomplete() {
	      
	      isWindowNullIfIncomplete_ = false;
	      onChanged();
	      return this;
	    }
	    @java.lang.Override
	    public final Builder setUnknownFields(
	        final com.google.protobuf.UnknownFieldSet unknownFields) {
	      // Replaces, rather than merges, any unknown fields held so far.
	      return super.setUnknownFields(unknownFields);
	    }

	    @java.lang.Override
	    public final Builder mergeUnknownFields(
	        final com.google.protobuf.UnknownFieldSet unknownFields) {
	      // Adds to the unknown fields held so far; the typed mergeFrom above relies on this to
	      // keep both sides' data.
	      return super.mergeUnknownFields(unknownFields);
	    }


	    // @@protoc_insertion_point(builder_scope:tableau.datasourcemodel.v1.fields.TableCalcSpec.Options)
	  }

	  // @@protoc_insertion_point(class_scope:tableau.datasourcemodel.v1.fields.TableCalcSpec.Options)
	  private static final Options DEFAULT_INSTANCE;
	  static {
	    // Created once when the class loads. newBuilder, getDefaultInstance and the outer
	    // getOptions for an absent field all hand out this same instance.
	    DEFAULT_INSTANCE = new Options();
	  }

	  public static Options getDefaultInstance() {
	    return DEFAULT_INSTANCE;
	  }

	  /**
	   * Stateless parser shared by every parseFrom overload and by the outer constructor when it
	   * reads field 6.
	   */
	  private static final com.google.protobuf.Parser<Options>
	      PARSER = new com.google.protobuf.AbstractParser<Options>() {
	    @java.lang.Override
	    public Options parsePartialFrom(
	        com.google.protobuf.CodedInputStream input,
	        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
	        throws com.google.protobuf.InvalidProtocolBufferException {
	      // Returns the message without checking initialization; parseFrom on the base parser adds
	      // that check.
	      return new Options(input, extensionRegistry);
	    }
	  };

	  public static com.google.protobuf.Parser<Options> parser() {
	    return PARSER;
	  }

	  @java.lang.Override
	  public com.google.protobuf.Parser<Options> getParserForType() {
	    return PARSER;
	  }

	  @java.lang.Override
	  public Options getDefaultInstanceForType() {
	    return DEFAULT_INSTANCE;
	  }

	}
/**
 * Field 1 of the outer message; hashCode mixes this number in before the value.
 */
public static final int TABLE_CALC_TYPE_FIELD_NUMBER = 1;
  private int tableCalcType_;
  /**
   * <code>.tableau.datasourcemodel.v1.base.TableCalcType tableCalcType = 1;</code>
   * @return The enum numeric value on the wire for tableCalcType.
   */
  @Override public int getTableCalcTypeValue() {
    return tableCalcType_;
  }
  /**
   * <code>.tableau.datasourcemodel.v1.base.TableCalcType tableCalcType = 1;</code>
   * @return The tableCalcType.
   */
  @Override public TableCalcType getTableCalcType() {
    @SuppressWarnings("deprecation")
    TableCalcType result = TableCalcType.valueOf(tableCalcType_);
    return result == null ? TableCalcType.UNRECOGNIZED : result;
  }

public static final int ORDERING_TYPE_FIELD_NUMBER = 2;
  private int orderingType_;
  /**
   * <code>.tableau.datasourcemodel.v1.base.OrderingType orderingType = 2;</code>
   * @return The enum numeric value on the wire for orderingType.
   */
  @Override public int getOrderingTypeValue() {
    return orderingType_;
  }
  /**
   * <code>.tableau.datasourcemodel.v1.base.OrderingType orderingType = 2;</code>
   * @return The orderingType.
   */
  @Override public OrderingType getOrderingType() {
    @SuppressWarnings("deprecation")
    OrderingType result = OrderingType.valueOf(orderingType_);
    return result == null ? OrderingType.UNRECOGNIZED : result;
  }

public static final int FIELD_ORDERING_INFO_FIELD_NUMBER = 3;
  /**
   * Null means field 3 is absent. getFieldOrderingInfo then returns the shared default instance,
   * so callers never see null but need hasFieldOrderingInfo to tell absent from set to an empty
   * value.
   */
  private TableCalcFieldOrdering fieldOrderingInfo_;
  /**
   * <code>.tableau.datasourcemodel.v1.fields.TableCalcFieldOrdering fieldOrderingInfo = 3;</code>
   * @return Whether the fieldOrderingInfo field is set.
   */
  @Override
  public boolean hasFieldOrderingInfo() {
    return fieldOrderingInfo_ != null;
  }
  /**
   * <code>.tableau.datasourcemodel.v1.fields.TableCalcFieldOrdering fieldOrderingInfo = 3;</code>
   * @return The fieldOrderingInfo.
   */
  @Override
  public TableCalcFieldOrdering getFieldOrderingInfo() {
    return fieldOrderingInfo_ == null ? TableCalcFieldOrdering.getDefaultInstance() : fieldOrderingInfo_;
  }
  /**
   * <code>.tableau.datasourcemodel.v1.fields.TableCalcFieldOrdering fieldOrderingInfo = 3;</code>
   */
  @Override
  public TableCalcFieldOrderingOrBuilder getFieldOrderingInfoOrBuilder() {
    // The message cannot change, so the message itself serves as its read-only OrBuilder view.
    return getFieldOrderingInfo();
  }

public static final int DV_ADDRESSES_FIELD_NUMBER = 4;
  /**
   * Either the shared empty list or the wrapped list set by the parse constructor or adopted from
   * a builder; the getters below hand it out without copying.
   */
  private List<DataValue> dvAddresses_;
  /**
   * <code>repeated .tableau.datasourcemodel.v1.data.DataValue dvAddresses = 4;</code>
   */
  @Override
  public List<DataValue> getDvAddressesList() {
    return dvAddresses_;
  }
  /**
   * <code>repeated .tableau.datasourcemodel.v1.data.DataValue dvAddresses = 4;</code>
   */
  @Override
  public List<? extends DataValueOrBuilder>
      getDvAddressesOrBuilderList() {
    return dvAddresses_;
  }
  /**
   * <code>repeated .tableau.datasourcemodel.v1.data.DataValue dvAddresses = 4;</code>
   */
  @Override
  public int getDvAddressesCount() {
    return dvAddresses_.size();
  }
  /**
   * <code>repeated .tableau.datasourcemodel.v1.data.DataValue dvAddresses = 4;</code>
   */
  @Override
  public DataValue getDvAddresses(int index) {
    // Uses List.get, so an index outside 0 to count minus 1 throws IndexOutOfBoundsException.
    return dvAddresses_.get(index);
  }
  /**
   * <code>repeated .tableau.datasourcemodel.v1.data.DataValue dvAddresses = 4;</code>
   */
  @Override
  public DataValueOrBuilder getDvAddressesOrBuilder(
      int index) {
    return dvAddresses_.get(index);
  }

  public static final int AGG_TYPE_FIELD_NUMBER = 5;
  private int aggType_;
  /**
   * 
   * <pre>
   * aggregation function - optional but usual.
   * </pre>
   *
   * <code>.tableau.datasourcemodel.v1.base.AggType aggType = 5;</code>
   * @return The enum numeric value on the wire for aggType.
   */
  @Override public int getAggTypeValue() {
    return aggType_;
  }
  /**
   * 
   * <pre>
   * aggregation function - optional but usual.
   * </pre>
   *
   * <code>.tableau.datasourcemodel.v1.base.AggType aggType = 5;</code>
   * @return The aggType.
   */
  @Override public AggType getAggType() {
    @SuppressWarnings("deprecation")
    AggType result = AggType.valueOf(aggType_);
    return result == null ? AggType.UNRECOGNIZED : result;
  }

  public static final int OPTIONS_FIELD_NUMBER = 6;
  /**
   * Null means field 6 is absent; getOptions then returns Options.getDefaultInstance.
   */
  private Options options_;
  /**
   * <code>.tableau.datasourcemodel.v1.fields.TableCalcSpec.Options options = 6;</code>
   * @return Whether the options field is set.
   */
  @Override
  public boolean hasOptions() {
    return options_ != null;
  }
  /**
   * <code>.tableau.datasourcemodel.v1.fields.TableCalcSpec.Options options = 6;</code>
   * @return The options.
   */
  @Override
  public Options getOptions() {
    return options_ == null ? Options.getDefaultInstance() : options_;
  }
  /**
   * <code>.tableau.datasourcemodel.v1.fields.TableCalcSpec.Options options = 6;</code>
   */
  @Override
  public OptionsOrBuilder getOptionsOrBuilder() {
    // The same Options object serves as its own read-only view.
    return getOptions();
  }

  public static final int IS_DIFFERENCE_TYPE_FIELD_NUMBER = 7;
  private boolean isDifferenceType_;
  /**
   * <code>bool IsDifferenceType = 7;</code>
   * @return The isDifferenceType.
   */
  @Override
  public boolean getIsDifferenceType() {
    return isDifferenceType_;
  }

  public static final int IS_CUSTOM_TYPE_FIELD_NUMBER = 8;
  private boolean isCustomType_;
  /**
   * 
   * <pre>
   * Is custom table calc
   * </pre>
   *
   * <code>bool IsCustomType = 8;</code>
   * @return The isCustomType.
   */
  @Override
  public boolean getIsCustomType() {
    return isCustomType_;
  }

  public static final int USES_REFERENCE_OPTIONS_FIELD_NUMBER = 9;
  private boolean usesReferenceOptions_;
  /**
   * 
   * <pre>
   * true if the table calc uses the IReferenceOptions
   * </pre>
   *
   * <code>bool UsesReferenceOptions = 9;</code>
   * @return The usesReferenceOptions.
   */
  @Override
  public boolean getUsesReferenceOptions() {
    return usesReferenceOptions_;
  }

  public static final int IS_CUSTOM_SORT_ALLOWED_FIELD_NUMBER = 10;
  private boolean isCustomSortAllowed_;
  /**
   * <code>bool IsCustomSortAllowed = 10;</code>
   * Set to true if custom sort is allowed
   * @return The isCustomSortAllowed.
   */
  @Override
  public boolean getIsCustomSortAllowed() {
    return isCustomSortAllowed_;
  }

  /**
   * Same three-state cache as in Options; with no required fields it settles at 1 on the first
   * call.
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
                      throws java.io.IOException {
    // Fields are written in field-number order, each only when it differs from its default: enums
    // when their number differs from the named constant's, messages when present, booleans when
    // true. A present but empty sub-message is still written, as a zero-length record.
    if (tableCalcType_ != TableCalcType.TC_NONE.getNumber()) {
      output.writeEnum(1, tableCalcType_);
    }
    if (orderingType_ != OrderingType.OT_UNSPECIFIED.getNumber()) {
      output.writeEnum(2, orderingType_);
    }
    if (fieldOrderingInfo_ != null) {
      output.writeMessage(3, getFieldOrderingInfo());
    }
    // Each list element becomes its own tag-34 record, so an empty list writes nothing and a list
    // of two writes two records.
    for (int i = 0; i < dvAddresses_.size(); i++) {
      output.writeMessage(4, dvAddresses_.get(i));
    }
    // Field 5 is left out when it equals AggType.SUM's number. getSerializedSize applies the same
    // test; the two must stay in step or the computed size will not match the bytes written.
    if (aggType_ != AggType.SUM.getNumber()) {
      output.writeEnum(5, aggType_);
    }
    if (options_ != null) {
      output.writeMessage(6, getOptions());
    }
    if (isDifferenceType_ != false) {
      output.writeBool(7, isDifferenceType_);
    }
    if (isCustomType_ != false) {
      output.writeBool(8, isCustomType_);
    }
    if (usesReferenceOptions_ != false) {
      output.writeBool(9, usesReferenceOptions_);
    }
    if (isCustomSortAllowed_ != false) {
      output.writeBool(10, isCustomSortAllowed_);
    }
    unknownFields.writeTo(output);
  }

  @Override
  public int getSerializedSize() {
    // Example: only tableCalcType set to 3 through setTableCalcTypeValue gives 2 bytes, one for
    // tag 8 and one for the varint 3. A sub-message adds a tag byte, a length prefix and its own
    // size.
    int size = memoizedSize;
    if (size != -1) return size;

    size = 0;
    if (tableCalcType_ != TableCalcType.TC_NONE.getNumber()) {
      size += CodedOutputStream
        .computeEnumSize(1, tableCalcType_);
    }
    if (orderingType_ != OrderingType.OT_UNSPECIFIED.getNumber()) {
      size += CodedOutputStream
        .computeEnumSize(2, orderingType_);
    }
    if (fieldOrderingInfo_ != null) {
      // computeMessageSize asks the nested message for its size, which that message also caches.
      size += CodedOutputStream
        .computeMessageSize(3, getFieldOrderingInfo());
    }
    // Each element pays its own tag and length prefix, so n elements cost n tag bytes on top of
    // their bodies.
    for (int i = 0; i < dvAddresses_.size(); i++) {
      size += CodedOutputStream
        .computeMessageSize(4, dvAddresses_.get(i));
    }
    if (aggType_ != AggType.SUM.getNumber()) {
      size += CodedOutputStream
        .computeEnumSize(5, aggType_);
    }
    if (options_ != null) {
      size += CodedOutputStream
        .computeMessageSize(6, getOptions());
    }
    if (isDifferenceType_ != false) {
      size += CodedOutputStream
        .computeBoolSize(7, isDifferenceType_);
    }
    if (isCustomType_ != false) {
      size += CodedOutputStream
        .computeBoolSize(8, isCustomType_);
    }
    if (usesReferenceOptions_ != false) {
      size += CodedOutputStream
        .computeBoolSize(9, usesReferenceOptions_);
    }
    if (isCustomSortAllowed_ != false) {
      size += CodedOutputStream
        .computeBoolSize(10, isCustomSortAllowed_);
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
    // A non-TableCalcSpec argument goes to the base-class comparison instead of returning false
    // here.
    if (!(obj instanceof TableCalcSpec)) {
      return super.equals(obj);
    }
    TableCalcSpec other = (TableCalcSpec) obj;

    // Enums compare by raw number, as in Options.
    if (tableCalcType_ != other.tableCalcType_) return false;
    if (orderingType_ != other.orderingType_) return false;
    // Presence is compared first, so an absent field 3 differs from one set to an empty
    // TableCalcFieldOrdering.
    if (hasFieldOrderingInfo() != other.hasFieldOrderingInfo()) return false;
    if (hasFieldOrderingInfo()) {
      if (!getFieldOrderingInfo()
          .equals(other.getFieldOrderingInfo())) return false;
    }
    // List equality goes element by element in order, so the same addresses in another order are
    // unequal.
    if (!getDvAddressesList()
        .equals(other.getDvAddressesList())) return false;
    if (aggType_ != other.aggType_) return false;
    if (hasOptions() != other.hasOptions()) return false;
    if (hasOptions()) {
      if (!getOptions()
          .equals(other.getOptions())) return false;
    }
    if (getIsDifferenceType()
        != other.getIsDifferenceType()) return false;
    if (getIsCustomType()
        != other.getIsCustomType()) return false;
    if (getUsesReferenceOptions()
        != other.getUsesReferenceOptions()) return false;
    if (getIsCustomSortAllowed()
        != other.getIsCustomSortAllowed()) return false;
    // Unknown fields take part, as in Options.equals.
    if (!unknownFields.equals(other.unknownFields)) return false;
    return true;
  }

  @Override
  public int hashCode() {
    if (memoizedHashCode != 0) {
      return memoizedHashCode;
    }
    int hash = 41;
    hash = (19 * hash) + getDescriptor().hashCode();
    hash = (37 * hash) + TABLE_CALC_TYPE_FIELD_NUMBER;
    hash = (53 * hash) + tableCalcType_;
    hash = (37 * hash) + ORDERING_TYPE_FIELD_NUMBER;
    hash = (53 * hash) + orderingType_;
    // Sub-messages and the list are mixed in only when present or non-empty, matching equals;
    // enums and booleans are always mixed in.
    if (hasFieldOrderingInfo()) {
      hash = (37 * hash) + FIELD_ORDERING_INFO_FIELD_NUMBER;
      hash = (53 * hash) + getFieldOrderingInfo().hashCode();
    }
    if (getDvAddressesCount() > 0) {
      hash = (37 * hash) + DV_ADDRESSES_FIELD_NUMBER;
      hash = (53 * hash) + getDvAddressesList().hashCode();
    }
    hash = (37 * hash) + AGG_TYPE_FIELD_NUMBER;
    hash = (53 * hash) + aggType_;
    if (hasOptions()) {
      hash = (37 * hash) + OPTIONS_FIELD_NUMBER;
      hash = (53 * hash) + getOptions().hashCode();
    }
    hash = (37 * hash) + IS_DIFFERENCE_TYPE_FIELD_NUMBER;
    hash = (53 * hash) + com.google.protobuf.Internal.hashBoolean(
        getIsDifferenceType());
    hash = (37 * hash) + IS_CUSTOM_TYPE_FIELD_NUMBER;
    hash = (53 * hash) + com.google.protobuf.Internal.hashBoolean(
        getIsCustomType());
    hash = (37 * hash) + USES_REFERENCE_OPTIONS_FIELD_NUMBER;
    hash = (53 * hash) + com.google.protobuf.Internal.hashBoolean(
        getUsesReferenceOptions());
    hash = (37 * hash) + IS_CUSTOM_SORT_ALLOWED_FIELD_NUMBER;
    hash = (53 * hash) + com.google.protobuf.Internal.hashBoolean(
        getIsCustomSortAllowed());
    hash = (29 * hash) + unknownFields.hashCode();
    memoizedHashCode = hash;
    return hash;
  }

  public static TableCalcSpec parseFrom(
      java.nio.ByteBuffer data)
      throws InvalidProtocolBufferException {
    // Byte-based overloads report malformed data as InvalidProtocolBufferException and run the
    // initialization check, which always passes here.
    return PARSER.parseFrom(data);
  }
  public static TableCalcSpec parseFrom(
      java.nio.ByteBuffer data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static TableCalcSpec parseFrom(
      ByteString data)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static TableCalcSpec parseFrom(
      ByteString data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static TableCalcSpec parseFrom(byte[] data)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static TableCalcSpec parseFrom(
      byte[] data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static TableCalcSpec parseFrom(java.io.InputStream input)
      throws java.io.IOException {
    // Stream overloads surface plain I/O failures as IOException.
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input);
  }
  public static TableCalcSpec parseFrom(
      java.io.InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input, extensionRegistry);
  }
  public static TableCalcSpec parseDelimitedFrom(java.io.InputStream input)
      throws java.io.IOException {
    // Reads a varint length prefix before the message; returns null when the stream is already at
    // its end.
    return GeneratedMessageV3
        .parseDelimitedWithIOException(PARSER, input);
  }
  public static TableCalcSpec parseDelimitedFrom(
      java.io.InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return GeneratedMessageV3
        .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
  }
  public static TableCalcSpec parseFrom(
      CodedInputStream input)
      throws java.io.IOException {
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input);
  }
  public static TableCalcSpec parseFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input, extensionRegistry);
  }

  @Override
  public Builder newBuilderForType() { return newBuilder(); }
  public static Builder newBuilder() {
    // Since this is DEFAULT_INSTANCE, toBuilder returns an empty Builder without a merge.
    return DEFAULT_INSTANCE.toBuilder();
  }
  public static Builder newBuilder(TableCalcSpec prototype) {
    // Only the prototype's non-default values and its unknown fields are copied, which matches
    // copying everything into an empty builder.
    return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
  }
  @Override
  public Builder toBuilder() {
    // Other instances go through mergeFrom, which may adopt their list without copying.
    return this == DEFAULT_INSTANCE
        ? new Builder() : new Builder().mergeFrom(this);
  }

  @Override
  protected Builder newBuilderForType(
      BuilderParent parent) {
    // Used when this message is edited as a child of another builder; changes then mark the parent
    // dirty.
    Builder builder = new Builder(parent);
    return builder;
  }
  /**
   * Protobuf type {@code
   * tableau.datasourcemodel.v1.fields.TableCalcSpec}
   */
  public static final class Builder extends
      GeneratedMessageV3.Builder<Builder> implements
      // @@protoc_insertion_point(builder_implements:tableau.datasourcemodel.v1.fields.TableCalcSpec)
      TableCalcSpecOrBuilder {
    /**
     * Bit 0x1 means dvAddresses_ is a private ArrayList this builder may change in place. When
     * clear, the list may be shared with a built message or be the empty list, and it must be
     * copied before any change.
     */
    private int bitField0_;
    public static final Descriptors.Descriptor
        getDescriptor() {
      return ColumnField.internal_static_tableau_datasourcemodel_v1_fields_TableCalcSpec_descriptor;
    }

    @Override
    protected FieldAccessorTable
        internalGetFieldAccessorTable() {
      return ColumnField.internal_static_tableau_datasourcemodel_v1_fields_TableCalcSpec_fieldAccessorTable
          .ensureFieldAccessorsInitialized(
              TableCalcSpec.class, Builder.class);
    }

    // Construct using com.vallalor.datasourcemodel.v1.fields.TableCalcSpec.newBuilder()
    private Builder() {
      maybeForceBuilderInitialization();
    }

    private Builder(
        BuilderParent parent) {
      super(parent);
      maybeForceBuilderInitialization();
    }
    private void maybeForceBuilderInitialization() {
      // When the base-class alwaysUseFieldBuilders flag is set, the list builder is created at
      // once, so all dvAddresses access goes through it from the start.
      if (GeneratedMessageV3
              .alwaysUseFieldBuilders) {
        getDvAddressesFieldBuilder();
      }
    }
    @Override
    public Builder clear() {
      // super.clear() drops unknown fields. The two single-field builders are discarded rather
      // than cleared, so a child builder obtained earlier from getFieldOrderingInfoBuilder or
      // getOptionsBuilder is no longer linked to this one.
      super.clear();
      tableCalcType_ = 0;

      orderingType_ = 0;

      if (fieldOrderingInfoBuilder_ == null) {
        fieldOrderingInfo_ = null;
      } else {
        fieldOrderingInfo_ = null;
        fieldOrderingInfoBuilder_ = null;
      }
      // The list builder, unlike the single-field builders, is cleared in place and kept.
      if (dvAddressesBuilder_ == null) {
    	  dvAddresses_ = java.util.Collections.emptyList();
        bitField0_ = (bitField0_ & ~0x00000001);
      } else {
        dvAddressesBuilder_.clear();
      }
      aggType_ = 0;

      if (optionsBuilder_ == null) {
        options_ = null;
      } else {
        options_ = null;
        optionsBuilder_ = null;
      }
      isDifferenceType_ = false;

      isCustomType_ = false;

      usesReferenceOptions_ = false;

      isCustomSortAllowed_ = false;

      return this;
    }

    @Override
    public Descriptors.Descriptor
        getDescriptorForType() {
      return ColumnField.internal_static_tableau_datasourcemodel_v1_fields_TableCalcSpec_descriptor;
    }

    @Override
    public TableCalcSpec getDefaultInstanceForType() {
      return TableCalcSpec.getDefaultInstance();
    }

    @Override
    public TableCalcSpec build() {
      TableCalcSpec result = buildPartial();
      // Never throws here, because isInitialized always returns true for this message.
      if (!result.isInitialized()) {
        throw newUninitializedMessageException(result);
      }
      return result;
    }

    @Override
    public TableCalcSpec buildPartial() {
      // Scalars are copied directly. Where a child builder exists, it is built so the message gets
      // a fixed snapshot that later builder edits cannot reach.
      TableCalcSpec result = new TableCalcSpec(this);
      int from_bitField0_ = bitField0_;
      result.tableCalcType_ = tableCalcType_;
      result.orderingType_ = orderingType_;
      if (fieldOrderingInfoBuilder_ == null) {
        result.fieldOrderingInfo_ = fieldOrderingInfo_;
      } else {
        result.fieldOrderingInfo_ = fieldOrderingInfoBuilder_.build();
      }
      if (dvAddressesBuilder_ == null) {
        // Wrapping the list and clearing the bit hands it to the message. The builder keeps the
        // same object, so any later edit here must first copy it through
        // ensureDvAddressesIsMutable instead of changing the message's list.
        if (((bitField0_ & 0x00000001) != 0)) {
        	dvAddresses_ = java.util.Collections.unmodifiableList(dvAddresses_);
          bitField0_ = (bitField0_ & ~0x00000001);
        }
        result.dvAddresses_ = dvAddresses_;
      } else {
        // The list builder's build produces the list the message keeps; later edits through the
        // builder do not reach it.
        result.dvAddresses_ = dvAddressesBuilder_.build();
      }
      result.aggType_ = aggType_;
      if (optionsBuilder_ == null) {
        result.options_ = options_;
      } else {
        result.options_ = optionsBuilder_.build();
      }
      result.isDifferenceType_ = isDifferenceType_;
      result.isCustomType_ = isCustomType_;
      result.usesReferenceOptions_ = usesReferenceOptions_;
      result.isCustomSortAllowed_ = isCustomSortAllowed_;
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
      // A TableCalcSpec argument takes the typed path below; any other Message goes through the
      // reflective base merge.
      if (other instanceof TableCalcSpec) {
        return mergeFrom((TableCalcSpec)other);
      } else {
        super.mergeFrom(other);
        return this;
      }
    }

    public Builder mergeFrom(TableCalcSpec other) {
      // Merging the shared default instance is a no-op, so onChanged is not raised for it.
      if (other == TableCalcSpec.getDefaultInstance()) return this;
      // As in Options, only non-default scalars are copied, so a merge never resets an enum to 0
      // or a flag to false.
      if (other.tableCalcType_ != 0) {
        setTableCalcTypeValue(other.getTableCalcTypeValue());
      }
      if (other.orderingType_ != 0) {
        setOrderingTypeValue(other.getOrderingTypeValue());
      }
      // Field 3 merges recursively into any existing value rather than replacing it.
      if (other.hasFieldOrderingInfo()) {
        mergeFieldOrderingInfo(other.getFieldOrderingInfo());
      }
      if (dvAddressesBuilder_ == null) {
        if (!other.dvAddresses_.isEmpty()) {
          // If this builder's list is empty, it adopts other's list without copying and clears the
          // ownership bit, so the next edit copies. Otherwise the elements are appended after the
          // existing ones.
          if (dvAddresses_.isEmpty()) {
            dvAddresses_ = other.dvAddresses_;
            bitField0_ = (bitField0_ & ~0x00000001);
          } else {
            ensureDvAddressesIsMutable();
            dvAddresses_.addAll(other.dvAddresses_);
          }
          onChanged();
        }
      } else {
        if (!other.dvAddresses_.isEmpty()) {
          // With an empty list builder, that builder is disposed and other's list adopted
          // directly. A new list builder is created only when the global flag demands one.
          if (dvAddressesBuilder_.isEmpty()) {
            dvAddressesBuilder_.dispose();
            dvAddressesBuilder_ = null;
            dvAddresses_ = other.dvAddresses_;
            bitField0_ = (bitField0_ & ~0x00000001);
            dvAddressesBuilder_ = 
              GeneratedMessageV3.alwaysUseFieldBuilders ?
                 getDvAddressesFieldBuilder() : null;
          } else {
            // A non-empty list builder appends copies of other's elements after its own.
            dvAddressesBuilder_.addAllMessages(other.dvAddresses_);
          }
        }
      }
      if (other.aggType_ != 0) {
        setAggTypeValue(other.getAggTypeValue());
      }
      // Field 6 merges into any existing Options, following Options.Builder.mergeFrom's
      // non-default rule.
      if (other.hasOptions()) {
        mergeOptions(other.getOptions());
      }
      if (other.getIsDifferenceType() != false) {
        setIsDifferenceType(other.getIsDifferenceType());
      }
      if (other.getIsCustomType() != false) {
        setIsCustomType(other.getIsCustomType());
      }
      if (other.getUsesReferenceOptions() != false) {
        setUsesReferenceOptions(other.getUsesReferenceOptions());
      }
      if (other.getIsCustomSortAllowed() != false) {
        setIsCustomSortAllowed(other.getIsCustomSortAllowed());
      }
      // Unknown fields are merged last, keeping both sides' data.
      this.mergeUnknownFields(other.unknownFields);
      onChanged();
      return this;
    }

    @Override
    public final boolean isInitialized() {
      return true;
    }

    @Override
    public Builder mergeFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      TableCalcSpec parsedMessage = null;
      try {
        // parsePartialFrom skips the initialization check. If the parse fails, the finally block
        // merges whatever was read before the exception reaches the caller, so this builder may be
        // left holding part of the input.
        parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
      } catch (InvalidProtocolBufferException e) {
        parsedMessage = (TableCalcSpec) e.getUnfinishedMessage();
        throw e.unwrapIOException();
      } finally {
        if (parsedMessage != null) {
          mergeFrom(parsedMessage);
        }
      }
      return this;
    }

    private int tableCalcType_ = 0;
    /**
     * <code>.tableau.datasourcemodel.v1.base.TableCalcType tableCalcType = 1;</code>
     * @return The enum numeric value on the wire for tableCalcType.
     */
    @Override public int getTableCalcTypeValue() {
      return tableCalcType_;
    }
    /**
     * <code>.tableau.datasourcemodel.v1.base.TableCalcType tableCalcType = 1;</code>
     * @param value The enum numeric value on the wire for tableCalcType to set.
     * @return This builder for chaining.
     */
    public Builder setTableCalcTypeValue(int value) {
      // No range check: any int is kept and reported as UNRECOGNIZED by getTableCalcType if
      // TableCalcType lacks it.
      tableCalcType_ = value;
      onChanged();
      return this;
    }
    /**
     * <code>.tableau.datasourcemodel.v1.base.TableCalcType tableCalcType = 1;</code>
     * @return The tableCalcType.
     */
    @Override
    public TableCalcType getTableCalcType() {
      @SuppressWarnings("deprecation")
      TableCalcType result = TableCalcType.valueOf(tableCalcType_);
      return result == null ? TableCalcType.UNRECOGNIZED : result;
    }
    /**
     * <code>.tableau.datasourcemodel.v1.base.TableCalcType tableCalcType = 1;</code>
     * @param value The tableCalcType to set.
     * @return This builder for chaining.
     */
    public Builder setTableCalcType(TableCalcType value) {
      // Null is refused before getNumber is called.
      if (value == null) {
        throw new NullPointerException();
      }
      
      tableCalcType_ = value.getNumber();
      onChanged();
      return this;
    }
    /**
     * <code>.tableau.datasourcemodel.v1.base.TableCalcType tableCalcType = 1;</code>
     * @return This builder for chaining.
     */
    public Builder clearTableCalcType() {
      
      // Number 0 is the value clear() uses and the one mergeFrom skips as unset.
      tableCalcType_ = 0;
      onChanged();
      return this;
    }

    private int orderingType_ = 0;
    /**
     * <code>.tableau.datasourcemodel.v1.base.OrderingType orderingType = 2;</code>
     * @return The enum numeric value on the wire for orderingType.
     */
    @Override public int getOrderingTypeValue() {
      return orderingType_;
    }
    /**
     * <code>.tableau.datasourcemodel.v1.base.OrderingType orderingType = 2;</code>
     * @param value The enum numeric value on the wire for orderingType to set.
     * @return This builder for chaining.
     */
    public Builder setOrderingTypeValue(int value) {
      // Raw setter for the ordering enum, with the same unchecked range.
      orderingType_ = value;
      onChanged();
      return this;
    }
    /**
     * <code>.tableau.datasourcemodel.v1.base.OrderingType orderingType = 2;</code>
     * @return The orderingType.
     */
    @Override
    public OrderingType getOrderingType() {
      @SuppressWarnings("deprecation")
      OrderingType result = OrderingType.valueOf(orderingType_);
      return result == null ? OrderingType.UNRECOGNIZED : result;
    }
    /**
     * <code>.tableau.datasourcemodel.v1.base.OrderingType orderingType = 2;</code>
     * @param value The orderingType to set.
     * @return This builder for chaining.
     */
    public Builder setOrderingType(OrderingType value) {
      if (value == null) {
        throw new NullPointerException();
      }
      
      orderingType_ = value.getNumber();
      onChanged();
      return this;
    }
    /**
     * <code>.tableau.datasourcemodel.v1.base.OrderingType orderingType = 2;</code>
     * @return This builder for chaining.
     */
    public Builder clearOrderingType() {
      
      orderingType_ = 0;
      onChanged();
      return this;
    }

    private TableCalcFieldOrdering fieldOrderingInfo_;
    /**
     * Once created, this child builder owns field 3 and fieldOrderingInfo_ is null; every accessor
     * below checks the child builder first for that reason.
     */
    private SingleFieldBuilderV3<
        TableCalcFieldOrdering, TableCalcFieldOrdering.Builder, TableCalcFieldOrderingOrBuilder> fieldOrderingInfoBuilder_;
    /**
     * <code>.tableau.datasourcemodel.v1.fields.TableCalcFieldOrdering fieldOrderingInfo = 3;</code>
     * @return Whether the fieldOrderingInfo field is set.
     */
    public boolean hasFieldOrderingInfo() {
      // Presence is true whenever a child builder exists, even one still holding the default
      // value, so calling getFieldOrderingInfoBuilder marks field 3 as set.
      return fieldOrderingInfoBuilder_ != null || fieldOrderingInfo_ != null;
    }
    /**
     * <code>.tableau.datasourcemodel.v1.fields.TableCalcFieldOrdering fieldOrderingInfo = 3;</code>
     * @return The fieldOrderingInfo.
     */
    public TableCalcFieldOrdering getFieldOrderingInfo() {
      if (fieldOrderingInfoBuilder_ == null) {
        return fieldOrderingInfo_ == null ? TableCalcFieldOrdering.getDefaultInstance() : fieldOrderingInfo_;
      } else {
        return fieldOrderingInfoBuilder_.getMessage();
      }
    }
    /**
     * <code>.tableau.datasourcemodel.v1.fields.TableCalcFieldOrdering fieldOrderingInfo = 3;</code>
     */
    public Builder setFieldOrderingInfo(TableCalcFieldOrdering value) {
      // While no child builder exists, the value is stored directly; after that, writes go through
      // the child builder so its view and this builder stay in step.
      if (fieldOrderingInfoBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        fieldOrderingInfo_ = value;
        onChanged();
      } else {
    	  fieldOrderingInfoBuilder_.setMessage(value);
      }

      return this;
    }
    /**
     * <code>.tableau.datasourcemodel.v1.fields.TableCalcFieldOrdering fieldOrderingInfo = 3;</code>
     */
    public Builder setFieldOrderingInfo(
        TableCalcFieldOrdering.Builder builderForValue) {
      if (fieldOrderingInfoBuilder_ == null) {
        // builderForValue.build() takes a snapshot, so later edits to that builder do not reach
        // this one.
        fieldOrderingInfo_ = builderForValue.build();
        onChanged();
      } else {
    	  fieldOrderingInfoBuilder_.setMessage(builderForValue.build());
      }

      return this;
    }
    /**
     * <code>.tableau.datasourcemodel.v1.fields.TableCalcFieldOrdering fieldOrderingInfo = 3;</code>
     */
    public Builder mergeFieldOrderingInfo(TableCalcFieldOrdering value) {
      if (fieldOrderingInfoBuilder_ == null) {
        // An existing value is merged field by field with value through a temporary builder; with
        // no existing value, value is stored as is.
        if (fieldOrderingInfo_ != null) {
          fieldOrderingInfo_ =
        	  TableCalcFieldOrdering.newBuilder(fieldOrderingInfo_).mergeFrom(value).buildPartial();
        } else {
          fieldOrderingInfo_ = value;
        }
        onChanged();
      } else {
    	  fieldOrderingInfoBuilder_.mergeFrom(value);
      }

      return this;
    }
    /**
     * <code>.tableau.datasourcemodel.v1.fields.TableCalcFieldOrdering fieldOrderingInfo = 3;</code>
     */
    public Builder clearFieldOrderingInfo() {
      // Without a child builder, clearing drops the value. With one, the child builder is
      // discarded as well, so a child builder handed out earlier no longer affects this builder.
      if (fieldOrderingInfoBuilder_ == null) {
        fieldOrderingInfo_ = null;
        onChanged();
      } else {
        fieldOrderingInfo_ = null;
        fieldOrderingInfoBuilder_ = null;
      }

      return this;
    }
    /**
     * <code>.tableau.datasourcemodel.v1.fields.TableCalcFieldOrdering fieldOrderingInfo = 3;</code>
     */
    public TableCalcFieldOrdering.Builder getFieldOrderingInfoBuilder() {
      
      // onChanged is raised before handing out the child builder, since callers are expected to
      // edit through it.
      onChanged();
      return getFieldOrderingInfoFieldBuilder().getBuilder();
    }
    /**
     * <code>.tableau.datasourcemodel.v1.fields.TableCalcFieldOrdering fieldOrderingInfo = 3;</code>
     */
    public TableCalcFieldOrderingOrBuilder getFieldOrderingInfoOrBuilder() {
      if (fieldOrderingInfoBuilder_ != null) {
        return fieldOrderingInfoBuilder_.getMessageOrBuilder();
      } else {
        return fieldOrderingInfo_ == null ?
        TableCalcFieldOrdering.getDefaultInstance() : fieldOrderingInfo_;
      }
    }
    /**
     * <code>.tableau.datasourcemodel.v1.fields.TableCalcFieldOrdering fieldOrderingInfo = 3;</code>
     */
    private SingleFieldBuilderV3<
    		TableCalcFieldOrdering, TableCalcFieldOrdering.Builder, TableCalcFieldOrderingOrBuilder> 
        getFieldOrderingInfoFieldBuilder() {
      // Created on first use from the current value or the default. fieldOrderingInfo_ is then set
      // to null so the child builder is the only holder, and isClean tells it whether this builder
      // still needs change notifications.
      if (fieldOrderingInfoBuilder_ == null) {
        fieldOrderingInfoBuilder_ = new SingleFieldBuilderV3<
        		TableCalcFieldOrdering, TableCalcFieldOrdering.Builder, TableCalcFieldOrderingOrBuilder>(
                getFieldOrderingInfo(),
                getParentForChildren(),
                isClean());
        fieldOrderingInfo_ = null;
      }
      return fieldOrderingInfoBuilder_;
    }

    /**
     * Starts as the shared empty list with the ownership bit clear, so the first add allocates.
     */
    private List<DataValue> dvAddresses_ =
      java.util.Collections.emptyList();
    /**
     * Copy-on-write: the first change after a build, after a merge that adopted another list, or
     * after a clear copies the current elements into a new ArrayList and sets the bit; later
     * changes reuse that list.
     */
    private void ensureDvAddressesIsMutable() {
      if (!((bitField0_ & 0x00000001) != 0)) {
      	dvAddresses_ = new ArrayList<DataValue>(dvAddresses_);
        bitField0_ |= 0x00000001;
       }
    }

    private RepeatedFieldBuilderV3<
        DataValue, DataValue.Builder, DataValueOrBuilder> dvAddressesBuilder_;

    /**
     * <code>repeated .tableau.datasourcemodel.v1.data.DataValue dvAddresses = 4;</code>
     */
    public List<DataValue> getDvAddressesList() {
      if (dvAddressesBuilder_ == null) {
        // Wrapped so callers cannot change the builder's list without going through the ownership
        // bit.
        return java.util.Collections.unmodifiableList(dvAddresses_);
      } else {
        return dvAddressesBuilder_.getMessageList();
      }
    }
    /**
     * <code>repeated .tableau.datasourcemodel.v1.data.DataValue dvAddresses = 4;</code>
     */
    public int getDvAddressesCount() {
      if (dvAddressesBuilder_ == null) {
        return dvAddresses_.size();
      } else {
        return dvAddressesBuilder_.getCount();
      }
    }
    /**
     * <code>repeated .tableau.datasourcemodel.v1.data.DataValue dvAddresses = 4;</code>
     */
    public DataValue getDvAddresses(int index) {
      if (dvAddressesBuilder_ == null) {
        return dvAddresses_.get(index);
      } else {
        return dvAddressesBuilder_.getMessage(index);
      }
    }
    /**
     * <code>repeated .tableau.datasourcemodel.v1.data.DataValue dvAddresses = 4;</code>
     */
    public Builder setDvAddresses(
        int index, DataValue value) {
      if (dvAddressesBuilder_ == null) {
        // Null is refused on the direct path; the list itself would otherwise accept it.
        if (value == null) {
          throw new NullPointerException();
        }
        ensureDvAddressesIsMutable();
        // List.set semantics apply: an index outside 0 to size minus 1 throws
        // IndexOutOfBoundsException.
        dvAddresses_.set(index, value);
        onChanged();
      } else {
        dvAddressesBuilder_.setMessage(index, value);
      }
      return this;
    }
    /**
     * <code>repeated .tableau.datasourcemodel.v1.data.DataValue dvAddresses = 4;</code>
     */
    public Builder setDvAddresses(
        int index, DataValue.Builder builderForValue) {
      if (dvAddressesBuilder_ == null) {
        ensureDvAddressesIsMutable();
        // The builder is built now, so later edits to builderForValue do not reach this list.
        dvAddresses_.set(index, builderForValue.build());
        onChanged();
      } else {
        dvAddressesBuilder_.setMessage(index, builderForValue.build());
      }
      return this;
    }
    /**
     * <code>repeated .tableau.datasourcemodel.v1.data.DataValue dvAddresses = 4;</code>
     */
    public Builder addDvAddresses(DataValue value) {
      if (dvAddressesBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        ensureDvAddressesIsMutable();
        dvAddresses_.add(value);
        onChanged();
      } else {
        dvAddressesBuilder_.addMessage(value);
      }
      return this;
    }
    /**
     * <code>repeated .tableau.datasourcemodel.v1.data.DataValue dvAddresses = 4;</code>
     */
    public Builder addDvAddresses(
        int index, DataValue value) {
      if (dvAddressesBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        ensureDvAddressesIsMutable();
        // Inserts at index and shifts later elements right; an index equal to the size appends.
        dvAddresses_.add(index, value);
        onChanged();
      } else {
        dvAddressesBuilder_.addMessage(index, value);
      }
      return this;
    }
    /**
     * <code>repeated .tableau.datasourcemodel.v1.data.DataValue dvAddresses = 4;</code>
     */
    public Builder addDvAddresses(
        DataValue.Builder builderForValue) {
      if (dvAddressesBuilder_ == null) {
        ensureDvAddressesIsMutable();
        dvAddresses_.add(builderForValue.build());
        onChanged();
      } else {
        dvAddressesBuilder_.addMessage(builderForValue.build());
      }
      return this;
    }
    /**
     * <code>repeated .tableau.datasourcemodel.v1.data.DataValue dvAddresses = 4;</code>
     */
    public Builder addDvAddresses(
        int index, DataValue.Builder builderForValue) {
      if (dvAddressesBuilder_ == null) {
        ensureDvAddressesIsMutable();
        dvAddresses_.add(index, builderForValue.build());
        onChanged();
      } else {
        dvAddressesBuilder_.addMessage(index, builderForValue.build());
      }
      return this;
    }
    /**
     * <code>repeated .tableau.datasourcemodel.v1.data.DataValue dvAddresses = 4;</code>
     */
    public Builder addAllDvAddresses(
        Iterable<? extends DataValue> values) {
      if (dvAddressesBuilder_ == null) {
        ensureDvAddressesIsMutable();
        // The library helper adds each element in iteration order and throws NullPointerException
        // on a null element.
        com.google.protobuf.AbstractMessageLite.Builder.addAll(
            values, dvAddresses_);
        onChanged();
      } else {
        dvAddressesBuilder_.addAllMessages(values);
      }
      return this;
    }
    /**
     * <code>repeated .tableau.datasourcemodel.v1.data.DataValue dvAddresses = 4;</code>
     */
    public Builder clearDvAddresses() {
      if (dvAddressesBuilder_ == null) {
    	  // Going back to the shared empty list and clearing the bit means the next add allocates
    	  // a fresh ArrayList.
    	  dvAddresses_ = java.util.Collections.emptyList();
        bitField0_ = (bitField0_ & ~0x00000001);
        onChanged();
      } else {
        dvAddressesBuilder_.clear();
      }
      return this;
    }
    /**
     * <code>repeated .tableau.datasourcemodel.v1.data.DataValue dvAddresses = 4;</code>
     */
    public Builder removeDvAddresses(int index) {
      if (dvAddressesBuilder_ == null) {
        ensureDvAddressesIsMutable();
        // List.remove by index shifts later elements left; an index outside 0 to size minus 1
        // throws IndexOutOfBoundsException.
        dvAddresses_.remove(index);
        onChanged();
      } else {
        dvAddressesBuilder_.remove(index);
      }
      return this;
    }
    /**
     * <code>repeated .tableau.datasourcemodel.v1.data.DataValue dvAddresses = 4;</code>
     */
    public DataValue.Builder getDvAddressesBuilder(
        int index) {
      // Asking for a child builder switches the whole list to the list builder for the rest of
      // this builder's life, whatever the index.
      return getDvAddressesFieldBuilder().getBuilder(index);
    }
    /**
     * <code>repeated .tableau.datasourcemodel.v1.data.DataValue dvAddresses = 4;</code>
     */
    public DataValueOrBuilder getDvAddressesOrBuilder(
        int index) {
      if (dvAddressesBuilder_ == null) {
        // Without a list builder the stored DataValue itself serves as the read-only view.
        return dvAddresses_.get(index);  } else {
        return dvAddressesBuilder_.getMessageOrBuilder(index);
      }
    }
    /**
     * <code>repeated .tableau.datasourcemodel.v1.data.DataValue dvAddresses = 4;</code>
     */
    public List<? extends DataValueOrBuilder>
         getDvAddressesOrBuilderList() {
      if (dvAddressesBuilder_ != null) {
        return dvAddressesBuilder_.getMessageOrBuilderList();
      } else {
        return java.util.Collections.unmodifiableList(dvAddresses_);
      }
    }
    /**
     * <code>repeated .tableau.datasourcemodel.v1.data.DataValue dvAddresses = 4;</code>
     */
    public DataValue.Builder addDvAddressesBuilder() {
      // Appends a new default DataValue and returns its builder; edits to it show up in this
      // builder's list and in the next built message.
      return getDvAddressesFieldBuilder().addBuilder(
          DataValue.getDefaultInstance());
    }
    /**
     * <code>repeated .tableau.datasourcemodel.v1.data.DataValue dvAddresses = 4;</code>
     */
    public DataValue.Builder addDvAddressesBuilder(
        int index) {
      return getDvAddressesFieldBuilder().addBuilder(
          index, DataValue.getDefaultInstance());
    }
    /**
     * <code>repeated .tableau.datasourcemodel.v1.data.DataValue dvAddresses = 4;</code>
     */
    public List<DataValue.Builder>
         getDvAddressesBuilderList() {
      return getDvAddressesFieldBuilder().getBuilderList();
    }
    private RepeatedFieldBuilderV3<
        DataValue, DataValue.Builder, DataValueOrBuilder>
        getDvAddressesFieldBuilder() {
      if (dvAddressesBuilder_ == null) {
        // The current list and the ownership bit are handed over, so the list builder copies
        // before its first change when the list is shared. dvAddresses_ is then null and is not
        // read while the list builder exists.
        dvAddressesBuilder_ = new RepeatedFieldBuilderV3<
            DataValue, DataValue.Builder, DataValueOrBuilder>(
                dvAddresses_,
                ((bitField0_ & 0x00000001) != 0),
                getParentForChildren(),
                isClean());
        dvAddresses_ = null;
      }
      return dvAddressesBuilder_;
    }

	private int aggType_ = 0;
	/**
	 * 
	 * <pre>
	 * aggregation function - optional but usual.
	 * </pre>
	 *
	 * <code>.tableau.datasourcemodel.v1.base.AggType aggType = 5;</code>
	 * @return The enum numeric value on the wire for aggType.
	 */
	@java.lang.Override public int getAggTypeValue() {
		return aggType_;
	}
	/**
	 * 
	 * <pre>
	 * aggregation function - optional but usual.
	 * </pre>
	 *
	 * <code>.tableau.datasourcemodel.v1.base.AggType aggType = 5;</code>
	 * @param value The enum numeric value on the wire for aggType to set.
	 * @return This builder for chaining.
	 */
	public Builder setAggTypeValue(int value) {
		// Raw setter with no check against AggType, so a number without a constant passes through
		// to the built message.
		aggType_ = value;
		onChanged();
		return this;
	}
	/**
	 * 
	 * <pre>
	 * aggregation function - optional but usual.
	 * </pre>
	 *
	 * <code>.tableau.datasourcemodel.v1.base.AggType aggType = 5;</code>
	 * @return The aggType.
	 */
	@java.lang.Override
	public AggType getAggType() {
		@SuppressWarnings("deprecation")
		  AggType result = AggType.valueOf(aggType_);
		return result == null ? AggType.UNRECOGNIZED : result;
	}
	/**
	 * 
	 * <pre>
	 * aggregation function - optional but usual.
	 * </pre>
	 *
	 * <code>.tableau.datasourcemodel.v1.base.AggType aggType = 5;</code>
	 * @param value The aggType to set.
	 * @return This builder for chaining.
	 */
	public Builder setAggType(AggType value) {
		if (value == null) {
			throw new NullPointerException();
		  }
		  
		  // The constant's number is stored; writeTo later leaves the field out if that number
		  // equals AggType.SUM's.
		  aggType_ = value.getNumber();
		  onChanged();
		  return this;
	}
	/**
	 * 
	 * <pre>
	 * aggregation function - optional but usual.
	 * </pre>
	 *
	 * <code>.tableau.datasourcemodel.v1.base.AggType aggType = 5;</code>
	 * @return This builder for chaining.
	 */
	public Builder clearAggType() {

		// Number 0 is the value clear() uses and the one mergeFrom skips as unset.
		aggType_ = 0;
		onChanged();
		return this;
	}

	private TableCalcSpec.Options options_;
	private com.google.protobuf.SingleFieldBuilderV3<TableCalcSpec.Options, TableCalcSpec.Options.Builder, TableCalcSpec.OptionsOrBuilder> optionsBuilder_;
	/**
	 * <code>.tableau.datasourcemodel.v1.fields.TableCalcSpec.Options options = 6;</code>
	 * @return Whether the options field is set.
	 */
	public boolean hasOptions() {
		// True once a child builder exists, even if it still holds the default Options.
		return optionsBuilder_ != null || options_ != null;
	}
	/**
	 * <code>.tableau.datasourcemodel.v1.fields.TableCalcSpec.Options options = 6;</code>
	 * @return The options.
	 */
	public TableCalcSpec.Options getOptions() {
		if (optionsBuilder_ == null) {
			return options_ == null ? TableCalcSpec.Options.getDefaultInstance() : options_;
		} else {
			return optionsBuilder_.getMessage();
		}
	}
	/**
	 * <code>.tableau.datasourcemodel.v1.fields.TableCalcSpec.Options options = 6;</code>
	 */
	public Builder setOptions(TableCalcSpec.Options value) {
		// While no child builder exists the value is stored directly; afterwards writes go through
		// the child builder.
		if (optionsBuilder_ == null) {
			if (value == null) {
				throw new NullPointerException();
			}
			options_ = value;
			onChanged();
		} else {
			optionsBuilder_.setMessage(value);
		}

		return this;
	}
	/**
	 * <code>.tableau.datasourcemodel.v1.fields.TableCalcSpec.Options options = 6;</code>
	 */
	public Builder setOptions(
			TableCalcSpec.Options.Builder builderForValue) {
		if (optionsBuilder_ == null) {
			// Takes a snapshot of builderForValue; its later edits do not reach this builder.
			options_ = builderForValue.build();
			onChanged();
		} else {
			optionsBuilder_.setMessage(builderForValue.build());
		}

		return this;
	}
	/**
	 * <code>.tableau.datasourcemodel.v1.fields.TableCalcSpec.Options options = 6;</code>
	 */
	public Builder mergeOptions(TableCalcSpec.Options value) {
		if (optionsBuilder_ == null) {
			if (options_ != null) {
				// An existing Options is merged with value through a temporary builder, so only
				// value's true flags and nonzero enums override.
				options_ =
						TableCalcSpec.Options.newBuilder(options_).mergeFrom(value).buildPartial();
			} else {
				options_ = value;
			}
			onChanged();
		} else {
			optionsBuilder_.mergeFrom(value);
		}

		return this;
	}
	/**
	 * <code>.tableau.datasourcemodel.v1.fields.TableCalcSpec.Options options = 6;</code>
	 */
	public Builder clearOptions() {
		// With a child builder present, it is discarded too, so a builder handed out earlier by
		// getOptionsBuilder stops affecting this one.
		if (optionsBuilder_ == null) {
			options_ = null;
			onChanged();
		} else {
			options_ = null;
			optionsBuilder_ = null;
		}

		return this;
	}
	/**
	 * <code>.tableau.datasourcemodel.v1.fields.TableCalcSpec.Options options = 6;</code>
	 */
	public TableCalcSpec.Options.Builder getOptionsBuilder() {

		// onChanged is raised before the child builder is returned, since the caller is expected
		// to edit through it.
		onChanged();
		return getOptionsFieldBuilder().getBuilder();
	}
	/**
	 * <code>.tableau.datasourcemodel.v1.fields.TableCalcSpec.Options options = 6;</code>
	 */
	public TableCalcSpec.OptionsOrBuilder getOptionsOrBuilder() {
		if (optionsBuilder_ != null) {
			return optionsBuilder_.getMessageOrBuilder();
		} else {
			return options_ == null ?
					TableCalcSpec.Options.getDefaultInstance() : options_;
		}
	}
	/**
	 * <code>.tableau.datasourcemodel.v1.fields.TableCalcSpec.Options options = 6;</code>
	 */
	private com.google.protobuf.SingleFieldBuilderV3<
			TableCalcSpec.Options, TableCalcSpec.Options.Builder, TableCalcSpec.OptionsOrBuilder>
	getOptionsFieldBuilder() {
		if (optionsBuilder_ == null) {
			// Created on first use from the current Options or the default; options_ is then null
			// and the child builder alone holds field 6.
			optionsBuilder_ = new com.google.protobuf.SingleFieldBuilderV3<
					TableCalcSpec.Options, TableCalcSpec.Options.Builder, TableCalcSpec.OptionsOrBuilder>(
							getOptions(),
							getParentForChildren(),
							isClean());
			options_ = null;
		}
		return optionsBuilder_;
	}

	private boolean isDifferenceType_ ;
	/**
	 * <code>bool IsDifferenceType = 7;</code>
	 * @return The isDifferenceType.
	 */
	@java.lang.Override
	public boolean getIsDifferenceType() {
		return isDifferenceType_;
	}
	/**
	 * <code>bool IsDifferenceType = 7;</code>
	 * @param value The isDifferenceType to set.
	 * @return This builder for chaining.
	 */
	public Builder setIsDifferenceType(boolean value) {

		// Stored as given; writeTo emits field 7 only when true.
		isDifferenceType_ = value;
		onChanged();
		return this;
	}
	/**
	 * <code>bool IsDifferenceType = 7;</code>
	 * @return This builder for chaining.
	 */
	public Builder clearIsDifferenceType() {

		isDifferenceType_ = false;
		onChanged();
		return this;
	}

	private boolean isCustomType_ ;
	/**
	 * 
	 * <pre>
	 * Is custom table calc
	 * </pre>
	 *
	 * <code>bool IsCustomType = 8;</code>
	 * @return The isCustomType.
	 */
	@java.lang.Override
	public boolean getIsCustomType() {
		return isCustomType_;
	}
	/**
	 * 
	 * <pre>
	 * Is custom table calc
	 * </pre>
	 *
	 * <code>bool IsCustomType = 8;</code>
	 * @param value The isCustomType to set.
	 * @return This builder for chaining.
	 */
	public Builder setIsCustomType(boolean value) {

		// Stored as given; writeTo emits field 8 only when true.
		isCustomType_ = value;
		onChanged();
		return this;
	}
	/**
	 * 
	 * <pre>
	 * Is custom table calc
	 * </pre>
	 *
	 * <code>bool IsCustomType = 8;</code>
	 * @return This builder for chaining.
	 */
	public Builder clearIsCustomType() {

		isCustomType_ = false;
		onChanged();
		return this;
	}

	private boolean usesReferenceOptions_ ;
	/**
	 * 
	 * <pre>
	 * true if the table calc uses the IReferenceOptions
	 * </pre>
	 *
	 * <code>bool UsesReferenceOptions = 9;</code>
	 * @return The usesReferenceOptions.
	 */
	@java.lang.Override
	public boolean getUsesReferenceOptions() {
		return usesReferenceOptions_;
	}
	/**
	 * 
	 * <pre>
	 * true if the table calc uses the IReferenceOptions
	 * </pre>
	 *
	 * <code>bool UsesReferenceOptions = 9;</code>
	 * @param value The usesReferenceOptions to set.
	 * @return This builder for chaining.
	 */
	public Builder setUsesReferenceOptions(boolean value) {

		// Stored as given; writeTo emits field 9 only when true.
		usesReferenceOptions_ = value;
		onChanged();
		return this;
	}
	/**
	 * 
	 * <pre>
	 * true if the table calc uses the IReferenceOptions
	 * </pre>
	 *
	 * <code>bool UsesReferenceOptions = 9;</code>
	 * @return This builder for chaining.
	 */
	public Builder clearUsesReferenceOptions() {

		usesReferenceOptions_ = false;
		onChanged();
		return this;
	}

	private boolean isCustomSortAllowed_ ;
	/**
	 * <code>bool IsCustomSortAllowed = 10;</code>
	 * Set to true if custom sort is allowed
	 * @return The isCustomSortAllowed.
	 */
	@java.lang.Override
	public boolean getIsCustomSortAllowed() {
		return isCustomSortAllowed_;
	}
	/**
	 * <code>bool IsCustomSortAllowed = 10;</code>
	 * Set to true if custom sort is allowed
	 * @param value The isCustomSortAllowed to set.
	 * @return This builder for chaining.
	 */
	public Builder setIsCustomSortAllowed(boolean value) {

		// Stored as given; writeTo emits field 10 only when true.
		isCustomSortAllowed_ = value;
		onChanged();
		return this;
	}
	/**
	 * <code>bool IsCustomSortAllowed = 10;</code>
	 * Set to true if custom sort is allowed
	 * @return This builder for chaining.
	 */
	public Builder clearIsCustomSortAllowed() {

		isCustomSortAllowed_ = false;
		onChanged();
		return this;
	}

    @Override
    public final Builder setUnknownFields(
        final UnknownFieldSet unknownFields) {
      // Replaces, rather than merges, any unknown fields held so far.
      return super.setUnknownFields(unknownFields);
    }

    @Override
    public final Builder mergeUnknownFields(
        final UnknownFieldSet unknownFields) {
      // Adds to the unknown fields held so far; mergeFrom relies on this to keep both sides' data.
      return super.mergeUnknownFields(unknownFields);
    }


    // @@protoc_insertion_point(builder_scope:tableau.datasourcemodel.v1.fields.TableCalcSpec)
  }

  // @@protoc_insertion_point(class_scope:tableau.datasourcemodel.v1.fields.TableCalcSpec)
  private static final TableCalcSpec DEFAULT_INSTANCE;
  static {
    // Created once when the class loads. newBuilder, getDefaultInstance and
    // DEFAULT_INSTANCE.toBuilder all start from this same instance.
    DEFAULT_INSTANCE = new TableCalcSpec();
  }

  public static TableCalcSpec getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  /**
   * Stateless parser shared by every parseFrom overload; it builds each message through the
   * private stream constructor.
   */
  private static final Parser<TableCalcSpec>
      PARSER = new AbstractParser<TableCalcSpec>() {
    @Override
    public TableCalcSpec parsePartialFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      // Returns the message without checking initialization; the base parseFrom methods add that
      // check.
      return new TableCalcSpec(input, extensionRegistry);
    }
  };

  public static Parser<TableCalcSpec> parser() {
    return PARSER;
  }

  @Override
  public Parser<TableCalcSpec> getParserForType() {
    return PARSER;
  }

  @Override
  public TableCalcSpec getDefaultInstanceForType() {
    return DEFAULT_INSTANCE;
  }

	/**
	 * Read-only view shared by Options and Options.Builder, so code that only reads settings can
	 * accept either a finished message or one still being edited.
	 */
	public interface OptionsOrBuilder extends
			// @@protoc_insertion_point(interface_extends:tableau.datasourcemodel.v1.fields.TableCalcSpec.Options)
			MessageOrBuilder {

		/**
		 * <pre>
		 * if true use the partition domain, otherwise use the query domain
		 * </pre>
		 *
		 * <code>bool IsUsePartitionDomain = 1;</code>
		 * @return The isUsePartitionDomain.
		 */
		boolean getIsUsePartitionDomain();

		/**
		 * <code>.tableau.datasourcemodel.v1.base.ReferenceOptionsSet referenceType = 2;</code>
		 * @return The enum numeric value on the wire for referenceType.
		 */
		int getReferenceTypeValue();
		/**
		 * <code>.tableau.datasourcemodel.v1.base.ReferenceOptionsSet referenceType = 2;</code>
		 * @return The referenceType.
		 */
		ReferenceOptionsSet getReferenceType();

		/**
		 * 
		 * <pre>
		 * Boolean options set from IReferenceOptions
		 * </pre>
		 *
		 * <code>bool IsFixedOrParamReference = 3;</code>
		 * @return The isFixedOrParamReference.
		 */
		boolean getIsFixedOrParamReference();

		/**
		 * <pre>
		 * applies to diff type
		 * </pre>
		 *
		 * <code>bool IsDiffComputeCompounded = 4;</code>
		 * @return The isDiffComputeCompounded.
		 */
		boolean getIsDiffComputeCompounded();

		/**
		 * <pre>
		 * applies to compute % total from 
		 * </pre>
		 *
		 * <code>bool IsPctTotalIncludePages = 5;</code>
		 * @return The isPctTotalIncludePages.
		 */
		boolean getIsPctTotalIncludePages();

		/**
		 * <pre>
		 * other rank specific options
		 * </pre>
		 *
		 * <code>.tableau.datasourcemodel.v1.base.RankType rankType = 6;</code>
		 * @return The enum numeric value on the wire for rankType.
		 */
		int getRankTypeValue();
		/**
		 * <pre>
		 * other rank specific options
		 * </pre>
		 *
		 * <code>.tableau.datasourcemodel.v1.base.RankType rankType = 6;</code>
		 * @return The rankType.
		 */
		RankType getRankType();

		/**
		 * 
		 * <pre>
		 * for ranks only
		 * </pre>
		 *
		 * <code>bool IsRankReverseSort = 7;</code>
		 * @return The isRankReverseSort.
		 */
		boolean getIsRankReverseSort();

		/**
		 * 
		 * <pre>
		 * for window calcs only
		 * </pre>
		 *
		 * <code>bool IsWindowIncludeCurrent = 8;</code>
		 * @return The isWindowIncludeCurrent.
		 */
		boolean getIsWindowIncludeCurrent();

		/**
		 * <code>bool IsWindowNullIfIncomplete = 9;</code>
		 * @return The isWindowNullIfIncomplete.
		 */
		boolean getIsWindowNullIfIncomplete();
	}
}
