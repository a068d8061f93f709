/*
 * Stand-in for the Aliyun player (com.alivc.player.AliVcMediaPlayer), a renderer: it decodes and
 * draws nothing. It keeps the play state and a playback clock (SystemClock.uptimeMillis) and calls
 * the listeners the app registers on the main looper: prepared after prepareToPlay/prepareAndPlay,
 * one empty PCM buffer when playback starts, seek complete, stopped, and completed (or circle
 * start) when the clock reaches the media's duration. The stand-in cannot read a media's length:
 * it is 0 (unknown, never completes) unless setMediaDuration names it for the url.
 */
package com.alivc.player;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.Surface;
import android.view.SurfaceView;

import java.util.HashMap;
import java.util.Map;

/**
 * State goes from IDLE to PREPARING to PREPARED, then between PLAYING and PAUSED, and ends in
 * STOPPED or COMPLETED. An empty url sends it back to IDLE, and so does destroy. prepareCount
 * makes an older queued prepare do nothing once a newer prepare has started. endOfMedia is the one
 * timed callback: start and a seek while playing reschedule it, and pause, stop and prepare remove
 * it.
 */
public class AliVcMediaPlayer {

    private static final Map<String, Integer> durations = new HashMap<>();

    private enum State {IDLE, PREPARING, PREPARED, PLAYING, PAUSED, STOPPED, COMPLETED}

    private final Handler handler = new Handler(Looper.getMainLooper());
    private State state = State.IDLE;
    private int prepareCount;
    private int duration;
    private int position;
    private long playStartedAt;
    private boolean circlePlay;
    private int volume = 50;
    private int screenBrightness = 50;

    private MediaPlayer.MediaPlayerPreparedListener preparedListener;
    private MediaPlayer.MediaPlayerPcmDataListener pcmDataListener;
    private MediaPlayer.MediaPlayerCircleStartListener circleStartListener;
    private MediaPlayer.MediaPlayerFrameInfoListener frameInfoListener;
    private MediaPlayer.MediaPlayerErrorListener errorListener;
    private MediaPlayer.MediaPlayerCompletedListener completedListener;
    private MediaPlayer.MediaPlayerSeekCompleteListener seekCompleteListener;
    private MediaPlayer.MediaPlayerStoppedListener stoppedListener;

    private final Runnable endOfMedia = new Runnable() {
        @Override
        public void run() {
            if (state != State.PLAYING) {
                return;
            }
            if (circlePlay) {
                position = 0;
                playStartedAt = SystemClock.uptimeMillis();
                scheduleEnd();
                if (circleStartListener != null) {
                    circleStartListener.onCircleStart();
                }
            } else {
                position = duration;
                state = State.COMPLETED;
                if (completedListener != null) {
                    completedListener.onCompleted();
                }
            }
        }
    };

    public static void init(Context context) {
    }

    /**
     * Stand-in only: the length in ms of the media at url, which a real player reads from it.
     */
    public static void setMediaDuration(String url, int durationMs) {
        durations.put(url, durationMs);
    }

    public AliVcMediaPlayer(Context context, SurfaceView surfaceView) {
    }

    /**
     * Ignores all its arguments and caches nothing, whereas the real player can keep played media
     * in dir.
     */
    public void setPlayingCache(boolean enable, String dir, int maxDuration, long maxSizeMB) {
    }

    public void setCirclePlay(boolean circlePlay) {
        this.circlePlay = circlePlay;
    }

    public void enableNativeLog() {
    }

    /**
     * The surface is dropped, whereas the real player renders video frames into it.
     */
    public void setVideoSurface(Surface surface) {
    }

    public void setSurfaceChanged() {
    }

    public void setPreparedListener(MediaPlayer.MediaPlayerPreparedListener l) {
        preparedListener = l;
    }

    public void setPcmDataListener(MediaPlayer.MediaPlayerPcmDataListener l) {
        pcmDataListener = l;
    }

    public void setCircleStartListener(MediaPlayer.MediaPlayerCircleStartListener l) {
        circleStartListener = l;
    }

    public void setFrameInfoListener(MediaPlayer.MediaPlayerFrameInfoListener l) {
        frameInfoListener = l;
    }

    public void setErrorListener(MediaPlayer.MediaPlayerErrorListener l) {
        errorListener = l;
    }

