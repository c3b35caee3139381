/*
 * Builds the protobuf descriptor for the flow orchestration service once, at class load, and
 * exposes a descriptor and a field accessor table for each message type, which the message classes
 * use for reflection. The static initializer parses the embedded serialized descriptor and stores
 * the root through an assigner callback. It then looks up each message type by its position and
 * pairs it with its accessor names. Every static field here is written only inside that
 * initializer, so once the class has loaded, readers see them all set. The file depends on no
 * other descriptor files and registers no extensions.
 */
package com.vallalor.flow.orchestration.protobuf;

import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistry;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;

/**
 * Static holder only: callers reach the descriptors through getDescriptor() or the package-private
 * fields, never through an instance.
 */
public final class FlowOrchestrationServiceOuterClass {
   /**
    * Each message type has a pair of fields: its Descriptor, taken by position from the file
    * descriptor, and the FieldAccessorTable built from it; the static initializer assigns both.
    */
   static final Descriptors.Descriptor internal_static_com_vallalor_flow_orchestration_protobuf_GenerateFlowModelRequest_descriptor;
   /**
    * Accessor tables let reflective access, such as getField or setField by descriptor, reach the
    * typed getters and setters of the matching message class.
    */
   static final GeneratedMessageV3.FieldAccessorTable internal_static_com_vallalor_flow_orchestration_protobuf_GenerateFlowModelRequest_fieldAccessorTable;
   static final Descriptors.Descriptor internal_static_com_vallalor_flow_orchestration_protobuf_GenerateFlowModelResponse_descriptor;
   static final GeneratedMessageV3.FieldAccessorTable internal_static_com_vallalor_flow_orchestration_protobuf_GenerateFlowModelResponse_fieldAccessorTable;
   static final Descriptors.Descriptor internal_static_com_vallalor_flow_orchestration_protobuf_RunFlowRequest_descriptor;
   static final GeneratedMessageV3.FieldAccessorTable internal_static_com_vallalor_flow_orchestration_protobuf_RunFlowRequest_fieldAccessorTable;
   static final Descriptors.Descriptor internal_static_com_vallalor_flow_orchestration_protobuf_RunFlowResponse_descriptor;
   static final GeneratedMessageV3.FieldAccessorTable internal_static_com_vallalor_flow_orchestration_protobuf_RunFlowResponse_fieldAccessorTable;
   static final Descriptors.Descriptor internal_static_com_vallalor_flow_orchestration_protobuf_GetFlowRunStatusRequest_descriptor;
   static final GeneratedMessageV3.FieldAccessorTable internal_static_com_vallalor_flow_orchestration_protobuf_GetFlowRunStatusRequest_fieldAccessorTable;
   static final Descriptors.Descriptor internal_static_com_vallalor_flow_orchestration_protobuf_GetFlowRunStatusResponse_descriptor;
   static final GeneratedMessageV3.FieldAccessorTable internal_static_com_vallalor_flow_orchestration_protobuf_GetFlowRunStatusResponse_fieldAccessorTable;
   static final Descriptors.Descriptor internal_static_com_vallalor_flow_orchestration_protobuf_OutputNodeStatus_descriptor;
   static final GeneratedMessageV3.FieldAccessorTable internal_static_com_vallalor_flow_orchestration_protobuf_OutputNodeStatus_fieldAccessorTable;
   static final Descriptors.Descriptor internal_static_com_vallalor_flow_orchestration_protobuf_FlowRunError_descriptor;
   static final GeneratedMessageV3.FieldAccessorTable internal_static_com_vallalor_flow_orchestration_protobuf_FlowRunError_fieldAccessorTable;
   static final Descriptors.Descriptor internal_static_com_vallalor_flow_orchestration_protobuf_CancelFlowRunRequest_descriptor;
   static final GeneratedMessageV3.FieldAccessorTable internal_static_com_vallalor_flow_orchestration_protobuf_CancelFlowRunRequest_fieldAccessorTable;
   static final Descriptors.Descriptor internal_static_com_vallalor_flow_orchestration_protobuf_CancelFlowRunResponse_descriptor;
   static final GeneratedMessageV3.FieldAccessorTable internal_static_com_vallalor_flow_orchestration_protobuf_CancelFlowRunResponse_fieldAccessorTable;
   static final Descriptors.Descriptor internal_static_com_vallalor_flow_orchestration_protobuf_GetVersionRequest_descriptor;
   static final GeneratedMessageV3.FieldAccessorTable internal_static_com_vallalor_flow_orchestration_protobuf_GetVersionRequest_fieldAccessorTable;
   static final Descriptors.Descriptor internal_static_com_vallalor_flow_orchestration_protobuf_GetVersionResponse_descriptor;
   static final GeneratedMessageV3.FieldAccessorTable internal_static_com_vallalor_flow_orchestration_protobuf_GetVersionResponse_fieldAccessorTable;
   static final Descriptors.Descriptor internal_static_com_vallalor_flow_orchestration_protobuf_GetAttachmentGenerationStatusRequest_descriptor;
   static final GeneratedMessageV3.FieldAccessorTable internal_static_com_vallalor_flow_orchestration_protobuf_GetAttachmentGenerationStatusRequest_fieldAccessorTable;
   static final Descriptors.Descriptor internal_static_com_vallalor_flow_orchestration_protobuf_GetAttachmentGenerationStatusResponse_descriptor;
   static final GeneratedMessageV3.FieldAccessorTable internal_static_com_vallalor_flow_orchestration_protobuf_GetAttachmentGenerationStatusResponse_fieldAccessorTable;
   /**
    * Root descriptor for the whole file; it is null until the assigner callback in the static
    * initializer stores it, and it is never replaced afterwards.
    */
   private static Descriptors.FileDescriptor descriptor;

