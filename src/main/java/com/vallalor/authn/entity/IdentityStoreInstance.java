/*
 * Maps a row of id__identity_store_instances and links each store instance to its type row through
 * type_id. Lombok generates accessors, a builder and both constructors.
 */
package com.vallalor.authn.entity;

import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * A registered identity store, known by its unique name.
 */
@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
@Entity
@Table(name = "id__identity_store_instances")
public class IdentityStoreInstance {

    /**
     * The database assigns the id on insert, so it stays null on a new instance until saved and is
     * never updated.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    @Column(name = "id", nullable = false, updatable = false)
    private Integer id;

    /**
     * Required; many instances may point to the same type row.
     */
    @ManyToOne
    @JoinColumn(name = "type_id", nullable = false)
    private IdentityStoreType type;

    /**
     * No two instances may share a name.
     */
    @Column(name = "name", nullable = false, unique = true)
    private String name;

    @Column(name = "display_name", nullable = false)
    private String displayName;

    /**
     * Neither timestamp is filled in this class, and both are non-null, so callers must set them
     * before saving; only updated_at is written on update.
     */
    @Column(name = "created_at", nullable = false, updatable = false)
    private Date createdAt;

    @Column(name = "updated_at", nullable = false)
    private Date updatedAt;
}
