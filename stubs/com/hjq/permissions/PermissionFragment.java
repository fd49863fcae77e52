// Stand-in for XXPermissions (com.hjq.permissions, not served by the registry): the headless
// fragment that opens the settings page of each special permission, then asks for the runtime
// ones, and reports the outcome once the user is back.
package com.hjq.permissions;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.List;

public final class PermissionFragment extends Fragment {
    private final ActivityResultLauncher<Intent> mSettingsLauncher =
            registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> nextStep());
    private final ActivityResultLauncher<String[]> mRuntimeLauncher =
            registerForActivityResult(new ActivityResultContracts.RequestMultiplePermissions(), result -> finish());

    private List<String> mRequested;
    private OnPermissionCallback mCallback;
    private final List<String> mPendingSpecial = new ArrayList<>();
    private boolean mStarted;

    static void launch(FragmentActivity activity, List<String> permissions, OnPermissionCallback callback) {
        PermissionFragment fragment = new PermissionFragment();
        fragment.mRequested = permissions;
        fragment.mCallback = callback;
        activity.getSupportFragmentManager().beginTransaction()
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
            if (XXPermissions.isSpecial(p) && !XXPermissions.isGranted(requireActivity(), p)) mPendingSpecial.add(p);
        }
        nextStep();
    }

    private void nextStep() {
        FragmentActivity activity = getActivity();
        if (activity == null) return;
        if (!mPendingSpecial.isEmpty()) {
            String permission = mPendingSpecial.remove(0);
            try {
                mSettingsLauncher.launch(XXPermissions.settingsIntent(activity, permission));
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
            mRuntimeLauncher.launch(runtime.toArray(new String[0]));
        }
    }

    private void finish() {
        FragmentActivity activity = getActivity();
        detach();
        XXPermissions.report(activity, mRequested, mCallback);
    }

    private void detach() {
        if (isAdded()) getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
    }
}
