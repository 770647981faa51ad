package com.zalderel.adapter;

/** Holds the enabled flag that makes the adapter raise the call depth. */
class InstrumentationState {

    private static boolean enabled;

    static boolean isEnabled() { return enabled; }

    static void setEnabled(boolean on) { enabled = on; }

}//class InstrumentationState
