// Stand-in for the support library's FragmentTransaction, handing on to support-v4 r7.
package android.support.v4.b;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;

public class t {

    private final FragmentTransaction transaction;

    public t(FragmentTransaction transaction) {
        this.transaction = transaction;
    }

    // Sets the enter and exit animations.
    public t a(int enter, int exit) {
        transaction.setCustomAnimations(enter, exit);
        return this;
    }

    // Replaces what the container holds with the fragment.
    public t a(int containerId, Fragment fragment, String tag) {
        transaction.replace(containerId, fragment, tag);
        return this;
    }

    // Removes the fragment.
    public t a(Fragment fragment) {
        transaction.remove(fragment);
        return this;
    }

    // Hides the fragment.
    public t b(Fragment fragment) {
        transaction.hide(fragment);
        return this;
    }

    // Shows the fragment.
    public t c(Fragment fragment) {
        transaction.show(fragment);
        return this;
    }

    // Commits the transaction.
    public int b() {
        return transaction.commit();
    }
}
