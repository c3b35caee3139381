/*
 * Lists the validation codes attached to status exceptions; each constant carries the string that
 * is sent to clients.
 */
package com.vallalor.extensibility.webhooks.domain.model.errors;

public enum ValidationCode {
    StatusChangeReasonForEnabledWebhook("StatusChangeReasonForEnabledWebhook"),
    StatusChangeReasonWhenEnablingWebhook("StatusChangeReasonWhenEnablingWebhook"),
    AreWebhookEnabledFor("AreWebooksEnabledFor"),
    InvalidEventType("InvalidEventType"),
    InvalidEndpoint("InvalidEndpoint");

    private final String m_validationCode;

    private ValidationCode(String validationCode) {
        m_validationCode = validationCode;
    }

    /**
     * Returns the stored string rather than name(), so the exceptions that call toString send the
     * stored string, not the constant name.
     */
    @Override
    public String toString() {
        return m_validationCode;
    }
}
