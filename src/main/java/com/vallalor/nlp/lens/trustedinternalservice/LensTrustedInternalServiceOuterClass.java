package com.vallalor.nlp.lens.trustedinternalservice;

import com.google.protobuf.Descriptors;
import com.google.protobuf.EmptyProto;
import com.google.protobuf.ExtensionRegistry;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.FieldMaskProto;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.WrappersProto;
import com.vallalor.nlp.lens.Common;
import com.vallalor.nlp.lens.LensOuterClass;

public final class LensTrustedInternalServiceOuterClass {
  static final Descriptors.Descriptor internal_static_tableau_nlp_lens_trustedinternalservice_GetLensRequest_descriptor;
  static final GeneratedMessageV3.FieldAccessorTable internal_static_tableau_nlp_lens_trustedinternalservice_GetLensRequest_fieldAccessorTable;
  static final Descriptors.Descriptor internal_static_tableau_nlp_lens_trustedinternalservice_ListAllLensIDsRequest_descriptor;
  static final GeneratedMessageV3.FieldAccessorTable internal_static_tableau_nlp_lens_trustedinternalservice_ListAllLensIDsRequest_fieldAccessorTable;
  static final Descriptors.Descriptor internal_static_tableau_nlp_lens_trustedinternalservice_ListAllLensIDsResponse_descriptor;
  static final GeneratedMessageV3.FieldAccessorTable internal_static_tableau_nlp_lens_trustedinternalservice_ListAllLensIDsResponse_fieldAccessorTable;
  static final Descriptors.Descriptor internal_static_tableau_nlp_lens_trustedinternalservice_ListLensIdentifiersRequest_descriptor;
  static final GeneratedMessageV3.FieldAccessorTable internal_static_tableau_nlp_lens_trustedinternalservice_ListLensIdentifiersRequest_fieldAccessorTable;
  static final Descriptors.Descriptor internal_static_tableau_nlp_lens_trustedinternalservice_ListLensIdentifiersResponse_descriptor;
  static final GeneratedMessageV3.FieldAccessorTable internal_static_tableau_nlp_lens_trustedinternalservice_ListLensIdentifiersResponse_fieldAccessorTable;
  static final Descriptors.Descriptor internal_static_tableau_nlp_lens_trustedinternalservice_ListAllLensIDsAcrossSitesRequest_descriptor;
  static final GeneratedMessageV3.FieldAccessorTable internal_static_tableau_nlp_lens_trustedinternalservice_ListAllLensIDsAcrossSitesRequest_fieldAccessorTable;
  static final Descriptors.Descriptor internal_static_tableau_nlp_lens_trustedinternalservice_ListAllLensIDsAcrossSitesResponse_descriptor;
  static final GeneratedMessageV3.FieldAccessorTable internal_static_tableau_nlp_lens_trustedinternalservice_ListAllLensIDsAcrossSitesResponse_fieldAccessorTable;
  static final Descriptors.Descriptor internal_static_tableau_nlp_lens_trustedinternalservice_ListLensesRequest_descriptor;
  static final GeneratedMessageV3.FieldAccessorTable internal_static_tableau_nlp_lens_trustedinternalservice_ListLensesRequest_fieldAccessorTable;
  static final Descriptors.Descriptor internal_static_tableau_nlp_lens_trustedinternalservice_ListLensesResponse_descriptor;
  static final GeneratedMessageV3.FieldAccessorTable internal_static_tableau_nlp_lens_trustedinternalservice_ListLensesResponse_fieldAccessorTable;
  static final Descriptors.Descriptor internal_static_tableau_nlp_lens_trustedinternalservice_ListLensesFilter_descriptor;
  static final GeneratedMessageV3.FieldAccessorTable internal_static_tableau_nlp_lens_trustedinternalservice_ListLensesFilter_fieldAccessorTable;
  static final Descriptors.Descriptor internal_static_tableau_nlp_lens_trustedinternalservice_UpdateLensRequest_descriptor;
  static final GeneratedMessageV3.FieldAccessorTable internal_static_tableau_nlp_lens_trustedinternalservice_UpdateLensRequest_fieldAccessorTable;
  static final Descriptors.Descriptor internal_static_tableau_nlp_lens_trustedinternalservice_GetLensCountRequest_descriptor;
  static final GeneratedMessageV3.FieldAccessorTable internal_static_tableau_nlp_lens_trustedinternalservice_GetLensCountRequest_fieldAccessorTable;
  static final Descriptors.Descriptor internal_static_tableau_nlp_lens_trustedinternalservice_GetLensCountResponse_descriptor;
  static final GeneratedMessageV3.FieldAccessorTable internal_static_tableau_nlp_lens_trustedinternalservice_GetLensCountResponse_fieldAccessorTable;
  static final Descriptors.Descriptor internal_static_tableau_nlp_lens_trustedinternalservice_BulkDeleteLensRequest_descriptor;
  static final GeneratedMessageV3.FieldAccessorTable internal_static_tableau_nlp_lens_trustedinternalservice_BulkDeleteLensRequest_fieldAccessorTable;

