/*
 * Declares a client-side contract for a trusted lens service, where each annotated abstract method
 * is tied by string name to static converters that build protobuf requests and unwrap responses.
 * Operations cover counting lenses by site, projects or all sites, bulk deletion by project, and
 * paged lens-ID listing across sites or within one site. They also cover filtered lens listing,
 * fetching a single lens, creating and updating lenses, and two convenience updates that send a
 * partial lens with a one-path field mask. The list converter delegates to filterBuilderHelper and
 * pagingBuilderHelper, which return null when no input is given so the optional sub-message stays
 * unset.
 */
package com.elverel.domain.content.lenses.grpc;

import com.google.protobuf.Empty;
import com.google.protobuf.FieldMask;
import com.google.protobuf.StringValue;
import com.vallalor.grpc.clientbuilder.GrpcRemotableMethod;
import com.vallalor.grpc.clientbuilder.GrpcRemotableService;
import com.vallalor.nlp.lens.IDList;
import com.vallalor.nlp.lens.Lens;
import com.vallalor.nlp.lens.LuidList;
import com.vallalor.nlp.lens.PagingParams;
import com.vallalor.nlp.lens.trustedinternalservice.BulkDeleteLensRequest;
import com.vallalor.nlp.lens.trustedinternalservice.GetLensCountRequest;
import com.vallalor.nlp.lens.trustedinternalservice.GetLensCountResponse;
import com.vallalor.nlp.lens.trustedinternalservice.GetLensRequest;
import com.vallalor.nlp.lens.trustedinternalservice.LensTrustedInternalServiceGrpc;
import com.vallalor.nlp.lens.trustedinternalservice.ListAllLensIDsAcrossSitesRequest;
import com.vallalor.nlp.lens.trustedinternalservice.ListAllLensIDsAcrossSitesResponse;
import com.vallalor.nlp.lens.trustedinternalservice.ListAllLensIDsRequest;
import com.vallalor.nlp.lens.trustedinternalservice.ListAllLensIDsResponse;
import com.vallalor.nlp.lens.trustedinternalservice.ListLensesFilter;
import com.vallalor.nlp.lens.trustedinternalservice.ListLensesRequest;
import com.vallalor.nlp.lens.trustedinternalservice.ListLensesResponse;
import com.vallalor.nlp.lens.trustedinternalservice.UpdateLensRequest;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

@GrpcRemotableService(serviceName = "nlp", grpcServiceClass = LensTrustedInternalServiceGrpc.class)
public interface ILensTrustedInternalService {

    @GrpcRemotableMethod(requestName = "getLensCount", requestConverterFunctionName = "translateToGetLensCountRequest", responseConverterFunctionName = "translateFromGetLensCountResponse")
    Integer getLensCount(List<Integer> projectIds, Integer siteId);

    /**
     * Chooses exactly one scope, in priority order: siteId wins whenever it is non-null,
     * projectIds is used only when siteId is null, and only when both are null is the allSites
     * marker sent. For example, siteId 7 with projectIds [1, 2] sends only site 7.
     */
    static GetLensCountRequest translateToGetLensCountRequest(List<Integer> projectIds, Integer siteId) {
        GetLensCountRequest.Builder builder = GetLensCountRequest.newBuilder();
        if (siteId!=null) {
            builder.setSiteId(siteId.longValue());
        } else if (projectIds != null) {
            // Longer than I would like just because of Integer->long conversion
            List<Long> longProjectIds = new ArrayList<Long>();
            // Null entries are skipped during the Integer-to-long copy, so [3, null, 5] sends IDs
            // 3 and 5. A non-null but empty list still sends an empty IDList rather than falling
            // through to allSites.
            for (Integer projectId : projectIds) {
                if (projectId != null) {
                    longProjectIds.add(projectId.longValue());
                }
            }
            IDList ids = IDList.newBuilder().addAllIds(longProjectIds).build();
            builder.setProjectIds(ids);
        } else {
            builder.setAllSites(Empty.newBuilder().build());
        }

        return builder.build();
    }

    static Integer translateFromGetLensCountResponse(GetLensCountResponse response) {
        // The count arrives as a long; toIntExact throws ArithmeticException instead of silently
        // truncating when it exceeds the int range.
        return Math.toIntExact(response.getLensCount());
    }


    @GrpcRemotableMethod(requestName = "bulkDeleteLens", requestConverterFunctionName = "translateToBulkDeleteLensRequest")
    void bulkDeleteLens(int projectID);

    /**
     * Translates/converts a projectID to a BulkDeleteLensRequest.
     *
     * @param projectID the project id.
     * @return a BulkDeleteLensRequest object.
     */
    static BulkDeleteLensRequest translateToBulkDeleteLensRequest(int projectID) {
        // projectID is a primitive int, so this converter has no null case.
        return BulkDeleteLensRequest.newBuilder().setProjectId(projectID).build();
    }

