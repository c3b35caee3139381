package com.vallalor.DataserverGrpcService.protobuf;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.BlockingRpcChannel;
import com.google.protobuf.BlockingService;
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
import com.google.protobuf.RpcCallback;
import com.google.protobuf.RpcChannel;
import com.google.protobuf.RpcController;
import com.google.protobuf.RpcUtil;
import com.google.protobuf.Service;
import com.google.protobuf.ServiceException;
import com.google.protobuf.SingleFieldBuilderV3;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

public final class DataServerServiceOuterClass {
    private static final Descriptors.Descriptor internal_static_com_vallalor_DataserverGrpcService_protobuf_QueryRequest_descriptor;
    private static final GeneratedMessageV3.FieldAccessorTable internal_static_com_vallalor_DataserverGrpcService_protobuf_QueryRequest_fieldAccessorTable;
    private static final Descriptors.Descriptor internal_static_com_vallalor_DataserverGrpcService_protobuf_QueryResponse_descriptor;
    private static final GeneratedMessageV3.FieldAccessorTable internal_static_com_vallalor_DataserverGrpcService_protobuf_QueryResponse_fieldAccessorTable;
    private static final Descriptors.Descriptor internal_static_com_vallalor_DataserverGrpcService_protobuf_LoggingContext_descriptor;
    private static final GeneratedMessageV3.FieldAccessorTable internal_static_com_vallalor_DataserverGrpcService_protobuf_LoggingContext_fieldAccessorTable;
    private static Descriptors.FileDescriptor descriptor;

    private DataServerServiceOuterClass() {
    }

    public static void registerAllExtensions(ExtensionRegistryLite registry) {
    }

    public static void registerAllExtensions(ExtensionRegistry registry) {
        registerAllExtensions((ExtensionRegistryLite)registry);
    }

    public static Descriptors.FileDescriptor getDescriptor() {
        return descriptor;
    }

    static {
        String[] descriptorData = new String[]{"\n\u001ftableau/DataServerService.proto\u0012*com.tableau.DataserverGrpcService.protobuf\"\u00a6\u0006\n\fQueryRequest\u0012\u0014\n\fpublished_id\u0018\u0004 \u0001(\u0005\u0012\u000f\n\u0007site_id\u0018\u0007 \u0001(\u0005\u0012\u0018\n\u0010metadata_records\u0018\u0002 \u0001(\t\u0012\r\n\u0005query\u0018\u0003 \u0001(\t\u0012^\n\u000equery_category\u0018\u0005 \u0001(\u000e2F.com.tableau.DataserverGrpcService.protobuf.QueryRequest.QueryCategory\u0012S\n\u000flogging_context\u0018\u0006 \u0001(\u000b2:.com.tableau.DataserverGrpcService.protobuf.LoggingContext\"\u008a\u0004\n\rQueryCategory\u0012\u000b\n\u0007Unknown\u0010\u0000\u0012\f\n\bMetadata\u0010\u0001\u0012\u000e\n\nCapability\u0010\u0002\u0012\t\n\u0005Setup\u0010\u0003\u0012\u000e\n\nInitialSQL\u0010\u0004\u0012\u0013\n\u000fStoredProcedure\u0010\u0005\u0012\b\n\u0004Sort\u0010\u0006\u0012\f\n\bRowCount\u0010\u0007\u0012\b\n\u0004Data\u0010\b\u0012\u000f\n\u000bQuickFilter\u0010\t\u0012\u0014\n\u0010AccelerationView\u0010\n\u0012\n\n\u0006Domain\u0010\u000b\u0012\n\n\u0006MinMax\u0010\f\u0012\r\n\tNullCheck\u0010\r\u0012\r\n\tTempTable\u0010\u000e\u0012\r\n\tGeocoding\u0010\u000f\u0012\n\n\u0006Fusion\u0010\u0010\u0012\b\n\u0004Test\u0010\u0011\u0012\u000b\n\u0007Extract\u0010\u0012\u0012\u0011\n\rExtractBinary\u0010\u0013\u0012\u0013\n\u000fDataInterpreter\u0010\u0014\u0012\u001a\n\u0016SecondaryDSInterpreter\u0010\u0015\u0012\u0017\n\u0013ForecastInterpreter\u0010\u0016\u0012\u000f\n\u000bCreateTable\u0010\u0017\u0012\u000f\n\u000bHyperStream\u0010\u0018\u0012\f\n\bMDXSetup\u0010\u0019\u0012\u0011\n\rMDXValidation\u0010\u001a\u0012\u0007\n\u0003Now\u0010\u001b\u0012\n\n\u0006Filter\u0010\u001c\u0012\u0011\n\rImpersonation\u0010\u001d\u0012\n\n\u0006Insert\u0010\u001e\u0012\u000b\n\u0007NLPData\u0010\u001f\u0012\f\n\bNLPStats\u0010 J\u0004\b\u0001\u0010\u0002\">\n\rQueryResponse\u0012\u0014\n\fresult_chunk\u0018\u0001 \u0001(\f\u0012\u0017\n\u000fsequence_number\u0018\u0002 \u0001(\u0005\"l\n\u000eLoggingContext\u0012\u0013\n\u000bclient_type\u0018\u0001 \u0001(\t\u0012\u000f\n\u0007proc_id\u0018\u0002 \u0001(\t\u0012\f\n\u0004t_id\u0018\u0003 \u0001(\t\u0012\u0012\n\nrequest_id\u0018\u0004 \u0001(\t\u0012\u0012\n\nsession_id\u0018\u0005 \u0001(\t2\u009d\u0001\n\u0011DataServerService\u0012\u0087\u0001\n\fExecuteQuery\u00128.com.tableau.DataserverGrpcService.protobuf.QueryRequest\u001a9.com.tableau.DataserverGrpcService.protobuf.QueryResponse\"\u00000\u0001B\u0003\u0088\u0001\u0001b\u0006proto3"};
        Descriptors.FileDescriptor.InternalDescriptorAssigner assigner = new Descriptors.FileDescriptor.InternalDescriptorAssigner() {
            public ExtensionRegistry assignDescriptors(Descriptors.FileDescriptor root) {
                DataServerServiceOuterClass.descriptor = root;
                return null;
            }
        };
        Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(descriptorData, new Descriptors.FileDescriptor[0], assigner);
        internal_static_com_vallalor_DataserverGrpcService_protobuf_QueryRequest_descriptor = (Descriptors.Descriptor)getDescriptor().getMessageTypes().get(0);
        internal_static_com_vallalor_DataserverGrpcService_protobuf_QueryRequest_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(internal_static_com_vallalor_DataserverGrpcService_protobuf_QueryRequest_descriptor, new String[]{"PublishedId", "SiteId", "MetadataRecords", "Query", "QueryCategory", "LoggingContext"});
        internal_static_com_vallalor_DataserverGrpcService_protobuf_QueryResponse_descriptor = (Descriptors.Descriptor)getDescriptor().getMessageTypes().get(1);
        internal_static_com_vallalor_DataserverGrpcService_protobuf_QueryResponse_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(internal_static_com_vallalor_DataserverGrpcService_protobuf_QueryResponse_descriptor, new String[]{"ResultChunk", "SequenceNumber"});
        internal_static_com_vallalor_DataserverGrpcService_protobuf_LoggingContext_descriptor = (Descriptors.Descriptor)getDescriptor().getMessageTypes().get(2);
        internal_static_com_vallalor_DataserverGrpcService_protobuf_LoggingContext_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(internal_static_com_vallalor_DataserverGrpcService_protobuf_LoggingContext_descriptor, new String[]{"ClientType", "ProcId", "TId", "RequestId", "SessionId"});
    }

    public abstract static class DataServerService implements Service {
        protected DataServerService() {
        }

        public static Service newReflectiveService(DataServerService.Interface impl) {
            return new DataServerService() {
                public void executeQuery(RpcController controller, DataServerServiceOuterClass.QueryRequest request, RpcCallback<DataServerServiceOuterClass.QueryResponse> done) {
                    impl.executeQuery(controller, request, done);
                }
            };
        }

        public static BlockingService newReflectiveBlockingService(final DataServerService.BlockingInterface impl) {
            return new BlockingService() {
                public final Descriptors.ServiceDescriptor getDescriptorForType() {
                    return DataServerService.getDescriptor();
                }

                public final Message callBlockingMethod(Descriptors.MethodDescriptor method, RpcController controller, Message request) throws ServiceException {
                    if (method.getService() != DataServerService.getDescriptor()) {
                        throw new IllegalArgumentException("Service.callBlockingMethod() given method descriptor for wrong service type.");
                    } else {
                        switch(method.getIndex()) {
                            case 0:
                                return impl.executeQuery(controller, (DataServerServiceOuterClass.QueryRequest)request);
                            default:
                                throw new AssertionError("Can't get here.");
                        }
                    }
                }

                public final Message getRequestPrototype(Descriptors.MethodDescriptor method) {
                    if (method.getService() != DataServerService.getDescriptor()) {
                        throw new IllegalArgumentException("Service.getRequestPrototype() given method descriptor for wrong service type.");
                    } else {
                        switch(method.getIndex()) {
                            case 0:
                                return DataServerServiceOuterClass.QueryRequest.getDefaultInstance();
                            default:
                                throw new AssertionError("Can't get here.");
                        }
                    }
                }

                public final Message getResponsePrototype(Descriptors.MethodDescriptor method) {
                    if (method.getService() != DataServerService.getDescriptor()) {
                        throw new IllegalArgumentException("Service.getResponsePrototype() given method descriptor for wrong service type.");
                    } else {
                        switch(method.getIndex()) {
                            case 0:
                                return DataServerServiceOuterClass.QueryResponse.getDefaultInstance();
                            default:
                                throw new AssertionError("Can't get here.");
                        }
                    }
                }
            };
        }

        public abstract void executeQuery(RpcController controller, DataServerServiceOuterClass.QueryRequest request, RpcCallback<DataServerServiceOuterClass.QueryResponse> done);

        public static final Descriptors.ServiceDescriptor getDescriptor() {
            return (Descriptors.ServiceDescriptor)DataServerServiceOuterClass.getDescriptor().getServices().get(0);
        }

        public final Descriptors.ServiceDescriptor getDescriptorForType() {
            return getDescriptor();
        }

        public final void callMethod(Descriptors.MethodDescriptor method, RpcController controller, Message request, RpcCallback<Message> done) {
            if (method.getService() != getDescriptor()) {
                throw new IllegalArgumentException("Service.callMethod() given method descriptor for wrong service type.");
            } else {
                switch(method.getIndex()) {
                    case 0:
                        this.executeQuery(controller, (DataServerServiceOuterClass.QueryRequest)request, RpcUtil.specializeCallback(done));
                        return;
                    default:
                        throw new AssertionError("Can't get here.");
                }
            }
        }

        public final Message getRequestPrototype(Descriptors.MethodDescriptor method) {
            if (method.getService() != getDescriptor()) {
                throw new IllegalArgumentException("Service.getRequestPrototype() given method descriptor for wrong service type.");
            } else {
                switch(method.getIndex()) {
                    case 0:
                        return DataServerServiceOuterClass.QueryRequest.getDefaultInstance();
                    default:
                        throw new AssertionError("Can't get here.");
                }
            }
        }

