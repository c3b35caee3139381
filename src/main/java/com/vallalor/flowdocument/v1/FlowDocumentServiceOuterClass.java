package com.vallalor.flowdocument.v1;

import com.google.protobuf.Descriptors;
import com.google.protobuf.EmptyProto;
import com.google.protobuf.ExtensionRegistry;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;

public final class FlowDocumentServiceOuterClass {

    private static Descriptors.FileDescriptor descriptor;

    public static Descriptors.FileDescriptor getDescriptor()
    {
        return descriptor;
    }

    public static void registerAllExtensions(ExtensionRegistryLite registry)
    {
    }

    public static void registerAllExtensions(ExtensionRegistry registry)
    {
        registerAllExtensions((ExtensionRegistryLite) registry);
    }

    private FlowDocumentServiceOuterClass()
    {
    }

    static final Descriptors.Descriptor internal_static_tableau_flowdocument_v1_GetSafePathsListsResponse_descriptor;

    static final GeneratedMessageV3.FieldAccessorTable internal_static_tableau_flowdocument_v1_GetSafePathsListsResponse_fieldAccessorTable;

    static final Descriptors.Descriptor internal_static_tableau_flowdocument_v1_IsFlowDocumentVersionCompatibleRequest_descriptor;

    static final GeneratedMessageV3.FieldAccessorTable internal_static_tableau_flowdocument_v1_IsFlowDocumentVersionCompatibleRequest_fieldAccessorTable;

    static final Descriptors.Descriptor internal_static_tableau_flowdocument_v1_IsFlowDocumentVersionCompatibleResponse_descriptor;

    static final GeneratedMessageV3.FieldAccessorTable internal_static_tableau_flowdocument_v1_IsFlowDocumentVersionCompatibleResponse_fieldAccessorTable;

    static final Descriptors.Descriptor internal_static_tableau_flowdocument_v1_GetSupportedFlowDocumentVersionResponse_descriptor;

    static final GeneratedMessageV3.FieldAccessorTable internal_static_tableau_flowdocument_v1_GetSupportedFlowDocumentVersionResponse_fieldAccessorTable;

    static final Descriptors.Descriptor internal_static_tableau_flowdocument_v1_GetFlowConnectionsRequest_descriptor;

    static final GeneratedMessageV3.FieldAccessorTable internal_static_tableau_flowdocument_v1_GetFlowConnectionsRequest_fieldAccessorTable;

    static final Descriptors.Descriptor internal_static_tableau_flowdocument_v1_GetFlowConnectionsResponse_descriptor;

    static final GeneratedMessageV3.FieldAccessorTable internal_static_tableau_flowdocument_v1_GetFlowConnectionsResponse_fieldAccessorTable;

    static final Descriptors.Descriptor internal_static_tableau_flowdocument_v1_GetFlowConnectionsResponse_ConnectionsMapEntry_descriptor;

    static final GeneratedMessageV3.FieldAccessorTable internal_static_tableau_flowdocument_v1_GetFlowConnectionsResponse_ConnectionsMapEntry_fieldAccessorTable;

    static final Descriptors.Descriptor internal_static_tableau_flowdocument_v1_NodeIdsToNodeNamesRequest_descriptor;

    static final GeneratedMessageV3.FieldAccessorTable internal_static_tableau_flowdocument_v1_NodeIdsToNodeNamesRequest_fieldAccessorTable;

    static final Descriptors.Descriptor internal_static_tableau_flowdocument_v1_NodeIdsToNodeNamesResponse_descriptor;

    static final GeneratedMessageV3.FieldAccessorTable internal_static_tableau_flowdocument_v1_NodeIdsToNodeNamesResponse_fieldAccessorTable;

    static final Descriptors.Descriptor internal_static_tableau_flowdocument_v1_NodeIdsToNodeNamesResponse_NodeIdsToNodeNamesEntry_descriptor;

    static final GeneratedMessageV3.FieldAccessorTable internal_static_tableau_flowdocument_v1_NodeIdsToNodeNamesResponse_NodeIdsToNodeNamesEntry_fieldAccessorTable;

    static final Descriptors.Descriptor internal_static_tableau_flowdocument_v1_GetFlowConnectionsForEncryptionAtRestRequest_descriptor;

    static final GeneratedMessageV3.FieldAccessorTable internal_static_tableau_flowdocument_v1_GetFlowConnectionsForEncryptionAtRestRequest_fieldAccessorTable;

    static final Descriptors.Descriptor internal_static_tableau_flowdocument_v1_GetFlowConnectionsForEncryptionAtRestResponse_descriptor;

    static final GeneratedMessageV3.FieldAccessorTable internal_static_tableau_flowdocument_v1_GetFlowConnectionsForEncryptionAtRestResponse_fieldAccessorTable;

    static final Descriptors.Descriptor internal_static_tableau_flowdocument_v1_GetFlowConnectionsForEncryptionAtRestResponse_ConnectionIdsToDataIdsEntry_descriptor;

