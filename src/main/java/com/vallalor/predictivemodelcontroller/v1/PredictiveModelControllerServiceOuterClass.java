package com.vallalor.predictivemodelcontroller.v1;

import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistry;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;
import com.vallalor.microservices.gateway.protobuf.v1.AnnotationsProtobuf;

public final class PredictiveModelControllerServiceOuterClass {
    static final Descriptors.Descriptor internal_static_tableau_predictivemodelcontroller_v1_SayHelloRequest_descriptor;
    static final GeneratedMessageV3.FieldAccessorTable internal_static_tableau_predictivemodelcontroller_v1_SayHelloRequest_fieldAccessorTable;
    static final Descriptors.Descriptor internal_static_tableau_predictivemodelcontroller_v1_SayHelloResponse_descriptor;
    static final GeneratedMessageV3.FieldAccessorTable internal_static_tableau_predictivemodelcontroller_v1_SayHelloResponse_fieldAccessorTable;
    static final Descriptors.Descriptor internal_static_tableau_predictivemodelcontroller_v1_StartTrainingModelRequest_descriptor;
    static final GeneratedMessageV3.FieldAccessorTable internal_static_tableau_predictivemodelcontroller_v1_StartTrainingModelRequest_fieldAccessorTable;
    static final Descriptors.Descriptor internal_static_tableau_predictivemodelcontroller_v1_ModelConfiguration_descriptor;
    static final GeneratedMessageV3.FieldAccessorTable internal_static_tableau_predictivemodelcontroller_v1_ModelConfiguration_fieldAccessorTable;
    static final Descriptors.Descriptor internal_static_tableau_predictivemodelcontroller_v1_AnalysisOutcome_descriptor;
    static final GeneratedMessageV3.FieldAccessorTable internal_static_tableau_predictivemodelcontroller_v1_AnalysisOutcome_fieldAccessorTable;
    static final Descriptors.Descriptor internal_static_tableau_predictivemodelcontroller_v1_StartTrainingModelResponse_descriptor;
    static final GeneratedMessageV3.FieldAccessorTable internal_static_tableau_predictivemodelcontroller_v1_StartTrainingModelResponse_fieldAccessorTable;
    static final Descriptors.Descriptor internal_static_tableau_predictivemodelcontroller_v1_GetTrainingStatusRequest_descriptor;
    static final GeneratedMessageV3.FieldAccessorTable internal_static_tableau_predictivemodelcontroller_v1_GetTrainingStatusRequest_fieldAccessorTable;
    static final Descriptors.Descriptor internal_static_tableau_predictivemodelcontroller_v1_GetTrainingStatusResponse_descriptor;
    static final GeneratedMessageV3.FieldAccessorTable internal_static_tableau_predictivemodelcontroller_v1_GetTrainingStatusResponse_fieldAccessorTable;
    static final Descriptors.Descriptor internal_static_tableau_predictivemodelcontroller_v1_GetTrainingResultsRequest_descriptor;
    static final GeneratedMessageV3.FieldAccessorTable internal_static_tableau_predictivemodelcontroller_v1_GetTrainingResultsRequest_fieldAccessorTable;
    static final Descriptors.Descriptor internal_static_tableau_predictivemodelcontroller_v1_GetTrainingResultsResponse_descriptor;
    static final GeneratedMessageV3.FieldAccessorTable internal_static_tableau_predictivemodelcontroller_v1_GetTrainingResultsResponse_fieldAccessorTable;
    static final Descriptors.Descriptor internal_static_tableau_predictivemodelcontroller_v1_DeployModelRequest_descriptor;
    static final GeneratedMessageV3.FieldAccessorTable internal_static_tableau_predictivemodelcontroller_v1_DeployModelRequest_fieldAccessorTable;
    static final Descriptors.Descriptor internal_static_tableau_predictivemodelcontroller_v1_DeployModelResponse_descriptor;
    static final GeneratedMessageV3.FieldAccessorTable internal_static_tableau_predictivemodelcontroller_v1_DeployModelResponse_fieldAccessorTable;
    private static Descriptors.FileDescriptor descriptor;

    private PredictiveModelControllerServiceOuterClass() {
    }

    public static void registerAllExtensions(ExtensionRegistryLite registry) {
    }

    public static void registerAllExtensions(ExtensionRegistry registry) {
        registerAllExtensions((ExtensionRegistryLite) registry);
    }

    public static Descriptors.FileDescriptor getDescriptor() {
        return descriptor;
    }

