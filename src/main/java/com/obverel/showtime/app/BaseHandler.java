package com.obverel.showtime.app;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;
import java.util.ArrayDeque;
import java.util.Deque;

/**
 * A base {@link Handler} that buffers messages received while {@link #pause() paused} and
 * replays them once {@link #resume() resumed}. The callback is held weakly; messages are
 * dropped once it has been collected.
 * @param <T> Type of the callback the messages are dispatched to
 */
public abstract class BaseHandler<T> extends Handler {

	/**
	 * Newest message at the head, because handleMessage adds with push.
	 */
	private Deque<Message> messageQueue = new ArrayDeque<>();
	private boolean isPaused = false;
	private final WeakReference<T> mCallback;

	BaseHandler(T t) {
		mCallback = new WeakReference<>(t);
	}

	synchronized void pause() {
		isPaused = true;
	}

	synchronized void resume() {
		isPaused = false;
		while (!messageQueue.isEmpty()) {
			// Each message is popped newest first and put at the front, so the oldest ends up
			// first. For buffered A, B, C, they are sent C, then B, then A, and are handled A, B,
			// C.
			sendMessageAtFrontOfQueue(messageQueue.pop());
		}
	}

	@Override
	public void handleMessage(Message msg) {
		if (isPaused) {
			// The message is copied because the handler recycles the original once this method
			// returns.
			messageQueue.push(Message.obtain(msg));
		} else {
			T callback = mCallback.get();
			if (callback == null) {
				// The message is dropped once the callback has been collected; it is not buffered.
				return;
			}
			handleMessage(msg, callback);
		}
	}

	abstract void handleMessage(Message msg, T callback);
}
