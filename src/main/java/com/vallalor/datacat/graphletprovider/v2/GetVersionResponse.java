/*
 * Holds a protobuf message with two string fields, a service name (field 1) and a version (field
 * 2), and converts it to and from the wire format. Parsing goes through PARSER, which calls the
 * stream constructor, and building goes through the nested Builder, whose buildPartial copies its
 * two fields into a new instance. Each string field holds either a String or a UTF-8 ByteString,
 * and the accessors switch it to whichever form was last asked for and cache that form in the same
 * field. Empty strings are never written, unknown fields read while parsing are kept and written
 * back, and size and hash code are memoized.
 */
package com.vallalor.datacat.graphletprovider.v2;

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
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

public final class GetVersionResponse extends GeneratedMessageV3 implements GetVersionResponseOrBuilder {
  private static final long serialVersionUID = 0L;
  public static final int SERVICENAME_FIELD_NUMBER = 1;
  /**
   * Holds a String or a ByteString, never null. It is volatile, so a form cached by one thread's
   * accessor call is visible to other threads.
   */
  private volatile Object serviceName_;
  public static final int VERSION_FIELD_NUMBER = 2;
  private volatile Object version_;

  /**
   * Leaves both fields unset here; buildPartial assigns them right after this returns, and the
   * superclass constructor takes the unknown fields from the builder.
   */
  private GetVersionResponse(GeneratedMessageV3.Builder<?> builder) {
    super((GeneratedMessageV3.Builder<?>)builder);
  }

  /**
   * Both fields start as empty strings, the proto3 default. The stream constructor runs this
   * first, so a field absent from the input stays empty.
   */
  private GetVersionResponse() {
    serviceName_ = "";
    version_ = "";
  }

  protected Object newInstance(GeneratedMessageV3.UnusedPrivateParameter unused) {
    return new GetVersionResponse();
  }
  
  public final UnknownFieldSet getUnknownFields() {
    return unknownFields;
  }

  /**
   * Reads tags until tag 0 (end of input) or until an end-group tag stops parseUnknownField. A tag
   * is the field number shifted left by three, combined with the wire type: 10 is field 1 as
   * length-delimited, 18 is field 2. If a field appears twice, the later value overwrites the
   * earlier one.
   */
  private GetVersionResponse(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
    this();
    // A null registry is rejected before any byte is read.
    if(extensionRegistry == null) {
      throw new NullPointerException();
    } else {
      UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
      
      try {
        boolean done = false;

        while(!done) {
          int tag = input.readTag();
          String s;
          switch(tag) {
          case 0:
            done = true;
            break;
          case 10:
            // Bytes that are not valid UTF-8 fail the parse here instead of being stored.
            s = input.readStringRequireUtf8();
            serviceName_ = s;
            break;
          case 18: 
            s = input.readStringRequireUtf8();
            version_ = s;
            break;
          default:
            // Other tags are kept in unknownFields; false means an end-group tag ended this
            // message.
            if(!this.parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
              done = true;
            }
          }
        }
      } catch (InvalidProtocolBufferException e) {
        // Attaching the partly filled message lets Builder.mergeFrom keep the fields read before
        // the failure.
        throw e.setUnfinishedMessage(this);
      } catch (IOException e) {
        throw new InvalidProtocolBufferException(e).setUnfinishedMessage(this);
      } finally {
        // Runs on failure too, so the unfinished message attached to the exception still has its
        // unknown fields set.
        this.unknownFields = unknownFields.build();
        this.makeExtensionsImmutable();
      }

    }
  }

  public static final Descriptors.Descriptor getDescriptor() {
    return GraphletProviderOuterClass.internal_static_com_vallalor_datacat_graphletprovider_v2_GetVersionResponse_descriptor;
  }

