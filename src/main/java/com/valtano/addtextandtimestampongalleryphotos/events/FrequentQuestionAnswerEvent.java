package com.valtano.addtextandtimestampongalleryphotos.events;

/**
 * Carries the position of the tapped question in the FAQ list.
 */
public class FrequentQuestionAnswerEvent {

    private int mPosition;

    public FrequentQuestionAnswerEvent(int mPosition) {
        this.mPosition = mPosition;
    }

    public int getPosition() {
        return mPosition;
    }
}
