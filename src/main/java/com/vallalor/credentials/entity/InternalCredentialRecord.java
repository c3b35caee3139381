package com.vallalor.credentials.entity;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * The secret data of a credential, encrypted under the asset key it names (a negative key id
 * marks plain text).
 */
@Data
@Entity
@Table(name = "internal_credentials", schema = "credentials_service")
@AllArgsConstructor
@NoArgsConstructor
@Builder
public class InternalCredentialRecord {
    @Id
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    private Integer id;

    @Column(name = "asset_key_id", nullable = false)
    private Integer assetKeyId;

    @Column(name = "data", nullable = false)
    private String data;
}
