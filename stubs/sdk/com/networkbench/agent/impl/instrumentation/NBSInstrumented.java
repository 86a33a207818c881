package com.networkbench.agent.impl.instrumentation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/** Stand-in for the NetworkBench APM marker of instrumented classes; it has no effect. */
@Retention(RetentionPolicy.CLASS)
public @interface NBSInstrumented {
}
