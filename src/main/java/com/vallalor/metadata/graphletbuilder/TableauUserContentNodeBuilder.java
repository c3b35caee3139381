/*
 * Records a TableauUser node's identifiers and profile strings, from uri and vizportalId to
 * username, domain and email, as scalar properties on the inherited ContentNodeBuilder state.
 * Every setter passes a literal property name to setScalar and returns this builder, so calls
 * chain; the class declares no edges, and a virtual connection's owner edge points at it.
 */
package com.vallalor.metadata.graphletbuilder;

import com.vallalor.metadata.codegen.graphlet.builder.ContentKey;
import com.vallalor.metadata.codegen.graphlet.builder.ContentNodeBuilder;

public class TableauUserContentNodeBuilder extends ContentNodeBuilder {
    public TableauUserContentNodeBuilder setUri(String uri) {
        return (TableauUserContentNodeBuilder) setScalar("uri", uri);
    }

    public TableauUserContentNodeBuilder setVizportalId(String vizportalId) {
        return (TableauUserContentNodeBuilder) setScalar("vizportalId", vizportalId);
    }

    public TableauUserContentNodeBuilder setLuid(String luid) {
        return (TableauUserContentNodeBuilder) setScalar("luid", luid);
    }

    public TableauUserContentNodeBuilder setUsername(String username) {
        return (TableauUserContentNodeBuilder) setScalar("username", username);
    }

    public TableauUserContentNodeBuilder setName(String name) {
        return (TableauUserContentNodeBuilder) setScalar("name", name);
    }

    public TableauUserContentNodeBuilder setDomain(String domain) {
        return (TableauUserContentNodeBuilder) setScalar("domain", domain);
    }

    public TableauUserContentNodeBuilder setEmail(String email) {
        return (TableauUserContentNodeBuilder) setScalar("email", email);
    }

    /**
     * The one-argument form fixes the type name to "TableauUser" and takes only the node key.
     */
    public TableauUserContentNodeBuilder(String key) {
        super("TableauUser", key);
    }

    /**
     * Accepts another type name while keeping these setters, so the stored type need not be
     * "TableauUser".
     */
    public TableauUserContentNodeBuilder(String typeName, String key) {
        super(typeName, key);
    }

    public TableauUserContentNodeBuilder(ContentKey contentKey) {
        super(contentKey);
    }
}