    static {
        String[] descriptorData = {"\nKtableau/predictivemodelcontroller/v1/PredictiveModelControllerService.proto\u0012$tableau.predictivemodelcontroller.v1\u001a9tableau/microservices/gateway/common/v1/Annotations.proto\"*\n\u000fSayHelloRequest\u0012\u0017\n\u000ffavourite_thing\u0018\u0001 \u0001(\t\"!\n\u0010SayHelloResponse\u0012\r\n\u0005reply\u0018\u0001 \u0001(\t\"\u00b4\u0002\n\u0019StartTrainingModelRequest\u0012\r\n\u0005label\u0018\u0001 \u0001(\t\u0012\u0011\n\tfolder_id\u0018\u0002 \u0001(\t\u0012\u0013\n\u000bdata_set_id\u0018\u0003 \u0001(\t\u0012\u0017\n\u000fdata_version_id\u0018\u0004 \u0001(\t\u0012\f\n\u0004type\u0018\u0005 \u0001(\t\u0012F\n\u0007outcome\u0018\u0006 \u0001(\u000b25.tableau.predictivemodelcontroller.v1.AnalysisOutcome\u0012U\n\u0013model_configuration\u0018\u0007 \u0001(\u000b28.tableau.predictivemodelcontroller.v1.ModelConfiguration\u0012\u001a\n\u0012auto_pilot_enabled\u0018\b \u0001(\b\",\n\u0012ModelConfiguration\u0012\u0016\n\u000emodel_alg_type\u0018\u0001 \u0001(\t\"i\n\u000fAnalysisOutcome\u0012\f\n\u0004name\u0018\u0001 \u0001(\t\u0012\f\n\u0004type\u0018\u0002 \u0001(\t\u0012\f\n\u0004goal\u0018\u0003 \u0001(\t\u0012\u0015\n\rsuccess_value\u0018\u0005 \u0001(\t\u0012\u0015\n\rfailure_value\u0018\u0006 \u0001(\t\">\n\u001aStartTrainingModelResponse\u0012\u0010\n\bstory_id\u0018\u0001 \u0001(\t\u0012\u000e\n\u0006run_id\u0018\u0002 \u0001(\t\"P\n\u0018GetTrainingStatusRequest\u0012\u001a\n\bstory_id\u0018\u0001 \u0001(\tB\b\u00a2\u00d3\u00e4\u0093\u0002\u0002\u0010\u0001\u0012\u0018\n\u0006run_id\u0018\u0002 \u0001(\tB\b\u00a2\u00d3\u00e4\u0093\u0002\u0002\u0010\u0001\"\u00a3\u0004\n\u0019GetTrainingStatusResponse\u0012^\n\u0006status\u0018\u0001 \u0001(\u000e2N.tableau.predictivemodelcontroller.v1.GetTrainingStatusResponse.TrainingStatus\"\u00a5\u0003\n\u000eTrainingStatus\u0012\r\n\tAUTOPILOT\u0010\0\u0012\b\n\u0004DONE\u0010\u0001\u0012\u0014\n\u0010DONE_DESCRIPTIVE\u0010\u0002\u0012\u001c\n\u0018DONE_FEATURE_ENGINEERING\u0010\u0003\u0012\u0013\n\u000fDONE_PREDICTIVE\u0010\u0004\u0012\t\n\u0005DRAFT\u0010\u0005\u0012\n\n\u0006FAILED\u0010\u0006\u0012\f\n\bFETCHING\u0010\u0007\u0012\u000e\n\nINPROGRESS\u0010\b\u0012\u0012\n\u000ePOSTPROCESSING\u0010\t\u0012\u0011\n\rPREPROCESSING\u0010\n\u0012\n\n\u0006QUEUED\u0010\u000b\u0012\u0017\n\u0013QUEUED_FOR_FETCHING\u0010\f\u0012\u001d\n\u0019QUEUED_FOR_POSTPROCESSING\u0010\r\u0012\u0015\n\u0011REQUEST_TO_DELETE\u0010\u000e\u0012\f\n\bRESIZING\u0010\u000f\u0012\u0017\n\u0013RUNNING_DESCRIPTIVE\u0010\u0010\u0012\u001f\n\u001bRUNNING_FEATURE_ENGINEERING\u0010\u0011\u0012\u0016\n\u0012RUNNING_PREDICTIVE\u0010\u0012\u0012\u000b\n\u0007SUCCESS\u0010\u0013\u0012\r\n\tTIMED_OUT\u0010\u0014\"Q\n\u0019GetTrainingResultsRequest\u0012\u001a\n\bstory_id\u0018\u0001 \u0001(\tB\b\u00a2\u00d3\u00e4\u0093\u0002\u0002\u0010\u0001\u0012\u0018\n\u0006run_id\u0018\u0002 \u0001(\tB\b\u00a2\u00d3\u00e4\u0093\u0002\u0002\u0010\u0001\"0\n\u001aGetTrainingResultsResponse\u0012\u0012\n\nvalidation\u0018\u0001 \u0001(\t\"6\n\u0012DeployModelRequest\u0012\u0010\n\bstory_id\u0018\u0001 \u0001(\t\u0012\u000e\n\u0006run_id\u0018\u0002 \u0001(\t\"0\n\u0013DeployModelResponse\u0012\u0019\n\u0011deployed_model_id\u0018\u0001 \u0001(\t2\u00e7\f\n PredictiveModelControllerService\u0012\u00ec\u0001\n\bSayHello\u00125.tableau.predictivemodelcontroller.v1.SayHelloRequest\u001a6.tableau.predictivemodelcontroller.v1.SayHelloResponse\"q\u00aa\u00d3\u00e4\u0093\u0002\u0019\n\t/SayHello\u0010\u0002\u0018\u0001B\bSayHello\u0092\u00d3\u00e4\u0093\u0002L\n$Prints out a hello world to the user\u0012$Prints out a hello world to the user\u0012\u00c0\u0002\n\rStartTraining\u0012?.tableau.predictivemodelcontroller.v1.StartTrainingModelRequest\u001a@.tableau.predictivemodelcontroller.v1.StartTrainingModelResponse\"\u00ab\u0001\u00aa\u00d3\u00e4\u0093\u0002#\n\u000e/StartTraining\u0010\u0002\u0018\u0001B\rStartTraining\u0092\u00d3\u00e4\u0093\u0002|\n<Starts training model by calling Einstein Discovery endpoint\u0012<Starts training model by calling Einstein Discovery endpoint\u0012\u00d1\u0002\n\u0011GetTrainingStatus\u0012>.tableau.predictivemodelcontroller.v1.GetTrainingStatusRequest\u001a?.tableau.predictivemodelcontroller.v1.GetTrainingStatusResponse\"\u00ba\u0001\u00aa\u00d3\u00e4\u0093\u0002)\n\u0012/GetTrainingStatus\u0018\u0001B\u0011GetTrainingStatus\u0092\u00d3\u00e4\u0093\u0002\u0084\u0001\n@Retrieves training status by calling Einstein Discovery endpoint\u0012@Retrieves training status by calling Einstein Discovery endpoint\u0012\u00d8\u0002\n\u0012GetTrainingResults\u0012?.tableau.predictivemodelcontroller.v1.GetTrainingResultsRequest\u001a@.tableau.predictivemodelcontroller.v1.GetTrainingResultsResponse\"\u00be\u0001\u00aa\u00d3\u00e4\u0093\u0002+\n\u0013/GetTrainingResults\u0018\u0001B\u0012GetTrainingResults\u0092\u00d3\u00e4\u0093\u0002\u0086\u0001\nARetrieves training results by calling Einstein Discovery endpoint\u0012ARetrieves training results by calling Einstein Discovery endpoint\u0012\u00ac\u0002\n\u000bDeployModel\u00128.tableau.predictivemodelcontroller.v1.DeployModelRequest\u001a9.tableau.predictivemodelcontroller.v1.DeployModelResponse\"\u00a7\u0001\u00aa\u00d3\u00e4\u0093\u0002\u001f\n\f/DeployModel\u0010\u0002\u0018\u0001B\u000bDeployModel\u0092\u00d3\u00e4\u0093\u0002|\n<Deploys trained model by calling Einstein Discovery endpoint\u0012<Deploys trained model by calling Einstein Discovery endpoint\u001a3\u008a\u00d3\u00e4\u0093\u0002-\n\u0019predictivemodelcontroller\u0012\u0010/predictivemodelB,\n(com.vallalor.predictivemodelcontroller.v1P\u0001b\u0006proto3"};
        descriptor = Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(descriptorData, new Descriptors.FileDescriptor[]{AnnotationsProtobuf.getDescriptor()});
        internal_static_tableau_predictivemodelcontroller_v1_SayHelloRequest_descriptor = getDescriptor().getMessageTypes().get(0);
        internal_static_tableau_predictivemodelcontroller_v1_SayHelloRequest_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(internal_static_tableau_predictivemodelcontroller_v1_SayHelloRequest_descriptor, new String[]{"FavouriteThing"});
        internal_static_tableau_predictivemodelcontroller_v1_SayHelloResponse_descriptor = getDescriptor().getMessageTypes().get(1);
        internal_static_tableau_predictivemodelcontroller_v1_SayHelloResponse_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(internal_static_tableau_predictivemodelcontroller_v1_SayHelloResponse_descriptor, new String[]{"Reply"});
        internal_static_tableau_predictivemodelcontroller_v1_StartTrainingModelRequest_descriptor = getDescriptor().getMessageTypes().get(2);
        internal_static_tableau_predictivemodelcontroller_v1_StartTrainingModelRequest_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(internal_static_tableau_predictivemodelcontroller_v1_StartTrainingModelRequest_descriptor, new String[]{"Label", "FolderId", "DataSetId", "DataVersionId", "Type", "Outcome", "ModelConfiguration", "AutoPilotEnabled"});
        internal_static_tableau_predictivemodelcontroller_v1_ModelConfiguration_descriptor = getDescriptor().getMessageTypes().get(3);
        internal_static_tableau_predictivemodelcontroller_v1_ModelConfiguration_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(internal_static_tableau_predictivemodelcontroller_v1_ModelConfiguration_descriptor, new String[]{"ModelAlgType"});
        internal_static_tableau_predictivemodelcontroller_v1_AnalysisOutcome_descriptor = getDescriptor().getMessageTypes().get(4);
        internal_static_tableau_predictivemodelcontroller_v1_AnalysisOutcome_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(internal_static_tableau_predictivemodelcontroller_v1_AnalysisOutcome_descriptor, new String[]{"Name", "Type", "Goal", "SuccessValue", "FailureValue"});
        internal_static_tableau_predictivemodelcontroller_v1_StartTrainingModelResponse_descriptor = getDescriptor().getMessageTypes().get(5);
        internal_static_tableau_predictivemodelcontroller_v1_StartTrainingModelResponse_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(internal_static_tableau_predictivemodelcontroller_v1_StartTrainingModelResponse_descriptor, new String[]{"StoryId", "RunId"});
        internal_static_tableau_predictivemodelcontroller_v1_GetTrainingStatusRequest_descriptor = getDescriptor().getMessageTypes().get(6);
        internal_static_tableau_predictivemodelcontroller_v1_GetTrainingStatusRequest_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(internal_static_tableau_predictivemodelcontroller_v1_GetTrainingStatusRequest_descriptor, new String[]{"StoryId", "RunId"});
        internal_static_tableau_predictivemodelcontroller_v1_GetTrainingStatusResponse_descriptor = getDescriptor().getMessageTypes().get(7);
        internal_static_tableau_predictivemodelcontroller_v1_GetTrainingStatusResponse_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(internal_static_tableau_predictivemodelcontroller_v1_GetTrainingStatusResponse_descriptor, new String[]{"Status"});
        internal_static_tableau_predictivemodelcontroller_v1_GetTrainingResultsRequest_descriptor = getDescriptor().getMessageTypes().get(8);
        internal_static_tableau_predictivemodelcontroller_v1_GetTrainingResultsRequest_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(internal_static_tableau_predictivemodelcontroller_v1_GetTrainingResultsRequest_descriptor, new String[]{"StoryId", "RunId"});
        internal_static_tableau_predictivemodelcontroller_v1_GetTrainingResultsResponse_descriptor = getDescriptor().getMessageTypes().get(9);
        internal_static_tableau_predictivemodelcontroller_v1_GetTrainingResultsResponse_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(internal_static_tableau_predictivemodelcontroller_v1_GetTrainingResultsResponse_descriptor, new String[]{"Validation"});
        internal_static_tableau_predictivemodelcontroller_v1_DeployModelRequest_descriptor = getDescriptor().getMessageTypes().get(10);
        internal_static_tableau_predictivemodelcontroller_v1_DeployModelRequest_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(internal_static_tableau_predictivemodelcontroller_v1_DeployModelRequest_descriptor, new String[]{"StoryId", "RunId"});
        internal_static_tableau_predictivemodelcontroller_v1_DeployModelResponse_descriptor = getDescriptor().getMessageTypes().get(11);
        internal_static_tableau_predictivemodelcontroller_v1_DeployModelResponse_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(internal_static_tableau_predictivemodelcontroller_v1_DeployModelResponse_descriptor, new String[]{"DeployedModelId"});
        ExtensionRegistry registry = ExtensionRegistry.newInstance();
        registry.add(AnnotationsProtobuf.grpc);
        registry.add(AnnotationsProtobuf.openApiField);
        registry.add(AnnotationsProtobuf.openApiMethod);
        registry.add(AnnotationsProtobuf.rest);
        Descriptors.FileDescriptor.internalUpdateFileDescriptor(descriptor, registry);
        AnnotationsProtobuf.getDescriptor();
    }
}
