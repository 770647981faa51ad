/*
 * Runs the adapter over each command-line name and prints whether the visitor it gets back is a
 * SubstitutedFrame, along with the shared call depth. The gate treats a name as already
 * instrumented once the seen set holds it.
 */
package com.zalderel.adapter;

import app.visitor.CallDepth;
import app.visitor.DelegatingVisitor;
import app.visitor.MethodVisitor;

import java.util.HashSet;
import java.util.Set;

/** Example caller: its gate takes a method name visited before as already instrumented. */
public class Example {

    public static void main(String[] args) throws Throwable {
        DelegatingVisitor last = new DelegatingVisitor(0, null) {
            @Override
            public MethodVisitor visitMethod(int access, String name, String descriptor, String signature,
                    String[] exceptions) { return new MethodVisitor(); }
        };
        Set<String> seen = new HashSet<>();
        // A one-slot array lets the gate lambda read the name the loop sets before each visit. For
        // args a b a, seen.add fails only on the second a, so only that visit's gate returns true.
        String[] current = new String[1];
        SubstitutingFrameAdapter adapter = new SubstitutingFrameAdapter(new InstrumentationState(), 0, last,
                () -> !seen.add(current[0]), Example.class.getMethod("main", String[].class));
        InstrumentationState.setEnabled(true);
        for (String name : args) {
            current[0] = name;
            boolean wrapped = adapter.visitMethod(0, name, "()V", null, null) instanceof SubstitutedFrame;
            System.out.println(name + (wrapped ? " wrapped" : " not wrapped") + " at depth " + CallDepth.get());
        }
    }

}//class Example