  /**
   * Reflection-based field access in the superclass uses this table, and the ensure call binds it
   * to these classes.
   */
  protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
    return GraphletProviderOuterClass.internal_static_com_vallalor_datacat_graphletprovider_v2_GetVersionResponse_fieldAccessorTable.ensureFieldAccessorsInitialized(GetVersionResponse.class, GetVersionResponse.Builder.class);
  }

  /**
   * Returns the cached String. If the field holds bytes, it decodes them as UTF-8 and stores the
   * String, so later calls skip the decoding.
   */
  public String getServiceName() {
    Object ref = serviceName_;
    if(ref instanceof String) {
      return (String)ref;
    } else {
      ByteString bs = (ByteString)ref;
      String s = bs.toStringUtf8();
      serviceName_ = s;
      return s;
    }
  }

  /**
   * Mirror of getServiceName: it encodes a String once and caches the ByteString. writeTo and
   * getSerializedSize call this, so after serialization the field holds bytes.
   */
  public ByteString getServiceNameBytes() {
    Object ref = serviceName_;
    if(ref instanceof String) {
      ByteString b = ByteString.copyFromUtf8((String)ref);
      serviceName_ = b;
      return b;
    } else {
      return (ByteString)ref;
    }
  }

  public String getVersion() {
    Object ref = version_;
    if(ref instanceof String) {
      return (String)ref;
    } else {
      ByteString bs = (ByteString)ref;
      String s = bs.toStringUtf8();
      version_ = s;
      return s;
    }
  }

  public ByteString getVersionBytes() {
    Object ref = version_;
    if(ref instanceof String) {
      ByteString b = ByteString.copyFromUtf8((String)ref);
      version_ = b;
      return b;
    } else {
      return (ByteString)ref;
    }
  }

  /**
   * -1 means not yet checked and 1 means initialized. The message has no required fields, so the
   * check always settles on 1.
   */
  private byte memoizedIsInitialized = -1;

  public final boolean isInitialized() {
    byte isInitialized = memoizedIsInitialized;
    if(isInitialized == 1) {
      return true;
    } else if(isInitialized == 0) {
      return false;
    } else {
      memoizedIsInitialized = 1;
      return true;
    }
  }

  /**
   * Fields holding an empty string are skipped, so a default message writes only its unknown
   * fields, which can be zero bytes.
   */
  public void writeTo(CodedOutputStream output) throws IOException {
    if(!(getServiceNameBytes()).isEmpty()) {
      // By this point the getServiceNameBytes call above has cached serviceName_ as a ByteString,
      // so no encoding happens again here.
      GeneratedMessageV3.writeString(output, 1, serviceName_);
    }

    if(!(getVersionBytes()).isEmpty()) {
      GeneratedMessageV3.writeString(output, 2, version_);
    }

    unknownFields.writeTo(output);
  }

  /**
   * -1 means not computed; the message is immutable, so the cached value stays valid. For example,
   * serviceName "ab" adds 1 tag byte, 1 length byte and 2 data bytes, for 4 in all.
   */
  public int getSerializedSize() {
    int size = memoizedSize;
    if(size != -1) {
      return size;
    } else {
      size = 0;
      if(!(getServiceNameBytes()).isEmpty()) {
        size += GeneratedMessageV3.computeStringSize(1, serviceName_);
      }

      if(!(getVersionBytes()).isEmpty()) {
        size += GeneratedMessageV3.computeStringSize(2, version_);
      }

      size += unknownFields.getSerializedSize();
      memoizedSize = size;
      return size;
    }
  }

  /**
   * Compares decoded strings, so one message holding bytes and another holding the same text as a
   * String are equal. Objects of other types go to the superclass comparison.
   */
  public boolean equals(Object obj) {
    if(obj == this) {
      return true;
    } else if(!(obj instanceof GetVersionResponse)) {
      return super.equals(obj);
    } else {
        GetVersionResponse other = (GetVersionResponse)obj;
        if(!(getServiceName().equals(other.getServiceName()))) {
        return false;
      } else if(!(getVersion().equals(other.getVersion()))) {
        return false;
      } else if(!unknownFields.equals(other.unknownFields)) {
        return false;
      } else {
        return true;
      }
    }
  }

  /**
   * 0 means not yet computed, so a hash that happens to come out as 0 is recomputed on every call.
   * It mixes in the descriptor, each field number and its value, then the unknown fields, each
   * step with a different multiplier.
   */
  public int hashCode() {
    if(memoizedHashCode != 0) {
      return memoizedHashCode;
    } else {
      int hash = 41;
      hash = 19 * hash + getDescriptor().hashCode();
      hash = 37 * hash + 1;
      hash = 53 * hash + getServiceName().hashCode();
      hash = 37 * hash + 2;
      hash = 53 * hash + getVersion().hashCode();
      hash = 29 * hash + unknownFields.hashCode();
      memoizedHashCode = hash;
      return hash;
    }
  }

  /**
   * Each byte-source overload hands the data to PARSER, which throws
   * InvalidProtocolBufferException on malformed input.
   */
  public static GetVersionResponse parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
    return (GetVersionResponse)PARSER.parseFrom(data);
  }

  public static GetVersionResponse parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
    return (GetVersionResponse)PARSER.parseFrom(data, extensionRegistry);
  }

  public static GetVersionResponse parseFrom(ByteString data) throws InvalidProtocolBufferException {
    return (GetVersionResponse)PARSER.parseFrom(data);
  }

  public static GetVersionResponse parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
    return (GetVersionResponse)PARSER.parseFrom(data, extensionRegistry);
  }

  public static GetVersionResponse parseFrom(byte[] data) throws InvalidProtocolBufferException {
    return (GetVersionResponse)PARSER.parseFrom(data);
  }

  public static GetVersionResponse parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
    return (GetVersionResponse)PARSER.parseFrom(data, extensionRegistry);
  }

  /**
   * Stream overloads go through parseWithIOException, so read failures surface as IOException
   * instead of being wrapped.
   */
  public static GetVersionResponse parseFrom(InputStream input) throws IOException {
    return (GetVersionResponse)GeneratedMessageV3.parseWithIOException(PARSER, input);
  }

  public static GetVersionResponse parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
    return (GetVersionResponse)GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
  }

  /**
   * Reads a varint length prefix first and parses only that many bytes, so several messages can
   * follow one another in one stream.
   */
  public static GetVersionResponse parseDelimitedFrom(InputStream input) throws IOException {
    return (GetVersionResponse)GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input);
  }

  public static GetVersionResponse parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
    return (GetVersionResponse)GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
  }

  public static GetVersionResponse parseFrom(CodedInputStream input) throws IOException {
    return (GetVersionResponse)GeneratedMessageV3.parseWithIOException(PARSER, input);
  }

  public static GetVersionResponse parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
    return (GetVersionResponse)GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
  }

  public GetVersionResponse.Builder newBuilderForType() {
    return newBuilder();
  }

  public static GetVersionResponse.Builder newBuilder() {
    // The default instance's toBuilder returns an empty builder, so this starts with both fields
    // empty.
    return DEFAULT_INSTANCE.toBuilder();
  }

  public static GetVersionResponse.Builder newBuilder(GetVersionResponse prototype) {
    return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
  }

  public GetVersionResponse.Builder toBuilder() {
    // The default instance has nothing to copy, so it skips the merge.
    return this == DEFAULT_INSTANCE?new GetVersionResponse.Builder():(new GetVersionResponse.Builder()).mergeFrom(this);
  }

  /**
   * The parent is notified through onChanged when this builder changes, for use when this message
   * is nested inside another builder.
   */
  protected GetVersionResponse.Builder newBuilderForType(GeneratedMessageV3.BuilderParent parent) {
    GetVersionResponse.Builder builder = new GetVersionResponse.Builder(parent);
    return builder;
  }

  /**
   * Mutable counterpart of the message, using the same String-or-ByteString field representation,
   * with no validation beyond null and UTF-8 checks.
   */
  public static final class Builder extends GeneratedMessageV3.Builder<GetVersionResponse.Builder> implements GetVersionResponseOrBuilder {
    public static final Descriptors.Descriptor getDescriptor() {
      return GraphletProviderOuterClass.internal_static_com_vallalor_datacat_graphletprovider_v2_GetVersionResponse_descriptor;
    }

    protected GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
      return GraphletProviderOuterClass.internal_static_com_vallalor_datacat_graphletprovider_v2_GetVersionResponse_fieldAccessorTable.ensureFieldAccessorsInitialized(GetVersionResponse.class, GetVersionResponse.Builder.class);
    }

    private Builder() {
      maybeForceBuilderInitialization();
    }

    private Builder(GeneratedMessageV3.BuilderParent parent) {
      super(parent);
      maybeForceBuilderInitialization();
    }

    private void maybeForceBuilderInitialization() {
      if(GeneratedMessageV3.alwaysUseFieldBuilders) {
        ;
      }
    }

    /**
     * super.clear resets the unknown fields; both strings return to empty.
     */
    public GetVersionResponse.Builder clear() {
      super.clear();
      serviceName_ = "";
      version_ = "";
      return this;
    }

    public Descriptors.Descriptor getDescriptorForType() {
      return GraphletProviderOuterClass.internal_static_com_vallalor_datacat_graphletprovider_v2_GetVersionResponse_descriptor;
    }

    public GetVersionResponse getDefaultInstanceForType() {
      return GetVersionResponse.getDefaultInstance();
    }

    /**
     * isInitialized is always true here, so this returns the same as buildPartial and never
     * throws.
     */
    public GetVersionResponse build() {
      GetVersionResponse result = this.buildPartial();
      if(!result.isInitialized()) {
        throw newUninitializedMessageException(result);
      } else {
        return result;
      }
    }

    public GetVersionResponse buildPartial() {
      // Copies the field references as they are, String or ByteString. onBuilt then tells the
      // builder that a message was built from it.
      GetVersionResponse result = new GetVersionResponse(this);
      result.serviceName_ = serviceName_;
      result.version_ = version_;
      this.onBuilt();
      return result;
    }

    public GetVersionResponse.Builder clone() {
      return (GetVersionResponse.Builder)super.clone();
    }

    public GetVersionResponse.Builder setField(Descriptors.FieldDescriptor field, Object value) {
      return (GetVersionResponse.Builder)super.setField(field, value);
    }

    public GetVersionResponse.Builder clearField(Descriptors.FieldDescriptor field) {
      return (GetVersionResponse.Builder)super.clearField(field);
    }

    public GetVersionResponse.Builder clearOneof(Descriptors.OneofDescriptor oneof) {
      return (GetVersionResponse.Builder)super.clearOneof(oneof);
    }

    public GetVersionResponse.Builder setRepeatedField(Descriptors.FieldDescriptor field, int index, Object value) {
      return (GetVersionResponse.Builder)super.setRepeatedField(field, index, value);
    }

    public GetVersionResponse.Builder addRepeatedField(Descriptors.FieldDescriptor field, Object value) {
      return (GetVersionResponse.Builder)super.addRepeatedField(field, value);
    }

    /**
     * Another GetVersionResponse goes to the typed merge; any other Message goes to the
     * superclass's descriptor-based merge.
     */
    public GetVersionResponse.Builder mergeFrom(Message other) {
      if(other instanceof GetVersionResponse) {
        return this.mergeFrom((GetVersionResponse)other);
      } else {
        super.mergeFrom(other);
        return this;
      }
    }

    /**
     * Only non-empty fields overwrite, so an empty value in other never clears a set value. For
     * example, builder version "1.0" merged with other version "" stays "1.0". Unknown fields are
     * merged in every case except the default instance, which returns at once.
     */
    public GetVersionResponse.Builder mergeFrom(GetVersionResponse other) {
      if(other == GetVersionResponse.getDefaultInstance()) {
        return this;
      } else {
        if(!other.getServiceName().isEmpty()) {
          serviceName_ = other.serviceName_;
          this.onChanged();
        }

        if(!other.getVersion().isEmpty()) {
          version_ = other.version_;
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

    /**
     * On a parse failure, fields read before the error are still merged in the finally block, then
     * the error is rethrown. unwrapIOException yields the underlying IOException when a read
     * failure caused it.
     */
    public GetVersionResponse.Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
      GetVersionResponse parsedMessage = null;

      try {
        parsedMessage = (GetVersionResponse)GetVersionResponse.PARSER.parsePartialFrom(input, extensionRegistry);
      } catch (InvalidProtocolBufferException e) {
        parsedMessage = (GetVersionResponse)e.getUnfinishedMessage();
        throw e.unwrapIOException();
      } finally {
        if(parsedMessage != null) {
          this.mergeFrom(parsedMessage);
        }

      }

      return this;
    }

    private Object serviceName_ = "";

    public String getServiceName() {
      Object ref = serviceName_;
      if(!(ref instanceof String)) {
        ByteString bs = (ByteString)ref;
        String s = bs.toStringUtf8();
        serviceName_ = s;
        return s;
      } else {
        return (String)ref;
      }
    }

    public ByteString getServiceNameBytes() {
      Object ref = serviceName_;
      if(ref instanceof String) {
        ByteString b = ByteString.copyFromUtf8((String)ref);
        serviceName_ = b;
        return b;
      } else {
        return (ByteString)ref;
      }
    }

    /**
     * Null is rejected; a String needs no UTF-8 check.
     */
    public GetVersionResponse.Builder setServiceName(String value) {
      if(value == null) {
        throw new NullPointerException();
      } else {
        serviceName_ = value;
        this.onChanged();
        return this;
      }
    }

    public GetVersionResponse.Builder clearServiceName() {
      // Resets to the default instance's value, an empty string.
      serviceName_ = GetVersionResponse.getDefaultInstance().getServiceName();
      this.onChanged();
      return this;
    }

    public GetVersionResponse.Builder setServiceNameBytes(ByteString value) {
      if(value == null) {
        throw new NullPointerException();
      } else {
        // Bytes that are not valid UTF-8 make this throw before the field changes, which keeps
        // later decoding in getServiceName lossless.
        GetVersionResponse.checkByteStringIsUtf8(value);
        serviceName_ = value;
        this.onChanged();
        return this;
      }
    }

    private Object version_ = "";

    public String getVersion() {
      Object ref = version_;
      if(!(ref instanceof String)) {
        ByteString bs = (ByteString)ref;
        String s = bs.toStringUtf8();
        version_ = s;
        return s;
      } else {
        return (String)ref;
      }
    }

    public ByteString getVersionBytes() {
      Object ref = version_;
      if(ref instanceof String) {
        ByteString b = ByteString.copyFromUtf8((String)ref);
        version_ = b;
        return b;
      } else {
        return (ByteString)ref;
      }
    }

    /**
     * Null is rejected and the value is stored as given.
     */
    public GetVersionResponse.Builder setVersion(String value) {
      if(value == null) {
        throw new NullPointerException();
      } else {
        version_ = value;
        this.onChanged();
        return this;
      }
    }

    public GetVersionResponse.Builder clearVersion() {
      version_ = GetVersionResponse.getDefaultInstance().getVersion();
      this.onChanged();
      return this;
    }

    /**
     * Same as setServiceNameBytes: invalid UTF-8 throws before version_ is replaced.
     */
    public GetVersionResponse.Builder setVersionBytes(ByteString value) {
      if(value == null) {
        throw new NullPointerException();
      } else {
        GetVersionResponse.checkByteStringIsUtf8(value);
        version_ = value;
        this.onChanged();
        return this;
      }
    }
    
    public final GetVersionResponse.Builder setUnknownFields(UnknownFieldSet unknownFields) {
      return (GetVersionResponse.Builder)super.setUnknownFields(unknownFields);
    }

    public final GetVersionResponse.Builder mergeUnknownFields(UnknownFieldSet unknownFields) {
      return (GetVersionResponse.Builder)super.mergeUnknownFields(unknownFields);
    }
  }

  /**
   * Built with the no-argument constructor, so both fields are empty. It is shared by
   * getDefaultInstance, newBuilder and the default checks in toBuilder and mergeFrom.
   */
  private static final GetVersionResponse DEFAULT_INSTANCE = new GetVersionResponse();

  public static GetVersionResponse getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  /**
   * Every parseFrom overload and Builder.mergeFrom ends up here, and the stream constructor does
   * all the reading.
   */
  private static final Parser<GetVersionResponse> PARSER = new AbstractParser<GetVersionResponse>() {
    public GetVersionResponse parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
      return new GetVersionResponse(input, extensionRegistry);
    }
  };

  public static Parser<GetVersionResponse> parser() {
    return PARSER;
  }

  public Parser<GetVersionResponse> getParserForType() {
    return PARSER;
  }

  public GetVersionResponse getDefaultInstanceForType() {
    return DEFAULT_INSTANCE;
  }
}
