/*
 * Holds the parameters of a list-favorites request: a page size, a page token string, and two
 * optional filter sub-messages, a content-type filter and a content-id filter, together with their
 * protobuf wire encoding. Bytes come in through the static parseFrom methods to PARSER, which runs
 * the private stream constructor, and go out through writeTo, with getSerializedSize giving the
 * exact length. A built instance is not changed through its public methods; the nested Builder
 * collects values, buildPartial copies them into a new instance, and toBuilder or mergeFrom turn
 * an instance back into a Builder. The memoized size, hash and initialization flag, and the String
 * or ByteString form of the token, are filled in lazily on first use.
 */
package com.vallalor.favorites.v2;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.Parser;
import com.google.protobuf.SingleFieldBuilderV3;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

/**
 * <pre>
 * These are the parameters that are specifically for List Favorites
 * </pre>
 *
 * Protobuf type {@code tableau.favorites.v2.ListFavoritesRequest}
 */
public final class ListFavoritesRequest extends
        GeneratedMessageV3 implements
        ListFavoritesRequestOrBuilder {
private static final long serialVersionUID = 0L;
  // Use ListFavoritesRequest.newBuilder() to construct.
  private ListFavoritesRequest(GeneratedMessageV3.Builder<?> builder) {
    super(builder);
  }
  /**
   * The token starts as the empty string rather than null, so every getter can dereference it; the
   * page size stays 0 and both filters stay null, which the rest of the class reads as unset.
   */
  private ListFavoritesRequest() {
    pageToken_ = "";
  }

  @Override
  @SuppressWarnings({"unused"})
  protected Object newInstance(
      UnusedPrivateParameter unused) {
    return new ListFavoritesRequest();
  }

  @Override
  public final UnknownFieldSet
  getUnknownFields() {
    return this.unknownFields;
  }
  private ListFavoritesRequest(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    // Runs the no-argument constructor first, so any field absent from the input keeps its
    // default.
    this();
    // A null registry is rejected before any byte is read.
    if (extensionRegistry == null) {
      throw new NullPointerException();
    }
    // Collects fields whose numbers this message does not know, so that writeTo can emit them
    // again unchanged.
    UnknownFieldSet.Builder unknownFields =
        UnknownFieldSet.newBuilder();
    try {
      boolean done = false;
      while (!done) {
        // Each tag is the field number shifted left by three, OR'd with the wire type; for
        // example, field 2 with wire type 2 (length-delimited) gives 2 << 3 | 2 = 18, and field 1
        // as a varint gives 8.
        int tag = input.readTag();
        switch (tag) {
          // A tag of 0 means the input is exhausted, which ends the loop normally.
          case 0:
            done = true;
            break;
          case 8: {

            // A repeated occurrence overwrites the earlier value, so the last one in the stream
            // wins.
            pageSize_ = input.readInt32();
            break;
          }
          case 18: {
            // Input whose bytes are not valid UTF-8 fails here with a parse exception instead of
            // yielding a garbled string.
            String s = input.readStringRequireUtf8();

            pageToken_ = s;
            break;
          }
          case 26: {
            ContentTypeFilter.Builder subBuilder = null;
            // If field 3 occurs more than once, the earlier value is kept in a builder so the new
            // occurrence can be merged into it rather than replacing it.
            if (typeFilter_ != null) {
              subBuilder = typeFilter_.toBuilder();
            }
            typeFilter_ = input.readMessage(ContentTypeFilter.parser(), extensionRegistry);
            if (subBuilder != null) {
              // Merging follows the usual message rules: scalar fields set in the later copy
              // override, and nested messages merge recursively.
              subBuilder.mergeFrom(typeFilter_);
              typeFilter_ = subBuilder.buildPartial();
            }

            break;
          }
          case 34: {
            // Same merge-on-repeat handling as the type filter, for field 4.
            ContentIdFilter.Builder subBuilder = null;
            if (idFilter_ != null) {
              subBuilder = idFilter_.toBuilder();
            }
            idFilter_ = input.readMessage(ContentIdFilter.parser(), extensionRegistry);
            if (subBuilder != null) {
              subBuilder.mergeFrom(idFilter_);
              idFilter_ = subBuilder.buildPartial();
            }

            break;
          }
          default: {
            // Unrecognised fields are stored in unknownFields; a false return means an end-group
            // tag was read, which also ends this message.
            if (!parseUnknownField(
                input, unknownFields, extensionRegistry, tag)) {
              done = true;
            }
            break;
          }
        }
      }
    } catch (InvalidProtocolBufferException e) {
      // Attaches whatever was parsed so far, so callers such as Builder.mergeFrom can recover the
      // partial message from the exception.
      throw e.setUnfinishedMessage(this);
    } catch (IOException e) {
      // Any other I/O failure is wrapped so callers deal with only one exception type, still
      // carrying the partial message.
      throw new InvalidProtocolBufferException(
          e).setUnfinishedMessage(this);
    } finally {
      // Runs on success and on failure, so even a partially parsed instance has a usable
      // unknown-field set.
      this.unknownFields = unknownFields.build();
      makeExtensionsImmutable();
    }
  }
  public static final Descriptors.Descriptor
      getDescriptor() {
    return com.vallalor.favorites.v2.FavoritesServiceOuterClass.internal_static_tableau_favorites_v2_ListFavoritesRequest_descriptor;
  }

  @Override
  protected FieldAccessorTable
      internalGetFieldAccessorTable() {
    // Binds the descriptor's fields to this class and its Builder so that reflective access, such
    // as setField, can reach them.
    return com.vallalor.favorites.v2.FavoritesServiceOuterClass.internal_static_tableau_favorites_v2_ListFavoritesRequest_fieldAccessorTable
        .ensureFieldAccessorsInitialized(
            ListFavoritesRequest.class, Builder.class);
  }

  /**
   * The field numbers here match the tags decoded in the stream constructor and are used as keys
   * in writeTo and hashCode.
   */
  public static final int PAGE_SIZE_FIELD_NUMBER = 1;
  private int pageSize_;
  /**
   * <pre>
   * At most this many items will be returned.
   * </pre>
   *
   * <code>int32 page_size = 1;</code>
   * @return The pageSize.
   */
  @Override
  public int getPageSize() {
    return pageSize_;
  }

  public static final int PAGE_TOKEN_FIELD_NUMBER = 2;
  /**
   * Holds either a String or a ByteString, whichever form was last asked for; volatile so that a
   * converted value written by one thread is fully visible to another.
   */
  private volatile Object pageToken_;
  /**
   * <pre>
   * A page token, received from a previous `ListFavorites` call. Provide this
   * to retrieve the subsequent page.
   * </pre>
   *
   * <code>string page_token = 2;</code>
   * @return The pageToken.
   */
  @Override
  public String getPageToken() {
    Object ref = pageToken_;
    // After parsing the field already holds a String, so this branch is the common case.
    if (ref instanceof String) {
      return (String) ref;
    } else {
      ByteString bs =
          (ByteString) ref;
      // Converts once and caches the String, so later calls skip the decoding.
      String s = bs.toStringUtf8();
      pageToken_ = s;
      return s;
    }
  }
  /**
   * <pre>
   * A page token, received from a previous `ListFavorites` call. Provide this
   * to retrieve the subsequent page.
   * </pre>
   *
   * <code>string page_token = 2;</code>
   * @return The bytes for pageToken.
   */
  @Override
  public ByteString
      getPageTokenBytes() {
    Object ref = pageToken_;
    if (ref instanceof String) {
      // Encodes once and caches the bytes; writeTo and getSerializedSize call this path on every
      // use.
      ByteString b =
          ByteString.copyFromUtf8(
              (String) ref);
      pageToken_ = b;
      return b;
    } else {
      return (ByteString) ref;
    }
  }

  public static final int TYPE_FILTER_FIELD_NUMBER = 3;
  private ContentTypeFilter typeFilter_;
  /**
   * <pre>
   * Specify the filter parameters
   * </pre>
   *
   * <code>.tableau.favorites.v2.ContentTypeFilter type_filter = 3;</code>
   * @return Whether the typeFilter field is set.
   */
  @Override
  public boolean hasTypeFilter() {
    // Presence is tracked by null alone, so a filter set to its default instance still counts as
    // present.
    return typeFilter_ != null;
  }
  /**
   * <pre>
   * Specify the filter parameters
   * </pre>
   *
   * <code>.tableau.favorites.v2.ContentTypeFilter type_filter = 3;</code>
   * @return The typeFilter.
   */
  @Override
  public ContentTypeFilter getTypeFilter() {
    // Never returns null: an unset filter reads as the shared default instance, so use
    // hasTypeFilter to tell the cases apart.
    return typeFilter_ == null ? ContentTypeFilter.getDefaultInstance() : typeFilter_;
  }
  /**
   * <pre>
   * Specify the filter parameters
   * </pre>
   *
   * <code>.tableau.favorites.v2.ContentTypeFilter type_filter = 3;</code>
   */
  @Override
  public ContentTypeFilterOrBuilder getTypeFilterOrBuilder() {
    // On an immutable message the message itself serves as its own read-only view.
    return getTypeFilter();
  }

  public static final int ID_FILTER_FIELD_NUMBER = 4;
  private ContentIdFilter idFilter_;
  /**
   * <pre>
   * Specify the filter parameters
   * </pre>
   *
   * <code>.tableau.favorites.v2.ContentIdFilter id_filter = 4;</code>
   * @return Whether the idFilter field is set.
   */
  @Override
  public boolean hasIdFilter() {
    // Same null-as-absent rule as the type filter.
    return idFilter_ != null;
  }
  /**
   * <pre>
   * Specify the filter parameters
   * </pre>
   *
   * <code>.tableau.favorites.v2.ContentIdFilter id_filter = 4;</code>
   * @return The idFilter.
   */
  @Override
  public ContentIdFilter getIdFilter() {
    return idFilter_ == null ? ContentIdFilter.getDefaultInstance() : idFilter_;
  }
  /**
   * <pre>
   * Specify the filter parameters
   * </pre>
   *
   * <code>.tableau.favorites.v2.ContentIdFilter id_filter = 4;</code>
   */
  @Override
  public ContentIdFilterOrBuilder getIdFilterOrBuilder() {
    return getIdFilter();
  }

  /**
   * Cache with three states: -1 not yet checked, 0 known false, 1 known true.
   */
  private byte memoizedIsInitialized = -1;
  @Override
  public final boolean isInitialized() {
    byte isInitialized = memoizedIsInitialized;
    if (isInitialized == 1) return true;
    if (isInitialized == 0) return false;

    // No field here is required, so the first check always settles on true and caches it.
    memoizedIsInitialized = 1;
    return true;
  }

  @Override
  public void writeTo(CodedOutputStream output)
                      throws IOException {
    // Writes fields in ascending field-number order; the zero page size and the empty token are
    // the defaults and are left out, so a default request encodes to no bytes apart from any
    // unknown fields.
    if (pageSize_ != 0) {
      output.writeInt32(1, pageSize_);
    }
    if (!getPageTokenBytes().isEmpty()) {
      // Passes the cached field itself, which is a ByteString after the emptiness check above.
      GeneratedMessageV3.writeString(output, 2, pageToken_);
    }
    // Filters are written whenever they are present, even if empty, so presence survives a round
    // trip.
    if (typeFilter_ != null) {
      output.writeMessage(3, getTypeFilter());
    }
    if (idFilter_ != null) {
      output.writeMessage(4, getIdFilter());
    }
    // Unknown fields go last, preserving data this message cannot interpret.
    unknownFields.writeTo(output);
  }

  @Override
  public int getSerializedSize() {
    // memoizedSize starts at -1; once computed the size is reused, which stays correct only
    // because the instance does not change afterwards.
    int size = memoizedSize;
    if (size != -1) return size;

    size = 0;
    if (pageSize_ != 0) {
      // For example, a page size of 10 costs 2 bytes, one tag byte plus one varint byte; a
      // negative size is sign-extended to a 10-byte varint, so 11 bytes in all.
      size += CodedOutputStream
        .computeInt32Size(1, pageSize_);
    }
    if (!getPageTokenBytes().isEmpty()) {
      // A token "abc" costs 5 bytes: one tag byte, one length byte and three data bytes.
      size += GeneratedMessageV3.computeStringSize(2, pageToken_);
    }
    if (typeFilter_ != null) {
      // Includes the tag, the length prefix and the nested message's own size.
      size += CodedOutputStream.computeMessageSize(3, getTypeFilter());
    }
    if (idFilter_ != null) {
      size += CodedOutputStream.computeMessageSize(4, getIdFilter());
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
    // Other types are handed to the superclass comparison rather than simply returning false.
    if (!(obj instanceof ListFavoritesRequest)) {
      return super.equals(obj);
    }
    ListFavoritesRequest other = (ListFavoritesRequest) obj;

    // Scalar fields are compared by value, so an unset page size and an explicit 0 are equal.
    if (getPageSize()
        != other.getPageSize()) return false;
    if (!getPageToken()
        .equals(other.getPageToken())) return false;
    // Presence is compared first, so an absent filter and a present default filter make two
    // requests unequal even though their getters return equal values.
    if (hasTypeFilter() != other.hasTypeFilter()) return false;
    if (hasTypeFilter()) {
      if (!getTypeFilter()
          .equals(other.getTypeFilter())) return false;
    }
    if (hasIdFilter() != other.hasIdFilter()) return false;
    if (hasIdFilter()) {
      if (!getIdFilter()
          .equals(other.getIdFilter())) return false;
    }
    // Unknown fields take part in equality, so two requests that differ only in unrecognised data
    // are not equal.
    if (!unknownFields.equals(other.unknownFields)) return false;
    return true;
  }

  @Override
  public int hashCode() {
    // Zero marks the hash as not yet computed; a hash that happens to be 0 is simply recomputed
    // each time.
    if (memoizedHashCode != 0) {
      return memoizedHashCode;
    }
    // Mixes in each field number before its value, and the filters only when present, so equal
    // messages hash alike, matching the presence rule in equals.
    int hash = 41;
    hash = (19 * hash) + getDescriptor().hashCode();
    hash = (37 * hash) + PAGE_SIZE_FIELD_NUMBER;
    hash = (53 * hash) + getPageSize();
    hash = (37 * hash) + PAGE_TOKEN_FIELD_NUMBER;
    hash = (53 * hash) + getPageToken().hashCode();
    if (hasTypeFilter()) {
      hash = (37 * hash) + TYPE_FILTER_FIELD_NUMBER;
      hash = (53 * hash) + getTypeFilter().hashCode();
    }
    if (hasIdFilter()) {
      hash = (37 * hash) + ID_FILTER_FIELD_NUMBER;
      hash = (53 * hash) + getIdFilter().hashCode();
    }
    hash = (29 * hash) + unknownFields.hashCode();
    memoizedHashCode = hash;
    return hash;
  }

  public static ListFavoritesRequest parseFrom(
      ByteBuffer data)
      throws InvalidProtocolBufferException {
    // Every parseFrom variant ends in PARSER and therefore in the stream constructor; these
    // byte-source forms report bad input as InvalidProtocolBufferException.
    return PARSER.parseFrom(data);
  }
  public static ListFavoritesRequest parseFrom(
      ByteBuffer data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static ListFavoritesRequest parseFrom(
      ByteString data)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static ListFavoritesRequest parseFrom(
      ByteString data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static ListFavoritesRequest parseFrom(byte[] data)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static ListFavoritesRequest parseFrom(
      byte[] data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static ListFavoritesRequest parseFrom(InputStream input)
      throws IOException {
    // Stream forms also let plain IOExceptions from the stream through.
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input);
  }
  public static ListFavoritesRequest parseFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input, extensionRegistry);
  }
  public static ListFavoritesRequest parseDelimitedFrom(InputStream input)
      throws IOException {
    // Reads a varint length prefix first and parses exactly that many bytes, so several messages
    // can be read one after another from a single stream.
    return GeneratedMessageV3
        .parseDelimitedWithIOException(PARSER, input);
  }
  public static ListFavoritesRequest parseDelimitedFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageV3
        .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
  }
  public static ListFavoritesRequest parseFrom(
      CodedInputStream input)
      throws IOException {
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input);
  }
  public static ListFavoritesRequest parseFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input, extensionRegistry);
  }

  @Override
  public Builder newBuilderForType() { return newBuilder(); }
  public static Builder newBuilder() {
    // Starting from the default instance yields an empty builder through toBuilder's shortcut.
    return DEFAULT_INSTANCE.toBuilder();
  }
  public static Builder newBuilder(ListFavoritesRequest prototype) {
    return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
  }
  @Override
  public Builder toBuilder() {
    // The default instance has nothing to copy, so it skips the merge.
    return this == DEFAULT_INSTANCE
        ? new Builder() : new Builder().mergeFrom(this);
  }

  @Override
  protected Builder newBuilderForType(
      BuilderParent parent) {
    // A builder with a parent reports its changes upward, so that a containing builder sees edits
    // made through this one.
    Builder builder = new Builder(parent);
    return builder;
  }
  /**
   * <pre>
   * These are the parameters that are specifically for List Favorites
   * </pre>
   *
   * Protobuf type {@code tableau.favorites.v2.ListFavoritesRequest}
   */
  public static final class Builder extends
      GeneratedMessageV3.Builder<Builder> implements
      ListFavoritesRequestOrBuilder {
    public static final Descriptors.Descriptor
        getDescriptor() {
      return com.vallalor.favorites.v2.FavoritesServiceOuterClass.internal_static_tableau_favorites_v2_ListFavoritesRequest_descriptor;
    }

    @Override
    protected FieldAccessorTable
        internalGetFieldAccessorTable() {
      return com.vallalor.favorites.v2.FavoritesServiceOuterClass.internal_static_tableau_favorites_v2_ListFavoritesRequest_fieldAccessorTable
          .ensureFieldAccessorsInitialized(
              ListFavoritesRequest.class, Builder.class);
    }

    // Construct using ListFavoritesRequest.newBuilder()
    private Builder() {
      maybeForceBuilderInitialization();
    }

    private Builder(
        BuilderParent parent) {
      super(parent);
      maybeForceBuilderInitialization();
    }
    private void maybeForceBuilderInitialization() {
      if (ListFavoritesRequest
              .alwaysUseFieldBuilders) {
      }
    }
    @Override
    public Builder clear() {
      // Resets every field to its default, including dropping any nested filter builders so a
      // later edit starts from scratch.
      super.clear();
      pageSize_ = 0;

      pageToken_ = "";

      if (typeFilterBuilder_ == null) {
        typeFilter_ = null;
      } else {
        typeFilter_ = null;
        typeFilterBuilder_ = null;
      }
      if (idFilterBuilder_ == null) {
        idFilter_ = null;
      } else {
        idFilter_ = null;
        idFilterBuilder_ = null;
      }
      return this;
    }

    @Override
    public Descriptors.Descriptor
        getDescriptorForType() {
      return com.vallalor.favorites.v2.FavoritesServiceOuterClass.internal_static_tableau_favorites_v2_ListFavoritesRequest_descriptor;
    }

    @Override
    public ListFavoritesRequest getDefaultInstanceForType() {
      return ListFavoritesRequest.getDefaultInstance();
    }

    @Override
    public ListFavoritesRequest build() {
      ListFavoritesRequest result = buildPartial();
      // Never throws here, since isInitialized always returns true, but it keeps the usual build
      // contract.
      if (!result.isInitialized()) {
        throw newUninitializedMessageException(result);
      }
      return result;
    }

    @Override
    public ListFavoritesRequest buildPartial() {
      // Copies field by field; a nested builder, when present, holds the current filter value, so
      // it is built rather than reading the null plain field.
      ListFavoritesRequest result = new ListFavoritesRequest(this);
      result.pageSize_ = pageSize_;
      result.pageToken_ = pageToken_;
      if (typeFilterBuilder_ == null) {
        result.typeFilter_ = typeFilter_;
      } else {
        result.typeFilter_ = typeFilterBuilder_.build();
      }
      if (idFilterBuilder_ == null) {
        result.idFilter_ = idFilter_;
      } else {
        result.idFilter_ = idFilterBuilder_.build();
      }
      // Marks the builder as built so that change notifications to a parent behave as the library
      // expects afterwards.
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
      // A message of this exact type takes the typed path below; any other type falls back to
      // reflective, field-by-field merging.
      if (other instanceof ListFavoritesRequest) {
        return mergeFrom((ListFavoritesRequest)other);
      } else {
        super.mergeFrom(other);
        return this;
      }
    }

    public Builder mergeFrom(ListFavoritesRequest other) {
      // Merging the default instance would change nothing, so it returns early.
      if (other == ListFavoritesRequest.getDefaultInstance()) return this;
      // Only non-default scalars overwrite, so merging a request with page size 0 keeps this
      // builder's size.
      if (other.getPageSize() != 0) {
        setPageSize(other.getPageSize());
      }
      if (!other.getPageToken().isEmpty()) {
        // Copies the raw field, String or ByteString, avoiding a conversion.
        pageToken_ = other.pageToken_;
        onChanged();
      }
      // Present filters are merged field by field into any existing filter, not substituted for
      // it.
      if (other.hasTypeFilter()) {
        mergeTypeFilter(other.getTypeFilter());
      }
      if (other.hasIdFilter()) {
        mergeIdFilter(other.getIdFilter());
      }
      this.mergeUnknownFields(other.unknownFields);
      onChanged();
      return this;
    }

    @Override
    public final boolean isInitialized() {
      // With no required fields, every builder can be built.
      return true;
    }

    @Override
    public Builder mergeFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      ListFavoritesRequest parsedMessage = null;
      try {
        // Parses into a separate message first and merges it afterwards, so a failure never leaves
        // half-written fields in this builder.
        parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
      } catch (InvalidProtocolBufferException e) {
        // On a parse error the partial message is still merged in the finally block before the
        // exception is rethrown as an IOException where possible.
        parsedMessage = (ListFavoritesRequest) e.getUnfinishedMessage();
        throw e.unwrapIOException();
      } finally {
        if (parsedMessage != null) {
          mergeFrom(parsedMessage);
        }
      }
      return this;
    }

    /**
     * The builder keeps its own copies of the fields; the message is only touched by buildPartial.
     */
    private int pageSize_ ;
    /**
     * <pre>
     * At most this many items will be returned.
     * </pre>
     *
     * <code>int32 page_size = 1;</code>
     * @return The pageSize.
     */
    @Override
    public int getPageSize() {
      return pageSize_;
    }
    /**
     * <pre>
     * At most this many items will be returned.
     * </pre>
     *
     * <code>int32 page_size = 1;</code>
     * @param value The pageSize to set.
     * @return This builder for chaining.
     */
    public Builder setPageSize(int value) {

      pageSize_ = value;
      onChanged();
      return this;
    }
    /**
     * <pre>
     * At most this many items will be returned.
     * </pre>
     *
     * <code>int32 page_size = 1;</code>
     * @return This builder for chaining.
     */
    public Builder clearPageSize() {

      pageSize_ = 0;
      onChanged();
      return this;
    }

    /**
     * Same String-or-ByteString caching as the message field, without volatile because builders
     * are not meant to be shared between threads.
     */
    private Object pageToken_ = "";
    /**
     * <pre>
     * A page token, received from a previous `ListFavorites` call. Provide this
     * to retrieve the subsequent page.
     * </pre>
     *
     * <code>string page_token = 2;</code>
     * @return The pageToken.
     */
    public String getPageToken() {
      Object ref = pageToken_;
      if (!(ref instanceof String)) {
        ByteString bs = (ByteString) ref;
        String s = bs.toStringUtf8();
        pageToken_ = s;
        return s;
      } else {
        return (String) ref;
      }
    }
    /**
     * <pre>
     * A page token, received from a previous `ListFavorites` call. Provide this
     * to retrieve the subsequent page.
     * </pre>
     *
     * <code>string page_token = 2;</code>
     * @return The bytes for pageToken.
     */
    public ByteString
        getPageTokenBytes() {
      Object ref = pageToken_;
      if (ref instanceof String) {
        ByteString b =
            ByteString.copyFromUtf8(
                (String) ref);
        pageToken_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }
    /**
     * <pre>
     * A page token, received from a previous `ListFavorites` call. Provide this
     * to retrieve the subsequent page.
     * </pre>
     *
     * <code>string page_token = 2;</code>
     * @param value The pageToken to set.
     * @return This builder for chaining.
     */
    public Builder setPageToken(
        String value) {
      // Null is rejected; clearPageToken resets the token to empty instead.
      if (value == null) {
    throw new NullPointerException();
  }

      pageToken_ = value;
      onChanged();
      return this;
    }
    /**
     * <pre>
     * A page token, received from a previous `ListFavorites` call. Provide this
     * to retrieve the subsequent page.
     * </pre>
     *
     * <code>string page_token = 2;</code>
     * @return This builder for chaining.
     */
    public Builder clearPageToken() {

      // Resets to the default instance's token, which is the empty string.
      pageToken_ = getDefaultInstance().getPageToken();
      onChanged();
      return this;
    }
    /**
     * <pre>
     * A page token, received from a previous `ListFavorites` call. Provide this
     * to retrieve the subsequent page.
     * </pre>
     *
     * <code>string page_token = 2;</code>
     * @param value The bytes for pageToken to set.
     * @return This builder for chaining.
     */
    public Builder setPageTokenBytes(
        ByteString value) {
      if (value == null) {
    throw new NullPointerException();
  }
  // Bytes that are not valid UTF-8 are rejected here, so the message never holds an invalid string
  // value.
  checkByteStringIsUtf8(value);

      pageToken_ = value;
      onChanged();
      return this;
    }

    /**
     * At most one of the plain field and the nested builder holds the current filter: once
     * getTypeFilterFieldBuilder has run, the plain field is nulled and the builder is
     * authoritative.
     */
    private ContentTypeFilter typeFilter_;
    private SingleFieldBuilderV3<
        ContentTypeFilter, ContentTypeFilter.Builder, ContentTypeFilterOrBuilder> typeFilterBuilder_;
    /**
     * <pre>
     * Specify the filter parameters
     * </pre>
     *
     * <code>.tableau.favorites.v2.ContentTypeFilter type_filter = 3;</code>
     * @return Whether the typeFilter field is set.
     */
    public boolean hasTypeFilter() {
      // Presence counts an active nested builder, even one whose message is still empty.
      return typeFilterBuilder_ != null || typeFilter_ != null;
    }
    /**
     * <pre>
     * Specify the filter parameters
     * </pre>
     *
     * <code>.tableau.favorites.v2.ContentTypeFilter type_filter = 3;</code>
     * @return The typeFilter.
     */
    public ContentTypeFilter getTypeFilter() {
      // Reads from whichever of the two stores currently holds the value.
      if (typeFilterBuilder_ == null) {
        return typeFilter_ == null ? ContentTypeFilter.getDefaultInstance() : typeFilter_;
      } else {
        return typeFilterBuilder_.getMessage();
      }
    }
    /**
     * <pre>
     * Specify the filter parameters
     * </pre>
     *
     * <code>.tableau.favorites.v2.ContentTypeFilter type_filter = 3;</code>
     */
    public Builder setTypeFilter(ContentTypeFilter value) {
      // Null is rejected only on this path; when a nested builder exists, setMessage handles the
      // value.
      if (typeFilterBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        typeFilter_ = value;
        onChanged();
      } else {
        typeFilterBuilder_.setMessage(value);
      }

      return this;
    }
    /**
     * <pre>
     * Specify the filter parameters
     * </pre>
     *
     * <code>.tableau.favorites.v2.ContentTypeFilter type_filter = 3;</code>
     */
    public Builder setTypeFilter(
        ContentTypeFilter.Builder builderForValue) {
      if (typeFilterBuilder_ == null) {
        // Builds the given builder at once, so later edits to it do not reach this field.
        typeFilter_ = builderForValue.build();
        onChanged();
      } else {
        typeFilterBuilder_.setMessage(builderForValue.build());
      }

      return this;
    }
    /**
     * <pre>
     * Specify the filter parameters
     * </pre>
     *
     * <code>.tableau.favorites.v2.ContentTypeFilter type_filter = 3;</code>
     */
    public Builder mergeTypeFilter(ContentTypeFilter value) {
      if (typeFilterBuilder_ == null) {
        // With an existing filter the two are merged, fields set in value overriding; with none,
        // value is taken as is.
        if (typeFilter_ != null) {
          typeFilter_ =
            ContentTypeFilter.newBuilder(typeFilter_).mergeFrom(value).buildPartial();
        } else {
          typeFilter_ = value;
        }
        onChanged();
      } else {
        typeFilterBuilder_.mergeFrom(value);
      }

      return this;
    }
    /**
     * <pre>
     * Specify the filter parameters
     * </pre>
     *
     * <code>.tableau.favorites.v2.ContentTypeFilter type_filter = 3;</code>
     */
    public Builder clearTypeFilter() {
      // Dropping the nested builder also detaches any builder handed out earlier by
      // getTypeFilterBuilder, which then no longer affects this request.
      if (typeFilterBuilder_ == null) {
        typeFilter_ = null;
        onChanged();
      } else {
        typeFilter_ = null;
        typeFilterBuilder_ = null;
      }

      return this;
    }
    /**
     * <pre>
     * Specify the filter parameters
     * </pre>
     *
     * <code>.tableau.favorites.v2.ContentTypeFilter type_filter = 3;</code>
     */
    public ContentTypeFilter.Builder getTypeFilterBuilder() {

      // Handing out a mutable builder counts as a change, since the caller may edit through it.
      onChanged();
      // Creates the nested builder on first use, seeded with the current filter or the default,
      // which also makes hasTypeFilter return true from then on.
      return getTypeFilterFieldBuilder().getBuilder();
    }
    /**
     * <pre>
     * Specify the filter parameters
     * </pre>
     *
     * <code>.tableau.favorites.v2.ContentTypeFilter type_filter = 3;</code>
     */
    public ContentTypeFilterOrBuilder getTypeFilterOrBuilder() {
      // Avoids building a message when a nested builder exists, returning its live view instead.
      if (typeFilterBuilder_ != null) {
        return typeFilterBuilder_.getMessageOrBuilder();
      } else {
        return typeFilter_ == null ?
            ContentTypeFilter.getDefaultInstance() : typeFilter_;
      }
    }
    /**
     * <pre>
     * Specify the filter parameters
     * </pre>
     *
     * <code>.tableau.favorites.v2.ContentTypeFilter type_filter = 3;</code>
     */
    private SingleFieldBuilderV3<
        ContentTypeFilter, ContentTypeFilter.Builder, ContentTypeFilterOrBuilder>
        getTypeFilterFieldBuilder() {
      if (typeFilterBuilder_ == null) {
        typeFilterBuilder_ = new SingleFieldBuilderV3<
            ContentTypeFilter, ContentTypeFilter.Builder, ContentTypeFilterOrBuilder>(
                getTypeFilter(),
                getParentForChildren(),
                isClean());
        // Clears the plain field so the nested builder becomes the only holder of the filter
        // value.
        typeFilter_ = null;
      }
      return typeFilterBuilder_;
    }

    /**
     * The id filter follows the same two-store rule as the type filter: plain field until
     * getIdFilterFieldBuilder runs, then the nested builder only.
     */
    private ContentIdFilter idFilter_;
    private SingleFieldBuilderV3<
        ContentIdFilter, ContentIdFilter.Builder, ContentIdFilterOrBuilder> idFilterBuilder_;
    /**
     * <pre>
     * Specify the filter parameters
     * </pre>
     *
     * <code>.tableau.favorites.v2.ContentIdFilter id_filter = 4;</code>
     * @return Whether the idFilter field is set.
     */
    public boolean hasIdFilter() {
      // Counts an active nested builder as present even if its message is empty.
      return idFilterBuilder_ != null || idFilter_ != null;
    }
    /**
     * <pre>
     * Specify the filter parameters
     * </pre>
     *
     * <code>.tableau.favorites.v2.ContentIdFilter id_filter = 4;</code>
     * @return The idFilter.
     */
    public ContentIdFilter getIdFilter() {
      if (idFilterBuilder_ == null) {
        return idFilter_ == null ? ContentIdFilter.getDefaultInstance() : idFilter_;
      } else {
        return idFilterBuilder_.getMessage();
      }
    }
    /**
     * <pre>
     * Specify the filter parameters
     * </pre>
     *
     * <code>.tableau.favorites.v2.ContentIdFilter id_filter = 4;</code>
     */
    public Builder setIdFilter(ContentIdFilter value) {
      // Null is rejected only when no nested builder exists.
      if (idFilterBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        idFilter_ = value;
        onChanged();
      } else {
        idFilterBuilder_.setMessage(value);
      }

      return this;
    }
    /**
     * <pre>
     * Specify the filter parameters
     * </pre>
     *
     * <code>.tableau.favorites.v2.ContentIdFilter id_filter = 4;</code>
     */
    public Builder setIdFilter(
        ContentIdFilter.Builder builderForValue) {
      if (idFilterBuilder_ == null) {
        // Built immediately, so later changes to the passed builder are not seen.
        idFilter_ = builderForValue.build();
        onChanged();
      } else {
        idFilterBuilder_.setMessage(builderForValue.build());
      }

      return this;
    }
    /**
     * <pre>
     * Specify the filter parameters
     * </pre>
     *
     * <code>.tableau.favorites.v2.ContentIdFilter id_filter = 4;</code>
     */
    public Builder mergeIdFilter(ContentIdFilter value) {
      if (idFilterBuilder_ == null) {
        // Merges into an existing id filter, fields set in value overriding, or adopts value when
        // none is set.
        if (idFilter_ != null) {
          idFilter_ =
            ContentIdFilter.newBuilder(idFilter_).mergeFrom(value).buildPartial();
        } else {
          idFilter_ = value;
        }
        onChanged();
      } else {
        idFilterBuilder_.mergeFrom(value);
      }

      return this;
    }
    /**
     * <pre>
     * Specify the filter parameters
     * </pre>
     *
     * <code>.tableau.favorites.v2.ContentIdFilter id_filter = 4;</code>
     */
    public Builder clearIdFilter() {
      // Drops the nested builder too, detaching any builder handed out earlier.
      if (idFilterBuilder_ == null) {
        idFilter_ = null;
        onChanged();
      } else {
        idFilter_ = null;
        idFilterBuilder_ = null;
      }

      return this;
    }
    /**
     * <pre>
     * Specify the filter parameters
     * </pre>
     *
     * <code>.tableau.favorites.v2.ContentIdFilter id_filter = 4;</code>
     */
    public ContentIdFilter.Builder getIdFilterBuilder() {

      // Marked changed up front because the caller may edit through the returned builder.
      onChanged();
      return getIdFilterFieldBuilder().getBuilder();
    }
    /**
     * <pre>
     * Specify the filter parameters
     * </pre>
     *
     * <code>.tableau.favorites.v2.ContentIdFilter id_filter = 4;</code>
     */
    public ContentIdFilterOrBuilder getIdFilterOrBuilder() {
      // Prefers the nested builder's live view so no message is built just for reading.
      if (idFilterBuilder_ != null) {
        return idFilterBuilder_.getMessageOrBuilder();
      } else {
        return idFilter_ == null ?
            ContentIdFilter.getDefaultInstance() : idFilter_;
      }
    }
    /**
     * <pre>
     * Specify the filter parameters
     * </pre>
     *
     * <code>.tableau.favorites.v2.ContentIdFilter id_filter = 4;</code>
     */
    private SingleFieldBuilderV3<
        ContentIdFilter, ContentIdFilter.Builder, ContentIdFilterOrBuilder>
        getIdFilterFieldBuilder() {
      if (idFilterBuilder_ == null) {
        // Seeded with the current id filter, or the default when none is set, and tied to this
        // builder so nested edits propagate.
        idFilterBuilder_ = new SingleFieldBuilderV3<
            ContentIdFilter, ContentIdFilter.Builder, ContentIdFilterOrBuilder>(
                getIdFilter(),
                getParentForChildren(),
                isClean());
        // Leaves the nested builder as the only store for the id filter.
        idFilter_ = null;
      }
      return idFilterBuilder_;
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
   * Shared empty instance with a zero page size, an empty token and no filters; getters return it
   * for unset fields and newBuilder starts from it.
   */
  private static final ListFavoritesRequest DEFAULT_INSTANCE;
  static {
    DEFAULT_INSTANCE = new ListFavoritesRequest();
  }

  public static ListFavoritesRequest getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private static final Parser<ListFavoritesRequest>
      PARSER = new AbstractParser<ListFavoritesRequest>() {
    @Override
    public ListFavoritesRequest parsePartialFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return new ListFavoritesRequest(input, extensionRegistry);
    }
  };

  public static Parser<ListFavoritesRequest> parser() {
    return PARSER;
  }

  @Override
  public Parser<ListFavoritesRequest> getParserForType() {
    return PARSER;
  }

  @Override
  public ListFavoritesRequest getDefaultInstanceForType() {
    return DEFAULT_INSTANCE;
  }

}
