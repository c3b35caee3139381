/*
 * Records a TableauSite node's uri, luid and name as chained scalar properties on the inherited
 * ContentNodeBuilder state, each setter returning this builder cast back to its own type; it
 * declares no edges of its own and is linked from others, such as a virtual connection's site
 * edge.
 */
package com.vallalor.metadata.graphletbuilder;

import com.vallalor.metadata.codegen.graphlet.builder.ContentKey;
import com.vallalor.metadata.codegen.graphlet.builder.ContentNodeBuilder;

public class TableauSiteContentNodeBuilder extends ContentNodeBuilder {
    public TableauSiteContentNodeBuilder setUri(String uri) {
        return (TableauSiteContentNodeBuilder) setScalar("uri", uri);
    }

    public TableauSiteContentNodeBuilder setLuid(String luid) {
        return (TableauSiteContentNodeBuilder) setScalar("luid", luid);
    }

    public TableauSiteContentNodeBuilder setName(String name) {
        return (TableauSiteContentNodeBuilder) setScalar("name", name);
    }

    public TableauSiteContentNodeBuilder(String key) {
        super("TableauSite", key);
    }

    public TableauSiteContentNodeBuilder(String typeName, String key) {
        super(typeName, key);
    }

    public TableauSiteContentNodeBuilder(ContentKey contentKey) {
        super(contentKey);
    }
}
