/*
 * Single-method callback invoked with only an integer position, with no view passed.
 */
package com.valtano.addtextandtimestampongalleryphotos.utilitis.Interfaces;

public interface EventHanlder {
    void handle(int position);
}
