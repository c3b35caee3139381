/*
 * Reports an owner id that was rejected; it keeps the base internal-error status mapping.
 */
package com.vallalor.extensibility.webhooks.domain.model.errors;

public class InvalidOwnerIdException extends WebhooksException {

    private String m_ownerId;

    public InvalidOwnerIdException(String ownerId){
        m_ownerId = ownerId;
    }

    /**
     * Builds the text from the stored id, e.g. "abc" gives "Invalid owner id: abc".
     */
    @Override
    public String getMessage() {
        return String.format("Invalid owner id: %s", m_ownerId);
    }
}
