/*
 * Stand-in for EasyPermissions (the served version is AndroidX-only and takes no support-library
 * Fragment): only the members this app calls. It checks and requests runtime permissions through
 * the support library, and hands the result to the caller's PermissionCallbacks and to the method
 * marked @AfterPermissionGranted with the request code, once everything asked for is granted.
 */
package pub.devrel.easypermissions;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class EasyPermissions {

    public interface PermissionCallbacks extends ActivityCompat.OnRequestPermissionsResultCallback {
        void onPermissionsGranted(int requestCode, List<String> perms);

        void onPermissionsDenied(int requestCode, List<String> perms);
    }

    public static boolean hasPermissions(Context context, String... perms) {
        for (String perm : perms) {
            if (ContextCompat.checkSelfPermission(context, perm) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /** The rationale text is not shown: the system dialog asks at once. */
    public static void requestPermissions(Activity host, String rationale, int requestCode, String... perms) {
        ActivityCompat.requestPermissions(host, perms, requestCode);
    }

    public static void requestPermissions(Fragment host, String rationale, int requestCode, String... perms) {
        host.requestPermissions(perms, requestCode);
    }

    public static void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults, Object... receivers) {
        List<String> granted = new ArrayList<>();
        List<String> denied = new ArrayList<>();
        for (int i = 0; i < permissions.length; i++) {
            (grantResults[i] == PackageManager.PERMISSION_GRANTED ? granted : denied).add(permissions[i]);
        }
        for (Object receiver : receivers) {
            if (receiver instanceof PermissionCallbacks) {
                if (!granted.isEmpty()) {
                    ((PermissionCallbacks) receiver).onPermissionsGranted(requestCode, granted);
                }
                if (!denied.isEmpty()) {
                    ((PermissionCallbacks) receiver).onPermissionsDenied(requestCode, denied);
                }
            }
            if (denied.isEmpty() && permissions.length > 0) {
                runAnnotatedMethods(receiver, requestCode);
            }
        }
    }

    private static void runAnnotatedMethods(Object receiver, int requestCode) {
        for (Class<?> type = receiver.getClass(); type != null; type = type.getSuperclass()) {
            for (Method method : type.getDeclaredMethods()) {
                AfterPermissionGranted marker = method.getAnnotation(AfterPermissionGranted.class);
                if (marker != null && marker.value() == requestCode && method.getParameterTypes().length == 0) {
                    try {
                        method.setAccessible(true);
                        method.invoke(receiver);
                    } catch (ReflectiveOperationException e) {
                        throw new RuntimeException("Cannot run " + method.getName(), e);
                    }
                }
            }
        }
    }
}
