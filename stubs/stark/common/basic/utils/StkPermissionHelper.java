package stark.common.basic.utils;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.ToastUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import stark.common.basic.base.BaseNoModelActivity;

/**
 * Stand-in for the stark framework (not served): asks the platform for permissions from the
 * current activity and reports the answer.
 */
public class StkPermissionHelper {

    private static int sRequestCount;
    private final List<String> permissions = new ArrayList<>();
    private String desc;
    private ACallback callback;

    public static StkPermissionHelper permission(String... permissions) {
        StkPermissionHelper helper = new StkPermissionHelper();
        for (String permission : permissions) {
            if ("stark.permission.ACCESS_IMAGE_VIDEO".equals(permission)) {
                if (Build.VERSION.SDK_INT >= 33) {
                    Collections.addAll(helper.permissions, Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO);
                } else {
                    helper.addStorage();
                }
            } else if ("stark.permission.ACCESS_AUDIO".equals(permission)) {
                if (Build.VERSION.SDK_INT >= 33) {
                    helper.permissions.add(Manifest.permission.READ_MEDIA_AUDIO);
                } else {
                    helper.addStorage();
                }
            } else {
                helper.permissions.add(permission);
            }
        }
        return helper;
    }

    private void addStorage() {
        permissions.add(Manifest.permission.READ_EXTERNAL_STORAGE);
        if (Build.VERSION.SDK_INT < 29) permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    public StkPermissionHelper reqPermissionDesc(String desc) {
        this.desc = desc;
        return this;
    }

    public StkPermissionHelper callback(ACallback callback) {
        this.callback = callback;
        return this;
    }

    /**
     * Granted already: onGranted at once. Otherwise shows the description and asks the platform.
     */
    public void request() {
        ComponentActivity activity = BaseNoModelActivity.getCurrent();
        boolean granted = true;
        for (String permission : permissions) {
            granted &= ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED;
        }
        if (granted) {
            if (callback != null) callback.onGranted();
            return;
        }
        if (desc != null) ToastUtils.showShort(desc);
        ActivityResultLauncher<String[]>[] launcher = new ActivityResultLauncher[1];
        launcher[0] = activity.getActivityResultRegistry().register("stk_permission_" + sRequestCount++,
                new ActivityResultContracts.RequestMultiplePermissions(), result -> {
                    launcher[0].unregister();
                    if (callback == null) return;
                    for (String permission : permissions) {
                        if (!Boolean.TRUE.equals(result.get(permission))) {
                            callback.onDenied(!ActivityCompat.shouldShowRequestPermissionRationale(activity, permission));
                            return;
                        }
                    }
                    callback.onGranted();
                });
        launcher[0].launch(permissions.toArray(new String[0]));
    }

    public static abstract class ACallback {

        public abstract void onGranted();

        /**
         * neverAsk: the platform won't ask again.
         */
        public void onDenied(boolean neverAsk) {
        }
    }
}
