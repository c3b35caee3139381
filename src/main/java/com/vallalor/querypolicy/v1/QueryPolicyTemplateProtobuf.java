package com.vallalor.querypolicy.v1;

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
import com.google.protobuf.NullValue;
import com.google.protobuf.Parser;
import com.google.protobuf.ProtocolMessageEnum;
import com.google.protobuf.RepeatedFieldBuilderV3;
import com.google.protobuf.SingleFieldBuilderV3;
import com.google.protobuf.StructProto;
import com.google.protobuf.UnknownFieldSet;
import com.google.protobuf.WrappersProto;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class QueryPolicyTemplateProtobuf {
    private static final Descriptors.Descriptor internal_static_tableau_querypolicy_v1_QueryPolicyTemplate_descriptor;
    private static final GeneratedMessageV3.FieldAccessorTable internal_static_tableau_querypolicy_v1_QueryPolicyTemplate_fieldAccessorTable;
    private static final Descriptors.Descriptor internal_static_tableau_querypolicy_v1_QueryPolicyColumn_descriptor;
    private static final GeneratedMessageV3.FieldAccessorTable internal_static_tableau_querypolicy_v1_QueryPolicyColumn_fieldAccessorTable;
    private static Descriptors.FileDescriptor descriptor;

    // Builds the file descriptor from its serialized form and its dependencies.
    static {
        String[] descriptorData = {"\n0tableau/querypolicy/v1/QueryPolicyTemplate.proto\u0012\u0016tableau.querypolicy.v1\u001a\u001egoogle/protobuf/wrappers.proto\u001a\u001cgoogle/protobuf/struct.proto\u001a&tableau/querypolicy/v1/RowFilter.proto\"\u00db\u0001\n\u0013QueryPolicyTemplate\u00128\n\u0012row_filter_is_null\u0018\u0002 \u0001(\u000e2\u001a.google.protobuf.NullValueH\0\u00127\n\nrow_filter\u0018\u0003 \u0001(\u000b2!.tableau.querypolicy.v1.RowFilterH\0\u0012:\n\u0007columns\u0018\u0004 \u0003(\u000b2).tableau.querypolicy.v1.QueryPolicyColumnB\u0015\n\u0013nullable_row_filter\"g\n\u0011QueryPolicyColumn\u0012\f\n\u0004luid\u0018\u0001 \u0001(\t\u0012.\n\u0004type\u0018\u0002 \u0001(\u000e2 .tableau.querypolicy.v1.DataType\u0012\u0014\n\fdisplay_name\u0018\u0003 \u0001(\t*j\n\bDataType\u0012\u0015\n\u0011UNKNOWN_DATA_TYPE\u0010\0\u0012\u000b\n\u0007BOOLEAN\u0010\u0001\u0012\n\n\u0006STRING\u0010\u0002\u0012\u000b\n\u0007INTEGER\u0010\u0003\u0012\b\n\u0004REAL\u0010\u0004\u0012\r\n\tDATE_TIME\u0010\u0005\u0012\b\n\u0004DATE\u0010\u0006B;\n\u001acom.tableau.querypolicy.v1B\u001bQueryPolicyTemplateProtobufP\0b\u0006proto3"};
        QueryPolicyTemplateProtobuf.descriptor = Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(descriptorData,
                new Descriptors.FileDescriptor[]{WrappersProto.getDescriptor(), StructProto.getDescriptor(),
                RowFilterProtobuf.getDescriptor()});
        internal_static_tableau_querypolicy_v1_QueryPolicyTemplate_descriptor = (Descriptors.Descriptor) getDescriptor()
                .getMessageTypes().get(0);
        internal_static_tableau_querypolicy_v1_QueryPolicyTemplate_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(internal_static_tableau_querypolicy_v1_QueryPolicyTemplate_descriptor,
                new String[]{"RowFilterIsNull", "RowFilter", "Columns", "NullableRowFilter"});
        internal_static_tableau_querypolicy_v1_QueryPolicyColumn_descriptor = (Descriptors.Descriptor) getDescriptor()
                .getMessageTypes().get(1);
        internal_static_tableau_querypolicy_v1_QueryPolicyColumn_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(internal_static_tableau_querypolicy_v1_QueryPolicyColumn_descriptor,
                new String[]{"Luid", "Type", "DisplayName"});
        WrappersProto.getDescriptor();
        StructProto.getDescriptor();
        RowFilterProtobuf.getDescriptor();
    }

    private QueryPolicyTemplateProtobuf() {
    }

    public static void registerAllExtensions(ExtensionRegistryLite registry) {
    }

    public static void registerAllExtensions(ExtensionRegistry registry) {
        registerAllExtensions((ExtensionRegistryLite)registry);
    }

    public interface QueryPolicyColumnOrBuilder extends MessageOrBuilder {
        String getLuid();

        ByteString getLuidBytes();

        int getTypeValue();

        QueryPolicyTemplateProtobuf.DataType getType();

        String getDisplayName();

        ByteString getDisplayNameBytes();
    }

    public interface QueryPolicyTemplateOrBuilder extends MessageOrBuilder {
        int getRowFilterIsNullValue();

        NullValue getRowFilterIsNull();

        boolean hasRowFilter();

        RowFilterProtobuf.RowFilter getRowFilter();

        RowFilterProtobuf.RowFilterOrBuilder getRowFilterOrBuilder();

        List<QueryPolicyTemplateProtobuf.QueryPolicyColumn> getColumnsList();

        QueryPolicyTemplateProtobuf.QueryPolicyColumn getColumns(int index);

        int getColumnsCount();

        List<? extends QueryPolicyTemplateProtobuf.QueryPolicyColumnOrBuilder> getColumnsOrBuilderList();

        QueryPolicyTemplateProtobuf.QueryPolicyColumnOrBuilder getColumnsOrBuilder(int index);

        QueryPolicyTemplateProtobuf.QueryPolicyTemplate.NullableRowFilterCase getNullableRowFilterCase();
    }

    public static enum DataType implements ProtocolMessageEnum {
        UNKNOWN_DATA_TYPE(0),
        BOOLEAN(1),
        STRING(2),
        INTEGER(3),
        REAL(4),
        DATE_TIME(5),
        DATE(6),
        UNRECOGNIZED(-1);

        public static final int UNKNOWN_DATA_TYPE_VALUE = 0;
        public static final int BOOLEAN_VALUE = 1;
        public static final int STRING_VALUE = 2;
        public static final int INTEGER_VALUE = 3;
        public static final int REAL_VALUE = 4;
        public static final int DATE_TIME_VALUE = 5;
        public static final int DATE_VALUE = 6;
        private static final Internal.EnumLiteMap<QueryPolicyTemplateProtobuf.DataType> internalValueMap = new Internal.EnumLiteMap<QueryPolicyTemplateProtobuf.DataType>() {
            public QueryPolicyTemplateProtobuf.DataType findValueByNumber(int number) {
                return DataType.forNumber(number);
            }
        };
        private static final QueryPolicyTemplateProtobuf.DataType[] VALUES = values();
        private final int value;

        public final int getNumber() {
            if (this == UNRECOGNIZED) {
                throw new IllegalArgumentException("Can't get the number of an unknown enum value.");
            } else {
                return this.value;
            }
        }

        @Deprecated
        public static QueryPolicyTemplateProtobuf.DataType valueOf(int value) {
            return forNumber(value);
        }

        public static QueryPolicyTemplateProtobuf.DataType forNumber(int value) {
            switch(value) {
                case 0:
                    return UNKNOWN_DATA_TYPE;
                case 1:
                    return BOOLEAN;
                case 2:
                    return STRING;
                case 3:
                    return INTEGER;
                case 4:
                    return REAL;
                case 5:
                    return DATE_TIME;
                case 6:
                    return DATE;
                default:
                    return null;
            }
        }

        public static Internal.EnumLiteMap<QueryPolicyTemplateProtobuf.DataType> internalGetValueMap() {
            return internalValueMap;
        }

        public final Descriptors.EnumValueDescriptor getValueDescriptor() {
            if (this == UNRECOGNIZED) {
                throw new IllegalStateException("Can't get the descriptor of an unrecognized enum value.");
            } else {
                return (Descriptors.EnumValueDescriptor)getDescriptor().getValues().get(this.ordinal());
            }
        }

        public final Descriptors.EnumDescriptor getDescriptorForType() {
            return getDescriptor();
        }

        public static final Descriptors.EnumDescriptor getDescriptor() {
            return (Descriptors.EnumDescriptor) QueryPolicyTemplateProtobuf.getDescriptor().getEnumTypes().get(0);
        }

        public static QueryPolicyTemplateProtobuf.DataType valueOf(Descriptors.EnumValueDescriptor desc) {
            if (desc.getType() != getDescriptor()) {
                throw new IllegalArgumentException("EnumValueDescriptor is not for this type.");
            } else {
                return desc.getIndex() == -1 ? UNRECOGNIZED : VALUES[desc.getIndex()];
            }
        }

        private DataType(int value) {
            this.value = value;
        }
    }

    public static final class QueryPolicyTemplate extends GeneratedMessageV3 implements QueryPolicyTemplateProtobuf.QueryPolicyTemplateOrBuilder {
        private static final long serialVersionUID = 0L;
        private int nullableRowFilterCase_ = 0;
        private Object nullableRowFilter_;
        public static final int ROW_FILTER_IS_NULL_FIELD_NUMBER = 2;
        public static final int ROW_FILTER_FIELD_NUMBER = 3;
        public static final int COLUMNS_FIELD_NUMBER = 4;
        private List<QueryPolicyTemplateProtobuf.QueryPolicyColumn> columns_;
        private byte memoizedIsInitialized;
        private static final QueryPolicyTemplateProtobuf.QueryPolicyTemplate DEFAULT_INSTANCE = new QueryPolicyTemplateProtobuf.QueryPolicyTemplate();
        private static final Parser<QueryPolicyTemplateProtobuf.QueryPolicyTemplate> PARSER = new AbstractParser<QueryPolicyTemplateProtobuf.QueryPolicyTemplate>() {
            public QueryPolicyTemplateProtobuf.QueryPolicyTemplate parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                return new QueryPolicyTemplateProtobuf.QueryPolicyTemplate(input, extensionRegistry);
            }
        };

        private QueryPolicyTemplate(GeneratedMessageV3.Builder<?> builder) {
            super(builder);
            this.memoizedIsInitialized = -1;
        }

        private QueryPolicyTemplate() {
            this.memoizedIsInitialized = -1;
            this.columns_ = Collections.emptyList();
        }

        protected Object newInstance(UnusedPrivateParameter unused) {
            return new QueryPolicyTemplateProtobuf.QueryPolicyTemplate();
        }

        public final UnknownFieldSet getUnknownFields() {
            return this.unknownFields;
        }

        private QueryPolicyTemplate(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            this();
            if (extensionRegistry == null) {
                throw new NullPointerException();
            } else {
                int mutable_bitField0_ = 0;
                UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();

                try {
                    boolean done = false;

                    while(!done) {
                        int tag = input.readTag();
                        RowFilterProtobuf.RowFilter.Builder subBuilder;
                        switch(tag) {
                            case 0:
                                done = true;
                                break;
                            case 16:
                                int rawValue = input.readEnum();
                                this.nullableRowFilterCase_ = 2;
                                this.nullableRowFilter_ = rawValue;
                                break;
                            case 26:
                                subBuilder = null;
                                if (this.nullableRowFilterCase_ == 3) {
                                    subBuilder = ((RowFilterProtobuf.RowFilter)this.nullableRowFilter_).toBuilder();
                                }

                                this.nullableRowFilter_ = input.readMessage(RowFilterProtobuf.RowFilter.parser(), extensionRegistry);
                                if (subBuilder != null) {
                                    subBuilder.mergeFrom((RowFilterProtobuf.RowFilter)this.nullableRowFilter_);
                                    this.nullableRowFilter_ = subBuilder.buildPartial();
                                }

                                this.nullableRowFilterCase_ = 3;
                                break;
                            case 34:
                                if ((mutable_bitField0_ & 1) == 0) {
                                    this.columns_ = new ArrayList<>();
                                    mutable_bitField0_ |= 1;
                                }

                                this.columns_.add(input.readMessage(QueryPolicyTemplateProtobuf.QueryPolicyColumn.parser(), extensionRegistry));
                                break;
                            default:
                                if (!this.parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
                                    done = true;
                                }
                        }
                    }
                } catch (InvalidProtocolBufferException e) {
                    throw e.setUnfinishedMessage(this);
                } catch (IOException e) {
                    throw (new InvalidProtocolBufferException(e)).setUnfinishedMessage(this);
                } finally {
                    if ((mutable_bitField0_ & 1) != 0) {
                        this.columns_ = Collections.unmodifiableList(this.columns_);
                    }

                    this.unknownFields = unknownFields.build();
                    this.makeExtensionsImmutable();
                }

            }
        }

        public static final Descriptors.Descriptor getDescriptor() {
            return QueryPolicyTemplateProtobuf.internal_static_tableau_querypolicy_v1_QueryPolicyTemplate_descriptor;
        }

        protected FieldAccessorTable internalGetFieldAccessorTable() {
            return QueryPolicyTemplateProtobuf.internal_static_tableau_querypolicy_v1_QueryPolicyTemplate_fieldAccessorTable.ensureFieldAccessorsInitialized(QueryPolicyTemplateProtobuf.QueryPolicyTemplate.class, Builder.class);
        }

        public QueryPolicyTemplateProtobuf.QueryPolicyTemplate.NullableRowFilterCase getNullableRowFilterCase() {
            return NullableRowFilterCase.forNumber(this.nullableRowFilterCase_);
        }

        public int getRowFilterIsNullValue() {
            return this.nullableRowFilterCase_ == 2 ? (Integer)this.nullableRowFilter_ : 0;
        }

        public NullValue getRowFilterIsNull() {
            if (this.nullableRowFilterCase_ == 2) {
                NullValue result = NullValue.valueOf((Integer)this.nullableRowFilter_);
                return result == null ? NullValue.UNRECOGNIZED : result;
            } else {
                return NullValue.NULL_VALUE;
            }
        }

        public boolean hasRowFilter() {
            return this.nullableRowFilterCase_ == 3;
        }

        public RowFilterProtobuf.RowFilter getRowFilter() {
            return this.nullableRowFilterCase_ == 3 ? (RowFilterProtobuf.RowFilter)this.nullableRowFilter_ : RowFilterProtobuf.RowFilter.getDefaultInstance();
        }

        public RowFilterProtobuf.RowFilterOrBuilder getRowFilterOrBuilder() {
            return this.nullableRowFilterCase_ == 3 ? (RowFilterProtobuf.RowFilter)this.nullableRowFilter_ : RowFilterProtobuf.RowFilter.getDefaultInstance();
        }

        public List<QueryPolicyTemplateProtobuf.QueryPolicyColumn> getColumnsList() {
            return this.columns_;
        }

        public List<? extends QueryPolicyTemplateProtobuf.QueryPolicyColumnOrBuilder> getColumnsOrBuilderList() {
            return this.columns_;
        }

        public int getColumnsCount() {
            return this.columns_.size();
        }

        public QueryPolicyTemplateProtobuf.QueryPolicyColumn getColumns(int index) {
            return (QueryPolicyTemplateProtobuf.QueryPolicyColumn)this.columns_.get(index);
        }

        public QueryPolicyTemplateProtobuf.QueryPolicyColumnOrBuilder getColumnsOrBuilder(int index) {
            return (QueryPolicyTemplateProtobuf.QueryPolicyColumnOrBuilder)this.columns_.get(index);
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
            if (this.nullableRowFilterCase_ == 2) {
                output.writeEnum(2, (Integer)this.nullableRowFilter_);
            }

            if (this.nullableRowFilterCase_ == 3) {
                output.writeMessage(3, (RowFilterProtobuf.RowFilter)this.nullableRowFilter_);
            }

            for(int i = 0; i < this.columns_.size(); ++i) {
                output.writeMessage(4, this.columns_.get(i));
            }

            this.unknownFields.writeTo(output);
        }

        public int getSerializedSize() {
            int size = this.memoizedSize;
            if (size != -1) {
                return size;
            } else {
                size = 0;
                if (this.nullableRowFilterCase_ == 2) {
                    size += CodedOutputStream.computeEnumSize(2, (Integer)this.nullableRowFilter_);
                }

                if (this.nullableRowFilterCase_ == 3) {
                    size += CodedOutputStream.computeMessageSize(3, (RowFilterProtobuf.RowFilter)this.nullableRowFilter_);
                }

                for(int i = 0; i < this.columns_.size(); ++i) {
                    size += CodedOutputStream.computeMessageSize(4, this.columns_.get(i));
                }

                size += this.unknownFields.getSerializedSize();
                this.memoizedSize = size;
                return size;
            }
        }

        public boolean equals(final Object obj) {
            if (obj == this) {
                return true;
            } else if (!(obj instanceof QueryPolicyTemplateProtobuf.QueryPolicyTemplate)) {
                return super.equals(obj);
            } else {
                QueryPolicyTemplateProtobuf.QueryPolicyTemplate other = (QueryPolicyTemplateProtobuf.QueryPolicyTemplate)obj;
                if (!this.getColumnsList().equals(other.getColumnsList())) {
                    return false;
                } else if (!this.getNullableRowFilterCase().equals(other.getNullableRowFilterCase())) {
                    return false;
                } else {
                    switch(this.nullableRowFilterCase_) {
                        case 2:
                            if (this.getRowFilterIsNullValue() != other.getRowFilterIsNullValue()) {
                                return false;
                            }
                            break;
                        case 3:
                            if (!this.getRowFilter().equals(other.getRowFilter())) {
                                return false;
                            }
                    }

                    return !this.unknownFields.equals(other.unknownFields) ? false : true;
                }
            }
        }

        public int hashCode() {
            if (this.memoizedHashCode != 0) {
                return this.memoizedHashCode;
            } else {
                int hash = 41;
                hash = 19 * hash + getDescriptor().hashCode();
                if (this.getColumnsCount() > 0) {
                    hash = 37 * hash + 4;
                    hash = 53 * hash + this.getColumnsList().hashCode();
                }

                switch(this.nullableRowFilterCase_) {
                    case 2:
                        hash = 37 * hash + 2;
                        hash = 53 * hash + this.getRowFilterIsNullValue();
                        break;
                    case 3:
                        hash = 37 * hash + 3;
                        hash = 53 * hash + this.getRowFilter().hashCode();
                }

                hash = 29 * hash + this.unknownFields.hashCode();
                this.memoizedHashCode = hash;
                return hash;
            }
        }

        public static QueryPolicyTemplateProtobuf.QueryPolicyTemplate parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
            return (QueryPolicyTemplateProtobuf.QueryPolicyTemplate)PARSER.parseFrom(data);
        }

        public static QueryPolicyTemplateProtobuf.QueryPolicyTemplate parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return (QueryPolicyTemplateProtobuf.QueryPolicyTemplate)PARSER.parseFrom(data, extensionRegistry);
        }

        public static QueryPolicyTemplateProtobuf.QueryPolicyTemplate parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return (QueryPolicyTemplateProtobuf.QueryPolicyTemplate)PARSER.parseFrom(data);
        }

        public static QueryPolicyTemplateProtobuf.QueryPolicyTemplate parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return (QueryPolicyTemplateProtobuf.QueryPolicyTemplate)PARSER.parseFrom(data, extensionRegistry);
        }

        public static QueryPolicyTemplateProtobuf.QueryPolicyTemplate parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return (QueryPolicyTemplateProtobuf.QueryPolicyTemplate)PARSER.parseFrom(data);
        }

        public static QueryPolicyTemplateProtobuf.QueryPolicyTemplate parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return (QueryPolicyTemplateProtobuf.QueryPolicyTemplate)PARSER.parseFrom(data, extensionRegistry);
        }

        public static QueryPolicyTemplateProtobuf.QueryPolicyTemplate parseFrom(InputStream input) throws IOException {
            return (QueryPolicyTemplateProtobuf.QueryPolicyTemplate)GeneratedMessageV3.parseWithIOException(PARSER, input);
        }

        public static QueryPolicyTemplateProtobuf.QueryPolicyTemplate parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return (QueryPolicyTemplateProtobuf.QueryPolicyTemplate)GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
        }

        public static QueryPolicyTemplateProtobuf.QueryPolicyTemplate parseDelimitedFrom(InputStream input) throws IOException {
            return (QueryPolicyTemplateProtobuf.QueryPolicyTemplate)GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input);
        }

        public static QueryPolicyTemplateProtobuf.QueryPolicyTemplate parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return (QueryPolicyTemplateProtobuf.QueryPolicyTemplate)GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
        }

        public static QueryPolicyTemplateProtobuf.QueryPolicyTemplate parseFrom(CodedInputStream input) throws IOException {
            return (QueryPolicyTemplateProtobuf.QueryPolicyTemplate)GeneratedMessageV3.parseWithIOException(PARSER, input);
        }

        public static QueryPolicyTemplateProtobuf.QueryPolicyTemplate parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return (QueryPolicyTemplateProtobuf.QueryPolicyTemplate)GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
        }

        public Builder newBuilderForType() {
            return newBuilder();
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static Builder newBuilder(QueryPolicyTemplateProtobuf.QueryPolicyTemplate prototype) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        public Builder toBuilder() {
            return this == DEFAULT_INSTANCE ? new Builder() : (new Builder()).mergeFrom(this);
        }

        protected Builder newBuilderForType(BuilderParent parent) {
            Builder builder = new Builder(parent);
            return builder;
        }

        public static QueryPolicyTemplateProtobuf.QueryPolicyTemplate getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public QueryPolicyTemplateProtobuf.QueryPolicyTemplate getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<QueryPolicyTemplateProtobuf.QueryPolicyTemplate> parser() {
            return PARSER;
        }

        public Parser<QueryPolicyTemplateProtobuf.QueryPolicyTemplate> getParserForType() {
            return PARSER;
        }

        public enum NullableRowFilterCase implements Internal.EnumLite, AbstractMessageLite.InternalOneOfEnum {
            ROW_FILTER_IS_NULL(2),
            ROW_FILTER(3),
            NULLABLEROWFILTER_NOT_SET(0);

            private final int value;

            private NullableRowFilterCase(int value) {
                this.value = value;
            }

            @Deprecated
            public static NullableRowFilterCase valueOf(int value) {
                return forNumber(value);
            }

            public static NullableRowFilterCase forNumber(int value) {
                switch(value) {
                    case 0:
                        return NULLABLEROWFILTER_NOT_SET;
                    case 2:
                        return ROW_FILTER_IS_NULL;
                    case 3:
                        return ROW_FILTER;
                    default:
                        return null;
                }
            }

            public int getNumber() {
                return this.value;
            }
        }

        public static final class Builder extends GeneratedMessageV3.Builder<Builder> implements QueryPolicyTemplateProtobuf.QueryPolicyTemplateOrBuilder {
            private int nullableRowFilterCase_;
            private Object nullableRowFilter_;
            private int bitField0_;
            private SingleFieldBuilderV3<RowFilterProtobuf.RowFilter, RowFilterProtobuf.RowFilter.Builder, RowFilterProtobuf.RowFilterOrBuilder> rowFilterBuilder_;
            private List<QueryPolicyTemplateProtobuf.QueryPolicyColumn> columns_;
            private RepeatedFieldBuilderV3<QueryPolicyTemplateProtobuf.QueryPolicyColumn, QueryPolicyTemplateProtobuf.QueryPolicyColumn.Builder, QueryPolicyTemplateProtobuf.QueryPolicyColumnOrBuilder> columnsBuilder_;

            public static final Descriptors.Descriptor getDescriptor() {
                return QueryPolicyTemplateProtobuf.internal_static_tableau_querypolicy_v1_QueryPolicyTemplate_descriptor;
            }

            protected FieldAccessorTable internalGetFieldAccessorTable() {
                return QueryPolicyTemplateProtobuf.internal_static_tableau_querypolicy_v1_QueryPolicyTemplate_fieldAccessorTable.ensureFieldAccessorsInitialized(QueryPolicyTemplateProtobuf.QueryPolicyTemplate.class, Builder.class);
            }

            private Builder() {
                this.nullableRowFilterCase_ = 0;
                this.columns_ = Collections.emptyList();
                this.maybeForceBuilderInitialization();
            }

            private Builder(BuilderParent parent) {
                super(parent);
                this.nullableRowFilterCase_ = 0;
                this.columns_ = Collections.emptyList();
                this.maybeForceBuilderInitialization();
            }

            private void maybeForceBuilderInitialization() {
                if (QueryPolicyTemplate.alwaysUseFieldBuilders) {
                    this.getColumnsFieldBuilder();
                }

            }

            public Builder clear() {
                super.clear();
                if (this.columnsBuilder_ == null) {
                    this.columns_ = Collections.emptyList();
                    this.bitField0_ &= -2;
                } else {
                    this.columnsBuilder_.clear();
                }

                this.nullableRowFilterCase_ = 0;
                this.nullableRowFilter_ = null;
                return this;
            }

            public Descriptors.Descriptor getDescriptorForType() {
                return QueryPolicyTemplateProtobuf.internal_static_tableau_querypolicy_v1_QueryPolicyTemplate_descriptor;
            }

            public QueryPolicyTemplateProtobuf.QueryPolicyTemplate getDefaultInstanceForType() {
                return QueryPolicyTemplateProtobuf.QueryPolicyTemplate.getDefaultInstance();
            }

            public QueryPolicyTemplateProtobuf.QueryPolicyTemplate build() {
                QueryPolicyTemplateProtobuf.QueryPolicyTemplate result = this.buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                } else {
                    return result;
                }
            }

            public QueryPolicyTemplateProtobuf.QueryPolicyTemplate buildPartial() {
                QueryPolicyTemplateProtobuf.QueryPolicyTemplate result = new QueryPolicyTemplateProtobuf.QueryPolicyTemplate(this);
                int from_bitField0_ = this.bitField0_;
                if (this.nullableRowFilterCase_ == 2) {
                    result.nullableRowFilter_ = this.nullableRowFilter_;
                }

                if (this.nullableRowFilterCase_ == 3) {
                    if (this.rowFilterBuilder_ == null) {
                        result.nullableRowFilter_ = this.nullableRowFilter_;
                    } else {
                        result.nullableRowFilter_ = this.rowFilterBuilder_.build();
                    }
                }

                if (this.columnsBuilder_ == null) {
                    if ((this.bitField0_ & 1) != 0) {
                        this.columns_ = Collections.unmodifiableList(this.columns_);
                        this.bitField0_ &= -2;
                    }

                    result.columns_ = this.columns_;
                } else {
                    result.columns_ = this.columnsBuilder_.build();
                }

                result.nullableRowFilterCase_ = this.nullableRowFilterCase_;
                this.onBuilt();
                return result;
            }

            public Builder clone() {
                return (Builder)super.clone();
            }

            public Builder setField(Descriptors.FieldDescriptor field, Object value) {
                return (Builder)super.setField(field, value);
            }

            public Builder clearField(Descriptors.FieldDescriptor field) {
                return (Builder)super.clearField(field);
            }

            public Builder clearOneof(Descriptors.OneofDescriptor oneof) {
                return (Builder)super.clearOneof(oneof);
            }

            public Builder setRepeatedField(Descriptors.FieldDescriptor field, int index, Object value) {
                return (Builder)super.setRepeatedField(field, index, value);
            }

            public Builder addRepeatedField(Descriptors.FieldDescriptor field, Object value) {
                return (Builder)super.addRepeatedField(field, value);
            }

            public Builder mergeFrom(Message other) {
                if (other instanceof QueryPolicyTemplateProtobuf.QueryPolicyTemplate) {
                    return this.mergeFrom((QueryPolicyTemplateProtobuf.QueryPolicyTemplate)other);
                } else {
                    super.mergeFrom(other);
                    return this;
                }
            }

            public Builder mergeFrom(QueryPolicyTemplateProtobuf.QueryPolicyTemplate other) {
                if (other == QueryPolicyTemplateProtobuf.QueryPolicyTemplate.getDefaultInstance()) {
                    return this;
                } else {
                    if (this.columnsBuilder_ == null) {
                        if (!other.columns_.isEmpty()) {
                            if (this.columns_.isEmpty()) {
                                this.columns_ = other.columns_;
                                this.bitField0_ &= -2;
                            } else {
                                this.ensureColumnsIsMutable();
                                this.columns_.addAll(other.columns_);
                            }

                            this.onChanged();
                        }
                    } else if (!other.columns_.isEmpty()) {
                        if (this.columnsBuilder_.isEmpty()) {
                            this.columnsBuilder_.dispose();
                            this.columnsBuilder_ = null;
                            this.columns_ = other.columns_;
                            this.bitField0_ &= -2;
                            this.columnsBuilder_ = QueryPolicyTemplate.alwaysUseFieldBuilders ? this.getColumnsFieldBuilder() : null;
                        } else {
                            this.columnsBuilder_.addAllMessages(other.columns_);
                        }
                    }

                    switch(other.getNullableRowFilterCase()) {
                        case ROW_FILTER_IS_NULL:
                            this.setRowFilterIsNullValue(other.getRowFilterIsNullValue());
                            break;
                        case ROW_FILTER:
                            this.mergeRowFilter(other.getRowFilter());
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
                QueryPolicyTemplateProtobuf.QueryPolicyTemplate parsedMessage = null;

                try {
                    parsedMessage = (QueryPolicyTemplateProtobuf.QueryPolicyTemplate)QueryPolicyTemplateProtobuf.QueryPolicyTemplate.PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    parsedMessage = (QueryPolicyTemplateProtobuf.QueryPolicyTemplate)e.getUnfinishedMessage();
                    throw e.unwrapIOException();
                } finally {
                    if (parsedMessage != null) {
                        this.mergeFrom((QueryPolicyTemplateProtobuf.QueryPolicyTemplate)parsedMessage);
                    }

                }

                return this;
            }

            public QueryPolicyTemplateProtobuf.QueryPolicyTemplate.NullableRowFilterCase getNullableRowFilterCase() {
                return NullableRowFilterCase.forNumber(this.nullableRowFilterCase_);
            }

            public Builder clearNullableRowFilter() {
                this.nullableRowFilterCase_ = 0;
                this.nullableRowFilter_ = null;
                this.onChanged();
                return this;
            }

            public int getRowFilterIsNullValue() {
                return this.nullableRowFilterCase_ == 2 ? (Integer)this.nullableRowFilter_ : 0;
            }

            public Builder setRowFilterIsNullValue(int value) {
                this.nullableRowFilterCase_ = 2;
                this.nullableRowFilter_ = value;
                this.onChanged();
                return this;
            }

            public NullValue getRowFilterIsNull() {
                if (this.nullableRowFilterCase_ == 2) {
                    NullValue result = NullValue.valueOf((Integer)this.nullableRowFilter_);
                    return result == null ? NullValue.UNRECOGNIZED : result;
                } else {
                    return NullValue.NULL_VALUE;
                }
            }

            public Builder setRowFilterIsNull(NullValue value) {
                if (value == null) {
                    throw new NullPointerException();
                } else {
                    this.nullableRowFilterCase_ = 2;
                    this.nullableRowFilter_ = value.getNumber();
                    this.onChanged();
                    return this;
                }
            }

            public Builder clearRowFilterIsNull() {
                if (this.nullableRowFilterCase_ == 2) {
                    this.nullableRowFilterCase_ = 0;
                    this.nullableRowFilter_ = null;
                    this.onChanged();
                }

                return this;
            }

            public boolean hasRowFilter() {
                return this.nullableRowFilterCase_ == 3;
            }

            public RowFilterProtobuf.RowFilter getRowFilter() {
                if (this.rowFilterBuilder_ == null) {
                    return this.nullableRowFilterCase_ == 3 ? (RowFilterProtobuf.RowFilter)this.nullableRowFilter_ : RowFilterProtobuf.RowFilter.getDefaultInstance();
                } else {
                    return this.nullableRowFilterCase_ == 3 ? (RowFilterProtobuf.RowFilter)this.rowFilterBuilder_.getMessage() : RowFilterProtobuf.RowFilter.getDefaultInstance();
                }
            }

            public Builder setRowFilter(RowFilterProtobuf.RowFilter value) {
                if (this.rowFilterBuilder_ == null) {
                    if (value == null) {
                        throw new NullPointerException();
                    }

                    this.nullableRowFilter_ = value;
                    this.onChanged();
                } else {
                    this.rowFilterBuilder_.setMessage(value);
                }

                this.nullableRowFilterCase_ = 3;
                return this;
            }

            public Builder setRowFilter(RowFilterProtobuf.RowFilter.Builder builderForValue) {
                if (this.rowFilterBuilder_ == null) {
                    this.nullableRowFilter_ = builderForValue.build();
                    this.onChanged();
                } else {
                    this.rowFilterBuilder_.setMessage(builderForValue.build());
                }

                this.nullableRowFilterCase_ = 3;
                return this;
            }

            public Builder mergeRowFilter(RowFilterProtobuf.RowFilter value) {
                if (this.rowFilterBuilder_ == null) {
                    if (this.nullableRowFilterCase_ == 3 && this.nullableRowFilter_ != RowFilterProtobuf.RowFilter.getDefaultInstance()) {
                        this.nullableRowFilter_ = RowFilterProtobuf.RowFilter.newBuilder((RowFilterProtobuf.RowFilter)this.nullableRowFilter_).mergeFrom(value).buildPartial();
                    } else {
                        this.nullableRowFilter_ = value;
                    }

                    this.onChanged();
                } else {
                    if (this.nullableRowFilterCase_ == 3) {
                        this.rowFilterBuilder_.mergeFrom(value);
                    } else {
                        this.rowFilterBuilder_.setMessage(value);
                    }
                }

                this.nullableRowFilterCase_ = 3;
                return this;
            }

            public Builder clearRowFilter() {
                if (this.rowFilterBuilder_ == null) {
                    if (this.nullableRowFilterCase_ == 3) {
                        this.nullableRowFilterCase_ = 0;
                        this.nullableRowFilter_ = null;
                        this.onChanged();
                    }
                } else {
                    if (this.nullableRowFilterCase_ == 3) {
                        this.nullableRowFilterCase_ = 0;
                        this.nullableRowFilter_ = null;
                    }

                    this.rowFilterBuilder_.clear();
                }

                return this;
            }

            public RowFilterProtobuf.RowFilter.Builder getRowFilterBuilder() {
                return (RowFilterProtobuf.RowFilter.Builder)this.getRowFilterFieldBuilder().getBuilder();
            }

            public RowFilterProtobuf.RowFilterOrBuilder getRowFilterOrBuilder() {
                if (this.nullableRowFilterCase_ == 3 && this.rowFilterBuilder_ != null) {
                    return (RowFilterProtobuf.RowFilterOrBuilder)this.rowFilterBuilder_.getMessageOrBuilder();
                } else {
                    return this.nullableRowFilterCase_ == 3 ? (RowFilterProtobuf.RowFilter)this.nullableRowFilter_ : RowFilterProtobuf.RowFilter.getDefaultInstance();
                }
            }

            private SingleFieldBuilderV3<RowFilterProtobuf.RowFilter, RowFilterProtobuf.RowFilter.Builder, RowFilterProtobuf.RowFilterOrBuilder> getRowFilterFieldBuilder() {
                if (this.rowFilterBuilder_ == null) {
                    if (this.nullableRowFilterCase_ != 3) {
                        this.nullableRowFilter_ = RowFilterProtobuf.RowFilter.getDefaultInstance();
                    }

                    this.rowFilterBuilder_ = new SingleFieldBuilderV3((RowFilterProtobuf.RowFilter)this.nullableRowFilter_, this.getParentForChildren(), this.isClean());
                    this.nullableRowFilter_ = null;
                }

                this.nullableRowFilterCase_ = 3;
                this.onChanged();
                return this.rowFilterBuilder_;
            }

            private void ensureColumnsIsMutable() {
                if ((this.bitField0_ & 1) == 0) {
                    this.columns_ = new ArrayList<>(this.columns_);
                    this.bitField0_ |= 1;
                }

            }

            public List<QueryPolicyTemplateProtobuf.QueryPolicyColumn> getColumnsList() {
                return this.columnsBuilder_ == null ? Collections.unmodifiableList(this.columns_) : this.columnsBuilder_.getMessageList();
            }

            public int getColumnsCount() {
                return this.columnsBuilder_ == null ? this.columns_.size() : this.columnsBuilder_.getCount();
            }

            public QueryPolicyTemplateProtobuf.QueryPolicyColumn getColumns(int index) {
                return this.columnsBuilder_ == null ? (QueryPolicyTemplateProtobuf.QueryPolicyColumn)this.columns_.get(index) : (QueryPolicyTemplateProtobuf.QueryPolicyColumn)this.columnsBuilder_.getMessage(index);
            }

            public Builder setColumns(int index, QueryPolicyTemplateProtobuf.QueryPolicyColumn value) {
                if (this.columnsBuilder_ == null) {
                    if (value == null) {
                        throw new NullPointerException();
                    }

                    this.ensureColumnsIsMutable();
                    this.columns_.set(index, value);
                    this.onChanged();
                } else {
                    this.columnsBuilder_.setMessage(index, value);
                }

                return this;
            }

            public Builder setColumns(int index, QueryPolicyTemplateProtobuf.QueryPolicyColumn.Builder builderForValue) {
                if (this.columnsBuilder_ == null) {
                    this.ensureColumnsIsMutable();
                    this.columns_.set(index, builderForValue.build());
                    this.onChanged();
                } else {
                    this.columnsBuilder_.setMessage(index, builderForValue.build());
                }

                return this;
            }

            public Builder addColumns(QueryPolicyTemplateProtobuf.QueryPolicyColumn value) {
                if (this.columnsBuilder_ == null) {
                    if (value == null) {
                        throw new NullPointerException();
                    }

                    this.ensureColumnsIsMutable();
                    this.columns_.add(value);
                    this.onChanged();
                } else {
                    this.columnsBuilder_.addMessage(value);
                }

                return this;
            }

            public Builder addColumns(int index, QueryPolicyTemplateProtobuf.QueryPolicyColumn value) {
                if (this.columnsBuilder_ == null) {
                    if (value == null) {
                        throw new NullPointerException();
                    }

                    this.ensureColumnsIsMutable();
                    this.columns_.add(index, value);
                    this.onChanged();
                } else {
                    this.columnsBuilder_.addMessage(index, value);
                }

                return this;
            }

            public Builder addColumns(QueryPolicyTemplateProtobuf.QueryPolicyColumn.Builder builderForValue) {
                if (this.columnsBuilder_ == null) {
                    this.ensureColumnsIsMutable();
                    this.columns_.add(builderForValue.build());
                    this.onChanged();
                } else {
                    this.columnsBuilder_.addMessage(builderForValue.build());
                }

                return this;
            }

            public Builder addColumns(int index, QueryPolicyTemplateProtobuf.QueryPolicyColumn.Builder builderForValue) {
                if (this.columnsBuilder_ == null) {
                    this.ensureColumnsIsMutable();
                    this.columns_.add(index, builderForValue.build());
                    this.onChanged();
                } else {
                    this.columnsBuilder_.addMessage(index, builderForValue.build());
                }

                return this;
            }

            public Builder addAllColumns(Iterable<? extends QueryPolicyTemplateProtobuf.QueryPolicyColumn> values) {
                if (this.columnsBuilder_ == null) {
                    this.ensureColumnsIsMutable();
                    AbstractMessageLite.Builder.addAll(values, this.columns_);
                    this.onChanged();
                } else {
                    this.columnsBuilder_.addAllMessages(values);
                }

                return this;
            }

            public Builder clearColumns() {
                if (this.columnsBuilder_ == null) {
                    this.columns_ = Collections.emptyList();
                    this.bitField0_ &= -2;
                    this.onChanged();
                } else {
                    this.columnsBuilder_.clear();
                }

                return this;
            }

            public Builder removeColumns(int index) {
                if (this.columnsBuilder_ == null) {
                    this.ensureColumnsIsMutable();
                    this.columns_.remove(index);
                    this.onChanged();
                } else {
                    this.columnsBuilder_.remove(index);
                }

                return this;
            }

            public QueryPolicyTemplateProtobuf.QueryPolicyColumn.Builder getColumnsBuilder(int index) {
                return (QueryPolicyTemplateProtobuf.QueryPolicyColumn.Builder)this.getColumnsFieldBuilder().getBuilder(index);
            }

            public QueryPolicyTemplateProtobuf.QueryPolicyColumnOrBuilder getColumnsOrBuilder(int index) {
                return this.columnsBuilder_ == null ? (QueryPolicyTemplateProtobuf.QueryPolicyColumnOrBuilder)this.columns_.get(index) : (QueryPolicyTemplateProtobuf.QueryPolicyColumnOrBuilder)this.columnsBuilder_.getMessageOrBuilder(index);
            }

            public List<? extends QueryPolicyTemplateProtobuf.QueryPolicyColumnOrBuilder> getColumnsOrBuilderList() {
                return this.columnsBuilder_ != null ? this.columnsBuilder_.getMessageOrBuilderList() : Collections.unmodifiableList(this.columns_);
            }

            public QueryPolicyTemplateProtobuf.QueryPolicyColumn.Builder addColumnsBuilder() {
                return (QueryPolicyTemplateProtobuf.QueryPolicyColumn.Builder)this.getColumnsFieldBuilder().addBuilder(QueryPolicyTemplateProtobuf.QueryPolicyColumn.getDefaultInstance());
            }

            public QueryPolicyTemplateProtobuf.QueryPolicyColumn.Builder addColumnsBuilder(int index) {
                return (QueryPolicyTemplateProtobuf.QueryPolicyColumn.Builder)this.getColumnsFieldBuilder().addBuilder(index, QueryPolicyTemplateProtobuf.QueryPolicyColumn.getDefaultInstance());
            }

            public List<QueryPolicyTemplateProtobuf.QueryPolicyColumn.Builder> getColumnsBuilderList() {
                return this.getColumnsFieldBuilder().getBuilderList();
            }

            private RepeatedFieldBuilderV3<QueryPolicyTemplateProtobuf.QueryPolicyColumn, QueryPolicyTemplateProtobuf.QueryPolicyColumn.Builder, QueryPolicyTemplateProtobuf.QueryPolicyColumnOrBuilder> getColumnsFieldBuilder() {
                if (this.columnsBuilder_ == null) {
                    this.columnsBuilder_ = new RepeatedFieldBuilderV3(this.columns_, (this.bitField0_ & 1) != 0, this.getParentForChildren(), this.isClean());
                    this.columns_ = null;
                }

                return this.columnsBuilder_;
            }

            public final Builder setUnknownFields(final UnknownFieldSet unknownFields) {
                return (Builder)super.setUnknownFields(unknownFields);
            }

            public final Builder mergeUnknownFields(final UnknownFieldSet unknownFields) {
                return (Builder)super.mergeUnknownFields(unknownFields);
            }
        }
    }

    public static final class QueryPolicyColumn extends GeneratedMessageV3 implements QueryPolicyTemplateProtobuf.QueryPolicyColumnOrBuilder {
        private static final long serialVersionUID = 0L;
        public static final int LUID_FIELD_NUMBER = 1;
        private volatile Object luid_;
        public static final int TYPE_FIELD_NUMBER = 2;
        private int type_;
        public static final int DISPLAY_NAME_FIELD_NUMBER = 3;
        private volatile Object displayName_;
        private byte memoizedIsInitialized;
        private static final QueryPolicyTemplateProtobuf.QueryPolicyColumn DEFAULT_INSTANCE = new QueryPolicyTemplateProtobuf.QueryPolicyColumn();
        private static final Parser<QueryPolicyTemplateProtobuf.QueryPolicyColumn> PARSER = new AbstractParser<QueryPolicyTemplateProtobuf.QueryPolicyColumn>() {
            public QueryPolicyTemplateProtobuf.QueryPolicyColumn parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                return new QueryPolicyTemplateProtobuf.QueryPolicyColumn(input, extensionRegistry);
            }
        };

        private QueryPolicyColumn(GeneratedMessageV3.Builder<?> builder) {
            super(builder);
            this.memoizedIsInitialized = -1;
        }

        private QueryPolicyColumn() {
            this.memoizedIsInitialized = -1;
            this.luid_ = "";
            this.type_ = 0;
            this.displayName_ = "";
        }

        protected Object newInstance(UnusedPrivateParameter unused) {
            return new QueryPolicyTemplateProtobuf.QueryPolicyColumn();
        }

        public final UnknownFieldSet getUnknownFields() {
            return this.unknownFields;
        }

        private QueryPolicyColumn(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            this();
            if (extensionRegistry == null) {
                throw new NullPointerException();
            } else {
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
                                String s1 = input.readStringRequireUtf8();
                                this.luid_ = s1;
                                break;
                            case 16:
                                int rawValue = input.readEnum();
                                this.type_ = rawValue;
                                break;
                            case 26:
                                String s = input.readStringRequireUtf8();
                                this.displayName_ = s;
                                break;
                            default:
                                if (!this.parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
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
        }

        public static final Descriptors.Descriptor getDescriptor() {
            return QueryPolicyTemplateProtobuf.internal_static_tableau_querypolicy_v1_QueryPolicyColumn_descriptor;
        }

        protected FieldAccessorTable internalGetFieldAccessorTable() {
            return QueryPolicyTemplateProtobuf.internal_static_tableau_querypolicy_v1_QueryPolicyColumn_fieldAccessorTable.ensureFieldAccessorsInitialized(QueryPolicyTemplateProtobuf.QueryPolicyColumn.class, Builder.class);
        }

        public String getLuid() {
            Object ref = this.luid_;
            if (ref instanceof String) {
                return (String)ref;
            } else {
                ByteString bs = (ByteString)ref;
                String s = bs.toStringUtf8();
                this.luid_ = s;
                return s;
            }
        }

        public ByteString getLuidBytes() {
            Object ref = this.luid_;
            if (ref instanceof String) {
                ByteString b = ByteString.copyFromUtf8((String)ref);
                this.luid_ = b;
                return b;
            } else {
                return (ByteString)ref;
            }
        }

        public int getTypeValue() {
            return this.type_;
        }

        public QueryPolicyTemplateProtobuf.DataType getType() {
            QueryPolicyTemplateProtobuf.DataType result = QueryPolicyTemplateProtobuf.DataType.valueOf(this.type_);
            return result == null ? QueryPolicyTemplateProtobuf.DataType.UNRECOGNIZED : result;
        }

        public String getDisplayName() {
            Object ref = this.displayName_;
            if (ref instanceof String) {
                return (String)ref;
            } else {
                ByteString bs = (ByteString)ref;
                String s = bs.toStringUtf8();
                this.displayName_ = s;
                return s;
            }
        }

        public ByteString getDisplayNameBytes() {
            Object ref = this.displayName_;
            if (ref instanceof String) {
                ByteString b = ByteString.copyFromUtf8((String)ref);
                this.displayName_ = b;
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
            if (!this.getLuidBytes().isEmpty()) {
                GeneratedMessageV3.writeString(output, 1, this.luid_);
            }

            if (this.type_ != QueryPolicyTemplateProtobuf.DataType.UNKNOWN_DATA_TYPE.getNumber()) {
                output.writeEnum(2, this.type_);
            }

            if (!this.getDisplayNameBytes().isEmpty()) {
                GeneratedMessageV3.writeString(output, 3, this.displayName_);
            }

            this.unknownFields.writeTo(output);
        }

        public int getSerializedSize() {
            int size = this.memoizedSize;
            if (size != -1) {
                return size;
            } else {
                size = 0;
                if (!this.getLuidBytes().isEmpty()) {
                    size += GeneratedMessageV3.computeStringSize(1, this.luid_);
                }

                if (this.type_ != QueryPolicyTemplateProtobuf.DataType.UNKNOWN_DATA_TYPE.getNumber()) {
                    size += CodedOutputStream.computeEnumSize(2, this.type_);
                }

                if (!this.getDisplayNameBytes().isEmpty()) {
                    size += GeneratedMessageV3.computeStringSize(3, this.displayName_);
                }

                size += this.unknownFields.getSerializedSize();
                this.memoizedSize = size;
                return size;
            }
        }

        public boolean equals(final Object obj) {
            if (obj == this) {
                return true;
            } else if (!(obj instanceof QueryPolicyTemplateProtobuf.QueryPolicyColumn)) {
                return super.equals(obj);
            } else {
                QueryPolicyTemplateProtobuf.QueryPolicyColumn other = (QueryPolicyTemplateProtobuf.QueryPolicyColumn)obj;
                if (!this.getLuid().equals(other.getLuid())) {
                    return false;
                } else if (this.type_ != other.type_) {
                    return false;
                } else if (!this.getDisplayName().equals(other.getDisplayName())) {
                    return false;
                } else {
                    return !this.unknownFields.equals(other.unknownFields) ? false : true;
                }
            }
        }

        public int hashCode() {
            if (this.memoizedHashCode != 0) {
                return this.memoizedHashCode;
            } else {
                int hash = 41;
                hash = 19 * hash + getDescriptor().hashCode();
                hash = 37 * hash + 1;
                hash = 53 * hash + this.getLuid().hashCode();
                hash = 37 * hash + 2;
                hash = 53 * hash + this.type_;
                hash = 37 * hash + 3;
                hash = 53 * hash + this.getDisplayName().hashCode();
                hash = 29 * hash + this.unknownFields.hashCode();
                this.memoizedHashCode = hash;
                return hash;
            }
        }

        public static QueryPolicyTemplateProtobuf.QueryPolicyColumn parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
            return (QueryPolicyTemplateProtobuf.QueryPolicyColumn)PARSER.parseFrom(data);
        }

        public static QueryPolicyTemplateProtobuf.QueryPolicyColumn parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return (QueryPolicyTemplateProtobuf.QueryPolicyColumn)PARSER.parseFrom(data, extensionRegistry);
        }

        public static QueryPolicyTemplateProtobuf.QueryPolicyColumn parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return (QueryPolicyTemplateProtobuf.QueryPolicyColumn)PARSER.parseFrom(data);
        }

        public static QueryPolicyTemplateProtobuf.QueryPolicyColumn parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return (QueryPolicyTemplateProtobuf.QueryPolicyColumn)PARSER.parseFrom(data, extensionRegistry);
        }

        public static QueryPolicyTemplateProtobuf.QueryPolicyColumn parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return (QueryPolicyTemplateProtobuf.QueryPolicyColumn)PARSER.parseFrom(data);
        }

        public static QueryPolicyTemplateProtobuf.QueryPolicyColumn parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return (QueryPolicyTemplateProtobuf.QueryPolicyColumn)PARSER.parseFrom(data, extensionRegistry);
        }

        public static QueryPolicyTemplateProtobuf.QueryPolicyColumn parseFrom(InputStream input) throws IOException {
            return (QueryPolicyTemplateProtobuf.QueryPolicyColumn)GeneratedMessageV3.parseWithIOException(PARSER, input);
        }

        public static QueryPolicyTemplateProtobuf.QueryPolicyColumn parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return (QueryPolicyTemplateProtobuf.QueryPolicyColumn)GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
        }

        public static QueryPolicyTemplateProtobuf.QueryPolicyColumn parseDelimitedFrom(InputStream input) throws IOException {
            return (QueryPolicyTemplateProtobuf.QueryPolicyColumn)GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input);
        }

        public static QueryPolicyTemplateProtobuf.QueryPolicyColumn parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return (QueryPolicyTemplateProtobuf.QueryPolicyColumn)GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
        }

        public static QueryPolicyTemplateProtobuf.QueryPolicyColumn parseFrom(CodedInputStream input) throws IOException {
            return (QueryPolicyTemplateProtobuf.QueryPolicyColumn)GeneratedMessageV3.parseWithIOException(PARSER, input);
        }

        public static QueryPolicyTemplateProtobuf.QueryPolicyColumn parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return (QueryPolicyTemplateProtobuf.QueryPolicyColumn)GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
        }

        public Builder newBuilderForType() {
            return newBuilder();
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static Builder newBuilder(QueryPolicyTemplateProtobuf.QueryPolicyColumn prototype) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        public Builder toBuilder() {
            return this == DEFAULT_INSTANCE ? new Builder() : (new Builder()).mergeFrom(this);
        }

        protected Builder newBuilderForType(BuilderParent parent) {
            Builder builder = new Builder(parent);
            return builder;
        }

        public static QueryPolicyTemplateProtobuf.QueryPolicyColumn getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public QueryPolicyTemplateProtobuf.QueryPolicyColumn getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<QueryPolicyTemplateProtobuf.QueryPolicyColumn> parser() {
            return PARSER;
        }

        public Parser<QueryPolicyTemplateProtobuf.QueryPolicyColumn> getParserForType() {
            return PARSER;
        }

        public static final class Builder extends GeneratedMessageV3.Builder<Builder> implements QueryPolicyTemplateProtobuf.QueryPolicyColumnOrBuilder {
            private Object luid_;
            private int type_;
            private Object displayName_;

            public static final Descriptors.Descriptor getDescriptor() {
                return QueryPolicyTemplateProtobuf.internal_static_tableau_querypolicy_v1_QueryPolicyColumn_descriptor;
            }

            protected FieldAccessorTable internalGetFieldAccessorTable() {
                return QueryPolicyTemplateProtobuf.internal_static_tableau_querypolicy_v1_QueryPolicyColumn_fieldAccessorTable.ensureFieldAccessorsInitialized(QueryPolicyTemplateProtobuf.QueryPolicyColumn.class, Builder.class);
            }

            private Builder() {
                this.luid_ = "";
                this.type_ = 0;
                this.displayName_ = "";
                this.maybeForceBuilderInitialization();
            }

            private Builder(BuilderParent parent) {
                super(parent);
                this.luid_ = "";
                this.type_ = 0;
                this.displayName_ = "";
                this.maybeForceBuilderInitialization();
            }

            private void maybeForceBuilderInitialization() {
                if (QueryPolicyColumn.alwaysUseFieldBuilders) {
                }

            }

            public Builder clear() {
                super.clear();
                this.luid_ = "";
                this.type_ = 0;
                this.displayName_ = "";
                return this;
            }

            public Descriptors.Descriptor getDescriptorForType() {
                return QueryPolicyTemplateProtobuf.internal_static_tableau_querypolicy_v1_QueryPolicyColumn_descriptor;
            }

            public QueryPolicyTemplateProtobuf.QueryPolicyColumn getDefaultInstanceForType() {
                return QueryPolicyTemplateProtobuf.QueryPolicyColumn.getDefaultInstance();
            }

            public QueryPolicyTemplateProtobuf.QueryPolicyColumn build() {
                QueryPolicyTemplateProtobuf.QueryPolicyColumn result = this.buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                } else {
                    return result;
                }
            }

            public QueryPolicyTemplateProtobuf.QueryPolicyColumn buildPartial() {
                QueryPolicyTemplateProtobuf.QueryPolicyColumn result = new QueryPolicyTemplateProtobuf.QueryPolicyColumn(this);
                result.luid_ = this.luid_;
                result.type_ = this.type_;
                result.displayName_ = this.displayName_;
                this.onBuilt();
                return result;
            }

            public Builder clone() {
                return (Builder)super.clone();
            }

            public Builder setField(Descriptors.FieldDescriptor field, Object value) {
                return (Builder)super.setField(field, value);
            }

            public Builder clearField(Descriptors.FieldDescriptor field) {
                return (Builder)super.clearField(field);
            }

            public Builder clearOneof(Descriptors.OneofDescriptor oneof) {
                return (Builder)super.clearOneof(oneof);
            }

            public Builder setRepeatedField(Descriptors.FieldDescriptor field, int index, Object value) {
                return (Builder)super.setRepeatedField(field, index, value);
            }

            public Builder addRepeatedField(Descriptors.FieldDescriptor field, Object value) {
                return (Builder)super.addRepeatedField(field, value);
            }

            public Builder mergeFrom(Message other) {
                if (other instanceof QueryPolicyTemplateProtobuf.QueryPolicyColumn) {
                    return this.mergeFrom((QueryPolicyTemplateProtobuf.QueryPolicyColumn)other);
                } else {
                    super.mergeFrom(other);
                    return this;
                }
            }

            public Builder mergeFrom(QueryPolicyTemplateProtobuf.QueryPolicyColumn other) {
                if (other == QueryPolicyTemplateProtobuf.QueryPolicyColumn.getDefaultInstance()) {
                    return this;
                } else {
                    if (!other.getLuid().isEmpty()) {
                        this.luid_ = other.luid_;
                        this.onChanged();
                    }

                    if (other.type_ != 0) {
                        this.setTypeValue(other.getTypeValue());
                    }

                    if (!other.getDisplayName().isEmpty()) {
                        this.displayName_ = other.displayName_;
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

            public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                QueryPolicyTemplateProtobuf.QueryPolicyColumn parsedMessage = null;

                try {
                    parsedMessage = (QueryPolicyTemplateProtobuf.QueryPolicyColumn)QueryPolicyTemplateProtobuf.QueryPolicyColumn.PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    parsedMessage = (QueryPolicyTemplateProtobuf.QueryPolicyColumn)e.getUnfinishedMessage();
                    throw e.unwrapIOException();
                } finally {
                    if (parsedMessage != null) {
                        this.mergeFrom((QueryPolicyTemplateProtobuf.QueryPolicyColumn)parsedMessage);
                    }

                }

                return this;
            }

            public String getLuid() {
                Object ref = this.luid_;
                if (!(ref instanceof String)) {
                    ByteString bs = (ByteString)ref;
                    String s = bs.toStringUtf8();
                    this.luid_ = s;
                    return s;
                } else {
                    return (String)ref;
                }
            }

            public ByteString getLuidBytes() {
                Object ref = this.luid_;
                if (ref instanceof String) {
                    ByteString b = ByteString.copyFromUtf8((String)ref);
                    this.luid_ = b;
                    return b;
                } else {
                    return (ByteString)ref;
                }
            }

            public Builder setLuid(String value) {
                if (value == null) {
                    throw new NullPointerException();
                } else {
                    this.luid_ = value;
                    this.onChanged();
                    return this;
                }
            }

            public Builder clearLuid() {
                this.luid_ = QueryPolicyTemplateProtobuf.QueryPolicyColumn.getDefaultInstance().getLuid();
                this.onChanged();
                return this;
            }

            public Builder setLuidBytes(ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                } else {
                    QueryPolicyTemplateProtobuf.QueryPolicyColumn.checkByteStringIsUtf8(value);
                    this.luid_ = value;
                    this.onChanged();
                    return this;
                }
            }

            public int getTypeValue() {
                return this.type_;
            }

            public Builder setTypeValue(int value) {
                this.type_ = value;
                this.onChanged();
                return this;
            }

            public QueryPolicyTemplateProtobuf.DataType getType() {
                QueryPolicyTemplateProtobuf.DataType result = QueryPolicyTemplateProtobuf.DataType.valueOf(this.type_);
                return result == null ? QueryPolicyTemplateProtobuf.DataType.UNRECOGNIZED : result;
            }

            public Builder setType(QueryPolicyTemplateProtobuf.DataType value) {
                if (value == null) {
                    throw new NullPointerException();
                } else {
                    this.type_ = value.getNumber();
                    this.onChanged();
                    return this;
                }
            }

            public Builder clearType() {
                this.type_ = 0;
                this.onChanged();
                return this;
            }

            public String getDisplayName() {
                Object ref = this.displayName_;
                if (!(ref instanceof String)) {
                    ByteString bs = (ByteString)ref;
                    String s = bs.toStringUtf8();
                    this.displayName_ = s;
                    return s;
                } else {
                    return (String)ref;
                }
            }

            public ByteString getDisplayNameBytes() {
                Object ref = this.displayName_;
                if (ref instanceof String) {
                    ByteString b = ByteString.copyFromUtf8((String)ref);
                    this.displayName_ = b;
                    return b;
                } else {
                    return (ByteString)ref;
                }
            }

            public Builder setDisplayName(String value) {
                if (value == null) {
                    throw new NullPointerException();
                } else {
                    this.displayName_ = value;
                    this.onChanged();
                    return this;
                }
            }

            public Builder clearDisplayName() {
                this.displayName_ = QueryPolicyTemplateProtobuf.QueryPolicyColumn.getDefaultInstance().getDisplayName();
                this.onChanged();
                return this;
            }

            public Builder setDisplayNameBytes(ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                } else {
                    QueryPolicyTemplateProtobuf.QueryPolicyColumn.checkByteStringIsUtf8(value);
                    this.displayName_ = value;
                    this.onChanged();
                    return this;
                }
            }

            public final Builder setUnknownFields(final UnknownFieldSet unknownFields) {
                return (Builder)super.setUnknownFields(unknownFields);
            }

            public final Builder mergeUnknownFields(final UnknownFieldSet unknownFields) {
                return (Builder)super.mergeUnknownFields(unknownFields);
            }
        }
    }

    public static Descriptors.FileDescriptor getDescriptor() {
        return descriptor;
    }
}
