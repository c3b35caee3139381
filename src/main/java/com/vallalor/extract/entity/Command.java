/*
 * Persists one extract command as a row of extract_service_commands. It is built with its site,
 * owner, resource object, operation and transaction level, and setters then update it as it runs.
 * The constructor checks that the owner and the resource object share the command's site, assigns
 * a random luid and stamps both times from one clock reading. Only the site field writes site_id
 * and site_luid, because the owner and object mappings mark their nested site columns read-only.
 * Duration is stored as milliseconds and starting items as one comma-joined string, and their
 * getters convert them back.
 */
package com.vallalor.extract.entity;

import com.google.common.base.Joiner;
import com.google.common.base.Preconditions;
import com.google.common.base.Splitter;
import com.vallalor.extract.engine.model.TransactionLevel;

import java.io.Serializable;
import java.time.Duration;
import java.time.OffsetDateTime;
import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.UUID;

import javax.persistence.AttributeOverride;
import javax.persistence.AttributeOverrides;
import javax.persistence.Column;
import javax.persistence.Embedded;
import javax.persistence.Entity;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.Transient;

import org.hibernate.annotations.DynamicInsert;
import org.hibernate.annotations.DynamicUpdate;
import org.hibernate.annotations.Type;

/**
 * DynamicInsert and DynamicUpdate make Hibernate emit SQL with only the non-null columns on insert
 * and only the changed columns on update.
 */
@Entity
@DynamicInsert
@DynamicUpdate
@Table(name = "extract_service_commands")
public class Command implements Serializable {
    // primary key
    @Id
    @Column(name = "id")
    @GeneratedValue(strategy = GenerationType.IDENTITY)
    private Long id;

    // command unique logical unique ID
    @Column(name = "luid", nullable = false)
    @Type(type = "pg-uuid")
    private UUID luid;

    // command created time
    @Column(name = "created_at")
    private OffsetDateTime createdAt;

    // command updated time
    @Column(name = "updated_at")
    private OffsetDateTime updatedAt;

    // site the command belongs to
    @Embedded
    @AttributeOverrides({
        // This is the single writable mapping of site_id and site_luid in this table.
        @AttributeOverride(name = "id", column = @Column(name = "site_id")),
        @AttributeOverride(name = "luid", column = @Column(name = "site_luid"))
    })
    private Site site;

    // user who owns the command
    @Embedded
    @AttributeOverrides({
        // The owner's nested site maps to the same two columns as the site field, so it is
        // read-only here; Hibernate allows a column mapped twice to be written through only one
        // mapping. The owner's own luid goes to owner_luid.
        @AttributeOverride(name = "site.id",
                column = @Column(name = "site_id", insertable = false, updatable = false)),
        @AttributeOverride(name = "site.luid",
                column = @Column(name = "site_luid", insertable = false, updatable = false)),
        @AttributeOverride(name = "luid", column = @Column(name = "owner_luid"))
    })
    private User owner;

    // command execution duration
    @Column(name = "duration")
    private Long duration;

    // command state
    @Column(name = "status")
    @Enumerated(EnumType.STRING)
    private CommandState state;

    // command message, with additional information
    @Column(name = "message")
    private String message;

    // execute node logical unique ID
    @Column(name = "execute_node")
    @Type(type = "pg-uuid")
    private UUID executeNode;

    // caller information of this command
    @Column(name = "caller")
    private String caller;

    // extractable resource object of this command
    @Embedded
    @AttributeOverrides({
        // The resource object's site shares site_id and site_luid read-only, like the owner's;
        // only its id and type get columns of their own.
        @AttributeOverride(name = "site.id",
                column = @Column(name = "site_id", insertable = false, updatable = false)),
        @AttributeOverride(name = "site.luid",
                column = @Column(name = "site_luid", insertable = false, updatable = false)),
        @AttributeOverride(name = "id", column = @Column(name = "resource_id")),
        @AttributeOverride(name = "type", column = @Column(name = "resource_type"))
    })
    private ExtractableResourceObject object;

    // operation
    @Column(name = "operation", nullable = false)
    @Enumerated(EnumType.STRING)
    private Operation operation;

    // transaction level
    @Column(name = "transaction_level")
    @Enumerated(EnumType.STRING)
    private TransactionLevel transactionLevel;

    // comma-separated starting items, nullable.
    @Column(name = "starting_items")
    private String startingItems;

    // command has extract as result, and it is nullable.
    @Column(name = "extract_id")
    @Type(type = "pg-uuid")
    private UUID extractId;

    // extract result version
    @Column(name = "result_version")
    private Integer resultVersion;

    /**
     * No-argument constructor for JPA to instantiate rows on load; it leaves every field null.
     */
    protected Command() {}

