/*
 * Command request built with code 15 whose onResponse ignores the message it receives.
 */
package app.push;

import android.content.Context;

import app.callback2.CommandRequest;

public class MessageHandler extends CommandRequest {

    public MessageHandler() {
        super(15);
    }


    @Override
    public void onResponse(Context ctx, String msg) {
    }
}
