package com.vallalor.datacomposition.querygateway.v1;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.AbstractParser;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistry;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.MessageOrBuilder;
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

public final class ConnectionInfoProtobuf {
    private static final Descriptors.Descriptor internal_static_tableau_querygateway_v1_ConnectionDescriptor_descriptor;
    private static final GeneratedMessageV3.FieldAccessorTable internal_static_tableau_querygateway_v1_ConnectionDescriptor_fieldAccessorTable;
    private static final Descriptors.Descriptor internal_static_tableau_querygateway_v1_ConnectionAttributeDefinition_descriptor;
    private static final GeneratedMessageV3.FieldAccessorTable internal_static_tableau_querygateway_v1_ConnectionAttributeDefinition_fieldAccessorTable;
    private static final Descriptors.Descriptor internal_static_tableau_querygateway_v1_ConnectionAttribute_descriptor;
    private static final GeneratedMessageV3.FieldAccessorTable internal_static_tableau_querygateway_v1_ConnectionAttribute_fieldAccessorTable;
    private static final Descriptors.Descriptor internal_static_tableau_querygateway_v1_AuthModeDefinition_descriptor;
    private static final GeneratedMessageV3.FieldAccessorTable internal_static_tableau_querygateway_v1_AuthModeDefinition_fieldAccessorTable;
    private static final Descriptors.Descriptor internal_static_tableau_querygateway_v1_AuthenticationSettings_descriptor;
    private static final GeneratedMessageV3.FieldAccessorTable internal_static_tableau_querygateway_v1_AuthenticationSettings_fieldAccessorTable;
    private static Descriptors.FileDescriptor descriptor;

    private ConnectionInfoProtobuf() {
    }

    public static void registerAllExtensions(ExtensionRegistryLite registry) {
    }

    public static void registerAllExtensions(ExtensionRegistry registry) {
        registerAllExtensions((ExtensionRegistryLite) registry);
    }

    public interface ConnectionDescriptorOrBuilder extends MessageOrBuilder {
        String getDbClass();

        ByteString getDbClassBytes();

        String getDbClassDisplayName();

        ByteString getDbClassDisplayNameBytes();
    }

    public static final class ConnectionDescriptor extends GeneratedMessageV3 implements ConnectionDescriptorOrBuilder {
        private static final ConnectionDescriptor DEFAULT_INSTANCE;
        public static final int DB_CLASS_DISPLAY_NAME_FIELD_NUMBER = 2;
        public static final int DB_CLASS_FIELD_NUMBER = 1;
        private static final Parser<ConnectionDescriptor> PARSER;
        private static final long serialVersionUID = 0;
        private volatile Object dbClassDisplayName_;
        private volatile Object dbClass_;
        private byte memoizedIsInitialized;

        private ConnectionDescriptor(GeneratedMessageV3.Builder<?> builder) {
            super(builder);
            memoizedIsInitialized = (byte) -1;
        }

        private ConnectionDescriptor() {
            memoizedIsInitialized = (byte) -1;
            dbClass_ = "";
            dbClassDisplayName_ = "";
        }

        protected Object newInstance(UnusedPrivateParameter unused) {
            return new ConnectionDescriptor();
        }

        public final UnknownFieldSet getUnknownFields() {
            return this.unknownFields;
        }

        private ConnectionDescriptor(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            this();
            if (extensionRegistry == null) {
                throw new NullPointerException();
            }
            com.google.protobuf.UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
            try {
                boolean done = false;
                while (!done) {
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            done = true;
                            break;
                        case 10: {
                            String s = input.readStringRequireUtf8();
                            this.dbClass_ = s;
                            break;
                        }
                        case 18: {
                            String s = input.readStringRequireUtf8();
                            this.dbClassDisplayName_ = s;
                            break;
                        }
                        default:
                            if (!parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
                                done = true;
                                break;
                            }
                            break;
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                throw e.setUnfinishedMessage(this);
            } catch (IOException e) {
                throw new InvalidProtocolBufferException(e).setUnfinishedMessage(this);
            } finally {
                this.unknownFields = unknownFields.build();
                makeExtensionsImmutable();
            }
        }

        public static final Descriptors.Descriptor getDescriptor() {
            return ConnectionInfoProtobuf.internal_static_tableau_querygateway_v1_ConnectionDescriptor_descriptor;
        }

        protected FieldAccessorTable internalGetFieldAccessorTable() {
            return ConnectionInfoProtobuf.internal_static_tableau_querygateway_v1_ConnectionDescriptor_fieldAccessorTable.ensureFieldAccessorsInitialized(ConnectionDescriptor.class, Builder.class);
        }

        public String getDbClass() {
            Object ref = this.dbClass_;
            if (ref instanceof String) {
                return (String) ref;
            }
            String s = ((ByteString) ref).toStringUtf8();
            this.dbClass_ = s;
            return s;
        }

        public ByteString getDbClassBytes() {
            Object ref = this.dbClass_;
            if (!(ref instanceof String)) {
                return (ByteString) ref;
            }
            ByteString b = ByteString.copyFromUtf8((String) ref);
            this.dbClass_ = b;
            return b;
        }

        public String getDbClassDisplayName() {
            Object ref = this.dbClassDisplayName_;
            if (ref instanceof String) {
                return (String) ref;
            }
            String s = ((ByteString) ref).toStringUtf8();
            this.dbClassDisplayName_ = s;
            return s;
        }

        public ByteString getDbClassDisplayNameBytes() {
            Object ref = this.dbClassDisplayName_;
            if (!(ref instanceof String)) {
                return (ByteString) ref;
            }
            ByteString b = ByteString.copyFromUtf8((String) ref);
            this.dbClassDisplayName_ = b;
            return b;
        }

        public final boolean isInitialized() {
            byte isInitialized = this.memoizedIsInitialized;
            if (isInitialized == (byte) 1) {
                return true;
            }
            if (isInitialized == (byte) 0) {
                return false;
            }
            this.memoizedIsInitialized = (byte) 1;
            return true;
        }

        public void writeTo(CodedOutputStream output) throws IOException {
            if (!getDbClassBytes().isEmpty()) {
                GeneratedMessageV3.writeString(output, 1, this.dbClass_);
            }
            if (!getDbClassDisplayNameBytes().isEmpty()) {
                GeneratedMessageV3.writeString(output, 2, this.dbClassDisplayName_);
            }
            this.unknownFields.writeTo(output);
        }

        public int getSerializedSize() {
            int size = this.memoizedSize;
            if (size != -1) {
                return size;
            }
            size = 0;
            if (!getDbClassBytes().isEmpty()) {
                size = 0 + GeneratedMessageV3.computeStringSize(1, this.dbClass_);
            }
            if (!getDbClassDisplayNameBytes().isEmpty()) {
                size += GeneratedMessageV3.computeStringSize(2, this.dbClassDisplayName_);
            }
            size += this.unknownFields.getSerializedSize();
            this.memoizedSize = size;
            return size;
        }

        public boolean equals(Object obj) {
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof ConnectionDescriptor)) {
                return super.equals(obj);
            }
            ConnectionDescriptor other = (ConnectionDescriptor) obj;
            if (getDbClass().equals(other.getDbClass()) && getDbClassDisplayName().equals(other.getDbClassDisplayName())) {
                return this.unknownFields.equals(other.unknownFields);
            }
            return false;
        }

        public int hashCode() {
            if (this.memoizedHashCode != 0) {
                return this.memoizedHashCode;
            }
            int hash = 41;
            hash = (19 * hash) + getDescriptor().hashCode();
            hash = (37 * hash) + 1;
            hash = (53 * hash) + getDbClass().hashCode();
            hash = (37 * hash) + 2;
            hash = (53 * hash) + getDbClassDisplayName().hashCode();
            hash = (29 * hash) + this.unknownFields.hashCode();
            this.memoizedHashCode = hash;
            return hash;
        }

