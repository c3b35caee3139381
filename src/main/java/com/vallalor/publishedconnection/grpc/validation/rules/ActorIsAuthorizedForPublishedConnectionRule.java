package com.vallalor.publishedconnection.grpc.validation.rules;

import com.google.common.annotations.VisibleForTesting;
import com.google.protobuf.Message;
import com.vallalor.grpc.context.v1.ActorV1Context;
import com.vallalor.microservices.context.v1.IActor;
import com.vallalor.microservices.status.service.ErrorSource;
import com.vallalor.microservices.status.service.OperationPermissionDeniedException;
import com.vallalor.publishedconnection.clients.authz.AuthorizationService;
import com.vallalor.publishedconnection.clients.persistence.PublishedConnectionStore;
import com.vallalor.publishedconnection.model.PublishedConnection;
import com.vallalor.publishedconnection.model.PublishedConnectionCapability;

import java.util.LinkedList;
import java.util.List;
import java.util.Objects;
import java.util.Optional;
import java.util.UUID;
import java.util.function.Supplier;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Component;

/**
 * Validates that the actor is authorized to operate on a specific published connection.
 */
@Component
@Scope("prototype")
public class ActorIsAuthorizedForPublishedConnectionRule implements Rule {
    private final AuthorizationService authzService;
    private final PublishedConnectionStore pconnStore;
    private Supplier<PublishedConnectionCapability> capabilitySupplier;
    private String pconnLuidArgumentName;
    private Optional<String> revisionId;
    private Supplier<String> pconnLuidSupplier;
    private IActor actorOverride;

    @Autowired
    public ActorIsAuthorizedForPublishedConnectionRule(final AuthorizationService authzService,
                                                       final PublishedConnectionStore pconnStore) {
        this.authzService = authzService;
        this.pconnStore = pconnStore;
        // Empty by default, which makes the lookup pass a null revision LUID.
        this.revisionId = Optional.empty();
    }

    /**
     * Set the capability that the actor must have.
     *
     * @param capabilitySupplier supplies the expected capability
     * @return this instance with capability set for method chaining
     */
    public ActorIsAuthorizedForPublishedConnectionRule setCapability(
            final Supplier<PublishedConnectionCapability> capabilitySupplier) {
        this.capabilitySupplier = capabilitySupplier;
        return this;
    }

    /**
     * Set the argument name used for the published connection LUID in error messages.
     *
     * @param pconnLuidArgumentName argument name
     * @return this instance with LUID argument name set for method chaining
     */
    public ActorIsAuthorizedForPublishedConnectionRule setPconnLuidArgumentName(
            final String pconnLuidArgumentName) {
        this.pconnLuidArgumentName = pconnLuidArgumentName;
        return this;
    }

    /**
     * Set the Supplier for the published connection LUID to authorize.
     *
     * @param pconnLuidSupplier published connection LUID Supplier
     * @return this instance with LUID Supplier set for method chaining
     */
    public ActorIsAuthorizedForPublishedConnectionRule setPconnLuid(
            final Supplier<String> pconnLuidSupplier) {
        this.pconnLuidSupplier = pconnLuidSupplier;
        return this;
    }

    /**
     * Set the actor override instance to validate instead of the actor attached to the request.
     *
     * @param actorOverride instance to use instead of the actor in the request
     * @return this instance for method chaining
     */
    public ActorIsAuthorizedForPublishedConnectionRule setActorOverride(final IActor actorOverride) {
        this.actorOverride = actorOverride;
        return this;
    }

    /**
     * Set the revision ID to check if the actor is allowed to access the not-yet published revision (if any).
     */
    public ActorIsAuthorizedForPublishedConnectionRule setRevisionId(final String revisionId) {
        // A null revision ID becomes empty here instead of failing.
        this.revisionId = Optional.ofNullable(revisionId);
        return this;
    }

    @VisibleForTesting
    public PublishedConnectionCapability getCapability() {
        return capabilitySupplier.get();
    }

