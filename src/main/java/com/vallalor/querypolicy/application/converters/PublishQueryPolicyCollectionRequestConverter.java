/*
 * Maps a publish request onto a PublishQueryPolicyCollectionCommand by parsing the collection luid
 * as a UUID and the etag with Etag.parse. The actor is taken from the request context.
 */
package com.vallalor.querypolicy.application.converters;

import com.vallalor.querypolicy.application.Etag;
import com.vallalor.querypolicy.application.commands.PublishQueryPolicyCollectionCommand;
import com.vallalor.querypolicy.requestpipeline.RequestContext;
import com.vallalor.querypolicy.requestpipeline.application.RequestConverter;
import com.vallalor.querypolicy.v1.QueryPolicyServiceProtobuf.PublishQueryPolicyCollectionRequest;

import java.util.UUID;

public class PublishQueryPolicyCollectionRequestConverter 
            implements RequestConverter<PublishQueryPolicyCollectionRequest, PublishQueryPolicyCollectionCommand>
{
    @Override
    public PublishQueryPolicyCollectionCommand convert(PublishQueryPolicyCollectionRequest from, RequestContext requestContext)
    {
        UUID policyCollectionLuid = UUID.fromString(from.getLuid());
        Etag etag = Etag.parse(from.getEtag());
        // The acting user comes only from the request context, never from the request message
        // itself.
        PublishQueryPolicyCollectionCommand command =
                new PublishQueryPolicyCollectionCommand(policyCollectionLuid, etag, requestContext.actor);
        return command;
    }
}
