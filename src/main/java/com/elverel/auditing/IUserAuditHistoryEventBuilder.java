package com.elverel.auditing;

/**
 * The data of an audit history event of an operation a user made.
 */
public interface IUserAuditHistoryEventBuilder extends IAuditHistoryEventBuilder {
}