    public void setCompletedListener(MediaPlayer.MediaPlayerCompletedListener l) {
        completedListener = l;
    }

    public void setSeekCompleteListener(MediaPlayer.MediaPlayerSeekCompleteListener l) {
        seekCompleteListener = l;
    }

    public void setStoppedListener(MediaPlayer.MediaPlayerStoppedListener l) {
        stoppedListener = l;
    }

    public void prepareToPlay(String url) {
        prepare(url, false);
    }

    public void prepareAndPlay(String url) {
        prepare(url, true);
    }

    private void prepare(final String url, final boolean autoPlay) {
        handler.removeCallbacks(endOfMedia);
        position = 0;
        state = State.PREPARING;
        final int thisPrepare = ++prepareCount;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (state != State.PREPARING || thisPrepare != prepareCount) {
                    return;
                }
                if (url == null || url.length() == 0) {
                    state = State.IDLE;
                    if (errorListener != null) {
                        errorListener.onError(4001, "数据源错误");
                    }
                    return;
                }
                Integer d = durations.get(url);
                duration = d == null ? 0 : d;
                state = State.PREPARED;
                if (frameInfoListener != null) {
                    frameInfoListener.onFrameInfoListener();
                }
                if (preparedListener != null) {
                    preparedListener.onPrepared();
                }
                if (autoPlay) {
                    play();
                }
            }
        });
    }

    public void play() {
        if (state == State.PREPARED || state == State.PAUSED || state == State.COMPLETED) {
            if (state == State.COMPLETED) {
                position = 0;
            }
            start();
        }
    }

    public void resume() {
        if (state == State.PAUSED) {
            start();
        }
    }

    private void start() {
        state = State.PLAYING;
        playStartedAt = SystemClock.uptimeMillis();
        scheduleEnd();
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (state == State.PLAYING && pcmDataListener != null) {
                    pcmDataListener.onPcmData(new byte[0], 0);
                }
            }
        });
    }

    private void scheduleEnd() {
        handler.removeCallbacks(endOfMedia);
        if (duration > 0) {
            handler.postDelayed(endOfMedia, Math.max(0, duration - position));
        }
    }

    public void pause() {
        if (state == State.PLAYING) {
            position = getCurrentPosition();
            state = State.PAUSED;
            handler.removeCallbacks(endOfMedia);
        }
    }

    public void stop() {
        handler.removeCallbacks(endOfMedia);
        if (state == State.IDLE || state == State.STOPPED) {
            return;
        }
        state = State.STOPPED;
        position = 0;
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (stoppedListener != null) {
                    stoppedListener.onStopped();
                }
            }
        });
    }

    public void destroy() {
        handler.removeCallbacksAndMessages(null);
        state = State.IDLE;
        preparedListener = null;
        pcmDataListener = null;
        circleStartListener = null;
        frameInfoListener = null;
        errorListener = null;
        completedListener = null;
        seekCompleteListener = null;
        stoppedListener = null;
    }

    public void seekTo(int ms) {
        if (state == State.IDLE || state == State.PREPARING || state == State.STOPPED) {
            return;
        }
        position = Math.max(0, duration > 0 ? Math.min(ms, duration) : ms);
        if (state == State.PLAYING) {
            playStartedAt = SystemClock.uptimeMillis();
            scheduleEnd();
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (seekCompleteListener != null) {
                    seekCompleteListener.onSeekCompleted();
                }
            }
        });
    }

    public boolean isPlaying() {
        return state == State.PLAYING;
    }

    public int getCurrentPosition() {
        if (state != State.PLAYING) {
            return position;
        }
        long now = position + SystemClock.uptimeMillis() - playStartedAt;
        return (int) (duration > 0 ? Math.min(now, duration) : now);
    }

    /**
     * Always equals the play position here, whereas the real player reports how far it has
     * buffered, which can run ahead of playback.
     */
    public int getBufferPosition() {
        return getCurrentPosition();
    }

    public int getDuration() {
        return duration;
    }

    public int getVolume() {
        return volume;
    }

    public void setVolume(int volume) {
        this.volume = volume;
    }

    public int getScreenBrightness() {
        return screenBrightness;
    }

    public void setScreenBrightness(int screenBrightness) {
        this.screenBrightness = screenBrightness;
    }
}