   /**
    * The private constructor blocks instantiation, since all state is static.
    */
   private FlowOrchestrationServiceOuterClass() {
   }

   /**
    * The file declares no extensions, so there is nothing to add to the registry; the method
    * exists so callers can treat every descriptor holder alike.
    */
   public static void registerAllExtensions(ExtensionRegistryLite registry) {
   }

   /**
    * The cast selects the lite overload, so this call forwards to it instead of calling itself
    * forever.
    */
   public static void registerAllExtensions(ExtensionRegistry registry) {
      registerAllExtensions((ExtensionRegistryLite)registry);
   }

   /**
    * Returns the root set during static initialization; any code that reaches this method triggers
    * class loading first, so the value it sees is already set.
    */
   public static Descriptors.FileDescriptor getDescriptor() {
      return descriptor;
   }

   static {
      // Serialized form of the service's descriptor. The order in which messages appear in it
      // fixes the indices passed to getMessageTypes().get(...) below, so reordering the messages
      // means renumbering every lookup.
      String[] descriptorData = new String[]{"\n\036FlowOrchestrationService.proto\022(com.vallalor.flow.orchestration.protobuf\"+\n\030GenerateFlowModelRequest\022\017\n\007flow_id\030\001 \001(\004\"2\n\031GenerateFlowModelResponse\022\025\n\rmodel_data_id\030\001 \001(\t\";\n\016RunFlowRequest\022\030\n\020flow_run_spec_id\030\001 \001(\r\022\017\n\007task_id\030\002 \001(\r\"&\n\017RunFlowResponse\022\023\n\013flow_run_id\030\001 \001(\t\".\n\027GetFlowRunStatusRequest\022\023\n\013flow_run_id\030\001 \001(\t\"\256\003\n\030GetFlowRunStatusResponse\022\023\n\013flow_run_id\030\001 \001(\t\022\022\n\nstart_time\030\002 \001(\004\022\020\n\010end_time\030\003 \001(\004\022Y\n\006status\030\004 \001(\0162I.com.vallalor.flow.orchestration.protobuf.GetFlowRunStatusResponse.STATUS\022X\n\024output_node_statuses\030\005 \003(\0132:.com.vallalor.flow.orchestration.protobuf.OutputNodeStatus\022\021\n\terror_msg\030\006 \001(\t\"\216\001\n\006STATUS\022\017\n\013NOT_STARTED\020\000\022\022\n\016INITIALIZATION\020\001\022\r\n\tEXECUTION\020\002\022\030\n\024EXECUTION_PUBLISHING\020\003\022\016\n\nPUBLISHING\020\004\022\013\n\007SUCCESS\020\005\022\013\n\007FAILURE\020\006\022\014\n\010CANCELED\020\007\"\203\003\n\020OutputNodeStatus\022\026\n\016output_node_id\030\001 \001(\t\022\022\n\nstart_time\030\002 \001(\004\022\020\n\010end_time\030\003 \001(\004\022Q\n\006status\030\004 \001(\0162A.com.vallalor.flow.orchestration.protobuf.OutputNodeStatus.STATUS\022\026\n\016rows_processed\030\005 \001(\004\022F\n\006errors\030\006 \003(\01326.com.vallalor.flow.orchestration.protobuf.FlowRunError\022\025\n\rdatasource_id\030\007 \001(\t\022\023\n\013datarole_id\030\010 \001(\t\"R\n\006STATUS\022\017\n\013NOT_STARTED\020\000\022\r\n\tEXECUTING\020\001\022\016\n\nPUBLISHING\020\002\022\013\n\007SUCCESS\020\003\022\013\n\007FAILURE\020\004\"\274\002\n\014FlowRunError\022\022\n\nerror_type\030\001 \001(\t\022\025\n\rerror_message\030\002 \001(\t\022\033\n\023error_connection_id\030\003 \001(\t\022\035\n\025error_connection_name\030\004 \001(\t\022\025\n\rerror_node_id\030\005 \001(\t\022\027\n\017error_node_name\030\006 \001(\t\022\035\n\025error_exception_class\030\007 \001(\t\022\031\n\021error_stack_trace\030\010 \001(\t\022\034\n\024error_message_params\030\t \003(\t\022\024\n\014error_source\030\n \001(\t\022\023\n\013status_code\030\013 \001(\005\022\022\n\nerror_code\030\014 \001(\005\"+\n\024CancelFlowRunRequest\022\023\n\013flow_run_id\030\001 \001(\t\"(\n\025CancelFlowRunResponse\022\017\n\007success\030\001 \001(\010\"\023\n\021GetVersionRequest\"%\n\022GetVersionResponse\022\017\n\007version\030\001 \001(\t\";\n$GetAttachmentGenerationStatusRequest\022\023\n\013flow_run_id\030\001 \001(\t\"\357\002\n%GetAttachmentGenerationStatusResponse\022\022\n\nstart_time\030\001 \001(\004\022\020\n\010end_time\030\002 \001(\004\022q\n\006status\030\003 \001(\0162a.com.vallalor.flow.orchestration.protobuf.GetAttachmentGenerationStatusResponse.ATTACHMENT_STATUS\022\016\n\006sos_id\030\004 \001(\t\022\021\n\terror_msg\030\005 \001(\t\"\211\001\n\021ATTACHMENT_STATUS\022\013\n\007UNKNOWN\020\000\022\032\n\026WAITING_ON_PARENT_FLOW\020\001\022\022\n\016READY_TO_START\020\002\022\017\n\013IN_PROGRESS\020\003\022\013\n\007SUCCESS\020\004\022\013\n\007FAILURE\020\005\022\014\n\010CANCELED\020\0062\265\007\n\030FlowOrchestrationService\022~\n\007runFlow\0228.com.vallalor.flow.orchestration.protobuf.RunFlowRequest\0329.com.vallalor.flow.orchestration.protobuf.RunFlowResponse\022\231\001\n\020getFlowRunStatus\022A.com.vallalor.flow.orchestration.protobuf.GetFlowRunStatusRequest\032B.com.vallalor.flow.orchestration.protobuf.GetFlowRunStatusResponse\022\220\001\n\rcancelFlowRun\022>.com.vallalor.flow.orchestration.protobuf.CancelFlowRunRequest\032?.com.vallalor.flow.orchestration.protobuf.CancelFlowRunResponse\022\207\001\n\ngetVersion\022;.com.vallalor.flow.orchestration.protobuf.GetVersionRequest\032<.com.vallalor.flow.orchestration.protobuf.GetVersionResponse\022\234\001\n\021generateFlowModel\022B.com.vallalor.flow.orchestration.protobuf.GenerateFlowModelRequest\032C.com.vallalor.flow.orchestration.protobuf.GenerateFlowModelResponse\022\300\001\n\035getAttachmentGenerationStatus\022N.com.vallalor.flow.orchestration.protobuf.GetAttachmentGenerationStatusRequest\032O.com.vallalor.flow.orchestration.protobuf.GetAttachmentGenerationStatusResponseB\005P\001\210\001\001b\006proto3"};
      // The library calls back with the built root; returning null signals that no extension
      // registry is needed, because this file defines no extensions.
      Descriptors.FileDescriptor.InternalDescriptorAssigner assigner = new Descriptors.FileDescriptor.InternalDescriptorAssigner() {
         public ExtensionRegistry assignDescriptors(Descriptors.FileDescriptor root) {
            FlowOrchestrationServiceOuterClass.descriptor = root;
            return null;
         }
      };
      // Parses the data against an empty dependency list and invokes the assigner; this must come
      // before the lookups below, because getDescriptor() returns the field that the assigner
      // writes.
      Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(descriptorData, new Descriptors.FileDescriptor[0], assigner);
      // Index 0 is the first message in the descriptor data; each later pair steps the index up by
      // one.
      internal_static_com_vallalor_flow_orchestration_protobuf_GenerateFlowModelRequest_descriptor = (Descriptors.Descriptor)getDescriptor().getMessageTypes().get(0);
      // Names are the fields' CamelCase forms, given in field declaration order; the table
      // resolves them by reflection to get/set/has methods on the message and builder classes, so
      // a count or order mismatch breaks reflective access.
      internal_static_com_vallalor_flow_orchestration_protobuf_GenerateFlowModelRequest_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(internal_static_com_vallalor_flow_orchestration_protobuf_GenerateFlowModelRequest_descriptor, new String[]{"FlowId"});
      internal_static_com_vallalor_flow_orchestration_protobuf_GenerateFlowModelResponse_descriptor = (Descriptors.Descriptor)getDescriptor().getMessageTypes().get(1);
      internal_static_com_vallalor_flow_orchestration_protobuf_GenerateFlowModelResponse_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(internal_static_com_vallalor_flow_orchestration_protobuf_GenerateFlowModelResponse_descriptor, new String[]{"ModelDataId"});
      internal_static_com_vallalor_flow_orchestration_protobuf_RunFlowRequest_descriptor = (Descriptors.Descriptor)getDescriptor().getMessageTypes().get(2);
      // Two names, so this message has two fields, in the order the descriptor lists them.
      internal_static_com_vallalor_flow_orchestration_protobuf_RunFlowRequest_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(internal_static_com_vallalor_flow_orchestration_protobuf_RunFlowRequest_descriptor, new String[]{"FlowRunSpecId", "TaskId"});
      internal_static_com_vallalor_flow_orchestration_protobuf_RunFlowResponse_descriptor = (Descriptors.Descriptor)getDescriptor().getMessageTypes().get(3);
      internal_static_com_vallalor_flow_orchestration_protobuf_RunFlowResponse_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(internal_static_com_vallalor_flow_orchestration_protobuf_RunFlowResponse_descriptor, new String[]{"FlowRunId"});
      internal_static_com_vallalor_flow_orchestration_protobuf_GetFlowRunStatusRequest_descriptor = (Descriptors.Descriptor)getDescriptor().getMessageTypes().get(4);
      internal_static_com_vallalor_flow_orchestration_protobuf_GetFlowRunStatusRequest_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(internal_static_com_vallalor_flow_orchestration_protobuf_GetFlowRunStatusRequest_descriptor, new String[]{"FlowRunId"});
      internal_static_com_vallalor_flow_orchestration_protobuf_GetFlowRunStatusResponse_descriptor = (Descriptors.Descriptor)getDescriptor().getMessageTypes().get(5);
      // Six names line up with six fields; Status and OutputNodeStatuses still get one entry each,
      // because a table needs exactly one name per field, whatever its kind.
      internal_static_com_vallalor_flow_orchestration_protobuf_GetFlowRunStatusResponse_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(internal_static_com_vallalor_flow_orchestration_protobuf_GetFlowRunStatusResponse_descriptor, new String[]{"FlowRunId", "StartTime", "EndTime", "Status", "OutputNodeStatuses", "ErrorMsg"});
      internal_static_com_vallalor_flow_orchestration_protobuf_OutputNodeStatus_descriptor = (Descriptors.Descriptor)getDescriptor().getMessageTypes().get(6);
      // Eight names for eight fields; Errors nests the message whose descriptor is taken at index
      // 7 just below.
      internal_static_com_vallalor_flow_orchestration_protobuf_OutputNodeStatus_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(internal_static_com_vallalor_flow_orchestration_protobuf_OutputNodeStatus_descriptor, new String[]{"OutputNodeId", "StartTime", "EndTime", "Status", "RowsProcessed", "Errors", "DatasourceId", "DataroleId"});
      internal_static_com_vallalor_flow_orchestration_protobuf_FlowRunError_descriptor = (Descriptors.Descriptor)getDescriptor().getMessageTypes().get(7);
      // The largest table, with twelve names; ErrorMessageParams resolves to list, count and
      // indexed accessors rather than one getter, matching the interface that mirrors this
      // message.
      internal_static_com_vallalor_flow_orchestration_protobuf_FlowRunError_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(internal_static_com_vallalor_flow_orchestration_protobuf_FlowRunError_descriptor, new String[]{"ErrorType", "ErrorMessage", "ErrorConnectionId", "ErrorConnectionName", "ErrorNodeId", "ErrorNodeName", "ErrorExceptionClass", "ErrorStackTrace", "ErrorMessageParams", "ErrorSource", "StatusCode", "ErrorCode"});
      internal_static_com_vallalor_flow_orchestration_protobuf_CancelFlowRunRequest_descriptor = (Descriptors.Descriptor)getDescriptor().getMessageTypes().get(8);
      internal_static_com_vallalor_flow_orchestration_protobuf_CancelFlowRunRequest_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(internal_static_com_vallalor_flow_orchestration_protobuf_CancelFlowRunRequest_descriptor, new String[]{"FlowRunId"});
      internal_static_com_vallalor_flow_orchestration_protobuf_CancelFlowRunResponse_descriptor = (Descriptors.Descriptor)getDescriptor().getMessageTypes().get(9);
      internal_static_com_vallalor_flow_orchestration_protobuf_CancelFlowRunResponse_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(internal_static_com_vallalor_flow_orchestration_protobuf_CancelFlowRunResponse_descriptor, new String[]{"Success"});
      internal_static_com_vallalor_flow_orchestration_protobuf_GetVersionRequest_descriptor = (Descriptors.Descriptor)getDescriptor().getMessageTypes().get(10);
      // The empty name array matches a message with no fields, but a table is still built so
      // reflection treats it like every other message.
      internal_static_com_vallalor_flow_orchestration_protobuf_GetVersionRequest_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(internal_static_com_vallalor_flow_orchestration_protobuf_GetVersionRequest_descriptor, new String[0]);
      internal_static_com_vallalor_flow_orchestration_protobuf_GetVersionResponse_descriptor = (Descriptors.Descriptor)getDescriptor().getMessageTypes().get(11);
      internal_static_com_vallalor_flow_orchestration_protobuf_GetVersionResponse_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(internal_static_com_vallalor_flow_orchestration_protobuf_GetVersionResponse_descriptor, new String[]{"Version"});
      internal_static_com_vallalor_flow_orchestration_protobuf_GetAttachmentGenerationStatusRequest_descriptor = (Descriptors.Descriptor)getDescriptor().getMessageTypes().get(12);
      internal_static_com_vallalor_flow_orchestration_protobuf_GetAttachmentGenerationStatusRequest_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(internal_static_com_vallalor_flow_orchestration_protobuf_GetAttachmentGenerationStatusRequest_descriptor, new String[]{"FlowRunId"});
      internal_static_com_vallalor_flow_orchestration_protobuf_GetAttachmentGenerationStatusResponse_descriptor = (Descriptors.Descriptor)getDescriptor().getMessageTypes().get(13);
      // Index 13 is the last message; adding a message needs a new field pair and the next index
      // here.
      internal_static_com_vallalor_flow_orchestration_protobuf_GetAttachmentGenerationStatusResponse_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(internal_static_com_vallalor_flow_orchestration_protobuf_GetAttachmentGenerationStatusResponse_descriptor, new String[]{"StartTime", "EndTime", "Status", "SosId", "ErrorMsg"});
   }
}
