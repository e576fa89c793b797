/*
 * Content observer that, on each change notification, recomputes the music stream volume as a
 * fraction. Only when the value differs from the last one stored does it save the new value and
 * push it to the sessions in the sink's tracker registry. The stored volume starts at 0, so a
 * first change that still reads 0 dispatches nothing.
 */
package app.volume;

import app.session.TrackedSession;

import app.tracking.SessionManager;
import app.tracking.TrackerRegistry;

import android.content.Context;
import android.database.ContentObserver;
import android.media.AudioManager;
import android.os.Handler;

import java.util.Collections;
import java.util.Iterator;

/**
 * Watches for setting changes and forwards the media stream volume to every tracked session
 * whenever it changes.
 */
public final class SessionConfig extends ContentObserver {
    public final Context context;
    public final AudioManager audioManager;
    public float volume;
    public final SessionManager sink;

    public SessionConfig(Handler handler, Context context, SessionManager manager) {
        super(handler);
        this.context = context;
        this.audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        this.sink = manager;
    }

    /** Returns the music stream volume as a fraction between 0 and 1. */
    public float getVolume() {
        // With a current level of 7 and a maximum of 15, the result is about 0.467; a zero maximum
        // or zero current level returns 0, and any ratio above 1 is capped at 1.
        int current = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        int max = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        float volume = 0;
        if (max > 0 && current > 0) {
            volume = (float) current / (float) max;
            if (volume > 1) {
                volume = 1.0f;
            }
        }
        return volume;
    }

    public void dispatchVolume() {
        float volume = this.volume;
        sink.lastActivityTime = volume;
        // The registry is filled with the shared TrackerRegistry instance on first use.
        if (sink.trackerRegistry == null) {
            sink.trackerRegistry = TrackerRegistry.INSTANCE;
        }
        Iterator<TrackedSession> iterator;
        // Walks a read-only view of the listeners and passes each one's bridge target to the call
        // together with the volume.
        for (iterator = Collections.unmodifiableCollection(sink.trackerRegistry.listeners).iterator(); iterator.hasNext(); ) {
            com.facebook.appevents.g_2.e(iterator.next().bridge.getTarget(), "setDeviceVolume", volume);
        }
    }

    @Override
    public void onChange(boolean selfChange) {
        super.onChange(selfChange);
        float currentVolume = getVolume();
        if (currentVolume != volume) {
            volume = currentVolume;
            dispatchVolume();
        }
    }
}
