/*
 * Plays voice prompts through one shared SoundPool limited to a single stream. init loads 21 raw
 * clips, and play passes a numeric code straight to the pool as the sound id. getDuration maps
 * that same code to one of the loaded clips to learn its length. play uses the length to ignore
 * new prompts until the current one has had time to finish, and release frees the pool so that
 * init can rebuild it.
 */
package unnamed;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.MediaMetadataRetriever;
import android.media.SoundPool;
import android.net.Uri;
import android.util.SparseArray;

import cn.com.norronex.cybfacelibrary.R;

import app.license.H;

public class SoundHelper {

    /**
     * Null until initPool runs and again after release.
     */
    public static SoundPool soundPool;
    /**
     * Last code that passed the time check; the same code is not replayed until another code or
     * setSoundEnabled(true) clears it.
     */
    public static int lastSoundId;
    /**
     * Last code passed to play, whether or not it sounded; release unloads it.
     */
    public static int currentSoundId;
    /**
     * Start time and length of the last prompt that passed the time check; both start at 0, so the
     * first call always passes.
     */
    public static long lastPlayTime;
    public static long currentDuration;
    /**
     * Clip lengths in milliseconds, keyed by resource id.
     */
    public static SparseArray<Long> durations = new SparseArray<Long>();
    /**
     * Application context set by init; getDuration needs it, so init must run before play.
     */
    public static Context context;
    public static boolean soundEnabled = true;
    /**
     * Stream of the most recent play call, stopped when sound is disabled.
     */
    private static int lastStreamId;

    public static void initPool() {
        // A repeat call keeps the existing pool.
        if (soundPool != null) return;
        SoundPool.Builder builder = new SoundPool.Builder();
        // At most one stream plays at a time.
        builder.setMaxStreams(1);
        AudioAttributes.Builder attrBuilder = new AudioAttributes.Builder();
        // Played as the music stream, so it follows the media volume.
        attrBuilder.setLegacyStreamType(AudioManager.STREAM_MUSIC);
        builder.setAudioAttributes(attrBuilder.build());
        soundPool = builder.build();
    }

    public static long getDuration(int id) {
        int resId = 0;
        // Codes 3, 10 and 11 have no case here, so resId stays 0 for them.
        switch (id) {
            case 9:
                resId = R.raw.detection_unlive;
                break;
            case 8:
                resId = R.raw.detection_near;
                break;
            case 7:
                resId = R.raw.detection_far;
                break;
            case 6:
                resId = R.raw.detection_dark;
                break;
            case 5:
                resId = R.raw.detection_bright;
                break;
            case 4:
                resId = R.raw.detection_blurness;
                break;
            case 20:
                resId = R.raw.attack;
                break;
            case 19:
                resId = R.raw.nod_head;
                break;
            case 18:
                resId = R.raw.gravity_illegal;
                break;
            case 17:
                resId = R.raw.time_out;
                break;
            case 2:
                resId = R.raw.blink_eye;
                break;
            case 14:
                resId = R.raw.open_mouth;
                break;
            case 16:
                resId = R.raw.keep_pose;
                break;
            case 1:
                resId = R.raw.detection_forward;
                break;
            case 15:
                resId = R.raw.shake_head;
                break;
            case 21:
                resId = R.raw.local_live_failed;
                break;
            case 13:
                resId = R.raw.upper_head;
                break;
            case 12:
                resId = R.raw.lower_head;
                break;
        }
        // A cached length is returned directly. Otherwise it is read from the clip's metadata.
        Long interval = durations.get(resId);
        StringBuilder builder = new StringBuilder();
        builder.append(H.a(3765));
        builder.append(interval);
        builder.append(H.a(3766));
        builder.append(resId);
        if (interval == null) {
            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            // 600 ms is returned whenever the length can't be read, for example when resId is 0 or
            // the metadata is missing. Only successful reads are cached, so failures are retried
            // on every call.
            long dur = 600;
            try {
                Uri uri = Uri.parse(H.a(3767) + context.getPackageName() + H.a(3768) + resId);
                retriever.setDataSource(context, uri);
                dur = Long.valueOf(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
                durations.put(resId, dur);
            } catch (Exception ignored) {
            } finally {
                try {
                    retriever.release();
                } catch (Exception ignored) {
                }
            }
            return dur;
        }
        long output = interval;
        return output;
    }

    public static SoundHelper instance;

    /**
     * Reuses the singleton, re-enables sound, creates the pool if needed and stores the
     * application context before loading clips. A repeated call loads every clip again.
     */
    public static SoundHelper init(Context appContext) {
        if (instance == null) instance = new SoundHelper();
        soundEnabled = true;
        initPool();
        context = appContext.getApplicationContext();
        // The third argument is the load priority, here 1 to 21 in load order.
        soundPool.load(context, R.raw.detection_forward, 1);
        soundPool.load(context, R.raw.blink_eye, 2);
        soundPool.load(context, R.raw.detection_multi_face, 3);
        soundPool.load(context, R.raw.detection_blurness, 4);
        soundPool.load(context, R.raw.detection_bright, 5);
        soundPool.load(context, R.raw.detection_dark, 6);
        soundPool.load(context, R.raw.detection_far, 7);
        soundPool.load(context, R.raw.detection_near, 8);
        soundPool.load(context, R.raw.detection_unlive, 9);
        soundPool.load(context, R.raw.left_head, 10);
        soundPool.load(context, R.raw.right_head, 11);
        soundPool.load(context, R.raw.lower_head, 12);
        soundPool.load(context, R.raw.upper_head, 13);
        soundPool.load(context, R.raw.open_mouth, 14);
        soundPool.load(context, R.raw.shake_head, 15);
        soundPool.load(context, R.raw.keep_pose, 16);
        soundPool.load(context, R.raw.time_out, 17);
        soundPool.load(context, R.raw.gravity_illegal, 18);
        soundPool.load(context, R.raw.nod_head, 19);
        soundPool.load(context, R.raw.attack, 20);
        soundPool.load(context, R.raw.local_live_failed, 21);
        return instance;
    }

    public static void play(int id) {
        currentSoundId = id;
        // A new prompt is considered only once the last prompt's length has fully passed,
        // strictly. Example: after a 1200 ms prompt at t=0, calls up to t=1200 are ignored and a
        // call at t=1201 passes. A passing call still stays silent if it repeats the last code or
        // sound is off, but it restarts the timer.
        if (System.currentTimeMillis() - lastPlayTime > currentDuration) {
            currentDuration = getDuration(id);
            lastPlayTime = System.currentTimeMillis();
            if (lastSoundId != id && soundEnabled)
                lastStreamId = soundPool.play(id, 1, 1f, 0, 0, 1);
            lastSoundId = id;
        }
        // Code 17 plays on every call while sound is enabled, whether or not the time check
        // passed.
        if (id == 17 && soundEnabled) {
            lastStreamId = soundPool.play(id, 1, 1f, 0, 0, 1);
        }
    }

    public static void release() {
        if (soundPool != null) {
            soundPool.autoPause();
            // Only the last requested code is unloaded before the whole pool is released.
            if (currentSoundId != 0) {
                soundPool.unload(currentSoundId);
                currentSoundId = 0;
            }
            soundPool.release();
            soundPool = null;
        }
    }

    public void setSoundEnabled(boolean enable) {
        soundEnabled = enable;
        // Enabling clears the last code so the next allowed prompt plays even if it repeats;
        // disabling stops the last started stream.
        if (enable) {
            lastSoundId = 0;
        } else
            soundPool.stop(lastStreamId);
    }
}
