/*
 * Maps an Active Directory identity row in id__ad_identity_stores and adds directory columns to
 * the shared identity columns inherited from UserIdentityEntity. Security id, fqdn, guid and state
 * are required at column level, while sAM account name and upn may be null. Lombok builds
 * accessors, a builder that covers inherited fields, and equality and toString that include
 * superclass fields.
 */
package com.vallalor.authn.entity;

import java.util.UUID;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.NoArgsConstructor;
import lombok.ToString;
import lombok.experimental.SuperBuilder;

@Data
@EqualsAndHashCode(callSuper = true)
@ToString(callSuper = true)
@SuperBuilder
@NoArgsConstructor
@AllArgsConstructor
@Entity
@Table(name = "id__ad_identity_stores")
public class ActiveDirectoryUserIdentityEntity extends UserIdentityEntity {

    @Column(name = "security_id", nullable = false)
    private String securityId;

    @Column(name = "sam_account_name")
    private String samAccountName;

    @Column(nullable = false)
    private String fqdn;

    @Column
    private String upn;

    @Column(nullable = false)
    private UUID guid;

    @ManyToOne
    @JoinColumn(name = "state_id", nullable = false)
    private IdentityStoreIdentityState identityStoreIdentityState;

    /**
     * Overridden so that this is typed as ActiveDirectoryUserIdentityEntity and the visitor's
     * Active Directory overload runs instead of the generic one.
     */
    @Override
    public <T> T accept(final IUserIdentityEntityVisitor<T> v) {
        return v.visit(this);
    }
}
