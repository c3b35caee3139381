/*
 * Immutable holder for a stored payload with its publish flag, its version number, and who created
 * and last updated it and when. QueryPolicyRepository.getQueryPolicyCollection returns it. Every
 * reference field is checked for null before assignment, so a constructed instance holds no null.
 */
package com.vallalor.querypolicy.application.persistence;

import com.google.common.base.Preconditions;

import java.time.LocalDateTime;
import java.util.UUID;

public class GetQueryResult<TPayload> {
    public final TPayload payload;
    public final boolean isPublished;
    public final int version;
    public final LocalDateTime createdAt;
    public final LocalDateTime updatedAt;
    public final UUID createdBy;
    public final UUID updatedBy;

    public GetQueryResult(
            TPayload payload,
            boolean isPublished,
            int version,
            LocalDateTime createdAt,
            LocalDateTime updatedAt,
            UUID createdBy,
            UUID updatedBy) {

        this.isPublished = isPublished;
        // version is an int, so it is autoboxed and this check cannot fail; isPublished is a
        // primitive and needs no check.
        Preconditions.checkNotNull(version);
        Preconditions.checkNotNull(payload);
        Preconditions.checkNotNull(createdAt);
        Preconditions.checkNotNull(updatedAt);
        Preconditions.checkNotNull(createdBy);
        Preconditions.checkNotNull(updatedBy);

        this.payload = payload;
        this.version = version;
        this.createdAt = createdAt;
        this.updatedAt = updatedAt;
        this.createdBy = createdBy;
        this.updatedBy = updatedBy;
    }
}
