package com.zalderel.adapter;

import app.visitor.MethodVisitor;

import java.lang.reflect.Method;

/** MethodVisitor that carries the delegate's visitor, the subst method and the gate. */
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
