/*
 * Defines five protocol buffer message types: InsertLinkedExpressionRequest,
 * InsertLinkedExpressionResponse, GetLinkedExpressionRequest, GetLinkedExpressionResponse and
 * DeleteLinkRequest. It also holds the file descriptor that backs reflection over them. The static
 * block of Expressions builds that descriptor once from serialized data, then fills one descriptor
 * and one field accessor table per message; each nested class's getDescriptor and
 * internalGetFieldAccessorTable read those shared statics. Every message holds only string fields,
 * each kept as either a String or a ByteString and converted lazily by its getters. Messages are
 * created through their Builder or parsed through a static PARSER that runs a tag-reading
 * constructor, and writeTo serializes them, skipping empty strings. The OrBuilder interfaces let
 * callers read fields from a message or its Builder alike.
 */
package com.vallalor.nlp.expressions;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.EmptyProto;
import com.google.protobuf.ExtensionRegistry;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.Parser;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

/**
 * Static holder that cannot be instantiated. It owns the file descriptor and, for each nested
 * message, a descriptor and an accessor table; all are filled by the static block and read by the
 * nested classes.
 */
public final class Expressions {
    /**
     * Private so no instance can exist; every member is static.
     */
    private Expressions() {
    }

    /**
     * Empty because none of these messages declares extensions, so there is nothing to add to the
     * registry.
     */
    public static void registerAllExtensions(
            ExtensionRegistryLite registry) {
    }

    /**
     * Overload for callers that hold a full ExtensionRegistry; it adds nothing of its own and
     * forwards to the lite overload.
     */
    public static void registerAllExtensions(
            ExtensionRegistry registry) {
        // The cast selects the lite overload; without it, overload resolution would pick this same
        // method again and recurse until the stack overflows.
        registerAllExtensions(
                (ExtensionRegistryLite) registry);
    }

    /**
     * Descriptor of InsertLinkedExpressionRequest, taken from message type index 0 of the file
     * descriptor in the static block.
     */
    private static final Descriptors.Descriptor
            internal_static_tableau_nlp_expressions_InsertLinkedExpressionRequest_descriptor;
    /**
     * Reflection table for InsertLinkedExpressionRequest, mapping its five string fields to
     * accessor methods by their camel-case names.
     */
    private static final
    GeneratedMessageV3.FieldAccessorTable
            internal_static_tableau_nlp_expressions_InsertLinkedExpressionRequest_fieldAccessorTable;
    /**
     * Descriptor of InsertLinkedExpressionResponse, taken from message type index 1.
     */
    private static final Descriptors.Descriptor
            internal_static_tableau_nlp_expressions_InsertLinkedExpressionResponse_descriptor;
    /**
     * Reflection table for InsertLinkedExpressionResponse, covering its single ShortId field.
     */
    private static final
    GeneratedMessageV3.FieldAccessorTable
            internal_static_tableau_nlp_expressions_InsertLinkedExpressionResponse_fieldAccessorTable;
    /**
     * Descriptor of GetLinkedExpressionRequest, taken from message type index 2.
     */
    private static final Descriptors.Descriptor
            internal_static_tableau_nlp_expressions_GetLinkedExpressionRequest_descriptor;
    /**
     * Reflection table for GetLinkedExpressionRequest with the ShortId and UserActionId names.
     */
    private static final
    GeneratedMessageV3.FieldAccessorTable
            internal_static_tableau_nlp_expressions_GetLinkedExpressionRequest_fieldAccessorTable;
    /**
     * Descriptor of GetLinkedExpressionResponse, taken from message type index 3.
     */
    private static final Descriptors.Descriptor
            internal_static_tableau_nlp_expressions_GetLinkedExpressionResponse_descriptor;
    /**
     * Reflection table for GetLinkedExpressionResponse with four names; unlike the insert request
     * it has no UserActionId entry.
     */
    private static final
    GeneratedMessageV3.FieldAccessorTable
            internal_static_tableau_nlp_expressions_GetLinkedExpressionResponse_fieldAccessorTable;
    /**
     * Descriptor of DeleteLinkRequest, taken from message type index 4, the last one read.
     */
    private static final Descriptors.Descriptor
            internal_static_tableau_nlp_expressions_DeleteLinkRequest_descriptor;
    /**
     * Reflection table for DeleteLinkRequest; it lists the same names as the get request but is
     * bound to a different class.
     */
    private static final
    GeneratedMessageV3.FieldAccessorTable
            internal_static_tableau_nlp_expressions_DeleteLinkRequest_fieldAccessorTable;

    /**
     * Calling this first triggers class initialization, so the static block has already assigned
     * descriptor before it is returned. Every per-message getDescriptor depends on that same block
     * having run.
     */
    public static Descriptors.FileDescriptor
    getDescriptor() {
        return descriptor;
    }

    /**
     * Assigned exactly once, inside the static block; nothing else in the shown code writes it.
     */
    private static Descriptors.FileDescriptor
            descriptor;

    static {
        // Serialized form of the file descriptor, split across concatenated literals. Its bytes
        // must stay exactly as they are, because the message indices, field numbers and accessor
        // names used below all rely on what it declares.
        String[] descriptorData = {
                "\n\035expressions/expressions.proto\022\027tableau" +
                        ".nlp.expressions\032\033google/protobuf/empty." +
                        "proto\"\216\001\n\035InsertLinkedExpressionRequest\022" +
                        "\024\n\flod_exp_json\030\001 \001(\t\022\025\n\rdatasource_id\030" +
                        "\003 \001(\t\022\017\n\007site_id\030\004 \001(\t\022\026\n\016user_action_i" +
                        "d\030\005 \001(\t\022\021\n\tlens_luid\030\006 \001(\tJ\004\010\002\020\003\"2\n\036Inse" +
                        "rtLinkedExpressionResponse\022\020\n\010short_id\030\001" +
                        " \001(\t\"F\n\032GetLinkedExpressionRequest\022\020\n\010sh" +
                        "ort_id\030\001 \001(\t\022\026\n\016user_action_id\030\002 \001(\t\"n\n" +
                        "\033GetLinkedExpressionResponse\022\024\n\flod_exp_" +
                        "json\030\001 \001(\t\022\025\n\rdatasource_id\030\002 \001(\t\022\017\n\007sit" +
                        "e_id\030\003 \001(\t\022\021\n\tlens_luid\030\004 \001(\t\"=\n\021DeleteL" +
                        "inkRequest\022\020\n\010short_id\030\001 \001(\t\022\026\n\016user_ac" +
                        "tion_id\030\002 \001(\t2\365\002\n\022ExpressionsService\022\211\001\n" +
                        "\026InsertLinkedExpression\0226.tableau.nlp.exp" +
                        "ressions.InsertLinkedExpressionRequest\0327." +
                        "tableau.nlp.expressions.InsertLinkedExpre" +
                        "ssionResponse\022\200\001\n\023GetLinkedExpression\0223." +
                        "tableau.nlp.expressions.GetLinkedExpressi" +
                        "onRequest\0324.tableau.nlp.expressions.GetLi" +
                        "nkedExpressionResponse\022P\n\nDeleteLink\022*.t" +
                        "ableau.nlp.expressions.DeleteLinkRequest" +
                        "\032\026.google.protobuf.EmptyBU\n\033com.tableau." +
                        "nlp.expressionsZ6tableau/nlp/nlpcore/ser" +
                        "vices/nlp/generated/expressionsb\006proto3"
        };
        // Builds the file descriptor from the serialized data and the dependency array. The
        // library resolves imported types only through that array, so EmptyProto's descriptor must
        // be listed there or building fails.
        descriptor = Descriptors
                .FileDescriptor
                .internalBuildGeneratedFileFrom(descriptorData,
                        new Descriptors.FileDescriptor[]{
                                EmptyProto.getDescriptor(),
                        });
        // getMessageTypes returns types in their declaration order within the data, so index 0
        // must be the insert request. Shifting any of these indices would bind a class to another
        // message's descriptor.
        internal_static_tableau_nlp_expressions_InsertLinkedExpressionRequest_descriptor =
                getDescriptor()
                        .getMessageTypes()
                        .get(0);
        // The five names must match the descriptor's fields in count and order. The table resolves
        // the getter and setter methods only later, on the first call to
        // ensureFieldAccessorsInitialized.
        internal_static_tableau_nlp_expressions_InsertLinkedExpressionRequest_fieldAccessorTable =
                new GeneratedMessageV3.FieldAccessorTable(
                        internal_static_tableau_nlp_expressions_InsertLinkedExpressionRequest_descriptor,
                        new String[]{"LodExpJson", "DatasourceId", "SiteId",
                                "UserActionId", "LensLuid",});
        // Index 1 is the insert response, the second message type in the data.
        internal_static_tableau_nlp_expressions_InsertLinkedExpressionResponse_descriptor =
                getDescriptor()
                        .getMessageTypes()
                        .get(1);
        // One entry, because the insert response carries only the short id.
        internal_static_tableau_nlp_expressions_InsertLinkedExpressionResponse_fieldAccessorTable =
                new GeneratedMessageV3.FieldAccessorTable(
                        internal_static_tableau_nlp_expressions_InsertLinkedExpressionResponse_descriptor,
                        new String[]{"ShortId",});
        // Index 2 is the get request.
        internal_static_tableau_nlp_expressions_GetLinkedExpressionRequest_descriptor =
                getDescriptor()
                        .getMessageTypes()
                        .get(2);
        // Two entries, short id then user action id, matching that message's field numbers 1 and
        // 2.
        internal_static_tableau_nlp_expressions_GetLinkedExpressionRequest_fieldAccessorTable =
                new GeneratedMessageV3.FieldAccessorTable(
                        internal_static_tableau_nlp_expressions_GetLinkedExpressionRequest_descriptor,
                        new String[]{"ShortId", "UserActionId",});
        // Index 3 is the get response.
        internal_static_tableau_nlp_expressions_GetLinkedExpressionResponse_descriptor =
                getDescriptor()
                        .getMessageTypes()
                        .get(3);
        // Four entries in the order of the response's field numbers 1 to 4, which differ from the
        // numbers the insert request uses for the same names.
        internal_static_tableau_nlp_expressions_GetLinkedExpressionResponse_fieldAccessorTable =
                new GeneratedMessageV3.FieldAccessorTable(
                        internal_static_tableau_nlp_expressions_GetLinkedExpressionResponse_descriptor,
                        new String[]{"LodExpJson", "DatasourceId", "SiteId",
                                "LensLuid",});
        // Index 4 is the delete request, the last message type this block reads.
        internal_static_tableau_nlp_expressions_DeleteLinkRequest_descriptor =
                getDescriptor()
                        .getMessageTypes()
                        .get(4);
        // Same two names as the get request, but a separate table so that reflection binds
        // DeleteLinkRequest and its own Builder.
        internal_static_tableau_nlp_expressions_DeleteLinkRequest_fieldAccessorTable =
                new GeneratedMessageV3.FieldAccessorTable(
                        internal_static_tableau_nlp_expressions_DeleteLinkRequest_descriptor,
                        new String[]{"ShortId", "UserActionId",});
        // Called again after all tables are built and its return value is discarded; the call only
        // makes sure the dependency's descriptor class is initialized.
        EmptyProto.getDescriptor();
    }

