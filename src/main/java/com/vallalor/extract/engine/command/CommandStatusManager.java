package com.vallalor.extract.engine.command;

import com.vallalor.extract.entity.Command;
import com.vallalor.extract.entity.CommandStatus;

/**
 * Command status manager manages the status of each command.
 * What the status manager does:
 *  1. Loads the status of a command
 *  2. Saves the status of a command
 *  3. Deletes the status of a command
 */
public interface CommandStatusManager {
    /**
     * Status is saved from a CommandStatus but loaded and deleted by its Command.
     */
    void saveCommandState(CommandStatus status);
    CommandStatus loadCommandState(Command command);
    void deleteCommandState(Command command);
}
