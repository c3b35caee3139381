package com.vallalor.querypolicy.requestpipeline.application;

/**
 * The base for any command result.
 */
public interface CommandResult {

    /**
     * A command result for commands that do not actually return anything.
     */
    class Void implements CommandResult {

        /**
         * The singleton instance.
         */
        public static final CommandResult.Void self = new Void();

        /**
         * The private constructor keeps self as the only instance, so results can be compared by
         * identity.
         */
        private Void() {
        }
    }
}