    @GrpcRemotableMethod(requestName = "listAllLensIDsAcrossSites", requestConverterFunctionName = "translateToListAllLensIDsAcrossSitesRequest", responseConverterFunctionName = "translateFromListAllLensIDsAcrossSitesResponse")
    List<Integer> listAllLensIDsAcrossSites(int startLensId, int pageSize);

    static ListAllLensIDsAcrossSitesRequest translateToListAllLensIDsAcrossSitesRequest(int startLensId, int pageSize) {
        // Sends only paging information, with no site scope: the start lens ID and the maximum
        // number of IDs to return.
        return ListAllLensIDsAcrossSitesRequest
                .newBuilder()
                .setPagingParams(
                        PagingParams
                                .newBuilder()
                                .setLensStartId(startLensId)
                                .setMaxItems(pageSize)
                                .build()
                )
                .build();
    }

    static List<Integer> translateFromListAllLensIDsAcrossSitesResponse(ListAllLensIDsAcrossSitesResponse response) {
        // Each Long ID is narrowed with intValue, which is not range-checked, unlike the count
        // conversion above.
        return response
                .getLensIdsList()
                .stream()
                .map(element -> element.intValue())
                .collect(Collectors.toList());
    }

    @GrpcRemotableMethod(requestName = "listAllLensIDs", requestConverterFunctionName = "translateToListAllLensIDsRequest", responseConverterFunctionName = "translateFromListAllLensIDsResponse")
    List<Integer> listAllLensIDs(int siteID, int startLensId, int pageSize);

    static ListAllLensIDsRequest translateToListAllLensIDsRequest(int siteID, int startLensId, int pageSize) {
        // Same paging shape as the across-sites call, with the site ID added to scope the listing.
        return ListAllLensIDsRequest
                .newBuilder()
                .setSiteId(siteID)
                .setPagingParams(
                        PagingParams
                                .newBuilder()
                                .setLensStartId(startLensId)
                                .setMaxItems(pageSize)
                                .build()
                )
                .build();
    }

    static List<Integer> translateFromListAllLensIDsResponse(ListAllLensIDsResponse response) {
        return response
                .getLensIdsList()
                .stream()
                .map(element -> element.intValue())
                .collect(Collectors.toList());
    }

    @GrpcRemotableMethod(requestName = "listLenses", requestConverterFunctionName = "translateToListLensesRequest", responseConverterFunctionName = "translateFromListLensesResponse")
    List<Lens> listLenses(
            List<Long> lensIDs,
            List<String> lensLUIDs,
            List<Long> ownerIDs,
            Integer siteId,
            List<Long> projectIDs,
            Integer startLensId,
            Integer pageSize,
            boolean includeDefaultLens
    );

    static ListLensesRequest translateToListLensesRequest(
            List<Long> lensIDs,
            List<String> lensLUIDs,
            List<Long> ownerIDs,
            Integer siteId,
            List<Long> projectIDs,
            Integer startLensId,
            Integer pageSize,
            boolean includeDefaultLens
    ) {
        // Every argument except includeDefaultLens may be null, meaning that criterion or paging
        // value is omitted from the request.
        ListLensesRequest.Builder builder = ListLensesRequest.newBuilder();

        // A null helper result means all five filter criteria were null, so no filter message is
        // attached.
        ListLensesFilter.Builder filterBuilder = filterBuilderHelper(lensIDs, lensLUIDs, ownerIDs, siteId, projectIDs);
        if(filterBuilder != null) {
            builder.setFilter(filterBuilder.build());
        }

        // Paging is attached only if at least one of startLensId or pageSize is non-null. For
        // example, start 100 with a null pageSize yields PagingParams holding only lensStartId
        // 100.
        PagingParams.Builder pagingBuilder = pagingBuilderHelper(startLensId, pageSize);
        if (pagingBuilder != null) {
            builder.setPagingParams(pagingBuilder.build());
        }

        // Always set, because the flag is a primitive boolean with no absent state.
        builder.setIncludeDefaultLens(includeDefaultLens);

        return builder.build();
    }

    /**
     * Creates the builder lazily, so null is returned exactly when both arguments are null and the
     * caller can leave paging unset.
     */
    static PagingParams.Builder pagingBuilderHelper(Integer startLensId, Integer pageSize) {
        PagingParams.Builder pagingBuilder = null;
        if(startLensId != null) {
            if (pagingBuilder == null) {
                pagingBuilder = PagingParams.newBuilder();
            }
            pagingBuilder.setLensStartId(startLensId);
        }

        if(pageSize != null) {
            if (pagingBuilder == null) {
                pagingBuilder = PagingParams.newBuilder();
            }
            pagingBuilder.setMaxItems(pageSize);
        }

        return pagingBuilder;
    }

