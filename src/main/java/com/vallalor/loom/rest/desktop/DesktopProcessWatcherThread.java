package com.vallalor.loom.rest.desktop;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.vallalor.loom.common.OsUtils;

import java.io.IOException;
import java.lang.management.ManagementFactory;
import java.lang.management.ThreadInfo;
import java.lang.management.ThreadMXBean;

import org.apache.commons.exec.CommandLine;
import org.apache.commons.exec.DefaultExecutor;
import org.apache.commons.exec.ExecuteWatchdog;
import org.apache.commons.exec.PumpStreamHandler;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.config.RequestConfig;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.ContentType;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.HttpClientBuilder;
import org.apache.http.util.EntityUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Daemon thread that posts the backend config to the parent app on loopback. On macOS, when asked
 * to, it then watches the desktop pid and runs onProcessExit once that process is gone. Both
 * callbacks run on this thread.
 */
public class DesktopProcessWatcherThread extends Thread {
  /**
   * Connect, pool-lease and socket-read timeouts are all 10 * 1000 = 10000 ms, so no single
   * attempt blocks much longer than that in any one phase.
   */
  private static final int CONNECTION_TIMEOUT_TIME = 10 * 1000;
  private static final int SOCKET_TIMEOUT_TIME = 10 * 1000;

  // 5 tries and 1 second sleep between a try gives 5 seconds to try
  private static final int DESKTOP_BACKEND_CONFIG_RETRY_LIMIT = 5;

  // Desktop Health Check configuration
  private static final int DESKTOP_HEALTH_CHECK_PERIOD =
      20000;
  private static final int DESKTOP_HEALTH_CHECK_RETRY_LIMIT =
      5;
  private static final int DESKTOP_HEALTH_CHECK_TIME_TO_DUMP_STACKS =
      2;

  private final int parentAppPort;
  private final int desktopAppPid;
  private final DesktopClientConfig clientConfig;
  private final Runnable onProcessExit;
  private final Runnable onCommunicationFailure;
  private final boolean shouldPollParentId;

  private Logger logger = LoggerFactory.getLogger(DesktopProcessWatcherThread.class);

  public DesktopProcessWatcherThread(
      final int parentAppPort,
      final int desktopAppPid,
      boolean shouldPollParentId,
      final DesktopClientConfig clientConfig,
      final Runnable onProcessExit,
      final Runnable onCommunicationFailure) {
    super("DesktopProcessWatcherThread");
    this.parentAppPort = parentAppPort;
    this.desktopAppPid = desktopAppPid;
    this.clientConfig = clientConfig;
    this.onProcessExit = onProcessExit;
    this.shouldPollParentId = shouldPollParentId;
    this.onCommunicationFailure = onCommunicationFailure;
    setDaemon(true); // We do not need this thread to stay alive
  }

  @Override
  public void run() {
    logger.info("Connecting to desktop client on port {}", parentAppPort);
    RequestConfig requestConfig =
        RequestConfig.custom()
            .setConnectTimeout(CONNECTION_TIMEOUT_TIME)
            .setConnectionRequestTimeout(CONNECTION_TIMEOUT_TIME)
            .setSocketTimeout(SOCKET_TIMEOUT_TIME)
            .build();

    HttpClient client = HttpClientBuilder.create().setDefaultRequestConfig(requestConfig).build();

    // After we've successfully sent the config to the desktop client once, we're good to go.
    try {
      // This throws only after every attempt has failed with IOException. onCommunicationFailure
      // then runs once, and pid polling never starts.
      sendBackendConfig(client);
    } catch (IOException ex) {
      //  connection failed
      onCommunicationFailure.run();
      return;
    }

    // On OSX only, we'll allow to shutdown if the parent process goes away
    if (OsUtils.isOsx && shouldPollParentId) {
      periodicallyPollParentProcessExistenceMac();
    }
  }

