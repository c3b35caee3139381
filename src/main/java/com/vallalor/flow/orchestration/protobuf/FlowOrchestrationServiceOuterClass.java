package com.vallalor.flow.orchestration.protobuf;

import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistry;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;

public final class FlowOrchestrationServiceOuterClass {
   static final Descriptors.Descriptor internal_static_com_vallalor_flow_orchestration_protobuf_GenerateFlowModelRequest_descriptor;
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
   private static Descriptors.FileDescriptor descriptor;

   private FlowOrchestrationServiceOuterClass() {
   }

   public static void registerAllExtensions(ExtensionRegistryLite registry) {
   }

   public static void registerAllExtensions(ExtensionRegistry registry) {
      registerAllExtensions((ExtensionRegistryLite)registry);
   }

   public static Descriptors.FileDescriptor getDescriptor() {
      return descriptor;
   }

   static {
      String[] descriptorData = new String[]{"\n\u001eFlowOrchestrationService.proto\u0012'com.vallalor.flow.orchestration.protobuf\"+\n\u0018GenerateFlowModelRequest\u0012\u000f\n\u0007flow_id\u0018\u0001 \u0001(\u0004\"2\n\u0019GenerateFlowModelResponse\u0012\u0015\n\rmodel_data_id\u0018\u0001 \u0001(\t\";\n\u000eRunFlowRequest\u0012\u0018\n\u0010flow_run_spec_id\u0018\u0001 \u0001(\r\u0012\u000f\n\u0007task_id\u0018\u0002 \u0001(\r\"&\n\u000fRunFlowResponse\u0012\u0013\n\u000bflow_run_id\u0018\u0001 \u0001(\t\".\n\u0017GetFlowRunStatusRequest\u0012\u0013\n\u000bflow_run_id\u0018\u0001 \u0001(\t\"\u00ac\u0003\n\u0018GetFlowRunStatusResponse\u0012\u0013\n\u000bflow_run_id\u0018\u0001 \u0001(\t\u0012\u0012\n\nstart_time\u0018\u0002 \u0001(\u0004\u0012\u0010\n\bend_time\u0018\u0003 \u0001(\u0004\u0012X\n\u0006status\u0018\u0004 \u0001(\u000e2H.com.tableau.flow.orchestration.protobuf.GetFlowRunStatusResponse.STATUS\u0012W\n\u0014output_node_statuses\u0018\u0005 \u0003(\u000b29.com.tableau.flow.orchestration.protobuf.OutputNodeStatus\u0012\u0011\n\terror_msg\u0018\u0006 \u0001(\t\"\u008e\u0001\n\u0006STATUS\u0012\u000f\n\u000bNOT_STARTED\u0010\u0000\u0012\u0012\n\u000eINITIALIZATION\u0010\u0001\u0012\r\n\tEXECUTION\u0010\u0002\u0012\u0018\n\u0014EXECUTION_PUBLISHING\u0010\u0003\u0012\u000e\n\nPUBLISHING\u0010\u0004\u0012\u000b\n\u0007SUCCESS\u0010\u0005\u0012\u000b\n\u0007FAILURE\u0010\u0006\u0012\f\n\bCANCELED\u0010\u0007\"\u0081\u0003\n\u0010OutputNodeStatus\u0012\u0016\n\u000eoutput_node_id\u0018\u0001 \u0001(\t\u0012\u0012\n\nstart_time\u0018\u0002 \u0001(\u0004\u0012\u0010\n\bend_time\u0018\u0003 \u0001(\u0004\u0012P\n\u0006status\u0018\u0004 \u0001(\u000e2@.com.vallalor.flow.orchestration.protobuf.OutputNodeStatus.STATUS\u0012\u0016\n\u000erows_processed\u0018\u0005 \u0001(\u0004\u0012E\n\u0006errors\u0018\u0006 \u0003(\u000b25.com.tableau.flow.orchestration.protobuf.FlowRunError\u0012\u0015\n\rdatasource_id\u0018\u0007 \u0001(\t\u0012\u0013\n\u000bdatarole_id\u0018\b \u0001(\t\"R\n\u0006STATUS\u0012\u000f\n\u000bNOT_STARTED\u0010\u0000\u0012\r\n\tEXECUTING\u0010\u0001\u0012\u000e\n\nPUBLISHING\u0010\u0002\u0012\u000b\n\u0007SUCCESS\u0010\u0003\u0012\u000b\n\u0007FAILURE\u0010\u0004\"\u00bc\u0002\n\fFlowRunError\u0012\u0012\n\nerror_type\u0018\u0001 \u0001(\t\u0012\u0015\n\rerror_message\u0018\u0002 \u0001(\t\u0012\u001b\n\u0013error_connection_id\u0018\u0003 \u0001(\t\u0012\u001d\n\u0015error_connection_name\u0018\u0004 \u0001(\t\u0012\u0015\n\rerror_node_id\u0018\u0005 \u0001(\t\u0012\u0017\n\u000ferror_node_name\u0018\u0006 \u0001(\t\u0012\u001d\n\u0015error_exception_class\u0018\u0007 \u0001(\t\u0012\u0019\n\u0011error_stack_trace\u0018\b \u0001(\t\u0012\u001c\n\u0014error_message_params\u0018\t \u0003(\t\u0012\u0014\n\ferror_source\u0018\n \u0001(\t\u0012\u0013\n\u000bstatus_code\u0018\u000b \u0001(\u0005\u0012\u0012\n\nerror_code\u0018\f \u0001(\u0005\"+\n\u0014CancelFlowRunRequest\u0012\u0013\n\u000bflow_run_id\u0018\u0001 \u0001(\t\"(\n\u0015CancelFlowRunResponse\u0012\u000f\n\u0007success\u0018\u0001 \u0001(\b\"\u0013\n\u0011GetVersionRequest\"%\n\u0012GetVersionResponse\u0012\u000f\n\u0007version\u0018\u0001 \u0001(\t\";\n$GetAttachmentGenerationStatusRequest\u0012\u0013\n\u000bflow_run_id\u0018\u0001 \u0001(\t\"\u00ee\u0002\n%GetAttachmentGenerationStatusResponse\u0012\u0012\n\nstart_time\u0018\u0001 \u0001(\u0004\u0012\u0010\n\bend_time\u0018\u0002 \u0001(\u0004\u0012p\n\u0006status\u0018\u0003 \u0001(\u000e2`.com.vallalor.flow.orchestration.protobuf.GetAttachmentGenerationStatusResponse.ATTACHMENT_STATUS\u0012\u000e\n\u0006sos_id\u0018\u0004 \u0001(\t\u0012\u0011\n\terror_msg\u0018\u0005 \u0001(\t\"\u0089\u0001\n\u0011ATTACHMENT_STATUS\u0012\u000b\n\u0007UNKNOWN\u0010\u0000\u0012\u001a\n\u0016WAITING_ON_PARENT_FLOW\u0010\u0001\u0012\u0012\n\u000eREADY_TO_START\u0010\u0002\u0012\u000f\n\u000bIN_PROGRESS\u0010\u0003\u0012\u000b\n\u0007SUCCESS\u0010\u0004\u0012\u000b\n\u0007FAILURE\u0010\u0005\u0012\f\n\bCANCELED\u0010\u00062\u00a9\u0007\n\u0018FlowOrchestrationService\u0012|\n\u0007runFlow\u00127.com.tableau.flow.orchestration.protobuf.RunFlowRequest\u001a8.com.tableau.flow.orchestration.protobuf.RunFlowResponse\u0012\u0097\u0001\n\u0010getFlowRunStatus\u0012@.com.vallalor.flow.orchestration.protobuf.GetFlowRunStatusRequest\u001aA.com.tableau.flow.orchestration.protobuf.GetFlowRunStatusResponse\u0012\u008e\u0001\n\rcancelFlowRun\u0012=.com.vallalor.flow.orchestration.protobuf.CancelFlowRunRequest\u001a>.com.vallalor.flow.orchestration.protobuf.CancelFlowRunResponse\u0012\u0085\u0001\n\ngetVersion\u0012:.com.vallalor.flow.orchestration.protobuf.GetVersionRequest\u001a;.com.vallalor.flow.orchestration.protobuf.GetVersionResponse\u0012\u009a\u0001\n\u0011generateFlowModel\u0012A.com.tableau.flow.orchestration.protobuf.GenerateFlowModelRequest\u001aB.com.tableau.flow.orchestration.protobuf.GenerateFlowModelResponse\u0012\u00be\u0001\n\u001dgetAttachmentGenerationStatus\u0012M.com.tableau.flow.orchestration.protobuf.GetAttachmentGenerationStatusRequest\u001aN.com.tableau.flow.orchestration.protobuf.GetAttachmentGenerationStatusResponseB\u0005P\u0001\u0088\u0001\u0001b\u0006proto3"};
      Descriptors.FileDescriptor.InternalDescriptorAssigner assigner = new Descriptors.FileDescriptor.InternalDescriptorAssigner() {
         public ExtensionRegistry assignDescriptors(Descriptors.FileDescriptor root) {
            FlowOrchestrationServiceOuterClass.descriptor = root;
            return null;
         }
      };
      Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(descriptorData, new Descriptors.FileDescriptor[0], assigner);
      internal_static_com_vallalor_flow_orchestration_protobuf_GenerateFlowModelRequest_descriptor = (Descriptors.Descriptor)getDescriptor().getMessageTypes().get(0);
      internal_static_com_vallalor_flow_orchestration_protobuf_GenerateFlowModelRequest_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(internal_static_com_vallalor_flow_orchestration_protobuf_GenerateFlowModelRequest_descriptor, new String[]{"FlowId"});
      internal_static_com_vallalor_flow_orchestration_protobuf_GenerateFlowModelResponse_descriptor = (Descriptors.Descriptor)getDescriptor().getMessageTypes().get(1);
      internal_static_com_vallalor_flow_orchestration_protobuf_GenerateFlowModelResponse_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(internal_static_com_vallalor_flow_orchestration_protobuf_GenerateFlowModelResponse_descriptor, new String[]{"ModelDataId"});
      internal_static_com_vallalor_flow_orchestration_protobuf_RunFlowRequest_descriptor = (Descriptors.Descriptor)getDescriptor().getMessageTypes().get(2);
      internal_static_com_vallalor_flow_orchestration_protobuf_RunFlowRequest_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(internal_static_com_vallalor_flow_orchestration_protobuf_RunFlowRequest_descriptor, new String[]{"FlowRunSpecId", "TaskId"});
      internal_static_com_vallalor_flow_orchestration_protobuf_RunFlowResponse_descriptor = (Descriptors.Descriptor)getDescriptor().getMessageTypes().get(3);
      internal_static_com_vallalor_flow_orchestration_protobuf_RunFlowResponse_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(internal_static_com_vallalor_flow_orchestration_protobuf_RunFlowResponse_descriptor, new String[]{"FlowRunId"});
      internal_static_com_vallalor_flow_orchestration_protobuf_GetFlowRunStatusRequest_descriptor = (Descriptors.Descriptor)getDescriptor().getMessageTypes().get(4);
      internal_static_com_vallalor_flow_orchestration_protobuf_GetFlowRunStatusRequest_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(internal_static_com_vallalor_flow_orchestration_protobuf_GetFlowRunStatusRequest_descriptor, new String[]{"FlowRunId"});
      internal_static_com_vallalor_flow_orchestration_protobuf_GetFlowRunStatusResponse_descriptor = (Descriptors.Descriptor)getDescriptor().getMessageTypes().get(5);
      internal_static_com_vallalor_flow_orchestration_protobuf_GetFlowRunStatusResponse_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(internal_static_com_vallalor_flow_orchestration_protobuf_GetFlowRunStatusResponse_descriptor, new String[]{"FlowRunId", "StartTime", "EndTime", "Status", "OutputNodeStatuses", "ErrorMsg"});
      internal_static_com_vallalor_flow_orchestration_protobuf_OutputNodeStatus_descriptor = (Descriptors.Descriptor)getDescriptor().getMessageTypes().get(6);
      internal_static_com_vallalor_flow_orchestration_protobuf_OutputNodeStatus_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(internal_static_com_vallalor_flow_orchestration_protobuf_OutputNodeStatus_descriptor, new String[]{"OutputNodeId", "StartTime", "EndTime", "Status", "RowsProcessed", "Errors", "DatasourceId", "DataroleId"});
      internal_static_com_vallalor_flow_orchestration_protobuf_FlowRunError_descriptor = (Descriptors.Descriptor)getDescriptor().getMessageTypes().get(7);
      internal_static_com_vallalor_flow_orchestration_protobuf_FlowRunError_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(internal_static_com_vallalor_flow_orchestration_protobuf_FlowRunError_descriptor, new String[]{"ErrorType", "ErrorMessage", "ErrorConnectionId", "ErrorConnectionName", "ErrorNodeId", "ErrorNodeName", "ErrorExceptionClass", "ErrorStackTrace", "ErrorMessageParams", "ErrorSource", "StatusCode", "ErrorCode"});
      internal_static_com_vallalor_flow_orchestration_protobuf_CancelFlowRunRequest_descriptor = (Descriptors.Descriptor)getDescriptor().getMessageTypes().get(8);
      internal_static_com_vallalor_flow_orchestration_protobuf_CancelFlowRunRequest_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(internal_static_com_vallalor_flow_orchestration_protobuf_CancelFlowRunRequest_descriptor, new String[]{"FlowRunId"});
      internal_static_com_vallalor_flow_orchestration_protobuf_CancelFlowRunResponse_descriptor = (Descriptors.Descriptor)getDescriptor().getMessageTypes().get(9);
      internal_static_com_vallalor_flow_orchestration_protobuf_CancelFlowRunResponse_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(internal_static_com_vallalor_flow_orchestration_protobuf_CancelFlowRunResponse_descriptor, new String[]{"Success"});
      internal_static_com_vallalor_flow_orchestration_protobuf_GetVersionRequest_descriptor = (Descriptors.Descriptor)getDescriptor().getMessageTypes().get(10);
      internal_static_com_vallalor_flow_orchestration_protobuf_GetVersionRequest_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(internal_static_com_vallalor_flow_orchestration_protobuf_GetVersionRequest_descriptor, new String[0]);
      internal_static_com_vallalor_flow_orchestration_protobuf_GetVersionResponse_descriptor = (Descriptors.Descriptor)getDescriptor().getMessageTypes().get(11);
      internal_static_com_vallalor_flow_orchestration_protobuf_GetVersionResponse_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(internal_static_com_vallalor_flow_orchestration_protobuf_GetVersionResponse_descriptor, new String[]{"Version"});
      internal_static_com_vallalor_flow_orchestration_protobuf_GetAttachmentGenerationStatusRequest_descriptor = (Descriptors.Descriptor)getDescriptor().getMessageTypes().get(12);
      internal_static_com_vallalor_flow_orchestration_protobuf_GetAttachmentGenerationStatusRequest_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(internal_static_com_vallalor_flow_orchestration_protobuf_GetAttachmentGenerationStatusRequest_descriptor, new String[]{"FlowRunId"});
      internal_static_com_vallalor_flow_orchestration_protobuf_GetAttachmentGenerationStatusResponse_descriptor = (Descriptors.Descriptor)getDescriptor().getMessageTypes().get(13);
      internal_static_com_vallalor_flow_orchestration_protobuf_GetAttachmentGenerationStatusResponse_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(internal_static_com_vallalor_flow_orchestration_protobuf_GetAttachmentGenerationStatusResponse_descriptor, new String[]{"StartTime", "EndTime", "Status", "SosId", "ErrorMsg"});
   }
}
