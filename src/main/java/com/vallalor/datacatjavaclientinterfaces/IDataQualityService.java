/*
 * Declares a gRPC client contract for reading a content item's data quality indicators, bound to
 * DataQualityServiceGrpc under monolith_grpc. Its one remote method names a static converter in
 * the same interface, which unwraps the list response into the collection the method returns.
 */
package com.vallalor.datacatjavaclientinterfaces;

import com.vallalor.domain.content.dataquality.v1.ContentType;
import com.vallalor.domain.content.dataquality.v1.DataQualityIndicator;
import com.vallalor.domain.content.dataquality.v1.DataQualityServiceGrpc;
import com.vallalor.domain.content.dataquality.v1.ListDataQualityIndicatorsResponse;
import com.vallalor.grpc.clientbuilder.GrpcRemotableMethod;
import com.vallalor.grpc.clientbuilder.GrpcRemotableParam;
import com.vallalor.grpc.clientbuilder.GrpcRemotableService;

import java.util.Collection;

@GrpcRemotableService(
        serviceName = "monolith_grpc",
        grpcServiceClass = DataQualityServiceGrpc.class)
public interface IDataQualityService {
    /**
     * responseConverterFunctionName holds parseListDataQualityIndicatorsResponse only as a string,
     * so renaming that static method below needs this annotation changed to match.
     */
    @GrpcRemotableMethod(requestName = "listDataQualityIndicators", responseConverterFunctionName = "parseListDataQualityIndicatorsResponse")
    Collection<DataQualityIndicator> getDataQualityIndicators(@GrpcRemotableParam("content_uri") String uri, @GrpcRemotableParam("content_type") ContentType contentType);

    /**
     * Returns the repeated indicators field as is; an empty response yields an empty list, never
     * null.
     */
    static Collection<DataQualityIndicator> parseListDataQualityIndicatorsResponse(ListDataQualityIndicatorsResponse listDataQualityIndicatorsResponse) {
        return listDataQualityIndicatorsResponse.getIndicatorsList();
    }
}
