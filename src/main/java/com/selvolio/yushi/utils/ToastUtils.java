/*
 * Toast helpers. showToast reuses one static centered short toast; show creates a new long toast
 * each call.
 */
package com.selvolio.yushi.utils;

import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

public class ToastUtils {
	 private static Toast toast = null;
	    public static void showToast(Context context, String str) {
	        
	        // After the first call the same toast only gets new text, so rapid calls replace the
	        // message rather than queue several.
	        if (toast == null) {
	            toast = new Toast(context);
	            toast = Toast.makeText(context, str, Toast.LENGTH_SHORT);
	        } else {
	            toast.setText(str);
	        }
	        toast.setGravity(Gravity.CENTER, 0, 0);
	        toast.show();
	    } 
	    
	    public static void show(Context context, int redId){
	    	Toast.makeText(context, redId,Toast.LENGTH_LONG).show();
	    }    
	    
}
