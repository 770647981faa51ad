/*
 * Checks three things with a real chain end. The adapter wraps the built visitor unless the gate
 * reports the method as instrumented. It raises the depth by the flag read before delegating. A
 * gate failure escapes unchanged.
 */
package com.zalderel.adapter;

import app.visitor.CallDepth;
import app.visitor.DelegatingVisitor;
import app.visitor.MethodVisitor;
import app.visitor.VisitorException;
import org.junit.Test;

import java.lang.reflect.Method;

import static org.junit.Assert.*;

/** Tests the adapter's jobs with a real DelegatingVisitor as next. */
public class SubstitutingFrameAdapterTest {

    final MethodVisitor built = new MethodVisitor();
    /**
     * Any public method serves here, since the test only checks that it comes back by identity.
     */
    final Method subst = Object.class.getMethods()[0];
    // the end of the chain builds the visitor; for a method named "off" it turns the flag off
    final DelegatingVisitor next = new DelegatingVisitor(0, null) {
        @Override
        public MethodVisitor visitMethod(int access, String name, String descriptor, String signature,
                String[] exceptions) {
            if (name.equals("off")) InstrumentationState.setEnabled(false);
            return built;
        }
    };

    MethodVisitor visit(String name, InstrumentationGate gate) throws Throwable {
        return new SubstitutingFrameAdapter(new InstrumentationState(), 0, next, gate, subst)
                .visitMethod(0, name, "()V", null, null);
    }

    @Test
    public void wrapsUnlessAlreadyInstrumented() throws Throwable {
        InstrumentationGate gate = () -> false;
        SubstitutedFrame frame = (SubstitutedFrame) visit("m", gate);
        assertSame(built, frame.delegate);
        assertSame(subst, frame.subst);
        assertSame(gate, frame.gate);
        // A gate that returns true gets the chain's own visitor back, unwrapped.
        assertSame(built, visit("m", () -> true));
    }

    @Test
    public void raisesDepthByFlagReadBeforeDelegating() throws Throwable {
        // Starting at 3, the off visit adds one because the flag is read before next turns it off;
        // the second visit then leaves the depth at 4.
        CallDepth.set(3);
        InstrumentationState.setEnabled(true);
        visit("off", () -> false);
        assertEquals(4, CallDepth.get());
        visit("m", () -> false);
        assertEquals(4, CallDepth.get());
    }

    @Test
    public void gateFailureComesOut() throws Throwable {
        VisitorException failure = new VisitorException();
        // The very same instance must come out, not a wrapper around it.
        assertSame(failure, assertThrows(VisitorException.class, () -> visit("m", () -> { throw failure; })));
    }

}//class SubstitutingFrameAdapterTest
