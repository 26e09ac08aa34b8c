/*
 * Plays one sound resource on an AsyncTask background thread: doInBackground creates a MediaPlayer
 * for the given resource id, starts it, then blocks the worker for two seconds before returning
 * null.
 */
package com.calsabex.driver.sound;

import android.content.Context;
import android.media.AsyncPlayer;
import android.media.MediaPlayer;
import android.os.AsyncTask;

public class PlaySoundTask extends AsyncTask<String, Void, String> {

	private int soundResId;
	/**
	 * 上下文
	 */
    private Context context;

	public PlaySoundTask(Context context, int soundResId) {
		this.soundResId = soundResId;

		this.context = context;
		
		AsyncPlayer mediaPlayer = new AsyncPlayer(null);
	}

	@Override
	protected String doInBackground(String... params) {
		try {
			MediaPlayer mediaPlayer = MediaPlayer.create(this.context,
					soundResId);
			mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
				@Override
				public void onCompletion(MediaPlayer mp) {
					// Releasing in the completion callback frees the player once playback ends,
					// since no other reference to it is kept.
					mp.release();
				}
			});
			mediaPlayer.start();
			Thread.currentThread();
			// If the sleep is interrupted, the stack trace is printed and null is still returned;
			// playback is not stopped.
			Thread.sleep(2 * 1000L);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		return null;
	}
	
}
