/*
 * Converts credential records to and from protobuf credential messages. Credential data is
 * encrypted on the way into a record and decrypted on the way out, through one encryption service
 * built in the constructor. The record-building method maps the owner, target and timestamps and
 * encrypts the data. The message-building method reverses that mapping and writes a null username
 * as the NULL_VALUE sentinel string. Timestamps pass through two helpers that convert between
 * protobuf seconds/nanos and UTC OffsetDateTime, and updateInternalCredential re-encrypts new data
 * into an existing internal record.
 */
package com.vallalor.credentials.util;

import com.google.protobuf.NullValue;
import com.google.protobuf.Timestamp;
import com.vallalor.core.config.IAppConfig;
import com.vallalor.core.encryption.EncryptedAttribute;
import com.vallalor.core.encryption.EncryptedAttributesService;
import com.vallalor.core.encryption.EncryptionAlgorithmSelector;
import com.vallalor.core.encryption.EncryptionProvider;
import com.vallalor.core.encryption.IAssetKeyMetaDataDao;
import com.vallalor.core.encryption.IEncryptedAttributesService;
import com.vallalor.core.encryption.UnencryptedAttribute;
import com.vallalor.credentials.entity.CredentialRecord;
import com.vallalor.credentials.entity.InternalCredentialRecord;
import com.vallalor.credentials.v1.CredentialsServiceProtobuf.CredentialMessage;
import com.vallalor.credentials.v1.CredentialsServiceProtobuf.CredentialSummary;
import com.vallalor.credentials.v1.CredentialsServiceProtobuf.CredentialTarget;
import com.vallalor.credentials.v1.CredentialsServiceProtobuf.Principal;

import java.time.Instant;
import java.time.OffsetDateTime;
import java.time.ZoneId;
import java.util.UUID;

import org.apache.commons.lang.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

/**
 * Helper class for converting entities to protobuffers and protobuffers to entities within the repo.
 */
@Component
public class CredentialEntityUtil {
    private static final Logger LOGGER = LoggerFactory.getLogger(CredentialEntityUtil.class);
    private IAppConfig m_appConfig;
    private IAssetKeyMetaDataDao m_assetKeyMetaDataDao;
    /**
     * Built in the constructor, not injected; every encrypt and decrypt call in this class goes
     * through this one instance.
     */
    private IEncryptedAttributesService m_encryptedAttributesService;

    @Autowired
    public CredentialEntityUtil(IAppConfig appConfig, IAssetKeyMetaDataDao assetKeyMetaDataDao) {
        m_appConfig = appConfig;
        m_assetKeyMetaDataDao = assetKeyMetaDataDao;
        // The service and its EncryptionProvider both take the same injected config, and the
        // service takes the injected key metadata DAO.
        m_encryptedAttributesService = new EncryptedAttributesService(new EncryptionAlgorithmSelector(),
                m_assetKeyMetaDataDao, m_appConfig, new EncryptionProvider(m_appConfig));
    }

    /**
     * converts a CredentialMessage to a CredentialRecord compatible with internal data model,
     * assigning a new luid and encrypting the credential data.
     * @param siteLuid
     * @param request
     * @return CredentialRecord entity.
     */
    public CredentialRecord newCredentialRecordFromCredentialMessage(
            UUID siteLuid, CredentialMessage request) {

        CredentialRecord credentialRecord = new CredentialRecord();
        // A fresh random id on every call, so converting the same message twice produces two
        // distinct records.
        credentialRecord.setLuid(UUID.randomUUID());
        credentialRecord.setSiteLuid(siteLuid);

        CredentialSummary summary = request.getSummary();
        credentialRecord.setOwnerType(summary.getOwner().getPrincipalType());
        // The owner name must be a UUID string; UUID.fromString throws IllegalArgumentException
        // otherwise.
        credentialRecord.setOwnerLuid(UUID.fromString(summary.getOwner().getName()));

        CredentialTarget credentialTarget = summary.getCredentialTarget();

        // Target auth and class are copied unconditionally, so an unset protobuf field arrives as
        // an empty string.
        credentialRecord.setTargetAuth(credentialTarget.getTargetAuth());

        credentialRecord.setTargetClass(credentialTarget.getTargetClass());

        String userName = credentialTarget.getTargetUsername();
        // Only the exact sentinel string leaves the username unset; an empty username is stored as
        // an empty string. This is the inverse of the null handling in
        // newCredentialMessageFromCredentialRecord.
        if (!isNullValue(userName)) {
            credentialRecord.setTargetUserName(userName);
        }

        String endpoint = credentialTarget.getTargetEndpoint();
        // Empty or whitespace-only endpoints are skipped, so the record keeps its default
        // endpoint.
        if (StringUtils.isNotBlank(endpoint)) {
            credentialRecord.setTargetEndpoint(endpoint);
        }
        // hasCreatedAt separates an unset field from an epoch-zero timestamp; when unset, the
        // record's value is left untouched.
        if (summary.hasCreatedAt()) {
            credentialRecord.setCreatedAt(protobufTimestampToOffsetDatetime(summary.getCreatedAt()));
        }
        if (summary.hasUpdatedAt()) {
            credentialRecord.setUpdatedAt(protobufTimestampToOffsetDatetime(summary.getUpdatedAt()));
        }

        // The asset key id and the ciphertext are stored together, so decryption can later pick
        // the matching key.
        EncryptedAttribute encryptedAttr = m_encryptedAttributesService.encryptAttribute(request.getData());
        InternalCredentialRecord internalCredential = new InternalCredentialRecord();
        internalCredential.setAssetKeyId(encryptedAttr.getAssetKeyId());
        internalCredential.setData(encryptedAttr.getEncryptedText());
        credentialRecord.setInternalCredential(internalCredential);

        return credentialRecord;
    }

