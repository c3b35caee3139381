/*
 * Runs commands one at a time, logs a warning for each one that fails or throws, and counts the
 * successes.
 */
package com.vallalor.metrics.gateway.command

import mu.KotlinLogging

private val logger = KotlinLogging.logger {}

class CommandExecutor {

    suspend fun executeCommand(command: Command): Boolean {
        return try {
            val success = command.execute()
            if (!success) {
                logger.warn { "Command execution failed: ${command.errorMessage()}" }
            }
            success
        } catch (e: Exception) {
            logger.warn(e) { "Error while executing command: ${command.errorMessage()}" }
            false
        }
    }

    suspend fun executeCommands(commands: Collection<Command>): Int {
        // map runs every command, even after failures, before counting, and a command that throws
        // counts as false.
        return commands.map { executeCommand(it) }.count { it }
    }
}
