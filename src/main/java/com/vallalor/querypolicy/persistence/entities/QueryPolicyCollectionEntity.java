/*
 * Maps one stored query policy collection row to Hibernate/JPA through public fields that are read
 * and written directly. Each row carries a surrogate numeric id, a UUID identity, its parent site
 * as both UUID and int id, a publish flag, a large text payload and created/updated audit data.
 */
package com.vallalor.querypolicy.persistence.entities;

import java.time.LocalDateTime;
import java.util.UUID;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Index;
import javax.persistence.Lob;
import javax.persistence.SequenceGenerator;
import javax.persistence.Table;
import javax.persistence.Version;

import org.hibernate.annotations.Type;

/*
   The id column is generated from the sequence QUERY_POLICY_ID_SEQ, one value at a time.
   The LUID column is unique. UPDATE_VERSION is used for optimistic locking.
*/

@Entity
@Table(name = QueryPolicyCollectionEntity.TABLE_NAME,
       indexes = {@Index(name = "LUID_INDEX", columnList = QueryPolicyCollectionEntity.LUID_COLUMN_NAME, unique = true)})
public class QueryPolicyCollectionEntity {
    // Annotation attributes must be compile-time constants, so table, sequence and column names
    // live in these static final strings and are shared by the annotations below.
    public static final String TABLE_NAME = "QUERYPOLICYCOLLECTION";
    public static final String SEQUENCE_NAME = "QUERY_POLICY_ID_SEQ";
    public static final String ID_COLUMN_NAME = "ID";
    public static final String LUID_COLUMN_NAME = "LUID";
    public static final String SITE_LUID_COLUMN_NAME = "SITE_LUID";
    public static final String SITE_ID_COLUMN_NAME = "SITE_ID";
    public static final String IS_PUBLISHED_COLUMN_NAME = "IS_PUBLISHED";
    public static final String PAYLOAD_COLUMN_NAME = "PAYLOAD";
    public static final String CREATED_BY_COLUMN_NAME = "CREATED_BY";
    public static final String CREATED_AT_COLUMN_NAME ="CREATED_AT";
    public static final String UPDATED_BY_COLUMN_NAME = "UPDATED_BY";
    public static final String UPDATED_AT_COLUMN_NAME = "UPDATED_AT";
    public static final String UPDATE_VERSION_COLUMN_NAME = "UPDATE_VERSION";
    // Used only to link the @SequenceGenerator to @GeneratedValue on the id; it is not a database
    // object name.
    private static final String GENERATOR_NAME = "QueryPolicyCollectionGenerator";

    // The id stays null on a new instance until Hibernate persists it and assigns the next
    // sequence value.
    @Id
    @SequenceGenerator(name = GENERATOR_NAME, sequenceName = SEQUENCE_NAME, allocationSize = 1)
    @GeneratedValue(generator = GENERATOR_NAME, strategy = GenerationType.SEQUENCE)
    @Column(name = ID_COLUMN_NAME, nullable = false)
    public Long id;
    // The "uuid-char" type stores the UUID as its text form rather than as a binary or native UUID
    // column; the same applies to the other UUID fields.
    @Column(name = LUID_COLUMN_NAME, nullable = false)
    @Type(type="uuid-char")
    public UUID luid;
    @Column(name = SITE_LUID_COLUMN_NAME, nullable = false)
    @Type(type="uuid-char")
    public UUID parentSiteLuid;
    // A primitive int, so an instance that was never set carries 0, which still satisfies nullable
    // = false.
    @Column(name = SITE_ID_COLUMN_NAME, nullable = false)
    public int parentSiteId;
    @Column(name = IS_PUBLISHED_COLUMN_NAME, nullable = false)
    public boolean isPublished;
    // @Lob maps the String to a large text column, so payloads longer than a normal VARCHAR fit.
    @Column(name = PAYLOAD_COLUMN_NAME, nullable = false)
    @Lob
    public String payload;
    @Column(name = CREATED_BY_COLUMN_NAME, nullable = false)
    @Type(type="uuid-char")
    public UUID createdBy;
    // columnDefinition only affects schema generation; LocalDateTime carries no time zone.
    @Column(name = CREATED_AT_COLUMN_NAME, nullable = false, columnDefinition="DATETIME")
    public LocalDateTime createdAt;
    @Column(name = UPDATED_BY_COLUMN_NAME, nullable = false)
    @Type(type="uuid-char")
    public UUID updatedBy;
    @Column(name = UPDATED_AT_COLUMN_NAME, nullable = false, columnDefinition="DATETIME")
    public LocalDateTime updatedAt;
    // Hibernate increments this on each update and adds the old value to the UPDATE's WHERE
    // clause, so a write based on a stale read fails instead of overwriting.
    @Version
    @Column(name = UPDATE_VERSION_COLUMN_NAME, nullable = false)
    public int updateVersion;
}
