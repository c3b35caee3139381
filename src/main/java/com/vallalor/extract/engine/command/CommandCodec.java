/*
 * Turns a Command into a string made of its site luid and command luid joined by '#', and rebuilds
 * it by looking both up again. After injection it registers itself with RequestService under the
 * configured service name. Decoding resolves the site through SiteService and then loads the
 * command through ExtractEntityService.
 */
package com.vallalor.extract.engine.command;

import com.vallalor.extract.async.PayloadCodec;
import com.vallalor.extract.async.exception.CodecException;
import com.vallalor.extract.async.persist.service.RequestService;
import com.vallalor.extract.engine.persist.service.ExtractEntityService;
import com.vallalor.extract.engine.site.SiteService;
import com.vallalor.extract.entity.Command;
import com.vallalor.extract.entity.Site;

import java.util.UUID;

import javax.annotation.PostConstruct;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Component;

@Component
public class CommandCodec implements PayloadCodec<Command>  {
    /**
     * Used in decode as the pattern for String.split; '#' has no special regex meaning there.
     */
    private static final String delimiter = "#";
    private final ExtractEntityService entityService;
    private final SiteService siteService;
    private final RequestService requestService;
    private final String serviceName;

    @Autowired
    public CommandCodec(ExtractEntityService entityService,
                        SiteService siteService,
                        RequestService requestService,
                        @Value("${extractservice.service.name}") String serviceName) {
        this.entityService = entityService;
        this.siteService = siteService;
        this.requestService = requestService;
        this.serviceName = serviceName;
    }

    @PostConstruct
    public void init() {
        // Runs in @PostConstruct, after all constructor dependencies are set.
        requestService.registerPayloadCodec(serviceName, this);
    }

    @Override
    public String encode(Command command) {
        return command.getSite().getLuid().toString() +
                delimiter + command.getLuid().toString();
    }

    @Override
    public Command decode(String data) {
        String[] ids = data.split(delimiter);
        // Exactly two parts are needed. For example, 'a#b#c' gives three parts and 'a#' gives one,
        // because split drops trailing empty parts; both are rejected. A part that is not a valid
        // UUID makes UUID.fromString throw IllegalArgumentException rather than CodecException.
        if (ids.length != 2) {
            throw new CodecException("Invalid command id string " + data);
        }
        UUID siteLuid = UUID.fromString(ids[0]);
        UUID commandLuid = UUID.fromString(ids[1]);
        // The site is resolved first because findCommandById needs it together with the command
        // luid.
        Site site = siteService.lookupSiteByLuid(siteLuid);
        return entityService.findCommandById(commandLuid, site);
    }
}
