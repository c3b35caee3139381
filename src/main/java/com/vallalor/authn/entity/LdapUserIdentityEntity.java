/*
 * Maps an LDAP identity row in id__ldap_identity_stores and adds an entry UUID, a distinguished
 * name, a required username and a required state reference to the inherited identity columns.
 * Lombok supplies accessors, a builder that includes inherited fields, and equality and toString
 * that include superclass fields.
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
@Table(name = "id__ldap_identity_stores")
public class LdapUserIdentityEntity extends UserIdentityEntity {

    @Column(name = "entry_uuid")
    private UUID entryUuid;

    @Column(name = "distinguished_name")
    private String distinguishedName;

    @Column(name = "username", nullable = false)
    private String username;

    @ManyToOne
    @JoinColumn(name = "state_id", nullable = false)
    private IdentityStoreIdentityState identityStoreIdentityState;

    /**
     * Overridden so that this is statically an LdapUserIdentityEntity and the visitor's LDAP
     * overload is selected.
     */
    @Override
    public <T> T accept(final IUserIdentityEntityVisitor<T> v) {
        return v.visit(this);
    }
}
