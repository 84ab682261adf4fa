/*
 * Launcher activity that asks for permissions and then opens the splash route through the
 * Navigator. When the grant result arrives, it sets whether the file system may write and runs the
 * controller's initializer.
 */
package com.velvito.datagether;

import android.annotation.TargetApi;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.widget.Toast;

import com.frodo.app.android.ui.Navigator;
import com.frodo.app.android.ui.activity.FragmentContainerActivity;
import com.velvito.datagether.common.SystemUtils;

public class MainActivity extends FragmentContainerActivity {
    @Override
    public final void initViews() {
    }

    @Override
    public final void initListeners() {

    }

    @Override
    public final void initBusiness() {
        // Opens the fragment registered for BASE_URI + "/splash" in MainApplication.
        Navigator.open(this, Navigator.BASE_URI + "/splash");
    }

    @TargetApi(Build.VERSION_CODES.M)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        SystemUtils.requestStoragePermissions(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only request code 17 is handled; other codes reach super and nothing else.
        switch (requestCode) {
            case 17:

                // Results are read by position; a missing entry, as in the empty array of a
                // cancelled dialog, counts as a denial.
                boolean canRead = grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED;
                boolean canWrite = grantResults.length > 1 && grantResults[1] == PackageManager.PERMISSION_GRANTED;
                boolean canUseCamera = grantResults.length > 2 && grantResults[2] == PackageManager.PERMISSION_GRANTED;
                // Any denial shows a toast and asks again, yet the initialization below still runs
                // with the current grants.
                if (!canRead || !canWrite || !canUseCamera) {
                    Toast.makeText(this, "请允许当前权限，否则应用无法正常使用", Toast.LENGTH_SHORT).show();
                    SystemUtils.requestStoragePermissions(this);
                }

                // Writing is enabled only when write permission was granted and the environment
                // reports storage available. For example, read and write granted with the camera
                // denied still gives a writable file system.
                getController().fileSystem.setWritable(canWrite && getController().environment.isStorageAvailable());
                getController().initializer.initialize();
        }
    }
}
