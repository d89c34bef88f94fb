package ps.newstarmax;

import android.os.Bundle;

import com.app.library.base.SplashScreenHelper;

import ps.newstarmax.ui.activity.MainActivity;

/**
 * The launcher: shows the splash, then opens MainActivity.
 */
public class SplashActivity extends SplashScreenHelper {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        startSplash(MainActivity.class);
    }
}
