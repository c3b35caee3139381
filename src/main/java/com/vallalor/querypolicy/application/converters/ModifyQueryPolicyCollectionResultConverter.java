/*
 * Builds the gRPC response for a collection modification. It copies the collection luid and the
 * new etag as strings, and maps the domain error-check result through DomainToGrpcMapper.
 */
package com.vallalor.querypolicy.application.converters;

import com.vallalor.querypolicy.application.commands.ModifyQueryPolicyCollectionResult;
import com.vallalor.querypolicy.requestpipeline.RequestContext;
import com.vallalor.querypolicy.requestpipeline.application.ResultConverter;
import com.vallalor.querypolicy.v1.ModifyQueryPolicyCollectionProtobuf.ModifyQueryPolicyCollectionResponse;

import static com.vallalor.querypolicy.application.converters.DomainToGrpcMapper.mapQueryPolicyValidationCheckResult;

public class ModifyQueryPolicyCollectionResultConverter 
            implements ResultConverter<ModifyQueryPolicyCollectionResult, ModifyQueryPolicyCollectionResponse>
{
    @Override
    public ModifyQueryPolicyCollectionResponse convert(ModifyQueryPolicyCollectionResult result, RequestContext requestContext)
    {
        ModifyQueryPolicyCollectionResponse.Builder to = ModifyQueryPolicyCollectionResponse.newBuilder();
        // The luid and etag are rendered with toString, so the response carries whatever text form
        // those types produce.
        to.setLuid(result.luid.toString())
            .setEtag(result.etag.toString())
            .setPolicyErrorCheckResult(mapQueryPolicyValidationCheckResult(result.errorCheckResult));
        return to.build();
    }
}
