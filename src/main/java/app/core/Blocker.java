package app.core;

/** The owner of an OtpReferenceAction kind 2 gate (tryAcquire / unblock2); the gate keeps its own counts. */
public interface Blocker {
}
