/*
 * Holds per-session state for the gRPC layer: the actor and attribute map given at construction,
 * plus an id assigned later through setId.
 */
package com.vallalor.minerva.grpc;

import com.vallalor.grpc.context.v1.ProtobufActor;

import java.util.Map;

public class MinervaSession {

    private String id;

    public MinervaSession(ProtobufActor actor, Map<String, String> attrs) {
        this.actor = actor;
        this.attributes = attrs;
    }

    /**
     * The id stays null until this is called, because the constructor does not set it.
     */
    public void setId(String id) {
        this.id = id;
    }

    public String getId() {
        return this.id;
    }

    public ProtobufActor getActor() {
        return this.actor;
    }

    public boolean HasAttribute(String attributeKey) {
        return attributes.containsKey(attributeKey);
    }

    public String GetAttribute(String attributeKey) {
        return attributes.get(attributeKey);
    }

    private ProtobufActor actor;
    private Map<String, String> attributes;
}