    static final GeneratedMessageV3.FieldAccessorTable internal_static_tableau_flowdocument_v1_GetFlowConnectionsForEncryptionAtRestResponse_ConnectionIdsToDataIdsEntry_fieldAccessorTable;

    static final Descriptors.Descriptor internal_static_tableau_flowdocument_v1_UpdateFlowConnectionsForEncryptionAtRestRequest_descriptor;

    static final GeneratedMessageV3.FieldAccessorTable internal_static_tableau_flowdocument_v1_UpdateFlowConnectionsForEncryptionAtRestRequest_fieldAccessorTable;

    static final Descriptors.Descriptor internal_static_tableau_flowdocument_v1_UpdateFlowConnectionsForEncryptionAtRestRequest_ConnectionIdsToDataIdsEntry_descriptor;

    static final GeneratedMessageV3.FieldAccessorTable internal_static_tableau_flowdocument_v1_UpdateFlowConnectionsForEncryptionAtRestRequest_ConnectionIdsToDataIdsEntry_fieldAccessorTable;

    static final Descriptors.Descriptor internal_static_tableau_flowdocument_v1_UpdateFlowConnectionsForEncryptionAtRestResponse_descriptor;

    static final GeneratedMessageV3.FieldAccessorTable internal_static_tableau_flowdocument_v1_UpdateFlowConnectionsForEncryptionAtRestResponse_fieldAccessorTable;

    static final Descriptors.Descriptor internal_static_tableau_flowdocument_v1_EditFlowConnectionsRequest_descriptor;

    static final GeneratedMessageV3.FieldAccessorTable internal_static_tableau_flowdocument_v1_EditFlowConnectionsRequest_fieldAccessorTable;

    static final Descriptors.Descriptor internal_static_tableau_flowdocument_v1_EditFlowConnectionsRequest_ConnectionAttributesEntry_descriptor;

    static final GeneratedMessageV3.FieldAccessorTable internal_static_tableau_flowdocument_v1_EditFlowConnectionsRequest_ConnectionAttributesEntry_fieldAccessorTable;

    static final Descriptors.Descriptor internal_static_tableau_flowdocument_v1_EditFlowConnectionsResponse_descriptor;

    static final GeneratedMessageV3.FieldAccessorTable internal_static_tableau_flowdocument_v1_EditFlowConnectionsResponse_fieldAccessorTable;

    static final Descriptors.Descriptor internal_static_tableau_flowdocument_v1_GetNonSafelistedConnectionsAndNodesRequest_descriptor;

    static final GeneratedMessageV3.FieldAccessorTable internal_static_tableau_flowdocument_v1_GetNonSafelistedConnectionsAndNodesRequest_fieldAccessorTable;

    static final Descriptors.Descriptor internal_static_tableau_flowdocument_v1_GetNonSafelistedConnectionsAndNodesResponse_descriptor;

    static final GeneratedMessageV3.FieldAccessorTable internal_static_tableau_flowdocument_v1_GetNonSafelistedConnectionsAndNodesResponse_fieldAccessorTable;

    static final Descriptors.Descriptor internal_static_tableau_flowdocument_v1_CombineDraftFilesRequest_descriptor;

    static final GeneratedMessageV3.FieldAccessorTable internal_static_tableau_flowdocument_v1_CombineDraftFilesRequest_fieldAccessorTable;

    static final Descriptors.Descriptor internal_static_tableau_flowdocument_v1_CombineDraftFilesResponse_descriptor;

    static final GeneratedMessageV3.FieldAccessorTable internal_static_tableau_flowdocument_v1_CombineDraftFilesResponse_fieldAccessorTable;

    static final Descriptors.Descriptor internal_static_tableau_flowdocument_v1_ParseFlowUploadRequest_descriptor;

    static final GeneratedMessageV3.FieldAccessorTable internal_static_tableau_flowdocument_v1_ParseFlowUploadRequest_fieldAccessorTable;

    static final Descriptors.Descriptor internal_static_tableau_flowdocument_v1_ParseFlowUploadResponse_descriptor;

    static final GeneratedMessageV3.FieldAccessorTable internal_static_tableau_flowdocument_v1_ParseFlowUploadResponse_fieldAccessorTable;

    static final Descriptors.Descriptor internal_static_tableau_flowdocument_v1_ParseFlowUploadResponse_FlowConnectionsEntry_descriptor;

    static final GeneratedMessageV3.FieldAccessorTable internal_static_tableau_flowdocument_v1_ParseFlowUploadResponse_FlowConnectionsEntry_fieldAccessorTable;

    static final Descriptors.Descriptor internal_static_tableau_flowdocument_v1_InputNode_descriptor;

    static final GeneratedMessageV3.FieldAccessorTable internal_static_tableau_flowdocument_v1_InputNode_fieldAccessorTable;

    static final Descriptors.Descriptor internal_static_tableau_flowdocument_v1_OutputNode_descriptor;

