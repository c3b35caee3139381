package com.vallalor.crashreporting.metrics;

import java.util.concurrent.ArrayBlockingQueue;

public class NonBlockingFixedSizeQueue<E> extends ArrayBlockingQueue<E> {

	private int m_size;

	public NonBlockingFixedSizeQueue(int queueSize) {
		super(queueSize);
		this.m_size = queueSize;
	}

	// When queue is full, we remove oldest element and add the new element
	@Override
	public synchronized boolean add(E e) {
		// Evicting first keeps ArrayBlockingQueue.add from throwing IllegalStateException when the
		// queue is full.
		if (super.size() == m_size) {
			super.remove();
		}
		return super.add(e);
	}
}
