/*
 * Gives each flow and flow-draft failure a fixed numeric code; every constant stores its code and
 * getErrorCode returns it.
 */
package com.elverel.domain.content.flows.exceptions.errorcodes;

import com.elverel.domain.exceptions.IErrorCode;

/**
 * Error codes of flows and flow drafts.
 */
public enum FlowErrorCode implements IErrorCode {
    /**
     * The codes are distinct and run consecutively from 160001.
     */
    FLOW_NOT_FOUND(160001),
    FLOW_DRAFT_NOT_FOUND(160002),
    FLOW_WEB_EDITING_DISABLED_ON_SITE(160003),
    FLOW_DRAFT_VERSION_CONFLICT(160004),
    FLOW_NAME_CONFLICT(160005);

    private final int m_errorCode;

    FlowErrorCode(int errorCode) {
        m_errorCode = errorCode;
    }

    @Override
    public int getErrorCode() {
        return m_errorCode;
    }
}
