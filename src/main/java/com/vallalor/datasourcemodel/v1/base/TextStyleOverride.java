/*
 * Holds one immutable text-style record with thirteen numbered fields and a mutable Builder that
 * creates and edits it. The fields are font and hyperlink strings, five flags, indent and two
 * margins, a nested ColorObject, and point size and alignment, which each sit alone in a oneof.
 * Bytes come in through PARSER and the private parsing constructor, which maps each wire tag onto
 * a field. writeTo and getSerializedSize emit the fields in ascending field-number order and skip
 * default values. A Builder starts either empty or as a copy of a message, collects setter and
 * merge calls, and buildPartial copies its state into a new message. DEFAULT_INSTANCE is the
 * shared empty message; getters fall back to it, and newBuilder() starts from it.
 */
package com.vallalor.datasourcemodel.v1.base;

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
import com.google.protobuf.SingleFieldBuilderV3;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

/**
 * Protobuf type {@code tableau.datasourcemodel.v1.base.TextStyleOverride}
 */
public  final class TextStyleOverride extends
    GeneratedMessageV3 implements
    // @@protoc_insertion_point(message_implements:tableau.datasourcemodel.v1.base.TextStyleOverride)
    TextStyleOverrideOrBuilder {
private static final long serialVersionUID = 0L;
  // Use TextStyleOverride.newBuilder() to construct.
  private TextStyleOverride(GeneratedMessageV3.Builder<?> builder) {
    // The base constructor keeps the builder's unknown fields; Builder.buildPartial copies every
    // declared field into the new object right after this returns.
    super(builder);
  }
  /**
   * Both strings start as "" so their getters never meet null; booleans, ints and textColor_ keep
   * Java defaults, and both oneof cases stay 0 (unset).
   */
  private TextStyleOverride() {
    font_ = "";
    hyperlink_ = "";
  }

  /**
   * Gives the protobuf runtime a fresh empty instance; the unused parameter only makes the
   * signature distinct.
   */
  @Override
  protected Object newInstance(
      UnusedPrivateParameter unused) {
    return new TextStyleOverride();
  }

  /**
   * Returns the tags that the parsing loop did not match, so they survive a parse and then a
   * write.
   */
  @Override
  public final UnknownFieldSet
  getUnknownFields() {
    return unknownFields;
  }
  /**
   * Reads fields until the input ends. Repeated scalar or string tags overwrite earlier values,
   * and a repeated message tag merges into the earlier value.
   */
  private TextStyleOverride(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    this();
    // Fails fast on a null registry before any input is consumed.
    if (extensionRegistry == null) {
      throw new NullPointerException();
    }
    UnknownFieldSet.Builder unknownFields =
        UnknownFieldSet.newBuilder();
    try {
      boolean done = false;
      // readTag returns 0 at the end of input, which is the only normal way out apart from an
      // end-group tag.
      while (!done) {
        // A tag is (fieldNumber << 3) | wireType, so field 2 as a varint gives 2*8+0 = 16, and
        // field 4 length-delimited gives 4*8+2 = 34.
        int tag = input.readTag();
        switch (tag) {
          case 0:
            done = true;
            break;
          // Any tag without its own case is stored in unknownFields; parseUnknownField returns
          // false on an end-group tag, and that stops the loop.
          default: {
            if (!parseUnknownField(
                input, unknownFields, extensionRegistry, tag)) {
              done = true;
            }
            break;
          }
          // Tag 10 is field 1 (font) with wire type 2; invalid UTF-8 makes readStringRequireUtf8
          // throw rather than store broken text.
          case 10: {
            String s = input.readStringRequireUtf8();

            font_ = s;
            break;
          }
          // Tag 16 is field 2. The case marker is set together with the value, so hasPointSize
          // turns true even for a value of 0.
          case 16: {
            optionalPointSizeCase_ = 2;
            // uint32 goes into a signed Java int, so 3000000000 reads back as -1294967296; the
            // value is boxed into optionalPointSize_ as an Integer.
            optionalPointSize_ = input.readUInt32();
            break;
          }
          case 24: {
            // The raw enum number is kept even if HAlign has no constant for it, so
            // getAlignmentValue can still return it and writeTo sends it back out.
            int rawValue = input.readEnum();

            optionalAlignmentCase_ = 3;
            optionalAlignment_ = rawValue;
            break;
          }
          case 34: {
            // If field 4 appears twice, the second ColorObject is merged over the first instead of
            // replacing it, which matches protobuf merge rules for embedded messages.
            ColorObject.Builder subBuilder = null;
            if (textColor_ != null) {
              subBuilder = textColor_.toBuilder();
            }
            textColor_ = input.readMessage(ColorObject.parser(), extensionRegistry);
            if (subBuilder != null) {
              subBuilder.mergeFrom(textColor_);
              textColor_ = subBuilder.buildPartial();
            }

            break;
          }
          // Tags 40, 48, 56, 72 and 80 are fields 5, 6, 7, 9 and 10 as varint booleans.
          case 40: {

            bold_ = input.readBool();
            break;
          }
          case 48: {

            italic_ = input.readBool();
            break;
          }
          case 56: {

            underline_ = input.readBool();
            break;
          }
          // Tag 66 is field 8 (hyperlink), length-delimited, and gets the same UTF-8 check as
          // font.
          case 66: {
            String s = input.readStringRequireUtf8();

            hyperlink_ = s;
            break;
          }
          case 72: {

            autoUrl_ = input.readBool();
            break;
          }
          case 80: {

            isNoRenderMarkups_ = input.readBool();
            break;
          }
          // Tags 88, 96 and 104 are fields 11, 12 and 13 as signed int32 varints; negative values
          // are accepted.
          case 88: {

            indent_ = input.readInt32();
            break;
          }
          case 96: {

            leftMargin_ = input.readInt32();
            break;
          }
          case 104: {

            rightMargin_ = input.readInt32();
            break;
          }
        }
      }
    } catch (InvalidProtocolBufferException e) {
      // Attaches this half-filled object to the exception so a caller can still see the fields
      // read before the failure.
      throw e.setUnfinishedMessage(this);
    } catch (IOException e) {
      // Plain I/O errors are wrapped so that callers only handle InvalidProtocolBufferException,
      // which still carries the partial message.
      throw new InvalidProtocolBufferException(
          e).setUnfinishedMessage(this);
    } finally {
      // Runs on success and on failure, so the partial message attached to an exception also keeps
      // the unknown fields collected so far.
      this.unknownFields = unknownFields.build();
      makeExtensionsImmutable();
    }
  }
  /**
   * The descriptor and accessor table are held by FormattedTextOuterClass, and reflective field
   * access by descriptor goes through them.
   */
  public static final Descriptors.Descriptor
      getDescriptor() {
    return FormattedTextOuterClass.internal_static_tableau_datasourcemodel_v1_base_TextStyleOverride_descriptor;
  }

  @Override
  protected FieldAccessorTable
      internalGetFieldAccessorTable() {
    // The accessor table is set up lazily on first use, against both the message class and its
    // Builder class.
    return FormattedTextOuterClass.internal_static_tableau_datasourcemodel_v1_base_TextStyleOverride_fieldAccessorTable
        .ensureFieldAccessorsInitialized(
            TextStyleOverride.class, TextStyleOverride.Builder.class);
  }

  /**
   * Protobuf enum {@code tableau.datasourcemodel.v1.base.TextStyleOverride.OptionalPointSizeCase}
   */
  public enum OptionalPointSizeCase
      implements Internal.EnumLite, AbstractMessageLite.InternalOneOfEnum {
    /**
     * The enum number equals the oneof member's field number, so 2 here and 0 for not set.
     */
    POINT_SIZE(2),
    OPTIONALPOINTSIZE_NOT_SET(0);
    private final int value;
    private OptionalPointSizeCase(int value) {
      this.value = value;
    }
    /**
     * @deprecated Use {@link #forNumber(int)} instead.
     */
    @Deprecated
    public static OptionalPointSizeCase valueOf(int value) {
      return forNumber(value);
    }

    /**
     * Only 2 and 0 map to constants; any other number gives null.
     */
    public static OptionalPointSizeCase forNumber(int value) {
      switch (value) {
        case 2: return POINT_SIZE;
        case 0: return OPTIONALPOINTSIZE_NOT_SET;
        default: return null;
      }
    }
    public int getNumber() {
      return this.value;
    }
  };

  /**
   * Turns the stored case int into its enum; this instance only ever holds 0 or 2.
   */
  public OptionalPointSizeCase
  getOptionalPointSizeCase() {
    return OptionalPointSizeCase.forNumber(
        optionalPointSizeCase_);
  }

  /**
   * Protobuf enum {@code tableau.datasourcemodel.v1.base.TextStyleOverride.OptionalAlignmentCase}
   */
  public enum OptionalAlignmentCase
      implements Internal.EnumLite, AbstractMessageLite.InternalOneOfEnum {
    ALIGNMENT(3),
    OPTIONALALIGNMENT_NOT_SET(0);
    private final int value;
    private OptionalAlignmentCase(int value) {
      this.value = value;
    }
    /**
     * @deprecated Use {@link #forNumber(int)} instead.
     */
    @Deprecated
    public static OptionalAlignmentCase valueOf(int value) {
      return forNumber(value);
    }

    public static OptionalAlignmentCase forNumber(int value) {
      switch (value) {
        case 3: return ALIGNMENT;
        case 0: return OPTIONALALIGNMENT_NOT_SET;
        default: return null;
      }
    }
    public int getNumber() {
      return this.value;
    }
  };

  public OptionalAlignmentCase
  getOptionalAlignmentCase() {
    return OptionalAlignmentCase.forNumber(
        optionalAlignmentCase_);
  }

  /**
   * Each oneof is stored as a case int (0 = unset, otherwise the field number) plus an Object that
   * holds a boxed Integer while the case is set.
   */
  private int optionalPointSizeCase_ = 0;
  private Object optionalPointSize_;
  private int optionalAlignmentCase_ = 0;
  private Object optionalAlignment_;
  public static final int FONT_FIELD_NUMBER = 1;
  /**
   * Holds either a String or a UTF-8 ByteString; the two getters below swap it to whichever form
   * was last asked for. It is volatile so that the swap is seen by other threads.
   */
  private volatile Object font_;
  /**
   * <code>string font = 1;</code>
   */
  public String getFont() {
    // After parsing the field already holds a String; a ByteString shows up only after
    // getFontBytes has cached one, and is then decoded and cached back as a String.
    Object ref = font_;
    if (ref instanceof String) {
      return (String) ref;
    } else {
      ByteString bs =
          (ByteString) ref;
      String s = bs.toStringUtf8();
      font_ = s;
      return s;
    }
  }
  /**
   * <code>string font = 1;</code>
   */
  public ByteString
      getFontBytes() {
    // Encodes the String once and keeps the bytes, so repeated serialization does not encode it
    // again; the later getFont call turns it back.
    Object ref = font_;
    if (ref instanceof String) {
      ByteString b =
          ByteString.copyFromUtf8(
              (String) ref);
      font_ = b;
      return b;
    } else {
      return (ByteString) ref;
    }
  }

  public static final int POINT_SIZE_FIELD_NUMBER = 2;
  /**
   * Presence comes from the case int rather than the value, so an explicit point size of 0 still
   * counts as set.
   */
  public boolean hasPointSize() {
    return optionalPointSizeCase_ == 2;
  }
  public boolean hasAlignment() {
    return optionalAlignmentCase_ == 3;
  }
  /**
   * <code>uint32 point_size = 2;</code>
   */
  public int getPointSize() {
    // When the field is unset this returns 0, the same as an explicit 0, so use hasPointSize to
    // tell the two apart.
    if (optionalPointSizeCase_ == 2) {
      return (Integer) optionalPointSize_;
    }
    return 0;
  }

  public static final int ALIGNMENT_FIELD_NUMBER = 3;
  /**
   * <code>.tableau.datasourcemodel.v1.base.HAlign alignment = 3;</code>
   */
  public int getAlignmentValue() {
    // Returns the stored number without checking it against HAlign, so numbers unknown to HAlign
    // come through unchanged.
    if (optionalAlignmentCase_ == 3) {
      return (Integer) optionalAlignment_;
    }
    return 0;
  }
  /**
   * <code>.tableau.datasourcemodel.v1.base.HAlign alignment = 3;</code>
   */
  public HAlign getAlignment() {
    // Returns LEFT when unset and UNRECOGNIZED when HAlign.valueOf finds no constant; use
    // getAlignmentValue to get the actual number.
    if (optionalAlignmentCase_ == 3) {
      @SuppressWarnings("deprecation")
      HAlign result = HAlign.valueOf((Integer) optionalAlignment_);
      return result == null ? HAlign.UNRECOGNIZED : result;
    }
    return HAlign.LEFT;
  }

  public static final int TEXT_COLOR_FIELD_NUMBER = 4;
  private ColorObject textColor_;
  /**
   * <code>.tableau.datasourcemodel.v1.base.ColorObject text_color = 4;</code>
   */
  public boolean hasTextColor() {
    // Presence of the nested message is tracked by a null reference, not by a case int.
    return textColor_ != null;
  }
  /**
   * <code>.tableau.datasourcemodel.v1.base.ColorObject text_color = 4;</code>
   */
  public ColorObject getTextColor() {
    // Never returns null; an absent color reads as the ColorObject default instance, which is why
    // hasTextColor is needed to tell absent from empty.
    return textColor_ == null ? ColorObject.getDefaultInstance() : textColor_;
  }
  /**
   * <code>.tableau.datasourcemodel.v1.base.ColorObject text_color = 4;</code>
   */
  public ColorObjectOrBuilder getTextColorOrBuilder() {
    // The stored ColorObject is immutable, so the plain message serves as the OrBuilder view.
    return getTextColor();
  }

  public static final int BOLD_FIELD_NUMBER = 5;
  private boolean bold_;
  /**
   * <code>bool bold = 5;</code>
   */
  public boolean getBold() {
    return bold_;
  }

  public static final int ITALIC_FIELD_NUMBER = 6;
  private boolean italic_;
  /**
   * <code>bool italic = 6;</code>
   */
  public boolean getItalic() {
    return italic_;
  }

  public static final int UNDERLINE_FIELD_NUMBER = 7;
  private boolean underline_;
  /**
   * <code>bool underline = 7;</code>
   */
  public boolean getUnderline() {
    return underline_;
  }

  public static final int HYPERLINK_FIELD_NUMBER = 8;
  private volatile Object hyperlink_;
  /**
   * <code>string hyperlink = 8;</code>
   */
  public String getHyperlink() {
    Object ref = hyperlink_;
    if (ref instanceof String) {
      return (String) ref;
    } else {
      ByteString bs =
          (ByteString) ref;
      String s = bs.toStringUtf8();
      hyperlink_ = s;
      return s;
    }
  }
  /**
   * <code>string hyperlink = 8;</code>
   */
  public ByteString
      getHyperlinkBytes() {
    Object ref = hyperlink_;
    if (ref instanceof String) {
      ByteString b =
          ByteString.copyFromUtf8(
              (String) ref);
      hyperlink_ = b;
      return b;
    } else {
      return (ByteString) ref;
    }
  }

  public static final int AUTO_URL_FIELD_NUMBER = 9;
  private boolean autoUrl_;
  /**
   * <code>bool auto_url = 9;</code>
   */
  public boolean getAutoUrl() {
    return autoUrl_;
  }

  public static final int IS_NO_RENDER_MARKUPS_FIELD_NUMBER = 10;
  private boolean isNoRenderMarkups_;
  /**
   * <code>bool is_no_render_markups = 10;</code>
   */
  public boolean getIsNoRenderMarkups() {
    return isNoRenderMarkups_;
  }

  public static final int INDENT_FIELD_NUMBER = 11;
  private int indent_;
  /**
   * <code>int32 indent = 11;</code>
   */
  public int getIndent() {
    return indent_;
  }

  public static final int LEFT_MARGIN_FIELD_NUMBER = 12;
  private int leftMargin_;
  /**
   * <code>int32 left_margin = 12;</code>
   */
  public int getLeftMargin() {
    return leftMargin_;
  }

  public static final int RIGHT_MARGIN_FIELD_NUMBER = 13;
  private int rightMargin_;
  /**
   * <code>int32 right_margin = 13;</code>
   */
  public int getRightMargin() {
    return rightMargin_;
  }

  /**
   * -1 means not yet checked, 1 means initialized and 0 means not initialized.
   */
  private byte memoizedIsInitialized = -1;
  @Override
  public final boolean isInitialized() {
    byte isInitialized = memoizedIsInitialized;
    if (isInitialized == 1) return true;
    if (isInitialized == 0) return false;

    // No field here is required, so the check always passes and the result is cached as 1.
    memoizedIsInitialized = 1;
    return true;
  }

  @Override
  public void writeTo(CodedOutputStream output)
                      throws IOException {
    // Fields go out in ascending field-number order. Empty strings, false and 0 are skipped, so a
    // default field takes no bytes. getFontBytes also caches the encoded bytes that writeString
    // then reuses.
    if (!getFontBytes().isEmpty()) {
      GeneratedMessageV3.writeString(output, 1, font_);
    }
    // Oneof members are written whenever their case is set, even for 0; setPointSize(0) therefore
    // costs 2 bytes (tag 16 and value 0).
    if (optionalPointSizeCase_ == 2) {
      output.writeUInt32(
          2, (int)((Integer) optionalPointSize_));
    }
    if (optionalAlignmentCase_ == 3) {
      output.writeEnum(3, ((Integer) optionalAlignment_));
    }
    // The color is written whenever it is present, even if it is an empty ColorObject.
    if (textColor_ != null) {
      output.writeMessage(4, getTextColor());
    }
    if (bold_ != false) {
      output.writeBool(5, bold_);
    }
    if (italic_ != false) {
      output.writeBool(6, italic_);
    }
    if (underline_ != false) {
      output.writeBool(7, underline_);
    }
    if (!getHyperlinkBytes().isEmpty()) {
      GeneratedMessageV3.writeString(output, 8, hyperlink_);
    }
    if (autoUrl_ != false) {
      output.writeBool(9, autoUrl_);
    }
    if (isNoRenderMarkups_ != false) {
      output.writeBool(10, isNoRenderMarkups_);
    }
    if (indent_ != 0) {
      output.writeInt32(11, indent_);
    }
    if (leftMargin_ != 0) {
      output.writeInt32(12, leftMargin_);
    }
    if (rightMargin_ != 0) {
      output.writeInt32(13, rightMargin_);
    }
    // Unknown fields kept from parsing are appended after all declared fields.
    unknownFields.writeTo(output);
  }

  @Override
  public int getSerializedSize() {
    // memoizedSize starts at -1, the marker for not yet computed; the message never changes after
    // construction, so the first result is reused.
    int size = memoizedSize;
    if (size != -1) return size;

    size = 0;
    // Each branch here must mirror the matching condition in writeTo, or the computed length would
    // not match the bytes written.
    if (!getFontBytes().isEmpty()) {
      size += GeneratedMessageV3.computeStringSize(1, font_);
    }
    if (optionalPointSizeCase_ == 2) {
      size += CodedOutputStream
        .computeUInt32Size(
            2, (int)((Integer) optionalPointSize_));
    }
    if (optionalAlignmentCase_ == 3) {
      size += CodedOutputStream
        .computeEnumSize(3, ((Integer) optionalAlignment_));
    }
    if (textColor_ != null) {
      size += CodedOutputStream
        .computeMessageSize(4, getTextColor());
    }
    if (bold_ != false) {
      size += CodedOutputStream
        .computeBoolSize(5, bold_);
    }
    if (italic_ != false) {
      size += CodedOutputStream
        .computeBoolSize(6, italic_);
    }
    if (underline_ != false) {
      size += CodedOutputStream
        .computeBoolSize(7, underline_);
    }
    if (!getHyperlinkBytes().isEmpty()) {
      size += GeneratedMessageV3.computeStringSize(8, hyperlink_);
    }
    if (autoUrl_ != false) {
      size += CodedOutputStream
        .computeBoolSize(9, autoUrl_);
    }
    if (isNoRenderMarkups_ != false) {
      size += CodedOutputStream
        .computeBoolSize(10, isNoRenderMarkups_);
    }
    if (indent_ != 0) {
      size += CodedOutputStream
        .computeInt32Size(11, indent_);
    }
    if (leftMargin_ != 0) {
      size += CodedOutputStream
        .computeInt32Size(12, leftMargin_);
    }
    if (rightMargin_ != 0) {
      size += CodedOutputStream
        .computeInt32Size(13, rightMargin_);
    }
    // Adds the unknown fields last, matching the order in which writeTo emits them.
    size += unknownFields.getSerializedSize();
    memoizedSize = size;
    return size;
  }

  @Override
  public boolean equals(final Object obj) {
    // Compares field by field using the getters, so a font held as a String and one held as a
    // ByteString still compare equal.
    if (obj == this) {
     return true;
    }
    if (!(obj instanceof TextStyleOverride)) {
      // Any other type is passed to the base class, which compares through descriptors.
      return super.equals(obj);
    }
    TextStyleOverride other = (TextStyleOverride) obj;

    if (!getFont()
        .equals(other.getFont())) return false;
    // Presence is compared first, so an absent color and an empty one are not equal.
    if (hasTextColor() != other.hasTextColor()) return false;
    if (hasTextColor()) {
      if (!getTextColor()
          .equals(other.getTextColor())) return false;
    }
    if (getBold()
        != other.getBold()) return false;
    if (getItalic()
        != other.getItalic()) return false;
    if (getUnderline()
        != other.getUnderline()) return false;
    if (!getHyperlink()
        .equals(other.getHyperlink())) return false;
    if (getAutoUrl()
        != other.getAutoUrl()) return false;
    if (getIsNoRenderMarkups()
        != other.getIsNoRenderMarkups()) return false;
    if (getIndent()
        != other.getIndent()) return false;
    if (getLeftMargin()
        != other.getLeftMargin()) return false;
    if (getRightMargin()
        != other.getRightMargin()) return false;
    // The oneof cases must match before their values are compared, so an unset point size differs
    // from an explicit 0.
    if (!getOptionalPointSizeCase().equals(other.getOptionalPointSizeCase())) {
      return false;
    }
    switch (optionalPointSizeCase_) {
      case 2:
        if (getPointSize()
            != other.getPointSize()) return false;
        break;
      case 0:
      default:
    }
    if (!getOptionalAlignmentCase().equals(other.getOptionalAlignmentCase())) {
      return false;
    }
    switch (optionalAlignmentCase_) {
      case 3:
        if (getAlignmentValue()
            != other.getAlignmentValue()) return false;
        break;
      case 0:
      default:
    }
    // Two messages with the same declared fields but different unknown tags are not equal.
    if (!unknownFields.equals(other.unknownFields)) return false;
    return true;
  }

  @Override
  public int hashCode() {
    // 0 marks the hash as not yet computed; a result of exactly 0 is therefore recomputed on each
    // call.
    if (memoizedHashCode != 0) {
      return memoizedHashCode;
    }
    // Each field mixes in its field number times 37 and then its value times 53, so equal values
    // in different fields still change the hash differently.
    int hash = 41;
    hash = (19 * hash) + getDescriptor().hashCode();
    hash = (37 * hash) + FONT_FIELD_NUMBER;
    hash = (53 * hash) + getFont().hashCode();
    // The color is hashed only when present, which keeps hashCode consistent with equals.
    if (hasTextColor()) {
      hash = (37 * hash) + TEXT_COLOR_FIELD_NUMBER;
      hash = (53 * hash) + getTextColor().hashCode();
    }
    hash = (37 * hash) + BOLD_FIELD_NUMBER;
    hash = (53 * hash) + Internal.hashBoolean(
        getBold());
    hash = (37 * hash) + ITALIC_FIELD_NUMBER;
    hash = (53 * hash) + Internal.hashBoolean(
        getItalic());
    hash = (37 * hash) + UNDERLINE_FIELD_NUMBER;
    hash = (53 * hash) + Internal.hashBoolean(
        getUnderline());
    hash = (37 * hash) + HYPERLINK_FIELD_NUMBER;
    hash = (53 * hash) + getHyperlink().hashCode();
    hash = (37 * hash) + AUTO_URL_FIELD_NUMBER;
    hash = (53 * hash) + Internal.hashBoolean(
        getAutoUrl());
    hash = (37 * hash) + IS_NO_RENDER_MARKUPS_FIELD_NUMBER;
    hash = (53 * hash) + Internal.hashBoolean(
        getIsNoRenderMarkups());
    hash = (37 * hash) + INDENT_FIELD_NUMBER;
    hash = (53 * hash) + getIndent();
    hash = (37 * hash) + LEFT_MARGIN_FIELD_NUMBER;
    hash = (53 * hash) + getLeftMargin();
    hash = (37 * hash) + RIGHT_MARGIN_FIELD_NUMBER;
    hash = (53 * hash) + getRightMargin();
    // Oneof members add to the hash only while their case is set, the same rule equals applies.
    switch (optionalPointSizeCase_) {
      case 2:
        hash = (37 * hash) + POINT_SIZE_FIELD_NUMBER;
        hash = (53 * hash) + getPointSize();
        break;
      case 0:
      default:
    }
    switch (optionalAlignmentCase_) {
      case 3:
        hash = (37 * hash) + ALIGNMENT_FIELD_NUMBER;
        hash = (53 * hash) + getAlignmentValue();
        break;
      case 0:
      default:
    }
    // Unknown fields count too, because equals compares them.
    hash = (29 * hash) + unknownFields.hashCode();
    memoizedHashCode = hash;
    return hash;
  }

  /**
   * Every parseFrom overload goes through PARSER and the parsing constructor; these array and
   * buffer forms report bad data as InvalidProtocolBufferException.
   */
  public static TextStyleOverride parseFrom(
      ByteBuffer data)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static TextStyleOverride parseFrom(
      ByteBuffer data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static TextStyleOverride parseFrom(
      ByteString data)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static TextStyleOverride parseFrom(
      ByteString data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static TextStyleOverride parseFrom(byte[] data)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static TextStyleOverride parseFrom(
      byte[] data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  /**
   * Stream overloads let plain IOExceptions through unchanged instead of wrapping them.
   */
  public static TextStyleOverride parseFrom(InputStream input)
      throws IOException {
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input);
  }
  public static TextStyleOverride parseFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input, extensionRegistry);
  }
  /**
   * Reads a varint length prefix first and then exactly that many bytes, so several messages can
   * sit back to back in one stream.
   */
  public static TextStyleOverride parseDelimitedFrom(InputStream input)
      throws IOException {
    return GeneratedMessageV3
        .parseDelimitedWithIOException(PARSER, input);
  }
  public static TextStyleOverride parseDelimitedFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageV3
        .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
  }
  public static TextStyleOverride parseFrom(
      CodedInputStream input)
      throws IOException {
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input);
  }
  public static TextStyleOverride parseFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input, extensionRegistry);
  }

  @Override
  public Builder newBuilderForType() { return newBuilder(); }
  public static Builder newBuilder() {
    // Starts from the empty default, which toBuilder turns into a plain new Builder.
    return DEFAULT_INSTANCE.toBuilder();
  }
  public static Builder newBuilder(TextStyleOverride prototype) {
    // Equivalent to newBuilder().mergeFrom(prototype), so only the prototype's non-default fields
    // and set oneofs are copied in.
    return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
  }
  @Override
  public Builder toBuilder() {
    // The default instance has nothing to copy, so merging is skipped for it.
    return this == DEFAULT_INSTANCE
        ? new Builder() : new Builder().mergeFrom(this);
  }

  @Override
  protected Builder newBuilderForType(
      BuilderParent parent) {
    // A builder with a parent reports its changes upward, so an enclosing builder can tell that
    // its nested field changed.
    Builder builder = new Builder(parent);
    return builder;
  }
  /**
   * Protobuf type {@code tableau.datasourcemodel.v1.base.TextStyleOverride}
   */
  public static final class Builder extends
      GeneratedMessageV3.Builder<Builder> implements
      // @@protoc_insertion_point(builder_implements:tableau.datasourcemodel.v1.base.TextStyleOverride)
      TextStyleOverrideOrBuilder {
    /**
     * Gives the same descriptor as the message class, so reflective access works on the builder
     * too.
     */
    public static final Descriptors.Descriptor
        getDescriptor() {
      return FormattedTextOuterClass.internal_static_tableau_datasourcemodel_v1_base_TextStyleOverride_descriptor;
    }

    @Override
    protected FieldAccessorTable
        internalGetFieldAccessorTable() {
      return FormattedTextOuterClass.internal_static_tableau_datasourcemodel_v1_base_TextStyleOverride_fieldAccessorTable
          .ensureFieldAccessorsInitialized(
              TextStyleOverride.class, TextStyleOverride.Builder.class);
    }

    private Builder() {
      maybeForceBuilderInitialization();
    }

    private Builder(
        BuilderParent parent) {
      super(parent);
      maybeForceBuilderInitialization();
    }
    private void maybeForceBuilderInitialization() {
      if (alwaysUseFieldBuilders) {
      }
    }
    @Override
    public Builder clear() {
      super.clear();
      font_ = "";

      // Both the plain color and any nested color builder are dropped, so hasTextColor returns
      // false afterwards.
      if (textColorBuilder_ == null) {
        textColor_ = null;
      } else {
        textColor_ = null;
        textColorBuilder_ = null;
      }
      bold_ = false;

      italic_ = false;

      underline_ = false;

      hyperlink_ = "";

      autoUrl_ = false;

      isNoRenderMarkups_ = false;

      indent_ = 0;

      leftMargin_ = 0;

      rightMargin_ = 0;

      // Resetting the case ints unsets both oneofs; nulling the value objects releases the boxed
      // Integers.
      optionalPointSizeCase_ = 0;
      optionalPointSize_ = null;
      optionalAlignmentCase_ = 0;
      optionalAlignment_ = null;
      return this;
    }

    @Override
    public Descriptors.Descriptor
        getDescriptorForType() {
      return FormattedTextOuterClass.internal_static_tableau_datasourcemodel_v1_base_TextStyleOverride_descriptor;
    }

    @Override
    public TextStyleOverride getDefaultInstanceForType() {
      return TextStyleOverride.getDefaultInstance();
    }

    @Override
    public TextStyleOverride build() {
      // isInitialized on the result is always true here, so build never throws and behaves the
      // same as buildPartial.
      TextStyleOverride result = buildPartial();
      if (!result.isInitialized()) {
        throw newUninitializedMessageException(result);
      }
      return result;
    }

    @Override
    public TextStyleOverride buildPartial() {
      // Copies the current state into a new message; the builder stays usable, and later edits do
      // not affect the result.
      TextStyleOverride result = new TextStyleOverride(this);
      result.font_ = font_;
      // A oneof value is copied only while its case is set, and the case ints are copied further
      // down for both the set and unset states.
      if (optionalPointSizeCase_ == 2) {
        result.optionalPointSize_ = optionalPointSize_;
      }
      if (optionalAlignmentCase_ == 3) {
        result.optionalAlignment_ = optionalAlignment_;
      }
      if (textColorBuilder_ == null) {
        result.textColor_ = textColor_;
      } else {
        // A nested builder is built at this point, so later edits through getTextColorBuilder do
        // not reach this result.
        result.textColor_ = textColorBuilder_.build();
      }
      result.bold_ = bold_;
      result.italic_ = italic_;
      result.underline_ = underline_;
      result.hyperlink_ = hyperlink_;
      result.autoUrl_ = autoUrl_;
      result.isNoRenderMarkups_ = isNoRenderMarkups_;
      result.indent_ = indent_;
      result.leftMargin_ = leftMargin_;
      result.rightMargin_ = rightMargin_;
      result.optionalPointSizeCase_ = optionalPointSizeCase_;
      result.optionalAlignmentCase_ = optionalAlignmentCase_;
      // Tells the base builder that a message has been produced, which resets its change tracking.
      onBuilt();
      return result;
    }

    @Override
    public Builder clone() {
      return (Builder) super.clone();
    }
    /**
     * These overrides only narrow the return type to Builder so calls can be chained; the work
     * happens in the base class.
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
      if (other instanceof TextStyleOverride) {
        return mergeFrom((TextStyleOverride)other);
      } else {
        super.mergeFrom(other);
        return this;
      }
    }

    public Builder mergeFrom(TextStyleOverride other) {
      // Merging the empty default changes nothing, so the method returns before it fires any
      // change notification.
      if (other == TextStyleOverride.getDefaultInstance()) return this;
      // Strings, flags and ints overwrite only when the other value is non-default; a merge can
      // set bold to true but never back to false, since a false in other is skipped.
      if (!other.getFont().isEmpty()) {
        // Copies the raw reference, String or ByteString, so no conversion happens during the
        // merge.
        font_ = other.font_;
        onChanged();
      }
      // A present color is merged field by field into any existing color instead of replacing it.
      if (other.hasTextColor()) {
        mergeTextColor(other.getTextColor());
      }
      if (other.getBold() != false) {
        setBold(other.getBold());
      }
      if (other.getItalic() != false) {
        setItalic(other.getItalic());
      }
      if (other.getUnderline() != false) {
        setUnderline(other.getUnderline());
      }
      if (!other.getHyperlink().isEmpty()) {
        hyperlink_ = other.hyperlink_;
        onChanged();
      }
      if (other.getAutoUrl() != false) {
        setAutoUrl(other.getAutoUrl());
      }
      if (other.getIsNoRenderMarkups() != false) {
        setIsNoRenderMarkups(other.getIsNoRenderMarkups());
      }
      if (other.getIndent() != 0) {
        setIndent(other.getIndent());
      }
      if (other.getLeftMargin() != 0) {
        setLeftMargin(other.getLeftMargin());
      }
      if (other.getRightMargin() != 0) {
        setRightMargin(other.getRightMargin());
      }
      // A set oneof always overwrites, even with 0; an unset one leaves this builder's choice as
      // it is.
      switch (other.getOptionalPointSizeCase()) {
        case POINT_SIZE: {
          setPointSize(other.getPointSize());
          break;
        }
        case OPTIONALPOINTSIZE_NOT_SET: {
          break;
        }
      }
      switch (other.getOptionalAlignmentCase()) {
        case ALIGNMENT: {
          setAlignmentValue(other.getAlignmentValue());
          break;
        }
        case OPTIONALALIGNMENT_NOT_SET: {
          break;
        }
      }
      // Unknown fields from other are added to any this builder already holds.
      this.mergeUnknownFields(other.unknownFields);
      onChanged();
      return this;
    }

    @Override
    public final boolean isInitialized() {
      // With no required fields, a builder is always complete.
      return true;
    }

    @Override
    public Builder mergeFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      TextStyleOverride parsedMessage = null;
      try {
        // parsePartialFrom runs the parsing constructor, and the parsed message is then merged
        // into this builder, not swapped in for it.
        parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
      } catch (InvalidProtocolBufferException e) {
        // On failure the partly read message is recovered from the exception, and the original
        // IOException is rethrown if one caused the failure.
        parsedMessage = (TextStyleOverride) e.getUnfinishedMessage();
        throw e.unwrapIOException();
      } finally {
        // Because this sits in finally, fields read before an error are merged anyway, so the
        // builder can be left partly updated when the method throws.
        if (parsedMessage != null) {
          mergeFrom(parsedMessage);
        }
      }
      return this;
    }
    /**
     * Same case-int and boxed-value scheme as the message; the two are kept in step by
     * setPointSize, clearPointSize, clearOptionalPointSize and buildPartial.
     */
    private int optionalPointSizeCase_ = 0;
    private Object optionalPointSize_;
    public OptionalPointSizeCase
        getOptionalPointSizeCase() {
      return OptionalPointSizeCase.forNumber(
          optionalPointSizeCase_);
    }

    /**
     * Clears unconditionally and always fires onChanged, unlike clearPointSize, which acts only if
     * the member is set.
     */
    public Builder clearOptionalPointSize() {
      optionalPointSizeCase_ = 0;
      optionalPointSize_ = null;
      onChanged();
      return this;
    }

    private int optionalAlignmentCase_ = 0;
    private Object optionalAlignment_;
    public OptionalAlignmentCase
        getOptionalAlignmentCase() {
      return OptionalAlignmentCase.forNumber(
          optionalAlignmentCase_);
    }

    public Builder clearOptionalAlignment() {
      optionalAlignmentCase_ = 0;
      optionalAlignment_ = null;
      onChanged();
      return this;
    }


    /**
     * Like the message's font_, this holds a String or a ByteString, but it is not volatile, since
     * a builder is not shared between threads.
     */
    private Object font_ = "";
    /**
     * <code>string font = 1;</code>
     */
    public String getFont() {
      // Decodes a cached ByteString back to a String and keeps the decoded form for later calls.
      Object ref = font_;
      if (!(ref instanceof String)) {
        ByteString bs = (ByteString) ref;
        String s = bs.toStringUtf8();
        font_ = s;
        return s;
      } else {
        return (String) ref;
      }
    }
    /**
     * <code>string font = 1;</code>
     */
    public ByteString
        getFontBytes() {
      Object ref = font_;
      if (ref instanceof String) {
        ByteString b = 
            ByteString.copyFromUtf8(
                (String) ref);
        font_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }
    /**
     * <code>string font = 1;</code>
     */
    public Builder setFont(
        String value) {
      // A null value is rejected; use clearFont to go back to the empty string.
      if (value == null) {
    throw new NullPointerException();
  }
  
      font_ = value;
      onChanged();
      return this;
    }
    /**
     * <code>string font = 1;</code>
     */
    public Builder clearFont() {
      
      // The default instance's font is "", so this is the same as setting an empty string, which
      // writeTo then skips.
      font_ = getDefaultInstance().getFont();
      onChanged();
      return this;
    }
    /**
     * <code>string font = 1;</code>
     */
    public Builder setFontBytes(
        ByteString value) {
      if (value == null) {
    throw new NullPointerException();
  }
  // Bytes that are not valid UTF-8 are rejected here, so a bad string is caught when it is set
  // rather than when the message is written.
  checkByteStringIsUtf8(value);
      
      font_ = value;
      onChanged();
      return this;
    }

    /**
     * <code>uint32 point_size = 2;</code>
     */
    public int getPointSize() {
      if (optionalPointSizeCase_ == 2) {
        return (Integer) optionalPointSize_;
      }
      return 0;
    }
    /**
     * <code>uint32 point_size = 2;</code>
     */
    public Builder setPointSize(int value) {
      // Setting the value also marks the oneof case, so hasPointSize becomes true even for 0.
      optionalPointSizeCase_ = 2;
      optionalPointSize_ = value;
      onChanged();
      return this;
    }
    /**
     * <code>uint32 point_size = 2;</code>
     */
    public Builder clearPointSize() {
      // Does nothing, and fires no change, when point size is not the active member.
      if (optionalPointSizeCase_ == 2) {
        optionalPointSizeCase_ = 0;
        optionalPointSize_ = null;
        onChanged();
      }
      return this;
    }

    /**
     * <code>.tableau.datasourcemodel.v1.base.HAlign alignment = 3;</code>
     */
    public boolean hasPointSize() {
      return optionalPointSizeCase_ == 2;
    }
    public boolean hasAlignment() {
      return optionalAlignmentCase_ == 3;
    }
    public int getAlignmentValue() {
      // Returns 0 when unset, the same as an explicit 0; hasAlignment tells the two apart.
      if (optionalAlignmentCase_ == 3) {
        return (Integer) optionalAlignment_;
      }
      return 0;
    }
    /**
     * <code>.tableau.datasourcemodel.v1.base.HAlign alignment = 3;</code>
     */
    public Builder setAlignmentValue(int value) {
      // Any int is accepted without checking it against HAlign; getAlignment then reports numbers
      // it does not know as UNRECOGNIZED.
      optionalAlignmentCase_ = 3;
      optionalAlignment_ = value;
      onChanged();
      return this;
    }
    /**
     * <code>.tableau.datasourcemodel.v1.base.HAlign alignment = 3;</code>
     */
    public HAlign getAlignment() {
      if (optionalAlignmentCase_ == 3) {
        @SuppressWarnings("deprecation")
        HAlign result = HAlign.valueOf((Integer) optionalAlignment_);
        return result == null ? HAlign.UNRECOGNIZED : result;
      }
      return HAlign.LEFT;
    }
    /**
     * <code>.tableau.datasourcemodel.v1.base.HAlign alignment = 3;</code>
     */
    public Builder setAlignment(HAlign value) {
      // Null is rejected; only the enum's number is stored, so getAlignment rebuilds the constant
      // from it.
      if (value == null) {
        throw new NullPointerException();
      }
      optionalAlignmentCase_ = 3;
      optionalAlignment_ = value.getNumber();
      onChanged();
      return this;
    }
    /**
     * <code>.tableau.datasourcemodel.v1.base.HAlign alignment = 3;</code>
     */
    public Builder clearAlignment() {
      if (optionalAlignmentCase_ == 3) {
        optionalAlignmentCase_ = 0;
        optionalAlignment_ = null;
        onChanged();
      }
      return this;
    }

    /**
     * The color lives either in textColor_ or, once getTextColorFieldBuilder has run, in
     * textColorBuilder_; the two are never used together, and the nested builder then takes over.
     */
    private ColorObject textColor_;
    private SingleFieldBuilderV3<
        ColorObject, ColorObject.Builder, ColorObjectOrBuilder> textColorBuilder_;
    /**
     * <code>.tableau.datasourcemodel.v1.base.ColorObject text_color = 4;</code>
     */
    public boolean hasTextColor() {
      // Creating the nested builder through getTextColorBuilder counts as present even if no color
      // field was ever set.
      return textColorBuilder_ != null || textColor_ != null;
    }
    /**
     * <code>.tableau.datasourcemodel.v1.base.ColorObject text_color = 4;</code>
     */
    public ColorObject getTextColor() {
      if (textColorBuilder_ == null) {
        return textColor_ == null ? ColorObject.getDefaultInstance() : textColor_;
      } else {
        // getMessage builds the current state of the nested builder.
        return textColorBuilder_.getMessage();
      }
    }
    /**
     * <code>.tableau.datasourcemodel.v1.base.ColorObject text_color = 4;</code>
     */
    public Builder setTextColor(ColorObject value) {
      if (textColorBuilder_ == null) {
        // Null is rejected only on this path; with a nested builder, the value goes to setMessage
        // instead.
        if (value == null) {
          throw new NullPointerException();
        }
        textColor_ = value;
        onChanged();
      } else {
        textColorBuilder_.setMessage(value);
      }

      return this;
    }
    /**
     * <code>.tableau.datasourcemodel.v1.base.ColorObject text_color = 4;</code>
     */
    public Builder setTextColor(
        ColorObject.Builder builderForValue) {
      if (textColorBuilder_ == null) {
        // The given builder is built at once, so later changes to it do not show up here.
        textColor_ = builderForValue.build();
        onChanged();
      } else {
        textColorBuilder_.setMessage(builderForValue.build());
      }

      return this;
    }
    /**
     * <code>.tableau.datasourcemodel.v1.base.ColorObject text_color = 4;</code>
     */
    public Builder mergeTextColor(ColorObject value) {
      // With an existing color, a copy is merged and rebuilt, so the older ColorObject is not
      // changed; with none, the value is adopted as it is.
      if (textColorBuilder_ == null) {
        if (textColor_ != null) {
          textColor_ =
            ColorObject.newBuilder(textColor_).mergeFrom(value).buildPartial();
        } else {
          textColor_ = value;
        }
        onChanged();
      } else {
        // With a nested builder active, the merge goes into it so that edits through
        // getTextColorBuilder stay in step.
        textColorBuilder_.mergeFrom(value);
      }

      return this;
    }
    /**
     * <code>.tableau.datasourcemodel.v1.base.ColorObject text_color = 4;</code>
     */
    public Builder clearTextColor() {
      if (textColorBuilder_ == null) {
        textColor_ = null;
        onChanged();
      } else {
        // Throws away the nested builder too, so a builder taken earlier from getTextColorBuilder
        // no longer affects this message.
        textColor_ = null;
        textColorBuilder_ = null;
      }

      return this;
    }
    /**
     * <code>.tableau.datasourcemodel.v1.base.ColorObject text_color = 4;</code>
     */
    public ColorObject.Builder getTextColorBuilder() {
      // Creates the nested builder on first use, seeded with the current color; changes made to it
      // appear in the next build.
      onChanged();
      return getTextColorFieldBuilder().getBuilder();
    }
    /**
     * <code>.tableau.datasourcemodel.v1.base.ColorObject text_color = 4;</code>
     */
    public ColorObjectOrBuilder getTextColorOrBuilder() {
      // Reads through the nested builder when there is one, and otherwise uses the plain value or
      // the default, without creating a builder.
      if (textColorBuilder_ != null) {
        return textColorBuilder_.getMessageOrBuilder();
      } else {
        return textColor_ == null ?
            ColorObject.getDefaultInstance() : textColor_;
      }
    }
    /**
     * <code>.tableau.datasourcemodel.v1.base.ColorObject text_color = 4;</code>
     */
    private SingleFieldBuilderV3<
        ColorObject, ColorObject.Builder, ColorObjectOrBuilder>
        getTextColorFieldBuilder() {
      if (textColorBuilder_ == null) {
        // Seeds the nested builder with the current color and passes this builder as parent, so
        // nested edits mark this builder as changed.
        textColorBuilder_ = new SingleFieldBuilderV3<
            ColorObject, ColorObject.Builder, ColorObjectOrBuilder>(
                getTextColor(),
                getParentForChildren(),
                isClean());
        // Nulled because the nested builder now holds the color; from here on, reads go through
        // textColorBuilder_.
        textColor_ = null;
      }
      return textColorBuilder_;
    }

    /**
     * Plain boolean fields: set and clear always fire onChanged, even when the value does not
     * change.
     */
    private boolean bold_ ;
    /**
     * <code>bool bold = 5;</code>
     */
    public boolean getBold() {
      return bold_;
    }
    /**
     * <code>bool bold = 5;</code>
     */
    public Builder setBold(boolean value) {
      
      // Setting false is allowed, but writeTo skips false, so it is the same as clearing.
      bold_ = value;
      onChanged();
      return this;
    }
    /**
     * <code>bool bold = 5;</code>
     */
    public Builder clearBold() {
      
      bold_ = false;
      onChanged();
      return this;
    }

    private boolean italic_ ;
    /**
     * <code>bool italic = 6;</code>
     */
    public boolean getItalic() {
      return italic_;
    }
    /**
     * <code>bool italic = 6;</code>
     */
    public Builder setItalic(boolean value) {
      
      italic_ = value;
      onChanged();
      return this;
    }
    /**
     * <code>bool italic = 6;</code>
     */
    public Builder clearItalic() {
      
      italic_ = false;
      onChanged();
      return this;
    }

    private boolean underline_ ;
    /**
     * <code>bool underline = 7;</code>
     */
    public boolean getUnderline() {
      return underline_;
    }
    /**
     * <code>bool underline = 7;</code>
     */
    public Builder setUnderline(boolean value) {
      
      underline_ = value;
      onChanged();
      return this;
    }
    /**
     * <code>bool underline = 7;</code>
     */
    public Builder clearUnderline() {
      
      underline_ = false;
      onChanged();
      return this;
    }

    /**
     * Follows the same lazy String/ByteString scheme as font_ and shares its null and UTF-8 rules.
     */
    private Object hyperlink_ = "";
    /**
     * <code>string hyperlink = 8;</code>
     */
    public String getHyperlink() {
      Object ref = hyperlink_;
      if (!(ref instanceof String)) {
        ByteString bs = (ByteString) ref;
        String s = bs.toStringUtf8();
        hyperlink_ = s;
        return s;
      } else {
        return (String) ref;
      }
    }
    /**
     * <code>string hyperlink = 8;</code>
     */
    public ByteString
        getHyperlinkBytes() {
      Object ref = hyperlink_;
      if (ref instanceof String) {
        ByteString b = 
            ByteString.copyFromUtf8(
                (String) ref);
        hyperlink_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }
    /**
     * <code>string hyperlink = 8;</code>
     */
    public Builder setHyperlink(
        String value) {
      if (value == null) {
    throw new NullPointerException();
  }
  
      hyperlink_ = value;
      onChanged();
      return this;
    }
    /**
     * <code>string hyperlink = 8;</code>
     */
    public Builder clearHyperlink() {
      
      // The default hyperlink is "", so after this call writeTo omits field 8.
      hyperlink_ = getDefaultInstance().getHyperlink();
      onChanged();
      return this;
    }
    /**
     * <code>string hyperlink = 8;</code>
     */
    public Builder setHyperlinkBytes(
        ByteString value) {
      if (value == null) {
    throw new NullPointerException();
  }
  // Invalid UTF-8 is rejected before the bytes are stored.
  checkByteStringIsUtf8(value);
      
      hyperlink_ = value;
      onChanged();
      return this;
    }

    private boolean autoUrl_ ;
    /**
     * <code>bool auto_url = 9;</code>
     */
    public boolean getAutoUrl() {
      return autoUrl_;
    }
    /**
     * <code>bool auto_url = 9;</code>
     */
    public Builder setAutoUrl(boolean value) {
      
      autoUrl_ = value;
      onChanged();
      return this;
    }
    /**
     * <code>bool auto_url = 9;</code>
     */
    public Builder clearAutoUrl() {
      
      autoUrl_ = false;
      onChanged();
      return this;
    }

    private boolean isNoRenderMarkups_ ;
    /**
     * <code>bool is_no_render_markups = 10;</code>
     */
    public boolean getIsNoRenderMarkups() {
      return isNoRenderMarkups_;
    }
    /**
     * <code>bool is_no_render_markups = 10;</code>
     */
    public Builder setIsNoRenderMarkups(boolean value) {
      
      isNoRenderMarkups_ = value;
      onChanged();
      return this;
    }
    /**
     * <code>bool is_no_render_markups = 10;</code>
     */
    public Builder clearIsNoRenderMarkups() {
      
      isNoRenderMarkups_ = false;
      onChanged();
      return this;
    }

    /**
     * Signed ints; any value is accepted, and 0 is the default that writeTo leaves out.
     */
    private int indent_ ;
    /**
     * <code>int32 indent = 11;</code>
     */
    public int getIndent() {
      return indent_;
    }
    /**
     * <code>int32 indent = 11;</code>
     */
    public Builder setIndent(int value) {
      
      // Negative values are stored as they are; on the wire, a negative int32 takes a ten-byte
      // varint.
      indent_ = value;
      onChanged();
      return this;
    }
    /**
     * <code>int32 indent = 11;</code>
     */
    public Builder clearIndent() {
      
      indent_ = 0;
      onChanged();
      return this;
    }

    private int leftMargin_ ;
    /**
     * <code>int32 left_margin = 12;</code>
     */
    public int getLeftMargin() {
      return leftMargin_;
    }
    /**
     * <code>int32 left_margin = 12;</code>
     */
    public Builder setLeftMargin(int value) {
      
      leftMargin_ = value;
      onChanged();
      return this;
    }
    /**
     * <code>int32 left_margin = 12;</code>
     */
    public Builder clearLeftMargin() {
      
      leftMargin_ = 0;
      onChanged();
      return this;
    }

    private int rightMargin_ ;
    /**
     * <code>int32 right_margin = 13;</code>
     */
    public int getRightMargin() {
      return rightMargin_;
    }
    /**
     * <code>int32 right_margin = 13;</code>
     */
    public Builder setRightMargin(int value) {
      
      rightMargin_ = value;
      onChanged();
      return this;
    }
    /**
     * <code>int32 right_margin = 13;</code>
     */
    public Builder clearRightMargin() {
      
      rightMargin_ = 0;
      onChanged();
      return this;
    }
    /**
     * These overrides only mark the methods final with the Builder return type; the unknown-field
     * handling stays in the base class.
     */
    @Override
    public final Builder setUnknownFields(
        final UnknownFieldSet unknownFields) {
      return super.setUnknownFields(unknownFields);
    }

    @Override
    public final Builder mergeUnknownFields(
        final UnknownFieldSet unknownFields) {
      return super.mergeUnknownFields(unknownFields);
    }


    // @@protoc_insertion_point(builder_scope:tableau.datasourcemodel.v1.base.TextStyleOverride)
  }

  // @@protoc_insertion_point(class_scope:tableau.datasourcemodel.v1.base.TextStyleOverride)
  private static final TextStyleOverride DEFAULT_INSTANCE;
  static {
    // Built by the no-arg constructor, so every field is at its default and both oneofs are unset;
    // each getter fallback and newBuilder() start from this shared object.
    DEFAULT_INSTANCE = new TextStyleOverride();
  }

  public static TextStyleOverride getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  /**
   * Shared parser instance; every parseFrom overload and Builder.mergeFrom go through it.
   */
  private static final Parser<TextStyleOverride>
      PARSER = new AbstractParser<TextStyleOverride>() {
    @Override
    public TextStyleOverride parsePartialFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      // Each call to parsePartialFrom builds a new message through the parsing constructor.
      return new TextStyleOverride(input, extensionRegistry);
    }
  };

  /**
   * Exposed so that other messages embedding this one can parse it, in the same way the color case
   * uses ColorObject.parser().
   */
  public static Parser<TextStyleOverride> parser() {
    return PARSER;
  }

  @Override
  public Parser<TextStyleOverride> getParserForType() {
    return PARSER;
  }

  @Override
  public TextStyleOverride getDefaultInstanceForType() {
    return DEFAULT_INSTANCE;
  }

}
