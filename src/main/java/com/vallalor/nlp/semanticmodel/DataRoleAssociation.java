package com.vallalor.nlp.semanticmodel;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.Parser;
import com.google.protobuf.ProtocolMessageEnum;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

/**
 * Protobuf type {@code tableau.nlp.semanticmodel.DataRoleAssociation}
 */
public final class DataRoleAssociation extends
    GeneratedMessageV3 implements
    // @@protoc_insertion_point(message_implements:tableau.nlp.semanticmodel.DataRoleAssociation)
    DataRoleAssociationOrBuilder {
private static final long serialVersionUID = 0L;
  // Use DataRoleAssociation.newBuilder() to construct.
  private DataRoleAssociation(GeneratedMessageV3.Builder<?> builder) {
    super(builder);
  }
  /**
   * Sets every string field to "", which is what the getters return when a field was not on the
   * wire. associatorId_ starts at 0 and linkStatus_ at UNSPECIFIED.
   */
  private DataRoleAssociation() {
    publishedDatasourceId_ = "";
    siteId_ = "";
    fieldGraphId_ = "";
    fieldConceptKey_ = "";
    associatorName_ = "";
    dataRoleName_ = "";
    linkStatus_ = 0;
    dataRoleUrl_ = "";
  }

  @Override
  @SuppressWarnings({"unused"})
  protected Object newInstance(
      UnusedPrivateParameter unused) {
    // Gives the base class a new empty instance to fill.
    return new DataRoleAssociation();
  }

  @Override
  public final UnknownFieldSet
  getUnknownFields() {
    return this.unknownFields;
  }
  private DataRoleAssociation(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    this();
    // A null registry is rejected before any bytes are read, even though this message declares no
    // extensions.
    if (extensionRegistry == null) {
      throw new NullPointerException();
    }
    UnknownFieldSet.Builder unknownFields =
        UnknownFieldSet.newBuilder();
    try {
      boolean done = false;
      while (!done) {
        int tag = input.readTag();
        switch (tag) {
          // readTag returns 0 at the end of the input, which is the normal way this loop stops.
          case 0:
            done = true;
            // Each tag packs the field number and wire type as (field << 3) | type; 74 is field 9,
            // data_role_url, as length-delimited type 2: (9 << 3) | 2 = 74. A tag with the same
            // number but another wire type does not match here and falls to default, so it is kept
            // as an unknown field.
            break;
          // 10 is field 1, published_datasource_id, as length-delimited type 2: (1 << 3) | 2 = 10.
          // Strings must be valid UTF-8, and malformed bytes make the whole parse fail.
          case 10: {
            String s = input.readStringRequireUtf8();

            publishedDatasourceId_ = s;
            break;
          }
          case 18: {
            String s = input.readStringRequireUtf8();

            siteId_ = s;
            break;
          }
          case 26: {
            String s = input.readStringRequireUtf8();

            fieldGraphId_ = s;
            break;
          }
          case 34: {
            String s = input.readStringRequireUtf8();

            fieldConceptKey_ = s;
            break;
          }
          // 40 is field 5 as a varint: (5 << 3) | 0 = 40. An associator id of 0 is never written,
          // so 0 also means "absent".
          case 40: {

            associatorId_ = input.readInt64();
            break;
          }
          case 50: {
            String s = input.readStringRequireUtf8();

            associatorName_ = s;
            break;
          }
          case 58: {
            String s = input.readStringRequireUtf8();

            dataRoleName_ = s;
            break;
          }
          // 64 is field 8 as a varint: (8 << 3) | 0 = 64. The raw number is stored without
          // checking it against LinkStatus, so a value this build does not know, such as 7,
          // survives a parse and re-serialize round trip unchanged.
          case 64: {
            int rawValue = input.readEnum();

            linkStatus_ = rawValue;
            break;
          }
          case 74: {
            String s = input.readStringRequireUtf8();

            dataRoleUrl_ = s;
            break;
          }
          // parseUnknownField returns false only for an end-group tag, which ends this message's
          // fields. Any other unrecognized tag is stored in unknownFields and is written back out
          // by writeTo.
          default: {
            if (!parseUnknownField(
                input, unknownFields, extensionRegistry, tag)) {
              done = true;
            }
            break;
          }
        }
      }
    } catch (com.google.protobuf.InvalidProtocolBufferException e) {
      // The partially filled message travels with the exception;
      // Builder.mergeFrom(CodedInputStream) takes it back out and merges it before rethrowing.
      throw e.setUnfinishedMessage(this);
    } catch (java.io.IOException e) {
      throw new com.google.protobuf.InvalidProtocolBufferException(
          e).setUnfinishedMessage(this);
    } finally {
      // This runs on success and on failure, so the partial message attached to the exception
      // still carries the unknown fields read before the error.
      this.unknownFields = unknownFields.build();
      makeExtensionsImmutable();
    }
  }
  public static final Descriptors.Descriptor
      getDescriptor() {
    return SemanticModelOuterClass.internal_static_tableau_nlp_semanticmodel_DataRoleAssociation_descriptor;
  }

  @Override
  protected FieldAccessorTable
      internalGetFieldAccessorTable() {
    return SemanticModelOuterClass.internal_static_tableau_nlp_semanticmodel_DataRoleAssociation_fieldAccessorTable
        .ensureFieldAccessorsInitialized(
            DataRoleAssociation.class, DataRoleAssociation.Builder.class);
  }

  /**
   * <pre>
   * Indicates the status of the link between the DataRoleAssociation and the DataRole.
   * </pre>
   *
   * Protobuf enum {@code tableau.nlp.semanticmodel.DataRoleAssociation.LinkStatus}
   */
  public enum LinkStatus
      implements ProtocolMessageEnum {
    /**
     * <code>DATA_ROLE_LINK_STATUS_UNSPECIFIED = 0;</code>
     */
    DATA_ROLE_LINK_STATUS_UNSPECIFIED(0),
    /**
     * <pre>
     * Data Role found and accessible.
     * </pre>
     *
     * <code>DATA_ROLE_LINK_OK = 1;</code>
     */
    DATA_ROLE_LINK_OK(1),
    /**
     * <pre>
     * Data Role referenced by Data Role Association not accessible. Permissions are insufficient.
     * </pre>
     *
     * <code>DATA_ROLE_ACCESS_PERMISSION_DENIED = 2;</code>
     */
    DATA_ROLE_ACCESS_PERMISSION_DENIED(2),
    /**
     * <pre>
     * Data Role not found.
     * </pre>
     *
     * <code>DATA_ROLE_NOT_FOUND = 3;</code>
     */
    DATA_ROLE_NOT_FOUND(3),
    /**
     * Stands for any number outside 0..3 read from the wire. It has no descriptor entry, and
     * getNumber and getValueDescriptor both throw for it.
     */
    UNRECOGNIZED(-1),
    ;

    /**
     * <code>DATA_ROLE_LINK_STATUS_UNSPECIFIED = 0;</code>
     */
    public static final int DATA_ROLE_LINK_STATUS_UNSPECIFIED_VALUE = 0;
    /**
     * <pre>
     * Data Role found and accessible.
     * </pre>
     *
     * <code>DATA_ROLE_LINK_OK = 1;</code>
     */
    public static final int DATA_ROLE_LINK_OK_VALUE = 1;
    /**
     * <pre>
     * Data Role referenced by Data Role Association not accessible. Permissions are insufficient.
     * </pre>
     *
     * <code>DATA_ROLE_ACCESS_PERMISSION_DENIED = 2;</code>
     */
    public static final int DATA_ROLE_ACCESS_PERMISSION_DENIED_VALUE = 2;
    /**
     * <pre>
     * Data Role not found.
     * </pre>
     *
     * <code>DATA_ROLE_NOT_FOUND = 3;</code>
     */
    public static final int DATA_ROLE_NOT_FOUND_VALUE = 3;


    public final int getNumber() {
      if (this == UNRECOGNIZED) {
        throw new IllegalArgumentException(
            "Can't get the number of an unknown enum value.");
      }
      return value;
    }

    /**
     * @deprecated Use {@link #forNumber(int)} instead.
     */
    @Deprecated
    public static LinkStatus valueOf(int value) {
      return forNumber(value);
    }

    /**
     * Returns null for any unknown number, including -1. Callers must handle null; the getters do
     * this by mapping null to UNRECOGNIZED.
     */
    public static LinkStatus forNumber(int value) {
      switch (value) {
        case 0: return DATA_ROLE_LINK_STATUS_UNSPECIFIED;
        case 1: return DATA_ROLE_LINK_OK;
        case 2: return DATA_ROLE_ACCESS_PERMISSION_DENIED;
        case 3: return DATA_ROLE_NOT_FOUND;
        default: return null;
      }
    }

    public static Internal.EnumLiteMap<LinkStatus>
        internalGetValueMap() {
      return internalValueMap;
    }
    private static final Internal.EnumLiteMap<
        LinkStatus> internalValueMap =
          new Internal.EnumLiteMap<LinkStatus>() {
            public LinkStatus findValueByNumber(int number) {
              return LinkStatus.forNumber(number);
            }
          };

    public final Descriptors.EnumValueDescriptor
        getValueDescriptor() {
      if (this == UNRECOGNIZED) {
        throw new IllegalStateException(
            "Can't get the descriptor of an unrecognized enum value.");
      }
      // The ordinal is used as the descriptor index. This only works while the constants 0..3 are
      // declared in the same order as the enum's values, with UNRECOGNIZED kept last.
      return getDescriptor().getValues().get(ordinal());
    }
    public final Descriptors.EnumDescriptor
        getDescriptorForType() {
      return getDescriptor();
    }
    public static final Descriptors.EnumDescriptor
        getDescriptor() {
      // LinkStatus is the first, and only, enum nested in this message, so it sits at index 0.
      return DataRoleAssociation.getDescriptor().getEnumTypes().get(0);
    }

    /**
     * Keeps one copy of values(), because each call to values() allocates a new array.
     */
    private static final LinkStatus[] VALUES = values();

    public static LinkStatus valueOf(
        Descriptors.EnumValueDescriptor desc) {
      if (desc.getType() != getDescriptor()) {
        throw new IllegalArgumentException(
          "EnumValueDescriptor is not for this type.");
      }
      // An index of -1 marks a descriptor for a number this enum does not know; it maps to
      // UNRECOGNIZED instead of indexing VALUES out of range.
      if (desc.getIndex() == -1) {
        return UNRECOGNIZED;
      }
      return VALUES[desc.getIndex()];
    }

    private final int value;

    private LinkStatus(int value) {
      this.value = value;
    }

    // @@protoc_insertion_point(enum_scope:tableau.nlp.semanticmodel.DataRoleAssociation.LinkStatus)
  }

  public static final int PUBLISHED_DATASOURCE_ID_FIELD_NUMBER = 1;
  /**
   * Holds either a String or a UTF-8 ByteString. Each getter converts on demand and caches the
   * converted form. The field is volatile so a cached form written by one thread can be seen by
   * others. Two threads converting at the same time both store equal content, so neither result is
   * lost.
   */
  private volatile Object publishedDatasourceId_;
  /**
   * <pre>
   * Related Published Datasource ID
   * </pre>
   *
   * <code>string published_datasource_id = 1;</code>
   * @return The publishedDatasourceId.
   */
  public String getPublishedDatasourceId() {
    // After parsing, the field holds the String produced by readStringRequireUtf8. A ByteString
    // shows up here only when it was copied in from a builder that held bytes.
    Object ref = publishedDatasourceId_;
    if (ref instanceof String) {
      return (String) ref;
    } else {
      ByteString bs =
          (ByteString) ref;
      String s = bs.toStringUtf8();
      publishedDatasourceId_ = s;
      return s;
    }
  }
  /**
   * <pre>
   * Related Published Datasource ID
   * </pre>
   *
   * <code>string published_datasource_id = 1;</code>
   * @return The bytes for publishedDatasourceId.
   */
  public ByteString
      getPublishedDatasourceIdBytes() {
    // Caches the encoded bytes. writeTo, getSerializedSize and the emptiness checks all call this,
    // so a field is encoded only once.
    Object ref = publishedDatasourceId_;
    if (ref instanceof String) {
      ByteString b = ByteString.copyFromUtf8(
          (String) ref);
      publishedDatasourceId_ = b;
      return b;
    } else {
      return (ByteString) ref;
    }
  }

  public static final int SITE_ID_FIELD_NUMBER = 2;
  private volatile Object siteId_;
  /**
   * <pre>
   * Related Site ID
   * </pre>
   *
   * <code>string site_id = 2;</code>
   * @return The siteId.
   */
  public String getSiteId() {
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
   * <pre>
   * Related Site ID
   * </pre>
   *
   * <code>string site_id = 2;</code>
   * @return The bytes for siteId.
   */
  public ByteString
      getSiteIdBytes() {
    Object ref = siteId_;
    if (ref instanceof String) {
      ByteString b = ByteString.copyFromUtf8(
          (String) ref);
      siteId_ = b;
      return b;
    } else {
      return (ByteString) ref;
    }
  }

  public static final int FIELD_GRAPH_ID_FIELD_NUMBER = 3;
  private volatile Object fieldGraphId_;
  /**
   * <pre>
   * Field graph that has an association to the data role.
   * </pre>
   *
   * <code>string field_graph_id = 3;</code>
   * @return The fieldGraphId.
   */
  public String getFieldGraphId() {
    Object ref = fieldGraphId_;
    if (ref instanceof String) {
      return (String) ref;
    } else {
      ByteString bs =
          (ByteString) ref;
      String s = bs.toStringUtf8();
      fieldGraphId_ = s;
      return s;
    }
  }
  /**
   * <pre>
   * Field graph that has an association to the data role.
   * </pre>
   *
   * <code>string field_graph_id = 3;</code>
   * @return The bytes for fieldGraphId.
   */
  public ByteString
      getFieldGraphIdBytes() {
    Object ref = fieldGraphId_;
    if (ref instanceof String) {
      ByteString b = ByteString.copyFromUtf8(
          (String) ref);
      fieldGraphId_ = b;
      return b;
    } else {
      return (ByteString) ref;
    }
  }

  public static final int FIELD_CONCEPT_KEY_FIELD_NUMBER = 4;
  private volatile Object fieldConceptKey_;
  /**
   * <pre>
   * Field concept that has an association to the data role.
   * </pre>
   *
   * <code>string field_concept_key = 4;</code>
   * @return The fieldConceptKey.
   */
  public String getFieldConceptKey() {
    Object ref = fieldConceptKey_;
    if (ref instanceof String) {
      return (String) ref;
    } else {
      ByteString bs =
          (ByteString) ref;
      String s = bs.toStringUtf8();
      fieldConceptKey_ = s;
      return s;
    }
  }
  /**
   * <pre>
   * Field concept that has an association to the data role.
   * </pre>
   *
   * <code>string field_concept_key = 4;</code>
   * @return The bytes for fieldConceptKey.
   */
  public ByteString
      getFieldConceptKeyBytes() {
    Object ref = fieldConceptKey_;
    if (ref instanceof String) {
      ByteString b = ByteString.copyFromUtf8(
          (String) ref);
      fieldConceptKey_ = b;
      return b;
    } else {
      return (ByteString) ref;
    }
  }

  public static final int ASSOCIATOR_ID_FIELD_NUMBER = 5;
  private long associatorId_;
  /**
   * <pre>
   * ID of the associator of this Data Role to the class
   * </pre>
   *
   * <code>int64 associator_id = 5;</code>
   * @return The associatorId.
   */
  public long getAssociatorId() {
    return associatorId_;
  }

  public static final int ASSOCIATOR_NAME_FIELD_NUMBER = 6;
  private volatile Object associatorName_;
  /**
   * <pre>
   * Name of the associator of this Data Role to the class
   * </pre>
   *
   * <code>string associator_name = 6;</code>
   * @return The associatorName.
   */
  public String getAssociatorName() {
    Object ref = associatorName_;
    if (ref instanceof String) {
      return (String) ref;
    } else {
      ByteString bs =
          (ByteString) ref;
      String s = bs.toStringUtf8();
      associatorName_ = s;
      return s;
    }
  }
  /**
   * <pre>
   * Name of the associator of this Data Role to the class
   * </pre>
   *
   * <code>string associator_name = 6;</code>
   * @return The bytes for associatorName.
   */
  public ByteString
      getAssociatorNameBytes() {
    Object ref = associatorName_;
    if (ref instanceof String) {
      ByteString b = ByteString.copyFromUtf8(
          (String) ref);
      associatorName_ = b;
      return b;
    } else {
      return (ByteString) ref;
    }
  }

  public static final int DATA_ROLE_NAME_FIELD_NUMBER = 7;
  private volatile Object dataRoleName_;
  /**
   * <pre>
   * Name of Data Role associated to a field.
   * </pre>
   *
   * <code>string data_role_name = 7;</code>
   * @return The dataRoleName.
   */
  public String getDataRoleName() {
    Object ref = dataRoleName_;
    if (ref instanceof String) {
      return (String) ref;
    } else {
      ByteString bs =
          (ByteString) ref;
      String s = bs.toStringUtf8();
      dataRoleName_ = s;
      return s;
    }
  }
  /**
   * <pre>
   * Name of Data Role associated to a field.
   * </pre>
   *
   * <code>string data_role_name = 7;</code>
   * @return The bytes for dataRoleName.
   */
  public ByteString
      getDataRoleNameBytes() {
    Object ref = dataRoleName_;
    if (ref instanceof String) {
      ByteString b = ByteString.copyFromUtf8(
          (String) ref);
      dataRoleName_ = b;
      return b;
    } else {
      return (ByteString) ref;
    }
  }

  /**
   * On the wire this is an open enum: the field holds the raw number, not the constant.
   */
  public static final int LINK_STATUS_FIELD_NUMBER = 8;
  private int linkStatus_;
  /**
   * <code>.tableau.nlp.semanticmodel.DataRoleAssociation.LinkStatus link_status = 8;</code>
   * @return The enum numeric value on the wire for linkStatus.
   */
  public int getLinkStatusValue() {
    return linkStatus_;
  }
  /**
   * <code>.tableau.nlp.semanticmodel.DataRoleAssociation.LinkStatus link_status = 8;</code>
   * @return The linkStatus.
   */
  public LinkStatus getLinkStatus() {
    @SuppressWarnings("deprecation")
    LinkStatus result = LinkStatus.valueOf(linkStatus_);
    // A number with no matching constant maps to UNRECOGNIZED instead of null. Code that needs the
    // actual stored value must call getLinkStatusValue, because calling getNumber on UNRECOGNIZED
    // throws.
    return result == null ? LinkStatus.UNRECOGNIZED : result;
  }

  public static final int DATA_ROLE_URL_FIELD_NUMBER = 9;
  private volatile Object dataRoleUrl_;
  /**
   * <pre>
   * URL for the Data Role associated to a field.
   * </pre>
   *
   * <code>string data_role_url = 9;</code>
   * @return The dataRoleUrl.
   */
  public String getDataRoleUrl() {
    Object ref = dataRoleUrl_;
    if (ref instanceof String) {
      return (String) ref;
    } else {
      ByteString bs =
          (ByteString) ref;
      String s = bs.toStringUtf8();
      dataRoleUrl_ = s;
      return s;
    }
  }
  /**
   * <pre>
   * URL for the Data Role associated to a field.
   * </pre>
   *
   * <code>string data_role_url = 9;</code>
   * @return The bytes for dataRoleUrl.
   */
  public ByteString
      getDataRoleUrlBytes() {
    Object ref = dataRoleUrl_;
    if (ref instanceof String) {
      ByteString b = ByteString.copyFromUtf8(
          (String) ref);
      dataRoleUrl_ = b;
      return b;
    } else {
      return (ByteString) ref;
    }
  }

  /**
   * -1 means unknown, 0 false, 1 true. With no required fields the check always ends at 1.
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

  @Override
  public void writeTo(CodedOutputStream output)
                      throws IOException {
    // Proto3 fields without explicit presence skip default values: empty strings, a 0 id and
    // status 0 are never written. A field set to "" therefore reads back the same as one never
    // set.
    if (!getPublishedDatasourceIdBytes().isEmpty()) {
      GeneratedMessageV3.writeString(output, 1, publishedDatasourceId_);
    }
    if (!getSiteIdBytes().isEmpty()) {
      GeneratedMessageV3.writeString(output, 2, siteId_);
    }
    if (!getFieldGraphIdBytes().isEmpty()) {
      GeneratedMessageV3.writeString(output, 3, fieldGraphId_);
    }
    if (!getFieldConceptKeyBytes().isEmpty()) {
      GeneratedMessageV3.writeString(output, 4, fieldConceptKey_);
    }
    if (associatorId_ != 0L) {
      output.writeInt64(5, associatorId_);
    }
    if (!getAssociatorNameBytes().isEmpty()) {
      GeneratedMessageV3.writeString(output, 6, associatorName_);
    }
    if (!getDataRoleNameBytes().isEmpty()) {
      GeneratedMessageV3.writeString(output, 7, dataRoleName_);
    }
    // Compares the raw number, so an unknown status such as 7 is still written out, while 0 is
    // skipped.
    if (linkStatus_ != LinkStatus.DATA_ROLE_LINK_STATUS_UNSPECIFIED.getNumber()) {
      output.writeEnum(8, linkStatus_);
    }
    if (!getDataRoleUrlBytes().isEmpty()) {
      GeneratedMessageV3.writeString(output, 9, dataRoleUrl_);
    }
    // Unknown fields go last, after the known fields in ascending field-number order.
    unknownFields.writeTo(output);
  }

  @Override
  public int getSerializedSize() {
    // The size is cached once computed; -1 means "not yet computed". This is valid only because
    // the message is immutable once built, and the sum must match exactly what writeTo emits.
    int size = memoizedSize;
    if (size != -1) return size;

    size = 0;
    if (!getPublishedDatasourceIdBytes().isEmpty()) {
      size += GeneratedMessageV3.computeStringSize(1, publishedDatasourceId_);
    }
    if (!getSiteIdBytes().isEmpty()) {
      size += GeneratedMessageV3.computeStringSize(2, siteId_);
    }
    if (!getFieldGraphIdBytes().isEmpty()) {
      size += GeneratedMessageV3.computeStringSize(3, fieldGraphId_);
    }
    if (!getFieldConceptKeyBytes().isEmpty()) {
      size += GeneratedMessageV3.computeStringSize(4, fieldConceptKey_);
    }
    if (associatorId_ != 0L) {
      size += CodedOutputStream
        .computeInt64Size(5, associatorId_);
    }
    if (!getAssociatorNameBytes().isEmpty()) {
      size += GeneratedMessageV3.computeStringSize(6, associatorName_);
    }
    if (!getDataRoleNameBytes().isEmpty()) {
      size += GeneratedMessageV3.computeStringSize(7, dataRoleName_);
    }
    if (linkStatus_ != LinkStatus.DATA_ROLE_LINK_STATUS_UNSPECIFIED.getNumber()) {
      size += CodedOutputStream
        .computeEnumSize(8, linkStatus_);
    }
    if (!getDataRoleUrlBytes().isEmpty()) {
      size += GeneratedMessageV3.computeStringSize(9, dataRoleUrl_);
    }
    // Unknown fields count toward the size, because writeTo writes them.
    size += unknownFields.getSerializedSize();
    memoizedSize = size;
    return size;
  }

  @Override
  public boolean equals(final Object obj) {
    if (obj == this) {
     return true;
    }
    if (!(obj instanceof DataRoleAssociation)) {
      return super.equals(obj);
    }
    DataRoleAssociation other = (DataRoleAssociation) obj;

    if (!getPublishedDatasourceId()
        .equals(other.getPublishedDatasourceId())) return false;
    if (!getSiteId()
        .equals(other.getSiteId())) return false;
    if (!getFieldGraphId()
        .equals(other.getFieldGraphId())) return false;
    if (!getFieldConceptKey()
        .equals(other.getFieldConceptKey())) return false;
    if (getAssociatorId()
        != other.getAssociatorId()) return false;
    if (!getAssociatorName()
        .equals(other.getAssociatorName())) return false;
    if (!getDataRoleName()
        .equals(other.getDataRoleName())) return false;
    // Raw numbers are compared, so two messages with different unrecognized statuses are not
    // equal, even though both report UNRECOGNIZED.
    if (linkStatus_ != other.linkStatus_) return false;
    if (!getDataRoleUrl()
        .equals(other.getDataRoleUrl())) return false;
    // Two messages that agree on every known field still differ if their retained unknown fields
    // differ.
    if (!unknownFields.equals(other.unknownFields)) return false;
    return true;
  }

  @Override
  public int hashCode() {
    // 0 means "not yet computed". A message whose hash actually works out to 0 is recomputed on
    // every call, but gets the same result each time.
    if (memoizedHashCode != 0) {
      return memoizedHashCode;
    }
    int hash = 41;
    // The descriptor and each field number are mixed in, so equal field values in different
    // message types or different field slots give different hashes. Uses linkStatus_ and
    // unknownFields exactly as equals does, so equal messages hash alike.
    hash = (19 * hash) + getDescriptor().hashCode();
    hash = (37 * hash) + PUBLISHED_DATASOURCE_ID_FIELD_NUMBER;
    hash = (53 * hash) + getPublishedDatasourceId().hashCode();
    hash = (37 * hash) + SITE_ID_FIELD_NUMBER;
    hash = (53 * hash) + getSiteId().hashCode();
    hash = (37 * hash) + FIELD_GRAPH_ID_FIELD_NUMBER;
    hash = (53 * hash) + getFieldGraphId().hashCode();
    hash = (37 * hash) + FIELD_CONCEPT_KEY_FIELD_NUMBER;
    hash = (53 * hash) + getFieldConceptKey().hashCode();
    hash = (37 * hash) + ASSOCIATOR_ID_FIELD_NUMBER;
    hash = (53 * hash) + Internal.hashLong(
        getAssociatorId());
    hash = (37 * hash) + ASSOCIATOR_NAME_FIELD_NUMBER;
    hash = (53 * hash) + getAssociatorName().hashCode();
    hash = (37 * hash) + DATA_ROLE_NAME_FIELD_NUMBER;
    hash = (53 * hash) + getDataRoleName().hashCode();
    hash = (37 * hash) + LINK_STATUS_FIELD_NUMBER;
    hash = (53 * hash) + linkStatus_;
    hash = (37 * hash) + DATA_ROLE_URL_FIELD_NUMBER;
    hash = (53 * hash) + getDataRoleUrl().hashCode();
    hash = (29 * hash) + unknownFields.hashCode();
    memoizedHashCode = hash;
    return hash;
  }

  public static DataRoleAssociation parseFrom(
      ByteBuffer data)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static DataRoleAssociation parseFrom(
      ByteBuffer data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static DataRoleAssociation parseFrom(
      ByteString data)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static DataRoleAssociation parseFrom(
      ByteString data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static DataRoleAssociation parseFrom(byte[] data)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static DataRoleAssociation parseFrom(
      byte[] data,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  /**
   * Reads the stream to its end as a single message. Use parseDelimitedFrom for streams that hold
   * more than one message.
   */
  public static DataRoleAssociation parseFrom(InputStream input)
      throws IOException {
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input);
  }
  public static DataRoleAssociation parseFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input, extensionRegistry);
  }
  /**
   * Reads a varint length prefix and then that many bytes, so several messages can share one
   * stream. Returns null if the stream is already at its end before the prefix.
   */
  public static DataRoleAssociation parseDelimitedFrom(InputStream input)
      throws IOException {
    return GeneratedMessageV3
        .parseDelimitedWithIOException(PARSER, input);
  }
  public static DataRoleAssociation parseDelimitedFrom(
      InputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageV3
        .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
  }
  public static DataRoleAssociation parseFrom(
      CodedInputStream input)
      throws IOException {
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input);
  }
  public static DataRoleAssociation parseFrom(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws IOException {
    return GeneratedMessageV3
        .parseWithIOException(PARSER, input, extensionRegistry);
  }

  @Override
  public Builder newBuilderForType() { return newBuilder(); }
  public static Builder newBuilder() {
    // Starts from the default instance, so every field begins at "", 0 or UNSPECIFIED.
    return DEFAULT_INSTANCE.toBuilder();
  }
  public static Builder newBuilder(DataRoleAssociation prototype) {
    return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
  }
  @Override
  public Builder toBuilder() {
    // The default instance has nothing to copy, so it gets an empty builder without a merge. Every
    // other message is copied field by field.
    return this == DEFAULT_INSTANCE
        ? new Builder() : new Builder().mergeFrom(this);
  }

  @Override
  protected Builder newBuilderForType(
      BuilderParent parent) {
    Builder builder = new Builder(parent);
    return builder;
  }
  /**
   * Protobuf type {@code tableau.nlp.semanticmodel.DataRoleAssociation}
   */
  public static final class Builder extends
      GeneratedMessageV3.Builder<Builder> implements
      // @@protoc_insertion_point(builder_implements:tableau.nlp.semanticmodel.DataRoleAssociation)
      DataRoleAssociationOrBuilder {
    public static final Descriptors.Descriptor
        getDescriptor() {
      return SemanticModelOuterClass.internal_static_tableau_nlp_semanticmodel_DataRoleAssociation_descriptor;
    }

    @Override
    protected FieldAccessorTable
        internalGetFieldAccessorTable() {
      return SemanticModelOuterClass.internal_static_tableau_nlp_semanticmodel_DataRoleAssociation_fieldAccessorTable
          .ensureFieldAccessorsInitialized(
              DataRoleAssociation.class, DataRoleAssociation.Builder.class);
    }

    // Construct using DataRoleAssociation.newBuilder()
    private Builder() {
      maybeForceBuilderInitialization();
    }

    private Builder(
        BuilderParent parent) {
      super(parent);
      maybeForceBuilderInitialization();
    }
    private void maybeForceBuilderInitialization() {
      if (DataRoleAssociation.alwaysUseFieldBuilders) {
      }
    }
    @Override
    public Builder clear() {
      super.clear();
      publishedDatasourceId_ = "";

      siteId_ = "";

      fieldGraphId_ = "";

      fieldConceptKey_ = "";

      associatorId_ = 0L;

      associatorName_ = "";

      dataRoleName_ = "";

      linkStatus_ = 0;

      dataRoleUrl_ = "";

      return this;
    }

    @Override
    public Descriptors.Descriptor
        getDescriptorForType() {
      return SemanticModelOuterClass.internal_static_tableau_nlp_semanticmodel_DataRoleAssociation_descriptor;
    }

    @Override
    public DataRoleAssociation getDefaultInstanceForType() {
      return DataRoleAssociation.getDefaultInstance();
    }

    @Override
    public DataRoleAssociation build() {
      // isInitialized is always true for this type, so build never throws here and behaves like
      // buildPartial.
      DataRoleAssociation result = buildPartial();
      if (!result.isInitialized()) {
        throw newUninitializedMessageException(result);
      }
      return result;
    }

    @Override
    public DataRoleAssociation buildPartial() {
      // Copies each field's current form, String or ByteString, into the new message. The builder
      // can keep changing afterwards without affecting the result.
      DataRoleAssociation result = new DataRoleAssociation(this);
      result.publishedDatasourceId_ = publishedDatasourceId_;
      result.siteId_ = siteId_;
      result.fieldGraphId_ = fieldGraphId_;
      result.fieldConceptKey_ = fieldConceptKey_;
      result.associatorId_ = associatorId_;
      result.associatorName_ = associatorName_;
      result.dataRoleName_ = dataRoleName_;
      result.linkStatus_ = linkStatus_;
      result.dataRoleUrl_ = dataRoleUrl_;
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
      // Another message type falls through to the reflective merge in the base class, which
      // matches fields by descriptor.
      if (other instanceof DataRoleAssociation) {
        return mergeFrom((DataRoleAssociation) other);
      } else {
        super.mergeFrom(other);
        return this;
      }
    }

    public Builder mergeFrom(DataRoleAssociation other) {
      // Merging the shared default instance would change nothing, so it returns at once. Unlike
      // the path below, this skips onChanged.
      if (other == DataRoleAssociation.getDefaultInstance()) return this;
      if (!other.getPublishedDatasourceId().isEmpty()) {
        publishedDatasourceId_ = other.publishedDatasourceId_;
        onChanged();
      }
      if (!other.getSiteId().isEmpty()) {
        siteId_ = other.siteId_;
        onChanged();
      }
      if (!other.getFieldGraphId().isEmpty()) {
        fieldGraphId_ = other.fieldGraphId_;
        onChanged();
      }
      if (!other.getFieldConceptKey().isEmpty()) {
        fieldConceptKey_ = other.fieldConceptKey_;
        onChanged();
      }
      if (other.getAssociatorId() != 0L) {
        setAssociatorId(other.getAssociatorId());
      }
      if (!other.getAssociatorName().isEmpty()) {
        associatorName_ = other.associatorName_;
        onChanged();
      }
      if (!other.getDataRoleName().isEmpty()) {
        dataRoleName_ = other.dataRoleName_;
        onChanged();
      }
      // Fields are merged only when they differ from their default. A merge can overwrite this
      // builder's values but can never reset them to "", 0 or UNSPECIFIED.
      if (other.linkStatus_ != 0) {
        setLinkStatusValue(other.getLinkStatusValue());
      }
      if (!other.getDataRoleUrl().isEmpty()) {
        dataRoleUrl_ = other.dataRoleUrl_;
        onChanged();
      }
      // Unknown fields from both messages are combined, not replaced.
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
      DataRoleAssociation parsedMessage = null;
      try {
        // If parsing fails, the fields read before the error are still merged into this builder,
        // in the finally block, before the IOException is rethrown. A caller catching the
        // exception sees a partly updated builder.
        parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
      } catch (com.google.protobuf.InvalidProtocolBufferException e) {
        parsedMessage = (DataRoleAssociation) e.getUnfinishedMessage();
        throw e.unwrapIOException();
      } finally {
        if (parsedMessage != null) {
          mergeFrom(parsedMessage);
        }
      }
      return this;
    }

    private Object publishedDatasourceId_ = "";
    /**
     * <pre>
     * Related Published Datasource ID
     * </pre>
     *
     * <code>string published_datasource_id = 1;</code>
     * @return The publishedDatasourceId.
     */
    public String getPublishedDatasourceId() {
      Object ref = publishedDatasourceId_;
      if (!(ref instanceof String)) {
        ByteString bs = (ByteString) ref;
        String s = bs.toStringUtf8();
        publishedDatasourceId_ = s;
        return s;
      } else {
        return (String) ref;
      }
    }
    /**
     * <pre>
     * Related Published Datasource ID
     * </pre>
     *
     * <code>string published_datasource_id = 1;</code>
     * @return The bytes for publishedDatasourceId.
     */
    public ByteString
        getPublishedDatasourceIdBytes() {
      Object ref = publishedDatasourceId_;
      if (ref instanceof String) {
        ByteString b =
            ByteString.copyFromUtf8(
                (String) ref);
        publishedDatasourceId_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }
    /**
     * <pre>
     * Related Published Datasource ID
     * </pre>
     *
     * <code>string published_datasource_id = 1;</code>
     * @param value The publishedDatasourceId to set.
     * @return This builder for chaining.
     */
    public Builder setPublishedDatasourceId(
        String value) {
      // Null is rejected. Use clearPublishedDatasourceId or "" to unset, and both give the same
      // wire result.
      if (value == null) {
    throw new NullPointerException();
  }
  
      publishedDatasourceId_ = value;
      onChanged();
      return this;
    }
    /**
     * <pre>
     * Related Published Datasource ID
     * </pre>
     *
     * <code>string published_datasource_id = 1;</code>
     * @return This builder for chaining.
     */
    public Builder clearPublishedDatasourceId() {
      
      // Resets to the default instance's value, which is "".
      publishedDatasourceId_ = getDefaultInstance().getPublishedDatasourceId();
      onChanged();
      return this;
    }
    /**
     * <pre>
     * Related Published Datasource ID
     * </pre>
     *
     * <code>string published_datasource_id = 1;</code>
     * @param value The bytes for publishedDatasourceId to set.
     * @return This builder for chaining.
     */
    public Builder setPublishedDatasourceIdBytes(
        ByteString value) {
      if (value == null) {
    throw new NullPointerException();
  }
  // Rejects bytes that are not valid UTF-8 when they are set. Without this check, a bad value
  // would be stored, and the builder's String getter would decode it without failing.
  checkByteStringIsUtf8(value);
      
      publishedDatasourceId_ = value;
      onChanged();
      return this;
    }

    private Object siteId_ = "";
    /**
     * <pre>
     * Related Site ID
     * </pre>
     *
     * <code>string site_id = 2;</code>
     * @return The siteId.
     */
    public String getSiteId() {
      Object ref = siteId_;
      if (!(ref instanceof String)) {
        ByteString bs = (ByteString) ref;
        String s = bs.toStringUtf8();
        siteId_ = s;
        return s;
      } else {
        return (String) ref;
      }
    }
    /**
     * <pre>
     * Related Site ID
     * </pre>
     *
     * <code>string site_id = 2;</code>
     * @return The bytes for siteId.
     */
    public ByteString
        getSiteIdBytes() {
      Object ref = siteId_;
      if (ref instanceof String) {
        ByteString b =
            ByteString.copyFromUtf8(
                (String) ref);
        siteId_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }
    /**
     * <pre>
     * Related Site ID
     * </pre>
     *
     * <code>string site_id = 2;</code>
     * @param value The siteId to set.
     * @return This builder for chaining.
     */
    public Builder setSiteId(
        String value) {
      if (value == null) {
    throw new NullPointerException();
  }
  
      siteId_ = value;
      onChanged();
      return this;
    }
    /**
     * <pre>
     * Related Site ID
     * </pre>
     *
     * <code>string site_id = 2;</code>
     * @return This builder for chaining.
     */
    public Builder clearSiteId() {
      
      siteId_ = getDefaultInstance().getSiteId();
      onChanged();
      return this;
    }
    /**
     * <pre>
     * Related Site ID
     * </pre>
     *
     * <code>string site_id = 2;</code>
     * @param value The bytes for siteId to set.
     * @return This builder for chaining.
     */
    public Builder setSiteIdBytes(
        ByteString value) {
      if (value == null) {
    throw new NullPointerException();
  }
  checkByteStringIsUtf8(value);
      
      siteId_ = value;
      onChanged();
      return this;
    }

    private Object fieldGraphId_ = "";
    /**
     * <pre>
     * Field graph that has an association to the data role.
     * </pre>
     *
     * <code>string field_graph_id = 3;</code>
     * @return The fieldGraphId.
     */
    public String getFieldGraphId() {
      Object ref = fieldGraphId_;
      if (!(ref instanceof String)) {
        ByteString bs = (ByteString) ref;
        String s = bs.toStringUtf8();
        fieldGraphId_ = s;
        return s;
      } else {
        return (String) ref;
      }
    }
    /**
     * <pre>
     * Field graph that has an association to the data role.
     * </pre>
     *
     * <code>string field_graph_id = 3;</code>
     * @return The bytes for fieldGraphId.
     */
    public ByteString
        getFieldGraphIdBytes() {
      Object ref = fieldGraphId_;
      if (ref instanceof String) {
        ByteString b =
            ByteString.copyFromUtf8(
                (String) ref);
        fieldGraphId_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }
    /**
     * <pre>
     * Field graph that has an association to the data role.
     * </pre>
     *
     * <code>string field_graph_id = 3;</code>
     * @param value The fieldGraphId to set.
     * @return This builder for chaining.
     */
    public Builder setFieldGraphId(
        String value) {
      if (value == null) {
    throw new NullPointerException();
  }
  
      fieldGraphId_ = value;
      onChanged();
      return this;
    }
    /**
     * <pre>
     * Field graph that has an association to the data role.
     * </pre>
     *
     * <code>string field_graph_id = 3;</code>
     * @return This builder for chaining.
     */
    public Builder clearFieldGraphId() {
      
      fieldGraphId_ = getDefaultInstance().getFieldGraphId();
      onChanged();
      return this;
    }
    /**
     * <pre>
     * Field graph that has an association to the data role.
     * </pre>
     *
     * <code>string field_graph_id = 3;</code>
     * @param value The bytes for fieldGraphId to set.
     * @return This builder for chaining.
     */
    public Builder setFieldGraphIdBytes(
        ByteString value) {
      if (value == null) {
    throw new NullPointerException();
  }
  checkByteStringIsUtf8(value);
      
      fieldGraphId_ = value;
      onChanged();
      return this;
    }

    private Object fieldConceptKey_ = "";
    /**
     * <pre>
     * Field concept that has an association to the data role.
     * </pre>
     *
     * <code>string field_concept_key = 4;</code>
     * @return The fieldConceptKey.
     */
    public String getFieldConceptKey() {
      Object ref = fieldConceptKey_;
      if (!(ref instanceof String)) {
        ByteString bs = (ByteString) ref;
        String s = bs.toStringUtf8();
        fieldConceptKey_ = s;
        return s;
      } else {
        return (String) ref;
      }
    }
    /**
     * <pre>
     * Field concept that has an association to the data role.
     * </pre>
     *
     * <code>string field_concept_key = 4;</code>
     * @return The bytes for fieldConceptKey.
     */
    public ByteString
        getFieldConceptKeyBytes() {
      Object ref = fieldConceptKey_;
      if (ref instanceof String) {
        ByteString b =
            ByteString.copyFromUtf8(
                (String) ref);
        fieldConceptKey_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }
    /**
     * <pre>
     * Field concept that has an association to the data role.
     * </pre>
     *
     * <code>string field_concept_key = 4;</code>
     * @param value The fieldConceptKey to set.
     * @return This builder for chaining.
     */
    public Builder setFieldConceptKey(
        String value) {
      if (value == null) {
    throw new NullPointerException();
  }
  
      fieldConceptKey_ = value;
      onChanged();
      return this;
    }
    /**
     * <pre>
     * Field concept that has an association to the data role.
     * </pre>
     *
     * <code>string field_concept_key = 4;</code>
     * @return This builder for chaining.
     */
    public Builder clearFieldConceptKey() {
      
      fieldConceptKey_ = getDefaultInstance().getFieldConceptKey();
      onChanged();
      return this;
    }
    /**
     * <pre>
     * Field concept that has an association to the data role.
     * </pre>
     *
     * <code>string field_concept_key = 4;</code>
     * @param value The bytes for fieldConceptKey to set.
     * @return This builder for chaining.
     */
    public Builder setFieldConceptKeyBytes(
        ByteString value) {
      if (value == null) {
    throw new NullPointerException();
  }
  checkByteStringIsUtf8(value);
      
      fieldConceptKey_ = value;
      onChanged();
      return this;
    }

    private long associatorId_ ;
    /**
     * <pre>
     * ID of the associator of this Data Role to the class
     * </pre>
     *
     * <code>int64 associator_id = 5;</code>
     * @return The associatorId.
     */
    @Override
    public long getAssociatorId() {
      return associatorId_;
    }
    /**
     * <pre>
     * ID of the associator of this Data Role to the class
     * </pre>
     *
     * <code>int64 associator_id = 5;</code>
     * @param value The associatorId to set.
     * @return This builder for chaining.
     */
    public Builder setAssociatorId(long value) {
      
      associatorId_ = value;
      onChanged();
      return this;
    }
    /**
     * <pre>
     * ID of the associator of this Data Role to the class
     * </pre>
     *
     * <code>int64 associator_id = 5;</code>
     * @return This builder for chaining.
     */
    public Builder clearAssociatorId() {
      
      associatorId_ = 0L;
      onChanged();
      return this;
    }

    private Object associatorName_ = "";
    /**
     * <pre>
     * Name of the associator of this Data Role to the class
     * </pre>
     *
     * <code>string associator_name = 6;</code>
     * @return The associatorName.
     */
    public String getAssociatorName() {
      Object ref = associatorName_;
      if (!(ref instanceof String)) {
        ByteString bs = (ByteString) ref;
        String s = bs.toStringUtf8();
        associatorName_ = s;
        return s;
      } else {
        return (String) ref;
      }
    }
    /**
     * <pre>
     * Name of the associator of this Data Role to the class
     * </pre>
     *
     * <code>string associator_name = 6;</code>
     * @return The bytes for associatorName.
     */
    public ByteString
        getAssociatorNameBytes() {
      Object ref = associatorName_;
      if (ref instanceof String) {
        ByteString b =
            ByteString.copyFromUtf8(
                (String) ref);
        associatorName_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }
    /**
     * <pre>
     * Name of the associator of this Data Role to the class
     * </pre>
     *
     * <code>string associator_name = 6;</code>
     * @param value The associatorName to set.
     * @return This builder for chaining.
     */
    public Builder setAssociatorName(
        String value) {
      if (value == null) {
    throw new NullPointerException();
  }
  
      associatorName_ = value;
      onChanged();
      return this;
    }
    /**
     * <pre>
     * Name of the associator of this Data Role to the class
     * </pre>
     *
     * <code>string associator_name = 6;</code>
     * @return This builder for chaining.
     */
    public Builder clearAssociatorName() {
      
      associatorName_ = getDefaultInstance().getAssociatorName();
      onChanged();
      return this;
    }
    /**
     * <pre>
     * Name of the associator of this Data Role to the class
     * </pre>
     *
     * <code>string associator_name = 6;</code>
     * @param value The bytes for associatorName to set.
     * @return This builder for chaining.
     */
    public Builder setAssociatorNameBytes(
        ByteString value) {
      if (value == null) {
    throw new NullPointerException();
  }
  checkByteStringIsUtf8(value);
      
      associatorName_ = value;
      onChanged();
      return this;
    }

    private Object dataRoleName_ = "";
    /**
     * <pre>
     * Name of Data Role associated to a field.
     * </pre>
     *
     * <code>string data_role_name = 7;</code>
     * @return The dataRoleName.
     */
    public String getDataRoleName() {
      Object ref = dataRoleName_;
      if (!(ref instanceof String)) {
        ByteString bs = (ByteString) ref;
        String s = bs.toStringUtf8();
        dataRoleName_ = s;
        return s;
      } else {
        return (String) ref;
      }
    }
    /**
     * <pre>
     * Name of Data Role associated to a field.
     * </pre>
     *
     * <code>string data_role_name = 7;</code>
     * @return The bytes for dataRoleName.
     */
    public ByteString
        getDataRoleNameBytes() {
      Object ref = dataRoleName_;
      if (ref instanceof String) {
        ByteString b =
            ByteString.copyFromUtf8(
                (String) ref);
        dataRoleName_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }
    /**
     * <pre>
     * Name of Data Role associated to a field.
     * </pre>
     *
     * <code>string data_role_name = 7;</code>
     * @param value The dataRoleName to set.
     * @return This builder for chaining.
     */
    public Builder setDataRoleName(
        String value) {
      if (value == null) {
    throw new NullPointerException();
  }
  
      dataRoleName_ = value;
      onChanged();
      return this;
    }
    /**
     * <pre>
     * Name of Data Role associated to a field.
     * </pre>
     *
     * <code>string data_role_name = 7;</code>
     * @return This builder for chaining.
     */
    public Builder clearDataRoleName() {
      
      dataRoleName_ = getDefaultInstance().getDataRoleName();
      onChanged();
      return this;
    }
    /**
     * <pre>
     * Name of Data Role associated to a field.
     * </pre>
     *
     * <code>string data_role_name = 7;</code>
     * @param value The bytes for dataRoleName to set.
     * @return This builder for chaining.
     */
    public Builder setDataRoleNameBytes(
        ByteString value) {
      if (value == null) {
    throw new NullPointerException();
  }
  checkByteStringIsUtf8(value);
      
      dataRoleName_ = value;
      onChanged();
      return this;
    }

    private int linkStatus_ = 0;
    /**
     * <code>.tableau.nlp.semanticmodel.DataRoleAssociation.LinkStatus link_status = 8;</code>
     * @return The enum numeric value on the wire for linkStatus.
     */
    @Override public int getLinkStatusValue() {
      return linkStatus_;
    }
    /**
     * <code>.tableau.nlp.semanticmodel.DataRoleAssociation.LinkStatus link_status = 8;</code>
     * @param value The enum numeric value on the wire for linkStatus to set.
     * @return This builder for chaining.
     */
    public Builder setLinkStatusValue(int value) {
      
      // Any int is accepted, including numbers LinkStatus does not define. getLinkStatus then
      // returns UNRECOGNIZED, while getLinkStatusValue and the wire keep the exact number.
      linkStatus_ = value;
      onChanged();
      return this;
    }
    /**
     * <code>.tableau.nlp.semanticmodel.DataRoleAssociation.LinkStatus link_status = 8;</code>
     * @return The linkStatus.
     */
    @Override
    public LinkStatus getLinkStatus() {
      @SuppressWarnings("deprecation")
      LinkStatus result = LinkStatus.valueOf(linkStatus_);
      return result == null ? LinkStatus.UNRECOGNIZED : result;
    }
    /**
     * <code>.tableau.nlp.semanticmodel.DataRoleAssociation.LinkStatus link_status = 8;</code>
     * @param value The linkStatus to set.
     * @return This builder for chaining.
     */
    public Builder setLinkStatus(LinkStatus value) {
      if (value == null) {
        throw new NullPointerException();
      }

      // getNumber throws IllegalArgumentException for UNRECOGNIZED, so this setter cannot store
      // -1. An unknown number can only be set through setLinkStatusValue.
      linkStatus_ = value.getNumber();
      onChanged();
      return this;
    }
    /**
     * <code>.tableau.nlp.semanticmodel.DataRoleAssociation.LinkStatus link_status = 8;</code>
     * @return This builder for chaining.
     */
    public Builder clearLinkStatus() {

      linkStatus_ = 0;
      onChanged();
      return this;
    }

    private Object dataRoleUrl_ = "";
    /**
     * <pre>
     * URL for the Data Role associated to a field.
     * </pre>
     *
     * <code>string data_role_url = 9;</code>
     * @return The dataRoleUrl.
     */
    public String getDataRoleUrl() {
      Object ref = dataRoleUrl_;
      if (!(ref instanceof String)) {
        ByteString bs = (ByteString) ref;
        String s = bs.toStringUtf8();
        dataRoleUrl_ = s;
        return s;
      } else {
        return (String) ref;
      }
    }
    /**
     * <pre>
     * URL for the Data Role associated to a field.
     * </pre>
     *
     * <code>string data_role_url = 9;</code>
     * @return The bytes for dataRoleUrl.
     */
    public ByteString
        getDataRoleUrlBytes() {
      Object ref = dataRoleUrl_;
      if (ref instanceof String) {
        ByteString b =
            ByteString.copyFromUtf8(
                (String) ref);
        dataRoleUrl_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }
    /**
     * <pre>
     * URL for the Data Role associated to a field.
     * </pre>
     *
     * <code>string data_role_url = 9;</code>
     * @param value The dataRoleUrl to set.
     * @return This builder for chaining.
     */
    public Builder setDataRoleUrl(
        String value) {
      if (value == null) {
    throw new NullPointerException();
  }
  
      dataRoleUrl_ = value;
      onChanged();
      return this;
    }
    /**
     * <pre>
     * URL for the Data Role associated to a field.
     * </pre>
     *
     * <code>string data_role_url = 9;</code>
     * @return This builder for chaining.
     */
    public Builder clearDataRoleUrl() {
      
      dataRoleUrl_ = getDefaultInstance().getDataRoleUrl();
      onChanged();
      return this;
    }
    /**
     * <pre>
     * URL for the Data Role associated to a field.
     * </pre>
     *
     * <code>string data_role_url = 9;</code>
     * @param value The bytes for dataRoleUrl to set.
     * @return This builder for chaining.
     */
    public Builder setDataRoleUrlBytes(
        ByteString value) {
      if (value == null) {
    throw new NullPointerException();
  }
  checkByteStringIsUtf8(value);
      
      dataRoleUrl_ = value;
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


    // @@protoc_insertion_point(builder_scope:tableau.nlp.semanticmodel.DataRoleAssociation)
  }

  // @@protoc_insertion_point(class_scope:tableau.nlp.semanticmodel.DataRoleAssociation)
  private static final DataRoleAssociation DEFAULT_INSTANCE;
  static {
    // This single empty instance is what getDefaultInstance returns and what every clear* method
    // copies its value from.
    DEFAULT_INSTANCE = new DataRoleAssociation();
  }

  public static DataRoleAssociation getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private static final Parser<DataRoleAssociation>
      PARSER = new AbstractParser<DataRoleAssociation>() {
    @Override
    public DataRoleAssociation parsePartialFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      // Each parse builds a new message through the private stream constructor. Partial results
      // reach callers only through the exception.
      return new DataRoleAssociation(input, extensionRegistry);
    }
  };

  public static Parser<DataRoleAssociation> parser() {
    return PARSER;
  }

  @Override
  public Parser<DataRoleAssociation> getParserForType() {
    return PARSER;
  }

  @Override
  public DataRoleAssociation getDefaultInstanceForType() {
    return DEFAULT_INSTANCE;
  }

}
