package com.valtano.addtextandtimestampongalleryphotos.model;

/**
 * Server reply that carries one message for the user.
 */
public class SingleMessageData {

    private String message;

    public String getMessage() {
        return message;
    }
}