    /**
     * A null site, owner, object, operation or transaction level throws NullPointerException. An
     * owner or object from another site throws IllegalArgumentException. executeNode and caller
     * may be null.
     */
    public Command(Site site, User owner, UUID executeNode, ExtractableResourceObject object,
            Operation operation, TransactionLevel transactionLevel, List<String> startingItems,
            String caller) {
        Objects.requireNonNull(site, "Site is mandatory.");
        Objects.requireNonNull(owner, "Owner is mandatory.");
        // Site matching relies on Site.equals.
        Preconditions.checkArgument(site.equals(owner.getSite()), "Owner do not belongs to this site.");
        Objects.requireNonNull(object, "Extractable resource object is mandatory.");
        Preconditions.checkArgument(site.equals(object.getSite()),
                "Extractable resource object do not belongs to this site.");
        Objects.requireNonNull(operation, "Operation is mandatory.");
        Objects.requireNonNull(transactionLevel, "Transaction level is mandatory.");

        // One clock reading, so createdAt and updatedAt start exactly equal.
        OffsetDateTime now = OffsetDateTime.now();

        // Generate an UUID for command.
        this.luid = UUID.randomUUID();

        // Set both createdAt and updatedAt as the same value.
        this.createdAt = now;
        this.updatedAt = now;
        this.site = site;
        this.owner = owner;
        this.caller = caller;

        // The state is QUEUED from start.
        this.state = CommandState.QUEUED;
        this.executeNode = executeNode;
        this.object = object;
        this.operation = operation;
        this.transactionLevel = transactionLevel;

        // A null list stays null, while an empty list joins to an empty string, which
        // getStartingItems turns back into an empty list. Example: ["a", null, "b"] is stored as
        // "a,b", because null items are skipped.
        if (startingItems == null) {
            this.startingItems = null;
        } else {
            this.startingItems = Joiner.on(",").skipNulls().join(startingItems);
        }
    }

    public Long getId() {
        return id;
    }

    public UUID getLuid() {
        return luid;
    }

    public OffsetDateTime getCreatedAt() {
        return createdAt;
    }

    public OffsetDateTime getUpdatedAt() {
        return updatedAt;
    }

    public Site getSite() {
        return site;
    }

    public User getOwner() {
        return owner;
    }

    public void setOwner(User owner) {
        this.owner = owner;
    }

    /**
     * Converts the stored milliseconds back to a Duration, so 1500 becomes PT1.5S; an unset
     * duration returns null.
     */
    @Transient
    public Duration getDuration() {
        if (duration == null) {
            return null;
        }

        return Duration.ofMillis(duration);
    }

    /**
     * toMillis drops any sub-millisecond part, so 2.7 ms is stored as 2; null clears the column.
     */
    @Transient
    public void setDuration(Duration duration) {
        if (duration == null) {
            this.duration = null;
        } else {
            this.duration = duration.toMillis();
        }
    }

    public CommandState getState() {
        return state;
    }

    /**
     * Null is rejected with NullPointerException; any state may follow any other, because no
     * transition order is checked here.
     */
    public void setState(CommandState state) {
        Objects.requireNonNull(state, "State is mandatory.");

        this.state = state;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public UUID getExecuteNode() {
        return executeNode;
    }

    public void setExecuteNode(UUID executeNode) {
        this.executeNode = executeNode;
    }

    public ExtractableResourceObject getObject() {
        return object;
    }

    public Operation getOperation() {
        return operation;
    }

    /**
     * Null stays null and an empty string gives an empty list. Otherwise the string is split on
     * commas and each part is trimmed, so "a, b" returns an unmodifiable [a, b].
     */
    @Transient
    public List<String> getStartingItems() {
        if (startingItems == null) {
            return null;
        }

        if (startingItems.isEmpty()) {
            return Collections.emptyList();
        }

        return Splitter.on(",").trimResults().splitToList(startingItems);
    }

    public TransactionLevel getTransactionLevel() {
        return transactionLevel;
    }

    public UUID getExtractId() {
        return extractId;
    }

    public void setExtractId(UUID extractId) {
        this.extractId = extractId;
    }

    public Integer getResultVersion() {
        return resultVersion;
    }

    public void setResultVersion(Integer resultVersion) {
        this.resultVersion = resultVersion;
    }

    public String getCaller() {
        return caller;
    }

    /**
     * Hashes the same two fields equals compares, so the value does not change when the database
     * later assigns id.
     */
    @Override
    public int hashCode() {
        return Objects.hash(site, luid);
    }

    /**
     * Identity is site plus luid, not the generated id, so an unsaved command and its saved copy
     * compare equal.
     */
    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof Command)) {
            return false;
        }

        return Objects.equals(site, ((Command) obj).site) && Objects.equals(luid, ((Command) obj).luid);
    }

    /**
     * Dereferences object, which the public constructor guarantees is non-null.
     */
    @Override
    public String toString() {
        return "Command[site=" + site + ",luid=" + luid + ",object_id=" + object.getId() + ",operation=" + operation
                + "]";
    }
}
