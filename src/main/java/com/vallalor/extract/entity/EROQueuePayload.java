/*
 * Embeddable pair of a payload UUID and its string data, both required by the public constructor;
 * the enclosing entity chooses the column names.
 */
package com.vallalor.extract.entity;

import java.util.Objects;
import java.util.UUID;

import javax.persistence.Embeddable;

import org.hibernate.annotations.Type;

@Embeddable
public class EROQueuePayload {
    // payload id
    @Type(type = "pg-uuid")
    private UUID id;
    
    // payload data
    private String data;

    protected EROQueuePayload () {
    }

    public EROQueuePayload(UUID id, String data) {
        Objects.requireNonNull(id, "id is mandatory");
        Objects.requireNonNull(data, "payload data is mandatory");

        this.id = id;
        this.data = data;
    }
    
    public UUID getId() {
        return id;
    }

    public String getData() {
        return data;
    }
}
