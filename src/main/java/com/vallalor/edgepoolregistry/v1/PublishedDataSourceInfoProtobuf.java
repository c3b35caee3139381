package com.vallalor.edgepoolregistry.v1;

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
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

public final class PublishedDataSourceInfoProtobuf {
    private static final Descriptors.Descriptor internal_static_tableau_edgepoolregistry_v1_PublishedDataSourceInfo_descriptor;
    private static final GeneratedMessageV3.FieldAccessorTable internal_static_tableau_edgepoolregistry_v1_PublishedDataSourceInfo_fieldAccessorTable;
    private static Descriptors.FileDescriptor descriptor;

    static {
        // Serialized file descriptor of the .proto definition
        String[] descriptorData = {"\n9tableau/edgepoolregistry/v1/PublishedDataSourceInfo.proto\u0012\u001btableau.edgepoolregistry.v1\"\u0081\u0001\n\u0017PublishedDataSourceInfo\u0012\u0015\n\rdatasourceUri\u0018\u0001 \u0001(\t\u0012\u0010\n\bviewerId\u0018\u0002 \u0001(\t\u0012=\n\u000bpdsCallType\u0018\u0003 \u0001(\u000e2(.tableau.edgepoolregistry.v1.PdsCallType*2\n\u000bPdsCallType\u0012\u000e\n\nLIVE_QUERY\u0010\0\u0012\u0013\n\u000fEXTRACT_REFRESH\u0010\u0001BD\n\u001fcom.tableau.edgepoolregistry.v1B\u001fPublishedDataSourceInfoProtobufP\0b\u0006proto3"};
        descriptor = Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(descriptorData,
                new Descriptors.FileDescriptor[0]);
        internal_static_tableau_edgepoolregistry_v1_PublishedDataSourceInfo_descriptor = (Descriptors.Descriptor) getDescriptor()
                .getMessageTypes().get(0);
        internal_static_tableau_edgepoolregistry_v1_PublishedDataSourceInfo_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(internal_static_tableau_edgepoolregistry_v1_PublishedDataSourceInfo_descriptor,
                new String[]{"DatasourceUri", "ViewerId", "PdsCallType"});
    }

    private PublishedDataSourceInfoProtobuf() {
    }

    public static void registerAllExtensions(ExtensionRegistryLite registry) {
    }

    public static void registerAllExtensions(ExtensionRegistry registry) {
        registerAllExtensions((ExtensionRegistryLite) registry);
    }

    public static Descriptors.FileDescriptor getDescriptor() {
        return descriptor;
    }

    public enum PdsCallType implements ProtocolMessageEnum {
        LIVE_QUERY(0),
        EXTRACT_REFRESH(1),
        UNRECOGNIZED(-1);

        public static final int LIVE_QUERY_VALUE = 0;
        public static final int EXTRACT_REFRESH_VALUE = 1;
        private static final Internal.EnumLiteMap<PdsCallType> internalValueMap = new Internal.EnumLiteMap<PdsCallType>() {
            public PdsCallType findValueByNumber(int number) {
                return PdsCallType.forNumber(number);
            }
        };
        private static final PdsCallType[] VALUES = values();
        private final int value;

        PdsCallType(int value) {
            this.value = value;
        }

        /**
         * @param value The numeric wire value of the corresponding enum entry.
         * @deprecated Use {@link #forNumber(int)} instead.
         */
        @Deprecated
        public static PdsCallType valueOf(int value) {
            return forNumber(value);
        }

        public static PdsCallType forNumber(int value) {
            switch (value) {
                case 0:
                    return LIVE_QUERY;
                case 1:
                    return EXTRACT_REFRESH;
                default:
                    return null;
            }
        }

        public static Internal.EnumLiteMap<PdsCallType> internalGetValueMap() {
            return internalValueMap;
        }

        public static final Descriptors.EnumDescriptor getDescriptor() {
            return (Descriptors.EnumDescriptor) PublishedDataSourceInfoProtobuf.getDescriptor().getEnumTypes().get(0);
        }

        public static PdsCallType valueOf(Descriptors.EnumValueDescriptor desc) {
            if (desc.getType() != getDescriptor()) {
                throw new IllegalArgumentException("EnumValueDescriptor is not for this type.");
            } else {
                return desc.getIndex() == -1 ? UNRECOGNIZED : VALUES[desc.getIndex()];
            }
        }

