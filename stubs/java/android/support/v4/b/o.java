// Stand-in for the support library's FragmentManager, handing on to support-v4 r7.
package android.support.v4.b;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

public class o {

    private final FragmentManager manager;

    public o(FragmentManager manager) {
        this.manager = manager;
    }

    // Finds a fragment by its tag.
    public Fragment a(String tag) {
        return manager.findFragmentByTag(tag);
    }

    // Begins a transaction.
    public t a() {
        return new t(manager.beginTransaction());
    }
}