        public static ConnectionDescriptor parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
            return (ConnectionDescriptor) PARSER.parseFrom(data);
        }

        public static ConnectionDescriptor parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return (ConnectionDescriptor) PARSER.parseFrom(data, extensionRegistry);
        }

        public static ConnectionDescriptor parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return (ConnectionDescriptor) PARSER.parseFrom(data);
        }

        public static ConnectionDescriptor parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return (ConnectionDescriptor) PARSER.parseFrom(data, extensionRegistry);
        }

        public static ConnectionDescriptor parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return (ConnectionDescriptor) PARSER.parseFrom(data);
        }

        public static ConnectionDescriptor parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return (ConnectionDescriptor) PARSER.parseFrom(data, extensionRegistry);
        }

        public static ConnectionDescriptor parseFrom(InputStream input) throws IOException {
            return (ConnectionDescriptor) GeneratedMessageV3.parseWithIOException(PARSER, input);
        }

        public static ConnectionDescriptor parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return (ConnectionDescriptor) GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
        }

        public static ConnectionDescriptor parseDelimitedFrom(InputStream input) throws IOException {
            return (ConnectionDescriptor) GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input);
        }

        public static ConnectionDescriptor parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return (ConnectionDescriptor) GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
        }

        public static ConnectionDescriptor parseFrom(CodedInputStream input) throws IOException {
            return (ConnectionDescriptor) GeneratedMessageV3.parseWithIOException(PARSER, input);
        }

        public static ConnectionDescriptor parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return (ConnectionDescriptor) GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
        }

        public Builder newBuilderForType() {
            return newBuilder();
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static Builder newBuilder(ConnectionDescriptor prototype) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        public Builder toBuilder() {
            return this == DEFAULT_INSTANCE ? new Builder() : new Builder().mergeFrom(this);
        }

        protected Builder newBuilderForType(BuilderParent parent) {
            return new Builder(parent);
        }

        public static ConnectionDescriptor getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<ConnectionDescriptor> parser() {
            return PARSER;
        }

        public Parser<ConnectionDescriptor> getParserForType() {
            return PARSER;
        }

        public ConnectionDescriptor getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

        static {
            DEFAULT_INSTANCE = new ConnectionDescriptor();
            PARSER = new AbstractParser<ConnectionDescriptor>() {
                public ConnectionDescriptor parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                    return new ConnectionDescriptor(input, extensionRegistry);
                }
            };
        }

        public static final class Builder extends com.google.protobuf.GeneratedMessageV3.Builder<Builder> implements ConnectionDescriptorOrBuilder {
            private Object dbClassDisplayName_;
            private Object dbClass_;

            public static final Descriptors.Descriptor getDescriptor() {
                return ConnectionInfoProtobuf.internal_static_tableau_querygateway_v1_ConnectionDescriptor_descriptor;
            }

            protected FieldAccessorTable internalGetFieldAccessorTable() {
                return ConnectionInfoProtobuf.internal_static_tableau_querygateway_v1_ConnectionDescriptor_fieldAccessorTable.ensureFieldAccessorsInitialized(ConnectionDescriptor.class, Builder.class);
            }

            private Builder() {
                this.dbClass_ = "";
                this.dbClassDisplayName_ = "";
                maybeForceBuilderInitialization();
            }

            private Builder(BuilderParent parent) {
                super(parent);
                this.dbClass_ = "";
                this.dbClassDisplayName_ = "";
                maybeForceBuilderInitialization();
            }

            private void maybeForceBuilderInitialization() {
                if (ConnectionDescriptor.alwaysUseFieldBuilders) {
                }
            }

            public Builder clear() {
                super.clear();
                this.dbClass_ = "";
                this.dbClassDisplayName_ = "";
                return this;
            }

            public Descriptors.Descriptor getDescriptorForType() {
                return ConnectionInfoProtobuf.internal_static_tableau_querygateway_v1_ConnectionDescriptor_descriptor;
            }

            public ConnectionDescriptor getDefaultInstanceForType() {
                return ConnectionDescriptor.getDefaultInstance();
            }

            public ConnectionDescriptor build() {
                ConnectionDescriptor result = buildPartial();
                if (result.isInitialized()) {
                    return result;
                }
                throw newUninitializedMessageException(result);
            }

            public ConnectionDescriptor buildPartial() {
                ConnectionDescriptor result = new ConnectionDescriptor(this);
                result.dbClass_ = this.dbClass_;
                result.dbClassDisplayName_ = this.dbClassDisplayName_;
                onBuilt();
                return result;
            }

            public Builder clone() {
                return (Builder) super.clone();
            }

            public Builder setField(Descriptors.FieldDescriptor field, Object value) {
                return (Builder) super.setField(field, value);
            }

            public Builder clearField(Descriptors.FieldDescriptor field) {
                return (Builder) super.clearField(field);
            }

            public Builder clearOneof(Descriptors.OneofDescriptor oneof) {
                return (Builder) super.clearOneof(oneof);
            }

            public Builder setRepeatedField(Descriptors.FieldDescriptor field, int index, Object value) {
                return (Builder) super.setRepeatedField(field, index, value);
            }

            public Builder addRepeatedField(Descriptors.FieldDescriptor field, Object value) {
                return (Builder) super.addRepeatedField(field, value);
            }

            public Builder mergeFrom(Message other) {
                if (other instanceof ConnectionDescriptor) {
                    return mergeFrom((ConnectionDescriptor) other);
                }
                super.mergeFrom(other);
                return this;
            }

            public Builder mergeFrom(ConnectionDescriptor other) {
                if (other == ConnectionDescriptor.getDefaultInstance()) {
                    return this;
                }
                if (!other.getDbClass().isEmpty()) {
                    this.dbClass_ = other.dbClass_;
                    onChanged();
                }
                if (!other.getDbClassDisplayName().isEmpty()) {
                    this.dbClassDisplayName_ = other.dbClassDisplayName_;
                    onChanged();
                }
                mergeUnknownFields(other.unknownFields);
                onChanged();
                return this;
            }

            public final boolean isInitialized() {
                return true;
            }

            public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                ConnectionDescriptor parsedMessage = null;
                try {
                    parsedMessage = (ConnectionDescriptor) ConnectionDescriptor.PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    parsedMessage = (ConnectionDescriptor) e.getUnfinishedMessage();
                    throw e.unwrapIOException();
                } finally {
                    if (parsedMessage != null) {
                        mergeFrom(parsedMessage);
                    }
                }
                return this;
            }

            public String getDbClass() {
                Object ref = this.dbClass_;
                if (ref instanceof String) {
                    return (String) ref;
                }
                String s = ((ByteString) ref).toStringUtf8();
                this.dbClass_ = s;
                return s;
            }

            public ByteString getDbClassBytes() {
                Object ref = this.dbClass_;
                if (!(ref instanceof String)) {
                    return (ByteString) ref;
                }
                ByteString b = ByteString.copyFromUtf8((String) ref);
                this.dbClass_ = b;
                return b;
            }

            public Builder setDbClass(String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                this.dbClass_ = value;
                onChanged();
                return this;
            }

            public Builder clearDbClass() {
                this.dbClass_ = ConnectionDescriptor.getDefaultInstance().getDbClass();
                onChanged();
                return this;
            }

            public Builder setDbClassBytes(ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                ConnectionDescriptor.checkByteStringIsUtf8(value);
                this.dbClass_ = value;
                onChanged();
                return this;
            }

            public String getDbClassDisplayName() {
                Object ref = this.dbClassDisplayName_;
                if (ref instanceof String) {
                    return (String) ref;
                }
                String s = ((ByteString) ref).toStringUtf8();
                this.dbClassDisplayName_ = s;
                return s;
            }

            public ByteString getDbClassDisplayNameBytes() {
                Object ref = this.dbClassDisplayName_;
                if (!(ref instanceof String)) {
                    return (ByteString) ref;
                }
                ByteString b = ByteString.copyFromUtf8((String) ref);
                this.dbClassDisplayName_ = b;
                return b;
            }

            public Builder setDbClassDisplayName(String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                this.dbClassDisplayName_ = value;
                onChanged();
                return this;
            }

            public Builder clearDbClassDisplayName() {
                this.dbClassDisplayName_ = ConnectionDescriptor.getDefaultInstance().getDbClassDisplayName();
                onChanged();
                return this;
            }

            public Builder setDbClassDisplayNameBytes(ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                ConnectionDescriptor.checkByteStringIsUtf8(value);
                this.dbClassDisplayName_ = value;
                onChanged();
                return this;
            }

            public final Builder setUnknownFields(UnknownFieldSet unknownFields) {
                return (Builder) super.setUnknownFields(unknownFields);
            }

            public final Builder mergeUnknownFields(UnknownFieldSet unknownFields) {
                return (Builder) super.mergeUnknownFields(unknownFields);
            }
        }
    }

    public interface ConnectionAttributeDefinitionOrBuilder extends MessageOrBuilder {
        ConnectionAttributeDefinition.AttributeValueType getValueType();

        int getValueTypeValue();

        boolean getIsSecureAttribute();

        String getDefaultStringValue();

        ByteString getDefaultStringValueBytes();

        boolean getIsOptionalAttribute();

        String getAttributeName();

        ByteString getAttributeNameBytes();

        String getAttributeLabel();

        ByteString getAttributeLabelBytes();

        boolean getDefaultBooleanValue();

        ConnectionAttributeDefinition.DefaultValueCase getDefaultValueCase();
    }

    public static final class ConnectionAttributeDefinition extends GeneratedMessageV3 implements ConnectionAttributeDefinitionOrBuilder {
        private static final ConnectionAttributeDefinition DEFAULT_INSTANCE;
        public static final int ATTRIBUTE_LABEL_FIELD_NUMBER = 2;
        public static final int ATTRIBUTE_NAME_FIELD_NUMBER = 1;
        public static final int DEFAULT_BOOLEAN_VALUE_FIELD_NUMBER = 5;
        public static final int DEFAULT_STRING_VALUE_FIELD_NUMBER = 4;
        public static final int IS_OPTIONAL_ATTRIBUTE_FIELD_NUMBER = 6;
        public static final int IS_SECURE_ATTRIBUTE_FIELD_NUMBER = 7;
        private static final Parser<ConnectionAttributeDefinition> PARSER;
        public static final int VALUE_TYPE_FIELD_NUMBER = 3;
        private static final long serialVersionUID = 0;
        private volatile Object attributeLabel_;
        private volatile Object attributeName_;
        private int defaultValueCase_;
        private Object defaultValue_;
        private boolean isOptionalAttribute_;
        private boolean isSecureAttribute_;
        private byte memoizedIsInitialized;
        private int valueType_;

        private ConnectionAttributeDefinition(GeneratedMessageV3.Builder<?> builder) {
            super(builder);
            this.defaultValueCase_ = 0;
            this.memoizedIsInitialized = (byte) -1;
        }

        private ConnectionAttributeDefinition() {
            this.defaultValueCase_ = 0;
            this.memoizedIsInitialized = (byte) -1;
            this.attributeName_ = "";
            this.attributeLabel_ = "";
            this.valueType_ = 0;
        }

        protected Object newInstance(UnusedPrivateParameter unused) {
            return new ConnectionAttributeDefinition();
        }

        public final UnknownFieldSet getUnknownFields() {
            return this.unknownFields;
        }

        private ConnectionAttributeDefinition(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            this();
            if (extensionRegistry == null) {
                throw new NullPointerException();
            }
            com.google.protobuf.UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
            try {
                boolean done = false;
                while (!done) {
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            done = true;
                            break;
                        case 10: {
                            String s = input.readStringRequireUtf8();
                            this.attributeName_ = s;
                            break;
                        }
                        case 18: {
                            String s = input.readStringRequireUtf8();
                            this.attributeLabel_ = s;
                            break;
                        }
                        case 24: {
                            int rawValue = input.readEnum();
                            this.valueType_ = rawValue;
                            break;
                        }
                        case 34: {
                            String s = input.readStringRequireUtf8();
                            this.defaultValueCase_ = 4;
                            this.defaultValue_ = s;
                            break;
                        }
                        case 40:
                            this.defaultValueCase_ = 5;
                            this.defaultValue_ = Boolean.valueOf(input.readBool());
                            break;
                        case 48:
                            this.isOptionalAttribute_ = input.readBool();
                            break;
                        case 56:
                            this.isSecureAttribute_ = input.readBool();
                            break;
                        default:
                            if (!parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
                                done = true;
                                break;
                            }
                            break;
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                throw e.setUnfinishedMessage(this);
            } catch (IOException e) {
                throw new InvalidProtocolBufferException(e).setUnfinishedMessage(this);
            } finally {
                this.unknownFields = unknownFields.build();
                makeExtensionsImmutable();
            }
        }

        public static final Descriptors.Descriptor getDescriptor() {
            return ConnectionInfoProtobuf.internal_static_tableau_querygateway_v1_ConnectionAttributeDefinition_descriptor;
        }

        protected FieldAccessorTable internalGetFieldAccessorTable() {
            return ConnectionInfoProtobuf.internal_static_tableau_querygateway_v1_ConnectionAttributeDefinition_fieldAccessorTable.ensureFieldAccessorsInitialized(ConnectionAttributeDefinition.class, Builder.class);
        }

        public DefaultValueCase getDefaultValueCase() {
            return DefaultValueCase.forNumber(this.defaultValueCase_);
        }

        public String getAttributeName() {
            Object ref = this.attributeName_;
            if (ref instanceof String) {
                return (String) ref;
            }
            String s = ((ByteString) ref).toStringUtf8();
            this.attributeName_ = s;
            return s;
        }

        public ByteString getAttributeNameBytes() {
            Object ref = this.attributeName_;
            if (!(ref instanceof String)) {
                return (ByteString) ref;
            }
            ByteString b = ByteString.copyFromUtf8((String) ref);
            this.attributeName_ = b;
            return b;
        }

        public String getAttributeLabel() {
            Object ref = this.attributeLabel_;
            if (ref instanceof String) {
                return (String) ref;
            }
            String s = ((ByteString) ref).toStringUtf8();
            this.attributeLabel_ = s;
            return s;
        }

        public ByteString getAttributeLabelBytes() {
            Object ref = this.attributeLabel_;
            if (!(ref instanceof String)) {
                return (ByteString) ref;
            }
            ByteString b = ByteString.copyFromUtf8((String) ref);
            this.attributeLabel_ = b;
            return b;
        }

        public int getValueTypeValue() {
            return this.valueType_;
        }

        public AttributeValueType getValueType() {
            AttributeValueType result = AttributeValueType.valueOf(this.valueType_);
            return result == null ? AttributeValueType.UNRECOGNIZED : result;
        }

        public String getDefaultStringValue() {
            Object ref = "";
            if (this.defaultValueCase_ == 4) {
                ref = this.defaultValue_;
            }
            if (ref instanceof String) {
                return (String) ref;
            }
            String s = ((ByteString) ref).toStringUtf8();
            if (this.defaultValueCase_ == 4) {
                this.defaultValue_ = s;
            }
            return s;
        }

        public ByteString getDefaultStringValueBytes() {
            Object ref = "";
            if (this.defaultValueCase_ == 4) {
                ref = this.defaultValue_;
            }
            if (!(ref instanceof String)) {
                return (ByteString) ref;
            }
            ByteString b = ByteString.copyFromUtf8((String) ref);
            if (this.defaultValueCase_ == 4) {
                this.defaultValue_ = b;
            }
            return b;
        }

        public boolean getDefaultBooleanValue() {
            return this.defaultValueCase_ == 5 ? ((Boolean) this.defaultValue_).booleanValue() : false;
        }

        public boolean getIsOptionalAttribute() {
            return this.isOptionalAttribute_;
        }

        public boolean getIsSecureAttribute() {
            return this.isSecureAttribute_;
        }

        public final boolean isInitialized() {
            byte isInitialized = this.memoizedIsInitialized;
            if (isInitialized == (byte) 1) {
                return true;
            }
            if (isInitialized == (byte) 0) {
                return false;
            }
            this.memoizedIsInitialized = (byte) 1;
            return true;
        }

        public void writeTo(CodedOutputStream output) throws IOException {
            if (!getAttributeNameBytes().isEmpty()) {
                GeneratedMessageV3.writeString(output, 1, this.attributeName_);
            }
            if (!getAttributeLabelBytes().isEmpty()) {
                GeneratedMessageV3.writeString(output, 2, this.attributeLabel_);
            }
            if (this.valueType_ != AttributeValueType.STRING.getNumber()) {
                output.writeEnum(3, this.valueType_);
            }
            if (this.defaultValueCase_ == 4) {
                GeneratedMessageV3.writeString(output, 4, this.defaultValue_);
            }
            if (this.defaultValueCase_ == 5) {
                output.writeBool(5, ((Boolean) this.defaultValue_).booleanValue());
            }
            if (this.isOptionalAttribute_) {
                output.writeBool(6, this.isOptionalAttribute_);
            }
            if (this.isSecureAttribute_) {
                output.writeBool(7, this.isSecureAttribute_);
            }
            this.unknownFields.writeTo(output);
        }

        public int getSerializedSize() {
            int size = this.memoizedSize;
            if (size != -1) {
                return size;
            }
            size = 0;
            if (!getAttributeNameBytes().isEmpty()) {
                size = 0 + GeneratedMessageV3.computeStringSize(1, this.attributeName_);
            }
            if (!getAttributeLabelBytes().isEmpty()) {
                size += GeneratedMessageV3.computeStringSize(2, this.attributeLabel_);
            }
            if (this.valueType_ != AttributeValueType.STRING.getNumber()) {
                size += CodedOutputStream.computeEnumSize(3, this.valueType_);
            }
            if (this.defaultValueCase_ == 4) {
                size += GeneratedMessageV3.computeStringSize(4, this.defaultValue_);
            }
            if (this.defaultValueCase_ == 5) {
                size += CodedOutputStream.computeBoolSize(5, ((Boolean) this.defaultValue_).booleanValue());
            }
            if (this.isOptionalAttribute_) {
                size += CodedOutputStream.computeBoolSize(6, this.isOptionalAttribute_);
            }
            if (this.isSecureAttribute_) {
                size += CodedOutputStream.computeBoolSize(7, this.isSecureAttribute_);
            }
            size += this.unknownFields.getSerializedSize();
            this.memoizedSize = size;
            return size;
        }

        public boolean equals(Object obj) {
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof ConnectionAttributeDefinition)) {
                return super.equals(obj);
            }
            ConnectionAttributeDefinition other = (ConnectionAttributeDefinition) obj;
            if (!(getAttributeName().equals(other.getAttributeName()) && getAttributeLabel().equals(other.getAttributeLabel()) && this.valueType_ == other.valueType_ && getIsOptionalAttribute() == other.getIsOptionalAttribute() && getIsSecureAttribute() == other.getIsSecureAttribute() && getDefaultValueCase().equals(other.getDefaultValueCase()))) {
                return false;
            }
            switch (this.defaultValueCase_) {
                case 4:
                    if (!getDefaultStringValue().equals(other.getDefaultStringValue())) {
                        return false;
                    }
                    break;
                case 5:
                    if (getDefaultBooleanValue() != other.getDefaultBooleanValue()) {
                        return false;
                    }
                    break;
                default:
                    break;
            }
            return this.unknownFields.equals(other.unknownFields);
        }

        public int hashCode() {
            if (this.memoizedHashCode != 0) {
                return this.memoizedHashCode;
            }
            int hash = 41;
            hash = (19 * hash) + getDescriptor().hashCode();
            hash = (37 * hash) + 1;
            hash = (53 * hash) + getAttributeName().hashCode();
            hash = (37 * hash) + 2;
            hash = (53 * hash) + getAttributeLabel().hashCode();
            hash = (37 * hash) + 3;
            hash = (53 * hash) + this.valueType_;
            hash = (37 * hash) + 6;
            hash = (53 * hash) + Internal.hashBoolean(getIsOptionalAttribute());
            hash = (37 * hash) + 7;
            hash = (53 * hash) + Internal.hashBoolean(getIsSecureAttribute());
            switch (this.defaultValueCase_) {
                case 4:
                    hash = (((hash * 37) + 4) * 53) + getDefaultStringValue().hashCode();
                    break;
                case 5:
                    hash = (((hash * 37) + 5) * 53) + Internal.hashBoolean(getDefaultBooleanValue());
                    break;
            }
            hash = (hash * 29) + this.unknownFields.hashCode();
            this.memoizedHashCode = hash;
            return hash;
        }

        public static ConnectionAttributeDefinition parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
            return (ConnectionAttributeDefinition) PARSER.parseFrom(data);
        }

        public static ConnectionAttributeDefinition parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return (ConnectionAttributeDefinition) PARSER.parseFrom(data, extensionRegistry);
        }

        public static ConnectionAttributeDefinition parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return (ConnectionAttributeDefinition) PARSER.parseFrom(data);
        }

        public static ConnectionAttributeDefinition parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return (ConnectionAttributeDefinition) PARSER.parseFrom(data, extensionRegistry);
        }

        public static ConnectionAttributeDefinition parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return (ConnectionAttributeDefinition) PARSER.parseFrom(data);
        }

        public static ConnectionAttributeDefinition parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return (ConnectionAttributeDefinition) PARSER.parseFrom(data, extensionRegistry);
        }

        public static ConnectionAttributeDefinition parseFrom(InputStream input) throws IOException {
            return (ConnectionAttributeDefinition) GeneratedMessageV3.parseWithIOException(PARSER, input);
        }

        public static ConnectionAttributeDefinition parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return (ConnectionAttributeDefinition) GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
        }

        public static ConnectionAttributeDefinition parseDelimitedFrom(InputStream input) throws IOException {
            return (ConnectionAttributeDefinition) GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input);
        }

        public static ConnectionAttributeDefinition parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return (ConnectionAttributeDefinition) GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
        }

        public static ConnectionAttributeDefinition parseFrom(CodedInputStream input) throws IOException {
            return (ConnectionAttributeDefinition) GeneratedMessageV3.parseWithIOException(PARSER, input);
        }

        public static ConnectionAttributeDefinition parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return (ConnectionAttributeDefinition) GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
        }

        public Builder newBuilderForType() {
            return newBuilder();
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static Builder newBuilder(ConnectionAttributeDefinition prototype) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        public Builder toBuilder() {
            return this == DEFAULT_INSTANCE ? new Builder() : new Builder().mergeFrom(this);
        }

        protected Builder newBuilderForType(BuilderParent parent) {
            return new Builder(parent);
        }

        public static ConnectionAttributeDefinition getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<ConnectionAttributeDefinition> parser() {
            return PARSER;
        }

        public Parser<ConnectionAttributeDefinition> getParserForType() {
            return PARSER;
        }

        public ConnectionAttributeDefinition getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

        static {
            DEFAULT_INSTANCE = new ConnectionAttributeDefinition();
            PARSER = new AbstractParser<ConnectionAttributeDefinition>() {
                public ConnectionAttributeDefinition parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                    return new ConnectionAttributeDefinition(input, extensionRegistry);
                }
            };
        }

        public enum AttributeValueType implements ProtocolMessageEnum {
            STRING(0),
            BOOLEAN(1),
            UNRECOGNIZED(-1);
            
            private static final Internal.EnumLiteMap<AttributeValueType> internalValueMap;
            public static final int BOOLEAN_VALUE = 1;
            public static final int STRING_VALUE = 0;
            private static final AttributeValueType[] VALUES;
            private final int value;

            static {
                internalValueMap = new Internal.EnumLiteMap<AttributeValueType>() {
                    public AttributeValueType findValueByNumber(int number) {
                        return AttributeValueType.forNumber(number);
                    }
                };
                VALUES = values();
            }

            public final int getNumber() {
                if (this != UNRECOGNIZED) {
                    return this.value;
                }
                throw new IllegalArgumentException("Can't get the number of an unknown enum value.");
            }

            @Deprecated
            public static AttributeValueType valueOf(int value) {
                return forNumber(value);
            }

            public static AttributeValueType forNumber(int value) {
                switch (value) {
                    case 0:
                        return STRING;
                    case 1:
                        return BOOLEAN;
                    default:
                        return null;
                }
            }

            public static Internal.EnumLiteMap<AttributeValueType> internalGetValueMap() {
                return internalValueMap;
            }

            public final Descriptors.EnumValueDescriptor getValueDescriptor() {
                if (this != UNRECOGNIZED) {
                    return (Descriptors.EnumValueDescriptor) getDescriptor().getValues().get(ordinal());
                }
                throw new IllegalStateException("Can't get the descriptor of an unrecognized enum value.");
            }

            public final Descriptors.EnumDescriptor getDescriptorForType() {
                return getDescriptor();
            }

            public static final Descriptors.EnumDescriptor getDescriptor() {
                return (Descriptors.EnumDescriptor) ConnectionAttributeDefinition.getDescriptor().getEnumTypes().get(0);
            }

            public static AttributeValueType valueOf(Descriptors.EnumValueDescriptor desc) {
                if (desc.getType() != getDescriptor()) {
                    throw new IllegalArgumentException("EnumValueDescriptor is not for this type.");
                } else if (desc.getIndex() == -1) {
                    return UNRECOGNIZED;
                } else {
                    return VALUES[desc.getIndex()];
                }
            }

            private AttributeValueType(int value) {
                this.value = value;
            }
        }

        public static final class Builder extends com.google.protobuf.GeneratedMessageV3.Builder<Builder> implements ConnectionAttributeDefinitionOrBuilder {
            private Object attributeLabel_;
            private Object attributeName_;
            private int defaultValueCase_;
            private Object defaultValue_;
            private boolean isOptionalAttribute_;
            private boolean isSecureAttribute_;
            private int valueType_;

            public static final Descriptors.Descriptor getDescriptor() {
                return ConnectionInfoProtobuf.internal_static_tableau_querygateway_v1_ConnectionAttributeDefinition_descriptor;
            }

            protected FieldAccessorTable internalGetFieldAccessorTable() {
                return ConnectionInfoProtobuf.internal_static_tableau_querygateway_v1_ConnectionAttributeDefinition_fieldAccessorTable.ensureFieldAccessorsInitialized(ConnectionAttributeDefinition.class, Builder.class);
            }

            private Builder() {
                this.defaultValueCase_ = 0;
                this.attributeName_ = "";
                this.attributeLabel_ = "";
                this.valueType_ = 0;
                maybeForceBuilderInitialization();
            }

            private Builder(BuilderParent parent) {
                super(parent);
                this.defaultValueCase_ = 0;
                this.attributeName_ = "";
                this.attributeLabel_ = "";
                this.valueType_ = 0;
                maybeForceBuilderInitialization();
            }

            private void maybeForceBuilderInitialization() {
                if (ConnectionAttributeDefinition.alwaysUseFieldBuilders) {
                }
            }

            public Builder clear() {
                super.clear();
                this.attributeName_ = "";
                this.attributeLabel_ = "";
                this.valueType_ = 0;
                this.isOptionalAttribute_ = false;
                this.isSecureAttribute_ = false;
                this.defaultValueCase_ = 0;
                this.defaultValue_ = null;
                return this;
            }

            public Descriptors.Descriptor getDescriptorForType() {
                return ConnectionInfoProtobuf.internal_static_tableau_querygateway_v1_ConnectionAttributeDefinition_descriptor;
            }

            public ConnectionAttributeDefinition getDefaultInstanceForType() {
                return ConnectionAttributeDefinition.getDefaultInstance();
            }

            public ConnectionAttributeDefinition build() {
                ConnectionAttributeDefinition result = buildPartial();
                if (result.isInitialized()) {
                    return result;
                }
                throw newUninitializedMessageException(result);
            }

            public ConnectionAttributeDefinition buildPartial() {
                ConnectionAttributeDefinition result = new ConnectionAttributeDefinition(this);
                result.attributeName_ = this.attributeName_;
                result.attributeLabel_ = this.attributeLabel_;
                result.valueType_ = this.valueType_;
                if (this.defaultValueCase_ == 4) {
                    result.defaultValue_ = this.defaultValue_;
                }
                if (this.defaultValueCase_ == 5) {
                    result.defaultValue_ = this.defaultValue_;
                }
                result.isOptionalAttribute_ = this.isOptionalAttribute_;
                result.isSecureAttribute_ = this.isSecureAttribute_;
                result.defaultValueCase_ = this.defaultValueCase_;
                onBuilt();
                return result;
            }

            public Builder clone() {
                return (Builder) super.clone();
            }

            public Builder setField(Descriptors.FieldDescriptor field, Object value) {
                return (Builder) super.setField(field, value);
            }

            public Builder clearField(Descriptors.FieldDescriptor field) {
                return (Builder) super.clearField(field);
            }

            public Builder clearOneof(Descriptors.OneofDescriptor oneof) {
                return (Builder) super.clearOneof(oneof);
            }

            public Builder setRepeatedField(Descriptors.FieldDescriptor field, int index, Object value) {
                return (Builder) super.setRepeatedField(field, index, value);
            }

            public Builder addRepeatedField(Descriptors.FieldDescriptor field, Object value) {
                return (Builder) super.addRepeatedField(field, value);
            }

            public Builder mergeFrom(Message other) {
                if (other instanceof ConnectionAttributeDefinition) {
                    return mergeFrom((ConnectionAttributeDefinition) other);
                }
                super.mergeFrom(other);
                return this;
            }

            public Builder mergeFrom(ConnectionAttributeDefinition other) {
                if (other == ConnectionAttributeDefinition.getDefaultInstance()) {
                    return this;
                }
                if (!other.getAttributeName().isEmpty()) {
                    this.attributeName_ = other.attributeName_;
                    onChanged();
                }
                if (!other.getAttributeLabel().isEmpty()) {
                    this.attributeLabel_ = other.attributeLabel_;
                    onChanged();
                }
                if (other.valueType_ != 0) {
                    setValueTypeValue(other.getValueTypeValue());
                }
                if (other.getIsOptionalAttribute()) {
                    setIsOptionalAttribute(other.getIsOptionalAttribute());
                }
                if (other.getIsSecureAttribute()) {
                    setIsSecureAttribute(other.getIsSecureAttribute());
                }
                switch (other.getDefaultValueCase()) {
                    case DEFAULT_STRING_VALUE:
                        this.defaultValueCase_ = 4;
                        this.defaultValue_ = other.defaultValue_;
                        onChanged();
                        break;
                    case DEFAULT_BOOLEAN_VALUE:
                        setDefaultBooleanValue(other.getDefaultBooleanValue());
                        break;
                }
                mergeUnknownFields(other.unknownFields);
                onChanged();
                return this;
            }

            public final boolean isInitialized() {
                return true;
            }

            public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                ConnectionAttributeDefinition parsedMessage = null;
                try {
                    parsedMessage = (ConnectionAttributeDefinition) ConnectionAttributeDefinition.PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    parsedMessage = (ConnectionAttributeDefinition) e.getUnfinishedMessage();
                    throw e.unwrapIOException();
                } finally {
                    if (parsedMessage != null) {
                        mergeFrom(parsedMessage);
                    }
                }
                return this;
            }

            public DefaultValueCase getDefaultValueCase() {
                return DefaultValueCase.forNumber(this.defaultValueCase_);
            }

            public Builder clearDefaultValue() {
                this.defaultValueCase_ = 0;
                this.defaultValue_ = null;
                onChanged();
                return this;
            }

            public String getAttributeName() {
                Object ref = this.attributeName_;
                if (ref instanceof String) {
                    return (String) ref;
                }
                String s = ((ByteString) ref).toStringUtf8();
                this.attributeName_ = s;
                return s;
            }

            public ByteString getAttributeNameBytes() {
                Object ref = this.attributeName_;
                if (!(ref instanceof String)) {
                    return (ByteString) ref;
                }
                ByteString b = ByteString.copyFromUtf8((String) ref);
                this.attributeName_ = b;
                return b;
            }

            public Builder setAttributeName(String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                this.attributeName_ = value;
                onChanged();
                return this;
            }

            public Builder clearAttributeName() {
                this.attributeName_ = ConnectionAttributeDefinition.getDefaultInstance().getAttributeName();
                onChanged();
                return this;
            }

            public Builder setAttributeNameBytes(ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                ConnectionAttributeDefinition.checkByteStringIsUtf8(value);
                this.attributeName_ = value;
                onChanged();
                return this;
            }

            public String getAttributeLabel() {
                Object ref = this.attributeLabel_;
                if (ref instanceof String) {
                    return (String) ref;
                }
                String s = ((ByteString) ref).toStringUtf8();
                this.attributeLabel_ = s;
                return s;
            }

            public ByteString getAttributeLabelBytes() {
                Object ref = this.attributeLabel_;
                if (!(ref instanceof String)) {
                    return (ByteString) ref;
                }
                ByteString b = ByteString.copyFromUtf8((String) ref);
                this.attributeLabel_ = b;
                return b;
            }

            public Builder setAttributeLabel(String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                this.attributeLabel_ = value;
                onChanged();
                return this;
            }

            public Builder clearAttributeLabel() {
                this.attributeLabel_ = ConnectionAttributeDefinition.getDefaultInstance().getAttributeLabel();
                onChanged();
                return this;
            }

            public Builder setAttributeLabelBytes(ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                ConnectionAttributeDefinition.checkByteStringIsUtf8(value);
                this.attributeLabel_ = value;
                onChanged();
                return this;
            }

            public int getValueTypeValue() {
                return this.valueType_;
            }

            public Builder setValueTypeValue(int value) {
                this.valueType_ = value;
                onChanged();
                return this;
            }

            public AttributeValueType getValueType() {
                AttributeValueType result = AttributeValueType.valueOf(this.valueType_);
                return result == null ? AttributeValueType.UNRECOGNIZED : result;
            }

            public Builder setValueType(AttributeValueType value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                this.valueType_ = value.getNumber();
                onChanged();
                return this;
            }

            public Builder clearValueType() {
                this.valueType_ = 0;
                onChanged();
                return this;
            }

            public String getDefaultStringValue() {
                Object ref = "";
                if (this.defaultValueCase_ == 4) {
                    ref = this.defaultValue_;
                }
                if (ref instanceof String) {
                    return (String) ref;
                }
                String s = ((ByteString) ref).toStringUtf8();
                if (this.defaultValueCase_ == 4) {
                    this.defaultValue_ = s;
                }
                return s;
            }

            public ByteString getDefaultStringValueBytes() {
                Object ref = "";
                if (this.defaultValueCase_ == 4) {
                    ref = this.defaultValue_;
                }
                if (!(ref instanceof String)) {
                    return (ByteString) ref;
                }
                ByteString b = ByteString.copyFromUtf8((String) ref);
                if (this.defaultValueCase_ == 4) {
                    this.defaultValue_ = b;
                }
                return b;
            }

            public Builder setDefaultStringValue(String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                this.defaultValueCase_ = 4;
                this.defaultValue_ = value;
                onChanged();
                return this;
            }

            public Builder clearDefaultStringValue() {
                if (this.defaultValueCase_ == 4) {
                    this.defaultValueCase_ = 0;
                    this.defaultValue_ = null;
                    onChanged();
                }
                return this;
            }

            public Builder setDefaultStringValueBytes(ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                ConnectionAttributeDefinition.checkByteStringIsUtf8(value);
                this.defaultValueCase_ = 4;
                this.defaultValue_ = value;
                onChanged();
                return this;
            }

            public boolean getDefaultBooleanValue() {
                if (this.defaultValueCase_ == 5) {
                    return ((Boolean) this.defaultValue_).booleanValue();
                }
                return false;
            }

            public Builder setDefaultBooleanValue(boolean value) {
                this.defaultValueCase_ = 5;
                this.defaultValue_ = Boolean.valueOf(value);
                onChanged();
                return this;
            }

            public Builder clearDefaultBooleanValue() {
                if (this.defaultValueCase_ == 5) {
                    this.defaultValueCase_ = 0;
                    this.defaultValue_ = null;
                    onChanged();
                }
                return this;
            }

            public boolean getIsOptionalAttribute() {
                return this.isOptionalAttribute_;
            }

            public Builder setIsOptionalAttribute(boolean value) {
                this.isOptionalAttribute_ = value;
                onChanged();
                return this;
            }

            public Builder clearIsOptionalAttribute() {
                this.isOptionalAttribute_ = false;
                onChanged();
                return this;
            }

            public boolean getIsSecureAttribute() {
                return this.isSecureAttribute_;
            }

            public Builder setIsSecureAttribute(boolean value) {
                this.isSecureAttribute_ = value;
                onChanged();
                return this;
            }

            public Builder clearIsSecureAttribute() {
                this.isSecureAttribute_ = false;
                onChanged();
                return this;
            }

            public final Builder setUnknownFields(UnknownFieldSet unknownFields) {
                return (Builder) super.setUnknownFields(unknownFields);
            }

            public final Builder mergeUnknownFields(UnknownFieldSet unknownFields) {
                return (Builder) super.mergeUnknownFields(unknownFields);
            }
        }

        public enum DefaultValueCase implements Internal.EnumLite, AbstractMessageLite.InternalOneOfEnum {
            DEFAULT_STRING_VALUE(4),
            DEFAULT_BOOLEAN_VALUE(5),
            DEFAULTVALUE_NOT_SET(0);
            
            private final int value;

            private DefaultValueCase(int value) {
                this.value = value;
            }

            @Deprecated
            public static DefaultValueCase valueOf(int value) {
                return forNumber(value);
            }

            public static DefaultValueCase forNumber(int value) {
                switch (value) {
                    case 0:
                        return DEFAULTVALUE_NOT_SET;
                    case 4:
                        return DEFAULT_STRING_VALUE;
                    case 5:
                        return DEFAULT_BOOLEAN_VALUE;
                    default:
                        return null;
                }
            }

            public int getNumber() {
                return this.value;
            }
        }
    }

    public interface ConnectionAttributeOrBuilder extends MessageOrBuilder {
        String getAttributeName();

        ByteString getAttributeNameBytes();

        String getSecuredValue();

        ByteString getSecuredValueBytes();

        String getUnsecuredValue();

        ByteString getUnsecuredValueBytes();

        ConnectionAttribute.AttributeValueCase getAttributeValueCase();
    }

    public static final class ConnectionAttribute extends GeneratedMessageV3 implements ConnectionAttributeOrBuilder {
        private static final ConnectionAttribute DEFAULT_INSTANCE;
        public static final int ATTRIBUTE_NAME_FIELD_NUMBER = 1;
        private static final Parser<ConnectionAttribute> PARSER;
        public static final int SECURED_VALUE_FIELD_NUMBER = 3;
        private static final long serialVersionUID = 0;
        public static final int UNSECURED_VALUE_FIELD_NUMBER = 2;
        private int attributeValueCase_;
        private Object attributeValue_;
        private volatile Object attributeName_;
        private byte memoizedIsInitialized;

        private ConnectionAttribute(GeneratedMessageV3.Builder<?> builder) {
            super(builder);
            this.attributeValueCase_ = 0;
            this.memoizedIsInitialized = (byte) -1;
        }

        private ConnectionAttribute() {
            this.attributeValueCase_ = 0;
            this.memoizedIsInitialized = (byte) -1;
            this.attributeName_ = "";
        }

        protected Object newInstance(UnusedPrivateParameter unused) {
            return new ConnectionAttribute();
        }

        public final UnknownFieldSet getUnknownFields() {
            return this.unknownFields;
        }

        private ConnectionAttribute(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            this();
            if (extensionRegistry == null) {
                throw new NullPointerException();
            }
            com.google.protobuf.UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
            try {
                boolean done = false;
                while (!done) {
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            done = true;
                            break;
                        case 10: {
                            String s = input.readStringRequireUtf8();
                            this.attributeName_ = s;
                            break;
                        }
                        case 18: {
                            String s = input.readStringRequireUtf8();
                            this.attributeValueCase_ = 2;
                            this.attributeValue_ = s;
                            break;
                        }
                        case 26: {
                            String s = input.readStringRequireUtf8();
                            this.attributeValueCase_ = 3;
                            this.attributeValue_ = s;
                            break;
                        }
                        default:
                            if (!parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
                                done = true;
                                break;
                            }
                            break;
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                throw e.setUnfinishedMessage(this);
            } catch (IOException e) {
                throw new InvalidProtocolBufferException(e).setUnfinishedMessage(this);
            } finally {
                this.unknownFields = unknownFields.build();
                makeExtensionsImmutable();
            }
        }

        public static final Descriptors.Descriptor getDescriptor() {
            return ConnectionInfoProtobuf.internal_static_tableau_querygateway_v1_ConnectionAttribute_descriptor;
        }

        protected FieldAccessorTable internalGetFieldAccessorTable() {
            return ConnectionInfoProtobuf.internal_static_tableau_querygateway_v1_ConnectionAttribute_fieldAccessorTable.ensureFieldAccessorsInitialized(ConnectionAttribute.class, Builder.class);
        }

        public AttributeValueCase getAttributeValueCase() {
            return AttributeValueCase.forNumber(this.attributeValueCase_);
        }

        public String getAttributeName() {
            Object ref = this.attributeName_;
            if (ref instanceof String) {
                return (String) ref;
            }
            String s = ((ByteString) ref).toStringUtf8();
            this.attributeName_ = s;
            return s;
        }

        public ByteString getAttributeNameBytes() {
            Object ref = this.attributeName_;
            if (!(ref instanceof String)) {
                return (ByteString) ref;
            }
            ByteString b = ByteString.copyFromUtf8((String) ref);
            this.attributeName_ = b;
            return b;
        }

        public String getUnsecuredValue() {
            Object ref = "";
            if (this.attributeValueCase_ == 2) {
                ref = this.attributeValue_;
            }
            if (ref instanceof String) {
                return (String) ref;
            }
            String s = ((ByteString) ref).toStringUtf8();
            if (this.attributeValueCase_ == 2) {
                this.attributeValue_ = s;
            }
            return s;
        }

        public ByteString getUnsecuredValueBytes() {
            Object ref = "";
            if (this.attributeValueCase_ == 2) {
                ref = this.attributeValue_;
            }
            if (!(ref instanceof String)) {
                return (ByteString) ref;
            }
            ByteString b = ByteString.copyFromUtf8((String) ref);
            if (this.attributeValueCase_ == 2) {
                this.attributeValue_ = b;
            }
            return b;
        }

        public String getSecuredValue() {
            Object ref = "";
            if (this.attributeValueCase_ == 3) {
                ref = this.attributeValue_;
            }
            if (ref instanceof String) {
                return (String) ref;
            }
            String s = ((ByteString) ref).toStringUtf8();
            if (this.attributeValueCase_ == 3) {
                this.attributeValue_ = s;
            }
            return s;
        }

        public ByteString getSecuredValueBytes() {
            Object ref = "";
            if (this.attributeValueCase_ == 3) {
                ref = this.attributeValue_;
            }
            if (!(ref instanceof String)) {
                return (ByteString) ref;
            }
            ByteString b = ByteString.copyFromUtf8((String) ref);
            if (this.attributeValueCase_ == 3) {
                this.attributeValue_ = b;
            }
            return b;
        }

        public final boolean isInitialized() {
            byte isInitialized = this.memoizedIsInitialized;
            if (isInitialized == (byte) 1) {
                return true;
            }
            if (isInitialized == (byte) 0) {
                return false;
            }
            this.memoizedIsInitialized = (byte) 1;
            return true;
        }

        public void writeTo(CodedOutputStream output) throws IOException {
            if (!getAttributeNameBytes().isEmpty()) {
                GeneratedMessageV3.writeString(output, 1, this.attributeName_);
            }
            if (this.attributeValueCase_ == 2) {
                GeneratedMessageV3.writeString(output, 2, this.attributeValue_);
            }
            if (this.attributeValueCase_ == 3) {
                GeneratedMessageV3.writeString(output, 3, this.attributeValue_);
            }
            this.unknownFields.writeTo(output);
        }

        public int getSerializedSize() {
            int size = this.memoizedSize;
            if (size != -1) {
                return size;
            }
            size = 0;
            if (!getAttributeNameBytes().isEmpty()) {
                size = 0 + GeneratedMessageV3.computeStringSize(1, this.attributeName_);
            }
            if (this.attributeValueCase_ == 2) {
                size += GeneratedMessageV3.computeStringSize(2, this.attributeValue_);
            }
            if (this.attributeValueCase_ == 3) {
                size += GeneratedMessageV3.computeStringSize(3, this.attributeValue_);
            }
            size += this.unknownFields.getSerializedSize();
            this.memoizedSize = size;
            return size;
        }

        public boolean equals(Object obj) {
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof ConnectionAttribute)) {
                return super.equals(obj);
            }
            ConnectionAttribute other = (ConnectionAttribute) obj;
            if (!getAttributeName().equals(other.getAttributeName()) || !getAttributeValueCase().equals(other.getAttributeValueCase())) {
                return false;
            }
            switch (this.attributeValueCase_) {
                case 2:
                    if (!getUnsecuredValue().equals(other.getUnsecuredValue())) {
                        return false;
                    }
                    break;
                case 3:
                    if (!getSecuredValue().equals(other.getSecuredValue())) {
                        return false;
                    }
                    break;
                default:
                    break;
            }
            return this.unknownFields.equals(other.unknownFields);
        }

        public int hashCode() {
            if (this.memoizedHashCode != 0) {
                return this.memoizedHashCode;
            }
            int hash = ((41 * 19) + getDescriptor().hashCode()) * 37;
            hash = (hash + 1) * 53;
            hash = hash + getAttributeName().hashCode();
            switch (this.attributeValueCase_) {
                case 2:
                    hash = (((hash * 37) + 2) * 53) + getUnsecuredValue().hashCode();
                    break;
                case 3:
                    hash = (((hash * 37) + 3) * 53) + getSecuredValue().hashCode();
                    break;
            }
            hash = (hash * 29) + this.unknownFields.hashCode();
            this.memoizedHashCode = hash;
            return hash;
        }

        public static ConnectionAttribute parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
            return (ConnectionAttribute) PARSER.parseFrom(data);
        }

        public static ConnectionAttribute parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return (ConnectionAttribute) PARSER.parseFrom(data, extensionRegistry);
        }

        public static ConnectionAttribute parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return (ConnectionAttribute) PARSER.parseFrom(data);
        }

        public static ConnectionAttribute parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return (ConnectionAttribute) PARSER.parseFrom(data, extensionRegistry);
        }

        public static ConnectionAttribute parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return (ConnectionAttribute) PARSER.parseFrom(data);
        }

        public static ConnectionAttribute parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return (ConnectionAttribute) PARSER.parseFrom(data, extensionRegistry);
        }

        public static ConnectionAttribute parseFrom(InputStream input) throws IOException {
            return (ConnectionAttribute) GeneratedMessageV3.parseWithIOException(PARSER, input);
        }

        public static ConnectionAttribute parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return (ConnectionAttribute) GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
        }

        public static ConnectionAttribute parseDelimitedFrom(InputStream input) throws IOException {
            return (ConnectionAttribute) GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input);
        }

        public static ConnectionAttribute parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return (ConnectionAttribute) GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
        }

        public static ConnectionAttribute parseFrom(CodedInputStream input) throws IOException {
            return (ConnectionAttribute) GeneratedMessageV3.parseWithIOException(PARSER, input);
        }

        public static ConnectionAttribute parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return (ConnectionAttribute) GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
        }

        public Builder newBuilderForType() {
            return newBuilder();
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static Builder newBuilder(ConnectionAttribute prototype) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        public Builder toBuilder() {
            return this == DEFAULT_INSTANCE ? new Builder() : new Builder().mergeFrom(this);
        }

        protected Builder newBuilderForType(BuilderParent parent) {
            return new Builder(parent);
        }

        public static ConnectionAttribute getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<ConnectionAttribute> parser() {
            return PARSER;
        }

        public Parser<ConnectionAttribute> getParserForType() {
            return PARSER;
        }

        public ConnectionAttribute getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

        static {
            DEFAULT_INSTANCE = new ConnectionAttribute();
            PARSER = new AbstractParser<ConnectionAttribute>() {
                public ConnectionAttribute parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                    return new ConnectionAttribute(input, extensionRegistry);
                }
            };
        }

        public static final class Builder extends com.google.protobuf.GeneratedMessageV3.Builder<Builder> implements ConnectionAttributeOrBuilder {
            private int attributeValueCase_;
            private Object attributeValue_;
            private Object attributeName_;

            public static final Descriptors.Descriptor getDescriptor() {
                return ConnectionInfoProtobuf.internal_static_tableau_querygateway_v1_ConnectionAttribute_descriptor;
            }

            protected FieldAccessorTable internalGetFieldAccessorTable() {
                return ConnectionInfoProtobuf.internal_static_tableau_querygateway_v1_ConnectionAttribute_fieldAccessorTable.ensureFieldAccessorsInitialized(ConnectionAttribute.class, Builder.class);
            }

            private Builder() {
                this.attributeValueCase_ = 0;
                this.attributeName_ = "";
                maybeForceBuilderInitialization();
            }

            private Builder(BuilderParent parent) {
                super(parent);
                this.attributeValueCase_ = 0;
                this.attributeName_ = "";
                maybeForceBuilderInitialization();
            }

            private void maybeForceBuilderInitialization() {
                if (ConnectionAttribute.alwaysUseFieldBuilders) {
                }
            }

            public Builder clear() {
                super.clear();
                this.attributeName_ = "";
                this.attributeValueCase_ = 0;
                this.attributeValue_ = null;
                return this;
            }

            public Descriptors.Descriptor getDescriptorForType() {
                return ConnectionInfoProtobuf.internal_static_tableau_querygateway_v1_ConnectionAttribute_descriptor;
            }

            public ConnectionAttribute getDefaultInstanceForType() {
                return ConnectionAttribute.getDefaultInstance();
            }

            public ConnectionAttribute build() {
                ConnectionAttribute result = buildPartial();
                if (result.isInitialized()) {
                    return result;
                }
                throw newUninitializedMessageException(result);
            }

            public ConnectionAttribute buildPartial() {
                ConnectionAttribute result = new ConnectionAttribute(this);
                if (this.attributeValueCase_ == 2) {
                    result.attributeValue_ = this.attributeValue_;
                }
                if (this.attributeValueCase_ == 3) {
                    result.attributeValue_ = this.attributeValue_;
                }
                result.attributeName_ = this.attributeName_;
                result.attributeValueCase_ = this.attributeValueCase_;
                onBuilt();
                return result;
            }

            public Builder clone() {
                return (Builder) super.clone();
            }

            public Builder setField(Descriptors.FieldDescriptor field, Object value) {
                return (Builder) super.setField(field, value);
            }

            public Builder clearField(Descriptors.FieldDescriptor field) {
                return (Builder) super.clearField(field);
            }

            public Builder clearOneof(Descriptors.OneofDescriptor oneof) {
                return (Builder) super.clearOneof(oneof);
            }

            public Builder setRepeatedField(Descriptors.FieldDescriptor field, int index, Object value) {
                return (Builder) super.setRepeatedField(field, index, value);
            }

            public Builder addRepeatedField(Descriptors.FieldDescriptor field, Object value) {
                return (Builder) super.addRepeatedField(field, value);
            }

            public Builder mergeFrom(Message other) {
                if (other instanceof ConnectionAttribute) {
                    return mergeFrom((ConnectionAttribute) other);
                }
                super.mergeFrom(other);
                return this;
            }

            public Builder mergeFrom(ConnectionAttribute other) {
                if (other == ConnectionAttribute.getDefaultInstance()) {
                    return this;
                }
                if (!other.getAttributeName().isEmpty()) {
                    this.attributeName_ = other.attributeName_;
                    onChanged();
                }
                switch (other.getAttributeValueCase()) {
                    case UNSECURED_VALUE:
                        this.attributeValueCase_ = 2;
                        this.attributeValue_ = other.attributeValue_;
                        onChanged();
                        break;
                    case SECURED_VALUE:
                        this.attributeValueCase_ = 3;
                        this.attributeValue_ = other.attributeValue_;
                        onChanged();
                        break;
                }
                mergeUnknownFields(other.unknownFields);
                onChanged();
                return this;
            }

            public final boolean isInitialized() {
                return true;
            }

            public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                ConnectionAttribute parsedMessage = null;
                try {
                    parsedMessage = (ConnectionAttribute) ConnectionAttribute.PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    parsedMessage = (ConnectionAttribute) e.getUnfinishedMessage();
                    throw e.unwrapIOException();
                } finally {
                    if (parsedMessage != null) {
                        mergeFrom(parsedMessage);
                    }
                }
                return this;
            }

            public AttributeValueCase getAttributeValueCase() {
                return AttributeValueCase.forNumber(this.attributeValueCase_);
            }

            public Builder clearAttributeValue() {
                this.attributeValueCase_ = 0;
                this.attributeValue_ = null;
                onChanged();
                return this;
            }

            public String getAttributeName() {
                Object ref = this.attributeName_;
                if (ref instanceof String) {
                    return (String) ref;
                }
                String s = ((ByteString) ref).toStringUtf8();
                this.attributeName_ = s;
                return s;
            }

            public ByteString getAttributeNameBytes() {
                Object ref = this.attributeName_;
                if (!(ref instanceof String)) {
                    return (ByteString) ref;
                }
                ByteString b = ByteString.copyFromUtf8((String) ref);
                this.attributeName_ = b;
                return b;
            }

            public Builder setAttributeName(String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                this.attributeName_ = value;
                onChanged();
                return this;
            }

            public Builder clearAttributeName() {
                this.attributeName_ = ConnectionAttribute.getDefaultInstance().getAttributeName();
                onChanged();
                return this;
            }

            public Builder setAttributeNameBytes(ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                ConnectionAttribute.checkByteStringIsUtf8(value);
                this.attributeName_ = value;
                onChanged();
                return this;
            }

            public String getUnsecuredValue() {
                Object ref = "";
                if (this.attributeValueCase_ == 2) {
                    ref = this.attributeValue_;
                }
                if (ref instanceof String) {
                    return (String) ref;
                }
                String s = ((ByteString) ref).toStringUtf8();
                if (this.attributeValueCase_ == 2) {
                    this.attributeValue_ = s;
                }
                return s;
            }

            public ByteString getUnsecuredValueBytes() {
                Object ref = "";
                if (this.attributeValueCase_ == 2) {
                    ref = this.attributeValue_;
                }
                if (!(ref instanceof String)) {
                    return (ByteString) ref;
                }
                ByteString b = ByteString.copyFromUtf8((String) ref);
                if (this.attributeValueCase_ == 2) {
                    this.attributeValue_ = b;
                }
                return b;
            }

            public Builder setUnsecuredValue(String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                this.attributeValueCase_ = 2;
                this.attributeValue_ = value;
                onChanged();
                return this;
            }

            public Builder clearUnsecuredValue() {
                if (this.attributeValueCase_ == 2) {
                    this.attributeValueCase_ = 0;
                    this.attributeValue_ = null;
                    onChanged();
                }
                return this;
            }

            public Builder setUnsecuredValueBytes(ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                ConnectionAttribute.checkByteStringIsUtf8(value);
                this.attributeValueCase_ = 2;
                this.attributeValue_ = value;
                onChanged();
                return this;
            }

            public String getSecuredValue() {
                Object ref = "";
                if (this.attributeValueCase_ == 3) {
                    ref = this.attributeValue_;
                }
                if (ref instanceof String) {
                    return (String) ref;
                }
                String s = ((ByteString) ref).toStringUtf8();
                if (this.attributeValueCase_ == 3) {
                    this.attributeValue_ = s;
                }
                return s;
            }

            public ByteString getSecuredValueBytes() {
                Object ref = "";
                if (this.attributeValueCase_ == 3) {
                    ref = this.attributeValue_;
                }
                if (!(ref instanceof String)) {
                    return (ByteString) ref;
                }
                ByteString b = ByteString.copyFromUtf8((String) ref);
                if (this.attributeValueCase_ == 3) {
                    this.attributeValue_ = b;
                }
                return b;
            }

            public Builder setSecuredValue(String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                this.attributeValueCase_ = 3;
                this.attributeValue_ = value;
                onChanged();
                return this;
            }

            public Builder clearSecuredValue() {
                if (this.attributeValueCase_ == 3) {
                    this.attributeValueCase_ = 0;
                    this.attributeValue_ = null;
                    onChanged();
                }
                return this;
            }

            public Builder setSecuredValueBytes(ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                ConnectionAttribute.checkByteStringIsUtf8(value);
                this.attributeValueCase_ = 3;
                this.attributeValue_ = value;
                onChanged();
                return this;
            }

            public final Builder setUnknownFields(UnknownFieldSet unknownFields) {
                return (Builder) super.setUnknownFields(unknownFields);
            }

            public final Builder mergeUnknownFields(UnknownFieldSet unknownFields) {
                return (Builder) super.mergeUnknownFields(unknownFields);
            }
        }

        public enum AttributeValueCase implements Internal.EnumLite, AbstractMessageLite.InternalOneOfEnum {
            UNSECURED_VALUE(2),
            SECURED_VALUE(3),
            ATTRIBUTEVALUE_NOT_SET(0);
            
            private final int value;

            private AttributeValueCase(int value) {
                this.value = value;
            }

            @Deprecated
            public static AttributeValueCase valueOf(int value) {
                return forNumber(value);
            }

            public static AttributeValueCase forNumber(int value) {
                switch (value) {
                    case 0:
                        return ATTRIBUTEVALUE_NOT_SET;
                    case 2:
                        return UNSECURED_VALUE;
                    case 3:
                        return SECURED_VALUE;
                    default:
                        return null;
                }
            }

            public int getNumber() {
                return this.value;
            }
        }
    }

    public interface AuthModeDefinitionOrBuilder extends MessageOrBuilder {
        ConnectionAttributeDefinition getAuthAttributeDefinitions(int index);

        int getAuthAttributeDefinitionsCount();

        List<ConnectionAttributeDefinition> getAuthAttributeDefinitionsList();

        ConnectionAttributeDefinitionOrBuilder getAuthAttributeDefinitionsOrBuilder(int index);

        List<? extends ConnectionAttributeDefinitionOrBuilder> getAuthAttributeDefinitionsOrBuilderList();

        String getAuthenticationModeDisplayName();

        ByteString getAuthenticationModeDisplayNameBytes();
    }

    public static final class AuthModeDefinition extends GeneratedMessageV3 implements AuthModeDefinitionOrBuilder {
        public static final int AUTHENTICATION_MODE_DISPLAY_NAME_FIELD_NUMBER = 1;
        public static final int AUTH_ATTRIBUTE_DEFINITIONS_FIELD_NUMBER = 2;
        private static final AuthModeDefinition DEFAULT_INSTANCE;
        private static final Parser<AuthModeDefinition> PARSER;
        private static final long serialVersionUID = 0;
        private List<ConnectionAttributeDefinition> authAttributeDefinitions_;
        private volatile Object authenticationModeDisplayName_;
        private byte memoizedIsInitialized;

        private AuthModeDefinition(GeneratedMessageV3.Builder<?> builder) {
            super(builder);
            this.memoizedIsInitialized = (byte) -1;
        }

        private AuthModeDefinition() {
            this.memoizedIsInitialized = (byte) -1;
            this.authenticationModeDisplayName_ = "";
            this.authAttributeDefinitions_ = Collections.emptyList();
        }

        protected Object newInstance(UnusedPrivateParameter unused) {
            return new AuthModeDefinition();
        }

        public final UnknownFieldSet getUnknownFields() {
            return this.unknownFields;
        }

        private AuthModeDefinition(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            this();
            if (extensionRegistry == null) {
                throw new NullPointerException();
            }
            boolean mutable_bitField0_ = false;
            com.google.protobuf.UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
            try {
                boolean done = false;
                while (!done) {
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            done = true;
                            break;
                        case 10: {
                            String s = input.readStringRequireUtf8();
                            this.authenticationModeDisplayName_ = s;
                            break;
                        }
                        case 18:
                            if (!mutable_bitField0_) {
                                this.authAttributeDefinitions_ = new ArrayList<>();
                                mutable_bitField0_ = true;
                            }
                            this.authAttributeDefinitions_.add(input.readMessage(ConnectionAttributeDefinition.parser(), extensionRegistry));
                            break;
                        default:
                            if (!parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
                                done = true;
                                break;
                            }
                            break;
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                throw e.setUnfinishedMessage(this);
            } catch (IOException e) {
                throw new InvalidProtocolBufferException(e).setUnfinishedMessage(this);
            } finally {
                if (mutable_bitField0_) {
                    this.authAttributeDefinitions_ = Collections.unmodifiableList(this.authAttributeDefinitions_);
                }
                this.unknownFields = unknownFields.build();
                makeExtensionsImmutable();
            }
        }

        public static final Descriptors.Descriptor getDescriptor() {
            return ConnectionInfoProtobuf.internal_static_tableau_querygateway_v1_AuthModeDefinition_descriptor;
        }

        protected FieldAccessorTable internalGetFieldAccessorTable() {
            return ConnectionInfoProtobuf.internal_static_tableau_querygateway_v1_AuthModeDefinition_fieldAccessorTable.ensureFieldAccessorsInitialized(AuthModeDefinition.class, Builder.class);
        }

        public String getAuthenticationModeDisplayName() {
            Object ref = this.authenticationModeDisplayName_;
            if (ref instanceof String) {
                return (String) ref;
            }
            String s = ((ByteString) ref).toStringUtf8();
            this.authenticationModeDisplayName_ = s;
            return s;
        }

        public ByteString getAuthenticationModeDisplayNameBytes() {
            Object ref = this.authenticationModeDisplayName_;
            if (!(ref instanceof String)) {
                return (ByteString) ref;
            }
            ByteString b = ByteString.copyFromUtf8((String) ref);
            this.authenticationModeDisplayName_ = b;
            return b;
        }

        public List<ConnectionAttributeDefinition> getAuthAttributeDefinitionsList() {
            return this.authAttributeDefinitions_;
        }

        public List<? extends ConnectionAttributeDefinitionOrBuilder> getAuthAttributeDefinitionsOrBuilderList() {
            return this.authAttributeDefinitions_;
        }

        public int getAuthAttributeDefinitionsCount() {
            return this.authAttributeDefinitions_.size();
        }

        public ConnectionAttributeDefinition getAuthAttributeDefinitions(int index) {
            return this.authAttributeDefinitions_.get(index);
        }

        public ConnectionAttributeDefinitionOrBuilder getAuthAttributeDefinitionsOrBuilder(int index) {
            return this.authAttributeDefinitions_.get(index);
        }

        public final boolean isInitialized() {
            byte isInitialized = this.memoizedIsInitialized;
            if (isInitialized == (byte) 1) {
                return true;
            }
            if (isInitialized == (byte) 0) {
                return false;
            }
            this.memoizedIsInitialized = (byte) 1;
            return true;
        }

        public void writeTo(CodedOutputStream output) throws IOException {
            if (!getAuthenticationModeDisplayNameBytes().isEmpty()) {
                GeneratedMessageV3.writeString(output, 1, this.authenticationModeDisplayName_);
            }
            for (int i = 0; i < this.authAttributeDefinitions_.size(); i++) {
                output.writeMessage(2, this.authAttributeDefinitions_.get(i));
            }
            this.unknownFields.writeTo(output);
        }

        public int getSerializedSize() {
            int size = this.memoizedSize;
            if (size != -1) {
                return size;
            }
            size = 0;
            if (!getAuthenticationModeDisplayNameBytes().isEmpty()) {
                size = 0 + GeneratedMessageV3.computeStringSize(1, this.authenticationModeDisplayName_);
            }
            for (int i = 0; i < this.authAttributeDefinitions_.size(); i++) {
                size += CodedOutputStream.computeMessageSize(2, this.authAttributeDefinitions_.get(i));
            }
            size += this.unknownFields.getSerializedSize();
            this.memoizedSize = size;
            return size;
        }

        public boolean equals(Object obj) {
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof AuthModeDefinition)) {
                return super.equals(obj);
            }
            AuthModeDefinition other = (AuthModeDefinition) obj;
            if (getAuthenticationModeDisplayName().equals(other.getAuthenticationModeDisplayName()) && getAuthAttributeDefinitionsList().equals(other.getAuthAttributeDefinitionsList())) {
                return this.unknownFields.equals(other.unknownFields);
            }
            return false;
        }

        public int hashCode() {
            if (this.memoizedHashCode != 0) {
                return this.memoizedHashCode;
            }
            int hash = 41;
            hash = (19 * hash) + getDescriptor().hashCode();
            hash = (37 * hash) + 1;
            hash = (53 * hash) + getAuthenticationModeDisplayName().hashCode();
            if (getAuthAttributeDefinitionsCount() > 0) {
                hash = (37 * hash) + 2;
                hash = (53 * hash) + getAuthAttributeDefinitionsList().hashCode();
            }
            hash = (29 * hash) + this.unknownFields.hashCode();
            this.memoizedHashCode = hash;
            return hash;
        }

        public static AuthModeDefinition parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
            return (AuthModeDefinition) PARSER.parseFrom(data);
        }

        public static AuthModeDefinition parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return (AuthModeDefinition) PARSER.parseFrom(data, extensionRegistry);
        }

        public static AuthModeDefinition parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return (AuthModeDefinition) PARSER.parseFrom(data);
        }

        public static AuthModeDefinition parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return (AuthModeDefinition) PARSER.parseFrom(data, extensionRegistry);
        }

        public static AuthModeDefinition parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return (AuthModeDefinition) PARSER.parseFrom(data);
        }

        public static AuthModeDefinition parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return (AuthModeDefinition) PARSER.parseFrom(data, extensionRegistry);
        }

        public static AuthModeDefinition parseFrom(InputStream input) throws IOException {
            return (AuthModeDefinition) GeneratedMessageV3.parseWithIOException(PARSER, input);
        }

        public static AuthModeDefinition parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return (AuthModeDefinition) GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
        }

        public static AuthModeDefinition parseDelimitedFrom(InputStream input) throws IOException {
            return (AuthModeDefinition) GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input);
        }

        public static AuthModeDefinition parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return (AuthModeDefinition) GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
        }

        public static AuthModeDefinition parseFrom(CodedInputStream input) throws IOException {
            return (AuthModeDefinition) GeneratedMessageV3.parseWithIOException(PARSER, input);
        }

        public static AuthModeDefinition parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return (AuthModeDefinition) GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
        }

        public Builder newBuilderForType() {
            return newBuilder();
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static Builder newBuilder(AuthModeDefinition prototype) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        public Builder toBuilder() {
            return this == DEFAULT_INSTANCE ? new Builder() : new Builder().mergeFrom(this);
        }

        protected Builder newBuilderForType(BuilderParent parent) {
            return new Builder(parent);
        }

        public static AuthModeDefinition getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<AuthModeDefinition> parser() {
            return PARSER;
        }

        public Parser<AuthModeDefinition> getParserForType() {
            return PARSER;
        }

        public AuthModeDefinition getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

        static {
            DEFAULT_INSTANCE = new AuthModeDefinition();
            PARSER = new AbstractParser<AuthModeDefinition>() {
                public AuthModeDefinition parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                    return new AuthModeDefinition(input, extensionRegistry);
                }
            };
        }

        public static final class Builder extends com.google.protobuf.GeneratedMessageV3.Builder<Builder> implements AuthModeDefinitionOrBuilder {
            private RepeatedFieldBuilderV3<ConnectionAttributeDefinition, ConnectionAttributeDefinition.Builder, ConnectionAttributeDefinitionOrBuilder> authAttributeDefinitionsBuilder_;
            private List<ConnectionAttributeDefinition> authAttributeDefinitions_;
            private Object authenticationModeDisplayName_;
            private int bitField0_;

            public static final Descriptors.Descriptor getDescriptor() {
                return ConnectionInfoProtobuf.internal_static_tableau_querygateway_v1_AuthModeDefinition_descriptor;
            }

            protected FieldAccessorTable internalGetFieldAccessorTable() {
                return ConnectionInfoProtobuf.internal_static_tableau_querygateway_v1_AuthModeDefinition_fieldAccessorTable.ensureFieldAccessorsInitialized(AuthModeDefinition.class, Builder.class);
            }

            private Builder() {
                this.authenticationModeDisplayName_ = "";
                this.authAttributeDefinitions_ = Collections.emptyList();
                maybeForceBuilderInitialization();
            }

            private Builder(BuilderParent parent) {
                super(parent);
                this.authenticationModeDisplayName_ = "";
                this.authAttributeDefinitions_ = Collections.emptyList();
                maybeForceBuilderInitialization();
            }

            private void maybeForceBuilderInitialization() {
                if (AuthModeDefinition.alwaysUseFieldBuilders) {
                    getAuthAttributeDefinitionsFieldBuilder();
                }
            }

            public Builder clear() {
                super.clear();
                this.authenticationModeDisplayName_ = "";
                if (this.authAttributeDefinitionsBuilder_ == null) {
                    this.authAttributeDefinitions_ = Collections.emptyList();
                    this.bitField0_ &= -2;
                } else {
                    this.authAttributeDefinitionsBuilder_.clear();
                }
                return this;
            }

            public Descriptors.Descriptor getDescriptorForType() {
                return ConnectionInfoProtobuf.internal_static_tableau_querygateway_v1_AuthModeDefinition_descriptor;
            }

            public AuthModeDefinition getDefaultInstanceForType() {
                return AuthModeDefinition.getDefaultInstance();
            }

            public AuthModeDefinition build() {
                AuthModeDefinition result = buildPartial();
                if (result.isInitialized()) {
                    return result;
                }
                throw newUninitializedMessageException(result);
            }

            public AuthModeDefinition buildPartial() {
                AuthModeDefinition result = new AuthModeDefinition(this);
                int from_bitField0_ = this.bitField0_;
                result.authenticationModeDisplayName_ = this.authenticationModeDisplayName_;
                if (this.authAttributeDefinitionsBuilder_ == null) {
                    if ((this.bitField0_ & 1) != 0) {
                        this.authAttributeDefinitions_ = Collections.unmodifiableList(this.authAttributeDefinitions_);
                        this.bitField0_ &= -2;
                    }
                    result.authAttributeDefinitions_ = this.authAttributeDefinitions_;
                } else {
                    result.authAttributeDefinitions_ = this.authAttributeDefinitionsBuilder_.build();
                }
                onBuilt();
                return result;
            }

            public Builder clone() {
                return (Builder) super.clone();
            }

            public Builder setField(Descriptors.FieldDescriptor field, Object value) {
                return (Builder) super.setField(field, value);
            }

            public Builder clearField(Descriptors.FieldDescriptor field) {
                return (Builder) super.clearField(field);
            }

            public Builder clearOneof(Descriptors.OneofDescriptor oneof) {
                return (Builder) super.clearOneof(oneof);
            }

            public Builder setRepeatedField(Descriptors.FieldDescriptor field, int index, Object value) {
                return (Builder) super.setRepeatedField(field, index, value);
            }

            public Builder addRepeatedField(Descriptors.FieldDescriptor field, Object value) {
                return (Builder) super.addRepeatedField(field, value);
            }

            public Builder mergeFrom(Message other) {
                if (other instanceof AuthModeDefinition) {
                    return mergeFrom((AuthModeDefinition) other);
                }
                super.mergeFrom(other);
                return this;
            }

            public Builder mergeFrom(AuthModeDefinition other) {
                if (other == AuthModeDefinition.getDefaultInstance()) {
                    return this;
                }
                if (!other.getAuthenticationModeDisplayName().isEmpty()) {
                    this.authenticationModeDisplayName_ = other.authenticationModeDisplayName_;
                    onChanged();
                }
                if (this.authAttributeDefinitionsBuilder_ == null) {
                    if (!other.authAttributeDefinitions_.isEmpty()) {
                        if (this.authAttributeDefinitions_.isEmpty()) {
                            this.authAttributeDefinitions_ = other.authAttributeDefinitions_;
                            this.bitField0_ &= -2;
                        } else {
                            ensureAuthAttributeDefinitionsIsMutable();
                            this.authAttributeDefinitions_.addAll(other.authAttributeDefinitions_);
                        }
                        onChanged();
                    }
                } else if (!other.authAttributeDefinitions_.isEmpty()) {
                    if (this.authAttributeDefinitionsBuilder_.isEmpty()) {
                        this.authAttributeDefinitionsBuilder_.dispose();
                        this.authAttributeDefinitionsBuilder_ = null;
                        this.authAttributeDefinitions_ = other.authAttributeDefinitions_;
                        this.bitField0_ &= -2;
                        this.authAttributeDefinitionsBuilder_ = AuthModeDefinition.alwaysUseFieldBuilders ? getAuthAttributeDefinitionsFieldBuilder() : null;
                    } else {
                        this.authAttributeDefinitionsBuilder_.addAllMessages(other.authAttributeDefinitions_);
                    }
                }
                mergeUnknownFields(other.unknownFields);
                onChanged();
                return this;
            }

            public final boolean isInitialized() {
                return true;
            }

            public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                AuthModeDefinition parsedMessage = null;
                try {
                    parsedMessage = (AuthModeDefinition) AuthModeDefinition.PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    parsedMessage = (AuthModeDefinition) e.getUnfinishedMessage();
                    throw e.unwrapIOException();
                } finally {
                    if (parsedMessage != null) {
                        mergeFrom(parsedMessage);
                    }
                }
                return this;
            }

            public String getAuthenticationModeDisplayName() {
                Object ref = this.authenticationModeDisplayName_;
                if (ref instanceof String) {
                    return (String) ref;
                }
                String s = ((ByteString) ref).toStringUtf8();
                this.authenticationModeDisplayName_ = s;
                return s;
            }

            public ByteString getAuthenticationModeDisplayNameBytes() {
                Object ref = this.authenticationModeDisplayName_;
                if (!(ref instanceof String)) {
                    return (ByteString) ref;
                }
                ByteString b = ByteString.copyFromUtf8((String) ref);
                this.authenticationModeDisplayName_ = b;
                return b;
            }

            public Builder setAuthenticationModeDisplayName(String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                this.authenticationModeDisplayName_ = value;
                onChanged();
                return this;
            }

            public Builder clearAuthenticationModeDisplayName() {
                this.authenticationModeDisplayName_ = AuthModeDefinition.getDefaultInstance().getAuthenticationModeDisplayName();
                onChanged();
                return this;
            }

            public Builder setAuthenticationModeDisplayNameBytes(ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                AuthModeDefinition.checkByteStringIsUtf8(value);
                this.authenticationModeDisplayName_ = value;
                onChanged();
                return this;
            }

            private void ensureAuthAttributeDefinitionsIsMutable() {
                if ((this.bitField0_ & 1) == 0) {
                    this.authAttributeDefinitions_ = new ArrayList<>(this.authAttributeDefinitions_);
                    this.bitField0_ |= 1;
                }
            }

            public List<ConnectionAttributeDefinition> getAuthAttributeDefinitionsList() {
                if (this.authAttributeDefinitionsBuilder_ == null) {
                    return Collections.unmodifiableList(this.authAttributeDefinitions_);
                }
                return this.authAttributeDefinitionsBuilder_.getMessageList();
            }

            public int getAuthAttributeDefinitionsCount() {
                if (this.authAttributeDefinitionsBuilder_ == null) {
                    return this.authAttributeDefinitions_.size();
                }
                return this.authAttributeDefinitionsBuilder_.getCount();
            }

            public ConnectionAttributeDefinition getAuthAttributeDefinitions(int index) {
                if (this.authAttributeDefinitionsBuilder_ == null) {
                    return this.authAttributeDefinitions_.get(index);
                }
                return (ConnectionAttributeDefinition) this.authAttributeDefinitionsBuilder_.getMessage(index);
            }

            public Builder setAuthAttributeDefinitions(int index, ConnectionAttributeDefinition value) {
                if (this.authAttributeDefinitionsBuilder_ == null) {
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    ensureAuthAttributeDefinitionsIsMutable();
                    this.authAttributeDefinitions_.set(index, value);
                    onChanged();
                } else {
                    this.authAttributeDefinitionsBuilder_.setMessage(index, value);
                }
                return this;
            }

            public Builder setAuthAttributeDefinitions(int index, ConnectionAttributeDefinition.Builder builderForValue) {
                if (this.authAttributeDefinitionsBuilder_ == null) {
                    ensureAuthAttributeDefinitionsIsMutable();
                    this.authAttributeDefinitions_.set(index, builderForValue.build());
                    onChanged();
                } else {
                    this.authAttributeDefinitionsBuilder_.setMessage(index, builderForValue.build());
                }
                return this;
            }

            public Builder addAuthAttributeDefinitions(ConnectionAttributeDefinition value) {
                if (this.authAttributeDefinitionsBuilder_ == null) {
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    ensureAuthAttributeDefinitionsIsMutable();
                    this.authAttributeDefinitions_.add(value);
                    onChanged();
                } else {
                    this.authAttributeDefinitionsBuilder_.addMessage(value);
                }
                return this;
            }

            public Builder addAuthAttributeDefinitions(int index, ConnectionAttributeDefinition value) {
                if (this.authAttributeDefinitionsBuilder_ == null) {
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    ensureAuthAttributeDefinitionsIsMutable();
                    this.authAttributeDefinitions_.add(index, value);
                    onChanged();
                } else {
                    this.authAttributeDefinitionsBuilder_.addMessage(index, value);
                }
                return this;
            }

            public Builder addAuthAttributeDefinitions(ConnectionAttributeDefinition.Builder builderForValue) {
                if (this.authAttributeDefinitionsBuilder_ == null) {
                    ensureAuthAttributeDefinitionsIsMutable();
                    this.authAttributeDefinitions_.add(builderForValue.build());
                    onChanged();
                } else {
                    this.authAttributeDefinitionsBuilder_.addMessage(builderForValue.build());
                }
                return this;
            }

            public Builder addAuthAttributeDefinitions(int index, ConnectionAttributeDefinition.Builder builderForValue) {
                if (this.authAttributeDefinitionsBuilder_ == null) {
                    ensureAuthAttributeDefinitionsIsMutable();
                    this.authAttributeDefinitions_.add(index, builderForValue.build());
                    onChanged();
                } else {
                    this.authAttributeDefinitionsBuilder_.addMessage(index, builderForValue.build());
                }
                return this;
            }

            public Builder addAllAuthAttributeDefinitions(Iterable<? extends ConnectionAttributeDefinition> values) {
                if (this.authAttributeDefinitionsBuilder_ == null) {
                    ensureAuthAttributeDefinitionsIsMutable();
                    com.google.protobuf.AbstractMessageLite.Builder.addAll(values, this.authAttributeDefinitions_);
                    onChanged();
                } else {
                    this.authAttributeDefinitionsBuilder_.addAllMessages(values);
                }
                return this;
            }

            public Builder clearAuthAttributeDefinitions() {
                if (this.authAttributeDefinitionsBuilder_ == null) {
                    this.authAttributeDefinitions_ = Collections.emptyList();
                    this.bitField0_ &= -2;
                    onChanged();
                } else {
                    this.authAttributeDefinitionsBuilder_.clear();
                }
                return this;
            }

            public Builder removeAuthAttributeDefinitions(int index) {
                if (this.authAttributeDefinitionsBuilder_ == null) {
                    ensureAuthAttributeDefinitionsIsMutable();
                    this.authAttributeDefinitions_.remove(index);
                    onChanged();
                } else {
                    this.authAttributeDefinitionsBuilder_.remove(index);
                }
                return this;
            }

            public ConnectionAttributeDefinition.Builder getAuthAttributeDefinitionsBuilder(int index) {
                return (ConnectionAttributeDefinition.Builder) getAuthAttributeDefinitionsFieldBuilder().getBuilder(index);
            }

            public ConnectionAttributeDefinitionOrBuilder getAuthAttributeDefinitionsOrBuilder(int index) {
                if (this.authAttributeDefinitionsBuilder_ == null) {
                    return this.authAttributeDefinitions_.get(index);
                }
                return (ConnectionAttributeDefinitionOrBuilder) this.authAttributeDefinitionsBuilder_.getMessageOrBuilder(index);
            }

            public List<? extends ConnectionAttributeDefinitionOrBuilder> getAuthAttributeDefinitionsOrBuilderList() {
                if (this.authAttributeDefinitionsBuilder_ != null) {
                    return this.authAttributeDefinitionsBuilder_.getMessageOrBuilderList();
                }
                return Collections.unmodifiableList(this.authAttributeDefinitions_);
            }

            public ConnectionAttributeDefinition.Builder addAuthAttributeDefinitionsBuilder() {
                return (ConnectionAttributeDefinition.Builder) getAuthAttributeDefinitionsFieldBuilder().addBuilder(ConnectionAttributeDefinition.getDefaultInstance());
            }

            public ConnectionAttributeDefinition.Builder addAuthAttributeDefinitionsBuilder(int index) {
                return (ConnectionAttributeDefinition.Builder) getAuthAttributeDefinitionsFieldBuilder().addBuilder(index, ConnectionAttributeDefinition.getDefaultInstance());
            }

            public List<ConnectionAttributeDefinition.Builder> getAuthAttributeDefinitionsBuilderList() {
                return getAuthAttributeDefinitionsFieldBuilder().getBuilderList();
            }

            private RepeatedFieldBuilderV3<ConnectionAttributeDefinition, ConnectionAttributeDefinition.Builder, ConnectionAttributeDefinitionOrBuilder> getAuthAttributeDefinitionsFieldBuilder() {
                if (this.authAttributeDefinitionsBuilder_ == null) {
                    this.authAttributeDefinitionsBuilder_ = new RepeatedFieldBuilderV3(this.authAttributeDefinitions_, (this.bitField0_ & 1) != 0, getParentForChildren(), isClean());
                    this.authAttributeDefinitions_ = null;
                }
                return this.authAttributeDefinitionsBuilder_;
            }

            public final Builder setUnknownFields(UnknownFieldSet unknownFields) {
                return (Builder) super.setUnknownFields(unknownFields);
            }

            public final Builder mergeUnknownFields(UnknownFieldSet unknownFields) {
                return (Builder) super.mergeUnknownFields(unknownFields);
            }
        }
    }

    public interface AuthenticationSettingsOrBuilder extends MessageOrBuilder {
        AuthModeDefinition getAuthModeDefinitions(int index);

        int getAuthModeDefinitionsCount();

        List<AuthModeDefinition> getAuthModeDefinitionsList();

        AuthModeDefinitionOrBuilder getAuthModeDefinitionsOrBuilder(int index);

        List<? extends AuthModeDefinitionOrBuilder> getAuthModeDefinitionsOrBuilderList();

        String getAuthenticationPromptDisplayMessage();

        ByteString getAuthenticationPromptDisplayMessageBytes();
    }

    public static final class AuthenticationSettings extends GeneratedMessageV3 implements AuthenticationSettingsOrBuilder {
        public static final int AUTHENTICATION_PROMPT_DISPLAY_MESSAGE_FIELD_NUMBER = 1;
        public static final int AUTH_MODE_DEFINITIONS_FIELD_NUMBER = 2;
        private static final AuthenticationSettings DEFAULT_INSTANCE;
        private static final Parser<AuthenticationSettings> PARSER;
        private static final long serialVersionUID = 0;
        private List<AuthModeDefinition> authModeDefinitions_;
        private volatile Object authenticationPromptDisplayMessage_;
        private byte memoizedIsInitialized;

        private AuthenticationSettings(GeneratedMessageV3.Builder<?> builder) {
            super(builder);
            this.memoizedIsInitialized = (byte) -1;
        }

        private AuthenticationSettings() {
            this.memoizedIsInitialized = (byte) -1;
            this.authenticationPromptDisplayMessage_ = "";
            this.authModeDefinitions_ = Collections.emptyList();
        }

        protected Object newInstance(UnusedPrivateParameter unused) {
            return new AuthenticationSettings();
        }

        public final UnknownFieldSet getUnknownFields() {
            return this.unknownFields;
        }

        private AuthenticationSettings(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            this();
            if (extensionRegistry == null) {
                throw new NullPointerException();
            }
            boolean mutable_bitField0_ = false;
            com.google.protobuf.UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
            try {
                boolean done = false;
                while (!done) {
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            done = true;
                            break;
                        case 10: {
                            String s = input.readStringRequireUtf8();
                            this.authenticationPromptDisplayMessage_ = s;
                            break;
                        }
                        case 18:
                            if (!mutable_bitField0_) {
                                this.authModeDefinitions_ = new ArrayList<>();
                                mutable_bitField0_ = true;
                            }
                            this.authModeDefinitions_.add(input.readMessage(AuthModeDefinition.parser(), extensionRegistry));
                            break;
                        default:
                            if (!parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
                                done = true;
                                break;
                            }
                            break;
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                throw e.setUnfinishedMessage(this);
            } catch (IOException e) {
                throw new InvalidProtocolBufferException(e).setUnfinishedMessage(this);
            } finally {
                if (mutable_bitField0_) {
                    this.authModeDefinitions_ = Collections.unmodifiableList(this.authModeDefinitions_);
                }
                this.unknownFields = unknownFields.build();
                makeExtensionsImmutable();
            }
        }

        public static final Descriptors.Descriptor getDescriptor() {
            return ConnectionInfoProtobuf.internal_static_tableau_querygateway_v1_AuthenticationSettings_descriptor;
        }

        protected FieldAccessorTable internalGetFieldAccessorTable() {
            return ConnectionInfoProtobuf.internal_static_tableau_querygateway_v1_AuthenticationSettings_fieldAccessorTable.ensureFieldAccessorsInitialized(AuthenticationSettings.class, Builder.class);
        }

        public String getAuthenticationPromptDisplayMessage() {
            Object ref = this.authenticationPromptDisplayMessage_;
            if (ref instanceof String) {
                return (String) ref;
            }
            String s = ((ByteString) ref).toStringUtf8();
            this.authenticationPromptDisplayMessage_ = s;
            return s;
        }

        public ByteString getAuthenticationPromptDisplayMessageBytes() {
            Object ref = this.authenticationPromptDisplayMessage_;
            if (!(ref instanceof String)) {
                return (ByteString) ref;
            }
            ByteString b = ByteString.copyFromUtf8((String) ref);
            this.authenticationPromptDisplayMessage_ = b;
            return b;
        }

        public List<AuthModeDefinition> getAuthModeDefinitionsList() {
            return this.authModeDefinitions_;
        }

        public List<? extends AuthModeDefinitionOrBuilder> getAuthModeDefinitionsOrBuilderList() {
            return this.authModeDefinitions_;
        }

        public int getAuthModeDefinitionsCount() {
            return this.authModeDefinitions_.size();
        }

        public AuthModeDefinition getAuthModeDefinitions(int index) {
            return this.authModeDefinitions_.get(index);
        }

        public AuthModeDefinitionOrBuilder getAuthModeDefinitionsOrBuilder(int index) {
            return this.authModeDefinitions_.get(index);
        }

        public final boolean isInitialized() {
            byte isInitialized = this.memoizedIsInitialized;
            if (isInitialized == (byte) 1) {
                return true;
            }
            if (isInitialized == (byte) 0) {
                return false;
            }
            this.memoizedIsInitialized = (byte) 1;
            return true;
        }

        public void writeTo(CodedOutputStream output) throws IOException {
            if (!getAuthenticationPromptDisplayMessageBytes().isEmpty()) {
                GeneratedMessageV3.writeString(output, 1, this.authenticationPromptDisplayMessage_);
            }
            for (int i = 0; i < this.authModeDefinitions_.size(); i++) {
                output.writeMessage(2, this.authModeDefinitions_.get(i));
            }
            this.unknownFields.writeTo(output);
        }

        public int getSerializedSize() {
            int size = this.memoizedSize;
            if (size != -1) {
                return size;
            }
            size = 0;
            if (!getAuthenticationPromptDisplayMessageBytes().isEmpty()) {
                size = 0 + GeneratedMessageV3.computeStringSize(1, this.authenticationPromptDisplayMessage_);
            }
            for (int i = 0; i < this.authModeDefinitions_.size(); i++) {
                size += CodedOutputStream.computeMessageSize(2, this.authModeDefinitions_.get(i));
            }
            size += this.unknownFields.getSerializedSize();
            this.memoizedSize = size;
            return size;
        }

        public boolean equals(Object obj) {
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof AuthenticationSettings)) {
                return super.equals(obj);
            }
            AuthenticationSettings other = (AuthenticationSettings) obj;
            if (getAuthenticationPromptDisplayMessage().equals(other.getAuthenticationPromptDisplayMessage()) && getAuthModeDefinitionsList().equals(other.getAuthModeDefinitionsList())) {
                return this.unknownFields.equals(other.unknownFields);
            }
            return false;
        }

        public int hashCode() {
            if (this.memoizedHashCode != 0) {
                return this.memoizedHashCode;
            }
            int hash = 41;
            hash = (19 * hash) + getDescriptor().hashCode();
            hash = (37 * hash) + 1;
            hash = (53 * hash) + getAuthenticationPromptDisplayMessage().hashCode();
            if (getAuthModeDefinitionsCount() > 0) {
                hash = (37 * hash) + 2;
                hash = (53 * hash) + getAuthModeDefinitionsList().hashCode();
            }
            hash = (29 * hash) + this.unknownFields.hashCode();
            this.memoizedHashCode = hash;
            return hash;
        }

        public static AuthenticationSettings parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
            return (AuthenticationSettings) PARSER.parseFrom(data);
        }

        public static AuthenticationSettings parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return (AuthenticationSettings) PARSER.parseFrom(data, extensionRegistry);
        }

        public static AuthenticationSettings parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return (AuthenticationSettings) PARSER.parseFrom(data);
        }

        public static AuthenticationSettings parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return (AuthenticationSettings) PARSER.parseFrom(data, extensionRegistry);
        }

        public static AuthenticationSettings parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return (AuthenticationSettings) PARSER.parseFrom(data);
        }

        public static AuthenticationSettings parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return (AuthenticationSettings) PARSER.parseFrom(data, extensionRegistry);
        }

        public static AuthenticationSettings parseFrom(InputStream input) throws IOException {
            return (AuthenticationSettings) GeneratedMessageV3.parseWithIOException(PARSER, input);
        }

        public static AuthenticationSettings parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return (AuthenticationSettings) GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
        }

        public static AuthenticationSettings parseDelimitedFrom(InputStream input) throws IOException {
            return (AuthenticationSettings) GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input);
        }

        public static AuthenticationSettings parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return (AuthenticationSettings) GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
        }

        public static AuthenticationSettings parseFrom(CodedInputStream input) throws IOException {
            return (AuthenticationSettings) GeneratedMessageV3.parseWithIOException(PARSER, input);
        }

        public static AuthenticationSettings parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return (AuthenticationSettings) GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
        }

        public Builder newBuilderForType() {
            return newBuilder();
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static Builder newBuilder(AuthenticationSettings prototype) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        public Builder toBuilder() {
            return this == DEFAULT_INSTANCE ? new Builder() : new Builder().mergeFrom(this);
        }

        protected Builder newBuilderForType(BuilderParent parent) {
            return new Builder(parent);
        }

        public static AuthenticationSettings getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<AuthenticationSettings> parser() {
            return PARSER;
        }

        public Parser<AuthenticationSettings> getParserForType() {
            return PARSER;
        }

        public AuthenticationSettings getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

        static {
            DEFAULT_INSTANCE = new AuthenticationSettings();
            PARSER = new AbstractParser<AuthenticationSettings>() {
                public AuthenticationSettings parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                    return new AuthenticationSettings(input, extensionRegistry);
                }
            };
        }

        public static final class Builder extends com.google.protobuf.GeneratedMessageV3.Builder<Builder> implements AuthenticationSettingsOrBuilder {
            private RepeatedFieldBuilderV3<AuthModeDefinition, AuthModeDefinition.Builder, AuthModeDefinitionOrBuilder> authModeDefinitionsBuilder_;
            private List<AuthModeDefinition> authModeDefinitions_;
            private Object authenticationPromptDisplayMessage_;
            private int bitField0_;

            public static final Descriptors.Descriptor getDescriptor() {
                return ConnectionInfoProtobuf.internal_static_tableau_querygateway_v1_AuthenticationSettings_descriptor;
            }

            protected FieldAccessorTable internalGetFieldAccessorTable() {
                return ConnectionInfoProtobuf.internal_static_tableau_querygateway_v1_AuthenticationSettings_fieldAccessorTable.ensureFieldAccessorsInitialized(AuthenticationSettings.class, Builder.class);
            }

            private Builder() {
                this.authenticationPromptDisplayMessage_ = "";
                this.authModeDefinitions_ = Collections.emptyList();
                maybeForceBuilderInitialization();
            }

            private Builder(BuilderParent parent) {
                super(parent);
                this.authenticationPromptDisplayMessage_ = "";
                this.authModeDefinitions_ = Collections.emptyList();
                maybeForceBuilderInitialization();
            }

            private void maybeForceBuilderInitialization() {
                if (AuthenticationSettings.alwaysUseFieldBuilders) {
                    getAuthModeDefinitionsFieldBuilder();
                }
            }

            public Builder clear() {
                super.clear();
                this.authenticationPromptDisplayMessage_ = "";
                if (this.authModeDefinitionsBuilder_ == null) {
                    this.authModeDefinitions_ = Collections.emptyList();
                    this.bitField0_ &= -2;
                } else {
                    this.authModeDefinitionsBuilder_.clear();
                }
                return this;
            }

            public Descriptors.Descriptor getDescriptorForType() {
                return ConnectionInfoProtobuf.internal_static_tableau_querygateway_v1_AuthenticationSettings_descriptor;
            }

            public AuthenticationSettings getDefaultInstanceForType() {
                return AuthenticationSettings.getDefaultInstance();
            }

            public AuthenticationSettings build() {
                AuthenticationSettings result = buildPartial();
                if (result.isInitialized()) {
                    return result;
                }
                throw newUninitializedMessageException(result);
            }

            public AuthenticationSettings buildPartial() {
                AuthenticationSettings result = new AuthenticationSettings(this);
                int from_bitField0_ = this.bitField0_;
                result.authenticationPromptDisplayMessage_ = this.authenticationPromptDisplayMessage_;
                if (this.authModeDefinitionsBuilder_ == null) {
                    if ((this.bitField0_ & 1) != 0) {
                        this.authModeDefinitions_ = Collections.unmodifiableList(this.authModeDefinitions_);
                        this.bitField0_ &= -2;
                    }
                    result.authModeDefinitions_ = this.authModeDefinitions_;
                } else {
                    result.authModeDefinitions_ = this.authModeDefinitionsBuilder_.build();
                }
                onBuilt();
                return result;
            }

            public Builder clone() {
                return (Builder) super.clone();
            }

            public Builder setField(Descriptors.FieldDescriptor field, Object value) {
                return (Builder) super.setField(field, value);
            }

            public Builder clearField(Descriptors.FieldDescriptor field) {
                return (Builder) super.clearField(field);
            }

            public Builder clearOneof(Descriptors.OneofDescriptor oneof) {
                return (Builder) super.clearOneof(oneof);
            }

            public Builder setRepeatedField(Descriptors.FieldDescriptor field, int index, Object value) {
                return (Builder) super.setRepeatedField(field, index, value);
            }

            public Builder addRepeatedField(Descriptors.FieldDescriptor field, Object value) {
                return (Builder) super.addRepeatedField(field, value);
            }

            public Builder mergeFrom(Message other) {
                if (other instanceof AuthenticationSettings) {
                    return mergeFrom((AuthenticationSettings) other);
                }
                super.mergeFrom(other);
                return this;
            }

            public Builder mergeFrom(AuthenticationSettings other) {
                if (other == AuthenticationSettings.getDefaultInstance()) {
                    return this;
                }
                if (!other.getAuthenticationPromptDisplayMessage().isEmpty()) {
                    this.authenticationPromptDisplayMessage_ = other.authenticationPromptDisplayMessage_;
                    onChanged();
                }
                if (this.authModeDefinitionsBuilder_ == null) {
                    if (!other.authModeDefinitions_.isEmpty()) {
                        if (this.authModeDefinitions_.isEmpty()) {
                            this.authModeDefinitions_ = other.authModeDefinitions_;
                            this.bitField0_ &= -2;
                        } else {
                            ensureAuthModeDefinitionsIsMutable();
                            this.authModeDefinitions_.addAll(other.authModeDefinitions_);
                        }
                        onChanged();
                    }
                } else if (!other.authModeDefinitions_.isEmpty()) {
                    if (this.authModeDefinitionsBuilder_.isEmpty()) {
                        this.authModeDefinitionsBuilder_.dispose();
                        this.authModeDefinitionsBuilder_ = null;
                        this.authModeDefinitions_ = other.authModeDefinitions_;
                        this.bitField0_ &= -2;
                        this.authModeDefinitionsBuilder_ = AuthenticationSettings.alwaysUseFieldBuilders ? getAuthModeDefinitionsFieldBuilder() : null;
                    } else {
                        this.authModeDefinitionsBuilder_.addAllMessages(other.authModeDefinitions_);
                    }
                }
                mergeUnknownFields(other.unknownFields);
                onChanged();
                return this;
            }

            public final boolean isInitialized() {
                return true;
            }

            public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                AuthenticationSettings parsedMessage = null;
                try {
                    parsedMessage = (AuthenticationSettings) AuthenticationSettings.PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    parsedMessage = (AuthenticationSettings) e.getUnfinishedMessage();
                    throw e.unwrapIOException();
                } finally {
                    if (parsedMessage != null) {
                        mergeFrom(parsedMessage);
                    }
                }
                return this;
            }

            public String getAuthenticationPromptDisplayMessage() {
                Object ref = this.authenticationPromptDisplayMessage_;
                if (ref instanceof String) {
                    return (String) ref;
                }
                String s = ((ByteString) ref).toStringUtf8();
                this.authenticationPromptDisplayMessage_ = s;
                return s;
            }

            public ByteString getAuthenticationPromptDisplayMessageBytes() {
                Object ref = this.authenticationPromptDisplayMessage_;
                if (!(ref instanceof String)) {
                    return (ByteString) ref;
                }
                ByteString b = ByteString.copyFromUtf8((String) ref);
                this.authenticationPromptDisplayMessage_ = b;
                return b;
            }

            public Builder setAuthenticationPromptDisplayMessage(String value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                this.authenticationPromptDisplayMessage_ = value;
                onChanged();
                return this;
            }

            public Builder clearAuthenticationPromptDisplayMessage() {
                this.authenticationPromptDisplayMessage_ = AuthenticationSettings.getDefaultInstance().getAuthenticationPromptDisplayMessage();
                onChanged();
                return this;
            }

            public Builder setAuthenticationPromptDisplayMessageBytes(ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                AuthenticationSettings.checkByteStringIsUtf8(value);
                this.authenticationPromptDisplayMessage_ = value;
                onChanged();
                return this;
            }

            private void ensureAuthModeDefinitionsIsMutable() {
                if ((this.bitField0_ & 1) == 0) {
                    this.authModeDefinitions_ = new ArrayList<>(this.authModeDefinitions_);
                    this.bitField0_ |= 1;
                }
            }

            public List<AuthModeDefinition> getAuthModeDefinitionsList() {
                if (this.authModeDefinitionsBuilder_ == null) {
                    return Collections.unmodifiableList(this.authModeDefinitions_);
                }
                return this.authModeDefinitionsBuilder_.getMessageList();
            }

            public int getAuthModeDefinitionsCount() {
                if (this.authModeDefinitionsBuilder_ == null) {
                    return this.authModeDefinitions_.size();
                }
                return this.authModeDefinitionsBuilder_.getCount();
            }

            public AuthModeDefinition getAuthModeDefinitions(int index) {
                if (this.authModeDefinitionsBuilder_ == null) {
                    return this.authModeDefinitions_.get(index);
                }
                return (AuthModeDefinition) this.authModeDefinitionsBuilder_.getMessage(index);
            }

            public Builder setAuthModeDefinitions(int index, AuthModeDefinition value) {
                if (this.authModeDefinitionsBuilder_ == null) {
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    ensureAuthModeDefinitionsIsMutable();
                    this.authModeDefinitions_.set(index, value);
                    onChanged();
                } else {
                    this.authModeDefinitionsBuilder_.setMessage(index, value);
                }
                return this;
            }

            public Builder setAuthModeDefinitions(int index, AuthModeDefinition.Builder builderForValue) {
                if (this.authModeDefinitionsBuilder_ == null) {
                    ensureAuthModeDefinitionsIsMutable();
                    this.authModeDefinitions_.set(index, builderForValue.build());
                    onChanged();
                } else {
                    this.authModeDefinitionsBuilder_.setMessage(index, builderForValue.build());
                }
                return this;
            }

            public Builder addAuthModeDefinitions(AuthModeDefinition value) {
                if (this.authModeDefinitionsBuilder_ == null) {
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    ensureAuthModeDefinitionsIsMutable();
                    this.authModeDefinitions_.add(value);
                    onChanged();
                } else {
                    this.authModeDefinitionsBuilder_.addMessage(value);
                }
                return this;
            }

            public Builder addAuthModeDefinitions(int index, AuthModeDefinition value) {
                if (this.authModeDefinitionsBuilder_ == null) {
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    ensureAuthModeDefinitionsIsMutable();
                    this.authModeDefinitions_.add(index, value);
                    onChanged();
                } else {
                    this.authModeDefinitionsBuilder_.addMessage(index, value);
                }
                return this;
            }

            public Builder addAuthModeDefinitions(AuthModeDefinition.Builder builderForValue) {
                if (this.authModeDefinitionsBuilder_ == null) {
                    ensureAuthModeDefinitionsIsMutable();
                    this.authModeDefinitions_.add(builderForValue.build());
                    onChanged();
                } else {
                    this.authModeDefinitionsBuilder_.addMessage(builderForValue.build());
                }
                return this;
            }

            public Builder addAuthModeDefinitions(int index, AuthModeDefinition.Builder builderForValue) {
                if (this.authModeDefinitionsBuilder_ == null) {
                    ensureAuthModeDefinitionsIsMutable();
                    this.authModeDefinitions_.add(index, builderForValue.build());
                    onChanged();
                } else {
                    this.authModeDefinitionsBuilder_.addMessage(index, builderForValue.build());
                }
                return this;
            }

            public Builder addAllAuthModeDefinitions(Iterable<? extends AuthModeDefinition> values) {
                if (this.authModeDefinitionsBuilder_ == null) {
                    ensureAuthModeDefinitionsIsMutable();
                    com.google.protobuf.AbstractMessageLite.Builder.addAll(values, this.authModeDefinitions_);
                    onChanged();
                } else {
                    this.authModeDefinitionsBuilder_.addAllMessages(values);
                }
                return this;
            }

            public Builder clearAuthModeDefinitions() {
                if (this.authModeDefinitionsBuilder_ == null) {
                    this.authModeDefinitions_ = Collections.emptyList();
                    this.bitField0_ &= -2;
                    onChanged();
                } else {
                    this.authModeDefinitionsBuilder_.clear();
                }
                return this;
            }

            public Builder removeAuthModeDefinitions(int index) {
                if (this.authModeDefinitionsBuilder_ == null) {
                    ensureAuthModeDefinitionsIsMutable();
                    this.authModeDefinitions_.remove(index);
                    onChanged();
                } else {
                    this.authModeDefinitionsBuilder_.remove(index);
                }
                return this;
            }

            public AuthModeDefinition.Builder getAuthModeDefinitionsBuilder(int index) {
                return (AuthModeDefinition.Builder) getAuthModeDefinitionsFieldBuilder().getBuilder(index);
            }

            public AuthModeDefinitionOrBuilder getAuthModeDefinitionsOrBuilder(int index) {
                if (this.authModeDefinitionsBuilder_ == null) {
                    return this.authModeDefinitions_.get(index);
                }
                return (AuthModeDefinitionOrBuilder) this.authModeDefinitionsBuilder_.getMessageOrBuilder(index);
            }

            public List<? extends AuthModeDefinitionOrBuilder> getAuthModeDefinitionsOrBuilderList() {
                if (this.authModeDefinitionsBuilder_ != null) {
                    return this.authModeDefinitionsBuilder_.getMessageOrBuilderList();
                }
                return Collections.unmodifiableList(this.authModeDefinitions_);
            }

            public AuthModeDefinition.Builder addAuthModeDefinitionsBuilder() {
                return (AuthModeDefinition.Builder) getAuthModeDefinitionsFieldBuilder().addBuilder(AuthModeDefinition.getDefaultInstance());
            }

            public AuthModeDefinition.Builder addAuthModeDefinitionsBuilder(int index) {
                return (AuthModeDefinition.Builder) getAuthModeDefinitionsFieldBuilder().addBuilder(index, AuthModeDefinition.getDefaultInstance());
            }

            public List<AuthModeDefinition.Builder> getAuthModeDefinitionsBuilderList() {
                return getAuthModeDefinitionsFieldBuilder().getBuilderList();
            }

            private RepeatedFieldBuilderV3<AuthModeDefinition, AuthModeDefinition.Builder, AuthModeDefinitionOrBuilder> getAuthModeDefinitionsFieldBuilder() {
                if (this.authModeDefinitionsBuilder_ == null) {
                    this.authModeDefinitionsBuilder_ = new RepeatedFieldBuilderV3(this.authModeDefinitions_, (this.bitField0_ & 1) != 0, getParentForChildren(), isClean());
                    this.authModeDefinitions_ = null;
                }
                return this.authModeDefinitionsBuilder_;
            }

            public final Builder setUnknownFields(UnknownFieldSet unknownFields) {
                return (Builder) super.setUnknownFields(unknownFields);
            }

            public final Builder mergeUnknownFields(UnknownFieldSet unknownFields) {
                return (Builder) super.mergeUnknownFields(unknownFields);
            }
        }
    }

    public static Descriptors.FileDescriptor getDescriptor() {
        return descriptor;
    }

    static {
        String[] descriptorData = new String[]{"\n,tableau/querygateway/v1/ConnectionInfo.proto\u0012\u0017tableau.querygateway.v1\"G\n\u0014ConnectionDescriptor\u0012\u0010\n\bdb_class\u0018\u0001 \u0001(\t\u0012\u001d\n\u0015db_class_display_name\u0018\u0002 \u0001(\t\"\u00ec\u0002\n\u001dConnectionAttributeDefinition\u0012\u0016\n\u000eattribute_name\u0018\u0001 \u0001(\t\u0012\u0017\n\u000fattribute_label\u0018\u0002 \u0001(\t\u0012]\n\nvalue_type\u0018\u0003 \u0001(\u000e2I.tableau.querygateway.v1.ConnectionAttributeDefinition.AttributeValueType\u0012\u001e\n\u0014default_string_value\u0018\u0004 \u0001(\tH\u0000\u0012\u001f\n\u0015default_boolean_value\u0018\u0005 \u0001(\bH\u0000\u0012\u001d\n\u0015is_optional_attribute\u0018\u0006 \u0001(\b\u0012\u001b\n\u0013is_secure_attribute\u0018\u0007 \u0001(\b\"-\n\u0012AttributeValueType\u0012\n\n\u0006STRING\u0010\u0000\u0012\u000b\n\u0007BOOLEAN\u0010\u0001B\u000f\n\rdefault_value\"t\n\u0013ConnectionAttribute\u0012\u0016\n\u000eattribute_name\u0018\u0001 \u0001(\t\u0012\u0019\n\u000funsecured_value\u0018\u0002 \u0001(\tH\u0000\u0012\u0017\n\rsecured_value\u0018\u0003 \u0001(\tH\u0000B\u0011\n\u000fattribute_value\"\u009a\u0001\n\u0012AuthModeDefinition\u0012(\n authentication_mode_display_name\u0018\u0001 \u0001(\t\u0012Z\n\u001aauth_attribute_definitions\u0018\u0002 \u0003(\u000b26.tableau.querygateway.v1.ConnectionAttributeDefinition\"\u0093\u0001\n\u0016AuthenticationSettings\u0012-\n%authentication_prompt_display_message\u0018\u0001 \u0001(\t\u0012J\n\u0015auth_mode_definitions\u0018\u0002 \u0003(\u000b2+.tableau.querygateway.v1.AuthModeDefinitionBG\n+com.tableau.datacomposition.querygateway.v1B\u0016ConnectionInfoProtobufP\u0000b\u0006proto3"};
        descriptor = Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(descriptorData, new Descriptors.FileDescriptor[0]);
        internal_static_tableau_querygateway_v1_ConnectionDescriptor_descriptor = (Descriptors.Descriptor) getDescriptor().getMessageTypes().get(0);
        internal_static_tableau_querygateway_v1_ConnectionDescriptor_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(internal_static_tableau_querygateway_v1_ConnectionDescriptor_descriptor, new String[]{"DbClass", "DbClassDisplayName"});
        internal_static_tableau_querygateway_v1_ConnectionAttributeDefinition_descriptor = (Descriptors.Descriptor) getDescriptor().getMessageTypes().get(1);
        internal_static_tableau_querygateway_v1_ConnectionAttributeDefinition_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(internal_static_tableau_querygateway_v1_ConnectionAttributeDefinition_descriptor, new String[]{"AttributeName", "AttributeLabel", "ValueType", "DefaultStringValue", "DefaultBooleanValue", "IsOptionalAttribute", "IsSecureAttribute", "DefaultValue"});
        internal_static_tableau_querygateway_v1_ConnectionAttribute_descriptor = (Descriptors.Descriptor) getDescriptor().getMessageTypes().get(2);
        internal_static_tableau_querygateway_v1_ConnectionAttribute_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(internal_static_tableau_querygateway_v1_ConnectionAttribute_descriptor, new String[]{"AttributeName", "UnsecuredValue", "SecuredValue", "AttributeValue"});
        internal_static_tableau_querygateway_v1_AuthModeDefinition_descriptor = (Descriptors.Descriptor) getDescriptor().getMessageTypes().get(3);
        internal_static_tableau_querygateway_v1_AuthModeDefinition_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(internal_static_tableau_querygateway_v1_AuthModeDefinition_descriptor, new String[]{"AuthenticationModeDisplayName", "AuthAttributeDefinitions"});
        internal_static_tableau_querygateway_v1_AuthenticationSettings_descriptor = (Descriptors.Descriptor) getDescriptor().getMessageTypes().get(4);
        internal_static_tableau_querygateway_v1_AuthenticationSettings_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(internal_static_tableau_querygateway_v1_AuthenticationSettings_descriptor, new String[]{"AuthenticationPromptDisplayMessage", "AuthModeDefinitions"});
    }
}