        public final Message getResponsePrototype(Descriptors.MethodDescriptor method) {
            if (method.getService() != getDescriptor()) {
                throw new IllegalArgumentException("Service.getResponsePrototype() given method descriptor for wrong service type.");
            } else {
                switch(method.getIndex()) {
                    case 0:
                        return DataServerServiceOuterClass.QueryResponse.getDefaultInstance();
                    default:
                        throw new AssertionError("Can't get here.");
                }
            }
        }

        public static DataServerService.Stub newStub(RpcChannel channel) {
            return new DataServerService.Stub(channel);
        }

        public static final class Stub extends DataServerService implements DataServerService.Interface {
            private final RpcChannel channel;

            private Stub(RpcChannel channel) {
                this.channel = channel;
            }

            public RpcChannel getChannel() {
                return this.channel;
            }

            public void executeQuery(RpcController controller, DataServerServiceOuterClass.QueryRequest request, RpcCallback<DataServerServiceOuterClass.QueryResponse> done) {
                this.channel.callMethod((Descriptors.MethodDescriptor)DataServerService.getDescriptor().getMethods().get(0), controller, request, DataServerServiceOuterClass.QueryResponse.getDefaultInstance(), RpcUtil.generalizeCallback(done, DataServerServiceOuterClass.QueryResponse.class, DataServerServiceOuterClass.QueryResponse.getDefaultInstance()));
            }
        }

        public static DataServerService.BlockingInterface newBlockingStub(BlockingRpcChannel channel) {
            return new DataServerService.BlockingStub(channel);
        }

        private static final class BlockingStub implements DataServerService.BlockingInterface {
            private final BlockingRpcChannel channel;

            private BlockingStub(BlockingRpcChannel channel) {
                this.channel = channel;
            }

            public DataServerServiceOuterClass.QueryResponse executeQuery(RpcController controller, DataServerServiceOuterClass.QueryRequest request) throws ServiceException {
                return (DataServerServiceOuterClass.QueryResponse)this.channel.callBlockingMethod((Descriptors.MethodDescriptor)DataServerService.getDescriptor().getMethods().get(0), controller, request, DataServerServiceOuterClass.QueryResponse.getDefaultInstance());
            }
        }

        public interface BlockingInterface {
            DataServerServiceOuterClass.QueryResponse executeQuery(RpcController controller, DataServerServiceOuterClass.QueryRequest request) throws ServiceException;
        }

        public interface Interface {
            void executeQuery(RpcController controller, DataServerServiceOuterClass.QueryRequest request, RpcCallback<DataServerServiceOuterClass.QueryResponse> done);
        }
    }

    public interface LoggingContextOrBuilder extends MessageOrBuilder {
        String getClientType();

        ByteString getClientTypeBytes();

        String getProcId();

        ByteString getProcIdBytes();

        String getTId();

        ByteString getTIdBytes();

        String getRequestId();

        ByteString getRequestIdBytes();

        String getSessionId();

        ByteString getSessionIdBytes();
    }

    public static final class LoggingContext extends GeneratedMessageV3 implements DataServerServiceOuterClass.LoggingContextOrBuilder {
        private static final long serialVersionUID = 0L;
        public static final int CLIENT_TYPE_FIELD_NUMBER = 1;
        private volatile Object clientType_;
        public static final int PROC_ID_FIELD_NUMBER = 2;
        private volatile Object procId_;
        public static final int T_ID_FIELD_NUMBER = 3;
        private volatile Object tId_;
        public static final int REQUEST_ID_FIELD_NUMBER = 4;
        private volatile Object requestId_;
        public static final int SESSION_ID_FIELD_NUMBER = 5;
        private volatile Object sessionId_;
        private byte memoizedIsInitialized;
        private static final DataServerServiceOuterClass.LoggingContext DEFAULT_INSTANCE;
        private static final Parser<DataServerServiceOuterClass.LoggingContext> PARSER;

        private LoggingContext(GeneratedMessageV3.Builder<?> builder) {
            super(builder);
            this.memoizedIsInitialized = -1;
        }

        private LoggingContext() {
            this.memoizedIsInitialized = -1;
            this.clientType_ = "";
            this.procId_ = "";
            this.tId_ = "";
            this.requestId_ = "";
            this.sessionId_ = "";
        }

        public final UnknownFieldSet getUnknownFields() {
            return this.unknownFields;
        }

        private LoggingContext(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            this();
            int mutable_bitField0_ = 0;
            UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();

            try {
                boolean done = false;

                while(!done) {
                    int tag = input.readTag();
                    switch(tag) {
                        case 0:
                            done = true;
                            break;
                        case 10: {
                            String s = input.readStringRequireUtf8();
                            this.clientType_ = s;
                            break;
                        }
                        case 18: {
                            String s = input.readStringRequireUtf8();
                            this.procId_ = s;
                            break;
                        }
                        case 26: {
                            String s = input.readStringRequireUtf8();
                            this.tId_ = s;
                            break;
                        }
                        case 34: {
                            String s = input.readStringRequireUtf8();
                            this.requestId_ = s;
                            break;
                        }
                        case 42: {
                            String s = input.readStringRequireUtf8();
                            this.sessionId_ = s;
                            break;
                        }
                        default:
                            if (!this.parseUnknownFieldProto3(input, unknownFields, extensionRegistry, tag)) {
                                done = true;
                            }
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                throw e.setUnfinishedMessage(this);
            } catch (IOException e) {
                throw (new InvalidProtocolBufferException(e)).setUnfinishedMessage(this);
            } finally {
                this.unknownFields = unknownFields.build();
                this.makeExtensionsImmutable();
            }

        }

        public static final Descriptors.Descriptor getDescriptor() {
            return DataServerServiceOuterClass.internal_static_com_vallalor_DataserverGrpcService_protobuf_LoggingContext_descriptor;
        }

        protected FieldAccessorTable internalGetFieldAccessorTable() {
            return DataServerServiceOuterClass.internal_static_com_vallalor_DataserverGrpcService_protobuf_LoggingContext_fieldAccessorTable.ensureFieldAccessorsInitialized(DataServerServiceOuterClass.LoggingContext.class, DataServerServiceOuterClass.LoggingContext.Builder.class);
        }

        public String getClientType() {
            Object ref = this.clientType_;
            if (ref instanceof String) {
                return (String)ref;
            } else {
                ByteString bs = (ByteString)ref;
                String s = bs.toStringUtf8();
                this.clientType_ = s;
                return s;
            }
        }

        public ByteString getClientTypeBytes() {
            Object ref = this.clientType_;
            if (ref instanceof String) {
                ByteString b = ByteString.copyFromUtf8((String)ref);
                this.clientType_ = b;
                return b;
            } else {
                return (ByteString)ref;
            }
        }

        public String getProcId() {
            Object ref = this.procId_;
            if (ref instanceof String) {
                return (String)ref;
            } else {
                ByteString bs = (ByteString)ref;
                String s = bs.toStringUtf8();
                this.procId_ = s;
                return s;
            }
        }

        public ByteString getProcIdBytes() {
            Object ref = this.procId_;
            if (ref instanceof String) {
                ByteString b = ByteString.copyFromUtf8((String)ref);
                this.procId_ = b;
                return b;
            } else {
                return (ByteString)ref;
            }
        }

        public String getTId() {
            Object ref = this.tId_;
            if (ref instanceof String) {
                return (String)ref;
            } else {
                ByteString bs = (ByteString)ref;
                String s = bs.toStringUtf8();
                this.tId_ = s;
                return s;
            }
        }

        public ByteString getTIdBytes() {
            Object ref = this.tId_;
            if (ref instanceof String) {
                ByteString b = ByteString.copyFromUtf8((String)ref);
                this.tId_ = b;
                return b;
            } else {
                return (ByteString)ref;
            }
        }

        public String getRequestId() {
            Object ref = this.requestId_;
            if (ref instanceof String) {
                return (String)ref;
            } else {
                ByteString bs = (ByteString)ref;
                String s = bs.toStringUtf8();
                this.requestId_ = s;
                return s;
            }
        }

        public ByteString getRequestIdBytes() {
            Object ref = this.requestId_;
            if (ref instanceof String) {
                ByteString b = ByteString.copyFromUtf8((String)ref);
                this.requestId_ = b;
                return b;
            } else {
                return (ByteString)ref;
            }
        }

        public String getSessionId() {
            Object ref = this.sessionId_;
            if (ref instanceof String) {
                return (String)ref;
            } else {
                ByteString bs = (ByteString)ref;
                String s = bs.toStringUtf8();
                this.sessionId_ = s;
                return s;
            }
        }

        public ByteString getSessionIdBytes() {
            Object ref = this.sessionId_;
            if (ref instanceof String) {
                ByteString b = ByteString.copyFromUtf8((String)ref);
                this.sessionId_ = b;
                return b;
            } else {
                return (ByteString)ref;
            }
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
            if (!this.getClientTypeBytes().isEmpty()) {
                GeneratedMessageV3.writeString(output, 1, this.clientType_);
            }

            if (!this.getProcIdBytes().isEmpty()) {
                GeneratedMessageV3.writeString(output, 2, this.procId_);
            }

            if (!this.getTIdBytes().isEmpty()) {
                GeneratedMessageV3.writeString(output, 3, this.tId_);
            }

            if (!this.getRequestIdBytes().isEmpty()) {
                GeneratedMessageV3.writeString(output, 4, this.requestId_);
            }

            if (!this.getSessionIdBytes().isEmpty()) {
                GeneratedMessageV3.writeString(output, 5, this.sessionId_);
            }

            this.unknownFields.writeTo(output);
        }

        public int getSerializedSize() {
            int size = this.memoizedSize;
            if (size != -1) {
                return size;
            } else {
                size = 0;
                if (!this.getClientTypeBytes().isEmpty()) {
                    size += GeneratedMessageV3.computeStringSize(1, this.clientType_);
                }

                if (!this.getProcIdBytes().isEmpty()) {
                    size += GeneratedMessageV3.computeStringSize(2, this.procId_);
                }

                if (!this.getTIdBytes().isEmpty()) {
                    size += GeneratedMessageV3.computeStringSize(3, this.tId_);
                }

                if (!this.getRequestIdBytes().isEmpty()) {
                    size += GeneratedMessageV3.computeStringSize(4, this.requestId_);
                }

                if (!this.getSessionIdBytes().isEmpty()) {
                    size += GeneratedMessageV3.computeStringSize(5, this.sessionId_);
                }

                size += this.unknownFields.getSerializedSize();
                this.memoizedSize = size;
                return size;
            }
        }

        public boolean equals(Object obj) {
            if (obj == this) {
                return true;
            } else if (!(obj instanceof DataServerServiceOuterClass.LoggingContext)) {
                return super.equals(obj);
            } else {
                DataServerServiceOuterClass.LoggingContext other = (DataServerServiceOuterClass.LoggingContext)obj;
                boolean result = true;
                result = result && this.getClientType().equals(other.getClientType());
                result = result && this.getProcId().equals(other.getProcId());
                result = result && this.getTId().equals(other.getTId());
                result = result && this.getRequestId().equals(other.getRequestId());
                result = result && this.getSessionId().equals(other.getSessionId());
                result = result && this.unknownFields.equals(other.unknownFields);
                return result;
            }
        }

        public int hashCode() {
            if (this.memoizedHashCode != 0) {
                return this.memoizedHashCode;
            } else {
                int hash = 41;
                hash = 19 * hash + getDescriptor().hashCode();
                hash = 37 * hash + 1;
                hash = 53 * hash + this.getClientType().hashCode();
                hash = 37 * hash + 2;
                hash = 53 * hash + this.getProcId().hashCode();
                hash = 37 * hash + 3;
                hash = 53 * hash + this.getTId().hashCode();
                hash = 37 * hash + 4;
                hash = 53 * hash + this.getRequestId().hashCode();
                hash = 37 * hash + 5;
                hash = 53 * hash + this.getSessionId().hashCode();
                hash = 29 * hash + this.unknownFields.hashCode();
                this.memoizedHashCode = hash;
                return hash;
            }
        }

        public static DataServerServiceOuterClass.LoggingContext parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
            return (DataServerServiceOuterClass.LoggingContext)PARSER.parseFrom(data);
        }

        public static DataServerServiceOuterClass.LoggingContext parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return (DataServerServiceOuterClass.LoggingContext)PARSER.parseFrom(data, extensionRegistry);
        }

