package com.vallalor.extract.engine.observe;

import com.vallalor.extract.entity.Command;
import com.vallalor.extract.entity.ExtractableResourceObject;
import com.vallalor.extract.entity.ExtractableResourceType;

import java.time.Duration;
import java.time.Instant;
import java.util.Objects;
import java.util.UUID;

/**
 * Class to represent information about a general extract event.
 */
public class ExtractCommandEvent {
    /**
     * The command supplies the object, site, owner, duration and start time that the accessors
     * below return.
     */
    private final Command command;
    private final UUID nodeId;
    private final Instant time;
    private final int retryTime;

    /**
     * Create an {@code ExtractCommandEvent} wrapping the provided arguments.
     *
     * @param command   the command this event is associated with
     * @param nodeId identity of the node
     * @param time   time the event occurred
     * @param retryTime number of times the command has been retried
     */
    public ExtractCommandEvent(Command command, UUID nodeId, Instant time, int retryTime) {
        // Command and time are required because the accessors derive from the command. nodeId is
        // not checked and may be null.
        Objects.requireNonNull(command, "Extract command is mandatory");
        Objects.requireNonNull(time, "Time is mandatory");

        this.command = command;
        this.nodeId = nodeId;
        this.time = time;
        // Stored with no range check. A subclass may pass a fixed value, as cancelled events pass
        // 0.
        this.retryTime = retryTime;
    }

    /**
     * Return the command for this event.
     *
     * @return Extract command
     */
    public Command getCommand() { return command; }

    /**
     * Return the identity of this event's node.
     *
     * @return Node ID
     */
    public UUID getNodeId() {
        return nodeId;
    }

    /**
     * Return the time this event occurred.
     *
     * @return Event time
     */
    public Instant getTime() {
        return time;
    }

    /**
     * Return the ExtractableResourceObject for this event.
     *
     * @return ExtractableResourceObject
     */
    public ExtractableResourceObject getExtractableResourceObject() { return command.getObject(); }

    /**
     * Return command Tableau Site LUID
     *
     * @return site.luid
     */
    public String getSiteLuid() { return command.getSite().getLuid().toString(); }

    /**
     * Return command owner or submitter Tableau User LUID
     *
     * @return owner.luid
     */
    public String getUserLuid() { return command.getOwner().getLuid().toString(); }

    /**
     * Return command owner username
     *
     * @return owner.username
     */
    public String getUsername() { return command.getOwner().getUsername(); }

    /**
     * Return the times a command have retried
     *
     * @return times retried
     */
    public int getRetryTime() { return retryTime; }

    /**
     * Return the Id for the object of this event.
     *
     * @return Event object id
     */
    public String getObjectId() {
        return command.getObject().getId();
    }

    /**
     * Return the Type for the object of this event.
     *
     * @return Event object type
     */
    public ExtractableResourceType getObjectType() {
        // The type is rebuilt from its value through fromValue rather than returned directly, so
        // the result is whatever fromValue maps that value to.
        return ExtractableResourceType.fromValue(command.getObject().getType().getValue());
    }

    /**
     * Return the duration of the command
     *
     * @return Duration
     */
    public Duration getDuration() { return command.getDuration(); }

    /**
     * Return the time the command was created.
     *
     * @return Instant
     */
    public Instant getStartTime() { return command.getCreatedAt().toInstant(); }

    /**
     * Return the owner luid who requested this command
     *
     * @return String
     */
    public String getRequestOnwerLuid() { return command.getOwner().getLuid().toString(); }


    @Override
    public String toString() {
        // Only the command appears; node, time and retry count are left out.
        return "commandEvent[command=" + command + "]";
    }
}
