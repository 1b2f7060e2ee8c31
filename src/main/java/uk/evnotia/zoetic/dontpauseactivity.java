/*
 * A B4A class that defines no subs except an empty class_globals. Initialization builds its BA
 * once, loads the sub table, then runs class_globals, by reflection in shell mode and otherwise
 * through raiseEvent2. callSub stores the sender and always answers SubNotFound.
 */
package uk.evnotia.zoetic;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;


import java.lang.reflect.Method;
import java.util.HashMap;

public class dontpauseactivity
    extends B4AClass.ImplB4AClass
    implements BA.SubDelegator {
    private static HashMap<String, Method> htSubs;

    public Common __c = null;

    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "uk.evnotia.zoetic.dontpauseactivity");
            // htSubs is static, so the reflective scan of subs runs only for the first instance,
            // and later instances reuse the table.
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
        }
        if (BA.isShellModeRuntimeCheck(ba)) {
            this.getClass().getMethod("_class_globals", dontpauseactivity.class).invoke(this, new Object[] {null});
            return;
        }
        ba.raiseEvent2(null, true, "class_globals", false);
    }

    public String _class_globals() throws Exception {
        return "";
    }

    @Override
    public Object callSub(final String _sub, final Object _sender, final Object[] _args) throws Exception {
        BA.senderHolder.set(_sender);
        return BA.SubDelegator.SubNotFound;
    }
}
