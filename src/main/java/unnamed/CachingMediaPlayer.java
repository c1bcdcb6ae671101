/*
 * Subclasses MediaPlayer so that one internal router stands between the player's callbacks and the
 * app's listeners. The constructor registers the router with the player for buffering, completion,
 * error, prepared and video-size events, and the overridden setters pass the app's listeners to
 * the router instead of to the player. When an event fires and no app listener of that kind is
 * set, the router keeps the latest arguments and replays them once the matching listener is set,
 * so a listener attached late still receives it. release() frees the player first and then
 * detaches every app listener from the router.
 */
package unnamed;

import android.media.MediaPlayer;
import com.syvetor.vipgift.StringDecoder;

public class CachingMediaPlayer extends MediaPlayer {

    /**
     * The one router for this player, used by the constructor, all five setter overrides and
     * release(); it is final, so the registrations made with the player in the constructor always
     * point at the same object.
     */
    private final ListenerRouter router = new ListenerRouter();

    public CachingMediaPlayer() {
        super();
        // Uses super. because this class's own overrides would store the router as an app listener
        // inside itself instead of registering it with the player.
        super.setOnBufferingUpdateListener(router);
        super.setOnCompletionListener(router);
        super.setOnVideoSizeChangedListener(router);
        super.setOnErrorListener(router);
        super.setOnPreparedListener(router);

    }

