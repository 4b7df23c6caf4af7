// Stand-in for the support library's FragmentActivity, handing on to support-v4 r7.
package android.support.v4.b;

import android.support.v4.app.FragmentActivity;

public class k extends FragmentActivity {

    private o fragments;

    // The fragment manager of this activity.
    public o e() {
        if (fragments == null) {
            fragments = new o(getSupportFragmentManager());
        }
        return fragments;
    }
}
