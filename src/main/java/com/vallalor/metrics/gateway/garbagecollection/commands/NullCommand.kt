/*
 * A single shared INSTANCE can stand in for any case with no work to do, because shouldExecute is
 * false.
 */
package com.vallalor.metrics.gateway.garbagecollection.commands

import com.vallalor.metrics.gateway.command.AbstractCommand
import com.vallalor.metrics.gateway.command.Command

/** Command that never executes. */
class NullCommand: AbstractCommand() {
    companion object {
        val INSTANCE: Command = NullCommand()
    }

    override fun shouldExecute(): Boolean {
        return false
    }
}
