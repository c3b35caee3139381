package com.vallalor.authn.entity;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * A kind of identity store, stored by its lower-case enum name. Its id (0 to 7) is encoded into
 * the identity UUIDs of the store's users.
 */
@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
@Entity
@Table(name = "id__identity_store_types")
public class IdentityStoreType {

    public enum Enum {
        ACTIVE_DIRECTORY,
        LDAP,
        LOCAL
    }

    @Id
    @Column(name = "id", nullable = false)
    private Integer id;

    @Column(name = "name", nullable = false)
    private String name;

    public Enum toEnum() {
        return Enum.valueOf(name.toUpperCase());
    }
}
