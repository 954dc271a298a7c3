package com.selverio.wallet.util;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

/**
 * The permission the floating DApp shortcuts need to draw over other apps: checked, or asked for
 * on the system's settings screen, the listener told when the user comes back.
 */
public class ActivityEvents {

    public interface LifecycleListener {
        void onPermissionResult(boolean granted);
    }

    /** Held by DAppActivityListener. */
    public interface Callback {
    }

    public static boolean hasPermission(Activity activity) {
        return Settings.canDrawOverlays(activity);
    }

    public static void requestPermission(Activity activity, LifecycleListener listener) {
        PermissionFragment fragment = new PermissionFragment();
        fragment.listener = listener;
        ((FragmentActivity) activity).getSupportFragmentManager().beginTransaction()
                .add(fragment, "overlay_permission").commitNow();
    }

    /** For a recreated host: a restored request still waiting for the settings screen reports to listener. */
    public static void restoreListener(Activity activity, LifecycleListener listener) {
        PermissionFragment fragment = (PermissionFragment) ((FragmentActivity) activity).getSupportFragmentManager()
                .findFragmentByTag("overlay_permission");
        if (fragment != null) {
            fragment.listener = listener;
        }
    }

    /** Opens the settings screen and waits for the user to come back from it. */
    public static class PermissionFragment extends Fragment {

        /** Not kept when the host is recreated: the new host sets it again through restoreListener. */
        LifecycleListener listener;

        /** A fragment restored with its host still waits for the screen it opened. */
        @Override
        public void onCreate(@Nullable Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (savedInstanceState == null) {
                startActivityForResult(new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                        Uri.parse("package:" + requireContext().getPackageName())), 1);
            }
        }

        @Override
        public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
            super.onActivityResult(requestCode, resultCode, data);
            getParentFragmentManager().beginTransaction().remove(this).commit();
            if (listener != null) {
                listener.onPermissionResult(hasPermission(requireActivity()));
            }
        }
    }
}
