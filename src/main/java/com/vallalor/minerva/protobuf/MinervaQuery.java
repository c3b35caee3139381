/*
 * Defines the MinervaQuery Protocol Buffers message, a read-only value holding two enum fields
 * kept as raw wire numbers, a text field and a string-to-string tag map, along with the mutable
 * Builder that assembles it. Bytes come in through the static PARSER, whose parsing constructor
 * reads tag after tag into the fields and keeps any it does not recognize. writeTo and
 * getSerializedSize send the non-default fields back out in field-number order.
 * Builder.buildPartial hands its map to the new message and freezes it, so the builder must copy
 * the map before its next change. The descriptor and accessor table held in Minerva let the
 * library's reflective paths reach the same fields.
 */
package com.vallalor.minerva.protobuf;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MapEntry;
import com.google.protobuf.MapField;
import com.google.protobuf.Message;
import com.google.protobuf.Parser;
import com.google.protobuf.UnknownFieldSet;
import com.google.protobuf.WireFormat;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.Map;

/**
 * Protobuf type {@code minerva.MinervaQuery}
 */
public  final class MinervaQuery extends
    GeneratedMessageV3 implements
    // @@protoc_insertion_point(message_implements:minerva.MinervaQuery)
    MinervaQueryOrBuilder {
private static final long serialVersionUID = 0L;
  // Use MinervaQuery.newBuilder() to construct.
  private MinervaQuery(GeneratedMessageV3.Builder<?> builder) {
    // Used by Builder.buildPartial: the superclass takes over the builder's unknown fields, and
    // buildPartial copies the remaining fields in afterwards.
    super(builder);
  }
  /**
   * Sets the defaults: both enum numbers 0, empty text and no map allocated, so queryTags_ stays
   * null and reads fall back to a shared empty map. DEFAULT_INSTANCE and the parsing constructor
   * both start from here.
   */
  private MinervaQuery() {
    queryTextType_ = 0;
    queryText_ = "";
    queryCachingType_ = 0;
  }

  @Override
  @SuppressWarnings({"unused"})
  protected Object newInstance(
      UnusedPrivateParameter unused) {
    // The runtime calls this when it needs a fresh empty message; the parameter only selects this
    // overload.
    return new MinervaQuery();
  }

  @Override
  public final UnknownFieldSet
  getUnknownFields() {
    // Holds fields read from the wire that matched no case in the parsing constructor; writeTo,
    // getSerializedSize, equals and hashCode all include them, so they survive a round trip.
    return this.unknownFields;
  }
  /**
   * A tag is the field number shifted left three bits plus the wire type, so case 8 is field 1 as
   * a varint, 18 is field 2 and 26 is field 3 as length-delimited data, and 32 is field 4 as a
   * varint. A scalar field seen twice keeps its last value.
   */
  private MinervaQuery(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    this();
    // Checked up front, so a null registry fails before any bytes are consumed.
    if (extensionRegistry == null) {
      throw new NullPointerException();
    }
    // Bit 1 records whether queryTags_ has been allocated during this parse, so the map is created
    // once, on its first entry.
    int mutable_bitField0_ = 0;
    UnknownFieldSet.Builder unknownFields =
        UnknownFieldSet.newBuilder();
    try {
      boolean done = false;
      while (!done) {
        int tag = input.readTag();
        switch (tag) {
          case 0:
            done = true;
            break;
          // Unknown fields and known numbers with an unexpected wire type, such as tag 10 (field 1
          // sent as length-delimited), are stored in unknownFields; parseUnknownField returns
          // false on an end-group tag, which ends this message.
          default: {
            if (!parseUnknownField(
                input, unknownFields, extensionRegistry, tag)) {
              done = true;
            }
            break;
          }
          case 8: {
            int rawValue = input.readEnum();

            // The raw number is kept even when no enum constant matches it, so getQueryTextType
            // can report UNRECOGNIZED while writeTo still emits the original number.
            queryTextType_ = rawValue;
            break;
          }
          case 18: {
            // Fails with InvalidProtocolBufferException if the bytes are not valid UTF-8.
            String s = input.readStringRequireUtf8();

            queryText_ = s;
            break;
          }
          case 26: {
            if (!((mutable_bitField0_ & 0x00000001) == 0x00000001)) {
              queryTags_ = MapField.newMapField(
                  QueryTagsDefaultEntryHolder.defaultEntry);
              mutable_bitField0_ |= 0x00000001;
            }
            // Each tag arrives as its own nested entry message carrying a key and a value; put
            // means a repeated key keeps the value that appears last.
            MapEntry<String, String>
            queryTags__ = input.readMessage(
                QueryTagsDefaultEntryHolder.defaultEntry.getParserForType(), extensionRegistry);
            queryTags_.getMutableMap().put(
                queryTags__.getKey(), queryTags__.getValue());
            break;
          }
          case 32: {
            int rawValue = input.readEnum();

            queryCachingType_ = rawValue;
            break;
          }
        }
      }
    } catch (InvalidProtocolBufferException e) {
      // Attaches the partly filled message so that callers such as Builder.mergeFrom can keep the
      // fields read before the error.
      throw e.setUnfinishedMessage(this);
    } catch (IOException e) {
      // Plain I/O failures are wrapped into the protocol exception type this constructor declares,
      // again carrying the partial message.
      throw new InvalidProtocolBufferException(e)
          .setUnfinishedMessage(this);
    } finally {
      // Runs on success and failure alike, so even an unfinished message has its unknown fields
      // set.
      this.unknownFields = unknownFields.build();
      makeExtensionsImmutable();
    }
  }
  public static final Descriptors.Descriptor
      getDescriptor() {
    // Descriptor held in Minerva; the reflective APIs and the accessor table below rely on it.
    return Minerva.internal_static_minerva_MinervaQuery_descriptor;
  }

  @SuppressWarnings({"rawtypes"})
  @Override
  protected MapField internalGetMapField(
      int number) {
    // Only field 3 is a map; the reflection layer asks for it by field number, and any other
    // number is an error.
    switch (number) {
      case 3:
        return internalGetQueryTags();
      default:
        throw new RuntimeException(
            "Invalid map field number: " + number);
    }
  }
  @Override
  protected FieldAccessorTable
      internalGetFieldAccessorTable() {
    // Binds the shared accessor table to this class and its Builder on first use; later calls
    // return the same table.
    return Minerva.internal_static_minerva_MinervaQuery_fieldAccessorTable
        .ensureFieldAccessorsInitialized(
            MinervaQuery.class, MinervaQuery.Builder.class);
  }

  public static final int QUERY_TEXT_TYPE_FIELD_NUMBER = 1;
  /**
   * Stores the wire number rather than the enum constant, so values this code has no constant for
   * are kept.
   */
  private int queryTextType_;
  /**
   * <code>.minerva.MinervaQueryType query_text_type = 1;</code>
   * @return The enum numeric value on the wire for queryTextType.
   */
  @Override
  public int getQueryTextTypeValue() {
    return queryTextType_;
  }
  /**
   * <code>.minerva.MinervaQueryType query_text_type = 1;</code>
   * @return The queryTextType.
   */
  @Override
  public MinervaQueryType getQueryTextType() {
    // valueOf returns null for numbers with no constant; those are reported as UNRECOGNIZED, while
    // getQueryTextTypeValue still returns the number itself.
    MinervaQueryType result = MinervaQueryType.valueOf(queryTextType_);
    return result == null ? MinervaQueryType.UNRECOGNIZED : result;
  }

  public static final int QUERY_TEXT_FIELD_NUMBER = 2;
  /**
   * Holds either a String or its UTF-8 ByteString; each getter converts on demand and caches the
   * form it produced. volatile publishes the cached object to other threads, and a race only means
   * two threads convert the same value.
   */
  private volatile Object queryText_;
  /**
   * <code>string query_text = 2;</code>
   * @return The queryText.
   */
  @Override
  public String getQueryText() {
    // Parsing and setQueryText store a String; a ByteString appears only after setQueryTextBytes
    // or a prior getQueryTextBytes call, and it is decoded once here.
    Object ref = queryText_;
    if (ref instanceof String) {
      return (String) ref;
    } else {
      ByteString bs =
          (ByteString) ref;
      String s = bs.toStringUtf8();
      queryText_ = s;
      return s;
    }
  }
  /**
   * <code>string query_text = 2;</code>
   * @return The bytes for queryText.
   */
  @Override
  public ByteString
      getQueryTextBytes() {
    // writeTo and getSerializedSize call this to test for empty text, so the encoded bytes are
    // cached here as a side effect of serializing.
    Object ref = queryText_;
    if (ref instanceof String) {
      ByteString b = 
          ByteString.copyFromUtf8(
              (String) ref);
      queryText_ = b;
      return b;
    } else {
      return (ByteString) ref;
    }
  }

  public static final int QUERY_TAGS_FIELD_NUMBER = 3;
  /**
   * Lazy holder: the prototype entry, with an empty string key and value, is built on first use
   * and serves to parse, size and write each map entry.
   */
  private static final class QueryTagsDefaultEntryHolder {
    static final MapEntry<String, String> defaultEntry =
            MapEntry.<String, String>newDefaultInstance(
                Minerva.internal_static_minerva_MinervaQuery_QueryTagsEntry_descriptor,
                WireFormat.FieldType.STRING,
                "",
                WireFormat.FieldType.STRING,
                "");
  }
  /**
   * Stays null when no tags were parsed; internalGetQueryTags then supplies an empty map so that
   * readers never see null.
   */
  private MapField<String, String> queryTags_;
  private MapField<String, String>
  internalGetQueryTags() {
    if (queryTags_ == null) {
      return MapField.emptyMapField(
          QueryTagsDefaultEntryHolder.defaultEntry);
    }
    return queryTags_;
  }

  public int getQueryTagsCount() {
    return internalGetQueryTags().getMap().size();
  }
  /**
   * <code>map&lt;string, string&gt; query_tags = 3;</code>
   */

  @Override
  public boolean containsQueryTags(
      String key) {
    // A null key is refused with NullPointerException instead of being answered with false.
    if (key == null) { throw new NullPointerException(); }
    return internalGetQueryTags().getMap().containsKey(key);
  }
  /**
   * Use {@link #getQueryTagsMap()} instead.
   */
  @Override
  @Deprecated
  public Map<String, String> getQueryTags() {
    return getQueryTagsMap();
  }
  /**
   * <code>map&lt;string, string&gt; query_tags = 3;</code>
   */
  @Override

  public Map<String, String> getQueryTagsMap() {
    return internalGetQueryTags().getMap();
  }
  /**
   * <code>map&lt;string, string&gt; query_tags = 3;</code>
   */
  @Override

  public String getQueryTagsOrDefault(
      String key,
      String defaultValue) {
    if (key == null) { throw new NullPointerException(); }
    Map<String, String> map = internalGetQueryTags().getMap();
    // Checks containsKey first so that a missing key yields defaultValue; for example, with tags
    // {"env":"x"}, asking for "team" with default "none" returns "none".
    return map.containsKey(key) ? map.get(key) : defaultValue;
  }
  /**
   * <code>map&lt;string, string&gt; query_tags = 3;</code>
   */
  @Override

  public String getQueryTagsOrThrow(
      String key) {
    if (key == null) { throw new NullPointerException(); }
    Map<String, String> map = internalGetQueryTags().getMap();
    // An absent key raises IllegalArgumentException rather than returning null.
    if (!map.containsKey(key)) {
      throw new IllegalArgumentException();
    }
    return map.get(key);
  }

  public static final int QUERY_CACHING_TYPE_FIELD_NUMBER = 4;
  /**
   * Raw wire number, handled like queryTextType_ with UNRECOGNIZED for unknown numbers.
   */
  private int queryCachingType_;
  /**
   * <code>.minerva.QueryCachingType query_caching_type = 4;</code>
   * @return The enum numeric value on the wire for queryCachingType.
   */
  @Override public int getQueryCachingTypeValue() {
    return queryCachingType_;
  }
  /**
   * <code>.minerva.QueryCachingType query_caching_type = 4;</code>
   * @return The queryCachingType.
   */
  @Override public QueryCachingType getQueryCachingType() {
    QueryCachingType result = QueryCachingType.valueOf(queryCachingType_);
    return result == null ? QueryCachingType.UNRECOGNIZED : result;
  }

  /**
   * -1 means not yet computed, 1 means initialized and 0 means not; the first call stores 1
   * without further checks, so this returns true.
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

  /**
   * Writes fields in ascending number order and skips default values: the unspecified enum numbers
   * and empty text produce no bytes. Unknown fields come last. The byte count must match
   * getSerializedSize, which applies the same skip rules.
   */
  @Override
  public void writeTo(CodedOutputStream output)
                      throws IOException {
    if (queryTextType_ != MinervaQueryType.MINERVA_QUERY_TYPE_UNSPECIFIED.getNumber()) {
      output.writeEnum(1, queryTextType_);
    }
    if (!getQueryTextBytes().isEmpty()) {
      // queryText_ may be a String or a ByteString at this point; writeString accepts either.
      GeneratedMessageV3.writeString(output, 2, queryText_);
    }
    // Writes each tag as its own field-3 entry message; an empty map writes nothing.
    GeneratedMessageV3
      .serializeStringMapTo(
        output,
        internalGetQueryTags(),
        QueryTagsDefaultEntryHolder.defaultEntry,
        3);
    if (queryCachingType_ != QueryCachingType.QUERY_CACHE_UNSPECIFIED.getNumber()) {
      output.writeEnum(4, queryCachingType_);
    }
    unknownFields.writeTo(output);
  }

  @Override
  public int getSerializedSize() {
    // memoizedSize starts at -1; the size is computed once and reused, which holds up because the
    // message's fields have no setters.
    int size = memoizedSize;
    if (size != -1) return size;

    size = 0;
    // Example: queryTextType_ of 2 adds computeEnumSize(1, 2) = 2 bytes, one for tag 8 and one for
    // the varint 2; text "abc" adds 5 bytes, namely tag 18, length 3 and three characters.
    if (queryTextType_ != MinervaQueryType.MINERVA_QUERY_TYPE_UNSPECIFIED.getNumber()) {
      size += CodedOutputStream
        .computeEnumSize(1, queryTextType_);
    }
    if (!getQueryTextBytes().isEmpty()) {
      size += GeneratedMessageV3.computeStringSize(2, queryText_);
    }
    for (Map.Entry<String, String> entry
         : internalGetQueryTags().getMap().entrySet()) {
      // Builds a throwaway entry per tag so that its size, including the nested key and value
      // fields, matches what serializeStringMapTo writes.
      MapEntry<String, String> queryTags__ = QueryTagsDefaultEntryHolder.defaultEntry.newBuilderForType()
          .setKey(entry.getKey())
          .setValue(entry.getValue())
          .build();
      size += CodedOutputStream.computeMessageSize(3, queryTags__);
    }
    if (queryCachingType_ != QueryCachingType.QUERY_CACHE_UNSPECIFIED.getNumber()) {
      size += CodedOutputStream
        .computeEnumSize(4, queryCachingType_);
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
    if (!(obj instanceof MinervaQuery)) {
      // Any other message type is compared by the superclass, which goes through descriptors.
      return super.equals(obj);
    }
    MinervaQuery other = (MinervaQuery) obj;

    if (queryTextType_ != other.queryTextType_) return false;
    // Comparing decoded strings makes text held as a String and text held as a ByteString compare
    // equal.
    if (!getQueryText()
        .equals(other.getQueryText())) return false;
    // MapField equality compares contents, so an unallocated map equals an empty one.
    if (!internalGetQueryTags().equals(
        other.internalGetQueryTags())) return false;
    if (queryCachingType_ != other.queryCachingType_) return false;
    if (!unknownFields.equals(other.unknownFields)) return false;
    return true;
  }

  @Override
  public int hashCode() {
    // 0 means not yet computed; the value is cached because the message's fields do not change.
    if (memoizedHashCode != 0) {
      return memoizedHashCode;
    }
    int hash = 41;
    // Each field mixes in its field number and then its value; the map is mixed in only when
    // non-empty, consistent with equals treating an empty map and an unallocated map alike.
    hash = (19 * hash) + getDescriptor().hashCode();
    hash = (37 * hash) + QUERY_TEXT_TYPE_FIELD_NUMBER;
    hash = (53 * hash) + queryTextType_;
    hash = (37 * hash) + QUERY_TEXT_FIELD_NUMBER;
    hash = (53 * hash) + getQueryText().hashCode();
    if (!internalGetQueryTags().getMap().isEmpty()) {
      hash = (37 * hash) + QUERY_TAGS_FIELD_NUMBER;
      hash = (53 * hash) + internalGetQueryTags().hashCode();
    }
    hash = (37 * hash) + QUERY_CACHING_TYPE_FIELD_NUMBER;
    hash = (53 * hash) + queryCachingType_;
    hash = (29 * hash) + unknownFields.hashCode();
    memoizedHashCode = hash;
    return hash;
  }

  /**
   * Every parseFrom overload goes through PARSER, which runs the parsing constructor; the
   * byte-based forms throw InvalidProtocolBufferException, while the stream forms surface I/O
   * errors as IOException.
   */
  public static MinervaQuery parseFrom(
      ByteBuffer data)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static MinervaQuery parseFrom(
      ByteBuffer data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static MinervaQuery parseFrom(
      ByteString data)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static MinervaQuery parseFrom(
      ByteString data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static MinervaQuery parseFrom(byte[] data)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static MinervaQuery parseFrom(
      byte[] data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static MinervaQuery parseFrom(InputStream input)
      throws IOException {
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input);
  }
  public static MinervaQuery parseFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input, extensionRegistry);
  }
  /**
   * Reads a varint length prefix and then exactly that many bytes, so several messages can be
   * written one after another on one stream.
   */
  public static MinervaQuery parseDelimitedFrom(InputStream input)
      throws IOException {
    return GeneratedMessageV3
        .parseDelimitedWithIOException(PARSER, input);
  }
  public static MinervaQuery parseDelimitedFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageV3
        .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
  }
  public static MinervaQuery parseFrom(
      CodedInputStream input)
      throws IOException {
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input);
  }
  public static MinervaQuery parseFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input, extensionRegistry);
  }

  @Override
  public Builder newBuilderForType() { return newBuilder(); }
  /**
   * Starts from the default instance, whose toBuilder returns a fresh empty Builder.
   */
  public static Builder newBuilder() {
    return DEFAULT_INSTANCE.toBuilder();
  }
  public static Builder newBuilder(MinervaQuery prototype) {
    // Copies every non-default field of prototype into a fresh Builder.
    return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
  }
  @Override
  public Builder toBuilder() {
    // The default instance has nothing to merge, so it skips the merge.
    return this == DEFAULT_INSTANCE
        ? new Builder() : new Builder().mergeFrom(this);
  }

  @Override
  protected Builder newBuilderForType(
      BuilderParent parent) {
    // A builder with a parent reports its changes to that parent, which is how builders nested
    // inside other builders stay in step.
    Builder builder = new Builder(parent);
    return builder;
  }
  /**
   * Protobuf type {@code minerva.MinervaQuery}
   */
  public static final class Builder extends
      GeneratedMessageV3.Builder<Builder> implements
      // @@protoc_insertion_point(builder_implements:minerva.MinervaQuery)
      MinervaQueryOrBuilder {
    public static final Descriptors.Descriptor
        getDescriptor() {
      return Minerva.internal_static_minerva_MinervaQuery_descriptor;
    }

    @SuppressWarnings({"rawtypes"})
    @Override
    protected MapField internalGetMapField(
        int number) {
      // Read-only lookup for reflective getters; it does not allocate a map.
      switch (number) {
        case 3:
          return internalGetQueryTags();
        default:
          throw new RuntimeException(
              "Invalid map field number: " + number);
      }
    }
    @SuppressWarnings({"rawtypes"})
    @Override
    protected MapField internalGetMutableMapField(
        int number) {
      // Mutable lookup for reflective setters; it copies the map first if a built message still
      // shares it.
      switch (number) {
        case 3:
          return internalGetMutableQueryTags();
        default:
          throw new RuntimeException(
              "Invalid map field number: " + number);
      }
    }
    @Override
    protected FieldAccessorTable
        internalGetFieldAccessorTable() {
      return Minerva.internal_static_minerva_MinervaQuery_fieldAccessorTable
          .ensureFieldAccessorsInitialized(
              MinervaQuery.class, MinervaQuery.Builder.class);
    }

    // Construct using com.vallalor.minerva.protobuf.MinervaQuery.newBuilder()
    private Builder() {
      maybeForceBuilderInitialization();
    }

    private Builder(
        BuilderParent parent) {
      super(parent);
      maybeForceBuilderInitialization();
    }
    private void maybeForceBuilderInitialization() {
      if (MinervaQuery.alwaysUseFieldBuilders) {
      }
    }
    @Override
    public Builder clear() {
      // super.clear drops unknown fields; the map is cleared through the mutable accessor, which
      // copies a frozen map first, so a message built earlier keeps its tags.
      super.clear();
      queryTextType_ = 0;

      queryText_ = "";

      internalGetMutableQueryTags().clear();
      queryCachingType_ = 0;

      return this;
    }

    @Override
    public Descriptors.Descriptor
        getDescriptorForType() {
      return Minerva.internal_static_minerva_MinervaQuery_descriptor;
    }

    @Override
    public MinervaQuery getDefaultInstanceForType() {
      return MinervaQuery.getDefaultInstance();
    }

    @Override
    public MinervaQuery build() {
      // buildPartial does not fail, and with the shown isInitialized the check passes, so build
      // returns the same result.
      MinervaQuery result = buildPartial();
      if (!result.isInitialized()) {
        throw newUninitializedMessageException(result);
      }
      return result;
    }

    @Override
    public MinervaQuery buildPartial() {
      // Hands over field values rather than copying them; String and ByteString do not change, and
      // the map is frozen so the builder must copy it before its next change.
      MinervaQuery result = new MinervaQuery(this);
      int from_bitField0_ = bitField0_;
      result.queryTextType_ = queryTextType_;
      result.queryText_ = queryText_;
      result.queryTags_ = internalGetQueryTags();
      // Marks the shared map read-only; internalGetMutableQueryTags later sees isMutable false and
      // copies it, so edits to this builder never reach the result.
      result.queryTags_.makeImmutable();
      result.queryCachingType_ = queryCachingType_;
      // Lets the builder framework note that a message was built, so the next change is reported
      // to any parent again.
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
      // A MinervaQuery uses the field-wise merge below; any other message goes through
      // descriptor-based merging in the superclass.
      if (other instanceof MinervaQuery) {
        return mergeFrom((MinervaQuery)other);
      } else {
        super.mergeFrom(other);
        return this;
      }
    }

    public Builder mergeFrom(MinervaQuery other) {
      // Merging the default instance changes nothing, so it returns at once.
      if (other == MinervaQuery.getDefaultInstance()) return this;
      // Only non-default values overwrite: a zero enum number or empty text in other leaves this
      // builder's value. Example: this has text "a"; other with "" leaves "a", other with "b"
      // makes it "b".
      if (other.queryTextType_ != 0) {
        setQueryTextTypeValue(other.getQueryTextTypeValue());
      }
      if (!other.getQueryText().isEmpty()) {
        // Copies the raw reference, String or ByteString, without converting it.
        queryText_ = other.queryText_;
        onChanged();
      }
      // Adds other's entries; where both sides have a key, other's value wins.
      internalGetMutableQueryTags().mergeFrom(
          other.internalGetQueryTags());
      if (other.queryCachingType_ != 0) {
        setQueryCachingTypeValue(other.getQueryCachingTypeValue());
      }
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
        throws IOException {
      MinervaQuery parsedMessage = null;
      try {
        // Parses a whole message first and then merges it; if parsing fails, the partly read
        // message is still merged in the finally block before the exception leaves, so fields read
        // before the error remain in this builder.
        parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
      } catch (InvalidProtocolBufferException e) {
        parsedMessage = (MinervaQuery) e.getUnfinishedMessage();
        // Rethrows the underlying IOException when the failure came from I/O rather than from
        // malformed data.
        throw e.unwrapIOException();
      } finally {
        if (parsedMessage != null) {
          mergeFrom(parsedMessage);
        }
      }
      return this;
    }
    private int bitField0_;

    private int queryTextType_ = 0;
    /**
     * <code>.minerva.MinervaQueryType query_text_type = 1;</code>
     * @return The enum numeric value on the wire for queryTextType.
     */
    @Override public int getQueryTextTypeValue() {
      return queryTextType_;
    }
    /**
     * <code>.minerva.MinervaQueryType query_text_type = 1;</code>
     * @param value The enum numeric value on the wire for queryTextType to set.
     * @return This builder for chaining.
     */
    public Builder setQueryTextTypeValue(int value) {
      
      // Any int is accepted; numbers with no constant read back as UNRECOGNIZED from
      // getQueryTextType but are still serialized as given.
      queryTextType_ = value;
      // onChanged tells a parent builder, if there is one, that this builder changed; every setter
      // here calls it.
      onChanged();
      return this;
    }
    /**
     * <code>.minerva.MinervaQueryType query_text_type = 1;</code>
     * @return The queryTextType.
     */
    @Override
    public MinervaQueryType getQueryTextType() {
      MinervaQueryType result = MinervaQueryType.valueOf(queryTextType_);
      return result == null ? MinervaQueryType.UNRECOGNIZED : result;
    }
    /**
     * <code>.minerva.MinervaQueryType query_text_type = 1;</code>
     * @param value The queryTextType to set.
     * @return This builder for chaining.
     */
    public Builder setQueryTextType(MinervaQueryType value) {
      if (value == null) {
        throw new NullPointerException();
      }
      
      // Stores the constant's number, the same form the message keeps.
      queryTextType_ = value.getNumber();
      onChanged();
      return this;
    }
    /**
     * <code>.minerva.MinervaQueryType query_text_type = 1;</code>
     * @return This builder for chaining.
     */
    public Builder clearQueryTextType() {
      
      queryTextType_ = 0;
      onChanged();
      return this;
    }

    /**
     * Same String-or-ByteString scheme as the message field; buildPartial passes on whichever form
     * is current.
     */
    private Object queryText_ = "";
    /**
     * <code>string query_text = 2;</code>
     * @return The queryText.
     */
    public String getQueryText() {
      Object ref = queryText_;
      if (!(ref instanceof String)) {
        ByteString bs = (ByteString) ref;
        String s = bs.toStringUtf8();
        queryText_ = s;
        return s;
      } else {
        return (String) ref;
      }
    }
    /**
     * <code>string query_text = 2;</code>
     * @return The bytes for queryText.
     */
    public ByteString
        getQueryTextBytes() {
      Object ref = queryText_;
      if (ref instanceof String) {
        ByteString b = 
            ByteString.copyFromUtf8(
                (String) ref);
        // Caching the bytes means a later buildPartial hands the ByteString to the message, whose
        // getter then decodes it once.
        queryText_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }
    /**
     * <code>string query_text = 2;</code>
     * @param value The queryText to set.
     * @return This builder for chaining.
     */
    public Builder setQueryText(
        String value) {
      if (value == null) {
    throw new NullPointerException();
  }
  
      queryText_ = value;
      onChanged();
      return this;
    }
    /**
     * <code>string query_text = 2;</code>
     * @return This builder for chaining.
     */
    public Builder clearQueryText() {
      
      // Resets to the default instance's text, the empty string.
      queryText_ = getDefaultInstance().getQueryText();
      onChanged();
      return this;
    }
    /**
     * <code>string query_text = 2;</code>
     * @param value The bytes for queryText to set.
     * @return This builder for chaining.
     */
    public Builder setQueryTextBytes(
        ByteString value) {
      if (value == null) {
    throw new NullPointerException();
  }
  // Rejects bytes that are not valid UTF-8 with IllegalArgumentException, so getQueryText can
  // later decode them.
  checkByteStringIsUtf8(value);
      
      queryText_ = value;
      onChanged();
      return this;
    }

    private MapField<String, String> queryTags_;
    private MapField<String, String>
    internalGetQueryTags() {
      // Read-only path: it never allocates, returning a shared empty map when none exists yet.
      if (queryTags_ == null) {
        return MapField.emptyMapField(
            QueryTagsDefaultEntryHolder.defaultEntry);
      }
      return queryTags_;
    }
    private MapField<String, String>
    internalGetMutableQueryTags() {
      // Reports the change before allocating or copying, because every caller is about to mutate
      // the map.
      onChanged();;
      if (queryTags_ == null) {
        queryTags_ = MapField.newMapField(
            QueryTagsDefaultEntryHolder.defaultEntry);
      }
      // After buildPartial the map is frozen and also owned by the built message; copying here
      // keeps that message unchanged.
      if (!queryTags_.isMutable()) {
        queryTags_ = queryTags_.copy();
      }
      return queryTags_;
    }

    public int getQueryTagsCount() {
      return internalGetQueryTags().getMap().size();
    }
    /**
     * <code>map&lt;string, string&gt; query_tags = 3;</code>
     */

    @Override
    public boolean containsQueryTags(
        String key) {
      if (key == null) { throw new NullPointerException(); }
      return internalGetQueryTags().getMap().containsKey(key);
    }
    /**
     * Use {@link #getQueryTagsMap()} instead.
     */
    @Override
    @Deprecated
    public Map<String, String> getQueryTags() {
      return getQueryTagsMap();
    }
    /**
     * <code>map&lt;string, string&gt; query_tags = 3;</code>
     */
    @Override

    public Map<String, String> getQueryTagsMap() {
      return internalGetQueryTags().getMap();
    }
    /**
     * <code>map&lt;string, string&gt; query_tags = 3;</code>
     */
    @Override

    public String getQueryTagsOrDefault(
        String key,
        String defaultValue) {
      if (key == null) { throw new NullPointerException(); }
      Map<String, String> map = internalGetQueryTags().getMap();
      return map.containsKey(key) ? map.get(key) : defaultValue;
    }
    /**
     * <code>map&lt;string, string&gt; query_tags = 3;</code>
     */
    @Override

    public String getQueryTagsOrThrow(
        String key) {
      if (key == null) { throw new NullPointerException(); }
      Map<String, String> map = internalGetQueryTags().getMap();
      if (!map.containsKey(key)) {
        throw new IllegalArgumentException();
      }
      return map.get(key);
    }
    public Builder clearQueryTags() {
      // Goes through the mutable accessor, so even clearing copies a frozen map first instead of
      // touching a built message.
      internalGetMutableQueryTags().getMutableMap()
          .clear();
      return this;
    }
    /**
     * <code>map&lt;string, string&gt; query_tags = 3;</code>
     */

    public Builder removeQueryTags(
        String key) {
      if (key == null) { throw new NullPointerException(); }
      // Removing a key that is not present leaves the map unchanged.
      internalGetMutableQueryTags().getMutableMap()
          .remove(key);
      return this;
    }
    /**
     * Use alternate mutation accessors instead.
     */
    @Deprecated
    public Map<String, String>
    getMutableQueryTags() {
      // Returns the live map; edits through it change this builder directly, and the next
      // buildPartial freezes that same map.
      return internalGetMutableQueryTags().getMutableMap();
    }
    /**
     * <code>map&lt;string, string&gt; query_tags = 3;</code>
     */
    public Builder putQueryTags(
        String key,
        String value) {
      // Both key and value must be non-null; an existing key has its value replaced.
      if (key == null) { throw new NullPointerException(); }
      if (value == null) { throw new NullPointerException(); }
  
      internalGetMutableQueryTags().getMutableMap()
          .put(key, value);
      return this;
    }
    /**
     * <code>map&lt;string, string&gt; query_tags = 3;</code>
     */

    public Builder putAllQueryTags(
        Map<String, String> values) {
      // Copies every entry of values, replacing the values of keys already present.
      internalGetMutableQueryTags().getMutableMap()
          .putAll(values);
      return this;
    }

    private int queryCachingType_ = 0;
    /**
     * <code>.minerva.QueryCachingType query_caching_type = 4;</code>
     * @return The enum numeric value on the wire for queryCachingType.
     */
    @Override public int getQueryCachingTypeValue() {
      return queryCachingType_;
    }
    /**
     * <code>.minerva.QueryCachingType query_caching_type = 4;</code>
     * @param value The enum numeric value on the wire for queryCachingType to set.
     * @return This builder for chaining.
     */
    public Builder setQueryCachingTypeValue(int value) {
      
      // Any int is accepted, as with setQueryTextTypeValue; unknown numbers read back as
      // UNRECOGNIZED.
      queryCachingType_ = value;
      onChanged();
      return this;
    }
    /**
     * <code>.minerva.QueryCachingType query_caching_type = 4;</code>
     * @return The queryCachingType.
     */
    @Override
    public QueryCachingType getQueryCachingType() {
      QueryCachingType result = QueryCachingType.valueOf(queryCachingType_);
      return result == null ? QueryCachingType.UNRECOGNIZED : result;
    }
    /**
     * <code>.minerva.QueryCachingType query_caching_type = 4;</code>
     * @param value The queryCachingType to set.
     * @return This builder for chaining.
     */
    public Builder setQueryCachingType(QueryCachingType value) {
      if (value == null) {
        throw new NullPointerException();
      }
      
      // Stores the constant's number, the form the message keeps.
      queryCachingType_ = value.getNumber();
      onChanged();
      return this;
    }
    /**
     * <code>.minerva.QueryCachingType query_caching_type = 4;</code>
     * @return This builder for chaining.
     */
    public Builder clearQueryCachingType() {
      
      queryCachingType_ = 0;
      onChanged();
      return this;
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


    // @@protoc_insertion_point(builder_scope:minerva.MinervaQuery)
  }

  // @@protoc_insertion_point(class_scope:minerva.MinervaQuery)
  private static final MinervaQuery DEFAULT_INSTANCE;
  static {
    // All-default message shared by getDefaultInstance, newBuilder and clearQueryText; it has no
    // map allocated.
    DEFAULT_INSTANCE = new MinervaQuery();
  }

  public static MinervaQuery getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  /**
   * Parser shared by every parseFrom, by Builder.mergeFrom and by parser(); parsePartialFrom runs
   * the parsing constructor, and the library's non-partial parse methods add the isInitialized
   * check on top.
   */
  private static final Parser<MinervaQuery>
      PARSER = new AbstractParser<MinervaQuery>() {
    @Override
    public MinervaQuery parsePartialFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return new MinervaQuery(input, extensionRegistry);
    }
  };

  public static Parser<MinervaQuery> parser() {
    return PARSER;
  }

  @Override
  public Parser<MinervaQuery> getParserForType() {
    return PARSER;
  }

  @Override
  public MinervaQuery getDefaultInstanceForType() {
    return DEFAULT_INSTANCE;
  }

}
