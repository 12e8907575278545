/**
 * Stand-in for the support library's Fragment (android.support.v4.app): arguments, the hosting
 * activity and the lifecycle hooks its FragmentManager calls.
 */
package android.support.v4.app;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class Fragment {
    FragmentActivity activity;
    View view;
    boolean resumed;
    private Bundle args;

    /** Sets the arguments. */
    public void g(Bundle args) {
        this.args = args;
    }

    /** The arguments. */
    public Bundle g() {
        return args;
    }

    /** The hosting activity. */
    public FragmentActivity i() {
        return activity;
    }

    public View getView() {
        return view;
    }

    /** Created. */
    public void b(Bundle savedInstanceState) {
    }

    /** Makes the fragment's view. */
    public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    /** Resumed. */
    public void r() {
    }

    /** Paused. */
    public void s() {
    }

    /** View destroyed. */
    public void e() {
    }

    /** Destroyed. */
    public void t() {
    }
}
