/*
 * Contract for records stored as a table row through ContentValues, with a settable id and a save
 * method.
 */
package com.evnelio.common.db;

import android.content.ContentValues;
import android.content.Context;

public interface Persistable {
	long getId();
	ContentValues getContentValues();
	String getTableName();
	void setId(long id);
	long save(Context context);

}
