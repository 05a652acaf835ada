// Stand-in for the Orbot helper under its shrunk name: whether Orbot is installed.
package c.a.a.a;

import android.content.Context;
import android.content.pm.PackageManager;

public final class a_2 {

    public static boolean a(Context context) {
        try {
            context.getPackageManager().getPackageInfo("org.torproject.android", 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