    @VisibleForTesting
    public String getPconnLuid() {
        return pconnLuidSupplier.get();
    }

    @Override
    public List<Rule> getPrerequisites() {
        // Prerequisites are built when the rule is added to a RuleChain, so the argument name, the
        // LUID supplier and any actor override must be set before adding.
        Objects.requireNonNull(pconnLuidArgumentName, "pconnLuidArgumentName");
        Objects.requireNonNull(pconnLuidSupplier, "pconnLuidSupplier");

        final List<Rule> pre = new LinkedList<>();
        // Running the UUID check first means a malformed LUID fails as an argument error before
        // lookupPconn parses it.
        pre.add(new UuidIsValidRule(pconnLuidArgumentName, pconnLuidSupplier));
        // The prerequisite checks the same actor that validate uses, and confirms its site LUID is
        // a UUID before lookupPconn parses it.
        final HasValidActorRule validActorRule = new HasValidActorRule();
        if (actorOverride != null) {
            validActorRule.setActorOverride(actorOverride);
        }
        pre.add(validActorRule);
        return pre;
    }

    @Override
    public void validate(final Message request) {
        Objects.requireNonNull(pconnLuidSupplier, "pconnLuidSupplier");
        // The capability supplier is required only here, not in getPrerequisites, so it can be set
        // after the rule is added.
        Objects.requireNonNull(capabilitySupplier, "capabilitySupplier");

        final PublishedConnection pconn = lookupPconn(request);
        // Active revisions need the capability. In-flight revisions need ownership, plus the
        // capability when an active revision exists. Any other revision type is denied.
        switch (pconn.getRevisionType()) {
            case ACTIVE:
                checkActivePconnPermission(resolveActor(request));
                break;
            case IN_FLIGHT:
                checkInflightPconnPermission(resolveActor(request), pconn);
                break;
            default:
                throw new OperationPermissionDeniedException.Builder()
                        .withErrorSource(ErrorSource.Client)
                        .withMessage("Not permitted to query historical revisions.")
                        .build();
        }
    }

    /**
     * Helper method to resolve the request actor or the actor override (if one exists).
     *
     * @param request current request
     * @return request actor or override
     */
    private IActor resolveActor(final Message request) {
        return (actorOverride != null) ? actorOverride : ActorV1Context.get(request);
    }

    private PublishedConnection lookupPconn(final Message request) {
        IActor actor = resolveActor(request);
        UUID siteLuid = UUID.fromString(actor.getSiteLuid());
        UUID pconnLuid = UUID.fromString(pconnLuidSupplier.get());
        // With no revision ID set, the revision LUID is null.
        UUID revisionLuid = revisionId.map(UUID::fromString).orElse(null);
        return pconnStore.findPconnRevisionForSystem(pconnLuid, revisionLuid, siteLuid);
    }

    private void checkActivePconnPermission(final IActor actor) {
        UUID pconnLuid = UUID.fromString(pconnLuidSupplier.get());
        authzService.validateHasCapability(actor, capabilitySupplier.get(), pconnLuid);
    }

    private void checkInflightPconnPermission(final IActor actor, final PublishedConnection pconn) {
        // Ownership is checked first, so a non-owner is denied even when it holds the capability
        // on the active revision.
        verifyActorIsOwner(actor, pconn);
        if (pconn.hasRelatedActiveRevision()) {
            checkActivePconnPermission(actor);
        }
    }

    private void verifyActorIsOwner(final IActor actor, final PublishedConnection pconn) {
        // UUID.toString is lowercase canonical form, so this matches only when the actor's user
        // LUID is in that same form.
        if (!actor.getUserLuid().equals(pconn.getOwnerLuid().toString())) {
            throw new OperationPermissionDeniedException.Builder()
                    .withErrorSource(ErrorSource.Client)
                    .withMessage(String.format("User %s is not the owner, so cannot query this unpublished revision",
                            actor.getUserLuid()))
                    .build();
        }
    }
}
