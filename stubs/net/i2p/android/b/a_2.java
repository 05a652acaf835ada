// Stand-in for the I2P client helper under its shrunk name, reading the router app's state from
// the Android host. Its tunnels count as ready while the router runs.
package net.i2p.android.b;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

import java.util.List;

public final class a_2 {

    static final String ROUTER = "net.i2p.android.router";

    /** Told when the helper is bound to the router. */
    public interface a_3 {
        void a();
    }

    private final Context context;

    public a_2(Context context) {
        this.context = context;
    }

    /** Whether the router app is installed. */
    public boolean b() {
        try {
            context.getPackageManager().getPackageInfo(ROUTER, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /** Whether the router is running. */
    public boolean c() {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = manager.getRunningAppProcesses();
        if (processes != null) {
            for (ActivityManager.RunningAppProcessInfo process : processes) {
                if (process.processName.equals(ROUTER)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Whether the tunnels are ready. */
    public boolean d() {
        return c();
    }

    /** Asks the router app to start. */
    public void a(Activity activity) {
        Intent intent = activity.getPackageManager().getLaunchIntentForPackage(ROUTER);
        if (intent != null) {
            activity.startActivity(intent);
        }
    }

    /** Binds when the router is installed, then calls back. */
    public void a(a_3 callback) {
        if (b()) {
            callback.a();
        }
    }

    /** Unbinds: the stand-in holds no binding. */
    public void a() {
    }
}