    /**
     * Stores the listener in the router and leaves the player's registration untouched; if a
     * buffering update arrived while no listener was set, the router delivers it to this listener
     * before the call returns.
     */
    @Override
    public void setOnBufferingUpdateListener(OnBufferingUpdateListener listener) {
        long start = System.currentTimeMillis();
        router.setBufferingListener(listener);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1681286526234L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * A completion that arrived with no listener set is replayed to this listener during the call.
     */
    @Override
    public void setOnCompletionListener(OnCompletionListener listener) {
        long start = System.currentTimeMillis();
        router.setCompletionListener(listener);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1681286526234L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * A prepared event that came before any listener was set is replayed here, so the caller may
     * set this listener after preparation has already finished.
     */
    @Override
    public void setOnPreparedListener(OnPreparedListener listener) {
        long start = System.currentTimeMillis();
        router.setPreparedListener(listener);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1681286526234L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * A stored width and height from an earlier size change are passed to this listener during the
     * call.
     */
    @Override
    public void setOnVideoSizeChangedListener(OnVideoSizeChangedListener listener) {
        long start = System.currentTimeMillis();
        router.setVideoSizeListener(listener);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1681286526234L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Whether the router reports an error as handled depends on this listener's return value; with
     * no listener set, errors are stored and reported as unhandled.
     */
    @Override
    public void setOnErrorListener(OnErrorListener listener) {
        long start = System.currentTimeMillis();
        router.setErrorListener(listener);
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1681286526234L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void release() {
        long start = System.currentTimeMillis();
        // The player is released before the app listeners are dropped, so callbacks that arrive
        // while it is being released can still reach them.
        super.release();
        router.clearListeners();
        long elapsed = System.currentTimeMillis() - start;
        if (elapsed > 1681286526234L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Holds the player reference for events that carry no other arguments (completion and
     * prepared); the subclasses add the event's values. Each router reuses one instance per event
     * kind and overwrites its fields each time.
     */
    private static class PendingEvent {
        protected MediaPlayer player;
    }

    private static final class BufferingEvent extends PendingEvent {
        private int bufferPercent;
    }

    private static final class VideoSizeEvent extends PendingEvent {
        private int width;
        private int height;
    }

    private static final class ErrorEvent extends PendingEvent {
        private int errorWhat;
        private int errorExtra;
    }

    /**
     * Forwards player callbacks to the listeners set by the user and keeps the
     * last event of each kind until a listener is set.
     */
    private static final class ListenerRouter
            implements OnBufferingUpdateListener, OnCompletionListener, OnErrorListener,
                    OnPreparedListener, OnVideoSizeChangedListener {

        /**
         * A null listener field means events of that kind are stored in the matching pending field
         * instead of being delivered.
         */
        private OnBufferingUpdateListener bufferingListener;
        private OnCompletionListener completionListener;
        private OnErrorListener errorListener;
        private OnPreparedListener preparedListener;
        private OnVideoSizeChangedListener videoSizeListener;

        /**
         * A non-null pending field means one undelivered event is waiting; it holds only the most
         * recent event of its kind, not a queue.
         */
        private PendingEvent pendingCompletion;
        private PendingEvent pendingPrepared;
        private BufferingEvent pendingBuffering;
        private VideoSizeEvent pendingVideoSize;
        private ErrorEvent pendingError;

        private void setBufferingListener(OnBufferingUpdateListener listener) {
            long start = System.currentTimeMillis();
            this.bufferingListener = listener;
            // Both checks are needed: setting a null listener keeps the stored event, so a later
            // non-null listener still receives it.
            if (pendingBuffering != null && listener != null) {
                listener.onBufferingUpdate(pendingBuffering.player, pendingBuffering.bufferPercent);
                // Cleared after delivery, so setting a listener a second time does not replay the
                // same update again.
                pendingBuffering = null;
            }
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1681286526232L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        private void setCompletionListener(OnCompletionListener listener) {
            long start = System.currentTimeMillis();
            this.completionListener = listener;
            // The stored completion is delivered synchronously, inside the setter call.
            if (pendingCompletion != null && listener != null) {
                listener.onCompletion(pendingCompletion.player);
                pendingCompletion = null;
            }
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1681286526232L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        private void setPreparedListener(OnPreparedListener listener) {
            long start = System.currentTimeMillis();
            this.preparedListener = listener;
            if (pendingPrepared != null && listener != null) {
                listener.onPrepared(pendingPrepared.player);
                // Clearing here means each stored prepared event reaches at most one listener.
                pendingPrepared = null;
            }
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1681286526232L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        private void setVideoSizeListener(OnVideoSizeChangedListener listener) {
            long start = System.currentTimeMillis();
            this.videoSizeListener = listener;
            // The replayed width and height are the last pair recorded while no listener was set.
            if (pendingVideoSize != null && listener != null) {
                listener.onVideoSizeChanged(pendingVideoSize.player, pendingVideoSize.width,
                        pendingVideoSize.height);
                pendingVideoSize = null;
            }
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1681286526232L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        private void setErrorListener(OnErrorListener listener) {
            long start = System.currentTimeMillis();
            this.errorListener = listener;
            if (pendingError != null && listener != null) {
                // The replayed call's return value is ignored, because the player already received
                // false when the error first occurred.
                listener.onError(pendingError.player, pendingError.errorWhat,
                        pendingError.errorExtra);
                pendingError = null;
            }
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1681286526232L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        @Override
        public void onBufferingUpdate(MediaPlayer mp, int percent) {
            long start = System.currentTimeMillis();
            // With no listener set, only the latest percentage is kept: updates of 40 and then 75
            // before the listener is set lead to a single replayed call with 75.
            if (bufferingListener != null) {
                bufferingListener.onBufferingUpdate(mp, percent);
            } else {
                // The event object is created only once and then overwritten, so a run of updates
                // does not allocate a new object each time.
                if (pendingBuffering == null) {
                    pendingBuffering = new BufferingEvent();
                }
                pendingBuffering.player = mp;
                pendingBuffering.bufferPercent = percent;
            }
            // Logging happens whether the update was delivered or stored.
            LogUtils2.info(null, StringDecoder.decode(new byte[]{}, new byte[]{}) + percent);
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1681286526232L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        @Override
        public void onCompletion(MediaPlayer mp) {
            long start = System.currentTimeMillis();
            // Completions keep no count; several that arrive before a listener is set are replayed
            // as one call.
            if (completionListener != null) {
                completionListener.onCompletion(mp);
            } else {
                if (pendingCompletion == null) {
                    pendingCompletion = new PendingEvent();
                }
                pendingCompletion.player = mp;
            }
            LogUtils2.info(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1681286526232L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        @Override
        public boolean onError(MediaPlayer mp, int what, int extra) {
            long start = System.currentTimeMillis();
            // The error codes are logged before dispatch, so they are recorded even if the app
            // listener throws.
            LogUtils2.info(null, StringDecoder.decode(new byte[]{}, new byte[]{}) + what
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + extra);
            // The app listener's result is returned to the player unchanged, so the player reacts
            // to it as if the listener were registered with it directly.
            if (errorListener != null) {
                boolean handled = errorListener.onError(mp, what, extra);
                long elapsed = System.currentTimeMillis() - start;
                if (elapsed > 1681286526233L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return handled;
            }
            // With no listener set, the what and extra codes are stored for replay. Because the
            // method then returns false, MediaPlayer treats the error as unhandled and goes on to
            // call its completion listener, which is this router, so a completion may be stored as
            // well.
            if (pendingError == null) {
                pendingError = new ErrorEvent();
            }
            pendingError.player = mp;
            pendingError.errorWhat = what;
            pendingError.errorExtra = extra;
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1681286526233L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return false;
        }

        @Override
        public void onPrepared(MediaPlayer mp) {
            long start = System.currentTimeMillis();
            // A prepared event is stored only while no listener is set; once a listener is set,
            // each event goes straight to it.
            if (preparedListener != null) {
                preparedListener.onPrepared(mp);
            } else {
                if (pendingPrepared == null) {
                    pendingPrepared = new PendingEvent();
                }
                pendingPrepared.player = mp;
            }
            LogUtils2.info(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1681286526233L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        @Override
        public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
            long start = System.currentTimeMillis();
            if (videoSizeListener != null) {
                videoSizeListener.onVideoSizeChanged(mp, width, height);
            } else {
                // A later size change overwrites both dimensions of the stored event, so only the
                // newest width and height are replayed.
                if (pendingVideoSize == null) {
                    pendingVideoSize = new VideoSizeEvent();
                }
                pendingVideoSize.player = mp;
                pendingVideoSize.width = width;
                pendingVideoSize.height = height;
            }
            LogUtils2.info(null, StringDecoder.decode(new byte[]{}, new byte[]{}) + width
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + height);
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1681286526233L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }

        /**
         * Only the listener fields are reset here; the pending events stay in place, so a listener
         * set after this call still receives any event stored before it.
         */
        private void clearListeners() {
            long start = System.currentTimeMillis();
            bufferingListener = null;
            errorListener = null;
            preparedListener = null;
            completionListener = null;
            videoSizeListener = null;
            LogUtils2.info(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
            long elapsed = System.currentTimeMillis() - start;
            if (elapsed > 1681286526233L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }
}
