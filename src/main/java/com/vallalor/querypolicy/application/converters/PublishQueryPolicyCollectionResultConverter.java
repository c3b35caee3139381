/*
 * Builds the gRPC response for a publish by copying the collection luid as a string. It also maps
 * the domain error-check result through DomainToGrpcMapper.
 */
package com.vallalor.querypolicy.application.converters;

import com.vallalor.querypolicy.application.commands.PublishQueryPolicyCollectionCommandResult;
import com.vallalor.querypolicy.requestpipeline.RequestContext;
import com.vallalor.querypolicy.requestpipeline.application.ResultConverter;
import com.vallalor.querypolicy.v1.QueryPolicyServiceProtobuf.PublishQueryPolicyCollectionResponse;

import static com.vallalor.querypolicy.application.converters.DomainToGrpcMapper.mapQueryPolicyValidationCheckResult;

public class PublishQueryPolicyCollectionResultConverter 
            implements ResultConverter<PublishQueryPolicyCollectionCommandResult, PublishQueryPolicyCollectionResponse>
{
    @Override
    public PublishQueryPolicyCollectionResponse convert(PublishQueryPolicyCollectionCommandResult result, 
            RequestContext requestContext)
    {
        PublishQueryPolicyCollectionResponse.Builder to = PublishQueryPolicyCollectionResponse.newBuilder();
        // Only the luid and the error-check result are set here. Unlike the modify response, no
        // etag is written.
        to.setLuid(result.policyCollectionLuid.toString());
        to.setPolicyErrorCheckResult(mapQueryPolicyValidationCheckResult(result.errorCheckResult));
        return to.build();
    }   
}
