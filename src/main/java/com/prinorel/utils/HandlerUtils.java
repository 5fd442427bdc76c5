/*
 * Lets a screen receive Handler messages without the handler holding it strongly. HandlerHolder
 * wraps the main looper and passes each message to an OnReceiveMessageListener.
 */
package com.prinorel.utils;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

public class HandlerUtils {

    public interface OnReceiveMessageListener {
        void handlerMessage(Message msg);
    }

    /**
     * Hands the main thread's messages to the listener, held weakly so that the handler does not
     * keep it alive.
     */
    public static class HandlerHolder extends Handler {

        public final WeakReference<OnReceiveMessageListener> mListener;

        public HandlerHolder(OnReceiveMessageListener listener) {
            // Bound to the main looper, so handleMessage runs on the main thread whichever thread
            // built the holder.
            super(Looper.getMainLooper());
            mListener = new WeakReference<>(listener);
        }

        @Override
        public void handleMessage(Message msg) {
            OnReceiveMessageListener listener = mListener.get();
            // Once the listener has been collected, messages are dropped without notice.
            if (listener != null) {
                listener.handlerMessage(msg);
            }
        }
    }
}
