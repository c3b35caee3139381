package com.vallalor.loom.rest.services;

import java.io.IOException;

/** Service interface for performance recording */
public interface PerfRecordingService {
  /** Starts a performance recording */
  public void startPerfRecording();

  /** Stops a performance recording */
  public String stopPerfRecording(String recordingFilePath) throws IOException;
}
