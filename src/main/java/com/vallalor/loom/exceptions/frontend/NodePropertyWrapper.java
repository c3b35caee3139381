/*
 * Adapts any LangUserException into a NodePropertyError, so callers can treat every error as tied
 * to a node property. The static wrap methods return an error that is already a NodePropertyError
 * unchanged; otherwise they build a wrapper that copies the original's status info and params,
 * records a node id and property, and sends message lookups to the original.
 */
package com.vallalor.loom.exceptions.frontend;

import com.vallalor.loom.common.exceptions.ErrorMessage;
import com.vallalor.loom.lang.api.exceptions.LangUserException;
import com.vallalor.loom.lang.api.exceptions.frontend.NodePropertyError;
import com.vallalor.loom.lang.expressions.NodeProperty;

import java.util.Locale;

/** Places an error that names no node property at the given property. */
public class NodePropertyWrapper extends NodePropertyError {
    public final LangUserException langUserException;

    /** Errors that already name a node property are returned as they are. */
    public static NodePropertyError wrap(NodeProperty nodeProperty,
            LangUserException langUserException) {
        if (langUserException instanceof NodePropertyError) {
            return (NodePropertyError) langUserException;
        }
        // Node id and property come from the NodeProperty, while the original error is kept for
        // its messages.
        return new NodePropertyWrapper(nodeProperty.nodeId, nodeProperty.property,
                langUserException);
    }

    public static NodePropertyError wrap(String property, LangUserException langUserException) {
        if (langUserException instanceof NodePropertyError) {
            return (NodePropertyError) langUserException;
        }
        // No node id is known here, so the wrapper holds null for it.
        return new NodePropertyWrapper(null, property, langUserException);
    }

    protected NodePropertyWrapper(String nodeId, String property,
            LangUserException langUserException) {
        // Status info and params are copied from the wrapped error, so the wrapper reports the
        // same status and message parameters.
        super(langUserException.getServerStatusInfo(), nodeId, property,
                langUserException.getParams());
        this.langUserException = langUserException;
    }

    /** The wrapped error's id; null while the constructor of LoomException builds this one's message. */
    @Override
    public String getMessageId() {
        return langUserException == null ? super.getMessageId() : langUserException.getMessageId();
    }

    @Override
    public String getMessage() {
        return langUserException.getMessage();
    }

    @Override
    public String getMessage(Locale locale) {
        return langUserException.getMessage(locale);
    }

    @Override
    public ErrorMessage getUnresolvedErrorMessage() {
        return langUserException.getUnresolvedErrorMessage();
    }
}
