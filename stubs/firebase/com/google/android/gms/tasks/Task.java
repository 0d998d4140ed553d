/*
 * Stand-in for Google Play services' Task (not served here): only the members this app calls.
 * A finished task: it holds its result, or none when it failed, and calls listeners at once.
 */
package com.google.android.gms.tasks;

public class Task<T> {
    private final T result;
    private final boolean successful;

    public Task(T result, boolean successful) {
        this.result = result;
        this.successful = successful;
    }

    public boolean isSuccessful() {
        return successful;
    }

    public T getResult() {
        return result;
    }

    public Task<T> addOnCompleteListener(OnCompleteListener<T> listener) {
        listener.onComplete(this);
        return this;
    }
}
