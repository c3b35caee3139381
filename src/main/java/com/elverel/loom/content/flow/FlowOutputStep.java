package com.elverel.loom.content.flow;

import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * An output step of a flow and the ids of the output fields it writes.
 */
@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
public class FlowOutputStep {
    private String name;
    private String stepId;
    private List<String> outputFieldIds;
}
