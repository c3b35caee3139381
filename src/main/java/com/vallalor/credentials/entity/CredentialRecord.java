/*
 * Maps one row of the credentials table in the credentials_service schema as a JPA entity, with
 * Lombok generating accessors, equals/hashCode, constructors and a builder. Each record ties a
 * site and an owning principal to the connection details of a target, and links one internal
 * credential that is persisted along with it.
 */
package com.vallalor.credentials.entity;

import com.vallalor.credentials.v1.CredentialsServiceProtobuf;

import java.time.OffsetDateTime;
import java.util.UUID;

import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.OneToOne;
import javax.persistence.Table;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@Entity
@Table(name = "credentials", schema = "credentials_service")
@AllArgsConstructor
@NoArgsConstructor
@Builder
public class CredentialRecord {
    /**
     * The database identity column assigns this, so it stays null until the entity is inserted.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    private Integer id;

    @Column(name = "luid", nullable = false, unique = true)
    private UUID luid;

    @Column(name = "site_luid", nullable = false)
    private UUID siteLuid;

    @Column(name = "owner_type", nullable = false)
    @Enumerated(EnumType.ORDINAL)
    private CredentialsServiceProtobuf.Principal.PrincipalType ownerType;

    @Column(name = "owner_luid", nullable = false)
    private UUID ownerLuid;

    /**
     * The target columns have no nullable=false, so any of them may be null.
     */
    @Column(name = "target_class")
    private String targetClass;

    @Column(name = "target_auth")
    private String targetAuth;

    @Column(name = "target_endpoint")
    private String targetEndpoint;

    @Column(name = "target_port")
    private Integer targetPort;

    @Column(name = "target_user_name")
    private String targetUserName;

    @Column(name = "target_db")
    private String targetDb;

    @Column(name = "target_user_role")
    private String targetUserRole;

    @Column(name = "target_extra_info")
    private String targetExtraInfo;

    /**
     * JPA never writes these timestamps; the database must fill them.
     */
    @Column(name = "created_at", insertable = false, updatable = false)
    private OffsetDateTime createdAt;

    @Column(name = "updated_at", insertable = false, updatable = false)
    private OffsetDateTime updatedAt;

    /**
     * Cascade ALL means saving or removing this record also saves or removes the linked internal
     * credential.
     */
    @OneToOne(cascade = CascadeType.ALL)
    @JoinColumn(name = "internal_credential_id")
    private InternalCredentialRecord internalCredential;
}
