package com.vallalor.extensions.validationservice;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.Descriptors.Descriptor;
import com.google.protobuf.Descriptors.EnumDescriptor;
import com.google.protobuf.Descriptors.EnumValueDescriptor;
import com.google.protobuf.Descriptors.FileDescriptor;
import com.google.protobuf.ExtensionRegistry;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.GeneratedMessageV3.FieldAccessorTable;
import com.google.protobuf.Internal;
import com.google.protobuf.Internal.EnumLiteMap;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.Parser;
import com.google.protobuf.ProtocolMessageEnum;
import com.google.protobuf.UnknownFieldSet;
import com.vallalor.microservices.gateway.protobuf.v1.AnnotationsProtobuf;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

public final class ExtensionsValidationServiceOuterClass {
    private static final Descriptor internal_static_com_vallalor_extensions_validationservice_ExtensionsValidationRequest_descriptor;
    private static final FieldAccessorTable internal_static_com_vallalor_extensions_validationservice_ExtensionsValidationRequest_fieldAccessorTable;
    private static final Descriptor internal_static_com_vallalor_extensions_validationservice_ExtensionsValidationResponse_descriptor;
    private static final FieldAccessorTable internal_static_com_vallalor_extensions_validationservice_ExtensionsValidationResponse_fieldAccessorTable;
    private static FileDescriptor descriptor;

    static {
        String[] descriptorData = new String[]{"\n3validationservice/ExtensionsValidationService.proto\u0012(com.tableau.extensions.validationservice\u001a9tableau/microservices/gateway/common/v1/Annotations.proto\"\u0085\u0001\n\u001bExtensionsValidationRequest\u0012\u000b\n\u0003url\u0018\u0001 \u0001(\t\u0012\u0011\n\tsite_luid\u0018\u0002 \u0001(\t\u0012\u000f\n\u0007site_id\u0018\u0003 \u0001(\u0005\u0012\u001f\n\u0017full_data_access_needed\u0018\u0004 \u0001(\b\u0012\u0014\n\fis_sandboxed\u0018\u0005 \u0001(\b\"\u00a6\u0002\n\u001cExtensionsValidationResponse\u0012]\n\u0006status\u0018\u0001 \u0001(\u000e2M.com.tableau.extensions.validationservice.ExtensionsValidationResponse.Status\"\u00a6\u0001\n\u0006Status\u0012\u0016\n\u0012DISABLED_ON_SERVER\u0010\0\u0012\u0015\n\u0011BLOCKED_BY_SERVER\u0010\u0001\u0012\u0014\n\u0010DISABLED_ON_SITE\u0010\u0002\u0012\u0019\n\u0015NOT_IN_SITE_SAFE_LIST\u0010\u0003\u0012!\n\u001dVIOLATES_SAFE_LIST_PERMISSION\u0010\u0004\u0012\u000f\n\u000bPROMPT_USER\u0010\u0005\u0012\b\n\u0004LOAD\u0010\u00062\u008f\u0002\n\u001bExtensionsValidationService\u0012\u00db\u0001\n\u0011validateExtension\u0012E.com.tableau.extensions.validationservice.ExtensionsValidationRequest\u001aF.com.tableau.extensions.validationservice.ExtensionsValidationResponse\"7\u00aa\u00d3\u00e4\u0093\u00021\n+/sites/{site_luid}/settings/extensions:test\u0010\u0001\u0018\u0001\u001a\u0012\u008a\u00d3\u00e4\u0093\u0002\f\n\nextensionsB\u0002P\0b\u0006proto3"};
        descriptor = FileDescriptor.internalBuildGeneratedFileFrom(descriptorData, new FileDescriptor[]{AnnotationsProtobuf.getDescriptor()});
        internal_static_com_vallalor_extensions_validationservice_ExtensionsValidationRequest_descriptor = (Descriptor) getDescriptor().getMessageTypes().get(0);
        internal_static_com_vallalor_extensions_validationservice_ExtensionsValidationRequest_fieldAccessorTable = new FieldAccessorTable(internal_static_com_vallalor_extensions_validationservice_ExtensionsValidationRequest_descriptor, new String[]{"Url", "SiteLuid", "SiteId", "FullDataAccessNeeded", "IsSandboxed"});
        internal_static_com_vallalor_extensions_validationservice_ExtensionsValidationResponse_descriptor = (Descriptor) getDescriptor().getMessageTypes().get(1);
        internal_static_com_vallalor_extensions_validationservice_ExtensionsValidationResponse_fieldAccessorTable = new FieldAccessorTable(internal_static_com_vallalor_extensions_validationservice_ExtensionsValidationResponse_descriptor, new String[]{"Status"});
        ExtensionRegistry registry = ExtensionRegistry.newInstance();
        registry.add(AnnotationsProtobuf.grpc);
        registry.add(AnnotationsProtobuf.rest);
        FileDescriptor.internalUpdateFileDescriptor(descriptor, registry);
        AnnotationsProtobuf.getDescriptor();
    }

