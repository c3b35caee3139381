/*
 * Bundles two lookups for compilation: connection metadata and a provider that maps a string key
 * to a map of string settings. It has three constructors. One takes both providers directly. The
 * no-argument one sets no connection metadata and an extensibility provider over an empty map. The
 * third derives both from a LoomDoc.
 */
package com.vallalor.loom.lang;

import com.vallalor.loom.SimpleConnectionMetadataProvider;
import com.vallalor.loom.base.Provider;
import com.vallalor.loom.doc.exceptions.InvalidMaestroDocumentException;
import com.vallalor.loom.doc.fileformat.LoomDoc;
import com.vallalor.loom.lang.frontend.ExtensibilityProvider;
import com.vallalor.loom.runtime.ConnectionMetadataProvider;

import java.util.Collections;
import java.util.Map;

public class GlobalContext {

    private final ConnectionMetadataProvider connectionMetadataProvider;
    private final Provider<String, Map<String, String>> extensibilityProvider;

    public GlobalContext(ConnectionMetadataProvider connectionMetadataProvider, Provider<String, Map<String, String>> extensibilityProvider) {
        this.connectionMetadataProvider = connectionMetadataProvider;
        this.extensibilityProvider = extensibilityProvider;
    }

    public GlobalContext() {
        // Null here, so callers of getConnectionMetadataProvider must handle null for contexts
        // built this way.
        this.connectionMetadataProvider = null;
        this.extensibilityProvider = new ExtensibilityProvider(Collections.emptyMap());
    }

    public GlobalContext(LoomDoc loomDoc) {
        try {
            this.connectionMetadataProvider = new SimpleConnectionMetadataProvider(loomDoc);
        } catch (InvalidMaestroDocumentException e) {
            // An invalid document is rethrown unchecked, so this constructor declares no checked
            // exception.
            throw new RuntimeException(e);
        }
        this.extensibilityProvider = new ExtensibilityProvider(loomDoc.getExtensibility());
    }

    public ConnectionMetadataProvider getConnectionMetadataProvider() {
        return connectionMetadataProvider;
    }

    public Provider<String, Map<String, String>> getExtensibilityProvider() {
        return extensibilityProvider;
    }
}
