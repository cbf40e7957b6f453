package com.evnelio.common.api;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.Toast;

import com.evnelio.common.CommonInitializer;

/**
 * Shows a toast warning that the API debugger is still active.
 */
class  DebuggerToastHandler extends Handler {

    // Interceptor that owns this handler
    final APIDebuggerInterceptor interceptor;

    /**
     * The toast is shown on the thread of the looper passed in, and every message shows the same
     * text.
     */
    DebuggerToastHandler(APIDebuggerInterceptor interceptor, Looper looper) {
        super(looper);
        this.interceptor = interceptor;

    }

    @Override
    public void handleMessage(Message msg) {
        Toast.makeText(CommonInitializer.getInstance().getApplicationContext(), "API Debugger is still active", Toast.LENGTH_SHORT).show();
    }
}
