package com.zalderel.adapter;

import app.visitor.MethodVisitor;

import java.lang.reflect.Method;

/** MethodVisitor that substitutes a method's frames, holding the delegate, subst method and gate. */
class SubstitutedFrame extends MethodVisitor {

    final MethodVisitor delegate;
    final Method subst;
    final InstrumentationGate gate;

    SubstitutedFrame(MethodVisitor delegate, Method subst, InstrumentationGate gate) {
        this.delegate = delegate;
        this.subst = subst;
        this.gate = gate;
    }

}//class SubstitutedFrame