    static final GeneratedMessageV3.FieldAccessorTable internal_static_tableau_flowdocument_v1_OutputNode_fieldAccessorTable;

    static final Descriptors.Descriptor internal_static_tableau_flowdocument_v1_FlowDataConnection_descriptor;

    static final GeneratedMessageV3.FieldAccessorTable internal_static_tableau_flowdocument_v1_FlowDataConnection_fieldAccessorTable;

    static final Descriptors.Descriptor internal_static_tableau_flowdocument_v1_FlowDataConnection_ConnectionAttributesEntry_descriptor;

    static final GeneratedMessageV3.FieldAccessorTable internal_static_tableau_flowdocument_v1_FlowDataConnection_ConnectionAttributesEntry_fieldAccessorTable;

    static final Descriptors.Descriptor internal_static_tableau_flowdocument_v1_UnpackFlowForDraftRequest_descriptor;

    static final GeneratedMessageV3.FieldAccessorTable internal_static_tableau_flowdocument_v1_UnpackFlowForDraftRequest_fieldAccessorTable;

    static final Descriptors.Descriptor internal_static_tableau_flowdocument_v1_UnpackFlowForDraftResponse_descriptor;

    static final GeneratedMessageV3.FieldAccessorTable internal_static_tableau_flowdocument_v1_UnpackFlowForDraftResponse_fieldAccessorTable;

