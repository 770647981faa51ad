package com.zalderel.adapter;

import app.visitor.VisitorException;

/** Tells whether the method at hand is already instrumented; the library's caller implements it. */
interface InstrumentationGate {

    boolean check() throws VisitorException;

}//class InstrumentationGate
