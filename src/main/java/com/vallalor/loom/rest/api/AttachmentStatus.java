/*
 * Carries one attachment's status between callers; only runningStatus is fixed at construction,
 * while the other three public fields can be filled in afterwards, and equality, hashing and the
 * string form all cover the same four fields.
 */
package com.vallalor.loom.rest.api;

import com.vallalor.loom.common.exceptions.ErrorMessage;
import com.vallalor.loom.floworchestration.FlowRunTiming;

import java.util.Objects;

import javax.annotation.Nullable;

import org.apache.commons.lang3.builder.ToStringBuilder;

/**
 * Status of a flow attachment: its running status plus optional error, run timing and SOS id.
 */
public class AttachmentStatus {

  public final FlowAttachmentRunningStatus runningStatus;
  @Nullable
  public ErrorMessage errorMessage;
  @Nullable
  public FlowRunTiming flowRunTiming;
  @Nullable
  public String sosId;

  public AttachmentStatus(FlowAttachmentRunningStatus runningStatus) {
    this.runningStatus = runningStatus;
    this.errorMessage = null;
    // Timing starts as a zero-valued FlowRunTiming rather than null, while sosId stays null until
    // assigned.
    this.flowRunTiming = new FlowRunTiming(0L, 0L);
  }

  @Override
  public String toString() {
    return new ToStringBuilder(this)
        .append("runningStatus", runningStatus.name())
        .append("errorMessage", errorMessage)
        .append("flowRunTiming", flowRunTiming)
        .append("sosId", sosId)
        .toString();
  }

  @Override
  public boolean equals(final Object object) {
    if (this == object)
    {
      return true;
    }
    if (object instanceof AttachmentStatus)
    {
      final AttachmentStatus status = (AttachmentStatus) object;
      return Objects.equals(runningStatus, status.runningStatus)
          && Objects.equals(errorMessage, status.errorMessage)
          && Objects.equals(flowRunTiming, status.flowRunTiming)
          && Objects.equals(sosId, status.sosId);
    }
    return false;
  }

  @Override
  public int hashCode() {
    // The hash covers the writable fields too, so it changes whenever one of them is reassigned.
    return Objects.hash(runningStatus, errorMessage, flowRunTiming, sosId);
  }
}
