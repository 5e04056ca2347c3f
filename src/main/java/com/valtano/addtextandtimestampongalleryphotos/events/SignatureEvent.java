package com.valtano.addtextandtimestampongalleryphotos.events;

/**
 * Event carrying the selected signature's position, its pattern and a delete flag. isPattern is
 * not set by the constructor, so it stays false until setPattern is called.
 */
public class SignatureEvent {

    private int position;
    private boolean isPattern;
    private String signaturePattern;
    private boolean isDelete;

    /**
     * Constructor to set signature position and pattern
     *
     * @param lSelectedSign  Selected signature Position
     * @param oSingPattern   Selected signature Pattern
     * @param isDeleteSignal not display delete signal
     */
    public SignatureEvent(int lSelectedSign, final String oSingPattern, boolean isDeleteSignal) {
        // The constructor does not touch isPattern.
        this.position = lSelectedSign;
        this.signaturePattern = oSingPattern;
        this.isDelete = isDeleteSignal;

    }

    /**
     * @return Selected signature Position
     */
    public int getPosition() {
        return position;
    }

    /**
     * Sets Selected signature Position
     *
     * @param position Selected signature Position
     */
    public void setPosition(int position) {
        this.position = position;
    }

    /**
     * Returns mode of entry
     *
     * @return mode of entry
     */
    public boolean isPattern() {
        return isPattern;
    }

    /**
     * Sets mode of entry
     *
     * @param pattern mode of entry
     */
    public void setPattern(boolean pattern) {
        isPattern = pattern;
    }

    /**
     * Returns Selected signature Pattern
     *
     * @return Selected signature Pattern
     */
    public String getSignaturePattern() {
        return signaturePattern;
    }

    /**
     * Sets Selected signature Pattern
     *
     * @param signaturePattern Selected signature Pattern
     */
    public void setSignaturePattern(String signaturePattern) {
        this.signaturePattern = signaturePattern;
    }

    /**
     * Returns flag for delete enable or not.
     *
     * @return flag for delete enable or not.
     */
    public boolean isDelete() {
        return isDelete;
    }

    /**
     * Sets flag for delete enable or not.
     *
     * @param delete flag for delete enable or not.
     */
    public void setDelete(boolean delete) {
        isDelete = delete;
    }
}
