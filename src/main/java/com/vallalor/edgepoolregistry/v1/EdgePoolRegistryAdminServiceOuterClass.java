package com.vallalor.edgepoolregistry.v1;

public final class EdgePoolRegistryAdminServiceOuterClass {
  private EdgePoolRegistryAdminServiceOuterClass() {}
  public static void registerAllExtensions(
      com.google.protobuf.ExtensionRegistryLite registry) {
  }

  public static void registerAllExtensions(
      com.google.protobuf.ExtensionRegistry registry) {
    registerAllExtensions(
        (com.google.protobuf.ExtensionRegistryLite) registry);
  }
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_tableau_edgepoolregistry_v1_AddEdgePoolRequest_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_tableau_edgepoolregistry_v1_AddEdgePoolRequest_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_tableau_edgepoolregistry_v1_AddEdgePoolResponse_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_tableau_edgepoolregistry_v1_AddEdgePoolResponse_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_tableau_edgepoolregistry_v1_RemoveEdgePoolRequest_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_tableau_edgepoolregistry_v1_RemoveEdgePoolRequest_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_tableau_edgepoolregistry_v1_RemoveEdgePoolResponse_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_tableau_edgepoolregistry_v1_RemoveEdgePoolResponse_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_tableau_edgepoolregistry_v1_AddDomainToPoolRequest_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_tableau_edgepoolregistry_v1_AddDomainToPoolRequest_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_tableau_edgepoolregistry_v1_AddDomainToPoolResponse_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_tableau_edgepoolregistry_v1_AddDomainToPoolResponse_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_tableau_edgepoolregistry_v1_RemoveDomainFromPoolRequest_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_tableau_edgepoolregistry_v1_RemoveDomainFromPoolRequest_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_tableau_edgepoolregistry_v1_RemoveDomainFromPoolResponse_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_tableau_edgepoolregistry_v1_RemoveDomainFromPoolResponse_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_tableau_edgepoolregistry_v1_GetAllPoolsRequest_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_tableau_edgepoolregistry_v1_GetAllPoolsRequest_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_tableau_edgepoolregistry_v1_GetAllPoolsResponse_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_tableau_edgepoolregistry_v1_GetAllPoolsResponse_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_tableau_edgepoolregistry_v1_UpdateDisplayNameRequest_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_tableau_edgepoolregistry_v1_UpdateDisplayNameRequest_fieldAccessorTable;
  static final com.google.protobuf.Descriptors.Descriptor
    internal_static_tableau_edgepoolregistry_v1_UpdateDisplayNameResponse_descriptor;
  static final 
    com.google.protobuf.GeneratedMessageV3.FieldAccessorTable
      internal_static_tableau_edgepoolregistry_v1_UpdateDisplayNameResponse_fieldAccessorTable;

