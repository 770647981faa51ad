/*
 * Wraps each method visitor from the next visitor in the chain in a SubstitutedFrame that carries
 * the subst method and the gate, unless the gate reports the method as already instrumented. When
 * the enabled flag is set, it also raises the call depth by one for each visited method.
 */
package com.zalderel.adapter;

import app.visitor.CallDepth;
import app.visitor.DelegatingVisitor;
import app.visitor.MethodVisitor;
import app.visitor.VisitorException;

import java.lang.reflect.Method;

/**
 * Delegating visitor that wraps each visited method's visitor in a {@link SubstitutedFrame},
 * unless the instrumentation gate reports that it is already instrumented.
 */
class SubstitutingFrameAdapter extends DelegatingVisitor {

    final InstrumentationState state;
    final InstrumentationGate instrumented;
    final Method subst;

    SubstitutingFrameAdapter(
            InstrumentationState state,
            int api,
            DelegatingVisitor next,
            InstrumentationGate instrumented,
            Method subst) throws Throwable {
        super(api, next);
        this.state = state;
        this.instrumented = instrumented;
        this.subst = subst;
    }

    /**
     * Produces a MethodVisitor that substitutes the method's frames unless the gate reports
     * it as already instrumented.
     * @param access      method access flags
     * @param name        method name
     * @param descriptor  method descriptor
     * @param signature   method signature
     * @param exceptions  declared exceptions (if any)
     * @return            the delegate's visitor, or an adapter that substitutes its frames
     * @throws VisitorException if the instrumentation gate fails
     * @see DelegatingVisitor
     * @see SubstitutedFrame
     */
    @Override
    public MethodVisitor visitMethod(
            int     access,
            String  name,
            String  descriptor,
            String  signature,
            String[]exceptions) throws Throwable {

        //read the enabled flag before delegating; it decides whether the call depth is bumped
        boolean enabled = InstrumentationState.isEnabled();
        // The next visitor in the chain builds the visitor first, so any wrapper decorates
        // whatever it returns.
        MethodVisitor subbed = super.visitMethod(access, name, descriptor, signature, exceptions);
        boolean alreadyInstrumented;
        try {
            // The gate is checked after delegation, and the same gate is handed to the wrapper.
            alreadyInstrumented = instrumented.check();
        }
        catch (VisitorException e) { throw passThrough(e); }
        // If check() returns false, the result becomes SubstitutedFrame(delegate); if true, the
        // delegate is returned as is.
        if (!alreadyInstrumented) subbed = new SubstitutedFrame(subbed, subst, instrumented);
        // Uses the flag read before delegation, so a change made during delegation has no effect
        // here; for example, a depth of 3 becomes 4.
        if (enabled) {
            CallDepth.set(CallDepth.get() + 1);
        }

        return subbed;
    }

    /**
     * Returns e unchanged, so the catch rethrows the gate's own exception.
     */
    private static VisitorException passThrough(final VisitorException e) { return e; }

}//class SubstitutingFrameAdapter
