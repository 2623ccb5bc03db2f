package app.concurrent;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.concurrent.ExecutionException;

/** Guava's asynchronous task (call starts it and gives its future) as this code declares it. */
public interface AsyncCallable extends com.google.common.util.concurrent.AsyncCallable {
    @Override
    ListenableFuture call() throws ExecutionException;
}
