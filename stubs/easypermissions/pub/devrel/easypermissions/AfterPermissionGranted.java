/*
 * Stand-in for EasyPermissions' annotation (the served EasyPermissions is AndroidX-only and takes
 * no support-library Fragment): marks the method to run again once its request code is granted.
 */
package pub.devrel.easypermissions;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface AfterPermissionGranted {
    int value();
}
