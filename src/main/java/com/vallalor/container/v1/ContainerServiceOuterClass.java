package com.vallalor.container.v1;

import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistry;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;

public final class ContainerServiceOuterClass {
    private ContainerServiceOuterClass() {
    }

    public static void registerAllExtensions(ExtensionRegistryLite registry) {
    }

    public static void registerAllExtensions(ExtensionRegistry registry) {
        registerAllExtensions((ExtensionRegistryLite) registry);
    }

    public static Descriptors.FileDescriptor getDescriptor() {
        return descriptor;
    }

    private static Descriptors.FileDescriptor descriptor;

    static final Descriptors.Descriptor internal_static_tableau_container_v1_GetContainerForContentRequest_descriptor;

    static final GeneratedMessageV3.FieldAccessorTable internal_static_tableau_container_v1_GetContainerForContentRequest_fieldAccessorTable;

    static final Descriptors.Descriptor internal_static_tableau_container_v1_GetContentIdToContainerMapRequest_descriptor;

    static final GeneratedMessageV3.FieldAccessorTable internal_static_tableau_container_v1_GetContentIdToContainerMapRequest_fieldAccessorTable;

    static final Descriptors.Descriptor internal_static_tableau_container_v1_GetContentIdToContainerMapResponse_descriptor;

    static final GeneratedMessageV3.FieldAccessorTable internal_static_tableau_container_v1_GetContentIdToContainerMapResponse_fieldAccessorTable;

    static final Descriptors.Descriptor internal_static_tableau_container_v1_GetContentIdToContainerMapResponse_ContentIdToContainerEntry_descriptor;

    static final GeneratedMessageV3.FieldAccessorTable internal_static_tableau_container_v1_GetContentIdToContainerMapResponse_ContentIdToContainerEntry_fieldAccessorTable;

    static final Descriptors.Descriptor internal_static_tableau_container_v1_AddContentToContainerRequest_descriptor;

    static final GeneratedMessageV3.FieldAccessorTable internal_static_tableau_container_v1_AddContentToContainerRequest_fieldAccessorTable;

    static final Descriptors.Descriptor internal_static_tableau_container_v1_AddContentToContainerResponse_descriptor;

    static final GeneratedMessageV3.FieldAccessorTable internal_static_tableau_container_v1_AddContentToContainerResponse_fieldAccessorTable;

    static final Descriptors.Descriptor internal_static_tableau_container_v1_DeleteContentFromContainerRequest_descriptor;

    static final GeneratedMessageV3.FieldAccessorTable internal_static_tableau_container_v1_DeleteContentFromContainerRequest_fieldAccessorTable;

    static final Descriptors.Descriptor internal_static_tableau_container_v1_DeleteContentFromContainerResponse_descriptor;

    static final GeneratedMessageV3.FieldAccessorTable internal_static_tableau_container_v1_DeleteContentFromContainerResponse_fieldAccessorTable;

    static final Descriptors.Descriptor internal_static_tableau_container_v1_DeleteContentFromContainerResponse_ContentIdStatusesEntry_descriptor;

    static final GeneratedMessageV3.FieldAccessorTable internal_static_tableau_container_v1_DeleteContentFromContainerResponse_ContentIdStatusesEntry_fieldAccessorTable;

    static final Descriptors.Descriptor internal_static_tableau_container_v1_ErrorCode_descriptor;

    static final GeneratedMessageV3.FieldAccessorTable internal_static_tableau_container_v1_ErrorCode_fieldAccessorTable;

