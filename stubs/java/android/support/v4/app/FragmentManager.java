/**
 * Stand-in for the support library's FragmentManager (android.support.v4.app): keeps the
 * activity's fragments and takes them through their lifecycle as the pager adapters add and
 * remove them and as the activity resumes, pauses and is destroyed.
 */
package android.support.v4.app;

import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class FragmentManager {
    private final FragmentActivity activity;
    private final List<Fragment> fragments = new ArrayList<>();
    private boolean resumed;

    FragmentManager(FragmentActivity activity) {
        this.activity = activity;
    }

    /** Creates the fragment if it is new, and makes its view into the container if it has none. */
    void show(Fragment f, ViewGroup container) {
        if (!fragments.contains(f)) {
            fragments.add(f);
            f.activity = activity;
            // onAttach and onStart are never called here, unlike the library's manager.
            f.onCreate(null);
        }
        if (f.view == null) {
            f.view = f.onCreateView(activity.getLayoutInflater(), container, null);
            container.addView(f.view);
            if (resumed) {
                f.resumed = true;
                f.onResume();
            }
        }
    }

    /** Takes the fragment's view out of the container; the fragment stays. */
    void dropView(Fragment f, ViewGroup container) {
        if (f.view != null) {
            pause(f);
            container.removeView(f.view);
            f.onDestroyView();
            f.view = null;
        }
    }

    /** Drops the fragment's view and destroys the fragment. */
    void remove(Fragment f, ViewGroup container) {
        dropView(f, container);
        if (fragments.remove(f)) {
            f.onDestroy();
        }
    }

    void resume() {
        resumed = true;
        for (Fragment f : new ArrayList<>(fragments)) {
            if (f.view != null && !f.resumed) {
                f.resumed = true;
                f.onResume();
            }
        }
    }

    void pause() {
        resumed = false;
        for (Fragment f : new ArrayList<>(fragments)) {
            pause(f);
        }
    }

    void destroy() {
        pause();
        for (Fragment f : new ArrayList<>(fragments)) {
            if (f.view != null) {
                f.onDestroyView();
                f.view = null;
            }
            // No onDetach follows, unlike the library.
            f.onDestroy();
        }
        fragments.clear();
    }

    private void pause(Fragment f) {
        if (f.resumed) {
            f.resumed = false;
            f.onPause();
        }
    }
}
