/*
 * Checked exception whose message combines the command, exit code, standard error and full command
 * line of a failed process run.
 */
package com.vallalor.crashreporting.exceptions;

public class ProcessRunException extends Exception
{
    public ProcessRunException(String command, Integer exitCode, String stdErr, String fullCommandLine)
    {
        super(String.format(
            "Process run failed. Command: \"%s\"; Exit code: %s; StdErr: \"%s\"; FullCommand: \"%s\"",
            command,
            Integer.toString(exitCode),
            stdErr,
            fullCommandLine));
    }
}
