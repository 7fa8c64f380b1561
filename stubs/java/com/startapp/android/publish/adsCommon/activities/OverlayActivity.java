// Stand-in for StartApp's ad screen base: a plain Activity, since an ad SDK's screen is not rebuilt.
package com.startapp.android.publish.adsCommon.activities;

import android.app.Activity;

public class OverlayActivity extends Activity {
}
