/*
 * Collects, through chained setters, what a move of content records: the content type and ids, the
 * container it left and the one it entered, and any failure. toString renders all of it as one
 * line.
 */
package com.elverel.auditing.events;

import com.elverel.auditing.IAuditHistoryEventBuilder;
import com.elverel.auditing.IUserAuditHistoryEventBuilder;

import java.util.List;

/**
 * The event of content moved from one container to another.
 */
public class BaseContentMovedAuditEventDataBuilder implements IUserAuditHistoryEventBuilder {
    protected String m_contentType;
    protected List<Integer> m_contentIds;
    /**
     * The ids are boxed, so a side that was never set stays null and prints as null.
     */
    protected Integer m_oldContainerId;
    protected String m_oldContainerType;
    protected Integer m_newContainerId;
    protected String m_newContainerType;
    /**
     * Set by withException when the move failed; while it is null, toString leaves the failure
     * part out.
     */
    protected Exception m_exception;

    public BaseContentMovedAuditEventDataBuilder withContentType(String contentType) {
        m_contentType = contentType;
        return this;
    }

    /**
     * Keeps the caller's list itself, so later changes to that list show in the event.
     */
    public BaseContentMovedAuditEventDataBuilder withContentIds(List<Integer> contentIds) {
        m_contentIds = contentIds;
        return this;
    }

    public BaseContentMovedAuditEventDataBuilder withOldContainerId(int id) {
        m_oldContainerId = id;
        return this;
    }

    public BaseContentMovedAuditEventDataBuilder withOldContainerType(String type) {
        m_oldContainerType = type;
        return this;
    }

    public BaseContentMovedAuditEventDataBuilder withNewContainerId(int id) {
        m_newContainerId = id;
        return this;
    }

    public BaseContentMovedAuditEventDataBuilder withNewContainerType(String type) {
        m_newContainerType = type;
        return this;
    }

    /**
     * Returns the interface type, so a chain cannot go on to the move setters after this call.
     */
    @Override
    public IAuditHistoryEventBuilder withException(Exception exception) {
        m_exception = exception;
        return this;
    }

    @Override
    public String toString() {
        // With type view, ids [3, 4], from project 1 to project 2 and no exception, this gives:
        // moved view [3, 4] from project 1 to project 2.
        return "moved " + m_contentType + " " + m_contentIds + " from " + m_oldContainerType + " " + m_oldContainerId
                + " to " + m_newContainerType + " " + m_newContainerId + (m_exception == null ? "" : ", failed: " + m_exception);
    }
}
