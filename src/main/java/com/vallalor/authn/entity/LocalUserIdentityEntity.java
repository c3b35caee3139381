/*
 * Maps a local identity store user to id__local_identity_stores and adds a required username to
 * the fields inherited from UserIdentityEntity. Lombok's equality and toString include the
 * inherited fields. accept dispatches to the entity visitor's overload for local identities.
 */
package com.vallalor.authn.entity;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Table;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.NoArgsConstructor;
import lombok.ToString;
import lombok.experimental.SuperBuilder;

/**
 * A user identity of a local identity store, known by its username.
 */
@Data
@EqualsAndHashCode(callSuper = true)
@ToString(callSuper = true)
@SuperBuilder
@NoArgsConstructor
@AllArgsConstructor
@Entity
@Table(name = "id__local_identity_stores")
public class LocalUserIdentityEntity extends UserIdentityEntity {

    @Column(name = "username", nullable = false)
    private String username;

    @Override
    public <T> T accept(final IUserIdentityEntityVisitor<T> v) {
        return v.visit(this);
    }
}
