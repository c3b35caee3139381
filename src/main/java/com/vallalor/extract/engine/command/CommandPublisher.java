/*
 * Contract for publishing a command, or a user's cancellation of it, as an asynchronous request.
 */
package com.vallalor.extract.engine.command;

import com.vallalor.extract.entity.Command;
import com.vallalor.extract.entity.User;

/**
 * Entry point to publish command
 */
public interface CommandPublisher {
    void publishCommandAsRequest(Command command);

    void publishCancelCommandAsRequest(Command command, String cancelReason, User user);
}
