/*
 * Collects, through chained setters, the content ids, the old and new owner ids and any failure of
 * an ownership change, and renders them as one line in toString.
 */
package com.elverel.auditing.events;

import com.elverel.auditing.IAuditHistoryEventBuilder;
import com.elverel.auditing.IUserAuditHistoryEventBuilder;

import java.util.List;

/**
 * The event of a change of the owner of content.
 */
public class BaseOwnerChangeAuditEventDataBuilder implements IUserAuditHistoryEventBuilder {
    protected String m_contentType;
    protected List<Integer> m_contentIds;
    /**
     * The owner ids are boxed, so an owner that was never set prints as null.
     */
    protected Integer m_oldOwnerId;
    protected Integer m_newOwnerId;
    protected Exception m_exception;

    public BaseOwnerChangeAuditEventDataBuilder withContentIds(List<Integer> contentIds) {
        m_contentIds = contentIds;
        return this;
    }

    public BaseOwnerChangeAuditEventDataBuilder withOldOwnerId(int ownerId) {
        m_oldOwnerId = ownerId;
        return this;
    }

    public BaseOwnerChangeAuditEventDataBuilder withNewOwnerId(int ownerId) {
        m_newOwnerId = ownerId;
        return this;
    }

    @Override
    public IAuditHistoryEventBuilder withException(Exception exception) {
        m_exception = exception;
        return this;
    }

    @Override
    public String toString() {
        // An exception e adds ", failed: " followed by e's toString; with no exception, nothing
        // follows the new owner id.
        return "owner of " + m_contentType + " " + m_contentIds + " changed from " + m_oldOwnerId + " to " + m_newOwnerId
                + (m_exception == null ? "" : ", failed: " + m_exception);
    }
}
