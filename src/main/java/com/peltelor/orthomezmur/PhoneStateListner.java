/*
 * Registers a listener with the system telephony service that logs each call-state change
 * (ringing, idle or off-hook) along with the number passed in. The states are only logged, and
 * each call to startListner registers a new listener.
 */
package com.peltelor.orthomezmur;

import android.content.Context;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.util.Log;

public class PhoneStateListner {

    private Context context;

    public PhoneStateListner(Context context) {
        this.context = context;
    }


    public void startListner(){
        // add phone call listener
        final PhoneStateListener phoneStateListener = new PhoneStateListener(){
            @Override
            public void onCallStateChanged(int state, String incomingNumber) {
                if (state == TelephonyManager.CALL_STATE_RINGING){
                    //Incoming call
                    Log.i("DownloadPhone", "State RINGING" + incomingNumber);
                }else if(state == TelephonyManager.CALL_STATE_IDLE){
                    //Not in call
                    Log.i("DownloadPhone", "State IDLE" + incomingNumber);

                }else if(state == TelephonyManager.CALL_STATE_OFFHOOK){
                    //A call is dialing, active or on hold
                    Log.i("DownloadPhone", "State OFFHOOK " + incomingNumber);

                }
                super.onCallStateChanged(state, incomingNumber);
            }

        };
        final TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // When no telephony service is returned, no listener is registered.
        if (tm != null)
            tm.listen(phoneStateListener, PhoneStateListener.LISTEN_CALL_STATE);
    }


}
