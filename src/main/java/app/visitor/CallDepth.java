package app.visitor;

/** The current call depth. */
public final class CallDepth {

    private static int depth;

    public static int get() { return depth; }

    public static void set(int value) { depth = value; }

}//class CallDepth
