/*
 * Request to create a new policy collection for actor. Dispatching it yields a
 * CreatePolicyCollectionCommandResult carrying the created collection, its error check and its
 * etag; no field is checked for null.
 */
package com.vallalor.querypolicy.application.commands;

import com.vallalor.querypolicy.application.Actor;
import com.vallalor.querypolicy.domainmodel.QueryPolicyCollection;
import com.vallalor.querypolicy.requestpipeline.dispatching.Command;

public class CreateQueryPolicyCollectionCommand implements Command<CreatePolicyCollectionCommandResult> {

    public final Actor actor;

    /**
     * Represents the collection of policies that will be created.
     */
    public final QueryPolicyCollection policyCollection;

    public CreateQueryPolicyCollectionCommand(final Actor actor, final QueryPolicyCollection policyCollection) {
        this.actor = actor;
        this.policyCollection = policyCollection;
    }
}
