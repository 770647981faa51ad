package app.visitor;

/** Visitor of one method, as a DelegatingVisitor hands it back. */
public class MethodVisitor {

}//class MethodVisitor
