/*
 * Builds the resolution response by echoing the resolved table identifier back to the caller. The
 * resolved template is turned into the protobuf query fragment through the shared convertTemplate
 * converter.
 */
package com.vallalor.querypolicy.application.converters;

import com.vallalor.querypolicy.application.commands.ResolveTablePolicyCommandResult;
import com.vallalor.querypolicy.requestpipeline.RequestContext;
import com.vallalor.querypolicy.requestpipeline.application.ResultConverter;
import com.vallalor.querypolicy.v1.QueryPolicyResolverServiceProtobuf.PolicyTableIdentifier;
import com.vallalor.querypolicy.v1.QueryPolicyResolverServiceProtobuf.ResolveTablePolicyResponse;

import static com.vallalor.datacomposition.queryresolution.api.converters.protobuf.Converters.convertTemplate;

public class ResolveTablePolicyResultConverter
            implements ResultConverter<ResolveTablePolicyCommandResult, ResolveTablePolicyResponse>
{
    @Override
    public ResolveTablePolicyResponse convert(ResolveTablePolicyCommandResult result, RequestContext requestContext)
    {
        // The nested identifier builder is handed straight to setTableIdentifier, which protobuf
        // builds in place. PConnLuid fills the queryable resource id slot and is rendered as a
        // string.
        return ResolveTablePolicyResponse.newBuilder()
                    .setTableIdentifier(PolicyTableIdentifier.newBuilder()
                        .setTableId(result.tableId)
                        .setQueryableResourceId(result.PConnLuid.toString()))
                    .setQueryFragment(convertTemplate(result.template))
                    .build();
    }
}
