package com.garveria.evnelio.mapper.ui;

/**
 * Implemented by map items that undo and redo commands find again by an identifier that survives
 * re-creating the item.
 */
public interface UndoIdentifier {
    int getUndoIdentifier();

    void setUndoIdentifier(int typeIdentifier);
}