    private ExtensionsValidationServiceOuterClass() {
    }

    public static void registerAllExtensions(ExtensionRegistryLite registry) {
    }

    public static void registerAllExtensions(ExtensionRegistry registry) {
        registerAllExtensions((ExtensionRegistryLite) registry);
    }

    public static Descriptors.FileDescriptor getDescriptor() {
        return descriptor;
    }

    public interface ExtensionsValidationRequestOrBuilder extends MessageOrBuilder {
        String getUrl();

        ByteString getUrlBytes();

        String getSiteLuid();

        ByteString getSiteLuidBytes();

        int getSiteId();

        boolean getFullDataAccessNeeded();

        boolean getIsSandboxed();
    }

    public static final class ExtensionsValidationRequest extends GeneratedMessageV3 implements ExtensionsValidationRequestOrBuilder {
        public static final int URL_FIELD_NUMBER = 1;

        public static final int SITE_LUID_FIELD_NUMBER = 2;

        public static final int SITE_ID_FIELD_NUMBER = 3;

        public static final int FULL_DATA_ACCESS_NEEDED_FIELD_NUMBER = 4;

        public static final int IS_SANDBOXED_FIELD_NUMBER = 5;

        private static final long serialVersionUID = 0L;

        public static final Descriptor getDescriptor() {
            return ExtensionsValidationServiceOuterClass.internal_static_com_vallalor_extensions_validationservice_ExtensionsValidationRequest_descriptor;
        }

        protected FieldAccessorTable internalGetFieldAccessorTable() {
            return ExtensionsValidationServiceOuterClass.internal_static_com_vallalor_extensions_validationservice_ExtensionsValidationRequest_fieldAccessorTable.ensureFieldAccessorsInitialized(ExtensionsValidationRequest.class, Builder.class);
        }

        private static final ExtensionsValidationRequest DEFAULT_INSTANCE = new ExtensionsValidationRequest();

        private static final Parser<ExtensionsValidationRequest> PARSER = new AbstractParser<ExtensionsValidationRequest>() {
            public ExtensionsValidationRequest parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                return new ExtensionsValidationRequest(input, extensionRegistry);
            }
        };

        private volatile Object url_;

        private volatile Object siteLuid_;

        private int siteId_;

        private boolean fullDataAccessNeeded_;

        private boolean isSandboxed_;

        private byte memoizedIsInitialized = -1;

        private ExtensionsValidationRequest(GeneratedMessageV3.Builder<?> builder) {
            super(builder);
        }

        private ExtensionsValidationRequest() {
            url_ = "";
            siteLuid_ = "";
        }

        public static ExtensionsValidationRequest getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<ExtensionsValidationRequest> parser() {
            return PARSER;
        }

