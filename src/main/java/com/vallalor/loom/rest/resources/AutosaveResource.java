/*
 * REST controller for desktop builds that exposes three POST endpoints under /api/autosave for
 * saving a draft, removing a draft and listing the available drafts. Each handler passes its JSON
 * request body straight to IAutosaveService and returns the service's answer. All three handlers
 * are synchronized on the one controller instance, so only one autosave call runs at a time.
 */
package com.vallalor.loom.rest.resources;

import com.codahale.metrics.annotation.Timed;
import com.vallalor.loom.rest.api.autosave.AutosaveDraftRecord;
import com.vallalor.loom.rest.api.autosave.AutosaveGetDraftRequestBody;
import com.vallalor.loom.rest.api.autosave.AutosaveRemoveDraftRequestBody;
import com.vallalor.loom.rest.api.autosave.AutosaveRemoveDraftResponse;
import com.vallalor.loom.rest.api.autosave.AutosaveSaveDraftRequestBody;
import com.vallalor.loom.rest.api.autosave.AutosaveSaveDraftResponse;
import com.vallalor.loom.rest.services.IAutosaveService;
import com.vallalor.loom.rest.spring.DesktopCondition;
import com.elverel.instrumentation.Instrumented;

import io.swagger.v3.oas.annotations.Operation;
import io.swagger.v3.oas.annotations.Parameter;
import io.swagger.v3.oas.annotations.tags.Tag;

import java.util.List;
import java.util.stream.Collectors;

import javax.annotation.Nonnull;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Conditional;
import org.springframework.web.bind.annotation.RequestBody;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RestController;

/**
 * Resource to define the Autosave API
 */
@Tag(name = "autosave", description = "Autosave API")
@RequestMapping(value = "/api/autosave")
@RestController
@Conditional(DesktopCondition.class)
public class AutosaveResource
{
  /**
   * Injected once through the constructor and shared by every request this controller handles.
   */
  @Nonnull
  private final IAutosaveService autosaveService;

  @Autowired
  public AutosaveResource(@Nonnull IAutosaveService autosaveService)
  {
    this.autosaveService = autosaveService;
  }

  /**
   * Synchronized with the other two handlers, so a long save blocks removals and listings until it
   * returns.
   */
  @Timed
  @Operation(summary = "saveDraft", operationId = "saveDraft")
  @RequestMapping(value = "/saveDraft", method = RequestMethod.POST)
  @Instrumented("saveDraft")
  public synchronized AutosaveSaveDraftResponse saveDraft(@Parameter(required = true) @RequestBody(required = true) AutosaveSaveDraftRequestBody autosaveSaveDraftRequestBody)
  {
    // Spring rejects a request with no body before this line runs, because the body is marked
    // required.
    return this.autosaveService.saveDraft(autosaveSaveDraftRequestBody);
  }

  @Timed
  @Operation(summary = "removeDraft", operationId = "removeDraft")
  @RequestMapping(value = "/removeDraft", method = RequestMethod.POST)
  @Instrumented("removeDraft")
  public synchronized AutosaveRemoveDraftResponse removeDraft(@Parameter(required = true) @RequestBody(required = true) AutosaveRemoveDraftRequestBody autosaveRemoveDraftRequestBody)
  {
    // Removal is serialized with saves, so a draft is never removed while a save in this
    // controller is still running.
    return this.autosaveService.removeDraft(autosaveRemoveDraftRequestBody);
  }

  @Timed
  @Operation(summary = "getAvailableDrafts", operationId = "getAvailableDrafts")
  @RequestMapping(value = "getAvailableDrafts", method = RequestMethod.POST)
  @Instrumented("getAvailableDrafts")
  public synchronized List<AutosaveDraftRecord> getAvailableDrafts(@Parameter(required = true) @RequestBody(required = true) AutosaveGetDraftRequestBody autosaveGetDraftRequestBody)
  {
    // Collecting the stream copies the service's result into a new list, so the caller gets a list
    // separate from the one the service returned.
    return this.autosaveService.getAvailableDrafts(autosaveGetDraftRequestBody).stream().collect(Collectors.toList());
  }
}
