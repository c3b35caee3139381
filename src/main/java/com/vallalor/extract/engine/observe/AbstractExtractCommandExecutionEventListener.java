/*
 * An adapter that gives empty bodies to seven execution-event callbacks, so a subclass overrides
 * only the events it needs and ignores the rest.
 */
package com.vallalor.extract.engine.observe;

public abstract class AbstractExtractCommandExecutionEventListener
        implements ExtractCommandExecutionEventListener {
    @Override
    public void onCommandExecutionComplete(ExtractCommandEvent event) {}

    /**
     * Unlike the execution-complete callback, this one receives a result event rather than a plain
     * command event.
     */
    @Override
    public void onCommandFullyComplete(ExtractCommandResultEvent result) {}

    @Override
    public void onCommandFailed(ExtractCommandEvent event, Throwable exception) {}

    @Override
    public void onCommandStart(ExtractCommandEvent event) {}

    @Override
    public void onCommandMinorFailure(ExtractCommandEvent event, Throwable exception) {}

    @Override
    public void onCommandCanceled(ExtractCommandCancelledEvent event) {}

    @Override
    public void onCommandRealtime(RealtimeStatusEvent event) {}
}
