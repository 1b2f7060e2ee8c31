package beldevel;

/**
 * Every getter returns "" rather than null when its system property is not set.
 */
public class MF_Info {

    /*
        Returns the system's Java version
    */
    public String JavaVersion() {
        // Properties are read on each call, so one changed through System.setProperty shows up on
        // the next call.
        String p = System.getProperty("java.version");
        if (p != null)
            return p;
        else
            return "";
    }
    
    /*
        Returns the user's primary language in ISO code (e.g. en = English, de=German)
    */
    public String Language() {
        String p = System.getProperty("user.language");
        if (p != null)
            return p;
        else
            return "";
    }

    /*
        Returns the user's region in ISO code (e.g. US = United States)
    */    
    public String Region() {
        String p = System.getProperty("user.country");
        if (p != null)
            return p;
        else
            return "";
    }
    
    /*
        Returns the system's architecture
    */    
    public String SystemArchitecture() {
        String p = System.getProperty("os.arch");
        if (p != null)
            return p;
        else
            return "";
    }
    
    /*
        Returns the system's name
    */    
    public String SystemName() {
        String p = System.getProperty("os.name");
        if (p != null)
            return p;
        else
            return "";
    }  
    
    /*
        Returns the system's version number
    */    
    public String SystemVersion() {
        String p = System.getProperty("os.version");
        if (p != null)
            return p;
        else
            return "";
    }    
    
    /*
        Returns the user's timezone ISO ID
    */     
    public String Timezone() {
        String p = System.getProperty("user.timezone");
        if (p != null)
            return p;
        else
            return "";
    }
    
    /*
        Returns the current user's name
    */      
    public String UserName() {
        String p = System.getProperty("user.name");
        if (p != null)
            return p;
        else
            return "";
    }
}
