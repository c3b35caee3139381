package com.vallalor.semantics.api.contract.matchService;

import com.vallalor.semantics.api.contract.value.SemanticsValue;

import java.util.ArrayList;
import java.util.List;

/** Values to match to the value concepts of a field concept. */
public class MatchValuesRequest {
    public String fieldConceptUri;
    public List<SemanticsValue> values = new ArrayList<>();
}
