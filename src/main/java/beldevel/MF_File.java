package beldevel;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class MF_File {
    
    // internal recursive invoked routine.
    // used by ListFiles2
    private void collectFiles(MF_String ms,List myList,File thePath,
            String Pattern,boolean IgnoreCase,boolean FullMatch,
            boolean Files, boolean Paths,boolean Recurse) throws IOException {
        
        // listFiles gives null when the path can't be listed, and that directory then adds
        // nothing.
        File[] aFiles = thePath.listFiles();
        if (aFiles == null) return;
        
        for (int x=0; x < aFiles.length; x++) {
            File P = aFiles[x];
            
            // Name matching and recursion are separate, so a directory is searched even when its
            // own name does not match. Entries are stored as canonical paths, and an IOException
            // from that ends the whole search.
            if (ms.Compare(P.getName(), Pattern, IgnoreCase, FullMatch)) {
                // add to list if (Files mode AND not a directory) or (Paths mode AND a directory)
                if ((Files && P.isDirectory() == false) || (Paths && P.isDirectory()))
                    myList.add(P.getCanonicalPath());
            }
            
            if (Recurse == true && P.isDirectory())
                    collectFiles(ms,myList,P,
                                 Pattern,IgnoreCase,FullMatch,
                                 Files,Paths,Recurse);
        }      
    }
    
    /*
        Returns the full path of the current applications directory.
    */
    public String ApplicationPath() { return  anywheresoftware.b4a.objects.streams.File.getDirInternal(); }
    
    /*
        Returns the same filename, but with another extension.
        Extension beginns with a dot ".".
    */
    public String ChangeExt(String FileName, String Extension) {
    	// A missing leading dot is added to Extension, and an empty Extension removes the current
    	// extension. Example: "docs/a.txt" with "md" gives "docs/a.md", and "docs/a" also gives
    	// "docs/a.md".
    	String result = FileName;
    	String ext = Extension;
    	
    	if (ext.length() > 0) {
           if (!ext.startsWith(".")) {
                if (ext == null)
                    ext = "";
                ext = "." + ext;
            }
    	}
        int slashPos = result.lastIndexOf(File.separator);
        int dotPos = result.lastIndexOf(".");

        // Only a dot after the last separator marks an extension, so "dir.v1/file" just gets the
        // extension appended. A name like ".cfg" counts as all extension and is replaced whole.
        if (dotPos > slashPos) {
            String tempStr	= result.substring(0, dotPos);	// without ext
            if (tempStr == null)
                tempStr = "";

            if (ext == null)
                ext = "";

            result = tempStr + ext;
        } else {
            // A path ending in a separator is returned unchanged.
            if (result.endsWith(File.separator) == false) {
                if (result == null) {
                    result = "";

                    if (ext != null)
                        result += ext;

                    return result;
                }

                if (ext == null)
                    ext = "";

                result = result + ext;
            }
        }

        return result;
    }
    
    /*
        Returns the current specified user's directory. Executed from.
    */
    public String CurrentDir() throws IOException {
        // The canonical form resolves "." and ".." and links. It can throw IOException.
        return new File(System.getProperty("user.dir")).getCanonicalPath();
    }
    
    /*
        Returns a flag for a file being matching a given pattern in a given path.
        The base rules for the pattern are: "*" = Match any, "?" = Match one.
    */    
    public boolean Exists(String thePath, String Pattern,boolean IgnoreCase, boolean FullMatch) {
        
        // An empty pattern matches everything.
        if (Pattern.length() == 0)
            Pattern = "*";
        
        MF_String ms = new MF_String();
        boolean result = false;
            
        // Only the direct entries of the directory are checked, directories included. A missing or
        // unreadable path yields false.
        File P = new File(thePath);    
        if (P.isDirectory()) {    
        
            File[] aFiles = P.listFiles();
        
            if (aFiles != null) {
                for (int x=0; x < aFiles.length; x++) {
                    if (ms.Compare(aFiles[x].getName(), Pattern, IgnoreCase, FullMatch)) {
                        result = true;
                        break;
                    }
                }
            }
        }
        
        return result;
    }
    
    /*
        Returns only the path.
    */
    public String FileDir(String InFile) {
        // The result has no trailing separator. Both "/x" and a bare name give "".
        int slashPos = InFile.lastIndexOf(File.separator);

        if (slashPos < 0)
            return "";

        return InFile.substring(0, slashPos);
    }

    /*
        Returns the file extension.
    */
    public String FileExt(String InFile) {
        // The dot is included, so "a/b.txt" gives ".txt". A dot that appears only before the last
        // separator gives "".
        int slashPos = InFile.lastIndexOf(File.separator);
        int dotPos = InFile.lastIndexOf(".");

        if (dotPos > slashPos)
            return InFile.substring(dotPos);
        else
            return "";
    }

     /*
        Returns only the file name. The function takes the whole path.
     */
    public String FileName(String InFile) {
        int pos;

        // filename.ext
        pos = InFile.lastIndexOf(File.separator);
        if (pos < 0)
            return InFile;

        // stuff/path/name/
        if (InFile.endsWith(File.separator))
            return "";

        // path/filename.ext
        return InFile.substring(pos + File.separator.length());
     }
    
    /*
        Returns the file separator string as defined for the platform.
    */  
    public String FileSeparator() { return File.separator; }
    
    /*
        Returns a file name matching the criterions or an empty string
        if none was found in the given path.
    */
    public String Find(String thePath,String Pattern,boolean IgnoreCase, boolean FullMatch) {
        
        // Returns the first matching name in listing order, which listFiles does not guarantee.
        // Only the name is returned, not the path.
        String result = "";
        if (Pattern.length() == 0)
            Pattern = "*";
        
        MF_String ms = new MF_String();
            
        File P = new File(thePath);
        if (P.isDirectory()) {    
        
            File[] aFiles = P.listFiles();
        
            if (aFiles != null) {
                for (int x=0; x < aFiles.length; x++) {
                    P = aFiles[x];
                    
                    if (ms.Compare(P.getName(), Pattern, IgnoreCase, FullMatch)) {
                        result = P.getName();
                        break;
                    }
                }
            }
        }
        return result;
    }
    
    /*
        Returns a list of files found matching the criterions.
    */     
    public List ListFiles(String thePath,String Pattern,boolean IgnoreCase, boolean FullMatch) {
        
        // Collects names only, not paths, and does not recurse. Matching directories are listed
        // too.
        List myList = new ArrayList();
        
        if (Pattern.length() == 0)
            Pattern = "*";
        
        MF_String ms = new MF_String();
            
        File P = new File(thePath);    
        if (P.isDirectory()) {    
        
            File[] aFiles = P.listFiles();
        
            if (aFiles != null) {
                for (int x=0; x < aFiles.length; x++) {
                    P = aFiles[x];
                    
                    if (ms.Compare(P.getName(),
                                   Pattern,
                                   IgnoreCase,
                                   FullMatch))
                        myList.add(P.getName());
                }
            }
        }
        return myList;
    }
    
    /*
        Returns a list of entries (files or directories, or both) found matching the criteria.
        Caution: Parameter order differs from others!
    */     
    public List ListFiles2(String thePath,String Pattern,boolean IgnoreCase, boolean FullMatch,
                     boolean Recurse, boolean Names, boolean Paths) throws IOException {
        
        // Names is passed in collectFiles' Files position and selects plain files, while Paths
        // selects directories. Entries come back as canonical paths, not names.
        List myList = new ArrayList();
        
        if (Pattern.length() == 0)
            Pattern = "*";
        
        MF_String ms = new MF_String();
            
        File P = new File(thePath);    
        
        if (P.isDirectory()) {    
            collectFiles(ms,myList,P,Pattern,IgnoreCase,FullMatch,Names,Paths,Recurse);
        }
        
        return myList;
    }
        
    /*
        Returns a "correct path" for a given Path string and File-Name string.
        A separator will be added when the path does not end with a file separator.
    */   
    public String MakePath(String Path, String File) {
        // Example: "foo" with "bar" gives "foo/bar" where the separator is "/", and "foo/" with
        // "bar" gives the same result.
        if (Path.length() == 0)
            return File;

        if (File.length() == 0)
            return Path;

        if (Path.endsWith(FileSeparator()) == false) {
            String Separator;
            if (Path == null) {
                Separator = FileSeparator();
                if (Separator == null)
                    Separator = "";
            }
            else
                Separator = Path + FileSeparator();

            if (Separator != null)
                return Separator + (File == null ? "" : File); // path': "foo/bar"
        }
        else {
            if (Path != null)
                return Path + (File == null ? "" : File); // path': "foo/bar"
        }

        if (File == null)
            return "";
        return File;
    }
    
    /*
        Returns the system-independent character for separating multiple entries
        (e.g. class paths)
    */
    public String PathSeparator() { return File.pathSeparator; }
    
    /*
        Renames thePath\InFile to the new path\name outFile.
        Returns false if an error occurs, the source file does not exist
        or the destination file already exists.
    */ 
    public boolean Rename(String thePath, String InFile, String newPath, String outFile) {
        
        // An existing target makes this return false, so no file is overwritten. renameTo itself
        // may fail, for example across file systems, and any exception also gives false.
        try {            
            File IF = new File(thePath,InFile);
            File OF = new File(newPath,outFile);

            // if our source = target, it must not be removed!
            if (IF.exists() && !OF.exists()) return IF.renameTo(OF);
            else return false;
        } catch (Throwable t) {
            return false;
        }
    } 
    
    /*
        Returns the full pathname of the current user temp directory.
    */
    public String TempDir() throws IOException {
        // The canonical form can throw IOException.
        return new File(System.getProperty("java.io.tmpdir")).getCanonicalPath();
    }      
    
    /*
        Returns the full path if the users home directory
    */
    public String UserDir() throws IOException {
        return new File(System.getProperty("user.home")).getCanonicalPath();
    }     
}
