/*
 * Refresh executor that adds nothing of its own and runs every inherited refresh step unchanged.
 * As a prototype bean, each lookup yields a new instance.
 */
package com.vallalor.extract.engine.runtime;

import com.vallalor.extract.entity.Command;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Component;

@Component
@Scope("prototype")
class FullRefreshCommandExecutor extends RefreshCommandExecutor {
    private static final Logger LOGGER = LoggerFactory.getLogger(FullRefreshCommandExecutor.class);

    FullRefreshCommandExecutor(Command command, int retryTime) {
        super(command, retryTime);
    }
}
