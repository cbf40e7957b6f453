/*
 * Gson model holding one nullable limit, read from and written to the JSON key
 * backupReserveControlUpToLimit; it stays null when that key is absent.
 */
package com.evnelio.common.models;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DurationLimit {
    @Expose
    @SerializedName("backupReserveControlUpToLimit")
    private Integer backupReserveControlUpToLimit;

    public Integer getBackupReserveControlUpToLimit() {
        return backupReserveControlUpToLimit;
    }

    public void setBackupReserveControlUpToLimit(Integer backupReserveControlUpToLimit) {
        this.backupReserveControlUpToLimit = backupReserveControlUpToLimit;
    }
}
