// Stands in for the B4A runtime: the base of every B4A class (a class module's instance).
package anywheresoftware.b4a;

public interface B4AClass {
    BA getBA();

    boolean IsInitialized();

    BA getActivityBA();

    abstract class ImplB4AClass implements B4AClass {
        public BA ba;

        public BA getBA() {
            return ba;
        }

        public boolean IsInitialized() {
            return ba != null;
        }

        /** The BA of the activity this instance works in; its own when there is none. */
        public BA getActivityBA() {
            return ba.activityBA != null ? ba.activityBA : ba;
        }
    }
}
