package com.vallalor.semantics.api.contract.fieldConceptService;

import java.util.ArrayList;
import java.util.List;

/** Which field concepts to list; none named lists them all. */
public class FieldConceptFilter {
    public List<String> fieldConceptUris = new ArrayList<>();
}