  public static com.google.protobuf.Descriptors.FileDescriptor
      getDescriptor() {
    return descriptor;
  }
  private static  com.google.protobuf.Descriptors.FileDescriptor
      descriptor;
  static {
    java.lang.String[] descriptorData = {
      "\n>tableau/edgepoolregistry/v1/EdgePoolRegistryAdminService.proto" +
      "\u0012\u001btableau.edgepoolregistry.v1" +
      "\u001a\u001egoogle/protobuf/wrappers.proto" +
      "\u001a+tableau/edgepoolregistry/v1/PoolModel.proto" +
      "\"*\n\u0012AddEdgePoolRequest\u0012\u0014\n\fdisplay_name\u0018\u0001 \u0001(\t" +
      "\"&\n\u0013AddEdgePoolResponse\u0012\u000f\n\u0007pool_id\u0018\u0001 \u0001(\t" +
      "\"(\n\u0015RemoveEdgePoolRequest\u0012\u000f\n\u0007pool_id\u0018\u0001 \u0001(\t" +
      "\"+\n\u0016RemoveEdgePoolResponse\u0012\u0011\n\tsucceeded\u0018\u0001 \u0001(\b" +
      "\"\\\n\u0016AddDomainToPoolRequest\u0012\u0013\n\u000bdomain_name\u0018\u0001 \u0001(\t" +
      "\u0012-\n\u0007pool_id\u0018\u0002 \u0001(\u000b2\u001c.google.protobuf.StringValue" +
      "\",\n\u0017AddDomainToPoolResponse\u0012\u0011\n\tsucceeded\u0018\u0001 \u0001(\b" +
      "\"a\n\u001bRemoveDomainFromPoolRequest\u0012\u0013\n\u000bdomain_name\u0018\u0001 \u0001(\t" +
      "\u0012-\n\u0007pool_id\u0018\u0002 \u0001(\u000b2\u001c.google.protobuf.StringValue" +
      "\"1\n\u001cRemoveDomainFromPoolResponse\u0012\u0011\n\tsucceeded\u0018\u0001 \u0001(\b" +
      "\"\u0014\n\u0012GetAllPoolsRequest" +
      "\"s\n\u0013GetAllPoolsResponse" +
      "\u0012C\n\tall_pools\u0018\u0001 \u0001(\u000b20.tableau.edgepoolregistry.v1.PoolModelCollection" +
      "\u0012\u0017\n\u000fblocked_domains\u0018\u0002 \u0003(\t" +
      "\"A\n\u0018UpdateDisplayNameRequest\u0012\u000f\n\u0007pool_id\u0018\u0001 \u0001(\t" +
      "\u0012\u0014\n\fdisplay_name\u0018\u0002 \u0001(\t" +
      "\".\n\u0019UpdateDisplayNameResponse\u0012\u0011\n\tsucceeded\u0018\u0001 \u0001(\b" +
      "2\u008e\u0006\n\u001cEdgePoolRegistryAdminService" +
      "\u0012p\n\u000bAddEdgePool" +
      "\u0012/.tableau.edgepoolregistry.v1.AddEdgePoolRequest" +
      "\u001a0.tableau.edgepoolregistry.v1.AddEdgePoolResponse" +
      "\u0012y\n\u000eRemoveEdgePool" +
      "\u00122.tableau.edgepoolregistry.v1.RemoveEdgePoolRequest" +
      "\u001a3.tableau.edgepoolregistry.v1.RemoveEdgePoolResponse" +
      "\u0012|\n\u000fAddDomainToPool" +
      "\u00123.tableau.edgepoolregistry.v1.AddDomainToPoolRequest" +
      "\u001a4.tableau.edgepoolregistry.v1.AddDomainToPoolResponse" +
      "\u0012\u008b\u0001\n\u0014RemoveDomainFromPool" +
      "\u00128.tableau.edgepoolregistry.v1.RemoveDomainFromPoolRequest" +
      "\u001a9.tableau.edgepoolregistry.v1.RemoveDomainFromPoolResponse" +
      "\u0012p\n\u000bGetAllPools" +
      "\u0012/.tableau.edgepoolregistry.v1.GetAllPoolsRequest" +
      "\u001a0.tableau.edgepoolregistry.v1.GetAllPoolsResponse" +
      "\u0012\u0082\u0001\n\u0011UpdateDisplayName" +
      "\u00125.tableau.edgepoolregistry.v1.UpdateDisplayNameRequest" +
      "\u001a6.tableau.edgepoolregistry.v1.UpdateDisplayNameResponse" +
      "B\u008b\u0001\n\u001fcom.tableau.edgepoolregistry.v1P\u0001" +
      "Zfgitlab.edgevendors.example/edge-pool-registry/edge-pool-registry-service-go" +
      "-interface/edgepoolregistryb\u0006proto3"
    };
    descriptor = com.google.protobuf.Descriptors.FileDescriptor
      .internalBuildGeneratedFileFrom(descriptorData,
        new com.google.protobuf.Descriptors.FileDescriptor[] {
          com.google.protobuf.WrappersProto.getDescriptor(),
          com.vallalor.edgepoolregistry.v1.PoolModelProtobuf.getDescriptor(),
        });
    internal_static_tableau_edgepoolregistry_v1_AddEdgePoolRequest_descriptor =
      getDescriptor().getMessageTypes().get(0);
    internal_static_tableau_edgepoolregistry_v1_AddEdgePoolRequest_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_tableau_edgepoolregistry_v1_AddEdgePoolRequest_descriptor,
        new java.lang.String[] { "DisplayName", });
    internal_static_tableau_edgepoolregistry_v1_AddEdgePoolResponse_descriptor =
      getDescriptor().getMessageTypes().get(1);
    internal_static_tableau_edgepoolregistry_v1_AddEdgePoolResponse_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_tableau_edgepoolregistry_v1_AddEdgePoolResponse_descriptor,
        new java.lang.String[] { "PoolId", });
    internal_static_tableau_edgepoolregistry_v1_RemoveEdgePoolRequest_descriptor =
      getDescriptor().getMessageTypes().get(2);
    internal_static_tableau_edgepoolregistry_v1_RemoveEdgePoolRequest_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_tableau_edgepoolregistry_v1_RemoveEdgePoolRequest_descriptor,
        new java.lang.String[] { "PoolId", });
    internal_static_tableau_edgepoolregistry_v1_RemoveEdgePoolResponse_descriptor =
      getDescriptor().getMessageTypes().get(3);
    internal_static_tableau_edgepoolregistry_v1_RemoveEdgePoolResponse_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_tableau_edgepoolregistry_v1_RemoveEdgePoolResponse_descriptor,
        new java.lang.String[] { "Succeeded", });
    internal_static_tableau_edgepoolregistry_v1_AddDomainToPoolRequest_descriptor =
      getDescriptor().getMessageTypes().get(4);
    internal_static_tableau_edgepoolregistry_v1_AddDomainToPoolRequest_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_tableau_edgepoolregistry_v1_AddDomainToPoolRequest_descriptor,
        new java.lang.String[] { "DomainName", "PoolId", });
    internal_static_tableau_edgepoolregistry_v1_AddDomainToPoolResponse_descriptor =
      getDescriptor().getMessageTypes().get(5);
    internal_static_tableau_edgepoolregistry_v1_AddDomainToPoolResponse_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_tableau_edgepoolregistry_v1_AddDomainToPoolResponse_descriptor,
        new java.lang.String[] { "Succeeded", });
    internal_static_tableau_edgepoolregistry_v1_RemoveDomainFromPoolRequest_descriptor =
      getDescriptor().getMessageTypes().get(6);
    internal_static_tableau_edgepoolregistry_v1_RemoveDomainFromPoolRequest_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_tableau_edgepoolregistry_v1_RemoveDomainFromPoolRequest_descriptor,
        new java.lang.String[] { "DomainName", "PoolId", });
    internal_static_tableau_edgepoolregistry_v1_RemoveDomainFromPoolResponse_descriptor =
      getDescriptor().getMessageTypes().get(7);
    internal_static_tableau_edgepoolregistry_v1_RemoveDomainFromPoolResponse_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_tableau_edgepoolregistry_v1_RemoveDomainFromPoolResponse_descriptor,
        new java.lang.String[] { "Succeeded", });
    internal_static_tableau_edgepoolregistry_v1_GetAllPoolsRequest_descriptor =
      getDescriptor().getMessageTypes().get(8);
    internal_static_tableau_edgepoolregistry_v1_GetAllPoolsRequest_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_tableau_edgepoolregistry_v1_GetAllPoolsRequest_descriptor,
        new java.lang.String[] { });
    internal_static_tableau_edgepoolregistry_v1_GetAllPoolsResponse_descriptor =
      getDescriptor().getMessageTypes().get(9);
    internal_static_tableau_edgepoolregistry_v1_GetAllPoolsResponse_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_tableau_edgepoolregistry_v1_GetAllPoolsResponse_descriptor,
        new java.lang.String[] { "AllPools", "BlockedDomains", });
    internal_static_tableau_edgepoolregistry_v1_UpdateDisplayNameRequest_descriptor =
      getDescriptor().getMessageTypes().get(10);
    internal_static_tableau_edgepoolregistry_v1_UpdateDisplayNameRequest_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_tableau_edgepoolregistry_v1_UpdateDisplayNameRequest_descriptor,
        new java.lang.String[] { "PoolId", "DisplayName", });
    internal_static_tableau_edgepoolregistry_v1_UpdateDisplayNameResponse_descriptor =
      getDescriptor().getMessageTypes().get(11);
    internal_static_tableau_edgepoolregistry_v1_UpdateDisplayNameResponse_fieldAccessorTable = new
      com.google.protobuf.GeneratedMessageV3.FieldAccessorTable(
        internal_static_tableau_edgepoolregistry_v1_UpdateDisplayNameResponse_descriptor,
        new java.lang.String[] { "Succeeded", });
    com.google.protobuf.WrappersProto.getDescriptor();
    com.vallalor.edgepoolregistry.v1.PoolModelProtobuf.getDescriptor();
  }


  
  // @@protoc_insertion_point(outer_class_scope)
}