        public final int getNumber() {
            if (this == UNRECOGNIZED) {
                throw new IllegalArgumentException("Can't get the number of an unknown enum value.");
            } else {
                return this.value;
            }
        }

        public final Descriptors.EnumValueDescriptor getValueDescriptor() {
            if (this == UNRECOGNIZED) {
                throw new IllegalStateException("Can't get the descriptor of an unrecognized enum value.");
            } else {
                return (Descriptors.EnumValueDescriptor) getDescriptor().getValues().get(this.ordinal());
            }
        }

        public final Descriptors.EnumDescriptor getDescriptorForType() {
            return getDescriptor();
        }
    }

    public interface PublishedDataSourceInfoOrBuilder extends MessageOrBuilder {
        String getDatasourceUri();

        ByteString getDatasourceUriBytes();

        String getViewerId();

        ByteString getViewerIdBytes();

        int getPdsCallTypeValue();

        PdsCallType getPdsCallType();
    }

    public static final class PublishedDataSourceInfo extends GeneratedMessageV3 implements PublishedDataSourceInfoOrBuilder {
        public static final int DATASOURCEURI_FIELD_NUMBER = 1;
        public static final int VIEWERID_FIELD_NUMBER = 2;
        public static final int PDSCALLTYPE_FIELD_NUMBER = 3;
        private static final long serialVersionUID = 0L;
        private static final PublishedDataSourceInfo DEFAULT_INSTANCE = new PublishedDataSourceInfo();
        private static final Parser<PublishedDataSourceInfo> PARSER = new AbstractParser<PublishedDataSourceInfo>() {
            public PublishedDataSourceInfo parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                return new PublishedDataSourceInfo(input, extensionRegistry);
            }
        };
        private volatile Object datasourceUri_;
        private volatile Object viewerId_;
        private int pdsCallType_;
        private byte memoizedIsInitialized = -1;

        private PublishedDataSourceInfo(GeneratedMessageV3.Builder<?> builder) {
            super(builder);
        }

        private PublishedDataSourceInfo() {
            this.datasourceUri_ = "";
            this.viewerId_ = "";
            this.pdsCallType_ = 0;
        }

        protected Object newInstance(GeneratedMessageV3.UnusedPrivateParameter unused) {
            return new PublishedDataSourceInfo();
        }

        public final UnknownFieldSet getUnknownFields() {
            return this.unknownFields;
        }

        private PublishedDataSourceInfo(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            this();
            if (extensionRegistry == null) {
                throw new NullPointerException();
            } else {
                boolean done = false;
                UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();

                try {
                    while (!done) {
                        int tag = input.readTag();
                        switch (tag) {
                            case 0:
                                done = true;
                                break;
                            case 10:
                                String s = input.readStringRequireUtf8();
                                this.datasourceUri_ = s;
                                break;
                            case 18:
                                String s1 = input.readStringRequireUtf8();
                                this.viewerId_ = s1;
                                break;
                            case 24:
                                int rawValue = input.readEnum();
                                this.pdsCallType_ = rawValue;
                                break;
                            default:
                                if (!this.parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
                                    done = true;
                                }
                        }
                    }
                } catch (InvalidProtocolBufferException ipe) {
                    throw ipe.setUnfinishedMessage(this);
                } catch (IOException e) {
                    throw new InvalidProtocolBufferException(e).setUnfinishedMessage(this);
                } finally {
                    this.unknownFields = unknownFields.build();
                    this.makeExtensionsImmutable();
                }

            }
        }

        public static final Descriptors.Descriptor getDescriptor() {
            return PublishedDataSourceInfoProtobuf.internal_static_tableau_edgepoolregistry_v1_PublishedDataSourceInfo_descriptor;
        }

