/*
 * Contract for a queue of commands per extractable resource object: adding a command, taking the
 * one after a given command, checking and listing an object's commands, and looking up or removing
 * them by luid or by object.
 */
package com.vallalor.extract.engine.command;

import com.vallalor.extract.entity.Command;
import com.vallalor.extract.entity.ExtractableResourceObject;

import java.util.List;
import java.util.UUID;

/**
 * Queue manager for commands
 */
public interface CommandQueueManager {
    Command enqueueCommand(Command command);
    Command getNextCommand(Command command);

    boolean noCommandForObject(ExtractableResourceObject object);
    Iterable<Command> getCommandForObject(ExtractableResourceObject object);

    Command getCommandById(UUID luid);
    Command removeCommandById(UUID luid);

    List<Command> removeAllCommandsForObject(ExtractableResourceObject object);
}
