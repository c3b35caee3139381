package com.vallalor.extract.engine.observe;

import com.vallalor.extract.engine.command.CommandResult;
import com.vallalor.extract.entity.CommandStatus;

import java.time.Instant;
import java.util.UUID;

/**
 * Class to represent information about a cancelled extract command.
 */
public class ExtractCommandCancelledEvent extends ExtractCommandEvent {
    private final int cancelRequesterID;
    /**
     * Stored and returned as given, null included.
     */
    private final String cancelReason;

    /**
     * Create an {@code ExtractCommandCancelledEvent} wrapping the provided arguments.
     *
     * @param status cancelled status
     * @param nodeId   identity of the node
     * @param time     time the event occurred
     * @param result   the result information of the canceled command
     * @param cancelRequesterID id of the requester
     * @param cancelReason reason of the cancellation
     */
    public ExtractCommandCancelledEvent(CommandStatus status, UUID nodeId, Instant time, CommandResult result,
                                        int cancelRequesterID, String cancelReason) {
        // The command is taken from result, so result must be non-null and hold a command, or
        // construction throws. Cancelled events always report a retry count of 0.
        super(result.getCommand(), nodeId, time, 0);
        this.cancelRequesterID = cancelRequesterID;
        this.cancelReason = cancelReason;
    }

    /**
     * Return the id of the requester of the cancellation.
     *
     * @return The cancel requester ID
     */
    public int getCancelRequesterId() {
        return cancelRequesterID;
    }

    /**
     * Return the reason of the cancellation.
     *
     * @return The cancel reason
     */
    public String getCancellationReason() {
        return cancelReason;
    }
}
