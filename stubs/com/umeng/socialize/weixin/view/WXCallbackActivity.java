// Stand-in for UMeng Share's com.umeng.socialize.weixin.view.WXCallbackActivity (not served by any
// registry): the screen WeChat opens to hand back a share result. No WeChat client exists here, so
// there is no result to pass on and it closes at once.
package com.umeng.socialize.weixin.view;

import android.app.Activity;
import android.os.Bundle;

public class WXCallbackActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
