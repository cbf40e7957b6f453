package com.garveria.evnelio.mapper.undo;

/**
 * Finds a module again after its views were re-created: its row and column in the group with the
 * given undo identifier, with the serial it had.
 */
public class ModuleDataSaver {
    private final int mRow;
    private final int mColumn;
    private final int mGroupUndoIdentifier;
    private String mSerial;

    public ModuleDataSaver(int row, int column, int groupUndoIdentifier) {
        mRow = row;
        mColumn = column;
        mGroupUndoIdentifier = groupUndoIdentifier;
    }

    public int getRow() {
        return mRow;
    }

    public int getColumn() {
        return mColumn;
    }

    public int getGroupUndoIdentifier() {
        return mGroupUndoIdentifier;
    }

    public void setSerial(String serial) {
        mSerial = serial;
    }
}
