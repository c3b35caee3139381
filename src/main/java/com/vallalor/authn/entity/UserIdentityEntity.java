/*
 * Abstract mapped superclass holding the identity columns shared by concrete identity entities:
 * the identity_uuid primary key, a required store-instance reference, an optional external id and
 * timestamps. It has no table of its own, so each entity subclass's table carries these columns.
 * Its accept method is the fallback dispatch to the generic visit overload.
 */
package com.vallalor.authn.entity;

import java.util.Date;
import java.util.UUID;

import javax.persistence.Column;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.MappedSuperclass;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;
import lombok.experimental.SuperBuilder;

@SuperBuilder
@NoArgsConstructor
@AllArgsConstructor
@Data
@MappedSuperclass
public abstract class UserIdentityEntity {
    /**
     * Marked not updatable, like createdAt, so JPA leaves this column out of UPDATE statements
     * once the row is inserted.
     */
    @Id
    @Column(name = "identity_uuid", nullable = false, updatable = false)
    protected UUID identityUuid;

    @ManyToOne
    @JoinColumn(name = "instance_id", nullable = false)
    protected IdentityStoreInstance identityStoreInstance;

    @Column(name = "external_id")
    protected String externalId;

    @Column(name = "created_at", nullable = false, updatable = false)
    protected Date createdAt;

    @Column(name = "updated_at", nullable = false)
    protected Date updatedAt;

    public <T> T accept(final IUserIdentityEntityVisitor<T> v) {
        return v.visit(this);
    }
}
