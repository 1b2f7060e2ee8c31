package beldevel;

import anywheresoftware.b4a.objects.streams.File;

import java.io.IOException;
import java.util.UUID;

public class MF_Base {

    /*
        Shares some information about the library.
    */
    public String Copyright() { return "Alex Example - © 2014 - http://www.example-software.example"; }

    /*
        Returns a unique device ID.
        Creates one if none previously exists.
    */
    public String GetDeviceID() throws IOException {
        String ID = "";
        String theDir = File.getDirInternal();

        // The ID is kept in "__id" under the internal directory, so later calls return the same
        // value until that file is deleted.
        if (File.Exists(theDir, "__id")) {
            ID = File.ReadString(theDir,"__id");
        } else {
            ID = UUID.randomUUID().toString();
            File.WriteString(theDir,"__id",ID);
        }

        return ID;
    }

    /*
        Returns the current version of the library
    */
    public String Version() { return "1.07"; }
}