        public static ExtensionsValidationRequest parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
            return (ExtensionsValidationRequest) PARSER.parseFrom(data);
        }

        public static ExtensionsValidationRequest parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return (ExtensionsValidationRequest) PARSER.parseFrom(data, extensionRegistry);
        }

        public static ExtensionsValidationRequest parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return (ExtensionsValidationRequest) PARSER.parseFrom(data);
        }

        public static ExtensionsValidationRequest parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return (ExtensionsValidationRequest) PARSER.parseFrom(data, extensionRegistry);
        }

        public static ExtensionsValidationRequest parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return (ExtensionsValidationRequest) PARSER.parseFrom(data);
        }

        public static ExtensionsValidationRequest parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return (ExtensionsValidationRequest) PARSER.parseFrom(data, extensionRegistry);
        }

        public static ExtensionsValidationRequest parseFrom(InputStream input) throws IOException {
            return (ExtensionsValidationRequest) GeneratedMessageV3.<ExtensionsValidationRequest>parseWithIOException(PARSER, input);
        }

        public static ExtensionsValidationRequest parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return (ExtensionsValidationRequest) GeneratedMessageV3.<ExtensionsValidationRequest>parseWithIOException(PARSER, input, extensionRegistry);
        }

        public static ExtensionsValidationRequest parseDelimitedFrom(InputStream input) throws IOException {
            return (ExtensionsValidationRequest) GeneratedMessageV3.<ExtensionsValidationRequest>parseDelimitedWithIOException(PARSER, input);
        }

        public static ExtensionsValidationRequest parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return (ExtensionsValidationRequest) GeneratedMessageV3.<ExtensionsValidationRequest>parseDelimitedWithIOException(PARSER, input, extensionRegistry);
        }

        public static ExtensionsValidationRequest parseFrom(CodedInputStream input) throws IOException {
            return (ExtensionsValidationRequest) GeneratedMessageV3.<ExtensionsValidationRequest>parseWithIOException(PARSER, input);
        }

        public static ExtensionsValidationRequest parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return (ExtensionsValidationRequest) GeneratedMessageV3.<ExtensionsValidationRequest>parseWithIOException(PARSER, input, extensionRegistry);
        }

        protected Object newInstance(GeneratedMessageV3.UnusedPrivateParameter unused) {
            return new ExtensionsValidationRequest();
        }

        public final UnknownFieldSet getUnknownFields() {
            return this.unknownFields;
        }

        private ExtensionsValidationRequest(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            this();
            if (extensionRegistry == null)
                throw new NullPointerException();
            UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
            try {
                boolean done = false;
                while (!done) {
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            done = true;
                            continue;
                        case 10:
                            this.url_ = input.readStringRequireUtf8();
                            continue;
                        case 18:
                            this.siteLuid_ = input.readStringRequireUtf8();
                            continue;
                        case 24:
                            this.siteId_ = input.readInt32();
                            continue;
                        case 32:
                            this.fullDataAccessNeeded_ = input.readBool();
                            continue;
                        case 40:
                            this.isSandboxed_ = input.readBool();
                            continue;
                    }
                    if (!parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
                        done = true;
                    }
                }

            } catch (InvalidProtocolBufferException e) {
                throw e.setUnfinishedMessage(this);
            } catch (IOException e) {
                throw (new InvalidProtocolBufferException(e)).setUnfinishedMessage(this);
            } finally {
                this.unknownFields = unknownFields.build();
                makeExtensionsImmutable();
            }
        }

        public String getUrl() {
            Object ref = this.url_;
            if (ref instanceof String)
                return (String) ref;
            ByteString bs = (ByteString) ref;
            String s = bs.toStringUtf8();
            this.url_ = s;
            return s;
        }

        public ByteString getUrlBytes() {
            Object ref = this.url_;
            if (ref instanceof String) {
                ByteString b = ByteString.copyFromUtf8((String) ref);
                this.url_ = b;
                return b;
            }
            return (ByteString) ref;
        }

        public String getSiteLuid() {
            Object ref = this.siteLuid_;
            if (ref instanceof String)
                return (String) ref;
            ByteString bs = (ByteString) ref;
            String s = bs.toStringUtf8();
            this.siteLuid_ = s;
            return s;
        }

        public ByteString getSiteLuidBytes() {
            Object ref = this.siteLuid_;
            if (ref instanceof String) {
                ByteString b = ByteString.copyFromUtf8((String) ref);
                this.siteLuid_ = b;
                return b;
            }
            return (ByteString) ref;
        }

        public int getSiteId() {
            return this.siteId_;
        }

        public boolean getFullDataAccessNeeded() {
            return this.fullDataAccessNeeded_;
        }

        public boolean getIsSandboxed() {
            return this.isSandboxed_;
        }

        public final boolean isInitialized() {
            byte isInitialized = this.memoizedIsInitialized;
            if (isInitialized == 1)
                return true;
            if (isInitialized == 0)
                return false;
            this.memoizedIsInitialized = 1;
            return true;
        }

        public void writeTo(CodedOutputStream output) throws IOException {
            if (!getUrlBytes().isEmpty())
                GeneratedMessageV3.writeString(output, 1, this.url_);
            if (!getSiteLuidBytes().isEmpty())
                GeneratedMessageV3.writeString(output, 2, this.siteLuid_);
            if (this.siteId_ != 0)
                output.writeInt32(3, this.siteId_);
            if (this.fullDataAccessNeeded_)
                output.writeBool(4, this.fullDataAccessNeeded_);
            if (this.isSandboxed_)
                output.writeBool(5, this.isSandboxed_);
            this.unknownFields.writeTo(output);
        }

        public int getSerializedSize() {
            int size = this.memoizedSize;
            if (size != -1)
                return size;
            size = 0;
            if (!getUrlBytes().isEmpty())
                size += GeneratedMessageV3.computeStringSize(1, this.url_);
            if (!getSiteLuidBytes().isEmpty())
                size += GeneratedMessageV3.computeStringSize(2, this.siteLuid_);
            if (this.siteId_ != 0)
                size += CodedOutputStream.computeInt32Size(3, this.siteId_);
            if (this.fullDataAccessNeeded_)
                size += CodedOutputStream.computeBoolSize(4, this.fullDataAccessNeeded_);
            if (this.isSandboxed_)
                size += CodedOutputStream.computeBoolSize(5, this.isSandboxed_);
            size += this.unknownFields.getSerializedSize();
            this.memoizedSize = size;
            return size;
        }

        public boolean equals(final Object obj) {
            if (obj == this)
                return true;
            if (!(obj instanceof ExtensionsValidationRequest))
                return super.equals(obj);
            ExtensionsValidationRequest other = (ExtensionsValidationRequest) obj;
            if (!getUrl().equals(other.getUrl()))
                return false;
            if (!getSiteLuid().equals(other.getSiteLuid()))
                return false;
            if (getSiteId() != other.getSiteId())
                return false;
            if (getFullDataAccessNeeded() != other.getFullDataAccessNeeded())
                return false;
            if (getIsSandboxed() != other.getIsSandboxed())
                return false;
            if (!this.unknownFields.equals(other.unknownFields))
                return false;
            return true;
        }

        public int hashCode() {
            if (this.memoizedHashCode != 0)
                return this.memoizedHashCode;
            int hash = 41;
            hash = 19 * hash + getDescriptor().hashCode();
            hash = 37 * hash + 1;
            hash = 53 * hash + getUrl().hashCode();
            hash = 37 * hash + 2;
            hash = 53 * hash + getSiteLuid().hashCode();
            hash = 37 * hash + 3;
            hash = 53 * hash + getSiteId();
            hash = 37 * hash + 4;
            hash = 53 * hash + Internal.hashBoolean(getFullDataAccessNeeded());
            hash = 37 * hash + 5;
            hash = 53 * hash + Internal.hashBoolean(getIsSandboxed());
            hash = 29 * hash + this.unknownFields.hashCode();
            this.memoizedHashCode = hash;
            return hash;
        }

        public Builder newBuilderForType() {
            return newBuilder();
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public Builder toBuilder() {
            return (this == DEFAULT_INSTANCE) ? new Builder() : (new Builder()).mergeFrom(this);
        }

        public static Builder newBuilder(ExtensionsValidationRequest prototype) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        protected Builder newBuilderForType(GeneratedMessageV3.BuilderParent parent) {
            Builder builder = new Builder(parent);
            return builder;
        }

        public ExtensionsValidationRequest getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

        public Parser<ExtensionsValidationRequest> getParserForType() {
            return PARSER;
        }

        public static final class Builder extends GeneratedMessageV3.Builder<Builder> implements ExtensionsValidationServiceOuterClass.ExtensionsValidationRequestOrBuilder {
            private Object url_;

            private Object siteLuid_;

            private int siteId_;

            private boolean fullDataAccessNeeded_;

            private boolean isSandboxed_;

            public static final Descriptor getDescriptor() {
                return ExtensionsValidationServiceOuterClass.internal_static_com_vallalor_extensions_validationservice_ExtensionsValidationRequest_descriptor;
            }

            protected FieldAccessorTable internalGetFieldAccessorTable() {
                return ExtensionsValidationServiceOuterClass.internal_static_com_vallalor_extensions_validationservice_ExtensionsValidationRequest_fieldAccessorTable.ensureFieldAccessorsInitialized(ExtensionsValidationRequest.class, ExtensionsValidationRequest.Builder.class);
            }

            private Builder() {
                this.url_ = "";
                this.siteLuid_ = "";
                maybeForceBuilderInitialization();
            }

            private Builder(GeneratedMessageV3.BuilderParent parent) {
                super(parent);
                this.url_ = "";
                this.siteLuid_ = "";
                maybeForceBuilderInitialization();
            }

            private void maybeForceBuilderInitialization() {
                if (ExtensionsValidationRequest.alwaysUseFieldBuilders);
            }

            public Builder clear() {
                super.clear();
                this.url_ = "";
                this.siteLuid_ = "";
                this.siteId_ = 0;
                this.fullDataAccessNeeded_ = false;
                this.isSandboxed_ = false;
                return this;
            }

            public Descriptor getDescriptorForType() {
                return ExtensionsValidationServiceOuterClass.internal_static_com_vallalor_extensions_validationservice_ExtensionsValidationRequest_descriptor;
            }

            public ExtensionsValidationServiceOuterClass.ExtensionsValidationRequest getDefaultInstanceForType() {
                return ExtensionsValidationServiceOuterClass.ExtensionsValidationRequest.getDefaultInstance();
            }

            public ExtensionsValidationServiceOuterClass.ExtensionsValidationRequest build() {
                ExtensionsValidationServiceOuterClass.ExtensionsValidationRequest result = buildPartial();
                if (!result.isInitialized())
                    throw newUninitializedMessageException(result);
                return result;
            }

            public ExtensionsValidationServiceOuterClass.ExtensionsValidationRequest buildPartial() {
                ExtensionsValidationServiceOuterClass.ExtensionsValidationRequest result = new ExtensionsValidationServiceOuterClass.ExtensionsValidationRequest(this);
                result.url_ = this.url_;
                result.siteLuid_ = this.siteLuid_;
                result.siteId_ = this.siteId_;
                result.fullDataAccessNeeded_ = this.fullDataAccessNeeded_;
                result.isSandboxed_ = this.isSandboxed_;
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
                if (other instanceof ExtensionsValidationServiceOuterClass.ExtensionsValidationRequest)
                    return mergeFrom((ExtensionsValidationServiceOuterClass.ExtensionsValidationRequest) other);
                super.mergeFrom(other);
                return this;
            }

            public Builder mergeFrom(ExtensionsValidationServiceOuterClass.ExtensionsValidationRequest other) {
                if (other == ExtensionsValidationServiceOuterClass.ExtensionsValidationRequest.getDefaultInstance())
                    return this;
                if (!other.getUrl().isEmpty()) {
                    this.url_ = other.url_;
                    onChanged();
                }
                if (!other.getSiteLuid().isEmpty()) {
                    this.siteLuid_ = other.siteLuid_;
                    onChanged();
                }
                if (other.getSiteId() != 0)
                    setSiteId(other.getSiteId());
                if (other.getFullDataAccessNeeded())
                    setFullDataAccessNeeded(other.getFullDataAccessNeeded());
                if (other.getIsSandboxed())
                    setIsSandboxed(other.getIsSandboxed());
                mergeUnknownFields(other.unknownFields);
                onChanged();
                return this;
            }

            public final boolean isInitialized() {
                return true;
            }

            public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                ExtensionsValidationServiceOuterClass.ExtensionsValidationRequest parsedMessage = null;
                try {
                    parsedMessage = ExtensionsValidationServiceOuterClass.ExtensionsValidationRequest.PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    parsedMessage = (ExtensionsValidationServiceOuterClass.ExtensionsValidationRequest) e.getUnfinishedMessage();
                    throw e.unwrapIOException();
                } finally {
                    if (parsedMessage != null)
                        mergeFrom(parsedMessage);
                }
                return this;
            }

            public String getUrl() {
                Object ref = this.url_;
                if (!(ref instanceof String)) {
                    ByteString bs = (ByteString) ref;
                    String s = bs.toStringUtf8();
                    this.url_ = s;
                    return s;
                }
                return (String) ref;
            }

            public ByteString getUrlBytes() {
                Object ref = this.url_;
                if (ref instanceof String) {
                    ByteString b = ByteString.copyFromUtf8((String) ref);
                    this.url_ = b;
                    return b;
                }
                return (ByteString) ref;
            }

            public Builder setUrl(String value) {
                if (value == null)
                    throw new NullPointerException();
                this.url_ = value;
                onChanged();
                return this;
            }

            public Builder clearUrl() {
                this.url_ = ExtensionsValidationServiceOuterClass.ExtensionsValidationRequest.getDefaultInstance().getUrl();
                onChanged();
                return this;
            }

            public Builder setUrlBytes(ByteString value) {
                if (value == null)
                    throw new NullPointerException();
                ExtensionsValidationServiceOuterClass.ExtensionsValidationRequest.checkByteStringIsUtf8(value);
                this.url_ = value;
                onChanged();
                return this;
            }

            public String getSiteLuid() {
                Object ref = this.siteLuid_;
                if (!(ref instanceof String)) {
                    ByteString bs = (ByteString) ref;
                    String s = bs.toStringUtf8();
                    this.siteLuid_ = s;
                    return s;
                }
                return (String) ref;
            }

            public ByteString getSiteLuidBytes() {
                Object ref = this.siteLuid_;
                if (ref instanceof String) {
                    ByteString b = ByteString.copyFromUtf8((String) ref);
                    this.siteLuid_ = b;
                    return b;
                }
                return (ByteString) ref;
            }

            public Builder setSiteLuid(String value) {
                if (value == null)
                    throw new NullPointerException();
                this.siteLuid_ = value;
                onChanged();
                return this;
            }

            public Builder clearSiteLuid() {
                this.siteLuid_ = ExtensionsValidationServiceOuterClass.ExtensionsValidationRequest.getDefaultInstance().getSiteLuid();
                onChanged();
                return this;
            }

            public Builder setSiteLuidBytes(ByteString value) {
                if (value == null)
                    throw new NullPointerException();
                ExtensionsValidationServiceOuterClass.ExtensionsValidationRequest.checkByteStringIsUtf8(value);
                this.siteLuid_ = value;
                onChanged();
                return this;
            }

            public int getSiteId() {
                return this.siteId_;
            }

            public Builder setSiteId(int value) {
                this.siteId_ = value;
                onChanged();
                return this;
            }

            public Builder clearSiteId() {
                this.siteId_ = 0;
                onChanged();
                return this;
            }

            public boolean getFullDataAccessNeeded() {
                return this.fullDataAccessNeeded_;
            }

            public Builder setFullDataAccessNeeded(boolean value) {
                this.fullDataAccessNeeded_ = value;
                onChanged();
                return this;
            }

            public Builder clearFullDataAccessNeeded() {
                this.fullDataAccessNeeded_ = false;
                onChanged();
                return this;
            }

            public boolean getIsSandboxed() {
                return this.isSandboxed_;
            }

            public Builder setIsSandboxed(boolean value) {
                this.isSandboxed_ = value;
                onChanged();
                return this;
            }

            public Builder clearIsSandboxed() {
                this.isSandboxed_ = false;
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

    public interface ExtensionsValidationResponseOrBuilder extends MessageOrBuilder {
        int getStatusValue();

        ExtensionsValidationServiceOuterClass.ExtensionsValidationResponse.Status getStatus();
    }

    public static final class ExtensionsValidationResponse extends GeneratedMessageV3 implements ExtensionsValidationResponseOrBuilder {
        public static final int STATUS_FIELD_NUMBER = 1;

        private static final long serialVersionUID = 0L;

        public static final Descriptor getDescriptor() {
            return ExtensionsValidationServiceOuterClass.internal_static_com_vallalor_extensions_validationservice_ExtensionsValidationResponse_descriptor;
        }

        protected FieldAccessorTable internalGetFieldAccessorTable() {
            return ExtensionsValidationServiceOuterClass.internal_static_com_vallalor_extensions_validationservice_ExtensionsValidationResponse_fieldAccessorTable.ensureFieldAccessorsInitialized(ExtensionsValidationResponse.class, Builder.class);
        }

        private static final ExtensionsValidationResponse DEFAULT_INSTANCE = new ExtensionsValidationResponse();

        private static final Parser<ExtensionsValidationResponse> PARSER = new AbstractParser<ExtensionsValidationResponse>() {
            public ExtensionsValidationServiceOuterClass.ExtensionsValidationResponse parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                return new ExtensionsValidationServiceOuterClass.ExtensionsValidationResponse(input, extensionRegistry);
            }
        };

        private int status_;

        private byte memoizedIsInitialized = -1;

        private ExtensionsValidationResponse(GeneratedMessageV3.Builder<?> builder) {
            super(builder);
        }

        private ExtensionsValidationResponse() {
            this.status_ = 0;
        }

        public static ExtensionsValidationResponse getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<ExtensionsValidationResponse> parser() {
            return PARSER;
        }

        public static ExtensionsValidationResponse parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
            return (ExtensionsValidationResponse) PARSER.parseFrom(data);
        }

        public static ExtensionsValidationResponse parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return (ExtensionsValidationResponse) PARSER.parseFrom(data, extensionRegistry);
        }

        public static ExtensionsValidationResponse parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return (ExtensionsValidationResponse) PARSER.parseFrom(data);
        }

        public static ExtensionsValidationResponse parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return (ExtensionsValidationResponse) PARSER.parseFrom(data, extensionRegistry);
        }

        public static ExtensionsValidationResponse parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return (ExtensionsValidationResponse) PARSER.parseFrom(data);
        }

        public static ExtensionsValidationResponse parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return (ExtensionsValidationResponse) PARSER.parseFrom(data, extensionRegistry);
        }

        public static ExtensionsValidationResponse parseFrom(InputStream input) throws IOException {
            return (ExtensionsValidationResponse) GeneratedMessageV3.<ExtensionsValidationResponse>parseWithIOException(PARSER, input);
        }

        public static ExtensionsValidationResponse parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return (ExtensionsValidationResponse) GeneratedMessageV3.<ExtensionsValidationResponse>parseWithIOException(PARSER, input, extensionRegistry);
        }

        public static ExtensionsValidationResponse parseDelimitedFrom(InputStream input) throws IOException {
            return (ExtensionsValidationResponse) GeneratedMessageV3.<ExtensionsValidationResponse>parseDelimitedWithIOException(PARSER, input);
        }

        public static ExtensionsValidationResponse parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return (ExtensionsValidationResponse) GeneratedMessageV3.<ExtensionsValidationResponse>parseDelimitedWithIOException(PARSER, input, extensionRegistry);
        }

        public static ExtensionsValidationResponse parseFrom(CodedInputStream input) throws IOException {
            return (ExtensionsValidationResponse) GeneratedMessageV3.<ExtensionsValidationResponse>parseWithIOException(PARSER, input);
        }

        public static ExtensionsValidationResponse parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return (ExtensionsValidationResponse) GeneratedMessageV3.<ExtensionsValidationResponse>parseWithIOException(PARSER, input, extensionRegistry);
        }

        protected Object newInstance(GeneratedMessageV3.UnusedPrivateParameter unused) {
            return new ExtensionsValidationResponse();
        }

        public final UnknownFieldSet getUnknownFields() {
            return this.unknownFields;
        }

        private ExtensionsValidationResponse(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            this();
            if (extensionRegistry == null)
                throw new NullPointerException();
            UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
            try {
                boolean done = false;
                while (!done) {
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            done = true;
                            continue;
                        case 8:
                            this.status_ = input.readEnum();
                            continue;
                    }
                    if (!parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
                        done = true;
                    }
                }

            } catch (InvalidProtocolBufferException e) {
                throw e.setUnfinishedMessage(this);
            } catch (IOException e) {
                throw (new InvalidProtocolBufferException(e)).setUnfinishedMessage(this);
            } finally {
                this.unknownFields = unknownFields.build();
                makeExtensionsImmutable();
            }
        }

        public int getStatusValue() {
            return this.status_;
        }

        public Status getStatus() {
            Status result = Status.valueOf(this.status_);
            return (result == null) ? Status.UNRECOGNIZED : result;
        }

        public final boolean isInitialized() {
            byte isInitialized = this.memoizedIsInitialized;
            if (isInitialized == 1)
                return true;
            if (isInitialized == 0)
                return false;
            this.memoizedIsInitialized = 1;
            return true;
        }

        public void writeTo(CodedOutputStream output) throws IOException {
            if (this.status_ != Status.DISABLED_ON_SERVER.getNumber())
                output.writeEnum(1, this.status_);
            this.unknownFields.writeTo(output);
        }

        public int getSerializedSize() {
            int size = this.memoizedSize;
            if (size != -1)
                return size;
            size = 0;
            if (this.status_ != Status.DISABLED_ON_SERVER.getNumber())
                size += CodedOutputStream.computeEnumSize(1, this.status_);
            size += this.unknownFields.getSerializedSize();
            this.memoizedSize = size;
            return size;
        }

        public boolean equals(final Object obj) {
            if (obj == this)
                return true;
            if (!(obj instanceof ExtensionsValidationResponse))
                return super.equals(obj);
            ExtensionsValidationResponse other = (ExtensionsValidationResponse) obj;
            if (this.status_ != other.status_)
                return false;
            if (!this.unknownFields.equals(other.unknownFields))
                return false;
            return true;
        }

        public int hashCode() {
            if (this.memoizedHashCode != 0)
                return this.memoizedHashCode;
            int hash = 41;
            hash = 19 * hash + getDescriptor().hashCode();
            hash = 37 * hash + 1;
            hash = 53 * hash + this.status_;
            hash = 29 * hash + this.unknownFields.hashCode();
            this.memoizedHashCode = hash;
            return hash;
        }

        public Builder newBuilderForType() {
            return newBuilder();
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public Builder toBuilder() {
            return (this == DEFAULT_INSTANCE) ? new Builder() : (new Builder()).mergeFrom(this);
        }

        public static Builder newBuilder(ExtensionsValidationResponse prototype) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        protected Builder newBuilderForType(GeneratedMessageV3.BuilderParent parent) {
            Builder builder = new Builder(parent);
            return builder;
        }

        public ExtensionsValidationResponse getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

        public Parser<ExtensionsValidationResponse> getParserForType() {
            return PARSER;
        }

        public enum Status implements ProtocolMessageEnum {
            DISABLED_ON_SERVER(0), BLOCKED_BY_SERVER(1), DISABLED_ON_SITE(2), NOT_IN_SITE_SAFE_LIST(3), VIOLATES_SAFE_LIST_PERMISSION(4), PROMPT_USER(5), LOAD(6), UNRECOGNIZED(-1),
            ;

            public static final int DISABLED_ON_SERVER_VALUE = 0;

            public static final int BLOCKED_BY_SERVER_VALUE = 1;

            public static final int DISABLED_ON_SITE_VALUE = 2;

            public static final int NOT_IN_SITE_SAFE_LIST_VALUE = 3;

            public static final int VIOLATES_SAFE_LIST_PERMISSION_VALUE = 4;

            public static final int PROMPT_USER_VALUE = 5;

            public static final int LOAD_VALUE = 6;

            public static final EnumDescriptor getDescriptor() {
                return ((EnumDescriptor) ExtensionsValidationServiceOuterClass.ExtensionsValidationResponse.getDescriptor().getEnumTypes().get(0));
            }

            private static final Status[] VALUES = values();

            private static final EnumLiteMap<Status> internalValueMap = new EnumLiteMap<Status>() {
                public ExtensionsValidationServiceOuterClass.ExtensionsValidationResponse.Status findValueByNumber(int number) {
                    return ExtensionsValidationServiceOuterClass.ExtensionsValidationResponse.Status.forNumber(number);
                }
            };

            private final int value;

            public final int getNumber() {
                if (this == UNRECOGNIZED)
                    throw new IllegalArgumentException("Can't get the number of an unknown enum value.");
                return this.value;
            }

            @Deprecated
            public static Status valueOf(int value) {
                return forNumber(value);
            }

            public static Status forNumber(int value) {
                switch (value) {
                    case 0:
                        return DISABLED_ON_SERVER;
                    case 1:
                        return BLOCKED_BY_SERVER;
                    case 2:
                        return DISABLED_ON_SITE;
                    case 3:
                        return NOT_IN_SITE_SAFE_LIST;
                    case 4:
                        return VIOLATES_SAFE_LIST_PERMISSION;
                    case 5:
                        return PROMPT_USER;
                    case 6:
                        return LOAD;
                }
                return null;
            }

            public static EnumLiteMap<Status> internalGetValueMap() {
                return internalValueMap;
            }

            public final EnumValueDescriptor getValueDescriptor() {
                if (this == UNRECOGNIZED)
                    throw new IllegalStateException("Can't get the descriptor of an unrecognized enum value.");
                return (EnumValueDescriptor) getDescriptor().getValues().get(ordinal());
            }

            public final EnumDescriptor getDescriptorForType() {
                return getDescriptor();
            }

            public static Status valueOf(EnumValueDescriptor desc) {
                if (desc.getType() != getDescriptor())
                    throw new IllegalArgumentException("EnumValueDescriptor is not for this type.");
                if (desc.getIndex() == -1)
                    return UNRECOGNIZED;
                return VALUES[desc.getIndex()];
            }

            Status(int value) {
                this.value = value;
            }
        }

        public static final class Builder extends GeneratedMessageV3.Builder<Builder> implements ExtensionsValidationServiceOuterClass.ExtensionsValidationResponseOrBuilder {
            private int status_;

            public static final Descriptor getDescriptor() {
                return ExtensionsValidationServiceOuterClass.internal_static_com_vallalor_extensions_validationservice_ExtensionsValidationResponse_descriptor;
            }

            protected FieldAccessorTable internalGetFieldAccessorTable() {
                return ExtensionsValidationServiceOuterClass.internal_static_com_vallalor_extensions_validationservice_ExtensionsValidationResponse_fieldAccessorTable.ensureFieldAccessorsInitialized(ExtensionsValidationServiceOuterClass.ExtensionsValidationResponse.class, Builder.class);
            }

            private Builder() {
                this.status_ = 0;
                maybeForceBuilderInitialization();
            }

            private Builder(GeneratedMessageV3.BuilderParent parent) {
                super(parent);
                this.status_ = 0;
                maybeForceBuilderInitialization();
            }

            private void maybeForceBuilderInitialization() {
                if (ExtensionsValidationServiceOuterClass.ExtensionsValidationResponse.alwaysUseFieldBuilders);
            }

            public Builder clear() {
                super.clear();
                this.status_ = 0;
                return this;
            }

            public Descriptor getDescriptorForType() {
                return ExtensionsValidationServiceOuterClass.internal_static_com_vallalor_extensions_validationservice_ExtensionsValidationResponse_descriptor;
            }

            public ExtensionsValidationServiceOuterClass.ExtensionsValidationResponse getDefaultInstanceForType() {
                return ExtensionsValidationServiceOuterClass.ExtensionsValidationResponse.getDefaultInstance();
            }

            public ExtensionsValidationServiceOuterClass.ExtensionsValidationResponse build() {
                ExtensionsValidationServiceOuterClass.ExtensionsValidationResponse result = buildPartial();
                if (!result.isInitialized())
                    throw newUninitializedMessageException(result);
                return result;
            }

            public ExtensionsValidationServiceOuterClass.ExtensionsValidationResponse buildPartial() {
                ExtensionsValidationServiceOuterClass.ExtensionsValidationResponse result = new ExtensionsValidationServiceOuterClass.ExtensionsValidationResponse(this);
                result.status_ = this.status_;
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
                if (other instanceof ExtensionsValidationServiceOuterClass.ExtensionsValidationResponse)
                    return mergeFrom((ExtensionsValidationServiceOuterClass.ExtensionsValidationResponse) other);
                super.mergeFrom(other);
                return this;
            }

            public Builder mergeFrom(ExtensionsValidationServiceOuterClass.ExtensionsValidationResponse other) {
                if (other == ExtensionsValidationServiceOuterClass.ExtensionsValidationResponse.getDefaultInstance())
                    return this;
                if (other.status_ != 0)
                    setStatusValue(other.getStatusValue());
                mergeUnknownFields(other.unknownFields);
                onChanged();
                return this;
            }

            public final boolean isInitialized() {
                return true;
            }

            public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                ExtensionsValidationServiceOuterClass.ExtensionsValidationResponse parsedMessage = null;
                try {
                    parsedMessage = ExtensionsValidationServiceOuterClass.ExtensionsValidationResponse.PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    parsedMessage = (ExtensionsValidationServiceOuterClass.ExtensionsValidationResponse) e.getUnfinishedMessage();
                    throw e.unwrapIOException();
                } finally {
                    if (parsedMessage != null)
                        mergeFrom(parsedMessage);
                }
                return this;
            }

            public int getStatusValue() {
                return this.status_;
            }

            public Builder setStatusValue(int value) {
                this.status_ = value;
                onChanged();
                return this;
            }

            public ExtensionsValidationServiceOuterClass.ExtensionsValidationResponse.Status getStatus() {
                ExtensionsValidationServiceOuterClass.ExtensionsValidationResponse.Status result = ExtensionsValidationServiceOuterClass.ExtensionsValidationResponse.Status.valueOf(this.status_);
                return (result == null) ? ExtensionsValidationServiceOuterClass.ExtensionsValidationResponse.Status.UNRECOGNIZED : result;
            }

            public Builder setStatus(ExtensionsValidationServiceOuterClass.ExtensionsValidationResponse.Status value) {
                if (value == null)
                    throw new NullPointerException();
                this.status_ = value.getNumber();
                onChanged();
                return this;
            }

            public Builder clearStatus() {
                this.status_ = 0;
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
}
