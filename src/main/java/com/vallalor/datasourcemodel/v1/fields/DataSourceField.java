package com.vallalor.datasourcemodel.v1.fields;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MapField;
import com.google.protobuf.Parser;
import com.google.protobuf.UnknownFieldSet;
import com.google.protobuf.WireFormat;
import com.vallalor.datasourcemodel.v1.base.FieldRole;
import com.vallalor.datasourcemodel.v1.base.FieldType;
import com.vallalor.datasourcemodel.v1.base.FormattedText;
import com.vallalor.datasourcemodel.v1.base.FormattedTextOrBuilder;
import com.vallalor.datasourcemodel.v1.base.QualifiedName;
import com.vallalor.datasourcemodel.v1.base.QualifiedNameOrBuilder;

import java.io.IOException;
import java.util.Map;

public final class DataSourceField extends GeneratedMessageV3 implements
DataSourceFieldOrBuilder {
    private static final long serialVersionUID = 0L;
    // Use DataSourceField.newBuilder() to construct.
    private DataSourceField(
    GeneratedMessageV3.Builder<?> builder) {
        super(builder);
    }
    /**
     * Strings start empty and enums at 0. Booleans and message fields keep the Java defaults false
     * and null, and null means absent. The shared default instance is built through this
     * constructor.
     */
    private DataSourceField() {
        uri_ = "";
        caption_ = "";
        fieldType_ = 0;
        fieldRole_ = 0;
        description_ = "";
        folderName_ = "";
        userCaption_ = "";
        serverCaption_ = "";
        pivotStrategy_ = 0;
        userDescriptionText_ = "";
        objectId_ = "";
        schemaCaption_ = "";
    }

    /**
     * Used by the base class to create an empty instance. Returns a fresh object, not
     * DEFAULT_INSTANCE.
     */
    @Override
    protected Object newInstance(
    UnusedPrivateParameter unused) {
        return new DataSourceField();
    }

    @Override
    public final UnknownFieldSet getUnknownFields() {
        // Holds the set captured while parsing, or the set copied from the builder by
        // buildPartial.
        return this.unknownFields;
    }
    /**
     * Parsing constructor used only by PARSER. It reads tags until the input ends (tag 0) or until
     * parseUnknownField meets an end-group tag. Each tag is the field number shifted left by three
     * bits, ORed with the wire type. For example, 10 is field 1 with wire type 2
     * (length-delimited) and 32 is field 4 with wire type 0 (varint). A scalar field that appears
     * twice keeps its last value. A message field that appears twice is merged into the earlier
     * value.
     */
    private DataSourceField(
    CodedInputStream input, com.google.protobuf.ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
        this();
        // The registry is checked before any byte is read. A null registry therefore fails with
        // NullPointerException and never produces a partial message.
        if (extensionRegistry == null) {
            throw new NullPointerException();
        }
        // Bit 1 records that the localized_server_captions map was created during this parse, and
        // bit 2 does the same for user_attributes. Each map is created lazily on its first entry,
        // so a message with no entries keeps a null MapField.
        int mutable_bitField0_ = 0;
        // Fields whose tags are not listed below are collected here so they survive a
        // parse-and-write round trip. The finally block attaches them even when parsing fails part
        // way.
        UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
        try {
            boolean done = false;
            while (!done) {
                int tag = input.readTag();
                switch (tag) {
                    // readTag returns 0 at the end of the input, which is the normal way out of
                    // the loop.
                    case 0: done = true; continue;
                    case 10: {
                        // readStringRequireUtf8 rejects invalid UTF-8 with
                        // InvalidProtocolBufferException. Every string field therefore holds valid
                        // text after a parse, which the lazy String/ByteString getters rely on.
                        String s = input.readStringRequireUtf8();
                        
                        uri_ = s;
                        continue;
                    }
                    case 18: {
                        // A second occurrence of field 2 is merged into the name read earlier
                        // rather than replacing it, as the wire rules for embedded messages
                        // require. subBuilder stays null on the first occurrence, so the freshly
                        // read message is kept as-is.
                        QualifiedName.Builder subBuilder = null;
                        if (name_ != null) {
                            subBuilder = name_.toBuilder();
                        }
                        name_ = input.readMessage(QualifiedName.parser(), extensionRegistry);
                        if (subBuilder != null) {
                            subBuilder.mergeFrom(name_);
                            // buildPartial is used because the merged name is only part of a
                            // message still being parsed.
                            name_ = subBuilder.buildPartial();
                        }
                        continue;
                    }
                    case 26: {
                        String s = input.readStringRequireUtf8();
                        
                        caption_ = s;
                        continue;
                    }
                    case 32: {
                        
                        // Tag 32 is field 4 (4 × 8 + 0), a varint bool. Later occurrences
                        // overwrite earlier ones.
                        isHidden_ = input.readBool();
                        continue;
                    }
                    case 40: {
                        
                        isAutoHidden_ = input.readBool();
                        continue;
                    }
                    case 48: {
                        
                        isLayered_ = input.readBool();
                        continue;
                    }
                    case 56: {
                        // The raw enum number is stored without checking it against FieldType.
                        // Numbers this build does not know are kept: getFieldType maps them to
                        // UNRECOGNIZED, while getFieldTypeValue and writeTo keep the original
                        // number.
                        int rawValue = input.readEnum();
                        
                        fieldType_ = rawValue;
                        continue;
                    }
                    case 64: {
                        int rawValue = input.readEnum();
                        
                        fieldRole_ = rawValue;
                        continue;
                    }
                    // Tag 82 is field 10 (10 × 8 + 2). Field numbers 9, 13 and 14 have no case
                    // here, so they reach the default branch and are kept as unknown fields.
                    case 82: {
                        String s = input.readStringRequireUtf8();
                        
                        description_ = s;
                        continue;
                    }
                    case 90: {
                        // Tag 90 is field 11 (11 × 8 + 2). Repeats merge into the earlier user
                        // description, as for name.
                        FormattedText.Builder subBuilder = null;
                        if (userDescription_ != null) {
                            subBuilder = userDescription_.toBuilder();
                        }
                        userDescription_ = input.readMessage(FormattedText.parser(), extensionRegistry);
                        if (subBuilder != null) {
                            subBuilder.mergeFrom(userDescription_);
                            userDescription_ = subBuilder.buildPartial();
                        }
                        continue;
                    }
                    case 98: {
                        String s = input.readStringRequireUtf8();
                        
                        folderName_ = s;
                        continue;
                    }
                    case 122: {
                        String s = input.readStringRequireUtf8();
                        
                        userCaption_ = s;
                        continue;
                    }
                    case 130: {
                        String s = input.readStringRequireUtf8();
                        
                        serverCaption_ = s;
                        continue;
                    }
                    // Tag 138 is field 17 (17 × 8 + 2). Each occurrence carries a single key-value
                    // entry. Because entries are put one by one, a repeated key overwrites the
                    // earlier value and the last entry for a key wins.
                    case 138: {
                        if (!((mutable_bitField0_ & 1) != 0)) {
                            localizedServerCaptions_ = MapField.newMapField(
                            LocalizedServerCaptionsDefaultEntryHolder.defaultEntry);
                            mutable_bitField0_ |= 1;
                        }
                        // The entry parser comes from the default entry. A key or value missing
                        // from the entry bytes takes that entry's default.
                        com.google.protobuf.MapEntry<String, String>
                        localizedServerCaptions__ = input.readMessage(
                        LocalizedServerCaptionsDefaultEntryHolder.defaultEntry.getParserForType(), extensionRegistry);
                        localizedServerCaptions_.getMutableMap().put(
                        localizedServerCaptions__.getKey(), localizedServerCaptions__.getValue());
                        continue;
                    }
                    case 144: {
                        int rawValue = input.readEnum();
                        
                        pivotStrategy_ = rawValue;
                        continue;
                    }
                    case 152: {
                        
                        isTemporary_ = input.readBool();
                        continue;
                    }
                    // Tags 162, 170 and 178 are fields 20, 21 and 22 (20 × 8 + 2 and so on), the
                    // three members of the field_properties oneof. If the same member was read
                    // earlier, the new bytes merge into it. If a different member was read
                    // earlier, it is dropped and replaced.
                    case 162: {
                        ColumnFieldProperties.Builder subBuilder = null;
                        if (fieldPropertiesCase_ == 20) {
                            subBuilder = ((ColumnFieldProperties) fieldProperties_).toBuilder();
                        }
                        fieldProperties_ =
                        input.readMessage(ColumnFieldProperties.parser(), extensionRegistry);
                        if (subBuilder != null) {
                            subBuilder.mergeFrom((ColumnFieldProperties) fieldProperties_);
                            fieldProperties_ = subBuilder.buildPartial();
                        }
                        // The case is set only after readMessage returns. A read that throws
                        // therefore leaves the previous case and value together and consistent.
                        fieldPropertiesCase_ = 20;
                        continue;
                    }
                    case 170: {
                        GroupFieldProperties.Builder subBuilder = null;
                        if (fieldPropertiesCase_ == 21) {
                            subBuilder = ((GroupFieldProperties) fieldProperties_).toBuilder();
                        }
                        fieldProperties_ =
                        input.readMessage(GroupFieldProperties.parser(), extensionRegistry);
                        if (subBuilder != null) {
                            subBuilder.mergeFrom((GroupFieldProperties) fieldProperties_);
                            fieldProperties_ = subBuilder.buildPartial();
                        }
                        // Same rule as for column: a group replaces any column or parameter read
                        // before it.
                        fieldPropertiesCase_ = 21;
                        continue;
                    }
                    case 178: {
                        ParameterFieldProperties.Builder subBuilder = null;
                        if (fieldPropertiesCase_ == 22) {
                            subBuilder = ((ParameterFieldProperties) fieldProperties_).toBuilder();
                        }
                        fieldProperties_ =
                        input.readMessage(ParameterFieldProperties.parser(), extensionRegistry);
                        if (subBuilder != null) {
                            subBuilder.mergeFrom((ParameterFieldProperties) fieldProperties_);
                            fieldProperties_ = subBuilder.buildPartial();
                        }
                        // Same rule as for column: a parameter replaces any column or group read
                        // before it.
                        fieldPropertiesCase_ = 22;
                        continue;
                    }
                    case 186: {
                        String s = input.readStringRequireUtf8();
                        
                        userDescriptionText_ = s;
                        continue;
                    }
                    case 194: {
                        String s = input.readStringRequireUtf8();
                        
                        objectId_ = s;
                        continue;
                    }
                    case 202: {
                        String s = input.readStringRequireUtf8();
                        
                        schemaCaption_ = s;
                        continue;
                    }
                    // Tag 210 is field 26 (26 × 8 + 2), the user_attributes map. Entries are
                    // handled as for localized_server_captions, and the last value for a repeated
                    // key wins.
                    case 210: {
                        if (!((mutable_bitField0_ & 2) != 0)) {
                            userAttributes_ = MapField.newMapField(
                            UserAttributesDefaultEntryHolder.defaultEntry);
                            mutable_bitField0_ |= 2;
                        }
                        com.google.protobuf.MapEntry<String, String>
                        userAttributes__ = input.readMessage(
                        UserAttributesDefaultEntryHolder.defaultEntry.getParserForType(), extensionRegistry);
                        userAttributes_.getMutableMap().put(
                        userAttributes__.getKey(), userAttributes__.getValue());
                        continue;
                    }
                    // Tag 218 is field 27 (27 × 8 + 2). Repeats merge into the earlier parent
                    // name, as for name.
                    case 218: {
                        QualifiedName.Builder subBuilder = null;
                        if (parentName_ != null) {
                            subBuilder = parentName_.toBuilder();
                        }
                        parentName_ = input.readMessage(QualifiedName.parser(), extensionRegistry);
                        if (subBuilder != null) {
                            subBuilder.mergeFrom(parentName_);
                            parentName_ = subBuilder.buildPartial();
                        }
                        continue;
                    }
                    default: {
                        // parseUnknownField returns false only for an end-group tag, which ends
                        // this message. Any other unknown field is stored in unknownFields and the
                        // loop continues.
                        if (!parseUnknownField(
                        input, unknownFields, extensionRegistry, tag)) {
                            done = true;
                        }
                        continue;
                    }
                }
            }
        } catch (InvalidProtocolBufferException e) {
            // The partly filled message is attached to the exception. Callers such as
            // Builder.mergeFrom(CodedInputStream) can then keep whatever was read before the
            // failure.
            throw e.setUnfinishedMessage(this);
        } catch (java.io.IOException e) {
            // Other I/O failures are wrapped so callers see a single exception type, again with
            // the partial message attached.
            throw new InvalidProtocolBufferException(
            e).setUnfinishedMessage(this);
        } finally {
            // This runs on success and on failure alike, so even a partial message handed out
            // through an exception carries its unknown fields.
            this.unknownFields = unknownFields.build();
            makeExtensionsImmutable();
        }
    }
    public static final Descriptors.Descriptor
    getDescriptor() {
        return DataSourceFieldModel.internal_static_tableau_datasourcemodel_v1_fields_DataSourceField_descriptor;
    }

    @SuppressWarnings({"rawtypes"})
    @Override
    protected MapField internalGetMapField(
    int number) {
        // Reflection hook that maps a field number to its MapField. Only 17 and 26 are map fields,
        // and any other number throws.
        switch (number) {
            case 17:
            return internalGetLocalizedServerCaptions();
            case 26:
            return internalGetUserAttributes();
            default:
            throw new RuntimeException(
            "Invalid map field number: " + number);
        }
    }
    /**
     * The accessor table is initialized on first use for both this class and its Builder.
     */
    @Override
    protected FieldAccessorTable
    internalGetFieldAccessorTable() {
        return DataSourceFieldModel.internal_static_tableau_datasourcemodel_v1_fields_DataSourceField_fieldAccessorTable
        .ensureFieldAccessorsInitialized(
        DataSourceField.class, DataSourceField.Builder.class);
    }

    /**
     * 0 means no member of the field_properties oneof is set. Otherwise the value is the field
     * number of the set member (20, 21 or 22), and fieldProperties_ holds that member's message.
     * Only these four values are ever stored, so getFieldPropertiesCase never returns null.
     */
    private int fieldPropertiesCase_ = 0;
    /**
     * Holds a ColumnFieldProperties, GroupFieldProperties or ParameterFieldProperties, matching
     * fieldPropertiesCase_. It is never read while the case is 0.
     */
    private Object fieldProperties_;
    /**
     * Names the member of the field_properties oneof that is set. Each constant's number equals
     * that member's field number, which lets the parser, writer and equals switch on the same int.
     */
    public enum FieldPropertiesCase
        implements com.google.protobuf.Internal.EnumLite,
        AbstractMessageLite.InternalOneOfEnum {
        COLUMN(20),
        GROUP(21),
        PARAMETER(22),
        FIELDPROPERTIES_NOT_SET(0);
        private final int value;
        private FieldPropertiesCase(int value) {
            this.value = value;
        }
        /**
         * @param value The number of the enum to look for.
         * @return The enum associated with the given number.
         * @deprecated Use {@link #forNumber(int)} instead.
         */
        @Deprecated
        public static FieldPropertiesCase valueOf(int value) {
            return forNumber(value);
        }

        /**
         * Returns null for any number other than 0, 20, 21 and 22. Code in this class only passes
         * numbers it stored itself, which are always one of those four.
         */
        public static FieldPropertiesCase forNumber(int value) {
            switch (value) {
                case 20: return COLUMN;
                case 21: return GROUP;
                case 22: return PARAMETER;
                case 0: return FIELDPROPERTIES_NOT_SET;
                default: return null;
            }
        }
        public int getNumber() {
            return this.value;
        }
    };

    public FieldPropertiesCase
    getFieldPropertiesCase() {
        return FieldPropertiesCase.forNumber(
        fieldPropertiesCase_);
    }
    public static final int URI_FIELD_NUMBER = 1;
    /**
     * Holds either a String or a UTF-8 ByteString. Each getter converts lazily and stores the
     * converted form back, so repeated calls do not convert again. volatile publishes the stored
     * reference to other threads. Concurrent callers may each convert, but both forms carry the
     * same text. Never null.
     */
    private volatile Object uri_;
    /**
     * <pre>
     * Uniquely identifies this field amongst all the fields in the data source
     * </pre>
     *
     * <code>string uri = 1;</code>
     * @return The uri.
     */
    public String getUri() {
        // After parsing the field may hold a ByteString. The first String read decodes it and
        // keeps the String.
        Object ref = uri_;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            com.google.protobuf.ByteString bs = 
            (com.google.protobuf.ByteString) ref;
            String s = bs.toStringUtf8();
            uri_ = s;
            return s;
        }
    }
    /**
     * <pre>
     * Uniquely identifies this field amongst all the fields in the data source
     * </pre>
     *
     * <code>string uri = 1;</code>
     * @return The bytes for uri.
     */
    public com.google.protobuf.ByteString
        getUriBytes() {
        // Encodes and keeps the ByteString form. writeTo and getSerializedSize call this, so after
        // the first size or write they reuse the bytes.
        Object ref = uri_;
        if (ref instanceof String) {
            com.google.protobuf.ByteString b = 
            com.google.protobuf.ByteString.copyFromUtf8(
            (String) ref);
            uri_ = b;
            return b;
        } else {
            return (com.google.protobuf.ByteString) ref;
        }
    }

    public static final int NAME_FIELD_NUMBER = 2;
    private QualifiedName name_;
    /**
     * <pre>
     * Qualified name of the field. These may be internal for things like 'User Filters'
     * </pre>
     *
     * <code>.tableau.datasourcemodel.v1.base.QualifiedName name = 2;</code>
     * @return Whether the name field is set.
     */
    public boolean hasName() {
        // Presence is tracked by null, not by comparison with the default instance. A
        // QualifiedName equal to the default still counts as present and is written.
        return name_ != null;
    }
    /**
     * <pre>
     * Qualified name of the field. These may be internal for things like 'User Filters'
     * </pre>
     *
     * <code>.tableau.datasourcemodel.v1.base.QualifiedName name = 2;</code>
     * @return The name.
     */
    public QualifiedName getName() {
        // Returns the shared default instance when the field is absent, so callers never get null.
        // Use hasName to tell absence from an empty name.
        return name_ == null ? QualifiedName.getDefaultInstance() : name_;
    }
    /**
     * <pre>
     * Qualified name of the field. These may be internal for things like 'User Filters'
     * </pre>
     *
     * <code>.tableau.datasourcemodel.v1.base.QualifiedName name = 2;</code>
     */
    public QualifiedNameOrBuilder
        getNameOrBuilder() {
        // The message form is returned, since an immutable message has no builder to expose.
        return getName();
    }

    public static final int CAPTION_FIELD_NUMBER = 3;
    private volatile Object caption_;
    /**
     * <pre>
     * Caption of the field
     * </pre>
     *
     * <code>string caption = 3;</code>
     * @return The caption.
     */
    public String getCaption() {
        Object ref = caption_;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            com.google.protobuf.ByteString bs = 
            (com.google.protobuf.ByteString) ref;
            String s = bs.toStringUtf8();
            caption_ = s;
            return s;
        }
    }
    /**
     * <pre>
     * Caption of the field
     * </pre>
     *
     * <code>string caption = 3;</code>
     * @return The bytes for caption.
     */
    public com.google.protobuf.ByteString
        getCaptionBytes() {
        Object ref = caption_;
        if (ref instanceof String) {
            com.google.protobuf.ByteString b = 
            com.google.protobuf.ByteString.copyFromUtf8(
            (String) ref);
            caption_ = b;
            return b;
        } else {
            return (com.google.protobuf.ByteString) ref;
        }
    }

    public static final int IS_HIDDEN_FIELD_NUMBER = 4;
    private boolean isHidden_;
    /**
     * <pre>
     * Whether to hide this field
     * </pre>
     *
     * <code>bool is_hidden = 4;</code>
     * @return The isHidden.
     */
    public boolean
        getIsHidden() {
        return isHidden_;
    }

    public static final int IS_AUTO_HIDDEN_FIELD_NUMBER = 5;
    private boolean isAutoHidden_;
    /**
     * <pre>
     * Whether this field is automatically hidden for other reasons
     * </pre>
     *
     * <code>bool is_auto_hidden = 5;</code>
     * @return The isAutoHidden.
     */
    public boolean
        getIsAutoHidden() {
        return isAutoHidden_;
    }

    public static final int IS_LAYERED_FIELD_NUMBER = 6;
    private boolean isLayered_;
    /**
     * <pre>
     * Whether this field creates an extract from multiple source tables (think UNION)
     * </pre>
     *
     * <code>bool is_layered = 6;</code>
     * @return The isLayered.
     */
    public boolean
        getIsLayered() {
        return isLayered_;
    }

    public static final int FIELD_TYPE_FIELD_NUMBER = 7;
    private int fieldType_;
    /**
     * <pre>
     * Defines the field type
     * </pre>
     *
     * <code>.tableau.datasourcemodel.v1.base.FieldType field_type = 7;</code>
     * @return The enum numeric value on the wire for fieldType.
     */
    public int getFieldTypeValue() {
        return fieldType_;
    }
    /**
     * <pre>
     * Defines the field type
     * </pre>
     *
     * <code>.tableau.datasourcemodel.v1.base.FieldType field_type = 7;</code>
     * @return The fieldType.
     */
    public FieldType getFieldType() {
        // valueOf returns null for numbers with no FieldType constant. Those show up as
        // UNRECOGNIZED, while the raw number stays in fieldType_.
        FieldType result = FieldType.valueOf(fieldType_);
        return result == null ? FieldType.UNRECOGNIZED : result;
    }

    public static final int FIELD_ROLE_FIELD_NUMBER = 8;
    private int fieldRole_;
    /**
     * <pre>
     * Defines the field role
     * </pre>
     *
     * <code>.tableau.datasourcemodel.v1.base.FieldRole field_role = 8;</code>
     * @return The enum numeric value on the wire for fieldRole.
     */
    public int getFieldRoleValue() {
        return fieldRole_;
    }
    /**
     * <pre>
     * Defines the field role
     * </pre>
     *
     * <code>.tableau.datasourcemodel.v1.base.FieldRole field_role = 8;</code>
     * @return The fieldRole.
     */
    public FieldRole getFieldRole() {
        // As for field type: an unknown number reads as UNRECOGNIZED but keeps its raw value.
        FieldRole result = FieldRole.valueOf(fieldRole_);
        return result == null ? FieldRole.UNRECOGNIZED : result;
    }

    public static final int DESCRIPTION_FIELD_NUMBER = 10;
    private volatile Object description_;
    /**
     * <pre>
     * Formula or formula reference, join calculation, group description, bin description
     * </pre>
     *
     * <code>string description = 10;</code>
     * @return The description.
     */
    public String getDescription() {
        Object ref = description_;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            com.google.protobuf.ByteString bs = 
            (com.google.protobuf.ByteString) ref;
            String s = bs.toStringUtf8();
            description_ = s;
            return s;
        }
    }
    /**
     * <pre>
     * Formula or formula reference, join calculation, group description, bin description
     * </pre>
     *
     * <code>string description = 10;</code>
     * @return The bytes for description.
     */
    public com.google.protobuf.ByteString
        getDescriptionBytes() {
        Object ref = description_;
        if (ref instanceof String) {
            com.google.protobuf.ByteString b = 
            com.google.protobuf.ByteString.copyFromUtf8(
            (String) ref);
            description_ = b;
            return b;
        } else {
            return (com.google.protobuf.ByteString) ref;
        }
    }

    public static final int USER_DESCRIPTION_FIELD_NUMBER = 11;
    private FormattedText userDescription_;
    /**
     * <pre>
     * User's description
     * </pre>
     *
     * <code>.tableau.datasourcemodel.v1.base.FormattedText user_description = 11;</code>
     * @return Whether the userDescription field is set.
     */
    public boolean hasUserDescription() {
        // Presence means non-null, as for name. A default FormattedText that was set explicitly
        // still counts as present.
        return userDescription_ != null;
    }
    /**
     * <pre>
     * User's description
     * </pre>
     *
     * <code>.tableau.datasourcemodel.v1.base.FormattedText user_description = 11;</code>
     * @return The userDescription.
     */
    public FormattedText getUserDescription() {
        return userDescription_ == null ? FormattedText.getDefaultInstance() : userDescription_;
    }
    /**
     * <pre>
     * User's description
     * </pre>
     *
     * <code>.tableau.datasourcemodel.v1.base.FormattedText user_description = 11;</code>
     */
    public FormattedTextOrBuilder
        getUserDescriptionOrBuilder() {
        return getUserDescription();
    }

    public static final int FOLDER_NAME_FIELD_NUMBER = 12;
    private volatile Object folderName_;
    /**
     * <pre>
     * Folder name (when used as a virtual pivot)
     * </pre>
     *
     * <code>string folder_name = 12;</code>
     * @return The folderName.
     */
    public String getFolderName() {
        Object ref = folderName_;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            com.google.protobuf.ByteString bs = 
            (com.google.protobuf.ByteString) ref;
            String s = bs.toStringUtf8();
            folderName_ = s;
            return s;
        }
    }
    /**
     * <pre>
     * Folder name (when used as a virtual pivot)
     * </pre>
     *
     * <code>string folder_name = 12;</code>
     * @return The bytes for folderName.
     */
    public com.google.protobuf.ByteString
        getFolderNameBytes() {
        Object ref = folderName_;
        if (ref instanceof String) {
            com.google.protobuf.ByteString b = 
            com.google.protobuf.ByteString.copyFromUtf8(
            (String) ref);
            folderName_ = b;
            return b;
        } else {
            return (com.google.protobuf.ByteString) ref;
        }
    }

    public static final int USER_CAPTION_FIELD_NUMBER = 15;
    private volatile Object userCaption_;
    /**
     * <pre>
     * User's default field caption
     * </pre>
     *
     * <code>string user_caption = 15;</code>
     * @return The userCaption.
     */
    public String getUserCaption() {
        Object ref = userCaption_;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            com.google.protobuf.ByteString bs = 
            (com.google.protobuf.ByteString) ref;
            String s = bs.toStringUtf8();
            userCaption_ = s;
            return s;
        }
    }
    /**
     * <pre>
     * User's default field caption
     * </pre>
     *
     * <code>string user_caption = 15;</code>
     * @return The bytes for userCaption.
     */
    public com.google.protobuf.ByteString
        getUserCaptionBytes() {
        Object ref = userCaption_;
        if (ref instanceof String) {
            com.google.protobuf.ByteString b = 
            com.google.protobuf.ByteString.copyFromUtf8(
            (String) ref);
            userCaption_ = b;
            return b;
        } else {
            return (com.google.protobuf.ByteString) ref;
        }
    }

    public static final int SERVER_CAPTION_FIELD_NUMBER = 16;
    private volatile Object serverCaption_;
    /**
     * <pre>
     * Publisher's default field caption
     * </pre>
     *
     * <code>string server_caption = 16;</code>
     * @return The serverCaption.
     */
    public String getServerCaption() {
        Object ref = serverCaption_;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            com.google.protobuf.ByteString bs = 
            (com.google.protobuf.ByteString) ref;
            String s = bs.toStringUtf8();
            serverCaption_ = s;
            return s;
        }
    }
    /**
     * <pre>
     * Publisher's default field caption
     * </pre>
     *
     * <code>string server_caption = 16;</code>
     * @return The bytes for serverCaption.
     */
    public com.google.protobuf.ByteString
        getServerCaptionBytes() {
        Object ref = serverCaption_;
        if (ref instanceof String) {
            com.google.protobuf.ByteString b = 
            com.google.protobuf.ByteString.copyFromUtf8(
            (String) ref);
            serverCaption_ = b;
            return b;
        } else {
            return (com.google.protobuf.ByteString) ref;
        }
    }

    public static final int LOCALIZED_SERVER_CAPTIONS_FIELD_NUMBER = 17;
    private static final class LocalizedServerCaptionsDefaultEntryHolder {
        static final com.google.protobuf.MapEntry<
        String, String> defaultEntry =
        com.google.protobuf.MapEntry
        .<String, String>newDefaultInstance(
        DataSourceFieldModel.internal_static_tableau_datasourcemodel_v1_fields_DataSourceField_LocalizedServerCaptionsEntry_descriptor,
        WireFormat.FieldType.STRING,
        "",
        WireFormat.FieldType.STRING,
        "");
    }
    private MapField<
        String, String> localizedServerCaptions_;
    private MapField<String, String>
    internalGetLocalizedServerCaptions() {
        // A message that never had an entry keeps a null MapField. A new empty one stands in, so
        // readers never see null.
        if (localizedServerCaptions_ == null) {
            return MapField.emptyMapField(
            LocalizedServerCaptionsDefaultEntryHolder.defaultEntry);
        }
        return localizedServerCaptions_;
    }

    public int getLocalizedServerCaptionsCount() {
        return internalGetLocalizedServerCaptions().getMap().size();
    }
    /**
     * <pre>
     * Localized publisher's default field captions by locale
     * </pre>
     *
     * <code>map&lt;string, string&gt; localized_server_captions = 17;</code>
     */
    public boolean containsLocalizedServerCaptions(
    String key) {
        // Null keys are rejected before the lookup. A null key can never match, since stored keys
        // come from parsed entries or null-checked puts.
        if (key == null) {
            throw new NullPointerException();
        }
        return internalGetLocalizedServerCaptions().getMap().containsKey(key);
    }
    /**
     * <pre>
     * Localized publisher's default field captions by locale
     * </pre>
     *
     * Use {@link #getLocalizedServerCaptionsMap()} instead.
     */
    @Deprecated
    public Map<String, String> getLocalizedServerCaptions() {
        return getLocalizedServerCaptionsMap();
    }
    /**
     * <pre>
     * Localized publisher's default field captions by locale
     * </pre>
     *
     * <code>map&lt;string, string&gt; localized_server_captions = 17;</code>
     */

    public Map<String, String> getLocalizedServerCaptionsMap() {
        return internalGetLocalizedServerCaptions().getMap();
    }
    /**
     * <pre>
     * Localized publisher's default field captions by locale
     * </pre>
     *
     * <code>map&lt;string, string&gt; localized_server_captions = 17;</code>
     */

    public String getLocalizedServerCaptionsOrDefault(
    String key,

    String defaultValue) {
        if (key == null) {
            throw new NullPointerException();
        }
        Map<String, String> map =
        internalGetLocalizedServerCaptions().getMap();
        // Returns defaultValue only when the key is absent. A present key returns its stored
        // value.
        return map.containsKey(key) ? map.get(key) : defaultValue;
    }
    /**
     * <pre>
     * Localized publisher's default field captions by locale
     * </pre>
     *
     * <code>map&lt;string, string&gt; localized_server_captions = 17;</code>
     */

    public String getLocalizedServerCaptionsOrThrow(
    String key) {
        if (key == null) {
            throw new NullPointerException();
        }
        Map<String, String> map =
        internalGetLocalizedServerCaptions().getMap();
        if (!map.containsKey(key)) {
            // An absent key raises IllegalArgumentException instead of returning null.
            throw new IllegalArgumentException();
        }
        return map.get(key);
    }

    public static final int PIVOT_STRATEGY_FIELD_NUMBER = 18;
    private int pivotStrategy_;
    /**
     * <pre>
     * Defines how pivot fields are converted to columns
     * </pre>
     *
     * <code>.tableau.datasourcemodel.v1.fields.FieldPivotStrategy pivot_strategy = 18;</code>
     * @return The enum numeric value on the wire for pivotStrategy.
     */
    public int getPivotStrategyValue() {
        return pivotStrategy_;
    }
    /**
     * <pre>
     * Defines how pivot fields are converted to columns
     * </pre>
     *
     * <code>.tableau.datasourcemodel.v1.fields.FieldPivotStrategy pivot_strategy = 18;</code>
     * @return The pivotStrategy.
     */
    public FieldPivotStrategy getPivotStrategy() {
        // As for field type: an unknown number reads as UNRECOGNIZED but keeps its raw value.
        FieldPivotStrategy result = FieldPivotStrategy.valueOf(pivotStrategy_);
        return result == null ? FieldPivotStrategy.UNRECOGNIZED : result;
    }

    public static final int IS_TEMPORARY_FIELD_NUMBER = 19;
    private boolean isTemporary_;
    /**
     * <pre>
     * True if this field should be skipped on save back by translators (i.e. user filter)
     * </pre>
     *
     * <code>bool is_temporary = 19;</code>
     * @return The isTemporary.
     */
    public boolean
        getIsTemporary() {
        return isTemporary_;
    }

    public static final int COLUMN_FIELD_NUMBER = 20;
    /**
     * <pre>
     * Properties if this field represents a column field
     * </pre>
     *
     * <code>.tableau.datasourcemodel.v1.fields.ColumnFieldProperties column = 20;</code>
     * @return Whether the column field is set.
     */
    @Override
    public boolean hasColumn() {
        // True only while column is the selected member of the oneof, not merely when a column was
        // once set.
        return fieldPropertiesCase_ == 20;
    }
    /**
     * <pre>
     * Properties if this field represents a column field
     * </pre>
     *
     * <code>.tableau.datasourcemodel.v1.fields.ColumnFieldProperties column = 20;</code>
     * @return The column.
     */
    @Override
    public ColumnFieldProperties getColumn() {
        // Returns the default instance when group, parameter or nothing is selected, never null.
        if (fieldPropertiesCase_ == 20) {
            return (ColumnFieldProperties) fieldProperties_;
        }
        return ColumnFieldProperties.getDefaultInstance();
    }
    /**
     * <pre>
     * Properties if this field represents a column field
     * </pre>
     *
     * <code>.tableau.datasourcemodel.v1.fields.ColumnFieldProperties column = 20;</code>
     */
    @Override
    public ColumnFieldPropertiesOrBuilder
        getColumnOrBuilder() {
        if (fieldPropertiesCase_ == 20) {
            return (ColumnFieldProperties) fieldProperties_;
        }
        return ColumnFieldProperties.getDefaultInstance();
    }

    public static final int GROUP_FIELD_NUMBER = 21;
    /**
     * <pre>
     * Properties if this field represents a group field
     * </pre>
     *
     * <code>.tableau.datasourcemodel.v1.fields.GroupFieldProperties group = 21;</code>
     * @return Whether the group field is set.
     */
    @Override
    public boolean hasGroup() {
        return fieldPropertiesCase_ == 21;
    }
    /**
     * <pre>
     * Properties if this field represents a group field
     * </pre>
     *
     * <code>.tableau.datasourcemodel.v1.fields.GroupFieldProperties group = 21;</code>
     * @return The group.
     */
    @Override
    public GroupFieldProperties getGroup() {
        // Returns the default instance unless group is the selected member.
        if (fieldPropertiesCase_ == 21) {
            return (GroupFieldProperties) fieldProperties_;
        }
        return GroupFieldProperties.getDefaultInstance();
    }
    /**
     * <pre>
     * Properties if this field represents a group field
     * </pre>
     *
     * <code>.tableau.datasourcemodel.v1.fields.GroupFieldProperties group = 21;</code>
     */
    @Override
    public GroupFieldPropertiesOrBuilder
        getGroupOrBuilder() {
        if (fieldPropertiesCase_ == 21) {
            return (GroupFieldProperties) fieldProperties_;
        }
        return GroupFieldProperties.getDefaultInstance();
    }

    public static final int PARAMETER_FIELD_NUMBER = 22;
    /**
     * <pre>
     * Properties if this field represents a parameter field
     * </pre>
     *
     * <code>.tableau.datasourcemodel.v1.fields.ParameterFieldProperties parameter = 22;</code>
     * @return Whether the parameter field is set.
     */
    @Override
    public boolean hasParameter() {
        return fieldPropertiesCase_ == 22;
    }
    /**
     * <pre>
     * Properties if this field represents a parameter field
     * </pre>
     *
     * <code>.tableau.datasourcemodel.v1.fields.ParameterFieldProperties parameter = 22;</code>
     * @return The parameter.
     */
    @Override
    public ParameterFieldProperties getParameter() {
        // Returns the default instance unless parameter is the selected member.
        if (fieldPropertiesCase_ == 22) {
            return (ParameterFieldProperties) fieldProperties_;
        }
        return ParameterFieldProperties.getDefaultInstance();
    }
    /**
     * <pre>
     * Properties if this field represents a parameter field
     * </pre>
     *
     * <code>.tableau.datasourcemodel.v1.fields.ParameterFieldProperties parameter = 22;</code>
     */
    @Override
    public ParameterFieldPropertiesOrBuilder
        getParameterOrBuilder() {
        if (fieldPropertiesCase_ == 22) {
            return (ParameterFieldProperties) fieldProperties_;
        }
        return ParameterFieldProperties.getDefaultInstance();
    }

    public static final int USER_DESCRIPTION_TEXT_FIELD_NUMBER = 23;
    private volatile Object userDescriptionText_;
    /**
     * <code>string user_description_text = 23;</code>
     * @return The userDescriptionText.
     */
    public String getUserDescriptionText() {
        Object ref = userDescriptionText_;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            com.google.protobuf.ByteString bs = 
            (com.google.protobuf.ByteString) ref;
            String s = bs.toStringUtf8();
            userDescriptionText_ = s;
            return s;
        }
    }
    /**
     * <code>string user_description_text = 23;</code>
     * @return The bytes for userDescriptionText.
     */
    public com.google.protobuf.ByteString
        getUserDescriptionTextBytes() {
        Object ref = userDescriptionText_;
        if (ref instanceof String) {
            com.google.protobuf.ByteString b = 
            com.google.protobuf.ByteString.copyFromUtf8(
            (String) ref);
            userDescriptionText_ = b;
            return b;
        } else {
            return (com.google.protobuf.ByteString) ref;
        }
    }

    /**
     * Deprecated, but still parsed, compared, hashed and written like any other string field.
     */
    public static final int OBJECT_ID_FIELD_NUMBER = 24;
    private volatile Object objectId_;
    /**
     * <pre>
     * (deprecated) Use the uri instead
     * </pre>
     *
     * <code>string object_id = 24 [deprecated = true];</code>
     * @return The objectId.
     */
    @Deprecated public String getObjectId() {
        Object ref = objectId_;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            com.google.protobuf.ByteString bs = 
            (com.google.protobuf.ByteString) ref;
            String s = bs.toStringUtf8();
            objectId_ = s;
            return s;
        }
    }
    /**
     * <pre>
     * (deprecated) Use the uri instead
     * </pre>
     *
     * <code>string object_id = 24 [deprecated = true];</code>
     * @return The bytes for objectId.
     */
    @Deprecated public com.google.protobuf.ByteString
        getObjectIdBytes() {
        Object ref = objectId_;
        if (ref instanceof String) {
            com.google.protobuf.ByteString b = 
            com.google.protobuf.ByteString.copyFromUtf8(
            (String) ref);
            objectId_ = b;
            return b;
        } else {
            return (com.google.protobuf.ByteString) ref;
        }
    }

    /**
     * Deprecated, but still parsed, compared, hashed and written like any other string field.
     */
    public static final int SCHEMA_CAPTION_FIELD_NUMBER = 25;
    private volatile Object schemaCaption_;
    /**
     * <pre>
     * (deprecated) Use the caption instead
     * </pre>
     *
     * <code>string schema_caption = 25 [deprecated = true];</code>
     * @return The schemaCaption.
     */
    @Deprecated public String getSchemaCaption() {
        Object ref = schemaCaption_;
        if (ref instanceof String) {
            return (String) ref;
        } else {
            com.google.protobuf.ByteString bs = 
            (com.google.protobuf.ByteString) ref;
            String s = bs.toStringUtf8();
            schemaCaption_ = s;
            return s;
        }
    }
    /**
     * <pre>
     * (deprecated) Use the caption instead
     * </pre>
     *
     * <code>string schema_caption = 25 [deprecated = true];</code>
     * @return The bytes for schemaCaption.
     */
    @Deprecated public com.google.protobuf.ByteString
        getSchemaCaptionBytes() {
        Object ref = schemaCaption_;
        if (ref instanceof String) {
            com.google.protobuf.ByteString b = 
            com.google.protobuf.ByteString.copyFromUtf8(
            (String) ref);
            schemaCaption_ = b;
            return b;
        } else {
            return (com.google.protobuf.ByteString) ref;
        }
    }

    public static final int USER_ATTRIBUTES_FIELD_NUMBER = 26;
    private static final class UserAttributesDefaultEntryHolder {
        static final com.google.protobuf.MapEntry<
        String, String> defaultEntry =
        com.google.protobuf.MapEntry
        .<String, String>newDefaultInstance(
        DataSourceFieldModel.internal_static_tableau_datasourcemodel_v1_fields_DataSourceField_UserAttributesEntry_descriptor,
        WireFormat.FieldType.STRING,
        "",
        WireFormat.FieldType.STRING,
        "");
    }
    private MapField<
        String, String> userAttributes_;
    private MapField<String, String>
    internalGetUserAttributes() {
        // Same null-means-empty rule as localized_server_captions.
        if (userAttributes_ == null) {
            return MapField.emptyMapField(
            UserAttributesDefaultEntryHolder.defaultEntry);
        }
        return userAttributes_;
    }

    public int getUserAttributesCount() {
        return internalGetUserAttributes().getMap().size();
    }
    /**
     * <pre>
     * To hold any imported user attributes
     * </pre>
     *
     * <code>map&lt;string, string&gt; user_attributes = 26;</code>
     */
    public boolean containsUserAttributes(
    String key) {
        if (key == null) {
            throw new NullPointerException();
        }
        return internalGetUserAttributes().getMap().containsKey(key);
    }
    /**
     * <pre>
     * To hold any imported user attributes
     * </pre>
     *
     * Use {@link #getUserAttributesMap()} instead.
     */
    @Deprecated
    public Map<String, String> getUserAttributes() {
        return getUserAttributesMap();
    }
    /**
     * <pre>
     * To hold any imported user attributes
     * </pre>
     *
     * <code>map&lt;string, string&gt; user_attributes = 26;</code>
     */

    public Map<String, String> getUserAttributesMap() {
        return internalGetUserAttributes().getMap();
    }
    /**
     * <pre>
     * To hold any imported user attributes
     * </pre>
     *
     * <code>map&lt;string, string&gt; user_attributes = 26;</code>
     */

    public String getUserAttributesOrDefault(
    String key,

    String defaultValue) {
        if (key == null) {
            throw new NullPointerException();
        }
        Map<String, String> map =
        internalGetUserAttributes().getMap();
        // Returns defaultValue only when the key is absent.
        return map.containsKey(key) ? map.get(key) : defaultValue;
    }
    /**
     * <pre>
     * To hold any imported user attributes
     * </pre>
     *
     * <code>map&lt;string, string&gt; user_attributes = 26;</code>
     */

    public String getUserAttributesOrThrow(
    String key) {
        if (key == null) {
            throw new NullPointerException();
        }
        Map<String, String> map =
        internalGetUserAttributes().getMap();
        if (!map.containsKey(key)) {
            // An absent key raises IllegalArgumentException instead of returning null.
            throw new IllegalArgumentException();
        }
        return map.get(key);
    }

    public static final int PARENT_NAME_FIELD_NUMBER = 27;
    private QualifiedName parentName_;
    /**
     * <pre>
     * Parent name for parameter in calc/combined parameter, used as a replacement for schema caption
     * </pre>
     *
     * <code>.tableau.datasourcemodel.v1.base.QualifiedName parent_name = 27;</code>
     * @return Whether the parentName field is set.
     */
    public boolean hasParentName() {
        // Presence means non-null, as for name.
        return parentName_ != null;
    }
    /**
     * <pre>
     * Parent name for parameter in calc/combined parameter, used as a replacement for schema caption
     * </pre>
     *
     * <code>.tableau.datasourcemodel.v1.base.QualifiedName parent_name = 27;</code>
     * @return The parentName.
     */
    public QualifiedName getParentName() {
        return parentName_ == null ? QualifiedName.getDefaultInstance() : parentName_;
    }
    /**
     * <pre>
     * Parent name for parameter in calc/combined parameter, used as a replacement for schema caption
     * </pre>
     *
     * <code>.tableau.datasourcemodel.v1.base.QualifiedName parent_name = 27;</code>
     */
    public QualifiedNameOrBuilder
        getParentNameOrBuilder() {
        return getParentName();
    }

    /**
     * -1 means not yet computed, 0 means false and 1 means true. No field here is required, so
     * once computed the result is always true.
     */
    private byte memoizedIsInitialized = -1;
    @Override
    public final boolean isInitialized() {
        byte isInitialized = memoizedIsInitialized;
        if (isInitialized == 1) return true;
        if (isInitialized == 0) return false;
        // The answer is cached, so later calls return at the first check.
        memoizedIsInitialized = 1;
        return true;
    }

    /**
     * Writes the fields in ascending field number, then the unknown fields. Each condition must
     * match getSerializedSize exactly, because an enclosing message writes the computed size as a
     * length prefix before calling this method.
     */
    @Override
    public void writeTo(CodedOutputStream output)
        throws IOException {
        // getUriBytes also caches the ByteString form in uri_. writeString then receives bytes and
        // does not encode the text a second time.
        if (!getUriBytes().isEmpty()) {
            GeneratedMessageV3.writeString(output, 1, uri_);
        }
        // A present name is written even if it equals the default QualifiedName, because presence
        // here means non-null, not non-default.
        if (name_ != null) {
            output.writeMessage(2, getName());
        }
        if (!getCaptionBytes().isEmpty()) {
            GeneratedMessageV3.writeString(output, 3, caption_);
        }
        // False is the default for a bool and is left off the wire. A reader sees false either
        // way.
        if (isHidden_ != false) {
            output.writeBool(4, isHidden_);
        }
        if (isAutoHidden_ != false) {
            output.writeBool(5, isAutoHidden_);
        }
        if (isLayered_ != false) {
            output.writeBool(6, isLayered_);
        }
        // Written only when the number differs from FIELD_TYPE_UNKNOWN's number. Numbers with no
        // FieldType constant are written unchanged.
        if (fieldType_ != FieldType.FIELD_TYPE_UNKNOWN.getNumber()) {
            output.writeEnum(7, fieldType_);
        }
        if (fieldRole_ != FieldRole.FIELD_ROLE_UNKNOWN.getNumber()) {
            output.writeEnum(8, fieldRole_);
        }
        if (!getDescriptionBytes().isEmpty()) {
            GeneratedMessageV3.writeString(output, 10, description_);
        }
        if (userDescription_ != null) {
            output.writeMessage(11, getUserDescription());
        }
        if (!getFolderNameBytes().isEmpty()) {
            GeneratedMessageV3.writeString(output, 12, folderName_);
        }
        if (!getUserCaptionBytes().isEmpty()) {
            GeneratedMessageV3.writeString(output, 15, userCaption_);
        }
        if (!getServerCaptionBytes().isEmpty()) {
            GeneratedMessageV3.writeString(output, 16, serverCaption_);
        }
        // Writes one length-delimited entry under field 17 for each key. An empty map writes
        // nothing.
        GeneratedMessageV3
        .serializeStringMapTo(
        output,
        internalGetLocalizedServerCaptions(),
        LocalizedServerCaptionsDefaultEntryHolder.defaultEntry,
        17);
        // A value equal to PIVOT_ON_KEY's number is omitted, so the reader keeps its own initial
        // value for the field.
        if (pivotStrategy_ != FieldPivotStrategy.PIVOT_ON_KEY.getNumber()) {
            output.writeEnum(18, pivotStrategy_);
        }
        if (isTemporary_ != false) {
            output.writeBool(19, isTemporary_);
        }
        // At most one of these three branches runs, because fieldPropertiesCase_ holds a single
        // value.
        if (fieldPropertiesCase_ == 20) {
            output.writeMessage(20, (ColumnFieldProperties) fieldProperties_);
        }
        if (fieldPropertiesCase_ == 21) {
            output.writeMessage(21, (GroupFieldProperties) fieldProperties_);
        }
        if (fieldPropertiesCase_ == 22) {
            output.writeMessage(22, (ParameterFieldProperties) fieldProperties_);
        }
        if (!getUserDescriptionTextBytes().isEmpty()) {
            GeneratedMessageV3.writeString(output, 23, userDescriptionText_);
        }
        if (!getObjectIdBytes().isEmpty()) {
            GeneratedMessageV3.writeString(output, 24, objectId_);
        }
        if (!getSchemaCaptionBytes().isEmpty()) {
            GeneratedMessageV3.writeString(output, 25, schemaCaption_);
        }
        GeneratedMessageV3
        .serializeStringMapTo(
        output,
        internalGetUserAttributes(),
        UserAttributesDefaultEntryHolder.defaultEntry,
        26);
        if (parentName_ != null) {
            output.writeMessage(27, getParentName());
        }
        // Unknown fields go last. Fields this build cannot read are passed on byte for byte.
        unknownFields.writeTo(output);
    }

    /**
     * The result is cached in memoizedSize after the first call, and -1 means not yet computed.
     * Nothing in the message changes after construction, so the cached value stays valid.
     */
    @Override
    public int getSerializedSize() {
        int size = memoizedSize;
        if (size != -1) return size;

        size = 0;
        if (!getUriBytes().isEmpty()) {
            size += GeneratedMessageV3.computeStringSize(1, uri_);
        }
        if (name_ != null) {
            size += CodedOutputStream
                .computeMessageSize(2, getName());
        }
        if (!getCaptionBytes().isEmpty()) {
            size += GeneratedMessageV3.computeStringSize(3, caption_);
        }
        if (isHidden_ != false) {
            size += CodedOutputStream
                .computeBoolSize(4, isHidden_);
        }
        if (isAutoHidden_ != false) {
            size += CodedOutputStream
                .computeBoolSize(5, isAutoHidden_);
        }
        if (isLayered_ != false) {
            size += CodedOutputStream
                .computeBoolSize(6, isLayered_);
        }
        if (fieldType_ != FieldType.FIELD_TYPE_UNKNOWN.getNumber()) {
            size += CodedOutputStream
                .computeEnumSize(7, fieldType_);
        }
        if (fieldRole_ != FieldRole.FIELD_ROLE_UNKNOWN.getNumber()) {
            size += CodedOutputStream
                .computeEnumSize(8, fieldRole_);
        }
        if (!getDescriptionBytes().isEmpty()) {
            size += GeneratedMessageV3.computeStringSize(10, description_);
        }
        if (userDescription_ != null) {
            size += CodedOutputStream
                .computeMessageSize(11, getUserDescription());
        }
        if (!getFolderNameBytes().isEmpty()) {
            size += GeneratedMessageV3.computeStringSize(12, folderName_);
        }
        if (!getUserCaptionBytes().isEmpty()) {
            size += GeneratedMessageV3.computeStringSize(15, userCaption_);
        }
        if (!getServerCaptionBytes().isEmpty()) {
            size += GeneratedMessageV3.computeStringSize(16, serverCaption_);
        }
        // Each entry is wrapped in a MapEntry so that its size, including its own tag and length
        // prefix, is measured exactly as serializeStringMapTo will write it. For example, two
        // entries add two separate message sizes under field 17.
        for (Map.Entry<String, String> entry
             : internalGetLocalizedServerCaptions().getMap().entrySet()) {
            com.google.protobuf.MapEntry<String, String>
            localizedServerCaptions__ = LocalizedServerCaptionsDefaultEntryHolder.defaultEntry.newBuilderForType()
                                                                                               .setKey(entry.getKey())
                                                                                               .setValue(entry.getValue())
                                                                                               .build();
            size += CodedOutputStream.computeMessageSize(17, localizedServerCaptions__);
        }
        if (pivotStrategy_ != FieldPivotStrategy.PIVOT_ON_KEY.getNumber()) {
            size += CodedOutputStream
                .computeEnumSize(18, pivotStrategy_);
        }
        if (isTemporary_ != false) {
            size += CodedOutputStream
                .computeBoolSize(19, isTemporary_);
        }
        if (fieldPropertiesCase_ == 20) {
            size += CodedOutputStream
                .computeMessageSize(20, (ColumnFieldProperties) fieldProperties_);
        }
        if (fieldPropertiesCase_ == 21) {
            size += CodedOutputStream
                .computeMessageSize(21, (GroupFieldProperties) fieldProperties_);
        }
        if (fieldPropertiesCase_ == 22) {
            size += CodedOutputStream
                .computeMessageSize(22, (ParameterFieldProperties) fieldProperties_);
        }
        if (!getUserDescriptionTextBytes().isEmpty()) {
            size += GeneratedMessageV3.computeStringSize(23, userDescriptionText_);
        }
        if (!getObjectIdBytes().isEmpty()) {
            size += GeneratedMessageV3.computeStringSize(24, objectId_);
        }
        if (!getSchemaCaptionBytes().isEmpty()) {
            size += GeneratedMessageV3.computeStringSize(25, schemaCaption_);
        }
        for (Map.Entry<String, String> entry
             : internalGetUserAttributes().getMap().entrySet()) {
            com.google.protobuf.MapEntry<String, String>
            userAttributes__ = UserAttributesDefaultEntryHolder.defaultEntry.newBuilderForType()
                                                                                 .setKey(entry.getKey())
                                                                                 .setValue(entry.getValue())
                                                                                 .build();
            size += CodedOutputStream.computeMessageSize(26, userAttributes__);
        }
        if (parentName_ != null) {
            size += CodedOutputStream
                .computeMessageSize(27, getParentName());
        }
        // Unknown fields are counted too, matching the last step of writeTo.
        size += unknownFields.getSerializedSize();
        memoizedSize = size;
        return size;
    }

    /**
     * Compares field by field. Enum fields are compared by raw number, so two unrecognized numbers
     * are equal only when the numbers match. Message fields must agree on presence as well as
     * value. Unknown fields take part, so messages that differ only in fields this build cannot
     * read are not equal.
     */
    @Override
    public boolean equals(final Object obj) {
        if (obj == this) {
            return true;
        }
        // For an object of another type, the base class comparison decides.
        if (!(obj instanceof DataSourceField)) {
            return super.equals(obj);
        }
        DataSourceField other = (DataSourceField) obj;

        // The getters turn a ByteString form into a String first, so a String and a ByteString
        // holding the same text compare equal.
        if (!getUri()
        .equals(other.getUri())) return false;
        if (hasName() != other.hasName()) return false;
        if (hasName()) {
            if (!getName()
            .equals(other.getName())) return false;
        }
        if (!getCaption()
        .equals(other.getCaption())) return false;
        if (getIsHidden()
        != other.getIsHidden()) return false;
        if (getIsAutoHidden()
        != other.getIsAutoHidden()) return false;
        if (getIsLayered()
        != other.getIsLayered()) return false;
        if (fieldType_ != other.fieldType_) return false;
        if (fieldRole_ != other.fieldRole_) return false;
        if (!getDescription()
        .equals(other.getDescription())) return false;
        if (hasUserDescription() != other.hasUserDescription()) return false;
        if (hasUserDescription()) {
            if (!getUserDescription()
            .equals(other.getUserDescription())) return false;
        }
        if (!getFolderName()
        .equals(other.getFolderName())) return false;
        if (!getUserCaption()
        .equals(other.getUserCaption())) return false;
        if (!getServerCaption()
        .equals(other.getServerCaption())) return false;
        if (!internalGetLocalizedServerCaptions().equals(
        other.internalGetLocalizedServerCaptions())) return false;
        if (pivotStrategy_ != other.pivotStrategy_) return false;
        if (getIsTemporary()
        != other.getIsTemporary()) return false;
        if (!getUserDescriptionText()
        .equals(other.getUserDescriptionText())) return false;
        if (!getObjectId()
        .equals(other.getObjectId())) return false;
        if (!getSchemaCaption()
        .equals(other.getSchemaCaption())) return false;
        if (!internalGetUserAttributes().equals(
        other.internalGetUserAttributes())) return false;
        if (hasParentName() != other.hasParentName()) return false;
        if (hasParentName()) {
            if (!getParentName()
            .equals(other.getParentName())) return false;
        }
        // The cases are compared before the values. Otherwise an unset member on both sides would
        // compare two default instances and look equal.
        if (!getFieldPropertiesCase().equals(other.getFieldPropertiesCase())) {
            return false;
        }
        switch (fieldPropertiesCase_) {
            case 20:
            if (!getColumn()
            .equals(other.getColumn())) return false;
            break;
            case 21:
            if (!getGroup()
            .equals(other.getGroup())) return false;
            break;
            case 22:
            if (!getParameter()
            .equals(other.getParameter())) return false;
            break;
            case 0:
            default:
        }
        // Unknown fields count toward equality, matching hashCode.
        if (!unknownFields.equals(other.unknownFields)) return false;
        return true;
    }

    /**
     * The hash is cached in memoizedHashCode, and 0 means not yet computed. A hash that truly
     * comes out as 0 is recomputed on every call but is still correct. Each field mixes in its
     * field number before its value, so the same value in two different fields contributes
     * differently.
     */
    @Override
    public int hashCode() {
        if (memoizedHashCode != 0) {
            return memoizedHashCode;
        }
        int hash = 41;
        // The descriptor is mixed in first, so messages of different types with equal field values
        // tend to hash apart.
        hash = (19 * hash) + getDescriptor().hashCode();
        hash = (37 * hash) + URI_FIELD_NUMBER;
        hash = (53 * hash) + getUri()
        .hashCode();
        // Message fields, maps and the oneof are mixed in only when present or non-empty. equals
        // treats those by presence too, so equal messages hash equal.
        if (hasName()) {
            hash = (37 * hash) + NAME_FIELD_NUMBER;
            hash = (53 * hash) + getName()
            .hashCode();
        }
        hash = (37 * hash) + CAPTION_FIELD_NUMBER;
        hash = (53 * hash) + getCaption()
        .hashCode();
        hash = (37 * hash) + IS_HIDDEN_FIELD_NUMBER;
        hash = (53 * hash) + Internal.hashBoolean(
        getIsHidden());
        hash = (37 * hash) + IS_AUTO_HIDDEN_FIELD_NUMBER;
        hash = (53 * hash) + Internal.hashBoolean(
        getIsAutoHidden());
        hash = (37 * hash) + IS_LAYERED_FIELD_NUMBER;
        hash = (53 * hash) + Internal.hashBoolean(
        getIsLayered());
        hash = (37 * hash) + FIELD_TYPE_FIELD_NUMBER;
        hash = (53 * hash) + fieldType_;
        hash = (37 * hash) + FIELD_ROLE_FIELD_NUMBER;
        hash = (53 * hash) + fieldRole_;
        hash = (37 * hash) + DESCRIPTION_FIELD_NUMBER;
        hash = (53 * hash) + getDescription()
        .hashCode();
        if (hasUserDescription()) {
            hash = (37 * hash) + USER_DESCRIPTION_FIELD_NUMBER;
            hash = (53 * hash) + getUserDescription()
            .hashCode();
        }
        hash = (37 * hash) + FOLDER_NAME_FIELD_NUMBER;
        hash = (53 * hash) + getFolderName()
        .hashCode();
        hash = (37 * hash) + USER_CAPTION_FIELD_NUMBER;
        hash = (53 * hash) + getUserCaption()
        .hashCode();
        hash = (37 * hash) + SERVER_CAPTION_FIELD_NUMBER;
        hash = (53 * hash) + getServerCaption()
        .hashCode();
        if (!internalGetLocalizedServerCaptions().getMap().isEmpty()) {
            hash = (37 * hash) + LOCALIZED_SERVER_CAPTIONS_FIELD_NUMBER;
            hash = (53 * hash) + internalGetLocalizedServerCaptions().hashCode();
        }
        hash = (37 * hash) + PIVOT_STRATEGY_FIELD_NUMBER;
        hash = (53 * hash) + pivotStrategy_;
        hash = (37 * hash) + IS_TEMPORARY_FIELD_NUMBER;
        hash = (53 * hash) + Internal.hashBoolean(
        getIsTemporary());
        hash = (37 * hash) + USER_DESCRIPTION_TEXT_FIELD_NUMBER;
        hash = (53 * hash) + getUserDescriptionText()
        .hashCode();
        hash = (37 * hash) + OBJECT_ID_FIELD_NUMBER;
        hash = (53 * hash) + getObjectId()
        .hashCode();
        hash = (37 * hash) + SCHEMA_CAPTION_FIELD_NUMBER;
        hash = (53 * hash) + getSchemaCaption()
        .hashCode();
        if (!internalGetUserAttributes().getMap().isEmpty()) {
            hash = (37 * hash) + USER_ATTRIBUTES_FIELD_NUMBER;
            hash = (53 * hash) + internalGetUserAttributes().hashCode();
        }
        if (hasParentName()) {
            hash = (37 * hash) + PARENT_NAME_FIELD_NUMBER;
            hash = (53 * hash) + getParentName()
            .hashCode();
        }
        switch (fieldPropertiesCase_) {
            case 20:
            hash = (37 * hash) + COLUMN_FIELD_NUMBER;
            hash = (53 * hash) + getColumn()
            .hashCode();
            break;
            case 21:
            hash = (37 * hash) + GROUP_FIELD_NUMBER;
            hash = (53 * hash) + getGroup()
            .hashCode();
            break;
            case 22:
            hash = (37 * hash) + PARAMETER_FIELD_NUMBER;
            hash = (53 * hash) + getParameter()
            .hashCode();
            break;
            case 0:
            default:
        }
        // Unknown fields are mixed in last, matching their role in equals.
        hash = (29 * hash) + unknownFields.hashCode();
        memoizedHashCode = hash;
        return hash;
    }

    public static DataSourceField parseFrom(
    java.nio.ByteBuffer data)
        throws InvalidProtocolBufferException {
        // Malformed input throws InvalidProtocolBufferException. Since nothing is required, a
        // well-formed input always yields a message.
        return PARSER.parseFrom(data);
    }
    public static DataSourceField parseFrom(
    java.nio.ByteBuffer data,
    com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }
    public static DataSourceField parseFrom(
    com.google.protobuf.ByteString data)
        throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }
    public static DataSourceField parseFrom(
    com.google.protobuf.ByteString data,
    com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }
    public static DataSourceField parseFrom(byte[] data)
        throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data);
    }
    public static DataSourceField parseFrom(
    byte[] data,
    com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
        return PARSER.parseFrom(data, extensionRegistry);
    }
    /**
     * The InputStream variants may also throw IOException raised by the stream itself.
     */
    public static DataSourceField parseFrom(java.io.InputStream input)
        throws java.io.IOException {
        return GeneratedMessageV3
        .parseWithIOException(PARSER, input);
    }
    public static DataSourceField parseFrom(
    java.io.InputStream input,
    com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
        return GeneratedMessageV3
        .parseWithIOException(PARSER, input, extensionRegistry);
    }
    /**
     * Reads a varint length prefix, then exactly that many bytes. Returns null when the stream is
     * already at its end, so several messages can be read in a row from one stream.
     */
    public static DataSourceField parseDelimitedFrom(java.io.InputStream input)
        throws java.io.IOException {
        return GeneratedMessageV3
        .parseDelimitedWithIOException(PARSER, input);
    }
    public static DataSourceField parseDelimitedFrom(
    java.io.InputStream input,
    com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
        return GeneratedMessageV3
        .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
    }
    public static DataSourceField parseFrom(
    com.google.protobuf.CodedInputStream input)
        throws java.io.IOException {
        return GeneratedMessageV3
        .parseWithIOException(PARSER, input);
    }
    public static DataSourceField parseFrom(
    com.google.protobuf.CodedInputStream input,
    com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
        return GeneratedMessageV3
        .parseWithIOException(PARSER, input, extensionRegistry);
    }

    @Override
    public Builder newBuilderForType() {
        return newBuilder();
    }
    /**
     * Starts from the default instance, which toBuilder turns into an empty Builder.
     */
    public static Builder newBuilder() {
        return DEFAULT_INSTANCE.toBuilder();
    }
    public static Builder newBuilder(DataSourceField prototype) {
        // Copies every non-default field of prototype into a fresh builder, following the rules of
        // mergeFrom.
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
        // A builder nested inside a parent builder. Its changes are reported to that parent.
        Builder builder = new Builder(parent);
        return builder;
    }
    /**
     * Protobuf type {@code tableau.datasourcemodel.v1.fields.DataSourceField}
     */
    public static final class Builder extends
        GeneratedMessageV3.Builder<Builder> implements
        DataSourceFieldOrBuilder {
        public static final Descriptors.Descriptor
        getDescriptor() {
            return DataSourceFieldModel.internal_static_tableau_datasourcemodel_v1_fields_DataSourceField_descriptor;
        }

        @SuppressWarnings({"rawtypes"})
        protected MapField internalGetMapField(
        int number) {
            // Reflection hook for the builder. Only 17 and 26 are map fields.
            switch (number) {
                case 17:
                return internalGetLocalizedServerCaptions();
                case 26:
                return internalGetUserAttributes();
                default:
                throw new RuntimeException(
                "Invalid map field number: " + number);
            }
        }
        @SuppressWarnings({"rawtypes"})
        protected MapField internalGetMutableMapField(
        int number) {
            // Returns the writable form, copying first when the map is frozen by a previous build.
            switch (number) {
                case 17:
                return internalGetMutableLocalizedServerCaptions();
                case 26:
                return internalGetMutableUserAttributes();
                default:
                throw new RuntimeException(
                "Invalid map field number: " + number);
            }
        }
        @Override
        protected FieldAccessorTable
        internalGetFieldAccessorTable() {
            return DataSourceFieldModel.internal_static_tableau_datasourcemodel_v1_fields_DataSourceField_fieldAccessorTable
            .ensureFieldAccessorsInitialized(
            DataSourceField.class, DataSourceField.Builder.class);
        }

        // Construct using com.vallalor.datasourcemodel.v1.fields.DataSourceField.newBuilder()
        private Builder() {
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
        /**
         * Resets every field to its default. Nested field builders for name, userDescription and
         * parentName are dropped, so builders handed out earlier stop affecting this one. The maps
         * are cleared through the copy-on-write accessor, so messages already built keep their
         * entries.
         */
        @Override
        public Builder clear() {
            super.clear();
            uri_ = "";
            
            if (nameBuilder_ == null) {
                name_ = null;
            } else {
                name_ = null;
                nameBuilder_ = null;
            }
            caption_ = "";
            
            isHidden_ = false;
            
            isAutoHidden_ = false;
            
            isLayered_ = false;
            
            fieldType_ = 0;
            
            fieldRole_ = 0;
            
            description_ = "";
            
            if (userDescriptionBuilder_ == null) {
                userDescription_ = null;
            } else {
                userDescription_ = null;
                userDescriptionBuilder_ = null;
            }
            folderName_ = "";
            
            userCaption_ = "";
            
            serverCaption_ = "";
            
            internalGetMutableLocalizedServerCaptions().clear();
            pivotStrategy_ = 0;
            
            isTemporary_ = false;
            
            userDescriptionText_ = "";
            
            objectId_ = "";
            
            schemaCaption_ = "";
            
            internalGetMutableUserAttributes().clear();
            if (parentNameBuilder_ == null) {
                parentName_ = null;
            } else {
                parentName_ = null;
                parentNameBuilder_ = null;
            }
            // Clearing the case drops whichever oneof member was set.
            fieldPropertiesCase_ = 0;
            fieldProperties_ = null;
            return this;
        }

        @Override
        public Descriptors.Descriptor
        getDescriptorForType() {
            return DataSourceFieldModel.internal_static_tableau_datasourcemodel_v1_fields_DataSourceField_descriptor;
        }

        @Override
        public DataSourceField getDefaultInstanceForType() {
            return DataSourceField.getDefaultInstance();
        }

        /**
         * isInitialized is always true for this type, so build never throws the uninitialized
         * exception and returns what buildPartial returns.
         */
        @Override
        public DataSourceField build() {
            DataSourceField result = buildPartial();
            if (!result.isInitialized()) {
                throw newUninitializedMessageException(result);
            }
            return result;
        }

        /**
         * Copies the builder state into a new message. String references and MapField objects are
         * shared, not copied. Both maps are frozen here so that the builder must copy them before
         * its next edit. Nested field builders are built, so the message gets its own snapshot of
         * them.
         */
        @Override
        public DataSourceField buildPartial() {
            DataSourceField result = new DataSourceField(this);
            int from_bitField0_ = bitField0_;
            result.uri_ = uri_;
            if (nameBuilder_ == null) {
                result.name_ = name_;
            } else {
                result.name_ = nameBuilder_.build();
            }
            result.caption_ = caption_;
            result.isHidden_ = isHidden_;
            result.isAutoHidden_ = isAutoHidden_;
            result.isLayered_ = isLayered_;
            result.fieldType_ = fieldType_;
            result.fieldRole_ = fieldRole_;
            result.description_ = description_;
            if (userDescriptionBuilder_ == null) {
                result.userDescription_ = userDescription_;
            } else {
                result.userDescription_ = userDescriptionBuilder_.build();
            }
            result.folderName_ = folderName_;
            result.userCaption_ = userCaption_;
            result.serverCaption_ = serverCaption_;
            // From here the built message and this builder share one MapField. makeImmutable stops
            // the builder from changing it in place. If the builder never had a map, an empty one
            // is used, so the message never holds null after a build.
            result.localizedServerCaptions_ = internalGetLocalizedServerCaptions();
            result.localizedServerCaptions_.makeImmutable();
            result.pivotStrategy_ = pivotStrategy_;
            result.isTemporary_ = isTemporary_;
            // Only the selected oneof member is copied. When the case is 0, fieldProperties_ in
            // the result stays unset.
            if (fieldPropertiesCase_ == 20) {
                if (columnBuilder_ == null) {
                    result.fieldProperties_ = fieldProperties_;
                } else {
                    // While columnBuilder_ exists it holds the current column value, and
                    // fieldProperties_ is null. The value must therefore come from the builder.
                    result.fieldProperties_ = columnBuilder_.build();
                }
            }
            if (fieldPropertiesCase_ == 21) {
                if (groupBuilder_ == null) {
                    result.fieldProperties_ = fieldProperties_;
                } else {
                    result.fieldProperties_ = groupBuilder_.build();
                }
            }
            if (fieldPropertiesCase_ == 22) {
                if (parameterBuilder_ == null) {
                    result.fieldProperties_ = fieldProperties_;
                } else {
                    result.fieldProperties_ = parameterBuilder_.build();
                }
            }
            result.userDescriptionText_ = userDescriptionText_;
            result.objectId_ = objectId_;
            result.schemaCaption_ = schemaCaption_;
            // Shared and frozen as for localized_server_captions above.
            result.userAttributes_ = internalGetUserAttributes();
            result.userAttributes_.makeImmutable();
            if (parentNameBuilder_ == null) {
                result.parentName_ = parentName_;
            } else {
                result.parentName_ = parentNameBuilder_.build();
            }
            // The case is copied last, after the matching value has been placed in the result.
            result.fieldPropertiesCase_ = fieldPropertiesCase_;
            // Marks this builder clean, so the next change is reported to a parent builder again.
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
        /**
         * Uses the typed merge when other is a DataSourceField and otherwise falls back to the
         * reflection-based merge of the base class.
         */
        @Override
        public Builder mergeFrom(com.google.protobuf.Message other) {
            if (other instanceof DataSourceField) {
                return mergeFrom((DataSourceField)other);
            } else {
                super.mergeFrom(other);
                return this;
            }
        }

        /**
         * Typed merge. A scalar or string field is copied only when other holds a non-default
         * value, so a merge can never reset a field to its default; use the clear methods for
         * that. Message fields and oneof members merge recursively. Maps add other's entries, and
         * other's value wins for an equal key. Unknown fields are merged last.
         */
        public Builder mergeFrom(DataSourceField other) {
            // Merging the default instance changes nothing, so it returns early by identity
            // without calling onChanged.
            if (other == DataSourceField.getDefaultInstance()) return this;
            if (!other.getUri().isEmpty()) {
                // The raw reference is copied, String or ByteString, without converting it.
                uri_ = other.uri_;
                onChanged();
            }
            if (other.hasName()) {
                mergeName(other.getName());
            }
            if (!other.getCaption().isEmpty()) {
                caption_ = other.caption_;
                onChanged();
            }
            if (other.getIsHidden() != false) {
                setIsHidden(other.getIsHidden());
            }
            if (other.getIsAutoHidden() != false) {
                setIsAutoHidden(other.getIsAutoHidden());
            }
            if (other.getIsLayered() != false) {
                setIsLayered(other.getIsLayered());
            }
            // Compared against 0 rather than against an enum constant. A number with no FieldType
            // constant is still carried over.
            if (other.fieldType_ != 0) {
                setFieldTypeValue(other.getFieldTypeValue());
            }
            if (other.fieldRole_ != 0) {
                setFieldRoleValue(other.getFieldRoleValue());
            }
            if (!other.getDescription().isEmpty()) {
                description_ = other.description_;
                onChanged();
            }
            if (other.hasUserDescription()) {
                mergeUserDescription(other.getUserDescription());
            }
            if (!other.getFolderName().isEmpty()) {
                folderName_ = other.folderName_;
                onChanged();
            }
            if (!other.getUserCaption().isEmpty()) {
                userCaption_ = other.userCaption_;
                onChanged();
            }
            if (!other.getServerCaption().isEmpty()) {
                serverCaption_ = other.serverCaption_;
                onChanged();
            }
            // Entries are added one by one, so keys present only here are kept and keys in both
            // take other's value.
            internalGetMutableLocalizedServerCaptions().mergeFrom(
            other.internalGetLocalizedServerCaptions());
            if (other.pivotStrategy_ != 0) {
                setPivotStrategyValue(other.getPivotStrategyValue());
            }
            if (other.getIsTemporary() != false) {
                setIsTemporary(other.getIsTemporary());
            }
            if (!other.getUserDescriptionText().isEmpty()) {
                userDescriptionText_ = other.userDescriptionText_;
                onChanged();
            }
            if (!other.getObjectId().isEmpty()) {
                objectId_ = other.objectId_;
                onChanged();
            }
            if (!other.getSchemaCaption().isEmpty()) {
                schemaCaption_ = other.schemaCaption_;
                onChanged();
            }
            internalGetMutableUserAttributes().mergeFrom(
            other.internalGetUserAttributes());
            if (other.hasParentName()) {
                mergeParentName(other.getParentName());
            }
            // A oneof member set in other replaces a different member set here, and merges into
            // the same member if that one is set. If other has no member set, nothing here
            // changes.
            switch (other.getFieldPropertiesCase()) {
                case COLUMN: {
                    mergeColumn(other.getColumn());
                    break;
                }
                case GROUP: {
                    mergeGroup(other.getGroup());
                    break;
                }
                case PARAMETER: {
                    mergeParameter(other.getParameter());
                    break;
                }
                case FIELDPROPERTIES_NOT_SET: {
                    break;
                }
            }
            // Unknown fields are combined with those already in this builder, not replaced.
            this.mergeUnknownFields(other.unknownFields);
            // Called even when nothing was copied, so parent builders are always notified after a
            // merge.
            onChanged();
            return this;
        }

        /**
         * No field of this message is required, so a builder is always complete.
         */
        @Override
        public final boolean isInitialized() {
            return true;
        }

        /**
         * Parses a whole message from the stream and merges it into this builder. On failure, the
         * fields read before the error are still merged in the finally block before the exception
         * propagates, so this builder can be left partly updated.
         */
        @Override
        public Builder mergeFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws java.io.IOException {
            DataSourceField parsedMessage = null;
            try {
                parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
            } catch (InvalidProtocolBufferException e) {
                // The partial message attached by the parsing constructor is recovered here so the
                // finally block can merge it.
                parsedMessage = (DataSourceField) e.getUnfinishedMessage();
                // If the failure came from the stream, the original IOException is rethrown.
                // Otherwise the InvalidProtocolBufferException itself is rethrown.
                throw e.unwrapIOException();
            } finally {
                if (parsedMessage != null) {
                    mergeFrom(parsedMessage);
                }
            }
            return this;
        }

        /**
         * Same encoding as in the message: 0 for none, otherwise the field number of the selected
         * member. While that member's field builder exists, the value lives in the builder and
         * fieldProperties_ is null.
         */
        private int fieldPropertiesCase_ = 0;
        private Object fieldProperties_;
        public FieldPropertiesCase
            getFieldPropertiesCase() {
            return FieldPropertiesCase.forNumber(
            fieldPropertiesCase_);
        }

        /**
         * Resets only the case and value. Member field builders stay allocated but are ignored
         * while the case is 0.
         */
        public Builder clearFieldProperties() {
            fieldPropertiesCase_ = 0;
            fieldProperties_ = null;
            onChanged();
            return this;
        }

        private int bitField0_;
        private Object uri_ = "";
        /**
         * <pre>
         * Uniquely identifies this field amongst all the fields in the data source
         * </pre>
         *
         * <code>string uri = 1;</code>
         * @return The uri.
         */
        public String getUri() {
            Object ref = uri_;
            if (!(ref instanceof String)) {
                com.google.protobuf.ByteString bs =
                (com.google.protobuf.ByteString) ref;
                String s = bs.toStringUtf8();
                uri_ = s;
                return s;
            } else {
                return (String) ref;
            }
        }
        /**
         * <pre>
         * Uniquely identifies this field amongst all the fields in the data source
         * </pre>
         *
         * <code>string uri = 1;</code>
         * @return The bytes for uri.
         */
        public com.google.protobuf.ByteString
            getUriBytes() {
            Object ref = uri_;
            if (ref instanceof String) {
                com.google.protobuf.ByteString b = 
                com.google.protobuf.ByteString.copyFromUtf8(
                (String) ref);
                uri_ = b;
                return b;
            } else {
                return (com.google.protobuf.ByteString) ref;
            }
        }
        /**
         * <pre>
         * Uniquely identifies this field amongst all the fields in the data source
         * </pre>
         *
         * <code>string uri = 1;</code>
         * @param value The uri to set.
         * @return This builder for chaining.
         */
        public Builder setUri(
        String value) {
            // Null is rejected. An empty string is accepted and, like the default, is left off the
            // wire.
            if (value == null) {
                throw new NullPointerException();
            }
            
            uri_ = value;
            onChanged();
            return this;
        }
        /**
         * <pre>
         * Uniquely identifies this field amongst all the fields in the data source
         * </pre>
         *
         * <code>string uri = 1;</code>
         * @return This builder for chaining.
         */
        public Builder clearUri() {
            
            // Restores the empty string from the default instance.
            uri_ = getDefaultInstance().getUri();
            onChanged();
            return this;
        }
        /**
         * <pre>
         * Uniquely identifies this field amongst all the fields in the data source
         * </pre>
         *
         * <code>string uri = 1;</code>
         * @param value The bytes for uri to set.
         * @return This builder for chaining.
         */
        public Builder setUriBytes(
        com.google.protobuf.ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            // checkByteStringIsUtf8 throws IllegalArgumentException for invalid UTF-8, so the
            // field always holds valid text for the String getter and for writeTo.
            checkByteStringIsUtf8(value);
            
            uri_ = value;
            onChanged();
            return this;
        }

        private QualifiedName name_;
        /**
         * Once getNameFieldBuilder has created nameBuilder_, it owns the value and name_ is null.
         * Every accessor checks nameBuilder_ first.
         */
        private com.google.protobuf.SingleFieldBuilderV3<
        QualifiedName, QualifiedName.Builder, QualifiedNameOrBuilder> nameBuilder_;
        /**
         * <pre>
         * Qualified name of the field. These may be internal for things like 'User Filters'
         * </pre>
         *
         * <code>.tableau.datasourcemodel.v1.base.QualifiedName name = 2;</code>
         * @return Whether the name field is set.
         */
        public boolean hasName() {
            // Presence includes an existing nameBuilder_. Calling getNameBuilder alone therefore
            // marks name as present, even if nothing is set through it.
            return nameBuilder_ != null || name_ != null;
        }
        /**
         * <pre>
         * Qualified name of the field. These may be internal for things like 'User Filters'
         * </pre>
         *
         * <code>.tableau.datasourcemodel.v1.base.QualifiedName name = 2;</code>
         * @return The name.
         */
        public QualifiedName getName() {
            if (nameBuilder_ == null) {
                return name_ == null ? QualifiedName.getDefaultInstance() : name_;
            } else {
                return nameBuilder_.getMessage();
            }
        }
        /**
         * <pre>
         * Qualified name of the field. These may be internal for things like 'User Filters'
         * </pre>
         *
         * <code>.tableau.datasourcemodel.v1.base.QualifiedName name = 2;</code>
         */
        public Builder setName(QualifiedName value) {
            // The null check guards only the direct path. When a field builder exists, the value
            // is passed to setMessage instead.
            if (nameBuilder_ == null) {
                if (value == null) {
                    throw new NullPointerException();
                }
                name_ = value;
                onChanged();
            } else {
                nameBuilder_.setMessage(value);
            }
            
            return this;
        }
        /**
         * <pre>
         * Qualified name of the field. These may be internal for things like 'User Filters'
         * </pre>
         *
         * <code>.tableau.datasourcemodel.v1.base.QualifiedName name = 2;</code>
         */
        public Builder setName(
        QualifiedName.Builder builderForValue) {
            if (nameBuilder_ == null) {
                // The argument is built immediately. Later edits to builderForValue are not seen
                // by this builder.
                name_ = builderForValue.build();
                onChanged();
            } else {
                nameBuilder_.setMessage(builderForValue.build());
            }
            
            return this;
        }
        /**
         * <pre>
         * Qualified name of the field. These may be internal for things like 'User Filters'
         * </pre>
         *
         * <code>.tableau.datasourcemodel.v1.base.QualifiedName name = 2;</code>
         */
        public Builder mergeName(QualifiedName value) {
            // With no current name the value is stored as-is. Otherwise a new merged message is
            // built from the current name and value.
            if (nameBuilder_ == null) {
                if (name_ != null) {
                    name_ =
                    QualifiedName.newBuilder(name_).mergeFrom(value).buildPartial();
                } else {
                    name_ = value;
                }
                onChanged();
            } else {
                nameBuilder_.mergeFrom(value);
            }
            
            return this;
        }
        /**
         * <pre>
         * Qualified name of the field. These may be internal for things like 'User Filters'
         * </pre>
         *
         * <code>.tableau.datasourcemodel.v1.base.QualifiedName name = 2;</code>
         */
        public Builder clearName() {
            // Dropping nameBuilder_ detaches any builder handed out earlier by getNameBuilder.
            // Edits through it no longer reach this builder.
            if (nameBuilder_ == null) {
                name_ = null;
                onChanged();
            } else {
                name_ = null;
                nameBuilder_ = null;
            }
            
            return this;
        }
        /**
         * <pre>
         * Qualified name of the field. These may be internal for things like 'User Filters'
         * </pre>
         *
         * <code>.tableau.datasourcemodel.v1.base.QualifiedName name = 2;</code>
         */
        public QualifiedName.Builder getNameBuilder() {
            
            // onChanged runs up front because the caller edits through the returned builder. Later
            // edits reach this builder through getParentForChildren.
            onChanged();
            return getNameFieldBuilder().getBuilder();
        }
        /**
         * <pre>
         * Qualified name of the field. These may be internal for things like 'User Filters'
         * </pre>
         *
         * <code>.tableau.datasourcemodel.v1.base.QualifiedName name = 2;</code>
         */
        public QualifiedNameOrBuilder
            getNameOrBuilder() {
            if (nameBuilder_ != null) {
                return nameBuilder_.getMessageOrBuilder();
            } else {
                return name_ == null ?
                QualifiedName.getDefaultInstance() : name_;
            }
        }
        /**
         * <pre>
         * Qualified name of the field. These may be internal for things like 'User Filters'
         * </pre>
         *
         * <code>.tableau.datasourcemodel.v1.base.QualifiedName name = 2;</code>
         */
        private com.google.protobuf.SingleFieldBuilderV3<
        QualifiedName, QualifiedName.Builder, QualifiedNameOrBuilder>
            getNameFieldBuilder() {
            // Created lazily on first use. It starts from the current name, or from the default
            // instance when none is set. name_ is then cleared so the field builder is the only
            // holder of the value.
            if (nameBuilder_ == null) {
                nameBuilder_ = new com.google.protobuf.SingleFieldBuilderV3<
                QualifiedName, QualifiedName.Builder, QualifiedNameOrBuilder>(
                getName(),
                getParentForChildren(),
                isClean());
                name_ = null;
            }
            return nameBuilder_;
        }

        private Object caption_ = "";
        /**
         * <pre>
         * Caption of the field
         * </pre>
         *
         * <code>string caption = 3;</code>
         * @return The caption.
         */
        public String getCaption() {
            Object ref = caption_;
            if (!(ref instanceof String)) {
                com.google.protobuf.ByteString bs =
                (com.google.protobuf.ByteString) ref;
                String s = bs.toStringUtf8();
                caption_ = s;
                return s;
            } else {
                return (String) ref;
            }
        }
        /**
         * <pre>
         * Caption of the field
         * </pre>
         *
         * <code>string caption = 3;</code>
         * @return The bytes for caption.
         */
        public com.google.protobuf.ByteString
            getCaptionBytes() {
            Object ref = caption_;
            if (ref instanceof String) {
                com.google.protobuf.ByteString b = 
                com.google.protobuf.ByteString.copyFromUtf8(
                (String) ref);
                caption_ = b;
                return b;
            } else {
                return (com.google.protobuf.ByteString) ref;
            }
        }
        /**
         * <pre>
         * Caption of the field
         * </pre>
         *
         * <code>string caption = 3;</code>
         * @param value The caption to set.
         * @return This builder for chaining.
         */
        public Builder setCaption(
        String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            
            caption_ = value;
            onChanged();
            return this;
        }
        /**
         * <pre>
         * Caption of the field
         * </pre>
         *
         * <code>string caption = 3;</code>
         * @return This builder for chaining.
         */
        public Builder clearCaption() {
            
            caption_ = getDefaultInstance().getCaption();
            onChanged();
            return this;
        }
        /**
         * <pre>
         * Caption of the field
         * </pre>
         *
         * <code>string caption = 3;</code>
         * @param value The bytes for caption to set.
         * @return This builder for chaining.
         */
        public Builder setCaptionBytes(
        com.google.protobuf.ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            // Same UTF-8 check as setUriBytes.
            checkByteStringIsUtf8(value);
            
            caption_ = value;
            onChanged();
            return this;
        }

        private boolean isHidden_;
        /**
         * <pre>
         * Whether to hide this field
         * </pre>
         *
         * <code>bool is_hidden = 4;</code>
         * @return The isHidden.
         */
        public boolean
            getIsHidden() {
            return isHidden_;
        }
        /**
         * <pre>
         * Whether to hide this field
         * </pre>
         *
         * <code>bool is_hidden = 4;</code>
         * @param value The isHidden to set.
         * @return This builder for chaining.
         */
        public Builder setIsHidden(boolean value) {
            
            isHidden_ = value;
            onChanged();
            return this;
        }
        /**
         * <pre>
         * Whether to hide this field
         * </pre>
         *
         * <code>bool is_hidden = 4;</code>
         * @return This builder for chaining.
         */
        public Builder clearIsHidden() {
            
            isHidden_ = false;
            onChanged();
            return this;
        }

        private boolean isAutoHidden_;
        /**
         * <pre>
         * Whether this field is automatically hidden for other reasons
         * </pre>
         *
         * <code>bool is_auto_hidden = 5;</code>
         * @return The isAutoHidden.
         */
        public boolean
            getIsAutoHidden() {
            return isAutoHidden_;
        }
        /**
         * <pre>
         * Whether this field is automatically hidden for other reasons
         * </pre>
         *
         * <code>bool is_auto_hidden = 5;</code>
         * @param value The isAutoHidden to set.
         * @return This builder for chaining.
         */
        public Builder setIsAutoHidden(boolean value) {
            
            isAutoHidden_ = value;
            onChanged();
            return this;
        }
        /**
         * <pre>
         * Whether this field is automatically hidden for other reasons
         * </pre>
         *
         * <code>bool is_auto_hidden = 5;</code>
         * @return This builder for chaining.
         */
        public Builder clearIsAutoHidden() {
            
            isAutoHidden_ = false;
            onChanged();
            return this;
        }

        private boolean isLayered_;
        /**
         * <pre>
         * Whether this field creates an extract from multiple source tables (think UNION)
         * </pre>
         *
         * <code>bool is_layered = 6;</code>
         * @return The isLayered.
         */
        public boolean
            getIsLayered() {
            return isLayered_;
        }
        /**
         * <pre>
         * Whether this field creates an extract from multiple source tables (think UNION)
         * </pre>
         *
         * <code>bool is_layered = 6;</code>
         * @param value The isLayered to set.
         * @return This builder for chaining.
         */
        public Builder setIsLayered(boolean value) {
            
            isLayered_ = value;
            onChanged();
            return this;
        }
        /**
         * <pre>
         * Whether this field creates an extract from multiple source tables (think UNION)
         * </pre>
         *
         * <code>bool is_layered = 6;</code>
         * @return This builder for chaining.
         */
        public Builder clearIsLayered() {
            
            isLayered_ = false;
            onChanged();
            return this;
        }

        private int fieldType_ = 0;
        /**
         * <pre>
         * Defines the field type
         * </pre>
         *
         * <code>.tableau.datasourcemodel.v1.base.FieldType field_type = 7;</code>
         * @return The enum numeric value on the wire for fieldType.
         */
        public int getFieldTypeValue() {
            return fieldType_;
        }
        /**
         * <pre>
         * Defines the field type
         * </pre>
         *
         * <code>.tableau.datasourcemodel.v1.base.FieldType field_type = 7;</code>
         * @param value The enum numeric value on the wire for fieldType to set.
         * @return This builder for chaining.
         */
        public Builder setFieldTypeValue(int value) {
            
            // Any int is accepted, including numbers with no FieldType constant. getFieldType then
            // returns UNRECOGNIZED, and the number is written unchanged.
            fieldType_ = value;
            onChanged();
            return this;
        }
        /**
         * <pre>
         * Defines the field type
         * </pre>
         *
         * <code>.tableau.datasourcemodel.v1.base.FieldType field_type = 7;</code>
         * @return The fieldType.
         */
        public FieldType getFieldType() {
            FieldType result = FieldType.valueOf(fieldType_);
            return result == null ? FieldType.UNRECOGNIZED : result;
        }
        /**
         * <pre>
         * Defines the field type
         * </pre>
         *
         * <code>.tableau.datasourcemodel.v1.base.FieldType field_type = 7;</code>
         * @param value The fieldType to set.
         * @return This builder for chaining.
         */
        public Builder setFieldType(FieldType value) {
            if (value == null) {
                throw new NullPointerException();
            }
            
            fieldType_ = value.getNumber();
            onChanged();
            return this;
        }
        /**
         * <pre>
         * Defines the field type
         * </pre>
         *
         * <code>.tableau.datasourcemodel.v1.base.FieldType field_type = 7;</code>
         * @return This builder for chaining.
         */
        public Builder clearFieldType() {
            
            // 0 is also the value a reader keeps when field 7 is absent from the wire.
            fieldType_ = 0;
            onChanged();
            return this;
        }

        private int fieldRole_ = 0;
        /**
         * <pre>
         * Defines the field role
         * </pre>
         *
         * <code>.tableau.datasourcemodel.v1.base.FieldRole field_role = 8;</code>
         * @return The enum numeric value on the wire for fieldRole.
         */
        public int getFieldRoleValue() {
            return fieldRole_;
        }
        /**
         * <pre>
         * Defines the field role
         * </pre>
         *
         * <code>.tableau.datasourcemodel.v1.base.FieldRole field_role = 8;</code>
         * @param value The enum numeric value on the wire for fieldRole to set.
         * @return This builder for chaining.
         */
        public Builder setFieldRoleValue(int value) {
            
            // Any int is accepted, as for setFieldTypeValue.
            fieldRole_ = value;
            onChanged();
            return this;
        }
        /**
         * <pre>
         * Defines the field role
         * </pre>
         *
         * <code>.tableau.datasourcemodel.v1.base.FieldRole field_role = 8;</code>
         * @return The fieldRole.
         */
        public FieldRole getFieldRole() {
            FieldRole result = FieldRole.valueOf(fieldRole_);
            return result == null ? FieldRole.UNRECOGNIZED : result;
        }
        /**
         * <pre>
         * Defines the field role
         * </pre>
         *
         * <code>.tableau.datasourcemodel.v1.base.FieldRole field_role = 8;</code>
         * @param value The fieldRole to set.
         * @return This builder for chaining.
         */
        public Builder setFieldRole(FieldRole value) {
            if (value == null) {
                throw new NullPointerException();
            }
            
            fieldRole_ = value.getNumber();
            onChanged();
            return this;
        }
        /**
         * <pre>
         * Defines the field role
         * </pre>
         *
         * <code>.tableau.datasourcemodel.v1.base.FieldRole field_role = 8;</code>
         * @return This builder for chaining.
         */
        public Builder clearFieldRole() {
            
            fieldRole_ = 0;
            onChanged();
            return this;
        }

        private Object description_ = "";
        /**
         * <pre>
         * Formula or formula reference, join calculation, group description, bin description
         * </pre>
         *
         * <code>string description = 10;</code>
         * @return The description.
         */
        public String getDescription() {
            Object ref = description_;
            if (!(ref instanceof String)) {
                com.google.protobuf.ByteString bs =
                (com.google.protobuf.ByteString) ref;
                String s = bs.toStringUtf8();
                description_ = s;
                return s;
            } else {
                return (String) ref;
            }
        }
        /**
         * <pre>
         * Formula or formula reference, join calculation, group description, bin description
         * </pre>
         *
         * <code>string description = 10;</code>
         * @return The bytes for description.
         */
        public com.google.protobuf.ByteString
            getDescriptionBytes() {
            Object ref = description_;
            if (ref instanceof String) {
                com.google.protobuf.ByteString b = 
                com.google.protobuf.ByteString.copyFromUtf8(
                (String) ref);
                description_ = b;
                return b;
            } else {
                return (com.google.protobuf.ByteString) ref;
            }
        }
        /**
         * <pre>
         * Formula or formula reference, join calculation, group description, bin description
         * </pre>
         *
         * <code>string description = 10;</code>
         * @param value The description to set.
         * @return This builder for chaining.
         */
        public Builder setDescription(
        String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            
            description_ = value;
            onChanged();
            return this;
        }
        /**
         * <pre>
         * Formula or formula reference, join calculation, group description, bin description
         * </pre>
         *
         * <code>string description = 10;</code>
         * @return This builder for chaining.
         */
        public Builder clearDescription() {
            
            description_ = getDefaultInstance().getDescription();
            onChanged();
            return this;
        }
        /**
         * <pre>
         * Formula or formula reference, join calculation, group description, bin description
         * </pre>
         *
         * <code>string description = 10;</code>
         * @param value The bytes for description to set.
         * @return This builder for chaining.
         */
        public Builder setDescriptionBytes(
        com.google.protobuf.ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            checkByteStringIsUtf8(value);
            
            description_ = value;
            onChanged();
            return this;
        }

        private FormattedText userDescription_;
        private com.google.protobuf.SingleFieldBuilderV3<
        FormattedText, FormattedText.Builder, FormattedTextOrBuilder> userDescriptionBuilder_;
        /**
         * <pre>
         * User's description
         * </pre>
         *
         * <code>.tableau.datasourcemodel.v1.base.FormattedText user_description = 11;</code>
         * @return Whether the userDescription field is set.
         */
        public boolean hasUserDescription() {
            // Presence includes an existing field builder, as for name.
            return userDescriptionBuilder_ != null || userDescription_ != null;
        }
        /**
         * <pre>
         * User's description
         * </pre>
         *
         * <code>.tableau.datasourcemodel.v1.base.FormattedText user_description = 11;</code>
         * @return The userDescription.
         */
        public FormattedText getUserDescription() {
            if (userDescriptionBuilder_ == null) {
                return userDescription_ == null ? FormattedText.getDefaultInstance() : userDescription_;
            } else {
                return userDescriptionBuilder_.getMessage();
            }
        }
        /**
         * <pre>
         * User's description
         * </pre>
         *
         * <code>.tableau.datasourcemodel.v1.base.FormattedText user_description = 11;</code>
         */
        public Builder setUserDescription(FormattedText value) {
            if (userDescriptionBuilder_ == null) {
                if (value == null) {
                    throw new NullPointerException();
                }
                userDescription_ = value;
                onChanged();
            } else {
                userDescriptionBuilder_.setMessage(value);
            }
            
            return this;
        }
        /**
         * <pre>
         * User's description
         * </pre>
         *
         * <code>.tableau.datasourcemodel.v1.base.FormattedText user_description = 11;</code>
         */
        public Builder setUserDescription(
        FormattedText.Builder builderForValue) {
            if (userDescriptionBuilder_ == null) {
                // The argument is built immediately. Later edits to builderForValue are not seen.
                userDescription_ = builderForValue.build();
                onChanged();
            } else {
                userDescriptionBuilder_.setMessage(builderForValue.build());
            }
            
            return this;
        }
        /**
         * <pre>
         * User's description
         * </pre>
         *
         * <code>.tableau.datasourcemodel.v1.base.FormattedText user_description = 11;</code>
         */
        public Builder mergeUserDescription(FormattedText value) {
            if (userDescriptionBuilder_ == null) {
                if (userDescription_ != null) {
                    // Merges into the current value. With nothing set, the value is stored as-is.
                    userDescription_ =
                    FormattedText.newBuilder(userDescription_).mergeFrom(value).buildPartial();
                } else {
                    userDescription_ = value;
                }
                onChanged();
            } else {
                userDescriptionBuilder_.mergeFrom(value);
            }
            
            return this;
        }
        /**
         * <pre>
         * User's description
         * </pre>
         *
         * <code>.tableau.datasourcemodel.v1.base.FormattedText user_description = 11;</code>
         */
        public Builder clearUserDescription() {
            // Dropping the field builder detaches any builder handed out earlier.
            if (userDescriptionBuilder_ == null) {
                userDescription_ = null;
                onChanged();
            } else {
                userDescription_ = null;
                userDescriptionBuilder_ = null;
            }
            
            return this;
        }
        /**
         * <pre>
         * User's description
         * </pre>
         *
         * <code>.tableau.datasourcemodel.v1.base.FormattedText user_description = 11;</code>
         */
        public FormattedText.Builder getUserDescriptionBuilder() {
            
            // onChanged runs up front because the caller edits through the returned builder.
            onChanged();
            return getUserDescriptionFieldBuilder().getBuilder();
        }
        /**
         * <pre>
         * User's description
         * </pre>
         *
         * <code>.tableau.datasourcemodel.v1.base.FormattedText user_description = 11;</code>
         */
        public FormattedTextOrBuilder
            getUserDescriptionOrBuilder() {
            if (userDescriptionBuilder_ != null) {
                return userDescriptionBuilder_.getMessageOrBuilder();
            } else {
                return userDescription_ == null ?
                FormattedText.getDefaultInstance() : userDescription_;
            }
        }
        /**
         * <pre>
         * User's description
         * </pre>
         *
         * <code>.tableau.datasourcemodel.v1.base.FormattedText user_description = 11;</code>
         */
        private com.google.protobuf.SingleFieldBuilderV3<
        FormattedText, FormattedText.Builder, FormattedTextOrBuilder>
            getUserDescriptionFieldBuilder() {
            if (userDescriptionBuilder_ == null) {
                userDescriptionBuilder_ = new com.google.protobuf.SingleFieldBuilderV3<
                FormattedText, FormattedText.Builder, FormattedTextOrBuilder>(
                getUserDescription(),
                getParentForChildren(),
                isClean());
                // The field builder now owns the value, so the direct reference is dropped.
                userDescription_ = null;
            }
            return userDescriptionBuilder_;
        }

        private Object folderName_ = "";
        /**
         * <pre>
         * Folder name (when used as a virtual pivot)
         * </pre>
         *
         * <code>string folder_name = 12;</code>
         * @return The folderName.
         */
        public String getFolderName() {
            Object ref = folderName_;
            if (!(ref instanceof String)) {
                com.google.protobuf.ByteString bs =
                (com.google.protobuf.ByteString) ref;
                String s = bs.toStringUtf8();
                folderName_ = s;
                return s;
            } else {
                return (String) ref;
            }
        }
        /**
         * <pre>
         * Folder name (when used as a virtual pivot)
         * </pre>
         *
         * <code>string folder_name = 12;</code>
         * @return The bytes for folderName.
         */
        public com.google.protobuf.ByteString
            getFolderNameBytes() {
            Object ref = folderName_;
            if (ref instanceof String) {
                com.google.protobuf.ByteString b = 
                com.google.protobuf.ByteString.copyFromUtf8(
                (String) ref);
                folderName_ = b;
                return b;
            } else {
                return (com.google.protobuf.ByteString) ref;
            }
        }
        /**
         * <pre>
         * Folder name (when used as a virtual pivot)
         * </pre>
         *
         * <code>string folder_name = 12;</code>
         * @param value The folderName to set.
         * @return This builder for chaining.
         */
        public Builder setFolderName(
        String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            
            folderName_ = value;
            onChanged();
            return this;
        }
        /**
         * <pre>
         * Folder name (when used as a virtual pivot)
         * </pre>
         *
         * <code>string folder_name = 12;</code>
         * @return This builder for chaining.
         */
        public Builder clearFolderName() {
            
            folderName_ = getDefaultInstance().getFolderName();
            onChanged();
            return this;
        }
        /**
         * <pre>
         * Folder name (when used as a virtual pivot)
         * </pre>
         *
         * <code>string folder_name = 12;</code>
         * @param value The bytes for folderName to set.
         * @return This builder for chaining.
         */
        public Builder setFolderNameBytes(
        com.google.protobuf.ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            checkByteStringIsUtf8(value);
            
            folderName_ = value;
            onChanged();
            return this;
        }

        private Object userCaption_ = "";
        /**
         * <pre>
         * User's default field caption
         * </pre>
         *
         * <code>string user_caption = 15;</code>
         * @return The userCaption.
         */
        public String getUserCaption() {
            Object ref = userCaption_;
            if (!(ref instanceof String)) {
                com.google.protobuf.ByteString bs =
                (com.google.protobuf.ByteString) ref;
                String s = bs.toStringUtf8();
                userCaption_ = s;
                return s;
            } else {
                return (String) ref;
            }
        }
        /**
         * <pre>
         * User's default field caption
         * </pre>
         *
         * <code>string user_caption = 15;</code>
         * @return The bytes for userCaption.
         */
        public com.google.protobuf.ByteString
            getUserCaptionBytes() {
            Object ref = userCaption_;
            if (ref instanceof String) {
                com.google.protobuf.ByteString b = 
                com.google.protobuf.ByteString.copyFromUtf8(
                (String) ref);
                userCaption_ = b;
                return b;
            } else {
                return (com.google.protobuf.ByteString) ref;
            }
        }
        /**
         * <pre>
         * User's default field caption
         * </pre>
         *
         * <code>string user_caption = 15;</code>
         * @param value The userCaption to set.
         * @return This builder for chaining.
         */
        public Builder setUserCaption(
        String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            
            userCaption_ = value;
            onChanged();
            return this;
        }
        /**
         * <pre>
         * User's default field caption
         * </pre>
         *
         * <code>string user_caption = 15;</code>
         * @return This builder for chaining.
         */
        public Builder clearUserCaption() {
            
            userCaption_ = getDefaultInstance().getUserCaption();
            onChanged();
            return this;
        }
        /**
         * <pre>
         * User's default field caption
         * </pre>
         *
         * <code>string user_caption = 15;</code>
         * @param value The bytes for userCaption to set.
         * @return This builder for chaining.
         */
        public Builder setUserCaptionBytes(
        com.google.protobuf.ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            checkByteStringIsUtf8(value);
            
            userCaption_ = value;
            onChanged();
            return this;
        }

        private Object serverCaption_ = "";
        /**
         * <pre>
         * Publisher's default field caption
         * </pre>
         *
         * <code>string server_caption = 16;</code>
         * @return The serverCaption.
         */
        public String getServerCaption() {
            Object ref = serverCaption_;
            if (!(ref instanceof String)) {
                com.google.protobuf.ByteString bs =
                (com.google.protobuf.ByteString) ref;
                String s = bs.toStringUtf8();
                serverCaption_ = s;
                return s;
            } else {
                return (String) ref;
            }
        }
        /**
         * <pre>
         * Publisher's default field caption
         * </pre>
         *
         * <code>string server_caption = 16;</code>
         * @return The bytes for serverCaption.
         */
        public com.google.protobuf.ByteString
            getServerCaptionBytes() {
            Object ref = serverCaption_;
            if (ref instanceof String) {
                com.google.protobuf.ByteString b = 
                com.google.protobuf.ByteString.copyFromUtf8(
                (String) ref);
                serverCaption_ = b;
                return b;
            } else {
                return (com.google.protobuf.ByteString) ref;
            }
        }
        /**
         * <pre>
         * Publisher's default field caption
         * </pre>
         *
         * <code>string server_caption = 16;</code>
         * @param value The serverCaption to set.
         * @return This builder for chaining.
         */
        public Builder setServerCaption(
        String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            
            serverCaption_ = value;
            onChanged();
            return this;
        }
        /**
         * <pre>
         * Publisher's default field caption
         * </pre>
         *
         * <code>string server_caption = 16;</code>
         * @return This builder for chaining.
         */
        public Builder clearServerCaption() {
            
            serverCaption_ = getDefaultInstance().getServerCaption();
            onChanged();
            return this;
        }
        /**
         * <pre>
         * Publisher's default field caption
         * </pre>
         *
         * <code>string server_caption = 16;</code>
         * @param value The bytes for serverCaption to set.
         * @return This builder for chaining.
         */
        public Builder setServerCaptionBytes(
        com.google.protobuf.ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            checkByteStringIsUtf8(value);
            
            serverCaption_ = value;
            onChanged();
            return this;
        }

        private MapField<
        String, String> localizedServerCaptions_;
        private MapField<String, String>
        internalGetLocalizedServerCaptions() {
            if (localizedServerCaptions_ == null) {
                return MapField.emptyMapField(
                LocalizedServerCaptionsDefaultEntryHolder.defaultEntry);
            }
            return localizedServerCaptions_;
        }
        /**
         * Copy-on-write access to the builder's map. The map is created on first write, and it is
         * copied if buildPartial has frozen it, so messages already built keep their entries.
         * onChanged runs first, even when the caller only clears an empty map.
         */
        private MapField<String, String>
        internalGetMutableLocalizedServerCaptions() {
            onChanged();
            ;
            if (localizedServerCaptions_ == null) {
                localizedServerCaptions_ = MapField.newMapField(
                LocalizedServerCaptionsDefaultEntryHolder.defaultEntry);
            }
            if (!localizedServerCaptions_.isMutable()) {
                // After buildPartial the builder and the built message share this MapField.
                // Copying here is what keeps later puts and removes out of that message.
                localizedServerCaptions_ = localizedServerCaptions_.copy();
            }
            return localizedServerCaptions_;
        }

        public int getLocalizedServerCaptionsCount() {
            return internalGetLocalizedServerCaptions().getMap().size();
        }
        /**
         * <pre>
         * Localized publisher's default field captions by locale
         * </pre>
         *
         * <code>map&lt;string, string&gt; localized_server_captions = 17;</code>
         */
        public boolean containsLocalizedServerCaptions(
        String key) {
            if (key == null) {
                throw new NullPointerException();
            }
            return internalGetLocalizedServerCaptions().getMap().containsKey(key);
        }
        /**
         * <pre>
         * Localized publisher's default field captions by locale
         * </pre>
         *
         * Use {@link #getLocalizedServerCaptionsMap()} instead.
         */
        @Deprecated
        public Map<String, String> getLocalizedServerCaptions() {
            return getLocalizedServerCaptionsMap();
        }
        /**
         * <pre>
         * Localized publisher's default field captions by locale
         * </pre>
         *
         * <code>map&lt;string, string&gt; localized_server_captions = 17;</code>
         */

        public Map<String, String> getLocalizedServerCaptionsMap() {
            return internalGetLocalizedServerCaptions().getMap();
        }
        /**
         * <pre>
         * Localized publisher's default field captions by locale
         * </pre>
         *
         * <code>map&lt;string, string&gt; localized_server_captions = 17;</code>
         */

        public String getLocalizedServerCaptionsOrDefault(
        String key,

        String defaultValue) {
            if (key == null) {
                throw new NullPointerException();
            }
            Map<String, String> map =
            internalGetLocalizedServerCaptions().getMap();
            return map.containsKey(key) ? map.get(key) : defaultValue;
        }
        /**
         * <pre>
         * Localized publisher's default field captions by locale
         * </pre>
         *
         * <code>map&lt;string, string&gt; localized_server_captions = 17;</code>
         */

        public String getLocalizedServerCaptionsOrThrow(
        String key) {
            if (key == null) {
                throw new NullPointerException();
            }
            Map<String, String> map =
            internalGetLocalizedServerCaptions().getMap();
            if (!map.containsKey(key)) {
                throw new IllegalArgumentException();
            }
            return map.get(key);
        }

        /**
         * Goes through the copy-on-write accessor, so clearing never empties a map that a built
         * message shares.
         */
        public Builder clearLocalizedServerCaptions() {
            internalGetMutableLocalizedServerCaptions().getMutableMap()
            .clear();
            return this;
        }
        /**
         * <pre>
         * Localized publisher's default field captions by locale
         * </pre>
         *
         * <code>map&lt;string, string&gt; localized_server_captions = 17;</code>
         */

        public Builder removeLocalizedServerCaptions(
        String key) {
            if (key == null) {
                throw new NullPointerException();
            }
            // Removing an absent key is a no-op, but the map is still copied if it was frozen.
            internalGetMutableLocalizedServerCaptions().getMutableMap()
            .remove(key);
            return this;
        }
        /**
         * Use alternate mutation accessors instead.
         */
        @Deprecated
        public Map<String, String>
        getMutableLocalizedServerCaptions() {
            // The returned map is the live backing map of this builder. After the next build
            // freezes it, writes through this reference no longer reach the builder.
            return internalGetMutableLocalizedServerCaptions().getMutableMap();
        }
        /**
         * <pre>
         * Localized publisher's default field captions by locale
         * </pre>
         *
         * <code>map&lt;string, string&gt; localized_server_captions = 17;</code>
         */
        public Builder putLocalizedServerCaptions(
        String key,
        String value) {
            // Key and value must both be non-null. A repeated key replaces the old value.
            if (key == null) {
                throw new NullPointerException();
            }
            if (value == null) {
                throw new NullPointerException();
            }
            internalGetMutableLocalizedServerCaptions().getMutableMap()
            .put(key, value);
            return this;
        }
        /**
         * <pre>
         * Localized publisher's default field captions by locale
         * </pre>
         *
         * <code>map&lt;string, string&gt; localized_server_captions = 17;</code>
         */

        public Builder putAllLocalizedServerCaptions(
        Map<String, String> values) {
            // Adds every entry, and a key already present takes the new value.
            internalGetMutableLocalizedServerCaptions().getMutableMap()
            .putAll(values);
            return this;
        }

        private int pivotStrategy_ = 0;
        /**
         * <pre>
         * Defines how pivot fields are converted to columns
         * </pre>
         *
         * <code>.tableau.datasourcemodel.v1.fields.FieldPivotStrategy pivot_strategy = 18;</code>
         * @return The enum numeric value on the wire for pivotStrategy.
         */
        public int getPivotStrategyValue() {
            return pivotStrategy_;
        }
        /**
         * <pre>
         * Defines how pivot fields are converted to columns
         * </pre>
         *
         * <code>.tableau.datasourcemodel.v1.fields.FieldPivotStrategy pivot_strategy = 18;</code>
         * @param value The enum numeric value on the wire for pivotStrategy to set.
         * @return This builder for chaining.
         */
        public Builder setPivotStrategyValue(int value) {
            
            // Any int is accepted. Unknown numbers read back as UNRECOGNIZED.
            pivotStrategy_ = value;
            onChanged();
            return this;
        }
        /**
         * <pre>
         * Defines how pivot fields are converted to columns
         * </pre>
         *
         * <code>.tableau.datasourcemodel.v1.fields.FieldPivotStrategy pivot_strategy = 18;</code>
         * @return The pivotStrategy.
         */
        public FieldPivotStrategy getPivotStrategy() {
            FieldPivotStrategy result = FieldPivotStrategy.valueOf(pivotStrategy_);
            return result == null ? FieldPivotStrategy.UNRECOGNIZED : result;
        }
        /**
         * <pre>
         * Defines how pivot fields are converted to columns
         * </pre>
         *
         * <code>.tableau.datasourcemodel.v1.fields.FieldPivotStrategy pivot_strategy = 18;</code>
         * @param value The pivotStrategy to set.
         * @return This builder for chaining.
         */
        public Builder setPivotStrategy(FieldPivotStrategy value) {
            if (value == null) {
                throw new NullPointerException();
            }
            
            pivotStrategy_ = value.getNumber();
            onChanged();
            return this;
        }
        /**
         * <pre>
         * Defines how pivot fields are converted to columns
         * </pre>
         *
         * <code>.tableau.datasourcemodel.v1.fields.FieldPivotStrategy pivot_strategy = 18;</code>
         * @return This builder for chaining.
         */
        public Builder clearPivotStrategy() {
            
            // 0 is also the value a reader keeps when field 18 is absent from the wire.
            pivotStrategy_ = 0;
            onChanged();
            return this;
        }

        private boolean isTemporary_;
        /**
         * <pre>
         * True if this field should be skipped on save back by translators (i.e. user filter)
         * </pre>
         *
         * <code>bool is_temporary = 19;</code>
         * @return The isTemporary.
         */
        public boolean
            getIsTemporary() {
            return isTemporary_;
        }
        /**
         * <pre>
         * True if this field should be skipped on save back by translators (i.e. user filter)
         * </pre>
         *
         * <code>bool is_temporary = 19;</code>
         * @param value The isTemporary to set.
         * @return This builder for chaining.
         */
        public Builder setIsTemporary(boolean value) {
            
            isTemporary_ = value;
            onChanged();
            return this;
        }
        /**
         * <pre>
         * True if this field should be skipped on save back by translators (i.e. user filter)
         * </pre>
         *
         * <code>bool is_temporary = 19;</code>
         * @return This builder for chaining.
         */
        public Builder clearIsTemporary() {
            
            isTemporary_ = false;
            onChanged();
            return this;
        }

        /**
         * Exists only after getColumnBuilder has run. While it exists and column is the selected
         * member, it holds the value and fieldProperties_ is null.
         */
        private com.google.protobuf.SingleFieldBuilderV3<
        ColumnFieldProperties, ColumnFieldProperties.Builder, ColumnFieldPropertiesOrBuilder> columnBuilder_;
        /**
         * <pre>
         * Properties if this field represents a column field
         * </pre>
         *
         * <code>.tableau.datasourcemodel.v1.fields.ColumnFieldProperties column = 20;</code>
         * @return Whether the column field is set.
         */
        @Override
        public boolean hasColumn() {
            return fieldPropertiesCase_ == 20;
        }
        /**
         * <pre>
         * Properties if this field represents a column field
         * </pre>
         *
         * <code>.tableau.datasourcemodel.v1.fields.ColumnFieldProperties column = 20;</code>
         * @return The column.
         */
        @Override
        public ColumnFieldProperties getColumn() {
            // Returns the default instance unless column is the selected member, never null. When
            // a field builder exists, the current snapshot comes from it.
            if (columnBuilder_ == null) {
                if (fieldPropertiesCase_ == 20) {
                    return (ColumnFieldProperties) fieldProperties_;
                }
                return ColumnFieldProperties.getDefaultInstance();
            } else {
                if (fieldPropertiesCase_ == 20) {
                    return columnBuilder_.getMessage();
                }
                return ColumnFieldProperties.getDefaultInstance();
            }
        }
        /**
         * <pre>
         * Properties if this field represents a column field
         * </pre>
         *
         * <code>.tableau.datasourcemodel.v1.fields.ColumnFieldProperties column = 20;</code>
         */
        public Builder setColumn(ColumnFieldProperties value) {
            if (columnBuilder_ == null) {
                if (value == null) {
                    throw new NullPointerException();
                }
                fieldProperties_ = value;
                onChanged();
            } else {
                columnBuilder_.setMessage(value);
            }
            // Setting the case selects column and drops any group or parameter that was set.
            fieldPropertiesCase_ = 20;
            return this;
        }
        /**
         * <pre>
         * Properties if this field represents a column field
         * </pre>
         *
         * <code>.tableau.datasourcemodel.v1.fields.ColumnFieldProperties column = 20;</code>
         */
        public Builder setColumn(
        ColumnFieldProperties.Builder builderForValue) {
            if (columnBuilder_ == null) {
                fieldProperties_ = builderForValue.build();
                onChanged();
            } else {
                columnBuilder_.setMessage(builderForValue.build());
            }
            fieldPropertiesCase_ = 20;
            return this;
        }
        /**
         * <pre>
         * Properties if this field represents a column field
         * </pre>
         *
         * <code>.tableau.datasourcemodel.v1.fields.ColumnFieldProperties column = 20;</code>
         */
        public Builder mergeColumn(ColumnFieldProperties value) {
            if (columnBuilder_ == null) {
                // The identity check against the default instance avoids building a merged copy
                // when there is nothing to merge into. In that case, or when another member was
                // selected, the incoming value is stored as-is.
                if (fieldPropertiesCase_ == 20 && fieldProperties_ !=
                    ColumnFieldProperties.getDefaultInstance()) {
                    fieldProperties_ = ColumnFieldProperties.newBuilder((ColumnFieldProperties) fieldProperties_)
                                                                .mergeFrom(value).buildPartial();
                } else {
                    fieldProperties_ = value;
                }
                onChanged();
            } else {
                if (fieldPropertiesCase_ == 20) {
                    columnBuilder_.mergeFrom(value);
                } else {
                    // A field builder exists but another member is selected, so its old column
                    // contents are stale. The value replaces them instead of merging into them.
                    columnBuilder_.setMessage(value);
                }
            }
            fieldPropertiesCase_ = 20;
            return this;
        }
        /**
         * <pre>
         * Properties if this field represents a column field
         * </pre>
         *
         * <code>.tableau.datasourcemodel.v1.fields.ColumnFieldProperties column = 20;</code>
         */
        public Builder clearColumn() {
            // Clears only when column is the selected member, so clearing a column leaves a
            // selected group or parameter untouched. When a field builder exists, its contents are
            // cleared as well.
            if (columnBuilder_ == null) {
                if (fieldPropertiesCase_ == 20) {
                    fieldPropertiesCase_ = 0;
                    fieldProperties_ = null;
                    onChanged();
                }
            } else {
                if (fieldPropertiesCase_ == 20) {
                    fieldPropertiesCase_ = 0;
                    fieldProperties_ = null;
                }
                columnBuilder_.clear();
            }
            return this;
        }
        /**
         * <pre>
         * Properties if this field represents a column field
         * </pre>
         *
         * <code>.tableau.datasourcemodel.v1.fields.ColumnFieldProperties column = 20;</code>
         */
        public ColumnFieldProperties.Builder getColumnBuilder() {
            // Selects column as a side effect, discarding a group or parameter that was set, even
            // if nothing is then written through the returned builder.
            return getColumnFieldBuilder().getBuilder();
        }
        /**
         * <pre>
         * Properties if this field represents a column field
         * </pre>
         *
         * <code>.tableau.datasourcemodel.v1.fields.ColumnFieldProperties column = 20;</code>
         */
        @Override
        public ColumnFieldPropertiesOrBuilder
            getColumnOrBuilder() {
            // The field builder is consulted only while column is selected. A builder left over
            // from an earlier selection is ignored.
            if ((fieldPropertiesCase_ == 20) && (columnBuilder_ != null)) {
                return columnBuilder_.getMessageOrBuilder();
            } else {
                if (fieldPropertiesCase_ == 20) {
                    return (ColumnFieldProperties) fieldProperties_;
                }
                return ColumnFieldProperties.getDefaultInstance();
            }
        }
        /**
         * <pre>
         * Properties if this field represents a column field
         * </pre>
         *
         * <code>.tableau.datasourcemodel.v1.fields.ColumnFieldProperties column = 20;</code>
         */
        private com.google.protobuf.SingleFieldBuilderV3<
        ColumnFieldProperties, ColumnFieldProperties.Builder, ColumnFieldPropertiesOrBuilder>
            getColumnFieldBuilder() {
            if (columnBuilder_ == null) {
                // When another member was selected, its value is replaced by an empty column
                // before the field builder takes over.
                if (!(fieldPropertiesCase_ == 20)) {
                    fieldProperties_ = ColumnFieldProperties.getDefaultInstance();
                }
                columnBuilder_ = new com.google.protobuf.SingleFieldBuilderV3<
                ColumnFieldProperties, ColumnFieldProperties.Builder, ColumnFieldPropertiesOrBuilder>(
                (ColumnFieldProperties) fieldProperties_,
                getParentForChildren(),
                isClean());
                // The field builder now holds the value, so fieldProperties_ is nulled and
                // accessors read from the builder.
                fieldProperties_ = null;
            }
            // Selecting the case here is what makes getColumnBuilder switch the oneof.
            fieldPropertiesCase_ = 20;
            onChanged();
            return columnBuilder_;
        }

        private com.google.protobuf.SingleFieldBuilderV3<
        GroupFieldProperties, GroupFieldProperties.Builder, GroupFieldPropertiesOrBuilder> groupBuilder_;
        /**
         * <pre>
         * Properties if this field represents a group field
         * </pre>
         *
         * <code>.tableau.datasourcemodel.v1.fields.GroupFieldProperties group = 21;</code>
         * @return Whether the group field is set.
         */
        @Override
        public boolean hasGroup() {
            return fieldPropertiesCase_ == 21;
        }
        /**
         * <pre>
         * Properties if this field represents a group field
         * </pre>
         *
         * <code>.tableau.datasourcemodel.v1.fields.GroupFieldProperties group = 21;</code>
         * @return The group.
         */
        @Override
        public GroupFieldProperties getGroup() {
            if (groupBuilder_ == null) {
                if (fieldPropertiesCase_ == 21) {
                    return (GroupFieldProperties) fieldProperties_;
                }
                return GroupFieldProperties.getDefaultInstance();
            } else {
                if (fieldPropertiesCase_ == 21) {
                    return groupBuilder_.getMessage();
                }
                return GroupFieldProperties.getDefaultInstance();
            }
        }
        /**
         * <pre>
         * Properties if this field represents a group field
         * </pre>
         *
         * <code>.tableau.datasourcemodel.v1.fields.GroupFieldProperties group = 21;</code>
         */
        public Builder setGroup(GroupFieldProperties value) {
            if (groupBuilder_ == null) {
                if (value == null) {
                    throw new NullPointerException();
                }
                fieldProperties_ = value;
                onChanged();
            } else {
                groupBuilder_.setMessage(value);
            }
            fieldPropertiesCase_ = 21;
            return this;
        }
        /**
         * <pre>
         * Properties if this field represents a group field
         * </pre>
         *
         * <code>.tableau.datasourcemodel.v1.fields.GroupFieldProperties group = 21;</code>
         */
        public Builder setGroup(
        GroupFieldProperties.Builder builderForValue) {
            if (groupBuilder_ == null) {
                fieldProperties_ = builderForValue.build();
                onChanged();
            } else {
                groupBuilder_.setMessage(builderForValue.build());
            }
            fieldPropertiesCase_ = 21;
            return this;
        }
        /**
         * <pre>
         * Properties if this field represents a group field
         * </pre>
         *
         * <code>.tableau.datasourcemodel.v1.fields.GroupFieldProperties group = 21;</code>
         */
        public Builder mergeGroup(GroupFieldProperties value) {
            if (groupBuilder_ == null) {
                // As for column: merge only into a selected, non-default group. Otherwise the
                // incoming value is stored as-is.
                if (fieldPropertiesCase_ == 21 && fieldProperties_ !=
                    GroupFieldProperties.getDefaultInstance()) {
                    fieldProperties_ = GroupFieldProperties.newBuilder((GroupFieldProperties) fieldProperties_)
                                                               .mergeFrom(value).buildPartial();
                } else {
                    fieldProperties_ = value;
                }
                onChanged();
            } else {
                if (fieldPropertiesCase_ == 21) {
                    groupBuilder_.mergeFrom(value);
                } else {
                    // Another member was selected, so the old group contents are replaced rather
                    // than merged.
                    groupBuilder_.setMessage(value);
                }
            }
            fieldPropertiesCase_ = 21;
            return this;
        }
        /**
         * <pre>
         * Properties if this field represents a group field
         * </pre>
         *
         * <code>.tableau.datasourcemodel.v1.fields.GroupFieldProperties group = 21;</code>
         */
        public Builder clearGroup() {
            // Leaves a selected column or parameter untouched. With a field builder present, its
            // contents are cleared too.
            if (groupBuilder_ == null) {
                if (fieldPropertiesCase_ == 21) {
                    fieldPropertiesCase_ = 0;
                    fieldProperties_ = null;
                    onChanged();
                }
            } else {
                if (fieldPropertiesCase_ == 21) {
                    fieldPropertiesCase_ = 0;
                    fieldProperties_ = null;
                }
                groupBuilder_.clear();
            }
            return this;
        }
        /**
         * <pre>
         * Properties if this field represents a group field
         * </pre>
         *
         * <code>.tableau.datasourcemodel.v1.fields.GroupFieldProperties group = 21;</code>
         */
        public GroupFieldProperties.Builder getGroupBuilder() {
            // Selects group as a side effect, discarding a column or parameter that was set.
            return getGroupFieldBuilder().getBuilder();
        }
        /**
         * <pre>
         * Properties if this field represents a group field
         * </pre>
         *
         * <code>.tableau.datasourcemodel.v1.fields.GroupFieldProperties group = 21;</code>
         */
        @Override
        public GroupFieldPropertiesOrBuilder
            getGroupOrBuilder() {
            if ((fieldPropertiesCase_ == 21) && (groupBuilder_ != null)) {
                return groupBuilder_.getMessageOrBuilder();
            } else {
                if (fieldPropertiesCase_ == 21) {
                    return (GroupFieldProperties) fieldProperties_;
                }
                return GroupFieldProperties.getDefaultInstance();
            }
        }
        /**
         * <pre>
         * Properties if this field represents a group field
         * </pre>
         *
         * <code>.tableau.datasourcemodel.v1.fields.GroupFieldProperties group = 21;</code>
         */
        private com.google.protobuf.SingleFieldBuilderV3<
        GroupFieldProperties, GroupFieldProperties.Builder, GroupFieldPropertiesOrBuilder>
            getGroupFieldBuilder() {
            if (groupBuilder_ == null) {
                // A different member was selected, so the builder starts from an empty group.
                if (!(fieldPropertiesCase_ == 21)) {
                    fieldProperties_ = GroupFieldProperties.getDefaultInstance();
                }
                groupBuilder_ = new com.google.protobuf.SingleFieldBuilderV3<
                GroupFieldProperties, GroupFieldProperties.Builder, GroupFieldPropertiesOrBuilder>(
                (GroupFieldProperties) fieldProperties_,
                getParentForChildren(),
                isClean());
                fieldProperties_ = null;
            }
            fieldPropertiesCase_ = 21;
            onChanged();
            return groupBuilder_;
        }

        private com.google.protobuf.SingleFieldBuilderV3<
        ParameterFieldProperties, ParameterFieldProperties.Builder, ParameterFieldPropertiesOrBuilder> parameterBuilder_;
        /**
         * <pre>
         * Properties if this field represents a parameter field
         * </pre>
         *
         * <code>.tableau.datasourcemodel.v1.fields.ParameterFieldProperties parameter = 22;</code>
         * @return Whether the parameter field is set.
         */
        @Override
        public boolean hasParameter() {
            return fieldPropertiesCase_ == 22;
        }
        /**
         * <pre>
         * Properties if this field represents a parameter field
         * </pre>
         *
         * <code>.tableau.datasourcemodel.v1.fields.ParameterFieldProperties parameter = 22;</code>
         * @return The parameter.
         */
        @Override
        public ParameterFieldProperties getParameter() {
            if (parameterBuilder_ == null) {
                if (fieldPropertiesCase_ == 22) {
                    return (ParameterFieldProperties) fieldProperties_;
                }
                return ParameterFieldProperties.getDefaultInstance();
            } else {
                if (fieldPropertiesCase_ == 22) {
                    return parameterBuilder_.getMessage();
                }
                return ParameterFieldProperties.getDefaultInstance();
            }
        }
        /**
         * <pre>
         * Properties if this field represents a parameter field
         * </pre>
         *
         * <code>.tableau.datasourcemodel.v1.fields.ParameterFieldProperties parameter = 22;</code>
         */
        public Builder setParameter(ParameterFieldProperties value) {
            if (parameterBuilder_ == null) {
                if (value == null) {
                    throw new NullPointerException();
                }
                fieldProperties_ = value;
                onChanged();
            } else {
                parameterBuilder_.setMessage(value);
            }
            fieldPropertiesCase_ = 22;
            return this;
        }
        /**
         * <pre>
         * Properties if this field represents a parameter field
         * </pre>
         *
         * <code>.tableau.datasourcemodel.v1.fields.ParameterFieldProperties parameter = 22;</code>
         */
        public Builder setParameter(
        ParameterFieldProperties.Builder builderForValue) {
            if (parameterBuilder_ == null) {
                fieldProperties_ = builderForValue.build();
                onChanged();
            } else {
                parameterBuilder_.setMessage(builderForValue.build());
            }
            fieldPropertiesCase_ = 22;
            return this;
        }
        /**
         * <pre>
         * Properties if this field represents a parameter field
         * </pre>
         *
         * <code>.tableau.datasourcemodel.v1.fields.ParameterFieldProperties parameter = 22;</code>
         */
        public Builder mergeParameter(ParameterFieldProperties value) {
            if (parameterBuilder_ == null) {
                // As for column: merge only into a selected, non-default parameter. Otherwise the
                // incoming value is stored as-is.
                if (fieldPropertiesCase_ == 22 && fieldProperties_ !=
                    ParameterFieldProperties.getDefaultInstance()) {
                    fieldProperties_ = ParameterFieldProperties.newBuilder((ParameterFieldProperties) fieldProperties_)
                                                                   .mergeFrom(value).buildPartial();
                } else {
                    fieldProperties_ = value;
                }
                onChanged();
            } else {
                if (fieldPropertiesCase_ == 22) {
                    parameterBuilder_.mergeFrom(value);
                } else {
                    // Another member was selected, so the old parameter contents are replaced
                    // rather than merged.
                    parameterBuilder_.setMessage(value);
                }
            }
            fieldPropertiesCase_ = 22;
            return this;
        }
        /**
         * <pre>
         * Properties if this field represents a parameter field
         * </pre>
         *
         * <code>.tableau.datasourcemodel.v1.fields.ParameterFieldProperties parameter = 22;</code>
         */
        public Builder clearParameter() {
            // Leaves a selected column or group untouched. With a field builder present, its
            // contents are cleared too.
            if (parameterBuilder_ == null) {
                if (fieldPropertiesCase_ == 22) {
                    fieldPropertiesCase_ = 0;
                    fieldProperties_ = null;
                    onChanged();
                }
            } else {
                if (fieldPropertiesCase_ == 22) {
                    fieldPropertiesCase_ = 0;
                    fieldProperties_ = null;
                }
                parameterBuilder_.clear();
            }
            return this;
        }
        /**
         * <pre>
         * Properties if this field represents a parameter field
         * </pre>
         *
         * <code>.tableau.datasourcemodel.v1.fields.ParameterFieldProperties parameter = 22;</code>
         */
        public ParameterFieldProperties.Builder getParameterBuilder() {
            // Selects parameter as a side effect, discarding a column or group that was set.
            return getParameterFieldBuilder().getBuilder();
        }
        /**
         * <pre>
         * Properties if this field represents a parameter field
         * </pre>
         *
         * <code>.tableau.datasourcemodel.v1.fields.ParameterFieldProperties parameter = 22;</code>
         */
        @Override
        public ParameterFieldPropertiesOrBuilder
            getParameterOrBuilder() {
            if ((fieldPropertiesCase_ == 22) && (parameterBuilder_ != null)) {
                return parameterBuilder_.getMessageOrBuilder();
            } else {
                if (fieldPropertiesCase_ == 22) {
                    return (ParameterFieldProperties) fieldProperties_;
                }
                return ParameterFieldProperties.getDefaultInstance();
            }
        }
        /**
         * <pre>
         * Properties if this field represents a parameter field
         * </pre>
         *
         * <code>.tableau.datasourcemodel.v1.fields.ParameterFieldProperties parameter = 22;</code>
         */
        private com.google.protobuf.SingleFieldBuilderV3<
        ParameterFieldProperties, ParameterFieldProperties.Builder, ParameterFieldPropertiesOrBuilder>
            getParameterFieldBuilder() {
            if (parameterBuilder_ == null) {
                // A different member was selected, so the builder starts from an empty parameter.
                if (!(fieldPropertiesCase_ == 22)) {
                    fieldProperties_ = ParameterFieldProperties.getDefaultInstance();
                }
                parameterBuilder_ = new com.google.protobuf.SingleFieldBuilderV3<
                ParameterFieldProperties, ParameterFieldProperties.Builder, ParameterFieldPropertiesOrBuilder>(
                (ParameterFieldProperties) fieldProperties_,
                getParentForChildren(),
                isClean());
                fieldProperties_ = null;
            }
            fieldPropertiesCase_ = 22;
            onChanged();
            return parameterBuilder_;
        }

        private Object userDescriptionText_ = "";
        /**
         * <code>string user_description_text = 23;</code>
         * @return The userDescriptionText.
         */
        public String getUserDescriptionText() {
            Object ref = userDescriptionText_;
            if (!(ref instanceof String)) {
                com.google.protobuf.ByteString bs =
                (com.google.protobuf.ByteString) ref;
                String s = bs.toStringUtf8();
                userDescriptionText_ = s;
                return s;
            } else {
                return (String) ref;
            }
        }
        /**
         * <code>string user_description_text = 23;</code>
         * @return The bytes for userDescriptionText.
         */
        public com.google.protobuf.ByteString
            getUserDescriptionTextBytes() {
            Object ref = userDescriptionText_;
            if (ref instanceof String) {
                com.google.protobuf.ByteString b = 
                com.google.protobuf.ByteString.copyFromUtf8(
                (String) ref);
                userDescriptionText_ = b;
                return b;
            } else {
                return (com.google.protobuf.ByteString) ref;
            }
        }
        /**
         * <code>string user_description_text = 23;</code>
         * @param value The userDescriptionText to set.
         * @return This builder for chaining.
         */
        public Builder setUserDescriptionText(
        String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            
            userDescriptionText_ = value;
            onChanged();
            return this;
        }
        /**
         * <code>string user_description_text = 23;</code>
         * @return This builder for chaining.
         */
        public Builder clearUserDescriptionText() {
            
            userDescriptionText_ = getDefaultInstance().getUserDescriptionText();
            onChanged();
            return this;
        }
        /**
         * <code>string user_description_text = 23;</code>
         * @param value The bytes for userDescriptionText to set.
         * @return This builder for chaining.
         */
        public Builder setUserDescriptionTextBytes(
        com.google.protobuf.ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            checkByteStringIsUtf8(value);
            
            userDescriptionText_ = value;
            onChanged();
            return this;
        }

        private Object objectId_ = "";
        /**
         * <pre>
         * (deprecated) Use the uri instead
         * </pre>
         *
         * <code>string object_id = 24 [deprecated = true];</code>
         * @return The objectId.
         */
        @Deprecated public String getObjectId() {
            Object ref = objectId_;
            if (!(ref instanceof String)) {
                com.google.protobuf.ByteString bs =
                (com.google.protobuf.ByteString) ref;
                String s = bs.toStringUtf8();
                objectId_ = s;
                return s;
            } else {
                return (String) ref;
            }
        }
        /**
         * <pre>
         * (deprecated) Use the uri instead
         * </pre>
         *
         * <code>string object_id = 24 [deprecated = true];</code>
         * @return The bytes for objectId.
         */
        @Deprecated public com.google.protobuf.ByteString
            getObjectIdBytes() {
            Object ref = objectId_;
            if (ref instanceof String) {
                com.google.protobuf.ByteString b = 
                com.google.protobuf.ByteString.copyFromUtf8(
                (String) ref);
                objectId_ = b;
                return b;
            } else {
                return (com.google.protobuf.ByteString) ref;
            }
        }
        /**
         * <pre>
         * (deprecated) Use the uri instead
         * </pre>
         *
         * <code>string object_id = 24 [deprecated = true];</code>
         * @param value The objectId to set.
         * @return This builder for chaining.
         */
        @Deprecated public Builder setObjectId(
        String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            
            objectId_ = value;
            onChanged();
            return this;
        }
        /**
         * <pre>
         * (deprecated) Use the uri instead
         * </pre>
         *
         * <code>string object_id = 24 [deprecated = true];</code>
         * @return This builder for chaining.
         */
        @Deprecated public Builder clearObjectId() {
            
            objectId_ = getDefaultInstance().getObjectId();
            onChanged();
            return this;
        }
        /**
         * <pre>
         * (deprecated) Use the uri instead
         * </pre>
         *
         * <code>string object_id = 24 [deprecated = true];</code>
         * @param value The bytes for objectId to set.
         * @return This builder for chaining.
         */
        @Deprecated public Builder setObjectIdBytes(
        com.google.protobuf.ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            checkByteStringIsUtf8(value);
            
            objectId_ = value;
            onChanged();
            return this;
        }

        private Object schemaCaption_ = "";
        /**
         * <pre>
         * (deprecated) Use the caption instead
         * </pre>
         *
         * <code>string schema_caption = 25 [deprecated = true];</code>
         * @return The schemaCaption.
         */
        @Deprecated public String getSchemaCaption() {
            Object ref = schemaCaption_;
            if (!(ref instanceof String)) {
                com.google.protobuf.ByteString bs =
                (com.google.protobuf.ByteString) ref;
                String s = bs.toStringUtf8();
                schemaCaption_ = s;
                return s;
            } else {
                return (String) ref;
            }
        }
        /**
         * <pre>
         * (deprecated) Use the caption instead
         * </pre>
         *
         * <code>string schema_caption = 25 [deprecated = true];</code>
         * @return The bytes for schemaCaption.
         */
        @Deprecated public com.google.protobuf.ByteString
            getSchemaCaptionBytes() {
            Object ref = schemaCaption_;
            if (ref instanceof String) {
                com.google.protobuf.ByteString b = 
                com.google.protobuf.ByteString.copyFromUtf8(
                (String) ref);
                schemaCaption_ = b;
                return b;
            } else {
                return (com.google.protobuf.ByteString) ref;
            }
        }
        /**
         * <pre>
         * (deprecated) Use the caption instead
         * </pre>
         *
         * <code>string schema_caption = 25 [deprecated = true];</code>
         * @param value The schemaCaption to set.
         * @return This builder for chaining.
         */
        @Deprecated public Builder setSchemaCaption(
        String value) {
            if (value == null) {
                throw new NullPointerException();
            }
            
            schemaCaption_ = value;
            onChanged();
            return this;
        }
        /**
         * <pre>
         * (deprecated) Use the caption instead
         * </pre>
         *
         * <code>string schema_caption = 25 [deprecated = true];</code>
         * @return This builder for chaining.
         */
        @Deprecated public Builder clearSchemaCaption() {
            
            schemaCaption_ = getDefaultInstance().getSchemaCaption();
            onChanged();
            return this;
        }
        /**
         * <pre>
         * (deprecated) Use the caption instead
         * </pre>
         *
         * <code>string schema_caption = 25 [deprecated = true];</code>
         * @param value The bytes for schemaCaption to set.
         * @return This builder for chaining.
         */
        @Deprecated public Builder setSchemaCaptionBytes(
        com.google.protobuf.ByteString value) {
            if (value == null) {
                throw new NullPointerException();
            }
            checkByteStringIsUtf8(value);
            
            schemaCaption_ = value;
            onChanged();
            return this;
        }

        private MapField<
        String, String> userAttributes_;
        private MapField<String, String>
        internalGetUserAttributes() {
            if (userAttributes_ == null) {
                return MapField.emptyMapField(
                UserAttributesDefaultEntryHolder.defaultEntry);
            }
            return userAttributes_;
        }
        private MapField<String, String>
        internalGetMutableUserAttributes() {
            // Same copy-on-write rule as for localized_server_captions: create on first write and
            // copy a map frozen by buildPartial.
            onChanged();
            ;
            if (userAttributes_ == null) {
                userAttributes_ = MapField.newMapField(
                UserAttributesDefaultEntryHolder.defaultEntry);
            }
            if (!userAttributes_.isMutable()) {
                // The frozen map may belong to a message already built, so it is copied rather
                // than edited.
                userAttributes_ = userAttributes_.copy();
            }
            return userAttributes_;
        }

        public int getUserAttributesCount() {
            return internalGetUserAttributes().getMap().size();
        }
        /**
         * <pre>
         * To hold any imported user attributes
         * </pre>
         *
         * <code>map&lt;string, string&gt; user_attributes = 26;</code>
         */
        public boolean containsUserAttributes(
        String key) {
            if (key == null) {
                throw new NullPointerException();
            }
            return internalGetUserAttributes().getMap().containsKey(key);
        }
        /**
         * <pre>
         * To hold any imported user attributes
         * </pre>
         *
         * Use {@link #getUserAttributesMap()} instead.
         */
        @Deprecated
        public Map<String, String> getUserAttributes() {
            return getUserAttributesMap();
        }
        /**
         * <pre>
         * To hold any imported user attributes
         * </pre>
         *
         * <code>map&lt;string, string&gt; user_attributes = 26;</code>
         */

        public Map<String, String> getUserAttributesMap() {
            return internalGetUserAttributes().getMap();
        }
        /**
         * <pre>
         * To hold any imported user attributes
         * </pre>
         *
         * <code>map&lt;string, string&gt; user_attributes = 26;</code>
         */

        public String getUserAttributesOrDefault(
        String key,

        String defaultValue) {
            if (key == null) {
                throw new NullPointerException();
            }
            Map<String, String> map =
            internalGetUserAttributes().getMap();
            return map.containsKey(key) ? map.get(key) : defaultValue;
        }
        /**
         * <pre>
         * To hold any imported user attributes
         * </pre>
         *
         * <code>map&lt;string, string&gt; user_attributes = 26;</code>
         */

        public String getUserAttributesOrThrow(
        String key) {
            if (key == null) {
                throw new NullPointerException();
            }
            Map<String, String> map =
            internalGetUserAttributes().getMap();
            if (!map.containsKey(key)) {
                throw new IllegalArgumentException();
            }
            return map.get(key);
        }

        public Builder clearUserAttributes() {
            internalGetMutableUserAttributes().getMutableMap()
            .clear();
            return this;
        }
        /**
         * <pre>
         * To hold any imported user attributes
         * </pre>
         *
         * <code>map&lt;string, string&gt; user_attributes = 26;</code>
         */

        public Builder removeUserAttributes(
        String key) {
            if (key == null) {
                throw new NullPointerException();
            }
            internalGetMutableUserAttributes().getMutableMap()
            .remove(key);
            return this;
        }
        /**
         * Use alternate mutation accessors instead.
         */
        @Deprecated
        public Map<String, String>
        getMutableUserAttributes() {
            return internalGetMutableUserAttributes().getMutableMap();
        }
        /**
         * <pre>
         * To hold any imported user attributes
         * </pre>
         *
         * <code>map&lt;string, string&gt; user_attributes = 26;</code>
         */
        public Builder putUserAttributes(
        String key,
        String value) {
            // Key and value must both be non-null. A repeated key replaces the old value.
            if (key == null) {
                throw new NullPointerException();
            }
            if (value == null) {
                throw new NullPointerException();
            }
            internalGetMutableUserAttributes().getMutableMap()
            .put(key, value);
            return this;
        }
        /**
         * <pre>
         * To hold any imported user attributes
         * </pre>
         *
         * <code>map&lt;string, string&gt; user_attributes = 26;</code>
         */

        public Builder putAllUserAttributes(
        Map<String, String> values) {
            // Adds every entry, and a key already present takes the new value.
            internalGetMutableUserAttributes().getMutableMap()
            .putAll(values);
            return this;
        }

        private QualifiedName parentName_;
        private com.google.protobuf.SingleFieldBuilderV3<
        QualifiedName, QualifiedName.Builder, QualifiedNameOrBuilder> parentNameBuilder_;
        /**
         * <pre>
         * Parent name for parameter in calc/combined parameter, used as a replacement for schema caption
         * </pre>
         *
         * <code>.tableau.datasourcemodel.v1.base.QualifiedName parent_name = 27;</code>
         * @return Whether the parentName field is set.
         */
        public boolean hasParentName() {
            // Presence includes an existing field builder, as for name.
            return parentNameBuilder_ != null || parentName_ != null;
        }
        /**
         * <pre>
         * Parent name for parameter in calc/combined parameter, used as a replacement for schema caption
         * </pre>
         *
         * <code>.tableau.datasourcemodel.v1.base.QualifiedName parent_name = 27;</code>
         * @return The parentName.
         */
        public QualifiedName getParentName() {
            if (parentNameBuilder_ == null) {
                return parentName_ == null ? QualifiedName.getDefaultInstance() : parentName_;
            } else {
                return parentNameBuilder_.getMessage();
            }
        }
        /**
         * <pre>
         * Parent name for parameter in calc/combined parameter, used as a replacement for schema caption
         * </pre>
         *
         * <code>.tableau.datasourcemodel.v1.base.QualifiedName parent_name = 27;</code>
         */
        public Builder setParentName(QualifiedName value) {
            if (parentNameBuilder_ == null) {
                if (value == null) {
                    throw new NullPointerException();
                }
                parentName_ = value;
                onChanged();
            } else {
                parentNameBuilder_.setMessage(value);
            }
            
            return this;
        }
        /**
         * <pre>
         * Parent name for parameter in calc/combined parameter, used as a replacement for schema caption
         * </pre>
         *
         * <code>.tableau.datasourcemodel.v1.base.QualifiedName parent_name = 27;</code>
         */
        public Builder setParentName(
        QualifiedName.Builder builderForValue) {
            if (parentNameBuilder_ == null) {
                // The argument is built immediately. Later edits to builderForValue are not seen.
                parentName_ = builderForValue.build();
                onChanged();
            } else {
                parentNameBuilder_.setMessage(builderForValue.build());
            }
            
            return this;
        }
        /**
         * <pre>
         * Parent name for parameter in calc/combined parameter, used as a replacement for schema caption
         * </pre>
         *
         * <code>.tableau.datasourcemodel.v1.base.QualifiedName parent_name = 27;</code>
         */
        public Builder mergeParentName(QualifiedName value) {
            if (parentNameBuilder_ == null) {
                if (parentName_ != null) {
                    // Merges into the current parent name. With nothing set, the value is stored
                    // as-is.
                    parentName_ =
                    QualifiedName.newBuilder(parentName_).mergeFrom(value).buildPartial();
                } else {
                    parentName_ = value;
                }
                onChanged();
            } else {
                parentNameBuilder_.mergeFrom(value);
            }
            
            return this;
        }
        /**
         * <pre>
         * Parent name for parameter in calc/combined parameter, used as a replacement for schema caption
         * </pre>
         *
         * <code>.tableau.datasourcemodel.v1.base.QualifiedName parent_name = 27;</code>
         */
        public Builder clearParentName() {
            // Dropping the field builder detaches any builder handed out earlier by
            // getParentNameBuilder.
            if (parentNameBuilder_ == null) {
                parentName_ = null;
                onChanged();
            } else {
                parentName_ = null;
                parentNameBuilder_ = null;
            }
            
            return this;
        }
        /**
         * <pre>
         * Parent name for parameter in calc/combined parameter, used as a replacement for schema caption
         * </pre>
         *
         * <code>.tableau.datasourcemodel.v1.base.QualifiedName parent_name = 27;</code>
         */
        public QualifiedName.Builder getParentNameBuilder() {
            
            // onChanged runs up front because the caller edits through the returned builder.
            onChanged();
            return getParentNameFieldBuilder().getBuilder();
        }
        /**
         * <pre>
         * Parent name for parameter in calc/combined parameter, used as a replacement for schema caption
         * </pre>
         *
         * <code>.tableau.datasourcemodel.v1.base.QualifiedName parent_name = 27;</code>
         */
        public QualifiedNameOrBuilder
            getParentNameOrBuilder() {
            if (parentNameBuilder_ != null) {
                return parentNameBuilder_.getMessageOrBuilder();
            } else {
                return parentName_ == null ?
                QualifiedName.getDefaultInstance() : parentName_;
            }
        }
        /**
         * <pre>
         * Parent name for parameter in calc/combined parameter, used as a replacement for schema caption
         * </pre>
         *
         * <code>.tableau.datasourcemodel.v1.base.QualifiedName parent_name = 27;</code>
         */
        private com.google.protobuf.SingleFieldBuilderV3<
        QualifiedName, QualifiedName.Builder, QualifiedNameOrBuilder>
            getParentNameFieldBuilder() {
            if (parentNameBuilder_ == null) {
                parentNameBuilder_ = new com.google.protobuf.SingleFieldBuilderV3<
                QualifiedName, QualifiedName.Builder, QualifiedNameOrBuilder>(
                getParentName(),
                getParentForChildren(),
                isClean());
                // The field builder now owns the value, so the direct reference is dropped.
                parentName_ = null;
            }
            return parentNameBuilder_;
        }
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
    }

    /**
     * Shared instance with every field at its default. toBuilder special-cases it and mergeFrom
     * skips it by identity, so it must never be changed.
     */
    private static final DataSourceField DEFAULT_INSTANCE;
    static {
        DEFAULT_INSTANCE = new DataSourceField();
    }

    public static DataSourceField getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    /**
     * Every parse creates a new message through the parsing constructor. On failure, the partial
     * result travels inside the InvalidProtocolBufferException.
     */
    private static final Parser<DataSourceField>
        PARSER = new AbstractParser<DataSourceField>() {
        @Override
        public DataSourceField parsePartialFrom(
        CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
            // A null registry fails here with NullPointerException before any input is read.
            return new DataSourceField(input, extensionRegistry);
        }
    };

    public static Parser<DataSourceField> parser() {
        return PARSER;
    }

    @Override
    public Parser<DataSourceField> getParserForType() {
        return PARSER;
    }

    @Override
    public DataSourceField getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }

}
