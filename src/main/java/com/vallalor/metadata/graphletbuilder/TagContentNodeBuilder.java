/*
 * Builds a Tag node whose only property is name, written through setScalar; sheets and virtual
 * connections link to it through their tags edges, by builder or by id.
 */
package com.vallalor.metadata.graphletbuilder;

import com.vallalor.metadata.codegen.graphlet.builder.ContentKey;
import com.vallalor.metadata.codegen.graphlet.builder.ContentNodeBuilder;

public class TagContentNodeBuilder extends ContentNodeBuilder {
    public TagContentNodeBuilder setName(String name) {
        return (TagContentNodeBuilder) setScalar("name", name);
    }

    public TagContentNodeBuilder(String key) {
        super("Tag", key);
    }

    public TagContentNodeBuilder(String typeName, String key) {
        super(typeName, key);
    }

    public TagContentNodeBuilder(ContentKey contentKey) {
        super(contentKey);
    }
}
