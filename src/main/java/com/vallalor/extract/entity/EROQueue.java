/*
 * Persists one queue row per extractable resource object in extract_service_object_queue. The row
 * stores the object's site, id and type in its own columns, with creation and update times. The
 * public constructor requires the object and stamps both times from one clock reading, while the
 * protected one is left for JPA. Equality and hashing use only the object, so two queue instances
 * for the same object compare equal whatever their ids.
 */
package com.vallalor.extract.entity;

import java.time.OffsetDateTime;
import java.util.Objects;

import javax.persistence.AttributeOverride;
import javax.persistence.AttributeOverrides;
import javax.persistence.Column;
import javax.persistence.Embedded;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

import org.hibernate.annotations.DynamicInsert;
import org.hibernate.annotations.DynamicUpdate;

@Entity
@DynamicInsert
@DynamicUpdate
@Table(name = "extract_service_object_queue")
public class EROQueue {
    // primary key
    @Id
    @Column(name = "id")
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    private Long id;
    
    // extractable resource object
    @Embedded
    @AttributeOverrides({
        // Unlike in Command, the nested site columns are writable here, since no other field in
        // this entity maps site_id or site_luid.
        @AttributeOverride(name = "site.id", column = @Column(name = "site_id")),
        @AttributeOverride(name = "site.luid", column = @Column(name = "site_luid")),
        @AttributeOverride(name = "id", column = @Column(name = "object_id")),
        @AttributeOverride(name = "type", column = @Column(name = "object_type"))
       
    })
    private ExtractableResourceObject object;
    
    // extractable resource object queue created time
    @Column(name = "created_at")
    private OffsetDateTime createdAt;
    
    // extractable resource object queue updated time
    @Column(name = "updated_at")
    private OffsetDateTime updatedAt;

    protected EROQueue() {
    }

    public EROQueue(ExtractableResourceObject object) {
        Objects.requireNonNull(object, "Extractable resource object is mandatory.");
        
        this.object = object;
        
         // Set both createdAt and updatedAt as the same value.
        OffsetDateTime now = OffsetDateTime.now();
        this.createdAt = now;
        this.updatedAt = now;
    }

    public Long getId() {
        return id;
    }

    public ExtractableResourceObject getObject() {
        return object;
    }

    public OffsetDateTime getCreatedAt() {
        return createdAt;
    }

    public OffsetDateTime getUpdatedAt() {
        return updatedAt;
    }

    /**
     * Hashes only the object, matching equals; the generated id is left out, so the value stays
     * the same across insert.
     */
    @Override
    public int hashCode() {
        return Objects.hash(object);
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof EROQueue)) {
            return false;
        }

        EROQueue other = (EROQueue) obj;
         return Objects.equals(object, other.object);
    }

    @Override
    public String toString() {
        return "ExtractableResourceObjectQueue[id=" + id + ",object=" + object + "]";
    }
}
