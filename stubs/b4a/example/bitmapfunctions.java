// Stands in for the bitmapfunctions library module (b4a.example): only its Types _point, _pointf and _rectf,
// which the tree uses as plain records.
package b4a.example;

import anywheresoftware.b4a.BA;

public class bitmapfunctions {

    public static class _point {
        public boolean IsInitialized;
        public int x;
        public int y;

        public void Initialize() {
            IsInitialized = true;
            x = 0;
            y = 0;
        }

        @Override
        public String toString() {
            return BA.TypeToString(this, false);
        }
    }

    public static class _pointf {
        public boolean IsInitialized;
        public float x;
        public float y;

        public void Initialize() {
            IsInitialized = true;
            x = 0f;
            y = 0f;
        }

        @Override
        public String toString() {
            return BA.TypeToString(this, false);
        }
    }

    public static class _rectf {
        public boolean IsInitialized;
        public float left;
        public float top;
        public float right;
        public float bottom;

        public void Initialize() {
            IsInitialized = true;
            left = 0f;
            top = 0f;
            right = 0f;
            bottom = 0f;
        }

        @Override
        public String toString() {
            return BA.TypeToString(this, false);
        }
    }
}
