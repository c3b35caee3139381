/*
 * Describes a remote lens service as an annotated interface, with static converters that turn Java
 * arguments into protobuf requests and, for two of the calls, protobuf responses back into plain
 * types. Each abstract method's annotation names its request call and its converters by string, so
 * a converter must be renamed together with the string that refers to it. getLens names no
 * response converter, so it returns the protobuf Lens directly. Paging works by numeric start id:
 * the response's next start id is carried back for the following page.
 */
package com.elverel.lensprovider.grpc.clients;

import com.google.protobuf.Empty;
import com.google.protobuf.StringValue;
import com.vallalor.grpc.clientbuilder.GrpcRemotableMethod;
import com.vallalor.grpc.clientbuilder.GrpcRemotableService;
import com.vallalor.nlp.lens.Lens;
import com.vallalor.nlp.lens.PagingParams;
import com.vallalor.nlp.lens.trustedinternalservice.GetLensCountRequest;
import com.vallalor.nlp.lens.trustedinternalservice.GetLensCountResponse;
import com.vallalor.nlp.lens.trustedinternalservice.GetLensRequest;
import com.vallalor.nlp.lens.trustedinternalservice.LensTrustedInternalServiceGrpc;
import com.vallalor.nlp.lens.trustedinternalservice.ListLensIdentifiersRequest;
import com.vallalor.nlp.lens.trustedinternalservice.ListLensIdentifiersResponse;
import com.elverel.lensprovider.entity.LensIdentifier;
import com.elverel.lensprovider.entity.ListLensResponse;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import java.util.stream.Collectors;

@GrpcRemotableService(serviceName = "nlp", grpcServiceClass = LensTrustedInternalServiceGrpc.class)
public interface ILensTrustedInternalService {
    @GrpcRemotableMethod(requestName = "getLens", requestConverterFunctionName = "translateToGetLensRequest")
    Lens getLens(String lensLUID, Integer siteId);
    /**
     * A null argument leaves its field unset rather than failing, and the site id is widened from
     * Integer to long for the request.
     */
    static GetLensRequest translateToGetLensRequest(String lensLUID, Integer siteId) {
        final GetLensRequest.Builder builder = GetLensRequest.newBuilder();

        if (lensLUID != null) {
            builder.setLensLuid(StringValue.of(lensLUID));
        }

        if (siteId != null) {
            builder.setSiteId(siteId.longValue());
        }

        return builder.build();
    }

    @GrpcRemotableMethod(requestName = "getLensCount", requestConverterFunctionName = "translateToGetLensCountRequest",
            responseConverterFunctionName = "translateFromGetLensCountResponse")
    Integer getLensCount(Optional<Integer> siteId);
    static GetLensCountRequest translateToGetLensCountRequest(Optional<Integer> siteId) {
        GetLensCountRequest.Builder builder = GetLensCountRequest.newBuilder();

        // Without a site id the count covers all sites.
        return siteId.map(id -> builder.setSiteId(id.longValue())).orElseGet(() -> {
            // An empty message in allSites marks the all-sites case, and the builder is returned
            // so that both branches give the same type to build().
            builder.setAllSites(Empty.newBuilder().build());
            return builder;
        }).build();
    }
    static Integer translateFromGetLensCountResponse(GetLensCountResponse response) {
        // toIntExact throws ArithmeticException when the long count is outside the int range, for
        // example 3000000000, rather than wrapping to a negative number.
        return Math.toIntExact(response.getLensCount());
    }

    @GrpcRemotableMethod(requestName = "listLensIdentifiers", requestConverterFunctionName = "translateToListLensIdentifiersRequest",
            responseConverterFunctionName = "translateFromListLensIdentifiersResponse")
    ListLensResponse listLensIdentifiers(int startLensId, int pageSize, Optional<Integer> siteId);
    static ListLensIdentifiersRequest translateToListLensIdentifiersRequest(int startLensId, int pageSize, Optional<Integer> siteId) {
        // A page size of zero or less means no limit, so 0 or -5 becomes Integer.MAX_VALUE items.
        if (pageSize <= 0) {
            pageSize = Integer.MAX_VALUE;
        }
        // A negative start id is clamped to 0, which is the first page.
        if (startLensId < 0) {
            startLensId = 0;
        }

        final PagingParams pagingParams;
        {
            final PagingParams.Builder pagingParamsBuilder = PagingParams.newBuilder();
            pagingParams = pagingParamsBuilder
                    .setLensStartId(startLensId)
                    .setMaxItems(pageSize)
                    .build();
        }

        ListLensIdentifiersRequest.Builder builder = ListLensIdentifiersRequest.newBuilder();

        builder.setPagingParams(pagingParams);
        // The null check lets a caller pass null instead of Optional.empty(); unlike the count
        // request, no all-sites marker is set when the site id is absent.
        if (siteId != null && siteId.isPresent()) {
            builder.setSiteId(siteId.get().intValue());
        }

        return builder.build();
    }
    static ListLensResponse translateFromListLensIdentifiersResponse(ListLensIdentifiersResponse response) {
        if (response.getLensesList() != null) {
            final List<LensIdentifier> lenses = response
                    .getLensesList()
                    .stream()
                    .map(element -> new LensIdentifier(element.getLuid(), Math.toIntExact(element.getSiteId())))
                    .collect(Collectors.toList());

            // The flag passed with the token is true only when the next start id is 0 or more: 40
            // gives true with token 40, and -1 gives false. toIntExact throws if this id or any
            // site id is outside the int range.
            int nextPageToken = Math.toIntExact(response.getNextPageStartId());
            return new ListLensResponse(lenses, nextPageToken > -1, nextPageToken);
        } else {
            // An empty list with flag false and token -1 matches the no-more-pages encoding used
            // above.
            return new ListLensResponse(new ArrayList<>(), false, -1);
        }
    }
}
