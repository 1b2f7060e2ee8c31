package flm.b4a.archiver;

/**
 * Sizes in bytes; the footer spans two header blocks, 1024 bytes.
 */
public class TarConstants {
    /**
     * The length of the data portions of records.
     */
    public static final int DATA_BLOCK = 512;
    /**
     * The length of the header portion of records.
     */
    public static final int HEADER_BLOCK = 512;
    /**
     * The length of the footer portion of records.
     */
    public static final int EOF_BLOCK = 2* HEADER_BLOCK;
}
