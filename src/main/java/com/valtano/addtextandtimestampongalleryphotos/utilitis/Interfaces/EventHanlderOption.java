/*
 * Position-only callback with the same shape as EventHanlder but a separate type.
 */
package com.valtano.addtextandtimestampongalleryphotos.utilitis.Interfaces;

public interface EventHanlderOption {
    void handleOption(int position);
}