    static ListLensesFilter.Builder filterBuilderHelper(List<Long> lensIDs,
                                                        List<String> lensLUIDs,
                                                        List<Long> ownerIDs,
                                                        Integer siteId,
                                                        List<Long> projectIDs) {
        // Each non-null criterion creates the builder on first use and adds its own field, so
        // criteria combine in one filter. Non-null empty lists still force a filter to exist.
        ListLensesFilter.Builder filterBuilder = null;

        if (lensIDs != null) {
            if(filterBuilder == null) {
                filterBuilder = ListLensesFilter.newBuilder();
            }
            IDList idList = IDList.newBuilder().addAllIds(lensIDs).build();
            filterBuilder.setLensIds(idList);
        }

        if(lensLUIDs != null) {
            if(filterBuilder == null) {
                filterBuilder = ListLensesFilter.newBuilder();
            }
            List<StringValue> stringValues = new ArrayList<>();
            for(String luid : lensLUIDs) {
                // Each LUID is wrapped in a StringValue message because LuidList holds wrapped
                // strings rather than plain ones.
                stringValues.add(StringValue.of(luid));
            }
            LuidList luidList = LuidList.newBuilder().addAllLuids(stringValues).build();
            filterBuilder.setLensLuids(luidList);
        }

        if(ownerIDs != null) {
            if(filterBuilder == null) {
                filterBuilder = ListLensesFilter.newBuilder();
            }
            IDList idList = IDList.newBuilder().addAllIds(ownerIDs).build();
            filterBuilder.setUserIds(idList);
        }

        if (siteId != null) {
            if (filterBuilder == null) {
                filterBuilder = ListLensesFilter.newBuilder();
            }
            // siteId is unboxed here; the surrounding null check prevents a NullPointerException.
            filterBuilder.setSiteId(siteId);
        }

        if (projectIDs != null) {
            if (filterBuilder == null) {
                filterBuilder = ListLensesFilter.newBuilder();
            }
            IDList idList = IDList.newBuilder().addAllIds(projectIDs).build();
            filterBuilder.setProjectIds(idList);
        }

        return filterBuilder;
    }

    static List<Lens> translateFromListLensesResponse(ListLensesResponse response) {
        // Returns the response's repeated lenses field unchanged.
        return response.getLensesList();
    }

    @GrpcRemotableMethod(requestName = "getLens", requestConverterFunctionName = "translateToGetLensRequest")
    Lens getLens(Integer lensID, String lensLUID, Integer siteId);

    /**
     * Translates/converts a lensID to a GetLensRequest.
     *
     * @param lensID the lens id.
     * @param lensLUID the lens luid.
     * @param siteId the site id.
     * @return a GetLensRequest object.
     */
    static GetLensRequest translateToGetLensRequest(Integer lensID, String lensLUID, Integer siteId) {
        // Sets only the non-null identifiers, so any combination may be sent and all-null inputs
        // produce an empty request.
        GetLensRequest.Builder builder = GetLensRequest.newBuilder();
        if(lensID != null) {
            builder.setId(lensID);
        }
        if(lensLUID != null) {
            builder.setLensLuid(StringValue.of(lensLUID));
        }
        if(siteId != null) {
            builder.setSiteId(siteId);
        }
        return builder.build();
    }

    /**
     * Takes and returns the protobuf messages directly; no converter is named in the annotation.
     */
    @GrpcRemotableMethod(requestName = "createLens")
    Lens createLens(Lens lens);

    /**
     * The caller supplies the full UpdateLensRequest, including its own field mask.
     */
    @GrpcRemotableMethod(requestName = "updateLens")
    Lens updateLens(UpdateLensRequest updateLensRequest);

    /**
    Convenience method to move the lens to another project
    */
    @GrpcRemotableMethod(requestName = "updateLens", requestConverterFunctionName = "translateToUpdateLensProjectRequest")
    Lens updateLensProject(
            Integer lensId,
            Integer newProjectId);

    /**
     * Reuses the updateLens request with a partial Lens holding only id and projectId. Null
     * arguments throw NullPointerException when they are unboxed for the setters.
     */
    static UpdateLensRequest translateToUpdateLensProjectRequest(
            Integer lensId,
            Integer newProjectId)
    {
        Lens partialLens = Lens.newBuilder()
                .setId(lensId)
                .setProjectId(newProjectId)
                .build();
        UpdateLensRequest updateLensRequest = UpdateLensRequest.newBuilder()
                .setLens(partialLens)
                .setUpdateMask(FieldMask.newBuilder().addPaths("project_id").build())
                .build();
        return updateLensRequest;
    }

    /**
    Convenience method to change lens owner
    */
    @GrpcRemotableMethod(requestName = "updateLens", requestConverterFunctionName = "translateToUpdateLensOwnerRequest")
    Lens updateLensOwner(
            Integer lensId,
            Integer newOwnerId);

    static UpdateLensRequest translateToUpdateLensOwnerRequest(
            Integer lensId,
            Integer newOwnerId)
    {
        // Reuses the updateLens request with a partial Lens holding only id and ownerId, so the
        // two Integer arguments must be non-null to survive unboxing.
        Lens partialLens = Lens.newBuilder()
                .setId(lensId)
                .setOwnerId(newOwnerId)
                .build();
        UpdateLensRequest updateLensRequest = UpdateLensRequest.newBuilder()
                .setLens(partialLens)
                .setUpdateMask(FieldMask.newBuilder().addPaths("owner_id").build())
                .build();
        return updateLensRequest;
    }

}