        public static DataServerServiceOuterClass.LoggingContext parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return (DataServerServiceOuterClass.LoggingContext)PARSER.parseFrom(data);
        }

        public static DataServerServiceOuterClass.LoggingContext parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return (DataServerServiceOuterClass.LoggingContext)PARSER.parseFrom(data, extensionRegistry);
        }

        public static DataServerServiceOuterClass.LoggingContext parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return (DataServerServiceOuterClass.LoggingContext)PARSER.parseFrom(data);
        }

        public static DataServerServiceOuterClass.LoggingContext parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return (DataServerServiceOuterClass.LoggingContext)PARSER.parseFrom(data, extensionRegistry);
        }

        public static DataServerServiceOuterClass.LoggingContext parseFrom(InputStream input) throws IOException {
            return (DataServerServiceOuterClass.LoggingContext)GeneratedMessageV3.parseWithIOException(PARSER, input);
        }

        public static DataServerServiceOuterClass.LoggingContext parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return (DataServerServiceOuterClass.LoggingContext)GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
        }

        public static DataServerServiceOuterClass.LoggingContext parseDelimitedFrom(InputStream input) throws IOException {
            return (DataServerServiceOuterClass.LoggingContext)GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input);
        }

        public static DataServerServiceOuterClass.LoggingContext parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return (DataServerServiceOuterClass.LoggingContext)GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
        }

        public static DataServerServiceOuterClass.LoggingContext parseFrom(CodedInputStream input) throws IOException {
            return (DataServerServiceOuterClass.LoggingContext)GeneratedMessageV3.parseWithIOException(PARSER, input);
        }

        public static DataServerServiceOuterClass.LoggingContext parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return (DataServerServiceOuterClass.LoggingContext)GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
        }

        public DataServerServiceOuterClass.LoggingContext.Builder newBuilderForType() {
            return newBuilder();
        }

        public static DataServerServiceOuterClass.LoggingContext.Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static DataServerServiceOuterClass.LoggingContext.Builder newBuilder(DataServerServiceOuterClass.LoggingContext prototype) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        public DataServerServiceOuterClass.LoggingContext.Builder toBuilder() {
            return this == DEFAULT_INSTANCE ? new DataServerServiceOuterClass.LoggingContext.Builder() : (new DataServerServiceOuterClass.LoggingContext.Builder()).mergeFrom(this);
        }

        protected DataServerServiceOuterClass.LoggingContext.Builder newBuilderForType(BuilderParent parent) {
            DataServerServiceOuterClass.LoggingContext.Builder builder = new DataServerServiceOuterClass.LoggingContext.Builder(parent);
            return builder;
        }

        public static DataServerServiceOuterClass.LoggingContext getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<DataServerServiceOuterClass.LoggingContext> parser() {
            return PARSER;
        }

        public Parser<DataServerServiceOuterClass.LoggingContext> getParserForType() {
            return PARSER;
        }

        public DataServerServiceOuterClass.LoggingContext getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

        static {
            DEFAULT_INSTANCE = new DataServerServiceOuterClass.LoggingContext();
            PARSER = new AbstractParser<DataServerServiceOuterClass.LoggingContext>() {
                public DataServerServiceOuterClass.LoggingContext parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                    return new DataServerServiceOuterClass.LoggingContext(input, extensionRegistry);
                }
            };
        }

        public static final class Builder extends GeneratedMessageV3.Builder<DataServerServiceOuterClass.LoggingContext.Builder> implements DataServerServiceOuterClass.LoggingContextOrBuilder {
            private Object clientType_;
            private Object procId_;
            private Object tId_;
            private Object requestId_;
            private Object sessionId_;

            public static final Descriptors.Descriptor getDescriptor() {
                return DataServerServiceOuterClass.internal_static_com_vallalor_DataserverGrpcService_protobuf_LoggingContext_descriptor;
            }

            protected FieldAccessorTable internalGetFieldAccessorTable() {
                return DataServerServiceOuterClass.internal_static_com_vallalor_DataserverGrpcService_protobuf_LoggingContext_fieldAccessorTable.ensureFieldAccessorsInitialized(DataServerServiceOuterClass.LoggingContext.class, DataServerServiceOuterClass.LoggingContext.Builder.class);
            }

            private Builder() {
                this.clientType_ = "";
                this.procId_ = "";
                this.tId_ = "";
                this.requestId_ = "";
                this.sessionId_ = "";
                this.maybeForceBuilderInitialization();
            }

            private Builder(BuilderParent parent) {
                super(parent);
                this.clientType_ = "";
                this.procId_ = "";
                this.tId_ = "";
                this.requestId_ = "";
                this.sessionId_ = "";
                this.maybeForceBuilderInitialization();
            }

            private void maybeForceBuilderInitialization() {
                if (DataServerServiceOuterClass.LoggingContext.alwaysUseFieldBuilders) {
                }

            }

            public DataServerServiceOuterClass.LoggingContext.Builder clear() {
                super.clear();
                this.clientType_ = "";
                this.procId_ = "";
                this.tId_ = "";
                this.requestId_ = "";
                this.sessionId_ = "";
                return this;
            }

            public Descriptors.Descriptor getDescriptorForType() {
                return DataServerServiceOuterClass.internal_static_com_vallalor_DataserverGrpcService_protobuf_LoggingContext_descriptor;
            }

            public DataServerServiceOuterClass.LoggingContext getDefaultInstanceForType() {
                return DataServerServiceOuterClass.LoggingContext.getDefaultInstance();
            }

            public DataServerServiceOuterClass.LoggingContext build() {
                DataServerServiceOuterClass.LoggingContext result = this.buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                } else {
                    return result;
                }
            }

            public DataServerServiceOuterClass.LoggingContext buildPartial() {
                DataServerServiceOuterClass.LoggingContext result = new DataServerServiceOuterClass.LoggingContext(this);
                result.clientType_ = this.clientType_;
                result.procId_ = this.procId_;
                result.tId_ = this.tId_;
                result.requestId_ = this.requestId_;
                result.sessionId_ = this.sessionId_;
                this.onBuilt();
                return result;
            }

            public DataServerServiceOuterClass.LoggingContext.Builder clone() {
                return (DataServerServiceOuterClass.LoggingContext.Builder)super.clone();
            }

            public DataServerServiceOuterClass.LoggingContext.Builder setField(Descriptors.FieldDescriptor field, Object value) {
                return (DataServerServiceOuterClass.LoggingContext.Builder)super.setField(field, value);
            }

            public DataServerServiceOuterClass.LoggingContext.Builder clearField(Descriptors.FieldDescriptor field) {
                return (DataServerServiceOuterClass.LoggingContext.Builder)super.clearField(field);
            }

            public DataServerServiceOuterClass.LoggingContext.Builder clearOneof(Descriptors.OneofDescriptor oneof) {
                return (DataServerServiceOuterClass.LoggingContext.Builder)super.clearOneof(oneof);
            }

            public DataServerServiceOuterClass.LoggingContext.Builder setRepeatedField(Descriptors.FieldDescriptor field, int index, Object value) {
                return (DataServerServiceOuterClass.LoggingContext.Builder)super.setRepeatedField(field, index, value);
            }

            public DataServerServiceOuterClass.LoggingContext.Builder addRepeatedField(Descriptors.FieldDescriptor field, Object value) {
                return (DataServerServiceOuterClass.LoggingContext.Builder)super.addRepeatedField(field, value);
            }

            public DataServerServiceOuterClass.LoggingContext.Builder mergeFrom(Message other) {
                if (other instanceof DataServerServiceOuterClass.LoggingContext) {
                    return this.mergeFrom((DataServerServiceOuterClass.LoggingContext)other);
                } else {
                    super.mergeFrom(other);
                    return this;
                }
            }

            public DataServerServiceOuterClass.LoggingContext.Builder mergeFrom(DataServerServiceOuterClass.LoggingContext other) {
                if (other == DataServerServiceOuterClass.LoggingContext.getDefaultInstance()) {
                    return this;
                } else {
                    if (!other.getClientType().isEmpty()) {
                        this.clientType_ = other.clientType_;
                        this.onChanged();
                    }

                    if (!other.getProcId().isEmpty()) {
                        this.procId_ = other.procId_;
                        this.onChanged();
                    }

                    if (!other.getTId().isEmpty()) {
                        this.tId_ = other.tId_;
                        this.onChanged();
                    }

                    if (!other.getRequestId().isEmpty()) {
                        this.requestId_ = other.requestId_;
                        this.onChanged();
                    }

                    if (!other.getSessionId().isEmpty()) {
                        this.sessionId_ = other.sessionId_;
                        this.onChanged();
                    }

                    this.mergeUnknownFields(other.unknownFields);
                    this.onChanged();
                    return this;
                }
            }

            public final boolean isInitialized() {
                return true;
            }

            public DataServerServiceOuterClass.LoggingContext.Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                DataServerServiceOuterClass.LoggingContext parsedMessage = null;

                try {
                    parsedMessage = (DataServerServiceOuterClass.LoggingContext)DataServerServiceOuterClass.LoggingContext.PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    parsedMessage = (DataServerServiceOuterClass.LoggingContext)e.getUnfinishedMessage();
                    throw e.unwrapIOException();
                } finally {
                    if (parsedMessage != null) {
                        this.mergeFrom(parsedMessage);
                    }

                }

                return this;
            }

            public String getClientType() {
                Object ref = this.clientType_;
                if (!(ref instanceof String)) {
                    ByteString bs = (ByteString)ref;
                    String s = bs.toStringUtf8();
                    this.clientType_ = s;
                    return s;
                } else {
                    return (String)ref;
                }
            }

            public ByteString getClientTypeBytes() {
                Object ref = this.clientType_;
                if (ref instanceof String) {
                    ByteString b = ByteString.copyFromUtf8((String)ref);
                    this.clientType_ = b;
                    return b;
                } else {
                    return (ByteString)ref;
                }
            }

            public DataServerServiceOuterClass.LoggingContext.Builder setClientType(String value) {
                if (value == null) {
                    throw new NullPointerException();
                } else {
                    this.clientType_ = value;
                    this.onChanged();
                    return this;
                }
            }

            public DataServerServiceOuterClass.LoggingContext.Builder clearClientType() {
                this.clientType_ = DataServerServiceOuterClass.LoggingContext.getDefaultInstance().getClientType();
                this.onChanged();
                return this;
            }

            public DataServerServiceOuterClass.LoggingContext.Builder setClientTypeBytes(ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                } else {
                    DataServerServiceOuterClass.LoggingContext.checkByteStringIsUtf8(value);
                    this.clientType_ = value;
                    this.onChanged();
                    return this;
                }
            }

            public String getProcId() {
                Object ref = this.procId_;
                if (!(ref instanceof String)) {
                    ByteString bs = (ByteString)ref;
                    String s = bs.toStringUtf8();
                    this.procId_ = s;
                    return s;
                } else {
                    return (String)ref;
                }
            }

            public ByteString getProcIdBytes() {
                Object ref = this.procId_;
                if (ref instanceof String) {
                    ByteString b = ByteString.copyFromUtf8((String)ref);
                    this.procId_ = b;
                    return b;
                } else {
                    return (ByteString)ref;
                }
            }

            public DataServerServiceOuterClass.LoggingContext.Builder setProcId(String value) {
                if (value == null) {
                    throw new NullPointerException();
                } else {
                    this.procId_ = value;
                    this.onChanged();
                    return this;
                }
            }

            public DataServerServiceOuterClass.LoggingContext.Builder clearProcId() {
                this.procId_ = DataServerServiceOuterClass.LoggingContext.getDefaultInstance().getProcId();
                this.onChanged();
                return this;
            }

            public DataServerServiceOuterClass.LoggingContext.Builder setProcIdBytes(ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                } else {
                    DataServerServiceOuterClass.LoggingContext.checkByteStringIsUtf8(value);
                    this.procId_ = value;
                    this.onChanged();
                    return this;
                }
            }

            public String getTId() {
                Object ref = this.tId_;
                if (!(ref instanceof String)) {
                    ByteString bs = (ByteString)ref;
                    String s = bs.toStringUtf8();
                    this.tId_ = s;
                    return s;
                } else {
                    return (String)ref;
                }
            }

            public ByteString getTIdBytes() {
                Object ref = this.tId_;
                if (ref instanceof String) {
                    ByteString b = ByteString.copyFromUtf8((String)ref);
                    this.tId_ = b;
                    return b;
                } else {
                    return (ByteString)ref;
                }
            }

            public DataServerServiceOuterClass.LoggingContext.Builder setTId(String value) {
                if (value == null) {
                    throw new NullPointerException();
                } else {
                    this.tId_ = value;
                    this.onChanged();
                    return this;
                }
            }

            public DataServerServiceOuterClass.LoggingContext.Builder clearTId() {
                this.tId_ = DataServerServiceOuterClass.LoggingContext.getDefaultInstance().getTId();
                this.onChanged();
                return this;
            }

            public DataServerServiceOuterClass.LoggingContext.Builder setTIdBytes(ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                } else {
                    DataServerServiceOuterClass.LoggingContext.checkByteStringIsUtf8(value);
                    this.tId_ = value;
                    this.onChanged();
                    return this;
                }
            }

            public String getRequestId() {
                Object ref = this.requestId_;
                if (!(ref instanceof String)) {
                    ByteString bs = (ByteString)ref;
                    String s = bs.toStringUtf8();
                    this.requestId_ = s;
                    return s;
                } else {
                    return (String)ref;
                }
            }

            public ByteString getRequestIdBytes() {
                Object ref = this.requestId_;
                if (ref instanceof String) {
                    ByteString b = ByteString.copyFromUtf8((String)ref);
                    this.requestId_ = b;
                    return b;
                } else {
                    return (ByteString)ref;
                }
            }

            public DataServerServiceOuterClass.LoggingContext.Builder setRequestId(String value) {
                if (value == null) {
                    throw new NullPointerException();
                } else {
                    this.requestId_ = value;
                    this.onChanged();
                    return this;
                }
            }

            public DataServerServiceOuterClass.LoggingContext.Builder clearRequestId() {
                this.requestId_ = DataServerServiceOuterClass.LoggingContext.getDefaultInstance().getRequestId();
                this.onChanged();
                return this;
            }

            public DataServerServiceOuterClass.LoggingContext.Builder setRequestIdBytes(ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                } else {
                    DataServerServiceOuterClass.LoggingContext.checkByteStringIsUtf8(value);
                    this.requestId_ = value;
                    this.onChanged();
                    return this;
                }
            }

            public String getSessionId() {
                Object ref = this.sessionId_;
                if (!(ref instanceof String)) {
                    ByteString bs = (ByteString)ref;
                    String s = bs.toStringUtf8();
                    this.sessionId_ = s;
                    return s;
                } else {
                    return (String)ref;
                }
            }

            public ByteString getSessionIdBytes() {
                Object ref = this.sessionId_;
                if (ref instanceof String) {
                    ByteString b = ByteString.copyFromUtf8((String)ref);
                    this.sessionId_ = b;
                    return b;
                } else {
                    return (ByteString)ref;
                }
            }

            public DataServerServiceOuterClass.LoggingContext.Builder setSessionId(String value) {
                if (value == null) {
                    throw new NullPointerException();
                } else {
                    this.sessionId_ = value;
                    this.onChanged();
                    return this;
                }
            }

            public DataServerServiceOuterClass.LoggingContext.Builder clearSessionId() {
                this.sessionId_ = DataServerServiceOuterClass.LoggingContext.getDefaultInstance().getSessionId();
                this.onChanged();
                return this;
            }

            public DataServerServiceOuterClass.LoggingContext.Builder setSessionIdBytes(ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                } else {
                    DataServerServiceOuterClass.LoggingContext.checkByteStringIsUtf8(value);
                    this.sessionId_ = value;
                    this.onChanged();
                    return this;
                }
            }

            public final DataServerServiceOuterClass.LoggingContext.Builder setUnknownFields(UnknownFieldSet unknownFields) {
                return (DataServerServiceOuterClass.LoggingContext.Builder)super.setUnknownFieldsProto3(unknownFields);
            }

            public final DataServerServiceOuterClass.LoggingContext.Builder mergeUnknownFields(UnknownFieldSet unknownFields) {
                return (DataServerServiceOuterClass.LoggingContext.Builder)super.mergeUnknownFields(unknownFields);
            }
        }
    }

    public interface QueryResponseOrBuilder extends MessageOrBuilder {
        ByteString getResultChunk();

        int getSequenceNumber();
    }

    public static final class QueryResponse extends GeneratedMessageV3 implements DataServerServiceOuterClass.QueryResponseOrBuilder {
        private static final long serialVersionUID = 0L;
        public static final int RESULT_CHUNK_FIELD_NUMBER = 1;
        private ByteString resultChunk_;
        public static final int SEQUENCE_NUMBER_FIELD_NUMBER = 2;
        private int sequenceNumber_;
        private byte memoizedIsInitialized;
        private static final DataServerServiceOuterClass.QueryResponse DEFAULT_INSTANCE;
        private static final Parser<DataServerServiceOuterClass.QueryResponse> PARSER;

        private QueryResponse(GeneratedMessageV3.Builder<?> builder) {
            super(builder);
            this.memoizedIsInitialized = -1;
        }

        private QueryResponse() {
            this.memoizedIsInitialized = -1;
            this.resultChunk_ = ByteString.EMPTY;
            this.sequenceNumber_ = 0;
        }

        public final UnknownFieldSet getUnknownFields() {
            return this.unknownFields;
        }

        private QueryResponse(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            this();
            int mutable_bitField0_ = 0;
            UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();

            try {
                boolean done = false;

                while(!done) {
                    int tag = input.readTag();
                    switch(tag) {
                        case 0:
                            done = true;
                            break;
                        case 10:
                            this.resultChunk_ = input.readBytes();
                            break;
                        case 16:
                            this.sequenceNumber_ = input.readInt32();
                            break;
                        default:
                            if (!this.parseUnknownFieldProto3(input, unknownFields, extensionRegistry, tag)) {
                                done = true;
                            }
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                throw e.setUnfinishedMessage(this);
            } catch (IOException e) {
                throw (new InvalidProtocolBufferException(e)).setUnfinishedMessage(this);
            } finally {
                this.unknownFields = unknownFields.build();
                this.makeExtensionsImmutable();
            }

        }

        public static final Descriptors.Descriptor getDescriptor() {
            return DataServerServiceOuterClass.internal_static_com_vallalor_DataserverGrpcService_protobuf_QueryResponse_descriptor;
        }

        protected FieldAccessorTable internalGetFieldAccessorTable() {
            return DataServerServiceOuterClass.internal_static_com_vallalor_DataserverGrpcService_protobuf_QueryResponse_fieldAccessorTable.ensureFieldAccessorsInitialized(DataServerServiceOuterClass.QueryResponse.class, DataServerServiceOuterClass.QueryResponse.Builder.class);
        }

        public ByteString getResultChunk() {
            return this.resultChunk_;
        }

        public int getSequenceNumber() {
            return this.sequenceNumber_;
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
            if (!this.resultChunk_.isEmpty()) {
                output.writeBytes(1, this.resultChunk_);
            }

            if (this.sequenceNumber_ != 0) {
                output.writeInt32(2, this.sequenceNumber_);
            }

            this.unknownFields.writeTo(output);
        }

        public int getSerializedSize() {
            int size = this.memoizedSize;
            if (size != -1) {
                return size;
            } else {
                size = 0;
                if (!this.resultChunk_.isEmpty()) {
                    size += CodedOutputStream.computeBytesSize(1, this.resultChunk_);
                }

                if (this.sequenceNumber_ != 0) {
                    size += CodedOutputStream.computeInt32Size(2, this.sequenceNumber_);
                }

                size += this.unknownFields.getSerializedSize();
                this.memoizedSize = size;
                return size;
            }
        }

        public boolean equals(Object obj) {
            if (obj == this) {
                return true;
            } else if (!(obj instanceof DataServerServiceOuterClass.QueryResponse)) {
                return super.equals(obj);
            } else {
                DataServerServiceOuterClass.QueryResponse other = (DataServerServiceOuterClass.QueryResponse)obj;
                boolean result = true;
                result = result && this.getResultChunk().equals(other.getResultChunk());
                result = result && this.getSequenceNumber() == other.getSequenceNumber();
                result = result && this.unknownFields.equals(other.unknownFields);
                return result;
            }
        }

        public int hashCode() {
            if (this.memoizedHashCode != 0) {
                return this.memoizedHashCode;
            } else {
                int hash = 41;
                hash = 19 * hash + getDescriptor().hashCode();
                hash = 37 * hash + 1;
                hash = 53 * hash + this.getResultChunk().hashCode();
                hash = 37 * hash + 2;
                hash = 53 * hash + this.getSequenceNumber();
                hash = 29 * hash + this.unknownFields.hashCode();
                this.memoizedHashCode = hash;
                return hash;
            }
        }

        public static DataServerServiceOuterClass.QueryResponse parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
            return (DataServerServiceOuterClass.QueryResponse)PARSER.parseFrom(data);
        }

        public static DataServerServiceOuterClass.QueryResponse parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return (DataServerServiceOuterClass.QueryResponse)PARSER.parseFrom(data, extensionRegistry);
        }

        public static DataServerServiceOuterClass.QueryResponse parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return (DataServerServiceOuterClass.QueryResponse)PARSER.parseFrom(data);
        }

        public static DataServerServiceOuterClass.QueryResponse parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return (DataServerServiceOuterClass.QueryResponse)PARSER.parseFrom(data, extensionRegistry);
        }

        public static DataServerServiceOuterClass.QueryResponse parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return (DataServerServiceOuterClass.QueryResponse)PARSER.parseFrom(data);
        }

        public static DataServerServiceOuterClass.QueryResponse parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return (DataServerServiceOuterClass.QueryResponse)PARSER.parseFrom(data, extensionRegistry);
        }

        public static DataServerServiceOuterClass.QueryResponse parseFrom(InputStream input) throws IOException {
            return (DataServerServiceOuterClass.QueryResponse)GeneratedMessageV3.parseWithIOException(PARSER, input);
        }

        public static DataServerServiceOuterClass.QueryResponse parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return (DataServerServiceOuterClass.QueryResponse)GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
        }

        public static DataServerServiceOuterClass.QueryResponse parseDelimitedFrom(InputStream input) throws IOException {
            return (DataServerServiceOuterClass.QueryResponse)GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input);
        }

        public static DataServerServiceOuterClass.QueryResponse parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return (DataServerServiceOuterClass.QueryResponse)GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
        }

        public static DataServerServiceOuterClass.QueryResponse parseFrom(CodedInputStream input) throws IOException {
            return (DataServerServiceOuterClass.QueryResponse)GeneratedMessageV3.parseWithIOException(PARSER, input);
        }

        public static DataServerServiceOuterClass.QueryResponse parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return (DataServerServiceOuterClass.QueryResponse)GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
        }

        public DataServerServiceOuterClass.QueryResponse.Builder newBuilderForType() {
            return newBuilder();
        }

        public static DataServerServiceOuterClass.QueryResponse.Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static DataServerServiceOuterClass.QueryResponse.Builder newBuilder(DataServerServiceOuterClass.QueryResponse prototype) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        public DataServerServiceOuterClass.QueryResponse.Builder toBuilder() {
            return this == DEFAULT_INSTANCE ? new DataServerServiceOuterClass.QueryResponse.Builder() : (new DataServerServiceOuterClass.QueryResponse.Builder()).mergeFrom(this);
        }

        protected DataServerServiceOuterClass.QueryResponse.Builder newBuilderForType(BuilderParent parent) {
            DataServerServiceOuterClass.QueryResponse.Builder builder = new DataServerServiceOuterClass.QueryResponse.Builder(parent);
            return builder;
        }

        public static DataServerServiceOuterClass.QueryResponse getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<DataServerServiceOuterClass.QueryResponse> parser() {
            return PARSER;
        }

        public Parser<DataServerServiceOuterClass.QueryResponse> getParserForType() {
            return PARSER;
        }

        public DataServerServiceOuterClass.QueryResponse getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

        static {
            DEFAULT_INSTANCE = new DataServerServiceOuterClass.QueryResponse();
            PARSER = new AbstractParser<DataServerServiceOuterClass.QueryResponse>() {
                public DataServerServiceOuterClass.QueryResponse parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                    return new DataServerServiceOuterClass.QueryResponse(input, extensionRegistry);
                }
            };
        }

        public static final class Builder extends GeneratedMessageV3.Builder<DataServerServiceOuterClass.QueryResponse.Builder> implements DataServerServiceOuterClass.QueryResponseOrBuilder {
            private ByteString resultChunk_;
            private int sequenceNumber_;

            public static final Descriptors.Descriptor getDescriptor() {
                return DataServerServiceOuterClass.internal_static_com_vallalor_DataserverGrpcService_protobuf_QueryResponse_descriptor;
            }

            protected FieldAccessorTable internalGetFieldAccessorTable() {
                return DataServerServiceOuterClass.internal_static_com_vallalor_DataserverGrpcService_protobuf_QueryResponse_fieldAccessorTable.ensureFieldAccessorsInitialized(DataServerServiceOuterClass.QueryResponse.class, DataServerServiceOuterClass.QueryResponse.Builder.class);
            }

            private Builder() {
                this.resultChunk_ = ByteString.EMPTY;
                this.maybeForceBuilderInitialization();
            }

            private Builder(BuilderParent parent) {
                super(parent);
                this.resultChunk_ = ByteString.EMPTY;
                this.maybeForceBuilderInitialization();
            }

            private void maybeForceBuilderInitialization() {
                if (DataServerServiceOuterClass.QueryResponse.alwaysUseFieldBuilders) {
                }

            }

            public DataServerServiceOuterClass.QueryResponse.Builder clear() {
                super.clear();
                this.resultChunk_ = ByteString.EMPTY;
                this.sequenceNumber_ = 0;
                return this;
            }

            public Descriptors.Descriptor getDescriptorForType() {
                return DataServerServiceOuterClass.internal_static_com_vallalor_DataserverGrpcService_protobuf_QueryResponse_descriptor;
            }

            public DataServerServiceOuterClass.QueryResponse getDefaultInstanceForType() {
                return DataServerServiceOuterClass.QueryResponse.getDefaultInstance();
            }

            public DataServerServiceOuterClass.QueryResponse build() {
                DataServerServiceOuterClass.QueryResponse result = this.buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                } else {
                    return result;
                }
            }

            public DataServerServiceOuterClass.QueryResponse buildPartial() {
                DataServerServiceOuterClass.QueryResponse result = new DataServerServiceOuterClass.QueryResponse(this);
                result.resultChunk_ = this.resultChunk_;
                result.sequenceNumber_ = this.sequenceNumber_;
                this.onBuilt();
                return result;
            }

            public DataServerServiceOuterClass.QueryResponse.Builder clone() {
                return (DataServerServiceOuterClass.QueryResponse.Builder)super.clone();
            }

            public DataServerServiceOuterClass.QueryResponse.Builder setField(Descriptors.FieldDescriptor field, Object value) {
                return (DataServerServiceOuterClass.QueryResponse.Builder)super.setField(field, value);
            }

            public DataServerServiceOuterClass.QueryResponse.Builder clearField(Descriptors.FieldDescriptor field) {
                return (DataServerServiceOuterClass.QueryResponse.Builder)super.clearField(field);
            }

            public DataServerServiceOuterClass.QueryResponse.Builder clearOneof(Descriptors.OneofDescriptor oneof) {
                return (DataServerServiceOuterClass.QueryResponse.Builder)super.clearOneof(oneof);
            }

            public DataServerServiceOuterClass.QueryResponse.Builder setRepeatedField(Descriptors.FieldDescriptor field, int index, Object value) {
                return (DataServerServiceOuterClass.QueryResponse.Builder)super.setRepeatedField(field, index, value);
            }

            public DataServerServiceOuterClass.QueryResponse.Builder addRepeatedField(Descriptors.FieldDescriptor field, Object value) {
                return (DataServerServiceOuterClass.QueryResponse.Builder)super.addRepeatedField(field, value);
            }

            public DataServerServiceOuterClass.QueryResponse.Builder mergeFrom(Message other) {
                if (other instanceof DataServerServiceOuterClass.QueryResponse) {
                    return this.mergeFrom((DataServerServiceOuterClass.QueryResponse)other);
                } else {
                    super.mergeFrom(other);
                    return this;
                }
            }

            public DataServerServiceOuterClass.QueryResponse.Builder mergeFrom(DataServerServiceOuterClass.QueryResponse other) {
                if (other == DataServerServiceOuterClass.QueryResponse.getDefaultInstance()) {
                    return this;
                } else {
                    if (other.getResultChunk() != ByteString.EMPTY) {
                        this.setResultChunk(other.getResultChunk());
                    }

                    if (other.getSequenceNumber() != 0) {
                        this.setSequenceNumber(other.getSequenceNumber());
                    }

                    this.mergeUnknownFields(other.unknownFields);
                    this.onChanged();
                    return this;
                }
            }

            public final boolean isInitialized() {
                return true;
            }

            public DataServerServiceOuterClass.QueryResponse.Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                DataServerServiceOuterClass.QueryResponse parsedMessage = null;

                try {
                    parsedMessage = (DataServerServiceOuterClass.QueryResponse)DataServerServiceOuterClass.QueryResponse.PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    parsedMessage = (DataServerServiceOuterClass.QueryResponse)e.getUnfinishedMessage();
                    throw e.unwrapIOException();
                } finally {
                    if (parsedMessage != null) {
                        this.mergeFrom(parsedMessage);
                    }

                }

                return this;
            }

            public ByteString getResultChunk() {
                return this.resultChunk_;
            }

            public DataServerServiceOuterClass.QueryResponse.Builder setResultChunk(ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                } else {
                    this.resultChunk_ = value;
                    this.onChanged();
                    return this;
                }
            }

            public DataServerServiceOuterClass.QueryResponse.Builder clearResultChunk() {
                this.resultChunk_ = DataServerServiceOuterClass.QueryResponse.getDefaultInstance().getResultChunk();
                this.onChanged();
                return this;
            }

            public int getSequenceNumber() {
                return this.sequenceNumber_;
            }

            public DataServerServiceOuterClass.QueryResponse.Builder setSequenceNumber(int value) {
                this.sequenceNumber_ = value;
                this.onChanged();
                return this;
            }

            public DataServerServiceOuterClass.QueryResponse.Builder clearSequenceNumber() {
                this.sequenceNumber_ = 0;
                this.onChanged();
                return this;
            }

            public final DataServerServiceOuterClass.QueryResponse.Builder setUnknownFields(UnknownFieldSet unknownFields) {
                return (DataServerServiceOuterClass.QueryResponse.Builder)super.setUnknownFieldsProto3(unknownFields);
            }

            public final DataServerServiceOuterClass.QueryResponse.Builder mergeUnknownFields(UnknownFieldSet unknownFields) {
                return (DataServerServiceOuterClass.QueryResponse.Builder)super.mergeUnknownFields(unknownFields);
            }
        }
    }

    public interface QueryRequestOrBuilder extends MessageOrBuilder {
        int getPublishedId();

        int getSiteId();

        String getMetadataRecords();

        ByteString getMetadataRecordsBytes();

        String getQuery();

        ByteString getQueryBytes();

        int getQueryCategoryValue();

        DataServerServiceOuterClass.QueryRequest.QueryCategory getQueryCategory();

        boolean hasLoggingContext();

        DataServerServiceOuterClass.LoggingContext getLoggingContext();

        DataServerServiceOuterClass.LoggingContextOrBuilder getLoggingContextOrBuilder();
    }

    public static final class QueryRequest extends GeneratedMessageV3 implements DataServerServiceOuterClass.QueryRequestOrBuilder {
        private static final long serialVersionUID = 0L;
        public static final int PUBLISHED_ID_FIELD_NUMBER = 4;
        private int publishedId_;
        public static final int SITE_ID_FIELD_NUMBER = 7;
        private int siteId_;
        public static final int METADATA_RECORDS_FIELD_NUMBER = 2;
        private volatile Object metadataRecords_;
        public static final int QUERY_FIELD_NUMBER = 3;
        private volatile Object query_;
        public static final int QUERY_CATEGORY_FIELD_NUMBER = 5;
        private int queryCategory_;
        public static final int LOGGING_CONTEXT_FIELD_NUMBER = 6;
        private DataServerServiceOuterClass.LoggingContext loggingContext_;
        private byte memoizedIsInitialized;
        private static final DataServerServiceOuterClass.QueryRequest DEFAULT_INSTANCE;
        private static final Parser<DataServerServiceOuterClass.QueryRequest> PARSER;

        private QueryRequest(GeneratedMessageV3.Builder<?> builder) {
            super(builder);
            this.memoizedIsInitialized = -1;
        }

        private QueryRequest() {
            this.memoizedIsInitialized = -1;
            this.publishedId_ = 0;
            this.siteId_ = 0;
            this.metadataRecords_ = "";
            this.query_ = "";
            this.queryCategory_ = 0;
        }

        public final UnknownFieldSet getUnknownFields() {
            return this.unknownFields;
        }

        private QueryRequest(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            this();
            int mutable_bitField0_ = 0;
            UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();

            try {
                boolean done = false;

                while(!done) {
                    int tag = input.readTag();
                    switch(tag) {
                        case 0:
                            done = true;
                            break;
                        case 18: {
                            String s = input.readStringRequireUtf8();
                            this.metadataRecords_ = s;
                            break;
                        }
                        case 26: {
                            String s = input.readStringRequireUtf8();
                            this.query_ = s;
                            break;
                        }
                        case 32:
                            this.publishedId_ = input.readInt32();
                            break;
                        case 40: {
                            int rawValue = input.readEnum();
                            this.queryCategory_ = rawValue;
                            break;
                        }
                        case 50: {
                            DataServerServiceOuterClass.LoggingContext.Builder subBuilder = null;
                            if (this.loggingContext_ != null) {
                                subBuilder = this.loggingContext_.toBuilder();
                            }

                            this.loggingContext_ = (DataServerServiceOuterClass.LoggingContext)input.readMessage(DataServerServiceOuterClass.LoggingContext.parser(), extensionRegistry);
                            if (subBuilder != null) {
                                subBuilder.mergeFrom(this.loggingContext_);
                                this.loggingContext_ = subBuilder.buildPartial();
                            }
                            break;
                        }
                        case 56:
                            this.siteId_ = input.readInt32();
                            break;
                        default:
                            if (!this.parseUnknownFieldProto3(input, unknownFields, extensionRegistry, tag)) {
                                done = true;
                            }
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                throw e.setUnfinishedMessage(this);
            } catch (IOException e) {
                throw (new InvalidProtocolBufferException(e)).setUnfinishedMessage(this);
            } finally {
                this.unknownFields = unknownFields.build();
                this.makeExtensionsImmutable();
            }

        }

        public static final Descriptors.Descriptor getDescriptor() {
            return DataServerServiceOuterClass.internal_static_com_vallalor_DataserverGrpcService_protobuf_QueryRequest_descriptor;
        }

        protected FieldAccessorTable internalGetFieldAccessorTable() {
            return DataServerServiceOuterClass.internal_static_com_vallalor_DataserverGrpcService_protobuf_QueryRequest_fieldAccessorTable.ensureFieldAccessorsInitialized(DataServerServiceOuterClass.QueryRequest.class, DataServerServiceOuterClass.QueryRequest.Builder.class);
        }

        public int getPublishedId() {
            return this.publishedId_;
        }

        public int getSiteId() {
            return this.siteId_;
        }

        public String getMetadataRecords() {
            Object ref = this.metadataRecords_;
            if (ref instanceof String) {
                return (String)ref;
            } else {
                ByteString bs = (ByteString)ref;
                String s = bs.toStringUtf8();
                this.metadataRecords_ = s;
                return s;
            }
        }

        public ByteString getMetadataRecordsBytes() {
            Object ref = this.metadataRecords_;
            if (ref instanceof String) {
                ByteString b = ByteString.copyFromUtf8((String)ref);
                this.metadataRecords_ = b;
                return b;
            } else {
                return (ByteString)ref;
            }
        }

        public String getQuery() {
            Object ref = this.query_;
            if (ref instanceof String) {
                return (String)ref;
            } else {
                ByteString bs = (ByteString)ref;
                String s = bs.toStringUtf8();
                this.query_ = s;
                return s;
            }
        }

        public ByteString getQueryBytes() {
            Object ref = this.query_;
            if (ref instanceof String) {
                ByteString b = ByteString.copyFromUtf8((String)ref);
                this.query_ = b;
                return b;
            } else {
                return (ByteString)ref;
            }
        }

        public int getQueryCategoryValue() {
            return this.queryCategory_;
        }

        public DataServerServiceOuterClass.QueryRequest.QueryCategory getQueryCategory() {
            DataServerServiceOuterClass.QueryRequest.QueryCategory result = DataServerServiceOuterClass.QueryRequest.QueryCategory.valueOf(this.queryCategory_);
            return result == null ? DataServerServiceOuterClass.QueryRequest.QueryCategory.UNRECOGNIZED : result;
        }

        public boolean hasLoggingContext() {
            return this.loggingContext_ != null;
        }

        public DataServerServiceOuterClass.LoggingContext getLoggingContext() {
            return this.loggingContext_ == null ? DataServerServiceOuterClass.LoggingContext.getDefaultInstance() : this.loggingContext_;
        }

        public DataServerServiceOuterClass.LoggingContextOrBuilder getLoggingContextOrBuilder() {
            return this.getLoggingContext();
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
            if (!this.getMetadataRecordsBytes().isEmpty()) {
                GeneratedMessageV3.writeString(output, 2, this.metadataRecords_);
            }

            if (!this.getQueryBytes().isEmpty()) {
                GeneratedMessageV3.writeString(output, 3, this.query_);
            }

            if (this.publishedId_ != 0) {
                output.writeInt32(4, this.publishedId_);
            }

            if (this.queryCategory_ != DataServerServiceOuterClass.QueryRequest.QueryCategory.Unknown.getNumber()) {
                output.writeEnum(5, this.queryCategory_);
            }

            if (this.loggingContext_ != null) {
                output.writeMessage(6, this.getLoggingContext());
            }

            if (this.siteId_ != 0) {
                output.writeInt32(7, this.siteId_);
            }

            this.unknownFields.writeTo(output);
        }

        public int getSerializedSize() {
            int size = this.memoizedSize;
            if (size != -1) {
                return size;
            } else {
                size = 0;
                if (!this.getMetadataRecordsBytes().isEmpty()) {
                    size += GeneratedMessageV3.computeStringSize(2, this.metadataRecords_);
                }

                if (!this.getQueryBytes().isEmpty()) {
                    size += GeneratedMessageV3.computeStringSize(3, this.query_);
                }

                if (this.publishedId_ != 0) {
                    size += CodedOutputStream.computeInt32Size(4, this.publishedId_);
                }

                if (this.queryCategory_ != DataServerServiceOuterClass.QueryRequest.QueryCategory.Unknown.getNumber()) {
                    size += CodedOutputStream.computeEnumSize(5, this.queryCategory_);
                }

                if (this.loggingContext_ != null) {
                    size += CodedOutputStream.computeMessageSize(6, this.getLoggingContext());
                }

                if (this.siteId_ != 0) {
                    size += CodedOutputStream.computeInt32Size(7, this.siteId_);
                }

                size += this.unknownFields.getSerializedSize();
                this.memoizedSize = size;
                return size;
            }
        }

        public boolean equals(Object obj) {
            if (obj == this) {
                return true;
            } else if (!(obj instanceof DataServerServiceOuterClass.QueryRequest)) {
                return super.equals(obj);
            } else {
                DataServerServiceOuterClass.QueryRequest other = (DataServerServiceOuterClass.QueryRequest)obj;
                boolean result = true;
                result = result && this.getPublishedId() == other.getPublishedId();
                result = result && this.getSiteId() == other.getSiteId();
                result = result && this.getMetadataRecords().equals(other.getMetadataRecords());
                result = result && this.getQuery().equals(other.getQuery());
                result = result && this.queryCategory_ == other.queryCategory_;
                result = result && this.hasLoggingContext() == other.hasLoggingContext();
                if (this.hasLoggingContext()) {
                    result = result && this.getLoggingContext().equals(other.getLoggingContext());
                }

                result = result && this.unknownFields.equals(other.unknownFields);
                return result;
            }
        }

        public int hashCode() {
            if (this.memoizedHashCode != 0) {
                return this.memoizedHashCode;
            } else {
                int hash = 41;
                hash = 19 * hash + getDescriptor().hashCode();
                hash = 37 * hash + 4;
                hash = 53 * hash + this.getPublishedId();
                hash = 37 * hash + 7;
                hash = 53 * hash + this.getSiteId();
                hash = 37 * hash + 2;
                hash = 53 * hash + this.getMetadataRecords().hashCode();
                hash = 37 * hash + 3;
                hash = 53 * hash + this.getQuery().hashCode();
                hash = 37 * hash + 5;
                hash = 53 * hash + this.queryCategory_;
                if (this.hasLoggingContext()) {
                    hash = 37 * hash + 6;
                    hash = 53 * hash + this.getLoggingContext().hashCode();
                }

                hash = 29 * hash + this.unknownFields.hashCode();
                this.memoizedHashCode = hash;
                return hash;
            }
        }

        public static DataServerServiceOuterClass.QueryRequest parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
            return (DataServerServiceOuterClass.QueryRequest)PARSER.parseFrom(data);
        }

        public static DataServerServiceOuterClass.QueryRequest parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return (DataServerServiceOuterClass.QueryRequest)PARSER.parseFrom(data, extensionRegistry);
        }

        public static DataServerServiceOuterClass.QueryRequest parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return (DataServerServiceOuterClass.QueryRequest)PARSER.parseFrom(data);
        }

        public static DataServerServiceOuterClass.QueryRequest parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return (DataServerServiceOuterClass.QueryRequest)PARSER.parseFrom(data, extensionRegistry);
        }

        public static DataServerServiceOuterClass.QueryRequest parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return (DataServerServiceOuterClass.QueryRequest)PARSER.parseFrom(data);
        }

        public static DataServerServiceOuterClass.QueryRequest parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return (DataServerServiceOuterClass.QueryRequest)PARSER.parseFrom(data, extensionRegistry);
        }

        public static DataServerServiceOuterClass.QueryRequest parseFrom(InputStream input) throws IOException {
            return (DataServerServiceOuterClass.QueryRequest)GeneratedMessageV3.parseWithIOException(PARSER, input);
        }

        public static DataServerServiceOuterClass.QueryRequest parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return (DataServerServiceOuterClass.QueryRequest)GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
        }

        public static DataServerServiceOuterClass.QueryRequest parseDelimitedFrom(InputStream input) throws IOException {
            return (DataServerServiceOuterClass.QueryRequest)GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input);
        }

        public static DataServerServiceOuterClass.QueryRequest parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return (DataServerServiceOuterClass.QueryRequest)GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
        }

        public static DataServerServiceOuterClass.QueryRequest parseFrom(CodedInputStream input) throws IOException {
            return (DataServerServiceOuterClass.QueryRequest)GeneratedMessageV3.parseWithIOException(PARSER, input);
        }

        public static DataServerServiceOuterClass.QueryRequest parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return (DataServerServiceOuterClass.QueryRequest)GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
        }

        public DataServerServiceOuterClass.QueryRequest.Builder newBuilderForType() {
            return newBuilder();
        }

        public static DataServerServiceOuterClass.QueryRequest.Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static DataServerServiceOuterClass.QueryRequest.Builder newBuilder(DataServerServiceOuterClass.QueryRequest prototype) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        public DataServerServiceOuterClass.QueryRequest.Builder toBuilder() {
            return this == DEFAULT_INSTANCE ? new DataServerServiceOuterClass.QueryRequest.Builder() : (new DataServerServiceOuterClass.QueryRequest.Builder()).mergeFrom(this);
        }

        protected DataServerServiceOuterClass.QueryRequest.Builder newBuilderForType(BuilderParent parent) {
            DataServerServiceOuterClass.QueryRequest.Builder builder = new DataServerServiceOuterClass.QueryRequest.Builder(parent);
            return builder;
        }

        public static DataServerServiceOuterClass.QueryRequest getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<DataServerServiceOuterClass.QueryRequest> parser() {
            return PARSER;
        }

        public Parser<DataServerServiceOuterClass.QueryRequest> getParserForType() {
            return PARSER;
        }

        public DataServerServiceOuterClass.QueryRequest getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

        static {
            DEFAULT_INSTANCE = new DataServerServiceOuterClass.QueryRequest();
            PARSER = new AbstractParser<DataServerServiceOuterClass.QueryRequest>() {
                public DataServerServiceOuterClass.QueryRequest parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                    return new DataServerServiceOuterClass.QueryRequest(input, extensionRegistry);
                }
            };
        }

        public static enum QueryCategory implements ProtocolMessageEnum {
            Unknown(0),
            Metadata(1),
            Capability(2),
            Setup(3),
            InitialSQL(4),
            StoredProcedure(5),
            Sort(6),
            RowCount(7),
            Data(8),
            QuickFilter(9),
            AccelerationView(10),
            Domain(11),
            MinMax(12),
            NullCheck(13),
            TempTable(14),
            Geocoding(15),
            Fusion(16),
            Test(17),
            Extract(18),
            ExtractBinary(19),
            DataInterpreter(20),
            SecondaryDSInterpreter(21),
            ForecastInterpreter(22),
            CreateTable(23),
            HyperStream(24),
            MDXSetup(25),
            MDXValidation(26),
            Now(27),
            Filter(28),
            Impersonation(29),
            Insert(30),
            NLPData(31),
            NLPStats(32),
            UNRECOGNIZED(-1);

            public static final int Unknown_VALUE = 0;
            public static final int Metadata_VALUE = 1;
            public static final int Capability_VALUE = 2;
            public static final int Setup_VALUE = 3;
            public static final int InitialSQL_VALUE = 4;
            public static final int StoredProcedure_VALUE = 5;
            public static final int Sort_VALUE = 6;
            public static final int RowCount_VALUE = 7;
            public static final int Data_VALUE = 8;
            public static final int QuickFilter_VALUE = 9;
            public static final int AccelerationView_VALUE = 10;
            public static final int Domain_VALUE = 11;
            public static final int MinMax_VALUE = 12;
            public static final int NullCheck_VALUE = 13;
            public static final int TempTable_VALUE = 14;
            public static final int Geocoding_VALUE = 15;
            public static final int Fusion_VALUE = 16;
            public static final int Test_VALUE = 17;
            public static final int Extract_VALUE = 18;
            public static final int ExtractBinary_VALUE = 19;
            public static final int DataInterpreter_VALUE = 20;
            public static final int SecondaryDSInterpreter_VALUE = 21;
            public static final int ForecastInterpreter_VALUE = 22;
            public static final int CreateTable_VALUE = 23;
            public static final int HyperStream_VALUE = 24;
            public static final int MDXSetup_VALUE = 25;
            public static final int MDXValidation_VALUE = 26;
            public static final int Now_VALUE = 27;
            public static final int Filter_VALUE = 28;
            public static final int Impersonation_VALUE = 29;
            public static final int Insert_VALUE = 30;
            public static final int NLPData_VALUE = 31;
            public static final int NLPStats_VALUE = 32;
            private static final Internal.EnumLiteMap<DataServerServiceOuterClass.QueryRequest.QueryCategory> internalValueMap = new Internal.EnumLiteMap<DataServerServiceOuterClass.QueryRequest.QueryCategory>() {
                public DataServerServiceOuterClass.QueryRequest.QueryCategory findValueByNumber(int number) {
                    return DataServerServiceOuterClass.QueryRequest.QueryCategory.forNumber(number);
                }
            };
            private static final DataServerServiceOuterClass.QueryRequest.QueryCategory[] VALUES;
            private final int value;

            public final int getNumber() {
                if (this == UNRECOGNIZED) {
                    throw new IllegalArgumentException("Can't get the number of an unknown enum value.");
                } else {
                    return this.value;
                }
            }

            @Deprecated
            public static DataServerServiceOuterClass.QueryRequest.QueryCategory valueOf(int value) {
                return forNumber(value);
            }

            public static DataServerServiceOuterClass.QueryRequest.QueryCategory forNumber(int value) {
                switch(value) {
                    case 0:
                        return Unknown;
                    case 1:
                        return Metadata;
                    case 2:
                        return Capability;
                    case 3:
                        return Setup;
                    case 4:
                        return InitialSQL;
                    case 5:
                        return StoredProcedure;
                    case 6:
                        return Sort;
                    case 7:
                        return RowCount;
                    case 8:
                        return Data;
                    case 9:
                        return QuickFilter;
                    case 10:
                        return AccelerationView;
                    case 11:
                        return Domain;
                    case 12:
                        return MinMax;
                    case 13:
                        return NullCheck;
                    case 14:
                        return TempTable;
                    case 15:
                        return Geocoding;
                    case 16:
                        return Fusion;
                    case 17:
                        return Test;
                    case 18:
                        return Extract;
                    case 19:
                        return ExtractBinary;
                    case 20:
                        return DataInterpreter;
                    case 21:
                        return SecondaryDSInterpreter;
                    case 22:
                        return ForecastInterpreter;
                    case 23:
                        return CreateTable;
                    case 24:
                        return HyperStream;
                    case 25:
                        return MDXSetup;
                    case 26:
                        return MDXValidation;
                    case 27:
                        return Now;
                    case 28:
                        return Filter;
                    case 29:
                        return Impersonation;
                    case 30:
                        return Insert;
                    case 31:
                        return NLPData;
                    case 32:
                        return NLPStats;
                    default:
                        return null;
                }
            }

            public static Internal.EnumLiteMap<DataServerServiceOuterClass.QueryRequest.QueryCategory> internalGetValueMap() {
                return internalValueMap;
            }

            public final Descriptors.EnumValueDescriptor getValueDescriptor() {
                return (Descriptors.EnumValueDescriptor)getDescriptor().getValues().get(this.ordinal());
            }

            public final Descriptors.EnumDescriptor getDescriptorForType() {
                return getDescriptor();
            }

            public static final Descriptors.EnumDescriptor getDescriptor() {
                return (Descriptors.EnumDescriptor)DataServerServiceOuterClass.QueryRequest.getDescriptor().getEnumTypes().get(0);
            }

            public static DataServerServiceOuterClass.QueryRequest.QueryCategory valueOf(Descriptors.EnumValueDescriptor desc) {
                if (desc.getType() != getDescriptor()) {
                    throw new IllegalArgumentException("EnumValueDescriptor is not for this type.");
                } else {
                    return desc.getIndex() == -1 ? UNRECOGNIZED : VALUES[desc.getIndex()];
                }
            }

            private QueryCategory(int value) {
                this.value = value;
            }

            static {
                VALUES = values();
            }
        }

        public static final class Builder extends GeneratedMessageV3.Builder<DataServerServiceOuterClass.QueryRequest.Builder> implements DataServerServiceOuterClass.QueryRequestOrBuilder {
            private int publishedId_;
            private int siteId_;
            private Object metadataRecords_;
            private Object query_;
            private int queryCategory_;
            private DataServerServiceOuterClass.LoggingContext loggingContext_;
            private SingleFieldBuilderV3<DataServerServiceOuterClass.LoggingContext, DataServerServiceOuterClass.LoggingContext.Builder, DataServerServiceOuterClass.LoggingContextOrBuilder> loggingContextBuilder_;

            public static final Descriptors.Descriptor getDescriptor() {
                return DataServerServiceOuterClass.internal_static_com_vallalor_DataserverGrpcService_protobuf_QueryRequest_descriptor;
            }

            protected FieldAccessorTable internalGetFieldAccessorTable() {
                return DataServerServiceOuterClass.internal_static_com_vallalor_DataserverGrpcService_protobuf_QueryRequest_fieldAccessorTable.ensureFieldAccessorsInitialized(DataServerServiceOuterClass.QueryRequest.class, DataServerServiceOuterClass.QueryRequest.Builder.class);
            }

            private Builder() {
                this.metadataRecords_ = "";
                this.query_ = "";
                this.queryCategory_ = 0;
                this.maybeForceBuilderInitialization();
            }

            private Builder(BuilderParent parent) {
                super(parent);
                this.metadataRecords_ = "";
                this.query_ = "";
                this.queryCategory_ = 0;
                this.maybeForceBuilderInitialization();
            }

            private void maybeForceBuilderInitialization() {
                if (DataServerServiceOuterClass.QueryRequest.alwaysUseFieldBuilders) {
                }

            }

            public DataServerServiceOuterClass.QueryRequest.Builder clear() {
                super.clear();
                this.publishedId_ = 0;
                this.siteId_ = 0;
                this.metadataRecords_ = "";
                this.query_ = "";
                this.queryCategory_ = 0;
                if (this.loggingContextBuilder_ == null) {
                    this.loggingContext_ = null;
                } else {
                    this.loggingContext_ = null;
                    this.loggingContextBuilder_ = null;
                }

                return this;
            }

            public Descriptors.Descriptor getDescriptorForType() {
                return DataServerServiceOuterClass.internal_static_com_vallalor_DataserverGrpcService_protobuf_QueryRequest_descriptor;
            }

            public DataServerServiceOuterClass.QueryRequest getDefaultInstanceForType() {
                return DataServerServiceOuterClass.QueryRequest.getDefaultInstance();
            }

            public DataServerServiceOuterClass.QueryRequest build() {
                DataServerServiceOuterClass.QueryRequest result = this.buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                } else {
                    return result;
                }
            }

            public DataServerServiceOuterClass.QueryRequest buildPartial() {
                DataServerServiceOuterClass.QueryRequest result = new DataServerServiceOuterClass.QueryRequest(this);
                result.publishedId_ = this.publishedId_;
                result.siteId_ = this.siteId_;
                result.metadataRecords_ = this.metadataRecords_;
                result.query_ = this.query_;
                result.queryCategory_ = this.queryCategory_;
                if (this.loggingContextBuilder_ == null) {
                    result.loggingContext_ = this.loggingContext_;
                } else {
                    result.loggingContext_ = (DataServerServiceOuterClass.LoggingContext)this.loggingContextBuilder_.build();
                }

                this.onBuilt();
                return result;
            }

            public DataServerServiceOuterClass.QueryRequest.Builder clone() {
                return (DataServerServiceOuterClass.QueryRequest.Builder)super.clone();
            }

            public DataServerServiceOuterClass.QueryRequest.Builder setField(Descriptors.FieldDescriptor field, Object value) {
                return (DataServerServiceOuterClass.QueryRequest.Builder)super.setField(field, value);
            }

            public DataServerServiceOuterClass.QueryRequest.Builder clearField(Descriptors.FieldDescriptor field) {
                return (DataServerServiceOuterClass.QueryRequest.Builder)super.clearField(field);
            }

            public DataServerServiceOuterClass.QueryRequest.Builder clearOneof(Descriptors.OneofDescriptor oneof) {
                return (DataServerServiceOuterClass.QueryRequest.Builder)super.clearOneof(oneof);
            }

            public DataServerServiceOuterClass.QueryRequest.Builder setRepeatedField(Descriptors.FieldDescriptor field, int index, Object value) {
                return (DataServerServiceOuterClass.QueryRequest.Builder)super.setRepeatedField(field, index, value);
            }

            public DataServerServiceOuterClass.QueryRequest.Builder addRepeatedField(Descriptors.FieldDescriptor field, Object value) {
                return (DataServerServiceOuterClass.QueryRequest.Builder)super.addRepeatedField(field, value);
            }

            public DataServerServiceOuterClass.QueryRequest.Builder mergeFrom(Message other) {
                if (other instanceof DataServerServiceOuterClass.QueryRequest) {
                    return this.mergeFrom((DataServerServiceOuterClass.QueryRequest)other);
                } else {
                    super.mergeFrom(other);
                    return this;
                }
            }

            public DataServerServiceOuterClass.QueryRequest.Builder mergeFrom(DataServerServiceOuterClass.QueryRequest other) {
                if (other == DataServerServiceOuterClass.QueryRequest.getDefaultInstance()) {
                    return this;
                } else {
                    if (other.getPublishedId() != 0) {
                        this.setPublishedId(other.getPublishedId());
                    }

                    if (other.getSiteId() != 0) {
                        this.setSiteId(other.getSiteId());
                    }

                    if (!other.getMetadataRecords().isEmpty()) {
                        this.metadataRecords_ = other.metadataRecords_;
                        this.onChanged();
                    }

                    if (!other.getQuery().isEmpty()) {
                        this.query_ = other.query_;
                        this.onChanged();
                    }

                    if (other.queryCategory_ != 0) {
                        this.setQueryCategoryValue(other.getQueryCategoryValue());
                    }

                    if (other.hasLoggingContext()) {
                        this.mergeLoggingContext(other.getLoggingContext());
                    }

                    this.mergeUnknownFields(other.unknownFields);
                    this.onChanged();
                    return this;
                }
            }

            public final boolean isInitialized() {
                return true;
            }

            public DataServerServiceOuterClass.QueryRequest.Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                DataServerServiceOuterClass.QueryRequest parsedMessage = null;

                try {
                    parsedMessage = (DataServerServiceOuterClass.QueryRequest)DataServerServiceOuterClass.QueryRequest.PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    parsedMessage = (DataServerServiceOuterClass.QueryRequest)e.getUnfinishedMessage();
                    throw e.unwrapIOException();
                } finally {
                    if (parsedMessage != null) {
                        this.mergeFrom(parsedMessage);
                    }

                }

                return this;
            }

            public int getPublishedId() {
                return this.publishedId_;
            }

            public DataServerServiceOuterClass.QueryRequest.Builder setPublishedId(int value) {
                this.publishedId_ = value;
                this.onChanged();
                return this;
            }

            public DataServerServiceOuterClass.QueryRequest.Builder clearPublishedId() {
                this.publishedId_ = 0;
                this.onChanged();
                return this;
            }

            public int getSiteId() {
                return this.siteId_;
            }

            public DataServerServiceOuterClass.QueryRequest.Builder setSiteId(int value) {
                this.siteId_ = value;
                this.onChanged();
                return this;
            }

            public DataServerServiceOuterClass.QueryRequest.Builder clearSiteId() {
                this.siteId_ = 0;
                this.onChanged();
                return this;
            }

            public String getMetadataRecords() {
                Object ref = this.metadataRecords_;
                if (!(ref instanceof String)) {
                    ByteString bs = (ByteString)ref;
                    String s = bs.toStringUtf8();
                    this.metadataRecords_ = s;
                    return s;
                } else {
                    return (String)ref;
                }
            }

            public ByteString getMetadataRecordsBytes() {
                Object ref = this.metadataRecords_;
                if (ref instanceof String) {
                    ByteString b = ByteString.copyFromUtf8((String)ref);
                    this.metadataRecords_ = b;
                    return b;
                } else {
                    return (ByteString)ref;
                }
            }

            public DataServerServiceOuterClass.QueryRequest.Builder setMetadataRecords(String value) {
                if (value == null) {
                    throw new NullPointerException();
                } else {
                    this.metadataRecords_ = value;
                    this.onChanged();
                    return this;
                }
            }

            public DataServerServiceOuterClass.QueryRequest.Builder clearMetadataRecords() {
                this.metadataRecords_ = DataServerServiceOuterClass.QueryRequest.getDefaultInstance().getMetadataRecords();
                this.onChanged();
                return this;
            }

            public DataServerServiceOuterClass.QueryRequest.Builder setMetadataRecordsBytes(ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                } else {
                    DataServerServiceOuterClass.QueryRequest.checkByteStringIsUtf8(value);
                    this.metadataRecords_ = value;
                    this.onChanged();
                    return this;
                }
            }

            public String getQuery() {
                Object ref = this.query_;
                if (!(ref instanceof String)) {
                    ByteString bs = (ByteString)ref;
                    String s = bs.toStringUtf8();
                    this.query_ = s;
                    return s;
                } else {
                    return (String)ref;
                }
            }

            public ByteString getQueryBytes() {
                Object ref = this.query_;
                if (ref instanceof String) {
                    ByteString b = ByteString.copyFromUtf8((String)ref);
                    this.query_ = b;
                    return b;
                } else {
                    return (ByteString)ref;
                }
            }

            public DataServerServiceOuterClass.QueryRequest.Builder setQuery(String value) {
                if (value == null) {
                    throw new NullPointerException();
                } else {
                    this.query_ = value;
                    this.onChanged();
                    return this;
                }
            }

            public DataServerServiceOuterClass.QueryRequest.Builder clearQuery() {
                this.query_ = DataServerServiceOuterClass.QueryRequest.getDefaultInstance().getQuery();
                this.onChanged();
                return this;
            }

            public DataServerServiceOuterClass.QueryRequest.Builder setQueryBytes(ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                } else {
                    DataServerServiceOuterClass.QueryRequest.checkByteStringIsUtf8(value);
                    this.query_ = value;
                    this.onChanged();
                    return this;
                }
            }

            public int getQueryCategoryValue() {
                return this.queryCategory_;
            }

            public DataServerServiceOuterClass.QueryRequest.Builder setQueryCategoryValue(int value) {
                this.queryCategory_ = value;
                this.onChanged();
                return this;
            }

            public DataServerServiceOuterClass.QueryRequest.QueryCategory getQueryCategory() {
                DataServerServiceOuterClass.QueryRequest.QueryCategory result = DataServerServiceOuterClass.QueryRequest.QueryCategory.valueOf(this.queryCategory_);
                return result == null ? DataServerServiceOuterClass.QueryRequest.QueryCategory.UNRECOGNIZED : result;
            }

            public DataServerServiceOuterClass.QueryRequest.Builder setQueryCategory(DataServerServiceOuterClass.QueryRequest.QueryCategory value) {
                if (value == null) {
                    throw new NullPointerException();
                } else {
                    this.queryCategory_ = value.getNumber();
                    this.onChanged();
                    return this;
                }
            }

            public DataServerServiceOuterClass.QueryRequest.Builder clearQueryCategory() {
                this.queryCategory_ = 0;
                this.onChanged();
                return this;
            }

            public boolean hasLoggingContext() {
                return this.loggingContextBuilder_ != null || this.loggingContext_ != null;
            }

            public DataServerServiceOuterClass.LoggingContext getLoggingContext() {
                if (this.loggingContextBuilder_ == null) {
                    return this.loggingContext_ == null ? DataServerServiceOuterClass.LoggingContext.getDefaultInstance() : this.loggingContext_;
                } else {
                    return (DataServerServiceOuterClass.LoggingContext)this.loggingContextBuilder_.getMessage();
                }
            }

            public DataServerServiceOuterClass.QueryRequest.Builder setLoggingContext(DataServerServiceOuterClass.LoggingContext value) {
                if (this.loggingContextBuilder_ == null) {
                    if (value == null) {
                        throw new NullPointerException();
                    }

                    this.loggingContext_ = value;
                    this.onChanged();
                } else {
                    this.loggingContextBuilder_.setMessage(value);
                }

                return this;
            }

            public DataServerServiceOuterClass.QueryRequest.Builder setLoggingContext(DataServerServiceOuterClass.LoggingContext.Builder builderForValue) {
                if (this.loggingContextBuilder_ == null) {
                    this.loggingContext_ = builderForValue.build();
                    this.onChanged();
                } else {
                    this.loggingContextBuilder_.setMessage(builderForValue.build());
                }

                return this;
            }

            public DataServerServiceOuterClass.QueryRequest.Builder mergeLoggingContext(DataServerServiceOuterClass.LoggingContext value) {
                if (this.loggingContextBuilder_ == null) {
                    if (this.loggingContext_ != null) {
                        this.loggingContext_ = DataServerServiceOuterClass.LoggingContext.newBuilder(this.loggingContext_).mergeFrom(value).buildPartial();
                    } else {
                        this.loggingContext_ = value;
                    }

                    this.onChanged();
                } else {
                    this.loggingContextBuilder_.mergeFrom(value);
                }

                return this;
            }

            public DataServerServiceOuterClass.QueryRequest.Builder clearLoggingContext() {
                if (this.loggingContextBuilder_ == null) {
                    this.loggingContext_ = null;
                    this.onChanged();
                } else {
                    this.loggingContext_ = null;
                    this.loggingContextBuilder_ = null;
                }

                return this;
            }

            public DataServerServiceOuterClass.LoggingContext.Builder getLoggingContextBuilder() {
                this.onChanged();
                return (DataServerServiceOuterClass.LoggingContext.Builder)this.getLoggingContextFieldBuilder().getBuilder();
            }

            public DataServerServiceOuterClass.LoggingContextOrBuilder getLoggingContextOrBuilder() {
                if (this.loggingContextBuilder_ != null) {
                    return (DataServerServiceOuterClass.LoggingContextOrBuilder)this.loggingContextBuilder_.getMessageOrBuilder();
                } else {
                    return this.loggingContext_ == null ? DataServerServiceOuterClass.LoggingContext.getDefaultInstance() : this.loggingContext_;
                }
            }

            private SingleFieldBuilderV3<DataServerServiceOuterClass.LoggingContext, DataServerServiceOuterClass.LoggingContext.Builder, DataServerServiceOuterClass.LoggingContextOrBuilder> getLoggingContextFieldBuilder() {
                if (this.loggingContextBuilder_ == null) {
                    this.loggingContextBuilder_ = new SingleFieldBuilderV3(this.getLoggingContext(), this.getParentForChildren(), this.isClean());
                    this.loggingContext_ = null;
                }

                return this.loggingContextBuilder_;
            }

            public final DataServerServiceOuterClass.QueryRequest.Builder setUnknownFields(UnknownFieldSet unknownFields) {
                return (DataServerServiceOuterClass.QueryRequest.Builder)super.setUnknownFieldsProto3(unknownFields);
            }

            public final DataServerServiceOuterClass.QueryRequest.Builder mergeUnknownFields(UnknownFieldSet unknownFields) {
                return (DataServerServiceOuterClass.QueryRequest.Builder)super.mergeUnknownFields(unknownFields);
            }
        }
    }
}
