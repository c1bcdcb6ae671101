/*
 * Runs tasks on two background HandlerThreads, sending each new task to the handler with the
 * fewest messages waiting. Each handler counts its messages from send until dispatch finishes, and
 * that count drives the choice. startThreads must be called first, because the handler array
 * starts with null entries and picking or removing before then throws a NullPointerException.
 */
package unnamed;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import com.syvetor.vipgift.StringDecoder;

public class LoadBalancedDispatcher {
	private static final int THREAD_COUNT = 2;
	private static final String THREAD_NAME_PREFIX = StringDecoder.decode(new byte[]{}, new byte[]{});
	private final PendingCountHandler[] handlers = new PendingCountHandler[2];

	public void startThreads() {
		for (int i = 0; i < 2; ++i) {
			HandlerThread ht = new HandlerThread(StringDecoder.decode(new byte[]{}, new byte[]{}) + i);
			ht.start();
			// getLooper blocks until the new thread's looper is ready, so the handler can be built
			// right after start.
			this.handlers[i] = new PendingCountHandler(ht.getLooper());
		}

	}

	public void post(Runnable runnable) {
		this.postWithFlag(runnable, false);
	}

	public void postWithFlag(Runnable runnable, boolean forceAsync) {
		if (runnable != null) {
			PendingCountHandler handler = this.pickLeastBusyHandler();
			if (handler != null) {
				// Runs the task inline when the caller is already on the chosen thread and
				// forceAsync is false. Otherwise the task is queued on that handler.
				if (Looper.myLooper() == handler.getLooper() && !forceAsync) {
					runnable.run();
				} else {
					handler.post(runnable);
				}

			}
		}
	}

	public void postDelayed(Runnable runnable, long delay) {
		if (runnable != null) {
			PendingCountHandler handler = this.pickLeastBusyHandler();
			if (handler != null) {
				handler.postDelayed(runnable, delay);
			}
		}
	}

	/**
	 * Removes the task from every handler, since it could have been posted to either thread.
	 */
	public void removeCallbacks(Runnable runnable) {
		if (runnable != null) {
			PendingCountHandler[] allHandlers = this.handlers;
			int count = allHandlers.length;

			for (int index = 0; index < count; ++index) {
				PendingCountHandler handler = allHandlers[index];
				handler.removeCallbacks(runnable);
			}

		}
	}

	private PendingCountHandler pickLeastBusyHandler() {
		if (this.handlers.length <= 0) {
			return null;
		} else {
			PendingCountHandler targetHandler = this.handlers[0];
			PendingCountHandler[] temp = this.handlers;
			int temp_length = temp.length;

			for (int i = 0; i < temp_length; ++i) {
				PendingCountHandler handler = temp[i];
				// Strict less-than keeps the earlier handler on ties, so when the counts are equal
				// handler 0 is chosen.
				if (handler.pendingCount < targetHandler.pendingCount) {
					targetHandler = handler;
				}
			}

			return targetHandler;
		}
	}

	// Counts messages sent but not yet dispatched, used to pick the least busy thread
	private static class PendingCountHandler extends Handler {
		private int pendingCount = 0;

		PendingCountHandler(Looper looper) {
			super(looper);
		}

		@Override
		public boolean sendMessageAtTime(Message msg, long uptimeMillis) {
			// post and postDelayed both pass through sendMessageAtTime, so every queued runnable
			// is counted here.
			++this.pendingCount;
			return super.sendMessageAtTime(msg, uptimeMillis);
		}

		@Override
		public void dispatchMessage(Message msg) {
			super.dispatchMessage(msg);
			// The count drops only after the task has run, so a task that is running still counts
			// as pending.
			--this.pendingCount;
		}
	}
}
