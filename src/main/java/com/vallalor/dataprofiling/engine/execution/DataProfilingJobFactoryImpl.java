/*
 * Creates a job chosen by the runtime type of the spec. Histogram query specs and in/out
 * visualization query specs each get their own job class, with a fresh random UUID and CREATED
 * status.
 */
package com.vallalor.dataprofiling.engine.execution;

import com.vallalor.dataprofiling.engine.exceptions.UnrecognizedDataProfilingJobSpecException;
import com.vallalor.dataprofiling.engine.model.DataProfilingJob;
import com.vallalor.dataprofiling.engine.model.DataProfilingJobSpec;
import com.vallalor.dataprofiling.engine.model.DataProfilingJobStatus;
import com.vallalor.dataprofiling.engine.model.HistogramQueryJob;
import com.vallalor.dataprofiling.engine.model.HistogramQueryJobSpec;
import com.vallalor.dataprofiling.engine.model.InOutVisualizationQueryJob;
import com.vallalor.dataprofiling.engine.model.InOutVisualizationQueryJobSpec;

import java.util.UUID;

public class DataProfilingJobFactoryImpl implements DataProfilingJobFactory {

  @Override
  public DataProfilingJob createDataProfilingJob(DataProfilingJobSpec jobSpec) {
    if (jobSpec instanceof HistogramQueryJobSpec) {

      return new HistogramQueryJob(UUID.randomUUID(), jobSpec, DataProfilingJobStatus.CREATED);

    } else if(jobSpec instanceof InOutVisualizationQueryJobSpec) {

        return new InOutVisualizationQueryJob(UUID.randomUUID(), jobSpec, DataProfilingJobStatus.CREATED);
    }

    // Any other spec type ends here, null included since instanceof is false for null, and the
    // spec is kept on the exception.
    throw new UnrecognizedDataProfilingJobSpecException(jobSpec);
  }
}
