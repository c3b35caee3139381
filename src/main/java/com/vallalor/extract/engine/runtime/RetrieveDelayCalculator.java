/*
 * Maps the number of current commands to a delay before retrieving requests.
 */
package com.vallalor.extract.engine.runtime;

import java.time.Duration;

public interface RetrieveDelayCalculator {
    Duration getRetrieveRequestDelay(int currentCommands);
}
