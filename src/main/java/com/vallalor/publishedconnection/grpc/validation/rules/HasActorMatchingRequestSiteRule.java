/*
 * Denies permission unless the site LUID of the actor attached to the request equals the site LUID
 * given at construction. This check runs only after its HasValidActorRule prerequisite confirms an
 * actor is present with parseable LUIDs.
 */
package com.vallalor.publishedconnection.grpc.validation.rules;

import com.google.protobuf.Message;
import com.vallalor.grpc.context.v1.ActorV1Context;
import com.vallalor.microservices.context.v1.IActor;
import com.vallalor.microservices.status.service.ErrorSource;
import com.vallalor.microservices.status.service.OperationPermissionDeniedException;

import java.util.Collections;
import java.util.List;
import java.util.Objects;

/**
 * Validates that the actor site matches the requested site ID.
 */
public class HasActorMatchingRequestSiteRule implements Rule {
    private final String requestSiteLuid;

    public HasActorMatchingRequestSiteRule(String requestSiteLuid) {
        this.requestSiteLuid = requestSiteLuid;
    }

    @Override
    public void validate(final Message request) {
        final IActor actor = ActorV1Context.get(request);
        // The comparison is an exact string match, so uppercase and lowercase spellings of the
        // same UUID do not match. Actor overrides are not consulted here.
        if (!Objects.equals(requestSiteLuid, actor.getSiteLuid())) {
            throw new OperationPermissionDeniedException.Builder()
                    .withErrorSource(ErrorSource.Client)
                    .withMessage("Actor does not belong to requested site " + requestSiteLuid)
                    .build();
        }
    }

    @Override
    public List<Rule> getPrerequisites() {
        // The prerequisite has no override, so it checks the same request actor read above.
        return Collections.singletonList(new HasValidActorRule());
    }
}
