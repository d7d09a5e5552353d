/*
 * Plays one bundled sound effect from a lazily created shared SoundPool. The pool and the sound
 * are loaded when get() first builds the instance.
 */
package com.ixtavio.homestay.utils;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Build;

import com.ixtavio.homestay.AppApplication;
import com.ixtavio.homestay.R;

public class SoundHelperUtil {

	private static SoundHelperUtil helper;

	private SoundPool soundPool;

	private int cleanSoundId;

	public SoundHelperUtil() {
		Context mContext = AppApplication.mContext;
		// From Lollipop onward the builder allows ten streams at once; older devices use the
		// legacy constructor with two streams on the system audio stream.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			SoundPool.Builder spb = new SoundPool.Builder();
			spb.setMaxStreams(10);
			soundPool = spb.build();
		} else {
			soundPool = new SoundPool(2, AudioManager.STREAM_SYSTEM, 5);
		}

		cleanSoundId = soundPool.load(mContext, R.raw.clean, 10);
	}

	public static SoundHelperUtil get() {
		if (helper == null)
			helper = new SoundHelperUtil();
		return helper;
	}

	public void play(String type) {
		// Only "audio_clean" plays a sound, at full volume on both channels with no loop and
		// normal rate; other values do nothing, and null throws.
		if(type.equals("audio_clean")){
			soundPool.play(cleanSoundId,1,1,10,0,1);
		}

	}
}
