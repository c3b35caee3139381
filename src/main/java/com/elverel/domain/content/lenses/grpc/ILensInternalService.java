/*
 * Declares a client-side contract for a remote lens service, listing operations to delete a lens,
 * list lenses and fetch one lens. Each abstract method carries an annotation that names a remote
 * request and, as strings, the static converters in this interface. The request converters turn
 * Java arguments into protobuf request messages, and listLenses also names a response converter
 * that turns the reply back into a Java list. Converters are referenced only by string, so
 * renaming one means updating its annotation too.
 */
package com.elverel.domain.content.lenses.grpc;

import com.vallalor.grpc.clientbuilder.GrpcRemotableMethod;
import com.vallalor.grpc.clientbuilder.GrpcRemotableService;
import com.vallalor.nlp.lens.IDList;
import com.vallalor.nlp.lens.Lens;
import com.vallalor.nlp.lens.internalservice.DeleteLensRequest;
import com.vallalor.nlp.lens.internalservice.GetLensRequest;
import com.vallalor.nlp.lens.internalservice.LensInternalServiceGrpc;
import com.vallalor.nlp.lens.internalservice.ListLensesFilter;
import com.vallalor.nlp.lens.internalservice.ListLensesRequest;
import com.vallalor.nlp.lens.internalservice.ListLensesResponse;

import java.util.List;

@GrpcRemotableService(serviceName = "nlp", grpcServiceClass = LensInternalServiceGrpc.class)
public interface ILensInternalService {

    @GrpcRemotableMethod(requestName = "deleteLens", requestConverterFunctionName = "translateToDeleteLensRequest")
    void deleteLens(Integer lensId);

    /**
     * Translates/converts a lens id to a DeleteLensRequest.
     *
     * @param lensId the lens id to delete.
     * @return a DeleteLensRequest object.
     */
    static DeleteLensRequest translateToDeleteLensRequest(Integer lensId) {
        // A null lensId fails here with a NullPointerException when the Integer is unboxed for
        // setId; no explicit check guards it.
        DeleteLensRequest.Builder builder = DeleteLensRequest.newBuilder().setId(lensId);
        return builder.build();
    }

    @GrpcRemotableMethod(requestName = "listLenses", requestConverterFunctionName = "translateToListLensesRequest", responseConverterFunctionName = "translateFromListLensesResponse")
    List<Lens> listLenses(List<Long> lensIDs);

    /**
     * Builds the list request, attaching a lens-ID filter only when an ID list is supplied.
     */
    static ListLensesRequest translateToListLensesRequest(List<Long> lensIDs) {
        ListLensesRequest.Builder requestBuilder = ListLensesRequest.newBuilder();
        ListLensesFilter.Builder filterBuilder = ListLensesFilter.newBuilder();

        // A null list leaves the filter unset so the request carries no filter at all, while an
        // empty non-null list still sends a filter holding an empty IDList.
        if (lensIDs != null) {
            IDList idList = IDList.newBuilder().addAllIds(lensIDs).build();
            filterBuilder.setLensIds(idList);
            requestBuilder.setFilter(filterBuilder.build());
        }

        return requestBuilder.build();
    }

    static List<Lens> translateFromListLensesResponse(ListLensesResponse response) {
        // Returns the response's repeated lenses field as is, without converting or copying it.
        return response.getLensesList();
    }

    @GrpcRemotableMethod(requestName = "getLens", requestConverterFunctionName = "translateToGetLensRequest")
    Lens getLens(Integer lensID);

    /**
     * Translates/converts a lensID to a GetLensRequest.
     *
     * @param lensID the lens id.
     * @return a GetLensRequest object.
     */
    static GetLensRequest translateToGetLensRequest(Integer lensID) {
        GetLensRequest.Builder builder = GetLensRequest.newBuilder();
        // Null is rejected up front with IllegalArgumentException, before any request message is
        // built.
        if(lensID != null) {
            builder.setLensId(lensID);
        }
        else {
            throw new IllegalArgumentException("lensID cannot be null");
        }
        return builder.build();
    }

}
