/*
 * Marker subclass of CommandBase that adds no behaviour of its own.
 */
package com.vallalor.datacomposition.controller.command;

public abstract class QueryCommandBase<InputT, ResultT> extends CommandBase<InputT, ResultT> {

}
