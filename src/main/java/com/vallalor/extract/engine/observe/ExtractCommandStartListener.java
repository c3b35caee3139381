package com.vallalor.extract.engine.observe;

/**
 * Listener interface to listen for start updates of {@code Command}s
 *
 */

@FunctionalInterface
public interface ExtractCommandStartListener {
    void onCommandStart(ExtractCommandEvent executeCommand);
}
