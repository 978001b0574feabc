/*
 * Sets media volume from a fraction in args[0], switching the ringer to normal first and showing
 * the system volume UI. Errors are logged and the call returns null.
 */
package com.melrovel.android.extension;

import android.content.Context;
import android.media.AudioManager;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;

public class MelroVelSetVolumeLevel implements FREFunction
{
    @Override
    public FREObject call(FREContext context, FREObject[] args)
    {
        FREObject volumeLevel = args[0];

        try
        {
            double volume = volumeLevel.getAsDouble();



            AudioManager audioManager = (AudioManager) context.getActivity().getSystemService(Context.AUDIO_SERVICE);

            audioManager.setRingerMode(AudioManager.RINGER_MODE_NORMAL);
            // The fraction scales the stream maximum and is truncated, e.g. 0.5 of a maximum of 15
            // gives (int)7.5 = 7.
            audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, (int)(audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC) * volume), AudioManager.FLAG_SHOW_UI);
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }

        return null;
    }
}
