/*
 * Plays one audio resource at a time from /res through a single Player and reports end of media to
 * a callback, passing the id given at play time. When the same file is asked for again, playSample
 * restarts the current player. Otherwise it stops that player and builds, realizes, prefetches and
 * starts a new one, keeping its volume control and duration. stopAll releases the player and
 * forgets the file, so the next call builds a new player.
 */
package com.braviro.utility;

import java.io.InputStream;

import javax.microedition.media.Manager;
import javax.microedition.media.MediaException;
import javax.microedition.media.Player;
import javax.microedition.media.PlayerListener;
import javax.microedition.media.control.VolumeControl;

public class PlayAudio implements PlayerListener
{
	public interface CallBack
	{
		public void fileReachedEndOfMedia(int aFileId);
	}
	// file format designation constants
	public static final String FORMAT_TYPE_MP3 = "audio/mpeg";
	public static final String FORMAT_TYPE_AMR = "audio/amr";
	public static final String FORMAT_TYPE_WAV = "audio/x-wav";
	VolumeControl volume;

	long mDuration;


	private PlayAudio	mPlayAudio;
	// audio file id
	private int mAudio_File_Id;
	// member data
	String mFile_Resource_Path;
	// call back
	private CallBack mCallBack;
	// player
	Player mPlayer = null;



	public PlayAudio(CallBack aCallback)
	{
		mCallBack = aCallback;
	}
	public void playerUpdate(Player player, String event, Object eventData)
	{
		// Only END_OF_MEDIA is forwarded, with the id stored by the last new player.
		if (event.equals(PlayerListener.END_OF_MEDIA))
		{
			if (mCallBack != null)
			{
				mCallBack.fileReachedEndOfMedia(mAudio_File_Id);
			}
		}
	}

	public Player playSample(String filename,
							 boolean aIsLoopingOn,
							 int aPlayerNumber, String fileformat)
	{
		boolean execute = true;
		// A path equal to the loaded file means the existing player is rewound and restarted. Any
		// other path, or no file loaded, means a new player is built.
		if (mFile_Resource_Path != null)
		{
			if (mFile_Resource_Path.compareTo(filename) != 0)
			{
				execute = true;
			}
			else
			{
				execute = false;
			}
		}
		if (execute)
		{
			// Stops the current sample; a failed create below clears mFile_Resource_Path again, so
			// the next call of the same file builds a new player.
			stopAll();
			mFile_Resource_Path = filename;
			mAudio_File_Id = aPlayerNumber;
			InputStream stream = getClass().getResourceAsStream("/res/"+filename);
			try
			{
				mPlayer = Manager.createPlayer(stream, fileformat);
				if (aIsLoopingOn)
				{
					// Looping plays the sample up to 100 times, not forever.
					mPlayer.setLoopCount(100);
				}
				mPlayer.realize();
				// get control needs realized player.
				volume = (VolumeControl) mPlayer.getControl("VolumeControl");
				mPlayer.prefetch();
				mPlayer.addPlayerListener(this);
				mPlayer.start();
				// Converts microseconds to whole seconds, so an unknown duration of -1 becomes 0.
				mDuration = mPlayer.getDuration() / 1000000;
			}
			catch (Exception e)
			{
				System.out.println("Error" + e.toString());
				stopAll();
				mFile_Resource_Path = null;
				try
				{
					stream.close();
				}
				catch (Exception ex)
				{
				}
			}
		}
		else
		{
			try
			{
				if(mPlayer!=null)
				{
					mPlayer.setMediaTime(0);
					mPlayer.start();
				}
			}
			catch (MediaException ex)
			{
				ex.printStackTrace();
			}
		}
		return mPlayer;
	}


	public void setVolume(int level)
	{
		// Needs an earlier successful playSample, since volume is first set only there.
		volume.setLevel(level);
	}

	public int getVolume()
	{
		return volume.getLevel();
	}
	public int getDuration()
	{
		return (int) mDuration;
	}
	// stop player
	public void stopPlayer(Player player)
	{
		// stop the player
		stop(player);
	}

	private static synchronized void stop(Player player)
	{
		try
		{
			// Only a started player is stopped. Deallocate and close run after that, and
			// exceptions are swallowed.
			if (player.getState() == Player.STARTED)
			{
				try
				{
					player.stop();
				}
				catch (Exception e)
				{
				}
			}
			// Reset the Player to initial state
			player.deallocate();
			// close the player's resources
			player.close();
			player = null;
		}
		catch (Exception e)
		{
		}
	}

	public void stopAll()
	{
		if(mPlayer!=null)
		{
			stop(mPlayer);
			mPlayer=null;
			mFile_Resource_Path=null;

		}
	}
}
