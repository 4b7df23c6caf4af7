// Stand-in for the support library's Fragment, handing on to support-v4 r7.
package android.support.v4.b;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class j extends Fragment {

    // onCreateView hands on to a(...), so a fragment may override either one.
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return a(inflater, container, savedInstanceState);
    }

    // Creates the view; none by default.
    public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        e();
    }

    // Called when the view is destroyed.
    public void e() {
    }

    @Override
    public void onResume() {
        super.onResume();
        p();
    }

    // Called when the fragment resumes.
    public void p() {
    }

    // The activity this fragment is attached to.
    public FragmentActivity g() {
        return getActivity();
    }

    // r7 has no getContext(): the context is the activity.
    public Context getContext() {
        return getActivity();
    }
}
