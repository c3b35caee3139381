/*
 * Extract error for a command luid that was not found under a site luid, and both values are
 * exposed through getters. Its status form is resource-not-found, with the command luid as the
 * resource id and no error source set.
 */
package com.vallalor.extract.exceptions;

import com.vallalor.microservices.status.service.ResourceNotFoundException;
import com.vallalor.microservices.status.service.StatusException;

import java.util.Objects;
import java.util.UUID;

public class CommandNotFoundException extends ExtractException {
    private final UUID commandLuid;
    private final UUID siteLuid;

    public CommandNotFoundException(UUID siteLuid, UUID commandLuid) {
        super("Command not found for site luid :" + siteLuid + ", command luid: " + commandLuid);
        // super must run first, so these checks come after the message is built; a null luid
        // throws NullPointerException here.
        Objects.requireNonNull(siteLuid, "Site luid is mandatory.");
        Objects.requireNonNull(commandLuid, "Command luid is mandatory.");
        this.commandLuid = commandLuid;
        this.siteLuid = siteLuid;
    }

    public UUID getCommandLuid() {
        return commandLuid;
    }

    public UUID getSiteLuid() {
        return siteLuid;
    }

    @Override
    public StatusException toStatusException() {
        return new ResourceNotFoundException.Builder()
                .withCause(this)
                .withMessage(getMessage())
                .withResourceId(commandLuid.toString())
                .build();
    }
}
