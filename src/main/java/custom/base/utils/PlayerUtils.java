/*
 * Plays one audio file at a time through a single shared MediaPlayer held by the singleton.
 * playByLogic stops any current file, prepares the new one synchronously, starts it and posts
 * progressRunnable to the main looper. While the player is playing, progressRunnable reposts
 * itself every 100 ms and reports the position to the single registered listener. pause and
 * playByResume toggle the paused flag and the runnable. Completion and stopPlay both release the
 * player and report playFinish.
 */
package custom.base.utils;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;

/**
 * 音频播放（MediaPlayer）。同一时间只播放一个文件，播放中每100毫秒回调一次进度。
 */
public class PlayerUtils {

    public interface OnPlayerStatusListener {
        /**
         * @param time      当前位置（毫秒）
         * @param totalTime 总时长（毫秒）
         */
        void playing(int time, int totalTime);

        void playFinish(int totalTime);
    }

    private static final int PROGRESS_INTERVAL = 100;
    private static PlayerUtils instance = null;

    private MediaPlayer mediaPlayer = null;
    /**
     * Only one listener is kept; setOnPlayerStatusListener replaces the previous one.
     */
    private OnPlayerStatusListener onPlayerStatusListener = null;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean paused = false;

    private final Runnable progressRunnable = new Runnable() {
        @Override
        public void run() {
            // The runnable reschedules itself only while the player is playing, so it stops by
            // itself after a pause or the end of the file.
            if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                if (onPlayerStatusListener != null) {
                    onPlayerStatusListener.playing(mediaPlayer.getCurrentPosition(), mediaPlayer.getDuration());
                }
                handler.postDelayed(this, PROGRESS_INTERVAL);
            }
        }
    };

    private PlayerUtils(Context context) {
    }

    public static PlayerUtils getInstance(Context context) {
        synchronized (PlayerUtils.class) {
            if (instance == null) {
                instance = new PlayerUtils(context);
            }
            return instance;
        }
    }

    public void setOnPlayerStatusListener(OnPlayerStatusListener onPlayerStatusListener) {
        this.onPlayerStatusListener = onPlayerStatusListener;
    }

    /**
     * 从头播放文件。正在播放或暂停的文件先停止（其监听收到 playFinish）。
     */
    public void playByLogic(String path) {
        // Stopping first fires playFinish to the current listener for the file that was playing
        // before.
        stopPlay();
        MediaPlayer player = new MediaPlayer();
        try {
            player.setDataSource(path);
            player.prepare();
        } catch (Exception e) {
            player.release();
            return;
        }
        player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                // Natural completion goes through stopPlay, so the listener gets playFinish with
                // the total duration.
                stopPlay();
            }
        });
        mediaPlayer = player;
        paused = false;
        player.start();
        handler.post(progressRunnable);
    }

    /**
     * 暂停，可用 playByResume 继续
     */
    public void pause() {
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
            paused = true;
            handler.removeCallbacks(progressRunnable);
        }
    }

    /**
     * 从暂停处继续
     */
    public void playByResume() {
        // Needs the paused flag, so it does nothing after a stop or when playback was never
        // paused.
        if (mediaPlayer != null && paused) {
            paused = false;
            mediaPlayer.start();
            handler.post(progressRunnable);
        }
    }

    /**
     * 停止并释放，有文件在播放或暂停时回调 playFinish
     */
    public void stopPlay() {
        handler.removeCallbacks(progressRunnable);
        if (mediaPlayer != null) {
            // The duration is read before release, because a released player can no longer report
            // it.
            int total = mediaPlayer.getDuration();
            try {
                // stop can throw IllegalStateException depending on the player's state; release
                // still runs.
                mediaPlayer.stop();
            } catch (IllegalStateException ignored) {
            }
            mediaPlayer.release();
            mediaPlayer = null;
            paused = false;
            if (onPlayerStatusListener != null) {
                onPlayerStatusListener.playFinish(total);
            }
        }
    }

    public boolean isPlaying() {
        return mediaPlayer != null && mediaPlayer.isPlaying();
    }

    /**
     * 没有正在播放或暂停中的文件
     */
    public boolean isPlayingFinish() {
        // Also true when nothing has ever been played.
        return mediaPlayer == null;
    }

    /**
     * 文件的播放时长（毫秒），读不出时为-1
     */
    public int getFilePlayDuration(String path) {
        // Uses a separate temporary player, released in finally even after the return, so current
        // playback is not affected.
        MediaPlayer player = new MediaPlayer();
        try {
            player.setDataSource(path);
            player.prepare();
            return player.getDuration();
        } catch (Exception e) {
            return -1;
        } finally {
            player.release();
        }
    }
}
