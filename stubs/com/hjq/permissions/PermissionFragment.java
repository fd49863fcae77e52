// Stand-in for XXPermissions (com.hjq.permissions, not served by the registry): the headless
// fragment that opens the settings page of each special permission, then asks for the runtime
// ones, and reports the outcome once the user is back.
package com.hjq.permissions;

import android.app.Activity;
import android.app.Fragment;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("deprecation")
public final class PermissionFragment extends Fragment {
    private static final int SETTINGS_REQUEST = 1;
    private static final int RUNTIME_REQUEST = 2;

    private List<String> mRequested;
    private OnPermissionCallback mCallback;
    private final List<String> mPendingSpecial = new ArrayList<>();
    private boolean mStarted;

    static void launch(Activity activity, List<String> permissions, OnPermissionCallback callback) {
        PermissionFragment fragment = new PermissionFragment();
        fragment.mRequested = permissions;
        fragment.mCallback = callback;
        activity.getFragmentManager().beginTransaction()
                .add(fragment, "XXPermissions" + fragment.hashCode())
                .commitAllowingStateLoss();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mStarted) return;
        mStarted = true;
        if (mRequested == null) {
            // Recreated by the system without its request: nothing to ask for.
            detach();
            return;
        }
        for (String p : mRequested) {
            if (XXPermissions.isSpecial(p) && !XXPermissions.isGranted(getActivity(), p)) mPendingSpecial.add(p);
        }
        nextStep();
    }

    private void nextStep() {
        Activity activity = getActivity();
        if (activity == null) return;
        if (!mPendingSpecial.isEmpty()) {
            String permission = mPendingSpecial.remove(0);
            try {
                startActivityForResult(XXPermissions.settingsIntent(activity, permission), SETTINGS_REQUEST);
            } catch (ActivityNotFoundException e) {
                nextStep();
            }
            return;
        }
        List<String> runtime = new ArrayList<>();
        for (String p : mRequested) {
            for (String name : XXPermissions.runtimeNames(p)) {
                if (activity.checkSelfPermission(name) != PackageManager.PERMISSION_GRANTED && !runtime.contains(name)) {
                    runtime.add(name);
                }
            }
        }
        if (runtime.isEmpty()) {
            finish();
        } else {
            requestPermissions(runtime.toArray(new String[0]), RUNTIME_REQUEST);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == SETTINGS_REQUEST) nextStep();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == RUNTIME_REQUEST) finish();
    }

    private void finish() {
        Activity activity = getActivity();
        detach();
        XXPermissions.report(activity, mRequested, mCallback);
    }

    private void detach() {
        if (getFragmentManager() != null) {
            getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        }
    }
}
