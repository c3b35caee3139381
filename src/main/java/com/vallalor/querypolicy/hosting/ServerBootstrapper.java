package com.vallalor.querypolicy.hosting;

import java.io.IOException;

public interface ServerBootstrapper {

    interface AwaitToken{
        int await();
        /**
         * Ready-made token whose await returns 0 at once without waiting on anything.
         */
        AwaitToken empty = new AwaitToken() {
            @Override
            public int await() {
                return 0;
            }
        };
    }

    /**
     * Starts the server
     *
     * @return An AwaitToken for the started server.
     * @throws IOException if the server cannot be started
     */
    AwaitToken startServer() throws IOException;

    /**
     * Stops the server started by startServer.
     */
    void stopServer();
}