    /**
     * Converts ProtoBuffer Timestamp to internal date-time-zone datatype (UTC).
     * @param timestamp
     */
    public OffsetDateTime protobufTimestampToOffsetDatetime(Timestamp timestamp) {

        // ofEpochSecond folds in the nanos, so seconds 1 with nanos 500000000 becomes 00:00:01.5
        // after the epoch.
        Instant instant = Instant.ofEpochSecond(timestamp.getSeconds(), timestamp.getNanos());
        // The zone is fixed to UTC, so the offset is +00:00 whatever the server's default zone.
        return OffsetDateTime.ofInstant(instant, ZoneId.of("UTC"));
    }

    /**
     * Composes a CredentialMessage entity from a CredentialRecord. If the
     * internal credential has a non-negative asset key id, its data is decrypted
     * into the message; the record itself is left unchanged.
     * @param credential
     */
    public CredentialMessage newCredentialMessageFromCredentialRecord(CredentialRecord credential) {

        // The owner luid and record luid must be non-null, or toString throws
        // NullPointerException.
        Principal.Builder principal = Principal.newBuilder()
                .setPrincipalType(credential.getOwnerType())
                .setName(credential.getOwnerLuid().toString());

        CredentialSummary.Builder summary = CredentialSummary.newBuilder()
                .setName(credential.getLuid().toString())
                .setOwner(principal);

        CredentialTarget.Builder target = CredentialTarget.newBuilder();

        String userName = credential.getTargetUserName();
        // Generated protobuf setters reject null, so a missing username is sent as the sentinel
        // string that isNullValue recognises.
        if (userName == null) {
            userName = NullValue.NULL_VALUE.toString();
        }
        target.setTargetUsername(userName);
        String endpoint = credential.getTargetEndpoint();
        // Blank values are skipped and the field stays at the protobuf default, so a null value
        // never reaches a setter.
        if (StringUtils.isNotBlank(endpoint)) {
            target.setTargetEndpoint(endpoint);
        }
        String targetClass = credential.getTargetClass();
        if (StringUtils.isNotBlank(targetClass)) {
            target.setTargetClass(targetClass);
        }
        String targetAuth = credential.getTargetAuth();
        if (StringUtils.isNotBlank(targetAuth)) {
            target.setTargetAuth(targetAuth);
        }

        summary.setCredentialTarget(target);
        // Null timestamps leave the message fields unset, which the record-building method reads
        // back as absent via hasCreatedAt.
        if (credential.getCreatedAt() != null) {
            summary.setCreatedAt(offsetDatetimeToProtobufTimestamp(credential.getCreatedAt()));
        }
        if (credential.getUpdatedAt() != null) {
            summary.setUpdatedAt(offsetDatetimeToProtobufTimestamp(credential.getUpdatedAt()));
        }

        String data = credential.getInternalCredential().getData();
        // The internal credential and its key id must be non-null; the comparison below unboxes
        // the Integer. With a key id of -1, the stored data is returned as it is.
        Integer assetKey = credential.getInternalCredential().getAssetKeyId();
        if (assetKey >=  0) {
            // a valid asset key id means the data is encrypted; decrypt it for the message only.
            // The decrypted data is not persisted with this action.
            UnencryptedAttribute decryptedAttr = m_encryptedAttributesService.decryptAttribute(
                new EncryptedAttribute(assetKey, data));
            data = decryptedAttr.getPlainText();
        }

        // setData rejects null, so stored data must be present on the non-decrypting path.
        return CredentialMessage.newBuilder().setSummary(summary).setData(data).build();
    }

    /**
     * Converts internal date-time datatype into ProtoBuffer Timestamp datatype.
     * @param offsetDateTime
     */
    public Timestamp.Builder offsetDatetimeToProtobufTimestamp(OffsetDateTime offsetDateTime) {

        // toInstant drops the offset, so 01:00 at +01:00 and 00:00 at Z yield the same seconds.
        Instant instant = offsetDateTime.toInstant();

        // A builder is returned, which the summary builder's setCreatedAt and setUpdatedAt accept
        // directly. getNano stays within 0..999999999, the range Timestamp allows.
        return Timestamp.newBuilder()
                .setSeconds(instant.getEpochSecond())
                .setNanos(instant.getNano());
    }


    /**
     * updates internal credential data with the supplied parameter, encrypting it and setting the asset key id.
     * @param cred
     * @param data
     */
    public void updateInternalCredential(InternalCredentialRecord cred, String data) {
        // Logs and throws before any encryption, so the record is never half-updated.
        if (cred  == null) {
            String errorMsg = "Internal credential unexpectedly not set."
                    + "Credential type may have been misclassified or the internal data was not set.";
            LOGGER.error(errorMsg);
            throw new IllegalStateException(errorMsg);
        }

        // Key id and ciphertext are overwritten together, keeping them paired even when the key
        // differs from the previous one.
        EncryptedAttribute encryptedAttr = m_encryptedAttributesService.encryptAttribute(data);
        cred.setAssetKeyId(encryptedAttr.getAssetKeyId());
        cred.setData(encryptedAttr.getEncryptedText());
    }

    /**
     * Indicates whether the username is explicitly set to a NULL_VALUE.
     */
    private boolean isNullValue(String s) {
        // Compares against the enum's string form; a null argument returns false, so a null
        // username is treated as not the sentinel.
        return NullValue.NULL_VALUE.toString().equals(s);
    }

}
