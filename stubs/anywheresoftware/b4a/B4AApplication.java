// Stands in for the B4A runtime: the application object, which gives BA its context and package name
// before any module runs.
package anywheresoftware.b4a;

import android.app.Application;

public class B4AApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        BA.applicationContext = this;
        BA.packageName = getPackageName();
    }
}
