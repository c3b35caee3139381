package com.vallalor.semantics.api.contract.valueConceptService;

import java.util.ArrayList;
import java.util.List;

/** The field concepts whose value concepts to list or count. */
public class ValueConceptFilter {
    public List<String> fieldConceptUris = new ArrayList<>();
}
