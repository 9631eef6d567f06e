/*
 * Registered by the lock screen activity to watch the call state; it finishes that activity as
 * soon as a call goes off hook.
 */
package lockscreen.zipper.free;

import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

class CallStateListener extends  PhoneStateListener{
	final LockScreenAppActivity activity;
	
	CallStateListener(LockScreenAppActivity activity) {
       super();
		this.activity = activity;
	}
	
	@Override
	public void onCallStateChanged(int state, String incomingNumber) {
	    super.onCallStateChanged(state, incomingNumber);

	    switch (state) {
	        case TelephonyManager.CALL_STATE_OFFHOOK:
	            //A call is dialing, active or on hold
	        	System.out.println("call Activity off hook");
	        	this.activity.finish();
	            break;
	        // Ringing and idle states leave the lock screen open.
	        default:
	            break;
	    }
	}
}
