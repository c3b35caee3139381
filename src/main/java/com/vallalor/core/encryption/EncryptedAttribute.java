/*
 * Immutable value pairing ciphertext with the id of the asset key that produced it;
 * validateAssetKeys builds one from a metadata row's id and test string and passes it to
 * decryptAttribute.
 */
package com.vallalor.core.encryption;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

public class EncryptedAttribute {

    public EncryptedAttribute(Integer assetKeyId, String encryptedText) {
        this.m_encryptedText = encryptedText;
        this.m_assetKeyId = assetKeyId;
    }

    public String getEncryptedText() {
        return m_encryptedText;
    }

    public Integer getAssetKeyId() {
        return m_assetKeyId;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        // Comparing exact classes rather than using instanceof keeps equals symmetric, since a
        // subclass instance never equals a base one.
        if (getClass() != obj.getClass()) {
            return false;
        }
        final EncryptedAttribute other = (EncryptedAttribute) obj;
        EqualsBuilder equalsBuilder = new EqualsBuilder()
                .append(this.getEncryptedText(), other.getEncryptedText())
                .append(this.getAssetKeyId(), other.getAssetKeyId());
        return equalsBuilder.isEquals();
    }

    @Override
    public int hashCode() {
        // Appends the same two fields in the same order as equals, so equal objects hash alike;
        // both builders accept null fields.
        HashCodeBuilder hashCodeBuilder = new HashCodeBuilder().append(this.getEncryptedText()).append(this.getAssetKeyId());
        return hashCodeBuilder.toHashCode();
    }

    // We want to make sure this class remains immutable
    private final String m_encryptedText;
    private final Integer m_assetKeyId;
}
