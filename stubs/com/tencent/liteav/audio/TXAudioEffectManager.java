// Stand-in for LiteAV's TXAudioEffectManager (com.tencent.liteav.audio, got from
// TRTCCloud.getAudioEffectManager()): background music. Nothing can be decoded or played here, so
// each started track is timed as if it played for STAND_IN_DURATION_MS: the observer gets
// onStart(id, 0), onPlayProgress every second and onComplete(id, 0) at the end, all on the main
// thread. Pause, resume, seek and stop act on that clock; pitch and volumes are kept per id.
package com.tencent.liteav.audio;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import java.util.HashMap;
import java.util.Map;

public class TXAudioEffectManager {

    /** The length each track is taken to have, since none can be read or played here. */
    static final long STAND_IN_DURATION_MS = 180_000L;
    private static final long PROGRESS_INTERVAL_MS = 1000L;

    public interface TXMusicPlayObserver {
        void onStart(int id, int errCode);

        void onPlayProgress(int id, long curPtsMS, long durationMS);

        void onComplete(int id, int errCode);
    }

    public static class AudioMusicParam {
        public int id;
        public String path;
        /** true: 音乐同时推送给远端 */
        public boolean publish;

        public AudioMusicParam(int id, String path) {
            this.id = id;
            this.path = path;
        }
    }

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final Map<Integer, TXMusicPlayObserver> mObservers = new HashMap<>();
    private final Map<Integer, Music> mMusics = new HashMap<>();
    private final Map<Integer, Float> mPitches = new HashMap<>();
    private final Map<Integer, Integer> mPlayoutVolumes = new HashMap<>();
    private final Map<Integer, Integer> mPublishVolumes = new HashMap<>();

    /** One started track: its position runs on the uptime clock while it is not paused. */
    private final class Music implements Runnable {
        final AudioMusicParam param;
        long positionMs;
        long resumedAt;
        boolean paused;

        Music(AudioMusicParam param) {
            this.param = param;
        }

        long position() {
            long pos = paused ? positionMs : positionMs + SystemClock.uptimeMillis() - resumedAt;
            return Math.min(pos, STAND_IN_DURATION_MS);
        }

        void schedule() {
            mHandler.removeCallbacks(this);
            if (!paused) {
                long left = STAND_IN_DURATION_MS - position();
                mHandler.postDelayed(this, Math.max(0, Math.min(PROGRESS_INTERVAL_MS, left)));
            }
        }

        @Override
        public void run() {
            if (mMusics.get(param.id) != this || paused) {
                return;
            }
            long pos = position();
            TXMusicPlayObserver observer = mObservers.get(param.id);
            if (observer != null) {
                observer.onPlayProgress(param.id, pos, STAND_IN_DURATION_MS);
            }
            if (mMusics.get(param.id) != this) {
                return;
            }
            if (pos >= STAND_IN_DURATION_MS) {
                mMusics.remove(param.id);
                if (observer != null) {
                    observer.onComplete(param.id, 0);
                }
            } else {
                schedule();
            }
        }
    }

    public TXAudioEffectManager() {
    }

    public void setMusicObserver(int id, TXMusicPlayObserver observer) {
        if (observer == null) {
            mObservers.remove(id);
        } else {
            mObservers.put(id, observer);
        }
    }

    public boolean startPlayMusic(AudioMusicParam param) {
        // Neither path nor publish is read, so any non-null param returns true and later gives
        // onStart(id, 0), even for a file that does not exist. LiteAV reports a nonzero error code
        // in onStart when the file can't be opened.
        if (param == null) {
            return false;
        }
        stopPlayMusic(param.id);
        final Music music = new Music(param);
        music.resumedAt = SystemClock.uptimeMillis();
        mMusics.put(param.id, music);
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mMusics.get(music.param.id) != music) {
                    return;
                }
                TXMusicPlayObserver observer = mObservers.get(music.param.id);
                if (observer != null) {
                    observer.onStart(music.param.id, 0);
                }
                if (mMusics.get(music.param.id) == music) {
                    music.schedule();
                }
            }
        });
        return true;
    }

    public void stopPlayMusic(int id) {
        Music music = mMusics.remove(id);
        if (music != null) {
            mHandler.removeCallbacks(music);
        }
    }

    public void pausePlayMusic(int id) {
        Music music = mMusics.get(id);
        if (music != null && !music.paused) {
            music.positionMs = music.position();
            music.paused = true;
            mHandler.removeCallbacks(music);
        }
    }

    public void resumePlayMusic(int id) {
        Music music = mMusics.get(id);
        if (music != null && music.paused) {
            music.paused = false;
            music.resumedAt = SystemClock.uptimeMillis();
            music.schedule();
        }
    }

    public void seekMusicToPosInMS(int id, int pts) {
        Music music = mMusics.get(id);
        if (music != null) {
            music.positionMs = Math.max(0, Math.min(pts, STAND_IN_DURATION_MS));
            music.resumedAt = SystemClock.uptimeMillis();
            music.schedule();
        }
    }

    public void setMusicPitch(int id, float pitch) {
        // Pitch and both volumes are only stored and never read back, while LiteAV applies them to
        // the sound of the track.
        mPitches.put(id, pitch);
    }

    public void setMusicPlayoutVolume(int id, int volume) {
        mPlayoutVolumes.put(id, volume);
    }

    public void setMusicPublishVolume(int id, int volume) {
        mPublishVolumes.put(id, volume);
    }
}
