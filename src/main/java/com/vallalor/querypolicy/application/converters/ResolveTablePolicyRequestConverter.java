/*
 * Converts a table policy resolution request into a command. It takes the queryable resource id
 * and the table id from the nested table identifier, and takes the actor from the request context.
 */
package com.vallalor.querypolicy.application.converters;

import com.vallalor.querypolicy.application.commands.ResolveTablePolicyCommand;
import com.vallalor.querypolicy.requestpipeline.RequestContext;
import com.vallalor.querypolicy.requestpipeline.application.RequestConverter;
import com.vallalor.querypolicy.v1.QueryPolicyResolverServiceProtobuf.PolicyTableIdentifier;
import com.vallalor.querypolicy.v1.QueryPolicyResolverServiceProtobuf.ResolveTablePolicyRequest;

import java.util.UUID;

public class ResolveTablePolicyRequestConverter
       implements RequestConverter<ResolveTablePolicyRequest, ResolveTablePolicyCommand>
{
    @Override
    public ResolveTablePolicyCommand convert(ResolveTablePolicyRequest from, RequestContext requestContext) 
    {
        PolicyTableIdentifier fromId = from.getTableIdentifier();

        // The queryable resource id must parse as a UUID or the conversion throws, while the table
        // id is passed through unchanged as a string.
        ResolveTablePolicyCommand to = new ResolveTablePolicyCommand(
                UUID.fromString(fromId.getQueryableResourceId()),
                fromId.getTableId(),
                requestContext.actor);
        return to;
    }
}
