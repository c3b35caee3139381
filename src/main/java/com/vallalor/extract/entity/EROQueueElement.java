package com.vallalor.extract.entity;

import java.util.Objects;

import javax.persistence.AttributeOverride;
import javax.persistence.AttributeOverrides;
import javax.persistence.Column;
import javax.persistence.Embedded;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;

import org.hibernate.annotations.DynamicInsert;
import org.hibernate.annotations.DynamicUpdate;

/**
 * Persists one numbered payload entry of an object queue. It is linked to its EROQueue row through
 * object_queue_id, and it stores the payload's id and data in payload_luid and payload. At
 * construction the element copies its site from the queue's object, so each row repeats the same
 * site as its queue. No equals or hashCode is overridden, so instances compare by identity.
 */
@Entity
@DynamicInsert
@DynamicUpdate
@Table(name = "extract_service_object_queue_element")
public class EROQueueElement {
    // primary key
    @Id
    @Column(name = "id")
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    private Long id;
    
    // extractable resource object queue
    @ManyToOne
    @JoinColumn(name = "object_queue_id")
    private EROQueue queue;
    
    // extractable resource object queue element sequence
    @Column(name = "sequence")
    private int sequence;
    
    // site for the extractable resource object queue element
    @Embedded
    @AttributeOverrides({
        @AttributeOverride(name = "id", column = @Column(name = "site_id")),
        @AttributeOverride(name = "luid", column = @Column(name = "site_luid"))
    })
    private Site site;
    
    // extractable resource object queue element payload
    @Embedded
    @AttributeOverrides({
        @AttributeOverride(name = "id", column = @Column(name = "payload_luid")),
        @AttributeOverride(name = "data", column = @Column(name = "payload"))
    })
    private EROQueuePayload payload;

    protected EROQueueElement () {
    }

    /**
     * queue.getObject() must be non-null, which the public EROQueue constructor ensures. The
     * sequence is stored as given, with no check for range or duplicates.
     */
    public EROQueueElement(EROQueue queue, int sequence, EROQueuePayload payload) {
        Objects.requireNonNull(queue, "Queue is mandatory");
        Objects.requireNonNull(payload, "Payload is mandatory");

        this.queue = queue;
        this.sequence = sequence;
        this.payload = payload;
        this.site = queue.getObject().getSite();
    }

    public Long getId() {
        return id;
    }

    public EROQueue getQueue() {
        return queue;
    }

    public int getSequence() {
        return sequence;
    }

    public EROQueuePayload getPayload() {
        return payload;
    }

    /**
     * Prints the payload's id but not its data; the queue part comes from EROQueue.toString.
     */
    @Override
    public String toString() {
        return "ExtractableResourceObjectQueueElement[id=" + id + ",queue=" + queue + ",sequence=" + sequence +
                ",payload_id=" + payload.getId() + "]";
    }
}
