// Stand-in for the Orbot helper under its shrunk name: the pid of Orbot's running process, or -1.
package c.a.a.a;

import android.app.ActivityManager;
import android.content.Context;

import java.util.List;

public final class b_2 {

    public static int a(Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = manager.getRunningAppProcesses();
        if (processes != null) {
            for (ActivityManager.RunningAppProcessInfo process : processes) {
                if (process.processName.equals("org.torproject.android")) {
                    return process.pid;
                }
            }
        }
        return -1;
    }
}
