package com.vallalor.datacat.commons.graphlet;

import org.apache.tinkerpop.gremlin.structure.Vertex;

/**
 * Listens for events occurring as we are deleting a data vertex from a graphlet.
 */
public interface RemoveGraphletListener {

    /**
     * This method gets called immediately before removing a data vertex.
     * @param vertex data vertex immediately prior to being removed
     */
    void preRemove(Vertex vertex);
}