        public static PublishedDataSourceInfo parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
            return (PublishedDataSourceInfo) PARSER.parseFrom(data);
        }

        public static PublishedDataSourceInfo parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return (PublishedDataSourceInfo) PARSER.parseFrom(data, extensionRegistry);
        }

        public static PublishedDataSourceInfo parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return (PublishedDataSourceInfo) PARSER.parseFrom(data);
        }

        public static PublishedDataSourceInfo parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return (PublishedDataSourceInfo) PARSER.parseFrom(data, extensionRegistry);
        }

        public static PublishedDataSourceInfo parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return (PublishedDataSourceInfo) PARSER.parseFrom(data);
        }

        public static PublishedDataSourceInfo parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return (PublishedDataSourceInfo) PARSER.parseFrom(data, extensionRegistry);
        }

        public static PublishedDataSourceInfo parseFrom(InputStream input) throws IOException {
            return (PublishedDataSourceInfo) GeneratedMessageV3.parseWithIOException(PARSER, input);
        }

        public static PublishedDataSourceInfo parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return (PublishedDataSourceInfo) GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
        }

        public static PublishedDataSourceInfo parseDelimitedFrom(InputStream input) throws IOException {
            return (PublishedDataSourceInfo) GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input);
        }

        public static PublishedDataSourceInfo parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return (PublishedDataSourceInfo) GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
        }

        public static PublishedDataSourceInfo parseFrom(CodedInputStream input) throws IOException {
            return (PublishedDataSourceInfo) GeneratedMessageV3.parseWithIOException(PARSER, input);
        }

        public static PublishedDataSourceInfo parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return (PublishedDataSourceInfo) GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static Builder newBuilder(PublishedDataSourceInfo prototype) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        public static PublishedDataSourceInfo getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<PublishedDataSourceInfo> parser() {
            return PARSER;
        }

        protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            return PublishedDataSourceInfoProtobuf.internal_static_tableau_edgepoolregistry_v1_PublishedDataSourceInfo_fieldAccessorTable.ensureFieldAccessorsInitialized(PublishedDataSourceInfo.class, Builder.class);
        }

        public String getDatasourceUri() {
            Object ref = this.datasourceUri_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs = (ByteString) ref;
                String s = bs.toStringUtf8();
                this.datasourceUri_ = s;
                return s;
            }
        }

        public ByteString getDatasourceUriBytes() {
            Object ref = this.datasourceUri_;
            if (ref instanceof String) {
                ByteString b = ByteString.copyFromUtf8((String) ref);
                this.datasourceUri_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        public String getViewerId() {
            Object ref = this.viewerId_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs = (ByteString) ref;
                String s = bs.toStringUtf8();
                this.viewerId_ = s;
                return s;
            }
        }

        public ByteString getViewerIdBytes() {
            Object ref = this.viewerId_;
            if (ref instanceof String) {
                ByteString b = ByteString.copyFromUtf8((String) ref);
                this.viewerId_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        public int getPdsCallTypeValue() {
            return this.pdsCallType_;
        }

        public PdsCallType getPdsCallType() {
            PdsCallType result = PdsCallType.valueOf(this.pdsCallType_);
            return result == null ? PdsCallType.UNRECOGNIZED : result;
        }

        public final boolean isInitialized() {
            byte isInitialized = this.memoizedIsInitialized;
            if (isInitialized == 1) {
                return true;
            } else if (isInitialized == 0) {
                return false;
            } else {
                this.memoizedIsInitialized = 1;
                return true;
            }
        }

        public void writeTo(CodedOutputStream output) throws IOException {
            if (!this.getDatasourceUriBytes().isEmpty()) {
                GeneratedMessageV3.writeString(output, 1, this.datasourceUri_);
            }

            if (!this.getViewerIdBytes().isEmpty()) {
                GeneratedMessageV3.writeString(output, 2, this.viewerId_);
            }

            if (this.pdsCallType_ != PdsCallType.LIVE_QUERY.getNumber()) {
                output.writeEnum(3, this.pdsCallType_);
            }

            this.unknownFields.writeTo(output);
        }

        public int getSerializedSize() {
            int size = this.memoizedSize;
            if (size != -1) {
                return size;
            } else {
                size = 0;
                if (!this.getDatasourceUriBytes().isEmpty()) {
                    size += GeneratedMessageV3.computeStringSize(1, this.datasourceUri_);
                }

                if (!this.getViewerIdBytes().isEmpty()) {
                    size += GeneratedMessageV3.computeStringSize(2, this.viewerId_);
                }

                if (this.pdsCallType_ != PdsCallType.LIVE_QUERY.getNumber()) {
                    size += CodedOutputStream.computeEnumSize(3, this.pdsCallType_);
                }

                size += this.unknownFields.getSerializedSize();
                this.memoizedSize = size;
                return size;
            }
        }

        public boolean equals(final Object obj) {
            if (obj == this) {
                return true;
            } else if (!(obj instanceof PublishedDataSourceInfo)) {
                return super.equals(obj);
            } else {
                PublishedDataSourceInfo other = (PublishedDataSourceInfo) obj;
                if (!this.getDatasourceUri().equals(other.getDatasourceUri())) {
                    return false;
                } else if (!this.getViewerId().equals(other.getViewerId())) {
                    return false;
                } else if (this.pdsCallType_ != other.pdsCallType_) {
                    return false;
                } else {
                    return this.unknownFields.equals(other.unknownFields);
                }
            }
        }

        public int hashCode() {
            if (this.memoizedHashCode != 0) {
                return this.memoizedHashCode;
            } else {
                int hash = 41;
                int hash2 = 19 * hash + getDescriptor().hashCode();
                hash2 = 37 * hash2 + 1;
                hash2 = 53 * hash2 + this.getDatasourceUri().hashCode();
                hash2 = 37 * hash2 + 2;
                hash2 = 53 * hash2 + this.getViewerId().hashCode();
                hash2 = 37 * hash2 + 3;
                hash2 = 53 * hash2 + this.pdsCallType_;
                hash2 = 29 * hash2 + this.unknownFields.hashCode();
                this.memoizedHashCode = hash2;
                return hash2;
            }
        }

        public Builder newBuilderForType() {
            return newBuilder();
        }

        public Builder toBuilder() {
            return this == DEFAULT_INSTANCE ? new Builder() : (new Builder()).mergeFrom(this);
        }

        protected Builder newBuilderForType(GeneratedMessageV3.BuilderParent parent) {
            Builder builder = new Builder(parent);
            return builder;
        }

        public Parser<PublishedDataSourceInfo> getParserForType() {
            return PARSER;
        }

        public PublishedDataSourceInfo getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

        public static final class Builder extends GeneratedMessageV3.Builder<Builder> implements PublishedDataSourceInfoOrBuilder {
            public static final Descriptors.Descriptor getDescriptor() {
                return PublishedDataSourceInfoProtobuf.internal_static_tableau_edgepoolregistry_v1_PublishedDataSourceInfo_descriptor;
            }

            protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
                return PublishedDataSourceInfoProtobuf.internal_static_tableau_edgepoolregistry_v1_PublishedDataSourceInfo_fieldAccessorTable.ensureFieldAccessorsInitialized(PublishedDataSourceInfo.class, Builder.class);
            }

            private Builder() {
                this.datasourceUri_ = "";
                this.viewerId_ = "";
                this.pdsCallType_ = 0;
                this.maybeForceBuilderInitialization();
            }

            private Builder(GeneratedMessageV3.BuilderParent parent) {
                super(parent);
                this.datasourceUri_ = "";
                this.viewerId_ = "";
                this.pdsCallType_ = 0;
                this.maybeForceBuilderInitialization();
            }

            private void maybeForceBuilderInitialization() {
                if (GeneratedMessageV3.alwaysUseFieldBuilders) {
                }

            }

            public Builder clear() {
                super.clear();
                this.datasourceUri_ = "";
                this.viewerId_ = "";
                this.pdsCallType_ = 0;
                return this;
            }

            public Descriptors.Descriptor getDescriptorForType() {
                return PublishedDataSourceInfoProtobuf.internal_static_tableau_edgepoolregistry_v1_PublishedDataSourceInfo_descriptor;
            }

            public PublishedDataSourceInfo getDefaultInstanceForType() {
                return PublishedDataSourceInfo.getDefaultInstance();
            }

            public PublishedDataSourceInfo build() {
                PublishedDataSourceInfo result = this.buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                } else {
                    return result;
                }
            }

            public PublishedDataSourceInfo buildPartial() {
                PublishedDataSourceInfo result = new PublishedDataSourceInfo(this);
                result.datasourceUri_ = this.datasourceUri_;
                result.viewerId_ = this.viewerId_;
                result.pdsCallType_ = this.pdsCallType_;
                this.onBuilt();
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
                if (other instanceof PublishedDataSourceInfo) {
                    return this.mergeFrom((PublishedDataSourceInfo) other);
                } else {
                    super.mergeFrom(other);
                    return this;
                }
            }

            public Builder mergeFrom(PublishedDataSourceInfo other) {
                if (other == PublishedDataSourceInfo.getDefaultInstance()) {
                    return this;
                } else {
                    if (!other.getDatasourceUri().isEmpty()) {
                        this.datasourceUri_ = other.datasourceUri_;
                        this.onChanged();
                    }

                    if (!other.getViewerId().isEmpty()) {
                        this.viewerId_ = other.viewerId_;
                        this.onChanged();
                    }

                    if (other.pdsCallType_ != 0) {
                        this.setPdsCallTypeValue(other.getPdsCallTypeValue());
                    }

                    this.mergeUnknownFields(other.unknownFields);
                    this.onChanged();
                    return this;
                }
            }

            public final boolean isInitialized() {
                return true;
            }

            public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                PublishedDataSourceInfo parsedMessage = null;

                try {
                    parsedMessage = (PublishedDataSourceInfo) PublishedDataSourceInfo.PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    parsedMessage = (PublishedDataSourceInfo) e.getUnfinishedMessage();
                    throw e.unwrapIOException();
                } finally {
                    if (parsedMessage != null) {
                        this.mergeFrom(parsedMessage);
                    }

                }

                return this;
            }

            private Object datasourceUri_ = "";
            private Object viewerId_ = "";
            private int pdsCallType_ = 0;

            public String getDatasourceUri() {
                Object ref = this.datasourceUri_;
                if (!(ref instanceof String)) {
                    ByteString bs = (ByteString) ref;
                    String s = bs.toStringUtf8();
                    this.datasourceUri_ = s;
                    return s;
                } else {
                    return (String) ref;
                }
            }

            public ByteString getDatasourceUriBytes() {
                Object ref = this.datasourceUri_;
                if (ref instanceof String) {
                    ByteString b = ByteString.copyFromUtf8((String) ref);
                    this.datasourceUri_ = b;
                    return b;
                } else {
                    return (ByteString) ref;
                }
            }

            public Builder setDatasourceUri(String value) {
                if (value == null) {
                    throw new NullPointerException();
                } else {
                    this.datasourceUri_ = value;
                    this.onChanged();
                    return this;
                }
            }

            public Builder clearDatasourceUri() {
                this.datasourceUri_ = PublishedDataSourceInfo.getDefaultInstance().getDatasourceUri();
                this.onChanged();
                return this;
            }

            public Builder setDatasourceUriBytes(ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                } else {
                    PublishedDataSourceInfo.checkByteStringIsUtf8(value);
                    this.datasourceUri_ = value;
                    this.onChanged();
                    return this;
                }
            }

            public String getViewerId() {
                Object ref = this.viewerId_;
                if (!(ref instanceof String)) {
                    ByteString bs = (ByteString) ref;
                    String s = bs.toStringUtf8();
                    this.viewerId_ = s;
                    return s;
                } else {
                    return (String) ref;
                }
            }

            public ByteString getViewerIdBytes() {
                Object ref = this.viewerId_;
                if (ref instanceof String) {
                    ByteString b = ByteString.copyFromUtf8((String) ref);
                    this.viewerId_ = b;
                    return b;
                } else {
                    return (ByteString) ref;
                }
            }

            public Builder setViewerId(String value) {
                if (value == null) {
                    throw new NullPointerException();
                } else {
                    this.viewerId_ = value;
                    this.onChanged();
                    return this;
                }
            }

            public Builder clearViewerId() {
                this.viewerId_ = PublishedDataSourceInfo.getDefaultInstance().getViewerId();
                this.onChanged();
                return this;
            }

            public Builder setViewerIdBytes(ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                } else {
                    PublishedDataSourceInfo.checkByteStringIsUtf8(value);
                    this.viewerId_ = value;
                    this.onChanged();
                    return this;
                }
            }

            public int getPdsCallTypeValue() {
                return this.pdsCallType_;
            }

            public Builder setPdsCallTypeValue(int value) {
                this.pdsCallType_ = value;
                this.onChanged();
                return this;
            }

            public PdsCallType getPdsCallType() {
                PdsCallType result = PdsCallType.valueOf(this.pdsCallType_);
                return result == null ? PdsCallType.UNRECOGNIZED : result;
            }

            public Builder setPdsCallType(PdsCallType value) {
                if (value == null) {
                    throw new NullPointerException();
                } else {
                    this.pdsCallType_ = value.getNumber();
                    this.onChanged();
                    return this;
                }
            }

            public Builder clearPdsCallType() {
                this.pdsCallType_ = 0;
                this.onChanged();
                return this;
            }

            public final Builder setUnknownFields(final UnknownFieldSet unknownFields) {
                return (Builder) super.setUnknownFields(unknownFields);
            }

            public final Builder mergeUnknownFields(final UnknownFieldSet unknownFields) {
                return (Builder) super.mergeUnknownFields(unknownFields);
            }
        }
    }
}
