/*
 * Authorizes resolving a queryable resource that is a published connection revision.
 * getPrerequisites configures the injected published-connection rule with a capability derived
 * from the requested permission and returns it as the sole prerequisite. validate loads the
 * revision for the actor's site and checks its type: active revisions pass unless impersonation is
 * requested, in-flight revisions pass, and every other type is refused. Callers must first set the
 * permission and the resource id supplier, because both methods throw NullPointerException when
 * either is missing.
 */
package com.vallalor.publishedconnection.grpc.validation.queryableresourceresolver;

import com.google.common.annotations.VisibleForTesting;
import com.google.protobuf.Message;
import com.vallalor.datacomposition.queryableresource.v1.QueryableResourceResolverServiceOuterClass;
import com.vallalor.grpc.context.v1.ActorV1Context;
import com.vallalor.microservices.context.v1.IActor;
import com.vallalor.microservices.status.service.ErrorSource;
import com.vallalor.microservices.status.service.OperationPermissionDeniedException;
import com.vallalor.publishedconnection.clients.persistence.PublishedConnectionStore;
import com.vallalor.publishedconnection.grpc.validation.rules.ActorIsAuthorizedForPublishedConnectionRule;
import com.vallalor.publishedconnection.grpc.validation.rules.Rule;
import com.vallalor.publishedconnection.model.PublishedConnection;
import com.vallalor.publishedconnection.model.PublishedConnectionCapability;

import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.Optional;
import java.util.UUID;
import java.util.function.Supplier;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.config.ConfigurableBeanFactory;
import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Component;

/**
 * Prototype scope makes each factory getObject call return a new instance, so the permission, id
 * and revision set by one request are not seen by another.
 */
@Component
@Scope(value = ConfigurableBeanFactory.SCOPE_PROTOTYPE)
public class ActorIsAuthorizedToResolveQueryableResourceRule implements Rule {

    /**
     * Filled in by getPrerequisites with this rule's permission, resource id and revision, then
     * returned as the prerequisite.
     */
    private final ActorIsAuthorizedForPublishedConnectionRule pconnAuthzRule;
    private final PublishedConnectionStore pconnStore;
    private QueryableResourceResolverServiceOuterClass.Permission queryableResourcePermissionRequested;
    private Supplier<String> queryableResourceIdSupplier;
    /**
     * Empty until setRevisionId receives a non-null value. Empty means no revision was given, and
     * it becomes null for both the store lookup and the published-connection rule.
     */
    private Optional<String> revisionId;

    @Autowired
    public ActorIsAuthorizedToResolveQueryableResourceRule(final ActorIsAuthorizedForPublishedConnectionRule pconnAuthzRule,
                                                           final PublishedConnectionStore pconnStore) {
        this.pconnAuthzRule = pconnAuthzRule;
        this.revisionId = Optional.empty();
        this.pconnStore = pconnStore;
    }

    @Override
    public void validate(Message message) {

        // Both settings are mandatory, and a missing one fails with a NullPointerException whose
        // message is the field name.
        Objects.requireNonNull(queryableResourcePermissionRequested, "queryableResourcePermissionRequested");
        Objects.requireNonNull(queryableResourceIdSupplier, "queryableResourceIdSupplier");

        // The lookup parses the resource id as a UUID, so a malformed id fails here before any
        // revision-type check.
        final PublishedConnection pconn = lookupPconn(message);

        switch (pconn.getRevisionType()) {
            case ACTIVE:
                // On the active revision only impersonation is refused, with a client-sourced
                // permission-denied error. CONNECT or BYPASS_SECURITY_POLICIES pass this check.
                if (queryableResourcePermissionRequested == QueryableResourceResolverServiceOuterClass.Permission.IMPERSONATE_USER_REFERENCES_AS) {
                    throw new OperationPermissionDeniedException.Builder()
                        .withErrorSource(ErrorSource.Client)
                        .withMessage("Impersonation is supported by inflight revision only.").build();
                }
                break;
            case IN_FLIGHT:
                break;
            // Any revision type other than ACTIVE or IN_FLIGHT is refused as a historical
            // revision.
            default:
                throw new OperationPermissionDeniedException.Builder()
                    .withErrorSource(ErrorSource.Client)
                    .withMessage("Not permitted to query historical revisions.").build();
        }
    }

