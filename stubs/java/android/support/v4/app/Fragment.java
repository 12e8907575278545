/**
 * Stand-in for the support library's Fragment (android.support.v4.app): arguments, the hosting
 * activity and the lifecycle hooks its FragmentManager calls.
 */
package android.support.v4.app;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Hooks are empty and unchecked; the support Fragment throws SuperNotCalledException when an
 * override skips super.
 */
public class Fragment {
    FragmentActivity activity;
    View view;
    boolean resumed;
    private Bundle args;

    public void setArguments(Bundle args) {
        this.args = args;
    }

    public Bundle getArguments() {
        return args;
    }

    public FragmentActivity getActivity() {
        return activity;
    }

    public View getView() {
        return view;
    }

    public void onCreate(Bundle savedInstanceState) {
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroyView() {
    }

    public void onDestroy() {
    }
}
