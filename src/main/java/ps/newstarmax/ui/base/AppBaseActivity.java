/*
 * Activity base that, after the library base's own setup, passes LocaleUtils the fixed locale tag
 * "ar", and logs each message event it receives once the base class has handled it.
 */
package ps.newstarmax.ui.base;

import android.os.Bundle;
import android.util.Log;

import com.app.library.base.BaseActivity;

import ps.newstarmax.utils.LocaleUtils;

public class AppBaseActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LocaleUtils.onCreate(this, "ar");


    }

    @Override
    public void onMessageEvent(com.app.library.base.MessageEvent event) {
        super.onMessageEvent(event);

        Log.e("onMessageEvent",event.toString());

        if (dialog != null) {


        }
    }

}