    static {
        String[] descriptorData = {
            "\n+tableau/container/v1/ContainerService.proto\u0012\u0014tableau.container.v1\u001a$tableau/container/v1/Container.proto\"^\n\u001dGetContainerForContentRequest\u0012\u0014\n\fcontent_luid\u0018\u0001 \u0001(\t\u0012\u0014\n\fcontent_type\u0018\u0002 \u0001(\t\u0012\u0011\n\tsite_luid\u0018\u0003 \u0001(\t\"F\n!GetContentIdToContainerMapRequest\u0012\u0014\n\fcontent_type\u0018\u0001 \u0001(\t\u0012\u000b\n\u0003ids\u0018\u0002 \u0003(\u0005\"\u0088\u0002\n\"GetContentIdToContainerMapResponse\u0012s\n\u0017content_id_to_container\u0018\u0001 \u0003(\u000b2R.tableau.container.v1.GetContentIdToContainerMapResponse.ContentIdToContainerEntry\u0012\u000f\n\u0007site_id\u0018\u0002 \u0001(\u0005\u001a\\\n\u0019ContentIdToContainerEntry\u0012\u000b\n\u0003key\u0018\u0001 \u0001(\u0005\u0012.\n\u0005value\u0018\u0002 \u0001(\u000b2\u001f.tableau.container.v1.Container:\u00028\u0001\"\\\n\u001cAddContentToContainerRequest\u0012\u0012\n\ncontent_id\u0018\u0001 \u0001(\u0005\u0012\u0014\n\fcontent_type\u0018\u0002 \u0001(\t\u0012\u0012\n\nproject_id\u0018\u0003 \u0001(\u0005\"6\n\u001dAddContentToContainerResponse\u0012\u0015\n\rresponse_code\u0018\u0001 \u0001(\u0005\"N\n!DeleteContentFromContainerRequest\u0012\u0013\n\u000bcontent_ids\u0018\u0001 \u0003(\u0005\u0012\u0014\n\fcontent_type\u0018\u0002 \u0001(\t\"\u00fe\u0001\n\"DeleteContentFromContainerResponse\u0012l\n\u0013content_id_statuses\u0018\u0001 \u0003(\u000b2O.tableau.container.v1.DeleteContentFromContainerResponse.ContentIdStatusesEntry\u0012\u000f\n\u0007site_id\u0018\u0002 \u0001(\u0005\u001aY\n\u0016ContentIdStatusesEntry\u0012\u000b\n\u0003key\u0018\u0001 \u0001(\u0005\u0012.\n\u0005value\u0018\u0002 \u0001(\u000b2\u001f.tableau.container.v1.ErrorCode:\u00028\u0001\"\u001f\n\tErrorCode\u0012\u0012\n\nerror_code\u0018\u0001 \u0001(\u00052\u00a9\u0004\n\u0010ContainerService\u0012n\n\u0016getContainerForContent\u00123.tableau.container.v1.GetContainerForContentRequest\u001a\u001f.tableau.container.v1.Container\u0012\u008f\u0001\n\u001agetContentIdToContainerMap\u00127.tableau.container.v1.GetContentIdToContainerMapRequest\u001a8.tableau.container.v1.GetContentIdToContainerMapResponse\u0012\u0080\u0001\n\u0015addContentToContainer\u00122.tableau.container.v1.AddContentToContainerRequest\u001a3.tableau.container.v1.AddContentToContainerResponse\u0012\u008f\u0001\n\u001adeleteContentFromContainer\u00127.tableau.container.v1.DeleteContentFromContainerRequest\u001a8.tableau.container.v1.DeleteContentFromContainerResponseB\u001c\n\u0018com.tableau.container.v1P\u0001b\u0006proto3"
        };
        descriptor = Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(descriptorData, new Descriptors.FileDescriptor[]{ContainerOuterClass.getDescriptor()});
        internal_static_tableau_container_v1_GetContainerForContentRequest_descriptor = getDescriptor().getMessageTypes().get(0);
        internal_static_tableau_container_v1_GetContainerForContentRequest_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(internal_static_tableau_container_v1_GetContainerForContentRequest_descriptor, new String[]{"ContentLuid", "ContentType", "SiteLuid"});
        internal_static_tableau_container_v1_GetContentIdToContainerMapRequest_descriptor = getDescriptor().getMessageTypes().get(1);
        internal_static_tableau_container_v1_GetContentIdToContainerMapRequest_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(internal_static_tableau_container_v1_GetContentIdToContainerMapRequest_descriptor, new String[]{"ContentType", "Ids"});
        internal_static_tableau_container_v1_GetContentIdToContainerMapResponse_descriptor = getDescriptor().getMessageTypes().get(2);
        internal_static_tableau_container_v1_GetContentIdToContainerMapResponse_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(internal_static_tableau_container_v1_GetContentIdToContainerMapResponse_descriptor, new String[]{"ContentIdToContainer", "SiteId"});
        internal_static_tableau_container_v1_GetContentIdToContainerMapResponse_ContentIdToContainerEntry_descriptor = (Descriptors.Descriptor) internal_static_tableau_container_v1_GetContentIdToContainerMapResponse_descriptor.getNestedTypes().get(0);
        internal_static_tableau_container_v1_GetContentIdToContainerMapResponse_ContentIdToContainerEntry_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(internal_static_tableau_container_v1_GetContentIdToContainerMapResponse_ContentIdToContainerEntry_descriptor, new String[]{"Key", "Value"});
        internal_static_tableau_container_v1_AddContentToContainerRequest_descriptor = getDescriptor().getMessageTypes().get(3);
        internal_static_tableau_container_v1_AddContentToContainerRequest_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(internal_static_tableau_container_v1_AddContentToContainerRequest_descriptor, new String[]{"ContentId", "ContentType", "ProjectId"});
        internal_static_tableau_container_v1_AddContentToContainerResponse_descriptor = getDescriptor().getMessageTypes().get(4);
        internal_static_tableau_container_v1_AddContentToContainerResponse_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(internal_static_tableau_container_v1_AddContentToContainerResponse_descriptor, new String[]{"ResponseCode"});
        internal_static_tableau_container_v1_DeleteContentFromContainerRequest_descriptor = getDescriptor().getMessageTypes().get(5);
        internal_static_tableau_container_v1_DeleteContentFromContainerRequest_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(internal_static_tableau_container_v1_DeleteContentFromContainerRequest_descriptor, new String[]{"ContentIds", "ContentType"});
        internal_static_tableau_container_v1_DeleteContentFromContainerResponse_descriptor = getDescriptor().getMessageTypes().get(6);
        internal_static_tableau_container_v1_DeleteContentFromContainerResponse_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(internal_static_tableau_container_v1_DeleteContentFromContainerResponse_descriptor, new String[]{"ContentIdStatuses", "SiteId"});
        internal_static_tableau_container_v1_DeleteContentFromContainerResponse_ContentIdStatusesEntry_descriptor = (Descriptors.Descriptor) internal_static_tableau_container_v1_DeleteContentFromContainerResponse_descriptor.getNestedTypes().get(0);
        internal_static_tableau_container_v1_DeleteContentFromContainerResponse_ContentIdStatusesEntry_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(internal_static_tableau_container_v1_DeleteContentFromContainerResponse_ContentIdStatusesEntry_descriptor, new String[]{"Key", "Value"});
        internal_static_tableau_container_v1_ErrorCode_descriptor = getDescriptor().getMessageTypes().get(7);
        internal_static_tableau_container_v1_ErrorCode_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(internal_static_tableau_container_v1_ErrorCode_descriptor, new String[]{"ErrorCode"});
        ContainerOuterClass.getDescriptor();
    }
}