    static {
        String[] descriptorData = new String[]{"\n1tableau/flowdocument/v1/FlowDocumentService.proto\u0012\u0017tableau.flowdocument.v1\u001a\u001bgoogle/protobuf/empty.proto\"F\n\u0019GetSafePathsListsResponse\u0012\u0013\n\u000binput_paths\u0018\u0001 \u0003(\t\u0012\u0014\n\foutput_paths\u0018\u0002 \u0003(\t\"9\n&IsFlowDocumentVersionCompatibleRequest\u0012\u000f\n\u0007version\u0018\u0001 \u0001(\t\"?\n'IsFlowDocumentVersionCompatibleResponse\u0012\u0014\n\fisCompatible\u0018\u0001 \u0001(\b\":\n'GetSupportedFlowDocumentVersionResponse\u0012\u000f\n\u0007version\u0018\u0001 \u0001(\t\"1\n\u0019GetFlowConnectionsRequest\u0012\u0014\n\fflow_data_id\u0018\u0001 \u0001(\t\"\u00e2\u0001\n\u001aGetFlowConnectionsResponse\u0012`\n\u000fconnections_map\u0018\u0001 \u0003(\u000b2G.tableau.flowdocument.v1.GetFlowConnectionsResponse.ConnectionsMapEntry\u001ab\n\u0013ConnectionsMapEntry\u0012\u000b\n\u0003key\u0018\u0001 \u0001(\t\u0012:\n\u0005value\u0018\u0002 \u0001(\u000b2+.tableau.flowdocument.v1.FlowDataConnection:\u00028\u0001\"1\n\u0019NodeIdsToNodeNamesRequest\u0012\u0014\n\fflow_data_id\u0018\u0001 \u0001(\t\"\u00c4\u0001\n\u001aNodeIdsToNodeNamesResponse\u0012k\n\u0016node_ids_to_node_names\u0018\u0001 \u0003(\u000b2K.tableau.flowdocument.v1.NodeIdsToNodeNamesResponse.NodeIdsToNodeNamesEntry\u001a9\n\u0017NodeIdsToNodeNamesEntry\u0012\u000b\n\u0003key\u0018\u0001 \u0001(\t\u0012\r\n\u0005value\u0018\u0002 \u0001(\t:\u00028\u0001\"D\n,GetFlowConnectionsForEncryptionAtRestRequest\u0012\u0014\n\fflow_data_id\u0018\u0001 \u0001(\t\"\u00f7\u0001\n-GetFlowConnectionsForEncryptionAtRestResponse\u0012\u0086\u0001\n\u001aconnection_ids_to_data_ids\u0018\u0001 \u0003(\u000b2b.tableau.flowdocument.v1.GetFlowConnectionsForEncryptionAtRestResponse.ConnectionIdsToDataIdsEntry\u001a=\n\u001bConnectionIdsToDataIdsEntry\u0012\u000b\n\u0003key\u0018\u0001 \u0001(\t\u0012\r\n\u0005value\u0018\u0002 \u0001(\t:\u00028\u0001\"\u0091\u0002\n/UpdateFlowConnectionsForEncryptionAtRestRequest\u0012\u0014\n\fflow_data_id\u0018\u0001 \u0001(\t\u0012\u0088\u0001\n\u001aconnection_ids_to_data_ids\u0018\u0002 \u0003(\u000b2d.tableau.flowdocument.v1.UpdateFlowConnectionsForEncryptionAtRestRequest.ConnectionIdsToDataIdsEntry\u001a=\n\u001bConnectionIdsToDataIdsEntry\u0012\u000b\n\u0003key\u0018\u0001 \u0001(\t\u0012\r\n\u0005value\u0018\u0002 \u0001(\t:\u00028\u0001\"H\n0UpdateFlowConnectionsForEncryptionAtRestResponse\u0012\u0014\n\fflow_data_id\u0018\u0001 \u0001(\t\"\u00f5\u0001\n\u001aEditFlowConnectionsRequest\u0012\u0014\n\fflow_data_id\u0018\u0001 \u0001(\t\u0012\u0016\n\u000econnection_ids\u0018\u0002 \u0003(\t\u0012l\n\u0015connection_attributes\u0018\u0003 \u0003(\u000b2M.tableau.flowdocument.v1.EditFlowConnectionsRequest.ConnectionAttributesEntry\u001a;\n\u0019ConnectionAttributesEntry\u0012\u000b\n\u0003key\u0018\u0001 \u0001(\t\u0012\r\n\u0005value\u0018\u0002 \u0001(\t:\u00028\u0001\"3\n\u001bEditFlowConnectionsResponse\u0012\u0014\n\fflow_data_id\u0018\u0001 \u0001(\t\"B\n*GetNonSafelistedConnectionsAndNodesRequest\u0012\u0014\n\fflow_data_id\u0018\u0001 \u0001(\t\"q\n+GetNonSafelistedConnectionsAndNodesResponse\u0012#\n\u001binvalid_flow_connection_ids\u0018\u0001 \u0003(\t\u0012\u001d\n\u0015invalid_flow_node_ids\u0018\u0002 \u0003(\t\"\u00ad\u0001\n\u0018CombineDraftFilesRequest\u0012\u0018\n\u0010document_data_id\u0018\u0001 \u0001(\t\u0012\u001e\n\u0016packaged_files_data_id\u0018\u0002 \u0001(\t\u0012\u001f\n\u0017draft_document_sos_type\u0018\u0003 \u0001(\t\u0012%\n\u001ddraft_packaged_files_sos_type\u0018\u0004 \u0001(\t\u0012\u000f\n\u0007site_id\u0018\u0005 \u0001(\u0004\"[\n\u0019CombineDraftFilesResponse\u0012\u001d\n\u0015combined_file_data_id\u0018\u0001 \u0001(\t\u0012\u001f\n\u0017draft_document_sos_type\u0018\u0002 \u0001(\t\".\n\u0016ParseFlowUploadRequest\u0012\u0014\n\fflow_data_id\u0018\u0001 \u0001(\t\"\u00a4\u0004\n\u0017ParseFlowUploadResponse\u00124\n\tflow_type\u0018\u0001 \u0001(\u000e2!.tableau.flowdocument.v1.FlowType\u0012_\n\u0010flow_connections\u0018\u0002 \u0003(\u000b2E.tableau.flowdocument.v1.ParseFlowUploadResponse.FlowConnectionsEntry\u00127\n\u000binput_nodes\u0018\u0003 \u0003(\u000b2\".tableau.flowdocument.v1.InputNode\u00129\n\foutput_nodes\u0018\u0004 \u0003(\u000b2#.tableau.flowdocument.v1.OutputNode\u0012\u0014\n\fflow_version\u0018\u0005 \u0001(\t\u0012 \n\u0018flow_graph_image_data_id\u0018\u0006 \u0001(\t\u0012\u001e\n\u0016flow_thumbnail_data_id\u0018\u0007 \u0001(\t\u0012\u001c\n\u0014flow_reduced_data_id\u0018\b \u0001(\t\u0012#\n\u001bconnection_ids_used_in_flow\u0018\t \u0003(\t\u001ac\n\u0014FlowConnectionsEntry\u0012\u000b\n\u0003key\u0018\u0001 \u0001(\t\u0012:\n\u0005value\u0018\u0002 \u0001(\u000b2+.tableau.flowdocument.v1.FlowDataConnection:\u00028\u0001\"<\n\tInputNode\u0012\n\n\u0002id\u0018\u0001 \u0001(\t\u0012\f\n\u0004name\u0018\u0002 \u0001(\t\u0012\u0015\n\rconnection_id\u0018\u0003 \u0001(\t\"[\n\nOutputNode\u0012\n\n\u0002id\u0018\u0001 \u0001(\t\u0012\f\n\u0004name\u0018\u0002 \u0001(\t\u0012\u0015\n\rconnection_id\u0018\u0003 \u0001(\t\u0012\u001c\n\u0014is_increment_enabled\u0018\u0004 \u0001(\b\"\u00f0\u0003\n\u0012FlowDataConnection\u0012\n\n\u0002id\u0018\u0001 \u0001(\t\u0012\u000e\n\u0006server\u0018\u0002 \u0001(\t\u0012\u0010\n\u0006number\u0018\u0003 \u0001(\rH\u0000\u0012\u0016\n\u000edatabase_class\u0018\u0004 \u0001(\t\u0012\u0015\n\rdatabase_name\u0018\u0005 \u0001(\t\u0012\u0012\n\ntable_name\u0018\u0006 \u0001(\t\u0012\f\n\u0004name\u0018\u0007 \u0001(\t\u0012\u0010\n\busername\u0018\b \u0001(\t\u0012\u0010\n\bkeychain\u0018\t \u0001(\t\u0012d\n\u0015connection_attributes\u0018\n \u0003(\u000b2E.tableau.flowdocument.v1.FlowDataConnection.ConnectionAttributesEntry\u0012[\n\u000fconnection_type\u0018\u000b \u0001(\u000e2B.tableau.flowdocument.v1.FlowDataConnection.FlowDataConnectionType\u001a;\n\u0019ConnectionAttributesEntry\u0012\u000b\n\u0003key\u0018\u0001 \u0001(\t\u0012\r\n\u0005value\u0018\u0002 \u0001(\t:\u00028\u0001\"/\n\u0016FlowDataConnectionType\u0012\t\n\u0005Input\u0010\u0000\u0012\n\n\u0006Output\u0010\u0001B\u0006\n\u0004port\"B\n\u0019UnpackFlowForDraftRequest\u0012\u0014\n\fflow_data_id\u0018\u0001 \u0001(\t\u0012\u000f\n\u0007site_id\u0018\u0002 \u0001(\u0004\"b\n\u001aUnpackFlowForDraftResponse\u0012\u001e\n\u0016draft_document_data_id\u0018\u0001 \u0001(\t\u0012$\n\u001cdraft_packaged_files_data_id\u0018\u0002 \u0001(\t*%\n\bFlowType\u0012\u0007\n\u0003TFL\u0010\u0000\u0012\b\n\u0004TFLX\u0010\u0001\u0012\u0006\n\u0002NA\u0010\u00022\u00d9\r\n\u0013FlowDocumentService\u0012|\n\u0011combineDraftFiles\u00121.tableau.flowdocument.v1.CombineDraftFilesRequest\u001a2.tableau.flowdocument.v1.CombineDraftFilesResponse\"\u0000\u0012v\n\u000fparseFlowUpload\u0012/.tableau.flowdocument.v1.ParseFlowUploadRequest\u001a0.tableau.flowdocument.v1.ParseFlowUploadResponse\"\u0000\u0012\u00b2\u0001\n#getNonSafelistedConnectionsAndNodes\u0012C.tableau.flowdocument.v1.GetNonSafelistedConnectionsAndNodesRequest\u001aD.tableau.flowdocument.v1.GetNonSafelistedConnectionsAndNodesResponse\"\u0000\u0012\u0082\u0001\n\u0013editFlowConnections\u00123.tableau.flowdocument.v1.EditFlowConnectionsRequest\u001a4.tableau.flowdocument.v1.EditFlowConnectionsResponse\"\u0000\u0012\u00b8\u0001\n%getFlowConnectionsForEncryptionAtRest\u0012E.tableau.flowdocument.v1.GetFlowConnectionsForEncryptionAtRestRequest\u001aF.tableau.flowdocument.v1.GetFlowConnectionsForEncryptionAtRestResponse\"\u0000\u0012\u00c1\u0001\n(updateFlowConnectionsForEncryptionAtRest\u0012H.tableau.flowdocument.v1.UpdateFlowConnectionsForEncryptionAtRestRequest\u001aI.tableau.flowdocument.v1.UpdateFlowConnectionsForEncryptionAtRestResponse\"\u0000\u0012\u0085\u0001\n\u0018getNodeIdsToNodeNamesMap\u00122.tableau.flowdocument.v1.NodeIdsToNodeNamesRequest\u001a3.tableau.flowdocument.v1.NodeIdsToNodeNamesResponse\"\u0000\u0012\u007f\n\u0012getFlowConnections\u00122.tableau.flowdocument.v1.GetFlowConnectionsRequest\u001a3.tableau.flowdocument.v1.GetFlowConnectionsResponse\"\u0000\u0012}\n\u001fgetSupportedFlowDocumentVersion\u0012\u0016.google.protobuf.Empty\u001a@.tableau.flowdocument.v1.GetSupportedFlowDocumentVersionResponse\"\u0000\u0012\u00a6\u0001\n\u001fisFlowDocumentVersionCompatible\u0012?.tableau.flowdocument.v1.IsFlowDocumentVersionCompatibleRequest\u001a@.tableau.flowdocument.v1.IsFlowDocumentVersionCompatibleResponse\"\u0000\u0012a\n\u0011getSafePathsLists\u0012\u0016.google.protobuf.Empty\u001a2.tableau.flowdocument.v1.GetSafePathsListsResponse\"\u0000\u0012\u007f\n\u0012unpackFlowForDraft\u00122.tableau.flowdocument.v1.UnpackFlowForDraftRequest\u001a3.tableau.flowdocument.v1.UnpackFlowForDraftResponse\"\u0000B\u001f\n\u001bcom.tableau.flowdocument.v1P\u0001b\u0006proto3"};
        descriptor = Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(descriptorData, new Descriptors.FileDescriptor[]{EmptyProto.getDescriptor()});
        internal_static_tableau_flowdocument_v1_GetSafePathsListsResponse_descriptor = getDescriptor().getMessageTypes().get(0);
        internal_static_tableau_flowdocument_v1_GetSafePathsListsResponse_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(internal_static_tableau_flowdocument_v1_GetSafePathsListsResponse_descriptor, new String[]{"InputPaths", "OutputPaths"});
        internal_static_tableau_flowdocument_v1_IsFlowDocumentVersionCompatibleRequest_descriptor = getDescriptor().getMessageTypes().get(1);
        internal_static_tableau_flowdocument_v1_IsFlowDocumentVersionCompatibleRequest_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(internal_static_tableau_flowdocument_v1_IsFlowDocumentVersionCompatibleRequest_descriptor, new String[]{"Version"});
        internal_static_tableau_flowdocument_v1_IsFlowDocumentVersionCompatibleResponse_descriptor = getDescriptor().getMessageTypes().get(2);
        internal_static_tableau_flowdocument_v1_IsFlowDocumentVersionCompatibleResponse_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(internal_static_tableau_flowdocument_v1_IsFlowDocumentVersionCompatibleResponse_descriptor, new String[]{"IsCompatible"});
        internal_static_tableau_flowdocument_v1_GetSupportedFlowDocumentVersionResponse_descriptor = getDescriptor().getMessageTypes().get(3);
        internal_static_tableau_flowdocument_v1_GetSupportedFlowDocumentVersionResponse_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(internal_static_tableau_flowdocument_v1_GetSupportedFlowDocumentVersionResponse_descriptor, new String[]{"Version"});
        internal_static_tableau_flowdocument_v1_GetFlowConnectionsRequest_descriptor = getDescriptor().getMessageTypes().get(4);
        internal_static_tableau_flowdocument_v1_GetFlowConnectionsRequest_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(internal_static_tableau_flowdocument_v1_GetFlowConnectionsRequest_descriptor, new String[]{"FlowDataId"});
        internal_static_tableau_flowdocument_v1_GetFlowConnectionsResponse_descriptor = getDescriptor().getMessageTypes().get(5);
        internal_static_tableau_flowdocument_v1_GetFlowConnectionsResponse_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(internal_static_tableau_flowdocument_v1_GetFlowConnectionsResponse_descriptor, new String[]{"ConnectionsMap"});
        internal_static_tableau_flowdocument_v1_GetFlowConnectionsResponse_ConnectionsMapEntry_descriptor = internal_static_tableau_flowdocument_v1_GetFlowConnectionsResponse_descriptor.getNestedTypes().get(0);
        internal_static_tableau_flowdocument_v1_GetFlowConnectionsResponse_ConnectionsMapEntry_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(internal_static_tableau_flowdocument_v1_GetFlowConnectionsResponse_ConnectionsMapEntry_descriptor, new String[]{"Key", "Value"});
        internal_static_tableau_flowdocument_v1_NodeIdsToNodeNamesRequest_descriptor = getDescriptor().getMessageTypes().get(6);
        internal_static_tableau_flowdocument_v1_NodeIdsToNodeNamesRequest_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(internal_static_tableau_flowdocument_v1_NodeIdsToNodeNamesRequest_descriptor, new String[]{"FlowDataId"});
        internal_static_tableau_flowdocument_v1_NodeIdsToNodeNamesResponse_descriptor = getDescriptor().getMessageTypes().get(7);
        internal_static_tableau_flowdocument_v1_NodeIdsToNodeNamesResponse_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(internal_static_tableau_flowdocument_v1_NodeIdsToNodeNamesResponse_descriptor, new String[]{"NodeIdsToNodeNames"});
        internal_static_tableau_flowdocument_v1_NodeIdsToNodeNamesResponse_NodeIdsToNodeNamesEntry_descriptor = internal_static_tableau_flowdocument_v1_NodeIdsToNodeNamesResponse_descriptor.getNestedTypes().get(0);
        internal_static_tableau_flowdocument_v1_NodeIdsToNodeNamesResponse_NodeIdsToNodeNamesEntry_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(internal_static_tableau_flowdocument_v1_NodeIdsToNodeNamesResponse_NodeIdsToNodeNamesEntry_descriptor, new String[]{"Key", "Value"});
        internal_static_tableau_flowdocument_v1_GetFlowConnectionsForEncryptionAtRestRequest_descriptor = getDescriptor().getMessageTypes().get(8);
        internal_static_tableau_flowdocument_v1_GetFlowConnectionsForEncryptionAtRestRequest_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(internal_static_tableau_flowdocument_v1_GetFlowConnectionsForEncryptionAtRestRequest_descriptor, new String[]{"FlowDataId"});
        internal_static_tableau_flowdocument_v1_GetFlowConnectionsForEncryptionAtRestResponse_descriptor = getDescriptor().getMessageTypes().get(9);
        internal_static_tableau_flowdocument_v1_GetFlowConnectionsForEncryptionAtRestResponse_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(internal_static_tableau_flowdocument_v1_GetFlowConnectionsForEncryptionAtRestResponse_descriptor, new String[]{"ConnectionIdsToDataIds"});
        internal_static_tableau_flowdocument_v1_GetFlowConnectionsForEncryptionAtRestResponse_ConnectionIdsToDataIdsEntry_descriptor = internal_static_tableau_flowdocument_v1_GetFlowConnectionsForEncryptionAtRestResponse_descriptor.getNestedTypes().get(0);
        internal_static_tableau_flowdocument_v1_GetFlowConnectionsForEncryptionAtRestResponse_ConnectionIdsToDataIdsEntry_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(internal_static_tableau_flowdocument_v1_GetFlowConnectionsForEncryptionAtRestResponse_ConnectionIdsToDataIdsEntry_descriptor, new String[]{"Key", "Value"});
        internal_static_tableau_flowdocument_v1_UpdateFlowConnectionsForEncryptionAtRestRequest_descriptor = getDescriptor().getMessageTypes().get(10);
        internal_static_tableau_flowdocument_v1_UpdateFlowConnectionsForEncryptionAtRestRequest_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(internal_static_tableau_flowdocument_v1_UpdateFlowConnectionsForEncryptionAtRestRequest_descriptor, new String[]{"FlowDataId", "ConnectionIdsToDataIds"});
        internal_static_tableau_flowdocument_v1_UpdateFlowConnectionsForEncryptionAtRestRequest_ConnectionIdsToDataIdsEntry_descriptor = internal_static_tableau_flowdocument_v1_UpdateFlowConnectionsForEncryptionAtRestRequest_descriptor.getNestedTypes().get(0);
        internal_static_tableau_flowdocument_v1_UpdateFlowConnectionsForEncryptionAtRestRequest_ConnectionIdsToDataIdsEntry_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(internal_static_tableau_flowdocument_v1_UpdateFlowConnectionsForEncryptionAtRestRequest_ConnectionIdsToDataIdsEntry_descriptor, new String[]{"Key", "Value"});
        internal_static_tableau_flowdocument_v1_UpdateFlowConnectionsForEncryptionAtRestResponse_descriptor = getDescriptor().getMessageTypes().get(11);
        internal_static_tableau_flowdocument_v1_UpdateFlowConnectionsForEncryptionAtRestResponse_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(internal_static_tableau_flowdocument_v1_UpdateFlowConnectionsForEncryptionAtRestResponse_descriptor, new String[]{"FlowDataId"});
        internal_static_tableau_flowdocument_v1_EditFlowConnectionsRequest_descriptor = getDescriptor().getMessageTypes().get(12);
        internal_static_tableau_flowdocument_v1_EditFlowConnectionsRequest_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(internal_static_tableau_flowdocument_v1_EditFlowConnectionsRequest_descriptor, new String[]{"FlowDataId", "ConnectionIds", "ConnectionAttributes"});
        internal_static_tableau_flowdocument_v1_EditFlowConnectionsRequest_ConnectionAttributesEntry_descriptor = internal_static_tableau_flowdocument_v1_EditFlowConnectionsRequest_descriptor.getNestedTypes().get(0);
        internal_static_tableau_flowdocument_v1_EditFlowConnectionsRequest_ConnectionAttributesEntry_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(internal_static_tableau_flowdocument_v1_EditFlowConnectionsRequest_ConnectionAttributesEntry_descriptor, new String[]{"Key", "Value"});
        internal_static_tableau_flowdocument_v1_EditFlowConnectionsResponse_descriptor = getDescriptor().getMessageTypes().get(13);
        internal_static_tableau_flowdocument_v1_EditFlowConnectionsResponse_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(internal_static_tableau_flowdocument_v1_EditFlowConnectionsResponse_descriptor, new String[]{"FlowDataId"});
        internal_static_tableau_flowdocument_v1_GetNonSafelistedConnectionsAndNodesRequest_descriptor = getDescriptor().getMessageTypes().get(14);
        internal_static_tableau_flowdocument_v1_GetNonSafelistedConnectionsAndNodesRequest_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(internal_static_tableau_flowdocument_v1_GetNonSafelistedConnectionsAndNodesRequest_descriptor, new String[]{"FlowDataId"});
        internal_static_tableau_flowdocument_v1_GetNonSafelistedConnectionsAndNodesResponse_descriptor = getDescriptor().getMessageTypes().get(15);
        internal_static_tableau_flowdocument_v1_GetNonSafelistedConnectionsAndNodesResponse_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(internal_static_tableau_flowdocument_v1_GetNonSafelistedConnectionsAndNodesResponse_descriptor, new String[]{"InvalidFlowConnectionIds", "InvalidFlowNodeIds"});
        internal_static_tableau_flowdocument_v1_CombineDraftFilesRequest_descriptor = getDescriptor().getMessageTypes().get(16);
        internal_static_tableau_flowdocument_v1_CombineDraftFilesRequest_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(internal_static_tableau_flowdocument_v1_CombineDraftFilesRequest_descriptor, new String[]{"DocumentDataId", "PackagedFilesDataId", "DraftDocumentSosType", "DraftPackagedFilesSosType", "SiteId"});
        internal_static_tableau_flowdocument_v1_CombineDraftFilesResponse_descriptor = getDescriptor().getMessageTypes().get(17);
        internal_static_tableau_flowdocument_v1_CombineDraftFilesResponse_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(internal_static_tableau_flowdocument_v1_CombineDraftFilesResponse_descriptor, new String[]{"CombinedFileDataId", "DraftDocumentSosType"});
        internal_static_tableau_flowdocument_v1_ParseFlowUploadRequest_descriptor = getDescriptor().getMessageTypes().get(18);
        internal_static_tableau_flowdocument_v1_ParseFlowUploadRequest_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(internal_static_tableau_flowdocument_v1_ParseFlowUploadRequest_descriptor, new String[]{"FlowDataId"});
        internal_static_tableau_flowdocument_v1_ParseFlowUploadResponse_descriptor = getDescriptor().getMessageTypes().get(19);
        internal_static_tableau_flowdocument_v1_ParseFlowUploadResponse_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(internal_static_tableau_flowdocument_v1_ParseFlowUploadResponse_descriptor, new String[]{"FlowType", "FlowConnections", "InputNodes", "OutputNodes", "FlowVersion", "FlowGraphImageDataId", "FlowThumbnailDataId", "FlowReducedDataId", "ConnectionIdsUsedInFlow"});
        internal_static_tableau_flowdocument_v1_ParseFlowUploadResponse_FlowConnectionsEntry_descriptor = internal_static_tableau_flowdocument_v1_ParseFlowUploadResponse_descriptor.getNestedTypes().get(0);
        internal_static_tableau_flowdocument_v1_ParseFlowUploadResponse_FlowConnectionsEntry_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(internal_static_tableau_flowdocument_v1_ParseFlowUploadResponse_FlowConnectionsEntry_descriptor, new String[]{"Key", "Value"});
        internal_static_tableau_flowdocument_v1_InputNode_descriptor = getDescriptor().getMessageTypes().get(20);
        internal_static_tableau_flowdocument_v1_InputNode_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(internal_static_tableau_flowdocument_v1_InputNode_descriptor, new String[]{"Id", "Name", "ConnectionId"});
        internal_static_tableau_flowdocument_v1_OutputNode_descriptor = getDescriptor().getMessageTypes().get(21);
        internal_static_tableau_flowdocument_v1_OutputNode_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(internal_static_tableau_flowdocument_v1_OutputNode_descriptor, new String[]{"Id", "Name", "ConnectionId", "IsIncrementEnabled"});
        internal_static_tableau_flowdocument_v1_FlowDataConnection_descriptor = getDescriptor().getMessageTypes().get(22);
        internal_static_tableau_flowdocument_v1_FlowDataConnection_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(internal_static_tableau_flowdocument_v1_FlowDataConnection_descriptor, new String[]{"Id", "Server", "Number", "DatabaseClass", "DatabaseName", "TableName", "Name", "Username", "Keychain", "ConnectionAttributes", "ConnectionType", "Port"});
        internal_static_tableau_flowdocument_v1_FlowDataConnection_ConnectionAttributesEntry_descriptor = internal_static_tableau_flowdocument_v1_FlowDataConnection_descriptor.getNestedTypes().get(0);
        internal_static_tableau_flowdocument_v1_FlowDataConnection_ConnectionAttributesEntry_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(internal_static_tableau_flowdocument_v1_FlowDataConnection_ConnectionAttributesEntry_descriptor, new String[]{"Key", "Value"});
        internal_static_tableau_flowdocument_v1_UnpackFlowForDraftRequest_descriptor = getDescriptor().getMessageTypes().get(23);
        internal_static_tableau_flowdocument_v1_UnpackFlowForDraftRequest_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(internal_static_tableau_flowdocument_v1_UnpackFlowForDraftRequest_descriptor, new String[]{"FlowDataId", "SiteId"});
        internal_static_tableau_flowdocument_v1_UnpackFlowForDraftResponse_descriptor = getDescriptor().getMessageTypes().get(24);
        internal_static_tableau_flowdocument_v1_UnpackFlowForDraftResponse_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(internal_static_tableau_flowdocument_v1_UnpackFlowForDraftResponse_descriptor, new String[]{"DraftDocumentDataId", "DraftPackagedFilesDataId"});
        EmptyProto.getDescriptor();
    }
}
