// Stand-in for Firebase's base exception.
package com.google.firebase;

public class FirebaseException extends Exception {
    protected FirebaseException() {
    }

    /**
     * Accepts an empty message, which Firebase's constructor rejects.
     */
    public FirebaseException(String message) {
        super(message);
    }

    public FirebaseException(String message, Throwable cause) {
        super(message, cause);
    }
}
