package com.vallalor.semantics.api.contract.matchService;

import com.vallalor.semantics.api.contract.fieldConceptService.Field;

import java.util.ArrayList;
import java.util.List;

/** The fields to match to field concepts. */
public class MatchFieldRequest {
    public List<Field> fields = new ArrayList<>();
}
