/*
 * Closes one of the two lingering splash screens. A true first argument selects
 * SplashActivity_3Pigs2 and false selects SplashActivity2. Either call does nothing if that splash
 * is not showing, and the function returns null.
 */
package com.melrovel.android;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;

public class StopSplashActivity implements FREFunction
{
    @Override
    public FREObject call(FREContext context, FREObject[] args)
    {
        try
        {
            boolean is3Pigs = args[0].getAsBool();
            if (is3Pigs)
                SplashActivity_3Pigs2.finishIfCan();
            else
                SplashActivity2.finishIfCan();

            return null;
        }
        catch (Exception e)
        {
            throw new RuntimeException(e);
        }
    }
}
