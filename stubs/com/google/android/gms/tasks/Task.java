// Stand-in for Google Sign-In (a sign-in service, not rebuilt here): nobody is signed in until a sign-in result, an
// Intent with the extras "id" and "idToken", comes back to the activity that asked; signOut clears it.
// Only what the Lanvotec SDK calls.
package com.google.android.gms.tasks;

// A finished task: successful when it holds a result.
public class Task<T> {
    private final T result;

    public Task(T result) {
        this.result = result;
    }

    public boolean isSuccessful() {
        return result != null;
    }

    public T getResult() {
        return result;
    }
}
