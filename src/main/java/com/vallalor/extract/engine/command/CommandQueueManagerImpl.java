/*
 * Stores commands in ObjectQueueService queues keyed by their extractable resource object. Each
 * command is stored as an EROQueuePayload made of the command luid and the injected codec's
 * encoded string. Reads turn payload data back into commands through that codec. getNextCommand
 * walks an object's queue from a previous command and passes over entries that fail with
 * CommandCodecException. The other read methods let decode exceptions escape.
 */
package com.vallalor.extract.engine.command;

import com.vallalor.extract.async.PayloadCodec;
import com.vallalor.extract.engine.persist.service.ObjectQueueService;
import com.vallalor.extract.entity.Command;
import com.vallalor.extract.entity.EROQueuePayload;
import com.vallalor.extract.entity.ExtractableResourceObject;
import com.vallalor.extract.exceptions.CommandCodecException;

import java.util.List;
import java.util.Objects;
import java.util.UUID;
import java.util.stream.Collectors;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component
public class CommandQueueManagerImpl implements CommandQueueManager {
    private static final Logger LOGGER = LoggerFactory.getLogger(CommandQueueManagerImpl.class);
    private final ObjectQueueService queueService;
    private final PayloadCodec<Command> commandCodec;

    @Autowired
    public CommandQueueManagerImpl(ObjectQueueService queueService, PayloadCodec<Command> commandCodec) {
        this.queueService = queueService;
        this.commandCodec = commandCodec;
    }

    @Override
    public Command enqueueCommand(Command command) {
        // A null command fails at once with NullPointerException.
        Objects.requireNonNull(command, "Command is mandatory");
        LOGGER.info("Enqueue command: {}", command);
        EROQueuePayload payload = queueService.enqueueRequest(command.getObject(),
                new EROQueuePayload(command.getLuid(), commandCodec.encode(command)));
        // A null payload from the queue service is reported as a null return, not an exception, so
        // callers must check the result.
        if (payload != null) {
            return command;
        }
        return null;
    }

    @Override
    public Command getNextCommand(Command command) {
        Objects.requireNonNull(command, "Command is mandatory");
        LOGGER.info("Getting next command with previous command: {}", command);

        // The dequeue key starts at the previous command's luid and moves to each dequeued
        // payload's id. For example, if payload B fails to decode, the next call dequeues what
        // follows B, not what follows the previous command again.
        UUID id = command.getLuid();
        while (true) {
            EROQueuePayload payload = queueService.dequeueRequest(command.getObject(), id);
            // Null means nothing follows the current key, which is the only way the loop ends
            // without returning a command.
            if (payload == null) {
                return null;
            }

            id = payload.getId();
            try {
                return commandCodec.decode(payload.getData());
            } catch (CommandCodecException exp) {
                LOGGER.error("Cannot decode command from string {}. Will skip this command", payload.getData(), exp);
            }
        }
    }

    @Override
    public boolean noCommandForObject(ExtractableResourceObject object) {
        // Compares against a long zero; any positive count means at least one command is queued.
        return queueService.getElementCountForObject(object) == 0L;
    }

    @Override
    public Iterable<Command> getCommandForObject(ExtractableResourceObject object) {
        // Payloads are decoded eagerly into a list, so a single payload that fails to decode makes
        // the whole call throw, unlike getNextCommand.
        return queueService.getAllElementsForObject(object).stream()
                .map(payload -> commandCodec.decode(payload.getData()))
                .collect(Collectors.toList());
    }

    @Override
    public Command getCommandById(UUID id) {
        // The lookup uses the payload id, which enqueueCommand sets to the command luid.
        EROQueuePayload payload =  queueService.getElementByID(id);
        if (payload == null) return null;
        return commandCodec.decode(payload.getData());
    }

    @Override
    public Command removeCommandById(UUID id) {
        // Returns the decoded command from the removed entry, or null if no entry had that id.
        EROQueuePayload payload = queueService.removeElementByID(id);
        if (payload == null) return null;
        return commandCodec.decode(payload.getData());
    }

    @Override
    public List<Command> removeAllCommandsForObject(ExtractableResourceObject object) {
        // Decoding starts only after removeAllElementsForObject has returned, so a decode failure
        // throws after that removal call.
        return queueService.removeAllElementsForObject(object).stream()
                .map(payload -> commandCodec.decode(payload.getData())).collect(Collectors.toList());
    }
}
