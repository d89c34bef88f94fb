package com.app.library.base;

import android.content.Intent;
import android.os.Handler;

public class SplashScreenHelper extends BaseActivity {
    private final Handler handler = new Handler();

    /**
     * After milli milliseconds, opens targetClass with a fade and finishes this activity, so Back
     * does not return to the splash. Leaving the splash before then cancels it.
     */
    public void startSplash(final Class targetClass, int milli) {
        /* New Handler to start the target activity
         * and close this Splash-Screen after the given delay.*/
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
            /* Create an Intent that will start the target activity. */

                Intent mainIntent = new Intent(SplashScreenHelper.this, targetClass);
                SplashScreenHelper.this.startActivity(mainIntent);
                SplashScreenHelper.this.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                SplashScreenHelper.this.finish();
            }
        }, milli);

    }

    @Override
    protected void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    public void startSplash(final Class targetClass) {
        // The default delay is 3000 ms, three seconds.
        startSplash(targetClass, 3000);
    }
}
