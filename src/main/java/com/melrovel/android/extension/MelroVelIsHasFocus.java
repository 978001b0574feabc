/*
 * Reports whether the AIR activity's window currently has input focus, returned to ActionScript as
 * a boolean. A wrong-thread failure while wrapping is rethrown unchecked.
 */
package com.melrovel.android.extension;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;
import com.adobe.fre.FREWrongThreadException;

public class MelroVelIsHasFocus implements FREFunction
{
    @Override
    public FREObject call(FREContext context, FREObject[] args)
    {
        boolean isHasFocus = context.getActivity().hasWindowFocus();

        try
        {
            return FREObject.newObject(isHasFocus);
        }
        catch (FREWrongThreadException e)
        {
            throw new RuntimeException(e);
        }
    }
}