  /**
   * Sends the backend configuration to the parent application. Attempts to send up to
   * DESKTOP_BACKEND_CONFIG_RETRY_LIMIT times.
   *
   * @param client HttpClient to use for POST
   * @throws IOException Thrown if we run into an issue sending the POST
   */
  private void sendBackendConfig(final HttpClient client) throws IOException {
    int count = 0;
    // Only IOException leads to a retry. Any HTTP response, including a non-200 one, ends the
    // loop. With a limit of 5 and a 1 s sleep after each of the first four failures, the waiting
    // adds up to about 4 s plus request time.
    while (true) {
      // A fresh request and JSON body are built for each attempt. The finally block releases the
      // connection whether the attempt succeeds or fails.
      HttpPost postToParent =
          new HttpPost(String.format("http://127.0.0.1:%s/backendConfig", parentAppPort));
      try {
        postToParent.setEntity(
            new StringEntity(
                new ObjectMapper().writeValueAsString(clientConfig),
                ContentType.APPLICATION_JSON));
        logger.info("Sending POST request to {}", postToParent.getURI());
        HttpResponse response = client.execute(postToParent);
        if (response.getStatusLine().getStatusCode() != 200) {
          logger.error(
              "Got unexpected response from the parent application, NOT shutting down: {}",
              response.getStatusLine().toString());
        } else {
          logger.info("Received response from POST request to {}", postToParent.getURI());
          EntityUtils.consumeQuietly(response.getEntity());
        }
        return;
      } catch (IOException ex) {
        count++;
        // count reaches the limit on the fifth failure, so exactly five attempts are made and the
        // last exception is rethrown.
        if (count == DESKTOP_BACKEND_CONFIG_RETRY_LIMIT) {
          logger.error(
              "Error communicating with the parent application after {} attempts. Giving up: {}",
              count,
              ex);
          throw ex;
        }
        logger.error(
            "Error communicating with the parent application after {} attempts. Retrying: {}",
            count,
            ex);

        // An interrupt only cuts the wait short and clears the interrupt flag; the next attempt
        // still runs.
        try {
          // sleep for a second
          Thread.sleep(1000);
        } catch (Exception exception) {
          // Doesn't matter if sleep is interrupted
        }
      } finally {
        postToParent.releaseConnection();
      }
    }
  }

  private void periodicallyPollParentProcessExistenceMac() {
    // A pid of 0 means no pid was supplied, so the exit callback runs at once and no polling
    // happens.
    if (desktopAppPid == 0) {
      logger.error(
          "You must provide the pid of the desktop as the jar argument `maestro.desktop.app.pid` so we can shut ourselves down when it dies");
      onProcessExit.run();
      return;
    }

    // infinite loop until the parent process can't be found anymore. Once it can't, we destroy this process
    while (true) {
      try {
        sleep(1000);
        String line = "ps -p " + desktopAppPid;
        CommandLine cmdLine = CommandLine.parse(line);
        DefaultExecutor executor = new DefaultExecutor();
        // Null streams make ps output be discarded.
        executor.setStreamHandler(new PumpStreamHandler(null, null, null));
        // ps -p exits 1 when the pid is not found. Accepting 1 lets execute return it instead of
        // throwing, so an exit value of 1 is the only path that reaches onProcessExit.
        executor.setExitValues(new int[] {0, 1});
        // this should return immediately... or else it timeouts
        ExecuteWatchdog timeoutWatchdog = new ExecuteWatchdog(5000);
        // The watchdog kills ps after 5 s. The resulting exit value is outside {0, 1}, so it
        // throws, and the catch block treats it as a failed check that keeps polling.
        executor.setWatchdog(timeoutWatchdog);
        int exitValue = executor.execute(cmdLine);

        if (exitValue != 0) {
          logger.warn("Parent process appears to be no longer running. Exiting now.");
        } else {
          // all is well. Continue
          continue;
        }
      } catch (Exception e) {
        // Any failed check, including an interrupted sleep, is logged and polling goes on; the
        // parent is not assumed to be dead.
        logger.warn(
            "Poll check failed to see if the desktop process is running because {}", e);
        continue;
      }
      break;
    }

    onProcessExit.run();
  }

  /**
   * Logs the stack traces of all threads.
   */
  private void logStackTrace() {
    final ThreadMXBean tb = ManagementFactory.getThreadMXBean();
    // Both flags include locked monitors and ownable synchronizers in each thread's info.
    final ThreadInfo[] infos = tb.dumpAllThreads(true, true);
    for (final ThreadInfo info : infos) {
      logger.warn(info.toString());
    }
  }
}
