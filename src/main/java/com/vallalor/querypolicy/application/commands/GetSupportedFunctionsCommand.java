/*
 * Request for the supported function list; it takes no input.
 */
package com.vallalor.querypolicy.application.commands;

import com.vallalor.querypolicy.requestpipeline.dispatching.Command;

public class GetSupportedFunctionsCommand implements Command<GetSupportedFunctionsCommandResult> {
}
