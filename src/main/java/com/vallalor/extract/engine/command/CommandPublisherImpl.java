/*
 * Publishes commands, and their cancellations, as asynchronous requests through
 * AsyncRequestService. It uses the configured service name, which is the same property
 * CommandCodec registers under. Issuing a request keys it by the command luid and passes the
 * command as payload along with the site id, site luid and owner luid. Cancelling uses the same
 * command luid and service name, but passes the cancelling user's luid and a reason in place of
 * the owner.
 */
package com.vallalor.extract.engine.command;

import com.vallalor.extract.async.AsyncRequestService;
import com.vallalor.extract.async.PayloadCodec;
import com.vallalor.extract.entity.Command;
import com.vallalor.extract.entity.User;

import java.util.UUID;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Component;

@Component
public class CommandPublisherImpl implements CommandPublisher {
    private static final Logger LOGGER = LoggerFactory.getLogger(CommandPublisherImpl.class);

    private final AsyncRequestService asyncRequestService;
    private final PayloadCodec<Command> commandCodec;
    private final String serviceName;

    @Autowired
    public CommandPublisherImpl(AsyncRequestService asyncRequestService,
                                PayloadCodec<Command> commandCodec,
                                @Value("${extractservice.service.name}") String serviceName) {
        this.asyncRequestService = asyncRequestService;
        this.commandCodec = commandCodec;
        this.serviceName = serviceName;
    }

    @Override
    public void publishCommandAsRequest(Command command) {
        // The command's site and owner are dereferenced here, so both must be non-null. The
        // request id that is returned is only logged, not given back to the caller.
        UUID luid = asyncRequestService.issueRequest(
                command.getLuid(),
                serviceName,
                command,
                null,
                command.getSite().getId(),
                command.getSite().getLuid(),
                command.getOwner().getLuid());
        LOGGER.info("Command {} been published as request id: {}", command, luid);
    }

    @Override
    public void publishCancelCommandAsRequest(Command command, String cancelReason, User user) {
        // The luid recorded here is the user's, not the command owner's; the cancel reason is
        // passed through as given.
        UUID luid = asyncRequestService.cancelRequest(
                command.getLuid(),
                serviceName,
                command.getSite().getId(),
                command.getSite().getLuid(),
                user.getLuid(),
                cancelReason);
        LOGGER.info("Cancel command {} been published as request id: {}", command, luid);
    }
}
