package com.vallalor.authn.dto;

import java.util.Date;
import java.util.Optional;
import java.util.UUID;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;
import lombok.experimental.SuperBuilder;

/**
 * A user identity as the service hands it between the gRPC layer and the repositories. An
 * optional value that is null means "leave unchanged" on update.
 */
@SuperBuilder
@NoArgsConstructor
@AllArgsConstructor
@Data
public abstract class UserIdentityDto {
    protected UUID identityUuid;

    protected String identityStoreName;

    protected Optional<String> externalId;

    protected Date createdAt;

    protected Date updatedAt;

    public <T> T accept(final IUserIdentityDtoVisitor<T> v) {
        return v.visit(this);
    }
}