    /**
     * Protobuf type
     * {@code tableau.nlp.expressions.InsertLinkedExpressionRequest}
     */
    public static final class InsertLinkedExpressionRequest extends
            GeneratedMessageV3 implements
            InsertLinkedExpressionRequestOrBuilder {
        /**
         * Fixed at 0 so that Java serialization uses a constant version number instead of one
         * derived from the class shape.
         */
        private static final long serialVersionUID = 0L;

        // Use InsertLinkedExpressionRequest.newBuilder() to construct.
        private InsertLinkedExpressionRequest(GeneratedMessageV3.Builder<?> builder) {
            // The superclass takes the builder's shared state, such as its unknown fields.
            // buildPartial assigns the five string fields right after this constructor returns.
            super(builder);
        }

        /**
         * Every field starts as the empty string, the proto3 default. DEFAULT_INSTANCE and the
         * parsing constructor both begin from this state, so a field absent on the wire reads as
         * "".
         */
        private InsertLinkedExpressionRequest() {
            lodExpJson_ = "";
            datasourceId_ = "";
            siteId_ = "";
            userActionId_ = "";
            lensLuid_ = "";
        }

        /**
         * Returns a new empty instance when the library asks for one; the parameter is not read.
         */
        @Override
        protected Object newInstance(
                GeneratedMessageV3.UnusedPrivateParameter unused) {
            return new InsertLinkedExpressionRequest();
        }

        /**
         * Returns fields that were on the wire but have no case in the parsing constructor, for
         * example anything sent under field number 2, which this message does not read.
         */
        @Override
        public final UnknownFieldSet
        getUnknownFields() {
            return this.unknownFields;
        }

        /**
         * Parsing constructor behind PARSER. It reads tag after tag until the input ends, storing
         * the five known fields and keeping every other field as an unknown field.
         */
        private InsertLinkedExpressionRequest(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            this();
            // A null registry is rejected before any bytes are consumed, so the stream position is
            // untouched by that failure.
            if (extensionRegistry == null) {
                throw new NullPointerException();
            }
            // Unrecognised fields gather here and are attached to the message in the finally
            // block, whether parsing succeeds or fails.
            UnknownFieldSet.Builder unknownFields =
                    UnknownFieldSet.newBuilder();
            try {
                // Set only by tag 0 or by parseUnknownField asking parsing to stop.
                boolean done = false;
                while (!done) {
                    // A tag packs field number and wire type as number * 8 + type; readTag yields
                    // 0 once no bytes remain.
                    int tag = input.readTag();
                    switch (tag) {
                        // Tag 0 means the end of the input, so the message is complete.
                        case 0:
                            done = true;
                            break;
                        // Catches every tag not listed below. Java matches switch labels by value,
                        // so putting default first does not shadow the later cases.
                        default: {
                            // Stores the field in unknownFields and returns true. A false result
                            // ends the loop just as the end of input would.
                            if (!parseUnknownField(input,
                                    unknownFields,
                                    extensionRegistry,
                                    tag)) {
                                // Stops reading; the fields read so far stay in the message.
                                done = true;
                            }
                            break;
                        }
                        // Tag 10 = field 1 * 8 + wire type 2 (length-delimited). Field 1 sent with
                        // another wire type, such as varint tag 8, falls to default and becomes an
                        // unknown field.
                        case 10: {
                            // Throws InvalidProtocolBufferException when the bytes are not valid
                            // UTF-8; the catch below then marks the parse as failed.
                            String s = input.readStringRequireUtf8();

                            // A later occurrence of the same tag replaces this value, so when a
                            // field repeats on the wire the last one wins.
                            lodExpJson_ = s;
                            break;
                        }
                        // Tag 26 = field 3 * 8 + 2. There is no case for tag 18, so data under
                        // field 2 is kept only as an unknown field.
                        case 26: {
                            String s = input.readStringRequireUtf8();

                            datasourceId_ = s;
                            break;
                        }
                        // Tag 34 = field 4 * 8 + 2, read into the site id.
                        case 34: {
                            String s = input.readStringRequireUtf8();

                            siteId_ = s;
                            break;
                        }
                        // Tag 42 = field 5 * 8 + 2, read into the user action id.
                        case 42: {
                            String s = input.readStringRequireUtf8();

                            userActionId_ = s;
                            break;
                        }
                        // Tag 50 = field 6 * 8 + 2, read into the lens id; 6 is the highest field
                        // number this message reads.
                        case 50: {
                            String s = input.readStringRequireUtf8();

                            lensLuid_ = s;
                            break;
                        }
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                // Attaches this partly filled message to the exception, so Builder.mergeFrom can
                // keep the fields read before the error.
                throw e.setUnfinishedMessage(this);
            } catch (IOException e) {
                // Other I/O failures are wrapped, so this constructor only throws
                // InvalidProtocolBufferException, again carrying the partial message.
                throw new InvalidProtocolBufferException(
                        e).setUnfinishedMessage(this);
            } finally {
                // Runs on every exit path, so even a partial message handed out through the
                // exception has its unknown fields set.
                this.unknownFields = unknownFields.build();
                // Library hook run alongside the unknown-field step on every exit path.
                makeExtensionsImmutable();
            }
        }

        /**
         * Returns the descriptor filled by the Expressions static block; reading it triggers that
         * block if it has not run yet.
         */
        public static final Descriptors.Descriptor
        getDescriptor() {
            return Expressions
                    .internal_static_tableau_nlp_expressions_InsertLinkedExpressionRequest_descriptor;
        }

        /**
         * ensureFieldAccessorsInitialized resolves the getters and setters of this class and its
         * Builder on the first call and reuses them afterwards. Reflective access such as getField
         * goes through this table.
         */
        @Override
        protected FieldAccessorTable
        internalGetFieldAccessorTable() {
            return Expressions
                    .internal_static_tableau_nlp_expressions_InsertLinkedExpressionRequest_fieldAccessorTable
                    .ensureFieldAccessorsInitialized(InsertLinkedExpressionRequest.class,
                            Builder.class);
        }

        /**
         * Wire number of lod_exp_json; within this message it is mixed into hashCode.
         */
        public static final int LOD_EXP_JSON_FIELD_NUMBER = 1;
        /**
         * Holds either a String or a ByteString. It is volatile so that a form cached by one
         * thread is seen complete by the others.
         */
        private volatile Object lodExpJson_;

        /**
         *
         * <code>string lod_exp_json = 1;</code>
         *
         * @return The lodExpJson.
         */
        public String getLodExpJson() {
            // Reads the field once, so the type test and the cast apply to the same object even if
            // another thread swaps its form in between.
            Object ref = lodExpJson_;
            // The field is already decoded, so it is returned with no work.
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs =
                        (ByteString) ref;
                // Decodes UTF-8. The parsing constructor always stores a String, so this branch
                // runs only after getLodExpJsonBytes or a builder's byte setter left a ByteString.
                String s = bs.toStringUtf8();
                // Caches the decoded form so the next call takes the fast path; the text itself
                // does not change.
                lodExpJson_ = s;
                return s;
            }
        }

        /**
         *
         * <code>string lod_exp_json = 1;</code>
         *
         * @return The bytes for lodExpJson.
         */
        public ByteString
        getLodExpJsonBytes() {
            // Mirror of getLodExpJson: it converts in the other direction and caches the bytes.
            Object ref = lodExpJson_;
            if (ref instanceof String) {
                // Encodes the text as UTF-8; for example, "abc" becomes three bytes.
                ByteString b = ByteString.copyFromUtf8((String) ref);
                // From here on the field holds a ByteString until getLodExpJson decodes it again.
                // Alternating calls to the two getters convert on every call.
                lodExpJson_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        /**
         * Field number 3, not 2: this message reads no field 2, so datasource_id follows
         * lod_exp_json with a gap in numbering.
         */
        public static final int DATASOURCE_ID_FIELD_NUMBER = 3;
        /**
         * Same String-or-ByteString holder as lodExpJson_, and volatile for the same reason.
         */
        private volatile Object datasourceId_;

        /**
         *
         * <pre>
         * The id of the datasource that the expressions belong to.
         * </pre>
         *
         * <code>string datasource_id = 3;</code>
         *
         * @return The datasourceId.
         */
        public String getDatasourceId() {
            // Snapshot read, as in the other string getters.
            Object ref = datasourceId_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs =
                        (ByteString) ref;
                // Decodes bytes left by getDatasourceIdBytes or by a builder that stored bytes.
                String s = bs.toStringUtf8();
                // Written back so that later reads skip decoding.
                datasourceId_ = s;
                return s;
            }
        }

        /**
         *
         * <pre>
         * The id of the datasource that the expressions belong to.
         * </pre>
         *
         * <code>string datasource_id = 3;</code>
         *
         * @return The bytes for datasourceId.
         */
        public ByteString
        getDatasourceIdBytes() {
            // Returns the UTF-8 bytes, encoding and caching them on first use.
            Object ref = datasourceId_;
            if (ref instanceof String) {
                // Encodes once; later byte reads return this same ByteString.
                ByteString b = ByteString.copyFromUtf8((String) ref);
                datasourceId_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        /**
         * Field number 4; the tag on the wire is 34.
         */
        public static final int SITE_ID_FIELD_NUMBER = 4;
        /**
         * String or ByteString, swapped lazily by the two getters below.
         */
        private volatile Object siteId_;

        /**
         *
         * <pre>
         * The id of the site that the expressions belongs to.
         * </pre>
         *
         * <code>string site_id = 4;</code>
         *
         * @return The siteId.
         */
        @Override
        public String getSiteId() {
            // One volatile read, then either a direct return or a decode that is written back.
            Object ref = siteId_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs =
                        (ByteString) ref;
                // Reached only when the field currently holds bytes.
                String s = bs.toStringUtf8();
                siteId_ = s;
                return s;
            }
        }

        /**
         *
         * <pre>
         * The id of the site that the expressions belongs to.
         * </pre>
         *
         * <code>string site_id = 4;</code>
         *
         * @return The bytes for siteId.
         */
        @Override
        public ByteString
        getSiteIdBytes() {
            // writeTo and getSerializedSize call this first, so after serialization the field is
            // left in byte form.
            Object ref = siteId_;
            if (ref instanceof String) {
                ByteString b = ByteString.copyFromUtf8((String) ref);
                siteId_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        /**
         * Field number 5; the tag on the wire is 42.
         */
        public static final int USER_ACTION_ID_FIELD_NUMBER = 5;
        /**
         * Holder for the user action id in either form.
         */
        private volatile Object userActionId_;

        /**
         *
         * <pre>
         * The user action id.
         * </pre>
         *
         * <code>string user_action_id = 5;</code>
         *
         * @return The userActionId.
         */
        public String getUserActionId() {
            // Reads the field once, then returns it directly or decodes it.
            Object ref = userActionId_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs =
                        (ByteString) ref;
                String s = bs.toStringUtf8();
                userActionId_ = s;
                return s;
            }
        }

        /**
         *
         * <pre>
         * The user action id.
         * </pre>
         *
         * <code>string user_action_id = 5;</code>
         *
         * @return The bytes for userActionId.
         */
        public ByteString
        getUserActionIdBytes() {
            // Encodes on first call. An empty string encodes to an empty ByteString, which writeTo
            // treats as absent.
            Object ref = userActionId_;
            if (ref instanceof String) {
                ByteString b = ByteString.copyFromUtf8((String) ref);
                userActionId_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        /**
         * Field number 6, the highest in this message; the tag on the wire is 50.
         */
        public static final int LENS_LUID_FIELD_NUMBER = 6;
        /**
         * Holder for the lens id in either form.
         */
        private volatile Object lensLuid_;

        /**
         *
         * <pre>
         * The lens id.
         * </pre>
         *
         * <code>string lens_luid = 6;</code>
         *
         * @return The lensLuid.
         */
        public String getLensLuid() {
            // Returns the cached String, or decodes the bytes and caches the result.
            Object ref = lensLuid_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs =
                        (ByteString) ref;
                String s = bs.toStringUtf8();
                lensLuid_ = s;
                return s;
            }
        }

        /**
         *
         * <pre>
         * The lens id.
         * </pre>
         *
         * <code>string lens_luid = 6;</code>
         *
         * @return The bytes for lensLuid.
         */
        public ByteString
        getLensLuidBytes() {
            // Byte form of the lens id, cached after the first encode.
            Object ref = lensLuid_;
            if (ref instanceof String) {
                ByteString b = ByteString.copyFromUtf8((String) ref);
                lensLuid_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        /**
         * Memo for isInitialized: -1 means unknown and 1 means true. No shown code sets it to 0,
         * because this message has no required fields to check.
         */
        private byte memoizedIsInitialized = -1;

        /**
         * With no required fields there is nothing to verify, so this reports true and records
         * that on the first call.
         */
        @Override
        public final boolean isInitialized() {
            // A local copy, so both comparisons see the same value.
            byte isInitialized = memoizedIsInitialized;
            if (isInitialized == 1) return true;
            if (isInitialized == 0) return false;

            // Records the result so later calls return at the first check.
            memoizedIsInitialized = 1;
            return true;
        }

        /**
         * Writes fields in ascending number order (1, 3, 4, 5, 6), then the unknown fields.
         * getSerializedSize must count exactly what this writes.
         */
        @Override
        public void writeTo(CodedOutputStream output)
                throws IOException {
            // Empty strings are proto3 defaults and are left off the wire. The bytes getter also
            // caches the ByteString, so writeString receives the already encoded form.
            if (!getLodExpJsonBytes().isEmpty()) {
                // writeString takes the field as an Object and accepts either a String or a
                // ByteString.
                GeneratedMessageV3.writeString(output, 1, lodExpJson_);
            }
            // Field 3 is written only when the datasource id is non-empty.
            if (!getDatasourceIdBytes().isEmpty()) {
                GeneratedMessageV3.writeString(output, 3, datasourceId_);
            }
            // The site id is written as field 4 and skipped when empty.
            if (!getSiteIdBytes().isEmpty()) {
                GeneratedMessageV3.writeString(output, 4, siteId_);
            }
            // The user action id is written as field 5 and skipped when empty.
            if (!getUserActionIdBytes().isEmpty()) {
                GeneratedMessageV3.writeString(output, 5, userActionId_);
            }
            // The lens id is written as field 6 and skipped when empty.
            if (!getLensLuidBytes().isEmpty()) {
                GeneratedMessageV3.writeString(output, 6, lensLuid_);
            }
            // Unknown fields go last, so data read under numbers this message lacks, such as field
            // 2, is written out again.
            unknownFields.writeTo(output);
        }

        /**
         * Size in bytes of what writeTo produces, memoized in the inherited memoizedSize.
         */
        @Override
        public int getSerializedSize() {
            // -1 means the size has not been computed yet; any other value is returned as is.
            int size = memoizedSize;
            if (size != -1) return size;

            // Each non-empty field adds its tag, its length prefix and its bytes.
            size = 0;
            if (!getLodExpJsonBytes().isEmpty()) {
                // For lodExpJson "abc", this adds 1 tag byte + 1 length byte + 3 content bytes =
                // 5.
                size += GeneratedMessageV3.computeStringSize(1, lodExpJson_);
            }
            if (!getDatasourceIdBytes().isEmpty()) {
                // The tag for field 3 also fits in one byte, so a 10-character id adds 1 + 1 + 10
                // = 12.
                size += GeneratedMessageV3.computeStringSize(3, datasourceId_);
            }
            if (!getSiteIdBytes().isEmpty()) {
                // Same skip rule as writeTo, which keeps the size and the output in step.
                size += GeneratedMessageV3.computeStringSize(4, siteId_);
            }
            if (!getUserActionIdBytes().isEmpty()) {
                // An empty user action id adds nothing.
                size += GeneratedMessageV3.computeStringSize(5, userActionId_);
            }
            if (!getLensLuidBytes().isEmpty()) {
                // Adds the lens id's size when it is present.
                size += GeneratedMessageV3.computeStringSize(6, lensLuid_);
            }
            // Unknown fields count toward the size because writeTo emits them.
            size += unknownFields.getSerializedSize();
            // Cached because the field contents never change after construction; only their String
            // or ByteString form does.
            memoizedSize = size;
            return size;
        }

        /**
         * Compares field values, not the String or ByteString form each side happens to hold.
         */
        @Override
        public boolean equals(final Object obj) {
            // The same object is equal without reading any field.
            if (obj == this) {
                return true;
            }
            // Objects of any other type go to the superclass comparison.
            if (!(obj instanceof InsertLinkedExpressionRequest)) {
                return super.equals(obj);
            }
            InsertLinkedExpressionRequest other =
                    (InsertLinkedExpressionRequest) obj;

            // Uses the String getters, so one side holding bytes and the other holding text still
            // compare equal; this may decode and cache on both messages.
            if (!getLodExpJson()
                    .equals(other.getLodExpJson())) return false;
            if (!getDatasourceId()
                    .equals(other.getDatasourceId())) return false;
            if (!getSiteId()
                    .equals(other.getSiteId())) return false;
            if (!getUserActionId()
                    .equals(other.getUserActionId())) return false;
            if (!getLensLuid()
                    .equals(other.getLensLuid())) return false;
            // Unknown fields count: two requests with the same five strings but different unknown
            // data are not equal.
            if (!unknownFields.equals(other.unknownFields)) return false;
            return true;
        }

        /**
         * Hash over the descriptor, field numbers, field values and unknown fields, memoized after
         * the first call.
         */
        @Override
        public int hashCode() {
            // 0 means not yet computed, so a hash that happens to come out as 0 is recomputed on
            // every call.
            if (memoizedHashCode != 0) {
                return memoizedHashCode;
            }
            // Worked start: 41, then 19 * 41 = 779 plus the descriptor's hash.
            int hash = 41;
            hash = (19 * hash) + getDescriptor().hashCode();
            // Each field first multiplies the running hash by 37 and adds its field number, then
            // multiplies by 53 and adds its value's hash.
            hash = (37 * hash) + LOD_EXP_JSON_FIELD_NUMBER;
            // Hashes the decoded String, which matches equals, where Strings are compared too.
            hash = (53 * hash) + getLodExpJson().hashCode();
            hash = (37 * hash) + DATASOURCE_ID_FIELD_NUMBER;
            hash = (53 * hash) + getDatasourceId().hashCode();
            hash = (37 * hash) + SITE_ID_FIELD_NUMBER;
            hash = (53 * hash) + getSiteId().hashCode();
            hash = (37 * hash) + USER_ACTION_ID_FIELD_NUMBER;
            hash = (53 * hash) + getUserActionId().hashCode();
            hash = (37 * hash) + LENS_LUID_FIELD_NUMBER;
            hash = (53 * hash) + getLensLuid().hashCode();
            // Unknown fields are folded in last with multiplier 29, so they affect the hash just
            // as they affect equals.
            hash = (29 * hash) + unknownFields.hashCode();
            // Stored in the inherited memoizedHashCode for later calls.
            memoizedHashCode = hash;
            return hash;
        }

        /**
         * Parses a whole buffer as one message through PARSER. Throws
         * InvalidProtocolBufferException on malformed bytes or on invalid UTF-8 in a string field.
         */
        public static InsertLinkedExpressionRequest parseFrom(
                ByteBuffer data)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        /**
         * Same, with a registry that the parsing constructor requires to be non-null.
         */
        public static InsertLinkedExpressionRequest parseFrom(
                ByteBuffer data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        /**
         * Parses a ByteString that holds exactly one message.
         */
        public static InsertLinkedExpressionRequest parseFrom(
                ByteString data)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        /**
         * ByteString input with a registry.
         */
        public static InsertLinkedExpressionRequest parseFrom(
                ByteString data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        /**
         * Parses a byte array that holds exactly one message.
         */
        public static InsertLinkedExpressionRequest parseFrom(byte[] data)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        /**
         * Byte array with a registry; a null registry ends in a NullPointerException from the
         * parsing constructor.
         */
        public static InsertLinkedExpressionRequest parseFrom(
                byte[] data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        /**
         * Reads the stream as one message; parseWithIOException lets stream failures surface as
         * IOException.
         */
        public static InsertLinkedExpressionRequest parseFrom(InputStream input)
                throws IOException {
            return GeneratedMessageV3
                    .parseWithIOException(PARSER, input);
        }

        /**
         * Stream input with a registry.
         */
        public static InsertLinkedExpressionRequest parseFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageV3
                    .parseWithIOException(PARSER, input, extensionRegistry);
        }

        /**
         * Reads a varint length prefix, then exactly that many bytes, so several messages written
         * back to back can be read one at a time.
         */
        public static
        InsertLinkedExpressionRequest parseDelimitedFrom(InputStream input)
                throws IOException {
            return GeneratedMessageV3
                    .parseDelimitedWithIOException(PARSER, input);
        }

        /**
         * Delimited read with a registry.
         */
        public static
        InsertLinkedExpressionRequest parseDelimitedFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageV3
                    .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
        }

        /**
         * Reads from a CodedInputStream until tag 0, or until parseUnknownField stops parsing.
         */
        public static InsertLinkedExpressionRequest parseFrom(
                CodedInputStream input)
                throws IOException {
            return GeneratedMessageV3
                    .parseWithIOException(PARSER, input);
        }

        /**
         * CodedInputStream input with a registry.
         */
        public static InsertLinkedExpressionRequest parseFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageV3
                    .parseWithIOException(PARSER, input, extensionRegistry);
        }

        /**
         * Instance route to a new empty builder, for code that only holds a message.
         */
        @Override
        public Builder newBuilderForType() {
            return newBuilder();
        }

        /**
         * DEFAULT_INSTANCE.toBuilder takes the branch that creates a plain Builder, so nothing is
         * copied.
         */
        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        /**
         * Starts empty, then copies the prototype's non-empty fields and its unknown fields.
         */
        public static Builder newBuilder(InsertLinkedExpressionRequest prototype) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        /**
         * The default instance holds only empty fields, so merging it would change nothing; any
         * other instance is copied with mergeFrom.
         */
        @Override
        public Builder toBuilder() {
            return this == DEFAULT_INSTANCE
                    ? new Builder()
                    : new Builder().mergeFrom(this);
        }

        /**
         * Creates a builder attached to a parent builder, which then receives the change
         * notifications from onChanged.
         */
        @Override
        protected Builder newBuilderForType(
                GeneratedMessageV3.BuilderParent parent) {
            Builder builder = new Builder(parent);
            return builder;
        }

        /**
         * Protobuf type
         * {@code tableau.nlp.expressions.InsertLinkedExpressionRequest}
         */
        public static final class Builder extends
                GeneratedMessageV3.Builder<Builder> implements
                InsertLinkedExpressionRequestOrBuilder {
            /**
             * The same descriptor that the message's getDescriptor returns.
             */
            public static final Descriptors.Descriptor
            getDescriptor() {
                return Expressions
                        .internal_static_tableau_nlp_expressions_InsertLinkedExpressionRequest_descriptor;
            }

            /**
             * Shares the message's table; the message class and this Builder are both bound in one
             * ensureFieldAccessorsInitialized call.
             */
            @Override
            protected FieldAccessorTable
            internalGetFieldAccessorTable() {
                return Expressions
                        .internal_static_tableau_nlp_expressions_InsertLinkedExpressionRequest_fieldAccessorTable
                        .ensureFieldAccessorsInitialized(InsertLinkedExpressionRequest.class,
                                Builder.class);
            }

            /**
             * A plain builder whose five fields start at "".
             */
            private Builder() {
                maybeForceBuilderInitialization();
            }

            /**
             * A builder nested under a parent that is told about its changes.
             */
            private Builder(
                    GeneratedMessageV3.BuilderParent parent) {
                super(parent);
                maybeForceBuilderInitialization();
            }

            /**
             * This message has no nested message fields, so there are no field builders to create
             * here.
             */
            private void maybeForceBuilderInitialization() {
                if (InsertLinkedExpressionRequest.alwaysUseFieldBuilders) {
                }
            }

            /**
             * super.clear resets the unknown fields, then each string returns to "", giving the
             * same state as a new builder.
             */
            @Override
            public Builder clear() {
                super.clear();
                lodExpJson_ = "";

                datasourceId_ = "";

                siteId_ = "";

                userActionId_ = "";

                lensLuid_ = "";

                return this;
            }

            /**
             * The descriptor used by reflective builder operations.
             */
            @Override
            public Descriptors.Descriptor
            getDescriptorForType() {
                return Expressions
                        .internal_static_tableau_nlp_expressions_InsertLinkedExpressionRequest_descriptor;
            }

            /**
             * The shared empty message, used as this builder's prototype.
             */
            @Override
            public InsertLinkedExpressionRequest getDefaultInstanceForType() {
                return InsertLinkedExpressionRequest.getDefaultInstance();
            }

            /**
             * isInitialized always returns true here, so build acts like buildPartial and never
             * throws for missing fields.
             */
            @Override
            public InsertLinkedExpressionRequest build() {
                InsertLinkedExpressionRequest result = buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }

            /**
             * Creates the message from this builder and copies the five field objects as they are,
             * whether String or ByteString.
             */
            @Override
            public InsertLinkedExpressionRequest buildPartial() {
                InsertLinkedExpressionRequest result =
                        new InsertLinkedExpressionRequest(this);
                // Copies the reference. String and ByteString are immutable, so a later change on
                // the builder replaces the builder's reference and leaves the built message alone.
                result.lodExpJson_ = lodExpJson_;
                result.datasourceId_ = datasourceId_;
                result.siteId_ = siteId_;
                result.userActionId_ = userActionId_;
                result.lensLuid_ = lensLuid_;
                // Library hook telling the builder machinery, and any parent builder, that a
                // message was built.
                onBuilt();
                return result;
            }

            /**
             * Copies the builder through the superclass; the override only narrows the return
             * type.
             */
            @Override
            public Builder clone() {
                return super.clone();
            }

            /**
             * Reflective setter. The superclass finds the field in the accessor table and calls
             * the typed setter, such as setLodExpJson, so the null check still applies.
             */
            @Override
            public Builder setField(
                    Descriptors.FieldDescriptor field,
                    Object value) {
                return super.setField(field, value);
            }

            /**
             * Reflective clear, routed through the accessor table to the typed clear method.
             */
            @Override
            public Builder clearField(
                    Descriptors.FieldDescriptor field) {
                return super.clearField(field);
            }

            /**
             * Delegates unchanged; overridden so chained calls keep this Builder type.
             */
            @Override
            public Builder clearOneof(
                    Descriptors.OneofDescriptor oneof) {
                return super.clearOneof(oneof);
            }

            /**
             * Delegates unchanged; the five fields here are all single strings.
             */
            @Override
            public Builder setRepeatedField(
                    Descriptors.FieldDescriptor field,
                    int index, Object value) {
                return super.setRepeatedField(field, index, value);
            }

            /**
             * Delegates unchanged; kept for the narrowed return type.
             */
            @Override
            public Builder addRepeatedField(
                    Descriptors.FieldDescriptor field,
                    Object value) {
                return super.addRepeatedField(field, value);
            }

            /**
             * Uses the typed merge for the same class; any other message goes through the
             * superclass's reflective merge.
             */
            @Override
            public Builder mergeFrom(Message other) {
                if (other instanceof InsertLinkedExpressionRequest) {
                    return mergeFrom((InsertLinkedExpressionRequest) other);
                } else {
                    // Other message types are merged field by field through reflection in the
                    // superclass.
                    super.mergeFrom(other);
                    return this;
                }
            }

            /**
             * Copies every non-empty field of other and merges its unknown fields. Empty strings
             * never overwrite, so a merge cannot clear a field.
             */
            public Builder mergeFrom(InsertLinkedExpressionRequest other) {
                // The shared empty message contributes nothing, so it returns early without
                // calling onChanged.
                if (other == InsertLinkedExpressionRequest.getDefaultInstance())
                    return this;
                // Example: if the builder has siteId "s1" and other has siteId "", "s1" is kept;
                // if other has lodExpJson "x", that replaces whatever was set.
                if (!other.getLodExpJson().isEmpty()) {
                    // Copies the raw object, String or ByteString, without converting it.
                    lodExpJson_ = other.lodExpJson_;
                    onChanged();
                }
                // Same rule for the datasource id: it is taken only when other's value is
                // non-empty.
                if (!other.getDatasourceId().isEmpty()) {
                    datasourceId_ = other.datasourceId_;
                    onChanged();
                }
                // The site id of other is taken only when non-empty.
                if (!other.getSiteId().isEmpty()) {
                    siteId_ = other.siteId_;
                    onChanged();
                }
                // The user action id of other is taken only when non-empty.
                if (!other.getUserActionId().isEmpty()) {
                    userActionId_ = other.userActionId_;
                    onChanged();
                }
                // The lens id of other is taken only when non-empty.
                if (!other.getLensLuid().isEmpty()) {
                    lensLuid_ = other.lensLuid_;
                    onChanged();
                }
                // Unknown fields from other are merged into the builder's own, not swapped in for
                // them.
                this.mergeUnknownFields(other.unknownFields);
                // Called even when no string field was copied.
                onChanged();
                return this;
            }

            /**
             * There are no required fields, so a builder is always ready to build.
             */
            @Override
            public final boolean isInitialized() {
                return true;
            }

            /**
             * Parses one message from the stream and merges it. If parsing fails, the fields read
             * before the error are still merged before the exception leaves.
             */
            @Override
            public Builder mergeFrom(
                    CodedInputStream input,
                    ExtensionRegistryLite extensionRegistry)
                    throws IOException {
                // Stays null if parsing fails before any partial message exists.
                InsertLinkedExpressionRequest parsedMessage = null;
                try {
                    // parsePartialFrom runs the parsing constructor.
                    parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    // Recovers the message that the parsing constructor attached with
                    // setUnfinishedMessage.
                    parsedMessage =
                            (InsertLinkedExpressionRequest) e.getUnfinishedMessage();
                    // Rethrows the underlying IOException when the parse error wraps one;
                    // otherwise it rethrows the parse error itself.
                    throw e.unwrapIOException();
                } finally {
                    // Runs on both paths; a null message leaves the builder unchanged.
                    if (parsedMessage != null) {
                        mergeFrom(parsedMessage);
                    }
                }
                return this;
            }

            /**
             * Builder-side holder, a String or a ByteString, starting at "".
             */
            private Object lodExpJson_ = "";

            /**
             *
             * <code>string lod_exp_json = 1;</code>
             *
             * @return The lodExpJson.
             */
            public String getLodExpJson() {
                // Same conversion as the message getter with the test inverted; the builder field
                // is not volatile.
                Object ref = lodExpJson_;
                if (!(ref instanceof String)) {
                    ByteString bs =
                            (ByteString) ref;
                    // Decodes bytes left by setLodExpJsonBytes or getLodExpJsonBytes.
                    String s = bs.toStringUtf8();
                    // Caches the text in the builder.
                    lodExpJson_ = s;
                    return s;
                } else {
                    return (String) ref;
                }
            }

            /**
             *
             * <code>string lod_exp_json = 1;</code>
             *
             * @return The bytes for lodExpJson.
             */
            public ByteString
            getLodExpJsonBytes() {
                // Encodes and caches the bytes in the builder.
                Object ref = lodExpJson_;
                if (ref instanceof String) {
                    ByteString b = ByteString.copyFromUtf8((String) ref);
                    lodExpJson_ = b;
                    return b;
                } else {
                    return (ByteString) ref;
                }
            }

            /**
             *
             * <code>string lod_exp_json = 1;</code>
             *
             * @param value The lodExpJson to set.
             * @return This builder for chaining.
             */
            public Builder setLodExpJson(
                    String value) {
                // Null is rejected; clearLodExpJson is the way back to "".
                if (value == null) {
                    throw new NullPointerException();
                }

                // Stored as given; encoding waits until the bytes are needed.
                lodExpJson_ = value;
                // Marks the builder as changed and notifies a parent builder, if there is one.
                onChanged();
                return this;
            }

            /**
             *
             * <code>string lod_exp_json = 1;</code>
             *
             * @return This builder for chaining.
             */
            public Builder clearLodExpJson() {

                // Takes the default instance's value, which is "" from the no-arg constructor.
                lodExpJson_ = getDefaultInstance().getLodExpJson();
                onChanged();
                return this;
            }

            /**
             *
             * <code>string lod_exp_json = 1;</code>
             *
             * @param value The bytes for lodExpJson to set.
             * @return This builder for chaining.
             */
            public Builder setLodExpJsonBytes(
                    ByteString value) {
                // Null bytes are rejected, just like null text.
                if (value == null) {
                    throw new NullPointerException();
                }
                // Throws if the bytes are not valid UTF-8, so the field always holds decodable
                // text.
                checkByteStringIsUtf8(value);

                // Kept as bytes; getLodExpJson decodes them later.
                lodExpJson_ = value;
                onChanged();
                return this;
            }

            /**
             * Builder holder for the datasource id, starting at "".
             */
            private Object datasourceId_ = "";

            /**
             *
             * <pre>
             * The id of the datasource that the expressions belong to.
             * </pre>
             *
             * <code>string datasource_id = 3;</code>
             *
             * @return The datasourceId.
             */
            public String getDatasourceId() {
                // Decodes and caches when the builder holds bytes, otherwise returns the text.
                Object ref = datasourceId_;
                if (!(ref instanceof String)) {
                    ByteString bs =
                            (ByteString) ref;
                    // Bytes here came from setDatasourceIdBytes or from an earlier byte read.
                    String s = bs.toStringUtf8();
                    datasourceId_ = s;
                    return s;
                } else {
                    return (String) ref;
                }
            }

            /**
             *
             * <pre>
             * The id of the datasource that the expressions belong to.
             * </pre>
             *
             * <code>string datasource_id = 3;</code>
             *
             * @return The bytes for datasourceId.
             */
            public ByteString
            getDatasourceIdBytes() {
                // Encodes the text once and keeps the ByteString.
                Object ref = datasourceId_;
                if (ref instanceof String) {
                    ByteString b = ByteString.copyFromUtf8((String) ref);
                    datasourceId_ = b;
                    return b;
                } else {
                    return (ByteString) ref;
                }
            }

            /**
             *
             * <pre>
             * The id of the datasource that the expressions belong to.
             * </pre>
             *
             * <code>string datasource_id = 3;</code>
             *
             * @param value The datasourceId to set.
             * @return This builder for chaining.
             */
            public Builder setDatasourceId(
                    String value) {
                // Null is rejected; clearDatasourceId resets the field instead.
                if (value == null) {
                    throw new NullPointerException();
                }

                // The new value replaces whatever form was stored before.
                datasourceId_ = value;
                // Change notification for this builder and its parent.
                onChanged();
                return this;
            }

            /**
             *
             * <pre>
             * The id of the datasource that the expressions belong to.
             * </pre>
             *
             * <code>string datasource_id = 3;</code>
             *
             * @return This builder for chaining.
             */
            public Builder clearDatasourceId() {

                // Resets to the default instance's "".
                datasourceId_ = getDefaultInstance().getDatasourceId();
                onChanged();
                return this;
            }

            /**
             *
             * <pre>
             * The id of the datasource that the expressions belong to.
             * </pre>
             *
             * <code>string datasource_id = 3;</code>
             *
             * @param value The bytes for datasourceId to set.
             * @return This builder for chaining.
             */
            public Builder setDatasourceIdBytes(
                    ByteString value) {
                // Null bytes are rejected.
                if (value == null) {
                    throw new NullPointerException();
                }
                // Rejects byte sequences that are not valid UTF-8 before storing them.
                checkByteStringIsUtf8(value);

                // Stored as bytes until getDatasourceId decodes them.
                datasourceId_ = value;
                onChanged();
                return this;
            }

            /**
             * Builder holder for the site id, starting at "".
             */
            private Object siteId_ = "";

            /**
             *
             * <pre>
             * The id of the site that the expressions belongs to.
             * </pre>
             *
             * <code>string site_id = 4;</code>
             *
             * @return The siteId.
             */
            public String getSiteId() {
                // Same lazy decode as the other builder getters.
                Object ref = siteId_;
                if (!(ref instanceof String)) {
                    ByteString bs =
                            (ByteString) ref;
                    // Decodes UTF-8 bytes stored by setSiteIdBytes or cached by getSiteIdBytes.
                    String s = bs.toStringUtf8();
                    siteId_ = s;
                    return s;
                } else {
                    return (String) ref;
                }
            }

            /**
             *
             * <pre>
             * The id of the site that the expressions belongs to.
             * </pre>
             *
             * <code>string site_id = 4;</code>
             *
             * @return The bytes for siteId.
             */
            public ByteString
            getSiteIdBytes() {
                // Byte view of the site id, cached after encoding.
                Object ref = siteId_;
                if (ref instanceof String) {
                    ByteString b = ByteString.copyFromUtf8((String) ref);
                    siteId_ = b;
                    return b;
                } else {
                    return (ByteString) ref;
                }
            }

            /**
             *
             * <pre>
             * The id of the site that the expressions belongs to.
             * </pre>
             *
             * <code>string site_id = 4;</code>
             *
             * @param value The siteId to set.
             * @return This builder for chaining.
             */
            public Builder setSiteId(
                    String value) {
                // Null is rejected; an empty string is allowed and is then treated as unset by
                // writeTo.
                if (value == null) {
                    throw new NullPointerException();
                }

                // Assigns the text and drops any cached bytes.
                siteId_ = value;
                onChanged();
                return this;
            }

            /**
             *
             * <pre>
             * The id of the site that the expressions belongs to.
             * </pre>
             *
             * <code>string site_id = 4;</code>
             *
             * @return This builder for chaining.
             */
            public Builder clearSiteId() {

                // Back to "", the value of the default instance.
                siteId_ = getDefaultInstance().getSiteId();
                onChanged();
                return this;
            }

            /**
             *
             * <pre>
             * The id of the site that the expressions belongs to.
             * </pre>
             *
             * <code>string site_id = 4;</code>
             *
             * @param value The bytes for siteId to set.
             * @return This builder for chaining.
             */
            public Builder setSiteIdBytes(
                    ByteString value) {
                // Null bytes are rejected.
                if (value == null) {
                    throw new NullPointerException();
                }
                // UTF-8 validation happens before the assignment, so an invalid value leaves the
                // old one in place.
                checkByteStringIsUtf8(value);

                // Stored as given.
                siteId_ = value;
                onChanged();
                return this;
            }

            /**
             * Builder holder for the user action id, starting at "".
             */
            private Object userActionId_ = "";

            /**
             *
             * <pre>
             * The user action id.
             * </pre>
             *
             * <code>string user_action_id = 5;</code>
             *
             * @return The userActionId.
             */
            public String getUserActionId() {
                // Returns the text, decoding it from bytes if needed.
                Object ref = userActionId_;
                if (!(ref instanceof String)) {
                    ByteString bs =
                            (ByteString) ref;
                    // Decodes the bytes and caches the String.
                    String s = bs.toStringUtf8();
                    userActionId_ = s;
                    return s;
                } else {
                    return (String) ref;
                }
            }

            /**
             *
             * <pre>
             * The user action id.
             * </pre>
             *
             * <code>string user_action_id = 5;</code>
             *
             * @return The bytes for userActionId.
             */
            public ByteString
            getUserActionIdBytes() {
                // Returns the bytes, encoding and caching them if needed.
                Object ref = userActionId_;
                if (ref instanceof String) {
                    ByteString b = ByteString.copyFromUtf8((String) ref);
                    userActionId_ = b;
                    return b;
                } else {
                    return (ByteString) ref;
                }
            }

            /**
             *
             * <pre>
             * The user action id.
             * </pre>
             *
             * <code>string user_action_id = 5;</code>
             *
             * @param value The userActionId to set.
             * @return This builder for chaining.
             */
            public Builder setUserActionId(
                    String value) {
                // Null is rejected before any state changes.
                if (value == null) {
                    throw new NullPointerException();
                }

                // Replaces the previous value.
                userActionId_ = value;
                onChanged();
                return this;
            }

            /**
             *
             * <pre>
             * The user action id.
             * </pre>
             *
             * <code>string user_action_id = 5;</code>
             *
             * @return This builder for chaining.
             */
            public Builder clearUserActionId() {

                // Resets to "", the default.
                userActionId_ = getDefaultInstance().getUserActionId();
                onChanged();
                return this;
            }

            /**
             *
             * <pre>
             * The user action id.
             * </pre>
             *
             * <code>string user_action_id = 5;</code>
             *
             * @param value The bytes for userActionId to set.
             * @return This builder for chaining.
             */
            public Builder setUserActionIdBytes(
                    ByteString value) {
                // Null bytes are rejected.
                if (value == null) {
                    throw new NullPointerException();
                }
                // Invalid UTF-8 throws here and the field keeps its old value.
                checkByteStringIsUtf8(value);

                // Stored as bytes until read as text.
                userActionId_ = value;
                onChanged();
                return this;
            }

            /**
             * Builder holder for the lens id, starting at "".
             */
            private Object lensLuid_ = "";

            /**
             *
             * <pre>
             * The lens id.
             * </pre>
             *
             * <code>string lens_luid = 6;</code>
             *
             * @return The lensLuid.
             */
            public String getLensLuid() {
                // Lazy decode, as in the other getters.
                Object ref = lensLuid_;
                if (!(ref instanceof String)) {
                    ByteString bs =
                            (ByteString) ref;
                    // Decodes and caches.
                    String s = bs.toStringUtf8();
                    lensLuid_ = s;
                    return s;
                } else {
                    return (String) ref;
                }
            }

            /**
             *
             * <pre>
             * The lens id.
             * </pre>
             *
             * <code>string lens_luid = 6;</code>
             *
             * @return The bytes for lensLuid.
             */
            public ByteString
            getLensLuidBytes() {
                // Lazy encode, cached in the builder.
                Object ref = lensLuid_;
                if (ref instanceof String) {
                    ByteString b = ByteString.copyFromUtf8((String) ref);
                    lensLuid_ = b;
                    return b;
                } else {
                    return (ByteString) ref;
                }
            }

            /**
             *
             * <pre>
             * The lens id.
             * </pre>
             *
             * <code>string lens_luid = 6;</code>
             *
             * @param value The lensLuid to set.
             * @return This builder for chaining.
             */
            public Builder setLensLuid(
                    String value) {
                // Null is rejected.
                if (value == null) {
                    throw new NullPointerException();
                }

                // Stores the text as is.
                lensLuid_ = value;
                onChanged();
                return this;
            }

            /**
             *
             * <pre>
             * The lens id.
             * </pre>
             *
             * <code>string lens_luid = 6;</code>
             *
             * @return This builder for chaining.
             */
            public Builder clearLensLuid() {

                // Resets to the default "".
                lensLuid_ = getDefaultInstance().getLensLuid();
                onChanged();
                return this;
            }

            /**
             *
             * <pre>
             * The lens id.
             * </pre>
             *
             * <code>string lens_luid = 6;</code>
             *
             * @param value The bytes for lensLuid to set.
             * @return This builder for chaining.
             */
            public Builder setLensLuidBytes(
                    ByteString value) {
                // Null bytes are rejected.
                if (value == null) {
                    throw new NullPointerException();
                }
                // Bytes must be valid UTF-8 before they are accepted.
                checkByteStringIsUtf8(value);

                // Kept as bytes until read as text.
                lensLuid_ = value;
                onChanged();
                return this;
            }

            /**
             * Replaces the builder's unknown fields through the superclass; final here.
             */
            @Override
            public final Builder setUnknownFields(
                    final UnknownFieldSet unknownFields) {
                return super.setUnknownFields(unknownFields);
            }

            /**
             * Merges extra unknown fields into the builder's own; mergeFrom with a typed message
             * also uses this.
             */
            @Override
            public final Builder mergeUnknownFields(
                    final UnknownFieldSet unknownFields) {
                return super.mergeUnknownFields(unknownFields);
            }

        }

        /**
         * The shared empty message: every field is "" and there are no unknown fields.
         */
        private static final InsertLinkedExpressionRequest
                DEFAULT_INSTANCE;

        static {
            // Built with the no-arg constructor, so its fields match the proto3 defaults.
            DEFAULT_INSTANCE = new InsertLinkedExpressionRequest();
        }

        /**
         * Returns the shared empty message; Builder.mergeFrom compares against it by identity to
         * skip work.
         */
        public static InsertLinkedExpressionRequest getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        /**
         * Shared parser; all the static parseFrom methods delegate to it.
         */
        private static final Parser<InsertLinkedExpressionRequest>
                PARSER =
                new AbstractParser<InsertLinkedExpressionRequest>() {
                    @Override
                    public InsertLinkedExpressionRequest parsePartialFrom(
                            CodedInputStream input,
                            ExtensionRegistryLite extensionRegistry)
                            throws InvalidProtocolBufferException {
                        // Each parse creates a new message through the parsing constructor;
                        // failures carry the partial message inside the exception.
                        return new InsertLinkedExpressionRequest(input, extensionRegistry);
                    }
                };

        /**
         * Exposes the shared parser to callers, such as code that reads many messages in a row.
         */
        public static Parser<InsertLinkedExpressionRequest> parser() {
            return PARSER;
        }

        /**
         * Instance route to the same parser.
         */
        @Override
        public Parser<InsertLinkedExpressionRequest> getParserForType() {
            return PARSER;
        }

        /**
         * The same shared empty message that getDefaultInstance returns.
         */
        @Override
        public InsertLinkedExpressionRequest getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

    }

    /**
     *
     *
     * <pre>
     * The response
     * </pre>
     *
     * Protobuf type
     * {@code tableau.nlp.expressions.InsertLinkedExpressionResponse}
     */
    public static final class InsertLinkedExpressionResponse extends
            GeneratedMessageV3 implements
            InsertLinkedExpressionResponseOrBuilder {
        /**
         * Fixed serialization version, as in the other messages.
         */
        private static final long serialVersionUID = 0L;

        // Use InsertLinkedExpressionResponse.newBuilder() to construct.
        private InsertLinkedExpressionResponse(GeneratedMessageV3.Builder<?> builder) {
            // The superclass takes the builder's state; buildPartial then sets shortId_.
            super(builder);
        }

        /**
         * The single field starts as "", so a response parsed from empty input has an empty short
         * id.
         */
        private InsertLinkedExpressionResponse() {
            shortId_ = "";
        }

        /**
         * Returns a new empty response when the library asks; the parameter is not read.
         */
        @Override
        protected Object newInstance(
                GeneratedMessageV3.UnusedPrivateParameter unused) {
            return new InsertLinkedExpressionResponse();
        }

        /**
         * Holds every field on the wire other than tag 10.
         */
        @Override
        public final UnknownFieldSet
        getUnknownFields() {
            return this.unknownFields;
        }

        /**
         * Parsing constructor behind PARSER. It reads the one string field and keeps all other
         * tags as unknown fields.
         */
        private InsertLinkedExpressionResponse(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            // Defaults first, so a missing field 1 reads as "".
            this();
            // A null registry is rejected before any bytes are read.
            if (extensionRegistry == null) {
                throw new NullPointerException();
            }
            // Collects unrecognised tags for the finally block.
            UnknownFieldSet.Builder unknownFields =
                    UnknownFieldSet.newBuilder();
            try {
                boolean done = false;
                // Loops until tag 0 or until parseUnknownField asks to stop.
                while (!done) {
                    // Tag = field number * 8 + wire type; readTag returns 0 at the end of input.
                    int tag = input.readTag();
                    switch (tag) {
                        // End of input.
                        case 0:
                            done = true;
                            break;
                        // Every tag other than 10, e.g. 18 for a field 2 that this message does
                        // not define.
                        default: {
                            // A false result stops parsing, keeping what was read.
                            if (!parseUnknownField(input,
                                    unknownFields,
                                    extensionRegistry,
                                    tag)) {
                                done = true;
                            }
                            break;
                        }
                        // Tag 10 = field 1 * 8 + wire type 2, the short id.
                        case 10: {
                            // Rejects bytes that are not valid UTF-8.
                            String s = input.readStringRequireUtf8();

                            // If the tag repeats, the last value wins.
                            shortId_ = s;
                            break;
                        }
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                // The partial response is attached for recovery by Builder.mergeFrom.
                throw e.setUnfinishedMessage(this);
            } catch (IOException e) {
                // Other I/O failures are wrapped so that only InvalidProtocolBufferException
                // leaves.
                throw new InvalidProtocolBufferException(
                        e).setUnfinishedMessage(this);
            } finally {
                // Unknown fields are set on every exit path.
                this.unknownFields = unknownFields.build();
                // Library hook run on every exit path.
                makeExtensionsImmutable();
            }
        }

        /**
         * Descriptor filled from index 1 by the Expressions static block.
         */
        public static final Descriptors.Descriptor
        getDescriptor() {
            return Expressions
                    .internal_static_tableau_nlp_expressions_InsertLinkedExpressionResponse_descriptor;
        }

        /**
         * Accessor table with the single ShortId name, bound on first use.
         */
        @Override
        protected FieldAccessorTable
        internalGetFieldAccessorTable() {
            return Expressions
                    .internal_static_tableau_nlp_expressions_InsertLinkedExpressionResponse_fieldAccessorTable
                    .ensureFieldAccessorsInitialized(InsertLinkedExpressionResponse.class,
                            Builder.class);
        }

        /**
         * Number 1, the only field in this message.
         */
        public static final int SHORT_ID_FIELD_NUMBER = 1;
        /**
         * Holds the short id as a String or a ByteString; volatile so the cached form is published
         * whole.
         */
        private volatile Object shortId_;

        /**
         *
         * <pre>
         * The short id for describing the linked expression.
         * </pre>
         *
         * <code>string short_id = 1;</code>
         *
         * @return The shortId.
         */
        @Override
        public String getShortId() {
            // Reads once, then returns the text or decodes it.
            Object ref = shortId_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs =
                        (ByteString) ref;
                // Decodes bytes left by getShortIdBytes or by a builder's setShortIdBytes.
                String s = bs.toStringUtf8();
                // Cached as a String for later reads.
                shortId_ = s;
                return s;
            }
        }

        /**
         *
         * <pre>
         * The short id for describing the linked expression.
         * </pre>
         *
         * <code>string short_id = 1;</code>
         *
         * @return The bytes for shortId.
         */
        @Override
        public ByteString
        getShortIdBytes() {
            // Encodes once and caches the bytes.
            Object ref = shortId_;
            if (ref instanceof String) {
                ByteString b = ByteString.copyFromUtf8((String) ref);
                // The byte form stays until getShortId decodes it again.
                shortId_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        /**
         * Memo for isInitialized; no shown code sets it to 0.
         */
        private byte memoizedIsInitialized = -1;

        /**
         * No required fields, so this is true once the memo is set.
         */
        @Override
        public final boolean isInitialized() {
            byte isInitialized = memoizedIsInitialized;
            if (isInitialized == 1) return true;
            if (isInitialized == 0) return false;

            // Records the result for later calls.
            memoizedIsInitialized = 1;
            return true;
        }

        @Override
        public void writeTo(CodedOutputStream output)
                throws IOException {
            // An empty short id writes nothing, so a response with no unknown fields serializes to
            // zero bytes.
            if (!getShortIdBytes().isEmpty()) {
                // Written as field 1, tag 10.
                GeneratedMessageV3.writeString(output, 1, shortId_);
            }
            // Unknown fields are appended after the known one.
            unknownFields.writeTo(output);
        }

        @Override
        public int getSerializedSize() {
            // Returns the cached size when it is not -1.
            int size = memoizedSize;
            if (size != -1) return size;

            size = 0;
            if (!getShortIdBytes().isEmpty()) {
                // Example: short id "k7" adds 1 tag byte + 1 length byte + 2 bytes = 4.
                size += GeneratedMessageV3.computeStringSize(1, shortId_);
            }
            // Unknown fields add their own size.
            size += unknownFields.getSerializedSize();
            // Cached because the content is fixed after construction.
            memoizedSize = size;
            return size;
        }

        /**
         * Compares the decoded short id and the unknown fields.
         */
        @Override
        public boolean equals(final Object obj) {
            if (obj == this) {
                return true;
            }
            // Other types go to the superclass comparison.
            if (!(obj instanceof InsertLinkedExpressionResponse)) {
                return super.equals(obj);
            }
            InsertLinkedExpressionResponse other =
                    (InsertLinkedExpressionResponse) obj;

            // Compared as text, whatever form each side currently holds.
            if (!getShortId()
                    .equals(other.getShortId())) return false;
            // Differing unknown fields make the responses unequal.
            if (!unknownFields.equals(other.unknownFields)) return false;
            return true;
        }

        @Override
        public int hashCode() {
            // Cached hash; 0 means not yet computed.
            if (memoizedHashCode != 0) {
                return memoizedHashCode;
            }
            // Starts at 41; after the descriptor step the hash is 779 plus the descriptor's hash.
            int hash = 41;
            hash = (19 * hash) + getDescriptor().hashCode();
            // Multiplies by 37 and adds field number 1.
            hash = (37 * hash) + SHORT_ID_FIELD_NUMBER;
            // Multiplies by 53 and adds the short id's String hash.
            hash = (53 * hash) + getShortId().hashCode();
            // Unknown fields are folded in with multiplier 29.
            hash = (29 * hash) + unknownFields.hashCode();
            memoizedHashCode = hash;
            return hash;
        }

        /**
         * Parses a whole buffer as one response through PARSER.
         */
        public static InsertLinkedExpressionResponse parseFrom(
                ByteBuffer data)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        /**
         * Buffer input with a registry, which must not be null.
         */
        public static InsertLinkedExpressionResponse parseFrom(
                ByteBuffer data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        /**
         * Parses a ByteString that holds exactly one response.
         */
        public static InsertLinkedExpressionResponse parseFrom(
                ByteString data)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static InsertLinkedExpressionResponse parseFrom(
                ByteString data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        /**
         * Parses a byte array that holds one response.
         */
        public static InsertLinkedExpressionResponse parseFrom(byte[] data)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static InsertLinkedExpressionResponse parseFrom(
                byte[] data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        /**
         * Reads the stream as one response; I/O failures surface as IOException.
         */
        public static InsertLinkedExpressionResponse parseFrom(InputStream input)
                throws IOException {
            return GeneratedMessageV3
                    .parseWithIOException(PARSER, input);
        }

        public static InsertLinkedExpressionResponse parseFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageV3
                    .parseWithIOException(PARSER, input, extensionRegistry);
        }

        /**
         * Reads a varint length prefix, then one response of that length.
         */
        public static
        InsertLinkedExpressionResponse parseDelimitedFrom(InputStream input)
                throws IOException {
            return GeneratedMessageV3
                    .parseDelimitedWithIOException(PARSER, input);
        }

        public static
        InsertLinkedExpressionResponse parseDelimitedFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageV3
                    .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
        }

        /**
         * Reads from a CodedInputStream until the end of the message.
         */
        public static InsertLinkedExpressionResponse parseFrom(
                CodedInputStream input)
                throws IOException {
            return GeneratedMessageV3
                    .parseWithIOException(PARSER, input);
        }

        public static InsertLinkedExpressionResponse parseFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageV3
                    .parseWithIOException(PARSER, input, extensionRegistry);
        }

        /**
         * New empty builder from an instance.
         */
        @Override
        public Builder newBuilderForType() {
            return newBuilder();
        }

        /**
         * Starts from the default instance, so the builder starts empty.
         */
        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        /**
         * Copies the prototype's short id if it is non-empty, plus its unknown fields.
         */
        public static Builder newBuilder(InsertLinkedExpressionResponse prototype) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        /**
         * The default instance needs no merge; others are copied field by field.
         */
        @Override
        public Builder toBuilder() {
            return this == DEFAULT_INSTANCE
                    ? new Builder()
                    : new Builder().mergeFrom(this);
        }

        /**
         * Builder that reports changes to a parent.
         */
        @Override
        protected Builder newBuilderForType(
                GeneratedMessageV3.BuilderParent parent) {
            Builder builder = new Builder(parent);
            return builder;
        }

        /**
         *
         *
         * <pre>
         * The response
         * </pre>
         *
         * Protobuf type
         * {@code tableau.nlp.expressions.InsertLinkedExpressionResponse}
         */
        public static final class Builder extends
                GeneratedMessageV3.Builder<Builder> implements
                InsertLinkedExpressionResponseOrBuilder {
            /**
             * The same descriptor as the response's getDescriptor.
             */
            public static final Descriptors.Descriptor
            getDescriptor() {
                return Expressions
                        .internal_static_tableau_nlp_expressions_InsertLinkedExpressionResponse_descriptor;
            }

            /**
             * Shares the response's accessor table.
             */
            @Override
            protected FieldAccessorTable
            internalGetFieldAccessorTable() {
                return Expressions
                        .internal_static_tableau_nlp_expressions_InsertLinkedExpressionResponse_fieldAccessorTable
                        .ensureFieldAccessorsInitialized(InsertLinkedExpressionResponse.class,
                                Builder.class);
            }

            /**
             * Plain builder with an empty short id.
             */
            private Builder() {
                maybeForceBuilderInitialization();
            }

            /**
             * Builder attached to a parent.
             */
            private Builder(
                    GeneratedMessageV3.BuilderParent parent) {
                super(parent);
                maybeForceBuilderInitialization();
            }

            /**
             * No nested message fields, so no field builders are created.
             */
            private void maybeForceBuilderInitialization() {
                if (InsertLinkedExpressionResponse.alwaysUseFieldBuilders) {
                }
            }

            /**
             * Clears the unknown fields through super, then resets the short id to "".
             */
            @Override
            public Builder clear() {
                super.clear();
                shortId_ = "";

                return this;
            }

            @Override
            public Descriptors.Descriptor
            getDescriptorForType() {
                return Expressions
                        .internal_static_tableau_nlp_expressions_InsertLinkedExpressionResponse_descriptor;
            }

            @Override
            public InsertLinkedExpressionResponse getDefaultInstanceForType() {
                return InsertLinkedExpressionResponse.getDefaultInstance();
            }

            /**
             * Never throws for missing fields, because isInitialized is always true.
             */
            @Override
            public InsertLinkedExpressionResponse build() {
                InsertLinkedExpressionResponse result = buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }

            /**
             * Copies the short id reference, in whatever form it is stored, into the new response.
             */
            @Override
            public InsertLinkedExpressionResponse buildPartial() {
                InsertLinkedExpressionResponse result =
                        new InsertLinkedExpressionResponse(this);
                // The copied object is immutable, so later builder changes do not reach the built
                // response.
                result.shortId_ = shortId_;
                // Notifies the builder machinery that a build happened.
                onBuilt();
                return result;
            }

            /**
             * Copies the builder; the override narrows the return type.
             */
            @Override
            public Builder clone() {
                return super.clone();
            }

            /**
             * Reflective setter routed through the accessor table to setShortId.
             */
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
             * Typed merge for responses; other message types go through the superclass.
             */
            @Override
            public Builder mergeFrom(Message other) {
                if (other instanceof InsertLinkedExpressionResponse) {
                    return mergeFrom((InsertLinkedExpressionResponse) other);
                } else {
                    super.mergeFrom(other);
                    return this;
                }
            }

            /**
             * Takes other's short id only when it is non-empty, then merges its unknown fields.
             */
            public Builder mergeFrom(InsertLinkedExpressionResponse other) {
                // The shared empty response adds nothing, so the method returns at once.
                if (other == InsertLinkedExpressionResponse.getDefaultInstance())
                    return this;
                // Example: the builder holds "a1" and other holds "", so "a1" stays.
                if (!other.getShortId().isEmpty()) {
                    shortId_ = other.shortId_;
                    onChanged();
                }
                // Merges other's unknown fields into the builder's own.
                this.mergeUnknownFields(other.unknownFields);
                onChanged();
                return this;
            }

            /**
             * Always ready to build.
             */
            @Override
            public final boolean isInitialized() {
                return true;
            }

            /**
             * Parses and merges. On failure, the partial response is merged before the exception
             * propagates.
             */
            @Override
            public Builder mergeFrom(
                    CodedInputStream input,
                    ExtensionRegistryLite extensionRegistry)
                    throws IOException {
                InsertLinkedExpressionResponse parsedMessage = null;
                try {
                    // Runs the parsing constructor through PARSER.
                    parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    // Takes the partial response attached to the exception.
                    parsedMessage =
                            (InsertLinkedExpressionResponse) e.getUnfinishedMessage();
                    // Rethrows the wrapped IOException if there is one.
                    throw e.unwrapIOException();
                } finally {
                    // A null message means there is nothing to merge.
                    if (parsedMessage != null) {
                        mergeFrom(parsedMessage);
                    }
                }
                return this;
            }

            /**
             * Builder holder for the short id, starting at "".
             */
            private Object shortId_ = "";

            /**
             *
             * <pre>
             * The short id for describing the linked expression.
             * </pre>
             *
             * <code>string short_id = 1;</code>
             *
             * @return The shortId.
             */
            public String getShortId() {
                // Lazy decode with caching.
                Object ref = shortId_;
                if (!(ref instanceof String)) {
                    ByteString bs =
                            (ByteString) ref;
                    String s = bs.toStringUtf8();
                    shortId_ = s;
                    return s;
                } else {
                    return (String) ref;
                }
            }

            /**
             *
             * <pre>
             * The short id for describing the linked expression.
             * </pre>
             *
             * <code>string short_id = 1;</code>
             *
             * @return The bytes for shortId.
             */
            public ByteString
            getShortIdBytes() {
                // Lazy encode with caching.
                Object ref = shortId_;
                if (ref instanceof String) {
                    ByteString b = ByteString.copyFromUtf8((String) ref);
                    shortId_ = b;
                    return b;
                } else {
                    return (ByteString) ref;
                }
            }

            /**
             *
             * <pre>
             * The short id for describing the linked expression.
             * </pre>
             *
             * <code>string short_id = 1;</code>
             *
             * @param value The shortId to set.
             * @return This builder for chaining.
             */
            public Builder setShortId(
                    String value) {
                // Null is rejected; clearShortId resets the field instead.
                if (value == null) {
                    throw new NullPointerException();
                }

                // Replaces the value in whatever form it was stored.
                shortId_ = value;
                onChanged();
                return this;
            }

            /**
             *
             * <pre>
             * The short id for describing the linked expression.
             * </pre>
             *
             * <code>string short_id = 1;</code>
             *
             * @return This builder for chaining.
             */
            public Builder clearShortId() {

                // Back to "", taken from the default instance.
                shortId_ = getDefaultInstance().getShortId();
                onChanged();
                return this;
            }

            /**
             *
             * <pre>
             * The short id for describing the linked expression.
             * </pre>
             *
             * <code>string short_id = 1;</code>
             *
             * @param value The bytes for shortId to set.
             * @return This builder for chaining.
             */
            public Builder setShortIdBytes(
                    ByteString value) {
                // Null bytes are rejected.
                if (value == null) {
                    throw new NullPointerException();
                }
                // Invalid UTF-8 throws and leaves the old value in place.
                checkByteStringIsUtf8(value);

                // Stored as bytes until getShortId decodes them.
                shortId_ = value;
                onChanged();
                return this;
            }

            /**
             * Sets the builder's unknown fields through the superclass.
             */
            @Override
            public final Builder setUnknownFields(
                    final UnknownFieldSet unknownFields) {
                return super.setUnknownFields(unknownFields);
            }

            /**
             * Merges unknown fields through the superclass.
             */
            @Override
            public final Builder mergeUnknownFields(
                    final UnknownFieldSet unknownFields) {
                return super.mergeUnknownFields(unknownFields);
            }

        }

        /**
         * The shared empty response.
         */
        private static final InsertLinkedExpressionResponse
                DEFAULT_INSTANCE;

        static {
            // Created with the no-arg constructor, so its short id is "".
            DEFAULT_INSTANCE = new InsertLinkedExpressionResponse();
        }

        /**
         * Returns the shared empty response, which the typed mergeFrom checks by identity.
         */
        public static InsertLinkedExpressionResponse getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        /**
         * Shared parser used by every static parse method of this class.
         */
        private static final Parser<InsertLinkedExpressionResponse>
                PARSER =
                new AbstractParser<InsertLinkedExpressionResponse>() {
                    @Override
                    public InsertLinkedExpressionResponse parsePartialFrom(
                            CodedInputStream input,
                            ExtensionRegistryLite extensionRegistry)
                            throws InvalidProtocolBufferException {
                        // Each call builds a new response from the stream.
                        return new InsertLinkedExpressionResponse(input, extensionRegistry);
                    }
                };

        /**
         * Exposes the shared parser.
         */
        public static Parser<InsertLinkedExpressionResponse> parser() {
            return PARSER;
        }

        /**
         * Instance route to the same parser.
         */
        @Override
        public Parser<InsertLinkedExpressionResponse> getParserForType() {
            return PARSER;
        }

        /**
         * The shared empty response.
         */
        @Override
        public InsertLinkedExpressionResponse getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

    }

    /**
     *
     *
     * <pre>
     * The request to fetch linked expressions by a given short id
     * </pre>
     *
     * Protobuf type
     * {@code tableau.nlp.expressions.GetLinkedExpressionRequest}
     */
    public static final class GetLinkedExpressionRequest extends
            GeneratedMessageV3 implements
            GetLinkedExpressionRequestOrBuilder {
        /**
         * Fixed serialization version.
         */
        private static final long serialVersionUID = 0L;

        // Use GetLinkedExpressionRequest.newBuilder() to construct.
        private GetLinkedExpressionRequest(GeneratedMessageV3.Builder<?> builder) {
            // Builder state goes to the superclass; the two strings are set by buildPartial.
            super(builder);
        }

        /**
         * Both fields start as "".
         */
        private GetLinkedExpressionRequest() {
            shortId_ = "";
            userActionId_ = "";
        }

        /**
         * Returns a new empty request when the library asks; the parameter is not read.
         */
        @Override
        protected Object newInstance(
                GeneratedMessageV3.UnusedPrivateParameter unused) {
            return new GetLinkedExpressionRequest();
        }

        /**
         * Tags other than 10 and 18 end up here.
         */
        @Override
        public final UnknownFieldSet
        getUnknownFields() {
            return this.unknownFields;
        }

        /**
         * Parsing constructor behind PARSER. It reads fields 1 and 2 and keeps everything else as
         * unknown fields.
         */
        private GetLinkedExpressionRequest(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            // Starts from the "" defaults.
            this();
            // A null registry is rejected before any bytes are read.
            if (extensionRegistry == null) {
                throw new NullPointerException();
            }
            // Collector for unrecognised fields.
            UnknownFieldSet.Builder unknownFields =
                    UnknownFieldSet.newBuilder();
            try {
                boolean done = false;
                while (!done) {
                    // Tag = field number * 8 + wire type; 0 marks the end of input.
                    int tag = input.readTag();
                    switch (tag) {
                        // End of input.
                        case 0:
                            done = true;
                            break;
                        // Any other tag, including field 1 or 2 sent with a wire type other than
                        // 2.
                        default: {
                            // A false result stops parsing with the fields read so far.
                            if (!parseUnknownField(input,
                                    unknownFields,
                                    extensionRegistry,
                                    tag)) {
                                done = true;
                            }
                            break;
                        }
                        // Tag 10 = field 1 * 8 + 2, the short id.
                        case 10: {
                            // Rejects invalid UTF-8.
                            String s = input.readStringRequireUtf8();

                            // The last occurrence wins.
                            shortId_ = s;
                            break;
                        }
                        // Tag 18 = field 2 * 8 + 2, the user action id. DeleteLinkRequest uses the
                        // same two tags, so bytes of one parse into the other with the same
                        // values.
                        case 18: {
                            // Also requires valid UTF-8.
                            String s = input.readStringRequireUtf8();

                            userActionId_ = s;
                            break;
                        }
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                // The partial request is attached for recovery.
                throw e.setUnfinishedMessage(this);
            } catch (IOException e) {
                // Other I/O errors are wrapped with the partial request.
                throw new InvalidProtocolBufferException(
                        e).setUnfinishedMessage(this);
            } finally {
                // Unknown fields are set on every path.
                this.unknownFields = unknownFields.build();
                makeExtensionsImmutable();
            }
        }

        /**
         * Descriptor from index 2, filled by the Expressions static block.
         */
        public static final Descriptors.Descriptor
        getDescriptor() {
            return Expressions
                    .internal_static_tableau_nlp_expressions_GetLinkedExpressionRequest_descriptor;
        }

        /**
         * Accessor table with ShortId and UserActionId, bound on first use.
         */
        @Override
        protected FieldAccessorTable
        internalGetFieldAccessorTable() {
            return Expressions
                    .internal_static_tableau_nlp_expressions_GetLinkedExpressionRequest_fieldAccessorTable
                    .ensureFieldAccessorsInitialized(GetLinkedExpressionRequest.class,
                            Builder.class);
        }

        /**
         * Field number 1.
         */
        public static final int SHORT_ID_FIELD_NUMBER = 1;
        /**
         * Short id held as a String or a ByteString.
         */
        private volatile Object shortId_;

        /**
         *
         * <pre>
         * The short id that identifies the collection of expressions.
         * </pre>
         *
         * <code>string short_id = 1;</code>
         *
         * @return The shortId.
         */
        @Override
        public String getShortId() {
            // Reads once, then returns the text or decodes it.
            Object ref = shortId_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs =
                        (ByteString) ref;
                // Decodes bytes left by the byte getter or a byte setter.
                String s = bs.toStringUtf8();
                shortId_ = s;
                return s;
            }
        }

        /**
         *
         * <pre>
         * The short id that identifies the collection of expressions.
         * </pre>
         *
         * <code>string short_id = 1;</code>
         *
         * @return The bytes for shortId.
         */
        @Override
        public ByteString
        getShortIdBytes() {
            // Encodes and caches on first use.
            Object ref = shortId_;
            if (ref instanceof String) {
                ByteString b = ByteString.copyFromUtf8((String) ref);
                shortId_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        /**
         * Field number 2; on the wire this is tag 18.
         */
        public static final int USER_ACTION_ID_FIELD_NUMBER = 2;
        /**
         * User action id holder in either form.
         */
        private volatile Object userActionId_;

        /**
         *
         * <pre>
         * The user action id.
         * </pre>
         *
         * <code>string user_action_id = 2;</code>
         *
         * @return The userActionId.
         */
        public String getUserActionId() {
            // Same snapshot-then-decode pattern.
            Object ref = userActionId_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs =
                        (ByteString) ref;
                // Decodes and caches.
                String s = bs.toStringUtf8();
                userActionId_ = s;
                return s;
            }
        }

        /**
         *
         * <pre>
         * The user action id.
         * </pre>
         *
         * <code>string user_action_id = 2;</code>
         *
         * @return The bytes for userActionId.
         */
        public ByteString
        getUserActionIdBytes() {
            // Encodes and caches.
            Object ref = userActionId_;
            if (ref instanceof String) {
                ByteString b = ByteString.copyFromUtf8((String) ref);
                userActionId_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        /**
         * Memo; no shown code sets it to 0.
         */
        private byte memoizedIsInitialized = -1;

        /**
         * No required fields, so this is always true.
         */
        @Override
        public final boolean isInitialized() {
            byte isInitialized = memoizedIsInitialized;
            if (isInitialized == 1) return true;
            if (isInitialized == 0) return false;

            memoizedIsInitialized = 1;
            return true;
        }

        /**
         * Writes field 1, then field 2, then the unknown fields.
         */
        @Override
        public void writeTo(CodedOutputStream output)
                throws IOException {
            // An empty short id is skipped.
            if (!getShortIdBytes().isEmpty()) {
                GeneratedMessageV3.writeString(output, 1, shortId_);
            }
            // An empty user action id is skipped.
            if (!getUserActionIdBytes().isEmpty()) {
                GeneratedMessageV3.writeString(output, 2, userActionId_);
            }
            // Unknown fields are written last.
            unknownFields.writeTo(output);
        }

        /**
         * Memoized size of writeTo's output.
         */
        @Override
        public int getSerializedSize() {
            int size = memoizedSize;
            if (size != -1) return size;

            size = 0;
            if (!getShortIdBytes().isEmpty()) {
                // Example: short id "abc" adds 1 + 1 + 3 = 5 bytes.
                size += GeneratedMessageV3.computeStringSize(1, shortId_);
            }
            if (!getUserActionIdBytes().isEmpty()) {
                // Example: user action id "u1" adds 1 + 1 + 2 = 4, so a request with both fields
                // and nothing else is 9 bytes.
                size += GeneratedMessageV3.computeStringSize(2, userActionId_);
            }
            // Unknown fields add their size.
            size += unknownFields.getSerializedSize();
            memoizedSize = size;
            return size;
        }

        /**
         * Compares both strings as text, then the unknown fields.
         */
        @Override
        public boolean equals(final Object obj) {
            if (obj == this) {
                return true;
            }
            // Other types go to the superclass.
            if (!(obj instanceof GetLinkedExpressionRequest)) {
                return super.equals(obj);
            }
            GetLinkedExpressionRequest other =
                    (GetLinkedExpressionRequest) obj;

            // The short ids must match.
            if (!getShortId()
                    .equals(other.getShortId())) return false;
            // The user action ids must match.
            if (!getUserActionId()
                    .equals(other.getUserActionId())) return false;
            // The unknown fields must match too.
            if (!unknownFields.equals(other.unknownFields)) return false;
            return true;
        }

        /**
         * Memoized hash built from the descriptor, both fields and the unknown fields.
         */
        @Override
        public int hashCode() {
            if (memoizedHashCode != 0) {
                return memoizedHashCode;
            }
            // Starts at 41 and becomes 779 plus the descriptor hash after the next step.
            int hash = 41;
            hash = (19 * hash) + getDescriptor().hashCode();
            // Multiplies by 37 and adds field number 1.
            hash = (37 * hash) + SHORT_ID_FIELD_NUMBER;
            hash = (53 * hash) + getShortId().hashCode();
            // Multiplies by 37 and adds field number 2.
            hash = (37 * hash) + USER_ACTION_ID_FIELD_NUMBER;
            hash = (53 * hash) + getUserActionId().hashCode();
            // Folds in the unknown fields with multiplier 29.
            hash = (29 * hash) + unknownFields.hashCode();
            memoizedHashCode = hash;
            return hash;
        }

        /**
         * Parses one whole request from a buffer.
         */
        public static GetLinkedExpressionRequest parseFrom(
                ByteBuffer data)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static GetLinkedExpressionRequest parseFrom(
                ByteBuffer data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        /**
         * Parses one request from a ByteString.
         */
        public static GetLinkedExpressionRequest parseFrom(
                ByteString data)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static GetLinkedExpressionRequest parseFrom(
                ByteString data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        /**
         * Parses one request from a byte array.
         */
        public static GetLinkedExpressionRequest parseFrom(byte[] data)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static GetLinkedExpressionRequest parseFrom(
                byte[] data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        /**
         * Reads the stream as one request.
         */
        public static GetLinkedExpressionRequest parseFrom(InputStream input)
                throws IOException {
            return GeneratedMessageV3
                    .parseWithIOException(PARSER, input);
        }

        public static GetLinkedExpressionRequest parseFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageV3
                    .parseWithIOException(PARSER, input, extensionRegistry);
        }

        /**
         * Reads one length-prefixed request.
         */
        public static
        GetLinkedExpressionRequest parseDelimitedFrom(InputStream input)
                throws IOException {
            return GeneratedMessageV3
                    .parseDelimitedWithIOException(PARSER, input);
        }

        public static
        GetLinkedExpressionRequest parseDelimitedFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageV3
                    .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
        }

        /**
         * Reads from a CodedInputStream.
         */
        public static GetLinkedExpressionRequest parseFrom(
                CodedInputStream input)
                throws IOException {
            return GeneratedMessageV3
                    .parseWithIOException(PARSER, input);
        }

        public static GetLinkedExpressionRequest parseFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageV3
                    .parseWithIOException(PARSER, input, extensionRegistry);
        }

        /**
         * New empty builder from an instance.
         */
        @Override
        public Builder newBuilderForType() {
            return newBuilder();
        }

        /**
         * Starts from the default instance.
         */
        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        /**
         * Copies the prototype's non-empty fields and its unknown fields.
         */
        public static Builder newBuilder(GetLinkedExpressionRequest prototype) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        /**
         * The default instance is not merged; others are.
         */
        @Override
        public Builder toBuilder() {
            return this == DEFAULT_INSTANCE
                    ? new Builder()
                    : new Builder().mergeFrom(this);
        }

        /**
         * Builder attached to a parent.
         */
        @Override
        protected Builder newBuilderForType(
                GeneratedMessageV3.BuilderParent parent) {
            Builder builder = new Builder(parent);
            return builder;
        }

        /**
         *
         *
         * <pre>
         * The request to fetch linked expressions by a given short id
         * </pre>
         *
         * Protobuf type
         * {@code tableau.nlp.expressions.GetLinkedExpressionRequest}
         */
        public static final class Builder extends
                GeneratedMessageV3.Builder<Builder> implements
                GetLinkedExpressionRequestOrBuilder {
            /**
             * Same descriptor as the request's.
             */
            public static final Descriptors.Descriptor
            getDescriptor() {
                return Expressions
                        .internal_static_tableau_nlp_expressions_GetLinkedExpressionRequest_descriptor;
            }

            /**
             * Shares the request's accessor table.
             */
            @Override
            protected FieldAccessorTable
            internalGetFieldAccessorTable() {
                return Expressions
                        .internal_static_tableau_nlp_expressions_GetLinkedExpressionRequest_fieldAccessorTable
                        .ensureFieldAccessorsInitialized(GetLinkedExpressionRequest.class,
                                Builder.class);
            }

            /**
             * Plain builder with both fields at "".
             */
            private Builder() {
                maybeForceBuilderInitialization();
            }

            private Builder(
                    GeneratedMessageV3.BuilderParent parent) {
                super(parent);
                maybeForceBuilderInitialization();
            }

            /**
             * No nested message fields, so no field builders are created.
             */
            private void maybeForceBuilderInitialization() {
                if (GetLinkedExpressionRequest.alwaysUseFieldBuilders) {
                }
            }

            /**
             * Clears the unknown fields, then both strings.
             */
            @Override
            public Builder clear() {
                super.clear();
                shortId_ = "";

                userActionId_ = "";

                return this;
            }

            @Override
            public Descriptors.Descriptor
            getDescriptorForType() {
                return Expressions
                        .internal_static_tableau_nlp_expressions_GetLinkedExpressionRequest_descriptor;
            }

            @Override
            public GetLinkedExpressionRequest getDefaultInstanceForType() {
                return GetLinkedExpressionRequest.getDefaultInstance();
            }

            /**
             * Never throws for missing fields.
             */
            @Override
            public GetLinkedExpressionRequest build() {
                GetLinkedExpressionRequest result = buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }

            /**
             * Copies both field references into the new request.
             */
            @Override
            public GetLinkedExpressionRequest buildPartial() {
                GetLinkedExpressionRequest result =
                        new GetLinkedExpressionRequest(this);
                result.shortId_ = shortId_;
                result.userActionId_ = userActionId_;
                // Notifies the builder machinery of the build.
                onBuilt();
                return result;
            }

            @Override
            public Builder clone() {
                return super.clone();
            }

            /**
             * Reflective setter routed to setShortId or setUserActionId.
             */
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
             * Typed merge for the same class; other types go through reflection.
             */
            @Override
            public Builder mergeFrom(Message other) {
                if (other instanceof GetLinkedExpressionRequest) {
                    return mergeFrom((GetLinkedExpressionRequest) other);
                } else {
                    super.mergeFrom(other);
                    return this;
                }
            }

            /**
             * Copies non-empty fields only, so a merge cannot clear a field.
             */
            public Builder mergeFrom(GetLinkedExpressionRequest other) {
                // The empty default instance is skipped without onChanged.
                if (other == GetLinkedExpressionRequest.getDefaultInstance())
                    return this;
                // Example: other holds short id "abc", so the builder's short id becomes "abc".
                if (!other.getShortId().isEmpty()) {
                    shortId_ = other.shortId_;
                    onChanged();
                }
                // An empty user action id in other leaves the builder's value as it is.
                if (!other.getUserActionId().isEmpty()) {
                    userActionId_ = other.userActionId_;
                    onChanged();
                }
                // Merges the unknown fields.
                this.mergeUnknownFields(other.unknownFields);
                onChanged();
                return this;
            }

            /**
             * Always ready to build.
             */
            @Override
            public final boolean isInitialized() {
                return true;
            }

            /**
             * Parses and merges, keeping the partial fields on failure.
             */
            @Override
            public Builder mergeFrom(
                    CodedInputStream input,
                    ExtensionRegistryLite extensionRegistry)
                    throws IOException {
                GetLinkedExpressionRequest parsedMessage = null;
                try {
                    // Runs the parsing constructor.
                    parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    // Takes the partial request from the exception.
                    parsedMessage =
                            (GetLinkedExpressionRequest) e.getUnfinishedMessage();
                    // Rethrows the underlying IOException if there is one.
                    throw e.unwrapIOException();
                } finally {
                    // Merges only when a message exists.
                    if (parsedMessage != null) {
                        mergeFrom(parsedMessage);
                    }
                }
                return this;
            }

            /**
             * Builder short id holder, starting at "".
             */
            private Object shortId_ = "";

            /**
             *
             * <pre>
             * The short id that identifies the collection of expressions.
             * </pre>
             *
             * <code>string short_id = 1;</code>
             *
             * @return The shortId.
             */
            public String getShortId() {
                // Lazy decode with caching.
                Object ref = shortId_;
                if (!(ref instanceof String)) {
                    ByteString bs =
                            (ByteString) ref;
                    String s = bs.toStringUtf8();
                    shortId_ = s;
                    return s;
                } else {
                    return (String) ref;
                }
            }

            /**
             *
             * <pre>
             * The short id that identifies the collection of expressions.
             * </pre>
             *
             * <code>string short_id = 1;</code>
             *
             * @return The bytes for shortId.
             */
            public ByteString
            getShortIdBytes() {
                // Lazy encode with caching.
                Object ref = shortId_;
                if (ref instanceof String) {
                    ByteString b = ByteString.copyFromUtf8((String) ref);
                    shortId_ = b;
                    return b;
                } else {
                    return (ByteString) ref;
                }
            }

            /**
             *
             * <pre>
             * The short id that identifies the collection of expressions.
             * </pre>
             *
             * <code>string short_id = 1;</code>
             *
             * @param value The shortId to set.
             * @return This builder for chaining.
             */
            public Builder setShortId(
                    String value) {
                // Null is rejected.
                if (value == null) {
                    throw new NullPointerException();
                }

                // Replaces the stored value.
                shortId_ = value;
                onChanged();
                return this;
            }

            /**
             *
             * <pre>
             * The short id that identifies the collection of expressions.
             * </pre>
             *
             * <code>string short_id = 1;</code>
             *
             * @return This builder for chaining.
             */
            public Builder clearShortId() {

                // Resets to "".
                shortId_ = getDefaultInstance().getShortId();
                onChanged();
                return this;
            }

            /**
             *
             * <pre>
             * The short id that identifies the collection of expressions.
             * </pre>
             *
             * <code>string short_id = 1;</code>
             *
             * @param value The bytes for shortId to set.
             * @return This builder for chaining.
             */
            public Builder setShortIdBytes(
                    ByteString value) {
                // Null bytes are rejected.
                if (value == null) {
                    throw new NullPointerException();
                }
                // Non-UTF-8 bytes are rejected.
                checkByteStringIsUtf8(value);

                shortId_ = value;
                onChanged();
                return this;
            }

            /**
             * Builder user action id holder, starting at "".
             */
            private Object userActionId_ = "";

            /**
             *
             * <pre>
             * The user action id.
             * </pre>
             *
             * <code>string user_action_id = 2;</code>
             *
             * @return The userActionId.
             */
            public String getUserActionId() {
                // Lazy decode with caching.
                Object ref = userActionId_;
                if (!(ref instanceof String)) {
                    ByteString bs =
                            (ByteString) ref;
                    String s = bs.toStringUtf8();
                    userActionId_ = s;
                    return s;
                } else {
                    return (String) ref;
                }
            }

            /**
             *
             * <pre>
             * The user action id.
             * </pre>
             *
             * <code>string user_action_id = 2;</code>
             *
             * @return The bytes for userActionId.
             */
            public ByteString
            getUserActionIdBytes() {
                // Lazy encode with caching.
                Object ref = userActionId_;
                if (ref instanceof String) {
                    ByteString b = ByteString.copyFromUtf8((String) ref);
                    userActionId_ = b;
                    return b;
                } else {
                    return (ByteString) ref;
                }
            }

            /**
             *
             * <pre>
             * The user action id.
             * </pre>
             *
             * <code>string user_action_id = 2;</code>
             *
             * @param value The userActionId to set.
             * @return This builder for chaining.
             */
            public Builder setUserActionId(
                    String value) {
                // Null is rejected.
                if (value == null) {
                    throw new NullPointerException();
                }

                // Replaces the stored value.
                userActionId_ = value;
                onChanged();
                return this;
            }

            /**
             *
             * <pre>
             * The user action id.
             * </pre>
             *
             * <code>string user_action_id = 2;</code>
             *
             * @return This builder for chaining.
             */
            public Builder clearUserActionId() {

                // Resets to "".
                userActionId_ = getDefaultInstance().getUserActionId();
                onChanged();
                return this;
            }

            /**
             *
             * <pre>
             * The user action id.
             * </pre>
             *
             * <code>string user_action_id = 2;</code>
             *
             * @param value The bytes for userActionId to set.
             * @return This builder for chaining.
             */
            public Builder setUserActionIdBytes(
                    ByteString value) {
                // Null bytes are rejected.
                if (value == null) {
                    throw new NullPointerException();
                }
                // Bytes must be valid UTF-8.
                checkByteStringIsUtf8(value);

                userActionId_ = value;
                onChanged();
                return this;
            }

            /**
             * Sets the unknown fields through the superclass.
             */
            @Override
            public final Builder setUnknownFields(
                    final UnknownFieldSet unknownFields) {
                return super.setUnknownFields(unknownFields);
            }

            /**
             * Merges unknown fields through the superclass.
             */
            @Override
            public final Builder mergeUnknownFields(
                    final UnknownFieldSet unknownFields) {
                return super.mergeUnknownFields(unknownFields);
            }

        }

        /**
         * The shared empty request.
         */
        private static final GetLinkedExpressionRequest
                DEFAULT_INSTANCE;

        static {
            // Created with both fields at "".
            DEFAULT_INSTANCE = new GetLinkedExpressionRequest();
        }

        /**
         * Returns the shared empty request.
         */
        public static GetLinkedExpressionRequest getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        /**
         * Shared parser for this type.
         */
        private static final Parser<GetLinkedExpressionRequest>
                PARSER =
                new AbstractParser<GetLinkedExpressionRequest>() {
                    @Override
                    public GetLinkedExpressionRequest parsePartialFrom(
                            CodedInputStream input,
                            ExtensionRegistryLite extensionRegistry)
                            throws InvalidProtocolBufferException {
                        // Builds a new request from the stream.
                        return new GetLinkedExpressionRequest(input, extensionRegistry);
                    }
                };

        /**
         * Exposes the parser.
         */
        public static Parser<GetLinkedExpressionRequest> parser() {
            return PARSER;
        }

        @Override
        public Parser<GetLinkedExpressionRequest> getParserForType() {
            return PARSER;
        }

        /**
         * The shared empty request.
         */
        @Override
        public GetLinkedExpressionRequest getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

    }

    /**
     *
     *
     * <pre>
     * The response to fetch linked expressions
     * </pre>
     *
     * Protobuf type
     * {@code tableau.nlp.expressions.GetLinkedExpressionResponse}
     */
    public static final class GetLinkedExpressionResponse extends
            GeneratedMessageV3 implements
            GetLinkedExpressionResponseOrBuilder {
        /**
         * Fixed serialization version.
         */
        private static final long serialVersionUID = 0L;

        // Use GetLinkedExpressionResponse.newBuilder() to construct.
        private GetLinkedExpressionResponse(GeneratedMessageV3.Builder<?> builder) {
            // Builder state goes to the superclass; buildPartial sets the four strings.
            super(builder);
        }

        /**
         * All four fields start as "".
         */
        private GetLinkedExpressionResponse() {
            lodExpJson_ = "";
            datasourceId_ = "";
            siteId_ = "";
            lensLuid_ = "";
        }

        /**
         * Returns a new empty response when the library asks; the parameter is not read.
         */
        @Override
        protected Object newInstance(
                GeneratedMessageV3.UnusedPrivateParameter unused) {
            return new GetLinkedExpressionResponse();
        }

        /**
         * Tags other than 10, 18, 26 and 34 end up here.
         */
        @Override
        public final UnknownFieldSet
        getUnknownFields() {
            return this.unknownFields;
        }

        /**
         * Parsing constructor behind PARSER, reading fields 1 to 4.
         */
        private GetLinkedExpressionResponse(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            // Starts from the "" defaults.
            this();
            // A null registry is rejected first.
            if (extensionRegistry == null) {
                throw new NullPointerException();
            }
            // Collector for unrecognised tags.
            UnknownFieldSet.Builder unknownFields =
                    UnknownFieldSet.newBuilder();
            try {
                boolean done = false;
                while (!done) {
                    // Tag = field number * 8 + wire type; 0 marks the end.
                    int tag = input.readTag();
                    switch (tag) {
                        // End of input.
                        case 0:
                            done = true;
                            break;
                        // Any tag not listed below.
                        default: {
                            // A false result stops parsing.
                            if (!parseUnknownField(input,
                                    unknownFields,
                                    extensionRegistry,
                                    tag)) {
                                done = true;
                            }
                            break;
                        }
                        // Tag 10 = field 1 * 8 + 2, the lod_exp_json text, as in the insert
                        // request.
                        case 10: {
                            // Requires valid UTF-8.
                            String s = input.readStringRequireUtf8();

                            lodExpJson_ = s;
                            break;
                        }
                        // Tag 18 = field 2 * 8 + 2, the datasource id. In the insert request the
                        // datasource id is tag 26, so the two messages are not wire-compatible.
                        case 18: {
                            String s = input.readStringRequireUtf8();

                            datasourceId_ = s;
                            break;
                        }
                        // Tag 26 = field 3 * 8 + 2, the site id. Bytes of an insert request parsed
                        // here would put its datasource id into this field.
                        case 26: {
                            String s = input.readStringRequireUtf8();

                            siteId_ = s;
                            break;
                        }
                        // Tag 34 = field 4 * 8 + 2, the lens id. The insert request's site id also
                        // uses tag 34, which is another reason not to mix the two messages.
                        case 34: {
                            String s = input.readStringRequireUtf8();

                            lensLuid_ = s;
                            break;
                        }
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                // The partial response is attached for recovery.
                throw e.setUnfinishedMessage(this);
            } catch (IOException e) {
                // Other I/O failures are wrapped with the partial response.
                throw new InvalidProtocolBufferException(
                        e).setUnfinishedMessage(this);
            } finally {
                // Unknown fields are set on every path.
                this.unknownFields = unknownFields.build();
                makeExtensionsImmutable();
            }
        }

        /**
         * Descriptor from index 3.
         */
        public static final Descriptors.Descriptor
        getDescriptor() {
            return Expressions
                    .internal_static_tableau_nlp_expressions_GetLinkedExpressionResponse_descriptor;
        }

        /**
         * Accessor table with four names.
         */
        @Override
        protected FieldAccessorTable
        internalGetFieldAccessorTable() {
            return Expressions
                    .internal_static_tableau_nlp_expressions_GetLinkedExpressionResponse_fieldAccessorTable
                    .ensureFieldAccessorsInitialized(GetLinkedExpressionResponse.class,
                            Builder.class);
        }

        /**
         * Field number 1.
         */
        public static final int LOD_EXP_JSON_FIELD_NUMBER = 1;
        /**
         * Holder in String or ByteString form.
         */
        private volatile Object lodExpJson_;

        /**
         *
         * <code>string lod_exp_json = 1;</code>
         *
         * @return The lodExpJson.
         */
        public String getLodExpJson() {
            // Reads once, then returns the text or decodes it.
            Object ref = lodExpJson_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs =
                        (ByteString) ref;
                // Decodes the bytes and caches the text.
                String s = bs.toStringUtf8();
                lodExpJson_ = s;
                return s;
            }
        }

        /**
         *
         * <code>string lod_exp_json = 1;</code>
         *
         * @return The bytes for lodExpJson.
         */
        public ByteString
        getLodExpJsonBytes() {
            // Encodes once and caches.
            Object ref = lodExpJson_;
            if (ref instanceof String) {
                ByteString b = ByteString.copyFromUtf8((String) ref);
                lodExpJson_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        /**
         * Field number 2 here, not 3 as in the insert request.
         */
        public static final int DATASOURCE_ID_FIELD_NUMBER = 2;
        /**
         * Datasource id holder.
         */
        private volatile Object datasourceId_;

        /**
         *
         * <pre>
         * The id of the datasource that the expressions belong to.
         * </pre>
         *
         * <code>string datasource_id = 2;</code>
         *
         * @return The datasourceId.
         */
        public String getDatasourceId() {
            // Same lazy decode.
            Object ref = datasourceId_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs =
                        (ByteString) ref;
                String s = bs.toStringUtf8();
                datasourceId_ = s;
                return s;
            }
        }

        /**
         *
         * <pre>
         * The id of the datasource that the expressions belong to.
         * </pre>
         *
         * <code>string datasource_id = 2;</code>
         *
         * @return The bytes for datasourceId.
         */
        public ByteString
        getDatasourceIdBytes() {
            // Same lazy encode.
            Object ref = datasourceId_;
            if (ref instanceof String) {
                ByteString b = ByteString.copyFromUtf8((String) ref);
                datasourceId_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        /**
         * Field number 3.
         */
        public static final int SITE_ID_FIELD_NUMBER = 3;
        /**
         * Site id holder.
         */
        private volatile Object siteId_;

        /**
         *
         * <pre>
         * The id of the site that the expressions belongs to.
         * </pre>
         *
         * <code>string site_id = 3;</code>
         *
         * @return The siteId.
         */
        public String getSiteId() {
            // Lazy decode with caching.
            Object ref = siteId_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs =
                        (ByteString) ref;
                String s = bs.toStringUtf8();
                siteId_ = s;
                return s;
            }
        }

        /**
         *
         * <pre>
         * The id of the site that the expressions belongs to.
         * </pre>
         *
         * <code>string site_id = 3;</code>
         *
         * @return The bytes for siteId.
         */
        public ByteString
        getSiteIdBytes() {
            // Lazy encode with caching.
            Object ref = siteId_;
            if (ref instanceof String) {
                ByteString b = ByteString.copyFromUtf8((String) ref);
                siteId_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        /**
         * Field number 4.
         */
        public static final int LENS_LUID_FIELD_NUMBER = 4;
        /**
         * Lens id holder.
         */
        private volatile Object lensLuid_;

        /**
         *
         * <pre>
         * The lens id.
         * </pre>
         *
         * <code>string lens_luid = 4;</code>
         *
         * @return The lensLuid.
         */
        @Override
        public String getLensLuid() {
            // Lazy decode with caching.
            Object ref = lensLuid_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs =
                        (ByteString) ref;
                String s = bs.toStringUtf8();
                lensLuid_ = s;
                return s;
            }
        }

        /**
         *
         * <pre>
         * The lens id.
         * </pre>
         *
         * <code>string lens_luid = 4;</code>
         *
         * @return The bytes for lensLuid.
         */
        @Override
        public ByteString
        getLensLuidBytes() {
            // Lazy encode with caching.
            Object ref = lensLuid_;
            if (ref instanceof String) {
                ByteString b = ByteString.copyFromUtf8((String) ref);
                lensLuid_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        /**
         * Memo; no shown code sets it to 0.
         */
        private byte memoizedIsInitialized = -1;

        /**
         * Always true, since there are no required fields.
         */
        @Override
        public final boolean isInitialized() {
            byte isInitialized = memoizedIsInitialized;
            if (isInitialized == 1) return true;
            if (isInitialized == 0) return false;

            memoizedIsInitialized = 1;
            return true;
        }

        /**
         * Writes fields 1 to 4 in order, skipping empty ones, then the unknown fields.
         */
        @Override
        public void writeTo(CodedOutputStream output)
                throws IOException {
            // An empty lod_exp_json is skipped.
            if (!getLodExpJsonBytes().isEmpty()) {
                GeneratedMessageV3.writeString(output, 1, lodExpJson_);
            }
            // The datasource id is written as field 2.
            if (!getDatasourceIdBytes().isEmpty()) {
                GeneratedMessageV3.writeString(output, 2, datasourceId_);
            }
            // The site id is written as field 3.
            if (!getSiteIdBytes().isEmpty()) {
                GeneratedMessageV3.writeString(output, 3, siteId_);
            }
            // The lens id is written as field 4.
            if (!getLensLuidBytes().isEmpty()) {
                GeneratedMessageV3.writeString(output, 4, lensLuid_);
            }
            // Unknown fields are written last.
            unknownFields.writeTo(output);
        }

        /**
         * Memoized size.
         */
        @Override
        public int getSerializedSize() {
            int size = memoizedSize;
            if (size != -1) return size;

            size = 0;
            if (!getLodExpJsonBytes().isEmpty()) {
                // Example: lod_exp_json of 200 bytes needs a 2-byte length prefix, so it adds 1 +
                // 2 + 200 = 203.
                size += GeneratedMessageV3.computeStringSize(1, lodExpJson_);
            }
            if (!getDatasourceIdBytes().isEmpty()) {
                size += GeneratedMessageV3.computeStringSize(2, datasourceId_);
            }
            if (!getSiteIdBytes().isEmpty()) {
                size += GeneratedMessageV3.computeStringSize(3, siteId_);
            }
            if (!getLensLuidBytes().isEmpty()) {
                size += GeneratedMessageV3.computeStringSize(4, lensLuid_);
            }
            // Unknown fields add their size.
            size += unknownFields.getSerializedSize();
            memoizedSize = size;
            return size;
        }

        /**
         * Compares the four strings as text, then the unknown fields.
         */
        @Override
        public boolean equals(final Object obj) {
            if (obj == this) {
                return true;
            }
            // Other types go to the superclass.
            if (!(obj instanceof GetLinkedExpressionResponse)) {
                return super.equals(obj);
            }
            GetLinkedExpressionResponse other =
                    (GetLinkedExpressionResponse) obj;

            if (!getLodExpJson()
                    .equals(other.getLodExpJson())) return false;
            if (!getDatasourceId()
                    .equals(other.getDatasourceId())) return false;
            if (!getSiteId()
                    .equals(other.getSiteId())) return false;
            if (!getLensLuid()
                    .equals(other.getLensLuid())) return false;
            // Unknown fields must match too.
            if (!unknownFields.equals(other.unknownFields)) return false;
            return true;
        }

        /**
         * Memoized hash over the descriptor, the four fields and the unknown fields.
         */
        @Override
        public int hashCode() {
            if (memoizedHashCode != 0) {
                return memoizedHashCode;
            }
            // Starts at 41; the descriptor step gives 779 plus its hash.
            int hash = 41;
            hash = (19 * hash) + getDescriptor().hashCode();
            // Multiplies by 37 and adds field number 1 before the value is mixed in.
            hash = (37 * hash) + LOD_EXP_JSON_FIELD_NUMBER;
            hash = (53 * hash) + getLodExpJson().hashCode();
            hash = (37 * hash) + DATASOURCE_ID_FIELD_NUMBER;
            hash = (53 * hash) + getDatasourceId().hashCode();
            hash = (37 * hash) + SITE_ID_FIELD_NUMBER;
            hash = (53 * hash) + getSiteId().hashCode();
            hash = (37 * hash) + LENS_LUID_FIELD_NUMBER;
            hash = (53 * hash) + getLensLuid().hashCode();
            // Unknown fields are folded in with 29.
            hash = (29 * hash) + unknownFields.hashCode();
            memoizedHashCode = hash;
            return hash;
        }

        /**
         * Parses one whole response from a buffer.
         */
        public static GetLinkedExpressionResponse parseFrom(
                ByteBuffer data)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static GetLinkedExpressionResponse parseFrom(
                ByteBuffer data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        /**
         * Parses from a ByteString.
         */
        public static GetLinkedExpressionResponse parseFrom(
                ByteString data)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static GetLinkedExpressionResponse parseFrom(
                ByteString data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        /**
         * Parses from a byte array.
         */
        public static GetLinkedExpressionResponse parseFrom(byte[] data)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static GetLinkedExpressionResponse parseFrom(
                byte[] data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        /**
         * Reads the stream as one response.
         */
        public static GetLinkedExpressionResponse parseFrom(InputStream input)
                throws IOException {
            return GeneratedMessageV3
                    .parseWithIOException(PARSER, input);
        }

        public static GetLinkedExpressionResponse parseFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageV3
                    .parseWithIOException(PARSER, input, extensionRegistry);
        }

        /**
         * Reads one length-prefixed response.
         */
        public static
        GetLinkedExpressionResponse parseDelimitedFrom(InputStream input)
                throws IOException {
            return GeneratedMessageV3
                    .parseDelimitedWithIOException(PARSER, input);
        }

        public static
        GetLinkedExpressionResponse parseDelimitedFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageV3
                    .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
        }

        /**
         * Reads from a CodedInputStream.
         */
        public static GetLinkedExpressionResponse parseFrom(
                CodedInputStream input)
                throws IOException {
            return GeneratedMessageV3
                    .parseWithIOException(PARSER, input);
        }

        public static GetLinkedExpressionResponse parseFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageV3
                    .parseWithIOException(PARSER, input, extensionRegistry);
        }

        /**
         * New empty builder from an instance.
         */
        @Override
        public Builder newBuilderForType() {
            return newBuilder();
        }

        /**
         * Starts empty from the default instance.
         */
        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        /**
         * Copies the prototype's non-empty fields.
         */
        public static Builder newBuilder(GetLinkedExpressionResponse prototype) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        /**
         * The default instance is not merged; others are.
         */
        @Override
        public Builder toBuilder() {
            return this == DEFAULT_INSTANCE
                    ? new Builder()
                    : new Builder().mergeFrom(this);
        }

        /**
         * Builder attached to a parent.
         */
        @Override
        protected Builder newBuilderForType(
                GeneratedMessageV3.BuilderParent parent) {
            Builder builder = new Builder(parent);
            return builder;
        }

        /**
         *
         *
         * <pre>
         * The response to fetch linked expressions
         * </pre>
         *
         * Protobuf type
         * {@code tableau.nlp.expressions.GetLinkedExpressionResponse}
         */
        public static final class Builder extends
                GeneratedMessageV3.Builder<Builder> implements
                GetLinkedExpressionResponseOrBuilder {
            /**
             * Same descriptor as the response's.
             */
            public static final Descriptors.Descriptor
            getDescriptor() {
                return Expressions
                        .internal_static_tableau_nlp_expressions_GetLinkedExpressionResponse_descriptor;
            }

            /**
             * Shares the response's accessor table.
             */
            @Override
            protected FieldAccessorTable
            internalGetFieldAccessorTable() {
                return Expressions
                        .internal_static_tableau_nlp_expressions_GetLinkedExpressionResponse_fieldAccessorTable
                        .ensureFieldAccessorsInitialized(GetLinkedExpressionResponse.class,
                                Builder.class);
            }

            /**
             * Plain builder with four empty fields.
             */
            private Builder() {
                maybeForceBuilderInitialization();
            }

            private Builder(
                    GeneratedMessageV3.BuilderParent parent) {
                super(parent);
                maybeForceBuilderInitialization();
            }

            /**
             * No nested message fields.
             */
            private void maybeForceBuilderInitialization() {
                if (GetLinkedExpressionResponse.alwaysUseFieldBuilders) {
                }
            }

            /**
             * Clears the unknown fields and resets all four strings to "".
             */
            @Override
            public Builder clear() {
                super.clear();
                lodExpJson_ = "";

                datasourceId_ = "";

                siteId_ = "";

                lensLuid_ = "";

                return this;
            }

            @Override
            public Descriptors.Descriptor
            getDescriptorForType() {
                return Expressions
                        .internal_static_tableau_nlp_expressions_GetLinkedExpressionResponse_descriptor;
            }

            @Override
            public GetLinkedExpressionResponse getDefaultInstanceForType() {
                return GetLinkedExpressionResponse.getDefaultInstance();
            }

            /**
             * Never throws for missing fields.
             */
            @Override
            public GetLinkedExpressionResponse build() {
                GetLinkedExpressionResponse result = buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }

            /**
             * Copies the four field references into the new response.
             */
            @Override
            public GetLinkedExpressionResponse buildPartial() {
                GetLinkedExpressionResponse result =
                        new GetLinkedExpressionResponse(this);
                result.lodExpJson_ = lodExpJson_;
                result.datasourceId_ = datasourceId_;
                result.siteId_ = siteId_;
                result.lensLuid_ = lensLuid_;
                // Notifies the builder machinery.
                onBuilt();
                return result;
            }

            @Override
            public Builder clone() {
                return super.clone();
            }

            /**
             * Reflective setter routed through the accessor table.
             */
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
             * Typed merge for the same class; otherwise the superclass merges reflectively.
             */
            @Override
            public Builder mergeFrom(Message other) {
                if (other instanceof GetLinkedExpressionResponse) {
                    return mergeFrom((GetLinkedExpressionResponse) other);
                } else {
                    super.mergeFrom(other);
                    return this;
                }
            }

            /**
             * Takes only the non-empty fields of other and merges its unknown fields.
             */
            public Builder mergeFrom(GetLinkedExpressionResponse other) {
                // The empty default instance is skipped.
                if (other == GetLinkedExpressionResponse.getDefaultInstance())
                    return this;
                // Example: other has lod_exp_json "{}" and site id "", so only the JSON text is
                // copied.
                if (!other.getLodExpJson().isEmpty()) {
                    lodExpJson_ = other.lodExpJson_;
                    onChanged();
                }
                // The datasource id is copied when non-empty.
                if (!other.getDatasourceId().isEmpty()) {
                    datasourceId_ = other.datasourceId_;
                    onChanged();
                }
                // The site id is copied when non-empty.
                if (!other.getSiteId().isEmpty()) {
                    siteId_ = other.siteId_;
                    onChanged();
                }
                // The lens id is copied when non-empty.
                if (!other.getLensLuid().isEmpty()) {
                    lensLuid_ = other.lensLuid_;
                    onChanged();
                }
                // Merges the unknown fields.
                this.mergeUnknownFields(other.unknownFields);
                onChanged();
                return this;
            }

            /**
             * Always ready to build.
             */
            @Override
            public final boolean isInitialized() {
                return true;
            }

            /**
             * Parses and merges, keeping the partial fields on failure.
             */
            @Override
            public Builder mergeFrom(
                    CodedInputStream input,
                    ExtensionRegistryLite extensionRegistry)
                    throws IOException {
                GetLinkedExpressionResponse parsedMessage = null;
                try {
                    // Runs the parsing constructor.
                    parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    // Takes the partial response from the exception.
                    parsedMessage =
                            (GetLinkedExpressionResponse) e.getUnfinishedMessage();
                    // Rethrows the wrapped IOException if present.
                    throw e.unwrapIOException();
                } finally {
                    // Merges only when a message exists.
                    if (parsedMessage != null) {
                        mergeFrom(parsedMessage);
                    }
                }
                return this;
            }

            /**
             * Builder lod_exp_json holder, starting at "".
             */
            private Object lodExpJson_ = "";

            /**
             *
             * <code>string lod_exp_json = 1;</code>
             *
             * @return The lodExpJson.
             */
            public String getLodExpJson() {
                // Lazy decode with caching.
                Object ref = lodExpJson_;
                if (!(ref instanceof String)) {
                    ByteString bs =
                            (ByteString) ref;
                    String s = bs.toStringUtf8();
                    lodExpJson_ = s;
                    return s;
                } else {
                    return (String) ref;
                }
            }

            /**
             *
             * <code>string lod_exp_json = 1;</code>
             *
             * @return The bytes for lodExpJson.
             */
            public ByteString
            getLodExpJsonBytes() {
                // Lazy encode with caching.
                Object ref = lodExpJson_;
                if (ref instanceof String) {
                    ByteString b = ByteString.copyFromUtf8((String) ref);
                    lodExpJson_ = b;
                    return b;
                } else {
                    return (ByteString) ref;
                }
            }

            /**
             *
             * <code>string lod_exp_json = 1;</code>
             *
             * @param value The lodExpJson to set.
             * @return This builder for chaining.
             */
            public Builder setLodExpJson(
                    String value) {
                // Null is rejected.
                if (value == null) {
                    throw new NullPointerException();
                }

                // Replaces the stored value.
                lodExpJson_ = value;
                onChanged();
                return this;
            }

            /**
             *
             * <code>string lod_exp_json = 1;</code>
             *
             * @return This builder for chaining.
             */
            public Builder clearLodExpJson() {

                // Resets to "".
                lodExpJson_ = getDefaultInstance().getLodExpJson();
                onChanged();
                return this;
            }

            /**
             *
             * <code>string lod_exp_json = 1;</code>
             *
             * @param value The bytes for lodExpJson to set.
             * @return This builder for chaining.
             */
            public Builder setLodExpJsonBytes(
                    ByteString value) {
                // Null bytes are rejected.
                if (value == null) {
                    throw new NullPointerException();
                }
                // Non-UTF-8 bytes are rejected.
                checkByteStringIsUtf8(value);

                lodExpJson_ = value;
                onChanged();
                return this;
            }

            /**
             * Builder datasource id holder.
             */
            private Object datasourceId_ = "";

            /**
             *
             * <pre>
             * The id of the datasource that the expressions belong to.
             * </pre>
             *
             * <code>string datasource_id = 2;</code>
             *
             * @return The datasourceId.
             */
            public String getDatasourceId() {
                // Lazy decode with caching.
                Object ref = datasourceId_;
                if (!(ref instanceof String)) {
                    ByteString bs =
                            (ByteString) ref;
                    String s = bs.toStringUtf8();
                    datasourceId_ = s;
                    return s;
                } else {
                    return (String) ref;
                }
            }

            /**
             *
             * <pre>
             * The id of the datasource that the expressions belong to.
             * </pre>
             *
             * <code>string datasource_id = 2;</code>
             *
             * @return The bytes for datasourceId.
             */
            public ByteString
            getDatasourceIdBytes() {
                // Lazy encode with caching.
                Object ref = datasourceId_;
                if (ref instanceof String) {
                    ByteString b = ByteString.copyFromUtf8((String) ref);
                    datasourceId_ = b;
                    return b;
                } else {
                    return (ByteString) ref;
                }
            }

            /**
             *
             * <pre>
             * The id of the datasource that the expressions belong to.
             * </pre>
             *
             * <code>string datasource_id = 2;</code>
             *
             * @param value The datasourceId to set.
             * @return This builder for chaining.
             */
            public Builder setDatasourceId(
                    String value) {
                // Null is rejected.
                if (value == null) {
                    throw new NullPointerException();
                }

                datasourceId_ = value;
                onChanged();
                return this;
            }

            /**
             *
             * <pre>
             * The id of the datasource that the expressions belong to.
             * </pre>
             *
             * <code>string datasource_id = 2;</code>
             *
             * @return This builder for chaining.
             */
            public Builder clearDatasourceId() {

                // Resets to "".
                datasourceId_ = getDefaultInstance().getDatasourceId();
                onChanged();
                return this;
            }

            /**
             *
             * <pre>
             * The id of the datasource that the expressions belong to.
             * </pre>
             *
             * <code>string datasource_id = 2;</code>
             *
             * @param value The bytes for datasourceId to set.
             * @return This builder for chaining.
             */
            public Builder setDatasourceIdBytes(
                    ByteString value) {
                // Null bytes are rejected.
                if (value == null) {
                    throw new NullPointerException();
                }
                // Bytes must be valid UTF-8.
                checkByteStringIsUtf8(value);

                datasourceId_ = value;
                onChanged();
                return this;
            }

            /**
             * Builder site id holder.
             */
            private Object siteId_ = "";

            /**
             *
             * <pre>
             * The id of the site that the expressions belongs to.
             * </pre>
             *
             * <code>string site_id = 3;</code>
             *
             * @return The siteId.
             */
            public String getSiteId() {
                // Lazy decode with caching.
                Object ref = siteId_;
                if (!(ref instanceof String)) {
                    ByteString bs =
                            (ByteString) ref;
                    String s = bs.toStringUtf8();
                    siteId_ = s;
                    return s;
                } else {
                    return (String) ref;
                }
            }

            /**
             *
             * <pre>
             * The id of the site that the expressions belongs to.
             * </pre>
             *
             * <code>string site_id = 3;</code>
             *
             * @return The bytes for siteId.
             */
            public ByteString
            getSiteIdBytes() {
                // Lazy encode with caching.
                Object ref = siteId_;
                if (ref instanceof String) {
                    ByteString b = ByteString.copyFromUtf8((String) ref);
                    siteId_ = b;
                    return b;
                } else {
                    return (ByteString) ref;
                }
            }

            /**
             *
             * <pre>
             * The id of the site that the expressions belongs to.
             * </pre>
             *
             * <code>string site_id = 3;</code>
             *
             * @param value The siteId to set.
             * @return This builder for chaining.
             */
            public Builder setSiteId(
                    String value) {
                // Null is rejected.
                if (value == null) {
                    throw new NullPointerException();
                }

                siteId_ = value;
                onChanged();
                return this;
            }

            /**
             *
             * <pre>
             * The id of the site that the expressions belongs to.
             * </pre>
             *
             * <code>string site_id = 3;</code>
             *
             * @return This builder for chaining.
             */
            public Builder clearSiteId() {

                // Resets to "".
                siteId_ = getDefaultInstance().getSiteId();
                onChanged();
                return this;
            }

            /**
             *
             * <pre>
             * The id of the site that the expressions belongs to.
             * </pre>
             *
             * <code>string site_id = 3;</code>
             *
             * @param value The bytes for siteId to set.
             * @return This builder for chaining.
             */
            public Builder setSiteIdBytes(
                    ByteString value) {
                // Null bytes are rejected.
                if (value == null) {
                    throw new NullPointerException();
                }
                // Bytes must be valid UTF-8.
                checkByteStringIsUtf8(value);

                siteId_ = value;
                onChanged();
                return this;
            }

            /**
             * Builder lens id holder.
             */
            private Object lensLuid_ = "";

            /**
             *
             * <pre>
             * The lens id.
             * </pre>
             *
             * <code>string lens_luid = 4;</code>
             *
             * @return The lensLuid.
             */
            public String getLensLuid() {
                // Lazy decode with caching.
                Object ref = lensLuid_;
                if (!(ref instanceof String)) {
                    ByteString bs =
                            (ByteString) ref;
                    String s = bs.toStringUtf8();
                    lensLuid_ = s;
                    return s;
                } else {
                    return (String) ref;
                }
            }

            /**
             *
             * <pre>
             * The lens id.
             * </pre>
             *
             * <code>string lens_luid = 4;</code>
             *
             * @return The bytes for lensLuid.
             */
            public ByteString
            getLensLuidBytes() {
                // Lazy encode with caching.
                Object ref = lensLuid_;
                if (ref instanceof String) {
                    ByteString b = ByteString.copyFromUtf8((String) ref);
                    lensLuid_ = b;
                    return b;
                } else {
                    return (ByteString) ref;
                }
            }

            /**
             *
             * <pre>
             * The lens id.
             * </pre>
             *
             * <code>string lens_luid = 4;</code>
             *
             * @param value The lensLuid to set.
             * @return This builder for chaining.
             */
            public Builder setLensLuid(
                    String value) {
                // Null is rejected.
                if (value == null) {
                    throw new NullPointerException();
                }

                lensLuid_ = value;
                onChanged();
                return this;
            }

            /**
             *
             * <pre>
             * The lens id.
             * </pre>
             *
             * <code>string lens_luid = 4;</code>
             *
             * @return This builder for chaining.
             */
            public Builder clearLensLuid() {

                // Resets to "".
                lensLuid_ = getDefaultInstance().getLensLuid();
                onChanged();
                return this;
            }

            /**
             *
             * <pre>
             * The lens id.
             * </pre>
             *
             * <code>string lens_luid = 4;</code>
             *
             * @param value The bytes for lensLuid to set.
             * @return This builder for chaining.
             */
            public Builder setLensLuidBytes(
                    ByteString value) {
                // Null bytes are rejected.
                if (value == null) {
                    throw new NullPointerException();
                }
                // Bytes must be valid UTF-8.
                checkByteStringIsUtf8(value);

                lensLuid_ = value;
                onChanged();
                return this;
            }

            /**
             * Sets the unknown fields through the superclass.
             */
            @Override
            public final Builder setUnknownFields(
                    final UnknownFieldSet unknownFields) {
                return super.setUnknownFields(unknownFields);
            }

            /**
             * Merges unknown fields through the superclass.
             */
            @Override
            public final Builder mergeUnknownFields(
                    final UnknownFieldSet unknownFields) {
                return super.mergeUnknownFields(unknownFields);
            }

        }

        /**
         * The shared empty response.
         */
        private static final GetLinkedExpressionResponse
                DEFAULT_INSTANCE;

        static {
            // Created with all four fields at "".
            DEFAULT_INSTANCE = new GetLinkedExpressionResponse();
        }

        /**
         * Returns the shared empty response.
         */
        public static GetLinkedExpressionResponse getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        /**
         * Shared parser for this type.
         */
        private static final Parser<GetLinkedExpressionResponse>
                PARSER =
                new AbstractParser<GetLinkedExpressionResponse>() {
                    @Override
                    public GetLinkedExpressionResponse parsePartialFrom(
                            CodedInputStream input,
                            ExtensionRegistryLite extensionRegistry)
                            throws InvalidProtocolBufferException {
                        // Builds a new response from the stream.
                        return new GetLinkedExpressionResponse(input, extensionRegistry);
                    }
                };

        /**
         * Exposes the parser.
         */
        public static Parser<GetLinkedExpressionResponse> parser() {
            return PARSER;
        }

        @Override
        public Parser<GetLinkedExpressionResponse> getParserForType() {
            return PARSER;
        }

        /**
         * The shared empty response.
         */
        @Override
        public GetLinkedExpressionResponse getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

    }

    /**
     *
     *
     * <pre>
     * The request to delete linked expressions by a given short id
     * </pre>
     *
     * Protobuf type
     * {@code tableau.nlp.expressions.DeleteLinkRequest}
     */
    public static final class DeleteLinkRequest extends
            GeneratedMessageV3 implements
            DeleteLinkRequestOrBuilder {
        /**
         * Fixed serialization version.
         */
        private static final long serialVersionUID = 0L;

        // Use DeleteLinkRequest.newBuilder() to construct.
        private DeleteLinkRequest(GeneratedMessageV3.Builder<?> builder) {
            // Builder state goes to the superclass; buildPartial sets the two strings.
            super(builder);
        }

        /**
         * Both fields start as "".
         */
        private DeleteLinkRequest() {
            shortId_ = "";
            userActionId_ = "";
        }

        /**
         * Returns a new empty request when the library asks; the parameter is not read.
         */
        @Override
        protected Object newInstance(
                GeneratedMessageV3.UnusedPrivateParameter unused) {
            return new DeleteLinkRequest();
        }

        /**
         * Tags other than 10 and 18 end up here.
         */
        @Override
        public final UnknownFieldSet
        getUnknownFields() {
            return this.unknownFields;
        }

        /**
         * Parsing constructor behind PARSER. It has the same layout as the get request's: field 1
         * is the short id and field 2 the user action id.
         */
        private DeleteLinkRequest(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            // Starts from the "" defaults.
            this();
            // A null registry is rejected first.
            if (extensionRegistry == null) {
                throw new NullPointerException();
            }
            // Collector for unrecognised tags.
            UnknownFieldSet.Builder unknownFields =
                    UnknownFieldSet.newBuilder();
            try {
                boolean done = false;
                while (!done) {
                    // Tag = field number * 8 + wire type; 0 ends the loop.
                    int tag = input.readTag();
                    switch (tag) {
                        // End of input.
                        case 0:
                            done = true;
                            break;
                        // Any tag not listed below.
                        default: {
                            // A false result stops parsing.
                            if (!parseUnknownField(input,
                                    unknownFields,
                                    extensionRegistry,
                                    tag)) {
                                done = true;
                            }
                            break;
                        }
                        // Tag 10 = field 1 * 8 + 2, the short id.
                        case 10: {
                            // Requires valid UTF-8.
                            String s = input.readStringRequireUtf8();

                            shortId_ = s;
                            break;
                        }
                        // Tag 18 = field 2 * 8 + 2, the user action id.
                        case 18: {
                            // Requires valid UTF-8.
                            String s = input.readStringRequireUtf8();

                            userActionId_ = s;
                            break;
                        }
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                // The partial request is attached for recovery.
                throw e.setUnfinishedMessage(this);
            } catch (IOException e) {
                // Other I/O errors are wrapped with the partial request.
                throw new InvalidProtocolBufferException(
                        e).setUnfinishedMessage(this);
            } finally {
                // Unknown fields are set on every path.
                this.unknownFields = unknownFields.build();
                makeExtensionsImmutable();
            }
        }

        /**
         * Descriptor from index 4.
         */
        public static final Descriptors.Descriptor
        getDescriptor() {
            return Expressions
                    .internal_static_tableau_nlp_expressions_DeleteLinkRequest_descriptor;
        }

        /**
         * Accessor table with ShortId and UserActionId.
         */
        @Override
        protected FieldAccessorTable
        internalGetFieldAccessorTable() {
            return Expressions
                    .internal_static_tableau_nlp_expressions_DeleteLinkRequest_fieldAccessorTable
                    .ensureFieldAccessorsInitialized(DeleteLinkRequest.class,
                            Builder.class);
        }

        /**
         * Field number 1.
         */
        public static final int SHORT_ID_FIELD_NUMBER = 1;
        /**
         * Short id holder in either form.
         */
        private volatile Object shortId_;

        /**
         *
         * <pre>
         * The short id that identifies the collection of expressions.
         * </pre>
         *
         * <code>string short_id = 1;</code>
         *
         * @return The shortId.
         */
        @Override
        public String getShortId() {
            // Reads once, then returns the text or decodes it.
            Object ref = shortId_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs =
                        (ByteString) ref;
                // Decodes and caches.
                String s = bs.toStringUtf8();
                shortId_ = s;
                return s;
            }
        }

        /**
         *
         * <pre>
         * The short id that identifies the collection of expressions.
         * </pre>
         *
         * <code>string short_id = 1;</code>
         *
         * @return The bytes for shortId.
         */
        @Override
        public ByteString
        getShortIdBytes() {
            // Encodes and caches.
            Object ref = shortId_;
            if (ref instanceof String) {
                ByteString b = ByteString.copyFromUtf8((String) ref);
                shortId_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        /**
         * Field number 2.
         */
        public static final int USER_ACTION_ID_FIELD_NUMBER = 2;
        /**
         * User action id holder.
         */
        private volatile Object userActionId_;

        /**
         *
         * <pre>
         * The user action id.
         * </pre>
         *
         * <code>string user_action_id = 2;</code>
         *
         * @return The userActionId.
         */
        public String getUserActionId() {
            // Lazy decode with caching.
            Object ref = userActionId_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs =
                        (ByteString) ref;
                String s = bs.toStringUtf8();
                userActionId_ = s;
                return s;
            }
        }

        /**
         *
         * <pre>
         * The user action id.
         * </pre>
         *
         * <code>string user_action_id = 2;</code>
         *
         * @return The bytes for userActionId.
         */
        public ByteString
        getUserActionIdBytes() {
            // Lazy encode with caching.
            Object ref = userActionId_;
            if (ref instanceof String) {
                ByteString b = ByteString.copyFromUtf8((String) ref);
                userActionId_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        /**
         * Memo; no shown code sets it to 0.
         */
        private byte memoizedIsInitialized = -1;

        /**
         * Always true, since there are no required fields.
         */
        @Override
        public final boolean isInitialized() {
            byte isInitialized = memoizedIsInitialized;
            if (isInitialized == 1) return true;
            if (isInitialized == 0) return false;

            memoizedIsInitialized = 1;
            return true;
        }

        /**
         * Writes fields 1 and 2 when non-empty, then the unknown fields.
         */
        @Override
        public void writeTo(CodedOutputStream output)
                throws IOException {
            // An empty short id is skipped.
            if (!getShortIdBytes().isEmpty()) {
                GeneratedMessageV3.writeString(output, 1, shortId_);
            }
            // An empty user action id is skipped.
            if (!getUserActionIdBytes().isEmpty()) {
                GeneratedMessageV3.writeString(output, 2, userActionId_);
            }
            // Unknown fields are written last.
            unknownFields.writeTo(output);
        }

        /**
         * Memoized size.
         */
        @Override
        public int getSerializedSize() {
            int size = memoizedSize;
            if (size != -1) return size;

            size = 0;
            if (!getShortIdBytes().isEmpty()) {
                // Example: short id "abc" adds 5 bytes, as in the get request.
                size += GeneratedMessageV3.computeStringSize(1, shortId_);
            }
            if (!getUserActionIdBytes().isEmpty()) {
                size += GeneratedMessageV3.computeStringSize(2, userActionId_);
            }
            // Unknown fields add their size.
            size += unknownFields.getSerializedSize();
            memoizedSize = size;
            return size;
        }

        /**
         * Compares both strings and the unknown fields.
         */
        @Override
        public boolean equals(final Object obj) {
            if (obj == this) {
                return true;
            }
            // Other types go to the superclass, so a get request with the same fields is not
            // compared as a DeleteLinkRequest here.
            if (!(obj instanceof DeleteLinkRequest)) {
                return super.equals(obj);
            }
            DeleteLinkRequest other =
                    (DeleteLinkRequest) obj;

            if (!getShortId()
                    .equals(other.getShortId())) return false;
            if (!getUserActionId()
                    .equals(other.getUserActionId())) return false;
            // Unknown fields must match.
            if (!unknownFields.equals(other.unknownFields)) return false;
            return true;
        }

        /**
         * Memoized hash over the descriptor, both fields and the unknown fields.
         */
        @Override
        public int hashCode() {
            if (memoizedHashCode != 0) {
                return memoizedHashCode;
            }
            // Starts at 41; the descriptor step gives 779 plus its hash, which differs from the
            // get request's, so equal field values still hash apart.
            int hash = 41;
            hash = (19 * hash) + getDescriptor().hashCode();
            // Multiplies by 37 and adds field number 1.
            hash = (37 * hash) + SHORT_ID_FIELD_NUMBER;
            hash = (53 * hash) + getShortId().hashCode();
            hash = (37 * hash) + USER_ACTION_ID_FIELD_NUMBER;
            hash = (53 * hash) + getUserActionId().hashCode();
            // Unknown fields are folded in with 29.
            hash = (29 * hash) + unknownFields.hashCode();
            memoizedHashCode = hash;
            return hash;
        }

        /**
         * Parses one whole request from a buffer.
         */
        public static DeleteLinkRequest parseFrom(
                ByteBuffer data)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static DeleteLinkRequest parseFrom(
                ByteBuffer data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        /**
         * Parses from a ByteString.
         */
        public static DeleteLinkRequest parseFrom(
                ByteString data)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static DeleteLinkRequest parseFrom(
                ByteString data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        /**
         * Parses from a byte array.
         */
        public static DeleteLinkRequest parseFrom(byte[] data)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static DeleteLinkRequest parseFrom(
                byte[] data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        /**
         * Reads the stream as one request.
         */
        public static DeleteLinkRequest parseFrom(InputStream input)
                throws IOException {
            return GeneratedMessageV3
                    .parseWithIOException(PARSER, input);
        }

        public static DeleteLinkRequest parseFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageV3
                    .parseWithIOException(PARSER, input, extensionRegistry);
        }

        /**
         * Reads one length-prefixed request.
         */
        public static
        DeleteLinkRequest parseDelimitedFrom(InputStream input)
                throws IOException {
            return GeneratedMessageV3
                    .parseDelimitedWithIOException(PARSER, input);
        }

        public static
        DeleteLinkRequest parseDelimitedFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageV3
                    .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
        }

        /**
         * Reads from a CodedInputStream.
         */
        public static DeleteLinkRequest parseFrom(
                CodedInputStream input)
                throws IOException {
            return GeneratedMessageV3
                    .parseWithIOException(PARSER, input);
        }

        public static DeleteLinkRequest parseFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageV3
                    .parseWithIOException(PARSER, input, extensionRegistry);
        }

        /**
         * New empty builder from an instance.
         */
        @Override
        public Builder newBuilderForType() {
            return newBuilder();
        }

        /**
         * Starts empty from the default instance.
         */
        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        /**
         * Copies the prototype's non-empty fields.
         */
        public static Builder newBuilder(DeleteLinkRequest prototype) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        /**
         * The default instance is not merged; others are.
         */
        @Override
        public Builder toBuilder() {
            return this == DEFAULT_INSTANCE
                    ? new Builder()
                    : new Builder().mergeFrom(this);
        }

        /**
         * Builder attached to a parent.
         */
        @Override
        protected Builder newBuilderForType(
                GeneratedMessageV3.BuilderParent parent) {
            Builder builder = new Builder(parent);
            return builder;
        }

        /**
         *
         *
         * <pre>
         * The request to delete linked expressions by a given short id
         * </pre>
         *
         * Protobuf type
         * {@code tableau.nlp.expressions.DeleteLinkRequest}
         */
        public static final class Builder extends
                GeneratedMessageV3.Builder<Builder> implements
                DeleteLinkRequestOrBuilder {
            /**
             * Same descriptor as the request's.
             */
            public static final Descriptors.Descriptor
            getDescriptor() {
                return Expressions
                        .internal_static_tableau_nlp_expressions_DeleteLinkRequest_descriptor;
            }

            /**
             * Shares the request's accessor table.
             */
            @Override
            protected FieldAccessorTable
            internalGetFieldAccessorTable() {
                return Expressions
                        .internal_static_tableau_nlp_expressions_DeleteLinkRequest_fieldAccessorTable
                        .ensureFieldAccessorsInitialized(DeleteLinkRequest.class,
                                Builder.class);
            }

            /**
             * Plain builder with both fields at "".
             */
            private Builder() {
                maybeForceBuilderInitialization();
            }

            private Builder(
                    GeneratedMessageV3.BuilderParent parent) {
                super(parent);
                maybeForceBuilderInitialization();
            }

            /**
             * No nested message fields.
             */
            private void maybeForceBuilderInitialization() {
                if (DeleteLinkRequest.alwaysUseFieldBuilders) {
                }
            }

            /**
             * Clears the unknown fields and both strings.
             */
            @Override
            public Builder clear() {
                super.clear();
                shortId_ = "";

                userActionId_ = "";

                return this;
            }

            @Override
            public Descriptors.Descriptor
            getDescriptorForType() {
                return Expressions
                        .internal_static_tableau_nlp_expressions_DeleteLinkRequest_descriptor;
            }

            @Override
            public DeleteLinkRequest getDefaultInstanceForType() {
                return DeleteLinkRequest.getDefaultInstance();
            }

            /**
             * Never throws for missing fields.
             */
            @Override
            public DeleteLinkRequest build() {
                DeleteLinkRequest result = buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }

            /**
             * Copies both field references into the new request.
             */
            @Override
            public DeleteLinkRequest buildPartial() {
                DeleteLinkRequest result = new DeleteLinkRequest(this);
                result.shortId_ = shortId_;
                result.userActionId_ = userActionId_;
                // Notifies the builder machinery.
                onBuilt();
                return result;
            }

            @Override
            public Builder clone() {
                return super.clone();
            }

            /**
             * Reflective setter routed through the accessor table.
             */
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
                    int index,
                    Object value) {
                return super.setRepeatedField(field, index, value);
            }

            @Override
            public Builder addRepeatedField(
                    Descriptors.FieldDescriptor field,
                    Object value) {
                return super.addRepeatedField(field, value);
            }

            /**
             * Typed merge for the same class; otherwise a reflective merge.
             */
            @Override
            public Builder mergeFrom(Message other) {
                if (other instanceof DeleteLinkRequest) {
                    return mergeFrom((DeleteLinkRequest) other);
                } else {
                    super.mergeFrom(other);
                    return this;
                }
            }

            /**
             * Copies the non-empty fields only, then the unknown fields.
             */
            public Builder mergeFrom(DeleteLinkRequest other) {
                // The empty default instance is skipped without onChanged.
                if (other == DeleteLinkRequest.getDefaultInstance()) return this;
                // Example: the builder holds short id "old" and other holds "new", so "new"
                // replaces it.
                if (!other.getShortId().isEmpty()) {
                    shortId_ = other.shortId_;
                    onChanged();
                }
                // An empty user action id in other leaves the builder's value.
                if (!other.getUserActionId().isEmpty()) {
                    userActionId_ = other.userActionId_;
                    onChanged();
                }
                // Merges the unknown fields.
                this.mergeUnknownFields(other.unknownFields);
                onChanged();
                return this;
            }

            /**
             * Always ready to build.
             */
            @Override
            public final boolean isInitialized() {
                return true;
            }

            /**
             * Parses and merges, keeping the partial fields on failure.
             */
            @Override
            public Builder mergeFrom(
                    CodedInputStream input,
                    ExtensionRegistryLite extensionRegistry)
                    throws IOException {
                DeleteLinkRequest parsedMessage = null;
                try {
                    // Runs the parsing constructor.
                    parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    // Takes the partial request from the exception.
                    parsedMessage = (DeleteLinkRequest) e.getUnfinishedMessage();
                    // Rethrows the wrapped IOException if present.
                    throw e.unwrapIOException();
                } finally {
                    // Merges only when a message exists.
                    if (parsedMessage != null) {
                        mergeFrom(parsedMessage);
                    }
                }
                return this;
            }

            /**
             * Builder short id holder, starting at "".
             */
            private Object shortId_ = "";

            /**
             *
             * <pre>
             * The short id that identifies the collection of expressions.
             * </pre>
             *
             * <code>string short_id = 1;</code>
             *
             * @return The shortId.
             */
            public String getShortId() {
                // Lazy decode with caching.
                Object ref = shortId_;
                if (!(ref instanceof String)) {
                    ByteString bs =
                            (ByteString) ref;
                    String s = bs.toStringUtf8();
                    shortId_ = s;
                    return s;
                } else {
                    return (String) ref;
                }
            }

            /**
             *
             * <pre>
             * The short id that identifies the collection of expressions.
             * </pre>
             *
             * <code>string short_id = 1;</code>
             *
             * @return The bytes for shortId.
             */
            public ByteString
            getShortIdBytes() {
                // Lazy encode with caching.
                Object ref = shortId_;
                if (ref instanceof String) {
                    ByteString b = ByteString.copyFromUtf8((String) ref);
                    shortId_ = b;
                    return b;
                } else {
                    return (ByteString) ref;
                }
            }

            /**
             *
             * <pre>
             * The short id that identifies the collection of expressions.
             * </pre>
             *
             * <code>string short_id = 1;</code>
             *
             * @param value The shortId to set.
             * @return This builder for chaining.
             */
            public Builder setShortId(
                    String value) {
                // Null is rejected.
                if (value == null) {
                    throw new NullPointerException();
                }

                shortId_ = value;
                onChanged();
                return this;
            }

            /**
             *
             * <pre>
             * The short id that identifies the collection of expressions.
             * </pre>
             *
             * <code>string short_id = 1;</code>
             *
             * @return This builder for chaining.
             */
            public Builder clearShortId() {

                // Resets to "".
                shortId_ = getDefaultInstance().getShortId();
                onChanged();
                return this;
            }

            /**
             *
             * <pre>
             * The short id that identifies the collection of expressions.
             * </pre>
             *
             * <code>string short_id = 1;</code>
             *
             * @param value The bytes for shortId to set.
             * @return This builder for chaining.
             */
            public Builder setShortIdBytes(
                    ByteString value) {
                // Null bytes are rejected.
                if (value == null) {
                    throw new NullPointerException();
                }
                // Bytes must be valid UTF-8.
                checkByteStringIsUtf8(value);

                shortId_ = value;
                onChanged();
                return this;
            }

            /**
             * Builder user action id holder.
             */
            private Object userActionId_ = "";

            /**
             *
             * <pre>
             * The user action id.
             * </pre>
             *
             * <code>string user_action_id = 2;</code>
             *
             * @return The userActionId.
             */
            public String getUserActionId() {
                // Lazy decode with caching.
                Object ref = userActionId_;
                if (!(ref instanceof String)) {
                    ByteString bs =
                            (ByteString) ref;
                    String s = bs.toStringUtf8();
                    userActionId_ = s;
                    return s;
                } else {
                    return (String) ref;
                }
            }

            /**
             *
             * <pre>
             * The user action id.
             * </pre>
             *
             * <code>string user_action_id = 2;</code>
             *
             * @return The bytes for userActionId.
             */
            public ByteString
            getUserActionIdBytes() {
                // Lazy encode with caching.
                Object ref = userActionId_;
                if (ref instanceof String) {
                    ByteString b = ByteString.copyFromUtf8((String) ref);
                    userActionId_ = b;
                    return b;
                } else {
                    return (ByteString) ref;
                }
            }

            /**
             *
             * <pre>
             * The user action id.
             * </pre>
             *
             * <code>string user_action_id = 2;</code>
             *
             * @param value The userActionId to set.
             * @return This builder for chaining.
             */
            public Builder setUserActionId(
                    String value) {
                // Null is rejected.
                if (value == null) {
                    throw new NullPointerException();
                }

                userActionId_ = value;
                onChanged();
                return this;
            }

            /**
             *
             * <pre>
             * The user action id.
             * </pre>
             *
             * <code>string user_action_id = 2;</code>
             *
             * @return This builder for chaining.
             */
            public Builder clearUserActionId() {

                // Resets to "".
                userActionId_ = getDefaultInstance().getUserActionId();
                onChanged();
                return this;
            }

            /**
             *
             * <pre>
             * The user action id.
             * </pre>
             *
             * <code>string user_action_id = 2;</code>
             *
             * @param value The bytes for userActionId to set.
             * @return This builder for chaining.
             */
            public Builder setUserActionIdBytes(
                    ByteString value) {
                // Null bytes are rejected.
                if (value == null) {
                    throw new NullPointerException();
                }
                // Bytes must be valid UTF-8.
                checkByteStringIsUtf8(value);

                userActionId_ = value;
                onChanged();
                return this;
            }

            /**
             * Sets the unknown fields through the superclass.
             */
            @Override
            public final Builder setUnknownFields(
                    final UnknownFieldSet unknownFields) {
                return super.setUnknownFields(unknownFields);
            }

            /**
             * Merges unknown fields through the superclass.
             */
            @Override
            public final Builder mergeUnknownFields(
                    final UnknownFieldSet unknownFields) {
                return super.mergeUnknownFields(unknownFields);
            }

        }

        /**
         * The shared empty request.
         */
        private static final DeleteLinkRequest DEFAULT_INSTANCE;

        static {
            // Created with both fields at "".
            DEFAULT_INSTANCE = new DeleteLinkRequest();
        }

        /**
         * Returns the shared empty request.
         */
        public static DeleteLinkRequest getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        /**
         * Shared parser for this type.
         */
        private static final Parser<DeleteLinkRequest>
                PARSER =
                new AbstractParser<DeleteLinkRequest>() {
                    @Override
                    public DeleteLinkRequest parsePartialFrom(
                            CodedInputStream input,
                            ExtensionRegistryLite extensionRegistry)
                            throws InvalidProtocolBufferException {
                        // Builds a new request from the stream.
                        return new DeleteLinkRequest(input, extensionRegistry);
                    }
                };

        /**
         * Exposes the parser.
         */
        public static Parser<DeleteLinkRequest> parser() {
            return PARSER;
        }

        @Override
        public Parser<DeleteLinkRequest> getParserForType() {
            return PARSER;
        }

        /**
         * The shared empty request.
         */
        @Override
        public DeleteLinkRequest getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }
    }

    /**
     * Read-only view shared by DeleteLinkRequest and its Builder, so code can read the short id
     * and user action id from either one.
     */
    public interface DeleteLinkRequestOrBuilder extends
            MessageOrBuilder {

        /**
         *
         *
         * <pre>
         * The short id that identifies the collection of expressions.
         * </pre>
         *
         * <code>string short_id = 1;</code>
         *
         * @return The shortId.
         */
        String getShortId();

        /**
         *
         *
         * <pre>
         * The short id that identifies the collection of expressions.
         * </pre>
         *
         * <code>string short_id = 1;</code>
         *
         * @return The bytes for shortId.
         */
        ByteString
        getShortIdBytes();

        /**
         *
         *
         * <pre>
         * The user action id.
         * </pre>
         *
         * <code>string user_action_id = 2;</code>
         *
         * @return The userActionId.
         */
        String getUserActionId();

        /**
         *
         *
         * <pre>
         * The user action id.
         * </pre>
         *
         * <code>string user_action_id = 2;</code>
         *
         * @return The bytes for userActionId.
         */
        ByteString
        getUserActionIdBytes();
    }

    /**
     * Read-only view shared by GetLinkedExpressionResponse and its Builder, covering its four
     * string fields in text and byte form.
     */
    public interface GetLinkedExpressionResponseOrBuilder extends
            MessageOrBuilder {

        /**
         *
         *
         * <code>string lod_exp_json = 1;</code>
         *
         * @return The lodExpJson.
         */
        String getLodExpJson();

        /**
         *
         *
         * <code>string lod_exp_json = 1;</code>
         *
         * @return The bytes for lodExpJson.
         */
        ByteString
        getLodExpJsonBytes();

        /**
         *
         *
         * <pre>
         * The id of the datasource that the expressions belong to.
         * </pre>
         *
         * <code>string datasource_id = 2;</code>
         *
         * @return The datasourceId.
         */
        String getDatasourceId();

        /**
         *
         *
         * <pre>
         * The id of the datasource that the expressions belong to.
         * </pre>
         *
         * <code>string datasource_id = 2;</code>
         *
         * @return The bytes for datasourceId.
         */
        ByteString
        getDatasourceIdBytes();

        /**
         *
         *
         * <pre>
         * The id of the site that the expressions belongs to.
         * </pre>
         *
         * <code>string site_id = 3;</code>
         *
         * @return The siteId.
         */
        String getSiteId();

        /**
         *
         *
         * <pre>
         * The id of the site that the expressions belongs to.
         * </pre>
         *
         * <code>string site_id = 3;</code>
         *
         * @return The bytes for siteId.
         */
        ByteString
        getSiteIdBytes();

        /**
         *
         *
         * <pre>
         * The lens id.
         * </pre>
         *
         * <code>string lens_luid = 4;</code>
         *
         * @return The lensLuid.
         */
        String getLensLuid();

        /**
         *
         *
         * <pre>
         * The lens id.
         * </pre>
         *
         * <code>string lens_luid = 4;</code>
         *
         * @return The bytes for lensLuid.
         */
        ByteString
        getLensLuidBytes();
    }

    /**
     * Read-only view shared by GetLinkedExpressionRequest and its Builder; it declares the same
     * getters as the delete request's view, but the two types are unrelated.
     */
    public interface GetLinkedExpressionRequestOrBuilder extends
            MessageOrBuilder {

        /**
         *
         *
         * <pre>
         * The short id that identifies the collection of expressions.
         * </pre>
         *
         * <code>string short_id = 1;</code>
         *
         * @return The shortId.
         */
        String getShortId();

        /**
         *
         *
         * <pre>
         * The short id that identifies the collection of expressions.
         * </pre>
         *
         * <code>string short_id = 1;</code>
         *
         * @return The bytes for shortId.
         */
        ByteString
        getShortIdBytes();

        /**
         *
         *
         * <pre>
         * The user action id.
         * </pre>
         *
         * <code>string user_action_id = 2;</code>
         *
         * @return The userActionId.
         */
        String getUserActionId();

        /**
         *
         *
         * <pre>
         * The user action id.
         * </pre>
         *
         * <code>string user_action_id = 2;</code>
         *
         * @return The bytes for userActionId.
         */
        ByteString
        getUserActionIdBytes();
    }

    /**
     * Read-only view shared by InsertLinkedExpressionResponse and its Builder, exposing only the
     * short id.
     */
    public interface InsertLinkedExpressionResponseOrBuilder extends
            MessageOrBuilder {

        /**
         *
         *
         * <pre>
         * The short id for describing the linked expression.
         * </pre>
         *
         * <code>string short_id = 1;</code>
         *
         * @return The shortId.
         */
        String getShortId();

        /**
         *
         *
         * <pre>
         * The short id for describing the linked expression.
         * </pre>
         *
         * <code>string short_id = 1;</code>
         *
         * @return The bytes for shortId.
         */
        ByteString
        getShortIdBytes();
    }

    /**
     * Read-only view shared by InsertLinkedExpressionRequest and its Builder, covering its five
     * string fields in text and byte form.
     */
    public interface InsertLinkedExpressionRequestOrBuilder extends
            MessageOrBuilder {

        /**
         *
         *
         * <code>string lod_exp_json = 1;</code>
         *
         * @return The lodExpJson.
         */
        String getLodExpJson();

        /**
         *
         *
         * <code>string lod_exp_json = 1;</code>
         *
         * @return The bytes for lodExpJson.
         */
        ByteString
        getLodExpJsonBytes();

        /**
         *
         *
         * <pre>
         * The id of the datasource that the expressions belong to.
         * </pre>
         *
         * <code>string datasource_id = 3;</code>
         *
         * @return The datasourceId.
         */
        String getDatasourceId();

        /**
         *
         *
         * <pre>
         * The id of the datasource that the expressions belong to.
         * </pre>
         *
         * <code>string datasource_id = 3;</code>
         *
         * @return The bytes for datasourceId.
         */
        ByteString
        getDatasourceIdBytes();

        /**
         *
         *
         * <pre>
         * The id of the site that the expressions belongs to.
         * </pre>
         *
         * <code>string site_id = 4;</code>
         *
         * @return The siteId.
         */
        String getSiteId();

        /**
         *
         *
         * <pre>
         * The id of the site that the expressions belongs to.
         * </pre>
         *
         * <code>string site_id = 4;</code>
         *
         * @return The bytes for siteId.
         */
        ByteString
        getSiteIdBytes();

        /**
         *
         *
         * <pre>
         * The user action id.
         * </pre>
         *
         * <code>string user_action_id = 5;</code>
         *
         * @return The userActionId.
         */
        String getUserActionId();

        /**
         *
         *
         * <pre>
         * The user action id.
         * </pre>
         *
         * <code>string user_action_id = 5;</code>
         *
         * @return The bytes for userActionId.
         */
        ByteString
        getUserActionIdBytes();

        /**
         *
         *
         * <pre>
         * The lens id.
         * </pre>
         *
         * <code>string lens_luid = 6;</code>
         *
         * @return The lensLuid.
         */
        String getLensLuid();

        /**
         *
         *
         * <pre>
         * The lens id.
         * </pre>
         *
         * <code>string lens_luid = 6;</code>
         *
         * @return The bytes for lensLuid.
         */
        ByteString
        getLensLuidBytes();
    }
}
