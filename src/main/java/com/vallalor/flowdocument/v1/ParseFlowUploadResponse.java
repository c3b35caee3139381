package com.vallalor.flowdocument.v1;

/**
 * <pre>
 * Response for parsing an uploaded flow file
 * </pre>
 *
 * Protobuf type {@code tableau.flowdocument.v1.ParseFlowUploadResponse}
 */
public final class ParseFlowUploadResponse extends
    com.google.protobuf.GeneratedMessageV3 implements
    // @@protoc_insertion_point(message_implements:tableau.flowdocument.v1.ParseFlowUploadResponse)
    ParseFlowUploadResponseOrBuilder {
private static final long serialVersionUID = 0L;
  // Use ParseFlowUploadResponse.newBuilder() to construct.
  private ParseFlowUploadResponse(com.google.protobuf.GeneratedMessageV3.Builder<?> builder) {
    super(builder);
  }
  /**
   * Defaults for a new message: flow type 0, empty lists, empty strings, and a null map that
   * stands for no entries. The lists are shared immutable instances, and code must replace them
   * rather than add to them.
   */
  private ParseFlowUploadResponse() {
    flowType_ = 0;
    inputNodes_ = java.util.Collections.emptyList();
    outputNodes_ = java.util.Collections.emptyList();
    flowVersion_ = "";
    flowGraphImageDataId_ = "";
    flowThumbnailDataId_ = "";
    flowReducedDataId_ = "";
    connectionIdsUsedInFlow_ = com.google.protobuf.LazyStringArrayList.EMPTY;
  }

  /**
   * Reflection hook that returns a fresh empty instance, never DEFAULT_INSTANCE.
   */
  @java.lang.Override
  @SuppressWarnings({"unused"})
  protected java.lang.Object newInstance(
      UnusedPrivateParameter unused) {
    return new ParseFlowUploadResponse();
  }

  @java.lang.Override
  public final com.google.protobuf.UnknownFieldSet
  getUnknownFields() {
    return this.unknownFields;
  }
  /**
   * Parsing constructor: reads tags until end of input and fills fields straight into this
   * instance. The instance is attached to any thrown InvalidProtocolBufferException as the
   * unfinished message, so callers can see what was read before the failure.
   */
  private ParseFlowUploadResponse(
      com.google.protobuf.CodedInputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    // Field defaults must be in place before parsing, because absent fields are never assigned
    // below.
    this();
    // A null registry is rejected here, before any bytes are read.
    if (extensionRegistry == null) {
      throw new java.lang.NullPointerException();
    }
    // Bits 0x2, 0x4 and 0x8 record that inputNodes_, outputNodes_ and connectionIdsUsedInFlow_
    // were replaced by fresh mutable lists during this parse. Untouched fields keep the shared
    // empty lists from this(), which must not be wrapped or written to.
    int mutable_bitField0_ = 0;
    com.google.protobuf.UnknownFieldSet.Builder unknownFields =
        com.google.protobuf.UnknownFieldSet.newBuilder();
    try {
      boolean done = false;
      while (!done) {
        // Each tag is (field number << 3) | wire type. Here 8 = (1 << 3) | 0 is a varint for field
        // 1, and 18 = (2 << 3) | 2 is length-delimited field 2. The same rule gives 26, 34, 42,
        // 50, 58, 66 and 74 for fields 3 to 9.
        int tag = input.readTag();
        switch (tag) {
          // readTag returns 0 at end of input, which ends the loop normally.
          case 0:
            done = true;
            break;
          case 8: {
            int rawValue = input.readEnum();

            // The raw number is kept even if FlowType has no constant for it, so an unknown value
            // survives a parse and re-serialize round trip. getFlowType maps it to UNRECOGNIZED.
            flowType_ = rawValue;
            break;
          }
          case 18: {
            // The map is created lazily on the first entry. A message with no entries keeps
            // flowConnections_ null, and internalGetFlowConnections then hands out an empty map
            // field instead.
            if (!((mutable_bitField0_ & 0x00000001) != 0)) {
              flowConnections_ = com.google.protobuf.MapField.newMapField(
                  FlowConnectionsDefaultEntryHolder.defaultEntry);
              mutable_bitField0_ |= 0x00000001;
            }
            com.google.protobuf.MapEntry<java.lang.String, FlowDataConnection>
            flowConnections__ = input.readMessage(
                FlowConnectionsDefaultEntryHolder.defaultEntry.getParserForType(), extensionRegistry);
            // Each map entry arrives as its own length-delimited message. When a key repeats, the
            // later entry overwrites the earlier one.
            flowConnections_.getMutableMap().put(
                flowConnections__.getKey(), flowConnections__.getValue());
            break;
          }
          case 26: {
            if (!((mutable_bitField0_ & 0x00000002) != 0)) {
              inputNodes_ = new java.util.ArrayList<InputNode>();
              mutable_bitField0_ |= 0x00000002;
            }
            inputNodes_.add(
                input.readMessage(InputNode.parser(), extensionRegistry));
            break;
          }
          case 34: {
            if (!((mutable_bitField0_ & 0x00000004) != 0)) {
              outputNodes_ = new java.util.ArrayList<OutputNode>();
              mutable_bitField0_ |= 0x00000004;
            }
            outputNodes_.add(
                input.readMessage(OutputNode.parser(), extensionRegistry));
            break;
          }
          case 42: {
            // readStringRequireUtf8 rejects bytes that are not valid UTF-8 with
            // InvalidProtocolBufferException, so every string field holds a decoded String after
            // parsing.
            java.lang.String s = input.readStringRequireUtf8();

            flowVersion_ = s;
            break;
          }
          case 50: {
            java.lang.String s = input.readStringRequireUtf8();

            flowGraphImageDataId_ = s;
            break;
          }
          case 58: {
            java.lang.String s = input.readStringRequireUtf8();

            flowThumbnailDataId_ = s;
            break;
          }
          case 66: {
            java.lang.String s = input.readStringRequireUtf8();

            flowReducedDataId_ = s;
            break;
          }
          case 74: {
            // The string is read before the list is made mutable, so a decoding failure leaves the
            // list untouched.
            java.lang.String s = input.readStringRequireUtf8();
            if (!((mutable_bitField0_ & 0x00000008) != 0)) {
              connectionIdsUsedInFlow_ = new com.google.protobuf.LazyStringArrayList();
              mutable_bitField0_ |= 0x00000008;
            }
            connectionIdsUsedInFlow_.add(s);
            break;
          }
          default: {
            // parseUnknownField keeps unrecognized fields in unknownFields, so they are written
            // back out by writeTo. It returns false on an end-group tag, which also stops the
            // loop.
            if (!parseUnknownField(
                input, unknownFields, extensionRegistry, tag)) {
              done = true;
            }
            break;
          }
        }
      }
    } catch (com.google.protobuf.InvalidProtocolBufferException e) {
      // setUnfinishedMessage attaches this partly filled instance. The finally block below still
      // runs first, so even the partial message carries frozen lists.
      throw e.setUnfinishedMessage(this);
    } catch (java.io.IOException e) {
      // Plain I/O errors are wrapped so that every parse failure reaches the caller as
      // InvalidProtocolBufferException with the partial message attached.
      throw new com.google.protobuf.InvalidProtocolBufferException(
          e).setUnfinishedMessage(this);
    } finally {
      if (((mutable_bitField0_ & 0x00000002) != 0)) {
        inputNodes_ = java.util.Collections.unmodifiableList(inputNodes_);
      }
      if (((mutable_bitField0_ & 0x00000004) != 0)) {
        outputNodes_ = java.util.Collections.unmodifiableList(outputNodes_);
      }
      if (((mutable_bitField0_ & 0x00000008) != 0)) {
        // getUnmodifiableView makes the string list read-only while still allowing its elements to
        // be read as String or ByteString.
        connectionIdsUsedInFlow_ = connectionIdsUsedInFlow_.getUnmodifiableView();
      }
      this.unknownFields = unknownFields.build();
      makeExtensionsImmutable();
    }
  }

  public static final com.google.protobuf.Descriptors.Descriptor
      getDescriptor() {
    return com.vallalor.flowdocument.v1.FlowDocumentServiceOuterClass.internal_static_tableau_flowdocument_v1_ParseFlowUploadResponse_descriptor;
  }

  /**
   * Reflection hook. Only field number 2 is a map here, and any other number is a programming
   * error.
   */
  @SuppressWarnings({"rawtypes"})
  @java.lang.Override
  protected com.google.protobuf.MapField internalGetMapField(
      int number) {
    switch (number) {
      case 2:
        return internalGetFlowConnections();
      default:
        throw new RuntimeException(
            "Invalid map field number: " + number);
    }
  }
  @java.lang.Override
  protected com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internalGetFieldAccessorTable() {
    return com.vallalor.flowdocument.v1.FlowDocumentServiceOuterClass.internal_static_tableau_flowdocument_v1_ParseFlowUploadResponse_fieldAccessorTable
        .ensureFieldAccessorsInitialized(
            com.vallalor.flowdocument.v1.ParseFlowUploadResponse.class, com.vallalor.flowdocument.v1.ParseFlowUploadResponse.Builder.class);
  }

  public static final int FLOW_TYPE_FIELD_NUMBER = 1;
  private int flowType_;
  /**
   * <pre>
   * The type of flow.
   * </pre>
   *
   * <code>.tableau.flowdocument.v1.FlowType flow_type = 1;</code>
   * @return The enum numeric value on the wire for flowType.
   */
  @java.lang.Override public int getFlowTypeValue() {
    return flowType_;
  }
  /**
   * <pre>
   * The type of flow.
   * </pre>
   *
   * <code>.tableau.flowdocument.v1.FlowType flow_type = 1;</code>
   * @return The flowType.
   */
  @java.lang.Override public com.vallalor.flowdocument.v1.FlowType getFlowType() {
    // valueOf returns null for numbers with no constant. Callers get UNRECOGNIZED instead of null,
    // and getFlowTypeValue still gives the raw number.
    @SuppressWarnings("deprecation")
    com.vallalor.flowdocument.v1.FlowType result = com.vallalor.flowdocument.v1.FlowType.valueOf(flowType_);
    return result == null ? com.vallalor.flowdocument.v1.FlowType.UNRECOGNIZED : result;
  }

  public static final int FLOW_CONNECTIONS_FIELD_NUMBER = 2;
  /**
   * Prototype entry for the map: string keys and FlowDataConnection values. Its defaults are used
   * when an entry on the wire lacks a key or a value.
   */
  private static final class FlowConnectionsDefaultEntryHolder {
    static final com.google.protobuf.MapEntry<
        java.lang.String, com.vallalor.flowdocument.v1.FlowDataConnection> defaultEntry =
            com.google.protobuf.MapEntry
            .<java.lang.String, com.vallalor.flowdocument.v1.FlowDataConnection>newDefaultInstance(
                com.vallalor.flowdocument.v1.FlowDocumentServiceOuterClass.internal_static_tableau_flowdocument_v1_ParseFlowUploadResponse_FlowConnectionsEntry_descriptor, 
                com.google.protobuf.WireFormat.FieldType.STRING,
                "",
                com.google.protobuf.WireFormat.FieldType.MESSAGE,
                com.vallalor.flowdocument.v1.FlowDataConnection.getDefaultInstance());
  }
  /**
   * Null until the first entry is parsed. Read through internalGetFlowConnections, which handles
   * the null case.
   */
  @SuppressWarnings("serial")
  private com.google.protobuf.MapField<
      java.lang.String, com.vallalor.flowdocument.v1.FlowDataConnection> flowConnections_;
  private com.google.protobuf.MapField<java.lang.String, com.vallalor.flowdocument.v1.FlowDataConnection>
  internalGetFlowConnections() {
    // The map field is null for a message that never had entries. A shared empty map field is
    // returned and not stored.
    if (flowConnections_ == null) {
      return com.google.protobuf.MapField.emptyMapField(
          FlowConnectionsDefaultEntryHolder.defaultEntry);
    }
    return flowConnections_;
  }

  @java.lang.Override
  public int getFlowConnectionsCount() {
    return internalGetFlowConnections().getMap().size();
  }
  /**
   * <pre>
   * List of connections in the flow.
   * </pre>
   *
   * <code>map&lt;string, .tableau.flowdocument.v1.FlowDataConnection&gt; flow_connections = 2;</code>
   */
  @java.lang.Override

  public boolean containsFlowConnections(
      java.lang.String key) {
    // Null keys are rejected up front, because protobuf maps never hold a null key.
    if (key == null) { throw new NullPointerException(); }
    return internalGetFlowConnections().getMap().containsKey(key);
  }
  /**
   * Use {@link #getFlowConnectionsMap()} instead.
   */
  @java.lang.Override
  @java.lang.Deprecated
  public java.util.Map<java.lang.String, com.vallalor.flowdocument.v1.FlowDataConnection> getFlowConnections() {
    return getFlowConnectionsMap();
  }
  /**
   * <pre>
   * List of connections in the flow.
   * </pre>
   *
   * <code>map&lt;string, .tableau.flowdocument.v1.FlowDataConnection&gt; flow_connections = 2;</code>
   */
  @java.lang.Override

  public java.util.Map<java.lang.String, com.vallalor.flowdocument.v1.FlowDataConnection> getFlowConnectionsMap() {
    return internalGetFlowConnections().getMap();
  }
  /**
   * <pre>
   * List of connections in the flow.
   * </pre>
   *
   * <code>map&lt;string, .tableau.flowdocument.v1.FlowDataConnection&gt; flow_connections = 2;</code>
   */
  @java.lang.Override

  public com.vallalor.flowdocument.v1.FlowDataConnection getFlowConnectionsOrDefault(
      java.lang.String key,
      com.vallalor.flowdocument.v1.FlowDataConnection defaultValue) {
    if (key == null) { throw new NullPointerException(); }
    java.util.Map<java.lang.String, com.vallalor.flowdocument.v1.FlowDataConnection> map =
        internalGetFlowConnections().getMap();
    // containsKey is checked first so a missing key yields defaultValue, which may itself be null.
    return map.containsKey(key) ? map.get(key) : defaultValue;
  }
  /**
   * <pre>
   * List of connections in the flow.
   * </pre>
   *
   * <code>map&lt;string, .tableau.flowdocument.v1.FlowDataConnection&gt; flow_connections = 2;</code>
   */
  @java.lang.Override

  public com.vallalor.flowdocument.v1.FlowDataConnection getFlowConnectionsOrThrow(
      java.lang.String key) {
    if (key == null) { throw new NullPointerException(); }
    java.util.Map<java.lang.String, com.vallalor.flowdocument.v1.FlowDataConnection> map =
        internalGetFlowConnections().getMap();
    // A missing key throws IllegalArgumentException with no message, not NullPointerException.
    if (!map.containsKey(key)) {
      throw new java.lang.IllegalArgumentException();
    }
    return map.get(key);
  }

  public static final int INPUT_NODES_FIELD_NUMBER = 3;
  /**
   * Always an immutable list: either the shared empty list or a list frozen at the end of parsing
   * or in buildPartial.
   */
  private java.util.List<com.vallalor.flowdocument.v1.InputNode> inputNodes_;
  /**
   * <pre>
   * List of input nodes in the flow.
   * </pre>
   *
   * <code>repeated .tableau.flowdocument.v1.InputNode input_nodes = 3;</code>
   */
  @java.lang.Override
  public java.util.List<com.vallalor.flowdocument.v1.InputNode> getInputNodesList() {
    return inputNodes_;
  }
  /**
   * <pre>
   * List of input nodes in the flow.
   * </pre>
   *
   * <code>repeated .tableau.flowdocument.v1.InputNode input_nodes = 3;</code>
   */
  @java.lang.Override
  public java.util.List<? extends com.vallalor.flowdocument.v1.InputNodeOrBuilder> 
      getInputNodesOrBuilderList() {
    return inputNodes_;
  }
  /**
   * <pre>
   * List of input nodes in the flow.
   * </pre>
   *
   * <code>repeated .tableau.flowdocument.v1.InputNode input_nodes = 3;</code>
   */
  @java.lang.Override
  public int getInputNodesCount() {
    return inputNodes_.size();
  }
  /**
   * <pre>
   * List of input nodes in the flow.
   * </pre>
   *
   * <code>repeated .tableau.flowdocument.v1.InputNode input_nodes = 3;</code>
   */
  @java.lang.Override
  public com.vallalor.flowdocument.v1.InputNode getInputNodes(int index) {
    return inputNodes_.get(index);
  }
  /**
   * <pre>
   * List of input nodes in the flow.
   * </pre>
   *
   * <code>repeated .tableau.flowdocument.v1.InputNode input_nodes = 3;</code>
   */
  @java.lang.Override
  public com.vallalor.flowdocument.v1.InputNodeOrBuilder getInputNodesOrBuilder(
      int index) {
    return inputNodes_.get(index);
  }

  public static final int OUTPUT_NODES_FIELD_NUMBER = 4;
  private java.util.List<com.vallalor.flowdocument.v1.OutputNode> outputNodes_;
  /**
   * <pre>
   * List of output nodes in the flow.
   * </pre>
   *
   * <code>repeated .tableau.flowdocument.v1.OutputNode output_nodes = 4;</code>
   */
  @java.lang.Override
  public java.util.List<com.vallalor.flowdocument.v1.OutputNode> getOutputNodesList() {
    return outputNodes_;
  }
  /**
   * <pre>
   * List of output nodes in the flow.
   * </pre>
   *
   * <code>repeated .tableau.flowdocument.v1.OutputNode output_nodes = 4;</code>
   */
  @java.lang.Override
  public java.util.List<? extends com.vallalor.flowdocument.v1.OutputNodeOrBuilder> 
      getOutputNodesOrBuilderList() {
    return outputNodes_;
  }
  /**
   * <pre>
   * List of output nodes in the flow.
   * </pre>
   *
   * <code>repeated .tableau.flowdocument.v1.OutputNode output_nodes = 4;</code>
   */
  @java.lang.Override
  public int getOutputNodesCount() {
    return outputNodes_.size();
  }
  /**
   * <pre>
   * List of output nodes in the flow.
   * </pre>
   *
   * <code>repeated .tableau.flowdocument.v1.OutputNode output_nodes = 4;</code>
   */
  @java.lang.Override
  public com.vallalor.flowdocument.v1.OutputNode getOutputNodes(int index) {
    return outputNodes_.get(index);
  }
  /**
   * <pre>
   * List of output nodes in the flow.
   * </pre>
   *
   * <code>repeated .tableau.flowdocument.v1.OutputNode output_nodes = 4;</code>
   */
  @java.lang.Override
  public com.vallalor.flowdocument.v1.OutputNodeOrBuilder getOutputNodesOrBuilder(
      int index) {
    return outputNodes_.get(index);
  }

  public static final int FLOW_VERSION_FIELD_NUMBER = 5;
  /**
   * Holds either a String or a ByteString. The getters convert lazily and cache the result. The
   * field is volatile so a cached form written by one thread is visible to others.
   */
  @SuppressWarnings("serial")
  private volatile java.lang.Object flowVersion_;
  /**
   * <pre>
   * Flow document version.
   * </pre>
   *
   * <code>string flow_version = 5;</code>
   * @return The flowVersion.
   */
  @java.lang.Override
  public java.lang.String getFlowVersion() {
    // Strings are stored as either String or ByteString in one volatile field. This getter decodes
    // a ByteString once and caches the String, so repeated calls do not decode again.
    java.lang.Object ref = flowVersion_;
    if (ref instanceof java.lang.String) {
      return (java.lang.String) ref;
    } else {
      com.google.protobuf.ByteString bs = 
          (com.google.protobuf.ByteString) ref;
      java.lang.String s = bs.toStringUtf8();
      // Replaces the cached ByteString with the String. Either form written by a concurrent call
      // decodes to the same text, so the race does no harm.
      flowVersion_ = s;
      return s;
    }
  }
  /**
   * <pre>
   * Flow document version.
   * </pre>
   *
   * <code>string flow_version = 5;</code>
   * @return The bytes for flowVersion.
   */
  @java.lang.Override
  public com.google.protobuf.ByteString
      getFlowVersionBytes() {
    // The reverse cache: encodes to UTF-8 once and keeps the bytes for serialization and size
    // computation.
    java.lang.Object ref = flowVersion_;
    if (ref instanceof java.lang.String) {
      com.google.protobuf.ByteString b = 
          com.google.protobuf.ByteString.copyFromUtf8(
              (java.lang.String) ref);
      flowVersion_ = b;
      return b;
    } else {
      return (com.google.protobuf.ByteString) ref;
    }
  }

  public static final int FLOW_GRAPH_IMAGE_DATA_ID_FIELD_NUMBER = 6;
  @SuppressWarnings("serial")
  private volatile java.lang.Object flowGraphImageDataId_;
  /**
   * <pre>
   * Data ID of the graph image of the flow.
   * </pre>
   *
   * <code>string flow_graph_image_data_id = 6;</code>
   * @return The flowGraphImageDataId.
   */
  @java.lang.Override
  public java.lang.String getFlowGraphImageDataId() {
    java.lang.Object ref = flowGraphImageDataId_;
    if (ref instanceof java.lang.String) {
      return (java.lang.String) ref;
    } else {
      com.google.protobuf.ByteString bs = 
          (com.google.protobuf.ByteString) ref;
      java.lang.String s = bs.toStringUtf8();
      flowGraphImageDataId_ = s;
      return s;
    }
  }
  /**
   * <pre>
   * Data ID of the graph image of the flow.
   * </pre>
   *
   * <code>string flow_graph_image_data_id = 6;</code>
   * @return The bytes for flowGraphImageDataId.
   */
  @java.lang.Override
  public com.google.protobuf.ByteString
      getFlowGraphImageDataIdBytes() {
    java.lang.Object ref = flowGraphImageDataId_;
    if (ref instanceof java.lang.String) {
      com.google.protobuf.ByteString b = 
          com.google.protobuf.ByteString.copyFromUtf8(
              (java.lang.String) ref);
      flowGraphImageDataId_ = b;
      return b;
    } else {
      return (com.google.protobuf.ByteString) ref;
    }
  }

  public static final int FLOW_THUMBNAIL_DATA_ID_FIELD_NUMBER = 7;
  @SuppressWarnings("serial")
  private volatile java.lang.Object flowThumbnailDataId_;
  /**
   * <pre>
   * Data ID of the thumbnail image of the flow.
   * </pre>
   *
   * <code>string flow_thumbnail_data_id = 7;</code>
   * @return The flowThumbnailDataId.
   */
  @java.lang.Override
  public java.lang.String getFlowThumbnailDataId() {
    java.lang.Object ref = flowThumbnailDataId_;
    if (ref instanceof java.lang.String) {
      return (java.lang.String) ref;
    } else {
      com.google.protobuf.ByteString bs = 
          (com.google.protobuf.ByteString) ref;
      java.lang.String s = bs.toStringUtf8();
      flowThumbnailDataId_ = s;
      return s;
    }
  }
  /**
   * <pre>
   * Data ID of the thumbnail image of the flow.
   * </pre>
   *
   * <code>string flow_thumbnail_data_id = 7;</code>
   * @return The bytes for flowThumbnailDataId.
   */
  @java.lang.Override
  public com.google.protobuf.ByteString
      getFlowThumbnailDataIdBytes() {
    java.lang.Object ref = flowThumbnailDataId_;
    if (ref instanceof java.lang.String) {
      com.google.protobuf.ByteString b = 
          com.google.protobuf.ByteString.copyFromUtf8(
              (java.lang.String) ref);
      flowThumbnailDataId_ = b;
      return b;
    } else {
      return (com.google.protobuf.ByteString) ref;
    }
  }

  public static final int FLOW_REDUCED_DATA_ID_FIELD_NUMBER = 8;
  @SuppressWarnings("serial")
  private volatile java.lang.Object flowReducedDataId_;
  /**
   * <pre>
   * Data ID of the reduced flow.
   * </pre>
   *
   * <code>string flow_reduced_data_id = 8;</code>
   * @return The flowReducedDataId.
   */
  @java.lang.Override
  public java.lang.String getFlowReducedDataId() {
    java.lang.Object ref = flowReducedDataId_;
    if (ref instanceof java.lang.String) {
      return (java.lang.String) ref;
    } else {
      com.google.protobuf.ByteString bs = 
          (com.google.protobuf.ByteString) ref;
      java.lang.String s = bs.toStringUtf8();
      flowReducedDataId_ = s;
      return s;
    }
  }
  /**
   * <pre>
   * Data ID of the reduced flow.
   * </pre>
   *
   * <code>string flow_reduced_data_id = 8;</code>
   * @return The bytes for flowReducedDataId.
   */
  @java.lang.Override
  public com.google.protobuf.ByteString
      getFlowReducedDataIdBytes() {
    java.lang.Object ref = flowReducedDataId_;
    if (ref instanceof java.lang.String) {
      com.google.protobuf.ByteString b = 
          com.google.protobuf.ByteString.copyFromUtf8(
              (java.lang.String) ref);
      flowReducedDataId_ = b;
      return b;
    } else {
      return (com.google.protobuf.ByteString) ref;
    }
  }

  public static final int CONNECTION_IDS_USED_IN_FLOW_FIELD_NUMBER = 9;
  @SuppressWarnings("serial")
  private com.google.protobuf.LazyStringList connectionIdsUsedInFlow_;
  /**
   * <pre>
   * IDs of the connections used within the flow.
   * </pre>
   *
   * <code>repeated string connection_ids_used_in_flow = 9;</code>
   * @return A list containing the connectionIdsUsedInFlow.
   */
  @java.lang.Override
  public com.google.protobuf.ProtocolStringList
      getConnectionIdsUsedInFlowList() {
    return connectionIdsUsedInFlow_;
  }
  /**
   * <pre>
   * IDs of the connections used within the flow.
   * </pre>
   *
   * <code>repeated string connection_ids_used_in_flow = 9;</code>
   * @return The count of connectionIdsUsedInFlow.
   */
  @java.lang.Override
  public int getConnectionIdsUsedInFlowCount() {
    return connectionIdsUsedInFlow_.size();
  }
  /**
   * <pre>
   * IDs of the connections used within the flow.
   * </pre>
   *
   * <code>repeated string connection_ids_used_in_flow = 9;</code>
   * @param index The index of the element to return.
   * @return The connectionIdsUsedInFlow at the given index.
   */
  @java.lang.Override
  public java.lang.String getConnectionIdsUsedInFlow(int index) {
    return connectionIdsUsedInFlow_.get(index);
  }
  /**
   * <pre>
   * IDs of the connections used within the flow.
   * </pre>
   *
   * <code>repeated string connection_ids_used_in_flow = 9;</code>
   * @param index The index of the value to return.
   * @return The bytes of the connectionIdsUsedInFlow at the given index.
   */
  @java.lang.Override
  public com.google.protobuf.ByteString
      getConnectionIdsUsedInFlowBytes(int index) {
    return connectionIdsUsedInFlow_.getByteString(index);
  }

  /**
   * -1 means "not yet checked", 1 true, 0 false. There are no required fields here, so the check
   * always ends up true.
   */
  private byte memoizedIsInitialized = -1;
  @java.lang.Override
  public final boolean isInitialized() {
    byte isInitialized = memoizedIsInitialized;
    if (isInitialized == 1) return true;
    if (isInitialized == 0) return false;

    memoizedIsInitialized = 1;
    return true;
  }

  @java.lang.Override
  public void writeTo(com.google.protobuf.CodedOutputStream output)
                      throws java.io.IOException {
    // The value equal to TFL's number is left off the wire. A reader then keeps whatever its
    // no-arg constructor set.
    if (flowType_ != com.vallalor.flowdocument.v1.FlowType.TFL.getNumber()) {
      output.writeEnum(1, flowType_);
    }
    // Writes each map entry as a separate field 2 entry message.
    com.google.protobuf.GeneratedMessageV3
      .serializeStringMapTo(
        output,
        internalGetFlowConnections(),
        FlowConnectionsDefaultEntryHolder.defaultEntry,
        2);
    // Fields are written in field-number order, with unknown fields last.
    for (int i = 0; i < inputNodes_.size(); i++) {
      output.writeMessage(3, inputNodes_.get(i));
    }
    for (int i = 0; i < outputNodes_.size(); i++) {
      output.writeMessage(4, outputNodes_.get(i));
    }
    // Empty strings are not written, so an empty string and an unset field cannot be told apart
    // after a round trip.
    if (!getFlowVersionBytes().isEmpty()) {
      com.google.protobuf.GeneratedMessageV3.writeString(output, 5, flowVersion_);
    }
    if (!getFlowGraphImageDataIdBytes().isEmpty()) {
      com.google.protobuf.GeneratedMessageV3.writeString(output, 6, flowGraphImageDataId_);
    }
    if (!getFlowThumbnailDataIdBytes().isEmpty()) {
      com.google.protobuf.GeneratedMessageV3.writeString(output, 7, flowThumbnailDataId_);
    }
    if (!getFlowReducedDataIdBytes().isEmpty()) {
      com.google.protobuf.GeneratedMessageV3.writeString(output, 8, flowReducedDataId_);
    }
    for (int i = 0; i < connectionIdsUsedInFlow_.size(); i++) {
      // getRaw passes the stored String or ByteString without converting, and writeString accepts
      // either form.
      com.google.protobuf.GeneratedMessageV3.writeString(output, 9, connectionIdsUsedInFlow_.getRaw(i));
    }
    unknownFields.writeTo(output);
  }

  @java.lang.Override
  public int getSerializedSize() {
    // -1 means the size has not been computed yet. The message cannot change, so the first result
    // is cached for all later calls.
    int size = memoizedSize;
    if (size != -1) return size;

    size = 0;
    if (flowType_ != com.vallalor.flowdocument.v1.FlowType.TFL.getNumber()) {
      size += com.google.protobuf.CodedOutputStream
        .computeEnumSize(1, flowType_);
    }
    // Each entry is rebuilt as a MapEntry only to measure it, matching how writeTo frames entries
    // as field 2 messages.
    for (java.util.Map.Entry<java.lang.String, com.vallalor.flowdocument.v1.FlowDataConnection> entry
         : internalGetFlowConnections().getMap().entrySet()) {
      com.google.protobuf.MapEntry<java.lang.String, com.vallalor.flowdocument.v1.FlowDataConnection>
      flowConnections__ = FlowConnectionsDefaultEntryHolder.defaultEntry.newBuilderForType()
          .setKey(entry.getKey())
          .setValue(entry.getValue())
          .build();
      size += com.google.protobuf.CodedOutputStream
          .computeMessageSize(2, flowConnections__);
    }
    for (int i = 0; i < inputNodes_.size(); i++) {
      size += com.google.protobuf.CodedOutputStream
        .computeMessageSize(3, inputNodes_.get(i));
    }
    for (int i = 0; i < outputNodes_.size(); i++) {
      size += com.google.protobuf.CodedOutputStream
        .computeMessageSize(4, outputNodes_.get(i));
    }
    if (!getFlowVersionBytes().isEmpty()) {
      size += com.google.protobuf.GeneratedMessageV3.computeStringSize(5, flowVersion_);
    }
    if (!getFlowGraphImageDataIdBytes().isEmpty()) {
      size += com.google.protobuf.GeneratedMessageV3.computeStringSize(6, flowGraphImageDataId_);
    }
    if (!getFlowThumbnailDataIdBytes().isEmpty()) {
      size += com.google.protobuf.GeneratedMessageV3.computeStringSize(7, flowThumbnailDataId_);
    }
    if (!getFlowReducedDataIdBytes().isEmpty()) {
      size += com.google.protobuf.GeneratedMessageV3.computeStringSize(8, flowReducedDataId_);
    }
    {
      int dataSize = 0;
      for (int i = 0; i < connectionIdsUsedInFlow_.size(); i++) {
        dataSize += computeStringSizeNoTag(connectionIdsUsedInFlow_.getRaw(i));
      }
      size += dataSize;
      // One tag byte per element: tag 74 = (9 << 3) | 2 is below 128, so it fits in a single
      // varint byte. For example, three ids of 5 bytes each add 3 × (1 + 5) = 18 bytes.
      size += 1 * getConnectionIdsUsedInFlowList().size();
    }
    size += unknownFields.getSerializedSize();
    memoizedSize = size;
    return size;
  }

  @java.lang.Override
  public boolean equals(final java.lang.Object obj) {
    if (obj == this) {
     return true;
    }
    // A different message type falls back to the superclass equality rather than returning false
    // outright.
    if (!(obj instanceof com.vallalor.flowdocument.v1.ParseFlowUploadResponse)) {
      return super.equals(obj);
    }
    com.vallalor.flowdocument.v1.ParseFlowUploadResponse other = (com.vallalor.flowdocument.v1.ParseFlowUploadResponse) obj;

    if (flowType_ != other.flowType_) return false;
    if (!internalGetFlowConnections().equals(
        other.internalGetFlowConnections())) return false;
    if (!getInputNodesList()
        .equals(other.getInputNodesList())) return false;
    if (!getOutputNodesList()
        .equals(other.getOutputNodesList())) return false;
    if (!getFlowVersion()
        .equals(other.getFlowVersion())) return false;
    if (!getFlowGraphImageDataId()
        .equals(other.getFlowGraphImageDataId())) return false;
    if (!getFlowThumbnailDataId()
        .equals(other.getFlowThumbnailDataId())) return false;
    if (!getFlowReducedDataId()
        .equals(other.getFlowReducedDataId())) return false;
    if (!getConnectionIdsUsedInFlowList()
        .equals(other.getConnectionIdsUsedInFlowList())) return false;
    if (!unknownFields.equals(other.unknownFields)) return false;
    return true;
  }

  @java.lang.Override
  public int hashCode() {
    // A result of 0 means "not yet computed". A hash that really comes out as 0 is therefore
    // recomputed on every call, but it stays correct.
    if (memoizedHashCode != 0) {
      return memoizedHashCode;
    }
    int hash = 41;
    hash = (19 * hash) + getDescriptor().hashCode();
    hash = (37 * hash) + FLOW_TYPE_FIELD_NUMBER;
    // The field number is mixed in before each value so equal values in different fields produce
    // different hashes.
    hash = (53 * hash) + flowType_;
    // Map and repeated fields contribute only when non-empty, and scalar and string fields always
    // contribute. This matches equals, where an empty list equals the default.
    if (!internalGetFlowConnections().getMap().isEmpty()) {
      hash = (37 * hash) + FLOW_CONNECTIONS_FIELD_NUMBER;
      hash = (53 * hash) + internalGetFlowConnections().hashCode();
    }
    if (getInputNodesCount() > 0) {
      hash = (37 * hash) + INPUT_NODES_FIELD_NUMBER;
      hash = (53 * hash) + getInputNodesList().hashCode();
    }
    if (getOutputNodesCount() > 0) {
      hash = (37 * hash) + OUTPUT_NODES_FIELD_NUMBER;
      hash = (53 * hash) + getOutputNodesList().hashCode();
    }
    hash = (37 * hash) + FLOW_VERSION_FIELD_NUMBER;
    hash = (53 * hash) + getFlowVersion().hashCode();
    hash = (37 * hash) + FLOW_GRAPH_IMAGE_DATA_ID_FIELD_NUMBER;
    hash = (53 * hash) + getFlowGraphImageDataId().hashCode();
    hash = (37 * hash) + FLOW_THUMBNAIL_DATA_ID_FIELD_NUMBER;
    hash = (53 * hash) + getFlowThumbnailDataId().hashCode();
    hash = (37 * hash) + FLOW_REDUCED_DATA_ID_FIELD_NUMBER;
    hash = (53 * hash) + getFlowReducedDataId().hashCode();
    if (getConnectionIdsUsedInFlowCount() > 0) {
      hash = (37 * hash) + CONNECTION_IDS_USED_IN_FLOW_FIELD_NUMBER;
      hash = (53 * hash) + getConnectionIdsUsedInFlowList().hashCode();
    }
    hash = (29 * hash) + unknownFields.hashCode();
    memoizedHashCode = hash;
    return hash;
  }

  public static com.vallalor.flowdocument.v1.ParseFlowUploadResponse parseFrom(
      java.nio.ByteBuffer data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    // Static parse helpers. All of them delegate to PARSER, and they throw
    // InvalidProtocolBufferException on malformed or non-UTF-8 input.
    return PARSER.parseFrom(data);
  }
  public static com.vallalor.flowdocument.v1.ParseFlowUploadResponse parseFrom(
      java.nio.ByteBuffer data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static com.vallalor.flowdocument.v1.ParseFlowUploadResponse parseFrom(
      com.google.protobuf.ByteString data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static com.vallalor.flowdocument.v1.ParseFlowUploadResponse parseFrom(
      com.google.protobuf.ByteString data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static com.vallalor.flowdocument.v1.ParseFlowUploadResponse parseFrom(byte[] data)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return PARSER.parseFrom(data);
  }
  public static com.vallalor.flowdocument.v1.ParseFlowUploadResponse parseFrom(
      byte[] data,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws com.google.protobuf.InvalidProtocolBufferException {
    return PARSER.parseFrom(data, extensionRegistry);
  }
  public static com.vallalor.flowdocument.v1.ParseFlowUploadResponse parseFrom(java.io.InputStream input)
      throws java.io.IOException {
    // Stream variants report I/O errors as IOException rather than wrapping them.
    return com.google.protobuf.GeneratedMessageV3
        .parseWithIOException(PARSER, input);
  }
  public static com.vallalor.flowdocument.v1.ParseFlowUploadResponse parseFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageV3
        .parseWithIOException(PARSER, input, extensionRegistry);
  }

  /**
   * Reads a varint length prefix first, then exactly that many bytes as one message.
   */
  public static com.vallalor.flowdocument.v1.ParseFlowUploadResponse parseDelimitedFrom(java.io.InputStream input)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageV3
        .parseDelimitedWithIOException(PARSER, input);
  }

  public static com.vallalor.flowdocument.v1.ParseFlowUploadResponse parseDelimitedFrom(
      java.io.InputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageV3
        .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
  }
  public static com.vallalor.flowdocument.v1.ParseFlowUploadResponse parseFrom(
      com.google.protobuf.CodedInputStream input)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageV3
        .parseWithIOException(PARSER, input);
  }
  public static com.vallalor.flowdocument.v1.ParseFlowUploadResponse parseFrom(
      com.google.protobuf.CodedInputStream input,
      com.google.protobuf.ExtensionRegistryLite extensionRegistry)
      throws java.io.IOException {
    return com.google.protobuf.GeneratedMessageV3
        .parseWithIOException(PARSER, input, extensionRegistry);
  }

  @java.lang.Override
  public Builder newBuilderForType() { return newBuilder(); }
  public static Builder newBuilder() {
    return DEFAULT_INSTANCE.toBuilder();
  }
  public static Builder newBuilder(com.vallalor.flowdocument.v1.ParseFlowUploadResponse prototype) {
    // A builder preloaded with the prototype's fields. Later builder changes do not touch the
    // prototype, because shared lists and maps are copied on first write.
    return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
  }
  @java.lang.Override
  public Builder toBuilder() {
    // The default instance has nothing to copy, so a fresh builder skips the merge.
    return this == DEFAULT_INSTANCE
        ? new Builder() : new Builder().mergeFrom(this);
  }

  @java.lang.Override
  protected Builder newBuilderForType(
      com.google.protobuf.GeneratedMessageV3.BuilderParent parent) {
    Builder builder = new Builder(parent);
    return builder;
  }
  /**
   * <pre>
   * Response for parsing an uploaded flow file
   * </pre>
   *
   * Protobuf type {@code tableau.flowdocument.v1.ParseFlowUploadResponse}
   */
  public static final class Builder extends
      com.google.protobuf.GeneratedMessageV3.Builder<Builder> implements
      // @@protoc_insertion_point(builder_implements:tableau.flowdocument.v1.ParseFlowUploadResponse)
      com.vallalor.flowdocument.v1.ParseFlowUploadResponseOrBuilder {
    public static final com.google.protobuf.Descriptors.Descriptor
        getDescriptor() {
      return com.vallalor.flowdocument.v1.FlowDocumentServiceOuterClass.internal_static_tableau_flowdocument_v1_ParseFlowUploadResponse_descriptor;
    }

    @SuppressWarnings({"rawtypes"})
    protected com.google.protobuf.MapField internalGetMapField(
        int number) {
      switch (number) {
        case 2:
          return internalGetFlowConnections();
        default:
          throw new RuntimeException(
              "Invalid map field number: " + number);
      }
    }
    @SuppressWarnings({"rawtypes"})
    protected com.google.protobuf.MapField internalGetMutableMapField(
        int number) {
      switch (number) {
        case 2:
          return internalGetMutableFlowConnections();
        default:
          throw new RuntimeException(
              "Invalid map field number: " + number);
      }
    }
    @java.lang.Override
    protected com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
        internalGetFieldAccessorTable() {
      return com.vallalor.flowdocument.v1.FlowDocumentServiceOuterClass.internal_static_tableau_flowdocument_v1_ParseFlowUploadResponse_fieldAccessorTable
          .ensureFieldAccessorsInitialized(
              com.vallalor.flowdocument.v1.ParseFlowUploadResponse.class, com.vallalor.flowdocument.v1.ParseFlowUploadResponse.Builder.class);
    }

    // Construct using com.vallalor.flowdocument.v1.ParseFlowUploadResponse.newBuilder()
    private Builder() {
      maybeForceBuilderInitialization();
    }

    private Builder(
        com.google.protobuf.GeneratedMessageV3.BuilderParent parent) {
      super(parent);
      maybeForceBuilderInitialization();
    }
    /**
     * When the library flag alwaysUseFieldBuilders is set, both node lists switch to builder mode
     * at once, so only the field-builder paths are used.
     */
    private void maybeForceBuilderInitialization() {
      if (com.google.protobuf.GeneratedMessageV3
              .alwaysUseFieldBuilders) {
        getInputNodesFieldBuilder();
        getOutputNodesFieldBuilder();
      }
    }
    @java.lang.Override
    public Builder clear() {
      // Clears the inherited builder state first. Each field then returns to the same defaults as
      // the no-arg message constructor.
      super.clear();
      flowType_ = 0;
      internalGetMutableFlowConnections().clear();
      // In plain-list mode the list is reset to the shared empty list and the ownership bit is
      // cleared. In builder mode the field builder is kept and emptied.
      if (inputNodesBuilder_ == null) {
        inputNodes_ = java.util.Collections.emptyList();
        bitField0_ = (bitField0_ & ~0x00000002);
      } else {
        inputNodesBuilder_.clear();
      }
      if (outputNodesBuilder_ == null) {
        outputNodes_ = java.util.Collections.emptyList();
        bitField0_ = (bitField0_ & ~0x00000004);
      } else {
        outputNodesBuilder_.clear();
      }
      flowVersion_ = "";
      flowGraphImageDataId_ = "";
      flowThumbnailDataId_ = "";
      flowReducedDataId_ = "";
      // Back to the shared EMPTY list, so the ownership bit is cleared too. Writing into EMPTY
      // would affect every builder.
      connectionIdsUsedInFlow_ = com.google.protobuf.LazyStringArrayList.EMPTY;
      bitField0_ = (bitField0_ & ~0x00000008);
      return this;
    }

    @java.lang.Override
    public com.google.protobuf.Descriptors.Descriptor
        getDescriptorForType() {
      return com.vallalor.flowdocument.v1.FlowDocumentServiceOuterClass.internal_static_tableau_flowdocument_v1_ParseFlowUploadResponse_descriptor;
    }

    @java.lang.Override
    public com.vallalor.flowdocument.v1.ParseFlowUploadResponse getDefaultInstanceForType() {
      return com.vallalor.flowdocument.v1.ParseFlowUploadResponse.getDefaultInstance();
    }

    /**
     * Same as buildPartial, plus the initialization check. That check cannot fail here, because no
     * field is required.
     */
    @java.lang.Override
    public com.vallalor.flowdocument.v1.ParseFlowUploadResponse build() {
      com.vallalor.flowdocument.v1.ParseFlowUploadResponse result = buildPartial();
      if (!result.isInitialized()) {
        throw newUninitializedMessageException(result);
      }
      return result;
    }

    @java.lang.Override
    public com.vallalor.flowdocument.v1.ParseFlowUploadResponse buildPartial() {
      com.vallalor.flowdocument.v1.ParseFlowUploadResponse result = new com.vallalor.flowdocument.v1.ParseFlowUploadResponse(this);
      // Snapshot of the ownership bits. The checks below read bitField0_ directly and clear bits
      // as each list is handed over.
      int from_bitField0_ = bitField0_;
      result.flowType_ = flowType_;
      // The result shares this builder's MapField. makeImmutable freezes it, and the builder's
      // next mutation copies it in internalGetMutableFlowConnections, so the built message never
      // sees later edits.
      result.flowConnections_ = internalGetFlowConnections();
      result.flowConnections_.makeImmutable();
      // Without a field builder the list is handed to the result as is. It is wrapped unmodifiable
      // only if the builder owned a private mutable copy (bit 0x2). Clearing the bit makes the
      // next builder write copy the list first.
      if (inputNodesBuilder_ == null) {
        if (((bitField0_ & 0x00000002) != 0)) {
          inputNodes_ = java.util.Collections.unmodifiableList(inputNodes_);
          bitField0_ = (bitField0_ & ~0x00000002);
        }
        result.inputNodes_ = inputNodes_;
      } else {
        // With a field builder, build() produces the list of finished messages for the result. The
        // field builder keeps its own state for further edits.
        result.inputNodes_ = inputNodesBuilder_.build();
      }
      if (outputNodesBuilder_ == null) {
        if (((bitField0_ & 0x00000004) != 0)) {
          outputNodes_ = java.util.Collections.unmodifiableList(outputNodes_);
          bitField0_ = (bitField0_ & ~0x00000004);
        }
        result.outputNodes_ = outputNodes_;
      } else {
        result.outputNodes_ = outputNodesBuilder_.build();
      }
      result.flowVersion_ = flowVersion_;
      result.flowGraphImageDataId_ = flowGraphImageDataId_;
      result.flowThumbnailDataId_ = flowThumbnailDataId_;
      result.flowReducedDataId_ = flowReducedDataId_;
      // Same hand-over as the node lists: the owned list becomes read-only and is shared with the
      // result. The bit is cleared so a later add copies the list.
      if (((bitField0_ & 0x00000008) != 0)) {
        connectionIdsUsedInFlow_ = connectionIdsUsedInFlow_.getUnmodifiableView();
        bitField0_ = (bitField0_ & ~0x00000008);
      }
      result.connectionIdsUsedInFlow_ = connectionIdsUsedInFlow_;
      onBuilt();
      return result;
    }

    @java.lang.Override
    public Builder clone() {
      return super.clone();
    }
    @java.lang.Override
    public Builder setField(
        com.google.protobuf.Descriptors.FieldDescriptor field,
        java.lang.Object value) {
      return super.setField(field, value);
    }
    @java.lang.Override
    public Builder clearField(
        com.google.protobuf.Descriptors.FieldDescriptor field) {
      return super.clearField(field);
    }
    @java.lang.Override
    public Builder clearOneof(
        com.google.protobuf.Descriptors.OneofDescriptor oneof) {
      return super.clearOneof(oneof);
    }
    @java.lang.Override
    public Builder setRepeatedField(
        com.google.protobuf.Descriptors.FieldDescriptor field,
        int index, java.lang.Object value) {
      return super.setRepeatedField(field, index, value);
    }
    @java.lang.Override
    public Builder addRepeatedField(
        com.google.protobuf.Descriptors.FieldDescriptor field,
        java.lang.Object value) {
      return super.addRepeatedField(field, value);
    }
    @java.lang.Override
    public Builder mergeFrom(com.google.protobuf.Message other) {
      if (other instanceof com.vallalor.flowdocument.v1.ParseFlowUploadResponse) {
        return mergeFrom((com.vallalor.flowdocument.v1.ParseFlowUploadResponse)other);
      } else {
        super.mergeFrom(other);
        return this;
      }
    }

    /**
     * Merges field by field. Scalars and strings are copied only when other holds a non-default
     * value, repeated fields and map entries are appended, and map keys already present are
     * overwritten.
     */
    public Builder mergeFrom(com.vallalor.flowdocument.v1.ParseFlowUploadResponse other) {
      // Merging the default instance changes nothing, so this returns early and skips onChanged.
      if (other == com.vallalor.flowdocument.v1.ParseFlowUploadResponse.getDefaultInstance()) return this;
      // Because 0 counts as "not set", merging cannot move flowType_ back to 0.
      if (other.flowType_ != 0) {
        setFlowTypeValue(other.getFlowTypeValue());
      }
      // Map entries from other are added, and keys already present take other's value.
      internalGetMutableFlowConnections().mergeFrom(
          other.internalGetFlowConnections());
      if (inputNodesBuilder_ == null) {
        if (!other.inputNodes_.isEmpty()) {
          // When this builder has no nodes, it adopts other's list without copying. The cleared
          // bit makes the next write copy it, so other's list is never changed.
          if (inputNodes_.isEmpty()) {
            inputNodes_ = other.inputNodes_;
            bitField0_ = (bitField0_ & ~0x00000002);
          } else {
            ensureInputNodesIsMutable();
            inputNodes_.addAll(other.inputNodes_);
          }
          onChanged();
        }
      } else {
        if (!other.inputNodes_.isEmpty()) {
          // An empty field builder is thrown away and other's list is adopted the same way. A
          // field builder is recreated only when alwaysUseFieldBuilders is set, which keeps the
          // invariant that builder mode stays on in that case.
          if (inputNodesBuilder_.isEmpty()) {
            inputNodesBuilder_.dispose();
            inputNodesBuilder_ = null;
            inputNodes_ = other.inputNodes_;
            bitField0_ = (bitField0_ & ~0x00000002);
            inputNodesBuilder_ = 
              com.google.protobuf.GeneratedMessageV3.alwaysUseFieldBuilders ?
                 getInputNodesFieldBuilder() : null;
          } else {
            // Otherwise the messages are appended after the existing ones in the field builder.
            inputNodesBuilder_.addAllMessages(other.inputNodes_);
          }
        }
      }
      if (outputNodesBuilder_ == null) {
        if (!other.outputNodes_.isEmpty()) {
          // Same adopt-or-append rule as for input nodes.
          if (outputNodes_.isEmpty()) {
            outputNodes_ = other.outputNodes_;
            bitField0_ = (bitField0_ & ~0x00000004);
          } else {
            ensureOutputNodesIsMutable();
            outputNodes_.addAll(other.outputNodes_);
          }
          onChanged();
        }
      } else {
        if (!other.outputNodes_.isEmpty()) {
          if (outputNodesBuilder_.isEmpty()) {
            outputNodesBuilder_.dispose();
            outputNodesBuilder_ = null;
            outputNodes_ = other.outputNodes_;
            bitField0_ = (bitField0_ & ~0x00000004);
            outputNodesBuilder_ = 
              com.google.protobuf.GeneratedMessageV3.alwaysUseFieldBuilders ?
                 getOutputNodesFieldBuilder() : null;
          } else {
            outputNodesBuilder_.addAllMessages(other.outputNodes_);
          }
        }
      }
      if (!other.getFlowVersion().isEmpty()) {
        // Copies the raw field, which may be a String or a ByteString. Both forms are valid and
        // decode to the same text.
        flowVersion_ = other.flowVersion_;
        onChanged();
      }
      if (!other.getFlowGraphImageDataId().isEmpty()) {
        flowGraphImageDataId_ = other.flowGraphImageDataId_;
        onChanged();
      }
      if (!other.getFlowThumbnailDataId().isEmpty()) {
        flowThumbnailDataId_ = other.flowThumbnailDataId_;
        onChanged();
      }
      if (!other.getFlowReducedDataId().isEmpty()) {
        flowReducedDataId_ = other.flowReducedDataId_;
        onChanged();
      }
      // Same adopt-or-append rule for the string list. Adopting shares other's list until the next
      // write copies it.
      if (!other.connectionIdsUsedInFlow_.isEmpty()) {
        if (connectionIdsUsedInFlow_.isEmpty()) {
          connectionIdsUsedInFlow_ = other.connectionIdsUsedInFlow_;
          bitField0_ = (bitField0_ & ~0x00000008);
        } else {
          ensureConnectionIdsUsedInFlowIsMutable();
          connectionIdsUsedInFlow_.addAll(other.connectionIdsUsedInFlow_);
        }
        onChanged();
      }
      // Unknown fields from other are combined with this builder's own.
      this.mergeUnknownFields(other.unknownFields);
      onChanged();
      return this;
    }

    /**
     * No required fields exist, so a builder is always ready to build.
     */
    @java.lang.Override
    public final boolean isInitialized() {
      return true;
    }

    @java.lang.Override
    public Builder mergeFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      // Parses into a separate message and then merges it. On a parse error the fields read so far
      // are still merged in the finally block before the exception is rethrown, so the builder may
      // end up partly updated.
      com.vallalor.flowdocument.v1.ParseFlowUploadResponse parsedMessage = null;
      try {
        parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
      } catch (com.google.protobuf.InvalidProtocolBufferException e) {
        parsedMessage = (com.vallalor.flowdocument.v1.ParseFlowUploadResponse) e.getUnfinishedMessage();
        // unwrapIOException rethrows the underlying IOException when the failure came from the
        // stream rather than from malformed data.
        throw e.unwrapIOException();
      } finally {
        if (parsedMessage != null) {
          mergeFrom(parsedMessage);
        }
      }
      return this;
    }
    /**
     * Bits 0x2, 0x4 and 0x8 mean the builder owns a private mutable list for input nodes, output
     * nodes and connection ids respectively. A cleared bit means the current list may be shared
     * with a built message, another message or a shared empty list, and must be copied before any
     * write.
     */
    private int bitField0_;

    private int flowType_ = 0;
    /**
     * <pre>
     * The type of flow.
     * </pre>
     *
     * <code>.tableau.flowdocument.v1.FlowType flow_type = 1;</code>
     * @return The enum numeric value on the wire for flowType.
     */
    @java.lang.Override public int getFlowTypeValue() {
      return flowType_;
    }
    /**
     * <pre>
     * The type of flow.
     * </pre>
     *
     * <code>.tableau.flowdocument.v1.FlowType flow_type = 1;</code>
     * @param value The enum numeric value on the wire for flowType to set.
     * @return This builder for chaining.
     */
    public Builder setFlowTypeValue(int value) {
      // Any int is accepted, including numbers that have no FlowType constant. They are serialized
      // as given and read back as UNRECOGNIZED by getFlowType.
      flowType_ = value;
      onChanged();
      return this;
    }
    /**
     * <pre>
     * The type of flow.
     * </pre>
     *
     * <code>.tableau.flowdocument.v1.FlowType flow_type = 1;</code>
     * @return The flowType.
     */
    @java.lang.Override
    public com.vallalor.flowdocument.v1.FlowType getFlowType() {
      @SuppressWarnings("deprecation")
      com.vallalor.flowdocument.v1.FlowType result = com.vallalor.flowdocument.v1.FlowType.valueOf(flowType_);
      return result == null ? com.vallalor.flowdocument.v1.FlowType.UNRECOGNIZED : result;
    }
    /**
     * <pre>
     * The type of flow.
     * </pre>
     *
     * <code>.tableau.flowdocument.v1.FlowType flow_type = 1;</code>
     * @param value The flowType to set.
     * @return This builder for chaining.
     */
    public Builder setFlowType(com.vallalor.flowdocument.v1.FlowType value) {
      // Null is rejected. The stored value is the enum's wire number.
      if (value == null) {
        throw new NullPointerException();
      }
      
      flowType_ = value.getNumber();
      onChanged();
      return this;
    }
    /**
     * <pre>
     * The type of flow.
     * </pre>
     *
     * <code>.tableau.flowdocument.v1.FlowType flow_type = 1;</code>
     * @return This builder for chaining.
     */
    public Builder clearFlowType() {
      
      // 0 is the same default the constructors use, and writeTo compares against TFL's number.
      flowType_ = 0;
      onChanged();
      return this;
    }

    private com.google.protobuf.MapField<
        java.lang.String, com.vallalor.flowdocument.v1.FlowDataConnection> flowConnections_;
    /**
     * Read path: a null map field stands for "no entries". A shared empty instance is returned and
     * not stored, so reads never allocate state.
     */
    private com.google.protobuf.MapField<java.lang.String, com.vallalor.flowdocument.v1.FlowDataConnection>
    internalGetFlowConnections() {
      if (flowConnections_ == null) {
        return com.google.protobuf.MapField.emptyMapField(
            FlowConnectionsDefaultEntryHolder.defaultEntry);
      }
      return flowConnections_;
    }
    /**
     * Write path: creates the map on first use and copies it if it is frozen, which happens after
     * buildPartial shared it with a message. Every map mutation must go through here.
     */
    private com.google.protobuf.MapField<java.lang.String, com.vallalor.flowdocument.v1.FlowDataConnection>
    internalGetMutableFlowConnections() {
      // Marks the builder changed on every mutable access, even when the caller ends up making no
      // change.
      onChanged();;
      if (flowConnections_ == null) {
        flowConnections_ = com.google.protobuf.MapField.newMapField(
            FlowConnectionsDefaultEntryHolder.defaultEntry);
      }
      // A frozen MapField belongs to a built message, so writing to it would change that message.
      // It is copied first.
      if (!flowConnections_.isMutable()) {
        flowConnections_ = flowConnections_.copy();
      }
      return flowConnections_;
    }

    @java.lang.Override
    public int getFlowConnectionsCount() {
      return internalGetFlowConnections().getMap().size();
    }
    /**
     * <pre>
     * List of connections in the flow.
     * </pre>
     *
     * <code>map&lt;string, .tableau.flowdocument.v1.FlowDataConnection&gt; flow_connections = 2;</code>
     */
    @java.lang.Override

    public boolean containsFlowConnections(
        java.lang.String key) {
      if (key == null) { throw new NullPointerException(); }
      return internalGetFlowConnections().getMap().containsKey(key);
    }
    /**
     * Use {@link #getFlowConnectionsMap()} instead.
     */
    @java.lang.Override
    @java.lang.Deprecated
    public java.util.Map<java.lang.String, com.vallalor.flowdocument.v1.FlowDataConnection> getFlowConnections() {
      return getFlowConnectionsMap();
    }
    /**
     * <pre>
     * List of connections in the flow.
     * </pre>
     *
     * <code>map&lt;string, .tableau.flowdocument.v1.FlowDataConnection&gt; flow_connections = 2;</code>
     */
    @java.lang.Override

    public java.util.Map<java.lang.String, com.vallalor.flowdocument.v1.FlowDataConnection> getFlowConnectionsMap() {
      return internalGetFlowConnections().getMap();
    }
    /**
     * <pre>
     * List of connections in the flow.
     * </pre>
     *
     * <code>map&lt;string, .tableau.flowdocument.v1.FlowDataConnection&gt; flow_connections = 2;</code>
     */
    @java.lang.Override

    public com.vallalor.flowdocument.v1.FlowDataConnection getFlowConnectionsOrDefault(
        java.lang.String key,
        com.vallalor.flowdocument.v1.FlowDataConnection defaultValue) {
      if (key == null) { throw new NullPointerException(); }
      java.util.Map<java.lang.String, com.vallalor.flowdocument.v1.FlowDataConnection> map =
          internalGetFlowConnections().getMap();
      return map.containsKey(key) ? map.get(key) : defaultValue;
    }
    /**
     * <pre>
     * List of connections in the flow.
     * </pre>
     *
     * <code>map&lt;string, .tableau.flowdocument.v1.FlowDataConnection&gt; flow_connections = 2;</code>
     */
    @java.lang.Override

    public com.vallalor.flowdocument.v1.FlowDataConnection getFlowConnectionsOrThrow(
        java.lang.String key) {
      if (key == null) { throw new NullPointerException(); }
      java.util.Map<java.lang.String, com.vallalor.flowdocument.v1.FlowDataConnection> map =
          internalGetFlowConnections().getMap();
      if (!map.containsKey(key)) {
        throw new java.lang.IllegalArgumentException();
      }
      return map.get(key);
    }

    /**
     * Goes through the mutable path, so a map shared with a built message is copied before being
     * cleared.
     */
    public Builder clearFlowConnections() {
      internalGetMutableFlowConnections().getMutableMap()
          .clear();
      return this;
    }
    /**
     * <pre>
     * List of connections in the flow.
     * </pre>
     *
     * <code>map&lt;string, .tableau.flowdocument.v1.FlowDataConnection&gt; flow_connections = 2;</code>
     */

    public Builder removeFlowConnections(
        java.lang.String key) {
      // Removing a key that is not present leaves the map unchanged, but the builder is still
      // marked changed.
      if (key == null) { throw new NullPointerException(); }
      internalGetMutableFlowConnections().getMutableMap()
          .remove(key);
      return this;
    }
    /**
     * Use alternate mutation accessors instead.
     */
    @java.lang.Deprecated
    public java.util.Map<java.lang.String, com.vallalor.flowdocument.v1.FlowDataConnection>
    getMutableFlowConnections() {
      // Hands out the builder's live map. The builder is marked changed only at this call, not at
      // later writes through the map.
      return internalGetMutableFlowConnections().getMutableMap();
    }
    /**
     * <pre>
     * List of connections in the flow.
     * </pre>
     *
     * <code>map&lt;string, .tableau.flowdocument.v1.FlowDataConnection&gt; flow_connections = 2;</code>
     */
    public Builder putFlowConnections(
        java.lang.String key,
        com.vallalor.flowdocument.v1.FlowDataConnection value) {
      // Both key and value must be non-null, and an existing key is overwritten.
      if (key == null) { throw new NullPointerException(); }
      if (value == null) { throw new NullPointerException(); }

      internalGetMutableFlowConnections().getMutableMap()
          .put(key, value);
      return this;
    }
    /**
     * <pre>
     * List of connections in the flow.
     * </pre>
     *
     * <code>map&lt;string, .tableau.flowdocument.v1.FlowDataConnection&gt; flow_connections = 2;</code>
     */

    public Builder putAllFlowConnections(
        java.util.Map<java.lang.String, com.vallalor.flowdocument.v1.FlowDataConnection> values) {
      // Adds or overwrites each entry of values. This method does no null checks of its own.
      internalGetMutableFlowConnections().getMutableMap()
          .putAll(values);
      return this;
    }

    /**
     * Starts as the shared empty list, with the ownership bit clear. The first write copies it.
     */
    private java.util.List<com.vallalor.flowdocument.v1.InputNode> inputNodes_ =
      java.util.Collections.emptyList();
    /**
     * Copy-on-write guard. It copies the current list into a new ArrayList only when the builder
     * does not yet own it. Every direct write to inputNodes_ must call this first.
     */
    private void ensureInputNodesIsMutable() {
      if (!((bitField0_ & 0x00000002) != 0)) {
        // Copies, so a list adopted from another message in mergeFrom or handed out by
        // buildPartial is never changed in place.
        inputNodes_ = new java.util.ArrayList<com.vallalor.flowdocument.v1.InputNode>(inputNodes_);
        bitField0_ |= 0x00000002;
       }
    }

    /**
     * Null while in plain-list mode. Once set it is never reset to null, except when mergeFrom
     * replaces an empty field builder.
     */
    private com.google.protobuf.RepeatedFieldBuilderV3<
        com.vallalor.flowdocument.v1.InputNode, com.vallalor.flowdocument.v1.InputNode.Builder, com.vallalor.flowdocument.v1.InputNodeOrBuilder> inputNodesBuilder_;

    /**
     * <pre>
     * List of input nodes in the flow.
     * </pre>
     *
     * <code>repeated .tableau.flowdocument.v1.InputNode input_nodes = 3;</code>
     */
    @java.lang.Override
    public java.util.List<com.vallalor.flowdocument.v1.InputNode> getInputNodesList() {
      // In plain-list mode the caller gets a read-only view, so the copy-on-write rule cannot be
      // bypassed through it.
      if (inputNodesBuilder_ == null) {
        return java.util.Collections.unmodifiableList(inputNodes_);
      } else {
        return inputNodesBuilder_.getMessageList();
      }
    }
    /**
     * <pre>
     * List of input nodes in the flow.
     * </pre>
     *
     * <code>repeated .tableau.flowdocument.v1.InputNode input_nodes = 3;</code>
     */
    @java.lang.Override
    public int getInputNodesCount() {
      if (inputNodesBuilder_ == null) {
        return inputNodes_.size();
      } else {
        return inputNodesBuilder_.getCount();
      }
    }
    /**
     * <pre>
     * List of input nodes in the flow.
     * </pre>
     *
     * <code>repeated .tableau.flowdocument.v1.InputNode input_nodes = 3;</code>
     */
    @java.lang.Override
    public com.vallalor.flowdocument.v1.InputNode getInputNodes(int index) {
      if (inputNodesBuilder_ == null) {
        return inputNodes_.get(index);
      } else {
        return inputNodesBuilder_.getMessage(index);
      }
    }
    /**
     * <pre>
     * List of input nodes in the flow.
     * </pre>
     *
     * <code>repeated .tableau.flowdocument.v1.InputNode input_nodes = 3;</code>
     */
    public Builder setInputNodes(
        int index, com.vallalor.flowdocument.v1.InputNode value) {
      // The null check happens only in plain-list mode. In builder mode the field builder does its
      // own checks.
      if (inputNodesBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        ensureInputNodesIsMutable();
        inputNodes_.set(index, value);
        onChanged();
      } else {
        inputNodesBuilder_.setMessage(index, value);
      }
      return this;
    }
    /**
     * <pre>
     * List of input nodes in the flow.
     * </pre>
     *
     * <code>repeated .tableau.flowdocument.v1.InputNode input_nodes = 3;</code>
     */
    public Builder setInputNodes(
        int index, com.vallalor.flowdocument.v1.InputNode.Builder builderForValue) {
      if (inputNodesBuilder_ == null) {
        ensureInputNodesIsMutable();
        // The nested builder is built at this point, so later changes to it are not reflected in
        // this field.
        inputNodes_.set(index, builderForValue.build());
        onChanged();
      } else {
        inputNodesBuilder_.setMessage(index, builderForValue.build());
      }
      return this;
    }
    /**
     * <pre>
     * List of input nodes in the flow.
     * </pre>
     *
     * <code>repeated .tableau.flowdocument.v1.InputNode input_nodes = 3;</code>
     */
    public Builder addInputNodes(com.vallalor.flowdocument.v1.InputNode value) {
      if (inputNodesBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        ensureInputNodesIsMutable();
        inputNodes_.add(value);
        onChanged();
      } else {
        inputNodesBuilder_.addMessage(value);
      }
      return this;
    }
    /**
     * <pre>
     * List of input nodes in the flow.
     * </pre>
     *
     * <code>repeated .tableau.flowdocument.v1.InputNode input_nodes = 3;</code>
     */
    public Builder addInputNodes(
        int index, com.vallalor.flowdocument.v1.InputNode value) {
      if (inputNodesBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        ensureInputNodesIsMutable();
        inputNodes_.add(index, value);
        onChanged();
      } else {
        inputNodesBuilder_.addMessage(index, value);
      }
      return this;
    }
    /**
     * <pre>
     * List of input nodes in the flow.
     * </pre>
     *
     * <code>repeated .tableau.flowdocument.v1.InputNode input_nodes = 3;</code>
     */
    public Builder addInputNodes(
        com.vallalor.flowdocument.v1.InputNode.Builder builderForValue) {
      if (inputNodesBuilder_ == null) {
        ensureInputNodesIsMutable();
        inputNodes_.add(builderForValue.build());
        onChanged();
      } else {
        inputNodesBuilder_.addMessage(builderForValue.build());
      }
      return this;
    }
    /**
     * <pre>
     * List of input nodes in the flow.
     * </pre>
     *
     * <code>repeated .tableau.flowdocument.v1.InputNode input_nodes = 3;</code>
     */
    public Builder addInputNodes(
        int index, com.vallalor.flowdocument.v1.InputNode.Builder builderForValue) {
      if (inputNodesBuilder_ == null) {
        ensureInputNodesIsMutable();
        inputNodes_.add(index, builderForValue.build());
        onChanged();
      } else {
        inputNodesBuilder_.addMessage(index, builderForValue.build());
      }
      return this;
    }
    /**
     * <pre>
     * List of input nodes in the flow.
     * </pre>
     *
     * <code>repeated .tableau.flowdocument.v1.InputNode input_nodes = 3;</code>
     */
    public Builder addAllInputNodes(
        java.lang.Iterable<? extends com.vallalor.flowdocument.v1.InputNode> values) {
      if (inputNodesBuilder_ == null) {
        ensureInputNodesIsMutable();
        // Appends in iteration order after the existing elements.
        com.google.protobuf.AbstractMessageLite.Builder.addAll(
            values, inputNodes_);
        onChanged();
      } else {
        inputNodesBuilder_.addAllMessages(values);
      }
      return this;
    }
    /**
     * <pre>
     * List of input nodes in the flow.
     * </pre>
     *
     * <code>repeated .tableau.flowdocument.v1.InputNode input_nodes = 3;</code>
     */
    public Builder clearInputNodes() {
      // Plain-list mode goes back to the shared empty list and gives up ownership. Builder mode
      // keeps the field builder and empties it.
      if (inputNodesBuilder_ == null) {
        inputNodes_ = java.util.Collections.emptyList();
        bitField0_ = (bitField0_ & ~0x00000002);
        onChanged();
      } else {
        inputNodesBuilder_.clear();
      }
      return this;
    }
    /**
     * <pre>
     * List of input nodes in the flow.
     * </pre>
     *
     * <code>repeated .tableau.flowdocument.v1.InputNode input_nodes = 3;</code>
     */
    public Builder removeInputNodes(int index) {
      if (inputNodesBuilder_ == null) {
        ensureInputNodesIsMutable();
        inputNodes_.remove(index);
        onChanged();
      } else {
        inputNodesBuilder_.remove(index);
      }
      return this;
    }
    /**
     * <pre>
     * List of input nodes in the flow.
     * </pre>
     *
     * <code>repeated .tableau.flowdocument.v1.InputNode input_nodes = 3;</code>
     */
    public com.vallalor.flowdocument.v1.InputNode.Builder getInputNodesBuilder(
        int index) {
      // Forces builder mode for the whole field. From then on all list access for input nodes goes
      // through the field builder.
      return getInputNodesFieldBuilder().getBuilder(index);
    }
    /**
     * <pre>
     * List of input nodes in the flow.
     * </pre>
     *
     * <code>repeated .tableau.flowdocument.v1.InputNode input_nodes = 3;</code>
     */
    @java.lang.Override
    public com.vallalor.flowdocument.v1.InputNodeOrBuilder getInputNodesOrBuilder(
        int index) {
      if (inputNodesBuilder_ == null) {
        return inputNodes_.get(index);  } else {
        return inputNodesBuilder_.getMessageOrBuilder(index);
      }
    }
    /**
     * <pre>
     * List of input nodes in the flow.
     * </pre>
     *
     * <code>repeated .tableau.flowdocument.v1.InputNode input_nodes = 3;</code>
     */
    @java.lang.Override
    public java.util.List<? extends com.vallalor.flowdocument.v1.InputNodeOrBuilder> 
         getInputNodesOrBuilderList() {
      if (inputNodesBuilder_ != null) {
        return inputNodesBuilder_.getMessageOrBuilderList();
      } else {
        return java.util.Collections.unmodifiableList(inputNodes_);
      }
    }
    /**
     * <pre>
     * List of input nodes in the flow.
     * </pre>
     *
     * <code>repeated .tableau.flowdocument.v1.InputNode input_nodes = 3;</code>
     */
    public com.vallalor.flowdocument.v1.InputNode.Builder addInputNodesBuilder() {
      // Appends a default element and returns its builder. Edits to that builder show up in this
      // field.
      return getInputNodesFieldBuilder().addBuilder(
          com.vallalor.flowdocument.v1.InputNode.getDefaultInstance());
    }
    /**
     * <pre>
     * List of input nodes in the flow.
     * </pre>
     *
     * <code>repeated .tableau.flowdocument.v1.InputNode input_nodes = 3;</code>
     */
    public com.vallalor.flowdocument.v1.InputNode.Builder addInputNodesBuilder(
        int index) {
      return getInputNodesFieldBuilder().addBuilder(
          index, com.vallalor.flowdocument.v1.InputNode.getDefaultInstance());
    }
    /**
     * <pre>
     * List of input nodes in the flow.
     * </pre>
     *
     * <code>repeated .tableau.flowdocument.v1.InputNode input_nodes = 3;</code>
     */
    public java.util.List<com.vallalor.flowdocument.v1.InputNode.Builder> 
         getInputNodesBuilderList() {
      return getInputNodesFieldBuilder().getBuilderList();
    }
    private com.google.protobuf.RepeatedFieldBuilderV3<
        com.vallalor.flowdocument.v1.InputNode, com.vallalor.flowdocument.v1.InputNode.Builder, com.vallalor.flowdocument.v1.InputNodeOrBuilder> 
        getInputNodesFieldBuilder() {
      // Switches this field to builder mode on first use. From then on inputNodes_ is null, and
      // every accessor must go through inputNodesBuilder_.
      if (inputNodesBuilder_ == null) {
        inputNodesBuilder_ = new com.google.protobuf.RepeatedFieldBuilderV3<
            com.vallalor.flowdocument.v1.InputNode, com.vallalor.flowdocument.v1.InputNode.Builder, com.vallalor.flowdocument.v1.InputNodeOrBuilder>(
                inputNodes_,
                ((bitField0_ & 0x00000002) != 0),
                getParentForChildren(),
                isClean());
        // Dropped so that no code path keeps writing to the plain list after the field builder
        // took it over.
        inputNodes_ = null;
      }
      return inputNodesBuilder_;
    }

    private java.util.List<com.vallalor.flowdocument.v1.OutputNode> outputNodes_ =
      java.util.Collections.emptyList();
    private void ensureOutputNodesIsMutable() {
      if (!((bitField0_ & 0x00000004) != 0)) {
        outputNodes_ = new java.util.ArrayList<com.vallalor.flowdocument.v1.OutputNode>(outputNodes_);
        // Same copy-on-write guard as ensureInputNodesIsMutable, for output nodes under bit 0x4.
        bitField0_ |= 0x00000004;
       }
    }

    private com.google.protobuf.RepeatedFieldBuilderV3<
        com.vallalor.flowdocument.v1.OutputNode, com.vallalor.flowdocument.v1.OutputNode.Builder, com.vallalor.flowdocument.v1.OutputNodeOrBuilder> outputNodesBuilder_;

    /**
     * <pre>
     * List of output nodes in the flow.
     * </pre>
     *
     * <code>repeated .tableau.flowdocument.v1.OutputNode output_nodes = 4;</code>
     */
    @java.lang.Override
    public java.util.List<com.vallalor.flowdocument.v1.OutputNode> getOutputNodesList() {
      if (outputNodesBuilder_ == null) {
        return java.util.Collections.unmodifiableList(outputNodes_);
      } else {
        return outputNodesBuilder_.getMessageList();
      }
    }
    /**
     * <pre>
     * List of output nodes in the flow.
     * </pre>
     *
     * <code>repeated .tableau.flowdocument.v1.OutputNode output_nodes = 4;</code>
     */
    @java.lang.Override
    public int getOutputNodesCount() {
      if (outputNodesBuilder_ == null) {
        return outputNodes_.size();
      } else {
        return outputNodesBuilder_.getCount();
      }
    }
    /**
     * <pre>
     * List of output nodes in the flow.
     * </pre>
     *
     * <code>repeated .tableau.flowdocument.v1.OutputNode output_nodes = 4;</code>
     */
    @java.lang.Override
    public com.vallalor.flowdocument.v1.OutputNode getOutputNodes(int index) {
      if (outputNodesBuilder_ == null) {
        return outputNodes_.get(index);
      } else {
        return outputNodesBuilder_.getMessage(index);
      }
    }
    /**
     * <pre>
     * List of output nodes in the flow.
     * </pre>
     *
     * <code>repeated .tableau.flowdocument.v1.OutputNode output_nodes = 4;</code>
     */
    public Builder setOutputNodes(
        int index, com.vallalor.flowdocument.v1.OutputNode value) {
      if (outputNodesBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        ensureOutputNodesIsMutable();
        outputNodes_.set(index, value);
        onChanged();
      } else {
        outputNodesBuilder_.setMessage(index, value);
      }
      return this;
    }
    /**
     * <pre>
     * List of output nodes in the flow.
     * </pre>
     *
     * <code>repeated .tableau.flowdocument.v1.OutputNode output_nodes = 4;</code>
     */
    public Builder setOutputNodes(
        int index, com.vallalor.flowdocument.v1.OutputNode.Builder builderForValue) {
      if (outputNodesBuilder_ == null) {
        ensureOutputNodesIsMutable();
        outputNodes_.set(index, builderForValue.build());
        onChanged();
      } else {
        outputNodesBuilder_.setMessage(index, builderForValue.build());
      }
      return this;
    }
    /**
     * <pre>
     * List of output nodes in the flow.
     * </pre>
     *
     * <code>repeated .tableau.flowdocument.v1.OutputNode output_nodes = 4;</code>
     */
    public Builder addOutputNodes(com.vallalor.flowdocument.v1.OutputNode value) {
      if (outputNodesBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        ensureOutputNodesIsMutable();
        outputNodes_.add(value);
        onChanged();
      } else {
        outputNodesBuilder_.addMessage(value);
      }
      return this;
    }
    /**
     * <pre>
     * List of output nodes in the flow.
     * </pre>
     *
     * <code>repeated .tableau.flowdocument.v1.OutputNode output_nodes = 4;</code>
     */
    public Builder addOutputNodes(
        int index, com.vallalor.flowdocument.v1.OutputNode value) {
      if (outputNodesBuilder_ == null) {
        if (value == null) {
          throw new NullPointerException();
        }
        ensureOutputNodesIsMutable();
        outputNodes_.add(index, value);
        onChanged();
      } else {
        outputNodesBuilder_.addMessage(index, value);
      }
      return this;
    }
    /**
     * <pre>
     * List of output nodes in the flow.
     * </pre>
     *
     * <code>repeated .tableau.flowdocument.v1.OutputNode output_nodes = 4;</code>
     */
    public Builder addOutputNodes(
        com.vallalor.flowdocument.v1.OutputNode.Builder builderForValue) {
      if (outputNodesBuilder_ == null) {
        ensureOutputNodesIsMutable();
        outputNodes_.add(builderForValue.build());
        onChanged();
      } else {
        outputNodesBuilder_.addMessage(builderForValue.build());
      }
      return this;
    }
    /**
     * <pre>
     * List of output nodes in the flow.
     * </pre>
     *
     * <code>repeated .tableau.flowdocument.v1.OutputNode output_nodes = 4;</code>
     */
    public Builder addOutputNodes(
        int index, com.vallalor.flowdocument.v1.OutputNode.Builder builderForValue) {
      if (outputNodesBuilder_ == null) {
        ensureOutputNodesIsMutable();
        outputNodes_.add(index, builderForValue.build());
        onChanged();
      } else {
        outputNodesBuilder_.addMessage(index, builderForValue.build());
      }
      return this;
    }
    /**
     * <pre>
     * List of output nodes in the flow.
     * </pre>
     *
     * <code>repeated .tableau.flowdocument.v1.OutputNode output_nodes = 4;</code>
     */
    public Builder addAllOutputNodes(
        java.lang.Iterable<? extends com.vallalor.flowdocument.v1.OutputNode> values) {
      if (outputNodesBuilder_ == null) {
        ensureOutputNodesIsMutable();
        com.google.protobuf.AbstractMessageLite.Builder.addAll(
            values, outputNodes_);
        onChanged();
      } else {
        outputNodesBuilder_.addAllMessages(values);
      }
      return this;
    }
    /**
     * <pre>
     * List of output nodes in the flow.
     * </pre>
     *
     * <code>repeated .tableau.flowdocument.v1.OutputNode output_nodes = 4;</code>
     */
    public Builder clearOutputNodes() {
      if (outputNodesBuilder_ == null) {
        outputNodes_ = java.util.Collections.emptyList();
        bitField0_ = (bitField0_ & ~0x00000004);
        onChanged();
      } else {
        outputNodesBuilder_.clear();
      }
      return this;
    }
    /**
     * <pre>
     * List of output nodes in the flow.
     * </pre>
     *
     * <code>repeated .tableau.flowdocument.v1.OutputNode output_nodes = 4;</code>
     */
    public Builder removeOutputNodes(int index) {
      if (outputNodesBuilder_ == null) {
        ensureOutputNodesIsMutable();
        outputNodes_.remove(index);
        onChanged();
      } else {
        outputNodesBuilder_.remove(index);
      }
      return this;
    }
    /**
     * <pre>
     * List of output nodes in the flow.
     * </pre>
     *
     * <code>repeated .tableau.flowdocument.v1.OutputNode output_nodes = 4;</code>
     */
    public com.vallalor.flowdocument.v1.OutputNode.Builder getOutputNodesBuilder(
        int index) {
      return getOutputNodesFieldBuilder().getBuilder(index);
    }
    /**
     * <pre>
     * List of output nodes in the flow.
     * </pre>
     *
     * <code>repeated .tableau.flowdocument.v1.OutputNode output_nodes = 4;</code>
     */
    @java.lang.Override
    public com.vallalor.flowdocument.v1.OutputNodeOrBuilder getOutputNodesOrBuilder(
        int index) {
      if (outputNodesBuilder_ == null) {
        return outputNodes_.get(index);  } else {
        return outputNodesBuilder_.getMessageOrBuilder(index);
      }
    }
    /**
     * <pre>
     * List of output nodes in the flow.
     * </pre>
     *
     * <code>repeated .tableau.flowdocument.v1.OutputNode output_nodes = 4;</code>
     */
    @java.lang.Override
    public java.util.List<? extends com.vallalor.flowdocument.v1.OutputNodeOrBuilder> 
         getOutputNodesOrBuilderList() {
      if (outputNodesBuilder_ != null) {
        return outputNodesBuilder_.getMessageOrBuilderList();
      } else {
        return java.util.Collections.unmodifiableList(outputNodes_);
      }
    }
    /**
     * <pre>
     * List of output nodes in the flow.
     * </pre>
     *
     * <code>repeated .tableau.flowdocument.v1.OutputNode output_nodes = 4;</code>
     */
    public com.vallalor.flowdocument.v1.OutputNode.Builder addOutputNodesBuilder() {
      return getOutputNodesFieldBuilder().addBuilder(
          com.vallalor.flowdocument.v1.OutputNode.getDefaultInstance());
    }
    /**
     * <pre>
     * List of output nodes in the flow.
     * </pre>
     *
     * <code>repeated .tableau.flowdocument.v1.OutputNode output_nodes = 4;</code>
     */
    public com.vallalor.flowdocument.v1.OutputNode.Builder addOutputNodesBuilder(
        int index) {
      return getOutputNodesFieldBuilder().addBuilder(
          index, com.vallalor.flowdocument.v1.OutputNode.getDefaultInstance());
    }
    /**
     * <pre>
     * List of output nodes in the flow.
     * </pre>
     *
     * <code>repeated .tableau.flowdocument.v1.OutputNode output_nodes = 4;</code>
     */
    public java.util.List<com.vallalor.flowdocument.v1.OutputNode.Builder> 
         getOutputNodesBuilderList() {
      return getOutputNodesFieldBuilder().getBuilderList();
    }
    private com.google.protobuf.RepeatedFieldBuilderV3<
        com.vallalor.flowdocument.v1.OutputNode, com.vallalor.flowdocument.v1.OutputNode.Builder, com.vallalor.flowdocument.v1.OutputNodeOrBuilder> 
        getOutputNodesFieldBuilder() {
      // Same one-way switch to builder mode as getInputNodesFieldBuilder. outputNodes_ is null
      // afterwards.
      if (outputNodesBuilder_ == null) {
        outputNodesBuilder_ = new com.google.protobuf.RepeatedFieldBuilderV3<
            com.vallalor.flowdocument.v1.OutputNode, com.vallalor.flowdocument.v1.OutputNode.Builder, com.vallalor.flowdocument.v1.OutputNodeOrBuilder>(
                outputNodes_,
                ((bitField0_ & 0x00000004) != 0),
                getParentForChildren(),
                isClean());
        outputNodes_ = null;
      }
      return outputNodesBuilder_;
    }

    /**
     * Holds either a String or a ByteString. The getters below convert and cache in both
     * directions.
     */
    private java.lang.Object flowVersion_ = "";
    /**
     * <pre>
     * Flow document version.
     * </pre>
     *
     * <code>string flow_version = 5;</code>
     * @return The flowVersion.
     */
    @java.lang.Override
    public java.lang.String getFlowVersion() {
      java.lang.Object ref = flowVersion_;
      if (!(ref instanceof java.lang.String)) {
        com.google.protobuf.ByteString bs =
            (com.google.protobuf.ByteString) ref;
        java.lang.String s = bs.toStringUtf8();
        flowVersion_ = s;
        return s;
      } else {
        return (java.lang.String) ref;
      }
    }
    /**
     * <pre>
     * Flow document version.
     * </pre>
     *
     * <code>string flow_version = 5;</code>
     * @return The bytes for flowVersion.
     */
    @java.lang.Override
    public com.google.protobuf.ByteString
        getFlowVersionBytes() {
      java.lang.Object ref = flowVersion_;
      if (ref instanceof String) {
        com.google.protobuf.ByteString b = 
            com.google.protobuf.ByteString.copyFromUtf8(
                (java.lang.String) ref);
        flowVersion_ = b;
        return b;
      } else {
        return (com.google.protobuf.ByteString) ref;
      }
    }
    /**
     * <pre>
     * Flow document version.
     * </pre>
     *
     * <code>string flow_version = 5;</code>
     * @param value The flowVersion to set.
     * @return This builder for chaining.
     */
    public Builder setFlowVersion(
        java.lang.String value) {
      if (value == null) { throw new NullPointerException(); }
      flowVersion_ = value;
      onChanged();
      return this;
    }
    /**
     * <pre>
     * Flow document version.
     * </pre>
     *
     * <code>string flow_version = 5;</code>
     * @return This builder for chaining.
     */
    public Builder clearFlowVersion() {
      
      // Resets to the default instance's value, which is "".
      flowVersion_ = getDefaultInstance().getFlowVersion();
      onChanged();
      return this;
    }
    /**
     * <pre>
     * Flow document version.
     * </pre>
     *
     * <code>string flow_version = 5;</code>
     * @param value The bytes for flowVersion to set.
     * @return This builder for chaining.
     */
    public Builder setFlowVersionBytes(
        com.google.protobuf.ByteString value) {
      if (value == null) { throw new NullPointerException(); }
      // Bytes that are not valid UTF-8 are rejected here, so the field never holds undecodable
      // text.
      checkByteStringIsUtf8(value);
      
      flowVersion_ = value;
      onChanged();
      return this;
    }

    private java.lang.Object flowGraphImageDataId_ = "";
    /**
     * <pre>
     * Data ID of the graph image of the flow.
     * </pre>
     *
     * <code>string flow_graph_image_data_id = 6;</code>
     * @return The flowGraphImageDataId.
     */
    @java.lang.Override
    public java.lang.String getFlowGraphImageDataId() {
      java.lang.Object ref = flowGraphImageDataId_;
      if (!(ref instanceof java.lang.String)) {
        com.google.protobuf.ByteString bs =
            (com.google.protobuf.ByteString) ref;
        java.lang.String s = bs.toStringUtf8();
        flowGraphImageDataId_ = s;
        return s;
      } else {
        return (java.lang.String) ref;
      }
    }
    /**
     * <pre>
     * Data ID of the graph image of the flow.
     * </pre>
     *
     * <code>string flow_graph_image_data_id = 6;</code>
     * @return The bytes for flowGraphImageDataId.
     */
    @java.lang.Override
    public com.google.protobuf.ByteString
        getFlowGraphImageDataIdBytes() {
      java.lang.Object ref = flowGraphImageDataId_;
      if (ref instanceof String) {
        com.google.protobuf.ByteString b = 
            com.google.protobuf.ByteString.copyFromUtf8(
                (java.lang.String) ref);
        flowGraphImageDataId_ = b;
        return b;
      } else {
        return (com.google.protobuf.ByteString) ref;
      }
    }
    /**
     * <pre>
     * Data ID of the graph image of the flow.
     * </pre>
     *
     * <code>string flow_graph_image_data_id = 6;</code>
     * @param value The flowGraphImageDataId to set.
     * @return This builder for chaining.
     */
    public Builder setFlowGraphImageDataId(
        java.lang.String value) {
      if (value == null) { throw new NullPointerException(); }
      flowGraphImageDataId_ = value;
      onChanged();
      return this;
    }
    /**
     * <pre>
     * Data ID of the graph image of the flow.
     * </pre>
     *
     * <code>string flow_graph_image_data_id = 6;</code>
     * @return This builder for chaining.
     */
    public Builder clearFlowGraphImageDataId() {
      
      flowGraphImageDataId_ = getDefaultInstance().getFlowGraphImageDataId();
      onChanged();
      return this;
    }
    /**
     * <pre>
     * Data ID of the graph image of the flow.
     * </pre>
     *
     * <code>string flow_graph_image_data_id = 6;</code>
     * @param value The bytes for flowGraphImageDataId to set.
     * @return This builder for chaining.
     */
    public Builder setFlowGraphImageDataIdBytes(
        com.google.protobuf.ByteString value) {
      if (value == null) { throw new NullPointerException(); }
      // Same UTF-8 check as setFlowVersionBytes.
      checkByteStringIsUtf8(value);
      
      flowGraphImageDataId_ = value;
      onChanged();
      return this;
    }

    private java.lang.Object flowThumbnailDataId_ = "";
    /**
     * <pre>
     * Data ID of the thumbnail image of the flow.
     * </pre>
     *
     * <code>string flow_thumbnail_data_id = 7;</code>
     * @return The flowThumbnailDataId.
     */
    @java.lang.Override
    public java.lang.String getFlowThumbnailDataId() {
      java.lang.Object ref = flowThumbnailDataId_;
      if (!(ref instanceof java.lang.String)) {
        com.google.protobuf.ByteString bs =
            (com.google.protobuf.ByteString) ref;
        java.lang.String s = bs.toStringUtf8();
        flowThumbnailDataId_ = s;
        return s;
      } else {
        return (java.lang.String) ref;
      }
    }
    /**
     * <pre>
     * Data ID of the thumbnail image of the flow.
     * </pre>
     *
     * <code>string flow_thumbnail_data_id = 7;</code>
     * @return The bytes for flowThumbnailDataId.
     */
    @java.lang.Override
    public com.google.protobuf.ByteString
        getFlowThumbnailDataIdBytes() {
      java.lang.Object ref = flowThumbnailDataId_;
      if (ref instanceof String) {
        com.google.protobuf.ByteString b = 
            com.google.protobuf.ByteString.copyFromUtf8(
                (java.lang.String) ref);
        flowThumbnailDataId_ = b;
        return b;
      } else {
        return (com.google.protobuf.ByteString) ref;
      }
    }
    /**
     * <pre>
     * Data ID of the thumbnail image of the flow.
     * </pre>
     *
     * <code>string flow_thumbnail_data_id = 7;</code>
     * @param value The flowThumbnailDataId to set.
     * @return This builder for chaining.
     */
    public Builder setFlowThumbnailDataId(
        java.lang.String value) {
      if (value == null) { throw new NullPointerException(); }
      flowThumbnailDataId_ = value;
      onChanged();
      return this;
    }
    /**
     * <pre>
     * Data ID of the thumbnail image of the flow.
     * </pre>
     *
     * <code>string flow_thumbnail_data_id = 7;</code>
     * @return This builder for chaining.
     */
    public Builder clearFlowThumbnailDataId() {
      
      flowThumbnailDataId_ = getDefaultInstance().getFlowThumbnailDataId();
      onChanged();
      return this;
    }
    /**
     * <pre>
     * Data ID of the thumbnail image of the flow.
     * </pre>
     *
     * <code>string flow_thumbnail_data_id = 7;</code>
     * @param value The bytes for flowThumbnailDataId to set.
     * @return This builder for chaining.
     */
    public Builder setFlowThumbnailDataIdBytes(
        com.google.protobuf.ByteString value) {
      if (value == null) { throw new NullPointerException(); }
      // Same UTF-8 check as setFlowVersionBytes.
      checkByteStringIsUtf8(value);
      
      flowThumbnailDataId_ = value;
      onChanged();
      return this;
    }

    private java.lang.Object flowReducedDataId_ = "";
    /**
     * <pre>
     * Data ID of the reduced flow.
     * </pre>
     *
     * <code>string flow_reduced_data_id = 8;</code>
     * @return The flowReducedDataId.
     */
    @java.lang.Override
    public java.lang.String getFlowReducedDataId() {
      java.lang.Object ref = flowReducedDataId_;
      if (!(ref instanceof java.lang.String)) {
        com.google.protobuf.ByteString bs =
            (com.google.protobuf.ByteString) ref;
        java.lang.String s = bs.toStringUtf8();
        flowReducedDataId_ = s;
        return s;
      } else {
        return (java.lang.String) ref;
      }
    }
    /**
     * <pre>
     * Data ID of the reduced flow.
     * </pre>
     *
     * <code>string flow_reduced_data_id = 8;</code>
     * @return The bytes for flowReducedDataId.
     */
    @java.lang.Override
    public com.google.protobuf.ByteString
        getFlowReducedDataIdBytes() {
      java.lang.Object ref = flowReducedDataId_;
      if (ref instanceof String) {
        com.google.protobuf.ByteString b = 
            com.google.protobuf.ByteString.copyFromUtf8(
                (java.lang.String) ref);
        flowReducedDataId_ = b;
        return b;
      } else {
        return (com.google.protobuf.ByteString) ref;
      }
    }
    /**
     * <pre>
     * Data ID of the reduced flow.
     * </pre>
     *
     * <code>string flow_reduced_data_id = 8;</code>
     * @param value The flowReducedDataId to set.
     * @return This builder for chaining.
     */
    public Builder setFlowReducedDataId(
        java.lang.String value) {
      if (value == null) { throw new NullPointerException(); }
      flowReducedDataId_ = value;
      onChanged();
      return this;
    }
    /**
     * <pre>
     * Data ID of the reduced flow.
     * </pre>
     *
     * <code>string flow_reduced_data_id = 8;</code>
     * @return This builder for chaining.
     */
    public Builder clearFlowReducedDataId() {
      
      flowReducedDataId_ = getDefaultInstance().getFlowReducedDataId();
      onChanged();
      return this;
    }
    /**
     * <pre>
     * Data ID of the reduced flow.
     * </pre>
     *
     * <code>string flow_reduced_data_id = 8;</code>
     * @param value The bytes for flowReducedDataId to set.
     * @return This builder for chaining.
     */
    public Builder setFlowReducedDataIdBytes(
        com.google.protobuf.ByteString value) {
      if (value == null) { throw new NullPointerException(); }
      // Same UTF-8 check as setFlowVersionBytes.
      checkByteStringIsUtf8(value);
      
      flowReducedDataId_ = value;
      onChanged();
      return this;
    }

    /**
     * Starts as the shared EMPTY list with bit 0x8 clear. It must be copied before the first
     * write.
     */
    private com.google.protobuf.LazyStringList connectionIdsUsedInFlow_ = com.google.protobuf.LazyStringArrayList.EMPTY;
    private void ensureConnectionIdsUsedInFlowIsMutable() {
      // Copy-on-write guard for bit 0x8. The default value is the shared
      // LazyStringArrayList.EMPTY, which must never be written to.
      if (!((bitField0_ & 0x00000008) != 0)) {
        connectionIdsUsedInFlow_ = new com.google.protobuf.LazyStringArrayList(connectionIdsUsedInFlow_);
        bitField0_ |= 0x00000008;
       }
    }
    /**
     * <pre>
     * IDs of the connections used within the flow.
     * </pre>
     *
     * <code>repeated string connection_ids_used_in_flow = 9;</code>
     * @return A list containing the connectionIdsUsedInFlow.
     */
    @java.lang.Override
    public com.google.protobuf.ProtocolStringList
        getConnectionIdsUsedInFlowList() {
      // A read-only view of the builder's list, so callers cannot change it without going through
      // the builder.
      return connectionIdsUsedInFlow_.getUnmodifiableView();
    }
    /**
     * <pre>
     * IDs of the connections used within the flow.
     * </pre>
     *
     * <code>repeated string connection_ids_used_in_flow = 9;</code>
     * @return The count of connectionIdsUsedInFlow.
     */
    @java.lang.Override
    public int getConnectionIdsUsedInFlowCount() {
      return connectionIdsUsedInFlow_.size();
    }
    /**
     * <pre>
     * IDs of the connections used within the flow.
     * </pre>
     *
     * <code>repeated string connection_ids_used_in_flow = 9;</code>
     * @param index The index of the element to return.
     * @return The connectionIdsUsedInFlow at the given index.
     */
    @java.lang.Override
    public java.lang.String getConnectionIdsUsedInFlow(int index) {
      return connectionIdsUsedInFlow_.get(index);
    }
    /**
     * <pre>
     * IDs of the connections used within the flow.
     * </pre>
     *
     * <code>repeated string connection_ids_used_in_flow = 9;</code>
     * @param index The index of the value to return.
     * @return The bytes of the connectionIdsUsedInFlow at the given index.
     */
    @java.lang.Override
    public com.google.protobuf.ByteString
        getConnectionIdsUsedInFlowBytes(int index) {
      return connectionIdsUsedInFlow_.getByteString(index);
    }
    /**
     * <pre>
     * IDs of the connections used within the flow.
     * </pre>
     *
     * <code>repeated string connection_ids_used_in_flow = 9;</code>
     * @param index The index to set the value at.
     * @param value The connectionIdsUsedInFlow to set.
     * @return This builder for chaining.
     */
    public Builder setConnectionIdsUsedInFlow(
        int index, java.lang.String value) {
      // Null is rejected before the list is copied, so a failed call leaves the builder unchanged.
      if (value == null) { throw new NullPointerException(); }
      ensureConnectionIdsUsedInFlowIsMutable();
      connectionIdsUsedInFlow_.set(index, value);
      onChanged();
      return this;
    }
    /**
     * <pre>
     * IDs of the connections used within the flow.
     * </pre>
     *
     * <code>repeated string connection_ids_used_in_flow = 9;</code>
     * @param value The connectionIdsUsedInFlow to add.
     * @return This builder for chaining.
     */
    public Builder addConnectionIdsUsedInFlow(
        java.lang.String value) {
      if (value == null) { throw new NullPointerException(); }
      ensureConnectionIdsUsedInFlowIsMutable();
      connectionIdsUsedInFlow_.add(value);
      onChanged();
      return this;
    }
    /**
     * <pre>
     * IDs of the connections used within the flow.
     * </pre>
     *
     * <code>repeated string connection_ids_used_in_flow = 9;</code>
     * @param values The connectionIdsUsedInFlow to add.
     * @return This builder for chaining.
     */
    public Builder addAllConnectionIdsUsedInFlow(
        java.lang.Iterable<java.lang.String> values) {
      // The list is copied if it is shared before the values are appended in iteration order.
      ensureConnectionIdsUsedInFlowIsMutable();
      com.google.protobuf.AbstractMessageLite.Builder.addAll(
          values, connectionIdsUsedInFlow_);
      onChanged();
      return this;
    }
    /**
     * <pre>
     * IDs of the connections used within the flow.
     * </pre>
     *
     * <code>repeated string connection_ids_used_in_flow = 9;</code>
     * @return This builder for chaining.
     */
    public Builder clearConnectionIdsUsedInFlow() {
      // Goes back to the shared empty list rather than clearing in place. The current list may be
      // shared with a built message.
      connectionIdsUsedInFlow_ =
        com.google.protobuf.LazyStringArrayList.EMPTY;
      // The list is now shared again, so the next add must copy it.
      bitField0_ = (bitField0_ & ~0x00000008);;
      onChanged();
      return this;
    }
    /**
     * <pre>
     * IDs of the connections used within the flow.
     * </pre>
     *
     * <code>repeated string connection_ids_used_in_flow = 9;</code>
     * @param value The bytes of the connectionIdsUsedInFlow to add.
     * @return This builder for chaining.
     */
    public Builder addConnectionIdsUsedInFlowBytes(
        com.google.protobuf.ByteString value) {
      if (value == null) { throw new NullPointerException(); }
      // Invalid UTF-8 is rejected. The ByteString is stored as given and decoded only when read as
      // a String.
      checkByteStringIsUtf8(value);
      ensureConnectionIdsUsedInFlowIsMutable();
      connectionIdsUsedInFlow_.add(value);
      onChanged();
      return this;
    }
    @java.lang.Override
    public final Builder setUnknownFields(
        final com.google.protobuf.UnknownFieldSet unknownFields) {
      return super.setUnknownFields(unknownFields);
    }

    @java.lang.Override
    public final Builder mergeUnknownFields(
        final com.google.protobuf.UnknownFieldSet unknownFields) {
      return super.mergeUnknownFields(unknownFields);
    }


    // @@protoc_insertion_point(builder_scope:tableau.flowdocument.v1.ParseFlowUploadResponse)
  }

  // @@protoc_insertion_point(class_scope:tableau.flowdocument.v1.ParseFlowUploadResponse)
  private static final com.vallalor.flowdocument.v1.ParseFlowUploadResponse DEFAULT_INSTANCE;
  static {
    // The shared default instance. It is empty, is built from the no-arg constructor, and is
    // returned by getDefaultInstance and used by newBuilder.
    DEFAULT_INSTANCE = new com.vallalor.flowdocument.v1.ParseFlowUploadResponse();
  }

  public static com.vallalor.flowdocument.v1.ParseFlowUploadResponse getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }

  private static final com.google.protobuf.Parser<ParseFlowUploadResponse>
      PARSER = new com.google.protobuf.AbstractParser<ParseFlowUploadResponse>() {
    @java.lang.Override
    public ParseFlowUploadResponse parsePartialFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      // Every parse entry point ends here. The partial form skips the required-field check, which
      // is harmless because this message has no required fields.
      return new ParseFlowUploadResponse(input, extensionRegistry);
    }
  };

  public static com.google.protobuf.Parser<ParseFlowUploadResponse> parser() {
    return PARSER;
  }

  @java.lang.Override
  public com.google.protobuf.Parser<ParseFlowUploadResponse> getParserForType() {
    return PARSER;
  }

  @java.lang.Override
  public com.vallalor.flowdocument.v1.ParseFlowUploadResponse getDefaultInstanceForType() {
    return DEFAULT_INSTANCE;
  }

}
