package support.content;

/** Stand-in for the support library's context helper: only its shared lock. */
public class ContextHelper {
    public static final Object lock = new Object();
}