    @Override
    public List<Rule> getPrerequisites() {
        Objects.requireNonNull(queryableResourcePermissionRequested, "queryableResourcePermissionRequested");
        Objects.requireNonNull(queryableResourceIdSupplier, "queryableResourceIdSupplier");

        // The capability lambda reads the permission field when the published-connection rule
        // calls it, not now. The resource id supplier is shared with that rule, so both rules read
        // the same request field.
        pconnAuthzRule
            .setCapability(() -> getCapabilityForRequestedPermission(queryableResourcePermissionRequested))
            .setPconnLuidArgumentName("queryable_resource_id")
            .setPconnLuid(queryableResourceIdSupplier)
            .setRevisionId(revisionId.isPresent() ? revisionId.get() : null);

        // The returned list is immutable and contains only the configured published-connection
        // rule.
        return Collections.singletonList(pconnAuthzRule);
    }

    public ActorIsAuthorizedToResolveQueryableResourceRule setQueryableResourcePermissionRequested
        (final QueryableResourceResolverServiceOuterClass.Permission getQueryableResourcePermissionRequested) {
        this.queryableResourcePermissionRequested = getQueryableResourcePermissionRequested;
        return this;
    }

    public ActorIsAuthorizedToResolveQueryableResourceRule setQueryableResourceId
        (final Supplier<String> queryableResourceIdSupplier) {
        this.queryableResourceIdSupplier = queryableResourceIdSupplier;
        return this;
    }

    /**
     * Passing null resets the revision to empty, and any other string is kept as given until
     * lookupPconn parses it.
     */
    public ActorIsAuthorizedToResolveQueryableResourceRule setRevisionId(final String revisionId) {
        this.revisionId = Optional.ofNullable(revisionId);
        return this;
    }

    @VisibleForTesting
    public QueryableResourceResolverServiceOuterClass.Permission getQueryableResourcePermissionRequested() {
        return queryableResourcePermissionRequested;
    }

    /**
     * Calls the supplier on each invocation and throws NullPointerException if
     * setQueryableResourceId was never called.
     */
    @VisibleForTesting
    public String getQueryableResourceId() {
        return queryableResourceIdSupplier.get();
    }

    /**
     * Site, resource and revision ids all go through UUID.fromString, which throws
     * IllegalArgumentException on a malformed value, for example an empty revision string. An
     * unset revision is passed to the store as null.
     */
    private PublishedConnection lookupPconn(final Message message) {
        final IActor actor = ActorV1Context.get(message);
        final UUID siteLuid = UUID.fromString(actor.getSiteLuid());
        final UUID pconnLuid = UUID.fromString(queryableResourceIdSupplier.get());
        final UUID revisionLuid = this.revisionId.map(UUID::fromString).orElse(null);
        return pconnStore.findPconnRevisionForSystem(pconnLuid, revisionLuid, siteLuid);
    }

    /**
     * Maps the requested permission to the capability the actor must hold. For example,
     * BYPASS_SECURITY_POLICIES or IMPERSONATE_USER_REFERENCES_AS requires EDIT, while CONNECT or
     * any other value falls to the default and requires CONNECT.
     */
    private PublishedConnectionCapability getCapabilityForRequestedPermission(final QueryableResourceResolverServiceOuterClass.Permission permissionRequested) {

        PublishedConnectionCapability capabilityNeeded;
        switch (permissionRequested) {
            case IMPERSONATE_USER_REFERENCES_AS:
            case BYPASS_SECURITY_POLICIES:
                capabilityNeeded = PublishedConnectionCapability.EDIT;
                break;
            default:
                capabilityNeeded = PublishedConnectionCapability.CONNECT;
        }
        return capabilityNeeded;
    }
}