  private LensTrustedInternalServiceOuterClass() {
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

  static {
    String[] descriptorData = {
        "\n" +
            "Alens/trusted-internal-service/lens_trusted_internal_service.proto\u0012'tableau.nlp.lens.trustedinternalservice\u001a\u001bgoogle/pro"
            +
            "tobuf/empty.proto\u001a google/protobuf/field_mask.proto\u001a\u001egoogle/protobu"
            +
            "f/wrappers.proto\u001a\u0011lens/common.proto\u001a\u000flens/lens.proto\"p\n" +
            "\u000eGetLensRequest\u0012\u000f\n" +
            "\u0007site_id\u0018\u0001 \u0001(\u0003\u00121\n" +
            "\tlens_luid\u0018\u0002 \u0001(\u000b2\u001c.google.protobuf.StringValueH\u0000\u0012\f\n" +
            "\u0002id\u0018\u0003 \u0001(\u0003H\u0000B\f\n" +
            "\n" +
            "identifier\"_\n" +
            "\u0015ListAllLensIDsRequest\u00125\n" +
            "\rpaging_params\u0018\u0001 \u0001(\u000b2\u001e.tableau.nlp.lens.PagingParams\u0012\u000f\n" +
            "\u0007site_id\u0018\u0002 \u0001(\u0003\"*\n" +
            "\u0016ListAllLensIDsResponse\u0012\u0010\n" +
            "\blens_ids\u0018\u0001 \u0003(\u0003\"d\n" +
            "\u001aListLensIdentifiersRequest\u00125\n" +
            "\rpaging_params\u0018\u0001 \u0001(\u000b2\u001e.tableau.nlp.lens.PagingParams\u0012\u000f\n" +
            "\u0007site_id\u0018\u0002 \u0001(\u0003\"k\n" +
            "\u001bListLensIdentifiersResponse\u00120\n" +
            "\u0006lenses\u0018\u0001 \u0003(\u000b2 .tableau.nlp.lens.LensIdentifier\u0012\u001a\n" +
            "\u0012next_page_start_id\u0018\u0002 \u0001(\u0003\"Y\n" +
            " ListAllLensIDsAcrossSitesRequest\u00125\n" +
            "\rpaging_params\u0018\u0001 \u0001(\u000b2\u001e.tableau.nlp.lens.PagingParams\"5\n" +
            "!ListAllLensIDsAcrossSitesResponse\u0012\u0010\n" +
            "\blens_ids\u0018\u0001 \u0003(\u0003\"\u00b3\u0001\n" +
            "\u0011ListLensesRequest\u0012I\n" +
            "\u0006filter\u0018\u0001 \u0001(\u000b29.tableau.nlp.lens.trustedinternalservice.ListLensesFilter\u00125\n" +
            "\rpaging_params\u0018\u0002 \u0001(\u000b2\u001e.tableau.nlp.lens.PagingParams\u0012\u001c\n" +
            "\u0014include_default_lens\u0018\u0003 \u0001(\b\"<\n" +
            "\u0012ListLensesResponse\u0012&\n" +
            "\u0006lenses\u0018\u0001 \u0003(\u000b2\u0016.tableau.nlp.lens.Lens\"\u00f1\u0001\n" +
            "\u0010ListLensesFilter\u0012,\n" +
            "\blens_ids\u0018\u0001 \u0001(\u000b2\u0018.tableau.nlp.lens.IDListH\u0000\u00120\n" +
            "\n" +
            "lens_luids\u0018\u0002 \u0001(\u000b2\u001a.tableau.nlp.lens.LuidListH\u0000\u0012,\n" +
            "\buser_ids\u0018\u0003 \u0001(\u000b2\u0018.tableau.nlp.lens.IDListH\u0000\u0012/\n" +
            "\u000bproject_ids\u0018\u0004 \u0001(\u000b2\u0018.tableau.nlp.lens.IDListH\u0000\u0012\u000f\n" +
            "\u0007site_id\u0018\u0005 \u0001(\u0003B\r\n" +
            "\u000bidentifiers\"j\n" +
            "\u0011UpdateLensRequest\u0012$\n" +
            "\u0004lens\u0018\u0001 \u0001(\u000b2\u0016.tableau.nlp.lens.Lens\u0012/\n" +
            "\u000bupdate_mask\u0018\u0002 \u0001(\u000b2\u001a.google.protobuf.FieldMask\"\u008f\u0001\n" +
            "\u0013GetLensCountRequest\u0012\u0011\n" +
            "\u0007site_id\u0018\u0001 \u0001(\u0003H\u0000\u0012+\n" +
            "\tall_sites\u0018\u0002 \u0001(\u000b2\u0016.google.protobuf.EmptyH\u0000\u0012/\n" +
            "\u000bproject_ids\u0018\u0003 \u0001(\u000b2\u0018.tableau.nlp.lens.IDListH\u0000B\u0007\n" +
            "\u0005scope\"*\n" +
            "\u0014GetLensCountResponse\u0012\u0012\n" +
            "\n" +
            "lens_count\u0018\u0001 \u0001(\u0003\";\n" +
            "\u0015BulkDeleteLensRequest\u0012\u0014\n" +
            "\n" +
            "project_id\u0018\u0001 \u0001(\u0003H\u0000B\f\n" +
            "\n" +
            "identifier2\u0084\t\n" +
            "\u001aLensTrustedInternalService\u0012\u008b\u0001\n" +
            "\fGetLensCount\u0012<.tableau.nlp.lens.trustedinternalservice.GetLensCountRequest\u001a=.tableau.nlp.lens.trustedinternalservice.GetLensCountResponse\u0012Z\n" +
            "\u0007GetLens\u00127.tableau.nlp.lens.trustedinternalservice.GetLensRequest\u001a\u0016.tableau.nlp.lens.Lens\u0012\u0085\u0001\n" +
            "\n" +
            "ListLenses\u0012:.tableau.nlp.lens.trustedinternalservice.ListLensesRequest\u001a;.tableau.nlp.lens.trustedinternalservice.ListLensesResponse\u0012\u00b2\u0001\n" +
            "\u0019ListAllLensIDsAcrossSites\u0012I.tableau.nlp.lens.trustedinternalservice.ListAllLensIDsAcrossSitesRequest\u001aJ.tableau.nlp.lens.trustedinternalservice.ListAllLensIDsAcrossSitesResponse\u0012\u0091\u0001\n" +
            "\u000eListAllLensIDs\u0012>.tableau.nlp.lens.trustedinternalservice.ListAllLensIDsRequest\u001a?.tableau.nlp.lens.trustedinternalservice.ListAllLensIDsResponse\u0012\u00a0\u0001\n" +
            "\u0013ListLensIdentifiers\u0012C.tableau.nlp.lens.trustedinternalservice.ListLensIdentifiersRequest\u001aD.tableau.nlp.lens.trustedinternalservice.ListLensIdentifiersResponse\u0012<\n" +
            "\n" +
            "CreateLens\u0012\u0016.tableau.nlp.lens.Lens\u001a\u0016.tableau.nlp.lens.Lens\u0012`\n" +
            "\n" +
            "UpdateLens\u0012:.tableau.nlp.lens.trustedinternalservice.UpdateLensRequest\u001a\u0016.tableau.nlp.lens.Lens\u0012h\n" +
            "\u000eBulkDeleteLens\u0012>.tableau.nlp.lens.trustedinternalservice.BulkDeleteLensRequest\u001a\u0016.google.protobuf.EmptyB\u0093\u0001\n" +
            ",com.vallalor.nlp.lens.trustedinternalserviceP\u0001Zatableau/nlp/nlpcore/services/nlp/generated/lens/trusted-internal-service;trusted_internal_serviceb\u0006proto3"
    };
    descriptor =
        Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(
            descriptorData,
            new Descriptors.FileDescriptor[] {
              EmptyProto.getDescriptor(),
              FieldMaskProto.getDescriptor(),
              WrappersProto.getDescriptor(),
              Common.getDescriptor(),
              LensOuterClass.getDescriptor(),
            });
    internal_static_tableau_nlp_lens_trustedinternalservice_GetLensRequest_descriptor =
        getDescriptor().getMessageTypes().get(0);
    internal_static_tableau_nlp_lens_trustedinternalservice_GetLensRequest_fieldAccessorTable =
        new GeneratedMessageV3.FieldAccessorTable(
            internal_static_tableau_nlp_lens_trustedinternalservice_GetLensRequest_descriptor,
            new String[] {
              "SiteId", "LensLuid", "Id", "Identifier",
            });
    internal_static_tableau_nlp_lens_trustedinternalservice_ListAllLensIDsRequest_descriptor =
        getDescriptor().getMessageTypes().get(1);
    internal_static_tableau_nlp_lens_trustedinternalservice_ListAllLensIDsRequest_fieldAccessorTable =
        new GeneratedMessageV3.FieldAccessorTable(
            internal_static_tableau_nlp_lens_trustedinternalservice_ListAllLensIDsRequest_descriptor,
            new String[] {
              "PagingParams", "SiteId",
            });
    internal_static_tableau_nlp_lens_trustedinternalservice_ListAllLensIDsResponse_descriptor =
        getDescriptor().getMessageTypes().get(2);
    internal_static_tableau_nlp_lens_trustedinternalservice_ListAllLensIDsResponse_fieldAccessorTable =
        new GeneratedMessageV3.FieldAccessorTable(
            internal_static_tableau_nlp_lens_trustedinternalservice_ListAllLensIDsResponse_descriptor,
            new String[] {
              "LensIds",
            });
    internal_static_tableau_nlp_lens_trustedinternalservice_ListLensIdentifiersRequest_descriptor =
        getDescriptor().getMessageTypes().get(3);
    internal_static_tableau_nlp_lens_trustedinternalservice_ListLensIdentifiersRequest_fieldAccessorTable =
        new GeneratedMessageV3.FieldAccessorTable(
            internal_static_tableau_nlp_lens_trustedinternalservice_ListLensIdentifiersRequest_descriptor,
            new String[] {
              "PagingParams", "SiteId",
            });
    internal_static_tableau_nlp_lens_trustedinternalservice_ListLensIdentifiersResponse_descriptor =
        getDescriptor().getMessageTypes().get(4);
    internal_static_tableau_nlp_lens_trustedinternalservice_ListLensIdentifiersResponse_fieldAccessorTable =
        new GeneratedMessageV3.FieldAccessorTable(
            internal_static_tableau_nlp_lens_trustedinternalservice_ListLensIdentifiersResponse_descriptor,
            new String[] {
              "Lenses", "NextPageStartId",
            });
    internal_static_tableau_nlp_lens_trustedinternalservice_ListAllLensIDsAcrossSitesRequest_descriptor =
        getDescriptor().getMessageTypes().get(5);
    internal_static_tableau_nlp_lens_trustedinternalservice_ListAllLensIDsAcrossSitesRequest_fieldAccessorTable =
        new GeneratedMessageV3.FieldAccessorTable(
            internal_static_tableau_nlp_lens_trustedinternalservice_ListAllLensIDsAcrossSitesRequest_descriptor,
            new String[] {
              "PagingParams",
            });
    internal_static_tableau_nlp_lens_trustedinternalservice_ListAllLensIDsAcrossSitesResponse_descriptor =
        getDescriptor().getMessageTypes().get(6);
    internal_static_tableau_nlp_lens_trustedinternalservice_ListAllLensIDsAcrossSitesResponse_fieldAccessorTable =
        new GeneratedMessageV3.FieldAccessorTable(
            internal_static_tableau_nlp_lens_trustedinternalservice_ListAllLensIDsAcrossSitesResponse_descriptor,
            new String[] {
              "LensIds",
            });
    internal_static_tableau_nlp_lens_trustedinternalservice_ListLensesRequest_descriptor =
        getDescriptor().getMessageTypes().get(7);
    internal_static_tableau_nlp_lens_trustedinternalservice_ListLensesRequest_fieldAccessorTable =
        new GeneratedMessageV3.FieldAccessorTable(
            internal_static_tableau_nlp_lens_trustedinternalservice_ListLensesRequest_descriptor,
            new String[] {
              "Filter", "PagingParams", "IncludeDefaultLens",
            });
    internal_static_tableau_nlp_lens_trustedinternalservice_ListLensesResponse_descriptor =
        getDescriptor().getMessageTypes().get(8);
    internal_static_tableau_nlp_lens_trustedinternalservice_ListLensesResponse_fieldAccessorTable =
        new GeneratedMessageV3.FieldAccessorTable(
            internal_static_tableau_nlp_lens_trustedinternalservice_ListLensesResponse_descriptor,
            new String[] {
              "Lenses",
            });
    internal_static_tableau_nlp_lens_trustedinternalservice_ListLensesFilter_descriptor =
        getDescriptor().getMessageTypes().get(9);
    internal_static_tableau_nlp_lens_trustedinternalservice_ListLensesFilter_fieldAccessorTable =
        new GeneratedMessageV3.FieldAccessorTable(
            internal_static_tableau_nlp_lens_trustedinternalservice_ListLensesFilter_descriptor,
            new String[] {
              "LensIds",
              "LensLuids",
              "UserIds",
              "ProjectIds",
              "SiteId",
              "Identifiers",
            });
    internal_static_tableau_nlp_lens_trustedinternalservice_UpdateLensRequest_descriptor =
        getDescriptor().getMessageTypes().get(10);
    internal_static_tableau_nlp_lens_trustedinternalservice_UpdateLensRequest_fieldAccessorTable =
        new GeneratedMessageV3.FieldAccessorTable(
            internal_static_tableau_nlp_lens_trustedinternalservice_UpdateLensRequest_descriptor,
            new String[] {
              "Lens", "UpdateMask",
            });
    internal_static_tableau_nlp_lens_trustedinternalservice_GetLensCountRequest_descriptor =
        getDescriptor().getMessageTypes().get(11);
    internal_static_tableau_nlp_lens_trustedinternalservice_GetLensCountRequest_fieldAccessorTable =
        new GeneratedMessageV3.FieldAccessorTable(
            internal_static_tableau_nlp_lens_trustedinternalservice_GetLensCountRequest_descriptor,
            new String[] {
              "SiteId", "AllSites", "ProjectIds", "Scope",
            });
    internal_static_tableau_nlp_lens_trustedinternalservice_GetLensCountResponse_descriptor =
        getDescriptor().getMessageTypes().get(12);
    internal_static_tableau_nlp_lens_trustedinternalservice_GetLensCountResponse_fieldAccessorTable =
        new GeneratedMessageV3.FieldAccessorTable(
            internal_static_tableau_nlp_lens_trustedinternalservice_GetLensCountResponse_descriptor,
            new String[] {
              "LensCount",
            });
    internal_static_tableau_nlp_lens_trustedinternalservice_BulkDeleteLensRequest_descriptor =
        getDescriptor().getMessageTypes().get(13);
    internal_static_tableau_nlp_lens_trustedinternalservice_BulkDeleteLensRequest_fieldAccessorTable =
        new GeneratedMessageV3.FieldAccessorTable(
            internal_static_tableau_nlp_lens_trustedinternalservice_BulkDeleteLensRequest_descriptor,
            new String[] {
              "ProjectId", "Identifier",
            });
    EmptyProto.getDescriptor();
    FieldMaskProto.getDescriptor();
    WrappersProto.getDescriptor();
    Common.getDescriptor();
    LensOuterClass.getDescriptor();
  }
}
