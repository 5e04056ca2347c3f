/*
 * Holds one mutable entry made of an id, a signature string, a selection flag, and a pattern
 * string with its own boolean flag, all read and changed through getter and setter pairs.
 */
package com.valtano.addtextandtimestampongalleryphotos.model;

public class SignatureModel {
    private String id;
    private String signature;
    private boolean isSelected;
    /**
     * Not set by the constructor, so it is false until setPattern is called; nothing here keeps it
     * consistent with signaturePattern.
     */
    private boolean isPattern;
    private String signaturePattern;

    public SignatureModel(String id, String signature, boolean isSelected, String signaturePattern) {
        this.id = id;
        this.signature = signature;
        this.isSelected = isSelected;
        this.signaturePattern = signaturePattern;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getSignature() {
        return signature;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public boolean isPattern() {
        return isPattern;
    }

    public void setPattern(boolean pattern) {
        isPattern = pattern;
    }

    public String getSignaturePattern() {
        return signaturePattern;
    }

    public void setSignaturePattern(String signaturePattern) {
        this.signaturePattern = signaturePattern;
    }
}
