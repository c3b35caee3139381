/*
 * Pairs an event type with a JSON string and renders a webhook body by substituting that string as
 * argument {0} of a MessageFormat template.
 */
package com.vallalor.extensibility.webhooks.domain.model;

import com.vallalor.extensibility.webhooks.domain.model.errors.CannotRenderMessageBodyException;

import java.text.MessageFormat;

public final class Event {

    private final String m_args;
    private final EventType m_type;

    public Event(EventType type, String json) {
        assert json != null;
        assert type != null;
        m_args = json;
        m_type = type;
    }

    public String applyArgsToBody(String bodyTemplate) throws CannotRenderMessageBodyException {

        try {
            // An invalid pattern throws IllegalArgumentException here, which is rethrown below as
            // the domain exception. Apostrophes in the template quote text rather than appearing
            // literally.
            MessageFormat formatter = new MessageFormat(bodyTemplate);
            return formatter.format(new Object[]{m_args});
        }
        catch (IllegalArgumentException ex)
        {
            throw new CannotRenderMessageBodyException(ex);
        }
    }
}
