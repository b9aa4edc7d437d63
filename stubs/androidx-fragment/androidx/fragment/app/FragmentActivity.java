// Stand-in for androidx.fragment.app.FragmentActivity (fragment): a ComponentActivity that hosts fragments and moves them with its lifecycle.
package androidx.fragment.app;

import android.content.Intent;
import android.os.Bundle;

import androidx.activity.ComponentActivity;

import java.util.HashMap;
import java.util.Map;

public class FragmentActivity extends ComponentActivity {
    private FragmentManager fragments;
    /**
     * Request mappings live only in memory here, while the library saves them with instance state,
     * so after recreation a fragment's result reaches super.onActivityResult with its shifted
     * code.
     */
    private final Map<Integer, String> pendingRequests = new HashMap<>();
    private int nextRequestIndex = 1;

    public FragmentActivity() {
        super();
    }

    public FragmentManager getSupportFragmentManager() {
        if (fragments == null) fragments = new FragmentManager(this, null);
        return fragments;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getSupportFragmentManager().stateSaved = false;
        getSupportFragmentManager().moveAll(Fragment.CREATED);
    }

    @Override
    protected void onStart() {
        super.onStart();
        FragmentManager fm = getSupportFragmentManager();
        fm.stateSaved = false;
        fm.moveAll(Fragment.VIEW_CREATED);
        fm.moveAll(Fragment.STARTED);
    }

    @Override
    protected void onResume() {
        super.onResume();
        getSupportFragmentManager().moveAll(Fragment.RESUMED);
    }

    @Override
    protected void onPause() {
        getSupportFragmentManager().moveAll(Fragment.STARTED);
        super.onPause();
    }

    @Override
    protected void onStop() {
        getSupportFragmentManager().moveAll(Fragment.VIEW_CREATED);
        super.onStop();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // This only marks the manager as saved: fragment state is not written to outState, while
        // the library saves it and restores it in onCreate.
        super.onSaveInstanceState(outState);
        getSupportFragmentManager().stateSaved = true;
    }

    @Override
    protected void onDestroy() {
        getSupportFragmentManager().moveAll(Fragment.INITIALIZING);
        super.onDestroy();
    }

    private int mapRequest(Fragment fragment, int requestCode) {
        if ((requestCode & 0xffff0000) != 0) throw new IllegalArgumentException("Can only use lower 16 bits for requestCode");
        int index = nextRequestIndex++;
        pendingRequests.put(index, fragment.mWho);
        return (index << 16) + (requestCode & 0xffff);
    }

    void startActivityFromFragment(Fragment fragment, Intent intent, int requestCode) {
        if (requestCode == -1) {
            startActivityForResult(intent, -1);
            return;
        }
        startActivityForResult(intent, mapRequest(fragment, requestCode));
    }

    void requestPermissionsFromFragment(Fragment fragment, String[] permissions, int requestCode) {
        requestPermissions(permissions, mapRequest(fragment, requestCode));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        String who = pendingRequests.remove(requestCode >> 16);
        if (who != null) {
            getSupportFragmentManager().dispatchActivityResult(who, requestCode & 0xffff, resultCode, data);
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        String who = pendingRequests.remove(requestCode >> 16);
        if (who != null) {
            getSupportFragmentManager().dispatchPermissionsResult(who, requestCode & 0xffff, permissions, grantResults);
            return;
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
