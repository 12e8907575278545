/**
 * Stand-in for the support library's FragmentActivity (android.support.v4.app): an Activity whose
 * FragmentManager follows its resume, pause and destroy.
 */
package android.support.v4.app;

import android.app.Activity;

public class FragmentActivity extends Activity {
    private final FragmentManager fragmentManager = new FragmentManager(this);

    public FragmentManager getSupportFragmentManager() {
        return fragmentManager;
    }

    /**
     * No start or stop, unlike the library's.
     */
    @Override
    protected void onResume() {
        super.onResume();
        fragmentManager.resume();
    }

    @Override
    protected void onPause() {
        fragmentManager.pause();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        fragmentManager.destroy();
        super.onDestroy();
    }
}
