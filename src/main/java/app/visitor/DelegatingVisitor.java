package app.visitor;

/** Visitor that hands each call on to the next visitor in its chain. */
public class DelegatingVisitor {

    private final DelegatingVisitor next;

    public DelegatingVisitor(int api, DelegatingVisitor next) { this.next = next; }

    public MethodVisitor visitMethod(
            int access, String name, String descriptor, String signature, String[] exceptions) throws Throwable {
        return next == null ? null : next.visitMethod(access, name, descriptor, signature, exceptions);
    }

}//class DelegatingVisitor
