package com.vallalor.loom.test.commonlib.mocks;

import org.easymock.EasyMock;
import org.easymock.IAnswer;

/**
 * An IAnswer that returns the invocation argument at the given index as the return value
 */
public class PassthroughParamAnswer<T> implements IAnswer<T> {
  private final int argIndex;

  public PassthroughParamAnswer(int argIndex) {
    this.argIndex = argIndex;
  }

  @Override
  @SuppressWarnings("unchecked")
  public T answer() throws Throwable {
    Object[] args = EasyMock.getCurrentArguments();
    // An index beyond the invocation's arguments throws ArrayIndexOutOfBoundsException when the
    // mock is called.
    return (T)args[argIndex];
  }
}
